package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

/**
 * An action triggered when a shape has been removed from a page.
 */
public class DeleteShapeAction extends PageShapeAction {

	/**
	 * Keeps a reference to the removed shape and the page it was on.
	 */
	public DeleteShapeAction(SlidePage page, AbstractShape shape) {
		super(page, shape);
	}
}
