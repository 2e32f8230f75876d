/*
 * Shows a pull-to-refresh, paged list of review entries under a header that holds a focus-image
 * carousel followed by one image per banner. Pull-to-refresh and load-more set pageIndex and call
 * getIntelligentList, whose listener sends first-page answers to refreshComplete (rebuild the
 * header, replace the rows or show the empty state) and later pages to loadMoreComplete (append),
 * with failures going to showErrorStatus. Page-view tracking is shared by onResume, onPause and
 * setUserVisibleHint through pvPreType, so beginPv and endPv alternate. The view body runs through
 * an AspectJ around closure, and initView must have run before any response arrives, since the
 * callbacks use the views it finds.
 */
package com.calbedor.plugin.koubei.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.commonlib.view.alert.AHCustomSnackbar;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.ui.selectimg.view.FixedScaleRemoteImageView;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KIntellListAdapter;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.bean.KAppFocus;
import com.calbedor.plugin.koubei.bean.KIntelligentEntity;
import com.calbedor.plugin.koubei.bean.KIntelligentListEntity;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.servant.KIntellListServant;
import com.calbedor.plugin.koubei.storage.KInitDataHelper;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.view.KBannerView;
import com.calbedor.plugin.koubei.view.KBaseBanner;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 智能点评列表
 */
public class KoubeiIntellListFragment extends BaseFragment implements RefreshableView.PullToRefreshCallback, RefreshableView.LoadMoreCallback {
	/**
	 * Page numbers count from 1; a response for this page replaces the rows and header, and a
	 * response for any other page appends rows.
	 */
	private static final int FIRST_PAGE = 1;
	private static final int PAGE_SIZE = 20;
	// AspectJ join point descriptors for onCreate, onCreateView and onResume
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private View rootView;
	private View mTopView;
	private AHRefreshableListView contentLv;
	/**
	 * The last accepted response; its getBsdata() value is sent with every later-page request.
	 */
	private KIntelligentListEntity mainResult;
	/**
	 * Raised by onLoadMore before the totalPage check, and reset to FIRST_PAGE by pull-to-refresh
	 * and by each first-page response.
	 */
	private int pageIndex = FIRST_PAGE;
	/**
	 * Set only from first-page responses, so it stays 0 until one arrives; onLoadMore then raises
	 * pageIndex to 2, and since 2 > 0 no request is sent.
	 */
	private int totalPage;
	private KIntellListAdapter mIntellListAdapter;

	/**
	 * Starts the carousel while the list is scrolled to the top and stops it otherwise.
	 */
	private LvScrollListener lvScrollListener = new LvScrollListener();
	private LvItemClickListener mLvItemClickListener = new LvItemClickListener();

	private KBannerView vBannerView;
	private AHErrorLayout mErrorLayout;
	/**
	 * Read once in onCreate and sent as "userid" in every tracking parameter set.
	 */
	private int userId = 0;

	/**
	 * The list header built in code; it holds the carousel container first, then one image for
	 * each banner.
	 */
	private LinearLayout container;
	private View mBannrContainer;
	/**
	 * Set when the delayed automatic refresh fires; it stops that refresh from being scheduled
	 * again and lets onPullToRefresh restart the page view.
	 */
	private boolean isRefreshed = false;

