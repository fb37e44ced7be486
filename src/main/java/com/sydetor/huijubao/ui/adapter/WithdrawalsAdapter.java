/*
 * Binds withdrawable policy-profit entries to rows with a selection checkbox, and keeps the
 * selection in a map from adapter position to checked flag rather than on the items. convert fills
 * the row text, shows or collapses the selection area according to bl_check, and restores each
 * checkbox from the map. It also installs a click listener that flips that position's entry and
 * posts the new selected count, together with currentPosition, through EventBusManager. Callers
 * read the selection with getMap or replace it with setMap, which redraws every row.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.WithdrawsDetailBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WithdrawalsAdapter extends BaseQuickAdapter<WithdrawsDetailBean, BaseViewHolder> {
    private List<WithdrawsDetailBean> datas;
    private Context context;
    /**
     * Keys are adapter positions and a missing key counts as unchecked; the field is public, so
     * callers can also change it directly.
     */
    public HashMap<Integer, Boolean> map;

    /**
     * The value "N" collapses the selection area in every row; any other value, including null,
     * shows it.
     */
    private String bl_check;
    /**
     * Sent with every selected count; only the int constructor sets it, otherwise it stays 0.
     */
    private int currentPosition;
    private double withdrawalsRate;

    public WithdrawalsAdapter(int layoutResId, @Nullable List<WithdrawsDetailBean> data) {
        super(layoutResId, data);
        this.datas = datas;
        map = new HashMap<>();
        init();
    }

    public WithdrawalsAdapter(int layoutResId, @Nullable List<WithdrawsDetailBean> data, String bl_check) {
        super(layoutResId, data);
        this.datas = datas;
        this.bl_check = bl_check;
        map = new HashMap<>();
        init();
    }

    public WithdrawalsAdapter(int layoutResId, @Nullable List<WithdrawsDetailBean> data, double withdrawalsRate) {
        super(layoutResId, data);
        this.datas = datas;
        this.withdrawalsRate = withdrawalsRate;
        map = new HashMap<>();
        init();
    }

    public WithdrawalsAdapter(int layoutResId, @Nullable List<WithdrawsDetailBean> data, int currentPosition) {
        super(layoutResId, data);
        this.datas = datas;
        this.currentPosition = currentPosition;
        map = new HashMap<>();

        init();
    }

    public WithdrawalsAdapter(@Nullable List<WithdrawsDetailBean> data) {
        super(data);
        this.datas = datas;
        map = new HashMap<>();
        init();
    }

    public WithdrawalsAdapter(int layoutResId) {
        super(layoutResId);
        this.datas = datas;
        map = new HashMap<>();
        init();
    }

    /**
     * Puts false for each index of datas when datas holds entries; when it is null or empty the
     * map stays empty, and convert then treats every position as unchecked.
     */
    private void init() {
        if (datas != null && datas.size() > 0) {

            for (int i = 0; i < datas.size(); i++) {
                map.put(i, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawsDetailBean bean) {
        // Gives at least one integer digit and exactly two decimals, e.g. 1234.5 becomes "1234.50"
        // and 7 becomes "7.00".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String iswithdrawDate = "";
        long withdrawDate = bean.getPayAt();
        if (!EmptyUtils.isEmpty(withdrawDate)) {
            // The pay time is treated as epoch milliseconds and formatted with the default pattern
            // of TimeUtils.
            iswithdrawDate = TimeUtils.date2String(TimeUtils.millis2Date(withdrawDate));
        }

        // The product type is wrapped in parentheses, and registering ll_select_area as a child
        // click lets the list's child-click listener handle taps there.
        helper.setText(R.id.policy_no,bean.getPolicyNo()).
                setText(R.id.insured,bean.getByPolicyHolder()).
                setText(R.id.withdraw_date,iswithdrawDate).
                setText(R.id.amount,decimalFormat.format(bean.getProfitAmount()) + "").
                setText(R.id.policy_type,"(" + bean.getProductType() + ")").
                addOnClickListener(R.id.ll_select_area);


        // The adapter position, not an index into the data list, is the key used in map.
        int position = helper.getAdapterPosition();
        final CheckBox checkBox = helper.getView(R.id.withdraw_select);
        if ("N".equals(bl_check)) {
            helper.setGone(R.id.llayout_withdraw_select, false);
        } else {
            helper.setGone(R.id.llayout_withdraw_select, true);
        }
        // The listener reads the position from this tag when a click happens, and every bind
        // overwrites the tag, so a recycled checkbox always refers to its current row.
        checkBox.setTag(new Integer(position));//传入当前position

        // The checkbox is restored from map on each bind so that a recycled view does not keep the
        // previous row's checked state.
        if (map != null && map.get(position) != null) {
            checkBox.setChecked(map.get(position));
        } else {
            checkBox.setChecked(false);
        }

        // A click flips the entry, where an absent entry counts as false so the first click stores
        // true, then recounts the whole map and posts the total; if map is null, no entry changes
        // and nothing is posted.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) checkBox.getTag();
                if (map != null) {
                    if (map.get(position) != null && map.get(position)) {
                        map.put(position, false);
                        EventBusManager.postWithdrawalsEventBus(selected(map), currentPosition);
                    } else {
                        map.put(position, true);
                        EventBusManager.postWithdrawalsEventBus(selected(map), currentPosition);
                    }
                }
            }
        });

    }

    /**
     * Counts the entries whose value is true; for example {0:true, 1:false, 2:true} gives 2.
     */
    public int selected(HashMap<Integer, Boolean> mymap) {
        int count = 0;
        Iterator<Integer> it = mymap.keySet().iterator();
        while (it.hasNext()) {
            int key = it.next();
            if (mymap.get(key) == true) {
                count++;
            }
        }
        return count;
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Redraws all rows so that each checkbox reflects the new map.
     */
    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }
}
