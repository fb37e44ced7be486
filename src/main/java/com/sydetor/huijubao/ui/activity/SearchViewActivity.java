/*
 * Shows a search box over one paged list, picked by the "searchFrom" intent extra: customer orders
 * ("order"), customers ("accountManager") or income details ("income"). Submitting a query trims
 * it, clears that list and posts page 1 (size 20) to a NoHttp queue. Each request has its own what
 * code: 36 for orders, 2 for customers, 66 for income. One shared response listener parses the
 * JSON, appends the page's entities and switches the load-data layout between its result and empty
 * states. Load-more asks for the next page, using the page numbers of the last parsed bean. Each
 * submitted query also goes to a GreenDao search-history table unless the exact text is already
 * stored.
 */
package com.sydetor.huijubao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.manager.GreenDaoManager;
import com.sydetor.huijubao.common.utils.StatusBarUtil;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.CustomerInfoBean;
import com.sydetor.huijubao.entity.CustomerInfoListBean;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.CustomerOrderListBean;
import com.sydetor.huijubao.entity.MyIncomeDetailBean;
import com.sydetor.huijubao.entity.MyIncomeDetailListBean;
import com.sydetor.huijubao.entity.greenDaoBean.SearchHistoryBean;
import com.sydetor.huijubao.greendao.SearchHistoryBeanDao;
import com.sydetor.huijubao.ui.adapter.CustomerManagerAdapter;
import com.sydetor.huijubao.ui.adapter.CustomerOrderAdapter;
import com.sydetor.huijubao.ui.adapter.MyIncomeDetailAdapter;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.ProgressFragmentDialog;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.MaterialSearchView;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Works in only one of the three modes per instance. Every mode-dependent branch compares
 * searchFrom against the same three strings, and only the adapter of the matching mode is ever
 * created.
 */
public class SearchViewActivity extends FragmentActivity {

    /**
     * Bound by ButterKnife in onCreate, so these views are null until bind runs and must not be
     * touched earlier.
     */
    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    //***************************客户订单*****************************
    private CustomerOrderAdapter orderAdapter;
    /**
     * Pages are appended here by onSucceed and cleared on each new submit, so after three pages it
     * holds up to 60 rows.
     */
    private List<CustomerOrderBean> orderList = new ArrayList<>();//历史订单数据集合
    /**
     * Replaced by every successful order response, so it holds the page numbers of the last page
     * loaded; load-more reads these to pick the next page.
     */
    private CustomerOrderListBean orderBean;//客户订单列表集合

    //***************************客户管理*****************************
    private CustomerManagerAdapter cmAdapter;
    /**
     * Same append-and-clear rule as orderList, used for the customer list.
     */
    List<CustomerInfoBean> managerList = new ArrayList<>();//客户管理数据集合
    private CustomerInfoListBean managerBean;//客户管理列表集合

    //***************************我的收益*****************************
    private MyIncomeDetailAdapter incomeAdapter;
    /**
     * Same append-and-clear rule as orderList, used for income details.
     */
    private List<MyIncomeDetailBean> incomeList = new ArrayList<>();//我的收益数据集合
    private MyIncomeDetailListBean incomeBean;//我的收益列表集合
    /**
     * Read from the intent only in the "accountManager" branch and sent as "userType" with every
     * customer-list request.
     */
    private String role;
    /**
     * Selects the mode; a value matching none of the three strings leaves the RecyclerView without
     * an adapter, and submits then send no request.
     */
    private String searchFrom;
    /**
     * Last trimmed submitted query; load-more reuses it so later pages match the first one.
     */
    private String query;

    /**
     * Created lazily by showProgress and reused for every request afterwards.
     */
    private ProgressFragmentDialog progressDialog;//加载圈
    /**
     * Created in initData and cancelled and stopped in onDestroy; the get*Data methods need it to
     * exist.
     */
    private RequestQueue mQueue;
    /**
     * Shared cancel sign given to every request by setRequestHeader, so onDestroy can cancel them
     * all with one call.
     */
    private Object sign = new Object();
    private int mIconTagNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind must run before initView touches searchView, and initView must set
        // searchFrom and the adapters before setListener's submit handler can use them.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setStatusBar();

