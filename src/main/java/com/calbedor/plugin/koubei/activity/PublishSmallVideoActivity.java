/*
 * Runs the last step of publishing a recorded small video: it reads the video, cover image and
 * context values from the launching intent's data URI, shows the cover once storage permissions
 * are granted, looks up the device location and collects a title. Publishing packs these into an
 * AddSmallVideoEvent. When `from` is 3 the event goes as an intent extra to
 * KPublishQualityVideoActivity; otherwise it is posted on AHEventBus. `mSchemeParam`,
 * `mLocationJson` and `from` are shared by the click and location callbacks. A global-layout
 * listener scrolls a root view so a chosen child stays above the soft keyboard.
 */
package com.calbedor.plugin.koubei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.common.map.AHLocation;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mainlib.littleVideo.utils.LittleVideoRecordActivityStackMgr;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.PublishSmallVideoSchemeParamEntity;
import com.calbedor.plugin.koubei.event.AddSmallVideoEvent;
import com.calbedor.plugin.koubei.permission.PermissionHelper;
import com.calbedor.plugin.koubei.util.ContextUtil;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.LocationHandler;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.plugin.koubei.view.EditTextPreIme;

import java.util.List;

import org.json.JSONObject;

/**
 *描述:发布视频
 *步骤:1.接收提供的参数
 *    2.发布小视频参数(参数不可为空)
 */
public class PublishSmallVideoActivity extends BaseFragmentActivity implements View.OnClickListener
{
    /**
     * Empty skin-change hook, so nothing on this screen reacts to a skin change.
     */
    @Override
    public void onSkinChangedFragmentActivity()
    {

    }
    /**
     * Query parameter names that getSchemeParam reads from the launching URI, together with the
     * public keys below.
     */
    private static final String IMAGEPATH="imagepath";
    private static final String VIDEOPATH="videopath";
    public static final String VIDEO_SOURCE="source";
    public static final String VIDEO_DETAIL_SOURCE="detail_source";
    public static final String INTENT_PARAMS_FROM="from";
    public static final String INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE="feelingtype_enum_value";
    public static final String INTENT_PARAMS_FEELING_SCENEID = "scene_id";
    /**
     * 从发表详情页跳入标识
     */
    public static final int FROM_PUBLISH_IMGTXT_STEPTWO=1;

    /**
     * 用于发表后进行追加
     */
    public static final int FROM_PUBLISH_APPEND=2;

    /**
     * 用于视频精品视频追加视频接口
     */
    public static final int FROM_PUBLISH_QUALITY_VIDEO = 3;

