/*
 * Callback receiving a clicked navigator item's view and id.
 */
package com.evrebex.captain.fenranor.ui.widgets.container

import android.view.View

interface OnItemViewClickDelegate {
    fun onItemClick(v: View, id: Int)
}
