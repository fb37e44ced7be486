/*
 * Shows the app name from string resources and the current version from AppDataService under a
 * title bar with a back icon and white title text. It makes no request and sets no listeners.
 */
package com.sydetor.huijubao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.AppUI;

/**
 * 关于我们
 * Opened from the "my" tab (ll_about); shows the app's name and version. No extras, no request.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    /**
     * The primary colour fills the title bar background; the white colour below is used for the
     * title text.
     */
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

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
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(this, R.mipmap.ic_icon_back, "");
        AppUI.getInstance().setTopTitle("关于我们", topColor);
        AppUI.getInstance().setBgView(bgColor);
    }

    @Override
    public void initData() {
        txtAppName.setText(getString(R.string.app_name));
        // The version gets a "V" prefix, so a version name of 2.1.0 reads "当前版本：V2.1.0".
        txtVersion.setText("当前版本：V" + AppDataService.getInstance().getVersionName());
    }

    @Override
    protected void setListener() {

    }
}
