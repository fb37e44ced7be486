/*
 * Binds income detail records to rows showing weekday, short date, user name, profit amount,
 * policy payment and description. An expand button is routed to the child-click listener.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.MyIncomeDetailBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Description：我的收益-收益明细adapter
 *
 */
public class MyIncomeDetailAdapter extends BaseQuickAdapter<MyIncomeDetailBean, BaseViewHolder> {
    private Context context;
    private List<MyIncomeDetailBean> datas;

    public MyIncomeDetailAdapter(int layoutResId, @Nullable List<MyIncomeDetailBean> data) {
        super(layoutResId, data);
    }

    public MyIncomeDetailAdapter(@Nullable List<MyIncomeDetailBean> data) {
        super(data);
    }

    public MyIncomeDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIncomeDetailBean item) {

        String chineseWeek = "";
        String format = "";
        // createDate is epoch milliseconds. It is turned into a string with TimeUtils' default
        // pattern and parsed back with that same default, so both conversions must keep the same
        // pattern.
        String createTime = TimeUtils.millis2String(item.getCreateDate().longValue());
        if(!EmptyUtils.isEmpty(createTime)){
             // The date is shown as two-digit day, slash, two-digit month, and getChineseWeek
             // gives the Chinese weekday name for the same moment.
             format = TimeUtils.date2String(TimeUtils.string2Date(createTime),new SimpleDateFormat("dd/MM", Locale.getDefault()));
             chineseWeek = TimeUtils.getChineseWeek(TimeUtils.string2Date(createTime));
        }


        // iv_open is only registered as a child-click target; expanding or collapsing happens in
        // whatever child-click listener the screen sets.
        helper
                .setText(R.id.txt_week, chineseWeek)
                .setText(R.id.txt_data, format)//日期
                .setText(R.id.txt_income_name, item.getUserName())
                .setText(R.id.txt_rebate_cost, item.getProfitAmount())//收益值
                .setText(R.id.txt_withdrawals_cost, item.getPolicyPay())
                .setText(R.id.txt_profitdesc, item.getProfitDesc())//收益描述
                .addOnClickListener(R.id.iv_open)//展开收起收益佣金
        ;
    }
}
