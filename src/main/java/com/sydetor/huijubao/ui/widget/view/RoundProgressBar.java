/*
 * Stores progress clamped to 0..100 and schedules a redraw. onDraw then works out ring radius, arc
 * sweep and text size from the view's current width and height, so the drawing scales to whatever
 * size layout gives it. mPaint and mOval are reused across draws, and each pass resets the paint's
 * style, width and colour before each shape.
 */
package com.sydetor.huijubao.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a grey ring, a coloured arc from the top clockwise for progress / 100, and the
 * percentage in the centre.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mDensity;
    private int mProgress;

    private final int mRoundColor = 0xFFE5E5E5;
    private final int mProgressColor = 0xFF2390D5;
    private final int mTextColor = 0xFF2390D5;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设置进度（0..100，超出范围取边界值），可在任意线程调用
     */
    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped, not rejected: setProgress(150) stores 100 and
        // setProgress(-5) stores 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > MAX) {
            progress = MAX;
        }
        mProgress = progress;
        // postInvalidate rather than invalidate lets callers on other threads request the redraw.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float strokeWidth = 3 * mDensity;
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        // Half the stroke is taken off so the ring stays inside the view: a 100 px square at
        // density 2 has a 6 px stroke and radius 50 - 3 = 47; a view too small for the stroke
        // gives radius at most 0 and draws nothing.
        float radius = Math.min(centreX, centreY) - strokeWidth / 2f;
        if (radius <= 0) {
            return;
        }

        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(mRoundColor);
        canvas.drawCircle(centreX, centreY, radius, mPaint);

        mPaint.setColor(mProgressColor);
        mOval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        // Starting at -90 degrees puts the arc's start at twelve o'clock; progress 25 sweeps 360 *
        // 25 / 100 = 90 degrees, ending at three o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(mTextColor);
        // Text size is half the radius but never below 10 dp.
        mPaint.setTextSize(Math.max(radius * 0.5f, 10 * mDensity));
        String text = mProgress + "%";
        float textWidth = mPaint.measureText(text);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
        // vertically on centreY, while x is moved left by half the measured width.
        canvas.drawText(text, centreX - textWidth / 2f, centreY - (fm.ascent + fm.descent) / 2f, mPaint);
    }
}
