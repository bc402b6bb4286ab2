/*
 * Text editing mode whose enter shows the edit field and whose exit hides it, both through an
 * EditTextManager.
 */
package com.evrebex.synevel.business.mode.text

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.mode.IMode
import com.evrebex.synevel.log.NLog

internal class TextMode(val mxBoard: MXBoard) : IMode {

    init {
        NLog.d(TAG, "init registerListener")
    }

    var editTextManager:EditTextManager = EditTextManager(mxBoard)

    /**
     * Setting this passes the field to the manager, which rewires its watcher and label. The
     * initial value is a separate instance from the manager's own field.
     */
    var editText: BaseEditText = BaseEditText(mxBoard.context)
        set(value) {
            editTextManager.editText = value
            field = value
        }

    override fun enter() {
        editTextManager.show()
    }

    override fun exit() {
        editTextManager.hide()
    }

    companion object {
        private const val TAG = "TextState"
    }
}
