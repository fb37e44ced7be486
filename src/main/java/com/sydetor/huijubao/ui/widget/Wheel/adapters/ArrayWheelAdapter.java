package com.sydetor.huijubao.ui.widget.Wheel.adapters;

import android.content.Context;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    // items
    private T items[];

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);

        //Contains the same items, just store pointer to array object.
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public ArrayWheelAdapter(Context context) {
        super(context);
        this.items= (T[]) new Object[0];
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes, negative ones included, return null rather than throwing, so
        // callers must handle a null item text.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            // A null element at a valid index would throw here, so the array should hold no nulls.
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Throws if the array is null, which it is only when the constructor was given a null
        // array.
        return items.length;
    }
}
