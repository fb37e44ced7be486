/*
 * Collects a six-digit payment password on an on-screen keypad and asks the presenter to check it
 * once the entry is complete. A successful check (code 117) chains into the payment call for the
 * order. A successful payment (code 115) opens the policy screen and closes the payment flow.
 * Order data arrives through intent extras read in initData. The submitting flag is shared by both
 * entry paths and the error handler, so one entry starts at most one check, and any error clears
 * the flag.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.ui.mvp.paypwdconfirm.presenter.impl.PayPasswordConfirmPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.paypwdconfirm.view.PayPasswordConfirmView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.view.Keyboard;
import com.sydetor.huijubao.ui.widget.view.PayEditText;
import com.yanzhenjie.nohttp.rest.Response;

public class PayPasswordConfirmActivity extends BaseCommonActivity<PayPasswordConfirmView, PayPasswordConfirmPresenterImplImpl> implements PayPasswordConfirmView {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.txt_pay_money)
    TextView txtPayMoney;
    @BindView(R.id.PayEditText_pay)
    PayEditText payEditTextPay;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.KeyboardView_pay)
    Keyboard keyboardViewPay;
    
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    private PayPasswordConfirmPresenterImplImpl payPasswordConfirmPresenter;

    /**
     * Keypad labels in grid order. setListener relies on these indices: 0–8 and 10 are digits, 9
     * deletes and 11 submits.
     */
    private static final String[] KEY ={
            "1","2","3",
            "4","5","6",
            "7","8","9",
            "<<","0","完成"};
    
    private String origin;
    private String orderId;
    private String mobile;
    private String amount;

    /**
     * Entry kept from submission so the payment step after a successful check can send it again.
     */
    private String passWord;

    /**
     * True while a password check or the payment it chains into is in flight.
     */
    private boolean submitting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        //透明状态栏
        setStatusBarTransparent();
        initView();
        setListener();
        initData();

    }

    @Override
    public void initView() {
        setSubView();
    }

    /**
     * 设置自控件
     */
    private  void setSubView(){
        // The labels are given to the keypad before setListener attaches its click handler, so
        // every index the handler sees maps to a label here.
        keyboardViewPay.setKeyboardKeys(KEY);
    }

    @Override
    protected void setListener() {
        keyboardViewPay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // position < 11 and not 9 covers indices 0–8 and 10. For example, index 4 appends
                // "5" and index 10 appends "0".
                if (position < KEY.length-1&&position!=9){
                    payEditTextPay.add(value);
                }else if (position == 9){
                    payEditTextPay.remove();
                }else if (position==11){
                    // The done key submits only a full six-character entry. A shorter entry shows
                    // a hint. A full entry while submitting is ignored.
                    if (payEditTextPay.getText().length()<6){
                        MyToast.show("请输入正确的支付密码！");
                    }else if (payEditTextPay.getText().length()==6&&!submitting){
                        submitting = true;
                        passWord = payEditTextPay.getText();
                        payPasswordConfirmPresenter.modifyPayPwd(payEditTextPay.getText(),true);
                    }

                }
            }
        });

        // Fires when the field fills, which can start the same check as the done key. The
        // submitting guard stops a second request for one entry.
        payEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                if (submitting){
                    return;
                }
                submitting = true;
                passWord = password;
                payPasswordConfirmPresenter.modifyPayPwd(password,true);
            }
        });
    }

    @Override
    public void initData() {
        origin = getIntent().getStringExtra("origin");
        orderId = getIntent().getStringExtra("orderId");
        mobile = getIntent().getStringExtra("mobile");
        amount = getIntent().getStringExtra("amount");
        // Shows the amount extra after a yuan sign, so "12.50" appears as ￥12.50.
        txtPayMoney.setText("￥"+ amount);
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

    /**
     * 请求成功
     */
    @Override
    public void nextConfirmPay(int what, String result) {
        // The result code selects the step: 117 means the password check passed, and 115 means the
        // payment itself succeeded.
        switch (what) {
            case 117:
                // Second request of the chain, using the order id from the intent and the stored
                // entry. submitting stays true throughout.
                payPasswordConfirmPresenter.nextConfirmPay(orderId, passWord ,true);
                break;
            case 115:
                MyToast.show(result);
                startActivity(new Intent(this,MyPolicyNewActivity.class));
                payFinish();
                break;
        }
    }

    @Override
    public void onComplete(int what) {
    }


    @Override
    public void onError(int what, Response<String> response) {
        // The error body is parsed as JSON. A status of 401 opens login, but this screen stays
        // open underneath.
        JSONObject parseObject = JSON.parseObject(response.get());
        if (parseObject!=null) {
            if (parseObject.getInteger("status")!=null&&401==parseObject.getInteger("status")) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        // Clearing the flag allows another submission. A failed check (117) also wipes the stored
        // and typed password so the next attempt starts empty.
        submitting = false;
        if (what==117){
            passWord = "";
            payEditTextPay.clear();
        }
    }

    private void payFinish(){
        AppApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }


    @Override
    protected PayPasswordConfirmPresenterImplImpl createPresenter() {
        // The presenter is kept in a field as well as returned so the listeners, callbacks and
        // onDestroy can reach it.
        payPasswordConfirmPresenter = new PayPasswordConfirmPresenterImplImpl(this);
        return payPasswordConfirmPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are stopped before the presenter reference is dropped.
        payPasswordConfirmPresenter.stopRequestQueue();
        payPasswordConfirmPresenter = null;
    }

    @OnClick(R.id.image_close)
    public void close(){
        // Rapid repeat taps are filtered by CommonUtils.isFastDoubleClick before closing.
        if ( ! CommonUtils.isFastDoubleClick()){
            finish();
        }
    }

    @OnClick(R.id.tvForgetPwd)
    public void forgetPwd(){
        if ( ! CommonUtils.isFastDoubleClick()){
            // Forwards the order id, phone number and amount so the reset screen can carry them on
            // to the next step.
            startActivity(new Intent(this, PayPasswordModifyActivity.class).putExtra("orderId", orderId).putExtra("mobile", mobile).putExtra("amount", amount));
        }
    }
}
