/*
 * Defines what the sketchpad list needs from its presenter: the slide count, the current index,
 * switching, deleting and rendering thumbnails through a listener.
 */
package com.jalnovo.cyderia.menu.v5.sketchpad

import com.evrebex.synevel.business.slide.picture.OnGetThumbnailListener

interface SketchpadContract {
    interface Presenter {
        val totalSlideSize: Int
        val curSlideIndex: Int
        fun switchSlide(index: Int)
        fun deleteSlide(index: Int)
        fun getSlideThumbnailBitmapAt(index: Int, width: Int, height: Int, listener: OnGetThumbnailListener)
    }
}
