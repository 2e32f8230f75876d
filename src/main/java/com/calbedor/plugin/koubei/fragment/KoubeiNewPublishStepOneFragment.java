/*
 * Collects the first page of a koubei (the picked spec, the purchase details and the consumption
 * or range figures) into the KoubeiPublishEntity that the host activity holds. initView binds the
 * views, seeds the entity for a new koubei and fills the fields from it. Picked values return
 * through onActivityResult or the date listener and go into the entity at once, while typed values
 * are copied over only in updateUiInputToEntity. A spec with an id above 0 starts a scene-list
 * request whose power type decides which consumption and range groups are shown and which is kept
 * for the later steps. The next button copies, checks and then asks the activity for step two, and
 * the resume, pause and hidden callbacks begin and end the page view.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiNewPublishMainActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSelectBrandActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSubActivity;
import com.calbedor.plugin.koubei.activity.SelectProvinceActivity;
import com.calbedor.plugin.koubei.bean.CityEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishSceneEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSpecDealerEntity;
import com.calbedor.plugin.koubei.bean.WrapperData;
import com.calbedor.plugin.koubei.event.PowerTypeChangeEvent;
import com.calbedor.plugin.koubei.servant.KoubeiSceneListServant;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.util.ViewUtils;
import com.calbedor.plugin.koubei.util.publish.DataCheckUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.view.DateSelecter;
import com.calbedor.plugin.koubei.view.KoubeiStarsLayout;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 口碑发布第一步：车型、购车信息（价格、里程、时间、地点、经销商、满意度、目的）与油耗/电耗、续航
 */
public class KoubeiNewPublishStepOneFragment extends BaseFragment implements KoubeiNewPublishMainActivity.GetInputFromUIListener, View.OnClickListener {
    /**
     * Bundle keys shared by getInstance, which writes the opening values, and onCreate, which
     * reads them back into the fields below.
     */
    private static final String ARG_BRANDID = "brandid";
    private static final String ARG_SERIESID = "seriesid";
    private static final String ARG_SERIESNAME = "seriesname";
    private static final String ARG_SPECID = "specid";
    private static final String ARG_SPECNAME = "specname";
    private static final String ARG_ISELECTRIC = "iselectric";
    private static final String ARG_REPUTATIONID = "reputationid";
    private static final String ARG_CHANNELID = "channelid";
    // 选择车型
    private static final int REQUESTCODE_SELECT_SPEC = 1100;
    // SelectProvinceActivity.invoke 固定使用的请求码
    private static final int REQUESTCODE_SELECT_PROVINCE = 1001;

    /**
     * Root of the inflated layout, set before initView runs; every view lookup in initView goes
     * through it, so initView cannot run earlier.
     */
    private View mainView;
    /**
     * Set in onAttach; every read and write of the shared publish entity goes through it, as do
     * the toasts and the move to step two.
     */
    public KoubeiNewPublishMainActivity mMainActivity;
    public Button nextStepBtn;
    private View addSpecLayout, specLayout, oilLayout, electricLayout, routineCruisingLayout, winterCruisingLayout;
    private TextView seriesTv, specTv, timeTv, addressTv, dealerTv, purposeTv;
    private EditText priceEt, mileageEt, oilEt, electricEt, routineCruisingEt, winterCruisingEt;
    private KoubeiStarsLayout satisfactionLayout;
    private DateSelecter mDateSelecter;
    /**
     * KoubeiSceneListServant returns the scene list of the current spec; steps two and three get it from here. It
     * stays empty until the first response.
     */
    private KoubeiPublishSceneEntity mPublishSceneEntity = new KoubeiPublishSceneEntity();
    /**
     * Opening values from the arguments. Brand, series and spec seed the entity only for a new
     * koubei, while mIsElectric is replaced whenever a spec is picked and serves as the power-type
     * fallback.
     */
    private int mBrandId, mSeriesId, mSpecId;
    private String mSeriesName, mSpecName, mChannelId;
    private boolean mIsElectric;
    private long mReputationId;
    /**
     * Set true when the view is created and flipped by onHiddenChanged; onResume and onPause begin
     * or end the page view only while it is true, so a hidden step is not counted.
     */
    private boolean isVisibleToUser;// 当前可见不可见状态

