/*
 * Routes each touch straight to the document view's dispatchTouchEvent and returns its handled
 * result; abort and finish are empty since the state keeps nothing of its own.
 */
package com.jalnovo.cyderia.mark

import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.jalnovo.document.DocumentContract

class ScrollState(override val mxBoard: MXBoard, private val mDocumentView: DocumentContract.View) : IState {

    override fun onTouch(event: MotionEvent): Boolean {
        return mDocumentView.asView().dispatchTouchEvent(event);
    }

    override fun abortState() {

    }

    override fun finishStateNow() {
    }
}
