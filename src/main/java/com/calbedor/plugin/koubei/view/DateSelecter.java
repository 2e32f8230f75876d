/*
 * Builds a bottom popup with two cyclic wheels: one lists the ten previous years plus the current
 * one, and one lists months 1 to 12, each labelled with a suffix. The constructor inflates the
 * layout and creates the focusable popup. It then wires cancel, confirm and back-key handling,
 * fills the wheels and applies theme colors. show moves the wheels to a given or the current year
 * and month before displaying. Confirm reads the wheel positions back into label strings, hands
 * them to Listener and dismisses.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.commontools.android.graphics.AHBitmapDrawable;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Popup for picking a year and a month.
 */
public class DateSelecter {

    private TextView buttoncancel;
    private TextView buttonsure;
    private WheelView wvyear;
    private WheelView wvmonth;
    private Context mContext;
    private ImageView mPageListBeforeLine;
    private ImageView mPageListLine;
    private View pageSelectContainer;
    private View whelllayout;

    private PopupWindow mPopupWindow;

    private String[] years;
    private String[] months;

    private View rootView;

    /**
     * Linear search by exact label, so year must include the 年 suffix; when nothing matches the
     * result is years.length.
     */
    private int getYearIndex(String year){
        int index = 0;
        for(String value : years){
            if(value.equals(year)){
                break;
            }
            ++index;
        }
        return index;
    }

    /**
     * Same scan over months; an unmatched label yields 12.
     */
    private int getMonthIndex(String mont){
        int index = 0;
        for(String value : months){
            if(value.equals(mont)){
                break;
            }
            ++index;
        }
        return index;
    }

    /**
     * If the current year is Y, returns Y-10 through Y in ascending order, 11 entries, so index 0
     * is the oldest year.
     */
    private String[] getYears(){
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int firstIndex = currentYear - 10;
        List<String> yearList = new ArrayList<String>();
        for(int year = firstIndex ; year <= currentYear ; ++year){
            yearList.add(year + "年");
        }
        String[] strings = new String[yearList.size()];
        return yearList.toArray(strings);
    }

    /**
     * Twelve labels in calendar order, so a label's index equals its month number minus one.
     */
    private String[] getMonth(){
        List<String> month = new ArrayList<String>();
        for(int temp = 1 ; temp <= 12 ; ++temp){
            month.add(temp + "月");
        }
        String[] strings = new String[month.size()];
        return month.toArray(strings);
    }

    public DateSelecter(Context context, final Listener listener) {
        mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.date_seleter_layout, null);
        pageSelectContainer = rootView.findViewById(R.id.page_select_Container);
        mPageListLine = (ImageView) rootView.findViewById(R.id.pageList_ivline);
        mPageListBeforeLine = (ImageView) rootView.findViewById(R.id.pageList_before_ivline);

        buttoncancel = (TextView) rootView.findViewById(R.id.buttoncancel);
        buttonsure = (TextView) rootView.findViewById(R.id.buttonsure);

        whelllayout = rootView.findViewById(R.id.whelllayout);
        wvyear = (WheelView) rootView.findViewById(R.id.wvyear);
        wvmonth = (WheelView) rootView.findViewById(R.id.wvday);

        // The popup spans the full screen width, wraps its content height and takes focus so the
        // root view can receive key events.
        mPopupWindow = new PopupWindow(rootView, ScreenUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new AHBitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);

        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // Back on key-down dismisses the popup; returning false leaves the event unconsumed.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mPopupWindow.dismiss();
                    }
                }
                return false;
            }
        });

        rootView.findViewById(R.id.buttoncancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        rootView.findViewById(R.id.buttonsure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel positions map straight back into the label arrays, so the listener
                // receives strings such as "3月" rather than numbers.
                String year = years[wvyear.getCurrentItem()];
                String month = months[wvmonth.getCurrentItem()];
                listener.onSelect(year,month);
                mPopupWindow.dismiss();
            }
        });
        // The arrays are filled after the click listeners are set but before the popup can be
        // shown, so confirm always reads populated arrays; the adapters below need them too.
        years = getYears();
        months = getMonth();
        ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter<String>(context,years);
        yearAdapter.setTextSize(16);
        yearAdapter.setTextColor(ResUtil.getColor(context, "ahlib_textcolor06"));
        wvyear.setViewAdapter(yearAdapter);
        // A cyclic wheel wraps from its last entry back to the first when scrolled.
        wvyear.setCyclic(true);
        wvyear.setLineColor(ResUtil.getColor(context, "ahlib_bgcolor04"));
        wvyear.setWheelBackground(null);
        ArrayWheelAdapter monthAdapter = new ArrayWheelAdapter<String>(context, months);
        monthAdapter.setTextSize(16);
        monthAdapter.setTextColor(ResUtil.getColor(context, "ahlib_textcolor06"));
        wvmonth.setViewAdapter(monthAdapter);
        wvmonth.setCyclic(true);
        wvmonth.setLineColor(ResUtil.getColor(context, "ahlib_bgcolor04"));
        wvmonth.setWheelBackground(null);
        // Applies the initial theme colors; the same method can be called again later to recolor.
        onSkinChanged();

    }
    public interface Listener {
        void onSelect(String year,String month);
    }
    /**
     * Looks up each color by resource name on every call, so repeated calls apply whatever ResUtil
     * resolves at that time.
     */
    public void onSkinChanged() {
        mPageListBeforeLine.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor02"));
        pageSelectContainer.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor05"));
        buttoncancel.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
        buttonsure.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
        mPageListLine.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor02"));
        whelllayout.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor01"));

    }

    public void show(View view,String year,String month) {

        // If either value is null, both are replaced, so a non-null year or month passed alongside
        // a null is discarded. Calendar.MONTH is zero-based, so January becomes "1月" at index 0.
        if(year == null || month == null){
            String yaearstr = Calendar.getInstance().get(Calendar.YEAR) + "年";
            year = yaearstr;

            int temp = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String monthstr = temp + "月";
            month = monthstr;
        }

        int yearIndex = getYearIndex(year);
        int monthIndex = getMonthIndex(month);

        LogUtil.i(getClass().getSimpleName(), "yearIndex:" + yearIndex + "  monthIndex:" + monthIndex);

        // Positions are set before showing, so the popup opens on the chosen year and month.
        wvyear.setCurrentItem(yearIndex);
        wvmonth.setCurrentItem(monthIndex);

        if (mPopupWindow != null) {
            // Anchored to the bottom of the window that holds view.
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public boolean isShowing() {
        if (mPopupWindow != null) {
           return mPopupWindow.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
