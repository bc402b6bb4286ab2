/*
 * Makes checking one radio button uncheck every other radio button in the group, however deeply it
 * sits inside row layouts. When a non-RadioButton child is added, hook walks its subtree once and
 * gives each nested button one shared listener. When a button becomes checked, that listener walks
 * the whole group through uncheckOthers. mChanging stops the listener from starting a new pass
 * while a pass is still running.
 */
package com.syviza.commons.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose radio buttons may sit inside row layouts: checking one unchecks all others,
 * however deep they are.
 */
public class AutoFitRadioGroup extends RadioGroup {
    /**
     * True only while uncheckOthers runs, so check events raised during that pass are ignored.
     */
    private boolean mChanging;

    public AutoFitRadioGroup(Context context) {
        super(context);
    }

    public AutoFitRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * RadioButtons added directly are left to RadioGroup's own handling. Other children are
     * scanned once, at the moment they are added, so a button put into a row layout after that
     * gets no listener.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (!(child instanceof RadioButton)) {
            hook(child);
        }
    }

    /**
     * setOnCheckedChangeListener replaces any listener the nested button already had.
     */
    private void hook(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(mListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    private final CompoundButton.OnCheckedChangeListener mListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked || mChanging) {
                return;
            }
            mChanging = true;
            uncheckOthers(AutoFitRadioGroup.this, buttonView);
            mChanging = false;
        }
    };

    /**
     * Searches depth first from the top group, so directly added buttons are unchecked too.
     * Unchecking a button fires the listener with isChecked false, and the listener returns at
     * once.
     */
    private static void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
