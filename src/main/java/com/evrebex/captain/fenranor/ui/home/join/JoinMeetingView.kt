/*
 * Provides a screen for joining a meeting: the user enters a meeting code and an optional display
 * name, toggles camera and microphone, or picks an entry from a history list, and the result goes
 * out as a JoinMeetingInfo through the callback the host sets. Remote-control keys and the
 * on-screen number pad both reach the fields through dispatchKeyEvent and sendKeyCode, which pick
 * the code or name field by focus. A TextWatcher on the code field enables the confirm button, and
 * updateFocusState then re-links D-pad navigation. The host drives the history area through the
 * fetching, success and failure methods. The last meeting id and mute flags are kept so that a
 * password prompt can resend the same join with a password.
 */
package com.evrebex.captain.fenranor.ui.home.join

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.JoinMeetingInfo
import com.evrebex.captain.fenranor.model.meeting.Record
import com.evrebex.captain.fenranor.ui.home.join.spinner.TextSelectSpinner
import com.evrebex.captain.fenranor.ui.widgets.NumberInputView
import com.evrebex.captain.fenranor.ui.widgets.dialogs.PasswordDialog
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.KeyboardUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.StringUtil
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger

/**
 * Description 加入会议View
 */
class JoinMeetingView @JvmOverloads constructor(val mContext: Context) :
    LinearLayout(mContext),
    IJoinMeetingView {

    /**
     * Both lengths are compared with the number of characters a single edit inserts, and
     * NORMAL_NUMBER_LENGTH is also the minimum count of non-blank characters that enables the
     * confirm button.
     */
    companion object {
        // 输入的长度
        private const val MAX_NUMBER_LENGTH = 11
        private const val NORMAL_NUMBER_LENGTH = 8
        private const val TAG = "JoinMeetingView"
    }

    /**
     * Used only to supply the terminal name when the name field is empty at join time; while it is
     * null, an empty name is sent instead.
     */
    private var mDelegate: IJoinMeetingDelegate? = null
    // 加入会议callback
    private var mJoinMeetingCallback: ((JoinMeetingInfo) -> Unit)? = null
    // 清除会议录callback
    private var mCleanHistoryCallback: (() -> Unit)? = null
    // 刷新历史会议录callback
    private var mFetchHistoryCallback: (() -> Unit)? = null
    /**
     * Created with an empty list in initRecyclerView; fetchHistoryRecordSuccess later replaces its
     * whole data source.
     */
    private var historyRecordAdapter: HistoryRecordAdapter? = null
    // 记录最后一次的会议号
    private var mLastMeetingId: String = ""
    // 记录最后一次是否关闭摄像头入会
    private var mLastMuteCamera: Boolean = false
    // 记录最后一次是否关闭麦克风入会
    private var mLastMuteMic: Boolean = false
    // 刷新动画
    private var mRotationAnimator: ObjectAnimator? = null
    // 密码弹窗
    private var mPasswordDialog: PasswordDialog? = null
    // 名称下拉选择
    private var mNameSelectSpinner: TextSelectSpinner? = null
    // 下拉名称选择
    private var mSelectedNameItem: String = ""

    /**
     * Keeps the code field reformatted and the cursor in place, and enables the confirm button
     * once enough digits are present.
     */
    private val onTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The listener is detached before setText and attached again afterwards, because
            // setText fires onTextChanged again and would otherwise re-enter this method.
            val formatCode = StringUtil.format4Or8Text(s.toString())
            if (formatCode != s.toString()) {
                findViewById<EditText>(R.id.inputCodeEditText).removeTextChangedListener(this)
                findViewById<EditText>(R.id.inputCodeEditText).setText(formatCode)
                findViewById<EditText>(R.id.inputCodeEditText).addTextChangedListener(this)
            }

            AppLogger.verboseWithTag(TAG, "onTextChanged count: $count")
            // Branches are tested in order, so an edit that inserts exactly 8 or 11 characters
            // always pins the cursor to the end, even when it is also a plain insertion. Example:
            // typing one digit at start 4 (before 0, count 1) puts the cursor at 6, and deleting
            // the character at start 5 puts it at 4.
            when {
                // 如果已经输满了，则把光标固定在最后一个
                count == MAX_NUMBER_LENGTH || count == NORMAL_NUMBER_LENGTH -> {
                    findViewById<EditText>(R.id.inputCodeEditText).setSelection(
                        findViewById<EditText>(R.id.inputCodeEditText).text.toString().length
                    )
                }
                // 如果前后都是0，则退出不处理
                before == 0 && count == 0 -> {
                    // An empty-to-empty change, such as clearing a field that is already empty,
                    // leaves the cursor alone.
                    return
                }
                // 如果before为0, 则为正常输入输入操作，需要光标移动到新增字符的最后
                before == 0 -> {
                    // 跳过分隔符
                    if (start == 4 || start == 9) {
                        findViewById<EditText>(R.id.inputCodeEditText).setSelection(start + 2)
                    } else {
                        findViewById<EditText>(R.id.inputCodeEditText).setSelection(start + 1)
                    }
                }
                // 如果before有值且count为0, 则为删除操作
                count == 0 -> {
                    // 跳过分隔符
                    if (start == 5 || start == 10) {
                        findViewById<EditText>(R.id.inputCodeEditText).setSelection(start - 1)
                    } else {
                        findViewById<EditText>(R.id.inputCodeEditText).setSelection(start)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Only the length after StringUtil.stringNoBlank counts, so 8 non-blank characters
            // enable the button and 7 do not. Toggling isFocusable along with isEnabled keeps
            // D-pad navigation from landing on a disabled button.
            val enable = StringUtil.stringNoBlank(
                s.toString()
            ).length >= NORMAL_NUMBER_LENGTH
            // 更新确认按钮状态
            findViewById<AppCompatButton>(
                R.id.confirmButton
            ).apply {
                isEnabled = enable
                isFocusable = enable
                isSelected = enable
            }
            // Runs after every edit, so the number-pad keys point down to the confirm button only
            // while it is enabled.
            updateFocusState()
        }

    }

    init {
        gravity = Gravity.CENTER

        // Children must be inflated into this layout before initViewUI, because every step there
        // looks views up with findViewById.
        LayoutInflater.from(context).inflate(R.layout.fragment_join_meeting_room, this)
        initViewUI()
    }

    /**
     * 初始化View
     */
    private fun initViewUI() {
        // Digit and delete keys go through sendKeyCode, which writes into whichever field has
        // focus, while clear always empties the code field only.
        findViewById<NumberInputView>(R.id.numberInputView)?.apply {
            setOnOptionClickListener(object : NumberInputView.OnOptionClickListener {
                override fun onNumberKeyDown(keycode: Int) {
                    sendKeyCode(keycode)
                }

                override fun onNumberClear() {
                    this@JoinMeetingView.findViewById<EditText>(R.id.inputCodeEditText).setText("")
                }

                override fun onNumberDelete() {
                    sendKeyCode(KeyEvent.KEYCODE_DEL)
                }
            })
        }

        findViewById<Button>(R.id.recordRefreshBtn)?.let {
            it.setOnClickListener {
                ActionLogger.i(TAG, "record refresh")
                // Only asks the host to reload. The loading spinner and the list are updated when
                // the host calls back into fetchingHistoryRecord and the result methods.
                mFetchHistoryCallback?.invoke()
            }
        }

        // 清空按钮
        findViewById<AppCompatButton>(R.id.clearMeetingRecordButton).setOnClickListener {
            ActionLogger.i(TAG, "clear meeting record")
            mCleanHistoryCallback?.invoke()
        }

        initRecyclerView()

        // 确认按钮，默认不可点击
        findViewById<AppCompatButton>(R.id.confirmButton).apply {
            // Stays disabled until the text watcher counts at least NORMAL_NUMBER_LENGTH non-blank
            // characters.
            isEnabled = false
            isSelected = false

            setOnClickListener {
                val code = StringUtil.stringNoBlank(
                    this@JoinMeetingView.findViewById<EditText>(R.id.inputCodeEditText).text.toString()
                )
                ActionLogger.i(
                    TAG,
                    "confirm",
                    "code:$code",
                    "cur cameraEnable:${!this@JoinMeetingView.findViewById<CheckBox>(R.id.cameraCheckBox).isChecked}",
                    "cur micEnable:${!this@JoinMeetingView.findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked}"
                )
                // Codes of 9 or 10 characters are rejected with a toast, and any other length
                // joins. Example: "12345678" joins, "123456789" shows the error, and an
                // 11-character code joins. Shorter codes never get here because the button stays
                // disabled below 8.
                when (code.length) {
                    in 9..10 -> {
                        // 长度不合法， 进行错误提示
                        ToastUtil.showError(
                            this@JoinMeetingView.context,
                            this@JoinMeetingView.context.getString(R.string.join_code_length)
                        )

                    } else -> {
                        StatisticsSDKProxy.postEvent("mh_homepage_joinMeeting_join")
                        // The id and mute flags are saved before the callback runs so that
                        // showPasswordDialog can send the same join again with a password. A
                        // checked box means the device is on, so each mute flag is the negation of
                        // its box.
                        mLastMeetingId = code
                        mLastMuteCamera = !this@JoinMeetingView.findViewById<CheckBox>(R.id.cameraCheckBox).isChecked
                        mLastMuteMic = !this@JoinMeetingView.findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked
                        val name = this@JoinMeetingView.findViewById<EditText>(R.id.inputNameEditText).text.toString()
                        // 如果名称输入框是空，获取终端名
                        val customName = if (name.isEmpty()) mDelegate?.getTerminalName() ?: "" else name
                        // 因为输入合法的会议号，进行加入会议
                        mJoinMeetingCallback?.invoke(
                            JoinMeetingInfo(
                                meetingId = code,
                                muteVideo = !this@JoinMeetingView.findViewById<CheckBox>(R.id.cameraCheckBox).isChecked,
                                muteAudio = !this@JoinMeetingView.findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked,
                                customName = customName,
                            )
                        )
                    }
                }
            }
        }

        // With showSoftInputOnFocus off, text reaches this field only through key events from the
        // remote or the number pad.
        findViewById<EditText>(R.id.inputCodeEditText).apply {
            // 禁用自带的系统键盘
            showSoftInputOnFocus = false
            // 禁用copy与paster
            isLongClickable = false
            setTextIsSelectable(false)
        }
        findViewById<EditText>(R.id.inputNameEditText).apply {
            // 禁用copy与paster
            isLongClickable = false
            setTextIsSelectable(false)
        }

        // 输入框默认拿到焦点
        findViewById<EditText>(R.id.inputCodeEditText).requestFocus()
        // Returning false from onCreateActionMode cancels the selection action mode, so no copy or
        // paste menu can open on the code field. The name field below gets the same callback.
        findViewById<EditText>(R.id.inputCodeEditText).setCustomSelectionActionModeCallback(
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(
                    mode: ActionMode?,
                    item: MenuItem?
                ): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            })

        findViewById<EditText>(R.id.inputNameEditText).setCustomSelectionActionModeCallback(
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(
                    mode: ActionMode?,
                    item: MenuItem?
                ): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            })

        // 输入框聚焦时的样式处理
        findViewById<EditText>(R.id.inputCodeEditText).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The underline follows focus: the main colour while the code field is focused,
                // grey otherwise.
                findViewById<View>(R.id.inputCodeBottomLine).setBackgroundColor(
                    context.getColor(R.color.palette_main_color)
                )
            } else {
                findViewById<View>(R.id.inputCodeBottomLine).setBackgroundColor(
                    context.getColor(R.color.color_c5c5c5)
                )
            }
        }

        // One listener is shared by the name field and its clear and arrow buttons. Because it
        // checks all three views instead of v, the underline stays highlighted and the clear
        // button stays visible while focus moves inside that group, and the keyboard closes only
        // when focus leaves all three.
        val nameInputBoxFocusListener = OnFocusChangeListener { v, hasFocus ->
            if (findViewById<EditText>(R.id.inputNameEditText).hasFocus()) {
                // 当名称输入框获得焦点的时候，光标移动到最后一位
                findViewById<EditText>(R.id.inputNameEditText).setSelection(
                    findViewById<EditText>(R.id.inputNameEditText).text.toString().length
                )
            }
            if (findViewById<EditText>(R.id.inputNameEditText).hasFocus() || findViewById<FrameLayout>(
                    R.id.inputNameClearLayout
                ).hasFocus() || findViewById<FrameLayout>(R.id.inputNameArrowLayout).hasFocus()
            ) {
                findViewById<View>(R.id.inputNameBottomLine).setBackgroundColor(
                    context.getColor(R.color.palette_main_color)
                )
                findViewById<FrameLayout>(R.id.inputNameClearLayout).visibility = VISIBLE
            } else {
                findViewById<View>(R.id.inputNameBottomLine).setBackgroundColor(
                    context.getColor(R.color.color_c5c5c5)
                )
                findViewById<FrameLayout>(R.id.inputNameClearLayout).visibility = GONE
                KeyboardUtil.closeKeyboard(context, findViewById<EditText>(R.id.inputNameEditText))
            }
        }

        findViewById<EditText>(R.id.inputNameEditText).setOnFocusChangeListener(nameInputBoxFocusListener)
        findViewById<FrameLayout>(R.id.inputNameClearLayout).onFocusChangeListener = nameInputBoxFocusListener
        findViewById<FrameLayout>(R.id.inputNameArrowLayout).onFocusChangeListener = nameInputBoxFocusListener
        // On remote-control products the code field is made focusable and focused again, so the
        // first key presses land there.
        if (ProductUtil.isRemoteControl()) {
            // 遥控器时，需要手动拿到焦点
            findViewById<EditText>(R.id.inputCodeEditText).isFocusable = true
            findViewById<EditText>(R.id.inputCodeEditText).requestFocus()
        }

        findViewById<FrameLayout>(R.id.inputNameClearLayout).setOnClickListener {
            ActionLogger.i(TAG, "clear input name")
            // Clearing the name goes through setText, so on join the empty name falls back to the
            // delegate's terminal name.
            findViewById<EditText>(R.id.inputNameEditText).setText("")
        }
        findViewById<FrameLayout>(R.id.inputNameArrowLayout).setOnClickListener {
            ActionLogger.i(TAG, "input name arrow")
            // The dropdown is anchored under the name underline and shifted up and left by the
            // negated spinner offset dimensions.
            mNameSelectSpinner?.show(
                findViewById<View>(R.id.inputNameBottomLine),
                -dimen(context, R.dimen.spinner_x_offset),
                -dimen(context, R.dimen.spinner_y_offset)
            )
        }

        // 号码输入框文本改变
        findViewById<EditText>(R.id.inputCodeEditText).addTextChangedListener(onTextWatcher)

        // The whole row toggles the checkbox. The icon then depends on focus: the open or close
        // focused variant while the row is focused, otherwise the plain close icon.
        findViewById<LinearLayout>(R.id.cameraCheckLayout).setOnClickListener {
            findViewById<CheckBox>(R.id.cameraCheckBox).isChecked =
                !findViewById<CheckBox>(R.id.cameraCheckBox).isChecked
            ActionLogger.i(
                TAG,
                "camera check",
                "after modify isChecked:${findViewById<CheckBox>(R.id.cameraCheckBox).isChecked}"
            )
            if (findViewById<LinearLayout>(R.id.cameraCheckLayout).isFocused) {
                findViewById<CheckBox>(R.id.cameraCheckBox).setBackgroundResource(
                    if (findViewById<CheckBox>(R.id.cameraCheckBox).isChecked) R.drawable.ic_for_join_camera_open_focus else R.drawable.ic_for_join_camera_close_focus
                )
            } else {
                findViewById<CheckBox>(R.id.cameraCheckBox).setBackgroundResource(R.drawable.ic_for_join_camera_close)
            }
        }
        // Behaves the same as the camera row but toggles the microphone checkbox, which decides
        // muteAudio at join time.
        findViewById<LinearLayout>(R.id.micCheckLayout).setOnClickListener {
            findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked =
                !findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked
            ActionLogger.i(
                TAG,
                "mic check",
                "after modify isChecked:${findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked}"
            )
            if (findViewById<LinearLayout>(R.id.micCheckLayout).isFocused) {
                findViewById<CheckBox>(R.id.mircophoneCheckBox).setBackgroundResource(
                    if (findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked) R.drawable.ic_for_join_camera_open_focus else R.drawable.ic_for_join_camera_close_focus
                )
            } else {
                findViewById<CheckBox>(R.id.mircophoneCheckBox).setBackgroundResource(R.drawable.ic_for_join_camera_close)
            }
        }

        // Focus on the camera row sets the checkbox icon from its state and colours the label with
        // the main colour. Losing focus resets the icon and turns the label white.
        findViewById<LinearLayout>(R.id.cameraCheckLayout).onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                findViewById<CheckBox>(R.id.cameraCheckBox).setBackgroundResource(
                    if (findViewById<CheckBox>(R.id.cameraCheckBox).isChecked) R.drawable.ic_for_join_camera_open_focus else R.drawable.ic_for_join_camera_close_focus
                )
                findViewById<TextView>(R.id.cameraCheckTextView).setTextColor(
                    context.getColor(R.color.palette_main_color)
                )
            } else {
                findViewById<CheckBox>(R.id.cameraCheckBox).setBackgroundResource(R.drawable.ic_for_join_camera_close)
                findViewById<TextView>(R.id.cameraCheckTextView).setTextColor(
                    context.getColor(com.evrebex.synevel.cyderia.R.color.white)
                )
            }
        }
        // Does the same focus styling as the camera row, for the microphone checkbox and its
        // label.
        findViewById<LinearLayout>(R.id.micCheckLayout).onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                findViewById<CheckBox>(R.id.mircophoneCheckBox).setBackgroundResource(
                    if (findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked) R.drawable.ic_for_join_camera_open_focus else R.drawable.ic_for_join_camera_close_focus
                )
                findViewById<TextView>(R.id.mircophoneTextView).setTextColor(
                    context.getColor(R.color.palette_main_color)
                )
            } else {
                findViewById<CheckBox>(R.id.mircophoneCheckBox).setBackgroundResource(R.drawable.ic_for_join_camera_close)
                findViewById<TextView>(R.id.mircophoneTextView).setTextColor(
                    context.getColor(com.evrebex.synevel.cyderia.R.color.white)
                )
            }
        }

        // The confirm button is still disabled here, so this first call points the number-pad keys
        // at the other down targets.
        updateFocusState()

        // The spinner is created last. Until then mNameSelectSpinner is null and the ?. calls on
        // it do nothing.
        initNameSelectSpinner()
    }

    /**
     * Keeps the list itself out of D-pad focus. A click on a record joins that meeting at once,
     * using the current checkbox states and an empty customName rather than the name field, and
     * saves the id and mute flags for a later password retry.
     */
    private fun initRecyclerView() {
        // 历史会议录RecyclerView的处理
        findViewById<RecyclerView>(R.id.historyRecordRv)?.setFocusable(false)
        historyRecordAdapter = HistoryRecordAdapter(
            ArrayList<Record>()
        ) {
            // 点击，进行入会操作
            mLastMeetingId = it
            mLastMuteCamera = !findViewById<CheckBox>(R.id.cameraCheckBox).isChecked
            mLastMuteMic = !findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked
            mJoinMeetingCallback?.invoke(
                JoinMeetingInfo(
                    meetingId = it,
                    muteVideo = !findViewById<CheckBox>(R.id.cameraCheckBox).isChecked,
                    muteAudio = !findViewById<CheckBox>(R.id.mircophoneCheckBox).isChecked,
                    customName = "",
                )
            )
        }
        findViewById<RecyclerView>(R.id.historyRecordRv).setAdapter(historyRecordAdapter)
    }

    /**
     * 设置delegate
     * @param delegate 加入会议代理
     */
    override fun setDelegate(delegate: IJoinMeetingDelegate) {
        // Each setter keeps a single reference, so a later call replaces the earlier delegate or
        // callback. Until one is set, the matching action does nothing because of the ?. calls.
        mDelegate = delegate
    }

    /**
     * 设置加入会议的回调
     * @param callback 加入会议回调
     */
    override fun setJoinMeetingCallback(callback: (JoinMeetingInfo) -> Unit) {
        mJoinMeetingCallback = callback
    }

    /**
     * 设置清除历史记录回调
     * @param callback 清除历史记录回调
     */
    override fun setCleanHistoryCallback(callback: () -> Unit) {
        mCleanHistoryCallback = callback
    }

    /**
     * 设置刷新历史记录回调
     * @param callback 刷新历史记录回调
     */
    override fun setFetchHistoryCallback(callback: () -> Unit) {
        mFetchHistoryCallback = callback
    }

    /**
     * 请求历史录中
     */
    override fun fetchingHistoryRecord() {
        // Hides the empty and failure views and shows the spinner image. The rotation animator (0
        // to 360 degrees, 1.5 s, repeating without end) is built once and reused. It starts only
        // when not already running, so repeated calls do not restart the spin.
        AppLogger.verboseWithTag(TAG, "fetchingHistoryRecord")
        findViewById<TextView>(R.id.noHistoryRecordTextView).visibility = GONE
        findViewById<LinearLayout>(R.id.fetchFailLayout).visibility = GONE
        findViewById<AppCompatImageView>(R.id.fetchingImageView).visibility = VISIBLE
        if (mRotationAnimator == null) {
            // 创建ObjectAnimator来实现旋转动画
            mRotationAnimator = ObjectAnimator.ofFloat(
                findViewById<AppCompatImageView>(R.id.fetchingImageView),
                "rotation",
                0f,
                360f
            ).apply {
                duration = 1500L // 设置动画时间为1.5秒
                repeatCount = ValueAnimator.INFINITE // 设置动画无限次重复
                interpolator = LinearInterpolator() // 确保动画平滑进行
            }
        }
        // 开始动画
        if (mRotationAnimator?.isRunning != true) {
            mRotationAnimator?.start()
        }
    }

    /**
     * 获取历史记录成功回调
     * @param historyRecord 历史记录
     */
    override fun fetchHistoryRecordSuccess(historyRecord: ArrayList<Record>) {
        // With an empty list this shows the no-history text and hides the clear button; with
        // records it does the opposite. The adapter's data is swapped and fully redrawn with
        // notifyDataSetChanged.
        findViewById<RecyclerView>(R.id.historyRecordRv).visibility = VISIBLE
        // 如果没有历史记录，显示没有历史记录
        findViewById<TextView>(R.id.noHistoryRecordTextView).visibility =
            if (historyRecord.size > 0) GONE else VISIBLE
        findViewById<LinearLayout>(R.id.fetchFailLayout).visibility = GONE
        findViewById<AppCompatImageView>(R.id.fetchingImageView).visibility = GONE
        findViewById<AppCompatButton>(R.id.clearMeetingRecordButton).visibility =
            if (historyRecord.isNotEmpty()) VISIBLE else GONE
        AppLogger.verboseWithTag(TAG, "fetchHistoryRecordSuccess historyRecord: $historyRecord historyRecord size: ${historyRecord.size}")
        historyRecordAdapter?.apply {
            setDataSource(historyRecord)
            notifyDataSetChanged()
        }
    }

    /**
     * 获取历史记录失败回调
     */
    override fun fetchHistoryRecordFail() {
        // Reuses the network-error layout and then overwrites its reason text. The call must come
        // first because it sets the weak-network message.
        fetchHistoryRecordNetworkError()

        findViewById<TextView>(R.id.failReasonTextView).text = context.getString(
            R.string.meeting_record_fetch_fail
        )
        AppLogger.verboseWithTag(TAG, "fetchHistoryRecordFail")
    }

    /**
     * 获取历史会议网络错误（弱网）
     */
    override fun fetchHistoryRecordNetworkError() {
        // Shows only the failure layout and hides the list, the empty text, the spinner image and
        // the clear button.
        findViewById<TextView>(R.id.failReasonTextView).text = context.getString(R.string.weak_network)
        findViewById<TextView>(R.id.noHistoryRecordTextView).visibility = GONE
        findViewById<RecyclerView>(R.id.historyRecordRv).visibility = GONE
        findViewById<LinearLayout>(R.id.fetchFailLayout).visibility = VISIBLE
        findViewById<AppCompatImageView>(R.id.fetchingImageView).visibility = GONE
        findViewById<AppCompatButton>(R.id.clearMeetingRecordButton).visibility = GONE

        // Focuses the refresh button so a remote user can retry straight away.
        findViewById<Button>(R.id.recordRefreshBtn).apply {
            isFocusable = true
            requestFocus()
        }
        AppLogger.verboseWithTag(TAG, "fetchHistoryRecordNetworkError")
    }

    /**
     * 清除历史记录失败回调
     */
    override fun cleanHistoryRecordFail() {
        // 清空失败
        ToastUtil.showRequestError(context, true)
    }

    /**
     * 清空历史记录中
     */
    override fun cleaningHistoryRecord() {
    }

    /**
     * 清理历史会议网络错误（弱网）
     */
    override fun cleanHistoryRecordNetworkError() {
        // Passes false where cleanHistoryRecordFail passes true, so ToastUtil decides which
        // request error to show.
        ToastUtil.showRequestError(context, false)
    }

    /**
     * 展示密码弹框
     *
     */
    override fun showPasswordDialog(errorCode: Int, hasEnterPassword: Boolean) {
        // mContext must be an Activity, or the cast throws ClassCastException. Each call builds a
        // new dialog and replaces the stored reference. On submit, the saved id and mute flags are
        // resent with the entered password, and the name is read from the field at that moment,
        // falling back to the terminal name when it is empty.
        mPasswordDialog = PasswordDialog(
            mContext as Activity,
            errorCode,
            hasEnterPassword,
            {
                val name = findViewById<EditText>(R.id.inputNameEditText).text.toString()
                // 如果名称输入框是空，获取终端名
                val customName = if (name.isEmpty()) mDelegate?.getTerminalName() ?: "" else name
                mJoinMeetingCallback?.invoke(
                    JoinMeetingInfo(
                        meetingId = mLastMeetingId,
                        password = it,
                        muteVideo = mLastMuteCamera,
                        muteAudio = mLastMuteMic,
                        customName = customName,
                    )
                )
            }
        ).apply {
            show()
        }
    }

    /**
     * 隐藏密码弹框
     *
     */
    override fun hidePasswordDialog() {
        mPasswordDialog?.dismiss()
    }

    /**
     * 隐藏全部弹框
     */
    override fun dismissAllDialog() {
        // Besides closing the password dialog, this empties both fields. Clearing the code field
        // runs the text watcher, which disables the confirm button again.
        mPasswordDialog?.dismiss()

        findViewById<EditText>(R.id.inputCodeEditText).setText("")
        findViewById<EditText>(R.id.inputNameEditText).setText("")
    }

    /**
     * init enable option
     * @param videoEnable 摄像头开关
     * @param audioEnable 麦克风开关
     */
    override fun initVideoAndAudioOptionEnable(videoEnable: Boolean, audioEnable: Boolean) {
        // 摄像头选项
        findViewById<CheckBox>(R.id.cameraCheckBox).setChecked(videoEnable)
        // 麦克风选项
        findViewById<CheckBox>(R.id.mircophoneCheckBox).setChecked(audioEnable)
    }

    /**
     * 初始化名称选项数据
     */
    override fun initNameSelectData(selectedName: String, names: List<String>) {
        AppLogger.infoWithTag(TAG, "selectedName = $selectedName, names size = ${names.size}")
        // Sets the name field and then gives the dropdown its options and the selected position
        // that matches selectedName.
        findViewById<EditText>(R.id.inputNameEditText).setText(selectedName)
        mNameSelectSpinner?.setData(names)
        mNameSelectSpinner?.updateSelectPos(selectedName)
    }

    /**
     * 当点数字键时，重新获取输入框的焦点
     */
    private fun numberInputRequestFocus() {
        // Makes the field focusable, including in touch mode, before requesting focus so that the
        // request can succeed.
        findViewById<EditText>(R.id.inputCodeEditText).setFocusable(true)
        findViewById<EditText>(R.id.inputCodeEditText).setFocusableInTouchMode(true)
        findViewById<EditText>(R.id.inputCodeEditText).requestFocus()
    }

    /**
     * 当点数字键时，重新获取名称输入框的焦点
     */
    private fun nameInputRequestFocus() {
        findViewById<EditText>(R.id.inputNameEditText).setFocusable(true)
        findViewById<EditText>(R.id.inputNameEditText).setFocusableInTouchMode(true)
        findViewById<EditText>(R.id.inputNameEditText).requestFocus()
    }

    /**
     * 重写dispatchKeyEvent， 以在不拿焦点的情况下监听到事件
     * @param event KeyEvent 按键事件
     * @return Boolean 是否处理了事件
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_DOWN events are examined. Key-up events and any key not consumed below go on
        // to the default dispatch.
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode:${event.keyCode}")
            when (event.keyCode) {
                // On remote-control products, Back works as backspace while the focused code or
                // name field holds text. Otherwise it goes on to the default handling.
                KeyEvent.KEYCODE_BACK -> return when {
                    ProductUtil.isRemoteControl() &&
                        findViewById<EditText>(R.id.inputCodeEditText).isFocused &&
                        findViewById<EditText>(R.id.inputCodeEditText).getText().toString().isNotEmpty() -> {
                        deleteEditText(findViewById<EditText>(R.id.inputCodeEditText))
                        true
                    }
                    ProductUtil.isRemoteControl() &&
                        findViewById<EditText>(R.id.inputNameEditText).isFocused &&
                        findViewById<EditText>(R.id.inputNameEditText).getText().toString().isNotEmpty() -> {
                        deleteEditText(findViewById<EditText>(R.id.inputNameEditText))
                        true
                    }
                    else -> {
                        AppLogger.verboseWithTag(TAG, "dispatchKeyEvent inputCodeConsume:${ProductUtil.isRemoteControl() && findViewById<EditText>(R.id.inputCodeEditText).isFocused && findViewById<EditText>(R.id.inputCodeEditText).getText().toString().isNotEmpty()}, inputNameConsume:${ProductUtil.isRemoteControl() && findViewById<EditText>(R.id.inputNameEditText).isFocused && findViewById<EditText>(R.id.inputNameEditText).getText().toString().isNotEmpty()}")
                        super.dispatchKeyEvent(event)
                    }
                }
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    // Digits go to the name field while any of its three views has focus, and to
                    // the code field otherwise. Focus is moved first, then the digit is inserted
                    // by sendKeyCode, and returning true stops the default dispatch from adding it
                    // a second time.
                    when {
                        !findViewById<EditText>(R.id.inputNameEditText).hasFocus() &&
                        !findViewById<FrameLayout>(R.id.inputNameClearLayout).hasFocus() &&
                        !findViewById<FrameLayout>(R.id.inputNameArrowLayout).hasFocus() -> {
                            numberInputRequestFocus()
                        } else -> {
                            nameInputRequestFocus()
                        }
                    }
                    sendKeyCode(event.keyCode)
                    return true
                }
                // The focused child's index among the visible children is found, not its adapter
                // position. When the adapter has more items than visible children, Down scrolls by
                // 93 pixels from index 3 or higher and Up scrolls back from index 4 or lower.
                // Example: 10 records with 6 visible and focus on index 3, so Down scrolls. There
                // is no return, so normal focus movement still follows.
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                    // 找出内部拿到焦点的View
                    val recyclerView = findViewById<RecyclerView>(R.id.historyRecordRv)
                    val focusedChild = recyclerView?.focusedChild
                    if (focusedChild != null) {
                        // 找出当前拿到焦点的View在RecyclerView中的位置
                        var position = 0
                        val childCount = findViewById<RecyclerView>(R.id.historyRecordRv).childCount
                        for (i in 0 until childCount) {
                            val child =
                                findViewById<RecyclerView>(R.id.historyRecordRv).getChildAt(i)
                            if (focusedChild == child) {
                                position = i
                                break
                            }
                        }
                        AppLogger.verboseWithTag(TAG, "contactsListView position: $position")
                        // 获取总数
                        val totalNum = findViewById<RecyclerView>(R.id.historyRecordRv).adapter!!.itemCount
                        // 根据按键方向判断是否需要滚动
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                // 下按键
                                if (totalNum > findViewById<RecyclerView>(R.id.historyRecordRv).childCount && position >= 3) {
                                    findViewById<RecyclerView>(R.id.historyRecordRv).scrollBy(0, 93)
                                }
                            }
                            KeyEvent.KEYCODE_DPAD_UP -> {
                                // 上按键
                                if (totalNum > findViewById<RecyclerView>(R.id.historyRecordRv).childCount && position <= 4) {
                                    findViewById<RecyclerView>(R.id.historyRecordRv).scrollBy(0, -93)
                                }
                            }
                        }
                    }
                }
                // Centre on a non-empty code field runs the confirm handler directly while confirm
                // is enabled, whatever view the focus would otherwise move to.
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // Confirm is triggered through callOnClick, so the same length check and join
                    // path run as for a real click.
                    if (findViewById<EditText>(R.id.inputCodeEditText).isFocused &&
                        !findViewById<EditText>(R.id.inputCodeEditText).text.toString().isEmpty() &&
                        findViewById<AppCompatButton>(R.id.confirmButton).isEnabled) {
                        findViewById<AppCompatButton>(R.id.confirmButton).callOnClick()
                        return true
                    }
                }
                // Star and pound are consumed so that they never reach either text field.
                KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_POUND -> { // 星号和井号，不处理
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Removes the single character before the cursor. Example: "12345" with the cursor at 3
     * becomes "1245". With the cursor at 0 the range is 0..0, so nothing is removed.
     */
    private fun deleteEditText(editText: EditText) {
        val start = editText.selectionStart
        val originText = editText.getText().toString()
        val originLength = originText.length
        if (originLength > 0) {
            editText.getText().delete(if (start - 1 >= 0) start - 1 else 0, start)
        }
    }

    /**
     * Builds a synthetic ACTION_DOWN and calls onKeyDown on the chosen field directly, which
     * avoids going back through dispatchKeyEvent. The field is chosen by the same focus test that
     * dispatchKeyEvent uses for digits. Input into the code field passes through its text watcher.
     */
    private fun sendKeyCode(keycode: Int) {
        val event = KeyEvent(KeyEvent.ACTION_DOWN, keycode)
        when {
            !findViewById<EditText>(R.id.inputNameEditText).hasFocus() &&
            !findViewById<FrameLayout>(R.id.inputNameClearLayout).hasFocus() &&
            !findViewById<FrameLayout>(R.id.inputNameArrowLayout).hasFocus() -> {
                findViewById<EditText>(R.id.inputCodeEditText).onKeyDown(
                    keycode,
                    event
                )
            }
            else -> {
                findViewById<EditText>(R.id.inputNameEditText).onKeyDown(
                    keycode,
                    event
                )
            }
        }
    }

    /**
     * While confirm is enabled, pressing Down from the zero, delete and clear keys goes to the
     * confirm button. Otherwise those keys point to three other buttons of the layout, one each.
     */
    private fun updateFocusState() {
        // 根据按钮状态更新下一个焦点的指向
        if (findViewById<AppCompatButton>(
                R.id.confirmButton
            ).isEnabled) {
            // 因为确认按钮已经可用，需要将多步焦点指向confirmButton
            findViewById<NumberInputView>(R.id.numberInputView).findViewById<Button>(R.id.numberZero).nextFocusDownId = R.id.confirmButton
            findViewById<NumberInputView>(R.id.numberInputView).findViewById<FrameLayout>(R.id.deleteNumber).nextFocusDownId = R.id.confirmButton
            findViewById<NumberInputView>(R.id.numberInputView).findViewById<Button>(R.id.clearNumber).nextFocusDownId = R.id.confirmButton
        } else {
            // 确认按钮不可用，焦点指向其他按钮
            findViewById<NumberInputView>(R.id.numberInputView).findViewById<Button>(R.id.clearNumber).nextFocusDownId = R.id.currentEquipmentEnter
            findViewById<NumberInputView>(R.id.numberInputView).findViewById<Button>(R.id.numberZero).nextFocusDownId = R.id.hardwareCheckOnly
            findViewById<NumberInputView>(R.id.numberInputView).findViewById<FrameLayout>(R.id.deleteNumber).nextFocusDownId = R.id.lastButton
        }
    }

    /**
     * Picking an entry writes it into the name field and closes the dropdown. That write then goes
     * through the same setText path used for typed names.
     */
    private fun initNameSelectSpinner() {
        mNameSelectSpinner = TextSelectSpinner(context).apply {
            setSelectedCallback {
                mSelectedNameItem = it
                this@JoinMeetingView.findViewById<EditText>(R.id.inputNameEditText).setText(it)
                mNameSelectSpinner?.dismiss()
            }
        }
    }
}
