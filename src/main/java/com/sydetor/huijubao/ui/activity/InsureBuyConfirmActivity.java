/*
 * Shows a policy summary from the launching Intent, then submits the policy and drives its payment
 * through a chain of NoHttp requests. Each request carries an integer code, and the single
 * onResponseListener switches on that code to store results and start the next request. Because of
 * this, orderId, modelBean, payMode and json are shared fields: an earlier response must fill them
 * before a later request reads them. A new purchase runs: submit order (20), fetch pay modes (87),
 * payment dialog, then a token (88), a bank verification id (89) or a first-pay check (119), each
 * opening its payment screen. An amendment that is not waiting for payment runs: submit change
 * (70), confirm change (71), then return to the policy list.
 */
package com.sydetor.huijubao.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.android.hjb.wxapi.OrderActivity;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.entity.InsuranceConfirmBean;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.entity.PolicyPayModelBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.OrderPaymentDialog;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectedPaymentDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 保单确认
 */
public class InsureBuyConfirmActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.policy_confirm_name)
    String policyConfirmName;

    @BindView(R.id.edit_PolicyHolder)
    TextView editPolicyHolder;
    @BindView(R.id.edit_Insured)
    TextView editInsured;
    @BindView(R.id.edit_doods_name)
    TextView editDoodsName;
    @BindView(R.id.edit_number)
    TextView editNumber;
    @BindView(R.id.edit_traffic)
    TextView editTraffic;
    @BindView(R.id.edit_traffic_info)
    TextView editTrafficInfo;
    @BindView(R.id.edit_traffic_start)
    TextView editTrafficStart;
    @BindView(R.id.edit_policy)
    TextView editPolicy;
    @BindView(R.id.edit_insurance_money)
    TextView editInsuranceMoney;
    @BindView(R.id.edit_insured_cost)
    TextView editInsuredCost;
    @BindView(R.id.btn_confirm_order)
    TextView btnConfirmOrder;
    @BindView(R.id.btn_back_insurance)
    TextView btnBackInsurance;
    @BindView(R.id.rl_pay_info)
    RelativeLayout rlPayInfo;
    @BindView(R.id.txt_insurance_cost)
    TextView txtInsuranceCost;
    @BindView(R.id.txt_policy_cost)
    TextView txtPolicyCost;
    @BindView(R.id.ll_goodName)
    LinearLayout llGoodName;
    @BindView(R.id.ll_packageNum)
    LinearLayout llPackageNum;
    @BindView(R.id.ll_traficRoute)
    LinearLayout llTraficRoute;
    @BindView(R.id.ll_traficInfo)
    LinearLayout llTraficInfo;

    /**
     * Read from the Intent extra; before submission its orderId is overwritten, and the whole bean
     * is serialized as the JSON request body.
     */
    private InsuranceConfirmBean confirmBean;
    /**
     * origin "update" selects amendment mode; policyStatus "WAIT_FOR_PAY" sends an amendment down
     * the normal order-and-pay path instead of the amendment requests.
     */
    private String productName, policyPay, origin, policyStatus;
    /**
     * Used only on the new-purchase path: when no orderId exists yet, it decides whether policyId
     * is sent as the order id.
     */
    private boolean isNeedOrderId;
    /**
     * Defaults to -1 when the extra is absent, so a fallback order id would then be the string
     * "-1".
     */
    private int policyId;

    /**
     * Empty until response 20 or 70 stores the server's order id; every payment request after that
     * sends this value.
     */
    private String orderId;
    /**
     * Filled by response 87; response 88 reads its amount, so a token can only be used after the
     * pay modes have been loaded.
     */
    private PolicyPayModelBean modelBean;

    /**
     * payMode is kept so response 88 can forward it. bindId and bankMobile come from the bank card
     * chosen in the payment dialog, and bankMobile is forwarded to the SMS verification screen.
     */
    private String payMode = "", bindId = "", bankMobile;

    /**
     * Body of the request with code 89, kept so response 89 can pass it on to
     * PhoneSmsVerificationActivity.
     */
    private String json;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initView sets the default title before initData runs, so the amendment title set in
        // initData replaces it rather than being replaced.
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitleLayout();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        // If the bean extra is absent, the detail fields are left as the layout defines them.
        confirmBean = (InsuranceConfirmBean) getIntent().getSerializableExtra("InsuranceBuyNewConfirmBean");
        productName = getIntent().getStringExtra("ProductName");
        policyPay = getIntent().getStringExtra("PolicyPay");
        origin = getIntent().getStringExtra("origin");
        policyId = getIntent().getIntExtra("policyId", -1);
        policyStatus = getIntent().getStringExtra("policyStatus");
        isNeedOrderId = getIntent().getBooleanExtra("isNeedOrderId", false);
        // Amendments hide the payment block. The title and button change only when the policy is
        // not awaiting payment, because an unpaid amendment is still submitted and paid like a new
        // order.
        if ("update".equals(origin)) {//保单批改
            rlPayInfo.setVisibility(View.GONE);
            if (!"WAIT_FOR_PAY".equals(policyStatus)) {
                AppUI.getInstance().setTopTitle("批单确认", topColor);
                btnConfirmOrder.setText("提交批单");
            }
        } else {//保单新购
            rlPayInfo.setVisibility(View.VISIBLE);
        }
        if (!EmptyUtils.isEmpty(confirmBean)) {
            editPolicyHolder.setText(confirmBean.getPolicyHolder());
            editInsured.setText(confirmBean.getByPolicyHolder());
            editDoodsName.setText(confirmBean.getGoodsName());
            editNumber.setText(confirmBean.getGoodsCount());
            // With a transit point the route reads, for example, "从：A  经：B  至：C"; without one it
            // reads "从：A  至：C".
            if (EmptyUtils.isNotEmpty(confirmBean.getTransit())) {
                editTraffic.setText("从：" + confirmBean.getTransportFrom() + "  经：" + confirmBean.getTransit()
                        + "  至：" + confirmBean.getTransportTo());
            } else {
                editTraffic.setText("从：" + confirmBean.getTransportFrom()
                        + "  至：" + confirmBean.getTransportTo());
            }

            // When there is no trailer number, the text ends with two spaces after the car number
            // instead.
            if (confirmBean.getTrailerNo() != null) {
                editTrafficInfo.setText(confirmBean.getTransportNum() + "  " + confirmBean.getTransportCarno()
                        + "  " + confirmBean.getTrailerNo());
            } else {
                editTrafficInfo.setText(confirmBean.getTransportNum() + "  " + confirmBean.getTransportCarno()
                        + "  ");
            }
            editTrafficStart.setText(confirmBean.getTransportDate());
            editPolicy.setText(productName);
            editInsuranceMoney.setText(confirmBean.getPolicyAmount());
            // The same policyPay string from the Intent fills both the cost field and the payment
            // block.
            editInsuredCost.setText(policyPay);
            txtInsuranceCost.setText(policyPay);
            // Row visibility is switched only for SINGLE_PRODUCT_TYPE. Product code RESPONS hides
            // the goods, package, route and transport rows and relabels the amount as a liability
            // limit. Any other product type keeps the layout's own visibility.
            if ("SINGLE_PRODUCT_TYPE".equals(confirmBean.getProductType())) {
                if ("RESPONS".equals(confirmBean.getProductCode())) {
                    llGoodName.setVisibility(View.GONE);
                    llPackageNum.setVisibility(View.GONE);
                    llTraficRoute.setVisibility(View.GONE);
                    llTraficInfo.setVisibility(View.GONE);
                    txtPolicyCost.setText("责任限额");
                } else {
                    llGoodName.setVisibility(View.VISIBLE);
                    llPackageNum.setVisibility(View.VISIBLE);
                    llTraficRoute.setVisibility(View.VISIBLE);
                    llTraficInfo.setVisibility(View.VISIBLE);
                    txtPolicyCost.setText("保险金额");
                }
            }
        }

    }

    @Override
    protected void setListener() {

    }

    /**
     * Builds the title bar through the AppUI singleton; the back icon closes this screen.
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
        AppUI.getInstance().setTopTitle(policyConfirmName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    /**
     * 提交保单数据
     */
    public void submitData(boolean flag) {
        // Order id rule. In amendment mode: orderId if one exists, else policyId. In new mode:
        // orderId if one exists, else policyId only when isNeedOrderId, otherwise the bean keeps
        // its own value. A second press after a successful submit therefore sends the orderId
        // returned by the first.
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_INSURE_ORDER,
                RequestMethod.POST);
        stringRequest.getHeaders().set("Content-Type", "application/json");
        if ("update".equals(origin)) {//保单修改
            if (EmptyUtils.isNotEmpty(orderId)) {
                confirmBean.setOrderId(orderId);
            } else {
                confirmBean.setOrderId("" + policyId);
            }
        } else {//保单新增
            if (EmptyUtils.isNotEmpty(orderId)) {
                confirmBean.setOrderId(orderId);
            } else if (isNeedOrderId) {
                confirmBean.setOrderId("" + policyId);
            }
        }
        stringRequest.setDefineRequestBodyForJson(JSON.toJSONString(confirmBean));
        LogUtil.e("------------------confirmJson", JSON.toJSONString(confirmBean));
        // Response code 20; on success the returned order id is stored and pay modes are fetched.
        request(this, 20, stringRequest, onResponseListener, false, true);
    }

    /**
     * 保单修改提交
     */
    private void submitUpdataData() {
        // Sends the order id twice, as a request parameter and inside the bean JSON. For example,
        // policyId 42 with no orderId gives "42" in both places.
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_UPDATE_POLICY_CONFIRM,
                RequestMethod.POST);
        stringRequest.getHeaders().set("Content-Type", "application/json");
        if (EmptyUtils.isNotEmpty(orderId)) {
            confirmBean.setOrderId(orderId);
            stringRequest.add("orderId", orderId);
        } else {
            confirmBean.setOrderId("" + policyId);
            stringRequest.add("orderId", policyId);
        }
        stringRequest.setDefineRequestBodyForJson(JSON.toJSONString(confirmBean));
        request(this, 70, stringRequest, onResponseListener, false, true);
    }

    /**
     * Takes the order id returned by response 70 and confirms the amendment with a GET; the
     * response code is 71.
     */
    private void submitUpdataPayData(String orderId) {
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_UPDATE_POLICY_PAY_CONFIRM,
                RequestMethod.GET);
        stringRequest.add("orderId", orderId);
        request(this, 71, stringRequest, onResponseListener, false, true);
    }

    /**
     * 获取订单支付Token
     *
     * @param payMode 支付方式
     */
    private void getPayToken(String payMode) {
        // Builds {"orderId":"…","payMode":"…"} by hand from the current orderId; the response code
        // is 88 and its data is the token.
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PAY_TOKEN,
                RequestMethod.POST);
        String json = "{" +
                "\"orderId\":" + "\"" + orderId + "\"," +
                "\"payMode\":" + "\"" + payMode + "\"" +
                "}";
        stringRequest.setDefineRequestBodyForJson(json);
        request(this, 88, stringRequest, onResponseListener, false, true);
    }

    /**
     * 获取订单支付方式
     */
    private void getPayModel() {
        // Needs orderId from response 20; response 87 returns the available pay modes, and those
        // open the payment dialog.
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PAY_MODE,
                RequestMethod.GET);
        stringRequest.add("orderId", orderId);
        request(this, 87, stringRequest, onResponseListener, false, true);
    }

    /**
     * 保单快捷支付确认购买
     */
    private void submitPayment() {
        // Response code 115 shows the server's info message, then opens the policy list.
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_CONFIRM_PAY,
                RequestMethod.POST);
        stringRequest.add("orderId", orderId);
        request(this, 115, stringRequest, onResponseListener, false, true);
    }

    /**
     * Sends no parameters; response 119 returns a boolean that picks the password-setup or
     * password-confirm screen.
     */
    private void validateFirstPay() {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_ISFIRST_PAY, RequestMethod.POST);
        request(this, 119, request, onResponseListener, false, true);
    }

    /**
     * Runs after a finished amendment or quick purchase: it asks the application to close other
     * activities relative to MainActivity, then closes this screen.
     */
    private void payFinish() {
        AppApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    /**
     * Each response body is parsed as a JSON object, and the meaning of its "data" field depends
     * on the request code in the switch.
     */
    private HttpListener<String> onResponseListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            JSONObject jsonObject = JSON.parseObject(response.get());
            switch (what) {
                case 20:
                    // Stored before getPayModel is called, because that request reads the field.
                    orderId = jsonObject.getString("data");
                    EventBusManager.postPolicyConfirmSubmitEventBus(orderId, true);
                    getPayModel();
                    break;
                case 70:
                    orderId = jsonObject.getString("data");
                    submitUpdataPayData(orderId);
                    break;
                case 71:
                    MyToast.show(jsonObject.getString("info"));
                    startActivity(new Intent(InsureBuyConfirmActivity.this, MyPolicyNewActivity.class));
                    payFinish();
                    break;
                case 87://获取订单支付方式
                    String modelJson = jsonObject.getString("data");
                    // "data" holds a nested JSON string, which is parsed a second time into the
                    // pay-mode bean.
                    modelBean = JSONObject.parseObject(modelJson, PolicyPayModelBean.class);
                    showPayDialog(modelBean);
                    break;
                case 88://获取支付Token
                    String tokenId = jsonObject.getString("data");
                    // The amount here comes from the server's pay-mode bean, whereas codes 89 and
                    // 119 forward policyPay from the Intent.
                    startActivity(new Intent(InsureBuyConfirmActivity.this, OrderActivity.class)
                            .putExtra("origin", "policy")
                            .putExtra("orderId", orderId)
                            .putExtra("amount", modelBean.getAmount())
                            .putExtra("payModel", payMode)
                            .putExtra("tokenId", tokenId));
                    break;
                case 89:
                    // The verification screen gets the same JSON body that produced this
                    // preBindId, together with the card's mobile number.
                    String preBindId = jsonObject.getString("data");
                    startActivity(new Intent(InsureBuyConfirmActivity.this, PhoneSmsVerificationActivity.class)
                            .putExtra("origin", "policy")
                            .putExtra("json", json)
                            .putExtra("orderId", orderId)
                            .putExtra("mobile", bankMobile)
                            .putExtra("preBindId", preBindId)
                            .putExtra("amount", policyPay));
                    break;
                case 115://快捷购买确认购买
                    MyToast.show(jsonObject.getString("info"));
                    startActivity(new Intent(InsureBuyConfirmActivity.this, MyPolicyNewActivity.class));
                    payFinish();
                    break;
                case 119:
                    // A true value means no pay password exists yet, so the setup screen opens;
                    // false opens the confirmation screen.
                    Boolean isFirstPay = jsonObject.getBoolean("data");
                    if (isFirstPay) {
                        startActivity(new Intent(InsureBuyConfirmActivity.this, PayPasswordSetActivity.class)
                                .putExtra("origin", "policy")
                                .putExtra("orderId", orderId)
                                .putExtra("mobile", AppDataService.getInstance().getUserBean().getMobile())
                                .putExtra("amount", policyPay));
                    } else {
                        startActivity(new Intent(InsureBuyConfirmActivity.this, PayPasswordConfirmActivity.class)
                                .putExtra("origin", "policy")
                                .putExtra("orderId", orderId)
                                .putExtra("mobile", AppDataService.getInstance().getUserBean().getMobile())
                                .putExtra("amount", policyPay));
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Both failure overloads re-enable the button so the user can retry whichever step
            // failed.
            btnConfirmOrder.setEnabled(true);
        }

        @Override
        public void onFailed(int what) {
            btnConfirmOrder.setEnabled(true);
        }
    };


    @OnClick(R.id.btn_confirm_order)
    public void confirmOrder() {
        // The button stays disabled until a request fails or the payment dialog opens, which
        // blocks a second submit while one is in flight.
        if (!CommonUtils.isFastDoubleClick()) {
            btnConfirmOrder.setEnabled(false);
            // Amendment awaiting payment goes to submitData (codes 20 and 87, then payment); any
            // other amendment goes to submitUpdataData (codes 70 and 71); a new purchase goes to
            // submitData.
            if ("update".equals(origin)) {//保单修改提交
                if ("WAIT_FOR_PAY".equals(policyStatus)) {
                    submitData(false);
                } else {
                    submitUpdataData();
                }
            } else {
                submitData(true);
            }
        }
    }

    @OnClick(R.id.btn_back_insurance)
    public void backInsure() {
        if (!CommonUtils.isFastDoubleClick()) {
            finish();
        }
    }

    /**
     * Re-enables the confirm button, so after the dialog is closed another press resubmits using
     * the orderId already stored.
     */
    private void showPayDialog(PolicyPayModelBean modelBean) {
        btnConfirmOrder.setEnabled(true);
        OrderPaymentDialog orderPaymentDialog = new OrderPaymentDialog().setArguments(getSupportFragmentManager(), InsureBuyConfirmActivity.this, modelBean, "policy");
        orderPaymentDialog.setOnCallback(new OrderPaymentDialog.OnCallback() {
            @Override
            public void onClickConfirmPay(String payMode) {
                super.onClickConfirmPay(payMode);
                if (!CommonUtils.isFastDoubleClick()) {
                    // Three modes are handled. ALIPAY_APP fetches a token; PAY_APP checks for a
                    // first payment and does not store payMode; ALIPAY_QUICK opens card binding.
                    // Any other mode does nothing.
                    if ("ALIPAY_APP".equals(payMode)) {
                        InsureBuyConfirmActivity.this.payMode = payMode;
                        getPayToken(InsureBuyConfirmActivity.this.payMode);
                    } else if ("PAY_APP".equals(payMode)) {
                        validateFirstPay();
                    } else if ("ALIPAY_QUICK".equals(payMode)) {//快捷支付
                        InsureBuyConfirmActivity.this.payMode = payMode;
                        startActivity(new Intent(InsureBuyConfirmActivity.this, AddBindBankActivity.class)
                                .putExtra("origin", "policy")
                                .putExtra("walletAmount", policyPay)
                                .putExtra("orderId", orderId));
                    }
                }
            }

            @Override
            public void onClickConfirmPay(String payMode, PaymentBankBean bean) {
                super.onClickConfirmPay(payMode, bean);
                if (!CommonUtils.isFastDoubleClick()) {
                    InsureBuyConfirmActivity.this.payMode = payMode;
                    bindId = bean.getBindId();
                    bankMobile = bean.getBankMobile();
                    getQuickPayId(payMode, bindId);
                }
            }

            @Override
            public void onClickSelectBank() {
                super.onClickSelectBank();
                // Opens a nested card picker. Binding a new card or opening the card list also
                // closes the payment dialog; picking a card only updates the card shown in the
                // payment dialog.
                new SelectedPaymentDialog().setArguments(getSupportFragmentManager(), InsureBuyConfirmActivity.this).setOnCallback(new SelectedPaymentDialog.OnCallback() {
                    @Override
                    public void onClickClose() {
                        super.onClickClose();
                    }

                    @Override
                    public void onClickBindBank() {
                        super.onClickBindBank();
                        if (!CommonUtils.isFastDoubleClick()) {
                            startActivity(new Intent(InsureBuyConfirmActivity.this, AddBindBankActivity.class)
                                    .putExtra("origin", "policy")
                                    .putExtra("walletAmount", policyPay)
                                    .putExtra("orderId", orderId));
                            orderPaymentDialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickUnBind() {
                        super.onClickUnBind();
                        if (!CommonUtils.isFastDoubleClick()) {
                            startActivity(new Intent(InsureBuyConfirmActivity.this, PayBankListActivity.class)
                                    .putExtra("origin", "policy")
                                    .putExtra("orderId", orderId));
                            orderPaymentDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSelectedbank(PaymentBankBean bean) {
                        super.onSelectedbank(bean);
                        if (!CommonUtils.isFastDoubleClick()) {
                            orderPaymentDialog.setBankInfo(bean);
                        }
                    }
                }).show(InsureBuyConfirmActivity.this.getSupportFragmentManager());
            }

            @Override
            public void onClickClose() {
                super.onClickClose();
                orderPaymentDialog.dismiss();
            }
        });
        orderPaymentDialog.show(InsureBuyConfirmActivity.this);
    }

    /**
     * Same endpoint as getPayToken, but the body also carries bindId and uses code 89. The body is
     * saved in json so response 89 can forward it.
     */
    private void getQuickPayId(String payMode, String bindId) {
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PAY_TOKEN,
                RequestMethod.POST);
        json = "{" +
                "\"orderId\":" + "\"" + orderId + "\"," +
                "\"payMode\":" + "\"" + payMode + "\"," +
                "\"bindId\":" + "\"" + bindId + "\"" +
                "}";
        stringRequest.setDefineRequestBodyForJson(json);
        request(this, 89, stringRequest, onResponseListener, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
