package com.sydetor.huijubao.ui.widget.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout: set it up with the chained setters, then createPopup();
 * getView(id) finds views in the content and showAtAnchorView places it by the anchor.
 * With setBackgroundDimEnable(true) the activity behind is dimmed with the dim colour while it
 * shows. (It holds the PopupWindow rather than extending it, because the chained setters return
 * this class.)
 */
public class EasyPopupWindow {

    /** showAtAnchorView vertical gravity */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;

    /** showAtAnchorView horizontal gravity */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    /**
     * -1 keeps the PopupWindow's own animation.
     */
    private int mAnimationStyle = -1;
    private boolean mFocusAndOutside = true;
    private boolean mBackgroundDim = false;
    private int mDimColor = Color.BLACK;
    private ColorDrawable mDimDrawable;

    public EasyPopupWindow(Context context) {
        mContext = context;
        mPopupWindow = new PopupWindow(context);
        TypedValue dimAmount = new TypedValue();
        // The default dim follows the theme's backgroundDimAmount; 0.6 gives black with alpha 153.
        if (context.getTheme().resolveAttribute(android.R.attr.backgroundDimAmount, dimAmount, true)) {
            mDimColor = Color.argb(Math.round(255 * dimAmount.getFloat()), 0, 0, 0);
        }
        // Every way of closing, including an outside tap or back, ends here, so the dim is always
        // taken away.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
    }

    public EasyPopupWindow setContentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public EasyPopupWindow setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    public EasyPopupWindow setBackgroundDimEnable(boolean enable) {
        mBackgroundDim = enable;
        return this;
    }

    /**
     * Dim colour (with its alpha) laid over the activity while the popup shows.
     */
    public EasyPopupWindow setDimColor(int color) {
        mDimColor = color;
        return this;
    }

    /**
     * true: the popup takes focus and a tap outside it closes it.
     */
    public EasyPopupWindow setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutside = enable;
        return this;
    }

    /**
     * Inflates the content and applies the settings; call once after the setters.
     */
    public EasyPopupWindow createPopup() {
        // With no root, the layout's own width and height params are dropped; the popup wraps its
        // content.
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mFocusAndOutside);
        mPopupWindow.setOutsideTouchable(mFocusAndOutside);
        // Transparent, so only the layout's own background shows. On older Android versions a
        // PopupWindow needs a background drawable for outside taps and back to close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // measure once so the gravity maths in showAtAnchorView knows the popup size
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return this;
    }

    /**
     * @return the view with the given id in the popup's content (after createPopup())
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Returns null when the id is not in the content. T is not checked here, so a wrong type
        // fails with ClassCastException where the result is assigned.
        return (T) mContentView.findViewById(viewId);
    }

    /**
     * Shows the popup by the anchor (after createPopup()).
     *
     * @param vertGravity  VERTICAL_* : where the popup sits vertically against the anchor
     * @param horizGravity HORIZONTAL_* : where it sits horizontally
     * @param x            extra horizontal offset, px
     * @param y            extra vertical offset, px
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        // These sizes come from the measure in createPopup(). Content that changes size later is
        // still placed by its size then.
        int popupWidth = mContentView.getMeasuredWidth();
        int popupHeight = mContentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // offsets from the anchor's bottom-left corner, the origin of showAsDropDown
        int offX = 0;
        // Example: anchor 100 px wide, popup 60. CENTER gives 20, ALIGN_RIGHT 40, LEFT -60.
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                offX = -popupWidth;
                break;
            case HORIZONTAL_RIGHT:
                offX = anchorWidth;
                break;
            case HORIZONTAL_ALIGN_LEFT:
                offX = 0;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                offX = anchorWidth - popupWidth;
                break;
            case HORIZONTAL_CENTER:
            default:
                offX = (anchorWidth - popupWidth) / 2;
                break;
        }
        int offY = 0;
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                // Puts the popup's bottom on the anchor's top.
                offY = -popupHeight - anchorHeight;
                break;
            case VERTICAL_ALIGN_TOP:
                offY = -anchorHeight;
                break;
            case VERTICAL_ALIGN_BOTTOM:
                offY = -popupHeight;
                break;
            case VERTICAL_CENTER:
                // Example: anchor 40 high, popup 80, gives -60. The popup's middle is then 20
                // above the anchor's bottom, the anchor's own middle.
                offY = -(anchorHeight + popupHeight) / 2;
                break;
            case VERTICAL_BELOW:
            default:
                offY = 0;
                break;
        }
        showDim();
        mPopupWindow.showAsDropDown(anchor, offX + x, offY + y, Gravity.NO_GRAVITY);
    }

    private void showDim() {
        // Only an Activity context has a window to dim.
        if (!mBackgroundDim || !(mContext instanceof Activity)) {
            return;
        }
        ViewGroup parent = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        // The drawable is made at the first dimmed show; setDimColor after that does not change
        // it.
        if (mDimDrawable == null) {
            mDimDrawable = new ColorDrawable(mDimColor);
        }
        // Bounds are set on each show, since the window size may have changed.
        mDimDrawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        ViewGroupOverlay overlay = parent.getOverlay();
        // Removed first, so showing again does not add it twice.
        overlay.remove(mDimDrawable);
        overlay.add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimDrawable == null || !(mContext instanceof Activity)) {
            return;
        }
        ViewGroup parent = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        parent.getOverlay().remove(mDimDrawable);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
