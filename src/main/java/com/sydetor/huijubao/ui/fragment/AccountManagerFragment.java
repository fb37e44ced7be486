/*
 * Shows a paged customer list for the user type given in the arguments, fetching pages through the
 * presenter and rendering them in a RecyclerView wrapped by a LoadDataLayout status view.
 * initViews builds the adapter, wires the reload, load-more and item-click listeners, then
 * requests page 1 of 20 with DEFAULT ordering. The presenter reports back through onNext, onError
 * and onComplete. The shared isLoadMore flag decides whether a response replaces or extends
 * listData, and the last response is kept in bean so load-more knows the current and total page
 * numbers. Item taps either offer to dial the customer's mobile after a phone permission request
 * or open a detail activity.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.CustomerInfoBean;
import com.sydetor.huijubao.entity.CustomerInfoListBean;
import com.sydetor.huijubao.ui.activity.CustomerInfoConfigActivity;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.adapter.CustomerManagerAdapter;
import com.sydetor.huijubao.ui.mvp.accountmanager.presenter.impl.AccountManagerPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.accountmanager.view.AccountManagerView;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.RationaleListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the fragment and as the AccountManagerView the presenter reports to; the presenter
 * built in createPresenter is also kept in a field for direct calls.
 */
public class AccountManagerFragment extends BaseCommonFragment<AccountManagerView, AccountManagerPresenterImplImpl> implements AccountManagerView {
    @BindView(R.id.recycler_view_customer)
    RecyclerView recyclerViewCustomer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Puts a constant string under "KEY" before the superclass saves its own state; no code
        // here reads it back.
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * The empty public constructor lets the framework recreate the fragment, and in that case
     * arguments arrive through the one-argument setArguments.
     */
    public AccountManagerFragment() {
    }

    /**
     * Set only through the two-argument setArguments, so it may be null; each use checks it first.
     */
    private OnCallBack callBack;
    /**
     * Raised by onError and consumed by onComplete, so a completion that follows a failure keeps
     * the error status instead of overwriting it with the empty or content status.
     */
    private boolean loadFailed = false;

    public interface OnCallBack {
        void callBack(boolean flag);
    }

    String userType;

    /**
     * Stores the listener and reads userType at once; args must be non-null here, unlike in
     * onCreate, which guards against missing arguments.
     */
    public void setArguments(Bundle args, OnCallBack callBack) {
        super.setArguments(args);
        this.callBack = callBack;
        userType = args.getString("userType");
    }

