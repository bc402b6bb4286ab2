/*
 * Fills a page with a single color held in a ColorBackgroundElement, treating color 0 as a
 * transparent page.
 */
package com.syviza.libeasinote.background;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.syviza.easinoteio.element.BackgroundElement;
import com.syviza.easinoteio.element.ColorBackgroundElement;

public class BlankBackground extends PageBackground {

	private ColorBackgroundElement element;

	public BlankBackground() {
		element = new ColorBackgroundElement();
	}

	@Override
	public PageBackground copy() {
		// The copy shares this element object, so a later color change shows in both.
		return new BlankBackground(this.element);
	}

	public BlankBackground(ColorBackgroundElement element) {
		this.element = element;
	}

	public BlankBackground(int color) {
		this.element = new ColorBackgroundElement();
		element.color = color;
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas != null) {
			canvas.drawColor(this.element.color);
		}
		// drawColor with color 0 blends in nothing, so CLEAR mode is used to erase what the canvas
		// already holds.
		if (canvas != null && this.element.color == 0) {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}
	}

	@Override
	public BackgroundElement getElement() {
		return element;
	}

	@Override
	public boolean isTransparent() {
		return this.element.color == 0;
	}

}
