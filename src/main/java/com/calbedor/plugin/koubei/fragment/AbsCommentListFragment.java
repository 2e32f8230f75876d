/*
 * Shows a paged list of comments for the item given by the repid intent extra, and puts a comment
 * the user posts at the top of the recent section. onCreate reads the intent extras. onCreateView
 * hands an OnCreateViewClosure to the UI injector's around advice, and the closure's run calls
 * createViewBody, which inflates the layout, wires the list in initView and starts the first
 * request. Pages are fetched with CommentListServant using a last-id cursor: a full load replaces
 * mCommentListResult and runs updateView, while a pull-up load is staged in the list's temp buffer
 * and appended in updateViewByLoadMore. Subclasses supply the pinned header and the page-view call
 * through the abstract methods.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.refreshableview.tipview.RefreshableTopView;
import com.calbedor.commonlib.view.refreshableview.tipview.RefreshableTopViewHolder;
import com.calbedor.commontools.android.NetUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.common.view.drawerview.AHEditDrawer;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KCommentListActivity;
import com.calbedor.plugin.koubei.adapter.comment.ArticleCommentListAdapter;
import com.calbedor.plugin.koubei.advert.wrapper.CommentInfoAdvertWrapper;
import com.calbedor.plugin.koubei.bean.comment.CommentEntity;
import com.calbedor.plugin.koubei.bean.comment.CommentListResult;
import com.calbedor.plugin.koubei.bean.comment.PublishCommentResult;
import com.calbedor.plugin.koubei.bean.owner.UserInfo;
import com.calbedor.plugin.koubei.servant.comment.CommentListServant;
import com.calbedor.plugin.koubei.servant.comment.CommentSendHelper;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.AHListView;
import com.calbedor.plugin.koubei.view.AHPullView;
import com.calbedor.plugin.koubei.view.CombinePinnedHeaderListView;
import com.calbedor.plugin.koubei.view.scrollable.CanScrollVerticallyDelegate;
import com.calbedor.plugin.koubei.view.scrollable.OnFlingOverListener;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 评论列表
 *
 */
