// Stand-in for the wheel picker: a plain View holding its adapter and current item; changes redraw it.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends View {
    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private int mLineColor;
    private Drawable mWheelBackground;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!mCyclic) return;
            index = ((index % count) + count) % count;
        }
        if (index == mCurrentItem) return;
        mCurrentItem = index;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setWheelBackground(Drawable d) {
        mWheelBackground = d;
    }
}
