package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

import java.util.ArrayList;

/**
 * Extends this class when shapes are removed from a page.
 */
public class ClearShapesAction extends PageShapesAction {

    /**
     * Create an action describing the clearing of all the shapes on a page.
     *
     * @param page   the page on which shapes were removed
     * @param shapes the shapes that were removed
     */
    public ClearShapesAction(SlidePage page, ArrayList<AbstractShape> shapes) {
        // The removed shapes are copied into a new list, so clearing the caller's list afterwards
        // keeps them here.
        super(page, shapes);
    }
}
