/*
 * A custom-drawn vertical picker. onDraw asks the adapter for the view of the current item and of
 * three items on each side, measures each view to the row height, and paints it shifted by
 * scrollingOffset. Drags and flings feed doScroll, which turns each whole row of offset into a new
 * currentItem and notifies the change listeners. A scroller animation, stepped in computeScroll,
 * carries flings and also the final settle that justify computes to centre the nearest item.
 * setCurrentItem changes the selection at once; when animated, it only slides the drawn rows. The
 * row height is measured from item 0 and cached until the adapter or the size changes.
 */
package com.sydetor.huijubao.ui.widget.Wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.sydetor.huijubao.ui.widget.Wheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 竖直滚轮选择器：显示 adapter 的条目，中间一行是当前项；可拖动、甩动，松手后停在最近的一项。
 * getCurrentItem() 是条目下标。cyclic 时首尾相接。
 */
public class WheelView extends View {

    /** Count of visible items */
    private static final int VISIBLE_ITEMS = 5;
    /** Item height used until an item has been measured, dp */
    private static final int DEF_ITEM_HEIGHT_DP = 40;
    /**
     * Duration in ms of every settle animation, both for snapping to the nearest row and for an
     * animated selection.
     */
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;

    /**
     * Cached row height in px; 0 means not yet measured, and getItemHeight fills it in.
     */
    private int itemHeight = 0;
    /** vertical shift of the drawn items from their rest position, px (positive = moved down) */
    private int scrollingOffset = 0;
    /** true from the first drag or fling until the wheel rests on an item */
    private boolean isScrollingPerformed = false;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller Y at the previous computeScroll; settle and onFling reset it to 0 because the
     * scroller starts at 0, so each frame applies only the change since the last one.
     */
    private int lastScrollerY;
    /** true while the scroller runs a fling or a settle animation */
    private boolean isAnimating = false;
    /** true while the running animation only shows a setCurrentItem(index, true) change */
    private boolean isSelectionAnimation = false;

