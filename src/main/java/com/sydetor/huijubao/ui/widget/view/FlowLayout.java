/*
 * Arranges children in rows. onMeasure and onLayout each walk the visible children with the same
 * wrap rule: the first to size the layout, the second to place the children. A child's width and
 * height always include its margins. A row is as tall as its tallest child, and children sit at
 * the top of their row. The mAlign flag, set only by relayoutToAlign, makes onLayout stretch the
 * gaps so each row but the last spans the full inner width.
 */
package com.sydetor.huijubao.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps to a new row when the next child does not fit.
 * Children are added in code with MarginLayoutParams (addView(child, params)). After relayoutToAlign() every full row is justified: the space
 * left at its end is shared out evenly between the gaps of that row (the last row stays as is).
 */
public class FlowLayout extends ViewGroup {

    /**
     * Once set it stays true, because nothing in the class sets it back to false.
     */
    private boolean mAlign = false;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Justifies the rows (see the class comment) from the next layout pass on.
     */
    public void relayoutToAlign() {
        mAlign = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With an UNSPECIFIED width there is no limit, so all children go on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against the layout's own specs, less its padding and their
            // margins. A child wider than the row still gets a row to itself, because the wrap
            // check needs lineWidth > 0.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // Every child must carry MarginLayoutParams, or this cast throws ClassCastException.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is closed outside the loop. With no visible children both sums stay 0, and
        // the size is just the padding.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given size. AT_MOST uses the content size capped at the limit.
        // UNSPECIFIED uses the content size as it is.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : totalHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt here from the final width, using the same rule as onMeasure.
        int maxLineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        List<List<View>> lines = new ArrayList<>();
        List<Integer> lineWidths = new ArrayList<>();
        List<Integer> lineHeights = new ArrayList<>();

        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!line.isEmpty() && lineWidth + childWidth > maxLineWidth) {
                lines.add(line);
                lineWidths.add(lineWidth);
                lineHeights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        if (!line.isEmpty()) {
            lines.add(line);
            lineWidths.add(lineWidth);
            lineHeights.add(lineHeight);
        }

        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            List<View> views = lines.get(i);
            boolean lastLine = i == lines.size() - 1;
            int extra = 0;
            if (mAlign && !lastLine && views.size() > 1) {
                // Example: a row 300 px wide holding three children that total 240 px gives (300 -
                // 240) / 2 = 30 px added after each child, so the last one ends at 300. With 250
                // px the gap is 25 px. A remainder from the integer division stays at the row's
                // end.
                extra = Math.max(0, maxLineWidth - lineWidths.get(i)) / (views.size() - 1);
            }
            int left = getPaddingLeft();
            for (View child : views) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                // extra is also added after the last child, but that only moves a left value that
                // is no longer used.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + extra;
            }
            top += lineHeights.get(i);
        }
    }
}
