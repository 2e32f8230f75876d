/*
 * Shows the chat history of one comment thread inside a ChatHistoryFragment. There are two ways
 * in: invoke() builds an explicit intent with int extras, or a deep link with host "chatdetail"
 * carries the same values as query strings. onCreate first turns any deep-link query into those
 * same extras, then reads the extras and passes them to the fragment. It then puts the fragment
 * into fragment_content. The navigation bar's back icon just finishes the activity.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.fragment.ChatHistoryFragment;

/**
 * 历史对话 "对话列表"页面activity
 */

public class KChatHistoryActivity extends BaseFragmentActivity {
    /**
     * Each name is used both as a URI query parameter and as an intent extra key, so
     * handleSchemeJump writes extras under exactly the names onCreate reads.
     */
    private static final String PARAM_COMMENTID = "commentid";
    private static final String PARAM_USERID = "userid";
    private static final String PARAM_TARGET_USERID = "targetuserid";
    private static final String PARAM_APPID = "appid";
    private static final String PARAM_NEWSID = "newsid";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_TP = "tp";

    private final String TAG = "KChatHistoryActivity";

    /**
     * These are the values of the "tp" extra; invoke() always sends the article/koubei value.
     */
    public static final String CHAT_HISTORY_ARTICLE_TYPE = "1";//文章或口碑
    public static final String CHAT_HISTORY_SHUOKE_TYPE = "2";//说客
    public static final String CHAT_HISTORY_VIDEO_TYPE = "3";//视频
    public static final String CHAT_HISTORY_BULLETIN_TYPE = "5";//告示
    public static final String CHAT_HISTORY_TOPIC_TYPE = "6";//话题

    private AHCommonNavigationBar mTopbarLayout;
    private ChatHistoryFragment chatHistoryFragment;


    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.article_chat_history_activity);

        // This must run before the extras are read below, because it turns the string query values
        // into int extras.
        if (getIntent() != null && getIntent().getData() != null) {
            handleSchemeJump();
        }
        findView();

        // If an extra is missing, its value is 0. tp stays null when neither invoke() nor a deep
        // link set it.
        int commentid = getIntent().getIntExtra("commentid", 0);
        int userid = getIntent().getIntExtra("userid", 0);
        int targetuserid = getIntent().getIntExtra("targetuserid", 0);
        int appid = getIntent().getIntExtra("appid", 0);
        String tp = getIntent().getStringExtra("tp");

        chatHistoryFragment = new ChatHistoryFragment();

        chatHistoryFragment.setChatHistoryData(commentid, userid, targetuserid, appid, tp);
        chatHistoryFragment.setPvParams(getIntent().getStringExtra("newsid"), getIntent().getStringExtra("type"));
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, chatHistoryFragment).commitAllowingStateLoss();
    }

    private void findView() {
        mTopbarLayout = (AHCommonNavigationBar) this.findViewById(R.id.common_topbar_layout);
        mTopbarLayout.setLeftIcon(getResources().getDrawable(
                R.drawable.nav_back_seletor));
        mTopbarLayout.setTitleText("历史对话");
        mTopbarLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                KChatHistoryActivity.this.finish();
            }
        });

    }

    private void handleSchemeJump() {
        Intent intent = getIntent();
        Uri data = intent.getData();

        LogUtil.d(TAG, TAG + "--scheme: " + data);

        // A missing host, or any host other than "chatdetail", leaves the intent as it is, so
        // every int extra then reads as 0.
        if (data == null || data.getHost() == null) {
            return;
        }
        //目前的类型有 1-文章或口碑 2-说客 3-视频 5-告示 6-话题
        if ("chatdetail".equals(data.getHost())) {//口碑详情页的回复的详情页
            String commentid = data.getQueryParameter(PARAM_COMMENTID);
            String userid = data.getQueryParameter(PARAM_USERID);
            String targetuserid = data.getQueryParameter(PARAM_TARGET_USERID);
            String appid = data.getQueryParameter(PARAM_APPID);
            String newsid = data.getQueryParameter(PARAM_NEWSID);
            String type = data.getQueryParameter(PARAM_TYPE);
            String tp = data.getQueryParameter(PARAM_TP);
            // Integer.valueOf throws on null or non-numeric text. Because all four values are
            // parsed before anything is written, one bad value skips every put. For example,
            // "commentid=12&userid=x" writes nothing, and all ids then read as 0.
            try {
                int commentIdNum = Integer.valueOf(commentid);
                int userIdNum = Integer.valueOf(userid);
                int targetuserIdNum = Integer.valueOf(targetuserid);
                int appIdNum = Integer.valueOf(appid);
                intent.putExtra(PARAM_COMMENTID, commentIdNum);
                intent.putExtra(PARAM_USERID, userIdNum);
                intent.putExtra(PARAM_TARGET_USERID, targetuserIdNum);
                intent.putExtra(PARAM_APPID, appIdNum);
                intent.putExtra("newsid", newsid);
                //type 为空时使用默认值
                if (TextUtils.isEmpty(type)) {
                    type = "1";
                }
                intent.putExtra("type", type);
                if (TextUtils.isEmpty(tp)) {
                    tp = "1";
                }
                intent.putExtra("tp", tp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the network-error text over the list for 2000 ms.
     */
    public void showSnackBar(final AHRefreshableListView listView) {
        TipViewController.showTip(listView, this.getString(R.string.network_error_info), 2000);
    }

    /**
     * tp is always set to CHAT_HISTORY_ARTICLE_TYPE, whatever type is passed in.
     */
    public static void invoke(Context context, int commentId, int userId, int targetUserId, int appId, String newsId, String type) {
        Intent intent = new Intent(context, KChatHistoryActivity.class);
        intent.putExtra(PARAM_COMMENTID, commentId);
        intent.putExtra(PARAM_USERID, userId);
        intent.putExtra(PARAM_TARGET_USERID, targetUserId);
        intent.putExtra(PARAM_APPID, appId);
        intent.putExtra("newsid", newsId);
        intent.putExtra("type", type);
        intent.putExtra("tp", CHAT_HISTORY_ARTICLE_TYPE);
        context.startActivity(intent);
    }

}