        initView();
        setListener();
        initData();
    }

    /**
     * Kept overridable so a subclass could supply a different layout with the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.activity_search_view;
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.overall_color_grey9b), 0);
    }

    public void initView() {
        // Read once here; every later branch, including the response handling, depends on this
        // value.
        searchFrom = getIntent().getStringExtra("searchFrom");
        searchView.setVoiceSearch(false);//关闭语音搜索
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);//开启省略号
        searchView.setSubmitOnClick(true);//点击键盘上搜索按钮进行搜索

        initRecyclerView();
    }

    /**
     * Sets up only the adapter and listeners of the current mode, and starts the layout in status
     * 11, the same status onSucceed sets when results are present.
     */
    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        // Vertical and not reversed, so the first page appears at the top.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if ("order".equals(searchFrom)) {
            orderAdapter = new CustomerOrderAdapter(R.layout.item_customer_order, orderList);
            recyclerView.setAdapter(orderAdapter);

            // Fires when the list scrolls to its end. The check runs after a 2000 ms delay posted
            // on a new Handler.
            orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Does nothing until a query was submitted and a first page was
                            // parsed; before that orderBean is null.
                            if (EmptyUtils.isNotEmpty(query) && EmptyUtils.isNotEmpty(orderBean)) {
                                // Example: current page 2 of 5 requests page 3; page 5 of 5 ends
                                // loading instead.
                                if (orderBean.getCurrentPageNum() < orderBean.getTotalPageNum()) {
                                    getData(orderBean.getCurrentPageNum() + 1, 20, query);
                                } else {
                                    // When more than one page exists, loadMoreEnd() keeps the end
                                    // footer visible; for a single page, loadMoreEnd(true) hides
                                    // it.
                                    if (orderBean.getTotalPageNum() > 1) {
                                        orderAdapter.loadMoreEnd();
                                    } else {
                                        orderAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        }
                    }, 2000);
                }
            }, recyclerView);

            // Opens the tapped order's detail by its id and closes the search screen, so going
            // back from the detail does not return here.
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(new Intent(SearchViewActivity.this, CustomerOrderDetailActivity.class)
                            .putExtra("orderId", orderList.get(position).getId()));
                    finish();
                }
            });
        } else if ("accountManager".equals(searchFrom)) {
            role = getIntent().getStringExtra("role");
            cmAdapter = new CustomerManagerAdapter(R.layout.item_customer_manager, managerList);
            recyclerView.setAdapter(cmAdapter);

            // Same delayed paging rule as the order list, driven by managerBean and
            // getManagerData.
            cmAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (EmptyUtils.isNotEmpty(query) && EmptyUtils.isNotEmpty(managerBean)) {
                                if (managerBean.getCurrentPageNum() < managerBean.getTotalPageNum()) {
                                    getManagerData(managerBean.getCurrentPageNum() + 1, 20, query);
                                } else {
                                    if (managerBean.getTotalPageNum() > 1) {
                                        cmAdapter.loadMoreEnd();
                                    } else {
                                        cmAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        }
                    }, 2000);
                }
            }, recyclerView);

            // Two child views react differently: the customer row opens its config screen, and the
            // phone view offers to call.
            cmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.ll_customer:
                            // Passes the tapped entry as the "EntitysBean" extra and finishes this
                            // screen.
                            startActivity(new Intent(SearchViewActivity.this, CustomerInfoConfigActivity.class).putExtra("EntitysBean", ((Serializable) managerList.get(position))));
                            finish();
                            break;
                        case R.id.ll_customer_phone:
                            // The dialog shows the user name and mobile number; the left button is
                            // wired just below and starts the permission request.
                            MessageDialogUtil.showAlertDialog(SearchViewActivity.this, "您将呼叫  " + managerList.get(position).getUserName(), managerList.get(position).getMobile(), "确定", "取消");
                            MessageDialogUtil.setLeftListener(new MessageDialogUtil.OnLeftListener() {
                                @Override
                                public void onClick() {
                                    // Asks for the PHONE permission group with request code 203,
                                    // showing the library's rationale dialog when one is needed.
                                    AndPermission.with(SearchViewActivity.this).requestCode(203).permission(Permission.PHONE).rationale((requestCode, rationale) -> AndPermission.rationaleDialog(SearchViewActivity.this, rationale).show()).callback(new PermissionListener() {
                                        @Override
                                        public void onSucceed(int requestCode, List<String> grantPermissions) {
                                            // Dials only if CALL_PHONE itself is granted.
                                            // ACTION_DIAL opens the dialer with the number filled
                                            // in and does not place the call.
                                            if (AndPermission.hasPermission(SearchViewActivity.this, Manifest.permission.CALL_PHONE)) {
                                                Uri uri = Uri.parse("tel:" + managerList.get(position).getMobile());
                                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                                            // Even on a reported failure, the dialer still opens
                                            // if CALL_PHONE ended up granted; the code check
                                            // matches the 203 used in the request.
                                            if (requestCode == 203) {
                                                if (AndPermission.hasPermission(SearchViewActivity.this, Manifest.permission.CALL_PHONE)) {
                                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                                    intent.setData(Uri.parse("tel:" + managerList.get(position).getMobile()));
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    }).start();
                                }
                            });
                            break;
                    }
                }
            });
        } else if ("income".equals(searchFrom)) {
            incomeAdapter = new MyIncomeDetailAdapter(R.layout.item_my_income_detail, incomeList);
            recyclerView.setAdapter(incomeAdapter);

            // Same delayed paging rule as the order list, driven by incomeBean and getIncomeData.
            incomeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (EmptyUtils.isNotEmpty(query) && EmptyUtils.isNotEmpty(incomeBean)) {
                                if (incomeBean.getCurrentPageNum() < incomeBean.getTotalPageNum()) {
                                    getIncomeData(incomeBean.getCurrentPageNum() + 1, 20, query);
                                } else {
                                    if (incomeBean.getTotalPageNum() > 1) {
                                        incomeAdapter.loadMoreEnd();
                                    } else {
                                        incomeAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        }
                    }, 2000);
                }
            }, recyclerView);

            // Income rows react to no child clicks.
            incomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
    }

    /**
     * Wires submit, text change and the close callback; it depends on searchFrom and the adapters
     * that initView has already set.
     */
    protected void setListener() {
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The parameter shadows the field, so the field is reached through
                // SearchViewActivity.this; it keeps the trimmed text for load-more.
                SearchViewActivity.this.query = query.trim();//设置最终输入的查询值
                if ("order".equals(searchFrom)) {
                    UmengManager.postCustomerOrderSearchLog(query.trim());
                    // Cleared before page 1 is requested, because onSucceed only appends; without
                    // this a new search would show under the old results.
                    orderList.clear();
                    getData(1, 20, query.trim());
                } else if ("accountManager".equals(searchFrom)) {
                    UmengManager.postCustomerSearchLog(query.trim());
                    managerList.clear();
                    getManagerData(1, 20, query.trim());
                } else if ("income".equals(searchFrom)) {
                    incomeList.clear();
                    getIncomeData(1, 20, query.trim());
                }

                // Records the trimmed query in history; the handler returns false whichever way
                // this check goes.
                if (setSearchHistory(query.trim())) {
                    return false;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every text change, so suggestions are dismissed as the user types.
                searchView.dismissSuggestions();//关闭搜索建议提示
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });

        searchView.setOnCallBackListener(new MaterialSearchView.CallBackListener() {
            @Override
            public void onCloseCallback() {
                // The close callback ends the whole screen, not just the search box.
                finish();
                searchView.closeSearch();
            }
        });
    }

    /**
     * GreenDao保存搜索历史
     */
    private boolean setSearchHistory(String add) {
        // Loads every history row and scans them all, so the cost grows with the size of the
        // history.
        SearchHistoryBeanDao searchHistoryDao = GreenDaoManager.getInstance().getNewSession().getSearchHistoryBeanDao();
        List<SearchHistoryBean> searchHistoryBeens = searchHistoryDao.loadAll();
        for (SearchHistoryBean entity : searchHistoryBeens) {
            // The match is exact and case-sensitive through String.equals, so "Abc" and "abc" are
            // stored as separate entries.
            if (add != null && add.equals(entity.getHistory())) {
                return true;
            }
        }

        // Inserts with a null id and the current time, then asks the search view to reload its
        // history so the new entry shows.
        SearchHistoryBean entity = new SearchHistoryBean(null, add, new Date());
        searchHistoryDao.insert(entity);
        searchView.setSearchHistory();
        return false;
    }

    /**
     * Must run before any get*Data call. Requests start only on a user submit, which comes after
     * onCreate has called this.
     */
    public void initData() {
        // 创建请求队列
        mQueue = NoHttp.newRequestQueue();
    }

    /**
     * 我的收益明细列表查询
     */
    public void getIncomeData(int pageIndex, int pageSize, String keyword) {
        // Posts to the income-detail endpoint with what code 66, which onSucceed uses to parse the
        // body as MyIncomeDetailListBean.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INCOME_DETAIL, RequestMethod.POST);
        setRequestHeader(request);

        request.add("keyword", keyword);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);

        mQueue.add(66, request, onResponseListener);
    }

    /**
     * 客户列表查询
     */
    public void getManagerData(int pageIndex, int pageSize, String keyword) {
        // Posts with what code 2; it also sends the role read in initRecyclerView as "userType".
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_USER_LIST, RequestMethod.POST);
        setRequestHeader(request);

        request.add("userType", role);
        request.add("keyword", keyword);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);

        mQueue.add(2, request, onResponseListener);
    }

    /**
     * 客户订单列表查询
     */
    public void getData(int pageIndex, int pageSize, String keyword) {
        // Posts with what code 36, which onSucceed parses as CustomerOrderListBean.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_CUSTOMER_ORDER_FIND, RequestMethod.POST);
        setRequestHeader(request);

        request.add("keyword", keyword);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);

        mQueue.add(36, request, onResponseListener);
    }

    /**
     * Common setup for every request: the stored token goes in the "X-Authorization" header, with
     * a 10 s connect timeout and a 20 s read timeout.
     */
    private void setRequestHeader(Request<String> request) {
        //Request网络请求公共头
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        // 设置连接超时，这个会覆盖全局的连接超时时间。
        request.setConnectTimeout(10 * 1000);
        //设置读取超时时间
        request.setReadTimeout(20 * 1000);
        // Each request gets its own new tag object, while the cancel sign below is shared by all
        // of them.
        request.setTag(new Object());
        // 设置取消标志，调用cancelBySign(sign)即可取消请求
        request.setCancelSign(sign);
    }

    /**
     * Shared by all three modes. The what code picks the parsing branch, while searchFrom picks
     * which adapter's load-more state to reset.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Shows the loading dialog for every request, load-more pages included; onFinish hides
            // it again.
            showProgress();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if ("order".equals(searchFrom)) {
                // Resets the adapter's load-more state before parsing, so a later scroll can
                // trigger the next page.
                orderAdapter.loadMoreComplete();
            } else if ("accountManager".equals(searchFrom)) {
                cmAdapter.loadMoreComplete();
            } else if ("income".equals(searchFrom)) {
                incomeAdapter.loadMoreComplete();
            }

            //-----------------------------------------
            Headers headers = response.getHeaders();// 响应头
            String responseHeaders = getString(R.string.request_original_result);
            String.format(Locale.getDefault(),
                    responseHeaders,
                    headers.getResponseCode(),// 响应码
                    response.getNetworkMillis());// 请求花费的时间
            //-----------------------------------------
            String result = null;// 响应结果
            result = response.get();
            // Logs the full response body.
            LogUtils.e("----------------------response: ",result);
            //-----------------------------------------
            response.getTag();
            try {
                JSONObject responseObj = JSON.parseObject(result); // 字符串转换成json对象
                // "data" is read as a raw string and parsed into the list bean of the matching
                // what branch.
                String data = responseObj.getString("data");

                // "code" is read as a Boolean; only a present true value counts as success.
                // Anything else goes to onFailed with the same response.
                if (responseObj.getBoolean("code") != null && responseObj.getBoolean("code")) {
                    switch (what) {
                        case 36: //客户订单列表查询
                            orderBean = JSON.parseObject(data, CustomerOrderListBean.class);
                            if (orderBean.getEntitys() != null) {
                                // Appends only; the submit handler already cleared the list for
                                // page 1.
                                orderList.addAll(orderBean.getEntitys());
                            }
                            if (EmptyUtils.isNotEmpty(orderBean)) {
                                // A result with one page or none ends loading at once and hides
                                // the footer, so no load-more fires for it.
                                if (orderBean.getTotalPageNum() <= 1) {
                                    orderAdapter.loadMoreEnd(true);
                                }
                            }
                            // Status 12 with the reload button hidden and the empty text shown
                            // when nothing was found; otherwise status 11.
                            if(orderList.size() <= 0){
                                loadDataLayout.setStatus(12);
                                loadDataLayout.setReloadBtnVisible(false);
                                loadDataLayout.setReloadClickArea(21);
                                loadDataLayout.setEmptyText("没有找到相关的数据");
                            }else {
                                loadDataLayout.setStatus(11);
                            }
                            // Refreshes the adapter after the list changed.
                            orderAdapter.notifyDataSetChanged();
                            break;

                        case 2://客户列表查询
                            managerBean = JSON.parseObject(data, CustomerInfoListBean.class);
                            if (managerBean.getEntitys() != null) {
                                managerList.addAll(managerBean.getEntitys());
                            }
                            if (EmptyUtils.isNotEmpty(managerBean)) {
                                if (managerBean.getTotalPageNum() <= 1) {
                                    cmAdapter.loadMoreEnd(true);
                                }
                            }
                            if(managerList.size() <= 0){
                                loadDataLayout.setStatus(12);
                                loadDataLayout.setReloadBtnVisible(false);
                                loadDataLayout.setReloadClickArea(21);
                                loadDataLayout.setEmptyText("没有找到相关的数据");
                            }else {
                                loadDataLayout.setStatus(11);
                            }
                            cmAdapter.notifyDataSetChanged();
                            break;

                        case 66: //我的收益列表查询
                            incomeBean = JSON.parseObject(data, MyIncomeDetailListBean.class);
                            // The income branch skips empty entity lists as well as null ones; the
                            // other two branches skip only null.
                            if (!EmptyUtils.isEmpty(incomeBean.getEntitys())) {
                                incomeList.addAll(incomeBean.getEntitys());
                            }
                            if (EmptyUtils.isNotEmpty(incomeBean)) {
                                if (incomeBean.getTotalPageNum() <= 1) {
                                    incomeAdapter.loadMoreEnd(true);
                                }
                            }
                            if(incomeList.size() <= 0){
                                loadDataLayout.setStatus(12);
                                loadDataLayout.setReloadBtnVisible(false);
                                loadDataLayout.setReloadClickArea(21);
                                loadDataLayout.setEmptyText("没有找到相关的数据");
                            }else {
                                loadDataLayout.setStatus(11);
                            }
                            incomeAdapter.notifyDataSetChanged();
                            break;
                    }
                } else {
                    onFailed(what, response);
                }

            } catch (Exception e) {
                Logger.e("----错误----：" + e.getMessage());
                onFailed(what, response);
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Hides the dialog here too, because onSucceed can route a server error to this
            // method.
            dismissProgress();

            String result = null;// 响应结果
            result = response.get();

            try {
                JSONObject responseObj = JSON.parseObject(result); // 字符串转换成json对象
                if (responseObj != null) {
                    // A body status of 401 opens the login screen. Otherwise the first present
                    // message is shown: "info", then "message".
                    if (responseObj.getInteger("status") != null && 401 == responseObj.getInteger("status")) {
                        startActivity(new Intent(SearchViewActivity.this, LoginActivity.class));
                    } else if (responseObj.getString("info") != null) {
                        MyToast.showToast(responseObj.getString("info"));
                    } else if (responseObj.getString("message") != null) {
                        MyToast.showToast(responseObj.getString("message"));
                    }
                }

                //错误异常
                Throwable exception = response.getException();
                // The error layout appears only when the list is still empty, so a failed later
                // page keeps the rows already shown. Status 14 is used for NetworkError, 13 for
                // anything else.
                if ("order".equals(searchFrom)) {
                    orderAdapter.loadMoreComplete();
                    if(orderList.size() <= 0){
                        if (exception instanceof NetworkError) {// 网络不好
                            loadDataLayout.setStatus(14);
                        } else {
                            loadDataLayout.setStatus(13);
                        }
                    }

                } else if ("accountManager".equals(searchFrom)) {
                    cmAdapter.loadMoreComplete();
                    if(managerList.size() <= 0){
                        if (exception instanceof NetworkError) {// 网络不好
                            loadDataLayout.setStatus(14);
                        } else {
                            loadDataLayout.setStatus(13);
                        }
                    }

                } else if ("income".equals(searchFrom)) {
                    incomeAdapter.loadMoreComplete();
                    if(incomeList.size() <= 0){
                        if (exception instanceof NetworkError) {// 网络不好
                            loadDataLayout.setStatus(14);
                        } else {
                            loadDataLayout.setStatus(13);
                        }
                    }
                }

                // Toasts a message picked by exception type. A null exception matches no
                // instanceof check and falls through to the unknown-error message.
                if (exception instanceof NetworkError) {// 网络不好
                    MyToast.showToast(R.string.error_please_check_network);
                } else if (exception instanceof TimeoutError) {// 请求超时
                    MyToast.showToast(R.string.error_timeout);
                } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                    MyToast.showToast(R.string.error_not_found_server);
                } else if (exception instanceof URLError) {// URL是错的
                    MyToast.showToast(R.string.error_url_error);
                } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                    MyToast.showToast(R.string.error_not_found_cache);
                } else {
                    MyToast.showToast(R.string.error_unknow);
                }
                Logger.e("错误：" + exception.getMessage());
            } catch (Exception e) {
                MyToast.show("未知异常");
            }

        }

        @Override
        public void onFinish(int what) {
            dismissProgress();
        }
    };

    @Override
    public void finish() {
        super.finish();
        //activity切换效果，关闭activity时的效果。
        //第一个参数是指下一个activity的进入走过的动画，
        // 第二个是指这个activity的退出走过的动画。
        //将两个参数都设置为0，那么就没切换效果
        //需在调用Activity.finish()方法或其他相关方法后调用本方法方可生效
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open search box; the next one leaves the screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_VOICE is the request code handled here for speech input; only the first
        // recognized phrase is used, and it is filled in without submitting.
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                String searchWrd = results.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }
            // Returns so a voice result is not also passed to the superclass.
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //===============================================================
    //******************************************************
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog when the screen leaves the foreground; requests in flight are not
        // cancelled here.
        dismissProgress();
    }

    /**
     * 显示加载对话框
     */
    public void showProgress() {
        // Creates a single cancelable dialog once and reuses it on later calls.
        if(progressDialog == null){
            progressDialog = new ProgressFragmentDialog();
            progressDialog.setCancelable(true);
        }
        if(progressDialog != null){
            progressDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Same as showProgress(), but shows the dialog under the given fragment tag.
     */
    public void showProgress(String tag) {
        if(progressDialog == null){
            progressDialog = new ProgressFragmentDialog();
            progressDialog.setCancelable(true);
        }
        if(progressDialog != null){
            progressDialog.show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissProgress() {
        // Any exception from dismiss is swallowed, so calls from both onPause and onFinish cannot
        // crash here.
        try {
            if(progressDialog != null){
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }


    //=================================================================================================================
    //******************************************************************************************************************
    @Override
    protected void onDestroy() {
        //退出Activity之前可以取消指定的请求。
        mQueue.cancelBySign(sign);//取消此Activity创建的所有请求。

        //停止请求队列
        mQueue.stop();
        super.onDestroy();
    }
}
