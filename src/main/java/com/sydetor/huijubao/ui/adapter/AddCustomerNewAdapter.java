/*
 * Shows one row per MainProcNewBean with a checkbox and a rate or promotion-fee value, and lets
 * the user set that value in a SettingRateDialog before a row counts as selected. Two
 * SparseBooleanArrays keyed by adapter position keep row state across view recycling: mCheckStates
 * holds only checked positions, and mLayoutStates marks positions whose value has been set.
 * convert redraws a row from those arrays and wires its click handlers; a first check opens
 * showRateDiolog1, whose confirm writes the entered value into the bean, then calls
 * setLlayoutVisibility and setCheckClick. setCheckClick posts the number of checked rows on the
 * event bus after every change, and the role decides whether END_USER rows skip the dialog.
 */
package com.sydetor.huijubao.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SettingRateDialog;

import java.math.BigDecimal;
import java.util.List;

public class AddCustomerNewAdapter extends BaseQuickAdapter<MainProcNewBean, BaseViewHolder> {


    private boolean isNeedRate;
    //CheckBox check状态保存集合
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    //订单编辑布局显示状态保存集合
    private SparseBooleanArray mLayoutStates = new SparseBooleanArray();

    private FragmentManager manager;


    /**
     * Last values read from a dialog's two inputs; shared by both dialogs and overwritten on each
     * confirm.
     */
    private String rate = "";
    private String cost = "";

    /**
     * Notified when a rate dialog is confirmed or cancelled; stays null when the adapter is built
     * by a constructor that does not take it.
     */
    private OnDissmissCallBack callBack;

    public SparseBooleanArray getmCheckStates() {
        return mCheckStates;
    }

    /**
     * Replaces the array without a redraw; rows show the new states only when next bound.
     */
    public void setmCheckStates(SparseBooleanArray mCheckStates) {
        this.mCheckStates = mCheckStates;
    }

    public SparseBooleanArray getmLayoutStates() {
        return mLayoutStates;
    }

    public void setmLayoutStates(SparseBooleanArray mLayoutStates) {
        this.mLayoutStates = mLayoutStates;
    }

    //登录角色
    private String role;

    public String getRole() {
        return role;
    }

