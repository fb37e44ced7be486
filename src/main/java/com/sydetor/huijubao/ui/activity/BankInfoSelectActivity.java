/*
 * Shows a paged, pull-to-refresh list of bank accounts for the person or company type passed in
 * the launching Intent, and lets the user pick one, delete one, or open BankInfoAddActivity to add
 * or edit. Pages are requested through the presenter with request code 53 and arrive in
 * onNext(int, BankInfoListBean), which replaces or appends to listData depending on isLoadMore, so
 * every caller of getData sets that flag first. A delete goes out with code 56 after a dialog
 * confirmation, and the String onNext then removes the row held in deletePosition. Picking a row
 * returns it with result 1204; leaving by back or the title arrow returns 1205 with isDelete.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.BankInfoBean;
import com.sydetor.huijubao.entity.BankInfoListBean;
import com.sydetor.huijubao.ui.adapter.BankInfoSelectAdapter;
import com.sydetor.huijubao.ui.mvp.bankinfoselect.presenter.impl.BankInfoSelectPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.bankinfoselect.view.BankInfoSelectView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.sydetor.huijubao.ui.wrapper.LoadMoreWrapper;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the view for its own presenter; createPresenter keeps the instance in
 * bankInfoSelectPresenter, which onDestroy sets to null, so delayed callbacks check it before
 * loading.
 */
