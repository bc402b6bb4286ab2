/*
 * Receives a callback when a lifecycle becomes ready and when it is destroyed.
 */
package com.evrebex.synevel.business.lifecycle

interface LifecycleListener {

    fun onReady()

    fun onDestroy()
}
