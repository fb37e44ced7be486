/*
 * Shows the user's policies as a paged, pull-to-refresh list and opens the purchase screen for a
 * tapped entry. Requests go through the presenter, and its callbacks onNext, onError and
 * onComplete update the shared datas list, the adapter and the LoadDataLayout status. The fields
 * startDate, endDate and searchParams hold the current filter. The filter dialog sets them,
 * pull-to-refresh nulls them, and load-more reads them to choose between getData and
 * getDataFilter. isLoadMore must be set before each request, because onNext reads it to decide
 * whether to append to the list or replace it.
 */
package com.sydetor.huijubao.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.entity.MyPolicyListBean;
import com.sydetor.huijubao.ui.adapter.QuickPolicyAdapter;
import com.sydetor.huijubao.ui.mvp.quickpolicy.presenter.impl.QuickPolicyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.quickpolicy.view.QuickPolicyView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the Activity and as the QuickPolicyView that the presenter reports to.
 */
public class QuickPolicyActivity extends BaseCommonActivity<QuickPolicyView, QuickPolicyPresenterImplImpl> implements QuickPolicyView {
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.recycler_view_policy)
    RecyclerView recyclerViewPolicy;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Set in createPresenter and nulled in onDestroy; the delayed callbacks check it for null
     * before they request anything.
     */
    private QuickPolicyPresenterImplImpl quickPolicyPresenter;
    /**
     * The adapter is built with this list, and the list is only changed in place, with
     * notifyDataSetChanged called after each successful response.
     */
    private List<MyPolicyBean> datas;
    /**
     * Holds the last page response. Load-more compares its current and total page numbers to
     * decide whether another page exists, and does nothing while it is still null.
     */
    private MyPolicyListBean bean;
    private QuickPolicyAdapter adapter;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.quick_policy_name)
    String quickPolicyName;
    /**
     * Filter values. Load-more uses the filtered request when any of the three is non-empty.
     * Pull-to-refresh sets them to null, which EmptyUtils treats as empty.
     */
    private String startDate = "";
    private String endDate = "";
    private String searchParams = "";
    private int page = 0;
    int count = 0;

    private boolean isLoadMore = false;//是否加载更多

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_template;
    }

    /**
     * Order matters: setListener registers on the adapter that initView creates, and initData
     * sends the first request only after the listeners are in place.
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
    public void initView() {
        initTitleLayout();
        //初始化LinearRecyclerView
        initRecyclerView();
        //初始化ptr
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
        AppUI.getInstance().setTopTitle(quickPolicyName, topColor);
        AppUI.getInstance().setRightView(0, "筛选", topColor, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick())
                    showPopupWindow();
            }
        });

    }

    private void initRecyclerView() {
        // Status 11 is also what onNext and onComplete set when the list has rows.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewPolicy.setLayoutManager(linearLayoutManager);
        datas = new ArrayList<>();
        adapter = new QuickPolicyAdapter(R.layout.item_quick_policy, datas);
        recyclerViewPolicy.setAdapter(adapter);
    }

    private void initPtrFrameLayout() {
        final CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header takes the full width and the
        // height of its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));

        // Keeps the header visible for at least 1000 ms, and it takes 1500 ms to close after
        // refreshComplete.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull, refresh and complete
        // states.
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    @Override
    protected void setListener() {
        //重新加载数据
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int currentStatus) {
                // Status 12 is set for an empty result in onNext and onComplete, so tapping the
                // empty view does not reload. Any other status reloads page 1 with a progress
                // dialog.
                if (currentStatus != 12) {
                    isLoadMore = false;
                    getData(1, 20, true);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested 2000 ms after the adapter asks for it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Activity may have been destroyed during the delay; onDestroy nulls
                        // the presenter.
                        if (quickPolicyPresenter == null) {
                            return;
                        }
                        // Uses the unfiltered request only when startDate, endDate and
                        // searchParams are all empty. Both branches page the same way.
                        if (!(EmptyUtils.isNotEmpty(startDate) || EmptyUtils.isNotEmpty(endDate)
                                || EmptyUtils.isNotEmpty(searchParams))) {
                            if (EmptyUtils.isNotEmpty(bean)) {
                                // Example: on page 2 of 5, page 3 is requested with 20 rows and
                                // appended, because isLoadMore is true. On page 5 of 5, loading
                                // ends instead.
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    isLoadMore = true;
                                    getData(bean.getCurrentPageNum() + 1, 20, false);
                                } else {
                                    // With more than one page, the footer shows that there are no
                                    // more rows; with a single page, the footer is hidden.
                                    if (bean.getTotalPageNum() > 1) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreEnd(true);//true：不显示没有更多
                                    }
                                }
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(bean)) {
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    isLoadMore = true;
                                    getDataFilter(bean.getCurrentPageNum() + 1, 20, startDate, endDate, searchParams, false);
                                } else {
                                    if (bean.getTotalPageNum() > 1) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreEnd(true);//true：不显示没有更多
                                    }
                                }
                            }
                        }
                    }
                }, 2000);
            }
        }, recyclerViewPolicy);

        //添加列表item里面的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int postion) {
                switch (view.getId()) {
                    case R.id.copyMe:
                        // The copy button and the whole row both open the purchase screen for that
                        // position.
                        if (!CommonUtils.isFastDoubleClick()) {
                            goToInsurance(postion);
                        }
                        break;
                    case R.id.ll_quick_policy:
                        if (!CommonUtils.isFastDoubleClick()) {
                            goToInsurance(postion);
                        }
                        break;
                }
            }
        });

        //下拉刷新
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is scrolled to its top.
                return !canChildScrollUp(recyclerViewPolicy);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Random delay of between 1000 and 3000 ms before the request.
                long delayTime = ((long) (1000 + 2000 * Math.random()));
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (quickPolicyPresenter == null) {
                            return;
                        }
                        isLoadMore = false;
                        // Clears the filter so that this refresh and later load-more pages use the
                        // unfiltered request. No progress dialog is shown, because the header
                        // already shows progress.
                        startDate = null;
                        endDate = null;
                        searchParams = null;
                        getData(1, 20, false);
                    }
                }, Math.max(0, delayTime));
            }
        });
    }

    /**
     * 跳转到投保界面
     *
     * @param postion 位置
     */
    private void goToInsurance(int postion) {

        // Logs the tap first. It then passes the chosen row's id, product type, product code, rate
        // and minimum premium to InsuranceBuyNewActivity, tagged with origin "quick".
        UmengManager.postAgainOneMoreLog(datas.get(postion).getId(), datas.get(postion).getProductType());
        startActivity(new Intent(this, InsuranceBuyNewActivity.class)
                .putExtra("policyId", datas.get(postion).getId())
                .putExtra("origin", "quick")//来源于一键投保
                .putExtra("productType", datas.get(postion).getProductType())//产品类型
                .putExtra("productCode", datas.get(postion).getProductCode())
                .putExtra("policyRate", datas.get(postion).getPolicyRate())//保单费率
                .putExtra("minPolicyPay", datas.get(postion).getMinPolicyPay()));//最低保费
    }

    @Override
    public void initData() {
        // The first load replaces the list and shows the progress dialog.
        isLoadMore = false;
        getData(1, 20, true);
    }

    /**
     * start is the page number, beginning at 1, and maxCount is the page size. The fixed leading
     * arguments are passed to the presenter unchanged.
     */
    public void getData(int start, int maxCount, boolean isShowProgresss) {
        quickPolicyPresenter.getData(23, "Y", "SINGLE_PRODUCT_TYPE", "K", start, maxCount, isShowProgresss);
    }

    /**
     * Pages the same way as getData, but also sends the three filter values and uses 35 instead of
     * 23 as the leading argument.
     */
    public void getDataFilter(int start, int maxCount, String startDate, String endDate, String searchParams, boolean isShowProgresss) {
        quickPolicyPresenter.getDataFilter(35, "Y", "SINGLE_PRODUCT_TYPE", "K", start, maxCount, startDate, endDate, searchParams, isShowProgresss);
    }

    @SuppressLint("InflateParams")
    public void showPopupWindow() {
        final View view = LayoutInflater.from(QuickPolicyActivity.this).inflate(R.layout.dialog_filter, null);
        final Dialog dlg = new Dialog(this, R.style.dialog_style);
        dlg.setContentView(view);
        // The dialog spans the screen width, takes the height of its content, and is pinned to the
        // top, shifted down by dimen42.
        WindowManager.LayoutParams wmLayParams = dlg.getWindow().getAttributes();
        wmLayParams.width = ScreenUtils.getScreenWidth();// 设置宽度
        wmLayParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmLayParams.gravity = Gravity.TOP;
        wmLayParams.y = getResources().getDimensionPixelOffset(R.dimen.dimen42);
        dlg.getWindow().setAttributes(wmLayParams);//设置生效
        dlg.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dlg.show();

        final EditText etStartDate = (EditText) view.findViewById(R.id.etStartDate);
        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    View timePopup = LayoutInflater.from(QuickPolicyActivity.this).inflate(R.layout.dialog_date_select_layout, null);
                    // Both date fields open the same date-select layout through showTimePopup.
                    showTimePopup(timePopup, v, false);
                }
            }
        });

        final EditText etEndDate = (EditText) view.findViewById(R.id.etEndDate);
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    View timePopup = LayoutInflater.from(QuickPolicyActivity.this).inflate(R.layout.dialog_date_select_layout, null);
                    showTimePopup(timePopup, v, false);
                }
            }
        });

        final EditText etTemplate = (EditText) view.findViewById(R.id.etTemplateState);
        Button btnSure = (Button) view.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    startDate = etStartDate.getText().toString().trim();
                    endDate = etEndDate.getText().toString().trim();
                    searchParams = etTemplate.getText().toString().trim();
                    // The order check runs only when both dates are given, and parses each as
                    // yyyy-MM-dd. A start day after the end day shows a toast and returns with the
                    // dialog still open; the same day for both passes.
                    if (EmptyUtils.isNotEmpty(startDate) && EmptyUtils.isNotEmpty(endDate)) {
                        long start = TimeUtils.string2Millis(startDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        long ends = TimeUtils.string2Millis(endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        if (start > ends) {
                            MyToast.show("终止日期必须大于起始日期！");
                            return;
                        }
                    }
                    //埋点
                    UmengManager.postQuickPolicyFilterLog(startDate, endDate, searchParams);
                    // A filtered request replaces the list from page 1 and shows a progress
                    // dialog.
                    dlg.dismiss();
                    isLoadMore = false;
                    getDataFilter(1, 20, startDate, endDate, searchParams, true);
                }
            }
        });

    }

    @Override
    protected QuickPolicyPresenterImplImpl createPresenter() {
        // Stores the presenter in the field as well as returning it, so getData and the delayed
        // callbacks can reach it.
        return quickPolicyPresenter = new QuickPolicyPresenterImplImpl(this);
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
    public void onNext(int what, MyPolicyListBean bean) {
        // Both the refresh header and the load-more footer are released on every successful
        // response.
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();

        // A first page or a refresh replaces the rows; a load-more page is appended to them.
        if (!isLoadMore) {
            datas.clear();
        }
        // Kept for the next load-more decision.
        this.bean = bean;
        if (!EmptyUtils.isEmpty(bean.getEntitys())) {
            datas.addAll(bean.getEntitys());
        }
        // With one page or none, load-more is ended and its footer is hidden.
        if (EmptyUtils.isNotEmpty(bean) && bean.getTotalPageNum() <= 1) {//只有一页或没有数据，不用加载更多
            adapter.loadMoreEnd(true);
        }

        // An empty result shows the empty image and text without a reload button; status 12 also
        // makes onReload ignore taps.
        if (datas.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_baodan);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的保单");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The error body is read as JSON, and a status field of 401 opens LoginActivity. The list
        // cleanup below runs in either case.
        JSONObject object = JSON.parseObject(response.get());
        if (object != null && object.getInteger("status") != null) {
            int result = object.getInteger("status");
            if (401 == result) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }

        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // Existing rows stay on screen after a failed page. Only an empty list switches status: to
        // 14 for a NetworkError, or to 13 for any other failure.
        if (datas.size() <= 0) {
            if (response.getException() instanceof NetworkError) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int what) {
        // Repeats the empty-or-content status decision from onNext once the request finishes.
        if (EmptyUtils.isNotEmpty(mPtrFrameLayout)) {
            mPtrFrameLayout.refreshComplete();
        }
        adapter.loadMoreComplete();
        if (datas.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_baodan);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的保单");
        } else {
            loadDataLayout.setStatus(11);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests and nulls the presenter, so the delayed load-more and refresh
        // runnables return without sending a request.
        quickPolicyPresenter.stopRequestQueue();
        quickPolicyPresenter = null;
    }

}
