/*
 * Fixes the provider's result type to String, so a listener passed to loadPage receives String
 * results, and builds AbsAndroidProvider with its default constructor arguments.
 */
package com.jalnovo.document.business.provider

import android.graphics.Bitmap
import com.jalnovo.document.business.task.OnTaskListener

/**
 * @brief 文件提供者
 */
class FileProvider : AbsAndroidProvider<String>() {

    override fun getMd5(): String? = TODO("not implemented")

    override fun getPageBitmap(index: Int, width: Int, height: Int): Bitmap? =
        TODO("not implemented")

    override fun drawPageBitmap(index: Int, targetBitmap: Bitmap): Boolean =
        TODO("not implemented")

    override fun loadPage(index: Int, width: Int, height: Int, listener: OnTaskListener<String>): String =
        TODO("not implemented")
}
