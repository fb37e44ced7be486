/*
 * Shows a read-only summary of an insurance order received through Intent extras, submits it to
 * the server, then drives payment. confirmOrder picks submitData for a new order or an unpaid
 * update, or submitUpdataData for an endorsement. Every response goes to onResponseListener, keyed
 * by request code, which starts the next step: 20 leads to getPayModel (87) and then
 * showPayDialog, whose channel choice leads to 88, 119, 89 or a bank screen. The orderId field is
 * set by the 20 and 70 responses and read by the later payment requests and screens, so payment
 * steps only make sense after a submit succeeds.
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
 * 投保按钮确认
 */
public class PolicyConfirmActivity extends BaseActivity {

    /**
     * Title bar background colour, applied in initTitleLayout; topColor is used for the title text
     * and right view.
     */
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    /**
     * Default title, which initData replaces with "批单确认" for an endorsement.
     */
    @BindString(R.string.policy_confirm_name)
    String policyConfirmName;

    @BindView(R.id.title_layout)
    View topView;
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
    @BindView(R.id.ll_traficRoute)
    LinearLayout llTraficRoute;
    @BindView(R.id.ll_traficInfo)
    LinearLayout llTraficInfo;
    @BindView(R.id.edit_policy)
    TextView editPolicy;
    @BindView(R.id.edit_insurance_money)
    TextView editInsuranceMoney;
    @BindView(R.id.edit_insured_cost)
    TextView editInsuredCost;
    @BindView(R.id.btn_back_insurance)
    TextView btnBackInsurance;
    @BindView(R.id.btn_confirm_order)
    TextView btnConfirmOrder;

    @BindView(R.id.ll_goodName)
    LinearLayout llGoodName;
    @BindView(R.id.ll_packageNum)
    LinearLayout llPackageNum;
    /**
     * Label of the amount row, which initData sets to "责任限额" for the RESPONS product and to "保险金额"
     * for other single products.
     */
    @BindView(R.id.txt_policy_cost)
    TextView txtPolicyCost;
    @BindView(R.id.txt_insurance_cost)
    TextView txtInsuranceCost;
    /**
     * Payment summary block, hidden when origin is "update" and shown otherwise.
     */
    @BindView(R.id.rl_pay_info)
    RelativeLayout rlPayInfo;

