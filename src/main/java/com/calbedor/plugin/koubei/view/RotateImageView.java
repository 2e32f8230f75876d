/*
 * Keeps the bitmap it was given plus a copy turned by the running total of rotateImage calls, and
 * shows the copy; setImageBitmap resets both and the total. While setShowProgressBar(true) is on,
 * each draw dims the picture, adds a white 270 degree arc whose start follows the clock, and asks
 * for the next frame, so the arc spins until it is turned off.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calbedor.plugin.koubei.util.ScreenUtils;

/**
 * Shows a bitmap that can be turned in steps; getBitmap gives the turned bitmap and
 * getRotatedDegrees the total turn (0..359). While the progress is shown, the picture is dimmed
 * under a spinning arc.
 */
public class RotateImageView extends ImageView {
    /**
     * Each rotation starts from this unturned bitmap, so turns are never applied to an already
     * turned copy.
     */
    private Bitmap mSource;
    private Bitmap mRotated;
    private int mDegrees;
    private boolean mShowProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * A new picture starts unturned.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        mSource = bm;
        mRotated = bm;
        mDegrees = 0;
        super.setImageBitmap(bm);
    }

    public void rotateImage(int degrees) {
        if (mSource == null) {
            return;
        }
        // Normalised to 0..359 even for negative steps; 90 then -180 gives ((90 - 180) % 360 +
        // 360) % 360 = 270.
        mDegrees = ((mDegrees + degrees) % 360 + 360) % 360;
        Matrix matrix = new Matrix();
        matrix.postRotate(mDegrees);
        // This makes a new bitmap on every call; filter true smooths angles that are not multiples
        // of 90.
        mRotated = Bitmap.createBitmap(mSource, 0, 0, mSource.getWidth(), mSource.getHeight(), matrix, true);
        super.setImageBitmap(mRotated);
    }

    public int getRotatedDegrees() {
        return mDegrees;
    }

    public Bitmap getBitmap() {
        return mRotated;
    }

    public void setShowProgressBar(boolean show) {
        mShowProgress = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowProgress) {
            return;
        }
        canvas.drawColor(0x80000000);
        // The radius is 18dp and the stroke is a fifth of it.
        float r = ScreenUtils.dpToPx(getContext(), 18);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 5);
        mPaint.setColor(Color.WHITE);
        RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        // The start angle goes round once a second; 250 ms into a second gives 250 * 360 / 1000 =
        // 90 degrees.
        canvas.drawArc(oval, SystemClock.uptimeMillis() % 1000 * 360 / 1000f, 270, false, mPaint);
        // Redraws every frame while the progress shows; once it is off, onDraw returns before
        // reaching this call and the loop stops.
        postInvalidateOnAnimation();
    }
}
