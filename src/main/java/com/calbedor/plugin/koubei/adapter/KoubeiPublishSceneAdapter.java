/*
 * Shows one editable card per KoubeiEntity. Each card has a title line built from series and spec
 * names, and two EditText fields whose hints come from the post time and comment count. A single
 * warning position, stored by setWarningBg, decides which card gets the warning-colored border the
 * next time rows are bound. chanageSkin repaints every bound row, so a recycled row loses an old
 * highlight. The delete icon opens a confirmation dialog only when either field holds typed text.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity.KoubeiEntity;

import java.util.List;

public class KoubeiPublishSceneAdapter extends ArrayListAdapter<KoubeiEntity> {
    private static final String TAG = "KoubeiPublishSceneAdapter";
    /**
     * Starts at -1, which matches no row, so no card is highlighted; any value outside the list's
     * positions has the same effect.
     */
    private int mWarningPosition;
    private LayoutInflater mInflater;

    public KoubeiPublishSceneAdapter(Activity context, List<KoubeiEntity> koubeiEntities) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        // The caller's list is held by reference, so later changes to it show up on the next bind.
        mList = koubeiEntities;
        mWarningPosition = -1;
    }

    static class ViewHolder {

        public LinearLayout mLL_ParentView;
        public TextView mTV_Title;
        public EditText mET_Title;
        public ImageView mIV_Delete;
        public EditText mET_Content;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params from the list
            // while leaving attachment to the list itself.
            convertView = mInflater.inflate(R.layout.koubei_publish_scene_item, parent, false);
            holder = new ViewHolder();
            holder.mLL_ParentView = (LinearLayout) convertView.findViewById(R.id.parentview);
            holder.mTV_Title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mET_Title = (EditText) convertView.findViewById(R.id.et_title);
            holder.mIV_Delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.mET_Content = (EditText) convertView.findViewById(R.id.et_content);
            // The tag keeps the looked-up views so the else branch can reuse them without calling
            // findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches repaint, so a view once used at the warning position is reset; e.g. with
        // warning 2, a view reused for position 5 gets the normal stroke.
        if (mWarningPosition == position) {
            chanageSkin(holder, true);
        } else {
            chanageSkin(holder, false);
        }

        KoubeiEntity mKoubeiEntity = mList.get(position);

        // Names are joined by one space; Java string concatenation turns a null name into the text
        // "null".
        holder.mTV_Title.setText(mKoubeiEntity.getSeriesname() + " "
                + mKoubeiEntity.getSpecname() + "");
        holder.mET_Title.setHint(mKoubeiEntity.getPosttime());
        // The reply_count resource string is used as a format pattern filled with the comment
        // count.
        holder.mET_Content.setHint(String.format(mContext.getString(R.string.reply_count),
                mKoubeiEntity.getCommentcount()));

        // A new listener replaces the old one on each bind; it captures this bind's holder, the
        // same object a recycled view carries in its tag.
        holder.mIV_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lengths are read at the tap, so text typed after the bind counts.
                int mTileNum = holder.mET_Title.getText().toString().length();
                int mContentNum = holder.mET_Content.getText().toString().length();
                // With both fields empty, tapping delete does nothing.
                if (mTileNum > 0 || mContentNum > 0) {
                    showAlertDialog();
                }
            }
        });

        return convertView;
    }

    /**
     * 更改夜间模式的各种颜色
     *
     * @param holder
     */
    private void chanageSkin(ViewHolder holder, boolean isWarning) {

        // Colors are looked up by resource name through ResUtil on every bind.
        holder.mTV_Title.setTextColor(ResUtil.getColor(mContext,"ahlib_color02"));

        holder.mET_Title.setHintTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));
        holder.mET_Title.setTextColor(ResUtil.getColor(mContext, "ahlib_color02"));

        holder.mET_Content.setHintTextColor(ResUtil.getColor(mContext,"ahlib_textcolor05"));
        holder.mET_Content.setTextColor(ResUtil.getColor(mContext,"ahlib_color02"));

        // A fresh drawable per bind keeps rows from sharing one stroke state; radius 0 gives
        // square corners and the stroke is 1 pixel wide.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ResUtil.getColor(mContext,"ahlib_bgcolor01"));
        gd.setCornerRadius(0);
        if (isWarning) {
            gd.setStroke(1, ResUtil.getColor(mContext, "ahlib_color12"));
        } else {
            gd.setStroke(1, ResUtil.getColor(mContext,"ahlib_bgcolor33"));
        }
        holder.mLL_ParentView
                .setBackgroundDrawable(gd);
    }

    /**
     * 删除警示框
     */
    private void showAlertDialog() {

        // The buttons read 否 (no) and 是 (yes), and each listener only logs its label under TAG.
        AHCustomDialog alertDialog = new AHCustomDialog(mContext).setMessage("已填写的场景内容将消失");
        alertDialog.setTitle("确认删除场景吗？");
        alertDialog.setCancelBtnOnClickListener("否", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogUtil.i(TAG, "否");
            }
        });
        alertDialog.setOkBtnOnClickListener("是", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogUtil.i(TAG, "是");
            }
        });
        alertDialog.show();
    }

    /**
     * Only stores the position; it takes effect when getView next runs for the visible rows.
     */
    public void setWarningBg(int position) {
        mWarningPosition = position;
    }
}
