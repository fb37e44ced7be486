/*
 * Builds the product-picking screen: it loads a product list for the user id passed in the Intent,
 * lets the user tick products, and submits the ticked ones. The presenter fetches the list with
 * request code 8 and adds products with request code 5, answering through the onNext, onError and
 * onComplete callbacks. listData is shared with the adapter as its backing list. datas holds the
 * ticked subset, rebuilt from the adapter's check states on each AddCustomerEvent. A delayed
 * pull-to-refresh runnable checks addProductPresenter for null because onDestroy clears it.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.event.AddCustomerEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.adapter.AddCustomerNewAdapter;
import com.sydetor.huijubao.ui.mvp.addproduct.presenter.impl.AddProductPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.addproduct.view.AddProductView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.ConfirmAddProductDialog;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.sydetor.huijubao.ui.wrapper.LoadMoreWrapper;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddProductActivity extends BaseCommonActivity<AddProductView, AddProductPresenterImplImpl> implements AddProductView {

    @BindView(R.id.title_layout)
    View topView;

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.add_product_name)
    String addProductName;

    /**
     * Read in initView before initRecyclerView, because the adapter constructor takes it.
     */
    private String role;//用户类型, 传给adapter和确认对话框
    /**
     * Defaults to -1 when the Intent has no "toUserId" extra, and is then sent as the string "-1".
     */
    private int toUserId; //用于请求的userId

    @BindView(R.id.recycler_view_product)
    RecyclerView recyclerViewProduct;

    private AddCustomerNewAdapter adapter;

    /**
     * Backing list of the adapter, passed by reference, so it is changed in place and then the
     * adapter is notified instead of being handed a new list.
     */
    private List<MainProcNewBean> listData = new ArrayList<>();
    /**
     * Ticked subset of listData, passed to the confirmation dialog and to addProduct.
     */
    private List<MainProcNewBean> datas = new ArrayList<>();

    @BindView(R.id.txt_product_count)
    TextView txtProductCount;

    @BindView(R.id.txt_confirm_submit)
    TextView txtConfirmSubmit;

    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private LoadMoreWrapper mLoadMoreWrapper;
    private AddProductPresenterImplImpl addProductPresenter;

    int count = 0;
    /**
     * Set only to false in this class, so every list result in onNext replaces listData.
     */
    private boolean isLoadMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registered before initData so no AddCustomerEvent is missed once the list arrives;
        // unregistered in onDestroy.
        EventBusManager.register(this);
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        role= getIntent().getStringExtra("userType");
        initTitleLayout();
        initRecyclerView();
        initPtrFrameLayout();
    }

    private void initTitleLayout() {
        //返回键
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置背景
        AppUI.getInstance().setBgView(bgColor);

        AppUI.getInstance().setTopTitle(addProductName, topColor);

        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    private void initRecyclerView() {
        loadDataLayout.setStatus(10);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewProduct.setLayoutManager(linearLayoutManager);

        adapter = new AddCustomerNewAdapter(R.layout.item_add_customer, listData, getSupportFragmentManager(), role);
        recyclerViewProduct.setAdapter(adapter);
    }

    /**
     * Uses match-parent width (-1) and wrap-content height (-2), and keeps the header for at least
     * 1000 ms with a 1500 ms close animation.
     */
    private void initPtrFrameLayout() {
        CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    @Override
    protected void setListener() {
        //加载失败的重新加载点击监听
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // A reload in status 12 is ignored; that status is also set whenever the list
                // comes back empty.
                if (status == 12) return;
                isLoadMore = false;
                txtProductCount.setText("0");
                datas.clear();
                // Clears the adapter's selection together with datas and the count text so the new
                // list starts with nothing ticked.
                adapter.init();
                addProductPresenter.getProductList(8, toUserId + "", true);
            }
        });
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list is scrolled to its top.
                return !canChildScrollUp(recyclerViewProduct);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Picks a delay between 1000 and 3000 ms; for example, Math.random() of 0.5 gives
                // 2000 ms. The max with 0 never changes the result because the value is at least
                // 1000.
                final long delayMills = Math.max(0, (long) (Math.random() * 2000 + 1000));
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be destroyed during the delay, and onDestroy sets the
                        // presenter to null.
                        if (addProductPresenter == null) return;
                        isLoadMore = false;
                        txtProductCount.setText("0");
                        datas.clear();
                        adapter.init();
                        addProductPresenter.getProductList(8, toUserId + "", false);
                    }
                }, delayMills);
            }
        });
    }


    @Override
    public void initData() {
        // Read here rather than in initView, but the listeners only read it when they run, so they
        // still see this value.
        toUserId = getIntent().getIntExtra("toUserId", -1);
        isLoadMore=false;
        addProductPresenter.getProductList(8, toUserId + "",true);
    }

    @OnClick(R.id.txt_confirm_submit)
    public void confirmSubmit() {
        // Guards both the dialog and, inside its callback, the submit request against rapid repeat
        // taps.
        if (!CommonUtils.isFastDoubleClick()) {
            if (EmptyUtils.isNotEmpty(datas)) {
                new ConfirmAddProductDialog().setArguments(getSupportFragmentManager(), datas,role).setOnCallback(new ConfirmAddProductDialog.OnCallback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        if (!CommonUtils.isFastDoubleClick()) {
                            addProductPresenter.addProduct(5, toUserId + "", datas, true);
                        }
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }
                }).show(this);
            } else {
                MyToast.showToast("请添加产品");
            }
        }
    }


    /**
     * 选中产品变化时更新数量和已选列表, 在主线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddCustomerEvent(AddCustomerEvent event) {
        // The count text comes from the event, while datas is rebuilt from the adapter's check
        // states, so the two can differ if the event size disagrees with those states.
        int e = event.getSize();
        txtProductCount.setText(e + "");
        datas.clear();
        SparseBooleanArray mCheckStates = adapter.getmCheckStates();
        for (int i = 0; i < mCheckStates.size(); i++) {
            // Each key stored in the check-state array is used as an index into listData, so keys
            // must stay below listData.size().
            int key = mCheckStates.keyAt(i);
            datas.add(listData.get(key));
        }
    }


    @Override
    protected AddProductPresenterImplImpl createPresenter() {
        addProductPresenter = new AddProductPresenterImplImpl(this);
        return addProductPresenter;
    }


    @Override
    public  void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {
        loadDataLayout.setStatus(10);
    }


    @Override
    public void onNext(int what, List<MainProcNewBean> datas) {
        mPtrFrameLayout.refreshComplete();
        if (!isLoadMore) {
            listData.clear();
        }
        listData.addAll(datas);
        // An empty result shows the empty state with its reload button hidden, and onComplete
        // repeats the same check.
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的产品");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(int what, String data) {
        // Reached only for the add request, so a success notifies other listeners and closes the
        // screen.
        EventBusManager.postAddProductSuccessEventBus(true);
        finish();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // A body that does not parse to an object yields null, which skips the 401 check; a 401
        // status opens LoginActivity but the error handling below still runs.
        JSONObject jsonObject = JSON.parseObject(response.get());
        //登录过期
        if (jsonObject != null && jsonObject.getInteger("status") != null && 401 == jsonObject.getInteger("status")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        mPtrFrameLayout.refreshComplete();
        // Only the list request changes the load view; a failed add request leaves the screen as
        // it is.
        if (what == 8) {
            if (response.getException() instanceof NetworkError) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int what) {
        mPtrFrameLayout.refreshComplete();
        if (what == 8) {
            if (listData.size() <= 0) {
                loadDataLayout.setStatus(12);
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setReloadClickArea(21);
                loadDataLayout.setEmptyText("您还没有相关的产品");
            } else {
                loadDataLayout.setStatus(11);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
        // Pending requests are stopped before the presenter is set to null, so callbacks and the
        // delayed refresh runnable find nothing to act on.
        addProductPresenter.stopRequestQueue();
        addProductPresenter = null;
    }

}
