/*
 * Hosts a TourMapView as the content of an AbsToolWindow, with a title from resources, the bottom
 * layout hidden and a minimize icon in the title; the open, close, minimize and drag callbacks
 * only log.
 */
package com.jalnovo.cyderia.map.window

import android.content.Context
import android.util.AttributeSet

import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.map.R
import com.jalnovo.cyderia.map.view.TourMapView
import com.jalnovo.toolwindow.AbsToolWindow

/**
 * 魔游地图窗口
 */
class TourMapWindow @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsToolWindow(mContext, attrs, defStyleAttr) {
    private companion object {
        const val TAG = "TourMapWindow"
    }

    /**
     * The lazy is first read by setContentView in init, so the view is built while the window is
     * constructed; NONE means no locking, so it must only be read from one thread.
     */
    val tourMapView: TourMapView by lazy(LazyThreadSafetyMode.NONE) {
        TourMapView(mContext)
    }

    init {
        setBottomLayoutVisible(false)
        setTitle(R.string.board_map)
        useMinimizeIconInTitle()
        setContentView(tourMapView)
    }

    override fun onOpen() {
        NLog.d(TAG, "onOpen")
    }

    override fun onClose() {
        NLog.d(TAG, "onClose")
    }

    override fun onMinimize() {
        NLog.d(TAG, "onMinimize")
    }

    override fun onStartDrag() {
        NLog.d(TAG, "onStartDrag")
    }

    override fun onEndDrag() {
        NLog.d(TAG, "onEndDrag")
    }
}