    /**
     * Stays null when the intent has no data URI or the URI has no host; otherwise every string
     * field is at least "" and every numeric field at least 0.
     */
    private PublishSmallVideoSchemeParamEntity mSchemeParam;
    private ImageView mBackImageView,mDeleteImageView;
    private TextView mPublishTextView,mMapContentTextView ;
    private EditTextPreIme mTitleEditText;
    private RelativeLayout mrLocationRelativeLayout;
    private CustomImageView mBackgrandImageView;
    /**
     * Location JSON from locationToJson, set by a successful lookup and cleared by the delete
     * button; it goes into the AddSmallVideoEvent as is, so it may be null.
     */
    private String mLocationJson;
    private LocationHandler mLocationHandler;
    /**
     * Stays 0 when there is no scheme parameter or the value does not parse; only
     * FROM_PUBLISH_QUALITY_VIDEO changes the publish path.
     */
    private int from;//1（发表详情页）,2（发表后追加）,3（视频精品页追加视频）
    /**
     * moveRoot is the view that is scrolled, and moveView is the view kept above the keyboard.
     */
    private View moveRoot, moveView;
    /**
     * Kept so onDestroy can remove the same listener instance from the view tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mSoftKeyBoardListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setActivityStyle must run before setContentView, because requestWindowFeature throws
        // once content has been set. initView must come before initData and setOnClickListener,
        // which use the views it finds.
        setActivityStyle();
        setContentView(R.layout.activity_publish_small_video);
        initView();
        initData();
        setOnClickListener();

        // The check avoids registering twice when the bus already holds this instance.
        if (!AHEventBus.getDefault().isRegistered(this)) {
            AHEventBus.getDefault().register(this);
        }
    }

    private void setActivityStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With a fullscreen window the layout is not resized for the keyboard, so
        // SoftKeyBoardListener does the scrolling itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBackImageView=(ImageView)findViewById(R.id.iv_back);
        mPublishTextView=(TextView)findViewById(R.id.tv_publish);
        mTitleEditText=(EditTextPreIme)findViewById(R.id.et_title);
        mMapContentTextView=(TextView)findViewById(R.id.tv_map_content);
        mBackgrandImageView=(CustomImageView)findViewById(R.id.iv_backgrand);
        mDeleteImageView=(ImageView)findViewById(R.id.iv_del);
        mrLocationRelativeLayout = (RelativeLayout) findViewById(R.id.rl_location);
        moveRoot = findViewById(R.id.move_root);
        moveView = findViewById(R.id.move_view);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mSchemeParam=getSchemeParam(getIntent());
        initLocationHandler();
        startLocation();
        // When no scheme parameter was parsed, the cover is not loaded and `from` keeps its
        // default of 0.
        if (mSchemeParam != null) {
            // The cover image is loaded only after both storage permissions are granted. On
            // denial, the settings dialog appears only if a permission was permanently denied;
            // otherwise nothing happens.
            AHPermission.with(this).runtime().permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"}).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    if (AHPermission.hasAlwaysDeniedPermission(PublishSmallVideoActivity.this, permissions)) {
                        PermissionHelper.showDeniedDialog(PublishSmallVideoActivity.this);
                    }
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    mBackgrandImageView.setLocalImagePath(PublishSmallVideoActivity.this.mSchemeParam.getImagePath());
                }
            }).start();
            // Set right away, without waiting for the asynchronous permission result.
            from=mSchemeParam.getFrom();
        }
    }

    private void startLocation() {
        // Starts a lookup whose result comes back through the listener built in
        // initLocationHandler, via onComplete or onError.
        mLocationHandler.initLocationClient();
    }

    /**
     * 设置监听事件
     */
    private void setOnClickListener() {
        mBackImageView.setOnClickListener(this);
        mPublishTextView.setOnClickListener(this);
        mDeleteImageView.setOnClickListener(this);
        mrLocationRelativeLayout.setOnClickListener(this);
        // Every callback is empty, so the title is read only when publishing.
        mTitleEditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addSoftKeyBoardListener(moveRoot, moveView);
    }

    /**
     * Removes only the listener last stored by addSoftKeyBoardListener, and does nothing if none
     * was added.
     */
    public void removeSoftKeyBoardListener(@NonNull final View root) {
        if (mSoftKeyBoardListener != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(mSoftKeyBoardListener);
        }
    }

    public void addSoftKeyBoardListener(View root, View view) {
        mSoftKeyBoardListener = new SoftKeyBoardListener(root, view);
        root.getViewTreeObserver().addOnGlobalLayoutListener(mSoftKeyBoardListener);
    }

    /**
     * Compares the visible frame's bottom between layouts. Example: the first layout records
     * bottom 1920. When the keyboard opens, bottom becomes 1100; if moveView ends at window y
     * 1300, scrollHeight is 1300 - 1100 = 200 and root is scrolled up by 200. When the bottom
     * grows again, the scroll is reset to 0.
     */
    private class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View root;
        private View view;
        int lastHeight = 0;
        /**
         * -1 means no frame has been measured yet, so the first layout only records the bottom.
         */
        int lastBottom = -1;

