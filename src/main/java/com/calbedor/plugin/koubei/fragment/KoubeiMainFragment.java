/*
 * Hosts a home page that shows a focus-image carousel, a row of channel entries, promotion images
 * and a tab bar whose pages are scrollable child fragments, all built from one home-frame
 * response. onCreateView inflates the layout, initView binds the views and listeners, and
 * getTopFrameData requests the frame data. On success refreshTopFrameView fills the header,
 * generateFragments builds one child per feed title, and a pull-to-refresh is started 500 ms
 * later. Pull-to-refresh and scroll-to-top go to currentSelectedFragment, which the page-change
 * listener keeps in step with the ViewPager and the scrollable layout's helper. mTabIndex, set on
 * tab clicks and page changes, drives the publish button's label, icon and analytics, and a login
 * started from that button is finished in onActivityResult.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.advertlib.business.view.common.viewpager.BaseBanner;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.tipview.AHTipView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.commonlib.view.tabbar.AHBaseSlidingTabBar;
import com.calbedor.commonlib.view.tabbar.AHViewPagerTabBar;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.view.scrolllayout.ScrollableLayout;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.util.UriUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.common.view.BaseFragmentPagerAdapter;
import com.calbedor.mainlib.common.view.pullrefreshview.Pull2RefreshClassicFrameLayout;
import com.calbedor.mainlib.common.view.pullrefreshview.Pull2RefreshFrameLayout;
import com.calbedor.mainlib.common.view.pullrefreshview.Pull2RefreshHandler;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.bean.KAppFocus;
import com.calbedor.plugin.koubei.bean.KHomeFrameEntity;
import com.calbedor.plugin.koubei.bean.KToolBarEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.servant.HomeFrameServant;
import com.calbedor.plugin.koubei.util.EventInvitationUtils;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.ViewUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.videocard.listener.IFullScreenBackListener;
import com.calbedor.plugin.koubei.view.BannerView;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.plugin.koubei.view.NestedScrollableLayout;
import com.calbedor.plugin.koubei.view.NoMoveViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑首页
 * 包括 推荐，v口碑，直播，视频，小视频
 */
public class KoubeiMainFragment extends BaseFragment{

    /**
     * Search type passed to SchemaInvokeUtil.invokeSearch when the title search box is tapped.
     */
    public static final String SEARCH_TYPE_REPUTATION = "0";
    /**
     * Request code handed to the publish-select screen; onActivityResult here does not act on it.
     */
    public static final int PUBLISH_KOUBEI_FROM_HOMEPAGE_REQUESTCODE = 13;
    /**
     * Request code for the login screen opened by the publish button; onActivityResult matches it
     * to resume publishing once the user is logged in.
     */
    public static final int PUBLISH_KOUBEI_LOGIN_REQUESTCODE = 100;
    /**
     * Must match the index that generateFragments maps to the VIP video tab (i == 1), since badge
     * hiding and the feed order both rely on it.
     */
    public static final int TABBAR_V_REPUTATION_POSITON = 1; //V口碑Tab位置
    /**
     * Must match the index that generateFragments maps to HomeSmallVideoFragment (i == 4); it
     * selects the publish label, icon and click event.
     */
    public static final int TABBAR_SMALLVIDEO_POSITON = 4; //小视频Tab位置
    private HomeFrameServant mHomeFrameServant;
    private AHErrorLayout mErrorLayout;//错误布局
    private boolean mNewNavUnfold = false;

    private LinearLayout mHeadView;
    private EventInvitationUtils mInviteUtils; //活动邀请
    protected RelativeLayout mRootLayout;
    protected RelativeLayout mTitleLayoutRoot;
    private TextView mTitleSearch;//搜索口碑
    private ImageView mTitleBack;//返回按钮
    private TextView mPublishTv;//发帖
    private ImageView mPublishIcon;//发帖icon
    protected RelativeLayout mPublishLayout;
    protected NestedScrollableLayout mScrollableLayout;
    protected BannerView mBannerView;
    private LinearLayout mPromotionBannerContainer;//底部推广Banner
    private LinearLayout mToolBarContainer;//频道容器
    protected AHViewPagerTabBar mViewPagerTabBar; // 切换TABbar
    protected View mLineUnderTabbar;

