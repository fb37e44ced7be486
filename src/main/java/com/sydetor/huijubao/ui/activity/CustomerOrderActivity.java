/*
 * Shows a paged list of customer orders in a pull-to-refresh RecyclerView, driven by a presenter
 * whose results arrive through the CustomerOrderView callbacks onNext, onError and onComplete.
 * Requests go through getData when no filter is set, or through getDataFilter with the
 * FilterDataBean fields once orderBean is non-null, and refresh and load-more pick between the two
 * by that same null check. Before each request isLoadMore is set so onNext knows whether to append
 * the page or replace the list, and bean keeps the last page counters used to ask for the next
 * page. Touches outside a focused EditText hide the soft keyboard.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.CustomerOrderListBean;
import com.sydetor.huijubao.entity.FilterDataBean;
import com.sydetor.huijubao.ui.adapter.CustomerOrderAdapter;
import com.sydetor.huijubao.ui.mvp.customerorder.presenter.impl.CustomerOrderPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.customerorder.view.CustomerOrderView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.IncomeDetailFilterDialog;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrderActivity extends BaseCommonActivity<CustomerOrderView, CustomerOrderPresenterImplImpl> implements CustomerOrderView {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.ll_searchview)
    LinearLayout llSearchview;
    @BindView(R.id.recycler_view_order)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private CustomerOrderAdapter adapter;

    private CustomerOrderPresenterImplImpl customerOrderPresenter;

    /**
     * Current filter criteria; null means unfiltered. Refresh and load-more test it to choose
     * getDataFilter over getData, and reset in the dialog sets it back to null.
     */
    private FilterDataBean orderBean;

    /**
     * The list handed to the adapter's constructor; onNext clears or appends to it in place and
     * then calls notifyDataSetChanged, and item clicks index into it by adapter position.
     */
    private List<CustomerOrderBean> listData = new ArrayList<>();

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    @BindString(R.string.customer_order_name)
    String customerOrderName;

    int count = 0;
    /**
     * Copied into a newly created FilterDataBean through setFirst; it turns true after the first
     * confirmed filter and nothing here sets it back to false.
     */
    private boolean isFirst = false; //初始化筛选框数据
    /**
     * True only for requests that fetch the page after the current one; onNext keeps listData when
     * it is true and clears it otherwise, so every other request path sets it to false first.
     */
    private boolean isLoadMore = false;

    /**
     * Last page result stored by onNext; its current and total page numbers drive load-more, which
     * does nothing while this is still null.
     */
    private CustomerOrderListBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setListener uses the adapter that initView creates, and initData
        // sends the first request only after the listeners are in place.
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitleLayout();
        initRecyclerView();
        initPtrFrameLayout();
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

        AppUI.getInstance().setTopTitle(customerOrderName, topColor);
        // The filter button opens the dialog with the current criteria; the callbacks either apply
        // new criteria or drop them, and both ask for page 1 with 20 rows so the list is replaced.
        AppUI.getInstance().setRightView(0, "筛选", topColor, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sign", 1);
                    // A bean created here stays in orderBean even if the dialog closes without
                    // confirm or reset, so later refresh and load-more take the filtered path with
                    // it.
                    if (orderBean == null) {
                        orderBean = new FilterDataBean();
                        orderBean.setFirst(isFirst);
                    }
                    bundle.putSerializable("orderFilterDataBean", orderBean);
                    new IncomeDetailFilterDialog().setArguments(getSupportFragmentManager(), bundle)
                            .setOnCallback(new IncomeDetailFilterDialog.OnCallback() {
                                @Override
                                public void onClickConfirm(FilterDataBean bean) {
                                    super.onClickConfirm(bean);
                                    if (!CommonUtils.isFastDoubleClick()) {

                                        UmengManager.postCustomerOrderFilterLog(bean);

                                        // Storing the confirmed bean makes later refresh and
                                        // load-more reuse these criteria; isLoadMore is cleared so
                                        // the returned first page replaces the list.
                                        orderBean = bean;
                                        isFirst = true;
                                        isLoadMore = false;
                                        customerOrderPresenter.getDataFilter(34, 1, 20, bean.getStartDateStr(), bean.getEndDateStr()
                                                , bean.getStatusName(), bean.getStatusCode(), bean.getOrderFromName(), bean.getOrderFrom()
                                                , bean.getProductName(), bean.getCompanyName(), bean.getInsurerId(), true);
                                    }

                                }

                                @Override
                                public void onClickReset() {
                                    super.onClickReset();
                                    if (!CommonUtils.isFastDoubleClick()) {
                                        // initData is called on the old bean before the reference
                                        // is dropped; with orderBean null the next dialog opening
                                        // builds a new bean and requests go back to getData.
                                        orderBean.initData();
                                        orderBean = null;
                                        isLoadMore = false;
                                        customerOrderPresenter.getData(21, 1, 20, true);
                                    }
                                }
                            }).show(CustomerOrderActivity.this);
                }
            }
        });
    }

    private void initRecyclerView() {
        // 11 is the same status onNext and onComplete set when the list has rows.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewOrder.setLayoutManager(linearLayoutManager);
        adapter = new CustomerOrderAdapter(R.layout.item_customer_order, listData);
        recyclerViewOrder.setAdapter(adapter);
    }

    private void initPtrFrameLayout() {
        CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
        // -1 and -2 are the platform values for match-parent width and wrap-content height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5.0F));
        // The refresh header stays up for at least 1000 ms and then takes 1500 ms to close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull and refresh states it is
        // drawn for.
        mPtrFrameLayout.addPtrUIHandler(header);
    }


    @Override
    protected void setListener() {
        // Click area 12 is ignored; any other area reloads the unfiltered first page, even when
        // orderBean is set. onNext sets the area to 21 for the empty view, which falls into the
        // default branch.
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int clickArea) {
                switch (clickArea) {
                    case 12:
                        break;
                    default://刷新数据
                        isLoadMore = false;
                        customerOrderPresenter.getData(21, 1, 20, true);
                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The check runs 2000 ms after the adapter asks for more. The runnable reads
                // orderBean and bean at run time, not when it was posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (customerOrderPresenter == null) {
                            return;
                        }
                        // Filtered path, for example bean at page 2 of 5: isLoadMore is set and
                        // page 3 is asked for with the stored criteria and 20 rows. At page 5 of 5
                        // no request is sent and load-more is ended instead.
                        if (EmptyUtils.isNotEmpty(orderBean)) {
                            if (EmptyUtils.isNotEmpty(bean)) {
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    isLoadMore = true;
                                    customerOrderPresenter.getDataFilter(34, bean.getCurrentPageNum() + 1, 20, orderBean.getStartDateStr(), orderBean.getEndDateStr(),
                                            orderBean.getStatusName(), orderBean.getStatusCode(), orderBean.getOrderFromName(), orderBean.getOrderFrom(),
                                            orderBean.getProductName(), orderBean.getCompanyName(), orderBean.getInsurerId(), false);

                                } else {
                                    // loadMoreEnd gets the true argument only when the result had
                                    // a single page; with more pages the plain call is used.
                                    if (bean.getTotalPageNum() > 1) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            // Unfiltered path, with the same page arithmetic through getData.
                            if (EmptyUtils.isNotEmpty(bean)) {
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    isLoadMore = true;
                                    customerOrderPresenter.getData(21, bean.getCurrentPageNum() + 1, 20, false);

                                } else {
                                    if (bean.getTotalPageNum() > 1) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        }
                    }
                }, 2000);

            }
        }, recyclerViewOrder);

        // position indexes listData, the adapter's own list, so the id passed to the detail screen
        // is the id of the row that was clicked.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(CustomerOrderActivity.this, CustomerOrderDetailActivity.class).putExtra("orderId", listData.get(position).getId()));
                }
            }
        });

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, that is,
                // when it is at its top.
                return !canChildScrollUp(recyclerViewOrder);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Math.random gives [0, 1), so the cast gives 0 to 1999 and the delay runs from
                // 1000 to 2999 ms.
                long delayMillis = Math.max(0, (long) (Math.random() * 2000) + 1000);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (customerOrderPresenter == null) {
                            return;
                        }

                        // Refresh always asks for page 1 and replaces the list, keeping the filter
                        // when one is set.
                        isLoadMore = false;
                        if (EmptyUtils.isNotEmpty(orderBean))
                            customerOrderPresenter.getDataFilter(34, 1, 20, orderBean.getStartDateStr(), orderBean.getEndDateStr(),
                                    orderBean.getStatusName(), orderBean.getStatusCode(), orderBean.getOrderFromName(), orderBean.getOrderFrom(),
                                    orderBean.getProductName(), orderBean.getCompanyName(), orderBean.getInsurerId(), false);
                        else
                            customerOrderPresenter.getData(21, 1, 20, false);
                    }
                }, delayMillis);
            }
        });
    }

    @OnClick(R.id.ll_searchview)
    public void searchView() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivity(new Intent(CustomerOrderActivity.this, SearchViewActivity.class).putExtra("searchFrom", "order"));
            // Passing 0 for both animations opens the search screen without a transition.
            CustomerOrderActivity.this.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void initData() {
        isLoadMore = false;
        // First unfiltered page of 20 rows, replacing whatever is in the list.
        customerOrderPresenter.getData(21, 1, 20, true);
    }

    @Override
    protected CustomerOrderPresenterImplImpl createPresenter() {
        // Kept in a field so the listeners, the timers and onDestroy can reach the same instance
        // that is returned to the base class.
        customerOrderPresenter = new CustomerOrderPresenterImplImpl(this);
        return customerOrderPresenter;
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void showLoadingView() {
        loadDataLayout.setStatus(10);
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void onNext(int what, CustomerOrderListBean bean) {
        // Both indicators are stopped before anything else so they end even when what is neither
        // 21 nor 34.
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();

        // Example: a load-more returning page 2 with 20 rows on top of 20 shown gives 40; any
        // other request clears first and shows just its 20.
        if (!isLoadMore)
            listData.clear();

        this.bean = bean;

        // Only the codes this class passes as the first argument to getData (21) and getDataFilter
        // (34) change the list.
        if (what == 21 || what == 34) {
            if (this.bean.getEntitys() != null)
                listData.addAll(this.bean.getEntitys());

            // With one page or none, load-more is shut off at once instead of waiting for a later
            // load-more attempt.
            if (EmptyUtils.isNotEmpty(this.bean) && (this.bean.getTotalPageNum() <= 1)) {
                adapter.loadMoreEnd(true);
            }

            // An empty result shows the empty state and hides the search bar, since there is
            // nothing to search.
            if (listData.size() <= 0) {
                loadDataLayout.setStatus(12);
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setReloadClickArea(21);
                loadDataLayout.setEmptyText("您还没有相关的客户订单");
                loadDataLayout.setEmptyImage(R.mipmap.ic_baodan);
                llSearchview.setVisibility(View.GONE);
            } else {
                loadDataLayout.setStatus(11);
                llSearchview.setVisibility(View.VISIBLE);
            }

            // A full refresh is used because listData was changed in place, either cleared or
            // appended to.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The error body is read as JSON only to find a status field; this activity is not
        // finished, so it stays below the login screen.
        final JSONObject obj = JSON.parseObject(response.get());
        if (obj != null && obj.getInteger("status") != null && 401 == obj.getInteger("status")) {
            //身份信息过期，重新登录
            startActivity(new Intent(this, LoginActivity.class));
        }

        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();

        // Rows already shown stay visible on failure; the error status appears only when the list
        // is empty, 14 for a NetworkError and 13 for any other cause.
        if (listData.size() <= 0) {
            if (response.getException() instanceof NetworkError) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }

    }

    @Override
    public void onComplete(int what) {
        // Applies the same empty or non-empty view state as onNext without touching listData.
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        if (what == 21 || what == 34) {
            if (listData.size() <= 0) {
                loadDataLayout.setStatus(12);
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setReloadClickArea(21);
                loadDataLayout.setEmptyText("您还没有相关的客户订单");
                loadDataLayout.setEmptyImage(R.mipmap.ic_baodan);
                llSearchview.setVisibility(View.GONE);
            } else {
                loadDataLayout.setStatus(11);
                llSearchview.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Returns false for a null or non-EditText focus. Edges count as outside because the tests
        // are strict. Example: an EditText at (100, 200) sized 300 by 80 gives the box 100 to 400
        // by 200 to 280; a touch at (150, 250) keeps the keyboard, a touch at (150, 300) clears
        // focus and returns true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                // Clearing focus here is a side effect of the check, done before the caller hides
                // the keyboard.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS asks the input method to hide unless it was shown explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*
     * 重写该方法后，所有的点击事件都由该方法入口，故在该方法中将点击事件做处理分发，达到我们的目的
     * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The check runs only on ACTION_DOWN, so a single gesture hides the keyboard once.
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // isShouldHideKeyboard returns true only for a non-null EditText, so v is non-null
                // here.
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard does not swallow the touch.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests so their callbacks do not touch views after destroy. Timers
        // posted earlier find a null presenter and do nothing.
        customerOrderPresenter.stopRequestQueue();
        customerOrderPresenter = null;
    }

}
