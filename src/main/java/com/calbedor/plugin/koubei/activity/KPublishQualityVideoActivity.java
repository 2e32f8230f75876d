/*
 * Screen for picking a recorded video, uploading it and publishing it with a car model, one label
 * and a short description. A video arrives in an intent extra at start, in a later intent, or as a
 * bus event; each arrival builds a new video entity and starts its upload. A progress listener
 * updates that entity and the status views. Loading first fetches the user's cars, then the label
 * list, and the error layout stays visible until labels arrive. Publishing copies the chosen car,
 * label, text and checkbox into one reused entity, and sends it only once the upload has succeeded
 * and a label is picked.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.alert.AHRoundProgressView;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KVideoLabelRecyclerAdapter;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.bean.KPublishSmallVideoEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishResultEntity;
import com.calbedor.plugin.koubei.bean.SpecEntity;
import com.calbedor.plugin.koubei.event.AddSmallVideoEvent;
import com.calbedor.plugin.koubei.event.PublishCompleteEvent;
import com.calbedor.plugin.koubei.servant.KGetCarLevelsServant;
import com.calbedor.plugin.koubei.servant.KGetQualityCategorys;
import com.calbedor.plugin.koubei.servant.KPublishQualityServant;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPresenter;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPublishUtil;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.SmallVideoPlayUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.plugin.koubei.view.KCustomProgressDialog;
import com.calbedor.plugin.koubei.view.SortBottomSheetDialog;
import com.calbedor.plugin.koubei.view.decoration.GridDividerItemDecoration;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 品质车主直接发布视频界面
 */
