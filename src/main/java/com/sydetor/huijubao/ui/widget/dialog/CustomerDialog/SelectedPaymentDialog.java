/*
 * Lists the user's bound bank cards for quick pay in a bottom sheet, with a footer row for binding
 * a new card. initViews builds the list and asks the presenter for cards; the presenter made in
 * createPresenter answers through setBankListData, which refills the list and appends the footer,
 * or through onError, which opens the login screen on a 401 status. Item clicks tell the footer
 * from a card by item type, and each user action reports through OnCallback and closes the dialog.
 * onDestroyView stops the presenter's requests and drops it.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.dialog.BaseCommonFragmentDialog;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.adapter.SelectedPaymentAdapter;
import com.sydetor.huijubao.ui.mvp.bankaction.presenter.impl.BankActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.bankaction.view.BankActionView;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick-pay card chooser shown over OrderPaymentDialog: it loads the bound bank cards and lists
 * them with a last row to bind a new card. Picking a card reports onSelectedbank(card), the last
 * row onClickBindBank(), “解绑” onClickUnBind() and the close icon onClickClose(); each closes
 * the dialog.
 */
public class SelectedPaymentDialog extends BaseCommonFragmentDialog<BankActionView, BankActionPresenterImplImpl> implements BankActionView {

    /**
     * While null, each action only closes the dialog.
     */
    public OnCallback mOnCallback;
    /**
     * Must be set through setArguments before an error arrives, since onError calls startActivity
     * on it without a null check.
     */
    private Activity activity;
    /**
     * Set in createPresenter and must already be set when initViews calls getBankCardData;
     * onDestroyView nulls it.
     */
    private BankActionPresenterImplImpl bankActionPresenter;
    /**
     * The adapter is built on this list and click positions index it; the footer is always its
     * last row after a load.
     */
    private final List<PaymentBankBean> datas = new ArrayList<>();
    private SelectedPaymentAdapter adapter;

    /**
     * activity is used to open the login screen when the card list answers "not logged in".
     */
    public SelectedPaymentDialog setArguments(FragmentManager manager, Activity activity) {
        this.activity = activity;
        return this;
    }

    public SelectedPaymentDialog setOnCallback(OnCallback onCallback) {
        this.mOnCallback = onCallback;
        return this;
    }

    /**
     * Touches on the panel are left to its children.
     */
    static boolean onInitViewsTouch(View view, MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(View view) {
        setCancelable(true);
        view.findViewById(R.id.ll_dialog_selected_payment).setOnTouchListener(SelectedPaymentDialogTouchListener.INSTANCE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;

        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and onClickClose runs afterwards.
                dismiss();
                if (mOnCallback != null) {
                    mOnCallback.onClickClose();
                }
            }
        });
        view.findViewById(R.id.txt_unbind_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallback != null) {
                    mOnCallback.onClickUnBind();
                }
                dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new SelectedPaymentAdapter(datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                // position indexes datas directly, so the footer is the last position.
                PaymentBankBean bean = datas.get(position);
                if (bean.getItemType() == PaymentBankBean.ITEM_TYPE_FOOTER) {
                    if (mOnCallback != null) {
                        mOnCallback.onClickBindBank();
                    }
                    dismiss();
                } else {
                    // Clears every card and then marks the tapped one, so only one card is
                    // selected; e.g. with A selected, tapping B leaves A false and B true.
                    for (PaymentBankBean item : datas) {
                        item.setSelected(false);
                    }
                    bean.setSelected(true);
                    adapter.notifyDataSetChanged();
                    if (mOnCallback != null) {
                        mOnCallback.onSelectedbank(bean);
                    }
                    dismiss();
                }
            }
        });

        // the card list arrives in setBankListData
        bankActionPresenter.getBankCardData(true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_selected_payment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BankActionPresenterImplImpl createPresenter() {
        // Kept in a field so initViews and onDestroyView can reach the presenter.
        bankActionPresenter = new BankActionPresenterImplImpl(this);
        return bankActionPresenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(metrics.widthPixels,
                getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void setBankListData(int what, List<PaymentBankBean> paymentBankBeens) {
        // Cleared first so a repeated load does not duplicate rows; a null or empty list still
        // yields a list holding only the footer.
        datas.clear();
        if (paymentBankBeens != null) {
            datas.addAll(paymentBankBeens);
        }
        // the last row: bind a new card
        PaymentBankBean footer = new PaymentBankBean();
        footer.setItemType(PaymentBankBean.ITEM_TYPE_FOOTER);
        datas.add(footer);
        // adapter exists here because initViews creates it before sending the request.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void onError(int what, Response<String> response) {
        // The response body is parsed as JSON and its "status" number is read.
        JSONObject jsonRootObj = JSON.parseObject(response.get());
        if (null != jsonRootObj && null != jsonRootObj.getInteger("status")) {
            // 401: not logged in
            if (401 == jsonRootObj.getInteger("status").intValue()) {
                // Uses the activity passed to setArguments to open the login screen.
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }

    @Override
    public void onComplete(int what) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are stopped before the presenter reference is dropped.
        bankActionPresenter.stopRequestQueue();
        bankActionPresenter = null;
    }

    /**
     * No-op defaults; override what is needed.
     */
    public static class OnCallback {
        /**
         * Called after the dialog is dismissed by the close icon.
         */
        public void onClickClose() {
        }

        /**
         * Called for the footer row, before dismiss.
         */
        public void onClickBindBank() {
        }

        /**
         * Called for the unbind text, before dismiss.
         */
        public void onClickUnBind() {
        }

        /**
         * Receives the tapped card, already marked selected.
         */
        public void onSelectedbank(PaymentBankBean bean) {
        }
    }
}
