package com.sydetor.huijubao.ui.activity;

import android.os.Bundle;

/**
 * 保单查看
 * MyPolicyFragment opens this once a policy file has downloaded: the "loadUrl" extra holds the saved
 * file's path (or a URL). WebViewOtherActivity shows it, and its binding and layout serve this
 * screen too.
 */
public class FileWebViewActivity extends WebViewOtherActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A downloaded file arrives as a plain path; the WebView needs it as a file URL.
        String loadUrl = getIntent().getStringExtra("loadUrl");
        if (loadUrl != null && !loadUrl.contains("://")) {
            getIntent().putExtra("loadUrl", "file://" + loadUrl);
        }
        // The extra is rewritten before super.onCreate, which reads "loadUrl".
        super.onCreate(savedInstanceState);
    }
}
