/*
 * Shows a video list, either VIP or multiple, with pull-to-refresh and load-more, fed by
 * HomeVideoPresenter. onCreate builds the presenter, and onCreateView inflates and binds the views
 * through the UI injector's around advice. onActivityCreated then creates the adapter, starts the
 * first load and attaches listeners. The presenter answers through initResultData or
 * loadDataFailure, which end both progress indicators and switch between the list, the empty state
 * and the error state. Page-view events alternate between begin and end through pvPreType across
 * visibility hints, resume, pause and pager changes. When a KoubeiMainFragment host is set, the
 * host's visibility also gates tracking, and the title bar and pull refresh are hidden.
 */
package com.calbedor.plugin.koubei.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.ListUtils;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.HomePGCVideoListAdapter;
import com.calbedor.plugin.koubei.bean.HomeVideoListEntity;
import com.calbedor.plugin.koubei.core.contract.HomeVideoContract;
import com.calbedor.plugin.koubei.core.presenter.HomeVideoPresenter;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.PVVideoListUtil;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页视频
 */
public class HomeVideoFragment extends BaseScrollableFragment implements HomeVideoContract.View, AdapterView.OnItemClickListener, RefreshableView.PullToRefreshCallback, RefreshableView.LoadMoreCallback {

    public static final String TAG = "HomeVideoFragment";

    private AHCommonNavigationBar nabarTitle;
    private AHErrorLayout errorLayout;
    private AHRefreshableListView refreshableListView;
    private HomePGCVideoListAdapter adapter;
    private HomeVideoContract.Presenter presenter;
    /**
     * Passed to the adapter and to every load, and it picks the page-view label; a null type sets
     * no label.
     */
    private VideoType mVideoType;
    private final int PV_TYPE_BEGIN = 1;
    private final int PV_TYPE_END = 2;
    /**
     * Starting at end means the first visible callback sends a begin; the guards below then never
     * send two begins or two ends in a row.
     */
    private int pvPreType = PV_TYPE_END;
    private int from;
    public static final String FROM_PARAM = "from";
    /**
     * A null host means the fragment stands alone, so it shows its title bar and allows pull
     * refresh.
     */
    private KoubeiMainFragment mMainFragment;

    /**
     * Must be called before the view is created, because initView reads the host to choose the
     * title bar and refresh setting; it returns this for chaining.
     */
    public HomeVideoFragment setHostFragment(KoubeiMainFragment fragment) {
        this.mMainFragment = fragment;
        return this;
    }

    /**
     * Needs to be set before onActivityCreated, which hands it to the adapter and the first load.
     */
    public HomeVideoFragment setVideoType(VideoType videoType) {
        mVideoType = videoType;
        return this;
    }

    public enum VideoType {
        VIP, MULTIPLE
    }

    private View mDividerLine;
    private View mTitleContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reports creation to the visit-path tracer before the superclass runs.
        VisitPathTracer.aspectOf().onFragmentCreateBefore(Factory.makeJP(onCreatePoint, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        // From here on the presenter exists for onActivityCreated, the listeners and onDestroy.
        presenter = new HomeVideoPresenter(this);
        if (getArguments() != null) {
            // If the bundle has no "from" key, the value stays 0.
            from = getArguments().getInt(FROM_PARAM);
        }
    }

    /**
     * This is the body the closure runs: it inflates the layout without a parent, and initView
     * binds the child views before the root is returned.
     */
    static final View onCreateView_aroundBody0(HomeVideoFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        View rootView = inflater.inflate(R.layout.home_video_list, null);
        fragment.initView(rootView);
        return rootView;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Wraps the body in a closure so the injector's around advice runs it; the join point
        // carries the three original arguments.
        return AHUIInjector.aspectOf().aroundAllFragmentCreateView(new HomeVideoFragment$AjcClosure1(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState})}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the list and error layout that initData and initListener use
        // are already bound.
        initData();
        initListener();
    }

