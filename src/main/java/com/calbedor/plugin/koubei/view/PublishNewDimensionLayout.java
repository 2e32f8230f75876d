/*
 * Builds one rating dimension of a review form: a star score row, a main text field, and rebuilt
 * lists of image rows and video rows, each row with its own description field. A running count of
 * trimmed characters, covering the main text plus every image and video description, is reported
 * with dimensionType to the OnTextCountChangeListener whenever one is set. Image rows are appended
 * or swapped in sceneImgDesList. Video rows keep one SmallVideoPresenter per entity in an identity
 * map, and an inner upload listener writes results into the entity and updates its row through a
 * main-looper Handler. The view registers with AHEventBus in init and unregisters on detach, and
 * onDestroy drops pending handler posts.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.alert.AHRoundProgressView;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.event.PublishSmallVideoStatusEvent;
import com.calbedor.plugin.koubei.listener.publish.EditTextFocusChangeListener;
import com.calbedor.plugin.koubei.listener.publish.ModifyImgClickListener;
import com.calbedor.plugin.koubei.listener.publish.StarCheckedListener;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPresenter;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPublishUtil;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.SmallVideoPlayUtils;
import com.calbedor.plugin.koubei.util.SoftKeyBoardListener;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * 点评发布页面各维度共用的评分、编辑框以及图片、视频容器
 */
public class PublishNewDimensionLayout extends LinearLayout{

    /**
     * Main description field; its trimmed length feeds mCountTotal and is what checkData
     * validates.
     */
    private EditText contentEt;
    /**
     * Single callback that receives (dimensionType, calcTotalCount()) after any tracked text edit
     * and after an image or video row is deleted.
     */
    private OnTextCountChangeListener IOnTextCountChangeListener;
    /**
     * Shared by every TextWatcher in this view. beforeTextChanged stores a trimmed length and the
     * paired afterTextChanged subtracts it, so each delta assumes the two calls come from the same
     * field back to back.
     */
    private int mCountBefore;
    private int mCountAfter;
    /**
     * Trimmed length of contentEt, kept by adding deltas rather than by recounting. For example,
     * "abc" becoming "abcd" gives 4 - 3 = +1.
     */
    private int mCountTotal;
    /**
     * Sum of trimmed image description lengths. It is reset to 0 on every rebuild and refilled as
     * each rebuilt row's setText fires its watcher.
     */
    private int mCountImgDesc;
    /**
     * Same as mCountImgDesc, but for video descriptions, and rebuilt the same way in addVideoItem.
     */
    private int mCountVideoDesc;
    private View line;
    private View contentlayout;
    private KoubeiStarsLayout scoreLayout;
    /**
     * Passed as the first argument of every outward callback, so a host holding several of these
     * layouts can tell which one changed.
     */
    private int dimensionType;
    private int tempVideoid;
    private EditTextFocusChangeListener mEditTextFocusChangeListener;
    private ModifyImgClickListener mModifyImgClickListener;
    private StarCheckedListener mStarCheckedListener;
    protected Context mContext;
    protected RelativeLayout mRootLayout;
    protected LinearLayout mImgContainer;
    private LinearLayout mVideoContainer;
    /**
     * Bound to the main looper; upload callbacks post their view changes here so they run on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The image entity last tapped for replacement. addImgItem(..., true) looks it up with
     * indexOf, which uses equals, to find the slot to overwrite.
     */
    private KSceneImgDesEntity updateDesEntity = new KSceneImgDesEntity();
    private ArrayList<KSceneImgDesEntity> sceneImgDesList = new ArrayList<>();
    private ArrayList<KSceneVideoDesEntity> sceneVideoDesList = new ArrayList<>();
    /**
     * Keyed by object identity rather than equals, so two entities with equal fields still get
     * separate presenters. A presenter also survives row rebuilds for as long as the same entity
     * instance stays in the list.
     */
    private IdentityHashMap<KSceneVideoDesEntity, SmallVideoPresenter> mVideoPresenters = new IdentityHashMap<>();
    /**
     * Status codes stored on each video entity and carried in PublishSmallVideoStatusEvent;
     * onFaile posts -1 rather than this value.
     */
    final int VIDEO_UPLOAD_SUCCESS = 1;
    final int VIDEO_UPLOAD_FAIL = 0;
    final int VIDEO_UPLOAD_UPLOADING = 2;

