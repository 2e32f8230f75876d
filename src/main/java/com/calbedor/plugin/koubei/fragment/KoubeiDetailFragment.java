/*
 * Shows one koubei detail page and lets the user step through a list of them. onCreate reads ids
 * from the host Activity's intent, and KDetailPresenter loads the detail. The presenter answers
 * through the KDetailContract.View methods, which fill the list header, the grouped content, the
 * footer, the consult-price card, the ad and the edit button. A ScrollableLayout stacks the
 * content list above a tab pager of comment-list fragments, and its scroll ratio switches
 * page-view tracking between beginPv and endPv. Previous and next arrows move currentIndex through
 * koubeiIds and fetch 20 more ids when the last one is reached. Reading progress is derived from
 * the visible scene and reported on each page turn and on destroy.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.advertsdk.common.request.AdvertRequestUtil;
import com.calbedor.advertsdk.common.view.base.AdvertView;
import com.calbedor.ahshare.AHBaseShare;
import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.AHShareItemAdapter;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commonlib.view.AHViewPager;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.drawer.AHUpDrawer;
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.commonlib.view.selectwindow.AHSelectWindow;
import com.calbedor.commonlib.view.tabbar.AHBaseSlidingTabBar;
import com.calbedor.commonlib.view.tabbar.AHViewPagerTabBar;
import com.calbedor.commontools.android.graphics.AHBitmap;
import com.calbedor.commontools.android.graphics.AHBitmapDrawable;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.ui.selectimg.bean.ImageEntity;
import com.calbedor.mainlib.business.view.share.AHShareDrawer;
import com.calbedor.mainlib.common.blurry.Blurry;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHBaseListView;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.common.view.BaseFragmentPagerAdapter;
import com.calbedor.mainlib.common.view.drawerview.AHEditDrawer;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.cache.AHCache;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiPictureActivity;
import com.calbedor.plugin.koubei.adapter.KDetailPopMenuAdapter;
import com.calbedor.plugin.koubei.adapter.KoubeiDetailExpandableAdapter;
import com.calbedor.plugin.koubei.adapter.KoubeiPicAdapter;
import com.calbedor.plugin.koubei.adapter.LabelAdapter;
import com.calbedor.plugin.koubei.advert.holder.KAdvertLPicRTextHolder;
import com.calbedor.plugin.koubei.advert.holder.KAdvertMutilPicInnerHolder;
import com.calbedor.plugin.koubei.bean.KDetailMenuEntity;
import com.calbedor.plugin.koubei.bean.KRecommendRepEntity;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiConsultPriceEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiEditStatusEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecListEntity;
import com.calbedor.plugin.koubei.bean.ShareInfoEntity;
import com.calbedor.plugin.koubei.bean.TagEntity;
import com.calbedor.plugin.koubei.bean.VideoCardEntity;
import com.calbedor.plugin.koubei.bean.comment.PublishCommentResult;
import com.calbedor.plugin.koubei.bean.owner.UserInfo;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.core.contract.KDetailContract;
import com.calbedor.plugin.koubei.core.presenter.KDetailPresenter;
import com.calbedor.plugin.koubei.listener.OnSceneMediaClickListener;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.PermissionUtil;
import com.calbedor.plugin.koubei.util.PosterShareHandler;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.ShareDrawerCallBack;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.videocard.view.KoubeiVideoCardView;
import com.calbedor.plugin.koubei.view.CombineExpandableListView;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.plugin.koubei.view.PullToRefreshLayout;
import com.calbedor.plugin.koubei.view.TagFlowLayout;
import com.calbedor.plugin.koubei.view.scrollable.CanScrollVerticallyDelegate;
import com.calbedor.plugin.koubei.view.scrollable.OnFlingOverListener;
import com.calbedor.plugin.koubei.view.scrollable.OnScrollChangedListener;
import com.calbedor.plugin.koubei.view.scrollable.ScrollableLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as the presenter's view, as the comment drawer's callback and listener, as the
 * pull-to-refresh guard, as the receiver of scene image and video clicks, and as the scroll
 * listener of the content list.
 */
public class KoubeiDetailFragment extends BaseFragment implements KDetailContract.View, AHEditDrawer.EditDrawerCallBack, AHUpDrawer.IUpDrawerListener, PullToRefreshLayout.OnCanRefreshListener, OnSceneMediaClickListener, AbsListView.OnScrollListener {

    private static final String TAG = "KoubeiDetailFragment";
    /**
     * 详情页传参使用的 key
     */
    public static final String SERIESID = "seriesid";
    public static final String SERIESNAME = "seriesname";
    public static final String SPECID = "specid";
    public static final String SPECNAME = "specname";
    public static final String P_SPECID = "p_specid";
    public static final String P_SPECNAME = "p_specname";
    public static final String KOUBEIID = "koubeiid";
    public static final String USERNAME = "userName";
    public static final String CATEGORYID = "categoryid";
    public static final String LABELID = "labelid";
    public static final String P_ORDER = "p_order";
    public static final String P_SPECYEAR = "p_specyear";
    public static final String PVID = "pvid";
    public static final String FROM = "from";
    /**
     * Extra holding an ArrayList of Integer ids; when it is present, onCreate ignores KOUBEIID and
     * takes the id at CURRENT_INDEX instead, which enables the page arrows.
     */
    public static final String KOUBEI_IDS = "koubeiIds";
    public static final String CURRENT_INDEX = "currentindex";
    /**
     * Boolean extra, read into isFromSericeOrSpec in onCreate.
     */
    public static final String IS_FROM_SERIES_OR_SPEC = "IS_FROM_SERIES_OR_SPEC";
    public static final String PAGE_INDEX = "pageIndex";
    public static final String REPORTDATE = "reportDate";
    //修改口碑
    public static final int MODIFY_KOUBEI_REQUESTCODE = 16;
    //追加口碑
    public static final int APPEND_KOUBEI_REQUESTCODE = 17;
    //修改并追加口碑
    public static final int APPEND_MODIFY_KOUBEI_REQUESTCODE = 18;
    /**
     * Compared with the FROM extra; this value and FROM_PUBLISH_COMPLETE_PARAM are the two that
     * turn useCache off for every detail load of this fragment.
     */
    public static final int FROM_MY_REPUTATION_PARAM = 4;
    //发表口碑完成
    public static final int FROM_PUBLISH_COMPLETE_PARAM = 12;
    //私信登录
    public static final int ASK_TA_LOGIN_REQUESTCODE = 19;
    //编辑状态：0不可修改，1可修改，2可追加，3可修改追加
    public static final int EDIT_STATUS_CANNOT_MODIFY = 0;
    /**
     * refreshNavRightview and its click handler match the same values 0 to 3 as literals, so these
     * constants and those branches must change together.
     */
    public static final int EDIT_STATUS_MODIFY = 1;
    public static final int EDIT_STATUS_APPEND = 2;
    public static final int EDIT_STATUS_MODIFY_APPEND = 3;
    private AHViewPagerTabBar mViewPagerTabBar;
    private AHViewPager mViewPager;
    private int mCategoryId;
    private int mLabelId;
    private int specYear;
    private int mOrder;
    private String seriesCityInurl;
    private TextView mSeriesName;
    private TextView mConsultPrice;
    private TextView mPriceDes;
    private TextView mPriceInfo;
    private TextView mTextConsult;
    private ImageView mImagePrice;
    private TextView mCarDes;
    private CustomImageView mSpecThumbnail;
    private RelativeLayout mConsultPriceLayout;
    private ImageView mShareView;
    private ImageView mFavoritesView;
    private ImageView mReplyView;
    private TextView mPublishCommentView;
    private TextView mReplyCount;

    /**
     * Created in onCreate before any view exists; every network load goes through it, and it
     * reports back through the View methods of this class.
     */
    private KDetailPresenter mPresenter;
    /**
     * Taken from UmsAnalytics once in onCreate and put into every page-view and click event sent
     * from this fragment.
     */
    private int userId = 0;
    private int seriesId;
    private String seriesName;
    private int specId;
    private int p_specId;
    private String specName;
    private String p_specName;
    /**
     * Draft of the comment being typed; getEditText only overwrites it with non-empty text, and
     * only a successful post clears it, so it survives closing and reopening the drawer.
     */
    private String mCommentText = "";
    /**
     * Id of the comment being answered, sent as a string with every post; postComment resets it to
     * 0 before opening the drawer for a top-level comment.
     */
    public int mTargetReplyId;
    /**
     * Seeded from the loaded commentcount in fillUI and raised by one on each successful post, so
     * the badge updates without a reload.
     */
    protected int mValueReplyCount = 0;
    private CombineExpandableListView mListviewKoubei;
    private KoubeiDetailExpandableAdapter mAdapter;
    /**
     * Passed unchanged as the first id argument of every comment post from the drawer.
     */
    private int appId = 5;
    private AHEditDrawer mUpDrawer;
    /**
     * Set only when the consult-price result has a first entry with exactly three compete series;
     * every click on the card and on the three recommend rows is a no-op while it is null.
     */
    private KoubeiConsultPriceEntity.ResultBean mResultBean;
    /**
     * Built once on the first buildPvParams call, so the ids it carries are those current at that
     * moment; later page turns reuse the same object.
     */
    private KoubeiUmsParam mDetailPvParams;
    /**
     * Created lazily by showShareDrawer or the share interceptor, and released on every page turn
     * and in onDestroy so that each page prepares its own poster data.
     */
    private PosterShareHandler mPosterShareHandler;
    private LinearLayout mConsultCardContainer;
    private TextView mTxtSeriesname;
    private KAdvertLPicRTextHolder mAdvertLPicRTextHolder;
    private KAdvertMutilPicInnerHolder mAdvertMutilPicInnerHolder;
    private LinearLayout mSeriesContainer;
    private AdvertView mAdvertView;
    /**
     * Latest ad result from initAdvertUI; setFooterView shows an ad only when this is non-null and
     * there are at least four recommended series.
     */
    private AdvertResultBean mAdvertResultBean;
    private CustomImageView mImageRecomend1;
    private CustomImageView mImageRecomend2;
    private CustomImageView mImageRecomend3;
    private TextView mSeriesRecomend1;
    private TextView mSeriesRecomend2;
    private TextView mSeriesRecomend3;
    private TextView mTextPriceRecommend1;
    private TextView mTextPriceRecommend2;
    private TextView mTextPriceRecommend3;
    private ImageView mPriceRecommend1;
    private ImageView mPriceRecommend2;
    private ImageView mPriceRecommend3;
    private TextView mDesRecommend1;
    private TextView mDesRecommend2;
    private TextView mDesRecommend3;
    private TextView mInfoRecommend1;
    private TextView mInfoRecommend2;
    private TextView mInfoRecommend3;
    private LinearLayout mLinearRecommend1;
    private LinearLayout mLinearRecommend2;
    private LinearLayout mLinearRecommend3;
    private Button mImgHelpfulCount;
    /**
     * Original background of the helpful button, restored by fillUI after a vote has replaced it
     * with the pressed icon.
     */
    private Drawable mHelpfulCountBg;
    private TextView mTxthelpfulcount;
    private LinearLayout mPageLayout;
    private ImageView mLastReputation;
    private ImageView mNextReputation;
    /**
     * Makes the comment list's opening be handled once: it is set when the scroll ratio first goes
     * above 0 and cleared when it returns to exactly 0.
     */
    private boolean isHasReported;
    private LinearLayout mConsultPriceContainer;
    private RelativeLayout mFooterContainer;
    private ImageView mainReturn;
    /**
     * Starts from the intent and is replaced by the loaded entity's id in fillUI, so after a page
     * turn it names the page on screen.
     */
    private int koubeiId = 0;
    /**
     * Ids the arrows page through; onCreate may replace it with null from the intent, in which
     * case paging and the next-page fetch are disabled.
     */
    private ArrayList<Integer> koubeiIds = new ArrayList<>();
    private int currentIndex;
    /**
     * Page number for fetching more ids; updatePageView increments it before the request and
     * refreshNextPartFailure decrements it again.
     */
    private int pageIndex;
    private int beanSeriesid;
    private String userName = "";
    private String pvid = "";
    private int from;
    /**
     * True when currentIndex is on the final known id or the last fetch returned fewer than 20
     * ids; it hides the next arrow.
     */
    private boolean isLast;
    /**
     * Id of the selected entry in the title menu; page turns reset it to 0 and initPopWindow
     * pre-selects it when the popup is rebuilt.
     */
    private int mSelectedId;

    private RelativeLayout titleContainer;
    /**
     * Rebuilt by initPopWindow on every showMunuPopWindow call and dropped on configuration
     * change.
     */
    private AHSelectWindow mAhPopup = null;
    private TextView mNavRightview;
    private RelativeLayout mBottomView;
    private TextView mtitleMenu;
    private KDetailPopMenuAdapter mPopupAdapter;
    private AHBaseListView mAhPopupList;

    private TextView txtviewcount;
    private TextView txtSepcName;
    /**
     * Starts as an empty entity so code that reads it before the first load finishes, such as
     * onDestroy or a page turn, has an object; initDetailUI replaces it.
     */
    private KoubeiDetailResultEntity mainResult = new KoubeiDetailResultEntity();
    private ImageView vipReputationTag;
    private CustomImageView userImage;
    private TextView txtusername;
    private TextView txtPosttime;
    private TextView txtPlace;
    private ImageView imgVip;
    private ImageView img_medallevel;
    private ImageView imgExcellentAppend;
    private ImageView imgVipCarOwnerLabel;
    private AHShareDrawer mAhShareDrawer;
    /**
     * Records in onStop whether the comment drawer was open, so onResume can reopen it with the
     * draft.
     */
    private boolean isDrawerOpen = false;
    private TextView mPinnedContentView;
    private ImageView mQualityLabelImg;
    private View mPinnedHeaderContainer;
    private TextView titleContent;
    private RelativeLayout mTitleCoverContainer;
    private RelativeLayout coverImgContainer;
    private RelativeLayout titleContentContainer;
    private CustomImageView mCoverImg;
    private View titlePlaceView;
    private RelativeLayout bigvVideoLayout;
    private CustomImageView bigvVideoCoverimg;
    private CustomImageView bigvVideoPlayBlurBg;
    private CustomImageView bigvVideoPlayIcon;
    private TextView bigvVideoPlaycount;
    private ScrollableLayout mScrollableLayout;
    /**
     * Arrow for the closed title menu; mPpullupBtn is shown while the popup is open and
     * setTitleDrawableRight switches between them.
     */
    private Drawable mPulldownBtn;
    private Drawable mPpullupBtn;
    private View mFooterView;
    private View mHeadView;
    protected boolean isSyncing = false;
    /**
     * False when FROM is FROM_MY_REPUTATION_PARAM or FROM_PUBLISH_COMPLETE_PARAM; it is passed to
     * every detail load and inverted into the force flag of the small-video load.
     */
    private boolean useCache = true;
    /**
     * onScroll ignores every callback unless this is true, so list scrolls while the fragment is
     * paused change no title, header or progress state.
     */
    private boolean mIsOnResume = false;
    /**
     * Set once the helpful button has been seen on screen and the read-all event sent;
     * onViewVisibilityChanged returns early after that, and the flag is also handed to every
     * detail load.
     */
    private boolean hasReported = false;
    private View mainView;
    private LayoutInflater mLayoutInflater;


