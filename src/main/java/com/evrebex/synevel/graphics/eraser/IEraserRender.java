/*
 * Draws an eraser shape on a canvas and returns the region it covers.
 */
package com.evrebex.synevel.graphics.eraser;

import android.graphics.Canvas;
import android.graphics.Region;

public interface IEraserRender {
  Region render(Canvas canvas, int width, int height);
}
