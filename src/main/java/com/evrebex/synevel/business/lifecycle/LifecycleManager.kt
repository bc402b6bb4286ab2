/*
 * Tracks started and destroyed flags and notifies listeners of each change. A listener added late
 * is caught up at once: after destroy it gets onDestroy and is dropped, and after ready it gets
 * onReady. Destroyed listeners are removed one by one as they are notified.
 */
package com.evrebex.synevel.business.lifecycle

import com.evrebex.synevel.business.utils.getSnapshot

internal class LifecycleManager : Lifecycle {
    private val lifecycleListeners = mutableListOf<LifecycleListener>()
    private var isStarted = false
    private var isDestroyed = false

    override fun addListener(listener: LifecycleListener) {
        lifecycleListeners.add(listener)
        if (isDestroyed) {
            listener.onDestroy()
            lifecycleListeners.remove(listener)
        } else if (isStarted) {
            listener.onReady()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        lifecycleListeners.remove(listener)
    }

    fun ready() {
        isStarted = true
        lifecycleListeners.getSnapshot().forEach { it.onReady() }
    }

    fun destroy() {
        // Clearing isStarted means listeners added later get only onDestroy, never onReady.
        isStarted = false
        isDestroyed = true
        lifecycleListeners.getSnapshot().forEach {
            it.onDestroy()
            lifecycleListeners.remove(it)
        }
    }
}
