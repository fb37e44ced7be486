/*
 * Shows the details of one customer insurance order. initData reads the order id from the
 * launching intent and asks the presenter for its details. The presenter answers through onNext
 * with a CustomerOrderBean, and setOrderInfo copies that bean's fields into the bound text views.
 * The product type switches the layout between two forms: single-product orders show the transport
 * and goods sections, and other orders show a start/end time section instead. A failed request
 * whose JSON body has status 401 opens the login screen.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.presenter.impl.CustomerOrderDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.view.CustomerOrderDetailView;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Acts both as the Android screen and as the CustomerOrderDetailView that receives the presenter's
 * callbacks.
 */
public class CustomerOrderDetailActivity extends BaseCommonActivity<CustomerOrderDetailView, CustomerOrderDetailPresenterImplImpl> implements CustomerOrderDetailView {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.txt_policy_status)
    TextView txtPolicyStatus;//保单当前状态
    @BindView(R.id.txt_policy_number)
    TextView txtPolicyNumber;//保单号
    @BindView(R.id.txt_policy_product)
    TextView txtPolicyProduct;//投保产品
    @BindView(R.id.txt_policy_user)
    TextView txtPolicyUser;//投保人
    @BindView(R.id.txt_policy_time)
    TextView txtPolicyTime;//投保时间
    @BindView(R.id.txt_policy_holder)
    TextView txtPolicyHolder;//被保人
    @BindView(R.id.txt_policyed_holder)
    TextView txtPolicyedHolder;//被保险人
    @BindView(R.id.txt_policy_goods)
    TextView txtPolicyGoods;//投保货物
    @BindView(R.id.txt_policy_quantity)
    TextView txtPolicyQuantity;//货物数量
    @BindView(R.id.txt_departure)
    TextView txtDeparture;//发货地
    @BindView(R.id.txt_policy_destination)
    TextView txtPolicyDestination;//目的地
    @BindView(R.id.txt_conveyance)
    TextView txtConveyance;//运输方式
    @BindView(R.id.txt_departure_time)
    TextView txtDepartureTime;//发货时间
    @BindView(R.id.txt_waybill_number)
    TextView txtWaybillNumber;//运单号
    @BindView(R.id.txt_plate_number)
    TextView txtPlateNumber;//车牌号
    @BindView(R.id.txt_policy_cost)
    TextView txt_policy_cost;//保费

    /**
     * Holds the start and end time rows, which are shown only for orders whose type is not
     * SINGLE_PRODUCT_TYPE.
     */
    @BindView(R.id.llayout_time)
    LinearLayout llayoutTime;
    @BindView(R.id.txt_policy_detail_endtime)
    TextView txtPolicyDetailEndtime;//结束时间
    @BindView(R.id.txt_policy_detail_starttime)
    TextView txtPolicyDetailStarttime;//开始时间

    @BindView(R.id.llayout_transport_info)
    LinearLayout llayoutTransportInfo;//运输信息
    @BindView(R.id.llayout_goods_info)
    LinearLayout llayoutGoodsInfo;//货物信息


    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.customer_order_detail_name)
    String customerOrderDetailName;
    /**
     * Set only in createPresenter; initData and onDestroy both call through it, so createPresenter
     * must have run before initData.
     */
    private CustomerOrderDetailPresenterImplImpl customerOrderDetailPresenter;
    /**
     * Latest order received through onNext; setOrderInfo reads it, so it must not run before a
     * bean has arrived.
     */
    private CustomerOrderBean bean;
    /**
     * Order id from the intent extra "orderId"; it is -1 when the extra is absent.
     */
    private int orderId;


    /**
     * The order is fixed: layout first, then title bar setup, then listeners (none here), then the
     * data request whose result fills the layout.
     */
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
        return R.layout.activity_customer_order_detail;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initView() {
        initTitleLaout();
    }

    /**
     * Configures the shared top bar: binds it to this screen's title view, makes the left back
     * icon close the activity, and applies the primary background with a white title; the right
     * slot is given a 0 icon and empty strings.
     */
    private void initTitleLaout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(customerOrderDetailName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
        // A missing extra gives -1, which is still sent to the presenter.
        orderId = getIntent().getIntExtra("orderId", -1);
        // The id is sent as a string, so 57 becomes "57"; results are handled in onNext and
        // onError.
        customerOrderDetailPresenter.getDetailData(22, orderId + "", true);
    }

    /**
     * 显示保单数据
     */
    private void setOrderInfo() {
        // Exact string match on the product type; any other value, including null, takes the else
        // branch, which fills the number and user fields from the file name and owning user
        // instead.
        if ("SINGLE_PRODUCT_TYPE".equals(bean.getProductType())) {
            // Hides start/end time and shows the transport and goods sections; the fields after
            // the branch are filled in both cases, so views in hidden sections still receive text.
            llayoutTime.setVisibility(View.GONE);
            llayoutTransportInfo.setVisibility(View.VISIBLE);
            llayoutGoodsInfo.setVisibility(View.VISIBLE);

            //保单号
            txtPolicyNumber.setText(bean.getPolicyNo());
            //投保人
            txtPolicyUser.setText(bean.getUserName());
        } else {
            llayoutTime.setVisibility(View.VISIBLE);
            llayoutTransportInfo.setVisibility(View.GONE);
            llayoutGoodsInfo.setVisibility(View.GONE);
            //保单号（文件名）
            txtPolicyNumber.setText(bean.getFileUrlName());
            //投保人（所属用户）
            txtPolicyUser.setText(bean.getBelongUser());
        }
        //保单的状态
        txtPolicyStatus.setText(bean.getStatus());
        //投保产品
        txtPolicyProduct.setText(bean.getProductName());
        //投保时间
        txtPolicyTime.setText(bean.getPolicyDate());
        //被保人
        txtPolicyHolder.setText(bean.getPolicyHolder());
        //被保险人
        txtPolicyedHolder.setText(bean.getByPolicyHolder());
        //投保货物
        txtPolicyGoods.setText(bean.getGoodsName());
        //货物数量
        txtPolicyQuantity.setText(bean.getGoodsCount());
        //发货地（起运地）
        txtDeparture.setText(bean.getTransportFrom());
        //目的地
        txtPolicyDestination.setText(bean.getTransportTo());
        //运输方式
        txtConveyance.setText(bean.getTransportType());
        //发货时间
        txtDepartureTime.setText(bean.getTransportDate());
        //运单号
        txtWaybillNumber.setText(bean.getTransportNum());
        //车牌号
        txtPlateNumber.setText(bean.getTransportCarno());
        //保费
        txt_policy_cost.setText(bean.getPolicyPay());
        //开始时间
        txtPolicyDetailStarttime.setText(bean.getPolicyDateBegin());
        //结束时间
        txtPolicyDetailEndtime.setText(bean.getPolicyDateEnd());
    }

    @Override
    protected CustomerOrderDetailPresenterImplImpl createPresenter() {
        // Keeps a reference so initData and onDestroy can reach the presenter; the same object is
        // returned to the base class.
        customerOrderDetailPresenter = new CustomerOrderDetailPresenterImplImpl(this);
        return customerOrderDetailPresenter;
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
    public void showLoadingView() {

    }

    /**
     * Each delivered bean replaces the previous one and refreshes every field; the what code is
     * ignored.
     */
    @Override
    public void onNext(int what, CustomerOrderBean bean) {
        this.bean = bean;
        setOrderInfo();
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // Parses the error body as JSON; only a status field equal to 401 opens the login screen,
        // and this screen stays open beneath it. A missing status or a null parse result does
        // nothing.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (jsonObject != null) {
            // This null check avoids unboxing a missing status in the comparison below.
            if (jsonObject.getInteger("status") != null) {
                if (401 == jsonObject.getInteger("status")) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's request queue while the reference still exists, then clears the
        // field.
        customerOrderDetailPresenter.stopRequestQueue();
        customerOrderDetailPresenter = null;
    }
}
