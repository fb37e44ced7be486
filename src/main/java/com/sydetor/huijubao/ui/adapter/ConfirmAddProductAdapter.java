/*
 * Binds product rows on a confirm-and-add screen, filling each row's name, rate and cost from a
 * MainProcNewBean. Which rows are visible depends on the product type and the role given to the
 * constructor. Single products show a percentage rate scaled to a fraction with the minimum fee.
 * Other products show the market rate, a zero cost, the minimum-insurance row and, for one role,
 * the customer-settings row.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.math.BigDecimal;
import java.util.List;

public class ConfirmAddProductAdapter extends BaseQuickAdapter<MainProcNewBean, BaseViewHolder> {


    private Context context;
    private List<MainProcNewBean> datas;

    /**
     * Stays null when either of the other two constructors is used, so the customer-settings row
     * is then never shown.
     */
    private String role;


    public ConfirmAddProductAdapter(int layoutResId, @Nullable List<MainProcNewBean> data, String role) {
        super(layoutResId, data);
        this.role = role;
    }

    public ConfirmAddProductAdapter(@Nullable List<MainProcNewBean> data) {
        super(data);
    }

    public ConfirmAddProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainProcNewBean bean) {
        helper.setText(R.id.txt_product_name, bean.getProductName());

        // Hidden on every bind before the type checks, because holders are reused and a row shown
        // for an earlier item would otherwise stay visible.
        helper.setGone(R.id.ll_add_customer_set, true);

        if ("SINGLE_PRODUCT_TYPE".equals(bean.getProductType())) {
            // The rate is taken as a percentage and turned into a fraction with three decimals,
            // rounded half up; for example an insurance rate of 5 gives 0.05, shown as "0.050".
            helper.setText(R.id.txt_product_rate, "" + new BigDecimal(bean.getInsuranceRate() * 0.01).setScale(3, BigDecimal.ROUND_HALF_UP));
            helper.setText(R.id.txt_product_cost, "" + bean.getMinInsuranceFee());//  保增费用MinInsuranceFee
            helper.setGone(R.id.ll_min_Insure, true);
        } else {
            helper.setText(R.id.txt_product_rate, "" + bean.getMarketRate());
            helper.setText(R.id.txt_product_cost, "0");
            helper.setGone(R.id.ll_min_Insure, false);

            if (!"SINGLE_PRODUCT_TYPE".equals(bean.getProductType())) {
                // only end users get the customer settings row
                if ("END_USER".equals(role)) {
                    helper.setGone(R.id.ll_add_customer_set, false);
                }
            }
        }

    }


}
