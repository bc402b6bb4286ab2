/*
 * Holds a process-wide touch-mode flag, starting false, and tells one registered listener when it
 * changes.
 */
package com.evrebex.captain.fenranor.utils

import com.synevel.logger.AppLogger

object TouchMonitor {

    private const val TAG = "TouchMonitor"

    interface OnTouchChangeListener {
        fun onTouchModeChange(isTouchMode: Boolean)
    }

    private var mIsTouchMode = false
    private var mListener: OnTouchChangeListener? = null

    fun setIsTouchMode(isTouchMode: Boolean) {
        AppLogger.infoWithTag(TAG, "setIsTouchMode isTouchMode = $isTouchMode")
        // Repeating the current value only logs; the listener runs synchronously and only on a
        // real change.
        if (isTouchMode != mIsTouchMode) {
            mIsTouchMode = isTouchMode
            mListener?.onTouchModeChange(isTouchMode)
        }
    }

    fun isTouchMode(): Boolean {
        return mIsTouchMode
    }

    /**
     * A new listener replaces the previous one.
     */
    fun setTouchModeListener(listener: OnTouchChangeListener) {
        mListener = listener
    }
}
