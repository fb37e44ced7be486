/*
 * Binds rows of a shared filter list whose items are untyped objects. The constructor's flag
 * decides how each item is cast and which text is shown. The flag is fixed for the adapter's
 * lifetime, so every item in one list must be of the type that flag expects.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.DialogFilterInfoBean;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.util.List;

public class IncomeFilterListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    private Context context;

    /**
     * Defaults to 0 in the three constructors that take no flag, so those adapters treat every
     * item as a MainProcNewBean.
     */
    private int flag;


    public IncomeFilterListAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    public IncomeFilterListAdapter(int layoutResId, @Nullable List<Object> data, int flag) {
        super(layoutResId, data);

        this.flag = flag;
    }

    public IncomeFilterListAdapter(@Nullable List<Object> data) {
        super(data);
    }

    public IncomeFilterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        // flag selects the item type: 0 products, 1-3 filter entries
        switch (flag) {
            case 0:
                // A list item of any other type fails the cast at bind time.
                helper.setText(R.id.txt_spi_content, ((MainProcNewBean) item).getProductName());
                break;

            // Flags 1 and 2 read the same name field; flag 3 reads the full name instead, and any
            // other flag sets no text.
            case 1:
                helper.setText(R.id.txt_spi_content, ((DialogFilterInfoBean) item).getName());
                break;
            case 2:
                helper.setText(R.id.txt_spi_content, ((DialogFilterInfoBean) item).getName());
                break;
            case 3:
                helper.setText(R.id.txt_spi_content, ((DialogFilterInfoBean) item).getFull_name());
                break;
        }

    }


}
