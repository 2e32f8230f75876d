/*
 * Lists dealers for a city and spec fetched through KoubeiDealersServant, and returns the tapped
 * KoubeiSpecDealerEntity to the hosting activity. Callers chain setCityId, setSpecId and
 * setSelectedDealerId before the view is built. onCreateView routes creation through
 * AHUIInjector's around advice into onCreateView_aroundBody0, which inflates the layout and runs
 * initView. initView wires the adapter and error layout and starts the first load. The response
 * listener then either refills the shared list or switches the error layout, and tapping the error
 * layout reloads. Tapping a dealer sets RESULT_OK with the entity and finishes the activity.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.SpecDealerAdapter;
import com.calbedor.plugin.koubei.bean.KoubeiSpecDealerEntity;
import com.calbedor.plugin.koubei.servant.KoubeiDealersServant;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectDealerFragment extends BaseFragment {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private static JoinPoint.StaticPart ajc$tjp_1 = null;

	private AHCommonNavigationBar nabarTitle;

	private View mainView;
	private ListView listview;
	/**
	 * Handed to the adapter in initView. setList refills this object in place, so the click
	 * listener indexes the same object the adapter was given.
	 */
	private List<KoubeiSpecDealerEntity> list = new ArrayList<KoubeiSpecDealerEntity>();
	public static final String DEALER_ENTITY = "dealer_entity";
	private SpecDealerAdapter adapter;
	/**
	 * Dealer id passed to the adapter in initView. It is 0 unless setSelectedDealerId ran first.
	 */
	private int selectedid;
	private AHErrorLayout mErrorLayout;

	private String cid;

	private String sid;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SelectDealerFragment.java", SelectDealerFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.SelectDealerFragment",
				"android.os.Bundle", "savedInstanceState", "", "void"), 61);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.SelectDealerFragment",
				"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
				"inflater:container:savedInstanceState", "", "android.view.View"), 66);
	}

	/**
	 * Returns this so the setters can be chained. cid and sid go to the servant exactly as stored,
	 * so they are null if never set.
	 */
	public SelectDealerFragment setCityId(String cid) {
		this.cid = cid;
		return this;
	}

	public SelectDealerFragment setSpecId(String sid) {
		this.sid = sid;
		return this;
	}
	
	public SelectDealerFragment setSelectedDealerId(int selectedDealerId) {
		this.selectedid = selectedDealerId;
		return this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
		super.onCreate(savedInstanceState);
	}

	// 原始的 onCreateView 逻辑，由 AHUIInjector 的 around 通知调用
	static final View onCreateView_aroundBody0(SelectDealerFragment ajc$this, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		ajc$this.mainView = inflater.inflate(R.layout.select_dealer_fragment, container,
				false);
		ajc$this.openThread = false;
		ajc$this.initView();
		return ajc$this.mainView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The state order must match the casts in SelectDealerFragment$AjcClosure1.run.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		Object[] os = {this, inflater, container, savedInstanceState, point};
		return injector.aroundAllFragmentCreateView(new SelectDealerFragment$AjcClosure1(os)
				.linkClosureAndJoinPoint(69648));
	}

	@Override
	protected AHErrorLayout getErrorLayout() {
		// Null until initView runs.
		return mErrorLayout;
	}

	@Override
	public void onSkinChangedFragment() {
	}

	private void initView() {
		listview = (ListView) mainView.findViewById(R.id.dealer_drawer_list);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		// A fresh list replaces the field default, so each newly created view starts empty before
		// its load.
		list = new ArrayList<KoubeiSpecDealerEntity>();
		adapter = new SpecDealerAdapter(getActivity());
		adapter.setListView(listview);
		adapter.setList(list);
		
		// Must come after the adapter is created, because setSelectedId calls into adapter.
		setSelectedId(selectedid);
		
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new DealerItemClickListener());

		mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.errorLayout);
		mErrorLayout.setNoDataContent(getResources().getText(R.string.current_city_non_dealer).toString());
		// The error layout starts visible in type 4, the same state onStart sets, until a response
		// changes it.
		mErrorLayout.setVisibility(View.VISIBLE);
		mErrorLayout.setErrorType(4);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the error layout starts a new request with the same cid and sid.
				loadDealerData();
			}
		});

		nabarTitle = (AHCommonNavigationBar) mainView.findViewById(R.id.common_navigation_bar);
		nabarTitle.setLeftIcon(getResources().getDrawable(R.drawable.nav_close_seletor));
		nabarTitle.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		nabarTitle.setTitleText("选择经销商");
		// The first load starts only after mErrorLayout and adapter exist, because the callbacks
		// use both.
		loadDealerData();
	}
	private void loadDealerData(){
		// A new servant is made for each call. Each response calls back into mErrorLayout and
		// setList on this fragment.
		KoubeiDealersServant koubeiDealersServant = new KoubeiDealersServant();
		koubeiDealersServant.getRequestParams(cid,sid, new ResponseListener<List<KoubeiSpecDealerEntity>>() {
			@Override
			public void onStart(Object tag) {
				super.onStart(tag);
				mErrorLayout.setVisibility(View.VISIBLE);
				mErrorLayout.setErrorType(4);
			}

			@Override
			public void onReceiveData(List<KoubeiSpecDealerEntity> data,
					EDataFrom dataFrom, Object callbackArgs) {
				// A non-empty response replaces the rows and dismisses the error layout. An empty
				// one keeps the old rows and switches to type 3.
				if(data.size() != 0){
					setList(data);
					mErrorLayout.dismiss();
				}else{
					mErrorLayout.setErrorType(3);
				}
			}
			
			@Override
			public void onFailure(AHError error, Object callbackArgs) {
				super.onFailure(error, callbackArgs);
				// A failure leaves the list unchanged and switches to type 1. A tap on the layout
				// still retries through loadDealerData.
				mErrorLayout.setErrorType(1);
			}
			
		});
	}
	
	public void setSelectedId(int selectedid) {
		// Precondition: initView must already have created adapter. Before that, adapter is null.
		adapter.setSelected(selectedid);
	}


	private void setList(List<KoubeiSpecDealerEntity> mList) {
		list.clear();
		list.addAll(mList);
		adapter.notifyDataSetChanged();
	}
	
	private class DealerItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			KoubeiSpecDealerEntity entity = list.get(position);
			Intent data = new Intent();
			// The whole entity goes into the Intent, so KoubeiSpecDealerEntity must be
			// Serializable or Parcelable for this putExtra to compile.
			data.putExtra(DEALER_ENTITY, entity);
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
	}
}
