/*
 * Binds each customer entry to a list row showing its user name and mobile number, and shows the
 * check_box view only when that entry's checked flag is set. The selection is held on each item
 * rather than in the adapter, so each row's mark follows its item's flag every time the row is
 * bound.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.CustomerInfoBean;

import java.util.List;

public class SelectPolicyHolderAdapter extends BaseQuickAdapter<CustomerInfoBean, BaseViewHolder> {
    private List<CustomerInfoBean> data;
    private Context context;

    public SelectPolicyHolderAdapter(int layoutResId, @Nullable List<CustomerInfoBean> data) {
        super(layoutResId, data);
        this.data = data;
    }




    public SelectPolicyHolderAdapter(@Nullable List<CustomerInfoBean> data) {
        super(data);
    }

    public SelectPolicyHolderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfoBean item) {
        helper.setText(R.id.txt_policy_holder,item.getUserName());
        helper.setText(R.id.txt_phone,item.getMobile());

        // Both branches set visibility because rows are recycled, so a hidden mark must be set
        // explicitly or the previous item's state would remain; setVisible(false) makes the view
        // invisible but keeps its space.
        if (item.isChecked()){
            helper.setVisible(R.id.check_box,true);
        }else {
            helper.setVisible(R.id.check_box,false);
        }

    }
}
