/*
 * Drives a three-level car picker in which brand, series and spec lists sit stacked in one layout
 * and usually one is in front. onCreateView inflates the layout and finds the three lists.
 * onActivityCreated then reads the configuration flags and initial ids, so the setters must run
 * before it. A click loads the next level, slides it in and then calls any proxy listener the host
 * registered; an override flag can skip the default step. Back handling slides the front list out,
 * and each animation's end listener reloads the level beneath, while two running flags keep
 * repeated presses from stacking animations.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.calbedor.mainlib.business.view.branddrawer.bean.Series;
import com.calbedor.mainlib.business.view.brandlistview.BrandEntity;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandListView;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesEntity;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesListView;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsEntity;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsListView;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.utils.anim.AnimViews;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.DBTypeEnum;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.uianalysis.AHUIInjector;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择品牌，车系，车型
 */
public class CarBrandFragment extends BaseFragment {

	/**
	 * Captured in onActivityCreated; loadData starts the brand request only once this is non-null.
	 */
	private Activity parentActivity;
	/**
	 * Root view set in onCreateView_aroundBody0; initView finds all three lists inside it, so it
	 * must exist before any init method runs.
	 */
	private View mContainerView;

	/**
	 * Found in initView; every init method and click handler assumes these are non-null, so
	 * onCreateView must have run first.
	 */
	private CarBrandListView mCarBrandListView;
	private CarSeriesListView mCarSeriesListView;
	private CarSpecsListView mCarSpecsListView;

	/**
	 * 初始化被选中的车型ID
	 */
	private int initSpecId;

	/**
	 * 是否显示车系的全部车系头，默认为不显示
	 */
	private boolean mShowSeriesHeader = false;

	/**
	 * 是否显示车型的全部车型头，默认为不显示
	 */
	private boolean mShowSpecsHeader = false;

	/**
	 * 车系是否是单选模式，默认为非单选模式
	 */
	private boolean mSeriesSelectMode = false;

	/**
	 * 车型是否是单选模式，默认为单选模式
	 */
	private boolean mSpecsSelectMode = true;

	/**
	 * 品牌列表是否添加全部品牌头
	 */
	private boolean mShowBrandsAllHeader = false;

	/**
	 * 品牌列表是否添加我的收藏头
	 */
	private boolean mShowBrandsFavoriteHeader = false;

	/**
	 * 是否显示导航塔条，默认为不显示，先在父视图调好，然后处理
	 */
	private boolean mShowNavigationBar = false;

	/**
	 * override 是否拦截品牌点击的默认处理
	 */
	private boolean mOverrideBrandClick = false;

	/**
	 * override 是否拦截车系点击的默认处理
	 */
	private boolean mOverrideSeriesClick = false;

	/**
	 * 车系全部车系头点击的 override 标识
	 */
	private boolean mOverrideSeriesHeaderClick = false;

	/**
	 * 车型点击的 override 标识
	 */
	private boolean mOverrideSpecsClick = false;

	/**
	 * 车型全部车型头点击的 override 标识
	 */
	private boolean mOverrideSpecsHeaderClick = false;

	/**
	 * 导航塔左边视图的关闭点击事件
	 */
	private OnCloseClickListener mOnCloseClickListener;

	/**
	 * 代理的品牌点击事件
	 */
	private CarBrandListView.OnBrandClickListener mProxyOnBrandClickListener;

	/**
	 * 代理的车系全部车系头点击事件
	 */
	private CarSeriesListView.OnSeriesHeaderClickListener mProxyOnSeriesHeaderClickListener;

	/**
	 * 代理的车系点击事件
	 */
	private CarSeriesListView.OnSeriesClickListener mProxyOnSeriesClickListener;

	/**
	 * 代理的车型全部车型头点击事件
	 */
	private CarSpecsListView.OnSpecsHeaderClickListener mProxyOnSpecsHeaderClickListener;

	/**
	 * 代理的车型点击事件
	 */
	private CarSpecsListView.OnSpecsClickListener mProxyOnSpecsClickListener;

	/**
	 * Set true when a slide-out starts and false when it ends; while set, performKeyCodeBack skips
	 * a new slide but still reports the press as handled.
	 */
	private boolean isSeriesAnimRun = false;
	private boolean isSpecsAnimRun = false;

	/**
	 * 初始化传进来的品牌ID
	 */
	private String initBrandId = "";
	/**
	 * 初始化传进来的车系ID
	 */
	private String initSeriesId = "";

