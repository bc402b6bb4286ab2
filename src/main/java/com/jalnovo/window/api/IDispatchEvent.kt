/*
 * Hook that DispatchEventLayout uses to intercept touches ahead of its children.
 */
package com.jalnovo.window.api

import android.view.MotionEvent

interface IDispatchEvent {
    fun isForceDispatchEvent(event: MotionEvent): Boolean
    fun onTouch(event: MotionEvent): Boolean
}