    public String getUserType() {
        return userType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads userType again so it is also set when arguments came through the one-argument
        // setArguments.
        if (getArguments() != null) {
            userType = getArguments().getString("userType");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private CustomerManagerAdapter cmAdapter;
    /**
     * Backing list shared with cmAdapter by reference; it is cleared and refilled in place, and
     * item clicks index into it by adapter position.
     */
    List<CustomerInfoBean> listData = new ArrayList<>();
    /**
     * True only for a next-page request; onNext appends when it is true and replaces the list
     * otherwise. Every page-1 request path resets it to false first.
     */
    private boolean isLoadMore = false;
    /**
     * Delays load-more decisions; its pending callbacks are removed in onDestroy.
     */
    private final Handler loadMoreHandler = new Handler();
    private AccountManagerPresenterImplImpl accountManagerPresenter;
    @Override
    protected AccountManagerPresenterImplImpl createPresenter() {
        // Kept in a field as well as returned, because getData and onDestroy call the presenter
        // directly.
        accountManagerPresenter = new AccountManagerPresenterImplImpl(this);
        return accountManagerPresenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_account_manager;
    }

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private RationaleListener rationaleListener = (requestCode, rationale) -> {
        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
        AlertDialog.newBuilder(this.getBaseFragmentActivity())
                .setTitle("Tips")
                .setMessage("Request permission to recommend content for you.")
                .setPositiveButton("OK", (dialog, which) -> {
                    // 如果用户同意去设置：
                    rationale.resume();
                })
                .setNegativeButton("NO", (dialog, which) -> {
                    // 如果用户不同意去设置：
                    rationale.cancel();
                }).show();
    };

    @Override
    protected void initViews(View view) {
        // Order matters: the adapter must exist before setListener attaches to it, and the first
        // request goes out only after the listeners are in place.
        initRecyclerView();
        setListener();
        initData(true);
    }

    private void initRecyclerView() {
        // Starts in status 11, the same status onNext and onComplete set when the list has rows.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerViewCustomer.setLayoutManager(manager);
        // The adapter gets listData itself, so the later clear and addAll calls change what it
        // shows once notifyDataSetChanged runs.
        cmAdapter = new CustomerManagerAdapter(R.layout.item_customer_manager, listData);
        recyclerViewCustomer.setAdapter(cmAdapter);
        cmAdapter.loadMoreComplete();
    }


    private void setListener() {

        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
                                               @Override
                                               public void onReload(View v, int status) {
                                                   // Reload is ignored while the layout shows status
                                                   // 12, the status set together with the empty-list
                                                   // text. Otherwise it restarts from page 1 with the
                                                   // chosen ordering, or DEFAULT when none was set.
                                                   if (status != 12) {
                                                       isLoadMore = false;
                                                       if (EmptyUtils.isNotEmpty(orderBy)) {
                                                           getData(1, 20, orderBy, true);
                                                       } else {
                                                           getData(1, 20, "DEFAULT", true);
                                                       }
                                                   }
                                               }
                                           }
        );
        cmAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                            @Override
                                            public void onLoadMoreRequested() {
                                                // Waits 2000 ms, then decides from the last response
                                                // in bean. With currentPageNum 2 of totalPageNum 5
                                                // it requests page 3 as a load-more; with 5 of 5 it
                                                // ends load-more. Nothing happens if no response has
                                                // arrived yet.
                                                loadMoreHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (EmptyUtils.isNotEmpty(orderBy)) {
                                                            if (EmptyUtils.isNotEmpty(bean)) {
                                                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                                                    isLoadMore = true;
                                                                    getData(bean.getCurrentPageNum() + 1, 20, orderBy, true);
                                                                } else {
                                                                    //list全部加载完成
                                                                    if (bean.getTotalPageNum() > 1) {
                                                                        // More than one page was shown, so the end is
                                                                        // signalled with the adapter's default end view; a
                                                                        // single-page list uses loadMoreEnd(true) to hide
                                                                        // it.
                                                                        cmAdapter.loadMoreEnd();
                                                                    } else {
                                                                        cmAdapter.loadMoreEnd(true);
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // Same paging logic as above, but with DEFAULT
                                                            // ordering because notifyData has not set one.
                                                            if (EmptyUtils.isNotEmpty(bean)) {
                                                                if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                                                                    isLoadMore = true;
                                                                    getData(bean.getCurrentPageNum() + 1, 20, "DEFAULT", true);
                                                                } else {
                                                                    //list全部加载完成
                                                                    if (bean.getTotalPageNum() > 1) {
                                                                        cmAdapter.loadMoreEnd();
                                                                    } else {
                                                                        cmAdapter.loadMoreEnd(true);
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }, 2000);
                                            }
                                        }
                , recyclerViewCustomer);

        //设置RecyclerView的item的点击事件
        cmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on which child view inside the item was tapped; any other id does
                // nothing.
                switch (view.getId()) {
                    case R.id.ll_customer_phone:
//                    跳到拨打电话界面
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Shows the customer's name and mobile; the left-button listener
                            // registered next runs the permission request and then the dial.
                            MessageDialogUtil.showAlertDialog(AccountManagerFragment.this.getBaseFragmentActivity(), "您将呼叫  " + listData.get(position).getUserName(), listData.get(position).getMobile(), "确定", "取消");
                            MessageDialogUtil.setLeftListener(new MessageDialogUtil.OnLeftListener() {
                                @Override
                                public void onClick() {
                                    if (!CommonUtils.isFastDoubleClick()) {
                                        // Asks for the PHONE permission group under request code
                                        // 213; both the success and the failure callback check
                                        // CALL_PHONE directly before opening the dialer.
                                        AndPermission.with(AccountManagerFragment.this.getBaseFragmentActivity())
                                                .requestCode(213)
                                                .permission(Permission.PHONE)
                                                .rationale((requestCode, rationale) ->
                                                        // 此对话框可以自定义，调用rationale.resume()就可以继续申请。
                                                        AndPermission.rationaleDialog(AccountManagerFragment.this.getBaseFragmentActivity(), rationale).show()
                                                )
                                                .callback(new PermissionListener() {
                                                    @Override
                                                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                                                        // 权限申请成功回调。
                                                        if (AndPermission.hasPermission(AccountManagerFragment.this.getBaseFragmentActivity(), "android.permission.CALL_PHONE")) {
                                                            Uri uri = Uri.parse("tel:" + listData.get(position).getMobile());
                                                            // ACTION_DIAL opens the dialer with the number
                                                            // filled in rather than placing the call.
                                                            Intent intent = new Intent(Intent.ACTION_DIAL ,uri);
                                                            AccountManagerFragment.this.getBaseFragmentActivity().startActivity(intent);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                                                        // On a reported failure the dialer is still opened
                                                        // if CALL_PHONE turns out to be granted.
                                                        if (requestCode == 213) {
                                                            if (AndPermission.hasPermission(AccountManagerFragment.this.getBaseFragmentActivity(), "android.permission.CALL_PHONE")) {
                                                                // 表示意图的动作
                                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                                // 设置要拨打的电话号码
                                                                intent.setData(Uri.parse("tel:" + listData.get(position).getMobile()));
                                                                // 开启Activity
                                                                AccountManagerFragment.this.getBaseFragmentActivity().startActivity(intent);
                                                            }
                                                        }
                                                    }
                                                })
                                                .start();

                                    }

                                }
                            });

                        }
                        break;
                    case R.id.ll_customer:
//                    跳到进入组织界面
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Passes the tapped customer as a Serializable extra along with
                            // userType; the cast needs CustomerInfoBean to be Serializable at
                            // runtime.
                            startActivity(new Intent(AccountManagerFragment.this.getBaseFragmentActivity(), CustomerInfoConfigActivity.class)
                                    .putExtra("EntitysBean", (Serializable) listData.get(position))
                                    .putExtra("userType", userType));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reloads page 1 with DEFAULT ordering, even if notifyData set another ordering, and does
     * nothing unless the fragment is added to an activity.
     */
    public void initData(boolean isShowLoading) {
        isLoadMore = false;
        if (isAdded()) {
            getData(1, 20, "DEFAULT", isShowLoading);
        }
    }

    public void getData(int startPage, int pageSize, String orderBy, boolean isShowLoading) {
        // Forwards to the presenter with a fixed first argument of 2 and the current userType;
        // callers here always pass a page size of 20.
        accountManagerPresenter.getData(2, userType, startPage, pageSize, orderBy, isShowLoading);
    }

    private String orderBy;

    /**
     * Remembers the ordering so reload and load-more reuse it, then restarts from page 1 with it.
     */
    public void notifyData(String orderBy) {
        this.orderBy = orderBy;
        isLoadMore = false;
        getData(1, 20, orderBy, true);
    }

    /**
     * Returns true when the list is empty or scrolled to the very top, meaning the first visible
     * position is 0 and that child's top is 0. With a non-linear layout manager the position stays
     * 0, so only the child's top is checked.
     */
    public boolean checkCanDoRefresh() {
        if (cmAdapter.getItemCount() == 0 || cmAdapter == null) {
            return true;
        }
        int nFirstVisibleItem = 0;
        if (recyclerViewCustomer.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lmm = (LinearLayoutManager) recyclerViewCustomer.getLayoutManager();
            lmm.findLastVisibleItemPosition();
            nFirstVisibleItem = lmm.findFirstVisibleItemPosition();
            LogUtils.d("test", "checkCanDoRefresh: %s %s", nFirstVisibleItem, recyclerViewCustomer.getChildAt(0).getTop());
        }
        if (nFirstVisibleItem == 0 && recyclerViewCustomer.getChildAt(0).getTop() == 0) {
            return true;
        }
        return false;
    }

    //请求数据后返回的请求体数据
    CustomerInfoListBean bean;

    @Override
    protected void detoryviewandthing() {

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

    /**
     * 响应成功
     */
    @Override
    public void onNext(int what, CustomerInfoListBean bean) {
        // Reports success to the listener before the list is updated.
        if (EmptyUtils.isNotEmpty(callBack)) {
            callBack.callBack(true);
        }
        cmAdapter.loadMoreComplete();
        // A page-1 request clears the old rows; a next-page request keeps them and appends.
        if (!isLoadMore) {
            listData.clear();
        }
        // Stored before the null check on entries, so paging follows this response even when it
        // carries no entries.
        this.bean = bean;
        if (bean.getEntitys() != null) {
            listData.addAll(bean.getEntitys());
        }
        // A totalPageNum of 0 or 1 ends load-more at once with the end view hidden, so the list
        // never asks for a second page.
        if (EmptyUtils.isNotEmpty(bean) && bean.getTotalPageNum() <= 1) {
            cmAdapter.loadMoreEnd(true);
        }
        // An empty result switches the layout to status 12, with its reload button hidden and the
        // empty-data text; otherwise it shows status 11.
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的客户数据");

        } else {
            loadDataLayout.setStatus(11);
        }
        // Needed because listData was changed in place behind the adapter.
        cmAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the failure for onComplete and opens LoginActivity when the body's status field is
     * 401. It then reports false to the listener and shows an error status only when no rows are
     * loaded yet.
     */
    @Override
    public void onError(int what, @NonNull Response<String> response) {
        loadFailed = true;
        // Parses the raw response body as JSON; a body without an integer status field skips the
        // login redirect.
        JSONObject c = JSON.parseObject(response.get());
        if (c != null && c.getInteger("status") != null) {
            int status = c.getInteger("status");
            if (401 == status) {
                this.startActivity(new Intent(this.getBaseFragmentActivity(), LoginActivity.class));
            }
        }
        if (EmptyUtils.isNotEmpty(callBack)) {
            callBack.callBack(false);
        }
        cmAdapter.loadMoreComplete();

        // Rows already on screen stay visible after a failed load-more. With an empty list, a
        // NetworkError picks status 14 and any other failure picks status 13.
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
        // Reports false to the listener here as well, even after a successful onNext.
        cmAdapter.loadMoreComplete();

        if (EmptyUtils.isNotEmpty(callBack)) {
            callBack.callBack(false);
        }
        // Consumes the flag set by onError so its error status stays, and resets it for the next
        // request.
        if (loadFailed) {
            loadFailed = false;
            return;
        }
        // Same empty-versus-content status choice as onNext, skipped when the layout is not bound.
        if (listData.size() <= 0) {
            if (EmptyUtils.isNotEmpty(loadDataLayout)) {
                loadDataLayout.setStatus(12);
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setReloadClickArea(21);
                loadDataLayout.setEmptyText("您还没有相关的客户数据");
            }
        } else {
            if (EmptyUtils.isNotEmpty(loadDataLayout)) {
                loadDataLayout.setStatus(11);
            }
        }
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed load-more so it cannot call getData after the presenter is
        // released below.
        loadMoreHandler.removeCallbacksAndMessages(null);
        // Stops outstanding requests before the presenter reference is cleared.
        accountManagerPresenter.stopRequestQueue();
        accountManagerPresenter = null;
    }
}
