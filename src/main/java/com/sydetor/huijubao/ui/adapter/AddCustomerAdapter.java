/*
 * Feeds a RecyclerView of MainProcNewBean rows, each inflated from item_add_customer and bound by
 * AddCustomerViewHolder. The adapter owns two Integer-to-Boolean maps keyed by row position, which
 * init fills with false for every row. It hands the same map references to every holder it
 * creates, so row state is read and written through shared maps rather than kept in each holder.
 * The dismiss callback is passed on only when one was given. getMap and getMapll read the state
 * back, preferring the maps of the most recently created holder.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.viewHolder.AddCustomerViewHolder;

import java.util.HashMap;
import java.util.List;

public class AddCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Per-row flags keyed by index 0 to datas.size()-1 after init; passed to every holder.
     */
    private HashMap<Integer, Boolean> map;
    /**
     * Second set of per-row flags, reset together with map by init and passed to holders the same
     * way.
     */
    private HashMap<Integer, Boolean> mapll;
    private List<MainProcNewBean> datas;
    private Context context;
    private boolean isNeedRate;
    private FragmentManager manager;
    /**
     * Only the most recently created holder; getMap and getMapll read through it.
     */
    private RecyclerView.ViewHolder holder;
    private AddCustomerViewHolder.OnDissmissCallBack callBack;

    public AddCustomerAdapter(Context context, FragmentManager manager, List<MainProcNewBean> datas, boolean isNeedRate) {
        this.manager = manager;
        this.context = context;
        this.datas = datas;
        this.isNeedRate = isNeedRate;
        init();
    }

    public AddCustomerAdapter(Context context, FragmentManager manager, List<MainProcNewBean> datas, boolean isNeedRate, AddCustomerViewHolder.OnDissmissCallBack callBack) {
        this.manager = manager;
        this.context = context;
        this.datas = datas;
        this.isNeedRate = isNeedRate;
        this.callBack = callBack;
        init();
    }

    /**
     * Resets both maps to false for every current row index, so three rows give {0=false, 1=false,
     * 2=false}. A null or empty map is replaced by a new instance; otherwise the existing one is
     * cleared and refilled in place. Entries exist only for the indexes present at the call, so
     * run it again after datas changes size.
     */
    public void init() {
        if (EmptyUtils.isEmpty(map)) {
            map = new HashMap<Integer, Boolean>();
        } else {
            map.clear();
        }

        if (EmptyUtils.isEmpty(mapll)) {
            mapll = new HashMap<Integer, Boolean>();
        } else {
            mapll.clear();
        }

        // With a null or empty list both maps are left empty.
        if (null != datas && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                map.put(i, false);
                mapll.put(i, false);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder receives the same map and mapll instances; the callback variant is chosen
        // only when a callback was supplied.
        if (EmptyUtils.isNotEmpty(callBack)) {
            holder = new AddCustomerViewHolder(initView(parent, R.layout.item_add_customer),
                    context, manager, datas, map, mapll, callBack);
        } else {
            holder = new AddCustomerViewHolder(initView(parent, R.layout.item_add_customer),
                    context, manager, datas, map, mapll);
        }
        return holder;
    }


    /**
     * The cast holds because onCreateViewHolder only creates AddCustomerViewHolder instances;
     * isNeedRate is passed on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((AddCustomerViewHolder) holder).bindAddCustomerViewHolder(position, isNeedRate);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private View initView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * Replaces the adapter's map and redraws all rows; holders created after this receive the new
     * map.
     */
    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * Prefers the last created holder's map when it is non-empty. The holder field is set only in
     * onCreateViewHolder, so before that the adapter's own map is returned.
     */
    public HashMap<Integer, Boolean> getMap() {
        if (holder != null && EmptyUtils.isNotEmpty(((AddCustomerViewHolder) holder).getMap())) {
            return ((AddCustomerViewHolder) holder).getMap();
        } else {
            return map;
        }
    }

    /**
     * Unlike setMap, this does not call notifyDataSetChanged, so visible rows are not redrawn.
     */
    public void setMapll(HashMap<Integer, Boolean> mapll) {
        this.mapll = mapll;
    }

    /**
     * Same lookup as getMap: the latest holder's mapll when it is non-empty, else the adapter's
     * own.
     */
    public HashMap<Integer, Boolean> getMapll() {
        if (holder != null && EmptyUtils.isNotEmpty(((AddCustomerViewHolder) holder).getMapll())) {
            return ((AddCustomerViewHolder) holder).getMapll();
        } else {
            return mapll;
        }
    }
}
