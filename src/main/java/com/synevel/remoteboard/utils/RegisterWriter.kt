package com.synevel.remoteboard.utils

import app.utils.ShellUtils
import com.synevel.logger.AppLogger

/**
 * Writes a chip register with the board's own tool, e.g. "himm 0xff580300 0x8", run in a shell.
 */
object RegisterWriter {
    fun write(command: String) {
        AppLogger.verbose("write register: $command, result: " + ShellUtils.runCommand(arrayOf("sh", "-c", command)))
    }
}