    private void initView(View view) {
        mTitleContainer = view.findViewById(R.id.video_list_layout_title);
        mDividerLine = view.findViewById(R.id.line_1);

        refreshableListView = (AHRefreshableListView) view.findViewById(R.id.video_list_ahpullview);

        refreshableListView.setBackgroundColor(Color.TRANSPARENT);
        refreshableListView.setDividerHeight(1);
        errorLayout = (AHErrorLayout) view.findViewById(R.id.video_list_aherrorlayout);
        errorLayout.setVisibility(View.VISIBLE);
        // The error layout starts visible with type 4, the same type the retry action sets before
        // reloading, until initResultData dismisses it or switches it to no-data.
        errorLayout.setErrorType(4);
        // Standalone pages show their own title and divider and can be pulled to refresh; hosted
        // pages hide both and turn pull refresh off.
        if (mMainFragment == null) {
            mTitleContainer.setVisibility(View.VISIBLE);
            mDividerLine.setVisibility(View.VISIBLE);
            refreshableListView.setPullRefreshEnabled(true);
        } else {
            mTitleContainer.setVisibility(View.GONE);
            mDividerLine.setVisibility(View.GONE);
            //设置不能下拉刷新
            refreshableListView.setPullRefreshEnabled(false);
        }
    }

    private void initData() {

        adapter = new HomePGCVideoListAdapter(getActivity());
        adapter.setVideoType(mVideoType);
        // First-page request (false); the adapter is given the presenter's list before any result
        // arrives.
        presenter.loadListData(false, mVideoType);
        adapter.setList(presenter.getDatas());
        refreshableListView.setAdapter(adapter);

    }

