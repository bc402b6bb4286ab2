/*
 * Implements the render accelerator interface by forwarding drawing calls to a RenderAccelerator
 * of the CVTRender type and locking calls to an FBLocker. Each accelerator call reports success or
 * failure, and logStateCode logs that outcome together with the accelerator's state code. Some
 * calls are chained: enabling prepares rendering only after setRenderable succeeds, and cleaning
 * finishes the render only after clean succeeds.
 */
package com.jalnovo.extension.render.ladb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View

import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.IRenderAccelerator
import com.jalnovo.extension.render.fbmg.FBLocker
import com.renvivex.easinote.accelerator.base.AcceleratorConfig
import com.renvivex.easinote.accelerator.base.RenderAccelerator
import com.renvivex.easinote.accelerator.base.RenderAcceleratorManagerFactory
import com.renvivex.easinote.accelerator.base.StateCode

/**
 * Ladb方式渲染类
 */
class LadbAccelerator : IRenderAccelerator {

    private val mFbLock = FBLocker()

    /**
     * The accelerator is fetched once, when this object is built, and every method below uses that
     * same instance.
     */
    private var mAccelerator: RenderAccelerator =
        RenderAcceleratorManagerFactory.getManager(RenderAcceleratorManagerFactory.AcceleratorType.CVTRender)

    override fun init(context: Context) {
        // 初始化渲染器
        val config =
            AcceleratorConfig.forContext(context).isDebug(true).setTransparentMode(true)
                .setScreenFreeze(false) // 不使用屏幕冻结
        // The accelerator is set to debug mode and transparent mode, with screen freeze turned
        // off.
        val isInit = mAccelerator.init(config)
        logStateCode("init", isInit)

    }

    override fun initLock(viewForInvalidate: View) {
        mFbLock.init(viewForInvalidate)
    }

    override fun lock(delayTime: Long) {
        mFbLock.lock(delayTime)
    }

    override fun unlock() {
        mFbLock.unlock()
    }

    override fun releaseLock() {
        mFbLock.release()
    }

    override fun enableRender(
        enable: Boolean,
        invalidate: (() -> Unit)?,
        width: Int,
        height: Int,
    ) {
        // 设置是否可渲染，成功开启后准备渲染
        val setLayerResult = mAccelerator.setRenderable(enable)
        logStateCode("setRenderable $enable", setLayerResult)
        // Prepare runs only when enabling and only if setRenderable returned true, so disabling
        // never calls prepareToRender.
        if (enable && setLayerResult) {
            val prepareResult = mAccelerator.prepareToRender()
            logStateCode("prepareToRender", prepareResult)
        }
    }

    override fun setRenderLayer(index: Int, x: Int, y: Int, bitmap: Bitmap) {
        val setRenderLayerResult = mAccelerator.setLayer(index, x, y, bitmap)
        logStateCode("setRenderLayer $index $x $y", setRenderLayerResult)
    }

    override fun render(dirtyRect: Rect) {
        // Unlike the other accelerator calls, render's result is neither checked nor logged.
        mAccelerator.render(dirtyRect)
    }

    override fun cleanRender(dirtyRect: Rect) {
        val cleanResult = mAccelerator.clean(dirtyRect)
        logStateCode("cleanRender", cleanResult)
        // finishRender follows only a successful clean, so a failed clean leaves the render
        // unfinished as far as this method goes.
        if (cleanResult) {
            val finishResult = mAccelerator.finishRender()
            logStateCode("finishRender", finishResult)
        }
    }

    override fun release() {
        val destroyResult = mAccelerator.destroy()
        logStateCode("destroy", destroyResult)
    }

    /**
     * The state is read after the call it reports on, so the logged code is the accelerator's
     * current state; success logs at debug level and failure at error level.
     */
    private fun logStateCode(tag: String = "", isSuc: Boolean) {
        val stateCode: StateCode = mAccelerator.state
        if (isSuc) {
            NLog.d(TAG, "$tag --> stateCode: $stateCode")
        } else {
            NLog.e(TAG, "$tag --> stateCode: $stateCode")
        }
    }

    private companion object {
        const val TAG = "LadbAccelerator"
    }
}
