/*
 * Draws a vertical column of strings as a picker wheel whose middle row is the selection. Its
 * position is initPosition plus totalScrollY divided by itemHeight. Drags change totalScrollY
 * directly, while flings and settling change it frame by frame from runnables posted on a
 * main-thread Handler. onDraw and getSelectedItem both read the position the same way. Only one
 * animation runs at a time, tracked in runningAnimation, and every completed settle posts the
 * selection callback.
 */
package com.sydetor.huijubao.ui.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示一列文字，中间一行为选中项；拖动或甩动后停在最近的一项，然后回调
 * onItemSelectedListener（在主线程，经 OnItemSelectedRunnable）。默认首尾循环，setNotLoop() 后不循环。
 * getSelectedItem() 返回选中项在列表中的下标。
 */
public class LoopView extends View {

    /**
     * The measured height is seven rows, and a row is twice the text's line height.
     */
    private static final int ITEMS_VISIBLE = 7;
    private static final float LINE_SPACING = 2.0f;
    private static final int TEXT_SIZE_SP = 18;
    private static final int COLOR_CENTER = 0xFF333333;
    private static final int COLOR_OUTER = 0xFFAFAFAF;
    private static final int COLOR_DIVIDER = 0xFFD8D8D8;
    private static final long FRAME_MS = 16;

    /** 选中回调；OnItemSelectedRunnable 直接读取本字段 */
    public OnItemSelectedListener onItemSelectedListener;

    private List<String> items = new ArrayList<>();
    private boolean isLoop = true;
    private int initPosition = 0;
    /** how far the list has moved up from initPosition, px */
    private float totalScrollY = 0;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float itemHeight;

