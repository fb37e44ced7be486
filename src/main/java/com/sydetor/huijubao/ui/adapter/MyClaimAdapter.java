/*
 * Binds claim records to rows showing progress text, a round progress bar, report number, time and
 * cost. It registers the row and its button as child-click targets.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.ClaimInfoBean;
import com.sydetor.huijubao.ui.widget.view.RoundProgressBar;

import java.util.List;

/**
 * 我的理赔 recyclerview adapter
 *
 */

public class MyClaimAdapter extends BaseQuickAdapter<ClaimInfoBean, BaseViewHolder> {
    private Context context;
    private List<ClaimInfoBean> datas;

    public MyClaimAdapter(int layoutResId, @Nullable List<ClaimInfoBean> data) {
        super(layoutResId, data);

    }

    public MyClaimAdapter(@Nullable List<ClaimInfoBean> data) {
        super(data);
    }

    public MyClaimAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClaimInfoBean item) {
        TextView tv = helper.getView(R.id.claim_progress);
        tv.setText(item.getClaimProgress());
        String progress = item.getProgress();
        RoundProgressBar roundProgressBar = helper.getView(R.id.roundProgressBar);
        // progress must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // for null or non-numeric values, and the parsed value goes to RoundProgressBar unchanged.
        roundProgressBar.setProgress(Integer.parseInt(progress));



        // ll_my_claim and txt_btn taps are delivered to the adapter's child-click listener with
        // the view id and position, so the screen can tell which of the two was tapped and on
        // which row.
        helper.setText(R.id.report_num, item.getReportNum())//报案号
                .setText(R.id.report_time, item.getReportDate())//报案时间
                .setText(R.id.consume, item.getConsume())//报案费用
                .addOnClickListener(R.id.ll_my_claim)
                .addOnClickListener(R.id.txt_btn)
        ;
    }
}
