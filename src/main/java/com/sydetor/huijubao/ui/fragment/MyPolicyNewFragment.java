/*
 * Shows the user's insurance policies as a paged list with pull-to-refresh, load-more, an optional
 * date and keyword filter, and per-row actions. The base class builds four presenters through
 * createPresenter to createPresenter3, and each is also kept in a field for direct calls. A page
 * request goes through quickPolicyPresenter and its result reaches onNext with a MyPolicyListBean,
 * which either replaces or extends the datas list the adapter shares, depending on isLoadMore. Row
 * clicks come back through the adapter callbacks and start screens, cancel orders or start
 * downloads. A download click stores the row's button and progress views in downloadMe and
 * progress, which the download callbacks then update. onDestroy stops and nulls every presenter,
 * and the delayed runnables check for that before running.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseCommonFourFragment;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.entity.MyPolicyListBean;
import com.sydetor.huijubao.ui.activity.DeclareOPActivity;
import com.sydetor.huijubao.ui.activity.ImageViewActivity;
import com.sydetor.huijubao.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.huijubao.ui.activity.InsuranceDetailNewActivity;
import com.sydetor.huijubao.ui.activity.InsureBuyNPDeclareDetailActivity;
import com.sydetor.huijubao.ui.activity.InsureBuyNPDetailActivity;
import com.sydetor.huijubao.ui.activity.InsureBuyNPGroupDetailActivity;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.PDFViewActivity;
import com.sydetor.huijubao.ui.activity.PeopleReplaceActivity;
import com.sydetor.huijubao.ui.adapter.MyPolicyAdapter;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadPolicyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadActionView;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadPolicyView;
import com.sydetor.huijubao.ui.mvp.mypolicy.presenter.impl.MyPolicyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.mypolicy.view.MyPolicyView;
import com.sydetor.huijubao.ui.mvp.quickpolicy.presenter.impl.QuickPolicyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.quickpolicy.view.QuickPolicyView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyPolicyNewFragment extends BaseCommonFourFragment<QuickPolicyView, MyPolicyView, DownLoadActionView, DownLoadPolicyView, QuickPolicyPresenterImplImpl, MyPolicyPresenterImplImpl, DownLoadActionPresenterImplImpl, DownLoadPolicyPresenterImplImpl>
        implements QuickPolicyView, MyPolicyView, DownLoadActionView, DownLoadPolicyView, MyPolicyAdapter.OnChildClickCallBack {

    /**
     * Created in createPresenter1 and used here only to cancel an order; it is null after
     * onDestroy.
     */
    private MyPolicyPresenterImplImpl myPolicyPresenterImpl;
    /**
     * Set by onError so that the onComplete call that follows keeps the error status instead of
     * showing the empty or content state; onComplete clears it again.
     */
    private boolean loadFailed = false;
    private QuickPolicyPresenterImplImpl quickPolicyPresenter;
    private DownLoadActionPresenterImplImpl downLoadActionPresenter;
    private DownLoadPolicyPresenterImplImpl downLoadPolicyPresenter;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.recycler_view_policy)
    RecyclerView recyclerViewPolicy;
    private MyPolicyAdapter adapter;
    /**
     * The same list instance is passed to MyPolicyAdapter, so it is changed in place and then
     * notifyDataSetChanged is called; replacing the reference would detach it from the adapter.
     */
    private List<MyPolicyBean> datas = new ArrayList<>();
    /**
     * Holds the most recent page response; its current and total page numbers decide whether
     * load-more asks for another page, and while it is null load-more requests nothing.
     */
    private MyPolicyListBean bean;
    private String isSinge;
    private String productType;
    private String[] status = {"WAIT_FOR_PAY", "PAYED", "PROCESSING", "AUDIT", "FAILED", "SUCCESS", "MODIFYED"};
    int count = 0;
    /**
     * The filter fields start as empty strings and pull-to-refresh sets them to null;
     * EmptyUtils.isNotEmpty treats both as empty, so either value means no filter.
     */
    private String startDate = "";
    private String endDate = "";
    private String keyword = "";
    /**
     * True only while a next-page request is in flight, so onNext appends to datas instead of
     * clearing it; every first-page request sets it back to false.
     */
    private boolean isLoadMore = false;
    /**
     * The row views from the most recent download click; they stay null until a download is
     * confirmed or started from a row.
     */
    private FrameLayout downloadMe;
    private ImageView progress;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            isSinge = args.getString("isSingle");
            productType = args.getString("productType");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_policy;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes a fixed entry before calling super, so outState is never empty when it is saved.
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);

    }

    @Override
    protected QuickPolicyPresenterImplImpl createPresenter() {
        quickPolicyPresenter = new QuickPolicyPresenterImplImpl(this);
        return quickPolicyPresenter;
    }

    @Override
    protected MyPolicyPresenterImplImpl createPresenter1() {
        myPolicyPresenterImpl = new MyPolicyPresenterImplImpl(this);
        return myPolicyPresenterImpl;
    }

    @Override
    protected DownLoadActionPresenterImplImpl createPresenter2() {
        downLoadActionPresenter = new DownLoadActionPresenterImplImpl(this);
        return downLoadActionPresenter;
    }

    @Override
    protected DownLoadPolicyPresenterImplImpl createPresenter3() {
        downLoadPolicyPresenter = new DownLoadPolicyPresenterImplImpl(this);
        return downLoadPolicyPresenter;
    }


    @Override
    protected void initViews(View parentView) {
        initRecyclerView();
        initPtrFrameLayout();
        setListener();
        initData();
    }

    private void initRecyclerView() {
        // Status 11 is the same value onNext and onComplete set when the list has rows.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewPolicy.setLayoutManager(layoutManager);

        // The adapter takes the shared datas list and this fragment as its child-click callback,
        // which is why the fragment implements OnChildClickCallBack.
        adapter = new MyPolicyAdapter(R.layout.item_my_policy, datas, this);
        recyclerViewPolicy.setAdapter(adapter);
        adapter.loadMoreComplete();
    }

    private void initPtrFrameLayout() {
        // header
        CustomRefeshCarHeader header = new CustomRefeshCarHeader(getBaseFragmentActivity());
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(params);
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

    }

    private void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12 is the empty state set in onNext and onComplete, where the reload
                // button is hidden, so a reload tap in that state does nothing; in other states
                // page 1 is fetched again without a filter.
                if (status != 12) {
                    isLoadMore = false;
                    quickPolicyPresenter.getData(23, isSinge, productType,"U", 1,20, true);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                /**
                 * 在这里面执行上拉触发的方法
                 */
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("-------------------LoadMore-----------------");
                        // The runnable can run after onDestroy has nulled the presenter, so it
                        // returns early instead of calling it.
                        if (quickPolicyPresenter == null) {
                            return;
                        }
                        // Load-more stays in filter mode while any of start date, end date or
                        // keyword is non-empty. Pull-to-refresh nulls all three, so after a
                        // refresh later pages come from the unfiltered query.
                        if (EmptyUtils.isNotEmpty(startDate) || EmptyUtils.isNotEmpty(endDate) || EmptyUtils.isNotEmpty(keyword)) {
                            if (EmptyUtils.isNotEmpty(bean)) {
                                // For example, with currentPageNum 2 and totalPageNum 5 this asks
                                // for page 3 with 20 rows, keeping the stored filter; at page 5 of
                                // 5 it ends load-more instead.
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    isLoadMore = true;
                                    quickPolicyPresenter.getDataFilter(35, isSinge, productType,"U",(bean.getCurrentPageNum() + 1),
                                            20, startDate, endDate, keyword, false);
                                } else {
                                    // When there is more than one page, loadMoreEnd() shows the
                                    // end footer; for a single page, loadMoreEnd(true) hides the
                                    // footer completely.
                                    if (bean.getTotalPageNum() > 1) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(bean)) {
                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                    isLoadMore = true;
                                    quickPolicyPresenter.getData(23, isSinge, productType,"U", (bean.getCurrentPageNum() + 1), 20, false);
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
                }, 2000L);
            }


        }, recyclerViewPolicy);

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list can no longer scroll up, meaning it is at
                // its top.
                return !canChildScrollUp(recyclerViewPolicy);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The refresh waits a random 1000 to 3000 ms; for example, Math.random() of 0.5
                // gives a 2000 ms delay.
                long delay = (long) (1000 + Math.random() * 2000);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 在这里面执行下拉触发的方法
                         */
                        if (quickPolicyPresenter == null) {
                            return;
                        }
                        // With isLoadMore false, the page-1 response replaces the list in onNext
                        // instead of being added to it.
                        isLoadMore = false;
                        startDate = null;
                        endDate = null;
                        keyword = null;
                        quickPolicyPresenter.getData(23, isSinge, productType,"U", 1, 20, false);
                    }
                }, delay);
            }
        });
    }


    /**
     * Returns true for an empty adapter; otherwise true only when the first visible position is 0
     * and the first child's top is exactly 0, so a list scrolled by even one pixel returns false.
     */
    public boolean checkCanDoRefresh() {
        if (adapter.getItemCount() == 0 || adapter == null) {
            return true;
        }

        boolean canDoRefresh = true;
        int firstPos = 0;
        RecyclerView.LayoutManager layoutManager = recyclerViewPolicy.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            LogUtils.d("test", "checkCanDoRefresh: %s %s", firstPos, recyclerViewPolicy.getChildAt(0).getTop());
        }

        if (firstPos != 0 || recyclerViewPolicy.getChildAt(0).getTop() != 0) {
            canDoRefresh = false;
        }

        return canDoRefresh;
    }

    //数据初始化
    private void initData() {
        // The request is sent only while the fragment is attached; a detached fragment keeps its
        // current list.
        isLoadMore = false;
        if (isAdded()) {
            quickPolicyPresenter.getData(23, isSinge, productType,"U", 1, 20, true);
        }
    }


    /**
     * 条件过滤
     *
     */
    public void notifyDataFilter(String start, String end, String keyword) {
        // Stores the filter so later load-more pages reuse it, then asks for page 1 with what 35;
        // quickPolicyPresenter must already be created, since this method does not check it for
        // null.
        isLoadMore = false;
        this.startDate = start;
        this.endDate = end;
        this.keyword = keyword;
        quickPolicyPresenter.getDataFilter(35, isSinge, productType, "U",1, 20, start, end, keyword, true);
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
    @Override
    protected void detoryviewandthing() {

    }

    //------------------------QuickPolicyView-----------------
    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void showLoadingView() {
        // Status 10 switches the layout to its loading view; showLoadingDialog instead shows the
        // base class's progress dialog.
        loadDataLayout.setStatus(10);
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    /**
     * DATA DOWNLOAD START
     **/
    @Override
    public void nextPolicyDownload(String url) {
        // 文件名取链接中最后一个带扩展名的片段，无匹配时为 "policy_"
        String  filename = "policy_";
        String pattern = "[\\w]+[\\.](avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc)";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(url);
        while (m.find()){
            filename=m.group();
        }
        // Uses request what 68 and false, the same values as the direct download in
        // onNPDownloadCallBack.
        downLoadActionPresenter.downLoadNPPolicy(68, filename, url, false);

        // The row's button stays disabled so a second download cannot start; onStart, onFinish,
        // onDownloadError and onCancel each enable it again.
        downloadMe.setEnabled(false);

        progress.setVisibility(View.VISIBLE);
    }

    /**
     * DATA DOWNLOAD END
     **/
    //------------------------DownLoadActionView-----------------

    @Override
    public void onDownloadError(int what, Exception exception) {
        // On error the button and spinner go back to their idle state and nothing is opened.
        downloadMe.setEnabled(true);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
        // The button is enabled again as soon as the transfer starts, but the spinner stays
        // visible until finish, error or cancel.
        downloadMe.setEnabled(true);
    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {



    }

    @Override
    public void onFinish(int what, String filePath) {
        downloadMe.setEnabled(true);
        progress.setVisibility(View.GONE);

        //判断文件后缀，如果为图片则用图片预览的形式，否则则用打开pdf的方式
        String pattern = "[\\w]+[\\.](jpeg|gif|jpg|png)";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(filePath);
        // The match is case-sensitive and can occur anywhere in the path, so "scan.JPG" is opened
        // in the PDF viewer while "scan.jpg" is opened in the image viewer.
        if (m.find()){
            ImageViewActivity.show(getBaseFragmentActivity(), filePath);
        } else {
            PDFViewActivity.show(getBaseFragmentActivity(), filePath);
        }
    }

    @Override
    public void onCancel(int what) {
        downloadMe.setEnabled(true);
        progress.setVisibility(View.GONE);
    }

    /**
     * INSURED_CANCEL START
     **/
    @Override
    public void onNext(int what, String data_model) {
        initData();
    }

    //------------------------MyPolicyView-----------------
    @Override
    public void onNext(int what, MyPolicyListBean data) {
        // Both the refresh header and the load-more footer are stopped whichever of them sent the
        // request, because this handler serves first pages and next pages alike.
        LogUtil.e("-----------------listBean",data.toString());
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        if (!isLoadMore) {
            datas.clear();
        }
        // The stored bean is replaced with every page, so its page numbers always describe the
        // most recent response.
        bean = data;
        if (EmptyUtils.isNotEmpty(bean.getEntitys())) {
            datas.addAll(bean.getEntitys());
        }
        if (EmptyUtils.isNotEmpty(bean)) {
            // A result with at most one page hides the load-more footer at once, so scrolling to
            // the end asks for nothing more.
            if (bean.getTotalPageNum() <= 1) {
                adapter.loadMoreEnd(true);
            }
        }

        // When there are no rows, status 12 shows the empty view with the policy image and the "no
        // policies" text and without the reload button; otherwise status 11 shows the list.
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
        // If the body is JSON with status 401, the login screen is opened; the indicators are
        // still stopped afterwards either way.
        loadFailed = true;
        JSONObject jb = JSON.parseObject(response.get());
        if (jb != null) {
            Integer status = jb.getInteger("status");
            if (status != null) {
                if (401 == status) {
                    Intent reLogin = new Intent(getBaseFragmentActivity(), LoginActivity.class);
                    startActivity(reLogin);
                }
            }
        }
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // The error page appears only when no rows are shown: status 14 for a NetworkError and 13
        // for any other failure. If rows are already shown, they stay on screen.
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
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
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

    //适配器回调------------------------------------------------------------------
    @Override
    public void onDeclareCallBack(MyPolicyBean bean, int pos) {
        // The extra comes from datas at pos, not from the bean argument, so pos must be a valid
        // index in the shared list.
        startActivity(new Intent(getBaseFragmentActivity(), DeclareOPActivity.class)
                .putExtra("origin", "declare")
                .putExtra("MyPolicyBean", datas.get(pos)));
    }

    @Override
    public void onCancleCallBack(MyPolicyBean bean, int pos) {
        // The order id is turned into a string and sent with request what 137; the page reload
        // that follows comes through onNext(int, String).
        myPolicyPresenterImpl.cancleOrder(137, bean.getId() + "", true);
    }

    @Override
    public void onIntentNPCallBack(MyPolicyBean bean, int pos) {
        // Group products open the group detail screen; other products open the declare detail
        // screen when isOp is "1", and the plain detail screen otherwise.
        if ("GROUP_PRODUCT_TYPE".equals(bean.getProductType())){
            startActivity(new Intent(getBaseFragmentActivity(), InsureBuyNPGroupDetailActivity.class)
                    .putExtra("MyPolicyBean", datas.get(pos)));
        } else {
            if ("1".equals(bean.getIsOp())) {
                startActivity(new Intent(getBaseFragmentActivity(), InsureBuyNPDeclareDetailActivity.class)
                        .putExtra("MyPolicyBean", datas.get(pos)));
            } else {
                startActivity(new Intent(getBaseFragmentActivity(), InsureBuyNPDetailActivity.class)
                        .putExtra("MyPolicyBean", datas.get(pos)));
            }
        }

    }

    @Override
    public void onIntentCallBack(MyPolicyBean bean, int pos) {
        startActivity(new Intent(getBaseFragmentActivity(), InsuranceDetailNewActivity.class)
                .putExtra("MyPolicyBean", datas.get(pos)));
    }

    @Override
    public void onModifyCallBack(MyPolicyBean bean, int pos) {
        // A policy whose status is already MODIFYED only gets a toast; any other status opens the
        // purchase screen in update mode with the row's id, product, rate, status and minimum pay.
        if ("MODIFYED".equals(datas.get(pos).getStatus())){
            MyToast.show("您已有一个更新操作在加急处理中");
        } else {
            startActivity(new Intent(getBaseFragmentActivity(), InsuranceBuyNewActivity.class)
                    .putExtra("policyId", datas.get(pos).getId())
                    .putExtra("origin", "update")
                    .putExtra("productType", datas.get(pos).getProductType())
                    .putExtra("productCode", datas.get(pos).getProductCode())
                    .putExtra("policyRate", datas.get(pos).getPolicyRate())
                    .putExtra("policyStatus", datas.get(pos).getStatus())
                    .putExtra("minPolicyPay", datas.get(pos).getMinPolicyPay())
            );
        }
    }

    @Override
    public void onDownloadCallBack(final MyPolicyBean bean, int pos, ImageView image, final FrameLayout flayout) {
        // Policies still waiting for payment cannot be downloaded, so the user is told to pay
        // first.
        if ("WAIT_FOR_PAY".equals(datas.get(pos).getStatus())){
            MyToast.show("暂未出单，请立即支付");
        } else {
            // The row's views are stored before the dialog opens, so they are replaced even if the
            // user cancels. Confirming asks for the policy download with request what 280, and
            // nextPolicyDownload and the download callbacks then update these views.
            downloadMe = flayout;
            progress = image;
            MessageDialogUtil.showAlertDialog(getBaseFragmentActivity(),"温馨提示","您确定要下载该保单吗？","取消","确定");
            MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
                @Override
                public void onClick() {
                    downLoadPolicyPresenter.getDownLoadPolicy(280, bean.getId(), true);
                }
            });
        }
    }

    @Override
    public void onNPDownloadCallBack(final MyPolicyBean bean, int pos, final ImageView image, final FrameLayout flayout) {
        // Unlike onDownloadCallBack, this stores the row views only after the user confirms, and
        // downloads the row's file URL directly without first asking for a download link.
        if ("WAIT_FOR_PAY".equals(datas.get(pos).getStatus())){
            MyToast.show("暂未出单，请立即支付");
        } else {
            MessageDialogUtil.showAlertDialog(getBaseFragmentActivity(),"温馨提示","您确定要下载该保单吗？","取消","确定");
            MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
                @Override
                public void onClick() {

                    downloadMe = flayout;
                    progress = image;

                    // 文件名为 "policy_" 加上链接中所有带扩展名的片段
                    StringBuilder filename = new StringBuilder();
                    filename.append("policy_");
                    Pattern r = Pattern.compile("[\\w]+[\\.](avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc)");

                    if (EmptyUtils.isNotEmpty(bean.getFileUrl())) {
                        Matcher m = r.matcher(bean.getFileUrl());
                        while (m.find()) {
                            filename.append(m.group());
                        }
                    }

                    downLoadActionPresenter.downLoadNPPolicy(68, filename.toString(), bean.getFileUrl(), false);
                    downloadMe.setEnabled(false);
                    progress.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onReplaceCallBack(MyPolicyBean bean, int pos) {
        // Passes the bean argument itself, while the other detail callbacks read the row from
        // datas at pos.
        startActivity(new Intent(getBaseFragmentActivity(), PeopleReplaceActivity.class)
                .putExtra("MyPolicyBean", bean));
    }

    public void reloadRefresh() {
        // Does nothing once onDestroy has nulled the presenter; it leaves the filter fields as
        // they are, so later load-more pages still use any filter that was set.
        if (EmptyUtils.isNotEmpty(quickPolicyPresenter)) {
            isLoadMore = false;
            quickPolicyPresenter.getData(23, isSinge, productType,"U", 1, 20, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Each presenter's queue is stopped and its field set to null; the delayed load-more and
        // refresh runnables check quickPolicyPresenter for null, so they skip their request once
        // this has run.
        super.onDestroy();
        quickPolicyPresenter.stopRequestQueue();
        quickPolicyPresenter = null;
        myPolicyPresenterImpl.stopRequestQueue();
        myPolicyPresenterImpl = null;
        downLoadActionPresenter.stopRequestQueue();
        downLoadActionPresenter = null;
        downLoadPolicyPresenter.stopRequestQueue();
        downLoadPolicyPresenter = null;
    }

}