	static {
		// Fills the static join point parts during class initialization, before any lifecycle
		// method builds a JoinPoint from them.
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("KoubeiIntellListFragment.java", KoubeiIntellListFragment.class);
		// Each static part describes one method-execution join point by its declaring type,
		// colon-separated parameter types and names, and return type.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.KoubeiIntellListFragment",
						"android.os.Bundle", "savedInstanceState", "", "void"), 74);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView",
						"com.calbedor.plugin.koubei.fragment.KoubeiIntellListFragment",
						"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
						"inflater:container:savedInstanceState", "", "android.view.View"), 87);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.koubei.fragment.KoubeiIntellListFragment",
						"", "", "", "void"), 95);
	}

	public KoubeiIntellListFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tracer is told before super.onCreate runs, with a join point that carries the bundle
		// argument.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
		super.onCreate(savedInstanceState);
		userId = UmsAnalytics.getUserId();
		//初始化默认导航数据，只执行一次
		if (KoubeiSpHelper.isFirstUseApp()) {
			KInitDataHelper.getInstance().initCache();
			// Clearing the flag right after initCache makes later fragment instances skip the
			// cache setup.
			KoubeiSpHelper.setFirstUseApp(false);
		}
	}

	/**
	 * The real onCreateView body, reached only through KoubeiIntellListFragment$AjcClosure1.run,
	 * so it is static and takes the fragment as an argument. Inflation passes false for
	 * attachToRoot because the returned view is attached by the fragment machinery, and initView
	 * must follow it because it looks views up in rootView.
	 */
	static final View onCreateView_aroundBody0(KoubeiIntellListFragment fragment, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		fragment.setIsExistViewPage(true);
		fragment.rootView = inflater.inflate(R.layout.fragment_koubei_intell_list, container, false);
		fragment.initView();
		return fragment.rootView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		// This slot order must match the casts in KoubeiIntellListFragment$AjcClosure1.run.
		Object[] state = {this, inflater, container, savedInstanceState, point};
		// the around advice runs onCreateView_aroundBody0 through the closure
		return (View) injector.aroundAllFragmentCreateView(((AroundClosure) new KoubeiIntellListFragment$AjcClosure1(state))
				.linkClosureAndJoinPoint(69648));
	}

	private final int PV_TYPE_BEGIN = 1;
	private final int PV_TYPE_END = 2;
	/**
	 * The last page-view call made; it starts at END so the first visible resume begins a page
	 * view. For example, if setUserVisibleHint(true) has already begun one, onResume finds BEGIN
	 * and skips a second beginPv.
	 */
	private int pvPreType = PV_TYPE_END;

	@Override
	public void onResume() {
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		VisitPathTracer.aspectOf().onFragmentResumeBefore(point);
		// A resumed fragment whose user-visible hint is false records no page view; onPause below
		// is guarded the same way.
		if (getUserVisibleHint()) {
			if (pvPreType != PV_TYPE_BEGIN) {
				beginPv(buildListPvEvent());
				pvPreType = PV_TYPE_BEGIN;
			}
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (getUserVisibleHint()) {
			if (pvPreType != PV_TYPE_END) {
				endPv();
				pvPreType = PV_TYPE_END;
			}
		}
		super.onPause();
	}

	/**
	 * Finds the views in rootView, wires the retry actions and callbacks, and builds the header.
	 * The header stays empty until a first-page response fills it.
	 */
	private void initView() {
		contentLv = (AHRefreshableListView) rootView.findViewById(R.id.content_lv);
		mTopView = rootView.findViewById(R.id.fragment_top_view);
		mErrorLayout = (AHErrorLayout) rootView.findViewById(R.id.intell_list_error_view);
		mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
			@Override
			public void onFailStatusAction(View view) {
				// Both the fail and no-data retries request page one again from the network, the
				// same as a manual pull.
				onPullToRefresh(true);
			}

			@Override
			public void onNoDataStatusAction(View view) {
				onPullToRefresh(true);
			}
		});

		// The footer background uses color08, the same color as the header container.
		contentLv.getRefreshableFooter().getRootView()
				.setBackgroundColor(getResources().getColor(R.color.color08));
		contentLv.setPullToRefreshCallback(this);
		contentLv.setLoadMoreCallback(this);
		mIntellListAdapter = new KIntellListAdapter(getActivity());

		container = new LinearLayout(getActivity());
		// Views placed in a list take AbsListView.LayoutParams, so the header uses those rather
		// than LinearLayout params.
		AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(containerParams);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(getResources().getColor(R.color.color08));
		// Inflated with no parent; it is added to container only in refreshComplete and
		// initBannerView.
		mBannrContainer = LayoutInflater.from(getActivity()).inflate(R.layout.t_view_banner, null);
		vBannerView = (KBannerView) mBannrContainer.findViewById(R.id.view_pager);

		// As a header, container shifts item positions by getHeaderViewsCount(), which
		// LvItemClickListener subtracts.
		contentLv.addHeaderView(container);
		contentLv.setOnScrollListener(lvScrollListener);
		contentLv.setOnItemClickListener(mLvItemClickListener);
		contentLv.setAdapter(mIntellListAdapter);
	}

	@Override
	public void fillStaticUIData() {
		//填充缓存数据
		getIntelligentList(AHBaseServant.ReadCachePolicy.ReadCacheOnly, false);
	}

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtil.d("AUTOHOME","------>KoubeiIntellListFragment -- >isAdded()="+isAdded()+";isVisibleToUser="+isVisibleToUser+";isFirstVisible()="+isFirstVisible()+";!isRefreshed="+!isRefreshed );
		if (isAdded() && isVisibleToUser && isFirstVisible()) {
			reFreshTheLatestData();
			setFirstVisible(false);
		}
		if (isAdded()) {
			if (isVisibleToUser) {
				if (pvPreType != PV_TYPE_BEGIN) {
					beginPv(buildListPvEvent());
					pvPreType = PV_TYPE_BEGIN;
				}
			} else {
				if (pvPreType != PV_TYPE_END) {
					endPv();
					pvPreType = PV_TYPE_END;
				}
			}
		}
	}

	public void reFreshTheLatestData() {
		// Nothing is scheduled before initView has set contentLv, or after the automatic refresh
		// has already fired.
		if (contentLv != null && !isRefreshed) {
			contentLv.postDelayed(new Runnable() {
				@Override
				public void run() {
					LogUtil.d("AUTOHOME","------>KoubeiIntellListFragment -- >启动下拉刷新");

					contentLv.startRefreshing();
					// isRefreshed becomes true only when the runnable runs, 800 ms after posting.
					isRefreshed = true;
				}
			}, 800);
		}
	}

	public void onButtonPressed(Uri uri) {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onSkinChangedFragment() {

	}

	@Override
	public void onStop() {
		super.onStop();
		// vBannerView is null if the view was never created, for example when onStop comes before
		// onCreateView.
		if (vBannerView != null) {
			vBannerView.stopScroll();
		}
	}

	private void getIntelligentList(AHBaseServant.ReadCachePolicy readCachePolicy, boolean isWriteCache) {
		LogUtil.d("zq", "---getIntelligentList---");
		// The page is captured now because pageIndex can change before the response arrives; the
		// callback checks the answer against requestPage.
		final int requestPage = pageIndex;
		KIntellListServant intellListServant = new KIntellListServant();
		// The values sent depend on the page. For page 1 they are 1, 0 and "". For page 3 they are
		// 0, 2 and mainResult.getBsdata(), or "" if no response has been kept yet.
		intellListServant.getRequestParams(readCachePolicy, isWriteCache, FIRST_PAGE == pageIndex ? 1 : 0, FIRST_PAGE == pageIndex ? 0 : 2, FIRST_PAGE == pageIndex || mainResult == null ? "" : mainResult.getBsdata(), new ResponseListener<KIntelligentListEntity>() {
			@Override
			public void onReceiveData(KIntelligentListEntity kIntelligentListEntity, EDataFrom eDataFrom, Object tag) {
				LogUtil.d("zq", "---getIntelligentList---onReceiveData----");
				// Stale later pages are dropped. For example, a load-more is sent for page 2, then
				// a pull resets pageIndex to 1; when the page 2 answer arrives, 2 != 1, so only
				// the load-more spinner is closed. First-page answers are always accepted.
				if (FIRST_PAGE != requestPage && requestPage != pageIndex) {
					contentLv.onLoadMoreComplete();
					return;
				}
				// This is kept before branching, so the next later-page request sends this
				// response's bsdata.
				mainResult = kIntelligentListEntity;
				// This branch is chosen by the page the request was sent for. The first page
				// replaces the rows; later pages append.
				if (FIRST_PAGE == requestPage) {
					pageIndex = FIRST_PAGE;
					totalPage = mainResult.getTotalPage();
					refreshComplete(mainResult);
				} else {
					loadMoreComplete(mainResult);
				}
				// With totalPage 1, page 1 shows the no-more footer; with totalPage 3, page 2
				// shows the normal footer.
				if (pageIndex >= totalPage) {
					contentLv.showFooterInfoNoMore();
				} else {
					contentLv.showFooter(false);
				}
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				super.onFailure(error, tag);
				// Uses the page the request was sent for.
				showErrorStatus(requestPage);
			}
		});
	}

	/**
	 * Rebuilds the header and either replaces the rows or shows the error layout in place of the
	 * list. onRefreshComplete is called in both cases.
	 */
	private void refreshComplete(KIntelligentListEntity intelligentListEntity) {
		if (intelligentListEntity.getAppFocuseList() != null && intelligentListEntity.getAppFocuseList().size() >= 3) {//头条焦点图数量至少3个
			container.removeAllViews();
			container.addView(mBannrContainer);
			mBannrContainer.setVisibility(View.VISIBLE);
			vBannerView.setSource(intelligentListEntity.getAppFocuseList());
			vBannerView.setOnItemClickL(mBannerItemClickListenr);
			vBannerView.startScroll();
		} else {
			// With fewer than three focus items the carousel container is hidden but stays in the
			// header; initBannerView below adds it again as the first child.
			mBannrContainer.setVisibility(View.GONE);
		}
		initBannerView(intelligentListEntity.getAppBannerList());

		if (intelligentListEntity.getIntelligentList().isEmpty()) {
			mErrorLayout.setErrorType(3);
			mErrorLayout.setVisibility(View.VISIBLE);
			contentLv.setVisibility(View.GONE);
		} else {
			mErrorLayout.setVisibility(View.GONE);
			contentLv.setVisibility(View.VISIBLE);
			mIntellListAdapter.initData(intelligentListEntity.getIntelligentList());
		}
		contentLv.onRefreshComplete();
	}

	private void loadMoreComplete(KIntelligentListEntity intelligentListEntity) {
		// Appends the rows, then closes the load-more state on the list.
		mIntellListAdapter.loadMoreData(intelligentListEntity.getIntelligentList());
		contentLv.onLoadMoreComplete();
	}

	/**
	 * A first-page failure with no rows shows the error layout in place of the list, while
	 * existing rows are kept and only a snackbar is shown. A later-page failure closes the
	 * load-more state and shows the snackbar.
	 */
	private void showErrorStatus(int pageNum) {
		if (FIRST_PAGE == pageNum) {
			contentLv.onRefreshComplete();
			if (mIntellListAdapter.getList().isEmpty()) {
				mErrorLayout.setErrorType(1);
				mErrorLayout.setVisibility(View.VISIBLE);
				contentLv.setVisibility(View.GONE);
			} else {
				showError();
			}
		} else {
			contentLv.onLoadMoreComplete();
			showError();
		}
	}

	//网络异常提示
	public void showError() {
		// Pages that are not added or not visible show no tip.
		if (isAdded() && getUserVisibleHint()) {
			AHCustomSnackbar.createTextTip(getActivity(), getResources()
					.getString(R.string.network_error_info), mTopView, 2000);
		}
	}

	private void initBannerView(ArrayList<KAppBanner> bannerList) {
		// Clears the header each time and puts the carousel container back first, so banners from
		// an earlier response never pile up.
		container.removeAllViews();
		container.addView(mBannrContainer);
		// getActivity() is null once the fragment is detached, which a late response can hit; in
		// that case only the carousel container is added.
		if (!bannerList.isEmpty() && getActivity() != null) {

			for (int i = 0; i < bannerList.size(); i++) {
				final KAppBanner appBanner = bannerList.get(i);
				FixedScaleRemoteImageView imageView = new FixedScaleRemoteImageView(getActivity());
				LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				nameParams.width = ScreenUtils.getScreenWidth(getActivity());//等于屏幕宽度，高度自适应
				imageView.setLayoutParams(nameParams);
				// Float division: a proportion of 4.0 gives 0.25, and a proportion of 0 gives
				// Infinity, not an exception.
				imageView.setRatio(1.0f / appBanner.getImgWidthHeightProportion());
				imageView.setDefaultImage(R.drawable.carback);
				// The scheme is tried first and the URL second; if both are empty the click goes
				// nowhere but is still tracked.
				final String urlSchema = bannerList.get(i).getUrl_scheme();
				final String url = bannerList.get(i).getUrl();
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!TextUtils.isEmpty(urlSchema)){
                            SchemaInvokeUtil.invokeTargetPage(getActivity(), urlSchema);
                        }else if(!TextUtils.isEmpty(url)){
                            SchemaInvokeUtil.invokeCommonBrowser(getActivity(), url, "", "");
                        }
						//bannre点击事件 参数埋点
						UmsAnalytics.postEventWithParams("reputation_recommend_banner", buildBannerPVEventForClick(appBanner.getId()));
					}
				});
				// With no image URL, the default image set above stays.
				if (!TextUtils.isEmpty(appBanner.getImg_url())) {
					imageView.setImageUrl(appBanner.getImg_url());
				}
				container.addView(imageView);
			}
		}
	}

	@Override
	public boolean onPullToRefresh(boolean isUserManual) {
		LogUtil.d("zq", "--onPullToRefresh--");
		//刷新（下拉）参数埋点
		UmsAnalytics.postEventWithParams("reputation_recommend_list_refresh", buildListStatusPVEventForClick(1));
		if (isRefreshed) {//第一次启动下拉刷新不走PV
			addPvEvent();
		}
		pageIndex = FIRST_PAGE;
		getIntelligentList(AHBaseServant.ReadCachePolicy.ReadNetOnly, true);
		return true;
	}

	@Override
	public boolean onLoadMore(boolean isUserManual) {
		LogUtil.d("zq", "--onLoadMore--");
		//加载参数埋点
		UmsAnalytics.postEventWithParams("reputation_recommend_list_refresh", buildListStatusPVEventForClick(2));
		addPvEvent();
		pageIndex = pageIndex + 1;
		if (pageIndex <= totalPage) {
			getIntelligentList(AHBaseServant.ReadCachePolicy.ReadNetOnly, false);
		}
		return true;
	}

	/**
	 * Runs the carousel only while item 0, the header, is the first visible item. Start or stop is
	 * called once per change, not on every scroll event.
	 */
	private class LvScrollListener implements AbsListView.OnScrollListener {

		private boolean isFirstVisibleItemVisible = false;

		public boolean isFirstVisibleItemVisible() {
			return isFirstVisibleItemVisible;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Scrolling from item 0 to item 3 flips the flag to false and stops the carousel;
			// returning to 0 flips it back and starts it.
			if (isFirstVisibleItemVisible != (firstVisibleItem == 0)) {
				isFirstVisibleItemVisible = !isFirstVisibleItemVisible;
				if (isFirstVisibleItemVisible) {
					vBannerView.startScroll();
				} else {
					vBannerView.stopScroll();
				}
			}
		}
	}

	private class LvItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			LogUtil.d("zq", "---onItemClick--id=" + id + ";position=" + position);
			// Clicks whose id is -1 or lower are ignored.
			if (id <= -1) {

			} else {
				// With one header, a click at position 1 maps to adapter row 0.
				position = position - contentLv.getHeaderViewsCount();//去掉banner的headerView
				final KIntelligentEntity intelligentEntity = mIntellListAdapter.getList().get(position);
				if (!TextUtils.isEmpty(intelligentEntity.getUrlScheme())) {
					SchemaInvokeUtil.invokeTargetPage(getActivity(), intelligentEntity.getUrlScheme());
				}
				//列表点击事件 参数埋点
				UmsAnalytics.postEventWithParams("reputation_recommend_list", buildListPVEventForClick(intelligentEntity.getEvaluationID()));
			}

		}
	}

	/**
	 * 焦点图点击
	 */
	private KBaseBanner.OnItemClickL mBannerItemClickListenr = new KBaseBanner.OnItemClickL() {
		@Override
		public void onItemClick(Object banner, int position) {
			if (banner instanceof KAppFocus && getActivity() != null) {
				KAppFocus appFocus = (KAppFocus) banner;
				if (!TextUtils.isEmpty(appFocus.getUrl_scheme())) {
					SchemaInvokeUtil.invokeTargetPage(getActivity(), appFocus.getUrl_scheme());
				} else if (!TextUtils.isEmpty(appFocus.getUrl())) {
					SchemaInvokeUtil.invokeCommonBrowser(getActivity(), appFocus.getUrl(), "", "");
				}
				//焦点图点击事件 参数埋点
				UmsAnalytics.postEventWithParams("reputation_recommend_focuspic", buildFocusPicPVEventForClick(appFocus.getId(), position));
			}
		}
	};


	//参数埋点
	private KoubeiUmsParam buildFocusPicPVEventForClick(int id, int position) {
		// In every builder, each put passes a running index 1, 2, 3 in put order.
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("objectid", String.valueOf(id), 1);
		params.put("userid", String.valueOf(userId), 2);
		params.put("position", String.valueOf(position + 1), 3);//位置由1计数
		return params;
	}

	private KoubeiUmsParam buildBannerPVEventForClick(int id) {
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("objectid", String.valueOf(id), 1);
		params.put("userid", String.valueOf(userId), 2);
		return params;
	}

	private KoubeiUmsParam buildListPVEventForClick(int koubeiId) {
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("objectid", String.valueOf(koubeiId), 1);
		params.put("userid", String.valueOf(userId), 2);
		return params;
	}

	/**
	 * 1代表下拉刷新，2代表加载更多
	 */
	private KoubeiUmsParam buildListStatusPVEventForClick(int type) {
		KoubeiUmsParam params = new KoubeiUmsParam();
		// Here userid takes index 1 because this set has no objectid.
		params.put("userid", String.valueOf(userId), 1);
		params.put("typeid", String.valueOf(type), 2);
		return params;
	}


	/**
	 * Sets the page-view label as a side effect; since arguments are evaluated first,
	 * beginPv(buildListPvEvent()) always sets the label before beginPv runs.
	 */
	private KoubeiUmsParam buildListPvEvent() {
		setPvLabel("reputation_recommend_list");
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid", String.valueOf(userId), 1);
		return params;
	}

	private void addPvEvent() {
		// Ends the current page view and begins a new one, so each refresh or load-more counts as
		// a fresh view; pvPreType is left unchanged.
		endPv();
		beginPv(buildListPvEvent());
	}
}