    /** parent handed to the adapter when it makes item views */
    private final LinearLayout itemsParent;
    /** item views kept between draws, one per drawn row */
    private final List<View> recycledViews = new LinkedList<>();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Two-colour gradients, each starting at its outer edge, painted over the rows above and below
     * the centre row.
     */
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xEFFFFFFF, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xEFFFFFFF, 0x00FFFFFF});

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch during an animation stops it. After a fling or settle, the partial
                // offset stays and is justified when the finger lifts. After a selection
                // animation, the offset is dropped, because the target item is already current.
                if (isAnimating) {
                    scroller.forceFinished(true);
                    isAnimating = false;
                    if (isSelectionAnimation) {
                        // the item is already selected: show it in place
                        scrollingOffset = 0;
                        invalidate();
                    }
                }
                isSelectionAnimation = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isScrollingPerformed = true;
                // distanceY is the previous position minus the current one, so negating it turns a
                // downward drag into a positive delta, which moves the rows down and brings
                // earlier items to the centre.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                isScrollingPerformed = true;
                isSelectionAnimation = false;
                lastScrollerY = 0;
                // The largest int and its negation leave the fling unbounded inside the scroller;
                // the list ends are enforced in computeScroll instead.
                int maxY = 0x7FFFFFFF;
                int minY = -maxY;
                // The fling starts at Y 0 so that computeScroll's per-frame deltas have the same
                // sign as a drag in that direction.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, minY, maxY);
                isAnimating = true;
                postInvalidateOnAnimation();
                return true;
            }
        });
        // With long press enabled, the detector stops reporting scrolls once a press has been
        // held, so a slow drag would freeze.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFFD8D8D8);
        // Divider lines are one dp thick, but never thinner than 1 px.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    // ------------------------------------------------------------------ adapter and state

    /**
     * Sets the adapter; the current item index is kept (callers re-select it when the count
     * changes).
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Views made by the old adapter are dropped so they are never handed to the new one as
        // convert views; the row height is measured again and layout is requested, because the
        // size depends on the items.
        recycledViews.clear();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item at index at once (getCurrentItem() returns it right away); with animated
     * the wheel slides from the old item to it. An index out of range is wrapped when cyclic and
     * ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // The double modulo brings negative values into range too: with 10 items, -1 becomes 9 and
        // 12 becomes 2.
        if (index < 0 || index >= count) {
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        // Selecting the item that is already current notifies no listeners.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Animation needs a measured row height and a jump of at most five rows; a longer jump is
        // shown at once.
        if (animated && getItemHeight() > 0 && Math.abs(index - old) <= VISIBLE_ITEMS) {
            // keep the old item where it was drawn and let the offset run back to rest
            scrollingOffset += (index - old) * getItemHeight();
            // Example: with 40 px rows, going from item 2 to item 4 adds 80 px, which draws old
            // item 2, two rows above the new centre, back at the centre; settle then runs the
            // offset down to 0, so the rows slide up.
            settle(-scrollingOffset);
            isSelectionAnimation = true;
        } else if (!isAnimating && !isScrollingPerformed) {
            // Outside a drag or animation the wheel simply jumps to the item; during one, the
            // offset is kept so the gesture carries on from where it is.
            scrollingOffset = 0;
        }
        // Listeners hear of the change at once, before any animation has finished.
        notifyChangingListeners(old, currentItem);
        invalidate();
    }

    // ------------------------------------------------------------------ listeners

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Looping over a copy lets a listener add listeners from inside its callback without
        // breaking the loop.
        for (OnWheelChangedListener listener : new LinkedList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    // ------------------------------------------------------------------ scrolling

    /**
     * Moves the items by delta px; whole item steps change the current item.
     */
    private void doScroll(int delta) {
        int height = getItemHeight();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || height <= 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only complete rows count. Example: 40 px
        // rows, item 5, offset 0 and delta +90 give 2 steps, item 3, and an offset of 10 left
        // over.
        int steps = scrollingOffset / height;
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else {
            // At a non-cyclic end, the steps are cut to the rows that are actually there, so the
            // item stops at 0 or at count - 1, and the surplus offset is cleared below.
            if (pos < 0) {
                steps = currentItem;
                pos = 0;
            } else if (pos >= count) {
                steps = currentItem - count + 1;
                pos = count - 1;
            }
        }
        // The offset is read before the listeners run, so the step subtraction uses this scroll's
        // value even if a listener changes scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset - steps * height;
        if (!isCyclic) {
            // no room to move past the first or the last item
            if (currentItem == 0 && scrollingOffset > 0) {
                scrollingOffset = 0;
            } else if (currentItem == count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
        invalidate();
    }

    /**
     * Animates the offset by distance px.
     */
    private void settle(int distance) {
        // Any running animation is stopped first so that two scroller runs never overlap.
        scroller.forceFinished(true);
        lastScrollerY = 0;
        // With nothing to move, the scroll ends at once and the scroller is not started.
        if (distance == 0) {
            isAnimating = false;
            finishScrolling();
            return;
        }
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        isAnimating = true;
        postInvalidateOnAnimation();
    }

    /**
     * Brings the nearest item to the centre.
     */
    private void justify() {
        int height = getItemHeight();
        if (height <= 0) {
            finishScrolling();
            return;
        }
        int distance;
        // An offset beyond half a row goes on to the next row; anything less falls back. With 40
        // px rows, an offset of 25 travels 15 more (and doScroll then steps one item), -25 travels
        // -15, and 10 travels -10.
        if (scrollingOffset > height / 2) {
            distance = height - scrollingOffset;
        } else if (scrollingOffset < -height / 2) {
            distance = -height - scrollingOffset;
        } else {
            distance = -scrollingOffset;
        }
        if (!isCyclic && viewAdapter != null) {
            int count = viewAdapter.getItemsCount();
            // On a non-cyclic wheel it never settles past the first or last item; it comes back to
            // rest on that item instead.
            if ((currentItem == 0 && distance > 0 && scrollingOffset + distance > 0)
                    || (currentItem == count - 1 && distance < 0 && scrollingOffset + distance < 0)) {
                distance = -scrollingOffset;
            }
        }
        settle(distance);
    }

    private void finishScrolling() {
        isScrollingPerformed = false;
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!isAnimating) {
            return;
        }
        // computeScroll is called as the view redraws, and postInvalidateOnAnimation below keeps
        // frames coming until the scroller finishes.
        boolean running = scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        int delta = currY - lastScrollerY;
        lastScrollerY = currY;
        if (delta != 0) {
            if (isSelectionAnimation) {
                // the item is already selected: only move the drawn items
                scrollingOffset += delta;
                invalidate();
            } else {
                // Fling and settle deltas go through doScroll, so each whole row passed changes
                // the selected item on the way.
                doScroll(delta);
            }
        }
        // a fling stops once it has run into the first or last item of a non-cyclic wheel
        if (running && delta != 0 && !isCyclic && viewAdapter != null && scrollingOffset == 0) {
            int count = viewAdapter.getItemsCount();
            if ((currentItem == 0 && delta > 0) || (currentItem == count - 1 && delta < 0)) {
                // Example: at item 0 with the offset clamped to 0 by doScroll, a still-positive
                // delta would only push against the end, so the fling is cut short.
                scroller.forceFinished(true);
                running = false;
            }
        }
        if (running) {
            postInvalidateOnAnimation();
        } else {
            // When the scroller ends with a partial offset left, justify snaps it to a row; that
            // starts a settle animation, which comes back here once more.
            isAnimating = false;
            isSelectionAnimation = false;
            if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel, or one without an adapter, still consumes touches, so they do not
        // reach the views behind it.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over vertical drags that begin on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector runs first, so a fling on this ACTION_UP has already set isAnimating; the
        // justify below then waits until the fling ends.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isAnimating) {
            // Lifting the finger after a drag, or after a tap with no movement, snaps the wheel to
            // the nearest row.
            justify();
        }
        return true;
    }

    // ------------------------------------------------------------------ measuring and drawing

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int measured = 0;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // The row height comes from item 0 alone, so every row is taken to be as tall as the
            // first.
            View view = viewAdapter.getItem(0, null, itemsParent);
            if (view != null) {
                // Before layout the width is unknown, so the item is measured with no width limit.
                int width = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight() : 0;
                view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measured = view.getMeasuredHeight();
            }
        }
        if (measured <= 0) {
            // Falls back to 40 dp when there is no item or the item measures zero; for example, 80
            // px at density 2.
            measured = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        itemHeight = measured;
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            int widest = 0;
            if (viewAdapter != null) {
                // The natural width comes from measuring at most the first 100 items.
                int count = Math.min(viewAdapter.getItemsCount(), 100);
                for (int i = 0; i < count; i++) {
                    View view = viewAdapter.getItem(i, null, itemsParent);
                    if (view != null) {
                        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        widest = Math.max(widest, view.getMeasuredWidth());
                    }
                }
            }
            width = Math.max(getSuggestedMinimumWidth(), widest + getPaddingLeft() + getPaddingRight());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // An unconstrained height is five rows plus padding; with 80 px rows that is 400 px
            // plus padding.
            height = Math.max(getSuggestedMinimumHeight(),
                    getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The row height can depend on the width, so it is measured again after a size change.
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getItemHeight();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float centreY = getHeight() / 2f;

        if (viewAdapter != null && viewAdapter.getItemsCount() > 0 && contentWidth > 0) {
            int count = viewAdapter.getItemsCount();
            // Three rows on each side of the current one, one more than the five visible rows
            // need, so the rows sliding in at the edges during a scroll are drawn too.
            int half = VISIBLE_ITEMS / 2 + 1;
            int slot = 0;
            for (int k = -half; k <= half; k++) {
                int index = currentItem + k;
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    // On a non-cyclic wheel, positions outside the list are skipped, which leaves
                    // blank space beyond the ends.
                    continue;
                }
                // Slot n hands the adapter the view that slot n drew on the previous pass, to
                // reuse as its convert view.
                View convert = slot < recycledViews.size() ? recycledViews.get(slot) : null;
                View view = viewAdapter.getItem(index, convert, itemsParent);
                if (view == null) {
                    continue;
                }
                if (slot < recycledViews.size()) {
                    recycledViews.set(slot, view);
                } else {
                    recycledViews.add(view);
                }
                slot++;
                view.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                view.layout(0, 0, contentWidth, height);
                // Rows are stacked out from the centre: in a 200 px tall view with 40 px rows, the
                // current row (k = 0, offset 0) spans 80 to 120, the same band the two lines mark.
                float top = centreY + k * height + scrollingOffset - height / 2f;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restore();
            }
        }

        // fade towards the top and bottom edges
        int shadowHeight = (int) Math.max(0, centreY - height / 2f);
        // Each shadow reaches from its edge to the current row, which is 80 px in that example.
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);

        // lines around the current item
        float lineTop = centreY - height / 2f;
        float lineBottom = centreY + height / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view gets no more frames, so the animation is stopped and marked as ended.
        scroller.forceFinished(true);
        isAnimating = false;
    }
}