    /**
     * Order data from the previous screen, shown in initData and serialized as the request body by
     * both submit methods.
     */
    private InsuranceConfirmBean confirmBean;
    /**
     * orderId stays null until the 20 or 70 response fills it from the "data" field; the other
     * values come from Intent extras.
     */
    private String productName, orderId, origin, policyPay, policyStatus;
    /**
     * Set by the 87 response; the 88 response reads its amount, so a payment token is only handled
     * after the pay mode is loaded.
     */
    private PolicyPayModelBean modelBean;
    /**
     * Defaults to -1 when the "policyId" extra is missing; it then becomes the order id "-1" in
     * the fallbacks below.
     */
    private int policyId;
    /**
     * Set from the channel chosen in the payment dialog and forwarded to the token request and the
     * order screen.
     */
    private String payMode = "",bindId = "";
    /**
     * Phone number of the selected bank card, passed on to the SMS verification screen by the 89
     * response.
     */
    private String bankMobile;
    /**
     * When true, a new order with no returned orderId still sends policyId as its order id.
     */
    private boolean isNeedOrderId;
    /**
     * Quick-pay request body kept by getQuickPayId so the 89 response can pass it to the SMS
     * verification screen.
     */
    private String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initData, so the endorsement title that initData may set replaces
        // the default title set here.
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
        // The top view is bound first so the following AppUI calls style this screen's title
        // layout.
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

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // If this extra is missing, confirmBean stays null and every order field remains blank.
        confirmBean = (InsuranceConfirmBean) getIntent().getSerializableExtra("InsuranceBuyNewConfirmBean");
        productName = getIntent().getStringExtra("ProductName");
        policyPay = getIntent().getStringExtra("PolicyPay");
        origin = getIntent().getStringExtra("origin");
        policyId = getIntent().getIntExtra("policyId", -1);
        policyStatus = getIntent().getStringExtra("policyStatus");
        isNeedOrderId = getIntent().getBooleanExtra("isNeedOrderId", false);
        // "update" means an existing policy is edited: payment info is hidden, and unless the
        // status is WAIT_FOR_PAY the screen becomes an endorsement with its own title and button
        // text.
        if ("update".equals(origin)) {
            rlPayInfo.setVisibility(View.GONE);
            if (!"WAIT_FOR_PAY".equals(policyStatus)) {
                AppUI.getInstance().setTopTitle("批单确认", topColor);
                btnConfirmOrder.setText("提交批单");
            }
        } else {
            rlPayInfo.setVisibility(View.VISIBLE);
        }
        if (!EmptyUtils.isEmpty(confirmBean)) {
            editPolicyHolder.setText(confirmBean.getPolicyHolder());
            editInsured.setText(confirmBean.getByPolicyHolder());
            editDoodsName.setText(confirmBean.getGoodsName());
            editNumber.setText(confirmBean.getGoodsCount());
            // With a transit point the route reads, for example, "从：A  经：B  至：C"; without one the
            // "经" part is omitted.
            if (EmptyUtils.isNotEmpty(confirmBean.getTransit())) {
                editTraffic.setText("从：" + confirmBean.getTransportFrom() + "  经：" + confirmBean.getTransit() + "  至：" + confirmBean.getTransportTo());
            } else {
                editTraffic.setText("从：" + confirmBean.getTransportFrom() + "  至：" + confirmBean.getTransportTo());
            }
            // Only a null trailer number is left out, leaving the trailing spaces; an empty string
            // is still appended.
            if (confirmBean.getTrailerNo() != null) {
                editTrafficInfo.setText(confirmBean.getTransportNum() + "  " + confirmBean.getTransportCarno() + "  " + confirmBean.getTrailerNo());
            } else {
                editTrafficInfo.setText(confirmBean.getTransportNum() + "  " + confirmBean.getTransportCarno() + "  ");
            }
            editTrafficStart.setText(confirmBean.getTransportDate());
            editPolicy.setText(productName);
            editInsuranceMoney.setText(confirmBean.getPolicyAmount());
            editInsuredCost.setText(policyPay);
            txtInsuranceCost.setText(policyPay);
            // Only single-product orders change row visibility; for other product types the rows
            // keep their layout defaults.
            if ("SINGLE_PRODUCT_TYPE".equals(confirmBean.getProductType())) {
                //责任险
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

    /**
     * 新增保单
     */
    public void submitData(boolean isNewOrder) {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INSURE_ORDER, RequestMethod.POST);
        request.getHeaders().set("Content-Type", "application/json");
        if ("update".equals(origin)) {
            if (EmptyUtils.isNotEmpty(orderId)) {
                confirmBean.setOrderId(orderId);
            } else {
                confirmBean.setOrderId(policyId + "");
            }
        } else {
            if (EmptyUtils.isNotEmpty(orderId)) {
                confirmBean.setOrderId(orderId);
            } else if (isNeedOrderId) {
                confirmBean.setOrderId(policyId + "");
            }
        }
        request.setDefineRequestBodyForJson(JSON.toJSONString(confirmBean));
        LogUtil.e("------------------confirmJson",JSON.toJSONString(confirmBean));
        request(this, 20, request, onResponseListener, false, true);
    }

    /**
     * 更新批单
     */
    private void submitUpdataData() {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_UPDATE_POLICY_CONFIRM, RequestMethod.POST);
        request.getHeaders().set("Content-Type", "application/json");
        if (EmptyUtils.isNotEmpty(orderId)) {
            confirmBean.setOrderId(orderId);
            request.add("orderId", orderId);
        } else {
            confirmBean.setOrderId(policyId + "");
            request.add("orderId", policyId);
        }
        request.setDefineRequestBodyForJson(JSON.toJSONString(confirmBean));
        request(this, 70, request, onResponseListener, false, true);
    }

