/*
 * Shows the splash screen at start-up with a white status bar. It makes sure the app's storage
 * folder and a saved copy of the share icon exist. After one second it opens the main screen if a
 * user is logged in, or the login screen otherwise, and then closes itself. The delay is posted as
 * message 1 to a handler; message 2 would open the guide screen instead. Returning to this screen
 * through onRestart posts the delayed message again.
 */
package com.sydetor.huijubao.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.hjb.R;
import com.blankj.utilcode.util.SPUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.AppConfigs;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.FileUtils;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.common.utils.PictureUtils;
import com.sydetor.huijubao.common.utils.StatusBarUtil;

public class LoadingActivity extends BaseActivity {
    private boolean notFirstIn = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (AppDataService.getInstance().isLogin()) {
                        startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(LoadingActivity.this,
                                LoginActivity.class));
                    }
                    // finish takes the splash off the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                    break;
                case 2:
                    startActivity(new Intent(LoadingActivity.this,
                            GuideActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
        // setUpdate(false) here is paired with setUpdate(true) in onDestroy.
        setUpdate(false);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initView() {
        initStatusBar();
    }

    private void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.overall_color_white), 0);
    }

    @Override
    public void initData() {
        // The folder is created before the icon is saved, because the save writes a file under
        // that path.
        if (!FileUtils.isPathExist(AppConfigs.SDCARD_PATH)) {
            FileUtils.makePath(AppConfigs.SDCARD_PATH);
        }
        // The icon is written only once; later launches find the file and skip the decode and the
        // write.
        if (!PictureUtils.isFileExist(AppConfigs.SDCARD_PATH + "/icon.png")) {
            LogUtil.e("Test", "保存图标");
            Bitmap appIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share);
            PictureUtils.saveBitmap("icon.png", AppConfigs.SDCARD_PATH + "/", appIcon);
        }
        setGuide();
    }

    public void setGuide() {
        SPUtils.getInstance().getInt("FirstInCount");
        // Posts message 1 after 1000 ms, and the handler turns it into opening the main or login
        // screen.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onRestart() {
        // Coming back to a stopped splash schedules the same navigation again.
        setGuide();
        LogUtil.e("Test", "onRestart()");
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setUpdate(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }
}
