/*
 * Declares what a host must do to add, remove and clear MainContract.View instances within
 * maxWidth by maxHeight, and to take hit reports.
 */
package com.jalnovo.window.sdk.parent

import com.jalnovo.window.api.IDispatchEvent
import com.jalnovo.window.ui.main.MainContract

interface IParent :IDispatchEvent {


  var maxWidth: Int
  var maxHeight: Int

  fun addView(view: MainContract.View, x: Float, y: Float)


  fun removeView(view: MainContract.View)


  fun clear()

  fun onHit(isHit: Boolean, view: MainContract.View)

}
