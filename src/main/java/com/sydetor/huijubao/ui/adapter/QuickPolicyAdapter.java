/*
 * Binds policy records to a quick list row, filling product name, insured party, route, transport
 * date and amount straight from the item without reformatting.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.MyPolicyBean;

import java.util.List;

/**
 * 保单列表适配器
 */
public class QuickPolicyAdapter extends BaseQuickAdapter<MyPolicyBean, BaseViewHolder> {

    private Context context;
    private List<MyPolicyBean> datas;
    public QuickPolicyAdapter(int layoutResId, @Nullable List<MyPolicyBean> data) {
        super(layoutResId, data);
    }


    public QuickPolicyAdapter(@Nullable List<MyPolicyBean> data) {
        super(data);
    }

    public QuickPolicyAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyPolicyBean item) {

        // In this list the insureId slot holds the product name, and the transport date is shown
        // exactly as received.
        helper.setText(R.id.insureId,item.getProductName()).setText(R.id.insured,item.getByPolicyHolder()).setText(R.id.transportFrom,item.getTransportFrom())
                .setText(R.id.transportTo,item.getTransportTo()).setText(R.id.insureDate,item.getTransportDate()).setText(R.id.insurance_cost,item.getAmount());


        // Row and copy taps are not handled here; they reach the adapter's item-child click
        // listener, which receives the view and position.
        helper.addOnClickListener(R.id.ll_quick_policy);
        helper.addOnClickListener(R.id.copyMe);
    }
}
