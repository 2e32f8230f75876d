/*
 * Shows a pull-to-refresh list of small videos for one car series or spec, with category tabs and
 * a publish button; each row holds up to a left and a right video. The host sets the series and
 * spec through setSeriesSpecInfo. Then onCreate makes the presenter, onCreateView builds the views
 * through AspectJ advice, and onActivityCreated starts the first load and wires the listeners. The
 * presenter answers through initResultData, refreshSameSeriesResultData, initVideoCategory and
 * loadDataFailure. The selected category parameter and the same-series flag decide which presenter
 * load runs on refresh, load-more and retry.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.ListUtils;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.commonlib.view.tabbar.AHBaseSlidingTabBar;
import com.calbedor.commonlib.view.tabbar.AHSlidingTabBar;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.HomeSmallVideoListAdapter;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.core.contract.SmallVideoListContract;
import com.calbedor.plugin.koubei.core.presenter.SmallVideoListPresenter;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SmallVideoListFragment extends BaseFragment implements SmallVideoListContract.View,
        RefreshableView.PullToRefreshCallback, RefreshableView.LoadMoreCallback {
    /**
     * Request code for the login screen that the publish button starts; onActivityResult matches
     * it to go on to publishing after login.
     */
    public static final int PUBLISH_KOUBEI_LOGIN_REQUESTCODE = 100;
    public static final String FROM_PARAM = "from";
    /**
     * 最新排序
     */
    public static final int ORDERBY_TYPE_NEWEST = 0;

    /**
     * 最热(默认最热)排序
     */
    public static final int ORDERBY_TYPE_HOT = 1;

    /**
     * Static join point parts set by ajc$preClinit; onCreate builds its join point from ajc$tjp_0
     * and onCreateView builds its join point from ajc$tjp_1.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    private int mCurrentSpecVideoCount;

    private TextView mTvNewest;
    private TextView mTvHot;
    private ImageView mPublishIcon;
    private TextView mPublishTv;
    protected ImageView mPublishBtn;
    private View mTitleContainer,mDividerLine;
    private AHCommonNavigationBar nabarTitle;
    private TextView mSeriesSpecNameTv;

    private AHSlidingTabBar mSlidingTabBar;
    private HomeSmallVideoListAdapter adapter;
    private AHErrorLayout errorLayout;
    private AHRefreshableListView refreshableListView;
    private SmallVideoListContract.Presenter presenter;

    /**
     * Query parameter of the selected category tab, null until a tab is clicked. Null or empty
     * means no category, which lets initResultData switch to same-series data and makes retry use
     * loadListData.
     */
    private String categoryUrlParameter;

    /**
     * The default 0 means not given. A specId above 0 enables the spec name in the title and the
     * same-series fallback. All three ids are sent as decimal strings when the publish screen
     * opens.
     */
    private int brandId = 0;
    private int seriesId = 0;
    private int specId = 0;
    private String seriesName ;
    private String specName;
    /**
     * Once set to true, load-more fetches same-series videos instead of the main list. Only
     * initResultData sets it, and selecting a category tab sets it back.
     */
    private boolean mLoadSameSeriesData = false;
    /**
     * Set by the host and used only as the from field of the page-view parameters.
     */
    private int from;

    static {
        // Runs once at class load, before any instance exists, so the join point parts are set
        // before onCreate or onCreateView read them.
        ajc$preClinit();
    }

    // AspectJ join point descriptors for the woven onCreate and onCreateView
    private static void ajc$preClinit() {
        Factory factory = new Factory("SmallVideoListFragment.java", SmallVideoListFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.SmallVideoListFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 93);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.SmallVideoListFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 102);
    }

    /**
     * Stores what the list is for and returns this, so the call can be chained after construction.
     * initData reads these fields during onActivityCreated, so calls made after that only affect
     * later loads, publishing and page-view events.
     */
    public SmallVideoListFragment setSeriesSpecInfo(int brandId, int seriesId, int specId, String seriesName, String specName, int from){
        this.brandId = brandId;
        this.seriesId = seriesId;
        this.specId = specId;
        this.seriesName = seriesName;
        this.specName = specName;
        this.from = from;
        return this;
    }

    /**
     * 排序类型  0-最新  1-最热
     */
    private int mOrderBy = ORDERBY_TYPE_HOT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracer is told about the creation before super.onCreate runs, so it records the
        // fragment ahead of any base-class work.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
        // Created here so the presenter exists before onActivityCreated calls initData and before
        // any presenter callback can reach this view.
        presenter = new SmallVideoListPresenter(this);
    }

    /**
     * Holds the real onCreateView body. It is static and takes the fragment as a parameter so
     * AjcClosure1 can call it when the advice proceeds. Inflating with a null parent means the
     * root's layout params are not resolved against container.
     */
    static final View onCreateView_aroundBody0(SmallVideoListFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        View layout = inflater.inflate(R.layout.small_video_list, null);
        fragment.initView(layout);
        return layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        // The element order must match the casts in AjcClosure1.run: fragment, inflater,
        // container, bundle, join point.
        Object[] state = {this, inflater, container, savedInstanceState, point};
        // AHUIInjector's around advice receives the closure and returns the view; the layout is
        // built only if that advice proceeds.
        return injector.aroundAllFragmentCreateView(((AroundClosure) new SmallVideoListFragment$AjcClosure1(state))
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views already exist from onCreateView, so initData can bind the adapter and
        // initListener can attach callbacks to the list and the error layout.
        initData();
        initListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Publishing goes on only after a successful return from the login that the publish button
        // started, with the user now logged in. This call passes 2 where a direct click passes 1.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == PUBLISH_KOUBEI_LOGIN_REQUESTCODE){
                if(UserHelper.isLogin()){
                    SchemaInvokeUtil.invokePublishTopicSmallVideo(getContext(), brandId + "", seriesId + "", specId + "", seriesName, specName, 2);
                }
            }
        }
    }

    private void initView(View contentView) {
        mTitleContainer = contentView.findViewById(R.id.video_list_layout_title);
        mDividerLine = contentView.findViewById(R.id.line_1);
        mDividerLine.setVisibility(View.GONE);
        nabarTitle = contentView.findViewById(R.id.common_navigation_bar);
        nabarTitle.setLeftIcon(getResources().getDrawable(R.drawable.nav_back_seletor));
        nabarTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        nabarTitle.setTitleText("车主小视频");
        mSeriesSpecNameTv = contentView.findViewById(R.id.tv_series_spec_name);
        mSlidingTabBar =  contentView.findViewById(R.id.video_list_slidingtabbar);
        mSlidingTabBar.setIndicatorVisible(false);
        mSlidingTabBar.setStyle(2);
        refreshableListView = (AHRefreshableListView) contentView.findViewById(R.id.video_list_ahpullview);
        refreshableListView.setDividerHeight(ScreenUtils.dpToPxInt(getActivity(), 1));
        errorLayout = (AHErrorLayout) contentView.findViewById(R.id.video_list_aherrorlayout);
        // The error layout starts shown, in the same state that retry sets. It covers the list
        // until a non-empty result dismisses it or an empty or failed load changes its type.
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setErrorType(4);

        mTitleContainer.setVisibility(View.VISIBLE);
        refreshableListView.setPullRefreshEnabled(true);
        mPublishIcon = contentView.findViewById(R.id.publish_img);
        mPublishIcon.setImageResource(R.drawable.publish_small_video_icon);
        mPublishTv = contentView.findViewById(R.id.tv_series_publish);
        mPublishTv.setText("发视频");
        mPublishBtn = contentView.findViewById(R.id.club_series_fragment_publish);
        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the login check, so it counts whether or not
                // publishing goes ahead. A user who is not logged in gets login for a result; a
                // logged-in user without phone verification gets phone binding; otherwise the
                // publish screen opens directly.
                PvAnalyticsUtil.addPublishSmallVideoEventForClick(1, seriesId);
                if (!UserHelper.isLogin()) {
                    SchemaInvokeUtil.launchLoginAndRegistPlugin(SmallVideoListFragment.this, PUBLISH_KOUBEI_LOGIN_REQUESTCODE);
                }else{
                    if(!UserHelper.getPhoneAuth()){
                        //验证手机
                        UserHelper.invokeBindPhone();
                    }else{
                        SchemaInvokeUtil.invokePublishTopicSmallVideo(getContext(), brandId + "", seriesId + "", specId + "", seriesName, specName, 1);
                    }
                }
            }
        });

    }

    private void initData(){
        adapter = new HomeSmallVideoListAdapter(getActivity());
        // Requests page 1 of the main list with no category, then gives the adapter the
        // presenter's list. Results that arrive later go through initResultData, which sets the
        // list again.
        presenter.loadListData(false, mOrderBy, seriesId, specId, 1);
        adapter.setList(presenter.getDatas());
        adapter.setVideoItemClickListener(new HomeSmallVideoListAdapter.SmallVideoItemClickListener() {
            @Override
            public void onVideoItemClick(SmallVideoGroupIntellListEntity.SmallVideoPlayEntity smallVideoEntity) {
                // The play list is rebuilt from all loaded rows on every click, so it holds what
                // has been loaded so far.
                presenter.onVideoItemClick(getContext(), generateVideoPlayJson(), smallVideoEntity);
            }
        });
        refreshableListView.setAdapter(adapter);
        // With a spec, the title avoids repeating the series name. For series X5, spec X5 Sport
        // shows X5 Sport, and spec Sport also shows X5 Sport. A spec id of 0 or an empty spec name
        // shows the series name alone.
        if(specId > 0 && ! TextUtils.isEmpty(specName)) {
            mSeriesSpecNameTv.setText(specName.startsWith(seriesName) ? specName : seriesName + " " + specName);
        }else {
            mSeriesSpecNameTv.setText(seriesName);
        }
    }

    /**
     * 生成（对应所有）视频播放列表
     */
    private ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> generateVideoPlayJson() {
        // Flattens the rows in order, left before right, skipping null sides: rows (a,b) and
        // (c,null) give [a,b,c].
        List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> allDatas = presenter.getDatas();
        ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> playEntities = new ArrayList<>();
        for (int i = 0; i < allDatas.size(); i++) {
            if(allDatas.get(i).left != null) {
                playEntities.add(allDatas.get(i).left);
            }
            if(allDatas.get(i).right != null) {
                playEntities.add(allDatas.get(i).right);
            }
        }
        return playEntities;
    }

    private void initListener(){
        // The fragment itself handles pull-to-refresh and load-more, and routes each one to the
        // presenter by the current category and the same-series flag.
        refreshableListView.setPullToRefreshCallback(this);
        refreshableListView.setLoadMoreCallback(this);
        errorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
            @Override
            public void onFailStatusAction(View v) {
                // Puts the error layout back in the state set in initView while the retry runs.
                errorLayout.setErrorType(4);
                // Retry reloads the first page through loadListData, which takes no category
                // parameter, unless a category is selected; then it reloads that category.
                if (TextUtils.isEmpty(categoryUrlParameter)) {
                    presenter.loadListData(false, mOrderBy, seriesId, specId, 1);
                } else {
                    presenter.loadListByCategoryId(false, mOrderBy, seriesId, specId, 0, categoryUrlParameter);
                }
            }

            @Override
            public void onNoDataStatusAction(View v) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Clears the list's scroll listener before the base class tears down the view.
        if(refreshableListView!=null){
            refreshableListView.setOnScrollListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class finishes destroying the fragment.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * A refresh always reloads the first page through loadListByCategoryId with the current
     * category, even when none is selected. Tab clicks set categoryUrlParameter and then call
     * startRefreshing.
     */
    @Override
    public boolean onPullToRefresh(boolean b) {
        //刷新
        presenter.loadListByCategoryId(false, mOrderBy, seriesId, specId, 0, categoryUrlParameter);
        return true;
    }

    @Override
    public boolean onLoadMore(boolean b) {
        //加载更多
        if(mLoadSameSeriesData) {
            // Once a short main list has set the flag, further pages come from the same-series
            // source. The flag passed here is always true.
            presenter.loadSameSeriesVideoData(true, mOrderBy, seriesId, specId, mLoadSameSeriesData);
        }else{
            // Otherwise loads the next page of the current category, where null means none.
            presenter.loadListByCategoryId(true, mOrderBy, seriesId, specId, 0, categoryUrlParameter);
        }
        return true;
    }

    @Override
    public void setPresenter(SmallVideoListContract.Presenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    private void showNetErrorSnackBar() {
        // Skips the tip when the fragment is detached, is being removed, or is not marked visible
        // to the user.
        if (!isAdded() || isRemoving() || getUserVisibleHint() == false) {
            return;
        }
        TipViewController.showTip(refreshableListView, getString(R.string.network_error_info), 2000);

    }

    @Override
    public void onSkinChangedFragment() {
    }

    @Override
    public void initResultData(List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> datas, boolean isLoadmore) {
        // A result may arrive after the fragment has left its activity; returning early keeps this
        // code from touching its views or the adapter.
        if (!isAdded() || isRemoving()) {
            return;
        }
        // Ends both indicators, since the result may answer either a refresh or a load-more.
        refreshableListView.onRefreshComplete();
        refreshableListView.onLoadMoreComplete();
        if (!datas.isEmpty()) {
            errorLayout.dismiss();
            // Replaces the adapter's list with datas as given.
            adapter.setList(datas);
            adapter.notifyDataSetChanged();

            // A first-page result turns load-more back on, which an earlier no-more state may have
            // turned off, and scrolls to the top.
            if(! isLoadmore) {
                refreshableListView.setAutoLoadMore(true);
                refreshableListView.setLoadMoreEnabled(true);
                if (!ListUtils.equalsNull(datas)) {
                    refreshableListView.setSelection(0);
                }

                // 判断是否还有车系内视频数据
                if ((specId > 0) && datas.size() <= 15 && TextUtils.isEmpty(categoryUrlParameter)) {
                    // Example: with specId 12, no category and 10 rows returned (up to 20 videos),
                    // the flag is set and the first same-series page is requested at once. With 16
                    // rows, or with a category selected, the main list stays. The flag stays set
                    // until a tab is clicked.
                    mLoadSameSeriesData = true;
                    presenter.loadSameSeriesVideoData(false, mOrderBy, seriesId, specId, mLoadSameSeriesData);
                }
            }
            // Checked after every non-empty result. When the presenter reports no more pages,
            // load-more is turned off and the footer shows the no-more text.
            if (presenter.isLoadMoreComplete()) {
                refreshableListView.setAutoLoadMore(false);
                refreshableListView.setNoMoreDataInfoText("没有更多数据");
                refreshableListView.showFooterInfoNoMore();
                refreshableListView.setLoadMoreEnabled(false);
            }
            // Sends a page-view event after every non-empty result, whether it is a first page or
            // not.
            addPvEvent();
        } else {
            // An empty result shows the no-data state over the list, whether it answers a refresh
            // or a load-more.
            errorLayout.show();
            errorLayout.setNoDataContent("暂无数据");
            errorLayout.setErrorType(3);
        }
    }

    @Override
    public void initVideoCategory(final List<SmallVideoGroupIntellListEntity.SmallVideoCategory> videoCategoryList) {
        // A null or empty list leaves the tab bar as it was. Without an activity the method
        // returns, because the tab margin needs one for the dp conversion.
        if(videoCategoryList != null && videoCategoryList.size() > 0) {
            if (getActivity() == null) {
                return;
            }

            ArrayList<String> mCategoryNameList = new ArrayList<>();
            for (int i = 0; i < videoCategoryList.size(); i++) {
                mCategoryNameList.add(videoCategoryList.get(i).name);
            }
            LogUtil.d("AUTOHOME", "mCategoryNameList.SIZE=" + mCategoryNameList.size());
            // Tabs follow the order of the categories, so tab index i maps to
            // videoCategoryList.get(i) in the click listener below.
            mSlidingTabBar.setTextTabs(mCategoryNameList);
            mSlidingTabBar.setFirstTabMarginLeft(ScreenUtils.dpToPxInt(getActivity(), 15));
            mSlidingTabBar.getAdapter().notifyDataSetChanged();
            mSlidingTabBar.scrollTo(0, 0);
            mSlidingTabBar.setOnItemClickListener(new AHBaseSlidingTabBar.OnItemClickListener() {
                @Override
                public void onItemClick(int i, View view, ViewGroup viewGroup) {
                    // Selecting a tab switches the list to that category, leaves same-series mode,
                    // scrolls to the top and starts a refresh with pull enabled. The category name
                    // is logged last.
                    categoryUrlParameter = videoCategoryList.get(i).urlParameter;
                    mLoadSameSeriesData = false;
                    refreshableListView.setSelection(0);
                    refreshableListView.setPullRefreshEnabled(true);
                    refreshableListView.startRefreshing();
                    PvAnalyticsUtil.addSmallVideoCategoryEventForClick(videoCategoryList.get(i).name);
                }
            });
        }
    }

    @Override
    public void refreshSameSeriesResultData(List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> datas, boolean isLoadmore) {
        if (!isAdded() || isRemoving()) {
            return;
        }
        refreshableListView.onRefreshComplete();
        refreshableListView.onLoadMoreComplete();
        if (!datas.isEmpty()) {
            errorLayout.dismiss();
            adapter.setList(datas);
            adapter.notifyDataSetChanged();

            if(! isLoadmore) {
                refreshableListView.setAutoLoadMore(true);
                refreshableListView.setLoadMoreEnabled(true);
            }
            if (presenter.isLoadMoreComplete()) {
                refreshableListView.setAutoLoadMore(false);
                refreshableListView.setNoMoreDataInfoText("没有更多数据");
                refreshableListView.showFooterInfoNoMore();
                refreshableListView.setLoadMoreEnabled(false);
            }
            addPvEvent();
        } else {
            errorLayout.show();
            errorLayout.setNoDataContent("暂无数据");
            errorLayout.setErrorType(3);
        }
    }

    @Override
    public void loadDataFailure() {
        if (!isAdded() || isRemoving()) {
            return;
        }
        refreshableListView.onRefreshComplete();
        refreshableListView.onLoadMoreComplete();
        // With nothing loaded, the error layout shows the failure state, whose retry action is set
        // in initListener. With rows already shown, the rows stay and a network tip appears
        // instead.
        if(presenter.getDatas().isEmpty())
            errorLayout.setErrorType(1);
        else {
            showNetErrorSnackBar();
        }
    }

    private void addPvEvent() {
        // Builds the parameters first, because endCurrentDataBeginPv receives mPvParams, which
        // generateSmallVideoListPvEvent sets.
        generateSmallVideoListPvEvent(seriesId, specId);
        endCurrentDataBeginPv(mPvParams);
    }

    private void generateSmallVideoListPvEvent(int seriesId, int specId) {
        // Stores each value as a string together with its position, 1 to 4. The from value is the
        // one passed to setSeriesSpecInfo.
        KoubeiUmsParam koubeiUmsParam = new KoubeiUmsParam();
        koubeiUmsParam.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        koubeiUmsParam.put("seriesid", String.valueOf(seriesId), 2);
        koubeiUmsParam.put("specid", String.valueOf(specId), 3);
        koubeiUmsParam.put("from", String.valueOf(from), 4);
        mPvParams = koubeiUmsParam;
        setPvLabel("reputation_smallvideo_list");
    }
}
