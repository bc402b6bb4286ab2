/*
 * A home-screen card that shows up to two upcoming meetings and turns clicks into join requests.
 * updateFirstInfo and updateSecondInfo store each meeting's id and fill in its texts;
 * updateSecondInfo hides the second row and its divider when it is given null. The join button,
 * and the second row through a click or the D-pad center key, pass the stored id and an empty
 * password to the join callback. When the caller finds that a password is needed, it calls
 * showPasswordDialog. That dialog calls the same callback again with the same id and the password
 * that was typed.
 */
package com.evrebex.captain.fenranor.ui.home.main

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.appointment.AppointmentItem
import com.evrebex.captain.fenranor.model.appointment.AppointmentState
import com.evrebex.captain.fenranor.ui.widgets.dialogs.PasswordDialog
import com.evrebex.captain.fenranor.utils.ActionLogger

/**
 * 预约会议的view
 */
class AppointmentView
/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    // 加入会议的回调
    private var mJoinMeetingCallback: ((String, String) -> Unit)? = null

    // 记录第一条的会议id
    private var mFirstAppointmentMeetingId: String? = null

    // 记录第二条的会议id
    private var mSecondAppointmentMeetingId: String? = null

    // 密码输入框
    private var mPasswordDialog: PasswordDialog? = null

    init {
        initView(context)
    }

    /**
     * init layout
     */
    private fun initView(context: Context) {
        // inflate layout
        LayoutInflater.from(context).inflate(R.layout.layout_main_appointment_view, this)

        // 点击加入按钮
        findViewById<Button>(R.id.joinBtn).apply {
            setOnClickListener {
                ActionLogger.i(TAG, "join first appointment button", "meetingId:$mFirstAppointmentMeetingId")
                val id = mFirstAppointmentMeetingId
                // Nothing happens until updateFirstInfo has stored an id, or when no join callback
                // has been set.
                if (id != null) {
                    mJoinMeetingCallback?.invoke(id, "")
                }
            }
        }

        // 设置第二条会议的容器点击事件
        findViewById<LinearLayout>(R.id.nextAppointmentContainer).apply {
            setOnClickListener {
                ActionLogger.i(TAG, "join second appointment button", "meetingId:$mSecondAppointmentMeetingId")
                // This id is null after updateSecondInfo(null), so clicks then do nothing; the row
                // is also hidden in that case.
                val id = mSecondAppointmentMeetingId
                if (id != null) {
                    mJoinMeetingCallback?.invoke(id, "")
                }
            }

            // 确认键点击事件
            setOnKeyListener { _, keyCode, event ->
                // 方向键中间确认键按下时触发点击
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    // callOnClick runs the click listener set above directly. Only the key-down
                    // event triggers it, so one press joins once even though the key-up event is
                    // also consumed.
                    this@AppointmentView.findViewById<LinearLayout>(R.id.nextAppointmentContainer).callOnClick()
                }

                // The center key is consumed here; every other key is left to default handling.
                keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            }
        }
    }

    /**
     * 更新当前的预约会议字段
     * @param info 当前的预约会议info
     */
    fun updateFirstInfo(info: AppointmentItem) {
        // The id is stored first, so from now on the join button acts on this meeting.
        mFirstAppointmentMeetingId = info.meetingId

        // 更新发起人
        findViewById<TextView>(R.id.ownerName).text = info.ownerName

        // 更新会议时间
        findViewById<TextView>(R.id.firstAppointmentTime).text =
            String.format(context.getString(R.string.appointment_meeting_time), info.startTimeText, info.endTimeText)

        // 如果是即将开始的会议要显示即将开始
        when (info.state) {
            // Only the two states below show a flag, and each branch sets the text, the color and
            // the icon together.
            AppointmentState.WILL_START_SOON -> {
                findViewById<TextView>(R.id.firstStateText).apply {
                    text = context.getString(R.string.appointment_will_start)
                    setTextColor(context.getColor(R.color.color_flag_highlight))
                }
                findViewById<AppCompatImageView>(R.id.firstStateIcon).setImageResource(R.drawable.is_start_soon_icon)
            }

            AppointmentState.IN_PROGRESS -> {
                findViewById<TextView>(R.id.firstStateText).apply {
                    text = context.getString(R.string.appointment_in_progress)
                    setTextColor(context.getColor(R.color.color_flag_default))
                }
                findViewById<AppCompatImageView>(R.id.firstStateIcon).setImageResource(R.drawable.in_progress_icon)
            }

            else -> {
                // Other states clear the text and the icon. The text color keeps its last value,
                // which has no visible effect while the text is empty.
                findViewById<TextView>(R.id.firstStateText).apply {
                    text = ""
                }
                findViewById<AppCompatImageView>(R.id.firstStateIcon).setImageDrawable(null)
            }
        }
    }

    /**
     * 更新下一个会议信息
     * @param info 下一个预约会议的info
     */
    fun updateSecondInfo(info: AppointmentItem?) {
        // This assignment runs for null input as well, so passing null clears the id that the
        // second row's click listener reads.
        mSecondAppointmentMeetingId = info?.meetingId

        if (info != null) {
            // The divider and the second row are shown or hidden together.
            findViewById<View>(R.id.splitLine).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.nextAppointmentContainer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.nextMeetingOwnerName).text = info.ownerName
            findViewById<TextView>(R.id.nextMeetingTimeInfo).text =
                String.format(context.getString(R.string.appointment_next_meeting_info_suffix), info.startTimeText, info.endTimeText)
        } else {
            findViewById<View>(R.id.splitLine).visibility = View.GONE
            findViewById<LinearLayout>(R.id.nextAppointmentContainer).visibility = View.GONE
        }
    }

    /**
     * 设置加入会议的回调
     * @param callback2 回调
     */
    fun setJoinMeetingCallback(callback2: (meetId: String, password: String) -> Unit) {
        mJoinMeetingCallback = callback2
    }

    /**
     * 显示密码输入对话框
     * @param meetingId 会议ID
     * @param errorCode 错误码
     * @param hasEnterPassword 是否已经输入过密码
     */
    fun showPasswordDialog(meetingId: String, errorCode: Int, hasEnterPassword: Boolean) {
        // Each call builds a new dialog and replaces the reference that dismissAllDialog uses.
        // errorCode and hasEnterPassword are passed to the dialog unchanged. The lambda reads
        // mJoinMeetingCallback only when a password is submitted.
        mPasswordDialog = PasswordDialog(context, errorCode, hasEnterPassword, { password: String ->
            mJoinMeetingCallback?.invoke(meetingId, password)
        })
        mPasswordDialog?.show()
    }

    /**
     * 销毁所有的对话框
     */
    fun dismissAllDialog() {
        // Nothing happens if no password dialog has been created yet.
        mPasswordDialog?.dismiss()
    }

    companion object {
        // 标签
        const val TAG = "AppointmentView"
    }
}
