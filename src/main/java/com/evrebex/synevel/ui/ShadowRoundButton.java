/*
 * Shows a clickable, focusable text view styled as one of two fixed button sizes. setStyle picks a
 * background selector from the Style enum and applies matching text size, padding, white text and
 * centered gravity. The size comes from the buttonSizeStyle attribute, where 1 or an absent value
 * means LARGE and any other value means SMALL.
 */
package com.evrebex.synevel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evrebex.synevel.ui.util.DensityUtil;

public class ShadowRoundButton extends AppCompatTextView {

    private Style style;

    public ShadowRoundButton(@NonNull Context context) {
        this(context, null);
    }

    public ShadowRoundButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With no AttributeSet only the style field is set to LARGE; background, text size and padding
     * are applied only once setStyle is called.
     */
    public ShadowRoundButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style = Style.LARGE;
        this.setFocusable(true);
        this.setClickable(true);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowRoundButton);
            int buttonSizeStyle = ta.getInt(R.styleable.ShadowRoundButton_buttonSizeStyle, 1);
            if (buttonSizeStyle == 1) {
                style = Style.LARGE;
            } else {
                style = Style.SMALL;
            }
            setStyle(style);
            ta.recycle();
        }
    }

    public void setStyle(Style style) {
        this.style = style;
        if (this.style == Style.LARGE) {
            setBackgroundResource(Style.LARGE.value);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Horizontal padding is 27.3 dp on each side, with 4 dp at the bottom and none on top.
            setPadding(dp2px(27.3f), 0, dp2px(27.3f), dp2px(4));
        } else {
            setBackgroundResource(Style.SMALL.value);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            setPadding(dp2px(12), 0, dp2px(12), dp2px(2));
        }
        // Both sizes use opaque white text, so color set before setStyle is overwritten.
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }

    private int dp2px(float dp) {
        return (int) DensityUtil.dip2px(dp);
    }

    /**
     * Each constant holds the drawable resource id used as its background.
     */
    enum Style {
        SMALL(R.drawable.x3wb_btn_small_blue_selector),
        LARGE(R.drawable.x3wb_btn_large_blue_selector);
        private int value;

        Style(int value) {
            this.value = value;
        }
    }
}