    /**
     * 批单支付
     */
    private void submitUpdataPayData(String orderId) {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_UPDATE_POLICY_PAY_CONFIRM, RequestMethod.GET);
        request.add("orderId", orderId);
        request(this, 71, request, onResponseListener, false, true);
    }

    /**
     * 获取支付Token
     */
    private void getPayToken(String payMode) {
        // Request code 88 shares its URL with getQuickPayId's 89; the different codes let the
        // listener tell a direct token from a quick-pay bind id.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PAY_TOKEN, RequestMethod.POST);
        request.setDefineRequestBodyForJson("{\"orderId\":\"" + orderId + "\",\"payMode\":\"" + payMode + "\"}");
        request(this, 88, request, onResponseListener, false, true);
    }

    /**
     * 获取支付模式
     */
    private void getPayModel() {
        // The 87 response parses "data" into a PolicyPayModelBean and opens the payment dialog
        // with it.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PAY_MODE, RequestMethod.GET);
        request.add("orderId", orderId);
        request(this, 87, request, onResponseListener, false, true);
    }

    /**
     * 快捷支付确认
     */
    private void submitPayment() {
        // Request code 115 is handled like 71: toast, policy list, then payFinish.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_CONFIRM_PAY, RequestMethod.POST);
        request.add("orderId", orderId);
        request(this, 115, request, onResponseListener, false, true);
    }

    /**
     * 验证是否首次支付
     */
    private void validateFirstPay() {
        // Sends no order data; the 119 response uses its boolean "data" to choose between setting
        // a pay password and entering one.
        request(this, 119, NoHttp.createStringRequest(Constants.URL_ADDED_QUICK_PAY_ISFIRST_PAY, RequestMethod.POST), onResponseListener, false, true);

    }

    /**
     * One listener for all requests: the body is parsed as a JSON object before the switch, and
     * codes with no case are ignored.
     */
    private HttpListener<String> onResponseListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            JSONObject jsonObject = JSON.parseObject(response.get());
            switch (what) {
                case 20:
                    orderId = jsonObject.getString("data");
                    // The button stays disabled here; showPayDialog enables it again once the pay
                    // mode arrives.
                    EventBusManager.postPolicyConfirmSubmitEventBus(orderId, true);
                    getPayModel();
                    break;
                case 70:
                    orderId = jsonObject.getString("data");
                    submitUpdataPayData(orderId);
                    break;
                case 71:
                    MyToast.show(jsonObject.getString("info"));
                    startActivity(new Intent(PolicyConfirmActivity.this, MyPolicyNewActivity.class));
                    payFinish();
                    break;
                case 87:
                    String modelJson=jsonObject.getString("data");
                    modelBean = JSONObject.parseObject(modelJson,PolicyPayModelBean.class);
                    showPayDialog(modelBean);
                    break;
                case 88:
                    String tokenId=jsonObject.getString("data");
                    // Amount comes from modelBean and mode from payMode, both set before this
                    // token was requested.
                    startActivity(new Intent(PolicyConfirmActivity.this, OrderActivity.class)
                            .putExtra("origin", "policy")
                            .putExtra("orderId", orderId)
                            .putExtra("amount", modelBean.getAmount())
                            .putExtra("payModel", payMode)
                            .putExtra("tokenId", tokenId));
                    break;
                case 89:
                    String preBindId =jsonObject.getString("data");
                    // The SMS screen gets the saved json body, the bank phone and policyPay as
                    // amount, with preBindId from this response.
                    startActivity(new Intent(PolicyConfirmActivity.this, PhoneSmsVerificationActivity.class)
                            .putExtra("origin","policy")
                            .putExtra("json", json)
                            .putExtra("orderId", orderId)
                            .putExtra("mobile",bankMobile)
                            .putExtra("preBindId", preBindId)
                            .putExtra("amount", policyPay));
                    break;
                case 115:
                    MyToast.show(jsonObject.getString("info"));
                    startActivity(new Intent(PolicyConfirmActivity.this, MyPolicyNewActivity.class));
                    payFinish();
                    break;
                // True means the user has no pay password yet, so the setup screen opens;
                // otherwise the confirmation screen opens. Both get the logged-in user's mobile.
                case 119:
                    //判断是否需要设置密码
                    if ((jsonObject.getBoolean("data"))) {
                        startActivity(new Intent(PolicyConfirmActivity.this, PayPasswordSetActivity.class).putExtra("origin", "policy").putExtra("orderId", orderId).putExtra("mobile", AppDataService.getInstance().getUserBean().getMobile()).putExtra("amount", policyPay));
                    } else {
                        startActivity(new Intent(PolicyConfirmActivity.this, PayPasswordConfirmActivity.class).putExtra("origin", "policy").putExtra("orderId", orderId).putExtra("mobile", AppDataService.getInstance().getUserBean().getMobile()).putExtra("amount", policyPay));
                    }
                    break;
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Re-enabling the button after any failed request lets the user submit again; both
            // failure overloads do the same.
            btnConfirmOrder.setEnabled(true);
        }

        @Override
        public void onFailed(int what) {
            btnConfirmOrder.setEnabled(true);
        }
    };

    private void payFinish() {
        // The next screen has already been started before this screen closes.
        AppApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    /**
     * 提交保单
     */
    @OnClick({R.id.btn_confirm_order})
    public void confirmOrder() {
        if (!CommonUtils.isFastDoubleClick()) {
            btnConfirmOrder.setEnabled(false);
            if ("update".equals(origin)) {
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

    /**
     * 返回修改投保信息
     */
    @OnClick({R.id.btn_back_insurance})
    public void backInsure() {
        // The same double-click guard as confirmOrder; finishing returns to the screen that
        // started this one.
        if (!CommonUtils.isFastDoubleClick()) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_confirm;
    }

    /**
     * The button is enabled again first, so the order can be confirmed again after the dialog is
     * closed. The dialog is final so the nested callbacks can dismiss it or update its bank info.
     */
    private void showPayDialog(PolicyPayModelBean modelBean){
        btnConfirmOrder.setEnabled(true);
        final OrderPaymentDialog orderPaymentDialog = new OrderPaymentDialog().setArguments(getSupportFragmentManager(),this,modelBean,"policy");
        orderPaymentDialog.setOnCallback(new OrderPaymentDialog.OnCallback(){
            @Override
            public void onClickConfirmPay(String payChannel) {
                super.onClickConfirmPay(payChannel);
                if (!CommonUtils.isFastDoubleClick()) {
                    // ALIPAY_APP requests a payment token, PAY_APP checks first-time payment
                    // without changing payMode, ALIPAY_QUICK opens bank binding with policyPay as
                    // the amount, and any other channel does nothing.
                    if ("ALIPAY_APP".equals(payChannel)) {
                        payMode = payChannel;
                        getPayToken(payMode);
                    } else if ("PAY_APP".equals(payChannel)) {
                        validateFirstPay();
                    }else if ("ALIPAY_QUICK".equals(payChannel)){
                        payMode = payChannel;
                        startActivity(new Intent(PolicyConfirmActivity.this, AddBindBankActivity.class).putExtra("origin", "policy").putExtra("walletAmount", policyPay).putExtra("orderId", orderId));
                    }
                }
            }

            @Override
            public void onClickConfirmPay(String payChannel, PaymentBankBean paymentBank) {
                super.onClickConfirmPay(payChannel, paymentBank);
                if (!CommonUtils.isFastDoubleClick()) {
                    payMode = payChannel;
                    bindId = paymentBank.getBindId();
                    bankMobile = paymentBank.getBankMobile();
                    getQuickPayId(payChannel, bindId);
                }
            }

            @Override
            public void onClickSelectBank() {
                super.onClickSelectBank();
                // A second dialog picks the card: binding or unbinding leaves for another screen
                // and dismisses the payment dialog, while picking a card updates the payment
                // dialog in place.
                new SelectedPaymentDialog().setArguments(getSupportFragmentManager(),PolicyConfirmActivity.this).setOnCallback(new SelectedPaymentDialog.OnCallback(){
                    @Override
                    public void onClickClose() {
                        super.onClickClose();
                    }

                    @Override
                    public void onClickBindBank() {
                        super.onClickBindBank();
                        if (!CommonUtils.isFastDoubleClick()) {
                            startActivity(new Intent(PolicyConfirmActivity.this, AddBindBankActivity.class).putExtra("origin", "policy").putExtra("walletAmount", policyPay).putExtra("orderId", orderId));
                            orderPaymentDialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickUnBind() {
                        super.onClickUnBind();
                        if (!CommonUtils.isFastDoubleClick()) {
                            startActivity(new Intent(PolicyConfirmActivity.this, PayBankListActivity.class).putExtra("origin", "policy").putExtra("orderId", orderId));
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
                }).show(getSupportFragmentManager());
            }

            @Override
            public void onClickClose() {
                super.onClickClose();
                orderPaymentDialog.dismiss();
            }
        });
        orderPaymentDialog.show(this);
    }

    /**
     * 获取快捷支付Token
     */
    private void getQuickPayId(String payMode, String bindId) {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_GET_PAY_TOKEN, RequestMethod.POST);
        json="{\"orderId\":\"" + orderId + "\",\"payMode\":\"" + payMode + "\",\"bindId\":\"" + bindId + "\"}";
        request.setDefineRequestBodyForJson(json);
        request(this, 89, request, onResponseListener, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {

    }


}
