/*
 * Shows a number wheel in a popup anchored to the bottom of the screen and reports the chosen
 * number to a Listener. The wheel is not cyclic and spans minValue to maxValue. The constructor
 * inflates the layout, builds a focusable PopupWindow, wires the back-key, cancel and confirm
 * handlers, sets up the wheel adapter and applies colors through onSkinChanged. show turns a value
 * into a zero-based wheel index by subtracting minValue, and confirm turns the index back into a
 * value by adding it, so minValue is the offset both paths share.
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
import android.widget.Toast;

import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commontools.android.graphics.AHBitmapDrawable;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class DigitalSelector {
    /**
     * Offset between wheel index and value: index 0 shows this number.
     */
    private int minValue = 1;

    private Context mContext;
    private WheelView digitalwheel;
    private PopupWindow mPopupWindow;
    private NumericWheelAdapter mNumericWheelAdapter;
    private View rootView;

    private TextView buttoncancel;
    private TextView buttonsure;

    private View whelllayout;

    private View pageSelectContainer;
    private ImageView mPageListLine;
    private ImageView mPageListBeforeLine;

    public DigitalSelector(Context context, int minValue, int maxValue, final Listener listener) {
        mContext = context;
        this.minValue = minValue;
        rootView = LayoutInflater.from(context).inflate(R.layout.digital_seleter_layout, null);

        pageSelectContainer = rootView.findViewById(R.id.page_select_Container);
        mPageListLine = (ImageView) rootView.findViewById(R.id.pageList_ivline);
        mPageListBeforeLine = (ImageView) rootView.findViewById(R.id.pageList_before_ivline);

        buttoncancel = (TextView) rootView.findViewById(R.id.buttoncancel);
        buttonsure = (TextView) rootView.findViewById(R.id.buttonsure);
        whelllayout = rootView.findViewById(R.id.whelllayout);

        digitalwheel = (WheelView) rootView.findViewById(R.id.digitalwheelview);

        // The last argument makes the popup focusable, so key events such as back reach rootView's
        // key listener below.
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new AHBitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back only closes the popup; returning false leaves the event unconsumed so other
                // handlers still see it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    mPopupWindow.dismiss();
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
                // Turns the wheel index back into a value, e.g. with minValue 1 and the wheel on
                // index 4 the listener receives 5.
                listener.onSelect(digitalwheel.getCurrentItem() + DigitalSelector.this.minValue);
                mPopupWindow.dismiss();
            }
        });


        // The adapter lists minValue through maxValue in ascending order, which is why index and
        // value differ by a plain offset.
        mNumericWheelAdapter = new NumericWheelAdapter(context, minValue, maxValue);
        mNumericWheelAdapter.setTextSize(16);
        mNumericWheelAdapter.setTextColor(ResUtil.getColor(context, "ahlib_textcolor06"));
        digitalwheel.setViewAdapter(mNumericWheelAdapter);
        digitalwheel.setCyclic(false);
        digitalwheel.setLineColor(ResUtil.getColor(context, "ahlib_bgcolor04"));//设置上下边线颜色
        digitalwheel.setWheelBackground(null);

        // Applies the starting colors with the same code that later repaints the views after a
        // skin change.
        onSkinChanged();
    }

    /**
     * Reads each color again by resource name and reapplies it to the dividers, container, buttons
     * and wheel area, so the open popup can follow a skin switch without being rebuilt.
     */
    public void onSkinChanged() {
        mPageListBeforeLine.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor02"));
        pageSelectContainer.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor05"));
        buttoncancel.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
        buttonsure.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
        mPageListLine.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor02"));
        whelllayout.setBackgroundColor(ResUtil.getColor(mContext, "ahlib_bgcolor01"));
    }

    public void show(View v, int defaultValue) {
        LogUtil.d(this.getClass().getSimpleName(), "currentValue:" + defaultValue);
        // A value below minValue would give a negative wheel index, so a toast is shown instead
        // and the popup stays closed.
        if (defaultValue >= minValue) {
            // E.g. minValue 1 and defaultValue 5 select index 4.
            digitalwheel.setCurrentItem(defaultValue - minValue);
            if (mPopupWindow != null)
                mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AHCustomToast.makeTextShow(mContext, Toast.LENGTH_SHORT, "默认选择的值不能小于minValue");
        }

    }

    /**
     * Receives the selected value with minValue already added, not the raw wheel index.
     */
    public interface Listener {
        void onSelect(int index);
    }
}
