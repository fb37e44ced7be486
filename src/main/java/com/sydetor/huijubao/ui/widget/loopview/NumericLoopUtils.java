package com.sydetor.huijubao.ui.widget.loopview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the item list of a LoopView for the whole numbers from minValue to maxValue (both
 * included), each written with an optional String.format pattern (e.g. "%02d") or plainly.
 */
public class NumericLoopUtils {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericLoopUtils(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericLoopUtils(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * @return a new list: minValue first, maxValue last
     */
    public List<String> getItemList() {
        List<String> list = new ArrayList<>();
        // A minValue above maxValue gives an empty list. maxValue must stay below
        // Integer.MAX_VALUE, since value++ would wrap and never pass it.
        for (int value = minValue; value <= maxValue; value++) {
            // format gets one int argument and uses the default locale: "%02d" turns 5 into "05".
            list.add(format != null ? String.format(format, value) : String.valueOf(value));
        }
        return list;
    }
}
