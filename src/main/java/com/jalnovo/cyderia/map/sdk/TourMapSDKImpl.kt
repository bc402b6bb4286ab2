/*
 * Drives a floating tour-map window. openWindow builds a TourMapWindow if none exists and adds it
 * through a drag manager, and closeWindow removes it and drops the reference. The setters forward
 * the bitmap and the highlight to the window's map view and notify the listener. Between
 * closeWindow and the next openWindow the window reference is null, so those setters reach only
 * the listener.
 */
package com.jalnovo.cyderia.map.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.map.window.TourMapWindow
import com.jalnovo.toolwindow.AbsToolWindow
import com.jalnovo.toolwindow.drag.IDragManager
import com.jalnovo.toolwindow.drag.ViewDragManager
import com.jalnovo.toolwindow.drag.WindowDragManager

import kotlin.LazyThreadSafetyMode

class TourMapSDKImpl(
    private val mContext: Context,
    private val mRoot: ViewGroup? = null,
) : ITourMapSDK {

    private companion object {
        const val TAG = "BoardMapSDKImpl"

        const val BOTTOM_MARGIN = 55f

        const val END_MARGIN = 16f
    }

    // Created on openWindow, released on closeWindow
    private var mMapWindow: TourMapWindow? = null

    /**
     * Built once and reused for every addView, this places the window at the bottom-end corner
     * with margins given in dp. NONE skips synchronization, so it assumes access from one thread.
     */
    private val mMapWindowParams by lazy(LazyThreadSafetyMode.NONE) {
        FrameLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            rightMargin = DisplayUtil.dp2px(mContext, END_MARGIN)
            bottomMargin = DisplayUtil.dp2px(mContext, BOTTOM_MARGIN)
        }
    }

    /**
     * Chosen on first use and then fixed: a ViewDragManager inside mRoot when a root was given,
     * otherwise a WindowDragManager.
     */
    private val mDragManager: IDragManager by lazy(LazyThreadSafetyMode.NONE) {
        mRoot?.let { ViewDragManager(mContext, it) } ?: WindowDragManager(mContext)
    }

    private var mMapStateListener: ITourMapSDK.IMapStateCallback? = null

    override fun openWindow(availableRect: Rect?) {
        // Applied before addView, so the window starts inside this area. A null rect leaves any
        // earlier area in place.
        availableRect?.let { mDragManager.setAvailableRect(it) }
        NLog.d(TAG, "openWindow $availableRect")
        // An existing window is reused, so a minimized window comes back with its current map.
        if (mMapWindow == null) {
            mMapWindow = TourMapWindow(mContext)
        }
        mMapWindow?.let { window ->
            mDragManager.addView(window, mMapWindowParams, true)
            mMapStateListener?.onWindowOpen()
            // The listeners are set again on each open and replace earlier ones. Bottom-button and
            // close clicks do nothing.
            window.setOnClickListener(object : AbsToolWindow.OnClickListener {
                override fun onBottomBtnClick() {}

                // The window is removed but its reference is kept, so the next openWindow adds
                // this same instance again.
                override fun onMinimizeClick() {
                    mMapStateListener?.onMinimize()
                    mMapWindow?.let { mDragManager.removeView(it) }
                }

                override fun onCloseClick() {}

            })
            window.setOnWindowTouchListener(object : AbsToolWindow.OnWindowTouchListener {
                override fun onWindowTouch(ev: MotionEvent) {
                    // Only ACTION_DOWN is reported, so a single gesture produces one callback.
                    if (ev.action == MotionEvent.ACTION_DOWN) mMapStateListener?.onWindowTouchDown()
                }
            })
        }
    }

    override fun closeWindow() {
        NLog.d(TAG, "hideWindow")
        // The listener is notified even when no window is open.
        mMapStateListener?.onWindowClose()
        mMapWindow?.let { mDragManager.removeView(it) }
        // Clearing the reference makes the next openWindow build a fresh window, without the
        // previous map.
        mMapWindow = null
    }

    override fun setTourMap(bitmap: Bitmap) {
        mMapWindow?.tourMapView?.setTourMap(bitmap)
        // The listener hears of the new map even when no window exists to show it.
        mMapStateListener?.onMapChange(bitmap)
    }

    override fun setHighLightPosition(
        percentOffsetX: Float,
        percentOffsetY: Float,
        contentScale: Float,
    ) {
        mMapWindow?.tourMapView?.setHighLightPosition(percentOffsetX, percentOffsetY, contentScale)
    }

    override fun setMapStateListener(listener: ITourMapSDK.IMapStateCallback?) {
        mMapStateListener = listener
        // Only a window that exists now gets the listener for position changes. When no window is
        // open, only the stored reference changes.
        mMapWindow?.tourMapView?.setPositionChangeListener(listener)
    }

}
