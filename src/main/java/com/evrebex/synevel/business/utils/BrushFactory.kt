/*
 * Builds brushes: an image brush that refers to the resource id created for an existing file path,
 * or a color brush that holds a color string.
 */
package com.evrebex.synevel.business.utils

import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import java.io.File

object BrushFactory {

    const val TAG = "BrushFactory"

    fun createImageBrushByPath(imagePath: String): Brush? {
        val file = File(imagePath)
        // A missing path or a directory gives null. A null resource id also gives null, through
        // the return inside apply.
        return if (!file.exists() || file.isDirectory) null
        else {
            val id = ResourceManager.createResourceId(imagePath)
            ImageBrush().apply {
                source = id?.let { MXUri(it) } ?: return null
            }
        }
    }

    fun createColorBrush(color: String): Brush {
        return ColorBrush().apply {
            this.color = color
        }
    }
}
