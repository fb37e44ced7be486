/*
 * Binds product entries to list rows with title, description and a network picture loaded through
 * GlideUtil, with ic_index_proc_background passed as the fallback image.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.util.List;

/**
 * 主页 产品列表 适配器
 *
 */

public class MainHomeListAdapter extends BaseQuickAdapter<MainProcNewBean, BaseViewHolder> {

    private Context context;
    private List<MainProcNewBean> datas;

    /**
     * Only this constructor keeps a reference to the data list in datas.
     */
    public MainHomeListAdapter(int layoutResId, @Nullable List<MainProcNewBean> data) {
        super(layoutResId, data);
        datas = data;
    }

    public MainHomeListAdapter(@Nullable List<MainProcNewBean> data) {
        super(data);
    }

    public MainHomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainProcNewBean item) {
        // Text fields are set straight from the bean, so a null name or description leaves the
        // view empty.
        helper.setText(R.id.txt_product_title, item.getProductName());
        helper.setText(R.id.txt_product_desc, item.getDescribe());
        ImageView imageView = (ImageView) helper.getView(R.id.image_produce);
        GlideUtil.setNetImageView(imageView, item.getPictureUrl(), R.mipmap.ic_index_proc_background);
    }
}
