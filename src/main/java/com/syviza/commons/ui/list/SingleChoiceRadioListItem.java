/*
 * A list row that inflates a title and a radio button into itself and implements Checkable by
 * forwarding each call to the radio button. The checked state therefore lives only in that button,
 * and subclasses restyle it by overriding initView.
 */
package com.syviza.commons.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syviza.commons.ui.R;

/**
 * 单选列表项
 */

public class SingleChoiceRadioListItem extends RelativeLayout implements Checkable{

    protected TextView mTitle;

    protected RadioButton mChoiceButton;

    public SingleChoiceRadioListItem(Context context) {
        super(context);
        initView(context);
    }

    public SingleChoiceRadioListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleChoiceRadioListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this after the superclass constructor. Because attachToRoot is true,
     * inflate returns this layout itself, so the lookups search the row's own children.
     */
    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.list_single_choice_item_layout, this, true);
        mTitle = (TextView) v.findViewById(R.id.choice_item_name_tv);
        mChoiceButton = (RadioButton) v.findViewById(R.id.choice_item_radio_btn);
        // Clearing the background leaves only the selector drawable visible; the checkbox subclass
        // repeats this with its own drawable.
        mChoiceButton.setBackground(null);
        mChoiceButton.setButtonDrawable(R.drawable.single_choice_radio_btn_selector);
    }


    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        mChoiceButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChoiceButton.isChecked();
    }

    @Override
    public void toggle() {
        mChoiceButton.toggle();
    }

    /**
     * Passes the state on to the title and the button so both also show as disabled, not just the
     * container.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mTitle.setEnabled(enabled);
        mChoiceButton.setEnabled(enabled);
    }
}
