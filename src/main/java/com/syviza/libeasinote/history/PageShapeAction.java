package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

/**
 * Extends this class for action involving one shape on a page.
 */
public abstract class PageShapeAction implements HistoryAction {
    protected SlidePage page;
    protected AbstractShape shape;

    /**
     * Create an action involving one shape on a page.
     *
     * @param page  the page holding the shape
     * @param shape the shape
     */
    public PageShapeAction(SlidePage page, AbstractShape shape) {
        this.page = page;
        // The shape is held by reference, unlike PageShapesAction, which copies its list, so later
        // changes to the shape stay visible here.
        this.shape = shape;
    }
}
