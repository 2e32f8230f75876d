/*
 * Shows a horizontal row of scene tags and hands the tapped scene to the step-three publish
 * fragment. setSceneList replaces the backing list, and onBindViewHolder wires a click handler and
 * sizes each item through ViewHolder.setVisibility. Scenes already flagged as selected are
 * collapsed to zero size, so they drop out of the row. A click sets the select flag on the list's
 * own entity and passes a clone to addSceneView. It then posts a reputation_post_addscene
 * analytics event carrying the scene's series, spec, feeling and scene ids.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.fragment.KoubeiNewPublishStepThreeFragment;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;

import java.util.ArrayList;

/**
 * 描述： 口碑发表 --场景弹框adapter
 */
public class PublishSceneAdapter extends RecyclerView.Adapter<PublishSceneAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<KoubeiSceneEntity> mSceneList;
    private KoubeiNewPublishStepThreeFragment mPublishStepThreeFragment;

    public PublishSceneAdapter(Context mContext, KoubeiNewPublishStepThreeFragment stepThreeFragment) {
        this.mContext = mContext;
        this.mPublishStepThreeFragment = stepThreeFragment;
    }

    public void setSceneList(ArrayList<KoubeiSceneEntity> sceneList) {
        this.mSceneList = sceneList;
        notifyDataSetChanged();
    }
    @Override
    public PublishSceneAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_publish_scene_tag_item,viewGroup,false);
        PublishSceneAdapter.ViewHolder viewHolder = new PublishSceneAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PublishSceneAdapter.ViewHolder viewHolder, int i) {
        // The position is captured at bind time for the click handler. The size check inside the
        // handler means that, if the list has shrunk since binding, the limit toast is shown
        // instead of reading past the end.
        final int position = i;
        viewHolder.mParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < mSceneList.size()) {
                    LogUtil.i("zq", "增加场景,position=" + position + ",SceneId="
                            + mSceneList.get(position).getSceneId() + ",SceneName="
                            + mSceneList.get(position).getSceneName()+";mSceneList.size()="+mSceneList.size()
                            + "; isSelected="+mSceneList.get(position).isSelect());
                    KoubeiSceneEntity sceneEntity = mSceneList.get(position);
                        if (sceneEntity != null) {
                            try {
                                // User-defined scenes are passed on with select false, and every
                                // other scene with select true. The flag is set before cloning, so
                                // the clone carries it, and the entity left in this list keeps the
                                // same flag.
                                if (!CustomSceneidUtil.isUserDefinedScene(sceneEntity.getSceneId())) {
                                    sceneEntity.setSelect(true);
                                    mPublishStepThreeFragment.addSceneView(sceneEntity.clone());
                                } else {
                                    sceneEntity.setSelect(false);
                                    mPublishStepThreeFragment.addSceneView(sceneEntity.clone());
                                }
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            UmsAnalytics.postEventWithParams("reputation_post_addscene",
                                    generateScenePVEventForClick(sceneEntity.getSeriesId(), sceneEntity.getSpecId(), sceneEntity.getFeelingid(), sceneEntity.getSceneId()));
                        }
                } else {
                    AHCustomToast.makeTextShow(mContext, 0, "每个大类下最多添加10个场景哦~");
                }
            }
        });
        // Selected scenes are hidden in place rather than removed, so adapter positions stay
        // aligned with mSceneList.
        if(mSceneList.get(i).isSelect()){
            viewHolder.setVisibility(false,i);
        }else{
            viewHolder.setVisibility(true,i);
        }
        viewHolder.mName.setText(mSceneList.get(i).getSceneName());

    }

    @Override
    public int getItemCount() {
        return mSceneList != null ? mSceneList.size() : 0;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Margins in px, recomputed on every setVisibility call.
         */
        int marginLeft;
        int marginRight;
        public LinearLayout mParentView;
        public TextView mName;
        public ViewHolder(View view){
            super(view);
            mParentView = (LinearLayout)view.findViewById(R.id.parentview);
            mName = (TextView)view.findViewById(R.id.tv_name);
        }
        /**
         * Visible items are 30 dp high and wrap their width. The first item gets 20 dp left and 5
         * dp right, the last 0 and 20, and the others 0 and 5; for example, three visible scenes
         * get 20|5, 0|5 and 0|20. With a single scene the position 0 branch is taken, giving 20
         * and 5.
         */
        public void setVisibility(boolean visibility, int position) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visibility) {
                if(position == 0) {
                    marginLeft = ScreenUtils.dpToPxInt(mContext, 20f);
                    marginRight = ScreenUtils.dpToPxInt(mContext, 5f);
                }else if (position == mSceneList.size() - 1) {
                    marginLeft = 0;
                    marginRight =  ScreenUtils.dpToPxInt(mContext, 20f);
                } else {
                    marginLeft = 0;
                    marginRight = ScreenUtils.dpToPxInt(mContext, 5f);
                }
                param.height = ScreenUtils.dpToPxInt(mContext, 30f);
                param.width = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.setMargins(marginLeft, 0, marginRight, 0);
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Hidden items become 0 by 0 and GONE, yet the first and last keep their 20 dp
                // outer margin, so the row's edge spacing survives when an edge scene is hidden.
                if(position == 0) {
                    marginLeft = ScreenUtils.dpToPxInt(mContext, 20f);
                    marginRight = 0;
                }else if(position == mSceneList.size()-1){
                    marginLeft = 0;
                    marginRight = ScreenUtils.dpToPxInt(mContext, 20f);
                }else {
                    marginLeft = 0;
                    marginRight = 0;
                }
                param.height = 0;
                param.width = 0;
                param.setMargins(marginLeft, 0, marginRight, 0);
                itemView.setVisibility(View.GONE);
            }
            // The edited params are set back on the item view so the new size and margins are laid
            // out.
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Builds the analytics parameters from the current user id and the given ids, each converted
     * to a string and paired with the numbers 1 to 5 in the order shown. The caller passes the
     * entity's feeling id as typeid.
     */
    private KoubeiUmsParam generateScenePVEventForClick(int seriesId, int specId, int typeid, int sceneid) {
        KoubeiUmsParam params = new KoubeiUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        params.put("seriesid", String.valueOf(seriesId), 2);
        params.put("specid", String.valueOf(specId), 3);
        params.put("typeid", String.valueOf(typeid), 4);
        params.put("sceneid", String.valueOf(sceneid), 5);
        return params;
    }

    private OnItemClickLitener mOnItemClickListener = null;

    /**
     * Click callback that receives the view and its position; setOnItemClickListener stores it in
     * mOnItemClickListener.
     */
    public interface OnItemClickLitener
    {
        public void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickLitener listener){
        this.mOnItemClickListener = listener;
    }
}
