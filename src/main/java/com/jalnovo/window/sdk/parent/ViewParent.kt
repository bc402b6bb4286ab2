/*
 * Places MainContract.View instances as children of an ordinary ViewGroup and positions each one
 * through View.x and View.y inside a maxWidth by maxHeight area. mViews records the added views so
 * that clear can detach them all. mHitBoardView holds the view last reported by onHit. When the
 * parent is a DispatchEventLayout, this object is registered as its dispatcher, and
 * isForceDispatchEvent and onTouch then route touches to that view.
 */
package com.jalnovo.window.sdk.parent

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.window.api.DispatchEventLayout
import com.jalnovo.window.ui.main.MainContract
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

class ViewParent(
  private val mContext: Context,
  private val mParent: ViewGroup
) : IParent{

  companion object {

    private const val TAG = "ViewParent"
  }

  /**
   * Set by onHit(true). Cleared by onHit(false), by removing that same view, or by clear. Null
   * means no view claims touches.
   */
  private var mHitBoardView: MainContract.View? = null

  override var maxWidth: Int = DisplayUtil.getScreenWidth(mContext)
  /**
   * Screen height less 44dp, so centered and clamped positions are worked out within this reduced
   * height.
   */
  override var maxHeight: Int
    = (DisplayUtil.getScreenHeight(mContext)
    - DisplayUtil.dp2px(mContext, 44f))


  /**
   * Keeps views in insertion order so that clear can detach each one from mParent.
   */
  private val mViews: ArrayList<MainContract.View> by lazy(LazyThreadSafetyMode.NONE) {
    ArrayList<MainContract.View>()
  }

    /**
     * Only a DispatchEventLayout parent is wired to this object. With any other ViewGroup, nothing
     * here connects the touch methods.
     */
    init {
        if (mParent is DispatchEventLayout) {
            mParent.dispatchEvent = this
        }
    }


  /**
   * Only one view is tracked. A later hit replaces the earlier one, and any onHit(false) clears
   * it, whichever view reports it.
   */
  override fun onHit(isHit: Boolean, view: MainContract.View) {
    mHitBoardView = if (isHit) {
          view
      } else {
          null
      }
  }

  // While a view is hit, every event is forwarded to it
  override fun isForceDispatchEvent(event: MotionEvent): Boolean {
    return mHitBoardView != null
  }

  /**
   * Returns false when no view is hit, leaving the event unconsumed. Otherwise the hit view's
   * handleTouch result decides.
   */
  override fun onTouch(event: MotionEvent): Boolean {
    val mainView = mHitBoardView ?: return false
    return mainView.handleTouch(event)
  }

  override fun addView(view: MainContract.View, x: Float, y: Float) {
    mViews.add(view)

    val targetView: View = view.asView()
    // A view that already has a parent keeps its position and is not re-added.
    if (targetView.parent != null) {
      return
    }

    val width = view.mainWidth
    val height = view.mainHeight

    // Float.MIN_VALUE in either coordinate means no position was given, so the view is centered.
    // For example, maxWidth 1080 and width 400 give x 340.
    if (x == Float.MIN_VALUE || y == Float.MIN_VALUE) {
      targetView.x = ((maxWidth - width) / 2).toFloat()
      targetView.y = ((maxHeight - height) / 2).toFloat()
    } else {
      val point = getTargetLocation(x, y, width, height)
      targetView.x = point.x.toFloat()
      targetView.y = point.y.toFloat()
    }
    NLog.d(
        TAG,
        "addView x: $x, y: $y, location x: ${targetView.x}, y: ${targetView.y}"
    )

    // These params carry only the size; the position comes from the x and y set above.
    val layoutParams: ViewGroup.LayoutParams = createLayoutParams(targetView, width, height)
    mParent.addView(targetView, layoutParams)
  }

  override fun removeView(view: MainContract.View) {
      val result = mViews.remove(view)
      NLog.d(TAG,"removeView result: $result")
      // Dropping the hit view as it leaves stops later touches from reaching a detached view.
      if (mHitBoardView === view) {
        mHitBoardView = null
      }
    val targetView: View = view.asView()
    mParent.removeView(targetView)
  }

  override fun clear() {
      mHitBoardView = null
      for (element in mViews) {
        mParent.removeView(element.asView())
      }
    mViews.clear()

  }

  /**
   * Reuses the view's existing params if it has any, otherwise builds the type that matches the
   * parent. In either case, width and height are overwritten.
   */
  private fun createLayoutParams(view: View, width: Int, height: Int): ViewGroup.LayoutParams {
    var params: ViewGroup.LayoutParams? = view.layoutParams

    if (params == null) {
      params = when (mParent) {
        is FrameLayout -> {
          FrameLayout.LayoutParams(width, height)
        }
        is RelativeLayout -> {
          RelativeLayout.LayoutParams(width, height)
        }
        is LinearLayout -> {
          LinearLayout.LayoutParams(width, height)
        }
        else -> {
          ViewGroup.LayoutParams(width, height)
        }
      }
    }
    params.width = width
    params.height = height
    return params
  }
  /**
   * Pulls the view back by however far it overflows the max edge, then floors the result at 0. For
   * example, x 1000, width 200 and maxWidth 1080 give overX 120 and locationX 880. A view larger
   * than the area ends up at 0.
   */
  private fun getTargetLocation(x: Float, y: Float, width: Int, height: Int): Point {
    var locationX = if (x == Float.MIN_VALUE) (maxWidth - width) / 2 else x.toInt()
    val overX = locationX + width - maxWidth
    if (overX > 0) {
      locationX -= overX
    }
    locationX = max(0, locationX)

    var locationY = if (x == Float.MIN_VALUE) (maxHeight - height) / 2 else y.toInt()
    val overY = locationY + height - maxHeight
    if (overY > 0) {
      locationY -= overY
    }
    locationY = max(0, locationY)

    return Point(locationX, locationY)
  }

}
