/*
 * Drives the SMS step of resetting a payment password. It masks and shows the phone number from
 * the intent, requests a code while a 60-second countdown disables the resend text, and submits
 * the typed code. Results return through nextConfirm: code 121 carries a token, opens
 * PayPasswordSetActivity with the order extras, and closes this screen. A static Handler runs the
 * countdown runnable, and onDestroy removes it before stopping the presenter's requests.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.ui.mvp.paypwdmodify.presenter.impl.PayPasswordModifyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.paypwdmodify.view.PayPasswordModifyView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.rest.Response;

public class PayPasswordModifyActivity extends BaseCommonActivity<PayPasswordModifyView, PayPasswordModifyPresenterImplImpl> implements PayPasswordModifyView {


    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etMessageCode)
    TextView etMessageCode;
    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;
    @BindView(R.id.txt_phone_sms)
    TextView txtPhoneSms;

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.pay_password_modify)
    String payPasswordModify;
    @BindString(R.string.forget_passward_code)
    String forgetPasswardCode;
    @BindString(R.string.phone_sms_verification)
    String aboutUsName;

    private PayPasswordModifyPresenterImplImpl payPasswordModifyPresenter;

    /**
     * Seconds left on the resend countdown. getCode resets it to 60, and each tick of runnable
     * decrements it.
     */
    private int position = 60;
    private static Handler handler = new Handler();
    private String orderId;
    private String mobile;
    private String amount;
    private String tokenId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_modify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();

    }

    @Override
    public void initView() {
        initTitleLayout();
    }

    private void initTitleLayout(){
        AppUI.getInstance().bindTopView(topView);

        // The back arrow only finishes this screen. The right view is given no icon and empty
        // text.
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back,"").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(payPasswordModify,topColor);
        AppUI.getInstance().setRightView(0,"",topColor,"");
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initData() {
        orderId =  getIntent().getStringExtra("orderId");
        mobile = getIntent().getStringExtra("mobile");
        amount = getIntent().getStringExtra("amount");
        if (EmptyUtils.isNotEmpty(mobile)) {
            // Keeps the first three characters and everything from index 7 on, so 13812345678
            // becomes 138****5678. This assumes at least seven characters.
            String mobileId = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            txtPhoneSms.setText(mobileId);
        }else {
            txtPhoneSms.setText("");
        }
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
    public void nextConfirm(int what, String result) {
        // 120 reports the send-code result as a toast. 121 means the code was accepted, and result
        // is the token.
        switch (what){
            case 120:
              MyToast.show(result);
                break;
            case 121:
                tokenId = result;
                // Passes origin "modify", the token and the order extras to the password-set
                // screen. It then finishes so the back button skips this step.
                startActivity(new Intent(this,PayPasswordSetActivity.class).putExtra("origin","modify").putExtra("orderId",orderId).putExtra("mobile",mobile).putExtra("amount",amount).putExtra("tokenId",tokenId));
                finish();
                break;
        }
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void onError(int what, Response<String> response) {
        // Only a JSON status of 401 is acted on, by opening login. Other errors leave the
        // countdown and input as they are.
        JSONObject parseObject = JSON.parseObject(response.get());
        if (parseObject!=null){
            if (parseObject.getInteger("status")!=null&&401==parseObject.getInteger("status")){
                startActivity(new Intent(this,LoginActivity.class));
            }
        }
    }

    @Override
    protected PayPasswordModifyPresenterImplImpl createPresenter() {
        payPasswordModifyPresenter = new PayPasswordModifyPresenterImplImpl(this);
        return payPasswordModifyPresenter;
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks first stops the static handler from running the countdown against
        // this destroyed screen.
        handler.removeCallbacks(runnable);
        super.onDestroy();
        payPasswordModifyPresenter.stopRequestQueue();
        payPasswordModifyPresenter = null;
    }

    /**
     * 验证码读秒
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Decrement then check. The first tick after getCode shows 59, and the 60th tick,
            // about a minute later, reaches 0.
            position--;
            if (position > 0) {
                tvGetCode.setText("(" + position + ")重新获取");
                tvGetCode.setEnabled(false);
            } else if (position == 0) {
                tvGetCode.setText(forgetPasswardCode);
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 发送验证码
     */
    @OnClick(R.id.tvGetCode)
    public void getCode(){
        if ( ! CommonUtils.isFastDoubleClick()){
            if (EmptyUtils.isNotEmpty(mobile)){
                // Resetting to 60 and posting the first tick after 10 ms disables the text almost
                // at once, before the code request is sent.
                position = 60;
                tvGetCode.setTextColor(getResources().getColor(R.color.overall_color_grey99));
                handler.postDelayed(runnable, 10);
                if (EmptyUtils.isNotEmpty(mobile)){
                    payPasswordModifyPresenter.nextGetSmsCode(mobile,"U00OI2QBGUVVIBOSI7uQLj3AZVsYK6H=",true);
                }
            }
        }
    }


    /**
     * 确认获取支付密码VIew
     */
    @OnClick(R.id.txt_naxt_btn)
    public void nextBtn(){
        if ( ! CommonUtils.isFastDoubleClick()){
            // Input is trimmed, so an entry of only spaces counts as empty and shows the hint
            // without calling the presenter.
            String code = etMessageCode.getText().toString().trim();
            if (EmptyUtils.isNotEmpty(code)){
                payPasswordModifyPresenter.nextModifySmsCode(mobile,code,true);
            }else {
                MyToast.showToast("请输入验证码");
            }
        }
    }
}
