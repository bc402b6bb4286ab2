/*
 * A grid layout manager with predictive item animations turned off. Any IndexOutOfBoundsException
 * thrown during child layout is logged, and that layout pass ends quietly instead of propagating
 * the error.
 */
package com.jalnovo.cyderia.select.move

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MoveToGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("MoveToGridLayoutManager", "onLayoutChildren", e)
        }
    }
}
