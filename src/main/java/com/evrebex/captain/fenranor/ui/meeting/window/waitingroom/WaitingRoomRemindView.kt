/*
 * Reminder banner about waiting-room members. Its three buttons forward to the delegate: view the
 * waiting room, close, and stop reminding. setRemindTip picks one of two tip strings and fills in
 * the member count. Clicks made before setDelegate are ignored.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R

/**
 * 提醒主持人等候室有成员：查看打开成员栏的等候室页，关闭或不再提醒交给委派。
 */
class WaitingRoomRemindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IWaitingRoomRemindView {

    private var mDelegate: IWaitingRoomRemindDelegate? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.window_waiting_room_remind, this, true)
        findViewById<View>(R.id.waitingRoomRemindViewButton).setOnClickListener {
            mDelegate?.openMemberViewWaitingRoomTab()
        }
        findViewById<View>(R.id.waitingRoomRemindCloseButton).setOnClickListener {
            mDelegate?.dismiss()
        }
        findViewById<View>(R.id.waitingRoomRemindNoLongerButton).setOnClickListener {
            // The close button above calls dismiss with no argument; this one passes true.
            mDelegate?.dismiss(true)
        }
    }


    override fun setDelegate(delegate: IWaitingRoomRemindDelegate) {
        mDelegate = delegate
    }

    override fun setRemindTip(num: Int, isWaitingRoomEnable: Boolean) {
        // num fills the string's format argument; the wording depends on whether the waiting room
        // is enabled.
        findViewById<TextView>(R.id.waitingRoomRemindTipTextView).text = if (isWaitingRoomEnable) {
            context.getString(R.string.waiting_room_remind_join_tip, num)
        } else {
            context.getString(R.string.waiting_room_remind_close_tip, num)
        }
    }
}
