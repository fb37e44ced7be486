/*
 * Shows a web page whose URL arrives as the "loadUrl" intent extra, under a shared title bar.
 * onCreate runs initTitle, initView and setListener in that order. The title bar is bound first so
 * the chrome client's onReceivedTitle can write each page's title into it. initView sets up
 * scripting and file access and starts the load. setListener then installs a WebViewClient that
 * keeps link navigation inside the same WebView. Both the title-bar back button and the hardware
 * back key step back through the WebView history before closing the activity.
 */
package com.sydetor.huijubao.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindColor;
import butterknife.BindView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;

public class WebViewOtherActivity extends BaseActivity {

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindColor(R.color.overall_color_black)
    int blackColor;

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Read from the "loadUrl" extra in initView and passed straight to WebView.loadUrl.
     */
    private String loadUrl;          //加载的页面url

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initTitle();
        initView();
        setListener();
        initData();
    }

    /**
     * AppUI is used as a singleton: bindTopView must run before the setters below, because they
     * act on whichever title view was bound last.
     */
    private void initTitle() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only leaves the screen when the WebView has no earlier page, so the user
                // walks back through the visited pages first.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

            }
        });
        AppUI.getInstance().setBgView(bgColor);
        // A zero icon and empty text leave the right-hand slot of the title bar blank.
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initView() {
        loadUrl = getIntent().getStringExtra("loadUrl");
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AppUI.getInstance().setTopTitle(title, topColor);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Local files may be loaded, but the next two settings keep scripts in file pages from
        // reading other files or other origins.
        settings.setAllowFileAccess(true);// 可访问本地文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(loadUrl);
    }

    @Override
    protected void setListener() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every clicked link inside this
                // WebView rather than passing it to another app.
                webView.loadUrl(url);
                return true;
            }

            // The page and error callbacks only call through to the default WebViewClient
            // behaviour.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
            @Override
            public void onReceivedHttpError(WebView view,WebResourceRequest request,WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view,request,errorResponse);
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the back key is consumed (true) and only moves the WebView back one page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without history, the activity finishes and the key is reported as not handled.
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after the base class has run its own destroy steps.
        webView = null;
        finish();
    }

    @Override
    public void initData() {
    }

}
