/*
 * A checkable button made of an image and an optional single-line label, stacked in a FrameLayout.
 * The attribute constructor reads the image size, source and margin, plus the label text, size,
 * color and visibility, from XML; initViews then adds the children. The children copy the frame's
 * pressed and checked state, so their drawables and colors follow it. Checked state is kept in a
 * field and exposed to drawables through onCreateDrawableState, and a disabled button ignores
 * touches.
 */
package com.evrebex.captain.fenranor.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evrebex.captain.fenranor.R;
import com.syviza.commons.util.UIUtils;

public class TextButton extends FrameLayout implements Checkable {

    private TextView textWidget;

    private LayoutParams textLayoutParams;

    private AppCompatImageView imageWidget;

    private LayoutParams imageLayoutParams;

    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    boolean checked = false;

    private boolean showText;

    public TextButton(@NonNull Context context) {
        // showText keeps its default of false here, so initViews adds only the image and the label
        // is never attached.
        super(context);
        textWidget = new TextView(getContext());
        textLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        imageWidget = new AppCompatImageView(getContext());
        imageLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    public TextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        textWidget = new TextView(getContext());
        textLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        imageWidget = new AppCompatImageView(getContext());
        imageLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Without attributes showText is also false, so the label is not added.
        if (attrs == null) {
            initViews();
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextButton);
        // -9999999 marks a missing attribute, so only sizes given in XML replace WRAP_CONTENT.
        int imgWidth = typedArray.getDimensionPixelSize(3, -9999999);
        int imgHeight = typedArray.getDimensionPixelSize(0, -9999999);
        int imgSrc = typedArray.getResourceId(2, -1);
        int imgTopMargin = typedArray.getDimensionPixelSize(1, -9999999);
        if (imgWidth != -9999999) {
            imageLayoutParams.width = imgWidth;
        }
        if (imgHeight != -9999999) {
            imageLayoutParams.height = imgHeight;
        }
        // With a top margin the image is anchored to the top, centered horizontally and pushed
        // down by the margin; otherwise it is centered both ways.
        if (imgTopMargin != -9999999) {
            imageLayoutParams.topMargin = imgTopMargin;
            imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            imageLayoutParams.gravity = Gravity.CENTER;
        }
        imageWidget.setImageResource(imgSrc);

        String text= typedArray.getString(4);
        float textSize = typedArray.getDimension(9, 0);
        int textColor = typedArray.getColor(5, Color.BLACK);
        // A color state list, when given, wins over the single color, so the label can follow
        // pressed or checked state.
        ColorStateList textColorList = typedArray.getColorStateList(6);
        int textTopMargin = typedArray.getDimensionPixelSize(8, 0);
        showText = typedArray.getBoolean(7, true);

        textLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        textLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textLayoutParams.leftMargin = UIUtils.dpToPx(context, 6f);
        textLayoutParams.rightMargin = UIUtils.dpToPx(context, 6f);
        textLayoutParams.topMargin = textTopMargin;
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textWidget.setText(text);
        textWidget.setSingleLine(true);
        // A TextView scrolls its marquee only while selected or focused, and this button is not
        // focusable, so selecting the label starts the scroll. A repeat limit of -1 makes it
        // scroll without end.
        textWidget.setSelected(true);
        textWidget.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textWidget.setMarqueeRepeatLimit(-1);
        textWidget.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (textColorList != null) {
            textWidget.setTextColor(textColorList);
        } else {
            textWidget.setTextColor(textColor);
        }

        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        // Children are not clickable, so touches fall through to the frame. They also duplicate
        // its drawable state, so pressed and checked reach their selectors. The image is added
        // first, so the label draws above it where they overlap.
        setFocusable(false);
        setFocusableInTouchMode(false);

        imageWidget.setClickable(false);
        textWidget.setClickable(false);

        imageWidget.setDuplicateParentStateEnabled(true);
        textWidget.setDuplicateParentStateEnabled(true);

        addView(imageWidget, imageLayoutParams);
        if (showText) {
            addView(textWidget, textLayoutParams);
        }
    }

    /**
     * 禁用时不响应触摸事件
     * @param event 事件
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so it passes back to the parent and no
        // click or pressed state happens.
        if (!isEnabled()) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * get button text view
     * @return TextView
     */
    public TextView getTextWidget() {
        return textWidget;
    }

    public AppCompatImageView getImageWidget() {
        return imageWidget;
    }

    /**
     * set button image
     * @param drawable 图片
     */
    public void setButtonImage(Drawable drawable) {
        imageWidget.setImageDrawable(drawable);
    }

    /**
     * set button text
     * @param text 文本
     */
    public void setButtonText(String text) {
        textWidget.setText(text);
    }

    @Override
    public void setChecked(boolean isChecked) {
        checked = isChecked;
        // refreshDrawableState re-runs onCreateDrawableState, which reads checked, so the field
        // must be set first.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // 增加一个状态
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // The extra slot reserved above is what mergeDrawableStates fills; without it the merge
        // would have no room for the checked state.
        if (checked) {
            // 合入要增加的状态
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
