/*
 * A screen for the second step of publishing a car review: it shows text fields, eight scored
 * rating views and eight scene layouts, and copies their values into the publish entity owned by
 * the host KoubeiPublishMainActivity. onAttach must run before onCreateView, because
 * initSelectScene fills the per-feeling entities that initView and setData hand to the scene
 * layouts. A tap on publish runs updateUiInputToEntity, then ordered checks, then publish, which
 * compresses images on a thread pool, uploads them one by one and finally posts the entity.
 * Character counts from the scene layouts and text fields are reported to the host through
 * upateInputNumberNotice. An EventBus event swaps the fuel and electric variants of the
 * consumption section.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomProgressDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.ui.selectimg.activity.SelectDirectoryActivity;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiPublishMainActivity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishSceneEntity;
import com.calbedor.plugin.koubei.bean.KoubeiUploadImageEntity;
import com.calbedor.plugin.koubei.constant.KoubeiUmsParam;
import com.calbedor.plugin.koubei.event.PowerTypeChangeEvent;
import com.calbedor.plugin.koubei.servant.KoubeiPublishServant;
import com.calbedor.plugin.koubei.servant.KoubeiUploadImageServant;
import com.calbedor.plugin.koubei.task.ThreadPool;
import com.calbedor.plugin.koubei.util.ImageUtils;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;
import com.calbedor.plugin.koubei.util.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.ViewUtils;
import com.calbedor.plugin.koubei.view.ImagesAddFlowView;
import com.calbedor.plugin.koubei.view.KoubeiCarPingfenView;
import com.calbedor.plugin.koubei.view.KoubeiPublishSceneLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiPublishStepTwoFragment extends BaseFragment
		implements KoubeiPublishMainActivity.GetInputFromUIListener, View.OnClickListener,
		ImagesAddFlowView.OnImageFlowClickListener {

	/**
	 * Set by getInstance and read in setActivityResult to decide how the host finishes; being
	 * static, it is shared by every instance, so the latest getInstance call decides it for all of
	 * them.
	 */
	private static Uri mUrlSchema;
	/**
	 * Intent action started by onImgClick to open the picture-rotation screen; the result comes
	 * back under REQUESTCODE_CHANGE_PIC.
	 */
	public static final String ROTATEPIC = "com.calbedor.main.koubei.pic.rotate";
	/**
	 * The two request codes let onActivityResult tell a new-image selection apart from a
	 * rotated-image replacement.
	 */
	private static final int REQUESTCODE_SELECT_PIC = 100;
	private static final int REQUESTCODE_CHANGE_PIC = 101;
	/**
	 * Caps the images in the flow view; onAddClick passes the remainder to the picker, so with 5
	 * already chosen the picker allows 7.
	 */
	private static final int MAX_PIC_CAN_SELECT = 12;
	/**
	 * Sum of the eight per-section counts below; it is recomputed in the sceneLayout listener and
	 * in onEventMainThread and is what upateInputNumberNotice receives.
	 */
	private int mCount_Scene = 0;
	private int mCount_Space = 0;
	private int mCount_Power = 0;
	private int mCount_Maneuverability = 0;
	/**
	 * Shared by the OIL and ELECTRIC sections, since both are shown in the same scene layout,
	 * scene_oil.
	 */
	private int mCount_Oil = 0;
	private int mCount_Comfortableness = 0;
	private int mCount_Apperance = 0;
	private int mCount_Internal = 0;
	private int mCount_Costefficient = 0;

	private TextView tvfeeltitlelab, tvfeellab, tvfeelcontent, tvgoodlab, tvgoodcontent, tvnogoodlab, tvnogoodcontent,
			tvchoosereasonlab, tvchoosereasoncontent, tvcarpingfenlab, tvpiclab;
	private KoubeiCarPingfenView cpfspace, cpfdongli, cpfcaokong, cpfoil, cpfshushixing, cpfwaiguan, cpfneishi,
			cpfxingjiabi;
	private KoubeiPublishSceneLayout scene_space, scene_power, scene_maneuverability, scene_oil,
			scene_comfortableness, scene_apperance, scene_internal, scene_costefficient;
	/**
	 * Receives each scene layout that sceneLayout makes visible, which happens only when
	 * isShowScene is already true at that moment.
	 */
	private ArrayList<KoubeiPublishSceneLayout> mSceneViewList = new ArrayList<>();

	private View line1, line2, line3;
	private Button btpublish;

	private KoubeiPublishMainActivity mPublishMain;

	private ImagesAddFlowView ivaddview;
	private View mainView;
	private ScrollView mScrollView;
	/**
	 * Path of the most recently compressed image; it is written from thread-pool workers in
	 * publish.
	 */
	private String compressPath = "";
	/**
	 * Previously saved selections for each feeling type, taken from the host entity by
	 * initSelectScene and passed as the first argument of each scene layout's setData; each stays
	 * null when no saved feeling has its id.
	 */
	private KoubeiFeelingEntity mSpaceFeelingEntity, mPowerFeelingEntity, mManeuverabilityFeelingEntity,
			mOilFeelingEntity, mElectricFeelingEntity, mComfortablenessFeelingEntity, mApperanceFeelingEntity,
			mInternalFeelingEntity, mCostefficientFeelingEntity;

	// 场景
	private KoubeiPublishSceneEntity mPublishSceneEntity = new KoubeiPublishSceneEntity();

	/**
	 * Feelings offered for the scenes; setData reads them into the views and saveSceneData writes
	 * the selected scenes back into them.
	 */
	private ArrayList<KoubeiFeelingEntity> mFeelingEntityList = new ArrayList<>();

	/**
	 * Decides scene-layout visibility and whether the guide overlay may appear; sceneLayout reads
	 * it only once, during initView.
	 */
	private boolean isShowScene = false;

	/**
	 * Index in the image flow of the picture sent for rotation; it stays -1 until onImgClick runs
	 * and is used when the rotated result arrives.
	 */
	private int picRotatePosition = -1;

	/**
	 * Null is ignored. The feelings list is taken by reference, not copied, and this must run
	 * before initView for the visibility flag to affect the scene layouts.
	 */
	public void setPublishSceneEntity(KoubeiPublishSceneEntity publishSceneEntity) {
		if (publishSceneEntity != null) {
			mPublishSceneEntity = publishSceneEntity;
			mFeelingEntityList = mPublishSceneEntity.feelings;
			isShowScene = mPublishSceneEntity.isUserScene;
		}
	}

	/**
	 * Creates a fresh fragment but stores the schema in the static field rather than in the
	 * instance.
	 */
	public static final KoubeiPublishStepTwoFragment getInstance(Uri schema) {
		KoubeiPublishStepTwoFragment ft = new KoubeiPublishStepTwoFragment();
		mUrlSchema = schema;
		return ft;
	}

	/**
	 * The cast requires the host to be KoubeiPublishMainActivity. initSelectScene runs here,
	 * before any view exists, so the saved per-feeling entities are ready when initView calls
	 * setData.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mPublishMain = (KoubeiPublishMainActivity) activity;
		initSelectScene();
	}

	/**
	 * The layout is inflated only once and then reused; on later calls it is detached from its old
	 * parent first, because a view may have only one parent. It is added to the container directly
	 * instead of being returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.d("AUTOHOME", "----onCreateView----");
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.koubei_publish_steptwo, null); // 在目标容器类中添加Fragment视图
			if (container != null) {
				container.addView(mainView);
			}
			initView();
			UMengHelper.addUMengCount("v480_koubei", "口碑-口碑发表-第二步编辑页");
		} else {
			ViewGroup parent = (ViewGroup) mainView.getParent();
			parent.removeView(mainView);
			if (container != null) {
				container.addView(mainView);
			}
		}
		// The isRegistered guard keeps repeated onCreateView calls from registering twice;
		// onDestroy undoes this.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Views are looked up both through the activity and through mainView. Order matters:
	 * sceneLayout reads isShowScene, the default labels are set before setData can replace them
	 * with descriptions, and the theme is applied before stored input is restored.
	 */
	private void initView() {
		if (getActivity() != null) {
			mScrollView = (ScrollView) getActivity().findViewById(R.id.sllayout);
			tvfeeltitlelab = (TextView) tv(R.id.tvfeeltitlelab);
			tvfeellab = (TextView) tv(R.id.tvfeellab);
			tvfeelcontent = (TextView) tv(R.id.etfeelcontent);
			tvgoodlab = (TextView) tv(R.id.tvgoodlab);
			tvgoodcontent = (TextView) tv(R.id.etgoodcontent);
			tvnogoodlab = (TextView) tv(R.id.tvnogoodlab);
			tvnogoodcontent = (TextView) tv(R.id.etnogoodcontent);
			tvchoosereasonlab = (TextView) tv(R.id.tvchoosereasonlab);
			tvchoosereasoncontent = (TextView) tv(R.id.etchoosereasoncontent);
			tvcarpingfenlab = (TextView) tv(R.id.tvcarpingfenlab);
			tvpiclab = (TextView) tv(R.id.tvpiclab);

			line1 = (View) tv(R.id.line1);
			line2 = (View) tv(R.id.line2);
			line3 = (View) tv(R.id.line3);
			btpublish = (Button) getActivity().findViewById(R.id.btpublish);

			ivaddview = (ImagesAddFlowView) getActivity().findViewById(R.id.ivaddview);
			ivaddview.setMarginWidth(20);

			scene_space = sceneLayout(KoubeiFeelingTypeEnum.SPACE, R.id.scene_space);
			scene_power = sceneLayout(KoubeiFeelingTypeEnum.POWER, R.id.scene_power);
			scene_maneuverability = sceneLayout(KoubeiFeelingTypeEnum.MANEUVERABILITY, R.id.scene_maneuverability);
			scene_oil = sceneLayout(KoubeiFeelingTypeEnum.OIL, R.id.scene_oil);
			scene_comfortableness = sceneLayout(KoubeiFeelingTypeEnum.COMFORTABLENESS, R.id.scene_comfortableness);
			scene_apperance = sceneLayout(KoubeiFeelingTypeEnum.APPERANCE, R.id.scene_apperance);
			scene_internal = sceneLayout(KoubeiFeelingTypeEnum.INTERNAL, R.id.scene_internal);
			scene_costefficient = sceneLayout(KoubeiFeelingTypeEnum.COSTEFFICIENT, R.id.scene_costefficient);

			cpfspace = cpf(R.id.cpfspace);
			cpfdongli = cpf(R.id.cpfdongli);
			cpfcaokong = cpf(R.id.cpfcaokong);
			cpfoil = cpf(R.id.cpfoil);
			cpfshushixing = cpf(R.id.cpfshushixing);
			cpfwaiguan = cpf(R.id.cpfwaiguan);
			cpfneishi = cpf(R.id.cpfneishi);
			cpfxingjiabi = cpf(R.id.cpfxingjiabi);

			// 设置界面
			cpfspace.setLab("空间", "乘坐空间及载物空间大小如何？");
			cpfdongli.setLab("动力", "谈谈加速能力");
			cpfcaokong.setLab("操控", "转向精准度、路感反馈和悬挂支撑的综合性能怎么样？");
			cpfoil.setLab("油耗", "油耗是否满足预期？");
			cpfshushixing.setLab("舒适性", "座椅舒适性及车内隔音的满意度如何？");
			cpfwaiguan.setLab("外观", "外观设计是否满意？");
			cpfneishi.setLab("内饰", "说说用料及做工？");
			cpfxingjiabi.setLab("性价比", "谈谈对车辆总体性能配置和价格的看法？");
			// Only the last rating view hides its divider line.
			cpfxingjiabi.setLineGone();

			// 发表
			btpublish.setOnClickListener(this);

			// 图片选择器
			ivaddview.setOnAddClickListener(this);

			// A single watcher is shared by all these fields; every edit makes it report the
			// current scene count to the host.
			addTextWatcher(tvgoodcontent, tvnogoodcontent, tvchoosereasoncontent, cpfspace.getContentEditText(),
					cpfdongli.getContentEditText(), cpfcaokong.getContentEditText(), cpfoil.getContentEditText(),
					cpfshushixing.getContentEditText(), cpfwaiguan.getContentEditText(), cpfneishi.getContentEditText(),
					cpfxingjiabi.getContentEditText());
			changeUIMode();
			// Draft and modify entries restore the stored entity through updateEntityToUiInput,
			// which itself ends with setData, so both branches fill the scene layouts.
			if (mPublishMain.fromDraftsPage || mPublishMain.fromModifyPage) {
				KoubeiPublishEntity entity = mPublishMain.getKoubeiPublishEntity();
				updateEntityToUiInput(entity);
			} else {
				setData();
			}
		}
	}

	/**
	 * 添加场景
	 */
	private void setData() {
		// Each offered feeling is matched to its section by id, the section's hint is replaced by
		// the feeling's description, and the layout receives the saved selection (possibly null)
		// together with the offered feeling. OIL and ELECTRIC both target cpfoil and scene_oil
		// with different labels, so when both appear the later one in the list wins. Ids with no
		// match are skipped, and a null or empty list changes nothing.
		if (mFeelingEntityList != null && mFeelingEntityList.size() > 0) {
			for (KoubeiFeelingEntity entity : mFeelingEntityList) {
				if (entity.getFeelingId() == KoubeiFeelingTypeEnum.SPACE.value()) {
					cpfspace.setLab("空间", entity.getDescription());
					scene_space.setData(mSpaceFeelingEntity, entity);
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.POWER.value()) {
					cpfdongli.setLab("动力", entity.getDescription());
					scene_power.setData(mPowerFeelingEntity, entity);
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
					cpfcaokong.setLab("操控", entity.getDescription());
					scene_maneuverability.setData(mManeuverabilityFeelingEntity, entity);
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.OIL.value()) {
					cpfoil.setLab("油耗", entity.getDescription());
					scene_oil.setData(mOilFeelingEntity, entity);
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
					cpfoil.setLab("电耗", entity.getDescription());
					scene_oil.setData(mElectricFeelingEntity, entity);
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
					cpfshushixing.setLab("舒适性", entity.getDescription());
					scene_comfortableness.setData(mComfortablenessFeelingEntity, entity);
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.APPERANCE.value()) {
					cpfwaiguan.setLab("外观", entity.getDescription());
					scene_apperance.setData(mApperanceFeelingEntity, entity);
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.INTERNAL.value()) {
					cpfneishi.setLab("内饰", entity.getDescription());
					scene_internal.setData(mInternalFeelingEntity, entity);
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
					cpfxingjiabi.setLab("性价比", entity.getDescription());
					scene_costefficient.setData(mCostefficientFeelingEntity, entity);
				}
			}
		}
	}

	/**
	 * 初始化
	 */
	private void initSelectScene() {
		// Copies saved feelings from the host entity's scene entity into the per-type fields. If
		// two feelings share an id, the later one replaces the earlier.
		if (mPublishMain != null && mPublishMain.getKoubeiPublishEntity() != null
				&& mPublishMain.getKoubeiPublishEntity().getSceneEntity() != null) {
			ArrayList<KoubeiFeelingEntity> feelings = mPublishMain.getKoubeiPublishEntity().getSceneEntity().feelings;
			if (feelings != null && feelings.size() > 0) {
				for (KoubeiFeelingEntity entity : feelings) {
					if (entity.getFeelingId() == KoubeiFeelingTypeEnum.SPACE.value()) {
						mSpaceFeelingEntity = entity;
					} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.POWER.value()) {
						mPowerFeelingEntity = entity;
					} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
						mManeuverabilityFeelingEntity = entity;
					} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.OIL.value()) {
						mOilFeelingEntity = entity;
					} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
						mElectricFeelingEntity = entity;
					} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
						mComfortablenessFeelingEntity = entity;
					} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.APPERANCE.value()) {
						mApperanceFeelingEntity = entity;
					} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.INTERNAL.value()) {
						mInternalFeelingEntity = entity;
					} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
						mCostefficientFeelingEntity = entity;
					}
				}
			}
		}
	}

	/**
	 * Input is first copied into the entity so that every check reads current text. The checks run
	 * in a fixed order and the first failure marks or scrolls to its field, shows a message and
	 * leaves the switch; nothing is published until all of them pass. A field's warning background
	 * is cleared as soon as its own check passes.
	 */
	@Override
	public void onClick(View v) {
		if (getActivity() == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.btpublish: {// 发表
			UMengHelper.addUMengCount("v480_koubei", "口碑-口碑发表-第二步完成提交");
			updateUiInputToEntity();
			KoubeiPublishEntity e = mPublishMain.getKoubeiPublishEntity();
			// 校验
			if (mPublishMain.mTextTotalCount > 3000) {
				showDialog();
				break;
			}
			if (uninitialized(e.getFeelContent())) {
				ViewUtils.changeWarningBg(tvfeelcontent, true);
				toast("请填写口碑标题");
				break;
			}
			ViewUtils.changeWarningBg(tvfeelcontent, false);
			// The length check uses the trimmed text: a title of "  ab  " trims to 2 characters
			// and is rejected.
			if (e.getFeelContent().trim().length() < 4) {
				ViewUtils.changeWarningBg(tvfeelcontent, true);
				toast("口碑标题不能少于4个字");
				break;
			}
			ViewUtils.changeWarningBg(tvfeelcontent, false);
			if (uninitialized(e.getFeelGood())) {
				ViewUtils.changeWarningBg(tvgoodcontent, true);
				toast("请填写最满意");
				break;
			}
			ViewUtils.changeWarningBg(tvgoodcontent, false);
			if (uninitialized(e.getFeelNotGood())) {
				ViewUtils.changeWarningBg(tvnogoodcontent, true);
				toast("请填写最不满意");
				break;
			}
			ViewUtils.changeWarningBg(tvnogoodcontent, false);
			if (uninitialized(e.getChooseReason())) {
				ViewUtils.changeWarningBg(tvchoosereasoncontent, true);
				toast("请填写选择这款车的理由");
				break;
			}
			ViewUtils.changeWarningBg(tvchoosereasoncontent, false);
			// A score of 0 means the section was not rated. Each section then requires either a
			// description or a chosen scene, and finally passes the layout's own checkData.
			if (e.getSpaceValue() == 0) {
				ViewUtils.scrollToWarningView(cpfspace);
				toast("请详细描述空间并打分");
				break;
			}
			if (checkDescData(scene_space, e.getSpaceContent(), cpfspace, "空间")) {
				break;
			}
			// 检查描述加图片字数
			View warningView = scene_space.checkData();
			if (warningView != null) {
				// 滚动
				ViewUtils.scrollToWarningView(warningView);
				break;
			}
			if (e.getDongLiValue() == 0) {
				ViewUtils.scrollToWarningView(cpfdongli);
				toast("请详细描述动力并打分");
				break;
			}
			if (checkDescData(scene_power, e.getDongLiContent(), cpfdongli, "动力")) {
				break;
			}
			// 检查描述加图片字数
			warningView = scene_power.checkData();
			if (warningView != null) {
				// 滚动
				ViewUtils.scrollToWarningView(warningView);
				break;
			}
			if (e.getCaoKongValue() == 0) {
				ViewUtils.scrollToWarningView(cpfcaokong);
				toast("请详细描述操控并打分");
				break;
			}
			if (checkDescData(scene_maneuverability, e.getCaoKongContent(), cpfcaokong, "操控")) {
				break;
			}
			// 检查描述加图片字数
			warningView = scene_maneuverability.checkData();
			if (warningView != null) {
				// 滚动
				ViewUtils.scrollToWarningView(warningView);
				break;
			}
			if (e.getOilUseValue() == 0) {
				ViewUtils.scrollToWarningView(cpfoil);
				// The same score field serves both power types; only the message wording depends
				// on isElectricity.
				if (e.isElectricity()) {
					toast("请详细描述电耗并打分");
				} else {
					toast("请详细描述油耗并打分");
				}
				break;
			}
			if (e.isElectricity() ? checkDescData(scene_oil, e.getOilUseContent(), cpfoil, "电耗")
					: checkDescData(scene_oil, e.getOilUseContent(), cpfoil, "油耗")) {
				break;
			}
			// 检查描述加图片字数
			warningView = scene_oil.checkData();
			if (warningView != null) {
				// 滚动
				ViewUtils.scrollToWarningView(warningView);
				break;
			}
			if (e.getShuShiValue() == 0) {
				ViewUtils.scrollToWarningView(cpfshushixing);
				toast("请详细描述舒适性并打分");
				break;
			}
			if (checkDescData(scene_comfortableness, e.getShuShiContent(), cpfshushixing, "舒适性")) {
				break;
			}
			// 检查描述加图片字数
			warningView = scene_comfortableness.checkData();
			if (warningView != null) {
				// 滚动
				ViewUtils.scrollToWarningView(warningView);
				break;
			}
			if (e.getWaiGuanValue() == 0) {
				ViewUtils.scrollToWarningView(cpfwaiguan);
				toast("请详细描述外观并打分");
				break;
			}
			if (checkDescData(scene_apperance, e.getWaiGuanContent(), cpfwaiguan, "外观")) {
				break;
			}
			// 检查描述加图片字数
			warningView = scene_apperance.checkData();
			if (warningView != null) {
				// 滚动
				ViewUtils.scrollToWarningView(warningView);
				break;
			}
			if (e.getNeiShiValue() == 0) {
				ViewUtils.scrollToWarningView(cpfneishi);
				toast("请详细描述内饰并打分");
				break;
			}
			if (checkDescData(scene_internal, e.getNeiShiContent(), cpfneishi, "内饰")) {
				break;
			}
			// 检查描述加图片字数
			warningView = scene_internal.checkData();
			if (warningView != null) {
				// 滚动
				ViewUtils.scrollToWarningView(warningView);
				break;
			}
			if (e.getXinJiaBiValue() == 0) {
				ViewUtils.scrollToWarningView(cpfxingjiabi);
				toast("请详细描述性价比并打分");
				break;
			}
			if (checkDescData(scene_costefficient, e.getXinJiaBiContent(), cpfxingjiabi, "性价比")) {
				break;
			}
			// 检查描述加图片字数
			warningView = scene_costefficient.checkData();
			if (warningView != null) {
				// 滚动
				ViewUtils.scrollToWarningView(warningView);
				break;
			}
			// The 200-character minimum is checked last, after every section has passed.
			if (mPublishMain.mTextTotalCount < 200) {
				toast("最少输入200字才能提交，再写些文字吧～");
				break;
			}
			// The end timestamp is set just before submission, once validation is complete.
			e.setEndtimestamp(System.currentTimeMillis());
			List<String> imagePaths = ivaddview.getLocalImages();
			publish(e, imagePaths);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Chooses how the host finishes after a successful publish, based on the schema's "from" query
	 * value. A value of 10 sends the query back as JSON, 1 sends an isSuccess flag, and any other
	 * value, or no schema, sends an empty intent; every path returns RESULT_OK.
	 */
	private void setActivityResult() {
		int source = 0;
		if (mUrlSchema != null) {
			String from = mUrlSchema.getQueryParameter("from");
			if (!TextUtils.isEmpty(from)) {
				// A "from" value that is not numeric, or a missing or empty value, leaves source
				// at 0.
				source = StringUtil.getInt(from, 0);
			}
			if (source == 10) {
				String jsonStr = mUrlSchema.toString();
				// With no "?" present, indexOf gives -1, so the +1 yields 0 and the whole URI
				// string is parsed as the query.
				jsonStr = jsonStr.substring(jsonStr.indexOf("?") + 1);
				String[] jsonArr = jsonStr.split("&");
				JSONObject jsonObject = new JSONObject();
				// 解析jsonObject为h5提供的格式
				try {
					// Each pair becomes a JSON string entry, and "exitaction" is set to 1. For
					// example "?from=10&a=5" gives {"from":"10","a":"5","exitaction":1}; a piece
					// with no "=" or with more than one "=" gets an empty value. Values are not
					// URL-decoded.
					for (int x = 0; x < jsonArr.length; x++) {
						String[] sub = jsonArr[x].split("=");
						if (sub.length == 2) {
							jsonObject.put(sub[0], sub[1] != null ? sub[1] : "");
						} else {
							jsonObject.put(sub[0], "");
						}
						jsonObject.put("exitaction", 1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				intent.putExtra("native_async_dat", jsonObject.toString());
				getActivity().setResult(Activity.RESULT_OK, intent);
				mPublishMain.finish();
			} else if (source == 1) {
				Intent intent = new Intent();
				intent.putExtra("isSuccess", true);
				getActivity().setResult(Activity.RESULT_OK, intent);
				mPublishMain.finish();
			} else {
				mPublishMain.setResult(Activity.RESULT_OK, new Intent());
				mPublishMain.finish();
			}
		} else {
			mPublishMain.setResult(Activity.RESULT_OK, new Intent());
			mPublishMain.finish();
		}
	}

	/**
	 * One watcher instance is attached to every field passed in, so any of them triggers the same
	 * count report.
	 */
	private void addTextWatcher(TextView... tvs) {
		TextWatcher editWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mPublishMain != null) {
					mPublishMain.upateInputNumberNotice(mCount_Scene);
				}
			}
		};
		for (TextView tv : tvs) {
			tv.addTextChangedListener(editWatcher);
		}

	}

	/**
	 * 发表
	 *
	 * @param publishEntity
	 * @param imagePaths
	 */
	private void publish(final KoubeiPublishEntity publishEntity, final List<String> imagePaths) {
		// The dialog cannot be cancelled, which keeps the user on the page until the upload chain
		// ends in success or failure.
		final AHCustomProgressDialog dialog = AHCustomProgressDialog.show(getActivity(), "正在提交");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		final List<KoubeiUploadImageEntity> images = new ArrayList<>();
		// Without images the review is posted at once with an empty upload list.
		if (imagePaths.isEmpty()) {
			executePublishKouebei(publishEntity, dialog, images);
		} else {
			// Each path is compressed on the pool, and its upload then starts on the UI thread.
			// Uploads therefore begin in the order compression finishes, which may differ from the
			// order of imagePaths.
			for (final String path : imagePaths) {
				ThreadPool.threadPool.submit(new Runnable() {

					@Override
					public void run() {
						final String compressedPath = compressImage(path);
						compressPath = compressedPath;
						LogUtil.d("AUTOHOME", "currentThread().getId()=" + Thread.currentThread().getId()
								+ ";imgPath=" + path + ";compressImgPath=" + compressedPath);
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {

								uploadImg(publishEntity, imagePaths, dialog, images, compressedPath);
							}
						});
					}
				});
			}

		}

	}

	/**
	 * Each successful upload is appended to the shared images list. When the list size reaches the
	 * number of local paths, for example 3 of 3, the review is posted once with all results. A
	 * failure dismisses the dialog and shows the network tip.
	 */
	private void uploadImg(final KoubeiPublishEntity publishEntity, final List<String> imagePaths,
			final AHCustomProgressDialog dialog, final List<KoubeiUploadImageEntity> images, String compressPath) {
		KoubeiUploadImageServant koubeiUploadImageServant = new KoubeiUploadImageServant();
		koubeiUploadImageServant.getRequestParams(compressPath, new ResponseListener<KoubeiUploadImageEntity>() {

			@Override
			public void onStart(Object tag) {
				super.onStart(tag);
				LogUtil.d("AUTOHOME", "-----uploadImg----start---");
			}

			@Override
			public void onReceiveData(com.calbedor.plugin.koubei.bean.KoubeiUploadImageEntity data,
					EDataFrom dataFrom, Object tag) {
				LogUtil.d("AUTOHOME", "-----uploadImg----end--success---");
				if (data != null) {
					images.add(data);
					LogUtil.d("AUTOHOME", "images.size()=" + images.size() + ";imagePaths.size()=" + imagePaths.size());
					if (images.size() == imagePaths.size()) {
						executePublishKouebei(publishEntity, dialog, images);
					}
				}
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				super.onFailure(error, tag);
				LogUtil.d("AUTOHOME", "-----uploadImg----end--fail---");
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				ServantUtils.commmonFailedTips(error);
			}
		});
	}

	/**
	 * Decodes the image scaled to the screen size and saves it through publishSaveCache, returning
	 * the new path. An empty path, or a file that does not exist, is returned unchanged.
	 */
	private String compressImage(String imgPath) {
		String compressImgPath = imgPath;
		if (!TextUtils.isEmpty(imgPath)) {
			File imgFile = new File(imgPath);
			if (imgFile != null && imgFile.exists()) {
				Bitmap bitmap = ImageUtils.decodeBitmapFromPath(imgPath, ScreenUtils.getScreenWidth(getActivity()),
						ScreenUtils.getScreenHeight(getActivity()));
				compressImgPath = ImageUtils.publishSaveCache(bitmap);
			}
		}
		return compressImgPath;
	}

	/**
	 * 执行口碑发表
	 * 
	 * @param publishEntity
	 * @param dialog
	 * @param images
	 */
	private void executePublishKouebei(final KoubeiPublishEntity publishEntity, final AHCustomProgressDialog dialog,
			List<KoubeiUploadImageEntity> images) {
		// Posts the entity with the upload results. The dialog is dismissed after onPostExecute
		// has handled a non-null result, and also on failure.
		KoubeiPublishServant koubeiPublishServant = new KoubeiPublishServant();
		koubeiPublishServant.getRequestParams(publishEntity, images, new ResponseListener<KoubeiPublishResultEntity>() {

			@Override
			public void onReceiveData(KoubeiPublishResultEntity data, EDataFrom dataFrom, Object tag) {
				if (data != null) {
					onPostExecute(data);
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				}
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				super.onFailure(error, tag);
				if (dialog != null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				LogUtil.d("AUTOHOME", "error.errorMsg:" + error.errorMsg + " error.errorcode:" + error.errorcode);
				ServantUtils.commmonFailedTips(error);
			}
		});
	}

	private void onPostExecute(KoubeiPublishResultEntity data) {
		// Return code 0 means success: a PV record is made, the draft is deleted, a toast is shown
		// and the host is finished through setActivityResult.
		if (data != null && data.getReturncode() == 0) {
			KoubeiPublishEntity entity = mPublishMain.getKoubeiPublishEntity();
			PvAnalyticsUtil.createPvParamsForUserBehavior(6, "0", String.valueOf(entity.getSeriesid()),
					String.valueOf(entity.getSpecid()), String.valueOf(data.getKoubeiid()));
			mPublishMain.deleteKoubeiFromDraft(); // 发表成功清空草稿箱
			AHCustomToast.makeTextShow(getActivity(), 1, "发口碑成功");
			setActivityResult();
		} else {
			// Codes 122 and 124 lead to re-login or phone binding and keep the page open; any
			// other code saves the review as a draft and finishes.
			if (data != null && data.getReturncode() == 122) {
				UserHelper.showRelogin();
			} else if (data != null && data.getReturncode() == 124) {
				UserHelper.invokeBindPhone();
			} else {
				mPublishMain.saveToDraft(); // 发口碑失败保存到草稿箱
				AHCustomToast.makeTextShow(getActivity(), 2, "发口碑失败，保存至草稿箱");
				mPublishMain.setResult(Activity.RESULT_OK, new Intent());
				mPublishMain.finish();
			}
		}
	}

	/**
	 * Public hook that reapplies all colours after a skin change.
	 */
	public void onSkinChangedFragment() {
		changeUIMode();
	}

	/**
	 * Colours are resolved by resource name at call time, so calling this again after a skin
	 * switch picks up the new palette. It needs initView to have filled every view field first.
	 */
	private void changeUIMode() {
		// -----------背景颜色-----------
		bgcolor(mScrollView, "ahlib_bgcolor01");

		bgcolor(tvfeeltitlelab, "ahlib_bgcolor28");
		bgcolor(tvcarpingfenlab, "ahlib_bgcolor28");
		tvcolor(tvcarpingfenlab, "ahlib_textcolor03");

		bgcolor(tvpiclab, "ahlib_bgcolor28");
		tvcolor(tvpiclab, "ahlib_textcolor03");

		// -----------字体颜色-----------
		tvcolor(tvfeeltitlelab, "ahlib_textcolor03");// 标题
		tvcolor(tvfeellab, "ahlib_textcolor04"); // **口碑发表体验标题
		tvcolor(tvfeelcontent, "ahlib_textcolor03"); // 内容

		tvcolor(tvgoodlab, "ahlib_textcolor04"); // **最满意的地方
		tvcolor(tvgoodcontent, "ahlib_textcolor03");

		tvcolor(tvnogoodlab, "ahlib_textcolor04"); // **最不满意的地方
		tvcolor(tvnogoodcontent, "ahlib_textcolor03");

		tvcolor(tvchoosereasonlab, "ahlib_textcolor04"); // **选择这款车的理由
		tvcolor(tvchoosereasoncontent, "ahlib_textcolor03");

		// 分割线
		bgcolor(line1, "ahlib_bgcolor33");
		bgcolor(line2, "ahlib_bgcolor33");
		bgcolor(line3, "ahlib_bgcolor33");

		tvcolor(btpublish, "ahlib_textcolor09");

		// 提示颜色
		thcolor(tvfeelcontent); // 标题
		thcolor(tvgoodcontent);
		thcolor(tvnogoodcontent);
		thcolor(tvchoosereasoncontent);
		thcolor(tvfeelcontent); // 标题
		thcolor(tvgoodcontent);
		thcolor(tvnogoodcontent);
		thcolor(tvchoosereasoncontent);

		cpfspace.onSkinChanged();
		cpfdongli.onSkinChanged();
		cpfcaokong.onSkinChanged();
		cpfoil.onSkinChanged();
		cpfshushixing.onSkinChanged();
		cpfwaiguan.onSkinChanged();
		cpfneishi.onSkinChanged();
		cpfxingjiabi.onSkinChanged();
	}

	/**
	 * 检查输入是否合理
	 */
	private boolean uninitialized(String param) {
		// Null, blank and exactly "0" count as empty. For example "  " is empty, but " 0" is not,
		// because the "0" comparison uses the untrimmed text.
		return param == null || "".equals(param.trim()) || "0".equals(param);
	}

	/**
	 * 输入检查提示消息
	 */
	private void toast(String msg) {
		// Exceptions from showing the toast are caught, so a failure to display a message cannot
		// interrupt validation.
		try {
			AHCustomToast.makeTextShow(getActivity(), 0, msg);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onImgClick(String localurl, String imgurl, int position) {
		if (getActivity() != null) {
			// 移除要旋转的图片
			ArrayList<KoubeiUploadImageEntity> upLoadimages = mPublishMain.getKoubeiPublishEntity().getUpLoadimages();
			Iterator<KoubeiUploadImageEntity> iterator = upLoadimages.iterator();
			while (iterator.hasNext()) {
				KoubeiUploadImageEntity entity = iterator.next();
				if (!TextUtils.isEmpty(entity.getImageUrl()) && entity.getImageUrl().startsWith("http")
						&& entity.getImageUrl().equals(imgurl)) {
					LogUtil.d("zq", "entity.getImageUrl()====" + entity.getImageUrl() + ";imgurl=" + imgurl);
					iterator.remove();
				}
			}
			LogUtil.d("zq", "----onImgClick----picRotatePosition=" + picRotatePosition);
			picRotatePosition = position;
			Intent intent = new Intent();
			intent.setAction(ROTATEPIC);
			String s;
			if (localurl.startsWith("file://")) {
				s = localurl.substring("file://".length());
			} else {
				s = localurl;
			}
			LogUtil.d("zq", "----onImgClick---url=" + s);
			intent.putExtra("url", s);
			intent.putExtra("smallUrl", localurl);
			if (this != null) {
				getActivity().startActivityForResult(intent, REQUESTCODE_CHANGE_PIC);
			}
		}
	}

	@Override
	public void onAddClick() {
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(), SelectDirectoryActivity.class);
			LogUtil.d("zq", "&&&MAX_PIC_CAN_SELECT=" + (MAX_PIC_CAN_SELECT - ivaddview.getSelectedImageCount()));
			intent.putExtra("maxSelectNum", MAX_PIC_CAN_SELECT - ivaddview.getSelectedImageCount()); // 控制最大选择图片数量
			getActivity().startActivityForResult(intent, REQUESTCODE_SELECT_PIC);
		}
	}

	@Override
	public void onDelClick(String imgurl) {
		ArrayList<KoubeiUploadImageEntity> upLoadimages = mPublishMain.getKoubeiPublishEntity().getUpLoadimages();
		Iterator<KoubeiUploadImageEntity> iterator = upLoadimages.iterator();
		while (iterator.hasNext()) {
			KoubeiUploadImageEntity entity = iterator.next();
			if (!TextUtils.isEmpty(entity.getImageUrl()) && entity.getImageUrl().equals(imgurl)) {
				LogUtil.d("zq", "--upLoadimages--iterator.remove=" + imgurl);
				iterator.remove();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_SELECT_PIC && resultCode == Activity.RESULT_OK && data != null) {
			ArrayList<String> images = data.getStringArrayListExtra("selected_image_list");
			if (ivaddview != null && images != null) {
				ivaddview.addImages(images, MAX_PIC_CAN_SELECT);
			}
		} else if (requestCode == REQUESTCODE_CHANGE_PIC && resultCode == Activity.RESULT_OK && data != null) {
			String url = data.getStringExtra("url");
			LogUtil.d("zq", "----onActivityresult----url=" + url + ";;" + "----picRotatePosition=" + picRotatePosition);
			ArrayList<String> imgs = new ArrayList<String>(ivaddview.getImages());
			ivaddview.getImages().clear();
			if (picRotatePosition >= 0) {
				imgs.set(picRotatePosition, url);
			}
			LogUtil.d("zq", "ivaddview.size()=" + imgs.size());
			ivaddview.addImages(imgs, MAX_PIC_CAN_SELECT);
		}
	}

	/**
	 * Copies text, scores and descriptions into the host's shared entity, then the image list,
	 * then the scene selections. This is both the first step of publishing and the interface
	 * method the host can call to collect input.
	 */
	@Override
	public synchronized void updateUiInputToEntity() {

		String feelContent = tvfeelcontent.getText().toString();
		String feelGood = tvgoodcontent.getText().toString();
		String feelNotGood = tvnogoodcontent.getText().toString();
		String chooseReason = tvchoosereasoncontent.getText().toString();

		int spaceValue = cpfspace.getPingFenValue(); // 空间
		int dongLiValue = cpfdongli.getPingFenValue(); // 动力
		int caoKongValue = cpfcaokong.getPingFenValue(); // 操控
		int oilUseValue = cpfoil.getPingFenValue(); // 油耗
		int shuShiValue = cpfshushixing.getPingFenValue(); // 舒适性
		int waiGuanValue = cpfwaiguan.getPingFenValue(); // 外观
		int neiShiValue = cpfneishi.getPingFenValue(); // 内饰
		int xingJiaBiValue = cpfxingjiabi.getPingFenValue(); // 性价比

		String spaceContent = cpfspace.getContent(); // 空间
		String dongLiContent = cpfdongli.getContent(); // 动力
		String caoKongContent = cpfcaokong.getContent(); // 操控
		String oilUseContent = cpfoil.getContent(); // 油耗
		String shuShiContent = cpfshushixing.getContent(); // 舒适性
		String waiGuanContent = cpfwaiguan.getContent(); // 外观
		String neiShiContent = cpfneishi.getContent(); // 内饰
		String xingJiaBiContent = cpfxingjiabi.getContent(); // 性价比

		KoubeiPublishEntity e = mPublishMain.getKoubeiPublishEntity();
		e.setFeelContent(feelContent); // 标题
		e.setFeelGood(feelGood);
		e.setFeelNotGood(feelNotGood);
		e.setChooseReason(chooseReason);

		e.setSpaceValue(spaceValue);
		e.setDongLiValue(dongLiValue);
		e.setCaoKongValue(caoKongValue);
		e.setOilUseValue(oilUseValue);
		e.setShuShiValue(shuShiValue);
		e.setWaiGuanValue(waiGuanValue);
		e.setNeiShiValue(neiShiValue);
		e.setXinJiaBiValue(xingJiaBiValue);

		e.setSpaceContent(spaceContent);
		e.setDongLiContent(dongLiContent);
		e.setCaoKongContent(caoKongContent);
		e.setOilUseContent(oilUseContent);
		e.setShuShiContent(shuShiContent);
		e.setWaiGuanContent(waiGuanContent);
		e.setNeiShiContent(neiShiContent);
		e.setXinJiaBiContent(xingJiaBiContent);

		e.setImages(ivaddview.getImages());

		saveSceneData(e);
	}

	/**
	 * The four text fields are overwritten only when the stored value is not empty or "0". Scores
	 * and descriptions are always set. Scenes and then images are restored afterwards.
	 */
	public void updateEntityToUiInput(KoubeiPublishEntity entity) {
		if (!uninitialized(entity.getFeelContent())) {
			tvfeelcontent.setText(entity.getFeelContent());
		}
		if (!uninitialized(entity.getFeelGood())) {
			tvgoodcontent.setText(entity.getFeelGood());
		}
		if (!uninitialized(entity.getFeelNotGood())) {
			tvnogoodcontent.setText(entity.getFeelNotGood());
		}
		if (!uninitialized(entity.getChooseReason())) {
			tvchoosereasoncontent.setText(entity.getChooseReason());
		}

		cpfspace.setPinFenValue(entity.getSpaceValue());
		cpfdongli.setPinFenValue(entity.getDongLiValue());
		cpfcaokong.setPinFenValue(entity.getCaoKongValue());
		cpfoil.setPinFenValue(entity.getOilUseValue());
		cpfshushixing.setPinFenValue(entity.getShuShiValue());
		cpfwaiguan.setPinFenValue(entity.getWaiGuanValue());
		cpfneishi.setPinFenValue(entity.getNeiShiValue());
		cpfxingjiabi.setPinFenValue(entity.getXinJiaBiValue());

		cpfspace.setContent(entity.getSpaceContent());
		cpfdongli.setContent(entity.getDongLiContent());
		cpfcaokong.setContent(entity.getCaoKongContent());
		cpfoil.setContent(entity.getOilUseContent());
		cpfshushixing.setContent(entity.getShuShiContent());
		cpfwaiguan.setContent(entity.getWaiGuanContent());
		cpfneishi.setContent(entity.getNeiShiContent());
		cpfxingjiabi.setContent(entity.getXinJiaBiContent());

		setData();

		LogUtil.d("AUTOHOME", "修改----entity.getImages()==" + entity.getImages());
		ivaddview.addImages(entity.getImages(), MAX_PIC_CAN_SELECT);
	}

	/**
	 * 保存场景数据
	 * 
	 * @param e
	 */
	private void saveSceneData(KoubeiPublishEntity e) {
		if (mFeelingEntityList != null && mFeelingEntityList.size() > 0) {
			if (e.getSceneEntity().feelings != null && e.getSceneEntity().feelings.size() > 0) {
				e.getSceneEntity().feelings.clear();
			}
			for (KoubeiFeelingEntity entity : mFeelingEntityList) {
				if (entity.getFeelingId() == KoubeiFeelingTypeEnum.SPACE.value()) {
					entity.setScenes(scene_space.getSceneList());
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.POWER.value()) {
					entity.setScenes(scene_power.getSceneList());
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
					entity.setScenes(scene_maneuverability.getSceneList());
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.OIL.value()) {
					entity.setScenes(scene_oil.getSceneList());
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
					entity.setScenes(scene_oil.getSceneList());
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
					entity.setScenes(scene_comfortableness.getSceneList());
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.APPERANCE.value()) {
					entity.setScenes(scene_apperance.getSceneList());
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.INTERNAL.value()) {
					entity.setScenes(scene_internal.getSceneList());
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
					entity.setScenes(scene_costefficient.getSceneList());
				}
				e.getSceneEntity().feelings.add(entity);
			}
			e.getSceneEntity().isUserScene = isShowScene;
		}
	}

	private void tvcolor(TextView tv, String color) {
		tv.setTextColor(ResUtil.getColor(getActivity(), color));
	}

	private void thcolor(TextView tv) {
		tv.setHintTextColor(ResUtil.getColor(getActivity(), "ahlib_textcolor05"));
	}

	private void bgcolor(View v, String color) {
		v.setBackgroundColor(ResUtil.getColor(getActivity(), color));
	}

	/**
	 * tv and cpf search mainView, so they work only after onCreateView has inflated it.
	 */
	private TextView tv(int id) {
		return (TextView) mainView.findViewById(id);
	}

	private KoubeiCarPingfenView cpf(int id) {
		return (KoubeiCarPingfenView) mainView.findViewById(id);
	}

	/**
	 * Finds the layout and attaches a listener that stores the count for this type and reports the
	 * new total. For example, space 30 and power 20 with the rest 0 reports 50. Visibility is
	 * fixed from isShowScene at this moment.
	 */
	private KoubeiPublishSceneLayout sceneLayout(final KoubeiFeelingTypeEnum typeEnum, int id) {
		KoubeiPublishSceneLayout view = (KoubeiPublishSceneLayout) mainView.findViewById(id);
		view.setOnTextCountChangeListener(new KoubeiPublishSceneLayout.OnTextCountChangeListener() {

			@Override
			public void onTextChange(int count) {
				switch (typeEnum) {
				case SPACE:
					mCount_Space = count;
					break;
				case POWER:
					mCount_Power = count;
					break;
				case MANEUVERABILITY:
					mCount_Maneuverability = count;
					break;
				case OIL:
					mCount_Oil = count;
					break;
				// ELECTRIC shares mCount_Oil with OIL because both are typed into scene_oil.
				case ELECTRIC:
					mCount_Oil = count;
					break;
				case COMFORTABLENESS:
					mCount_Comfortableness = count;
					break;
				case APPERANCE:
					mCount_Apperance = count;
					break;
				case INTERNAL:
					mCount_Internal = count;
					break;
				case COSTEFFICIENT:
					mCount_Costefficient = count;
					break;
				default:
					break;
				}
				mCount_Scene = mCount_Space + mCount_Power + mCount_Maneuverability + mCount_Oil
						+ mCount_Comfortableness + mCount_Apperance + mCount_Internal + mCount_Costefficient;
				LogUtil.i("场景总字数", "mCount_Scene=" + mCount_Scene);
				if (mPublishMain != null) {
					mPublishMain.upateInputNumberNotice(mCount_Scene);
				}
			}
		});

		if (isShowScene) {
			view.setVisibility(View.VISIBLE);
			mSceneViewList.add(view);
		} else {
			view.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		addPv();
		showGuideView();
		super.onResume();
	}

	/** 新手指导 */
	private void showGuideView() {
		// Shown only when scenes are visible and the stored flag allows it. The work is posted to
		// the scroll view so that it runs after layout and screen positions are valid. Example:
		// with a 50 px status bar, the scroll view at y 150 and the space layout at y 600,
		// scrollviewTop is 100 and the scroll distance is 450.
		if (isShowScene && KoubeiSpHelper.getShowUserGuide() && getActivity() != null) {
			mScrollView.post(new Runnable() {

				@Override
				public void run() {
					int[] location = { 0, 0 };
					scene_space.getLocationOnScreen(location);
					int[] scrollLocation = { 0, 0 };
					mScrollView.getLocationOnScreen(scrollLocation);
					scrollviewTop = scrollLocation[1] - getStatusBarHeight();
					spaceScrollDistance = location[1] - getStatusBarHeight() - scrollviewTop;
					LogUtil.d("AUTOHOME", "scene_space.getScrollY()==" + spaceScrollDistance + ";getStatusBarHeight()="
							+ getStatusBarHeight() + ";mScrollView.getTop()=" + scrollviewTop);
					mScrollView.smoothScrollTo(0, spaceScrollDistance);
					mHandler.sendEmptyMessage(SHOW_GUIDEVIEW_MSG);
				}
			});
		}
	}

	private static final int SHOW_GUIDEVIEW_MSG = 1;
	/**
	 * Created with the fragment, so it uses the looper of the thread that constructs the fragment.
	 * It defers adding the overlay until after the scroll request.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_GUIDEVIEW_MSG:
				initGuideview();
				break;
			default:
				break;
			}
		}

	};

	private WindowManager mWindowManager;
	private int spaceScrollDistance;
	private int scrollviewTop;

	/**
	 * Adds a full-screen overlay window whose guide block sits at the scroll view's top offset.
	 * The "know" button removes the window, and the stored flag is cleared so the guide is not
	 * shown again.
	 */
	private void initGuideview() {
		mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		final View guideView = LayoutInflater.from(getActivity())
				.inflate(R.layout.koubei_publish_scene_guide_view, null);
		LinearLayout guideLayout = (LinearLayout) guideView.findViewById(R.id.guide_layout);
		guideLayout.setY(scrollviewTop);
		Button btnKnonw = (Button) guideView.findViewById(R.id.guide_know);
		btnKnonw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mWindowManager.removeView(guideView);
			}
		});

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
		layoutParams.height = ScreenUtils.getScreenHeight(getActivity());
		layoutParams.format = PixelFormat.RGBA_8888;
		mWindowManager.addView(guideView, layoutParams);
		// 显示过新手指导标志置为false
		KoubeiSpHelper.setShowUserGuide(false);
	}

	private int getStatusBarHeight() {
		// Looks up the system status-bar dimension and returns -1 when it is absent, which shifts
		// the guide offsets by one pixel.
		int result = -1;
		int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getActivity().getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void addPv() {
		// seriesid and specid are added only when the host entity exists, and userid always; the
		// numbers are the parameter positions. The base class then starts a PV record under the
		// new label.
		KoubeiUmsParam params = new KoubeiUmsParam();
		if (mPublishMain.getKoubeiPublishEntity() != null) {
			params.put("seriesid", String.valueOf(mPublishMain.getKoubeiPublishEntity().getSeriesid()), 1);
			params.put("specid", String.valueOf(mPublishMain.getKoubeiPublishEntity().getSpecid()), 2);
		}
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 3);
		setPvLabel("reputation_post_new");
		mPvParams = params;
		endCurrentDataBeginPv(mPvParams);
	}

	/**
	 * 检查场景
	 *
	 * @return 描述和场景都未填写时为true
	 */
	private boolean checkDescData(KoubeiPublishSceneLayout sceneLayout, String data, View view, String category) {
		// Acts only when view is a rating view. It returns true, after scrolling there and marking
		// the description, when no scene is selected and the description is empty; otherwise it
		// clears the mark and returns false.
		boolean hasError = false;
		if (view instanceof KoubeiCarPingfenView) {
			if (sceneLayout.getSceneList().size() == 0 && uninitialized(data)) {
				ViewUtils.scrollToWarningView(view);
				toast("请填写" + category + "描述或场景");
				ViewUtils.changeWarningBg(((KoubeiCarPingfenView) view).getContentEditText(), true);
				hasError = true;
			} else {
				ViewUtils.changeWarningBg(((KoubeiCarPingfenView) view).getContentEditText(), false);
				hasError = false;
			}
		}
		return hasError;
	}

	/**
	 * 口碑字数提示弹框
	 */
	private void showDialog() {
		// The dialog's button listener does nothing beyond closing it.
		AHCustomDialog.showOKDialog(getActivity(), "温馨提示", "非常抱歉, 口碑上限3000字, 烦请您稍作修改哦～", "确定",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
	}

	/**
	 * 汽油车和电动车切换后调用
	 * 
	 * @param event
	 */
	public void onEventMainThread(PowerTypeChangeEvent event) {
		// 去电切换之前 先清楚之前电动车所填写的内容
		mPublishMain.getKoubeiPublishEntity().setOilUseContent("");

		event.getSceneEntity();

		if (event.getSceneEntity() != null && event.getSceneEntity().feelings != null
				&& event.getSceneEntity().feelings.size() > 0) {
			for (int i = 0; i < event.getSceneEntity().feelings.size(); i++) {
				KoubeiFeelingEntity entity = event.getSceneEntity().feelings.get(i);
				if (entity.getFeelingId() == KoubeiFeelingTypeEnum.OIL.value()) {
					cpfoil.setLab("油耗", entity.getDescription());
					scene_oil.setData(mOilFeelingEntity, entity);
					break;
				} else if (entity.getFeelingId() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
					cpfoil.setLab("电耗", entity.getDescription());
					scene_oil.setData(mElectricFeelingEntity, entity);
					break;
				}

			}
		}

		// 在这里才去清楚内容能保证之前已经存储了所需要的参数
		cpfoil.setContent("");
		mCount_Oil = 0;
		mCount_Scene = mCount_Space + mCount_Power + mCount_Maneuverability + mCount_Oil + mCount_Comfortableness
				+ mCount_Apperance + mCount_Internal + mCount_Costefficient;
		mPublishMain.upateInputNumberNotice(mCount_Scene);
	}

}
