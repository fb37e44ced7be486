/*
 * Collects bank-card holder details to verify a card whose bank name, number and type arrive
 * through the intent. The validity-date and CVV rows are shown, required and sent only for card
 * type "102". A valid submit builds a JSON map, keeps it in json and hands it to the presenter.
 * The recharge origin uses nextBindBank1 with walletAmount, and any other origin uses nextBindBank
 * with orderId. The presenter's nextBindBank callback opens PhoneSmsVerificationActivity with that
 * json and the returned preBindId. onError sends a 401 status to LoginActivity.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.sydetor.huijubao.entity.BinBankBean;
import com.sydetor.huijubao.ui.mvp.verificatebank.presenter.impl.VerificateBankPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.verificatebank.view.VerificateBankView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * -------------------------------------------------------------------------
 * : 验证银行卡
 * -------------------------------------------------------------------------
 */
public class VerificationBankActivity extends BaseCommonActivity<VerificateBankView, VerificateBankPresenterImplImpl>
        implements VerificateBankView {

    /**
     * Created in createPresenter, used for both submit calls, and stopped and nulled in onDestroy.
     */
    private VerificateBankPresenterImplImpl VerificateBankPresenter;
    /**
     * Title text for this screen, despite the field name.
     */
    @BindString(R.string.verification_bank_no)
    String aboutUsName;

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.text_view_content11)
    TextView textViewContent11;
    @BindView(R.id.text_view_content22)
    TextView textViewContent22;
    @BindView(R.id.ll_layout_content1)
    LinearLayout llLayoutContent1;
    @BindView(R.id.edit_view1)
    EditText editView1;
    @BindView(R.id.ll_layout_content2)
    LinearLayout llLayoutContent2;
    @BindView(R.id.edit_view2)
    EditText editView2;
    @BindView(R.id.ll_layout_content3)
    LinearLayout llLayoutContent3;
    @BindView(R.id.edit_view3)
    EditText editView3;
    @BindView(R.id.ll_layout_content4)
    LinearLayout llLayoutContent4;
    @BindView(R.id.edit_view4)
    EditText editView4;
    @BindView(R.id.ll_layout_content5)
    LinearLayout llLayoutContent5;
    @BindView(R.id.edit_view5)
    EditText editView5;
    @BindView(R.id.ll_layout11)
    LinearLayout llLayout11;
    @BindView(R.id.check_box11)
    CheckBox checkBox11;
    @BindView(R.id.txt_next_btn)
    TextView txtNextBtn;

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    /**
     * Rebuilt on each valid submit and forwarded in nextBindBank, so the SMS screen receives the
     * form as last submitted.
     */
    private String json="";
    /**
     * The extra "recharge" selects the recharge branch in both submitData and nextBindBank. Any
     * other value, including null, takes the order branch.
     */
    private String origin;
    private BinBankBean binBankBean;
    /**
     * Read from intent extras. Each is null when its extra is missing, and is then passed on as
     * null.
     */
    private String bankNo,orderId,walletAmount;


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
        return R.layout.activity_verification_bank;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initView() {
        initTitleLayout();
    }

    private void initTitleLayout() {
        //绑定布局
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back,"")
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

    @Override
    public void initData() {
        // binBankBean is dereferenced in verificationBank and submitData, so the caller must
        // supply the "BinBankBean" extra.
        origin=getIntent().getStringExtra("origin");
        binBankBean= (BinBankBean) getIntent().getSerializableExtra("BinBankBean");
        bankNo=getIntent().getStringExtra("bankNo");
        orderId=getIntent().getStringExtra("orderId");
        walletAmount=getIntent().getStringExtra("walletAmount");
        verificationBank();
    }

    public void verificationBank() {
        textViewContent11.setText(binBankBean.getBankName());
        textViewContent22.setText(bankNo);
        //信用卡
        if ("102".equals(binBankBean.getCardType())) {
            // Rows 3 and 4 hold the validity-date and CVV fields (editView3 and editView4). Hiding
            // them for other types matches submitData, which skips those checks and keys for
            // non-"102" cards.
            llLayoutContent3.setVisibility(View.VISIBLE);
            llLayoutContent4.setVisibility(View.VISIBLE);
        } else {
            llLayoutContent3.setVisibility(View.GONE);
            llLayoutContent4.setVisibility(View.GONE);
        }
    }

    @Override
    protected VerificateBankPresenterImplImpl createPresenter() {
        // The presenter is also stored in the field, because submitData and onDestroy call it
        // directly.
        VerificateBankPresenter = new VerificateBankPresenterImplImpl(this);
        return VerificateBankPresenter;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests before the presenter reference is dropped.
        VerificateBankPresenter.stopRequestQueue();
        VerificateBankPresenter = null;

    }

    @OnClick(R.id.txt_next_btn)
    public void submitData() {
        if (CommonUtils.isFastDoubleClick()) return;
        // Bank name and card number are read back from the text views filled in verificationBank,
        // not from the intent.
        String bankName = textViewContent11.getText().toString().trim();
        String bankCardNo = textViewContent22.getText().toString().trim();
        String cardName = editView1.getText().toString().trim();
        String idCard = editView2.getText().toString().trim();
        String validDate = editView3.getText().toString().trim();
        String cvv = editView4.getText().toString().trim();
        String mobile = editView5.getText().toString().trim();
        // Cleared first, so a submit that fails validation leaves json empty until the next valid
        // one.
        json = "";
        // Checks run in order, and only the first failure is shown. Each check tests only for
        // emptiness after trimming. For example, an empty holder name plus an unchecked agreement
        // shows only the holder-name toast.
        if (EmptyUtils.isEmpty(bankName)) {
            MyToast.showToast("请填写正确的银行账户");
        } else if (EmptyUtils.isEmpty(bankCardNo)) {
            MyToast.showToast("请填写正确的银行卡号");
        } else if (EmptyUtils.isEmpty(cardName)) {
            MyToast.showToast("请填写正确的持卡人姓名");
        } else if (EmptyUtils.isEmpty(idCard)) {
            MyToast.showToast("请填写正确的身份证号码");
        } else if ("102".equals(binBankBean.getCardType()) && EmptyUtils.isEmpty(validDate)) {
            MyToast.showToast("请填写正确的有效期");
        } else if ("102".equals(binBankBean.getCardType()) && EmptyUtils.isEmpty(cvv)) {
            MyToast.showToast("请填写正确的安全码");
        } else if (EmptyUtils.isEmpty(mobile)) {
            MyToast.showToast("请填写正确的银行预留手机号");
        } else if (!checkBox11.isChecked()) {
            MyToast.showToast("请同意用户服务协议");
        } else {
            HashMap map=new HashMap();
            map.put("bankName",bankName);
            map.put("bankCode",binBankBean.getBankCode());
            map.put("bankCardNo",bankCardNo);
            map.put("cardType",binBankBean.getCardType());
            map.put("cardName",cardName);
            map.put("idCard",idCard);
            map.put("mobile",mobile);
            // Validity date and CVV are added only for "102" cards, matching the rows shown in
            // verificationBank.
            if ("102".equals(binBankBean.getCardType())) {
                map.put("validDate",validDate);
                map.put("cvv",cvv);
            }
            // Recharge adds walletAmount and calls nextBindBank1. The other path adds orderId and
            // calls nextBindBank. The map is serialized only after the branch-specific key is
            // added.
            if ("recharge".equals(origin)){
                map.put("walletAmount",walletAmount);
                json = JSON.toJSONString(map);
                VerificateBankPresenter.nextBindBank1(json,true);
            }else {
                map.put("orderId",orderId);
                json = JSON.toJSONString(map);
                VerificateBankPresenter.nextBindBank(json,true);
            }
        }
    }

    @Override
    public void onComplete(int code) {

    }

    @Override
    public void showLoadingDialog() {
        // Progress display is delegated to the base activity's showProgress.
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }


    @Override
    public void nextBindBank(int code, String preBindId) {
        // The code argument is not used. The two intents differ only in the origin extra,
        // "rec_ver" or "verification". Both carry orderId and amount, which may be null depending
        // on how this screen was started.
        if ("recharge".equals(origin)){
            startActivity(new Intent(this,PhoneSmsVerificationActivity.class)
                    .putExtra("origin","rec_ver")
                    .putExtra("orderId",orderId)
                    .putExtra("json",json)
                    .putExtra("mobile",editView5.getText().toString().trim())
                    .putExtra("preBindId",preBindId)
                    .putExtra("amount",walletAmount));
        }else {
            startActivity(new Intent(this,PhoneSmsVerificationActivity.class)
                    .putExtra("origin","verification")
                    .putExtra("orderId",orderId)
                    .putExtra("json",json)
                    .putExtra("mobile",editView5.getText().toString().trim())
                    .putExtra("preBindId",preBindId)
                    .putExtra("amount",walletAmount));
        }
    }


    @Override
    public void onError( int what, @NonNull Response<String> response) {
        // A missing or non-401 status is ignored here. The null checks come before the comparison
        // because unboxing a null Integer would throw.
        JSONObject result = JSON.parseObject(response.get());
        if (result!=null && result.getInteger("status")!=null && 401 ==result.getInteger("status")){
            startActivity(new Intent(this,LoginActivity.class));
        }
    }
}
