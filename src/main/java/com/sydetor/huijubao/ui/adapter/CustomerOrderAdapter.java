/*
 * Binds customer order rows, showing an identifier, status, holder, insurer, payment, insured
 * party and the insure date split into a day label and a weekday. The insure date string is parsed
 * only when it is non-empty, so rows with no date show blank day and week fields. The row
 * container is registered as a child click target.
 */
package com.sydetor.huijubao.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.CustomerOrderBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CustomerOrderAdapter extends BaseQuickAdapter<CustomerOrderBean, BaseViewHolder> {


    private Context context;
    private List<CustomerOrderBean> datas;


    public CustomerOrderAdapter(int layoutResId, @Nullable List<CustomerOrderBean> data) {
        super(layoutResId, data);
    }

    public CustomerOrderAdapter(@Nullable List<CustomerOrderBean> data) {
        super(data);
    }

    public CustomerOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void convert(BaseViewHolder helper, final CustomerOrderBean item) {

        // Both default to empty strings, so a null or empty insure date leaves the time and week
        // fields blank rather than skipped.
        String day = "";
        String week = "";
        String insureAt = item.getInsureAt();
        if (!EmptyUtils.isEmpty(insureAt)) {
            // The parsed date is shown as day/month in the device locale, for example the 3rd of
            // March becomes "03/03"; the string is parsed again on the next line for the weekday.
            day = TimeUtils.date2String(TimeUtils.string2Date(insureAt), new SimpleDateFormat("dd/MM", Locale.getDefault()));
            week = TimeUtils.getChineseWeek(TimeUtils.string2Date(insureAt));
        }



        // Single products are identified by policy number; any other type, including a null type,
        // shows the file URL name instead.
        if ("SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
            helper.setText(R.id.txt_customer_id, item.getPolicyNo());
        } else {
            helper.setText(R.id.txt_customer_id, item.getFileUrlName());
        }

        // The policy payment is passed to setText directly, with no conversion as done in the
        // customer list.
        helper.setText(R.id.txt_customer_statuts, item.getStatus())
                .setText(R.id.txt_customer_time, day)
                .setText(R.id.txt_customer_name, item.getPolicyHolder())
                .setText(R.id.txt_customer_company, item.getInsurerName())
                .setText(R.id.txt_customer_money, item.getPolicyPay())
                .setText(R.id.txt_customer_instruce, item.getByPolicyHolder())
                .addOnClickListener(R.id.ll_customer_order)
                .setText(R.id.txt_customer_week, week);
    }


}
