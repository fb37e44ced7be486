/*
 * Adds full-size loading and error overlays to a container and removes them, finding each again
 * through the fixed view id it is given after being added. Each show method first removes both
 * kinds of overlay, so a new call replaces what an earlier one left. Taps on the error overlay
 * pass through checkNetBeforeRequest, which pings the network and shows a toast on failure, before
 * the caller's listener runs.
 */
package com.sydetor.huijubao.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.hjb.R;
import com.blankj.utilcode.util.NetworkUtils;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;

public class ViewUtil {
    public static final int ID_LOADING_VIEW = R.id.loading_view;
    public static final int ID_ERRORS_VIEW = R.id.error_view;
    public static final int ID_EMPTY_VIEW = R.id.empty_view;

    public static void showLoadingView(ViewGroup viewGroup, Context context) {
        if (viewGroup == null) {
            return;
        }
        removeErrorView(viewGroup);
        removeLoadingView(viewGroup);
        // Inflated without a parent, so the layout's own root params are dropped and the params
        // built below are used.
        View loadingView = LayoutInflater.from(context)
                .inflate(R.layout.layout_loading_view, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        viewGroup.addView(loadingView, params);
        // The id is what removeLoadingView searches for, so it must stay equal to ID_LOADING_VIEW.
        loadingView.setId(ID_LOADING_VIEW);
    }

    public static boolean checkNetBeforeRequest() {
        // Runs a ping on the calling thread and waits for its result; the boxed value is unboxed
        // in the test below.
        Boolean isAvailableByPing = NetworkUtils.isAvailableByPing();
        if (!isAvailableByPing) {
            MyToast.show("无网络响应");
        }
        return isAvailableByPing;
    }

    /**
     * 显示错误页面
     */
    public static void showErrorView(ViewGroup viewGroup, Context context,
                                     View.OnClickListener listener) {
        if (viewGroup == null) {
            return;
        }

        removeLoadingView(viewGroup);
        removeErrorView(viewGroup);

        final int ID_ERROR_VIEW = ID_ERRORS_VIEW;
        View errorView = LayoutInflater.from(context).inflate(
                R.layout.layout_error_view, null);
        ImageView iv_error_wifi = (ImageView) errorView.findViewById(R.id.iv_no_network);
        TextView empty_tx = (TextView) errorView.findViewById(R.id.empty_txt);
        TextView errorText = (TextView) errorView.findViewById(R.id.error_view);

        if (NetworkUtils.isAvailableByPing()) {
            iv_error_wifi.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_nonet));
            empty_tx.setText(R.string.no_net);
        } else {
            iv_error_wifi.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_nonet));
            empty_tx.setText(R.string.no_net);
        }

        // The retry area gets a handler only when a listener is given; each tap pings again and
        // forwards the click only if the network answers.
        if (null != errorView && null != listener) {
            errorView.findViewById(R.id.llayout_error).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                if (!checkNetBeforeRequest()) {
                                    return;
                                }
                                listener.onClick(v);
                            }
                        }
                    });
        }

        // This handler is set even with a null listener, in which case a tap does nothing.
        if (empty_tx != null) {
            empty_tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (!checkNetBeforeRequest()) {
                            return;
                        }
                        listener.onClick(v);
                    }
                }
            });
        }

        // Centred with match-parent size in both directions.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewGroup.addView(errorView, params);
        // Set after adding so that removeErrorView can find the overlay by ID_ERRORS_VIEW.
        errorView.setId(ID_ERROR_VIEW);
    }

    public static void removeLoadingView(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // findViewById searches the whole subtree and returns the first match; the view is hidden
        // before it is detached.
        View loadingView = viewGroup.findViewById(ID_LOADING_VIEW);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            viewGroup.removeView(loadingView);
        }
    }

    public static void removeErrorView(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        View errorView = viewGroup.findViewById(ID_ERRORS_VIEW);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            viewGroup.removeView(errorView);
        }
    }
}
