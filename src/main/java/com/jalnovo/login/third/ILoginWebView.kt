/*
 * Declares a drive login web view that loads an auth page for each drive type, reports through
 * OnAuthListener and is dismissed like a dialog.
 */
package com.jalnovo.login.third

import android.content.DialogInterface

interface ILoginWebView {
    fun setAuthListener(mOnAuthListener: OnAuthListener)
    fun loadDriveAuthView(mDriveType: Int)
    fun clearCache()
    fun cancel()
    fun isShowing():Boolean
    fun setOnKeyListener(listener: DialogInterface.OnKeyListener)

}
