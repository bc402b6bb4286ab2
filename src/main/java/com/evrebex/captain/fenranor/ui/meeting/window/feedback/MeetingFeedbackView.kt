/*
 * A form for reporting meeting problems, with its close paths. Each problem item reports its
 * toggles through invoke, which keeps mProblemList free of duplicates and enables the commit
 * button only while at least one item is selected. Commit reads the contact field and either shows
 * the empty tip or passes the list and text to the delegate. The close button, the cancel button,
 * an unhandled touch-down and BACK all ask the delegate to close the window. setDelegate must be
 * called first, because every handler uses a safe call and does nothing while mDelegate is null.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.HighlightSelectView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil

class MeetingFeedbackView(context: Context) : FrameLayout(context),
    IMeetingFeedbackView, HighlightSelectView.OnSelectChangeListener {
    private var mDelegate: IMeetingFeedbackDelegate? = null
    /**
     * Holds the selected item names in selection order. The commit button's state follows whether
     * this list is empty.
     */
    private val mProblemList = ArrayList<String>()

    init {
        initView(context)
    }

    /**
     * For example, selecting "A" twice leaves one entry, and deselecting it empties the list,
     * which disables the commit button.
     */
    override fun invoke(isSelected: Boolean, itemName: String) {
        if (isSelected) {
            if (!mProblemList.contains(itemName)) {
                mProblemList.add(itemName)
            }
        } else {
            if (mProblemList.contains(itemName)) {
                mProblemList.remove(itemName)
            }
        }
        updateCommitBtnActive()
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.meeting_feedback_view, this)
        findViewById<View>(R.id.windowCloseButtonLayout).setOnClickListener {
            ActionLogger.i(TAG, "window close button")
            mDelegate?.onCloseWindow()
        }
        // Touches that no child handles land here. A touch-down closes the window, and returning
        // true consumes every such touch.
        setOnTouchListener { _, event ->
            ActionLogger.i(TAG, "on touch","action:${event.action}")
            if (event.action == MotionEvent.ACTION_DOWN) {
                mDelegate?.onCloseWindow()
            }
            true
        }
        findViewById<HighlightSelectView>(R.id.audioBlockItem).setOnSelectChangeListener(this)
        findViewById<HighlightSelectView>(R.id.audioEchoItem).setOnSelectChangeListener(this)
        findViewById<HighlightSelectView>(R.id.audioLowItem).setOnSelectChangeListener(this)
        findViewById<HighlightSelectView>(R.id.audioNoneItem).setOnSelectChangeListener(this)
        findViewById<HighlightSelectView>(R.id.videoBlockItem).setOnSelectChangeListener(this)
        findViewById<HighlightSelectView>(R.id.videoBlurItem).setOnSelectChangeListener(this)
        findViewById<HighlightSelectView>(R.id.videoNoneItem).setOnSelectChangeListener(this)
        findViewById<HighlightSelectView>(R.id.otherItem).setOnSelectChangeListener(this)
        findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener {
            ActionLogger.i(TAG, "cancelButton")
            mDelegate?.onCloseWindow()
        }
        findViewById<AppCompatButton>(R.id.commitButton).setOnClickListener {
            // The check is false while the delegate is null, because null == false is false, so a
            // tap does nothing until setDelegate runs or while a commit is in progress.
            if (mDelegate?.isCommitting() == false) {
                ActionLogger.i(TAG, "commitButton")
                val connectWayText =
                    findViewById<EditText>(R.id.inputConnectWayEditText).text.toString()

                // Whitespace-only text counts as blank here, so it shows the tip even though
                // afterTextChanged hid it.
                if (connectWayText.isBlank()) {
                    updateConnectWayEmptyTipVisible(true)
                    return@setOnClickListener
                }

                // Passes the view's own list instance, so toggles made after this call act on the
                // same object.
                mDelegate?.commitInfo(mProblemList, connectWayText)
            }
        }
        findViewById<EditText>(R.id.inputConnectWayEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Typing hides the tip, but clearing the field does not show it again. Only a
                // blank commit shows it.
                if (s != null && s.isNotEmpty()) {
                    updateConnectWayEmptyTipVisible(false)
                }
            }
        })
        // This runs after the parent dispatchKeyEvent has already checked the field. The character
        // before the cursor is deleted on every BACK press, but the key is reported as consumed
        // only on remote-control products.
        findViewById<EditText>(R.id.inputConnectWayEditText).setOnKeyListener { _, keyCode, event ->
            var keyConsume = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "edit text action down","keyCode: ${event.keyCode}")
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    keyConsume = if (ProductUtil.isRemoteControl()) {
                        val edit = findViewById<EditText>(R.id.inputConnectWayEditText)
                        edit.isFocused && edit.text.toString().isNotEmpty()
                    } else {
                        false
                    }
                    deleteEditText()
                }
            }
            keyConsume
        }
        // Gives the first problem item the initial focus for key navigation.
        findViewById<HighlightSelectView>(R.id.audioBlockItem).requestFocus()
    }

    /**
     * 删除 EditText 中光标位置前的一个字符
     */
    private fun deleteEditText(): Boolean {
        val input = findViewById<EditText>(R.id.inputConnectWayEditText)
        val index = input.selectionStart
        val length = findViewById<EditText>(R.id.inputConnectWayEditText).text.toString().length
        // Returns true whenever the text is non-empty, even when the cursor is at position 0 and
        // delete(0, 0) removes nothing.
        if (length > 0) {
            findViewById<EditText>(R.id.inputConnectWayEditText).text?.delete(
                if (index - 1 >= 0) index - 1 else 0,
                index
            )
            return true
        }
        return false
    }

    override fun setDelegate(delegate: IMeetingFeedbackDelegate) {
        mDelegate = delegate
    }

    override fun updateConnectWayEmptyTipVisible(visible: Boolean) {
        findViewById<TextView>(R.id.connectWayEmptyTip).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Searching from this view as the root keeps directional focus moves inside the form instead
     * of asking the parent, and the search returns null at the edges.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down","keyCode: ${event.keyCode}")
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    val edit = findViewById<EditText>(R.id.inputConnectWayEditText)
                    // For example, with "ab" focused, BACK keeps the window open and the child
                    // listener deletes "b". The next BACK deletes "a", and a third BACK sees an
                    // empty field and closes the window.
                    if (!(edit.isFocused && edit.text.isNotEmpty())) {
                        mDelegate?.onCloseWindow()
                    }
                }
                // device-specific key codes
                EventHelper.MUTE -> {
                    EventHelper.muteEvent()
                }
                EventHelper.HANGUP -> {
                    EventHelper.hangupEvent()
                }
            }
        }

        // The key is always passed on to the children, even after a close or a mute or hangup
        // handler has run.
        return super.dispatchKeyEvent(event)
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateCommitBtnActive() {
        val hasSelectedAnyProblem = mProblemList.isNotEmpty()
        findViewById<AppCompatButton>(R.id.commitButton).isEnabled = hasSelectedAnyProblem
        // Clearing focusable along with enabled keeps key navigation from landing on the disabled
        // button.
        findViewById<AppCompatButton>(R.id.commitButton).isFocusable = hasSelectedAnyProblem
    }

    fun clearText() {
        findViewById<EditText>(R.id.inputConnectWayEditText).setText("")
    }


    companion object {
        private const val TAG = "MeetingFeedbackView"
    }
}
