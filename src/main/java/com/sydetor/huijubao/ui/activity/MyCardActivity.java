/*
 * Shows the signed-in user's business card and lets the user share a link to it. The card fields
 * come from the user record held by AppDataService, and setMyCard copies them into the views on
 * creation and on every resume. Editing opens UpdateCardActivity for a result; a matching result
 * triggers a POST whose reply replaces the stored user record and redraws the card. The right
 * title-bar button opens a bottom dialog whose four buttons share the same title and URL through
 * UmengShare. onCreate and onPause together relaunch the screen when it was recreated from saved
 * state and QQ's helper screen is on top.
 */
package com.sydetor.huijubao.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.hjb.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.DES3Util;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.common.utils.umeng.UmengShare;
import com.sydetor.huijubao.common.utils.umeng.UmengShareBean;
import com.sydetor.huijubao.entity.UserInfoBean;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MyPopupDialog;
import com.sydetor.huijubao.ui.widget.view.CircleImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 我的名片
 */
public class MyCardActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindView(R.id.id_title_right)
    View rightView;
    @BindView(R.id.civ_c_head)
    CircleImageView civCHead;
    @BindView(R.id.tv_c_name)
    TextView tvCName;
    @BindView(R.id.tv_c_phone)
    TextView tvCPhone;
    @BindView(R.id.tv_c_weixin)
    TextView tvCWeixin;
    @BindView(R.id.tv_c_company)
    TextView tvCCompany;
    @BindView(R.id.tv_c_address)
    TextView tvCAddress;
    @BindView(R.id.btn_c_edit)
    Button btnCEdit;
    @BindView(R.id.tv_c_xname)
    TextView tvCXname;

    @BindString(R.string.my_card_name)
    String myCardName;

    @BindString(R.string.share_success)
    String shareSuccess;
    @BindString(R.string.my_card_share_title)
    String myCardShareTitle;
    @BindString(R.string.my_card_share_content)
    String myCardShareContent;

    private Context context;

    private String myHeadImgName = "";

    private String shareTitle = "";  //分享标题
    private String shareContext = "";  //分享内容
    private String shareUrl = "";   //分享的url

    private UserInfoBean bean;

    /**
     * Set only when onCreate receives saved state and reset on the first onPause, so the relaunch
     * check runs at most once per recreation.
     */
    private boolean isFromActivityReCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView and initData, which both touch the views.
        setContentView(getLayoutId());
        if (savedInstanceState != null) {
            isFromActivityReCreate = true;
        }
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        context = this;
        initTitleLayout();
    }

    /**
     * Configures the shared title-bar helper: the back arrow finishes the screen, and the colors
     * and title come from the bound resources. It also builds the share URL and the share title
     * from the stored user.
     */
    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(myCardName, topColor);
        AppUI.getInstance().setRightView(R.mipmap.ic_mycard_01, "", topColor, "");
        try {
            // The URL is the card page base plus the user id, turned into text and passed through
            // DES3Util's encode. If encoding throws, shareUrl keeps its empty default and shares
            // go out with an empty link.
            shareUrl = Constants.URL_ADDED_MYCARD_H5 + DES3Util.getIntence().encode(AppDataService.getInstance().getUserBean().getId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title is read only once, from onCreate, so a name changed on the edit screen reaches
        // shares only after the activity is created again.
        shareTitle = AppDataService.getInstance().getUserBean().getUserName();
    }


    @OnClick(R.id.btn_c_edit)
    public void btnOpenCard(View view) {
        // Fast double taps are ignored so the edit screen is not opened twice. Request code 1111
        // is matched again in onActivityResult.
        if (!CommonUtils.isFastDoubleClick()){
            UmengManager.postUpdateCardLog();
            startActivityForResult(new Intent(view.getContext(), UpdateCardActivity.class),1111);
        }
    }

    @Override
    public void initData() {
        setMyCard();
        shareContext = " ";
        // Maps the stored role code to a title label. Any other role, including null, hides the
        // label.
        if ("BD".equals(AppDataService.getInstance().getRole())) {
            tvCXname.setText("销售经理");
        } else if ("AGENT_LEVEL_ONE".equals(AppDataService.getInstance().getRole())) {
            tvCXname.setText("一级代理");
        } else if ("AGENT_LEVEL_TWO".equals(AppDataService.getInstance().getRole())) {
            tvCXname.setText("二级代理");
        } else {
            shareContext = " ";
            tvCXname.setText("");
            tvCXname.setVisibility(View.GONE);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this runs right after initData has already filled the card. When the user
        // returns from another screen, it shows whatever record AppDataService holds by then.
        setMyCard();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // After a recreation, if QQ's helper activity is on top, the screen starts a fresh copy of
        // itself. CLEAR_TOP closes any activities above an existing instance in the task, and
        // NO_ANIMATION hides the switch.
        if (isFromActivityReCreate && isNeedRestart()) {
            Intent intent = new Intent(context, getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
        isFromActivityReCreate = false;
    }

    // True when the top activity of this app's task is the QQ share helper activity
    private boolean isNeedRestart() {
        boolean currentIsMyActivity = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent one. An empty list leaves the result false.
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
        if (!taskList.isEmpty()) {
            ComponentName cn = taskList.get(0).topActivity;
            ActivityManager.RunningTaskInfo topRunningTask = taskList.get(0);
            // Both the top component's package and its class name must match for a relaunch.
            if (cn.getPackageName().equals(context.getPackageName())) {
                if (cn.getClassName().equals("com.tencent.connect.common.AssistActivity")) {
                    currentIsMyActivity = true;
                }
            }
        }
        return currentIsMyActivity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the card reload request: what 17 matches the id used in getData, and other ids are
     * ignored. Both failure callbacks do nothing, so the card keeps its old data.
     */
    private HttpListener<String> onResponseListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case 17:
                    // Takes the "data" member of the JSON reply and parses it as a UserInfoBean.
                    // Storing it in AppDataService means later setMyCard calls read the new
                    // values.
                    String result = JSON.parseObject(response.get()).getString("data");
                    bean = JSON.parseObject(result, UserInfoBean.class);
                    AppDataService.getInstance().setUserBean(bean);
                    setMyCard();
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
        }

        @Override
        public void onFailed(int what) {
        }
    };

    public void getData() {
        // Posts to the card endpoint with no parameters added here; the reply comes back to
        // onResponseListener under what 17.
        request(this, 17, NoHttp.createStringRequest(Constants.URL_ADDED_GET_MY_CARD, RequestMethod.POST), onResponseListener, false, false);
    }

    private void setMyCard() {
        // Every field re-reads the user bean from AppDataService, so the card always reflects the
        // record stored last.
        GlideUtil.setNetCircleImageView(civCHead,AppDataService.getInstance().getUserBean().getHeadImage(),R.mipmap.ic_default_photo_head);
        tvCName.setText(AppDataService.getInstance().getUserBean().getUserName());
        tvCPhone.setText(AppDataService.getInstance().getUserBean().getMobile());
        tvCWeixin.setText(AppDataService.getInstance().getUserBean().getWeChat());
        tvCCompany.setText(AppDataService.getInstance().getUserBean().getCompanyName());
        tvCAddress.setText(AppDataService.getInstance().getUserBean().getAddress());
    }

    @SuppressLint("InflateParams")
    @OnClick(R.id.id_title_right)
    public void showPopup() {
        // The dialog layout is inflated without a parent, which is why the lint warning is
        // suppressed.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        MyPopupDialog dialog = MyPopupDialog.getPopupDialog();
        dialog.showPopupDialog(this, layout, R.style.dialog_style);
        // The dialog spans the full screen width, wraps its content height (-2 is the WRAP_CONTENT
        // layout value), slides in from the bottom and sits at the bottom edge.
        dialog.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), -2, Gravity.BOTTOM);
        dialog.showDlg();
        MyCardActivity activity = this;
        // Each button ignores fast double taps, logs the chosen channel, shares, then dismisses
        // the dialog.
        layout.findViewById(R.id.ivWx).setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()){
                UmengManager.postShareCardLog("weixin");
                activity.shareToWeiXin();
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.ivFriends).setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()){
                UmengManager.postShareCardLog("wxfriend");
                activity.shareToWXFriend();
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.ivQQ).setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()){
                UmengManager.postShareCardLog("qq");
                activity.shareToQQ();
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.ivEmail).setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()){
                UmengManager.postShareCardLog("email");
                activity.shareToEmail();
                dialog.dismiss();
            }
        });
    }

    /**
     * The four share methods differ only in channel, image and content. Email, WeChat and QQ send
     * shareContext as both content and description.
     */
    private void shareToEmail() {
        UmengShareBean bean = new UmengShareBean();
        bean.setType(SHARE_MEDIA.EMAIL);
        bean.setTitle(shareTitle);
        bean.setContent(shareContext);
        bean.setDestription(shareContext);
        bean.setImage(R.mipmap.ic_card_share);
        bean.setUrl(shareUrl);
        UmengShare.getInstance().shareUrl(this, bean);
    }


    private void shareToWeiXin() {
        UmengShareBean bean = new UmengShareBean();
        bean.setType(SHARE_MEDIA.WEIXIN);
        bean.setTitle(shareTitle);
        bean.setContent(shareContext);
        bean.setDestription(shareContext);
        bean.setImage( R.mipmap.ic_card_share);
        bean.setUrl(shareUrl);
        UmengShare.getInstance().shareUrl(this, bean);
    }

    private void shareToWXFriend() {
        UmengShareBean bean = new UmengShareBean();
        bean.setType(SHARE_MEDIA.WEIXIN_CIRCLE);
        bean.setTitle(shareTitle);
        // The Moments text puts the title first. For example, with title "T" and shareContext " ",
        // the content becomes "T, ".
        bean.setContent(shareTitle+ ","  +shareContext);
        bean.setDestription(shareTitle+ ","  +shareContext);
        bean.setImage( R.mipmap.ic_card_share);
        bean.setUrl(shareUrl);
        UmengShare.getInstance().shareUrl(this, bean);
    }

    private void shareToQQ() {
        UmengShareBean bean = new UmengShareBean();
        bean.setType(SHARE_MEDIA.QQ);
        bean.setTitle(shareTitle);
        bean.setContent(shareContext);
        bean.setDestription(shareContext);
        // Only QQ uses ic_share; the other channels use ic_card_share.
        bean.setImage(R.mipmap.ic_share);
        bean.setUrl(shareUrl);
        UmengShare.getInstance().shareUrl(this, bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The card is reloaded from the server only for the edit screen's request code 1111 with
        // result 1112. Any other result keeps the current data.
        if (requestCode == 1111 && resultCode == 1112){
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
