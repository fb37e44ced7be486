/*
 * Shows a paged list of policy entries fetched through the presenter, and opens
 * InsuranceBuyNewActivity with the fields of a tapped entry. initViews sets up the title bar, the
 * list, the pull-to-refresh header and the listeners, then requests page 1 with 20 rows.
 * Pull-to-refresh, reload, load-more and the filter dialog all call the presenter, which answers
 * through onNext, onError and onComplete. Shared state links these paths: datas is the adapter's
 * own list, bean holds the last page's numbers for the next load-more, isLoadMore decides whether
 * a result is appended or replaces the list, and the three filter strings choose between the
 * filtered and unfiltered requests.
 */
package com.sydetor.huijubao.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.entity.MyPolicyListBean;
import com.sydetor.huijubao.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.huijubao.ui.activity.LoginActivity;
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

public class QuickPolicyFragment extends BaseCommonFragment<QuickPolicyView, QuickPolicyPresenterImplImpl> implements QuickPolicyView {
    @BindView(R.id.recycler_view_policy)
    RecyclerView recyclerViewPolicy;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.id_title_right)
    View rightView;
    @BindView(R.id.right_button)
    TextView rightBtn;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.remind_button)
    TextView remindTxt;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.quick_policy_name)
    String quickPolicyName;
    private QuickPolicyAdapter adapter;
    /**
     * Set by onError so that an onComplete following a failed request keeps the error status.
     * Without it, onComplete would switch to the empty or content status.
     */
    private boolean loadFailed = false;
    private List<MyPolicyBean> datas;
    private QuickPolicyPresenterImplImpl quickPolicyPresenter;
    /**
     * Holds the last page returned by onNext. Load-more reads its current and total page numbers
     * to decide whether another page exists.
     */
    private MyPolicyListBean bean;
    /**
     * Filter values taken from the dialog. While any of them is non-empty, load-more asks for the
     * filtered request. Pull-to-refresh sets all three to null to return to the unfiltered list.
     */
    private String startDate="";
    private String endDate="";
    private String searchParams="";
    private int page = 0;
    int count = 0;
    /**
     * True only for a load-more request, so onNext appends that page instead of clearing the list
     * first. Every page-1 request sets it back to false.
     */
    private boolean isLoadMore = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save data
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected QuickPolicyPresenterImplImpl createPresenter() {
        // Kept in a field so the listeners can call it and onDestroy can stop it and null it.
        quickPolicyPresenter = new QuickPolicyPresenterImplImpl(this);
        return quickPolicyPresenter;
    }

    @Override
    protected void initViews(View rootView) {
        // Order matters: setListener attaches listeners to the adapter that initRecyclerView
        // creates, so it would fail if run before it. initData runs last, after every listener is
        // in place.
        initTitle();
        initRecyclerView();
        initPtrFrameLayout();
        setListener();
        initData();
    }

    private void initTitle() {
        initState();
        setStatusBar();
        topTitle.setText(quickPolicyName);
        rightBtn.setText("筛选");
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
    }

    private void initState() {
        // On KitKat and later the status bar is made translucent. llBar is then shown and given
        // the status bar's height, so it fills the space under that bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getBaseFragmentActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            llBar.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            //获取这个view的布局参数
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBar.getLayoutParams();
            //获得状态栏高度并赋值给这个view
            params.height = statusBarHeight;
            //设置view的宽高
            llBar.setLayoutParams(params);
        }
    }
    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewPolicy.setLayoutManager(layoutManager);
        datas = new ArrayList<>();
        // The adapter is given datas itself, so later clear and addAll calls on datas change what
        // the list shows once it is notified.
        adapter = new QuickPolicyAdapter(R.layout.item_quick_policy, datas);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerViewPolicy.setAdapter(adapter);
    }

    private void initPtrFrameLayout() {
        final CustomRefeshCarHeader header = new CustomRefeshCarHeader(getBaseFragmentActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and is
        // as tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        // The loading state lasts at least one second and the header takes 1.5 seconds to close.
        // Registering the header as a UI handler lets it follow the pull progress.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

    }

    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // 空白页状态不刷新
                if (status != 12) {
                    // Reload asks for unfiltered page 1. Because isLoadMore is false, the result
                    // replaces the list rather than being appended.
                    isLoadMore = false;
                    quickPolicyPresenter.getData(23, "Y", "SINGLE_PRODUCT_TYPE", "K", 1, 20, true);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The load-more request is posted two seconds after the adapter asks for more, on
                // a Handler bound to the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The presenter is set to null in onDestroy, so a load-more posted before
                        // destruction must check it before calling.
                        if (quickPolicyPresenter == null) return;
                        // Load-more stays filtered when any of start date, end date or search text
                        // is non-empty; otherwise it pages through the unfiltered request (23).
                        if(EmptyUtils.isNotEmpty(startDate)||EmptyUtils.isNotEmpty(endDate)||EmptyUtils.isNotEmpty(searchParams)) {
                            if (EmptyUtils.isNotEmpty(bean)) {
                                // Another page exists only while currentPageNum is below
                                // totalPageNum. For example, page 2 of 5 requests page 3 with 20
                                // rows, while page 5 of 5 ends loading.
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    isLoadMore = true;
                                    quickPolicyPresenter.getDataFilter(35, "Y", "SINGLE_PRODUCT_TYPE", "K", bean.getCurrentPageNum() + 1, 20, startDate, endDate, searchParams, true);
                                } else {
                                    // At the last page, a list of more than one page shows the
                                    // end-of-list footer. A single-page list calls
                                    // loadMoreEnd(true), which in BaseQuickAdapter hides that
                                    // footer.
                                    if (bean.getTotalPageNum() > 1)
                                        adapter.loadMoreEnd();
                                    else
                                        adapter.loadMoreEnd(true);
                                }
                            }
                        }else {
                            if (EmptyUtils.isNotEmpty(bean)) {
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    isLoadMore = true;
                                    // Same paging rule as the filtered branch, but sent as the
                                    // unfiltered request.
                                    quickPolicyPresenter.getData(23, "Y", "SINGLE_PRODUCT_TYPE", "K", bean.getCurrentPageNum() + 1, 20, true);
                                } else {
                                    if (bean.getTotalPageNum() > 1)
                                        adapter.loadMoreEnd();
                                    else
                                        adapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }
                }, 2000);
            }
        }, recyclerViewPolicy);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the row and its copyMe child open the same screen. isFastDoubleClick drops
                // a quick repeated tap, so the activity is not started twice.
                switch (view.getId()) {
                    case R.id.ll_quick_policy:
                        if (!CommonUtils.isFastDoubleClick())
                            goToInsurance(position);
                        break;
                    case R.id.copyMe:
                        if (!CommonUtils.isFastDoubleClick())
                            goToInsurance(position);
                        break;
                    default:
                        break;
                }
            }
        });
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A pull may start a refresh only when the list is already scrolled to its top.
                return !canChildScrollUp(recyclerViewPolicy);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The delay is 1000 ms plus up to 2000 ms, so the request goes out between one and
                // three seconds after the pull. Math.max never changes the value, since the sum is
                // always positive.
                final long delay = Math.max(0, (long) (1000 + Math.random() * 2000));
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The presenter is null if onDestroy ran during the delay, and then
                        // nothing is requested.
                        if (EmptyUtils.isNotEmpty(quickPolicyPresenter)) {
                            isLoadMore = false;
                            // Clearing the filters also makes later load-more requests unfiltered,
                            // matching the unfiltered page 1 that this refresh asks for.
                            startDate = null;
                            endDate = null;
                            searchParams = null;
                            quickPolicyPresenter.getData(23, "Y", "SINGLE_PRODUCT_TYPE", "K", 1, 20, false);
                        }
                    }
                }, delay);
            }
        });

    }

    private void goToInsurance(int position) {
        // position indexes datas directly, which works because the adapter displays that same
        // list.
        UmengManager.postAgainOneMoreLog(datas.get(position).getId(), datas.get(position).getProductType());
        startActivity(new Intent(getBaseFragmentActivity(), InsuranceBuyNewActivity.class)
                .putExtra("policyId", datas.get(position).getId())
                .putExtra("origin", "quick")
                .putExtra("productType", datas.get(position).getProductType())
                .putExtra("productCode", datas.get(position).getProductCode())
                .putExtra("policyRate", datas.get(position).getPolicyRate())
                .putExtra("minPolicyPay", datas.get(position).getMinPolicyPay()));
    }

    public void initData() {
        isLoadMore = false;
        // Requests the first unfiltered page of 20 rows, replacing whatever the list holds.
        quickPolicyPresenter.getData(23, "Y", "SINGLE_PRODUCT_TYPE", "K", 1, 20, true);
    }

    @SuppressLint("InflateParams")
    public void showPopupWindow() {
        //加载布局
        View view = LayoutInflater.from(getBaseFragmentActivity()).inflate(R.layout.dialog_filter, null);
        //新建Dialog并设置它的样式及style
        final Dialog dlg = new Dialog(getBaseFragmentActivity(), R.style.dialog_style);
        //设置自定义布局
        dlg.setContentView(view);
        //获取DialogWindow
        Window dialogWindow = dlg.getWindow();
        //设置DialogWindow的弹出位置
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dialog spans the screen width, wraps its height and hangs from the top, pushed down
        // by the dimen42 offset.
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = getResources().getDimensionPixelOffset(R.dimen.dimen42);
        dialogWindow.setAttributes(layoutParams);

        //设置触摸外部取消
        dlg.setCanceledOnTouchOutside(true);
        //显示对话框
        dlg.show();
        final EditText etStartDate = (EditText) view.findViewById(R.id.etStartDate);
        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    View dateView = LayoutInflater.from(getBaseFragmentActivity()).inflate(R.layout.dialog_date_select_layout, null);
                    showTimePopup(dateView,v,false);
                }
            }
        });
        final EditText etEndDate = (EditText) view.findViewById(R.id.etEndDate);
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    View dateView = LayoutInflater.from(getBaseFragmentActivity()).inflate(R.layout.dialog_date_select_layout, null);
                    showTimePopup(dateView,v,false);
                }
            }
        });
        final EditText etTemplate = (EditText) view.findViewById(R.id.etTemplateState);
        Button btnSure = (Button) view.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The values are trimmed, so a field holding only spaces counts as empty and
                    // does not switch load-more to filtered mode.
                    startDate = etStartDate.getText().toString().trim();
                    endDate = etEndDate.getText().toString().trim();
                    searchParams = etTemplate.getText().toString().trim();
                    // The order check runs only when both dates are given. Both are parsed as
                    // yyyy-MM-dd in the default locale and compared in milliseconds. A start later
                    // than the end shows a toast and leaves the dialog open, while equal dates
                    // pass.
                    if(EmptyUtils.isNotEmpty(startDate)&&EmptyUtils.isNotEmpty(endDate)) {
                        long star = TimeUtils.string2Millis(startDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        long end = TimeUtils.string2Millis(endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        if(star>end){
                            MyToast.show("终止日期必须大于起始日期！");
                        }else {
                            UmengManager.postQuickPolicyFilterLog(startDate,endDate,searchParams);
                            dlg.dismiss();
                            isLoadMore = false;
                            // Filtered page 1 replaces the list, and its page numbers then drive
                            // load-more through bean.
                            quickPolicyPresenter.getDataFilter(35, "Y", "SINGLE_PRODUCT_TYPE", "K", 1, 20, startDate, endDate, searchParams, true);
                        }
                    }else {
                        // With one date or neither, the filter is sent without any order check.
                        UmengManager.postQuickPolicyFilterLog(startDate,endDate,searchParams);
                        dlg.dismiss();
                        isLoadMore = false;
                        quickPolicyPresenter.getDataFilter(35, "Y", "SINGLE_PRODUCT_TYPE", "K", 1, 20, startDate, endDate, searchParams, true);
                    }
                }
            }
        });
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
    public void onNext(int what, MyPolicyListBean data) {
        // Both the pull header and the load-more footer are released on every result, whichever of
        // them started the request.
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // A refresh, reload, filter or the first load clears the list first; only a load-more page
        // is appended.
        if (!isLoadMore)
            datas.clear();
        // Storing this page lets the next load-more request currentPageNum + 1.
        bean = data;
        if (!EmptyUtils.isEmpty(bean.getEntitys())) {
            datas.addAll(bean.getEntitys());
        }
        if (EmptyUtils.isNotEmpty(bean)) {
            // With one page or fewer nothing more can load, so the footer is ended and hidden at
            // once.
            if (bean.getTotalPageNum() <= 1) {
                adapter.loadMoreEnd(true);
            }
        }
        // An empty list switches to status 12 with the policy icon, a no-policy message and no
        // reload button. The reload listener in setListener ignores that status.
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
        loadFailed = true;
        // A body whose status field is 401 opens LoginActivity. Every failure still updates the
        // pull header, the footer and the status view below.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (null != jsonObject) {
            if (null != jsonObject.getInteger("status")) {
                if (401 == jsonObject.getInteger("status")) {
                    startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
                }
            }
        }
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // The error status shows only when no rows are on screen, so rows already loaded stay
        // visible. A NetworkError exception selects status 14, and any other failure selects 13.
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
        if(EmptyUtils.isNotEmpty(mPtrFrameLayout))
            mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // After a failure the flag is consumed and the error status stays. Otherwise the same
        // empty or content status as in onNext is applied.
        if (loadFailed) {
            loadFailed = false;
            return;
        }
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
    protected void detoryviewandthing() {}

    @Override
    public void onDestroyView() {
        // llBar is hidden while the view is torn down, before the base class runs its own
        // teardown.
        llBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are stopped and the presenter is nulled. The delayed load-more and
        // refresh runnables check for null before using it.
        quickPolicyPresenter.stopRequestQueue();
        quickPolicyPresenter = null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_template;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
