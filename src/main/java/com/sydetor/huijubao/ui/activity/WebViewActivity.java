package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.LogUtil;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;


    /**
     * Read from the "loadUrl" extra in initView and loaded once there; later pages come through
     * the WebViewClient.
     */
    private String loadUrl;
    @BindView(R.id.btn_policy)
    Button btnPolicy;

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindColor(R.color.overall_color_black)
    int blackColor;


    /**
     * Drives title-bar style, success handling and back-key behavior; values checked in this class
     * are "other", "xieyi", "policyList" and "policyDetail".
     */
    private String fromType;
    /**
     * Filled only when fromType is "policyDetail"; otherwise it stays null.
     */
    private String policyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initView because initView works on views from this
        // layout.
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        loadUrl = getIntent().getStringExtra("loadUrl");
        LogUtil.e("--------------------",loadUrl);
        fromType = getIntent().getStringExtra("fromType");
        if (fromType.equals("policyDetail")) {
            policyId = getIntent().getStringExtra("policyId");
        }
        initTitleLayout();
        webView.loadUrl(loadUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        initWebViewClient();
        initWebChromeClient();
    }

    /**
     * "other" gives a white bar with a black title and dark back icon, and "xieyi" a primary-color
     * bar with a white title. In both, the back icon closes the screen; any other fromType hides
     * the bar.
     */
    private void initTitleLayout() {
        if (fromType.equals("other")) {
            AppUI.getInstance().bindTopView(topView);
            AppUI.getInstance().setTopTitle(getIntent().getStringExtra("title"), blackColor);
            AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back2, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            AppUI.getInstance().setBgView(topColor);
            // Empties the right slot: no icon, no text.
            AppUI.getInstance().setRightView(0, "", topColor, "");
        } else if (fromType.equals("xieyi")) {
            AppUI.getInstance().bindTopView(topView);
            AppUI.getInstance().setTopTitle(getIntent().getStringExtra("title"), topColor);
            AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            AppUI.getInstance().setBgView(bgColor);
            AppUI.getInstance().setRightView(0, "", topColor, "");

        } else {
            topView.setVisibility(View.GONE);
        }
    }

    /**
     * Progress is passed straight to the default handling; no progress indicator is updated.
     */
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
            private String payFlag;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps the text between the first "=" and the first "&". For example,
                // "pay?flag=WeChatPay&id=1" yields "WeChatPay". The result is only stored in payFlag.
                if (url.contains("flag=WeChatPay")) {
                    payFlag = url;
                    payFlag = payFlag.substring(url.indexOf("=") + 1, url.indexOf("&"));
                }

                // No return follows, so after launching MainActivity the same URL still falls
                // through to the load or hand-off below.
                if (url.contains("flag=sucessPay")) {

                    startActivity(new Intent(WebViewActivity.this, MainActivity.class).putExtra("fragmentTag", "list"));
                    finish();
                }


                // Non-WeChat URLs are reloaded in this same WebView, so links never open an
                // outside browser.
                if (!url.contains("weixin://")) {
                    view.loadUrl(url);
                } else {
                    // WeChat links are handed to the system to open the WeChat app
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }


                // Returning true for every URL means the WebView never loads it by itself; all
                // navigation goes through the branches above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // For example, a page URL containing "isSuccess=Y" opens MainActivity's list when
                // fromType is "policyList", just closes when it is "policyDetail", and is ignored
                // for other modes.
                if (url.contains("isSuccess=Y") && fromType.equals("policyList")) {

                    startActivity(new Intent(WebViewActivity.this, MainActivity.class).putExtra("fragmentTag", "list"));
                    finish();
                } else if (url.contains("isSuccess=Y")&&fromType.equals("policyDetail")) {
                    finish();
                }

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

    /**
     * Opens InsuranceBuyNewActivity in "buy" mode while this screen stays open. isFastDoubleClick
     * adds a second tap guard on top of the binding's debouncing.
     */
    @OnClick(R.id.btn_policy)
    public void btnPolicy() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivity(new Intent(WebViewActivity.this, InsuranceBuyNewActivity.class).putExtra("actionType", "buy"));

        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Back always closes this screen rather than stepping through WebView history; "policyList"
     * first reopens MainActivity's list. super.onKeyDown is never called, and every key returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromType.equals("policyList")) {
                startActivity(new Intent(WebViewActivity.this, MainActivity.class).putExtra("fragmentTag", "list"));
                finish();
            } else {
                finish();
            }
        }

        return false;
    }
}
