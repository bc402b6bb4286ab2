/*
 * Holds one slide's saved settings: the colour and image background brushes, texture type, content
 * scale and content offset, each mapped to a save alias by annotations. clone builds a copy and
 * then gives it separately cloned offset and brush objects, while the texture type enum value is
 * shared.
 */
package com.evrebex.synevel.display.extension

import android.util.Log
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfoExtension
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush

@SaveInfoContract(alias = "SlideExtension")
class SlideExtension : SaveInfoExtension() , Cloneable {

    /**
     * 设置页面颜色背景
     */
    @SaveInfoMember(alias = "ColorBackground")
    var colorBackground: Brush? = null
        set(value) {
            // Every assignment is logged, including null.
            Log.d("SlidesManager", "set colorBackground: value = $value")
            field = value
        }

    /**
     * 设置页面图片背景
     */
    @SaveInfoMember(alias = "ImageBackground")
    var imageBackground: Brush? = null


    /**
     * 设置页面底纹样式
     */
    @SaveInfoMember(alias = "TextureType")
    var textureType: TextureType? = null


    @SaveInfoMember(alias = "ContentScale")
    var contentScale = 1.0f

    @SaveInfoMember(alias = "ContentOffset")
    var contentOffset: ContentOffset = ContentOffset()

    public override fun clone(): SlideExtension {
        val clone = try {
            super.clone() as SlideExtension
        } catch (e: CloneNotSupportedException) {
            SlideExtension().apply {
                contentScale = this@SlideExtension.contentScale
            }
        }

        // These assignments replace any references taken over by super.clone, so the copy holds
        // its own offset and brushes; on the fallback path they are the only copy of these fields.
        clone.contentOffset = contentOffset.clone()
        clone.textureType = textureType

        clone.colorBackground = colorBackground?.clone()

        clone.imageBackground = imageBackground?.clone()

        return clone
    }
}
