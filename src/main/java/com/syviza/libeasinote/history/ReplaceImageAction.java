package com.syviza.libeasinote.history;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.syviza.libeasinote.page.NotePageManager;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.ImageShape;

import java.util.UUID;

public class ReplaceImageAction extends PageShapeAction {

	private RectF originalRect, newRect;
	private Bitmap originalBitmap, shapeBitmap;
	private String originalBitmapRefId, originalBitmapId, shapeBitmapRefId, shapeBitmapId;

	/**
	 * Create an action corresponding to the replacement of an image by a new one
	 * @param page The page on which the image was added
	 * @param shape The image shape added
	 * @param pOriginalBitmap The original bitmap
	 * @param pOriginalBitmapId The original bitmap ID
	 * @param pOriginalRect The rectangle corresponding to the original bitmap
	 */
	public ReplaceImageAction(SlidePage page, ImageShape shape, Bitmap pOriginalBitmap, String pOriginalBitmapId,
							  RectF pOriginalRect) {
		super(page, shape);
		// Rectangles are copied so that later moves or resizes of the shape do not alter the
		// stored values.
		this.originalRect = new RectF(pOriginalRect);
		this.newRect = new RectF(shape.getImageRectF());
		this.originalBitmap = pOriginalBitmap;
		this.originalBitmapId = pOriginalBitmapId;
		// Each ID gets its own random reference key in the shared map, so two actions on the same
		// bitmap do not share an entry.
		this.originalBitmapRefId = UUID.randomUUID().toString();
		NotePageManager.getBitmapReferenceMap().put(originalBitmapRefId, originalBitmapId);
		// Bitmaps are kept by reference; only the IDs go into the map.
		this.shapeBitmap = shape.getBitmap();
		this.shapeBitmapId = shape.getBitmapId();
		this.shapeBitmapRefId = UUID.randomUUID().toString();
		NotePageManager.getBitmapReferenceMap().put(shapeBitmapRefId, shapeBitmapId);
	}
}
