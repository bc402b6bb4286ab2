/*
 * Shows or hides the soft keyboard for a given view through InputMethodManager.
 */
package com.jalnovo.libcommon.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardktUtil {
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View) {
        // Focus is requested first because the input method is shown for the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
