package com.sydetor.huijubao.ui.activity;

import java.io.File;

/**
 * 拍照裁剪
 * The camera twin of CropActivity: BankInfoAddActivity starts it with no extras, so it takes a
 * photo and writes it to the same file that screen reads back, img/scan.jpg in the app's external
 * files. Returns RESULT_OK once the file is written, RESULT_CANCELED otherwise.
 */
public class CropNewActivity extends CropActivity {

    @Override
    protected boolean isFromAlbum() {
        // Extras are ignored; this screen always uses the camera.
        return false;
    }

    @Override
    protected File getCropFile() {
        // Must stay the same path BankInfoAddActivity reads back.
        return new File(getExternalFilesDir("img"), "scan.jpg");
    }
}
