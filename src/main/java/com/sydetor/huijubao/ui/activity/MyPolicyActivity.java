/*
 * Shows the user's policies as two pages in a ViewPager, with page 0 built for SINGLE_PRODUCT_TYPE
 * and page 1 for ANNUAL_PRODUCT_TYPE; the two radio buttons and swiping can both switch between
 * them. onCreate builds the title bar and the pager, attaches the page listener, and then reads
 * the intent extra that may open page 1. The mCurrentFragment field follows the selected page. It
 * is the target of the title bar's filter dialog, which checks the date range, posts a
 * UmengManager log and passes the start date, end date and template state to that fragment. Each
 * page change also posts a single or an annual policy log.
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
import android.widget.RadioButton;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sydetor.huijubao.common.base.FragmentViewPageAdapter;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.ui.fragment.MyPolicyFragment;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.view.XRadioGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements MyPolicyFragment.OnCallBack so that getFragment can hand this activity to each
 * fragment it creates.
 */
public class MyPolicyActivity extends BaseActivity implements MyPolicyFragment.OnCallBack {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.x_radio_group)
    XRadioGroup xRadioGroup;
    @BindView(R.id.rb_policy_list)
    RadioButton rbPolicyList;
    @BindView(R.id.rb_open_list)
    RadioButton rbOpenList;
    @BindView(R.id.viewPager_policy_list)
    ViewPager viewPagerPolicyList;
    @BindString(R.string.my_policy_name)
    String myPolicyName;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindColor(R.color.colorPrimary)
    int bgColor;

    /**
     * Holds the pager's pages by index: 0 is the single-product list and 1 is the annual list.
     * Every get(0) or get(1) and every cast in this class relies on that order and on both entries
     * being MyPolicyFragment.
     */
    private ArrayList<Fragment> viewPaperlist = new ArrayList<>();
    private FragmentViewPageAdapter viewAdapter;
    /**
     * The fragment that the filter and checkCanDoRefreshs act on. It has to be reassigned whenever
     * the pager moves, and onPageSelected, both radio handlers and initData each do so.
     */
    private MyPolicyFragment mCurrentFragment;
    private String origin;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView reads the bound views and fills viewPaperlist, setListener
        // then attaches the page listener, and initData runs last so that its jump to page 1 goes
        // through that listener.
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitleLayout();
        initViewPager();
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
        AppUI.getInstance()
                .setBgView(bgColor);
        AppUI.getInstance()
                .setTopTitle(myPolicyName, topColor);
        // The right-hand title button opens the filter dialog. Taps that
        // CommonUtils.isFastDoubleClick() flags are ignored.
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
        viewPaperlist.add(getFragment("SINGLE_PRODUCT_TYPE"));
        viewPaperlist.add(getFragment("ANNUAL_PRODUCT_TYPE"));
        viewAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), viewPaperlist);
        viewPagerPolicyList.setAdapter(viewAdapter);
        // This runs before setListener, so it fires no page-selected callback, and the log call
        // below records the default page instead.
        viewPagerPolicyList.setCurrentItem(0);
        mCurrentFragment = (MyPolicyFragment) viewPaperlist.get(0);
        //进入页面默认是单票
        UmengManager.postSinglePolicyLog();
    }

    @NonNull
    private MyPolicyFragment getFragment(String productType) {
        MyPolicyFragment fragment = new MyPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productType", productType);
        // The two-argument setArguments receives this activity, which implements
        // MyPolicyFragment.OnCallBack, along with the bundle that carries productType.
        fragment.setArguments(bundle, this);
        return fragment;
    }


    @Override
    protected void setListener() {
        viewPagerPolicyList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int positon, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 is treated as the annual page. The radio states are set
                // by hand so that after a swipe both buttons match the visible page.
                if (i == 0) {
                    UmengManager.postSinglePolicyLog();
                    rbPolicyList.setChecked(true);
                    rbOpenList.setChecked(false);
                    mCurrentFragment = (MyPolicyFragment) viewPaperlist.get(0);
                } else {
                    UmengManager.postYearPolicyLog();
                    rbPolicyList.setChecked(false);
                    rbOpenList.setChecked(true);
                    mCurrentFragment = (MyPolicyFragment) viewPaperlist.get(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick(R.id.rb_open_list)
    public void openList() {
        // Moves to page 1 and repoints mCurrentFragment. When the page actually changes,
        // onPageSelected also runs and sets the radio buttons again.
        if (!CommonUtils.isFastDoubleClick()) {
            UmengManager.postYearPolicyLog();
            viewPagerPolicyList.setCurrentItem(1);
            mCurrentFragment = (MyPolicyFragment) viewPaperlist.get(1);
        }

    }

    @OnClick(R.id.rb_policy_list)
    public void policyList() {
        if (!CommonUtils.isFastDoubleClick()) {
            UmengManager.postSinglePolicyLog();
            viewPagerPolicyList.setCurrentItem(0);
            mCurrentFragment = (MyPolicyFragment) viewPaperlist.get(0);
        }
    }

    /**
     * Returns true while no fragment is current and otherwise defers to that fragment's
     * checkCanDoRefresh. initViewPager sets mCurrentFragment, so the null case only covers calls
     * made before initView.
     */
    public boolean checkCanDoRefreshs() {
        if (mCurrentFragment == null) {
            return true;
        }
        return mCurrentFragment.checkCanDoRefresh();
    }

    @Override
    public void callBack(boolean flag) {

    }

    @Override
    public void initData() {
        origin = getIntent().getStringExtra("origin");
        // Only the exact extra "NP" opens the annual page; a missing or different value leaves
        // page 0. The page listener is already attached, so moving to page 1 also posts the annual
        // log and checks rbOpenList.
        if (EmptyUtils.isNotEmpty(origin) && "NP".equals(origin)) {
            viewPagerPolicyList.setCurrentItem(1);
            mCurrentFragment = (MyPolicyFragment) viewPaperlist.get(1);
        }
    }

    public void showPopupWindow() {
        View popupWindow = LayoutInflater.from(this).inflate(R.layout.dialog_filter, null);
        final Dialog dlg = new Dialog(this, R.style.dialog_style);
        dlg.setContentView(popupWindow);
        // The dialog spans the screen width, wraps its height and is pinned to the top, pushed
        // down by the dimen42 offset.
        WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.TOP;
        attributes.y = getResources().getDimensionPixelOffset(R.dimen.dimen42);
        dlg.getWindow().setAttributes(attributes);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        final EditText etStartDate = popupWindow.findViewById(R.id.etStartDate);
        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    View timePicker = LayoutInflater.from(MyPolicyActivity.this).inflate(R.layout.dialog_date_select_layout, null);
                    // Both date fields inflate the same time picker layout and pass the tapped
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
                    View timePicker = LayoutInflater.from(MyPolicyActivity.this).inflate(R.layout.dialog_date_select_layout, null);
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
                    String startDate = etStartDate.getText().toString();
                    String endDate = etEndDate.getText().toString();
                    String templateState = etTemplate.getText().toString();
                    // Both dates are parsed as yyyy-MM-dd, and TimeUtils gives -1 for text it
                    // cannot parse. An empty start compared with a set end therefore passes, while
                    // a set start with an empty end shows the toast. The comparison is strict, so
                    // equal dates are accepted.
                    if (TimeUtils.string2Millis(startDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) > TimeUtils.string2Millis(endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))) {
                        MyToast.show("终止日期必须大于起始日期！");
                    } else {
                        // When the range is accepted, the choice is logged, the dialog is closed
                        // and the three untrimmed strings go to the fragment for the current page.
                        UmengManager.postMyPolicyLog(startDate, endDate, templateState);
                        if (viewPagerPolicyList.getCurrentItem() == 0) {
                            dlg.dismiss();
                        } else {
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
        super.onDestroy();
    }
}
