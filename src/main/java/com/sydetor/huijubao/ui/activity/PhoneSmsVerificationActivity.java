/*
 * Drives a screen where the user enters an SMS code to confirm a bank-card payment or recharge. On
 * entry it reads origin, orderId, json, preBindId, mobile and amount from the launching intent,
 * shows a masked phone number and the amount, and starts a 60-second resend countdown. Tapping the
 * code view resends through one of three bank-binding presenters chosen by origin, and each resend
 * replaces preBindId. The confirm button sends preBindId and the typed code to the SMS presenter,
 * and success and error both route to a follow-up screen by origin and then call payFinish.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.SpannableString;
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
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.base.activity.BaseCommonFourActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.ui.mvp.phonesms.presenter.impl.PhoneSmsPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.phonesms.view.PhoneSmsView;
import com.sydetor.huijubao.ui.mvp.verificatebank.presenter.impl.VerificateBankPrePresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.verificatebank.presenter.impl.VerificateBankPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.verificatebank.presenter.impl.VerificateBankRechargePresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.verificatebank.view.VerificateBankView;
import com.sydetor.huijubao.ui.widget.Toast.CustomToast;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 类说明：手机短信验证码的输入页面
 */
public class PhoneSmsVerificationActivity extends BaseCommonFourActivity<PhoneSmsView, VerificateBankView, VerificateBankView, VerificateBankView,
        PhoneSmsPresenterImplImpl, VerificateBankPresenterImplImpl, VerificateBankPrePresenterImplImpl, VerificateBankRechargePresenterImplImpl>
        implements PhoneSmsView, VerificateBankView {
    /**
     * The createPresenter callbacks fill these four fields and onDestroy clears them; the click
     * handlers and onDestroy use them without null checks.
     */
    private PhoneSmsPresenterImplImpl phoneSmsPresenter;
    private VerificateBankPresenterImplImpl verificateBankPresenter;
    private VerificateBankPrePresenterImplImpl verificateBankPrePresenter;
    private VerificateBankRechargePresenterImplImpl verificateBankRechargePresenter;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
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
    @BindString(R.string.forget_passward_code)
    String forgetPasswardCode;
    @BindString(R.string.phone_sms_verification)
    String aboutUsName;

    /**
     * Request body that getCode resends; when it is null or empty, tapping the code view does
     * nothing.
     */
    private String json;
    private String orderId;
    private String mobile;
    /**
     * Starts as the intent value and is replaced by nextBindBank after each resend, so nextBtn
     * always confirms with the latest id.
     */
    private String preBindId;
    private String amount;

    /**
     * getCode reads this flag to refuse a resend while the countdown runs; only the timer
     * callbacks change it.
     */
    private boolean runningThree = false;// 定时器正在执行标识；
    /**
     * With a null or unlisted origin, getCode sends nothing, while nextBtn and both result
     * callbacks take the policy branch.
     */
    private String origin; // 来源 policy(我的保单), verification(身份验证), rec_ver (充值验证绑卡界面), recharge(充值)

    /**
     * 计时器，验证码获取有60的间隔
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        // Runs about once a second and shows whole seconds left; for example, 59400 ms / 1000
        // gives "59秒".
        @Override
        public void onTick(long millisUntilFinished) {
            runningThree = true;
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets the next tap resend, and the darker colour replaces the grey
            // that getCode and initData set.
            runningThree = false;
            tvGetCode.setText("重新发送");
            tvGetCode.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_sms_verification;
    }

    /**
     * Order matters: the layout must be set before initView styles the title, and initData then
     * reads the intent and starts the timer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initView() {
        initTitleLayout();
    }

    /**
     * AppUI is a shared instance, so it is bound to this screen's title view before any of the set
     * calls below style it.
     */
    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        //设置leftView为返回原生图标的图片
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(aboutUsName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    /**
     * Starts the countdown at once, so the first resend is possible only after 60 seconds.
     */
    @Override
    public void initData() {
        tvGetCode.setTextColor(getResources().getColor(R.color.overall_color_grey99));//设置验证码的字体颜色
        downTimer.start();

        origin = getIntent().getStringExtra("origin");
        orderId = getIntent().getStringExtra("orderId");
        json = getIntent().getStringExtra("json");
        preBindId = getIntent().getStringExtra("preBindId");
        mobile = getIntent().getStringExtra("mobile");
        amount = getIntent().getStringExtra("amount");

        // Keeps the first three digits and everything from index 7 on; for example, 13800001111
        // becomes 138****1111. An empty mobile leaves the label blank.
        String hidePhone = "";
        if (EmptyUtils.isNotEmpty(mobile)) {
            hidePhone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        }
        txtPhoneSms.setText(hidePhone);

        // Index 5 is the length of "确认支付￥", so only the amount is spanned; with amount "100", the
        // span covers indices 5 to 8.
        String sNextText = "确认支付￥" + amount;
        SpannableString ss = CommonUtils.getSpanString(sNextText, 5, sNextText.length());
        txtNaxtBtn.setText(ss);
    }


    /**
     * The base class calls this and the next three methods; each keeps its presenter so the click
     * handlers and callbacks can reach it.
     */
    @Override
    protected PhoneSmsPresenterImplImpl createPresenter() {
        phoneSmsPresenter = new PhoneSmsPresenterImplImpl(this);
        return phoneSmsPresenter;
    }

    @Override
    protected VerificateBankPresenterImplImpl createPresenter1() {
        verificateBankPresenter = new VerificateBankPresenterImplImpl(this);
        return verificateBankPresenter;
    }

    @Override
    protected VerificateBankPrePresenterImplImpl createPresenter2() {
        verificateBankPrePresenter = new VerificateBankPrePresenterImplImpl(this);
        return verificateBankPrePresenter;
    }

    @Override
    protected VerificateBankRechargePresenterImplImpl createPresenter3() {
        verificateBankRechargePresenter = new VerificateBankRechargePresenterImplImpl(this);
        return verificateBankRechargePresenter;
    }

    @Override
    public void showLoadingView() {

    }

    /**
     * Stops every presenter's request queue, then drops the references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneSmsPresenter.stopRequestQueue();
        verificateBankPresenter.stopRequestQueue();
        verificateBankPrePresenter.stopRequestQueue();
        verificateBankRechargePresenter.stopRequestQueue();
        phoneSmsPresenter = null;
        verificateBankPresenter = null;
        verificateBankPrePresenter = null;
        verificateBankRechargePresenter = null;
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
    public void onComplete(int what) {

    }

    /**
     * Callback for a resend; the returned string becomes the preBindId that nextBtn sends next.
     */
    @Override
    public void nextBindBank(int what, String str) {
        preBindId = str;
    }

    /**
     * recharge and rec_ver go back to QuickRechargeActivity with billType "recharge"; every other
     * origin opens MyPolicyNewActivity. payFinish then runs, and the server message is shown as a
     * type-2 toast.
     */
    @Override
    public void nextConfirmPay(int what, String str) {
        if ("recharge".equals(origin)) {
            Intent intentLogin = new Intent(PhoneSmsVerificationActivity.this, QuickRechargeActivity.class);
            intentLogin.putExtra("billType", "recharge");
            startActivity(intentLogin);

        } else if ("rec_ver".equals(origin)) {
            Intent intentLogin = new Intent(PhoneSmsVerificationActivity.this, QuickRechargeActivity.class);
            intentLogin.putExtra("billType", "recharge");
            startActivity(intentLogin);
        } else {
            Intent intentLogin = new Intent(PhoneSmsVerificationActivity.this, MyPolicyNewActivity.class);
            startActivity(intentLogin);
        }

        payFinish();
        showToast(str, 2);
    }

    /**
     * A body whose status is 401 also opens LoginActivity, and the origin routing below still runs
     * after it.
     */
    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // This local shadows the json field, which holds the resend request body.
        JSONObject json = JSON.parseObject(response.get());

        if (json != null && json.getInteger("status") != null && 401 == json.getInteger("status")) {
            Intent intentLogin = new Intent(PhoneSmsVerificationActivity.this, LoginActivity.class);
            startActivity(intentLogin);
        }

        if ("recharge".equals(origin)) {
            Intent intentLogin = new Intent(PhoneSmsVerificationActivity.this, QuickRechargeActivity.class);
            intentLogin.putExtra("billType", "recharge");
            startActivity(intentLogin);

        } else if ("rec_ver".equals(origin)) {
            Intent intentLogin = new Intent(PhoneSmsVerificationActivity.this, QuickRechargeActivity.class);
            intentLogin.putExtra("billType", "recharge");
            startActivity(intentLogin);
        } else {
            Intent intentLogin = new Intent(PhoneSmsVerificationActivity.this, MyPolicyNewActivity.class);
            startActivity(intentLogin);
        }
        // Other failures run the same routing and cleanup as success, so the user does not stay on
        // this screen after such an error.
        payFinish();
    }

    /**
     * Toast
     *
     * @param msg 信息
     */
    private void showToast(String msg, int type) {
        CustomToast toast = new CustomToast();
        toast.makeMyToast(this, type, 0)
                .setTitleText(msg)
                .show();
    }

    /**
     * Passes MainActivity.class to the application's finishOtherActivity, then finishes this
     * screen.
     */
    private void payFinish() {
        AppApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    /**
     * 下一步的支付，支付保单
     */
    @OnClick(R.id.txt_naxt_btn)
    public void nextBtn() {
        // Repeated fast taps are dropped, so only one confirm request goes out.
        if (!CommonUtils.isFastDoubleClick()) {
            String etMessage = etMessageCode.getText().toString().trim();
            if (EmptyUtils.isNotEmpty(etMessage)) {
                if ("recharge".equals(origin)) {
                    // The recharge flows send no orderId; the policy branch below adds orderId
                    // between preBindId and the code.
                    phoneSmsPresenter.nextConfirmPay(preBindId, etMessage, true);
                } else if ("rec_ver".equals(origin)) {
                    phoneSmsPresenter.nextConfirmPay(preBindId, etMessage, true);
                } else {
                    phoneSmsPresenter.nextConfirmPay(preBindId, orderId, etMessage, true);
                }
            } else {
                // A blank or whitespace-only code sends nothing and only prompts the user.
                MyToast.showToast("请输入验证码");
            }
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tvGetCode)
    public void getCode() {
        // Does nothing on a fast double tap or when json is empty, so no countdown starts in
        // either case.
        if (!CommonUtils.isFastDoubleClick()) {
            if (EmptyUtils.isNotEmpty(json)) {
                // The colour turns grey on every accepted tap, even when the countdown is already
                // running and no resend is sent.
                tvGetCode.setTextColor(getResources().getColor(R.color.overall_color_grey99));
                // The timer restarts before the request goes out, so the flag blocks further taps
                // while the server is still answering.
                if (!runningThree) {
                    downTimer.start();
                    if ("policy".equals(origin)) {
                        verificateBankPrePresenter.nextBindBank(json, true);
                    } else if ("verification".equals(origin)) {
                        verificateBankPresenter.nextBindBank(json, true);
                    } else if ("rec_ver".equals(origin)) {
                        verificateBankPresenter.nextBindBank1(json, true);
                    } else if ("recharge".equals(origin)) {
                        verificateBankRechargePresenter.nextBindBank(json, true);
                    }
                }
            }
        }
    }
}
