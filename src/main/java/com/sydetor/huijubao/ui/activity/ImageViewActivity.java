/*
 * Shows one image file under a title bar with a back button. show() puts the path in the intent.
 * onCreate sets the layout and fills the title bar in initView. initData then decodes the file
 * within MAX_SIDE and places it in the ImageView, or shows a toast when no bitmap comes out.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;

import com.android.hjb.R;
import com.blankj.utilcode.util.ImageUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;

/**
 * 图片预览
 * Shows a downloaded image file (a policy or declaration saved as jpeg/gif/jpg/png). Started through
 * show(context, filePath); the path travels in the "filePath" extra.
 */
public class ImageViewActivity extends BaseActivity {

    /**
     * Longest side, in pixels, the picture is decoded to, so a large scan does not exhaust memory.
     */
    private static final int MAX_SIDE = 2048;

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    /**
     * 打开图片预览
     */
    public static void show(Context context, String filePath) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        // initData reads the path back under this same key.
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
        return R.layout.activity_image_view;
    }

    @Override
    public void initView() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(this, R.mipmap.ic_icon_back, "");
        AppUI.getInstance().setTopTitle("文件预览", topColor);
        AppUI.getInstance().setBgView(bgColor);
    }

    @Override
    public void initData() {
        String filePath = getIntent().getStringExtra("filePath");
        // Both limits are MAX_SIDE, so the decoder may sample a large file down instead of loading
        // every pixel; a file that cannot be decoded gives null.
        Bitmap bitmap = ImageUtils.getBitmap(filePath, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            MyToast.show("文件无法打开");
            // The screen stays open with its title bar and an empty ImageView.
            return;
        }
        ivImage.setImageBitmap(bitmap);
    }

    @Override
    protected void setListener() {

    }
}
