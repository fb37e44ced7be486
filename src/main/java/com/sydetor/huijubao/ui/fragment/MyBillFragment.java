/*
 * Shows a paged, pull-to-refresh list of bills filtered by a billType argument, driving a
 * presenter that answers through the MyBillListView callbacks. initViews sets up the list, the
 * refresh header and the listeners, then requests page 1 of 20. Reloads, pull-to-refresh and
 * load-more all go through getData. onNext replaces or appends to listData depending on
 * isLoadMore, while onError and onComplete stop the refresh header and load-more footer and set
 * the LoadDataLayout status. loadFailed carries a failure from onError into onComplete so the
 * error status is not overwritten.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.entity.MyBillBean;
import com.sydetor.huijubao.entity.MyBillListBean;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.adapter.MyBillAdapter;
import com.sydetor.huijubao.ui.mvp.mybill.presenter.impl.MyBillListPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.mybill.view.MyBillListView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBillFragment extends BaseCommonFragment<MyBillListView,MyBillListPresenterImplImpl> implements MyBillListView {

    @BindView(R.id.xlv_bill_list)
    RecyclerView xlvBillList;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Shared with the adapter and only cleared or extended in place, never reassigned, so the
     * adapter always sees the current rows.
     */
    private List<MyBillBean> listData=new ArrayList<>();
    /**
     * Tells onNext whether to append (true) or replace (false); every caller sets it right before
     * calling getData.
     */
    private boolean isLoadMore=false;
    private MyBillAdapter adapter;
    /**
     * Set in onError, then read and reset in onComplete.
     */
    private boolean loadFailed = false;
    private MyBillListPresenterImplImpl myBillListPresenter;
    /**
     * Last page response; load-more compares its current and total page numbers.
     */
    private MyBillListBean bean;
    private String billType;
    private OnCallBack callBack;

    /**
     * Overload that stores the callback and reads billType at once; onCreate falls back to
     * getArguments when billType is still null, such as after the plain setArguments was used.
     */
    public void setArguments(Bundle args,OnCallBack callback) {
        super.setArguments(args);
        this.callBack = callback;
        if (args != null) {
            billType = args.getString("billType");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (billType == null && getArguments() != null) {
            billType = getArguments().getString("billType");
        }
    }

    @Override
    protected MyBillListPresenterImplImpl createPresenter() {
        // A separate reference lets getData and onDestroy reach the presenter; it is null after
        // onDestroy.
        myBillListPresenter = new MyBillListPresenterImplImpl(this);
        return myBillListPresenter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY","WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_bill;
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

    /**
     * Order matters: setListener needs the adapter built in initRecyclerView, and initData issues
     * the first request only after the listeners exist.
     */
    @Override
    protected void initViews(View view) {
        initRecyclerView();
        initPtrFrameLayout();
        setListener();
        initData();
    }



    private void initRecyclerView() {
        // Starts in status 11, the same status onNext and onComplete use when rows exist.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(),
                LinearLayoutManager.VERTICAL,false);
        xlvBillList.setLayoutManager(manager);
        adapter = new MyBillAdapter(R.layout.item_my_bill,listData);
        xlvBillList.setAdapter(adapter);
    }
    private void initPtrFrameLayout() {
        final CustomRefeshCarHeader header = new CustomRefeshCarHeader(getBaseFragmentActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header is full width and as tall as its
        // content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));

        // The refresh header stays visible for at least 1000 ms and takes 1500 ms to close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        // The header is both the displayed view and a UI handler, so it receives the frame's pull
        // and refresh events.
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    private void setListener(){
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12 is the empty-list state set by onNext and onComplete, so a reload
                // there is ignored. Any other status restarts from page 1 with isLoading true.
                if (status!=12){
                    isLoadMore=false;
                    getData(1,20,true);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Until a first response arrives there is no page count, so nothing is requested.
                // With page 2 of 5 it asks for page 3. At 5 of 5, loadMoreEnd() shows the end
                // footer. With a single page it calls loadMoreEnd(true), which BaseQuickAdapter
                // uses to hide that footer.
                if (EmptyUtils.isNotEmpty(bean)) {
                    if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                        isLoadMore = true;
                        getData(bean.getCurrentPageNum() + 1, 20, false);
                    }else if(bean.getTotalPageNum() > 1){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreEnd(true);
                    }
                }
            }
        },xlvBillList);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits a random 1000 to 3000 ms before fetching page 1. The null check covers a
                // delayed run after onDestroy has cleared the presenter.
                long delay = (long) (1000 + Math.random() * 2000);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (myBillListPresenter == null) {
                            return;
                        }
                        isLoadMore=false;
                        MyBillFragment.this.getData(1,20,false);
                    }
                }, delay);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when canChildScrollUp reports that the list cannot
                // scroll further up.
                return !canChildScrollUp(xlvBillList);
            }
        });
    }

    /**
     * Returns true for an empty adapter, or when the first visible item is position 0 and its top
     * edge sits at 0.
     */
    public boolean checkCanDoRefresh() {
        if (adapter.getItemCount() == 0  ||  adapter == null){
            return true;
        }
        RecyclerView.LayoutManager layoutManager = xlvBillList.getLayoutManager();
        int firstVisibleItemIndex = 0;

        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisibleItemIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            LogUtils.d("test", "checkCanDoRefresh: %s %s", firstVisibleItemIndex, xlvBillList.getChildAt(0).getTop());
        }

        // Example: first visible 0 with top 0 gives true; first visible 3, or first visible 0 with
        // top -12, gives false.
        return !(firstVisibleItemIndex != 0 || xlvBillList.getChildAt(0).getTop() != 0);
    }

    private void initData() {
        isLoadMore=false;
        // The first request is made only while the fragment is attached.
        if (isAdded()) {
            getData(1, 20, true);
        }
    }

    // Bill type sent to the presenter: "2" for expenses, "1" for recharges, empty otherwise
    public void getData(int page, int pageSize, boolean isLoading) {
        // Any other billType, null included, leaves type empty.
        String type = "";
        if ("expend".equals(billType)) {
            type = "2";
        } else if ("recharge".equals(billType)) {
            type = "1";
        }
        myBillListPresenter.getData(51, type, page, pageSize, isLoading);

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
    public void onNext(int what,MyBillListBean bean) {
        // Both indicators are stopped first, whatever the result, so neither stays spinning.
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // A refresh or first load replaces the rows; a load-more appends. Example: with 20 rows, a
        // load-more returning 20 gives 40, while a refresh returning 20 gives 20.
        if (!isLoadMore) {
            listData.clear();
        }
        this.bean=bean;
        if (this.bean.getEntitys() != null) {
            listData.addAll(this.bean.getEntitys());
        }
        // With one page or fewer, loading more ends at once, so scrolling to the bottom triggers
        // no further request.
        if (EmptyUtils.isNotEmpty(this.bean) && this.bean.getTotalPageNum() <= 1){
            adapter.loadMoreEnd(true);
        }
        // With rows present the status is 11. Otherwise it is 12, with the bill image and an
        // empty-bills text and the reload button hidden.
        if (listData.size() > 0) {
            loadDataLayout.setStatus(11);
        } else {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_zhangdan);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的账单");
        }
        // Needed because listData was changed in place, behind the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int what,@NonNull Response<String> response) {
        loadFailed = true;
        // The error body is parsed as JSON; a status field of 401 opens LoginActivity.
        JSONObject jsonObject=JSON.parseObject(response.get());
        if (jsonObject!=null && jsonObject.getInteger("status")!=null) {
            if (401 == jsonObject.getInteger("status")) {
                startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
            }
        }
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // The status view changes only when no rows are shown; existing rows stay and only the
        // indicators stop. A NetworkError sets status 14, any other failure 13.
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
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // After a failure onError has already set the status; returning keeps it and resets the
        // flag for the next request.
        if (loadFailed) {
            loadFailed = false;
            return;
        }
        if (listData.size() > 0) {
            loadDataLayout.setStatus(11);
        } else {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_zhangdan);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的账单");
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Once the presenter is null, a pending delayed refresh returns early instead of calling
        // it.
        myBillListPresenter.stopRequestQueue();
        myBillListPresenter = null;
    }

    public interface OnCallBack{
        void callBack(boolean flag);
    }
}
