/*
 * Shows a paged recommendation feed inside a host KoubeiMainFragment. Pages are fetched through
 * HomeRecommendListServant and merged into one list that backs HomeRecommendAdapter. Refreshes
 * come from first visibility, the list's refresh callback, the host's onPullDownRefresh and
 * load-more; each sets operation, returnbanner and bsdata, moves pageIndex and calls getListData.
 * The answer is routed to loadDataSuccess or showErrorStatus by the page captured when the request
 * was made. Page-view timing alternates beginPv and endPv under pvPreType, and exposure reporting
 * is re-bound to a snapshot of the adapter list by checkExposureReporter before each notify.
 */
package com.calbedor.plugin.koubei.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.AHBaseServant.ReadCachePolicy;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.HomeRecommendAdapter;
import com.calbedor.plugin.koubei.bean.HomeRecommendEntity;
import com.calbedor.plugin.koubei.bean.HomeRecommendListEntity;
import com.calbedor.plugin.koubei.servant.HomeRecommendListServant;
import com.calbedor.plugin.koubei.storage.KInitDataHelper;
import com.calbedor.plugin.koubei.util.AnimOnScrollListener;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.SmallVideoPlayUtils;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.pv.ExposureContract;
import com.calbedor.plugin.koubei.util.pv.HomeExposureAssistantImpl;
import com.calbedor.plugin.koubei.util.pv.HomeExposureReporterImpl;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.videocard.listener.IFullScreenBackListener;
import com.calbedor.plugin.koubei.videocard.listener.MutePlayOnScrollListener;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页推荐列表
 **/
