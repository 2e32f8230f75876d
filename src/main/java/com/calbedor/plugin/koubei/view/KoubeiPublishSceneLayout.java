/*
 * Builds the scene-editing form for one feeling category. A horizontal tag strip lists the
 * category's scenes plus one custom entry added at the end, and tapping a tag adds an editable
 * scene card to a vertical container. Each card can also hold photo and short-video rows with
 * their own descriptions. mSelectedList and the container's children are appended and removed
 * together, so checkData and deleteScene can use one index to address both. Three character
 * counters are adjusted by text watchers and deletions, and their sum is pushed to
 * OnTextCountChangeListener. Picking media goes out through OnAddRichMediaClickListener with a
 * scene id, and addSceneImgItem and addSceneVideoItem redraw a card's media for that id.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.alert.AHRoundProgressView;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.event.PublishSmallVideoStatusEvent;
import com.calbedor.plugin.koubei.listener.OnAddRichMediaClickListener;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPresenter;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPublishUtil;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.SmallVideoPlayUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class KoubeiPublishSceneLayout extends LinearLayout {

    private static final String TAG = "KoubeiPublishSceneLayout";
    private Context mContext;
    /**
     * Changed only by deltas from the content watchers and by subtractions on delete, never
     * recounted from the cards. setData resets it to zero, and cards restored afterwards add their
     * text back through the watcher.
     */
    private int mContentCount;//场景评价字数
    private int mVideoDescCount;//视频评价字数
    private int mImgDescCount;//图片评价字数
    private LinearLayout mView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SceneTagAdapter mSceneTagAdapter;
    /**
     * Both fields are shared by every text watcher in the view. beforeTextChanged stores the
     * trimmed length and afterTextChanged takes the difference: going from "ab " to "abc " gives 2
     * and 3, so the counter moves by +1.
     */
    private int mCountBefore;
    private int mCountAfter;
    private LinearLayout mContainer;
    /**
     * After a successful setData this is the clone's scene list with the custom entry appended
     * last. The adapter shows one tag per element.
     */
    private ArrayList<KoubeiSceneEntity> mSceneList;//大类下所有场景List
    private ArrayList<KoubeiSceneEntity> mSelectedList;//选择了的场景List
    private KoubeiFeelingEntity mFeelingEntity;//一个大类对象
    private int tmpIndex = -1;
    //回调事件
    private OnAddRichMediaClickListener mOnAddRichMediaClickListener;
    private boolean showAddImgLayout = true;//设置场景是否显示添加图片的显示标示

    //视频上传状态
    final int VIDEO_UPLOAD_SUCCESS = 1;
    final int VIDEO_UPLOAD_FAIL = 0;
    final int VIDEO_UPLOAD_UPLOADING = 2;

    /**
     * showAddImgLayout is read only when addScene inflates a card. Cards that already exist keep
     * their current photo and video buttons.
     */
    public void setAddImgViewVisible(boolean visible) {
        showAddImgLayout = visible;
    }

    /**
     * Bound to the main looper, so upload callbacks can touch the row views from whatever thread
     * calls them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Map<Integer, KoubeiSceneEntity> mListMap = new HashMap<>();
    /**
     * Keys are compared by instance identity, not equals, so two video entities that compare equal
     * still get separate presenters. An entry is removed when its video row is deleted.
     */
    private IdentityHashMap<KSceneVideoDesEntity, SmallVideoPresenter> mVideoPresenters = new IdentityHashMap<>();

    public KoubeiPublishSceneLayout(Context context) {
        super(context);
        init(context);
    }

    public KoubeiPublishSceneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * isUpdate and isAddImg tell the next addSceneImgItem call whether to replace updateDesEntity,
     * append the photo it receives, or only redraw. The add-photo button selects append mode and
     * tapping an existing photo selects replace mode.
     */
    private boolean isUpdate = false;
    private boolean isAddImg = false;
    /**
     * Set by the add-photo and add-video buttons to the card whose button was tapped, but only
     * when a media listener is installed.
     */
    private KoubeiSceneEntity mKoubeiSceneEntity = new KoubeiSceneEntity();
    /**
     * The photo that a replace-mode addSceneImgItem swaps out. Its description is copied onto the
     * new photo.
     */
    private KSceneImgDesEntity updateDesEntity = new KSceneImgDesEntity();

    /**
     * Only this constructor skips init inside the layout editor, so in that preview this view has
     * no inflated child.
     */
    public KoubeiPublishSceneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * Inflates the form into mView and adds it as this view's only child. The tag strip scrolls
     * horizontally and uses mSceneTagAdapter over mSceneList.
     */
    private void init(Context context) {
        mContext = context;
        mSceneList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        mView = (LinearLayout) View.inflate(mContext, R.layout.koubei_publish_scene_layout, null);
        mContainer = (LinearLayout) mView.findViewById(R.id.container);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Replaces the inflated width with the screen width in pixels, so the strip spans the full
        // screen.
        mRecyclerView.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext);//适配标签
        mSceneTagAdapter = new SceneTagAdapter();
        mRecyclerView.setAdapter(mSceneTagAdapter);
        addView(mView);
    }

    /**
     * Rebuilds the form from scratch. It returns with nothing changed when feelingEntity is null
     * or has no scenes, which leaves any earlier cards in place. Otherwise it resets the counters,
     * the photo mode and the cards. It then re-adds the custom tag and recreates one card per
     * scene of selectedfeelingEntity, taken from a clone.
     */
    public void setData(KoubeiFeelingEntity selectedfeelingEntity, KoubeiFeelingEntity feelingEntity) {
        if (feelingEntity == null || feelingEntity.getScenes() == null || feelingEntity.getScenes().size() <= 0) {
            return;
        }
        // createEntity reads the feeling id from this clone, and mSceneList becomes its scene
        // list.
        mFeelingEntity = feelingEntity.clone();

        mContentCount = 0;
        mImgDescCount = 0;
        mVideoDescCount = 0;
        mCountBefore = 0;
        mCountAfter = 0;
        isUpdate = false;
        isAddImg = false;
        // Cards and selections are cleared together so their indices stay aligned once the rebuild
        // starts.
        mContainer.removeAllViews();
        mSelectedList.clear();
        mSceneList = mFeelingEntity.getScenes();
        // createEntity(0, ...) produces the custom tag entry, with scene id -1 and the custom
        // name. It copies the series and spec ids from the first scene, which the size check above
        // guarantees exists.
        mSceneList.add(createEntity(0, mSceneList.get(0).getSeriesId(), mSceneList.get(0).getSpecId()));

        if (selectedfeelingEntity != null && selectedfeelingEntity.getScenes() != null) {
            if (selectedfeelingEntity.getScenes().size() > 0) {
                KoubeiFeelingEntity cloneEntity = selectedfeelingEntity.clone();
                // addScene marks each restored entity selected and gives it a sort order. Its
                // setText calls fire the watchers, so restored text is added back into the
                // counters that were just zeroed.
                for (KoubeiSceneEntity selectedEntity : cloneEntity.getScenes()) {
                    addScene(selectedEntity);
                    // Custom scenes have no tag, so only preset scenes found in mSceneList by
                    // equals have their tag state synced.
                    if (!CustomSceneidUtil.isUserDefinedScene(selectedEntity.getSceneId())) {
                        if (mSceneList.contains(selectedEntity)) {
                            updateList(selectedEntity);
                        }
                    }
                }
            }
        }
        // Redraws the strip so tags of restored scenes are hidden.
        mSceneTagAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the first tag entry equal to selectedEntity and copies its selection flag. A
     * deselected tag also loses its photo and video lists, so adding that scene again starts with
     * no media. The adapter is notified whether or not a match was found.
     */
    private void updateList(KoubeiSceneEntity selectedEntity) {
        for (int j = 0; j < mSceneList.size(); j++) {
            if (!mSceneList.get(j).equals(selectedEntity)) {
                continue;
            }
            // The custom tag is forced unselected so it stays visible and can be tapped for more
            // custom cards.
            if ("自定义".equals(selectedEntity.getSceneName())) {
                mSceneList.get(j).setSelect(false);
            } else {
                mSceneList.get(j).setSelect(selectedEntity.isSelect());
                if (!selectedEntity.isSelect()) {
                    mSceneList.get(j).getPhotoList().clear();
                    mSceneList.get(j).getVideoList().clear();
                }
            }
            break;
        }
        mSceneTagAdapter.notifyDataSetChanged();
    }

    /**
     * flag 0 builds the single custom tag entry with id -1. Any other flag builds a real custom
     * card with an id from CustomSceneidUtil.generateSceneId. Cards are found by id through
     * findViewWithTag and getSceneEntity, and both return the first match, so card ids need to
     * differ.
     */
    private KoubeiSceneEntity createEntity(int flag, int seriesId, int specId) {
        KoubeiSceneEntity sceneEntity = new KoubeiSceneEntity();
        sceneEntity.setFeelingid(mFeelingEntity.getFeelingId());
        if (flag == 0) {
            sceneEntity.setSceneName("自定义");
            sceneEntity.setSceneId(-1);
        } else {
            int selfSceneId = CustomSceneidUtil.generateSceneId();
            sceneEntity.setSceneId(selfSceneId);
            LogUtil.d("zq","mSelfSceneId= "+selfSceneId);
        }
        sceneEntity.setSceneDescription("您可以描述一个场景,或对某一项配置进行评价");
        sceneEntity.setSeriesId(seriesId);
        sceneEntity.setSpecId(specId);
        return sceneEntity;
    }

    /**
     * Returns the live list itself, in card order, with sort values 1, 2, 3... assigned when each
     * card was added.
     */
    public ArrayList<KoubeiSceneEntity> getSceneList() {
        return mSelectedList;
    }

    /**
     * Checks cards in order, using index i into both mSelectedList and the container's children.
     * Preset scenes need trimmed content of at least 20 characters. Custom scenes first need a
     * trimmed name of at least 2 characters, then the same content rule. The first failing card
     * gets a toast and the warning background and is returned. Cards before it get the normal
     * background, cards after it are left untouched, and null means every card passed.
     */
    public View checkData() {
        for (int i = 0; i < mSelectedList.size(); i++) {
            KoubeiSceneEntity sceneEntity = mSelectedList.get(i);
            if (!CustomSceneidUtil.isUserDefinedScene(sceneEntity.getSceneId())) {
                if (mContainer.getChildAt(i) != null) {
                    // Trimming happens before counting, so "   hello   " counts as 5 and fails the
                    // 20-character rule.
                    if (TextUtils.isEmpty(sceneEntity.getSceneContent()) || sceneEntity.getSceneContent().trim().length() < 20) {
                        toast("请输入20字以上的场景描述");
                        mContainer.getChildAt(i).setBackgroundResource(R.drawable.koubei_publish_input_warning_bg);
                        return mContainer.getChildAt(i);
                    } else {
                        mContainer.getChildAt(i).setBackgroundResource(R.drawable.koubei_publish_input_normal_bg);
                    }
                }
            } else {
                if (mContainer.getChildAt(i) != null) {
                    // A name like " a " trims to length 1 and fails. Only the lower bound is
                    // checked here, not the 10-character upper bound.
                    if (TextUtils.isEmpty(sceneEntity.getSceneName()) || sceneEntity.getSceneName().trim().length() < 2) {
                        toast("请用2-10字命名想要描述的场景");
                        mContainer.getChildAt(i).setBackgroundResource(R.drawable.koubei_publish_input_warning_bg);
                        return mContainer.getChildAt(i);
                    } else {
                        mContainer.getChildAt(i).setBackgroundResource(R.drawable.koubei_publish_input_normal_bg);
                    }
                }
                // Reached only when the name passed. The same card's background is then set again
                // according to the content check.
                if (mContainer.getChildAt(i) != null) {
                    if (TextUtils.isEmpty(sceneEntity.getSceneContent()) || sceneEntity.getSceneContent().trim().length() < 20) {
                        toast("请输入20字以上的场景描述");
                        mContainer.getChildAt(i).setBackgroundResource(R.drawable.koubei_publish_input_warning_bg);
                        return mContainer.getChildAt(i);
                    } else {
                        mContainer.getChildAt(i).setBackgroundResource(R.drawable.koubei_publish_input_normal_bg);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Draws one tag per entry of mSceneList. Tags whose entry is selected are collapsed rather
     * than removed, so adapter positions keep matching list indices.
     */
    class SceneTagAdapter extends RecyclerView.Adapter<SceneTagAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.koubei_publish_scene_tag_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            // The click listener is replaced on every bind, so position is the one current at bind
            // time.
            final int position = i;
            viewHolder.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At most 10 cards may exist at once, preset and custom together. The position
                    // check guards against a list that shrank since this bind.
                    if (mSelectedList.size() < 10 && position < mSceneList.size()) {
                        LogUtil.i(TAG, "增加场景,position=" + position + ",SceneId=" + mSceneList.get(position).getSceneId()+",SceneName="+mSceneList.get(position).getSceneName()+";mSceneList.size()="+mSceneList.size());
                        KoubeiSceneEntity sceneEntity = null;
                        try {
                            // The card gets a clone rather than the tag's own entry. The tag is
                            // later matched to the card with equals in updateList.
                            sceneEntity = mSceneList.get(position).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        if (sceneEntity != null) {
                            // Preset tags add their clone. The custom tag instead adds a fresh
                            // entity with a new id, so each tap on it creates a separate custom
                            // card.
                            if (!CustomSceneidUtil.isUserDefinedScene(sceneEntity.getSceneId())) {//非自定义
                                addScene(sceneEntity);
                            } else {//自定义
                                addScene(createEntity(1, sceneEntity.getSeriesId(), sceneEntity.getSpecId()));
                            }
                            UmsAnalytics.postEventWithParams("reputation_post_addscene",
                                    generateScenePVEventForClick(sceneEntity.getSeriesId(), sceneEntity.getSpecId(),
                                            sceneEntity.getFeelingid(), sceneEntity.getSceneId()));

                        }
                    } else {
                        toast("每个大类下最多添加10个场景哦~");
                    }
                }
            });

            // Holders are recycled, so both branches set visibility explicitly.
            if (mSceneList.get(i).isSelect()) {
                viewHolder.setVisibility(false);
            } else {
                viewHolder.setVisibility(true);
            }
            viewHolder.mName.setText(mSceneList.get(i).getSceneName());
        }

        @Override
        public int getItemCount() {
            return mSceneList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mParentView;
            public TextView mName;

            /**
             * Hiding only with GONE could leave the old size in the layout params, so the hidden
             * branch also zeroes width, height and margins. The visible branch restores a height
             * of 30 dp, wrap-content width and a 10 dp right margin.
             */
            public void setVisibility(boolean isVisiable) {
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();//取控件textView当前的布局参数
                if (isVisiable) {
                    param.height = ScreenUtils.dpToPxInt(mContext, 30);
                    param.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    param.setMargins(0, 0, ScreenUtils.dpToPxInt(mContext, 10), 0);
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    // A hidden tag takes no space in the strip.
                    itemView.setVisibility(View.GONE);
                    param.height = 0;
                    param.width = 0;
                    param.setMargins(0, 0, 0, 0);
                }
                itemView.setLayoutParams(param);
            }

            public ViewHolder(View view) {
                super(view);
                mParentView = (LinearLayout) view.findViewById(R.id.parentview);
                mName = (TextView) view.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * 添加场景到场景容器中
     *
     * @param entity
     */
    private void addScene(final KoubeiSceneEntity entity) {
        // Builds one card for entity and wires its buttons and watchers. It adds the entity to
        // mSelectedList and the card to mContainer in the same step, then hides the tag through
        // updateList. Finally it redraws any photos or videos the entity already carries.
        LogUtil.d("zq","addScene==="+entity.getSceneId()+",entity.getSceneName()="+entity.getSceneName()+",entity.hashCode()="+entity.hashCode());

        final LinearLayout sceneItem = (LinearLayout) View.inflate(mContext, R.layout.koubei_publish_scene_item, null);
        TextView tv_Title = (TextView) sceneItem.findViewById(R.id.tv_title);
        final EditText et_Title = (EditText) sceneItem.findViewById(R.id.et_title);
        ImageView iv_Delete = (ImageView) sceneItem.findViewById(R.id.iv_delete);
        final EditText et_Content = (EditText) sceneItem.findViewById(R.id.et_content);

        //添加图片按钮
        final TextView addVideoLayout = (TextView) sceneItem.findViewById(R.id.add_video_layout);
        final TextView addImgLayout = (TextView) sceneItem.findViewById(R.id.add_img_layout);
        // Both media buttons follow the same flag.
        if (showAddImgLayout) {
            addImgLayout.setVisibility(VISIBLE);
            addVideoLayout.setVisibility(VISIBLE);
        } else {
            addImgLayout.setVisibility(GONE);
            addVideoLayout.setVisibility(GONE);
        }

        //用来选中item
        sceneItem.setTag(entity.getSceneId());

        // 添加图片
        addImgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to append mode, so the photo delivered next is added to the list rather
                // than replacing one.
                isUpdate = false;
                isAddImg = true;
                if (mOnAddRichMediaClickListener != null) {
                    mOnAddRichMediaClickListener.onAddImgClick(entity.getSceneId());
                    mKoubeiSceneEntity = entity;
                }
            }
        });

        // 添加视频
        addVideoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the photo button, this one does not change isUpdate or isAddImg.
                if (mOnAddRichMediaClickListener != null) {
                    mOnAddRichMediaClickListener.onAddVideoClick(entity.getSceneId());
                    mKoubeiSceneEntity = entity;
                }
            }
        });

        // Custom cards hide the fixed title and take their name from et_Title, which gets focus.
        // Preset cards show their fixed name and put focus on the content field instead.
        if (CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {
            tv_Title.setVisibility(View.GONE);
            et_Title.setVisibility(View.VISIBLE);
            et_Title.setHint("自定义场景名(2-10字)");
            showKeyboard(et_Title);
        } else {
            tv_Title.setVisibility(View.VISIBLE);
            et_Title.setVisibility(View.GONE);
            tv_Title.setText(entity.getSceneName());
            showKeyboard(et_Content);
        }
        /**
         * 删除事件监听
         */
        iv_Delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteScene may show a dialog, so the analytics event below is posted whether or
                // not the card is actually removed.
                InputUtil.hideKeyboard(view);
                deleteScene(entity);
                /**
                 * pv label 4 typeid
                 */
                UmsAnalytics.postEventWithParams("reputation_post_delscene",
                        generateScenePVEventForClick(entity.getSeriesId(), entity.getSpecId(), entity.getFeelingid(), entity.getSceneId()));
            }
        });
        /**
         * 自定义标题内容变化事件监听
         */
        et_Title.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (entity.getSceneName().length() < 2 && !b) {
                }
            }
        });
        et_Title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the custom name in sync with every edit, which is the value checkData
                // validates.
                entity.setSceneName(editable.toString());
            }
        });
        /**
         * 内容文本监听事件，统计场景描述字数
         */
        et_Content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (entity.getSceneContent().length() < 20 && !b) {
                }
            }
        });
        et_Content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the trimmed length before the change in the shared mCountBefore.
                mCountBefore = charSequence.toString().trim().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCountAfter = editable.toString().trim().length();
                // Only the trimmed difference is added: typing one character after trailing
                // spaces, as in "abc   " to "abc   d", moves the count from 3 to 7, so +4.
                mContentCount = mContentCount + (mCountAfter - mCountBefore);
                if (IOnTextCountChangeListener != null)
                    IOnTextCountChangeListener.onTextChange(calcTotalCount());
                // The raw untrimmed text is stored, while counts use trimmed length.
                entity.setSceneContent(editable.toString());
            }
        });
        // The watchers are already attached here, so restoring text fires them. The before-length
        // is 0, so 25 restored characters add 25 to mContentCount.
        if (!TextUtils.isEmpty(entity.getSceneName())) {
            et_Title.setText(entity.getSceneName());
        } else {
            et_Title.setHint("自定义场景名(2-10字)");
        }
        if (!TextUtils.isEmpty(entity.getSceneContent())) {
            et_Content.setText(entity.getSceneContent());
        } else {
            et_Content.setHint(entity.getSceneDescription());
        }
        // Marking the entity selected must come before updateList, which copies this flag to the
        // matching tag.
        entity.setSelect(true);
        // sort is 1-based and taken before the add, so the third card gets sort 3.
        entity.setSort(mSelectedList.size() + 1);
        mSelectedList.add(entity);
        // Appending to the list and the container together keeps index i pointing at the same card
        // in both.
        mContainer.addView(sceneItem);
        /**
         * 同步标签列表的选中状态
         */
        updateList(entity);
        /**
         * 本地缓存图片如果有的话,会加进列表显示
         */
        if (entity.getPhotoList() != null && entity.getPhotoList().size() > 0) {
            // Passing one photo triggers a redraw of the card's whole photo list. Whether that
            // photo is also added depends on isUpdate and isAddImg at that moment.
            addSceneImgItem(entity.getSceneId(), entity.getPhotoList().get(0));
        }
        /**
         * 本地缓存视频如果有的话,会加进列表显示
         */
        if (entity.getVideoList() != null && entity.getVideoList().size() > 0) {
            // addSceneVideoItem appends only when the video is not already in the list, so a
            // cached video is just redrawn.
            addSceneVideoItem(entity.getSceneId(), entity.getVideoList().get(0));
        }
    }

    /**
     * This is the value given to OnTextCountChangeListener. It sums the three running counters and
     * does not rescan the cards.
     */
    private int calcTotalCount() {
        return mContentCount + mImgDescCount + mVideoDescCount;
    }

    /**
     * 添加场景评价图片信息
     *
     * @param desEntity
     */
    public void addSceneImgItem(final int sceneId, final KSceneImgDesEntity desEntity) {
        final KoubeiSceneEntity entity = getSceneEntity(sceneId);
        if (entity != null) {
            final ArrayList<KSceneImgDesEntity> photoList = entity.getPhotoList();

            // In replace mode the new photo takes the old one's place and keeps its description.
            if (isUpdate) {
                int index = photoList.indexOf(updateDesEntity);
                desEntity.setDesc(updateDesEntity.getDesc());
                photoList.set(index, desEntity);
            } else if (isAddImg) {
                photoList.add(desEntity);
            }
            final LinearLayout sceneItem = (LinearLayout) mContainer.findViewWithTag(sceneId);
            final LinearLayout mImgContainer = (LinearLayout) sceneItem.findViewById(R.id.scene_img_container);
            final TextView mAddImgLayout = (TextView) sceneItem.findViewById(R.id.add_img_layout);

            // Rows are rebuilt from scratch. The descriptions currently in the list are subtracted
            // first because setText on each new row adds them back. For two descriptions of 5 and
            // 8 characters, 13 is removed here and 13 is added again during the rebuild.
            if (mImgContainer.getChildCount() > 0) {
                mImgContainer.removeAllViews();
                /**
                 * 增加图片评价的场景需要,把场景下所有图片描述字数总和减掉
                 */
                ArrayList<KSceneImgDesEntity> photoList1 = entity.getPhotoList();
                for (KSceneImgDesEntity mKoubeiSceneImgEntity : photoList1) {
                    mImgDescCount = mImgDescCount - mKoubeiSceneImgEntity.getDesc().trim().length();
                }
            }
            // Both shared counters start from zero before any rebuilt row calls setText.
            mCountBefore = 0;
            mCountAfter = 0;

            for (int i = 0; i < photoList.size(); i++) {
                final KSceneImgDesEntity sceneImgDesEntity = photoList.get(i);
                final RelativeLayout sceneImgItem = (RelativeLayout) View.inflate(mContext, R.layout.koubei_publish_scene_img_item, null);
                sceneImgItem.setBackgroundColor(getResources().getColor(R.color.c_b9));
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each photo row is fixed at 97 dp high and fills the width.
                llp.height = ScreenUtils.dpToPxInt(mContext, 97);
                sceneImgItem.setLayoutParams(llp);
                final CustomImageView sceneImg = (CustomImageView) sceneImgItem.findViewById(R.id.scene_image);
                final EditText sceneImgDesc = (EditText) sceneImgItem.findViewById(R.id.scene_image_desc);
                ImageView sceneImgDel = (ImageView) sceneImgItem.findViewById(R.id.scene_img_delete);

                /**
                 * 统计图片描述字数
                 */
                sceneImgDesc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        mCountBefore = charSequence.toString().trim().length();
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        mCountAfter = editable.toString().trim().length();
                        // The delta goes into the photo-description counter, and the raw text is
                        // saved on that row's photo entity.
                        mImgDescCount = mImgDescCount + (mCountAfter - mCountBefore);
                        if (IOnTextCountChangeListener != null)
                            IOnTextCountChangeListener.onTextChange(calcTotalCount());
                        sceneImgDesEntity.setDesc(editable.toString());

                    }
                });

                // Selects replace mode for this photo, so the next photo delivered for this scene
                // swaps it out.
                sceneImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isUpdate = true;
                        isAddImg = false;
                        updateDesEntity = sceneImgDesEntity;
                        if (mOnAddRichMediaClickListener != null) {
                            mOnAddRichMediaClickListener.onAddImgClick(sceneId);
                        }
                    }
                });
                // The confirming action is the one attached through setCancelBtnOnClickListener.
                // The other button only closes the dialog.
                sceneImgDel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AHCustomDialog alertdialog = new AHCustomDialog(mContext).setMessage("图片描述将一起被删除");
                        alertdialog.setTitle("确认删除图片吗？");
                        alertdialog.setCancelBtnOnClickListener("是", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mImgContainer.removeView(sceneImgItem);
                                // The row's tag holds its photo entity, set before the row is
                                // added.
                                photoList.remove((KSceneImgDesEntity) sceneImgItem.getTag());
                                if (photoList.size() >= 3) {
                                    mAddImgLayout.setVisibility(GONE);
                                } else {
                                    mAddImgLayout.setVisibility(VISIBLE);
                                }
                                // Subtracts exactly what this row's watcher had added, read from
                                // the field before it goes away.
                                mImgDescCount = mImgDescCount - sceneImgDesc.getText().toString().trim().length();
                                if (IOnTextCountChangeListener != null)
                                    IOnTextCountChangeListener.onTextChange(calcTotalCount());
                            }
                        });
                        alertdialog.setOkBtnOnClickListener("否", new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        alertdialog.show();
                    }
                });
                // The watcher is attached already, so this adds the stored description's trimmed
                // length to mImgDescCount.
                sceneImgDesc.setText(sceneImgDesEntity.getDesc());
                if (!TextUtils.isEmpty(sceneImgDesEntity.getKey())) {
                    sceneImg.setImageUrl(sceneImgDesEntity.getNetImgUrl(),
                            ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
                } else {
                    File file = new File(sceneImgDesEntity.getLocalImgPath());
                    LogUtil.d("zq", "file--Path=" + sceneImgDesEntity.getLocalImgPath() + ";file.exists()===" + file.exists());
                    // A missing local file only shows a toast. Loading still goes ahead, with the
                    // default image as placeholder.
                    if (!file.exists()) {
                        AHCustomToast.makeTextShow(PluginContext.getInstance().getContext(), 0, mContext.getResources().getString(R.string.publish_koubei_picture_local_not_exist));
                    }
                    sceneImg.setImageUrl("file://" + sceneImgDesEntity.getLocalImgPath(),
                            ResUtil.getDrawable(mContext, "ahlib_logo_default_small")
                    );
                }
                sceneImgItem.setTag(sceneImgDesEntity);
                mImgContainer.addView(sceneImgItem);
            }
            // The add-photo button is hidden once three or more photos are listed.
            if (photoList.size() >= 3) {
                mAddImgLayout.setVisibility(View.GONE);
            } else {
                mAddImgLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A card with no content, no photos and no videos is removed at once. A custom card also needs
     * an empty name for that, while a preset card's name is not checked. Any other card is removed
     * only after the user confirms, and the confirmed path subtracts the card's text from all
     * three counters. In both paths a preset scene's tag is unselected and shown again.
     */
    private void deleteScene(final KoubeiSceneEntity entity) {
        //没输入内容
        if (TextUtils.isEmpty(entity.getSceneContent()) && (!CustomSceneidUtil.isUserDefinedScene(entity.getSceneId()) || TextUtils.isEmpty(entity.getSceneName()))
                && entity.getPhotoList().size() <= 0 && entity.getVideoList().size() <= 0) {
            // Custom cards have no tag, so only preset ones are synced back.
            if (!CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {
                entity.setSelect(false);
                updateList(entity);
            }
            // The view is removed at the entity's list index before the entity leaves the list, so
            // the two stay aligned. No counter changes here because the card holds no counted
            // text.
            mContainer.removeViewAt(mSelectedList.indexOf(entity));
            if (mSelectedList.contains(entity)) {
                int index = mSelectedList.indexOf(entity);
                mSelectedList.remove(index);
            }
        } else {//输入了内容
            AHCustomDialog alertdialog = new AHCustomDialog(mContext).setMessage("已填写的描述、图片和视频将被删除");
            alertdialog.setTitle("确认删除场景吗？");
            alertdialog.setCancelBtnOnClickListener("是", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, "是");
                    // Subtracts the card's content, photo descriptions and video descriptions,
                    // matching what their watchers had added.
                    mContentCount = mContentCount - entity.getSceneContent().trim().length();
                    ArrayList<KSceneImgDesEntity> photoList = entity.getPhotoList();
                    for (KSceneImgDesEntity mKoubeiSceneImgEntity : photoList) {
                        mImgDescCount = mImgDescCount - mKoubeiSceneImgEntity.getDesc().trim().length();
                    }
                    ArrayList<KSceneVideoDesEntity> videoList = entity.getVideoList();
                    for (KSceneVideoDesEntity koubeiSceneVideoEntity : videoList) {
                        mVideoDescCount = mVideoDescCount - koubeiSceneVideoEntity.getDescription().trim().length();
                    }

                    if (IOnTextCountChangeListener != null)
                        IOnTextCountChangeListener.onTextChange(calcTotalCount());
                    // contains uses equals, which matches the tag entry that the card's clone came
                    // from.
                    if (!CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {
                        if (mSceneList.contains(entity)) {
                            entity.setSelect(false);
                            updateList(entity);
                        }
                    }

                    // The index is checked against the child count before removing the view, and
                    // the entity is removed from the list afterwards.
                    if (mSelectedList.indexOf(entity) != -1 && mContainer.getChildCount() > mSelectedList.indexOf(entity)) {
                        mContainer.removeViewAt(mSelectedList.indexOf(entity));
                    }
                    if (mSelectedList.contains(entity)) {
                        int index = mSelectedList.indexOf(entity);
                        mSelectedList.remove(index);
                    }
                }
            });
            alertdialog.setOkBtnOnClickListener("否", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, "否");
                }
            });
            alertdialog.show();
        }
    }

    /**
     * 添加场景短视频信息
     *
     * @param desEntity
     */
    public void addSceneVideoItem(final int sceneId, final KSceneVideoDesEntity desEntity) {
        final KoubeiSceneEntity entity = getSceneEntity(sceneId);
        if (entity != null) {
            final ArrayList<KSceneVideoDesEntity> videoList = entity.getVideoList();
            // contains uses equals, so a video already in the list is not added a second time on
            // redraw.
            if (!videoList.contains(desEntity)) {
                videoList.add(desEntity);
            }

            final LinearLayout sceneItem = (LinearLayout) mContainer.findViewWithTag(sceneId);
            final LinearLayout videoContainer = (LinearLayout) sceneItem.findViewById(R.id.scene_video_container);
            final TextView addVideoLayout = (TextView) sceneItem.findViewById(R.id.add_video_layout);

            // Descriptions are subtracted here because each rebuilt row's setText adds them back.
            if (videoContainer.getChildCount() > 0) {
                videoContainer.removeAllViews();
                ArrayList<KSceneVideoDesEntity> videoList1 = entity.getVideoList();
                for (KSceneVideoDesEntity mKoubeiSceneVideoEntity : videoList1) {
                    mVideoDescCount = mVideoDescCount - mKoubeiSceneVideoEntity.getDescription().trim().length();
                }
            }
            mCountBefore = 0;
            mCountAfter = 0;

            for (int i = 0; i < videoList.size(); i++) {
                final KSceneVideoDesEntity sceneVideoDesEntity = videoList.get(i);
                final RelativeLayout sceneVideoItem = (RelativeLayout) View.inflate(mContext, R.layout.koubei_publish_scene_smallvideo_item, null);
                sceneVideoItem.setBackgroundColor(getResources().getColor(R.color.c_b9));
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.height = ScreenUtils.dpToPxInt(mContext, 97);
                sceneVideoItem.setLayoutParams(llp);

                AHRoundProgressView vActionPostProgressBarView = (AHRoundProgressView) sceneVideoItem
                        .findViewById(R.id.action_post_progressbar);
                TextView vActionPostProgressTxtView = (TextView) sceneVideoItem.findViewById(R.id.action_post_progress_txt);
                final View vActionPostOkView = sceneVideoItem.findViewById(R.id.action_post_ok);
                final View vActionPostErrorView = sceneVideoItem
                        .findViewById(R.id.action_post_error);
                View vActionPostProgressView = sceneVideoItem
                        .findViewById(R.id.action_post_progress);

                final CustomImageView videoCoverImg = (CustomImageView) sceneVideoItem.findViewById(R.id.video_cover_image);
                final EditText sceneVideoDesc = (EditText) sceneVideoItem.findViewById(R.id.scene_image_desc);
                ImageView sceneImgDel = (ImageView) sceneVideoItem.findViewById(R.id.scene_img_delete);
                // A cover URL marks a finished upload. The row shows the done view, tapping it
                // previews the uploaded video by id, and the status is set to success.
                if (!TextUtils.isEmpty(sceneVideoDesEntity.getCoverurl())) {
                    videoCoverImg.setImageUrl(sceneVideoDesEntity.getCoverurl(),
                            ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
                    sceneVideoDesEntity.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
                    vActionPostOkView.setVisibility(VISIBLE);
                    vActionPostOkView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PvAnalyticsUtil.addPreviewVideoEventForClick(sceneVideoDesEntity.getSeriesid(), sceneVideoDesEntity.getSpecid());
                            SmallVideoPlayUtils.playVideoByVideoId(getContext(), "k_publish_small_video_preview_cache_key",
                                    sceneVideoDesEntity.getVideoid(),
                                    sceneVideoDesEntity.getSeriesid(), sceneVideoDesEntity.getSpecid());
                        }
                    });
                    vActionPostErrorView.setVisibility(GONE);
                    vActionPostProgressView.setVisibility(GONE);
                    // Reports status 1 on every redraw of an uploaded video, not only when the
                    // upload finishes.
                    AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(1));
                } else {
                    videoCoverImg.setImageUrl("file://" + sceneVideoDesEntity.getVideoCoverImgPath(),
                            ResUtil.getDrawable(mContext, "ahlib_logo_default_small")
                    );
                }
                // The row's tag holds its video entity, which the delete action removes from the
                // list.
                sceneVideoItem.setTag(sceneVideoDesEntity);

                /**
                 * 统计视频描述字数
                 */
                sceneVideoDesc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        mCountBefore = charSequence.toString().trim().length();
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        mCountAfter = editable.toString().trim().length();
                        // The delta goes into the video-description counter, and the raw text is
                        // saved on the video entity.
                        mVideoDescCount = mVideoDescCount + (mCountAfter - mCountBefore);
                        if (IOnTextCountChangeListener != null)
                            IOnTextCountChangeListener.onTextChange(calcTotalCount());
                        sceneVideoDesEntity.setDescription(editable.toString());

                    }
                });
                // Each listed video keeps one presenter. uploadVideo is called once per video not yet
                // uploaded, and a failed upload is retried when the list is redrawn.
                SmallVideoPresenter presenter = mVideoPresenters.get(sceneVideoDesEntity);
                boolean isNewPresenter = presenter == null;
                if (isNewPresenter) {
                    presenter = new SmallVideoPresenter(new SmallVideoPublishUtil());
                    mVideoPresenters.put(sceneVideoDesEntity, presenter);
                }
                final SmallVideoPresenter smallVideoPresenter = presenter;
                if (TextUtils.isEmpty(sceneVideoDesEntity.getCoverurl())) {
                    // This is read before registering a progress listener, because that listener's
                    // constructor sets the status to uploading. That would hide a failure recorded
                    // earlier.
                    boolean isFailed = !isNewPresenter && sceneVideoDesEntity.getVideoUploadStatus() == VIDEO_UPLOAD_FAIL;
                    if (isNewPresenter) {
                        // 开始上传
                        smallVideoPresenter.uploadVideo(sceneVideoDesEntity);
                    }
                    // 注册上传进度回调
                    smallVideoPresenter.registerUploadProgress(new UploadVideoProgressListener(smallVideoPresenter, sceneVideoDesEntity,
                            vActionPostProgressBarView, vActionPostProgressTxtView, vActionPostOkView, vActionPostErrorView, vActionPostProgressView));
                    // The retry runs only after the new listener is registered, so its progress
                    // reaches this redraw's views rather than the discarded ones.
                    if (isFailed) {
                        smallVideoPresenter.retry();
                    }
                }

                sceneImgDel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AHCustomDialog alertdialog = new AHCustomDialog(mContext).setMessage("视频描述将被一起删除");
                        alertdialog.setTitle("确认删除短视频吗？");
                        alertdialog.setCancelBtnOnClickListener("是", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty video URL means the upload has not finished, so the
                                // upload is cancelled. Otherwise status 2 is posted instead.
                                if (TextUtils.isEmpty(sceneVideoDesEntity.getVideourl())) {
                                    smallVideoPresenter.cancelPublish();
                                } else {
                                    AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(2));
                                }
                                // 列表中移除
                                videoList.remove((KSceneVideoDesEntity) sceneVideoItem.getTag());
                                // UI中移除
                                videoContainer.removeView(sceneVideoItem);
                                // Dropping the presenter means a video added again later gets a
                                // new presenter and a new upload.
                                mVideoPresenters.remove(sceneVideoDesEntity);

                                // A card holds at most one video, so the add-video button is shown
                                // only when the list is empty.
                                if (videoList.size() >= 1) {//最多添加1个视频
                                    addVideoLayout.setVisibility(GONE);
                                } else {
                                    addVideoLayout.setVisibility(VISIBLE);
                                }
                                // Subtracts what this row's description watcher had added.
                                mVideoDescCount = mVideoDescCount - sceneVideoDesc.getText().toString().trim().length();
                                if (IOnTextCountChangeListener != null) {
                                    IOnTextCountChangeListener.onTextChange(calcTotalCount());
                                }
                            }
                        });
                        alertdialog.setOkBtnOnClickListener("否", new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        alertdialog.show();
                    }
                });
                // Fires the watcher, adding the stored description's length back after the
                // subtraction earlier in this method.
                sceneVideoDesc.setText(sceneVideoDesEntity.getDescription());
                videoContainer.addView(sceneVideoItem);
            }
            // The add-video button is hidden once one video is listed.
            if (videoList.size() >= 1) {
                addVideoLayout.setVisibility(View.GONE);
            } else {
                addVideoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示提示
     *
     * @param text
     */
    private void toast(String text) {
        // Any exception from showing the toast is caught and printed, so validation and the tag
        // limit never fail because of it.
        try {
            AHCustomToast.makeTextShow(mContext, 0, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the sum of the three counters after each edit or deletion that changes them.
     */
    public interface OnTextCountChangeListener {
        void onTextChange(int totalCount);
    }

    /**
     * Null until set. Every place that notifies checks for null first.
     */
    private OnTextCountChangeListener IOnTextCountChangeListener;

    public void setOnTextCountChangeListener(OnTextCountChangeListener onTextCountChangeListener) {
        IOnTextCountChangeListener = onTextCountChangeListener;
    }

    /**
     * The one listener receives both the photo and the video button taps.
     */
    public void setOnAddImgClickListener(OnAddRichMediaClickListener addImgClickListener) {
        mOnAddRichMediaClickListener = addImgClickListener;
    }

    /**
     * Builds the analytics parameters for adding or deleting a scene: user id, series, spec, type
     * and scene, each given an index from 1 to 5. Both call sites pass the entity's feeling id as
     * typeid.
     */
    private KoubeiUmsParam generateScenePVEventForClick(int seriesId, int specId, int typeid, int sceneid) {
        KoubeiUmsParam params = new KoubeiUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        params.put("seriesid", String.valueOf(seriesId), 2);
        params.put("specid", String.valueOf(specId), 3);
        params.put("typeid", String.valueOf(typeid), 4);
        params.put("sceneid", String.valueOf(sceneid), 5);
        return params;
    }

    /**
     * Runs 300 ms later on the calling thread's looper, after addScene has put the card in the
     * container. It makes the field focusable, focuses it, moves the cursor to the end and opens
     * the keyboard. The cast means only an EditText may be passed.
     */
    private void showKeyboard(final View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                ((EditText) view).setSelection(((EditText) view).getText().toString().length());
                InputUtil.showKeyboard(view);
            }
        }, 300);
    }

    /**
     * Returns the first selected card entity whose id matches, or null when none does. Both public
     * media methods treat null as "do nothing".
     */
    private KoubeiSceneEntity getSceneEntity(int sceneId) {
        if (mSelectedList != null && mSelectedList.size() > 0) {
            for (KoubeiSceneEntity entity : mSelectedList) {
                if (entity.getSceneId() == sceneId) {
                    return entity;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Ties one video entity to the status views of the row drawn for it. Upload status is written
     * to the entity directly, while view changes are posted to mHandler. vActionCurrentView
     * remembers the status view last shown, so the next callback can hide it.
     */
    class UploadVideoProgressListener implements SmallVideoPublishUtil.OnProgressListener {

        SmallVideoPresenter videoProgressUtil;
        KSceneVideoDesEntity videoDesEntity1;
        AHRoundProgressView vActionPostProgressBarView;
        TextView vActionPostProgressTxtView;
        View vActionPostOkView;
        View vActionPostErrorView;
        View vActionPostProgressView;
        View vActionCurrentView;

        UploadVideoProgressListener(SmallVideoPresenter videoProgressUtils, KSceneVideoDesEntity videoDesEntity,
                                    AHRoundProgressView vActionPostProgressBarView,
                                    TextView vActionPostProgressTxtView, View vActionPostOkView,
                                    View vActionPostErrorView, View vActionPostProgressView) {
            this.videoProgressUtil = videoProgressUtils;
            this.videoDesEntity1 = videoDesEntity;
            this.vActionPostProgressBarView = vActionPostProgressBarView;
            this.vActionPostErrorView = vActionPostErrorView;
            this.vActionPostProgressTxtView = vActionPostProgressTxtView;
            this.vActionPostOkView = vActionPostOkView;
            this.vActionPostErrorView = vActionPostErrorView;
            this.vActionPostProgressView = vActionPostProgressView;
            // Registering marks the video as uploading before any progress arrives.
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);
        }

        @Override
        public void onProgress(final float percent) {
            // The status is written on the callback's thread, and only view work goes through the
            // handler.
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(View.GONE);
                    }
                    vActionPostProgressView.setVisibility(View.VISIBLE);
                    // percent is treated as a fraction: 0.375 becomes 37 through int truncation
                    // and shows "37%".
                    int per = (int) (percent * 100);
                    vActionPostProgressBarView.setProgress(per);
                    vActionPostProgressTxtView.setText(per + "%");
                    vActionCurrentView = vActionPostProgressView;
                }
            });
        }

        @Override
        public void onSuccess(String videoUrl, String videoLogoUrl, String mediaid,
                              int publishid, int duration, int width, int hight, long fileSize) {
            // Stores the server results on the entity. The cover URL set here is what later
            // redraws check to show the video as uploaded without a presenter upload.
            videoDesEntity1.setVideourl(videoUrl);
            videoDesEntity1.setCoverurl(videoLogoUrl);
            videoDesEntity1.setMediaid(mediaid);
            videoDesEntity1.setVideoid(publishid);
            videoDesEntity1.setDuring(duration);
            videoDesEntity1.setWidth(width);
            videoDesEntity1.setHeight(hight);
            videoDesEntity1.setSize(fileSize);
            // The entity is marked successful and status 1 is posted before the done view appears
            // on the main thread.
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
            AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(1));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(View.GONE);
                    }
                    vActionPostOkView.setVisibility(VISIBLE);
                    vActionPostOkView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PvAnalyticsUtil.addPreviewVideoEventForClick(videoDesEntity1.getSeriesid(), videoDesEntity1.getSpecid());
                            SmallVideoPlayUtils.playVideoByVideoId(getContext(), "k_publish_small_video_preview_cache_key",
                                    videoDesEntity1.getVideoid(),
                                    videoDesEntity1.getSeriesid(), videoDesEntity1.getSpecid());
                        }
                    });
                }
            });
        }

        @Override
        public void onFaile(final String videoPath) {
            Log.i("zq", "onFaile: ");
            // Posts status -1 and records the failure, which a later redraw turns into a retry.
            AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(-1));
            videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_FAIL);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vActionCurrentView != null) {
                        vActionCurrentView.setVisibility(View.GONE);
                    }
                    vActionPostErrorView.setVisibility(VISIBLE);
                    vActionPostErrorView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries through the same presenter, whose registered listener
                            // updates this row again.
                            videoProgressUtil.retry();
                        }
                    });
                    vActionCurrentView = vActionPostErrorView;
                    // The error view keeps the failed video's path as its tag.
                    vActionPostErrorView.setTag(videoPath);
                }
            });
        }
    }
}
