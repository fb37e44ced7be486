/*
 * Shows a car image as a pull-to-refresh header with a fixed 80 dp height. The background and the
 * image are set inside onMeasure, so they are applied again on every measure pass. Of the refresh
 * callbacks, only pull movement does anything, and all it does is request a redraw.
 */
package com.sydetor.huijubao.ui.widget.RefreshLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 利用动画实现滚动的车
 */
@SuppressLint("AppCompatCustomView")
public class CustomRefeshCarHeader extends ImageView implements PtrUIHandler {
    private static final String TAG = "CustomRefeshCarHeader";
    private int widthSize;
    private int heightSize;


    /**
     * Instances created in code pass a null attribute set to the XML constructor, so both paths
     * run initView.
     */
    public CustomRefeshCarHeader(Context context) {
        this(context, null);
    }

    public CustomRefeshCarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public void initView() {
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float customValue = 80.0f;
        float deviceValue = getResources().getDisplayMetrics().density;
        // Uses the same 80 dp conversion as the arc header: at density 3.0 this is 240.5, which
        // the cast turns into 240 pixels.
        int height = (int) (customValue * deviceValue + 0.5f);
        int customHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // heightSize is always the fixed value, whatever height the parent offers.
        heightSize = MeasureSpec.getSize(customHeight);

        setBackgroundColor(getResources().getColor(R.color.bg_layout));
        GlideUtil.setGifImageView(this, R.drawable.ic_refesh_layout_car);

        setMeasuredDimension(widthMeasureSpec, heightSize);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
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

        float percent = ptrIndicator.getCurrentPercent();

        // Asks for a repaint on every pull movement while the header slides into view.
        invalidate();

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }
}
