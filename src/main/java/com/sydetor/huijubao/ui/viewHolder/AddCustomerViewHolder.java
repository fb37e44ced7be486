/*
 * Binds one product row in a RecyclerView, where the user ticks products and enters a rate and
 * minimum fee for each in a SettingRateDialog. Per-row state lives in two maps keyed by adapter
 * position and supplied by the creator, so it survives view recycling: map records whether the row
 * is checked, and mapll records whether the values panel is shown. bindAddCustomerViewHolder
 * renders a row from the datas entry and those maps. The click handlers open the dialog and write
 * confirmed input back into the datas entry and the maps. Each change to the checked set posts the
 * new count of checked rows through EventBusManager.
 */
package com.sydetor.huijubao.ui.viewHolder;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SettingRateDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class AddCustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView txtRateTitle;
    private TextView txtProductName;
    private TextView txtProductRate;
    private TextView txtProductMinCost;
    private CheckBox checkBox;
    private TextView txtProductUpdate;
    private LinearLayout llMinInsure;
    private LinearLayout llAddCustomerSet;
    private Context context;
    private List<MainProcNewBean> datas;
    /**
     * Adapter position to checked flag; a missing key is treated as unchecked.
     */
    private HashMap<Integer, Boolean> map;
    /**
     * Adapter position to whether the values panel is shown; it becomes true once a dialog confirm
     * stores values for that row.
     */
    public HashMap<Integer, Boolean> mapll;
    /**
     * Adapter position from the latest bind; the click handlers and dialogs use it to pick the
     * datas entry.
     */
    private int position;
    private FragmentManager manager;
    /**
     * Last trimmed rate and cost read from a dialog's two fields on confirm.
     */
    private String rate = "";
    private String cost = "";
    /**
     * When false, the update dialog opens with a blank rate instead of the stored one.
     */
    private boolean isNeedRate;
    private OnDissmissCallBack callBack;

    /**
     * Without a callback argument, callBack stays null and the EmptyUtils checks in the dialog
     * handlers skip the notification.
     */
    public AddCustomerViewHolder(View itemView, Context context, FragmentManager manager, List<MainProcNewBean> datas, HashMap<Integer, Boolean> map, HashMap<Integer, Boolean> mapll) {
        super(itemView);
        this.datas = datas;
        this.context = context;
        this.map = map;
        this.mapll = mapll;
        this.manager = manager;
        initView(itemView);
        setListenter();
    }

    public AddCustomerViewHolder(View itemView, Context context, FragmentManager manager, List<MainProcNewBean> datas, HashMap<Integer, Boolean> map, HashMap<Integer, Boolean> mapll, OnDissmissCallBack callBack) {
        super(itemView);
        this.datas = datas;
        this.context = context;
        this.map = map;
        this.mapll = mapll;
        this.manager = manager;
        initView(itemView);
        setListenter();
        this.callBack = callBack;
    }

    private void initView(View itemView) {
        txtRateTitle = (TextView) itemView.findViewById(R.id.txt_rate_title);
        txtProductName = (TextView) itemView.findViewById(R.id.txt_product_name);
        txtProductRate = (TextView) itemView.findViewById(R.id.txt_product_rate);
        txtProductMinCost = (TextView) itemView.findViewById(R.id.txt_product_min_cost);
        llMinInsure = (LinearLayout) itemView.findViewById(R.id.ll_min_Insure);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_ys_tk);
        llAddCustomerSet = (LinearLayout) itemView.findViewById(R.id.ll_add_customer_set);
        txtProductUpdate = (TextView) itemView.findViewById(R.id.txt_product_update);
    }

    private void setListenter() {
        checkBox.setOnClickListener(this);
        txtProductUpdate.setOnClickListener(this);
    }

    /**
     * Must run before any click, since the handlers read position and isNeedRate set here; the
     * checkbox and panel state come from map and mapll, not from the views, because views are
     * reused across positions.
     */
    public void bindAddCustomerViewHolder(int position, boolean isNeedRate) {
        this.position = position;
        this.isNeedRate = isNeedRate;
        if ("SINGLE_PRODUCT_TYPE".equals(datas.get(position).getProductType())) {
            txtRateTitle.setText("费率");
        } else {
            txtRateTitle.setText("推广费");
        }
        txtProductName.setText(datas.get(position).getProductName());

        // setCheckClick reads the position back from this tag.
        checkBox.setTag(new Integer(position));
        if (null != map && null != map.get(position)) {
            // Detaching any checked-change listener before setChecked keeps the restore from
            // firing one; selection logic itself runs through onClick.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(map.get(position));
            if (map.get(position)) {
                if ("SINGLE_PRODUCT_TYPE".equals(datas.get(position).getProductType())) {
                    // The stored rate is scaled by 0.01 and shown to four places, e.g. 0.6 becomes
                    // 0.006 and prints as 0.0060.
                    BigDecimal bigDecimal = new BigDecimal(datas.get(position).getInsuranceRate() * 0.01 + "").setScale(4, BigDecimal.ROUND_HALF_UP);
                    txtProductRate.setText(bigDecimal + "");
                    // The minimum fee is rounded up to a whole number, e.g. 12.3 shows as 13.
                    BigDecimal b1 = new BigDecimal("" + datas.get(position).getMinInsuranceFee() * 1.000);
                    BigDecimal b2 = b1.setScale(0, BigDecimal.ROUND_UP);
                    txtProductMinCost.setText(b2.toString());
                    llMinInsure.setVisibility(View.VISIBLE);
                } else {
                    txtProductRate.setText(datas.get(position).getMarketRate() + "");
                    txtProductMinCost.setText("0");
                    llMinInsure.setVisibility(View.GONE);
                }
            }
        } else {
            // With no recorded state the box is cleared so a recycled view doesn't keep another
            // row's tick.
            checkBox.setChecked(false);
        }
        // setLlayoutVisibility reads this tag to know which mapll key to set.
        llAddCustomerSet.setTag(position);
        // When the panel is shown, the values are rendered with the same rules as the checked
        // branch above and the button reads 修改; otherwise it reads 设置 and the panel is hidden.
        if (null != mapll && null != mapll.get(position)) {
            if (mapll.get(position)) {
                txtProductUpdate.setText("修改");
                llAddCustomerSet.setVisibility(View.VISIBLE);
                if ("SINGLE_PRODUCT_TYPE".equals(datas.get(position).getProductType())) {
                    BigDecimal bigDecimal = new BigDecimal(datas.get(position).getInsuranceRate() * 0.01 + "").setScale(4, BigDecimal.ROUND_HALF_UP);
                    txtProductRate.setText(bigDecimal + "");
                    BigDecimal b1 = new BigDecimal("" + datas.get(position).getMinInsuranceFee() * 1.000);
                    BigDecimal b2 = b1.setScale(0, BigDecimal.ROUND_UP);
                    txtProductMinCost.setText(b2.toString());
                    llMinInsure.setVisibility(View.VISIBLE);
                } else {
                    txtProductRate.setText(datas.get(position).getMarketRate() + "");
                    txtProductMinCost.setText("0");
                    llMinInsure.setVisibility(View.GONE);
                }
            } else {
                llAddCustomerSet.setVisibility(View.GONE);
                txtProductUpdate.setText("设置");
            }
        } else {
            txtProductUpdate.setText("设置");
            llAddCustomerSet.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps on the checkbox and on the 设置/修改 button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_ys_tk:
                // By the time a CheckBox click listener runs, the box has already toggled, so this
                // is the new state.
                if (checkBox.isChecked()) {
                    // A hidden panel means no values have been set yet, so checking opens the
                    // setup dialog and the selection is recorded only if that dialog confirms with
                    // a rate.
                    if (View.GONE == llAddCustomerSet.getVisibility()) {
                        String min_cost = "";
                        if ("SINGLE_PRODUCT_TYPE".equals(datas.get(position).getProductType())) {
                            // For single products the dialog is prefilled with the rounded-up
                            // minimum fee; other types get an empty string.
                            min_cost += new BigDecimal("" + datas.get(position).getMinInsuranceFee() * 1.000).setScale(0, BigDecimal.ROUND_UP).toString();
                        } else {
                            min_cost = "";
                        }
                        showRateDiolog1(min_cost + "");
                    } else {
                        setCheckClick(checkBox, position);
                    }
                } else {
                    // Unchecking flips an existing true entry in map to false and posts the new
                    // count.
                    setCheckClick(checkBox, position);
                }
                break;
            case R.id.txt_product_update:
                String rate1 = "";
                String cost1 = "";
                if ("SINGLE_PRODUCT_TYPE".equals(datas.get(position).getProductType())) {
                    // The rate passed here is the stored value, not the 0.01-scaled one shown in
                    // the row, e.g. 0.6 stays "0.6".
                    rate1 += datas.get(position).getInsuranceRate();
                    cost1 = new BigDecimal("" + datas.get(position).getMinInsuranceFee() * 1.000).setScale(0, BigDecimal.ROUND_UP).toString();
                } else {
                    rate1 += datas.get(position).getMarketRate();
                    cost1 = "";
                }
                // isNeedRate, set at bind time, decides whether the current rate is prefilled.
                if (isNeedRate) {
                    showRateDialog2(rate1, cost1);
                } else {
                    showRateDialog2("", cost1);
                }
                break;
        }
    }

    /**
     * Opens the edit dialog for a row whose values were already set. Confirming with a non-empty
     * rate updates both the row and its datas entry; the checked state is not changed.
     */
    private void showRateDialog2(String rate1, String cost1) {
        new SettingRateDialog().setArguments(manager, datas.get(position).getProductName(), rate1, cost1, datas.get(position).getProductType(),
                datas.get(position).getRateLowerLimit(), datas.get(position).getRateUpperLimit(), datas.get(position).getMinFee())
                .setOnCallback(new SettingRateDialog.OnCallback() {
                    @Override
                    public void onClickConfirm(EditText editText1, EditText editText2) {
                        super.onClickConfirm(editText1, editText2);
                        // The owner is notified on confirm and on cancel alike.
                        if (EmptyUtils.isNotEmpty(callBack)) {
                            callBack.onDissCallBack();
                        }
                        rate = editText1.getText().toString().trim();
                        cost = editText2.getText().toString().trim();
                        // An empty rate leaves the row, datas and mapll untouched.
                        if (EmptyUtils.isNotEmpty(rate)) {
                            setLlayoutVisibility();
                            if ("SINGLE_PRODUCT_TYPE".equals(datas.get(position).getProductType())) {
                                // Same display rule as in bind: input 0.6 is shown as 0.0060.
                                BigDecimal bigDecimal = new BigDecimal("" + Double.parseDouble(rate) * 0.01).setScale(4, BigDecimal.ROUND_HALF_UP);
                                txtProductRate.setText(bigDecimal + "");
                                // The fee is shown as parsed, e.g. "15" becomes "15.0", without
                                // rounding up.
                                txtProductMinCost.setText(Double.parseDouble(cost) + "");
                                // The unscaled input is stored so the next bind or edit shows the
                                // same value.
                                datas.get(position).setInsuranceRate(Double.valueOf(rate));
                                datas.get(position).setMinInsuranceFee(Double.valueOf(cost));
                                llMinInsure.setVisibility(View.VISIBLE);
                            } else {
                                BigDecimal bigDecimal = new BigDecimal("" + Double.parseDouble(rate) * 1.00).setScale(4, BigDecimal.ROUND_HALF_UP);
                                txtProductRate.setText(bigDecimal + "");
                                datas.get(position).setMarketRate(Double.valueOf(rate));
                                llMinInsure.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                        if (EmptyUtils.isNotEmpty(callBack)) {
                            callBack.onDissCallBack();
                        }
                    }
                }).show(manager);
    }

    /**
     * Opens the first-time setup dialog after a tick on a row with no values. On confirm with a
     * rate it stores the values and records the tick; with an empty rate or on cancel it clears
     * the tick.
     */
    private void showRateDiolog1(String minCost) {
        new SettingRateDialog().setArguments(manager, datas.get(position).getProductName(),
                datas.get(position).getProductType(), minCost, datas.get(position).getRateLowerLimit(),
                datas.get(position).getRateUpperLimit(), datas.get(position).getMinFee()).setOnCallback(new SettingRateDialog.OnCallback() {
            @Override
            public void onClickConfirm(EditText editText1, EditText editText2) {
                super.onClickConfirm(editText1, editText2);
                if (EmptyUtils.isNotEmpty(callBack)) {
                    callBack.onDissCallBack();
                }
                // Runs before the rate check, so mapll is set to true and the panel is shown even
                // when the rate is left empty.
                setLlayoutVisibility();
                rate = editText1.getText().toString().trim();
                cost = editText2.getText().toString().trim();
                if (EmptyUtils.isNotEmpty(rate)) {
                    if ("SINGLE_PRODUCT_TYPE".equals(datas.get(position).getProductType())) {
                        BigDecimal bigDecimal = new BigDecimal("" + Double.parseDouble(rate) * 0.01).setScale(4, BigDecimal.ROUND_HALF_UP);
                        txtProductRate.setText(bigDecimal + "");
                        txtProductMinCost.setText(Double.parseDouble(cost) + "");
                        datas.get(position).setInsuranceRate(Double.valueOf(rate));
                        datas.get(position).setMinInsuranceFee(Double.valueOf(cost));
                        llMinInsure.setVisibility(View.VISIBLE);
                    } else {
                        BigDecimal bigDecimal = new BigDecimal("" + Double.parseDouble(rate) * 1.00).setScale(4, BigDecimal.ROUND_HALF_UP);
                        txtProductRate.setText(bigDecimal + "");
                        datas.get(position).setMarketRate(Double.valueOf(rate));
                        llMinInsure.setVisibility(View.GONE);
                    }
                    // Records the tick in map and posts the new checked count only after values
                    // are stored.
                    setCheckClick(checkBox, position);
                } else {
                    // The box was already ticked by the click, so it is cleared here because no
                    // rate was entered; map was never changed.
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onClickCancle() {
                super.onClickCancle();
                // Reverts the tick the click made; map is still unchanged at this point.
                checkBox.setChecked(false);
                if (EmptyUtils.isNotEmpty(callBack)) {
                    callBack.onDissCallBack();
                }
            }
        }).show(manager);
    }

    /**
     * Marks this row's panel as shown in mapll so later binds keep it open with the 修改 label; if
     * mapll is null, nothing changes.
     */
    private void setLlayoutVisibility() {
        int position = (Integer) llAddCustomerSet.getTag();
        if (null != mapll) {
            mapll.put(position, true);
            llAddCustomerSet.setVisibility(View.VISIBLE);
            txtProductUpdate.setText("修改");
        }
    }

    /**
     * Toggles the row in map: an entry that is true becomes false, and anything else sets the
     * tagged position true. Either way the new count from selected is posted.
     */
    private void setCheckClick(CheckBox checkBox, int position) {
        int position1 = (Integer) checkBox.getTag();
        if (null != map) {
            if (null != map.get(position) && map.get(position)) {
                map.put(position, false);
                EventBusManager.postAddCustomerEventBus(selected(map));
            } else {
                map.put(position1, true);
                EventBusManager.postAddCustomerEventBus(selected(map));
            }
        }
    }

    /**
     * Counts the true values, e.g. {0=true, 1=false, 2=true} gives 2.
     */
    public int selected(HashMap<Integer, Boolean> map) { // 遍历map中的键
        int counts = 0;                   //统计已勾选的个数
        for (Integer key : map.keySet()) {
            if (map.get(key))
                counts++;
        }
        return counts;
    }

    /**
     * Returns the same map instance the holder writes to, not a copy.
     */
    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    public HashMap<Integer, Boolean> getMapll() {
        return mapll;
    }


    /**
     * Implemented by the owner to learn when a SettingRateDialog opened from this row closes by
     * confirm or cancel.
     */
    public interface OnDissmissCallBack {
        void onDissCallBack();
    }
}