public class KPublishQualityVideoActivity extends BaseFragmentActivity
        implements View.OnClickListener, KVideoLabelRecyclerAdapter.onRecyclerItemClickListener {

    /**
     * Intent extra key under which callers pass an AddSmallVideoEvent holding the local video
     * path, cover path, title and location.
     */
    public static final String VIDEO_ENTITY = "video_entity";
    /**
     * Upload states stored on the video entity; onClick compares against them to decide between
     * retry, preview and blocking publish.
     */
    final int VIDEO_UPLOAD_SUCCESS = 1;
    final int VIDEO_UPLOAD_FAIL = 0;
    final int VIDEO_UPLOAD_UPLOADING = 2;

    /**
     * Bound to the main looper so the upload listener's view updates run on the UI thread whatever
     * thread the callbacks arrive on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Written into the publish entity's type on every publish.
     */
    final int QUALITY_VIDEO_TYPE = 2; // 品质车主小视频发布type

    private View mAddVideoLayout;//添加小视频入口
    private View mVideoContainer;//视频容器
    private RelativeLayout mSpecLayout;
    private TextView mSpecTv;//车系车型
    private ImageView mArrowDownImg;
    private RecyclerView mRecyclerView;
    private Button mPublishBtn;
    private TextView mAnewRecord;
    private CheckBox mQualityFeedbackCheck;
    private EditText mDescription;


    //发布小视频loading
    private KCustomProgressDialog mPublishProgressDialog;

    //发布品质车主小视频
    private KPublishQualityServant mPublishQualityVideoServant;
    //获取品质车带有车型（车系）
    private KGetCarLevelsServant mGetCarLevelsServant;
    //获取品质车主标签接口
    private KGetQualityCategorys mQualityCategorysServant;

    //品质车主车型
    private ArrayList<SpecEntity> mCertifiedCars = new ArrayList<>();
    //品质车主标签
    private ArrayList<ChooseEntity> mVideoLabels = new ArrayList<>();
    //标签recyclerview 的adapter
    private KVideoLabelRecyclerAdapter mTagAdapter;
    /**
     * Starts as an empty entity, so its id is empty until a label is tapped; publishing is refused
     * until then.
     */
    private ChooseEntity mCheckedLabel = new ChooseEntity();

    /**
     * Label grid has 4 columns, with 10 dp spacing converted to pixels for the divider decoration.
     */
    private final int labelColumn = 4;
    private final int labelSpace = 10;
    /**
     * Index of the label marked checked; onItemClick uses it to uncheck the previous choice.
     */
    private int preCheckedPosition = 0;
    /**
     * Index chosen in the car picker; it starts at 0 to match buildSortRules, which pre-checks the
     * first entry.
     */
    int tmpIndex = 0;

    /**
     * Ids and names of the selected car, set from the first certified car on load and from the
     * picker later; they are copied into each video entity when it is built.
     */
    private int mSeriesId;
    private int mSpecId;
    private String mSpecName;
    private String mSeriesName;

    /**
     * Current video, or null when none is attached; upload callbacks check against it to drop
     * results for a replaced or deleted video.
     */
    private KSceneVideoDesEntity mVideoDesEntity;
    private AHErrorLayout mErrorLayout;
    private CustomImageView videoCoverImg;
    private View vActionErrorImgView;
    private View vActionPostProgressView;
    private View vActionErrorTextView;
    private View vActionPostOkView;
    private AHRoundProgressView vActionPostProgressBarView;
    private TextView vActionPostProgressTxtView;
    /**
     * Status view shown most recently (progress or error); each new state hides it before showing
     * its own view.
     */
    private View vActionCurrentView;
    private TextView vTimeLengthView;
    private AHCommonNavigationBar mlayoutTitle;

    private SortBottomSheetDialog mSelectDialog = null;
    private SmallVideoPresenter mSmallVideoPresenter;
    /**
     * One publish entity reused for every attempt; updateUiInputToEntity overwrites all its fields
     * before each send.
     */
    private KPublishSmallVideoEntity mPublishQualityVideoEntity = new KPublishSmallVideoEntity();

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k_publish_quality_video_layout);

        Intent intent = getIntent();
        if (intent != null) {
            // The video entity is built with the car fields still at their defaults here, since
            // the car list has not loaded yet.
            AddSmallVideoEvent mVideoEventEntity = (AddSmallVideoEvent) intent.getSerializableExtra(VIDEO_ENTITY);
            if (null != mVideoEventEntity) {
                String videoPath = mVideoEventEntity.videoPath;
                String videoCoverImg = mVideoEventEntity.videoCoverImgPath;
                String videoTitle = mVideoEventEntity.videoTitle;
                String locationJson = mVideoEventEntity.locationJson;

                mVideoDesEntity = new KSceneVideoDesEntity(videoTitle, videoPath, videoCoverImg, locationJson, mSeriesId, mSpecId, mSeriesName, mSpecName, 112);
            }
        }

        // Must run before the block below, which touches views that initViews looks up.
        initViews();

        if (mVideoDesEntity != null) {
            mAddVideoLayout.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mAnewRecord.setVisibility(View.VISIBLE);
            mlayoutTitle.setLeftIcon(getResources().getDrawable(R.drawable.icon_back_white));
            uploadVideo(mVideoDesEntity);
        }
        getCertifiedCars();

        // The guard avoids registering the same instance twice.
        if (!AHEventBus.getDefault().isRegistered(this)) {
            AHEventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            AddSmallVideoEvent mVideoEventEntity = (AddSmallVideoEvent) intent.getSerializableExtra(VIDEO_ENTITY);
            if (null != mVideoEventEntity) {
                mAddVideoLayout.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                mlayoutTitle.setLeftIcon(getResources().getDrawable(R.drawable.icon_back_white));
                findViewById(R.id.action_post_choose).setVisibility(View.VISIBLE);

                String videoPath = mVideoEventEntity.videoPath;
                String videoCoverImg = mVideoEventEntity.videoCoverImgPath;
                String videoTitle = mVideoEventEntity.videoTitle;
                String locationJson = mVideoEventEntity.locationJson;

                // Built with the car currently selected, so a video added after switching cars
                // carries that car's ids.
                mVideoDesEntity = new KSceneVideoDesEntity(videoTitle, videoPath, videoCoverImg, locationJson, mSeriesId, mSpecId, mSeriesName, mSpecName, 112);
                uploadVideo(mVideoDesEntity);
            }
        }
    }

    /**
     * Binds every view and listener; the error layout is shown at once and stays until the label
     * list loads, and clicking it restarts the whole load chain from the car fetch.
     */
    private void initViews() {
        mErrorLayout = (AHErrorLayout) findViewById(R.id.errorLayout);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(4);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCertifiedCars();
            }
        });

        mAddVideoLayout = findViewById(R.id.add_video_layout);
        View addVideoBg = findViewById(R.id.add_video_bg);
        ViewCompat.setElevation(addVideoBg, ScreenUtils.dpToPx(this, 30.0f));

        mVideoContainer = findViewById(R.id.small_video_layout);//视频容器

        mlayoutTitle = (AHCommonNavigationBar) findViewById(R.id.layout_title);//顶部导航
        mlayoutTitle.setLeftIcon(getResources().getDrawable(R.drawable.btn_back_black));
        mlayoutTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出提示框
                showAlertDialog();
            }
        });
        mlayoutTitle.setTitleText("");
        // Fully transparent title bar, so the content behind it shows through.
        mlayoutTitle.setBackgroundColor(0x00000000);

        vActionPostProgressBarView = (AHRoundProgressView) findViewById(R.id.action_post_progressbar);
        vActionPostProgressTxtView = (TextView) findViewById(R.id.action_post_progress_txt);
        vActionPostOkView = findViewById(R.id.action_post_ok);
        vActionErrorImgView = findViewById(R.id.action_post_error_img);
        vActionErrorTextView = findViewById(R.id.action_post_error_txt);
        vActionPostProgressView = findViewById(R.id.action_post_progress);
        videoCoverImg = (CustomImageView) findViewById(R.id.video_cover_image);
        vTimeLengthView = (TextView) findViewById(R.id.video_time_length);
        videoCoverImg.setOnClickListener(this);

        mSpecLayout = (RelativeLayout) findViewById(R.id.layout_spec);
        mSpecTv = (TextView) findViewById(R.id.tv_change_spec);
        mArrowDownImg = (ImageView) findViewById(R.id.img_arrow_down);
        mSpecLayout.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.select_label_gridview);
        // Four-column grid for the label chips.
        GridLayoutManager layoutManager = new GridLayoutManager(this, labelColumn);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(ScreenUtils.dpToPxInt(this, labelSpace), false));
        mTagAdapter = new KVideoLabelRecyclerAdapter(this);
        mRecyclerView.setAdapter(mTagAdapter);
        mTagAdapter.setOnRecyclerItemClickListener(this);

        mPublishBtn = (Button) findViewById(R.id.btn_publish);
        mPublishBtn.setOnClickListener(this);
        findViewById(R.id.action_add_video).setOnClickListener(this);

        mAnewRecord = (TextView) findViewById(R.id.action_post_choose);
        mAnewRecord.setOnClickListener(this);

        mQualityFeedbackCheck = (CheckBox) findViewById(R.id.quality_feedback_check);

        mDescription = (EditText) findViewById(R.id.description);
        // Keeps the description within 16 units, where a GB2312 double-byte character counts as
        // one and an ASCII character as half.
        mDescription.addTextChangedListener(new TextWatcher() {
            int editStart = 0;
            int insertStart = 0;
            int insertCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Records the length before the edit and where the new text goes; afterTextChanged
                // uses them to cut the growth back out of the inserted text.
                editStart = s.length();
                insertStart = start;
                insertCount = after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {//是实时限制最大输入字数
                // If encoding throws, count stays 0 and the text is never trimmed.
                int count = 0;
                try {
                    String charSequence = s.toString();
                    String encode = "gb2312";
                    // Reading the GB2312 bytes back as ISO-8859-1 gives one char per byte, so
                    // length equals the byte count: 16 Chinese characters give 32, which rounds to
                    // 16 and passes; 33 ASCII letters give 33/2 = 16.5, which rounds to 17 and is
                    // trimmed.
                    String gb2312 = new String(charSequence.getBytes(encode), "iso-8859-1");
                    float v = gb2312.length();
                    count = Math.round(v / 2);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Over 16 units, as many characters as the text grew by are deleted from the end
                // of the inserted text. Edits that shrink the text are never trimmed.
                if (count > 16 && s.length() > editStart) {
                    // Example: 16 Chinese characters, then 2 more pasted at the end: editStart 16,
                    // insertStart 16, insertCount 2, length 18, so delete(16, 18) removes exactly
                    // the pasted pair.
                    mDescription.getText().delete(insertStart + insertCount - (s.length() - editStart), insertStart + insertCount);
                }
            }
        });

    }

    /**
     * Shows the local cover, then starts the upload through a fresh presenter whose listener is
     * bound to this entity; an earlier presenter's callbacks are then filtered out by the entity
     * check in the listener.
     */
    private void uploadVideo(final KSceneVideoDesEntity videoDesEntity) {
        if (!TextUtils.isEmpty(videoDesEntity.getVideoCoverImgPath())) {
            // The local cover path is turned into a file URI, with a default drawable as
            // placeholder.
            videoCoverImg.setImageUrl("file://" + videoDesEntity.getVideoCoverImgPath(), ResUtil.getDrawable(this, "ahlib_logo_default_big"));
            // Tapping the uploaded-ok overlay previews by the video id, which is filled in only
            // after a successful upload.
            vActionPostOkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PvAnalyticsUtil.addPreviewVideoEventForClick(videoDesEntity.getSeriesid(), videoDesEntity.getSpecid());
                    SmallVideoPlayUtils.playVideoByVideoId(KPublishQualityVideoActivity.this, "k_publish_small_video_preview_cache_key",
                            videoDesEntity.getVideoid(), videoDesEntity.getSeriesid(), videoDesEntity.getSpecid());
                }
            });

            vActionErrorImgView.setVisibility(View.GONE);
            vActionErrorTextView.setVisibility(View.GONE);
            vActionPostProgressView.setVisibility(View.GONE);
        }

        // A new presenter is created for every upload and replaces mSmallVideoPresenter, so retry
        // acts on the latest upload only.
        mSmallVideoPresenter = new SmallVideoPresenter(new SmallVideoPublishUtil());
        mSmallVideoPresenter.uploadVideo(videoDesEntity);
        // The listener is registered after uploadVideo is called on the presenter.
        mSmallVideoPresenter.registerUploadProgress(new UploadVideoProgressListener(videoDesEntity));

        // Setting the title passes through the description watcher, so a long title is trimmed to
        // the 16-unit limit.
        if (videoDesEntity.getTitle() != null) {
            mDescription.setText(videoDesEntity.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_publish:
                PvAnalyticsUtil.addPublishQAVideoEventForClick();
                // Checks run in order: a video is attached, its upload succeeded, then a label is
                // chosen; only when all pass is the request sent.
                if (mVideoDesEntity == null) {
                    AHCustomToast.makeTextShow(this, Toast.LENGTH_SHORT, "请上传视频后发布");
                } else {
                    // Runs before the status check because that check reads the entity copied in
                    // here.
                    updateUiInputToEntity();
                    if (mPublishQualityVideoEntity.videoDesEntity.getVideoUploadStatus() != VIDEO_UPLOAD_SUCCESS) {
                        AHCustomToast.makeTextShow(this, Toast.LENGTH_SHORT, "请等待视频上传完毕后发布");
                    } else if (TextUtils.isEmpty(mPublishQualityVideoEntity.getCategoryId())) {
                        AHCustomToast.makeTextShow(this, Toast.LENGTH_SHORT, "请选择标签后发布");
                    } else {
                        publishQualityVideo(mPublishQualityVideoEntity);
                    }
                }
                break;
            case R.id.video_cover_image:
                // Cover tap: a failed upload is retried, a finished one is previewed, and a tap
                // during upload does nothing.
                if (null != mVideoDesEntity && mVideoDesEntity.getVideoUploadStatus() == VIDEO_UPLOAD_FAIL) {
                    mSmallVideoPresenter.retry();
                } else if (null != mVideoDesEntity && mVideoDesEntity.getVideoUploadStatus() == VIDEO_UPLOAD_SUCCESS) {
                    PvAnalyticsUtil.addPreviewVideoEventForClick(mVideoDesEntity.getSeriesid(), mVideoDesEntity.getSpecid());
                    SmallVideoPlayUtils.playVideoByVideoId(this, "k_publish_small_video_preview_cache_key",
                            mVideoDesEntity.getVideoid(), mVideoDesEntity.getSeriesid(), mVideoDesEntity.getSpecid());
                }
                break;
            case R.id.action_post_choose:
                PvAnalyticsUtil.addQAVideoDeleteEventForClick();
                // The delete entry asks for confirmation; "No" only closes the dialog.
                AHCustomDialog dialog = new AHCustomDialog(this).setMessage("是否删除视频？");
                dialog.setCancelBtnOnClickListener("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                dialog.setOkBtnOnClickListener("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The local fields are cleared and the entity is dropped; then the
                        // recorder is opened again.
                        mVideoDesEntity.setTitle("");
                        mVideoDesEntity.setLocalVideoPath("");
                        mVideoDesEntity.setVideoCoverImgPath("");
                        mVideoDesEntity.setLocationJson("");
                        mVideoDesEntity = null;
                        // The view switches back to the empty add-video state with the dark back
                        // icon, matching initViews.
                        vActionPostOkView.setVisibility(View.GONE);
                        mAddVideoLayout.setVisibility(View.VISIBLE);
                        mVideoContainer.setVisibility(View.GONE);
                        mlayoutTitle.setLeftIcon(getResources().getDrawable(R.drawable.btn_back_black));
                        SchemaInvokeUtil.invokeSmallVideoRecord(KPublishQualityVideoActivity.this, 0, 0, 3);
                    }
                });
                dialog.show();
                break;
            case R.id.action_add_video:
                PvAnalyticsUtil.addQAVideoAddEventForClick();
                SchemaInvokeUtil.invokeSmallVideoRecord(this, 0, 0, 3);
                break;
            case R.id.layout_spec:
                // The picker opens only with two or more cars; with one car the arrow is hidden
                // and the tap does nothing.
                if (mCertifiedCars.size() > 1) {
                    showBottomDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showAlertDialog();
    }


    /**
     * 功能：view 输入的数据 保存Entity
     */
    private void updateUiInputToEntity() {
        // The publish entity keeps a reference to the current video entity, so later upload
        // updates to that object are seen here too.
        mPublishQualityVideoEntity.videoDesEntity = mVideoDesEntity;
        mPublishQualityVideoEntity.setSeriesId(mSeriesId);
        mPublishQualityVideoEntity.setSpecId(mSpecId);
        mPublishQualityVideoEntity.setType(QUALITY_VIDEO_TYPE);
        mPublishQualityVideoEntity.setCategoryId(mCheckedLabel.getSid());
        mPublishQualityVideoEntity.setCategoryName(mCheckedLabel.getName());
        mPublishQualityVideoEntity.setDescription(mDescription.getText().toString());

        // The checkbox becomes 1 when checked and 0 otherwise.
        mPublishQualityVideoEntity.setAllowToDealer(mQualityFeedbackCheck.isChecked() ? 1 : 0);

    }

    /**
     * 功能 ：发布品质用户视频
     *
     * @param qualityVideoEntity
     */
    private void publishQualityVideo(KPublishSmallVideoEntity qualityVideoEntity) {
        // With no network a toast is shown and any dialog left open is dismissed; no request is
        // made.
        if (!NetUtil.CheckNetState()) {
            AHCustomToast.makeTextShow(KPublishQualityVideoActivity.this, Toast.LENGTH_SHORT, getResources().getString(R.string.network_error_info));
            if (mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) {
                mPublishProgressDialog.dismiss();
            }
        } else {
            // The progress dialog cannot be cancelled or dismissed by an outside touch, so the
            // screen stays blocked until a callback dismisses it.
            mPublishProgressDialog = KCustomProgressDialog.show(this, "正在提交");
            mPublishProgressDialog.setWindowAttr(ScreenUtils.dpToPxInt(this, 160.0f),
                    ScreenUtils.dpToPxInt(this, 100.0f));
            mPublishProgressDialog.setCanceledOnTouchOutside(false);
            mPublishProgressDialog.setCancelable(false);
            mPublishQualityVideoServant = new KPublishQualityServant();
            mPublishQualityVideoServant.getRequestParams(qualityVideoEntity, new ResponseListener<KoubeiPublishResultEntity>() {
                @Override
                public void onReceiveData(KoubeiPublishResultEntity data, EDataFrom dataFrom, Object reserved) {
                    if (mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) {
                        mPublishProgressDialog.dismiss();
                    }
                    // Only non-null data counts as success: it opens the completion screen, posts
                    // a completion event and closes this screen. Null data just dismisses the
                    // dialog.
                    if (data != null) {
                        KoubeiSubActivity.invokeQAVideoPublishComplete(KPublishQualityVideoActivity.this, 1);
                        AHEventBus.getDefault().post(new PublishCompleteEvent(true));
                        finish();
                    }
                }

                @Override
                public void onFailure(AHError error, Object reserved) {
                    super.onFailure(error, reserved);
                    if (this != null && mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) mPublishProgressDialog.dismiss();
                    // Failure messages are left to the shared servant helper.
                    ServantUtils.commmonFailedTips(error);
                }
            });
        }
    }


    @Override
    public void onItemClick(int position) {
        if (preCheckedPosition == position) {
            mVideoLabels.get(position).setChecked(true);
        } else {
            mVideoLabels.get(preCheckedPosition).setChecked(false);
            preCheckedPosition = position;
            mVideoLabels.get(position).setChecked(true);

        }
        mCheckedLabel = mVideoLabels.get(position);
        // The whole list is rebound so both the old and new chips redraw.
        mTagAdapter.notifyDataSetChanged();

    }

    @Deprecated
    private void getCertifiedCars() {
        // First step of the load chain; on success it starts page analytics, picks the first car
        // by default and then requests the labels.
        mGetCarLevelsServant = new KGetCarLevelsServant();
        mGetCarLevelsServant.getRequestParams(new ResponseListener<ArrayList<SpecEntity>>() {
            @Override
            public void onReceiveData(ArrayList<SpecEntity> data, EDataFrom dataFrom, Object reserved) {
                addPv();
                // The returned list replaces the field; the picker dialog, once built, keeps the
                // entries it was built from.
                mCertifiedCars = data;

                if (mCertifiedCars.size() > 0) {
                    mSpecTv.setText(mCertifiedCars.get(0).getSeriesname() + " " + mCertifiedCars.get(0).getSpecname());
                    mSeriesId = mCertifiedCars.get(0).getSeriesid();
                    mSpecId = mCertifiedCars.get(0).getSpecid();
                    // The arrow only shows when there is a choice to make, matching the two-car
                    // check in onClick.
                    if (mCertifiedCars.size() == 1) {
                        mArrowDownImg.setVisibility(View.GONE);
                    } else {
                        mArrowDownImg.setVisibility(View.VISIBLE);
                    }
                }
                // Labels are requested after a successful car fetch, even when the list is empty.
                getQualityCategorys();
            }

            @Override
            public void onFailure(AHError error, Object reserved) {
                super.onFailure(error, reserved);
                // Either fetch failing shows the error layout again; its click listener restarts
                // from the car fetch.
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(1);
            }
        });
    }

    /**
     * Second step of the load chain; hiding the error layout here ends the loading state.
     */
    private void getQualityCategorys() {
        mQualityCategorysServant = new KGetQualityCategorys();
        mQualityCategorysServant.getRequestParams(new ResponseListener<ArrayList<ChooseEntity>>() {
            @Override
            public void onReceiveData(ArrayList<ChooseEntity> data, EDataFrom dataFrom, Object reserved) {
                // The adapter gets the same list object, so onItemClick's checked flags on
                // mVideoLabels are the adapter's data.
                mVideoLabels = data;
                mTagAdapter.setData(mVideoLabels);
                mTagAdapter.notifyDataSetChanged();
                mErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(AHError error, Object reserved) {
                super.onFailure(error, reserved);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(1);
            }
        });
    }

    private void updateSpecView() {
                /*获取到列表后默认显示第一项*/
        if (mCertifiedCars.size() > 0) {
            mSpecTv.setText(mCertifiedCars.get(0).getSpecname());
        }
    }

    /**
     * 功能：弹出车系选择框
     */
    private void showBottomDialog() {
        // Built once and reused; entries come from mCertifiedCars at first opening, and positions
        // in the list line up with the car list because both are built in the same order.
        if (null == mSelectDialog) {
            ArrayList<ChooseEntity> list = buildSortRules();
            mSelectDialog = new SortBottomSheetDialog(KPublishQualityVideoActivity.this, list);
            mSelectDialog.setItemGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mSelectDialog.setSortItemClickListener(new SortBottomSheetDialog.OnSortItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Radio-style selection: every entry is unchecked, then the tapped one is
                    // checked.
                    for (ChooseEntity entity : list) {
                        entity.setChecked(false);
                    }
                    list.get(position).setChecked(true);
                    // Car fields change only when the position differs from the last choice; a
                    // re-tap of the current car changes nothing.
                    if (tmpIndex != position) {
                        tmpIndex = position;

                        mSpecTv.setText(list.get(position).getName());
                        mSeriesId = mCertifiedCars.get(position).getSeriesid();
                        mSpecId = mCertifiedCars.get(position).getSpecid();
                        mSeriesName = mCertifiedCars.get(position).getSeriesname();
                        mSpecName = mCertifiedCars.get(position).getSpecname();
                    }
                }
            });
        }
        if (!mSelectDialog.isShowing()) {
            mSelectDialog.show();
        }

    }

    /**
     * One entry per certified car, with the index as id and "series spec" as label; the first
     * entry starts checked to match the default car set on load.
     */
    private ArrayList<ChooseEntity> buildSortRules() {
        ArrayList<ChooseEntity> list = new ArrayList<>();
        ChooseEntity entity;
        for (int i = 0; i < mCertifiedCars.size(); i++) {
            entity = new ChooseEntity();
            entity.setId(i);
            entity.setName(mCertifiedCars.get(i).getSeriesname() + " " + mCertifiedCars.get(i).getSpecname());
            if (i == 0) {
                entity.setChecked(true);
            } else {
                entity.setChecked(false);
            }
            list.add(entity);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestUtil.releaseRequest(mGetCarLevelsServant);
        RequestUtil.releaseRequest(mQualityCategorysServant);
        RequestUtil.releaseRequest(mPublishQualityVideoServant);
        AHEventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEventMainThread(AddSmallVideoEvent event) {
        if (null != event) {

            mAddVideoLayout.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mlayoutTitle.setLeftIcon(getResources().getDrawable(R.drawable.icon_back_white));
            mAnewRecord.setVisibility(View.VISIBLE);

            String videoPath = event.videoPath;
            String videoCoverImg = event.videoCoverImgPath;
            String videoTitle = event.videoTitle;
            String locationJson = event.locationJson;

            mVideoDesEntity = new KSceneVideoDesEntity(videoTitle, videoPath, videoCoverImg, locationJson, mSeriesId, mSpecId, mSeriesName, mSpecName, 112);
            uploadVideo(mVideoDesEntity);
        }
    }

    public void showAlertDialog() {
        // Confirm before leaving: "Yes" closes the screen and "No" only closes the dialog.
        AHCustomDialog dialog = new AHCustomDialog(this).setMessage("是否放弃发表？");
        dialog.setTitle("温馨提示");

        dialog.setCancelBtnOnClickListener("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消按钮
            }
        });
        dialog.setOkBtnOnClickListener("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 设置基本参数并开始PV统计
     */
    public void addPv() {
        // Params must be built before the page-view timing starts, since it reads mBaseParams;
        // this runs on every successful car fetch, including ones retried from the error layout.
        createPvParams();
        endCurrentDataBeginPv(mBaseParams);
    }


    public void createPvParams() {
        // Page-view params carry the user id and the page label set below.
        KoubeiUmsParam params = new KoubeiUmsParam();

        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        this.mBaseParams = params;
        this.setPvLabel("reputation_selectlabe");
    }

    /**
     * Receives upload callbacks for one video entity, records results on it, and posts view
     * changes to the main thread.
     */
    class UploadVideoProgressListener implements SmallVideoPublishUtil.OnProgressListener {
        private final KSceneVideoDesEntity mEntity;

        UploadVideoProgressListener(KSceneVideoDesEntity entity) {
            mEntity = entity;
        }

        @Override
        public void onProgress(final float percent) {
            // Callbacks for a replaced or deleted video are ignored, so an old upload cannot
            // overwrite the current state.
            if (mEntity != mVideoDesEntity) return;
            mVideoDesEntity.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null)
                        vActionCurrentView.setVisibility(View.GONE);
                    vActionErrorTextView.setVisibility(View.GONE);
                    vActionPostProgressView.setVisibility(View.VISIBLE);
                    // The fraction is scaled and truncated: 0.456 becomes 45, shown as "45%".
                    int per = (int) (percent * 100);
                    vActionPostProgressBarView.setProgress(per);
                    vActionPostProgressTxtView.setText(per + "%");
                    vActionCurrentView = vActionPostProgressView;
                }
            });
        }

        @Override
        public void onSuccess(String videoUrl, String videoLogoUrl, String mediaid, int publishid, int duration, int width, int height, long filesize) {
            // On success every server field is stored on the entity, and the status becomes the
            // value publishing requires.
            if (mEntity != mVideoDesEntity) return;
            mVideoDesEntity.setVideourl(videoUrl);
            mVideoDesEntity.setCoverurl(videoLogoUrl);
            mVideoDesEntity.setMediaid(mediaid);
            mVideoDesEntity.setVideoid(publishid);
            mVideoDesEntity.setDuring(duration);
            mVideoDesEntity.setWidth(width);
            mVideoDesEntity.setHeight(height);
            mVideoDesEntity.setSize(filesize);
            mVideoDesEntity.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
            long time = duration * 1000;
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            // 时长按UTC格式化，避免时区偏移影响分钟数
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String timeDur = formatter.format(time);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    vTimeLengthView.setText(" " + timeDur + " ");
                    if (vActionCurrentView != null)
                        vActionCurrentView.setVisibility(View.GONE);
                    vActionErrorTextView.setVisibility(View.GONE);
                    vActionPostOkView.setVisibility(View.VISIBLE);
                }
            });

        }

        @Override
        public void onFaile(final String videoPath) {
            Log.i("zq", "onFaile: ");
            // Marking failure lets a cover tap call retry; the failed path is stored as the error
            // image's tag.
            if (mEntity != mVideoDesEntity) return;
            mVideoDesEntity.setVideoUploadStatus(VIDEO_UPLOAD_FAIL);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null) vActionCurrentView.setVisibility(View.GONE);
                    vActionErrorImgView.setVisibility(View.VISIBLE);
                    vActionErrorTextView.setVisibility(View.VISIBLE);
                    vActionCurrentView = vActionErrorImgView;
                    vActionErrorImgView.setTag(videoPath);
                }
            });


        }
    }
}
