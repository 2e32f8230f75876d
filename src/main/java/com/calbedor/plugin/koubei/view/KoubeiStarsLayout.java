/*
 * A five-star rating row. Tapping the nth star, or calling setCounts(n), fills stars 1 to n,
 * leaves the rest empty, stores n and reports it to the listener. The star images come from the
 * inflated layout and are held in order in an array, so array position decides which stars fill.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbedor.plugin.koubei.R;

public class KoubeiStarsLayout extends LinearLayout implements View.OnClickListener {

    private ImageView[] ivstars;
    private CheckedListener checkedListener;
    private int checkedCount;

    public interface CheckedListener {
        public void onChecked(int counts);
    }

    public KoubeiStarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KoubeiStarsLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.koubei_starslayout, this);
        ivstars = new ImageView[]{iv(R.id.ivstart1), iv(R.id.ivstart2), iv(R.id.ivstart3),
                iv(R.id.ivstart4), iv(R.id.ivstart5)};

        for (ImageView iv : ivstars) {
            iv.setOnClickListener(this);
        }
    }

    public void setCheckedListener(CheckedListener checkedlistener) {
        this.checkedListener = checkedlistener;
    }

    public void setCounts(int count) {
        // Uses the same path as a tap, so the listener is also notified of programmatic changes.
        setChecked(count);
    }

    @Override
    public void onClick(View v) {
        // Tapping the third star calls setChecked(3) even when three were already set, which
        // notifies the listener again.
        switch (v.getId()) {
            case R.id.ivstart1:
                setChecked(1);
                break;
            case R.id.ivstart2:
                setChecked(2);
                break;
            case R.id.ivstart3:
                setChecked(3);
                break;
            case R.id.ivstart4:
                setChecked(4);
                break;
            case R.id.ivstart5:
                setChecked(5);
                break;
        }
    }

    private void setChecked(int num) {
        // Stored without clamping. 0 or a negative number leaves every star empty, 7 fills all
        // five, and getCheckedCount returns the number as passed.
        this.checkedCount = num;
        for (int i = 0; i < ivstars.length; i++) {
            ImageView iv = ivstars[i];
            // The index is zero-based, so num 3 fills indexes 0 to 2, which are the first three
            // stars.
            if (i < num)
                iv.setImageResource(R.drawable.publish_star_full);
            else
                iv.setImageResource(R.drawable.publish_star);
        }
        if (checkedListener != null) {
            checkedListener.onChecked(num);
        }

    }

    private ImageView iv(int id) {
        return (ImageView) findViewById(id);

    }

    public int getCheckedCount() {
        return checkedCount;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only the star images change. The layout's own clickable state stays as it was, because
        // super is not called.
        for (ImageView iv : ivstars) {
            iv.setClickable(clickable);
        }
    }

}
