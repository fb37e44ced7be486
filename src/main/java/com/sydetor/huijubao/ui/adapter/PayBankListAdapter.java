/*
 * Binds each payment card to a row. The background image loads from the card's URL through
 * GlideUtil, and the bank name, card type and card number are shown as text. The selected marker
 * follows the item's selected flag.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.PaymentBankBean;

import java.util.List;

/**
 * 支付卡列表适配器
 */
public class PayBankListAdapter extends BaseQuickAdapter<PaymentBankBean, BaseViewHolder> {

    private Context context;
    private List<PaymentBankBean> datas;
    public PayBankListAdapter(int layoutResId, @Nullable List<PaymentBankBean> data) {
        super(layoutResId, data);
        this.datas = data;
    }

    public PayBankListAdapter(@Nullable List<PaymentBankBean> data) {
        super(data);
    }

    public PayBankListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, PaymentBankBean item) {

        GlideUtil.setNetImageView(   (ImageView)helper.getView(R.id.image_background),item.getBgImgUrl());


            helper.setText(R.id.txt_bank_card_name,item.getBankName());
            // Card type code 102 reads as a credit card; any other code, including null, reads as
            // a debit card.
            helper.setText(R.id.txt_bank_card_type,"102".equals(item.getCardType()) ?"信用卡":"储蓄卡" );
            helper.setText(R.id.txt_bank_card_no,item.getCardNo());


        // setVisible hides with INVISIBLE rather than GONE, so the row keeps the same height
        // whether or not it is selected.
        if(item.isSelected()){
            helper.setVisible(R.id.ll_selected_image,true);
        }else{
            helper.setVisible(R.id.ll_selected_image,false);
        }
    }
}
