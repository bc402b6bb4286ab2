/*
 * Composes a rounded-corner image (a RoundedImageView filling the layout) with an optional
 * CheckBox pinned to the top-right corner, and forwards image, background, corner and border
 * setters to the image child. Construction reads radius, checkbox flag and checkbox margins from
 * XML attributes, then adds the image and, if enabled, the checkbox. Checkbox clicks reach an
 * OnCheckedListener through this view's onClick, which adds the position set by setPosition. The
 * checkbox is created at most once, and later visibility changes only show or hide it.
 */
package com.evrebex.synevel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import com.evrebex.synevel.ui.util.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class RoundImageView extends RelativeLayout implements View.OnClickListener {

    /**
     * Default margin in dp. It is converted by DensityUtil.dip2px and used when an attribute is
     * absent or no AttributeSet is given.
     */
    private static final float DEFAULT_MARGIN = 6.67f;
    private static final float DEFAULT_RADIUS = 6.67f;

    private RoundedImageView mBackground;
    private CheckBox mCheckBox;
    /**
     * Read once from XML and updated by setHasCheckbox, which creates the checkbox on first
     * enable.
     */
    private boolean isHasCheckbox;
    private OnCheckedListener mOnCheckedListener;
    /**
     * Caller-supplied index, such as a list row, passed back unchanged in every listener callback.
     */
    private int mPosition;
    private float mCheckboxTopMargin;

    private float mCheckboxRightMargin;
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * When the checkbox is clicked, CompoundButton toggles before click listeners run, so
     * isChecked() already reports the new state here. Without a listener the click only toggles
     * the box.
     */
    @Override
    public void onClick(View v) {
        if (mOnCheckedListener == null) {
            return;
        }
        mOnCheckedListener.onCheckedChanged(mCheckBox, isChecked(), mPosition);
    }

    /**
     * Attributes are resolved first because addBackground and addCheckBox read mRadius,
     * isHasCheckbox and the margins. Without an AttributeSet the checkbox flag stays false, so no
     * checkbox is created.
     */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        float defaultMargin = DensityUtil.dip2px(DEFAULT_MARGIN);
        float defaultRadius = DensityUtil.dip2px(DEFAULT_RADIUS);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, defStyleRes);
            mRadius = ta.getDimension(R.styleable.RoundImageView_radius, defaultRadius);
            isHasCheckbox = ta.getBoolean(R.styleable.RoundImageView_isHasCheckbox, false);
            mCheckboxTopMargin = ta.getDimension(R.styleable.RoundImageView_checkboxTopMargin, defaultMargin);
            mCheckboxRightMargin = ta.getDimension(R.styleable.RoundImageView_checkboxRightMargin, defaultMargin);
            // The TypedArray is recycled only after every dimension has been copied into fields.
            ta.recycle();
        } else {
            mRadius = defaultRadius;
            mCheckboxTopMargin = defaultMargin;
            mCheckboxRightMargin = defaultMargin;
        }
        addBackground();
        addCheckBox();
    }

    private void addBackground() {
        mBackground = new RoundedImageView(getContext());
        mBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mBackground.setCornerRadius(mRadius);
        // Added before the checkbox, so the checkbox is drawn on top of the image.
        addView(mBackground, params);
    }

    private void addCheckBox() {
        if (!isHasCheckbox) {
            return;
        }
        // Prevents a second CheckBox view when setHasCheckbox(true) is called after the first one
        // exists.
        if (mCheckBox != null) {
            return;
        }
        mCheckBox = new CheckBox(getContext());
        mCheckBox.setButtonDrawable(R.drawable.x3wb_bg_checkbox_selector);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Pixel margins are truncated toward zero, so 17.8 px becomes 17 px.
        params.topMargin = (int) mCheckboxTopMargin;
        params.rightMargin = (int) mCheckboxRightMargin;
        addView(mCheckBox, params);
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Disabling when no checkbox exists only clears the flag. Enabling creates the box once, and
     * later calls toggle it between VISIBLE and GONE without removing it.
     */
    public void setHasCheckbox(boolean isHasCheckbox) {
        this.isHasCheckbox = isHasCheckbox;
        if (mCheckBox != null) {
            mCheckBox.setVisibility(isHasCheckbox ? VISIBLE : GONE);
        } else {
            if (isHasCheckbox) {
                // addCheckBox reads the flag set above, so the field must be updated before this
                // call.
                addCheckBox();
                mCheckBox.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Without a checkbox the call does nothing. CheckBox.setChecked does not run the click
     * listener, so no OnCheckedListener callback fires.
     */
    public void setChecked(boolean checked) {
        if (mCheckBox == null) {
            return;
        }
        mCheckBox.setChecked(checked);
    }

    /**
     * The click hook is attached only if the checkbox already exists, so call this after the
     * checkbox is enabled for clicks to reach the listener.
     */
    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        mOnCheckedListener = onCheckedListener;
        if (mCheckBox == null) {
            return;
        }
        mCheckBox.setOnClickListener(this);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public RoundedImageView getRoundedImageView() {
        return mBackground;
    }

    public void setImageDrawable(Drawable drawable) {
        mBackground.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bm) {
        mBackground.setImageBitmap(bm);
    }

    public void setImageResource(@DrawableRes int resId) {
        mBackground.setImageResource(resId);
    }

    public void setImageURI(Uri uri) {
        mBackground.setImageURI(uri);
    }

    public void setImageBackground(Drawable drawable) {
        mBackground.setBackground(drawable);
    }

    public void setImageBackgroundResource(@DrawableRes int resId) {
        mBackground.setBackgroundResource(resId);
    }

    public interface OnCheckedListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }

    public void setImageBackgroundColor(int color) {
        mBackground.setBackgroundColor(color);
    }

    public void setCornerRadiusDimen(@DimenRes int resId) {
        mBackground.setCornerRadiusDimen(resId);
    }

    public void setCornerRadiusDimen(int corner, @DimenRes int resId) {
        mBackground.setCornerRadiusDimen(corner, resId);
    }

    public void setCornerRadius(float radius) {
        mBackground.setCornerRadius(radius);
    }

    public void setCornerRadius(int corner, float radius) {
        mBackground.setCornerRadius(corner, radius);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mBackground.setCornerRadius(topLeft, topRight, bottomLeft, bottomRight);
    }

    public void setBorderWidth(@DimenRes int resId) {
        mBackground.setBorderWidth(resId);
    }

    public void setBorderWidth(float width) {
        mBackground.setBorderWidth(width);
    }
}
