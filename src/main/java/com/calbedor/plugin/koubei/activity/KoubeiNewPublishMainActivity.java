/*
 * Drives a multi-step form (car model, price, mileage, ratings, text and images) around one shared
 * KoubeiPublishEntity that three step fragments read from and write back to. onCreate first copies
 * a deep-link URI into intent extras, then builds the fragments from those extras, shows step one
 * and, depending on mode, loads the entry being edited from the server or offers a stored draft.
 * Each step switch flushes the outgoing step's input into the entity and installs the back handler
 * that onBackPressed delegates to. In create mode a Timer autosaves the entity as a JSON draft.
 * Time spent on the page accumulates into the entity on pause.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.common.user.MessageHelper;
import com.calbedor.mainlib.common.util.DateTimeUtil;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.DraftsEntity;
import com.calbedor.plugin.koubei.bean.KPublishiconEntity;
import com.calbedor.plugin.koubei.bean.KoubeiEditStatusEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.fragment.KoubeiNewPublishStepOneFragment;
import com.calbedor.plugin.koubei.fragment.KoubeiNewPublishStepThreeFragment;
import com.calbedor.plugin.koubei.fragment.KoubeiNewPublishStepTwoFragment;
import com.calbedor.plugin.koubei.listener.publish.ProgressBarChangeListener;
import com.calbedor.plugin.koubei.servant.KPublishiconServant;
import com.calbedor.plugin.koubei.servant.KoubeiEditContentServant;
import com.calbedor.plugin.koubei.servant.KoubeiEditStatusServant;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.ViewUtils;
import com.calbedor.plugin.koubei.util.publish.DataCheckUtils;
import com.calbedor.plugin.koubei.util.publish.ProgressBarUpdateUtils;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiNewPublishMainActivity extends BaseCustomAnimFragmentActivity
        implements ProgressBarChangeListener {

    private View mainlayout;
    private TextView mainReturn, mSaveDraft, mTxtSTitle, tvsavetime;
    private FrameLayout mContainer;
    private AHErrorLayout mErrorLayout;
    private OnClickListener backClick;
    /**
     * Created with the activity but scheduled only in create mode; onDestroy cancels it in every
     * mode, which also ends its thread.
     */
    private Timer saveToDraftTimer = new Timer();
    public ProgressBar mPublishProgress;

    /**
     * Both flags are set by handleSchemaJump from the deep link; fromDraftsPage can also be
     * changed later by the restore dialog in autoLoadDraft.
     */
    public boolean fromDraftsPage = false;
    public boolean fromModifyPage = false;
    private Gson gson = new Gson();

    public int mTextTotalCount; // 记录总共的文字字数
    /**
     * Id of the first stored draft that has a model chosen, found by autoLoadDraft; it stays empty
     * when no draft qualifies, which suppresses the restore dialog.
     */
    String hasSpecDraftId = "";

    /** 停留时间 */
    private long startTime = 0;
    /**
     * startTime is reset in every onResume and endTime is taken in updateTimeLengthToEntity. For
     * example, a resume at 10 000 ms and a pause at 70 000 ms add 60 000 ms to the entity's time
     * length.
     */
    private long endTime = 0;
	/**
	 * Shared form state. It is replaced wholesale when a draft is parsed or the server returns the
	 * entry being edited; otherwise getKoubeiPublishEntity creates it lazily.
	 */
	private KoubeiPublishEntity koubeiPublishEntity;

    /**
     * Source code read from the FROM extra; it is copied into the entity on every onStart, and the
     * value 100 makes edit mode skip the edit-status request.
     */
    private int mFrom;
    /**
     * Never null after onCreate (an empty string instead), because autoLoadDraft calls equals on
     * it.
     */
    private String mChannelId;
	/**口碑id 修改口碑 */
    private String reputationid;
    // fragment对象
    private KoubeiNewPublishStepOneFragment steponeFragment;
    private KoubeiNewPublishStepTwoFragment steptwoFragment;
    public KoubeiNewPublishStepThreeFragment stepthreeFragment;
    /**
     * Tracks the step now shown so switchFragment can hide it; it starts as a plain Fragment
     * instance that was never added.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Synchronized on the activity, the same monitor as saveToDraft and deleteKoubeiFromDraft.
     * Other methods assign the field directly and do not go through this lock.
     */
    public synchronized KoubeiPublishEntity getKoubeiPublishEntity() {
        if (koubeiPublishEntity == null) {
            koubeiPublishEntity = new KoubeiPublishEntity();
        }
        return koubeiPublishEntity;
    }

    /**
     * Keys of intent extras: handleSchemaJump writes them from URI query parameters and onCreate
     * reads them back.
     */
    public static final String FROM = "from";
    /** 口碑发表from：个人中心 */
    public static final int FROM_OWNERCENTER_PUBLILC_PARAM = 1;
    /** 口碑发表from：快车 口碑列表 */
    public static final int FROM_SERIES_KOUBEILIST_PARAM = 2;
    /** 口碑发表from：车型 口碑列表 */
    public static final int FROM_SPEC_KOUBEILIST_PARAM = 3;
    /**
     * 口碑发表from：口碑修改
     */
    public static final int FROM_MODIFY_REPUTATION_DETAIL_PARAM = 100;
    /**
     * 口碑发表from：任务中心
     */
    public static final int FROM_TASK_CENTER_PARAM = 10;
    public static final String BRANDID = "brandid";
    public static final String SERIESID = "seriesid";
    public static final String SERIESNAME = "seriesname";
    public static final String SPECID = "specid";
    public static final String SPECNAME = "specname";
    /**
     * 是电动车
     */
    public static final String ELECTRIC = "ELECTRIC";
    /**
     * 口碑频道口碑发表
     */
    public static final String CHANNELID = "channelid";

    /**
     * 修改口碑
     */
    public static final String REPUTATION_ID = "repid";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(PluginContext.getInstance().getContext());
        setContentView(R.layout.koubei_new_publish_main_fragment);
        initView();

        // Must run before the extras below are read, since it copies the URI's query parameters
        // into these same extras.
        handleSchemaJump();
        // 获取参数
        int brandId = getIntent().getIntExtra(BRANDID, 0);
        int seriesId = getIntent().getIntExtra(SERIESID, 0);
        String seriesName = getIntent().getStringExtra(SERIESNAME);
        int specId = getIntent().getIntExtra(SPECID, 0);
        String specName = getIntent().getStringExtra(SPECNAME);
        boolean isElec = getIntent()
                .getBooleanExtra(ELECTRIC, false);
        reputationid = getIntent().getStringExtra(REPUTATION_ID);
        // "-1" marks "no entry id": it is parsed to a long for step one and makes
        // loadKoubeiEditContent return without a request.
        reputationid = TextUtils.isEmpty(reputationid) ? "-1" : reputationid;
        mFrom = getIntent().getIntExtra(FROM, 0);
        mChannelId = getIntent().getStringExtra(CHANNELID);
        mChannelId = TextUtils.isEmpty(mChannelId) ? "" : mChannelId;

        // Step one receives the model and id; steps two and three receive only the raw deep-link
        // URI, which may be null.
        steponeFragment = KoubeiNewPublishStepOneFragment.getInstance(brandId,
                seriesId, seriesName, specId, specName, isElec, Long
                        .parseLong(reputationid), mChannelId);

        Uri mUrlSchema = null;
        if (getIntent() != null) {
            mUrlSchema = getIntent().getData();
        }

        steptwoFragment = KoubeiNewPublishStepTwoFragment
                .getInstance(mUrlSchema);

        stepthreeFragment = KoubeiNewPublishStepThreeFragment
                .getInstance(mUrlSchema);

        // Showing step one also installs the first back handler.
        toStepOneFragment();

        // Edit mode: the bar is fixed at 100, the draft controls are hidden and no autosave timer
        // is started.
        if (fromModifyPage) {
            updateProgressBar(100);
            LogUtil.d("AUTOHOME", "fromModifyPage==" + fromModifyPage);
            ViewUtils.setMargins(mTxtSTitle, 0, 0, 0, 0);
            mTxtSTitle.setText("修改口碑");
            mSaveDraft.setVisibility(View.GONE);
            tvsavetime.setVisibility(View.GONE);
            // 加载编辑口碑内容
            if (mFrom == FROM_MODIFY_REPUTATION_DETAIL_PARAM) {
                loadKoubeiEditContent(reputationid);
            } else {
                loadKoubeiEditStatus(Integer.parseInt(reputationid));
            }

        } else {
            ViewUtils.setMargins(mTxtSTitle, 0, ScreenUtils.dpToPxInt(this, 4), 0, 0);
            mTxtSTitle.setText("发口碑");
            mSaveDraft.setVisibility(View.VISIBLE);
            tvsavetime.setVisibility(View.VISIBLE);
            startSaveKoubeiToDraftTask();
        	// For a draft opened from the link, handleSchemaJump has already parsed the entity, so
        	// only the bar needs refreshing.
        	if (fromDraftsPage) {
                updateProgressWithDraftData();
            }
        }
        // Both calls run in either mode; autoLoadDraft does nothing unless the channel id matches
        // one of three constants.
        loadPublishicon();
        autoLoadDraft();
    }

    /**
     * 自动加载快车口碑草稿
     */
    private void autoLoadDraft() {
        // Drafts are scanned in stored order and the first one with spec id > 0 and a non-empty
        // spec name wins. For example, drafts [no model, model chosen, model chosen] select the
        // second.
        if (mChannelId.equals(Constant.APP_HOMEPAGE_PUBLISH_CHANNELID) || mChannelId.equals(Constant.HOMEPAGE_PUBLISH_CHANNELID) ||
                mChannelId.equals(Constant.KOUBEI_CHANNEL_PUBLISH_CHANNELID)) {
            ArrayList<DraftsEntity> draftsEntities = DataSourceUtil.getAllKoubeiDraftData();
            for (int i = 0; i < draftsEntities.size(); i++) {
                String draftsid = draftsEntities.get(i).getId();
                String serviceContent = DataSourceUtil.getReplyInfoNew(draftsid);
                final KoubeiPublishEntity draftEntity = gson.fromJson(serviceContent, KoubeiPublishEntity.class);
                if (draftEntity.getSpecid() > 0 && !TextUtils.isEmpty(draftEntity.getSpecname())) {
                    hasSpecDraftId = draftsid;
                    break;
                }
            }
            boolean dataHas = !TextUtils.isEmpty(hasSpecDraftId);
            if (dataHas) {
                // The chosen draft's JSON is read and parsed again here to build both the message
                // and the entity that the accept button installs.
                String serviceContent = DataSourceUtil.getReplyInfoNew(hasSpecDraftId);
                final KoubeiPublishEntity draftEntity = gson.fromJson(serviceContent, KoubeiPublishEntity.class);
                String msgTip = "发现您有" + draftEntity.getSeriesname() + draftEntity.getSpecname() + "的口碑草稿，是否读取？";
                final AHCustomDialog dialog = new AHCustomDialog(this).setMessage(msgTip);
                dialog.setTitle("温馨提示");
                dialog.setCancelBtnOnClickListener("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only clears the flag; the current entity is left untouched.
                        fromDraftsPage = false;
                    }
                });
                dialog.setOkBtnOnClickListener("读取草稿", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fromDraftsPage = true;
                        // The draft object replaces the shared entity, so later saves use this
                        // entity's draft id; step one's inputs and the bar are then refreshed from
                        // it.
                        koubeiPublishEntity = draftEntity;
                        steponeFragment.updateEntityToUiInput(koubeiPublishEntity);
                        updateProgressWithDraftData();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    protected void onStart() {
        // Each fragment gets setPvEnabled(false) before super.onStart starts the fragments.
        steponeFragment.setPvEnabled(false);
        steptwoFragment.setPvEnabled(false);
        stepthreeFragment.setPvEnabled(false);
        super.onStart();
        // Runs on every start, so it overrides whatever source value a parsed draft or server
        // entity carried.
        koubeiPublishEntity.setFrom(mFrom);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("zq", "KoubeiNewPublishMainActivity----onResume----累计时长="
                + koubeiPublishEntity.getTimelength());
        // Opens a visible interval that onPause or the step-one back handler closes.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("zq", "onConfigurationChanged-----");
        // Only on pads. The null checks skip fragments whose views have not been created yet.
        if (AHPadAdaptUtil.isPad(this)) {
            if (steponeFragment.nextStepBtn != null) {
                steponeFragment.nextStepBtn.setVisibility(View.VISIBLE);
            }
            if (steptwoFragment.nextStepBtn != null) {
                steptwoFragment.nextStepBtn.setVisibility(View.VISIBLE);
            }
            if (stepthreeFragment.nextStepBtn != null) {
                stepthreeFragment.nextStepBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped when finishing: the step-one back handler has already added the interval before
        // any finish it triggers, so on that path the time is not counted twice.
        if (!this.isFinishing()) {
            // 页面离开时，计算累计时长
            updateTimeLengthToEntity();
        }
    }

    /**
     * Adds the time since the last onResume to the entity's running total. For example, a total of
     * 30 000 ms plus an interval of 45 000 ms gives 75 000 ms.
     */
    private void updateTimeLengthToEntity() {
        endTime = System.currentTimeMillis();
        long lastLength = endTime - startTime;
        long lastRecord = koubeiPublishEntity.getTimelength();
        koubeiPublishEntity.setTimelength(lastRecord + lastLength);
        LogUtil.d("zq", "KoubeiNewPublishMainActivity----onPause----本次停留时间="
                + lastLength + ";上次记录时长=" + lastRecord + ";\n累计时长="
                + koubeiPublishEntity.getTimelength());
    }

    private void initView() {
        mContainer = (FrameLayout) findViewById(R.id.container);
        mainReturn = (TextView) findViewById(R.id.main_return);
        mTxtSTitle = (TextView) findViewById(R.id.txtSTitle);
        tvsavetime = (TextView) findViewById(R.id.tvsavetime);
        mSaveDraft = (TextView) findViewById(R.id.save_draft_tv);
        // isResumed is false for a step that was never added and has no views yet; added steps
        // that are only hidden are still resumed and get flushed.
        mSaveDraft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (steponeFragment.isResumed()) {
                    steponeFragment.updateUiInputToEntity();
                }
                if (steptwoFragment.isResumed()) {
                    steptwoFragment.updateUiInputToEntity();
                }
                if (stepthreeFragment.isResumed()) {
                    stepthreeFragment.updateUiInputToEntity();
                }
                saveToDraft();
                AHCustomToast.makeTextShow(KoubeiNewPublishMainActivity.this, 0,
                        "已保存至草稿箱");
            }
        });
        mainlayout = findViewById(R.id.mainlayout);
        mPublishProgress = (ProgressBar) findViewById(R.id.publish_progress_bar);

        mErrorLayout = (AHErrorLayout) findViewById(R.id.errorLayout);
        mErrorLayout.setVisibility(View.GONE);
        // Starts hidden with type 4, the same type loadKoubeiEditContent shows while its request
        // runs.
        mErrorLayout.setErrorType(4);
        // On a retry tap with no network, the layout switches to type 1 and stays; otherwise the
        // content is refetched, which returns at once when the id is "-1".
        mErrorLayout.setOnLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.CheckNetState()) {
                    mErrorLayout.setErrorType(1);
                    mErrorLayout.setVisibility(View.VISIBLE);
                    return;
                }
                loadKoubeiEditContent(reputationid);
            }
        });
    }

    /**
     * schema跳转
     */
    private void handleSchemaJump() {
        // Three exclusive cases, checked in this order: a non-empty draftid parameter loads that
        // stored draft; otherwise path "/modify" enters edit mode; otherwise the creation
        // parameters are copied into extras. Without intent data nothing changes and the existing
        // extras stand.
        if (getIntent() == null) {
            return;
        }
        Uri mUrlSchema = getIntent().getData();
        if (mUrlSchema == null) {
            return;
        }
        String draftId = mUrlSchema.getQueryParameter("draftid");
        fromDraftsPage = !TextUtils.isEmpty(draftId);
        if (fromDraftsPage) {
            String serviceContent = DataSourceUtil.getReplyInfoNew(draftId);
            // The entity is set from stored JSON here, before any fragment is built.
            koubeiPublishEntity = gson.fromJson(serviceContent, KoubeiPublishEntity.class);
        } else if ("/modify".equals(mUrlSchema.getPath())) {
            fromModifyPage = true;
            String mRepid = mUrlSchema.getQueryParameter("repid");
            String from = mUrlSchema.getQueryParameter("from");
            // A non-numeric "from" gives 0. The local mFrom shadows the field,
            // and the value only reaches the field through the intent extra.
            int mFrom = StringUtil.getInt(from, 0);
            // An empty repid is stored as "-1", the no-id marker that onCreate expects.
            getIntent().putExtra(REPUTATION_ID, TextUtils.isEmpty(mRepid) ? "-1" : mRepid);
            getIntent().putExtra(FROM, mFrom);
        } else {
            String brandId = mUrlSchema.getQueryParameter("brandid");
            String seriesId = mUrlSchema.getQueryParameter("seriesid");
            String seriesName = mUrlSchema.getQueryParameter("seriesname");
            String specId = mUrlSchema.getQueryParameter("specid");
            String specName = mUrlSchema.getQueryParameter("specname");
            String iselectric = mUrlSchema.getQueryParameter("iselectric");
            boolean isElectric = false;
            // Accepts "1"/"0" or "true"/"false"; any other value, such as "yes", leaves the flag
            // false.
            if (!TextUtils.isEmpty(iselectric)) {
                if ("1".equals(iselectric) || "0".equals(iselectric)) {
                    isElectric = "1".equals(iselectric);
                } else if ("true".equals(iselectric) || "false".equals(iselectric)) {
                    isElectric = "true".equals(iselectric);
                }
            }
            String from = mUrlSchema.getQueryParameter("from");
            int mFrom = StringUtil.getInt(from, 0);
            String channelid = mUrlSchema.getQueryParameter("channelid");
            // Numeric parameters go through StringUtil.getInt with default 0, so missing ones
            // become 0; missing strings become "", so onCreate never reads null names from a link.
            getIntent().putExtra(BRANDID,
                    (TextUtils.isEmpty(brandId)) ? 0 : StringUtil.getInt(brandId, 0));
            getIntent().putExtra(SERIESID, TextUtils.isEmpty(seriesId) ? 0 : StringUtil.getInt(seriesId, 0));
            getIntent().putExtra(SERIESNAME, TextUtils.isEmpty(seriesName) ? "" : seriesName);
            getIntent().putExtra(SPECID, StringUtil.getInt(specId, 0));
            getIntent().putExtra(SPECNAME, TextUtils.isEmpty(specName) ? "" : specName);
            getIntent().putExtra(ELECTRIC, isElectric);
            getIntent().putExtra(FROM, mFrom);
            getIntent().putExtra(CHANNELID, TextUtils.isEmpty(channelid) ? "" : channelid);
        }
    }

    /**
     * The response body is not read: any success chains into loadKoubeiEditContent with the same
     * id as a string, and a failure toasts the server message when an error object is present.
     */
    private void loadKoubeiEditStatus(final int koubeiId) {
        new KoubeiEditStatusServant().getEditStatus(koubeiId, new ResponseListener<KoubeiEditStatusEntity>() {

            @Override
            public void onReceiveData(KoubeiEditStatusEntity data, EDataFrom from, Object tag) {
                loadKoubeiEditContent(koubeiId + "");
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                if (error != null) {
                    AHCustomToast.makeTextShow(KoubeiNewPublishMainActivity.this, 1, error.errorMsg);
                }
            }
        });
    }

    /**
     * 请求接口获取编辑口碑内容
     */
    private void loadKoubeiEditContent(String repid) {
        // Only exactly "-1" returns early; an empty or null id still issues the request.
        if (!TextUtils.isEmpty(repid) && "-1".equals(repid)) {
            return;
        }

        new KoubeiEditContentServant().getEditContent(this, repid,
                new ResponseListener<KoubeiPublishEntity>() {

                    @Override
                    public void onStart(final Object tag) {
                        super.onStart(tag);
                        // While loading, the type-4 layout covers the page. Success hides it; a
                        // failure with an error object switches it to type 1, whose tap the
                        // initView handler retries.
                        mErrorLayout.setErrorType(4);
                        mErrorLayout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onReceiveData(final KoubeiPublishEntity data,
                            final EDataFrom from, final Object tag) {
                        // The server entity replaces the shared one wholesale; only step one is
                        // refreshed from it here.
                        koubeiPublishEntity = data;
                        mErrorLayout.setVisibility(View.GONE);
                        steponeFragment.updateEntityToUiInput(koubeiPublishEntity);
                    }

                    @Override
                    public void onFailure(final AHError error, final Object tag) {
                        super.onFailure(error, tag);
                        if (error != null) {
                            LogUtil.d(
                                    "AUTOHOME",
                                    "error.errorMsg:" + error.errorMsg
                                            + " error.errorcode:"
                                            + error.errorcode);
                            ServantUtils.commmonFailedTips(error);
                            if (mErrorLayout != null) {
                                mErrorLayout.setErrorType(1);
                                mErrorLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 加载口碑发表按钮文案
     */
    private void loadPublishicon() {
        // On success the icon value is stored through the getter, which creates the entity if it
        // is still absent; a failure is only logged.
        new KPublishiconServant().getIcon(
                new ResponseListener<KPublishiconEntity>() {

                    @Override
                    public void onReceiveData(
                            final KPublishiconEntity data, final EDataFrom from,
                            final Object tag) {
                        if (data != null) {
                            getKoubeiPublishEntity().setNewPublishVideoIcon(data.getNewPublishVideoIcon());
                        }
                    }

                    @Override
                    public void onFailure(final AHError error, final Object tag) {
                        super.onFailure(error, tag);
                        LogUtil.d("zq", "loadPublishicon---error");
                    }
                });

    }

    public void onSkinChangedFragmentActivity() {
    }

    @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) {
        // Results are forwarded to steps two and three before super handles them.
        if (steptwoFragment != null) {
            steptwoFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (stepthreeFragment != null) {
            stepthreeFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First run after 20 s, then every 20 s; the Timer's thread hands each run to the UI thread,
     * which skips it once the activity is destroyed. Each run flushes the resumed steps and saves
     * only when step one or step two has input.
     */
    private void startSaveKoubeiToDraftTask() {
        final Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                // Guards runs that were already queued on the UI thread when onDestroy cancelled
                // the timer, because onDestroy nulls the fragment fields.
                if (isDestroyed()) {
                    return;
                }
                if (steponeFragment.isResumed()) {
                    steponeFragment.updateUiInputToEntity();
                }
                if (steptwoFragment.isResumed()) {
                    steptwoFragment.updateUiInputToEntity();
                }
                if (stepthreeFragment.isResumed()) {
                    stepthreeFragment.updateUiInputToEntity();
                }
                if (!hasInputNohing()) {
                    // 保存到草稿箱
                    saveToDraft();
                    // 修改保存时间
                    tvsavetime.post(new Runnable() {
                        @Override
                        public void run() {
                            tvsavetime.setText(
                                    DateTimeUtil.getCurrentTime("HH:mm") + " 已自动保存");
                        }
                    });
                }
            }
        };
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(saveTask);
            }
        };
        saveToDraftTimer.purge();
        saveToDraftTimer.schedule(timerTask, 20 * 1000, 20 * 1000);
    }

    /**
     * 保存口碑草稿
     */
    public synchronized void saveToDraft() {
        // The draft title is the series name followed by the spec name only when both are
        // non-empty; for example, "X" and "2.0T" give "X2.0T". Otherwise a fixed placeholder title
        // is used.
        String Modelname;
		if (TextUtils.isEmpty(getKoubeiPublishEntity().getSeriesname())
				|| TextUtils.isEmpty(getKoubeiPublishEntity().getSpecname())) {
			Modelname = "未填写车型名称";
		} else {
			Modelname = getKoubeiPublishEntity().getSeriesname()
					.concat(getKoubeiPublishEntity().getSpecname());
		}
        String headPicUrl = "";
        // Both branches write the same record keyed by the entity's draft id. Only a draft id not
        // yet stored also calls insertDraftMessage(1) and broadcasts the count action.
        if (DataSourceUtil.isExistOldData(getKoubeiPublishEntity().getDraftId())) {
            DataSourceUtil.addTopic(getKoubeiPublishEntity().getDraftId(),
                    headPicUrl,
                    "", "", Modelname, gson.toJson(getKoubeiPublishEntity()),
                    DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), 8);
        } else {
            DataSourceUtil.addTopic(getKoubeiPublishEntity().getDraftId(),
                    headPicUrl,
                    "", "", Modelname, gson.toJson(getKoubeiPublishEntity()),
                    DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), 8);
            MessageHelper.insertDraftMessage(1);
            Intent mIntent = new Intent("com.cublic.autohome.msgcount.action");
            IntentHelper.sendBroadcast(KoubeiNewPublishMainActivity.this, mIntent);
        }

    }

    /**
     * 从草稿箱删除口碑
     */
    public synchronized void deleteKoubeiFromDraft() {
        // Removes the stored draft by the entity's draft id, then calls insertDraftMessage(2) and
        // sends a broadcast limited to this package.
        DataSourceUtil.deleteTopicNew(getKoubeiPublishEntity().getDraftId());
        MessageHelper.insertDraftMessage(2);
        Intent mIntent = new Intent("com.cublic.autohome.msgcount.action");
        mIntent.setPackage(KoubeiNewPublishMainActivity.this.getPackageName());
        KoubeiNewPublishMainActivity.this.sendBroadcast(mIntent);
    }

    /**
     * 检查是否有输入的信息
     *
     * @return
     */
    private boolean hasInputNohing() {

        // True only when both the step-one and step-two checks report nothing entered; step
        // three's data is not examined. The step-one back handler uses this to finish without a
        // prompt.
        return stepOneHasInputNothing() && stepTwoHasInputNothing();
    }

    /**
     * Flushes step two before leaving it. The new back handler flushes step three and returns to
     * step two. Step three receives step one's scene entity plus the series and spec ids read
     * directly from the entity field.
     */
    public void toStepThreeFragment() {
        steptwoFragment.updateUiInputToEntity();
        Drawable findAddresRightDrawable = getResources().getDrawable(R.drawable.nav_back_seletor);
        mainReturn.setCompoundDrawablesWithIntrinsicBounds(findAddresRightDrawable, null, null, null);
        backClick = new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LogUtil.d("AUTOHOME", "--hideKeyboard--");
                InputUtil.hideKeyboard(arg0);
                stepthreeFragment.updateUiInputToEntity();
                toStepTwoFragment();
            }
        };
        mainReturn.setOnClickListener(backClick);
        stepthreeFragment.setPublishSceneEntity(steponeFragment.getPublishSceneEntity(), koubeiPublishEntity.getSeriesid(), koubeiPublishEntity.getSpecid());
        switchFragment(stepthreeFragment);
    }

    /**
     * Flushes step one before leaving it; the new back handler flushes step two, returns to step
     * one and records a count event.
     */
    public void toStepTwoFragment() {
        steponeFragment.updateUiInputToEntity();
        Drawable findAddresRightDrawable = getResources().getDrawable(R.drawable.nav_back_seletor);
        mainReturn.setCompoundDrawablesWithIntrinsicBounds(findAddresRightDrawable, null, null, null);
        backClick = new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LogUtil.d("AUTOHOME", "--hideKeyboard--");
				InputUtil.hideKeyboard(arg0);
				steptwoFragment.updateUiInputToEntity();
				toStepOneFragment();
				UMengHelper.addUMengCount("v480_koubei", "口碑-口碑发表-返回");
			}
		};
		mainReturn.setOnClickListener(backClick);
		steptwoFragment.setPublishSceneEntity(steponeFragment
				.getPublishSceneEntity());
		switchFragment(steptwoFragment);
	}

	public void toStepOneFragment() {
        Drawable findAddresRightDrawable = getResources().getDrawable(R.drawable.nav_back_seletor);
        mainReturn.setCompoundDrawablesWithIntrinsicBounds(findAddresRightDrawable, null, null, null);
        // Order matters here: the result is set before any finish, and step one is flushed and the
        // time added before hasInputNohing reads the entity. An empty form finishes at once, edit
        // mode asks whether to discard, and create mode shows the draft dialog.
        backClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtil.hideKeyboard(v);
                setActivityResult();
                steponeFragment.updateUiInputToEntity();
                updateTimeLengthToEntity();
                if (hasInputNohing()) {
                    finish();
                } else if (fromModifyPage) {
                    showWarningAlertDialog();
                } else {
                    showAlertDialog(getKoubeiPublishEntity().getDraftId());
                }
            }
        };
        mainReturn.setOnClickListener(backClick);
    	switchFragment(steponeFragment);
	}

	/**
	 * 切换已加载的同时显示修改后的数据
	 */
	private void switchShowFragment(Fragment fromFragment, Fragment toFragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.hide(fromFragment).show(toFragment).commit();
	}

	/**
	 * 切换页面
	 * 
	 * @param toFragment
	 */
	private FragmentTransaction switchFragment(Fragment toFragment) {
		// 获得Fragment管理者对象
		FragmentManager fm = getSupportFragmentManager();
		// 开启事务
		FragmentTransaction ft = fm.beginTransaction();
		// 判断当前子Fragment是否添加到activity中
		if (!toFragment.isAdded()) {
			// 隐藏当前的Fragment对象，将子Fragment添加到Activity中
			if (currentFragment != null) {
				ft.hide(currentFragment);
			}
			ft.add(R.id.container, toFragment, toFragment.getClass().getName());
		} else {
			ft.hide(currentFragment).show(toFragment);
		}
		currentFragment = toFragment;
		ft.commit();
		return ft;
	}

	/**
	 * 为了任务中心处理
	 */
	private void setActivityResult() {
		// Acts only when the deep link's from parameter is 10; every query parameter then becomes
		// a JSON string field, plus exitaction 0, placed in the result extra.
		int from = 0;
		Uri mUrlSchema = null;
		if (getIntent() != null) {
			mUrlSchema = getIntent().getData();
			if (mUrlSchema != null) {
				String mFrom = mUrlSchema.getQueryParameter("from");
				from = StringUtil.getInt(mFrom, 0);
			}
		}
		if (from == FROM_TASK_CENTER_PARAM) {
			String urlSchema = mUrlSchema.toString();// schema全
			// For example, "...?from=10&id=5&flag" gives
			// {"from":"10","id":"5","flag":"","exitaction":0}. A pair such as "a=b=c" splits into
			// three parts and is stored as "a" with an empty value. Values are not URL-decoded.
			String parm = urlSchema.substring(urlSchema.indexOf("?") + 1);// 截取？后参数
			String[] useParm = parm.split("&");// 把参数放到数组里
			JSONObject jsonRet = new JSONObject();
			try {
				for (int i = 0; i < useParm.length; i++) {
					String[] perUseParm = useParm[i].split("=");
					if (perUseParm.length == 2) {
						jsonRet.put(perUseParm[0],
								perUseParm[1] != null ? perUseParm[1] : "");
					} else {
						jsonRet.put(perUseParm[0], "");
					}
					// Put on every iteration under the same key, so the object ends up with a
					// single exitaction entry.
					jsonRet.put("exitaction", 0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent mIntent = new Intent();
			mIntent.putExtra("native_async_dat", jsonRet.toString());
			setResult(RESULT_OK, mIntent);
		}
	}

    /**
     * 接受点击事件
     *
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the system back key always goes through the
        // installed step handler; while backClick is null, back does nothing.
        if (backClick != null) {
            backClick.onClick(mainReturn);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops new runs from being queued; a run already on the UI thread is
        // stopped by its own isDestroyed check.
        saveToDraftTimer.purge();
        saveToDraftTimer.cancel();
        if (currentFragment != null) {
            currentFragment = null;
        }
		if (steponeFragment != null) {
			steponeFragment = null;
		}
		if (steptwoFragment != null) {
			steptwoFragment = null;
		}
		if (stepthreeFragment != null) {
			stepthreeFragment = null;
		}

        super.onDestroy();
    }

    /**
     * Declares the same updateUiInputToEntity call that the activity makes on each step fragment.
     */
    public interface GetInputFromUIListener {
        public void updateUiInputToEntity();
    }

    /**
     * The first (cancel) button flushes the resumed steps, saves the draft and finishes; the
     * second (OK) button only dismisses the dialog.
     */
    public void showAlertDialog(final String draftId) {
        final AHCustomDialog dialog = new AHCustomDialog(this)
                .setMessage("已保存至草稿箱，提交有机会获得万里通积分，真的要放弃吗？");
        dialog.setCancelBtnOnClickListener("放弃", new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (steponeFragment.isResumed()) {
                    steponeFragment.updateUiInputToEntity();
                }
                if (steptwoFragment.isResumed()) {
                    steptwoFragment.updateUiInputToEntity();
                }
                if (stepthreeFragment.isResumed()) {
                    stepthreeFragment.updateUiInputToEntity();
                }
                saveToDraft();
                finish();
            }
        });
        dialog.setOkBtnOnClickListener("继续", new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Used in edit mode, where no draft is kept: the OK button finishes without saving and the
     * cancel handler does nothing.
     */
    public void showWarningAlertDialog() {
        final AHCustomDialog dialog = new AHCustomDialog(this)
                .setMessage("是否放弃修改？");
        dialog.setTitle("温馨提示");
        dialog.setCancelBtnOnClickListener("否", new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        dialog.setOkBtnOnClickListener("是", new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 检索页面是否有输入文字和填写选项
     *
     * @return
     */
	public boolean stepTwoHasInputNothing() {
		// True only when every text field is unInitialized, all eight ratings are 0 and the image
		// list is empty; any one filled item counts as input.
		return DataCheckUtils.unInitialized(getKoubeiPublishEntity()
				.getFeelContent())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getFeelGood())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getFeelNotGood())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getChooseReason())

				&& getKoubeiPublishEntity().getSpaceValue() == 0
				&& getKoubeiPublishEntity().getDongLiValue() == 0
				&& getKoubeiPublishEntity().getCaoKongValue() == 0
				&& getKoubeiPublishEntity().getOilUseValue() == 0
				&& getKoubeiPublishEntity().getShuShiValue() == 0
				&& getKoubeiPublishEntity().getWaiGuanValue() == 0
				&& getKoubeiPublishEntity().getNeiShiValue() == 0
				&& getKoubeiPublishEntity().getXinJiaBiValue() == 0
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getSpaceContent())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getDongLiContent())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getCaoKongContent())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getOilUseContent())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getShuShiContent())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getWaiGuanContent())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getNeiShiContent())
				&& DataCheckUtils.unInitialized(getKoubeiPublishEntity()
						.getXinJiaBiContent())

				&& getKoubeiPublishEntity().getImages().size() == 0;

	}
    /**
     * 检索页面是否有输入文字和填写选项
     *
     * @return
     */
    public boolean stepOneHasInputNothing() {
        // Unset markers: spec id 0, price 0, mileage -1, oil and electricity use -1.0, no city
        // selected, dealer 0, satisfaction 0, and buy time and purpose ids unInitialized. Any one
        // changed value counts as input.
        return getKoubeiPublishEntity().getSpecid() == 0
                && getKoubeiPublishEntity().getLuochePrice() == 0f
                && getKoubeiPublishEntity().getXingShiGongLi() == -1
                && DataCheckUtils.unInitialized(getKoubeiPublishEntity()
                        .getBuyTime()) && !(getKoubeiPublishEntity()
                        .isSelectCity()) && getKoubeiPublishEntity().getDealerid() == 0
                && getKoubeiPublishEntity().getManYiValue() == 0
                && DataCheckUtils.unInitialized(getKoubeiPublishEntity().getPurposeIds())
                && getKoubeiPublishEntity().getOilUse() == -1.0f
                && getKoubeiPublishEntity().getElectricityUse() == -1.0f;
    }

    /**
     * 进度条变化回调
     * */
    @Override
    public void onProgressChange() {
        // Recomputed from the shared entity together with the step-three fragment.
        mPublishProgress.setProgress(ProgressBarUpdateUtils.calculateProgress(getKoubeiPublishEntity(), stepthreeFragment));
    }

    //更新进度条 修改口碑 传固定值
    public void updateProgressBar(int progress) {
        // onCreate calls this with 100 in edit mode, so the bar shows full whatever the loaded
        // content is.
        mPublishProgress.setProgress(progress);
    }

    //从草稿中加载数据的时候更新进度条
    private void updateProgressWithDraftData() {
        // Used when a draft is loaded, either from the deep link or from the restore dialog.
        mPublishProgress.setProgress(ProgressBarUpdateUtils.calculateProgressByDraftData(getKoubeiPublishEntity()));
    }
}
