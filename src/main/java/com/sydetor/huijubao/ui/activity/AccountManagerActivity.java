/*
 * Runs the customer management screen: a ViewPager with one AccountManagerFragment per customer
 * type the signed-in role may manage, a pull-to-refresh header over it, a sort popup filled from
 * the server, and buttons for search, customer orders and adding a customer. mCurrentFragment
 * tracks the page shown and receives refresh, sort and search-type requests. The presenter loads
 * sort options into datas, which the popup adapter shows; picking one passes its code to the
 * current page. A successful add-customer event, received between onCreate and onDestroy, reloads
 * the current page.
 */
package com.sydetor.huijubao.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.sydetor.huijubao.common.base.FragmentViewPageAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.ManagerOrderByBean;
import com.sydetor.huijubao.event.AddCustomerSuccessEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.adapter.CustomerPopupWindowAdapter;
import com.sydetor.huijubao.ui.fragment.AccountManagerFragment;
import com.sydetor.huijubao.ui.mvp.accountmanager.presenter.impl.AccountManagerGroupPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.accountmanager.view.AccountManagerGroupView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.popupWindow.EasyPopupWindow;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.sydetor.huijubao.ui.widget.view.XRadioGroup;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户管理（首页“管理”入口）
 * The activity twin of MainAccountManagerFragment: one AccountManagerFragment page per customer
 * type the role may manage, a sort popup, search, add customer and customer orders.
 */
