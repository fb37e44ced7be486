/*
 * Binds each policy record to a list row, and splits on product type. Single-product rows show the
 * insured party, route, transport date and amount, while every other type reuses the same slots
 * under new titles for product name, order number and creation date. Within each branch the
 * record's status string picks which action buttons are shown, enabled, greyed or relabelled. Each
 * click is forwarded to the OnChildClickCallBack with the holder's adapter position. Every path
 * through convert sets the visibility of the transport, op-amount, declare, download, copy and
 * reminder views again, so a recycled row never keeps another item's layout.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.MyPolicyBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 我的保单列表适配器
 */
public class MyPolicyAdapter extends BaseQuickAdapter<MyPolicyBean, BaseViewHolder> {

    /**
     * Stored only by the constructor that takes a Context; convert reads colours through the
     * RecyclerView's resources instead.
     */
    private Context context;
    /**
     * Receives every row action raised in convert; it is assigned only by the constructor that
     * takes an OnChildClickCallBack.
     */
    private OnChildClickCallBack callBack;
    public MyPolicyAdapter(int layoutResId, @Nullable List<MyPolicyBean> data) {
        super(layoutResId, data);
    }

    public MyPolicyAdapter(Context context,int layoutResId, @Nullable List<MyPolicyBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public MyPolicyAdapter(int layoutResId, @Nullable List<MyPolicyBean> data,OnChildClickCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    public MyPolicyAdapter(@Nullable List<MyPolicyBean> data) {
        super(data);
    }

    public MyPolicyAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Called by BaseQuickAdapter for each bound row; it sets text, visibility, enabled state and
     * click listeners from the item, replacing what a recycled holder carried from its previous
     * item.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyPolicyBean item) {

        // Looked up once so the download listeners can hand this row's own progress image and
        // download frame to the host, which can then update that specific row.
        ImageView progress = helper.getView(R.id.progress);
        FrameLayout downloadMe = helper.getView(R.id.downloadMe);
        // Single products take the first branch; any other product type, including null, takes the
        // second.
        if("SINGLE_PRODUCT_TYPE".equals(item.getProductType())){
            // Falls back to the placeholder text when the policy number is null or empty.
            if(EmptyUtils.isNotEmpty(item.getPolicyNo())){
                helper.setText(R.id.insureId,item.getPolicyNo());
            }else{
                helper.setText(R.id.insureId,"暂无保单号");
            }
            String transDate;
            // Cuts a transport date held as yyyy-MM-dd HH:mm:ss down to its yyyy-MM-dd part; if
            // the conversion throws, the raw string is shown as received.
            try {
                transDate= TimeUtils.date2String(
                        TimeUtils.string2Date(item.getTransportDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())),
                        new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()));
            } catch (Exception e) {
                transDate = item.getTransportDate();
            }

            // Sets single-product titles and shows the transport row plus the copy and download
            // buttons, hiding the op-amount, reminder and declare views; the status branches below
            // then adjust only the buttons and the reminder.
            helper.setText(R.id.txt_title2,"起运日期").setText(R.id.txt_title3,"保险金额").setText(R.id.txt_title1,"被保险人").setGone(R.id.llayout_transport,true)
                    .setGone(R.id.llayout_amount_op,false).setGone(R.id.llayout_remind,false)
                    .setGone(R.id.txt_declare,false).setGone(R.id.copyMe,true).setGone(R.id.downloadMe,true)
                    .setText(R.id.insured,item.getByPolicyHolder()).setText(R.id.transportFrom,item.getTransportFrom()).setText(R.id.transportTo,item.getTransportTo())
                    .setText(R.id.insureDate,transDate).setText(R.id.insurance_cost,item.getAmount())
                    .setText(R.id.tv_policyTime,item.getStatusStr());

            // A whole-row tap opens the single-product detail. isFastDoubleClick drops a second
            // tap that comes too soon after the first, and the position is read at click time, so
            // it follows later inserts or removals.
            helper.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtils.isFastDoubleClick()) {

                        callBack.onIntentCallBack(item,helper.getAdapterPosition());

                    }
                }
            });
            // The copy button always reports onModifyCallBack, whether it reads continue-payment
            // or modify, so the host must check the item's status to tell the two apart.
            helper.getView(R.id.copyMe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtils.isFastDoubleClick()) {

                        callBack.onModifyCallBack(item,helper.getAdapterPosition());

                    }
                }
            });

            // Unlike the other two listeners in this branch, this one has no double-tap guard, so
            // each tap reaches the host.
            helper.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    callBack.onDownloadCallBack(item,helper.getAdapterPosition(),progress,downloadMe);

                }
            });

            // A policy awaiting payment keeps the copy button active, relabelled as
            // continue-payment, while the download button and its text are disabled and greyed.
            if("WAIT_FOR_PAY".equals(item.getStatus())){
                helper.getView(R.id.copyMe).setEnabled(true);
                helper.setText(R.id.copyMe,"继续支付");
                helper.setTextColor(R.id.copyMe,getRecyclerView().getResources().getColor(R.color.overall_color_white));

                helper.getView(R.id.downloadMe).setEnabled(false);
                helper.getView(R.id.txt_downloadMe).setEnabled(false);
                helper.setTextColor(R.id.txt_downloadMe,getRecyclerView().getResources().getColor(R.color.overall_color_grey66));

                helper.setGone(R.id.llayout_remind,false);

            }else if("MODIFYED".equals(item.getStatus())){
                helper.getView(R.id.copyMe).setEnabled(true);
                helper.setText(R.id.copyMe,"修改保单");
                helper.setTextColor(R.id.copyMe,getRecyclerView().getResources().getColor(R.color.overall_color_white));

                helper.getView(R.id.downloadMe).setEnabled(true);
                helper.getView(R.id.txt_downloadMe).setEnabled(true);
                helper.setTextColor(R.id.txt_downloadMe,getRecyclerView().getResources().getColor(R.color.overall_color_white));
                // The download-retry reminder appears only when the product name contains the
                // specific marker string; otherwise it stays hidden as set by the chain above.
                if(EmptyUtils.isNotEmpty(item.getProductName())&&item.getProductName().contains("泰康")){

                    helper.setGone(R.id.llayout_remind,true);
                    helper.setText(R.id.txt_title5,"如果电子保单无法下载，请在两分钟后再试！");
                }


            }else if("SUCCESS".equals(item.getStatus())){
                helper.getView(R.id.copyMe).setEnabled(true);
                helper.setText(R.id.copyMe,"修改保单");
                helper.setTextColor(R.id.copyMe,getRecyclerView().getResources().getColor(R.color.overall_color_white));

                helper.getView(R.id.downloadMe).setEnabled(true);
                helper.getView(R.id.txt_downloadMe).setEnabled(true);
                helper.setTextColor(R.id.txt_downloadMe,getRecyclerView().getResources().getColor(R.color.overall_color_white));
                if(EmptyUtils.isNotEmpty(item.getProductName())&&item.getProductName().contains("泰康")){

                    helper.setGone(R.id.llayout_remind,true);
                    helper.setText(R.id.txt_title5,"如果电子保单无法下载，请在两分钟后再试！");
                }


            }else if("MODIFYED_BACK".equals(item.getStatus())){
                helper.getView(R.id.copyMe).setEnabled(true);
                helper.setText(R.id.copyMe,"修改保单");
                helper.setTextColor(R.id.copyMe,getRecyclerView().getResources().getColor(R.color.overall_color_white));

                helper.getView(R.id.downloadMe).setEnabled(true);
                helper.getView(R.id.txt_downloadMe).setEnabled(true);
                helper.setTextColor(R.id.txt_downloadMe,getRecyclerView().getResources().getColor(R.color.overall_color_white));
                if(EmptyUtils.isNotEmpty(item.getProductName())&&item.getProductName().contains("泰康")){

                    helper.setGone(R.id.llayout_remind,true);
                    helper.setText(R.id.txt_title5,"如果电子保单无法下载，请在两分钟后再试！");
                }


            }else{
                helper.getView(R.id.copyMe).setEnabled(false);
                helper.setTextColor(R.id.copyMe,getRecyclerView().getResources().getColor(R.color.overall_color_grey66));
                helper.setText(R.id.copyMe,"修改保单");
                helper.getView(R.id.downloadMe).setEnabled(false);
                helper.getView(R.id.txt_downloadMe).setEnabled(false);
                helper.setTextColor(R.id.txt_downloadMe,getRecyclerView().getResources().getColor(R.color.overall_color_grey66));
                helper.setGone(R.id.llayout_remind,false);
            }
        }else{
            // For non-single products the number slot shows the file URL name instead of a policy
            // number.
            if(EmptyUtils.isNotEmpty(item.getFileUrlName())){
                helper.setText(R.id.insureId,item.getFileUrlName());
            }else{
                helper.setText(R.id.insureId,"暂无保单号");
            }
            String creatDate;
            // Applies the same yyyy-MM-dd HH:mm:ss to yyyy-MM-dd trimming to the creation time,
            // with the raw string as the fallback.
            try {
                creatDate=TimeUtils.date2String(  TimeUtils.string2Date(item.getCreatedAt(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())),
                        new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()));
            } catch (Exception e) {
                creatDate = item.getCreatedAt();
            }

            // Reuses the single-product slots under new titles: the insured view holds the product
            // name, the date view holds the order number, and the cost view holds the formatted
            // creation date.
            helper.setText(R.id.txt_title1,"保险产品").setText(R.id.txt_title2,"订单编号").setText(R.id.txt_title3,"投保时间")
                    .setText(R.id.tv_policyTime,item.getStatusStr()).setText(R.id.insured,item.getProductName())
                    .setText(R.id.insureDate,item.getOrderNo()).setText(R.id.insurance_cost,creatDate);


            // A row tap goes to the non-single detail callback, behind the same double-tap guard.
            helper.getView(R.id.ll_quick_policy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtils.isFastDoubleClick()) {

                        callBack.onIntentNPCallBack(item,helper.getAdapterPosition());

                    }
                }
            });
            // Download starts enabled for every non-single row; the status branches below decide
            // whether it is visible at all.
            helper.setGone(R.id.llayout_transport,false);
            helper.getView(R.id.downloadMe).setEnabled(true);
            helper.getView(R.id.txt_downloadMe).setEnabled(true);
            helper.setTextColor(R.id.txt_downloadMe,getRecyclerView().getResources().getColor(R.color.overall_color_white));
            // An isOp of the string 1 reveals the op-amount row with its amount; any other value,
            // including null, hides it.
            if("1".equals(item.getIsOp())){
                helper.setGone(R.id.llayout_amount_op,true).setText(R.id.insure_amount,item.getOpAmount());
            }else{
                helper.setGone(R.id.llayout_amount_op,false);
            }

            //待审核
            if("AUDITING".equals(item.getStatus())){
                // Under review: only the cancel button and the reminder row are shown.
                helper.setGone(R.id.txt_declare,false).setGone(R.id.downloadMe,false).setGone(R.id.copyMe,true).setText(R.id.copyMe,"取消投保").setGone(R.id.llayout_remind,true);
                helper.getView(R.id.copyMe).setEnabled(true);
                // Cancelling goes to onCancleCallBack with no double-tap guard, so each tap
                // reaches the host.
                helper.getView(R.id.copyMe).setOnClickListener(v -> callBack.onCancleCallBack(item,helper.getAdapterPosition()));
            }else if("OUT_OF".equals(item.getStatus())){


                // An expired policy shows no action views at all.
                helper.setGone(R.id.txt_declare,false).setGone(R.id.downloadMe,false).setGone(R.id.copyMe,false).setGone(R.id.llayout_remind,false);
                helper.getView(R.id.copyMe).setEnabled(false);//过期保单
            }
            else if("SUCCESS".equals(item.getStatus())||"EMPLOYER_COURIER".equals(item.getStatus())||"OP_URGE_SUCCESS".equals(item.getStatus())){
                // Active policies (SUCCESS, EMPLOYER_COURIER, OP_URGE_SUCCESS) split three ways.
                // Group products get download plus a personnel-replacement action, others with
                // isOp 1 get download plus declare-now, and the rest get download only.
                if("GROUP_PRODUCT_TYPE".equals(item.getProductType())){
                    helper.setGone(R.id.txt_declare,true).setGone(R.id.downloadMe,true).setGone(R.id.copyMe,false).setGone(R.id.llayout_remind,false)
                            .setText(R.id.txt_declare,"人员更换");



                    // Group downloads use the non-single download callback, with no double-tap
                    // guard, and pass the row's progress and download views.
                    helper.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onNPDownloadCallBack(item,helper.getAdapterPosition(),progress,downloadMe);

                        }
                    });
                    // For group products the declare view serves as the personnel-replacement
                    // action and is routed to onReplaceCallBack.
                    helper.getView(R.id.txt_declare).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(!CommonUtils.isFastDoubleClick()) {
                                callBack.onReplaceCallBack(item,helper.getAdapterPosition());

                            }
                        }
                    });
                }else{

                    if("1".equals(item.getIsOp())){
                        helper.setGone(R.id.txt_declare,true).setGone(R.id.downloadMe,true).setGone(R.id.copyMe,false).setGone(R.id.llayout_remind,false)
                                .setText(R.id.txt_declare,"立即申报");

                        helper.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                callBack.onNPDownloadCallBack(item,helper.getAdapterPosition(),progress,downloadMe);

                            }
                        });
                        // Here the same declare view goes to onDeclareCallBack instead, so what it
                        // does depends on product type and isOp.
                        helper.getView(R.id.txt_declare).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                if(!CommonUtils.isFastDoubleClick()) {
                                    callBack.onDeclareCallBack(item,helper.getAdapterPosition());

                                }
                            }
                        });
                    }else{
                        // Active non-group rows without the op flag keep only the download button
                        // visible.
                        helper.setGone(R.id.txt_declare,false).setGone(R.id.downloadMe,true).setGone(R.id.llayout_remind,false).setGone(R.id.copyMe,false);
                        helper.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                callBack.onNPDownloadCallBack(item,helper.getAdapterPosition(),progress,downloadMe);

                            }
                        });
                    }

                }

            }else if("EMPLOYER_MODIFYED".equals(item.getStatus())){

                // After an employer modification only the download button is shown; the copy
                // button's text is set but the view stays hidden.
                helper.setGone(R.id.txt_declare,false).setGone(R.id.downloadMe,true).setGone(R.id.copyMe,false).setGone(R.id.llayout_remind,false)
                        .setText(R.id.copyMe,"下载保单");

                helper.getView(R.id.downloadMe).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callBack.onNPDownloadCallBack(item,helper.getAdapterPosition(),progress,downloadMe);

                    }
                });

            }else {
                // Any other status hides every action view, leaving only the details.
                helper.setGone(R.id.txt_declare,false).setGone(R.id.downloadMe,false).setGone(R.id.llayout_remind,false).setGone(R.id.copyMe,false);
            }

        }
    }

    /**
     * Row actions passed to the host; pos is the holder's current adapter position and can be -1
     * if the row is being removed when clicked.
     */
    public interface OnChildClickCallBack{
        /**
         * Reached only from the cancel button of a non-single row whose status is AUDITING.
         */
        void onCancleCallBack(MyPolicyBean bean, int pos);
        void onDeclareCallBack(MyPolicyBean bean, int pos);
        void onReplaceCallBack(MyPolicyBean bean, int pos);
        void onModifyCallBack(MyPolicyBean bean, int pos);
        void onIntentCallBack(MyPolicyBean bean, int pos);

        /**
         * Non-single counterpart of onIntentCallBack, fired by a row tap when the product type is
         * not single.
         */
        void onIntentNPCallBack(MyPolicyBean bean, int pos);
        /**
         * Both download callbacks receive the row's progress image and download frame so the host
         * can update that row directly.
         */
        void onDownloadCallBack(MyPolicyBean bean, int pos, ImageView progress, FrameLayout downloadMe);
        /**
         * Used by every non-single download button; onDownloadCallBack serves single products
         * only.
         */
        void onNPDownloadCallBack(MyPolicyBean bean, int pos, ImageView progress, FrameLayout downloadMe);
    }
}
