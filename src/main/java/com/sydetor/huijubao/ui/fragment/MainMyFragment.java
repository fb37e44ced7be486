/*
 * Runs the "my" tab. It shows a title bar with a logout action, a header with the user's name,
 * phone and avatar, and a list of entries whose visibility depends on the user's role. initViews
 * sizes the status-bar spacer, sets the title, applies role visibility, shows the cached user info
 * and posts a request for fresh profile data. A successful response replaces the user bean in the
 * AppDataService singleton and redraws the header, and onResume redraws it from that same
 * singleton. Each entry ignores fast double taps, and every entry except the card header opens the
 * login screen instead when no one is logged in.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.sydetor.huijubao.common.base.fradment.BaseFragment;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.UserInfoBean;
import com.sydetor.huijubao.ui.activity.AboutUsActivity;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.MyBillActivity;
import com.sydetor.huijubao.ui.activity.MyCardActivity;
import com.sydetor.huijubao.ui.activity.MyClaimActivity;
import com.sydetor.huijubao.ui.activity.MyIncomeActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.QuickClaimActivity;
import com.sydetor.huijubao.ui.widget.dialog.RxDialog.RxDialogSureCancel;
import com.sydetor.huijubao.ui.widget.view.CircleImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

public class MainMyFragment extends BaseFragment {

    @BindView(R.id.ll_bar)
    LinearLayout llBar;

    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.id_title_right)
    View rightView;
    @BindView(R.id.right_button)
    TextView rightBtn;
    @BindView(R.id.title_layout)
    View topView;

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    /**
     * Used as the title text in initTitle.
     */
    @BindString(R.string.my_name)
    String myName;

    @BindView(R.id.remind_button)
    TextView remindTxt;

    @BindView(R.id.ll_my_head)
    LinearLayout llMyHead;
    @BindView(R.id.ll_myPolicy)
    LinearLayout llMyPolicy;
    @BindView(R.id.ll_myClaim)
    LinearLayout llMyClaim;
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.ll_me_myBill)
    LinearLayout llMeMyBill;
    @BindView(R.id.ll_quickClaim)
    LinearLayout llQuickClaim;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;

    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.img_user)
    CircleImageView imgUser;
    /**
     * Last profile parsed from the server response; it is also pushed into AppDataService, which
     * is what the header reads.
     */
    private UserInfoBean bean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_my;
    }

    @Override
    protected void initViews(View view) {
        // Order matters only loosely: initMyList may start the login screen for an unknown role,
        // but initData still runs afterwards.
        initTitle();
        setListener();
        initMyList();
        initData();
    }

    private void initTitle() {
        initState();
        topTitle.setText(myName);
        rightBtn.setText("退出登录");
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSureRxDialog();
            }
        });
    }

    private void initState() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19) on, and with it the content draws
        // under the status bar. llBar is therefore given the status-bar height so that the title
        // sits below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBaseFragmentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            llBar.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            llBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置我的列表显示
     */
    private void initMyList() {
        // Arguments map to head, policy, claim, withdraw, bill, quick claim and about, where 0 is
        // View.VISIBLE and 8 is View.GONE. For example, a BD user sees only the header, withdraw
        // and about.
        if ("BD".equals(AppDataService.getInstance().getRole())) {
            setListVisibility(0, 8, 8, 0,
                    8, 8, 0);
        } else if ("AGENT_LEVEL_ONE".equals(AppDataService.getInstance().getRole())) {
            setListVisibility(0, 0, 0, 0,
                    0, 8, 0);
        } else if ("AGENT_LEVEL_TWO".equals(AppDataService.getInstance().getRole())) {
            setListVisibility(0, 0, 0, 0,
                    0, 8, 0);
        } else if ("END_USER".equals(AppDataService.getInstance().getRole())) {
            // An END_USER loses withdraw and bill but is the only role that sees quick claim.
            setListVisibility(0, 0, 0, 8,
                    8, 0, 0);
        } else {
            // Any other role, including a null one, opens the login screen and leaves each entry's
            // visibility as the layout defines it.
            startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
        }
    }

    /**
     * Each argument must be a View visibility constant and is applied to the row in the same order
     * as the parameters.
     */
    private void setListVisibility(int head, int policy, int claim, int withdraw, int bill, int quickBill, int about) {
        llMyHead.setVisibility(head);
        llMyPolicy.setVisibility(policy);
        llMyClaim.setVisibility(claim);
        llWithdraw.setVisibility(withdraw);
        llMeMyBill.setVisibility(bill);
        llQuickClaim.setVisibility(quickBill);
        llAbout.setVisibility(about);
    }

    @OnClick(R.id.ll_my_head)
    public void toMyCard(View view) {
        // A tap that CommonUtils reports as a fast double click is dropped, so the page does not
        // open twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // The card page opens without the login check that the other entries perform.
        Intent intent = new Intent(view.getContext(), MyCardActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_myPolicy)
    public void toMyPolicy(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // A logged-out user is sent to login instead of the requested page; the same pattern
        // repeats in each handler below.
        if (AppDataService.getInstance().isLogin()) {
            Intent intent = new Intent(view.getContext(), MyPolicyNewActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_myClaim)
    public void toMyClaim(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (AppDataService.getInstance().isLogin()) {
            Intent intent = new Intent(view.getContext(), MyClaimActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_withdraw)
    public void toWithdraw(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (AppDataService.getInstance().isLogin()) {
            Intent intent = new Intent(view.getContext(), MyIncomeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_me_myBill)
    public void toMyBill(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (AppDataService.getInstance().isLogin()) {
            Intent intent = new Intent(view.getContext(), MyBillActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_quickClaim)
    public void toQuickClaim(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (AppDataService.getInstance().isLogin()) {
            Intent intent = new Intent(view.getContext(), QuickClaimActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_about)
    public void toAbout(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (AppDataService.getInstance().isLogin()) {
            Intent intent = new Intent(view.getContext(), AboutUsActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    private void initData() {

        setMyHead();

        // The header is filled from cached data first; the network request is made only while the
        // fragment is attached to an activity.
        if (!isAdded()) {
            return;
        }
        getData();

    }

    /**
     * Public entry point that re-applies role visibility, since the role may have changed, and
     * refetches the profile; the header updates when the response arrives.
     */
    public void refreshData() {
        initMyList();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header from AppDataService each time the tab resumes, so profile changes
        // made on other screens appear on return.
        setMyHead();
    }

    private void setListener() {

    }

    private void showSureRxDialog() {
        final RxDialogSureCancel rxDialog = new RxDialogSureCancel(getBaseFragmentActivity());
        rxDialog.setDialogAnimal();
        rxDialog.getTitleView().setText("温馨提示");
        rxDialog.getContentView().setText("您确定要退出登录吗？");
        rxDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is started before the session is cleared through logout, then the dialog
                // is closed.
                startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
                AppDataService.getInstance().logout();
                rxDialog.cancel();
            }
        });
        rxDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.cancel();
            }
        });
        rxDialog.show();
    }

    public void getData() {
        // Code 17 tags this request so onSucceed can tell its response apart; the POST is sent
        // with no parameters added here.
        request(17, NoHttp.createStringRequest(Constants.URL_ADDED_GET_MY_CARD, RequestMethod.POST), onResponseListener, false, true);
    }

    private void setMyHead() {

        // Name, phone and avatar are all read from the user bean held by AppDataService, the same
        // bean onSucceed replaces.
        tvUserName.setText(AppDataService.getInstance().getUserBean().getUserName());
        tvUserPhone.setText(AppDataService.getInstance().getUserBean().getMobile());

        // Loads the avatar URL into the circular view, passing the default head drawable along
        // with it.
        GlideUtil.setNetCircleImageView(
                imgUser,
                AppDataService.getInstance().getUserBean().getHeadImage(),
                R.mipmap.ic_default_photo_head
        );
    }

    private HttpListener<String> onResponseListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // The body is parsed as a JSON object and its "data" field is taken as a string, which
            // is then parsed into a UserInfoBean for request 17.
            JSONObject object = JSON.parseObject(response.get());
            String data = object.getString(("data"));
            if (what == 17) {
                bean = JSON.parseObject(data, UserInfoBean.class);
                AppDataService.getInstance().setUserBean(bean);

                setMyHead();

            }
        }

        // Failures are ignored, so the header keeps showing the cached user data.
        @Override
        public void onFailed(int what) {

        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }
    };

    @Override
    public void onDestroyView() {
        // Hides the status-bar spacer before the base class tears the view down.
        llBar.setVisibility(View.GONE);
        super.onDestroyView();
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
}
