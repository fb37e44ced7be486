/*
 * Home screen that shows a role-dependent list of shortcut headers and products. initViews runs
 * the setup in order: it sizes the status-bar spacer, builds the RecyclerView around the shared
 * datas list, styles the pull-to-refresh spinner, attaches the listeners and fires the first
 * product-list request. The response handler rebuilds datas from the user's role plus the server's
 * product array, then notifies the adapter. Pull-to-refresh repeats the request after a one-second
 * delay. Item clicks are routed by row type and view id either to other activities or to a
 * not-yet-available notice.
 */
package com.sydetor.huijubao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseFragment;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.ProductInfoExtraBean;
import com.sydetor.huijubao.ui.activity.AddCustomerActivity;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.QuickClaimActivity;
import com.sydetor.huijubao.ui.activity.QuickPolicyActivity;
import com.sydetor.huijubao.ui.activity.QuickRechargeActivity;
import com.sydetor.huijubao.ui.activity.WebViewNewActivity;
import com.sydetor.huijubao.ui.adapter.MainHomeAdapter;
import com.sydetor.huijubao.ui.widget.dialog.RxDialog.RxDialogSure;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页页面
 */
public class MainHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * SALE and AGENT are the header row types that onSucceed chooses by role, and the item-click
     * switch matches them again against the adapter's view type.
     */
    public static final int SALE = 0;   // 销售
    public static final int AGENT = 1;
    public static final int CUSTOMER = 2;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.id_title_right)
    View rightView;
    @BindView(R.id.right_button)
    TextView rightBtn;
    @BindView(R.id.remind_button)
    TextView remindTxt;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;

    @BindString(R.string.app_name)
    String appName;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    private Activity mActivity;
    /**
     * The same list instance is handed to MainHomeAdapter, so onSucceed edits it in place and
     * calls notifyDataSetChanged. Assigning a new list to this field would disconnect it from the
     * adapter.
     */
    private List<ProductInfoExtraBean> datas = new ArrayList<>();
    private List<ProductInfoExtraBean> mDatas = new ArrayList<>();
    private MainHomeAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 可以在此保存少量临时数据，如当前界面的列表Id、滚动条位置等
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews(View view) {
        mActivity = getBaseFragmentActivity();
        // Order matters here: setListener needs the adapter that initRecyclerView creates, and
        // initData comes last so the response finds the list, adapter and refresh layout in place.
        initTitle();
        initRecyclerView();
        initSwipeRefreshLayout();
        setListener();
        initData(true);
    }

    /**
     * 初始化Title
     */
    private void initTitle() {
        initState();
        topTitle.setText(appName);
        rightBtn.setText("");
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.isFastDoubleClick();
            }
        });
    }

    private void initState() {
        // FLAG_TRANSLUCENT_STATUS is available from API 19. Once the window draws under the status
        // bar, llBar is set to the status bar's height to push the title below it; on older
        // versions llBar keeps its layout values.
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            getBaseFragmentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            llBar.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            llBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Nested scrolling is switched off below, so the RecyclerView does not take part in nested
        // scrolling with a parent.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new MainHomeAdapter(datas);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化InitSwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        swipeRefreshLayout.setColorSchemeColors(colors);
        // The end offset is 24 dp converted to pixels for the current screen, for example 48 px at
        // density 2.0. With scale false, the spinner starts at offset 0.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
    }

    /**
     * Item点击事件处理
     */
    private void setListener() {
        // Dispatch goes first by the clicked row's view type, then by the child view id, because
        // the SALE and AGENT headers use different ids (the AGENT ones end in 1) for the same
        // actions. Each branch checks isFastDoubleClick so a rapid second tap does not act twice,
        // and unmatched ids do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (adapter.getItemViewType(position)) {
                    case SALE:
                        switch (view.getId()) {
                            case R.id.ll_addCustomer:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    UmengManager.postAddCustomerLog();
                                    view.getContext().startActivity(new Intent(view.getContext(), AddCustomerActivity.class));
                                }
                                break;
                            case R.id.ll_quickSettle:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    view.getContext().startActivity(new Intent(view.getContext(), QuickClaimActivity.class));
                                }
                                break;
                            case R.id.ll_quickPolicy:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    view.getContext().startActivity(new Intent(view.getContext(), QuickPolicyActivity.class));
                                }
                                break;
                            case R.id.ll_quickRecharge:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    view.getContext().startActivity(new Intent(view.getContext(), QuickRechargeActivity.class));
                                }
                                break;
                            // The design-programme and sign-cooperate buttons only show the
                            // not-yet-available notice.
                            case R.id.ll_designProgramme:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    showSureRxDialog();
                                }
                                break;
                            case R.id.ll_signCooperate:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    showSureRxDialog();
                                }
                                break;
                        }
                        break;
                    case AGENT:
                        switch (view.getId()) {
                            case R.id.ll_addCustomer1:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    UmengManager.postAddCustomerLog();
                                    view.getContext().startActivity(new Intent(view.getContext(), AddCustomerActivity.class));
                                }
                                break;
                            case R.id.ll_designProgramme1:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    showSureRxDialog();
                                }
                                break;
                            case R.id.ll_signCooperate1:
                                if (!CommonUtils.isFastDoubleClick()) {
                                    showSureRxDialog();
                                }
                                break;
                        }
                        break;
                    // Row type 4 opens WebViewNewActivity with the bean at this position and
                    // origin mainHome. Position can index datas directly because the adapter
                    // displays that same list.
                    case 4:
                        if (!CommonUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(view.getContext(), WebViewNewActivity.class)
                                    .putExtra("ProductInfoExtraBean", (Serializable) datas.get(position)).putExtra("origin", "mainHome");
                            view.getContext().startActivity(intent);
                        }
                        break;
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 1000 ms and passes isShowProgress false, since the swipe
                // spinner is already visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(false);
                    }
                }, 1000);
            }
        });

    }

    /**
     * 显示确认提示框
     */
    private void showSureRxDialog() {
        // A new dialog is built on each call, and its sure button only cancels it.
        final RxDialogSure rxDialogSure = new RxDialogSure(getBaseFragmentActivity());
        rxDialogSure.setDialogAnimal(); // 设置Dialog的中入动画
        rxDialogSure.getTitleView().setText("提示");//设置title
        rxDialogSure.getContentView().setText("此功能暂未开放，敬请期待~");//设置Dialog内容
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
    }

    /**
     * initData
     */
    private void initData(boolean isShowProgress) {
        // isAdded stops the delayed refresh from sending a request if it fires after the fragment
        // has left its activity.
        if (isAdded()) {
            getData(isShowProgress);
        }
    }

    /**
     * 获取界面数据
     */
    public void getData(boolean isShowProgress) {
        // Request code 4 is the what value that onSucceed matches, so the two must change
        // together. isShowProgress is passed straight to the base request helper.
        request(4, NoHttp.createStringRequest(Constants.URL_ADDED_USER_PRODUCT_LIST, RequestMethod.GET), onResponseListener, false, isShowProgress);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is switched on in onStart and off in onPause. The null check skips the call
        // while the adapter has not been created yet.
        if (EmptyUtils.isNotEmpty(adapter)) {
            adapter.setAutoPlay(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EmptyUtils.isNotEmpty(adapter)) {
            adapter.setAutoPlay(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The status-bar spacer is hidden before the view hierarchy is torn down.
        llBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    /**
     * 网络响应回调监听 对于http请求的结果进行统一的处理和判断
     */
    private HttpListener<String> onResponseListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            JSONObject jsonObject = JSON.parseObject(response.get());
            switch (what) {
                case 4:
                    // Rebuilt from scratch each time: one role header row, a fixed VIEWTYPE_TITLE
                    // row, then one VIEWTYPE_PRODUCT row per product.
                    datas.clear();
                    // The header row is chosen by role. BD gets an AGENT header, AGENT_LEVEL_ONE
                    // and AGENT_LEVEL_TWO get a SALE header, and END_USER gets none. Any other
                    // role, including null, starts LoginActivity, while the title and product rows
                    // below are still added.
                    if ("BD".equals(AppDataService.getInstance().getRole())) {
                        datas.add(new ProductInfoExtraBean(AGENT));
                    } else if ("AGENT_LEVEL_ONE".equals(AppDataService.getInstance().getRole())) {
                        datas.add(new ProductInfoExtraBean(SALE));
                    } else if ("AGENT_LEVEL_TWO".equals(AppDataService.getInstance().getRole())) {
                        datas.add(new ProductInfoExtraBean(SALE));
                    } else if (!"END_USER".equals(AppDataService.getInstance().getRole())) {
                        startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
                    }
                    datas.add(new ProductInfoExtraBean(ProductInfoExtraBean.VIEWTYPE_TITLE));
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty array leaves only the header and title rows. With role BD and three
                    // products, datas ends up with five rows: AGENT header, title, then the three
                    // products.
                    if (jsonArray.size() > 0) {
                        for (Object json : jsonArray) {
                            ProductInfoExtraBean extraBean = JSON.parseObject(json.toString(), ProductInfoExtraBean.class);
                            // Forces each product onto row type VIEWTYPE_PRODUCT regardless of what
                            // the server sent.
                            extraBean.setViewType(ProductInfoExtraBean.VIEWTYPE_PRODUCT);
                            datas.add(extraBean);
                        }
                    }
                    // This stops the spinner after both the first load and a pull-to-refresh; the
                    // two onFailed overloads do the same on error.
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // unbind nulls swipeRefreshLayout, so a failure that arrives after the view is gone
            // skips the call.
            if (EmptyUtils.isNotEmpty(swipeRefreshLayout)) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onFailed(int what) {
            if (EmptyUtils.isNotEmpty(swipeRefreshLayout)) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain every id that MainHomeFragment_ViewBinding requires, or binding
        // throws.
        return R.layout.fragmrent_main_home;
    }

    /**
     * The visibility callbacks stay empty; loading happens in initViews and on pull-to-refresh.
     */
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
}
