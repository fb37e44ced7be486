/*
 * Collects the details of a declaration against a policy, validates them, and sends them through
 * the presenter, either as a new entry or as an edit of an existing one. onCreate binds the views,
 * fills the start-date field with the current time, attaches the amount watcher, then reads the
 * intent extras. The extra "origin" picks which bean supplies the order id, policy number, holder
 * and cap amount. btnSubmit checks every required field and the cap, then builds a string map for
 * the presenter. A successful reply posts a bus event and closes the screen, and a status of 401
 * opens the login screen.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AndroidBugWorkaround;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.DecalreDetailBean;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.mvp.declareop.presenter.impl.DeclareOPPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.declareop.view.DeclareOPView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.IncomeFilterListDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DeclareOPActivity extends BaseCommonActivity<DeclareOPView, DeclareOPPresenterImplImpl> implements DeclareOPView {


    @BindColor(R.color.overall_color_white) int topColor;
    @BindColor(R.color.colorPrimary) int bgColor;
    @BindString(R.string.declare_op_add) String declareOpAdd;
    @BindString(R.string.declare_op_update) String declareOpUpdate;
    @BindView(R.id.title_layout)
    View topView;

    /**
     * Held here as well as by the base class so that btnSubmit and onDestroy can reach it; set in
     * createPresenter.
     */
    private DeclareOPPresenterImplImpl declareOPPresenter;


    @BindView(R.id.ll_layout1) LinearLayout llLayout1;
    @BindView(R.id.text_view1) TextView textView1;
    @BindView(R.id.ll_layout_content1) LinearLayout llLayoutContent1;
    @BindView(R.id.edit_view1) EditText editView1;

    @BindView(R.id.ll_layout2) LinearLayout llLayout2;
    @BindView(R.id.text_view2) TextView textView2;
    @BindView(R.id.ll_layout_content2) LinearLayout llLayoutContent2;
    @BindView(R.id.edit_view2) EditText editView2;

    @BindView(R.id.ll_layout3) LinearLayout llLayout3;
    @BindView(R.id.text_view3) TextView textView3;
    @BindView(R.id.ll_layout_content3) LinearLayout llLayoutContent3;
    @BindView(R.id.edit_view3) TextView editView3;

    @BindView(R.id.ll_layout4) LinearLayout llLayout4;
    @BindView(R.id.text_view4) TextView textView4;
    @BindView(R.id.ll_layout_content4) LinearLayout llLayoutContent4;
    @BindView(R.id.edit_view4) TextView editView4;

    @BindView(R.id.ll_layout5) LinearLayout llLayout5;
    @BindView(R.id.text_view5) TextView textView5;
    @BindView(R.id.ll_layout_content5) LinearLayout llLayoutContent5;
    @BindView(R.id.edit_view5) EditText editView5;

    @BindView(R.id.ll_layout6) LinearLayout llLayout6;
    @BindView(R.id.text_view6) TextView textView6;
    @BindView(R.id.ll_layout_content6) LinearLayout llLayoutContent6;
    @BindView(R.id.edit_view6) EditText editView6;

    @BindView(R.id.ll_layout7) LinearLayout llLayout7;
    @BindView(R.id.text_view7) TextView textView7;
    @BindView(R.id.ll_layout_content7) LinearLayout llLayoutContent7;
    @BindView(R.id.edit_view7) EditText editView7;

    @BindView(R.id.ll_layout8) LinearLayout llLayout8;
    @BindView(R.id.text_view8) TextView textView8;
    @BindView(R.id.ll_layout_content8) LinearLayout llLayoutContent8;
    @BindView(R.id.edit_view8) TextView editView8;

    @BindView(R.id.ll_layout9) LinearLayout llLayout9;
    @BindView(R.id.text_view9) TextView textView9;
    @BindView(R.id.ll_layout_content9) LinearLayout llLayoutContent9;
    @BindView(R.id.edit_view9) EditText editView9;

    @BindView(R.id.ll_layout10) LinearLayout llLayout10;
    @BindView(R.id.text_view10) TextView textView10;
    @BindView(R.id.ll_layout_content10) LinearLayout llLayoutContent10;
    @BindView(R.id.edit_view10) EditText editView10;

    @BindView(R.id.ll_layout11)    LinearLayout llLayout11;
    @BindView(R.id.text_view11)    TextView textView11;
    @BindView(R.id.ll_layout_content11)  LinearLayout llLayoutContent11;
    @BindView(R.id.edit_view11)    EditText editView11;

    @BindView(R.id.ll_layout12)   LinearLayout llLayout12;
    @BindView(R.id.text_view12)    TextView textView12;
    @BindView(R.id.ll_layout_content12)  LinearLayout llLayoutContent12;
    @BindView(R.id.edit_view12)     TextView editView12;

    @BindView(R.id.button_btn11)    Button buttonBtn11;

    /**
     * Either "declare" or "update" as read from the intent; any other value leaves the ids, the
     * cap and the fields at their defaults.
     */
    private String origin;
    private DecalreDetailBean decalreBean;
    private MyPolicyBean myPolicyBean;
    private int orderId;
    private String policyNo;
    private String annualHolder;
    /**
     * Upper bound for the declared amount, taken from the policy's op amount or the declaration's
     * policy amount; btnSubmit rejects any entry above it.
     */
    private double amount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_declare_op;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here before ButterKnife.bind, because binding looks up the views
        // by id and needs them to exist first.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AndroidBugWorkaround.assistActivity(this);
        // initView and setListener run before initData, so the watcher exists before myPolicyBean
        // is read; it only relies on that bean when the user types, which happens after initData
        // has run.
        initView();
        setListener();
        initData();
    }

    @Override
    public void onComplete(int what) { }

    @Override
    public void initView() {
        initTitle();
        initLayout();
    }

    private void initTitle() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(declareOpAdd, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");

    }

    private void initLayout() {
        // Prefills the start date with the current local time, so that field is not empty on
        // submit unless the date picker clears it.
        editView8.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
        // TYPE_CLASS_NUMBER without the decimal flag gives a digits-only keyboard, so the declared
        // amount is entered as a whole number.
        editView11.setInputType(InputType.TYPE_CLASS_NUMBER);//这里控制只能输入数字

    }

    @Override
    protected void setListener() {
        // Each edit of the declared amount recomputes the remaining amount shown in editView12 as
        // the op amount minus the entry, rounded half up to a whole number and floored at zero.
        editView11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double te;
                // A missing op amount counts as 0, so the remainder then shows 0 for any entry.
                if(EmptyUtils.isNotEmpty(myPolicyBean.getOpAmount()))
                    te = Double.valueOf(myPolicyBean.getOpAmount());
                else
                    te = 0 ;
                String key = editView11.getText().toString().trim();
                if (EmptyUtils.isNotEmpty(key)) {
                    // Example: op amount "1000" and entry "300" give 700, shown as "700"; entry
                    // "1200" gives -200, which hits the branch below and shows "0".
                    double eCount =te - Double.valueOf(key.toString());
                    BigDecimal bCount = new BigDecimal(eCount).setScale(0, BigDecimal.ROUND_HALF_UP);
                    if (eCount <= 0) {
                        editView12.setText("0");
                    } else {
                        editView12.setText(""+bCount);
                    }
                } else {
                    // With the field cleared, the full op amount is shown again, rounded half up;
                    // for example "1000.6" is shown as "1001".
                    BigDecimal bCount = new BigDecimal(te).setScale(0, BigDecimal.ROUND_HALF_UP);
                    editView12.setText(""+bCount);
                }
            }
        });
    }

    @Override
    public void initData() {
        origin = getIntent().getStringExtra("origin");
        decalreBean = (DecalreDetailBean) getIntent().getSerializableExtra("DecalreDetailBean");
        myPolicyBean = (MyPolicyBean) getIntent().getSerializableExtra("MyPolicyBean");
        // In declare mode only myPolicyBean is used; the form stays blank except for the prefilled
        // date, and the remainder starts at the full op amount.
        if ("declare".equals(origin)) {
            AppUI.getInstance().setTopTitle(declareOpAdd, topColor);
            orderId = myPolicyBean.getId();
            policyNo = myPolicyBean.getPolicyNo();
            annualHolder = myPolicyBean.getPolicyHolder();
            if(EmptyUtils.isNotEmpty(myPolicyBean.getOpAmount())){
                amount = Double.valueOf( myPolicyBean.getOpAmount());
                // The raw string is shown unrounded here, while the watcher later shows it
                // rounded, so a fractional amount may change its display after the first edit.
                editView12.setText(myPolicyBean.getOpAmount());
            } else {
                amount = Double.valueOf(0);
                editView12.setText("0");
            }
        }
        else if ("update".equals(origin)) {
            AppUI.getInstance().setTopTitle(declareOpUpdate, topColor);
            orderId = decalreBean.getOrderId();
            policyNo = decalreBean.getPolicyNo();
            annualHolder = decalreBean.getAnnualHolder();
            if(EmptyUtils.isNotEmpty(decalreBean.getPolicyAmount())){
            amount = Double.valueOf( decalreBean.getPolicyAmount());
            editView12.setText(decalreBean.getPolicyAmount());
            } else {
                amount = Double.valueOf(0);
                editView12.setText("0");
            }
            editView1.setText(decalreBean.getGoodsName());
            editView2.setText(decalreBean.getGoodsCount());
            editView3.setText(decalreBean.getTransportType());
            editView4.setText(decalreBean.getLoadType());
            editView5.setText(decalreBean.getTransportFrom());
            editView6.setText(decalreBean.getTransportTo());
            editView7.setText(decalreBean.getTransit());
            editView9.setText(decalreBean.getTransportCarno());
            editView10.setText(decalreBean.getTransportNum());
        }
    }

    /**
     * Transport type is picked from a fixed string array, not typed; CommonUtils.isFastDoubleClick
     * filters out repeated taps so a second dialog is not stacked.
     */
    @OnClick(R.id.edit_view3)
    public void editTransportType() {
        if (!CommonUtils.isFastDoubleClick()) {
            showSelectOptions(Arrays.asList(getResources().getStringArray(R.array.tranType)), editView3);
        }
    }

    @OnClick(R.id.edit_view4)
    public void editLoadingType() {
        if (!CommonUtils.isFastDoubleClick()) {
            showSelectOptions(Arrays.asList(getResources().getStringArray(R.array.loadingType)), editView4);
        }
    }

    /**
     * The date field opens a time picker built on an inflated dialog layout; the picked value is
     * written back into editView8.
     */
    @OnClick(R.id.edit_view8)
    public void editInsureTime() {
        if (!CommonUtils.isFastDoubleClick()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_select_layout,null);
            showTimePopup(view,editView8, true);
        }
    }

    /**
     * Validation runs field by field in form order and stops at the first failure with a toast, so
     * only one message shows per tap. The transit field (editView7) is the only one not checked
     * and may be sent empty.
     */
    @OnClick(R.id.button_btn11)
    public void btnSubmit() {
        if (!CommonUtils.isFastDoubleClick()) {
            if (EmptyUtils.isEmpty(editView1.getText().toString().trim()))
                MyToast.show("请填写正确的货物名称");
            else if (EmptyUtils.isEmpty(editView2.getText().toString().trim()))
                MyToast.show("请填写正确的数量包装");
            else if (EmptyUtils.isEmpty(editView3.getText().toString().trim()))
                MyToast.show("请填写正确的运输方式");
            else if (EmptyUtils.isEmpty(editView4.getText().toString().trim()))
                MyToast.show("请填写正确的装载方式");
            else if (EmptyUtils.isEmpty(editView5.getText().toString().trim()))
                MyToast.show("请填写正确的起运地");
            else if (EmptyUtils.isEmpty(editView6.getText().toString().trim()))
                MyToast.show("请填写正确的目的地");
            else if (EmptyUtils.isEmpty(editView8.getText().toString().trim()))
                MyToast.show("请填写正确的起保日期");
            else if (EmptyUtils.isEmpty(editView9.getText().toString().trim()))
                MyToast.show("请填写正确的车牌号");
            else if (EmptyUtils.isEmpty(editView10.getText().toString().trim()))
                MyToast.show("请填写正确的运单号");
            else if (EmptyUtils.isEmpty(editView11.getText().toString().trim()))
                MyToast.show("请填写正确的申报金额");
            else if (Double.valueOf(editView11.getText().toString().trim()) > amount)
                MyToast.show("请填写正确的申报金额");
            else {
                // Every value is sent as a string, and orderId is turned into text by
                // concatenation. The transport number and the car number come from editView10 and
                // editView9 respectively.
                HashMap<String, String> params = new HashMap<>();
                params.put("orderId", orderId + "");
                params.put("policyNo", policyNo);
                params.put("annualHolder", annualHolder);
                params.put("goodsName", editView1.getText().toString().trim());
                params.put("goodsCount", editView2.getText().toString().trim());
                params.put("transportType", editView3.getText().toString().trim());
                params.put("loadType", editView4.getText().toString().trim());
                params.put("transportFrom", editView5.getText().toString().trim());
                params.put("transportTo", editView6.getText().toString().trim());
                params.put("transit", editView7.getText().toString().trim());
                params.put("transportDate", editView8.getText().toString().trim());
                params.put("transportNum", editView10.getText().toString().trim());
                params.put("transportCarno", editView9.getText().toString().trim());
                params.put("policyAmount", editView11.getText().toString().trim());
                params.put("fileName",myPolicyBean.getFileUrlName());
                // 131 is passed to the presenter as the request code, and the final true argument
                // is passed along with it; the reply comes back through onNext or onError.
                declareOPPresenter.submitDeclareData(131, params, true);
            }
        }
    }

    /**
     * Shows a list dialog over the given options; confirming writes the chosen entry's text into
     * the target view, and cancelling leaves the view unchanged.
     */
    private void showSelectOptions(final List<String> options, final TextView textView) {
        IncomeFilterListDialog incomeDialog = new IncomeFilterListDialog();
        incomeDialog.setArguments(getSupportFragmentManager(), options).setOnCallback(
                new IncomeFilterListDialog.OnCallback() {
                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }

                    @Override
                    public void onClickConfirm(int position) {
                        super.onClickConfirm(position);
                        // position indexes the same list that was handed to the dialog, so the
                        // text written matches the row that was tapped.
                        textView.setText(options.get(position));
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    protected DeclareOPPresenterImplImpl createPresenter() {
        // Stored in the field before returning so later calls use the same instance the base class
        // manages.
        declareOPPresenter = new DeclareOPPresenterImplImpl(this);
        return declareOPPresenter;
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    /**
     * Any successful reply, whatever its request code, notifies listeners through the event bus
     * and then closes the screen, so the previous screen can refresh.
     */
    @Override
    public void onNext(int what, String response) {
        EventBusManager.postDeclareOpEventBus(true);
        finish();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The error body is parsed as JSON; a missing object or missing "status" key does nothing,
        // and no message is shown to the user.
        JSONObject object = JSON.parseObject(response.get());
        if (object != null && object.getInteger("status") != null) {
            if (401 == object.getInteger("status").intValue()) {
                // The login screen is opened on top, and this activity stays on the back stack
                // underneath it.
                startActivity(new Intent(DeclareOPActivity.this, LoginActivity.class));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are stopped before the reference is dropped, so a reply that arrives
        // later does not call back into a destroyed activity.
        declareOPPresenter.stopRequestQueue();
        declareOPPresenter = null;
    }
}
