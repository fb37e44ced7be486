/*
 * Provides the login screen. It fills in the account from the stored login record, and the
 * password too when it was remembered. When the sign-in button is tapped it checks the input and
 * hands the request to its presenter. The presenter reports back through the LoginView callbacks:
 * onNext saves the returned record with the typed name and optional password, posts a login event,
 * opens the main screen and closes this one, while onError shows the server's message. At start
 * the class also passes itself to the application's finishOtherActivity on a pool thread, and Back
 * must be pressed twice within two seconds to exit the app.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.manager.ThreadPoolManager;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.LoginInfoBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.event.LoginEvent;
import com.sydetor.huijubao.ui.mvp.login.presenter.impl.LoginPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.login.view.LoginView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseCommonActivity<LoginView, LoginPresenterImplImpl> implements LoginView {
    /**
     * Title bar background and title text colours, handed to AppUI in initTitleLayout.
     */
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindView(R.id.title_layout)
    View topView;

    // 账号
    @BindView(R.id.etBusinessName)
    EditText etBusinessName;
    // 密码
    @BindView(R.id.etBusinessPwd)
    EditText etBusinessPwd;

    // 忘记密码
    @BindView(R.id.tvForgetPwd)
    TextView forgetPwd;

    // 登录按钮
    @BindView(R.id.btSure)
    Button btSure;

    // 用户协议
    @BindView(R.id.cb_ys_tk)
    CheckBox cbYsTk;
    @BindView(R.id.tv_ys_tk_txt)
    TextView tvYsTkTxt;
    @BindView(R.id.tv_ys_tk_link)
    TextView tvYsTkLink;
    @BindString(R.string.remind_read_agreement)
    String remindReadAgreement;
    @BindString(R.string.remind_input_phone)
    String remindInputPhone;
    @BindView(R.id.input3)
    View llGetUserName;
    @BindString(R.string.login_remind_pwd)
    String loginRemindPwd;
    @BindString(R.string.login_name)
    String loginName;

    // 记住密码
    @BindView(R.id.cb_password)
    CheckBox check;

    /**
     * The stored login record loaded in initData, replaced by the server's record in onNext.
     */
    private LoginInfoBean loginBean;

    /**
     * The same instance that createPresenter returns; onDestroy stops its requests and clears it.
     */
    private LoginPresenterImplImpl loginPresenter;

    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
        setUpdate(false);
    }

    @Override
    public void initView() {
        initTitleLayout();
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(loginName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
        finishActivity();
    }

    private void finishActivity() {
        // Runs on the shared thread pool instead of the main thread and passes this class to the
        // application's finishOtherActivity.
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                AppApplication.getInstance().finishOtherActivity(LoginActivity.class);
            }
        });
    }

    /**
     * 登录
     */
    @OnClick(R.id.btSure)
    public void loginComfirm() {
        // isFastDoubleClick guards against a quick repeated tap sending two login requests.
        if (!CommonUtils.isFastDoubleClick()) {
            // The account must be exactly 11 characters long; a 10-character entry, for example,
            // shows the phone reminder. Length is checked on the raw text, while toLogin trims
            // before sending.
            if (etBusinessName.getText().length() != 11) {
                MyToast.show(remindInputPhone);
            } else if (etBusinessPwd.getText().toString().equals("")) {
                MyToast.show(loginRemindPwd);
            } else if (!cbYsTk.isChecked()) {
                MyToast.show(remindReadAgreement);
            } else {
                toLogin();
            }
        }
    }

    /**
     * 记住密码
     */
    @OnClick(2131297156)
    public void rememberPwd() {
        // Toggles the remember-password box; onNext reads its state after a successful login.
        if(!check.isChecked()){
            check.setChecked(true);
        }else{
            check.setChecked(false);
        }
    }

    @OnClick(R.id.tv_ys_tk_link)
    public void readAgreement() {
        if (!CommonUtils.isFastDoubleClick()) {
            Intent toMain = new Intent(LoginActivity.this, WebViewOtherActivity.class);
            // The web screen receives the type, the title and the address to load as extras.
            toMain.putExtra("fromType", "xieyi");
            toMain.putExtra("title", "协议");
            toMain.putExtra("loadUrl", Constants.URL_ADDED_LOGIN_H5);
            startActivity(toMain);
        }
    }

    /**
     * 选中协议
     */
    @OnClick(R.id.tv_ys_tk_txt)
    public void selectAgreement() {
        // Tapping the agreement text toggles the checkbox, so the label works like part of it.
        if (!cbYsTk.isChecked()) {
            cbYsTk.setChecked(true);
        } else {
            cbYsTk.setChecked(false);
        }
    }

    @OnClick(R.id.tvForgetPwd)
    public void toforgetPwd() {
        if (!CommonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, ModifyLoadPwdActivity.class);
            intent.putExtra("type", "忘记密码");
            startActivity(intent);
        }
    }

    private void toLogin() {
        String name = etBusinessName.getText().toString().trim();
        String pwd = etBusinessPwd.getText().toString().trim();
        // 19 and "7" are passed unchanged to the presenter, together with the trimmed name and
        // password.
        loginPresenter.toLogin(19, name, pwd, "7", true);
    }

    @Override
    public void initData() {
        // Runs after initView in onCreate, so the bound views exist before they are filled.
        loginBean = AppDataService.getInstance().getLoginBean();
        etBusinessName.setText(loginBean.getBusinessName());
        // The password field is filled only when the record says the password was remembered.
        if (loginBean.isRememberPwd()) {
            etBusinessPwd.setText(loginBean.getPassword());
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    protected LoginPresenterImplImpl createPresenter() {
        loginPresenter = new LoginPresenterImplImpl(this);
        return loginPresenter;
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void onComplete(int what) {
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void onNext(int what, LoginInfoBean loginResultBean) {
        // The server's record replaces the loaded one, so the name, and the password when chosen,
        // are copied into it from the fields before it is saved.
        loginBean = loginResultBean;
        UmengManager.analyticsProfilesSignIn(loginBean.getRole());
        loginBean.setBusinessName(etBusinessName.getText().toString().trim());
        // If the remember box is not ticked, no password is written into the record and the flag
        // is stored as false.
        if (check.isChecked()) {
            loginBean.setPassword(etBusinessPwd.getText().toString().trim());
            loginBean.setRememberPwd(true);
        } else {
            loginBean.setRememberPwd(false);
        }
        // The record is saved before the login event is posted and MainActivity is started.
        AppDataService.getInstance().setLoginBean(loginBean);
        EventBusManager.postLoginEvent(LoginEvent.LOGIN);
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The error body is parsed as JSON. If it parses to null or has no message field, nothing
        // is shown.
        JSONObject result = JSON.parseObject(response.get());
        if (result == null || result.getString("message") == null) {
            return;
        }
        MyToast.show(result.getString("message"));
    }

    @BindString(R.string.double_back_remind)
    String doubleBackRemind;

    /**
     * Static, so the pending-exit flag is shared across instances of this screen.
     */
    private static Boolean isQuit = false;
    // 两秒内连按两次返回键退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ScheduledExecutorService timer = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first Back press sets the flag, shows the reminder and schedules a reset after 2
            // seconds; a second press while the flag is still true exits. For example, presses at
            // 0 s and 1.5 s exit, but presses at 0 s and 2.5 s only show the reminder twice.
            if (!isQuit) {
                isQuit = true;
                MyToast.show(doubleBackRemind);
                timer.schedule(new Runnable() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                }, 2, TimeUnit.SECONDS);
            } else {
                // The analytics agent is told that the process is ending before the application
                // exits.
                MobclickAgent.onKillProcess(this);
                AppApplication.getInstance().exit();
            }

        }
        // Returns false for every key, Back included.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending requests and drops the reference when the screen is
        // destroyed.
        loginPresenter.stopRequestQueue();
        loginPresenter = null;
        setUpdate(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
