/*
 * Adapts a Kotlin lambda to Runnable and discards whatever the lambda returns.
 */
package com.synevel.remoteboard.ui

class FunctionRunnable(private val function: () -> Any) : Runnable {
    override fun run() {
        function()
    }
}
