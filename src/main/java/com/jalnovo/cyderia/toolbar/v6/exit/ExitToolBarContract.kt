/*
 * Contract for an exit presenter bound to a board, whose exit call returns a flag.
 */
package com.jalnovo.cyderia.toolbar.v6.exit

import com.evrebex.synevel.business.MXBoard

interface ExitToolBarContract {
    interface Presenter {
        fun start(mxBoard: MXBoard)

        fun exitWhiteBoard(): Boolean
    }
}
