/*
 * Edits one evaluation dimension of a publish form: a score, text, images and videos for the
 * dimension itself, plus content grouped by scene. The host KoubeiNewPublishMainActivity owns the
 * shared KoubeiPublishEntity. onAttach clones any feeling already saved for this type.
 * onCreateView wires both layout containers to the step-three host fragment and, when opened from
 * the modify or drafts page, fills them through updateEntityToUiInput; updateUiInputToEntity later
 * writes the UI back into the entity. Pictures come back through SelectDirectoryActivity to
 * onNestedFragmentActivityResult, and recorded videos arrive as AddSmallVideoEvent on the event
 * bus. setHostFragment is expected before attach, because onAttach and onCreateView read the type
 * and host it stores.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.ui.selectimg.activity.SelectDirectoryActivity;
import com.calbedor.mainlib.business.view.scrolllayout.BaseScrollFragment;
import com.calbedor.mainlib.business.view.scrolllayout.ScrollableHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.bean.PublishTagEntity;
import com.calbedor.plugin.koubei.event.AddSmallVideoEvent;
import com.calbedor.plugin.koubei.listener.publish.BottomToolBarClickListener;
import com.calbedor.plugin.koubei.listener.publish.DeleteSceneClickListener;
import com.calbedor.plugin.koubei.listener.publish.ModifyImgClickListener;
import com.calbedor.plugin.koubei.permission.PermissionHelper;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.KoubeiPublishDataUtil;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.PublishGuideDialog;
import com.calbedor.plugin.koubei.view.PublishNewDimensionLayout;
import com.calbedor.plugin.koubei.view.PublishNewSceneLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发口碑维度评价的内容部分(可复用)
 */
