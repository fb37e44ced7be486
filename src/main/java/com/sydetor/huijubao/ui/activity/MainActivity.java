/*
 * Hosts the main screen as three bottom-menu tabs, swapping a fragment into content_frame whenever
 * a tab is chosen. For tabs 0 and 1, the fragment, label and icon depend on whether AppDataService
 * reports the role "BD". onStart sends users who are not logged in to LoginActivity. Event-bus
 * subscriptions rebuild the menu after a login and refresh the account fragment after a customer
 * is added. The activity also hides the soft keyboard when the user taps outside the focused
 * EditText, and it exits the app only on a second back press within 2 seconds.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.UserInfoBean;
import com.sydetor.huijubao.event.AddCustomerSuccessEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.event.LoginEvent;
import com.sydetor.huijubao.ui.fragment.MainAccountManagerFragment;
import com.sydetor.huijubao.ui.fragment.MainHomeFragment;
import com.sydetor.huijubao.ui.fragment.MainHomeNewFragment;
import com.sydetor.huijubao.ui.fragment.MainMyFragment;
import com.sydetor.huijubao.ui.fragment.QuickPolicyFragment;
import com.sydetor.huijubao.ui.mvp.mycard.presenter.impl.MyCardPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.mycard.view.MyCardView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseCommonActivity<MyCardView, MyCardPresenterImplImpl> implements MyCardView {
    /**
     * Static, so it is shared by every instance. The first back press sets it, and a timer clears
     * it 2000 ms later.
     */
    private static Boolean isQuit = false;
    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.txt_main_bottom)
    int txtMainBottom;
    @BindColor(R.color.txt_main_bottom_pressed)
    int txtMainBottomPressed;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.my_name)
    String myName;
    @BindString(R.string.quick_policy_name)
    String quickPolicyName;
    @BindString(R.string.amount_management_name)
    String amountManagementName;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.double_back_remind)
    String doubleBackRemind;
    @BindString(R.string.dialog_title)
    String loginDialogTitle;
    @BindString(R.string.dialog_content)
    String loginDialogContent;
    @BindString(R.string.str_confirm)
    String strConfirm;
    @BindString(R.string.str_cancel)
    String strCancel;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.id_title_right)
    View rightView;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.right_button)
    TextView rightBtn;
    @BindView(R.id.remind_button)
    TextView remindTxt;
    @BindView(R.id.menu_home)
    LinearLayout menuHome;
    @BindView(R.id.menu_bill)
    LinearLayout menuBill;
    @BindView(R.id.menu_mecenter)
    LinearLayout menuMecenter;
    @BindView(R.id.menu_bill_img)
    ImageView menuBillImg;
    @BindView(R.id.menu_mecenter_img)
    ImageView menuMecenterImg;
    @BindView(R.id.menu_home_img)
    ImageView menuHomeImg;
    @BindView(R.id.menu_bill_txt)
    TextView menuBillTxt;
    @BindView(R.id.menu_mecenter_txt)
    TextView menuMecenterTxt;
    @BindView(R.id.menu_home_txt)
    TextView menuHomeTxt;
    @BindView(R.id.id_title_bg)
    LinearLayout idTitleBg;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    /**
     * Selected tab: 0 is home, 1 is the role-dependent second tab and 2 is "my". resetView writes
     * it, and the click handlers write it again.
     */
    private int position;
    /**
     * These fragments are created once in initFragment and then reused; each tab switch replaces
     * the container's content with one of them.
     */
    private Fragment mCurrentFragment;
    private MainHomeFragment mainHomeFragment;
    private MainHomeNewFragment mainHomeNewFragment;
    private MainAccountManagerFragment mainAccountManagerFragment;
    private QuickPolicyFragment quickPolicyFragment;
    private MainMyFragment mainMyFragment;
    /**
     * Set in createPresenter. It is used in onResume and onDestroy and is nulled in onDestroy.
     */
    private MyCardPresenterImplImpl myCardPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The subscription is registered here and unregistered in onDestroy, so the event handlers
        // stay active for the activity's whole lifetime.
        EventBusManager.register(this);
        initView();
        setListener();
        initData();
        initApplyPermission();
    }


    @Override
    protected void initView() {
        // initFragment must run before menuClick, because menuClick reads the fragment fields and
        // would hand a null fragment to the transaction.
        initMenu();
        initFragment();
        position = 0;
        menuClick(position);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this check runs on every onStart, returning to this activity while logged out
        // also redirects to login and closes this screen.
        if (!AppDataService.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        // When the stored user has an empty user name, the presenter is asked for data with the
        // arguments 17 and false.
        if (EmptyUtils.isEmpty(AppDataService.getInstance().getUserBean().getUserName()))
            myCardPresenter.getData(17, false);
        super.onResume();
    }

    private void initApplyPermission() {
        if (AppDataService.getInstance().isLogin())
            AppDataService.getInstance().initApplyPermission(this);
    }

    private void initMenu() {
        // The "BD" role shows the amount-management label with the check05 icon; any other role,
        // including a null one, shows the quick-policy label with the check02 icon.
        if ("BD".equals(AppDataService.getInstance().getRole())) {
            menuBillTxt.setTextColor(txtMainBottom);
            menuBillTxt.setText(amountManagementName);
            menuBillImg.setImageResource(R.mipmap.ic_main_menu_check05);
        } else {
            menuBillTxt.setTextColor(txtMainBottom);
            menuBillTxt.setText(quickPolicyName);
            menuBillImg.setImageResource(R.mipmap.ic_main_menu_check02);
        }
    }

    private void initFragment() {
        mainHomeFragment = new MainHomeFragment();
        mainHomeNewFragment = MainHomeNewFragment.newInstance("", "");
        mainAccountManagerFragment = new MainAccountManagerFragment();
        quickPolicyFragment = new QuickPolicyFragment();
        mainMyFragment = new MainMyFragment();
    }


    /**
     * Any index other than 0 or 1 selects the "my" tab. For example, index 1 with role "BD" shows
     * mainAccountManagerFragment and highlights the second tab's text and checked05 icon. Each
     * branch calls resetView first and only then highlights, because resetView paints all three
     * tabs as unpressed.
     */
    public void menuClick(int index) {
        if (index == 0) {
            if ("BD".equals(AppDataService.getInstance().getRole())) {
                mCurrentFragment = mainHomeFragment;
                menuBillTxt.setText(amountManagementName);
                resetView(0, R.mipmap.ic_main_menu_check05);
            } else {
                mCurrentFragment = mainHomeNewFragment;
                menuBillTxt.setText(quickPolicyName);
                resetView(0, R.mipmap.ic_main_menu_check02);
            }
            menuHomeTxt.setTextColor(txtMainBottomPressed);
            menuHomeImg.setImageResource(R.mipmap.ic_main_menu_checked01);
            changeFragment(mCurrentFragment, true);
        } else if (index == 1) {
            if ("BD".equals(AppDataService.getInstance().getRole())) {
                mCurrentFragment = mainAccountManagerFragment;
                resetView(1, R.mipmap.ic_main_menu_check05);
                menuBillTxt.setTextColor(txtMainBottomPressed);
                menuBillImg.setImageResource(R.mipmap.ic_main_menu_checked05);
                menuBillTxt.setText(amountManagementName);
            } else {
                mCurrentFragment = quickPolicyFragment;
                resetView(1, R.mipmap.ic_main_menu_check02);
                menuBillTxt.setTextColor(txtMainBottomPressed);
                menuBillImg.setImageResource(R.mipmap.ic_main_menu_checked02);
                menuBillTxt.setText(quickPolicyName);
            }
            changeFragment(mCurrentFragment, true);
        } else {
            mCurrentFragment = mainMyFragment;
            if ("BD".equals(AppDataService.getInstance().getRole())) {
                menuBillTxt.setText(amountManagementName);
                resetView(2, R.mipmap.ic_main_menu_check05);
            } else {
                menuBillTxt.setText(quickPolicyName);
                resetView(2, R.mipmap.ic_main_menu_check02);
            }
            menuMecenterTxt.setTextColor(txtMainBottomPressed);
            menuMecenterImg.setImageResource(R.mipmap.ic_main_menu_checked04);
            changeFragment(mCurrentFragment, true);
        }
    }

    /**
     * The second tab's unpressed icon is passed in because it depends on the role; the other two
     * tabs' icons are fixed.
     */
    private void resetView(int position, int iconRes) {
        this.position = position;
        menuHomeTxt.setTextColor(txtMainBottom);
        menuBillTxt.setTextColor(txtMainBottom);
        menuMecenterTxt.setTextColor(txtMainBottom);
        menuHomeImg.setImageResource(R.mipmap.ic_main_menu_check01);
        menuBillImg.setImageResource(iconRes);
        menuMecenterImg.setImageResource(R.mipmap.ic_main_menu_check04);
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void initData() {
        SPUtils spUtils = SPUtils.getInstance();
        // Counts each creation of this activity in shared preferences under "FirstInCount".
        int count = spUtils.getInt("FirstInCount");
        spUtils.put("FirstInCount", count + 1);
    }

    @OnClick(R.id.menu_home)
    public void menuHome() {
        // isFastDoubleClick filters rapid repeat taps, so a quick double tap does not rebuild the
        // same fragment twice.
        if (!CommonUtils.isFastDoubleClick()) {
            menuClick(0);
            position = 0;
        }
    }

    @OnClick(R.id.menu_bill)
    public void menuBill() {
        if (!CommonUtils.isFastDoubleClick()) {
            menuClick(1);
            position = 1;
        }
    }

    @OnClick(R.id.menu_mecenter)
    public void menuMecenter() {
        if (!CommonUtils.isFastDoubleClick()) {
            menuClick(2);
            position = 2;
        }
    }

    /**
     * Description: 切换Fragment
     */
    private void changeFragment(Fragment targetFragment, boolean isShow) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment currently fills content_frame. Every call in this
        // class passes isShow true, so no back-stack entry is added and back never returns to the
        // previous tab.
        transaction.replace(R.id.content_frame, targetFragment);
        if (!isShow) {
            transaction.addToBackStack(null);
        }
        // No transaction is committed while the activity is finishing. commitAllowingStateLoss
        // lets a switch that happens after onSaveInstanceState proceed instead of throwing.
        if (!this.isFinishing()) {
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected MyCardPresenterImplImpl createPresenter() {
        myCardPresenter = new MyCardPresenterImplImpl(this);
        return myCardPresenter;
    }


    @Override
    public void showLoadingDialog() {
        this.showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        this.dismissProgress();
    }



    @Override
    public void onError(int what, @NonNull Response<String> response) {

    }

    @Override
    public void onNext(int what, UserInfoBean userInfoBean) {

    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void showLoadingView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLoginEvent(LoginEvent event) {
        // A login can change the role, so the second tab's label and icon are rebuilt and the home
        // tab is selected again.
        if (event.isLogin()) {
            initMenu();
            position = 0;
            menuClick(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddCustomerSuccessEvent(AddCustomerSuccessEvent event) {
        // Only a successful add triggers a reload of the account-management fragment's data.
        if (event.isSuccess() && EmptyUtils.isNotEmpty(mainAccountManagerFragment)) {
            mainAccountManagerFragment.refreshData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Dropping the support library's saved fragment state stops the system from restoring
            // old fragments on recreation; initFragment builds fresh ones instead.
            outState.remove("android:support:fragments");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so drags and lifts never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Example: an EditText at window position (100, 200) that is 300 by 50 spans x 100–400 and
        // y 200–250. A touch at (250, 220) keeps the keyboard, while a touch at (250, 300) clears
        // focus and hides it. The comparisons are strict, so a touch exactly on an edge counts as
        // outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // Focus is cleared as a side effect before true is returned, so the field loses
                // focus even though hiding happens in the caller.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }


    private void hideKeyboard(IBinder token) {
        // A null token, which occurs when the view is not attached to a window, skips the hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A new Timer is created on every key press, whether or not it is the back key.
        Timer tExit = new Timer();

        if (keyCode == KeyEvent.KEYCODE_BACK/* 回退键 */) {
            // The first back press shows a reminder and arms a 2000 ms window. A second press
            // inside that window reports the process kill to Umeng analytics and exits through
            // AppApplication.
            if (!isQuit) {
                isQuit = true;
                MyToast.show(doubleBackRemind);
                tExit.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                }, 2000);
            } else {
                MobclickAgent.onKillProcess(this);
                AppApplication.getInstance().exit();
            }
        }
        // super.onKeyDown is never called and false is returned for every key, so the default key
        // handling in the superclass does not run here.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusManager.unregister(this);
        // The presenter's pending requests are stopped before the reference is dropped, so no
        // response arrives at this destroyed view.
        myCardPresenter.stopRequestQueue();
        myCardPresenter = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
