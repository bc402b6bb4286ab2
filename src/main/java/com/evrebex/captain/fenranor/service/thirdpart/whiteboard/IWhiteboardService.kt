/*
 * Declares the operations through which callers drive the whiteboard and the mark layer: popup
 * dismissal and state notifications, mark view setup, teardown and sizing, write permission,
 * screen clearing, and the active tool and pen color.
 */
package com.evrebex.captain.fenranor.service.thirdpart.whiteboard

import android.app.Activity

import com.evrebex.captain.fenranor.service.IService
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder
import com.synevel.remoteboard.ui.MarkView

interface IWhiteboardService : IService {

    fun dismissPopupWindows()

    fun notifyWhiteboardStateChanged()


    fun initMarkProgressDialog(activity: Activity?)

    fun stopMarkView(markView: MarkView)

    fun setMarkWriteEnable(isEnable: Boolean)

    fun shareReady()

    fun onFrameSizeChanged(width: Int, height: Int)

    fun isMarkViewAddedToParent():Boolean

    fun clearMarkScreen(syncToRemote: Boolean)

    fun isMarkToolInEraserType():Boolean

    fun setMarkToolType(type: BaseStateHolder.ToolType)

    fun setMarkPenColor(color: Int)

}
