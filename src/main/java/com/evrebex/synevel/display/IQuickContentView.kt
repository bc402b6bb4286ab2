package com.evrebex.synevel.display

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 *@description 需要实现即时渲染的个性化功能
 */
interface IQuickContentView : IContentView {
    //绘制的Canvas
    fun getDrawingCanvas(): Canvas

    //绘制的bitmap
    fun getDrawingBitmap(): Bitmap

    //请求渲染Bitmap
    fun requestRender()

    //请求渲染指定的Bitmap
    fun requestRender(bitmap: Bitmap)
}
