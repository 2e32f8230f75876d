/*
 * Feeds a RecyclerView with the quality problem categories of a koubei detail, one row per
 * category, showing the category name and its problem labels in a QualityLabelContentView. setData
 * keeps the content entity and takes its problemList as the row list, so setData has to run before
 * the adapter is first counted or bound.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiQualityContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiQualityProblemEntity;
import com.calbedor.plugin.koubei.fragment.KoubeiDetailFragment;
import com.calbedor.plugin.koubei.listener.OnSceneMediaClickListener;
import com.calbedor.plugin.koubei.view.QualityLabelContentView;

import java.util.ArrayList;
import java.util.HashMap;

public class KDetailQualityRecyclerAdapter extends RecyclerView.Adapter<KDetailQualityRecyclerAdapter.QualityRecyclerViewHolder> {
	private ArrayList<KoubeiQualityProblemEntity> mList;

	private Context mContext;
	private BaseFragment mFragment;
	private KoubeiQualityContentEntity mContentEntity;
	private HashMap<String, Integer> menuIndexMap = new HashMap<>();

	public KDetailQualityRecyclerAdapter(Activity context) {
		mContext = context;
	}

	public HashMap<String, Integer> getMenuIndexMap() {
		return menuIndexMap;
	}

	/**
	 * Returns this for chaining. It is read in onCreateViewHolder to decide whether holders
	 * receive the fragment.
	 */
	public KDetailQualityRecyclerAdapter setDependFragment(BaseFragment fragment) {
		mFragment = fragment;
		return this;
	}

	public void setData(KoubeiQualityContentEntity detailContentEntity) {
		mContentEntity = detailContentEntity;
		buildListData();
	}

	

	private void buildListData() {
		// The rows are the entity's own problemList object, not a copy, so later edits to that
		// list appear here once the adapter is notified.
		mList = mContentEntity.problemList;
	}

	@Override
	public QualityRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View childView = LayoutInflater.from(mContext).inflate(R.layout.koubei_detail_quality_childview_item, null);
		// Passes the fragment only when it is a KoubeiDetailFragment; otherwise the holder gets
		// null.
		QualityRecyclerViewHolder viewHolder = (mFragment instanceof KoubeiDetailFragment) ? new QualityRecyclerViewHolder(childView, (KoubeiDetailFragment) mFragment) : new QualityRecyclerViewHolder(childView, null);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(QualityRecyclerViewHolder viewHolder, int position) {

		// Each category row shows its name as the title and hands its whole problem list to the
		// label view.
		KoubeiQualityProblemEntity problemEntity = mList.get(position);

		viewHolder.mLabelContentView.setSceneTitle(problemEntity.getCategoryName());
		viewHolder.mLabelContentView.setQualityLabels(problemEntity.getProblemlist());
	}

	@Override
	public int getItemCount() {
		// setData must have run first, since mList is only assigned in buildListData.
		return mList.size();
	}

	/**
	 * Holds the label view found once per created row and rebound on each onBindViewHolder call.
	 */
	public class QualityRecyclerViewHolder extends RecyclerView.ViewHolder {

		QualityLabelContentView mLabelContentView;

		public QualityRecyclerViewHolder(View itemView,
				OnSceneMediaClickListener imgClickListener) {
			super(itemView);
			mLabelContentView = itemView.findViewById(R.id.quality_view);
		}
	}
}
