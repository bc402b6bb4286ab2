package com.syviza.libeasinote.whiteboard.imgedit;

import android.graphics.RectF;

import com.syviza.libeasinote.shape.ImageShape;

/**
 * Menu actions of the image editor: copy, delete and crop of the edited image.
 */
public interface ImageEditListener {
    void onImageSelected(ImageShape newSelection);

    void onImageEdited(ImageShape shape);

    void onCropBoundsChanged(ImageShape imageShape, RectF cropBounds);
}