	/**
	 * Only stored and returned through its setter and getter here; nothing else in this class
	 * reads it.
	 */
	private String mSeriesName = "";

	/**
	 * 当前车型列表所属的品牌ID
	 */
	private String mSpecsBrandId = "";

	/**
	 * Picks the first list to show from the initial ids. A brand and series with initSpecId above
	 * 0 shows the brand list; a brand and series with no spec go straight to specs; a brand alone
	 * shows its series; otherwise brands load. For example, brand "33" with an empty series id
	 * opens the series list of brand 33. Select modes are applied last, after the lists are set
	 * up.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		parentActivity = getActivity();

		initNavigationBar();
		initBrandView();
		initSeriesView();
		initSpecsView();

		if (!TextUtils.isEmpty(initBrandId) && !TextUtils.isEmpty(initSeriesId)) {
			// The spec id is not lost on this path: initSpecsView has already passed it to the
			// spec list as the preselected spec.
			if (initSpecId > 0) {
				//加载所有品牌
				loadData();
			} else {
				showSpecsData(initBrandId, initSeriesId);
			}
		} else if (!TextUtils.isEmpty(initBrandId)) {
			showSeriesData(initBrandId);
		} else {
			//加载所有品牌
			loadData();
		}

		//车系是否单选
		mCarSeriesListView.setSingleSelectedMode(mSeriesSelectMode);
		//车型是否单选
		mCarSpecsListView.setSingleSelectedMode(mSpecsSelectMode);
	}

	/**
	 * 初始化页面视图
	 */
	private void initView() {
		// Runs inside the closure invoked from onCreateView, before onActivityCreated uses these
		// fields.
		mCarBrandListView = (CarBrandListView) mContainerView.findViewById(R.id.car_wrapper_brand_list);
		mCarSeriesListView = (CarSeriesListView) mContainerView.findViewById(R.id.car_wrapper_series_list);
		mCarSpecsListView = (CarSpecsListView) mContainerView.findViewById(R.id.car_wrapper_specs_list);
		// Hides the all-specs header at creation; initSpecsView later applies mShowSpecsHeader.
		mCarSpecsListView.showAllSpecsHeader(false);
	}

	/**
	 * 初始化导航塔自带的导航条信息，根据配置，决定是否显示嵌套在每一个子视图车系和车型中
	 */
	private void initNavigationBar() {
		// The flag is read only here, so setShowNavigationBar has no effect on these bars once
		// onActivityCreated has run.
		if (mShowNavigationBar) {
			mCarBrandListView.setTitleLayoutVisibility(View.VISIBLE);
			// The close icon only forwards to mOnCloseClickListener when one is set; the fragment
			// itself does nothing on close.
			mCarBrandListView.setLeftIcon(R.drawable.nav_close_seletor, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (mOnCloseClickListener != null) {
						mOnCloseClickListener.onCloseClick(v);
					}
				}
			});

			mCarBrandListView.setTitle("选择品牌");

