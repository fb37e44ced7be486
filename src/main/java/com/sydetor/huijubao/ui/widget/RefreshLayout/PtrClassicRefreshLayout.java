/*
 * A pull-to-refresh frame that bypasses its own pull handling while a child has asked its parents
 * not to intercept touches. It lifts that request when the finger is released.
 */
package com.sydetor.huijubao.ui.widget.RefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrClassicRefreshLayout extends PtrFrameLayout {

    public PtrClassicRefreshLayout(Context context) {
        super(context);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private  boolean disallowInterceptTouchEvent=false;


    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        disallowInterceptTouchEvent=b;
        super.requestDisallowInterceptTouchEvent(b);

    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_UP){
            // This clearing happens before the check below, so the release event itself goes
            // through pull handling and the next gesture starts unblocked.
            requestDisallowInterceptTouchEvent(false);
        }

        if(disallowInterceptTouchEvent){
            // Skips PtrFrameLayout's pull tracking and dispatches the event to children as a plain
            // ViewGroup would.
            return dispatchTouchEventSupper(event);
        }else{
            return super.dispatchTouchEvent(event);
        }
    }
}
