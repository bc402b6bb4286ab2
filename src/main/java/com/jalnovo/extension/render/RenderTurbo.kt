/*
 * Holds one process-wide render accelerator, chosen at init either by an explicit type or by
 * platform name, and exposes it as executor. Because mAccelerator is lateinit, init must run
 * before executor or release is used. A second init is ignored until release resets the flag.
 */
package com.jalnovo.extension.render

import android.content.Context
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.extension.render.fbmg.FbmgAccelerator
import com.jalnovo.extension.render.ladb.LadbAccelerator

object RenderTurbo {

    private const val TAG = "RenderTurbo"

    private val mLadbPlatformList = arrayListOf("9950","982")

    private lateinit var mAccelerator: IRenderAccelerator

    private var mInit: Boolean = false;

    enum class AcceleratorType{
        FBMG,
        LADB
    }

    fun init(context: Context, type: AcceleratorType? = null) {
        // A repeated init keeps the existing accelerator, so a different type passed later has no
        // effect.
        if (mInit) {
            NLog.w(TAG, "initExecutor but has init")
            return
        }
        mAccelerator = when (type) {
            // With no type given, icName "9950" or "982" selects LADB and any other platform
            // selects FBMG.
            null -> {
                // 未指定类型时按平台选择，mLadbPlatformList 中的平台使用 LADB
                if (mLadbPlatformList.contains(PlatformUtil.icName)) {
                    LadbAccelerator()
                } else {
                    FbmgAccelerator()
                }
            }
            AcceleratorType.FBMG -> FbmgAccelerator()
            AcceleratorType.LADB -> LadbAccelerator()
        }
        NLog.i(TAG, "init type: $type, mAccelerator: $mAccelerator")
        mAccelerator.init(context)
        mInit = true
    }

    fun release() {
        NLog.i(TAG, "release")
        mAccelerator.release()
        // mAccelerator stays set after release, so executor returns the released instance until
        // the next init replaces it.
        mInit = false
    }

    /**
     * Reading this before any init throws UninitializedPropertyAccessException.
     */
    val executor get() = mAccelerator;

}
