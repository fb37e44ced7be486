/*
 * Lets the user enter or pick a wallet top-up amount, choose a payment method and move on to the
 * next payment screen. At startup, request 114 fills the read-only available-amount field with its
 * data string. Confirming a valid amount sends request 87, and its PolicyPayModelBean opens
 * OrderPaymentDialog. That dialog's callbacks either open bank-card screens or send request 105
 * for a token. All three replies go through onResponseListener, which branches on the request code
 * and reads the payModel, bindId, bankMobile, json and modelBean fields stored by earlier steps,
 * so request 105 relies on request 87 having succeeded first.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.android.hjb.wxapi.OrderActivity;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.entity.PolicyPayModelBean;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectedPaymentDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 充值界面（填在金额，选择支付方式）
 */
public class QuickRechargeActivity extends BaseActivity implements View.OnClickListener
{

    @BindView(R.id.btSure)
    Button btSure;
    @BindView(R.id.bt_100)
    TextView bt100;
    @BindView(R.id.bt_200)
    TextView bt200;
    @BindView(R.id.bt_300)
    TextView bt300;
    @BindView(R.id.bt_500)
    TextView bt500;
    @BindView(R.id.bt_800)
    TextView bt800;
    @BindView(R.id.bt_1000)
    TextView bt1000;
    @BindView(R.id.bt_1500)
    TextView bt1500;
    @BindView(R.id.bt_2000)
    TextView bt2000;
    @BindView(R.id.bt_3000)
    TextView bt3000;
    @BindView(R.id.tv_use_list)
    TextView tvUseList;
    @BindView(R.id.tv_rec_his)
    TextView tvRecHis;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.et_ava_amount)
    EditText etAvaAmount;
    @BindView(R.id.et_rec_amount)
    EditText etRecAmount;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindString(R.string.recharge_name)
    String rechargeName;
    @BindString(R.string.rechard_amount)
    String rechardAmount;
    @BindString(R.string.max_amount)
    String maxAmount;

    /**
     * Pay mode chosen in the dialog; the code-105 reply branches on it, so it is set before
     * getPayToken is called.
     */
    private String payModel = "";
    private Boolean hasLogined;
    /**
     * Assigned only by the code-87 reply; the ALIPAY_APP branch of the code-105 reply reads its
     * amount from here.
     */
    private PolicyPayModelBean modelBean;
    /**
     * Bind id of the card picked in the dialog, sent in the ALIPAY_QUICK token body.
     */
    private String bindId = "";
    /**
     * Mobile number of the picked card, passed to PhoneSmsVerificationActivity after the token
     * reply.
     */
    private String bankMobile;
    /**
     * Last body built by getPayToken; the ALIPAY_QUICK reply forwards it to the SMS screen, so it
     * must hold the body that request 105 actually sent.
     */
    private String json = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initView and setListener use the layout's views, so the content view from getLayoutId is
        // set first; initData then starts request 114.
        setContentView(getLayoutId());
        this.initView();
        this.setListener();
        this.initData();
    }

    @Override
    public void initView() {

        initTitleLayout();

        // Together these three calls make the field display-only (no key listener, no input type,
        // no focus), so only the code-114 reply changes its text.
        etAvaAmount.setKeyListener(null);    //设置不可编辑
        etAvaAmount.setInputType(InputType.TYPE_NULL);
        etAvaAmount.setFocusable(false);// 设置不为焦点 可显示提示信息 不让改变数据

    }

    /**
     * Binds the shared AppUI title bar to topView, makes the back icon finish the activity, and
     * applies the primary background and white title colour; the right slot gets 0 and empty text.
     */
    private void initTitleLayout() {

        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(rechargeName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    protected void setListener() {
        //快捷充额
        bt100.setOnClickListener(this);
        bt200.setOnClickListener(this);
        bt300.setOnClickListener(this);
        bt500.setOnClickListener(this);
        bt800.setOnClickListener(this);
        bt1000.setOnClickListener(this);
        bt1500.setOnClickListener(this);
        bt2000.setOnClickListener(this);
        bt3000.setOnClickListener(this);

    }

    /**
     * Taps are handled only when isFastDoubleClick returns false; a logged-in user gets the event
     * logged and MyBillActivity with billType "expend", anyone else gets LoginActivity.
     */
    @OnClick(R.id.tv_use_list)
    public void tvUseList(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            if (AppDataService.getInstance().isLogin()) {
                UmengManager.postQuickChargeLog();
                changeActivity("expend");
            } else {
                startActivity(new Intent(v.getContext(), LoginActivity.class));
            }
        }
    }


    /**
     * Same pattern as tvUseList, but it logs the charge-list event and passes billType "recharge".
     */
    @OnClick(R.id.tv_rec_his)
    public void tvRecHis(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            if (AppDataService.getInstance().isLogin()) {
                UmengManager.postChargeListLog();
                changeActivity("recharge");
            } else {
                startActivity(new Intent(v.getContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Checks run in order: login, then empty text (shows rechardAmount), then the 5000 limit
     * (shows maxAmount); only an amount that passes all three reaches getPayModel.
     */
    @OnClick(R.id.btSure)
    public void btSure(View v) {
        if (!CommonUtils.isFastDoubleClick())
        {
            if (AppDataService.getInstance().isLogin())
            {
                String amount = etRecAmount.getText().toString().trim();
                if (amount != null && amount.length() > 0)
                {
                    // The trimmed text is compared as an int, so "5000" passes and "5001" is
                    // rejected; for example "800" goes on to getPayModel("800").
                    if (Integer.valueOf(amount) > 5000)
                    {
                        MyToast.show(maxAmount);
                    }
                    else
                    {
                        //充值
                        getPayModel(amount);
                    }
                }
                else
                {
                    MyToast.show(rechardAmount);
                }
            }
            else
            {
                startActivity(new Intent(v.getContext(), LoginActivity.class));
            }
        }
    }

    /**
     * Sends the amount as walletAmount on a GET with code 87; the reply handler parses it into
     * modelBean and opens the payment dialog.
     */
    private void getPayModel(String amount)
    {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PAY_MODE, RequestMethod.GET);
        request.add("walletAmount", amount);
        this.request(this, 87, request, onResponseListener, false, true);
    }



    /**
     * Both bill links share MyBillActivity and differ only in the billType extra.
     */
    private void changeActivity(String btType) {
        Intent intent = new Intent(this, MyBillActivity.class);
        intent.putExtra("billType", btType);
        startActivity(intent);
    }


    @Override
    public void initData() {
        getData();

    }

    /**
     * Uses code 114; the reply writes the response's data string straight into etAvaAmount.
     */
    public void getData() {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_RECHARGE_USED_COST, RequestMethod.GET);
        this.request(this, 114, request, onResponseListener, false, true);
    }

    /**
     * 获取支付token
     */
    private void getPayToken(String payMode, String bindId, String walletAmount)
    {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_RECHARGE_BIND, RequestMethod.POST);

        // The body is built by string concatenation: ALIPAY_APP sends payMode and walletAmount,
        // and ALIPAY_QUICK adds bindId. For example, ALIPAY_APP with 300 gives
        // {"payMode":"ALIPAY_APP","walletAmount":"300"}. For any other mode json keeps its
        // previous value.
        if ("ALIPAY_APP".equals(payMode))
        {
            json = "{\"payMode\":\""+payMode+"\",\"walletAmount\":\""+walletAmount+"\"}";
        }
        else if ("ALIPAY_QUICK".equals(payMode))
        {
            json = "{\"bindId\":\""+bindId+"\",\"payMode\":\""+payMode+"\",\"walletAmount\":\""+walletAmount+"\"}";
        }
        request.setDefineRequestBodyForJson(json);
        // Code 105 sends the reply to the token branch of onResponseListener.
        this.request(this, 105, request, onResponseListener, false, true);
    }


    /**
     * @des 充值支付方式弹窗
     */
    private void showPayDialog(PolicyPayModelBean data)
    {
        // The dialog receives the pay-mode data from request 87 and the "recharge" origin; its
        // callbacks open bank screens, update the chosen card or start the token request.
        OrderPaymentDialog orderPaymentDialog = new OrderPaymentDialog().setArguments(
                getSupportFragmentManager(),
                this,
                data,
                "recharge");
        {
            orderPaymentDialog.setOnCallback(new OrderPaymentDialog.OnCallback()
            {
                @Override
                public void onClickSelectBank() //选择银行卡
                {
                    super.onClickSelectBank();

                    // Opens a card-picker dialog on top of the payment dialog; its callbacks leave
                    // for bank-card screens or pass the chosen card back.
                    if (!CommonUtils.isFastDoubleClick())
                    {
                        new SelectedPaymentDialog().setArguments(
                                getSupportFragmentManager(),
                                QuickRechargeActivity.this)
                                .setOnCallback(new SelectedPaymentDialog.OnCallback()
                                {
                                    @Override
                                    public void onClickClose() //关闭
                                    {
                                        super.onClickClose();
                                    }

                                    @Override
                                    public void onClickBindBank() //绑定新银行卡
                                    {
                                        super.onClickBindBank();

                                        if (!CommonUtils.isFastDoubleClick())
                                        {
                                            // The typed amount and origin "recharge" go with the
                                            // intent, and the payment dialog is dismissed because
                                            // the flow continues in AddBindBankActivity.
                                            startActivity(new Intent(QuickRechargeActivity.this, AddBindBankActivity.class).putExtra("walletAmount", etRecAmount.getText().toString().trim())
                                                    .putExtra("origin", "recharge"));
                                            orderPaymentDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onClickUnBind() //解绑该银行卡
                                    {
                                        super.onClickUnBind();

                                        if (!CommonUtils.isFastDoubleClick())
                                        {
                                            // Opens PayBankListActivity with the same amount and
                                            // origin extras and also closes the payment dialog.
                                            startActivity(new Intent(QuickRechargeActivity.this, PayBankListActivity.class).putExtra("walletAmount", etRecAmount.getText().toString().trim())
                                                    .putExtra("origin", "recharge"));
                                            orderPaymentDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onSelectedbank(PaymentBankBean bean)
                                    {
                                        super.onSelectedbank(bean);
                                        //选择银行卡
                                        if (!CommonUtils.isFastDoubleClick())
                                        {
                                            // Only shows the picked card in the payment dialog;
                                            // nothing is sent until the user confirms there.
                                            orderPaymentDialog.setBankInfo(bean);
                                        }

                                    }
                                })
                                .show(getSupportFragmentManager());
                    }
                }

                @Override
                public void onClickClose() //订单取消
                {
                    super.onClickClose();
                    // Cancelling only closes the dialog; payModel and the other fields keep their
                    // values.
                    orderPaymentDialog.dismiss();
                }

                @Override
                public void onClickConfirmPay(String model) // 确认支付
                {
                    super.onClickConfirmPay(model);

                    if (!CommonUtils.isFastDoubleClick())
                    {
                        // For ALIPAY_APP, payModel is taken from model. The code-105 branch then
                        // tests that stored value.
                        if ("ALIPAY_APP".equals(model)) //支付宝支付
                        {
                            payModel = model;
                            getPayToken(model, "", etRecAmount.getText().toString().trim());
                        }
                        else if ("ALIPAY_QUICK".equals(model)) //跳转到绑定银行卡界面
                        {
                            payModel = model;
                            // ALIPAY_QUICK without a card sends no token request; instead it opens
                            // AddBindBankActivity with the amount.
                            startActivity(new Intent(QuickRechargeActivity.this, AddBindBankActivity.class).putExtra("walletAmount", etRecAmount.getText().toString().trim()).putExtra("origin", "recharge"));
                        }
                    }
                }

                @Override
                public void onClickConfirmPay(String payModel, PaymentBankBean bankBean)
                {
                    super.onClickConfirmPay(payModel, bankBean);

                    if (!CommonUtils.isFastDoubleClick())
                    {
                        // The parameter shadows the field, so the qualified name is needed to
                        // store the mode that the code-105 reply tests.
                        QuickRechargeActivity.this.payModel = payModel;
                        // bindId goes into the request body, and bankMobile is kept for the SMS
                        // screen opened by the code-105 reply.
                        bindId = bankBean.getBindId();
                        bankMobile = bankBean.getBankMobile();
                        getPayToken(payModel, bindId, etRecAmount.getText().toString().trim());
                    }

                }
            });
        }
        orderPaymentDialog.show(this);
    }


    private HttpListener<String> onResponseListener = new HttpListener<String>()
    {
        @Override
        public void onSucceed(int what, Response<String> response)
        {
            // Every reply is parsed the same way and only its data string is used; the request
            // code in what picks the branch.
            JSONObject obj = JSON.parseObject(response.get());
            String data = obj.getString("data");

            switch (what)
            {
                case 87: //充值类型
                    modelBean = JSONObject.parseObject(data, PolicyPayModelBean.class);
                    showPayDialog(modelBean);

                    break;

                case 105:
                    // In both pay modes, data holds the token; which branch runs depends on the
                    // payModel stored when the request was sent.
                    String tokenId = obj.getString("data");
                    if ("ALIPAY_APP".equals(payModel))
                    {
                        // The amount here comes from modelBean (the code-87 reply), not from the
                        // edit text.
                        startActivity(new Intent(QuickRechargeActivity.this, OrderActivity.class)
                                                .putExtra("origin", "recharge")
                                                .putExtra("amount", modelBean.getAmount())
                                                .putExtra("payModel", payModel)
                                                .putExtra("tokenId", tokenId));
                    }
                    else if ("ALIPAY_QUICK".equals(payModel))
                    {
                        // The SMS screen gets the JSON body sent with request 105, the token as
                        // preBindId, the card's mobile number and the typed amount.
                        startActivity(new Intent(QuickRechargeActivity.this, PhoneSmsVerificationActivity.class)
                                                                                        .putExtra("origin","recharge")
                                                                                        .putExtra("json",json)
                                                                                        .putExtra("preBindId",tokenId)
                                                                                        .putExtra("mobile",bankMobile)
                                                                                        .putExtra("amount",etRecAmount.getText().toString().trim()));
                    }


                    break;
                case 114:
                    etAvaAmount.setText(data);

                    break;
            }
        }

        // Failed requests change no field or view on this screen.
        @Override
        public void onFailed(int what)
        {

        }

        @Override
        public void onFailed(int what, Response<String> response)
        {

        }
    };


    /**
     * Each preset view maps to a fixed amount string; for example, tapping bt_1500 writes "1500"
     * into etRecAmount and marks that view selected.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_100:
                setRecAmount("100", v);
                break;
            case R.id.bt_200:
                setRecAmount("200", v);
                break;
            case R.id.bt_300:
                setRecAmount("300", v);
                break;
            case R.id.bt_500:
                setRecAmount("500", v);
                break;
            case R.id.bt_800:
                setRecAmount("800", v);
                break;
            case R.id.bt_1000:
                setRecAmount("1000", v);
                break;
            case R.id.bt_1500:
                setRecAmount("1500", v);
                break;
            case R.id.bt_2000:
                setRecAmount("2000", v);
                break;
            case R.id.bt_3000:
                setRecAmount("3000", v);
                break;
        }
    }

    /**
     * Clears the selected state on every preset view before selecting v, so at most one preset is
     * highlighted after a tap.
     */
    private void setRecAmount(String recAmount, View v)
    {
        etRecAmount.setText(recAmount);
        bt100.setSelected(false);
        bt100.setSelected(false);
        bt200.setSelected(false);
        bt300.setSelected(false);
        bt500.setSelected(false);
        bt800.setSelected(false);
        bt1000.setSelected(false);
        bt1500.setSelected(false);
        bt2000.setSelected(false);
        bt3000.setSelected(false);
        v.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Layout set by onCreate; it must contain every id that QuickRechargeActivity_ViewBinding
     * looks up.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_dl_quick_recharge;
    }
}
