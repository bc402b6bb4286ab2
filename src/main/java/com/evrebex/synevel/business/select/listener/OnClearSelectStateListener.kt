/*
 * Callback for telling a listener that selection state should be cleared.
 */
package com.evrebex.synevel.business.select.listener

interface OnClearSelectStateListener {
    fun onClearSelectState()
}
