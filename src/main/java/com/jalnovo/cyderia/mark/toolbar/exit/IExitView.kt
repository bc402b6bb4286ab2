/*
 * Lets a caller attach click handlers for an exit view's exit and confirm buttons.
 */
package com.jalnovo.cyderia.mark.toolbar.exit

import android.view.View

interface IExitView {
    fun setExitListener(listener: (View) -> Unit)

    fun setConfirmListener(listener: (View) -> Unit)
}
