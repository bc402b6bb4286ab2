/*
 * Builds a panel, for remote-control and touch input, where the user types an enterprise code and
 * confirms it. The code field filters each insertion to uppercase letters and digits, then a text
 * watcher reformats the text, moves the cursor, resizes the font and enables the confirm button
 * only when the code is valid. Confirming strips spaces and hands the code to the callback set
 * through setConfirmCallback. A question icon opens a popup that restores the icon and refocuses
 * the field when dismissed. Hosts size the children and route focus through the public setters.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.widgets.popupwindow.CommonPopupWindow
import com.evrebex.captain.fenranor.ui.widgets.windows.EnterpriseCodeQuestionView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.KeyboardUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.StringUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger
import kotlinx.android.synthetic.main.apply_to_join_enterprise_page.view.*
import java.util.Locale

/**
 * 申请加入企业layout
 */
class ApplyJoinEnterpriseView : LinearLayout {
    companion object {
        private const val TAG = "ApplyJoinEnterpriseView"
    }

    /**
     * Receives the typed code with every space removed; nothing happens on confirm until this is
     * set.
     */
    private var mConfirmCallback: ((String) -> Unit)? = null
    /**
     * Replaced by a new popup on every showQuestionLayout call.
     */
    private var mQuestionPopWindow: CommonPopupWindow? = null
    private var mShowQuestionTipCallback: (() -> Unit)? = null

    /**
     * All three constructors run initView, so inflation and listener setup happen however the view
     * is created.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.apply_to_join_enterprise_page, this, true)

        applyJoinWay1Tip.setOnClickListener {
            ActionLogger.i("ApplyJoinEnterpriseView", "apply join company tip")
            showQuestionLayout(applyJoinQuestionIv)
        }
        applyJoinQuestionIv.setOnClickListener {
            ActionLogger.i("ApplyJoinEnterpriseView", "apply join company question image")
            showQuestionLayout(it)
        }

        // Each filter decision rests on the last character of the inserted text: "a" becomes "A",
        // "7" is kept unchanged (null), and "-" is dropped (""). The length filter then caps the
        // field at 9 characters.
        inputEnterpriseCodeEditText.filters = arrayOf(
            //小写转大写，过滤掉字母和数字以外的字符
            InputFilter { source, _, _, _, _, _ ->
                val patternA = """[a-z]${'$'}""".toRegex()         //小写英文
                val patternB = """[A-Z0-9]${'$'}""".toRegex()      //大写英文或数字
                val matchResA = patternA.containsMatchIn(source.toString())
                val matchResB = patternB.containsMatchIn(source.toString())
                when {
                    matchResA -> source.toString().uppercase(Locale.ROOT)
                    matchResB -> null
                    else -> ""
                }
            },
            InputFilter.LengthFilter(9)
        )

        // 为内容输入框设置回调方法，屏蔽手势改变内容选中区域。
        inputEnterpriseCodeEditText.customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false here stops the selection action mode from starting, so no
            // cut/copy/paste bar appears.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
        inputEnterpriseCodeEditText.addTextChangedListener(onTextWatcher)
        // Only ACTION_DOWN is examined, so a BACK press deletes at most one character.
        inputEnterpriseCodeEditText.setOnKeyListener { _, keyCode, event ->
            var keyConsume = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i("ApplyJoinEnterpriseView", "input enterprise code edit text" +
                        " action down", "keyCode: ${event.keyCode}")
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // keyConsume is computed before deleteEditText runs. With text "A", the first
                    // BACK is consumed and empties the field; the next BACK finds it empty, is not
                    // consumed, and propagates. On other products BACK still deletes a character
                    // but is never consumed.
                    keyConsume = if (ProductUtil.isRemoteControl()) {
                        inputEnterpriseCodeEditText.isFocused
                                && inputEnterpriseCodeEditText.text.toString().isNotEmpty()
                    } else {
                        false
                    }
                    // 手动删除光标前的一个字符
                    deleteEditText()
                }
            }
            keyConsume
        }
        // The soft keyboard follows focus, opening when the field gains it and closing when it
        // loses it.
        inputEnterpriseCodeEditText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                KeyboardUtil.openKeyboard(context, inputEnterpriseCodeEditText)
            } else {
                KeyboardUtil.closeKeyboard(context, inputEnterpriseCodeEditText)
            }
        }
        confirmButton.setOnClickListener {
            // The formatted text may contain spaces, so trim alone is not enough; every space is
            // removed before the callback.
            val code = inputEnterpriseCodeEditText.text.toString().trim().replace(" ", "")
            mConfirmCallback?.invoke(code)
            ActionLogger.i("ApplyJoinEnterpriseView", "confirm button", "code:$code")
        }
    }

    /**
     * 删除光标前的一个字符，输入框有内容时返回true
     */
    private fun deleteEditText(): Boolean {
        // Deletes the character before selectionStart; at index 0 the range is (0, 0), which
        // deletes nothing even when the field has text.
        val index = inputEnterpriseCodeEditText.selectionStart

        if (inputEnterpriseCodeEditText.text.toString().isNotEmpty()) {
            inputEnterpriseCodeEditText.text?.delete(if (index - 1 < 0) 0 else index - 1, index)
            return true
        }
        return false
    }

