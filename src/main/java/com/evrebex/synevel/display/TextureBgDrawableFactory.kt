/*
 * Maps a TextureType to a new drawable for that background pattern, with one TextureDrawable
 * subclass for each type that has a drawn pattern.
 */
package com.evrebex.synevel.display

import android.content.Context

import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.display.slide.Slide

class TextureBgDrawableFactory {

    companion object{
        /**
         * Returns a fresh instance on every call. Custom and None assign nothing, so the result is
         * null for them and callers must handle a missing texture.
         */
        fun createTextureDrawable(context: Context, slide: Slide, textureType: TextureType): TextureDrawable? {
            var textureDrawable: TextureDrawable? = null
            when (textureType) {
                TextureType.Tianzige -> {
                    textureDrawable = TianziTextureBgDrawable(context, slide)
                }
                TextureType.Graph -> {
                    textureDrawable = GraphTextureBgDrawable(context, slide)
                }
                TextureType.Dot -> {
                    textureDrawable = DotLineTextureBgDrawable(context, slide)
                }
                TextureType.NarrowLine -> {
                    textureDrawable = NarrowLineTextureBgDrawable(context, slide)
                }
                TextureType.WideLine -> {
                    textureDrawable = WideLineTextureBgDrawable(context, slide)
                }
                TextureType.Square -> {
                    textureDrawable = SquareTextureBgDrawable(context, slide)
                }
                TextureType.Custom -> {

                }
                TextureType.None -> {

                }
            }
            return textureDrawable
        }
    }

}
