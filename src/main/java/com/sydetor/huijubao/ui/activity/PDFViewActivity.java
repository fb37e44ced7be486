/*
 * Renders a local PDF file in a PDFView under a title bar labelled 文件预览. show() packs the path
 * into the filePath extra, and initData reads it back and loads the file, or shows a toast and
 * leaves the view blank.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.android.hjb.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;

import java.io.File;

/**
 * PDF预览
 * Shows a downloaded PDF file (a policy or declaration). Started through show(context, filePath);
 * the path travels in the "filePath" extra.
 */
public class PDFViewActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.layout_title)
    View topView;

    /**
     * 打开PDF预览
     */
    public static void show(Context context, String filePath) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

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
        return R.layout.activity_pdf_view;
    }

    @Override
    public void initView() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(this, R.mipmap.ic_icon_back, "");
        AppUI.getInstance().setTopTitle("文件预览", ContextCompat.getColor(this, R.color.overall_color_white));
        AppUI.getInstance().setBgView(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public void initData() {
        String filePath = getIntent().getStringExtra("filePath");
        // A null path, or a path whose file no longer exists, stops here with a toast, so PDFView
        // is never handed a missing file; an example is a download deleted before the viewer
        // opens.
        if (filePath == null || !new File(filePath).exists()) {
            MyToast.show("文件无法打开");
            return;
        }
        // load() renders with the library's defaults: no page, scroll or error listeners are
        // attached.
        pdfView.fromFile(new File(filePath)).load();
    }

    @Override
    protected void setListener() {

    }
}
