/*
 * Sets Glide's app-wide defaults. On a heap smaller than 240 MB, images decode as RGB_565 to save
 * memory, and Glide is told to skip manifest-declared modules.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.adapter

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.evrebex.synevel.log.NLog

class GlideConfigModule : AppGlideModule() {
    companion object{
        private const val TAG: String = "NewGlideModule"
        private const val LOW_MEMORY_SIZE: Int = 240
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The limit is 240 × 1024 × 1024 = 251,658,240 bytes. A 192 MB max heap falls below it, so
        // requests default to PREFER_RGB_565 (2 bytes per pixel instead of ARGB_8888's 4).
        if (getMaxMemory(context) < (LOW_MEMORY_SIZE * 1024 * 1024)) {
            val requestOptions =
                RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
            builder.setDefaultRequestOptions(requestOptions)
        }
        super.applyOptions(context, builder)
    }

    /**
     * Returning false stops Glide from scanning AndroidManifest for additional GlideModule
     * entries.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    private fun getMaxMemory(context: Context): Long {
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory()
        NLog.d(TAG,"${(maxMemory / 1024 / 1024)}MB")
        return maxMemory
    }
}
