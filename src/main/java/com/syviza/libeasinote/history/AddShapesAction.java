package com.syviza.libeasinote.history;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

import java.util.ArrayList;

/**
 * An action where shapes are added to a page.
 */
public class AddShapesAction extends PageShapesAction {

    public AddShapesAction(SlidePage page, ArrayList<AbstractShape> shapes) {
        // The parent copies the shapes list; a null list stays null.
        super(page, shapes);
    }
}
