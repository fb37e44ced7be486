/*
 * Forwards a fling to the wheel it was built with, passing only the vertical velocity to scrollBy,
 * and always consumes the gesture.
 */
package com.sydetor.huijubao.ui.widget.loopview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final LoopView loopView;

	LoopViewGestureListener(LoopView loopview) {
		loopView = loopview;
	}

	public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		loopView.scrollBy(f1);
		return true;
	}
}
