/*
 * Lists car number strings, one TextView row each from item_carnumber_dialog; initData swaps in a
 * new list and redraws every row, and a null list shows no rows.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hjb.R;

import java.util.List;

public class CarNumberListAdapter extends RecyclerView.Adapter {
    private List<String> datas;
    private Context context;

    public CarNumberListAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void initData(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * The only view type: getItemViewType returns it for every position, so onCreateViewHolder
     * never reaches its null branch.
     */
    private final int ITEM_TYPE_LIST_DETAIL = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_LIST_DETAIL: {
                return new DetilListViewHolder((initView(parent, R.layout.item_carnumber_dialog)));
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast, and every holder this adapter creates passes it.
        if (holder instanceof DetilListViewHolder) {
            bindDetilListViewHolder((DetilListViewHolder) holder, position);
        }
    }

    private void bindDetilListViewHolder(DetilListViewHolder holder, int position) {
        // position is always within datas here, since getItemCount reports datas.size().
        holder.txtCarnum.setText(datas.get(position));
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    protected View initView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_LIST_DETAIL;
    }

    /**
     * Looks up the TextView once per holder, so each bind only sets its text.
     */
    class DetilListViewHolder extends RecyclerView.ViewHolder {
        TextView txtCarnum;

        public DetilListViewHolder(View itemView) {
            super(itemView);
            txtCarnum = (TextView) itemView.findViewById(R.id.txt_carnum);
        }
    }
}
