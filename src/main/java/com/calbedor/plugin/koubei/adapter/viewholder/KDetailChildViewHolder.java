/*
 * Fills the rows of a review detail screen from entity objects, with one path for follow-up
 * reviews, one for first-hand reviews and one for quality problems. Each binding method writes
 * into the holder passed to it, while this instance's Context and fragment are used for string
 * resources, the layout manager and the nested list adapter. The nested RecyclerView gets its
 * adapter and vertical layout manager lazily on the first bind. After that the same adapter is
 * kept, and only its data is replaced and refreshed. The powertrain type decides which consumption
 * and range views show. A value that is zero, negative or missing is shown as the no-data
 * placeholder text.
 */
package com.calbedor.plugin.koubei.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.KDetailChildRecyclerAdapter;
import com.calbedor.plugin.koubei.adapter.KDetailQualityRecyclerAdapter;
import com.calbedor.plugin.koubei.adapter.KoubeiPicAdapter;
import com.calbedor.plugin.koubei.bean.KoubeiDetailContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiQualityContentEntity;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.view.AHUsedDetailCarGridView;
import com.calbedor.plugin.koubei.view.KoubeiStarsLayout;

/**
 * Holds public view references for one detail row. None of them are assigned in this class, so
 * every view a set...Data method touches must be set beforehand, or that method throws
 * NullPointerException.
 */
public class KDetailChildViewHolder {
    /**
     * Handed to each nested list adapter this holder creates, through setDependFragment.
     */
    private BaseFragment mFragment;
    /**
     * Must be an Activity, because each lazily created nested adapter is built with a cast to
     * Activity; it is also used for every string resource lookup.
     */
    private Context mContext;

    /**
     * Fields without the append_ prefix are written by setFirstRepData. Depending on the
     * powertrain, txtoilconsumption holds oil or electric consumption, and txtelectricconsumption
     * holds electric consumption or regular range.
     */
    public TextView txtdatepurchase;
    public TextView txttotalcost;
    public TextView txtconsumptiontitle;
    public TextView txtoilconsumption;
    public TextView txtelectricconsumptiontitle;
    public TextView txtelectricconsumption;
    public TextView txtwinterrange;
    public TextView txtwinterrangetitle;
    public TextView txtdrivenkiloms;
    /**
     * Fields with the append_ prefix are written only by setAppendRepData. There
     * append_txt_oil_consumption may hold electric consumption, and
     * append_txt_electric_consumption may hold range.
     */
    public TextView append_txtconsumptiontitle;

    public TextView append_txt_oil_consumption;
    public TextView append_electric_consumptiontitle;
    public TextView append_txt_electric_consumption;
    public TextView append_txtdrivenkiloms;
    public TextView append_txtfreemaintaincount;
    public TextView append_txtpayedmaintaincount;
    public TextView append_txtmaintaincosts;

    /**
     * Receives the review score truncated to an int.
     */
    public KoubeiStarsLayout append_stars;
    public RelativeLayout layout_datepurchase;
    public RelativeLayout layout_electric_consumption;
    public RelativeLayout layout_drivenkiloms;

    public RelativeLayout append_layout_maintain_costs;
    public LinearLayout append_layout_score;
    /**
     * Shown and hidden together with mFootView by setFirstRepData.
     */
    public AHUsedDetailCarGridView gridimg;
    /**
     * Shared by all three binding methods. The append and first-hand paths cast its adapter to
     * KDetailChildRecyclerAdapter, while the quality path casts it to
     * KDetailQualityRecyclerAdapter, so one holder must keep to one of these two groups or the
     * cast throws ClassCastException.
     */
    public RecyclerView childlistview;
    public TextView mPinnedHeaderView;
    /**
     * Shown in place of childlistview when the quality entity's no-problem flag is non-zero.
     */
    public View noProblem;
    public TextView qualitydrivenkiloms;
    public View mHeadView;
    public View mQualityHeadView;
    public View mAppendHeadView;
    public View mPinnedHeaderContainer;
    public View mFootView;

    public View mVerticalLine;


