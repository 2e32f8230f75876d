/*
 * Measures a row of five square stars with 4dp gaps. Each star is painted in the empty colour,
 * then painted again in the fill colour inside a clip as wide as its filled fraction. setRating
 * clamps the value and redraws. onDraw rebuilds the star path for the current height on each pass
 * and moves the canvas along the row star by star.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.plugin.koubei.util.ScreenUtils;

/**
 * Five stars filled from the left up to the rating (0..5, fractions fill part of a star). Stars
 * are as tall as the view (14dp when the height is wrap_content) and 4dp apart.
 */
public class SimpleRatingBar extends View {
    private static final int NUMBER_OF_STARS = 5;
    private static final int FILL_COLOR = 0xFFFF9900;
    private static final int EMPTY_COLOR = 0xFFE5E5E5;
    private float mRating;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        // Out-of-range values are clamped; -1 gives 0 and 7.5 gives 5.
        mRating = Math.max(0, Math.min(NUMBER_OF_STARS, rating));
        invalidate();
    }

    private float separation() {
        return ScreenUtils.dpToPx(getContext(), 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The star size is the exact height less padding; for AT_MOST and UNSPECIFIED heights it
        // is 14dp.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                : ScreenUtils.dpToPxInt(getContext(), 14);
        // The width holds five stars and four gaps; 14 px stars and 4 px gaps give 70 + 16 = 86
        // px, plus padding.
        int width = (int) (size * NUMBER_OF_STARS + separation() * (NUMBER_OF_STARS - 1)) + getPaddingLeft() + getPaddingRight();
        // resolveSize lets a tighter parent limit win over the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The size comes from the laid-out height, so the stars follow whatever height the parent
        // finally gave.
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        if (size <= 0) {
            return;
        }
        buildStar(size);
        float left = getPaddingLeft();
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            // This is the fraction of star i to fill; a rating of 3.4 gives 1, 1, 1, 0.4 and 0.
            float fill = Math.max(0, Math.min(1, mRating - i));
            canvas.save();
            canvas.translate(left, getPaddingTop());
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStar, mPaint);
            if (fill > 0) {
                // Clipping to the left part of the star's square fills a partial star from the
                // left; restore removes the clip and the translation before the next star.
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setColor(FILL_COLOR);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
            left += size + separation();
        }
    }

    /**
     * A five-pointed star inside a size x size square, top point up.
     */
    private void buildStar(float size) {
        mStar.reset();
        // The inner points sit at 0.4 of the outer radius.
        float c = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees and alternating
            // outer and inner radius.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            // With the 5% shift, the top point sits at 0.05 of the size and the lower tips at 0.05
            // + 0.5 * sin 54° ≈ 0.95, so the star stays inside the square.
            float x = (float) (c + r * Math.cos(angle)), y = (float) (c + 0.05f * size + r * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
