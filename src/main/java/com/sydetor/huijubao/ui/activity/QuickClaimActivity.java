/*
 * Screen for filing a quick claim report. Four text fields collect the report number, policy
 * number, applicant name and phone. When the user is logged in, the submit button sends them as a
 * POST to the quick-claim URL; otherwise it opens the login screen and closes itself. The request
 * is tagged 48 and handled by onResponseListener, which on success shows the server's info
 * message, opens MyClaimActivity and finishes this screen. The history link follows the same login
 * check, and the title bar is styled from the bound colors and string once the content view is
 * set.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class QuickClaimActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.et_claim_reportNo)
    EditText etClaimReportNo;//报案号
    @BindView(R.id.et_claim_policyNo)
    EditText etClaimPolicyNo;//保单号
    @BindView(R.id.et_claim_user)
    EditText etClaimUser;//申请人名称
    @BindView(R.id.et_claim_phone)
    EditText etClaimPhone;//申请人电话
    @BindView(R.id.tv_claim_his)
    TextView tvClaimHis;//申请记录入口
    @BindView(R.id.btn_claim_submit)
    Button btnClaimSubmit;//提交申请
    /**
     * Background and text colors for the title bar, passed to AppUI in initTitleLayout.
     */
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    private long userId;

    private Boolean hasLogined;

    /**
     * Toast messages shown when the applicant name or phone field is empty.
     */
    @BindString(R.string.input_contact)
    String inputContact;
    @BindString(R.string.input_phone)
    String inputPhone;
    @BindString(R.string.claim_name)
    String claimName;

    /**
     * Single listener for this screen's requests. It dispatches on the what code passed to
     * request, so only code 48, sent by getData, has a handler and any other code is ignored. Both
     * failure callbacks do nothing, so after a failed submit the form stays as it was.
     */
    private HttpListener<String> onResponseListener
            = new HttpListener<String>() {
        @Override
        public void onSucceed(int whatWhat, Response<String> response) {
            switch (whatWhat) {
                case 48://快速报案
                    // Reads the info field of the JSON body and shows it before moving to the
                    // claim list. Finishing afterwards removes this form from the back stack, so
                    // Back does not return to it.
                    JSONObject jsonResponse = JSON.parseObject(response.get());
                    String info = jsonResponse.getString("info");
                    MyToast.show(info);
                    Intent intent = new Intent(QuickClaimActivity.this, MyClaimActivity.class);
                    startActivity(intent);
                    QuickClaimActivity.this.finish();

                    break;
            }
        }

        @Override
        public void onFailed(int whatWhat) {

        }

        @Override
        public void onFailed(int whatWhat, Response<String> response) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because the title bar setup reads topView
        // and the bound colors and string.
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitleLayout();
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuickClaimActivity.this.finish();
                    }
                });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(claimName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_claim;
    }


    @OnClick(R.id.tv_claim_his)
    public void claimHis(View view) {
        // A second tap in quick succession, within CommonUtils' double-click window, does nothing.
        // This check sits on top of the binding's debouncing listener.
        if (!CommonUtils.isFastDoubleClick()) {
            /**
             * 查询已登录
             */
            if (AppDataService.getInstance().isLogin()) {
                // Both branches finish this screen, so after leaving for the claim list or for
                // login, Back does not return to the form.
                Intent intent = new Intent(view.getContext(), MyClaimActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(view.getContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @OnClick(R.id.btn_claim_submit)
    public void claimSubmit(View view) {
        if (!CommonUtils.isFastDoubleClick()) {
            /**
             * 查询已登录
             */
            if (AppDataService.getInstance().isLogin()) {
                // Only the logged-in branch keeps the screen open while the request runs.
                // Otherwise the user is sent to login and the form closes, discarding what was
                // typed.
                submitReport(view);
            } else {
                Intent intent = new Intent(view.getContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 生成预报案
     */
    public void getData(String reportNo, String policyNo, String user, String phone) {
        // Field values are sent unchanged as form parameters. Report and policy numbers may be
        // empty, since submitReport does not check them.
        Request<String> mRequest = NoHttp.createStringRequest(com.sydetor.huijubao.common.config.Constants.URL_ADDED_QUICK_CLAIM, RequestMethod.POST);
        mRequest.add("reportNum", reportNo);
        mRequest.add("policyNo", policyNo);
        mRequest.add("reportPerson", user);
        mRequest.add("reportPersonPhone", phone);
        // 48 is the what code that onResponseListener's switch matches to handle the reply.
        request(QuickClaimActivity.this, 48, mRequest, onResponseListener, false, true);
    }

    private void submitReport(View view) {
        String reportNo = etClaimReportNo.getText().toString();
        String policyNo = etClaimPolicyNo.getText().toString();
        String user = etClaimUser.getText().toString();
        String phone = etClaimPhone.getText().toString();

        // The checks run name first, then phone, and stop at the first empty field, so with both
        // empty only the name prompt appears. Whitespace-only input passes, because the length is
        // taken without trimming.
        if (user == null || user.length() <= 0) {
            MyToast.show(inputContact);
            return;
        }

        if (phone == null || phone.length() <= 0) {
            MyToast.show(inputPhone);
            return;
        }
        getData(reportNo, policyNo, user, phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
