/*
 * Wraps the views declared in XML and, once inflation finishes, stacks four full-size state pages
 * above them: a spinner page, plus empty, error and no-network tip pages built by TipPage. The
 * pages are styled from the one static Builder at that moment, so Builder changes made later only
 * reach layouts inflated afterwards. setStatus stores the status, and applyStatus makes at most
 * one of the content or the pages visible. A tap on a tip page's reload button, or on the whole
 * page when the click area is full, goes through reload to the registered OnReloadListener
 * together with the current status.
 */
package com.sydetor.huijubao.ui.widget.loadDataView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载状态布局：包住内容视图，按 setStatus 在 内容 / 加载中 / 空数据 / 加载失败 / 无网络 之间切换。
 * 状态值：10 加载中，11 内容（成功），12 空数据，13 失败，14 无网络。
 * 提示页的默认图片、文字、颜色和重新加载按钮来自全局配置 getBuilder()（AppApplication 中设置）。
 * setEmptyImage / setEmptyText / setEmptyImageVisible / setReloadBtnVisible / setReloadClickArea
 * 只改本实例的空数据页；失败页和无网络页始终按全局配置提供重新加载。
 */
public class LoadDataLayout extends FrameLayout {

    /**
     * applyStatus compares against these exact values, so any other number hides the content and
     * every page.
     */
    public static final int LOADING = 10;
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;
    public static final int ERROR = 13;
    public static final int NO_NETWORK = 14;

    /** 点击整个提示页（含按钮）都重新加载；其他值（21）只有点击重新加载按钮才重新加载 */
    public static final int RELOAD_CLICK_AREA_FULL = 20;

    /**
     * One instance is shared by every LoadDataLayout; it is read only while pages are built in
     * onFinishInflate.
     */
    private static final Builder mBuilder = new Builder();

    /**
     * A snapshot of the XML children taken in onFinishInflate; views added later are not toggled
     * by applyStatus.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingPage;
    private TipPage mEmptyPage;
    private TipPage mErrorPage;
    private TipPage mNoNetworkPage;
    /**
     * Starts at SUCCESS, so right after inflation the content shows and every page is hidden.
     */
    private int mStatus = SUCCESS;
    private OnReloadListener mOnReloadListener;

    /**
     * The pages exist only after onFinishInflate, so setStatus and the empty-page setters need
     * this layout to have been inflated from XML first.
     */
    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 全局配置
     */
    public static Builder getBuilder() {
        return mBuilder;
    }

    /**
     * The children declared in XML are the content; the state pages are added over them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are collected before any page is added, so the pages themselves never count
        // as content.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
        Builder b = mBuilder;
        mLoadingPage = createLoadingPage(b);
        mEmptyPage = new TipPage(b.emptyImgId, b.emptyImageVisible, b.emptyText);
        mErrorPage = new TipPage(b.errorImgId, b.errorImageVisible, b.errorText);
        mNoNetworkPage = new TipPage(b.noNetWorkImgId, b.noNetWorkImageVisible, b.noNetWorkText);
        // The pages are added after the content, so in this FrameLayout each page draws above it
        // and fills the whole area.
        addView(mLoadingPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mEmptyPage.root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mErrorPage.root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mNoNetworkPage.root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyStatus();
    }

    /**
     * 切换状态（LOADING / SUCCESS / EMPTY / ERROR / NO_NETWORK）
     */
    public void setStatus(int status) {
        // Setting the same status again just reapplies the visibilities; the stored value is also
        // what reload hands to the listener.
        mStatus = status;
        applyStatus();
    }

    private void applyStatus() {
        // Example: ERROR hides every content view and shows only the error page; LOADING hides the
        // content behind the spinner page.
        int contentVisibility = mStatus == SUCCESS ? VISIBLE : GONE;
        for (View content : mContentViews) {
            content.setVisibility(contentVisibility);
        }
        mLoadingPage.setVisibility(mStatus == LOADING ? VISIBLE : GONE);
        mEmptyPage.root.setVisibility(mStatus == EMPTY ? VISIBLE : GONE);
        mErrorPage.root.setVisibility(mStatus == ERROR ? VISIBLE : GONE);
        mNoNetworkPage.root.setVisibility(mStatus == NO_NETWORK ? VISIBLE : GONE);
    }

