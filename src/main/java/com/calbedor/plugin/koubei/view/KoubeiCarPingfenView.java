/*
 * Builds a rating form inside a LinearLayout, made of a star rating, a main text field, a list of
 * up to three image rows and one video row, each row with its own description field. Image and
 * video entries live in sceneImgDesList and sceneVideoDesList, and each add call discards every
 * row view and rebuilds all rows from the list. Text watchers keep running trimmed-length counters
 * for the main text, the image descriptions and the video descriptions, and report their sum to
 * OnTextCountChangeListener after every edit. A video without a cover URL is uploaded through a
 * SmallVideoPresenter, whose callbacks update that row's progress, ok and error views through a
 * main-thread Handler and post PublishSmallVideoStatusEvent. The view registers with AHEventBus in
 * init and unregisters when detached from the window.
 */
package com.calbedor.plugin.koubei.view;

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
import com.calbedor.plugin.koubei.listener.OnAddRichMediaClickListener;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPresenter;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPublishUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.SmallVideoPlayUtils;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

import java.io.File;
import java.util.ArrayList;

public class KoubeiCarPingfenView extends LinearLayout {

    protected RelativeLayout mRootLayout;
    /**
     * Star rating widget; setPinFenValue and getPingFenValue read and write the rating only
     * through it.
     */
    private KoubeiStarsLayout slpingfen;

    /**
     * Holds one inflated row per entry of sceneImgDesList and is emptied and refilled on each
     * addImgItem call.
     */
    protected LinearLayout mImgContainer;
    private LinearLayout mVideoContainer;
    /**
     * Add-image button. It is hidden once the list holds three or more images and shown again
     * below that.
     */
    private TextView mAddImgLayout;
    protected LinearLayout mAddRootLayout;
    /**
     * Add-video button. It is hidden as soon as one video is in the list.
     */
    protected TextView mAddVideoLayout;
    private TextView tvlab;
    private TextView tvcontent;
    private View line;
    private View contentlayout;
    private int tempVideoid;

    /**
     * Receives calcTotalCount() after each edit of any watched text field and after each row
     * deletion.
     */
    private OnTextCountChangeListener IOnTextCountChangeListener;

    protected Context mContext;

    /**
     * Trimmed length captured in beforeTextChanged and used by the next afterTextChanged. One
     * field serves every watcher in this view, so each before/after pair must run back to back.
     */
    private int mCountBefore;
    private int mCountAfter;
    /**
     * Running trimmed length of the main text, built from deltas rather than recounted. For
     * example, editing "ab " into "ab c" gives before 2 and after 4, so the counter grows by 2.
     */
    private int mCountTotal;
    /**
     * Sum of the image description deltas. addImgItem zeroes it, and the rebuilt rows add their
     * lengths back when their text is set.
     */
    private int mCountImgDesc;
    /**
     * Same kind of counter as mCountImgDesc, kept for video descriptions and zeroed in
     * addVideoItem.
     */
    private int mCountVideoDesc;