public class PublishDimensionEvaluationFragment extends BaseScrollFragment implements
        KoubeiNewPublishMainActivity.GetInputFromUIListener,BottomToolBarClickListener, ModifyImgClickListener,
        DeleteSceneClickListener,ScrollableHelper.ScrollableContainer {

    /**
     * Root of the inflated layout, set in onCreateView; addVideo passes it to
     * InputUtil.hideKeyboard.
     */
    private View mainView;
    /**
     * Cast from the context in onAttach and cleared in onDestroy. It supplies the shared publish
     * entity, the fromModifyPage and fromDraftsPage flags and the fragment manager for the guide
     * dialog.
     */
    private KoubeiNewPublishMainActivity mMainActivity;
    /**
     * Holds the dimension-level score, text, images and videos, which is the content routed here
     * when a scene id is 0.
     */
    public PublishNewDimensionLayout dimensionContainer;
    /**
     * Holds the per-scene content; its scene list is copied into the feeling entity by
     * saveSceneData.
     */
    public PublishNewSceneLayout sceneContainer;
    /**
     * Step-three host fragment. It receives star, focus and text-count callbacks and scene
     * deletions, and it supplies the per-type all-scene entities used by updateEntityToUiInput.
     */
    private KoubeiNewPublishStepThreeFragment mNewPublishStepThreeFragment;
    /**
     * A KoubeiFeelingTypeEnum value. It picks which entity fields are read and written, and it is
     * compared with feeling ids, picker result extras and toolbar type ids to decide whether this
     * fragment should act.
     */
    private int mFeelingType;

    /**
     * Plain getter; choosePhoto reads it when filling the picker intent.
     */
    public int getFeelingType() {
        return mFeelingType;
    }

    /**
     * Only changes the field; the containers take the type once, in onCreateView, so a later call
     * does not reach them.
     */
    public void setFeelingType(int feelingType) {
        mFeelingType = feelingType;
    }

    /**
     * 已有写完的数据
     */
    private KoubeiFeelingEntity mWritenFeelingEntity;

    /**
     * Clone made by initSelectScene when the fragment was attached, or null if the entity held no
     * feeling with this type then.
     */
    public KoubeiFeelingEntity getWritenFeelingEntity() {
        return mWritenFeelingEntity;
    }

    /**
     * 下面是tab选中的效果view
     */
    private View bottomFillerView;
    /**
     * Read from the "tag" argument in onCreate. onCreateView dereferences it for the hint, so the
     * fragment must be created with that argument.
     */
    public PublishTagEntity mPublishTagEntity;// 维度名称
    // 当前所有场景列表
    private ArrayList<KoubeiFeelingEntity> mFeelingEntityList = new ArrayList<>();
    /**
     * 用于传递参数：图片选择的来源场景
     */
    public static final String INTENT_PARAMS_FEELING_SCENEID = "scene_id";
    /**
     * 用于传递参数：图片选择的来源功能维度
     */
    public static final String INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE = "feelingtype_enum_value";
    /**
     * Request code for adding a picture; its result passes false or 0 to the containers' add
     * methods.
     */
    private static final int REQUESTCODE_ADD_PIC = 1000;
    /**
     * Request code for changing a picture; its result passes true or 1 to the same add methods.
     */
    private static final int REQUESTCODE_MODIFY_PIC = 1001;
    /**
     * Limit on videos across every feeling of the whole entity, not only this dimension, as
     * counted by KoubeiPublishDataUtil in addVideo.
     */
    private static final int MAX_SMALLVIDEO_CAN_SELECT = 30;//最多30个小视频可选
    private int sceneid;

    /**
     * Stores the list reference as given and returns this so the call can be chained after
     * construction. saveSceneData later looks in this list for the entry whose feeling id equals
     * the type.
     */
    public PublishDimensionEvaluationFragment setHostFragment(KoubeiNewPublishStepThreeFragment newPublishStepTwoFragment, int feelingType, ArrayList<KoubeiFeelingEntity> feelingEntityLis) {
        this.mNewPublishStepThreeFragment = newPublishStepTwoFragment;
        this.mFeelingType = feelingType;
        this.mFeelingEntityList = feelingEntityLis;
        LogUtil.d("zq", "setHostFragment----mFeelingType=" + mFeelingType);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPublishTagEntity stays null.
        if (getArguments() != null) {
            mPublishTagEntity = getArguments().getParcelable("tag");
            LogUtil.d("zq", "onCreate----fragment.toString=" + this.toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is of any other type.
        mMainActivity = (KoubeiNewPublishMainActivity) context;
        // Runs at attach time, so mFeelingType must already be set; with the default 0 it would
        // look for a feeling whose id is 0.
        initSelectScene();
    }

    int keyboardHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance when its view is rebuilt, while
        // unregistering only happens in onDestroy, so the check avoids registering twice.
        if (!AHEventBus.getDefault().isRegistered(this)) {
            AHEventBus.getDefault().register(this);
        }
        mainView = inflater.inflate(R.layout.publish_dimension_fragment, container, false);
        openThread = false;
        scrollView = (ScrollView) mainView.findViewById(R.id.scroll_layout);
        dimensionContainer = (PublishNewDimensionLayout) mainView.findViewById(R.id.dimension_container);
        dimensionContainer.setModifyImgClickListener(this);
        // These listeners are the host fragment; if setHostFragment was not called they are set to
        // null.
        dimensionContainer.setStarCheckedListener(mNewPublishStepThreeFragment);
        dimensionContainer.setOnEditTextFocusChangeListener(mNewPublishStepThreeFragment);
        // Each container keeps its own copy of the type, given here only.
        dimensionContainer.setDimensionType(mFeelingType);
        dimensionContainer.setOnTextCountChangeListener(mNewPublishStepThreeFragment);
        sceneContainer = (PublishNewSceneLayout) mainView.findViewById(R.id.dimension_scene_container);
        sceneContainer.setDimensionType(mFeelingType);
        sceneContainer.setDeleteSceneClickListener(this);
        sceneContainer.setModifyImgClickListener(this);
        sceneContainer.setOnEditTextFocusChangeListener(mNewPublishStepThreeFragment);
        sceneContainer.setOnTextCountChangeListener(mNewPublishStepThreeFragment);

        bottomFillerView = mainView.findViewById(R.id.bottom_filler_view);

        dimensionContainer.setHint(mPublishTagEntity.getHint());

        // Both entry pages refill the UI from the saved entity in the same way; a new publish
        // starts with empty inputs.
        if (mMainActivity.fromModifyPage) {
            updateEntityToUiInput(mMainActivity.getKoubeiPublishEntity());
        } else if (mMainActivity.fromDraftsPage) {
            updateEntityToUiInput(mMainActivity.getKoubeiPublishEntity());
        }
        // Runs after the containers exist; it returns at once for modify or drafts sessions.
        showPublishGuide();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("zq", "PublishDimensionEvaluationFragment-----onResume----");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("zq", "PublishDimensionEvaluationFragment-----onPause----");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("zq", "PublishDimensionEvaluationFragment-----onHiddenChanged---hidden=" + hidden);
    }

    public void onSkinChangedFragment() {

    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreateView.
        AHEventBus.getDefault().unregister(this);
        if (mNewPublishStepThreeFragment != null) {
            mNewPublishStepThreeFragment = null;
        }
        if (mMainActivity != null) {
            mMainActivity = null;
        }
        if (dimensionContainer != null) {
            // Containers release their own resources before the references to the host and
            // activity are gone.
            dimensionContainer.onDestroy();
        }
        if (sceneContainer != null) {
            sceneContainer.onDestroy();
        }

        // A dialog still on screen is dismissed so it does not outlive the fragment.
        if(mGuideDialog != null) {
            if(mGuideDialog.getDialog() != null) {
                if(mGuideDialog.getDialog().isShowing()) {
                    mGuideDialog.getDialog().dismiss();
                }
            }
            mGuideDialog = null;
        }

        super.onDestroy();
        LogUtil.d("zq", "PublishDimensionEvaluationFragment-----onDestroy");
    }

    /**
     * Created lazily by showPublishGuide and dropped on destroy or configuration change.
     */
    private PublishGuideDialog mGuideDialog;

    /**
     * The guide appears only for a new publish, only for the SPACE dimension, and only while
     * KoubeiSpHelper reports it unseen.
     */
    private void showPublishGuide() {
        if(mMainActivity.fromDraftsPage || mMainActivity.fromModifyPage) {
            //草稿或者修改页面不显示
            return;
        }

        // Other dimensions never show the guide, even when the flag is still set.
        if(mFeelingType != KoubeiFeelingTypeEnum.SPACE.value()) {
            return;
        }

        if(!KoubeiSpHelper.getShowNewPublishGuide_V1()) {
            return;
        }
        // The first creation clears the stored flag, so later sessions skip the guide; an existing
        // but hidden dialog is shown again.
        if (mGuideDialog == null) {
            mGuideDialog = new PublishGuideDialog();
            mGuideDialog.show(mMainActivity.getFragmentManager(), "newGuideDialog");
            KoubeiSpHelper.setShowNewPublishGuide_V1(false);
        } else {
            if (!mGuideDialog.getDialog().isShowing()) {
                mGuideDialog.show(mMainActivity.getFragmentManager(), "newGuideDialog");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A guide on screen is dismissed and rebuilt for the new configuration. The stored flag is
        // set back to true first, because showPublishGuide returns early while it is false; a
        // hidden guide is simply forgotten.
        if(mGuideDialog != null) {
            if(mGuideDialog.getDialog().isShowing()) {
                mGuideDialog.getDialog().dismiss();
                mGuideDialog = null;
                KoubeiSpHelper.setShowNewPublishGuide_V1(true);//将状态重新设置为未显示
                showPublishGuide();
            } else {
                mGuideDialog = null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For modify or drafts sessions the host is asked to set up its tab bar once this fragment
        // has a view.
        if (mMainActivity != null && (mMainActivity.fromDraftsPage || mMainActivity.fromModifyPage)) {
            if (mNewPublishStepThreeFragment != null) {
                mNewPublishStepThreeFragment.initTabBarViewStatus(this);
            }
        }
    }

    /**
     * 更新UI控件的值到model中，供本Fragment隐藏的时候之前的输入值不会丢失
     */
    @Override
    public synchronized void updateUiInputToEntity() {
        // Saves the UI into the shared entity so input survives while this fragment is hidden. It
        // does nothing when detached, and nothing at all when no view was ever created.
        if (null == mMainActivity) {
            return;
        }
        // The entity is changed in place; nothing is returned.
        KoubeiPublishEntity koubeiPublishEntity = mMainActivity.getKoubeiPublishEntity();
        if (dimensionContainer != null) {
            // Score, text and both media lists are read once, then stored under the fields that
            // match the type.
            int dimensionScore = dimensionContainer.getPingFenValue();
            String dimensionContent = dimensionContainer.getContent();
            ArrayList<KSceneImgDesEntity> imgDesEntities = dimensionContainer.getSceneImgDesList();
            ArrayList<KSceneVideoDesEntity> videoDesEntities = dimensionContainer.getSceneVideoDesList();
            //---------根据口碑维度参数赋值-----------
            if (mFeelingType == KoubeiFeelingTypeEnum.SPACE.value()) {
                // Each type owns its own value, content, image and video fields; a type that
                // matches no branch stores nothing here, though saveSceneData still runs.
                koubeiPublishEntity.setSpaceValue(dimensionScore);
                koubeiPublishEntity.setSpaceContent(dimensionContent);
                // The container's lists are stored by reference, not copied.
                koubeiPublishEntity.spaceImgDescList = imgDesEntities;
                koubeiPublishEntity.spaceVideoDescList = videoDesEntities;
            } else if (mFeelingType == KoubeiFeelingTypeEnum.POWER.value()) {
                koubeiPublishEntity.setDongLiValue(dimensionScore);
                koubeiPublishEntity.setDongLiContent(dimensionContent);
                koubeiPublishEntity.dongLiImgDescList = imgDesEntities;
                koubeiPublishEntity.dongLiVideoDescList = videoDesEntities;
            } else if (mFeelingType == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
                koubeiPublishEntity.setCaoKongValue(dimensionScore);
                koubeiPublishEntity.setCaoKongContent(dimensionContent);
                koubeiPublishEntity.caoKongImgDescList = imgDesEntities;
                koubeiPublishEntity.caoKongVideoDescList = videoDesEntities;
            } else if (mFeelingType == KoubeiFeelingTypeEnum.OIL.value()
                    || mFeelingType == KoubeiFeelingTypeEnum.ELECTRIC.value()
                    || mFeelingType == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()//混合动力
                    || mFeelingType == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()//插电式混合动力
                    || mFeelingType == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()//增程动力
                    ) {
                // OIL, ELECTRIC and the three hybrid or range-extended types all share the oil
                // fields; an ELECTRIC score, for example, goes into setOilUseValue.
                koubeiPublishEntity.setOilUseValue(dimensionScore);
                koubeiPublishEntity.setOilUseContent(dimensionContent);
                koubeiPublishEntity.oilImgDescList = imgDesEntities;
                koubeiPublishEntity.oilVideoDescList = videoDesEntities;
            } else if (mFeelingType == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
                koubeiPublishEntity.setShuShiValue(dimensionScore);
                koubeiPublishEntity.setShuShiContent(dimensionContent);
                koubeiPublishEntity.shuShiImgDescList = imgDesEntities;
                koubeiPublishEntity.shuShiVideoDescList = videoDesEntities;
            } else if (mFeelingType == KoubeiFeelingTypeEnum.APPERANCE.value()) {
                koubeiPublishEntity.setWaiGuanValue(dimensionScore);
                koubeiPublishEntity.setWaiGuanContent(dimensionContent);
                koubeiPublishEntity.waiGuanImgDescList = imgDesEntities;
                koubeiPublishEntity.waiGuanVideoDescList = videoDesEntities;
            } else if (mFeelingType == KoubeiFeelingTypeEnum.INTERNAL.value()) {
                koubeiPublishEntity.setNeiShiValue(dimensionScore);
                koubeiPublishEntity.setNeiShiContent(dimensionContent);
                koubeiPublishEntity.neiShiImgDescList = imgDesEntities;
                koubeiPublishEntity.neiShiVideoDescList = videoDesEntities;
            } else if (mFeelingType == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
                koubeiPublishEntity.setXinJiaBiValue(dimensionScore);
                koubeiPublishEntity.setXinJiaBiContent(dimensionContent);
                koubeiPublishEntity.xinJiaBiImgDescList = imgDesEntities;
                koubeiPublishEntity.xinJiaBiVideoDescList = videoDesEntities;
            }
            LogUtil.d("zq", "KoubeiPublishEntity.toString()=" + koubeiPublishEntity.toString());
            // Scene data is saved only inside the container null check, so it is skipped when the
            // view was never created.
            saveSceneData(koubeiPublishEntity);
        }
    }

    /**
     * 更新实体类中scenes的数据
     *
     * @param koubeiPublishEntity
     */
    private void saveSceneData(KoubeiPublishEntity koubeiPublishEntity) {
        // Replaces this type's entry in the entity's feelings list. Nothing changes when the list
        // given to setHostFragment is null or empty.
        if (mFeelingEntityList != null && mFeelingEntityList.size() > 0) {
            if (koubeiPublishEntity.getSceneEntity().feelings != null
                    && koubeiPublishEntity.getSceneEntity().feelings.size() > 0) {// 已有功能维度
                ArrayList<KoubeiFeelingEntity> oldFeelings = koubeiPublishEntity.getSceneEntity().feelings;
                // Removing through the iterator avoids ConcurrentModificationException and drops
                // every entry with this id, duplicates included.
                for (Iterator<KoubeiFeelingEntity> it = oldFeelings.iterator(); it.hasNext(); ) {
                    KoubeiFeelingEntity feelingEntity = it.next();
                    if (mFeelingType == feelingEntity.getFeelingId()) {
                        it.remove();
                    }
                }
            }
            //保存新维度的数据
            for (KoubeiFeelingEntity feelingEntity : mFeelingEntityList) {
                if (mFeelingType == feelingEntity.getFeelingId()) {
                    // Changes the entry inside mFeelingEntityList itself, so whoever holds that
                    // list sees the new scenes.
                    feelingEntity.setScenes(sceneContainer.getSceneList());
                    // The new entry is appended. For example, feelings [1, 3, 5] saved by type 3
                    // become [1, 5, 3'].
                    koubeiPublishEntity.getSceneEntity().feelings.add(feelingEntity);
                    // Only the first matching entry in mFeelingEntityList is added.
                    break;
                }
            }
        }
    }

    /**
     * Reverse of updateUiInputToEntity, using the same type-to-field mapping. It needs the
     * containers from onCreateView and a host fragment, and it passes the scene container the
     * cloned feeling together with the host's all-scene entity for this type.
     */
    public void updateEntityToUiInput(KoubeiPublishEntity koubeiPublishEntity) {
        if (mFeelingType == KoubeiFeelingTypeEnum.SPACE.value()) {
            dimensionContainer.setPinFenValue(koubeiPublishEntity.getSpaceValue());
            dimensionContainer.getContentEditText().setText(koubeiPublishEntity.getSpaceContent());
            dimensionContainer.setImgDescData(koubeiPublishEntity.spaceImgDescList);
            dimensionContainer.setVideoDescData(koubeiPublishEntity.spaceVideoDescList);
            sceneContainer.setData(mWritenFeelingEntity, mNewPublishStepThreeFragment.mSpaceAllSceneEntity);
        } else if (mFeelingType == KoubeiFeelingTypeEnum.POWER.value()) {
            dimensionContainer.setPinFenValue(koubeiPublishEntity.getDongLiValue());
            dimensionContainer.getContentEditText().setText(koubeiPublishEntity.getDongLiContent());
            dimensionContainer.setImgDescData(koubeiPublishEntity.dongLiImgDescList);
            dimensionContainer.setVideoDescData(koubeiPublishEntity.dongLiVideoDescList);
            sceneContainer.setData(mWritenFeelingEntity, mNewPublishStepThreeFragment.mPowerAllSceneEntity);
        } else if (mFeelingType == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
            dimensionContainer.setPinFenValue(koubeiPublishEntity.getCaoKongValue());
            dimensionContainer.getContentEditText().setText(koubeiPublishEntity.getCaoKongContent());
            dimensionContainer.setImgDescData(koubeiPublishEntity.caoKongImgDescList);
            dimensionContainer.setVideoDescData(koubeiPublishEntity.caoKongVideoDescList);
            sceneContainer.setData(mWritenFeelingEntity, mNewPublishStepThreeFragment.mManeuverabilityAllSceneEntity);
        } else if (mFeelingType == KoubeiFeelingTypeEnum.OIL.value()
                || mFeelingType == KoubeiFeelingTypeEnum.ELECTRIC.value()
                || mFeelingType == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()//混合动力
                || mFeelingType == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()//插电式混合动力
                || mFeelingType == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()//增程动力
                ) {
            // The five fuel and electric types read the shared oil fields and mOilAllSceneEntity.
            dimensionContainer.setPinFenValue(koubeiPublishEntity.getOilUseValue());
            dimensionContainer.getContentEditText().setText(koubeiPublishEntity.getOilUseContent());
            dimensionContainer.setImgDescData(koubeiPublishEntity.oilImgDescList);
            dimensionContainer.setVideoDescData(koubeiPublishEntity.oilVideoDescList);
            sceneContainer.setData(mWritenFeelingEntity, mNewPublishStepThreeFragment.mOilAllSceneEntity);
        } else if (mFeelingType == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
            dimensionContainer.setPinFenValue(koubeiPublishEntity.getShuShiValue());
            dimensionContainer.getContentEditText().setText(koubeiPublishEntity.getShuShiContent());
            dimensionContainer.setImgDescData(koubeiPublishEntity.shuShiImgDescList);
            dimensionContainer.setVideoDescData(koubeiPublishEntity.shuShiVideoDescList);
            sceneContainer.setData(mWritenFeelingEntity, mNewPublishStepThreeFragment.mComfortablenessAllSceneEntity);
        } else if (mFeelingType == KoubeiFeelingTypeEnum.APPERANCE.value()) {
            dimensionContainer.setPinFenValue(koubeiPublishEntity.getWaiGuanValue());
            dimensionContainer.getContentEditText().setText(koubeiPublishEntity.getWaiGuanContent());
            dimensionContainer.setImgDescData(koubeiPublishEntity.waiGuanImgDescList);
            dimensionContainer.setVideoDescData(koubeiPublishEntity.waiGuanVideoDescList);
            sceneContainer.setData(mWritenFeelingEntity, mNewPublishStepThreeFragment.mApperanceAllSceneEntity);
        } else if (mFeelingType == KoubeiFeelingTypeEnum.INTERNAL.value()) {
            dimensionContainer.setPinFenValue(koubeiPublishEntity.getNeiShiValue());
            dimensionContainer.getContentEditText().setText(koubeiPublishEntity.getNeiShiContent());
            dimensionContainer.setImgDescData(koubeiPublishEntity.neiShiImgDescList);
            dimensionContainer.setVideoDescData(koubeiPublishEntity.neiShiVideoDescList);
            sceneContainer.setData(mWritenFeelingEntity, mNewPublishStepThreeFragment.mInternalAllSceneEntity);
        } else if (mFeelingType == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
            dimensionContainer.setPinFenValue(koubeiPublishEntity.getXinJiaBiValue());
            dimensionContainer.getContentEditText().setText(koubeiPublishEntity.getXinJiaBiContent());
            dimensionContainer.setImgDescData(koubeiPublishEntity.xinJiaBiImgDescList);
            dimensionContainer.setVideoDescData(koubeiPublishEntity.xinJiaBiVideoDescList);
            sceneContainer.setData(mWritenFeelingEntity, mNewPublishStepThreeFragment.mCostefficientAllSceneEntity);
        }
    }

    /**
     * Clones the saved feeling whose id matches the type. The loop has no break, so when several
     * match the last one wins. Working on a clone keeps UI edits out of the entity until
     * saveSceneData replaces the entry.
     */
    private void initSelectScene() {
        if (mMainActivity != null
                && mMainActivity.getKoubeiPublishEntity() != null
                && mMainActivity.getKoubeiPublishEntity().getSceneEntity() != null) {
            ArrayList<KoubeiFeelingEntity> newFeelings = mMainActivity.getKoubeiPublishEntity().getSceneEntity().feelings;
            if (newFeelings != null && newFeelings.size() > 0) {
                for (KoubeiFeelingEntity feeling : newFeelings) {
                    if (mFeelingType == feeling.getFeelingId()) {
                        mWritenFeelingEntity = feeling.clone();
                    }
                }
            }
        }
    }

    private boolean uninitialized(String lowerScore) {
        return lowerScore == null || "".equals(lowerScore.trim()) ? true : "0".equals(lowerScore);
    }


    /////////////////////////////////////////////////////////////////
    ///////                底部工具条点击监听事件                  ////////
    /////////////////////////////////////////////////////////////////

    /**
     * 添加图片
     */
    @Override
    public void onAddImgClick(int selectedTypeId, int sceneId) {
        // Which fragment answers depends only on being added and visible; the toolbar's type id is
        // not compared here.
        LogUtil.d("zq", "keyboardtoolbar-------onAddImgClick;;getUserVisibleHint==" + getUserVisibleHint());
        if (isAdded() && getUserVisibleHint()) {//界面是显示状态时才做出响应
            // sceneId travels through the picker intent so the result can be routed to the
            // dimension or to a scene.
            choosePhoto(REQUESTCODE_ADD_PIC, sceneId);
        }
    }

    /**
     * 添加小视频
     */
    @Override
    public void onAddVideoClick(int selectedTypeId, int sceneId) {
        LogUtil.d("zq", "keyboardtoolbar-------onAddVideoClick");
        if (isAdded() && getUserVisibleHint()) {//界面是显示状态时才做出响应
            // A hidden or different-type fragment ignores the click, so only one recorder is
            // launched.
            if (selectedTypeId == mFeelingType) {//当前显示的type才做处理
                addVideo(sceneId, selectedTypeId);
            }

        }
    }

    /**
     * 点击图片修改
     */
    @Override
    public void modifyImgClick(int feelingType, int sceneId) {
        // Uses the modify request code, so the result reaches the containers with the change flag
        // set.
        if (isAdded() && getUserVisibleHint()) {
            choosePhoto(REQUESTCODE_MODIFY_PIC, sceneId);
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideKeyboardClick(int selectedTypeId) {
        // Uses whichever view has focus in the activity.
        InputUtil.hideKeyboard(mMainActivity.getCurrentFocus());
    }

    /**
     * 点击添加口碑车型场景标签
     *
     * @param sceneEntity
     */
    @Override
    public void onAddSceneLabelClick(KoubeiSceneEntity sceneEntity, int currentSelectedTypeId) {
        // The label is added only by the visible fragment whose type matches the toolbar's
        // selection.
        if (isAdded() && getUserVisibleHint() && currentSelectedTypeId == this.mFeelingType) {
            addSceneView(sceneEntity);
        }
    }

    /**
     * Asks for storage permissions, then opens the picker. The activity, not this fragment, starts
     * it for a result, so the result arrives at the activity; onNestedFragmentActivityResult
     * handles these request codes.
     */
    private void choosePhoto(final int requestCode, final int sceneid) {

        AHPermission.with(this)
                .runtime()
                .permission(new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"})
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtil.d("zq", "--AHPermission---onDenied------");
                        // Only a permanent denial shows the settings dialog; an ordinary denial
                        // just ends the flow.
                        if (AHPermission.hasAlwaysDeniedPermission(PublishDimensionEvaluationFragment.this, permissions)) {
                            // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否开启权限；
                            PermissionHelper.showDeniedDialog(mMainActivity);
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {
                        LogUtil.d("zq", "fragment.toString=" + PublishDimensionEvaluationFragment.this.toString());
                        LogUtil.d("zq", "--AHPermission---onGranted------;mFeelingType=" + getFeelingType());
                        Intent intent = new Intent();
                        intent.setClass(mMainActivity, SelectDirectoryActivity.class);
                        // Type and scene id are put on the intent so they can be read back from
                        // the result data.
                        intent.putExtra(INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE, getFeelingType());//维度id
                        intent.putExtra(INTENT_PARAMS_FEELING_SCENEID, sceneid);//场景id
                        // Only one picture may be chosen, which is why the result handler reads
                        // only index 0.
                        intent.putExtra("maxSelectNum", 1);//设置最大选择1个
                        intent.putExtra("crop_single_image", 2);//设置是压缩再转码裁剪再转码还是不转码
                        // requestCode tells the result handler whether to add or to change a
                        // picture.
                        mMainActivity.startActivityForResult(intent, requestCode);
                    }
                })
                .start();
    }

    public void onNestedFragmentActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent gives a null list, and a null or empty list is ignored along with a
        // cancelled result.
        ArrayList<String> pathList = data == null ? null : data.getStringArrayListExtra("selected_image_list");
        if (resultCode == Activity.RESULT_OK && pathList != null && !pathList.isEmpty()) {
            String imgLocalPath;
            int sceneid;
            switch (requestCode) {
                case REQUESTCODE_ADD_PIC:
                    LogUtil.d("zq", "onActivityResult---1000");
                    String imgOriginPath00 = data.getStringArrayListExtra("selected_image_list").get(0);
                    KoubeiPublishEntity model00 = mMainActivity.getKoubeiPublishEntity();
                    imgLocalPath = data.getStringArrayListExtra("selected_image_list").get(0);
                    int fromFeelingTypeId00 = data.getIntExtra(INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE, 0);
                    sceneid = data.getIntExtra(INTENT_PARAMS_FEELING_SCENEID, 0);
                    // Scene id 0 means the dimension itself. For example, type 3 with scene 0 adds
                    // the picture to dimensionContainer; type 3 with scene 7 goes to scene 7;
                    // another type is ignored so only the owning fragment reacts.
                    if (fromFeelingTypeId00 == mFeelingType && sceneid == 0) {
                        dimensionContainer.addImgItem(new KSceneImgDesEntity("", "", "", imgLocalPath), false);
                    } else if (fromFeelingTypeId00 == mFeelingType && (sceneid > 0 || CustomSceneidUtil.isUserDefinedScene(sceneid))) {
                        sceneContainer.addSceneImgItem(mFeelingType, sceneid, new KSceneImgDesEntity("", "", "", imgLocalPath), 0);
                    }

                    break;
                case REQUESTCODE_MODIFY_PIC:
                    imgLocalPath = data.getStringArrayListExtra("selected_image_list").get(0);
                    int fromFeelingTypeId_02 = data.getIntExtra(INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE, 0);
                    // A missing extra reads as 0, so the picture would land on the dimension
                    // itself.
                    sceneid = data.getIntExtra(INTENT_PARAMS_FEELING_SCENEID, 0);//得到选择图片的场景id
                    if (fromFeelingTypeId_02 == mFeelingType && sceneid == 0) {
                        dimensionContainer.addImgItem(new KSceneImgDesEntity("", "", "", imgLocalPath), true);
                    } else if (fromFeelingTypeId_02 == mFeelingType && (sceneid > 0 || CustomSceneidUtil.isUserDefinedScene(sceneid))) {//其他场景
                        sceneContainer.addSceneImgItem(mFeelingType, sceneid, new KSceneImgDesEntity("", "", "", imgLocalPath), 1);
                    }
                    break;
            }
        }
    }

    /**
     * 点击添加小视频
     */
    private void addVideo(int sceneid, int currentSelectedTypeId) {
        // The keyboard is hidden only while attached to an activity.
        if (getActivity() != null) {
            InputUtil.hideKeyboard(mainView);
        }
        // The count covers all dimensions: with 30 videos already added anywhere, the toast
        // appears and the recorder is not opened.
        if (KoubeiPublishDataUtil.getAllFeelingVideoCount(mMainActivity.getKoubeiPublishEntity()) >= MAX_SMALLVIDEO_CAN_SELECT) {
            AHCustomToast.makeTextShow(getActivity(), 0, "每篇口碑最多只能添加30个小视频哦");
            return;
        } else {
            PvAnalyticsUtil.addVideoPVEventForClick(mMainActivity.getKoubeiPublishEntity().getSeriesid(), mMainActivity.getKoubeiPublishEntity().getSpecid());
            // Type and scene id go to the recorder; the finished video returns as an
            // AddSmallVideoEvent.
            SchemaInvokeUtil.invokeSmallVideoRecord(getActivity(), currentSelectedTypeId, sceneid, 1);
        }
    }

    /**
     * 接收添加小视频的事件
     *
     * @param addSmallVideoEvent
     */
    @Subscribe
    public void onEventMainThread(AddSmallVideoEvent addSmallVideoEvent) {
        // Every registered fragment gets the event, so only the added, visible one adds the video;
        // its type field is read but not compared.
        if (isAdded() && getUserVisibleHint()) {//界面是显示状态时才做出响应
            // Clears focus from the window before the new item is added.
            getActivity().getWindow().getDecorView().clearFocus();
            int feelingTypeValue = addSmallVideoEvent.feelingTypeValue;
            int sceneId = addSmallVideoEvent.sceneId;
            String videoPath = addSmallVideoEvent.videoPath;
            String videoCoverImg = addSmallVideoEvent.videoCoverImgPath;
            String videoTitle = addSmallVideoEvent.videoTitle;
            String locationJson = addSmallVideoEvent.locationJson;
            KoubeiPublishEntity koubeiEntity = mMainActivity.getKoubeiPublishEntity();
            // Series and spec details are copied from the shared entity into the video entry.
            KSceneVideoDesEntity videoDescEntity = new KSceneVideoDesEntity(videoTitle, videoPath, videoCoverImg, locationJson, koubeiEntity.getSeriesid(),
                    koubeiEntity.getSpecid(), koubeiEntity.getSeriesname(), koubeiEntity.getSpecname(), 110);
            // Scene id 0 goes to the dimension itself; any other id is passed to the scene
            // container unchecked.
            if (sceneId == 0) {//通用场景
                dimensionContainer.addVideoItem(videoDescEntity);
            } else {
                sceneContainer.addSceneVideoItem(sceneId, videoDescEntity);
            }
        }

    }

    //1，nsv 嵌套滑动外部的接口
    private ScrollView scrollView;

    /**
     * Used by the outer nested-scroll layout; it is null until onCreateView has run.
     */
    @Override
    public View getScrollableView() {
        return scrollView;
    }

    /**
     * 添加（显示）场景标签
     */
    public void addSceneView(KoubeiSceneEntity sceneEntity) {
        // Adds the scene through the container; the second argument is always 0 here.
        sceneContainer.addScene(sceneEntity, 0);
    }

    @Override
    public void onDelSceneClick(KoubeiSceneEntity sceneEntity) {
        // Deletion is handed to the host together with this fragment's type; nothing is removed
        // here directly, and without a host the click does nothing.
        if (mNewPublishStepThreeFragment != null) {
            mNewPublishStepThreeFragment.onDelSceneClick(sceneEntity, this.mFeelingType);
        }
    }
}
