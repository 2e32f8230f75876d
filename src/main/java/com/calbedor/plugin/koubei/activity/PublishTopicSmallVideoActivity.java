/*
 * Lets the user publish a recorded small video with a title, an optional car series and spec, and
 * at most one topic. onCreate reads the video path, cover path, source and car ids and names from
 * the launching URI, builds the views and requests the topic list, whose result fills the tag
 * layout and hides the error layout. Choosing a spec goes through KoubeiSelectBrandActivity and
 * comes back in onActivityResult. Tapping publish packs the fields into a KSceneVideoDesEntity and
 * hands it to a SmallVideoPresenter. Upload callbacks update that entity's status and post UI work
 * to the main-thread handler, guarded by mDestroyed.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mainlib.littleVideo.utils.LittleVideoRecordActivityStackMgr;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.SmallVideoTopicAdapter;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.bean.KPublishSmallVideoEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.WrapperData;
import com.calbedor.plugin.koubei.servant.KGetSmallVideoTopics;
import com.calbedor.plugin.koubei.servant.KPublishQualityServant;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPresenter;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPublishUtil;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.view.FlowLayout;
import com.calbedor.plugin.koubei.view.KCustomProgressDialog;
import com.calbedor.plugin.koubei.view.SortBottomSheetDialog;
import com.calbedor.plugin.koubei.view.TagFlowLayout;
import com.calbedor.plugin.koubei.view.TagView;

import java.util.ArrayList;

public class PublishTopicSmallVideoActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Query parameter names that parseSchemeParam reads from the launching URI.
     */
    private static final String VIDEOPATH = "videopath";
    private static final String IMAGEPATH = "imagepath";
    public static final String FROM_PARAMS = "from";
    public static final String BRANDID_PARAM = "brandid";
    public static final String SERIESNAME_PARAM = "seriesname";
    public static final String SPECNAME_PARAM = "specname";
    public static final String SERIESID_PARAM = "seriesid";
    public static final String SPECID_PARAM = "specid";


    public static final String VIDEO_SOURCE = "source";
    public static final String VIDEO_DETAIL_SOURCE = "detail_source";
    public static final String VIDEO_ENTITY = "video_entity";
    /**
     * Request code that onActivityResult matches to accept the brand and spec picker's result.
     */
    public static final int SELECT_BRAND_REQUESTCODE = 1000;
    /**
     * Upload status values the progress listener writes to mVideoDesEntity: 1 success, 0 failure,
     * 2 in progress.
     */
    final int VIDEO_UPLOAD_SUCCESS = 1;
    final int VIDEO_UPLOAD_FAIL = 0;
    final int VIDEO_UPLOAD_UPLOADING = 2;

    private SortBottomSheetDialog mSelectDialog = null;
    private KPublishSmallVideoEntity mPublishQualityVideoEntity = new KPublishSmallVideoEntity();

    private ArrayList<ChooseEntity> mVideoTopics = new ArrayList<>();
    private TagFlowLayout mTagFlowLayout;
    /**
     * Passed to TagFlowLayout.setMaxSelectCount, so at most one topic can be selected.
     */
    private int MAX_CHOICE_ITEM = 1;
    /**
     * The selected topic's sid, or 0 when no topic is selected; it goes into the entity built on
     * publish.
     */
    private int mTopicId;

    private String mVideoPath;
    /**
     * 封面图地址
     */
    private String mImagePath;
    /**
     * Bound to the main looper, so the Runnables posted from the upload callbacks run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private KPublishQualityServant mPublishQualityVideoServant;
    private AHCommonNavigationBar mTitleBar;
    private AHErrorLayout mErrorLayout;
    private Button mPublishBtn;

    /**
     * KSceneVideoDes 视频描述实体
     */
    private KSceneVideoDesEntity mVideoDesEntity;
    private EditText mVideoTitle;
    private int mFrom;
    private int mBrandId;
    private int mSeriesId;
    private int mSpecId;
    private String mSeriesName;
    private String mSpecName;
    private TextView mSpecTv;

    /**
     * 选择车型
     */
    private RelativeLayout mSpecLayout;

    private KCustomProgressDialog mPublishProgressDialog; // 上传视频loading动画
    private SmallVideoPresenter mSmallVideoPresenter;
    /**
     * Set in onDestroy; every posted upload Runnable checks it first so none touches the dialog or
     * finishes the activity after teardown.
     */
    private boolean mDestroyed;

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.publish_topic_small_video_layout);
        Intent intent = getIntent();
        // The URI is parsed before initViews because initViews reads the parsed series and spec
        // fields to prefill the spec label.
        parseSchemeParam(intent);
        initViews();
    }


    private void initViews() {
        mErrorLayout = (AHErrorLayout) findViewById(R.id.errorLayout);
        // The error layout stays visible while topics load; a tap retries getTopicList, and a
        // successful load hides it.
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(4);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTopicList();
            }
        });
        mTitleBar = (AHCommonNavigationBar) findViewById(R.id.publish_topic_navigation_bar);
        mTitleBar.setLeftIcon(ContextCompat.getDrawable(this, R.drawable.nav_back_seletor));
        mTitleBar.setTitleText("视频发布");

        mTitleBar.show();
        mTitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishTopicSmallVideoActivity.this.finish();
            }
        });
        mSpecLayout = (RelativeLayout) findViewById(R.id.layout_spec);
        mSpecTv = (TextView) findViewById(R.id.tv_change_spec);
        mSpecLayout.setOnClickListener(this);

        // The label is prefilled only when all four values are present; for example seriesid=12
        // and specid=345 with both names shows "seriesName specName".
        if (mSeriesId > 0 && mSpecId > 0 && !TextUtils.isEmpty(mSeriesName) && !TextUtils.isEmpty(mSpecName)) {
            mSpecTv.setText(mSeriesName + " " + mSpecName);
        }

        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.video_topic_layout);
        mTagFlowLayout.setMaxSelectCount(MAX_CHOICE_ITEM);
        mTagFlowLayout.setOnTagClickListener(mLabelBtnListener);
        topicAdapter = new SmallVideoTopicAdapter(this);
        mTagFlowLayout.setAdapter(topicAdapter);

        mPublishBtn = (Button) findViewById(R.id.btn_publish);
        mPublishBtn.setOnClickListener(this);

        mVideoTitle = (EditText) findViewById(R.id.topic_video_title);
        getTopicList();
    }

    /**
     * With no network it shows a toast and dismisses any open progress dialog. Otherwise it makes
     * a new presenter for each publish, starts the upload, registers the listener and then shows
     * the dialog. The listener reaches the dialog only through mHandler.post, so those Runnables
     * run after this method has returned on the main thread and the dialog has been assigned.
     */
    private void uploadVideo( KSceneVideoDesEntity videoDesEntity ) {
        if (!NetUtil.CheckNetState()) {
            AHCustomToast.makeTextShow(this, 0, getResources().getString(R.string.network_error_info));
            if (mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) {
                mPublishProgressDialog.dismiss();
            }
        } else {
            mSmallVideoPresenter = new SmallVideoPresenter(new SmallVideoPublishUtil());
            mSmallVideoPresenter.uploadVideo(videoDesEntity);
            mSmallVideoPresenter.registerUploadProgress(new UploadVideoProgressListener());
            mPublishProgressDialog = KCustomProgressDialog.show(this, "上传中...\n");

        }
    }

    /**
     * Fields are set only when the intent carries a URI with a host; otherwise they keep their
     * defaults (null paths and names, zero ids). Missing video or image paths become "", and the
     * numeric parameters fall back to 0 through StringUtil.getInt. The series and spec names stay
     * null when absent.
     */
    public void parseSchemeParam(Intent intent) {
        Uri datas = null;
        if (intent != null) {
            datas = intent.getData();
        }

        if (datas != null && datas.getHost() != null) {
            mImagePath = datas.getQueryParameter(IMAGEPATH);
            if (TextUtils.isEmpty(mImagePath)) {
                mImagePath = "";
            }

            mVideoPath = datas.getQueryParameter(VIDEOPATH);
            if (TextUtils.isEmpty(mVideoPath)) {
                mVideoPath = "";
            }

            String from = datas.getQueryParameter(FROM_PARAMS);
            mFrom = StringUtil.getInt(from, 0);


            String brandid = datas.getQueryParameter(BRANDID_PARAM);
            mBrandId = StringUtil.getInt(brandid, 0);


            String seriesid = datas.getQueryParameter(SERIESID_PARAM);
            mSeriesId = StringUtil.getInt(seriesid, 0);

            String specid = datas.getQueryParameter(SPECID_PARAM);
            mSpecId = StringUtil.getInt(specid, 0);


            mSeriesName = datas.getQueryParameter(SERIESNAME_PARAM);
            mSpecName = datas.getQueryParameter(SPECNAME_PARAM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the picker's request code is handled. Ids arrive as strings and
        // empty ones become 0; for example a specid of "" gives mSpecId 0.
        if (resultCode == RESULT_OK && requestCode == SELECT_BRAND_REQUESTCODE) {
            WrapperData wrapperData = data.getParcelableExtra("specentity");
            if (wrapperData != null) {
                mBrandId = TextUtils.isEmpty(wrapperData.mBrandidId) ? 0 : Integer.valueOf(wrapperData.mBrandidId);
                mSeriesId = TextUtils.isEmpty(wrapperData.mSeriesId) ? 0 : Integer.valueOf(wrapperData.mSeriesId);
                mSpecId = TextUtils.isEmpty(wrapperData.specid) ? 0 : Integer.valueOf(wrapperData.specid);
                mSeriesName = wrapperData.mSeriesName;
                mSpecName = wrapperData.mSpecName;

                // The label changes only when a spec id came back, so a result without a spec
                // keeps the old text even though the ids and names were replaced.
                if (mSpecId > 0) {
                    mSpecTv.setText(mSeriesName + " " + mSpecName);
                }
            }
        }
    }

    private SmallVideoTopicAdapter topicAdapter;
    /**
     * Handles a tag tap. If the tapped tag reports checked, the topic is cleared to 0. Otherwise
     * the sid of mVideoTopics at that position is parsed as an int, and a position past the end of
     * the list gives 0.
     */
    TagFlowLayout.OnTagClickListener mLabelBtnListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(TagView tagView, int position, FlowLayout parent) {
            if ( tagView.isChecked()){
                mTopicId = 0;
                LogUtil.d("zq", "view.isChecked--mTopicId=" + mTopicId);
            }else{
                if ( mVideoTopics.size() > position){
                    mTopicId = Integer.valueOf( mVideoTopics.get(position).getSid() );
                }else {
                    mTopicId = 0;
                }
                LogUtil.d("zq", "onTagClick-------position=" + position + "；mTopicId="+mTopicId);
            }

            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // Taps inside ClickUtil's double-click window are ignored, so a quick double tap cannot
        // start two uploads or open the picker twice.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.layout_spec:
                    // The current brand and series ids are passed as strings, and the result comes
                    // back to onActivityResult under SELECT_BRAND_REQUESTCODE.
                    KoubeiSelectBrandActivity.invoke(this, String.valueOf(mBrandId), String.valueOf(mSeriesId), mSeriesName, SELECT_BRAND_REQUESTCODE);

                    break;
                case R.id.btn_publish:
                    // Only the video path is required; the cover path may be "" and the title may
                    // be empty, since neither is checked here.
                    if (TextUtils.isEmpty(mVideoPath)) {
                        AHToastUtil.makeText(this, 2, "视频文件不存在，请重新录制").show();
                    } else {
                        String title = mVideoTitle.getText().toString();
                        // Kept in mVideoDesEntity because the upload listener writes the upload
                        // status into this same instance.
                        mVideoDesEntity = new KSceneVideoDesEntity(title, mVideoPath, mImagePath, "",
                                mBrandId, mSeriesId, mSpecId,
                                mSeriesName, mSpecName, 113, mTopicId, 33);
                        uploadVideo(mVideoDesEntity);
                    }

                    break;
            }
        }


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private KGetSmallVideoTopics mVideoTopicsServant;
    /**
     * Each call creates a new servant and stores it in mVideoTopicsServant for release in
     * onDestroy. On success the received list replaces mVideoTopics, so the tag positions in
     * mLabelBtnListener index the same list the adapter shows. On failure the error layout
     * reappears with type 1, and tapping it calls this method again.
     */
    private void getTopicList() {
        mVideoTopicsServant = new KGetSmallVideoTopics();
        mVideoTopicsServant.getRequestParams(new ResponseListener<ArrayList<ChooseEntity>>() {
            @Override
            public void onReceiveData(ArrayList<ChooseEntity> chooseEntities, EDataFrom eDataFrom, Object o) {
               mVideoTopics = chooseEntities;
                topicAdapter.setData(mVideoTopics);
                topicAdapter.notifyDataChanged();
                mErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(AHError ahError, Object o) {
                super.onFailure(ahError, o);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(1);
            }
        });
    }

    /**
     * 小视频上传进度回调
     */
    class UploadVideoProgressListener implements SmallVideoPublishUtil.OnProgressListener {
        @Override
        public void onProgress(final float percent) {
            // The status is written on the callback's own thread, and only the dialog update is
            // posted. The percent is multiplied by 100 and rounded, so 0.456 shows "46%".
            mVideoDesEntity.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) return;
                    mPublishProgressDialog.setMessage("上传中...\n" + Math.round(percent * 100) + "%");
                    mPublishProgressDialog.setCanceledOnTouchOutside(false);
                    mPublishProgressDialog.setCancelable(false);
                }
            });
        }

        @Override
        public void onSuccess(String videoUrl, String videoLogoUrl, String mediaid, int publishid, int duration, int width, int height, long filesize) {
            // The posted work dismisses the dialog, shows a toast, opens the completion screen
            // through KoubeiSubActivity, closes the record and edit activity stack, then finishes
            // this activity.
            mVideoDesEntity.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) return;
                    if (mPublishProgressDialog != null) {
                        mPublishProgressDialog.dismiss();
                    }
                    AHToastUtil.makeText(PublishTopicSmallVideoActivity.this, 1, "发表成功").show();
                    KoubeiSubActivity.invokeQAVideoPublishComplete(PublishTopicSmallVideoActivity.this, 2);
                    LittleVideoRecordActivityStackMgr.finishRecordAndEditActivityStack();
                    PublishTopicSmallVideoActivity.this.finish();

                }
            });
        }


        @Override
        public void onFaile(String videoPath) {
            Log.i("zq", "onFaile: ");
            mVideoDesEntity.setVideoUploadStatus(VIDEO_UPLOAD_FAIL);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) return;
                    if (mPublishProgressDialog != null) {
                        mPublishProgressDialog.dismiss();
                    }
                    AHToastUtil.makeText(PublishTopicSmallVideoActivity.this, 2, "发布失败，请重新发布").show();
                }
            });
        }
    }

    /**
     * 内存释放
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set and pending Runnables are removed before the dialog is dismissed, so no
        // queued upload callback can act on the finished activity.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) {
            mPublishProgressDialog.dismiss();
        }
        // Releases the request servants through RequestUtil when the activity is destroyed.
        RequestUtil.releaseRequest(mVideoTopicsServant);
        RequestUtil.releaseRequest(mPublishQualityVideoServant);
    }
}
