package com.synevel.remoteboard.note.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.synevel.remoteboard.note.accelerate.WriteAccelerator

/**
 * Copies the whiteboard's toolbar views into bitmaps and sets them as frame buffer layers (one
 * layer per view from layer 2 on, in the callback's order; layer 1 holds the writing), so that
 * the accelerated writing layer shows them.
 */
object ToolbarBitmapManager {
    private const val FIRST_LAYER = 2

    var toolbarCallback: ToolbarCallback? = null

    private var mOwnerId = 0
    private var mHidden = false
    private var mLayerCount = 0

    interface ToolbarCallback {
        fun getToolbarViews(): Array<View?>
    }

    /**
     * The board of this size, owned by the view with this id, starts showing its toolbar.
     */
    fun onStart(width: Int, height: Int, ownerId: Int) {
        mOwnerId = ownerId
        mHidden = false
        refreshBarViews()
    }

    /**
     * Hides (recycles the layers) or shows the toolbar again.
     */
    fun showToolbar(toolbarHeight: Int, hide: Boolean) {
        mHidden = hide
        if (hide) {
            recycleLayers()
        } else {
            refreshBarViews()
        }
    }

    fun refreshBarViews() {
        if (mHidden) {
            return
        }
        val views = toolbarCallback?.getToolbarViews() ?: return
        views.forEachIndexed { i, view ->
            if (view != null && view.width > 0 && view.height > 0 && view.visibility == View.VISIBLE) {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                WriteAccelerator.setLayer(FIRST_LAYER + i, location[0], location[1], bitmap)
                mLayerCount = maxOf(mLayerCount, i + 1)
            } else if (i < mLayerCount) {
                WriteAccelerator.recycleLayer(FIRST_LAYER + i, mOwnerId)
            }
        }
    }

    fun deInit(ownerId: Int) {
        if (ownerId != mOwnerId) {
            return
        }
        recycleLayers()
        toolbarCallback = null
    }

    private fun recycleLayers() {
        for (i in 0 until mLayerCount) {
            WriteAccelerator.recycleLayer(FIRST_LAYER + i, mOwnerId)
        }
        mLayerCount = 0
    }
}
