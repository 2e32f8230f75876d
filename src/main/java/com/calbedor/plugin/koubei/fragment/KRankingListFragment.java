/*
 * Shows a ranking list of series entries for one category and reports page views and item clicks
 * to analytics. View creation goes through AHUIInjector's around advice. The body reads the
 * category id and "from" value from the arguments, builds the list and sets up the page-view
 * parameters. Pull-to-refresh and the error layout's retry both call onRefresh, which requests the
 * list through KRankingListServant when the network is up. Results either fill the adapter or
 * switch to the error layout, and failures are also reported to the host activity, which must
 * implement OnErrorInfoListener.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.commonlib.view.alert.AHCustomSnackbar;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KRankingListAdapter;
import com.calbedor.plugin.koubei.bean.KRankingListEntity;
import com.calbedor.plugin.koubei.bean.SeriesEntity;
import com.calbedor.plugin.koubei.constant.KoubeiStringConstant;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.servant.KRankingListServant;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 口碑推荐榜单列表
 */
public class KRankingListFragment extends BaseFragment {

    /**
     * Built once in the static initializer and reused on every onCreateView call to describe that
     * method's execution.
     */
    private static JoinPoint.StaticPart onCreateViewJoinPoint;

    private AHRefreshableListView recommendTopicListView;
    private KRankingListAdapter adapter;
    private AHErrorLayout errorView;
    /**
     * False until the first list response arrives; the response handler checks it so that the
     * page-view switch happens only on reloads, not on the first load.
     */
    private boolean isLoadData;

    private int mPageIndex = 1;
    private int totalPage ;
    private KRankingListEntity mainResult;
    /**
     * Read from the "from" argument and sent as typeid in item-click events, whereas the page-view
     * parameters use categoryId as typeid.
     */
    private int from;
    private int categoryId;
    private int userId = 0;

