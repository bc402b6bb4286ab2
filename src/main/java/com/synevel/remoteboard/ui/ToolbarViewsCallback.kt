/*
 * Gives ToolbarBitmapManager the fragment's toolbar view array, read afresh on every request.
 */
package com.synevel.remoteboard.ui

import android.view.View
import com.synevel.remoteboard.note.views.ToolbarBitmapManager

class ToolbarViewsCallback(private val listener: OnStartInternalListener) :
    ToolbarBitmapManager.ToolbarCallback {
    override fun getToolbarViews(): Array<View?> {
        return listener.fragment.mToolbarViews
    }
}
