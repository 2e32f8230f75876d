/*
 * Lets the user pick a car series, a spec, or a spec year from a list, and returns the choice to
 * the hosting activity. The caller sets the rows with setSpecGroupAdapterEntities and the current
 * series, spec and year with setSeriesSpecInfo before the view is built. onCreateView passes
 * creation through AHUIInjector's around advice into onCreateView_aroundBody0, which inflates the
 * layout and runs initView. initView puts a series header row ahead of the adapter rows and marks
 * the current choice. onItemClick turns the tapped row into a KoubeiSpecGroupAdapterEntity plus a
 * title and flags, puts them on the activity's intent and finishes with RESULT_OK.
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

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KoubeiPopupListAdapter;
import com.calbedor.plugin.koubei.bean.KoubeiSpecGroupAdapterEntity;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectSpecFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private static JoinPoint.StaticPart ajc$tjp_1 = null;

	private View mainView;
	private AHCommonNavigationBar nabarTitle;
	private ArrayList<KoubeiSpecGroupAdapterEntity> mSpecGroupAdapterEntities;
	private KoubeiPopupListAdapter mPopupAdapter;
	private ListView mListView;
	private TextView mPopupHeadSeriesName;
	private int mSpecId;// 规格Id
	private int mSeriesId;// 车系Id
	private int mSpecYear;// 车型年份
	private String mSeriesName;// 车系名称
	/**
	 * Title sent back as series_name_title. It holds the header text, the spec name or the year
	 * title, depending on the row tapped.
	 */
	private String seriesNameTitle = "";
	/**
	 * Every accepted tap sets this to true before it is sent as seriesspec_change. Taps on rows
	 * with a zero koubeicount return before reaching it.
	 */
	private Boolean IsSeriesSpecChange = false;
	private boolean isSpecYearParam = false;// 是否车系年份参数（true：点击的是带有年份规格，false：只是规格条目）

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SelectSpecFragment.java", SelectSpecFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.SelectSpecFragment",
				"android.os.Bundle", "savedInstanceState", "", "void"), 57);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.SelectSpecFragment",
				"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
				"inflater:container:savedInstanceState", "", "android.view.View"), 62);
	}

	public void setSpecGroupAdapterEntities(
			ArrayList<KoubeiSpecGroupAdapterEntity> mSpecGroupAdapterEntities) {
		this.mSpecGroupAdapterEntities = mSpecGroupAdapterEntities;
	}

	public void setSeriesSpecInfo(int seriesId, int specId, int specyear,
			String seriesName) {
		this.mSeriesId = seriesId;
		this.mSpecId = specId;
		this.mSpecYear = specyear;
		this.mSeriesName = seriesName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
		super.onCreate(savedInstanceState);
	}

	// 原始的 onCreateView 逻辑，由 AHUIInjector 的 around 通知调用
	static final View onCreateView_aroundBody0(SelectSpecFragment ajc$this, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		ajc$this.mainView = inflater.inflate(R.layout.choose_spec_fragment, container,
				false);
		ajc$this.initView();
		return ajc$this.mainView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The state order must match the casts in SelectSpecFragment$AjcClosure1.run.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		Object[] os = {this, inflater, container, savedInstanceState, point};
		return injector.aroundAllFragmentCreateView(new SelectSpecFragment$AjcClosure1(os)
				.linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onSkinChangedFragment() {
	}

	private void initView() {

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
		nabarTitle.setTitleText("选择车型");

		mListView = (ListView) mainView.findViewById(R.id.spec_list);
		mPopupAdapter = new KoubeiPopupListAdapter(getActivity());
		// The adapter receives the list as supplied, which is null if setSpecGroupAdapterEntities
		// was never called.
		mPopupAdapter.setList(mSpecGroupAdapterEntities);

		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View view = layoutInflater.inflate(R.layout.koubei_popup_item_series,
				mListView, false);
		if (mListView.getHeaderViewsCount() > 0 && view != null) {
			mListView.removeHeaderView(view);
		}
		// The header takes position 0 in the click callback, which shifts every adapter row up by
		// one.
		mListView.addHeaderView(view, null, true);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mPopupAdapter);
		initDefaultItem(view);
	}

	/**
	 * 默认item设置
	 * 
	 * @param v 列表头部视图
	 */
	private void initDefaultItem(View v) {
		mPopupHeadSeriesName = (TextView) v.findViewById(R.id.txtSeriesName);
		// specId 0 is the value a header tap sends back for the whole series. In that case the
		// header text gets k_color_a1, and any other spec gives it color02.
		if (mSpecId == 0) {
			mPopupHeadSeriesName.setTextColor(getResources().getColor(R.color.k_color_a1));
		} else {
			mPopupHeadSeriesName.setTextColor(getResources().getColor(R.color.color02));
		}
		mPopupHeadSeriesName.setText(mSeriesName);
		// Hands the current spec id and year to the adapter, then redraws it.
		mPopupAdapter.setCheckedSepecId(mSpecId);
		mPopupAdapter.setCheckedYear(mSpecYear);
		mPopupAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		KoubeiSpecGroupAdapterEntity specEntity = new KoubeiSpecGroupAdapterEntity();
		// Position 0 is the header row and stands for the whole series. It sends spec id 0, an
		// empty name, year -1, and the header text as the title.
		if (position == -1 || position == 0) {// 车系默认为0或-1
			specEntity.setSpecid(0);
			specEntity.setSpecname("");
			specEntity.setSpecyear(-1);
			seriesNameTitle = mPopupHeadSeriesName.getText().toString();
			IsSeriesSpecChange = true;
			isSpecYearParam = false;
		} else {
			// Adapter rows start at position 1, so position 3 reads entry 2 of
			// mSpecGroupAdapterEntities.
			KoubeiSpecGroupAdapterEntity ksga = mSpecGroupAdapterEntities
					.get(position - 1);

			// Rows with a koubeicount of 0 or less are ignored: no result is set and the activity
			// stays open.
			if (ksga.getKoubeicount() <= 0) {
				return;
			}
			// isTitle 0 marks a spec row, sent with its spec id and year -1. Any other value marks
			// a year row, sent with spec id -1, its year, and is_specyear true.
			if (ksga.getIsTitle() == 0) {// 车型-规格条目
				specEntity.setSpecid(ksga.getSpecid());
				specEntity.setSpecname(ksga.getSpecname());
				specEntity.setSpecyear(-1);
				seriesNameTitle = ksga.getSpecname();
				IsSeriesSpecChange = true;
				isSpecYearParam = false;
			} else {// 车型-年份条目
				specEntity.setSpecid(-1);
				specEntity.setSpecname(ksga.getSpecname());
				specEntity.setSpecyear(ksga.getSpecyear());
				seriesNameTitle = ksga.getTitleName();
				IsSeriesSpecChange = true;
				isSpecYearParam = true;
			}
		}

		// The result reuses the activity's current intent, so any extras it already carries go
		// back along with these four.
		Intent data = getActivity().getIntent();
		data.putExtra("spec_entity", specEntity);
		data.putExtra("series_name_title", seriesNameTitle);
		data.putExtra("seriesspec_change", IsSeriesSpecChange);
		data.putExtra("is_specyear", isSpecYearParam);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}
}
