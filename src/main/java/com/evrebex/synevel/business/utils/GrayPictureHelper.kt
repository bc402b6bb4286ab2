/*
 * Decides whether a slide should be turned to gray style: any slide whose extension texture type
 * is not Custom qualifies. release clears a string map shared for the life of the object.
 */
package com.evrebex.synevel.business.utils

import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog

object GrayPictureHelper {
    private const val TAG = "GrayPictureHelper"

    private var mAssetResourcesMd5Map: MutableMap<String, String> = mutableMapOf()

    fun release() {
        mAssetResourcesMd5Map.clear()
    }

    /**
     * Returns false only for a Custom texture background, so slides with a customized background
     * keep their colours.
     */
    fun shouldConvertGrayStyle(slide: Slide): Boolean {
        val isCustomizeBackground = slide.slideExtension.textureType == TextureType.Custom
        NLog.d(TAG, "shouldConvertGrayStyle: isCustomizeBackground = $isCustomizeBackground")
        return !isCustomizeBackground
    }
}
