/*
 * Single callback a trigger view forwards clicks to; the base presenter implements it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger

interface IToolMenuTriggerDelegate {
    fun onTriggerClick()
}
