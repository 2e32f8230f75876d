/*
 * Android fragment form for adding a follow-up entry to an existing review. It collects driven
 * mileage, fuel or electricity consumption, driving range, free and paid maintenance counts,
 * maintenance cost and a star score, plus four text sections (consumption, maintenance, fault,
 * complaint) that can carry images, videos and linked scenes. getInstance packs ids into arguments
 * that onCreate reads back, and onCreateView inflates the layout and wires the views through
 * initView; setAppendSceneEntity or updateEntityToUiInput later supply scene definitions or a
 * saved draft and rebuild the scene layouts through setData. Nearly every branch is keyed on
 * mPowerTypeFeelingid, so updateUI, updateUiInputToEntity, the submit checks and the media
 * handlers must agree on the power-type groups. On publish, updateUiInputToEntity copies the
 * widgets into mAppendEntity, onClick validates it field by field, and PublishAppendKoubeiImpl
 * sends it while event-bus callbacks report video-upload progress.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.aheventbus.Subscribe;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiAppendActivity;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiAppendSceneEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishAppendEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishSceneEntity;
import com.calbedor.plugin.koubei.event.AddSmallVideoEvent;
import com.calbedor.plugin.koubei.event.PublishSmallVideoStatusEvent;
import com.calbedor.plugin.koubei.listener.OnAddRichMediaClickListener;
import com.calbedor.plugin.koubei.publish.PublishAppendKoubeiImpl;
import com.calbedor.plugin.koubei.smallvideo.PublishProgressObservable;
import com.calbedor.plugin.koubei.util.ImageUtils;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.KoubeiAppendDataUtil;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.StringHelper;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.ViewUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.view.DigitalSelector;
import com.calbedor.plugin.koubei.view.KCustomProgressDialog;
import com.calbedor.plugin.koubei.view.KoubeiCarPingfenView;
import com.calbedor.plugin.koubei.view.KoubeiPublishSceneLayout;
import com.calbedor.plugin.koubei.view.KoubeiStarsLayout;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as its own View.OnClickListener, so the two maintenance-count fields and the publish button
 * all go through the single onClick switch on view id.
 */
