/*
 * Shows the chat history of one comment in a list that pages by last id, requesting PAGE_SIZE
 * items at a time through ChatHistoryServant. The host must be a KChatHistoryActivity, and
 * setChatHistoryData and setPvParams must be called before fillStaticUIData starts the first load.
 * mLastId begins at "0": a response while it is "0" replaces the adapter's list, later responses
 * append, and each non-empty response stores the server's last id for the next page. mInit is true
 * for the first load and false once load-more starts, which changes how network and failure errors
 * are shown.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commontools.android.NetUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KChatHistoryActivity;
import com.calbedor.plugin.koubei.adapter.comment.ChatHistoryAdapter;
import com.calbedor.plugin.koubei.bean.comment.ChatHistoryEntity;
import com.calbedor.plugin.koubei.bean.comment.ChatHistoryResult;
import com.calbedor.plugin.koubei.servant.comment.ChatHistoryServant;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ChatHistoryFragment extends BaseFragment implements RefreshableView.OnRefreshListener {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	/**
	 * Request parameters set by setChatHistoryData. They stay 0 if it is never called.
	 */
	private int commentId, commentUserId, sourceUserId, appId;
	private final int PAGE_SIZE = 50;
	private String radioType, objectid, type;
	/**
	 * True from fillStaticUIData until the first load-more. It decides whether a missing network
	 * shows a snackbar and whether a failure shows the error layout.
	 */
	private boolean mInit;
	private KChatHistoryActivity mActivity;
	private ChatHistoryAdapter mAdapter;
	private ChatHistoryServant mChatHistoryServant;
	private AHRefreshableListView mRefreshListView;
	/**
	 * Latest isLoadMore flag from the server. onLoadMore only requests another page while it is
	 * true.
	 */
	private boolean mIsLoadMore;
	private View rootView;
	AHErrorLayout mErrorLayout;

	static {
		ajc$preClinit();
	}

	// AspectJ join point metadata for the woven onCreateView
	private static void ajc$preClinit() {
		Factory factory = new Factory("ChatHistoryFragment.java", ChatHistoryFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.ChatHistoryFragment",
				"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
				"inflater:container:savedInstanceState", "", "android.view.View"), 79);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mChatHistoryServant = new ChatHistoryServant();
		// This cast throws ClassCastException if the fragment is attached to any other activity.
		mActivity = (KChatHistoryActivity) activity;
	}

	public void setChatHistoryData(int commentId, int commentUserId,
			int sourceUserId, int appId, String radioType) {
		this.commentId = commentId;
		this.commentUserId = commentUserId;
		this.sourceUserId = sourceUserId;
		this.appId = appId;
		this.radioType = radioType;
	}

	public void setPvParams(String objectid, String type) {
		this.objectid = objectid;
		this.type = type;
	}

	@Override
	public void onSkinChangedFragment() {
		
	}

	static final View onCreateView_aroundBody0(final ChatHistoryFragment ajc$this, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		// Inflates without attaching to container. The error layout's retry re-requests from
		// mLastId, so a failed first load retries from "0".
		ajc$this.rootView = inflater.inflate(R.layout.article_chat_history_fragment,
				container, false);

		ajc$this.mRefreshListView = (AHRefreshableListView) ajc$this.rootView
				.findViewById(R.id.list_view);

		ajc$this.mErrorLayout = (AHErrorLayout) ajc$this.rootView
				.findViewById(R.id.network_error);
		ajc$this.mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {

			@Override
			public void onFailStatusAction(View v) {
				ajc$this.mErrorLayout.setErrorType(4);
				ajc$this.loadChatHistoryData(ajc$this.mLastId);
			}

			@Override
			public void onNoDataStatusAction(View v) {
				
			}
		});
		return ajc$this.rootView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Packs the call into a closure whose state order must match the casts in
		// ChatHistoryFragment$AjcClosure1.run. The advice's return value becomes the fragment's
		// view.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		Object[] os = {this, inflater, container, savedInstanceState, point};
		return injector.aroundAllFragmentCreateView(((AroundClosure) new ChatHistoryFragment$AjcClosure1(os))
				.linkClosureAndJoinPoint(69648));
	}

	@Override
	public void fillStaticUIData() {
		// Needs the views from onCreateView to exist already. Pull-to-refresh is turned off, so
		// after this first load only load-more triggers further requests.
		mInit = true;
		mAdapter = new ChatHistoryAdapter(mActivity, commentId);
		mRefreshListView.setAdapter(mAdapter);
		mRefreshListView.setPullRefreshEnabled(false);
		mRefreshListView.setOnRefreshListener(this);
		mErrorLayout.setVisibility(View.VISIBLE);
		mErrorLayout.setErrorType(4);
		loadChatHistoryData(mLastId);
		createPvParams();
	}

	/**
	 * Paging cursor, where "0" means the first page. It is replaced by result.getLastid() after
	 * every non-empty response.
	 */
	String mLastId = "0";

	final void loadChatHistoryData(final String lastId) {
		// The network check only applies during load-more (mInit false), where a snackbar is
		// shown. The request is still sent either way.
		if (!mInit) {
			if(!NetUtils.isNetAvailable(mActivity)){
				mActivity.showSnackBar(mRefreshListView);
			}
		}

		mChatHistoryServant.getChatHistoryList(appId, lastId, PAGE_SIZE, objectid,
				commentUserId, sourceUserId, radioType,
				new ResponseListener<ChatHistoryResult>() {

					@Override
					public void onReceiveData(ChatHistoryResult result,
							EDataFrom dataFrom, Object requestIdentifier) {
						// Ignores responses that arrive after the fragment is detached or while it
						// is being removed, since its views may be gone.
						if(!isAdded()||isRemoving()){
							return;
						}
						mRefreshListView.onRefreshComplete();
						mRefreshListView.onLoadMoreComplete();
						fillUI(result);
					}

					@Override
					public void onFailure(AHError error,
							Object requestIdentifier) {
						super.onFailure(error, requestIdentifier);
						if(!isAdded() || isRemoving()){
							return ;
						}
						mRefreshListView.onRefreshComplete();
						mRefreshListView.onLoadMoreComplete();
						// A failed load-more only stops the spinners. Only a failed first load
						// shows error type 1.
						if(mInit){
							mErrorLayout.setErrorType(1);
						}
					}
				});
	}

	private void fillUI(ChatHistoryResult result) {
		ArrayList<ChatHistoryEntity> list = result.getCommentlist();
		if (list != null && list.size()>0) {
			mErrorLayout.dismiss();
			mIsLoadMore = result.isLoadMore();
			if (!mIsLoadMore) {
				mRefreshListView.setLoadMoreEnabled(false);
			}
			
			// This is checked before mLastId is overwritten below, so it tells whether this
			// response is the first page.
			if("0".equals(mLastId)){
				// If the adapter has no list yet, this list becomes it; otherwise the existing
				// list is refilled in place.
				if(mAdapter.mList == null){
					mAdapter.setList(list);
				}else{
					mAdapter.mList.clear();
					mAdapter.mList.addAll(list);
					mAdapter.notifyDataSetChanged();
				}
			}else{
				mAdapter.mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
			
			mLastId = result.getLastid();
		} else {
			// An empty page shows type 3 even during load-more, and mLastId stays unchanged.
			mErrorLayout.setErrorType(3);
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Clears mInit so later failures no longer show the error layout, then fetches the next
		// page only if the server said more exist.
		mInit = false;
		if (mIsLoadMore) {
			loadChatHistoryData(mLastId);
		}
	}

	private void createPvParams() {
		// Builds page-view parameters from the ids given to setPvParams and setChatHistoryData,
		// stores them in mPvParams and sets the page label.
		UmsParams params = new KoubeiUmsParam();
		params.put("objectid", objectid,
				1);
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()),
				2);
		params.put("type", type,
				3);
		// 提问人id
		params.put("userid1", String.valueOf(commentUserId),
				4);
		// 车主id
		params.put("userid2", String.valueOf(sourceUserId),
				5);
		mPvParams = params;
		setPvLabel("owner_chat_comment_history");
	}

	@Override
	protected AHErrorLayout getErrorLayout() {
		return this.mErrorLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hands the servant to RequestUtil.releaseRequest after the base teardown has run.
		RequestUtil.releaseRequest(mChatHistoryServant);
	}
}
