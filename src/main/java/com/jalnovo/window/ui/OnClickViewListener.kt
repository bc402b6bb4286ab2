/*
 * Reports a click on a view together with a type string.
 */
package com.jalnovo.window.ui

import android.view.View

interface OnClickViewListener {
    fun onClickView(type: String, view: View)
}
