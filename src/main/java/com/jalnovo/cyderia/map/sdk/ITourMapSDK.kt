/*
 * Contract for a floating tour-map window: open and close it, supply the map bitmap, and move the
 * highlight, while a callback receives window and map events.
 */
package com.jalnovo.cyderia.map.sdk

import android.graphics.Bitmap
import android.graphics.Rect

import com.jalnovo.cyderia.map.view.TourMapView

interface ITourMapSDK {

  /**
   * 打开悬浮窗口, 若传入[availableRect],
   * 则预先指定DragManager的活动区域
   * @param availableRect [Rect]?
   */
  fun openWindow(availableRect: Rect?)

  /**
   * 关闭悬浮窗口
   */
  fun closeWindow()

  fun setTourMap(bitmap: Bitmap)

  /**
   * Offsets are passed as percentages, together with the content scale, for the map view to place
   * its highlight.
   */
  fun setHighLightPosition(percentOffsetX: Float, percentOffsetY: Float, contentScale: Float)

  fun setMapStateListener(listener: IMapStateCallback?)

  /**
   * Extends the highlight listener with empty defaults, so implementers only have to provide the
   * four window events.
   */
  interface IMapStateCallback : TourMapView.IHighLightChangeListener {

    fun onWindowOpen()

    fun onMinimize()

    fun onWindowClose()

    fun onMapChange(bitmap: Bitmap)

    fun onWindowTouchDown() {}

    override fun onPositionChange(percentOffsetX: Float, percentOffsetY: Float) {}

    override fun onStartChange() {}

    override fun onEndChange() {}

  }

}
