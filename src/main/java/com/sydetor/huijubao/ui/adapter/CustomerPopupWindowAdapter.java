/*
 * Binds each ManagerOrderByBean in a popup list to a single text view holding its name.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.ManagerOrderByBean;

import java.util.List;

public class CustomerPopupWindowAdapter extends BaseQuickAdapter<ManagerOrderByBean, BaseViewHolder> {


    private Context context;
    private List<ManagerOrderByBean> datas;

    public CustomerPopupWindowAdapter(int layoutResId, @Nullable List<ManagerOrderByBean> data) {
        super(layoutResId, data);
    }

    public CustomerPopupWindowAdapter(@Nullable List<ManagerOrderByBean> data) {
        super(data);
    }

    public CustomerPopupWindowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ManagerOrderByBean item) {

        // The only view set per row; no click targets are registered here.
        helper.setText(R.id.txt_pop_customer, item.getName());
    }

}
