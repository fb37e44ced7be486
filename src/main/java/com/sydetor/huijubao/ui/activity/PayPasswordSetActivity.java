/*
 * Collects a six-digit payment password twice through a custom keypad and password box, then hands
 * the confirmed pair to the presenter. Each completed entry goes to ModifyPwdCode. The first entry
 * is kept in firstPwd and the second is compared with it. A mismatch resets the screen. A match
 * calls updatePayPwd when the intent's origin is "modify", otherwise nextConfirmPay. The presenter
 * answers through nextConfirmPay, which opens the confirm screen, or through onError, which also
 * clears firstPwd so both entries start over.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.ui.mvp.paypwdset.presenter.impl.PayPasswordSetPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.paypwdset.view.PayPasswordSetView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.view.Keyboard;
import com.sydetor.huijubao.ui.widget.view.PayEditText;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Description：设置支付密码界面
 **/

public class PayPasswordSetActivity extends BaseCommonActivity<PayPasswordSetView, PayPasswordSetPresenterImplImpl> implements PayPasswordSetView {
    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.pay_password_set)
    String payPasswordSet;
    @BindView(R.id.txt_input_remind)
    TextView txtInputRemind;
    @BindView(R.id.PayEditText_pay)
    PayEditText payEditTextPay;
    @BindView(R.id.KeyboardView_pay)
    Keyboard keyboardViewPay;
    @BindView(R.id.txt_modify_remind)
    TextView txtModifyRemind;

    /**
     * Keypad labels by position: 0 to 8 are the digits 1 to 9, 9 is delete, 10 is the digit 0 and
     * 11, the last, is done; setListener's checks depend on these exact positions.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    /**
     * 第一次输入支付密码方式
     */
    private String firstPwd = "";
    /**
     * 第二次输入支付密码方式
     */
    private String secondPwd = "";

    /**
     * These five values are read from the starting intent in initData; origin and tokenId steer
     * the request, while orderId, mobile and amount are only passed on to the confirm screen.
     */
    private String origin;
    private String orderId;//订单ID
    private String mobile;//手机号码
    private String amount;//交易金额

    private String tokenId;

    /**
     * Kept from createPresenter so the entry logic can call it, and set to null in onDestroy.
     */
    private PayPasswordSetPresenterImplImpl payPasswordSetPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        this.setListener();
        this.initData();
    }


    @Override
    public void initView() {
        initTitleLayout();
        setSubView();
    }

    /**
     * 初始化标题
     */
    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);//绑定顶级父类
        //是否设置左侧右侧按钮
        AppUI.getInstance().
                setLeftView(R.mipmap.ic_icon_back, "").
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });//设置左侧按钮
        AppUI.getInstance().setBgView(bgColor);//设置背景颜色
        AppUI.getInstance().setTopTitle(payPasswordSet, topColor);//设置标题内容
        AppUI.getInstance().setRightView(0, "", topColor, "");//设置右侧按钮
    }

    /**
     * 设置键盘布局
     */
    private void setSubView() {
        keyboardViewPay.setKeyboardKeys(KEY);
    }

    @Override
    protected void setListener() {
        keyboardViewPay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            // Example: pressing 0 gives position 10, which is below 11 and not 9, so "0" is
            // appended; position 9 deletes the last digit and position 11 submits.
            @Override
            public void onKeyClick(int poition, String value) {
                // 此方法回传点击数字和characters，characters只可能是完成或小于符号
                if (poition < (KEY.length - 1) && poition != 9) {
                    // 添加密码
                    payEditTextPay.add(value);
                } else if (poition == 9) {
                    payEditTextPay.remove();
                } else if (poition == (KEY.length - 1)) {
                    // 完成按钮时触发
                    if (payEditTextPay.getText().length() < 6) {
                        // The done key submits only at exactly six digits; fewer shows this
                        // message.
                        MyToast.show("请输入正确的支付密码！");
                    } else if (payEditTextPay.getText().length() == 6) {
                        ModifyPwdCode(payEditTextPay.getText());
                    }
                }
            }
        });
        payEditTextPay.setOnInputChangedListener(new PayEditText.OnInputChangedListener() {
            @Override
            public void onInputChanged(String text) {
                if (text.length() > 0) {
                    // The mismatch hint shown after a reset stays until the first digit of the
                    // next entry is typed.
                    txtModifyRemind.setVisibility(View.GONE);
                }
            }
        });
        payEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String text) {
                // A second route into ModifyPwdCode besides the done key, so both paths go through
                // the same comparison.
                ModifyPwdCode(text);
            }
        });
    }

    /**
     * 输入支付密码
     */
    private void ModifyPwdCode(String pwd) {
        // Example: a first 123456 is stored and the box cleared; a second 123456 goes to the
        // presenter, while 123455 empties firstPwd and shows the hint, so the next entry is a
        // first one again.
        if (EmptyUtils.isEmpty(firstPwd)) {
            firstPwd = pwd;
            txtInputRemind.setText("请再次输入以确认");
            payEditTextPay.clear();
        } else if (firstPwd.equals(pwd)) {
            //相等
            if ("modify".equals(origin)) {
                // Both arguments hold the same string since they just compared equal; tokenId is
                // null if the starting intent had no such extra.
                payPasswordSetPresenter.updatePayPwd(firstPwd, pwd, tokenId, true);
            } else {
                payPasswordSetPresenter.nextConfirmPay(firstPwd, pwd, true);
            }
        } else {
            //不相等
            firstPwd = "";
            txtInputRemind.setText("请设置新密码，用于支付验证");
            payEditTextPay.clear();
            txtModifyRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        origin = getIntent().getStringExtra("origin");
        orderId = getIntent().getStringExtra("orderId");
        mobile = getIntent().getStringExtra("mobile");
        amount = getIntent().getStringExtra("amount");
        tokenId = getIntent().getStringExtra("tokenId");
    }

    @Override
    protected PayPasswordSetPresenterImplImpl createPresenter() {
        payPasswordSetPresenter = new PayPasswordSetPresenterImplImpl(this);
        return payPasswordSetPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_set;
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
    public void showLoadingView() {

    }

    @Override
    public void nextConfirmPay(int status, String responseInfo) {
        MyToast.show(responseInfo);
        // Only origin, orderId, mobile and amount are forwarded, not tokenId; this screen then
        // finishes so back navigation skips it.
        AppApplication.getInstance().finishActivity(PayPasswordConfirmActivity.class);
        startActivity(new Intent(this, PayPasswordConfirmActivity.class)
                .putExtra("origin", origin).putExtra("orderId", orderId)
                .putExtra("mobile", mobile).putExtra("amount", amount));
        finish();
    }

    /*统一请求错误处理*/
    @Override
    public void onError(int what, Response<String> response) {
        // Only a status of 401 leads to the login screen; the null check comes first because
        // comparing a null Integer with 401 would throw on unboxing.
        JSONObject object = JSON.parseObject(response.get());
        if (object != null) {
            if (object.getInteger("status") != null) {
                if ((401) == object.getInteger("status")) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        }
        // Any error, 401 or not, returns to the first-entry state, so both entries must be typed
        // again.
        firstPwd = "";
        txtInputRemind.setText("请设置新密码，用于支付验证");
        payEditTextPay.clear();
        txtModifyRemind.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are stopped before the presenter reference is cleared.
        payPasswordSetPresenter.stopRequestQueue();
        payPasswordSetPresenter = null;
    }
}
