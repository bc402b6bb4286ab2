/*
 * A Button whose top compound drawable depends on the configured locale. It shows a Chinese image
 * when the locale string contains "zh" and a foreign-language image otherwise. init reads both
 * resource ids from the languageButton styleable when the view is inflated. setDrawable replaces
 * them later but applies only the one that matches the current locale.
 */
package com.syviza.commons.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Locale;

public class LanguageButton extends Button {
	private Drawable mCnDrawable;
	private Drawable mForeignDrawable;

	public LanguageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public LanguageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.languageButton);
		// -1 marks a missing attribute, which the "> 0" checks below skip, leaving the button with
		// no top drawable.
		final int cnDrawableResId = a.getResourceId(R.styleable.languageButton_chinese_drawable, -1);
		final int foreignDrawableResId = a.getResourceId(R.styleable.languageButton_foreign_drawable, -1);
		Locale currentLocale = getResources().getConfiguration().locale;
		// Locale.toString yields forms such as "zh_CN", so every Chinese locale matches. The
		// locale is read only here and in setDrawable, so a later locale change shows only after
		// the view is recreated or setDrawable runs again.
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
		// Recycled only after both ids have been read, because a TypedArray must not be used once
		// it is recycled.
		a.recycle();
	}

	public void setDrawable(int cnId, int foreignId) {
		// Both ids are resolved even though only one is shown, so an invalid id for either locale
		// throws Resources.NotFoundException.
		setDrawable(getResources().getDrawable(cnId), getResources().getDrawable(foreignId));
	}

	public void setDrawable(Drawable drawableCn, Drawable drawableForeign) {
		Locale currentLocale = getResources().getConfiguration().locale;
		if (currentLocale.toString().contains("zh")) {
			mCnDrawable = drawableCn;
			// A null drawable leaves the previous top drawable in place rather than clearing it.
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
