package com.sydetor.huijubao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.hjb.R;
import com.blankj.utilcode.util.FileUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.manager.TakePictureManager;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;

import java.io.File;
import java.util.List;

/**
 * 图片裁剪
 * Takes a picture from the album or the camera through TakePictureManager, cut to a bank card's
 * shape (85.6 mm by 54 mm), and writes it as a JPEG to the caller's file. The caller gets RESULT_OK
 * once the file is written, RESULT_CANCELED otherwise.
 * Extras in: "fromAlbum" (boolean), "cropFile" (File); see getJumpIntent.
 */
public class CropActivity extends BaseActivity {

    private static final String EXTRA_FROM_ALBUM = "fromAlbum";
    private static final String EXTRA_CROP_FILE = "cropFile";

    private TakePictureManager takePictureManager;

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
        // With no extra the album is used.
        return getIntent().getBooleanExtra(EXTRA_FROM_ALBUM, true);
    }

    /**
     * The file the picture is written to.
     */
    protected File getCropFile() {
        // Null when the extra is missing.
        return (File) getIntent().getSerializableExtra(EXTRA_CROP_FILE);
    }

    @Override
    public void initView() {
        takePictureManager = new TakePictureManager(this);
        // 856 by 540 matches the card's 85.6 mm by 54 mm, a ratio of about 1.585.
        takePictureManager.setTailor(856, 540, 0, 0);
    }

    @Override
    protected void setListener() {
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isCallForCanTailor, File file, Uri uri) {
                // The picture is moved, not copied, into the caller's file. RESULT_OK is set only
                // when the move succeeds; on failure the caller gets RESULT_CANCELED.
                if (FileUtils.move(file, getCropFile())) {
                    setResult(RESULT_OK);
                } else {
                    MyToast.show("图片保存失败");
                }
                // Finishes in both cases, so this screen never stays open after a pick.
                finish();
            }

            @Override
            public void failed(int errorCode, List<String> dealErrorPathList) {
                // No result is set, so the caller sees RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Opens the album or the camera.
     */
    @Override
    public void initData() {
        if (isFromAlbum()) {
            takePictureManager.startTakeWayByAlbum();
        } else {
            takePictureManager.startTakeWayByCarema();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePictureManager reports its callbacks only after these results are passed on.
        takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager needs the permission results to go on with the album or the camera.
        takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