    private final int MAX_CHOICE_ITEM = 0;
    private final int MAX_LINE = 2;
    //首页推荐标签 -- 根据是否新能源达人口碑显示不同
    private int[] homepageRecommend = {R.drawable.icon_homepage_recommend, R.drawable.icon_homepage_recommend_ev};
    //口碑详情页 精华等标签 -- 根据是否新能源达人口碑显示不同
    private int[] manJi = {R.drawable.icon_manjijing, R.drawable.icon_manjijing_ev};
    /**
     * Like the arrays around it, this is indexed by isEV from setHeadView, which is only 0 or 1,
     * so each array must hold exactly two drawables.
     */
    private int[] jingHua = {R.drawable.icon_jinghua, R.drawable.icon_jinghua_ev};
    private int[] tuiJian = {R.drawable.icon_tuijian, R.drawable.icon_tuijian_ev};
    //优质追加 -- 根据是否新能源达人口碑显示不同
    private int[] excellentAppend = {R.drawable.icon_excellent_append, R.drawable.icon_excellent_append_ev};

    /**
     * The four animations are loaded once in onCreate; pageDown combines the two in-animations and
     * pageUp the two out-animations into a fresh AnimationSet on each turn.
     */
    protected Animation alphaAnimationIn;
    protected Animation tranAnimationIn;
    protected Animation alphaAnimationOut;
    protected Animation tranAnimationOut;
    /**
     * Index into both mListFragments and mCommentListShowListeners; initTabData fills the two
     * lists in the same order, so one index names the same fragment in each.
     */
    private int currentSelectTab = 0;

    /**
     * Lets comment-list fragments learn whether the comment area is currently pulled into view.
     */
    interface OnCommentListShowListener {
        void commentListShow(boolean show);
    }

    /**
     * Adds only non-null listeners, without checking for duplicates; initTabData clears the list
     * first so each rebuild registers every fragment once.
     */
    public void setCommentListShowListener(OnCommentListShowListener listShowListener) {
        if (listShowListener != null) {
            mCommentListShowListeners.add(listShowListener);
        }
    }

    /**
     * Called before tabs are rebuilt and in onDestroy, so fragments from an earlier page are no
     * longer notified.
     */
    public void removeCommentListShowListener() {
        if (mCommentListShowListeners != null) {
            mCommentListShowListeners.clear();
        }
    }

    private ArrayList<OnCommentListShowListener> mCommentListShowListeners = new ArrayList<>();


    /**
     * pvPreType holds the last call made, begin or end, and starts at end so the first beginPv
     * runs; the guards around beginPv and endPv keep the calls alternating.
     */
    private final int PV_TYPE_BEGIN = 1;
    private final int PV_TYPE_END = 2;
    private int pvPreType = 2;

