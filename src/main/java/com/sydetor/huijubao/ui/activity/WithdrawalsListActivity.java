/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. onCreate builds the
 * title bar, the RecyclerView with its adapter and the refresh header, then wires listeners and
 * requests page 1. Every request goes through getData to the presenter, which reports back through
 * onNext, onError and onComplete. Those callbacks end both animations and switch loadDataLayout
 * between list, empty and error states. listData is shared with the adapter, isLoadMore decides
 * whether a response replaces or extends it, and bean keeps the last page's counters for the next
 * load-more.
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
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.WithdrawalsRecordBean;
import com.sydetor.huijubao.entity.WithdrawalsRecordListBean;
import com.sydetor.huijubao.ui.adapter.WithdrawalsListAdapter;
import com.sydetor.huijubao.ui.mvp.withdrawalslist.presenter.impl.WithdrawalsListPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.withdrawalslist.view.WithdrawalsListView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录列表
 */
public class WithdrawalsListActivity extends BaseCommonActivity<WithdrawalsListView, WithdrawalsListPresenterImplImpl> implements WithdrawalsListView {

  //初始化加载 view
  @BindView(R.id.loadDataLayout)
  LoadDataLayout loadDataLayout;
  //标题
  @BindView(R.id.title_layout)
  View topView;
  //内容
  @BindView(R.id.recycler_view_withdrawals)
  RecyclerView recyclerViewWithdrawals;
  //下拉刷新
  @BindView(R.id.material_style_ptr_frame)
  PtrFrameLayout mPtrFrameLayout;
  //绑定颜色sty
  @BindColor(R.color.colorPrimary)
  int bgColor;
  @BindColor(R.color.overall_color_white)
  int topColor;
  //title name
  @BindString(R.string.withdrawals_list_name)
  String withdrawalsListName;

