/*
 * Shows a refreshable list of small-video groups, each holding a left and a right video, loaded
 * through a presenter whose results come back to initResultData or loadDataFailure. The request is
 * described by the shared fields operation, bsdata and readCachePolicy. updateRequestParams and
 * onLoadMore set them, and the result handlers read them back to merge rows and choose messages.
 * Page-view begin and end events are toggled from visibility, resume, pause and pager callbacks,
 * with pvPreType keeping them alternating. With a host KoubeiMainFragment, the title and
 * pull-refresh are hidden, and the host shows snackbars and is told when refreshing completes.
 * onCreate, onCreateView and onResume also build AspectJ join points.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.error.AHError;
import com.calbedor.net.error.EErrorFrom;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.HomeSmallVideoIntellListAdapter;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.core.contract.HomeSmallVideoContract;
import com.calbedor.plugin.koubei.core.presenter.HomeSmallVideoPresenter;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.pv.PVVideoListUtil;
import com.calbedor.uianalysis.AHUIInjector;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页小视频大图及相关信息
 */
public class HomeSmallVideoFragment extends BaseScrollableFragment implements HomeSmallVideoContract.View, RefreshableView.PullToRefreshCallback, RefreshableView.LoadMoreCallback {
    /**
     * Argument key read in onCreate; when absent, from stays 0.
     */
    public static final String FROM_PARAM = "from";

    // 切面织入用的连接点描述
    private static final JoinPoint.StaticPart onCreateStaticPart;
    private static final JoinPoint.StaticPart onCreateViewStaticPart;
    private static final JoinPoint.StaticPart onResumeStaticPart;

