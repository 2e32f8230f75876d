/*
 * Shows the signed-in user's published koubei entries in a pull-to-refresh list, with an
 * error/no-data layout and a button that opens publishing. onCreateView inflates the layout inside
 * the UI injector's around advice and sets base-class flags. fillStaticUIData binds the views,
 * adapter and listeners, and must run before a loadData response arrives, since that callback uses
 * mKoubeiAdapter and mErrorLayout. loadData and onRefresh fetch through
 * PublishedKoubeiListServant, and refreshUI picks the list, no-data or error state. Results from
 * the detail and publish screens trigger reloads, and page views are logged from menu visibility,
 * refresh completion and resume.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.adapter.KoubeiListAdapter;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.servant.PublishedKoubeiListServant;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.NotificationsUtils;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PublishedKoubeiListFragment extends BaseFragment implements
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener,
		RefreshableView.OnRefreshListener {
	private View mainView;
	private AHRefreshableListView mListView;
	private Button mSendKoubei;
	/**
	 * Replaced by the list from each accepted response and handed to the adapter by reference, so
	 * onItemClick's position lookup indexes the same list the adapter shows.
	 */
	private List<KoubeiResultEntity.KoubeiEntity> mKoubeiEntities;
	private KoubeiResultEntity mKoubeiResultEntity;
	private KoubeiListAdapter mKoubeiAdapter;
	/**
	 * Request code for the detail screen; any result returned under it reloads the list.
	 */
	public static final int KOUBEI_LIST_REFRESH_REQUEST_CODE = 1001;
	private static final int OPEN_PUBLIC_KOUBEI_REQUEST_CODE = 1000;
	/**
	 * Cached in onCreate for page-view parameters; loadData and onRefresh read the id again into
	 * locals for the request.
	 */
	private int userId = 0;

	/**
	 * Mirrors the user-visible hint; onResume only logs a page view while this is true.
	 */
	private boolean isVisible = false;
	/**
	 * Set on pause and cleared on view destruction, so a view that still exists logs at most one
	 * resume-time page view per pause.
	 */
	private boolean recoredPVOnResume = false;

	private static final int OPEN_PUBLIC_KOUBEI_FROM_MY_PUBLISHED = 1;
	private static final String FROM_KEY = "from";
	private String from;
	private ImageView mNoDataIcon;
	private TextView mNoDataText;
	private View mTopView;

	/**
	 * Built once when the class loads; each traced lifecycle call wraps its own arguments in a
	 * JoinPoint made from one of these.
	 */
	private static final JoinPoint.StaticPart ON_CREATE_PART;
	private static final JoinPoint.StaticPart ON_CREATE_VIEW_PART;
	private static final JoinPoint.StaticPart ON_RESUME_PART;

	// AspectJ join points for the traced lifecycle methods
	static {
		Factory factory = new Factory("PublishedKoubeiListFragment.java", PublishedKoubeiListFragment.class);
		ON_CREATE_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate",
				"com.calbedor.plugin.koubei.fragment.PublishedKoubeiListFragment", "android.os.Bundle",
				"savedInstanceState", "", "void"), 85);
		ON_CREATE_VIEW_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView",
				"com.calbedor.plugin.koubei.fragment.PublishedKoubeiListFragment",
				"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
				"inflater:container:savedInstanceState", "", "android.view.View"), 93);
		ON_RESUME_PART = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onResume",
				"com.calbedor.plugin.koubei.fragment.PublishedKoubeiListFragment", "", "", "", "void"), 140);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tracer is notified before super.onCreate, so the visit is recorded ahead of any
		// base-class setup.
		JoinPoint point = Factory.makeJP(ON_CREATE_PART, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
		super.onCreate(savedInstanceState);
		userId = UmsAnalytics.getUserId();
	}

	/**
	 * Runs as the body of onCreateView. The layout is inflated without attaching to container, and
	 * isShowErrorLayout starts true until a non-null loadData response clears it.
	 */
	static final View onCreateViewBody(PublishedKoubeiListFragment fragment, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		fragment.mainView = inflater.inflate(R.layout.fragment_koubei_list, container,
				false);
		fragment.isShowErrorLayout = true;
		fragment.openThread = true;
		fragment.setIsExistViewPage(true);
		return fragment.mainView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ON_CREATE_VIEW_PART, this, this,
				new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		Object[] state = {this, inflater, container, savedInstanceState, point};
		// the inflation itself runs inside the injector's around advice
		return injector.aroundAllFragmentCreateView(((AroundClosure) new OnCreateViewClosure(state))
				.linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Needs the views bound by fillStaticUIData and an attached activity, because it resolves
	 * drawables and colours through getActivity().
	 */
	public void changedSkin() {
		mNoDataIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.koubei_notice_icon));
		mNoDataText.setTextColor(ResUtil.getColor(getActivity(),"ahlib_textcolor03"));
		mSendKoubei.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_commit));
	}

	public void onSkinChangedFragment() {
		changedSkin();
	}

	protected AHErrorLayout getErrorLayout() {
		return mErrorLayout;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint is read back after super stores it, so isVisible matches what
		// getUserVisibleHint reports.
		if (getUserVisibleHint()) {
			// VISIBLE
			isVisible = true;
			LogUtil.d("AUTOHOME", "PublishedKoubeiListFragment visible");

		} else {
			// INVISIBLE
			isVisible = false;
			LogUtil.d("AUTOHOME", "PublishedKoubeiListFragment invisible");
		}
	}

	@Override
	public void onResume() {
		JoinPoint point = Factory.makeJP(ON_RESUME_PART, this, this);
		VisitPathTracer.aspectOf().onFragmentResumeBefore(point);
		super.onResume();
		// Example: the user leaves and onPause sets the flag; on return, onResume with isVisible
		// true logs once and clears it. If the page is hidden, the flag stays set until a later
		// resume while visible.
		if(recoredPVOnResume && isVisible){
			addPv();
			recoredPVOnResume = false;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		recoredPVOnResume = true;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		recoredPVOnResume = false;
	}
	
	/**
	 * Views are looked up first because initData, initListener and changedSkin all dereference
	 * them.
	 */
	public void fillStaticUIData() {
		mTopView = mainView.findViewById(R.id.fragment_top_view);
		mErrorLayout = (AHErrorLayout) mainView
				.findViewById(R.id.owner_koubei_errorlayout);
		mListView = (AHRefreshableListView) mainView
				.findViewById(R.id.owner_koubei_list);
		mNoDataIcon = (ImageView) mainView
				.findViewById(R.id.owner_koubei_nodata_notice_icon);
		mNoDataText = (TextView) mainView
				.findViewById(R.id.owner_koubei_nodata_notice);
		mSendKoubei = (Button) mainView
				.findViewById(R.id.ownner_koubei_send);
		initData();
		initListener();
		changedSkin();
	}

	/**
	 * Starts with an empty list; footer and load-more are turned off, matching the empty
	 * onLoadMore.
	 */
	private void initData() {
		mKoubeiEntities = new ArrayList<KoubeiResultEntity.KoubeiEntity>();
		mKoubeiAdapter = new KoubeiListAdapter(getActivity(), this,
				mKoubeiEntities);
		mListView.setAdapter(mKoubeiAdapter);
		mListView.showFooter(false);
		mListView.setLoadMoreEnabled(false);
	}

	private void initListener() {
		mListView.setOnItemClickListener(this);
		mListView.setOnRefreshListener(this);
		mSendKoubei.setOnClickListener(this);
		// Both actions switch the layout to error type 4 first; a failure retries the load, and
		// the no-data action opens publishing.
		mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {

			@Override
			public void onFailStatusAction(View view) {
				mErrorLayout.setErrorType(4);
				reLoadData();
			}

			@Override
			public void onNoDataStatusAction(View view) {
				mErrorLayout.setErrorType(4);
				gotoPublicKoubei();
			}
		});
	}

	public void loadData() throws ApiException {

		int userId = UmsAnalytics.getUserId();
		PublishedKoubeiListServant servant = new PublishedKoubeiListServant();
		servant.getKoubeiList(userId + "",
				new ResponseListener<KoubeiResultEntity>() {
					@Override
					public void onReceiveData(KoubeiResultEntity data,
							EDataFrom dataFrom, Object tag) {
						// The response is stored even when the fragment is detached, but views are
						// only touched while it is added.
						mKoubeiResultEntity = data;
						if(!isAdded()){
							return;
						}
						// A null response leaves the list unchanged and the error layout flag set;
						// refreshUI then shows the no-data state.
						if (mKoubeiResultEntity != null) {
							mKoubeiEntities = mKoubeiResultEntity
									.getmKoubeiEntities();
							mKoubeiAdapter.setList(mKoubeiEntities);
							isShowErrorLayout = false;
						}
						refreshUI();
					}
					
					@Override
					public void onFailure(AHError error, Object tag) {
						super.onFailure(error, tag);
						// A failed request only switches the error layout to type 1; the list
						// keeps its previous contents.
						mErrorLayout.setErrorType(1);
					}
				});

	}

	@Override
	public void fillUI() {
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Each time the base class reports the menu as visible, a page view is logged.
		if (isMenuVisable()) {
			addPv();
		}
	}

	/**
	 * Only a return code of 0 counts as success. Example: code 0 with three entries gives an
	 * adapter count of 3 and hides the layout; code 0 with none sends message 6 and sets the
	 * publish prompt and the empty text; any other code shows type 1; a null response shows type
	 * 3.
	 */
	private void refreshUI() {
		if (mKoubeiResultEntity != null) {
			if (mKoubeiResultEntity.getReturncode() == 0) {
				if (mKoubeiAdapter.getCount() == 0) {
					_handler.sendEmptyMessage(6);
					mErrorLayout.setNoDataActionContent(getString(R.string.koubei_send));
					mErrorLayout.setNoDataContent(getString(R.string.no_publish_koubei));
				} else {
					mErrorLayout.setVisibility(View.GONE);
				}
			} else {
				mErrorLayout.setErrorType(1);
			}
		}else{
			mErrorLayout.setNoDataContent(getString(R.string.no_publish_koubei));
			mErrorLayout.setErrorType(3);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		KoubeiResultEntity.KoubeiEntity koubeiEntity = mKoubeiEntities.get(position);
		// Entries with status 1 do not open a detail page; others log a click and open the detail
		// under KOUBEI_LIST_REFRESH_REQUEST_CODE.
		if (koubeiEntity != null
				&& koubeiEntity.getStatus() != 1) {
			PvAnalyticsUtil.addPublishedKoubeiItemEventForClick(koubeiEntity.getId());
			SchemaInvokeUtil.invokeKoubeidetail(PublishedKoubeiListFragment.this
					,koubeiEntity, "4",KOUBEI_LIST_REFRESH_REQUEST_CODE);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ownner_koubei_send:
			gotoPublicKoubei();
			break;
		default:
			break;
		}

	}
	
	/**
	 * Users who are not logged in, or whose allowpost is not 1, are sent to phone binding; the
	 * rest open publishing with OPEN_PUBLIC_KOUBEI_REQUEST_CODE. The UMeng event is counted in
	 * either case.
	 */
	private void gotoPublicKoubei(){
		if(!getPhoneAuth()){
			// 跳转到绑定手机
			SchemaInvokeUtil.invokeBindPhoneNum(this,0);
		}else{
			// 口碑发表
			SchemaInvokeUtil.invokeKoubeiPublish(PublishedKoubeiListFragment.this,"",OPEN_PUBLIC_KOUBEI_REQUEST_CODE
					,KoubeiNewPublishMainActivity.FROM_OWNERCENTER_PUBLILC_PARAM,0,0,0,"","",Constant.PUBLISHED_KOUBEI_LIST_CHANNELID);
		}

		UMengHelper.addUMengCount("v400_userCenter",
				"\u4e2a\u4eba\u4e2d\u5fc3-\u6211\u7684\u53e3\u7891-\u7a7a\u767d\u70b9\u53d1\u5e03");
	}
	
	public boolean getPhoneAuth() {
		// A missing user yields false, so publishing requires a logged-in user with allowpost
		// equal to 1.
		return UserHelper.getUser() != null && UserHelper.getUser().getAllowpost() == 1;
	}
	
	public void addPv() {
		KoubeiUmsParam params = new KoubeiUmsParam();
		
		params.put("userid", String.valueOf(userId),1);
		
		setPvLabel("owner_main_evaluate");
		// mPvParams holds these parameters only while endCurrentDataBeginPv runs and is cleared
		// straight after.
		mPvParams = params;
		endCurrentDataBeginPv(mPvParams);
		mPvParams = null;

	}
	
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handResultCode(requestCode, data);
	}

	/**
	 * Dispatches on the request code only; the result code is not checked.
	 */
	private void handResultCode(int requestCode, Intent data) {
		// Defaults to 2 and becomes 1 only when notifications are enabled for request 1200.
		int status = 2;
		LogUtil.v("zq", "==publishedlist==requestCode=" + requestCode);
		switch (requestCode) {
		case OPEN_PUBLIC_KOUBEI_REQUEST_CODE:
			if (data != null) {
				boolean isSuccess = data.getBooleanExtra("isSuccess", false);
				if (isSuccess) {
					reLoadData();
				}
				LogUtil.v("AUTOHOME","==publishedlist==isSuccess=" + isSuccess + ",count = " + KoubeiSpHelper.getShowPushDialogCount());
				// The push-settings dialog is offered after a successful publish while the stored
				// show count is below 2: counts 0 and 1 show it, count 2 does not.
				if (isSuccess && KoubeiSpHelper.getShowPushDialogCount() < 2) {
					NotificationsUtils.openSettingPushDialog(getActivity(),
							this, getHander(),4);
				}
			}

			break;
		case KOUBEI_LIST_REFRESH_REQUEST_CODE:
			reLoadData();
			break;
		case 1200:
			if (NotificationsUtils.isNotificationEnabled(getActivity())) {
				status = 1;
			}
			PvAnalyticsUtil.createPvParamsForStatusPushDialog(userId, 4, status);
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		// When offline, message 1 is sent and a network-error tip is posted for 2000 ms, but the
		// request below still runs.
		if (getActivity() != null && !NetUtil.CheckNetState(getActivity())) {
			_handler.sendEmptyMessage(1);
			_handler.post(new Runnable() {
				@Override
				public void run() {
					TipViewController.showTip(mListView, getString(R.string.network_error_info), 2000);
				}
			});

		}
		int userId = UmsAnalytics.getUserId();
		PublishedKoubeiListServant servant = new PublishedKoubeiListServant();
		servant.getKoubeiList(userId + "",
				new ResponseListener<KoubeiResultEntity>() {
					@Override
					public void onReceiveData(KoubeiResultEntity t,
							EDataFrom dataFrom, Object tag) {
						// Only a non-null response with return code 0 replaces the list; otherwise
						// the rows already shown stay.
						if (t != null) {
							if (t.getReturncode() == 0) {
								mKoubeiResultEntity = t;
								mKoubeiEntities = mKoubeiResultEntity
										.getmKoubeiEntities();
								mKoubeiAdapter.setList(mKoubeiEntities);
								mKoubeiAdapter.notifyDataSetChanged();
							}
						}
						// The page view and onRefreshComplete run whatever the response held, so
						// the pull indicator always stops once data arrives.
						addPv();
						mListView.onRefreshComplete();
					}
					
					@Override
					public void onFailure(AHError error, Object tag) {
						super.onFailure(error, tag);
						// A failure only stops the refresh indicator and leaves the list and error
						// layout untouched.
						mListView.onRefreshComplete();
					}
				});

	}

	@Override
	public void onLoadMore() {

	}
}
