// Stand-in for MagicIndicator's
// net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator (MagicIndicator is not
// served here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import net.lucode.hackware.magicindicator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;
import java.util.List;

/**
 * A line of the width set by setLineWidth along the bottom, centred under the selected title of the
 * CommonNavigator it is shown in; it slides between titles as the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line has the width set by setLineWidth, centred under the title (the one mode this stand-in draws). */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View from = titleView(mPosition);
        if (from == null) return;
        View to = titleView(mPosition + 1);
        float center = center(from);
        if (to != null && mPositionOffset > 0) {
            // This stub moves the line linearly, while MagicIndicator uses interpolators.
            center += (center(to) - center) * mPositionOffset;
        }
        mLineRect.set(center - mLineWidth / 2, getHeight() - mLineHeight, center + mLineWidth / 2, getHeight());
        if (mColors != null && !mColors.isEmpty()) {
            // Past the last colour this stub keeps the last one and never blends. MagicIndicator
            // cycles colours by position and blends them while scrolling.
            Integer color = mColors.get(Math.min(mPosition, mColors.size() - 1));
            mPaint.setColor(color == null ? 0 : color);
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private static float center(View title) {
        return (title.getLeft() + title.getRight()) / 2f;
    }

    /** The navigator's title of page index, or null. */
    private View titleView(int index) {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof CommonNavigator)) parent = parent.getParent();
        if (parent == null) return null;
        IPagerTitleView title = ((CommonNavigator) parent).getPagerTitleView(index);
        return title instanceof View ? (View) title : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setMode(int mode) {
        // Only MODE_EXACTLY passes, and the mode is not stored. MagicIndicator also accepts
        // MODE_MATCH_EDGE and MODE_WRAP_CONTENT.
        if (mode != MODE_EXACTLY) throw new IllegalArgumentException("mode " + mode + " not supported.");
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /**
     * The line's colour under each title in turn (the last one for the titles after).
     */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }
}
