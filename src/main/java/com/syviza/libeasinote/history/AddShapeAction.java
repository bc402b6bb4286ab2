package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

/**
 * An action that is triggered when a shape is added to a page.
 */
public class AddShapeAction extends PageShapeAction {

	/**
	 * Holds a reference to the added shape, not a copy.
	 */
	public AddShapeAction(SlidePage page, AbstractShape shape) {
		super(page, shape);
	}
}