    /**
     * Changing role also drops every checked and set state and redraws all rows, so no row keeps a
     * value chosen under the previous role.
     */
    public void setRole(String role) {
        this.role = role;
        //数组清空
        mCheckStates.clear();
        mLayoutStates.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears both state arrays without redrawing and without posting, so listeners keep the last
     * count until the next toggle.
     */
    public void init() {
        mCheckStates.clear();
        mLayoutStates.clear();

    }

    public AddCustomerNewAdapter(@Nullable List<MainProcNewBean> data) {
        super(data);
    }

    public AddCustomerNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * This constructor stores the dismiss callback and the next one stores the role; with either,
     * the other field stays null.
     */
    public AddCustomerNewAdapter(int layoutResId, @Nullable List<MainProcNewBean> data, FragmentManager manager, OnDissmissCallBack callBack) {
        super(layoutResId, data);
        this.manager = manager;
        this.callBack = callBack;
    }

    public AddCustomerNewAdapter(int layoutResId, @Nullable List<MainProcNewBean> data, FragmentManager manager, String role) {
        super(layoutResId, data);
        this.manager = manager;
        this.role = role;
    }


    @Override
    protected void convert(BaseViewHolder helper, MainProcNewBean item) {
        // SINGLE_PRODUCT_TYPE rows are labelled as rates, every other product type as a promotion
        // fee.
        if ("SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
            helper.setText(R.id.txt_rate_title, "费率");
        } else {
            helper.setText(R.id.txt_rate_title, "推广费");
        }
        helper.setText(R.id.txt_product_name, item.getProductName());

        // The position is stored as the checkbox tag so setCheckClick can key mCheckStates from
        // the view; setChecked restores the saved state because a recycled view may still show
        // another row's state.
        helper.setTag(R.id.cb_ys_tk, helper.getAdapterPosition());
        helper.setChecked(R.id.cb_ys_tk, mCheckStates.get(helper.getAdapterPosition(), false));

        // Values are written here only for checked rows. For a single product, insuranceRate is
        // held as a percentage and shown as a fraction to four places: 0.6 gives 0.006, shown as
        // 0.0060. The minimum fee is rounded up to a whole number, so 12.3 shows as 13. Other
        // types show marketRate unchanged with a minimum cost of 0 and hide the deposit layout.
        if (((CheckBox) helper.getView(R.id.cb_ys_tk)).isChecked()) {
            if ("SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
                String rate = item.getInsuranceRate() * 0.01 + "";
                BigDecimal bigDecimal2 = new BigDecimal(rate).setScale(4, BigDecimal.ROUND_HALF_UP);
                helper.setText(R.id.txt_product_rate, bigDecimal2 + "");
                helper.setText(R.id.txt_product_min_cost,
                        new BigDecimal(item.getMinInsuranceFee() * 1.0 + "").setScale(0, BigDecimal.ROUND_UP).toString());
                //保证金
                helper.setGone(R.id.ll_min_Insure, true);
            } else {
                helper.setText(R.id.txt_product_rate, item.getMarketRate() + "");
                helper.setText(R.id.txt_product_min_cost, 0 + "");
                //保证金布局隐藏
                helper.setGone(R.id.ll_min_Insure, false);
            }
        }

        // The same position tag on the settings layout lets setLlayoutVisibility mark
        // mLayoutStates later.
        helper.setTag(R.id.ll_add_customer_set, helper.getAdapterPosition());
        // A set row shows the 修改 label and its settings layout with the stored values, except that
        // END_USER rows of non-single products hide both. An unset row shows the 设置 label with the
        // settings layout hidden.
        if (mLayoutStates.get(helper.getAdapterPosition(), false)) {
            helper.setText(R.id.txt_product_update, "修改");
            if ("SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
                //设置按钮显示
                helper.setGone(R.id.txt_product_update, true);
                helper.setGone(R.id.ll_add_customer_set, true);

                String rate = item.getInsuranceRate() * 0.01 + "";
                BigDecimal bigDecimal2 = new BigDecimal(rate).setScale(4, BigDecimal.ROUND_HALF_UP);
                helper.setText(R.id.txt_product_rate, bigDecimal2 + "");
                helper.setText(R.id.txt_product_min_cost,
                        new BigDecimal(item.getMinInsuranceFee() * 1.0 + "").setScale(0, BigDecimal.ROUND_UP).toString());
                //保证金
                helper.setGone(R.id.ll_min_Insure, true);
            } else {
                helper.setGone(R.id.txt_product_update, true);
                helper.setGone(R.id.ll_add_customer_set, true);
                helper.setText(R.id.txt_product_rate, item.getMarketRate() + "");
                helper.setText(R.id.txt_product_min_cost, 0 + "");
                //保证金布局隐藏
                helper.setGone(R.id.ll_min_Insure, false);
                //如果是终端用户 设置按钮不显示
                if ("END_USER".equals(role)) {
                    helper.setGone(R.id.txt_product_update, false);
                    helper.setGone(R.id.ll_add_customer_set, false);
                }
            }
        } else {
            helper.setGone(R.id.txt_product_update, true);
            helper.setText(R.id.txt_product_update, "设置");
            helper.setGone(R.id.ll_add_customer_set, false);

            //终端用户
            if (!"SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
                if ("END_USER".equals(role)) {
                    helper.setGone(R.id.txt_product_update, false);
                    helper.setGone(R.id.ll_add_customer_set, false);
                }
            }
        }


        // The CheckBox toggles itself before this listener runs, so mCheckStates still holds the
        // state from before the click. An unchecked row whose value is not yet set opens the
        // dialog first: single products get the minimum fee rounded up as default cost, other
        // types an empty default, and END_USER rows of other types are checked at once. Every
        // other case only toggles the stored state.
        helper.setOnClickListener(R.id.cb_ys_tk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckStates.get(helper.getAdapterPosition(), false)) {
                    //判断layout 是否已经显示
                    if (!mLayoutStates.get(helper.getAdapterPosition(), false)) {
                        if ("SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
                            String cost = new BigDecimal(item.getMinInsuranceFee() * 1.0 + "").setScale(0, BigDecimal.ROUND_UP).toString();
                            showRateDiolog1(helper, item, cost + "");
                        } else {
                            if ("END_USER".equals(role)) {
                                setCheckClick(helper);
                            } else {
                                showRateDiolog1(helper, item, "" + "");
                            }
                        }
                    } else {
                        setCheckClick(helper);
                    }
                } else {
                    setCheckClick(helper);
                }
            }
        });

        // Opens the edit dialog with an empty default rate and, for single products, the minimum
        // fee rounded up as default cost; this path never changes the checked state.
        helper.setOnClickListener(R.id.txt_product_update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rate = "";
                String cost = "";
                if ("SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
                    rate = "" + item.getInsuranceRate();
                    cost = new BigDecimal(item.getMinInsuranceFee() * 1.0 + "").setScale(0, BigDecimal.ROUND_UP).toString();
                } else {
                    rate = "" + item.getMarketRate();
                }

                showRateDialog2(helper, item, "", cost);
            }
        });
    }

    /***
     * check 按钮 第一次点击
     */
    private void showRateDiolog1(BaseViewHolder helper, MainProcNewBean item,
                                 String defaultCost) {
        // Uses the setArguments overload that takes the product type before the default cost, plus
        // the bean's rate limits and minimum fee.
        new SettingRateDialog().setArguments(manager, item.getProductName(), item.getProductType(), defaultCost + "",
                item.getRateLowerLimit(), item.getRateUpperLimit(), item.getMinFee())
                .setOnCallback(new SettingRateDialog.OnCallback() {
                    @Override
                    public void onClickConfirm(EditText edtRate, EditText editEditText) {
                        super.onClickConfirm(edtRate, editEditText);
                        // A confirm arriving as a fast double tap is ignored entirely, including
                        // the callback.
                        if (!CommonUtils.isFastDoubleClick()) {

                            if (EmptyUtils.isNotEmpty(callBack)) {
                                callBack.onDissCallBack();
                            }
                            // A non-empty rate is saved in the bean as entered and shown scaled:
                            // for a single product, 0.6 is saved as insuranceRate 0.6 and shown as
                            // 0.0060, matching what convert recomputes, and the entered cost
                            // becomes the minimum fee; for other types, 5 is saved as marketRate 5
                            // and shown as 5.0000.
                            rate = edtRate.getText().toString().trim();
                            cost = editEditText.getText().toString().trim();
                            if (EmptyUtils.isNotEmpty(rate)) {

                                if ("SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
                                    //单个产品 费率需要除以100
                                    String rate1 = ((Double.parseDouble(rate)) * 0.01) + "";
                                    BigDecimal bigDecimal = new BigDecimal(rate1).setScale(4, BigDecimal.ROUND_HALF_UP);
                                    helper.setText(R.id.txt_product_rate, bigDecimal + "");
                                    helper.setText(R.id.txt_product_min_cost,
                                            "" + Double.parseDouble(cost));
                                    item.setInsuranceRate(Double.valueOf(rate));
                                    item.setMinInsuranceFee(Double.valueOf(cost));
                                    //保证金
                                    helper.setGone(R.id.ll_min_Insure, true);
                                } else {
                                    String rate1 = ((Double.parseDouble(rate)) * 1.0) + "";
                                    BigDecimal bigDecimal = new BigDecimal(rate1).setScale(4, BigDecimal.ROUND_HALF_UP);
                                    helper.setText(R.id.txt_product_rate, bigDecimal + "");
                                    item.setMarketRate(Double.valueOf(rate));
                                    //保证金布局隐藏
                                    helper.setGone(R.id.ll_min_Insure, false);
                                }

                                // Both calls read the row position from the tags set in convert:
                                // the row is first marked set, then counted as checked.
                                setLlayoutVisibility(helper, item);
                                setCheckClick(helper);
                            } else {
                                // The click had already ticked the box, so an empty rate unticks
                                // it; mCheckStates is left unchanged.
                                helper.setChecked(R.id.cb_ys_tk, false);
                            }
                        }
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                        // Cancelling unticks the box the click had ticked; mCheckStates was never
                        // changed on this path.
                        helper.setChecked(R.id.cb_ys_tk, false);
                        if (EmptyUtils.isNotEmpty(callBack)) {
                            callBack.onDissCallBack();
                        }

                    }
                }).show(manager);
    }

    /***
     *确认费率
     */
    private void showRateDialog2(BaseViewHolder helper, MainProcNewBean item, String defaultRate, String defaultCost) {
        // Uses the setArguments overload that takes the default rate and cost before the product
        // type. Confirm parses and stores values as showRateDiolog1 does, but has no double-tap
        // guard and never touches mCheckStates, so the row keeps its checked state; an empty rate
        // or cancel leaves the row unchanged.
        new SettingRateDialog().setArguments(manager, item.getProductName(), defaultRate + "", defaultCost + "",
                item.getProductType(), item.getRateLowerLimit(), item.getRateUpperLimit(), item.getMinFee())
                .setOnCallback(new SettingRateDialog.OnCallback() {
                    @Override
                    public void onClickConfirm(EditText edtRate, EditText editEditText) {
                        super.onClickConfirm(edtRate, editEditText);

                        if (EmptyUtils.isNotEmpty(callBack)) {
                            callBack.onDissCallBack();
                        }
                        rate = edtRate.getText().toString().trim();
                        cost = editEditText.getText().toString().trim();
                        if (EmptyUtils.isNotEmpty(rate)) {

                            if ("SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
                                String rate1 = ((Double.parseDouble(rate)) * 0.01) + "";
                                BigDecimal bigDecimal = new BigDecimal(rate1).setScale(4, BigDecimal.ROUND_HALF_UP);
                                helper.setText(R.id.txt_product_rate, bigDecimal + "");
                                helper.setText(R.id.txt_product_min_cost,
                                        "" + Double.parseDouble(cost));
                                item.setInsuranceRate(Double.valueOf(rate));
                                item.setMinInsuranceFee(Double.valueOf(cost));
                                //保证金
                                helper.setGone(R.id.ll_min_Insure, true);
                            } else {
                                String rate1 = ((Double.parseDouble(rate)) * 1.0) + "";
                                BigDecimal bigDecimal = new BigDecimal(rate1).setScale(4, BigDecimal.ROUND_HALF_UP);
                                helper.setText(R.id.txt_product_rate, bigDecimal + "");
                                item.setMarketRate(Double.valueOf(rate));
                                //保证金布局隐藏
                                helper.setGone(R.id.ll_min_Insure, false);
                            }

                            setLlayoutVisibility(helper, item);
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
     * set 操作按钮处理
     */
    private void setLlayoutVisibility(BaseViewHolder helper, MainProcNewBean item) {
        // The tag holds the adapter position set in convert. Marking it in mLayoutStates makes
        // later binds show the row as set, while END_USER rows of non-single products still hide
        // the edit controls.
        int btn_number = (int) helper.getView(R.id.ll_add_customer_set).getTag();
        mLayoutStates.put(btn_number, true);

        helper.setText(R.id.txt_product_update, "修改");
        helper.setGone(R.id.ll_add_customer_set, true);
        //终端用户 只有check  button不显示
        if (!"SINGLE_PRODUCT_TYPE".equals(item.getProductType())) {
            if ("END_USER".equals(role)) {
                helper.setGone(R.id.txt_product_update, false);
                helper.setGone(R.id.ll_add_customer_set, false);
            }
        }
    }

    /***
     * check 按钮 多次点击
     */
    private void setCheckClick(BaseViewHolder helper) {
        // Only true entries are ever stored because unchecking deletes the key, so size() is the
        // number of checked rows: checking positions 0 and 3 posts 1 then 2, and unchecking 0 then
        // posts 1.
        int btn_number = (int) helper.getView(R.id.cb_ys_tk).getTag();
        if (!mCheckStates.get(btn_number, false)) {
            mCheckStates.put(btn_number, true);
            EventBusManager.postAddCustomerEventBus(mCheckStates.size());
        } else {
            mCheckStates.delete(btn_number);
            EventBusManager.postAddCustomerEventBus(mCheckStates.size());
        }
    }


    /**
     * Lets the host react after a rate dialog closes, on confirm as well as cancel.
     */
    public interface OnDissmissCallBack {
        void onDissCallBack();
    }

}