public abstract class AbsCommentListFragment extends BaseFragment implements
		RefreshableTopViewHolder, AHListView.IRefeshListData, AHEditDrawer.EditDrawerCallBack, CanScrollVerticallyDelegate, OnFlingOverListener {

	/**
	 * Static join-point descriptors, built once in the static block; onCreate and onCreateView
	 * pair them with the current call's arguments through Factory.makeJP on every call.
	 */
	private static final JoinPoint.StaticPart ON_CREATE_PART;
	private static final JoinPoint.StaticPart ON_CREATE_VIEW_PART;

	public GestureDetector detector;
	/**
	 * These three fields and mFrom are filled from the host activity's intent extras in onCreate,
	 * each defaulting to 0; mRepid and mHot go into every list request, and mRepid also identifies
	 * the item a posted comment belongs to.
	 */
	protected int mRepid;
	protected int mSeriesid;
	protected int mHot;
	private int mFrom;

	public static final String TAG = AbsCommentListFragment.class.getSimpleName();

	private CombinePinnedHeaderListView vCommentView;
	private AHErrorLayout vErrorLayout;
	private RefreshableTopView mRefreshableTopView;
	public ArticleCommentListAdapter mCommentListAdapter;
	private View vMainView;
	/**
	 * Starts as an empty result so the adapter built in initView has a model; a full load replaces
	 * this reference, and updateView then hands the new object to the adapter through setList.
	 */
	public CommentListResult mCommentListResult = new CommentListResult();
	public int mTargetId = 0;
	public String targetBigPicUrl = "";
	public String targetSmallPicUrl = "";
	/**
	 * Page size sent with each list request.
	 */
	public static final int PAGE_SIZE = 20;
	/**
	 * Fixed at 5; it is passed to the adapter and to the comment sender, and returned by
	 * getRootFlag.
	 */
	private int mAppid = 5;
	private int mPageIndex;
	/**
	 * Paging cursor: it is reset to "0" for a first-page load and replaced by the lastid of each
	 * response, so a pull-up load sends the value from the previous response.
	 */
	private String mLastId;
	/**
	 * Holds the server's isloadmore flag from the latest response; when it is false, the list is
	 * marked as ended.
	 */
	private boolean mIsLoadMore = true;
	/**
	 * Set when the latest request failed; updateView then leaves the adapter's list and end state
	 * as they were.
	 */
	private boolean isLoadException = false;
	private OnCommentLoadListener mCommentLoadListener;
    private String mReplyName;
    private String mContent;
    CommentInfoAdvertWrapper mCommentInfoAdvertWrapper;
    /**
     * Mirrors setUserVisibleHint; page views are recorded only while this is true.
     */
    private boolean mIsVisibleToUser;
    private String mPicUrl = "";
    
    private CommentSendHelper mCommentSendHelper = null;

	// Join point descriptions for the woven onCreate / onCreateView advice
	static {
		Factory factory = new Factory("AbsCommentListFragment.java", AbsCommentListFragment.class);
		ON_CREATE_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.AbsCommentListFragment",
						"android.os.Bundle", "savedInstanceState", "", "void"), 136);
		ON_CREATE_VIEW_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.AbsCommentListFragment",
						"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
						"inflater:container:savedInstanceState", "", "android.view.View"), 147);
	}

	public RefreshableTopView getRefreshableTopView() {
		return mRefreshableTopView;
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Returns false until initView has assigned the list view, so callers of this delegate see
		// a list that cannot scroll.
		return vCommentView == null ? false : vCommentView.canScrollVertically(direction);
	}

	@Override
	public void onFlingOver(int y, long duration) {
		if (null != vCommentView) {
			// Forwards the remaining fling distance to the list; the duration is narrowed from
			// long to int.
			vCommentView.smoothScrollBy(y, (int) duration);
		}
	}

	public interface OnCommentLoadListener {
		public void onCommentLoadCompleted(String totalCount);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The join point is built and handed to the visit-path tracer before super.onCreate runs.
		JoinPoint point = Factory.makeJP(ON_CREATE_PART, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
		super.onCreate(savedInstanceState);
		// getActivity is non-null here because onCreate runs while the fragment is attached; a
		// missing extra yields 0.
		Intent intent = getActivity().getIntent();
		mRepid = intent.getIntExtra("repid", 0);
		mSeriesid = intent.getIntExtra("seriesid", 0);
		mHot = intent.getIntExtra("hot", 0);
		mFrom = intent.getIntExtra("from", 0);
	}

	static final View createViewBody(AbsCommentListFragment fragment, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		// vMainView must be set before initView, which looks up every child view from it. initView
		// must run before requestCommentList because the request path dereferences vCommentView.
		fragment.vMainView = inflater.inflate(R.layout.article_comment_list, container, false);
		fragment.initView();
		fragment.requestCommentList();
		return fragment.vMainView;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order of the state array (fragment, inflater, container, bundle, join point) must
		// match the indexes that OnCreateViewClosure.run reads.
		JoinPoint point = Factory.makeJP(ON_CREATE_VIEW_PART, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		Object[] state = {this, inflater, container, savedInstanceState, point};
		// The view returned is whatever the injector's around advice returns; the closure's run is
		// what calls createViewBody.
		return injector.aroundAllFragmentCreateView(new OnCreateViewClosure(state).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Stored so that updateView and updateViewByLoadMore call addPv only while the page is
		// visible to the user.
		mIsVisibleToUser = isVisibleToUser;
		LogUtil.d("zq", "AbsCommentListFragment----mIsVisibleToUser===" + mIsVisibleToUser);
	}

	public void initView() {
		vErrorLayout = (AHErrorLayout) vMainView.findViewById(R.id.errorLayout);
		// Tapping the error layout retries the first-page load, including the network check and
		// the advert load.
		vErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestCommentList();
			}
		});
		vErrorLayout.setNoDataContent("暂无评论");
		vErrorLayout.setLoadReultAssistContent("快来抢沙发第一个发言吧！");
		AHPullView vPullView = (AHPullView) vMainView.findViewById(R.id.pullview_comment_list);
		vPullView.setBackgroundColor(getResources().getColor(R.color.c_b9_955));
		mRefreshableTopView = (RefreshableTopView) vMainView.findViewById(R.id.refresh_topview);
		vCommentView = (CombinePinnedHeaderListView) vMainView.findViewById(R.id.listview_comment_list);
		vCommentView.setBackgroundColor(getResources().getColor(R.color.c_b9_955));
		// The adapter is bound to the current mCommentListResult object; later full loads swap in
		// the new result with setList.
		mCommentListAdapter = new ArticleCommentListAdapter(getActivity(), this, mCommentListResult, mAppid);

		vCommentView.setAdapter(mCommentListAdapter);
		updatePinnedHeaderView(vCommentView);
		vCommentView.showFooterView(true);
		vCommentView.setAutoLoadData(true);
		// Registers this fragment as the IRefeshListData listener, so the list can call
		// onRefreshListData and onLoadMoreListData.
		vCommentView.setRefeshListListener(this, 0, vPullView);
		vCommentView.setFootViewBackgroundColor(0);
		vCommentView.setRefreshableTopView(mRefreshableTopView);
		
		// Created after the adapter because it receives the adapter twice; until this line runs
		// the wrapper is null, which requestCommentList checks for.
		mCommentInfoAdvertWrapper = new CommentInfoAdvertWrapper("3668", mCommentListAdapter, mCommentListAdapter);
	}

	public abstract void updatePinnedHeaderView(
			CombinePinnedHeaderListView vCommentView);

	public abstract void updatePinnedHeaderData(CommentListResult mCommentListResult);

	public AHListView getListView() {
		return vCommentView;
	}

	public void requestCommentList() {
		// Without a network, only handler message 1 is sent; no request and no advert load start.
		if (!NetUtils.isNetAvailable(getActivity())) {
			_handler.sendEmptyMessage(1);
		} else {
			// Resets the cursor and the page index so loading restarts from the first page.
			mLastId = "0";
			mPageIndex = 1;
			try {
				_handler.sendEmptyMessage(4);
				requestCommentList(false);
			} catch (Exception e) {
				_handler.sendEmptyMessage(1);
				e.printStackTrace();
			}
			
			if(mCommentInfoAdvertWrapper != null){
				mCommentInfoAdvertWrapper.loadAdvert();
			}
			
		}
	}

	private void requestCommentList(final boolean loadMore) {
		isLoadException = false;
		vCommentView.page = 1;
		// A refresh always restarts from cursor "0"; a load-more keeps the lastid saved from the
		// previous response.
		if (!loadMore)
			mLastId = "0";
		CommentListServant servant = new CommentListServant();
		servant.initKoubeiRequestUrl(mRepid, mLastId, PAGE_SIZE, mHot);
		servant.setResponseListener(new ResponseListener<CommentListResult>() {
			@Override
			public void onReceiveData(CommentListResult t, EDataFrom from,
					Object requestTag) {
				// The cursor and the more-flag are saved before the attachment check, so they
				// advance even when the fragment has detached and the result is discarded.
				mLastId = t.lastid;
				mIsLoadMore = t.isloadmore;
				if (!isAdded() || isRemoving())
					return;
				if (!loadMore) {
					// A full load replaces the whole model, then the subclass refreshes its header
					// from it before the list is redrawn.
					mCommentListResult = t;
					updatePinnedHeaderData(mCommentListResult);
					updateView();
				} else {
					// The new page is staged in the list's temp buffer; updateViewByLoadMore
					// decides whether to append it.
					vCommentView.temp = t.displayList;
					updateViewByLoadMore();
				}

			}

			@Override
			public void onFailure(AHError error, Object requestTag) {
				super.onFailure(error, requestTag);
				// The flag is set before the attachment check so that updateView keeps the
				// previous list instead of calling setList.
				isLoadException = true;
				if (!isAdded() || isRemoving())
					return;
				if (!loadMore) {
					updateView();
				} else {
					updateViewByLoadMore();
				}

				// Error code 2030101 triggers the relogin prompt and 124 the phone-binding flow;
				// any other code shows the common failure tip.
				if (error.errorcode == 2030101) {
					UserHelper.showRelogin();
				} else if (error.errorcode == 124) {
					UserHelper.invokeBindPhone();
				} else {
					ServantUtils.commmonFailedTips(error);
				}
			}
		});
		servant.requestData();
	}

	private void updateView() {
		// Example: 0 recent plus 2 hot comments gives 2, so handler message 5 is sent. With 0 and
		// 0, or a null result, the error layout is shown as type 3 instead.
		if (mCommentListResult != null
				&& (mCommentListResult.recentCommentEntityList.size()
						+ mCommentListResult.hotCommentEntityList.size() > 0)) {
			_handler.sendEmptyMessage(5);
		} else {
			vErrorLayout.setErrorType(3);
			vErrorLayout.setVisibility(View.VISIBLE);
			vErrorLayout.setLoadReultAssistContent("快来抢沙发第一个发言吧！");
		}
		// The listener gets the total count after both successful and failed loads, as long as a
		// result object exists.
		if (mCommentListResult != null && mCommentLoadListener != null) {
			mCommentLoadListener.onCommentLoadCompleted(mCommentListResult.totalCount);
		}
		// Ends the pull-down indicator whether or not the load succeeded.
		vCommentView.refreshComplete();
		if (!isLoadException) {
			mCommentListAdapter.setList(mCommentListResult);
			vCommentView.showFooterView(true);
			boolean isEnd = false;
			// Example: isloadmore false in the response makes isEnd true, and the list is marked
			// as ended.
			if (!mIsLoadMore) {
				isEnd = true;
			}
			vCommentView.setIsEnd(isEnd);
			
			if (mIsVisibleToUser) {
				addPv();
			}
		}
	}

	
	public abstract void addPv();

	@SuppressWarnings("unchecked")
	private void updateViewByLoadMore() {
		// Ends the load-more indicator first, so it stops even when the page is dropped or an
		// exception is caught below.
		vCommentView.loadMoreComplate();
		try {

			if (vCommentView.temp != null && vCommentView.temp.size() > 0) {
				int preId = ((CommentEntity) mCommentListResult.displayList.get(mCommentListResult.displayList.size() - 1)).getId();
				int curId = ((CommentEntity) vCommentView.temp.get(vCommentView.temp.size() - 1)).getId();
				// Compares the id of the last existing comment with the id of the last new one.
				// Example: the existing list ends with id 901 and the new page also ends with 901,
				// so nothing is appended and temp keeps its items.
				if(preId != curId) {
					mCommentListResult.displayList.addAll(vCommentView.temp);
					// Notifies the list's own adapter after the shared displayList has changed,
					// then clears temp so the next page is staged into an empty buffer.
					vCommentView.adapter.notifyDataSetChanged();
					vCommentView.temp.clear();
					if (mIsVisibleToUser) {
						addPv();
					}
				}
			}
			// Runs even when the page was dropped, so the end state always follows the latest
			// isloadmore.
			vCommentView.setIsEnd(!mIsLoadMore);
		} catch (Exception e) {
			showException(e);
			e.printStackTrace();
		}
	}

	public void setCommentLoadListener(OnCommentLoadListener listener) {
		mCommentLoadListener = listener;
	}

	public int getRootFlag() {
		return mAppid;
	}

	public int getRepid() {
		return mRepid;
	}

    private void showToast(String toastText, int duration) {
        Activity activity = getActivity();
        // Tips appear only when the host is KCommentListActivity; other hosts show nothing.
        if (activity != null && activity instanceof KCommentListActivity) {
            ((KCommentListActivity) activity).showTextTip(this, toastText, duration);
        }
    }
    
	protected AHErrorLayout getErrorLayout() {
		return vErrorLayout;
	}

	@Override
	public void beginListData(AHListView listView) {

	}

	/**
	 * 下拉列表数据
	 */
	@Override
	public void onRefreshListData(AHListView listView) {

		if (!NetUtils.isNetAvailable(getActivity())) {
			// Posted to the list view so the tip and refreshComplete run later on the UI thread
			// through the view's message queue.
			vCommentView.post(new Runnable() {
				@Override
				public void run() {
					showToast(getResources().getString(R.string.network_error_info), 1000);
					vCommentView.refreshComplete();
				}
			});
			
		} else {
			requestCommentList(false);
		}
	}

	@Override
	public void onRefreshListDataComplete(AHListView listView) {
	}
	
    /**
     * 上拉加载更多
     */
	@Override
	public void onLoadMoreListData(AHListView listView) {
		if (!NetUtils.isNetAvailable(getActivity())) {
			// Same as the refresh path, but it ends the load-more indicator instead of the
			// pull-down one.
			vCommentView.post(new Runnable() {
	                @Override
	                public void run() {
	                	showToast(getResources().getString(R.string.network_error_info), 1000);
	    				vCommentView.loadMoreComplate();
	                }
	            });
			
		} else {
			requestCommentList(true);
		}
	}

	@Override
	public void onLoadMoreListDataComplete(AHListView listView) {
	}

	/**
	 * 初始化统计需要的字段
	 */
	private KoubeiUmsParam createPvParams() {
		KoubeiUmsParam params = new KoubeiUmsParam();
		setPvLabel("reputation_comment_page");
		params.put("objectid", String.valueOf(mRepid), 1);
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
		params.put("seriesid", String.valueOf(mSeriesid), 3);
		return params;
	}

	public void postNewCommentRequest(String content) {
        mContent = content;
        // Created on the first send and reused afterwards; onDestroy releases it.
        if (mCommentSendHelper == null) {
            mCommentSendHelper = new CommentSendHelper();
        }
        // Sends mTargetId as text (0 unless changed) and mPicUrl, which is empty by default,
        // together with the content.
        mCommentSendHelper.sendComment(getActivity(), this, mAppid, "" + mRepid, mContent, "" + mTargetId, mPicUrl, true, new CommentSendHelper.OnSendListener() {
            @Override
            public void onSuccess( PublishCommentResult result,  UserInfo userInfo) {
            	// getActivity can be null if the fragment detached before the send finished; the
            	// drawer text and the click record are then skipped, but the comment is still
            	// inserted.
            	Activity activity = getActivity();
        		if (activity != null) {
	            	if (activity instanceof KCommentListActivity) {
						((KCommentListActivity)activity).setDrawerText("");
	            	}
	            	recordCommentClickPV("2");
        		}
        		
				resetResourceList(result, userInfo, AbsCommentListFragment.this);
        		
            }
        });
    }

	public void onSkinChangedFragment() {

	}

    public void getEditText(String replyContent) {
        
    }

    public void showAlertDialog() {
        
    }

    /**
     * Returns without any change if either the result or the user info is null.
     */
    public void resetResourceList(PublishCommentResult result, UserInfo userInfo, BaseFragment frg) {
        if (result == null || userInfo == null)
            return;
        CommentEntity entity = new CommentEntity();
        entity.setIsadd(true);
        entity.setFloor(result.floor);
        entity.setId(result.id);
        entity.setReplytime(result.replyTime);
        entity.setReplycontent(result.replyContent);
        entity.setUserId(result.userId);
        entity.setSourcecontent(result.sourceContent);
        entity.setSourcename(result.sourceName);
        entity.setSmallPicUrl(result.smallPicUrl);
        entity.setUserId(userInfo.userid);
        entity.setUsername(result.userName);
        entity.setIsCarAuth(userInfo.iscarowner);
        entity.setCarName(userInfo.mycarname);
        entity.setUserHead(userInfo.minpic);
        entity.setCarownerlevels(userInfo.carownerlevels);
        entity.setBigPicUrl(targetBigPicUrl);
        entity.setSmallPicUrl(targetSmallPicUrl);
        // For a KCommentListFragment with no recent comments, a label text and position 0 are
        // appended before the insert.
        if (frg instanceof KCommentListFragment
                && mCommentListResult.recentCommentEntityList.size() == 0) {
            mCommentListResult.labelTextList.add("最新评论");
            mCommentListResult.labelPositionList.add(0);
        }
        
        // Prepends to the recent list, increments recentCount, and copies the new count into the
        // list view's totalNum.
        mCommentListResult.recentCommentEntityList.add(0, entity);
        mCommentListResult.recentCount = mCommentListResult.recentCount + 1;
        vCommentView.totalNum = mCommentListResult.recentCount;
        // Example: labelPositionList [0, 6] gives index 6 in displayList, and a single entry [3]
        // gives 3; an empty list or one with more than two entries gives 0.
        int recentPosition = 0;
        if (mCommentListResult.labelPositionList.size() == 1) {
            recentPosition = mCommentListResult.labelPositionList.get(0);
        } else if (mCommentListResult.labelPositionList.size() == 2) {
            recentPosition = mCommentListResult.labelPositionList.get(1);
        }
        mCommentListResult.displayList.add(recentPosition, entity);
        mCommentListAdapter.notifyDataSetChanged();
        // If the error layout is still visible while the adapter now has items, handler message 5
        // is sent.
        if (!mCommentListAdapter.isEmpty() && vErrorLayout.getVisibility() == View.VISIBLE) {
            _handler.sendEmptyMessage(5);
	    }

    }
    
    @Override
    public void onDestroy(){
        // Releases the send helper and the adapter's servant and cancels any advert load; each is
        // null-checked because it may never have been created.
        super.onDestroy();
        if (mCommentSendHelper != null) {
        	mCommentSendHelper.release();
        }
        
        if(mCommentListAdapter != null){
        	mCommentListAdapter.releaseServant();
        }
        
        if(mCommentInfoAdvertWrapper != null){
        	mCommentInfoAdvertWrapper.cancelLoadAdvert();
        }
    }
    
	public void recordCommentClickPV(String type) {
		int commentClickType = getCommentClickType(mAppid);
		if(commentClickType != -1) {
			PvAnalyticsUtil.recordCommentClickPV(type, String.valueOf(commentClickType), String.valueOf(mRepid));
		}
	}

	private int getCommentClickType(int appid) {
		return -1;
	}
    
}
