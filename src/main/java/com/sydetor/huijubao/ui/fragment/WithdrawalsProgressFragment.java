/*
 * Shows a paged list of withdrawal records with pull-to-refresh, loaded by POST from
 * Constants.URL_ADDED_CAN_WITHDRAWS_LIST. initViews builds the adapter, sets up the refresh
 * header, requests page 1 and then attaches the listeners. Every fetch goes through getData with
 * request code 67, and onResponseListener appends the returned page to listData, which the adapter
 * shows. bean keeps the paging info of the last page for the load-more listener. Reload and
 * pull-to-refresh clear listData before asking for page 1, while load-more appends the next page.
 */
package com.sydetor.huijubao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseFragment;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.entity.WithdrawsDetailBean;
import com.sydetor.huijubao.entity.WithdrawsDetailListBean;
import com.sydetor.huijubao.ui.adapter.WithdrawalsAdapter;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawalsProgressFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.withdraw_list)
    RecyclerView withdrawList;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    private String billType;
    /**
     * Rate taken from the arguments; it is sent with every list request and given to the adapter
     * when the adapter is built, so it must be set before initViews runs.
     */
    private double withdrawalsRate;
    /**
     * Paging info of the last successful response; it stays null until the first success, and
     * while it is null load-more requests do nothing.
     */
    private WithdrawsDetailListBean bean;
    /**
     * The adapter shares this list, so what it holds after a notifyDataSetChanged is what the list
     * shows.
     */
    private List<WithdrawsDetailBean> listData = new ArrayList<>();

    private WithdrawalsAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_withdrawals_progress;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reads the arguments as they are attached; Bundle.getDouble gives 0.0 when the key is
        // absent, and a null bundle would fail here.
        billType = bundle.getString("billType");
        withdrawalsRate = bundle.getDouble("withdrawalsRate");
    }

    public interface CallBackNotify {
        void checkCallBackNotify();
    }

    private WithdrawalsProgressNewFragment.CallBackNotify callBack;

    public void setCallBack(WithdrawalsProgressNewFragment.CallBackNotify callBack) {
        this.callBack = callBack;
    }

    public void show() {

    }

    public void hide() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
    }

    // 屏幕旋转时回调的此方法，保存重要数据  （如果不需要，就不用写了）
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("KEY", "WBUG_VALUE"); // KEY是用来取数据时的键   WBUG_VALUE是要保存的数据（基本数据或实现了Serializable）
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        // Order matters: the adapter created here is needed by setListener and by the response
        // handler that initData's request can trigger.
        initRecyclerView();
        initPtrFrameLayout();
        initData();
        setListener();
    }


    private void initRecyclerView() {
        // Starts in status 11, the same status the success handler sets when rows exist.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        withdrawList.setLayoutManager(layoutManager);
        adapter = new WithdrawalsAdapter(R.layout.item_withdrawals, listData, withdrawalsRate);
        withdrawList.setAdapter(adapter);
    }

    private void initPtrFrameLayout() {
        CustomRefeshCarHeader header = new CustomRefeshCarHeader(getBaseFragmentActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header takes the full width and the
        // height of its content.
        in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams layoutParams = new in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        // The refresh indicator stays at least 1000 ms and takes 1500 ms to close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull progress and the refresh
        // state.
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    /**
     * 返回数据
     */
    public List<WithdrawsDetailBean> getListData() {
        return listData;
    }

    /**
     * getMap, setMap and selected all hand off to the adapter, so they work only after initViews
     * has created it.
     */
    public HashMap<Integer, Boolean> getMap() {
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
        // Clears the rows so page 1 starts from an empty list; isAdded keeps a request from going
        // out while the fragment is detached.
        listData.clear();
        if (isAdded()) {
            getData(1, 20, true);
        }
    }

    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12 is the empty state set after a successful but empty response, and
                // reload is ignored there; any other status restarts from page 1 with the loading
                // indicator.
                if (status != 12) {
                    listData.clear();
                    getData(1, 20, true);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Works from the last page's paging info. For example, page 2 of 5 requests page
                // 3, and its rows are appended.
                if (EmptyUtils.isNotEmpty(bean)) {
                    if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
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
                // A pull-to-refresh starts only when the list is scrolled to its top.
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
                        // Rows are cleared before page 1 arrives, because the success handler only
                        // appends.
                        listData.clear();
                        adapter.notifyDataSetChanged();
                        getData(1, 20, false);

                    }
                }, delayMillis);
            }
        });
    }

    public void getData(final int pageIndex, final int pageSize, boolean isShowLoading) {
        Request<String> request;
        request = NoHttp.createStringRequest(Constants.URL_ADDED_CAN_WITHDRAWS_LIST, RequestMethod.POST);
        request.add("withdrawalsRate", withdrawalsRate)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize);
        // Request code 67 is the value matched in onSucceed; isShowLoading is passed on to
        // BaseFragment.request.
        request(67, request, onResponseListener, false, isShowLoading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private HttpListener<String> onResponseListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Both indicators are stopped first, whichever of refresh or load-more started the
            // request.
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
            // The body's data field holds the page as JSON; it is parsed into a
            // WithdrawsDetailListBean that replaces bean.
            JSONObject json = JSON.parseObject(response.get());
            String data = json.getString("data");
            switch (what) {
                case 67:
                    bean = JSON.parseObject(data, WithdrawsDetailListBean.class);
                    if (bean.getEntitys() != null) {
                        listData.addAll(bean.getEntitys());
                    }
                    // If the list is still empty after appending, status 12 is shown with the
                    // empty image and text and no reload button; otherwise status 11.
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
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
            // The status changes only when no rows are shown, so a failed later page leaves the
            // loaded rows visible; a NetworkError gives status 14 and any other failure gives 13.
            if (listData.size() <= 0) {
                if (response.getException() instanceof NetworkError) {
                    loadDataLayout.setStatus(14);
                } else {
                    loadDataLayout.setStatus(13);
                }
            }
        }

        @Override
        public void onFailed(int what) {
            // This overload only stops the refresh and load-more indicators.
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
