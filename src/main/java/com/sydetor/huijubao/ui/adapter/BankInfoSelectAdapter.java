/*
 * Binds bank accounts into a selectable list: an accountType of "1" shows the personal area with
 * the holder's name and ID number, and any other value shows the company area with the account
 * name. Each row also shows its check icon, bank name and card number, and registers ll_select and
 * ll_edit as child click targets that BaseQuickAdapter reports to the host.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.BankInfoBean;

import java.util.List;

public class BankInfoSelectAdapter extends BaseQuickAdapter<BankInfoBean, BaseViewHolder> {
    private Context context;
    private List<BankInfoBean> datas;

    public BankInfoSelectAdapter(int layoutResId, @Nullable List<BankInfoBean> data) {
        super(layoutResId, data);
    }

    public BankInfoSelectAdapter(@Nullable List<BankInfoBean> data) {
        super(data);
    }

    public BankInfoSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfoBean item) {
        //如果是个人
        if ("1".equals(item.getAccountType())) {
            //判断显示不显示
            helper.setGone(R.id.ll_company_area, false);
            helper.setGone(R.id.ll_person_area, true);
            helper.setText(R.id.tvPeosonName, item.getAccountName());
            helper.setText(R.id.tvpeosonCard, item.getIdNo());
        } else {
            helper.setGone(R.id.ll_company_area, true);
            helper.setGone(R.id.ll_person_area, false);

            helper.setText(R.id.tvConmpanyName, item.getAccountName());
        }

        // The icon only mirrors the bean's isCheck flag, so changing the selection means updating
        // the beans and rebinding.
        if (item.isCheck()) {
            helper.setImageResource(R.id.checkBoxStatus, R.mipmap.ic_checked);
        } else {
            helper.setImageResource(R.id.checkBoxStatus, R.mipmap.ic_check);
        }

        //银行名字
        helper.setText(R.id.tvBankName, item.getAccountBank())
                .setText(R.id.tvCardNo, item.getAccountNo())
                .setBackgroundRes(R.id.ll_bankInfo, R.color.overall_color_white)
                .addOnClickListener(R.id.ll_select)
                .addOnClickListener(R.id.ll_edit);
    }
}
