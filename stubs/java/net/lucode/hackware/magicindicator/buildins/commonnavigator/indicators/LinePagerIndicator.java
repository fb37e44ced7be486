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
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the selected title of the CommonNavigator it is shown in; it slides between
 * titles as the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the title's whole width. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mMode = MODE_MATCH_EDGE;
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
        float fromLeft = lineLeft(from), fromRight = lineRight(from);
        float left = fromLeft, right = fromRight;
        if (to != null && mPositionOffset > 0) {
            left += (lineLeft(to) - fromLeft) * mPositionOffset;
            right += (lineRight(to) - fromRight) * mPositionOffset;
        }
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        if (mColors != null && !mColors.isEmpty()) {
            Integer color = mColors.get(Math.min(mPosition, mColors.size() - 1));
            mPaint.setColor(color == null ? 0 : color);
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        switch (mMode) {
            case MODE_EXACTLY:
                return center - mLineWidth / 2;
            case MODE_WRAP_CONTENT:
                return center - contentWidth(title) / 2;
            default:
                return title.getLeft();
        }
    }

    private float lineRight(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        switch (mMode) {
            case MODE_EXACTLY:
                return center + mLineWidth / 2;
            case MODE_WRAP_CONTENT:
                return center + contentWidth(title) / 2;
            default:
                return title.getRight();
        }
    }

    private static float contentWidth(View title) {
        if (title instanceof TextView) {
            TextView text = (TextView) title;
            return text.getPaint().measureText(text.getText().toString());
        }
        return title.getWidth() - title.getPaddingLeft() - title.getPaddingRight();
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

    /**
     * MODE_MATCH_EDGE, MODE_WRAP_CONTENT or MODE_EXACTLY.
     */
    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    /**
     * The line's width in MODE_EXACTLY.
     */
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
