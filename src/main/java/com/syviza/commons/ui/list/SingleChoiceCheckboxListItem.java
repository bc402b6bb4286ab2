/*
 * A single-choice list row that behaves like the radio-style row but draws its choice button with
 * a checkbox-style selector.
 */
package com.syviza.commons.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.syviza.commons.ui.R;

/**
 * 复选框样式的单选列表项
 */

public class SingleChoiceCheckboxListItem extends SingleChoiceRadioListItem implements Checkable{

    // initView is already invoked (and dispatched to the override) by the super constructors
    public SingleChoiceCheckboxListItem(Context context) {
        super(context);
    }

    public SingleChoiceCheckboxListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChoiceCheckboxListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The parent's initView must run first, because it inflates the layout and assigns
        // mChoiceButton; this override then replaces the radio drawable set there.
        super.initView(context);
        mChoiceButton.setBackground(null);
        mChoiceButton.setButtonDrawable(R.drawable.single_choice_checked_btn_selector);
    }
}
