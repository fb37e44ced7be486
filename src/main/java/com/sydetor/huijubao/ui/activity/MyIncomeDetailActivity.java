/*
 * Shows a paged list of income entries, with pull-to-refresh, load-more on scroll and an optional
 * filter chosen in a dialog. Each request goes through the presenter with code 66 (plain) or 82
 * (filtered). Results come back through onNext, onError and onComplete, which replace or extend
 * listData depending on the isLoadMore flag set just before the request. The last page response is
 * kept in bean so load-more can compute the next page number. orderBean holds the active filter so
 * refresh and load-more repeat the same query, and the presenter field is cleared in onDestroy, so
 * delayed callbacks check it for null.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.FilterDataBean;
import com.sydetor.huijubao.entity.MyIncomeDetailBean;
import com.sydetor.huijubao.entity.MyIncomeDetailListBean;
import com.sydetor.huijubao.ui.adapter.MyIncomeDetailAdapter;
import com.sydetor.huijubao.ui.mvp.myincomedetail.presenter.impl.MyIncomeDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.myincomedetail.view.MyIncomeDetailView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.IncomeDetailFilterDialog;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益
 */
public class MyIncomeDetailActivity extends BaseCommonActivity<MyIncomeDetailView, MyIncomeDetailPresenterImplImpl> implements MyIncomeDetailView {

	@BindView(R.id.material_style_ptr_frame)
	PtrFrameLayout mPtrFrameLayout;//刷新控制器
	@BindView(R.id.xlv_user_list)
	RecyclerView xlvUserList;
	@BindView(R.id.title_layout)
	View topView;
	@BindView(R.id.ll_searchview)
	LinearLayout llSearchview;
	@BindView(R.id.loadDataLayout)
	LoadDataLayout loadDataLayout;

	@BindColor(R.color.colorPrimary)
	int bgColor;
	@BindColor(R.color.overall_color_white)
	int topColor;
	@BindString(R.string.my_income_detail_name)
	String myIncomeDetailName;

