package com.jalnovo.document.listener

import android.view.View

/**
 * Both methods have empty defaults, so implementers override only the callbacks they need.
 */
interface OnViewScrollListener {

    /**
     * Callback method to be invoked when the view has been scrolled.
     *
     * @param view The view which scrolled.
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    fun onScrolled(view: View, dx: Int, dy: Int) {}

    /**
     * Callback method to be invoked when the view has entered a new scroll state.
     *
     * @param view The view which changed its scroll state.
     * @param newState The updated scroll state, see [ScrollState].
     */
    fun onScrollStateChanged(view: View, newState: Int) {}
}
