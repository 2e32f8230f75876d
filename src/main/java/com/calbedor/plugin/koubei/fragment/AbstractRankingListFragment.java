/*
 * Shows a ranking list of series in a pull-to-refresh list, switching between the list and an
 * error layout. onCreateView reads the "levelid" and "from" arguments, builds the views and starts
 * the first refresh. Pull refresh, error retry and filter reload all call loadRankingList, whose
 * response goes to refreshComplete or whose failure goes to showErrorView. The host activity must
 * implement OnErrorInfoListener, which showErrorView calls on failures. Subclasses supply the list
 * header, and the first response can preselect a series row.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commonlib.view.refreshableview.tipview.RefreshableTopView;
import com.calbedor.commonlib.view.refreshableview.tipview.RefreshableTopViewHolder;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KRankingListAdapter;
import com.calbedor.plugin.koubei.bean.KRankingListEntity;
import com.calbedor.plugin.koubei.bean.SeriesEntity;
import com.calbedor.plugin.koubei.servant.KRankingListServant;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;

import java.util.ArrayList;

/**
 * @Description: app推荐口碑排行 
 */
public abstract class AbstractRankingListFragment extends BaseFragment implements RefreshableTopViewHolder {
	
	private RefreshableTopView mRefreshableTopView;
	
	private View mTopView;

    private AHErrorLayout errorView;
	private AHRefreshableListView recommendTopicListView;
	private KRankingListServant mKRankingListServant;
	private int mPageIndex = 1;
	private int userId = 0;
	/**
	 * Current filters: reloadDataByFilter overwrites them and onRefresh reuses them, so a pull
	 * refresh keeps the last chosen filters.
	 */
	protected int orderFilter = 0;
	protected int priceFilter = 0;
	protected int regionFilter = 0;
	/**
	 * Series to preselect on the first load; zero or less turns preselection off.
	 */
	protected int defaultSelSeriesid = 0;
	private boolean isMenuVisible;
	/**
	 * Becomes true after the first response, so the page-view restart in the response handler runs
	 * only from the second response on, and only while the menu is visible.
	 */
	private boolean isLoadData;
	private KRankingListAdapter adapter;
	private KRankingListEntity mainResult;
	private int levelId;
	private int from;
	private int totalPage;
	//是否首次加载数据
	private boolean initData = false;  
	
	public RefreshableTopView getRefreshableTopView() {
		 return mRefreshableTopView;
	}



    public interface OnErrorInfoListener{
    	
        public void showError(RefreshableTopViewHolder holder);
    }