    /**
     * Null until generateFragments runs and again after onDestroyView or onDestroy;
     * pull-to-refresh and the publish button read it to decide what to do.
     */
    public BaseScrollableFragment currentSelectedFragment;//当前Fragment
    /**
     * Tab position, starting at 0; updated both on tab clicks and page changes and used to index
     * mListFragments in scrollListViewToTop.
     */
    private int mTabIndex;
    protected NoMoveViewPager mViewPager;
    protected ImageView mPublishBtn; //发口碑
    /**
     * Same order as mTitles, so a tab position is an index into this list.
     */
    private List<BaseScrollableFragment> mListFragments = new ArrayList<>(); //Fragment集合
    private List<String> mTitles = new ArrayList<>(); // 所有标题集合
    private AHTipView mTipView;//提示信息
    protected View mainView;
    /**
     * Main-looper handler for the delayed auto-refresh; onDestroy removes all its pending
     * callbacks.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When a subclass sets this to true, checkCanDoRefresh always refuses, so pulling never starts
     * a refresh.
     */
    protected boolean isNestedPage = false; //是否提供嵌套页面
    /**
     * onCreateView calls initEventInvitation only while this is true.
     */
    protected boolean showInvite = true;//是否提供领取活动口碑要素，默认显示
    private Pull2RefreshClassicFrameLayout mRootViewContainer;
    /**
     * Set only after the carousel has been given data, so onStart does not start scrolling an
     * empty carousel.
     */
    private boolean mBannerSourceSet = false;
    public void setNewNavUnfold(boolean b){
        mNewNavUnfold = b;
    }

    /**
     * 轮播图点击事件
     */
    private BaseBanner.OnItemClickL mBannerItemClickListenr = new BaseBanner.OnItemClickL() {
        @Override
        public void onItemClick(Object obj, int position) {
            // Ignores clicks on items that are not KAppFocus and clicks after the fragment is
            // detached, since the launches below need an Activity.
            if (!(obj instanceof KAppFocus) || getActivity() == null){
                return;
            }
            KAppFocus appFocus = (KAppFocus) obj;
            String scheme = UriUtil.getScheme(appFocus.getUrl_scheme());
            LogUtil.d("zq","scheme===="+scheme);
            // An empty scheme opens nothing, but the click is still recorded below; "http" and
            // "https" schemes both match startsWith("http") and open the common browser.
            if(!TextUtils.isEmpty(scheme)){
                if(scheme.startsWith("http")){
                    SchemaInvokeUtil.invokeCommonBrowser(getActivity(), appFocus.getUrl_scheme(), "", "");
                }else {
                    SchemaInvokeUtil.invokeTargetPage(getActivity(), appFocus.getUrl_scheme());
                }
            }
            // The carousel position is 0-based, so the first image is reported as "1".
            PvAnalyticsUtil.addHomePageFocusPicEventForClick(String.valueOf(appFocus.getId()), String.valueOf(position+1));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.koubei_main_fragment, container, false);
        openThread = false;
        // initView must run before getTopFrameData, because the response callbacks use
        // mErrorLayout, mBannerView and the containers it binds.
        initView();
        getTopFrameData();
        if(showInvite){
            initEventInvitation();
        }
        return mainView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("zq","KoubeiMainFragment setUserVisibleHint："+isVisibleToUser);
    }

    protected AHErrorLayout getErrorLayout(){
        return mErrorLayout;
    }

