/*
 * Fetches the current user's koubei entries through KoubeiListServant and shows them in a
 * pull-to-refresh list, with an error layout and an empty-data layout as alternatives. After
 * onAttach stores the host activity and onCreateView inflates the layout, fillStaticUIData looks
 * up the views and then wires the adapter, the listeners and the skin colours in that order.
 * loadData and onRefreshListData both replace mKoubeiEntities and hand it to the shared adapter.
 * Item clicks, publishing and phone binding all launch with one request code, so returning from
 * any of them reloads the list.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.adapter.KoubeiAdapter;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.servant.KoubeiListServant;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.view.AHCustomListView;
import com.calbedor.plugin.koubei.view.AHPullView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KoubeiListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener ,
		AHCustomListView.IPullRefreshListener<KoubeiResultEntity> {
	private static final String FROM_KEY = "from";
	/**
	 * Every screen launched from here uses this code, and handResultCode reloads on it.
	 */
	private static final int KOUBEI_LIST_REFRESH_REQUEST_CODE = 0;

	private TextView main_return;
	private TextView txtSTitle;
	private TextView nextTV;


	private KoubeiResultEntity mKoubeiResultEntity;
	private AHCustomListView<KoubeiResultEntity> mListView;
	private KoubeiAdapter mKoubeiAdapter;
	private List<KoubeiResultEntity.KoubeiEntity> mKoubeiEntities;
	private ImageView mNoDataIcon;
	private TextView mNoDataText;
	private View mNoDataLayout;
	private AHPullView mPullView;
	private Button mSendKoubei;
	
	/**
	 * Read once in onCreate and used only by addPv; loadData and onRefreshListData read the id
	 * again.
	 */
	private int userId = 0;



	private Activity mActivity;

	private View mainView;
	private String from;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tracer is notified before the base class's onCreate runs.
		VisitPathTracer.aspectOf().onFragmentCreateBefore( Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState) );
		super.onCreate(savedInstanceState);
		userId= UmsAnalytics.getUserId();
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_koubei_list, container,
				false);

		// These flags belong to the base fragment; the error layout flag is cleared only after a
		// non-null load result.
		isShowErrorLayout = true;
		openThread= true;
		return mainView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void changedSkin() {
		// Touches views found in fillStaticUIData, so it can only run after that lookup.
		mainView.setBackgroundColor(ResUtil.getColor(getActivity(), "ahlib_bgcolor01"));
		
		mNoDataLayout.setBackgroundColor(ResUtil.getColor(getActivity(), "ahlib_bgcolor01"));
		mNoDataIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.koubei_notice_icon));
		mNoDataText.setTextColor(ResUtil.getColor(getActivity(), "ahlib_textcolor03"));
		mSendKoubei.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_commit));
		
		mListView.setBackgroundColor(ResUtil.getColor(getActivity(), "ahlib_bgcolor01"));
		txtSTitle.setTextColor(ResUtil.getColor(getActivity(), "ahlib_textcolor04"));
	}

	public void onSkinChangedFragment() {
		changedSkin();
	};

	protected AHErrorLayout getErrorLayout() {
		return mErrorLayout;
	}
	
	public void fillStaticUIData() {
		main_return=(TextView)mainView.findViewById(R.id.main_return);
		txtSTitle=(TextView)mainView.findViewById(R.id.txtSTitle);
		nextTV=(TextView)mainView.findViewById(R.id.nextTV);

		txtSTitle.setText(getString(R.string.koubei_list_title));
		
		mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.owner_koubei_errorlayout);
		mPullView = (AHPullView) mainView.findViewById(R.id.owner_koubei_list_pullview);
		mListView = (AHCustomListView) mainView.findViewById(R.id.owner_koubei_list);
		mNoDataLayout = (RelativeLayout) mainView.findViewById(R.id.owner_koubei_nodata_layout);
		mNoDataIcon = (ImageView) mainView.findViewById(R.id.owner_koubei_nodata_notice_icon);
		mNoDataText = (TextView) mainView.findViewById(R.id.owner_koubei_nodata_notice);
		mSendKoubei = (Button) mainView.findViewById(R.id.ownner_koubei_send);
		
		// initData needs mListView and initListener needs every looked-up view, so both follow the
		// findViewById calls; changedSkin comes last because it recolours them all.
		initData();
		initListener();
		changedSkin();
	}

	private void initData() {
		Intent mIntent = mActivity.getIntent();
		Uri mUri = mIntent.getData();
		// Expects the host activity's intent to carry a data Uri; the from value is its query
		// parameter.
		from = mUri.getQueryParameter(FROM_KEY);
		
		// The adapter receives this list; later loads replace both the field and the adapter's
		// list together.
		mKoubeiEntities = new ArrayList<KoubeiResultEntity.KoubeiEntity>();
		mKoubeiAdapter = new KoubeiAdapter(getActivity(), mKoubeiEntities);
		mListView.setAdapter(mKoubeiAdapter);
		mListView.setIsShowFooterView(false);
	}

	private void initListener() {
		mListView.setOnItemClickListener(this);
		mListView.setmIPullRefreshListener(this);
		mSendKoubei.setOnClickListener(this);
		
		nextTV.setOnClickListener(this);
		main_return.setOnClickListener(this);
		
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reLoadData();
			}
		});
	}

	public void loadData() throws ApiException {
		// When the network check fails, message 1 is sent to the base handler and a toast is shown
		// instead of a request.
		if((getActivity() == null || NetUtil.CheckNetState(getActivity()))){
			int userId = UmsAnalytics.getUserId();
			// The id is sent as its decimal string, so user id 0 becomes "0".
			new KoubeiListServant().getKoubeiList(""+userId, new ResponseListener<KoubeiResultEntity>() {
				@Override
				public void onReceiveData(KoubeiResultEntity data,EDataFrom from, Object param) {
					mKoubeiResultEntity = data;
					// Views are updated only while the fragment is still added to its activity.
					if(isAdded()) {
						// A null result leaves the adapter list unchanged and the error flag set;
						// optErrorLayout then shows error type 1.
						if(mKoubeiResultEntity != null) {
							mKoubeiEntities = mKoubeiResultEntity.getmKoubeiEntities();
							mKoubeiAdapter.setList(mKoubeiEntities);
							isShowErrorLayout = false;
						}
						optErrorLayout();
					}
				};
				@Override
				public void onFailure(AHError error, Object param) {
					super.onFailure(error, param);
				}
			});
		}else{
			_handler.sendEmptyMessage(1);
			AHCustomToast.makeTextShow(getActivity(), Toast.LENGTH_SHORT, getString(R.string.network_disabled));
		}
	}
	@Override
	public void fillUI() {
	}

	// AspectJ join points reported to the visit path tracer
	private static JoinPoint.StaticPart onCreateJoinPoint;
	private static JoinPoint.StaticPart onResumeJoinPoint;

	static
	{
		initJoinPoints();
	}

	private static void initJoinPoints()
	{
		// Runs once, from the static initializer at class load, so both static parts exist before
		// onCreate or onResume can use them.
		org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("KoubeiListFragment.java", KoubeiListFragment.class);
		onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.KoubeiListFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 77);
		onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.koubei.fragment.KoubeiListFragment", "", "", "", "void"), 219);
	}

	@Override
	public void onResume() {
		VisitPathTracer.aspectOf().onFragmentResumeBefore(Factory.makeJP(onResumeJoinPoint, this, this));

		super.onResume();
		addPv();
	}
	
	/**
	 * Return code 0 with an empty adapter hides the error layout and shows the no-data layout;
	 * return code 0 with entries hides both. A non-zero code or a null result shows error type 1.
	 */
	private void optErrorLayout() {
		if(mKoubeiResultEntity != null) {
			if(mKoubeiResultEntity.getReturncode() == 0) {
				if(mKoubeiAdapter.getCount() == 0) {
					mErrorLayout.dismiss();
					mNoDataLayout.setVisibility(View.VISIBLE);
				}else {
					mErrorLayout.dismiss();
					mNoDataLayout.setVisibility(View.GONE);
				}
			} else {
				mErrorLayout.setErrorType(1);
			}
		}else {
			mErrorLayout.setErrorType(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position indexes mKoubeiEntities, the list last handed to the adapter.
		KoubeiResultEntity.KoubeiEntity koubeiEntity = mKoubeiEntities.get(position);
		if(koubeiEntity != null) {
			SchemaInvokeUtil.invokeKoubeidetail(this, koubeiEntity, "4", KOUBEI_LIST_REFRESH_REQUEST_CODE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Held only between attach and detach; initData and the return button depend on it.
		mActivity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}

	@Override
	public KoubeiResultEntity onRefreshListData() {
		int userId = UmsAnalytics.getUserId();
		// The listener updates the fields when data arrives, and the method returns whatever
		// entity mKoubeiResultEntity holds when the call returns.
		new KoubeiListServant().getKoubeiList(""+userId, new ResponseListener<KoubeiResultEntity>() {
			@SuppressWarnings("deprecation")
			@Override
			public void onReceiveData(KoubeiResultEntity t, EDataFrom from,Object param) {
				// Only a non-null result with return code 0 replaces the list; addPv is recorded
				// either way.
				if(t != null && t.getReturncode() == 0) {
					mKoubeiResultEntity = t;
					mKoubeiEntities = t.getmKoubeiEntities();
					mKoubeiAdapter.setList(mKoubeiEntities);
					mKoubeiAdapter.notifyDataSetChanged();
				}
				addPv();
			}
		});
		return mKoubeiResultEntity;
	}

	@Override
	public void onRefreshListDataComplete(KoubeiResultEntity t,
			boolean isNetConnect) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ownner_koubei_send:
		// The send button and the nextTV label share one path, and the count event below is
		// recorded whichever branch runs.
		case R.id.nextTV:
			// Users without posting permission are sent to phone binding before they can publish.
			if(!getPhoneAuth()) {
				SchemaInvokeUtil.invokeBindPhoneNum(this, KOUBEI_LIST_REFRESH_REQUEST_CODE);
			}else {
				SchemaInvokeUtil.invokeKoubeiPublish(this, "", KOUBEI_LIST_REFRESH_REQUEST_CODE, KoubeiNewPublishMainActivity.FROM_OWNERCENTER_PUBLILC_PARAM, 0, 0, 0, "", "", Constant.PUBLISHED_KOUBEI_LIST_CHANNELID);
			}
			UMengHelper.addUMengCount("v400_userCenter", "个人中心-我的口碑-空白点发布");
			break;
		case R.id.main_return:
			mActivity.finish();
			break;
		default:
			break;
		}
	}

	public boolean getPhoneAuth() {
		// A null user, or allowpost other than 1, counts as not authorised.
		if (UserHelper.getUser() != null && UserHelper.getUser().getAllowpost() == 1) {
			return true;
		}
		return false;
	}


	@SuppressWarnings("deprecation")
	public void addPv() {
		// Built from the user id captured in onCreate, not from the id the load requests use.
		KoubeiUmsParam retParams = new KoubeiUmsParam();
		retParams.put("userid", userId+"", 1);

		setPvLabel("owner_main_evaluate");
		// mPvParams holds the parameters only while the page view is ended and begun, then returns
		// to null.
		mPvParams = retParams;
		endCurrentDataBeginPv(mPvParams);
		mPvParams = null;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handResultCode(requestCode);
	}
	private void handResultCode(int requestCode) {
		// resultCode is not checked, so any return from a screen launched with request code 0
		// reloads the list.
		switch (requestCode) {
		case KOUBEI_LIST_REFRESH_REQUEST_CODE:
			reLoadData();
			break;

		default:
			break;
		}
	}
}
