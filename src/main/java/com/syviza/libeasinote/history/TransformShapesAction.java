package com.syviza.libeasinote.history;

import android.graphics.Matrix;

import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;

import java.util.ArrayList;

/**
 * An action holding shapes and the transform matrix applied to them.
 */
public class TransformShapesAction extends PageShapesAction {
	/**
	 * This field is final and copied in the constructor, so later changes to the caller's matrix
	 * do not reach it.
	 */
	protected final Matrix matrix;

	public TransformShapesAction(SlidePage page, ArrayList<AbstractShape> shapes, Matrix matrix) {
		super(page, shapes);
		// Preserve the initial matrix passed as argument 
		this.matrix = new Matrix(matrix);
	}
}