    /**
     * Height of the title bar in pixels; it is the ScrollableLayout's top offset, the threshold
     * for pinning a section header, and part of the title fade range.
     */
    private int titleBarHeight;
    private List<InnerCommentListFragment> mListFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private boolean canVertailScroll = true;
    /**
     * True while the outer scroll ratio is above 0; onResume and onPause only begin or end the
     * page view when it is false.
     */
    private boolean commentListShow;
    /**
     * True when the comment list fills the screen (ratio 1 or after the reply icon); while it is
     * true, processPinnedHeaderView does nothing.
     */
    private boolean commentListFullScreen;
    /**
     * Measured height of the cover area; executeTitleGradient fades the title over its height
     * minus titleBarHeight.
     */
    private int mCoverContainerHeight;
    /**
     * Reused by onScroll to read the footer's visible rectangle without allocating on every scroll
     * callback.
     */
    private Rect mRect = new Rect();
    /**
     * Caches row heights by adapter position as each row becomes the first visible one, for
     * getScrollY.
     */
    private Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<>();
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Automatic page views are turned off before super.onCreate; this fragment calls beginPv
        // and endPv itself, tracked through pvPreType.
        setPvEnabled(false);
        super.onCreate(savedInstanceState);
        mPresenter = new KDetailPresenter(this);
        // Arguments come from the host Activity's intent, not from fragment arguments, so this
        // fragment must be hosted by the detail Activity that received them.
        seriesId = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.SERIESID, 0);
        seriesName = getActivity().getIntent().getStringExtra(KoubeiDetailFragment.SERIESNAME);
        specId = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.SPECID, 0);
        p_specId = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.P_SPECID, 0);
        specName = getActivity().getIntent().getStringExtra(KoubeiDetailFragment.SPECNAME);
        p_specName = getActivity().getIntent().getStringExtra(KoubeiDetailFragment.P_SPECNAME);
        mCategoryId = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.CATEGORYID, 0);
        mLabelId = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.LABELID, 0);
        specYear = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.P_SPECYEAR, 0);
        mOrder = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.P_ORDER, 0);

        //传入的口碑集合索引
        koubeiIds = getActivity().getIntent().getIntegerArrayListExtra(KoubeiDetailFragment.KOUBEI_IDS);
        currentIndex = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.CURRENT_INDEX, 0);
        pageIndex = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.PAGE_INDEX, 0);
        isFromSericeOrSpec = getActivity().getIntent().getBooleanExtra(IS_FROM_SERIES_OR_SPEC, false);
        // Clamps an index past the end to the last id; for example 5 ids with CURRENT_INDEX 7
        // gives index 4 and loads the fifth id.
        if (koubeiIds != null) {
            if (currentIndex >= koubeiIds.size()) {
                currentIndex = koubeiIds.size() - 1;
            }
            koubeiId = koubeiIds.get(currentIndex);
        } else {
            this.koubeiId = getActivity().getIntent().getIntExtra(KoubeiDetailFragment.KOUBEIID, 0);
        }
        this.userName = getActivity().getIntent().getStringExtra(KoubeiDetailFragment.USERNAME);
        this.pvid = getActivity().getIntent().getStringExtra(KoubeiDetailFragment.PVID);
        from = getActivity().getIntent().getIntExtra(FROM, 0);

        /**
         * from 为 4 或 12 时绕过缓存，重新请求数据
         */
        useCache = (from == FROM_MY_REPUTATION_PARAM || from == FROM_PUBLISH_COMPLETE_PARAM) ? false : true;

        userId = UmsAnalytics.getUserId();

        // Read before initScrollableAndTabBarView, which uses it as the top offset.
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.common_top_bar_height);

        //动画
        alphaAnimationIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.popup_alpha_in);
        tranAnimationIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.popup_bottom_enter);

        alphaAnimationOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.popup_alpha_out);
        tranAnimationOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.popup_bottom_exit);



        mPulldownBtn = getActivity().getResources().getDrawable(R.drawable.arrow_blue_down);
        mPpullupBtn = getActivity().getResources().getDrawable(R.drawable.arrow_gray_up);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout params come from whatever container
        // Fragment attaches it to.
        mainView = inflater.inflate(R.layout.koubei_detail_fragment, null);

        this.mLayoutInflater = LayoutInflater.from(getActivity());
        initView();
        openThread = false;
        // First detail load, made once the views exist; the presenter answers with initDetailUI or
        // loadDetailFailure, and every call here passes true as the second argument.
        mPresenter.loadDetailData(koubeiId, true, hasReported, useCache);

        return mainView;
    }


    /**
     * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
     * minimum size first; a null drawable or a title view not yet found raises the caught
     * NullPointerException.
     */
    private void setTitleDrawableRight(Drawable drawable) {

        try {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mtitleMenu.setCompoundDrawables(null, null, drawable, null);

        } catch (NullPointerException nex) {
            nex.printStackTrace();
        }
    }

    protected AHErrorLayout getErrorLayout() {
        return mErrorLayout;
    }


    /**
     * The order matters: initKoubeiListView creates mHeadView, which initHeadView reads, and
     * initFooterView binds the views that initConsultPriceListener then attaches click handlers
     * to.
     */
    private void initView() {
        initBottomFunctionView();
        initScrollableAndTabBarView();
        initTitleView();
        initTurnPageView();
        initErrorLayout();
        initKoubeiListView();
        initDrawerView();
        initHeadView();
        initFooterView();
        initConsultPriceListener();
        setTitleDrawableRight(mPulldownBtn);
    }

    /**
     * The thumbnail and the price row open the enquiry for the main series with source values 1
     * and 2; the three recommend rows map positions 0, 1 and 2 to values 3, 4 and 5.
     */
    private void initConsultPriceListener() {
        mSpecThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultBean != null) {
                    jumpEnquiry(mResultBean.getSeriesid(), mResultBean.getSpecid(), 1);
                }
            }
        });

        mConsultPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultBean != null) {
                    jumpEnquiry(mResultBean.getSeriesid(), mResultBean.getSpecid(), 2);
                }
            }
        });

        mLinearRecommend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpEnquiryCar(0, 3);
            }
        });

        mLinearRecommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpEnquiryCar(1, 4);
            }
        });

        mLinearRecommend3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpEnquiryCar(2, 5);
            }
        });
    }

    private void initKoubeiListView() {

        mListviewKoubei = (CombineExpandableListView) mainView.findViewById(R.id.list_koubeiview);
        // On the first call mHeadView is still null, so nothing is removed; on a repeat call the
        // old header is dropped before a new one is added.
        if (mListviewKoubei.getHeaderViewsCount() > 0) {
            if (mHeadView != null) {
                mListviewKoubei.removeHeaderView(mHeadView);
            }
        }

        // Inflated against the list without attaching, so the header gets list layout params; it
        // is added as a non-selectable header before the adapter is set.
        mHeadView = mLayoutInflater.inflate(R.layout.koubei_detail_content_head, mListviewKoubei, false);
        mAdapter = new KoubeiDetailExpandableAdapter(getActivity()).setDependFragment(this);
        mListviewKoubei.addHeaderView(mHeadView, null, false);
        mListviewKoubei.setAdapter(mAdapter);
        mListviewKoubei.setOnScrollListener(this);
    }

    private void initDrawerView() {

        mAhShareDrawer = (AHShareDrawer) mainView.findViewById(R.id.koubei_ShareDrawer);
        mUpDrawer = (AHEditDrawer) mainView.findViewById(R.id.upDrawer);
        mUpDrawer.setCallBack(KoubeiDetailFragment.this);
        mUpDrawer.setOnDrawerListener(KoubeiDetailFragment.this);
        mUpDrawer.setCommentTitleTip();
        // Offline, the drawer closes with a failure toast and the draft is kept in the editor;
        // online, the text and the reply target go to the presenter, which answers through
        // postCommentSuccess or postCommentFailure.
        mUpDrawer.setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetUtil.CheckNetState()) {
                    AHCustomToast.makeTextShow(getActivity(), 2, "评论失败");
                    mUpDrawer.closeDrawer();
                } else {
                    mPresenter.postComment(getActivity(), KoubeiDetailFragment.this, appId, koubeiId + "", mUpDrawer.getEditContent(), mTargetReplyId + "", "");

                }
            }
        });

    }

    /**
     * The error layout starts visible; a tap retries the same koubeiId, or posts message 1 to
     * _handler when there is no network.
     */
    private void initErrorLayout() {
        mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.errorLayout);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setNoDataContent(getResources().getText(R.string.koubei_notkoubei).toString());
        mErrorLayout.setErrorType(4);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.CheckNetState()) {
                    _handler.sendEmptyMessage(1);
                } else {
                    mPresenter.loadDetailData(koubeiId, true, hasReported, useCache);
                }
            }
        });
    }

    private void initTurnPageView() {

        mPageLayout = (LinearLayout) mainView.findViewById(R.id.turn_page_layout);
        mLastReputation = (ImageView) mainView.findViewById(R.id.last_reputation_img);
        mNextReputation = (ImageView) mainView.findViewById(R.id.next_reputation_img);
        mLastReputation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageUp();
            }
        });

        mNextReputation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageDown();
            }
        });
    }

    private void initTitleView() {
        titleContainer = (RelativeLayout) mainView.findViewById(R.id.koubei_title);
        mPinnedHeaderContainer = mainView.findViewById(R.id.pinned_head_view_container);
        mPinnedContentView = (TextView) mainView.findViewById(R.id.pinned_header_label_item_tv);
        mQualityLabelImg = (ImageView) mainView.findViewById(R.id.quality_label_img);
        mainReturn = (ImageView) mainView.findViewById(R.id.main_return);
        mtitleMenu = (TextView) mainView.findViewById(R.id.title_menu);
        mNavRightview = (TextView) mainView.findViewById(R.id.navrightview);
        mainReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mtitleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onTitleMenuClick(mainResult);
            }
        });

    }

    /**
     * Moves to the next id after the in-animation ends. It relies on the next arrow being visible
     * only when updatePageView found an entry after currentIndex. Progress is reported before the
     * index changes, so it describes the page being left.
     */
    private void pageDown() {

        mSelectedId = 0;

        // Resets the menu label, the selected menu id and the comment tab to 0, so the next page
        // starts with the default menu and the first tab.
        mtitleMenu.setText("目录");
        currentSelectTab = 0;
        mViewPagerTabBar.setSelection(currentSelectTab);
        mViewPager.setCurrentItem(currentSelectTab);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimationIn);
        animationSet.addAnimation(tranAnimationIn);
        mScrollableLayout.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mErrorLayout.setVisibility(View.VISIBLE);

                releaseShareHandler();

                //口碑阅读进度pv上传
                PvAnalyticsUtil.createDetailReadingProgressPv(userId, calculateReadProgress(), koubeiId, mainResult.getSeriesId());
                // Jumps the content list back to its header and collapses the outer layout before
                // the next page's data arrives.
                mListviewKoubei.setSelection(0);
                mScrollableLayout.animateScroll(0).setDuration(250).start();
                currentIndex++;
                mPresenter.loadDetailData(koubeiIds.get(currentIndex), true, hasReported, useCache);
            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Lowers the index first; at 0 it becomes -1, is restored to 0 and nothing else happens. From
     * index 3 it becomes 2, then the out-animation runs and id 2 is loaded when it ends.
     */
    private void pageUp() {
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = 0;
        } else {

            mSelectedId = 0;
            mtitleMenu.setText("目录");
            currentSelectTab = 0;
            mViewPagerTabBar.setSelection(currentSelectTab);
            mViewPager.setCurrentItem(currentSelectTab);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(alphaAnimationOut);
            animationSet.addAnimation(tranAnimationOut);
            mScrollableLayout.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mListviewKoubei.setSelection(0);
                    mScrollableLayout.animateScroll(0).setDuration(250).start();
                    releaseShareHandler();
                    //口碑阅读进度pv上传
                    PvAnalyticsUtil.createDetailReadingProgressPv(userId, calculateReadProgress(), koubeiId, mainResult.getSeriesId());
                    mPresenter.loadDetailData(koubeiIds.get(currentIndex), true, hasReported, useCache);
                }


                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * Inflated once against the list without attaching; setFooterView removes and re-adds this
     * same view for every page.
     */
    private void initFooterView() {

        mFooterView = mLayoutInflater.inflate(R.layout.koubei_detail_item_footer, mListviewKoubei, false);
        mFooterContainer = (RelativeLayout) mFooterView.findViewById(R.id.detail_item_footer_container);
        mImgHelpfulCount = (Button) mFooterView.findViewById(R.id.imghelpfulcount);
        mHelpfulCountBg = mImgHelpfulCount.getBackground();
        mTxthelpfulcount = (TextView) mFooterView.findViewById(R.id.txthelpfulcount);
        // Posts the vote, shows the stored count plus one and disables the button so the same
        // page cannot count twice.
        mImgHelpfulCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onHelpFulClick(koubeiId);
                mImgHelpfulCount.setBackground(getResources().getDrawable(R.drawable.icon_praise_p));
                mTxthelpfulcount.setText("赞 " + (1 + mainResult.getHelpfulcount()));
                mImgHelpfulCount.setEnabled(false);
            }
        });
        mConsultPriceContainer = (LinearLayout) mFooterView.findViewById(R.id.consult_price_container);
        mConsultPriceLayout = (RelativeLayout) mFooterView.findViewById(R.id.layout_consult);
        mConsultPrice = (TextView) mFooterView.findViewById(R.id.text_price);
        mSeriesName = (TextView) mFooterView.findViewById(R.id.series_name);
        mPriceDes = (TextView) mFooterView.findViewById(R.id.text_price_des);
        mPriceInfo = (TextView) mFooterView.findViewById(R.id.text_price_info);
        mImagePrice = (ImageView) mFooterView.findViewById(R.id.image_price);
        mTextConsult = (TextView) mFooterView.findViewById(R.id.text_consult);
        mCarDes = (TextView) mFooterView.findViewById(R.id.tv_car_des);
        mSpecThumbnail = (CustomImageView) mFooterView.findViewById(R.id.carspec_thumnail);
        mConsultCardContainer = (LinearLayout) mFooterView.findViewById(R.id.consult_price_card_container);
        mTxtSeriesname = (TextView) mFooterView.findViewById(R.id.txtSeriesname);
        mSeriesContainer = (LinearLayout) mFooterView.findViewById(R.id.series_container);
        mAdvertView = (AdvertView) mFooterView.findViewById(R.id.advert_container);
        mImageRecomend1 = (CustomImageView) mFooterView.findViewById(R.id.carspec_recommend1);
        mImageRecomend2 = (CustomImageView) mFooterView.findViewById(R.id.carspec_recommend2);
        mImageRecomend3 = (CustomImageView) mFooterView.findViewById(R.id.carspec_recommend3);
        mSeriesRecomend1 = (TextView) mFooterView.findViewById(R.id.series_name_recommend1);
        mSeriesRecomend2 = (TextView) mFooterView.findViewById(R.id.series_name_recommend2);
        mSeriesRecomend3 = (TextView) mFooterView.findViewById(R.id.series_name_recommend3);
        mTextPriceRecommend1 = (TextView) mFooterView.findViewById(R.id.text_price_recommend1);
        mTextPriceRecommend2 = (TextView) mFooterView.findViewById(R.id.text_price_recommend2);
        mTextPriceRecommend3 = (TextView) mFooterView.findViewById(R.id.text_price_recommend3);
        mDesRecommend1 = (TextView) mFooterView.findViewById(R.id.text_des_recommend1);
        mDesRecommend2 = (TextView) mFooterView.findViewById(R.id.text_des_recommend2);
        mDesRecommend3 = (TextView) mFooterView.findViewById(R.id.text_des_recommend3);
        mPriceRecommend1 = (ImageView) mFooterView.findViewById(R.id.image_price_recommend1);
        mPriceRecommend2 = (ImageView) mFooterView.findViewById(R.id.image_price_recommend2);
        mPriceRecommend3 = (ImageView) mFooterView.findViewById(R.id.image_price_recommend3);
        mInfoRecommend1 = (TextView) mFooterView.findViewById(R.id.text_info_recommend1);
        mInfoRecommend2 = (TextView) mFooterView.findViewById(R.id.text_info_recommend2);
        mInfoRecommend3 = (TextView) mFooterView.findViewById(R.id.text_info_recommend3);
        mLinearRecommend1 = (LinearLayout) mFooterView.findViewById(R.id.linear_recommend1);
        mLinearRecommend2 = (LinearLayout) mFooterView.findViewById(R.id.linear_recommend2);
        mLinearRecommend3 = (LinearLayout) mFooterView.findViewById(R.id.linear_recommend3);
    }

    /**
     * The whole arrow bar stays invisible until onScroll sees the helpful button on screen. The
     * previous arrow appears from index 1 on. Reaching the last id requests the next 20 ids and
     * marks isLast; for example with 20 ids at index 19, page pageIndex+1 is requested, and
     * refreshNextPartDetailUI appends the result.
     */
    private void updatePageView() {
        mPageLayout.setVisibility(View.INVISIBLE);

        //第一个
        if (currentIndex <= 0) {
            mLastReputation.setVisibility(View.INVISIBLE);
        } else {
            mLastReputation.setVisibility(View.VISIBLE);
        }

        // Runs on every detail load that lands on the last known id, so returning to that id
        // requests the next page again.
        if (koubeiIds != null && currentIndex >= koubeiIds.size() - 1) {
            currentIndex = koubeiIds.size() - 1;
            isLast = true;
            mPresenter.loadNextPartDetailData(0, seriesId, p_specId, mCategoryId, ++pageIndex, 20, mLabelId, specYear,
                    mOrder);
        } else {
            isLast = false;
        }

        //最后一个
        if (isLast) {
            mNextReputation.setVisibility(View.INVISIBLE);
        } else {
            // With no id list there is nothing to page through, so the next arrow stays hidden.
            if (koubeiIds != null) {
                mNextReputation.setVisibility(View.VISIBLE);
            } else {
                mNextReputation.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Rebuilds the tabs: with the hot list every title in the array becomes a tab, otherwise the
     * last title is left out; a three-title array gives 3 tabs or 2. Listeners are cleared first
     * and each fragment is registered in tab order, so listener and tab indexes match.
     */
    private void initTabData(Context context, int tabsResId, List<String> titles, List<InnerCommentListFragment> fragments) {
        removeCommentListShowListener();
        titles.clear();
        fragments.clear();
        String[] tabs = context.getResources().getStringArray(tabsResId);
        int index = 0;
        if (mainResult.isShowhotCommentList()) {
            index = tabs.length;
        } else {
            index = tabs.length - 1;
        }
        List<TagEntity> mTagList = new ArrayList<>();
        for (int i = 0; i < index; i++) {
            mTagList.add(new TagEntity(i, tabs[i]));
            titles.add(tabs[i]);
            // mTagList grows in step with i, so get(i) is the entity added just above.
            InnerCommentListFragment commentListFragment = InnerCommentListFragment.get(mTagList.get(i), koubeiId, seriesId);
            setCommentListShowListener(commentListFragment);
            fragments.add(commentListFragment);
        }
    }

    /**
     * Applies the same count rule as initTabData but only appends TagEntity objects to the
     * caller's list, which it does not clear.
     */
    private void initTabEntities(Context context, int tabsResId, List<TagEntity> tagEntities) {
        String[] tabs = context.getResources().getStringArray(tabsResId);
        int index = 0;
        if (mainResult.isShowhotCommentList()) {
            index = tabs.length;
        } else {
            index = tabs.length - 1;
        }
        for (int i = 0; i < index; i++) {
            tagEntities.add(new TagEntity(i, tabs[i]));
        }
    }

    private void initScrollableAndTabBarView() {
        mScrollableLayout = (ScrollableLayout) mainView.findViewById(R.id.scrollable_layout);
        // The outer layout stops scrolling at titleBarHeight from the top, so the content stays
        // below the title bar.
        mScrollableLayout.setTopOffset(titleBarHeight);
        mViewPagerTabBar = (AHViewPagerTabBar) mainView.findViewById(R.id.comment_tab_bar);
        mViewPagerTabBar.setTabHorizontalPadding(ScreenUtils.dpToPxInt(getActivity(), 25));
        mViewPagerTabBar.setShouldExpand(false);
        mViewPagerTabBar.setHeadAndTailTabGapZero();
        mViewPagerTabBar.setStyle(1);
        mViewPagerTabBar.enableTextSizeZoom(20);
        mViewPager = (AHViewPager) mainView.findViewById(R.id.comment_viewpager);

        // The outer layout asks the current comment fragment whether it can still scroll; with no
        // fragment the answer is false.
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                AbsCommentListFragment fragment = getCurrentFragment();
                return fragment != null && fragment.canScrollVertically(direction);
            }
        });

        // Hands the remaining fling of the outer layout to the current comment fragment, so a
        // fling continues into the comment list.
        mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                AbsCommentListFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.onFlingOver(y, duration);
                }
            }
        });

        mScrollableLayout.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {

                // y over maxY, from 0 with the content fully shown to 1 with the comments at the
                // top; for example y 400 and maxY 800 give 0.5. With maxY and y both 0 the ratio
                // is NaN, every comparison below is false and no state changes.
                float ratio = (float) y / maxY;
                LogUtil.d("zq", "onScrollChanged----y=" + y + ";oldY=" + oldY + ";maxY=" + maxY);
                LogUtil.d("zq", "ratio==" + ratio);
                if (ratio == 1.0f) {
                    commentListFullScreen = true;
                    mPinnedHeaderContainer.setVisibility(View.INVISIBLE);
                } else if (ratio < 1) {
                    commentListFullScreen = false;
                }

                // At exactly 0 every comment fragment is told it is hidden, the detail page view
                // restarts if it had ended, and isHasReported is cleared so the next opening is
                // handled again.
                if (ratio == 0) {
                    commentListShow = false;
                    for (int i = 0; i < mCommentListShowListeners.size(); i++) {
                        mCommentListShowListeners.get(i).commentListShow(false);
                    }
                    if (pvPreType != PV_TYPE_BEGIN) {
                        beginPv(buildPvParams());
                        pvPreType = PV_TYPE_BEGIN;
                    }
                    isHasReported = false;
                } else if (ratio > 0) {
                    commentListShow = true;
                    if (!isHasReported) {
                        if (pvPreType != PV_TYPE_END) {
                            endPv();
                            pvPreType = PV_TYPE_END;
                        }
                        isHasReported = true;
                        for (int i = 0; i < mCommentListShowListeners.size(); i++) {
                            mCommentListShowListeners.get(i).commentListShow(commentListShow);
                        }
                    }
                }
                LogUtil.d("zq", "commentListShow======" + commentListShow);
            }
        });

        // A tap on a tab makes it current, tells its fragment the current show state, reloads its
        // list and scrolls it to the top; nothing happens while no fragment exists.
        mViewPagerTabBar.setOnItemOutClickListener(new AHBaseSlidingTabBar.OnItemClickListener() {
            @Override
            public void onItemClick(final int i, View view, ViewGroup parent) {

                if (getCurrentFragment() != null) {
                    currentSelectTab = i;
                    if (mCommentListShowListeners.size() > currentSelectTab) {
                        mCommentListShowListeners.get(currentSelectTab).commentListShow(commentListShow);
                    }
                    getCurrentFragment().requestCommentList();
                    getCurrentFragment().getListView().setSelection(0);

                }
            }
        });

        // A swipe does the same as a tap, except that the list keeps its position.
        mViewPagerTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {


                currentSelectTab = i;
                if (mCommentListShowListeners.size() > currentSelectTab) {
                    mCommentListShowListeners.get(currentSelectTab).commentListShow(commentListShow);
                }

                if (getCurrentFragment() != null) {
                    getCurrentFragment().requestCommentList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Public so that reply actions elsewhere can set the hint and the target comment before the
     * drawer opens; the id is sent with the next post.
     */
    public void setDrawerEditHint(String editString, int replyId) {
        mTargetReplyId = replyId;
        mUpDrawer.setEditorHint(editString);
    }

    /**
     * Returns null when there are no tabs or currentSelectTab is out of range, so every caller
     * checks for null.
     */
    private AbsCommentListFragment getCurrentFragment() {
        if (mListFragments.size() <= 0 || mListFragments.size() <= currentSelectTab) {
            return null;
        } else {
            return mListFragments.get(currentSelectTab);
        }
    }


    @Override
    public void setPresenter(KDetailContract.Presenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Called by the presenter after a tap on the title menu. The popup is rebuilt each time, is
     * shown at screen width under the title bar only when the menu has entries, and the arrow is
     * switched to match.
     */
    @Override
    public void showMunuPopWindow(KoubeiDetailResultEntity mainResult) {

        if (mainResult != null) {

            initPopWindow(titleContainer, mainResult);

            if (mAhPopup != null && mainResult.getMenuList().size() > 0) {
                if (mAhPopup.isShowing()) {
                    mAhPopup.dismiss();
                    setTitleDrawableRight(mPulldownBtn);
                } else {

                    mPopupAdapter.notifyDataSetChanged();
                    mAhPopup.show();
                    mAhPopup.update(titleContainer, ScreenUtils.getScreenWidth(getActivity()), mAhPopup.getHeight());
                    setTitleDrawableRight(mPpullupBtn);

                }
            }
        }

    }

    /**
     * The popup is dismissed and dropped on rotation or other configuration changes, so the next
     * tap builds it again with new screen sizes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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
     * The host height is the display height in pixels. The list is single-choice with mSelectedId
     * preselected, and a tap on the popup layout outside the list closes it.
     */
    private void initPopWindow(View bott, KoubeiDetailResultEntity mainResult) {
        View layout = mLayoutInflater.inflate(R.layout.k_detail_pop_menu, null);

        mAhPopup = new AHSelectWindow(getActivity(), layout, bott);
        mAhPopup.setBackgroundDrawable(new AHBitmapDrawable());

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeigh = dm.heightPixels;

        mAhPopup.setHostFrameHeight(screenHeigh);
        mPopupAdapter = new KDetailPopMenuAdapter(getActivity());
        mPopupAdapter.setList(mainResult.getMenuList());
        mAhPopupList = (AHBaseListView) layout.findViewById(R.id.pop_menu_list);
        mAhPopupList.setChoiceMode(AHBaseListView.CHOICE_MODE_SINGLE);
        mPopupAdapter.setListView(mAhPopupList);
        mPopupAdapter.setSelected(mSelectedId);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAhPopup.isShowing()) {
                    mAhPopup.dismiss();
                    setTitleDrawableRight(mPulldownBtn);
                }
            }
        });

        mAhPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTitleDrawableRight(mPulldownBtn);
            }
        });

        mAhPopupList.setOnItemClickListener(new PopupListItemClick());
        mAhPopupList.setAdapter(mPopupAdapter);
        mPopupAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a menu pick: it records the choice, sets the title label, collapses the outer
     * layout, scrolls the list to the matching section and always closes the popup.
     */
    class PopupListItemClick implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            Object obj = parent.getAdapter().getItem(position);
            if (obj instanceof KDetailMenuEntity) {
                KDetailMenuEntity menuEntity = (KDetailMenuEntity) obj;
                mSelectedId = menuEntity.getId();
                mtitleMenu.setText(menuEntity.getName());
                mScrollableLayout.animateScroll(0).setDuration(250).start();
                // Types 1 and 2 jump straight to the group at the entry's index, then after layout
                // scroll back by the title height minus 3 px so the group's top edge is not hidden
                // under the title bar.
                if (menuEntity.getType() == 1 || menuEntity.getType() == 2) {
                    LogUtil.d("zq", "menuEntity.getIndex()==" + menuEntity.getIndex());
                    mListviewKoubei.setSelectedGroup(menuEntity.getIndex());
                    mListviewKoubei.post(new Runnable() {
                        @Override
                        public void run() {
                            mListviewKoubei.smoothScrollBy(-titleContainer.getMeasuredHeight() + 3, 300);

                        }
                    });
                    PvAnalyticsUtil.createDetailMenuClickPv(userId, menuEntity.getName());
                } else {
                    final String menuName = menuEntity.getName();
                    PvAnalyticsUtil.createDetailMenuClickPv(userId, menuName);
                    // Other types are found by name: the list first jumps to group 0, and 300 ms
                    // later, once that layout has run, the item view's screen position gives the
                    // distance to scroll.
                    mListviewKoubei.post(new Runnable() {
                        @Override
                        public void run() {
                            mListviewKoubei.setSelectedGroup(0);
                            mListviewKoubei.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    int[] spacePosition = new int[]{0, 0};
                                    if (mAdapter.getListItemView(menuName) != null) {
                                        mAdapter.getListItemView(menuName).getLocationOnScreen(spacePosition);
                                    }

                                    int titleheight = titleContainer.getMeasuredHeight();
                                    int statusBarheight = ScreenUtils.getStatusBarHeight(getActivity());
                                    final int spacepostion = spacePosition[1];
                                    // Distance from the item to just below the status bar, title
                                    // bar and pinned header; for example item y 2400, status bar
                                    // 60, title 150 and pinned header 90 give 2100. If no view
                                    // matches the name, the position stays 0 and the list scrolls
                                    // up.
                                    final int t = spacePosition[1] - statusBarheight - titleheight - mPinnedHeaderContainer.getMeasuredHeight();
                                    LogUtil.d("zq", "--t=" + t + ";spacePosition[1]=" + spacePosition[1] + ";statusBarheight=" + statusBarheight + ";titleheight=" + titleheight);

                                    mListviewKoubei.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Items more than 10000 px down get 1200 ms instead of
                                            // 600 ms.
                                            if (spacepostion > 10000) {
                                                mListviewKoubei.smoothScrollBy(t, 1200);
                                            } else {
                                                mListviewKoubei.smoothScrollBy(t, 600);
                                            }
                                        }
                                    });
                                }
                            }, 300);
                        }
                    });
                }
            }
            mAhPopup.dismiss();
        }
    }

    private void initBottomFunctionView() {
        mBottomView = (RelativeLayout) mainView.findViewById(R.id.koubei_bottombar);
        mPublishCommentView = (TextView) mainView.findViewById(R.id.publish_comment_tv);
        mReplyCount = (TextView) mainView.findViewById(R.id.reply_count_tv);
        mShareView = (ImageView) mainView.findViewById(R.id.koubei_detail_share_iv);
        mFavoritesView = (ImageView) mainView.findViewById(R.id.koubei_detail_favoritor_iv);
        mReplyView = (ImageView) mainView.findViewById(R.id.iv_reply);

        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onShareViewClick(mainResult);
            }
        });


        mFavoritesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onFavoriteClick(mainResult);
            }
        });

        // Brings the comments into view. It hides the pinned header, resets and reloads the
        // current comment tab, forces the opaque title style, marks full screen and expands the
        // outer layout to its maximum. It then scrolls the content list to its end in 1.5 s by
        // requesting Integer.MAX_VALUE pixels.
        mReplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int maxScrollY = mScrollableLayout.getMaxScrollY();
                Log.e("zq", "maxScrollY====" + maxScrollY + ";mListviewKoubei.getMeasuredHeight==" + mListviewKoubei.getMeasuredHeight());


                mPinnedHeaderContainer.setVisibility(View.INVISIBLE);
                if (getCurrentFragment() != null) {
                    getCurrentFragment().getListView().setSelection(0);
                    getCurrentFragment().requestCommentList();
                }
                titleContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                mainReturn.setImageResource(R.drawable.btn_back_black);
                mNavRightview.setTextColor(getResources().getColor(R.color.c_b2_955));
                mtitleMenu.setAlpha(1.0f);
                commentListFullScreen = true;
                mScrollableLayout.animateScroll(mScrollableLayout.getMaxScrollY()).setDuration(250).start();
                mListviewKoubei.post(new Runnable() {
                    @Override
                    public void run() {
                        mListviewKoubei.smoothScrollBy(Integer.MAX_VALUE, 1500);
                    }
                });
            }
        });
        mPublishCommentView.setText(getResources().getText(R.string.koubei_comment).toString());
        mPublishCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengHelper.addUMengCount("v480_koubei", "口碑-口碑详情-评论");
                postComment();
            }
        });
    }

    @Override
    public void jumpToCommentList(int koubeiId) {
        SchemaInvokeUtil.openKoubeiCommentListActivity(getActivity(), koubeiId);
    }

    /**
     * Records the share click on every call, but opens the drawer only when the share entity has a
     * non-empty url. The poster handler is created once per page and prepares its QR code here; 25
     * is the same source value in the click event and the callback.
     */
    @Override
    public void showShareDrawer(final KoubeiDetailResultEntity mainResult) {

        if (mainResult != null) {

            PvAnalyticsUtil.recordShareClickPV(25, koubeiId, String.valueOf(mainResult.getSeriesId()), String.valueOf(mainResult.getSpecId()));
            if (mainResult.getShareInfoEntity() != null && !TextUtils.isEmpty(mainResult.getShareInfoEntity().url)) {

                final ShareInfoEntity shareInfoEntity = mainResult.getShareInfoEntity();
                final ShareInfoBean shareInfoBean = new ShareInfoBean(shareInfoEntity.title, shareInfoEntity.desc, "", shareInfoEntity.logo);
                if (mPosterShareHandler == null) {
                    mPosterShareHandler = new PosterShareHandler(getActivity());
                    mPosterShareHandler.setShareInfoData(mainResult);
                    mPosterShareHandler.initPreShareQrCode(mainResult.getId());
                }

                ShareDrawerCallBack shareDrawerCallBack = new ShareDrawerCallBack(String.valueOf(mainResult.getSeriesId()), String.valueOf(mainResult.getSpecId()), mainResult.getShareInfoEntity().url, koubeiId, 25, mainResult.getShareInfoEntity().miniprogramurl, getActivity());

                mAhShareDrawer.setItemClickInterceptor(new AHShareItemAdapter.ItemClickInterceptor() {

                    @Override
                    public boolean onInterceptShare(AHBaseShareDrawer.SharePlatform sharePlatform, int i) {
                        // Only the two WeChat platforms are claimed by the interceptor; every
                        // other platform returns false.
                        if (sharePlatform == AHBaseShareDrawer.SharePlatform.Wechatfriends ||
                                sharePlatform == AHBaseShareDrawer.SharePlatform.Wechat) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void doInterceptShare(final AHBaseShare ahBaseShare, final ShareInfoBean shareInfoBean, final AHBaseShareDrawer.SharePlatform sharePlatform) {

                        // The handler may have been released by a page turn since the drawer
                        // opened, so it is created again, but the QR code is not prepared again
                        // here.
                        if (mPosterShareHandler == null) {
                            mPosterShareHandler = new PosterShareHandler(getActivity());
                            mPosterShareHandler.setShareInfoData(mainResult);
                        }
                        try {
                            // The poster share runs only after the write-storage permission is
                            // granted; an exception from the request is printed and that share is
                            // dropped.
                            PermissionUtil.requestPermission(getActivity(), new PermissionUtil.IPermissionResultListener() {
                                @Override
                                public void onGranted(List<String> permissions) {

                                    mPosterShareHandler.handleInterceptShareFriends(ahBaseShare, shareInfoBean, sharePlatform, mainResult.getId());
                                }
                            }, "android.permission.WRITE_EXTERNAL_STORAGE");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                mAhShareDrawer.setShareInfo(shareInfoBean, shareDrawerCallBack, shareDrawerCallBack);
                mAhShareDrawer.resetSharePlatform();
                mAhShareDrawer.openDrawer();
            }

        }
    }

    /**
     * Called after a favourite toggle. Selected adds a toast and behaviour event 17, unselected
     * adds event 12; both carry the series, spec and koubei ids of the given result.
     */
    @Override
    public void refreshFavoritorView(boolean selectedStatus, KoubeiDetailResultEntity mainResult) {

        if (selectedStatus) {
            mFavoritesView.setSelected(true);
            UMengHelper.addUMengCount("v480_koubei", "口碑-口碑详情-收藏");
            AHCustomToast.makeTextShow(getActivity(), 1, "收藏成功");
            PvAnalyticsUtil.createPvParamsForUserBehavior(17, "0", mainResult.getSeriesId() + "", mainResult.getSpecId() + "", mainResult.getId() + "");
        } else {
            mFavoritesView.setSelected(false);
            UMengHelper.addUMengCount("v480_koubei", "口碑-口碑详情-取消收藏");
            AHCustomToast.makeTextShow(getActivity(), 1, "取消收藏");
            PvAnalyticsUtil.createPvParamsForUserBehavior(12, "0", mainResult.getSeriesId() + "", mainResult.getSpecId() + "", mainResult.getId() + "");
        }
    }

    /**
     * Refresh is allowed once initKoubeiListView has created the adapter.
     */
    @Override
    public boolean isCanRefresh() {
        return mAdapter != null;
    }


    /**
     * Fills the list header from mainResult. There are three layouts: with a cover photo, with
     * only a title, or with neither. coverImgContainer and mTitleCoverContainer are bound to the
     * same view id, so where both are set, the later setVisibility call wins.
     */
    private void setHeadView() {

        if (mainResult != null) {

            txtSepcName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onSpecTextClick(mainResult);
                }
            });

            if (!TextUtils.isEmpty(mainResult.getCoverphoto())) {
                mCoverImg.setImageUrl(mainResult.getCoverphoto(), ResUtil.getDrawable(getActivity(), "ahlib_logo_default_big"));
                titleContent.setText(mainResult.getTitle());
                coverImgContainer.setVisibility(View.VISIBLE);
                mTitleCoverContainer.setVisibility(View.VISIBLE);
                titlePlaceView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mainResult.getTitle())) {
                titleContent.setText(mainResult.getTitle());
                coverImgContainer.setVisibility(View.VISIBLE);
                mTitleCoverContainer.setVisibility(View.GONE);
                titlePlaceView.setVisibility(View.VISIBLE);
            } else {

                coverImgContainer.setVisibility(View.VISIBLE);
                mTitleCoverContainer.setVisibility(View.GONE);
                titlePlaceView.setVisibility(View.VISIBLE);
            }

            // getMeasuredHeight returns the size from the last measure pass, which has not rerun
            // after the visibility changes above; executeTitleGradient later divides by a value
            // based on it.
            if (mTitleCoverContainer != null) {
                mCoverContainerHeight = mTitleCoverContainer.getMeasuredHeight();
            }

            //是否为VIP口碑
            if (mainResult.isVipReputation()) {
                vipReputationTag.setVisibility(View.VISIBLE);
            } else {
                vipReputationTag.setVisibility(View.GONE);
            }

            txtSepcName.setText(mainResult.getSpecName());
            txtPosttime.setText(mainResult.getReportdate());
            txtusername.setText(mainResult.getMembername());
            txtviewcount.setText(mainResult.getVisitCount());
            // A missing purchase place is formatted as an empty string, so the label text still
            // appears.
            String address = String.format(getActivity().getString(R.string.koubei_detail_buy_address), TextUtils.isEmpty(mainResult.getCarBoughtAddress()) ? "" : mainResult.getCarBoughtAddress());
            txtPlace.setText(address);

            // The avatar click is attached only when an icon url exists, so without one the avatar
            // does not open the user page.
            if (mainResult.getMembericon() != null) {
                userImage.setImageUrl(mainResult.getMembericon(), getActivity().getResources().getDrawable(R.drawable.userpic_default));
                userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.onUserInfoClick(mainResult);
                    }
                });
            }


            // Owner levels 1, 2 and 3 map to the sv1, sv2 and sv3 icons; any other value hides the
            // badge.
            if (mainResult.getCarownerlevels() == 1) {
                imgVip.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_sv1));
                imgVip.setVisibility(View.VISIBLE);
            } else if (mainResult.getCarownerlevels() == 2) {
                imgVip.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_sv2));
                imgVip.setVisibility(View.VISIBLE);
            } else if (mainResult.getCarownerlevels() == 3) {
                imgVip.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_sv3));
                imgVip.setVisibility(View.VISIBLE);
            } else {
                imgVip.setVisibility(View.GONE);
            }


            // When both flags are set, the VIP owner icon wins over the new-energy expert icon.
            if (mainResult.isVipCarOwner() && mainResult.isNewEnergyExpert()) {
                imgVipCarOwnerLabel.setVisibility(View.VISIBLE);
                imgVipCarOwnerLabel.setImageResource(R.drawable.v_carowner);
            } else if (mainResult.isVipCarOwner()) {
                imgVipCarOwnerLabel.setVisibility(View.VISIBLE);
                imgVipCarOwnerLabel.setImageResource(R.drawable.v_carowner);
            } else if (mainResult.isNewEnergyExpert()) {
                imgVipCarOwnerLabel.setVisibility(View.VISIBLE);
                imgVipCarOwnerLabel.setImageResource(R.drawable.new_energy_expert_icon);
            } else {
                imgVipCarOwnerLabel.setVisibility(View.GONE);
            }

            //判断是否新能源达人口碑
            int isEV = 0;
            if (mainResult.isNewEnergyExpertRep()) {
                isEV = 1;
            } else {
                isEV = 0;
            }


            //图片左边距0 上边距-2dp 右边距9dp 下边距0
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) img_medallevel.getLayoutParams();


            // A recommended entry shows the homepage badge with a -2 dp top margin. Otherwise a -4
            // dp margin is used, and medal ids 1, 2 and 4 choose a badge while any other id, such
            // as 3, makes it INVISIBLE, keeping its space.
            if (mainResult.isRecommend()) {
                rlp.setMargins(0, ScreenUtils.dpToPxInt(getContext(), -2), ScreenUtils.dpToPxInt(getContext(), 9), 0);
                img_medallevel.setImageResource(homepageRecommend[isEV]);
                img_medallevel.setVisibility(View.VISIBLE);
            } else {
                //图片左边距0 上边距-4dp 右边距9dp 下边距0
                rlp.setMargins(0, ScreenUtils.dpToPxInt(getContext(), -4), ScreenUtils.dpToPxInt(getContext(), 9), 0);
                switch (mainResult.getMedalid()) {
                    case 1:
                        img_medallevel.setVisibility(View.VISIBLE);
                        img_medallevel.setImageResource(manJi[isEV]);
                        break;
                    case 2:
                        img_medallevel.setVisibility(View.VISIBLE);
                        img_medallevel.setImageResource(jingHua[isEV]);
                        break;
                    case 4:
                        img_medallevel.setVisibility(View.VISIBLE);
                        img_medallevel.setImageResource(tuiJian[isEV]);
                        break;
                    default:
                        img_medallevel.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            if (mainResult.isHasExcellentAppend()) {
                imgExcellentAppend.setVisibility(View.VISIBLE);
                imgExcellentAppend.setImageResource(excellentAppend[isEV]);
            } else {
                imgExcellentAppend.setVisibility(View.GONE);
            }
            // The video card is shown only with a VIP video entity. The cover is loaded at 16:9,
            // and a failed load swaps only the play icon. The click records the play id and opens
            // the video detail.
            if (mainResult.getVipReputationVideoEntity() != null) {
                bigvVideoLayout.setVisibility(View.VISIBLE);

                bigvVideoCoverimg.setAspectRatio(16f / 9);
                AHPictureHelper.getInstance().loadBitmap(mainResult.getVipReputationVideoEntity().getBigvcoverurl(), new BitmapLoadListener() {
                    @Override
                    public void onSuccess(String s, Bitmap bitmap) {
                        LogUtil.d("zq", "--ImageLoadCompletedListener----onLoadCompleted");
                        bigvVideoCoverimg.setImageBitmap(bitmap);
                        bigvVideoPlayIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.videoplayer_play));
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        bigvVideoPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_video_play_selector));
                    }
                });
                bigvVideoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PvAnalyticsUtil.addDetailVipVideoEventForClick(mainResult.getVipReputationVideoEntity().getBigvplayid());
                        SchemaInvokeUtil.invokeVideoDetail(getActivity(), mainResult.getVipReputationVideoEntity().getBigvplayid());

                    }

                });
                bigvVideoPlaycount.setText(mainResult.getVipReputationVideoEntity().getBigvplaycountStr());

            } else {
                bigvVideoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after initKoubeiListView, because every view here is looked up in mHeadView.
     * txtPosttime is bound to the view id txtspecname, and setHeadView writes the report date into
     * it.
     */
    private void initHeadView() {

        coverImgContainer = (RelativeLayout) mHeadView.findViewById(R.id.title_cover_container);
        titleContentContainer = (RelativeLayout) mHeadView.findViewById(R.id.title_content_container);
        mTitleCoverContainer = (RelativeLayout) mHeadView.findViewById(R.id.title_cover_container);
        mCoverImg = (CustomImageView) mHeadView.findViewById(R.id.title_cover_img);
        vipReputationTag = (ImageView) mHeadView.findViewById(R.id.vip_reputation_tag);
        titleContent = (TextView) mHeadView.findViewById(R.id.title_content);
        titlePlaceView = mHeadView.findViewById(R.id.title_place_view);
        txtPosttime = (TextView) mHeadView.findViewById(R.id.txtspecname);
        txtusername = (TextView) mHeadView.findViewById(R.id.txtusername);
        txtviewcount = (TextView) mHeadView.findViewById(R.id.txtviewcount);
        txtPlace = (TextView) mHeadView.findViewById(R.id.txt_place);
        txtSepcName = (TextView) mHeadView.findViewById(R.id.txt_spec);
        userImage = (CustomImageView) mHeadView.findViewById(R.id.userImage);
        userImage.setAsCircle();
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) userImage.getLayoutParams();
        // Adds a 20 dp left margin to the circular avatar through its existing RelativeLayout
        // params.
        rlp.setMargins(ScreenUtils.dpToPxInt(getActivity(), 20f), 0, 0, 0);
        imgVip = (ImageView) mHeadView.findViewById(R.id.imgVip);
        imgVipCarOwnerLabel = (ImageView) mHeadView.findViewById(R.id.vip_carowner_label);
        img_medallevel = (ImageView) mHeadView.findViewById(R.id.img_medallevel);
        imgExcellentAppend = (ImageView) mHeadView.findViewById(R.id.img_excellent_append);
        bigvVideoLayout = (RelativeLayout) mHeadView.findViewById(R.id.layout_video);
        bigvVideoCoverimg = (CustomImageView) mHeadView.findViewById(R.id.bigv_reputation_coverimg);
        bigvVideoPlayBlurBg = (CustomImageView) mHeadView.findViewById(R.id.start_blur_view);
        bigvVideoPlayBlurBg.setAsCircle();
        bigvVideoPlayIcon = (CustomImageView) mHeadView.findViewById(R.id.bigv_reputation_video_play);
        bigvVideoPlaycount = (TextView) mHeadView.findViewById(R.id.bigv_reputation_video_playcount);
    }


    /**
     * 设置视频数据
     */
    private void setVideoItem(final KoubeiVideoCardView.KoubeiVideoCardViewHolder videoCardViewHolder, final int position) {
        videoCardViewHolder.resetAllViewState();
        videoCardViewHolder.getTitle().setVisibility(View.GONE);
        videoCardViewHolder.getFootLayout().setVisibility(View.GONE);
        VideoCardEntity entity = new VideoCardEntity();
        entity.setVideoId(mainResult.getVipReputationVideoEntity().getBigvvideoid());
        entity.setVideoImgUrl(mainResult.getVipReputationVideoEntity().getBigvcoverurl());
        videoCardViewHolder.setVideo(entity);
    }


    /**
     * Crops a centred square 60 dp wide from the source and blurs it into the view asynchronously,
     * with radius 10, sampling 5 and a half-transparent black overlay. For example, at 3x density
     * a 300 x 200 bitmap gives a 180 px square from (60, 10). A source narrower or shorter than
     * the square is skipped.
     */
    private void displayBlurView(CustomImageView blurBgView, Bitmap srcBitmap) {

        if (blurBgView != null && srcBitmap != null) {
            AHRoundingParams roundP = new AHRoundingParams();

            AHDisplayOptions opt = AHDisplayOptions.newInstance(getResources(), ImageView.ScaleType.CENTER_CROP);
            roundP.setRoundAsCircle(true);
            opt.setRoundingParams(roundP);
            blurBgView.setDisplayOptions(opt);

            Bitmap destBitmap;
            int width = ScreenUtils.dpToPxInt(getActivity(), 60);
            int location_x = (srcBitmap.getWidth() - width) / 2;
            int location_y = (srcBitmap.getHeight() - width) / 2;
            if (location_x >= 0 && location_y >= 0 && location_x + width <= srcBitmap.getWidth() && location_y + width <= srcBitmap.getHeight()) {
                destBitmap = AHBitmap.createBitmap(srcBitmap, location_x, location_y, width, width);
                Blurry.with(getActivity())
                        .radius(10)
                        .sampling(5)
                        .color(Color.argb(128, 0, 0, 0))
                        .async()
                        .from(destBitmap)
                        .into(blurBgView);
            }


        }
    }

    /**
     * Posts the navigation event with the user id and list type; the trailing numbers are the
     * parameters' positions.
     */
    private void addNavPVEventForClick(int listtype) {
        KoubeiUmsParam params = new KoubeiUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        params.put("listtype", String.valueOf(listtype), 2);
        UmsAnalytics.postEventWithParams("reputation_detail_page_nav", params);
    }

    /**
     * Rebuilds the footer for the current result. The footer is removed first so re-adding does
     * not duplicate it, because both fillUI and initAdvertUI call this. When mainResult is null
     * the footer stays out of the list.
     */
    private void setFooterView() {

        mListviewKoubei.removeFooterView(mFooterView);
        if (mainResult != null) {
            mTxthelpfulcount.setText("赞 " + mainResult.getHelpfulcount());
            mSeriesContainer.removeAllViews();
            if (mainResult.getSeries() != null && mainResult.getSeries().size() > 0) {
                for (int i = 0; i < mainResult.getSeries().size(); i++) {

                    KoubeiSeriesEntity series = mainResult.getSeries().get(i);
                    // Series without an image url are skipped, so the number of cards can be
                    // smaller than the series count.
                    if (series.getSeriesImg() != null && series.getSeriesImg().length() != 0) {
                        View seriesItemView = mLayoutInflater.inflate(R.layout.koubei_detail_item_series, mSeriesContainer, false);
                        CustomImageView seriesImage = (CustomImageView) seriesItemView.findViewById(R.id.koubei_detail_item_series_image);
                        seriesImage.setAspectRatio(4f / 3);
                        seriesImage.setRadius(ScreenUtils.dpToPx(getActivity(), Constant.COMMON_IMG_RADIUS));
                        TextView seriesTitle = (TextView) seriesItemView.findViewById(R.id.koubei_detail_item_series_title);
                        TextView seriesPrice = (TextView) seriesItemView.findViewById(R.id.koubei_detail_item_series_price);
                        TagFlowLayout seriesTag = (TagFlowLayout) seriesItemView.findViewById(R.id.koubei_detail_item_series_tag);
                        seriesImage.setImageUrl(series.getSeriesImg(), ResUtil.getDrawable(getActivity(), "ahlib_logo_default_small"));
                        seriesTitle.setText(series.getSeriesName());
                        seriesPrice.setText(series.getMinPrice());

                        // Labels are display only: no selection, at most two lines and no click
                        // handler.
                        seriesTag.setMaxSelectCount(0);
                        seriesTag.setLimitLines(2);
                        seriesTag.setOnTagClickListener(null);
                        if (series.getSummaryList() != null && series.getSummaryList().size() > 0) {
                            seriesTag.setVisibility(View.VISIBLE);
                            LabelAdapter labelAdapter = new LabelAdapter(getActivity());
                            seriesTag.setAdapter(labelAdapter);
                            labelAdapter.setData(series.getSummaryList());
                        } else {
                            seriesTag.setVisibility(View.GONE);
                        }


                        // The series is stored in the view's tag; jumpToRepSeriesList reads it
                        // back after the presenter handles the click.
                        seriesItemView.setTag(series);
                        seriesItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.onRecommendSeriesItemClick(v);
                            }
                        });
                        mSeriesContainer.addView(seriesItemView);
                    }
                }
                //推荐车系数量>=4时才显示广告
                if (mainResult.getSeries() != null && mainResult.getSeries().size() >= 4 && mAdvertResultBean != null) {
                    mAdvertView.setVisibleStatisticsTag("口碑详情");
                    List<AdvertItemBean> list = mAdvertResultBean.list;
                    if (list != null && list.size() > 0) {
                        AdvertItemBean bean = list.get(0);
                        if (bean.viewstyle == 7) {
                            mAdvertLPicRTextHolder = new KAdvertLPicRTextHolder(getActivity());
                            mAdvertView.setViewHolder(mAdvertLPicRTextHolder);
                        } else if (bean.viewstyle == 22) {
                            mAdvertMutilPicInnerHolder = new KAdvertMutilPicInnerHolder(getActivity());
                            mAdvertView.setViewHolder(mAdvertMutilPicInnerHolder);
                        }
                        mAdvertView.bindData(bean);
                    }
                }
                // Whether this heading is shown also gates the read-all check in onScroll, which
                // runs only while it is on screen.
                ShowViewVisible(mTxtSeriesname, true);
            } else {
                ShowViewVisible(mTxtSeriesname, false);
            }
            mListviewKoubei.addFooterView(mFooterView, null, false);
        }
    }

    private void ShowViewVisible(View view, boolean isVisible) {
        if (view != null) {
            if (isVisible) view.setVisibility(View.VISIBLE);
            else view.setVisibility(View.GONE);
        }
    }

    /**
     * 获取滚动距离
     */
    private int getScrollY(AbsListView list) {
        View c =  list.getChildAt(0); //this is the first visible row
        int scrollY = -c.getTop();
        listViewItemHeights.put(list.getFirstVisiblePosition(), c.getHeight());
        for (int i = 0; i < list.getFirstVisiblePosition(); ++i) {
            if (listViewItemHeights.get(i) != null) // (this is a sanity check)
                scrollY += listViewItemHeights.get(i); //add all heights of the views that are gone
        }
        return scrollY;
    }

    /**
     *
     * @param area 标定区域
     * @param childArea 判断是否进入区域
     */

    private void onViewVisibilityChanged(final View area, final View childArea) {

        int[] positionChildView = {0, 0};
        int[] positionArea = {0, 0};

        childArea.getLocationOnScreen(positionChildView);
        area.getLocationOnScreen(positionArea);

        int childViewTop = positionChildView[1]; //childView顶部纵坐标y值
        int viewH = childArea.getHeight(); //子View的高度


        int axesVisibleTop = positionArea[1]; //area顶部纵坐标y值

        //area底部纵坐标y值 - 底部导航栏的高度
        int axesVisibleBottom = positionArea[1] + area.getHeight() - mBottomView.getMeasuredHeight();

        if (hasReported) {
            return;
        }
        //子View的底部纵坐标y值 < area顶部纵坐标y值  或者 子View的顶部纵坐标y值 > area底部纵坐标y值 - 底部导航栏的高度， 视为不可见。

        if ((childViewTop + viewH) < axesVisibleTop || childViewTop > axesVisibleBottom) {
            LogUtil.d("zq", "childView---------------------------------invisiable");
        } else {
            LogUtil.d("zq", "childView---------------------------------visiable");
            PvAnalyticsUtil.addReadALLPVEventForClick(koubeiId, pvid);
            hasReported = true;
        }

    }


    /**
     * 获取该View的全局可见状态
     */
    private boolean isVisibility(View view) {
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);//activity的可显示的坐标范围
        int[] location = new int[2];
        view.getLocationInWindow(location);

        boolean isVisibility = false;
        if (view.getLocalVisibleRect(rect)) {
            //可见
            isVisibility = true;
        } else {
            //不可见
            isVisibility = false;
        }
        return isVisibility;

    }

    /**
     * A positive spec id opens the enquiry for that spec with mode 2; otherwise it opens for the
     * series with spec 0 and mode 1. The click event with the source value is recorded in both
     * cases.
     */
    private void jumpEnquiry(int seriesid, int specid, int epid) {

        if (specid > 0) {
            SchemaInvokeUtil.invokeInquiryPrice(getActivity(), seriesid, specid, "", 2, "3|1412030|312|0|203730|301666", "reputation_detail_consultprice");
        } else {
            SchemaInvokeUtil.invokeInquiryPrice(getActivity(), seriesid, 0, "", 1, "3|1412030|312|0|203730|301666", "reputation_detail_consultprice");

        }
        PvAnalyticsUtil.addEnquiryPriceEventForClick(koubeiId, seriesid, specid, epid);

    }

    /**
     * Opens the enquiry for the compete series at the given position of the first entry, and does
     * nothing when the data or that position is missing.
     */
    private void jumpEnquiryCar(int position, int epid) {

        if (mResultBean != null && mResultBean.getList() != null && mResultBean.getList().size() > 0) {
            KoubeiConsultPriceEntity.Bean bean = mResultBean.getList().get(0);
            if (bean != null && bean.getCompeteseries() != null && bean.getCompeteseries().size() > position) {
                List<KoubeiConsultPriceEntity.Competeserie> competeseries = bean.getCompeteseries();
                KoubeiConsultPriceEntity.Competeserie competeserie = competeseries.get(position);
                jumpEnquiry(competeserie.getId(), competeserie.getSpecid(), epid);
            }
        }
    }

    public void onSkinChangedFragment() {
    }


    /**
     * Called by the presenter with loaded data. It returns while detached, asks for the ad using
     * the intent's series id, enables favourite and share, fills the page, then expands every
     * group. The group click listener returns true, which stops groups from collapsing. Last it
     * sets the title style by cover presence, the page arrows and the comment tabs.
     */
    @Override
    public void initDetailUI(KoubeiDetailResultEntity data, boolean isSuccess) {
        if (getActivity() == null) {
            return;
        }
        mPresenter.loadAdvert(String.valueOf(seriesId), seriesName, "3119");
        setNavigationView(true, true);
        // Checked after the ad request and nav update, so those run even when the fragment is no
        // longer added.
        if (!isAdded()) return;
        mainResult = data;

        //填充口碑主体信息
        fillUI();
        mListviewKoubei.setSelection(0);
        for (int i = 0; i < mListviewKoubei.getExpandableListAdapter().getGroupCount(); i++) {
            mListviewKoubei.expandGroup(i);
        }
        mListviewKoubei.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;//true代表不能展开
            }
        });
        LogUtil.d("zq", "mListviewKoubei.getExpandableListAdapter().getGroupCount()=" + mListviewKoubei.getExpandableListAdapter().getGroupCount());
        updateTitle(TextUtils.isEmpty(mainResult.getCoverphoto()) ? false : true);
        updatePageView();
        updateCommentListTabBar();
    }

    /**
     * The first call creates the pager adapter on the child fragment manager; later calls swap
     * titles and fragments into the existing adapter and notify both it and the tab bar.
     */
    private void updateCommentListTabBar() {
        initTabData(getActivity(), R.array.comment_list_tabs, mTitles, mListFragments);
        BaseFragmentPagerAdapter adapter = (BaseFragmentPagerAdapter) mViewPager.getAdapter();
        if (adapter == null) {
            adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mTitles, mListFragments);
            mViewPager.setAdapter(adapter);
        } else {
            adapter.setTitles(mTitles);
            adapter.setListFragments(mListFragments);
            adapter.notifyDataSetChanged();
            mViewPagerTabBar.getAdapter().notifyDataSetChanged();
        }
        mViewPagerTabBar.setTextTabs(mTitles);
        mViewPagerTabBar.setViewPager(mViewPager);
        mViewPagerTabBar.setIndicatorVisible(true);
    }

    /**
     * Error code 2060001 posts message 3, shows the deleted text and hides favourite and share.
     * Any other error keeps them visible but disabled, shows a toast, posts message 1 and steps
     * currentIndex up when isInitData is true and down otherwise, for example from 4 to 5.
     */
    @Override
    public void loadDetailFailure(AHError error, boolean isInitData) {
        if (getActivity() == null) {
            return;
        }

        if (error != null && error.errorcode == 2060001) {
            _handler.sendEmptyMessage(3);
            mErrorLayout.setNoDataContent(getString(R.string.koubei_detail_has_been_deleted));
            setNavigationView(false, false);
        } else {
            setNavigationView(true, false);
            if (!isAdded()) {
                return;
            }
            AHCustomToast.makeTextShow(getActivity(), 0, getString(R.string.network_error_info));
            _handler.sendEmptyMessage(1);
            if (isInitData) {
                currentIndex++;
            } else {
                currentIndex--;
            }

        }
    }

    /**
     * The card is shown only when the result has a first entry with exactly three compete series;
     * for example two series hide the container. The loop fills the three fixed recommend slots by
     * position.
     */
    @Override
    public void initConsultPriceUI(KoubeiConsultPriceEntity koubeiConsultPriceEntity) {
        isShowRelatvieCar = false;
        if (getActivity() == null) return;


        if (koubeiConsultPriceEntity != null) {
            KoubeiConsultPriceEntity.ResultBean resultBean = koubeiConsultPriceEntity.getResult();
            if (resultBean == null || resultBean.getList() == null || resultBean.getList().size() <= 0 || resultBean.getList().get(0) == null || resultBean.getList().get(0).getCompeteseries()== null || resultBean.getList().get(0).getCompeteseries().size() != 3) {
                mConsultPriceContainer.setVisibility(View.GONE);
            } else {
                mResultBean = resultBean;
                mConsultPriceContainer.setVisibility(View.VISIBLE);
                isShowRelatvieCar = true;

                mSpecThumbnail.setImageUrl(resultBean.getSeriesimgurl());
                mSeriesName.setText(resultBean.getSeriesname());

                KoubeiConsultPriceEntity.Bean bean = resultBean.getList().get(0);

                seriesCityInurl = bean.getSeriescityinurl();
                mConsultPrice.setText(bean.getSaleprice());
                mTextConsult.setText(bean.getEnquirytext());
                setPriceChange(bean.getPricetendency(), bean.getCutprice(), mPriceDes, mImagePrice, mPriceInfo);
                mCarDes.setText(bean.getCstitle());

                List<KoubeiConsultPriceEntity.Competeserie> competeseries = bean.getCompeteseries();
                beanSeriesid = resultBean.getSeriesid();
                for (int i = 0; i < competeseries.size(); i++) {
                    KoubeiConsultPriceEntity.Competeserie entity = competeseries.get(i);

                    TextView tvDes = null;
                    ImageView imageView = null;
                    TextView tvInfo = null;

                    if (i == 0) {
                        mImageRecomend1.setImageUrl(entity.getImgurl());
                        mSeriesRecomend1.setText(entity.getName());
                        mTextPriceRecommend1.setText(entity.getSaleprice());
                        tvDes = mDesRecommend1;
                        imageView = mPriceRecommend1;
                        tvInfo = mInfoRecommend1;
                    } else if (i == 1) {
                        mImageRecomend2.setImageUrl(entity.getImgurl());
                        mSeriesRecomend2.setText(entity.getName());
                        mTextPriceRecommend2.setText(entity.getSaleprice());
                        tvDes = mDesRecommend2;
                        imageView = mPriceRecommend2;
                        tvInfo = mInfoRecommend2;
                    } else if (i == 2) {
                        mImageRecomend3.setImageUrl(entity.getImgurl());
                        mSeriesRecomend3.setText(entity.getName());
                        mTextPriceRecommend3.setText(entity.getSaleprice());
                        tvDes = mDesRecommend3;
                        imageView = mPriceRecommend3;
                        tvInfo = mInfoRecommend3;
                    }
                    setPriceChange(entity.getPricetendency(), entity.getCutprice(), tvDes, imageView, tvInfo);
                }
            }
        }
    }

    /**
     * A rise shows the up arrow and the amount in red, a fall shows the down arrow in green, and
     * zero shows the amount in the first text with the arrow and second text gone. If any view is
     * null nothing changes.
     */
    private void setPriceChange(long pricetendency, String cutprice, TextView tvprice, ImageView imageview, TextView tvinfo) {

        if (tvprice != null && imageview != null && tvinfo != null) {
            if (pricetendency > 0) {
                tvprice.setVisibility(View.VISIBLE);
                tvprice.setText("最高");
                imageview.setVisibility(View.VISIBLE);
                imageview.setImageResource(R.drawable.price_car_up);
                tvinfo.setVisibility(View.VISIBLE);
                tvinfo.setText(cutprice);
                tvinfo.setTextColor(Color.parseColor("#F5594E"));
            } else if (pricetendency < 0) {
                tvprice.setVisibility(View.VISIBLE);
                tvprice.setText("最高");
                imageview.setVisibility(View.VISIBLE);
                imageview.setImageResource(R.drawable.price_car_down);
                tvinfo.setVisibility(View.VISIBLE);
                tvinfo.setText(cutprice);
                tvinfo.setTextColor(Color.parseColor("#3ADDA7"));
            } else {
                tvprice.setVisibility(View.VISIBLE);
                tvprice.setText(cutprice);
                imageview.setVisibility(View.GONE);
                tvinfo.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Passes the result to the third-party report, keeps it, and rebuilds the footer so the ad can
     * appear under the series cards.
     */
    @Override
    public void initAdvertUI(AdvertResultBean advertResultBean) {
        if (getActivity() == null) {
            return;
        }

        //第三方上报数据处理
        AdvertRequestUtil.thirdReport(advertResultBean);
        mAdvertResultBean = advertResultBean;
        setFooterView();
    }

    /**
     * Sets the edit button from the status. Values other than 0 to 3 leave the previous text and
     * visibility. Each action starts an edit screen with its own request code, so onActivityResult
     * can reload the page afterwards.
     */
    @Override
    public void refreshNavRightview(final KoubeiEditStatusEntity statusEntity) {

        //editStatus为0时，不显示；为1时显示“修改”；为2时显示"追加"；为3时显示“修改追加”
        if (statusEntity.getEditStatus() == 0) {
            mNavRightview.setText("");
            mNavRightview.setVisibility(View.GONE);
        } else if (statusEntity.getEditStatus() == 1) {
            mNavRightview.setText("修改");
            mNavRightview.setVisibility(View.VISIBLE);
        } else if (statusEntity.getEditStatus() == 2) {
            mNavRightview.setText("追加");
            mNavRightview.setVisibility(View.VISIBLE);
        } else if (statusEntity.getEditStatus() == 3) {
            mNavRightview.setText("修改追加");
            mNavRightview.setVisibility(View.VISIBLE);
        }
        mNavRightview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (statusEntity.getEditStatus()) {
                    case 1:
                        //修改
                        PvAnalyticsUtil.addEditRepPVEventForClick(mainResult.getSeriesId(), mainResult.getSpecId(), userId, 1);
                        SchemaInvokeUtil.invokeKoubeiModify(getActivity(), KoubeiDetailFragment.this, String.valueOf(statusEntity.getEditId()), 100, MODIFY_KOUBEI_REQUESTCODE);
                        break;
                    case 2:
                        //追加
                        PvAnalyticsUtil.addEditRepPVEventForClick(mainResult.getSeriesId(), mainResult.getSpecId(), userId, 2);
                        SchemaInvokeUtil.invokeKoubeiAppend(getActivity(), KoubeiDetailFragment.this, String.valueOf(statusEntity.getEditId()), mainResult.getSeriesId(), mainResult.getSpecId(), mainResult.getSpecName(), mainResult.getIsbattery(), 100, APPEND_KOUBEI_REQUESTCODE);
                        break;
                    case 3:
                        //修改追加
                        PvAnalyticsUtil.addEditRepPVEventForClick(mainResult.getSeriesId(), mainResult.getSpecId(), userId, 3);
                        SchemaInvokeUtil.invokeKoubeiAppendModify(getActivity(), KoubeiDetailFragment.this, String.valueOf(statusEntity.getEditId()), mainResult.getSeriesId(), mainResult.getSpecId(), 100, APPEND_MODIFY_KOUBEI_REQUESTCODE);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Forwards the result to the share drawer first. After any of the three edit screens returns
     * OK, the same koubeiId is reloaded. After an OK login result, a logged-in user goes to the
     * private letter screen for the author.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAhShareDrawer != null) {
            mAhShareDrawer.onActivityResult(getActivity(), requestCode, resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK  && requestCode == MODIFY_KOUBEI_REQUESTCODE) {
            mPresenter.loadDetailData(koubeiId, true, hasReported, useCache);
        } else if (resultCode == Activity.RESULT_OK  && requestCode == APPEND_KOUBEI_REQUESTCODE) {
            mPresenter.loadDetailData(koubeiId, true, hasReported, useCache);
        } else if (resultCode == Activity.RESULT_OK  && requestCode == APPEND_MODIFY_KOUBEI_REQUESTCODE) {
            mPresenter.loadDetailData(koubeiId, true, hasReported, useCache);
        } else if (resultCode == Activity.RESULT_OK  && requestCode == ASK_TA_LOGIN_REQUESTCODE) {
            if (UserHelper.isLogin()) {

                SchemaInvokeUtil.invokePrivateLetterDetail(getActivity(),mainResult.getMemberid(), mainResult.getMembername(), mainResult.getMembericon(),
                        "0", mainResult.getSeriesId()+"", mainResult.getSpecId()+"");
            }
        }
    }

    /**
     * Hidden, or visible and enabled or disabled together: favourite and share always change as a
     * pair.
     */
    public void setNavigationView(boolean viewVisible, boolean viewEnabled) {
        if (viewVisible) {
            mFavoritesView.setVisibility(View.VISIBLE);
            mShareView.setVisibility(View.VISIBLE);
            if (viewEnabled) {
                mFavoritesView.setEnabled(true);
                mShareView.setEnabled(true);

            } else {
                mFavoritesView.setEnabled(false);
                mShareView.setEnabled(false);
            }
        } else {
            mFavoritesView.setVisibility(View.GONE);
            mShareView.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the page only for an id above 0, updating koubeiId first because the later loads and
     * the favourite check use it. Scenes are flattened before images and videos, which read them.
     * The helpful button and reading progress are reset for the new page, and the page view begins
     * if it had ended.
     */
    @Override
    public void fillUI() {

        if (mainResult != null && mainResult.getId() > 0) {

            koubeiId = mainResult.getId();
            userName = mainResult.getMembername();
            mValueReplyCount = mainResult.getCommentcount();
            fillDetailContentUI();
            mPresenter.addViewHistory(mainResult);
            setHeadView();
            setFooterView();
            mImgHelpfulCount.setBackground(mHelpfulCountBg);
            mImgHelpfulCount.setEnabled(true);
            mReadingProgress = 0f;
            setReplyCount(mValueReplyCount);
            _handler.sendEmptyMessage(5);
            loadSecondaryData();

            initAllScenes(mainResult);
            initAllImgs();
            initAllVideos();

            if (pvPreType != PV_TYPE_BEGIN) {
                beginPv(buildPvParams());
                pvPreType = PV_TYPE_BEGIN;
            }

        }
        // Runs even when the id is not positive, so the list and favourite icon are refreshed with
        // whatever the adapter holds.
        mAdapter.notifyDataSetChanged();
        initFavoritesView();

    }

    /**
     * The favourite state comes from the local data source for the current koubeiId, not from the
     * server.
     */
    private void initFavoritesView() {

        if (DataSourceUtil.isKouBeiFavoriteExist(koubeiId)) {
            mFavoritesView.setSelected(true);
        } else {
            mFavoritesView.setSelected(false);
        }
    }

    /**
     * Loads the consult-price card, the edit status and the small-video list; the video load's
     * force flag is 1 when the cache is off.
     */
    private void loadSecondaryData() {

        mPresenter.loadConsultPriceData(mainResult, false);

        mPresenter.loadRepEditStatus(koubeiId, mainResult.getMemberid());
        mPresenter.loadSmallVideoList(koubeiId, mainResult.getSeriesId(), mainResult.getSpecId(), !useCache ? 1 : 0);
    }

    /**
     * The content adapter gets every section, and the picture grid gets 3 columns plus the ids and
     * names it needs to open the viewer.
     */
    private void fillDetailContentUI() {

        int detailGridViewColumns = 3;

        //详情部分数据
        mAdapter.setData(mainResult.getAllContents());

        //口碑大图adapter
        KoubeiPicAdapter picAdapter = new KoubeiPicAdapter(getActivity(), detailGridViewColumns);
        picAdapter.setImgList(mainResult.getPiclist());
        picAdapter.setKoubeiId(mainResult.getId());
        picAdapter.setSeriesId(mainResult.getSeriesId());
        picAdapter.setSpecId(mainResult.getSpecId());
        picAdapter.setSeriesName(mainResult.getSeriesName());
        picAdapter.setSpecName(mainResult.getSpecName());
        picAdapter.setOnImgClickListener(this);
        mAdapter.setPicAdapter(picAdapter);
    }


    /**
     * A user who is not logged in is sent to login with request code 1239. A logged-in user with
     * phone verification gets the drawer as a top-level comment, and anyone else is asked to bind
     * a phone.
     */
    public void postComment() {
        boolean isHaveLogin = UserHelper.isLogin();
        if (!isHaveLogin) {
            SchemaInvokeUtil.launchLoginAndRegistPlugin(getActivity(),1239);
        } else if (UserHelper.getPhoneAuth()) {
            setDrawerEditHint("", 0);
            gotoCommentDrawer();
        } else {
            UserHelper.invokeBindPhone();
        }
    }

    public void gotoCommentDrawer() {
        // Below API 21 the keyboard is shown first and the drawer opens 100 ms later; from 21 on
        // the drawer opens first. Both restore the draft and put the cursor at its end.
        if (Build.VERSION.SDK_INT < 21) {
            InputUtil.showKeyboard(mUpDrawer.getEdit());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mUpDrawer.openDrawer();
                    mUpDrawer.getEdit().setText(mCommentText);
                    mUpDrawer.getEdit().setSelection(mCommentText.length());
                }
            }, 100);
        } else {
            mUpDrawer.openDrawer();
            mUpDrawer.getEdit().setText(mCommentText);
            mUpDrawer.getEdit().setSelection(mCommentText.length());
            InputUtil.showKeyboard(mUpDrawer.getEdit());
        }
    }

    /**
     * The badge is hidden for zero or negative counts.
     */
    public void setReplyCount(int replyCount) {
        if (replyCount <= 0) {
            mReplyCount.setVisibility(View.GONE);
        } else {
            mReplyCount.setVisibility(View.VISIBLE);
            mReplyCount.setText("" + replyCount);
        }
    }

    @Override
    public void postCommentFailure(AHError error) {

    }

    /**
     * A success value of 0 counts as posted: the count goes up, the draft and reply target are
     * cleared and the drawer closes. Either way, a current comment tab whose mHot is 0 gets the
     * result to refresh its list.
     */
    @Override
    public void postCommentSuccess(PublishCommentResult data, UserInfo userInfo) {
        if (getActivity() == null) {
            return;
        }

        if (data != null && data.success == 0) {

            mValueReplyCount++;
            setReplyCount(mValueReplyCount);

            mCommentText = "";
            mUpDrawer.setEditText("");
            mUpDrawer.closeDrawer();
            isDrawerOpen = false;
            mTargetReplyId = 0;

            AHCustomToast.makeTextShow(getActivity(), 1, "评论成功");
        }

        if (getCurrentFragment() != null && getCurrentFragment() instanceof InnerCommentListFragment) {
            InnerCommentListFragment commentListFragment = (InnerCommentListFragment) getCurrentFragment();
            if (commentListFragment.mHot == 0) {
                commentListFragment.resetResourceList(data, userInfo, commentListFragment);
            }
        }
    }


    public void showAlertDialog() {
    }


    /**
     * Remembers whether the drawer was open so that onResume can restore it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mUpDrawer != null) {
            isDrawerOpen = mUpDrawer.isOpenDrawer();
        }
    }

    /**
     * Clears the drawable's callback and both images so the view no longer refers to them.
     */
    private void releaseImageView(ImageView imageView) {
        Drawable d = imageView.getDrawable();
        if (d != null)
            d.setCallback(null);
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    /**
     * Not a Fragment override; it forwards a new intent to the share drawer when called.
     */
    public void onNewIntent(Intent intent) {
        if (mAhShareDrawer != null) {
            mAhShareDrawer.onNewIntent(intent);
        }
    }

    /**
     * Sets the resume flag before super so that scroll callbacks during resume are handled. It
     * reopens the drawer with the draft if it was open, and begins the page view only while the
     * comment list is not showing.
     */
    @Override
    public void onResume() {

        mIsOnResume = true;
        super.onResume();
        if (isDrawerOpen) {
            if (mUpDrawer != null) {
                mUpDrawer.openDrawer();
                if (mUpDrawer.getEdit() != null) {
                    mUpDrawer.setEditText(mCommentText);
                }
            }
        }

        if (mAhShareDrawer != null) {
            mAhShareDrawer.onResume();
        }

        if (!commentListShow) {
            if (pvPreType != PV_TYPE_BEGIN) {
                beginPv(buildPvParams());
                pvPreType = PV_TYPE_BEGIN;
            }
        }
    }

    /**
     * Mirrors onResume: the page view is ended only if the comment list is not showing, because
     * opening the comments has already ended it.
     */
    @Override
    public void onPause() {
        mIsOnResume = false;

        super.onPause();
        if (mAhShareDrawer != null) {
            mAhShareDrawer.onPause();
        }

        if (!commentListShow) {
            if (pvPreType != PV_TYPE_END) {
                endPv();
                pvPreType = PV_TYPE_END;
            }
        }
    }

    /**
     * Reading progress is sent first, while the views still exist. The presenter is destroyed and
     * the host Activity finished before super, then the share drawer, poster handler and comment
     * listeners are released.
     */
    @Override
    public void onDestroy() {

        //口碑阅读进度pv上传
        PvAnalyticsUtil.createDetailReadingProgressPv(userId, calculateReadProgress(), koubeiId, mainResult.getSeriesId());

        mPresenter.onDestroy();
        if (getActivity() != null) {
            getActivity().finish();
        }
        super.onDestroy();
        if (mAhShareDrawer != null) {
            mAhShareDrawer.onDestroy();
        }
        releaseShareHandler();
        removeCommentListShowListener();
    }


    /**
     * Empty text is ignored, so clearing the edit box does not erase the draft; only a successful
     * post clears it.
     */
    public void getEditText(String editText) {
        if (!TextUtils.isEmpty(editText)) {
            mCommentText = editText;
        }
    }


    public void endPvInDrawer() {
    }

    public void beginPvInDrawer() {
    }

    /**
     * 口碑阅读进度
     */

    private String calculateReadProgress() {
        LogUtil.d("zq", "onScroll---mReadingProgress==" + mReadingProgress);
        String s;
        if (mReadingProgress == 1f) {
            s = "1.00";
        } else {


            Rect re = new Rect();
            if (mFooterView != null) {
                mFooterView.getGlobalVisibleRect(re);
                LogUtil.d("zq", "Rect  ==" + re + ";re.top=" + re.top);
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // getGlobalVisibleRect leaves the rect empty when the footer is off screen, so a top
            // above 0 means the footer has been reached.
            if (re.top > 0) {
                mReadingProgress = 1f;
            } else if (mListviewKoubei == null) {
                return decimalFormat.format(mReadingProgress);
            } else {
                View recyclerView = null;
                int count = mListviewKoubei.getChildCount();
                // Keeps the last on-screen recycler found among the list's rows, and below it the
                // last visible child; that child's tag holds its scene entity.
                for (int i = 0; i < count; i++) {
                    View recyview = mListviewKoubei.getChildAt(i).findViewById(R.id.child_item_recyclerview);
                    if (recyview != null) {
                        Rect rect = new Rect();
                        boolean isInScreen = recyview.getGlobalVisibleRect(rect);
                        if (isInScreen) {
                            recyclerView = recyview;
                        }
                    }
                    LogUtil.e("zq", "recyview=" + recyview);
                }


                final View currentChildView;
                if (recyclerView instanceof RecyclerView) {
                    RecyclerView cRecyclerView = (RecyclerView) recyclerView;
                    //当前屏幕显示的RecyclerView的子view元素
                    View tempView = null;
                    int count1 = cRecyclerView.getChildCount();
                    for (int j = 0; j < count1; j++) {
                        View view = cRecyclerView.getChildAt(j);

                        Rect rect = new Rect();
                        if (view != null) {
                            boolean isVis = view.getGlobalVisibleRect(rect);
                            if (isVis) {
                                tempView = view;
                            }
                        }

                    }

                    currentChildView = tempView;

                } else {
                    currentChildView = null;
                }

                if (currentChildView != null) {
                    Object entitytag = currentChildView.getTag(R.id.recyclerview_item_entity);
                    KoubeiSceneEntity sceneEntity = (KoubeiSceneEntity) entitytag;
                    // A tag not in mAllScenes gives index -1 and a progress of 0.
                    int index = mAllScenes.indexOf(sceneEntity);
                    mReadingProgress = (float) (index + 1) / (float) mAllScenes.size();

                    LogUtil.d("zq", "index==" + (0f + index + 1) + ";mAllScenes.size()==" + mAllScenes.size());
                    LogUtil.d("zq", "  \n" + currentChildView.getTag(R.id.recyclerview_item_entity));
                    LogUtil.d("zq", "  \n" + currentChildView.getTag(R.id.recyclerview_item_position));
                }
            }
            s = decimalFormat.format(mReadingProgress);
            LogUtil.d("zq", "read---progress=" + s);
        }
        return s;
    }

    private boolean isFromSericeOrSpec;

    /**
     * From 0 to 1; reset to 0 by fillUI for each new page, and once it reaches 1 it stays there
     * until then.
     */
    private float mReadingProgress = 0f;

    /**
     * Built once, with ids from the intent and koubeiId at that time, and the page label is set
     * only on that first build.
     */
    public KoubeiUmsParam buildPvParams() {
        if (mDetailPvParams == null) {
            mDetailPvParams = new KoubeiUmsParam();
            mDetailPvParams.put("objectid", String.valueOf(koubeiId), 1);
            mDetailPvParams.put("specid", String.valueOf(specId), 2);
            mDetailPvParams.put("userid", String.valueOf(userId), 3);
            mDetailPvParams.put("seriesid", String.valueOf(seriesId), 4);
            mDetailPvParams.put("from", String.valueOf(from), 5);
            setPvLabel("reputation_detail_page");
        }

        return mDetailPvParams;
    }

    /**
     * Destroys and forgets the poster handler so the next share creates one for the page then
     * shown.
     */
    private void releaseShareHandler() {
        if (mPosterShareHandler != null) {
            mPosterShareHandler.onDestroy();
            mPosterShareHandler = null;
        }
    }

    /**
     * An empty page ends the list. Otherwise the ids are appended, and a page shorter than 20
     * marks the end; for example 12 ids are appended and isLast is set. The arrows are redrawn by
     * the next updatePageView.
     */
    @Override
    public void refreshNextPartDetailUI(ArrayList<KoubeiSeriesSpecListEntity> koubeiSeriesSpecEntities) {
        if (koubeiSeriesSpecEntities.isEmpty()) {
            isLast = true;
            return;
        } else {
            addKoubeiListIds(koubeiSeriesSpecEntities);
            if (koubeiSeriesSpecEntities.size() < 20) {
                isLast = true;
            }
        }

    }

    /**
     * Undoes the increment so the same page is requested next time.
     */
    @Override
    public void refreshNextPartFailure() {

        pageIndex--;
        AHCustomToast.makeTextShow(getActivity(), 0, getString(R.string.network_error_info));
    }

    /**
     * Appends without removing duplicates; updatePageView only requests more ids when koubeiIds is
     * not null.
     */
    private void addKoubeiListIds(List<KoubeiSeriesSpecListEntity> koubeiSeriesSpecEntities) {

        for (int i = 0, count = koubeiSeriesSpecEntities.size(); i < count; i++) {
            koubeiIds.add(koubeiSeriesSpecEntities.get(i).getKoubeiid());
        }
    }

    /**
     * Reads the series stored in the card's tag by setFooterView, records the click and opens the
     * series list with list type 3.
     */
    @Override
    public void jumpToRepSeriesList(View v) {

        KoubeiSeriesEntity koubeiSeries = (KoubeiSeriesEntity) v.getTag();
        if (koubeiSeries != null) {
            //记录PV（点击车系）
            PvAnalyticsUtil.addSeriesPVEventForClick(mainResult.getSeriesId(), mainResult.getSpecId(), userId, koubeiSeries.getSeriesId());

            SchemaInvokeUtil.launchKoubeiList(getActivity(), 3, koubeiSeries.getBrandId(), koubeiSeries.getSeriesId(), 0, koubeiSeries.getSeriesName(), "");
        }

    }

    @Override
    public void jumpToRepSpecList(KoubeiDetailResultEntity mainResult) {
        addNavPVEventForClick(2);
        SchemaInvokeUtil.launchKoubeiList(getActivity(), 2, mainResult.getBrandid(), mainResult.getSeriesId(), mainResult.getSpecId(), mainResult.getSeriesName(), mainResult.getSpecName());
    }

    @Override
    public void jumpToOtherUserInfo(KoubeiDetailResultEntity mainResult) {
        SchemaInvokeUtil.invokeOtherUserInfo(mainResult.getMemberid(), mainResult.getMembername(),getActivity());
    }

    /**
     * Opens the detail for the tagged recommended entry and records the click with its ids.
     */
    @Override
    public void jumpToRecommendRep(View v) {
        KRecommendRepEntity recEntity = (KRecommendRepEntity) v.getTag();
        if (recEntity != null) {
            SchemaInvokeUtil.invokeKoubeidetail(this, recEntity.getKoubeiid(), recEntity.getSeriesId(),
                    recEntity.getSeriesName(), recEntity.getSpecId(),
                    recEntity.getSpecname(), "", 0);
            PvAnalyticsUtil.createDetailRecommendRepClickPv(userId, recEntity.getKoubeiid(), recEntity.getSeriesId());
        }
    }


    /**
     * Only images collected by initAllImgs open the viewer, at the clicked image's index. Each
     * entry carries the large url in its small-pic field, and the caption is the image description
     * or, if empty, the intent's spec name.
     */
    @Override
    public void onImgClick(KSceneImgDesEntity imgDesEntity) {
        LogUtil.d("zq", "-----detail---onImgClick--imgUrl=" + imgDesEntity.getSmallImgUrl());
        if (mImglist.contains(imgDesEntity)) {
            int index = mImglist.indexOf(imgDesEntity);
            Intent i = new Intent();
            i.putExtra("reload", false);
            i.putExtra("index", index);
            ArrayList<ImageEntity> imglist = new ArrayList<>();
            for (KSceneImgDesEntity l : mImglist) {
                ImageEntity imgEntity = new ImageEntity();

                //只传大图地址
                imgEntity.setSmallPic(l.getBigImageUrl());
                imgEntity.setMembername(!TextUtils.isEmpty(l.getDesc()) ? l.getDesc() : specName);
                imglist.add(imgEntity);
            }
            i.putExtra("imgList", imglist);
            i.putExtra("seriesid", seriesId);
            i.putExtra("seriesname", seriesName);
            i.putExtra("totalPage", imglist.size());
            i.putExtra("koubeiId", koubeiId);
            i.putExtra("specname", specName);
            i.putExtra("specid", specId);
            i.setClass(getActivity(), KoubeiPictureActivity.class);
            getActivity().startActivity(i);
        }
    }

    /**
     * With no cached list, the small-video list is loaded again and this click opens nothing; with
     * a cache, the list screen opens at the clicked video's index.
     */
    @Override
    public void onVideoClick(KSceneVideoDesEntity videoDesEntity) {
        LogUtil.d("zq", "-----detail---onVideoClick--koubeiid=" + videoDesEntity.getKoubeiid());
        if (mVideolist.contains(videoDesEntity)) {
            int index = mVideolist.indexOf(videoDesEntity);

            String cacheString = AHCache.readCache("k_detail_small_video_cache_key");
            if (TextUtils.isEmpty(cacheString)) {
                mPresenter.loadSmallVideoList(koubeiId, seriesId, specId, useCache ? 0 : 1);
            } else {
                SchemaInvokeUtil.invokeSmallVideoList(getContext(), index, "k_detail_small_video_cache_key", 8);

            }

        }
    }

    /**
     * Scene photos come first in scene order, then the page's own pictures, and onImgClick indexes
     * follow this order; it must run after initAllScenes.
     */
    public void initAllImgs() {
        mImglist.clear();
        for (int i = 0; i < mAllScenes.size(); i++) {
            mImglist.addAll(mAllScenes.get(i).getPhotoList());
        }
        mImglist.addAll(mainResult.getPiclist());
    }

    /**
     * Flattens sections, feelings and scenes in order; reading progress uses this order and its
     * size.
     */
    private void initAllScenes(KoubeiDetailResultEntity resultEntity) {
        mAllScenes.clear();
        ArrayList<KoubeiDetailContentEntity> details = resultEntity.getDetailContents();
        for (int i = 0; i < details.size(); i++) {
            ArrayList<KoubeiFeelingEntity> feels = details.get(i).feelings;
            for (int j = 0; j < feels.size(); j++) {
                ArrayList<KoubeiSceneEntity> scenes = feels.get(j).getScenes();
                for (int k = 0; k < scenes.size(); k++) {
                    KoubeiSceneEntity sceneEntity = scenes.get(k);
                    mAllScenes.add(sceneEntity);
                }
            }
        }
    }

    /**
     * Collects scene videos in scene order; onVideoClick uses positions in this list.
     */
    public void initAllVideos() {
        mVideolist.clear();
        for (int i = 0; i < mAllScenes.size(); i++) {
            mVideolist.addAll(mAllScenes.get(i).getVideoList());
        }
    }

    private ArrayList<KSceneImgDesEntity> mImglist = new ArrayList<>();
    private ArrayList<KoubeiSceneEntity> mAllScenes = new ArrayList<>();
    ArrayList<KSceneVideoDesEntity> mVideolist = new ArrayList<>();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Does nothing while paused. The title fades only while the header row is first. The pinned
     * header, sticky progress, read-all check and arrow bar are updated, and the related-car
     * exposure is sent once, since nothing here clears isUploadExposure.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (mIsOnResume) {

            if (firstVisibleItem == 0) {
                executeTitleGradient(getScrollY(mListviewKoubei));
            }
            processPinnedHeaderView(view, firstVisibleItem, totalItemCount);
            if (mReadingProgress != 1f) {
                mFooterView.getGlobalVisibleRect(mRect);
                if (mRect.top > 0) {
                    mReadingProgress = 1f;
                    LogUtil.d("zq", "onScroll---mReadingProgress==" + mReadingProgress);
                }
            }
            if (mTxtSeriesname.isShown()) {
                onViewVisibilityChanged(mainView, mImgHelpfulCount);
            }

            if (mImgHelpfulCount.isShown()) {
                mPageLayout.setVisibility(View.VISIBLE);
            }

            if (mResultBean != null && mConsultCardContainer != null && isVisibility(mConsultCardContainer) && isShowRelatvieCar && !isUploadExposure) {
                PvAnalyticsUtil.uploadRelativeCarExposure(mainResult.getId(), mResultBean.getSeriesid(), mResultBean.getSpecid());
                isUploadExposure = true;
            }
        }
    }

    private boolean isUploadExposure;
    private boolean isShowRelatvieCar;


    /**
     * Works only on list positions. An even first row whose bottom is above titleBarHeight pins
     * content firstVisibleItem/2, so position 4 pins item 2. Otherwise row 0 hides the header and
     * other even rows use item firstVisibleItem/2 - 1, so position 4 gives item 1. An odd first
     * row hides it only when it is the last row.
     */
    private void processPinnedHeaderView(AbsListView view, int firstVisibleItem, int totalItemCount) {
        if (!commentListFullScreen) {
            if (firstVisibleItem % 2 == 0) {//0,2,4,6，偶数
                View firstVisible = getViewByPosition(firstVisibleItem, view);
                if (firstVisible != null && firstVisible.getBottom() < titleBarHeight) {
                    mPinnedHeaderContainer.setVisibility(View.VISIBLE);
                    if (mainResult.getAllContents().size() > (firstVisibleItem / 2)) {
                        if (mainResult.getAllContents().get(firstVisibleItem / 2).getTypeid() == 2) {
                            mQualityLabelImg.setVisibility(View.VISIBLE);
                        } else {
                            mQualityLabelImg.setVisibility(View.GONE);
                        }
                        mPinnedContentView.setText(mainResult.getAllContents().get(firstVisibleItem / 2).getTitle());
                    }
                } else if (firstVisibleItem == 0) {
                    mPinnedHeaderContainer.setVisibility(View.INVISIBLE);
                } else {
                    if (mainResult.getAllContents().size() > (firstVisibleItem / 2)) {
                        if (mainResult.getAllContents().get(firstVisibleItem / 2 - 1).getTypeid() == 2) {
                            mQualityLabelImg.setVisibility(View.VISIBLE);
                        } else {
                            mQualityLabelImg.setVisibility(View.GONE);
                        }

                        mPinnedContentView.setText(mainResult.getAllContents().get(firstVisibleItem / 2 - 1).getTitle());
                    }
                }
            } else {//1,3,5,奇数
                if (firstVisibleItem == totalItemCount - 1) {
                    mPinnedHeaderContainer.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Fades the title over the cover: ratio is scroll over cover height minus title height, so 600
     * and 150 with scroll 225 give 0.5 and alpha 127. Above 0.5 the dark icons are used, above 1
     * the title is fully white, and without a cover it is always white.
     */
    private void executeTitleGradient(float scrolly) {
        if (mTitleCoverContainer != null && mTitleCoverContainer.getVisibility() == View.VISIBLE) {
            float ratio = scrolly / (mCoverContainerHeight - titleBarHeight);
            LogUtil.d("zq", "title---ratio=" + ratio);
            if (ratio <= 1) {
                titleContainer.setBackgroundColor(Color.argb((int) (255 * ratio), 255, 255, 255));
                mainReturn.setImageResource(R.drawable.btn_back_white);
                mtitleMenu.setAlpha(ratio);

                if (ratio > 0.5f) {
                    LogUtil.d("zq", "title---ratio > 0.5F--- ratio=" + ratio);
                    mainReturn.setImageResource(R.drawable.btn_back_black);
                    mNavRightview.setTextColor(getResources().getColor(R.color.c_b2_955));
                } else {
                    LogUtil.d("zq", "title---ratio <= 0.5F--- ratio=" + ratio);
                    mainReturn.setImageResource(R.drawable.btn_back_white);
                    mNavRightview.setTextColor(getResources().getColor(R.color.c_b9_955));
                }

            } else {
                titleContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }

        } else {
            titleContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * With a cover photo the title starts transparent, with white icons and a hidden menu label;
     * without one it starts opaque with dark icons.
     */
    private void updateTitle(boolean isHasPic) {
        if (isHasPic) {
            titleContainer.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mainReturn.setImageResource(R.drawable.btn_back_white);
            mtitleMenu.setAlpha(0f);
            mNavRightview.setTextColor(getResources().getColor(R.color.c_b9_955));
        } else {
            titleContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mainReturn.setImageResource(R.drawable.btn_back_black);
            mtitleMenu.setAlpha(1.0f);
            mNavRightview.setTextColor(getResources().getColor(R.color.c_b2_955));
        }
    }


    /**
     * Returns the row on screen or, outside the visible range, a fresh detached view from the
     * adapter. With first position 10 and 6 children, position 12 is child 2. A detached view has
     * never been laid out, so its bottom is 0.
     */
    public View getViewByPosition(int pos, AbsListView absListView) {
        final int firstListItemPosition = absListView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + absListView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return absListView.getAdapter().getView(pos, null, absListView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return absListView.getChildAt(childIndex);
        }
    }

}
