/*
 * Callbacks for the three buttons of the mark exit menu.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.exit

interface IMarkOperationClick {
    fun onDismissMarkWindow()

    fun onMarkExitAndClear()

    fun onMarkOnlyExit()
}
