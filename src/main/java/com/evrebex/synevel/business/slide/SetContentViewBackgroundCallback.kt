/*
 * Success hook for a background image load. It applies the bitmap as the board view's background
 * only if the requested index is still the current slide. Otherwise it logs an error and reports
 * failure. A bitmap that arrives after a slide switch therefore cannot land on the wrong slide.
 */
package com.evrebex.synevel.business.slide

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.evrebex.synevel.display.IBoardView
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.log.NLog

internal class SetContentViewBackgroundCallback(
    private val index: Int,
    private val manager: SlidesManager,
    private val onFail: (() -> Unit)?,
    private val boardView: IBoardView,
    private val onSuccess: (() -> Unit)?,
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        if (index != manager.currentIndex) {
            NLog.e("SlidesManager", "获取背景图片出现index和当前index不同情况！")
            onFail?.invoke()
            return
        }
        // Switches the slide to the Custom texture before showing the image. This goes through
        // updateTextureBackground, so a background change is also notified.
        manager.updateTextureBackground(TextureType.Custom, index)

        val bitmapDrawable = BitmapDrawable(manager.context.resources, bitmap)
        if (index == manager.currentIndex) {
            (boardView as View).background = bitmapDrawable
        }
        onSuccess?.invoke()
        NLog.d("SlidesManager", "设置图片成功")
    }
}