public class HomeRecommendFragment extends BaseScrollableFragment implements RefreshableView.PullToRefreshCallback,
        RefreshableView.LoadMoreCallback, AbsListView.OnScrollListener {
    /**
     * When pageIndex equals this value, an answer is treated as a refresh and prepended; any other
     * value means load-more, and the answer is appended.
     */
    private static final int FIRST_PAGE = 1;
    public AHRefreshableListView contentLv;
    /**
     * Reset to 1 by both refresh paths and incremented by onLoadMore; it is never sent to the
     * servant and only tells answers apart.
     */
    private int pageIndex = 1;
    private KoubeiMainFragment mMainFragment;
    /**
     * Last accepted answer; its bsdata goes out with incremental refreshes and load-more, and an
     * empty string is sent while it is still null.
     */
    private HomeRecommendListEntity mainResult;
    private AHErrorLayout mErrorLayout;
    private MutePlayOnScrollListener muteListener = new MutePlayOnScrollListener();
    private View rootView;
    private HomeRecommendAdapter mHomeRecommendAdapter;
    /**
     * Mirrors setUserVisibleHint; nearly every UI or analytics action also needs the host's
     * getUserVisibleHint() to be true.
     */
    private boolean isUserVibile = false;
    private IFullScreenBackListener iFullScreenBackListener;
    private LvItemClickListener mLvItemClickListener = new LvItemClickListener();
    /**
     * Read once in onCreate and copied into every analytics parameter set built below.
     */
    private int userId = 0;
    /**
     * Becomes true only when the delayed automatic refresh actually runs; after that
     * refreshTheLatestData does nothing, and onPullToRefresh starts adding pv events.
     */
    private boolean isRefreshed = false;
    /**
     * Replaced on every request, so onDestroy releases only the most recent servant.
     */
    private HomeRecommendListServant intellListServant;
    private int returnbanner = 1;
    private int operation = 0;
    private String bsdata;
    /**
     * Single accumulated list handed to the adapter by setList: refresh answers are inserted at
     * index 0, load-more answers are appended, and the reset branches clear it.
     */
    private ArrayList<HomeRecommendEntity> mAllListData = new ArrayList<HomeRecommendEntity>();
    /**
     * Milliseconds since the stored last-leave time, fixed once in onCreate; 0 means no leave was
     * ever stored.
     */
    private long mLeavetime;
    private boolean isDestroy = false;
    /**
     * Main-looper handler, so the delayed refresh and scroll-to-top runnables touch views on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // 首页点击刷新后，数据加载完成时将列表滚动到顶部
    private boolean clickHomePageRefresh = false;

    private AnimOnScrollListener mOnScrollListener;

    /**
     * Created lazily by checkExposureReporter and reused afterwards.
     */
    private HomeExposureReporterImpl mReporter;

    /**
     * Returns this for chaining; must run before any visible-state callback, because mMainFragment
     * is dereferenced there without null checks.
     */
    public HomeRecommendFragment setHostFragment(KoubeiMainFragment hostFragment) {
        mMainFragment = hostFragment;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        // Automatic pv recording is switched off before super.onCreate; this class opens and
        // closes pv itself through beginPv and endPv.
        setPvEnabled(false);
        super.onCreate(savedInstanceState);
        userId = UmsAnalytics.getUserId();
        // On first use, cached recommendation data is initialised before any request runs.
        if (KoubeiSpHelper.isFirstUseHomeRecommend()) {
            KInitDataHelper.getInstance().initHomeRecommendCache();
        }
        // 计算距上次离开的时长（从未离开过记为0）
        if (KoubeiSpHelper.getLastLeaveIntelligentTime() != 0) {
            // Example: a leave stored at T and a create at T + 3,600,000 give mLeavetime 3,600,000
            // ms (one hour), below the one-day limit the refresh methods test.
            mLeavetime = System.currentTimeMillis() - KoubeiSpHelper.getLastLeaveIntelligentTime();
        } else {
            mLeavetime = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        Object[] args = {this, inflater, container, savedInstanceState, point};
        // 布局创建在 onCreateView_aroundBody0 中，由 AHUIInjector 环绕执行
        return injector.aroundAllFragmentCreateView(((AroundClosure) new HomeRecommendFragment$AjcClosure1(args))
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * The real view creation: marks the fragment as having a view page, inflates without attaching
     * to the container, and must assign rootView before initView, which finds its children in it.
     */
    static final View onCreateView_aroundBody0(HomeRecommendFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        fragment.setIsExistViewPage(true);
        fragment.rootView = inflater.inflate(R.layout.home_recommend_fragment_list, container, false);
        fragment.initView();
        return fragment.rootView;
    }

    private final int PV_TYPE_BEGIN = 1;//开始记录pv
    private final int PV_TYPE_END = 2;//结束记录pv

    /**
     * Starts at END, so the first transition to visible opens a pv; the begin/end guards keep a pv
     * from being opened or closed twice in a row.
     */
    private int pvPreType = PV_TYPE_END;

    @Override
    public void onResume() {
        JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
        VisitPathTracer.aspectOf().onFragmentResumeBefore(point);
        // If setUserVisibleHint already opened the pv, pvPreType is BEGIN and resuming does not
        // open it again.
        if (isUserVibile && mMainFragment.getUserVisibleHint() && pvPreType != PV_TYPE_BEGIN) {
            beginPv(buildListPvEvent());
            pvPreType = PV_TYPE_BEGIN;
        }
        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            // checkExposureReporter returns false while the adapter list is empty, so nothing is
            // stored before data arrives.
            if (checkExposureReporter()) {
                mReporter.notifyStoreVisible(1000);
            }
        }
        // Cleared on every resume, so answers arriving after this point are applied again.
        isDestroy = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        // The leave time is saved only when this pause really closes an open pv, so the next
        // onCreate measures from the last visible pause.
        if (isUserVibile && mMainFragment.getUserVisibleHint() && pvPreType != PV_TYPE_END) {
            endPv();
            pvPreType = PV_TYPE_END;
            KoubeiSpHelper.setLastLeaveIntelligentTime(System.currentTimeMillis());
        }
        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            if (checkExposureReporter()) {
                // Visible items are reported first, and any pending store is cancelled afterwards.
                mReporter.notifyReportVisible();
                mReporter.cancelStoreVisible();
            }
        }
        super.onPause();
    }

    private void initView() {
        contentLv = (AHRefreshableListView) rootView.findViewById(R.id.content_lv);
        contentLv.setBackgroundColor(Color.TRANSPARENT);
        mErrorLayout = (AHErrorLayout) rootView.findViewById(R.id.intell_list_error_view);
        mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
            @Override
            public void onFailStatusAction(View v) {
                // Both retry actions set the same error type and start a manual refresh.
                mErrorLayout.setErrorType(4);
                onPullToRefresh(true);
            }

            @Override
            public void onNoDataStatusAction(View v) {
                mErrorLayout.setErrorType(4);
                onPullToRefresh(true);
            }
        });
        // Pulling the list itself is disabled; refreshes come from startRefreshing, the host's
        // onPullDownRefresh or the error layout's retry.
        contentLv.setPullRefreshEnabled(false);
        contentLv.getRefreshableFooter().getRootView().setBackgroundColor(getResources()
                .getColor(R.color.color08));
        contentLv.setPullToRefreshCallback(this);
        contentLv.setLoadMoreCallback(this);
        contentLv.setOnScrollListener(this);
        mHomeRecommendAdapter = new HomeRecommendAdapter(getActivity());
        // The adapter was created on the line before; the full-screen listener reaches it only if
        // setFullScreenBackListener ran before the view was built.
        if (null != mHomeRecommendAdapter && null != iFullScreenBackListener) {
            mHomeRecommendAdapter.setFullScreenBackListener(iFullScreenBackListener);
        }
        contentLv.setOnItemClickListener(mLvItemClickListener);
        contentLv.setAdapter(mHomeRecommendAdapter);
    }

    /**
     * loadCacheData always returns true, so this always reads the cache with first-page parameters
     * (operation 0, empty bsdata) and never writes back; such answers show no count snackbar and
     * are not reported.
     */
    public void fillStaticUIData() {
        ReadCachePolicy readCachePolicy;
        if (loadCacheData()) {
            readCachePolicy = ReadCachePolicy.ReadCacheOnly;
        } else {
            readCachePolicy = ReadCachePolicy.ReadNetOnly;
        }
        LogUtil.d("zq", "----fillStaticUIData-----");
        setRequestParams(0);
        getListData(readCachePolicy, false, returnbanner, operation, bsdata);
    }

    /**
     * 设置状态
     */
    private void loadDataSuccess(ReadCachePolicy readCachePolicy, HomeRecommendListEntity
            kIntelligentListEntity) {
        // Stored before branching, because refreshComplete and later setRequestParams read
        // mainResult.
        mainResult = kIntelligentListEntity;
        if (FIRST_PAGE == pageIndex) {
            refreshComplete(readCachePolicy, mainResult);
            if (mMainFragment != null) {
                mMainFragment.refreshComplete();

                // Scrolls to the top only when onPullDownRefresh set the flag and the host header
                // is at the top; otherwise the flag stays set for a later first-page answer.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("zq", "clickHomePageRefresh=" + clickHomePageRefresh);
                        if (clickHomePageRefresh && mMainFragment.mScrollableLayout.isHeadTop()) {
                            mMainFragment.scrollRootViewToTop();
                            contentLv.setSelection(0);
                            clickHomePageRefresh = false;
                        }
                    }
                }, 200);
            }
            // The video check itself is delayed 500 ms, so the list has the new rows before
            // visible items are evaluated.
            playFirstScreenVideo();
            // 走的网络 才上报
            if (readCachePolicy != ReadCachePolicy.ReadCacheOnly && checkExposureReporter()) {
                mReporter.notifyStoreVisible(1000);
            }
        } else {
            loadMoreComplete(mainResult);
        }
        // Runs for both branches, so the footer is hidden after every accepted answer.
        contentLv.showFooter(false);
        // Network answers are registered with the reporter together with their pvid and entries;
        // cached answers are skipped.
        if (readCachePolicy != ReadCachePolicy.ReadCacheOnly && checkExposureReporter()) {
            mReporter.notifyReportRequest(kIntelligentListEntity.getPvid(), kIntelligentListEntity.getRecommendEntities());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVibile = isVisibleToUser;
        LogUtil.d("zq", "------>HomeRecommendFragment -- >" + "isAdded()=" + isAdded() + ";isVisibleToUser=" + isVisibleToUser + ";isFirstVisible()=" + isFirstVisible() + ";!isRefreshed=" + !isRefreshed);
        // The first visible call starts the delayed automatic refresh once; every visible call
        // re-checks first-screen video.
        if (isVisibleToUser) {
            if (isFirstVisible()) {
                refreshTheLatestData();
                setFirstVisible(false);
            }
            playFirstScreenVideo();
        }
        // Pv changes are made only once the fragment is attached; before that, onResume opens the
        // pv.
        if (isAdded()) {
            if (isVisibleToUser) {
                if (pvPreType != PV_TYPE_BEGIN) {
                    beginPv(buildListPvEvent());
                    pvPreType = PV_TYPE_BEGIN;
                }
            } else if (pvPreType != PV_TYPE_END) {
                endPv();
                pvPreType = PV_TYPE_END;
            }
        }

        // Becoming visible re-stores exposure, and hiding reports visible items and cancels the
        // pending store.
        if (isVisibleToUser) {
            if (checkExposureReporter()) {
                mReporter.notifyStoreVisible(1000);
            }
        } else {
            if (checkExposureReporter()) {
                mReporter.notifyReportVisible();
                mReporter.cancelStoreVisible();
            }
        }
    }

    @Override
    public void onArticleViewPagerChange(boolean visibleToUser) {
        // Unlike the other callbacks, this one does not check isUserVibile: it opens a pv when
        // visibleToUser and the host hint are both true, and closes it in every other case.
        if (visibleToUser && mMainFragment.getUserVisibleHint()) {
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

    /**
     * 刷新列表为最新数据
     */
    public void refreshTheLatestData() {
        // Runs at most until the first automatic refresh has executed, and only when the network
        // check passes.
        if (!isRefreshed && NetUtil.CheckNetState()) {
            // 此处延迟0.8s后启动刷新
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("zq", "------>AbstractIntellListFragment -- >" + "启动下拉刷新");
                    // First-page parameters are set before the list's refreshing state starts.
                    setRequestParams(0);
                    if (null != contentLv) {
                        contentLv.startRefreshing();
                    }
                    isRefreshed = true;
                }
            }, 800);
        }
    }

    public void onSkinChangedFragment() {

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
    public void onStop() {
        super.onStop();
    }

    /**
     * 默认加载缓存数据
     */
    private boolean loadCacheData() {
        return true;
    }

    /**
     * 设置请求参数
     */
    private void setRequestParams(int pullstate) {
        // Three modes: 0 is a full refresh (operation 0, banner requested, empty bsdata); 1 is
        // incremental (operation 1, banner, previous bsdata); 2 is load-more (operation 2, no
        // banner, previous bsdata). Other values leave all three fields unchanged.
        if (pullstate == 0) {// 下拉刷新
            operation = 0;
            returnbanner = 1;
            bsdata = "";
        } else if (pullstate == 1) {// 自动刷新
            operation = 1;
            returnbanner = 1;
            bsdata = mainResult == null ? "" : mainResult.getBsdata();
        } else if (pullstate == 2) {// 加载更多
            operation = 2;
            returnbanner = 0;
            bsdata = mainResult == null ? "" : mainResult.getBsdata();
        }
    }

    private void getListData(final ReadCachePolicy readCachePolicy, boolean isWriteCache, int returnbanner, int
            operation, String bsdata) {
        LogUtil.d("zq", "---getIntelligentList---");
        // Captured at send time. Example: a page-1 refresh is in flight and load-more raises
        // pageIndex to 2; the refresh answer is still accepted and resets pageIndex to 1, and the
        // later page-2 answer fails 2 != 1 and is dropped.
        final int requestPage = pageIndex;
        intellListServant = new HomeRecommendListServant();
        intellListServant.getRequestParams(readCachePolicy, isWriteCache, returnbanner, operation,
                bsdata, new ResponseListener<HomeRecommendListEntity>() {
                    @Override
                    public void onReceiveData(HomeRecommendListEntity kIntelligentListEntity, EDataFrom eDataFrom,
                                              Object tag) {
                        // Answers arriving after detach or destroy are ignored, so no views are
                        // touched.
                        if (isAdded() && !isDestroy) {
                            // A load-more answer that a later refresh or load-more overtook is
                            // dropped; a first-page answer always counts as a refresh.
                            if (FIRST_PAGE != requestPage && requestPage != pageIndex) {
                                contentLv.onLoadMoreComplete();
                                return;
                            }
                            // Puts pageIndex back to 1 for an accepted first-page answer, so
                            // loadDataSuccess takes the refresh branch even if a load-more moved
                            // it.
                            pageIndex = requestPage;
                            loadDataSuccess(readCachePolicy, kIntelligentListEntity);
                        }
                    }

                    @Override
                    public void onFailure(AHError error, Object tag) {
                        super.onFailure(error, tag);
                        // Only the destroy flag is checked here, not isAdded.
                        if (!isDestroy) {
                            // Passes the page that was requested, so a failed refresh and a failed
                            // load-more are handled differently.
                            showErrorStatus(requestPage);
                        }
                    }
                });
    }

    /**
     * 刷新完毕
     */
    private void refreshComplete(ReadCachePolicy readCachePolicy, HomeRecommendListEntity
            intelligentListEntity) {
        // An empty answer shows the no-update message and leaves the existing rows and the error
        // layout as they are.
        if (intelligentListEntity.getRecommendEntities().isEmpty()) {
            showRecommendCount(0);
            contentLv.setVisibility(View.VISIBLE);
        } else {
            if (readCachePolicy != ReadCachePolicy.ReadCacheOnly) {
                // Only network answers show the count; mainResult is the same object as the
                // parameter, assigned just before.
                showRecommendCount(mainResult.getNumber());
            }
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(View.GONE);
            }
            contentLv.setVisibility(View.VISIBLE);
            // Example: 20 rows on screen and 10 new entries give 30 rows, with the new 10 at the
            // top.
            mAllListData.addAll(0, intelligentListEntity.getRecommendEntities());
            mHomeRecommendAdapter.setList(mAllListData);
            LogUtil.d("zq", "mAllListData.size()====" + mAllListData.size());
        }
        // Called on both branches, so the refresh indicator always stops.
        contentLv.onRefreshComplete();
    }

    /**
     * 加载更多完成
     */
    private void loadMoreComplete(HomeRecommendListEntity intelligentListEntity) {
        // Appended after the existing rows, and the whole list is handed to the adapter again.
        mAllListData.addAll(intelligentListEntity.getRecommendEntities());
        mHomeRecommendAdapter.setList(mAllListData);
        LogUtil.d("zq", "mAllListData.size()====" + mAllListData.size());
        contentLv.onLoadMoreComplete();
    }

    /**
     * 显示异常状态
     */
    private void showErrorStatus(int pageNum) {
        if (FIRST_PAGE == pageNum) {
            contentLv.onRefreshComplete();
            mMainFragment.refreshComplete();
            // With nothing to show, the full error layout replaces the list; its retry sets type 4
            // and refreshes. With rows already present, only a snackbar appears.
            if (mHomeRecommendAdapter.getList().isEmpty()) {
                mErrorLayout.setErrorType(1);
                mErrorLayout.setVisibility(View.VISIBLE);
                contentLv.setVisibility(View.GONE);
            } else {
                showError();
            }
        } else {
            // A failed load-more leaves pageIndex at its incremented value; the next load-more
            // moves it further.
            contentLv.onLoadMoreComplete();
            showError();
        }
    }

    public void showError() {
        // Snackbars appear only while this page and the host are both visible.
        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            mMainFragment.showSnackBar(getString(R.string.network_error_info));
        }
    }


    public void showRecommendCount(int count) {
        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            String msg = "";
            // Example: a count of 12 shows a message that recommends 12 items; 0 or a negative
            // count shows the no-update text.
            if (count > 0) {
                msg = "为您推荐" + count + "条内容";
            } else {
                msg = "暂无更新，休息一会儿吧";
            }
            mMainFragment.showSnackBar(msg);
        }
    }

    @Override
    public void onPullDownRefresh() {
        LogUtil.d("zq", "--onPullDownRefresh--");
        // Network and pv checks run only while visible; a hidden fragment goes straight on to the
        // request.
        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            if (!NetUtil.CheckNetState()) {
                contentLv.onRefreshComplete();
                if (mMainFragment != null) {
                    mMainFragment.refreshComplete();
                    mMainFragment.showSnackBar(getString(R.string.network_error_info));
                }
                return;
            }
            addPvEvent();
        }
        pageIndex = 1;
        boolean noCache = true;
        //第一次进来，清除缓存请求最新的数据
        if (KoubeiSpHelper.isFirstUseHomeRecommend() && KoubeiSpHelper.getLastLeaveIntelligentTime() == 0) {
            KoubeiSpHelper.setFirstUseHomeRecommend(false);
            mAllListData.clear();
            if (mHomeRecommendAdapter != null) {
                mHomeRecommendAdapter.notifyDataSetChanged();
            }
            this.operation = 0;
            this.returnbanner = 1;
            this.bsdata = "";
        } else if (mLeavetime <= (24 * 60 * 60 * 1000) && mAllListData.size() < 90) {
            this.operation = 1;
            this.returnbanner = 1;
            this.bsdata = mainResult == null ? "" : mainResult.getBsdata();
        } else {
            mAllListData.clear();
            if (mHomeRecommendAdapter != null) {
                mHomeRecommendAdapter.notifyDataSetChanged();
            }
            this.operation = 0;
            this.returnbanner = 1;
            this.bsdata = "";
        }

        // Makes the first-page answer scroll the host and the list to the top.
        clickHomePageRefresh = true;

        ReadCachePolicy readCachePolicy = ReadCachePolicy.ReadNetOnly;

        // noCache is passed as isWriteCache, so only full refreshes (operation 0) ask for the
        // answer to be written to the cache.
        if (this.operation != 0) {
            noCache = false;
        }

        getListData(readCachePolicy, noCache, this.returnbanner, this.operation, this.bsdata);
    }

    /**
     * Works like onPullDownRefresh with these differences: it posts a refresh analytics event,
     * cancels pending exposure storing, adds a pv only after the automatic refresh has run, skips
     * the host's refreshComplete when offline, and calls the adapter without a null check.
     */
    public boolean onPullToRefresh(boolean isUserManual) {
        LogUtil.d("zq", "--onPullToRefresh----isUserManual----");
        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            if (!NetUtil.CheckNetState()) {
                contentLv.onRefreshComplete();
                mMainFragment.showSnackBar(getString(R.string.network_error_info));
                return true;
            }
        }
        UmsAnalytics.postEventWithParams("reputation_homepage", buildListStatusPVEventForClick(1));
        if (checkExposureReporter()) {
            mReporter.cancelStoreVisible();
        }

        if (isRefreshed) {
            if (isUserVibile && mMainFragment.getUserVisibleHint()) {
                addPvEvent();
            }
        }

        pageIndex = 1;
        // Here too only operation 0 asks the servant to write the cache.
        boolean noCache = false;
        //第一次进来，清除缓存请求最新的数据
        if (KoubeiSpHelper.isFirstUseHomeRecommend() && KoubeiSpHelper.getLastLeaveIntelligentTime() == 0) {
            KoubeiSpHelper.setFirstUseHomeRecommend(false);
            mAllListData.clear();
            mHomeRecommendAdapter.notifyDataSetChanged();
            this.operation = 0;
            this.returnbanner = 1;
            this.bsdata = "";
        } else if (mLeavetime <= (24 * 60 * 60 * 1000) && mAllListData.size() < 90) {
            this.operation = 1;
            this.returnbanner = 1;
            this.bsdata = mainResult == null ? "" : mainResult.getBsdata();
        } else {
            mAllListData.clear();
            mHomeRecommendAdapter.notifyDataSetChanged();
            this.operation = 0;
            this.returnbanner = 1;
            this.bsdata = "";
        }

        // Refreshes started from here never scroll to the top.
        clickHomePageRefresh = false;

        ReadCachePolicy readCachePolicy = ReadCachePolicy.ReadNetOnly;

        if (this.operation == 0) {
            noCache = true;
        }

        getListData(readCachePolicy, noCache, this.returnbanner, this.operation, this.bsdata);
        return true;
    }

    public boolean onLoadMore(boolean isUserManual) {
        LogUtil.d("zq", "--onLoadMore--");
        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            addPvEvent();
        }
        // Incremented before the request, so the captured requestPage is the new page number.
        pageIndex++;
        setRequestParams(2);
        getListData(ReadCachePolicy.ReadNetOnly, false, returnbanner, operation, bsdata);
        return true;
    }

    @Override
    public View getScrollableView() {
        return contentLv;
    }

    private void playFirstScreenVideo() {
        if (null != contentLv) {
            // The conditions are checked when the runnable runs, 500 ms later, not when it is
            // posted.
            contentLv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != muteListener && null != contentLv && isUserVibile && mMainFragment.getUserVisibleHint()) {
                        // Passing SCROLL_STATE_IDLE makes the mute listener evaluate the visible
                        // rows as if a scroll had just ended.
                        muteListener.onScrollStateChanged(contentLv.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    } else if (!isDestroy && null != contentLv && isUserVibile && mMainFragment.getUserVisibleHint()) {
                        muteListener = new MutePlayOnScrollListener();
                        muteListener.onScrollStateChanged(contentLv.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    }
                }
            }, 500);

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll events reach the mute listener only while both this page and the host are
        // visible.
        if (null != muteListener && isUserVibile && mMainFragment.getUserVisibleHint()) {
            muteListener.onScrollStateChanged(view, scrollState);
        }

        if (isUserVibile && mMainFragment.getUserVisibleHint()) {
            if (checkExposureReporter()) {
                // Any change in scroll state cancels pending storing, and only an idle state
                // schedules it again.
                mReporter.cancelStoreVisible();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    mReporter.notifyStoreVisible(1000);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (null != muteListener && isUserVibile && mMainFragment.getUserVisibleHint()) {
            muteListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onDestroy() {
        // Setting the flags first makes answers that arrive during or after teardown be ignored.
        isDestroy = true;
        muteListener = null;
        RequestUtil.releaseRequest(intellListServant);
        super.onDestroy();
    }

    /**
     * 视屏全屏回来的callback
     */
    public void setFullScreenBackListener(IFullScreenBackListener iFullScreenBackListener) {
        // Null is ignored, so an earlier listener is never cleared; it reaches the adapter only if
        // set before initView.
        if (null != iFullScreenBackListener) {
            this.iFullScreenBackListener = iFullScreenBackListener;
        }
    }

    private class LvItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rapid repeated taps are dropped before any lookup.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            LogUtil.d("zq", "---onItemClick--id=" + id + ";position=" + position);
            // ListView gives header and footer rows the id -1, so only real content rows get past
            // this test.
            if (id > -1) {
                // Example: position 3 with one header view maps to adapter index 2.
                int index = position - contentLv.getHeaderViewsCount();
                final HomeRecommendEntity intelligentEntity = (HomeRecommendEntity) mHomeRecommendAdapter.getList().get(index);
                // Entries whose datatype is 68 play through SmallVideoPlayUtils with videoId
                // parsed to an int (0 if it cannot be parsed); other entries open their urlScheme
                // only if it is non-empty.
                if (intelligentEntity.getDatatype() == 68) {
                    SmallVideoPlayUtils.playVideoByVideoId(getContext(),
                            "k_homepage_recommend_list_video_cache_key", StringUtil.getInt(intelligentEntity.getVideoId(), 0), 0, 0);
                } else if (!TextUtils.isEmpty(intelligentEntity.getUrlScheme())) {
                    SchemaInvokeUtil.invokeTargetPage(getActivity(), intelligentEntity.getUrlScheme());
                }
                // The position is reported 1-based; the parameter named objecttypeid receives it.
                UmsAnalytics.postEventWithParams("reputation_homepage_recommend_list", buildListItemPVEventForClick
                        (intelligentEntity.getDatatype(), intelligentEntity.getObjId(), position + 1, intelligentEntity.getUrlScheme(), intelligentEntity.getPvid()));
            }
        }

    }

    private KoubeiUmsParam buildListPVEventForClick(int koubeiId) {
        KoubeiUmsParam koubeiUmsParam = new KoubeiUmsParam();
        // The third argument of put numbers the parameters, here 1 and 2.
        koubeiUmsParam.put("objectid", String.valueOf(koubeiId), 1);
        koubeiUmsParam.put("userid", String.valueOf(userId), 2);
        return koubeiUmsParam;
    }

    /**
     * Builds eight numbered parameters; cardtypeid, objecttypeid and classid are fixed at 1, 4 and
     * 1, and the click position is stored under key position.
     */
    private KoubeiUmsParam buildListItemPVEventForClick(int dataType, int koubieid, int objecttypeid, String url, String pvid) { //首页推荐点击事件
        KoubeiUmsParam koubeiUmsParam = new KoubeiUmsParam();
        koubeiUmsParam.put("typeid", String.valueOf(dataType), 1); //数据类型
        koubeiUmsParam.put("objectid", String.valueOf(koubieid), 2);//点击对象
        koubeiUmsParam.put("cardtypeid", String.valueOf(1), 3);// 1 ：列表页
        koubeiUmsParam.put("position", String.valueOf(objecttypeid), 4); //点击位置
        koubeiUmsParam.put("url", url, 5);
        koubeiUmsParam.put("objecttypeid", String.valueOf(4), 6); // 4是推荐模块
        koubeiUmsParam.put("pvid", pvid, 7);
        koubeiUmsParam.put("classid", String.valueOf(1), 8);
        return koubeiUmsParam;
    }

    /**
     * Only onPullToRefresh calls this in the code shown, always with 1.
     */
    private KoubeiUmsParam buildListStatusPVEventForClick(int type) { //0为加载更多，1为下拉刷新
        KoubeiUmsParam koubeiUmsParam = new KoubeiUmsParam();
        koubeiUmsParam.put("userid", String.valueOf(userId), 1);
        koubeiUmsParam.put("typeid", String.valueOf(type), 2);
        return koubeiUmsParam;
    }

    /**
     * Sets the pv label as a side effect, so every beginPv that uses this result is labelled the
     * same way.
     */
    private KoubeiUmsParam buildListPvEvent() {
        setPvLabel("reputation_homepage");
        KoubeiUmsParam koubeiUmsParam = new KoubeiUmsParam();
        koubeiUmsParam.put("userid", String.valueOf(userId), 1);
        return koubeiUmsParam;
    }

    /**
     * Closes the current pv and opens a new one without touching pvPreType, so each refresh or
     * load-more counts as a new page view while the state stays BEGIN.
     */
    private void addPvEvent() {
        endPv();
        beginPv(buildListPvEvent());
    }

    /**
     * 暴光点上报
     */
    private boolean checkExposureReporter() {
        // Returns false until the list and adapter data exist, which makes every notify call above
        // a no-op before the first answer arrives.
        if (contentLv != null && contentLv.getListView() == null) {
            return false;
        }

        if (mHomeRecommendAdapter == null || mHomeRecommendAdapter.mList.isEmpty())
            return false;

        if (mReporter == null) {
            mReporter = new HomeExposureReporterImpl();
        }

        // Copies the adapter list, so the assistant sees the rows as they were at bind time; it is
        // re-bound on every call.
        List<HomeRecommendEntity> beans = new ArrayList<HomeRecommendEntity>();
        beans.addAll(mHomeRecommendAdapter.mList);

        ExposureContract.Assistant<HomeRecommendEntity> assistant
                = new HomeExposureAssistantImpl((ListView) contentLv.getListView(), beans);
        mReporter.bindDataCaptor(assistant);

        return true;
    }
    /**
     * Static join-point descriptions for onCreate, onCreateView and onResume, built once when the
     * class loads and passed to the tracing and injector aspects.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onCreateViewJoinPoint;
    private static JoinPoint.StaticPart onResumeJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {
        // The factory is keyed by the source file name and this class, and each makeSJP call
        // records the method's modifiers, name, declaring type, parameter types and names, and
        // return type.
        Factory factory = new Factory("HomeRecommendFragment.java", HomeRecommendFragment.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.HomeRecommendFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 124);
        onCreateViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.HomeRecommendFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 143);
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.koubei.fragment.HomeRecommendFragment", "", "", "", "void"), 151);
    }
}
