/*
 * Builds a quote-request form: a type toggle, a product spinner, and policy-holder and insured
 * text fields, with a confirm button that the text watchers enable only while both text fields
 * hold text. onCreate sets the layout, styles the title bar, installs the radio, text and spinner
 * listeners, and then sets the default type "N", in that order, because the title and listener
 * setup use the annotated view and string fields. The radio clicks switch quotesType between "N"
 * and "P", and the spinner keeps productId in step with the chosen product. quotesSure reads both:
 * it checks login, then checks the inputs and shows the first missing one as a toast.
 */
package com.sydetor.huijubao.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.OpenInsureBean;
import com.sydetor.huijubao.entity.ProductInfoBean;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.view.XRadioGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered as the click listener of both radio buttons; those clicks arrive in onClick below.
 */
@SuppressLint("SimpleDateFormat")
public class DesignQuotesActivity extends BaseActivity implements View.OnClickListener{
    @BindString(R.string.design_quotes_name) String designQuotes;
    @BindString(R.string.file_download_ex) String fileDownloadEx;

    @BindView(R.id.title_layout) View topView;
    @BindColor(R.color.colorPrimary) int bgColor;
    @BindColor(R.color.overall_color_white) int topColor;

    /**
     * quotesSure compares this against -1; a value of -1 sends the user to the login screen
     * whatever the login flag says.
     */
    private long userId;
    /**
     * A boxed flag refreshed from AppDataService on each confirm tap; null counts as not logged
     * in.
     */
    private Boolean hasLogined;

    @BindView(R.id.s_quotes_insurer) Spinner sQuotesInsurer;
    @BindView(R.id.s_quotes_proc) Spinner sQuotesProc;
    @BindView(R.id.et_quotes_policyHolder) EditText etQuotesPolicyHolder;
    @BindView(R.id.et_quotes_insured) EditText etQuotesInsured;
    @BindView(R.id.btn_quotes_btSure) Button btnQuotesBtSure;
    @BindView(R.id.radiogroup_design) XRadioGroup radiogroupDesign;
    @BindView(R.id.rb_quotes_open) RadioButton rbQuotesOpen;
    @BindView(R.id.rb_quotes_people) RadioButton rbQuotesPeople;

    @BindString(R.string.pl_choise) String plChoise;
    @BindString(R.string.input_product) String inputProduct;
    @BindString(R.string.input_type) String inputType;
    @BindString(R.string.input_info) String inputInfo;
    @BindString(R.string.input_info_oth) String inputInfoOth;

    private String quotesType; //产品类型：N 或 P
    private List<ProductInfoBean> procList = new ArrayList<>();
    private List<OpenInsureBean> insurerList = new ArrayList<>();
    /**
     * Set by the spinner listener from the selected ProductInfoBean. It stays null until the
     * spinner reports a selection, and quotesSure treats null as no product.
     */
    private String productId;
    /**
     * Built in quotesSure from the holder name, an underscore, the current date as yyyy-MM-dd, and
     * ".doc"; a holder "A" gives "A_" followed by the date and ".doc".
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }


    @Override
    public void initView() {
        initTitleLayout();
    }

    /**
     * The left icon's listener closes the screen. The background and title colors come from the
     * bound color fields.
     */
    private void initTitleLayout(){
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(designQuotes, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    protected void setListener() {
        rbQuotesOpen.setOnClickListener(this);
        rbQuotesPeople.setOnClickListener(this);
        etQuotesPolicyHolder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button's state depends on both fields, so each watcher checks its own text
                // and the other field. Clearing either field disables the button, and typing into
                // one enables it only if the other already has text.
                if (s != null && EmptyUtils.isNotEmpty(s.toString())) {
                    if (EmptyUtils.isNotEmpty(etQuotesInsured.getText().toString())) {
                        btnQuotesBtSure.setEnabled(true);
                    } else {
                        btnQuotesBtSure.setEnabled(false);
                    }
                } else {
                    btnQuotesBtSure.setEnabled(false);
                }
            }
        });
        etQuotesInsured.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && EmptyUtils.isNotEmpty(s.toString())) {
                    if (EmptyUtils.isNotEmpty(etQuotesPolicyHolder.getText().toString())) {
                        btnQuotesBtSure.setEnabled(true);
                    } else {
                        btnQuotesBtSure.setEnabled(false);
                    }
                } else {
                    btnQuotesBtSure.setEnabled(false);
                }
            }
        });
        // The cast assumes the spinner's adapter holds ProductInfoBean items; the chosen item's
        // procId becomes productId.
        sQuotesProc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                productId = ((ProductInfoBean) sQuotesProc.getSelectedItem()).getProcId();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //确认按钮
    @OnClick(R.id.btn_quotes_btSure)
    public void quotesSure(View view){
        // Taps that CommonUtils.isFastDoubleClick reports as too quick are ignored entirely.
        if(!CommonUtils.isFastDoubleClick()){
            hasLogined = AppDataService.getInstance().isLogin();
            // Boolean.TRUE.equals treats a null login flag as false; failing either test opens
            // LoginActivity using the clicked view's context.
            if (userId != -1 && Boolean.TRUE.equals(hasLogined)) {
                String bbrNm = etQuotesPolicyHolder.getText().toString();//投保人
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String strData = sdf.format(date);
                // fileName is assigned before the checks, so it changes even when a check below
                // stops the method.
                fileName = bbrNm + "_" + strData + ".doc";
                String insdNm = etQuotesInsured.getText().toString();//被保险人名称
                // Checks run in the order type, product, holder, insured, and only the first
                // failure is shown; for example, with type "N", a product chosen, holder "A" and
                // insured empty, only inputInfoOth appears.
                if(quotesType==null||quotesType.isEmpty()){
                    MyToast.show(inputType);
                    return;
                }
                if(productId==null||productId.length()<=0){
                    MyToast.show(inputProduct);
                    return;
                }
                if(bbrNm==null||bbrNm.length()<=0){
                    MyToast.show(inputInfo);
                    return;
                }
                if(insdNm==null||insdNm.length()<=0){
                    MyToast.show(inputInfoOth);
                    return;
                }
            } else {
                startActivity(new Intent(view.getContext(), LoginActivity.class));
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design_quotes;
    }

    /**
     * "N" is also the value the open radio button sets, so the type check passes before either
     * radio is tapped.
     */
    @Override
    public void initData() {
        quotesType = "N";
    }

    @Override
    public void onClick(View view) {
        // Each branch checks one button and unchecks the other, so exactly one stays checked and
        // quotesType matches it; clicks from any other id leave everything unchanged.
        switch (view.getId()) {
            case R.id.rb_quotes_open://公开
                rbQuotesOpen.setChecked(true);
                rbQuotesPeople.setChecked(false);
                quotesType = "N";
                break;
            case R.id.rb_quotes_people:
                rbQuotesPeople.setChecked(true);
                rbQuotesOpen.setChecked(false);
                quotesType = "P";
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
