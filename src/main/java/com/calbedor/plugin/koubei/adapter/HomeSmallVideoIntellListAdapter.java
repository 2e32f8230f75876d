/*
 * List adapter that shows short videos two to a row. Each list item is a group entity with a left
 * and a right video. getView inflates the row layout once, builds a ViewHolder for each half and
 * keeps both in a ViewHolderGroup on the row's tag. renderViewHolder then fills each half, and
 * setOnClickAndTag attaches the group to each half. onClick reads the group back from the clicked
 * half's tag and, based on the view id, passes the left or right video to the listener set through
 * setVideoItemClickListener. A missing half stays in the layout but is made invisible.
 */
package com.calbedor.plugin.koubei.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.view.CustomImageView;

/**
 * des : 小视频卡片adapter
 */

public class HomeSmallVideoIntellListAdapter extends ArrayListAdapter<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> implements View.OnClickListener {
    private static final String TAG = "HomeSmallVideoListAdapter";

    public HomeSmallVideoIntellListAdapter(Activity context) {
        super(context);
    }

    /**
     * Returns the whole group for the row, not a single video.
     */
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types are declared, while getView inflates the same row layout for every
        // position.
        return VIEWTYPE_COUNT;
    }

    private static final int VIEWTYPE_COUNT = 2;

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("zq", "getView: position=>" + position + " size=" + mList.size() + " convertView have=>" + (convertView != null));
        getItemViewType(position);

        ViewHolderGroup viewHolderGroup = null;
        if (convertView == null) {
            // Inflating with a null parent means the root element's layout attributes are not
            // applied; padding is then cleared on the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_list_item, null);
            convertView.setPadding(0, 0, 0, 0);
            viewHolderGroup = new ViewHolderGroup();
            View itemLeft = convertView.findViewById(R.id.small_video_list_item_left);
            View itemRight = convertView.findViewById(R.id.small_video_list_item_right);
            viewHolderGroup.bottomDivider = convertView.findViewById(R.id.small_video_list_item_bottom_divider);

            viewHolderGroup.left = buildViewHolder(itemLeft);
            viewHolderGroup.right = buildViewHolder(itemRight);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so both halves always reflect this row's
        // group.
        SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity group = mList.get(position);
        renderViewHolder(viewHolderGroup.left, group.left);
        renderViewHolder(viewHolderGroup.right, group.right);
        // The group goes on each half's own view, while the ViewHolderGroup stays on the row view,
        // so the two tags do not overwrite each other.
        setOnClickAndTag(viewHolderGroup.left.itemView,group);
        setOnClickAndTag(viewHolderGroup.right.itemView,group);

        return convertView;
    }

    private void setLayoutWidth(View view, int width, int leftMargin) {
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (leftMargin > 0) {
            itemParams.leftMargin = leftMargin;
        }
        view.setLayoutParams(itemParams);
    }

    private ViewHolder buildViewHolder(View itemView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.itemView = itemView;
        viewHolder.img = (CustomImageView) itemView.findViewById(R.id.small_video_list_fra_recycler_item_img);
        viewHolder.playcount = (TextView) itemView.findViewById(R.id.small_video_play_count);
        viewHolder.qualitylabel = (TextView) itemView.findViewById(R.id.small_video_quality_label);
        viewHolder.des = (TextView) itemView.findViewById(R.id.small_video_list_fra_recycler_item_des);
        viewHolder.img.setAspectRatio(0.62f);
        viewHolder.seriesName = (TextView) itemView.findViewById(R.id.small_video_series_name);
        viewHolder.userName = (TextView) itemView.findViewById(R.id.user_name);
        viewHolder.userHeaderIcon = (CustomImageView) itemView.findViewById(R.id.user_header);
        viewHolder.userHeaderIcon.setAsCircle();
        return viewHolder;
    }

    private void renderViewHolder(ViewHolder viewHolder, SmallVideoGroupIntellListEntity.SmallVideoPlayEntity entity) {
        // INVISIBLE rather than GONE keeps the empty half's slot, so a row with one video still
        // leaves room for the second.
        if (entity == null) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            if (viewHolder.itemView.getVisibility() != View.VISIBLE) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(entity.data.title)) {
                viewHolder.des.setText(entity.data.title);
            } else {
                viewHolder.des.setText("");
            }
            if (!TextUtils.isEmpty(entity.data.playcount)) {
                viewHolder.playcount.setVisibility(View.VISIBLE);
                // The count text is followed by the suffix "播放"; an empty count hides the view
                // instead.
                viewHolder.playcount.setText(entity.data.playcount + "播放");
            } else {
                viewHolder.playcount.setVisibility(View.GONE);
            }
            viewHolder.qualitylabel.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.data.seriesname)) {
                viewHolder.seriesName.setVisibility(View.VISIBLE);
                viewHolder.seriesName.setText(entity.data.seriesname);
            } else {
                viewHolder.seriesName.setVisibility(View.GONE);
            }

            // entity.data and data.author are dereferenced without checks, so every non-null half
            // must have both.
            viewHolder.userName.setText(entity.data.author.username);
            viewHolder.userHeaderIcon.setImageUrl(entity.data.author.headimg, mContext.getResources().getDrawable(R.drawable.userpic_default));
            if (!TextUtils.isEmpty(entity.data.imgurl)) {
                // The image tag remembers the last URL loaded into this view, so a recycled view
                // already showing the same URL skips the reload.
                if (viewHolder.img.getTag() == null || !String.valueOf(viewHolder.img.getTag()).equals(entity.data.imgurl)) {
                    showItemBg(viewHolder, false);
                    viewHolder.img.setImageUrl(entity.data.imgurl, ResUtil.getDrawable(mContext, "ahlib_logo_default_big"));
                    viewHolder.img.setTag(entity.data.imgurl);
                }
            } else {
                // With no URL the image is cleared, the small default logo is shown as the
                // background, and the tag is reset so that a later URL always loads.
                showItemBg(viewHolder, true);
                viewHolder.img.setTag(null);
            }
        }
    }

    public class ViewHolderGroup {
        View bottomDivider;
        TextView sameSeriesTag;
        ViewHolder left;
        ViewHolder right;
    }


    public class ViewHolder {
        View itemView;
        CustomImageView img;
        TextView des;
        TextView playcount;
        TextView qualitylabel;
        TextView seriesName;
        CustomImageView userHeaderIcon;
        TextView userName;
    }

    private void showItemBg(ViewHolder viewHolder, boolean isShow) {

        // Clearing the bitmap stops a recycled view from showing the previous image while the new
        // one loads; the placeholder background is set only when isShow is true.
        viewHolder.img.setImageBitmap(null);
        if (isShow) {
            viewHolder.img.setBackgroundResource(R.drawable.logo_default_small);
        }
    }

    /**
     * Both halves carry the same group, so onClick has to tell left from right by the view id.
     */
    private void setOnClickAndTag(View view, SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity obj) {
        if (view != null) {
            view.setOnClickListener(this);
            view.setTag(obj);
        }
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        // The cases match the ids that getView used to find the two halves; a click on a view with
        // any other id does nothing.
        switch (v.getId()) {
            case R.id.small_video_list_item_left: {
                if (obj instanceof SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity) {
                    SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity video = (SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity) obj;
                    if (mVideoItemClickListener != null) {
                        mVideoItemClickListener.onVideoItemClick(video.left);
                    }
                }
                break;
            }
            case R.id.small_video_list_item_right: {
                if (obj instanceof SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity) {
                    SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity video = (SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity) obj;
                    if (mVideoItemClickListener != null) {
                        mVideoItemClickListener.onVideoItemClick(video.right);
                    }
                }
                break;
            }

            default:
                break;
        }
    }


    /**
     * Public and possibly null; a click with no listener set is dropped.
     */
    public SmallVideoItemClickListener mVideoItemClickListener;

    public void setVideoItemClickListener(SmallVideoItemClickListener videoItemClickListener) {
        this.mVideoItemClickListener = videoItemClickListener;
    }

    public interface SmallVideoItemClickListener {
        void onVideoItemClick(SmallVideoGroupIntellListEntity.SmallVideoPlayEntity video);
    }

}
