/*
 * Lets the user type a bank card number and go on to card verification. The title bar gets a back
 * arrow that finishes the activity and a right-hand "说明" link that opens a web page. Tapping next
 * sends the trimmed number to the presenter. When the presenter answers through verificationBank
 * with a result, the activity starts VerificationBankActivity with that result plus the origin,
 * orderId and walletAmount extras it received. An error body whose JSON status is 401 opens
 * LoginActivity.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.BinBankBean;
import com.sydetor.huijubao.ui.mvp.addbank.presenter.impl.AddBankPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.addbank.view.AddBankView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.rest.Response;

public class AddBindBankActivity extends BaseCommonActivity<AddBankView, AddBankPresenterImplImpl> implements AddBankView {


    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.add_bind_bank)
    String aboutUsName;
    @BindView(R.id.text_view_content)
    EditText textViewContent;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;

    /**
     * The same instance that createPresenter returns; onDestroy stops its request queue and then
     * sets it to null.
     */
    private AddBankPresenterImplImpl AddBankPresenter;
    private String origin;
    private String orderId;
    /**
     * Saved when next is tapped so that verificationBank forwards exactly the number that was
     * checked.
     */
    private String bankNo;
    private String walletAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that the title views it styles exist; initData
        // reads the intent extras last.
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


    private void initTitleLayout() {

        // Points the shared AppUI instance at this screen's title layout before the calls below
        // style it.
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance()
                .setBgView(bgColor);
        AppUI.getInstance()
                .setTopTitle(aboutUsName, topColor);
        AppUI.getInstance()
                .setRightView(0, "说明", topColor, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-double-click guard keeps a double tap from opening the web page
                        // twice.
                        if (!CommonUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(AddBindBankActivity.this, WebViewOtherActivity.class);
                            startActivity(intent.putExtra("loadUrl", Constants.URL_ADDED_ADD_BIND_BANK_H5));
                        }
                    }
                });
    }


    @OnClick(R.id.txt_naxt_btn)
    public void txtNextBtn() {
        if (!CommonUtils.isFastDoubleClick()) {
            bankNo = textViewContent.getText().toString().trim();
            // Input that is empty or only whitespace trims to empty, so it shows a prompt and
            // never calls the presenter.
            if (EmptyUtils.isNotEmpty(bankNo)) {
                // The result arrives later through verificationBank, or through onError.
                AddBankPresenter.verificationBank(bankNo, true);
            } else {
                MyToast.showToast("请输入银行卡号~");
            }
        }

    }

    @Override
    public void initData() {
        // Any of these extras can be null if the caller omitted them; they are used only to pass
        // along to VerificationBankActivity.
        origin = getIntent().getStringExtra("origin");
        orderId = getIntent().getStringExtra("orderId");
        walletAmount = getIntent().getStringExtra("walletAmount");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bind_bank;
    }


    @Override
    protected AddBankPresenterImplImpl createPresenter() {
        // Keeps its own reference so txtNextBtn and onDestroy can reach the presenter.
        AddBankPresenter = new AddBankPresenterImplImpl(this);
        return AddBankPresenter;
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
    public void verificationBank(int statusCode, BinBankBean d) {
        // A null result starts nothing and shows no message.
        if (EmptyUtils.isNotEmpty(d)) {
            // Passing BinBankBean through putExtra requires it to be Serializable or Parcelable.
            startActivity(new Intent(AddBindBankActivity.this, VerificationBankActivity.class)
                    .putExtra("walletAmount", walletAmount)
                    .putExtra("origin", origin)
                    .putExtra("orderId", orderId)
                    .putExtra("bankNo", bankNo)
                    .putExtra("BinBankBean", d));
        }
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void onError(int what, Response<String> response) {
        // response.get() is the raw body. parseObject gives null for an empty body, and the null
        // check on status avoids unboxing a missing value in the comparison.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (jsonObject != null && jsonObject.getInteger("status") != null && 401 == jsonObject.getInteger("status")) {
            startActivity(new Intent(AddBindBankActivity.this, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are stopped before the reference is dropped.
        AddBankPresenter.stopRequestQueue();
        AddBankPresenter = null;
    }

    @Override
    public void showLoadingView() {

    }


}
