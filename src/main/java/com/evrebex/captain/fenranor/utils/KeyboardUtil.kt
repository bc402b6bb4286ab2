/*
 * Soft keyboard shortcuts: open and close delegate to the common library with only the view, while
 * toggle focuses the view first and flips the keyboard's visibility through InputMethodManager.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jalnovo.libcommon.util.KeyboardktUtil

object KeyboardUtil {

    fun openKeyboard(context: Context, view: View) = KeyboardktUtil.showKeyboard(view)

    fun closeKeyboard(context: Context, view: View) = KeyboardktUtil.hideKeyboard(view)

    fun toggleKeyboard(context: Context, view: View) {
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }
}
