/*
 * Shows a paged list of people for one group and type, fetched through the presenter and drawn in
 * a RecyclerView inside a LoadDataLayout. onCreate reads the id, type bean and position from the
 * arguments. initViews then builds the list, attaches the reload and load-more listeners, and
 * requests page 1. The presenter reports back through onNext, onError and onComplete. These append
 * rows to listData, which the adapter shares, and switch the LoadDataLayout between loading,
 * content, empty and error states. loadFailed carries an error forward so that a following
 * onComplete keeps the error view.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.entity.PeopleTypeListBean;
import com.sydetor.huijubao.entity.ReplacePeopleBean;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.adapter.InsureNPDetailReplaceAdapter;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.presenter.impl.PeopleReplaceListPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.view.PeopleReplaceListView;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.scrollablelayout.ScrollableHelper;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购团队 （人数,人员替换界面）
 */
public class InsureBuyGroupDetailFragment extends BaseCommonFragment<PeopleReplaceListView, PeopleReplaceListPresenterImplImpl> implements PeopleReplaceListView,ScrollableHelper.ScrollableContainer{
    /**
     * Argument keys: param1 holds the id, param2 the serialized type bean and param3 the position,
     * as written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Set by onError and consumed by the next onComplete, which clears it and returns before it
     * can replace the error view with the empty or content state.
     */
    private boolean loadFailed = false;
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * The id and typeListBean.getId() are sent with every list request.
     */
    private int id;
    private PeopleTypeListBean typeListBean;
    /**
     * Latest page response; load-more reads its page numbers to choose the next page, and it is
     * null until the first onNext.
     */
    private ReplacePeopleListBean bean;
    private InsureNPDetailReplaceAdapter adapter;
    /**
     * The adapter's backing list. It is appended to in place and cleared on reload, so it must
     * stay the same instance.
     */
    private List<ReplacePeopleBean> listData = new ArrayList<>();
    private PeopleReplaceListPresenterImplImpl peopleReplaceListPresenter;
    private int fragmentPosition;

    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    public static InsureBuyGroupDetailFragment newInstance(int id, PeopleTypeListBean bean, int position) {
        InsureBuyGroupDetailFragment fragment = new InsureBuyGroupDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, id);
        args.putSerializable(ARG_PARAM2, bean);
        args.putInt(ARG_PARAM3, position);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_replace_people;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required in practice, because every request dereferences typeListBean.
        if (getArguments() != null) {
            id = getArguments().getInt(ARG_PARAM1);
            typeListBean = (PeopleTypeListBean) getArguments().getSerializable(ARG_PARAM2);
            fragmentPosition = getArguments().getInt(ARG_PARAM3);
        }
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
    protected void initViews(View view) {
        // Order matters: initRecyclerView creates the adapter that setListener attaches load-more
        // to, and only then does initData fire the first request.
        initRecyclerView();
        setListener();
        initData();
    }

    @Override
    protected PeopleReplaceListPresenterImplImpl createPresenter() {
        // Kept in a field because the listeners call it; onDestroy stops its queue and nulls it.
        peopleReplaceListPresenter = new PeopleReplaceListPresenterImplImpl(this);
        return peopleReplaceListPresenter;
    }

    private void initRecyclerView(){
        // Starts in status 11, the same status onNext sets when rows exist.
        loadDataLayout.setStatus(11);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL,false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the enclosing scrollable layout, which gets this list from
        // getScrollableView, drives scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new InsureNPDetailReplaceAdapter(R.layout.item_insure_np_detail_replace, listData);
        recyclerView.setAdapter(adapter);
    }

    private void setListener(){
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                //非空状态下可以点击重新加载
                if (status != 12) {
                    // Cleared before asking for page 1 again, so the rows are not appended twice.
                    listData.clear();
                    peopleReplaceListPresenter.getReplacePeopleList(133,id, typeListBean.getId(),1,20,false);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Before any response arrives bean is null and load-more does nothing.
                if(EmptyUtils.isNotEmpty(bean)){
                    // Example: current page 2 of 5 requests page 3 with 20 rows; 5 of 5 ends
                    // loading with the footer kept; a single page hides the footer.
                    if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
                        peopleReplaceListPresenter.getReplacePeopleList(134,id, typeListBean.getId(),bean.getCurrentPageNum() + 1,20,false);
                    } else if (bean.getTotalPageNum() > 1) {
                        //数据全部加载完毕
                        adapter.loadMoreEnd();
                    } else {
                        //只有一页数据时隐藏加载更多视图
                        adapter.loadMoreEnd(true);
                    }
                }
            }
        }, recyclerView);
    }

    private void initData(){
        // The first load uses request code 134 and page size 20, the same as load-more.
        peopleReplaceListPresenter.getReplacePeopleList(134, id, typeListBean.getId(),1,20,false);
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
    public void onNext(int requestCode, ReplacePeopleListBean bean) {
        adapter.loadMoreComplete();//网络请求成功结束上拉加载已加载更多
        // Stored so the next load-more can compute the next page number.
        this.bean = bean;
        if (EmptyUtils.isNotEmpty(bean.getEntitys())){
            for (ReplacePeopleBean peopleBean:bean.getEntitys()
                    ) {
                //状态为"INVALID"的人员不显示
                if(!"INVALID".equals(peopleBean.getStatus())){
                    listData.add(peopleBean);
                }
            }
        }

        if (EmptyUtils.isNotEmpty(bean)) {
            // With at most one page there is nothing more to load, so the load-more footer is
            // hidden at once.
            if (bean.getTotalPageNum() <= 1) {
                adapter.loadMoreEnd(true);
            }
        }
        if (listData.size() <= 0) {
            loadDataLayout.setStatus(12);
            // The empty state hides its reload button and pairs with onReload ignoring status 12.
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的人员");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int requestCode, @NonNull Response<String> response) {
        loadFailed = true;
        adapter.loadMoreComplete();
        //status 401
        JSONObject object = JSON.parseObject(response.get());
        // A body whose status field is 401 opens the login screen; the fragment itself stays and
        // the error view logic below still runs.
        if (object != null && object.getInteger("status") != null && 401 == object.getInteger("status")) {
            //token验证失败跳转登录页面
            startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
        }

        // The error view appears only when nothing is listed; if rows are already shown, a failed
        // page leaves them and only ends the load-more spinner.
        if (listData.size() <= 0) {
            if (response.getException() instanceof NetworkError) {
                //当没有网络时，显示网络错误界面,其他情况显示请求出错界面
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int requestCode) {
        adapter.loadMoreComplete();
        // Returning early keeps the network or request error view chosen in onError.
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
        // The request queue is stopped before the reference is dropped, so in-flight requests do
        // not call back into a destroyed fragment.
        peopleReplaceListPresenter.stopRequestQueue();
        peopleReplaceListPresenter = null;
    }

    @Override
    public View getScrollableView() {
        // Hands the list to ScrollableHelper so the container can check and drive its scroll
        // position.
        return recyclerView;
    }
}
