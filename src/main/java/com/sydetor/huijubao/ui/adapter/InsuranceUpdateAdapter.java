/*
 * Binds insurance update records to list rows, each showing the update time, update info, remark
 * and a status label. The update time arrives as a string of epoch milliseconds and is formatted
 * with TimeUtils' default pattern. The status code is mapped to one of four fixed Chinese labels.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.InsuranceUpdateBean;

import java.util.List;

public class InsuranceUpdateAdapter extends BaseQuickAdapter<InsuranceUpdateBean, BaseViewHolder> {
    private Context context;
    private List<InsuranceUpdateBean> datas;

    public InsuranceUpdateAdapter(int layoutResId, @Nullable List<InsuranceUpdateBean> data) {
        super(layoutResId, data);
    }

    public InsuranceUpdateAdapter(@Nullable List<InsuranceUpdateBean> data) {
        super(data);
    }

    public InsuranceUpdateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceUpdateBean item) {


        String createTime = item.getUpdateTime();
        String format = "";
        // An empty or null updateTime leaves format as the empty string, so the time view is
        // cleared rather than left unset.
        if (!EmptyUtils.isEmpty(createTime)) {

            // updateTime must hold a decimal millisecond count; Long.valueOf throws
            // NumberFormatException on anything else, and convert does not catch it.
            Long theMillis = Long.valueOf(createTime).longValue();
            format = TimeUtils.date2String(TimeUtils.millis2Date(theMillis));
        }


        helper.setText(R.id.text_view_content1, format)
                .setText(R.id.text_view_content3, item.getUpdateInfo())
                .setText(R.id.text_view_content4, item.getRemark());

        // Codes 0, 1, 2 and -1 map to returned, updating, succeeded and voided; any other code
        // sets no text on text_view_content2.
        if ("0".equals(item.getStatus())) {
            helper.setText(R.id.text_view_content2, "更新退回");
        } else if ("1".equals(item.getStatus())) {
            helper.setText(R.id.text_view_content2, "更新中");
        } else if ("2".equals(item.getStatus())) {
            helper.setText(R.id.text_view_content2, "更新成功");
        } else if ("-1".equals(item.getStatus())) {
            helper.setText(R.id.text_view_content2, "已作废");
        }


    }
}
