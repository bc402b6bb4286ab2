/*
 * Presents HandsUpBubble as a floating window through WindowController and ties the bubble's
 * visible lifetime to the presenter: showing attaches it and hiding detaches it. The presenter
 * sits behind a Dagger Lazy, so it is created on the first show, and that same instance serves
 * every later show and hide.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.utils.dimen

class HandsUpBubbleController (context: Context, private val mHandsUpBubblePresenterImp: Lazy<IPresenter<IHandsUpBubble>>):WindowController(context){

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        // Because of this gravity, the x and y offsets below are measured from the top-start
        // corner.
        params.gravity = Gravity.START or Gravity.TOP
        params.x = dimen(context, R.dimen.dimen_2131100036)
        params.y = dimen(context, R.dimen.dimen_2131100038)
        return HandsUpBubble(context)
    }

    override fun onShow(contentView: View) {
        mHandsUpBubblePresenterImp.get().onAttach(contentView as IHandsUpBubble)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mHandsUpBubblePresenterImp.get().onDetach(contentView as IHandsUpBubble)
    }

    override fun onDismiss() {
    }

    companion object {
        private const val TAG = "HandsUpBubbleController"
    }
}
