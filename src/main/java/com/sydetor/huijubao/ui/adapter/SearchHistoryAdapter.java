/*
 * Shows each saved search string in a single text view per row; the three constructors only pass
 * the layout and list through to BaseQuickAdapter.
 */
package com.sydetor.huijubao.ui.adapter;

import android.support.annotation.Nullable;

import com.android.hjb.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter( int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public SearchHistoryAdapter(@Nullable List<String> data) {
        super(data);
    }

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * No click handling is bound here, so taps are left to listeners set on the adapter itself.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {


        helper.setText(R.id.txt_search_history, item);
    }
}
