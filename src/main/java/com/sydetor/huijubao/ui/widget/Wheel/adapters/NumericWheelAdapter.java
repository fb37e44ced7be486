package com.sydetor.huijubao.ui.widget.Wheel.adapters;

import android.content.Context;

/**
 * Wheel adapter over the whole numbers from minValue to maxValue (both included); item 0 is
 * minValue. An optional String.format pattern (e.g. "%02d") formats each number.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Index maps straight to the value, so index 0 is minValue and index 3 is minValue +
            // 3.
            int value = minValue + index;
            // For example, the pattern "%02d" turns 5 into "05".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Size of the inclusive range. min 1 and max 12 give 12; a max below min gives 0 rather
        // than a negative count.
        return Math.max(0, maxValue - minValue + 1);
    }
}
