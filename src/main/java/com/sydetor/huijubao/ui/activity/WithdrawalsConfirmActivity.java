/*
 * Confirms a withdrawal. It shows the amount and item list passed in by the caller, lets the user
 * pick a company or personal bank account, request an SMS code and submit. Choosing an account
 * type clears isHaveData and fetches that type's accounts (request 53), keeping the first entry as
 * infoBean. BankInfoSelectActivity and BankInfoAddActivity can replace or delete that account
 * through onActivityResult. submit needs an account, a code and the accepted declaration before
 * submitData posts everything as JSON (request 81). Every response goes through
 * onResponseListener, which dispatches on the request code.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.BankInfoBean;
import com.sydetor.huijubao.entity.BankInfoListBean;
import com.sydetor.huijubao.entity.WithdrawalsAccountBean;
import com.sydetor.huijubao.entity.WithdrawsDetailBean;
import com.sydetor.huijubao.entity.WithdrawsSubmitBean;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawalsConfirmActivity extends BaseActivity {

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.withdrawals_name)
    String withdrawalsName;

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.tv_ys_tk_txt)
    TextView tvYsTkTxt;
    @BindView(R.id.tv_ys_tk_link)
    TextView tvYsTkLink;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.etvCode)
    EditText etvCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    @BindView(R.id.txt_withdraw_info)
    TextView txtWithdrawInfo;            //提现比例

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rb_peoson)
    RadioButton rbPeoson;
    @BindView(R.id.cb_ys_tk)
    CheckBox cbYsTk;


    @BindView(R.id.ll_company_area)
    LinearLayout llCompanyArea;
    @BindView(R.id.ll_person_area)
    LinearLayout llPersonArea;
    @BindView(R.id.none_bank_data)
    LinearLayout noneBankData;
    @BindView(R.id.have_bank_data)
    LinearLayout haveBankData;

    //    银行卡信息
    @BindView(R.id.etCompanyName)
    TextView etCompanyName;
    @BindView(R.id.etPeosonName)
    TextView etPeosonName;
    @BindView(R.id.etCardNo)
    TextView etCardNo;
    @BindView(R.id.etBankName)
    TextView etBankName;
    @BindView(R.id.etpeosonCard)
    TextView etpeosonCard;


    /**
     * Taken from the "totalAmount" extra and shown as is; submitData parses it with
     * Double.valueOf, so it must be numeric text.
     */
    private String totalAmount;                                 //要提现的总金额
    /**
     * Read only by submitData, which joins the items' ids into profitIds.
     */
    private List<WithdrawsDetailBean> camList;                 //点击立即提现带过来的list

    /**
     * Either "company" or "person". It is sent as the "type" extra to the bank screens, picks
     * which fields setBankInfo fills, and picks the account type that is refetched after a delete.
     */
    private String rbSelectValue;
    /**
     * The account to withdraw to. It comes from the first list entry or from a bank screen's
     * result, and submitData reads it, which is why submit first checks isHaveData.
     */
    private BankInfoBean infoBean;
    /**
     * Seconds left in the SMS countdown; getCode resets it to 60 before each start.
     */
    private int position = 60;

    /**
     * True only once an account is loaded or returned; each type switch and each successful delete
     * resets it.
     */
    private boolean isHaveData = false;


    final Handler handler = new Handler();
    /**
     * getCode sets position to 60 and posts this after 10 ms. The first run shows 59, and each
     * later run, one second apart, shows one less. When position reaches 0 the button shows the
     * resend text, becomes clickable again, and the return stops the reposting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            position--;
            if (position > 0) {
                tvGetCode.setText("倒计时(" + position + ")");
                tvGetCode.setEnabled(false);
            } else if (position == 0) {
                tvGetCode.setText("重发验证码");
                tvGetCode.setEnabled(true);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_confirm;
    }

    @Override
    public void initView() {
        initTitleLayout();
        // Matches the state company() sets up; the company accounts themselves are fetched by
        // initData with type "2".
        rbCompany.setChecked(true);                                             //公司默认被选中
        llCompanyArea.setVisibility(View.VISIBLE);
        llPersonArea.setVisibility(View.GONE);
        rbSelectValue = "company";

        txtWithdrawInfo.setText("公司提现比例100%");

        totalAmount = getIntent().getStringExtra("totalAmount");             //接收传值
        // Unchecked cast of the serializable extra; it is null when the caller sends no list.
        camList = (List<WithdrawsDetailBean>) getIntent().getSerializableExtra("list");

        tvAllAmount.setText(totalAmount);
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(withdrawalsName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    protected void setListener() {

    }


    @OnClick(R.id.have_bank_data)
    public void haveBank() {
        if (!CommonUtils.isFastDoubleClick()) {
            // Both bank screens use request code 1203, so onActivityResult tells their outcomes
            // apart by result code. The current infoBean is passed along as "BankInfoBean".
            startActivityForResult(new Intent(this, BankInfoSelectActivity.class).putExtra("type", rbSelectValue).putExtra("BankInfoBean", infoBean), 1203);

        }
    }

    @OnClick(R.id.none_bank_data)
    public void nonebank() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivityForResult(new Intent(this, BankInfoAddActivity.class).putExtra("type", rbSelectValue), 1203);
        }
    }

    //    提现说明点击跳转
    @OnClick(R.id.tv_ys_tk_link)
    public void checkBoxLink() {
        if (!CommonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, WebViewOtherActivity.class);
            intent.putExtra("fromType", "xieyi");
            intent.putExtra("title", "提现声明");
            // Only loadUrl is read by WebViewOtherActivity's shown code; its title bar shows the
            // title of the loaded page.
            intent.putExtra("loadUrl", Constants.URL_ADDED_WITHDRAWS_H5);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        if (!CommonUtils.isFastDoubleClick()) {
            // Checks run in order and only the first failure is toasted. The empty-code test uses
            // the untrimmed text, so a code of spaces passes here and reaches submitData, which
            // trims it.
            if (!isHaveData) {
                MyToast.show("提现信息不能为空");
            } else if (etvCode.getText().toString().equals("")) {
                MyToast.show("验证码不能为空");
            } else if (!cbYsTk.isChecked()) {
                MyToast.show("请先同意汇聚保提现声明");
            } else {
                submitData();
            }

        }
    }

    @OnClick(R.id.rb_peoson)
    public void person() {
        // Until request 53 answers, the placeholder stays visible and submit is refused; person
        // accounts are fetched with type "1".
        isHaveData = false;
        rbSelectValue = "person";
        txtWithdrawInfo.setText("个人提现比例93%");
        llCompanyArea.setVisibility(View.GONE);
        llPersonArea.setVisibility(View.VISIBLE);
        noneBankData.setVisibility(View.VISIBLE);
        haveBankData.setVisibility(View.GONE);
//        根据类型重新获取银行卡数据
        getBankData("1");
    }

    @OnClick(R.id.rb_company)
    public void company() {
        // Company accounts are fetched with type "2", the same type initData uses.
        isHaveData = false;
        rbSelectValue = "company";
        txtWithdrawInfo.setText("公司提现比例100%");
        llCompanyArea.setVisibility(View.VISIBLE);
        llPersonArea.setVisibility(View.GONE);
        noneBankData.setVisibility(View.VISIBLE);
        haveBankData.setVisibility(View.GONE);
//        根据类型重新获取银行卡数据
        getBankData("2");

    }

    @OnClick(R.id.cb_ys_tk)
    public void checkBox() {
        if (!CommonUtils.isFastDoubleClick()) {
            if (!cbYsTk.isChecked()) {
                cbYsTk.setChecked(true);
            } else {
                cbYsTk.setChecked(false);
            }
        }
    }

    @OnClick(R.id.tvGetCode)
    public void getCode() {
        if (!CommonUtils.isFastDoubleClick()) {
            // The countdown starts whether or not the SMS request later succeeds.
            position = 60;
            handler.postDelayed(runnable, 10);
            getSMSCode();
        }
    }

    private HttpListener<String> onResponseListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Every response is expected to be a JSON object; its "data" field is parsed again
            // according to the request code.
            JSONObject jsonObject = JSON.parseObject(response.get());
            String strData = jsonObject.getString("data");
            switch (what) {
                case 53:                                                    //银行卡列表
                    BankInfoListBean listBean = JSON.parseObject(strData, BankInfoListBean.class);
                    if (!EmptyUtils.isEmpty(listBean.getEntitys())) {
                        isHaveData = true;
                        // Only the first account of the list is used; the user switches to another
                        // through BankInfoSelectActivity.
                        infoBean = (BankInfoBean) listBean.getEntitys().get(0);
                        setBankInfo();
                    } else {
                        // An empty list leaves isHaveData as it was, which is false after a type
                        // switch or a delete.
                        noneBankData.setVisibility(View.VISIBLE);
                        haveBankData.setVisibility(View.GONE);
                    }

                    break;
                case 81:                                                    //提交提现
                    if (!EmptyUtils.isEmpty(jsonObject)) {
                        MyToast.show(jsonObject.getString("info"));
                    }
                    // On success, opens MyIncomeActivity and closes every other activity except
                    // MainActivity, then this one, whatever "info" the server sent.
                    startActivity(new Intent(WithdrawalsConfirmActivity.this, MyIncomeActivity.class));
                    AppApplication.getInstance().finishOtherActivity(MainActivity.class);
                    WithdrawalsConfirmActivity.this.finish();
                    break;
                case 84:                                                    //发送验证码
                    if (!EmptyUtils.isEmpty(jsonObject)) {
                        MyToast.show(jsonObject.getString("info"));
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            switch (what) {
                case 53:
                    noneBankData.setVisibility(View.VISIBLE);
                    haveBankData.setVisibility(View.GONE);
                    break;

            }
        }

        @Override
        public void onFailed(int what) {
            switch (what) {
                case 53:
                    noneBankData.setVisibility(View.VISIBLE);
                    haveBankData.setVisibility(View.GONE);
                    break;

            }
        }
    };

    public void getBankData(String type) {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_BANK_INFO_LIST, RequestMethod.POST);
        request.add("accountType", type);
        // Request code 53 is how onResponseListener recognises the account list reply.
        request(this, 53, request, onResponseListener, false, true);
    }

    public void submitData() {
        /*
         * 提交数据
         * */
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_SUBMIT_WITHDRAWS_RECODE, RequestMethod.POST);
        WithdrawsSubmitBean submitBean = new WithdrawsSubmitBean();
        // Double.valueOf throws NumberFormatException if totalAmount is not a number.
        submitBean.setTotalAmount(Double.valueOf(totalAmount));
        submitBean.setVerifyCode(etvCode.getText().toString().trim());

        WithdrawalsAccountBean withdrawalsAccountBean = new WithdrawalsAccountBean();
        // Copies the selected account's fields one by one into the account object sent to the
        // server.
        withdrawalsAccountBean.setId(infoBean.getId());
        withdrawalsAccountBean.setAccountType(infoBean.getAccountType());
        withdrawalsAccountBean.setAccountNo(infoBean.getAccountNo());
        withdrawalsAccountBean.setAccountBank(infoBean.getAccountBank());
        withdrawalsAccountBean.setAccountName(infoBean.getAccountName());
        withdrawalsAccountBean.setIdCardImgUri(infoBean.getIdCardImgUri());
        withdrawalsAccountBean.setIdNo(infoBean.getIdNo());
        submitBean.setWithdrawalsAccount(withdrawalsAccountBean);

        BigDecimal rate = BigDecimal.valueOf(5L, 2);                          // 费率 0.05

        String profitIds = "";
        if (EmptyUtils.isNotEmpty(camList)) {
            // Builds a comma-separated id list: items with ids 3 and 7 give "3,7,", and the
            // substring drops the trailing comma to leave "3,7". A null or empty list leaves
            // profitIds as "".
            for (int i = 0; i < camList.size(); i++) {
                WithdrawsDetailBean bean = camList.get(i);
                profitIds = profitIds + bean.getId() + ",";
            }
            profitIds = profitIds.substring(0, profitIds.length() - 1);
        }
        submitBean.setProfitIds(profitIds);

        // The whole submit object goes as a JSON request body rather than as form fields.
        request.setDefineRequestBodyForJson(JSON.toJSONString(submitBean));
        request(this, 81, request, onResponseListener, false, true);
    }

    private void getSMSCode() {
        //        获取验证码接口
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_SEND_PHONE_SMS_WITHDRAWS, RequestMethod.GET);
        request(this, 84, request, onResponseListener, false, true);
    }

    @Override
    public void initData() {
//        初始化银行账户信息 get
        getBankData("2");
    }

    private void setBankInfo() {
        noneBankData.setVisibility(View.GONE);
        haveBankData.setVisibility(View.VISIBLE);
        // Person accounts show name and ID number, company accounts only the name; card number and
        // bank are shown for both.
        if ("person".equals(rbSelectValue)) {                               //银行卡信息根据类型展示
            etPeosonName.setText(infoBean.getAccountName());
            etpeosonCard.setText(infoBean.getIdNo());
        } else {
            etCompanyName.setText(infoBean.getAccountName());
        }
        etCardNo.setText(infoBean.getAccountNo());
        etBankName.setText(infoBean.getAccountBank());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 1203, result codes 1202 and 1204 both install the returned BankInfoBean; an
        // intent without that extra gives a null infoBean.
        if (requestCode == 1203) {
            switch (resultCode) {
                case 1202:
                    if (!EmptyUtils.isEmpty(data)) {
                        isHaveData = true;
                        infoBean = (BankInfoBean) data.getSerializableExtra("BankInfoBean");
                        setBankInfo();
                    }
                    break;

                case 1205:        //删除银行信息
                    if (!EmptyUtils.isEmpty(data)) {
                        boolean isDeleteSuc = data.getBooleanExtra("isDelete", false);
                        // isHaveData is cleared only when the delete succeeded, and the accounts
                        // of the current type are then fetched again.
                        isHaveData = isHaveData && !isDeleteSuc;
                        if (isDeleteSuc) {                       //删除成功后
                            if ("person".equals(rbSelectValue)) {
                                getBankData("1");
                            } else {
                                getBankData("2");
                            }
                        }
                    }
                    break;
                case 1204:
                    if (!EmptyUtils.isEmpty(data)) {
                        isHaveData = true;
                        infoBean = (BankInfoBean) data.getSerializableExtra("BankInfoBean");
                        setBankInfo();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown step so the runnable cannot touch tvGetCode after the
        // activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
