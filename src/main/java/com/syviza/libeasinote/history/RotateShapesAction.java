/*
 * A history action holding a page, a copy of the shape list and its own copy of a transform
 * matrix.
 */
package com.syviza.libeasinote.history;

import android.graphics.Matrix;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

import java.util.ArrayList;

public class RotateShapesAction extends PageShapesAction {
    protected final Matrix matrix;

    /**
     * A null shapes list leaves the inherited shapes field null, while the matrix is still copied.
     */
    public RotateShapesAction(SlidePage page, ArrayList<AbstractShape> shapes, Matrix matrix) {
        super(page, shapes);
        // Preserve the initial matrix passed as argument
        this.matrix = new Matrix(matrix);
    }
}
