/*
 * Shows a chat-style history of ChatHistoryEntity items in two row layouts: a left layout for
 * other users and a right layout for the car owner's own messages. getItemViewType maps each
 * item's source to one of these row types. getView inflates a new row or reuses one through a
 * ViewHodler tag. setCommonViewHoler binds the avatar, badge, current-comment marker and
 * long-press handler, and getView then fills the fields that differ per row type. A long press
 * opens a one-entry menu that copies the text to the clipboard, and tapping the avatar opens that
 * user's detail page through SchemaInvokeUtil.
 */
package com.calbedor.plugin.koubei.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.comment.ChatHistoryEntity;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.view.CustomImageView;

public class ChatHistoryAdapter extends ArrayListAdapter<ChatHistoryEntity> {
    private final static int TYPE_FRIEND = 0;//好友
    private final static int TYPE_OWNER = 1;//车主自己
    /**
     * Evaluates to 3. getItemViewType only returns 0 or 1, so every type it returns stays below
     * this count, as the list view requires.
     */
    private final static int TYPE_MAX_COUNT = TYPE_OWNER + 2;
    private Context mContext;
    /**
     * 当前跳转过来的评论id，不等于零时，显示对应评论的当前评论标记
     */
    private int mCommentId;

    /**
     * The Activity is kept as the Context used for inflating rows, loading resources and showing
     * dialogs and toasts.
     */
    public ChatHistoryAdapter(Activity context, int commentId) {
        super(context);
        this.mContext = context;
        this.mCommentId = commentId;
    }

