package com.syviza.libeasinote.whiteboard.imgedit;

import android.graphics.Matrix;

/**
 * Resizing of the edited image by its handles.
 */
public interface ImageTransformListener {
    void onTransformEnded();

    void onMatrixApplied(Matrix matrix);

    void onMatrixChanged(Matrix matrix);
}
