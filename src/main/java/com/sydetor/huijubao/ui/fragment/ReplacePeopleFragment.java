/*
 * Shows a paged list of replacement people for one order and one people type, and records the rows
 * a user adds or edits so a caller can read them back. newInstance packs the order id, type bean
 * and pager position into the arguments, and onCreate reads them back. initViews builds the
 * adapter over listData, attaches the reload and load-more listeners, then asks the presenter for
 * page 1. The presenter answers through onNext, onError and onComplete. Rows arrive through
 * setArguments and go into addMap; edited server rows go into updateMap; both maps are exposed
 * through getters, and changes are reported to the callback set by setCallback.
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
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.PeopleTypeBean;
import com.sydetor.huijubao.entity.PeopleTypeListBean;
import com.sydetor.huijubao.entity.ReplacePeopleBean;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.adapter.ReplacePeopleListAdapter;
import com.sydetor.huijubao.ui.listener.OnDeleteClickCallBack;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.presenter.impl.PeopleReplaceListPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.view.PeopleReplaceListView;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.AddReplacePeopleDialog;
import com.sydetor.huijubao.ui.widget.dialog.RxDialog.RxDialogSureCancel;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplacePeopleFragment extends BaseCommonFragment<PeopleReplaceListView, PeopleReplaceListPresenterImplImpl>
        implements ReplacePeopleListAdapter.OnClickCallBack, PeopleReplaceListView {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Set by onError and cleared by onComplete, so that onComplete leaves the status chosen for
     * the failure in place.
     */
    private boolean loadFailed = false;
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private ReplacePeopleListAdapter adapter;

    private int id;
    private PeopleTypeListBean typeListBean;
    private PeopleReplaceListPresenterImplImpl peopleReplaceListPresenter;
    /**
     * Rows added locally, keyed by the creation time string stamped on them; they are re-appended
     * after server rows on every page.
     */
    private Map<String, ReplacePeopleBean> addMap = new HashMap<>();
    /**
     * Server rows the user edited, keyed by the time string stamped on the first edit.
     */
    private Map<String, ReplacePeopleBean> updateMap = new HashMap<>();
    private OnDeleteClickCallBack callback;
    /**
     * Last page received, read by the load-more listener to work out the next page number.
     */
    private ReplacePeopleListBean bean;
    /**
     * Backing list handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<ReplacePeopleBean> listData = new ArrayList<>();
    private ReplacePeopleListBean bean1, bean2;
    /**
     * Collects every non-INVALID server entry across pages; it is cleared only by the reload
     * listener.
     */
    private List<ReplacePeopleBean> datas = new ArrayList<>();
    /**
     * Position of this page in the pager, passed back to the callback after a delete.
     */
    private int fragmentPosition;
    /**
     * When true, onNext appends the page to listData instead of replacing its contents.
     */
    private boolean isLoadMore = false;

    public ReplacePeopleFragment() {
        // Required empty public constructor
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // newInstance also goes through here, but its bundle has no "ReplacePeopleBean" entry, so
        // only bundles that carry a bean reach the block below.
        super.setArguments(args);
        if (EmptyUtils.isNotEmpty(args)) {
            ReplacePeopleBean replacePeopleBean = (ReplacePeopleBean) args.getSerializable("ReplacePeopleBean");
            if (EmptyUtils.isNotEmpty(replacePeopleBean)) {
                // The current time becomes the bean's key in addMap, and later lookups in the
                // modify and delete handlers use the same key.
                replacePeopleBean.setCreateTime(TimeUtils.getNowString());
                replacePeopleBean.setDelete(true);
                addMap.put(replacePeopleBean.getCreateTime(), replacePeopleBean);
                listData.add(replacePeopleBean);
                // This branch reads loadDataLayout and adapter, so a bundle with a bean can only
                // be handled after initViews has created them.
                if (listData.size() <= 0) {
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setReloadBtnVisible(false);
                    loadDataLayout.setReloadClickArea(21);
                    loadDataLayout.setEmptyText("您还没有相关的人员");
                } else {
                    loadDataLayout.setStatus(11);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setCallback(OnDeleteClickCallBack callback) {
        this.callback = callback;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param orderId the id of the order whose replacement people are listed.
     * @param typeListBean the people type this page lists.
     * @param position the position of this page in the pager.
     * @return A new instance of fragment ReplacePeopleFragment.
     */
    public static ReplacePeopleFragment newInstance(int orderId, PeopleTypeListBean typeListBean, int position) {
        ReplacePeopleFragment fragment = new ReplacePeopleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, orderId);
        args.putSerializable(ARG_PARAM2, typeListBean);
        args.putInt(ARG_PARAM4, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getInt(ARG_PARAM1);
            // typeListBean must be present, because the requests and the type matching in onNext
            // and the modify handler dereference it.
            typeListBean = (PeopleTypeListBean) getArguments().getSerializable(ARG_PARAM2);
            fragmentPosition = getArguments().getInt(ARG_PARAM4);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_replace_people;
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
    protected void initViews(View rootView) {
        // The adapter must exist before setListener attaches load-more to it and before initData's
        // response reaches onNext.
        initRecyclerView();
        setListener();
        initData();
    }

    @Override
    protected PeopleReplaceListPresenterImplImpl createPresenter() {
        // Kept in a field because the listeners and initData call the presenter directly.
        peopleReplaceListPresenter = new PeopleReplaceListPresenterImplImpl(this);
        return peopleReplaceListPresenter;
    }

    @Override
    protected void detoryviewandthing() {

    }

    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        // Every row edit or removal below calls notifyDataSetChanged on this adapter.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds listData itself, not a copy, so edits to listData show after each
        // notifyDataSetChanged.
        adapter = new ReplacePeopleListAdapter(R.layout.item_replace_people_list, getBaseFragmentActivity(), listData, this);
        recyclerView.setAdapter(adapter);
        adapter.loadMoreComplete();
    }

    private void setListener() {
        //重新请求数据
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12 is the one set whenever listData is empty, with the reload button
                // hidden, so a reload is only sent from the other statuses.
                if (status != 12) {
                    datas.clear();
                    isLoadMore = false;
                    // A reload starts again from page 1 and clears isLoadMore, so onNext replaces
                    // listData.
                    peopleReplaceListPresenter.getReplacePeopleList(134, id, typeListBean.getId(), 1, 20, false);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No page has arrived yet while bean is null, and then the request is ignored.
                if (EmptyUtils.isNotEmpty(bean)) {
                    if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                        isLoadMore = true;
                        // Asks for the page after the last one received; for example, with current
                        // page 2 of 3 it requests page 3.
                        peopleReplaceListPresenter.getReplacePeopleList(134, id, typeListBean.getId(),
                                bean.getCurrentPageNum() + 1, 20, false);
                    } else {
                        // With more than one page the end footer stays visible; a single page
                        // hides it, since loadMoreEnd(true) hides the footer.
                        if (bean.getTotalPageNum() > 1) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreEnd(true);
                        }

                    }
                }
            }
        }, recyclerView);
    }

    private void initData() {
        // Page 1 is requested as a fresh load, so its result replaces listData.
        isLoadMore = false;
        peopleReplaceListPresenter.getReplacePeopleList(134, id, typeListBean.getId(), 1, 20, false);
    }

    @Override
    public void onChildClickModify(final ReplacePeopleBean replacePeopleBean, final int position) {
        AddReplacePeopleDialog addReplacePeopleDialog = new AddReplacePeopleDialog()
                .setArguments(getChildFragmentManager(), getBaseFragmentActivity(), replacePeopleBean, typeListBean)
                .setOnCallback(new AddReplacePeopleDialog.OnCallback() {
                    @Override
                    public void onClickConfirm(String name, String idCard, int type) {
                        super.onClickConfirm(name, idCard, type);
                        // Taps repeated too quickly are ignored, as CommonUtils.isFastDoubleClick
                        // reports.
                        if (!CommonUtils.isFastDoubleClick()) {
                            //添加
                            if (addMap.containsValue(replacePeopleBean)) {
                                addMap.get(replacePeopleBean.getCreateTime()).setName(name);
                                addMap.get(replacePeopleBean.getCreateTime()).setIdcard(idCard);
                                // type is an index into the type's limit list; that entry supplies
                                // both the limit id and the nick name.
                                addMap.get(replacePeopleBean.getCreateTime()).setGroupLimitId(typeListBean.getGroupInsuranceProductLimitList().get(type).getId());
                                addMap.get(replacePeopleBean.getCreateTime()).setSelectPosition(type);
                                addMap.get(replacePeopleBean.getCreateTime()).setNickName(typeListBean.getGroupInsuranceProductLimitList().get(type).getNickName());
                                // Only edits to locally added rows are reported to the callback.
                                callback.onModifyBack(position);
                            } else if (updateMap.containsValue(replacePeopleBean)) {
                                //修改
                                updateMap.get(replacePeopleBean.getCreateTime()).setName(name);
                                updateMap.get(replacePeopleBean.getCreateTime()).setIdcard(idCard);
                                updateMap.get(replacePeopleBean.getCreateTime()).setGroupLimitId(typeListBean.getGroupInsuranceProductLimitList().get(type).getId());
                                updateMap.get(replacePeopleBean.getCreateTime()).setSelectPosition(type);
                                updateMap.get(replacePeopleBean.getCreateTime()).setSelectPosition(type);
                                updateMap.get(replacePeopleBean.getCreateTime()).setNickName(typeListBean.getGroupInsuranceProductLimitList().get(type).getNickName());
                            } else {
                                //修改查询到的
                                replacePeopleBean.setCreateTime(TimeUtils.getNowString());
                                replacePeopleBean.setGroupLimitId(typeListBean.getGroupInsuranceProductLimitList().get(type).getId());
                                replacePeopleBean.setSelectPosition(type);
                                replacePeopleBean.setNickName(typeListBean.getGroupInsuranceProductLimitList().get(type).getNickName());
                                updateMap.put(replacePeopleBean.getCreateTime(), replacePeopleBean);
                            }
                            // The edit is also copied onto the row at the clicked position in
                            // listData, whichever branch ran, so the list shows the new values.
                            listData.get(position).setIdcard(idCard);
                            listData.get(position).setName(name);
                            listData.get(position).setGroupLimitId(typeListBean.getGroupInsuranceProductLimitList().get(type).getId());
                            listData.get(position).setSelectPosition(type);
                            listData.get(position).setNickName(typeListBean.getGroupInsuranceProductLimitList().get(type).getNickName());
                            if (listData.size() <= 0) {
                                loadDataLayout.setStatus(12);
                                loadDataLayout.setReloadBtnVisible(false);
                                loadDataLayout.setReloadClickArea(21);
                                loadDataLayout.setEmptyText("您还没有相关的人员");
                            } else {
                                loadDataLayout.setStatus(11);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }
                });
        addReplacePeopleDialog.show(getChildFragmentManager());
    }

    @Override
    public void onChildClickDelete(final ReplacePeopleBean replacePeopleBean, final int position) {
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getBaseFragmentActivity());
        rxDialogSureCancel.getTitleView().setText("温馨提示");
        rxDialogSureCancel.getContentView().setText("您确定要删除吗？");
        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The row is removed by its adapter position, and its key is removed from
                    // addMap. A server row that was edited stays in updateMap.
                    listData.remove(position);
                    addMap.remove(replacePeopleBean.getCreateTime());
                    if (listData.size() <= 0) {
                        loadDataLayout.setStatus(12);
                        loadDataLayout.setReloadBtnVisible(false);
                        loadDataLayout.setReloadClickArea(21);
                        loadDataLayout.setEmptyText("您还没有相关的人员");
                    } else {
                        loadDataLayout.setStatus(11);
                    }
                    adapter.notifyDataSetChanged();
                    // Reports the pager position of this page, not the row position.
                    callback.onDeleteCallBack(fragmentPosition);
                    rxDialogSureCancel.cancel();
                }
            }
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.show();
    }

    public Map<String, ReplacePeopleBean> getAddMap() {
        return addMap;
    }

    public Map<String, ReplacePeopleBean> getUpdateMap() {
        return updateMap;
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
     * Handles each page of results, replacing or extending listData, then the footer state and the
     * layout status.
     */
    @Override
    public void onNext(int what, ReplacePeopleListBean replacePeopleListBean) {
        // Resets the footer's loading state before anything else, so the next load-more can be
        // triggered.
        adapter.loadMoreComplete();
        bean = replacePeopleListBean;
        // A fresh load or a reload replaces the list; load-more keeps the rows already shown.
        if (!isLoadMore) {
            listData.clear();
        }
        if (EmptyUtils.isNotEmpty(replacePeopleListBean.getEntitys())) {
            for (ReplacePeopleBean bean1 : replacePeopleListBean.getEntitys()) {
                if (!"INVALID".equals(bean1.getStatus())) {
                    datas.add(bean1);
                }
            }
            for (int i = 0; i < replacePeopleListBean.getEntitys().size(); i++) {
                final ReplacePeopleBean bean = replacePeopleListBean.getEntitys().get(i);
                // INVALID entries are left out of both datas and listData.
                if (!"INVALID".equals(bean.getStatus())) {
                    bean.setDelete(false);
                    List<PeopleTypeBean> peopleTypeBeans = typeListBean.getGroupInsuranceProductLimitList();
                    for (int j = 0; j < peopleTypeBeans.size(); j++) {
                        // Sets selectPosition to the index of the limit whose id matches. For
                        // example, limit ids [5, 7, 9] and groupLimitId 7 give 1. With no match
                        // the old value stays; with several, the last one wins.
                        if (bean.getGroupLimitId() == peopleTypeBeans.get(j).getId()) {
                            bean.setSelectPosition(j);
                        }
                    }
                    listData.add(bean);
                }
            }
            // Locally added rows are appended after the server rows every time a page arrives. On
            // load-more, listData is not cleared first, so those rows are taken out before being
            // added again.
            listData.removeAll(addMap.values());
            listData.addAll(addMap.values());
        }
        if (EmptyUtils.isNotEmpty(replacePeopleListBean)) {
            // A result of one page or fewer hides the footer for good; larger results leave it to
            // the load-more listener.
            if (replacePeopleListBean.getTotalPageNum() <= 1) {
                adapter.loadMoreEnd(true);
            }
        } else {
            adapter.loadMoreEnd(true);
        }
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的人员");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The flag makes onComplete skip its status update, so the error status set below stays.
        loadFailed = true;
        adapter.loadMoreComplete();
        // Failures end load-more with the footer hidden, so no further pages are requested until a
        // reload.
        adapter.loadMoreEnd(true);
        // The error body is parsed as JSON; only a numeric "status" of 401 opens the login screen.
        JSONObject object = JSON.parseObject(response.get());
        if ((object != null) && (object.getInteger("status") != null) && (401 == object.getInteger("status").intValue())) {
            //跳转到登录界面
            startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
        }
        // The error status is only shown when there are no rows to keep on screen; a NetworkError
        // gets a different status from other failures.
        if (listData.size() <= 0) {
            if (response.getException() instanceof NetworkError) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    /**
     * Load-more is ended on completion only when no page has arrived or the last page is loaded.
     */
    @Override
    public void onComplete(int what) {
        adapter.loadMoreComplete();
        // For example, with current page 2 of 3, load-more stays open; with 3 of 3 it ends.
        if (bean == null || bean.getCurrentPageNum() >= bean.getTotalPageNum()) {
            adapter.loadMoreEnd(true);
        }
        // After a failure the flag is reset here, so the next successful request updates the
        // status again.
        if (loadFailed) {
            loadFailed = false;
            return;
        }
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的人员");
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
        // Stops the presenter's pending requests before it is dropped.
        peopleReplaceListPresenter.stopRequestQueue();
        peopleReplaceListPresenter = null;
    }
}