			mCarSeriesListView.showNavigationBar(true);
			mCarSeriesListView.setNavLeftIcon(getResources().getDrawable(R.drawable.nav_back_seletor));
			// The series and spec back arrows take the same path as the hardware back key.
			mCarSeriesListView.setOnNavLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					performKeyCodeBack();
				}
			});
			mCarSeriesListView.setNavTitle("选择车系");

			mCarSpecsListView.showNavigationBar(true);
			mCarSpecsListView.setNavLeftIcon(getResources().getDrawable(R.drawable.nav_back_seletor));
			mCarSpecsListView.setOnNavLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					performKeyCodeBack();
				}
			});
			mCarSpecsListView.setNavTitle("选择车型");
		} else {
			mCarBrandListView.setTitleLayoutVisibility(View.GONE);
			mCarSeriesListView.showNavigationBar(false);
			mCarSpecsListView.showNavigationBar(false);
		}
	}

	/**
	 * 初始化品牌列表视图
	 */
	private void initBrandView() {
		// Brand list is single-select; the letter overlay needs parentActivity, which
		// onActivityCreated sets before calling this.
		mCarBrandListView.setVisibility(View.VISIBLE);
		mCarBrandListView.setMultiSelect(false);
		mCarBrandListView.showLetterOverlay(parentActivity);

		//添加全部品牌头
		if (mShowBrandsAllHeader) {
			// Header entry given id "-4" under an empty section key; its click goes through the
			// same brand handler as real brands.
			BrandEntity allBrandEntity = new BrandEntity();
			allBrandEntity.setId("-4");
			allBrandEntity.setName("全部品牌");
			allBrandEntity.setIcon("");
			mCarBrandListView.setExtraData("", allBrandEntity);
		}
		//添加我的收藏头
		if (mShowBrandsFavoriteHeader) {
			// Id "-3" is the value showCollectedOrSeriesData checks to show local favorites
			// instead of loading series from the network.
			BrandEntity favoriteBrandEntity = new BrandEntity();
			favoriteBrandEntity.setId("-3");
			favoriteBrandEntity.setName("我的收藏");
			favoriteBrandEntity.setIcon("drawable://" + ResUtil.getLibDrawableResource(getActivity(), "ahlib_icon_collection_p2"));

			mCarBrandListView.setExtraData("\u2605", favoriteBrandEntity);
		}

		mCarBrandListView.addBrandClickListener(new CarBrandListView.OnBrandClickListener() {
			@Override
			public <T extends BrandEntity> void onBrand(T brandEntity) {

				// Default handling fills the series list and slides it in from the right; the
				// proxy is called afterwards either way, so override true leaves only the proxy.
				if (!mOverrideBrandClick) {
					showCollectedOrSeriesData(brandEntity.getId());

					AnimViews.viewTransSlideFromRight2LeftAinm(mCarSeriesListView, null, new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Clears the finished animation from the view once the slide ends.
							mCarSeriesListView.clearAnimation();
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
				}

				if (null != mProxyOnBrandClickListener) {
					mProxyOnBrandClickListener.onBrand(brandEntity);
				}
			}
		});
	}

	/**
	 * 显示收藏数据或者车系数据
	 *
	 * @param brandid 品牌ID
	 */
	private void showCollectedOrSeriesData(String brandid) {
		Map<String, List<CarSeriesEntity>> seriesMap = null;
		// "-3" 为我的收藏头的品牌ID
		if ("-3".equals(brandid)) {
			List<FavoritesDBEntity> faDbEntities = DataSourceUtil.getFavoriteData(DBTypeEnum.CarSeries.value());

			Gson gson = new Gson();
			ArrayList<CarSeriesEntity> list = new ArrayList<CarSeriesEntity>();
			CarSeriesEntity s;
			for (FavoritesDBEntity h : faDbEntities) {
				String jsonObj = h.getContent();
				Series series = null;
				try {
					series = gson.fromJson(jsonObj, Series.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (series != null) {
					s = new CarSeriesEntity();

					s.setId(series.getId());
					s.setName(series.getName());
					s.setLevelName(series.getLevel());
					s.setPrice(series.getPrice());
					s.setImageUrl(series.getImgurl());
					// Favorites carry brand id "-3" rather than their real brand. Picking one
					// sends "-3" into showSpecsData and mSpecsBrandId, so going back from specs
					// rebuilds the favorites list.
					s.setBrandId(brandid);
					list.add(s);
				}
			}

			if (null != seriesMap) {
				seriesMap.clear();
			} else {
				seriesMap = new LinkedHashMap<String, List<CarSeriesEntity>>();
			}
			seriesMap.put("我的收藏", list);

			Map.Entry<String, List<CarSeriesEntity>> entry;
			List<CarSeriesEntity> tempList;
			List<CarSeriesEntity> itemsList;
			CarSeriesEntity mod;
			// Each section's list is copied and put back under its existing key; replacing a value
			// for a present key is not a structural change, so iterating entrySet does not throw.
			for (Map.Entry<String, List<CarSeriesEntity>> keySet : seriesMap.entrySet()) {
				entry = keySet;
				tempList = entry.getValue();
				itemsList = new ArrayList<>();
				for (int j = 0; j < tempList.size(); j++) {
					mod = tempList.get(j);
					itemsList.add(mod);
				}
				seriesMap.put(entry.getKey(), itemsList);
			}

			mCarSeriesListView.setData(seriesMap);
			// Data is set first, then an empty favorites section swaps in the error layout.
			if (seriesMap.get("我的收藏").size() == 0) {
				mCarSeriesListView.setErrorLayout("暂无收藏", 3, null);
			}
		} else {
			showSeriesData(brandid);
		}

		// For other ids, showSeriesData has just hidden the brand list through showSeries; these
		// lines show it again beneath the series list.
		mCarSeriesListView.setVisibility(View.VISIBLE);
		mCarBrandListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化车系列表视图
	 */
	private void initSeriesView() {
		// Stays hidden until a brand is clicked or an initial brand id opens it.
		mCarSeriesListView.setVisibility(View.GONE);
		//显示全部车系
		mCarSeriesListView.showAllSeriesHeader(mShowSeriesHeader);

		mCarSeriesListView.setOnSeriesClickListener(new CarSeriesListView.OnSeriesClickListener() {

			@Override
			public void onSeriesClick(CarSeriesEntity seriesEntity) {

				if (!mOverrideSeriesClick) {
					if (seriesEntity == null) {
						return;
					}

					mCarSpecsListView.setVisibility(View.VISIBLE);
					showSpecsData(seriesEntity.getBrandId() + "", seriesEntity.getId() + "");
					mCarSeriesListView.setVisibility(View.VISIBLE);

					AnimViews.viewTransSlideFromRight2LeftAinm(mCarSpecsListView, null, new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							mCarSpecsListView.clearAnimation();
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
				}

				// The proxy runs after the default handling and never receives a null entity.
				if (null != mProxyOnSeriesClickListener && seriesEntity != null) {
					mProxyOnSeriesClickListener.onSeriesClick(seriesEntity);
				}
			}
		});

		mCarSeriesListView.setOnSeriesHeaderClickListener(new CarSeriesListView.OnSeriesHeaderClickListener() {
			@Override
			public void onSeriesHeaderClick(View view) {

				// Header clicks have no default handling here; only the proxy is called.
				if (null != mProxyOnSeriesHeaderClickListener) {
					mProxyOnSeriesHeaderClickListener.onSeriesHeaderClick(view);
				}
			}
		});
	}


	/**
	 * 初始化车型列表视图
	 */
	private void initSpecsView() {
		// Stays hidden until a series is picked or the initial ids open it; a preselected spec id
		// of 0 is the field default.
		mCarSpecsListView.setVisibility(View.GONE);
		//显示全部车型
		mCarSpecsListView.showAllSpecsHeader(mShowSpecsHeader);

		//初始化被选中的车型id
		mCarSpecsListView.setSelectedSpecId(initSpecId);

		// Spec clicks have no default handling in this fragment; the selection reaches the host
		// only through the proxy.
		mCarSpecsListView.setOnSpecsClickListener(new CarSpecsListView.OnSpecsClickListener() {
			@Override
			public void onSpecsClick(CarSpecsEntity specsEntity) {
				if (null != mProxyOnSpecsClickListener) {
					mProxyOnSpecsClickListener.onSpecsClick(specsEntity);
				}
			}
		});

		mCarSpecsListView.setOnSpecsHeaderClickListener(new CarSpecsListView.OnSpecsHeaderClickListener() {
			@Override
			public void onSpecsHeaderClick(View view) {

				if (null != mProxyOnSpecsHeaderClickListener) {
					mProxyOnSpecsHeaderClickListener.onSpecsHeaderClick(view);
				}
			}
		});
	}

	/**
	 * 加载网络请求数据
	 */
	public void loadData() {
		// Public so the host can reload; showBrands hides the other lists even when parentActivity
		// is still null and no request is sent.
		showBrands();

		if (null != parentActivity) {
			mCarBrandListView.loadFindCarBrandsRequest();
		}
	}

	/**
	 * 显示相应品牌下的车系的数据
	 *
	 * @param branId 品牌Id
	 */
	private void showSeriesData(String branId) {
		// Hides the brand and spec lists before the series request for the given brand id starts.
		showSeries();
		mCarSeriesListView.loadCarSeriesData(branId);
	}

	/**
	 * 显示相应品牌下相应车系的车型数据
	 *
	 * @param branId   品牌Id
	 * @param seriesId 车系Id
	 */
	private void showSpecsData(String branId, String seriesId) {
		// Recorded so mSpecsAnimListener knows which brand's series to rebuild when going back.
		mSpecsBrandId = branId;
		showSpecs();
		mCarSpecsListView.loadCarSpecsData(branId, seriesId);
	}

	/**
	 * 生成品牌请求链接
	 */
	private String generateBrandReqUrl() {
		// The ts parameter holds the stored brand-request timestamp; URLFormatter adds it to
		// KOUBEI_CAR_BRAND.
		long localTime = KoubeiSpHelper.getTimestamp4BrandsRequest();
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("ts", String.valueOf(localTime)));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
				UrlConstant.KOUBEI_CAR_BRAND);
		return formatter.getFormatUrl();
	}

	/**
	 * 生成车系请求链接
	 */
	private String generateSeriesReqUrl(String branId) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		// Brand id goes in b and t is fixed at "2"; both are added to KOUBEI_CAR_SERIESPRICE.
		params.add(new BasicNameValuePair("b", branId));
		params.add(new BasicNameValuePair("t", "2"));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
				UrlConstant.KOUBEI_CAR_SERIESPRICE);
		return formatter.getFormatUrl();
	}

	private String generateSpecReqUrl(String seriesId) {
		String mAllSale = "0x001c";
		// t carries the fixed value in mAllSale and ss the series id, formatted against
		// KOUBEI_CAR_SPECSLIST.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("t", mAllSale));
		params.add(new BasicNameValuePair("ss", seriesId));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
				UrlConstant.KOUBEI_CAR_SPECSLIST);
		return formatter.getFormatUrl();
	}

	/**
	 * 显示品牌视图
	 */
	private void showBrands() {
		// Each of the three show methods leaves exactly one list visible; a caller that wants a
		// list to stay beneath a sliding one sets it visible again afterwards.
		mCarBrandListView.setVisibility(View.VISIBLE);
		mCarSeriesListView.setVisibility(View.GONE);
		mCarSpecsListView.setVisibility(View.GONE);
	}

	/**
	 * 显示车系列表视图
	 */
	private void showSeries() {
		mCarBrandListView.setVisibility(View.GONE);
		mCarSeriesListView.setVisibility(View.VISIBLE);
		mCarSpecsListView.setVisibility(View.GONE);
	}

	/**
	 * 显示车型列表视图
	 */
	private void showSpecs() {
		mCarBrandListView.setVisibility(View.GONE);
		mCarSeriesListView.setVisibility(View.GONE);
		mCarSpecsListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 是否显示全部车系头
	 */
	public void showAllSeriesHeader(boolean show) {

		// Only stored; initSeriesView reads it, so it must be set before onActivityCreated.
		mShowSeriesHeader = show;
	}

	/**
	 * 是否显示全部车型头
	 */
	public void showAllSpecsHeader(boolean show) {

		// Only stored; initSpecsView reads it during onActivityCreated.
		mShowSpecsHeader = show;
	}

	/**
	 * 是否在品牌列表中添加全部品牌头，默认为不添加
	 *
	 * @param showBrandsAllHeader true 添加全部品牌头，否则不添加
	 */
	public void setShowBrandsAllHeader(boolean showBrandsAllHeader) {

		// Read in initBrandView, so it must be set before onActivityCreated.
		this.mShowBrandsAllHeader = showBrandsAllHeader;
	}

	/**
	 * 是否在品牌列表中添加我的收藏头，默认为不添加
	 *
	 * @param showBrandsFavoriteHeader true 添加我的收藏头，否则不添加
	 */
	public void setShowBrandsFavoriteHeader(boolean showBrandsFavoriteHeader) {

		// Read in initBrandView; the resulting header entry uses brand id "-3".
		this.mShowBrandsFavoriteHeader = showBrandsFavoriteHeader;
	}

	/**
	 * 车系是否单选，默认为非单选，此方法一定要先调用，然后再显示视图
	 *
	 * @param singleSelectedMode true 为单选，false 为多选
	 */
	public void setSeriesSelectMode(boolean singleSelectedMode) {

		// Applied at the end of onActivityCreated; later calls do not reach the list view.
		this.mSeriesSelectMode = singleSelectedMode;
	}

	/**
	 * 车型是否单选，默认为单选，此方法一定要先调用，然后再显示视图
	 *
	 * @param singleSelectedMode true 为单选，false 为多选
	 */
	public void setSpecsSelectMode(boolean singleSelectedMode) {

		this.mSpecsSelectMode = singleSelectedMode;
	}

	/**
	 * 设置是否显示导航条，默认为不显示
	 */
	public void setShowNavigationBar(boolean show) {

		// Read only in initNavigationBar.
		this.mShowNavigationBar = show;
	}

	/**
	 * 获取品牌的视图
	 */
	public CarBrandListView getCarBrandListView() {

		// Null until onCreateView has run.
		return mCarBrandListView;
	}

	/**
	 * 获取车系的视图
	 */
	public CarSeriesListView getCarSeriesListView() {

		return mCarSeriesListView;
	}

	/**
	 * 获取车型的视图
	 */
	public CarSpecsListView getCarSpecsListView() {

		return mCarSpecsListView;
	}

	/**
	 * 代理的品牌点击事件监听
	 */
	public void setProxyOnBrandClickListener(CarBrandListView.OnBrandClickListener onBrandClickListener) {

		// One-argument overloads pass override false, so the default handling runs and then the
		// proxy.
		setProxyOnBrandClickListener(onBrandClickListener, false);
	}

	/**
	 * 代理的品牌点击事件监听
	 *
	 * @param override false 表示不拦截事件原来的处理，true 表示拦截
	 */
	public void setProxyOnBrandClickListener(CarBrandListView.OnBrandClickListener onBrandClickListener, boolean override) {

		// Read in the brand click handler each time a brand is clicked.
		mOverrideBrandClick = override;
		this.mProxyOnBrandClickListener = onBrandClickListener;
	}

	/**
	 * 代理的车系全部车系头监听
	 */
	public void setProxyOnSeriesHeaderClickListener(CarSeriesListView.OnSeriesHeaderClickListener onSeriesHeaderClickListener) {

		setProxyOnSeriesHeaderClickListener(onSeriesHeaderClickListener, false);
	}

	/**
	 * 代理的车系全部车系头监听
	 *
	 * @param override override 标识
	 */
	public void setProxyOnSeriesHeaderClickListener(CarSeriesListView.OnSeriesHeaderClickListener onSeriesHeaderClickListener, boolean override) {

		mOverrideSeriesHeaderClick = override;
		this.mProxyOnSeriesHeaderClickListener = onSeriesHeaderClickListener;
	}

	/**
	 * 代理的车系点击监听
	 */
	public void setProxyOnSeriesClickListener(CarSeriesListView.OnSeriesClickListener onSeriesClickListener) {

		setProxyOnSeriesClickListener(onSeriesClickListener, false);
	}

	/**
	 * 代理的车系点击监听
	 *
	 * @param override false 表示不拦截事件原来的处理，true 表示拦截
	 */
	public void setProxyOnSeriesClickListener(CarSeriesListView.OnSeriesClickListener onSeriesClickListener, boolean override) {

		// Read in the series click handler each time a series is clicked.
		mOverrideSeriesClick = override;
		this.mProxyOnSeriesClickListener = onSeriesClickListener;
	}

	/**
	 * 代理的车型的全部车型监听
	 */
	public void setProxyOnSpecsHeaderClickListener(CarSpecsListView.OnSpecsHeaderClickListener onSpecsHeaderClickListener) {

		setProxyOnSpecsHeaderClickListener(onSpecsHeaderClickListener, false);
	}

	/**
	 * 代理的车型的全部车型监听
	 *
	 * @param override override 标识
	 */
	public void setProxyOnSpecsHeaderClickListener(CarSpecsListView.OnSpecsHeaderClickListener onSpecsHeaderClickListener, boolean override) {

		mOverrideSpecsHeaderClick = override;
		this.mProxyOnSpecsHeaderClickListener = onSpecsHeaderClickListener;
	}

	/**
	 * 代理的车型点击监听
	 */
	public void setProxyOnSpecsClickListener(CarSpecsListView.OnSpecsClickListener onSpecsClickListener) {

		setProxyOnSpecsClickListener(onSpecsClickListener, false);
	}

	/**
	 * 代理的车型点击监听
	 *
	 * @param override override 标识
	 */
	public void setProxyOnSpecsClickListener(CarSpecsListView.OnSpecsClickListener onSpecsClickListener, boolean override) {

		mOverrideSpecsClick = override;
		this.mProxyOnSpecsClickListener = onSpecsClickListener;
	}

	/**
	 * 设置导航塔的左侧视图点击关闭监听
	 */
	public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {

		// Called only from the brand list's close icon, which exists only when the navigation bar
		// is shown.
		this.mOnCloseClickListener = onCloseClickListener;
	}

	/**
	 * 处理返回键的点击事件
	 *
	 * @return 是否处理了返回事件
	 */
	public boolean performKeyCodeBack() {
		boolean performKeyCodeBack = false;
		if (mCarSpecsListView.getVisibility() == View.VISIBLE) {
			if (!isSpecsAnimRun) {
				// 显示车系,隐藏车型
				mCarSeriesListView.setVisibility(View.VISIBLE);
				AnimViews.viewTransSlideFromLeft2RightAnim(mCarSpecsListView, null, mSpecsAnimListener);

			}
			return true;
		} else if (mCarSeriesListView.getVisibility() == View.VISIBLE) {
			if (!isSeriesAnimRun) {
				// 显示品牌,隐藏车系
				mCarBrandListView.setVisibility(View.VISIBLE);
				AnimViews.viewTransSlideFromLeft2RightAnim(mCarSeriesListView, null, mSeriesFadeAnimListener);
			}

			return true;
		}

		return performKeyCodeBack;
	}

	/**
	 * 虚拟键，返回键的点击事件监听
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Any other key is reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return performKeyCodeBack();
		}

		return false;
	}

	public void onSkinChangedFragment() {
	}

	public String getInitSeriesId() {
		return initSeriesId;
	}

	public String getInitBrandId() {
		return initBrandId;
	}

	public int getInitSpecId() {
		return initSpecId;
	}

	public String getSeriesName() {
		return mSeriesName;
	}

	public void setSeriesName(String mSeriesName) {
		this.mSeriesName = mSeriesName;
	}

	/**
	 * 设置初始化的品牌ID
	 *
	 * @param brandId 品牌ID
	 */
	public void setInitBrandId(String brandId) {
		this.initBrandId = brandId;
	}

	/**
	 * 设置初始化的车系ID
	 *
	 * @param seriesId 车系ID
	 */
	public void setInitSeriesId(String seriesId) {
		this.initSeriesId = seriesId;
	}

	/**
	 * 设置初始化被选中的车型ID
	 */
	public void setInitSpecId(int specId) {
		this.initSpecId = specId;
	}

	/**
	 * Ends the series slide-out. loadData brings the brand list to the front and requests brands
	 * again, and the old series data is cleared; the running flag is reset last.
	 */
	private Animation.AnimationListener mSeriesFadeAnimListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

			isSeriesAnimRun = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

			loadData();
			mCarSeriesListView.clear();
			mCarSeriesListView.clearAnimation();
			isSeriesAnimRun = false;
		}
	};

	private Animation.AnimationListener mSpecsAnimListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

			// Blocks a second spec slide-out until this one ends.
			isSpecsAnimRun = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

			// The series list is rebuilt from the brand of the shown specs; an id of "-3" shows the favorites.
			showCollectedOrSeriesData(mSpecsBrandId);
			// Hides the brand list that showCollectedOrSeriesData left visible, so only the series
			// list is in front once specs are cleared.
			showSeries();
			mCarSpecsListView.clear();
			mCarSpecsListView.clearAnimation();
			isSpecsAnimRun = false;
		}
	};

	/**
	 * 关闭的回调
	 */
	public interface OnCloseClickListener {

		/**
		 * 关闭的点击事件回调
		 */
		void onCloseClick(View v);
	}


	static {
		// Builds the join-point static part when the class loads, before any onCreateView call
		// uses it.
		ajc$preClinit();
	}

	/**
	 * Describes the onCreateView execution; onCreateView passes it to each join point it builds.
	 */
	private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;

	private static void ajc$preClinit() {
		Factory factory = new Factory("CarBrandFragment.java", CarBrandFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.CarBrandFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 86);
	}

	// 被织入的 onCreateView 原始逻辑，由 CarBrandFragment$AjcClosure1 调用
	static final /* synthetic */ View onCreateView_aroundBody0(CarBrandFragment carBrandFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
		// The root must be stored before initView runs, because initView finds the lists inside
		// it; the same root is returned.
		carBrandFragment.mContainerView = inflater.inflate(R.layout.car_brand_select_layout, null);
		carBrandFragment.initView();
		return carBrandFragment.mContainerView;
	}

	/**
	 * Builds a JoinPoint holding this fragment and the three arguments, and passes AHUIInjector's
	 * around advice a closure carrying the same values. The view returned is whatever that advice
	 * returns.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector aspectOf = AHUIInjector.aspectOf();
		return aspectOf.aroundAllFragmentCreateView(((AroundClosure) new CarBrandFragment$AjcClosure1(new Object[]{this, inflater, container, savedInstanceState, makeJP})).linkClosureAndJoinPoint(69648));
	}
}
