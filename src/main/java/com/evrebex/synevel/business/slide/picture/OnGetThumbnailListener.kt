/*
 * Callback for an asynchronous slide thumbnail, giving an index's bitmap or its failure.
 */
package com.evrebex.synevel.business.slide.picture

import android.graphics.Bitmap

interface OnGetThumbnailListener {

    fun onSuccess(index: Int, bitmap: Bitmap)

    fun onFailure(index: Int)

}
