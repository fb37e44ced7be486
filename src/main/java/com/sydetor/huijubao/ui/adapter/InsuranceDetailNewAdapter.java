/*
 * Renders a read-only policy detail list from items of four types, 100 to 103. The types are a
 * header with product image, name, status text and policy number; section titles; field values;
 * and a rate row that reuses the purchase form's rate layout. convert reads only from each item
 * and writes nothing back. The header's reminder block is hidden for WAIT_FOR_PAY and for any
 * unlisted status. For MODIFYED, SUCCESS and MODIFYED_BACK it is shown with the download hint only
 * when the product name contains "泰康"; otherwise its visibility is left as the layout sets it.
 */
package com.sydetor.huijubao.ui.adapter;

import android.widget.ImageView;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.ui.wrapper.InsuranceDetailMultipleItem;

import java.util.List;

/**
 * 保险详情适配器
 */

public class InsuranceDetailNewAdapter extends BaseMultiItemQuickAdapter<InsuranceDetailMultipleItem, BaseViewHolder> {

    private List<InsuranceDetailMultipleItem> data;

    /**
     * 构造方法
     *
     * @param data
     */
    public InsuranceDetailNewAdapter(List<InsuranceDetailMultipleItem> data) {
        super(data);
        this.data = data;
        addItemType(100, R.layout.item_insure_detail_new_01);
        addItemType(101, R.layout.item_insure_detail_new_02);
        addItemType(102, R.layout.item_insure_detail_new_03);
        addItemType(103, R.layout.item_insurance_buy_modle_08);

    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceDetailMultipleItem item) {
        // Holders are not reused, so a reminder shown in one header is never carried to another
        // row.
        helper.setIsRecyclable(false);
        switch (item.getItemType()) {
            case 100:    //状态
                ImageView imageView1 = helper.getView(R.id.image_view1);
                GlideUtil.setNetImageView(imageView1, item.getModleBean().getProductUrl(), R.mipmap.ic_main_img_12);
                helper.setText(R.id.text_view1, item.getModleBean().getProductName())     //名称
                        .setText(R.id.text_view_content1, item.getStatusStr())  //状态
                        .setText(R.id.text_view_content11, item.getPolicyNo())  //保单号
                        ;
                //判断状态
                if ("WAIT_FOR_PAY".equals(item.getStatus())) {  //待支付
                    helper.setGone(R.id.ll_remind_remark, false);   //不显示提醒
                } else if ("MODIFYED".equals(item.getStatus())) {   //通知用户核保页面
                    //判断是否是泰康的
                    if (EmptyUtils.isNotEmpty(item.getModleBean().getProductName()) && item.getModleBean().getProductName().contains("泰康")) { //泰康的
                        helper.setGone(R.id.ll_remind_remark, true);
                        helper.setText(R.id.text_view_content12, "如果电子保单无法下载，请在两分钟后再试！");

                    }
                } else if ("SUCCESS".equals(item.getStatus())) {  //投保成功
                    //判断是否是泰康的
                    if (EmptyUtils.isNotEmpty(item.getModleBean().getProductName()) && item.getModleBean().getProductName().contains("泰康")) { //泰康的
                        helper.setGone(R.id.ll_remind_remark, true);
                        helper.setText(R.id.text_view_content12, "如果电子保单无法下载，请在两分钟后再试！");

                    }
                } else if ("MODIFYED_BACK".equals(item.getStatus())) {  //驳回更改信息
                    //判断是否是泰康的
                    if (EmptyUtils.isNotEmpty(item.getModleBean().getProductName()) && item.getModleBean().getProductName().contains("泰康")) { //泰康的
                        helper.setGone(R.id.ll_remind_remark, true);
                        helper.setText(R.id.text_view_content12, "如果电子保单无法下载，请在两分钟后再试！");
                    }
                } else {    //不显示提醒
                    helper.setGone(R.id.ll_remind_remark, false);
                }
                break;
            case 101:    //条款名称
                helper.setText(R.id.text_view2, item.getSectionsBean().getTitle());
                break;
            case 102:    //条款内容
                // A field value may hold parts separated by "|", and the second part is shown, so
                // "A|B" and "|B" both show "B". "A|" splits to a single part and is kept as it is.
                String value = item.getFieldsBean().getValue();
                //截取"|"后面的
                if (!EmptyUtils.isEmpty(value) && value.contains("|")) {
                    String[] strs = value.split("\\|");
                    if (strs.length > 1) value = strs[1];
                }
                // Empty values and a bare "|", which the split above leaves unchanged, are shown
                // as "/".
                if (EmptyUtils.isEmpty(value) || "|".equals(value)) {
                    value = "/";
                }
                helper.setText(R.id.text_view3, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content3, value);
                break;
            case 103:      //保险费率
                double rat = item.getRate();
                if("SINGLE_PRODUCT_TYPE".equals(item.getProductType())){
                    // SINGLE_PRODUCT_TYPE rates are divided by 100 for display, so 5 shows
                    // "0.05%". Unlike the purchase form, the rate is not rounded and the minimum
                    // amount is shown as stored.
                    rat = item.getRate()/100.0;
                }
                helper.setText(R.id.text_view8, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content8, rat + "%")
                        .setText(R.id.text_view_txt8, "最小金额")
                        .setText(R.id.text_view_txt_content8, item.getMinMoney() + "");
                break;
        }
    }
}