    /**
     * Stores the fragment and context only; no views are looked up here.
     */
    public KDetailChildViewHolder(BaseFragment fragment, Context context) {
        mFragment = fragment;
        mContext = context;
    }

    /**
     * 追加评测
     * @param contentViewHolder
     * @param detailContentEntity
     */
    public void setAppendRepData(KDetailChildViewHolder contentViewHolder, KoubeiDetailContentEntity detailContentEntity) {
        // Reuses the adapter already attached to the nested list. Only on the first bind is one
        // created, attached and given a vertical, non-reversed LinearLayoutManager.
        KDetailChildRecyclerAdapter adapter = (KDetailChildRecyclerAdapter) contentViewHolder.childlistview.getAdapter();
        if (adapter == null) {
            // The cast requires mContext to be an Activity; any other Context throws
            // ClassCastException on the first bind.
            adapter = new KDetailChildRecyclerAdapter((Activity) mContext).setDependFragment(
                    mFragment);
            contentViewHolder.childlistview.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            contentViewHolder.childlistview.setLayoutManager(manager);
            // Nested scrolling is turned off so the inner list does not pass scroll gestures up as
            // nested scrolling, and the row scrolls as part of its parent.
            contentViewHolder.childlistview.setNestedScrollingEnabled(false);
        }
        // Data is replaced and the whole list redrawn on every bind, including right after the
        // adapter was created.
        adapter.setData(detailContentEntity);
        adapter.notifyDataSetChanged();
        // 行驶里程
        int drivenkiloms = detailContentEntity.getDrivenkiloms();
        // Zero or negative mileage shows the placeholder. Otherwise the integer is concatenated
        // with the trimmed kilometre string, so 12000 becomes "12000" followed by the unit.
        if (drivenkiloms <= 0) {
            contentViewHolder.append_txtdrivenkiloms.setText(
                    mContext.getResources().getString(
                            R.string.koubei_has_been_no_data).trim());
        } else {
            contentViewHolder.append_txtdrivenkiloms.setText(
                    detailContentEntity.getDrivenkiloms() + mContext.getResources().getString(
                            R.string.koubei_kilometre).trim());
        }
        // Both consumption strings are parsed with 0 passed as the second argument to
        // StringUtil.getFloat. Concatenating a float prints Java's Float.toString form, so 6.5
        // shows as "6.5" and 7 as "7.0" before the unit.
        float oilConsumptionF = StringUtil.getFloat(detailContentEntity.getOilconsumption(), 0);  // 油耗
        float electricConsumptionF = StringUtil.getFloat(detailContentEntity.getBatteryconsumption(), 0);  // 电耗
        // Read once here but used only in the pure electric branch.
        int endurance_mileage = detailContentEntity.getAppendEnduranceMileage(); // 续航里程

        // 纯油/油电混合
        if (detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                || detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
            contentViewHolder.append_txt_oil_consumption.setVisibility(View.VISIBLE);   // 显示油耗
            contentViewHolder.append_txtconsumptiontitle.setVisibility(View.VISIBLE);   // 显示油耗标题
            contentViewHolder.append_txtconsumptiontitle.setText("油耗");

            // The second slot is hidden because fuel-only and conventional hybrid rows show a
            // single consumption figure.
            contentViewHolder.append_txt_electric_consumption.setVisibility(View.GONE);  // 隐藏电耗
            contentViewHolder.append_electric_consumptiontitle.setVisibility(View.GONE); // 隐藏电耗标题
            if (oilConsumptionF <= 0) {  // 油耗
                contentViewHolder.append_txt_oil_consumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.append_txt_oil_consumption.setText(
                        oilConsumptionF + mContext.getResources().getString(
                                R.string.koubei_oilconsumption).trim());
            }
        } else if (detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {// 纯电
            // For pure electric, the first slot, named for oil, is reused to show electric
            // consumption under a retitled header.
            contentViewHolder.append_txt_oil_consumption.setVisibility(View.VISIBLE);   // 显示电耗
            contentViewHolder.append_txtconsumptiontitle.setVisibility(View.VISIBLE);   // 显示电耗标题
            contentViewHolder.append_txtconsumptiontitle.setText("电耗");
            if (electricConsumptionF <= 0) {  // 电耗
                contentViewHolder.append_txt_oil_consumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.append_txt_oil_consumption.setText(
                        electricConsumptionF + mContext.getResources().getString(
                                R.string.koubei_batteryconsumption).trim());
            }
            // The second slot shows range here and appears only when range is positive. For
            // example, 400 gives "400" plus the kilometre unit, while 0 hides both the value and
            // its title.
            if (endurance_mileage <= 0) {// 续航里程
                contentViewHolder.append_txt_electric_consumption.setVisibility(View.GONE);  // 隐藏续航里程
                contentViewHolder.append_electric_consumptiontitle.setVisibility(View.GONE); // 隐藏续航里程标题
            } else {
                contentViewHolder.append_txt_electric_consumption.setVisibility(View.VISIBLE);  // 显示续航里程
                contentViewHolder.append_electric_consumptiontitle.setVisibility(View.VISIBLE); // 显示续航里程标题

                contentViewHolder.append_electric_consumptiontitle.setText("续航里程");
                contentViewHolder.append_txt_electric_consumption.setText(
                        endurance_mileage + mContext.getResources()
                                .getString(R.string.koubei_kilometre).trim());
            }
            // gravity设置
            contentViewHolder.append_txt_electric_consumption.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            contentViewHolder.append_electric_consumptiontitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                || detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {// 插电混+增程
            // Plug-in and extended-range rows show both figures side by side, and each one falls
            // back to the placeholder on its own.
            contentViewHolder.append_txt_oil_consumption.setVisibility(View.VISIBLE);   // 显示油耗
            contentViewHolder.append_txtconsumptiontitle.setVisibility(View.VISIBLE);   // 显示油耗标题
            contentViewHolder.append_txtconsumptiontitle.setText("油耗");

            contentViewHolder.append_txt_electric_consumption.setVisibility(View.VISIBLE);  // 显示电耗
            contentViewHolder.append_electric_consumptiontitle.setVisibility(View.VISIBLE); // 显示电耗标题
            contentViewHolder.append_electric_consumptiontitle.setText("电耗");

            if (oilConsumptionF <= 0) {  // 油耗
                contentViewHolder.append_txt_oil_consumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.append_txt_oil_consumption.setText(
                        oilConsumptionF + mContext.getResources().getString(
                                R.string.koubei_oilconsumption).trim());
            }
            if (electricConsumptionF <= 0) {  // 电耗
                contentViewHolder.append_txt_electric_consumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.append_txt_electric_consumption.setText(
                        electricConsumptionF + mContext.getResources().getString(
                                R.string.koubei_batteryconsumption).trim());
            }

            // Centred here, while the pure electric branch left-aligns the same two views. Gravity
            // is set explicitly in both branches because a holder can be rebound with a different
            // powertrain type.
            contentViewHolder.append_txt_electric_consumption.setGravity(Gravity.CENTER);
            contentViewHolder.append_electric_consumptiontitle.setGravity(Gravity.CENTER);
        }
        // Free and paid service counts always show, formatted as a prefix string, the raw count,
        // then the frequency unit. A count of 0 prints as 0 rather than the placeholder.
        contentViewHolder.append_txtfreemaintaincount.setVisibility(View.VISIBLE);
        contentViewHolder.append_txtfreemaintaincount.setText(
                mContext.getResources().getString(
                        R.string.koubei_freemaintaincount).trim() + (detailContentEntity
                        .getFreemaintaincount()) + mContext.getResources().getString(
                        R.string.koubei_frequency).trim());
        // 付费保养
        contentViewHolder.append_txtpayedmaintaincount.setVisibility(View.VISIBLE);
        contentViewHolder.append_txtpayedmaintaincount.setText(
                mContext.getResources().getString(
                        R.string.koubei_payedmaintaincount).trim() + (detailContentEntity
                        .getPayedmaintaincount()) + mContext.getResources().getString(
                        R.string.koubei_frequency).trim());
        // 保养花费
        if (!TextUtils.isEmpty(detailContentEntity.getTotalcost())
                && StringUtil.getFloat(detailContentEntity.getTotalcost(), 0) >= 0) {
            // A non-empty cost that parses to zero or more is shown as the raw string plus 元, so
            // "350" gives "350元". An empty or negative cost shows "0元".
            contentViewHolder.append_txtmaintaincosts
                    .setText(detailContentEntity.getTotalcost() + "元");
        } else {
            contentViewHolder.append_txtmaintaincosts
                    .setText("0元");
        }

        // 评分
        if (detailContentEntity.getScore() > 0) {
            // The stars get the score cast to int, which truncates, so 4.8 lights 4 stars. A score
            // of zero or less hides the whole score row.
            contentViewHolder.append_layout_score.setVisibility(View.VISIBLE);
            contentViewHolder.append_stars.setCounts((int) detailContentEntity.getScore());
        } else {
            contentViewHolder.append_layout_score.setVisibility(View.GONE);
        }
    }

    /**
     * 一手评测
     * @param contentViewHolder
     * @param detailContentEntity
     */
    public void setFirstRepData(KDetailChildViewHolder contentViewHolder,
                                KoubeiDetailContentEntity detailContentEntity, KoubeiPicAdapter koubeiPicAdapter) {
        // Uses the same adapter class as setAppendRepData, so this cast succeeds whichever of the
        // two bound the holder before.
        KDetailChildRecyclerAdapter adapter = (KDetailChildRecyclerAdapter) contentViewHolder.childlistview.getAdapter();
        if (adapter == null) {
            adapter = new KDetailChildRecyclerAdapter((Activity) mContext).setDependFragment(
                    mFragment);
            contentViewHolder.childlistview.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            contentViewHolder.childlistview.setLayoutManager(manager);
            contentViewHolder.childlistview.setNestedScrollingEnabled(false);
        }
        adapter.setData(detailContentEntity);
        adapter.notifyDataSetChanged();
        // 购车价格
        if (!TextUtils.isEmpty(detailContentEntity.getBoughtPrice())
                && StringUtil.getFloat(detailContentEntity.getBoughtPrice(), 0) > 0) {
            // The price must be non-empty and parse above zero. "12.5" shows "12.5万", while "0" or
            // an empty string shows the placeholder.
            contentViewHolder.txttotalcost.setText(
                    detailContentEntity.getBoughtPrice() + "万");
        } else {
            contentViewHolder.txttotalcost.setText(
                    mContext.getResources().getString(
                            R.string.koubei_has_been_no_data).trim());
        }
        // 行驶里程
        int drivenkiloms = detailContentEntity.getDrivenkiloms();
        if (drivenkiloms <= 0) {
            contentViewHolder.txtdrivenkiloms.setText(
                    mContext.getResources().getString(
                            R.string.koubei_has_been_no_data).trim());
        } else {
            contentViewHolder.txtdrivenkiloms.setText(
                    drivenkiloms + mContext.getResources().getString(
                            R.string.koubei_kilometre).trim());
        }
        float oilConsumptionF = StringUtil.getFloat(detailContentEntity.getOilconsumption(), 0);  // 油耗
        float electricConsumptionF = StringUtil.getFloat(detailContentEntity.getBatteryconsumption(), 0);  // 电耗
        // Regular and winter range are used only in the pure electric branch.
        int routineCruisingShow = detailContentEntity.getRoutineCruising(); // 常规续航
        int winterCruisingShow = detailContentEntity.getWinterCruising(); // 冬季续航
        // Compares against the first-hand enum ids, not the APPEND_ ones. A type that matches no
        // branch keeps the previous visibility and text of these views.
        if (detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.OIL.value()
                || detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) { // 纯油/油电混合
            contentViewHolder.txtoilconsumption.setVisibility(View.VISIBLE);   // 显示油耗
            contentViewHolder.txtconsumptiontitle.setVisibility(View.VISIBLE);   // 显示油耗标题
            contentViewHolder.txtconsumptiontitle.setText("油耗");

            // Hides the second slot and both winter range views, so a rebound holder does not keep
            // range values from an electric row.
            contentViewHolder.txtelectricconsumption.setVisibility(View.GONE);  // 隐藏电耗
            contentViewHolder.txtelectricconsumptiontitle.setVisibility(View.GONE); // 隐藏电耗标题
            contentViewHolder.txtwinterrange.setVisibility(View.GONE);  // 隐藏续航
            contentViewHolder.txtwinterrangetitle.setVisibility(View.GONE); // 隐藏续航标题
            if (oilConsumptionF <= 0) {  // 油耗
                contentViewHolder.txtoilconsumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.txtoilconsumption.setText(
                        oilConsumptionF + mContext.getResources().getString(
                                R.string.koubei_oilconsumption).trim());
            }
        } else if (detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.ELECTRIC.value()) {// 纯电
            // For pure electric, the first slot shows electric consumption, the second slot
            // becomes regular range, and the winter range views are added.
            contentViewHolder.txtoilconsumption.setVisibility(View.VISIBLE);   // 显示电耗
            contentViewHolder.txtconsumptiontitle.setVisibility(View.VISIBLE);   // 显示电耗标题
            contentViewHolder.txtconsumptiontitle.setText("电耗");
            if (electricConsumptionF <= 0) {  // 电耗
                contentViewHolder.txtoilconsumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.txtoilconsumption.setText(
                        electricConsumptionF + mContext.getResources().getString(
                                R.string.koubei_batteryconsumption).trim());
            }

            // All four range views are first made visible, then hidden together just below, only
            // when neither range is positive.
            contentViewHolder.txtelectricconsumption.setVisibility(View.VISIBLE);  // 显示常规续航
            contentViewHolder.txtelectricconsumptiontitle.setVisibility(View.VISIBLE); // 显示常规续航标题
            contentViewHolder.txtelectricconsumptiontitle.setText("常规续航");
            contentViewHolder.txtwinterrange.setVisibility(View.VISIBLE);  // 显示冬季续航
            contentViewHolder.txtwinterrangetitle.setVisibility(View.VISIBLE); // 显示冬季续航标题
            contentViewHolder.txtwinterrangetitle.setText("冬季续航");
            if (routineCruisingShow<=0 && winterCruisingShow <= 0){
                contentViewHolder.txtelectricconsumption.setVisibility(View.GONE);  // 隐藏常规续航
                contentViewHolder.txtelectricconsumptiontitle.setVisibility(View.GONE); // 隐藏常规续航标题
                contentViewHolder.txtwinterrange.setVisibility(View.GONE);  // 隐藏冬季续航
                contentViewHolder.txtwinterrangetitle.setVisibility(View.GONE); // 隐藏冬季续航标题
            }
            // When only one range is known, the other shows the placeholder, so regular 410 and
            // winter 0 give "410km" and the no-data text. The unit here is a literal "km", not the
            // kilometre string resource.
            if (routineCruisingShow <= 0) {// 常规续航
                contentViewHolder.txtelectricconsumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.txtelectricconsumption.setText(
                       routineCruisingShow + "km");
            }
            if (winterCruisingShow <= 0) {// 冬季续航
                contentViewHolder.txtwinterrange.setText(
                                mContext.getResources().getString(
                                        R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.txtwinterrange.setText(
                        winterCruisingShow + "km");
            }
        } else if (detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                || detailContentEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {// 插电混+增程
            // Plug-in and extended-range rows show oil and electric consumption and hide winter
            // range.
            contentViewHolder.txtoilconsumption.setVisibility(View.VISIBLE);   // 显示油耗
            contentViewHolder.txtconsumptiontitle.setVisibility(View.VISIBLE);   // 显示油耗标题
            contentViewHolder.txtconsumptiontitle.setText("油耗");

            contentViewHolder.txtelectricconsumption.setVisibility(View.VISIBLE);  // 显示电耗
            contentViewHolder.txtelectricconsumptiontitle.setVisibility(View.VISIBLE); // 显示电耗标题
            contentViewHolder.txtelectricconsumptiontitle.setText("电耗");
            contentViewHolder.txtwinterrange.setVisibility(View.GONE);  // 隐藏续航
            contentViewHolder.txtwinterrangetitle.setVisibility(View.GONE); // 隐藏续航标题

            if (oilConsumptionF <= 0) {  // 油耗
                contentViewHolder.txtoilconsumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.txtoilconsumption.setText(
                        oilConsumptionF + mContext.getResources().getString(
                                R.string.koubei_oilconsumption).trim());
            }
            if (electricConsumptionF <= 0) {  // 电耗
                contentViewHolder.txtelectricconsumption.setText(
                        mContext.getResources().getString(
                                R.string.koubei_has_been_no_data).trim());
            } else {
                contentViewHolder.txtelectricconsumption.setText(
                        electricConsumptionF + mContext.getResources().getString(
                                R.string.koubei_batteryconsumption).trim());
            }
        }

        // 购买时间
        if (!TextUtils.isEmpty(detailContentEntity.getDatapurchase())) {
            // The purchase date is displayed as the raw string, without formatting.
            contentViewHolder.txtdatepurchase
                    .setText(detailContentEntity.getDatapurchase());
        } else {
            contentViewHolder.txtdatepurchase
                    .setText(mContext.getResources().getString(
                            R.string.koubei_has_been_no_data).trim());
        }
        // 图片
        if (koubeiPicAdapter != null && detailContentEntity.getContentType() == 0) {
            // Pictures show only when an adapter is passed, the content type is 0 and the image
            // list is non-empty. In every other case the footer and the grid are both hidden, and
            // the grid adapter is set again on each bind that shows it.
            if (koubeiPicAdapter.getImgList().size() > 0) {
                contentViewHolder.mFootView.setVisibility(View.VISIBLE);
                contentViewHolder.gridimg.setVisibility(View.VISIBLE);
                contentViewHolder.gridimg.setAdapter(koubeiPicAdapter);
            } else {
                contentViewHolder.mFootView.setVisibility(View.GONE);
                contentViewHolder.gridimg.setVisibility(View.GONE);
            }
        } else {
            contentViewHolder.mFootView.setVisibility(View.GONE);
            contentViewHolder.gridimg.setVisibility(View.GONE);
        }
    }

    /**
     * 质量问题
     * @param contentViewHolder
     * @param detailContentEntity
     */
    public void setQualityData(KDetailChildViewHolder contentViewHolder, KoubeiQualityContentEntity detailContentEntity) {
        // A no-problem flag of 0 means the problems are listed in the nested list. Any other value
        // shows the no-problem view instead and leaves the list's adapter untouched.
        if (detailContentEntity.getNoproblem() == 0) {
            contentViewHolder.noProblem.setVisibility(View.GONE);
            contentViewHolder.childlistview.setVisibility(View.VISIBLE);
            // Cast to the quality adapter, so this holder's list must not already carry a
            // KDetailChildRecyclerAdapter from another row kind.
            KDetailQualityRecyclerAdapter adapter = (KDetailQualityRecyclerAdapter) contentViewHolder.childlistview.getAdapter();
            if (adapter == null) {
                adapter = new KDetailQualityRecyclerAdapter((Activity) mContext).setDependFragment(
                        mFragment);
                contentViewHolder.childlistview.setAdapter(adapter);
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                contentViewHolder.childlistview.setLayoutManager(manager);
                contentViewHolder.childlistview.setNestedScrollingEnabled(false);
            }
            adapter.setData(detailContentEntity);
            adapter.notifyDataSetChanged();
        } else {
            contentViewHolder.noProblem.setVisibility(View.VISIBLE);
            contentViewHolder.childlistview.setVisibility(View.GONE);
        }
        // 行驶里程
        int drivenkiloms = detailContentEntity.getDrivenkiloms();
        // Mileage is formatted the same way as in the other two binding paths.
        if (drivenkiloms <= 0) {
            contentViewHolder.qualitydrivenkiloms.setText(
                    mContext.getResources().getString(
                            R.string.koubei_has_been_no_data).trim());
        } else {
            contentViewHolder.qualitydrivenkiloms.setText(
                    drivenkiloms + mContext.getResources().getString(
                            R.string.koubei_kilometre).trim());
        }
    }

}
