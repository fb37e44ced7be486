/*
 * Lists the user's payment bank cards, lets one card be selected at a time and unbinds it after a
 * confirmation dialog. The presenter loads cards and calls back setBankListData, onError and
 * onComplete, which switch loadDataLayout between its loading, content, empty and error states.
 * Unbinding goes through nextConfirmUnbind, which removes the card locally. The datas list and
 * selectPosition are shared by the item click handler, the unbind button and the presenter
 * callbacks.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.PaymentBankBean;
import com.sydetor.huijubao.ui.adapter.PayBankListAdapter;
import com.sydetor.huijubao.ui.mvp.bankcardlist.presenter.impl.BankListPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.bankcardlist.view.BankListView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.RxDialog.RxDialogSureCancel;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付银行卡列表
 */
public class PayBankListActivity extends BaseCommonActivity<BankListView, BankListPresenterImplImpl> implements BankListView, View.OnClickListener {


    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    @BindString(R.string.pay_bank_list)
    String aboutUsName;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    @BindView(R.id.relieve_bind_btn)
    TextView relieveBindBtn;

    private BankListPresenterImplImpl bankListPresenter;

    /**
     * This same list instance is handed to the adapter, so it is cleared, filled and trimmed in
     * place and the adapter is then notified.
     */
    private List<PaymentBankBean> datas = new ArrayList<>();
    private PayBankListAdapter adapter;

