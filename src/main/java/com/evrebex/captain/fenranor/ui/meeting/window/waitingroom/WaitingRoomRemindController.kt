/*
 * Hosts the waiting room reminder as a floating window anchored to the bottom-right corner, using
 * a different vertical offset depending on whether the tool menu is visible. Showing the window
 * attaches the lazily created presenter to the view, and hiding it detaches the presenter.
 * update() repositions an already shown window when the menu toggles.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.utils.dimen

class WaitingRoomRemindController(
        context: Context,
        private val mWaitingRoomRemindPresenterImp: Lazy<IPresenter<IWaitingRoomRemindView>>,
) : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        // With END|BOTTOM gravity, x and y count inward from the right and bottom edges, so a
        // larger y lifts the window higher.
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.x = getPositionX()
        // A missing meeting or menu info is treated as the tool menu being hidden.
        params.y = getPositionY(DaggerGraph.meeting?.menuInfo?.isToolMenuShow == true)

        return WaitingRoomRemindView(context)
    }

    override fun onShow(contentView: View) {
        // The cast expects the view built in onCreateView; Lazy creates the presenter on the first
        // get and returns that same instance afterwards.
        mWaitingRoomRemindPresenterImp.get().onAttach(contentView as IWaitingRoomRemindView)
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        mWaitingRoomRemindPresenterImp.get().onDetach(contentView as IWaitingRoomRemindView)
    }

    /**
     * 更新位置
     */
    fun update(isToolMenuShow: Boolean) {
        // Uses the same offset rule as onCreateView, so a window opened with the menu hidden moves
        // to the menu-shown offset once update(true) is called.
        resetViewPosition(getPositionX(), getPositionY(isToolMenuShow))
    }

    override fun onDismiss() {}

    private fun getPositionY(isToolMenuShow: Boolean): Int {
        return if (isToolMenuShow) {
            dimen(context, R.dimen.x412)
        }else {
            dimen(context, R.dimen.x155)
        }
    }

    private fun getPositionX(): Int {
        return dimen(context, R.dimen.x264)
    }
}
