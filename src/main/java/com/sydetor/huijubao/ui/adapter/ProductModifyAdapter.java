/*
 * Binds each product to a settings row and shows the rate in a different form for each product
 * type. For the END_USER role it hides the modify button and the customer-set row on non-single
 * products. Modify taps are reported through the adapter's item-child click listener.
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

/**
 * 产品设置列表适配器
 */
public class ProductModifyAdapter extends BaseQuickAdapter<MainProcNewBean, BaseViewHolder> {

    private Context context;
    private List<MainProcNewBean> datas;
    /**
     * Set only by the three-argument constructor and compared with END_USER in convert.
     */
    private String role;

    public ProductModifyAdapter(int layoutResId, @Nullable List<MainProcNewBean> data, String role) {
        super(layoutResId, data);
        this.role = role;
    }

    public ProductModifyAdapter(@Nullable List<MainProcNewBean> data) {
        super(data);
    }

    public ProductModifyAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MainProcNewBean item) {
        helper.setText(R.id.txt_product_name,item.getProductName());

        // Both views are shown first on every bind, so a recycled row that was hidden for an
        // END_USER product does not stay hidden.
        helper.setGone(R.id.txt_product_mdify,true);
        helper.setGone(R.id.ll_add_customer_set,true);

        if("SINGLE_PRODUCT_TYPE".equals(item.getProductType())){

            // The stored rate is scaled by 0.01 and rounded half-up to four places, so a rate of 5
            // displays as 0.0500.
            BigDecimal Newrate =new BigDecimal(item.getInsuranceRate() * 0.01).setScale(4,BigDecimal.ROUND_HALF_UP);
            helper.setText(R.id.txt_product_rate,""+Newrate);
            helper.setVisible(R.id.ll_min_Insure,true);
            helper.setText(R.id.txt_product_cost,""+item.getMinInsuranceFee());

            helper.setText(R.id.txt_rate_title,"费率");


        }else{
            // Other products show the market rate under a promotion-fee title and a cost of 0, and
            // hide the minimum-premium row while keeping its space.
            helper.setText(R.id.txt_product_rate,""+item.getMarketRate());
            helper.setVisible(R.id.ll_min_Insure,false);
            helper.setText(R.id.txt_product_cost,"0");

            helper.setText(R.id.txt_rate_title,"推广费");

            if(!"SINGLE_PRODUCT_TYPE".equals(item.getProductType())&&"END_USER".equals(role)){
                helper.setGone(R.id.txt_product_mdify,false);
                helper.setGone(R.id.ll_add_customer_set,false);
            }

        }



        helper.addOnClickListener(R.id.txt_product_mdify);
    }


}
