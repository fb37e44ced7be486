/*
 * Binds one customer row per CustomerInfoBean, with a round head photo, name, phone and policy
 * payment. It also registers the phone area and the whole row as child click targets for the
 * hosting screen.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.CustomerInfoBean;

import java.util.List;

public class CustomerManagerAdapter extends BaseQuickAdapter<CustomerInfoBean, BaseViewHolder> {


    private Context context;
    private List<CustomerInfoBean> datas;

    /**
     * Overwritten by every convert call, so it holds only the item bound most recently, not the
     * one a later click refers to.
     */
    private CustomerInfoBean bean;


    public CustomerManagerAdapter(int layoutResId, @Nullable List<CustomerInfoBean> data) {
        super(layoutResId, data);
    }

    public CustomerManagerAdapter(@Nullable List<CustomerInfoBean> data) {
        super(data);
    }

    public CustomerManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerInfoBean item) {

        bean = item;


        helper.getAdapterPosition();

        // GlideUtil receives the photo view, the customer's head image and a default mipmap for
        // the head.
        GlideUtil. setNetCircleImageView((ImageView)helper.getView(R.id.iv_customer_photo),bean.getHeadImage(),R.mipmap.ic_default_photo_head);


        // The empty-string prefix turns the policy payment into text; the two added click ids
        // reach whatever child-click listener is set on the adapter.
        helper.setText(R.id.txt_customer_name, bean.getUserName())
                .setText(R.id.txt_customer_phone,bean.getMobile())
                .setText(R.id.txt_customer_cost,""+ bean.getPolicyPay())
                .addOnClickListener(R.id.ll_customer_phone)
                .addOnClickListener(R.id.ll_customer)
        ;

    }

}