    /**
     * onTextChanged records the user's edit, and afterTextChanged uses it to place the cursor.
     * Because the listener is detached during reformatting, those recorded values still describe
     * the user's edit, not the programmatic replace.
     */
    private val onTextWatcher = object : TextWatcher {
        var watcherStart = 0
        var watcherBefore = 0
        var watcherCount = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            watcherStart = start
            watcherBefore = before
            watcherCount = count
        }

        override fun afterTextChanged(s: Editable?) {
            // Detaching the watcher around replace keeps the replacement from re-entering
            // afterTextChanged.
            val formatCode = StringUtil.format4Or8Text(s.toString()).uppercase(Locale.ROOT)
            if (formatCode != s.toString()) {
                inputEnterpriseCodeEditText.removeTextChangedListener(this)
                s?.replace(0, s.length, formatCode)
                inputEnterpriseCodeEditText.addTextChangedListener(this)
            }

            //输入满8位有效字符时收起键盘，并将焦点移到【确定】按钮
            val btnActive = StringUtil.is8UpperLettersOrNumber(s.toString().replace(" ", ""))
            // The button is enabled and made focusable together, so focus can reach it only when
            // the code is valid, and requestFocus then succeeds.
            confirmButton.isEnabled = btnActive
            confirmButton.isFocusable = btnActive
            if (btnActive) {
                KeyboardUtil.closeKeyboard(context, inputEnterpriseCodeEditText)
                confirmButton.requestFocus()
            }

            // Text that is empty after trimming uses the hint font size; any other text uses the
            // input size.
            setInputEnterpriseCodeTextSize(s?.toString()?.trim().isNullOrEmpty())

            AppLogger.verboseWithTag(
                TAG, "afterTextChanged "
                        + "watcherStart: $watcherStart "
                        + "watcherBefore: $watcherBefore "
                        + "watcherCount: $watcherCount"
            )
            // Insertions move the cursor one past the new character, except an insertion at index
            // 4, which jumps to 6; for example, typing the fifth character lands the cursor at 6.
            // A deletion at index 5 moves to 4, and other deletions stay at start. A replacement,
            // where both before and count are nonzero, leaves the cursor where reformatting put
            // it.
            if (watcherBefore == 0 && watcherCount == 0) {
                return
            } else if (watcherBefore == 0) { //增加字符
                if (watcherStart == 4) {
                    inputEnterpriseCodeEditText.setSelection(watcherStart + 2)
                } else {
                    inputEnterpriseCodeEditText.setSelection(watcherStart + 1)
                }
            } else if (watcherCount == 0) { //删除字符
                if (watcherStart == 5) {
                    inputEnterpriseCodeEditText.setSelection(watcherStart - 1)
                } else {
                    inputEnterpriseCodeEditText.setSelection(watcherStart)
                }
            }
        }
    }

    /**
     * 设置字体大小
     * @param isEmpty 输入框是否为空
     */
    private fun setInputEnterpriseCodeTextSize(isEmpty: Boolean) {

        if (isEmpty) {
            // 设置占位字体大小
            inputEnterpriseCodeEditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dimen(context, R.dimen.apply_join_input_code_hint_text_size).toFloat()
            )
        } else {
            // 设置输入字体大小
            inputEnterpriseCodeEditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dimen(context, R.dimen.apply_join_input_code_text_size).toFloat()
            )
        }
    }

    /**
     * Both variants end with the device's terminal number. The non-privatized text also fills two
     * title strings before it.
     */
    fun setJoinWay2DetailTipText(isPrivatization: Boolean) {
        val tipText = if (isPrivatization) {
            val tip = context.resources.getString(R.string.apply_join_privatization_enterprise_way_2_detail)
            String.format(tip, DaggerGraph.app.deviceInfo.terminalNumber)
        } else {
            val tip = context.resources.getString(R.string.apply_join_enterprise_way_2_detail)
            val title1 = context.resources.getString(R.string.fenranor_app_manage)
            val title2 = context.resources.getString(R.string.fenranor_join_enterprise)
            String.format(tip, title1, title2, DaggerGraph.app.deviceInfo.terminalNumber)
        }
        applyJoinWay2DetailTip.setText(tipText)
    }

    /**
     * resPx is treated as a dimension resource id, like the R.dimen arguments elsewhere, and
     * resolved to pixels by dimen. Reassigning layoutParams makes the new width take effect.
     */
    fun setJoinWay2DetailTipWidth(resPx: Int) {
        val layoutParams = applyJoinWay2DetailTip.layoutParams
        layoutParams.width = dimen(context, resPx)
        applyJoinWay2DetailTip.layoutParams = layoutParams
    }

    fun setInputEnterpriseCodeLayoutWidth(resPx: Int) {
        val layoutParams = inputEnterpriseCodeLayout.layoutParams
        layoutParams.width = dimen(context, resPx)
        inputEnterpriseCodeLayout.layoutParams = layoutParams
    }

    /**
     * Both arguments are dimension resource ids; width and height are applied in one layout
     * update.
     */
    fun setJoinBtnSize(resBtnWidth: Int, resBtnHeight: Int) {
        val layoutParams = confirmButton.layoutParams
        layoutParams.width = dimen(context, resBtnWidth)
        layoutParams.height = dimen(context, resBtnHeight)
        confirmButton.layoutParams = layoutParams
    }

    /**
     * Clearing the text makes the watcher disable the button and mark it non-focusable. Focus is
     * moved to the question icon first, so it is not left on that button.
     */
    fun clearInputCode() {
        if (confirmButton.isFocused) {
            applyJoinQuestionIv.requestFocus()
        }
        inputEnterpriseCodeEditText.setText("")
    }

    private fun showQuestionLayout(view: View) {
        // Each call creates a new popup, dropped below the anchor with a positive x offset and a
        // negative y offset.
        mQuestionPopWindow = CommonPopupWindow(context)
        val questionLayout = EnterpriseCodeQuestionView(context)
        mQuestionPopWindow?.setContentView(questionLayout)
        mQuestionPopWindow?.showAsDropDown(
            view,
            dimen(context, R.dimen.free_meeting_guide_popup_x_offset),
            -dimen(context, R.dimen.free_meeting_more_menu_text_h_space)
        )
        // The icon keeps its focused look while the popup is open; the dismiss listener restores
        // the normal image and returns focus to the code field.
        applyJoinQuestionIv.setImageResource(R.drawable.ic_apply_join_enterprise_question_focused)
        mQuestionPopWindow?.setOnDismissListener {
            AppLogger.verboseWithTag(TAG, "showQuestionLayout setDismissCallback")
            applyJoinQuestionIv.setImageResource(R.drawable.ic_apply_join_enterprise_normal)
            inputEnterpriseCodeEditText.isFocusable = true
            inputEnterpriseCodeEditText.requestFocus()
        }

        questionLayout.setOnKeyListener { _, keyCode, event ->
            var keyNext = false
            // DPAD_UP and DPAD_CENTER are consumed and dismiss the popup on both down and up
            // events, but only the down event is logged. Other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                keyNext = true
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    ActionLogger.i("ApplyJoinEnterpriseView", "question view action", "keyCode: $keyCode")
                }
                mQuestionPopWindow?.dismiss()
            }
            keyNext
        }
        // The host is notified only after the popup has been shown and its listeners set.
        mShowQuestionTipCallback?.invoke()
    }

    fun setConfirmCallback(cb: (String) -> Unit) {
        mConfirmCallback = cb
    }

    fun setShowQuestionTipCallback(cb: () -> Unit) {
        mShowQuestionTipCallback = cb
    }

    /**
     * Forwards the id to the question icon and the code field instead of this layout, so left
     * navigation from either child leaves the panel toward that view.
     */
    override fun setNextFocusLeftId(id: Int) {
        applyJoinQuestionIv.nextFocusLeftId = id
        inputEnterpriseCodeEditText.nextFocusLeftId = id
    }

    /**
     * Applies the downward target to the code field and the confirm button, the two children from
     * which down navigation should leave.
     */
    override fun setNextFocusDownId(id: Int) {
        inputEnterpriseCodeEditText.nextFocusDownId = id
        confirmButton.nextFocusDownId = id
    }
}
