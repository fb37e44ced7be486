/*
 * Binds payment bank-card entries using two row layouts chosen by each item's type. Type 0 rows
 * show the bank name, card number and a logo loaded from the network through GlideUtil. Type 1
 * rows use the footer layout and get no data bound.
 */
package com.sydetor.huijubao.ui.adapter;

import android.widget.ImageView;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.PaymentBankBean;

import java.util.List;

/**
 * 支付列表银行卡列表适配器
 */

public class SelectedPaymentAdapter extends BaseMultiItemQuickAdapter<PaymentBankBean, BaseViewHolder> {
    private List<PaymentBankBean> data;

    public SelectedPaymentAdapter(List<PaymentBankBean> data) {
        super(data);
        this.data = data;
        // The item type returned by each PaymentBankBean picks one of these two layouts.
        addItemType(0, R.layout.item_payment_selected);
        addItemType(1, R.layout.item_payment_selected_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentBankBean item) {
        // Footer rows fall through with nothing bound, so they show only the static content of
        // their layout.
        if (item.getItemType() == 0) {
            helper.setText(R.id.txt_selected_bank, item.getBankName());
            helper.setText(R.id.txt_selected_bank_no, item.getCardNo());

            GlideUtil.setNetImageView((ImageView) helper.getView(R.id.iv_dialog_quickzhifu), item.getLogoUrl(), R.mipmap.ic_pay_bank_icon);
        }
    }
}
