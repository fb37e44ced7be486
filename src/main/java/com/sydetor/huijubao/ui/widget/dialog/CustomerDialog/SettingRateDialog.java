package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.dialog.BaseFragmentDialog;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;

import java.math.BigDecimal;

/**
 * Bottom dialog for one product's rate and, for a single product (SINGLE_PRODUCT_TYPE), its
 * minimum premium. It shows the allowed rate range and the lowest premium; a rate outside the range
 * or a premium below the lowest is refused with a hint and the dialog stays open. Confirm hands both
 * fields to OnCallback.onClickConfirm; cancel, or a tap outside the panel, calls onClickCancle.
 */
public class SettingRateDialog extends BaseFragmentDialog {

    @BindView(R.id.rl_seting_rate)
    RelativeLayout rlSetingRate;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.ll_min_Insure)
    LinearLayout llMinInsure;
    @BindView(R.id.txt_cancle)
    TextView txtCancle;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_rate)
    EditText editRate;
    @BindView(R.id.edit_min_cost)
    EditText editMinCost;
    @BindView(R.id.txt_rate_setting)
    TextView txtRateSetting;
    @BindView(R.id.txt_rate_up)
    TextView txtRateUp;
    @BindView(R.id.txt_rate_down)
    TextView txtRateDown;
    @BindView(R.id.txt_minmoney)
    TextView txtMinmoney;
    @BindView(R.id.txt_rate_title)
    TextView txtRateTitle;

    public OnCallback mOnCallback;
    private String productName;
    private String productType;
    private String rate;
    private String cost;
    private double rateLowerLimit;
    private double rateUpperLimit;
    private double minFee;

    /**
     * Changing a product already set: the current rate and minimum premium fill the fields.
     */
    public SettingRateDialog setArguments(FragmentManager manager, String productName, String rate, String cost,
                                          String productType, double rateLowerLimit, double rateUpperLimit,
                                          double minFee) {
        this.productName = productName;
        this.rate = rate;
        this.cost = cost;
        this.productType = productType;
        this.rateLowerLimit = rateLowerLimit;
        this.rateUpperLimit = rateUpperLimit;
        this.minFee = minFee;
        return this;
    }

    /**
     * First setting of a product: the rate starts empty, the minimum premium with minCost.
     */
    public SettingRateDialog setArguments(FragmentManager manager, String productName, String productType,
                                          String minCost, double rateLowerLimit, double rateUpperLimit,
                                          double minFee) {
        // Argument order differs between the overloads: here minCost follows productType, while
        // the full form takes rate and cost before productType.
        return setArguments(manager, productName, "", minCost, productType, rateLowerLimit, rateUpperLimit, minFee);
    }

    public SettingRateDialog setOnCallback(OnCallback onCallback) {
        this.mOnCallback = onCallback;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_setting_rate, null);
        // Must run before the listeners below and initView, which use the bound fields.
        ButterKnife.bind(this, mView);
        setClick(R.id.txt_cancle);
        setClick(R.id.txt_confirm);
        setCancelable(true);
        // the panel keeps its touches; a touch on the dimmed area around it cancels
        llDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        rlSetingRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cancels only on finger up. Down and move events are still consumed, so nothing
                // else reacts to them.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancelDialog();
                }
                return true;
            }
        });
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        initView();
        return mView;
    }

    private void initView() {
        txtTitle.setText(productName);
        // Exact match only; any other value, null included, gets the market-rate layout without a
        // minimum premium.
        boolean single = "SINGLE_PRODUCT_TYPE".equals(productType);
        txtRateTitle.setText(single ? "投保费率(%)" : "市场费率");
        txtRateSetting.setText("费率范围：");
        txtRateDown.setText(format(rateLowerLimit));
        txtRateUp.setText(format(rateUpperLimit));
        editRate.setText(rate);
        // Puts the cursor after the pre-filled rate.
        editRate.setSelection(editRate.length());
        if (single) {
            llMinInsure.setVisibility(View.VISIBLE);
            editMinCost.setText(cost);
            txtMinmoney.setText("不低于" + format(minFee) + "元");
        } else {
            llMinInsure.setVisibility(View.GONE);
        }
    }

    private static String format(double value) {
        // String.valueOf avoids binary noise: 0.1 stays "0.1". Stripping gives 2.50 → "2.5" and
        // 2.0 → "2", and 1.0E7 prints as "10000000".
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Shown at the bottom, full screen width, with the window's current height kept.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_cancle) {
            cancelDialog();
        } else if (id == R.id.txt_confirm) {
            if (checkInput()) {
                if (mOnCallback != null) {
                    // The EditText views themselves are passed, so the receiver reads their text.
                    mOnCallback.onClickConfirm(editRate, editMinCost);
                }
                dismiss();
            }
        }
    }

    /**
     * Back key or a touch outside the window: reported like the cancel button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the window's own cancel comes here. The cancel button and the outside panel go
        // through cancelDialog and dismiss(), so each path reports onClickCancle once.
        super.onCancel(dialog);
        if (mOnCallback != null) {
            mOnCallback.onClickCancle();
        }
    }

    private void cancelDialog() {
        if (mOnCallback != null) {
            mOnCallback.onClickCancle();
        }
        dismiss();
    }

    /**
     * An empty rate passes (the callers then change nothing). A rate must lie in the range when
     * one is set (upper limit above 0); a single product needs a minimum premium not below minFee.
     */
    private boolean checkInput() {
        String strRate = editRate.getText().toString().trim();
        // Returns before the premium check, so with an empty rate a single product's premium is
        // not checked.
        if (strRate.length() == 0) {
            return true;
        }
        double rateValue;
        try {
            rateValue = Double.parseDouble(strRate);
        } catch (NumberFormatException e) {
            MyToast.show("请输入正确的费率");
            return false;
        }
        // An upper limit of 0 or below means no range, and any number passes. Bounds are
        // inclusive: with limits 0.5 and 3, 0.4 is refused and 3 is accepted.
        if (rateUpperLimit > 0 && (rateValue < rateLowerLimit || rateValue > rateUpperLimit)) {
            MyToast.show("费率须在" + format(rateLowerLimit) + "~" + format(rateUpperLimit) + "之间");
            return false;
        }
        if ("SINGLE_PRODUCT_TYPE".equals(productType)) {
            String strCost = editMinCost.getText().toString().trim();
            double costValue;
            try {
                // An empty field also throws NumberFormatException here and shows the "请输入最低保费"
                // hint.
                costValue = Double.parseDouble(strCost);
            } catch (NumberFormatException e) {
                MyToast.show("请输入最低保费");
                return false;
            }
            // A premium equal to minFee is accepted.
            if (costValue < minFee) {
                MyToast.show("最低保费不能低于" + format(minFee) + "元");
                return false;
            }
        }
        return true;
    }

    /**
     * No-op defaults; override what is needed.
     */
    public static class OnCallback {
        public void onClickCancle() {
        }

        /**
         * @param editRate    the rate field
         * @param editMinCost the minimum premium field (empty for other than single products)
         */
        public void onClickConfirm(EditText editRate, EditText editMinCost) {
        }
    }
}
