package com.sydetor.huijubao.ui.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical LinearLayout whose first child is a header that scrolls away before the inner
 * scrollable view (the current page's list, see getHelper()) scrolls: dragging up first moves the
 * whole layout up until the header is gone, then the list scrolls; dragging down scrolls the list
 * back to its top first, then brings the header back. The children below the header get the
 * layout's full height, so once the header is gone they fill the screen.
 * setScrollTag(false) turns the header scrolling off.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;

    private View mHeadView;
    private int mMaxY = 0;
    private int mCurY = 0;
    private boolean mScrollTag = true;

    private float mDownX;
    private float mDownY;
    private float mLastY;
    /** null until the current gesture is known to be vertical (true) or horizontal (false) */
    private Boolean mVerticalDrag;
    private boolean mConsumingDrag;
    private int mLastScrollerY;

    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        /**
         * @param currentY how far the header has scrolled, 0..maxY
         * @param maxY     the header height
         */
        void onScroll(int currentY, int maxY);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * @return true while the header is fully shown (nothing scrolled)
     */
    public boolean isHeadTop() {
        return mCurY == 0;
    }

    /**
     * Turns the header scrolling on or off; off also brings the header back.
     */
    public void setScrollTag(boolean scrollTag) {
        mScrollTag = scrollTag;
        if (!scrollTag) {
            mScroller.forceFinished(true);
            scrollTo(0, 0);
        }
        // onMeasure adds the header's height only while scrolling is on
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView != null) {
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mMaxY = mHeadView.getVisibility() == GONE ? 0 : mHeadView.getMeasuredHeight();
        }
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && mScrollTag) {
            // room for the header plus a full screen of what is below it
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(heightSize + mMaxY, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (mCurY > mMaxY) {
            scrollTo(0, mMaxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = mScrollTag ? mMaxY : 0;
        if (y > max) {
            y = max;
        } else if (y < 0) {
            y = 0;
        }
        mCurY = y;
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, mMaxY);
        }
        super.scrollTo(x, y);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(0, mCurY + y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mScrollTag || mMaxY <= 0) {
            return super.dispatchTouchEvent(ev);
        }
        float x = ev.getX();
        float y = ev.getY();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastY = y;
                mVerticalDrag = null;
                mConsumingDrag = false;
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mVerticalDrag == null) {
                    float dx = Math.abs(x - mDownX);
                    float dyTotal = Math.abs(y - mDownY);
                    if (dx > mTouchSlop || dyTotal > mTouchSlop) {
                        mVerticalDrag = dyTotal > dx;
                        mLastY = y;
                    }
                }
                if (mVerticalDrag != null && mVerticalDrag) {
                    int dy = (int) (mLastY - y);
                    mLastY = y;
                    boolean headerMoves = (dy > 0 && mCurY < mMaxY)
                            || (dy < 0 && mCurY > 0 && mHelper.isTop());
                    if (headerMoves) {
                        if (!mConsumingDrag) {
                            mConsumingDrag = true;
                            // the children stop handling this gesture
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        scrollBy(0, dy);
                        return true;
                    } else if (mConsumingDrag) {
                        // the header is done: hand the rest of the drag to the children
                        mConsumingDrag = false;
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean consumed = mConsumingDrag;
                if (mConsumingDrag && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        mLastScrollerY = mCurY;
                        mScroller.fling(0, mCurY, 0, velocityY, 0, 0, 0, mMaxY);
                        postInvalidateOnAnimation();
                    }
                }
                mConsumingDrag = false;
                mVerticalDrag = null;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (consumed) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            // coming back down, the header only returns once the list is at its top
            if (currY < mLastScrollerY && !mHelper.isTop()) {
                mScroller.forceFinished(true);
                return;
            }
            mLastScrollerY = currY;
            scrollTo(0, currY);
            postInvalidateOnAnimation();
        }
    }
}
