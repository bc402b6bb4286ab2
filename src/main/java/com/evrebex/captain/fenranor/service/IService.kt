/*
 * Lifecycle contract: start, stop with exit code, running check, priority.
 */
package com.evrebex.captain.fenranor.service

interface IService {
    fun onStart()

    fun onStop(exitCode: Int)

    fun isRunning(): Boolean

    fun priority(): Int = ServicePriorityLevelNormal
}