        SoftKeyBoardListener(View root, View view) {
            this.root = root;
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            //获取root在窗体的可视区域
            root.getWindowVisibleDisplayFrame(rect);
            if (lastBottom == -1) {
                lastBottom = rect.bottom;
            } else if (rect.bottom < lastBottom) {
                //可视区域变小时将view滚动到可视区域之上
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int scrollHeight = (location[1] + view.getHeight()) - rect.bottom;
                root.scrollTo(0, scrollHeight);
                lastHeight = scrollHeight;
            } else if (rect.bottom > lastBottom) {
                root.scrollTo(0, 0);
            }
            // Stored after the comparison so the next layout is measured against this frame; an
            // unchanged bottom causes no scrolling.
            if (rect.bottom != lastBottom) {
                lastBottom = rect.bottom;
            }
        }
    }

    /**
     * 监听事件处理
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped for every button.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.iv_back://点击返回
                    // "Save and exit" registers the video with the media scanner, closes the
                    // record and edit activity stack and finishes. "Back to edit page" only
                    // finishes this activity, so the editor underneath shows again.
                    AHCustomDialog.showOKAndCancelDialog(PublishSmallVideoActivity.this, null, "要返回编辑页吗？", "保存并退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MediaScannerConnection.scanFile(AHBaseApplication.getContext(), new String[]{mSchemeParam.getVideoPath(), ""}, null, null);
                            LittleVideoRecordActivityStackMgr.finishRecordAndEditActivityStack();
                            InputUtil.hideKeyboard(mTitleEditText);
                            finish();
                        }
                    }, "返回编辑页", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).applyTitleStyleToMessage();
                    break;
                case R.id.tv_publish://点击发布
                    // The record and edit stack is closed only when the plugin is not running as a
                    // standalone APK.
                    if(!ContextUtil.isUsedAsApk){
                        LittleVideoRecordActivityStackMgr.finishRecordAndEditActivityStack();
                    }
                    InputUtil.hideKeyboard(mTitleEditText);
                    // For the quality-video flow, CLEAR_TOP with SINGLE_TOP brings an existing
                    // KPublishQualityVideoActivity in the task to the front and delivers this
                    // intent to it instead of creating a new instance.
                    if(from == FROM_PUBLISH_QUALITY_VIDEO) {  //视频精品添加视频
                        Intent addVideoIntent = new Intent();
                        addVideoIntent.setClass(PublishSmallVideoActivity.this, KPublishQualityVideoActivity.class);
                        addVideoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        AddSmallVideoEvent videoEvent = new AddSmallVideoEvent(mSchemeParam.getFeelingtypevalue(),mSchemeParam.getSceneId(),
                                mSchemeParam.getVideoPath(),
                                mSchemeParam.getImagePath(),
                                mTitleEditText.getText().toString(), mLocationJson
                        );
                        addVideoIntent.putExtra("video_entity", videoEvent);
                        startActivity(addVideoIntent);
                    } else {
                        // Other sources get the same event values through the bus; the title is
                        // sent exactly as typed, even when empty.
                        AHEventBus.getDefault().post(new AddSmallVideoEvent(mSchemeParam.getFeelingtypevalue(),mSchemeParam.getSceneId(),
                                mSchemeParam.getVideoPath(),
                                mSchemeParam.getImagePath(),
                                mTitleEditText.getText().toString(), mLocationJson
                        ));
                    }
                    // Runs on both publish paths, so this screen always closes after publishing.
                    finish();
                    break;
                case R.id.rl_location://点击定位
                    // A new lookup starts only while no address is shown; the user must delete the
                    // current one first.
                    if(mDeleteImageView.getVisibility()==View.GONE){
                        startLocation();
                    }
                    break;
                case R.id.iv_del://点击删除定位
                    // Restores the placeholder label and drops the stored JSON, so a later publish
                    // sends no location.
                    mMapContentTextView.setText("您的位置");
                    mDeleteImageView.setVisibility(View.GONE);
                    mLocationJson = null;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 定位
     */
    private void initLocationHandler() {
        // The province callback is ignored; only the completion and error callbacks update the
        // screen.
        mLocationHandler = new LocationHandler(this, new LocationHandler.ILocationListener() {
            @Override
            public void onClickOK(int provinceid, String provincename) {

            }

            @Override
            public void onComplete(AHLocation ahLocation) {
                // A null result leaves the current label, delete button and JSON unchanged.
                if (ahLocation != null) {
                    mLocationJson = locationToJson(ahLocation);
                    mMapContentTextView.setText(ahLocation.getAddrStr());
                    mDeleteImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(AHLocation ahLocation) {
                // Resets only the label and delete button and leaves mLocationJson unchanged.
                mMapContentTextView.setText("您的位置");
                mDeleteImageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds an object with keys code, poild (always ""), lat, lon and address. putOpt skips null
     * values, so a missing city code or address just drops that key. Any exception makes the
     * method return "".
     */
    private String locationToJson(AHLocation ahLocation) {
        JSONObject object = null;
        String json = "";
        try {
            object = new JSONObject();
            object.putOpt("code", ahLocation.getCityCode());
            object.putOpt("poild", "");
            object.putOpt("lat", ahLocation.getLatitude());
            object.putOpt("lon", ahLocation.getLongitude());
            object.putOpt("address", ahLocation.getAddrStr());
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return json;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is released and nulled before the listener and bus registrations are undone.
        if (mLocationHandler != null) {
            mLocationHandler.locationRelease();
            mLocationHandler = null;
        }

        removeSoftKeyBoardListener(moveRoot);
        AHEventBus.getDefault().unregister(this);
    }

    /**
     * Returns null unless the intent carries a data URI with a host. Each string parameter that is
     * missing or empty becomes "", and each number is parsed with fallback 0. Example: a URI with
     * query "videopath=/a.mp4&from=3" gives video path "/a.mp4", image path "", feeling type 0,
     * scene 0 and from 3.
     */
    public PublishSmallVideoSchemeParamEntity getSchemeParam(Intent intent)
    {
        PublishSmallVideoSchemeParamEntity entity=new PublishSmallVideoSchemeParamEntity();
        Uri uri =null;
        if (intent!=null)
        {
            uri = intent.getData();
        }
        if(uri != null && uri.getHost() != null){
            String imagepath=uri.getQueryParameter(IMAGEPATH);
            if (!TextUtils.isEmpty(imagepath))
            {
                entity.setImagePath(imagepath);
            }else
            {
                entity.setImagePath("");
            }
            String videopath=uri.getQueryParameter(VIDEOPATH);
            if (!TextUtils.isEmpty(videopath))
            {
                entity.setVideoPath(videopath);
            }else
            {
                entity.setVideoPath("");
            }
            String source=uri.getQueryParameter(VIDEO_SOURCE);
            if (!TextUtils.isEmpty(source))
            {
                entity.setSource(source);
            }else
            {
                entity.setSource("");
            }
            String detail_source=uri.getQueryParameter(VIDEO_DETAIL_SOURCE);
            if (!TextUtils.isEmpty(detail_source))
            {
                entity.setDetail_source(detail_source);
            }else
            {
                entity.setDetail_source("");
            }
            String belongtofeelingtype=uri.getQueryParameter(INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE);
            if (!TextUtils.isEmpty(belongtofeelingtype))
            {
                entity.setFeelingtypevalue(StringUtil.getInt(belongtofeelingtype, 0));
            }else
            {
                entity.setFeelingtypevalue(0);
            }
            String belongtosceneId=uri.getQueryParameter(INTENT_PARAMS_FEELING_SCENEID);
            if (!TextUtils.isEmpty(belongtosceneId))
            {
                entity.setSceneId(StringUtil.getInt(belongtosceneId, 0));
            }else
            {
                entity.setSceneId(0);
            }
            String from=uri.getQueryParameter(INTENT_PARAMS_FROM);
            // Unlike the other numbers, `from` is not checked for emptiness; the raw value,
            // possibly null, goes straight to StringUtil.getInt with fallback 0.
            entity.setFrom(StringUtil.getInt(from,0));
        }else
        {
            entity=null;
        }
        return entity;
    }

    /**
     * The body is empty, so AddSmallVideoEvents delivered to this subscriber have no effect here.
     */
    @Subscribe
    public void onEventMainThread(AddSmallVideoEvent entity) {
    }
}