public class KoubeiAppendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by getInstance (writer) and onCreate (reader); a key renamed on only one
     * side makes onCreate silently fall back to 0 or null.
     */
    private static final String ARG_SERIESID = "seriesId";
    private static final String ARG_SPECID = "specId";
    private static final String ARG_SPECNAME = "specName";
    private static final String ARG_KOUBEIID = "koubeiId";
    private static final String ARG_ISELECTRIC = "iselectric";
    private static final String ARG_FROM = "from";
    private static final String ARG_CHANNELID = "channelid";

    /**
     * Defaults hold until onCreate reads the arguments. mKoubeiId is kept as text and parsed with
     * a default of 0 when copied into the entity, and mAppendId stays "0" unless
     * updateEntityToUiInput loads a draft with its own append id.
     */
    private int mSeriesId = 0;
    private int mSpecId = 0;
    private String mSpecName = "";
    private String mKoubeiId = "0";
    private String mAppendId = "0";
    private int mFrom = 0;

    /**
     * Shows the running character count text that updateInputNumberNotice builds.
     */
    private TextView tvInputCountNotice;

    private TextView tvcCarlab;
    private TextView tvSpecName;
    private EditText etmileage;
    private EditText etoil;
    private EditText etelectric;
    private EditText etEnduranceMileage;//续航里程
    private TextView edfreemaintenancecount;
    private TextView edchargemaintenancecount;
    /**
     * One rating view per text section. cpfoil serves every power type (oil, electric, hybrid,
     * plug-in, extended range) and is only relabelled per type, so its content is stored as
     * battery or oil content depending on mPowerTypeFeelingid.
     */
    private KoubeiCarPingfenView cpfoil;
    private KoubeiCarPingfenView cpfmaintenance;
    private KoubeiCarPingfenView cpffault;
    private KoubeiCarPingfenView cpfcomplain;

    private KoubeiStarsLayout mScoreLayout;
    private EditText edmaintenancecost;
    private Button btpublishappend;
    private KoubeiAppendActivity mAppendActivity;
    private RelativeLayout maintenancecostlayout;
    /**
     * The single entity that receives all input and is published. updateEntityToUiInput replaces
     * this instance with a loaded draft, so code must read the field each time instead of keeping
     * an earlier reference.
     */
    private KoubeiPublishAppendEntity mAppendEntity = new KoubeiPublishAppendEntity();
    /**
     * Pickers for the two maintenance counts, built in initDigitalSelecter and shown from onClick;
     * the free one is created with 10 where the charged one gets 20.
     */
    private DigitalSelector mFreeSeletor;
    private DigitalSelector mChargeSelector;
    /**
     * Values last chosen in the pickers or loaded from a draft. A paid count above zero shows the
     * cost row and makes the cost mandatory on submit.
     */
    private int mFreeMaintenanceCount = 0;
    private int mChargeMaintenanceCount = 0;
    /**
     * Taken from the publisher right after publish() starts; the upload-status handler updates its
     * message or dismisses it. It stays null before the first publish, which the handlers check
     * for.
     */
    private KCustomProgressDialog mPublishProgressDialog;


    private View mainView;
    /**
     * Read from UmsAnalytics in onCreate and sent as the third page-view parameter in
     * createPvParams.
     */
    private int userId = 0;

    /**
     * Scene layouts for the linked-scene variant of each section. They are bound only inside
     * setData, so setAppendSceneEntity or updateEntityToUiInput must have run before onClick or
     * saveSceneData calls into them.
     */
    private KoubeiPublishSceneLayout scene_oil;
    private KoubeiPublishSceneLayout scene_maintenance;
    private KoubeiPublishSceneLayout scene_fault;
    private KoubeiPublishSceneLayout scene_complain;
    /**
     * Feeling definitions from the scene entity passed to setAppendSceneEntity. setData and
     * saveSceneData both iterate it, and both do nothing when it is null or empty.
     */
    private ArrayList<KoubeiFeelingEntity> mFeelingEntityList;

    /**
     * Previously selected scenes per section, filled by initSelectScene from a draft and handed to
     * the scene layouts in setData. The oil, hybrid, plug-in and extended-range ids all share
     * mOilFeelingEntity, while pure electric has its own field.
     */
    private KoubeiFeelingEntity mOilFeelingEntity;
    private KoubeiFeelingEntity mMaintenanceFeelingEntity;
    private KoubeiFeelingEntity mFaultFeelingEntity;
    private KoubeiFeelingEntity mComplainFeelingEntity;
    private KoubeiFeelingEntity mElectricFeelingEntity;
    /**
     * Decides whether sceneLayout makes each scene layout visible, and is copied into the saved
     * scene entity by saveSceneData.
     */
    private boolean isShowScene = false;
    /**
     * Starts at -1; while it equals none of the power-type enum values, updateUI leaves the
     * consumption rows as inflated and onClick skips every consumption check.
     */
    private int mPowerTypeFeelingid = -1;
    private RelativeLayout oiluselayout;
    private RelativeLayout electriclayout;
    private RelativeLayout endurancemileagelayout;//续航里程

    /**
     * Request codes that pick the onActivityResult branch: the first adds the returned photo to a
     * rating view, the second to a scene inside a scene layout, using the scene id from the result
     * intent.
     */
    private static final int REQUESTCODE_SELECT_PIC_FEELING = 103;//评分点上传不联动的图片
    private static final int REQUESTCODE_SELECT_PIC_FEELING_SCENE = 104;//评分点上传联动的图片


    /**
     * Description character counts reported by each rating view; mCount_Desc is recomputed as
     * their sum on every change rather than adjusted incrementally.
     */
    private int mCount_Desc_Oil = 0;
    private int mCount_Desc_Maintenance = 0;
    private int mCount_Desc_Fault = 0;
    private int mCount_Desc_Complain = 0;
    private int mCount_Desc = 0;//不联动文字总和

    /**
     * Character counts reported by each scene layout; mCount_Scene is recomputed as their sum and
     * also stored in the entity through setSceneCount.
     */
    private int mCount_Oil = 0;
    private int mCount_Maintenance = 0;
    private int mCount_Fault = 0;
    private int mCount_Complain = 0;
    private int mCount_Scene = 0;//联动场景字数总和

    /**
     * Holds the last count passed to updateInputNumberNotice, which is the scene total plus the
     * description total. onClick refuses to publish when it exceeds 2000.
     */
    public int mTextTotalCount;//总字数

    /**
     * Extra names that onActivityResult reads from the returned picker intent. A missing scene id
     * yields 0 and a missing type value yields 0, which matches no section unless an enum value is
     * 0.
     */
    public static final String INTENT_PARAMS_FEELING_SCENEID = "scene_id";

    public static final String INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE = "feelingtype_enum_value";
    private String mChannelid;
    /**
     * Receives success counts from the upload-status handler and is handed to the publisher, so
     * both sides see the same progress source.
     */
    private PublishProgressObservable mPublishProgressObservable = new PublishProgressObservable();

    /**
     * Factory that stores every parameter in the argument Bundle instead of fields, so the values
     * survive fragment re-creation and are restored by onCreate.
     */
    public static KoubeiAppendFragment getInstance(int seriesId, int specId, String specName, String koubeiId, boolean misElectric, int from, String channelid) {

        KoubeiAppendFragment fragment = new KoubeiAppendFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SERIESID, seriesId);
        args.putInt(ARG_SPECID, specId);
        args.putString(ARG_SPECNAME, specName);
        args.putString(ARG_KOUBEIID, koubeiId);
        args.putBoolean(ARG_ISELECTRIC, misElectric);
        args.putInt(ARG_FROM, from);
        args.putString(ARG_CHANNELID, channelid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the scene definitions, the show-scene flag and the power-type id together, then
     * rebuilds the scene layouts and the consumption rows. It uses views found in initView, so it
     * must be called after onCreateView; a null argument is ignored and leaves the previous state.
     */
    public void setAppendSceneEntity(KoubeiPublishSceneEntity appendSceneEntity) {
        if (appendSceneEntity != null) {
            mFeelingEntityList = appendSceneEntity.feelings;
            isShowScene = appendSceneEntity.isUserScene;
            mPowerTypeFeelingid = appendSceneEntity.powerTypeFeelingId;
            // setData runs first so that scene layouts and labels match the new feelings; updateUI
            // then switches the consumption rows to the new power type.
            setData();
            updateUI();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds a join point from the static part prepared in the static initializer and reports
        // it to VisitPathTracer before the base onCreate runs.
        VisitPathTracer.aspectOf().onFragmentCreateBefore(Factory.makeJP(onCreatePoint, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment came from getInstance; otherwise the field
        // defaults stay. The electric flag stored by getInstance is not read back here.
        if (getArguments() != null) {
            mSeriesId = getArguments().getInt(ARG_SERIESID);
            mSpecId = getArguments().getInt(ARG_SPECID);
            mSpecName = getArguments().getString(ARG_SPECNAME);
            mKoubeiId = getArguments().getString(ARG_KOUBEIID);
            mFrom = getArguments().getInt(ARG_FROM);
            mChannelid = getArguments().getString(ARG_CHANNELID);
        }
        // Read at creation time so createPvParams, called from onCreateView, already has it.
        userId = UmsAnalytics.getUserId();

    }

    /**
     * Static join-point parts for onCreate and onCreateView, created once in initJoinPoints and
     * reused by every instance when it builds a runtime join point.
     */
    private static JoinPoint.StaticPart onCreateViewPoint;

    private static JoinPoint.StaticPart onCreatePoint;

    /**
     * Describes the public onCreate and onCreateView signatures (modifiers, declaring class,
     * parameter types and names, return type) to the AspectJ Factory so the aspects receive full
     * method information.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("KoubeiAppendFragment.java", KoubeiAppendFragment.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", KoubeiAppendFragment.class.getName(), "android.os.Bundle", "savedInstanceState", "", "void"), 177);
        onCreateViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig
                ("1", "onCreateView", KoubeiAppendFragment.class.getName(), "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 193);
    }

    static {
        // Runs when the class loads, so both static parts exist before any instance's onCreate or
        // onCreateView builds a join point from them.
        initJoinPoints();
    }

    // 实际的onCreateView逻辑，由AspectJ环绕通知的闭包调用
    static final View onCreateView_aroundBody0(KoubeiAppendFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Registration is skipped when already active, because onCreateView can run again on the
        // same instance (for example after its view is destroyed) while onDestroy, which
        // unregisters, has not yet run.
        if (!AHEventBus.getDefault().isRegistered(fragment)) {
            AHEventBus.getDefault().register(fragment);
        }
        // mainView must be assigned before initView, because every findViewById in this class goes
        // through it.
        fragment.mainView = inflater.inflate(R.layout.koubei_append_fragment, container, false);
        fragment.openThread = false;
        fragment.initView();
        // Runs after initView and after onCreate has read the ids and the user id, so the
        // page-view parameters carry real values.
        fragment.createPvParams();
        return fragment.mainView;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Bundles the fragment and the three arguments into a closure and lets the AHUIInjector
        // around-advice decide the result; the returned view is whatever that advice returns.
        final JoinPoint publicOnCreateViewPoint = Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState});
        return AHUIInjector.aspectOf().aroundAllFragmentCreateView(((AroundClosure) new KoubeiAppendFragment$AjcClosure1(new Object[]{this, inflater, container, savedInstanceState, publicOnCreateViewPoint})).linkClosureAndJoinPoint(69648));
    }

    /**
     * Finds and configures every view, then calls updateUI, builds the pickers and installs the
     * debug helper. The order matters: updateUI and the pickers touch views found earlier in this
     * method.
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        tvInputCountNotice = (TextView) mainView.findViewById(R.id.tvInputCountNotice);
        tvcCarlab = (TextView) mainView.findViewById(R.id.tvcarlab);
        // The tip string is parsed as HTML markup; the one-argument fromHtml is deprecated, hence
        // the suppression on the method.
        tvcCarlab.setText(Html.fromHtml(getString(R.string.publish_koubei_append_tips)));
        tvSpecName = (TextView) mainView.findViewById(R.id.tvspecname);
        etmileage = (EditText) mainView.findViewById(R.id.etmileage);
        // The mileage field gets focus first, since it is the first value the submit check
        // requires.
        etmileage.requestFocus();
        etoil = (EditText) mainView.findViewById(R.id.etoil);
        etelectric = (EditText) mainView.findViewById(R.id.etelectric);
        etEnduranceMileage = (EditText) mainView.findViewById(R.id.endurance_mileage_et);
        edfreemaintenancecount = (TextView) mainView.findViewById(R.id.edfreemaintenancecount);
        edchargemaintenancecount = (TextView) mainView.findViewById(R.id.edchargemaintenancecount);
        edfreemaintenancecount.setOnClickListener(this);
        edchargemaintenancecount.setOnClickListener(this);
        mScoreLayout = (KoubeiStarsLayout) mainView.findViewById(R.id.slscore);
        maintenancecostlayout = (RelativeLayout) mainView.findViewById(R.id.maintenancecostlayout);
        edmaintenancecost = (EditText) mainView.findViewById(R.id.edmaintenancecost);

        // Each section gets its own listener bound to its enum, so the count and media callbacks
        // know which section fired.
        cpfoil = initPingFenView(KoubeiFeelingTypeEnum.APPEND_OIL, R.id.cpfoil);
        cpfmaintenance = initPingFenView(KoubeiFeelingTypeEnum.APPEND_MAINTENANCE, R.id.cpfmaintenance);
        cpffault = initPingFenView(KoubeiFeelingTypeEnum.APPEND_FAULT, R.id.cpffault);
        cpfcomplain = initPingFenView(KoubeiFeelingTypeEnum.APPEND_COMPLAIN, R.id.cpfcomplain);

        ViewUtils.setPricePoint(etoil, 1);
        ViewUtils.setPricePoint(etelectric, 1);
        ViewUtils.setPricePoint(edmaintenancecost, 2);
        oiluselayout = (RelativeLayout) mainView.findViewById(R.id.oiluselayout);
        electriclayout = (RelativeLayout) mainView.findViewById(R.id.electriclayout);
        endurancemileagelayout = (RelativeLayout) mainView.findViewById(R.id.endurance_mileage_rl);
        btpublishappend = (Button) mainView.findViewById(R.id.btpublishappend);
        btpublishappend.setOnClickListener(this);


        // When called from here, mPowerTypeFeelingid is normally still -1, so this call only sets
        // the spec name; the rows are switched later when the scene entity or a draft arrives.
        updateUI();
        initDigitalSelecter();
        // Installs the sample-data filler only when AHClientConfig reports a debug build.
        initTestData();

    }


    /**
     * Finds a rating view, hides its rating part, and wires count and media callbacks for one
     * section. Example of the count flow: oil description 120 and maintenance 50 give mCount_Desc
     * 170; with mCount_Scene 30 the notice shows 200.
     */
    private KoubeiCarPingfenView initPingFenView(final KoubeiFeelingTypeEnum typeEnum, int id) {
        KoubeiCarPingfenView pingfenVIew = (KoubeiCarPingfenView) mainView.findViewById(id);
        pingfenVIew.setPinFenVisable(false);
        pingfenVIew.setOnTextCountChangeListener(
                new KoubeiCarPingfenView.OnTextCountChangeListener() {
                    @Override
                    public void onTextChange(int count) {
                        // All five power-type values write the same oil counter because cpfoil
                        // alone serves every power type.
                        switch (typeEnum) {
                            case APPEND_OIL:
                                mCount_Desc_Oil = count;
                                break;
                            case APPEND_ELECTRIC:
                                mCount_Desc_Oil = count;
                                break;
                            case APPEND_HYBRID_ELECTRIC_VEHICLE:
                                mCount_Desc_Oil = count;
                                break;
                            case APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE:
                                mCount_Desc_Oil = count;
                                break;
                            case APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE:
                                mCount_Desc_Oil = count;
                                break;
                            case APPEND_MAINTENANCE:
                                mCount_Desc_Maintenance = count;
                                break;
                            case APPEND_FAULT:
                                mCount_Desc_Fault = count;
                                break;
                            case APPEND_COMPLAIN:
                                mCount_Desc_Complain = count;
                                break;
                            default:
                                break;
                        }
                        // The total is rebuilt from all four stored values on each callback, so a
                        // section's new count replaces its old one instead of adding to it.
                        mCount_Desc = 0 + mCount_Desc_Oil + mCount_Desc_Maintenance + mCount_Desc_Fault + mCount_Desc_Complain;
                        LogUtil.d("zq", "typeEnum==" + typeEnum + ";initPingFenView-----追加4大类图片描述字数:count=" + count + "，mCount_Desc=" + mCount_Desc);
                        // Combines both totals so the notice and the 2000 limit in onClick cover
                        // descriptions and scene text together.
                        updateInputNumberNotice(mCount_Scene + mCount_Desc);
                    }
                }
        );
        // Image requests from a rating view use REQUESTCODE_SELECT_PIC_FEELING and scene id 0;
        // onActivityResult routes the returned photo by the type value in the result intent. Video
        // requests go through addVideo with both the callback value and this section's enum.
        pingfenVIew.setOnAddRichMediaClickListener(new OnAddRichMediaClickListener() {
            @Override
            public void onAddImgClick(int typeEnumValue) {
                //评分点无联动fragment图片上传
                ImageUtils.choosePhoto(getActivity(), KoubeiAppendFragment.this, REQUESTCODE_SELECT_PIC_FEELING, 0, typeEnum);
            }

            @Override
            public void onAddVideoClick(int typeEnumValue) {
                addVideo(typeEnumValue, typeEnum);
            }

        });
        return pingfenVIew;
    }

    /**
     * Switches the consumption rows by power-type group: electric shows consumption and range and
     * hides oil; oil or hybrid shows oil only; plug-in or extended range shows oil and electric
     * without range. Each branch empties the inputs it hides, and any other id changes nothing but
     * the spec name.
     */
    private void updateUI() {
        tvSpecName.setText(mSpecName);
        if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()){
            electriclayout.setVisibility(View.VISIBLE);
            endurancemileagelayout.setVisibility(View.VISIBLE);
            oiluselayout.setVisibility(View.GONE);
            etoil.setText("");
        } else {
            if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
                electriclayout.setVisibility(View.GONE);
                endurancemileagelayout.setVisibility(View.GONE);
                oiluselayout.setVisibility(View.VISIBLE);
                etelectric.setText("");
                etEnduranceMileage.setText("");
            } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                electriclayout.setVisibility(View.VISIBLE);
                endurancemileagelayout.setVisibility(View.GONE);
                oiluselayout.setVisibility(View.VISIBLE);
                etEnduranceMileage.setText("");
            }
        }
    }

    /**
     * Both pickers write the chosen number into a count field and its text view. The charged
     * picker also toggles the cost row; clearing the cost when the count drops to 0 matters
     * because updateUiInputToEntity copies the cost text into the entity unconditionally.
     */
    private void initDigitalSelecter() {
        mFreeSeletor = new DigitalSelector(getActivity(), 0, 10,
                new DigitalSelector.Listener() {

                    @Override
                    public void onSelect(int num) {
                        mFreeMaintenanceCount = num;
                        edfreemaintenancecount.setText("" + mFreeMaintenanceCount);
                    }
                }
        );

        mChargeSelector = new DigitalSelector(getActivity(), 0, 20,
                new DigitalSelector.Listener() {

                    @Override
                    public void onSelect(int num) {
                        mChargeMaintenanceCount = num;
                        edchargemaintenancecount.setText("" + mChargeMaintenanceCount);
                        if (mChargeMaintenanceCount > 0) {
                            maintenancecostlayout.setVisibility(View.VISIBLE);
                        } else {
                            maintenancecostlayout.setVisibility(View.GONE);
                            edmaintenancecost.setText("");
                        }
                    }
                }
        );
    }

    // 设置数据
    private void setData() {
        // Rebinds every scene layout on each call, reinstalling listeners and reapplying
        // visibility from the current isShowScene, so it must run after any change to that flag.
        scene_oil = sceneLayout(KoubeiFeelingTypeEnum.APPEND_OIL, R.id.scene_oil);
        scene_maintenance = sceneLayout(KoubeiFeelingTypeEnum.APPEND_MAINTENANCE, R.id.scene_maintenance);
        scene_fault = sceneLayout(KoubeiFeelingTypeEnum.APPEND_FAULT, R.id.scene_fault);
        scene_complain = sceneLayout(KoubeiFeelingTypeEnum.APPEND_COMPLAIN, R.id.scene_complain);

        // For each feeling from the server, the matching scene layout gets the previously selected
        // scenes plus the server definition, and the rating view gets a label, the server
        // description and the entity's existing image and video lists, so draft media reappear.
        // The consumption label differs by type: 油耗 for oil or hybrid, 电耗 for electric, 能耗 for
        // plug-in or extended range.
        if ((mFeelingEntityList != null) && (mFeelingEntityList.size() > 0)) {
            for (KoubeiFeelingEntity feelingEntity : mFeelingEntityList) {
                if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {// 保养
                    //有联动场景
                    scene_maintenance.setData(mMaintenanceFeelingEntity, feelingEntity);
                    //无联动场景
                    cpfmaintenance.setLab("保养", feelingEntity.getDescription());
                    cpfmaintenance.setImgDescData(mAppendEntity.maintenanceImgDescList);
                    cpfmaintenance.setVideoDescData(mAppendEntity.maintenanceVideoDescList);

                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {// 故障
                    //有联动场景
                    scene_fault.setData(mFaultFeelingEntity, feelingEntity);
                    //无联动场景
                    cpffault.setLab("故障", feelingEntity.getDescription());
                    cpffault.setImgDescData(mAppendEntity.faultImgDescList);
                    cpffault.setVideoDescData(mAppendEntity.faultVideoDescList);
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {// 吐槽
                    //有联动场景
                    scene_complain.setData(mComplainFeelingEntity, feelingEntity);
                    //无联动场景
                    cpfcomplain.setLab("吐槽", feelingEntity.getDescription());
                    cpfcomplain.setImgDescData(mAppendEntity.complainImgDescList);
                    cpfcomplain.setVideoDescData(mAppendEntity.complainVideoDescList);
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_OIL.value() || feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
                    //有联动场景
                    scene_oil.setData(mOilFeelingEntity, feelingEntity);
                    //无联动场景
                    cpfoil.setLab("油耗", feelingEntity.getDescription());
                    cpfoil.setImgDescData(mAppendEntity.oilImgDescList);
                    cpfoil.setVideoDescData(mAppendEntity.oilVideoDescList);
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                    //有联动场景
                    scene_oil.setData(mElectricFeelingEntity, feelingEntity);
                    //无联动场景
                    cpfoil.setLab("电耗", feelingEntity.getDescription());
                    cpfoil.setImgDescData(mAppendEntity.oilImgDescList);
                    cpfoil.setVideoDescData(mAppendEntity.oilVideoDescList);
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                        || feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                    //有联动场景
                    scene_oil.setData(mOilFeelingEntity, feelingEntity);
                    //无联动场景
                    cpfoil.setLab("能耗", feelingEntity.getDescription());
                    cpfoil.setImgDescData(mAppendEntity.oilImgDescList);
                    cpfoil.setVideoDescData(mAppendEntity.oilVideoDescList);
                }
            }
        }

    }

    // 初始化选中的场景
    private void initSelectScene(KoubeiAppendSceneEntity appendSceneEntity) {
        // Maps a draft's selected feelings onto the per-section fields by feeling id; a later
        // entry with the same group overwrites an earlier one. A null entity, null list or empty
        // list leaves the fields unchanged, so selections from a previous draft would persist.
        if (appendSceneEntity != null && appendSceneEntity.feelings != null) {
            ArrayList<KoubeiFeelingEntity> mSelectSceneList = appendSceneEntity.feelings;
            if ((mSelectSceneList != null) && (mSelectSceneList.size() > 0)) {
                for (KoubeiFeelingEntity feelingEntity : mSelectSceneList) {
                    if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {// 保养
                        mMaintenanceFeelingEntity = feelingEntity;
                    } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {// 故障
                        mFaultFeelingEntity = feelingEntity;
                    } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {// 吐槽
                        mComplainFeelingEntity = feelingEntity;
                    } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_OIL.value() || feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
                        mOilFeelingEntity = feelingEntity;
                    } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                        mElectricFeelingEntity = feelingEntity;
                    } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                            || feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                        mOilFeelingEntity = feelingEntity;
                    }
                }
            }
        }
    }

    /**
     * Hook with no behaviour; skin changes do not alter this fragment.
     */
    public void onSkinChangedFragment() {

    }

    /**
     * The host must be a KoubeiAppendActivity or the cast throws. The activity is kept for its
     * fromModifyAppend flag at publish time and for its entity's video count in addVideo.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAppendActivity = (KoubeiAppendActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {

        super.onDetach();
    }


    /**
     * Count fields open pickers; the publish button runs the full submit sequence, where each
     * failed check shows a message or scrolls to the offending view and returns before publishing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.edfreemaintenancecount:
                if (getActivity() != null) {
                    InputUtil.hideKeyboard(v);
                }
                // The picker opens at the number shown in the field, parsed with a default of 0,
                // and falls back to the stored count only when the field is empty.
                mFreeSeletor.show(mainView, TextUtils.isEmpty(edfreemaintenancecount.getText().toString())?mFreeMaintenanceCount:StringUtil.getInt(edfreemaintenancecount.getText().toString(),0));
                break;
            case R.id.edchargemaintenancecount:
                if (getActivity() != null) {
                    InputUtil.hideKeyboard(v);
                }
                mChargeSelector.show(mainView,  TextUtils.isEmpty(edchargemaintenancecount.getText().toString())?mChargeMaintenanceCount:StringUtil.getInt(edchargemaintenancecount.getText().toString(),0));
                break;
            case R.id.btpublishappend:
                // Every check below reads mAppendEntity, so the UI must be copied into it first.
                updateUiInputToEntity();
                // Uses the count from the last notice update, not a fresh recount; 2000 characters
                // still pass and 2001 are rejected.
                if (mTextTotalCount > 2000) {
                    toast("非常抱歉，追加口碑上限2000字，烦请您稍作修改哦~");
                    return;
                }
                // ===手动点击提交===
                if (uninitialized(mAppendEntity.getDrivenkiloms() + "")) {
                    toast("请填写当前行驶公里数");
                    return;
                }
                int drivenkiloms = mAppendEntity.getDrivenkiloms();
                // Accepts 1 to 600000; for example 700000 is rejected while 600000 passes.
                if (drivenkiloms != -1 && (drivenkiloms < 1 || drivenkiloms > 600000)) {
                    toast("当前行驶公里数范围为1-600000");
                    return;
                }
                //油耗电耗互斥
                if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                    if (mAppendEntity.getEndurancemileage()<0) {
                        toast("请填写续航里程 ");
                        return;
                    }
                    int itemAppendEnduranceMileage = mAppendEntity.getEndurancemileage();
                    if (itemAppendEnduranceMileage < 1 || itemAppendEnduranceMileage > 1500) {
                        toast("续航里程1-1500");
                        return;
                    }
                    if (uninitialized(mAppendEntity.getBatteryconsumption())) {
                        toast("请填写当前平均电耗");
                        return;
                    }
                    float mileage = StringHelper.getFloat(mAppendEntity.getBatteryconsumption(), 0);
                    if (mileage != -1 && (mileage < 1 || mileage > 40)) {
                        toast("使用电耗范围1～40");
                        return;
                    }
                } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                        || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
                    if (uninitialized(mAppendEntity.getOilconsumption())) {
                        toast("请填写当前平均油耗");
                        return;
                    }
                    float oilConsumption = StringHelper.getFloat(mAppendEntity.getOilconsumption(), 0);
                    if (oilConsumption != -1 && (oilConsumption < 1 || oilConsumption > 40)) {
                        toast("使用油耗范围1～40");
                        return;
                    }
                } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                        || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                    if (uninitialized(mAppendEntity.getOilconsumption())) {
                        toast("请填写当前平均油耗");
                        return;
                    }
                    float mileage = StringHelper.getFloat(mAppendEntity.getOilconsumption(), 0);
                    if (mileage != -1 && (mileage < 1 || mileage > 40)) {
                        toast("使用油耗范围1～40");
                        return;
                    }
                    if (uninitialized(mAppendEntity.getBatteryconsumption())) {
                        toast("请填写当前平均电耗");
                        return;
                    }
                    float mile = StringHelper.getFloat(mAppendEntity.getBatteryconsumption(), 0);
                    if (mile != -1 && (mile < 1 || mile > 40)) {
                        toast("使用电耗范围1～40");
                        return;
                    }
                }


                //打分
                if (mAppendEntity.getScore() == 0) {
                    toast("请对用车感受评分");
                    return;
                }

                // Cost is demanded only when at least one paid maintenance is set; it must not be
                // blank or "0" and must parse to 1 up to 1000000.
                if (mChargeMaintenanceCount > 0) {
                    if (uninitialized(mAppendEntity.getTotalcost())) {
                        toast("请填写保养总费用");
                        return;
                    }
                    float cost = StringHelper.getFloat(mAppendEntity.getTotalcost(), 0);
                    if (cost != -1 && (cost < 1 || cost > 1E06F)) {
                        toast("保养总费用范围为1-1000000");
                        return;
                    }
                }

                // 场景提交关联==================================================
                if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()){
                    if (checkDescData(scene_oil, mAppendEntity.getBatterycontent(), cpfoil, "电耗")) {
                        return;
                    }
                } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                        || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()){
                    if (checkDescData(scene_oil, mAppendEntity.getOilcontent(), cpfoil, "油耗")) {
                        return;
                    }
                } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                        || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                    if (checkDescData(scene_oil, mAppendEntity.getOilcontent(), cpfoil, "能耗")) {
                        return;
                    }
                }

                // checkData returns the view that needs attention, or null when the scene is
                // complete. Sections are checked in the order consumption, maintenance, fault,
                // complaint, and the first problem found stops the submit and is scrolled into
                // view.
                View view = scene_oil.checkData();
                if (view != null) {
                    ViewUtils.scrollToWarningView(view);
                    return;
                }

                if (checkDescData(scene_maintenance, mAppendEntity.getMaintainencecontent(), cpfmaintenance, "保养")) {
                    return;
                }
                view = scene_maintenance.checkData();
                if (view != null) {
                    ViewUtils.scrollToWarningView(view);
                    return;
                }

                if (checkDescData(scene_fault, mAppendEntity.getFaultcontent(), cpffault, "故障")) {
                    return;
                }
                view = scene_fault.checkData();
                if (view != null) {
                    ViewUtils.scrollToWarningView(view);
                    return;
                }

                if (checkDescData(scene_complain, mAppendEntity.getTucaocontent(), cpfcomplain, "吐槽")) {
                    return;
                }
                view = scene_complain.checkData();
                if (view != null) {
                    ViewUtils.scrollToWarningView(view);
                    return;
                }

                // Both counts are captured before publishing so the upload-status handler can
                // compute progress. publishVideoSuccessCount is an int, so the publisher receives
                // its value at this moment, not a live reference.
                mTotalVideoCount = KoubeiAppendDataUtil.getAllFeelingVideoCount(mAppendEntity);
                mNeedUploadVideoCount = KoubeiAppendDataUtil.getAllFeelingNeedUploadVideoCount(mAppendEntity);
                PublishAppendKoubeiImpl publisher = new PublishAppendKoubeiImpl(getActivity(), this);
                publisher.setAppendParams(mSeriesId, mSpecId, mKoubeiId, mAppendId, mAppendActivity.fromModifyAppend, mPowerTypeFeelingid, mPublishProgressObservable,publishVideoSuccessCount).publish(mAppendEntity);
                // Fetched after publish() so the status handler can update or dismiss the dialog
                // the publisher shows.
                mPublishProgressDialog = publisher.getPublishProgressDialog();

                break;

        }

    }


    /**
     * Snapshots every input into mAppendEntity. Consumption fields are written only for the
     * current power-type group, so values for other groups keep whatever the entity already held;
     * text sections, media lists, id, mileage, counts, cost, channel and score are always
     * overwritten, and scene data is saved last.
     */
    public synchronized void updateUiInputToEntity() {
        String mileage = etmileage.getText().toString();
        String oil = etoil.getText().toString();
        String electric = etelectric.getText().toString();
        String enduranceMileage = etEnduranceMileage.getText().toString();
        String cost = edmaintenancecost.getText().toString();
        String oilcontent = cpfoil.getContent();
        String maintainencecontent = cpfmaintenance.getContent();
        String faultcontent = cpffault.getContent();
        String complaincontent = cpfcomplain.getContent();

        int score = mScoreLayout.getCheckedCount();


        if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
            mAppendEntity.setBatteryconsumption(electric);
            // Empty or unparseable range becomes -1 instead of 0, which is what lets onClick tell
            // "missing" from an entered value.
            mAppendEntity.setEndurancemileage(StringUtil.getInt(enduranceMileage,-1));
            mAppendEntity.setBatterycontent(oilcontent);
        } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_OIL.value()
             || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) { //油耗
            mAppendEntity.setOilconsumption(oil);
            mAppendEntity.setOilcontent(oilcontent);
        } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) { //混合动力
            mAppendEntity.setOilconsumption(oil);
            mAppendEntity.setBatteryconsumption(electric);
            mAppendEntity.setOilcontent(oilcontent);
        }

        mAppendEntity.setMaintainencecontent(maintainencecontent);
        mAppendEntity.setFaultcontent(faultcontent);
        mAppendEntity.setTucaocontent(complaincontent);


        // The entity's media lists are replaced by the lists the rating views hold now, so media
        // removed in the UI also leave the entity.
        mAppendEntity.oilImgDescList = cpfoil.getSceneImgDesList();
        mAppendEntity.maintenanceImgDescList = cpfmaintenance.getSceneImgDesList();
        mAppendEntity.faultImgDescList = cpffault.getSceneImgDesList();
        mAppendEntity.complainImgDescList = cpfcomplain.getSceneImgDesList();

        mAppendEntity.oilVideoDescList = cpfoil.getSceneVideoDesList();
        mAppendEntity.maintenanceVideoDescList = cpfmaintenance.getSceneVideoDesList();
        mAppendEntity.faultVideoDescList = cpffault.getSceneVideoDesList();
        mAppendEntity.complainVideoDescList = cpfcomplain.getSceneVideoDesList();

        // An empty koubei id becomes 0, and so does text that fails to parse.
        mAppendEntity.setId(TextUtils.isEmpty(mKoubeiId) ? 0 : StringUtil.getInt(mKoubeiId, 0));
        mAppendEntity.setDrivenkiloms(TextUtils.isEmpty(mileage) ? 0 : StringUtil.getInt(mileage, 0));
        mAppendEntity.setFreemaintaincount(mFreeMaintenanceCount);
        mAppendEntity.setPayedmaintaincount(mChargeMaintenanceCount);
        mAppendEntity.setTotalcost(cost);
        mAppendEntity.setMaintainencecontent(maintainencecontent);
        mAppendEntity.setFaultcontent(faultcontent);
        mAppendEntity.setTucaocontent(complaincontent);
        mAppendEntity.setChannelid(mChannelid);
        mAppendEntity.setScore(score);

        // Runs after the text fields so the saved feelings carry the scene lists the layouts hold
        // at this moment.
        saveSceneData(mAppendEntity);

    }

    /**
     * Loads a saved draft: replaces the entity, ids, channel and power type, fills each input and
     * toggles the rows itself instead of calling updateUI. initSelectScene must come before
     * setData so the scene layouts receive the draft's selected scenes.
     */
    public synchronized void updateEntityToUiInput(KoubeiPublishAppendEntity appendEntity) {
        mAppendEntity = appendEntity;
        mKoubeiId = "" + mAppendEntity.getId();
        mChannelid = mAppendEntity.getChannelid();
        mAppendId = "" + mAppendEntity.getAppendid();
        tvSpecName.setText(mAppendEntity.getSpecName());
        mPowerTypeFeelingid = mAppendEntity.getPowerTypeFeelingid();
        mFreeMaintenanceCount = mAppendEntity.getFreemaintaincount();
        mChargeMaintenanceCount = mAppendEntity.getPayedmaintaincount();
        // A mileage of 0 leaves the field untouched; otherwise the cursor is moved to the end of
        // the inserted text.
        if(mAppendEntity.getDrivenkiloms()!=0) {
            etmileage.setText(mAppendEntity.getDrivenkiloms() + "");
            etmileage.setSelection(etmileage.getText().toString().length());
        }
        edfreemaintenancecount.setText("" + mFreeMaintenanceCount);
        edchargemaintenancecount.setText("" + mChargeMaintenanceCount);
        // The score is cast to int before setting the checked star count.
        mScoreLayout.setCounts((int) mAppendEntity.getScore());

        // Applies the same rule as the charged picker: the cost row shows only for a positive paid
        // count, and is emptied otherwise.
        if (mChargeMaintenanceCount > 0) {
            maintenancecostlayout.setVisibility(View.VISIBLE);
            edmaintenancecost.setText(mAppendEntity.getTotalcost());
        } else {
            maintenancecostlayout.setVisibility(View.GONE);
            edmaintenancecost.setText("");
        }

        // Each branch sets cpfoil's label with an empty description; a later setData call relabels
        // it with the server description when feelings are present. Electric content goes to
        // battery content, the other groups to oil content.
        if (mAppendEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()){
            electriclayout.setVisibility(View.VISIBLE);
            endurancemileagelayout.setVisibility(View.VISIBLE);
            oiluselayout.setVisibility(View.GONE);
            etEnduranceMileage.setText(""+mAppendEntity.getEndurancemileage());
            etelectric.setText(mAppendEntity.getBatteryconsumption());
            cpfoil.setLab("电耗", "");
            cpfoil.setContent(mAppendEntity.getBatterycontent());
        } else if (mAppendEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                || mAppendEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
            electriclayout.setVisibility(View.GONE);
            endurancemileagelayout.setVisibility(View.GONE);
            oiluselayout.setVisibility(View.VISIBLE);
            etoil.setText(mAppendEntity.getOilconsumption());
            cpfoil.setLab("油耗", "");
            cpfoil.setContent(mAppendEntity.getOilcontent());
        } else if (mAppendEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                || mAppendEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
            electriclayout.setVisibility(View.VISIBLE);
            endurancemileagelayout.setVisibility(View.GONE);
            oiluselayout.setVisibility(View.VISIBLE);
            etoil.setText(mAppendEntity.getOilconsumption());
            etelectric.setText(mAppendEntity.getBatteryconsumption());
            cpfoil.setLab("能耗", "");
            cpfoil.setContent(mAppendEntity.getOilcontent());
        }
        // Text of the other three sections is restored the same way for every power type.
        cpfmaintenance.setContent(mAppendEntity.getMaintainencecontent());
        cpffault.setContent(mAppendEntity.getFaultcontent());
        cpfcomplain.setContent(mAppendEntity.getTucaocontent());

        // 初始化选中的场景
        initSelectScene(mAppendEntity.getAppendSceneEntity());
        // 设置联动场景数据
        setData();

    }


    //------------------------------------------------
    //     ============test======================
    //------------------------------------------------
    private int count = 0;//生成测试数据的开头，

    /**
     * Debug-only helper: the count keeps rising after ten, so only the tenth tap on the tip label
     * fills sample mileage, free-maintenance count, consumption values and the four section texts.
     */
    private void initTestData() {
        if (AHClientConfig.getInstance().isDebug()) {
            tvcCarlab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    count++;
                    if (count == 10) {
                        etmileage.setText("13888");
                        edfreemaintenancecount.setText("2");
                        mFreeMaintenanceCount = 2;

                        etoil.setText("11.8");
                        etelectric.setText("20");
                        cpfoil.getContentEditText().setText("油耗比日本车都要低很多，知足常乐吗不能老让马儿跑不让马吃草");
                        cpfmaintenance.getContentEditText().setText("保养服务还不错就是态度有待提升，磨磨唧唧排队排1天也没个休息的地");
                        cpffault.getContentEditText().setText("跑了1万4了大毛病没有，小毛病不断。3大件不出问题就能跑 买车不就是用来跑的吗哈哈");
                        cpfcomplain.getContentEditText().setText("没有啥吐槽的，都能接受谁还没个异响啥的吗可以的");
                    }
                }
            });

        }
    }


    /**
     * Unregisters from the event bus, pairing with the registration in onCreateView so no further
     * events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AHEventBus.getDefault().unregister(this);
    }

    /**
     * Handles returned photo picks. Each branch reads only the first path and skips a missing or
     * empty list; the type value chooses the target, and every power-type value goes to cpfoil or
     * scene_oil. Each image entity is built from three empty strings and the local path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((resultCode == Activity.RESULT_OK) || (data != null)) {
            switch (requestCode) {
                // ==============不关联场景的评分点图片选择后返回保存显示=====================
                case REQUESTCODE_SELECT_PIC_FEELING: {
                    ArrayList<String> pathlist = data == null ? null : data.getStringArrayListExtra("selected_image_list");
                    if (pathlist == null || pathlist.isEmpty()) {
                        break;
                    }
                    String mImgLocalPath = pathlist.get(0);
                    int typeEnumValue = data.getIntExtra(INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE, 0);
                    KSceneImgDesEntity mImgModel = new KSceneImgDesEntity("", "", "", mImgLocalPath);
                    if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) { //保养
                        cpfmaintenance.addImgItem(mImgModel);
                    } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) { //故障
                        cpffault.addImgItem(mImgModel);
                    } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) { //吐槽
                        cpfcomplain.addImgItem(mImgModel);
                    } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_OIL.value() || typeEnumValue == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) { //油耗
                        cpfoil.addImgItem(mImgModel);
                    } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                        cpfoil.addImgItem(mImgModel);
                    } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                                || typeEnumValue == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) { //混合动力
                        cpfoil.addImgItem(mImgModel);
                    }
                    break;
                }

                // ==============关联场景的评分点图片选择后返回保存显示=====================
                case REQUESTCODE_SELECT_PIC_FEELING_SCENE: {
                    ArrayList<String> pathlist = data == null ? null : data.getStringArrayListExtra("selected_image_list");
                    // A missing or empty path list is skipped; otherwise only the first path is used.
                    if (pathlist != null && !pathlist.isEmpty()) {
                        int typeEnumValue = data.getIntExtra(INTENT_PARAMS_FEELINGTYPE_ENUM_VALUE, 0);
                        int sceneId = data.getIntExtra(INTENT_PARAMS_FEELING_SCENEID, 0); // 添加图片的场景ID，页面上根据场景ID确定位置
                        String mImgLocalPath = pathlist.get(0);
                        KSceneImgDesEntity mImageModel = new KSceneImgDesEntity("", "", "", mImgLocalPath);
                        if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) { //保养
                            scene_maintenance.addSceneImgItem(sceneId, mImageModel);
                        } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) { //故障
                            scene_fault.addSceneImgItem(sceneId, mImageModel);
                        } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) { //吐槽
                            scene_complain.addSceneImgItem(sceneId, mImageModel);
                        } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_OIL.value() || typeEnumValue == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) { //油耗
                            scene_oil.addSceneImgItem(sceneId, mImageModel);
                        } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) { //电耗
                            scene_oil.addSceneImgItem(sceneId, mImageModel);
                        } else if (typeEnumValue == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                                || typeEnumValue == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                            //混合动力
                            scene_oil.addSceneImgItem(sceneId, mImageModel);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Treats null, blank or exactly "0" as missing. For example "  " and "0" return true, while
     * "0.0" and " 0 " return false because the "0" test uses the untrimmed text.
     */
    private boolean uninitialized(String value) {
        return (value == null || "".equals(value.trim())) ? true : "0".equals(value);
    }

    /**
     * Any exception while showing the message is printed and dropped, so it never propagates out
     * of the validation code that calls this.
     */
    private void toast(String plz) {
        try {
            AHCustomToast.makeTextShow(getActivity(), Toast.LENGTH_SHORT, plz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 给输入框添加TextWatcher
     */
    private void addTextWatcher(final TextView... tvs) {
        // One watcher is shared by all given fields; it finds the source by comparing the
        // Editable's identity with each rating view's editable, stores the text in the matching
        // entity field, then refreshes the notice from the counters kept by the count callbacks.
        TextWatcher editWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d("zq", s.toString());
                if (s == cpfoil.getContentEditText().getEditableText()) {
                    LogUtil.d("AUTOHOME", "油耗===s.toString()==" + s.toString().length());
                    if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                        mAppendEntity.setBatterycontent(s.toString());
                    } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                            || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()){
                        mAppendEntity.setOilcontent(s.toString());
                    } else if (mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                            || mPowerTypeFeelingid == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
                        mAppendEntity.setOilcontent(s.toString());
                    }
                } else if (s == cpfmaintenance.getContentEditText().getEditableText()) {
                    LogUtil.d("AUTOHOME", "保养");
                    mAppendEntity.setMaintainencecontent(s.toString());
                } else if (s == cpffault.getContentEditText().getEditableText()) {
                    LogUtil.d("AUTOHOME", "故障");
                    mAppendEntity.setFaultcontent(s.toString());
                } else if (s == cpfcomplain.getContentEditText().getEditableText()) {
                    LogUtil.d("AUTOHOME", "吐槽");
                    mAppendEntity.setTucaocontent(s.toString());
                }
                // 提示更新
                updateInputNumberNotice(mCount_Scene + mCount_Desc);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        for (TextView tv : tvs) {
            tv.addTextChangedListener(editWatcher);
        }

    }

    /**
     * 输入文字的数目提示
     */
    public void updateInputNumberNotice(int count) {
        // Only logs the entity's own content length; the notice uses the count argument.
        LogUtil.i("zq", "追加4大类总字数" + mAppendEntity.getFeelContentLength() + ",count=" + count);
        mTextTotalCount = count;
        String inputCountNotice;
        // Counts up to 1900 show the 300-character quality hint, 1901 to 1999 show the 2000
        // maximum, and 2000 or more also ask the user to trim; for example 1950 gives the middle
        // message.
        if (count <= 1900) {
            inputCountNotice = String.format("已写%d字,达到300字+车图将被评为优质追加", count);
        } else if (count > 1900 && count < 2000) {
            inputCountNotice = String.format("已写%d字,最多输入2000字", count);
        } else {
            inputCountNotice = String.format("已写%d字,最多输入2000字,请您酌情填写", count);
        }
        tvInputCountNotice.setText(inputCountNotice);
    }

    /**
     * 创建pv参数
     */
    public void createPvParams() {
        // The three ids are put at positions 1 to 3, stored in the inherited mPvParams, and the
        // page label is set afterwards.
        KoubeiUmsParam pvParams = new KoubeiUmsParam();
        pvParams.put("seriesid", String.valueOf(mSeriesId), 1);
        pvParams.put("specid", String.valueOf(mSpecId), 2);
        pvParams.put("userid", String.valueOf(userId), 3);
        mPvParams = pvParams;
        setPvLabel("reputation_append_new");
    }


    /**
     * Returns true when the submit must stop. It acts only for a KoubeiCarPingfenView: with no
     * scenes and an empty or "0" description it scrolls, shows a message and highlights the text
     * field; otherwise it clears the highlight. Example: maintenance with no scenes and "" returns
     * true, and with one scene and empty text returns false.
     */
    private boolean checkDescData(KoubeiPublishSceneLayout sceneLayout, String data, View view, String plz) {
        boolean bl = false;
        if (view instanceof KoubeiCarPingfenView) {
            if (sceneLayout.getSceneList().size() == 0) { //场景数据为空
                if (uninitialized(data)) { //描述数据空
                    ViewUtils.scrollToWarningView(view);
                    toast("请填写" + plz + "描述或场景");
                    ViewUtils.changeWarningBg((((KoubeiCarPingfenView) view).getContentEditText()), true);
                    bl = true;
                } else {
                    ViewUtils.changeWarningBg((((KoubeiCarPingfenView) view).getContentEditText()), false);
                    bl = false;
                }

            } else {
                ViewUtils.changeWarningBg((((KoubeiCarPingfenView) view).getContentEditText()), false);
                bl = false;
            }

        }
        return bl;
    }


    /**
     * Rebuilds the entity's scene feelings: it clears the list, then adds each server feeling with
     * the scene list from its layout. The objects from mFeelingEntityList are added themselves, so
     * setScenes changes those objects too. With a null or empty list the entity's scene data and
     * flag stay as they were; the method also expects getAppendSceneEntity() to be non-null.
     */
    private void saveSceneData(KoubeiPublishAppendEntity entity) {
        if ((mFeelingEntityList != null) && (mFeelingEntityList.size() > 0)) {

            // 每次存储场景数据前先清除，避免数据重复
            if (entity.getAppendSceneEntity().feelings != null && entity.getAppendSceneEntity().feelings.size() > 0) {
                entity.getAppendSceneEntity().feelings.clear();
            }

            for (KoubeiFeelingEntity feelingEntity : mFeelingEntityList) {
                if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {// 保养
                    feelingEntity.setScenes(scene_maintenance.getSceneList());
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {// 故障
                    feelingEntity.setScenes(scene_fault.getSceneList());
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {// 吐槽
                    feelingEntity.setScenes(scene_complain.getSceneList());
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                        || feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) { // 油耗
                    feelingEntity.setScenes(scene_oil.getSceneList());
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) { // 电耗
                    feelingEntity.setScenes(scene_oil.getSceneList());
                } else if (feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                        || feelingEntity.getFeelingId() == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){ // 混合动力
                    feelingEntity.setScenes(scene_oil.getSceneList());
                }
                // Every feeling is added, including one whose id matches no branch, which then
                // keeps whatever scenes it already had.
                entity.getAppendSceneEntity().feelings.add(feelingEntity);
            }
            entity.getAppendSceneEntity().isUserScene = isShowScene;
        }
    }

    /**
     * Binds one scene layout: count callbacks update the scene total, image requests carry the
     * scene id, and video requests reuse addVideo. Visibility follows isShowScene at the time of
     * binding.
     */
    private KoubeiPublishSceneLayout sceneLayout(final KoubeiFeelingTypeEnum typeEnum, int id) {
        KoubeiPublishSceneLayout layout = (KoubeiPublishSceneLayout) mainView.findViewById(id);
        layout.setAddImgViewVisible(true);
        layout.setOnTextCountChangeListener(
                new KoubeiPublishSceneLayout.OnTextCountChangeListener() {
                    @Override
                    public void onTextChange(int count) {
                        switch (typeEnum) {
                            case APPEND_OIL:
                                mCount_Oil = count;
                                break;
                            case APPEND_ELECTRIC:
                                mCount_Oil = count;
                                break;
                            case APPEND_HYBRID_ELECTRIC_VEHICLE:
                                mCount_Oil = count;
                                break;
                            case APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE:
                                mCount_Oil = count;
                                break;
                            case APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE:
                                mCount_Oil = count;
                                break;
                            case APPEND_MAINTENANCE:
                                mCount_Maintenance = count;
                                break;
                            case APPEND_FAULT:
                                mCount_Fault = count;
                                break;
                            case APPEND_COMPLAIN:
                                mCount_Complain = count;
                                break;
                            default:
                                break;
                        }
                        mCount_Scene = 0 + mCount_Oil + mCount_Maintenance + mCount_Fault + mCount_Complain;

                        LogUtil.i("zq", "sceneLayout------场景总字数--mCount_Scene=" + mCount_Scene);
                        // The null check guards against updateEntityToUiInput having stored a null
                        // entity; without an entity neither the scene count nor the notice is
                        // updated.
                        if (mAppendEntity != null) {
                            mAppendEntity.setSceneCount(mCount_Scene);
                            updateInputNumberNotice(mCount_Scene + mCount_Desc);
                        }
                    }
                }
        );
        layout.setOnAddImgClickListener(new OnAddRichMediaClickListener() {
            @Override
            public void onAddImgClick(int id) {
                // Passes the scene id where the rating-view path passes 0, together with
                // REQUESTCODE_SELECT_PIC_FEELING_SCENE, so the result goes to the scene branch of
                // onActivityResult.
                LogUtil.d("zq", "追加场景--onAddImgClick---sceneId=" + id);
                //联动场景图片上传
                ImageUtils.choosePhoto(getActivity(), KoubeiAppendFragment.this, REQUESTCODE_SELECT_PIC_FEELING_SCENE, id, typeEnum);
            }

            @Override
            public void onAddVideoClick(int typeEnumValue) {
                addVideo(typeEnumValue, typeEnum);
            }

        });
        if (isShowScene) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
        return layout;
    }


    /**
     * Limits videos to 20 across all sections, counted on the host activity's entity rather than
     * on mAppendEntity. Below the limit it records the click for analytics and opens the recorder
     * with the section value, the callback value and 2.
     */
    private void addVideo(int typeEnumValue, KoubeiFeelingTypeEnum typeEnum) {
        if (getActivity() != null) {
            InputUtil.hideKeyboard(mainView);
        }
        if (KoubeiAppendDataUtil.getAllFeelingVideoCount(mAppendActivity.getAppendEntity()) >= 20) {
            AHCustomToast.makeTextShow(getActivity(), Toast.LENGTH_SHORT, "每篇口碑最多只能添加20个小视频哦");
        } else {
            //上报埋点：点击添加视频
            PvAnalyticsUtil.addVideoPVEventForClick(mSeriesId, mSpecId);
            SchemaInvokeUtil.invokeSmallVideoRecord(getActivity(), typeEnum.value(), typeEnumValue, 2);
        }
    }

    /**
     * Receives a recorded video. Scene id 0 attaches it to the section's rating view; any other id
     * attaches it to that scene in the section's scene layout, and every power-type value goes to
     * cpfoil or scene_oil. A feeling value that matches no section is dropped. Focus is cleared
     * first so no text field keeps the cursor.
     */
    @Subscribe
    public void onEventMainThread(final AddSmallVideoEvent addSmallVideoEvent) {
        getActivity().getWindow().getDecorView().clearFocus();
        int feelingTypeValue = addSmallVideoEvent.feelingTypeValue;
        int sceneId = addSmallVideoEvent.sceneId;
        String mVideoPath = addSmallVideoEvent.videoPath;
        String mVideoCoverImgPath = addSmallVideoEvent.videoCoverImgPath;
        String mVideoTitle = addSmallVideoEvent.videoTitle;
        String locationJson = addSmallVideoEvent.locationJson;
        KoubeiPublishAppendEntity appendEntity = mAppendEntity;
        final KSceneVideoDesEntity videoDesEntity = new KSceneVideoDesEntity(mVideoTitle, mVideoPath, mVideoCoverImgPath, locationJson, mSeriesId, mSpecId, "", appendEntity.getSpecName(), 111);
        if (sceneId == 0) {

            //以下非联动场景，直接添加视频
            if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                cpfmaintenance.addVideoItem(videoDesEntity);
            } else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {// 故障
                cpffault.addVideoItem(videoDesEntity);
            } else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {// 吐槽
                cpfcomplain.addVideoItem(videoDesEntity);
            } else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {// 油耗
                cpfoil.addVideoItem(videoDesEntity);
            } else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                cpfoil.addVideoItem(videoDesEntity);
            }  else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {// 混合动力
                cpfoil.addVideoItem(videoDesEntity);
            }

        } else {
            //以下联动场景，添加到对应场景
            if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                scene_maintenance.addSceneVideoItem(sceneId, videoDesEntity);
            } else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {
                scene_fault.addSceneVideoItem(sceneId, videoDesEntity);
            } else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {
                scene_complain.addSceneVideoItem(sceneId, videoDesEntity);
            } else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {// 油耗
                scene_oil.addSceneVideoItem(sceneId, videoDesEntity);
            } else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                scene_oil.addSceneVideoItem(sceneId, videoDesEntity);
            }  else if (feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingTypeValue == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {// 混合动力
                scene_oil.addSceneVideoItem(sceneId, videoDesEntity);
            }
        }
    }

    /**
     * Progress counters for one publish: the totals are set in onClick just before publishing, and
     * the success count is changed by the status handler.
     */
    private int mTotalVideoCount = 0;
    private int mNeedUploadVideoCount = 0;
    private int publishVideoSuccessCount = 0;

    /**
     * Status 1 counts a success, notifies observers and updates the dialog; 2 takes a success
     * back; -1 closes a showing dialog and asks the user to retry. Example: with 3 videos all
     * needing upload, the first success gives 3 - (3 - 1) = 1, shown as 1/3.
     */
    @Subscribe
    public void onEventMainThread(PublishSmallVideoStatusEvent publishStatus) {
        if (publishStatus.publishStatus == 1) {
            publishVideoSuccessCount++;
            mPublishProgressObservable.notifyDataChanged(publishVideoSuccessCount, mTotalVideoCount);
            int uploadingCount = mNeedUploadVideoCount - (mTotalVideoCount - publishVideoSuccessCount);
            LogUtil.d("zq", "视频上传成功数--uploadingCount=" + uploadingCount);
            updateDialogMessage(mPublishProgressDialog, uploadingCount, mNeedUploadVideoCount, 0, 0);
        } else if (publishStatus.publishStatus == 2) {
            publishVideoSuccessCount--;
            mPublishProgressObservable.notifyDataChanged(publishVideoSuccessCount, mTotalVideoCount);
        } else if (publishStatus.publishStatus == -1) {
            if (mPublishProgressDialog != null && mPublishProgressDialog.isShowing()) {
                mPublishProgressDialog.dismiss();
                AHCustomToast.makeTextShow(getActivity(), Toast.LENGTH_SHORT, "视频上传失败，请点击视频重新上传");
            }
        }
    }

    /**
     * 修改dialog信息
     */
    private void updateDialogMessage(KCustomProgressDialog dialog, int successVideoCount, int totalVideoCount, int successImgCount, int totalImgCount) {
        // Changes the text only while the dialog is showing: the video message while fewer than
        // total have succeeded, and the image message once videos are complete and images remain.
        // With the 0 and 0 passed by the status handler, the image branch never sets any text.
        LogUtil.d("zq", "successVideoCount=" + successVideoCount + ";mTotalVideoCount=" + totalVideoCount + ";successImgCount=" + successImgCount + ";totalImgCount=" + totalImgCount);
        if (dialog != null && dialog.isShowing()) {
            if (successVideoCount < totalVideoCount) { //视频上传
                dialog.setMessage("视频上传中" + successVideoCount + "/" + totalVideoCount + "...");
            } else if (successVideoCount == totalVideoCount) {
                if (successImgCount < totalImgCount) { //图片上传
                    dialog.setMessage("图片上传中" + successImgCount + "/" + totalImgCount + "...");
                }
            }
        }
    }

}