public class BankInfoSelectActivity extends BaseCommonActivity<BankInfoSelectView, BankInfoSelectPresenterImplImpl> implements BankInfoSelectView {


    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.btnAdd)
    Button btnAdd;

    @BindView(R.id.withdraw_list)
    RecyclerView withdrawList;

    /**
     * Latest page response, used by load-more to compare current and total page numbers; while it
     * is still null, load-more requests do nothing.
     */
    private BankInfoListBean bean;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private BankInfoSelectAdapter adapter;
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by notify calls
     * rather than replaced.
     */
    private List<BankInfoBean> listData = new LinkedList<>();
    int count = 0;
    private BankInfoSelectPresenterImplImpl bankInfoSelectPresenter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private boolean isLoadMore = false;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * "person" selects the person title and account type 1; any other value, including null, gives
     * the company title and type 2.
     */
    private String type;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.bank_info_company_name)
    String bankInfoCompanyName;
    @BindString(R.string.bank_info_person_name)
    String bankInfoPersonName;
    /**
     * Account preselected by the caller; rows whose id matches it are marked checked as pages
     * load. May be null.
     */
    private BankInfoBean infoBean;
    /**
     * Returned to the caller under "isDelete" with result 1205.
     */
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before setListener because the adapter that setListener attaches its
        // listeners to is created in initRecyclerView; initData then issues the first request.
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_info_select;
    }


    @Override
    public void initView() {
        isDelete = false;
        type = getIntent().getStringExtra("type");
        infoBean = (BankInfoBean) getIntent().getSerializableExtra("BankInfoBean");
        initTitleLayout();
        initRecyclerView();
        initPtrFrameLayout();
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        // Same result as onBackPressed, so both exits report isDelete to the caller.
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("isDelete", isDelete);
                setResult(1205, intent);
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        if ("person".equals(type)) {
            AppUI.getInstance().setTopTitle(bankInfoPersonName, topColor);
        } else {
            AppUI.getInstance().setTopTitle(bankInfoCompanyName, topColor);
        }

        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    private void initRecyclerView() {
        // Same status that showLoadingView sets, shown until the first response arrives.
        loadDataLayout.setStatus(10);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        withdrawList.setLayoutManager(layoutManager);
        adapter = new BankInfoSelectAdapter(R.layout.item_bank_info_select, listData);
        withdrawList.setAdapter(adapter);

    }

    private void initPtrFrameLayout() {
        final CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width header of natural
        // height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        // The header stays for at least 1000 ms while loading and takes 1500 ms to close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    @Override
    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int reloadClickArea) {
                // Click area 21 is what the empty state sets; any area other than 12 reloads page
                // 1 as a fresh list.
                if (reloadClickArea != 12) {
                    isLoadMore = false;
                    getData(1, 20, false);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (EmptyUtils.isNotEmpty(bean)) {
                    // For example, current page 2 of 3 requests page 3 with isLoadMore true; on
                    // the last page load-more ends, passing true only when there is a single page.
                    if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                        isLoadMore = true;
                        getData(bean.getCurrentPageNum() + 1, 20, false);
                    } else {
                        if (bean.getTotalPageNum() > 1) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreEnd(true);
                        }

                    }
                }
            }
        }, withdrawList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!CommonUtils.isFastDoubleClick()) {
                    // Opens the add screen with the tapped row for editing, under the same request
                    // code 1201 as the add button, so a 1202 result reloads the list.
                    startActivityForResult(new Intent(BankInfoSelectActivity.this, BankInfoAddActivity.class).putExtra("type", type).putExtra("BankInfoBean", listData.get(position)), 1201);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {
                    case R.id.ll_edit:
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Nothing is deleted here; the delete runs only from the left-button
                            // listener set next.
                            MessageDialogUtil.showAlertDialog(BankInfoSelectActivity.this, "温馨提示", "您确定要删除信息吗？", "是", "否");
                            MessageDialogUtil.setLeftListener(new MessageDialogUtil.OnLeftListener() {
                                @Override
                                public void onClick() {
                                    // Stored so the String onNext, which receives no position,
                                    // knows which row to remove.
                                    deletePosition = position;
                                    int id = listData.get(position).getId();
                                    deleteData(id);
                                }
                            });
                        }
                        break;
                    case R.id.ll_select:
                        if (!CommonUtils.isFastDoubleClick()) {
                            final ImageView checkBox = (ImageView) view.findViewById(R.id.checkBoxStatus);
                            // Tapping a checked row only unchecks it and stays on screen; tapping
                            // an unchecked row clears every mark, checks it, and returns it with
                            // result 1204.
                            if (listData.get(position).isCheck()) {
                                checkBox.setImageResource(R.mipmap.ic_check);
                                listData.get(position).setCheck(false);
                            } else {
                                checkBox.setImageResource(R.mipmap.ic_checked);
                                for (BankInfoBean bean : listData
                                ) {
                                    bean.setCheck(false);
                                }
                                listData.get(position).setCheck(true);

                                Intent intent = new Intent();
                                intent.putExtra("BankInfoBean", listData.get(position));
                                setResult(1204, intent);
                                finish();
                            }

                        }
                        break;
                }
            }
        });

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is scrolled to its top.
                return !canChildScrollUp(withdrawList);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits a random 1000 to 3000 ms before loading; the null check skips the load if
                // onDestroy has already released the presenter.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bankInfoSelectPresenter == null) {
                            return;
                        }
                        isLoadMore = false;
                        getData(1, 20, false);
                    }
                }, 1000 + (long) (Math.random() * 2000));
            }
        });
    }


    @OnClick(R.id.btnAdd)
    public void toBankAddIntent() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivityForResult(new Intent(this, BankInfoAddActivity.class).putExtra("type", type), 1201);

        }
    }


    @Override
    public void initData() {
        isLoadMore = false;
        getData(1, 20, true);
    }

    /**
     * 删除
     */
    public void deleteData(int id) {
        // Request code 56; its String result is handled by onNext(int, String).
        bankInfoSelectPresenter.deleteData(56, id, true);
    }

    /**
     * 获取列表
     */
    public void getData(int currentPageNumber, int dataNumberOfOnce, boolean isShowLoading) {
        String accountType = "";
        if ("person".equals(type)) {
            accountType = "1";
        } else {
            accountType = "2";
        }
        // Request code 53, which onError and onComplete use to tell list loads apart.
        bankInfoSelectPresenter.getData(53, accountType, currentPageNumber, dataNumberOfOnce, isShowLoading);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads page 1 with the loading dialog only when the add screen returned 1202; other
        // results leave the list as it is.
        if (requestCode == 1201 && resultCode == 1202) {
            isLoadMore = false;
            getData(1, 20, true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isDelete", isDelete);
        setResult(1205, intent);
        super.onBackPressed();
    }

    @Override
    protected BankInfoSelectPresenterImplImpl createPresenter() {
        bankInfoSelectPresenter = new BankInfoSelectPresenterImplImpl(this);
        return bankInfoSelectPresenter;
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
    public void onNext(int what, BankInfoListBean response) {

        // Both indicators are stopped whichever one triggered the request.
        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();

        // Refreshes and reloads replace the list; load-more appends the new page to it.
        if (!isLoadMore) {
            listData.clear();
        }
        bean = response;

        if (EmptyUtils.isNotEmpty(bean.getEntitys())) {
            for (BankInfoBean bankInfoBean : bean.getEntitys()
            ) {
                // With no preselected account, the check flags come through from the response
                // unchanged.
                if (!EmptyUtils.isEmpty(infoBean)) {
                    if (bankInfoBean.getId() == infoBean.getId()) {
                        bankInfoBean.setCheck(true);
                    } else {
                        bankInfoBean.setCheck(false);
                    }
                }
                listData.add(bankInfoBean);
            }

        }

        // A response with at most one page turns load-more off at once, with its footer hidden.
        if (EmptyUtils.isNotEmpty(bean) && bean.getTotalPageNum() <= 1) {
            adapter.loadMoreEnd(true);
        }

        // With no rows, the layout shows status 12 with the empty image and text, no reload
        // button, and click area 21.
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setClickable(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_nobank);
            loadDataLayout.setEmptyText("您还没有相关的账户信息");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Row index set when a delete is confirmed and read by the String onNext.
     */
    private int deletePosition;

    /**
     * Removes the row at deletePosition and calls notifyItemRemoved, so only that row is updated
     * instead of the whole list.
     */
    @Override
    public void onNext(int what, String response) {

        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();

        // isDelete reports whether any deletion on this screen removed the preselected account;
        // deleting another row afterwards leaves it set.
        if (!EmptyUtils.isEmpty(infoBean) && listData.get(deletePosition).getId() == infoBean.getId()) {
            isDelete = true;
        }
        // The id comparison above must come before this removal, since afterwards the index refers
        // to a different row.
        listData.remove(deletePosition);
        adapter.notifyItemRemoved(deletePosition);

    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // A body carrying status 401 opens LoginActivity; the indicator and status handling below
        // still runs.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (jsonObject != null && jsonObject.getInteger("status") != null) {
            if (401 == (jsonObject.getInteger("status"))) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }

        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();
        // Only failed list loads change the status, and only when no rows are shown: 14 for a
        // NetworkError, 13 for any other failure.
        if (what == 53) {
            if (listData.size() <= 0) {
                if (response.getException() instanceof NetworkError) {
                    loadDataLayout.setStatus(14);
                } else {
                    loadDataLayout.setStatus(13);
                }
            }
        }
    }

    @Override
    public void onComplete(int what) {

        mPtrFrameLayout.refreshComplete();
        adapter.loadMoreComplete();

        // Repeats the empty or filled status from onNext for list loads, so the layout ends in one
        // of those two states after each load.
        if (what == 53) {
            if (listData.size() <= 0) {
                loadDataLayout.setStatus(12);
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setReloadClickArea(21);
                loadDataLayout.setClickable(false);
                loadDataLayout.setEmptyImage(R.mipmap.ic_nobank);
                loadDataLayout.setEmptyText("您还没有相关的账户信息");
            } else {
                loadDataLayout.setStatus(11);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is then set to null, which the delayed refresh callback checks before
        // using it.
        bankInfoSelectPresenter.stopRequestQueue();
        bankInfoSelectPresenter = null;
    }
}
