/*
 * Binds withdrawal records to rows that show the weekday and day/month of the creation time, the
 * total amount with two decimals and the status name. The row's ll_withdrawals area is registered
 * as a clickable child.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.WithdrawalsRecordBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class WithdrawalsListAdapter extends BaseQuickAdapter<WithdrawalsRecordBean,BaseViewHolder>{

    private List<WithdrawalsRecordBean> datas;
    private Context context;
    public WithdrawalsListAdapter(int layoutResId, @Nullable List<WithdrawalsRecordBean> data) {
        super(layoutResId, data);
    }

    public WithdrawalsListAdapter(@Nullable List<WithdrawalsRecordBean> data) {
        super(data);
    }

    public WithdrawalsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalsRecordBean withdrawalsRecordBean) {
        // Always two decimals with at least one integer digit, e.g. 8 becomes "8.00".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String week ="";
        String date ="";
        String createDate = withdrawalsRecordBean.getCreateTime();
        // The creation time is parsed with the default pattern of TimeUtils, then shown as dd/MM
        // in the device locale and as a Chinese weekday name; when it is empty, both fields stay
        // blank.
        if(!EmptyUtils.isEmpty(createDate)){
            date = TimeUtils.date2String(TimeUtils.string2Date(createDate), new SimpleDateFormat("dd/MM", Locale.getDefault()));
            week= TimeUtils.getChineseWeek(TimeUtils.string2Date(createDate));
        }

        // Registering ll_withdrawals as a child click sends taps on that area to the list's
        // child-click listener.
        helper.setText(R.id.txt_week, week)
                .setText(R.id.txt_data,date)
                .setText(R.id.txt_withdrawals_cost,decimalFormat.format(withdrawalsRecordBean.getTotalAmount())+"")
                .setText(R.id.txt_progress_desc,withdrawalsRecordBean.getStatusName())
                .addOnClickListener(R.id.ll_withdrawals);
    }

}
