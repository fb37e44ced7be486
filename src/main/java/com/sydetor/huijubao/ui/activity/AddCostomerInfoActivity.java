/*
 * Shows a title bar, a load-state layout, a pull-to-refresh frame and a list. onCreate sets the
 * layout and then runs initView, setListener and initData in that order. initView styles the title
 * bar through the shared AppUI helper, using the bound primary and white colors and a fixed
 * heading.
 */
package com.sydetor.huijubao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AddCostomerInfoActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.add_customer_list)
    RecyclerView addCustomerList;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout materialPtrFrame;
    /**
     * Both colors are filled in by the view binding and read by initTitle.
     */
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initTitle calls findViewById.
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitle();
        initRecyclerView();
        initPtrFrameLayout();
    }

    @Override
    public void initData() {

    }

    private void initTitle() {
        View view = findViewById(R.id.layout_title);
        AppUI.getInstance().bindTopView(view);
        // bgColor and topColor are already resolved color values
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle("投保人信息", topColor);
    }

    private void initRecyclerView() {

    }

    private void initPtrFrameLayout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_costomer_info;
    }



    @Override
    protected void setListener() {

    }
}