    /**
     * Opening values go into fragment arguments, which Android keeps when it recreates the
     * fragment, instead of constructor parameters that a recreation would lose.
     */
    public static KoubeiNewPublishStepOneFragment getInstance(int brandId, int seriesId, String seriesName, int specId, String specName,
                                                              boolean isElectric, long reputationId, String channelId) {
        KoubeiNewPublishStepOneFragment f = new KoubeiNewPublishStepOneFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_BRANDID, brandId);
        args.putInt(ARG_SERIESID, seriesId);
        args.putString(ARG_SERIESNAME, seriesName);
        args.putInt(ARG_SPECID, specId);
        args.putString(ARG_SPECNAME, specName);
        args.putBoolean(ARG_ISELECTRIC, isElectric);
        args.putLong(ARG_REPUTATIONID, reputationId);
        args.putString(ARG_CHANNELID, channelId);
        f.setArguments(args);
        return f;
    }

    /**
     * Never null: the field starts with an empty instance, and the scene-list reply replaces it
     * only with non-null data. Callers get the field itself.
     */
    public KoubeiPublishSceneEntity getPublishSceneEntity() {
        return mPublishSceneEntity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a KoubeiNewPublishMainActivity; any other activity throws
        // ClassCastException here.
        mMainActivity = (KoubeiNewPublishMainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracer is told of the creation before super.onCreate runs, using the static part
        // built in the static initializer.
        VisitPathTracer.aspectOf().onFragmentCreateBefore(Factory.makeJP(onCreatePoint, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep 0, null and false, so a new koubei starts with no spec
        // and the add-spec entry is shown.
        if (getArguments() != null) {
            mBrandId = getArguments().getInt(ARG_BRANDID);
            mSeriesId = getArguments().getInt(ARG_SERIESID);
            mSeriesName = getArguments().getString(ARG_SERIESNAME);
            mSpecId = getArguments().getInt(ARG_SPECID);
            mSpecName = getArguments().getString(ARG_SPECNAME);
            mIsElectric = getArguments().getBoolean(ARG_ISELECTRIC);
            mReputationId = getArguments().getLong(ARG_REPUTATIONID);
            mChannelId = getArguments().getString(ARG_CHANNELID);
        }
    }

    // 实际的onCreateView逻辑，由AspectJ环绕通知的闭包调用
    static final View onCreateView_aroundBody0(KoubeiNewPublishStepOneFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        fragment.mainView = inflater.inflate(R.layout.koubei_new_publish_stepone, container, false);
        // Set before initView so that the first onResume starts the page view.
        fragment.isVisibleToUser = true;
        // Needs mainView assigned on the line above, since every lookup in initView goes through
        // it.
        fragment.initView();
        return fragment.mainView;
    }

    /**
     * The body lives in onCreateView_aroundBody0, which the aspect reaches through the closure;
     * whatever view the aspect returns becomes this fragment's view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The closure state order (this, inflater, container, bundle, join point) must match the
        // casts in KoubeiNewPublishStepOneFragment$AjcClosure1.run.
        return AHUIInjector.aspectOf().aroundAllFragmentCreateView(new KoubeiNewPublishStepOneFragment$AjcClosure1(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState})}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The lookups must come before the entity is loaded, because updateEntityToUiInput writes into
     * every one of these views.
     */
    private void initView() {
        addSpecLayout = mainView.findViewById(R.id.add_spec_layout);
        specLayout = mainView.findViewById(R.id.spec_layout);
        seriesTv = (TextView) mainView.findViewById(R.id.series_tv);
        specTv = (TextView) mainView.findViewById(R.id.spec_tv);
        priceEt = (EditText) mainView.findViewById(R.id.etluocheprice);
        mileageEt = (EditText) mainView.findViewById(R.id.etgongli);
        timeTv = (TextView) mainView.findViewById(R.id.tvtime);
        addressTv = (TextView) mainView.findViewById(R.id.tvaddress);
        dealerTv = (TextView) mainView.findViewById(R.id.tvdealer);
        satisfactionLayout = (KoubeiStarsLayout) mainView.findViewById(R.id.slgouche);
        purposeTv = (TextView) mainView.findViewById(R.id.tvpurpose);
        oilLayout = mainView.findViewById(R.id.oiluselayout);
        oilEt = (EditText) mainView.findViewById(R.id.etoil);
        electricLayout = mainView.findViewById(R.id.dianlayout);
        electricEt = (EditText) mainView.findViewById(R.id.etdian);
        routineCruisingLayout = mainView.findViewById(R.id.routine_cruising_range_layout);
        routineCruisingEt = (EditText) mainView.findViewById(R.id.edit_routine_cruising);
        winterCruisingLayout = mainView.findViewById(R.id.winter_cruising_range_layout);
        winterCruisingEt = (EditText) mainView.findViewById(R.id.edit_winter_cruising);
        nextStepBtn = (Button) mainView.findViewById(R.id.btnextstep);
        ViewUtils.setPricePoint(priceEt, 2);
        ViewUtils.setPricePoint(oilEt, 1);
        ViewUtils.setPricePoint(electricEt, 1);
        // One listener serves all seven clickable views. onClick tells them apart by id, and
        // add_spec_layout and update_spec_tv open the same picker.
        for (int id : new int[]{R.id.add_spec_layout, R.id.update_spec_tv, R.id.timelayout, R.id.locationlayout,
                R.id.dealerlayout, R.id.purposelayout, R.id.btnextstep}) {
            mainView.findViewById(id).setOnClickListener(this);
        }

        // getKoubeiPublishEntity creates the entity on first use; the activity's onStart relies
        // on it existing by then. A new koubei takes the spec and channel it was opened with. A
        // draft brings its own values, and a modified koubei arrives later through
        // updateEntityToUiInput once its content is loaded.
        KoubeiPublishEntity publishEntity = mMainActivity.getKoubeiPublishEntity();
        if (!mMainActivity.fromDraftsPage && mReputationId <= 0) {
            publishEntity.setBrandid(mBrandId);
            publishEntity.setSeriesid(mSeriesId);
            publishEntity.setSeriesname(mSeriesName);
            publishEntity.setSpecid(mSpecId);
            publishEntity.setSpecname(mSpecName);
            publishEntity.setChannelid(mChannelId);
        }
        updateEntityToUiInput(publishEntity);
    }

    /**
     * 从Entity转存到UI上。Unset values (price 0, mileage/consumption -1, ranges not above 0) show
     * as empty fields. The scene list of the entity's spec is loaded again.
     */
    public synchronized void updateEntityToUiInput(KoubeiPublishEntity publishEntity) {
        showSpec(publishEntity);
        // A price of 0 shows an empty field, which updateUiInputToEntity reads back as 0, so
        // checkInput asks for the price again.
        priceEt.setText(publishEntity.getLuochePrice() > 0 ? String.valueOf(publishEntity.getLuochePrice()) : "");
        // Mileage uses -1 as unset, so a stored 0 shows as "0" and later fails the 1-600000 range
        // check.
        mileageEt.setText(publishEntity.getXingShiGongLi() != -1 ? String.valueOf(publishEntity.getXingShiGongLi()) : "");
        timeTv.setText(publishEntity.getBuyTime());
        addressTv.setText(publishEntity.getCityName());
        dealerTv.setText(publishEntity.getDealerid() > 0 ? publishEntity.getDealername() : "");
        satisfactionLayout.setCounts(publishEntity.getManYiValue());
        purposeTv.setText(publishEntity.getPurposeNames());
        oilEt.setText(publishEntity.getOilUse() != -1 ? String.valueOf(publishEntity.getOilUse()) : "");
        electricEt.setText(publishEntity.getElectricityUse() != -1 ? String.valueOf(publishEntity.getElectricityUse()) : "");
        routineCruisingEt.setText(publishEntity.getRoutineCruising() > 0 ? String.valueOf(publishEntity.getRoutineCruising()) : "");
        winterCruisingEt.setText(publishEntity.getWinterCruising() > 0 ? String.valueOf(publishEntity.getWinterCruising()) : "");
        // The fields were filled above before this call, so a value of a hidden group is wiped
        // again. Example: an entity with oil use 6.5 and the electric type shows "6.5", then oilEt
        // is cleared, and the next updateUiInputToEntity stores -1.
        updatePowerTypeUI(publishEntity.getPowertypefeelingid());
        // Loaded last, so the fields show at once with the stored type; the reply may switch the
        // groups and clear more fields.
        loadSceneList(publishEntity);
    }

    /**
     * Spec, date, place, dealer and purposes are written when picked; this copies the typed
     * fields. Empty mileage, consumption and range become -1 (not sent on publish), empty price 0.
     */
    @Override
    public synchronized void updateUiInputToEntity() {
        // Synchronized on the fragment like updateEntityToUiInput, so a copy in one direction
        // never interleaves with a copy in the other.
        KoubeiPublishEntity publishEntity = mMainActivity.getKoubeiPublishEntity();
        publishEntity.setLuochePrice(StringUtil.getFloat(priceEt.getText().toString(), 0));
        publishEntity.setXingShiGongLi(StringUtil.getInt(mileageEt.getText().toString(), -1));
        publishEntity.setManYiValue(satisfactionLayout.getCheckedCount());
        publishEntity.setOilUse(StringUtil.getFloat(oilEt.getText().toString(), -1));
        publishEntity.setElectricityUse(StringUtil.getFloat(electricEt.getText().toString(), -1));
        publishEntity.setRoutineCruising(StringUtil.getInt(routineCruisingEt.getText().toString(), -1));
        publishEntity.setWinterCruising(StringUtil.getInt(winterCruisingEt.getText().toString(), -1));
    }

    private void showSpec(KoubeiPublishEntity publishEntity) {
        // Spec ids above 0 count as picked; 0 or below shows the add-spec entry instead of the
        // series and spec names.
        boolean hasSpec = publishEntity.getSpecid() > 0;
        addSpecLayout.setVisibility(hasSpec ? View.GONE : View.VISIBLE);
        specLayout.setVisibility(hasSpec ? View.VISIBLE : View.GONE);
        seriesTv.setText(publishEntity.getSeriesname());
        specTv.setText(publishEntity.getSpecname());
    }

    /**
     * Pure electric shows electricity and both ranges; plug-in and extended-range show oil and
     * electricity; oil and hybrid show oil. Before the scene list tells the power type, the
     * electric flag decides. Fields of hidden groups are cleared so no value of another power
     * type is kept.
     */
    private void updatePowerTypeUI(int type) {
        // Only these five ids count as known; any other id falls back to mIsElectric.
        boolean known = type == KoubeiFeelingTypeEnum.OIL.value() || type == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()
                || type == KoubeiFeelingTypeEnum.ELECTRIC.value() || type == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                || type == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value();
        // Examples: ELECTRIC shows electricity and both ranges and clears oil; PLUGIN_HYBRID shows
        // oil and electricity and clears the ranges; OIL shows only oil; an unknown id with
        // mIsElectric true acts as pure electric.
        boolean pureElectric = known ? type == KoubeiFeelingTypeEnum.ELECTRIC.value() : mIsElectric;
        boolean hasElectric = pureElectric || type == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                || type == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value();
        showOrClear(oilLayout, oilEt, !pureElectric);
        showOrClear(electricLayout, electricEt, hasElectric);
        showOrClear(routineCruisingLayout, routineCruisingEt, pureElectric);
        showOrClear(winterCruisingLayout, winterCruisingEt, pureElectric);
    }

    private void showOrClear(View layout, EditText editText, boolean show) {
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            // Clearing keeps a hidden field out of the entity: its empty text becomes -1 in
            // updateUiInputToEntity, and checkInput skips the range checks for -1.
            editText.setText("");
        }
    }

    /**
     * 加载当前车型的场景列表。A step three that already exists (the user came back and
     * changed the spec) is told through PowerTypeChangeEvent.
     */
    private void loadSceneList(KoubeiPublishEntity publishEntity) {
        // With no spec, no request is made, and the previous scene list and power type stay.
        if (publishEntity.getSpecid() <= 0) {
            return;
        }
        new KoubeiSceneListServant().getSceneList(publishEntity.getSeriesid(), publishEntity.getSpecid(), new ResponseListener<KoubeiPublishSceneEntity>() {
            @Override
            public void onReceiveData(KoubeiPublishSceneEntity data, EDataFrom from, Object tag) {
                // A null reply, or a reply to a fragment no longer attached, stops here before any
                // view or the activity is touched.
                if (data == null || getActivity() == null) {
                    return;
                }
                // The list is kept for steps two and three. The power type is copied into the
                // entity so that it travels with the koubei and is used the next time the entity
                // is shown.
                mPublishSceneEntity = data;
                mMainActivity.getKoubeiPublishEntity().setPowertypefeelingid(data.powerTypeFeelingId);
                updatePowerTypeUI(data.powerTypeFeelingId);
                AHEventBus.getDefault().post(new PowerTypeChangeEvent(data));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) {
            return;
        }
        KoubeiPublishEntity publishEntity = mMainActivity.getKoubeiPublishEntity();
        switch (view.getId()) {
            case R.id.add_spec_layout:
            case R.id.update_spec_tv:
                // Ids are passed as text, "0" when nothing is picked; the choice returns in
                // onActivityResult under REQUESTCODE_SELECT_SPEC.
                KoubeiSelectBrandActivity.invoke(this, String.valueOf(publishEntity.getBrandid()),
                        String.valueOf(publishEntity.getSeriesid()), publishEntity.getSeriesname(), REQUESTCODE_SELECT_SPEC);
                break;
            case R.id.timelayout:
                InputUtil.hideKeyboard(view);
                // The keyboard of a typed field is closed first; the picker starts at the stored
                // month if there is one.
                showDateSelecter(view, publishEntity.getBuyTime());
                break;
            case R.id.locationlayout:
                // The chosen city comes back in onActivityResult, where it also clears the dealer.
                SelectProvinceActivity.invoke(getActivity(), this);
                break;
            case R.id.dealerlayout:
                // 经销商按车型和城市查询
                if (publishEntity.getSpecid() <= 0) {
                    DataCheckUtils.toast(mMainActivity, "请先选择车型");
                } else if (publishEntity.getCityId() <= 0) {
                    DataCheckUtils.toast(mMainActivity, "请先选择购车地点");
                } else {
                    // City and spec ids go as text together with the current dealer id; the choice
                    // returns under SELECT_DEALER_REQUESTCODE.
                    KoubeiSubActivity.invokeSelectDealer(getActivity(), this, String.valueOf(publishEntity.getCityId()),
                            String.valueOf(publishEntity.getSpecid()), publishEntity.getDealerid());
                }
                break;
            case R.id.purposelayout:
                // The current purpose ids are passed along; ids and names return under
                // SELECT_BUYCAR_PURPOSE_REQUESTCODE.
                KoubeiSubActivity.invokeSelectPurpose(getActivity(), this, publishEntity.getPurposeIds());
                break;
            case R.id.btnextstep:
                InputUtil.hideKeyboard(view);
                // Typed values must reach the entity before checkInput reads it; without this step
                // the checks would see the values of the last copy or load.
                updateUiInputToEntity();
                if (checkInput(publishEntity)) {
                    mMainActivity.toStepTwoFragment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first failure shows one toast and scrolls to its field. Spec, price, mileage, date,
     * place and purposes are required; consumption and ranges are range-checked only when filled.
     */
    private boolean checkInput(KoubeiPublishEntity publishEntity) {
        // The order of the checks sets which field is reported when several fail. Picked values
        // are checked straight from the entity because they are stored when chosen.
        if (publishEntity.getSpecid() <= 0) {
            return warn(addSpecLayout, "请选择车型");
        }
        if (publishEntity.getLuochePrice() <= 0) {
            return warn(priceEt, "请填写裸车购买价");
        }
        ViewUtils.changeWarningTextCorlor(mMainActivity, priceEt, false);
        int mileage = publishEntity.getXingShiGongLi();
        // Example: empty mileage is stored as -1 and gets the fill-in message; "0" becomes 0 and
        // "700000" exceeds 600000, and both get the range message.
        if (mileage == -1) {
            return warn(mileageEt, "请填写当前行驶公里数");
        }
        if (mileage < 1 || mileage > 600000) {
            return warn(mileageEt, "当前行驶公里数范围为1-600000");
        }
        // A field that passes has its warning colour reset, so a field marked on an earlier
        // attempt turns back once it is valid.
        ViewUtils.changeWarningTextCorlor(mMainActivity, mileageEt, false);
        if (DataCheckUtils.unInitialized(publishEntity.getBuyTime())) {
            return warn(timeTv, "请选择购车时间");
        }
        if (publishEntity.getCityId() <= 0) {
            return warn(addressTv, "请选择购车地点");
        }
        if (DataCheckUtils.unInitialized(publishEntity.getPurposeIds())) {
            return warn(purposeTv, "请选择购车目的");
        }
        float oil = publishEntity.getOilUse();
        // -1 means the field was left empty and skips the check; "0.5" fails, while "1" and "40"
        // pass. The same rule holds for electricity (1-40) and both ranges (1-1500).
        if (oil != -1 && (oil < 1 || oil > 40)) {
            return warn(oilEt, "使用油耗范围1～40");
        }
        ViewUtils.changeWarningTextCorlor(mMainActivity, oilEt, false);
        float electricity = publishEntity.getElectricityUse();
        if (electricity != -1 && (electricity < 1 || electricity > 40)) {
            return warn(electricEt, "使用电耗范围1～40");
        }
        ViewUtils.changeWarningTextCorlor(mMainActivity, electricEt, false);
        int routine = publishEntity.getRoutineCruising();
        if (routine != -1 && (routine < 1 || routine > 1500)) {
            return warn(routineCruisingEt, "续航里程1-1500");
        }
        ViewUtils.changeWarningTextCorlor(mMainActivity, routineCruisingEt, false);
        int winter = publishEntity.getWinterCruising();
        if (winter != -1 && (winter < 1 || winter > 1500)) {
            return warn(winterCruisingEt, "续航里程1-1500");
        }
        ViewUtils.changeWarningTextCorlor(mMainActivity, winterCruisingEt, false);
        return true;
    }

    // Marks a typed field in the warning colour; picked fields are only scrolled to.
    private boolean warn(View view, String msg) {
        if (view instanceof EditText) {
            ViewUtils.changeWarningTextCorlor(mMainActivity, (EditText) view, true);
        }
        ViewUtils.scrollToWarningView(view);
        DataCheckUtils.toast(mMainActivity, msg);
        // Returning false lets every failed check in checkInput end with return warn(...).
        return false;
    }

    /**
     * The picker gives "2020年" and "3月"; a stored "2020年03月" (modified koubei) is turned back
     * into those labels. The publish servant parses both forms with "yyyy年MM月".
     */
    private void showDateSelecter(View view, String buyTime) {
        // Created once and reused. Its listener writes year plus month straight into the entity
        // and the label, so the date needs no copy in updateUiInputToEntity.
        if (mDateSelecter == null) {
            mDateSelecter = new DateSelecter(getActivity(), new DateSelecter.Listener() {
                @Override
                public void onSelect(String year, String month) {
                    mMainActivity.getKoubeiPublishEntity().setBuyTime(year + month);
                    timeTv.setText(year + month);
                }
            });
        }
        String year = null, month = null;
        // The index must be above 0, so a null time, text without 年, or text starting with it
        // leaves year and month null, and the picker opens with no preset.
        int index = buyTime == null ? -1 : buyTime.indexOf("年");
        if (index > 0) {
            year = buyTime.substring(0, index + 1);
            // Example: "2020年03月" gives index 4, year "2020年" and rest "03月", which parses to 3
            // and becomes "3月"; a rest that does not parse gives "1月" from the fallback 1.
            month = StringUtil.getInt(buyTime.substring(index + 1).replace("月", ""), 1) + "月";
        }
        mDateSelecter.show(view, year, month);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the entity and the views as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        KoubeiPublishEntity publishEntity = mMainActivity.getKoubeiPublishEntity();
        switch (requestCode) {
            case REQUESTCODE_SELECT_SPEC:
                // Ids arrive as text and become 0 when StringUtil.getInt cannot read them, which
                // counts as no spec in showSpec and checkInput.
                WrapperData wrapperData = data.getParcelableExtra(KoubeiSelectBrandActivity.SPECENEITY);
                publishEntity.setBrandid(StringUtil.getInt(wrapperData.mBrandidId, 0));
                publishEntity.setSeriesid(StringUtil.getInt(wrapperData.mSeriesId, 0));
                publishEntity.setSeriesname(wrapperData.mSeriesName);
                publishEntity.setSpecid(StringUtil.getInt(wrapperData.specid, 0));
                publishEntity.setSpecname(wrapperData.mSpecName);
                // The new spec's electric flag replaces the opening one, so updatePowerTypeUI
                // falls back to it if the scene reply gives an unknown type.
                mIsElectric = wrapperData.mIsElectric;
                clearDealer(publishEntity);
                // Only the spec views refresh here; the typed fields keep their text until the
                // scene reply switches the power groups.
                showSpec(publishEntity);
                loadSceneList(publishEntity);
                break;
            case REQUESTCODE_SELECT_PROVINCE:
                CityEntity cityEntity = (CityEntity) data.getSerializableExtra("cityEntity");
                publishEntity.setProvinceId(StringUtil.getInt(cityEntity.getProvinceId(), 0));
                publishEntity.setCityId(StringUtil.getInt(cityEntity.getId(), 0));
                publishEntity.setCityName(cityEntity.getName());
                publishEntity.setSelectCity(true);
                addressTv.setText(cityEntity.getName());
                clearDealer(publishEntity);
                break;
            case KoubeiSubActivity.SELECT_DEALER_REQUESTCODE:
                KoubeiSpecDealerEntity dealerEntity = (KoubeiSpecDealerEntity) data.getSerializableExtra(SelectDealerFragment.DEALER_ENTITY);
                publishEntity.setDealerid(dealerEntity.getId());
                publishEntity.setDealername(dealerEntity.getName());
                dealerTv.setText(dealerEntity.getName());
                break;
            case KoubeiSubActivity.SELECT_BUYCAR_PURPOSE_REQUESTCODE:
                // Ids and names are stored together; checkInput looks only at the ids, and the
                // names are only shown.
                publishEntity.setPurposeIds(data.getStringExtra(BuyCarPurposeFragment.BUYCAR_PURPOSE_IDS));
                publishEntity.setPurposeNames(data.getStringExtra(BuyCarPurposeFragment.BUYCAR_PURPOSE_NAMES));
                purposeTv.setText(publishEntity.getPurposeNames());
                break;
            default:
                break;
        }
    }

    // 经销商列表随车型和城市变化，二者之一改变后需重选
    private void clearDealer(KoubeiPublishEntity publishEntity) {
        // Id 0 makes updateEntityToUiInput show the dealer as empty; checkInput does not ask for a
        // dealer.
        publishEntity.setDealerid(0);
        publishEntity.setDealername("");
        dealerTv.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Begins the page view only while this step is shown; when the step is hidden,
        // onHiddenChanged has already ended it.
        if (isVisibleToUser) {
            beginPv(buildPvEvent());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            endPv();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Updated first, so that later onResume and onPause calls agree with the hidden state.
        isVisibleToUser = !hidden;
        if (hidden) {
            endPv();
        } else {
            beginPv(buildPvEvent());
        }
    }

    /**
     * Series and spec ids are read from the entity at each call, so a spec picked while the step
     * is shown appears from the next begin on.
     */
    private KoubeiUmsParam buildPvEvent() {
        KoubeiUmsParam params = new KoubeiUmsParam();
        params.put("seriesid", String.valueOf(mMainActivity.getKoubeiPublishEntity().getSeriesid()), 1);
        params.put("specid", String.valueOf(mMainActivity.getKoubeiPublishEntity().getSpecid()), 2);
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 3);
        // setPvLabel runs while the argument of beginPv is being built, so the label is set before
        // beginPv uses it.
        setPvLabel("reputation_post_new1");
        return params;
    }

    private static JoinPoint.StaticPart onCreatePoint;
    private static JoinPoint.StaticPart onCreateViewPoint;

    /**
     * The signatures name the real parameter types and names of onCreate and onCreateView and must
     * change together with those methods.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("KoubeiNewPublishStepOneFragment.java", KoubeiNewPublishStepOneFragment.class);
        onCreatePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreate",
                KoubeiNewPublishStepOneFragment.class.getName(), "android.os.Bundle", "savedInstanceState", "", "void"), 104);
        onCreateViewPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreateView",
                KoubeiNewPublishStepOneFragment.class.getName(), "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 130);
    }

    static {
        // Runs after the field declarations above, so the parts are not reset to null.
        initJoinPoints();
    }
}
