/*
 * Shows the reputation list for one car series, one spec or one model-year group, with a header of
 * score, AK index, rank or consumption figures, semantic label chips, category tabs, a usage-video
 * strip, a promotion banner, list ads and a dealer inquiry bar. onCreate reads the ids from the
 * query parameters of the host activity's data URI, and onCreateView builds the views and starts
 * the first list, video, ad and invitation loads. The list response is kept in mainResult, which
 * the header, tabs, chips, spec popup and share drawer all read. mCategoryId, mLabelId, specId,
 * specYear, mOrder and pageIndex form the request that onRefresh and onLoadMore send. Choosing a
 * spec in the popup, a tab, a label or a sort order changes those fields and then calls
 * startRefreshing on the list, whose refresh listener is this fragment, so onRefresh reloads page
 * 1 and hands the result to onRefreshListDataComplete.
 */
package com.calbedor.plugin.koubei.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.drawer.AHMainDrawer;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.commonlib.view.selectwindow.AHSelectWindow;
import com.calbedor.commonlib.view.tabbar.AHBaseSlidingTabBar;
import com.calbedor.commonlib.view.tabbar.AHSlidingTabBar;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.commontools.android.graphics.AHBitmapDrawable;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.view.popupwindow.AHPopupWindow;
import com.calbedor.mainlib.business.view.share.AHShareDrawer;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.FontsUtil;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.util.UriUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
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
import com.calbedor.plugin.koubei.bean.DealerCluesAskEntity;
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
import com.calbedor.plugin.koubei.bean.ShareInfoEntity;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.core.interactor.SmallVideoListRepository;
import com.calbedor.plugin.koubei.servant.DealerCluesAskServant;
import com.calbedor.plugin.koubei.servant.KoubeiSeriesSpecServant;
import com.calbedor.plugin.koubei.util.CustomTypefaceSpan;
import com.calbedor.plugin.koubei.util.EventInvitationUtils;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.NotificationsUtils;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.ShareDrawerCallBack;
import com.calbedor.plugin.koubei.util.StringUtil;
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

/**
 * The fragment is itself the listener for list item clicks, view clicks, tab bar clicks, drawer
 * callbacks, pull-to-refresh and list scrolling. Most user input therefore comes back into the
 * methods below and ends either in startRefreshing with changed filter fields or in launching
 * another page.
 */
public class KoubeiSeriesSpecFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener, AHBaseSlidingTabBar.OnItemClickListener,
		AHMainDrawer.IMainDrawerListener, RefreshableView.OnRefreshListener, AbsListView.OnScrollListener {
	private final int MAX_CHOICE_ITEM = 1;
    // SemanticId
    public static final String SEMANTICID = "summarykey";
    /**
     * Category id sent with each list request, parsed from the chosen tab's sid string; 0 means
     * all categories. mCategoryIndex separately holds the tab position used to index the
     * structured list.
     */
    private int mCategoryId;
    /**
     * Semantic label filter. It is -1 when the URI gave none or after a popup switch, 0 when the
     * category has no label or an empty key, and a positive id when a label is chosen. Only a
     * positive value hides the count and sort row and swaps the list to the adapter without ads.
     */
    private int mLabelId = -1;
    private AHSlidingTabBar mAHSlidingTabBar;
    private KoubeiSeriesSpecAdapter mAdapter;
    private AHCommonNavigationBar mlayout_title;
    private KoubeiPopupListAdapter mPopupAdapter;
    private TextView mSeriesSpecTitle;
    private TextView mSpecNameTitle;
    private TextView mTxtnumber;
    private TextView mTxtscore;
    private TextView mTxtseriesnumber;
    private TextView mTxtAKIndex;
    private LinearLayout mHeadViewTitle;
    private RelativeLayout rl_score_container;
    private RelativeLayout rl_rank_container;
    private RelativeLayout rl_oil_consumption_container;
    private RelativeLayout rl_electric_consumption_container;
    private RelativeLayout rl_akindex_container;
    private TextView mOilConsumption;
    private TextView mOilConsumptionUnit;
    private TextView mElectricConsumption;
    private TextView mElectricConsumptionUnit;
    private LinearLayout mInquiryLayout;
    private TextView mTxtrank;
    private RelativeLayout mPublishReputationRoot;
    private RelativeLayout mPublishReputationWithErrorLayout;
    /**
     * Flattened popup rows built by getGroupAdapterEntity; the popup list has a header row, so
     * PopupListItemClick reads this list at position - 1.
     */
    private ArrayList<KoubeiSpecGroupAdapterEntity> mPopupSpecList;
    private TextView mPopupHeadSeriesName;
    private TextView mInquiryCommit;
    private LinearLayout mInquiryRootLayout;
    private TagFlowLayout mTagFlowLayout;
    /**
     * Chip adapter; initSummaryLabelList gives it the current category's labels and the checked
     * entries from selectedList.
     */
    private LabelAdapter labelAdapter;
    private CustomImageView mPromotionBanner;
    private RelativeLayout mSmallVideoRootLayout;
    private LinearLayout mSmallVideoContainerLayout;
    private RelativeLayout mSmallVideoTitleLayout;
    private TextView mVideoCountTv;
    private TextView mVideoMoreTv;
    /**
     * Created on the first video load and reused, cancelled in onDestroy.
     */
    private SmallVideoListRepository repository;
    /**
     * Single panel shared by the score ranking and the AK ranking; its tag holds the view id of
     * the header box that opened it, which is how a second tap on the same box closes it.
     */
    private LinearLayout mLayoutRankingContainer;
    private ImageView mWhiteArrow4RankingContainer;
    private AHRefreshableListView mListviewKoubei;
    /**
     * Minimum vertical travel in pixels, taken from ViewConfiguration, that a touch must exceed
     * before it slides the publish button in or out.
     */
    private float mTouchSlop;

    private boolean mPlayAnimation;// 向下的发表口碑的按钮的动画是否正在执行

	private DealerCluesAskEntity mCluesAskEntity;// 经销商询价入口

	/**
	 * Created on the first dealer clue load and reused for later ones; released in onDestroy.
	 */
	private DealerCluesAskServant mCluesAskServant;

	private AHShareDrawer mAhShareDrawer;

	/**
	 * Exposes the error layout held by BaseFragment, which initView assigns and whose tap restarts
	 * loading.
	 */
	protected AHErrorLayout getErrorLayout() {
		return mErrorLayout;
	}

	private ImageView mAlbum;

	private ImageView mIimgscore;
	private TextView mNavigationShare;
	private ImageView mImgrank;
	private RelativeLayout mImgPublish;
	private ImageView mImgNewFunction;
	private RelativeLayout mImgPublishWithErrorLayout;
	private ImageView mImgNewFunctionWithErrorLayout;
	private LinearLayout mFunctionlayout;
	private ListView mAhPopupList;
	private LinearLayout mLayoutTitleCenter;
	/**
	 * Built lazily by initPupWindow from mainResult and set back to null on a configuration
	 * change, so the next tap builds it again.
	 */
	private AHSelectWindow mAhPopup = null;
	private View mainView;
	private View mHeadView = null;
	/**
	 * Latest full list response. It starts as an empty entity so code running before the first
	 * load reads a non-null object; loadData, a popup switch in onRefreshListDataComplete and an
	 * error-layout or sort refresh in onRefresh replace it.
	 */
	private KoubeiSeriesSpecResultEntity mainResult = new KoubeiSeriesSpecResultEntity();
	/**
	 * Rows of the first page stored by loadData; later refreshes hand their rows to the adapter
	 * directly and do not touch this list.
	 */
	private ArrayList<KoubeiSeriesSpecListEntity> mKoubeiList = new ArrayList<KoubeiSeriesSpecListEntity>();
	private KoubeiSeriesSpecServant mSeriesSpecServant;

	/**
	 * Model-year filter: -1 when unused, set from a year group in the popup. The value 2 routes to
	 * the stop-selling analytics event names, any other positive value to the model-year ones.
	 */
	private int specYear = -1;
	/**
	 * 0 shows the whole series, a positive id one spec, and -1 is set when a model-year group is
	 * chosen in the popup.
	 */
	private int specId = 0;
	private int seriesId = 0;
	private int brandId = 0;
	private String specName = "";
	private String seriesName = "";
	private String seriesNameTitle = "";

	/**
	 * Page of the last list request. onRefresh resets it to 1, onLoadMore increments it before
	 * requesting, and each failed load-more steps it back.
	 */
	private int pageIndex = 1;
	/**
	 * Sort order sent with each request; it equals the index of the rule chosen in the sort
	 * dialog, so 0, 1 or 2.
	 */
	private int mOrder = 0;

	protected boolean menuVisible = false;
	/*** 友盟 */
	private int userId = 0;
	/**
	 * Outermost adapter of the chain built in initView; the list normally shows this one, and
	 * onRefresh swaps it out while a positive label filter is active.
	 */
	private AdvertVisFuncAdapter mAdVisibleAdapter;
	/**
	 * Condensed bold typeface for the large numbers drawn by getCustomSpannableStringBuilder and
	 * for the AK ranking values.
	 */
	private Typeface mCondensedBoldFont;
	/**
	 * Set by the spec popup so the next refresh result replaces mainResult and rebuilds the
	 * category tabs; onRefreshListDataComplete clears it once that result is applied.
	 */
	private Boolean IsSeriesSpecChange = false;
	private int mCategoryIndex = 0; // categoryid参数使用
	/**
	 * Entry source from the URI. KOUBEI_FROM_AR enables the retry without label in loadData, and
	 * KOUBEI_FROM_OVERVIEW_SPEC selects the spec analytics events even when specId is 0.
	 */
	private int mFrom;
	private TextView mTxSort;
	private RelativeLayout mSortLayout;
	private TextView mTxTotalCount;

	private AdvertInfoStreamModel mInfoStreamModel;// 广告处理类
	private EventInvitationUtils mInviteUtils;// 活动页业务处理类
	private List<ChooseEntity> mCategoryList;// 品类筛选参数使用

	/**
	 * Entry-source values; the series and spec values are also passed on to the detail page as its
	 * from extra.
	 */
	public static final int KOUBEI_FROM_OVERVIEW_SERIES = 1;
	public static final int KOUBEI_FROM_OVERVIEW_SPEC = 2;
	public static final int KOUBEI_FROM_KOUBEI_DETAIL = 3;
	public static final int KOUBEI_FROM_AR = 7;

	public static final String KOUBEI_FROM_KEY = "koubeifromkey";
	private static final float DISTANCE = 500f;

    /**
     * Request code of the publish flow; onActivityResult checks it to offer the push-settings
     * prompt after a successful publish.
     */
    public static final int FROM_KOUBEI_LIST_REQUESTCODE = 1100;
    private static final int ANIMATION_TIME = 1000;
    public static final String SERIESID = "seriesid";
    public static final String SERIESNAME = "seriesname";
    public static final String BEANDID = "brandid";
    public static final String SPECID = "specid";
    public static final String SPECNAME = "specname";
    public static final String CATEGORYID = "categoryid";
    /**
     * Labels drawn as checked in the chip row. Every path that adds to it clears it first, so it
     * holds at most one label.
     */
    private List<KoubeiSummaryEntity> selectedList = new ArrayList<KoubeiSummaryEntity>();
    /**
     * Rows requested per page by loadData, onRefresh and onLoadMore.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Tab position last acted on; loadDataByCategoryId ignores a tap on this same position, and
     * onRefreshListDataComplete tries to keep it after a popup switch.
     */
    private int mLastCheckedPosition = 0;
    /**
     * Set by an error-layout tap or a sort change so the next onRefresh result is stored into
     * mainResult at once, keeping the old structured list if the new one is empty.
     */
    private boolean mClickErrorLayout = false;
    /**
     * True while a model-year group is shown; it hides the header title block and selects the year
     * analytics events in every PV builder.
     */
    private boolean isSpecYearParam = false;
    /**
     * Built on first use of the sort control; a configuration change drops it so it is built
     * again.
     */
    private SortBottomSheetDialog mSortDialog = null;
    public static final int SELECT_CATEGORY_REQUESTCODE = 1103;
    public static final int PUBLISH_KOUBEI_LOGIN_REQUESTCODE  = 1104;

    /**
     * Forwards list scroll events to the muted video playback logic. onDestroy sets it to null,
     * which stops all forwarding in the scroll callbacks.
     */
    private MutePlayOnScrollListener muteListener = new MutePlayOnScrollListener();


    /**
     * Reads the entry parameters from the activity's data URI. When the intent carries no data
     * every id keeps its field default, so specId 0 makes the page a series list. A missing label
     * parameter gives -1 rather than 0, which keeps the label filter off. seriesNameTitle copies
     * the URI name so the title can show it before the first response.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 友盟
        userId = UmsAnalytics.getUserId();
        Intent intent = getActivity().getIntent();
        Uri data = intent.getData();
        if(data != null) {
            String from =  data.getQueryParameter(KOUBEI_FROM_KEY);
            // All ids go through StringUtil.getInt with 0 as the fallback argument.
            mFrom = TextUtils.isEmpty(from) ? 0 : StringUtil.getInt(from, 0);
            String seriesid = data.getQueryParameter(SERIESID);
            String brandid = data.getQueryParameter(BEANDID);
            brandId = TextUtils.isEmpty(brandid) ? 0 : StringUtil.getInt(brandid, 0);
            seriesId = TextUtils.isEmpty(seriesid) ? 0 : StringUtil.getInt(seriesid, 0);
            seriesName = data.getQueryParameter(SERIESNAME);
            seriesNameTitle = seriesName;
            String specid = data.getQueryParameter(SPECID);
            specId = TextUtils.isEmpty(specid) ? 0 : StringUtil.getInt(specid, 0);
            specName = data.getQueryParameter(SPECNAME);
            String categId = data.getQueryParameter(CATEGORYID);
            mCategoryId = TextUtils.isEmpty(categId) ? 0 : StringUtil.getInt(categId, 0);
            String semanId = data.getQueryParameter(SEMANTICID);
            mLabelId = TextUtils.isEmpty(semanId) ? -1 : StringUtil.getInt(semanId, 0);
        }

        mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
		mCondensedBoldFont = FontsUtil.getCondensedBoldFont();
	}


	/**
	 * Views are built first because every response callback writes into them; only then do the
	 * list, video, ad and invitation requests start. The layout is inflated without a parent, as
	 * the fragment returns it as its own root.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.koubei_series_fragment,null);
		initView();
		loadData();
        loadSmallVideoData();
		loadAdvert();
		initEventInvitation();
		return mainView;
	}

	@Override
	public void onSkinChangedFragment() {
	}

	@Override
	public void fillStaticUIData() {

	}

	/**
	 * Finds every view of the page and of the list header and wires adapters and listeners. It
	 * must run before loadData, whose callbacks read these fields.
	 */
	private void initView() {

		initTitle();
		mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.errorLayout);
		mErrorLayout.setNoDataContent(getResources().getText(R.string.koubei_notkoubei).toString());
		mErrorLayout.setVisibility(View.VISIBLE);
		mErrorLayout.setErrorType(4);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // The flag makes onRefresh keep the previous structured list if the retried
                // response has an empty one, so tabs and labels survive the retry.
                mClickErrorLayout = true;
				mListviewKoubei.startRefreshing();
			}
		});
		mlayout_title = (AHCommonNavigationBar)mainView.findViewById(R.id.layout_title);
		mListviewKoubei = (AHRefreshableListView) mainView.findViewById(R.id.listview_koubeis);
		mListviewKoubei.setBackgroundColor(Color.TRANSPARENT);
		mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.koubei_series_list_head, null, false);
		mTagFlowLayout = mHeadView.findViewById(R.id.koubei_label_layout);
		// One selectable chip at a time, in line with selectedList never holding more than one
		// label.
		mTagFlowLayout.setMaxSelectCount(1);
		mTagFlowLayout.setOnTagClickListener(mLabelBtnListener);
		labelAdapter = new LabelAdapter(getActivity());
		mTagFlowLayout.setAdapter(labelAdapter);
		((ListView) mListviewKoubei.getListView()).setClipToPadding(false);
		mListviewKoubei.addHeaderView(mHeadView);

		mAdapter = new KoubeiSeriesSpecAdapter(getActivity(),userId);
		// specId decides whether adapter rows use the series-list style; onRefresh sets this again
		// after each switch.
		if (specId > 0) {
			mAdapter.setSeriesList(false);
		}
		else {
			mAdapter.setSeriesList(true);
		}
        // Adapter chain: the review adapter is wrapped by the SDK ad adapter, which is wrapped by
        // the visibility adapter that the list shows. List positions therefore include the header
        // and rows of other types, so onItemClick maps items back into mAdapter's own list.
        KListAdvertSDKAdapter infoStremSDKAdapter = new KListAdvertSDKAdapter(mAdapter, getActivity());
        mAdVisibleAdapter = new AdvertVisFuncAdapter(infoStremSDKAdapter);
        mAdVisibleAdapter.setVisibleStatisticsTag("口碑列表");
        mInfoStreamModel = new AdvertInfoStreamModel(infoStremSDKAdapter, mAdVisibleAdapter);

        mListviewKoubei.setAdapter(mAdVisibleAdapter);
		mListviewKoubei.setOnScrollListener(this);
		mListviewKoubei.setOnItemClickListener(this);
		mListviewKoubei.setOnRefreshListener(this);
		((ListView) mListviewKoubei.getListView()).setOnTouchListener(mOnTouchListener);
		 //分类选择
		 mAHSlidingTabBar = (AHSlidingTabBar)mainView.findViewById(R.id.filter_AHSlidingTabBar);
		 mAlbum = (ImageView)mainView.findViewById(R.id.filter_album);
		 mAlbum.setOnClickListener(this);

	     mInquiryLayout = (LinearLayout) mainView.findViewById(R.id.bottom_ask_price_layout);
	     mInquiryLayout.setOnClickListener(new InquiryCommitClick());
	     mInquiryCommit = (TextView) mainView.findViewById(R.id.sale_inquiry_commit);
	     mInquiryRootLayout = (LinearLayout) mainView.findViewById(R.id.series_bottom_inquiry_root);
		 mAhShareDrawer = (AHShareDrawer) mainView.findViewById(R.id.koubei_series_sharedrawer);

		// 分享set.
		mNavigationShare = (TextView) mainView.findViewById(R.id.iv_bottom_navigation_share);
		mFunctionlayout = (LinearLayout) mainView.findViewById(R.id.function_layout);
		mFunctionlayout.setOnClickListener(this);
		mPublishReputationRoot = (RelativeLayout) mainView.findViewById(R.id.publish_reputation_root);
		mPublishReputationWithErrorLayout = (RelativeLayout) mainView.findViewById(R.id.publish_reputation_with_errorLayout);
		mImgPublish = (RelativeLayout) mainView.findViewById(R.id.img_publish_reputation_root_layout);
		mImgPublishWithErrorLayout = (RelativeLayout) mainView.findViewById(R.id.img_publish_reputation_with_errorLayout_layout);
		mImgNewFunction = (ImageView) mainView.findViewById(R.id.img_new_function);
		mImgNewFunctionWithErrorLayout = (ImageView) mainView.findViewById(R.id.img_new_function_with_errorLayout);
        // 更新发表图片角标
        updatePublishGuideView(mImgNewFunction, mImgNewFunctionWithErrorLayout);
		mImgPublish.setOnClickListener(this);
		mImgPublishWithErrorLayout.setOnClickListener(this);
		// Shows the names from the URI until setHeadViewData supplies the names from the response.
		setSeriesSpecTitle(seriesNameTitle, specName);
		/*头布局控件集合*/
		mIimgscore = (ImageView)mHeadView.findViewById(R.id.imgscore);
		mTxtnumber = (TextView) mHeadView.findViewById(R.id.txtnumber);
        rl_akindex_container = mHeadView.findViewById(R.id.rl_akindex_container);
		rl_score_container = (RelativeLayout) mHeadView.findViewById(R.id.rl_score_container);
		rl_rank_container = (RelativeLayout) mHeadView.findViewById(R.id.rl_rank_container);
        rl_oil_consumption_container = (RelativeLayout) mHeadView.findViewById(R.id.rl_oil_consumption_container);
        rl_electric_consumption_container = (RelativeLayout) mHeadView.findViewById(R.id.rl_electric_consumption_container);
        mOilConsumption = (TextView) mHeadView.findViewById(R.id.txt_oil);
        mOilConsumptionUnit = (TextView) mHeadView.findViewById(R.id.txt_oil_unit);
        mElectricConsumption = (TextView) mHeadView.findViewById(R.id.txt_electric);
        mElectricConsumptionUnit = (TextView) mHeadView.findViewById(R.id.txt_electric_unit);
        mTxtAKIndex = (TextView) mHeadView.findViewById(R.id.txtakindex);
		mTxtscore = (TextView) mHeadView.findViewById(R.id.txtscore);
		mImgrank = (ImageView) mHeadView.findViewById(R.id.imgrank);
		mTxtseriesnumber = (TextView) mHeadView.findViewById(R.id.txtseriesnumber);
		mTxtrank = (TextView) mHeadView.findViewById(R.id.txtrank);
        mHeadViewTitle = mHeadView.findViewById(R.id.koubei_head_layout_title);
        this.mLayoutRankingContainer = mHeadView.findViewById(R.id.layout_ranking_container);
        this.mWhiteArrow4RankingContainer = mHeadView.findViewById(R.id.img_white_arrow);

        // Row holding the total count and the sort control; adjustSortView resizes it when a label
        // filter is active.
        mSortLayout = (RelativeLayout) mHeadView.findViewById(R.id.sort_layout);
		mTxTotalCount = (TextView) mHeadView.findViewById(R.id.tv_total_count);
		mTxSort = (TextView) mHeadView.findViewById(R.id.tv_sort);
		mPromotionBanner = (CustomImageView) mHeadView.findViewById(R.id.koubei_list_head_promotion_banner);

		mSmallVideoRootLayout = (RelativeLayout) mHeadView.findViewById(R.id.rl_small_video_root);
		mSmallVideoTitleLayout = (RelativeLayout) mHeadView.findViewById(R.id.rl_small_video_title);
		mSmallVideoContainerLayout = (LinearLayout) mHeadView.findViewById(R.id.rl_small_video_container);
		mVideoCountTv = (TextView) mHeadView.findViewById(R.id.tv_video_count);
		mVideoMoreTv = (TextView) mHeadView.findViewById(R.id.tv_more_video);
		mVideoMoreTv.setOnClickListener(this);
		mTxSort.setOnClickListener(this);
	}

	/**
	 * Both the sort dialog and the spec popup are dropped on a configuration change, whether shown
	 * or not, so their next use builds them again with fresh screen sizes. The sort choice
	 * survives because buildSortRules marks the entry at tmpIndex as checked.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mSortDialog != null) {
			if (mSortDialog.isShowing()) {
                mSortDialog.dismiss();
                mSortDialog = null;
            } else {
				mSortDialog = null;
			}
		}

		if (mAhPopup != null) {
			if (mAhPopup.isShowing()) {
                mAhPopup.dismiss();
                mAhPopup = null;
            } else {
				mAhPopup = null;
			}
		}
	}

    /**
     * 更新发表图片角标
     */
    private void updatePublishGuideView(ImageView imgNewFunction, ImageView imgNewFunctionWithErrorLayout) {
        boolean showNewPublishGuide = KoubeiSpHelper.getShowPublishGuide();
        if (showNewPublishGuide) {
            imgNewFunction.setVisibility(View.GONE);
            imgNewFunctionWithErrorLayout.setVisibility(View.GONE);
        } else {
            imgNewFunction.setVisibility(View.GONE);
            imgNewFunctionWithErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Heights of list rows keyed by adapter position, recorded whenever a row is the first visible
     * one, so getScrollY can add up rows that have scrolled off the top.
     */
    private Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<Integer, Integer>();

    /**
     * Approximates the scroll distance as the hidden part of the first visible row plus the cached
     * heights of all earlier positions. With the first visible row at position 2, top -30, and
     * cached heights 100 and 80 for positions 0 and 1, it returns 30 + 100 + 80 = 210. Positions
     * never seen first-visible add nothing, and an empty list returns -1, which onScroll never
     * treats as the top.
     */
    private int getScrollY(AbsListView absListView) {
        View c = absListView.getChildAt(0); // 这是显示的第一个view

        int scrollY;
        if (c == null) {
            scrollY = -1;
        } else {
            scrollY = -c.getTop(); // 在加上第一个可见项之上的滚动过的ITEM的高度

            listViewItemHeights.put(absListView.getFirstVisiblePosition(), c.getHeight());
            for (int i = 0; i < absListView.getFirstVisiblePosition(); i++) {
                if (listViewItemHeights.get(i) != null) {
                    scrollY += listViewItemHeights.get(i);
                }
            }
        }
        return scrollY;
    }

	/**
	 * Builds the navigation bar: the back icon finishes the activity, and both the right text and
	 * the center title open the spec popup through one shared ShowSpecPopup listener.
	 */
	private void initTitle() {
		mlayout_title = (AHCommonNavigationBar) mainView.findViewById(R.id.layout_title);
		mlayout_title.setLeftIcon(getResources().getDrawable(R.drawable.nav_back_seletor));
		mlayout_title.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		mlayout_title.setRightText("换车型");
		mlayout_title.setRightTextSize(getResources().getDimensionPixelSize(R.dimen.textsize03));
		ShowSpecPopup changeSpecClickListener = new ShowSpecPopup();
		mlayout_title.setRightTextOnClickListener(changeSpecClickListener);
		mlayout_title.setBackgroundColor(Color.TRANSPARENT);
		View titleCenter = LayoutInflater.from(getActivity()).inflate(R.layout.koubei_series_fragment_title_center, null);
		mSeriesSpecTitle = (TextView) titleCenter.findViewById(R.id.txtSTitle);
		mSpecNameTitle = (TextView) titleCenter.findViewById(R.id.seriesNameTitle);
		mLayoutTitleCenter = (LinearLayout) titleCenter.findViewById(R.id.layout_title_center);
		if(!TextUtils.isEmpty(seriesNameTitle)) {
			mSeriesSpecTitle.setText(seriesNameTitle);
		}
		mlayout_title.setMiddleNavigationView(titleCenter);
		mlayout_title.getMiddleNavigationView().setOnClickListener(changeSpecClickListener);
	}

    /**
     * Fills the header from a list response. Scores, ranks and consumption come from mResult,
     * while the structured list, the power type and, through setPromotionBannerView, the banner
     * are read from mainResult. Any exception, such as a consumption string Float.valueOf cannot
     * parse, is caught and printed, and the header steps after it are skipped.
     */
    private void setHeadViewData(final KoubeiSeriesSpecResultEntity mResult)
    {
        try
        {
        	// Model-year pages never show the header title block.
        	if(isSpecYearParam){
				mHeadViewTitle.setVisibility(View.GONE);
			}else {
				// The title block and ranking panel hide when the current category is flagged
				// hidden, or when average score, AK index, level rank, oil consumption and
				// consumption count are all zero; the average falls back to the 0 passed to
				// StringUtil.getFloat.
				if ((mainResult.getStructuredlist().size() > mCategoryIndex && mainResult.getStructuredlist().get(mCategoryIndex).getIsHide() == 1)||
						(StringUtil.getFloat(mResult.getAverage(), 0) == 0
								&& mResult.getAkIndex() == 0
								&& mResult.getLevelrank() == 0
								&& Float.valueOf(mResult.getOilconsumption()) == 0
								&& mResult.getConsumptionnum() == 0)) {
					mHeadViewTitle.setVisibility(View.GONE);
					mLayoutRankingContainer.setVisibility(View.GONE);
				} else {
					mHeadViewTitle.setVisibility(View.VISIBLE);
				}
			}

            SpannableStringBuilder spannableString;

            //AKIndex
            if (mResult.getAkIndex() > 0) {
                String akindex = mResult.getAkIndex() + "";
                spannableString = getCustomSpannableStringBuilder(akindex, 0, akindex.length(), 26);
                mTxtAKIndex.setText(spannableString);
            } else {
                String noData = getResources().getString(R.string.no_data);
                spannableString = getCustomSpannableStringBuilder(noData, 0, noData.length(), 26);
                mTxtAKIndex.setText(spannableString);
            }

            //评分
            if (StringUtil.getFloat(mResult.getAverage() + "", 0) > 0) {
                String averageStr = mResult.getAverage() + "分";
                spannableString = getCustomSpannableStringBuilder(averageStr, 0, averageStr.length() - 1, 26);
                mTxtscore.setText(spannableString);
                mTxtnumber.setText(mResult.getAveragenum() + getResources().getText(R.string.koubei_number_participation).toString());
            } else {
                String noData = getResources().getString(R.string.no_data);
                spannableString = getCustomSpannableStringBuilder(noData, 0, noData.length(), 26);
                mTxtscore.setText(spannableString);
                mTxtnumber.setText(R.string.koubei_notscore);
            }

            //评分排名
            rl_score_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					showScoreRankingList(mResult, rl_score_container.getId());
                    if(specId == 0) {
                        PvAnalyticsUtil.addScoreNumEventForClick(seriesId);
                    }
                }
            });
            //级别排名
            rl_rank_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(specId == 0) {
						//跳转更多级别排名
                        SchemaInvokeUtil.invokeKoubeiRankList(getActivity(), mResult.getLevelid(), mResult.getSeriesId() + "", "2", mCategoryId + "");
                        PvAnalyticsUtil.addRankingNumEventForClick(seriesId);
                    }
                }
            });

            //级别排名
            if(mResult.getSeriesId() > 0 && mResult.getSpecId() == 0 || specYear > 0) {
                rl_akindex_container.setVisibility(View.VISIBLE);
                rl_rank_container.setVisibility(View.VISIBLE);
                rl_oil_consumption_container.setVisibility(View.GONE);
                rl_electric_consumption_container.setVisibility(View.GONE);
                //显示AK排名
                showAKRankingList(mResult, rl_akindex_container.getId());
                rl_akindex_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAKRankingList(mResult, rl_akindex_container.getId());
                        PvAnalyticsUtil.addAKNumEventForClick(seriesId);
                    }
                });
                // The rank keeps its last character as the small suffix, like the score; a rank of
                // 0 or less shows no-data text instead.
                String levelStr = mResult.getLevelrank() + "名";
                spannableString = getCustomSpannableStringBuilder(levelStr, 0, levelStr.length() - 1, 26);
                if (mResult.getLevelrank() > 0){
                    mTxtrank.setText(spannableString);
                    mTxtseriesnumber.setText(mResult.getLevelseriescount() + getResources().getText(R.string.koubei_individual).toString() + mResult.getlevelname());
                }else{
                    String noData = getResources().getString(R.string.no_data);
                    spannableString = getCustomSpannableStringBuilder(noData, 0, noData.length(), 26);
                    mTxtrank.setText(spannableString);
                    mTxtseriesnumber.setText(R.string.koubei_notrank);
                }
            } else {
                rl_akindex_container.setVisibility(View.GONE);
                rl_rank_container.setVisibility(View.GONE);
                // Oil and hybrid power types show only oil consumption, electric only electric
                // consumption, and plug-in hybrid and extended-range both. Any other power type
                // leaves both consumption boxes as they were.
                if(mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.OIL.value() ||
                        mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
                    rl_oil_consumption_container.setVisibility(View.VISIBLE);
                    rl_electric_consumption_container.setVisibility(View.GONE);
                    if (Float.valueOf(mResult.getOilconsumption()) > 0) {
                        String str = mResult.getOilconsumption() + "";
                        spannableString = getCustomSpannableStringBuilder(str, 0, str.length(), 26);
                        mOilConsumption.setText(spannableString);
                        mOilConsumptionUnit.setText(R.string.koubei_oilconsumption);
                    } else {
                        String noData = getResources().getString(R.string.no_data);
                        mOilConsumption.setText(getCustomSpannableStringBuilder(noData, 0, noData.length(), 26));
                        mOilConsumptionUnit.setText(R.string.koubei_notoilconsumption);
                    }
                } else if (mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
                    rl_oil_consumption_container.setVisibility(View.GONE);
                    rl_electric_consumption_container.setVisibility(View.VISIBLE);
                    if (Float.valueOf(mResult.getElectricconsumption()) > 0) {
                        String str = mResult.getElectricconsumption() + "";
                        spannableString = getCustomSpannableStringBuilder(str, 0, str.length(), 26);
                        mElectricConsumption.setText(spannableString);
                        mElectricConsumptionUnit.setText(R.string.koubei_batteryconsumption);
                    } else {
                        String noData = getResources().getString(R.string.no_data);
                        mElectricConsumption.setText(getCustomSpannableStringBuilder(noData, 0, noData.length(), 26));
                        mElectricConsumptionUnit.setText(R.string.koubei_notbatteryconsumption);
                    }
                } else if (mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() ||
                        mainResult.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                    rl_oil_consumption_container.setVisibility(View.VISIBLE);
                    rl_electric_consumption_container.setVisibility(View.VISIBLE);
                    if (Float.valueOf(mResult.getOilconsumption()) > 0) {
                        String str = mResult.getOilconsumption() + "";
                        spannableString = getCustomSpannableStringBuilder(str, 0, str.length(), 26);
                        mOilConsumption.setText(spannableString);
                        mOilConsumptionUnit.setText(R.string.koubei_oilconsumption);
                    } else {
                        String noData = getResources().getString(R.string.no_data);
                        mOilConsumption.setText(getCustomSpannableStringBuilder(noData, 0, noData.length(), 26));
                        mOilConsumptionUnit.setText(R.string.koubei_notoilconsumption);
                    }
                    if (Float.valueOf(mResult.getElectricconsumption()) > 0) {
                        String str = mResult.getElectricconsumption() + "";
                        spannableString = getCustomSpannableStringBuilder(str, 0, str.length(), 26);
                        mElectricConsumption.setText(spannableString);
                        mElectricConsumptionUnit.setText(R.string.koubei_batteryconsumption);
                    } else {
                        String noData = getResources().getString(R.string.no_data);
                        mElectricConsumption.setText(getCustomSpannableStringBuilder(noData, 0, noData.length(), 26));
                        mElectricConsumptionUnit.setText(R.string.koubei_notbatteryconsumption);
                    }
                }
            }

			// Falls back to the response's series name when neither the URI nor a popup switch
			// supplied one.
			setSeriesSpecTitle(TextUtils.isEmpty(seriesNameTitle) ? mResult.getSeriesName() :  seriesNameTitle, mResult.getSpecName());
			//询价
			mInquiryCommit.setText(R.string.ask_lowest_price);
			// The inquiry button is enabled only when the response allows inquiry, and only then
			// is a dealer clue loaded, which may replace the button text set just before.
			if (mResult.getIsinquiry() == 1) {
				loadDealerCluesAsk();
				mInquiryCommit.setEnabled(true);
			} else {
				mInquiryCommit.setEnabled(false);
			}

            //语义标签
            initSummaryLabelList(mCategoryIndex);

            mTxTotalCount.setText(mResult.getTotalCountString());
            setPromotionBannerView();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
	/**
	 * Returns content with the range [start, end) in the condensed bold font at customTextSize sp
	 * and [end, length) at 12sp. When end equals the length, as for the AK index and consumption
	 * values, the trailing 12sp span is empty and the whole text is large.
	 */
	private SpannableStringBuilder getCustomSpannableStringBuilder(String content, int start, int end, int customTextSize) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		spannableString.append(content);
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(getActivity(), customTextSize));
		spannableString.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new CustomTypefaceSpan(content, mCondensedBoldFont), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(getActivity(), 12));
		spannableString.setSpan(absoluteSizeSpan, end, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	//调整总数和排序行的显示
	private void adjustSortView(){
		// Fresh layout params each call keep the sort row below the video block. With a positive
		// label filter the count, the sort control and the video block hide and the row shrinks to
		// a 10dp gap; otherwise it is 30dp with count and sort shown. The video block is not shown
		// again here; setSmallVideoView does that when videos reload.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtils.dpToPxInt(getActivity(),30));
		rlp.addRule(RelativeLayout.BELOW, R.id.rl_small_video_root);
		if(mLabelId > 0){
			mTxTotalCount.setVisibility(View.GONE);
			mTxSort.setVisibility(View.GONE);
			rlp.height = ScreenUtils.dpToPxInt(getActivity(),10);
			mSortLayout.setLayoutParams(rlp);
			mSmallVideoRootLayout.setVisibility(View.GONE);
		}else{
			mTxTotalCount.setVisibility(View.VISIBLE);
			mTxSort.setVisibility(View.VISIBLE);
			rlp.height = ScreenUtils.dpToPxInt(getActivity(),30);
			mSortLayout.setLayoutParams(rlp);
		}
	}

    /**
     * Shows the banner only when mainResult has one with a positive id. The image height is the
     * screen width divided by the banner's width/height proportion, e.g. 1080 / 3.6 = 300 px. A
     * tap opens http and https links in the common browser and other schemes through the
     * target-page router; a URL without a scheme does nothing and records no event.
     */
    private void setPromotionBannerView() {
        final KAppBanner appBanner = mainResult.getAppBanner();
        if (appBanner != null && appBanner.getId() > 0) {
            int imgWidth = ScreenUtils.getScreenWidth(getActivity());
            mPromotionBanner.setVisibility(View.VISIBLE);
            mPromotionBanner.setAspectRatio(appBanner.getImgWidthHeightProportion());
            mPromotionBanner.setImageUrl(appBanner.getImg_url(), ResUtil.getDrawable(getActivity(), "ahlib_logo_default_big"), new CustomImageView.AHImageSize(imgWidth, (int) (imgWidth / appBanner.getImgWidthHeightProportion())));
            mPromotionBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String scheme = UriUtil.getScheme(appBanner.getUrl());
                    LogUtil.d("AUTOHOME","scheme===="+scheme);
                    if (!TextUtils.isEmpty(scheme)) {
                        if (scheme.startsWith("http")) {
                            SchemaInvokeUtil.invokeCommonBrowser(getActivity(), appBanner.getUrl(), "", "");
                        } else {
                            SchemaInvokeUtil.invokeTargetPage(getActivity(), appBanner.getUrl());
                        }
                        UmsAnalytics.postEventWithParams("reputation_list_promotion", generatePromotionForClick(seriesId));
                    }
                }
            });
        } else {
            mPromotionBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out the video block from the video entity that loadSmallVideoData stores in mainResult.
     * A total of 0 hides the block, a total of 1 or 2 (below viewcount) shows only the title with
     * the count, and 3 or more shows the title plus up to three thumbnails after removing the old
     * ones.
     */
    private void setSmallVideoView() {
        if(mainResult.getSmallVideoEntity() == null || getContext() == null) {
            mSmallVideoRootLayout.setVisibility(View.GONE);
            return;
        }
		LayoutInflater inflater = LayoutInflater.from(getContext());
		//占位个数.
		int viewcount = 3;
        int totalCount = mainResult.getSmallVideoEntity().getTotalcount();
        List<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> videoEntities = mainResult.getSmallVideoEntity().getSmallVideoPlayEntityList();
		if (totalCount == 0) {
			mSmallVideoRootLayout.setVisibility(View.GONE);
		} else if (totalCount <= viewcount - 1) {
			mSmallVideoRootLayout.setVisibility(View.VISIBLE);
			mSmallVideoTitleLayout.setVisibility(View.VISIBLE);
			mSmallVideoContainerLayout.setVisibility(View.GONE);
			mVideoCountTv.setText("用车视频（" + totalCount + "）");
		} else {
			mSmallVideoRootLayout.setVisibility(View.VISIBLE);
			mSmallVideoTitleLayout.setVisibility(View.VISIBLE);
			mSmallVideoContainerLayout.setVisibility(View.VISIBLE);
			mVideoCountTv.setText("用车视频（" + totalCount + "）");
			mSmallVideoContainerLayout.removeAllViews();
			final Gson mGson = new Gson();
			// Stops after three entries even when more came back; each thumbnail gets width 0 and
			// weight 1, so the three share the row equally.
			for(int i = 0; i < videoEntities.size() && i < viewcount; i++){
				final SmallVideoGroupIntellListEntity.SmallVideoPlayEntity videoEntity = videoEntities.get(i);
				View videoView = inflater.inflate(R.layout.reputation_list_small_video_item,mSmallVideoContainerLayout,false);
				final int finalI = i;
				videoView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The whole returned list, not just the tapped item, is serialized under
						// one cache key so the video list page can open at index finalI. The key
						// is first written with an empty string and then with the JSON, both with
						// the same 3600 lifetime argument.
						AHCache.writeCache("k_common_small_video_list_cache_key","",3600);
						String json = mGson.toJson(videoEntities);
						LogUtil.d("zq","videoEntities.size="+videoEntities.size()+";click-index="+ finalI);
						AHCache.writeCache("k_common_small_video_list_cache_key", json, 3600);
						SchemaInvokeUtil.invokeSmallVideoList(getContext(), finalI, "k_common_small_video_list_cache_key", 8);
						// Analytics positions count from 1, so the first thumbnail is reported as
						// 1.
						PvAnalyticsUtil.addReputationListSmallVideoEventForClick(videoEntity.data.videoid+"",String.valueOf(finalI+1));
					}
				});
				CustomImageView img = (CustomImageView) videoView.findViewById(R.id.small_video_list_fra_recycler_item_img);
				img.setAspectRatio(0.5637584f);
				TextView playcount = (TextView) videoView.findViewById(R.id.small_video_play_count);
				TextView qualitylabel = (TextView) videoView.findViewById(R.id.small_video_quality_label);
				img.setImageUrl(videoEntity.data.imgurl, ResUtil.getDrawable(getActivity(), "ahlib_logo_default_small"));
				// The play count shows only when the response has one.
				if(!TextUtils.isEmpty(videoEntity.data.playcount)){
					playcount.setVisibility(View.VISIBLE);
					playcount.setText(videoEntity.data.playcount);
				}else{
					playcount.setVisibility(View.GONE);
					playcount.setText(videoEntity.data.playcount);
				}
				qualitylabel.setVisibility(View.GONE);
				int availableWidth = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPxInt(getActivity(),30) - ScreenUtils.dpToPxInt(getActivity(),9);
				int i1 = availableWidth / viewcount;

				LinearLayout.LayoutParams params =
						new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

				params.rightMargin = ScreenUtils.dpToPxInt(getActivity(),3);
				params.weight = 1;
				videoView.setLayoutParams(params);
				mSmallVideoContainerLayout.addView(videoView);
			}
		}
	}

    @Override
	public void onItemClick(int position, View selectedChildView, ViewGroup parent) {
		/*分类条目点击，按分类加载口碑列表*/
		loadDataByCategoryId(position);
	}

	/**
	 * Switches to the tab at position unless it is already the checked one. The label selection
	 * resets to the new category's first label, the category id is parsed from that tab's sid, or
	 * 0 when position is past mCategoryList, the ranking panel closes and the list scrolls to the
	 * top before refreshing. Analytics then pick the year, spec or series event in the same order
	 * as addSemanticPvClickEvent.
	 */
	private void loadDataByCategoryId(int position) {
		if(mLastCheckedPosition != position) {
			mLastCheckedPosition = position;
			mCategoryIndex = position;
			selectedList.clear();
			// mCategoryIndex was updated just before, so the default label comes from the newly
			// chosen category; selectedList was cleared so it ends with that one label.
			setDefaultSummaryLabel();
			mCategoryId = Integer.parseInt(mCategoryList.size()>position?mCategoryList.get(position).getSid():"0");
			setRankingViewVisiable(false);//选中分类-隐藏评分/级别排行
			mListviewKoubei.setSelection(0);
			mListviewKoubei.startRefreshing();
			setUMengCount(mCategoryId);
			if(isSpecYearParam){
				//停售统计
				if(specYear== 2){
					//分类点击
					UmsAnalytics.postEventWithParams("reputation_seriesstopselling_list", generateSpecYearEventForClick(mCategoryId));
				}else {//年款统计
					//分类点击
					UmsAnalytics.postEventWithParams("reputation_seriesyears_list", generateSpecYearEventForClick(mCategoryId));
				}
			}else if (mFrom == KOUBEI_FROM_OVERVIEW_SPEC || specId > 0) {
				//车型统计
				UmsAnalytics.postEventWithParams("reputation_spec_list", generatePVEventForClick(userId, mCategoryId));
			} else {
				//车系统计
				UmsAnalytics.postEventWithParams("reputation_series_list", generatePVEventForClick(userId, mCategoryId));
			}
			// Runs after the label change because mLabelId may now be positive, which hides the
			// sort row and the video block.
			adjustSortView();
		}
	}

	/**
	 * Builds the spec popup once; later calls return at once until onConfigurationChanged clears
	 * mAhPopup. The rows come from mainResult at build time and are not rebuilt when mainResult
	 * changes later. A header row for the whole series takes position 0, so spec rows start at
	 * position 1.
	 */
	private void initPupWindow(View bott) {
		if (mAhPopup != null || mainResult == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View layout = inflater.inflate(R.layout.koubei_popupwindow, null);
		mAhPopup = new AHSelectWindow(getActivity(),layout,bott);
		mAhPopup.setBackgroundDrawable(new AHBitmapDrawable());
        int screenHeigh = ScreenUtils.getScreenHeight(getActivity());
        mAhPopup.setHostFrameHeight(screenHeigh);

		mPopupAdapter = new KoubeiPopupListAdapter(getActivity());
		mPopupAdapter.setList(getGroupAdapterEntity(mainResult));
		mAhPopupList = (ListView) layout.findViewById(R.id.listview_specs);
		View popupHeadView = inflater.inflate(R.layout.koubei_popup_item_series, mAhPopupList, false);
		initPopupHead(popupHeadView);
		if (Build.VERSION.SDK_INT >= 11) {
            mAhPopupList.removeHeaderView(popupHeadView);
		}
        mAhPopupList.addHeaderView(popupHeadView, null, true);
		// A tap on the popup's background layout closes the popup.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAhPopup.isShowing()) {
					mAhPopup.dismiss();
				}
			}
		});
		mAhPopupList.setOnItemClickListener(new PopupListItemClick());
		mAhPopupList.setAdapter(mPopupAdapter);
	}

    /**
     * The header color marks whether the whole series is the current selection (specId 0).
     */
    private void initPopupHead(View popupHeadView) {
        mPopupHeadSeriesName = (TextView) popupHeadView.findViewById(R.id.txtSeriesName);
        if (specId == 0) {
            mPopupHeadSeriesName.setTextColor(getResources().getColor(R.color.k_color_a1));
        } else {
            mPopupHeadSeriesName.setTextColor(getResources().getColor(R.color.color02));
        }
        mPopupHeadSeriesName.setText(mainResult.getSeriesName());
	}

	/**
	 * 设置顶部标题
	 * @param seriesName
	 * @param specName
	 */
	private void setSeriesSpecTitle(String seriesName, String specName) {
        LogUtil.d("AUTOHOME","titleText="+seriesName+";specName="+specName);
        mSeriesSpecTitle.setText(seriesName);
        // With no spec name the subtitle shows a fixed all-specs text.
        if(TextUtils.isEmpty(specName)) {
            mSpecNameTitle.setText("全部车型");
        } else {
            mSpecNameTitle.setText(specName);
        }
    }

	/**
	 * 初始化车型分组Group信息
	 * @param mResult
	 * @return
	 */
	private ArrayList<KoubeiSpecGroupAdapterEntity> getGroupAdapterEntity(KoubeiSeriesSpecResultEntity mResult) {
		// Flattens spec groups into popup rows: each group becomes a title row (isTitle 1, with
		// group name, count and year) followed by its spec rows (isTitle 0). Specs with a negative
		// count are dropped, and a group left with no specs adds no rows, title included. For
		// group A with spec counts 5 and -1 and group B with only -1, the result is [A, spec with
		// 5].
		mPopupSpecList = new ArrayList<KoubeiSpecGroupAdapterEntity>();
		ArrayList<KoubeiSpecGroupAdapterEntity> popupHaveKoubeiSpecList = new ArrayList<KoubeiSpecGroupAdapterEntity>();
		if (mResult != null) {
			for (int i = 0; i < mResult.getSpecgroup().size(); i++) {
				// The scratch list is cleared for each group and copied into the result with
				// addAll, so rows of one group never carry over to the next.
				popupHaveKoubeiSpecList.clear();
				KoubeiSpecGroupAdapterEntity entityGroup = new KoubeiSpecGroupAdapterEntity();

				KoubeiSpecGroupEntity ge = mResult.getSpecgroup().get(i);
				int koubeiCount = 0;
				entityGroup.setIsTitle(1);
                entityGroup.setTitleName(ge.getGroupname());
				entityGroup.setKoubeicount(ge.getKoubeicount());

                entityGroup.setSpecname(ge.getGroupname());
                entityGroup.setSpecyear(ge.getYear());
				for (int j = 0; j < ge.getSpeclist().size(); j++) {
					KoubeiSpecGroupAdapterEntity entitySpec = new KoubeiSpecGroupAdapterEntity();

					KoubeiSpecEntity kse = ge.getSpeclist().get(j);
					if (kse.getKoubeicount() >= 0) {
						koubeiCount ++;
						entitySpec.setIsTitle(0);
						entitySpec.setSpecid(kse.getSpecid());
                        entitySpec.setSpecname(kse.getSpecname());
						entitySpec.setKoubeicount(kse.getKoubeicount());
						popupHaveKoubeiSpecList.add(entitySpec);
					}
				}
				if ( koubeiCount > 0 ) {
					mPopupSpecList.add(entityGroup);
					mPopupSpecList.addAll(popupHaveKoubeiSpecList);
				}
			}
		}
		return mPopupSpecList;
	}

	private int firstOnsellSpecId;
	/**
	 * Stores the id of the first spec in the first on-sell group (onsell 1) and stops. On-sell
	 * groups with an empty spec list are passed over, and nothing changes when no group qualifies.
	 */
	private void setOnsellSpecList(KoubeiSeriesSpecResultEntity mResult) {
		if (mResult != null) {
			for (int i = 0; i < mResult.getSpecgroup().size(); i++) {
				KoubeiSpecGroupEntity ge = mResult.getSpecgroup().get(i);
				if (ge.getOnsell() == 1) {
					for (int j = 0; j < ge.getSpeclist().size(); j ++) {
						KoubeiSpecEntity kse = ge.getSpeclist().get(j);
						firstOnsellSpecId = kse.getSpecid();
						return;
					}
				}
			}
		}
	}

	/**
	 * First load with the current filters; mKoubeiList is cleared first so its rows come only from
	 * this response. On data it stores mainResult, takes series name and brand, and the series id
	 * too on a spec page, then rebuilds tabs and labels, fills the header, restarts page-view
	 * tracking and starts first-screen video play. An empty list posts message 3 and a filled one
	 * message 5, the same codes onRefreshListDataComplete uses; failure posts message 1.
	 */
	public void loadData() {
		mKoubeiList.clear();
		getSeriesSpecKoubeiList(1, seriesId, specId, mCategoryId,pageIndex,
				PAGE_SIZE, mLabelId, specYear,mOrder, new ResponseListener<KoubeiSeriesSpecResultEntity>() {

					@Override
					public void onReceiveData(KoubeiSeriesSpecResultEntity data,
							EDataFrom dataFrom, Object tag) {
                        // A response arriving after the fragment lost its activity is dropped.
                        if(data == null ||getActivity() == null) {
                            return;
                        }
						mainResult = data;
						if (mainResult != null) {
                            seriesName = mainResult.getSeriesName();
							brandId = mainResult.getBrandId();
                            seriesNameTitle = seriesName;
							if (specId > 0) {
								seriesId = mainResult.getSeriesId();
							}
                            int dataCount = mainResult.getList().size();
							if (dataCount == 0) {
                                // An AR entry with a label filter and no rows retries once without
                                // the label; mLabelId becomes -1, so the retry cannot take this
                                // branch again.
                                if(mFrom == KOUBEI_FROM_AR && mLabelId > 0) {
                                    mLabelId = -1;
                                    loadData();
                                } else {
                                    _handler.sendEmptyMessage(3);
                                }
                                mPublishReputationWithErrorLayout.setVisibility(View.VISIBLE);
							} else {
                                mPublishReputationWithErrorLayout.setVisibility(View.GONE);
                                _handler.sendEmptyMessage(5);
                                mKoubeiList.addAll(mainResult.getList());
                                mAdapter.setList(mKoubeiList);
                                mAdapter.notifyDataSetChanged();
							}
							// The category list is rebuilt before the tab view, which reads it.
							initCategoryList();
							initCategoryView();
                            //选中标签
                            if(mainResult.getStructuredlist().size() >= 0) {
                                selectedList.clear();
                                // The checked label is the one whose key equals mLabelId,
                                // otherwise the category's first label.
                                if(getSummaryList(mCategoryIndex) != null && getSummaryList(mCategoryIndex).size() > 0){
									KoubeiSummaryEntity selectedEntity = getSelectedSummaryEntity();
									selectedList.add(selectedEntity);
                                }
                                initSummaryLabelList(mCategoryIndex);
                            }
							setHeadViewData(mainResult);
                            addPvEvent(mainResult);
                            playFirstScreenVideo();
						}
					}

					@Override
					public void onFailure(AHError error, Object tag) {
						super.onFailure(error, tag);
						_handler.sendEmptyMessage(1);
					}
				});

	}

	/**
	 * Needs a non-empty label list for mCategoryIndex, which the caller checks. With mLabelId -1
	 * and keys "12" and "15" nothing matches, so the first entry is returned.
	 */
	private KoubeiSummaryEntity getSelectedSummaryEntity() {
		ArrayList<KoubeiSummaryEntity> summaryEntities = getSummaryList(mCategoryIndex);
		KoubeiSummaryEntity selectedEntity = summaryEntities.get(0);
        for(KoubeiSummaryEntity entity : summaryEntities) {
            if(String.valueOf(mLabelId).equals(entity.getSummaryKey())) {
				selectedEntity = entity;
                break;
            }
        }
		return selectedEntity;
	}

	/**
	 * Requests SDK ads with location, device and series keyword parameters; the ad rows reach the
	 * list through the adapter chain built in initView. Does nothing once onDestroy has cleared
	 * mInfoStreamModel.
	 */
	private void loadAdvert() {
        if(mInfoStreamModel != null) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("areaid", "3118,3667");
            requestParams.put("v", AHClientConfig.getInstance().getAhClientVersion());
            requestParams.put("deviceid", DeviceHelper.getIMEI());
            requestParams.put("city", LocationHelper.getInstance().getChoseCityId());
            requestParams.put("lng", LocationHelper.getInstance().getCurrentLongitude());
            requestParams.put("lat", LocationHelper.getInstance().getCurrentLatitude());
            requestParams.put("gps_city", LocationHelper.getInstance().getCurrentCityId(false));
            requestParams.put("islistmodel", "1");
            requestParams.put("wdc", String.valueOf(seriesId));
            requestParams.put("wd", seriesName);
            requestParams.put("wdt", "3");
            mInfoStreamModel.loadSDKAdvert(requestParams);
        }
	}

	/**
	 * Creates the invitation helper that onDestroy releases and starts its new-energy invitation
	 * request.
	 */
	private void initEventInvitation() {
		mInviteUtils = new EventInvitationUtils(getActivity());
	    mInviteUtils.getNewEnergyInvite();
	}

	/**
	 * Replaces mCategoryList with one entry per structured category of mainResult, holding its id
	 * as the string sid, its name and its label list. Tab position therefore equals
	 * structured-list index, which getSummaryList relies on.
	 */
	private void initCategoryList() {
		mCategoryList = new ArrayList<ChooseEntity>();
		if (mainResult != null) {
			for (int i = 0; i < mainResult.getStructuredlist().size(); i++) {

				KoubeiStructuredEntity kst = mainResult.getStructuredlist().get(i);
				ChooseEntity ce = new ChooseEntity();
				ce.setSid(String.valueOf(kst.getId()));
				ce.setName(kst.getName());
				ce.setSummaryList(kst.getSummaryList());
				mCategoryList.add(ce);
			}
		}
	}

    //初始化标签数据
    private void initSummaryLabelList(int index) {
        // Shows the chips for the category at index; with no labels the chip row hides but the
        // adapter keeps its previous data. The checked chips follow selectedList in both cases.
        LogUtil.d("AUTOHOME","index="+index);
        if(getSummaryList(index) != null && getSummaryList(index).size() > 0){
            mTagFlowLayout.setVisibility(View.VISIBLE);
            labelAdapter.setData(getSummaryList(index));
        }else{
            mTagFlowLayout.setVisibility(View.GONE);
        }
        labelAdapter.setCheckedLabels(selectedList);
    }

    /**
     * Sends the given event with listtypeid 4 on a year page whose specYear is 2, 3 on other year
     * pages, 2 on spec pages (entry from a spec overview or specId above 0) and 1 on series pages.
     */
    private void addSemanticPvClickEvent(String semanticlabel) {
		if(isSpecYearParam){
			if(specYear == 2) {
				//标签点击
				UmsAnalytics.postEventWithParams(semanticlabel, generateSummaryPVEventForClick(mCategoryId, 4));
			} else {
				//标签点击
				UmsAnalytics.postEventWithParams(semanticlabel, generateSummaryPVEventForClick(mCategoryId, 3));
			}
		} else if (mFrom == KOUBEI_FROM_OVERVIEW_SPEC || specId > 0) {
			//标签点击
			UmsAnalytics.postEventWithParams(semanticlabel, generateSummaryPVEventForClick(mCategoryId, 2));
		} else {
			//标签点击
			UmsAnalytics.postEventWithParams(semanticlabel, generateSummaryPVEventForClick(mCategoryId, 1));
		}
	}

    /**
     * Rebinds the page from the stored mainResult and mKoubeiList and turns load-more and the
     * footer on only when the response's isloadmore is 1.
     */
    @Override
	public void fillUI() {
		super.fillUI();
        try {
            if (mainResult != null) {
				initCategoryView();
                setHeadViewData(mainResult);
                setOnsellSpecList(mainResult);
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

	/**
	 * Opens the detail page for a tapped review row. Position 0 is skipped and rows of other types
	 * are filtered out, then position becomes the row's index in mAdapter's own list, since list
	 * positions count the header and other rows. The detail page gets every loaded review id, that
	 * index, the current filters and the page, so it can move between reviews.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!ClickUtil.isFastDoubleClick()) {
			if (position > 0) {
				Object item = parent.getAdapter().getItem(position);
				if (!(item instanceof KoubeiSeriesSpecListEntity)) {
					return;
				}
				position = mAdapter.getList().indexOf(item);
				KoubeiSeriesSpecListEntity entity = mAdapter.getList().get(
						position);
				Intent intent = new Intent(getActivity(), KoubeiDetailMainActivity.class);
				intent.putExtra("koubeiId", entity.getKoubeiid());
				intent.putExtra("currentindex", position);
				intent.putExtra("pageIndex", pageIndex);
				intent.putExtra("koubeiIds", getKoubeiListIds(mAdapter.getList()));
				intent.putExtra("IS_FROM_SERIES_OR_SPEC", true);
				intent.putExtra("categoryid", mCategoryId);
				intent.putExtra("labelid", mLabelId);
				intent.putExtra("p_specyear", specYear);
				intent.putExtra("seriesid", seriesId);
				intent.putExtra("seriesname", seriesName);
				intent.putExtra("p_specid", specId);
				intent.putExtra("p_specname", specName);
				intent.putExtra("specid", entity.getSpecId());
				intent.putExtra("specname", entity.getSpecname());
				intent.putExtra("userName", entity.getUsername());
				intent.putExtra("reportDate", entity.getPosttime());
				intent.putExtra("p_order", mOrder);
				// The from extra tells the detail page whether this list was a spec list or a
				// series list; year pages with specId -1 count as series.
				if (specId > 0) {
					intent.putExtra("from", KOUBEI_FROM_OVERVIEW_SPEC);
				} else {
					intent.putExtra("from", KOUBEI_FROM_OVERVIEW_SERIES);
				}
				getActivity().startActivity(intent);
                addSemanticPvClickEvent("reputation_paragraph_list");
				UMengHelper.addUMengCount("v480_koubei",
						"口碑-查看完整口碑");
			}

		}
	}

	/**
	 * Copies review ids in list order, so the id at currentindex is the tapped review.
	 */
	private ArrayList<Integer> getKoubeiListIds(List<KoubeiSeriesSpecListEntity> list) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		int count = list.size();
		for (int i  = 0; i < count; i ++) {
			ids.add(list.get(i).getKoubeiid());
		}
		return ids;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.function_layout: {
			showShareDrawer(mainResult);
			break;
		}
		case R.id.filter_album: {
			// The category picker is only offered after a response has built mCategoryList; the
			// chosen tab comes back in onActivityResult.
			if(mCategoryList != null) {
				KoubeiSubActivity.invokeSelectCategotry(getActivity(), this,mCategoryList,mCategoryIndex);
			}
			break;
		}
		case R.id.img_publish_reputation_root_layout:
		case R.id.img_publish_reputation_with_errorLayout_layout: {
			if (specId == 0) {
				UMengHelper.addUMengCount("v480_koubei",
						"口碑-车系列表-发口碑");
			} else {
				UMengHelper.addUMengCount("v480_koubei",
						"口碑-车型列表-发口碑");
			}
			//判断是否登录
			if(!UserHelper.isLogin()) {
				// Publishing needs a logged-in user with a bound phone; a login started here
				// resumes the publish launch in onActivityResult.
				SchemaInvokeUtil.launchLoginAndRegistPlugin(this,
						PUBLISH_KOUBEI_LOGIN_REQUESTCODE);
			} else if (!UserHelper.getPhoneAuth()) {
				// 判断是否绑定
				UserHelper.invokeBindPhone();
			} else {
				// The from value is 2 on series pages and 3 on spec pages; a year page with specId
				// -1 counts as a series page, channel included.
				int from = 2;
				if (specId > 0) {
					from = 3;
				}
                String seriesname;
                // Once the popup has been built its header text holds mainResult's series name,
                // which is preferred over seriesName.
                if (mPopupHeadSeriesName != null) {
                    seriesname = mPopupHeadSeriesName.getText().toString();
                } else {
                    seriesname = seriesName;
                }
				String channelId = (specId > 0) ? Constant.SPEC_LIST_PUBLISH_CHANNELID : Constant.SERIES_LIST_PUBLISH_CHANNELID;
				SchemaInvokeUtil.invokeKoubeiPublishSelect(this, FROM_KOUBEI_LIST_REQUESTCODE, from, brandId, seriesId, specId, seriesname, specName, channelId);
			}
			break;
		}
		case R.id.tv_more_video:
			// The last argument is 2 on spec pages and 1 otherwise.
			if(specId > 0) {
				SchemaInvokeUtil.invokeSmallVideoSeriesSpecList(getContext(), String.valueOf(brandId), String.valueOf(seriesId), String.valueOf(specId), seriesName, specName, 2);
			} else {
				SchemaInvokeUtil.invokeSmallVideoSeriesSpecList(getContext(), String.valueOf(brandId), String.valueOf(seriesId), String.valueOf(specId), seriesName, specName, 1);
			}
			PvAnalyticsUtil.addSmallVideoEntranceEventForClick(seriesId,specId);
			break;
		case R.id.tv_sort:
			showSortBottomDialog();
			break;

        default:
            break;
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share drawer sees every result first; category selection, publishing, notification
        // settings and login results are then handled in turn.
        super.onActivityResult(requestCode, resultCode, data);
        if(mAhShareDrawer != null) {
			mAhShareDrawer.onActivityResult(getActivity(), requestCode, resultCode, data);
		}
        //分类回调
		if (resultCode == Activity.RESULT_OK  && requestCode == SELECT_CATEGORY_REQUESTCODE) {
			// The returned tab position is applied only if the tab bar has that many tabs;
			// loadDataByCategoryId then ignores it when it equals the current tab.
			int position = data.getIntExtra("selected_position",0);
			if(mAHSlidingTabBar != null && mAHSlidingTabBar.getAdapter() != null && mAHSlidingTabBar.getAdapter().getCount() > position) {
				mAHSlidingTabBar.setSelection(position);
				mAHSlidingTabBar.getAdapter().notifyDataSetChanged();
				loadDataByCategoryId(position);
                LogUtil.d("AUTOHOME","position===="+position);
			}
		} else if (requestCode == FROM_KOUBEI_LIST_REQUESTCODE) {// 发口碑回调判断开关
			if (resultCode == Activity.RESULT_OK) {// 口碑发表成功
				// After a successful publish the push-settings prompt is offered while the stored
				// prompt count is 2 or less.
				if (KoubeiSpHelper.getShowPushDialogCount() <= 2) {
					// 打开推送设置
					NotificationsUtils.openSettingPushDialog(getActivity(),
							this, getHander(), 4);
				}
			}
            updatePublishGuideView(mImgNewFunction, mImgNewFunctionWithErrorLayout);
		} else if (requestCode == 1200) {
			// Records 1 when notifications are enabled and 2 when they are not.
			int onOff = 2;
			if (NotificationsUtils.isNotificationEnabled(getActivity())) {
				onOff = 1;
			}
			PvAnalyticsUtil.createPvParamsForStatusPushDialog(userId, 4, onOff);
        } else if(resultCode == Activity.RESULT_OK  && requestCode == PUBLISH_KOUBEI_LOGIN_REQUESTCODE) {
			// Repeats the publish launch after a login started from the publish button; this path
			// passes seriesName, not the popup header text.
			if(UserHelper.isLogin()) {
				int from = 2;
				if (specId > 0) {
					from = 3;
				}
				String channelId = (specId > 0) ? Constant.SPEC_LIST_PUBLISH_CHANNELID : Constant.SERIES_LIST_PUBLISH_CHANNELID;
				SchemaInvokeUtil.invokeKoubeiPublishSelect(this, FROM_KOUBEI_LIST_REQUESTCODE, from, brandId, seriesId, specId, seriesName, specName, channelId);
			}
		}
	}

	/**
	 * Fills the tab bar with category names, sets text size and spacing, scrolls it to the start
	 * and selects the tab for mCategoryId. With no categories or no activity the bar is left as it
	 * was.
	 */
	private void initCategoryView() {
		if (mCategoryList != null && mCategoryList.size() > 0 && getActivity() != null) {
			ArrayList<String> mCategoryNameList = new ArrayList<String>();
			for (int i = 0; i < mCategoryList.size(); i++) {
				mCategoryNameList.add(mCategoryList.get(i).getName());
			}
			LogUtil.d("AUTOHOME","mCategoryNameList.SIZE="+mCategoryNameList.size());
			mAHSlidingTabBar.setTextTabs(mCategoryNameList);
			mAHSlidingTabBar.setTextSize(14);
			mAHSlidingTabBar.setHeadAndTailTabGapZero();
			mAHSlidingTabBar.setTabHorizontalPadding(0);
			mAHSlidingTabBar.setTabHorizontalMargin(ScreenUtils.dpToPxInt(getActivity(),9));
			mAHSlidingTabBar.setFirstTabMarginLeft(ScreenUtils.dpToPxInt(getActivity(),15));
			mAHSlidingTabBar.getAdapter().notifyDataSetChanged();
			mAHSlidingTabBar.scrollTo(0, 0);
			mAHSlidingTabBar.setOnItemClickListener(this);
			autoSelectCategory();
		}
	}

	//按传入的categoryid选中分类
	private void autoSelectCategory() {
		// Searches only when mCategoryId is positive. For mCategoryId 5 and sids "0", "3", "5" it
		// selects tab 2 and sets mCategoryIndex and mLastCheckedPosition to 2. If no sid matches,
		// tab 0 is selected while mCategoryIndex and mLastCheckedPosition keep their values.
		int index = 0;
		if (mCategoryId > 0) {
			for (int i = 0; i < mCategoryList.size(); i++) {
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
	 * 生产通用的包式.
	 *
	 * @param userid
	 * @param typeid
	 * @return
	 */
	private KoubeiUmsParam generatePVEventForClick(int userid, int typeid) {
		// Each parameter is put with a third argument counting 1, 2, ... in the order added; all
		// the builders below follow the same pattern.
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid",String.valueOf(userid),1);
		params.put("typeid",String.valueOf(typeid),2);
		return params;
	}

	/**
	 * 生产Summary口碑列表点击参数.
	 *
	 * @param typeid
	 * @param listtypeid
	 * @return
	 */
	private KoubeiUmsParam generateSummaryPVEventForClick(int typeid, int listtypeid) {
		// classid carries the category id and labelid the current label, -1 when none is set.
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid",String.valueOf(userId),1);
		params.put("seriesid",String.valueOf(seriesId),2);
		params.put("specid",String.valueOf(specId),3);
		params.put("listtypeid",String.valueOf(listtypeid),4);
		params.put("classid",String.valueOf(typeid),5);
		params.put("labelid",String.valueOf(mLabelId),6);
		return params;
	}

	private KoubeiUmsParam generateSpecYearEventForClick(int typeid){
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid",String.valueOf(userId),1);
		params.put("typeid",String.valueOf(typeid),2);
		return params;
	}

	private KoubeiUmsParam generatePromotionForClick(int seriesId) {
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid", String.valueOf(userId), 1);
		params.put("seriesid", String.valueOf(seriesId), 2);
		return params;
	}

	/**
	 * Maps category ids 0 to 10 to fixed event labels; any other id sends no event.
	 */
	private void setUMengCount(int categoryId) {
		switch (categoryId) {
			case 0:
				UMengHelper.addUMengCount("v480_koubei", "口碑-全部口碑");
				break;
			case 1:
				UMengHelper.addUMengCount("v480_koubei", "口碑-最满意");
				break;
			case 2:
				UMengHelper.addUMengCount("v480_koubei", "口碑-最不满意");
				break;
			case 3:
				UMengHelper.addUMengCount("v480_koubei", "口碑-空间");
				break;
			case 4:
				UMengHelper.addUMengCount("v480_koubei", "口碑-动力");
				break;
			case 5:
				UMengHelper.addUMengCount("v480_koubei", "口碑-操控");
				break;
			case 6:
				UMengHelper.addUMengCount("v480_koubei", "口碑-油耗");
				break;
			case 7:
				UMengHelper.addUMengCount("v480_koubei", "口碑-舒适性");
				break;
			case 8:
				UMengHelper.addUMengCount("v480_koubei", "口碑-外观");
				break;
			case 9:
				UMengHelper.addUMengCount("v480_koubei", "口碑-内饰");
				break;
			case 10:
				UMengHelper.addUMengCount("v480_koubei", "口碑-性价比");
				break;
		}

	}

	/**
	 * specid_Type is 1 when the response allows inquiry and 2 otherwise, including a null
	 * response. Building the params also sets the page-view label, which addPvEvent relies on
	 * before beginPv.
	 */
	private KoubeiUmsParam generateSeriesPvEvent(KoubeiSeriesSpecResultEntity result) {
		KoubeiUmsParam params = new KoubeiUmsParam();
		if (result != null && result.getIsinquiry() == 1) {
			params.put("specid_Type","1",1);
		} else {
			params.put("specid_Type","2",1);
		}
		params.put("seriesid",String.valueOf(seriesId),2);
		setPvLabel("reputation_series_reputation_list");
		params.put("userid",String.valueOf(userId),3);
		params.put("typeid",String.valueOf(mCategoryId),4);
		params.put(KOUBEI_FROM_KEY,String.valueOf(mFrom),5);
		return params;
	}

	/**
	 * Spec pages always use the spec label and add specid; no inquiry flag is recorded here.
	 */
	private KoubeiUmsParam generateSpecPvEvent() {
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("seriesid",String.valueOf(seriesId),1);
		params.put("specid",String.valueOf(specId),2);
		setPvLabel("reputation_spec_reputation_list");
		params.put("userid",String.valueOf(userId),3);
		params.put("typeid",String.valueOf(mCategoryId),4);
		params.put(KOUBEI_FROM_KEY,String.valueOf(mFrom),5);
		return params;
	}

	/**
	 * specYear 2 picks the stop-selling list label and any other value the model-year list label.
	 */
	private KoubeiUmsParam generateSpecYearPvEvent(KoubeiSeriesSpecResultEntity result){
		KoubeiUmsParam params = new KoubeiUmsParam();
		if (result != null && result.getIsinquiry() == 1) {
			params.put("specid_Type","1",1);
		} else {
			params.put("specid_Type","2",1);
		}
		params.put("seriesid",String.valueOf(seriesId),2);
		if(specYear == 2){
			setPvLabel("reputation_seriesstopselling_reputation_list");
		}else {
			setPvLabel("reputation_seriesyears_reputation_list");
		}
		params.put("userid",String.valueOf(userId),3);
		params.put("typeid",String.valueOf(mCategoryId),4);
		return params;
	}

	@Override
	public void onDestroyView() {
        super.onDestroyView();
	}

	/**
	 * Cancels the ad, list, inquiry and video requests and also finishes the host activity. Only
	 * the servant of the latest list request is released, since each request creates a new one.
	 * Clearing muteListener stops scroll forwarding.
	 */
	@Override
	public void onDestroy() {
		mPvParams = null;
        muteListener = null;
        if (mInfoStreamModel != null) {
            mInfoStreamModel.cancelSDKAdvert();
            mInfoStreamModel = null;
        }
        RequestUtil.releaseRequest(mSeriesSpecServant);
		RequestUtil.releaseRequest(mCluesAskServant);
		if (repository != null) {
			repository.cancel();
		}
		if (getActivity() != null) {
			getActivity().finish();
		}

		if (mAhShareDrawer != null) {
			mAhShareDrawer.onDestroy();
		}
		if(mInviteUtils != null) {
			mInviteUtils.onDestory();
		}
		super.onDestroy();
	}

	/**
	 * Applies a page-1 result from onRefresh. After a popup switch the result becomes mainResult
	 * and the tabs are rebuilt; if the previously checked tab still exists its first label becomes
	 * the default, otherwise the first category is chosen and another refresh starts, returning
	 * before the header is touched. Without a switch the tabs are rebuilt only when there are
	 * none. Then page-view tracking restarts, the header is filled and load-more follows
	 * isloadmore.
	 */
	public void onRefreshListDataComplete(KoubeiSeriesSpecResultEntity t) {
		if (t != null) {
			if(IsSeriesSpecChange){
	            mainResult = t;
				selectedList.clear();
	            resetCategoryView();
                LogUtil.d("AUTOHOME","mLastCheckedPosition="+mLastCheckedPosition);
	            // The checked tab is kept only while the new tab bar still has that many tabs.
	            if(mAHSlidingTabBar != null && mLastCheckedPosition != -1 && mAHSlidingTabBar.getAdapter() != null && mAHSlidingTabBar.getAdapter().getCount() > mLastCheckedPosition) {
	                mAHSlidingTabBar.setSelection(mLastCheckedPosition);
					setDefaultSummaryLabel();
	            } else if (mAHSlidingTabBar != null && mAHSlidingTabBar.getAdapter() != null && mAHSlidingTabBar.getAdapter().getCount() > 0 && mCategoryList.size() > 0) {
					// resetCategoryData starts another refresh, so this result is not bound; the
					// first category's first label is pre-checked for that refresh.
					resetCategoryData();
					if(getSummaryList(0) != null && getSummaryList(0).size() > 0){
	            		selectedList.add(getSummaryList(0).get(0));
					}
					return;
	            }
	            adjustSortView();//切换车型/系-调整排序
				if(specId == 0) {
					UMengHelper.addUMengCount("v480_koubei", "口碑-车系切换成功");
				} else {
					UMengHelper.addUMengCount("v480_koubei", "口碑-车型切换成功");
				}
	            IsSeriesSpecChange = false;
			} else if(mCategoryList != null && mCategoryList.size()==0){//返回带有分类的口碑数据
				resetCategoryView();
			}
            addPvEvent(t);
			setHeadViewData(t);
			mListviewKoubei.setLoadMoreEnabled(true);
			if  (t.getIsloadmore() == 1) {
				mListviewKoubei.showFooter(true);
				mListviewKoubei.setLoadMoreEnabled(true);
			} else {
				mListviewKoubei.showFooter(false);
				mListviewKoubei.setLoadMoreEnabled(false);
			}

            if (t.getList() == null || t.getList().size() == 0) {
				// An empty category falls back to category 0 on the first tab and reloads once.
				if(mCategoryId > 0){//当分类下数据为空，自动切到全部
					mCategoryId = 0;
					mLastCheckedPosition = 0;
					mCategoryIndex = 0;
					mListviewKoubei.startRefreshing();
					resetCategoryView();
					mAHSlidingTabBar.setSelection(mLastCheckedPosition);
				}else {
					_handler.sendEmptyMessage(3);
				}
            } else {
                // Non-empty rows replace the adapter's list through initData rather than being
                // appended.
                mAdapter.initData(t.getList());
                _handler.sendEmptyMessage(5);
            }
        } else {
            // Reached only with a null result, which posts message 1.
            if(t == null || t.getList() == null ) {
                _handler.sendEmptyMessage(1);
            }
        }
    }

	/**
	 * Appends the current category's first label to selectedList, which callers clear first, and
	 * sets mLabelId to its key, or 0 when the key is empty or the category has no labels. A key
	 * that is not a number makes Integer.valueOf throw.
	 */
	private void setDefaultSummaryLabel() {
		if(getSummaryList(mCategoryIndex) != null && getSummaryList(mCategoryIndex).size() > 0){
			selectedList.add(getSummaryList(mCategoryIndex).get(0));
			String summaryKey = getSummaryList(mCategoryIndex).get(0).getSummaryKey();
			if (!TextUtils.isEmpty(summaryKey)){
				mLabelId = Integer.valueOf(summaryKey);
			}else{
				mLabelId = 0;
			}
	    }else{
	    	mLabelId = 0;
	    }
	}

	/**
	 * Ends the current page-view record and starts one for the page type, checking year pages
	 * first, then spec pages (specId above 0), then series pages.
	 */
	private void addPvEvent(KoubeiSeriesSpecResultEntity t){
        if(isSpecYearParam){
            endPv();
            beginPv(generateSpecYearPvEvent(t));
        } else if (specId > 0) {
            endPv();
            beginPv(generateSpecPvEvent());
        } else {
            endPv();
            beginPv(generateSeriesPvEvent(t));
        }
    }

	/**
	 * Moves to the first tab, whose sid becomes mCategoryId, and starts a refresh; does nothing
	 * when there are no categories.
	 */
	private void resetCategoryData() {
        if(mCategoryList != null && !mCategoryList.isEmpty()) {
            LogUtil.d("AUTOHOME","----resetCategoryData----");
            mLastCheckedPosition = 0;
            mCategoryId = Integer.parseInt(mCategoryList.get(mLastCheckedPosition).getSid());
			mCategoryIndex = mLastCheckedPosition;
            mAHSlidingTabBar.setSelection(mLastCheckedPosition);
            mListviewKoubei.startRefreshing();
        }
	}

	/**
	 * Needs mCategoryList already created, because clear() is called on it before initCategoryList
	 * builds a new list from mainResult.
	 */
	private void resetCategoryView() {
        mCategoryList.clear();
		initCategoryList();
		initCategoryView();
	}

	/**
	 * Returns null when mainResult or its structured list is missing or index is past the end.
	 */
	private ArrayList<KoubeiSummaryEntity> getSummaryList(int index) {
		return (mainResult != null && mainResult.getStructuredlist() != null && mainResult.getStructuredlist().size() > index) ? mainResult.getStructuredlist().get(index).getSummaryList() : null;
	}

	/**
	 * Creates a new servant for each request and keeps only the newest in mSeriesSpecServant. The
	 * first argument is 1 from loadData and onRefresh and 0 from onLoadMore.
	 */
	private void getSeriesSpecKoubeiList(int struct, int seriesId,int specId,int categoryId,
			int pageIndex,int pagesize, int labelId,int seriesYear,int order,
			ResponseListener<KoubeiSeriesSpecResultEntity> responseListener) {
		mSeriesSpecServant = new KoubeiSeriesSpecServant();
		mSeriesSpecServant.getRequestParams(struct, seriesId, specId,
				categoryId, pageIndex, pagesize,labelId, seriesYear,order,responseListener);
	}

	/**
	 * Applies a load-more page: rows are appended through loadMoreData and the footer follows
	 * isloadmore. Every failure, whether offline, null data or a non-zero return code, steps
	 * pageIndex back so the next load-more asks for the same page; after page 2 loaded, onLoadMore
	 * asks for 3 and a failure leaves pageIndex at 2.
	 */
	public void onDragLoadMoreDataComplete( KoubeiSeriesSpecResultEntity t,  boolean isNetConnect) {
		if (!isNetConnect) {
			pageIndex--;
			if (!NetUtil.CheckNetState()) {
                TipViewController.showTip(mListviewKoubei, getString(R.string.network_error_info), 2000);
				mListviewKoubei.onLoadMoreComplete();
			}
		} else{
			if(t == null) {
				pageIndex--;
				AHCustomToast.makeTextShow(getActivity(),
						0, "网络正忙，请稍后再试");
			} else if (t.getReturnCode() != 0) {
				pageIndex--;
				mListviewKoubei.onLoadMoreComplete();
			} else {
				mAdapter.loadMoreData(t.getList());
				mListviewKoubei.onLoadMoreComplete();
				if  (t.getIsloadmore() == 1) {
					mListviewKoubei.showFooter(true);
					mListviewKoubei.setLoadMoreEnabled(true);
				} else {
					mListviewKoubei.showFooter(false);
					mListviewKoubei.setLoadMoreEnabled(false);
				}
			}
		}
	}

	public void onNewIntent(Intent intent) {
		if (mAhShareDrawer != null) {
			mAhShareDrawer.onNewIntent(intent);
		} 
	};
	
	@Override
	public void onResume() {
		super.onResume();
		if (mAhShareDrawer != null) {
			mAhShareDrawer.onResume();
		}
	};
	
	@Override
	public void onPause() {
		super.onPause();
		if (mAhShareDrawer != null) {
			mAhShareDrawer.onPause();
		}
	};
	
	@Override
	public void endPvInDrawer() {

	}

	@Override
	public void beginPvInDrawer() {
	}

	@Override
	public void onRefresh() {
		if (!NetUtil.CheckNetState()) {

			// Offline with rows already shown keeps them and shows a network tip; offline with no
			// rows posts message 1.
			if(mainResult != null && mainResult.getList().size()>0) {
                TipViewController.showTip(mListviewKoubei, getString(R.string.network_error_info), 2000);
                mListviewKoubei.onRefreshComplete();
			} else {
                _handler.sendEmptyMessage(1);
			}
		} else {
            // Resets the row style because a popup switch may have changed specId since the last
            // load.
            if (mAdapter != null) {
                if(specId > 0) {
                    mAdapter.setSeriesList(false);
                } else {
                    mAdapter.setSeriesList(true);
                }
            }
			// A refresh always starts again from page 1.
			pageIndex = 1;
			getSeriesSpecKoubeiList(1, seriesId, specId, mCategoryId,pageIndex,
					PAGE_SIZE, mLabelId, specYear,mOrder, new ResponseListener<KoubeiSeriesSpecResultEntity>() {

						@Override
						public void onReceiveData(		//车系车型口碑列表.
								final KoubeiSeriesSpecResultEntity data,
								EDataFrom dataFrom, Object tag) {
							if (data != null) {
                                // After an error-layout tap or a sort change the response is
                                // stored at once, keeping the previous structured list when the
                                // new one is empty, so tabs and labels are not lost.
                                if(mClickErrorLayout) {
                                    if(mCategoryList == null) {
                                        mCategoryList = new ArrayList<>();
                                    }
                                    ArrayList<KoubeiStructuredEntity> listTmp = new ArrayList<>();
                                    if(mainResult != null && mainResult.getStructuredlist() != null) {
                                        listTmp = mainResult.getStructuredlist();
                                    }
                                    mainResult = data;
                                    if(mainResult.getStructuredlist() != null && mainResult.getStructuredlist().size() == 0) {
                                        mainResult.setStructuredlist(listTmp);
                                    }
                                    mClickErrorLayout = false;
                                }
                                int dataCount = data.getList().size();
                                if (dataCount == 0) {
                                    mPublishReputationWithErrorLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mPublishReputationWithErrorLayout.setVisibility(View.GONE);
                                }
								// The refresh indicator ends before the result is applied, even
								// when the result triggers another refresh.
								mListviewKoubei.onRefreshComplete();
								onRefreshListDataComplete(data);
							}
						}

						@Override
						public void onFailure(AHError error, Object tag) {
							super.onFailure(error, tag);
							// A failed refresh keeps existing rows with a tip; with no rows, or
							// once the fragment has no activity, it posts message 1.
							if (mainResult != null && mainResult.getList().size() > 0 && getActivity()!= null) {
								TipViewController.showTip(mListviewKoubei, getString(R.string.network_error_info),2000);
								mListviewKoubei.onRefreshComplete();
							} else {
								_handler.sendEmptyMessage(1);
							}
						}
					});
            // Runs right after the request is sent, not on its response: a positive label filter
            // shows the bare review adapter without ad rows, otherwise the ad adapter is restored
            // and ads and videos reload.
            if(mLabelId > 0) {
                mListviewKoubei.setAdapter(mAdapter);
            } else {
                mListviewKoubei.setAdapter(mAdVisibleAdapter);
				loadAdvert();
				loadSmallVideoData();
            }
		}
	}
	/**
	 * pageIndex is incremented before the request; onDragLoadMoreDataComplete and onFailure undo
	 * it on failure. A successful page also restarts page-view tracking.
	 */
	@Override
	public void onLoadMore() {
		pageIndex ++;
		getSeriesSpecKoubeiList(0, seriesId, specId,mCategoryId,pageIndex,
				PAGE_SIZE, mLabelId, specYear,mOrder, new ResponseListener<KoubeiSeriesSpecResultEntity>() {

					@Override
					public void onReceiveData(	KoubeiSeriesSpecResultEntity data,
							EDataFrom dataFrom, Object tag) {
						if (data != null) {
							addPvEvent(data);
							UMengHelper.addUMengCount("v480_koubei",
									"找车-车型页-口碑-上拉加载更多");
							// Network state is checked again on success; reporting offline here
							// rolls the page back as a failure.
							boolean isNetConnect = NetUtil.CheckNetState();
							onDragLoadMoreDataComplete(data, isNetConnect);
						}
					}

					@Override
					public void onFailure(AHError error, Object tag) {
						super.onFailure(error, tag);
						// Undoes the increment made by onLoadMore so the same page is requested
						// next time.
						pageIndex--;
						if(getActivity() != null) {
							TipViewController.showTip(mListviewKoubei, getString(R.string.network_error_info),2000);
							mListviewKoubei.onLoadMoreComplete();
						}
					}
				});
	}

	/**
	 * 切换车系/车型/年款
	 */
	class PopupListItemClick implements AdapterView.OnItemClickListener {
		/**
		 * Switches the page target. The label filter and ranking panel are reset and the list
		 * scrolled up before any check, even for rows that are then ignored. A spec row sets
		 * specId and clears specYear to -1; a year title row sets specId to -1 and specYear from
		 * the group; the header sets specId 0. Each accepted path marks IsSeriesSpecChange so the
		 * refreshed result rebuilds the tabs.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			setRankingViewVisiable(false);
			mLabelId = -1;
			mListviewKoubei.setSelection(0);
			LogUtil.d("AUTOHOME", "PopupListItemClick---mLastCheckedPosition=" + mLastCheckedPosition + ";position=" + position);
			// Position 0 is the series header and -1 is treated the same; other positions map to
			// mPopupSpecList at position - 1.
			if (position != -1 && position != 0) {
				KoubeiSpecGroupAdapterEntity ksga = mPopupSpecList.get(position - 1);
				// Rows whose count is 0 or less, titles included, are ignored and record no switch
				// event.
				if (ksga.getKoubeicount() <= 0) {
					return;
				}
				if (ksga.getIsTitle() == 0) {// 车型
					seriesNameTitle = seriesName;
					specId = ksga.getSpecid();
					specName = ksga.getSpecname();
					specYear = -1;
					mListviewKoubei.startRefreshing();
					mAhPopup.dismiss();
					UMengHelper.addUMengCount("v480_koubei", "口碑-车型切换");
					IsSeriesSpecChange = true;
					isSpecYearParam = false;
				} else {// 年款分组
					seriesNameTitle = ksga.getTitleName();
					specId = -1;
					specName = ksga.getSpecname();
					specYear = ksga.getSpecyear();
					mListviewKoubei.startRefreshing();
					mAhPopup.dismiss();
					UMengHelper.addUMengCount("v480_koubei", "口碑-车型切换");
					IsSeriesSpecChange = true;
					isSpecYearParam = true;
				}
			} else {// 车系
				specId = 0;
				specName = "";
				specYear = -1;
				seriesNameTitle = mPopupHeadSeriesName.getText().toString();
				mListviewKoubei.startRefreshing();
				mAhPopup.dismiss();
				UMengHelper.addUMengCount("v480_koubei", "口碑-车系切换");
				IsSeriesSpecChange = true;
				isSpecYearParam = false;
			}
			PvAnalyticsUtil.addChangeSpecEventForClick(seriesId, specId, specYear);
		}
	}

    /**
     * Does nothing when the response forbids inquiry. A matched dealer clue (matchRes 0) with a
     * URL opens that URL in the browser; otherwise the inquiry page opens for the spec, or for the
     * series with spec 0. Each path records a dealer-clue event with true as its last argument.
     */
    class InquiryCommitClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mainResult != null && mainResult.getIsinquiry() == 0) {
				return;
			}
			if (mCluesAskEntity != null && mCluesAskEntity.matchRes == 0 && !TextUtils.isEmpty(mCluesAskEntity.url)) {
				SchemaInvokeUtil.invokeCommonBrowser(getActivity(), mCluesAskEntity.url, "", "");
				// pv
				if (specId > 0) {
					PvAnalyticsUtil.addDealerClueEvent("3|1412030|368|0|200073|300000", seriesId, specId, "syyyzx", true);
				} else {
					PvAnalyticsUtil.addDealerClueEvent("3|1412030|366|0|200073|300000", seriesId, specId, "syyyzx", true);
				}
			} else {
				if (specId > 0) {// 车型
					SchemaInvokeUtil.invokeInquiryPrice(getActivity(), seriesId,
							specId, "", 2,
							"3|1412030|368|0|200073|300000",
							"market_clue_enquiry_root_spec_evaluate");
					PvAnalyticsUtil.addDealerClueEvent("3|1412030|368|0|200073|300000", seriesId, specId, "dlr", true);
				} else {// 车系
					SchemaInvokeUtil.invokeInquiryPrice(getActivity(), seriesId,
							0, "", 1, "3|1412030|366|0|200073|300000",
							"market_clue_enquiry_root_series_evaluate");
					PvAnalyticsUtil.addDealerClueEvent("3|1412030|366|0|200073|300000", seriesId, specId, "dlr", true);
				}
			}
		}
	}
    private final String POSCODE_SERIES = "qs_7";
    private final String POSCODE_SPEC = "qs_10";
	/**
	 * Fetches a dealer clue for the inquiry button and keeps it for InquiryCommitClick; on a match
	 * with a title, the button text becomes that title. It records a dealer-clue event with false
	 * as its last argument, while the click handler sends true. A null response keeps the previous
	 * entity.
	 */
	private void loadDealerCluesAsk() {
		final String posId = (specId > 0) ? POSCODE_SPEC : POSCODE_SERIES;
		if (mCluesAskServant == null) {
			mCluesAskServant = new DealerCluesAskServant();
		}
		mCluesAskServant.getCluesData(posId, seriesId, specId, new ResponseListener<DealerCluesAskEntity>() {
			@Override
			public void onReceiveData(DealerCluesAskEntity dealerCluesAskEntity, EDataFrom eDataFrom, Object o) {
				if (dealerCluesAskEntity != null) {
					mCluesAskEntity = dealerCluesAskEntity;
					if (mCluesAskEntity.matchRes == 0 && !TextUtils.isEmpty(mCluesAskEntity.title)) {
						mInquiryCommit.setText(mCluesAskEntity.title);
						// pv
						if (specId > 0) {// 车型
							PvAnalyticsUtil.addDealerClueEvent("3|1412030|368|0|200073|300000", seriesId, specId, "syyyzx", false);
						} else {
							PvAnalyticsUtil.addDealerClueEvent("3|1412030|366|0|200073|300000", seriesId, specId, "syyyzx", false);
						}
					} else {
						if (specId > 0) {// 车型
							PvAnalyticsUtil.addDealerClueEvent("3|1412030|368|0|200073|300000", seriesId, specId, "dlr", false);
						} else {
							PvAnalyticsUtil.addDealerClueEvent("3|1412030|366|0|200073|300000", seriesId, specId, "dlr", false);
						}
					}
				}
			}
		});
	}

	/**
	 * 点击切换车系车型
	 *
	 */
    class ShowSpecPopup implements View.OnClickListener {
		/**
		 * Builds the popup on first use and toggles it; with no popup rows nothing is shown.
		 * Before showing, the header color and the checked spec id and year are refreshed, and the
		 * popup is resized to the screen width at the title bar.
		 */
		@Override
		public void onClick(View v) {
			initPupWindow(mlayout_title);
			if (mAhPopup == null || mPopupSpecList.size() <= 0) {
				return;
			} else {
				if(mAhPopup.isShowing()) {
					mAhPopup.dismiss();
				} else {
					if (specId == 0) {
						mPopupHeadSeriesName.setTextColor(getResources().
								getColor(R.color.k_color_a1));
					} else {
						mPopupHeadSeriesName.setTextColor(getResources().
								getColor(R.color.textcolor06));
					}
					mPopupAdapter.setCheckedSepecId(specId);
					mPopupAdapter.setCheckedYear(specYear);
					mPopupAdapter.notifyDataSetChanged();
					mAhPopup.show();
					mAhPopup.update(mlayout_title, ScreenUtils.getScreenWidth(
							getActivity()), mAhPopup.getHeight());
				}
			}
		}

    }

	/**
	 * Index of the chosen sort rule; buildSortRules checks it and the dialog compares against it
	 * so that picking the same order again does not reload.
	 */
	int tmpIndex = 0;
	/**
	 * Creates the dialog once, until a configuration change clears it. A tap moves the check to
	 * the tapped rule and, only when it differs from tmpIndex, sets mOrder to its id, updates the
	 * sort text and refreshes.
	 */
	private void showSortBottomDialog() {
		if (mSortDialog == null) {
			final ArrayList<ChooseEntity> list = buildSortRules();
			mSortDialog = new SortBottomSheetDialog(getActivity(), list);
			mSortDialog.setSortItemClickListener(new SortBottomSheetDialog.OnSortItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					PvAnalyticsUtil.addChangeOrderEventForClick(list.get(position).getId());
					for(ChooseEntity entity :list){
						entity.setChecked(false);
					}
					list.get(position).setChecked(true);
					if (tmpIndex != position) {
						tmpIndex = position;
						mTxSort.setText(list.get(position).getName());
						// Marks the refresh so onRefresh stores the new response directly and
						// keeps the category list if the new one is empty.
						mClickErrorLayout = true;
						mOrder = list.get(position).getId();
                        mListviewKoubei.startRefreshing();
					}
				}
			});
		}

		if (!mSortDialog.isShowing()) {
			mSortDialog.show();
		}
	}

	/**
	 * Three rules whose ids equal their array positions 0, 1 and 2, the values that become mOrder.
	 */
	private ArrayList<ChooseEntity> buildSortRules() {
		ArrayList<ChooseEntity> list = new ArrayList<ChooseEntity>();
		String[] rules = {
				"推荐排序",
				"最新发表",
				"追加优先",
		};

		for (int i = 0; i<rules.length;i++) {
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

	/**
	 * 发表口碑图标的滑出动画
	 */
	private void publishBtnOutAnimation() {

		// Slides the publish button 500 px down over ANIMATION_TIME / 2 = 500 ms. mPlayAnimation
		// is true while it runs, which blocks touch-triggered slides until it ends.
		ObjectAnimator publishBtnAnimation =  ObjectAnimator.ofFloat(mPublishReputationRoot,"translationY",new float[]{0,500});

		publishBtnAnimation.setDuration(ANIMATION_TIME/2);
		publishBtnAnimation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				mPlayAnimation = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				mPlayAnimation = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		publishBtnAnimation.start();
	}

	/**
	 * 发表口碑图标的滑入动画
	 */
	private void publishBtnInAnimation() {
		// Reverse slide from 500 px back to 0 with the same duration and the same mPlayAnimation
		// flag.
		ObjectAnimator publishBtnAnimation =  ObjectAnimator.ofFloat(mPublishReputationRoot,"translationY",new float[]{500,0});
		publishBtnAnimation.setDuration(ANIMATION_TIME/2);
		publishBtnAnimation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				mPlayAnimation = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				mPlayAnimation = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		publishBtnAnimation.start();
	}

	/**
	 * True when any part of the view is on screen; getLocalVisibleRect writes its result into the
	 * rect, so the screen-sized starting value is not used as a bound.
	 */
	private boolean viewIsVisible(View view) {
		Rect rect = new Rect(0, 0, ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()));
		return view.getLocalVisibleRect(rect);
	}

	/**
	 * 显示分享框
	 */
	public void showShareDrawer(final KoubeiSeriesSpecResultEntity mainResult) {
		// Records the share click for any loaded result but opens the drawer only when the
		// response carries a share URL.
		if (mainResult != null) {
			PvAnalyticsUtil.recordShareClickPV(67, 0, String.valueOf(mainResult.getSeriesId()), String.valueOf(mainResult.getSpecId()));
			if (mainResult.getShareInfoEntity() != null && !TextUtils.isEmpty(mainResult.getShareInfoEntity().url)) {
				ShareInfoEntity shareInfoEntity = mainResult.getShareInfoEntity();
				ShareInfoBean shareInfoBean = new ShareInfoBean(shareInfoEntity.title, shareInfoEntity.desc, "", shareInfoEntity.logo);
				ShareDrawerCallBack shareDrawerCallBack = new ShareDrawerCallBack(mainResult.getSeriesId() + "", mainResult.getSpecId() + "", mainResult.getShareInfoEntity().url,
						0, 67, mainResult.getShareInfoEntity().miniprogramurl, getActivity());
				mAhShareDrawer.setShareInfo(shareInfoBean, shareDrawerCallBack, shareDrawerCallBack);
				mAhShareDrawer.resetSharePlatform();
				mAhShareDrawer.openDrawer();
			}
		}
	}

    private void playFirstScreenVideo() {
        if(mListviewKoubei != null) {
            // Delayed 500 ms so the first rows exist, then fakes an idle scroll state so the mute
            // listener can start a visible video. A new listener is made only when it is missing
            // while the fragment is visible to the user and attached.
            mListviewKoubei.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (muteListener != null && mListviewKoubei != null && getUserVisibleHint()) {
                        muteListener.onScrollStateChanged(mListviewKoubei.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    } else if (muteListener == null && mListviewKoubei != null && getUserVisibleHint() && isAdded()) {
                        muteListener = new MutePlayOnScrollListener();
                        muteListener.onScrollStateChanged(mListviewKoubei.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    }
                }
            }, 500);
        }
    }

	/**
	 * Handles a chip tap: closes the ranking panel and, when the current category exists, makes
	 * the tapped label the only selection, with mLabelId from its key, or 0 if the key is empty or
	 * position is past the list. It then records the click, adjusts the sort row and refreshes
	 * from the top. With no current category only the panel closes.
	 */
	TagFlowLayout.OnTagClickListener mLabelBtnListener = new TagFlowLayout.OnTagClickListener() {
		@Override
		public boolean onTagClick(TagView view, int position, FlowLayout parent) {
            setRankingViewVisiable(false);
			KoubeiStructuredEntity item = new KoubeiStructuredEntity();
			if (mainResult != null && mainResult.getStructuredlist().size() > 0 && mainResult.getStructuredlist().size()>mCategoryIndex) {
				item = mainResult.getStructuredlist().get(mCategoryIndex);
				selectedList.clear();
				if(item.getSummaryList()!= null && item.getSummaryList().size()>position){
					selectedList.add(item.getSummaryList().get(position));
					String summaryKey = item.getSummaryList().get(position).getSummaryKey();
					mLabelId = TextUtils.isEmpty(summaryKey) ? 0 : Integer.valueOf(summaryKey);
				}else{
					mLabelId = 0;
				}
				//标签点击
				addSemanticPvClickEvent("reputation_semanticlabel_list");
				adjustSortView();
				mListviewKoubei.setSelection(0);
				mListviewKoubei.startRefreshing();
			}
			return false;
		}
	};

	/**
	 * Compares the raw Y of ACTION_DOWN and ACTION_UP. A move beyond the touch slop while no slide
	 * runs shows the publish button when the finger went down (deltaY above 0) and hides it when
	 * it went up; with a 24 px slop, a 30 px drag down slides it in if it is hidden. Returning
	 * false leaves the touch to the list.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		private float mLastY = 0;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mLastY = event.getRawY();
					break;
				case MotionEvent.ACTION_UP:
					float deltaY = event.getRawY() - mLastY;
					LogUtil.d("zq", "deltaY=" + deltaY + ";  mTouchSlop=" + mTouchSlop + "; !mPlayAnimation=" + !mPlayAnimation);
					if (Math.abs(deltaY) > mTouchSlop && !mPlayAnimation) {
						if (deltaY > 0) {
							if (!viewIsVisible(mPublishReputationRoot)) {
								publishBtnInAnimation();
							}
						} else {
							if (viewIsVisible(mPublishReputationRoot)) {
								publishBtnOutAnimation();
							}
						}
					}
					break;
			}
			return false;
		}
	};

	/**
	 * Forwards to the mute listener only while it exists and the fragment is attached.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(muteListener != null && isAdded()) {
            muteListener.onScrollStateChanged(view, scrollState);
        }
	}
	/**
	 * At scroll position 0 the publish button slides back in if hidden; the -1 that getScrollY
	 * returns for an empty list does not count as the top.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
        int scrollY = getScrollY(view);
        if(scrollY == 0) {
			if (!viewIsVisible(mPublishReputationRoot)) {
				publishBtnInAnimation();
			}
        }

        if(muteListener != null && isAdded()) {
            muteListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
	}

	/**
     * 显示评分排名列表
     */
    private void showScoreRankingList(KoubeiSeriesSpecResultEntity result, int tag) {
        // Toggles the ranking panel for the box whose view id is tag: a second tap on the same
        // visible box closes it, any other case rebuilds the panel with the score list. The arrow
        // sits under the box at box right - half its measured width - 6dp - arrow width, e.g. 360
        // - 60 - 18 - 30 = 252 px. With no ranking rows the panel hides but keeps the new tag.
        Integer layoutTag = (Integer) mLayoutRankingContainer.getTag();
        if (mLayoutRankingContainer.getVisibility() == View.VISIBLE && layoutTag != null && layoutTag.intValue() == tag) {
            mLayoutRankingContainer.setVisibility(View.GONE);
            mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.white_square_blur_bg));
            mWhiteArrow4RankingContainer.setVisibility(View.GONE);
        } else {
			int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			rl_score_container.measure(width, height);
			int viewWidth = rl_score_container.getMeasuredWidth();
			int translationX = rl_score_container.getRight() - viewWidth / 2 - ScreenUtils.dpToPxInt(getActivity(), 6);

			LayoutInflater inflater = LayoutInflater.from(getActivity());
            mLayoutRankingContainer.removeAllViews();
            mLayoutRankingContainer.setTag(tag);
            if (result.getScoreRankingEntityArrayList() != null && result.getScoreRankingEntityArrayList().size() > 0) {
                View rootView = inflater.inflate(R.layout.score_ranking_container, mLayoutRankingContainer, false);

                TextView scoreTitle = rootView.findViewById(R.id.score_ranking_title);
                LinearLayout scoreListContainer = rootView.findViewById(R.id.score_ranking_item_container);
                scoreTitle.setText(result.getScoreRankingTitle());
                for (int i = 0; i < result.getScoreRankingEntityArrayList().size(); i++) {
                    final KoubeiScoreRankingItemEntity scoreItemEntity = result.getScoreRankingEntityArrayList().get(i);

                    View scoreItemView = inflater.inflate(R.layout.score_ranking_item, scoreListContainer, false);
                    TextView scoreNum = scoreItemView.findViewById(R.id.score_ranking_num);
                    int num = i + 1;
                    scoreNum.setText(num + "");
                    // Ranks 1 to 3 get their own badge backgrounds; later ranks share one.
                    if (num == 1) {
                        scoreNum.setBackgroundResource(R.drawable.akindex_ranking_first_tv_bg);
                    } else if (num == 2) {
                        scoreNum.setBackgroundResource(R.drawable.akindex_ranking_second_tv_bg);
                    } else if (num == 3) {
                        scoreNum.setBackgroundResource(R.drawable.akindex_ranking_third_tv_bg);
                    } else {
                        scoreNum.setBackgroundResource(R.drawable.akindex_ranking_other_tv_bg);
                    }

                    TextView scoreSeries = scoreItemView.findViewById(R.id.score_ranking_series);
                    scoreSeries.setText(scoreItemEntity.getSeriesName());

                    SimpleRatingBar ratingBar = scoreItemView.findViewById(R.id.score_ranking_ratingbar);
                    ratingBar.setRating(scoreItemEntity.getScore());
                    TextView ratingbarNum = scoreItemView.findViewById(R.id.score_ranking_ratingbar_num);
                    // Scores show two decimals, so 4.5 becomes 4.50 followed by the one-character
                    // suffix drawn at 12sp.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String score = decimalFormat.format(scoreItemEntity.getScore());
                    String scoreStr = score + "分";
                    ratingbarNum.setText(getCustomSpannableStringBuilder(scoreStr, 0, scoreStr.length() - 1, 18));

                    scoreItemView.setTag(scoreItemEntity);
                    // The current series' row is highlighted and does not navigate when tapped;
                    // other rows open that series' list.
                    if (scoreItemEntity.getSeriesId() == seriesId) {
                        scoreItemView.setBackground(getResources().getDrawable(R.color.c_b8_955));
                    }
                    scoreItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (scoreItemEntity.getSeriesId() != seriesId) {
                                SchemaInvokeUtil.invokeKoubeiList(KoubeiSeriesSpecFragment.this, "", "" + scoreItemEntity.getSeriesId(),
                                scoreItemEntity.getSeriesName(), "", "", "0", 0);
                            }
                        }
                    });
                    scoreListContainer.addView(scoreItemView);
                }
                mLayoutRankingContainer.addView(rootView);
                mWhiteArrow4RankingContainer.setVisibility(View.VISIBLE);
                mWhiteArrow4RankingContainer.measure(width, height);
                // The arrow is shifted up by half its measured height and left by its width from
                // the computed x.
                mWhiteArrow4RankingContainer.setTranslationY(-mWhiteArrow4RankingContainer.getMeasuredHeight() / 2);
                mWhiteArrow4RankingContainer.setTranslationX(translationX - mWhiteArrow4RankingContainer.getMeasuredWidth());
                mLayoutRankingContainer.setVisibility(View.VISIBLE);
                mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.gray_square_blur_bg));
            } else {
                mLayoutRankingContainer.setVisibility(View.GONE);
            }
        }
	}

    /**
     * 显示AK排名列表
     *
     * @param result
     * @param tag
     */
	private void showAKRankingList(KoubeiSeriesSpecResultEntity result, int tag) {

        // Same toggle and arrow placement as showScoreRankingList for the AK index box, except
        // that the panel is always hidden while the header title block is hidden, which
        // setHeadViewData decides before calling this.
        if (mHeadViewTitle.getVisibility() == View.GONE) {
            mLayoutRankingContainer.setVisibility(View.GONE);
        } else {
            Integer layoutTag = (Integer) mLayoutRankingContainer.getTag();
            if (mLayoutRankingContainer.getVisibility() == View.VISIBLE && layoutTag != null && layoutTag.intValue() == tag) {
                mLayoutRankingContainer.setVisibility(View.GONE);
                mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.white_square_blur_bg));
                mWhiteArrow4RankingContainer.setVisibility(View.GONE);
            } else {
				int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				rl_akindex_container.measure(width, height);
				int viewWidth = rl_akindex_container.getMeasuredWidth();
				int translationX = rl_akindex_container.getRight() - viewWidth / 2 - ScreenUtils.dpToPxInt(getActivity(),6);

				LayoutInflater inflater = LayoutInflater.from(getActivity());
				mLayoutRankingContainer.removeAllViews();
				mLayoutRankingContainer.setTag(tag);
				if (result.getAkIndexEntityArrayList() != null && result.getAkIndexEntityArrayList().size() > 0) {
					View rootView = inflater.inflate(R.layout.akindex_ranking_container, mLayoutRankingContainer, false);
					TextView akindexTitle = rootView.findViewById(R.id.akindex_ranking_title);
					ImageView akindexDescImg = rootView.findViewById(R.id.akindex_desc_img);
					LinearLayout akindexListContainer = rootView.findViewById(R.id.akindex_ranking_item_container);
					akindexDescImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The info icon opens the AK description popup anchored at the list
							// title.
							showAkIndexDescPopWindow(akindexTitle);
						}
					});
					akindexTitle.setText(result.getAkIndexRankingTitle());
					for (int i = 0; i < result.getAkIndexEntityArrayList().size(); i++) {
						final AkIndexRankingItemEntity akIndexItemEntity = result.getAkIndexEntityArrayList().get(i);

						View akindexItemView = inflater.inflate(R.layout.akindex_ranking_item, akindexListContainer, false);
						TextView rankingNum = akindexItemView.findViewById(R.id.ak_ranking_num);
						int num = i + 1;
						rankingNum.setText(num + "");
						if (num == 1) {
							rankingNum.setBackgroundResource(R.drawable.akindex_ranking_first_tv_bg);
						} else if (num == 2) {
							rankingNum.setBackgroundResource(R.drawable.akindex_ranking_second_tv_bg);
						} else if (num == 3) {
							rankingNum.setBackgroundResource(R.drawable.akindex_ranking_third_tv_bg);
						} else {
							rankingNum.setBackgroundResource(R.drawable.akindex_ranking_other_tv_bg);
						}

						TextView rankingSeries = akindexItemView.findViewById(R.id.ak_ranking_series);
						rankingSeries.setText(akIndexItemEntity.getSeriesName());
						ProgressContrastView rankingProgress = akindexItemView.findViewById(R.id.ak_ranking_progress);
						// The bar is split into the item's percent width and its complement, e.g.
						// 0.7 and 0.3.
						rankingProgress.setNumber(akIndexItemEntity.getAkIndexPercentWidth(), 1 - akIndexItemEntity.getAkIndexPercentWidth());
						rankingProgress.setProgressColor(getResources().getColor(R.color.c_a3_955), getResources().getColor(R.color.c_b7_955));
						TextView progressNum = akindexItemView.findViewById(R.id.ak_ranking_progress_num);
						progressNum.setText(akIndexItemEntity.getaKIndex() + "");
						progressNum.setTypeface(mCondensedBoldFont);

                        ImageView trendView = akindexItemView.findViewById(R.id.ak_ranking_trend);
                        // A trend above 0, below 0 or equal to 0 picks the up, down or flat icon
                        // and the matching number color.
                        if (akIndexItemEntity.getTrend() > 0) {
                            trendView.setImageResource(R.drawable.trend_up);
                            progressNum.setTextColor(getResources().getColor(R.color.c_a3_955));
                        } else if (akIndexItemEntity.getTrend() < 0) {
                            trendView.setImageResource(R.drawable.trend_down);
                            progressNum.setTextColor(getResources().getColor(R.color.c_a4));
                        } else {
                            trendView.setImageResource(R.drawable.trend_stationary);
                            progressNum.setTextColor(getResources().getColor(R.color.c_b2_955));
                        }

						akindexItemView.setTag(akIndexItemEntity);
						if (akIndexItemEntity.getSeriesId() == seriesId) {
							akindexItemView.setBackground(getResources().getDrawable(R.color.c_b8_955));
						}
						akindexItemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
                                if (akIndexItemEntity.getSeriesId() != seriesId) {
                                    SchemaInvokeUtil.invokeKoubeiList(KoubeiSeriesSpecFragment.this, "", "" + akIndexItemEntity.getSeriesId(),
                                            akIndexItemEntity.getSeriesName(), "", "", "0", 0);
                                }
							}
						});
						akindexListContainer.addView(akindexItemView);
					}
					mLayoutRankingContainer.addView(rootView);
					mWhiteArrow4RankingContainer.setVisibility(View.VISIBLE);
					mWhiteArrow4RankingContainer.measure(width, height);
					mWhiteArrow4RankingContainer.setTranslationY(-mWhiteArrow4RankingContainer.getMeasuredHeight() / 2);
					mWhiteArrow4RankingContainer.setTranslationX(translationX - mWhiteArrow4RankingContainer.getMeasuredWidth());
					mLayoutRankingContainer.setVisibility(View.VISIBLE);
					mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.gray_square_blur_bg));
				} else {
					mLayoutRankingContainer.setVisibility(View.GONE);
				}
            }
        }
	}

	/**
     * 显示AK排名列表说明
     *
     * @param view
     */
    private void showAkIndexDescPopWindow(View view) {
		// Shows the description in a 180dp wide focusable popup below the given view, shifted 60dp
		// right, with height wrapped to its content.
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.akindex_desc_view, null, false);
		AHPopupWindow window = new AHPopupWindow();
		window.setContentView(rootView);
		window.setWidth(ScreenUtils.dpToPxInt(getActivity(),180));
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.showAsDropDown(view, ScreenUtils.dpToPxInt(getActivity(),60), 0);
	}

    /**
     * 显示/隐藏AK排名、评分界面.
     *
     * @param visiable
     */
    private void setRankingViewVisiable(boolean visiable) {
        // Hiding also hides the arrow and restores the white header background; showing does not
        // place the arrow, which the ranking methods do.
        if(visiable){
            mLayoutRankingContainer.setVisibility(View.VISIBLE);
            mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.gray_square_blur_bg));
        } else{
            mLayoutRankingContainer.setVisibility(View.GONE);
            mHeadViewTitle.setBackground(getResources().getDrawable(R.drawable.white_square_blur_bg));
            mWhiteArrow4RankingContainer.setVisibility(View.GONE);
        }
    }

	/**
	 * Loads usage videos for the current series and spec into mainResult and redraws the video
	 * block. On failure the block is redrawn from whatever video entity mainResult already holds,
	 * which hides it when there is none.
	 */
	private void loadSmallVideoData() {
		if (repository == null) {
			repository = new SmallVideoListRepository();
		}
		repository.loadVideoListData(30, 1, 1, seriesId, specId, false, 0, "", new ResponseListener<SmallVideoGroupIntellListEntity>() {
			@Override
			public void onReceiveData(SmallVideoGroupIntellListEntity videoListEntity, EDataFrom eDataFrom, Object o) {
				KoubeiSeriesSpecFragment.this.mainResult.setSmallVideoEntity(videoListEntity);
				setSmallVideoView();
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				setSmallVideoView();
			}
		});
	}

}
