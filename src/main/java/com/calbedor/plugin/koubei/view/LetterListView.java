/*
 * Vertical index strip that draws each LetterEntity's letter in an equal-height slot and maps a
 * touch's y to a slot index. On down and move it reports the entity under the finger to
 * OnTouchingLetterChangedListener only when the slot differs from choose, the last reported slot.
 * Size changes are reported as shorter or longer through a second listener.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 标签显示控件，用来给ListView添加快速导航。
 */
public class LetterListView extends View {
    // 声明事件接口
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 字母首次出现的位置
    private ArrayList<LetterEntity> py;
    // 判断滑动添加动画标志
    private int choose = -1;
    private Paint paint = new Paint();
    private Context mContext;

    // 标签长度发生改变时回调
    private ILetterIndexHeightChangedListener letterIndexHeightChangedListener;

    public LetterListView(Context context) {
        super(context);
        mContext = context;
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ArrayList<LetterEntity> getPy() {
        return py;
    }

    public void setPy(ArrayList<LetterEntity> py) {
        this.py = py;

        postInvalidate();        // 在非主线程中使用
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (letterIndexHeightChangedListener != null) {
            // Equal heights count as longer; on the first layout oldh is 0, so any positive height
            // reports longer.
            if (h < oldh) {
                letterIndexHeightChangedListener.shorterThenOld();
            } else {
                letterIndexHeightChangedListener.longerThenOld();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLetterView(canvas);
    }

    private void drawLetterView(Canvas canvas) {
        if (py == null || py.size() == 0) {
            return;
        }
        int height = getHeight();    // 获取对应高度
        int width = getWidth();        // 获取对应宽度

        // Integer division: height 530 with 26 letters gives 20px slots, leaving 10px unused at
        // the bottom.
        int singleHeight = height / py.size();        // 获取每一个字母的高度
        for (int i = 0; i < py.size(); i++) {
            paint.setTextSize(ScreenUtils.dpToPxInt(mContext, 12f));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.textcolor02));
            // Each letter is centered horizontally by subtracting half its measured width from the
            // view's center.
            float xPos = width / 2 - paint.measureText(py.get(i).letter) / 2;
            // Letter i's baseline sits at the bottom of its slot, singleHeight * (i + 1).
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(py.get(i).letter, xPos, yPos, paint);
            // The shared paint is reset after each letter, which is why size, typeface,
            // antialiasing and color are set again on every pass.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // With no list the touch is not consumed, so it passes on to other views.
        if (py == null) {
            return false;
        }
        // Example: height 520, 26 letters and y = 130 give 130 / 520 * 26 = 6.5, truncated to slot
        // 6.
        final int c = (int) (y / getHeight() * py.size());// 点击y坐标所占总高度的比例*py的长度就等于点击的字母位置.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch below the last slot gives c equal to or above the size and is ignored,
                // as is a touch on the slot already reported.
                if (oldChoose != c && listener != null && c < py.size()) {
                    listener.onTouchingLetterShow(py.get(c));
                    choose = c;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null && (c < py.size()) && c >= 0) {
                    listener.onTouchingLetterShow(py.get(c));
                    choose = c;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing choose lets the next touch on the same letter report it again; lifting
                // the finger calls no listener.
                choose = -1;
                break;
        }
        // When a list is set, every event is consumed, so no onTouchEvent or click handling runs
        // for this view.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 设置标签控件高度改变时回调事件
     *
     * @param letterIndexHeightChangedListener
     */
    public void setLetterIndexHeightChangedListener(
            ILetterIndexHeightChangedListener letterIndexHeightChangedListener) {
        this.letterIndexHeightChangedListener = letterIndexHeightChangedListener;
    }

    /**
     * 接口
     *
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterShow(LetterEntity section);
    }

    /**
     * 标签控件高度改变）回调
     *
     */
    public interface ILetterIndexHeightChangedListener {
        public void shorterThenOld();

        public void longerThenOld();
    }


    /**
     * The list draws and measures only letter; section and data are carried along for the
     * listener.
     */
    public static class LetterEntity {
        public String letter;
        public int section;
        public String data;
    }

}