    /**
     * Bound to the main looper, so upload callbacks change row views only on the main thread,
     * whichever thread calls them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private OnAddRichMediaClickListener mOnAddRichMediaClickListener;

    /**
     * Always runs init, so the layout is inflated and the view is registered on the event bus.
     */
    public KoubeiCarPingfenView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Skips init in the layout editor preview, so in that case there are no child views and no bus
     * registration.
     */
    public KoubeiCarPingfenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (!isInEditMode()) {
            init();
        }
    }

    public void setOnAddRichMediaClickListener(OnAddRichMediaClickListener addImgClickListener) {
        mOnAddRichMediaClickListener = addImgClickListener;
    }

    /**
     * Registers on the bus only when not already registered, inflates the layout into this view
     * and wires the buttons and the main text watcher. Every findViewById cast below needs the
     * inflated layout to contain these ids.
     */
    private void init() {
        if (!AHEventBus.getDefault().isRegistered(this)) {
            AHEventBus.getDefault().register(this);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.koubei_car_pinfen_layout, this);
        mRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        slpingfen = (KoubeiStarsLayout) findViewById(R.id.slpingfen);
        mImgContainer = (LinearLayout) findViewById(R.id.img_container);
        mVideoContainer = (LinearLayout) findViewById(R.id.smallvideo_container);
        mAddImgLayout = (TextView) findViewById(R.id.add_img_layout);
        mAddRootLayout = (LinearLayout) findViewById(R.id.add_root_layout);
        mAddImgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes the next addImgItem append a new image instead of
                // replacing a tapped one.
                isUpdate = false;
                if (mOnAddRichMediaClickListener != null) {
                    mOnAddRichMediaClickListener.onAddImgClick(0);
                }
            }
        });

        mAddVideoLayout = (TextView) findViewById(R.id.add_video_layout);
        mAddVideoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddRichMediaClickListener != null) {
                    mOnAddRichMediaClickListener.onAddVideoClick(0);
                }
            }
        });
        tvlab = (TextView) findViewById(R.id.tvlab);
        // Sets the counter before the watcher is attached, so it starts from an empty field.
        mCountTotal = 0;
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        tvcontent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int count, int i2) {
                mCountBefore = charSequence.toString().trim().length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCountAfter = editable.toString().trim().length();
                // Adds only the change in trimmed length, so leading and trailing spaces never
                // count.
                mCountTotal += (mCountAfter - mCountBefore);
                if (IOnTextCountChangeListener != null) {
                    IOnTextCountChangeListener.onTextChange(calcTotalCount());
                }
            }
        });

        // The rating change callback is empty; the value is read later through getPingFenValue.
        slpingfen.setCheckedListener(new KoubeiStarsLayout.CheckedListener() {
            @Override
            public void onChecked(int value) {
            }
        });

    }

    /**
     * Adds the three running counters. For example, main text 10, image descriptions 5 and video
     * description 3 give 18.
     */
    private int calcTotalCount() {
        return mCountTotal + mCountImgDesc + mCountVideoDesc;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in init at construction, so once detached the view no longer
        // receives bus events, even if it is attached again.
        AHEventBus.getDefault().unregister(this);
    }

    /**
     * Clears the row views and passes each entry to addImgItem. Each entry is appended unless
     * isUpdate is set, and sceneImgDesList itself is not cleared here.
     */
    public void setImgDescData(ArrayList<KSceneImgDesEntity> sceneImgDesList) {
        mImgContainer.removeAllViews();
        for (KSceneImgDesEntity imgDesEntity : sceneImgDesList) {
            addImgItem(imgDesEntity);
        }
    }

    /**
     * Entry whose picture was tapped for replacement; read only when isUpdate is true.
     */
    private KSceneImgDesEntity updateDesEntity = new KSceneImgDesEntity();
    private ArrayList<KSceneImgDesEntity> sceneImgDesList = new ArrayList<>();
    private boolean isUpdate = false;

    /**
     * In update mode, puts the new entity at the tapped entry's index and keeps the old
     * description; otherwise appends it. Then it rebuilds every row and recounts the image
     * descriptions.
     */
    public void addImgItem(KSceneImgDesEntity imgDesEntity) {
        if (isUpdate) {
            // If the tapped entry has been removed in the meantime, indexOf gives -1 and the guard
            // below skips the replacement, so the new entity is not added at all.
            int updateIndex = sceneImgDesList.indexOf(updateDesEntity);
            // Clearing the key sends the replacement down the local-file branch when the rows are
            // rebuilt.
            imgDesEntity.setKey("");

            if(updateIndex>=0 && sceneImgDesList.size() > updateIndex) {
                imgDesEntity.setDesc(sceneImgDesList.get(updateIndex).getDesc());
                sceneImgDesList.set(updateIndex, imgDesEntity);
            }
        } else {
            sceneImgDesList.add(imgDesEntity);
        }
        mImgContainer.removeAllViews();
        mCountImgDesc = 0; // 每次重新添加图片的时候需要先把总数清空
        for (int i = 0; i < sceneImgDesList.size(); i++) {
            final KSceneImgDesEntity imgDesEntity1 = sceneImgDesList.get(i);

            // Inflated without a parent, so the layout params are built and set by hand below.
            final RelativeLayout sceneImgItem = (RelativeLayout) View.inflate(mContext,
                                                                              R.layout.koubei_publish_scene_img_item,
                                                                              null);
            sceneImgItem.setBackgroundColor(getResources().getColor(R.color.c_b9));
            LinearLayout.LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
                                                             LayoutParams.WRAP_CONTENT);
            llp.rightMargin = ScreenUtils.dpToPxInt(mContext, 15);
            llp.leftMargin = ScreenUtils.dpToPxInt(mContext, 15);
            // The fixed 97dp height overrides the WRAP_CONTENT passed to the constructor; margins
            // are 15dp on each side.
            llp.height = ScreenUtils.dpToPxInt(mContext, 97);
            sceneImgItem.setLayoutParams(llp);
            CustomImageView sceneImg = (CustomImageView) sceneImgItem.findViewById(R.id.scene_image);
            EditText sceneImgDesc = (EditText) sceneImgItem.findViewById(R.id.scene_image_desc);
            ImageView sceneImgDel = (ImageView) sceneImgItem.findViewById(R.id.scene_img_delete);
            // An entry with a key is shown from its network URL. An entry without one is shown
            // from its local file path.
            if (!TextUtils.isEmpty(imgDesEntity1.getKey())) {
                sceneImg.setImageUrl(imgDesEntity1.getNetImgUrl(),
                                     ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
            } else {
                File file = new File(imgDesEntity1.getLocalImgPath());
                LogUtil.d("zq",
                          "file--Path=" + imgDesEntity1.getLocalImgPath() + ";file.exists()===" + file.exists());
                // A missing local file only shows a toast; the row is still built and given the
                // file URL.
                if(!file.exists()){
                    AHCustomToast.makeTextShow(PluginContext.getInstance().getContext(),0,mContext.getResources().getString(R.string.publish_koubei_picture_local_not_exist));
                }
                sceneImg.setImageUrl("file://" + imgDesEntity1.getLocalImgPath(),
                                     ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
            }

            // The entity stored as the tag is what the delete handler removes from the list.
            sceneImgItem.setTag(imgDesEntity1);
            // Tapping the picture opens the picker and marks this entry for replacement. The flag
            // is set after the callback returns, so a callback that calls addImgItem right away
            // would append instead of replace.
            sceneImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddRichMediaClickListener != null) {
                        mOnAddRichMediaClickListener.onAddImgClick(0);
                    }
                    isUpdate = true;
                    updateDesEntity = imgDesEntity1;
                }
            });
            sceneImgDesc.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int count, int i2) {
                    mCountBefore = charSequence.toString().trim().length();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mCountAfter = editable.toString().trim().length();
                    // Feeds this row's trimmed-length change into the image description counter.
                    mCountImgDesc += (mCountAfter - mCountBefore);
                    if (IOnTextCountChangeListener != null) {
                        IOnTextCountChangeListener.onTextChange(calcTotalCount());
                    }
                    // Stores the raw, untrimmed text on the entity, so getSceneImgDesList returns
                    // the edited descriptions.
                    imgDesEntity1.setDesc(editable.toString());
                }
            });
            sceneImgDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button "是" is wired through the cancel-button setter and does
                    // the deletion; "否" on the ok-button slot does nothing.
                    AHCustomDialog dialog = new AHCustomDialog(mContext).setMessage("图片描述将一起被删除");
                    dialog.setTitle("确认删除图片吗？");
                    dialog.setCancelBtnOnClickListener("是", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mImgContainer.removeView(sceneImgItem);
                            // Removes the row's entity from the list without a rebuild, so the
                            // other rows and their counts stay as they are.
                            sceneImgDesList.remove((KSceneImgDesEntity) sceneImgItem.getTag());
                            // After a delete the list can drop below three, which brings the add
                            // button back.
                            if (sceneImgDesList.size() >= 3) {
                                mAddImgLayout.setVisibility(View.GONE);
                            } else {
                                mAddImgLayout.setVisibility(View.VISIBLE);
                            }
                            // Removes this description's current trimmed length from the
                            // image-description total.
                            mCountImgDesc -= sceneImgDesc.getText().toString().trim().length();
                            if (IOnTextCountChangeListener != null) {
                                IOnTextCountChangeListener.onTextChange(calcTotalCount());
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
            // Setting the stored text fires the watcher above on an empty field. Before is 0 and
            // after is the trimmed length, so a description "nice car" adds 8 back to the counter
            // zeroed earlier.
            sceneImgDesc.setText(imgDesEntity1.getDesc());
            mImgContainer.addView(sceneImgItem);
        }
        // Three images is the limit for showing the add button.
        if (sceneImgDesList.size() >= 3) {
            mAddImgLayout.setVisibility(View.GONE);
        } else {
            mAddImgLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Backing list of video entries; rows are rebuilt from it on every addVideoItem call.
     */
    private ArrayList<KSceneVideoDesEntity> sceneVideoDesList = new ArrayList<>();

    /**
     * Clears the row views and appends each entry through addVideoItem. sceneVideoDesList itself
     * is not cleared here.
     */
    public void setVideoDescData(ArrayList<KSceneVideoDesEntity> sceneVideoDesList) {
        mVideoContainer.removeAllViews();
        for (KSceneVideoDesEntity videoDesEntity : sceneVideoDesList) {
            addVideoItem(videoDesEntity);
        }
    }

    /**
     * Appends the video and adds views for every entry in the list. mVideoContainer is cleared
     * first, and each entry without a cover URL gets a new SmallVideoPresenter and upload on every call.
     */
    public void addVideoItem(KSceneVideoDesEntity videoDesEntity) {
        // Videos have no replace mode, so each call appends.
        sceneVideoDesList.add(videoDesEntity);
        mVideoContainer.removeAllViews();
        // Zeroed before the rebuild; each row's setText further down adds its description length
        // back.
        mCountVideoDesc = 0;
        for (int i = 0; i < sceneVideoDesList.size(); i++) {
            final KSceneVideoDesEntity videoDesEntity1 = sceneVideoDesList.get(i);
            final RelativeLayout sceneVideoItem = (RelativeLayout) View.inflate(mContext,
                                                                                R.layout.koubei_publish_scene_smallvideo_item,
                                                                                null);
            sceneVideoItem.setBackgroundColor(getResources().getColor(R.color.c_b9));
            LinearLayout.LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
                                                             LayoutParams.WRAP_CONTENT);
            llp.rightMargin = ScreenUtils.dpToPxInt(mContext, 15);
            llp.leftMargin = ScreenUtils.dpToPxInt(mContext, 15);
            llp.height = ScreenUtils.dpToPxInt(mContext, 97); // 设置视频item高度和图片一致
            sceneVideoItem.setLayoutParams(llp);

            // A row has three status views: progress, ok and error. The upload listener shows one
            // at a time and hides the one held in vActionCurrentView.
            AHRoundProgressView vActionPostProgressBarView = (AHRoundProgressView) sceneVideoItem.findViewById(R.id.action_post_progressbar);
            TextView vActionPostProgressTxtView = (TextView) sceneVideoItem.findViewById(R.id.action_post_progress_txt);
            final View vActionPostOkView = sceneVideoItem.findViewById(R.id.action_post_ok);
            final View vActionPostErrorView = sceneVideoItem.findViewById(R.id.action_post_error);
            final View vActionPostProgressView = sceneVideoItem.findViewById(R.id.action_post_progress);

            CustomImageView videoCoverImg = (CustomImageView) sceneVideoItem.findViewById(R.id.video_cover_image);
            final EditText sceneVideoDesc = (EditText) sceneVideoItem.findViewById(R.id.scene_image_desc);
            ImageView sceneImgDel = (ImageView) sceneVideoItem.findViewById(R.id.scene_img_delete);

            // A cover URL means the upload has already finished. The row is marked successful,
            // shows the ok view, which plays a preview when tapped, and hides the other status
            // views.
            if (!TextUtils.isEmpty(videoDesEntity1.getCoverurl())) {
                videoCoverImg.setImageUrl(videoDesEntity1.getCoverurl(),
                                          ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
                videoDesEntity1.setVideoUploadStatus(1); // 上传成功的视频
                vActionPostOkView.setVisibility(View.VISIBLE);
                vActionPostOkView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the loop entity videoDesEntity1 of this item.
                        PvAnalyticsUtil.addPreviewVideoEventForClick(videoDesEntity1.getSeriesid(),
                                                                     videoDesEntity1.getSpecid());
                        SmallVideoPlayUtils.playVideoByVideoId(getContext(),
                                                               "k_publish_small_video_preview_cache_key",
                                                               videoDesEntity1.getVideoid(),
                                                               videoDesEntity1.getSeriesid(),
                                                               videoDesEntity1.getSpecid());

                    }
                });
                vActionPostErrorView.setVisibility(View.GONE);
                vActionPostProgressView.setVisibility(View.GONE);
                // Posted for each already-uploaded video every time the rows are rebuilt.
                AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(1));
            } else {
                // Without a cover URL the local cover file is shown, and the upload listener
                // registered below drives the status views.
                videoCoverImg.setImageUrl("file://" + videoDesEntity1.getVideoCoverImgPath(),
                                          ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
            }
            sceneVideoItem.setTag(videoDesEntity1);
            sceneVideoDesc.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int count, int i2) {
                    mCountBefore = charSequence.toString().trim().length();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mCountAfter = editable.toString().trim().length();
                    // Feeds this row's trimmed-length change into the video description counter.
                    mCountVideoDesc += (mCountAfter - mCountBefore);
                    if (IOnTextCountChangeListener != null) {
                        IOnTextCountChangeListener.onTextChange(calcTotalCount());
                    }
                    // Stores the raw text on the entity, so getSceneVideoDesList carries the
                    // edited description.
                    videoDesEntity1.setDescription(editable.toString());
                }
            });

            // The delete handler captures this presenter, so cancelling reaches the same upload
            // that this row started.
            final SmallVideoPresenter smallVideoPresenter = new SmallVideoPresenter(new SmallVideoPublishUtil());
            if (TextUtils.isEmpty(videoDesEntity1.getCoverurl())) {
                // The upload starts before the progress listener is registered, and the listener's
                // constructor then marks the entity as uploading.
                smallVideoPresenter.uploadVideo(videoDesEntity1);
                smallVideoPresenter.registerUploadProgress(new UploadVideoProgressListener(smallVideoPresenter,
                                                                                           videoDesEntity1,
                                                                                           vActionPostProgressBarView,
                                                                                           vActionPostProgressTxtView,
                                                                                           vActionPostOkView,
                                                                                           vActionPostErrorView,
                                                                                           vActionPostProgressView));
            }

            //设置删除
            sceneImgDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AHCustomDialog dialog = new AHCustomDialog(mContext).setMessage("视频描述将被一起删除");
                    dialog.setTitle("确认删除短视频吗？");
                    dialog.setCancelBtnOnClickListener("是", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty video URL means the upload has not succeeded yet, so it is
                            // cancelled. Otherwise a status event 2 is posted for the finished
                            // video.
                            if (TextUtils.isEmpty(videoDesEntity1.getVideourl())) {
                                //取消上传
                                smallVideoPresenter.cancelPublish();
                            } else {
                                AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(2));
                            }
                            mVideoContainer.removeView(sceneVideoItem);
                            sceneVideoDesList.remove((KSceneVideoDesEntity) sceneVideoItem.getTag());
                            // One video is the limit for showing the add-video button.
                            if (sceneVideoDesList.size() >= 1) {
                                mAddVideoLayout.setVisibility(View.GONE);
                            } else {
                                mAddVideoLayout.setVisibility(View.VISIBLE);
                            }
                            // Passes the new list size to the hook after a delete, just as at the
                            // end of a rebuild.
                            updateVideoCount(sceneVideoDesList.size());
                            // Removes this description's current trimmed length from the
                            // video-description total.
                            mCountVideoDesc -= sceneVideoDesc.getText().toString().trim().length();
                            if (IOnTextCountChangeListener != null) {
                                IOnTextCountChangeListener.onTextChange(calcTotalCount());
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

            // Fires the row's watcher, which adds the trimmed description length back into
            // mCountVideoDesc.
            sceneVideoDesc.setText(videoDesEntity1.getDescription());
            mVideoContainer.addView(sceneVideoItem);
        }
        if (sceneVideoDesList.size() >= 1) {
            mAddVideoLayout.setVisibility(View.GONE);
        } else {
            mAddVideoLayout.setVisibility(View.VISIBLE);
        }
        updateVideoCount(sceneVideoDesList.size());
    }

    /**
     * Here it only logs. It is public and non-final, so a subclass can override it to react to the
     * video count after each rebuild or delete.
     */
    public void updateVideoCount(int videoAddCount) {
        LogUtil.d("zq", "parent----updateVideoCount");
    }

    /**
     * Returns the main content field that the count watcher in init is attached to.
     */
    public TextView getContentEditText() {
        return tvcontent;
    }

    /**
     * Sets the section label and the hint of the main content field.
     */
    public void setLab(String labname, String hint) {
        tvlab.setText(labname);
        tvcontent.setHint(hint);
    }

    /**
     * Passes the value straight to the star widget's setCounts.
     */
    public void setPinFenValue(int value) {
        slpingfen.setCounts(value);
    }

    public int getPingFenValue() {
        return slpingfen.getCheckedCount();
    }

    /**
     * Returns the raw text, untrimmed, unlike the count kept in mCountTotal.
     */
    public String getContent() {
        return tvcontent.getText().toString();
    }

    /**
     * Returns the backing list itself, so changes a caller makes to it appear in later rebuilds.
     */
    public ArrayList<KSceneImgDesEntity> getSceneImgDesList() {
        return sceneImgDesList;
    }

    public ArrayList<KSceneVideoDesEntity> getSceneVideoDesList() {
        return sceneVideoDesList;
    }

    public void setContent(String content) {
        tvcontent.setText(content);
    }

    /**
     * Replaces any earlier listener; pass null to stop the notifications.
     */
    public void setOnTextCountChangeListener(OnTextCountChangeListener onTextCountChangeListener) {
        IOnTextCountChangeListener = onTextCountChangeListener;
    }

    /**
     * changeCount is the combined trimmed length of the main text and of all image and video
     * descriptions.
     */
    public interface OnTextCountChangeListener {
        void onTextChange(int changeCount);
    }

    /**
     * Upload status codes stored on the video entity: 1 success, 0 failure, 2 uploading. The
     * literal 1 used for already-uploaded videos matches VIDEO_UPLOAD_SUCCESS.
     */
    final int VIDEO_UPLOAD_SUCCESS = 1;
    final int VIDEO_UPLOAD_FAIL = 0;
    final int VIDEO_UPLOAD_UPLOADING = 2;
    /**
     * Status view shown most recently by any upload listener. It is shared by all rows and hidden
     * before the next progress or error view is shown.
     */
    private View vActionCurrentView;

    /**
     * Empty handler; because of the registration in init it also receives the status events that
     * this view posts.
     */
    @Subscribe
    public void onEventMainThread(final PublishSmallVideoStatusEvent event) {

    }

    /**
     * Binds one video entity and one row's status views to the presenter callbacks; the presenter
     * is kept so the error view can retry.
     */
    class UploadVideoProgressListener implements SmallVideoPublishUtil.OnProgressListener {

        SmallVideoPresenter videoProgressUtil;
        KSceneVideoDesEntity videoDesEntity1;
        AHRoundProgressView vActionPostProgressBarView;
        View vActionPostErrorView;
        TextView vActionPostProgressTxtView;
        View vActionPostOkView;
        View vActionPostProgressView;

        UploadVideoProgressListener(SmallVideoPresenter videoProgressUtil, KSceneVideoDesEntity videoDesEntity1, AHRoundProgressView vActionPostProgressBarView, TextView vActionPostProgressTxtView, View vActionPostOkView, View vActionPostErrorView, View vActionPostProgressView) {
            this.videoProgressUtil = videoProgressUtil;
            this.videoDesEntity1 = videoDesEntity1;
            this.vActionPostProgressBarView = vActionPostProgressBarView;
            this.vActionPostErrorView = vActionPostErrorView;
            this.vActionPostProgressTxtView = vActionPostProgressTxtView;
            this.vActionPostOkView = vActionPostOkView;
            this.vActionPostProgressView = vActionPostProgressView;
            // Marks the entity as uploading as soon as the listener is built, right after
            // uploadVideo is called.
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);
        }

        @Override
        public void onProgress(final float percent) {
            // Set on the calling thread so the entity's status is current even before the posted
            // UI update runs.
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(View.GONE);
                    }
                    vActionPostProgressView.setVisibility(View.VISIBLE);
                    int per = (int) (percent * 100);
                    vActionPostProgressBarView.setProgress(per);
                    vActionPostProgressTxtView.setText(per + "%");
                    // Remembers the progress view so the next success or failure hides it first.
                    vActionCurrentView = vActionPostProgressView;
                }
            });
        }

        /**
         * Copies the upload results onto the entity; publishid becomes the video id that the
         * preview tap plays.
         */
        @Override
        public void onSuccess(final String videoUrl, String videoLogoUrl, // 视频覆盖的图片地址
                              String mediaid, int publishid, int duration,
                              int width,
                              int height,
                              long filesize) {
            videoDesEntity1.setVideourl(videoUrl);
            videoDesEntity1.setCoverurl(videoLogoUrl);
            videoDesEntity1.setMediaid(mediaid);
            videoDesEntity1.setVideoid(publishid);
            videoDesEntity1.setDuring(duration);
            videoDesEntity1.setWidth(width);
            videoDesEntity1.setHeight(height);
            videoDesEntity1.setSize(filesize);
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
            // The success event is posted from the calling thread before the UI update is queued
            // on the handler.
            AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(1));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Hides whichever status view was shown last, then shows the ok view with a
                    // preview tap handler.
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(View.GONE);
                    }
                    vActionPostOkView.setVisibility(View.VISIBLE);
                    vActionPostOkView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PvAnalyticsUtil.addPreviewVideoEventForClick(videoDesEntity1.getSeriesid(),
                                                                         videoDesEntity1.getSpecid());
                            SmallVideoPlayUtils.playVideoByVideoId(getContext(),
                                                                   "k_publish_small_video_preview_cache_key",
                                                                   videoDesEntity1.getVideoid(),
                                                                   videoDesEntity1.getSeriesid(),
                                                                   videoDesEntity1.getSpecid());

                        }
                    });
                }
            });
        }

        @Override
        public void onFaile(final String videoPath) {
            Log.i("zq", "onFaile: ");
            AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(-1));
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_FAIL);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(View.GONE);
                    }
                    vActionPostErrorView.setVisibility(View.VISIBLE);
                    vActionPostErrorView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoProgressUtil.retry();
                        }
                    });
                    vActionCurrentView = vActionPostErrorView;
                    // Keeps the failed video's path on the error view as its tag.
                    vActionPostErrorView.setTag(videoPath);
                }
            });
        }
    }

    /**
     * Shows or hides only the star rating; the text and media sections stay visible.
     */
    public void setPinFenVisable(boolean visable){
        if(visable){
            slpingfen.setVisibility(View.VISIBLE);
        }else{
            slpingfen.setVisibility(View.GONE);
        }

    }



}
