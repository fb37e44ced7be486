/*
 * Binds replacement-person records to rows showing name, masked ID card number, job name and
 * premium.
 */
package com.sydetor.huijubao.ui.adapter;

import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.ReplacePeopleBean;

import java.util.List;

/**
 * Description：人员替换 适配器
 *
 */
public class InsureNPDetailReplaceAdapter extends BaseQuickAdapter<ReplacePeopleBean, BaseViewHolder> {


    public InsureNPDetailReplaceAdapter(int layoutResId, @Nullable List<ReplacePeopleBean> data) {
        super(layoutResId, data);
    }

    public InsureNPDetailReplaceAdapter(@Nullable List<ReplacePeopleBean> data) {
        super(data);
    }

    public InsureNPDetailReplaceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplacePeopleBean item) {
        helper.setText(R.id.txt_name,item.getName());
        String idCard = item.getIdcard();
        // Numbers longer than five characters keep only their first four and last four characters
        // around "****"; for an 18-character number, characters 0–3 and 14–17 stay visible.
        // Numbers of five characters or fewer are shown unmasked.
        if(idCard.length()>5){
            String idCard1 = idCard.substring(0, 4);
            String idCard2 = idCard.substring(idCard.length() - 4, idCard.length());
            idCard = idCard1 + "****" + idCard2;
        }
        helper.setText(R.id.txt_id_card,idCard);
        helper.setText(R.id.txt_work_type,item.getJob_name());//工种名字
        // historyPolicyPay takes precedence when non-empty; otherwise the current policyPay is
        // shown, both in the form 保费…元.
        if(EmptyUtils.isNotEmpty(item.getHistoryPolicyPay())){
            helper.setText(R.id.txt_pay_money,"保费"+item.getHistoryPolicyPay()+"元");//保费
        }else{
            helper.setText(R.id.txt_pay_money,"保费"+item.getPolicyPay()+"元");//保费
        }
    }
}
