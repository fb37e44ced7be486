/*
 * Shows a paged, pull-to-refresh list of withdrawal records for the type passed in the arguments,
 * fetched through WithdrawalsProgressPresenterImplImpl. The presenter answers through onNext,
 * onError and onComplete. listData is the list the adapter displays. isLoadMore decides whether
 * onNext replaces or appends rows, and loadFailed lets onComplete leave an error status in place.
 * The presenter is created in createPresenter and stopped and nulled in onDestroy, and the delayed
 * refresh checks for that.
 */
package com.sydetor.huijubao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.entity.WithdrawsDetailBean;
import com.sydetor.huijubao.entity.WithdrawsDetailListBean;
import com.sydetor.huijubao.entity.WithdrawsListTypeBean;
import com.sydetor.huijubao.ui.adapter.WithdrawalsAdapter;
import com.sydetor.huijubao.ui.mvp.withdrawalsprogress.presenter.impl.WithdrawalsProgressPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.withdrawalsprogress.view.WithdrawalsProgressView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawalsProgressNewFragment extends BaseCommonFragment<WithdrawalsProgressView, WithdrawalsProgressPresenterImplImpl> implements WithdrawalsProgressView, View.OnClickListener {

    @BindView(R.id.withdraw_list)
    RecyclerView withdrawList;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    private String billType;
    /**
     * Set from the arguments; its code goes out with every request, so getData needs it non-null.
     */
    private WithdrawsListTypeBean withdrawsListTypeBean;
    private WithdrawsDetailListBean bean;
    /**
     * Taken from withdrawsListTypeBean and handed to the adapter; it stays null when the type bean
     * is absent.
     */
    private String bl_check;
    private WithdrawalsProgressPresenterImplImpl withdrawalsProgressPresenter;
    private List<WithdrawsDetailBean> listData = new ArrayList<>();
    private boolean isLoadMore = false;//判断刷新还是加载更多
    /**
     * Reset by each getData and set by onError, so that onComplete keeps the error status shown.
     */
    private boolean loadFailed = false;

    private WithdrawalsAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_withdrawals_view;
    }

    @Override
    protected WithdrawalsProgressPresenterImplImpl createPresenter() {
        // Kept in a field as well as returned, so getData, the refresh runnable and onDestroy can
        // reach it.
        withdrawalsProgressPresenter = new WithdrawalsProgressPresenterImplImpl(WithdrawalsProgressNewFragment.this);
        return withdrawalsProgressPresenter;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reads the serialized type bean stored under the key WithdrawsListTypeBean; a missing key
        // leaves the field null.
        withdrawsListTypeBean = (WithdrawsListTypeBean) bundle.getSerializable("WithdrawsListTypeBean");
    }

    public interface CallBackNotify {
        void checkCallBackNotify();
    }

    private CallBackNotify callBack;

    public void setCallBack(CallBackNotify callBack) {
        this.callBack = callBack;
    }

    public void show() {

    }

    public void hide() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 屏幕旋转时回调的此方法，保存重要数据  （如果不需要，就不用写了）
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("KEY", "WBUG_VALUE"); // KEY是用来取数据时的键   WBUG_VALUE是要保存的数据（基本数据或实现了Serializable）
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        initRecyclerView();
        initPtrFrameLayout();
        initData();
        setListener();
    }


    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        withdrawList.setLayoutManager(layoutManager);
        if (EmptyUtils.isNotEmpty(withdrawsListTypeBean)) {
            bl_check = withdrawsListTypeBean.getBl_check();
        }
        // The adapter gets bl_check once, here, so a type bean attached later does not reach it.
        adapter = new WithdrawalsAdapter(R.layout.item_withdrawals, listData, bl_check);
        withdrawList.setAdapter(adapter);
    }

    private void initPtrFrameLayout() {
        CustomRefeshCarHeader header = new CustomRefeshCarHeader(getBaseFragmentActivity());
        in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams layoutParams = new in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    /**
     * 返回数据
     */
    public List<WithdrawsDetailBean> getListData() {
        return listData;
    }

    public HashMap<Integer, Boolean> getMap() {
        // getMap, setMap and selected all hand off to the adapter, so they work only after
        // initViews has created it.
        return adapter.getMap();
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        adapter.setMap(map);
    }

    public int selected(HashMap<Integer, Boolean> map) {
        return adapter.selected(map);
    }

    //数据初始化
    private void initData() {
        // With isLoadMore false, onNext replaces the rows instead of appending to them.
        isLoadMore = false;
        if (isAdded()) {
            getData(1, 20, true);
        }
    }

    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12 is the empty state, and reload is ignored there; any other status
                // reloads page 1 with the loading indicator and replaces the rows.
                if (status != 12) {
                    isLoadMore = false;
                    getData(1, 20, true);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (EmptyUtils.isNotEmpty(bean)) {
                    if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                        // isLoadMore is set before the request so onNext appends. For example,
                        // page 1 of 3 requests page 2.
                        isLoadMore = true;
                        getData(bean.getCurrentPageNum() + 1, 20, false);
                    } else {
                        // At the last page, a multi-page list shows the end-of-list footer; a
                        // single page passes true so the footer is hidden.
                        if (bean.getTotalPageNum() > 1) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreEnd(true);
                        }
                    }
                }
            }
        }, withdrawList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        //刷新
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header1) {
                return !canChildScrollUp(withdrawList);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Math.random() returns a value in [0,1), so the delay is from 1000 ms up to just
                // under 3000 ms.
                long delayMillis = (long) (Math.random() * 2000.0 + 1000.0);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy nulls the presenter, so a refresh still pending after that
                        // returns without fetching.
                        if (withdrawalsProgressPresenter == null) {
                            return;
                        }
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getData(1, 20, false);

                    }
                }, delayMillis);
            }
        });
    }

    public void getData(final int pageIndex, final int pageSize, boolean isShowLoading) {
        loadFailed = false;
        // Request code 67 and the type bean's code go to the presenter, which answers through
        // onNext, onError and onComplete.
        withdrawalsProgressPresenter.getData(67, withdrawsListTypeBean.getCode_(), pageIndex, pageSize, isShowLoading);
    }

    /**
     * 刷新
     **/
    public void notifyData() {
        // Lets callers reload from page 1 with the loading indicator, replacing the current rows.
        isLoadMore = false;
        getData(1, 20, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void onNext(int requestCode, WithdrawsDetailListBean bean) {
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // A refresh or reload replaces the rows; load-more keeps them and appends. For example, 20
        // rows with isLoadMore true grow to 40 when page 2 brings 20 more.
        if (!isLoadMore) {
            listData.clear();
        }
        this.bean = bean;
        if (this.bean.getEntitys() != null) {
            listData.addAll(this.bean.getEntitys());
        }

        if (EmptyUtils.isNotEmpty(this.bean)) {
            // With at most one page, load-more is ended and its footer hidden at once, since there
            // is no further page to fetch.
            if (this.bean.getTotalPageNum() <= 1) {
                adapter.loadMoreEnd(true);
            }
        }

        // If no rows remain, status 12 is shown with the empty image and text and no reload
        // button; otherwise status 11.
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_tixian);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的提现");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();//刷新列表
    }

    @Override
    public void onError(int requestCode, @NonNull Response<String> response) {
        loadFailed = true;
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // The status changes only when no rows are shown, so a failed later page keeps the loaded
        // rows visible; a NetworkError gives status 14 and any other failure gives 13.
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
        // If onError has run since the last getData, its status stays. Otherwise the empty or
        // filled status is set again from listData.
        if (loadFailed) {
            return;
        }

        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_tixian);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的提现");
        } else {
            loadDataLayout.setStatus(11);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending requests, then nulls it so a delayed refresh does nothing.
        withdrawalsProgressPresenter.stopRequestQueue();
        withdrawalsProgressPresenter = null;
    }

    @Override
    protected void detoryviewandthing() {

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
