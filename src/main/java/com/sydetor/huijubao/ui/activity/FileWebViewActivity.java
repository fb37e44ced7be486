package com.sydetor.huijubao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindColor;
import butterknife.BindView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;

/**
 * 保单查看
 * MyPolicyFragment opens this once a policy file has downloaded: the "loadUrl" extra holds the saved
 * file's path (or a URL), which is shown in the WebView.
 */
public class FileWebViewActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    private String loadUrl;          //加载的文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_web_view;
    }

    @Override
    public void initView() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setTopTitle("保单查看", topColor);
        AppUI.getInstance().setBgView(bgColor);

        WebSettings settings = webView.getSettings();
        // The file is a local download, so file access is on; it may not reach other files or
        // origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void setListener() {
        // Links stay inside this screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        loadUrl = getIntent().getStringExtra("loadUrl");
        if (loadUrl != null) {
            // A downloaded file arrives as a plain path; it is loaded as a file URL.
            webView.loadUrl(loadUrl.contains("://") ? loadUrl : "file://" + loadUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
