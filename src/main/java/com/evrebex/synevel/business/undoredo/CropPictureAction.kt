/*
 * Undo record for cropping a picture, holding the regions before and after the crop so that undo
 * and redo can restore either one.
 */
package com.evrebex.synevel.business.undoredo

import android.graphics.RectF
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.picture.PictureElement

class CropPictureAction(
    private val clipRegion: RectF,
    private val originalRegion: RectF,
    private val element: PictureElement
) : IAction {

    override fun undo(mxBoard: MXBoard) {
        element.undoCrop(originalRegion)
    }

    override fun redo(mxBoard: MXBoard) {
        element.redoCrop(clipRegion)
    }
}
