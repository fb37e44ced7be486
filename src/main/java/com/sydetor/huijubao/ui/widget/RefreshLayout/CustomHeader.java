/*
 * Draws a pull-to-refresh header: a white pie wedge on an accent background that grows clockwise
 * from 12 o'clock as the content is pulled down. The refresh frame calls onUIPositionChange on
 * each move, which turns the pull percent into sweepAngle and invalidates the view. onDraw then
 * reads that field together with the sizes cached by onMeasure, so a measure pass must come before
 * the first draw.
 */
package com.sydetor.huijubao.ui.widget.RefreshLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.hjb.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CustomHeader extends View implements PtrUIHandler  {
    private static final String TAG="CustomHeader";
    private Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private int widthSize;
    private int heightSize;
    /**
     * Radius is in raw pixels, not dp, so the wedge looks smaller on denser screens.
     */
    private int arcRadius=40;
    private float sweepAngle;

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomHeader(Context context) {
        this(context, null);
    }

    public void initView(){
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float customValue=80.0f;
        float deviceValue=getResources().getDisplayMetrics().density;
        // Converts 80 dp to pixels with rounding: at density 2.0 this is 80*2+0.5 = 160.5, which
        // the cast turns into 160.
        int height= (int) (customValue*deviceValue+0.5f);
        int customHeight=MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY);
        // Width follows the parent's offered size, while height ignores the parent and is always
        // the fixed value above.
        widthSize=MeasureSpec.getSize(widthMeasureSpec);
        heightSize=MeasureSpec.getSize(customHeight);

        setBackgroundColor(getResources().getColor(R.color.colorAccent));

        setMeasuredDimension(widthSize,heightSize);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawArc(new RectF(widthSize/2-arcRadius,heightSize/2-arcRadius,widthSize/2+arcRadius,heightSize/2+arcRadius),-90,sweepAngle,true,paint);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        float percent=ptrIndicator.getCurrentPercent();
        // A percent of 0.5 gives 180 degrees, a half disc; past 1.0 the sweep goes beyond 360 and
        // Canvas draws the full circle.
        sweepAngle=360*percent;

        invalidate();

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }
}
