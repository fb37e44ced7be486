/*
 * Binds declaration history records to rows showing policy number, amount, creation date and a
 * fixed completed status. It forwards two button taps to an OnClickCallBack supplied by the
 * screen. The update button passes the item and its current adapter position. The download button
 * also passes that row's download label and progress image, so the callback can show progress on
 * that row. Only the first constructor sets the callback; with the others, the null check swallows
 * taps.
 */
package com.sydetor.huijubao.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.DecalreDetailBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 申报历史 适配器
 *
 */
public class InsureNPDetailDeclareAdapter extends BaseQuickAdapter<DecalreDetailBean, BaseViewHolder> {

    private OnClickCallBack callBack;

    public InsureNPDetailDeclareAdapter(int layoutResId, @Nullable List<DecalreDetailBean> data, OnClickCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    public InsureNPDetailDeclareAdapter(int layoutResId, @Nullable List<DecalreDetailBean> data) {
        super(layoutResId, data);
    }

    public InsureNPDetailDeclareAdapter(@Nullable List<DecalreDetailBean> data) {
        super(data);
    }

    public InsureNPDetailDeclareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DecalreDetailBean item) {
        helper.setText(R.id.txt_declare_no, item.getPolicyNo());
        helper.setText(R.id.txt_content_view1, item.getPolicyAmount());
        try {
            // createTime is parsed with the full date-time pattern and reformatted with only year,
            // month and day, which drops the time of day.
            String data = TimeUtils.date2String(TimeUtils.string2Date(item.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            helper.setText(R.id.txt_insure_time, data);
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.txt_insure_time, item.getCreateTime());
        }
        helper.setText(R.id.txtx_declare_status, "申报完成");
        helper.setOnClickListener(R.id.txt_declare_update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (EmptyUtils.isNotEmpty(callBack)) {
                        // getAdapterPosition is read at click time, not bind time, so it reflects
                        // the row's position after any inserts or removals since binding.
                        callBack.onDeclareUpdate(item, helper.getAdapterPosition());
                    }
                }
            }
        });
        // These views are looked up at bind time and captured by the listener, so the callback
        // updates this row's own label and progress image.
        final TextView txtDownloadDeclare = helper.getView(R.id.txt_download_declare);
        final ImageView imageProgress = helper.getView(R.id.image_progress);
        helper.setOnClickListener(R.id.download_declare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()
                        && EmptyUtils.isNotEmpty(InsureNPDetailDeclareAdapter.this.callBack)) {
                    InsureNPDetailDeclareAdapter.this.callBack.onDeclareDownload(item, helper.getAdapterPosition(), txtDownloadDeclare, imageProgress);
                }
            }
        });
    }

    public interface OnClickCallBack {
        void onDeclareUpdate(DecalreDetailBean item, int adapterPosition);//跟新申报 图片

        void onDeclareDownload(DecalreDetailBean item, int adapterPosition, TextView txtDownloadDeclare, ImageView imageProgress);//下载保单
    }
}
