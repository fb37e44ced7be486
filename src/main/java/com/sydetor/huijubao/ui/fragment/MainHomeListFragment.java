/*
 * Shows the product list for one investment type passed in through newInstance, fetched through
 * the presenter and displayed in a RecyclerView wrapped by a LoadDataLayout status view. initViews
 * builds the list, registers the click handler and sends the first request. Results come back
 * through onMainHomeList, onError and onComplete. onError and onComplete share the loadFailed
 * flag, so the completion that follows a failure leaves the error status in place. Tapping a row
 * opens WebViewNewActivity with that row's bean. The NestedScrollView is exposed to the enclosing
 * scrollable container.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.WebViewNewActivity;
import com.sydetor.huijubao.ui.adapter.MainHomeListAdapter;
import com.sydetor.huijubao.ui.mvp.mainhomelist.presenter.impl.MainHomeListPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.mainhomelist.view.MainHomeListView;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.scrollablelayout.ScrollableHelper;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过type请求对应的接口获得对应的数据
 */
public class MainHomeListFragment extends BaseCommonFragment<MainHomeListView, MainHomeListPresenterImplImpl> implements ScrollableHelper
        .ScrollableContainer, MainHomeListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * 投资类型
     */
    private String type;
    /**
     * Set by onError and read and cleared by onComplete, so the completion after a failed request
     * does not overwrite the error status with the empty or content status.
     */
    private boolean loadFailed = false;

    private MainHomeListAdapter adapter;
    /**
     * The same list instance is handed to the adapter and refilled in place by onMainHomeList;
     * item clicks index into it by adapter position.
     */
    private List<MainProcNewBean> listData = new ArrayList<MainProcNewBean>();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam2;

    public MainHomeListFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes type, the value sent with every list request; param2 is kept in mParam2.
     */
    public static MainHomeListFragment newInstance(String param1, String param2) {
        MainHomeListFragment fragment = new MainHomeListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnRefreshCallBack {
        void refreshCallBack();
    }

    /**
     * Optional listener, null-checked before each use; it is invoked on every result, error and
     * completion.
     */
    private OnRefreshCallBack callBack;

    public void setOnRefreshCallBack(OnRefreshCallBack onRefreshCallBack) {
        callBack = onRefreshCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected MainHomeListPresenterImplImpl createPresenter() {
        /** 初始化MainHomeListPresenterImplImpl*/
        mainHomeListPresenter = new MainHomeListPresenterImplImpl(this);
        return mainHomeListPresenter;
    }


    @Override
    protected int getContentViewLayoutID() {
        //初始化布局
        return R.layout.fragment_main_home_list;
    }

    @Override
    protected void initViews(View rootView) {
        //初始化recycler_view
        initRecyclerView();
        // Must run after initRecyclerView, because it registers the click listener on the adapter
        // created there; initData then sends the first request.
        setListener();
        initData();
    }

    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        //每个item固定宽高的设置
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off on the list, and getScrollableView hands the
        // NestedScrollView to the scrollable container instead.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MainHomeListAdapter(R.layout.item_main_home_list, listData);

        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A repeated click caught by isFastDoubleClick is ignored, so a quick double tap
                // does not open the page twice.
                if (!CommonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(getBaseFragmentActivity(), WebViewNewActivity.class).putExtra
                            ("MainProcNewBean", (Serializable) listData.get(position)).putExtra
                            ("origin","mainHomeList"));
                }
            }
        });
    }

    private MainHomeListPresenterImplImpl mainHomeListPresenter;

    /**
     * initData and onRefreshData send the same request for type and differ only in the boolean
     * flag; both do nothing once onDestroy has nulled the presenter.
     */
    public void initData() {
        if (EmptyUtils.isNotEmpty(mainHomeListPresenter))
            mainHomeListPresenter.onMainHomeListByProductType(4, type, true);
    }

    public void onRefreshData() {
        if (EmptyUtils.isNotEmpty(mainHomeListPresenter))
            mainHomeListPresenter.onMainHomeListByProductType(4, type, false);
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

    @Override
    public View getScrollableView() {
        return nestedScrollView;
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
    public void onMainHomeList(int tag, List<MainProcNewBean> listData) {
        // The parameter shadows the field, so this.listData is the adapter's list; it is cleared
        // and refilled before notifyDataSetChanged redraws the rows.
        this.listData.clear();
        if (EmptyUtils.isNotEmpty(callBack))
            callBack.refreshCallBack();
        this.listData.addAll(listData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int tag, @NonNull Response<String> response) {
        loadFailed = true;
        if (EmptyUtils.isNotEmpty(callBack))
            callBack.refreshCallBack();
        // The response body is parsed as JSON, and a status of 401 opens LoginActivity; the status
        // is read only when both the parsed object and its status field are non-null.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (jsonObject != null && jsonObject.getInteger("status") != null && 401 == (jsonObject.getInteger
                ("status")))
            startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
        // The error status is applied only when no rows are shown, so earlier data stays visible
        // after a failed refresh; a NetworkError selects status 14 and any other failure selects
        // status 13.
        if (listData.size() <= 0) {
            if (response.getException() instanceof NetworkError)
                loadDataLayout.setStatus(14);
            else
                loadDataLayout.setStatus(13);
        }
    }

    @Override
    public void onComplete(int tag) {
        if (EmptyUtils.isNotEmpty(callBack))
            callBack.refreshCallBack();
        if (loadFailed) {
            // The flag is reset so the next request's completion is judged on its own result.
            loadFailed = false;
            return;
        }
        // An empty successful result shows status 12 with the reload button hidden and the "no
        // related products" text; a non-empty one sets status 11.
        if (listData.size() <= 0) {
            if (EmptyUtils.isNotEmpty(loadDataLayout)) {
                loadDataLayout.setStatus(12);
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setReloadClickArea(21);
                loadDataLayout.setEmptyText("您还没有相关的产品");
            }
        } else
            if (EmptyUtils.isNotEmpty(loadDataLayout))
                loadDataLayout.setStatus(11);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are stopped before the presenter is dropped; after that, initData and
        // onRefreshData become no-ops.
        mainHomeListPresenter.stopRequestQueue();
        mainHomeListPresenter = null;
    }
}
