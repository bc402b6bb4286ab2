/*
 * The view contract for adding the shared mark view to the annotation window and removing it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop

import com.evrebex.captain.fenranor.ui.IView
import com.synevel.remoteboard.ui.MarkView

interface IMarkWindowView : IView {
    fun showMarkView(markView: MarkView)
    fun hideMarkView(markView: MarkView)
}
