/*
 * A dialog that lets the user pick how to pay an order amount or a recharge and reports the choice
 * through OnCallback. setArguments supplies the pay model bean and an origin. initViews first
 * shows only the payment rows whose mode codes the bean lists. initLayout then fills in the
 * amounts, picks a default mode, and asks the presenter for bank cards, and setBankListData shows
 * the first card. Every check box and row handler clears all four boxes before checking one, so
 * payModel always names the single checked mode. The presenter comes from createPresenter and is
 * stopped and dropped in onDestroyView.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.dialog.BaseCommonFragmentDialog;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.entity.PolicyPayModelBean;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.mvp.bankaction.presenter.impl.BankActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.bankaction.view.BankActionView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Arrays;
import java.util.List;

public class OrderPaymentDialog extends BaseCommonFragmentDialog<BankActionView, BankActionPresenterImplImpl> implements BankActionView {

    public OnCallback mOnCallback;
    @BindView(R.id.ll_dialog_order_payment)
    LinearLayout llDialogOrderPayment;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.dialog_confirm_pay)
    TextView dialogConfirmPay;
    @BindView(R.id.txt_pay_money)
    TextView txtPayMoney;
    @BindView(R.id.txt_balance_payment)
    TextView txtBalancePayment;
    @BindView(R.id.txt_balance01)
    TextView txtBalance01;
    @BindView(R.id.txt_balance02)
    TextView txtBalance02;
    @BindView(R.id.iv_dialog_wallet)
    ImageView ivDialogWallet;
    @BindView(R.id.dialog_cbox_quickzhifu)
    CheckBox dialogCboxQuickzhifu;
    @BindView(R.id.dialog_cbox_weixin)
    CheckBox dialogCboxWeixin;
    @BindView(R.id.dialog_cbox_zhifubao)
    CheckBox dialogCboxZhifubao;
    @BindView(R.id.dialog_cbox_payment)
    CheckBox dialogCboxPayment;
    @BindView(R.id.txt_selected_bank)
    TextView txtSelectedBank;
    @BindView(R.id.txt_selected_bank_no)
    TextView txtSelectedBankNo;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_quickzhifu)
    LinearLayout llQuickzhifu;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.ll_selected_bank)
    LinearLayout llSelectedBank;
    /**
     * The value "recharge" hides the wallet row and defaults to ALIPAY_APP. Any other value,
     * including null, takes the wallet-balance branch.
     */
    private String origin;
    private FragmentManager manager;
    /**
     * The currently chosen mode code, one of typeStrs. initLayout sets the default and each click
     * handler overwrites it.
     */
    private String payModel;
    private PolicyPayModelBean modelBean;
    /**
     * Holds the first card from setBankListData or the card passed to setBankInfo. It stays null
     * when no card has arrived, which makes confirmPay use the one-argument callback for
     * ALIPAY_QUICK.
     */
    private PaymentBankBean paymentBankBean;
    private BankActionPresenterImplImpl bankActionPresenter;
    /**
     * The order of these codes matters: setLayoutGone switches on the index into this array, with
     * indexes 1 to 3 mapping to the three optional rows.
     */
    private String typeStrs[] = {"PAY_APP","ALIPAY_APP","WXPAY_APP","ALIPAY_QUICK"};
    /**
     * Used only by onError, to start the login screen; it comes from setArguments.
     */
    private Activity activity;

    /**
     * Call this before the view is built: setLayoutGone and initLayout read modelBean without a
     * null check.
     */
    public OrderPaymentDialog setArguments(FragmentManager manager, Activity activity,PolicyPayModelBean modelBean,String origin) {
        this.manager = manager;
        this.modelBean = modelBean;
        this.origin = origin;
        this.activity = activity;
        return this;
    }

    public OrderPaymentDialog setOnCallback(OnCallback onCallback) {
        this.mOnCallback = onCallback;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    protected void initViews(View view) {
        setCancelable(true);
        // Both touch listeners return false, so touches are never consumed here and clicks still
        // reach the bound handlers.
        llDialogOrderPayment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        llEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;

        setLayoutGone();

        // initLayout calls bankActionPresenter, so createPresenter must already have run by this
        // point.
        initLayout();
    }

    /**
     * Hides the three optional rows, then shows each row whose code appears in the bean's pay
     * modes. For example, modes [WXPAY_APP, PAY_APP] show only the weixin row, because PAY_APP is
     * index 0 and unknown codes give -1, and neither has a case. The wallet row is not touched
     * here.
     */
    private void setLayoutGone(){
        llZhifubao.setVisibility(View.GONE);
        llWeixin.setVisibility(View.GONE);
        llQuickzhifu.setVisibility(View.GONE);

        List<String> wrapper = Arrays.asList(typeStrs);
        // A null or empty mode list leaves all three rows hidden.
        if (EmptyUtils.isNotEmpty(modelBean.getPayModes())) {
            for (PolicyPayModelBean.PayModesBean modesBean : modelBean.getPayModes()) {
                switch (wrapper.indexOf(modesBean.getPayMode())) {
                    case 1://ALIPAY_APP
                        llZhifubao.setVisibility(View.VISIBLE);
                        break;
                    case 2://WXPAY_APP
                        llWeixin.setVisibility(View.VISIBLE);
                        break;
                    case 3://ALIPAY_QUICK
                        llQuickzhifu.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_order_payment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BankActionPresenterImplImpl createPresenter() {
        bankActionPresenter = new BankActionPresenterImplImpl(this);
        return bankActionPresenter;
    }

    private void initLayout() {
        txtBalancePayment.setText("" + modelBean.getWalletRemaining());
        String payMoney = "" + modelBean.getAmount();
        txtPayMoney.setText(payMoney);
        // The span runs from index 5 to the end, past the five-character prefix, so it covers only
        // the amount. With an amount of 100, the span covers "100".
        String textString = "确认支付￥" + payMoney;
        SpannableString textSpanString = CommonUtils.getSpanString(textString, 5, textString.length());
        dialogConfirmPay.setText(textSpanString);
        if("recharge".equals(origin)){
            llPayment.setVisibility(View.GONE);
            dialogCboxZhifubao.setChecked(true);
            payModel = "ALIPAY_APP";
        }else {
            llPayment.setVisibility(View.VISIBLE);
            // The wallet is usable only when the balance covers the amount. A balance of 50
            // against 80 greys the wallet out and defaults to ALIPAY_APP. A balance of 80 against
            // 80 enables it and defaults to PAY_APP.
            if (modelBean.getWalletRemaining() < modelBean.getAmount()) {
                // Disabling both the row and its check box keeps a tap on either from switching to
                // PAY_APP.
                llPayment.setEnabled(false);
                dialogCboxPayment.setEnabled(false);
                ivDialogWallet.setImageResource(R.mipmap.ic_dialog_wallet_no);
                txtBalancePayment.setTextColor(getResources().getColor(R.color.overall_color_grey99));
                txtBalance01.setTextColor(getResources().getColor(R.color.overall_color_grey99));
                txtBalance02.setTextColor(getResources().getColor(R.color.overall_color_grey99));

                dialogCboxZhifubao.setChecked(true);
                payModel = "ALIPAY_APP";
            } else {
                llPayment.setEnabled(true);
                dialogCboxPayment.setEnabled(true);
                ivDialogWallet.setImageResource(R.mipmap.ic_dialog_wallet);
                txtBalancePayment.setTextColor(getResources().getColor(R.color.overall_color_grey33));
                txtBalance01.setTextColor(getResources().getColor(R.color.overall_color_grey33));
                txtBalance02.setTextColor(getResources().getColor(R.color.overall_color_grey33));
                dialogCboxPayment.setChecked(true);
                payModel = "PAY_APP";
            }
        }
        // setBankListData is the view method that fills the selected-card row from a card list.
        bankActionPresenter.getBankCardData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels,
                getDialog().getWindow().getAttributes().height);
    }

    /**
     * Replaces the card that ALIPAY_QUICK will use, for example after onClickSelectBank. It does
     * not change llSelectedBank's visibility, and bankInfo must be non-null because it is read
     * straight away.
     */
    public void setBankInfo(PaymentBankBean bankInfo) {
        this.paymentBankBean = bankInfo;
        txtSelectedBank.setText(paymentBankBean.getBankName());
        txtSelectedBankNo.setText(paymentBankBean.getCardNo());
    }

    /**
     * The check-box handlers and the row handlers below come in pairs: both members of a pair
     * uncheck all four boxes, check the same one and set the same code.
     */
    @OnClick(R.id.dialog_cbox_payment)
    public void cboxPayment() {
        setDefaultChecked();
        dialogCboxPayment.setChecked(true);
        payModel = "PAY_APP";
    }
    @OnClick(R.id.dialog_cbox_weixin)
    public void cboxWeixin() {
        setDefaultChecked();
        dialogCboxWeixin.setChecked(true);
        payModel = "WXPAY_APP";
    }
    @OnClick(R.id.dialog_cbox_zhifubao)
    public void cboxZhifubao() {
        setDefaultChecked();
        dialogCboxZhifubao.setChecked(true);
        payModel = "ALIPAY_APP";
    }
    @OnClick(R.id.dialog_cbox_quickzhifu)
    public void cboxQuickZhifu() {
        setDefaultChecked();
        dialogCboxQuickzhifu.setChecked(true);
        payModel = "ALIPAY_QUICK";
    }

    @OnClick(R.id.ll_payment)
    public void payment() {
        setDefaultChecked();
        dialogCboxPayment.setChecked(true);
        payModel = "PAY_APP";
    }
    @OnClick(R.id.ll_weixin)
    public void weiXinPay() {
        setDefaultChecked();
        dialogCboxWeixin.setChecked(true);
        payModel = "WXPAY_APP";
    }
    @OnClick(R.id.ll_zhifubao)
    public void zhifuBaoPay() {
        setDefaultChecked();
        dialogCboxZhifubao.setChecked(true);
        payModel = "ALIPAY_APP";
    }
    @OnClick(R.id.ll_quickzhifu)
    public void quickZhifuPay() {
        setDefaultChecked();
        dialogCboxQuickzhifu.setChecked(true);
        payModel = "ALIPAY_QUICK";
    }

    @OnClick(R.id.dialog_confirm_pay)
    public void confirmPay() {
        // Only three codes have a branch here; with WXPAY_APP selected, confirm calls no callback.
        // The dialog does not dismiss itself on confirm.
        if("ALIPAY_APP".equals(payModel)){
            if(mOnCallback != null){
                mOnCallback.onClickConfirmPay(payModel);
            }
        }else if("PAY_APP".equals(payModel)){//钱包支付
            if(mOnCallback != null){
                mOnCallback.onClickConfirmPay(payModel);
            }
        }else if("ALIPAY_QUICK".equals(payModel)){//快捷支付

            // With a card present, the two-argument overload carries the card; without one, only
            // the mode is passed.
            if(EmptyUtils.isNotEmpty(paymentBankBean)){
                if(mOnCallback != null){
                    mOnCallback.onClickConfirmPay(payModel,paymentBankBean);
                }
            }else {
                if(mOnCallback != null){
                    mOnCallback.onClickConfirmPay(payModel);
                }
            }

        }
    }

    @OnClick(R.id.ll_selected_bank)
    public void selectBank() {
        if(mOnCallback != null){
            mOnCallback.onClickSelectBank();
        }
    }

    /**
     * The dialog is dismissed before onClickClose is called.
     */
    @OnClick(2131296637)
    public void dialogClose() {
        this.dismiss();
        if(mOnCallback != null){
            mOnCallback.onClickClose();
        }
    }

    /**
     * Every method is empty by default. Of the two onClickConfirmPay overloads, the one with a
     * card is used only for ALIPAY_QUICK when a card has been set.
     */
    public static class OnCallback {
        public void onClickClose(){

        }
        public void onClickSelectBank(){

        }
        public void onClickConfirmPay(String payModel){

        }
        public void onClickConfirmPay(String payModel,PaymentBankBean paymentBankBean){

        }
    }

    /**
     * Unchecks all four boxes but leaves payModel unchanged; each caller sets payModel itself
     * right after.
     */
    public void setDefaultChecked() {
        dialogCboxPayment.setChecked(false);
        dialogCboxWeixin.setChecked(false);
        dialogCboxZhifubao.setChecked(false);
        dialogCboxQuickzhifu.setChecked(false);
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
    public void setBankListData(int what, List<PaymentBankBean> paymentBankBeens) {
        // A non-empty list makes its first card the selection, replacing any earlier setBankInfo
        // choice. A null or empty list hides the row and leaves paymentBankBean as it was.
        if(EmptyUtils.isNotEmpty(paymentBankBeens) && paymentBankBeens.size() > 0){
            llSelectedBank.setVisibility(View.VISIBLE);
            paymentBankBean = paymentBankBeens.get(0);
            txtSelectedBank.setText(paymentBankBean.getBankName());
            txtSelectedBankNo.setText(paymentBankBean.getCardNo());
        }else {
            llSelectedBank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int what, Response<String> response) {
        // Only a body whose integer status is 401 leads anywhere; any other status, or a body
        // without one, is ignored.
        JSONObject jsonRootObj = JSON.parseObject(response.get());
        if (null != jsonRootObj && null != jsonRootObj.getInteger("status")) {
            // 401: not logged in, send the user to the login screen
            if (401 == jsonRootObj.getInteger("status").intValue()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }

    /**
     * The presenter's request queue is stopped when the view goes away and the reference is
     * dropped. Any later use of bankActionPresenter needs createPresenter to run again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bankActionPresenter.stopRequestQueue();
        bankActionPresenter = null;
    }

    @Override
    public void onComplete(int what) {

    }
}
