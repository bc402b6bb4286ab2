/*
 * A text view acting as a clickable button whose background is one of three colored corner
 * selector drawables, red by default. When its direct parent is a ShadowRoundButton, it reports
 * that parent's id as its own.
 */
package com.evrebex.synevel.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CornerButton extends androidx.appcompat.widget.AppCompatTextView {

    public enum Style {
        RED,
        GREEN,
        BLUE
    }

    public CornerButton(Context context) {
        super(context);
        init();
    }

    public CornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CornerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Every constructor ends here, so a new button is red, clickable and enabled until
        // setStyle is called again.
        setStyle(Style.RED);
        setClickable(true);
        setEnabled(true);
    }

    @Override
    public int getId() {
        if (getParent() instanceof ShadowRoundButton) {
            return ((ShadowRoundButton)getParent()).getId();
        }
        return super.getId();
    }

    public void setStyle(Style style) {
        switch (style) {
            case RED: {
                setBackgroundResource(R.drawable.x3wb_btn_corner_red_selector);
                break;
            }
            case GREEN: {
                setBackgroundResource(R.drawable.x3wb_btn_corner_green_selector);
                break;
            }
            case BLUE: {
                setBackgroundResource(R.drawable.x3wb_btn_corner_blue_selector);
                break;
            }
            default: {
                setBackgroundResource(R.drawable.x3wb_btn_corner_green_selector);
            }
        }
    }
}
