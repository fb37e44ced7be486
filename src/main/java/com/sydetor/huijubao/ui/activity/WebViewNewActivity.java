/*
 * Shows an insurance product detail page in a WebView, with a bottom action bar that depends on
 * the product type and the user's role, plus a share sheet. onCreate binds the views, sets up the
 * title bar and WebView, and then initData reads the launch intent. The "origin" extra picks which
 * serialized product bean to read. A single product asks the presenter for its template; onNext
 * stores the returned bean and loads a local asset page that reads the bean through the
 * "androidjs" bridge. Any other product type loads the product's own HTML URL directly and fills
 * the share title and URL used by the share sheet.
 */
package com.sydetor.huijubao.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.common.utils.umeng.UmengShare;
import com.sydetor.huijubao.common.utils.umeng.UmengShareBean;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.entity.ProductInfoExtraBean;
import com.sydetor.huijubao.ui.mvp.insuretemplate.presenter.impl.InsureTemplatePresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insuretemplate.view.InsureTemplateView;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MyPopupDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;

/**
 * Implements InsureTemplateView so the presenter created in createPresenter can report loading
 * state, the fetched template (onNext) and failures (onError) back to this screen.
 */
public class WebViewNewActivity extends BaseCommonActivity<InsureTemplateView, InsureTemplatePresenterImplImpl> implements InsureTemplateView {