    public void setModifyImgClickListener(ModifyImgClickListener modifyImgClickListener) {
        this.mModifyImgClickListener = modifyImgClickListener;
    }

    public void setStarCheckedListener(StarCheckedListener starCheckedListener) {
        this.mStarCheckedListener = starCheckedListener;
    }

    public int getDimensionType() {
        return dimensionType;
    }

    public void setDimensionType(int dimensionType) {
        this.dimensionType = dimensionType;
    }

    public PublishNewDimensionLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PublishNewDimensionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Layout previews skip init, so inflation, event-bus registration and listener wiring run
        // only on a device.
        if(!isInEditMode()){
            init();
        }
    }
    private void init() {
        // The isRegistered check keeps a second init call from registering twice.
        if(!AHEventBus.getDefault().isRegistered(this)){
            AHEventBus.getDefault().register(this);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.publish_new_demension_layout, this);
        mRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        scoreLayout = (KoubeiStarsLayout) findViewById(R.id.dimension_stars);
        mImgContainer = (LinearLayout) findViewById(R.id.img_container);
        mVideoContainer = (LinearLayout) findViewById(R.id.smallvideo_container);
        mCountTotal = 0;
        contentEt = (EditText) findViewById(R.id.tvcontent);
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d("zq","dimension----contentEt----onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Counting the trimmed text means edits that only add or remove leading or
                // trailing spaces give a delta of 0.
                mCountBefore = s.toString().trim().length();
                LogUtil.d("zq","dimension----contentEt----beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d("zq","dimension----contentEt----afterTextChanged");
                mCountAfter = s.toString().trim().length();
                mCountTotal += mCountAfter - mCountBefore;
                if(IOnTextCountChangeListener!=null){
                    // Reports the new grand total, not just this field's count.
                    IOnTextCountChangeListener.onDimensionTextChange(dimensionType,calcTotalCount());
                }
                // Restores the normal color, undoing the warning color that checkData sets for
                // text that is too short.
                contentEt.setTextColor(mContext.getResources().getColor(R.color.c_b2_955));
            }
        });
        // The main field passes true for showWordsCountView; description fields pass false. The
        // flag is only forwarded to mEditTextFocusChangeListener.
        setOnFocusChangeListener(contentEt,true);
        scoreLayout.setCheckedListener(new KoubeiStarsLayout.CheckedListener() {
            @Override
            public void onChecked(int value) {
                if(mStarCheckedListener!=null){
                    mStarCheckedListener.onStarChecked(dimensionType,value);
                }
            }
        });

    }
    /**
     * On gaining focus it notifies the external listener, stamps the current media counts onto the
     * field, and installs a keyboard listener that stamps them again each time the keyboard shows.
     * mContext is cast to Activity, so the view must be created with an Activity context.
     */
    private void setOnFocusChangeListener(final EditText editText, final boolean showWordsCountView){
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEditTextFocusChangeListener != null) {
                        mEditTextFocusChangeListener.onFocusChange((EditText) v,showWordsCountView);
                    }
                    setMediaCount(editText);
                    // A new keyboard listener is installed on every focus gain, tied to whichever
                    // field last gained focus.
                    SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                        @Override
                        public void keyBoardShow(int height) {
                            setMediaCount(editText);
                        }

                        @Override
                        public void keyBoardHide(int height) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the image and video list sizes as tags under two resource ids, so code holding the
     * focused EditText can read them without a reference to this layout.
     */
    private void setMediaCount(EditText editText){
        editText.setTag(R.id.publish_selected_img_count,sceneImgDesList!=null?sceneImgDesList.size():0);
        editText.setTag(R.id.publish_selected_video_count,sceneVideoDesList!=null?sceneVideoDesList.size():0);
        LogUtil.d("zq","dimension----sceneImgDesList.size()====="+sceneImgDesList.size());
    }
    /**
     * Total shown to the host; for example, 25 main characters plus 10 image description
     * characters plus 0 video description characters gives 35.
     */
    private int calcTotalCount() {
        return mCountTotal + mCountImgDesc + mCountVideoDesc;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in init, so the bus stops holding this view once it leaves
        // the window.
        AHEventBus.getDefault().unregister(this);
    }

    /**
     * Appends each entity through addImgItem(entity, false) without clearing sceneImgDesList
     * first, so existing entries stay. n entities cause n full rebuilds.
     */
    public void setImgDescData(ArrayList<KSceneImgDesEntity> sceneImgDesList) {
        mImgContainer.removeAllViews();
        for (KSceneImgDesEntity imgDesEntity : sceneImgDesList) {
            addImgItem(imgDesEntity,false);
        }
    }

    /**
     * With modifyImg true, the new entity replaces the one at updateDesEntity's index and inherits
     * its old description; if that index is not found, nothing is inserted but the rows are still
     * rebuilt. With false, the entity is appended. Either way, every row and mCountImgDesc are
     * rebuilt from the list.
     */
    public void addImgItem(KSceneImgDesEntity imgDesEntity, boolean modifyImg) {
        if(modifyImg){
            int updateIndex = sceneImgDesList.indexOf(updateDesEntity);
            //替换后不属于标识图片了
            imgDesEntity.setKey("");
            // Guards against indexOf returning -1 when updateDesEntity is no longer in the list.
            if(updateIndex>=0 && sceneImgDesList.size()>updateIndex){
                imgDesEntity.setDesc(sceneImgDesList.get(updateIndex).getDesc());
                sceneImgDesList.set(updateIndex,imgDesEntity);
            }
        }else{
            sceneImgDesList.add(imgDesEntity);
        }
        // The container is rebuilt from scratch, so the counter must restart at 0. Each row's
        // setText near the end of the loop adds that row's description length back.
        mImgContainer.removeAllViews();
        mCountImgDesc = 0;
        for (int i = 0; i < sceneImgDesList.size(); i++) {
            final KSceneImgDesEntity imgDesEntity1 = sceneImgDesList.get(i);
            final RelativeLayout sceneImgItem = (RelativeLayout) View.inflate(mContext, R.layout.koubei_new_publish_dimension_img_item, null);
            CustomImageView sceneImg = (CustomImageView) sceneImgItem.findViewById(R.id.scene_image);
            EditText sceneImgDesc = (EditText) sceneImgItem.findViewById(R.id.scene_image_desc);
            ImageView sceneImgDel = (ImageView) sceneImgItem.findViewById(R.id.scene_img_delete);
            View topMarginView = sceneImgItem.findViewById(R.id.img_top_margin);
            // Only the first row hides its top spacer, so gaps appear only between rows.
            if(i==0){
                topMarginView.setVisibility(View.GONE);
            }else{
                topMarginView.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // The image is screen width minus 40dp, at a 16:9 ratio. For example, a 1080px screen
            // at density 3 gives 1080 - 120 = 960 wide and 960 * 9 / 16 = 540 high.
            rlp.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
            rlp.height = rlp.width * 9 / 16;
            rlp.addRule(RelativeLayout.BELOW,R.id.img_top_margin);
            sceneImg.setLayoutParams(rlp);
            sceneImg.setRadius(ScreenUtils.dpToPxInt(mContext, 4));

            if (!TextUtils.isEmpty(imgDesEntity1.getKey())) {
                sceneImg.setImageUrl(
                        imgDesEntity1.getNetImgUrl(),
                        ResUtil.getDrawable(mContext,
                                "ahlib_logo_180_136"));
            } else {
                File file = new File(imgDesEntity1.getLocalImgPath());
                LogUtil.d("zq","file--Path="+imgDesEntity1.getLocalImgPath()+";file.exists()==="+file.exists());
                if (!file.exists()) {
                    AHCustomToast.makeTextShow(PluginContext.getInstance().getContext(),Toast.LENGTH_SHORT, mContext.getResources().getString(R.string.publish_koubei_picture_local_not_exist));
                }
                sceneImg.setImageUrl("file://" + imgDesEntity1.getLocalImgPath(),
                        ResUtil.getDrawable(mContext,
                                "ahlib_logo_180_136"));
            }
            // The entity is tagged on the row so the delete handler removes exactly this entity
            // from the list.
            sceneImgItem.setTag(imgDesEntity1);
            sceneImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which image was tapped before asking the host to pick a
                    // replacement, with index 0 in every case. A later addImgItem(..., true) then
                    // swaps in at this entity's position.
                    updateDesEntity = imgDesEntity1;
                    if(mModifyImgClickListener !=null){
                        mModifyImgClickListener.modifyImgClick(dimensionType,0);
                    }
                }
            });
            sceneImgDesc.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    mCountBefore = s.toString().trim().length();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mCountAfter = s.toString().trim().length();
                    mCountImgDesc += mCountAfter - mCountBefore;
                    if(IOnTextCountChangeListener !=null){
                        IOnTextCountChangeListener.onDimensionTextChange(dimensionType,calcTotalCount());
                    }
                    // Writes the text back into the entity, so the list returned by
                    // getSceneImgDesList carries the current description.
                    imgDesEntity1.setDesc(s.toString());
                }
            });
            // Description fields get the same focus handling with showWordsCountView false.
            setOnFocusChangeListener(sceneImgDesc,false);
            sceneImgDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirmation dialog; the button wired through setCancelBtnOnClickListener
                    // carries the removal, and the other button does nothing.
                    final AHCustomDialog dialog = new AHCustomDialog(mContext).setMessage("图片描述将一起被删除");
                    dialog.setTitle("确认删除图片吗？");
                    dialog.setCancelBtnOnClickListener("是", new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The view is removed directly without a rebuild, and this row's
                            // current trimmed description length is subtracted, so the total drops
                            // by exactly what the row contributed.
                            mImgContainer.removeView(sceneImgItem);
                            sceneImgDesList.remove((KSceneImgDesEntity) sceneImgItem.getTag());
                            mCountImgDesc -= sceneImgDesc.getText().toString().trim().length();
                            if(IOnTextCountChangeListener !=null){
                                IOnTextCountChangeListener.onDimensionTextChange(dimensionType,calcTotalCount());
                            }
                        }
                    });
                    dialog.setOkBtnOnClickListener("否", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                }
            });
            // Set after the watcher is attached, so the initial description is counted in
            // mCountImgDesc.
            sceneImgDesc.setText(imgDesEntity1.getDesc());
            mImgContainer.addView(sceneImgItem);
        }
        LogUtil.d("zq", "imgContainer-getChildCount=" + mImgContainer.getChildCount() + "Visibility==" + (mImgContainer.getVisibility() == View.VISIBLE));

    }

    /**
     * Like setImgDescData: entities are appended to the existing list, and each one triggers a
     * full rebuild plus a presenter lookup.
     */
    public void setVideoDescData(ArrayList<KSceneVideoDesEntity> sceneVideoDesList) {
        mVideoContainer.removeAllViews();
        for (KSceneVideoDesEntity videoDesEntity : sceneVideoDesList) {
            addVideoItem(videoDesEntity);
        }
    }

    /**
     * Each call appends the entity and rebuilds every video row. A presenter is created and
     * uploadVideo is called only once per entity not yet uploaded; existing presenters are reused,
     * and a failed upload is retried when its row is rebuilt.
     */
    public void addVideoItem(KSceneVideoDesEntity videoDesEntity) {
        sceneVideoDesList.add(videoDesEntity);
        mVideoContainer.removeAllViews();
        // Reset for the same reason as mCountImgDesc; each row's setText near the end of the loop
        // refills it.
        mCountVideoDesc = 0;
        for (int i = 0; i < sceneVideoDesList.size(); i++) {
            final KSceneVideoDesEntity videoDesEntity1 = sceneVideoDesList.get(i);
            final RelativeLayout sceneVideoItem = (RelativeLayout) View.inflate(mContext, R.layout.koubei_new_publish_dimension_video_item, null);
            sceneVideoItem.setBackgroundColor(getResources().getColor(R.color.c_b9));
            final AHRoundProgressView vActionPostProgressBarView = (AHRoundProgressView) sceneVideoItem.findViewById(R.id.action_post_progressbar);
            final TextView vActionPostProgressTxtView = (TextView) sceneVideoItem.findViewById(R.id.action_post_progress_txt);
            final View vActionPostOkView = sceneVideoItem.findViewById(R.id.action_post_ok);
            final View vActionPostErrorView = sceneVideoItem.findViewById(R.id.action_post_error);
            final View vActionPostProgressView = sceneVideoItem.findViewById(R.id.action_post_progress);
            final TextView vActionVideoDuration = (TextView) sceneVideoItem.findViewById(R.id.video_duration);
            CustomImageView videoCoverImg = (CustomImageView) sceneVideoItem.findViewById(R.id.video_cover_image);
            final EditText sceneVideoDesc = (EditText) sceneVideoItem.findViewById(R.id.scene_image_desc);
            ImageView sceneImgDel = (ImageView) sceneVideoItem.findViewById(R.id.scene_img_delete);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // Same 16:9 sizing as the image rows, but without the below-spacer rule.
            rlp.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
            rlp.height = rlp.width * 9 / 16;
            videoCoverImg.setLayoutParams(rlp);
            videoCoverImg.setRadius(ScreenUtils.dpToPxInt(mContext, 4));

            // 统一显示视频封面，视频是否上传成功为另一个逻辑
            if (!TextUtils.isEmpty(videoDesEntity1.getCoverurl())) {
                videoCoverImg.setImageUrl(
                        videoDesEntity1.getCoverurl(),
                        ResUtil.getDrawable(mContext,
                                "ahlib_logo_180_136"));
                // A cover URL is treated as proof of a finished upload. Such rows are marked
                // successful, and a success event is posted for each of them on every rebuild.
                videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
                vActionVideoDuration.setVisibility(VISIBLE);
                vActionVideoDuration.setText(videoDesEntity1.getDurationStr());
                vActionPostOkView.setVisibility(VISIBLE);
                // The preview plays by server video id, so this button is wired only once the
                // entity holds upload results.
                vActionPostOkView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PvAnalyticsUtil.addPreviewVideoEventForClick(videoDesEntity1.getSeriesid(),videoDesEntity1.getSpecid());
                        SmallVideoPlayUtils.playVideoByVideoId(getContext(),"k_publish_small_video_preview_cache_key",videoDesEntity1.getVideoid(),videoDesEntity1.getSeriesid(),videoDesEntity1.getSpecid());
                    }
                });
                vActionPostErrorView.setVisibility(GONE);
                vActionPostProgressView.setVisibility(GONE);
                AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(VIDEO_UPLOAD_SUCCESS));
            } else {
                LogUtil.d("zq","videoDesEntity1.getVideoCoverImgPath()=="+videoDesEntity1.getVideoCoverImgPath());
                // Before the upload finishes, the local cover file is shown instead.
                videoCoverImg.setImageUrl(
                        "file://" + videoDesEntity1.getVideoCoverImgPath(),
                        ResUtil.getDrawable(mContext,
                                "ahlib_logo_180_136"));
            }
            sceneVideoItem.setTag(videoDesEntity1);
            sceneVideoDesc.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    mCountBefore = s.toString().trim().length();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mCountAfter = s.toString().trim().length();
                    mCountVideoDesc += mCountAfter - mCountBefore;
                    if(IOnTextCountChangeListener !=null){
                        IOnTextCountChangeListener.onDimensionTextChange(dimensionType,calcTotalCount());
                    }
                    // Keeps the entity's description in step with the field, as for images.
                    videoDesEntity1.setDescription(s.toString());
                }
            });
            setOnFocusChangeListener(sceneVideoDesc,false);
            // Reusing the presenter across rebuilds keeps an upload from starting again for the
            // same entity instance.
            SmallVideoPresenter presenter = mVideoPresenters.get(videoDesEntity1);
            boolean isNewPresenter = presenter == null;
            if (isNewPresenter) {
                presenter = new SmallVideoPresenter(new SmallVideoPublishUtil());
                mVideoPresenters.put(videoDesEntity1, presenter);
            }
            final SmallVideoPresenter smallVideoPresenter = presenter;
            // Only entities without a cover URL take the upload path. Already-uploaded ones need
            // no presenter work, though one is still created and stored.
            if (TextUtils.isEmpty(videoDesEntity1.getCoverurl())) {
                // Read before the listener's constructor marks the entity as uploading.
                boolean isFailed = !isNewPresenter && videoDesEntity1.getVideoUploadStatus() == VIDEO_UPLOAD_FAIL;
                if (isNewPresenter) {
                    smallVideoPresenter.uploadVideo(videoDesEntity1);
                }
                // A new listener is registered on every rebuild because the row views it updates
                // are newly inflated. Its constructor sets the entity's status to uploading.
                smallVideoPresenter.registerUploadProgress(new UploadVideoProgressListener(smallVideoPresenter,videoDesEntity1,vActionPostProgressBarView,vActionPostProgressTxtView,
                        vActionPostOkView,vActionPostErrorView,vActionPostProgressView,vActionVideoDuration));
                // For example, an entity whose upload failed (status 0) is rebuilt: its presenter
                // already exists, isFailed is true, and retry runs after the new listener is
                // attached.
                if (isFailed) {
                    smallVideoPresenter.retry();
                }
            }
            sceneImgDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AHCustomDialog dialog = new AHCustomDialog(mContext).setMessage("视频描述将被一起删除");
                    dialog.setTitle("确认删除短视频吗？");
                    dialog.setCancelBtnOnClickListener("是", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //视频尚未上传成功时取消上传
                            if(TextUtils.isEmpty(videoDesEntity1.getVideourl())){
                                // An empty video URL means the upload has not completed, so it is
                                // cancelled. Otherwise an uploading status event (2) is posted.
                                smallVideoPresenter.cancelPublish();
                            }else{
                                AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(VIDEO_UPLOAD_UPLOADING));
                            }
                            // 更新UI
                            mVideoContainer.removeView(sceneVideoItem);
                            // Removes the list entry and the presenter mapping so a re-added
                            // entity starts a fresh upload, then subtracts this row's description
                            // length from the total.
                            sceneVideoDesList.remove((KSceneVideoDesEntity) sceneVideoItem.getTag());
                            mVideoPresenters.remove(videoDesEntity1);
                            mCountVideoDesc -= sceneVideoDesc.getText().toString().trim().length();
                            if(IOnTextCountChangeListener !=null){
                                IOnTextCountChangeListener.onDimensionTextChange(dimensionType,calcTotalCount());
                            }
                        }
                    });
                    dialog.setOkBtnOnClickListener("否", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                }
            });

            // Set after the watcher is attached, so restored descriptions count toward
            // mCountVideoDesc.
            sceneVideoDesc.setText(videoDesEntity1.getDescription());
            mVideoContainer.addView(sceneVideoItem);
        }
    }
    public EditText getContentEditText(){
        return contentEt;
    }
    public void setHint(String hint){
        contentEt.setHint(hint);
    }
    public void setPinFenValue(int value) {
        // Sets the star row's count directly, without going through mStarCheckedListener.
        scoreLayout.setCounts(value);
    }

    public int getPingFenValue() {
        return scoreLayout.getCheckedCount();
    }

    public String getContent() {
        // Returns trimmed text, so leading and trailing spaces never count toward the checkData
        // length.
        return contentEt.getText().toString().trim();
    }
    public ArrayList<KSceneImgDesEntity> getSceneImgDesList() {
        // Returns the field itself, so a caller that changes the list changes this layout's state.
        return sceneImgDesList;
    }

    public ArrayList<KSceneVideoDesEntity> getSceneVideoDesList() {
        return sceneVideoDesList;
    }
    public void setContent(String content){
        contentEt.setText(content);
    }

    /**
     * flag receives dimensionType; count receives calcTotalCount().
     */
    public interface OnTextCountChangeListener {
        void onDimensionTextChange(int flag, int count);
    }

    public void setOnTextCountChangeListener(OnTextCountChangeListener onTextCountChangeListener) {
        this.IOnTextCountChangeListener = onTextCountChangeListener;
    }
    public void setOnEditTextFocusChangeListener(EditTextFocusChangeListener editTextChangeListener) {
        mEditTextFocusChangeListener = editTextChangeListener;
    }

    @Subscribe
    public void onEventMainThread(PublishSmallVideoStatusEvent eventBean) {
    }

     /**
      * One instance per video row per rebuild. It holds that row's views, writes upload results
      * and status into the entity, and routes all view changes through mHandler.
      */
     class UploadVideoProgressListener implements SmallVideoPublishUtil.OnProgressListener{
        SmallVideoPresenter videoProgressUtil;
        KSceneVideoDesEntity videoDesEntity1;
        AHRoundProgressView vActionPostProgressBarView;
        View vActionPostErrorView;
        TextView vActionPostProgressTxtView;
        View vActionPostOkView;
        View vActionPostProgressView;
        TextView vActionVideoDuration;
        View vActionCurrentView;

         UploadVideoProgressListener(SmallVideoPresenter videoProgressUtil,KSceneVideoDesEntity videoDesEntity1,AHRoundProgressView vActionPostProgressBarView,TextView vActionPostProgressTxtView,
                                     View vActionPostOkView,View vActionPostErrorView,View vActionPostProgressView,TextView vActionVideoDuration) {
            this.videoProgressUtil = videoProgressUtil;
            this.videoDesEntity1 = videoDesEntity1;
            this.vActionPostProgressBarView = vActionPostProgressBarView;
            this.vActionPostErrorView = vActionPostErrorView;
            this.vActionPostProgressTxtView = vActionPostProgressTxtView;
            this.vActionPostOkView = vActionPostOkView;
            this.vActionPostProgressView = vActionPostProgressView;
            this.vActionVideoDuration = vActionVideoDuration;
            // Marks the entity as uploading at construction; this is why addVideoItem reads the
            // failure status before creating the listener.
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);
        }

        @Override
        public void onProgress(final float percent) {
            // The status is set on the calling thread; only the view work is posted.
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // vActionCurrentView belongs to this row's listener. It holds the last
                    // progress or error view shown, and the next callback hides it first.
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(GONE);
                    }
                    vActionPostProgressView.setVisibility(VISIBLE);
                    // A fraction is scaled and truncated to a whole percent; for example, 0.456
                    // becomes 45 and is shown as "45%".
                    int per = (int) (percent * 100);
                    vActionPostProgressBarView.setProgress(per);
                    vActionPostProgressTxtView.setText(per + "%");
                    vActionCurrentView = vActionPostProgressView;
                }
            });
        }
        @Override
        public void onSuccess(String videoUrl, final String videoLogoUrl,String mediaid,int publishid, final int duration,int width,int height,long filesize) {
            // Storing the server results means a later rebuild takes the cover-URL branch, and
            // deleting the row skips the cancel.
            videoDesEntity1.setVideourl(videoUrl);
            videoDesEntity1.setCoverurl(videoLogoUrl);
            videoDesEntity1.setMediaid(mediaid);
            videoDesEntity1.setVideoid(publishid);
            videoDesEntity1.setDuring(duration);
            videoDesEntity1.setWidth(width);
            videoDesEntity1.setHeight(height);
            videoDesEntity1.setSize(filesize);
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
            AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(VIDEO_UPLOAD_SUCCESS));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(GONE);
                    }
                    vActionVideoDuration.setVisibility(VISIBLE);
                    // Formats the duration as two-digit minutes and seconds; 125 gives "02:05",
                    // and because minutes wrap at 60, 3700 gives "01:40".
                    vActionVideoDuration.setText(String.format("%02d:%02d",duration/60%60, duration%60));
                    vActionPostOkView.setVisibility(VISIBLE);
                    vActionPostOkView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PvAnalyticsUtil.addPreviewVideoEventForClick(videoDesEntity1.getSeriesid(),videoDesEntity1.getSpecid());
                            SmallVideoPlayUtils.playVideoByVideoId(getContext(),"k_publish_small_video_preview_cache_key",videoDesEntity1.getVideoid(),videoDesEntity1.getSeriesid(),videoDesEntity1.getSpecid());
                        }
                    });
                }
            });
        }

        @Override
        public void onFaile(final String videoPath) {
            Log.i("zq", "onFaile: ");
            AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(-1));
            // The failure status stored here is what makes addVideoItem retry this entity on the
            // next rebuild.
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_FAIL);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(GONE);
                    }
                    vActionPostErrorView.setVisibility(VISIBLE);
                    vActionPostErrorView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries through the same presenter, which still has this listener
                            // attached for progress and results.
                            videoProgressUtil.retry();
                        }
                    });
                    vActionCurrentView = vActionPostErrorView;
                    // The failed video path is kept as a tag on the error view.
                    vActionPostErrorView.setTag(videoPath);
                }
            });
        }
    }

    public void setPinFenVisable(boolean visable) {
        if (visable) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the content is invalid: empty, or under 20 characters after trimming, with
     * a toast for each case and the warning color for the short case. It returns false otherwise.
     * For example, 19 characters returns true, and 20 characters returns false and restores the
     * normal color.
     */
    public boolean checkData(String category){
        boolean status = false;
        int length = getContent().length();
        if(TextUtils.isEmpty(getContent())){
            AHCustomToast.makeTextShow(mContext, Toast.LENGTH_SHORT, "请填写"+category+"描述");
            status = true;
        }else if(length < 20){
            AHCustomToast.makeTextShow(mContext, Toast.LENGTH_SHORT, "请输入20字以上的【" + category + "】描述 ");
            contentEt.setTextColor(mContext.getResources().getColor(R.color.c_a3_9100));
            status = true;
        }else{
            contentEt.setTextColor(mContext.getResources().getColor(R.color.c_b2_955));
        }
        return status;
    }

    /**
     * After 300ms, makes the view focusable, focuses it, moves the cursor to the end and opens the
     * keyboard. The view must be an EditText, and new Handler() uses the calling thread's looper,
     * so the call has to come from a looper thread.
     */
    public void showKeyboard(final View view){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                ((EditText)view).setSelection(((EditText)view).getText().toString().length());
                InputUtil.showKeyboard(view);
            }
        }, 300);
    }

    /**
     * Clears only posts on mHandler, such as pending upload view updates; delayed tasks from
     * showKeyboard use their own Handler and are not removed here.
     */
    public void onDestroy() {
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
