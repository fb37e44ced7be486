/*
 * Loads the progress steps of one claim and shows them in a list inside a LoadDataLayout whose
 * status switches between loading, list, empty and error. onCreate sets the layout, fills the
 * title bar and list, installs the reload listener and sends the first request. Results come back
 * through the ClaimProgressView callbacks: showLoadingDialog or showLoadingView, then onNext,
 * onError and onComplete. listData is shared with the adapter, and loadFailed carries onError's
 * outcome into onComplete. onDestroy stops the presenter's request queue.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.entity.ClaimProgressBean;
import com.sydetor.huijubao.ui.adapter.ClaimProgressAdapter;
import com.sydetor.huijubao.ui.mvp.claimprogress.presenter.impl.ClaimProgressPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.claimprogress.view.ClaimProgressView;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 理赔进度
 * Started from MyClaimActivity with the extra "claimId" (long); shows that claim's progress steps.
 */
public class ClaimProgressActivity extends BaseCommonActivity<ClaimProgressView, ClaimProgressPresenterImplImpl> implements ClaimProgressView {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.recycler_view_claim_progress)
    RecyclerView recyclerViewClaimProgress;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    /**
     * Kept from createPresenter for the requests below; onDestroy nulls it after stopping its
     * queue.
     */
    private ClaimProgressPresenterImplImpl claimProgressPresenter;
    private ClaimProgressAdapter adapter;
    /**
     * The adapter is built on this very list, so it is changed in place with clear and addAll,
     * never replaced, and each change needs notifyDataSetChanged.
     */
    private List<ClaimProgressBean> listData = new ArrayList<>();
    private long claimId;
    /**
     * Set when the last request failed, so that onComplete keeps the error state on screen.
     */
    private boolean loadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claim_progress;
    }

    @Override
    protected ClaimProgressPresenterImplImpl createPresenter() {
        claimProgressPresenter = new ClaimProgressPresenterImplImpl(this);
        return claimProgressPresenter;
    }

    @Override
    public void initView() {
        // Without the extra this stays 0L and the request is sent for claim "0".
        claimId = getIntent().getLongExtra("claimId", 0L);
        initTitleLayout();
        initRecyclerView();
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(this, R.mipmap.ic_icon_back, "");
        AppUI.getInstance().setTopTitle("理赔进度", topColor);
        AppUI.getInstance().setBgView(bgColor);
    }

    private void initRecyclerView() {
        // Status 11 is the one onComplete uses when rows exist, so the list area shows until a
        // request changes it.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewClaimProgress.setLayoutManager(manager);
        adapter = new ClaimProgressAdapter(R.layout.item_claim_progress, listData);
        recyclerViewClaimProgress.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // The empty state (12) has nothing to reload.
                if (status != 12) {
                    getData(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        getData(true);
    }

    /**
     * The model always tags the request 50.
     */
    private void getData(boolean isShowLoading) {
        // Cleared before each request so that a failure from an earlier try cannot keep onComplete
        // from showing the empty state after a good reload.
        loadFailed = false;
        // The id goes as a decimal string, e.g. 1234L becomes "1234".
        claimProgressPresenter.getClaimProgress(50, String.valueOf(claimId), isShowLoading);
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
    public void onNext(int what, List<ClaimProgressBean> objData) {
        // The model hands over its own list, so a copy is kept here; onComplete follows and sets
        // the state.
        listData.clear();
        listData.addAll(objData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The body is read as JSON; when its status field is 401, LoginActivity is opened on top,
        // and the failure is still recorded below.
        JSONObject object = JSON.parseObject(response.get());
        if (object != null && object.getInteger("status") != null && 401 == object.getInteger("status")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        loadFailed = true;
        // Error statuses only replace an empty list; if rows from an earlier load are present they
        // stay, and onComplete then sets 11.
        if (listData.size() <= 0) {
            // A NetworkError gives status 14, and any other failure gives 13.
            if (response.getException() instanceof NetworkError) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int what) {
        // An error state set by onError stays; otherwise the list or the empty state shows.
        if (listData.size() > 0) {
            // E.g. three steps loaded gives 11; none loaded and no failure gives 12 with the text
            // below; none after a failure leaves 13 or 14 in place.
            loadDataLayout.setStatus(11);
        } else if (!loadFailed) {
            loadDataLayout.setStatus(12);
            // The empty state shows only its text, with no image and no reload button.
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("暂无理赔进度");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's requests as the screen goes away, then drops the reference.
        claimProgressPresenter.stopRequestQueue();
        claimProgressPresenter = null;
    }
}