    /** 空数据页图片 */
    public void setEmptyImage(int resId) {
        // Takes effect at once, even while the empty page is hidden, and is not undone by later
        // status changes.
        mEmptyPage.image.setImageResource(resId);
    }

    /** 空数据页提示文字 */
    public void setEmptyText(String text) {
        mEmptyPage.text.setText(text);
    }

    /** 空数据页是否显示图片 */
    public void setEmptyImageVisible(boolean visible) {
        mEmptyPage.image.setVisibility(visible ? VISIBLE : GONE);
    }

    /** 空数据页是否显示重新加载按钮 */
    public void setReloadBtnVisible(boolean visible) {
        // Only the button is hidden; with the full click area, the empty page itself still
        // triggers a reload.
        mEmptyPage.button.setVisibility(visible ? VISIBLE : GONE);
    }

    /** 空数据页的重新加载点击范围：RELOAD_CLICK_AREA_FULL(20) 整页，21 只有按钮 */
    public void setReloadClickArea(int area) {
        // Replaces the page's click listener, so the last call wins.
        mEmptyPage.setClickArea(area);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    /**
     * With no listener set, taps on reload areas do nothing; the status lets one listener tell
     * which page was tapped.
     */
    private void reload(View v) {
        if (mOnReloadListener != null) {
            mOnReloadListener.onReload(v, mStatus);
        }
    }

    /**
     * Builds the spinner page in code as a vertical, centred column holding a 36dp spinner and the
     * Builder's loading text. The page is marked clickable so it consumes taps instead of passing
     * them to views beneath it.
     */
    private View createLoadingPage(Builder b) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(resolveColor(b.allPageBackgroundColor, 0xFFF5F5F5));
        page.setClickable(true);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        page.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));
        TextView text = new TextView(getContext());
        text.setText(b.loadingText);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.loadingTextSize);
        text.setTextColor(resolveColor(b.loadingTextColor, 0xFF999999));
        // The default loading text is empty, so unless the Builder sets one, only the spinner
        // shows; null is treated the same way.
        text.setVisibility(b.loadingText == null || b.loadingText.length() == 0 ? GONE : VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        page.addView(text, lp);
        return page;
    }

    /**
     * Colour fields left at their int default of 0 count as unset, so the given ARGB fallback is
     * used; any non-zero value is looked up as a colour resource.
     */
    private int resolveColor(int colorRes, int defaultColor) {
        return colorRes == 0 ? defaultColor : getResources().getColor(colorRes);
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest: at density 1.5, 3dp is 4.5 px, and
     * adding 0.5 then truncating gives 5.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One tip page: image, text and a reload button.
     */
    private class TipPage {
        final LinearLayout root;
        final ImageView image;
        final TextView text;
        final TextView button;

        /**
         * Only the image, its visibility and the tip text differ per page; sizes, colours,
         * background and the button come from the shared Builder.
         */
        TipPage(int imgId, boolean imageVisible, String tip) {
            Builder b = mBuilder;
            root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setBackgroundColor(resolveColor(b.allPageBackgroundColor, 0xFFF5F5F5));

            image = new ImageView(getContext());
            image.setImageResource(imgId);
            image.setVisibility(imageVisible ? VISIBLE : GONE);
            root.addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            text = new TextView(getContext());
            text.setText(tip);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.allTipTextSize);
            text.setTextColor(resolveColor(b.allTipTextColor, 0xFF999999));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp(12);
            root.addView(text, textParams);

            button = new TextView(getContext());
            button.setText(b.reloadBtnText);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.reloadBtnTextSize);
            button.setTextColor(resolveColor(b.reloadBtnTextColor, 0xFF2390D5));
            // A resource id of 0, the Builder default, leaves the button without a background
            // drawable.
            button.setBackgroundResource(b.reloadBtnBackgroundResource);
            button.setPadding(dp(20), dp(8), dp(20), dp(8));
            // Button visibility comes from the Builder for all three pages; only the empty page
            // can change it later, through setReloadBtnVisible.
            button.setVisibility(b.reloadBtnVisible ? VISIBLE : GONE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload(v);
                }
            });
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            buttonParams.topMargin = dp(16);
            root.addView(button, buttonParams);

            // Called last, after the button exists, so the page starts with the Builder's click
            // area.
            setClickArea(b.reloadClickArea);
        }

        /**
         * Any value other than RELOAD_CLICK_AREA_FULL, such as 21, leaves only the button
         * reloading. A tap on the button runs the button's own listener, not the page's, so one
         * tap reloads once.
         */
        void setClickArea(int area) {
            if (area == RELOAD_CLICK_AREA_FULL) {
                root.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload(v);
                    }
                });
            } else {
                root.setOnClickListener(null);
                // still swallow taps so they do not reach the hidden content below
                root.setClickable(true);
            }
        }
    }

    public interface OnReloadListener {
        /**
         * @param v      the view tapped (the reload button or the whole page)
         * @param status the status shown when it was tapped
         */
        void onReload(View v, int status);
    }

    /**
     * 全局配置：颜色参数为颜色资源 id，文字大小单位 sp；每个设置方法返回本 Builder 以便链式调用。
     */
    public static class Builder {
        private String loadingText = "";
        private int loadingTextSize = 14;
        /**
         * A value of 0 here and in the other colour fields means unset; resolveColor then uses the
         * fallback colour written at each use.
         */
        private int loadingTextColor;

        private int emptyImgId;
        private int errorImgId;
        private int noNetWorkImgId;
        private boolean emptyImageVisible = true;
        private boolean errorImageVisible = true;
        private boolean noNetWorkImageVisible = true;

        private String emptyText = "暂无数据";
        private String errorText = "加载失败";
        private String noNetWorkText = "网络连接异常";
        private int allTipTextSize = 14;
        private int allTipTextColor;

        private int allPageBackgroundColor;

        private String reloadBtnText = "点击重试";
        private int reloadBtnTextSize = 14;
        private int reloadBtnTextColor;
        private int reloadBtnBackgroundResource;
        private boolean reloadBtnVisible = true;
        /**
         * The default click area is the whole page, so a freshly built tip page reloads on any
         * tap.
         */
        private int reloadClickArea = RELOAD_CLICK_AREA_FULL;

        /**
         * Passing null or an empty string hides the loading text line.
         */
        public Builder setLoadingText(String text) {
            loadingText = text;
            return this;
        }

        public Builder setLoadingTextSize(int sp) {
            loadingTextSize = sp;
            return this;
        }

        public Builder setLoadingTextColor(int colorRes) {
            loadingTextColor = colorRes;
            return this;
        }

        public Builder setEmptyImgId(int resId) {
            emptyImgId = resId;
            return this;
        }

        public Builder setErrorImgId(int resId) {
            errorImgId = resId;
            return this;
        }

        public Builder setNoNetWorkImgId(int resId) {
            noNetWorkImgId = resId;
            return this;
        }

        public Builder setEmptyImageVisible(boolean visible) {
            emptyImageVisible = visible;
            return this;
        }

        public Builder setErrorImageVisible(boolean visible) {
            errorImageVisible = visible;
            return this;
        }

        public Builder setNoNetWorkImageVisible(boolean visible) {
            noNetWorkImageVisible = visible;
            return this;
        }

        public Builder setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Builder setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Builder setNoNetWorkText(String text) {
            noNetWorkText = text;
            return this;
        }

        public Builder setAllTipTextSize(int sp) {
            allTipTextSize = sp;
            return this;
        }

        public Builder setAllTipTextColor(int colorRes) {
            allTipTextColor = colorRes;
            return this;
        }

        public Builder setAllPageBackgroundColor(int colorRes) {
            allPageBackgroundColor = colorRes;
            return this;
        }

        public Builder setReloadBtnText(String text) {
            reloadBtnText = text;
            return this;
        }

        public Builder setReloadBtnTextSize(int sp) {
            reloadBtnTextSize = sp;
            return this;
        }

        public Builder setReloadBtnTextColor(int colorRes) {
            reloadBtnTextColor = colorRes;
            return this;
        }

        public Builder setReloadBtnBackgroundResource(int resId) {
            reloadBtnBackgroundResource = resId;
            return this;
        }

        public Builder setReloadBtnVisible(boolean visible) {
            reloadBtnVisible = visible;
            return this;
        }

        public Builder setReloadClickArea(int area) {
            reloadClickArea = area;
            return this;
        }
    }
}
