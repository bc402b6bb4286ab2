/*
 * Pairs a LayoutType with a size; an omitted size calls getDefaultGallerySize() on each
 * construction.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

@Keep
data class LayoutMode(
    val type: LayoutType,
    val size: Int = getDefaultGallerySize(),
)
