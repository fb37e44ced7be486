/*
 * Shows the user's insurance policies for one product type as a paged list with pull-to-refresh,
 * load-more, an optional date/keyword filter and per-row actions to update, download or open a
 * policy. Page 1 is fetched when the views are built, and every response, filtered or not, goes to
 * one listener that appends the rows to the shared datas list. That listener also keeps the last
 * page bean, which drives load-more. The filter fields are kept between calls so that later pages
 * follow the same criteria, until a pull-to-refresh clears them. Downloads reuse the downloadMe
 * and progress fields, which point at the views of the most recently confirmed row.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseFragment;
import com.sydetor.huijubao.common.config.AppConfigs;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.entity.MyPolicyListBean;
import com.sydetor.huijubao.ui.activity.FileWebViewActivity;
import com.sydetor.huijubao.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.huijubao.ui.activity.InsuranceDetailNewActivity;
import com.sydetor.huijubao.ui.adapter.MyPolicyAdapter;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers must clear datas before requesting page 1, because the response listener only appends.
 */
public class MyPolicyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recycler_view_policy)
    RecyclerView recyclerViewPolicy;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<MyPolicyBean> datas = new ArrayList<>();
    private MyPolicyAdapter adapter;
    /**
     * Paging info from the last successful response; it stays null until the first one arrives,
     * and load-more does nothing until then.
     */
    private MyPolicyListBean bean;

    private OnCallBack callBack;
    private String[] status = new String[]{"WAIT_FOR_PAY", "PAYED", "PROCESSING", "AUDIT", "FAILED", "SUCCESS", "MODIFYED"};
    private String productType;
    int count = 0;
    //筛选开始时间
    private String startDate = "";
    //筛选结束时间
    private String endDate = "";
    //筛选关键字
    private String keyword = "";

    //下载相关
    private FrameLayout downloadMe;
    private ImageView progress;

    /**
     * The callback is kept only in this field; a fragment re-created by the system through the
     * no-arg path will have a null callBack; productType is read again from the arguments in onCreate.
     */
    public void setArguments(Bundle args, OnCallBack callBack) {
        super.setArguments(args);
        this.callBack = callBack;
        if (args != null) {
            productType = args.getString("productType");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productType = getArguments().getString("productType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_policy;
    }

    /**
     * initRecyclerView must run before setListener, because setListener attaches listeners to the
     * adapter created there; initData runs last so the first response finds the listeners and
     * layout ready.
     */
    @Override
    protected void initViews(View view) {
        initRecyclerView();
        initPtrFrameLayout();
        setListener();
        initData();
    }

    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewPolicy.setLayoutManager(linearLayoutManager);
        adapter = new MyPolicyAdapter(R.layout.item_my_policy, datas);
        recyclerViewPolicy.setAdapter(adapter);
        adapter.loadMoreComplete();
    }

    private void initPtrFrameLayout() {
        // header
        final CustomRefeshCarHeader header = new CustomRefeshCarHeader(getBaseFragmentActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        // The header stays at least 1000 ms while loading and takes 1500 ms to close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    private void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Status 12 is the one the success listener sets for an empty list, so a click
                // there does not trigger a reload.
                if (status != 12) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    getData(1, 20, true);
                }
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request waits 2000 ms before choosing the next page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("-------------------LoadMore-----------------");
                        // Filtered paging is used when any of startDate, endDate and keyword is
                        // non-empty; with all three blank, the next page is fetched unfiltered.
                        if (EmptyUtils.isNotEmpty(startDate) || EmptyUtils.isNotEmpty(endDate) || EmptyUtils.isNotEmpty(keyword)) {
                            if (EmptyUtils.isNotEmpty(bean)) {
                                // Example: currentPageNum 2 of totalPageNum 5 fetches page 3; 5 of
                                // 5 calls loadMoreEnd(); a single page calls loadMoreEnd(true).
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    getDataFilter(bean.getCurrentPageNum() + 1, 20, startDate, endDate, keyword);
                                } else if (bean.getTotalPageNum() > 1) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreEnd(true);
                                }
                            }
                        } else {
                            // Same paging rules as the filtered branch, but with getData and no
                            // loading dialog.
                            if (EmptyUtils.isNotEmpty(bean)) {
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    getData(bean.getCurrentPageNum() + 1, 20, false);
                                } else if (bean.getTotalPageNum() > 1) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreEnd(true);
                                }
                            }
                        }

                    }
                }, 2000);
            }
        }, recyclerViewPolicy);

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            //检查是否可以执行刷新
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !canChildScrollUp(recyclerViewPolicy);
            }

            //开始刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh starts after a random delay between 1000 and 3000 ms.
                long delay = (long) (1000 + 2000 * Math.random());
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        // Nulling the criteria makes later load-more pages unfiltered, because the
                        // emptiness checks treat null as empty.
                        startDate = null;
                        endDate = null;
                        keyword = null;
                        getData(1, 20, false);
                    }
                }, delay);
            }
        });
        // 添加onItemChildClick回调

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //更新保单
                    case R.id.copyMe:
                        if (!CommonUtils.isFastDoubleClick()) {
                            // A policy already in MODIFYED status cannot start another update.
                            if ("MODIFYED".equals(datas.get(position).getStatus())) {
                                MyToast.show("您已有一个更新操作在加急处理中");
                            } else {
                                // Opens the purchase screen in update mode, passing the row's id,
                                // product, rate, status and minimum payment.
                                startActivity(new Intent(getBaseFragmentActivity(), InsuranceBuyNewActivity.class)
                                        .putExtra("policyId", datas.get(position).getId())
                                        .putExtra("origin", "update")
                                        .putExtra("productType", datas.get(position).getProductType())
                                        .putExtra("productCode", datas.get(position).getProductCode())
                                        .putExtra("policyRate", datas.get(position).getPolicyRate())
                                        .putExtra("policyStatus", datas.get(position).getStatus())
                                        .putExtra("minPolicyPay", datas.get(position).getMinPolicyPay())
                                );
                            }
                        }
                        break;
                    //下载保单
                    case R.id.downloadMe:
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Policies still waiting for payment have no document to download.
                            if ("WAIT_FOR_PAY".equals(datas.get(position).getStatus())) {
                                MyToast.show("暂未出单，请立即支付");
                            } else {
                                MessageDialogUtil.showAlertDialog(getBaseFragmentActivity(),
                                        "温馨提示", "您确定要下载该保单吗？",
                                        "取消", "确定");
                                // The listener is registered after the dialog is shown, so the
                                // right (confirm) button starts this row's download.
                                MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
                                    @Override
                                    public void onClick() {
                                        // These lookups use the clicked child view itself, so
                                        // downloadMe is that view and progress must be one of its
                                        // descendants; a later confirmation overwrites both
                                        // fields.
                                        downloadMe = (FrameLayout) view.findViewById(R.id.downloadMe);
                                        progress = (ImageView) view.findViewById(R.id.progress);

                                        // The file name combines the policy id and policy number,
                                        // for example policy_12_ABC.pdf for id 12 and number ABC.
                                        String policyPath = "policy_" + datas.get(position).getId() + "_" + datas.get(position).getPolicyNo() + ".pdf";
                                        String localFile = AppConfigs.SDCARD_PATH + policyPath;

                                        downLoadFile(policyPath, datas.get(position).getId());

                                    }
                                });
                            }
                        }
                        break;
                    case R.id.ll_quick_policy:
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Passes the whole bean to the detail screen; this cast needs
                            // MyPolicyBean to be Serializable.
                            startActivity(new Intent(getBaseFragmentActivity(), InsuranceDetailNewActivity.class)
                                    .putExtra("MyPolicyBean", (Serializable) datas.get(position)));
                        }
                        break;
                }
            }
        });
    }


    /**
     * Needs downloadMe and progress to be set first, which the dialog confirm handler does just
     * before calling this.
     */
    private void downLoadFile(String filePath, long orderId) {
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(Constants.URL_ADDED_DOWNLOAD_POLICY, AppConfigs.SDCARD_PATH, filePath, true, true);
        downloadRequest.add("orderId", orderId);
        // The request goes out under what code 0 with the shared downloadListener; the button is
        // then disabled and the spinner shown until the listener reports back.
        downloadRequest(downloadRequest, downloadListener, 0);
        downloadMe.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        return;
    }

    /**
     * Every end state (error, cancel, finish) hides the spinner and re-enables the button; onStart
     * already re-enables the button as soon as the transfer begins.
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onStart(int i, boolean b, long l, Headers headers, long l1) {
            downloadMe.setEnabled(true);
        }

        @Override
        public void onProgress(int i, int i1, long l, long l1) {
        }

        @Override
        public void onDownloadError(int i, Exception e) {
            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onFinish(int i, String s) {

            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
            // The finished download's file path is passed to the file viewer as loadUrl.
            startActivity(new Intent(getBaseFragmentActivity(), FileWebViewActivity.class)
                    .putExtra("loadUrl", s));
        }

        @Override
        public void onCancel(int i) {
            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
        }
    };

    /**
     * 列表滚动到顶部时才可刷新。
     *
     * @return 检查是否可以刷新的布尔类型返回值
     */
    public boolean checkCanDoRefresh() {
        if (adapter.getItemCount() == 0 || adapter == null) {
            return true;
        } else {
            int firstVisibleItem = 0;
            RecyclerView.LayoutManager layoutManager = recyclerViewPolicy.getLayoutManager();
            if ((layoutManager instanceof LinearLayoutManager)) {
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                LogUtils.d("test", "checkCanDoRefresh: %s %s", firstVisibleItem, recyclerViewPolicy.getChildAt(0).getTop());
            }
            if (firstVisibleItem != 0 || recyclerViewPolicy.getChildAt(0).getTop() != 0) {  //因为索引值从0开始，所以第一个View Y值为0
                return false;
            } else {
                return true;

            }
        }
    }

    private void initData() {

        datas.clear();
        // The request is sent only while the fragment is attached to an activity.
        if (isAdded()) {
            getData(1, 20, true);
        }
    }

    /**
     * 筛选框改变筛选条件方法
     */
    public void notifyDataFilter(String startDate, String endDate, String keyword) {
        datas.clear();
        adapter.notifyDataSetChanged();
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
        getDataFilter(1, 20, startDate, endDate, keyword);
    }


    /**
     * Sends the unfiltered list query with what code 23; isShowloading is passed through to
     * control the loading indicator.
     */
    public void getData(int pageIndex, int pageSize, boolean isShowloading) {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_MY_POLICY, RequestMethod.POST);
        request.add("productType", productType);
        request.add("flag", "U");
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        request(23, request, onResponseListener, false, isShowloading);
    }

    //筛选保单列表
    public void getDataFilter(int pageIndex, int pageSize, String startDate, String endDate, String keyword) {
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_MY_POLICY, RequestMethod.POST);
        request.add("productType", productType);
        request.add("flag", "U");
        // Every non-empty criterion among startDate, endDate and keyword is sent.
        if (!EmptyUtils.isEmpty(startDate)) {
            request.add("startDate", startDate);
        }
        if (!EmptyUtils.isEmpty(endDate)) {
            request.add("endDate", endDate);
        }
        if (!EmptyUtils.isEmpty(keyword)) {
            request.add("keyword", keyword);
        }
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        // Filtered queries use what code 35 and always show the loading indicator.
        request(35, request, onResponseListener, false, true);
    }


    /**
     * Results for codes 23 and 35 are handled the same way; telling them apart matters only for
     * other what codes.
     */
    private HttpListener<String> onResponseListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {

            // Stops both the refresh header and the load-more footer before parsing, whatever the
            // result.
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
            // The body is parsed as a JSON object, and its "data" field is parsed again as a
            // MyPolicyListBean.
            String data = JSON.parseObject(response.get()).getString("data");
            if (what == 23 || what == 35) {
                bean = JSON.parseObject(data, MyPolicyListBean.class);
                if (EmptyUtils.isNotEmpty(bean.getEntitys())) {
                    // Rows are appended, so successive pages build up in datas.
                    datas.addAll(bean.getEntitys());
                }

                //总页数不超过1页，加载完毕
                if (EmptyUtils.isNotEmpty(bean)) {
                    if (bean.getTotalPageNum() <= 1) {
                        adapter.loadMoreEnd(true);
                    }
                }

                // An empty result shows the empty-state view with the policy image and message;
                // otherwise status 11 shows the list.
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
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
            // The error view is shown only when nothing is listed yet, so a failed load-more keeps
            // the rows already shown; network errors map to status 14 and other failures to 13.
            if (datas.size() <= 0) {
                if (response.getException() instanceof NetworkError) {
                    loadDataLayout.setStatus(14);
                } else {
                    loadDataLayout.setStatus(13);
                }
            }
        }

        @Override
        public void onFailed(int what) {
            // Only ends the refresh and load-more indicators and leaves the view state unchanged.
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
        }
    };

    @Override
    protected void detoryviewandthing() {

    }

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Stored by setArguments, but not invoked anywhere in this class.
     */
    public interface OnCallBack {
        void callBack(boolean isBottom);
    }

}
