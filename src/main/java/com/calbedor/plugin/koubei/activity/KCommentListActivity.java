/*
 * Comment list screen: a KCommentListFragment with a bottom bar that shows only the publish
 * button, plus an AHEditDrawer for typing. Tapping publish clears the fragment's target id and
 * sets the hint. postComment then checks login, starting login with request 1239 if needed, then
 * phone binding, and only then opens the drawer. The drawer's finish button sends the typed text
 * to the fragment's postNewCommentRequest, hides the keyboard and closes the drawer. When login
 * returns with RESULT_OK, onActivityResult opens the drawer directly. Deep-link "repid" and "from"
 * values are stored as int extras before the views are built.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.drawer.AHUpDrawer;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.commonlib.view.refreshableview.tipview.RefreshableTopViewHolder;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.view.drawerview.AHEditDrawer;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.fragment.AbsCommentListFragment;
import com.calbedor.plugin.koubei.fragment.KCommentListFragment;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.NotificationsUtils;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

public class KCommentListActivity extends BaseFragmentActivity implements AHUpDrawer.IUpDrawerListener {

    private AHEditDrawer vEditDrawer;
    private AHCommonNavigationBar vNavigation;
    private ImageView mReplyView;
    private ImageView mFavoritorView;
    private ImageView mShareView;
    private TextView mPublishCommentView;
    private RelativeLayout mBottomView;
    private AbsCommentListFragment mCommentFragment;
    /**
     * Each name is used both as a URI query parameter and as the intent extra key.
     */
    private final String PARAM_NEWSID = "repid";
    private final String PARAM_FROM = "from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityAnimationStyle = 0x00000001;
        super.onCreate(savedInstanceState);
        // The deep-link values are turned into extras before setContentView and initView, so they
        // are in place before the fragment is created.
        if (getIntent() != null && getIntent().getData() != null) {
            handleSchemaJump();
        }
        setContentView(R.layout.comment_list_layout);
        initView();
    }

    private void handleSchemaJump() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data == null || data.getHost() == null) {
            return;
        }
        // This is the same URI as data above, which has already been checked for null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String newsid = uri.getQueryParameter(PARAM_NEWSID);
            // Text that does not parse gives 0, so a link without repid stores 0.
            int newsidNum = StringUtil.getInt(newsid, 0);
            String from = uri.getQueryParameter(PARAM_FROM);
            int fromNum = StringUtil.getInt(from, 0);
            intent.putExtra(PARAM_NEWSID, newsidNum);
            intent.putExtra(PARAM_FROM, fromNum);
        }
    }

    private void initView() {
        initNavigationBar();
        mBottomView = (RelativeLayout) findViewById(R.id.article_bottombar);
        mPublishCommentView = (TextView) mBottomView.findViewById(R.id.publish_comment_tv);
        mShareView = (ImageView) mBottomView.findViewById(R.id.koubei_detail_share_iv);
        mFavoritorView = (ImageView) mBottomView.findViewById(R.id.koubei_detail_favoritor_iv);
        mReplyView = (ImageView) mBottomView.findViewById(R.id.iv_reply);
        // Reply, favourite and share are hidden on this screen; only the publish text stays
        // visible.
        mReplyView.setVisibility(View.GONE);
        mFavoritorView.setVisibility(View.GONE);
        mShareView.setVisibility(View.GONE);

        vEditDrawer = (AHEditDrawer) findViewById(R.id.upDrawer);
        vEditDrawer.setOnDrawerListener(KCommentListActivity.this);
        vEditDrawer.setCommentTitleTip();
        // The guard creates the fragment, its load listener and the drawer callback only once for
        // each activity instance.
        if (mCommentFragment == null) {
            mCommentFragment = new KCommentListFragment();
            mCommentFragment.setCommentLoadListener(new AbsCommentListFragment.OnCommentLoadListener() {
                @Override
                public void onCommentLoadCompleted(String commentCount) {
                    // The publish view is enabled once comments have loaded; the count passed in
                    // is not used.
                    mPublishCommentView.setEnabled(true);
                }
            });
            vEditDrawer.setCallBack(mCommentFragment);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.comment_list_layout, mCommentFragment).commit();
        initClickListener();
    }

    private void initNavigationBar() {
        vNavigation = (AHCommonNavigationBar) this.findViewById(R.id.layout_title);
        vNavigation.setLeftIcon(getResources().getDrawable(R.drawable.nav_close_seletor));
        vNavigation.setTitleText("评论");
        vNavigation.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KCommentListActivity.this.finish();
            }
        });
    }


    private void initClickListener() {
        vEditDrawer.setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the fragment is null the text is not sent, but the drawer still closes.
                if (mCommentFragment != null) {
                    mCommentFragment.postNewCommentRequest(vEditDrawer.getEditContent());
                    InputUtil.hideKeyboard(getWindow().getDecorView());
                }
                vEditDrawer.closeDrawer();
            }
        });
        mPublishCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentFragment != null) {
                    // Clears any target left from an earlier action, so this post is not sent with
                    // a stale target id.
                    mCommentFragment.mTargetId = 0;
                }
                setDrawerEditHint("输入内容");
                postComment();
            }
        });
    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1200 records the push-permission status after returning, whatever the
        // resultCode.
        if (requestCode == 1200) {
            int pushStatus = NotificationsUtils.isNotificationEnabled(this) ? 1 : 2;
            PvAnalyticsUtil.createPvParamsForStatusPushDialog(UmsAnalytics.getUserId(), 3, pushStatus);// 1 权限已开启，2 权限未开启
        } else if (requestCode == 1239 && resultCode == RESULT_OK) {
            openCommentDrawer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开评论侧滑
     */
    public void openCommentDrawer() {
        // The current text is saved before the drawer opens, so a draft typed earlier is put back
        // into the editor.
        final String tmp = vEditDrawer.getEditContent();
        // Below Lollipop the keyboard is shown first and the drawer opens 100 ms later on this
        // thread's looper. From Lollipop on, the drawer opens first and the keyboard is shown
        // afterwards.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            InputUtil.showKeyboard(vEditDrawer.getEdit());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    vEditDrawer.openDrawer();
                    setDrawerText(tmp);
                }
            }, 100);
        } else {
            vEditDrawer.openDrawer();
            setDrawerText(tmp);
            InputUtil.showKeyboard(vEditDrawer.getEdit());
        }
    }

    private void openInputMethod() {
        //用IMM的showSoftInput()方法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(vEditDrawer.getEdit(), InputMethodManager.SHOW_FORCED);
        //用IMM的toggleSoftInput()方法
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void beginPvInDrawer() {

    }

    @Override
    public void endPvInDrawer() {

    }

    public void setDrawerEditHint(String txtHint) {
        vEditDrawer.setEditorHint(txtHint);
    }

    public void setDrawerText(String txt) {
        vEditDrawer.setEditText(txt);
    }

    public boolean isOpenDrawer() {
        return vEditDrawer.isOpenDrawer();
    }


    /**
     * 发评论
     */
    public void postComment() {
        if (mCommentFragment != null) {
            // The click is recorded before the login check, so it counts even when the user is
            // sent off to log in.
            mCommentFragment.recordCommentClickPV("1");
        }
        //判断是否已经登录
        if (!UserHelper.isLogin()) {
            SchemaInvokeUtil.launchLoginAndRegistPlugin(this, 1239);
        } else if (!UserHelper.getPhoneAuth()) {//没有手机认证，就调SDK的绑定手机
            UserHelper.invokeBindPhone();
        } else {
            openCommentDrawer();
        }
    }

    public void showTextTip(RefreshableTopViewHolder topViewHolder, String msg, int tipViewDuration) {
        TipViewController.showTip(topViewHolder, msg, tipViewDuration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
