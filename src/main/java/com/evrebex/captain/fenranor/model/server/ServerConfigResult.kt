/*
 * Mutable holder for config or update progress, starting IDLE with no forced update and an empty
 * path.
 */
package com.evrebex.captain.fenranor.model.server

class ServerConfigResult(
    var state: State = State.IDLE,
    var isForceUpdate: Boolean = false,
    var apkPath: String = ""
) {

    enum class State {
        IDLE, PROCESS, SUCCESS, INSTALLING
    }
}
