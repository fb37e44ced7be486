package com.sydetor.huijubao.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group laid out as a LinearLayout whose RadioButtons may sit at any depth (wrapped in
 * other layouts): checking one button unchecks the others, as android.widget.RadioGroup does for
 * direct children only.
 */
public class XRadioGroup extends LinearLayout {

    /**
     * NO_ID when no button is checked; otherwise the id of the single checked button.
     */
    private int mCheckedId = View.NO_ID;
    /** set while the group itself unchecks a button, so its own callback is not re-entered */
    private boolean mProtectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            if (isChecked) {
                setCheckedId(id);
            } else if (id == mCheckedId) {
                // A checked button unchecked from code leaves the group with no selection.
                mCheckedId = View.NO_ID;
            }
        }
    };

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The other addView overloads, including XML inflation, end here. Only buttons already in the
     * child's subtree at this point are hooked.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attachRadioButtons(child);
    }

    /**
     * Hooks every RadioButton found in the subtree of the given view into the group.
     */
    private void attachRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The group tracks the checked button by id and finds it with findViewById, so every
            // button needs an id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // This replaces any listener the button already had.
            button.setOnCheckedChangeListener(mChildListener);
            // If several buttons arrive checked, the last one found stays checked and the earlier
            // ones are unchecked.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Makes id the checked button, unchecking the one checked before.
     */
    private void setCheckedId(int id) {
        if (mCheckedId != View.NO_ID && mCheckedId != id) {
            // The search covers this group's whole subtree; with duplicate ids the first match is
            // the one unchecked.
            View checkedView = findViewById(mCheckedId);
            if (checkedView instanceof RadioButton) {
                // The flag makes the listener ignore the callback this uncheck fires.
                mProtectFromCheckedChange = true;
                ((RadioButton) checkedView).setChecked(false);
                mProtectFromCheckedChange = false;
            }
        }
        mCheckedId = id;
    }
}
