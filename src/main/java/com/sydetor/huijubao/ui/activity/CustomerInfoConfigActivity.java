/*
 * Shows one customer's header (photo, name, company) and the products assigned to that customer,
 * and lets the user edit a product's rate in a dialog, delete a product from a swipe menu, or open
 * AddProductActivity to add one. The customer comes from the intent in initData, and every server
 * call goes through the presenter with a request code: 4 loads the list, 6 updates a rate and 7
 * removes a product. Results come back through the CustomerInfoConfigView callbacks, which
 * dispatch on that code. listData is the same list object the adapter renders, so each change to
 * it is followed by a notify call. adapterPosition carries the swiped row from the menu click to
 * the delete confirmation and then to the removal result.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.CustomerInfoBean;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.event.AddProductSuccessEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.adapter.ProductModifyAdapter;
import com.sydetor.huijubao.ui.mvp.customerinfoconfig.presenter.impl.CustomerInfoConfigPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.customerinfoconfig.view.CustomerInfoConfigView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.ProductDeleteDialog;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SettingRateDialog;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.sydetor.huijubao.ui.wrapper.LoadMoreWrapper;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks itself, so the presenter's replies arrive in the onNext, onError
 * and onComplete methods below.
 */
public class CustomerInfoConfigActivity extends BaseCommonActivity<CustomerInfoConfigView, CustomerInfoConfigPresenterImplImpl>
        implements CustomerInfoConfigView {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.iv_customer_photo)
    ImageView ivCustomerPhoto;
    @BindView(R.id.txt_customer_name)
    TextView txtCustomerName;
    @BindView(R.id.txt_customer_company)
    TextView txtCustomerCompany;
    @BindView(R.id.txt_add_product)
    TextView txtAddProduct;
    @BindView(R.id.recycler_view_config)
    SwipeMenuRecyclerView recyclerViewConfig;

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindColor(R.color.red)
    int red;
    @BindDimen(R.dimen.size10)
    int txtSize;

    @BindString(R.string.customer_info_config_name)
    String customerInfoConfigName;

    private LoadMoreWrapper mLoadMoreWrapper;
    private ProductModifyAdapter adapter;
    /**
     * Filled in initData from the intent; the add, rate, delete and reload handlers all read its
     * id.
     */
    private CustomerInfoBean entitysBean;//客户信息
    private CustomerInfoConfigPresenterImplImpl customerInfoConfigPresenter;
    /**
     * Passed by reference to the adapter in initRecyclerView, so additions and removals here are
     * what the list shows once the adapter is notified.
     */
    private List<MainProcNewBean> listData = new ArrayList<>();
    int count = 0;

    /**
     * Set on each swipe-menu click and read later by the delete confirmation and by onNext case 7,
     * so a newer swipe replaces it.
     */
    private int adapterPosition;//删除
    /**
     * Read from the "userType" extra; it is given to the adapter and forwarded unchanged to
     * AddProductActivity.
     */
    private String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registered here and unregistered in onDestroy, so add-product events reach
        // setAddProductSuccessEvent only while the screen exists.
        EventBusManager.register(this);
        initView();
        // Must run after initView, because it attaches a listener to the adapter that
        // initRecyclerView creates.
        setListener();
        initData();
    }

    @Override
    public void initView() {
        // Read before initRecyclerView runs, because the adapter constructor takes the role.
        role = getIntent().getStringExtra("userType");
        initTitleLaout();
        initRecyclerView();
    }

    private void initTitleLaout() {
        AppUI.getInstance().bindTopView(topView);
        // The back icon in the title bar simply closes this screen.
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(customerInfoConfigName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    /**
     * Builds the vertical list, creates the adapter over listData and installs the swipe menu
     * before the adapter is attached.
     */
    private void initRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManage = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        recyclerViewConfig.setLayoutManager(linearLayoutManage);
        adapter = new ProductModifyAdapter(R.layout.item_customer_info_config, listData, role);
        initSwipeRecyclerView();
        recyclerViewConfig.setAdapter(adapter);
    }

    private void initSwipeRecyclerView(){
        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            // Only rightMenu gets an item; the -1 height is the platform's MATCH_PARENT value, so
            // the delete button fills the row height.
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each row gets a right-hand delete item, which opens ProductDeleteDialog.
                rightMenu.addMenuItem(new SwipeMenuItem(CustomerInfoConfigActivity.this).setBackgroundColor(red)
                        .setText("删除").setTextColor(topColor).setTextSize(txtSize)
                        .setWidth(getResources().getDimensionPixelSize(R.dimen.dimen80)).setHeight(-1));
            }
        };
        recyclerViewConfig.setSwipeMenuCreator(mSwipeMenuCreator);

        // 菜单点击监听。
        recyclerViewConfig.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    // RecyclerView的Item的Menu点击监听。
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Taps inside the fast-double-click window are ignored.
            if (!CommonUtils.isFastDoubleClick()) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                // Kept in a field rather than a local because the dialog callback and the later
                // removal result both need the same row index.
                adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的position。
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    final ProductDeleteDialog productDeleteDialog = new ProductDeleteDialog();
                    productDeleteDialog.setArguments(getSupportFragmentManager())
                            .setOnCallback(new ProductDeleteDialog.OnCallback() {
                                @Override
                                public void onClickConfirm() {
                                    super.onClickConfirm();
                                    if (!CommonUtils.isFastDoubleClick()) {
                                        // Skips the request when the adapter reported a negative
                                        // position, as RecyclerView does for a row no longer in
                                        // the adapter.
                                        if (adapterPosition < 0) return;
                                        // Request code 7 asks the server to remove the row's
                                        // product; the row leaves listData only when onNext(7,
                                        // ...) reports success.
                                        customerInfoConfigPresenter.removeProduct(7, entitysBean.getId(), listData.get(adapterPosition).getProductId(), listData.get(adapterPosition).getProductType(),true);
                                    }
                                }

                                @Override
                                public void onClickClose() {
                                    super.onClickClose();
                                }
                            }).show(CustomerInfoConfigActivity.this);

                } else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
                    Toast.makeText(CustomerInfoConfigActivity.this, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void setListener() {

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Opens the rate dialog for the tapped row, with the current values preformatted
                // for display.
                if (!CommonUtils.isFastDoubleClick()) {
                    String rate;
                    String minFee = "";
                    // For single products, the rate is rounded up to two decimals and the minimum
                    // fee up to a whole number. For example, a rate of 0.123 becomes "0.13" and a
                    // fee of 12.3 becomes "13"; ROUND_UP rounds away from zero.
                    if ("SINGLE_PRODUCT_TYPE".equals(listData.get(position).getProductType())) {
                        rate = new BigDecimal(""+listData.get(position).getInsuranceRate()).setScale(2,BigDecimal.ROUND_UP).toString();//设置为两位小数保留
                        minFee = new BigDecimal(""+listData.get(position).getMinInsuranceFee()*1.0).setScale(0,BigDecimal.ROUND_UP).toString();//设置为整数
                    } else {
                        // Other product types show the market rate unformatted, and minFee stays
                        // "", so the dialog gets no fee.
                        rate = ""+listData.get(position).getMarketRate();
                    }
                    final SettingRateDialog settingRateDialog = new SettingRateDialog();
                    settingRateDialog.setArguments(CustomerInfoConfigActivity.this.getSupportFragmentManager(),
                            listData.get(position).getProductName(),
                            rate,
                            ""+minFee,
                            listData.get(position).getProductType(),
                            listData.get(position).getRateLowerLimit(),
                            listData.get(position).getRateUpperLimit(),
                            listData.get(position).getMinFee()
                    )
                            .setOnCallback(new SettingRateDialog.OnCallback() {
                                @Override
                                public void onClickConfirm(EditText editRate,EditText editFee) {
                                    super.onClickConfirm(editRate,editFee);
                                    if (!CommonUtils.isFastDoubleClick()) {
                                        // Both inputs are trimmed. Only strRate is checked for
                                        // emptiness below, while strFee is parsed as given on the
                                        // single-product branch.
                                        String strRate = editRate.getText().toString().trim();
                                        String strFee = editFee.getText().toString().trim();
                                        // An empty rate leaves the data unchanged and sends no
                                        // request.
                                        if (EmptyUtils.isNotEmpty(strRate)) {
                                            if ("SINGLE_PRODUCT_TYPE".equals(listData.get(position).getProductType())) {
                                                listData.get(position).setInsuranceRate(Double.valueOf(strRate));//单品保险费率
                                                listData.get(position).setMinInsuranceFee(Double.valueOf(strFee));//单品最低保费
                                            } else {
                                                listData.get(position).setMarketRate(Double.valueOf(strRate));//主险商业险费率 or 附加险费率
                                            }
                                            // The row is refreshed with the new values before the
                                            // server answers. On success, onNext case 6 only shows
                                            // a message, so the list already holds what was sent.
                                            adapter.notifyItemChanged(position, listData.get(position));
                                            //更新接口
                                            double marketRate = listData.get(position).getMarketRate();
                                            // The rate sent is the insurance rate for single
                                            // products and the market rate for all others. For
                                            // example, a single product entered as 0.15 sends
                                            // 0.15, whatever marketRate holds.
                                            double rate = marketRate;
                                            if ("SINGLE_PRODUCT_TYPE".equals(listData.get(position).getProductType())) {
                                                rate = listData.get(position).getInsuranceRate();//单品保险费率
                                            }
                                            // Request code 6. The minimum insurance fee is sent
                                            // for every type, including types whose dialog never
                                            // edits it.
                                            customerInfoConfigPresenter.updateRate(6,
                                                    entitysBean.getId(),
                                                    listData.get(position).getProductId(),
                                                    listData.get(position).getProductType(),
                                                    listData.get(position).getMinInsuranceFee(),
                                                    rate,
                                                    true);
                                        }
                                    }
                                }
                                @Override
                                public void onClickCancle() {
                                    super.onClickCancle();
                                }
                            }).show(CustomerInfoConfigActivity.this.getSupportFragmentManager());
                }
            }
        });

    }

    @OnClick({R.id.txt_add_product})
    public void toProductAddIntent() {
        // Logs the add-product analytics event with the customer id, then opens AddProductActivity
        // with the customer id and role. The list here reloads only when an AddProductSuccessEvent
        // arrives.
        if (!CommonUtils.isFastDoubleClick()) {
            //友盟触发事件
            UmengManager.postAddProductLog(entitysBean.getId());

            Intent intent = new Intent(this,AddProductActivity.class);
            intent.putExtra("toUserId",entitysBean.getId());
            intent.putExtra("userType",role);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        // Expects the customer under the "EntitysBean" extra. If it is missing, the header stays
        // empty and no list request is made.
        entitysBean = (CustomerInfoBean) getIntent().getSerializableExtra("EntitysBean");

        if (entitysBean != null) {
            txtCustomerName.setText(entitysBean.getUserName());
            txtCustomerCompany.setText(entitysBean.getCompanyName());
            GlideUtil.setNetCircleImageView(ivCustomerPhoto, entitysBean.getHeadImage(), R.mipmap.ic_default_photo_head);
            //获取客户代理的产品
            listData.clear();
            // The list is cleared first because onNext appends the loaded products instead of
            // replacing them.
            customerInfoConfigPresenter.getUserProductList(4, entitysBean.getId(), true);
        }
    }

    /**
     * 设置添加产品成功
     *
     * @param addProductSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddProductSuccessEvent(AddProductSuccessEvent addProductSuccessEvent) {
        // Reloads the same way as initData, clearing first so products already shown are not added
        // twice. Failed events are ignored.
        if (addProductSuccessEvent.isSuccess()) {//重新刷新数据
            listData.clear();
            customerInfoConfigPresenter.getUserProductList(4,entitysBean.getId(),true);
        }
    }
    @Override
    protected CustomerInfoConfigPresenterImplImpl createPresenter() {
        // Kept in a field so handlers can call the presenter directly; onDestroy sets it back to
        // null.
        customerInfoConfigPresenter = new CustomerInfoConfigPresenterImplImpl(this);
        return customerInfoConfigPresenter;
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

    @Override
    public void onNext(int what, List<MainProcNewBean> listDataProduct) {
        // Appends to listData; each caller clears the list before requesting, so repeated loads do
        // not duplicate rows.
        listData.addAll(listDataProduct);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(int what, String retrunMsg) {
        // Code 6 (rate update) only reports the server message. Code 7 (removal) also drops the
        // row, and any other code is ignored.
        switch (what) {
            case 6:
                MyToast.show(retrunMsg);
                break;
            case 7:
                // Removes the row at the index saved by the last swipe click and notifies the
                // adapter at that same index, so the animation matches the data.
                listData.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                MyToast.show(retrunMsg);
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // Treats the error body as a JSON object; when it parses to null, nothing is shown.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (jsonObject != null) {
            // The null check comes before intValue, so a body without "status" does not fail on
            // unboxing. A status of 401 sends the user to LoginActivity and closes this screen.
            if(jsonObject.getInteger("status") != null && 401==jsonObject.getInteger("status").intValue()){
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
            // Runs even after a 401 redirect. "info" is preferred, and "message" is shown only
            // when "info" is absent.
            if (jsonObject.getString("info") != null) {
                MyToast.show(jsonObject.getString("info"));
            }else if (jsonObject.getString("message") != null){
                MyToast.show(jsonObject.getString("message"));
            }
        }
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_info_config;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, stops the presenter's pending requests, then drops the
        // presenter reference, in that order, so no late event or reply uses it after destruction.
        super.onDestroy();
        EventBusManager.unregister(this);
        customerInfoConfigPresenter.stopRequestQueue();
        customerInfoConfigPresenter = null;
    }

}
