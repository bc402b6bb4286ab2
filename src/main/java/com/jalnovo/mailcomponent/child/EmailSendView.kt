/*
 * Implements an email-compose panel that collects a subject and recipient tags, checks both, and
 * hands them to an EmailPresenter for sending. init must be called first with the presenter: it
 * resets the form from the presenter's configured subject name plus a timestamp, then wires the
 * listeners. Every subject edit or tag change re-runs the checks that switch the tip texts and
 * enable or disable the send button. Two flags record whether the user edited either field, so
 * show() can keep a draft instead of resetting it. release() detaches the scroll-view listener
 * that hides the keyboard on short taps.
 */
package com.jalnovo.mailcomponent.child

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.evrebex.library.R
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.util.KeyboardktUtil
import com.jalnovo.mailcomponent.EmailPresenter
import com.jalnovo.mailcomponent.analytics.AnalyticsUtil
import com.jalnovo.mailfield.EmailTagView
import com.makeramen.roundedimageview.RoundedImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * @classDesc 邮件封装
 *
 */
class EmailSendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by init; reset, show, updatePageCount and the send click all read it, so calling
     * any of them before init throws.
     */
    private lateinit var mEmailPresenter: EmailPresenter

    /**
     * True when at least one tag exists or the tag input holds text; written in onTagChange and
     * read by show() to decide whether to keep the draft.
     */
    private var mIsHasTextChangedInEmailTagView = false

    /**
     * True once the subject differs from the generated default; read by show() and by the send
     * click for analytics.
     */
    private var mIsHasTextChangedInEmailSubjectView = false

    /**
     * The generated default subject that afterTextChanged compares against.
     */
    private var mOriginalSubjectText: String? = null

    private var mMyOnTouchListener: MyOnTouchListener? = null

    /**
     * When non-empty, this replaces the computed label in updatePageCount.
     */
    var pageCountText: String? = null

    companion object {
        const val TAG = "EmailSendView"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.email_send_layout, this)
    }

    fun init(emailPresenter: EmailPresenter) {
        mEmailPresenter = emailPresenter
        initView()
    }

    /**
     * Builds the default subject as the configured name with spaces removed, followed by a
     * yyyyMMdd-HHmmss timestamp. For example, "My Scan" becomes "MyScan" plus the timestamp.
     */
    fun reset() {
        val dataFormat = "yyyyMMdd-HHmmss"
        val simpleDateFormat = SimpleDateFormat(dataFormat, Locale.getDefault())
        val newTime = simpleDateFormat.format(Date(System.currentTimeMillis()))
        // Spaces are stripped because hasSpecialChar rejects whitespace, and a default subject
        // containing spaces would fail validation at once.
        mOriginalSubjectText = mEmailPresenter.configBean.subjectName.replace(" ", "") + newTime
        // setText runs the subject TextWatcher, which clears the subject-edited flag because the
        // text now equals mOriginalSubjectText.
        findViewById<EditText>(R.id.etSubject).setText(mOriginalSubjectText)
        findViewById<EmailTagView>(R.id.tagViewEmail).clear()
        findViewById<TextView>(R.id.tvRecipientTitle).text = context.getString(R.string.email_recipient) +
                context.getString(R.string.email_recipient_count, 0)
        // The button stays disabled until a recipient is typed or tagged.
        findViewById<Button>(R.id.btnSendEmail).isEnabled = false
    }

    /**
     * With the context nulled, hideInputMethod does nothing. Because the field is nulled too, a
     * later init creates and attaches a fresh listener.
     */
    fun release() {
        mMyOnTouchListener?.context = null
        mMyOnTouchListener = null
        findViewById<NestedScrollView>(R.id.svEmailMain).setOnTouchListener(null)
    }

    private fun initView() {
        reset()
        setListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListener() {
        // Pending typed text is converted into a tag before the enabled check, so the check sees
        // the final recipient state.
        findViewById<Button>(R.id.btnSendEmail).setOnClickListener {
            // 隐藏键盘
            KeyboardktUtil.hideKeyboard(this)

            // 1- 切换字焦点，做自动转化标签处理
            findViewById<EmailTagView>(R.id.tagViewEmail).changeFocusAutoAddTag()
            // 2- 按钮不可用时不发送
            if (!findViewById<Button>(R.id.btnSendEmail).isEnabled) {
                return@setOnClickListener
            }
            val sentList =
                findViewById<EmailTagView>(R.id.tagViewEmail).tags.map { emailTag -> return@map emailTag.text.toString() }
            mEmailPresenter.sendEmail(
                mEmailPresenter.selectedPageIndexList,
                findViewById<EditText>(R.id.etSubject).text.toString(),
                sentList,
            )
            if (mIsHasTextChangedInEmailSubjectView) {
                AnalyticsUtil.reportChangeEmailSubject()
            }
        }
        findViewById<EmailTagView>(R.id.tagViewEmail).setOnTagChangeListener(object :
            EmailTagView.OnTagChangeListener {
            // Refreshes the recipient count title, the tips and the send button, then keeps focus
            // in the tag input for further typing.
            override fun onTagChange(count: Int, hasInvalidTag: Boolean) {
                findViewById<TextView>(R.id.tvRecipientTitle).text =
                    context.getString(R.string.email_recipient) +
                            context.getString(R.string.email_recipient_count, count)
                updateRecipientTips(count, hasInvalidTag)
                updateSenButtonState()
                findViewById<EmailTagView>(R.id.tagViewEmail).autoTv.requestFocus()
                mIsHasTextChangedInEmailTagView =
                    count != 0 || !TextUtils.isEmpty(findViewById<EmailTagView>(R.id.tagViewEmail).autoTv.text)
            }
        })
        // Sets the empty-recipient tip text but leaves its visibility and the button state as they
        // are.
        findViewById<TextView>(R.id.btnClearRecipients).setOnClickListener {
            findViewById<EmailTagView>(R.id.tagViewEmail).clear()
            findViewById<TextView>(R.id.tvRecipientTitle).text =
                context.getString(R.string.email_recipient) +
                        context.getString(R.string.email_recipient_count, 0)
            findViewById<TextView>(R.id.tvRecipientTips).text =
                context.getString(R.string.email_recipient_no_empty)
            findViewById<EmailTagView>(R.id.tagViewEmail).autoTv.requestFocus()
            AnalyticsUtil.reportClearRecipient()
        }
        // 设置文件名监听
        findViewById<EditText>(R.id.etSubject).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reads the EditText directly instead of s, then validates the subject and recomputes
            // the button state on every keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val etFileName = findViewById<EditText>(R.id.etSubject).text.toString()
                checkSubjectName(etFileName)
                updateSenButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
                // If mOriginalSubjectText is null, the safe call yields null and the flag becomes
                // true. Typing back the exact default text sets it to false.
                mIsHasTextChangedInEmailSubjectView = mOriginalSubjectText?.equals(s.toString()) != true
            }
        })
        // Returning false lets the EditText still handle the touch normally for focus and cursor
        // placement.
        findViewById<EditText>(R.id.etSubject).setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //切换字焦点，做自动转化标签处理
                    findViewById<EmailTagView>(R.id.tagViewEmail).changeFocusAutoAddTag()

                    //更新提示信息
                    updateRecipientTips(
                        findViewById<EmailTagView>(R.id.tagViewEmail).tagCount,
                        findViewById<EmailTagView>(R.id.tagViewEmail).hasInvalidTag()
                    )
                }
            }
            false
        }

        // The listener is created once until release(), which detaches it, clears its context and drops it.
        if (mMyOnTouchListener == null) {
            mMyOnTouchListener = MyOnTouchListener()
            mMyOnTouchListener?.context = context
            findViewById<NestedScrollView>(R.id.svEmailMain).setOnTouchListener(
                mMyOnTouchListener
            )
        }
    }

    /**
     * The all-pages case is checked first. With 5 of 5 selected the label is all-pages plus a
     * count of 5, even when only one page exists. For a single selection [3], the label is
     * current-page when curSelectedPageIndex is 3. Any other selection, such as [1, 2], gives
     * part-page plus the count.
     */
    fun updatePageCount(selectedList: List<Int>, allPageCount: Int) {
        findViewById<TextView>(R.id.tvPageCount).text = if (TextUtils.isEmpty(pageCountText)) {
            when {
                selectedList.size == allPageCount -> resources.getString(R.string.email_all_page) +
                        resources.getString(R.string.email_page_count, selectedList.size)
                selectedList.size == 1 -> {
                    val index = selectedList[0]
                    if (index == mEmailPresenter.curSelectedPageIndex) {
                        resources.getString(R.string.email_current_page)
                    } else {
                        resources.getString(R.string.email_part_page) +
                                resources.getString(R.string.email_page_count, selectedList.size)
                    }
                }
                else -> resources.getString(R.string.email_part_page) +
                        resources.getString(R.string.email_page_count, selectedList.size)
            }
        } else {
            pageCountText
        }
        // Picks a thumbnail: more than two pages gives multi_pagestyle, exactly two gives
        // two_page_thumbnail, and one or zero gives one_page_thumbnail.
        if (mEmailPresenter.pageSelectManager != null) {
            NLog.e(TAG, "updatePageCount size  =" + selectedList.size)
            val pageImageId = when {
                selectedList.size > 2 -> {
                    R.drawable.multi_pagestyle
                }
                selectedList.size > 1 -> {
                    R.drawable.two_page_thumbnail
                }
                else -> {
                    R.drawable.one_page_thumbnail
                }
            }
            findViewById<RoundedImageView>(R.id.ivMailCurPage).setBackgroundResource(pageImageId)
        }
    }

    fun show(reset: Boolean) {
        visibility = VISIBLE
        val isHasTextChanged = mIsHasTextChangedInEmailTagView || mIsHasTextChangedInEmailSubjectView
        NLog.d(
            TAG,
            "show reset: $reset, isHasTextChanged: $isHasTextChanged, mIsHasTextChangedInEmailTagView: $mIsHasTextChangedInEmailTagView" +
                    ", mIsHasTextChangedInEmailSubjectView: $mIsHasTextChangedInEmailSubjectView"
        )
        // The form is regenerated when asked, or when nothing was edited, so an untouched form
        // gets a fresh timestamp while a draft survives hiding.
        if (reset || !isHasTextChanged) {
            reset()
        }
        findViewById<EmailTagView>(R.id.tagViewEmail).autoTv.requestFocus()
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * An invalid tag takes precedence over the empty warning. Empty means no tags and no typed
     * text.
     */
    private fun updateRecipientTips(count: Int, hasInvalidTag: Boolean) {
        if (hasInvalidTag) {
            findViewById<TextView>(R.id.tvRecipientTips).text = context.getString(R.string.email_recipient_illegal)
            findViewById<TextView>(R.id.tvRecipientTips).visibility = VISIBLE
        } else if (count <= 0 && findViewById<EmailTagView>(R.id.tagViewEmail).autoTv.text.isEmpty()) {
            findViewById<TextView>(R.id.tvRecipientTips).text = context.getString(R.string.email_recipient_no_empty)
            findViewById<TextView>(R.id.tvRecipientTips).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.tvRecipientTips).visibility = GONE
        }
    }

    private fun updateSenButtonState() {
        val subjectName = findViewById<EditText>(R.id.etSubject).text.toString()
        // Enabled only when the subject is non-empty, the subject has no forbidden characters, no
        // tag is invalid, and there is a tag or typed text.
        findViewById<Button>(R.id.btnSendEmail).isEnabled =
            subjectName.isNotEmpty() && !hasSpecialChar(subjectName) && !findViewById<EmailTagView>(R.id.tagViewEmail).hasInvalidTag()
                    && (findViewById<EmailTagView>(R.id.tagViewEmail).tagCount != 0 || findViewById<EmailTagView>(R.id.tagViewEmail).autoTv.text.isNotEmpty()) //可以输入和设置tag两个条件
    }

    /**
     * 判断是否有特殊字符
     */
    private fun hasSpecialChar(value: String): Boolean {
        // Matches backslash, slash, colon, asterisk, question mark, double quote, angle brackets,
        // pipe or whitespace. find() flags any single occurrence anywhere in the string.
        val regEx = "[\\\\/:*?\"<>|\\s]+"
        val pattern: Pattern = Pattern.compile(regEx)
        val m: Matcher = pattern.matcher(value)
        return m.find()
    }

    /**
     * 检查文件名
     *
     * @param etFileName
     */
    private fun checkSubjectName(etFileName: String) {
        // Uses the same rules as the button state, so the tip shown always explains why sending is
        // disabled on the subject side.
        if (TextUtils.isEmpty(etFileName)) {
            findViewById<TextView>(R.id.tvSubjectTips).text = resources.getString(R.string.email_subject_no_empty)
            findViewById<TextView>(R.id.tvSubjectTips).visibility = VISIBLE

        } else if (hasSpecialChar(etFileName)) {
            findViewById<TextView>(R.id.tvSubjectTips).text = resources.getString(R.string.email_subject_illegal)
            findViewById<TextView>(R.id.tvSubjectTips).visibility = VISIBLE

        } else {
            findViewById<TextView>(R.id.tvSubjectTips).visibility = GONE
        }
    }

    /**
     * Treats a touch shorter than MIN_CLICK_TIME milliseconds as a tap and hides the soft
     * keyboard. It returns false so the scroll view still scrolls.
     */
    private class MyOnTouchListener : OnTouchListener {

        var context: Context? = null

        companion object {
            private const val MIN_CLICK_TIME = 200
        }

        private var mEventDownTime = 0L

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mEventDownTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // For example, an up or cancel 150 ms after down hides the keyboard, while an
                    // 800 ms drag keeps it open.
                    val offsetTime = System.currentTimeMillis() - mEventDownTime
                    NLog.d(TAG, "onTouch offsetTime: $offsetTime")
                    if (offsetTime < MIN_CLICK_TIME) {
                        hideInputMethod(view)
                    }
                }
                else -> {}
            }
            return false
        }

        private fun hideInputMethod(view: View) {
            context?.let {
                val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
