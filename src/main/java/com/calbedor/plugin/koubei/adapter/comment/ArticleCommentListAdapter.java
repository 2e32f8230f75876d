/*
 * Binds a comment list, with inserted advert rows, to a pinned-header list view and handles
 * per-row reply, approval, profile and chat-history taps. Rows come from the result's display
 * list. Section labels are described by two parallel lists: label texts and the display positions
 * where each section starts. The SectionIndexer methods turn those positions into section numbers,
 * and the pinned-header callbacks use them to decide what the floating header shows. The in-row
 * label views remembered in getView are hidden while the pinned header shows the same label. The
 * advert-merge callbacks expose the display list so adverts can be wrapped as CommentEntity rows,
 * which getView then draws as advert views.
 */
package com.calbedor.plugin.koubei.adapter.comment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calbedor.advertsdk.common.adapter.AdvertVisFuncPlugin;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KChatHistoryActivity;
import com.calbedor.plugin.koubei.activity.KCommentListActivity;
import com.calbedor.plugin.koubei.activity.KoubeiDetailMainActivity;
import com.calbedor.plugin.koubei.advert.adapter.SectionInsertMergerImpl;
import com.calbedor.plugin.koubei.advert.holder.AdvertCommentInfoHolder;
import com.calbedor.plugin.koubei.bean.comment.CommentEntity;
import com.calbedor.plugin.koubei.bean.comment.CommentListResult;
import com.calbedor.plugin.koubei.fragment.AbsCommentListFragment;
import com.calbedor.plugin.koubei.servant.comment.CommentApprovalPostServant;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.CombinePinnedHeaderListView;
import com.calbedor.plugin.koubei.view.CustomImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArticleCommentListAdapter extends BaseAdapter implements SectionIndexer, CombinePinnedHeaderListView.CombinePinnedHeaderAdapter, SectionInsertMergerImpl.OnSectionValueDataSource<AdvertItemBean, Object> {

    private Activity mContext;
    private CommentListResult mCommentListResult;
    private AbsCommentListFragment mFragment;
    /**
     * Starts at -1 and is only ever reset to -1 in this class, so the equality shortcut in
     * getPinnedHeaderState does not fire.
     */
    private int mLocationPosition = -1;
    private Drawable mDefaultImage;
    private int mTextColor02;
    /**
     * Holds one slot per section label, filled with the label TextView most recently bound for
     * that section's first row. configureFirstVisibleItem toggles these views, and getFilterOffset
     * uses the array length as the label count.
     */
    private TextView[] mLabelTextViews;
    private CommentApprovalPostServant mApprovalPostServant = null;
    /**
     * Approvals made in this adapter instance, keyed by comment id plus hot flag. It lives only in
     * memory and is what keeps a comment from being approved twice.
     */
    List<CommentIdentify> approvaledList;
    private int appId;

    AdvertVisFuncPlugin mAdvertVisFuncPlugin;

    /**
     * The label view array is sized from the label texts, so the list passed in must already carry
     * its labelTextList.
     */
    public ArticleCommentListAdapter(Activity context, AbsCommentListFragment fragment, CommentListResult list, int appId) {
        mContext = context;
        mFragment = fragment;
        mCommentListResult = list;
        resetDrawableAndColor();
        approvaledList = new ArrayList<CommentIdentify>();
        this.appId = appId;
        mLabelTextViews = new TextView[list.labelTextList.size()];
    }

    /**
     * Looks both resources up by name through ResUtil. The drawable is the placeholder for comment
     * pictures and the colour marks approved counts. Being public, it can be called again to
     * reload them.
     */
    public void resetDrawableAndColor() {
        mDefaultImage = ResUtil.getDrawable(mContext, "ahlib_logo_248_186");
        mTextColor02 = ResUtil.getColor(mContext, "ahlib_textcolor02");
    }

    public int getCount() {
        return mCommentListResult.displayList.size();
    }

    public Object getItem(int position) {
        return mCommentListResult.displayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row reports itself disabled, so the list never treats a row as a clickable item. All
     * interaction goes through the listeners set on child views in getView.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    public CommentListResult getList() {
        return mCommentListResult;
    }


    /**
     * Rebuilds the label view array because the old views belong to the previous labels and the
     * label count may differ, then redraws.
     */
    public void setList(CommentListResult list) {
        mCommentListResult = list;
        mLabelTextViews = new TextView[list.labelTextList.size()];
        notifyDataSetChanged();
    }

    /**
     * Type 1 marks an advert row and type 0 a comment. The list recycles views per type, which
     * lets getView and inflateAdvertView cast a convertView's tag to the matching holder class.
     */
    @Override
    public int getItemViewType(int position) {
        final CommentEntity commentEntity = (CommentEntity) getItem(position);
        if (commentEntity.getAdvert() != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Advert rows are delegated to an AdvertCommentInfoHolder. Comment rows reuse a ViewHolder
     * kept in the view tag, then every visible part of the row is reset from the entity, because a
     * recycled view still shows the last comment bound to it. Click listeners are recreated on
     * each bind so that they capture the current entity.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Clears focus from whatever focused view is not an EditText, so a text input can keep
        // focus across rebinding while other views lose it.
        View currFocus = mContext.getCurrentFocus();
        if(currFocus != null && !(currFocus instanceof  EditText)) {
            currFocus.clearFocus();
        }

        final CommentEntity commentEntity = (CommentEntity) mCommentListResult.displayList.get(position);

        // viewstyle only matters when a new advert holder is built; a recycled advert view keeps
        // the style it was created with.
        if (commentEntity.getAdvert() != null) {
            AdvertCommentInfoHolder advHolder = inflateAdvertView(convertView, commentEntity.getAdvert().viewstyle);
            advHolder.bindData(commentEntity.getAdvert(), 0);
            convertView = advHolder.getRootView();
        } else {
            // Inflated without a parent; the list attaches the returned view itself.
            if (convertView == null) {
                LayoutInflater inflater = mContext.getLayoutInflater();
                convertView = inflater.inflate(R.layout.article_comment_item, null);
                holder = new ViewHolder();

                holder.container = (RelativeLayout) convertView.findViewById(R.id.article_comment_item_container);
                holder.ivheader = (CustomImageView) convertView.findViewById(R.id.article_comment_item_user_img);
                holder.ivheader.setAsCircle();
                holder.tvname = (TextView) convertView.findViewById(R.id.article_comment_item_username);
                holder.tvFloor = (TextView) convertView.findViewById(R.id.article_comment_item_floor);
                holder.tvcarname = (TextView) convertView.findViewById(R.id.article_comment_item_carname);
                holder.tvtime = (TextView) convertView.findViewById(R.id.article_comment_item_date);
                holder.tvcontent = (TextView) convertView.findViewById(R.id.article_comment_item_content);
                holder.tvoriginalcontent = (TextView) convertView.findViewById(R.id.article_comment_item_me);
                holder.tvoriginalComment = (TextView) convertView.findViewById(R.id.article_comment_item_me_content);
                holder.layoutOriginal = convertView.findViewById(R.id.article_comment_layout);
                holder.layoutReply = convertView.findViewById(R.id.article_comment_reply);
                holder.imgReply = (ImageView) convertView.findViewById(R.id.article_comment_imgReply);
                holder.approvalLabel = (TextView) convertView.findViewById(R.id.article_comment_ApprovalLabel);
                holder.imgApproval = (ImageView) convertView.findViewById(R.id.article_comment_imgApproval);
                holder.imgVip = (ImageView) convertView.findViewById(R.id.imgVip);
                holder.replyImg = (CustomImageView) convertView.findViewById(R.id.article_comment_item_reply_img);
                holder.commentImg = (CustomImageView) convertView.findViewById(R.id.article_comment_item_img);
                holder.labelView = convertView.findViewById(R.id.article_comment_label_item_container);
                holder.labelTextView = (TextView) convertView.findViewById(R.id.article_comment_label_item_text);
                holder.relativeLayoutApproval = (LinearLayout) convertView.findViewById(R.id.article_comment_relativeLayout_approval);
                holder.pointerColor = convertView.findViewById(R.id.point_color);
                holder.tvHistoryComment = (TextView) convertView.findViewById(R.id.history_comment);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //点赞
            if (approvaledList.contains(new CommentIdentify(commentEntity.getId(), commentEntity.isHotcomment()))) {
                // The approved look is chosen by looking up the same id plus hot-flag key that the
                // approval click adds, so a comment shown in two sections with different hot flags
                // is tracked separately.
                holder.imgApproval.setImageResource(R.drawable.btn_icon_approvaled);
                holder.approvalLabel.setTextColor(mTextColor02);
            } else {
                holder.imgApproval.setImageResource(R.drawable.btn_icon_approval);
                holder.approvalLabel.setTextColor(mContext.getResources().getColor(R.color.c_a1));
            }

            // 点赞按钮效果
            final ImageView listenerView = holder.imgApproval;
            final TextView approvalNumTv = holder.approvalLabel;

            // Not logged in opens login, and logged in without phone authorisation opens phone
            // binding. Otherwise the comment id and its picture URLs are stored on the fragment as
            // the reply target, and the input is opened by the host activity. Any other host type
            // only gets the fragment fields set.
            View.OnClickListener replyListener=new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isHaveLogin = UserHelper.isLogin();
                    if (!isHaveLogin) {
                        SchemaInvokeUtil.launchLoginAndRegistPlugin(mContext, 0);
                    } else {
                        if(UserHelper.getPhoneAuth()){
                            //填写主题消息
                            mFragment.mTargetId = commentEntity.getId();
                            //传图片
                            mFragment.targetBigPicUrl = commentEntity.getBigPicUrl();
                            mFragment.targetSmallPicUrl = commentEntity.getSmallPicUrl();
                            //显示输入框
                            if (mContext instanceof KCommentListActivity) {
                                ((KCommentListActivity) mContext).setDrawerEditHint("回复 " + commentEntity.getUsername() + " 的评论");
                                ((KCommentListActivity) mContext).postComment();
                            } else if(mContext instanceof KoubeiDetailMainActivity){
                                ((KoubeiDetailMainActivity)mContext).koubeiFag.setDrawerEditHint("回复 " + commentEntity.getUsername() + " 的评论", commentEntity.getId());
                                ((KoubeiDetailMainActivity) mContext).koubeiFag.gotoCommentDrawer();
                            }
                        }else{
                            UserHelper.invokeBindPhone();
                        }

                    }
                }
            };
            // The reply icon and the comment text share one listener, so tapping either starts a
            // reply.
            holder.imgReply.setOnClickListener(replyListener);
            holder.tvcontent.setOnClickListener(replyListener);

            // Acts only when the comment is not yet approved and the user is logged in. The key is
            // added before the animation starts, so taps during the animation find it and do
            // nothing. The counter, icon and server request are updated only when the scale
            // animation ends.
            View.OnClickListener approvalListener=  new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isContained = approvaledList.contains(new CommentIdentify(commentEntity.getId(), commentEntity.isHotcomment()));
                    if (!isContained && checkLogin()) {
                        if (commentEntity!=null) {
                            approvaledList.add(new CommentIdentify(commentEntity.getId(), commentEntity.isHotcomment()));
                        }
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_big);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Shows upCount plus one before writing that value back, e.g. 4
                                // becomes "5" on screen and 5 in the entity, so a later rebind
                                // keeps the new count.
                                approvalNumTv.setText(Integer.toString(commentEntity.getUpCount() + 1));
                                approvalNumTv.setTextColor(mTextColor02);
                                commentEntity.setUpCount(commentEntity.getUpCount() + 1);
                                listenerView.setImageResource(R.drawable.btn_icon_approvaled);
                                pushApproval(commentEntity);
                            }
                        });
                        listenerView.startAnimation(animation);
                    }
                }
            };

            holder.relativeLayoutApproval.setOnClickListener(approvalListener);

            // A zero count leaves the label empty instead of showing "0".
            if (commentEntity.getUpCount() != 0) {
                holder.approvalLabel.setText(Integer.toString(commentEntity.getUpCount()));
            } else {
                holder.approvalLabel.setText("");
            }

            holder.ivheader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOtherInfo(commentEntity);
                }
            });
            holder.tvname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOtherInfo(commentEntity);
                }
            });

            // Badge priority: business authorisation wins over car-owner level. Levels 1 to 3 each
            // have an icon, and every other value hides the badge.
            if (commentEntity.getIsBusinessAuth() == 1) {
                holder.imgVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user_icon_business_vip));
                holder.imgVip.setVisibility(View.VISIBLE);
            } else if (commentEntity.getCarownerlevels() == 1) {
                holder.imgVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv1));
                holder.imgVip.setVisibility(View.VISIBLE);
            } else if (commentEntity.getCarownerlevels() == 2) {
                holder.imgVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv2));
                holder.imgVip.setVisibility(View.VISIBLE);
            } else if (commentEntity.getCarownerlevels()== 3) {
                holder.imgVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sv3));
                holder.imgVip.setVisibility(View.VISIBLE);
            }else{
                holder.imgVip.setVisibility(View.GONE);
            }

            holder.ivheader.setImageUrl(commentEntity.getUserHead(),mContext.getResources().getDrawable(R.drawable.userpic_default));

            // isadd decides which image view carries the picture and the other is hidden. The
            // placeholder is set before the URL so a recycled row does not keep the previous row's
            // picture. With no URL both are hidden.
            String imageUrl = commentEntity.getSmallPicUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                if (commentEntity.getIsadd()) {
                    holder.commentImg.setVisibility(View.GONE);
                    holder.replyImg.setVisibility(View.VISIBLE);
                    holder.replyImg.setImageDrawable(mDefaultImage);
                    holder.replyImg.setImageUrl(imageUrl);
                } else {
                    holder.replyImg.setVisibility(View.GONE);
                    holder.commentImg.setVisibility(View.VISIBLE);
                    holder.commentImg.setImageDrawable(mDefaultImage);
                    holder.commentImg.setImageUrl(imageUrl);
                }
            } else {
                holder.commentImg.setVisibility(View.GONE);
                holder.replyImg.setVisibility(View.GONE);
            }

            holder.tvname.setText(commentEntity.getUsername());
            holder.tvFloor.setText(commentEntity.getFloor() + "楼");
            holder.tvtime.setText(commentEntity.getReplytime());
            holder.tvcontent.setText(commentEntity.getReplycontent());
            holder.tvcarname.setText(commentEntity.getCarName());

            // The quoted source block is shown only when there is source content. The source name
            // line inside it is hidden when the name is empty, while the content is still shown.
            if (!TextUtils.isEmpty(commentEntity.getSourcecontent())) {
                holder.layoutOriginal.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(commentEntity.getSourcename())) {
                    holder.tvoriginalcontent.setVisibility(View.VISIBLE);
                    holder.tvoriginalcontent.setText(commentEntity.getSourcename());
                    holder.tvoriginalComment.setText(commentEntity.getSourcecontent());
                } else {
                    holder.tvoriginalcontent.setVisibility(View.GONE);
                    holder.tvoriginalComment.setText(commentEntity.getSourcecontent());
                }
            } else {
                holder.layoutOriginal.setVisibility(View.GONE);
            }

            // A non-negative section here means this row is exactly the first row of a section, so
            // only those rows draw the inline label. Rows inside a section get a negative value
            // and hide it.
            int section = getSectionForPosition(position);
            if (section >= 0) {
                holder.labelView.setEnabled(false);
                holder.labelView.setVisibility(View.VISIBLE);
                String labelText = mCommentListResult.labelTextList.get(section);
                holder.labelTextView.setEnabled(false);
                holder.labelTextView.setText(labelText);

                // Only these two label texts set the indicator colour; any other text leaves
                // whatever colour the recycled view last had.
                if ("精彩评论".equals(labelText)) {
                    holder.pointerColor.setBackgroundColor(mContext.getResources().getColor(R.color.c_a3));
                } else if ("最新评论".equals(labelText)) {
                    holder.pointerColor.setBackgroundColor(mContext.getResources().getColor(R.color.c_b2));
                }

                // Remembers this label view so configureFirstVisibleItem can hide it while the
                // pinned header covers the same section. section indexes labelTextList, so
                // labelPositionList must be no longer than it.
                if(mLabelTextViews.length > 0)
                    mLabelTextViews[section] = holder.labelTextView;
            } else {
                holder.labelView.setVisibility(View.GONE);
            }

            // The listener below is attached either way, but it can only be tapped when the
            // history text is visible.
            if(commentEntity.isShowChat()) {
                int historyCommentCount = commentEntity.getChatCount();
                holder.tvHistoryComment.setText(mContext.getString(R.string.common_show_history_comment, historyCommentCount));
                holder.tvHistoryComment.setVisibility(View.VISIBLE);
            } else {
                holder.tvHistoryComment.setVisibility(View.GONE);
            }
            holder.tvHistoryComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoChatHistory(commentEntity.getId(), commentEntity.getUserId(), commentEntity.getSourcenameId(), commentEntity.getId());
                }
            });
        }
        // The visibility plugin exists only after getAdvertVisFuncPlugin has been called, and
        // until then no row is registered with it.
        if(mAdvertVisFuncPlugin != null && convertView != null) {
            mAdvertVisFuncPlugin.packVisibilityFunction(position, convertView);
        }
        return convertView;
    }


    /**
     * Records a click page view with the current user id, the fragment's repid and an empty
     * entrance, then opens the chat history screen with the same object id as a string. repId is
     * not read here.
     */
    private void gotoChatHistory(int commentId, int commentUserId ,int sourceUserId , int repId) {
        String entrance = "";
        int userId = UmsAnalytics.getUserId();
        int objecteId = mFragment.getRepid();
        PvAnalyticsUtil.recordAllChatClickPV(userId, objecteId, entrance);
        KChatHistoryActivity.invoke(mContext, commentId, commentUserId , sourceUserId, appId, String.valueOf(objecteId), entrance);
    }

    /**
     * 跳到个人主页
     */
    private void gotoOtherInfo(CommentEntity item) {
        if (mFragment != null) {
            SchemaInvokeUtil.invokeOtherUserInfo(item.getUserId(), item.getUsername(), mContext);
        }
    }

    /**
     * Creates the approval servant on first use and reuses it for later approvals; releaseServant
     * passes the same instance to RequestUtil.releaseRequest.
     */
    private void pushApproval(CommentEntity commentEntity) {
        if (mApprovalPostServant == null) {
            mApprovalPostServant = new CommentApprovalPostServant();
        }
        mApprovalPostServant.getRequestParams(appId, commentEntity.getId());
    }

    /**
     * mApprovalPostServant is still null here if no approval was ever sent.
     */
    public void releaseServant() {
        RequestUtil.releaseRequest(mApprovalPostServant);
    }

    /**
     * Returns 0 for a negative position, 2 when the position is the last row before the next
     * section starts, and 1 otherwise. With label positions [0, 5]: position 4 gives section -2,
     * mapped to 0, and section 1 starts at 5, so 4 == 5 - 1 returns 2. Position 3 returns 1.
     * Position 7 gives -3, getPositionForSection(-2) is -1, so it returns 1.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0) {
            return 0;
        }
        if (mLocationPosition != -1 && mLocationPosition == position) {
            return 0;
        }
        mLocationPosition = -1;
        int realPosition = position;
        int section = getSectionForPosition(realPosition);

        // A binary-search result of -2 means the row lies between the first and second label
        // positions, so it belongs to section 0. Rows past later labels keep their raw negative
        // value.
        if (section == -2){
            section = 0;
        }
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) { // 最后一条和下一条不同
            return 2;
        }

        return 1; // 当前条

    }

    /**
     * Writes the section's label text into the floating header and colours its indicator the same
     * way getView does. The same -2 to 0 mapping applies, and other negative results leave the
     * header unchanged. alpha is not used.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int realPosition = position;
        int section = getSectionForPosition(realPosition);
        if (section == -2){
            section = 0;
        }
        if (section >= 0) {
            String title = (String) getSections()[section];
            TextView text = (TextView) header.findViewById(R.id.article_comment_label_item_text);
            View pointColor = header.findViewById(R.id.point_color);
            text.setText(title);

            if ("精彩评论".equals(title)) {
                pointColor.setBackgroundColor(mContext.getResources().getColor(R.color.c_a3));
            } else if ("最新评论".equals(title)) {
                pointColor.setBackgroundColor(mContext.getResources().getColor(R.color.c_b2));
            }
        }
    }

    /**
     * sectionPosition here skips the -2 mapping, so it is non-negative only when the first visible
     * row is itself a section start. That section's inline label is then made invisible under the
     * pinned header and every other remembered label is shown. The debug logs report each
     * intermediate value.
     */
    @Override
    public void configureFirstVisibleItem(int position) {
        LogUtil.d("ArticleCommentListAdapter", "position = " + position);
        int sectionPosition = getSectionForPosition(position);
        LogUtil.d("ArticleCommentListAdapter", "sectionPosition = " + sectionPosition);
        int headerState = getPinnedHeaderState(position);
        LogUtil.d("ArticleCommentListAdapter", "headerState = " + headerState);
        int length = mLabelTextViews.length;
        LogUtil.d("ArticleCommentListAdapter", "length = " + length);
        for (int i = 0; i < length; i++) {
            LogUtil.d("ArticleCommentListAdapter", "mLabelTextViews[" + i + "] = " + mLabelTextViews[i]);
            if (mLabelTextViews[i] != null) {
                // INVISIBLE rather than GONE keeps the label's space, so row heights do not shift
                // while it is hidden.
                mLabelTextViews[i].setVisibility((sectionPosition >= 0 && i == sectionPosition && (headerState == 1 || headerState == 2)) ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * Maps a section index to the display position where that section starts, with -1 for any
     * index outside the label text list; e.g. with positions [0, 5], section 1 returns 5 and
     * section 2 returns -1.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex <= -1 || sectionIndex >= mCommentListResult.labelTextList.size()) {
            return -1;
        }
        return mCommentListResult.labelPositionList.get(sectionIndex);
    }


    /**
     * Positions outside the display list return -1 before any search.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        // Arrays.binarySearch returns the index when the position equals a label position,
        // otherwise minus the insertion point minus one. With [0, 5]: 0 gives 0, 5 gives 1, 3
        // gives -2 and 7 gives -3. labelPositionList must be sorted ascending for this to hold.
        return Arrays.binarySearch(mCommentListResult.labelPositionList.toArray(), position);
    }


    @Override
    public Object[] getSections() {
        return mCommentListResult.labelTextList.toArray();
    }

    /**
     * Opens the login flow when the user is not logged in and reports the login state, so callers
     * can stop until the user has logged in.
     */
    private boolean checkLogin() {
        boolean isHaveLogin = UserHelper.isLogin();
        if (!isHaveLogin) {
            SchemaInvokeUtil.launchLoginAndRegistPlugin(mContext);
        }
        return isHaveLogin;
    }

    /**
     * Created on first request and tagged for visibility statistics. After this, getView registers
     * every row it returns with the plugin.
     */
    @Override
    public AdvertVisFuncPlugin getAdvertVisFuncPlugin() {
        if(mAdvertVisFuncPlugin == null) {
            mAdvertVisFuncPlugin = new AdvertVisFuncPlugin();
            mAdvertVisFuncPlugin.setVisibleStatisticsTag("口碑评论列表");
        }
        return mAdvertVisFuncPlugin;
    }

    /**
     * Builds a new one-element list on each call, whose only section is the live display list
     * itself.
     */
    @Override
    public List<List<Object>> getSectionValueData() {
        List<List<Object>> objLists= new ArrayList<>();
        objLists.add(mCommentListResult.displayList);
        return objLists;
    }

    /**
     * Only index 0 exists, so it returns the display list; any larger index returns null.
     */
    @Override
    public List<Object> getValueData(int pos) {
        return pos < getSectionValueData().size() ? getSectionValueData().get(pos) : null;
    }

    /**
     * True only for a CommentEntity that carries an advert; null and other types give false.
     */
    @Override
    public boolean haveAdvertBean(Object object) {
        CommentEntity advertEntity = null;
        if(object != null && object instanceof  CommentEntity) {
            advertEntity = (CommentEntity) object;
        }
        return advertEntity == null || advertEntity.getAdvert() == null ? false : true;
    }

    /**
     * Wraps the advert in an otherwise empty CommentEntity, which getItemViewType and getView then
     * treat as an advert row.
     */
    @Override
    public Object wrapperAdvertBean(AdvertItemBean advertBean) {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.setAdvert(advertBean);
        return commentEntity;
    }

    /**
     * Ignores both arguments and returns the number of section labels, with a minimum of 1 when
     * there are none.
     */
    @Override
    public int getFilterOffset(List<Object> objectList, int advertPos) {
        int offset = 1;
        if(mLabelTextViews.length > 0) {
            offset = mLabelTextViews.length;
        }

        return offset;
    }
    /**
     * Reuses the holder stored in a recycled view's tag, or builds and initialises a new one and
     * stores it in its root view's tag.
     */
    private  AdvertCommentInfoHolder inflateAdvertView (View convertView,int viewStyle) {
        AdvertCommentInfoHolder holder;
        if (convertView != null) {
            holder = (AdvertCommentInfoHolder) convertView.getTag();
        } else {
            holder = new AdvertCommentInfoHolder(mContext,viewStyle);
            holder.initView();
            holder.getRootView().setTag(holder);
        }
        return holder;
    }
    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        RelativeLayout container;
        CustomImageView ivheader;
        TextView tvname;
        TextView tvFloor;
        TextView tvtime;
        TextView tvcontent;
        TextView tvcarname;
        TextView tvoriginalcontent;
        TextView tvoriginalComment;
        TextView approvalLabel;
        TextView labelTextView;
        ImageView imgReply;
        ImageView imgApproval;
        ImageView imgVip;
        CustomImageView replyImg;
        CustomImageView commentImg;
        View layoutOriginal;
        View layoutReply;
        View labelView;
        View pointerColor;
        LinearLayout relativeLayoutApproval;
        TextView tvHistoryComment;
    }

    /**
     * Key for the approved list. The same comment id counts as a separate entry depending on
     * whether it is the hot copy or not.
     */
    class CommentIdentify {
        private int commentId;
        private boolean isHot;

        public CommentIdentify(int commentId, boolean isHot) {
            this.commentId = commentId;
            this.isHot = isHot;
        }

        public int getCommentId() {
            return commentId;
        }

        public boolean isIsHot() {
            return isHot;
        }

        /**
         * Equal only when both the id and the hot flag match; ArrayList.contains relies on this
         * method alone.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CommentIdentify compareObject = (CommentIdentify) obj;
            if (this.getCommentId() == compareObject.getCommentId() && this.isIsHot() == compareObject.isIsHot()) {
                return true;
            }
            return false;
        }

    }
}
