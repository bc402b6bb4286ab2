/*
 * Feedback view contract: it takes its delegate from the presenter and shows or hides the tip for
 * an empty contact field.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback

import com.evrebex.captain.fenranor.ui.IView

interface IMeetingFeedbackView : IView{

    fun setDelegate(delegate: IMeetingFeedbackDelegate)

    fun updateConnectWayEmptyTipVisible(visible: Boolean)
}