public class AccountManagerActivity extends BaseCommonActivity<AccountManagerGroupView, AccountManagerGroupPresenterImplImpl>
        implements AccountManagerFragment.OnCallBack, AccountManagerGroupView {

    /**
     * createPresenter stores the presenter here as well as returning it; initData and onDestroy
     * call through this field, so it must be set before they run.
     */
    private AccountManagerGroupPresenterImplImpl accountManagerGroupPresenter;
    //下拉菜单中的列表，取自弹窗布局
    private RecyclerView recyclerViewPopu;

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.topTitle)
    TextView topTitle;
    /**
     * 左侧按钮名
     */
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.id_title_right)
    View rightView;
    @BindView(R.id.right_button)
    TextView rightBtn;
    @BindView(R.id.remind_button)
    TextView remindTxt;
    /**
     * 左侧客户管理
     */
    @BindView(R.id.ll_customer_manager)
    LinearLayout llCustomerManager;
    /**
     * 左侧 客户订单
     */
    @BindView(R.id.ll_customer_order)
    LinearLayout llCustomerOrder;
    @BindView(R.id.ll_add_customer)
    LinearLayout llAddCustomer;
    @BindView(R.id.x_radio_group)
    XRadioGroup xRadioGroup;
    @BindView(R.id.rb_customer_all)
    RadioButton rbCustomerAll;
    @BindView(R.id.rb_customer_expend)
    RadioButton rbCustomerExpend;
    @BindView(R.id.ll_searchview)
    LinearLayout llSearchview;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.txt_sort)
    TextView txtSort;
    @BindView(R.id.viewPager_customer_manager_list)
    ViewPager viewPagerCustomerManagerList;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    /**
     * Used as the popup's background dim colour.
     */
    @BindColor(R.color.overall_alpha33)
    int overallAlpha;
    @BindString(R.string.amount_management_name)
    String amountManagementName;

    //viewPage展示的数据
    private ArrayList<Fragment> viewPaperlist = new ArrayList<>();

    //viewPage的数据适配器
    private FragmentViewPageAdapter viewAdapter;

    //当前展示的Fragment,刷新及状态判断用
    private AccountManagerFragment mCurrentFragment;

    //客户一级下拉菜单
    private EasyPopupWindow mPop;
    /**
     * 客户一级下拉菜单列表数据
     */
    private List<ManagerOrderByBean> datas = new ArrayList<>();

    /**
     * 客户一级下拉菜单适配器
     */
    private CustomerPopupWindowAdapter popupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registered so that a customer added from here reloads the list shown.
        EventBusManager.register(this);
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_manager;
    }

    @Override
    protected AccountManagerGroupPresenterImplImpl createPresenter() {
        accountManagerGroupPresenter = new AccountManagerGroupPresenterImplImpl(this);
        return accountManagerGroupPresenter;
    }

    /**
     * The ViewPager and popup must exist before setListener attaches handlers to them.
     */
    @Override
    protected void initView() {
        initTitleLayout();
        initRadioButton();
        initViewPager();
        initPtrFrameLayout();
        initPop();
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(this, R.mipmap.ic_icon_back, "");
        AppUI.getInstance().setTopTitle(amountManagementName, topColor);
        AppUI.getInstance().setBgView(bgColor);
        rightBtn.setText("");
    }

    private void initRadioButton() {
        // Only the second-level agent hides the type switch, since that role gets a single page;
        // initViewPager hides it again for the same role.
        if ("AGENT_LEVEL_TWO".equals(AppDataService.getInstance().getRole())) { //是二级代理
            xRadioGroup.setVisibility(View.GONE);
        } else {
            xRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        // Pages are added after the adapter is set, and notifyDataSetChanged at the end tells the
        // pager the list changed.
        viewAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), viewPaperlist);
        viewPagerCustomerManagerList.setAdapter(viewAdapter);//设置适配器
        viewPagerCustomerManagerList.setCurrentItem(0);//设置当前显示第一个Fragment
        viewPaperlist.clear();
        // BD manages first-level agents and end users, a first-level agent manages second-level
        // agents and end users, and a second-level agent manages end users only.
        if ("BD".equals(AppDataService.getInstance().getRole())) { //是BD
            viewPaperlist.add(getFragment("AGENT_LEVEL_ONE"));
            viewPaperlist.add(getFragment("END_USER"));

        } else if ("AGENT_LEVEL_ONE".equals(AppDataService.getInstance().getRole())) { //是一级代理
            viewPaperlist.add(getFragment("AGENT_LEVEL_TWO"));
            viewPaperlist.add(getFragment("END_USER"));

        } else if ("AGENT_LEVEL_TWO".equals(AppDataService.getInstance().getRole())) { //是二级代理
            xRadioGroup.setVisibility(View.GONE);
            viewPaperlist.add(getFragment("END_USER"));

        } else if (!"END_USER".equals(AppDataService.getInstance().getRole())) { //不是消费者
            // A role outside the three agent roles and END_USER opens the login screen; neither
            // END_USER nor that case adds a page.
            startActivity(new Intent(this, LoginActivity.class));
        }

        // The first page starts as current, matching setCurrentItem(0) and the checked
        // all-customers button.
        mCurrentFragment = (AccountManagerFragment) viewPaperlist.get(0);
        viewAdapter.notifyDataSetChanged();
    }

    @NonNull
    private AccountManagerFragment getFragment(String role) {
        AccountManagerFragment fragment = new AccountManagerFragment();
        Bundle bundle = new Bundle();
        // Each page learns its customer type from the "userType" argument; the two-argument
        // setArguments also hands it this activity as its OnCallBack.
        bundle.putString("userType", role);
        fragment.setArguments(bundle, this);

        return fragment;
    }

    private void initPtrFrameLayout() {
        CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and takes its
        // own height.
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));

        // The header stays in its loading state for at least 1000 ms and takes 1500 ms to close
        // once refreshComplete is called.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        // The header is also added as a UI handler so it hears pull and refresh state changes to
        // drive its own display.
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    /**
     * 初始化客户一级下拉菜单
     */
    private void initPop() {
        // The popup is built once here and reused by every showPop; its list is looked up inside
        // the popup layout, not the activity's.
        mPop = new EasyPopupWindow(this)
                .setContentView(R.layout.layout_popu_customer)
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                .setDimColor(overallAlpha)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        recyclerViewPopu = (RecyclerView) mPop.getView(R.id.recycler_view_popu);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewPopu.setLayoutManager(manager);
        // The adapter holds the same datas list that onNext fills, so notifyDataSetChanged there
        // redraws the popup.
        popupAdapter = new CustomerPopupWindowAdapter(R.layout.item_customer_popup, datas);
        recyclerViewPopu.setAdapter(popupAdapter);
    }

    @Override
    protected void initData() {
        // The first load passes false for isUpdate; showPop reloads with true.
        initData(false);
    }

    /**
     * 初始化客户一级下拉菜单数据
     */
    protected void initData(boolean isUpdate) {
        // Cleared first so repeated loads do not pile up duplicates.
        datas.clear();
        // The 33 and "ORDER_BY_ENUM" go straight to the presenter; results come back through
        // onNext or onError.
        accountManagerGroupPresenter.getGroup(33, "ORDER_BY_ENUM", isUpdate);
    }

    /**
     * 展示一级菜单
     */
    @OnClick(R.id.ll_pop)
    public void showPop(View view) {
        // The sort options are fetched again only when none have loaded yet.
        if (EmptyUtils.isEmpty(datas)) {
            // The popup opens right after the reload is started, so if the load has not finished
            // it shows empty until onNext fills it.
            initData(true);
        }
        // Shown below the tapped view, centred horizontally, 10 dp lower.
        mPop.showAtAnchorView(view, EasyPopupWindow.VERTICAL_BELOW, EasyPopupWindow.HORIZONTAL_CENTER, 0, SizeUtils.dp2px(10));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setListener() {
        //下拉刷新
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when checkCanDoRefreshs allows it.
                return checkCanDoRefreshs();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts after a random delay from 1000 ms up to just under 3000 ms:
                // Math.random() lies in [0, 1), so 0.5 gives 0.5 × 2000 + 1000 = 2000 ms.
                long duration = (long) (Math.random() * 2000 + 1000);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This path passes false, while refreshData passes true.
                        mCurrentFragment.initData(false);
                    }
                }, duration);
            }
        });

        //一级下拉菜单
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastDoubleClick drops a second tap in quick succession, so one choice is not
                // applied twice.
                if (!CommonUtils.isFastDoubleClick()) {
                    txtSort.setText(datas.get(position).getName());
                    // The page receives the sort code, such as "PRICE_ASC", not the display name
                    // written to txtSort.
                    mCurrentFragment.notifyData(datas.get(position).getCode());
                    //根据排序方式记录友盟统计
                    if ("POLICYDATE_DESC".equals(datas.get(position).getCode())) {
                        UmengManager.postCustomerSortTimeLog();
                    } else if ("PRICE_DESC".equals(datas.get(position).getCode())) {
                        UmengManager.postCustomerSortPaymentDownLog();
                    } else if ("PRICE_ASC".equals(datas.get(position).getCode())) {
                        UmengManager.postCustomerSortPaymentUpLog();
                    } else if ("SALES_DESC".equals(datas.get(position).getCode())) {
                        UmengManager.postCustomerSortBillDownLog();
                    } else if ("SALES_ASC".equals(datas.get(position).getCode())) {
                        UmengManager.postCustomerSortBillUpLog();
                    }
                    // The popup closes only for an accepted tap; a tap filtered as a double click
                    // leaves it open.
                    mPop.dismiss();
                }
            }
        });

        viewPagerCustomerManagerList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // 侧滑viewPager的时候不可触发刷新，有冲突不可同时用
                switch (ev.getAction()) {
                    // While a finger is down or moving on the pager, pull-to-refresh is switched
                    // off entirely; it comes back on lift or cancel.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mPtrFrameLayout.disableWhenHorizontalMove(false);
                        mPtrFrameLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPtrFrameLayout.disableWhenHorizontalMove(true);
                        mPtrFrameLayout.setEnabled(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles the
                // swipe itself.
                return false;
            }
        });

        //viewPage切换监听
        viewPagerCustomerManagerList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Two pages are assumed: position 0 is the all-customers page and any other
                // position maps to index 1, which a single-page role never reaches.
                if (position == 0) {
                    rbCustomerAll.setChecked(true);
                    rbCustomerExpend.setChecked(false);
                    mCurrentFragment = (AccountManagerFragment) viewPaperlist.get(0);
                } else {
                    rbCustomerAll.setChecked(false);
                    rbCustomerExpend.setChecked(true);
                    mCurrentFragment = (AccountManagerFragment) viewPaperlist.get(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While dragging, horizontal moves no longer disable the header; once idle or
                // settling, they disable it again.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mPtrFrameLayout.disableWhenHorizontalMove(false);
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mPtrFrameLayout.disableWhenHorizontalMove(true);
                        break;
                }
            }
        });
    }

    /**
     * 客户切换固定成员列表
     */
    @OnClick(R.id.rb_customer_expend)
    public void customerExpend() {
        if (!CommonUtils.isFastDoubleClick()) {
            // The page listener also sets mCurrentFragment, but ViewPager does not report a page
            // that is already shown, so it is set here as well.
            viewPagerCustomerManagerList.setCurrentItem(1);//设置当前显示第1个Fragment
            mCurrentFragment = (AccountManagerFragment) viewPaperlist.get(1);
        }
    }

    /**
     * 客户切换客户管理列表
     */
    @OnClick(R.id.rb_customer_all)
    public void customerAll() {
        if (!CommonUtils.isFastDoubleClick()) {
            viewPagerCustomerManagerList.setCurrentItem(0);//设置当前显示第0个Fragment
            mCurrentFragment = (AccountManagerFragment) viewPaperlist.get(0);
        }
    }

    /**
     * 点击进入搜索页
     */
    @OnClick(R.id.ll_searchview)
    public void searchView() {
        if (!CommonUtils.isFastDoubleClick()) {
            // The search screen gets the user type of the page shown, so results match that list.
            startActivity(new Intent(this, SearchViewActivity.class)
                    .putExtra("searchFrom", "accountManager")
                    .putExtra("role", mCurrentFragment.getUserType()));
            // Zero animations make the search screen appear without a transition.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 点击进入客户订单页
     */
    @OnClick(R.id.ll_customer_order)
    public void customerOrder() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivity(new Intent(this, CustomerOrderActivity.class));
        }
    }

    /**
     * 点击添加客户
     */
    @OnClick(R.id.ll_add_customer)
    public void addCustomer() {
        if (!CommonUtils.isFastDoubleClick()) {
            //点击加号友盟日志
            UmengManager.postAddCustomerLog();
            startActivity(new Intent(this, AddCustomerActivity.class));
        }
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {
    }

    /**
     * Results are appended; initData clears the list before each request.
     */
    @Override
    public void onNext(int what, List<ManagerOrderByBean> newsItemList) {
        datas.addAll(newsItemList);
        popupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int what) {
    }

    /**
     * A status of 401 means the login has expired, so the user is sent back to the login screen.
     */
    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // fastjson returns null for a null or empty body, which the check covers; any status other
        // than 401 is ignored.
        JSONObject data = JSON.parseObject(response.get());
        if (data != null && data.getInteger("status") != null
                && 401 == data.getInteger("status")) { //如果用户身份验证过期
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * The child page calls back here when its load ends, which closes the refresh header.
     */
    @Override
    public void callBack(boolean canDoRefresh) {
        //完成刷新
        mPtrFrameLayout.refreshComplete();
    }

    /**
     * With no current page, refresh is always allowed; otherwise the page decides.
     */
    public boolean checkCanDoRefreshs() {
        if (mCurrentFragment == null) {
            return true;
        }
        return mCurrentFragment.checkCanDoRefresh();
    }

    //刷新数据
    public void refreshData() {
        // Does nothing before a current page exists.
        if (mCurrentFragment != null) {
            mCurrentFragment.initData(true);
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so refreshData can touch views even when the
     * post came from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddCustomerSuccessEvent(AddCustomerSuccessEvent event) {
        // A failed add posts false and changes nothing here.
        if (event.isSuccess()) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the screen during teardown.
        EventBusManager.unregister(this);
        super.onDestroy();
        // The request queue is stopped after the base teardown, and the field is then cleared, so
        // it must not be used after this point.
        accountManagerGroupPresenter.stopRequestQueue();
        accountManagerGroupPresenter = null;
    }
}
