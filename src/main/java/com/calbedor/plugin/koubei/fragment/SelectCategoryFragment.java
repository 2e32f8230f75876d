/*
 * Shows a single-choice list of ChooseEntity categories and returns the tapped position to the
 * hosting activity. The caller supplies the list through setList and a starting position through
 * setmSelectedPosion before the view is built. onCreateView hands view creation to AHUIInjector's
 * around advice, whose closure runs onCreateView_aroundBody0. That method inflates the layout and
 * calls initView, which wires the adapter, marks the selected entry and sets up the close button.
 * A tap logs an analytics count, sets RESULT_OK with the position and finishes the activity.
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
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.SingleMultipleListDataAdapter;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectCategoryFragment extends BaseFragment {
	/**
	 * Static join point descriptors for onCreate and onCreateView, filled once by ajc$preClinit
	 * when the class loads.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private static JoinPoint.StaticPart ajc$tjp_1 = null;
	private AHCommonNavigationBar nabarTitle;

	private View mainView;
	private ListView listview;
	private List<ChooseEntity> list;
	public static final String SELECTED_POSITION = "selected_position";
	/**
	 * Index marked as checked in initView. It stays 0 unless setmSelectedPosion is called before
	 * the view is created.
	 */
	private int mSelectedPosion = 0;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SelectCategoryFragment.java", SelectCategoryFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.SelectCategoryFragment",
				"android.os.Bundle", "savedInstanceState", "", "void"), 54);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.SelectCategoryFragment",
				"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
				"inflater:container:savedInstanceState", "", "android.view.View"), 59);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tracer hears about the fragment before super.onCreate runs, using the descriptor
		// built in ajc$preClinit.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
		super.onCreate(savedInstanceState);
	}

	// 原始的 onCreateView 逻辑，由 AHUIInjector 的 around 通知调用
	static final View onCreateView_aroundBody0(SelectCategoryFragment ajc$this, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		ajc$this.mainView = inflater.inflate(R.layout.select_category_fragment,
				container, false);
		ajc$this.openThread = false;
		ajc$this.initView();
		return ajc$this.mainView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		// The element order must match the casts in SelectCategoryFragment$AjcClosure1.run. The
		// view returned is whatever the advice returns.
		Object[] os = {this, inflater, container, savedInstanceState, point};
		return injector.aroundAllFragmentCreateView(new SelectCategoryFragment$AjcClosure1(os)
				.linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onSkinChangedFragment() {
	}

	private void initView() {
		listview = (ListView) mainView.findViewById(R.id.category_drawer_list);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		SingleMultipleListDataAdapter adapter = new SingleMultipleListDataAdapter(
				getActivity(), false);

		// This checks the first entry, but setListIndexSelector below resets every flag, so the
		// check survives only when mSelectedPosion is 0.
		if(list!=null && list.size()>0) {
			ChooseEntity en = list.get(0);
			en.setChecked(true);
		}
		adapter.setList(list);
		adapter.setListView(listview);
		listview.setOnItemClickListener(new CategoryClickListener());
		listview.setAdapter(adapter);
		setListIndexSelector(mSelectedPosion);
		nabarTitle = (AHCommonNavigationBar) mainView
				.findViewById(R.id.common_navigation_bar);
		nabarTitle.setLeftIcon(getResources().getDrawable(
				R.drawable.nav_close_seletor));
		nabarTitle.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		nabarTitle.setTitleText("口碑分类");
	}
	
	/**
	 * 设置当前条目被选中
	 * @param index 被选中条目的位置
	 */
	public void setListIndexSelector(int index){
		// Does nothing until initView has set listview and a list was supplied. With index in
		// range, exactly one entry ends up checked. With a list of size 3 and index 5, all three
		// are cleared. The cast assumes listview still holds the SingleMultipleListDataAdapter set
		// in initView.
		if(list == null || listview == null){
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			if(i==index){
				list.get(index).setChecked(true);
			}else{
				list.get(i).setChecked(false);
			}
		}
		((SingleMultipleListDataAdapter) listview.getAdapter()).notifyDataSetChanged();
	}

	private class CategoryClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes list directly because no header rows are added to this list view.
			// The result carries only the position, so the caller must read it against the same
			// list it passed to setList.
			ChooseEntity entity = list.get(position);
			String name = entity.getName();
			String label = name;
			UMengHelper.addUMengCount("v400_club", label);
			Intent data = new Intent();
			data.putExtra(SELECTED_POSITION, position);
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
	}

	public void setmSelectedPosion(int selectedPosion) {
		this.mSelectedPosion = selectedPosion;
	}

	public List<ChooseEntity> getList() {
		return list;
	}

	public void setList(List<ChooseEntity> mList) {
		this.list = mList;
	}
}
