/*
 * Confirm dialog that stores title, content, button text and an optional icon in the fragment
 * arguments through chained setters. It reads them back when it inflates dialog_base. Clicks go
 * through the base class handlers, because onCreateView calls initClick.
 */
package com.sydetor.huijubao.common.base.dialog;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.hjb.R;

/**
 * Dialog base
 *
 */

public class HJBFragmentDialog extends BaseFragmentDialog {
    /**
     * Bundle keys shared by the setters and onCreateView.
     */
    private final String TITLE = "TITLE";
    private final String CONTENT = "CONTENT";
    private final String BUTTON = "BUTTON";
    private final String ICON = "ICON";

    public HJBFragmentDialog() {
    }

    // 标题+内容，按钮文字默认为“确定”
    public HJBFragmentDialog setArguments(@NonNull String title, @NonNull String content) {
        return setArguments(title, content, "确定");
    }

    /**
     * getBundle returns the existing arguments, so setIcon and this method can be called in either
     * order without losing each other's values.
     */
    public HJBFragmentDialog setArguments(@NonNull String title, @NonNull String content, @NonNull String confirm) {
        Bundle argc = getBundle();
        argc.putString(TITLE, title);
        argc.putString(CONTENT, content);
        argc.putString(BUTTON, confirm);
        super.setArguments(argc);
        return this;
    }

    public HJBFragmentDialog setIcon(@DrawableRes int icon) {
        Bundle argc = getBundle();
        argc.putInt(ICON, icon);
        super.setArguments(argc);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then stored in mView, which the base class click and lookup
        // helpers read.
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_base, null);
        Bundle argc = getArguments();
        initClick(mView);

        if (argc != null) {
            ((TextView) findViewById(R.id.dialog_title)).setText(argc.getString(TITLE, ""));
            ((TextView) findViewById(R.id.dialog_content)).setText(argc.getString(CONTENT, ""));
            ((TextView) findViewById(R.id.dialog_confirm_btn)).setText(argc.getString(BUTTON, ""));

            // Unset defaults to -1, and only a positive id is applied, so without setIcon the
            // layout's own image stays.
            int iconRes = argc.getInt(ICON, -1);
            if (iconRes > 0) {
                ((ImageView) findViewById(R.id.dialog_icon)).setImageResource(iconRes);
            }
        }
        return mView;
    }
}
