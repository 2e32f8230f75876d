/*
 * A navigation item that inflates a title view into itself and implements Checkable. When checked,
 * the title gets a highlighted color and a rounded background. When unchecked, the background is
 * cleared and the text color depends on the stored data status. The status setter only stores the
 * value, and it takes effect on the next setChecked call, so set the status first.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.plugin.koubei.R;

public class HorizontalNavigationItemView extends LinearLayout implements Checkable {

    private boolean isChecked;
    private View mItemView;
    private TextView mChannelTitle;
    private int dataStatus;

    public HorizontalNavigationItemView(Context context) {
        this(context, null);
    }

    public HorizontalNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView( ) {
        // Passing this as the root attaches the inflated layout as children of this LinearLayout.
        mItemView = LayoutInflater.from(getContext()).inflate(R.layout.horizontal_bar_layout, this);
        mChannelTitle = (TextView) mItemView.findViewById(R.id.horizontal_bar_channel_title);
    }

    public void setChannelTitle(String title) {
        mChannelTitle.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (isChecked) {
            mChannelTitle.setTextColor(getResources().getColor(R.color.c_b8_9100));
            mChannelTitle.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_blue_bg));
        } else {
            // Clears the highlight; a dataStatus other than 0, 1 or 2 keeps whatever text color
            // the title already had.
            mChannelTitle.setBackground(null);
            if (dataStatus == 0) {
                mChannelTitle.setTextColor(getResources().getColor(R.color.c_b3_9100));
            } else if (dataStatus == 1) {
                mChannelTitle.setTextColor(getResources().getColor(R.color.c_fe4a3b));
            } else if (dataStatus == 2) {
                mChannelTitle.setTextColor(getResources().getColor(R.color.c_a1_9100));
            }
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the colors change along with the flag.
        setChecked(!isChecked);
    }

    /**
     * Only stores the status; nothing is redrawn until setChecked runs.
     */
    public void setChannelDataStatus(int status) {
        dataStatus = status;
    }
}
