/*
 * Shows the user's policies as two pages in a ViewPager, with single-product at index 0 and annual
 * at index 1, and a MagicIndicator built from titles as the tab strip. onCreate registers the
 * activity on the event bus, builds the title bar, pager and indicator, attaches the page
 * listener, and then reads the intent extra that may open page 1. mCurrentFragment follows the
 * selected page and receives the filter dialog's start date, end date and template state. Three
 * bus subscribers reload the annual page when their event reports success, and onDestroy
 * unregisters the activity.
 */
package com.sydetor.huijubao.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sydetor.huijubao.common.base.FragmentViewPageAdapter;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.manager.helper.CommonNavigatorHelper;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.event.DeclareOPEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.event.InsureBuyNPDetailEvent;
import com.sydetor.huijubao.event.PeopleReplaceEvent;
import com.sydetor.huijubao.ui.fragment.MyPolicyNewFragment;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPolicyNewActivity extends BaseActivity {

    @BindString(R.string.my_policy_name)
    String myPolicyName;

    @BindColor(R.color.overall_color_white)
    int topColor;

    @BindColor(R.color.colorPrimary)
    int bgColor;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Index 0 is the single-product fragment and index 1 is the annual one. The casts, the
     * subscribers' get(1) and the order of titles all depend on this.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPageAdapter viewAdapter;
    private MyPolicyNewFragment mCurrentFragment;
    private String origin;

    /**
     * Each title pairs with the fragmentList entry at the same index and is handed to the
     * indicator.
     */
    private static final String[] titles = {"单票保单", "年票保单"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_policy_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        //注册事件
        EventBusManager.register(this);

        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitle();
        initViewPager();
        // initMagicIndicator runs after initViewPager, so the pager it receives already has its
        // adapter set.
        initMagicIndicator();
    }

    private void initTitle() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance()
                .setLeftView(R.mipmap.ic_icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        AppUI.getInstance()
                .setBgView(bgColor);
        AppUI.getInstance()
                .setTopTitle(myPolicyName, topColor);
        AppUI.getInstance()
                .setRightView(0, "筛选", topColor, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    showPopupWindow();
                }
            }
        });
    }


    private void initViewPager() {
        fragmentList.add(getFragment("SINGLE_PRODUCT_TYPE", "Y"));
        // isSingle is "Y" for the single-product page and "N" for the annual page, and it is
        // passed along with productType.
        fragmentList.add(getFragment("ANNUAL_PRODUCT_TYPE", "N"));
        viewAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewAdapter);
        mViewPager.setCurrentItem(0);
        mCurrentFragment = (MyPolicyNewFragment) fragmentList.get(0);
        //进入页面默认是单票
        UmengManager.postSinglePolicyLog();
    }

    @NonNull
    private MyPolicyNewFragment getFragment(String productType, String isSingle) {
        MyPolicyNewFragment fragment = new MyPolicyNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isSingle", isSingle);
        bundle.putString("productType", productType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        CommonNavigatorHelper.initIndicator4(this, magicIndicator, mViewPager, titles, 5);
    }

    @Override
    protected void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int positon, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Unlike MyPolicyActivity, there are no radio buttons to keep in step here, so the
                // listener only logs the page and repoints mCurrentFragment. Any index other than
                // 0 counts as annual.
                if (i == 0) {
                    UmengManager.postSinglePolicyLog();
                    mCurrentFragment = (MyPolicyNewFragment) fragmentList.get(0);
                } else {
                    UmengManager.postYearPolicyLog();
                    mCurrentFragment = (MyPolicyNewFragment) fragmentList.get(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void initData() {
        origin = getIntent().getStringExtra("origin");
        // Only the exact extra "NP" opens the annual page. The page listener is already attached,
        // so this switch also posts the annual log, after the single log that initViewPager sent.
        if (EmptyUtils.isNotEmpty(origin) && "NP".equals(origin)) {
            mViewPager.setCurrentItem(1);
            mCurrentFragment = (MyPolicyNewFragment) fragmentList.get(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPeopleReplaceEvent(PeopleReplaceEvent event) {
        // Reloads the annual page at index 1 whichever page is showing, and only when the event
        // reports a replacement. Delivery happens on the main thread.
        if (event.isPeopleReplace()) {
            ((MyPolicyNewFragment) fragmentList.get(1)).reloadRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setInsureBuyNPDetailEvent(InsureBuyNPDetailEvent event) {
        // Same reload of the annual page, triggered by a successful cancel.
        if (event.isCancleSuccess()) {
            ((MyPolicyNewFragment) fragmentList.get(1)).reloadRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEvent(DeclareOPEvent event) {
        // Same reload of the annual page, triggered by a successful declaration.
        if (event.isDeclareSuccess()) {
            ((MyPolicyNewFragment) fragmentList.get(1)).reloadRefresh();
        }
    }

    //筛选
    public void showPopupWindow() {
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.dialog_filter, null);
        final Dialog dlg = new Dialog(this, R.style.dialog_style);
        dlg.setContentView(popupWindow);
        // The dialog spans the screen width, wraps its height and sits at the top, shifted down by
        // the dimen42 offset.
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();

        params.width = ScreenUtils.getScreenWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.y = getResources().getDimensionPixelOffset(R.dimen.dimen42);

        dlg.getWindow().setAttributes(params);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();

        final EditText etStartDate = popupWindow.findViewById(R.id.etStartDate);
        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    View timePicker = LayoutInflater.from(MyPolicyNewActivity.this).inflate(R.layout.dialog_date_select_layout, null);
                    // Each date field opens a freshly inflated time picker and passes the tapped
                    // EditText to showTimePopup.
                    showTimePopup(timePicker, v, false);
                }
            }
        });

        final EditText etEndDate = popupWindow.findViewById(R.id.etEndDate);
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    View timePicker = LayoutInflater.from(MyPolicyNewActivity.this).inflate(R.layout.dialog_date_select_layout, null);
                    showTimePopup(timePicker, v, false);
                }
            }
        });

        final EditText etTemplate = popupWindow.findViewById(R.id.etTemplateState);
        Button btnSure = popupWindow.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The inputs are trimmed, so a field holding only spaces counts as empty in
                    // the check below.
                    String startDate = etStartDate.getText().toString().trim();
                    String endDate = etEndDate.getText().toString().trim();
                    String templateState = etTemplate.getText().toString().trim();
                    // The order check runs only when both dates are filled; if either is empty,
                    // the filter is applied straight away with the empty value. The dates are
                    // parsed as yyyy-MM-dd and compared strictly, so equal dates pass. A start
                    // later than the end shows the toast and keeps the dialog open.
                    if (EmptyUtils.isNotEmpty(startDate) && EmptyUtils.isNotEmpty(endDate)) {
                        if (TimeUtils.string2Millis(startDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) > TimeUtils.string2Millis(endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))) {
                            MyToast.show("终止日期必须大于起始日期！");
                        } else {
                            UmengManager.postMyPolicyLog(startDate, endDate, templateState);
                            // mCurrentFragment is reset from the pager's current item before use,
                            // so the filter reaches the visible page even if the field had fallen
                            // behind.
                            if (mViewPager.getCurrentItem() == 0) {
                                mCurrentFragment = (MyPolicyNewFragment) fragmentList.get(0);
                                dlg.dismiss();
                            } else {
                                mCurrentFragment = (MyPolicyNewFragment) fragmentList.get(1);
                                dlg.dismiss();
                            }
                            if (mCurrentFragment != null) {
                                mCurrentFragment.notifyDataFilter(startDate, endDate, templateState);
                            }
                        }
                    } else {
                        // With a date missing, the same log, dismiss and forward steps run without
                        // any range check.
                        UmengManager.postMyPolicyLog(startDate, endDate, templateState);
                        if (mViewPager.getCurrentItem() == 0) {
                            mCurrentFragment = (MyPolicyNewFragment) fragmentList.get(0);
                            dlg.dismiss();
                        } else {
                            mCurrentFragment = (MyPolicyNewFragment) fragmentList.get(1);
                            dlg.dismiss();
                        }
                        if (mCurrentFragment != null) {
                            mCurrentFragment.notifyDataFilter(startDate, endDate, templateState);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so the subscribers stop
        // receiving events once the activity is destroyed.
        super.onDestroy();
        //反注册事件
        EventBusManager.unregister(this);
    }

}
