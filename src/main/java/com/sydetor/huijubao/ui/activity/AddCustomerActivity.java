/*
 * Lets a signed-in user create a customer together with a set of chosen products. On creation it
 * registers on the event bus, builds the title bar and product list, shows or hides the
 * customer-type picker by role, and asks the product presenter for the product list, which arrives
 * in the List overload of onNext. Each AddCustomerEvent from the bus rebuilds the chosen products
 * from the adapter's check states. Submitting validates the form and, after the dialog is
 * confirmed, runs requests 86, 3 and 5 in turn through the customer presenter, each started from
 * the String onNext of the one before, with the id returned by request 3 kept between steps.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.sydetor.huijubao.callback.OnRefreshListener;
import com.sydetor.huijubao.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.event.AddCustomerEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.adapter.AddCustomerNewAdapter;
import com.sydetor.huijubao.ui.mvp.addcustomer.presenter.impl.AddCustomerPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.addcustomer.view.AddCustomerView;
import com.sydetor.huijubao.ui.mvp.addproduct.presenter.impl.AddProductPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.addproduct.view.AddProductView;
import com.sydetor.huijubao.ui.widget.Toast.CustomToast;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.ConfirmAddProductDialog;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCustomerActivity extends BaseCommonSecondActivity<AddProductView, AddCustomerView, AddProductPresenterImplImpl, AddCustomerPresenterImplImpl>
        implements OnRefreshListener, AddCustomerView, AddProductView, AddCustomerNewAdapter.OnDissmissCallBack {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.ll_customer_type)
    LinearLayout llCustomerType;
    @BindView(R.id.rg_radio_group)
    RadioGroup rgRadioGroup;
    @BindView(R.id.rb_add_agent)
    RadioButton rbAddAgent;
    @BindView(R.id.rb_add_customer)
    RadioButton rbAddCustomer;
    @BindView(R.id.txt_customer_name)
    EditText txtCustomerName;
    @BindView(R.id.txt_customer_phone)
    EditText txtCustomerPhone;
    @BindView(R.id.txt_customer_company)
    EditText txtCustomerCompany;
    @BindView(R.id.recycler_view_add_product)
    RecyclerView recyclerViewAddProduct;
    @BindView(R.id.txt_selected_num)
    TextView txtSelectedNum;
    @BindView(R.id.txt_confirm_submit)
    TextView txtConfirmSubmit;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.add_customer_name)
    String addCustomerName;

    private AddCustomerNewAdapter adapter;
    /**
     * Rows shown by the adapter; it is passed to the adapter's constructor and only ever changed
     * in place, never reassigned.
     */
    private List<MainProcNewBean> listData = new ArrayList<>();
    /**
     * Snapshot of the last loaded product list, used to restore listData when the customer type
     * changes.
     */
    private List<MainProcNewBean> mDatas = new ArrayList<>();
    /**
     * Products currently chosen, rebuilt from the adapter's check states and sent with requests 86
     * and 5.
     */
    private List<MainProcNewBean> datas = new ArrayList<>();
    /**
     * Type of customer to create; it stays null until the role or the radio group sets it, and
     * confirmSubmit refuses to go on while it is null.
     */
    private String userType;

    private AddCustomerPresenterImplImpl addCustomerPresenter;
    private AddProductPresenterImplImpl addProductPresenter;
    /**
     * Id returned by request 3; while it is set, confirming skips straight to request 5, and it is
     * cleared when request 5 succeeds.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        EventBusManager.register(this);
        initView();
        setListener();
        // Runs last because its result calls notifyDataSetChanged on the adapter built in
        // initView.
        initData();
    }

    @Override
    public void initView() {
        initTitleLayout();
        initRecyclerView();
        initRadio();
    }

    /**
     * BD and AGENT_LEVEL_ONE see the picker and leave userType null until a button is checked;
     * AGENT_LEVEL_TWO hides it and fixes END_USER; END_USER hides it without setting a type; any
     * other role, null included, goes to login and closes this screen.
     */
    private void initRadio() {
        if ("BD".equals(AppDataService.getInstance().getRole())) {
            llCustomerType.setVisibility(View.VISIBLE);
        } else if ("AGENT_LEVEL_ONE".equals(AppDataService.getInstance().getRole())) {
            llCustomerType.setVisibility(View.VISIBLE);
        } else if ("AGENT_LEVEL_TWO".equals(AppDataService.getInstance().getRole())) {
            llCustomerType.setVisibility(View.GONE);
            userType = "END_USER";
        } else if ("END_USER".equals(AppDataService.getInstance().getRole())) {
            llCustomerType.setVisibility(View.GONE);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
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
        AppUI.getInstance().setTopTitle(addCustomerName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    //RecyclerView列表
    private void initRecyclerView() {
        WrapContentLinearLayoutManager mLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        recyclerViewAddProduct.setLayoutManager(mLinearLayoutManager);
        // This activity is passed as the adapter's dismiss callback, which lands in
        // onDissCallBack.
        adapter = new AddCustomerNewAdapter(R.layout.item_add_customer, listData, getSupportFragmentManager(), this);
        recyclerViewAddProduct.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        rgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The agent button maps BD to AGENT_LEVEL_ONE and AGENT_LEVEL_ONE to
                // AGENT_LEVEL_TWO; for any other role it leaves userType unchanged.
                switch (checkedId) {
                    case R.id.rb_add_agent://add agent
                        if ("BD".equals(AppDataService.getInstance().getRole())) {
                            userType = "AGENT_LEVEL_ONE";
                        } else if ("AGENT_LEVEL_ONE".equals(AppDataService.getInstance().getRole())) {
                            userType = "AGENT_LEVEL_TWO";
                        }
                        break;
                    case R.id.rb_add_customer://add customer
                        userType = "END_USER";
                        break;
                }
                // Changing the type drops every choice: the chosen list is emptied, the shown rows
                // are refilled from the snapshot, the counter goes back to 0 and the adapter is
                // given the new type.
                datas.clear();
                listData.clear();
                listData.addAll(mDatas);
                txtSelectedNum.setText("0");
                adapter.setRole(userType);
            }
        });
    }

    @Override
    public void initData() {
        // The list result comes back through the List overload of onNext, which does not look at
        // the request code.
        addProductPresenter.getProductList(8, "-1", true);
    }

    /**
     * Runs on the main thread because it writes to txtSelectedNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddCustomerEvent(AddCustomerEvent event) {
        // The counter text comes from the event itself, not from the size of datas.
        int count = event.getSize();
        txtSelectedNum.setText(count + "");
        datas.clear();
        // Each key stored in the adapter's check-state array is taken as a row position; for
        // example, keys 0 and 3 give datas = [listData.get(0), listData.get(3)].
        SparseBooleanArray sparseBooleanArray = adapter.getmCheckStates();
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            int position = sparseBooleanArray.keyAt(i);
            datas.add(listData.get(position));
        }
    }

    int count = 0;

    @OnClick(R.id.txt_confirm_submit)
    public void confirmSubmit() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Checks run in order (type, trimmed name, trimmed phone, at least one product), and the
        // first failure shows a toast and stops; the company field is not checked.
        if (userType == null) {
            MyToast.show("请选择客户类型！");
        } else if (EmptyUtils.isEmpty(txtCustomerName.getText().toString().trim())) {
            MyToast.show("请填写用户名！");
        } else if (EmptyUtils.isEmpty(txtCustomerPhone.getText().toString().trim())) {
            MyToast.show("请填写电话！");
        } else if (datas.size() <= 0) {
            MyToast.show("请添加产品！");
        } else {
            new ConfirmAddProductDialog().setArguments(getSupportFragmentManager(), datas, userType).setOnCallback
                    (new ConfirmAddProductDialog.OnCallback() {
                @Override
                public void onClickConfirm() {
                    super.onClickConfirm();
                    // A userId kept from an earlier request 3 means the customer already exists,
                    // so only the products are sent; otherwise the chain starts at request 86.
                    if (AddCustomerActivity.this.userId != null) {
                        addCustomerPresenter.addCustomerProduct(5, AddCustomerActivity.this.userId, datas, false);
                    } else {
                        addCustomerPresenter.modifyCustomerInfo(86, datas, false);
                    }
                }

                @Override
                public void onClickCancle() {
                    super.onClickCancle();
                }
            }).show(AddCustomerActivity.this);
        }
    }

    @Override
    protected AddCustomerPresenterImplImpl createPresenter1() {
        addCustomerPresenter = new AddCustomerPresenterImplImpl(this);
        return addCustomerPresenter;
    }

    @Override
    protected AddProductPresenterImplImpl createPresenter() {
        addProductPresenter = new AddProductPresenterImplImpl(this);
        return addProductPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    public void onRefresh() {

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
     * Drives the submit chain by request code; codes other than 86, 3 and 5 are ignored here.
     */
    @Override
    public void onNext(int what, String response) {
        switch (what) {
            case 86:
                // After request 86 succeeds, the customer is created as request 3 from the chosen
                // type and the trimmed text fields.
                addCustomerPresenter.addCustomerInfo(3, userType, txtCustomerName.getText().toString().trim(), txtCustomerPhone.getText().toString().trim
                        (), txtCustomerCompany.getText().toString().trim(), false);
                break;
            case 3:
                EventBusManager.postAddCustomerSuccessEventBus(true);
                // The raw response string is stored as the new customer's id and used right away
                // for the product request.
                this.userId = response;
                addCustomerPresenter.addCustomerProduct(5, userId, datas, false);
                break;
            case 5:
                EventBusManager.postAddCustomerSuccessEventBus(true);
                new CustomToast().makeMyToast(AddCustomerActivity.this, 2, 0).setTitleText("添加成功").show();
                // Clearing the id before finish means a later submit would start again from
                // request 86.
                this.userId = null;
                finish();
                break;
        }
    }

    @Override
    public void onNext(int what, List<MainProcNewBean> response) {
        // A fresh list replaces both the shown rows and the snapshot and drops the chosen
        // products; the counter text is not reset here.
        listData.clear();
        datas.clear();
        mDatas.clear();
        listData.addAll(response);
        mDatas.addAll(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // Only a parsed body whose status equals 401 is acted on: it opens login without closing
        // this screen, and any other error has no effect here.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (jsonObject != null && jsonObject.getInteger("status") != null) {
            if (401 == jsonObject.getInteger("status")) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    public void onComplete(int what) {
        // Completion of the add-product request closes the screen only after onNext succeeded, so
        // that a failed request can be retried with the saved id.
        if (what == 5 && userId == null) {
            finish();
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onDissCallBack() {
        // Hides the soft keyboard when the adapter reports that one of its dialogs was dismissed.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        // Stops both presenters' request queues before dropping them, after leaving the event bus.
        super.onDestroy();
        EventBusManager.unregister(this);
        addCustomerPresenter.stopRequestQueue();
        addCustomerPresenter = null;
        addProductPresenter.stopRequestQueue();
        addProductPresenter = null;
    }
}
