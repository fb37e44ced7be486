/*
 * Shows claim processing steps, each with a step number, step name, handling time and remark, and
 * makes ll_downfile a child click target for the host.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.ClaimProgressBean;

import java.util.List;

public class ClaimProgressAdapter extends BaseQuickAdapter<ClaimProgressBean, BaseViewHolder> {
    /**
     * Assigned only by the constructor taking a layout and a list; convert reads its size for the
     * step number.
     */
    private List<ClaimProgressBean> datas;

    private Context context;

    public ClaimProgressAdapter(int layoutResId, @Nullable List<ClaimProgressBean> data) {
        super(layoutResId, data);
        datas = data;
    }

    public ClaimProgressAdapter(@Nullable List<ClaimProgressBean> data) {
        super(data);
    }

    public ClaimProgressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClaimProgressBean item) {


        // Numbers count down from the top: with three steps the rows show 3, 2 and 1.
        helper.setText(R.id.txt_count, datas.size() - helper.getAdapterPosition() + "")
                .setText(R.id.claim_progress_name_remark, item.getProcessed())
                .setText(R.id.handle_time, item.getHandleTime())
                .setText(R.id.txt_descripe, item.getRemark())
                .addOnClickListener(R.id.ll_downfile);
    }
}
