/*
 * Binds bill records to rows showing order number, time, description, a type label with icon and a
 * signed amount. The separator style switches on the last row.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.MyBillBean;

import java.util.List;

/**
 * Description：账单列表
 *
 */
public class MyBillAdapter extends BaseQuickAdapter<MyBillBean, BaseViewHolder> {
    private Context context;
    private List<MyBillBean> datas;

    public MyBillAdapter(int layoutResId, @Nullable List<MyBillBean> data) {
        super(layoutResId, data);
        // datas is kept because convert compares each row's position against datas.size() to find
        // the last row.
        this.datas = data;
    }

    public MyBillAdapter(@Nullable List<MyBillBean> data) {
        super(data);
    }

    public MyBillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillBean item) {
        String billType = item.getBillType();
        String createTime = item.getCreateTime();
        // payOrderNo is concatenated with "" so any value type becomes text, and a null prints as
        // "null".
        helper
                .setText(R.id.tv_bill_title, item.getPayOrderNo()+"")//账单标题
                .setText(R.id.tv_bill_date, createTime)//账单日期时间
                .setText(R.id.tv_bill_desc, item.getBillDesc());//账单描述
        // Type 2 is an expense shown with a minus sign, and type 1 a recharge shown with a plus
        // sign; any other type leaves label, icon and amount unset.
        if ("2".equals(billType)) {//"(1.充值 2.支出)"
            helper.setText(R.id.tv_bill_type, "支出");//账单类型
            helper.setImageResource(R.id.iv_bill_img, R.mipmap.ic_bill_exp);
            helper.setText(R.id.tv_bill_amount, "-" + item.getBillAmount());//账单金额
        } else if ("1".equals(billType)) {
            helper.setText(R.id.tv_bill_type, "充值");
            helper.setImageResource(R.id.iv_bill_img, R.mipmap.ic_bill_rec);
            helper.setText(R.id.tv_bill_amount, "+" + item.getBillAmount());
        }
        // 最后一条显示整行分割线
        if (helper.getAdapterPosition() == datas.size() - 1) {
            // With five bills, only the row at position 4 hides the short separator and shows the
            // full-width one.
            helper.setVisible(R.id.v_bill_line, false);
            helper.setVisible(R.id.v_bill_line_all, true);
        } else {
            helper.setVisible(R.id.v_bill_line, true);
            helper.setVisible(R.id.v_bill_line_all, false);
        }
    }
}
