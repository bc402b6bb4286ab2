/*
 * Shows each MainContract.View as its own overlay window through WindowManager, keyed by windowId.
 * addView stores the window's LayoutParams and the view, installs a layout listener and computes
 * drag limits, all before attaching the window. Because gravity is CENTER, params.x and params.y
 * are offsets from the screen center. Drag deltas reported to the listener are added to these
 * offsets and clamped to the window's LimitInfo. Size changes update the params and recompute the
 * limits. Hit reports and touch dispatch take no action here.
 */
package com.jalnovo.window.sdk.parent

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import com.evrebex.dss.util.DisplayUtil
import com.jalnovo.window.ui.OnLayoutChangedListener
import com.jalnovo.window.ui.main.MainContract
import kotlin.LazyThreadSafetyMode

internal class WindowManagerParent(
  private val mContext: Context
): IParent {

  /**
   * Bounds for one window's params.x and params.y, as offsets from the center. left and top are
   * zero or negative when the window fits on screen.
   */
  data class LimitInfo(var left: Int, var top: Int, var right: Int, var bottom: Int)

  /**
   * Full screen size, unlike ViewParent, which subtracts 44dp from the height. setLayoutLimit
   * measures its limits against these values.
   */
  override var maxWidth: Int = DisplayUtil.getScreenWidth(mContext)
  override var maxHeight: Int = DisplayUtil.getScreenHeight(mContext)

  private val mWindowManager: WindowManager by lazy(LazyThreadSafetyMode.NONE) {
    mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
  }
  
  /**
   * Maps windowId to its view. An entry here makes addView skip the id and lets removeView act.
   */
  private val mWindowMap: HashMap<String, MainContract.View> by lazy(LazyThreadSafetyMode.NONE) {
    HashMap<String, MainContract.View>()
  }

  /**
   * Holds the exact params object passed to WindowManager. Moves and resizes change it in place,
   * then call updateViewLayout.
   */
  private val mLayoutParamsMap: HashMap<String, WindowManager.LayoutParams> by lazy(
    LazyThreadSafetyMode.NONE
  ) {
    hashMapOf<String, WindowManager.LayoutParams>()
  }

  /**
   * Maps windowId to its drag bounds. setLayoutLimit fills it, and onContinueMove reads it.
   */
  private val mLimitInfoMap: HashMap<String, LimitInfo> by lazy(LazyThreadSafetyMode.NONE) {
    hashMapOf<String, LimitInfo>()
  }

  /**
   * Hit state is not tracked for windows, and the two methods below report that no event is taken.
   */
  override fun onHit(isHit: Boolean, view: MainContract.View) {
    // do nothing
  }

  override fun isForceDispatchEvent(event: MotionEvent): Boolean {
    return false
  }

  override fun onTouch(event: MotionEvent): Boolean {
    return false
  }

  override fun addView(view: MainContract.View, x: Float, y: Float) {

    val id = view.windowId

    // A windowId already shown is ignored, even if the view instance is different.
    if (mWindowMap.containsKey(id)) {
      return
    }

    val width = view.mainWidth
    val height = view.mainHeight

    val layoutParams = createLayoutParams(width, height)
    mLayoutParamsMap[id] = layoutParams
    mWindowMap[id] = view

    // The listener and limits are set up before attaching, so a move reported right after
    // attachment finds both maps already filled.
    initWindow(view)
    setLayoutLimit(id)
    mWindowManager.addView(view.asView(), layoutParams)
  }

  override fun removeView(view: MainContract.View) {
    val id: String = view.windowId
    val windowView: MainContract.View? = mWindowMap[id]
    if (windowView != null) {
      // Only windows tracked in mWindowMap are removed from WindowManager; unknown ids are
      // ignored.
      mWindowManager.removeView(windowView.asView())
      mWindowMap.remove(id)
      mLayoutParamsMap.remove(id)
    }
  }

  override fun clear() {
    for ((_, value) in mWindowMap) {
      mWindowManager.removeView(value.asView())
    }
    mWindowMap.clear()
    mLimitInfoMap.clear()
    mLayoutParamsMap.clear()
  }

  /**
   * Connects the view's move and resize callbacks to this window's params. onStartMove and
   * onEndMove need no action.
   */
  private fun initWindow(windowView: MainContract.View) {
    windowView.onLayoutChangedListener = object : OnLayoutChangedListener {

      override fun onStartMove() {

      }

      // x and y are deltas. A delta is applied only while the current offset is within limits, and
      // the result is then clamped. For example, left -340, right 340, params.x 300 and delta 100
      // give 400, which is clamped to 340.
      override fun onContinueMove(x: Int, y: Int) {
        val id = windowView.windowId
        val params: WindowManager.LayoutParams? = mLayoutParamsMap[id]
        // Does nothing if the window has been removed or its limits were never computed.
        if (params != null) {
          val limitInfo: LimitInfo? = mLimitInfoMap[id]
          if (limitInfo != null) {
            val left: Int = limitInfo.left
            val top: Int = limitInfo.top
            val right: Int =
              limitInfo.right
            val bottom: Int = limitInfo.bottom
            val oldX: Int = params.x
            if (left <= oldX && oldX <= right) {
              params.x = params.x + x
            }
            if (params.x < left) {
              params.x = left
            }
            if (params.x > right) {
              params.x = right
            }
            val oldY: Int = params.y
            if (top <= oldY && oldY <= bottom) {
              params.y = params.y + y
            }
            if (params.y < top) {
              params.y = top
            }
            if (params.y > bottom) {
              params.y = bottom
            }

            mWindowManager.updateViewLayout(windowView.asView(), params)

          }
        }
      }

      override fun onEndMove() {

      }

      // Routes resizes through updateLayout so the drag limits follow the new size.
      override fun onSizeChanged(width: Int, height: Int) {
        updateLayout(windowView.windowId, width, height)
      }
    }
  }

  // Offsets are relative to the screen center because the window uses center gravity
  private fun setLayoutLimit(id: String) {
    val params: WindowManager.LayoutParams? = mLayoutParamsMap[id]
    if (params != null) {
      // Width 400 and maxWidth 1080 give left -340 and right 340, so the window's edges can reach
      // the screen edges but not cross them.
      val left: Int = params.width / 2 - maxWidth / 2
      val right: Int = -left
      val top: Int = params.height / 2 - maxHeight / 2
      val bottom: Int = -top
      // On a resize, an existing LimitInfo is updated in place rather than replaced.
      val limitInfo : LimitInfo? = mLimitInfoMap[id]
      if (limitInfo == null) {
        mLimitInfoMap[id] = LimitInfo(left, top, right, bottom)
      } else {
        limitInfo.left = left
        limitInfo.top = top
        limitInfo.right = right
        limitInfo.bottom = bottom
      }
    }
  }

  /**
   * Creates a TYPE_PHONE overlay that does not take key focus. CENTER gravity makes x and y
   * offsets from the screen center, starting at 0, 0.
   */
  private fun createLayoutParams(width: Int, height: Int): WindowManager.LayoutParams {
    return WindowManager.LayoutParams().apply {
      type = WindowManager.LayoutParams.TYPE_PHONE
      format = PixelFormat.RGBA_8888
      flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
      gravity = Gravity.CENTER
      this.width = width
      this.height = height
    }
  }

  /**
   * Returns early for unknown ids. Any id in mLayoutParamsMap is also in mWindowMap, since
   * addView, removeView and clear change both together. After resizing, the limits are recomputed
   * so later drags use the new size.
   */
  fun updateLayout(id: String, width: Int, height: Int) {
    val params: WindowManager.LayoutParams = mLayoutParamsMap[id] ?: return
    params.width = width
    params.height = height
    mWindowManager.updateViewLayout(mWindowMap[id]!!.asView(), params)
    setLayoutLimit(id)
  }
}
