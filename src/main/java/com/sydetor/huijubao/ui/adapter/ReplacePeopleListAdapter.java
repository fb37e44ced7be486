/*
 * Shows each person due for replacement with name, nickname in the work-type view, and ID card
 * number. Modify and delete taps go to the OnClickCallBack given at construction. The delete icon
 * appears only for items whose delete flag is set, and since setVisible hides with INVISIBLE, the
 * icon keeps its space when absent.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.ReplacePeopleBean;

import java.util.List;

/**
 * 更换人员列表适配器
 */
public class ReplacePeopleListAdapter extends BaseQuickAdapter<ReplacePeopleBean, BaseViewHolder> {

    private Context context;
    private List<ReplacePeopleBean> mDatas;

    private OnClickCallBack callBack;



    public ReplacePeopleListAdapter(int layoutResId,Context context, @Nullable List<ReplacePeopleBean> data,OnClickCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.mDatas = data;
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplacePeopleBean item) {


        helper.setText(R.id.txt_name, item.getName());
        helper.setText(R.id.txt_work_type, item.getNickName());
        helper.setText(R.id.txt_idcard_no, item.getIdcard());

        if(item.isDelete()){
            helper.setVisible(R.id.image_delete,true);
        }else{
            helper.setVisible(R.id.image_delete,false);
        }

        // Both listeners drop taps that come too close to the previous one, and read the adapter
        // position at click time, which can be -1 if the row is being removed.
        helper.setOnClickListener(R.id.image_modify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!CommonUtils.isFastDoubleClick()) {

                    callBack.onChildClickModify(item, helper.getAdapterPosition());


                }

            }
        });

        helper.setOnClickListener(R.id.image_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!CommonUtils.isFastDoubleClick()) {

                    callBack.onChildClickDelete(item, helper.getAdapterPosition());


                }

            }
        });


    }



    /**
     * Implemented by the host to act on one row; pos is the holder's adapter position at the
     * moment of the tap.
     */
    public interface OnClickCallBack{
        void onChildClickModify(ReplacePeopleBean bean, int pos);
        void onChildClickDelete(ReplacePeopleBean bean, int pos);

    }
}