    /**
     * The bound view fields stay null until ButterKnife.bind runs in onCreate, which assigns them
     * through WebViewNewActivity_ViewBinding.
     */
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_policy)
    TextView btnPolicy;
    @BindView(R.id.txt_view_rate)
    TextView txtViewRate;
    @BindView(R.id.txt_view_money)
    TextView txtViewMoney;
    @BindView(R.id.ll_go_insurance)
    LinearLayout llGoInsurance;
    @BindView(R.id.txt_product_cost)
    TextView txtProductCost;
    @BindView(R.id.txt_btn_policy1)
    TextView txtBtnPolicy1;
    @BindView(R.id.txt_btn_share)
    TextView txtBtnShare;
    @BindView(R.id.rlayout_policy_share)
    RelativeLayout rlayoutPolicyShare;
    @BindView(R.id.llayout_insure)
    LinearLayout llayoutInsure;

    /**
     * Colors are resolved by the same binding; topColor is used for the title text and bgColor for
     * the title bar background.
     */
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindColor(R.color.overall_color_black)
    int blackColor;

    /**
     * Template bean delivered by onNext; it stays null until the template request succeeds, so the
     * JS bridge getters fall back to "" before then.
     */
    private InsuranceModleBean bean;
    /**
     * Copied from the intent bean in initMainHome or initMainHomeList; onNext stamps type and code
     * back onto the fetched template.
     */
    private String productType;
    private String productCode;
    private int productId;
    /**
     * Raw rate from the product bean; it is scaled by 0.01 only for display, and the unscaled
     * value is copied onto the template bean.
     */
    private double rate;
    private double minMoney;
    private String origin;
    /**
     * Bean handed to InsureBuyNPActivity; in the "mainHome" path it is assigned the
     * ProductInfoExtraBean, which the assignment shows is a MainProcNewBean subtype.
     */
    private MainProcNewBean mainProcNewBean;
    private ProductInfoExtraBean productInfoExtraBean;
    /**
     * Set to the local asset URL only after a template arrives; while it is null or empty,
     * shouldOverrideUrlLoading keeps every link in this WebView.
     */
    private String html;

    private InsureTemplatePresenterImplImpl insureTemplatePresenter;

    /**
     * Stay empty for single-product pages, because only the non-single branches of initMainHome
     * and initMainHomeList fill them.
     */
    private String shareTitle = "";
    private String shareContext = "";
    private String shareUrl = "";

    @Override
    protected InsureTemplatePresenterImplImpl createPresenter() {
        // Keeps its own reference so getData and onDestroy can reach the presenter; onDestroy sets
        // it to null after stopping its queue.
        insureTemplatePresenter = new InsureTemplatePresenterImplImpl(this);
        return insureTemplatePresenter;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be inflated before ButterKnife.bind, and bound before
        // initView and initData touch them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        setListener();
        initData();
    }



    @Override
    public void initView() {
        initTitleLayout();
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Title bar uses white title text on the primary color, a back icon that finishes the
     * activity, and an empty right slot.
     */
    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("产品详情", topColor);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");//无右按钮
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @JavascriptInterface
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the inner JavaScriptInterface methods under the name "androidjs",
        // for example androidjs.getProductName().
        webView.addJavascriptInterface(new JavaScriptInterface(), "androidjs");
        initWebViewClient();
        initWebChromeClient();
    }

    final class JavaScriptInterface {
        @JavascriptInterface
        public String getProductName() {
            return (WebViewNewActivity.this.bean != null && WebViewNewActivity.this.bean.getProductName() != null) ? WebViewNewActivity.this.bean.getProductName() : "";
        }

        @JavascriptInterface
        public String getProductDescription() {
            return (WebViewNewActivity.this.bean != null && WebViewNewActivity.this.bean.getProductDescription() != null) ? WebViewNewActivity.this.bean.getProductDescription() : "";
        }

        @JavascriptInterface
        public String getApplyGroup() {
            return (WebViewNewActivity.this.bean != null && WebViewNewActivity.this.bean.getApplyGroup() != null) ? WebViewNewActivity.this.bean.getApplyGroup() : "";
        }

        @JavascriptInterface
        public String getDecalration() {
            return (WebViewNewActivity.this.bean != null && WebViewNewActivity.this.bean.getDecalration() != null) ? WebViewNewActivity.this.bean.getDecalration() : "";
        }

        public void Callfunction() {
            webView.loadUrl("javascript:setProductName(" + bean.getProductName() + ")");
        }
    }

    private void initWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (EmptyUtils.isNotEmpty(html) && !html.equals(url)) {
                    startActivity(new Intent(WebViewNewActivity.this, WebViewOtherActivity.class).putExtra("loadUrl", url));
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the load was handled here in both branches.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }


    @OnClick(R.id.btn_policy)
    public void btnPolicy() {
        if (!CommonUtils.isFastDoubleClick()) {
            // Passes the template bean from onNext together with origin "main"; the
            // fast-double-click check stops two purchase screens from opening.
            startActivity(new Intent(WebViewNewActivity.this, InsuranceBuyNewActivity.class).putExtra("InsuranceModleBean", bean).putExtra("origin", "main"));
        }
    }

    @OnClick(R.id.txt_btn_share)
    public void txtBtnShare() {
        if (!CommonUtils.isFastDoubleClick()) {
            showPopup();
        }
    }

    @OnClick(R.id.txt_btn_policy1)
    public void txtBtnPolicy1() {
        if (!CommonUtils.isFastDoubleClick()) {
            // Multi-product purchase path; it hands over mainProcNewBean, which is set for either
            // origin.
            startActivity(new Intent(WebViewNewActivity.this, InsureBuyNPActivity.class).putExtra("mainProcNewBean", mainProcNewBean).putExtra("origin", "main"));
        }
    }

    @Override
    public void initData() {

        // Marks up the share button label: the 11-character text is the first line "转发客户", a
        // newline, then a 6-character note.
        SpannableString span = new SpannableString("转发客户\n推广费不可见");
        // Characters 4 up to the end (the newline and the second line) turn grey and are sized at
        // 10 dp by the next span.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.overall_color_grey99)), 4, "转发客户\n推广费不可见".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(10, true), 4, "转发客户\n推广费不可见".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // End index 3 is exclusive, so this 12 dp span covers the first three characters.
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtBtnShare.setText(span);

        // Only "mainHome" and "mainHomeList" are handled; any other or missing origin leaves the
        // WebView empty and the bars in their layout-default state.
        origin = getIntent().getStringExtra("origin");
        if ("mainHome".equals(origin)) {
            initMainHome();
        } else if ("mainHomeList".equals(origin)) {
            initMainHomeList();
        }
    }

    private void initMainHome() {
        productInfoExtraBean = (ProductInfoExtraBean) getIntent().getSerializableExtra("ProductInfoExtraBean");
        // When the extra is missing, nothing further is set up: no page loads and no template
        // request is made.
        if (!EmptyUtils.isEmpty(productInfoExtraBean)) {
            productType = productInfoExtraBean.getProductType();
            productCode = productInfoExtraBean.getProductCode();
            productId = productInfoExtraBean.getProductId();
            // Single product: show the rate and money bar, hide the multi-product bar, and fetch
            // the template, whose page is loaded later in onNext.
            if ("SINGLE_PRODUCT_TYPE".equals(productType)) {
                llayoutInsure.setVisibility(View.GONE);
                llGoInsurance.setVisibility(View.VISIBLE);
                // The "BD" role sees neither bottom bar for single products.
                if ("BD".equals(AppDataService.getInstance().getRole())) {
                    llGoInsurance.setVisibility(View.GONE);
                }
                rate = productInfoExtraBean.getInsuranceRate();
                minMoney = productInfoExtraBean.getMinInsuranceFee();
                // The double is converted through its string form and rounded half-up to 4
                // decimals; for example, rate 2 gives 0.02, which displays as "0.0200".
                BigDecimal bigDecimal = (new BigDecimal(rate * 0.01 + "")).setScale(4, BigDecimal.ROUND_HALF_UP);
                txtViewRate.setText(bigDecimal + "");
                txtViewMoney.setText(minMoney + "");
                // The page load for this case waits for the presenter's answer in onNext.
                getData();
            } else {
                llayoutInsure.setVisibility(View.VISIBLE);
                llGoInsurance.setVisibility(View.GONE);
                // In this origin both the "BD" and "END_USER" roles hide the insure bar.
                if ("BD".equals(AppDataService.getInstance().getRole())) {
                    llayoutInsure.setVisibility(View.GONE);
                }
                if("END_USER".equals(AppDataService.getInstance().getRole())){
                    llayoutInsure.setVisibility(View.GONE);
                }
                // Loads the product's own HTML page directly, with no template request, and shares
                // that same URL.
                webView.loadUrl(productInfoExtraBean.getHtmlUrl());
                txtProductCost.setText("" + productInfoExtraBean.getMinInsuranceFee());
                mainProcNewBean = productInfoExtraBean;
                shareUrl = productInfoExtraBean.getHtmlUrl();
                shareTitle = productInfoExtraBean.getProductName();
                shareContext = "转发客户";
            }
        }
    }

    private void initMainHomeList() {
        // Same flow as initMainHome, but the cost label uses getMinFee and only the "END_USER"
        // role hides the insure bar.
        mainProcNewBean = (MainProcNewBean) getIntent().getSerializableExtra("MainProcNewBean");
        if (!EmptyUtils.isEmpty(mainProcNewBean)) {
            productType = mainProcNewBean.getProductType();
            productCode = mainProcNewBean.getProductCode();
            productId = mainProcNewBean.getProductId();
            if ("SINGLE_PRODUCT_TYPE".equals(productType)) {
                llayoutInsure.setVisibility(View.GONE);
                llGoInsurance.setVisibility(View.VISIBLE);
                if ("BD".equals(AppDataService.getInstance().getRole())) {
                    llGoInsurance.setVisibility(View.GONE);
                }
                rate = mainProcNewBean.getInsuranceRate();
                minMoney = mainProcNewBean.getMinInsuranceFee();
                BigDecimal bigDecimal = (new BigDecimal(rate * 0.01 + "")).setScale(4, BigDecimal.ROUND_HALF_UP);
                txtViewRate.setText(bigDecimal + "");
                txtViewMoney.setText(minMoney + "");
                getData();
            } else {
                llayoutInsure.setVisibility(View.VISIBLE);
                llGoInsurance.setVisibility(View.GONE);
                if("END_USER".equals(AppDataService.getInstance().getRole())){
                    llayoutInsure.setVisibility(View.GONE);
                }
                webView.loadUrl(mainProcNewBean.getHtmlUrl());
                txtProductCost.setText("" + mainProcNewBean.getMinFee());
                shareUrl = mainProcNewBean.getHtmlUrl();
                shareTitle = mainProcNewBean.getProductName();
                shareContext = "转发客户";
            }
        }
    }

    public void getData() {
        // The result arrives asynchronously in onNext or onError, and the final argument is passed
        // through unchanged to the presenter.
        insureTemplatePresenter.getTemplate(25, productType, productId + "", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops queued network requests before the presenter reference is dropped.
        if (EmptyUtils.isNotEmpty(insureTemplatePresenter)) {
            insureTemplatePresenter.stopRequestQueue();
            insureTemplatePresenter = null;
        }
        webView = null;
        finish();
    }

    @Override
    public void showLoadingView() {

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
    public void onComplete(int what) {

    }

    @Override
    public void onNext(int what, InsuranceModleBean response) {
        // Fields are copied onto the bean before the page loads, so the JS bridge getters already
        // return the template data when the asset page's scripts run.
        bean = response;
        bean.setProductType(productType);
        bean.setProductCode(productCode);
        bean.setRate(rate);
        bean.setMinInsuranceFee(minMoney);
        // Setting html here switches shouldOverrideUrlLoading to send any other URL to
        // WebViewOtherActivity.
        html = "file:///android_asset/JQuery/productDetail.html";
        webView.loadUrl(html);
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The error body is parsed as JSON, and only an integer "status" of 401 takes action: it
        // opens LoginActivity; any other status, or a body without one, is ignored.
        JSONObject json = JSON.parseObject(response.get());  //这里是网络框架返回的字符串数据，可以根据不同的框架获得相应的数据
        if (json != null) {
            Integer code = json.getInteger("status");
            if (code != null) {
                switch (code) { //这里只处理了401错误，可根据需求和后台的错误code自己添加
                    case 401:
                        startActivity(new Intent(WebViewNewActivity.this, LoginActivity.class));
                        break;
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    public void showPopup() {
        // Inflated with a null parent because MyPopupDialog hosts the view itself.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        final MyPopupDialog popupDialog = MyPopupDialog.getPopupDialog();
        popupDialog.showPopupDialog(this, view, R.style.dialog_style);
        // 设置弹出dialog的显示动画、宽高以及dialog弹出的位置(Gravity.BOTTOM = 80 靠下)
        popupDialog.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        popupDialog.showDlg();
        // Each of the four share icons uses the same pattern: ignore fast repeat taps, log the
        // channel name through UmengManager, share, then dismiss the dialog.
        view.findViewById(R.id.ivWx).setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                UmengManager.postShareCardLog("weixin");
                shareToWeiXin();
                popupDialog.dismiss();
            }
        });
        view.findViewById(R.id.ivFriends).setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                UmengManager.postShareCardLog("wxfriend");
                shareToWXFriend();
                popupDialog.dismiss();
            }
        });
        view.findViewById(R.id.ivQQ).setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                UmengManager.postShareCardLog("qq");
                shareToQQ();
                popupDialog.dismiss();
            }
        });
        view.findViewById(R.id.ivEmail).setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                UmengManager.postShareCardLog("email");
                shareToEmail();
                popupDialog.dismiss();
            }
        });
    }

    /**
     * Every share helper builds an UmengShareBean from shareTitle, shareContext and shareUrl and
     * hands it to UmengShare; they differ only in platform, image and content text.
     */
    private void shareToEmail() {
        UmengShareBean umengShareBean = new UmengShareBean();
        umengShareBean.setType(SHARE_MEDIA.EMAIL);
        umengShareBean.setTitle(shareTitle);
        umengShareBean.setContent(shareContext);
        umengShareBean.setDestription(shareContext);
        umengShareBean.setImage(R.mipmap.ic_card_share);
        umengShareBean.setUrl(shareUrl);
        UmengShare.getInstance().shareUrl(this, umengShareBean);
    }

    private void shareToWeiXin() {
        UmengShareBean umengShareBean = new UmengShareBean();
        umengShareBean.setType(SHARE_MEDIA.WEIXIN);
        umengShareBean.setTitle(shareTitle);
        umengShareBean.setContent(shareContext);
        umengShareBean.setDestription(shareContext);
        umengShareBean.setImage(R.mipmap.ic_card_share);
        umengShareBean.setUrl(shareUrl);
        UmengShare.getInstance().shareUrl(this, umengShareBean);
    }

    private void shareToWXFriend() {
        UmengShareBean umengShareBean = new UmengShareBean();
        umengShareBean.setType(SHARE_MEDIA.WEIXIN_CIRCLE);
        umengShareBean.setTitle(shareTitle);
        // The timeline share puts the title into the text as well; for example, title "X" gives
        // "X,转发客户".
        umengShareBean.setContent(shareTitle + "," + shareContext);
        umengShareBean.setDestription(shareTitle + "," + shareContext);
        umengShareBean.setImage(R.mipmap.ic_card_share);
        umengShareBean.setUrl(shareUrl);
        UmengShare.getInstance().shareUrl(this, umengShareBean);
    }

    private void shareToQQ() {
        UmengShareBean umengShareBean = new UmengShareBean();
        umengShareBean.setType(SHARE_MEDIA.QQ);
        umengShareBean.setTitle(shareTitle);
        umengShareBean.setContent(shareContext);
        umengShareBean.setDestription(shareContext);
        // QQ uses a different image resource than the other three channels.
        umengShareBean.setImage(R.mipmap.ic_share);
        umengShareBean.setUrl(shareUrl);
        UmengShare.getInstance().shareUrl(this, umengShareBean);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Back with no history left finishes the activity;
        // any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
