/*
 * Shows the products about to be added, each with its rate, in a bottom sheet and asks for
 * confirmation. setArguments must run before the view is created, because initView builds the
 * count line and ConfirmAddProductAdapter from listDatas and role. Cancel and confirm each call
 * OnCallback first and then dismiss.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.dialog.BaseFragmentDialog;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.adapter.ConfirmAddProductAdapter;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing the products about to be added with the rate (and minimum premium) set for
 * each; confirm reports OnCallback.onClickConfirm, cancel onClickCancle. Both close the dialog.
 */
public class ConfirmAddProductDialog extends BaseFragmentDialog {

    public OnCallback mOnCallback;
    /**
     * setArguments appends to this list, so calling it twice shows both batches.
     */
    private final List<MainProcNewBean> listDatas = new ArrayList<>();
    private String role;

    /**
     * @param datas the products chosen, with their rates
     * @param role  the customer's type / role; END_USER rows show the customer settings line
     */
    public ConfirmAddProductDialog setArguments(FragmentManager manager, List<MainProcNewBean> datas, String role) {
        // Items are copied into this dialog's own list (datas must be non-null); later adds or
        // removes on the caller's list do not reach it, though the beans are shared.
        this.listDatas.addAll(datas);
        this.role = role;
        return this;
    }

    public ConfirmAddProductDialog setOnCallback(OnCallback onCallback) {
        mOnCallback = onCallback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the window width and bottom gravity are set in onStart.
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm_add_product, null);
        setClick(R.id.txt_cancle);
        setClick(R.id.txt_confirm);
        setCancelable(true);
        // Set before the dialog window is shown so the enter animation uses this style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        initView();
        return mView;
    }

    private void initView() {
        ((TextView) findViewById(R.id.txt_product_count)).setText("共" + listDatas.size() + "个产品");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ConfirmAddProductAdapter(R.layout.item_confirm_add_product, listDatas, role));
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width; the height comes from the window's current attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_cancle) {
            if (mOnCallback != null) {
                mOnCallback.onClickCancle();
            }
            dismiss();
        } else if (id == R.id.txt_confirm) {
            if (mOnCallback != null) {
                // Confirm carries no data; the caller acts on its own product list.
                mOnCallback.onClickConfirm();
            }
            dismiss();
        }
    }

    /**
     * No-op defaults; override what is needed.
     */
    public static class OnCallback {
        /**
         * Called only from the cancel button; the back key or an outside touch dismisses without
         * it, since this class does not override onCancel.
         */
        public void onClickCancle() {
        }

        public void onClickConfirm() {
        }
    }
}
