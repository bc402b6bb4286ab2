/*
 * Reports the checkbox state that the mark setting row asks for.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.setting

interface IClickCallBack {

    fun onOptionClick(value: Boolean)
}
