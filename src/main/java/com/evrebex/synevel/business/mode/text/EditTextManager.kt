/*
 * Mirrors an editable text field into a label element on the board's slides. While editing, the
 * field is shown and the label hidden, and on hide the label shows instead. Text changes reported
 * through the watcher update the label's content and size. The label is added to the slides when
 * text first appears and removed when the text becomes empty.
 */
package com.evrebex.synevel.business.mode.text

import android.view.View
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.slide.SlidesManager
import com.evrebex.synevel.display.element.label.LabelElement
import com.evrebex.synevel.log.NLog

class EditTextManager(val mxBoard: MXBoard) : BaseEditText.TextChangeWatcher {

    var editText: BaseEditText = BaseEditText(mxBoard.context)
        set(value) {
            value.textChangeWatcher = this
            field = value
            initElement()
        }

    private var mLabelElement: LabelElement = LabelElement(mxBoard.context)

    private var mHasAddElement = false

    init {
        editText.textChangeWatcher = this
        initElement()
    }

    fun show() {
        NLog.d(TAG, "show")
        mLabelElement.visibility = View.GONE
        editText.run {
            // 显示 editText
            visibility = View.VISIBLE
            isEnabled = true
            requestFocus()
            // editText 可能是 inflate 构造的，在使用时才添加到 boardView
            if (parent == null) {
                // Assigning to the board view attaches the field only when it has no parent yet.
                mxBoard.boardView.editTextView = editText
            }
        }
    }

    fun hide() {
        NLog.d(TAG, "hide")
        editText.isEnabled = false
        editText.visibility = View.GONE
        mLabelElement.visibility = View.VISIBLE
    }

    override fun onTextChange(contentText: String, textSize: Float) {
        updateLabelElement(contentText, textSize)
    }

    private fun updateLabelElement(contentText: String, textSize: Float) {
        NLog.i(TAG, "updateLabelElement $contentText $textSize")
        // Empty text leaves the label's old content, since the label is removed in that case
        // anyway.
        if (contentText.isNotEmpty()) {
            mLabelElement.run {
                textContent = contentText
                this.textSize = textSize
            }
        }
        when {
            contentText.isEmpty() -> {
                NLog.d(TAG, "removeElement")
                mxBoard.slidesManager.removeElement(mLabelElement)
                mHasAddElement = false
            }
            // The flag stops a second add on each non-empty change: typing "a" then "ab" adds
            // once, and deleting back to "" removes the label and clears the flag.
            !mHasAddElement -> {
                NLog.d(TAG, "addElement")
                mxBoard.slidesManager.addElement(mLabelElement)
                mHasAddElement = true
            }
        }
    }

    private fun initElement() {
        mLabelElement.run {
            // Size is copied in a posted task, since the field's width and height may still be
            // zero before layout.
            editText.post {
                layoutParams.height = editText.height
                layoutParams.width = editText.width
            }
            x = editText.x
            y = editText.y
            textSize = editText.textSize
            textColor = editText.currentTextColor
            textContent = editText.text.toString()
        }
    }

    companion object {
        private const val TAG = "NoteEditTextManager"
    }
}