	/**
	 * Built over listData itself, so onNext changes that list and then calls notifyDataSetChanged
	 * instead of handing the adapter new data.
	 */
	private MyIncomeDetailAdapter adapter;
	/**
	 * Most recent page response, null until the first onNext; load-more reads its current and
	 * total page numbers from it.
	 */
	private MyIncomeDetailListBean bean;
	private MyIncomeDetailPresenterImplImpl myIncomeDetailPresenter;
	private List<MyIncomeDetailBean> listData = new ArrayList<>();
	/**
	 * Active filter. When it is null, refresh and load-more use the plain getData request instead
	 * of getFilterData.
	 */
	private FilterDataBean orderBean;
	int count = 0;
	//上拉加载更多（true）|| 下拉刷新（false）
	private boolean isLoadMore = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_income_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initView();
		// Must run after initView, because it registers listeners on the adapter that
		// initRecyclerView creates.
		setListener();
		initData();
	}

	@Override
	public void initView() {
		//初始化title
		initTitleLayout();
		//初始化RecyclerView
		initRecyclerView();
		//初始化下拉刷新控件
		initPtrFrameLayout();
	}


	private void initTitleLayout() {
		AppUI.getInstance().bindTopView(topView);
		// The left back arrow simply closes the screen.
		AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		AppUI.getInstance().setBgView(bgColor);
		AppUI.getInstance().setTopTitle(myIncomeDetailName, topColor);
		// The right-hand filter button opens the dialog with the current filter, creating an empty
		// one first, so the dialog shows the previous selections.
		AppUI.getInstance().setRightView(0, "筛选", topColor, "").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				bundle.putInt("sign", 0);
				if (null == orderBean) {
					orderBean = new FilterDataBean();
				}
				bundle.putSerializable("orderFilterDataBean", orderBean);
				new IncomeDetailFilterDialog().setArguments(getSupportFragmentManager(), bundle)
						.setOnCallback(new IncomeDetailFilterDialog.OnCallback() {
							@Override
							public void onClickConfirm(FilterDataBean data) {
								super.onClickConfirm(data);
								if (!CommonUtils.isFastDoubleClick()) {
									// The chosen filter is stored before the request so later
									// refreshes and load-mores reuse it; asking for page 1 with
									// isLoadMore false replaces the list.
									orderBean = data;
									getFilterData(1, 20, data, true, false);
								}
							}

							@Override
							public void onClickReset() {
								super.onClickReset();
								if (!CommonUtils.isFastDoubleClick()) {
									// Calls initData on the shared filter object, then drops the
									// reference so every later request is unfiltered.
									orderBean.initData();
									orderBean = null;
									getData(1, 20, true, false);
								}
							}
						})
						.show(MyIncomeDetailActivity.this);
			}
		});
	}

	private void getFilterData(int curruentPageNum, int limit, FilterDataBean data, boolean forceRefresh, boolean isLoadMore) {
		// Stored before the request so that onNext knows whether to append to the list or replace
		// it.
		this.isLoadMore = isLoadMore;
		// 82：筛选收益明细的请求码
		myIncomeDetailPresenter.getDataFilter(82, curruentPageNum, limit,
				data.getStartDateStr(), data.getEndDateStr(), data.getStatusName(), data.getStatusCode(),
				data.getOrderFromName(), data.getOrderFrom(), data.getProductName(), data.getCompanyName(),
				data.getInsurerId(), forceRefresh);
	}

	/**
	 * 初始化RecyclerView
	 */
	private void initRecyclerView() {

		//设置空白页
		loadDataLayout.setStatus(11);
		WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
		xlvUserList.setLayoutManager(linearLayoutManager);
		// The adapter shows 20-row pages, the limit that every request in this class passes.
		adapter = new MyIncomeDetailAdapter(R.layout.item_my_income_detail, listData);
		xlvUserList.setAdapter(adapter);
	}

	/**
	 * 初始化下拉刷新控件
	 */
	private void initPtrFrameLayout() {
		final CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and
		// keeps its own height.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
		// The refresh header stays for at least 1000 ms and takes 1500 ms to close.
		mPtrFrameLayout.setLoadingMinTime(1000);
		mPtrFrameLayout.setDurationToCloseHeader(1500);
		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
	}

	@Override
	protected void setListener() {
		//空白页按钮监听
		loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
			@Override
			public void onReload(View v, int status) {
				// onNext and onComplete set status 12 for an empty list, so the reload area does
				// nothing in that state; in every other state it reloads page 1 with forceRefresh.
				if (status != 12) {
					getData(1, 20, true, false);
				}
			}
		});
		//加载更多监听
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Waits 2000 ms before deciding; by then the activity may be destroyed, which is
				// why the presenter is checked for null.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (myIncomeDetailPresenter == null) {
							return;
						}

						if (EmptyUtils.isNotEmpty(orderBean)) {
							if (EmptyUtils.isNotEmpty(bean)) {
								// Example: with current page 2 of 5 this requests page 3 with
								// isLoadMore true. At the last page, a multi-page list shows the
								// end footer, while a single-page list passes true, which in
								// BaseQuickAdapter hides it.
								if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
									getFilterData(bean.getCurrentPageNum() + 1, 20, orderBean, false, true);
								} else {
									if (bean.getTotalPageNum() > 1) {
										adapter.loadMoreEnd();
									} else {
										adapter.loadMoreEnd(true);
									}
								}
							}
						} else {
							if (EmptyUtils.isNotEmpty(bean)) {
								if (bean.getCurrentPageNum() < bean.getTotalPageNum()) {
									getData(bean.getCurrentPageNum() + 1, 20, false, true);
								} else {
									if (bean.getTotalPageNum() > 1) {
										adapter.loadMoreEnd();
									} else {
										adapter.loadMoreEnd(true);
									}
								}
							}
						}
					}
				}, 2000);
			}
		}, xlvUserList);

		//设置子项中的按钮监听
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

			}
		});

		//刷新控件的设置。
		mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the list cannot scroll further up, that is,
				// when it is at its top.
				return !canChildScrollUp(xlvUserList);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The delay ranges from 1000 ms to just under 3000 ms; for example, a random value
				// of 0.5 gives 2000 ms.
				long delay = Math.max(0, (long) (Math.random() * 2000 + 1000));
				frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (myIncomeDetailPresenter == null) {
							return;
						}
						if (EmptyUtils.isNotEmpty(orderBean)) {
							// Pull-to-refresh reloads page 1 with forceRefresh false, keeping any
							// active filter.
							getFilterData(1, 20, orderBean, false, false);
						} else {
							getData(1, 20, false, false);
						}
					}
				}, delay);
			}
		});
	}

	@OnClick(R.id.ll_searchview)
	public void llSearchView() {
		if (!CommonUtils.isFastDoubleClick()) {
			// Opens the search screen and tells it the search comes from income;
			// overridePendingTransition(0, 0) removes the transition animation.
			startActivity(new Intent(this, SearchViewActivity.class).putExtra("searchFrom", "income"));
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void initData() {
		// The first load asks for page 1 of 20 rows with forceRefresh true.
		getData(1, 20, true, false);
	}

	public void getData(int curruentPageNum, int limit, boolean forceRefresh, boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
		// 66：收益明细的请求码
		myIncomeDetailPresenter.getData(66, curruentPageNum, limit, forceRefresh);
	}

	/*
	　*　隐藏键盘 点空白处其他操作
	　*/
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and the event is always passed on, so taps still reach
		// their targets after the keyboard closes.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/*
	　*　隐藏键盘 是否输入框点击
	　*/
	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		// Compares the touch with the focused EditText's bounds in window coordinates. For
		// example, a field at left 100 and width 200 keeps the keyboard for x = 150 but hides it
		// for x = 350.
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				// Focus is cleared before the keyboard hides, so the field no longer holds input.
				v.clearFocus();
				return true;
			}
		}
		return false;
	}

	/*
	　*　获取InputMethodManager，隐藏软键盘
	　*/
	private void hideKeyboard(IBinder token) {
		// The token is null when the view is not attached to a window; nothing is hidden then.
		if (token != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	@Override
	protected MyIncomeDetailPresenterImplImpl createPresenter() {
		// Kept in a typed field as well, so this class can call the presenter's own request
		// methods and clear it in onDestroy.
		myIncomeDetailPresenter = new MyIncomeDetailPresenterImplImpl(this);
		return myIncomeDetailPresenter;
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
	public void onNext(int requestCode, MyIncomeDetailListBean myIncomeDetailListBean) {
		// The refresh header and load-more footer are always stopped first, whichever request
		// finished.
		mPtrFrameLayout.refreshComplete();
		adapter.loadMoreComplete();

		if (requestCode == 66
				|| requestCode == 82) {
			// For a refresh or a first page, old rows are dropped; for load-more, the new page is
			// appended.
			if (!isLoadMore) {
				listData.clear();
			}
			bean = myIncomeDetailListBean;
			if (!EmptyUtils.isEmpty(bean.getEntitys())) {
				listData.addAll(myIncomeDetailListBean.getEntitys());
			}
			// With one page or none, load-more is ended at once and no further page is requested.
			if (EmptyUtils.isNotEmpty(bean) && bean.getTotalPageNum() <= 1) {
				adapter.loadMoreEnd(true);
			}
			// Shows the empty state, with its reload button hidden, whenever no rows remain.
			if (listData.size() <= 0) {
				loadDataLayout.setStatus(12);
				/* 数据为空的时候隐藏按钮 */
				loadDataLayout.setReloadBtnVisible(false);
				loadDataLayout.setEmptyImage(R.mipmap.ic_mingxi);// 图标
				loadDataLayout.setReloadClickArea(21);
				loadDataLayout.setEmptyText("您还没有相关的收益");
			} else {
				loadDataLayout.setStatus(11);
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int requestCode, @NonNull Response<String> response) {
		mPtrFrameLayout.refreshComplete();
		adapter.loadMoreComplete();
		// Errors change the view only when nothing is listed, so existing rows stay visible. A
		// NetworkError selects status 14, and any other failure selects 13.
		if (listData.size() <= 0) {
			if (response.getException() instanceof NetworkError) {
				loadDataLayout.setStatus(14);
			} else {
				loadDataLayout.setStatus(13);
			}
		}
	}

	@Override
	public void onComplete(int requestCode) {
		mPtrFrameLayout.refreshComplete();
		adapter.loadMoreComplete();
		// Repeats onNext's empty-state logic, so the view matches listData even when no data
		// callback arrived.
		if (listData.size() <= 0) {
			loadDataLayout.setStatus(12);
			/* 数据为空的时候隐藏按钮 */
			loadDataLayout.setReloadBtnVisible(false);
			loadDataLayout.setEmptyImage(R.mipmap.ic_mingxi);// 图标
			loadDataLayout.setReloadClickArea(21);
			loadDataLayout.setEmptyText("您还没有相关的收益");
		} else {
			loadDataLayout.setStatus(11);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are stopped, then the field is nulled so that delayed refresh and
		// load-more runnables return early.
		myIncomeDetailPresenter.stopRequestQueue();
		myIncomeDetailPresenter = null;
	}
}
