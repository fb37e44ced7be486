/*
 * Draws a check mark as two line segments placed by proportion of the view's size, and reveals it
 * along its length as mProgress goes from 0 to 1. startTickAnim drives that value with a view
 * Animation and redraws on every step.
 */
package com.sydetor.huijubao.ui.widget.SweetAlert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 成功提示中的对勾：startTickAnim() 先画短边再画长边。
 */
public class SuccessTickView extends View {

    private static final int TICK_COLOR = 0xFFA5DC86;

    private final float mDensity;
    private final Paint mPaint;
    /** 0..1，对勾绘制进度 */
    private float mProgress = 1f;

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(TICK_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before layout or while progress is zero, which keeps the view blank
        // during the animation's start offset.
        if (w == 0 || h == 0 || mProgress <= 0) {
            return;
        }
        // Stroke width is 3 dp, converted to pixels by the screen density.
        float thick = 3 * mDensity;
        // 对勾三个点：左端、拐点、右上端，按视图大小取比例
        float x1 = w * 0.22f, y1 = h * 0.52f;
        float x2 = w * 0.42f, y2 = h * 0.72f;
        float x3 = w * 0.80f, y3 = h * 0.30f;
        float len1 = (float) Math.hypot(x2 - x1, y2 - y1);
        float len2 = (float) Math.hypot(x3 - x2, y3 - y2);
        // Progress is measured along the combined length of both legs. In a 100 x 100 view the
        // short leg is about 28.3 px and the long leg about 56.6 px, so at progress 0.5 about 42.5
        // px are drawn: all of the short leg and a quarter of the long one.
        float drawn = (len1 + len2) * mProgress;
        mPaint.setStrokeWidth(thick);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        if (drawn <= len1) {
            float f = drawn / len1;
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, mPaint);
        } else {
            canvas.drawLine(x1, y1, x2, y2, mPaint);
            float f = (drawn - len1) / len2;
            canvas.drawLine(x2, y2, x2 + (x3 - x2) * f, y2 + (y3 - y2) * f, mPaint);
        }
    }

    /**
     * 从头播放对勾动画
     */
    public void startTickAnim() {
        // Resetting to 0 first blanks the view at once instead of showing the finished tick until
        // the first animation frame.
        mProgress = 0f;
        invalidate();
        Animation tickAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                mProgress = interpolatedTime;
                invalidate();
            }
        };
        tickAnim.setDuration(750);
        tickAnim.setStartOffset(100);
        startAnimation(tickAnim);
    }
}
