/*
 * Feeds a RecyclerView with the scenes of a koubei detail, flattened from every feeling into one
 * list. setData stores the content entity and rebuilds the list. onBindViewHolder pushes each
 * scene's title, text, score, photos and videos into a KSceneContentView, and each holder forwards
 * image and video clicks to the fragment set through setDependFragment when it is a
 * KoubeiDetailFragment. While binding, scenes without a positive scenestructid record their name
 * and position in menuIndexMap, which callers read through getMenuIndexMap.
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
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.fragment.KoubeiDetailFragment;
import com.calbedor.plugin.koubei.listener.OnSceneMediaClickListener;
import com.calbedor.plugin.koubei.view.KSceneContentView;

import java.util.ArrayList;
import java.util.HashMap;

public class KDetailChildRecyclerAdapter extends RecyclerView.Adapter<KDetailChildRecyclerAdapter.ChildRecyclerViewHolder> {
	private ArrayList<KoubeiSceneEntity> mList;
	private OnSceneMediaClickListener mOnClickListener;
	private Context mContext;
	private BaseFragment mFragment;
	private KoubeiDetailContentEntity mContentEntity;
	private HashMap<String, Integer> menuIndexMap = new HashMap<>();

	public KDetailChildRecyclerAdapter(Activity context) {
		mContext = context;
	}

	/**
	 * Returns the live map. It is filled during binding, so a scene whose row has not yet been
	 * bound has no entry.
	 */
	public HashMap<String, Integer> getMenuIndexMap() {
		return menuIndexMap;
	}

	/**
	 * Returns this for chaining. It must be called before holders are created, since
	 * onCreateViewHolder reads mFragment.
	 */
	public KDetailChildRecyclerAdapter setDependFragment(BaseFragment fragment) {
		mFragment = fragment;
		return this;
	}

	public void setData(KoubeiDetailContentEntity detailContentEntity) {
		mContentEntity = detailContentEntity;
		buildListData();
	}

	public void setOnClickListener(OnSceneMediaClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	/**
	 * Keeps feeling order and scene order: feelings holding 2 and 3 scenes give a 5-entry list,
	 * with the first feeling's scenes at positions 0 and 1.
	 */
	private void buildListData() {
		ArrayList<KoubeiSceneEntity> list = new ArrayList<>();
		ArrayList<KoubeiFeelingEntity> feelingEntityArrayList = mContentEntity.feelings;
		for (int i = 0; i < feelingEntityArrayList.size(); i++) {
			KoubeiFeelingEntity entity = feelingEntityArrayList.get(i);
			ArrayList<KoubeiSceneEntity> feelingSceneList = entity.getScenes();
			list.addAll(feelingSceneList);
		}

		mList = list;
	}

	@Override
	public ChildRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View childView = LayoutInflater.from(mContext).inflate(R.layout.koubei_detail_expandable_childview_item, null);
		// The fragment is passed as the holder's listener only when it is a KoubeiDetailFragment;
		// any other fragment gives the holder a null listener, so media clicks are dropped.
		ChildRecyclerViewHolder viewHolder = (mFragment instanceof KoubeiDetailFragment) ? new ChildRecyclerViewHolder(childView, (KoubeiDetailFragment) mFragment) : new ChildRecyclerViewHolder(childView, null);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ChildRecyclerViewHolder viewHolder, int position) {

		// The holder is the content view's media listener and relays clicks onward to its own
		// listener.
		viewHolder.mSceneContentView.setOnImgClickListener(viewHolder);
		KoubeiSceneEntity sceneEntity = mList.get(position);
		viewHolder.mSceneContentView.setSceneTitle(sceneEntity.getSceneName());
		viewHolder.mSceneContentView.setSceneContent(sceneEntity.getSceneContent());
		viewHolder.mSceneContentView.setSceneStars(sceneEntity.getScore());
		viewHolder.mSceneContentView.setSceneImgs(sceneEntity.getPhotoList());
		viewHolder.mSceneContentView.setSceneVideos(sceneEntity.getVideoList());

		// A positive scenestructid gives scene type 2. Any other value gives type 1 and records
		// the scene's position by name; a later scene with the same name overwrites the earlier
		// position.
		if (sceneEntity.getScenestructid() > 0) {
			viewHolder.mSceneContentView.setSceneType(2);
		} else {
			viewHolder.mSceneContentView.setSceneType(1);
			menuIndexMap.put(sceneEntity.getSceneName(), position);
		}

		// Stores the scene and its adapter position on the row under fixed resource keys, so code
		// holding only the view can look them up.
		viewHolder.itemView.setTag(R.id.recyclerview_item_entity, sceneEntity);
		viewHolder.itemView.setTag(R.id.recyclerview_item_position, position);
	}

	@Override
	public int getItemCount() {
		// setData must have run first, since mList is only assigned in buildListData.
		return mList.size();
	}

	public class ChildRecyclerViewHolder extends RecyclerView.ViewHolder implements OnSceneMediaClickListener {

		KSceneContentView mSceneContentView;
		private OnSceneMediaClickListener mediaClickListener;

		public ChildRecyclerViewHolder(View itemView, OnSceneMediaClickListener imgClickListener) {
			super(itemView);
			mediaClickListener = imgClickListener;
			mSceneContentView = itemView.findViewById(R.id.scene_view);
		}

		@Override
		public void onImgClick(KSceneImgDesEntity imgDesEntity) {
			if (mediaClickListener != null) {
				mediaClickListener.onImgClick(imgDesEntity);
			}
		}

		@Override
		public void onVideoClick(KSceneVideoDesEntity videoDesEntity) {
			if (mediaClickListener != null) {
				mediaClickListener.onVideoClick(videoDesEntity);
			}
		}
	}
}