    @Override
    public int getItemViewType(int position) {
        ChatHistoryEntity item = (ChatHistoryEntity) getItem(position);
        int source = item.getSource();
        int type;
        // Any source other than 1, including unknown values, is drawn as another user's row; for
        // example, a source of 5 gives type 0.
        switch (source) {
            case TYPE_FRIEND:
                type = TYPE_FRIEND;
                break;
            case TYPE_OWNER:
                type = TYPE_OWNER;
                break;
            default:
                type = TYPE_FRIEND;
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads mList directly, so position must be a valid index into it.
        final ChatHistoryEntity item = mList.get(position);
        ViewHodler holder = null;
        int type = getItemViewType(position);
        if (convertView == null) {//没有可复用的view时新建
            switch (type) {
                case TYPE_FRIEND://别人
                    convertView = View.inflate(mContext, R.layout.chat_history_item_left, null);
                    holder = new ViewHodler();
                    holder.commentTime = (TextView) convertView.findViewById(R.id.chat_history_comment_time);
                    holder.userHeaderImg = (CustomImageView) convertView.findViewById(R.id.article_comment_item_user_img);
                    holder.userHeaderImg.setAsCircle();
                    holder.imgVip = (ImageView) convertView.findViewById(R.id.imgVip);
                    holder.userName = (TextView) convertView.findViewById(R.id.chat_history_username);
                    holder.chatContent = (TextView) convertView.findViewById(R.id.chat_history_content);
                    holder.currentCotent = (TextView) convertView.findViewById(R.id.chat_history_current_comment);
                    holder.blankView = convertView.findViewById(R.id.chat_history_blank_view);
                    convertView.setTag(holder);
                    break;
                case TYPE_OWNER://自己
                    // The owner layout has no time or user-name views, so those holder fields stay
                    // null for owner rows; the TYPE_OWNER branch below must never touch them.
                    convertView = View.inflate(mContext, R.layout.chat_history_item_right, null);
                    holder = new ViewHodler();
                    holder.userHeaderImg = (CustomImageView) convertView.findViewById(R.id.article_comment_item_user_img);
                    holder.userHeaderImg.setAsCircle();
                    holder.imgVip = (ImageView) convertView.findViewById(R.id.imgVip);
                    holder.chatContent = (TextView) convertView.findViewById(R.id.chat_history_content);
                    holder.currentCotent = (TextView) convertView.findViewById(R.id.chat_history_current_comment);
                    holder.blankView = convertView.findViewById(R.id.chat_history_blank_view);
                    convertView.setTag(holder);
                    break;
            }
        } else {//复用已有的view
            // Reuse depends on the list view only passing back a row of the same view type, so the
            // tagged holder matches the inflated layout.
            holder = (ViewHodler) convertView.getTag();
        }
        // Shared bindings run first. Both type branches then set every field they own on every
        // call, so a recycled row never shows the previous item's values.
        setCommonViewHoler(holder, item);
        switch (type) {
            case TYPE_FRIEND://别人
                // A deleted message shows a placeholder string with a left-side icon. The normal
                // path clears the drawables so a recycled row that once showed a deleted message
                // loses the icon.
                if (!item.isIsdel()) {//是否删除字段 为true：文字提示，删除 为fasle：正常显示
                    holder.chatContent.setText(item.getContent());
                    holder.chatContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.chatContent.setText(mContext.getResources().getString(R.string.history_chat_del_comment));
                    holder.chatContent.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.chat_tip_icon_left), null, null, null);
                }
                String userName = item.getName();
                holder.userName.setText(userName);
                String time = item.getCommentTime();
                // A null or empty time hides the time row entirely rather than showing a blank
                // line.
                if (!TextUtils.isEmpty(time)) {
                    holder.commentTime.setText(time);
                    holder.commentTime.setVisibility(View.VISIBLE);
                } else {
                    holder.commentTime.setVisibility(View.GONE);
                }
                break;
            case TYPE_OWNER://自己
                if (!item.isIsdel()) {//是否删除字段 为true：文字提示，删除 为fasle：正常显示
                    holder.chatContent.setText(item.getContent());
                    holder.chatContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.chatContent.setText(mContext.getResources().getString(R.string.history_chat_del_comment));
                    // Owner rows put the deleted-message icon on the right, matching their
                    // right-aligned layout.
                    holder.chatContent.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.chat_tip_icon_right), null);
                }
                break;
        }
        // Only the final row keeps its spacer space (INVISIBLE still takes layout space, GONE does
        // not); with 10 items, position 9 gets the spacer and positions 0 to 8 collapse it.
        if (position == mList.size() - 1) {
            holder.blankView.setVisibility(View.INVISIBLE);
        } else {
            holder.blankView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void setCommonViewHoler(ViewHodler holder, final ChatHistoryEntity item) {
        // The default avatar drawable is passed in so rows without a portrait still show an image.
        holder.userHeaderImg.setImageUrl(item.getHeadPortrait(), mContext.getResources().getDrawable(R.drawable.userpic_default));
        holder.userHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//进入个人中心
                gotoOtherInfo(item, "");
            }
        });
        // The business-auth badge wins over the car-owner level. Otherwise levels 1 to 3 pick
        // icon_sv1 to icon_sv3 and any other level hides the badge; for example, isbusinessauth 0
        // with level 2 shows icon_sv2.
        if (item.getIsbusinessauth() == 1) {//是否认证车商 1：是 0：否
            holder.imgVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user_icon_business_vip));
            holder.imgVip.setVisibility(View.VISIBLE);
        } else {
            if (item.getCarownerlevels() == 1) {
                holder.imgVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv1));
                holder.imgVip.setVisibility(View.VISIBLE);
            } else if (item.getCarownerlevels() == 2) {
                holder.imgVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv2));
                holder.imgVip.setVisibility(View.VISIBLE);
            } else if (item.getCarownerlevels() == 3) {
                holder.imgVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv3));
                holder.imgVip.setVisibility(View.VISIBLE);
            } else {
                holder.imgVip.setVisibility(View.GONE);
            }
        }
        // A zero mCommentId means no comment was targeted, so no row shows the marker even if an
        // item's id is 0.
        if (mCommentId != 0 && mCommentId == item.getId()) {
            holder.currentCotent.setVisibility(View.VISIBLE);
        }else{
            holder.currentCotent.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so it captures the current item; a recycled view
        // then copies the right text.
        holder.chatContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu(item);
                // Returning true consumes the long press so no further click handling follows.
                return true;
            }
        });
    }

    /**
     * 讨论跳到个人中心
     */
    private void gotoOtherInfo(ChatHistoryEntity item, String source) {
        // Opens the user detail page using the item's user id as a string and its display name.
        SchemaInvokeUtil.viewUserDetailInfo(mContext, String.valueOf(item.getUserid()), item.getName());
    }

    /**
     * 长按弹出menu dialog
     */
    private void showMenu(final ChatHistoryEntity item) {
        // With a single entry, menu position 0 is the only one that can arrive, and it maps to
        // copy.
        String[] items = new String[]{"复制"};
        AHCustomDialog.showMenuDialog(mContext, items, new AHCustomDialog.MenuDialogOnClickListener() {
            @Override
            public void onMenuItemClick(String itemName, int menuPos) {
                switch (menuPos) {
                    case 0: // 复制
                        // Uses the android.text ClipboardManager, whose setText replaces the
                        // clipboard with the message content.
                        ClipboardManager cbm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cbm.setText(item.getContent());
                        AHCustomToast.makeTextShow(mContext, 0, "已复制剪贴板");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row; the owner
     * layout leaves commentTime and userName unset.
     */
    static class ViewHodler {
        TextView commentTime;
        CustomImageView userHeaderImg;
        ImageView imgVip;
        TextView userName;
        TextView chatContent;
        TextView currentCotent;
        View blankView;
    }
}
