/*
 * Shows a paged list of user reviews for one car series or one spec inside a ScrollableLayout.
 * Above the list sits a header with score, AK-index and ranking panels, category tabs, semantic
 * label chips, a short-video strip, a promotion banner and a sort bar. onCreate reads the series,
 * spec, category and label ids from the arguments, and onCreateView binds the views and starts the
 * list, video and advert requests. Each tab, label, sort or spec change updates shared fields such
 * as mCategoryId, mCategoryIndex, mLabelId, mOrder and specId, then calls refreshListView; the
 * pull-to-refresh callback registered in initView runs refresh(), whose response goes through
 * onRefreshListDataComplete. loadMore pages with pageIndex, and onDragLoadMoreDataComplete steps
 * the page back on failure.
 */
package com.calbedor.plugin.koubei.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.advertlib.common.sdk.model.AdvertInfoStreamModel;
import com.calbedor.advertsdk.common.adapter.AdvertVisFuncAdapter;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.drawer.AHMainDrawer;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.commonlib.view.selectwindow.AHSelectWindow;
import com.calbedor.commonlib.view.tabbar.AHBaseSlidingTabBar;
import com.calbedor.commonlib.view.tabbar.AHSlidingTabBar;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.view.popupwindow.AHPopupWindow;
import com.calbedor.mainlib.business.view.scrolllayout.BaseScrollFragment;
import com.calbedor.mainlib.business.view.scrolllayout.ScrollableLayout;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.FontsUtil;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.util.UriUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.cache.AHCache;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiDetailMainActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSubActivity;
import com.calbedor.plugin.koubei.adapter.KoubeiPopupListAdapter;
import com.calbedor.plugin.koubei.adapter.KoubeiSeriesSpecAdapter;
import com.calbedor.plugin.koubei.adapter.LabelAdapter;
import com.calbedor.plugin.koubei.advert.adapter.KListAdvertSDKAdapter;
import com.calbedor.plugin.koubei.bean.AkIndexRankingItemEntity;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiScoreRankingItemEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecListEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSpecEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSpecGroupAdapterEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSpecGroupEntity;
import com.calbedor.plugin.koubei.bean.KoubeiStructuredEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSummaryEntity;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.core.interactor.SmallVideoListRepository;
import com.calbedor.plugin.koubei.servant.KoubeiSeriesSpecServant;
import com.calbedor.plugin.koubei.util.CustomTypefaceSpan;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.SummaryTimeRecorder;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.videocard.listener.MutePlayOnScrollListener;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.plugin.koubei.view.FlowLayout;
import com.calbedor.plugin.koubei.view.ProgressContrastView;
import com.calbedor.plugin.koubei.view.SimpleRatingBar;
import com.calbedor.plugin.koubei.view.SortBottomSheetDialog;
import com.calbedor.plugin.koubei.view.TagFlowLayout;
import com.calbedor.plugin.koubei.view.TagView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class KinsideSeriesSpecFragment extends BaseScrollFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		AHMainDrawer.IMainDrawerListener,
		AHBaseSlidingTabBar.OnItemClickListener, AbsListView.OnScrollListener {
	/**
	 * Page size sent with every list request, both for the first page (loadData, refresh) and for
	 * later pages (loadMore).
	 */
	public static final int PAGE_SIZE = 20;
	private View mainView;

	public static final String KOUBEI_FROM_KEY = "koubeifromkey";// 数据来源
	public static final int KOUBEI_FROM_OVERVIEW_SERIES = 1;
	public static final int KOUBEI_FROM_OVERVIEW_SPEC = 2;
	public static final int KOUBEI_FROM_KOUBEI_DETAIL = 3;
	public static final int KOUBEI_FROM_AR = 7;
	/**
	 * Argument keys read in onCreate. Each value is read with getString and parsed to an int, so a
	 * value stored as an int extra reads as null and falls back to the default.
	 */
	public static final String SEMANTICID = "summarykey";
	public static final String SPECID = "specid";
	public static final String SERIESID = "seriesid";
	public static final String CATEGORYID = "categoryid";
	public static final int PUBLISH_KOUBEI_LOGIN_REQUESTCODE = 1001;// 跳转到口碑发布页之前 需要先检查是否登录
	/**
	 * Request code for the publish screen. When it returns, onActivityResult refreshes the publish
	 * guide whatever the result code.
	 */
	public static final int KOUBEI_INDISE_LIST_REQUESTCODE = 1002;

	/**
	 * Passed to TagFlowLayout.setMaxSelectCount in initView; onTagClick also keeps selectedList to
	 * a single entry.
	 */
	private final int MAX_CHOICE_ITEM = 1;

	private AHSlidingTabBar mAHSlidingTabBar;
	private View mHeadView = null;
	private AHSelectWindow mAhPopup = null;
	private ListView mAhPopupList;
	private TagFlowLayout mTagFlowLayout;
	private LabelAdapter labelAdapter;
	/**
	 * Category id sent with list requests, 0 until an argument or a tab sets it.
	 * loadDataByCategoryId, resetCategoryData and onRefreshListDataComplete rewrite it, and
	 * autoSelectCategory uses it to pick the initial tab.
	 */
	private int mCategoryId = 0;
	/**
	 * Semantic label id sent as the request's summaryType. -1 means none selected. 0 is set when
	 * the category has no label at the tapped position or the label key is empty. Any positive
	 * value hides the sort bar and makes refresh() show the adapter without adverts.
	 */
	private int mLabelId = -1;
	private int mFrom;
	/**
	 * Last accepted response. It starts as an empty entity so that header and tag code have an
	 * object before the first load. loadData replaces it on every response, refresh() only after
	 * an error-layout or sort refresh, and onRefreshListDataComplete after a spec change.
	 */
	private KoubeiSeriesSpecResultEntity mainResult = new KoubeiSeriesSpecResultEntity();
	private AHRefreshableListView mListviewKoubei;
	private KoubeiSeriesSpecAdapter mAdapter;
	private AdvertVisFuncAdapter mAdVisibleAdapter;
	private AdvertInfoStreamModel mInfoStreamModel;
	/**
	 * Rows shown by loadData. They are cleared before each loadData request and filled from the
	 * response; refresh paths hand their list straight to the adapter.
	 */
	private ArrayList<KoubeiSeriesSpecListEntity> mKoubeiList = new ArrayList<KoubeiSeriesSpecListEntity>();
	/**
	 * -1 until a spec is picked in the selector. A value above 0 switches the header to the
	 * AK-index and ranking panels, and 2 selects separate analytics labels.
	 */
	private int specYear = -1;
	private int specId = 0;
	private int seriesId = 0;
	private String seriesName = "";
	private String specName = "";
	private int brandId = 0;
	/**
	 * 1-based page number. refresh() resets it to 1, loadMore increments it before requesting, and
	 * the failure paths decrement it again.
	 */
	private int pageIndex = 1;
	private int mOrder = 0;// 口碑排序方式：0：推荐排序 1：最新发表 2：追加优先
	private KoubeiPopupListAdapter mPopupAdapter;
	/**
	 * Flat list built by getGroupAdapterEntity for the spec selector, with group title rows mixed
	 * among spec rows.
	 */
	private ArrayList<KoubeiSpecGroupAdapterEntity> mPopupSpecList;
	private ScrollableLayout mLayout;
	private LinearLayout mHeadViewTitle;
	private View mHeadTitleBottomLine;
	private LinearLayout mLayoutTitleCenter;
	private LinearLayout mLayoutRankingContainer;
	private ImageView mWhiteArrow4RankingContainer;
	private RelativeLayout mSortLayout;
	private TextView mTxTotalCount;
	private TextView mTxSort;
	private CustomImageView mPromotionBanner;
	private RelativeLayout mLayoutChangeSpec;
	private TextView mSpecNameTitle;
	private LinearLayout mSmallVideoContainerLayout;
	private RelativeLayout mSmallVideoTitleLayout;
	private RelativeLayout mSmallVideoRootLayout;
	private TextView mVideoCountTv;
	private TextView mVideoMoreTv;
	private ImageView mIimgscore;
	private RelativeLayout rl_score_container;
	private TextView mTxtnumber;
	private TextView mTxtAKIndex;
	private TextView mTxtscore;
	private ImageView mImgrank;
	private RelativeLayout rl_rank_container;
	private TextView mTxtseriesnumber;
	private TextView mTxtrank;
	private ImageView mImgNewFunction;
	private ImageView mPublishView;
	private View mPublishContainer;
	private RelativeLayout rl_akindex_container;
	private TextView mOilConsumption;
	private TextView mOilConsumptionUnit;
	private TextView mElectricConsumption;
	private TextView mElectricConsumptionUnit;
	private RelativeLayout rl_oil_consumption_container,
			rl_electric_consumption_container;

	protected boolean menuVisible = false;
	private int userId = 0;

	/**
	 * Set from the spec-change result in onActivityResult. onRefreshListDataComplete then rebuilds
	 * the categories from the new response and clears it.
	 */
	private Boolean IsSeriesSpecChange = false;
	/**
	 * Index into mainResult's structured list for the current category. Header, label and summary
	 * lookups all use it, and it moves together with mLastCheckedPosition.
	 */
	private int mCategoryIndex = 0;

	private List<ChooseEntity> mCategoryList;
	/**
	 * Labels shown as checked in the chip layout. Every path shown clears it before adding, so it
	 * holds at most one entry.
	 */
	private List<KoubeiSummaryEntity> selectedList = new ArrayList<KoubeiSummaryEntity>();
	/**
	 * Currently selected tab index. loadDataByCategoryId ignores a tap on this tab, and after a
	 * spec change onRefreshListDataComplete reselects it when the new tab count still covers it.
	 */
	private int mLastCheckedPosition = 0;
	/**
	 * Marks a refresh started from the error layout or the sort dialog. The pull callback checks
	 * the network for it, and refresh() replaces mainResult only while it is set, then clears it.
	 */
	private boolean mClickErrorLayout = false;
	private boolean isSpecYearParam = false; // 车型年参数
	private SortBottomSheetDialog mSortDialog = null;
	/**
	 * Whether the latest refresh or load-more was started by the user, as reported by the list
	 * callbacks.
	 */
	private boolean mIsUserManual = true;

	/**
	 * Page time recorder. Every refresh and load-more pauses and resumes it, and it also follows
	 * onResume, onPause and setUserVisibleHint.
	 */
	private SummaryTimeRecorder mPageTimeRecorder = new SummaryTimeRecorder(
			"9", this);

	/**
	 * Holds the servant of the latest list request. getSeriesSpecKoubeiList replaces it on each
	 * call, and onDestroy releases whichever one is held then.
	 */
	private KoubeiSeriesSpecServant mSeriesSpecServant;
	private String seriesNameTitle = "";

	private SmallVideoListRepository repository;
	/**
	 * 列表视频静音自动播放的滚动监听
	 */
	private MutePlayOnScrollListener muteListener = new MutePlayOnScrollListener();
	private Typeface mCondensedBoldFont;
	/**
	 * Last value from setUserVisibleHint; onRefresh reloads the list only while it is true.
	 */
	private boolean mIsVisibleToUser;

	public KinsideSeriesSpecFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = UmsAnalytics.getUserId();
		Bundle mBundle = this.getArguments();
		// 口碑来源处理
		if (mBundle != null) {
			// A null or empty argument gives the default; anything else goes through
			// StringUtil.getInt with default 0. The label differs from the other ids: an absent
			// label stays -1 (none selected), while a present but unparsable one becomes 0.
			String fromString = mBundle.getString(KOUBEI_FROM_KEY);
			mFrom = TextUtils.isEmpty(fromString) ? 0 : StringUtil
					.getInt(fromString, 0);
			String getSeriesId = mBundle.getString(SERIESID);
			seriesId = TextUtils.isEmpty(getSeriesId) ? 0 : StringUtil.getInt(
					getSeriesId, 0);
			String getSpecId = mBundle.getString(SPECID);
			specId = TextUtils.isEmpty(getSpecId) ? 0 : StringUtil.getInt(
					getSpecId, 0);
			String categoryIdStr = mBundle.getString(CATEGORYID);
			mCategoryId = TextUtils.isEmpty(categoryIdStr) ? 0 : StringUtil
					.getInt(categoryIdStr, 0);
			String labelIdStr = mBundle.getString(SEMANTICID);
			mLabelId = TextUtils.isEmpty(labelIdStr) ? -1 : StringUtil.getInt(
					labelIdStr, 0);
		}
		mPageTimeRecorder.setSpecId(specId);
		mCondensedBoldFont = FontsUtil.getCondensedBoldFont();
	}

	public void onSkinChangedFragment() {
	}

	public void fillStaticUIData() {

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must bind the views before loadData, loadSmallVideoData and loadAdvert start
		// requests, because their callbacks write into those views.
		this.mainView = inflater.inflate(R.layout.k_inside_series_fragment,
				null);
		this.initView();
		this.loadData();
		this.loadSmallVideoData();
		this.loadAdvert();
		return this.mainView;
	}

	protected AHErrorLayout getErrorLayout() {
		return mErrorLayout;
	}

	private void initView() {
		// 绑定布局
		mErrorLayout = (AHErrorLayout) this.mainView
				.findViewById(R.id.errorLayout);
		// The error layout starts visible with type 4. Tapping it sets mClickErrorLayout, so the
		// next pull callback checks the network before requesting.
		mErrorLayout.setNoDataContent(getResources().getText(
				R.string.koubei_notkoubei).toString());
		mErrorLayout.setVisibility(View.VISIBLE);
		mErrorLayout.setErrorType(4);

		// 点击刷新空页面
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 请求列表init
				mClickErrorLayout = true;// 页面刷新点击数据请求
				refreshListView();
			}
		});

		mListviewKoubei = (AHRefreshableListView) mainView
				.findViewById(R.id.listview_koubeis);
		mListviewKoubei.setBackgroundColor(0);

		// 添加listview头标签
		mHeadView = LayoutInflater.from(getActivity()).inflate(
				R.layout.koubei_series_list_head, null, false);
		mTagFlowLayout = (TagFlowLayout) mHeadView
				.findViewById(R.id.koubei_label_layout);
		/* 标签个数 */
		mTagFlowLayout.setMaxSelectCount(MAX_CHOICE_ITEM);
		/* 标签容器事件监听 */
		mTagFlowLayout.setOnTagClickListener(mLabelBtnListener);
		/* 适配器 */
		labelAdapter = new LabelAdapter(getActivity());
		mTagFlowLayout.setAdapter(labelAdapter);
		((ListView) mListviewKoubei.getListView()).setClipToPadding(false);
		// The header holding the panels, chips, video strip and sort bar is added before the
		// adapter is set. onItemClick treats positions of 0 and below as non-rows.
		mListviewKoubei.addHeaderView(mHeadView);
		mAdapter = new KoubeiSeriesSpecAdapter(getActivity(), userId);
		// specId 0 means a whole-series list. The adapter is told its mode here, and again after a
		// spec change.
		if (specId > 0) {
			mAdapter.setSeriesList(false);
		} else {
			mAdapter.setSeriesList(true);
		}

		// Adapter chain: the review adapter is wrapped by the advert SDK adapter, which is wrapped
		// by the visibility adapter that the list shows. mInfoStreamModel gets both outer adapters
		// so that loaded adverts reach the list. refresh() swaps in the bare review adapter while
		// a label is selected.
		KListAdvertSDKAdapter infoStremSDKAdapter = new KListAdvertSDKAdapter(
				mAdapter, getActivity());
		mAdVisibleAdapter = new AdvertVisFuncAdapter(infoStremSDKAdapter);
		mAdVisibleAdapter.setVisibleStatisticsTag("口碑列表");

		mInfoStreamModel = new AdvertInfoStreamModel(infoStremSDKAdapter,
				mAdVisibleAdapter);

		mListviewKoubei.setAdapter(mAdVisibleAdapter);
		mListviewKoubei.setOnItemClickListener(this);
		mListviewKoubei.setOnScrollListener(this);
		mListviewKoubei
				.setPullToRefreshCallback(new RefreshableView.PullToRefreshCallback() {
					@Override
					public boolean onPullToRefresh(boolean userManual) {
						// Restarting the time recorder starts a new measured span for each pull
						// refresh. After an error-layout tap with no network, the error layout
						// switches to type 1 and no request is sent; every other case goes to
						// refresh().
						mIsUserManual = userManual;
						mPageTimeRecorder.onPause();
						mPageTimeRecorder.onResume();
						if (mClickErrorLayout) {
							if (!NetUtil.CheckNetState()) {
								mErrorLayout
										.setErrorType(1);
								mClickErrorLayout = false;
							} else {
								refresh();
							}
						} else {
							refresh();
						}
						return true;
					}
				});

		mListviewKoubei
				.setLoadMoreCallback(new RefreshableView.LoadMoreCallback() {
					@Override
					public boolean onLoadMore(boolean userManual) {
						mIsUserManual = userManual;
						mPageTimeRecorder.onPause();
						mPageTimeRecorder.onResume();
						loadMore();
						return true;
					}
				});

		mAHSlidingTabBar = (AHSlidingTabBar) this.mainView
				.findViewById(R.id.filter_AHSlidingTabBar);
		mAHSlidingTabBar.setIndicatorVisible(false);
		mAHSlidingTabBar.setStyle(2);
		mIimgscore = (ImageView) mHeadView.findViewById(R.id.imgscore);
		mTxtnumber = (TextView) mHeadView.findViewById(R.id.txtnumber);
		rl_akindex_container = (RelativeLayout) mHeadView
				.findViewById(R.id.rl_akindex_container);
		rl_score_container = (RelativeLayout) mHeadView
				.findViewById(R.id.rl_score_container);
		rl_rank_container = (RelativeLayout) mHeadView
				.findViewById(R.id.rl_rank_container);
		rl_oil_consumption_container = (RelativeLayout) mHeadView
				.findViewById(R.id.rl_oil_consumption_container);
		rl_electric_consumption_container = (RelativeLayout) mHeadView
				.findViewById(R.id.rl_electric_consumption_container);
		mOilConsumption = (TextView) mHeadView.findViewById(R.id.txt_oil);
		mOilConsumptionUnit = (TextView) mHeadView
				.findViewById(R.id.txt_oil_unit);
		mElectricConsumption = (TextView) mHeadView
				.findViewById(R.id.txt_electric);
		mElectricConsumptionUnit = (TextView) mHeadView
				.findViewById(R.id.txt_electric_unit);

		mTxtAKIndex = (TextView) mHeadView.findViewById(R.id.txtakindex);
		mTxtscore = (TextView) mHeadView.findViewById(R.id.txtscore);
		mImgrank = (ImageView) mHeadView.findViewById(R.id.imgrank);
		mTxtseriesnumber = (TextView) mHeadView
				.findViewById(R.id.txtseriesnumber);
		mTxtrank = (TextView) mHeadView.findViewById(R.id.txtrank);
		mHeadViewTitle = (LinearLayout) mHeadView
				.findViewById(R.id.koubei_head_layout_title);
		mHeadTitleBottomLine = mHeadView.findViewById(R.id.line3);
		mLayoutRankingContainer = (LinearLayout) mHeadView
				.findViewById(R.id.layout_ranking_container);
		mWhiteArrow4RankingContainer = (ImageView) mHeadView
				.findViewById(R.id.img_white_arrow);
		mSortLayout = (RelativeLayout) mHeadView.findViewById(R.id.sort_layout);
		mTxTotalCount = (TextView) mHeadView.findViewById(R.id.tv_total_count);
		mTxSort = (TextView) mHeadView.findViewById(R.id.tv_sort);
		mPromotionBanner = (CustomImageView) mHeadView
				.findViewById(R.id.koubei_list_head_promotion_banner);
		mLayoutChangeSpec = (RelativeLayout) mHeadView
				.findViewById(R.id.layout_change_spec);
		// The spec switcher is shown when the page was opened from the series overview or without
		// a spec id; otherwise it keeps its layout default.
		if (mFrom == KOUBEI_FROM_OVERVIEW_SERIES || specId == 0) {
			mLayoutChangeSpec.setVisibility(View.VISIBLE);
		}
		mSpecNameTitle = (TextView) mHeadView.findViewById(R.id.tv_change_spec);
		mSmallVideoRootLayout = (RelativeLayout) mHeadView
				.findViewById(R.id.rl_small_video_root);
		mSmallVideoTitleLayout = (RelativeLayout) mHeadView
				.findViewById(R.id.rl_small_video_title);
		mSmallVideoContainerLayout = (LinearLayout) mHeadView
				.findViewById(R.id.rl_small_video_container);
		mVideoCountTv = (TextView) mHeadView.findViewById(R.id.tv_video_count);
		mVideoMoreTv = (TextView) mHeadView.findViewById(R.id.tv_more_video);
		mVideoMoreTv.setOnClickListener(this);
		mLayoutChangeSpec.setOnClickListener(this);
		mTxSort.setOnClickListener(this);

		initClubFloatView(mainView);
	}

	private void initClubFloatView(View rootView) {
		mPublishContainer = rootView
				.findViewById(R.id.layout_club_publish_container);
		mPublishView = (ImageView) rootView
				.findViewById(R.id.club_series_fragment_publish);// 口碑发布入口

		mImgNewFunction = (ImageView) rootView
				.findViewById(R.id.img_new_function);// 新手引导蒙层

		updatePublishGuideView(mImgNewFunction);
		// The publish container's margins are zeroed in code, which overrides any margins set in
		// its layout.
		RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) mPublishContainer.getLayoutParams();
		rll.setMargins(0, 0, 0, 0);

		mPublishView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button acts only while its container is not fully faded out. If the user is
				// not logged in, login opens with PUBLISH_KOUBEI_LOGIN_REQUESTCODE so that
				// onActivityResult can resume. If logged in without phone auth, phone binding
				// opens and the click stops there; otherwise the publish picker opens.
				if (mPublishContainer.getAlpha() != 0) {
					if (!UserHelper.isLogin()) {
						SchemaInvokeUtil.launchLoginAndRegistPlugin(
								KinsideSeriesSpecFragment.this,
								PUBLISH_KOUBEI_LOGIN_REQUESTCODE);
					} else {
						if (!UserHelper.getPhoneAuth()) {
							UserHelper.invokeBindPhone();
							return;
						} else {
							PvAnalyticsUtil.addCarReputationPublishClickEvent(
									seriesId, specId);
							// from is 3 for a spec list and 2 for a series list, each with its
							// matching channel id. onActivityResult makes the same choice after
							// login.
							int from = specId > 0 ? 3 : 2;
							String channelid = specId > 0 ? Constant.SPEC_LIST_PUBLISH_CHANNELID
									: Constant.SERIES_LIST_PUBLISH_CHANNELID;
							SchemaInvokeUtil.invokeKoubeiPublishSelect(
									KinsideSeriesSpecFragment.this,
									KOUBEI_INDISE_LIST_REQUESTCODE, from,
									brandId, seriesId, specId, seriesName,
									specName, channelid);
						}
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Three results are handled. A successful login resumes publishing. RESULT_OK with request
		// code 1105 carries the chosen spec. The publish request code refreshes the guide whatever
		// the result.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == PUBLISH_KOUBEI_LOGIN_REQUESTCODE) {
			// 点击发布口碑-登录页回调
			if (UserHelper.isLogin()) {
				int from = specId > 0 ? 3 : 2;
				String channelid = specId > 0 ? Constant.SPEC_LIST_PUBLISH_CHANNELID
						: Constant.SERIES_LIST_PUBLISH_CHANNELID;
				SchemaInvokeUtil.invokeKoubeiPublishSelect(this,
						KOUBEI_INDISE_LIST_REQUESTCODE, from, brandId,
						seriesId, specId, seriesName, specName, channelid);
			}
		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == 1105) {
			// 车系切换车型
			setRankingViewVisiable(false);
			// Picking a spec clears the label, closes the ranking panel and scrolls to the top.
			// The returned entity sets specId, specName and specYear, and a specId of 0 puts the
			// adapter back in series mode before the refresh. With null data, only the analytics
			// event below is posted.
			mLabelId = -1;
			mListviewKoubei.setSelection(0); // 切换车系车型请求更新时滚动到顶部
			if (data != null) {
				KoubeiSpecGroupAdapterEntity specEntity = (KoubeiSpecGroupAdapterEntity) data
						.getSerializableExtra("spec_entity");
				seriesNameTitle = data.getStringExtra("series_name_title");
				specId = specEntity.getSpecid();
				specName = specEntity.getSpecname();
				specYear = specEntity.getSpecyear();
				IsSeriesSpecChange = data.getBooleanExtra(
						"seriesspec_change", false);
				isSpecYearParam = data.getBooleanExtra("is_specyear", false);
				// 车系切换车型请求更新
				setHeadSpecTitle(seriesNameTitle);
				if (mAdapter != null) {
					if (specId > 0) {
						mAdapter.setSeriesList(false);
					} else {
						mAdapter.setSeriesList(true);
					}
				}
				refreshListView();
			}

			PvAnalyticsUtil.addChangeSpecEventForClick(seriesId, specId,
					specYear);
		} else if (requestCode == KOUBEI_INDISE_LIST_REQUESTCODE) {
			// 发布口碑返回后更新新手引导
			updatePublishGuideView(mImgNewFunction);
		}
	}

	/**
	 * A showing sort dialog is dismissed and rebuilt for the new configuration. tmpIndex survives,
	 * so the rebuilt dialog checks the same order. A hidden dialog is simply dropped and is
	 * rebuilt on the next sort tap.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mSortDialog != null) {
			if(mSortDialog.isShowing()){
			mSortDialog.dismiss();
			mSortDialog = null;
			showSortBottomDialog();
		} else{
                mSortDialog = null;
            }
        }
	}

	// 根据是否显示过新手引导蒙层 来更新显示
	private void updatePublishGuideView(ImageView guideView) {
		if (KoubeiSpHelper.getShowPublishGuide()) {
			guideView.setVisibility(View.GONE);
		} else {
			guideView.setVisibility(View.GONE);
		}
	}

	/**
	 * Programmatic refresh used by every filter change. Pull refresh is switched on only around
	 * startRefreshing and off again afterwards, so the user cannot start it by pulling.
	 */
	private void refreshListView() {
		mListviewKoubei.setPullRefreshEnabled(true);
		mListviewKoubei.startRefreshing(true);
		mListviewKoubei.setPullRefreshEnabled(false);
	}

	/**
	 * state true fades a fully opaque view out; false makes the view visible and fades it in from
	 * fully transparent. Because only the exact alphas 1 and 0 are checked, nothing starts while a
	 * fade is in progress or while mCurrentY is 0.
	 */
	private void handlerFloatAnimation(View v, boolean state) {
		if (mCurrentY == 0 || v == null) {
			return;
		}
		if (state) {
			if (v.getAlpha() == 1) {
				handlerInOutAnimation(getContext(), v, 1f, 0f);
			}
		} else {
			v.setVisibility(View.VISIBLE);
			if (v.getAlpha() == 0) {
				handlerInOutAnimation(getContext(), v, 0f, 1f);
			}
		}
	}

	/**
	 * A 500 ms alpha animation, skipped when no part of the view is on screen.
	 */
	private void handlerInOutAnimation(Context context, View v, float from,
			float to) {
		if (v == null || !viewIsVisible(context, v)) {
			return;
		}
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", from, to);
		animator.setDuration(500);
		animator.start();
	}

	/**
	 * getLocalVisibleRect returns false when the view is clipped entirely. It overwrites the
	 * screen-size rectangle passed in with the visible part.
	 */
	private boolean viewIsVisible(Context context, View view) {
		Rect r = new Rect(0, 0, ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		return view.getLocalVisibleRect(r);
	}

	/**
	 * Scroll bookkeeping. listViewItemHeights caches row heights by adapter position as getScrollY
	 * encounters them.
	 */
	private int mCurrentY;
	private int mScrollY;
	private boolean isSticked = false;
	private Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<Integer, Integer>();

	/**
	 * Scroll callbacks from the ScrollableLayout keep the publish container visible. The log line
	 * reads mLayout, so setScrollableLayout must run before scrolling starts.
	 */
	public void onScroll(int currentY, int maxY) {
		LogUtil.d("zq", "onScroll===mCurrentY==" + mCurrentY + ";mLayout.isSticked()==" + mLayout.isSticked() + "mScrollY==" + mScrollY);
		if (mPublishContainer != null)
			mPublishContainer.setVisibility(View.VISIBLE);
	}

	public void OnScrollDirection(boolean isDirectionUp) {
		if (mPublishContainer != null)
			mPublishContainer.setVisibility(View.VISIBLE);
	}

	// 获取listview滚动距离
	private int getScrollY(AbsListView listView) {
		// Estimates the scroll offset as the hidden part of the top row plus the cached heights of
		// the rows above it; rows never measured add nothing. Example: first visible position 2
		// with top -30, and cached heights 100 and 80 for rows 0 and 1, gives 30 + 100 + 80 = 210.
		// Returns -1 when the list has no children.
		View c = listView.getChildAt(0); // 顶部可见的列表元素
		if (c == null) {
			return -1;
		}
		int scrollY = -c.getTop();
		listViewItemHeights.put(listView.getFirstVisiblePosition(),
				c.getHeight());
		for (int i = 0; i < listView.getFirstVisiblePosition(); i++) {
			if (listViewItemHeights.get(i) != null)
				scrollY += listViewItemHeights.get(i); // 累加首个可见项之前各项的高度
		}
		return scrollY;
	}

	@Override
	public void setScrollableLayout(ScrollableLayout layout) {
		super.setScrollableLayout(layout);
		mLayout = layout;
	}

	/**
	 * Most values come from mResult, but the power type, structured list and category hide flag
	 * come from mainResult, and the two can differ during a plain refresh. Any exception stops the
	 * rest of the header update and is only printed.
	 */
	private void setHeadViewData(final KoubeiSeriesSpecResultEntity mResult) {
		try {
			// AK指数和口碑打分等头部项
			if (isSpecYearParam) {
				// A spec-year list hides the header title. Otherwise the title and ranking panel
				// hide when the current category is flagged hidden, or when the average, AK index,
				// rank, oil consumption and consumption count are all zero.
				mHeadViewTitle.setVisibility(View.GONE);
				mHeadTitleBottomLine.setVisibility(View.GONE);
			} else if (((mainResult.getStructuredlist().size() > mCategoryIndex && mainResult
					.getStructuredlist().get(mCategoryIndex).getIsHide() == 1)
					|| (0 == StringUtil.getFloat(mResult.getAverage(), 0f)
							&& mResult.getAkIndex() == 0
							&& mResult.getLevelrank() == 0
							&& Float.valueOf(mResult.getOilconsumption()) == 0 && mResult
							.getConsumptionnum() == 0))) {
				mHeadViewTitle.setVisibility(View.GONE);
				mHeadTitleBottomLine.setVisibility(View.GONE);
				mLayoutRankingContainer.setVisibility(View.GONE);
			} else {
				mHeadViewTitle.setVisibility(View.VISIBLE);
				mHeadTitleBottomLine.setVisibility(View.GONE);
			}

			// A numeric value gets the 26sp span over its whole text, and the no-data text is
			// styled the same way.
			if (mResult.getAkIndex() > 0) {
				String akIndexStr = mResult.getAkIndex() + "";
				SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
						akIndexStr, 0, akIndexStr.length(), 26);
				mTxtAKIndex.setText(spannableString);
			} else {
				String noDataStr = getResources().getString(R.string.no_data);
				SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
						noDataStr, 0, noDataStr.length(), 26);
				mTxtAKIndex.setText(spannableString);
			}

			// 车系的口碑平均分
			if (StringUtil.getFloat("" + mResult.getAverage(), 0f) > 0f) {
				// The unit suffix stays out of the large span: for the text 4.5 followed by the
				// one-character unit, end is length - 1, so only the digits get 26sp and the bold
				// font.
				String scoreHead = mResult.getAverage() + "分";
				SpannableStringBuilder spannableScore = getCustomSpannableStringBuilder(
						scoreHead, 0, scoreHead.length() - 1, 26);
				mTxtscore.setText(spannableScore);
				mTxtnumber.setText(mResult.getAveragenum()
						+ getResources().getText(
								R.string.koubei_number_participation).toString());
			} else {
				String noDataStr = getResources().getString(R.string.no_data);
				SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
						noDataStr, 0, noDataStr.length(), 26);
				mTxtscore.setText(spannableString);
				mTxtnumber.setText(R.string.koubei_notscore);
			}

			// Each tap toggles the score panel; the analytics event fires only on series lists.
			rl_score_container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showScoreRankingList(mResult,rl_score_container.getId());
					if (specId == 0) {
						PvAnalyticsUtil.addScoreNumEventForClick(seriesId);
					}
				}
			});
			// A rank tap opens the ranking list only on series lists; on spec lists the click does
			// nothing.
			rl_rank_container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (specId == 0) {
						SchemaInvokeUtil.invokeKoubeiRankList(getActivity(),
								mResult.getLevelid(),mResult.getSeriesId()+"", "2",
								mCategoryId+""); // 表示 排名入口
						PvAnalyticsUtil.addRankingNumEventForClick(seriesId);
					}
				}
			});
			// 车系或车型年：显示AK指数和排名；车型：显示油耗、电耗
			if ((mResult.getSeriesId() > 0 && mResult.getSpecId() == 0)
					|| specYear > 0) {
				// Series-level and spec-year lists show the AK index and rank, while a single spec
				// shows consumption instead. showAKRankingList toggles, so this call opens the AK
				// panel, or closes it if it is already open with the AK tag.
				rl_akindex_container.setVisibility(View.VISIBLE);
				rl_rank_container.setVisibility(View.VISIBLE);
				rl_oil_consumption_container.setVisibility(View.GONE);
				rl_electric_consumption_container.setVisibility(View.GONE);
				showAKRankingList(mResult, rl_akindex_container.getId());
				rl_akindex_container
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showAKRankingList(mResult, rl_akindex_container.getId());
								PvAnalyticsUtil.addAKNumEventForClick(seriesId);
							}
						});
				// 车系排名
				String rankingQSStr = mResult.getLevelrank() + "名";
				SpannableStringBuilder spannableScoreRankingQS = getCustomSpannableStringBuilder(
						rankingQSStr, 0, rankingQSStr.length() - 1, 26);
				if (mResult.getLevelrank() > 0) {
					mTxtrank.setText(spannableScoreRankingQS);
					mTxtseriesnumber.setText(mResult.getLevelseriescount()
							+ getResources()
									.getText(R.string.koubei_individual)
									.toString() + mResult.getlevelname());
				} else {
					String noDataStr = getResources().getString(
							R.string.no_data);
					SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
							noDataStr, 0, noDataStr.length(), 26);
					mTxtrank.setText(spannableString);
					mTxtseriesnumber.setText(R.string.koubei_notrank);
				}
			} else {
				// 油、电消耗数
				rl_akindex_container.setVisibility(View.GONE);
				// The consumption panels follow the power type. Oil and hybrid show oil; electric
				// shows electric; plug-in hybrid and extended range show both. Any other type
				// leaves both panels as they were.
				rl_rank_container.setVisibility(View.GONE);
				if (mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.OIL
						.value()||mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
					rl_oil_consumption_container.setVisibility(View.VISIBLE);
					rl_electric_consumption_container.setVisibility(View.GONE);
					if (Float.valueOf(mResult.getOilconsumption()) > 0f) {
						String oil = "" + mResult.getOilconsumption();
						SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
								oil, 0, oil.length(), 26);
						mOilConsumption.setText(spannableString);
						mOilConsumptionUnit.setText(R.string.koubei_oilconsumption);
					} else {
						String noDataStr = getResources().getString(
								R.string.no_data);
						SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
								noDataStr, 0, noDataStr.length(), 26);
						mOilConsumption.setText(spannableString);
						mOilConsumptionUnit.setText(R.string.koubei_notoilconsumption);
					}
				} else if (mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.ELECTRIC
						.value()) {
					rl_oil_consumption_container.setVisibility(View.GONE);
					rl_electric_consumption_container.setVisibility(View.VISIBLE);
					if (Float.valueOf(mResult.getElectricconsumption()) > 0f) {
						String eletric = "" + mResult.getElectricconsumption();
						SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
								eletric, 0, eletric.length(), 26);
						mElectricConsumption.setText(spannableString);
						mElectricConsumptionUnit.setText(R.string.koubei_batteryconsumption);
					} else {
						String noDataStr = getResources().getString(
								R.string.no_data);
						SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
								noDataStr, 0, noDataStr.length(), 26);
						mElectricConsumption.setText(spannableString);
						mElectricConsumptionUnit.setText(R.string.koubei_notbatteryconsumption);
					}
				}else if(mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
						|| mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
					rl_oil_consumption_container.setVisibility(View.VISIBLE);
					rl_electric_consumption_container.setVisibility(View.VISIBLE);
					if (Float.valueOf(mResult.getOilconsumption()) > 0f) {
						String oil = "" + mResult.getOilconsumption();
						SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
								oil, 0, oil.length(), 26);
						mOilConsumption.setText(spannableString);
						mOilConsumptionUnit.setText(R.string.koubei_oilconsumption);
					} else {
						String noDataStr = getResources().getString(
								R.string.no_data);
						SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
								noDataStr, 0, noDataStr.length(), 26);
						mOilConsumption.setText(spannableString);
						mOilConsumptionUnit.setText(R.string.koubei_notoilconsumption);
					}
					if (Float.valueOf(mResult.getElectricconsumption()) > 0f) {
						String eletric = "" + mResult.getElectricconsumption();
						SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
								eletric, 0, eletric.length(), 26);
						mElectricConsumption.setText(spannableString);
						mElectricConsumptionUnit.setText(R.string.koubei_batteryconsumption);
					} else {
						String noDataStr = getResources().getString(
								R.string.no_data);
						SpannableStringBuilder spannableString = getCustomSpannableStringBuilder(
								noDataStr, 0, noDataStr.length(), 26);
						mElectricConsumption.setText(spannableString);
						mElectricConsumptionUnit.setText(R.string.koubei_notbatteryconsumption);
					}
				}
			}
			// Labels, total count and banner are updated last, and an exception earlier in the
			// method skips them.
			initSummaryLabelList(mCategoryIndex);
			mTxTotalCount.setText(mResult.getTotalCountString());
			setPromotionBannerView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Styles [start, end) with customTextSize sp and the condensed bold font, and everything from
	 * end to the end of the text at 12sp. Example: 8.25 followed by the unit, with start 0 and end
	 * 4, gives large bold digits and a small unit. When end equals the length, the trailing span
	 * is empty.
	 */
	private SpannableStringBuilder getCustomSpannableStringBuilder(
			String string, int start, int end, int customTextSize) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		spannableString.append(string);
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(
				ScreenUtils.sp2px(getActivity(), customTextSize));
		spannableString.setSpan(absoluteSizeSpan, start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(
				new CustomTypefaceSpan(string, mCondensedBoldFont), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(
				ScreenUtils.sp2px(getActivity(), 12f));
		spannableString.setSpan(absoluteSizeSpan2, end, spannableString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 有标签选中时隐藏总量描述、排序和小视频入口，否则显示总量描述和排序
	 */
	private void adjustSortView() {
		// The sort bar's params are rebuilt each time with a BELOW rule on the video strip: 10dp
		// high with a label selected, 30dp without. Selecting a label hides the video strip, but
		// this method does not show it again; setSmallVideoView decides that when videos load.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils
						.dpToPxInt(getActivity(), 30.f));
		rlp.addRule(RelativeLayout.BELOW, R.id.rl_small_video_root);
		if (mLabelId > 0) {
			mTxTotalCount.setVisibility(View.GONE);
			mTxSort.setVisibility(View.GONE);
			rlp.height = ScreenUtils.dpToPxInt(getActivity(), 10f);
			mSortLayout.setLayoutParams(rlp);
			mSmallVideoRootLayout.setVisibility(View.GONE);
		} else {
			mTxTotalCount.setVisibility(View.VISIBLE);
			mTxSort.setVisibility(View.VISIBLE);
			rlp.height = ScreenUtils.dpToPxInt(getActivity(), 30f);
			mSortLayout.setLayoutParams(rlp);
		}
	}

	/**
	 * 设置banner 运营
	 */
	private void setPromotionBannerView() {
		// A missing banner, or one with an id of 0 or less, is hidden. The height comes from the
		// width-to-height proportion: on a 1080px-wide screen with proportion 3, the image size
		// passed is 1080x360.
		final KAppBanner appBanner = mainResult.getAppBanner();
		if (appBanner == null || appBanner.getId() <= 0) {
			mPromotionBanner.setVisibility(View.GONE);
			return;
		}
		int imgWidth = ScreenUtils.getScreenWidth(getActivity());
		mPromotionBanner.setVisibility(View.VISIBLE);
		mPromotionBanner.setAspectRatio(appBanner.getImgWidthHeightProportion());
		mPromotionBanner.setImageUrl(appBanner.getImg_url(), ResUtil
				.getDrawable(getActivity(), "ahlib_logo_default_big"),
				new CustomImageView.AHImageSize(imgWidth, (int) (imgWidth / appBanner.getImgWidthHeightProportion())));
		mPromotionBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String scheme = UriUtil.getScheme(appBanner.getUrl());
				LogUtil.d("AUTOHOME","scheme===="+scheme);
				if (TextUtils.isEmpty(scheme)) {
					return;
				}
				// A scheme starting with http, which includes https, opens the browser; other
				// schemes go to the target-page router, and an empty scheme does nothing.
				if (scheme.startsWith("http")) {
					SchemaInvokeUtil.invokeCommonBrowser(getActivity(), appBanner.getUrl(), "", "");
				} else {
					SchemaInvokeUtil.invokeTargetPage(getActivity(), appBanner.getUrl());
				}
				UmsAnalytics.postEventWithParams("reputation_list_promotion",
						generatePromotionForClick(seriesId));
			}
		});
	}

	/**
	 * 小视频入口
	 */
	private void setSmallVideoView() {
		// The strip depends on the total count. 0 hides it; 1 or 2 shows only the title with the
		// count; 3 or more also shows up to three thumbnails from the returned list. Example: a
		// total of 5 with five entries adds entries 0, 1 and 2.
		if (mainResult.getSmallVideoEntity() == null || getContext() == null)
			mSmallVideoRootLayout.setVisibility(View.GONE);
		else {
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			int viewcount = 3;
			int totalCount = mainResult.getSmallVideoEntity().getTotalcount();
			final List<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> videoEntities = mainResult
					.getSmallVideoEntity().getSmallVideoPlayEntityList();
			if (totalCount == 0)
				mSmallVideoRootLayout.setVisibility(View.GONE);
			else if (totalCount <= 2) {
				mSmallVideoRootLayout.setVisibility(View.VISIBLE);
				mSmallVideoContainerLayout.setVisibility(View.GONE);
				mVideoCountTv
						.setText("用车视频（" + totalCount + "）");
			} else {
				mSmallVideoRootLayout.setVisibility(View.VISIBLE);
				mSmallVideoContainerLayout.setVisibility(View.VISIBLE);
				mVideoCountTv
						.setText("用车视频（" + totalCount + "）");
				// The thumbnails are rebuilt from scratch on each call, so repeated loads do not
				// stack views.
				mSmallVideoContainerLayout.removeAllViews();
				final Gson mGson = new Gson();
				// Thumbnails for indices below viewcount, so at most three items are added.
				for (int i = 0; i < videoEntities.size() && i < viewcount; i++) {
					final SmallVideoGroupIntellListEntity.SmallVideoPlayEntity videoEntity = videoEntities
							.get(i);
					final View videoView = inflater.inflate(
							R.layout.reputation_list_small_video_item,
							mSmallVideoContainerLayout, false);
					final int finalI = i;
					videoView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The cache key is first overwritten with an empty value, then with
							// the JSON of the whole video list. The player opened at finalI
							// therefore reads the full list, not just the three thumbnails shown.
							// The analytics position is 1-based.
							AHCache.writeCache(
									"k_common_small_video_list_cache_key", "",
									3600);
							String json = mGson.toJson(videoEntities);
							LogUtil.d("zq", "videoEntities.size="
									+ videoEntities.size() + ";click-index=" + finalI);
							AHCache.writeCache(
									"k_common_small_video_list_cache_key", json,
									3600);
							SchemaInvokeUtil.invokeSmallVideoList(
									getContext(),
									finalI,
									"k_common_small_video_list_cache_key",
									8);
                            PvAnalyticsUtil.addReputationListSmallVideoEventForClick(videoEntity.data.videoid + "", String.valueOf(finalI + 1));
                        }
                    });
                    CustomImageView img = (CustomImageView) videoView.findViewById(R.id.small_video_list_fra_recycler_item_img);
                    img.setAspectRatio(0.5637584F);
                    TextView playcount = (TextView) videoView.findViewById(R.id.small_video_play_count);
                    TextView qualitylabel = (TextView) videoView.findViewById(R.id.small_video_quality_label);
                    img.setImageUrl(videoEntity.data.imgurl, ResUtil.getDrawable(getActivity(), "ahlib_logo_default_small"));
                    if (!TextUtils.isEmpty(videoEntity.data.playcount)) {
                        playcount.setVisibility(View.VISIBLE);
                        playcount.setText(videoEntity.data.playcount);
                    } else {
                        playcount.setVisibility(View.GONE);
                        playcount.setText(videoEntity.data.playcount);
                    }

					qualitylabel.setVisibility(View.GONE);
					// Width 0 with weight 1 splits the row equally among the thumbnails, each with
					// a 3dp right margin.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.rightMargin = ScreenUtils.dpToPxInt(getActivity(),
							3.0f);
					params.weight = 1;
					videoView.setLayoutParams(params);
					mSmallVideoContainerLayout.addView(videoView);
				}
			}
		}
	}

	public void onItemClick(int position, View view, ViewGroup parentView) {
		loadDataByCategoryId(position);
	}

	/**
	 * A tap on the current tab is ignored. Otherwise the label resets to the new category's first
	 * label (0 when it has none), and the category id is parsed from the tab's sid, or "0" when
	 * the index is out of range. The list then refreshes from the top. A non-numeric sid throws
	 * NumberFormatException.
	 */
	private void loadDataByCategoryId(int index) {
		if (mLastCheckedPosition == index) {
			return;
		}
		mLastCheckedPosition = index;
		mCategoryIndex = index;
		selectedList.clear();
		setDefaultSummaryLabel();
		mCategoryId = Integer.parseInt(mCategoryList.size() > index ? mCategoryList
				.get(index).getSid() : "0");
		setRankingViewVisiable(false);
		mListviewKoubei.setSelection(0);// 切换分类请求更新时滚动到顶部
		refreshListView();
		// The analytics label depends on whether this is a spec or a series page; typeid is the
		// new category id.
		if (mFrom == KOUBEI_FROM_OVERVIEW_SPEC
                || specId > 0) {
			UmsAnalytics.postEventWithParams("reputation_spec_list_nav2",
					generatePVEventForClick(userId, mCategoryId));
		} else {
			UmsAnalytics.postEventWithParams("reputation_series_list_nav2",
					generatePVEventForClick(userId, mCategoryId));
		}
		adjustSortView();
	}
    /**
     * Initial load. It clears the rows and requests page pageIndex with structured data (struct
     * 1). On success it rebuilds the tabs, labels and header; on failure it sends handler message
     * 1.
     */
    public void loadData() {
        mKoubeiList.clear();
        getSeriesSpecKoubeiList(1, seriesId, specId, mCategoryId, pageIndex, PAGE_SIZE,
                mLabelId, specYear, mOrder, new ResponseListener<KoubeiSeriesSpecResultEntity>() {
                    @Override
                    public void onFailure(AHError error, Object tag) {
                        super.onFailure(error,tag);
                        _handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onReceiveData(KoubeiSeriesSpecResultEntity data,
                            EDataFrom dataFrom, Object tag) {
                        // Responses that arrive after the fragment has left its activity are
                        // dropped.
                        if (data == null || getActivity() == null) {
                            return;
                        }
                        mainResult = data;
                        if (mainResult == null) {
                            return;
                        }
                        seriesName = mainResult.getSeriesName();
                        specName = mainResult.getSpecName();
                        brandId = mainResult.getBrandId();
                        // On a spec list, the series id is taken from the response, since the
                        // arguments may carry only the spec.
                        if (specId > 0){
                            seriesId = mainResult.getSeriesId();
                        }
                        int dataCount = mainResult.getList().size();
                        if (dataCount == 0) {
                            // An empty result with from 7 (KOUBEI_FROM_AR) and a label selected is
                            // retried once without the label. The retry has mLabelId -1, so a
                            // second empty result goes to message 3 instead of retrying again. The
                            // rest of this callback still runs for the empty response.
                            if (mFrom == 7 && mLabelId > 0){
                                mLabelId = -1;
                                loadData();
                            } else {
                                _handler.sendEmptyMessage(3);
                            }
                        } else {
                            _handler.sendEmptyMessage(5);
                            // Rows are appended to mKoubeiList, which loadData cleared before the
                            // request.
                            mKoubeiList.addAll(mainResult.getList());
                            mAdapter.setList(mKoubeiList);
                            mAdapter.notifyDataSetChanged();
                        }
                        initCategoryList();
                        initCategoryView();

                        // The label matching mLabelId, or else the category's first label, is
                        // preselected before the labels render.
                        if (mainResult.getStructuredlist().size() >= 0) {
                            selectedList.clear();
                            if ((getSummaryList(mCategoryIndex) != null)
                                    && (getSummaryList(mCategoryIndex).size() > 0)) {
                                KoubeiSummaryEntity selectedEntity = getSelectedSummaryEntity();
                                selectedList.add(selectedEntity);
                            }
                            initSummaryLabelList(mCategoryIndex);
                        }
                        if (mainResult.getList().size() == 0) {
                            mPublishContainer.setVisibility(View.VISIBLE);
                        }

                        setHeadViewData(mainResult);
						// Video autoplay is checked after the rows and header are set.
						playFirstScreenVideo();
					}
				});
	}

	/**
	 * Requires the current category to have at least one label, as the caller checks. Returns the
	 * label whose key equals mLabelId as a string, or else the first label. With mLabelId -1 and
	 * keys 3 and 5, it returns the entry with key 3.
	 */
	private KoubeiSummaryEntity getSelectedSummaryEntity() {
		ArrayList<KoubeiSummaryEntity> summaryEntities = this
				.getSummaryList(mCategoryIndex);
		KoubeiSummaryEntity selectedEntity = summaryEntities.get(0);
		for (KoubeiSummaryEntity entity : summaryEntities) {
			if (String.valueOf(mLabelId).equals(entity.getSummaryKey())) {
				selectedEntity = entity;
				break;
			}
		}
		return selectedEntity;
	}

	/**
	 * 广告
	 */
	private void loadAdvert() {
		// The advert request carries the app version, device id, chosen city and GPS location,
		// plus the series id and name. Both are read at call time, so before loadData's response
		// arrives they hold the argument value and an empty name.
		if (mInfoStreamModel != null) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("areaid", "3118,3667");
			requestParams.put("v", AHClientConfig.getInstance()
					.getAhClientVersion());
			requestParams.put("deviceid", DeviceHelper.getIMEI());
			requestParams.put("city", LocationHelper.getInstance()
					.getChoseCityId());
			requestParams.put("lng", LocationHelper.getInstance()
					.getCurrentLongitude());
			requestParams.put("lat", LocationHelper.getInstance()
					.getCurrentLatitude());
			requestParams.put("gps_city", LocationHelper.getInstance()
					.getCurrentCityId(false));
			requestParams.put("islistmodel", "1");
			requestParams.put("wdc", "" + seriesId);
			requestParams.put("wd", seriesName);
			requestParams.put("wdt", "3");
			mInfoStreamModel.loadSDKAdvert(requestParams);
		}
	}

	/**
	 * Maps each structured category to a tab entity holding its id as a string sid, its name and
	 * its label list, in response order. Tab index therefore equals structured-list index.
	 */
	private void initCategoryList() {
		mCategoryList = new ArrayList<ChooseEntity>();
		if (mainResult != null) {
			for (int i = 0; i < mainResult.getStructuredlist().size(); i++) {
				KoubeiStructuredEntity kst = new KoubeiStructuredEntity();
				kst = mainResult.getStructuredlist().get(i);
				ChooseEntity ce = new ChooseEntity();
				ce.setSid(String.valueOf(kst.getId()));
				ce.setName(kst.getName());
				ce.setSummaryList(kst.getSummaryList());
				mCategoryList.add(ce);
			}
		}
	}

	/**
	 * Chips are shown only when the category has labels; the checked state is applied from
	 * selectedList either way.
	 */
	private void initSummaryLabelList(int index) {
		LogUtil.d("AUTOHOME", "index=" + index);
		if ((getSummaryList(index) != null)
				&& (getSummaryList(index).size() > 0)) {
			mTagFlowLayout.setVisibility(View.VISIBLE);
			labelAdapter.setData(getSummaryList(index));
		} else {
			mTagFlowLayout.setVisibility(View.GONE);
		}
		labelAdapter.setCheckedLabels(selectedList);
	}

	/**
	 * listtypeid for label analytics. Spec-year lists send 4 when specYear is 2 and 3 otherwise;
	 * other lists send 2 for spec pages and 1 for series pages.
	 */
	private void addSemanticPvClickEvent(String label){
		if(isSpecYearParam){
			if( specYear == 2){
				UmsAnalytics.postEventWithParams(label,
						generateSummaryPVEventForClick(mCategoryId, 4));
			}else{
				UmsAnalytics.postEventWithParams(label,
						generateSummaryPVEventForClick(mCategoryId,3));
			}
		}else{
			if (mFrom == KOUBEI_FROM_OVERVIEW_SPEC || specId > 0){
				UmsAnalytics.postEventWithParams(label,
						generateSummaryPVEventForClick(mCategoryId, 2));
			}else{
				UmsAnalytics.postEventWithParams(label,
						generateSummaryPVEventForClick(mCategoryId,1));
			}
		}
	}
	/**
	 * 语义化标签点击处理
	 * */
	TagFlowLayout.OnTagClickListener mLabelBtnListener = new TagFlowLayout.OnTagClickListener() {
		@Override
		public boolean onTagClick(TagView view, int position, FlowLayout parent) {
			/* 语义化标签列表 */
			setRankingViewVisiable(false);
			// A label tap is ignored unless mainResult has a category at mCategoryIndex. The
			// tapped label becomes the only selected one and its key becomes mLabelId; a non-empty
			// non-numeric key throws. The sort bar is then adjusted and the list refreshes from
			// the top.
			KoubeiStructuredEntity kse = new KoubeiStructuredEntity();
			if ((mainResult != null)
					&& (mainResult.getStructuredlist().size() > 0) && (mainResult.getStructuredlist().size() > mCategoryIndex)) {
				kse = mainResult.getStructuredlist().get(mCategoryIndex);
				selectedList.clear();
				// A position beyond the category's labels, or an empty summary key, sets mLabelId to
				// 0. A non-empty key must be numeric, or Integer.valueOf throws.
				if(kse.getSummaryList() != null && kse.getSummaryList().size() > position){
					selectedList.add(kse.getSummaryList().get(position));
					String summaryKey = kse.getSummaryList().get(position).getSummaryKey();
					mLabelId = TextUtils.isEmpty(summaryKey) ? 0 : Integer.valueOf(summaryKey);
				} else {
					mLabelId = 0;
				}
				addSemanticPvClickEvent("reputation_semanticlabel_list");
				adjustSortView();
				mListviewKoubei.setSelection(0);// 切换标签请求更新时滚动到顶部
				refreshListView();
			}
			return false;
		}
	};


	/**
	 * Re-renders the tabs, header and rows from cached state. Load-more and the footer stay on
	 * only when isloadmore is 1.
	 */
	@Override
	public void fillUI() {
		super.fillUI();
		try {
			if (mainResult != null) {
				initCategoryView();
				setHeadViewData(mainResult);
				mAdapter.initData(mKoubeiList);
				if (mainResult.getIsloadmore() == 1) {
					mListviewKoubei.showFooter(true);
					mListviewKoubei.setLoadMoreEnabled(true);
				} else {
					mListviewKoubei.showFooter(false);
					mListviewKoubei.setLoadMoreEnabled(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		// Position 0 is treated as the header. The list adapter also counts advert rows, so the
		// row index is found by looking the item up in the review adapter's list; adverts and
		// other non-review items return here.
		if (position <= 0) {
			return;
		}
		int index = position;
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof KoubeiSeriesSpecListEntity) {
			index = mAdapter.getList().indexOf(item);
		} else {
			return;
		}

		KoubeiSeriesSpecListEntity mKoubeiListEntity = mAdapter.getList().get(
				index);
        Intent koubeiDetail = new Intent(getActivity(),
                KoubeiDetailMainActivity.class);
        koubeiDetail.putExtra("koubeiId", mKoubeiListEntity.getKoubeiid());
        koubeiDetail.putExtra("currentindex", index);
        // The detail screen receives pageIndex, the id list and every filter in use (category,
        // label, year, order), so it starts from the same paging position and filters as this
        // list.
        koubeiDetail.putExtra("pageIndex", pageIndex);// 从第几页开始加载
        // 传入id列表，页面加载更多用
        ArrayList<Integer> koubeiIds = getKoubeiListIds(mAdapter.getList());
        koubeiDetail.putExtra("koubeiIds", koubeiIds);
        // 语义化筛选
        koubeiDetail.putExtra("IS_FROM_SERIES_OR_SPEC", true);
        koubeiDetail.putExtra("categoryid", mCategoryId);
        koubeiDetail.putExtra("labelid", mLabelId);
        koubeiDetail.putExtra("p_specyear", specYear);
        // 车系车型相关
        koubeiDetail.putExtra("seriesid", seriesId);
        koubeiDetail.putExtra("seriesname", seriesName);
        koubeiDetail.putExtra("p_specid", specId);
        koubeiDetail.putExtra("p_specname", specName);
        koubeiDetail.putExtra("specid", mKoubeiListEntity.getSpecId());
        koubeiDetail.putExtra("specname", mKoubeiListEntity.getSpecname());
        koubeiDetail.putExtra("userName", mKoubeiListEntity.getUsername());
        koubeiDetail.putExtra("reportDate", mKoubeiListEntity.getPosttime());
        koubeiDetail.putExtra("p_order", mOrder);
        // from is 2 on spec lists and 1 on series lists; pvSourceType below uses the same split.
        if (specId > 0){
            koubeiDetail.putExtra("from", 2);
        } else {
            koubeiDetail.putExtra("from", 1);
        }
		getActivity().startActivity(koubeiDetail);
		int pvSourceType = (specId > 0 ? 2 : 1);// 车型页2、车系页1
		PvAnalyticsUtil.addCarReputationItemPvClickEvent(
				mKoubeiListEntity.getKoubeiid(), mCategoryId, mLabelId,
				pvSourceType);
	}

	/**
	 * Review ids in display order, matching the currentindex passed to the detail screen.
	 */
	private ArrayList<Integer> getKoubeiListIds(
			List<KoubeiSeriesSpecListEntity> list) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (int i = 0, count = list.size(); i < count; i++) {
			ids.add(list.get(i).getKoubeiid());
		}
		return ids;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The grouped spec list is rebuilt from mainResult before the selector opens; the
		// selector's result arrives in onActivityResult.
		case R.id.layout_change_spec:
			getGroupAdapterEntity(mainResult);
			KoubeiSubActivity.invokeSelectSpec(getActivity(), this, ""
					+ seriesId, "" + specId, seriesName, specYear,
					mPopupSpecList);
			break;
		// More-videos opens the series or spec video list; the last argument is 2 on spec pages
		// and 1 on series pages.
		case R.id.tv_more_video:
			if (specId > 0) {
				SchemaInvokeUtil.invokeSmallVideoSeriesSpecList(getContext(),
						String.valueOf(brandId), String.valueOf(seriesId),
						String.valueOf(specId), seriesName, specName, 2);
			} else {
				SchemaInvokeUtil.invokeSmallVideoSeriesSpecList(getContext(),
						String.valueOf(brandId), String.valueOf(seriesId),
						String.valueOf(specId), seriesName, specName, 1);
			}
            PvAnalyticsUtil.addSmallVideoEntranceEventForClick(seriesId, specId);
            break;
		case R.id.tv_sort:// 选择排序方式
			showSortBottomDialog();
			break;
		}
	}

	/**
	 * A title equal to the series name means the whole series was picked, which is shown as the
	 * fixed all-specs text; any other title is shown as it is.
	 */
	private void setHeadSpecTitle(String headSpecTitle) {
		LogUtil.d("AUTOHOME", "titleText=" + seriesName + ";headSpecTitle=" + headSpecTitle);
		if (!TextUtils.isEmpty(headSpecTitle) && headSpecTitle.equals(seriesName)) {
			mSpecNameTitle.setText("全部车型");
		} else{
			mSpecNameTitle.setText(headSpecTitle);
		}
	}

	/**
	 * Flattens spec groups into selector rows: each group's title row, followed by its specs whose
	 * koubeicount is 0 or more. A group with no such spec is left out. Example: counts 3, -1 and 0
	 * give a title and two specs. The temporary list is cleared for each group, after addAll has
	 * copied its references.
	 */
	private ArrayList<KoubeiSpecGroupAdapterEntity> getGroupAdapterEntity(
			KoubeiSeriesSpecResultEntity mResult) {

		mPopupSpecList = new ArrayList<KoubeiSpecGroupAdapterEntity>();
		KoubeiSpecGroupAdapterEntity entityGroup, entitySpec;
		ArrayList<KoubeiSpecGroupAdapterEntity> popupHaveKoubeiSpecList = new ArrayList<KoubeiSpecGroupAdapterEntity>();
		KoubeiSpecGroupEntity ge;
		KoubeiSpecEntity kse;

		if (mResult != null) {
			for (int i = 0; i < mResult.getSpecgroup().size(); i++) {
				int koubeiCount = 0;
				popupHaveKoubeiSpecList.clear();
				entityGroup = new KoubeiSpecGroupAdapterEntity();
				entityGroup.setIsTitle(1);
				ge = mResult.getSpecgroup().get(i);
				entityGroup.setTitleName(ge.getGroupname());
				entityGroup.setKoubeicount(ge.getKoubeicount());
                entityGroup.setSpecname(ge.getGroupname());
                entityGroup.setSpecyear(ge.getYear());
				for (int j = 0; j < ge.getSpeclist().size(); j++) {
					entitySpec = new KoubeiSpecGroupAdapterEntity();
					kse = ge.getSpeclist().get(j);
					if (kse.getKoubeicount() >= 0) {
						koubeiCount++;
						entitySpec.setIsTitle(0);
						entitySpec.setSpecid(kse.getSpecid());
						entitySpec.setSpecname(kse.getSpecname());
						entitySpec.setKoubeicount(kse.getKoubeicount());
						popupHaveKoubeiSpecList.add(entitySpec);
					}
				}
				// 分组下有车型时才加入分组标题
				if (koubeiCount > 0) {
					mPopupSpecList.add(entityGroup);
					mPopupSpecList.addAll(popupHaveKoubeiSpecList);
				}
			}
		}
		return mPopupSpecList;
	}

	/**
	 * Returns null when mainResult or its structured list is missing or the index is past the end;
	 * callers check for null and for emptiness.
	 */
	private ArrayList<KoubeiSummaryEntity> getSummaryList(int index) {
		return (mainResult != null && mainResult.getStructuredlist() != null && mainResult
				.getStructuredlist().size() > index) ? mainResult
				.getStructuredlist().get(index).getSummaryList() : null;
	}

	/**
	 * PV 参数组装
	 */
	private KoubeiUmsParam generatePVEventForClick(int userid, int typeid) {
		// Tab analytics: the user id and the category id as typeid, numbered 1 and 2.
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid", String.valueOf(userid),
				1);
		params.put("typeid", String.valueOf(typeid),
				2);
		return params;
	}

	/**
	 * PV 参数组装
	 */
	private KoubeiUmsParam generateSummaryPVEventForClick(int typeid,
			int listtypeid) {
		// Label analytics: typeid is sent as classid, listtypeid comes from
		// addSemanticPvClickEvent, and the current mLabelId is included.
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid", String.valueOf(userId),
				1);
		params.put("seriesid", String.valueOf(seriesId),
				2);
		params.put("specid", String.valueOf(specId),
				3);
		params.put("listtypeid", String.valueOf(listtypeid),
				4);
		params.put("classid", String.valueOf(typeid),
				5);
		params.put("labelid", String.valueOf(mLabelId),
				6);
		return params;
	}

	private KoubeiUmsParam generatePromotionForClick(int seriesid) {
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid", String.valueOf(userId), 1);
		params.put("seriesid", String.valueOf(seriesid), 2);
		return params;
	}

	/**
	 * PV 参数组装（车系页）
	 */
	private KoubeiUmsParam generateSeriesPvEvent(
			KoubeiSeriesSpecResultEntity resultEntity) {
		// Series page view. specid_Type is "1" when the response's isinquiry is 1, and "2"
		// otherwise, including a null response. Building the params also sets the page's PV label.
		KoubeiUmsParam params = new KoubeiUmsParam();
		if (resultEntity != null && resultEntity.getIsinquiry() == 1) {
			params.put("specid_Type", "1", 1);
		} else {
			params.put("specid_Type", "2", 1);
		}
		params.put("seriesid", String.valueOf(seriesId),
				2);
		setPvLabel("reputation_series_reputation_list");
		params.put("userid", String.valueOf(userId),
				3);
		params.put("typeid", String.valueOf(mCategoryId),
				4);
		return params;
	}

	/**
	 * PV 参数组装（车型页）
	 */
	private KoubeiUmsParam generateSpecPvEvent() {
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("seriesid", String.valueOf(seriesId),
				1);
		params.put("specid", String.valueOf(specId),
				2);
		setPvLabel("reputation_spec_reputation_list");
		params.put("userid", String.valueOf(userId),
				3);
		params.put("typeid", String.valueOf(mCategoryId),
				4);
		return params;
	}

	/**
	 * PV 参数组装（车型年）
	 */
	private KoubeiUmsParam generateSpecYearPvEvent(
			KoubeiSeriesSpecResultEntity resultEntity) {
		// Spec-year page view. It uses the same specid_Type rule as the series variant, and the PV
		// label depends on whether specYear is 2.
		KoubeiUmsParam params = new KoubeiUmsParam();
		if (resultEntity != null && resultEntity.getIsinquiry() == 1) {
			params.put("specid_Type", "1", 1);
		} else {
			params.put("specid_Type", "2", 1);
		}
		params.put("seriesid", String.valueOf(seriesId),
				2);
		if (specYear == 2) {
			setPvLabel("reputation_seriesstopselling_reputation_list");
		} else {
			setPvLabel("reputation_seriesyears_reputation_list");
		}
		params.put("userid", String.valueOf(userId),
				3);
		params.put("typeid", String.valueOf(mCategoryId),
				4);
		return params;
	}

	public void endPvInDrawer() {

	}

	public void beginPvInDrawer() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Cancels advert loading, releases the latest list request and cancels the video repository.
	 * muteListener is set to null, so later scroll callbacks and the delayed autoplay skip it.
	 */
	@Override
	public void onDestroy() {
		muteListener = null;
		if (mInfoStreamModel != null) {
			mInfoStreamModel.cancelSDKAdvert();
			mInfoStreamModel = null;
		}
		RequestUtil.releaseRequest(mSeriesSpecServant);
		if(repository != null){
			repository.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 下拉刷新数据填充.
	 */
	public void onRefreshListDataComplete(KoubeiSeriesSpecResultEntity t) {
		// Pull-refresh result. After a spec change, the new response replaces mainResult and the
		// tabs are rebuilt. The previous tab is kept if it is still in range. Otherwise, when tabs
		// exist, the category resets to the first tab, which starts another refresh, and this call
		// returns before touching the header or rows.
		if (t != null) {
			if (IsSeriesSpecChange) {
				mainResult = t;
				selectedList.clear();
				resetCategoryView();
				LogUtil.d("AUTOHOME", "mLastCheckedPosition="+mLastCheckedPosition);
				if(mAHSlidingTabBar!=null && mLastCheckedPosition!=-1 &&
						mAHSlidingTabBar.getAdapter()!=null &&
						mAHSlidingTabBar.getAdapter().getCount()>mLastCheckedPosition){
					mAHSlidingTabBar.setSelection(mLastCheckedPosition);
					setDefaultSummaryLabel();
				}else if (mAHSlidingTabBar != null
						&& mAHSlidingTabBar.getAdapter() != null
						&& mAHSlidingTabBar.getAdapter().getCount() > 0
						&& mCategoryList.size() > 0) {
					resetCategoryData();
					if ((getSummaryList(0) != null) && (getSummaryList(0).size() > 0)) {
						selectedList.add(getSummaryList(0).get(0));
					}
					return;
				}
				adjustSortView();
				if (specId == 0) {
					UMengHelper.addUMengCount("v480_koubei", "口碑-车系切换成功");
				} else {
					UMengHelper.addUMengCount("v480_koubei", "口碑-车型切换成功");
				}
				IsSeriesSpecChange = false;
			} else {
				// Without a spec change, the tabs are rebuilt only when the known category list is
				// empty.
				if (mCategoryList != null && mCategoryList.size() == 0) {
					resetCategoryView();
				}
			}
			setHeadViewData(t);
			// Load-more is switched on first and then set again from isloadmore, so the last page
			// turns it off.
			mListviewKoubei.setLoadMoreEnabled(true);
			if (t.getIsloadmore() == 1) {
				mListviewKoubei.showFooter(true);
				mListviewKoubei.setLoadMoreEnabled(true);
			} else {
				mListviewKoubei.showFooter(false);
				mListviewKoubei.setLoadMoreEnabled(false);
			}
			// An empty page in a specific category falls back to category 0 and refreshes again;
			// an empty page in category 0 sends message 3. Only a non-empty page replaces the
			// adapter rows.
			if ((t.getList() == null) || (t.getList().size() == 0)) {
				if ((mCategoryId > 0)) {
					mCategoryId = 0;
					mLastCheckedPosition = 0;
					mCategoryIndex = 0;
					refreshListView();
					resetCategoryView();
					mAHSlidingTabBar.setSelection(mLastCheckedPosition);
				} else {
					_handler.sendEmptyMessage(3);
				}
			} else {
				mAdapter.initData(t.getList());
				_handler.sendEmptyMessage(5);
			}
		} else if ((t == null) || (t.getList() == null)) { // 网络连接失败
			_handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Selects the current category's first label and takes its key as mLabelId, or 0 for an empty
	 * key or no labels; a non-empty non-numeric key throws. It appends to selectedList, so callers
	 * clear the list first.
	 */
	private void setDefaultSummaryLabel() {
		if ((getSummaryList(mCategoryIndex) != null)
				&& (getSummaryList(mCategoryIndex).size() > 0)) {
			selectedList.add(getSummaryList(mCategoryIndex).get(0));
			String labeid = getSummaryList(mCategoryIndex).get(0).getSummaryKey();
			if (!TextUtils.isEmpty(labeid)) {
				mLabelId = Integer.valueOf(labeid);
			} else {
				mLabelId = 0;
			}
		} else {
			mLabelId = 0;
		}
	}

	/**
	 * Returns to the first tab. Its sid, which must be numeric, becomes mCategoryId, and the list
	 * refreshes.
	 */
	private void resetCategoryData() {
		if(mCategoryList == null ){
			return;
		}
		if (mCategoryList.isEmpty()) {
			return;
		}
		LogUtil.d("AUTOHOME", "----resetCategoryData----");
		mLastCheckedPosition = 0;
		mCategoryId = Integer.parseInt(mCategoryList.get(mLastCheckedPosition)
				.getSid());
		mCategoryIndex = mLastCheckedPosition;
		mAHSlidingTabBar.setSelection(mLastCheckedPosition);
		refreshListView();
	}

	/**
	 * Rebuilds the tab entities from mainResult and redraws the tabs; mCategoryList must already
	 * exist.
	 */
	private void resetCategoryView() {
		mCategoryList.clear();
		initCategoryList();
		initCategoryView();
	}

	/**
	 * 初始化分类
	 */
	private void initCategoryView() {
		// No tabs are drawn without categories or an attached activity. Each redraw scrolls the
		// tab bar back to the start and reapplies the 15dp end margins.
		if (mCategoryList == null || mCategoryList.size() <= 0 || getActivity() == null) {
			return;
		}
		ArrayList<String> mCategoryNameList = new ArrayList<String>();
		for (int i = 0; i < mCategoryList.size(); i++) {
			mCategoryNameList.add(mCategoryList.get(i).getName());
		}
		LogUtil.d("AUTOHOME", "mCategoryNameList.SIZE=" + mCategoryNameList.size());
		mAHSlidingTabBar.setTextTabs(mCategoryNameList);
		mAHSlidingTabBar.setFirstTabMarginLeft(ScreenUtils.dpToPxInt(getActivity(), 15f));
		mAHSlidingTabBar.setLastTabMarginRight(ScreenUtils.dpToPxInt(getActivity(), 15f));
		mAHSlidingTabBar.getAdapter().notifyDataSetChanged();
		mAHSlidingTabBar.scrollTo(0, 0);
		mAHSlidingTabBar.setOnItemClickListener(this);
		autoSelectCategory();
	}

	/**
	 * Selects the tab whose sid equals mCategoryId and updates mCategoryIndex and
	 * mLastCheckedPosition. With no match, tab 0 is selected but both indexes keep their values;
	 * with mCategoryId 0, nothing is selected here.
	 */
	private void autoSelectCategory() {
		int index = 0;
		if (mCategoryId > 0) {
			for (int i = 0, count = mCategoryList.size(); i < count; i++) {
				if (String.valueOf(mCategoryId).equals(mCategoryList.get(i).getSid())) {
					index = i;
					mCategoryIndex = i;
					mLastCheckedPosition = index;
					break;
				}
			}
			mAHSlidingTabBar.setSelection(index);
		}
	}

	/**
	 * 获取车系和车型下的口碑列表
	 *
	 * @param struct      是否同时加载结构化分类数据，1为加载
	 * @param seriesId    车系ID
	 * @param specId      车型ID
	 * @param categoryId  分类ID
	 * @param page        页码
	 * @param pageSize    每页加载数量
	 * @param summaryType 语义化标签ID，-1表示没选中
	 * @param specyear    车型年
	 * @param groupType   排序方式
	 */
	private void getSeriesSpecKoubeiList(int struct, int seriesId, int specId,
			int categoryId, int page, int pageSize, int summaryType,
			int specyear, int groupType,
			ResponseListener<KoubeiSeriesSpecResultEntity> listener) {
		// Creates a new servant for each request; see mSeriesSpecServant.
		mSeriesSpecServant = new KoubeiSeriesSpecServant();
		mSeriesSpecServant.getRequestParams(struct, seriesId, specId,
				categoryId, page, pageSize, summaryType, specyear, groupType,
				listener);
	}

	/**
	 * 上拉加载更多
	 */
	public void onDragLoadMoreDataComplete(KoubeiSeriesSpecResultEntity t,
			boolean netConnect) {
		// Load-more result. loadMore has already incremented pageIndex, so each failure path steps
		// it back so that the next attempt asks for the same page. Example: page 3 is shown,
		// loadMore asks for page 4, the request fails, and pageIndex returns to 3.
		if (netConnect) {
			if (t == null) {
				pageIndex--;
				AHCustomToast.makeTextShow(
						getActivity(),
						0,
						"网络正忙，请稍后再试");
			} else {
				if (t.getReturnCode() != 0) {
					pageIndex--;
					mListviewKoubei.onLoadMoreComplete();
				} else {
					mAdapter.loadMoreData(t.getList());
					mListviewKoubei.onLoadMoreComplete();
					if (t.getIsloadmore() == 1) {
						mListviewKoubei.showFooter(true);
						mListviewKoubei.setLoadMoreEnabled(true);
					} else {
						mListviewKoubei.showFooter(false);
						mListviewKoubei.setLoadMoreEnabled(false);
					}
				}
			}
		} else {
			// When the caller reports no connection, the tip and completion appear only if this
			// second check also finds no network.
			pageIndex--;
			// 提示未连接网络
			if (!NetUtil.CheckNetState()) {
				TipViewController.showTip(mListviewKoubei, getString(R.string.network_error_info), 2000);
				mListviewKoubei.onLoadMoreComplete();
			}
		}
	}

	/**
	 * Refresh request from outside; ignored while the fragment is not visible to the user.
	 */
	@Override
	public void onRefresh() {
		super.onRefresh();
		if (mListviewKoubei != null && mIsVisibleToUser) {
			refreshListView();
		}
	}

	public void refresh() {
		// Without network, existing rows stay and a tip shows, while an empty list gets message 1.
		// With network, the first page is requested with structured data.
		if (!NetUtil.CheckNetState()) {
			// 提示未连接网络
			if(mainResult!=null && mainResult.getList().size()>0){
				TipViewController.showTip(mListviewKoubei, getString(R.string.network_error_info), 2000);
				mListviewKoubei.onRefreshComplete();
			}else {
				_handler.sendEmptyMessage(1);
			}
		} else {
			pageIndex = 1;
			getSeriesSpecKoubeiList(1, seriesId, specId, mCategoryId,
					pageIndex, PAGE_SIZE, mLabelId, specYear, mOrder,
					new ResponseListener<KoubeiSeriesSpecResultEntity>() {
						@Override
						public void onReceiveData(
								KoubeiSeriesSpecResultEntity t, EDataFrom dataFrom,
								Object tag) {
							if (t != null) {
								// 点击错误页或切换排序后的刷新
								if (mClickErrorLayout) {
									if (mCategoryList == null) {
										mCategoryList = new ArrayList<ChooseEntity>();
									}
									// 新数据没有结构化分类时沿用原有分类
									ArrayList<KoubeiStructuredEntity> listTmp = new ArrayList<KoubeiStructuredEntity>();
									if (mainResult != null
											&& mainResult
													.getStructuredlist() != null) {
										listTmp = mainResult
												.getStructuredlist();
									}
									mainResult = t;
									if (mainResult.getStructuredlist() != null
											&& mainResult.getStructuredlist()
													.size() == 0) {
										mainResult
												.setStructuredlist(listTmp);
									}
									mClickErrorLayout = false;
								}
								if (mainResult != null
										&& mainResult.getList().size() == 0) {
									mPublishContainer.setVisibility(View.VISIBLE);
								}
								mListviewKoubei.onRefreshComplete();
								onRefreshListDataComplete(t);
							}
						}

                        @Override
                        public void onFailure(AHError error, Object tag) {
                            super.onFailure(error, tag);
                            // On failure, existing rows stay and a tip shows; when there is
                            // nothing to keep, message 1 is sent instead.
                            if(mainResult!=null && mainResult.getList().size() > 0
                                    && getActivity()!=null){
                                TipViewController.showTip(mListviewKoubei, getString(R.string.network_error_info), 2000);
                                mListviewKoubei.onRefreshComplete();
                            }else{
                                _handler.sendEmptyMessage(1);
                            }
                        }
                    });
			// Runs right after the request is sent, not when it returns. With a label selected,
			// the list shows the bare review adapter without adverts; otherwise the advert adapter
			// comes back and adverts and videos reload.
			if(mLabelId > 0){
				mListviewKoubei.setAdapter(mAdapter);
			}else{
				mListviewKoubei.setAdapter(mAdVisibleAdapter);
				loadAdvert();
				loadSmallVideoData();
			}
		}
	}

	/**
	 * Requests the next page without structured data (struct 0). onDragLoadMoreDataComplete or the
	 * failure path corrects pageIndex.
	 */
	private void loadMore() {
		pageIndex++;
		getSeriesSpecKoubeiList(0, seriesId, specId, mCategoryId, pageIndex,
				PAGE_SIZE, mLabelId, specYear, mOrder,
				new ResponseListener<KoubeiSeriesSpecResultEntity>() {
					@Override
					public void onReceiveData(KoubeiSeriesSpecResultEntity t,
											  EDataFrom dataFrom, Object tag) {
						if (t != null) {
							UMengHelper.addUMengCount("v480_koubei","找车-车型页-口碑-上拉加载更多");
							onDragLoadMoreDataComplete(t,NetUtil.CheckNetState());
						}
					}

                    @Override
                    public void onFailure(AHError error, Object tag) {
                        super.onFailure(error,tag);
                        pageIndex--;
                        if(getActivity()!=null){
                            TipViewController.showTip(mListviewKoubei,
                                    getString(R.string.network_error_info), 2000);
                            mListviewKoubei.onLoadMoreComplete();
                        }
                    }
                });
	}

	// 当前选中的排序项
	int tmpIndex = 0;

	/**
	 * 排序方式弹窗
	 */
	private void showSortBottomDialog() {
		// The dialog and its entity list are built once and reused. A tap rechecks the entity, but
		// picking the current order again stops there. A new order updates the sort text and
		// mOrder and refreshes with mClickErrorLayout set, so refresh() replaces mainResult.
		if (mSortDialog == null) {
			final ArrayList<ChooseEntity> list = buildSortRules();
			mSortDialog = new SortBottomSheetDialog(getActivity(), list);
			mSortDialog.setSortItemClickListener(new SortBottomSheetDialog.OnSortItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					PvAnalyticsUtil.addChangeOrderEventForClick(list.get(
							position).getId());
					for (ChooseEntity entity : list) {
						entity.setChecked(false);
					}
					list.get(position).setChecked(true);
					// 点击了相同的子项
					if (tmpIndex == position) {
						return;
					}
					tmpIndex = position;
					mTxSort.setText(list.get(position).getName());
					mClickErrorLayout = true;
					mOrder = list.get(position).getId();
					/** 按新排序刷新列表 **/
					refreshListView();
					return;
				}
			});
		}
		if (!mSortDialog.isShowing()) {
			mSortDialog.show();
		}
	}

    /**
     * Ids 0 to 2 match the values of mOrder; the entry at tmpIndex starts checked.
     */
    private ArrayList<ChooseEntity> buildSortRules() {
        ArrayList<ChooseEntity> list = new ArrayList<ChooseEntity>();
        String[] rules = {"推荐排序", "最新发表", "追加优先" };
        for (int i = 0; i < rules.length; i++) {
            ChooseEntity entity = new ChooseEntity();
            entity.setId(i);
            entity.setName(rules[i]);
            if (i == tmpIndex) {
                entity.setChecked(true);
            } else {
                entity.setChecked(false);
            }
            list.add(entity);
        }
        return list;
    }

    @Override
	public View getScrollableView() {
		return mListviewKoubei;
	}

	@Override
	public void onResume() {
		super.onResume();
		mPageTimeRecorder.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mPageTimeRecorder.onPause();
	}

	/**
	 * The time recorder resumes on every hint change and pauses again when the page becomes
	 * hidden.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		mIsVisibleToUser = isVisibleToUser;
		LogUtil.d("zq", "setUserVisibleHint:" + isVisibleToUser);
		mPageTimeRecorder.onResume();
		if (!isVisibleToUser) {
			mPageTimeRecorder.onPause();
		}
	}

    /**
     * 500 ms after the rows are set, sends an idle scroll state to the mute-play listener so that
     * it checks the visible rows as if scrolling had just stopped. Nothing happens while the page
     * is hidden. A null listener is recreated only while the fragment is visible and added.
     */
    private void playFirstScreenVideo() {
		if (mListviewKoubei != null) {
			mListviewKoubei.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (muteListener != null && mListviewKoubei != null && getUserVisibleHint()) {
						muteListener.onScrollStateChanged(mListviewKoubei.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
					} else if (muteListener == null && mListviewKoubei != null && getUserVisibleHint() && isAdded()) {
						// Reached only when the listener is missing while the page is visible and
						// attached: a fresh listener is created and notified.
						muteListener = new MutePlayOnScrollListener();
						muteListener.onScrollStateChanged(mListviewKoubei.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
					}

				}
			}, 500);
		}
	}

	/**
	 * List scroll events reach the mute-play listener only while the fragment is attached.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (muteListener != null && isAdded()) {
			muteListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (muteListener != null && isAdded()) {
			muteListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}


	/**
	 * Toggles the score ranking panel. A second call with the same tag hides it and restores the
	 * white header background. Otherwise the panel is rebuilt from the response and shown, or
	 * hidden when the ranking list is empty.
	 */
	private void showScoreRankingList(KoubeiSeriesSpecResultEntity result,int tag){
		Integer layoutTag = (Integer) mLayoutRankingContainer.getTag();
		if (mLayoutRankingContainer.getVisibility() == View.VISIBLE && layoutTag != null &&
				layoutTag == tag){
			mLayoutRankingContainer.setVisibility(View.GONE);
			mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.white_square_blur_bg));
			mWhiteArrow4RankingContainer.setVisibility(View.GONE);
		}else {
			int width = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			rl_score_container.measure(width, height);
			int viewWidth = rl_score_container.getMeasuredWidth();
			// Arrow x is the source panel's right edge, minus half its measured width, minus 6dp,
			// then minus the arrow's width. Example: right 400px, width 200px, 6dp = 12px and
			// arrow 24px give 400 - 100 - 12 - 24 = 264. The arrow is also raised by half its
			// height.
			int translationX = rl_score_container.getRight() - viewWidth / 2 - ScreenUtils.dpToPxInt(getActivity(),6);

			LayoutInflater inflater  = LayoutInflater.from(getActivity());
			mLayoutRankingContainer.removeAllViews();
			mLayoutRankingContainer.setTag(tag);
			if (result.getScoreRankingEntityArrayList() != null && result.getScoreRankingEntityArrayList().size() > 0){
				View rootView = inflater.inflate(R.layout.score_ranking_container,mLayoutRankingContainer,false);
				TextView scoreTitle = (TextView) rootView.findViewById(R.id.score_ranking_title);
				LinearLayout scoreListContainer = (LinearLayout)rootView.findViewById(R.id.score_ranking_item_container);

				scoreTitle.setText(result.getScoreRankingTitle());
				for (int i = 0;i < result.getScoreRankingEntityArrayList().size();i++){
					final KoubeiScoreRankingItemEntity scoreItemEntity = result.getScoreRankingEntityArrayList().get(i);
					View scoreItemView = inflater.inflate(R.layout.score_ranking_item,scoreListContainer,false);
					TextView scoreNum = (TextView) scoreItemView.findViewById(R.id.score_ranking_num);
					// Ranks are 1-based. Ranks 1 to 3 each get their own background, and the rest
					// share one.
					int num =(i+1);
					scoreNum.setText(num+"");
					if (num == 1){
						scoreNum.setBackgroundResource(R.drawable.akindex_ranking_first_tv_bg);
					}else if (num == 2){
						scoreNum.setBackgroundResource(R.drawable.akindex_ranking_second_tv_bg);
					}else if (num == 3){
						scoreNum.setBackgroundResource(R.drawable.akindex_ranking_third_tv_bg);
					}else {
						scoreNum.setBackgroundResource(R.drawable.akindex_ranking_other_tv_bg);
					}
					TextView scoreSeries = (TextView) scoreItemView.findViewById(R.id.score_ranking_series);
					scoreSeries.setText(scoreItemEntity.getSeriesName());

					SimpleRatingBar ratingBar = (SimpleRatingBar) scoreItemView.findViewById(R.id.score_ranking_ratingbar);
					ratingBar.setRating(scoreItemEntity.getScore());
					TextView ratingbarNum = (TextView) scoreItemView.findViewById(R.id.score_ranking_ratingbar_num);
					// Scores show two decimals, so 4.5 appears as 4.50, and end = length - 1 keeps
					// the unit small.
					DecimalFormat decimalFormat=new DecimalFormat("0.00");//保留两位小数,不足2位以0补足
					String score = decimalFormat.format(scoreItemEntity.getScore());
					String scoreStr = score+"分";
					ratingbarNum.setText(getCustomSpannableStringBuilder(scoreStr,0,scoreStr.length() - 1,18));
					scoreItemView.setTag(scoreItemEntity);
					// The row for this series is highlighted and its click does nothing; other
					// rows open that series' list.
					if (scoreItemEntity.getSeriesId() == seriesId){
						scoreItemView.setBackground(getResources().getDrawable(R.color.c_b8_955));
					}
					scoreItemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (scoreItemEntity.getSeriesId() != seriesId){
								SchemaInvokeUtil.invokeKoubeiList(KinsideSeriesSpecFragment.this, "", ""+scoreItemEntity.getSeriesId(), scoreItemEntity.getSeriesName(), "", "","0",0);
							}
						}
					});
					scoreListContainer.addView(scoreItemView);
				}


				mLayoutRankingContainer.addView(rootView);
				mWhiteArrow4RankingContainer.setVisibility(View.VISIBLE);
				mWhiteArrow4RankingContainer.measure(width,height);
				mWhiteArrow4RankingContainer.setTranslationY(-mWhiteArrow4RankingContainer.getMeasuredHeight()/2);
				mWhiteArrow4RankingContainer.setTranslationX(translationX - mWhiteArrow4RankingContainer.getMeasuredWidth() );
				mLayoutRankingContainer.setVisibility(View.VISIBLE);
				mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.gray_square_blur_bg));
			}else {
				mLayoutRankingContainer.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Same toggle and layout as the score panel, anchored on the AK-index panel, but the panel
	 * stays hidden while the header title is hidden.
	 */
	private void showAKRankingList(KoubeiSeriesSpecResultEntity result,int tag){

		if (mHeadViewTitle.getVisibility() == View.GONE){
			mLayoutRankingContainer.setVisibility(View.GONE);
		}else {
			Integer layoutTag = (Integer) mLayoutRankingContainer.getTag();

			if (mLayoutRankingContainer.getVisibility() == View.VISIBLE && layoutTag != null &&
					layoutTag == tag){
				mLayoutRankingContainer.setVisibility(View.GONE);
				mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.white_square_blur_bg));
				mWhiteArrow4RankingContainer.setVisibility(View.GONE);
			}else {
				int width = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int height = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				rl_akindex_container.measure(width, height);
				int viewWidth = rl_akindex_container.getMeasuredWidth();
				int translationX = rl_akindex_container.getRight() - viewWidth / 2 - ScreenUtils.dpToPxInt(getActivity(),6);

				LayoutInflater inflater  = LayoutInflater.from(getActivity());
				mLayoutRankingContainer.removeAllViews();
				mLayoutRankingContainer.setTag(tag);
				if (result.getAkIndexEntityArrayList() != null && result.getAkIndexEntityArrayList().size() > 0){
					View rootView = inflater.inflate(R.layout.akindex_ranking_container,mLayoutRankingContainer,false);
					final TextView akindexTitle = (TextView) rootView.findViewById(R.id.akindex_ranking_title);
					ImageView akindexDescImg = (ImageView)rootView.findViewById(R.id.akindex_desc_img);
					LinearLayout akindexListContainer = (LinearLayout)rootView.findViewById(R.id.akindex_ranking_item_container);

					akindexDescImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showAkIndexDescPopWindow(akindexTitle);
						}
					});
					akindexTitle.setText(result.getAkIndexRankingTitle());
					for (int i = 0;i < result.getAkIndexEntityArrayList().size();i++){
						final AkIndexRankingItemEntity akIndexItemEntity = result.getAkIndexEntityArrayList().get(i);
						View akindexItemView = inflater.inflate(R.layout.akindex_ranking_item,akindexListContainer,false);
						TextView rankingNum = (TextView) akindexItemView.findViewById(R.id.ak_ranking_num);
						int num =(i+1);
						rankingNum.setText(num+"");
						if (num == 1){
							rankingNum.setBackgroundResource(R.drawable.akindex_ranking_first_tv_bg);
						}else if (num == 2){
							rankingNum.setBackgroundResource(R.drawable.akindex_ranking_second_tv_bg);
						}else if (num == 3){
							rankingNum.setBackgroundResource(R.drawable.akindex_ranking_third_tv_bg);
						}else {
							rankingNum.setBackgroundResource(R.drawable.akindex_ranking_other_tv_bg);
						}
						TextView rankingSeries = (TextView) akindexItemView.findViewById(R.id.ak_ranking_series);
						rankingSeries.setText(akIndexItemEntity.getSeriesName());

						ProgressContrastView rankingProgress = (ProgressContrastView) akindexItemView.findViewById(R.id.ak_ranking_progress);
						// The bar is split between the item's share and the rest of 1.0, so a
						// share of 0.7 is drawn against 0.3.
						rankingProgress.setNumber(akIndexItemEntity.getAkIndexPercentWidth(),1.0f - akIndexItemEntity.getAkIndexPercentWidth());
						rankingProgress.setProgressColor(getResources().getColor(R.color.c_a3_955),getResources().getColor(R.color.c_b7_955));
						TextView progressNum = (TextView) akindexItemView.findViewById(R.id.ak_ranking_progress_num);
						progressNum.setText(akIndexItemEntity.getaKIndex()+"");
						progressNum.setTypeface(mCondensedBoldFont);
						ImageView trendView = (ImageView) akindexItemView.findViewById(R.id.ak_ranking_trend);
						// The sign of the trend picks the icon and the number colour: positive
						// shows up, negative shows down, and zero shows stationary.
						if (akIndexItemEntity.getTrend() > 0){
							trendView.setImageResource(R.drawable.trend_up);
							progressNum.setTextColor(getResources().getColor(R.color.c_a3_955));
						}else if (akIndexItemEntity.getTrend() < 0){
							trendView.setImageResource(R.drawable.trend_down);
							progressNum.setTextColor(getResources().getColor(R.color.c_a4));
						}else {
							trendView.setImageResource(R.drawable.trend_stationary);
							progressNum.setTextColor(getResources().getColor(R.color.c_b2_955));
						}
						akindexItemView.setTag(akIndexItemEntity);
						if (akIndexItemEntity.getSeriesId() == seriesId){
							akindexItemView.setBackground(getResources().getDrawable(R.color.c_b8_955));
						}
						akindexItemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (akIndexItemEntity.getSeriesId() != seriesId){
									SchemaInvokeUtil.invokeKoubeiList(KinsideSeriesSpecFragment.this, "", ""+akIndexItemEntity.getSeriesId(), akIndexItemEntity.getSeriesName(), "", "","0",0);
								}
							}
						});
						akindexListContainer.addView(akindexItemView);
					}


					mLayoutRankingContainer.addView(rootView);
					mWhiteArrow4RankingContainer.setVisibility(View.VISIBLE);
					mWhiteArrow4RankingContainer.measure(width,height);
					mWhiteArrow4RankingContainer.setTranslationY(-mWhiteArrow4RankingContainer.getMeasuredHeight()/2);
					mWhiteArrow4RankingContainer.setTranslationX(translationX - mWhiteArrow4RankingContainer.getMeasuredWidth() );
					mLayoutRankingContainer.setVisibility(View.VISIBLE);
					mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.gray_square_blur_bg));
				}else {
					mLayoutRankingContainer.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Description popup, 180dp wide, shown below the title with a 60dp x offset; a tap outside
	 * dismisses it.
	 */
	private void showAkIndexDescPopWindow(View view){
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.akindex_desc_view,null,false);
		AHPopupWindow window = new AHPopupWindow();
		window.setContentView(rootView);
		window.setWidth(ScreenUtils.dpToPxInt(getActivity(),180));
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.showAsDropDown(view,ScreenUtils.dpToPxInt(getActivity(),60),0);
	}

	/**
	 * false also hides the arrow; true leaves the arrow as it is.
	 */
	private void setRankingViewVisiable(boolean visiable){
		if (visiable){
			mLayoutRankingContainer.setVisibility(View.VISIBLE);
			mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.gray_square_blur_bg));
		}else {
			mLayoutRankingContainer.setVisibility(View.GONE);
			mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.white_square_blur_bg));
			mWhiteArrow4RankingContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Reuses a single repository. The response is stored on mainResult, so a later load that
	 * replaces mainResult drops it, although the strip keeps its views. On failure,
	 * setSmallVideoView still runs and renders from whatever entity mainResult holds, hiding the
	 * strip when there is none.
	 */
	private void loadSmallVideoData(){
		if(repository == null) {
			repository = new SmallVideoListRepository();
		}
		repository.loadVideoListData(30, 1, 1, seriesId, specId, false,0,"",
				new ResponseListener<SmallVideoGroupIntellListEntity>() {
					@Override
					public void onReceiveData(SmallVideoGroupIntellListEntity
					data, EDataFrom dataFrom, Object tag) {
						mainResult.setSmallVideoEntity(data);
						setSmallVideoView();
					}

                    @Override
                    public void onFailure(AHError error, Object tag) {
                        setSmallVideoView();
                    }
                });
	}
}
