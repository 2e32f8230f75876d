/*
 * Lets a logged-in user choose between publishing a text post and a video post. onCreate registers
 * for the event bus and starts login if needed. When the activity was opened from a URI, it copies
 * the query parameters into the intent extras before reading them into fields. A user-level
 * request runs on start, on restart and after login; its result hides the error overlay and later
 * decides where the video button leads. A PublishCompleteEvent closes the screen, and onDestroy
 * releases the last request and unregisters from the bus.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.owner.UserInfo;
import com.calbedor.plugin.koubei.event.PublishCompleteEvent;
import com.calbedor.plugin.koubei.servant.KGetUserLevelsServant;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

public class KPublishSelectionActivity extends BaseCustomAnimFragmentActivity implements View.OnClickListener {

    /**
     * These keys serve as intent extra names, and handleSchemaJump reads the same names as URI
     * query parameters.
     */
    public static final String FROM_PARAM = "from";// 发布渠道
    public static final String REQUESTCODE_PARAM = "requestcode";// 发布后回调
    public static final String BRANDID = "brandid";// 品牌id
    public static final String SERIESID = "seriesid";// 车系id
    public static final String SPECID = "specid";// 车款id
    public static final String SERIESNAME = "seriesname";// 车系名称
    public static final String SPECNAME = "specname";// 车款名称
    public static final String CHANNELID = "channelid";// 渠道id

    /**
     * onActivityResult matches this code to recognise the return from the login screen.
     */
    public static final int INVOKE_LOGIN_REQUESTCODE = 100;

    private int specId = 0;
    private int seriesId = 0;
    private int brandId = 0;
    private String specName = "";
    private String seriesName = "";
    private String channelid = "";
    private int from;
    private int requestcode;
    private TextView mPublishTxt;
    private TextView mPublishVideo;
    private ImageView mBackView;
    private AHErrorLayout mErrorLayout;
    private KGetUserLevelsServant mGetUserLevelsServant;

    /**
     * Holds 0 until a level request succeeds. The video button branches on it and passes it to
     * KPublishVerifyProcessActivity as "user_level".
     */
    private int userLevel = 0; // 车主等级，请求失败时为-1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps the activity from being registered twice on the bus.
        if (!AHEventBus.getDefault().isRegistered(KPublishSelectionActivity.this)) {
            AHEventBus.getDefault().register(KPublishSelectionActivity.this);
        }
        // Login opens before the layout is set; its result comes back through onActivityResult
        // with INVOKE_LOGIN_REQUESTCODE.
        if(!UserHelper.isLogin()) {
            SchemaInvokeUtil.launchLoginAndRegistPlugin(this,INVOKE_LOGIN_REQUESTCODE);
        }
        this.setContentView(R.layout.k_publish_selection_layout);
        // This must run before the reads below, because it writes the very extras they read.
        if (getIntent() != null && getIntent().getData() != null) {
            handleSchemaJump();
        }
        from = getIntent().getIntExtra(FROM_PARAM, 0);
        requestcode = getIntent().getIntExtra(REQUESTCODE_PARAM, 0);

        brandId = getIntent().getIntExtra(BRANDID, 0);
        seriesId = getIntent().getIntExtra(SERIESID, 0);
        specId = getIntent().getIntExtra(SPECID, 0);
        // getStringExtra returns null when an extra is absent, so these fields can lose their ""
        // defaults.
        seriesName = getIntent().getStringExtra(SERIESNAME);
        specName = getIntent().getStringExtra(SPECNAME);
        channelid = getIntent().getStringExtra(CHANNELID);


        // Only logged-in users fetch here; otherwise the fetch waits until login succeeds in
        // onActivityResult.
        if(UserHelper.isLogin()) {
            getUserLevel();
        }
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetching again on every return keeps userLevel current after the user visits other
        // screens, such as verification.
        if(UserHelper.isLogin()) {
            getUserLevel();
        }

    }

    private void initViews() {
        mErrorLayout = (AHErrorLayout) findViewById(R.id.errorLayout);
        // The overlay starts visible and covers the choices until a level request succeeds;
        // tapping it retries the request.
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(4);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserLevel();
            }
        });

        mPublishTxt = (TextView) findViewById(R.id.tv_publish_txt);
        mPublishVideo = (TextView) findViewById(R.id.tv_publish_video);
        mBackView = (ImageView) findViewById(R.id.select_publish_back);

        mPublishTxt.setOnClickListener(this);
        mPublishVideo.setOnClickListener(this);
        mBackView.setOnClickListener(this);

    }

    private void handleSchemaJump() {
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // Without a host the extras stay as the caller supplied them.
        if (uri == null || uri.getHost() == null) {
            return;
        } else {
            Uri rowUri = getIntent().getData();
            String from = rowUri.getQueryParameter("from");
            String brandid = rowUri.getQueryParameter("brandid");
            String seriesid = rowUri.getQueryParameter("seriesid");
            String specid = rowUri.getQueryParameter("specid");

            String seriername = rowUri.getQueryParameter("seriesname");
            String specname = rowUri.getQueryParameter("specname");
            String channelid = rowUri.getQueryParameter("channelid");
            String requestcode = rowUri.getQueryParameter("requestcode");

            // Numeric parameters go through StringUtil.getInt with 0 as the fallback; each
            // putExtra replaces any extra of the same key.
            intent.putExtra(BRANDID, StringUtil.getInt(brandid, 0));
            intent.putExtra(SERIESID, StringUtil.getInt(seriesid, 0));
            intent.putExtra(SPECID, StringUtil.getInt(specid, 0));
            intent.putExtra(SERIESNAME,  seriername);
            intent.putExtra(SPECNAME,  specname);
            intent.putExtra(CHANNELID, channelid);
            intent.putExtra(REQUESTCODE_PARAM, StringUtil.getInt(requestcode, 0));

            intent.putExtra(FROM_PARAM, StringUtil.getInt(from, 0));

        }
    }

    private void getUserLevel() {
        // A new servant is created on each call, and the field keeps only the latest one for
        // release in onDestroy.
        mGetUserLevelsServant = new KGetUserLevelsServant();
        mGetUserLevelsServant.getRequestParams(new ResponseListener<UserInfo>() {
            @Override
            public void onReceiveData(UserInfo result, EDataFrom from, Object dummy) {
                // A page view is recorded on every successful fetch, including the ones triggered
                // by onRestart.
                addPv();
                //获取车主等级
                userLevel = result.carownerlevels;
                mErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(AHError error, Object dummy) {
                super.onFailure(error, dummy);
                // -1 marks a failed fetch. The video branch still forwards it, and the verify
                // screen treats it like level 0.
                userLevel = -1;
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code is handled; if the user backs out without logging in, the
        // screen closes.
        if( requestCode == INVOKE_LOGIN_REQUESTCODE) {
            if(UserHelper.isLogin()) {//登录成功
                getUserLevel();
            } else {
                finish();
            }
        }
    }

    public void onSkinChangedFragmentActivity() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_publish_back:
                // The back icon reports RESULT_CANCELED to the caller before closing.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_publish_txt:
                PvAnalyticsUtil.addPostTypeEventForClick(1);
                // The text branch forwards every launch parameter read in onCreate, together with
                // the request code, to the publish flow.
                SchemaInvokeUtil.invokeKoubeiPublish(KPublishSelectionActivity.this, "", requestcode, from, brandId, seriesId, specId, seriesName, specName, channelid);
                break;
            case R.id.tv_publish_video:
                PvAnalyticsUtil.addPostTypeEventForClick(2);

                // Only levels 3 and 33 skip verification. Any other value goes to the verify
                // screen, including 0 before the fetch returns and -1 after a failure. For
                // example, level 2 opens KPublishVerifyProcessActivity with user_level=2.
                if (userLevel == 3 || userLevel == 33) { //3或33：直接进入视频上传
                    Intent intent = new Intent();
                    intent.setClass(KPublishSelectionActivity.this, KPublishQualityVideoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, KPublishVerifyProcessActivity.class);
                    intent.putExtra("user_level", userLevel);
                    startActivity(intent);
                }
                // The guide flag is cleared whichever video path was taken.
                KoubeiSpHelper.setShowPublishGuide(false);
                break;

            default:
                break;
        }
    }

    /**
     * No dialog is shown for -1. On "是", levels 1 and 2 go to invokeGarageCar, level 0 goes to
     * invokeGarageVerify, and any other level does nothing.
     */
    public void showAlertDialog(final int userLevel) {

        if(userLevel == -1) return ;
        // 弹框提示仅对高级认证车主开放
        AHCustomDialog dialog = new AHCustomDialog(this).setMessage("为了保证真实性，目前只对高级认证车主开放，是否继续？");
        dialog.setTitle("温馨提示");
        dialog.setCancelBtnOnClickListener("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        dialog.setOkBtnOnClickListener("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userLevel == 1 || userLevel == 2) {
                    SchemaInvokeUtil.invokeGarageCar(KPublishSelectionActivity.this, 1);
                } else if (userLevel == 0) {
                    SchemaInvokeUtil.invokeGarageVerify(KPublishSelectionActivity.this, 16, "", "6");
                }
            }
        });
        dialog.show();
    }

    @Subscribe
    public void onEventMainThread(PublishCompleteEvent publishComplete) {
        // Both publish activities subscribe to this event, so a single completion event closes
        // each of them that is still open.
        if(publishComplete != null && publishComplete.complete) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the servant from the latest getUserLevel call is released here.
        RequestUtil.releaseRequest(mGetUserLevelsServant);
        AHEventBus.getDefault().unregister(KPublishSelectionActivity.this);
    }

    /**
     * createPvParams must run first, because it fills mBaseParams, which endCurrentDataBeginPv
     * reads.
     */
    public void addPv() {
        createPvParams();
        endCurrentDataBeginPv(mBaseParams);
    }

    public void createPvParams() {
        KoubeiUmsParam pvParam = new KoubeiUmsParam();
        // The user id is converted to a string before it is stored in the page-view parameters.
        pvParam.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        mBaseParams = pvParam;
        setPvLabel("reputation_posttype");
    }
}
