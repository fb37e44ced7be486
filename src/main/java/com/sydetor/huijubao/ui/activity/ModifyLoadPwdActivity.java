/*
 * Lets the user reset a login password: the phone field is pre-filled from stored login data, the
 * code button sends an SMS request and starts a 60-second countdown, and the confirm button posts
 * phone, code and new password. Both requests go through BaseActivity.request with the shared
 * onResponseListener, which tells them apart by the request codes 73 (SMS) and 9 (reset). The
 * runningThree flag, set while the countdown ticks, blocks a new SMS request until the timer
 * finishes or the SMS request fails. onCreate reads the "type" extra, then runs initView,
 * setListener and initData in that order.
 */
package com.sydetor.huijubao.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class ModifyLoadPwdActivity extends BaseActivity {

    @BindView(R.id.btSure)
    Button btSure;
    @BindView(R.id.etBusinessName)
    EditText etBusinessName;
    @BindView(R.id.etMessageCode)
    EditText etMessageCode;
    @BindView(R.id.etBusinessPwd)
    EditText etNewPwd;
    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.tvGetCode)
    TextView tvCode;

    @BindColor(R.color.colorPrimary) int bgColor;
    @BindColor(R.color.overall_color_white) int topColor;
    @BindString(R.string.forget_passward_name)
    String findPasswardName;
    @BindString(R.string.forget_passward_code)
    String forgetPasswardCode;

    @BindString(R.string.login_remind_error) String loginRemindError;
    @BindString(R.string.login_remind_nonull) String loginRemindNonull;
    @BindString(R.string.login_remind_pwd) String loginRemindPwd;
    @BindString(R.string.time_count) String timeCount;

    private String type;
    /**
     * True while the countdown runs; getPhoneCode checks it to prevent overlapping timers and
     * duplicate SMS requests.
     */
    private boolean runningThree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        type = getIntent().getStringExtra("type");
        this.initView();
        this.setListener();
        this.initData();
    }

    /**
     * Counts down 60000 ms with a tick every 1000 ms; this one instance is restarted for each new
     * code request.
     */
    private CountDownTimer downTimer = new CountDownTimer(1 * 60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long l) {
            runningThree = true;
            // l is the remaining milliseconds, so integer division gives whole seconds; for
            // example 59400 ms shows timeCount followed by 59 and the seconds suffix.
            tvCode.setText(timeCount+l / 1000 + "秒");
            // The phone field is locked while a code is pending so the number cannot change
            // between sending the code and submitting it.
            etBusinessName.setFocusable(false);
        }

        @Override
        public void onFinish() {
            runningThree = false;
            // Restores the button label and makes the phone field editable again;
            // setFocusable(false) also cleared touch-mode focus, and setFocusable(true) does not
            // bring it back, hence the second call.
            tvCode.setText("重新发送");
            etBusinessName.setFocusable(true);
            etBusinessName.setFocusableInTouchMode(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_pwd;
    }

    protected void setListener() {

    }

    @Override
    public void initView() {
        this.initTitleLayout();
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle(findPasswardName, topColor);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back,"").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty right view is set so the shared title bar shows nothing on that side for this
        // screen.
        AppUI.getInstance().setRightView(0,"",topColor,"");
        AppUI.getInstance().setBgView(bgColor);
    }

    @OnClick(R.id.btSure)
    public void submitData(){
        // Work runs only when isFastDoubleClick returns false; validation then stops at the first
        // failing rule: phone exactly 11 characters, non-empty code, non-empty password.
        if(!CommonUtils.isFastDoubleClick()){
            if(etBusinessName.getText().toString().length()!=11){
                MyToast.show(loginRemindError);
            } else if("".equals(etMessageCode.getText().toString())){
                MyToast.show(loginRemindNonull);
            } else if("".equals(etNewPwd.getText().toString())){
                MyToast.show(loginRemindPwd);
            } else {
                getData();
            }
        }
    }

    @OnClick(R.id.tvGetCode)
    public void getPhoneCode(){
        if(!CommonUtils.isFastDoubleClick()){
            if(etBusinessName.getText().length()!=11){
                MyToast.show(loginRemindError);
            } else {
                // When the countdown is already running the tap is ignored, so at most one SMS
                // request is started per countdown.
                if(!runningThree){
                    // The timer starts before the request is sent so the button shows the
                    // countdown at once; a failed request resets it in onFailed.
                    downTimer.start();
                    getSMSData();
                }
            }
        }
    }

    public void initData() {
        etBusinessName.setText(AppDataService.getInstance().getLoginBean().getBusinessName());
    }

    public void getSMSData(){
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_SEND_PHONE_SMS, RequestMethod.GET);
        request.add("mobile", etBusinessName.getText().toString());
        request.add("bizCode", "U01TX1RFTVBMQVRFX0hKQl9SRVNFVF9QQVNTV09SRA==");
        // 73 is the request code that onResponseListener uses to route the SMS reply.
        request(this, 73, request, onResponseListener, false, true);
    }


    public void getData(){
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_RESET_USER_PWD, RequestMethod.POST);
        request.add("mobile", etBusinessName.getText().toString());
        request.add("qrcode", etMessageCode.getText().toString());
        request.add("password", etNewPwd.getText().toString());
        // Request code 9 routes the reply to the reset branch of onResponseListener.
        request(this, 9, request, onResponseListener, false, true);
    }

    private HttpListener<String> onResponseListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // The body is parsed as a JSON object; both branches read its "info" field for the
            // message shown to the user.
            JSONObject object = JSON.parseObject(response.get());
            object.getString("data");
            switch (what) {
                case 9: {
                    // A successful reset reply shows the server's info message and then closes
                    // this screen.
                    MyToast.show(object.getString("info"));
                    finish();
                }
                break;

                case 73: {
                    if(!EmptyUtils.isEmpty(object))
                        MyToast.show(object.getString("info"));
                }
                break;
            }
        }

        @Override
        public void onFailed(int what) {

        }

        // Only the SMS request has failure handling: cancelling and then calling onFinish directly
        // resets the label, unlocks the phone field and clears runningThree so the user can ask
        // for a new code.
        @Override
        public void onFailed(int what, Response<String> response) {
            switch (what) {
                case 73: {
                    downTimer.cancel();
                    downTimer.onFinish();
                }
                break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
