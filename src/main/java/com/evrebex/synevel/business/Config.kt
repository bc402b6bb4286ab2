/*
 * Groups mutable settings for slides, background, pictures, eraser, roaming and writing into
 * nested data classes, each created with default values and held in a var on Config, plus three
 * top-level boolean switches. Every field is a var, so callers can change a group in place or
 * replace the whole group object.
 */
package com.evrebex.synevel.business

import android.graphics.Bitmap
import com.evrebex.synevel.display.extension.TextureType

class Config {
    data class SlideConfig(
        var width: Int = 1920,
        var height: Int = 1080,
        var maxSlideCount: Int = 20,
    )

    data class BackgroundConfig(
        var assetDir: String = "plain-whiteboard",
        var width: Int = 1920,
        var height: Int = 1080,
        var defaultTextureType: TextureType = TextureType.None,
        var defaultColor: String = "#FFFFFFFF",
    )

    /**
     * Bitmaps default to ARGB_4444, which stores two bytes per pixel, half the memory of ARGB_8888
     * at lower color depth.
     */
    data class PictureConfig(
        var width: Int = 0,
        var height: Int = 0,
        var displayMaxWidth: Float = 640f,
        var displayMaxHeight: Float = 360f,
        var isNeedCache: Boolean = true,
        var config: Bitmap.Config = Bitmap.Config.ARGB_4444,
    )

    /**
     * The default size bounds keep a 2:3 width-to-height ratio at both ends, 32x48 and 160x240.
     */
    data class EraserConfig(
        var minWidth: Int = 32,
        var minHeight: Int = 48,
        var maxWidth: Int = 160,
        var maxHeight: Int = 240,
        var sizeScale: Float = 1f,
        var renderViewClearTimeScale: Float = 1f,
    )

    data class RoamConfig(
        var minScaleRatio: Float = 0.3f,
        var maxScaleRatio: Float = 3f,
        var effectScaleValue: Float = 0.06f,
    )

    data class WriteConfig(
        var enableBrush: Boolean = false,
        var forceUseSpeedBrush: Boolean = false,
        var renderViewClearTimeScale: Float = 1f,
    )

    var slideConfig = SlideConfig()
    var backgroundConfig = BackgroundConfig()
    var pictureConfig = PictureConfig()
    var eraserConfig = EraserConfig()
    var roamConfig = RoamConfig()
    var writeConfig = WriteConfig()
    var enable: Boolean = true
    var enableContainer: Boolean = true
    var autoFillEdge: Boolean = false
}