    /**
     * -1 means no card is selected; otherwise it is an index into datas.
     */
    private int selectPosition = -1;
    private String origin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Order matters: setListener attaches a listener to the adapter created in
        // initRecyclerView, and initData uses bankListPresenter, which createPresenter assigns.
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitleLayout();
        initRecyclerView();
        initPtrFrameLayout();
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance()
                .setLeftView(R.mipmap.ic_icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(aboutUsName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    private void initRecyclerView() {
        // Status 11 is the same one set whenever the list holds cards.
        loadDataLayout.setStatus(11);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PayBankListAdapter(R.layout.item_pay_bank_list, datas);
        recyclerView.setAdapter(adapter);
        adapter.loadMoreComplete();
    }

    private void initPtrFrameLayout() {
        CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Top padding is 15 dp and bottom padding is 5 dp, both converted to pixels.
        header.setPadding(0, SizeUtils.dp2px((float) 15.0), 0, SizeUtils.dp2px((float) 5));
        // The header shows loading for at least 1000 ms and then takes 1500 ms to close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
    }


    @Override
    protected void setListener() {
        relieveBindBtn.setOnClickListener(this);

        loadDataLayout.setOnReloadListener((view, status) -> {
            // Reload is ignored in status 12, the empty-list state, whose reload button is hidden
            // by the empty branches below.
            if (status != 12) {
                // 网路连接异常或者其它异常，重新连接
                datas.clear();
                bankListPresenter.getBankCardData(true);
            }

        });

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is already scrolled to its top.
                return !canChildScrollUp(recyclerView) ;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Math.random() lies in [0,1), so the delay is between 1000 and 3000 ms; for
                // example, 0.5 gives 2000 ms.
                long delayMillis = (long) (1000+Math.random() * 2000);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy nulls the presenter, so a refresh that fires after the
                        // activity is destroyed does nothing.
                        if (bankListPresenter == null) {
                            return;
                        }
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        bankListPresenter.getBankCardData(true);
                        // The header is closed as soon as the request is issued, without waiting
                        // for its response.
                        frame.refreshComplete();
                    }
                }, delayMillis);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The loop keeps at most one card selected. With card 2 selected, tapping card
                    // 0 selects it, clears the others and sets selectPosition to 0. Tapping card 0
                    // again deselects it and sets selectPosition back to -1.
                    for (int i = 0; i < datas.size(); i++) {
                        if (i == position) {
                            if (datas.get(position).isSelected()) {
                                datas.get(position).setSelected(false);
                                selectPosition = -1;
                            }else {
                                datas.get(position).setSelected(true);
                                selectPosition = position;
                            }
                        } else {
                            datas.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        origin = getIntent().getStringExtra("origin");
        bankListPresenter.getBankCardData(true);
    }

    @Override
    protected BankListPresenterImplImpl createPresenter() {
        bankListPresenter = new BankListPresenterImplImpl(this);
        return bankListPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are stopped before the presenter reference is dropped.
        bankListPresenter.stopRequestQueue();
        bankListPresenter = null;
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
    public void nextConfirmUnbind(int what, String message) {
        // Removes the card at selectPosition from the local list instead of reloading it, then
        // clears the selection.
        MyToast.showToast(message);
        adapter.notifyItemRemoved(selectPosition);
        datas.remove(selectPosition);
        selectPosition = -1;
        // The empty branch matches the one in setBankListData and onComplete: it hides the unbind
        // button and shows the no-card image and text with no reload button.
        if (EmptyUtils.isNotEmpty(datas) && datas.size() > 0) {
            relieveBindBtn.setVisibility(View.VISIBLE);
            loadDataLayout.setStatus(11);
        } else {
            relieveBindBtn.setVisibility(View.GONE);
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_nobank);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的银行卡");
        }
    }


    @Override
    public void setBankListData(int what, List<PaymentBankBean> datas) {
        // The parameter shadows the field. Incoming cards are copied into this.datas, the
        // adapter's list, with every selected flag cleared first.
        if (EmptyUtils.isNotEmpty(datas) && datas.size() > 0) {
            loadDataLayout.setStatus(11);
            relieveBindBtn.setVisibility(View.VISIBLE);
            this.datas.clear();
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setSelected(false);
                this.datas.add(datas.get(i));
            }
        } else {
            relieveBindBtn.setVisibility(View.GONE);
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_nobank);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的银行卡");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int what, Response<String> response) {
        // The response body is parsed as JSON, and a status of 401 opens LoginActivity.
        JSONObject obj = JSON.parseObject(response.get());
        if (obj != null) {
            Integer status = obj.getInteger("status");
            if (status != null && 401 == status) {
                Intent intent = new Intent(PayBankListActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
        // An error state is shown only when no cards are displayed, so a failed refresh keeps the
        // current list on screen.
        if (datas.size() <= 0) {
            // A NetworkError exception leads to status 14; any other failure leads to status 13.
            if (response.getException() instanceof NetworkError) {
               // 网络连接异常
                loadDataLayout.setStatus(14);
            } else {
               // 请求失败
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int what) {
        // The final state is derived again from the list size after each request.
        if (datas.size() > 0) {
            loadDataLayout.setStatus(11);
        } else {
            relieveBindBtn.setVisibility(View.GONE);
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setEmptyImage(R.mipmap.ic_nobank);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的银行卡");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_bank_list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relieve_bind_btn) {
           // 解绑
            if (selectPosition < 0) {
                MyToast.showToast("请选择要解绑的银行卡");
            } else {
                if (EmptyUtils.isNotEmpty(datas)) {
                   String bindId = datas.get(selectPosition).getBindId();
                   // The request body is a JSON object whose single bindId key holds the selected
                   // card's bindId.
                   String nextJson = "{\"bindId\":\"" + bindId + "\"}";
                   showSureRxDialog(nextJson);
                }
            }
        }
    }

    /**
     * The confirm button sends the unbind request through the presenter and closes the dialog; the
     * cancel button only closes it.
     */
    private void showSureRxDialog(final String json) {
        final RxDialogSureCancel rxDialog = new RxDialogSureCancel(this);
        rxDialog.setDialogAnimal();
        rxDialog.getTitleView().setText("温馨提示");
        rxDialog.getContentView().setText("您确定要解绑该银行卡吗？");
        rxDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard keeps one confirmation from sending two unbind requests.
                if (!CommonUtils.isFastDoubleClick()) {
                    bankListPresenter.nextConfirmUnbind(json, true);
                    rxDialog.cancel();
                }
            }
        });

        rxDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.cancel();
            }
        });

        rxDialog.show();
    }
}
