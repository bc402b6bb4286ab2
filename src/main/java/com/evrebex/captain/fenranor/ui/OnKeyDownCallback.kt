/*
 * Callback that receives a key code and its possibly null key event.
 */
package com.evrebex.captain.fenranor.ui

import android.view.KeyEvent

interface OnKeyDownCallback {
    fun onKeyDown(keyCode: Int, event: KeyEvent?)
}