    /**
     * 初始化
     */
    private void initView() {
        mRootLayout = (RelativeLayout) mainView.findViewById(R.id.k_main_root);
        mTipView = (AHTipView) mainView.findViewById(R.id.ahtipview);
        //标题栏
        mTitleLayoutRoot = (RelativeLayout) mainView.findViewById(R.id.k_main_title);

        mTitleBack = (ImageView) mainView.findViewById(R.id.img_return);
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        mTitleSearch = (TextView) mainView.findViewById(R.id.search_keyword_autocompleteview);
        mTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemaInvokeUtil.invokeSearch(getActivity(), SEARCH_TYPE_REPUTATION);
                PvAnalyticsUtil.addHomePageSearchEventForClick();
            }
        });
        //滚动布局
        mRootViewContainer = (Pull2RefreshClassicFrameLayout) mainView.findViewById(R.id.k_main_data_view_container);
        // Pull-to-refresh tuning: resistance, trigger ratio and close durations;
        // setKeepHeaderWhenRefresh keeps the header shown while a child loads.
        mRootViewContainer.setResistance(1.7f);
        mRootViewContainer.setRatioOfHeaderHeightToRefresh(1.2f);
        mRootViewContainer.setDurationToClose(10);
        mRootViewContainer.setDurationToCloseHeader(1000);
        mRootViewContainer.setPullToRefresh(false);
        mRootViewContainer.setKeepHeaderWhenRefresh(true);
        mScrollableLayout = (NestedScrollableLayout) mainView.findViewById(R.id.k_main_data_container);
        mScrollableLayout.setNested(false);
        mHeadView = (LinearLayout) mainView.findViewById(R.id.koubei_main_fragment_head);
        mBannerView = (BannerView) mainView.findViewById(R.id.k_main_banner);
        mBannerView.setEnableRoundCorner(true);
        //推广banner
        mPromotionBannerContainer = (LinearLayout) mainView.findViewById(R.id.k_main_promotion_container);
        //频道
        mToolBarContainer = (LinearLayout) mainView.findViewById(R.id.k_main_toolbar_container);
        //tab
        mViewPagerTabBar = (AHViewPagerTabBar) mainView.findViewById(R.id.k_main_tab_container);
        mLineUnderTabbar = mainView.findViewById(R.id.line_under_tabbar);
        mLineUnderTabbar.setVisibility(View.GONE);
        mViewPagerTabBar.enableTextSizeZoom(26);
        mViewPagerTabBar.setHeadAndTailTabGapZero();//首尾tab间隔为0
        // Tab bar gets 20 dp of space before the first tab and after the last, converted to pixels
        // for the current screen.
        mViewPagerTabBar.setFirstTabPaddingLeft(ScreenUtils.dpToPxInt(getActivity(),20));
        mViewPagerTabBar.setLastTabMarginRight(ScreenUtils.dpToPxInt(getActivity(),20));
        //pager
        mViewPager = (NoMoveViewPager) mainView.findViewById(R.id.k_main_viewpager_container);
        mViewPager.setSlide(true);
        //发贴
        mPublishTv = (TextView) mainView.findViewById(R.id.tv_series_publish);
        mPublishIcon = (ImageView) mainView.findViewById(R.id.publish_img);
        mPublishLayout = (RelativeLayout) mainView.findViewById(R.id.layout_club_publish_container);
        mPublishBtn = (ImageView) mainView.findViewById(R.id.club_series_fragment_publish);
        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event follows mTabIndex, while the action below follows the type
                // of currentSelectedFragment; both change together on page selection.
                if (mTabIndex == TABBAR_SMALLVIDEO_POSITON){//小视频Tab
                    PvAnalyticsUtil.addPublishSmallVideoEventForClick(0, 0);
                }else {//发口碑
                    PvAnalyticsUtil.addHomePagePublishEventForClick();
                }
                // Order of checks: not logged in opens login with code 100 (resumed in
                // onActivityResult), logged in without phone auth opens phone binding, and only
                // then is publishing launched.
                if (!UserHelper.isLogin()) {
                    SchemaInvokeUtil.launchLoginAndRegistPlugin(KoubeiMainFragment.this,
                            PUBLISH_KOUBEI_LOGIN_REQUESTCODE);
                } else if (!UserHelper.getPhoneAuth()){
                    UserHelper.invokeBindPhone();
                }else {
                    //发小视频
                    if (currentSelectedFragment instanceof HomeSmallVideoFragment) {
                        SchemaInvokeUtil.invokePublishTopicSmallVideo(getContext(), "", "",
                                "", "", "", 1);
                    }else {//发口碑
                        SchemaInvokeUtil.invokeKoubeiPublishSelect(KoubeiMainFragment.this,
                                0, PUBLISH_KOUBEI_FROM_HOMEPAGE_REQUESTCODE, 0, 0,
                                0, "", "", Constant.HOMEPAGE_PUBLISH_CHANNELID);
                    }
                }
            }
        });
        //错误布局
        mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.errorLayout);
        // The error layout starts visible in state 4 and covers the page until the frame request
        // succeeds; onFailure switches it to state 1 and its retry action resets to 4 and requests
        // again.
        mErrorLayout.setNoDataContent(getResources().getText(R.string.load_fail).toString());
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(4);
        mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
            @Override
            public void onFailStatusAction(View v) {
                mErrorLayout.setErrorType(4);
                getTopFrameData();
            }

            @Override
            public void onNoDataStatusAction(View v) {
            }
        });
        mRootViewContainer.setPtrHandler(new Pull2RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(Pull2RefreshFrameLayout frame, View content, View header) {
                // Refresh may start only on a non-nested page and only when the scrollable layout
                // reports it can be pulled.
                return isNestedPage ? false : mScrollableLayout.canPtr();
            }

            @Override
            public void onRefreshBegin(Pull2RefreshFrameLayout frame) {
                LogUtil.d("zq","------Pull2RefreshFrameLayout-------onRefreshBegin---------");
                // When offline, the header is closed at once and a tip is shown, so no child is
                // asked to refresh.
                if (!NetUtil.CheckNetState()){
                    mRootViewContainer.refreshComplete();
                    showSnackBar(getString(R.string.network_error_info));
                } else {
                    // Before the tabs are built there is no selected child, and the method returns
                    // without calling refreshComplete.
                    if (null == currentSelectedFragment || !(currentSelectedFragment instanceof BaseScrollableFragment)) {
                        return;
                    }
                    // The selected child does the reload; the header stays until refreshComplete
                    // is called on this fragment.
                    currentSelectedFragment.onPullDownRefresh();
                }

            }
        });
        mScrollableLayout.setOnScrollDirectionListener(new ScrollableLayout.OnScrollDirectionListener() {
            @Override
            public void OnScrollDirection(boolean isDirectionUp) {
                // Both scroll listeners only log the layout's header and sticky state.
                LogUtil.d("zq","---mScrollableLayout--OnScrollDirectionListener----isHeadTop=="+mScrollableLayout.isHeadTop()+";;;mHeadView---visible=="+(mHeadView.getVisibility() == View.VISIBLE)+";;mScrollableLayout.isSticked()=="+mScrollableLayout.isSticked());
            }
        });

        mScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                LogUtil.d("zq","onScroll==y=="+currentY+";;;maxY=="+maxY+";;mScrollableLayout.isSticked()==="+mScrollableLayout.isSticked());
                LogUtil.d("zq","---mScrollableLayout--onScroll----isHeadTop=="+mScrollableLayout.isHeadTop()+";;;mHeadView---visible=="+(mHeadView.getVisibility() == View.VISIBLE));
            }
        });

        // Installs the built-in analytics listener as the promotion click callback; a caller of
        // setPromotionBannerItemClickListenr replaces it, and that analytics call is then no
        // longer made.
        setPromotionBannerItemClickListenr(mPromotionBannerClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Publishing resumes only when all three hold: the login screen returned OK, it was the
        // publish login request, and the user is now logged in.
        if (resultCode == Activity.RESULT_OK && requestCode == PUBLISH_KOUBEI_LOGIN_REQUESTCODE && UserHelper.isLogin()){
            if (currentSelectedFragment instanceof HomeSmallVideoFragment){
                SchemaInvokeUtil.invokePublishTopicSmallVideo(getContext(), "", "", "", "", "", 1);
            }else {
                SchemaInvokeUtil.invokeKoubeiPublishSelect(this, 0, PUBLISH_KOUBEI_FROM_HOMEPAGE_REQUESTCODE, 0, 0, 0, "", "", Constant.HOMEPAGE_PUBLISH_CHANNELID);
            }
        }
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Does nothing before the view is created; notifyRefreshComplete is a subclass hook and
        // runs only when the container exists.
        if (null != mRootViewContainer) {
            mRootViewContainer.refreshComplete();
            notifyRefreshComplete();
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollRootViewToTop() {
        // Scrolls only the outer layout back to the top; the child list keeps its own position.
        mScrollableLayout.scrollTo(0, 0);
    }

    /**
     * 自动执行刷新
     */
    public void autoRefreshRootLayout() {
        LogUtil.d("zq", "------autoRefreshRootLayout----parent-");
        // Delayed 500 ms on the main looper; the runnable checks the container again because the
        // view may be gone by then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mRootViewContainer) {
                    mRootViewContainer.autoRefresh();
                }
            }
        }, 500);
    }

    /**
     * Empty hook called after each refreshComplete; subclasses override it to react.
     */
    protected void notifyRefreshComplete() {

    }
    /**
     * 获取顶部数据
     */
    private void getTopFrameData() {
        // A new servant is created on every call, including retries, and only the latest one is
        // released in onDestroyView and onDestroy.
        mHomeFrameServant = new HomeFrameServant();
        mHomeFrameServant.getRequestParams(new ResponseListener<KHomeFrameEntity>() {
            @Override
            public void onReceiveData(KHomeFrameEntity data, EDataFrom eDataFrom, Object o) {
                // Header views are filled before the error layout is hidden, so the page is not
                // shown half empty.
                refreshTopFrameView(data);
                mErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                // On failure the error layout is shown again in its failure state so its retry
                // action can call this method again.
                mErrorLayout.setErrorType(1);
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void refreshTopFrameView(final KHomeFrameEntity data) {
        //banner
        mBannerView.setSource(data.getAppFocuseList());
        mBannerView.setSourceWithSwitch(data.getAppFocuseList(), true, true);
        mBannerView.setOnItemClickL(mBannerItemClickListenr);
        // Scrolling starts right away, and the flag below lets onStart restart it after onStop
        // stops it.
        mBannerView.startScroll();
        mBannerSourceSet = true;
        //频道
        initToolBarView(data.getToolBarList());
        //推广Banner
        initPromotionBannerView(data.getPromotionBanner());
        //TAB切换
        generateFragments(mViewPagerTabBar, mViewPager, data);
        // Runs after generateFragments so that currentSelectedFragment is already set when
        // onRefreshBegin fires.
        autoRefreshRootLayout();
    }

    private void initEventInvitation() {
        mInviteUtils = new EventInvitationUtils(getActivity());
        mInviteUtils.getNewEnergyInvite();
    }

    private void initToolBarView(ArrayList<KToolBarEntity> toolBarList) {
        // Appends one item view per entry in list order; the container is not cleared first.
        for (int i = 0; i < toolBarList.size(); i++) {
            final KToolBarEntity toolBarEntity = toolBarList.get(i);
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View toolBarView = layoutInflater.inflate(R.layout.k_main_toolbar_item, mToolBarContainer, false);
            RelativeLayout toolbarLayout = (RelativeLayout) toolBarView.findViewById(R.id.toolbar_container);
            CustomImageView toolbarImg = (CustomImageView) toolBarView.findViewById(R.id.toolbar_img);
            TextView toolbarTitle = (TextView) toolBarView.findViewById(R.id.toolbar_title);

            toolbarImg.setImageUrl(toolBarEntity.getImgUrl());
            toolbarTitle.setText(toolBarEntity.getTitle());

            toolbarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String scheme = UriUtil.getScheme(toolBarEntity.getUrlScheme());
                    LogUtil.d("zq","scheme===="+scheme);
                    // Unlike the carousel, a channel click is recorded only when its scheme is
                    // non-empty.
                    if (!TextUtils.isEmpty(scheme)){
                        if (scheme.startsWith("http")){
                            SchemaInvokeUtil.invokeCommonBrowser(getContext(), toolBarEntity.getUrlScheme(), "", "");
                        }else {
                            SchemaInvokeUtil.invokeTargetPage(getContext(), toolBarEntity.getUrlScheme());
                        }
                        PvAnalyticsUtil.addHomePageToolbarEventForClick(toolBarEntity.getTitle());
                    }
                }
            });
            mToolBarContainer.addView(toolBarView);
        }
    }

    private void initPromotionBannerView(final ArrayList<KAppBanner> bannerList) {
        // Old images are removed first, so an empty list leaves the container empty and then
        // returns.
        mPromotionBannerContainer.removeAllViews();
        if (bannerList.isEmpty() || getContext() == null) return;
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) mPromotionBannerContainer.getLayoutParams();
        // Image width is the screen width minus the container's side margins; for example 1080 px
        // with 30 px on each side gives 1020 px.
        int imgWidth = ScreenUtils.getScreenWidth(getActivity()) - (rlp.leftMargin + rlp.rightMargin);
        for (int i = 0; i < bannerList.size(); i++) {
            final KAppBanner appBanner = bannerList.get(i);
            CustomImageView imageView = new CustomImageView(getContext());
            imageView.setRadius(ScreenUtils.dpToPx(getContext(), Constant.COMMON_IMG_RADIUS));
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = ScreenUtils.dpToPxInt(getContext(), 10);
            nameParams.setMargins(0, padding, 0, 0);
            imageView.setLayoutParams(nameParams);
            // The aspect ratio is width over height; the requested image height below is width
            // divided by it, e.g. 1020 / 3.0 gives 340 px.
            imageView.setAspectRatio(appBanner.getImgWidthHeightProportion());
            final String urlSchema = bannerList.get(i).getUrl_scheme();
            final String url = bannerList.get(i).getUrl();
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty urlSchema wins; url opens the common browser only when urlSchema
                    // is empty, and with both empty nothing opens.
                    if (!TextUtils.isEmpty(urlSchema)){
                        SchemaInvokeUtil.invokeTargetPage(getContext(), urlSchema);
                    }else if (!TextUtils.isEmpty(url)){
                        SchemaInvokeUtil.invokeCommonBrowser(getContext(), url, "", "");
                    }
                    // The callback always runs after any page launch; by default it is
                    // mPromotionBannerClick, which records analytics.
                    if (mOnPromotionBannerClick != null){//点击事件回调接口
                        mOnPromotionBannerClick.onPromotionBannerItemClick(appBanner, finalI);
                    }
                }
            });
            // Without an image URL the view is still added, and the click still works.
            if(!TextUtils.isEmpty(appBanner.getImg_url())) {
                imageView.setImageUrl(appBanner.getImg_url(), ResUtil.getDrawable(getActivity(), "ahlib_logo_default_small"),
                        new CustomImageView.AHImageSize(imgWidth, (int) (imgWidth / appBanner.getImgWidthHeightProportion())));
            }
            mPromotionBannerContainer.addView(imageView);

        }
    }

    /**
     * 初始化Fragment
     */
    private void generateFragments(AHViewPagerTabBar tabs, ViewPager viewPager, KHomeFrameEntity homeFrameEntity) {
        // Returns without touching the existing tabs when any input is missing or the feed list is
        // empty.
        if (tabs == null || viewPager == null || homeFrameEntity == null || homeFrameEntity.getFeedbarList().isEmpty()) return;
        mListFragments.clear();
        mTitles.clear();
        // The fresh list is sized to the feed count; it is handed to the adapter and the tab bar
        // below.
        mTitles = new ArrayList<>(homeFrameEntity.getFeedbarList().size());

        for (int i = 0; i < homeFrameEntity.getFeedbarList().size(); i++) {
            String title = homeFrameEntity.getFeedbarList().get(i);
            LogUtil.d("zq", "title==" + title);
            BaseScrollableFragment fragment;
            // Tab type is chosen by position, not by title: 0 recommend, 1 VIP video, 2 live list,
            // 3 multiple video, 4 small video, and any further index another recommend page.
            if (i == 0) {//推荐
                fragment = new HomeRecommendFragment().setHostFragment(this);
                fragment.setIsExistViewPage(true);
                ((HomeRecommendFragment)fragment).setFullScreenBackListener(new FullScreenBackListener());
            } else if (i == 1) {//VIP口碑
                Bundle bundle = new Bundle();
                fragment = new HomeVideoFragment().setHostFragment(this).setVideoType(HomeVideoFragment.VideoType.VIP);
                fragment.setArguments(bundle);
                fragment.setIsExistViewPage(true);
            } else if (i == 2) { //直播
                fragment = new LiveListFragment().setHostFragment(this);
                fragment.setIsExistViewPage(true);
            } else if (i == 3) {//视频
                Bundle bundle = new Bundle();
                fragment = new HomeVideoFragment().setHostFragment(this)
                        .setVideoType(HomeVideoFragment.VideoType.MULTIPLE);
                fragment.setArguments(bundle);
                fragment.setIsExistViewPage(true);
            } else if (i == 4) {//小视频
                Bundle bundle = new Bundle();
                fragment = new HomeSmallVideoFragment().setHostFragment(this);
                fragment.setArguments(bundle);
                fragment.setIsExistViewPage(true);
            } else {
                fragment = new HomeRecommendFragment().setHostFragment(this);
                fragment.setIsExistViewPage(true);
            }
            fragment.setIsExistViewPage(true);
            mTitles.add(title);
            mListFragments.add(fragment);
        }
        //设置当前的Fragment
        currentSelectedFragment = mListFragments.get(0);
        // Must be repeated whenever the selected fragment changes, as onPageSelected does.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(currentSelectedFragment);
        BaseFragmentPagerAdapter adapter = (BaseFragmentPagerAdapter) viewPager.getAdapter();
        // First load creates the adapter; later loads reuse it, replace titles and fragments and
        // notify both the pager and the tab bar.
        if (adapter == null) {
            adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mTitles, mListFragments);
            viewPager.setAdapter(adapter);
        } else {
            adapter.setTitles(mTitles);
            adapter.setListFragments(mListFragments);
            adapter.notifyDataSetChanged();
            tabs.getAdapter().notifyDataSetChanged();
        }
        tabs.setViewPager(viewPager);
        tabs.setTextTabs(mTitles);
        // The NEW badge on the VIP tab shows while the stored flag is true; clicking or selecting
        // that tab clears the flag, so it stays hidden on later visits.
        if (KoubeiSpHelper.getShowVipReputationNewTag()){//显示V口碑小红点
            tabs.showBadge(TABBAR_V_REPUTATION_POSITON, "NEW", true);
        }
        tabs.setOnItemOutClickListener(new AHBaseSlidingTabBar.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view, ViewGroup vg) {
                // A tab click also updates mTabIndex and the publish button before scrolling the
                // list up, even when the tab is already selected.
                if (i == TABBAR_V_REPUTATION_POSITON){//1
                    KoubeiSpHelper.setShowVipReputationNewTag(false);
                    tabs.hideBadge(i);
                }
                mTabIndex = i;
                changePublishBtnDesc(i);
                scrollListViewToTop();
            }
        });
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The current fragment and the scroll helper must move together; the helper
                // decides which child view the outer layout scrolls.
                if (mListFragments == null) {
                    return;
                }
                currentSelectedFragment = mListFragments.get(i);
                mScrollableLayout.getHelper().setCurrentScrollableContainer(currentSelectedFragment);
                if (i == TABBAR_V_REPUTATION_POSITON){//1 V口碑
                    KoubeiSpHelper.setShowVipReputationNewTag(false);
                    tabs.hideBadge(i);
                }
                mTabIndex = i;
                changePublishBtnDesc(i);
                //添加Tab标签点击事件
                addTabBarClickEvent(i);
                //滚动到顶部
                scrollListViewToTop();
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Selects the recommend tab by default.
        viewPager.setCurrentItem(0); // 默认推荐Tab
    }

    /**
     * 滚动到顶部
     */
    private void scrollListViewToTop() {
        // The list is reset only while the header is not stuck; the fragment is picked by
        // mTabIndex, so that field must already hold the new position.
        if (!mScrollableLayout.isSticked()){
            if (mListFragments.get(mTabIndex).getScrollableView() instanceof AHRefreshableListView){
                ((AHRefreshableListView) mListFragments.get(mTabIndex).getScrollableView()).setSelection(0);
            }

        }
    }

    /**
     * 添加Tab标签点击事件
     */
    private void addTabBarClickEvent(int position) {
        // Positions beyond 4 record no event.
        if (position == 0){ //推荐
            PvAnalyticsUtil.addHomePageRecommendEventForClick();
        }else if (position == 1) {//V口碑
            PvAnalyticsUtil.addHomePageVKoubeiEventForClick();
        }else if (position == 2) {//直播
            PvAnalyticsUtil.addHomePageLiveEventForClick();
        }else if (position == 3) {//视频
            PvAnalyticsUtil.addHomePageVideoEventForClick();
        }else if (position == 4){//小视频
            PvAnalyticsUtil.addHomePageSmallVideoEventForClick();
        }
    }

    public void showSnackBar(String msg) {
        // When the header is stuck, the tip is pushed 54 dp down so it sits below the stuck bar;
        // otherwise its top margin is 0. Side margins are 20 dp either way.
        if(mScrollableLayout.isSticked()){
            ViewUtils.setMargins(mTipView, ScreenUtils.dpToPxInt(getActivity(), 20), ScreenUtils.dpToPxInt(getActivity(), 54), ScreenUtils.dpToPxInt(getActivity(), 20), 0);
        }else{
            ViewUtils.setMargins(mTipView, ScreenUtils.dpToPxInt(getActivity(), 20), 0, ScreenUtils.dpToPxInt(getActivity(), 20), 0);
        }
        // The tip stays on screen for 2000 ms.
        TipViewController.showTip(mTipView, msg, 2000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the carousel only after it has data; onStop always stops it.
        if (mBannerView != null && mBannerSourceSet){
            mBannerView.startScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBannerView != null){
            mBannerView.stopScroll();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the frame request and invite helper, clears child references, detaches the
        // scroll helper and drops pending delayed refreshes before the base class is destroyed.
        RequestUtil.releaseRequest(mHomeFrameServant);
        if(mInviteUtils != null){
            mInviteUtils.onDestory();
        }
        currentSelectedFragment = null;
        if (mListFragments != null && !mListFragments.isEmpty()){
            mListFragments.clear();
        }
        mScrollableLayout.getHelper().setCurrentScrollableContainer(null);
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        LogUtil.d("zq","KoubeiMainFragment--------onDestroy--");
    }

    @Override
    public void onDestroyView() {
        // Does the same release and clearing as onDestroy, but keeps the scroll helper and handler
        // callbacks.
        RequestUtil.releaseRequest(mHomeFrameServant);
        if(mInviteUtils != null){
            mInviteUtils.onDestory();
        }
        currentSelectedFragment = null;
        if (mListFragments != null && !mListFragments.isEmpty()){
            mListFragments.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onSkinChangedFragment() {

    }

    /**
     * Passed to the recommend tab; it only logs when that tab reports a back action from full
     * screen.
     */
    public class FullScreenBackListener implements IFullScreenBackListener {
        @Override
        public void isFullScreen(boolean isFullScreen) {
        }

        @Override
        public void clickBack() {
            LogUtil. e("koubei_tag", "--接口实现类--onClickBack------");
        }
    }

    /**
     * Banner打点
     */
    private KoubeiUmsParam buildBannerPVEventForClick(int topicId) {
        // Builds a click parameter with the topic id as "objectid" at index 1 and the current user
        // id as "userid" at index 2.
        KoubeiUmsParam eventParam = new KoubeiUmsParam();
        eventParam.put("objectid", String.valueOf(topicId), 1);
        eventParam.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        return eventParam;
    }

    /**
     * 设置推广banner点击事件
     */
    public void setPromotionBannerItemClickListenr(OnPromotionBannerClick bannerItemClickListenr) {
        // Replaces the single promotion-click callback; passing null stops the callback and its
        // analytics.
        this.mOnPromotionBannerClick = bannerItemClickListenr;
    }

    /**
     * 推广轮播点击事件接口
     */
    public interface OnPromotionBannerClick {
        /**
         * Called with the clicked KAppBanner and its 0-based position in the container.
         */
        void onPromotionBannerItemClick(Object obj, int position);
    }

    /**
     * Set in initView, so promotion clicks always reach a callback unless it is replaced with
     * null.
     */
    private OnPromotionBannerClick mOnPromotionBannerClick;

    private OnPromotionBannerClick mPromotionBannerClick = new OnPromotionBannerClick() {
        @Override
        public void onPromotionBannerItemClick(Object obj, int position) {
            // Records a click only for KAppBanner items while this fragment is visible.
            if (obj instanceof KAppBanner && isVisible()) {
                KAppBanner event = (KAppBanner) obj;
                PvAnalyticsUtil.addPromotionBannerEventForClick(event.getId(), "reputation_homepage_banner");
            }
        }
    };

    /**
     *切换tab是修改发帖按钮文案和icon
     */
    private void changePublishBtnDesc(int tabIndex) {
        // Position 4 shows the video label and icon; every other tab shows the reputation ones.
        if(tabIndex == TABBAR_SMALLVIDEO_POSITON){
            mPublishTv.setText("发视频");
            mPublishIcon.setImageResource(R.drawable.publish_small_video_icon);
        }else{
            mPublishTv.setText("发口碑");
            mPublishIcon.setImageResource(R.drawable.publish_reputation_icon);
        }
    }
}
