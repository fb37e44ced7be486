package com.sydetor.huijubao.ui.widget.Wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base for wheel adapters whose items are single lines of text: subclasses give the text of each
 * item (getItemText) and the item count; this class makes the TextViews the wheel draws.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Default text colour */
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    /** Default text size, sp */
    private static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * @return the text of the item at index, or null for an index out of range
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indices outside 0..getItemsCount()-1 get null rather than a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A recycled view is reused only when it is a TextView. Any other kind is dropped and a
        // fresh one is made.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        CharSequence text = getItemText(index);
        // getItemText may give null. It is shown as empty text, so a reused view never keeps the
        // previous item's text.
        textView.setText(text == null ? "" : text);
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        // Cleared so a recycled item view does not show its earlier value.
        textView.setText("");
        return textView;
    }

    private TextView createTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setLines(1);
        // 10dp of vertical padding in pixels. For example, density 3 gives 30px above and below.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    /**
     * The items are fixed once the adapter is made (a new list means a new adapter), so there is
     * no change to report to observers.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
