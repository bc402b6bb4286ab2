/*
 * PageShapesAction recording the shapes one edit removed from and added to a page. The superclass
 * gets the page and null, and both lists are stored as passed, not copied, so later changes to
 * them show here.
 */
package com.synevel.remoteboard.editor.command;

import com.syviza.libeasinote.history.PageShapesAction;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

import java.util.ArrayList;

public class ShapesChangeCommand extends PageShapesAction {

    private ArrayList<AbstractShape> removedShapes;
    private ArrayList<AbstractShape> addedShapes;

    public ShapesChangeCommand(SlidePage page, ArrayList<AbstractShape> remove, ArrayList<AbstractShape> append) {
        super(page, null);
        this.page = page;
        this.removedShapes = remove;
        this.addedShapes = append;
    }
}
