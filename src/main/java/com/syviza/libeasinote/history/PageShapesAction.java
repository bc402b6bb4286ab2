package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

import java.util.ArrayList;

/**
 * Extends this class for action involving a list of shapes on a page.
 */
public abstract class PageShapesAction implements HistoryAction {
    protected SlidePage page;
    protected ArrayList<AbstractShape> shapes;

    /**
     * Create an action involving a list of shape on a page.
     *
     * @param page   the page holding the shapes
     * @param shapes the shapes, copied into a new list when not null
     */
    public PageShapesAction(SlidePage page, ArrayList<AbstractShape> shapes) {
        this.page = page;
        // A null list leaves shapes null. Otherwise the copy keeps later changes to the caller's
        // list out of this action.
        if (shapes != null) {
            this.shapes = new ArrayList<AbstractShape>(shapes);
        }
    }
}
