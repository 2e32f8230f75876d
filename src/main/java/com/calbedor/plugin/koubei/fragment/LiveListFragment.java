/*
 * Shows a refreshable list of LiveListEntity items, either live entries or videos depending on the
 * "livelist" argument, and drives it through a LiveListContract presenter. onCreate reads the
 * arguments and builds the presenter, onCreateView inflates the layout and runs initView through
 * an AspectJ around closure, and onActivityCreated then builds the adapter, starts the first load
 * and wires listeners, so initView must run before initData. The presenter answers through
 * initResultData or loadDataFailure, which end any refresh or load-more and switch between list,
 * empty and error states. Visibility-driven page-view events go through PVLiveListUtil and are
 * deduplicated by pvPreType, while refresh and load-more send an end/begin pair directly. With a
 * host KoubeiMainFragment set, the fragment hides its own title bar and disables pull refresh.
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
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KVideoListAdapter;
import com.calbedor.plugin.koubei.adapter.LiveListAdapter;
import com.calbedor.plugin.koubei.bean.LiveListEntity;
import com.calbedor.plugin.koubei.core.contract.LiveListContract;
import com.calbedor.plugin.koubei.core.presenter.LiveListPresenter;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.PVLiveListUtil;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 直播列表
 */
public class LiveListFragment extends BaseScrollableFragment implements LiveListContract.View,
        AdapterView.OnItemClickListener, RefreshableView.PullToRefreshCallback, RefreshableView.LoadMoreCallback {

    static final String TAG = "LiveListFragment";

    // AspectJ join point descriptors for the woven lifecycle methods
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Fills the join point descriptors once, when the class is loaded, before any lifecycle
        // method builds a JoinPoint from them.
        ajc$preClinit();
    }

    /**
     * Each descriptor records a method's name, declaring type, parameter types and names and
     * return type, which the aspects later receive through the JoinPoint.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LiveListFragment.java", LiveListFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.LiveListFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 76);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.LiveListFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 87);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.koubei.fragment.LiveListFragment", "", "",
                "", "void"), 209);
    }

    private View mDividerLine;
    private View mTitleContainer;
    private AHRefreshableListView refreshableListView;
    private ArrayListAdapter adapter;
    private LiveListContract.Presenter presenter;
    private AHErrorLayout errorLayout;
    /**
     * Set by onPullDownRefresh; the next first-page success with data then scrolls the host to the
     * top, shows the host snackbar and clears this flag.
     */
    private boolean clickHomePageRefresh;
    /**
     * Host fragment; null means standalone, which initView uses to show its own title bar and
     * enable pull refresh, so it has to be set before onCreateView to take effect.
     */
    private KoubeiMainFragment mMainFragment;
    /**
     * Returns this so the call can be chained right after construction.
     */
    public LiveListFragment setHostFragment(KoubeiMainFragment fragment) {
        mMainFragment = fragment;
        return this;
    }
    private AHCommonNavigationBar nabarTitle;
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reports creation to VisitPathTracer before the superclass runs, using the descriptor
        // built in ajc$preClinit.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
        // The presenter is created here, so initData, the listeners and onDestroy all rely on
        // onCreate having run first.
        presenter = new LiveListPresenter(this);
        // Without arguments, isLiveList keeps its default of true and from stays 0.
        if (getArguments() != null) {
            from = getArguments().getInt("from");
            isLiveList = getArguments().getBoolean("livelist");
        }
    }

    /**
     * Actual body of onCreateView, reached only through LiveListFragment$AjcClosure1.run;
     * inflating with a null parent means the root's layout params are not resolved against the
     * container.
     */
    static final View onCreateView_aroundBody0(LiveListFragment ajc$this, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        View rootView = inflater.inflate(R.layout.fragment_live_list, null);
        ajc$this.initView(rootView);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The state array must keep the order that LiveListFragment$AjcClosure1.run casts by
        // index; reordering it breaks those casts.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        Object[] os = {this, inflater, container, savedInstanceState, point};
        // AHUIInjector's around advice decides when the closure runs and returns the view it
        // yields.
        return injector.aroundAllFragmentCreateView(((AroundClosure) new LiveListFragment$AjcClosure1(os))
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so refreshableListView and errorLayout are already set when
        // initData and initListener use them.
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    private void initView(View rootView) {
        mTitleContainer = rootView.findViewById(R.id.live_list_layout_title);
        mDividerLine = rootView.findViewById(R.id.line_1);
        nabarTitle = (AHCommonNavigationBar) rootView.findViewById(R.id.common_navigation_bar);
        nabarTitle.setLeftIcon(getResources().getDrawable(R.drawable.nav_back_seletor));
        refreshableListView = (AHRefreshableListView) rootView
                .findViewById(R.id.live_list_ahpullview);
        refreshableListView.setBackgroundColor(Color.TRANSPARENT);
        refreshableListView.setDividerHeight(1);
        errorLayout = (AHErrorLayout) rootView.findViewById(R.id.live_list_aherrorlayout);
        errorLayout.setVisibility(View.VISIBLE);
        // The error layout starts visible in type 4 until the first result or failure arrives.
        errorLayout.setErrorType(4);
        // Standalone mode shows the title bar and divider and allows pull refresh; hosted mode
        // hides them and leaves refreshing to the host.
        if (mMainFragment == null) {
            mTitleContainer.setVisibility(View.VISIBLE);
            mDividerLine.setVisibility(View.VISIBLE);
            refreshableListView.setPullRefreshEnabled(true);
            nabarTitle.setVisibility(View.VISIBLE);
            nabarTitle.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
            if (isLiveList) {
                nabarTitle.setTitleText("口碑直播");
            } else {
                nabarTitle.setTitleText("口碑视频·一人一车");
            }
        } else {
            mTitleContainer.setVisibility(View.GONE);
            mDividerLine.setVisibility(View.GONE);
            refreshableListView.setPullRefreshEnabled(false);
            nabarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults to true; it picks the adapter, the title and the list kind passed to every
     * presenter.loadListData call.
     */
    private boolean isLiveList = true;

    /**
     * The adapter gets presenter.getDatas() right after the load is requested, so it shows
     * whatever the presenter already holds until initResultData swaps in the delivered list.
     */
    private void initData() {
        if (isLiveList) {
            adapter = new LiveListAdapter(getActivity());
        } else {
            adapter = new KVideoListAdapter(getActivity());
        }
        presenter.loadListData(false, isLiveList);
        adapter.setList(presenter.getDatas());
        refreshableListView.setAdapter(adapter);
    }

    private void initListener() {
        refreshableListView.setOnItemClickListener(this);
        refreshableListView.setPullToRefreshCallback(this);
        refreshableListView.setLoadMoreCallback(this);
        // Retry resets the error type to 4 and reloads the first page; the no-data action does
        // nothing.
        errorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
            @Override
            public void onNoDataStatusAction(View view) {

            }

            @Override
            public void onFailStatusAction(View view) {
                errorLayout.setErrorType(4);
                presenter.loadListData(false, isLiveList);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded() && isVisibleToUser && mMainFragment.getUserVisibleHint() && isFirstVisible() && refreshableListView != null) {
            refreshableListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the fragment may have been detached during the 1000 ms
                    // delay.
                    if (isAdded()) {
                        refreshableListView.startRefreshing(false);
                    }
                }
            }, 1000);
            // Cleared at once rather than inside the runnable, so repeated visibility calls within
            // the delay queue no extra refresh.
            setFirstVisible(false);
        }
        // For example, with pvPreType at END, becoming visible with a visible host sends begin and
        // sets BEGIN; a second visible call then sends nothing.
        if (isAdded()) {
            if (isVisibleToUser && mMainFragment.getUserVisibleHint()) {
                if (pvPreType != PV_TYPE_BEGIN) {
                    PVLiveListUtil.pvLiveListFragmentPV(true);
                    pvPreType = PV_TYPE_BEGIN;
                }
            } else {
                if (pvPreType != PV_TYPE_END) {
                    PVLiveListUtil.pvLiveListFragmentPV(false);
                    pvPreType = PV_TYPE_END;
                }
            }
        }
    }

    private final int PV_TYPE_BEGIN = 1;
    private final int PV_TYPE_END = 2;
    /**
     * Starts at END, so the first visible transition sends a begin and no end is sent before it.
     */
    private int pvPreType = PV_TYPE_END;

    @Override
    public void onResume() {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        VisitPathTracer.aspectOf().onFragmentResumeBefore(point);
        super.onResume();
        // Only the hosted case with both this page and the host visible sends a begin; with a null
        // host nothing is sent here.
        if (getUserVisibleHint() && mMainFragment != null && mMainFragment.getUserVisibleHint()) {
            if (pvPreType != PV_TYPE_BEGIN) {
                PVLiveListUtil.pvLiveListFragmentPV(true);
                pvPreType = PV_TYPE_BEGIN;
            }
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: the end is sent before the superclass pauses, and only in the hosted,
        // visible case.
        if (getUserVisibleHint() && mMainFragment != null && mMainFragment.getUserVisibleHint()) {
            if (pvPreType != PV_TYPE_END) {
                PVLiveListUtil.pvLiveListFragmentPV(false);
                pvPreType = PV_TYPE_END;
            }
        }
        super.onPause();
    }

    @Override
    public void onArticleViewPagerChange(boolean isPush) {
        // isPush with a visible host begins the page view; every other case ends it, each guarded
        // by pvPreType.
        if (isPush && mMainFragment.getUserVisibleHint()) {
            if (pvPreType != PV_TYPE_BEGIN) {
                PVLiveListUtil.pvLiveListFragmentPV(true);
                pvPreType = PV_TYPE_BEGIN;
            }
        } else {
            if (pvPreType != PV_TYPE_END) {
                PVLiveListUtil.pvLiveListFragmentPV(false);
                pvPreType = PV_TYPE_END;
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (refreshableListView != null) {
            // Removes the list's scroll listener before the superclass tears down the views.
            refreshableListView.setOnScrollListener(null);
        }
        super.onDestroyView();
    }

    public void onSkinChangedFragment() {

    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the superclass finishes destroying the fragment.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initResultData(List<LiveListEntity.Entity> list, boolean isLoadMore) {
        if (isAdded() && !isRemoving()) {
            if (mMainFragment != null) {
                mMainFragment.refreshComplete();
            }
            refreshableListView.onRefreshComplete();
            refreshableListView.onLoadMoreComplete();
            // An empty list shows the no-data state (type 3) and leaves the adapter's current
            // contents in place.
            if (!list.isEmpty()) {
                errorLayout.dismiss();
                // The adapter's list is replaced by the one delivered, for load-more as well as
                // refresh.
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                // On a first-page load, load more is switched back on, since an earlier end of
                // data may have turned it off, and the list returns to its first row.
                if (!isLoadMore) {
                    refreshableListView.setAutoLoadMore(true);
                    refreshableListView.setLoadMoreEnabled(true);
                    if (!ListUtils.equalsNull(list)) {
                        refreshableListView.setSelection(0);
                        if (clickHomePageRefresh && mMainFragment != null) {
                            mMainFragment.scrollRootViewToTop();
                            clickHomePageRefresh = false;
                            mMainFragment.showSnackBar("已更新至最新");
                        }
                    }
                }
                // Checked after the re-enable above, so a first page that is already the last one
                // ends with load more disabled and the no-more footer shown.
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
            if (presenter.getDatas().isEmpty()) {
                errorLayout.setErrorType(1);
            } else {
                showNetErrorSnackBar();
            }
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void startLivingActivity(LiveListEntity.Entity item) {
        if (item != null && getActivity() != null) {
            // The live route takes the id as a string, while the video route below takes it
            // unchanged.
            SchemaInvokeUtil.invokeLiveShow(getActivity(), "" + item.getId());
        }
    }

    @Override
    public void startVideoActivity(LiveListEntity.Entity item) {
        if (item != null && getActivity() != null) {
            SchemaInvokeUtil.invokeVideoDetail(getActivity(), item.getId());
        }
    }

    @Override
    public void setPresenter(LiveListContract.Presenter presenter) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The presenter handles the navigation and says whether the click counts; the click event
        // uses a 1-based position.
        if (presenter.onItemClick(position, isLiveList)) {
            bulletinItemClickPV(presenter.getItemData(position), position + 1);
        }
    }

    /**
     * typeID stays 0 unless mediatype is 2, where state 0, 1, 2 map to 1, 2, 3; for example
     * mediatype 2 with state 1 reports 2, and mediatype 2 with state 5 reports 0.
     */
    private void bulletinItemClickPV(LiveListEntity.Entity entity, int position) {
        if (null != entity) {
            int typeID = 0;
            if (entity.getMediatype() == 2) {
                switch (entity.getState()) {
                    case 0:
                        typeID = 1;
                        break;
                    case 1:
                        typeID = 2;
                        break;
                    case 2:
                        typeID = 3;
                        break;
                    default:
                        break;
                }
            }
            PVLiveListUtil.liveListItemClickPV(entity.getId(), typeID, position);
        }
    }

    @Override
    public void onPullDownRefresh() {
        if (getUserVisibleHint() && mMainFragment.getUserVisibleHint() && !NetUtil.CheckNetState()) {
            refreshableListView.onRefreshComplete();
            if (mMainFragment != null) {
                mMainFragment.refreshComplete();
                mMainFragment.showSnackBar(getString(R.string.network_error_info));
            }
        } else {
            clickHomePageRefresh = true;
            presenter.loadListData(false, isLiveList);
            PVLiveListUtil.pvLiveListFragmentPV(false);
            PVLiveListUtil.pvLiveListFragmentPV(true);
        }
    }

    @Override
    public boolean onLoadMore(boolean fromEvent) {
        // true requests the next page rather than the first, and the page view is restarted as for
        // a refresh.
        presenter.loadListData(true, isLiveList);
        PVLiveListUtil.pvLiveListFragmentPV(false);
        PVLiveListUtil.pvLiveListFragmentPV(true);
        return true;
    }

    @Override
    public View getScrollableView() {
        return refreshableListView;
    }

    @Override
    public boolean onPullToRefresh(boolean fromEvent) {
        presenter.loadListData(false, isLiveList);
        if (fromEvent) {
            PVLiveListUtil.pvLiveListFragmentPV(false);
            PVLiveListUtil.pvLiveListFragmentPV(true);
        }
        return true;
    }

    /**
     * The tip appears only when this page is visible and the host is either absent or visible, and
     * stays for 2000 ms over the list.
     */
    private void showNetErrorSnackBar() {
        if (isAdded() && !isRemoving() && getUserVisibleHint()
                && (mMainFragment == null || mMainFragment.getUserVisibleHint())) {
            TipViewController.showTip(refreshableListView, getString(R.string.network_error_info), 2000);
        }
    }
}