    /**
     * Mirrors the last setMenuVisibility value; the load callback checks it before switching
     * page-view data.
     */
    private boolean isMenuVisible;
    private View mTopView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("KRankingListFragment.java", KRankingListFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.KRankingListFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 79);
    }

    /**
     * The host activity must implement OnErrorInfoListener; any other activity makes attach fail
     * with a ClassCastException, so showErrorView always has a host to report to.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mErrorInfoListener = (OnErrorInfoListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString() + "must implement OnErrorInfoListener");
        }
    }

    /**
     * Holds the real onCreateView work and takes the same values as the closure state built in
     * onCreateView. Missing "categoryId" or "from" arguments read as 0 through Bundle.getInt, but
     * getArguments itself must not be null.
     */
    static final View onCreateViewBody(KRankingListFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.userId = UmsAnalytics.getUserId();
        View view = inflater.inflate(R.layout.k_ranking_list_fragment,null);
        fragment.categoryId = fragment.getArguments().getInt(KoubeiStringConstant.CATEGORYID);
        fragment.from = fragment.getArguments().getInt("from");
        fragment.initView(view);

        // The page-view parameters use categoryId, so this call must come after the argument is
        // read.
        fragment.createPvParams(fragment.categoryId);
        return view;
    }

    // View creation runs through the UI analysis aspect around the actual body.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this,
                new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        // The state holds the fragment, the three arguments and the join point, in the same order
        // as onCreateViewBody's parameters.
        Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
        return injector.aroundAllFragmentCreateView(((AroundClosure) new OnCreateViewClosure(state))
                .linkClosureAndJoinPoint(69648));
    }


    private void initView(View view) {
        mTopView = view.findViewById(R.id.fragment_top_view);
        errorView = (AHErrorLayout) view.findViewById(R.id.ranking_list_fragment_error_view);
        // Both retry actions on the error layout rerun onRefresh, the same path as
        // pull-to-refresh.
        errorView.setActionListener(new AHErrorLayout.LoadActionListener() {
            @Override
            public void onFailStatusAction(View v) {
                onRefresh();
            }

            @Override
            public void onNoDataStatusAction(View v) {
                onRefresh();
            }
        });

        recommendTopicListView = (AHRefreshableListView) view.findViewById(R.id.ranking_list_fragment_list);
        recommendTopicListView.setPullToRefreshCallback(new RefreshableView.PullToRefreshCallback() {
            @Override
            public boolean onPullToRefresh(boolean isAutoRefresh) {
                onRefresh();
                return true;
            }
        });

        // Load-more makes no request and ends the footer at once, so the list holds only what a
        // refresh loads.
        recommendTopicListView.setLoadMoreCallback(new RefreshableView.LoadMoreCallback() {
            @Override
            public boolean onLoadMore(boolean manualLoad) {
                recommendTopicListView.onLoadMoreComplete();
                return true;
            }
        });

        adapter = new KRankingListAdapter(getActivity(),this);
        recommendTopicListView.setAdapter(adapter);
        recommendTopicListView.setOnItemClickListener(new ItemListener());
        // Nothing else in this class calls onRefresh at creation, so the first request comes only
        // through the refresh callbacks set above.
        recommendTopicListView.startRefreshing();

    }
    private class ItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows that don't hold a SeriesEntity are ignored. For a series, the koubei list opens
            // with its brand id, its series id as a string, empty strings and 0, and then a click
            // event is posted.
            if (position >= 0) {
                Object obj = parent.getAdapter().getItem(position);
                if(obj instanceof SeriesEntity){
                    SeriesEntity entity = (SeriesEntity) obj;
                    SchemaInvokeUtil.invokeKoubeiList(KRankingListFragment.this,entity.getBrandId(),
                            entity.getSeriesId()+"","","","",""
                                    ,0);
                    // For example, from 2 and series 145 post typeid "2" and seriesid "145"
                    // together with the current userid.
                    UmsAnalytics.postEventWithParams("reputation_recommend_rank_list",
                            createPvForItemClick(from,entity.getSeriesId()));
                }
            }
        }
    }

    private void onRefresh() {
        // With nothing shown yet, the spinner stops and error type 4 replaces the list while the
        // request runs; a list that is already showing stays up until the new result arrives.
        if (adapter != null && adapter.getList().isEmpty()) {
            recommendTopicListView.onRefreshComplete();
            errorView.setErrorType(4);
            errorView.setVisibility(View.VISIBLE);
            recommendTopicListView.setVisibility(View.GONE);
        }
        loadRankingList(categoryId);
    }

    private void loadRankingList(int categoryId) {
        // Without a network no request is made and showErrorView runs instead; with one, a new
        // servant is created for each load.
        if(NetUtil.CheckNetState(getActivity())){
            KRankingListServant mServant = new KRankingListServant();
            mServant.getRequestParams(categoryId, 0, 0, 0, 0, new ResponseListener<KRankingListEntity>() {
                @Override
                public void onReceiveData(KRankingListEntity kRankingListEntity, EDataFrom eDataFrom, Object o) {
                    // Responses that arrive after the fragment has lost its activity are dropped.
                    if(getActivity() != null){
                        mainResult = kRankingListEntity;
                        refreshComplete(mainResult);
                        // The first successful load only sets isLoadData. Later loads made while
                        // the menu is visible call endCurrentDataBeginPv with mPvParams.
                        if (isMenuVisible && isLoadData) {
                            endCurrentDataBeginPv(mPvParams);
                        }
                        isLoadData = true;
                    }
                }

                @Override
                public void onFailure(AHError error, Object cache) {
                    super.onFailure(error, cache);
                    showErrorView();
                }
            });
        } else {
            showErrorView();
        }
    }

    private void refreshComplete(KRankingListEntity rankingListEntity) {
        // A null entity or an empty series list shows error type 3 and hides the list; otherwise
        // the adapter gets the new series list. Either way the refresh spinner ends and the footer
        // is hidden.
        if (rankingListEntity == null || rankingListEntity.getSeriesArrayList().isEmpty()) {
            errorView.setErrorType(3);
            errorView.setVisibility(View.VISIBLE);
            recommendTopicListView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            recommendTopicListView.setVisibility(View.VISIBLE);
            adapter.initData(rankingListEntity.getSeriesArrayList());
        }
        recommendTopicListView.onRefreshComplete();
        recommendTopicListView.showFooter(false);
    }

    private void showErrorView() {
        // Runs only while the fragment is added; otherwise the failure leaves the views untouched.
        if (isAdded()) {
            recommendTopicListView.showFooter(false); //没有网络时不显示加载底部
            recommendTopicListView.onRefreshComplete();
            // The host is told in both branches; only an empty list also swaps in error type 1 and
            // hides the list view.
            if (adapter != null && adapter.getList().isEmpty()) {
                errorView.setErrorType(1);
                errorView.setVisibility(View.VISIBLE);
                recommendTopicListView.setVisibility(View.GONE); //view 隐藏起来
                if (mErrorInfoListener != null) {
                    mErrorInfoListener.showError(mTopView);
                }
            } else {
                if (mErrorInfoListener != null) {
                    mErrorInfoListener.showError(mTopView);
                }
            }
        }
    }

    /**
     * Implemented by the host activity and checked in onAttach; showError receives the fragment's
     * top view.
     */
    public interface OnErrorInfoListener {
        public void showError(View view);
    }
    private OnErrorInfoListener mErrorInfoListener;

    public void onSkinChangedFragment() {

    }

    @Override
    public void onPause() {
        // Hides any snackbar still showing before the fragment pauses.
        AHCustomSnackbar.hide();
        super.onPause();
    }
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Stored for loadRankingList's callback. Becoming visible also records a page view with
        // the parameters built in onCreateViewBody.
        isMenuVisible = isVisibleToUser;
        if (isVisibleToUser) {
            addPvForMenuVisible(mPvParams);
        }
    }

    /**
     * Example: userId 0 and categoryId 3 give userid "0" and typeid "3". The label and parameters
     * are kept in the base class for later page-view calls.
     */
    private void createPvParams(int categoryId) {
        KoubeiUmsParam ht = new KoubeiUmsParam();
        setPvLabel("reputation_recommend_rank_list");
        ht.put("userid", String.valueOf(userId), 1);
        ht.put("typeid", String.valueOf(categoryId), 2);
        mPvParams = ht;
    }
    /**
     * Builds a fresh set for each click, so click events never change mPvParams.
     */
    private KoubeiUmsParam createPvForItemClick(int typeId,int seriesid) {
        KoubeiUmsParam ums = new KoubeiUmsParam();
        ums.put("userid",String.valueOf(userId),1);
        ums.put("typeid",String.valueOf(typeId),2);
        ums.put("seriesid",String.valueOf(seriesid),3);
        return ums;
    }
}