    private void initListener() {
        refreshableListView.setOnItemClickListener(this);

        refreshableListView.setPullToRefreshCallback(this);
        refreshableListView.setLoadMoreCallback(this);
        // Tapping in the failure state resets the layout to type 4 and reloads the first page; the
        // no-data action does nothing.
        errorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
            @Override
            public void onFailStatusAction(View view) {
                errorLayout.setErrorType(4);
                presenter.loadListData(false, mVideoType);
            }

            @Override
            public void onNoDataStatusAction(View view) {
            }
        });
    }

    /**
     * Set by onPullDownRefresh so that the next first-page result scrolls the host to the top and
     * shows the updated message; it is then cleared.
     */
    private boolean clickHomePageRefresh = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The automatic refresh happens once, the first time this page and its host are both
        // visible after the view exists; a one-second delay follows, and the refresh is skipped if
        // the fragment was detached meanwhile.
        if (isAdded() && isVisibleToUser && (mMainFragment == null || mMainFragment.getUserVisibleHint()) && isFirstVisible() && refreshableListView != null) {
            refreshableListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (HomeVideoFragment.this.isAdded()) {
                        refreshableListView.startRefreshing(false);
                    }
                }
            }, 1000);
            // Cleared at once so later visibility changes don't schedule another refresh.
            setFirstVisible(false);
        }
        if (isAdded()) {
            // The label is set first so that the begin or end event below carries the current
            // video type.
            setPVEventLabel(mVideoType);
            if (isVisibleToUser && (mMainFragment == null || mMainFragment.getUserVisibleHint())) {
                // The guard keeps the events paired: for example, two visible hints in a row send
                // only one begin.
                if (pvPreType != PV_TYPE_BEGIN) {
                    PVVideoListUtil.pvLiveListFragmentPV(true);
                    pvPreType = PV_TYPE_BEGIN;
                }
            } else {
                if (pvPreType != PV_TYPE_END) {
                    PVVideoListUtil.pvLiveListFragmentPV(false);
                    pvPreType = PV_TYPE_END;
                }
            }
        }
    }

    @Override
    public void onArticleViewPagerChange(boolean isVisible) {
        // Called when the host's pager shows or hides this page. It uses the same paired begin/end
        // logic as setUserVisibleHint but dereferences the host directly.
        if (isVisible && mMainFragment.getUserVisibleHint()) {
            if (pvPreType != PV_TYPE_BEGIN) {
                PVVideoListUtil.pvLiveListFragmentPV(true);
                pvPreType = PV_TYPE_BEGIN;
            }
        } else {
            if (pvPreType != PV_TYPE_END) {
                PVVideoListUtil.pvLiveListFragmentPV(false);
                pvPreType = PV_TYPE_END;
            }
        }
    }

    @Override
    public void onResume() {
        VisitPathTracer.aspectOf().onFragmentResumeBefore(Factory.makeJP(onResumePoint, this, this));
        super.onResume();

        // On resume a begin goes out only if the page and its host are visible and the last event
        // was an end, as after returning from a pause.
        if (getUserVisibleHint() && (mMainFragment == null || mMainFragment.getUserVisibleHint())) {
            if (pvPreType != PV_TYPE_BEGIN) {
                setPVEventLabel(mVideoType);
                PVVideoListUtil.pvLiveListFragmentPV(true);
                pvPreType = PV_TYPE_BEGIN;
            }
        }
    }

    private void setPVEventLabel(VideoType videoType) {
        if (videoType == VideoType.MULTIPLE) {
            //视频列表pv
            PVVideoListUtil.setPVEventLabel("reputation_homepage_video");
        } else if (videoType == VideoType.VIP) {
            PVVideoListUtil.setPVEventLabel("reputation_homepage_vkoubei");
        }
    }

    @Override
    public void onPause() {
        // Only a visible page sends an end here, before super.onPause; a hidden page already sent
        // its end through setUserVisibleHint.
        if (getUserVisibleHint() && (mMainFragment == null || mMainFragment.getUserVisibleHint())) {
            if (pvPreType != PV_TYPE_END) {
                PVVideoListUtil.pvLiveListFragmentPV(false);
                pvPreType = PV_TYPE_END;
            }
        }

        super.onPause();
    }


    @Override
    public void onDestroyView() {
        if (refreshableListView != null) {
            // Detaches the scroll listener before the view is torn down; the list field itself
            // stays set.
            refreshableListView.setOnScrollListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter clean up before the fragment's own destroy runs.
        presenter.onDestroy();
        super.onDestroy();
        LogUtil.d("zq", "HomeVideoFragment--------onDestroy--");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClick(position);
    }


    @Override
    public void onPullDownRefresh() {
        // With no network while this page and its host are visible, the refresh is ended, the host
        // is told and shows the network error, and nothing is loaded.
        if (getUserVisibleHint() && mMainFragment.getUserVisibleHint() && !NetUtil.CheckNetState()) {
            refreshableListView.onRefreshComplete();
            if (mMainFragment != null) {
                mMainFragment.refreshComplete();
                mMainFragment.showSnackBar(getString(R.string.network_error_info));
            }
            return;
        }
        // Marks this as a home-page refresh so that initResultData scrolls the host up and
        // confirms the update.
        clickHomePageRefresh = true;
        presenter.loadListData(false, mVideoType);
        // An end followed by a begin counts the refresh as a new page view, and pvPreType is left
        // unchanged.
        PVVideoListUtil.pvLiveListFragmentPV(false);
        PVVideoListUtil.pvLiveListFragmentPV(true);

    }

    @Override
    public boolean onPullToRefresh(boolean isUserManual) {
        // Reloads the first page and always returns true; only a manual pull restarts the page
        // view.
        presenter.loadListData(false, mVideoType);

        if (isUserManual) {
            PVVideoListUtil.pvLiveListFragmentPV(false);
            PVVideoListUtil.pvLiveListFragmentPV(true);
        }
        return true;
    }

    @Override
    public boolean onLoadMore(boolean isUserManual) {
        // Requests the next page (true), and likewise counts it as a new page view.
        presenter.loadListData(true, mVideoType);
        PVVideoListUtil.pvLiveListFragmentPV(false);
        PVVideoListUtil.pvLiveListFragmentPV(true);
        return true;
    }

    private void showNetErrorSnackBar() {
        // Skipped once the fragment is detached or being removed, since getString and the tip need
        // an attached fragment.
        if (isAdded() && !isRemoving()) {
            // The tip only shows while this fragment and any host are visible.
            if (getUserVisibleHint() && (mMainFragment == null || mMainFragment.getUserVisibleHint()))
                TipViewController.showTip(refreshableListView, getString(R.string.network_error_info), 2000);
        }
    }

    @Override
    public void onSkinChangedFragment() {

    }

    @Override
    public void initResultData(List<HomeVideoListEntity.Entity> result, boolean isLoadMore) {
        // Ignores results that arrive after the fragment was detached or is being removed.
        if (isAdded() && !isRemoving()) {
            if (mMainFragment != null) {
                mMainFragment.refreshComplete();
            }
            // Both indicators are ended because this one callback serves refresh and load-more
            // alike.
            refreshableListView.onRefreshComplete();
            refreshableListView.onLoadMoreComplete();
            // result is dereferenced here, so it must not be null; an empty result shows the
            // no-data state, type 3, in place of the list.
            if (!result.isEmpty()) {
                errorLayout.dismiss();
                // The adapter gets the whole result each time, for the first page and for
                // load-more alike.
                adapter.setList(result);
                adapter.notifyDataSetChanged();
                if (!isLoadMore) {
                    // A fresh first page turns auto load-more back on, which an earlier end of
                    // data may have turned off, and scrolls the list to the top.
                    refreshableListView.setAutoLoadMore(true);
                    refreshableListView.setLoadMoreEnabled(true);
                    if (!ListUtils.equalsNull(result)) {
                        refreshableListView.setSelection(0);
                        // Only a pull-down refresh on a hosted page sets the flag, so the host
                        // scrolls up and shows its message once.
                        if (clickHomePageRefresh && mMainFragment != null) {
                            mMainFragment.scrollRootViewToTop();
                            clickHomePageRefresh = false;
                            mMainFragment.showSnackBar("已更新至最新");
                        }
                    }
                }
                // Checked after every non-empty result: when the presenter reports no more pages,
                // auto load-more stops and the footer shows the no-more text.
                if (presenter.isLoadMoreComplete()) {
                    refreshableListView.setAutoLoadMore(false);
                    refreshableListView.setNoMoreDataInfoText("没有更多数据");
                    refreshableListView.showFooterInfoNoMore();
                    refreshableListView.setLoadMoreEnabled(false);
                }
            } else {
                errorLayout.show();
                errorLayout.setNoDataContent("暂无数据");
                errorLayout.setErrorType(3);
            }
        }
    }


    @Override
    public void loadDataFailure() {
        if (isAdded() && !isRemoving()) {
            if (mMainFragment != null) {
                mMainFragment.refreshComplete();
            }
            refreshableListView.onRefreshComplete();
            refreshableListView.onLoadMoreComplete();
            // With nothing loaded yet, the error layout shows type 1 in place of the list; with
            // data already shown, the list stays and only a two-second tip appears.
            if (presenter.getDatas().isEmpty()) {
                errorLayout.setErrorType(1);
            } else {
                showNetErrorSnackBar();
            }
        }
    }


    /**
     * The presenter is built in onCreate, so one passed in here is ignored.
     */
    @Override
    public void setPresenter(HomeVideoContract.Presenter presenter) {
    }

    @Override
    public void showMessage(String message) {

    }


    @Override
    public void startPlayPGCVideoActivity(HomeVideoListEntity.Entity entity) {

        // Needs both an entry and an attached activity; otherwise nothing opens.
        if (entity != null && getActivity() != null) {
            SchemaInvokeUtil.invokeVideoDetail(getActivity(), entity.getVideoid());
        }

    }

    @Override
    public View getScrollableView() {
        // Returns the list the base class scrolls; it is null until initView has run.
        return refreshableListView;
    }

    /*==========================插桩相关========================*/
    private static JoinPoint.StaticPart onCreatePoint = null;
    /**
     * Filled once by the static block and shared by every instance, each one describes a lifecycle
     * method for the tracer and the injector.
     */
    private static JoinPoint.StaticPart onCreateViewPoint = null;
    private static JoinPoint.StaticPart onResumePoint = null;

    private static final void initJoinPoints() {
        // Each signature records the modifier, method name, declaring class, parameter types and
        // names, and return type.
        Factory factory = new Factory("HomeVideoFragment.java", HomeVideoFragment.class);
        onCreatePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.HomeVideoFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 92);
        onCreateViewPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.HomeVideoFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 101);
        onResumePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.koubei.fragment.HomeVideoFragment", "", "", "", "void"), 233);
    }

    static {
        // Runs at class load so that the static parts exist before any instance builds a join
        // point.
        initJoinPoints();
    }
}
