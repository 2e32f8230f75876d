/*
 * Draws a horizontal two-colour bar comparing two numbers. The left colour spans the first
 * number's share of the width and the right colour covers the rest. Both ends and the dividing
 * edge are slanted, so the bar reads as one parallelogram. Setters update the numbers, colours or
 * slant and call invalidate, and onDraw rebuilds the shape each time from the current width,
 * height and ratio.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ProgressContrastView extends View {

    // 参与比较的数字
    private String number1 = "160";
    private String number2 = "180";
    // ">"需要比较的进度颜色
    private int leftColor = Color.argb(175,250,89,92);
    private int rightColor = Color.argb(175,40,115,255);
    // 第一个数占总和的比重
    private float ratio = 0.3F;
    // 绘制箭头的高宽比
    private float heightwidthRatio = 2F;


    // 进度条顶部位置，取paddingTop
    private int progressTop = -1;

    public ProgressContrastView(Context context) {
        super(context);
    }

    public ProgressContrastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressContrastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressColor(int leftColor,int rightColor){
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        invalidate();
    }

    public void setProgressColor(String leftColorStr,String rightColorStr){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. If only
        // the second string fails, leftColor has already changed and rightColor has not.
        this.leftColor = Color.parseColor(leftColorStr);
        this.rightColor = Color.parseColor(rightColorStr);
        invalidate();
    }

    public void setNumber(float number1,float number2){
        this.number1 = number1 + "";
        this.number2 = number2 + "";
        // 160 and 180 give 160 / 340 ≈ 0.47. Two zeros give NaN, which drawing casts to a left
        // part of width 0.
        ratio = number1 / (number1 +number2);
        invalidate();
    }

    public void setNumber(int number1,int number2){
        this.number1 = number1 + "";
        this.number2 = number2 + "";
        // Casting one operand to float avoids integer division, which would make ratio 0 whenever
        // number1 is smaller than the total.
        ratio = number1/((float)number1+number2);
        invalidate();
    }

    /**
     * 设置三角形绘制的高宽比
     * @param heightwidthRatio 三角形的高与宽之比
     */
    public void setTriangleHeightWidthRatio(float heightwidthRatio){
        this.heightwidthRatio = heightwidthRatio;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // -1 marks the value as unset, so only the first layout records the top padding; later
        // padding changes are not picked up.
        if (progressTop == -1) {
            progressTop = getPaddingTop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContrastProgress(canvas);
    }

    /**
     * 根据给定的数值绘制对比进度条
     * @param canvas
     */
    private void drawContrastProgress(Canvas canvas){
        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        // FILL replaces the STROKE style set above, so every path below is filled.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(leftColor);
        Path path = new Path();
        // Pixel x where the left colour ends: ratio 0.3 on a 300 px view gives 90.
        int width = (int) (ratio*getWidth());
        int height = getHeight();
        // A 20 px tall view with ratio 2 gives a 10 px slant, used at both ends and at the divide.
        int triangleWidth = Math.round(height/heightwidthRatio);
        //创建左侧平行四边形
        path.reset();
        // Left end: in the example, a triangle from (10,0) down to (0,20) slants the bar's left
        // edge.
        path.moveTo(triangleWidth,0);
        path.lineTo(triangleWidth,height);
        path.lineTo(0,height);
        path.close();
        canvas.drawPath(path,paint);


        path.reset();
        path.moveTo(triangleWidth,0);
        path.lineTo(width-triangleWidth,0);
        path.lineTo(width-triangleWidth,height);
        path.lineTo(triangleWidth,height);
        path.close();
        canvas.drawPath(path,paint);

        //创建左侧三角形
        path.reset();
        // Right edge of the left colour: in the example it runs from (90,0) at the top to (80,20)
        // at the bottom.
        path.moveTo(width-triangleWidth,0);
        path.lineTo(width,0);
        path.lineTo(width-triangleWidth,height);
        path.close();
        canvas.drawPath(path,paint);

        //创建中间三角形
        paint.setColor(rightColor);
        path.reset();
        path.moveTo(width,0);
        path.lineTo(width,height);
        path.lineTo(width-triangleWidth,height);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        path.moveTo(width,0);
        path.lineTo(getWidth()-triangleWidth,0);
        path.lineTo(getWidth()-triangleWidth,height);
        path.lineTo(width,height);
        path.close();
        canvas.drawPath(path,paint);

        path.reset();
        // Right end: the bar's right edge slants from (300,0) to (290,20), parallel to the left
        // end.
        path.moveTo(getWidth()-triangleWidth,height);
        path.lineTo(getWidth(),0);
        path.lineTo(getWidth()-triangleWidth,0);
        path.close();
        canvas.drawPath(path,paint);
    }

    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 1.5 dp at density 3 gives 5, and -1.5 dp gives -5.
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }
}
