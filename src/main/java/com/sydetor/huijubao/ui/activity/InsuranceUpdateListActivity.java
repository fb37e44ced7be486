/*
 * Shows a paged list of insurance updates for the policy passed in the launching Intent, rendered
 * in a RecyclerView inside a pull-to-refresh frame. onCreate builds the title bar, the list and
 * the refresh header, then attaches the reload, load-more and pull-to-refresh listeners, and
 * finally requests page 1 with 20 rows. Requests go out through getData to the presenter, whose
 * callbacks onNext, onError and onComplete stop the refresh and load-more animations and switch
 * the LoadDataLayout status. The isLoadMore flag is set before each request and tells onNext
 * whether to append the returned page to listData or replace the list.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.entity.InsuranceUpdateBean;
import com.sydetor.huijubao.entity.InsuranceUpdateListBean;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.ui.adapter.InsuranceUpdateAdapter;
import com.sydetor.huijubao.ui.mvp.insureupdate.presenter.impl.InsureUpdatePresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insureupdate.view.InsureUpdateView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * getData dereferences insureUpdatePresenter, which is assigned only in createPresenter and set
 * back to null in onDestroy.
 */
public class InsuranceUpdateListActivity extends BaseCommonActivity<InsureUpdateView, InsureUpdatePresenterImplImpl> implements InsureUpdateView{

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Read from the "MyPolicyBean" Intent extra in initView; getData sends its id with every
     * request, so it must be set before initData runs.
     */
    private MyPolicyBean myPolicyBean;

    private InsuranceUpdateAdapter adapter;
    /**
     * Handed to the adapter at construction; onNext clears it or appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<InsuranceUpdateBean> listData=new ArrayList<>();

    private InsureUpdatePresenterImplImpl insureUpdatePresenter;
    /**
     * Last page response; it stays null until the first onNext, so load-more requests do nothing
     * before then.
     */
    private InsuranceUpdateListBean bean;
    /**
     * True only while a next-page request is in flight, so onNext appends instead of clearing.
     */
    private boolean isLoadMore = false;

    @BindString(R.string.insurance_update_name)
    String insuranceUpdateName;

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutId());
        // Order matters: setListener attaches to the adapter built in initRecyclerView, and
        // initData needs myPolicyBean read in initView.
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitleLayout();
        initRecyclerView();
        initPtrFrameLayout();
        myPolicyBean= (MyPolicyBean) getIntent().getSerializableExtra("MyPolicyBean");
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setTopTitle(insuranceUpdateName,topColor);
        AppUI.getInstance().setBgView(bgColor);
    }

    private void initRecyclerView() {
        // Starts at status 11, the same status onNext and onComplete set once the list has rows.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager wrapContentGridLayoutManager=new WrapContentLinearLayoutManager(InsuranceUpdateListActivity.this,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(wrapContentGridLayoutManager);
        adapter = new InsuranceUpdateAdapter(R.layout.item_insurance_update,listData);
        recyclerView.setAdapter(adapter);
    }

    private void initPtrFrameLayout() {
        final CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and
        // sizes its own height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15),0, SizeUtils.dp2px(5));
        // Keeps the refresh indicator visible for at least 1000 ms and animates the header closed
        // over 1500 ms.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    @Override
    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int type) {
                // A reload of type 12 is ignored; any other type restarts from page 1 with the
                // progress dialog and replaces the list.
                if (type!=12) {
                    isLoadMore=false;
                    getData(1, 20, true);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with currentPageNum 2 of totalPageNum 5, page 3 is requested in append
                // mode. At 5 of 5, load-more ends, and loadMoreEnd(true) is used instead when
                // there was only one page.
                if (EmptyUtils.isNotEmpty(bean)) {
                    if(bean.getCurrentPageNum() < bean.getTotalPageNum()){
                        isLoadMore = true;
                        getData(bean.getCurrentPageNum() + 1, 20, false);
                    }else {
                        if (bean.getTotalPageNum() > 1) {
                            adapter.loadMoreEnd();
                        }else{
                            adapter.loadMoreEnd(true);
                        }
                    }
                }
            }
        }, recyclerView);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to the top.
                return !canChildScrollUp(recyclerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Math.random() is in [0, 1), so the delay falls between 1000 and just under 3000
                // ms; for example, 0.5 gives 1000 + 0.5 * 2000 = 2000 ms.
                long time=(long)(1000.0+Math.random()*(3000-1000));
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The presenter is null once onDestroy has run, so a delayed refresh that
                        // fires after that point does nothing.
                        if (insureUpdatePresenter == null) {
                            return;
                        }
                        isLoadMore=false;
                        // No dialog is shown here, because the pull header already displays
                        // progress.
                        getData(1,20,false);
                    }
                },time);
            }
        });
    }

    @Override
    public void initData() {
        isLoadMore=false;
        getData(1, 20, true);
    }

    public void getData(int currentpage, int pagersize, boolean showDialog){
        // Pages are counted from 1, since initData and refresh both start at page 1.
        insureUpdatePresenter.getData(85, myPolicyBean.getId(), currentpage, pagersize, showDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_update;
    }

    @Override
    protected InsureUpdatePresenterImplImpl createPresenter() {
        insureUpdatePresenter = new InsureUpdatePresenterImplImpl(this);
        return insureUpdatePresenter;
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
    public void onNext(int what, InsuranceUpdateListBean bean) {
        // Both indicators are stopped whichever one started the request.
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        if (!isLoadMore) {
            listData.clear();
        }
        this.bean = bean;
        if (!EmptyUtils.isEmpty(this.bean.getEntitys())) {
            listData.addAll(this.bean.getEntitys());
        }
        if (EmptyUtils.isNotEmpty(this.bean)) {
            // With one page or none, load-more is disabled at once, so the adapter offers no
            // further pages.
            if (this.bean.getTotalPageNum() <= 1) {
                adapter.loadMoreEnd(true);
            }
        }
        // An empty result shows status 12 with the image and reload button hidden, and the empty
        // text set.
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyImage(R.mipmap.ic_baodan);
            loadDataLayout.setEmptyText("\u60a8\u8fd8\u6ca1\u6709\u76f8\u5173\u7684\u66f4\u65b0");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The error body is parsed as JSON; a "status" of 401 opens LoginActivity, but the rest of
        // the handling below still runs.
        JSONObject object = JSON.parseObject(response.get());
        if (object != null && object.getInteger("status") != null && 401 == object.getInteger("status")) {
            startActivity(new Intent(InsuranceUpdateListActivity.this, LoginActivity.class));
        }

        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // The status is changed only when no rows are shown, so a failed refresh or load-more
        // keeps the existing rows. NetworkError exceptions get status 14, and all others get 13.
        if (listData.size() <= 0) {
            if(response.getException() instanceof NetworkError) {
                loadDataLayout.setStatus(14);
            }else{
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int what) {
        // Repeats the empty and non-empty status choice from onNext, without notifying the
        // adapter.
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyImage(R.mipmap.ic_baodan);
            loadDataLayout.setEmptyText("\u60a8\u8fd8\u6ca1\u6709\u76f8\u5173\u7684\u66f4\u65b0");
        } else {
            loadDataLayout.setStatus(11);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending requests and clears the presenter, so a queued refresh Runnable
        // returns early.
        insureUpdatePresenter.stopRequestQueue();
        insureUpdatePresenter = null;
    }
}