	private OnErrorInfoListener mErrorInfoListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface makes attach fail with a
            // ClassCastException.
            mErrorInfoListener = (OnErrorInfoListener) activity;
        }catch (Exception e){
            throw new ClassCastException(activity.toString() + "must implement OnErrorInfoListener");
        }
    }


	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	userId = UmsAnalytics.getUserId();
        View view = inflater.inflate(R.layout.k_ranking_list_fragment, null);
        // getArguments must be non-null; a missing key reads as 0.
        levelId = getArguments().getInt("levelid");
        from = getArguments().getInt("from");
        initView(view);
     	// Runs after userId is read, because the page-view params include it.
     	createPvParams(levelId);
        return view;
    }
	private void initView(View view)
	{
		mTopView = view.findViewById(R.id.fragment_top_view);
	  	mRefreshableTopView = (RefreshableTopView) view.findViewById(R.id.refresh_topview);
        errorView = (AHErrorLayout) view.findViewById(R.id.ranking_list_fragment_error_view);
		errorView.setActionListener(new AHErrorLayout.LoadActionListener() {
			@Override
			public void onFailStatusAction(View v) {
				// Puts the layout back into type 4, the state onRefresh and reloadDataByFilter set
				// while loading, then retries.
				errorView.setErrorType(4);
				onRefresh();
			}

			@Override
			public void onNoDataStatusAction(View v) {
                errorView.setErrorType(4);
                onRefresh();
			}
		});
		recommendTopicListView = (AHRefreshableListView) view.findViewById(R.id.ranking_list_fragment_list);
		recommendTopicListView.addHeaderView(initHeadView());
		recommendTopicListView.setPullToRefreshCallback(new RefreshableView.PullToRefreshCallback() {
			
			@Override
			public boolean onPullToRefresh(boolean userManual) {
				onRefresh();
				return true;
			}
		});
		recommendTopicListView.setLoadMoreCallback(new RefreshableView.LoadMoreCallback() {
			
			@Override
			public boolean onLoadMore(boolean userManual) {
				// Load more fetches nothing; it only ends the load-more state, so the list always
				// holds a single response.
				recommendTopicListView.onLoadMoreComplete();
				return true;
			}
		});
		adapter = new KRankingListAdapter(getActivity(), this);
		recommendTopicListView.setAdapter(adapter);
		recommendTopicListView.setOnItemClickListener(new ItemListener());
		// Set before the first refresh so that refreshComplete applies the preselection to the
		// first response.
		initData = true;
		recommendTopicListView.startRefreshing();
	}
	/**
	 * @Title: onRefresh 
	 * @Description: 刷新方法
	 */

	private void onRefresh() {
		// With no rows, the list is hidden and the error layout shows type 4 while loading; with
		// rows, the old list stays visible during the reload.
		if(adapter != null && adapter.getList().isEmpty()){
			recommendTopicListView.onRefreshComplete();
			errorView.setErrorType(4);
			errorView.setVisibility(View.VISIBLE);
			recommendTopicListView.setVisibility(View.GONE);
		}
		// The struct argument is always 0 from this path.
		loadRankingList(levelId,0,orderFilter,priceFilter,regionFilter);
	}

	public void reloadDataByFilter(int order, int price, int region) {//TODO 让初始加载选中某一项功能失效
		// Clearing this turns off preselection for filter-driven loads.
		initData =false;
		if(adapter != null){
			// Rows are dropped first, so the error layout shows during the load instead of rows
			// from the old filter.
			adapter.getList().clear();
			adapter.notifyDataSetChanged();
			recommendTopicListView.onRefreshComplete();
			errorView.setErrorType(4);
			errorView.setVisibility(View.VISIBLE);
			recommendTopicListView.setVisibility(View.GONE);
		}
		orderFilter = order;
		priceFilter = price;
		regionFilter = region;
		loadRankingList(levelId, 0, order, price, region);
	}

    public abstract View initHeadView();

	public void loadRankingList(final int categoryId,final int struct,final int order,final int price,final int region) {
		// Without network, no request is made and the error view is shown right away.
		if (NetUtil.CheckNetState(getActivity())) {	
			// Each call releases the previous request and replaces the servant, so a late
			// response of an older filter cannot overwrite the list.
			RequestUtil.releaseRequest(mKRankingListServant);
			mKRankingListServant = new KRankingListServant();
			mKRankingListServant.getRequestParams(categoryId,struct,order,price,region, new ResponseListener<KRankingListEntity>() {
				
				@Override
				public void onReceiveData(KRankingListEntity kRankingListEntity, EDataFrom eDataFrom, Object o) {
					// A response that arrives after the fragment left its activity is dropped.
					if (getActivity()!=null) {
						mainResult = kRankingListEntity;
						refreshComplete(mainResult);
						if(isMenuVisible && isLoadData){
							endCurrentDataBeginPv(mPvParams);
						}
						isLoadData = true;
					}

				}
				
				@Override
				public void onFailure(AHError error, Object tag) {
					super.onFailure(error, tag);
					showErrorView();
				}
				
			});
		} else {
			showErrorView();
		}
		
	}

	private void refreshComplete(KRankingListEntity rankingListEntity){
		// For an empty series list, the rows are cleared and a toast is shown. Type 3 is set, but
		// the error layout stays hidden.
		if (rankingListEntity != null && rankingListEntity.getSeriesArrayList().isEmpty()) {
			errorView.setErrorType(3);
            errorView.setVisibility(View.GONE);
			adapter.getList().clear();
			adapter.notifyDataSetChanged();
            recommendTopicListView.setVisibility(View.VISIBLE);
       	    AHCustomToast.makeTextShow(getActivity(), Toast.LENGTH_SHORT, "暂无排行数据");
		} else {
            errorView.setVisibility(View.GONE);
            recommendTopicListView.setVisibility(View.VISIBLE);
			// Replaces the adapter rows with the new series list.
			adapter.initData(rankingListEntity.getSeriesArrayList());
		}
        recommendTopicListView.onRefreshComplete();
        recommendTopicListView.showFooter(false);
		//第一次加载数据，如果有默认选中车型则处理选中效果
		if(initData == true){
			if(defaultSelSeriesid>0){
				int seriesPosition = getSeriesPosition(defaultSelSeriesid, rankingListEntity.getSeriesArrayList());
				// Example: a match at index 4 becomes list position 5, because position 0 is the
				// header added in initView.
				if(seriesPosition>0){
					seriesPosition = seriesPosition + 1;//跳过列表头部
					((ListView)recommendTopicListView.getListView()).setSelection(seriesPosition);
					int finalPosition = seriesPosition;
					// The delay lets setSelection finish its layout. The child index is the list
					// position minus the first visible position.
					new Handler().postDelayed(new Runnable(){ 
						public void run() { 
							// Converts the list position to a child index. Example: finalPosition
							// 5 with first visible position 3 gives child 2. A null child, for a
							// row that is not laid out, is skipped.
							int position = finalPosition - ((ListView)recommendTopicListView.getListView()).getFirstVisiblePosition();
							View view = ((ListView)recommendTopicListView.getListView()).getChildAt(position);
							if(view!= null){
								view.setPressed(true);
							}
						} 
					}, 300);
				}
				// Cleared after the first attempt, so later refreshes do not reselect. It stays
				// set when no default series is given.
				initData = false;
			}
		}
	}

	

	/**
	 * Linear scan that returns the index of the first series with the given id, or 0 when none
	 * matches.
	 */
	private int getSeriesPosition(int defaultSelSeriesid,
			ArrayList<SeriesEntity> seriesArrayList) {
		int seriesPosition = 0;
		for (int i = 0; i < seriesArrayList.size(); i++) {
			if(defaultSelSeriesid==(seriesArrayList.get(i).getSeriesId())){
				seriesPosition = i;
			    break;
			}
		}
		LogUtil.d("zq", "seriesPosition=" + seriesPosition);

		return seriesPosition;
	}

	private void showErrorView(){
		if(isAdded()){ //未attach到Activity时不处理
			recommendTopicListView.showFooter(false);
			recommendTopicListView.onRefreshComplete();
             // An empty list swaps to the full error layout. With rows still shown, they are kept
             // and only the host listener is told.
             if (adapter != null && adapter.getList().isEmpty()) {
                 errorView.setErrorType(1);
                 errorView.setVisibility(View.VISIBLE);
                 recommendTopicListView.setVisibility(View.GONE);
                 if (mErrorInfoListener != null) {
                     mErrorInfoListener.showError(this);
                 }
             } else {
                 if (mErrorInfoListener != null) {
                     mErrorInfoListener.showError(this);
                 }
             }
            }
	}

    @Override
    public void onPause() {
        super.onPause();
    }
    
	public void onSkinChangedFragment() {

	}

	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		// Read by the response handler to decide whether to restart the page view.
		this.isMenuVisible = visible;
		if(visible){
			// Passes the entry params to addPvForMenuVisible each time the fragment is made
			// visible.
			addPvForMenuVisible(mPvParams);
		}
	}

	/**
	 * @Title:createPvParams
	 * @Description: 入口打点参数
	 */
	private void createPvParams(int categoryId) { 
		KoubeiUmsParam umsParams = new KoubeiUmsParam();
		// Params are keyed by position: 1 is the user and 2 is the category. Item clicks add the
		// series as 3.
		setPvLabel("reputation_recommend_rank_list");
		umsParams.put("userid", String.valueOf(userId), 1);
		umsParams.put("typeid",String.valueOf(categoryId),2);
		mPvParams = umsParams;
	}

    /**
     * Item点击打点
     * @param typeid 类型
     * @param seriesid 车系id
     * @return 打点参数
     */
    private KoubeiUmsParam createPvForItemClick(int typeid, int seriesid){
        KoubeiUmsParam umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(userId), 1);
 		umsParams.put("typeid",String.valueOf(typeid),2);
        umsParams.put("seriesid",String.valueOf(seriesid),3);
        return umsParams;
    }
    /**
     * description: 事件监听
     */
    private class ItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The header takes list position 0, and the instanceof check below limits the action
            // to series rows.
            if (position >= 0) {
                Object obj = parent.getAdapter().getItem(position);
                if (obj instanceof SeriesEntity){
                    SeriesEntity seriesEntity = (SeriesEntity) obj;
                    SchemaInvokeUtil.invokeKoubeiList(AbstractRankingListFragment.this, seriesEntity.getBrandId(), seriesEntity.getSeriesId()+"", seriesEntity.getName(),"","","",0);
                    //点击打点
                    UmsAnalytics.postEventWithParams("reputation_recommend_rank_list", createPvForItemClick(from,seriesEntity.getSeriesId()));
                }
            }
        }

    }
    @Override
    public void onDestroy() {
    	// Releases any pending request, and finishes the host activity along with the fragment.
    	RequestUtil.releaseRequest(mKRankingListServant);
    	if(getActivity()!=null){
    		getActivity().finish();
    	}
    	super.onDestroy();
		
    }
}
