/*
 * A RadioButton that works like LanguageButton. It picks its top compound drawable by whether the
 * configured locale string contains "zh", loading it at inflation from the chinese_drawable and
 * foreign_drawable attributes. setDrawable can replace the drawables later, and it applies only
 * the one that matches the current locale.
 */
package com.syviza.commons.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import java.util.Locale;

public class LanguageRadioButton extends RadioButton {

	private Drawable mCnDrawable;
	private Drawable mForeignDrawable;

	public LanguageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context, attrs);
	}

	public LanguageRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Reads the same languageButton styleable as LanguageButton, so both widgets use the same
		// attribute names in layouts.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.languageButton);
		final int cnDrawableResId = a.getResourceId(R.styleable.languageButton_chinese_drawable, -1);
		final int foreignDrawableResId = a.getResourceId(R.styleable.languageButton_foreign_drawable, -1);
		Locale currentLocale = getResources().getConfiguration().locale;
		// The locale is checked only at inflation and in setDrawable. If the language changes
		// while the view is alive, the image stays the same until one of those runs again.
		if (currentLocale.toString().contains("zh")) {
			if (cnDrawableResId > 0) {
				mCnDrawable = getResources().getDrawable(cnDrawableResId);
				setCompoundDrawablesWithIntrinsicBounds(null, mCnDrawable, null, null);
			}
		} else {
			if (foreignDrawableResId > 0) {
				mForeignDrawable = getResources().getDrawable(foreignDrawableResId);
				setCompoundDrawablesWithIntrinsicBounds(null, mForeignDrawable, null, null);
			}
		}
		// Must come after both getResourceId calls, because the array cannot be read once it has
		// been recycled.
		a.recycle();
	}

	public void setDrawable(int cnId, int foreignId) {
		// getDrawable resolves both ids before either one is chosen, so a bad id for the locale
		// that is not shown still throws.
		setDrawable(getResources().getDrawable(cnId), getResources().getDrawable(foreignId));
	}

	public void setDrawable(Drawable drawableCn, Drawable drawableForeign) {
		Locale currentLocale = getResources().getConfiguration().locale;
		if (currentLocale.toString().contains("zh")) {
			mCnDrawable = drawableCn;
			// A null argument keeps whatever top drawable is already set, while the field is still
			// overwritten with null.
			if (mCnDrawable != null)
				setCompoundDrawablesWithIntrinsicBounds(null, mCnDrawable, null, null);
		} else {
			mForeignDrawable = drawableForeign;
			if (mForeignDrawable != null)
				setCompoundDrawablesWithIntrinsicBounds(null, mForeignDrawable, null, null);
		}
		invalidate();
	}

	@Override
	public void refreshDrawableState() {
		super.refreshDrawableState();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
