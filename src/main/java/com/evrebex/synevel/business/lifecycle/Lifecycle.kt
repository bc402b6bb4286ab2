/*
 * Lets callers register and unregister listeners for ready and destroy events.
 */
package com.evrebex.synevel.business.lifecycle

interface Lifecycle {

    fun addListener(listener: LifecycleListener)

    fun removeListener(listener: LifecycleListener)
}
