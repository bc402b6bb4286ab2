/*
 * Moves children whose visibility is GONE behind all other children of this GridLayout just before
 * layout, so visible ones fill the first cells in their old order. onLayout runs arrangeElements
 * only when needsArrange finds a visible child after a gone one. arrangeElements copies the
 * children into mChild, removes them all, then re-adds the non-gone ones before the gone ones.
 */
package com.jalnovo.cyderia.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout

class VsGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GridLayout(context, attrs, defStyle) {
    private lateinit var mChild: Array<View?>

    // Re-adds the children so that visible ones come first and gone ones last
    private fun arrangeElements() {
        mChild = arrayOfNulls(childCount)
        var index: Int
        index = 0
        while (index <= childCount - 1) {
            mChild[index] = getChildAt(index)
            index++
        }
        removeAllViews()
        index = 0
        while (index <= mChild.size - 1) {
            if (mChild[index]?.visibility != GONE) {
                addView(mChild[index])
            }
            index++
        }
        index = 0
        while (index <= mChild.size - 1) {
            if (mChild[index]?.visibility == GONE) {
                addView(mChild[index])
            }
            index++
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Example: children V1, G, V2 give true and are re-added as V1, V2, G; the next pass finds
        // none out of order and skips the rebuild.
        if (needsArrange()) {
            arrangeElements()
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    // True when a visible child comes after a gone one
    private fun needsArrange(): Boolean {
        var seenGone = false
        for (i in 0 until childCount) {
            if (getChildAt(i).visibility == GONE) {
                seenGone = true
            } else if (seenGone) {
                return true
            }
        }
        return false
    }
}