  //分页相关bean
  private WithdrawalsRecordListBean bean;
  //presenter
  private WithdrawalsListPresenterImplImpl withdrawalsListPresenter;
  //viewAdapter
  private WithdrawalsListAdapter adapter;
  /**
   * The same list instance is handed to the adapter, so it is cleared and appended in place;
   * assigning a new list would leave the adapter showing the old one.
   */
  private List<WithdrawalsRecordBean> listData = new ArrayList<>();
  int count = 0;
  /**
   * True only for load-more requests; set just before each getData call and read in onNext.
   */
  private boolean isLoadMore = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    // initView must run before setListener, because setListener attaches listeners to the adapter
    // created in initRecyclerView; initData comes last so the listeners exist before any response
    // arrives.
    initView();
    setListener();
    initData();
  }

  @Override
  public void initView() {
    initTitleLAyout();
    initRecyclerView();
    initPtrFrameLayout();
  }

  private void initTitleLAyout() {
    AppUI.getInstance().bindTopView(topView);
    AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    AppUI.getInstance().setBgView(bgColor);
    AppUI.getInstance().setTopTitle(withdrawalsListName, topColor);
    AppUI.getInstance().setRightView(0,"",topColor,"");
  }

  private void initRecyclerView() {
    // Starts in status 11, the same status onNext sets when records are shown.
    loadDataLayout.setStatus(11);
    LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerViewWithdrawals.setLayoutManager(layoutManager);
    adapter = new WithdrawalsListAdapter(R.layout.item_withdrawals_list, listData);
    recyclerViewWithdrawals.setAdapter(adapter);
  }

  //初始化PtrFrameLayout
  private void initPtrFrameLayout() {
    final CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, own height.
    header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
    header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
    // The refresh indicator stays at least 1000 ms, and the header takes 1500 ms to close.
    mPtrFrameLayout.setLoadingMinTime(1000);
    mPtrFrameLayout.setDurationToCloseHeader(1500);
    mPtrFrameLayout.setHeaderView(header);
    // Registering the header as a UI handler lets it follow the pull and refresh states it is
    // drawn for.
    mPtrFrameLayout.addPtrUIHandler(header);
  }

  @Override
  protected void setListener() {
    //加载数据监听
    loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
      @Override
      public void onReload(View v, int status) {
        // No reload while in status 12, the status set with the empty-records message; otherwise
        // page 1 is fetched again with the loading animation and replaces the list.
        if (status != 12) {
          isLoadMore = false;
          getData(1, 20, true);
        }
      }
    });
    // 上拉加载
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // bean stays null until the first onNext, so load-more requests before any page arrives do
        // nothing.
        if (EmptyUtils.isNotEmpty(bean)) {
          //当前页数小于总页数，获取数据否则不获取
          if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
            isLoadMore = true;
            // Example: on page 2 of 5, page 3 is requested with 20 rows and appended.
            getData(bean.getCurrentPageNum() + 1, 20, false);
          } else {
            // With more than one page loaded, the end footer stays visible; with a single page,
            // the true flag hides it.
            if (bean.getTotalPageNum() > 1) {
              adapter.loadMoreEnd();
            } else {
              adapter.loadMoreEnd(true);
            }
          }
        }
      }
    }, recyclerViewWithdrawals);

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View v, final int position) {
        if (CommonUtils.isFastDoubleClick()) {
          return;
        }
        // position indexes listData, the list backing the adapter; the tapped record is passed
        // under the key "withdrawalsRecordBean".
        startActivity(new Intent(WithdrawalsListActivity.this, WithdrawalsDetailActivity.class).putExtra("withdrawalsRecordBean", (Serializable) listData.get(position)));
      }
    });
    mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list is scrolled to its top.
        return !canChildScrollUp(recyclerViewWithdrawals);
      }

      @Override
      public void onRefreshBegin(final PtrFrameLayout frame) {
        // The delay lies between 1000 and 3000 ms, e.g. a random value of 0.25 gives 1500 ms.
        final long delay = Math.max(0, (long) (Math.random() * 2000 + 1000));
        frame.postDelayed(new Runnable() {
          @Override
          public void run() {
            // onDestroy nulls the presenter, so a runnable that fires after destruction returns
            // here instead of calling getData.
            if (withdrawalsListPresenter == null) {
              return;
            }
            isLoadMore = false;
            // A pull refresh reloads page 1 without the loading animation, since the header
            // already shows progress.
            getData(1, 20, false);
          }
        }, delay);
      }
    });
  }

  @Override
  public void initData() {
    isLoadMore = false;
    getData(1, 20, true);
  }

  public void getData(int pageNum, int pageNumber, boolean isLoadAnim) {
    // pageNumber is the page size, 20 at every call site; the first argument is always 52.
    withdrawalsListPresenter.getData(52, pageNum, pageNumber, isLoadAnim);
  }

  @Override
  protected WithdrawalsListPresenterImplImpl createPresenter() {
    // Kept in a field so getData and onDestroy can reach the presenter.
    withdrawalsListPresenter = new WithdrawalsListPresenterImplImpl(this);
    return withdrawalsListPresenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdrawals_list;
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
   * 接收提现记录数据
   */
  @Override
  public void onNext(int what, WithdrawalsRecordListBean responseBean) {
    // Both animations are ended on every response, whichever of them started the request.
    mPtrFrameLayout.refreshComplete();
    adapter.loadMoreComplete();
    // First-page loads (initial, reload, pull refresh) replace the list; load-more appends to it.
    if (!isLoadMore) {
      listData.clear();
    }

    // Replaced on each response, so the next load-more uses this page's counters.
    bean = responseBean;
    if (bean.getEntitys() != null) {
      listData.addAll(bean.getEntitys());
    }
    if (EmptyUtils.isNotEmpty(bean)) {
      // A total of one page or less hides the load-more footer at once.
      if (bean.getTotalPageNum() <= 1) {
        adapter.loadMoreEnd(true);
      }
    }
    // An empty list shows status 12 with the empty image and text and no reload button; otherwise
    // status 11.
    if (listData.size() <= 0) {
      loadDataLayout.setStatus(12);
      loadDataLayout.setReloadBtnVisible(false);
      loadDataLayout.setEmptyImage(R.mipmap.ic_tixian);
      loadDataLayout.setReloadClickArea(21);
      loadDataLayout.setEmptyText("您还没有相关的提现记录");
    } else {
      loadDataLayout.setStatus(11);
    }
    // A full redraw is needed because listData was changed in place.
    adapter.notifyDataSetChanged();
  }

  /**
   * 错误处理
   */
  @Override
  public void onError(int what, @NonNull Response<String> response) {
    // A JSON body whose status field is 401 opens LoginActivity, and the steps below still run.
    JSONObject result = JSON.parseObject(response.get());
    if (result != null && result.getInteger("status") != null) {
      if (HttpURLConnection.HTTP_UNAUTHORIZED == result.getInteger("status")) {
        startActivity(new Intent(this, LoginActivity.class));
      }
    }
    mPtrFrameLayout.refreshComplete();
    adapter.loadMoreComplete();
    // The error state replaces the screen only when nothing is loaded; rows already shown stay. A
    // NetworkError gives status 14, any other failure 13.
    if (listData.size() <= 0) {
      if (response.getException() instanceof NetworkError) {
        loadDataLayout.setStatus(14);
      } else {
        loadDataLayout.setStatus(13);
      }
    }
  }

  /**
   * 完成
   */
  @Override
  public void onComplete(int what) {
    mPtrFrameLayout.refreshComplete();
    adapter.loadMoreComplete();
    // Repeats onNext's empty or list switch without touching the data.
    if (listData.size() <= 0) {
      loadDataLayout.setStatus(12);
      loadDataLayout.setReloadBtnVisible(false);
      loadDataLayout.setEmptyImage(R.mipmap.ic_tixian);
      loadDataLayout.setReloadClickArea(21);
      loadDataLayout.setEmptyText("您还没有相关的提现记录");
    } else {
      loadDataLayout.setStatus(11);
    }
  }

  /**
   * 销毁方法
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending requests are stopped first; nulling the presenter afterwards lets a delayed refresh
    // runnable detect destruction.
    withdrawalsListPresenter.stopRequestQueue();
    withdrawalsListPresenter = null;
  }
}
