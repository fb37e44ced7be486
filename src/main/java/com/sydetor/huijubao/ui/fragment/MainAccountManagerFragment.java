/*
 * Builds a customer-management screen: a title bar with a status-bar spacer, a ViewPager of
 * AccountManagerFragment pages chosen by the signed-in role, a pull-to-refresh frame around it,
 * and a popup sort menu. initViews runs the setup steps in a fixed order. mCurrentFragment tracks
 * the visible page, and refresh, sorting and search all act on that page; page changes and the
 * radio buttons keep it up to date. The presenter delivers sort options through onNext into datas,
 * and onError sends the user to login on a 401 status. Each page reports that its reload has
 * finished through callBack, which closes the refresh header.
 */
package com.sydetor.huijubao.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.ManagerOrderByBean;
import com.sydetor.huijubao.ui.activity.AddCustomerActivity;
import com.sydetor.huijubao.ui.activity.CustomerOrderActivity;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.SearchViewActivity;
import com.sydetor.huijubao.ui.adapter.CustomerPopupWindowAdapter;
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

/**
 * Implements the page callback so child pages can end a pull-to-refresh, and the presenter's view
 * interface so sort options and errors arrive here.
 */
public class MainAccountManagerFragment extends BaseCommonFragment<AccountManagerGroupView, AccountManagerGroupPresenterImplImpl>
        implements AccountManagerFragment.OnCallBack,AccountManagerGroupView {
    /**
     * Set in createPresenter and cleared in onDestroy; initData and onDestroy call it directly.
     */
    private AccountManagerGroupPresenterImplImpl accountManagerGroupPresenter;
    //下拉菜单中的列表，取自弹窗布局
    private RecyclerView recyclerViewPopu;
    @BindView(R.id.txt_sort)
    TextView txtSort;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.id_title_right)
    View rightView;

    @BindString(R.string.amount_management_name)
    String amountManagementName;

    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.rb_customer_all)
    RadioButton rbCustomerAll;
    @BindView(R.id.rb_customer_expend)
    RadioButton rbCustomerExpend;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    String appName;

    @BindView(R.id.ll_add_customer)
    LinearLayout llAddCustomer;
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
    @BindView(R.id.remind_button)
    TextView remindTxt;
    /**
     * 左侧按钮名
     */
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.right_button)
    TextView rightBtn;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_alpha33)
    int overallAlpha;

    @BindView(R.id.viewPager_customer_manager_list)
    ViewPager viewPagerCustomerManagerList;

    @BindView(R.id.ll_searchview)
    LinearLayout llSearchview;

    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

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


    @BindView(R.id.x_radio_group)
    XRadioGroup xRadioGroup;
    private String[] pcustomerMnaager;

    /**
     * 当Fragment与Activity发生关联时调用。
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 初始化Fragment。可通过参数savedInstanceState传递数据。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 保存当前Fragment的状态。
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_manager;
    }

    @Override
    protected AccountManagerGroupPresenterImplImpl createPresenter() {
        accountManagerGroupPresenter = new AccountManagerGroupPresenterImplImpl(this);
        return accountManagerGroupPresenter;
    }

    /**
     * The order matters: setListener registers on popupAdapter, which initPop creates, and its
     * handlers read viewPaperlist and mCurrentFragment, which initViewPager fills.
     */
    @Override
    protected void initViews(View view) {
        initTitle();
        initRadioButton();
        initViewPager();
        initPtrFrameLayout();
        initPop();
        setListener();
    }

    private void initTitle() {
        initState();

        topTitle.setText(amountManagementName);
        rightBtn.setText("");
    }

    /**
     * 初始化状态栏
     */
    private void initState() {
        // On KitKat and later the status bar is made translucent so the layout draws under it, and
        // llBar is given the status-bar height so the title sits below the bar; on older versions
        // llBar is left as it is.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getBaseFragmentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            llBar.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            llBar.setLayoutParams(layoutParams);
        }
    }

    private void initRadioButton() {
        // The switch is shown for every role except AGENT_LEVEL_TWO, which gets only one page and
        // so has nothing to switch between.
        if ("BD".equals(AppDataService.getInstance().getRole())) { //是BD
            xRadioGroup.setVisibility(View.VISIBLE);
        } else if ("AGENT_LEVEL_ONE".equals(AppDataService.getInstance().getRole())) { //是一级代理
            xRadioGroup.setVisibility(View.VISIBLE);
        } else if ("AGENT_LEVEL_TWO".equals(AppDataService.getInstance().getRole())) { //是二级代理
            xRadioGroup.setVisibility(View.GONE);
        } else {
            xRadioGroup.setVisibility(View.VISIBLE);
        }
    }


    private void initViewPager() {
        // Pages are added after the adapter is attached, which is why notifyDataSetChanged runs
        // once the list has been filled.
        viewAdapter = new FragmentViewPageAdapter(getChildFragmentManager(), viewPaperlist);
        viewPagerCustomerManagerList.setAdapter(viewAdapter);//设置适配器
        viewPagerCustomerManagerList.setCurrentItem(0);//设置当前显示第一个Fragment
        viewPaperlist.clear();
        // Role decides the pages: BD gets AGENT_LEVEL_ONE and END_USER, AGENT_LEVEL_ONE gets
        // AGENT_LEVEL_TWO and END_USER, and AGENT_LEVEL_TWO gets END_USER only; any other role
        // except END_USER opens the login screen.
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
            startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
        }

        // The first page is the target of refresh, sort and search until the pager or a radio
        // button changes it.
        mCurrentFragment = (AccountManagerFragment) viewPaperlist.get(0);
        viewAdapter.notifyDataSetChanged();

    }

    @NonNull
    private AccountManagerFragment getFragment(String role) {
        AccountManagerFragment fragment = new AccountManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userType", role);
        fragment.setArguments(bundle,this);

        return fragment;
    }

    private void initPtrFrameLayout() {
        CustomRefeshCarHeader header = new CustomRefeshCarHeader(getBaseFragmentActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and is
        // as tall as its content plus 15dp of top padding and 5dp of bottom padding.
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));

        // The loading state lasts at least 1000 ms and closing the header takes 1500 ms; the
        // header is also added as a UI handler so it follows the pull state.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    /**
     * 初始化客户一级下拉菜单
     */
    private void initPop() {
        // The menu dims the screen behind it with overallAlpha and is set to take focus and react
        // to touches outside itself.
        mPop = new EasyPopupWindow(getBaseFragmentActivity())
                .setContentView(R.layout.layout_popu_customer)
                .setAnimationStyle(R.style.TopPopAnim)
                .setBackgroundDimEnable(true)
                .setDimColor(overallAlpha)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        recyclerViewPopu = (RecyclerView) mPop.getView(R.id.recycler_view_popu);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewPopu.setLayoutManager(manager);
        // datas is handed to the adapter here and later filled by onNext, which then notifies this
        // adapter.
        popupAdapter = new CustomerPopupWindowAdapter(R.layout.item_customer_popup, datas);
        recyclerViewPopu.setAdapter(popupAdapter);

        // Sort options are requested once at setup, with isUpdate false.
        initData(false);
    }

    /**
     * 展示一级菜单
     */
    @OnClick(R.id.ll_pop)
    public void showPop(View view) {
        // If the earlier load produced no options, they are requested again with isUpdate true;
        // the popup still opens right away and fills in when onNext arrives.
        if (EmptyUtils.isEmpty(datas)) {
            initData(true);
        }

        // Anchored below the tapped view, centered horizontally and pushed 10dp further down.
        mPop.showAtAnchorView(view, EasyPopupWindow.VERTICAL_BELOW, EasyPopupWindow.HORIZONTAL_CENTER, 0, SizeUtils.dp2px(10));
    }


    @SuppressLint("ClickableViewAccessibility")
    public void setListener() {
        //下拉刷新
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkCanDoRefreshs();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The delay falls in [1000, 3000) ms: Math.random() is in [0, 1), so 0.5 gives 0.5
                // * 2000 + 1000 = 2000 ms. Math.max never changes the value because the minimum is
                // already 1000. mCurrentFragment is read when the runnable fires, so if the user
                // switches pages during the delay, the newly visible page is the one reloaded. The
                // header stays open until that page calls callBack.
                long duration = (long) (Math.random() * 2000 + 1000);
                duration = Math.max(0L, duration);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentFragment.initData(false);
                    }
                }, duration);
            }
        });

        //一级下拉菜单
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too soon after the previous one are dropped.
                if (!CommonUtils.isFastDoubleClick()) {

                    // The chosen label appears in txtSort and the chosen code goes only to the
                    // visible page.
                    txtSort.setText(datas.get(position).getName());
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

                    mPop.dismiss();

                }
            }
        });
        //如何有效的控制ViewPager只左右滑动Fragment，上下滑动Fragment里的RecyclerView？
        viewPagerCustomerManagerList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // While a finger is down or moving on the pager, pull-to-refresh is switched off
                // so a sideways swipe is not read as a pull; it is switched back on at up or
                // cancel. Returning false lets the pager handle the touch as usual.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // 侧滑viewPager的时候不可触发刷新，有冲突不可同时用
                        mPtrFrameLayout.disableWhenHorizontalMove(false);
                        mPtrFrameLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPtrFrameLayout.disableWhenHorizontalMove(true);
                        mPtrFrameLayout.setEnabled(true);
                        break;
                }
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

                // Position 0 checks the "all" button; any other position is treated as the second
                // page, so this assumes at most two pages.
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
                // Horizontal-move blocking in the refresh frame is off while the user drags the
                // pager and back on once it is idle or settling.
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


    /**
     * 客户切换固定成员列表
     */
    @OnClick(R.id.rb_customer_expend)
    public void customerExpend() {
        // Assigning mCurrentFragment here as well keeps it correct when the pager is already on
        // this page and no page-selected event fires.
        if (!CommonUtils.isFastDoubleClick()) {
            viewPagerCustomerManagerList.setCurrentItem(1);//设置当前显示第1个Fragment
            mCurrentFragment = (AccountManagerFragment) viewPaperlist.get(1);
        }
    }

    /**
     * 客户切换客户管理列表
     */
    @OnClick(R.id.rb_customer_all)
    public void customerAll() {
        // Same as customerExpend, but for the first page.
        if (!CommonUtils.isFastDoubleClick()) {
            viewPagerCustomerManagerList.setCurrentItem(0);//设置当前显示第0个Fragment
            mCurrentFragment = (AccountManagerFragment) viewPaperlist.get(0);
        }
    }

    /**
     * 点击进入搜索页
     */
    @OnClick({R.id.ll_searchview})
    public void searchView() {
        if (!CommonUtils.isFastDoubleClick()) {
            // The search screen is told it was opened from "accountManager" and is given the
            // visible page's userType; overridePendingTransition(0, 0) turns off the switch
            // animation.
            startActivity(new Intent(getBaseFragmentActivity(),
                    SearchViewActivity.class).putExtra("searchFrom", "accountManager")
                    .putExtra("role", mCurrentFragment.getUserType()));
            getBaseFragmentActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * 点击进入客户订单页
     */
    @OnClick(R.id.ll_customer_order)
    public void customerOrder() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivity(new Intent(getBaseFragmentActivity(), CustomerOrderActivity.class));
        }
    }

    /**
     * 点击添加客户
     */
    @OnClick({R.id.ll_add_customer})
    public void addCustomer() {
        if (!CommonUtils.isFastDoubleClick()) {
            //点击加号友盟日志
            UmengManager.postAddCustomerLog();
            startActivity(new Intent(getBaseFragmentActivity(), AddCustomerActivity.class));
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


    @Override
    public void onNext(int what, List<ManagerOrderByBean> newsItemList) {

        // Responses are appended rather than assigned; initData clears datas before each request,
        // so a single response replaces the menu instead of doubling it. The what code is not
        // checked.
        datas.addAll(newsItemList);
        popupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int what) {
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        JSONObject data = null;

        // The error body is parsed as JSON; only a numeric status of 401 leads anywhere, opening
        // login. Other statuses and bodies with no status are ignored.
        data = JSON.parseObject(response.get());

        if (data != null && data.getInteger("status") != null
                && 401 == data.getInteger("status")) { //如果用户身份验证过期
            startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
        }
    }

    @OnClick(2131296582)
    public void setIp() {
    }

    @Override
    public void onDestroyView() {
        // The status-bar spacer is hidden before the view is torn down.
        llBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to stop its request queue, then drops the reference, so initData must
        // not run after this point.
        accountManagerGroupPresenter.stopRequestQueue();
        accountManagerGroupPresenter = null;
    }

    /**
     * 初始化客户一级下拉菜单数据
     */
    protected void initData(boolean isUpdate) {
        // Clearing first means the next onNext fills an empty list; the popup shows nothing until
        // that reply arrives.
        datas.clear();
        accountManagerGroupPresenter.getGroup(33, "ORDER_BY_ENUM", isUpdate);
    }

    /**
     * The flag is ignored: any call from a page closes the refresh header.
     */
    @Override
    public void callBack(boolean canDoRefresh) {
        //完成刷新
        mPtrFrameLayout.refreshComplete();
    }

    /**
     * With no current page a pull is always allowed; otherwise the visible page decides.
     */
    public boolean checkCanDoRefreshs() {
        if (mCurrentFragment == null) {
            return true;
        }

        return mCurrentFragment.checkCanDoRefresh();
    }

    //刷新数据
    public void refreshData() {
        if (mCurrentFragment != null) {
            mCurrentFragment.initData(true);
        }
    }
}