    static {
        // Builds the static join point descriptions once per class. onCreate, onCreateView and
        // onResume later combine them with the live arguments through Factory.makeJP.
        Factory factory = new Factory("HomeSmallVideoFragment.java", HomeSmallVideoFragment.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.HomeSmallVideoFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 98);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.HomeSmallVideoFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 107);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.koubei.fragment.HomeSmallVideoFragment", "",
                "", "", "void"), 256);
    }

    /**
     * Optional host set through setHostFragment. Null means the fragment stands alone, which shows
     * its own title and skips snackbars and the host visibility check.
     */
    private KoubeiMainFragment mMainFragment;
    private AHRefreshableListView refreshableListView;
    private AHErrorLayout errorLayout;

    private View mTitleContainer;
    private View mDividerLine;

    private HomeSmallVideoContract.Presenter presenter;
    private final int PV_TYPE_BEGIN = 1;
    private final int PV_TYPE_END = 2;
    /**
     * Starts at END so that the first visible moment reports a begin event. Every report compares
     * against this value first, so two begins or two ends are never sent in a row.
     */
    private int pvPreType = PV_TYPE_END;

    private int from;

    //请求数据的类型；0：表示下拉刷新（重加载所有数据），1：表示上拉刷新（获取新更新数据）；2：表示上拉加载（获取历史记录数据）
    private int operation = 0;
    private String bsdata;//bsdata缓存的分组的曝光数据，需要请求下一页数据的时候需要传递给接口

    /**
     * Each entry is one row with up to two videos, so the video count is the size times two. The
     * same list object is handed to the adapter, which lets clear and add show up after
     * notifyDataSetChanged.
     */
    private ArrayList<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> mAllListData = new ArrayList<>();

    /**
     * Set before every request and read again when the result or failure arrives, to decide
     * whether to show the count snackbar and which error type to display.
     */
    private AHBaseServant.ReadCachePolicy readCachePolicy;
    /**
     * Set inside the delayed runnable of refreshTheLatestData, so the automatic refresh is
     * scheduled at most once after it has run.
     */
    private boolean isRefreshed = false;

    private Gson mGson = new Gson();

    private HomeSmallVideoIntellListAdapter adapter;

    /**
     * Set only by onPullDownRefresh and cleared by the delayed scroll-to-top in initResultData for
     * operation 1, so only a host-driven refresh scrolls back to the top.
     */
    private boolean clickHomePageRefresh;

    /**
     * Copy of the latest setUserVisibleHint value. showRecommendCount reads it to decide whether
     * the snackbar is shown.
     */
    private boolean isUserVibile = false;

    public View getScrollableView() {
        return refreshableListView;
    }

    private boolean loadCacheData() {
        return true;
    }

    /**
     * Must be called before the view is created, because initView and the visibility checks branch
     * on whether the host is null. Returns this so that it can be chained after construction.
     */
    public HomeSmallVideoFragment setHostFragment(KoubeiMainFragment mainFragment) {
        this.mMainFragment = mainFragment;
        return this;
    }

    /**
     * Bound to the main looper, so the delayed refresh and the scroll-to-top runnables touch views
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracer is notified before super.onCreate, so it sees the call before any of the
        // fragment's setup runs.
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(joinPoint);
        super.onCreate(savedInstanceState);

        // The presenter is created here, so it exists before fillStaticUIData or any refresh
        // callback can call loadIntellListData.
        presenter = new HomeSmallVideoPresenter(this);

        Bundle arg = getArguments();
        if (arg != null) {
            from = arg.getInt(FROM_PARAM);
        }
    }

    @Override
    public void setPresenter(HomeSmallVideoContract.Presenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Runs when the closure made in onCreateView is executed. It inflates the list layout without
     * a parent and wires every view through initView before the root is returned.
     */
    static final View createRootView(HomeSmallVideoFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        View rootView = inflater.inflate(R.layout.home_video_list, null);
        fragment.initView(rootView);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        // The slot order here must match the casts in HomeSmallVideoFragment$AjcClosure1.run:
        // fragment, inflater, container, bundle, join point.
        Object[] closureState = {this, inflater, container, savedInstanceState, joinPoint};
        // The injector's around advice decides when the closure runs createRootView, and its
        // return value becomes the fragment's view.
        return injector.aroundAllFragmentCreateView(((AroundClosure) new HomeSmallVideoFragment$AjcClosure1(closureState))
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void fillStaticUIData() {
        // loadCacheData returns true, so the first load reads the cache only, with operation still
        // 0 and bsdata still null.
        boolean isLoadCache = loadCacheData();

        if (isLoadCache) {
            readCachePolicy = AHBaseServant.ReadCachePolicy.ReadCacheOnly;
        } else {
            readCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
        }

        LogUtil.d("zq", "----fillStaticUIData-----");

        // Keeps the error layout visible with type 4 while the first load runs. loadDataFailure
        // uses the same type when a cache-only read finds nothing.
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setErrorType(4);

        presenter.loadIntellListData(this.readCachePolicy, false, operation, bsdata);
    }

    private void initView(View rootView) {
        mTitleContainer = rootView.findViewById(R.id.video_list_layout_title);
        mDividerLine = rootView.findViewById(R.id.line_1);

        refreshableListView = (AHRefreshableListView) rootView.findViewById(R.id.video_list_ahpullview);
        refreshableListView.setBackgroundColor(0x00000000);
        refreshableListView.setDividerHeight(ScreenUtils.dpToPxInt(getActivity(), 1.0f));
        errorLayout = (AHErrorLayout) rootView.findViewById(R.id.video_list_aherrorlayout);

        // Without a host the fragment shows its own title and divider and allows pull-to-refresh.
        // Inside a host all three are turned off, and refreshTheLatestData later turns
        // pull-refresh back on.
        if (mMainFragment == null) {
            mTitleContainer.setVisibility(View.VISIBLE);
            mDividerLine.setVisibility(View.VISIBLE);
            refreshableListView.setPullRefreshEnabled(true);

        } else {
            mTitleContainer.setVisibility(View.GONE);
            mDividerLine.setVisibility(View.GONE);
            refreshableListView.setPullRefreshEnabled(false);
        }

        adapter = new HomeSmallVideoIntellListAdapter(getActivity());
        // Passes the same list that the result handlers change, so the adapter and the fragment
        // always point at one list.
        adapter.setList(mAllListData);
        adapter.setVideoItemClickListener(new HomeSmallVideoIntellListAdapter.SmallVideoItemClickListener() {
            @Override
            public void onVideoItemClick(SmallVideoGroupIntellListEntity.SmallVideoPlayEntity smallVideoEntity) {
                // Passes the whole flattened video list along with the tapped video, then reports
                // a click event with that video's id, type and series ids.
                presenter.onVideoItemClick(getContext(), generateVideoPlayJson(), smallVideoEntity);
                PVVideoListUtil.liveListItemClickPV("reputation_homepage_smallvideo_play", smallVideoEntity.data.id, smallVideoEntity.data.type, smallVideoEntity.data.seriesids);
            }
        });

        refreshableListView.setAdapter(adapter);

        initListener();
    }

    /**
     * Flattens the rows in order, adding the left video and then the right one and skipping null
     * halves. Example: rows [A,B] and [C,null] give [A,B,C].
     */
    private ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> generateVideoPlayJson() {
        ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> videoPlayEntities = new ArrayList<>();
        for (int i = 0; i < mAllListData.size(); i++) {
            if (mAllListData.get(i).left != null) {
                videoPlayEntities.add(mAllListData.get(i).left);
            }
            if (mAllListData.get(i).right != null) {
                videoPlayEntities.add(mAllListData.get(i).right);
            }
        }
        return videoPlayEntities;
    }

    private void initListener() {
        refreshableListView.setPullToRefreshCallback(this);
        refreshableListView.setLoadMoreCallback(this);

        // Both the failure action and the empty-data action set type 4 and call
        // onPullToRefresh(true). That request goes through updateRequestParams and also sends a
        // new page-view pair.
        errorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
            @Override
            public void onFailStatusAction(View v) {
                errorLayout.setErrorType(4);
                //点击失败页面刷新
                onPullToRefresh(true);
            }

            @Override
            public void onNoDataStatusAction(View v) {
                errorLayout.setErrorType(4);
                //点击空页面刷新
                onPullToRefresh(true);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Stored before the checks below, so showRecommendCount sees the newest value even while a
        // request is in flight.
        isUserVibile = isVisibleToUser;

        LogUtil.d("zq", "---smallvideo--->AbstractIntellListFragment -- >isAdded()=" + isAdded() + ";isVisibleToUser=" + isVisibleToUser + ";isFirstVisible()=" + isFirstVisible() + ";!isRefreshed="+ !isRefreshed);

        // Without a host only this page's visibility counts. The automatic first refresh happens
        // only once: setFirstVisible(false) blocks repeats.
        if (isVisibleToUser && (mMainFragment == null || mMainFragment.getUserVisibleHint()) && isFirstVisible()) {
          //防止加载多次
            refreshTheLatestData();
            // Cleared right after scheduling, so later visibility changes do not schedule the
            // first refresh again.
            setFirstVisible(false);
        }

        // Page-view reporting runs only once the fragment is attached. Visible here means this
        // page and, if present, the host. Example: host visible and this page hidden with
        // pvPreType BEGIN sends an end event and stores END.
        if (isAdded()) {
            PVVideoListUtil.setPVEventLabel("reputation_homepage_smallvideo");
            if (isVisibleToUser && (mMainFragment == null || mMainFragment.getUserVisibleHint())) {
                if (this.pvPreType != PV_TYPE_BEGIN) {
                    PVVideoListUtil.pvLiveListFragmentPV(true);
                    this.pvPreType = PV_TYPE_BEGIN;
                }
            } else if (this.pvPreType != PV_TYPE_END) {
                PVVideoListUtil.pvLiveListFragmentPV(false);
                this.pvPreType = PV_TYPE_END;
            }
        }
    }

    /**
     * Does nothing offline or after the first run. Otherwise, after 800 ms on the main thread, it
     * turns pull-refresh on even under a host and starts the list's refresh animation. isRefreshed
     * is set even when the list view is already gone.
     */
    public void refreshTheLatestData() {
        if (!isRefreshed && NetUtil.CheckNetState()) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("zq", "------>AbstractIntellListFragment -- >启动下拉刷新；；refreshableListView=" + refreshableListView);
                    if (refreshableListView != null) {
                        refreshableListView.setPullRefreshEnabled(true);
                        refreshableListView.startRefreshing();
                    }
                    isRefreshed = true;
                }
            }, 800);

        }
    }

    @Override
    public void onResume() {
        // Same ordering as onCreate: the tracer hears of the resume before the superclass handles
        // it.
        JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
        VisitPathTracer.aspectOf().onFragmentResumeBefore(joinPoint);
        super.onResume();

        // Resuming while visible reports a begin event unless one is already open. This pairs with
        // the end event sent from onPause.
        if (getUserVisibleHint() && (mMainFragment == null || mMainFragment.getUserVisibleHint()) && pvPreType != PV_TYPE_BEGIN) {
            PVVideoListUtil.setPVEventLabel("reputation_homepage_smallvideo");
            PVVideoListUtil.pvLiveListFragmentPV(true);
            this.pvPreType = PV_TYPE_BEGIN;
        }
    }

    @Override
    public void onPause() {
        // The end event is sent before super.onPause, and only if this page and the host were
        // visible and a begin is still open.
        if (getUserVisibleHint() && (mMainFragment == null || mMainFragment.getUserVisibleHint()) && pvPreType != PV_TYPE_END) {
            PVVideoListUtil.pvLiveListFragmentPV(false);
            this.pvPreType = PV_TYPE_END;
        }

        super.onPause();
    }

    /**
     * Called when the host's pager changes pages. Visibility is taken from the argument and the
     * host's hint, and the begin and end events alternate the same way as in setUserVisibleHint.
     */
    @Override
    public void onArticleViewPagerChange(final boolean isVisibleToUser) {
        if (isVisibleToUser && mMainFragment.getUserVisibleHint()) {
            if (this.pvPreType != PV_TYPE_BEGIN) {
                PVVideoListUtil.setPVEventLabel("reputation_homepage_smallvideo");
                PVVideoListUtil.pvLiveListFragmentPV(true);
                this.pvPreType = PV_TYPE_BEGIN;
            }
        } else if (this.pvPreType != PV_TYPE_END) {
            PVVideoListUtil.pvLiveListFragmentPV(false);
            this.pvPreType = PV_TYPE_END;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the list's scroll listener before the view hierarchy is torn down.
        if (refreshableListView != null) {
            refreshableListView.setOnScrollListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // The presenter is told first, before the superclass finishes destruction.
        presenter.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onPullDownRefresh() {
        LogUtil.d("zq", "---smallvideofragment---onPullDownRefresh--");

        // When both this page and the host are visible but there is no network, no request is
        // made. The spinner stops, and the host completes its refresh and shows the network error
        // text.
        if (getUserVisibleHint() && mMainFragment.getUserVisibleHint() && !NetUtil.CheckNetState()) {
            refreshableListView.onRefreshComplete();
            if (mMainFragment != null) {
                mMainFragment.refreshComplete();
                mMainFragment.showSnackBar(getString(R.string.network_error_info));
            }
        } else {
            updateRequestParams();
            // Marks this as a host-driven refresh, so a later operation 1 result scrolls the host
            // and the list back to the top.
            clickHomePageRefresh = true;
            // The second argument is true only for a full reload (operation 0). bsdata carries the
            // exposure data cached from the previous response.
            presenter.loadIntellListData(this.readCachePolicy, operation == 0, operation, bsdata);
            // Sends an end and then a begin event, so that the refreshed content counts as a new
            // page view.
            PVVideoListUtil.pvLiveListFragmentPV(false); //小视频更新(下拉刷新)，重新上报pv
            PVVideoListUtil.pvLiveListFragmentPV(true);
        }
    }

    @Override
    public boolean onPullToRefresh(boolean isManual) {
        LogUtil.d("zq", "---smallvideofragment---onPullToRefresh--");
        // Has no network check, unlike onPullDownRefresh. The page-view pair is re-sent only when
        // isManual is true, and returning true reports the event as handled.
        updateRequestParams();
        presenter.loadIntellListData(this.readCachePolicy, operation == 0, operation, bsdata);
        if (isManual) {
            PVVideoListUtil.pvLiveListFragmentPV(false); //小视频更新(上拉刷新)，重新上报pv
            PVVideoListUtil.pvLiveListFragmentPV(true);
        }
        return true;
    }

    @Override
    public boolean onLoadMore(boolean isManual) {
        LogUtil.d("zq", "---smallvideofragment---onLoadMore--");
        // Loading more always asks the network for history (operation 2) and keeps the current
        // bsdata so that the server can return the next page.
        operation = 2;
        readCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;

        presenter.loadIntellListData(this.readCachePolicy, false, operation, bsdata);

        PVVideoListUtil.pvLiveListFragmentPV(false); //小视频更新(加载更多)，重新上报pv
        PVVideoListUtil.pvLiveListFragmentPV(true);

        return true;
    }

    private void updateRequestParams() {
        // The first use of this feature, read from KoubeiSpHelper and then cleared, forces a full
        // reload: the list is emptied, operation becomes 0 and bsdata is emptied.
        if (KoubeiSpHelper.isFirstUseHomeSmallVideo()) {
            KoubeiSpHelper.setFirstUseHomeSmallVideo(false);
            mAllListData.clear();//清空数据
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            operation = 0;
            bsdata = "";
            readCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
        } else {
            // Rows times two is the video count. Example: 44 rows give 88, below 90, so the next
            // request is incremental (operation 1). 45 rows give 90, so the list is cleared and
            // fully reloaded.
            if (mAllListData.size() * 2 >= 90) {
                mAllListData.clear();//清空数据
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                operation = 0;
                bsdata = "";
                readCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
            } else {
                operation = 1;
                readCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
            }
        }
    }

    /**
     * Shows the network error snackbar only when a host exists and both this page and the host are
     * visible.
     */
    public void showError() {
        if (mMainFragment != null && getUserVisibleHint() && mMainFragment.getUserVisibleHint()) {
            mMainFragment.showSnackBar(getString(R.string.network_error_info));
        }
    }

    @Override
    public void onSkinChangedFragment() {
    }

    @Override
    public void initResultData(List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> smallVideoGroupIntellEntityList,
                               int operation, String bsdata) {
        // Results that arrive after the fragment has been detached or while it is being removed
        // are dropped before any view is touched.
        if (!isAdded() || isRemoving()) {
            return;
        }
        // The bsdata returned by the response replaces the cached value and is sent with the next
        // request.
        this.bsdata = bsdata;

        if (mMainFragment != null) {
            mMainFragment.refreshComplete();
        }

        // Both indicators are stopped no matter which request finished, because one handler serves
        // refresh and load-more.
        refreshableListView.onRefreshComplete();
        refreshableListView.onLoadMoreComplete();

        LogUtil.d("zq", "datas.size()=====" + smallVideoGroupIntellEntityList.size());

        // Branches on the operation passed back with the result, which shadows the field. 0
        // replaces all rows, 1 puts new rows at the top, and 2 adds rows at the end.
        if (operation == 0) {
            mAllListData.clear();
            mAllListData.addAll(smallVideoGroupIntellEntityList);

            // Cache-only results show no count. Otherwise the snackbar counts videos, so 6 rows
            // give 12.
            if (readCachePolicy != AHBaseServant.ReadCachePolicy.ReadCacheOnly) {
                showRecommendCount(smallVideoGroupIntellEntityList.size() * 2);
            }

        } else if (operation == 1) {
            //如果返回的数据是空数据
            if (smallVideoGroupIntellEntityList != null && smallVideoGroupIntellEntityList.size() == 0) {
                // An empty incremental result shows the no-update message through a count of 0.
                showRecommendCount(0);
            } else {
                //顶部刷新头添加数据
                mAllListData.addAll(0, smallVideoGroupIntellEntityList);

                if (readCachePolicy != AHBaseServant.ReadCachePolicy.ReadCacheOnly) {
                    showRecommendCount(smallVideoGroupIntellEntityList.size() * 2);
                }

            }

            // After 200 ms, and only for host-driven refreshes, the host and the list are scrolled
            // to the top and the flag is cleared so that it runs once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clickHomePageRefresh && mMainFragment != null && refreshableListView != null) {
                        mMainFragment.scrollRootViewToTop();
                        refreshableListView.setSelection(0);
                        clickHomePageRefresh = false;
                    }
                }
            }, 200);

        } else if (operation == 2) {
            mAllListData.addAll(smallVideoGroupIntellEntityList);
        }

        // The error layout is shown only when no rows are left after merging, with type 3 and the
        // no-data text. Otherwise the adapter is refreshed with the merged list.
        if (!mAllListData.isEmpty()) {
            errorLayout.dismiss();
            adapter.setList(mAllListData);
            adapter.notifyDataSetChanged();
        } else {
            errorLayout.show();
            errorLayout.setNoDataContent("暂无数据");
            errorLayout.setErrorType(3);
        }
    }

    @Override
    public void loadDataFailure(AHError error) {

        // Has the same detach guard and indicator reset as initResultData, since either one can
        // end a request.
        if (!isAdded() || isRemoving()) {
            return;
        }

        if (mMainFragment != null) {
            mMainFragment.refreshComplete();
        }

        refreshableListView.onRefreshComplete();
        refreshableListView.onLoadMoreComplete();

        // With no rows to show, a failed cache-only read gets type 4 and any other failure gets
        // type 1. With rows on screen they stay visible, and a snackbar is shown unless the error
        // came from the cache.
        if (mAllListData.isEmpty()) {
            errorLayout.show();
            if (readCachePolicy == AHBaseServant.ReadCachePolicy.ReadCacheOnly) {
                errorLayout.setErrorType(4);
            } else {
                errorLayout.setErrorType(1);
            }
        } else {
            errorLayout.dismiss();

            LogUtil.d("zq", "----------fail----error.errorFrom----" + error.errorFrom);

            if (error.errorFrom != EErrorFrom.CACHE_ERROR) {
                showError();
            }
        }
    }

    /**
     * Needs a host for the snackbar, and checks the stored isUserVibile rather than
     * getUserVisibleHint. A positive count shows the recommendation text with the number, and 0 or
     * less shows the no-update text.
     */
    public void showRecommendCount(int count) {
        if (mMainFragment == null) {
            return;
        }
        LogUtil.d("zq", "getUserVisibleHint()==" + getUserVisibleHint() + ";;mMainFragment.getUserVisibleHint()==" + mMainFragment.getUserVisibleHint() +";;isUserVibile==" + isUserVibile);
        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            String info = "";
            if (count > 0) {
                info = "为您推荐" + count + "条小视频";
            } else {
                info = "暂无更新，请休息一会儿";
            }

            mMainFragment.showSnackBar(info);
        }
    }
}
