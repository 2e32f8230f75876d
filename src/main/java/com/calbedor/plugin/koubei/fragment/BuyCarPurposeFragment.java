/*
 * Shows a list of buy-car purposes loaded from KoubeiBuyCarPurposeServant, lets the user tick up
 * to five, and returns the ticked ids and names to the host activity as comma-joined result
 * extras. A caller may preselect ids with setmSelectedIds before the view exists; initView turns
 * that string into selectIds, and setList ticks matching entries once data arrives. The list field
 * is shared with the adapter, so ticking an entry and then calling notifyDataSetChanged redraws
 * it. onCreate and onCreateView pass through AspectJ aspects before their real work runs.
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
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.SingleMultipleListDataAdapter;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.servant.KoubeiBuyCarPurposeServant;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class BuyCarPurposeFragment extends BaseFragment {
	
	/**
	 * These are the result extra keys. Both values are comma-separated in the same order, so the
	 * n-th id pairs with the n-th name.
	 */
	public static final String BUYCAR_PURPOSE_IDS = "buycar_purpose_ids";
	public static final String BUYCAR_PURPOSE_NAMES = "buycar_purpose_names";
	
	/**
	 * Filled once by ajc$preClinit from the static initializer, before onCreate or onCreateView
	 * can build runtime join points from them.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private static JoinPoint.StaticPart ajc$tjp_1 = null;
	
	/**
	 * This is the same instance handed to the adapter in initView. setList refills it in place
	 * instead of replacing it, so the adapter keeps seeing updates.
	 */
	private List<ChooseEntity> list;
	private SingleMultipleListDataAdapter adapter;
	private View mainView;
	private ListView listview;
	private AHCommonNavigationBar nabarTitle;
	/**
	 * Ids parsed from mSelectedIds. They are only consulted when setList ticks newly loaded
	 * entries.
	 */
	private List<String> selectIds = new ArrayList<String>();
	
	/**
	 * Comma-separated preselected ids, such as "3,7". It is read once by initView, so it must be
	 * set before the view is created.
	 */
	private String mSelectedIds = "";
	private static final int MAX_CHECKED = 5;
	private TextView mBottomBtn;
	
	static {
		ajc$preClinit();
	}
	
	// AspectJ join point metadata for the woven onCreate / onCreateView
	private static void ajc$preClinit() {
		Factory factory = new Factory("BuyCarPurposeFragment.java", BuyCarPurposeFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.BuyCarPurposeFragment",
				"android.os.Bundle", "savedInstanceState", "", "void"), 60);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.BuyCarPurposeFragment",
				"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
				"inflater:container:savedInstanceState", "", "android.view.View"), 65);
	}
	
	/**
	 * Returns this so the call can be chained right after the constructor.
	 */
	public BuyCarPurposeFragment setmSelectedIds(String mSelectedIds) {
		this.mSelectedIds = mSelectedIds;
		return this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The visit-path tracer is notified before the base onCreate runs.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * This is the body the AHUIInjector advice reaches through BuyCarPurposeFragment$AjcClosure1.
	 * It inflates without attaching to container, and mainView must be set before initView looks
	 * views up in it.
	 */
	static final View onCreateView_aroundBody0(BuyCarPurposeFragment ajc$this, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		ajc$this.mainView = inflater.inflate(R.layout.select_buycar_purpose_fragment, container,
				false);
		ajc$this.openThread = false;
		ajc$this.initView();
		return ajc$this.mainView;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Packs the call into a closure whose state order must match the casts in
		// BuyCarPurposeFragment$AjcClosure1.run. The advice's return value becomes the fragment's
		// view.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		Object[] os = {this, inflater, container, savedInstanceState, point};
		return injector.aroundAllFragmentCreateView(((AroundClosure) new BuyCarPurposeFragment$AjcClosure1(os))
				.linkClosureAndJoinPoint(69648));
	}
	
	private void initView() {
		listview = (ListView) mainView.findViewById(R.id.buycar_purpose__drawer_list);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list = new ArrayList<ChooseEntity>();
		adapter = new SingleMultipleListDataAdapter(getActivity(), true);
		adapter.setList(list);
		adapter.setListView(listview);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Unticking is always allowed. Ticking another entry when five are already ticked
				// (count 5 >= MAX_CHECKED) leaves it unticked and shows a toast instead.
				ChooseEntity entity = list.get(position);
				if (entity.isChecked()) {
					entity.setChecked(false);
				} else {
					if (getSelectCount() >= MAX_CHECKED) {
						entity.setChecked(false);
						AHCustomToast.makeTextShow(getActivity(), Toast.LENGTH_SHORT, "最多可选择5项");
					} else {
						entity.setChecked(true);
					}
				}
				adapter.notifyDataSetChanged();
				// The done button is enabled exactly when at least one entry is ticked after this
				// click.
				if(getSelectCount() > 0){
					setBottomBtnEnabled(true);
				}else{
					setBottomBtnEnabled(false);
				}
			}
		});
		
		// This second call overrides the single-choice mode set above; multiple choice is the mode
		// that stays in effect.
		listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adapter.setmIsLeft(true);
		
		// The error layout starts visible with type 4, and clicking it retries
		// loadBuyCarPurposeData.
		mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.errorLayout);
		mErrorLayout.setNoDataContent(getResources().getText(R.string.current_city_non_dealer).toString());
		mErrorLayout.setVisibility(View.VISIBLE);
		mErrorLayout.setErrorType(4);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadBuyCarPurposeData();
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
		nabarTitle.setTitleText("购车目的");
		mBottomBtn = (TextView)mainView.findViewById(R.id.buycar_purpose_bottom_btn);
		mBottomBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickFinish();
			}
		});
		// Preselection must be parsed before loading so that setList can tick matching entries. It
		// also uses mBottomBtn, which is looked up just above.
		setSelected(mSelectedIds);
		loadBuyCarPurposeData();
	}

	@Override
	protected AHErrorLayout getErrorLayout() {
		return this.mErrorLayout;
	}
	
	/**
	 * Scans the whole list on each call; an empty list gives 0.
	 */
	private int getSelectCount(){
		int count = 0;
		for(ChooseEntity entity : list){
			if(entity.isChecked()){
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Splits on commas and drops empty pieces, so "3,,7," gives [3, 7] and "" gives nothing, which
	 * disables the button. A null string leaves selectIds empty and the button state untouched.
	 */
	public void setSelected(String strIds){
		selectIds.clear();
		if(strIds != null){
			String[] ids = strIds.split(",");
			for(String id : ids){
				if(!"".equals(id)){
					selectIds.add(id);
				}
			}
			if(selectIds.size()>0){
				setBottomBtnEnabled(true);
			}else{
				setBottomBtnEnabled(false);
			}
		}
	}
	
	private void setBottomBtnEnabled(boolean isEnabled){
		if(isEnabled){
			mBottomBtn.setEnabled(true);
		}else{
			mBottomBtn.setEnabled(false);
		}
	}
	
	/**
	 * Copies data into the adapter's list, then ticks entries whose id, converted to a string, is
	 * in selectIds; id 7 matches "7". Entries not in selectIds keep the checked state they arrived
	 * with.
	 */
	private void setList(List<ChooseEntity> data) {
		this.list.clear();
		this.list.addAll(data);
		listview.clearChoices();
		for (ChooseEntity entity : data) {
			if(selectIds.contains(entity.getId()+"")){
				entity.setChecked(true);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Each call creates a new servant and request. The listener drives the error layout: type 4 on
	 * start, dismissed when data arrives, type 3 for an empty result, and type 1 on failure.
	 */
	private void loadBuyCarPurposeData(){
		KoubeiBuyCarPurposeServant servant = new KoubeiBuyCarPurposeServant();
		servant.getRequestParams(new ResponseListener<List<ChooseEntity>>() {
			@Override
			public void onStart(Object requestIdentifier) {
				super.onStart(requestIdentifier);
				mErrorLayout.setVisibility(View.VISIBLE);
				mErrorLayout.setErrorType(4);
			}

			@Override
			public void onReceiveData(List<ChooseEntity> result,
					EDataFrom dataFrom, Object requestIdentifier) {
				// An empty result leaves the current list unchanged.
				if (result.size() != 0) {
					setList(result);
					mErrorLayout.dismiss();
				} else {
					mErrorLayout.setErrorType(3);
				}
			}

			@Override
			public void onFailure(AHError error, Object requestIdentifier) {
				super.onFailure(error, requestIdentifier);
				mErrorLayout.setErrorType(1);
			}
		});
	}
	
	@Override
	public void onSkinChangedFragment() {
		
	}
	
	
	/**
	 * Joins ticked ids and names in list order, adding a comma before every item after the first,
	 * so ticked ids 2 and 5 give "2,5". With nothing ticked both extras are empty strings, and the
	 * activity still finishes with RESULT_OK.
	 */
	private void onClickFinish() {
		StringBuilder builder = new StringBuilder();
		StringBuilder nameBuilder = new StringBuilder();
		for (ChooseEntity entity : list) {
			if (entity.isChecked()) {
				if(builder.length() > 0){
					builder.append(',');
					nameBuilder.append(',');
				}
				builder.append(entity.getId());
				nameBuilder.append(entity.getName());
			}
		}
		Intent intent = new Intent();
		intent.putExtra(BUYCAR_PURPOSE_IDS, builder.toString());
		intent.putExtra(BUYCAR_PURPOSE_NAMES, nameBuilder.toString());
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
}
