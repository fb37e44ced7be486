package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.android.hjb.R;
import com.blankj.utilcode.util.SPUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.CommonUtils;

/**
 * 引导页
 * LoadingActivity's first-run branch (message 2): a plain guide screen whose button goes on to
 * LoginActivity. No extras.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
        // Like the loading and login screens, no version check runs before login.
        setUpdate(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * 立即体验：记下已看过引导，进入登录页
     */
    @OnClick(R.id.btn_guide_start)
    public void toLogin() {
        // A fast second tap is ignored, so the count rises once and LoginActivity opens once.
        if (!CommonUtils.isFastDoubleClick()) {
            // LoadingActivity reads this count to tell a first start from later ones.
            SPUtils.getInstance().put("FirstInCount", SPUtils.getInstance().getInt("FirstInCount") + 1);
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            // Finished so that Back from the login screen does not return to the guide.
            finish();
        }
    }
}
