/*
 * Fills in the background extension of a slide that has no texture type yet, classifying its
 * background brush as grid, custom image or plain color. An image brush is classified by comparing
 * the MD5 of its stored resource with that of the grid image file copied by BackgroundHelper.
 */
@file:JvmName("BackgroundHelperKt")

package com.jalnovo.cyderia.toolbar.helper.background

import com.evrebex.dss.util.MD5Util
import com.evrebex.synevel.business.slide.SlidesManager
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import java.io.File

/**
 * 适配幻灯片背景，补全背景扩展信息
 */
fun SlidesManager.adapterBackground(slide: Slide) {
    // Slides that already carry a texture type are left untouched, so a second call changes
    // nothing.
    if (slide.slideExtension.textureType != null) {
        return
    }
    val brush = slide.background
    if (brush is ImageBrush) {
        // 判断其md5是否是默认网格背景作区分，恢复成正常背景
        val curBgMd5 = ResourceManager.getResourceMD5ById(brush.source.id)
        val defaultMd5 = MD5Util.getFileMD5(File(BackgroundHelper.BACKGROUND_DARK_GRID_PATH))
        NLog.d("SlidesManager", "curBgMd5 = $curBgMd5 defaultMd5 = $defaultMd5")
        // A resource with no recorded MD5 is treated as grid, but unlike the matching case below,
        // the slide's own background brush is kept.
        if (curBgMd5 == null) {
            // 不存在，恢复网格背景
            slide.slideExtension.apply {
                textureType = TextureType.Square
                colorBackground = defaultColorBg
            }
        } else if (MD5Util.equalBetweenMD5(curBgMd5, defaultMd5)) {
            // 与网格背景相同，恢复网格背景
            slide.apply {
                background = defaultColorBg
                slideExtension.textureType = TextureType.Square
                slideExtension.colorBackground = defaultColorBg
            }

        } else {
            // 设置成自定义背景
            slide.slideExtension.apply {
                // Any other image is kept as the custom image background.
                textureType = TextureType.Custom
                imageBackground = brush
                colorBackground = defaultColorBg
            }
        }
    } else if (brush is ColorBrush) {
        // Plain colors map to no texture; brushes that are neither image nor color are left as
        // they are.
        slide.slideExtension.apply {
            colorBackground = brush
            textureType = TextureType.None
        }
    }

}
