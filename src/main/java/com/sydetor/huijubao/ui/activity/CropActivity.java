package com.sydetor.huijubao.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.hjb.R;
import com.blankj.utilcode.util.SizeUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪
 * Picks a picture (from the album, or from the camera), shows it under a card-shaped frame and
 * writes it, cut to the frame or as it is, as a JPEG to the file given by the caller. The caller
 * gets RESULT_OK once the file is written, RESULT_CANCELED otherwise.
 * Extras in: "fromAlbum" (boolean), "cropFile" (File); see getJumpIntent.
 */
public class CropActivity extends BaseActivity {

    private static final String EXTRA_FROM_ALBUM = "fromAlbum";
    private static final String EXTRA_CROP_FILE = "cropFile";

    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * Longest side, in pixels, an album picture is decoded to.
     */
    private static final int MAX_SIDE = 2048;

    /**
     * Width over height of the frame: a bank or ID card, 85.6 mm by 54 mm.
     */
    private static final float FRAME_RATIO = 85.6f / 54f;

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.iv_crop_image)
    ImageView ivCropImage;
    @BindView(R.id.view_crop_frame)
    View viewCropFrame;
    @BindView(R.id.btn_crop_cancel)
    TextView btnCropCancel;
    @BindView(R.id.btn_crop_original)
    TextView btnCropOriginal;
    @BindView(R.id.btn_crop_confirm)
    TextView btnCropConfirm;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    /**
     * The picture shown, at the size it was read; null until one has been picked.
     */
    private Bitmap bitmap;

    /**
     * 跳转裁剪页
     *
     * @param fromAlbum true picks from the album, false takes a photo
     * @param cropFile  where the picture is written
     */
    public static Intent getJumpIntent(Activity activity, boolean fromAlbum, File cropFile) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra(EXTRA_FROM_ALBUM, fromAlbum);
        intent.putExtra(EXTRA_CROP_FILE, cropFile);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        // The picker is opened once, not again when the screen is re-created.
        if (savedInstanceState == null) {
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    /**
     * Whether the picture comes from the album (true) or the camera (false).
     */
    protected boolean isFromAlbum() {
        return getIntent().getBooleanExtra(EXTRA_FROM_ALBUM, true);
    }

    /**
     * The file the picture is written to.
     */
    protected File getCropFile() {
        return (File) getIntent().getSerializableExtra(EXTRA_CROP_FILE);
    }

    @Override
    public void initView() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCrop();
            }
        });
        AppUI.getInstance().setTopTitle("图片裁剪", topColor);
        AppUI.getInstance().setBgView(bgColor);

        // A white outline marks the part that "裁剪" keeps.
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(SizeUtils.dp2px(2), Color.WHITE);
        viewCropFrame.setBackground(frame);
    }

    @Override
    protected void setListener() {
        // Once the picture area has its size, the frame (centred by the layout) takes 90% of its
        // width at the card ratio.
        ivCropImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int height = bottom - top;
                if (width == oldRight - oldLeft && height == oldBottom - oldTop) {
                    return;
                }
                int frameWidth = (int) (width * 0.9f);
                int frameHeight = Math.min((int) (frameWidth / FRAME_RATIO), height);
                final ViewGroup.LayoutParams params = viewCropFrame.getLayoutParams();
                params.width = frameWidth;
                params.height = frameHeight;
                viewCropFrame.post(new Runnable() {
                    @Override
                    public void run() {
                        viewCropFrame.setLayoutParams(params);
                    }
                });
            }
        });
    }

    /**
     * Opens the album or the camera.
     */
    @Override
    public void initData() {
        Intent intent;
        int requestCode;
        if (isFromAlbum()) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            requestCode = REQUEST_ALBUM;
        } else {
            // Without EXTRA_OUTPUT the camera hands the photo back in the result's "data" extra.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = REQUEST_CAMERA;
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            MyToast.show(isFromAlbum() ? "无法打开相册" : "无法打开相机");
            cancelCrop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
            return;
        }
        // Backing out of the picker leaves this screen too.
        if (resultCode != RESULT_OK || data == null) {
            cancelCrop();
            return;
        }
        Bitmap picked = null;
        if (data.getData() != null) {
            picked = decodeUri(data.getData());
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            picked = (Bitmap) data.getExtras().get("data");
        }
        if (picked == null) {
            MyToast.show("图片读取失败");
            cancelCrop();
            return;
        }
        bitmap = picked;
        ivCropImage.setImageBitmap(bitmap);
    }

    /**
     * Reads a picked picture, scaled down by a power of two until its longest side fits MAX_SIDE.
     */
    private Bitmap decodeUri(Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 取消
     */
    @OnClick(R.id.btn_crop_cancel)
    public void cancelCrop() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 原图：keeps the whole picture
     */
    @OnClick(R.id.btn_crop_original)
    public void useOriginal() {
        if (bitmap == null || CommonUtils.isFastDoubleClick()) {
            return;
        }
        saveAndFinish(bitmap);
    }

    /**
     * 裁剪：keeps the part of the picture inside the frame
     */
    @OnClick(R.id.btn_crop_confirm)
    public void confirmCrop() {
        if (bitmap == null || CommonUtils.isFastDoubleClick()) {
            return;
        }
        saveAndFinish(cropToFrame(bitmap));
    }

    /**
     * Maps the frame from screen to picture coordinates and cuts that part out. When the views
     * have no size yet, or the frame lies outside the picture, the whole picture is kept.
     */
    private Bitmap cropToFrame(Bitmap source) {
        Drawable drawable = ivCropImage.getDrawable();
        if (drawable == null || ivCropImage.getWidth() == 0 || viewCropFrame.getWidth() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return source;
        }
        Matrix inverse = new Matrix();
        if (!ivCropImage.getImageMatrix().invert(inverse)) {
            return source;
        }
        // The frame and the picture share one parent, so the frame's box relative to the picture
        // view is the difference of their positions.
        RectF frame = new RectF(
                viewCropFrame.getLeft() - ivCropImage.getLeft() - ivCropImage.getPaddingLeft(),
                viewCropFrame.getTop() - ivCropImage.getTop() - ivCropImage.getPaddingTop(),
                viewCropFrame.getRight() - ivCropImage.getLeft() - ivCropImage.getPaddingLeft(),
                viewCropFrame.getBottom() - ivCropImage.getTop() - ivCropImage.getPaddingTop());
        inverse.mapRect(frame);
        // The image matrix works on the drawable's size, which may differ from the bitmap's by
        // the density scale.
        float scaleX = source.getWidth() / (float) drawable.getIntrinsicWidth();
        float scaleY = source.getHeight() / (float) drawable.getIntrinsicHeight();
        Rect rect = new Rect(Math.round(frame.left * scaleX), Math.round(frame.top * scaleY),
                Math.round(frame.right * scaleX), Math.round(frame.bottom * scaleY));
        if (!rect.intersect(0, 0, source.getWidth(), source.getHeight())
                || rect.width() <= 0 || rect.height() <= 0) {
            return source;
        }
        return Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * Writes the picture as a JPEG to the caller's file and returns RESULT_OK.
     */
    private void saveAndFinish(Bitmap result) {
        File cropFile = getCropFile();
        if (cropFile == null) {
            cancelCrop();
            return;
        }
        if (cropFile.getParentFile() != null && !cropFile.getParentFile().exists()) {
            cropFile.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cropFile);
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            MyToast.show("图片保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CROP_FILE, cropFile));
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelCrop();
    }
}
