package com.evrebex.captain.fenranor.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun openKeyboard(context: Context, view: View) {
        view.requestFocus()
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeKeyboard(context: Context, view: View) {
        imm(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun toggleKeyboard(context: Context, view: View) {
        view.requestFocus()
        imm(context).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }
}
