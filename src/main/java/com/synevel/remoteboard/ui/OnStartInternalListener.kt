/*
 * Runs once after the first global layout. It unregisters itself, then hands ToolbarBitmapManager
 * a callback that reads the fragment's toolbar views and refreshes them.
 */
package com.synevel.remoteboard.ui

import android.view.ViewTreeObserver
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.note.views.ToolbarBitmapManager

/**
 * 首次布局完成后，向ToolbarBitmapManager注册工具栏视图并刷新
 */
class OnStartInternalListener(
    val fragment: WhiteboardFragment,
    private val observer: ViewTreeObserver
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        AppLogger.infoWithTag("WhiteboardFragment", "addOnGlobalLayoutListener")
        // Removing from a dead observer throws IllegalStateException, hence the check.
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
        }
        val manager = ToolbarBitmapManager
        manager.toolbarCallback = ToolbarViewsCallback(this)
        manager.refreshBarViews()
    }
}
