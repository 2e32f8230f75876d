/*
 * Binds a list of video groups to ListView rows in one of two layouts: a two-column row with a
 * left and a right video card, or a one-line banner row. getItemViewType reads each group's
 * dataType to pick the layout. getView inflates or reuses the row and its ViewHolderGroup from the
 * view tag, then renderViewHolder fills each card from a SmallVideoPlayEntity. Each card carries
 * its whole group as its tag and this adapter as its click listener, so onClick uses the card's id
 * to pass the left or right entity to the listener set through setVideoItemClickListener.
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
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity.SmallVideoPlayEntity;
import com.calbedor.plugin.koubei.view.CustomImageView;

public class HomeSmallVideoListAdapter extends ArrayListAdapter<SmallVideoGroupIntellEntity> implements View.OnClickListener {

    private final static String TAG = "HomeSmallVideoListAdapter";

    public HomeSmallVideoListAdapter(Activity context) {
        super(context);
    }


    /**
     * Returns the group itself; unlike getItemViewType, it does not clamp the position.
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position, such as -1 or mList.size(), falls back to the first group, so
        // the list must hold at least one group for a read to succeed.
        if (position < 0 || position >= mList.size()) {
            position = 0;
        }
        SmallVideoGroupIntellEntity videoGroup = mList.get(position);
        // The value doubles as the row layout: 0 is the two-card row and 1 is the banner row.
        // ListView requires it to stay below VIEWTYPE_COUNT.
        return videoGroup.dataType;
    }

    @Override
    public int getViewTypeCount() {
        return VIEWTYPE_COUNT;
    }


    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null for any dataType other than 0 or 1, since neither switch assigns it then.
        ViewHolderGroup vhg = null;
        Log.i("zq", "getView: position=>" + position + " size=" + mList.size() + " convertView have=>" + (null != convertView));
        int dataType = getItemViewType(position);
        // A fresh row inflates the layout for its type and stores a new holder as its tag.
        // ListView only hands back a recycled row of the same view type, so the tag of a reused
        // row already has the matching fields filled.
        if (null == convertView) {
            switch (dataType) {
                case 0:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_list_item, null);
                    // Overrides any padding declared on the inflated root of the two-card layout.
                    convertView.setPadding(0, 0, 0, 0);
                    vhg = new ViewHolderGroup();
                    View itemLeft = convertView.findViewById(R.id.small_video_list_item_left);
                    View itemRight = convertView.findViewById(R.id.small_video_list_item_right);
                    vhg.bottomDivider = convertView.findViewById(R.id.small_video_list_item_bottom_divider);
                    // Both halves use the same card children, so one helper collects the same set
                    // of views from each half.
                    vhg.left = buildViewHolder(itemLeft);
                    vhg.right = buildViewHolder(itemRight);
                    convertView.setTag(vhg);
                    break;
                case 1:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_list_same_series_tag, null);
                    vhg = new ViewHolderGroup();
                    vhg.sameSeriesTag = convertView.findViewById(R.id.tv_same_series_tag);
                    convertView.setTag(vhg);
                    break;
                default:
                    break;
            }
        } else {
            switch (dataType) {
                case 0:
                    vhg = (ViewHolderGroup) convertView.getTag();
                    break;
                case 1:
                    vhg = (ViewHolderGroup) convertView.getTag();
                    break;
                default:
                    break;
            }

        }
        // Binding runs for both new and recycled rows, so every field a row shows is rewritten
        // here.
        switch (dataType) {
            case 0:
                SmallVideoGroupIntellEntity videoGroup = (SmallVideoGroupIntellEntity) mList.get(position);
                renderViewHolder(vhg.left, videoGroup.left);
                renderViewHolder(vhg.right, videoGroup.right);
                // Tagging both halves with the whole group lets onClick work out which entity to
                // report from the card's id alone.
                setOnClickAndTag(vhg.left.itemView, videoGroup);
                setOnClickAndTag(vhg.right.itemView, videoGroup);
                break;
            case 1:
                vhg.sameSeriesTag.setText("已为你推荐同车系车主视频");
                break;
            default:
                break;
        }


        return convertView;
    }


    /**
     * Builds fresh LinearLayout params of the given width with wrap-content height, and adds a
     * left margin only when leftPadding is positive.
     */
    private void setLayoutWidth(View view, int width, int leftPadding) {
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (leftPadding > 0) {
            layout.leftMargin = leftPadding;
        }
        view.setLayoutParams(layout);
    }


    /**
     * Runs once per card when a row is created; the aspect ratio and the circular avatar set here
     * persist across later binds.
     */
    private ViewHolder buildViewHolder(View itemview) {
        ViewHolder vh = new ViewHolder();
        vh.itemView = itemview;
        vh.img = (CustomImageView) itemview.findViewById(R.id.small_video_list_fra_recycler_item_img);
        vh.playcount = itemview.findViewById(R.id.small_video_play_count);
        vh.qualitylabel = itemview.findViewById(R.id.small_video_quality_label);
        vh.des = itemview.findViewById(R.id.small_video_list_fra_recycler_item_des);
        vh.img.setAspectRatio(0.62f);

        vh.seriesName = itemview.findViewById(R.id.small_video_series_name);
        vh.userName = itemview.findViewById(R.id.user_name);
        vh.userHeaderIcon = itemview.findViewById(R.id.user_header);
        vh.userHeaderIcon.setAsCircle();

        return vh;
    }

    /**
     * A null entity leaves the card blank. Otherwise every text and visibility is reset from the
     * entity, so no value from a recycled row's earlier item survives.
     */
    private void renderViewHolder(ViewHolder viewHolder, SmallVideoPlayEntity videoPlayEntity) {
        if (videoPlayEntity == null) {
            // INVISIBLE rather than GONE keeps the empty card's space, so a row holding only a
            // left video keeps that card at its column width.
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        } else {
            if (viewHolder.itemView.getVisibility() != View.VISIBLE) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }

            // An empty title writes an empty string rather than skipping, which clears a title
            // left over from a recycled row.
            if (!TextUtils.isEmpty(videoPlayEntity.data.title)) {
                viewHolder.des.setText(videoPlayEntity.data.title);
            } else {
                viewHolder.des.setText("");
            }

            // A count of "350" is shown as "350播放"; an empty count hides the view.
            if (!TextUtils.isEmpty(videoPlayEntity.data.playcount)) {
                viewHolder.playcount.setVisibility(View.VISIBLE);
                viewHolder.playcount.setText(videoPlayEntity.data.playcount + "播放");
            } else {
                viewHolder.playcount.setVisibility(View.GONE);
            }

            // Only a data type of 2 shows the quality label; every other type hides it.
            if (videoPlayEntity.data.type == 2) {
                viewHolder.qualitylabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.qualitylabel.setVisibility(View.GONE);
            }
            viewHolder.seriesName.setVisibility(View.GONE);
            //用户名称
            viewHolder.userName.setText(videoPlayEntity.data.author.username);
            //用户头像
            viewHolder.userHeaderIcon.setImageUrl(videoPlayEntity.data.author.headimg, mContext.getResources().getDrawable(R.drawable.userpic_default));
            //视频封面
            if (!TextUtils.isEmpty(videoPlayEntity.data.imgurl)) {
                // The image view's tag holds the URL it last loaded. Binding the same URL again,
                // for example on a scroll back, skips the reload; a different URL clears the old
                // bitmap first, then loads and records the new one.
                if (viewHolder.img.getTag() == null || !String.valueOf(viewHolder.img.getTag()).equals(videoPlayEntity.data.imgurl)) {
                    showItemBg(viewHolder, false);
                    viewHolder.img.setImageUrl(videoPlayEntity.data.imgurl, ResUtil.getDrawable(mContext, "ahlib_logo_default_big"));
                    viewHolder.img.setTag(videoPlayEntity.data.imgurl);
                }
            } else {
                //如果没获取到图片，则显示默认图片
                showItemBg(viewHolder, true);
                // Clearing the cached URL makes sure the next non-empty URL is loaded even if it
                // matches the one shown before.
                viewHolder.img.setTag(null);
            }
        }
    }

    /**
     * Always drops the current bitmap; only the failure case also sets the small fallback drawable
     * as background.
     */
    private void showItemBg(ViewHolder holder, boolean isFailLoad) {
        holder.img.setImageBitmap(null);
        if (isFailLoad) {
            holder.img.setBackgroundResource(R.drawable.logo_default_small);
        }
    }

    /**
     * The tag set here is the group, not the card's entity, and onClick relies on that type.
     */
    private void setOnClickAndTag(View view, SmallVideoGroupIntellEntity entity) {
        if (view != null) {
            view.setOnClickListener(this);
            view.setTag(entity);
        }
    }


    @Override
    public void onClick(View v) {
        // The tag is the whole group set by setOnClickAndTag, and the view id tells which half was
        // tapped. With no listener set, clicks do nothing.
        Object tag = v.getTag();
        switch (v.getId()) {
            case R.id.small_video_list_item_left:
                if (tag instanceof SmallVideoGroupIntellEntity) {
                    SmallVideoGroupIntellEntity videoGroup = (SmallVideoGroupIntellEntity) tag;
                    if (null != mVideoItemClickListener) {
                        mVideoItemClickListener.onVideoItemClick(videoGroup.left);
                    }
                }
                break;
            case R.id.small_video_list_item_right:
                if (tag instanceof SmallVideoGroupIntellEntity) {
                    SmallVideoGroupIntellEntity videoGroup = (SmallVideoGroupIntellEntity) tag;
                    if (null != mVideoItemClickListener) {
                        mVideoItemClickListener.onVideoItemClick(videoGroup.right);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 0 rows fill left, right and bottomDivider; type 1 rows fill only sameSeriesTag.
     */
    public class ViewHolderGroup {
        ViewHolder left;
        ViewHolder right;
        View bottomDivider;
        TextView sameSeriesTag;
    }

    /**
     * Per-card views found once in buildViewHolder and rewritten on every renderViewHolder call.
     */
    public class ViewHolder {
        View itemView;
        CustomImageView img;
        TextView playcount;
        TextView qualitylabel;
        TextView des;
        TextView seriesName;
        TextView userName;
        CustomImageView userHeaderIcon;
    }

    public void setVideoItemClickListener(SmallVideoItemClickListener videoItemClickListener) {
        this.mVideoItemClickListener = videoItemClickListener;
    }

    public interface SmallVideoItemClickListener {
        public void onVideoItemClick(SmallVideoPlayEntity videoPlayEntity);
    }

    /**
     * May stay null; onClick checks for that before forwarding.
     */
    public SmallVideoItemClickListener mVideoItemClickListener;

    private static final int VIEWTYPE_COUNT = 2;


}