    /**
     * A main-looper handler, so animation frames and the selection callback run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private float lastTouchY;
    /**
     * The pending frame runnable, null when idle; a runnable that no longer matches this field
     * returns without acting.
     */
    private Runnable runningAnimation;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        float textSize = TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setColor(COLOR_CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(COLOR_OUTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(COLOR_DIVIDER);
        dividerPaint.setStrokeWidth(Math.max(1, density));
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        itemHeight = (fm.descent - fm.ascent) * LINE_SPACING;
        // A fallback in case the font reports no height, so later divisions by itemHeight stay
        // finite.
        if (itemHeight <= 0) {
            itemHeight = 40 * density;
        }
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    // ------------------------------------------------------------------ public API

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * 不循环：停在第一项和最后一项
     */
    public void setNotLoop() {
        isLoop = false;
        // Pulls the current scroll back inside the new first-to-last bounds.
        clampScroll();
        invalidate();
    }

    /**
     * 设置条目；选中下标保留（超出新列表时取最后一项）
     */
    public void setItems(List<String> items) {
        // The selection is read before the list changes; for example, index 7 with a new list of 3
        // items becomes 2. totalScrollY is reset so initPosition alone holds the selection, and
        // requestLayout runs because the width depends on the widest item.
        int selected = getSelectedItem();
        stopAnimation();
        this.items = items == null ? new ArrayList<String>() : items;
        initPosition = clampIndex(selected);
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    /**
     * 初始选中项（不回调）
     */
    public void setInitPosition(int position) {
        stopAnimation();
        initPosition = clampIndex(position);
        totalScrollY = 0;
        invalidate();
    }

    /**
     * 直接选中某项（不回调）
     */
    public void setCurrentPosition(int position) {
        setInitPosition(position);
    }

    /**
     * @return 选中项下标
     */
    public int getSelectedItem() {
        // Example: initPosition 2, itemHeight 50 and totalScrollY 130 give round(2.6) = 3 rows, so
        // index 5; a looping list of 4 wraps it to 1, and a non-looping one clamps it to 3.
        int size = items.size();
        if (size == 0) {
            return initPosition;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    // ------------------------------------------------------------------ scrolling

    private int clampIndex(int index) {
        if (index < 0) {
            return 0;
        }
        // An empty list leaves non-negative indexes unchanged, so the position can still apply to
        // items set later.
        if (!items.isEmpty() && index >= items.size()) {
            return items.size() - 1;
        }
        return index;
    }

    /** keeps a non-looping list between its first and last item */
    private boolean clampScroll() {
        if (isLoop || items.isEmpty()) {
            return false;
        }
        // Example: 5 items, initPosition 1 and itemHeight 50 allow totalScrollY from -50 (item 0)
        // to 150 (item 4). Returns true when it had to clamp, which ends a fling.
        float min = -initPosition * itemHeight;
        float max = (items.size() - 1 - initPosition) * itemHeight;
        if (totalScrollY < min) {
            totalScrollY = min;
            return true;
        }
        if (totalScrollY > max) {
            totalScrollY = max;
            return true;
        }
        return false;
    }

    private void stopAnimation() {
        if (runningAnimation != null) {
            handler.removeCallbacks(runningAnimation);
            runningAnimation = null;
        }
    }

    /**
     * Flings the list with the given vertical velocity (px/s; positive moves the items down),
     * then settles on the nearest item. Called by LoopViewGestureListener.
     */
    void scrollBy(float velocityY) {
        stopAnimation();
        // Velocity is capped at 2000 dp/s; at density 2 that is 4000 px/s.
        float maxVelocity = 2000 * density;
        final float[] velocity = {Math.max(-maxVelocity, Math.min(maxVelocity, velocityY))};
        runningAnimation = new Runnable() {
            @Override
            public void run() {
                if (runningAnimation != this) {
                    return;
                }
                // Positive velocity lowers totalScrollY, moving the items down. Each 16 ms frame
                // moves velocity × 0.016 px, so a capped 4000 px/s first moves 64 px, then the
                // velocity decays by 8% per frame.
                totalScrollY -= velocity[0] * FRAME_MS / 1000f;
                velocity[0] *= 0.92f;
                boolean hitEdge = clampScroll();
                invalidate();
                // The fling stops at an edge or below 60 dp/s; from 4000 px/s at density 2, that
                // takes 43 frames and about 780 px, after which the list snaps to a whole item.
                if (hitEdge || Math.abs(velocity[0]) < 60 * density) {
                    runningAnimation = null;
                    smoothScrollToItem();
                } else {
                    handler.postDelayed(this, FRAME_MS);
                }
            }
        };
        handler.post(runningAnimation);
    }

    /**
     * Moves to the nearest whole item, then reports the selection.
     */
    private void smoothScrollToItem() {
        stopAnimation();
        // The target is the nearest whole-row offset: totalScrollY 130 with itemHeight 50 targets
        // 150.
        final float target = Math.round(totalScrollY / itemHeight) * itemHeight;
        runningAnimation = new Runnable() {
            @Override
            public void run() {
                if (runningAnimation != this) {
                    return;
                }
                float distance = target - totalScrollY;
                if (Math.abs(distance) <= 1) {
                    totalScrollY = target;
                    runningAnimation = null;
                    invalidate();
                    onItemSelected();
                    return;
                }
                // Each frame covers 30% of the remaining gap, at least 1 px, so a 20 px gap
                // shrinks 20 → 14 → 9.8 → 6.9 and so on; once within 1 px, it snaps exactly and
                // reports.
                float step = distance * 0.3f;
                if (Math.abs(step) < 1) {
                    step = Math.signum(distance);
                }
                totalScrollY += step;
                invalidate();
                handler.postDelayed(this, FRAME_MS);
            }
        };
        handler.post(runningAnimation);
    }

    /**
     * Posted rather than called directly, so the listener runs after the current frame; it fires
     * after every completed settle, even if the index did not change.
     */
    private void onItemSelected() {
        if (onItemSelectedListener != null) {
            handler.post(new OnItemSelectedRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled or empty, so the touches are consumed without scrolling.
        if (!isEnabled() || items.isEmpty()) {
            return true;
        }
        // The detector is fed first; a true result means its listener handled the event, and this
        // view then skips its own settle on release.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastTouchY = event.getRawY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen coordinates; moving the finger up by 10 px adds 10 to
                // totalScrollY and brings later items toward the middle.
                float dy = lastTouchY - event.getRawY();
                lastTouchY = event.getRawY();
                totalScrollY += dy;
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Up, cancel and any other action, such as a second pointer, snap to the nearest item
            // unless the detector took the event.
            default:
                if (!flung) {
                    smoothScrollToItem();
                }
                break;
        }
        return true;
    }

    // ------------------------------------------------------------------ measuring and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits the widest item plus padding and 16 dp of spare room; resolveSize then
        // honours the parent's constraints.
        int widest = 0;
        for (String item : items) {
            widest = Math.max(widest, (int) Math.ceil(centerPaint.measureText(item)));
        }
        int width = resolveSize(Math.max(getSuggestedMinimumWidth(),
                widest + getPaddingLeft() + getPaddingRight() + (int) (16 * density)), widthMeasureSpec);
        int height = resolveSize(Math.max(getSuggestedMinimumHeight(),
                (int) (itemHeight * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreY = getHeight() / 2f;
        float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int size = items.size();
        if (size > 0) {
            // The fractional row at the centre. Rows run from its floor minus 4 to its floor plus
            // 5, ten rows in all, enough to cover seven visible rows while a partial row scrolls
            // in.
            float centreIndex = initPosition + totalScrollY / itemHeight;
            int first = (int) Math.floor(centreIndex);
            int half = ITEMS_VISIBLE / 2 + 1;
            Paint.FontMetrics fm = centerPaint.getFontMetrics();
            float baselineShift = -(fm.ascent + fm.descent) / 2f;
            for (int k = -half; k <= half + 1; k++) {
                int index = first + k;
                if (isLoop) {
                    index = ((index % size) + size) % size;
                } else if (index < 0 || index >= size) {
                    continue;
                }
                float y = centreY + (first + k - centreIndex) * itemHeight;
                float distance = Math.abs(y - centreY);
                if (distance > centreY + itemHeight) {
                    continue;
                }
                Paint paint = distance < itemHeight / 2 ? centerPaint : outerPaint;
                // Rows within half a row of the centre use the dark paint. Opacity falls linearly
                // with distance down to a floor of 20%: with centreY 350 and itemHeight 100, a row
                // 225 px away gets 255 × 0.5 = 127.
                int alpha = (int) (255 * Math.max(0.2f, 1 - distance / (centreY + itemHeight)));
                paint.setAlpha(alpha);
                canvas.drawText(items.get(index), centreX, y + baselineShift, paint);
            }
            centerPaint.setAlpha(255);
            outerPaint.setAlpha(255);
        }
        float lineTop = centreY - itemHeight / 2;
        float lineBottom = centreY + itemHeight / 2;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, dividerPaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, dividerPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending frame so the handler no longer drives a detached view.
        stopAnimation();
    }
}
