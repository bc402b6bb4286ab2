/*
 * A history action holding a page and a fresh copy of the given shape list, or null when none is
 * given.
 */
package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

import java.util.ArrayList;

public class RestoreShapesAction extends PageShapesAction {

    public RestoreShapesAction(SlidePage page, ArrayList<AbstractShape> shapes) {
        super(page, shapes);

    }
}
