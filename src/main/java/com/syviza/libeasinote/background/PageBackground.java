/*
 * Base for page backgrounds: subclasses draw, copy, report transparency and expose their element,
 * while the shared type field starts at 1.
 */
package com.syviza.libeasinote.background;

import android.graphics.Canvas;

import com.syviza.easinoteio.element.BackgroundElement;

public abstract class PageBackground {

	protected int type = 1;

	public abstract void draw(Canvas canvas);
	public abstract PageBackground copy();
	public abstract boolean isTransparent();

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public abstract BackgroundElement getElement();

}
