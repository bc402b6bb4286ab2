/*
 * Makes the star key cycle the inserted symbol through ".", "@" and "*" like a multi-tap key, and
 * strips a space typed at the start or end. A star key-up is caught before the IME,
 * expandTextChange picks the symbol, and the symbol is inserted at the cursor. beforeTextChanged
 * saves the text before the cursor, and afterTextChanged compares against it to remove the
 * replaced symbol. A one-second Rx timer, or any other key-up, resets the cycle.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger as LoggerUtil

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class CommonEditText : AppCompatEditText, TextWatcher {
    private var expands = arrayOf(".", "@", "*")
    private var index = 0
    /**
     * 0 means no cycle is running, and expandTextChange treats it as a fresh start.
     */
    private var lastSwitchTime: Long = 0
    private var beforeText: String? = null
    /**
     * Set when a star press comes within INTERVAL of the previous one; it tells afterTextChanged
     * to remove the symbol being replaced.
     */
    private var needReplace = false
    private val INTERVAL: Long = 1000

    /**
     * 用于处理  短时间多次按下17按钮，出现字符的情况
     */
    private var autoRestExpandDisposable: Disposable? = null

    /**
     * 与之相同的输入会被过滤
     */
    private var expandFilterText: String = "*"

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        addTextChangedListener(this)
        //追加过滤器，屏蔽与expandFilterText相同的输入
        filters = filters?.toMutableList()?.apply {
            // Returning "" drops the input and returning source keeps it, so while
            // expandFilterText is "*", a "*" arriving as its own input is discarded.
            add(InputFilter { source, _, _, _, _, _ -> if (source?.toString() == expandFilterText) "" else source ?: "" })
        }?.toTypedArray() ?: emptyArray()
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            ActionLogger.i(TAG, "action up", "keyCode: ${event.keyCode}")
            when (event.keyCode) {
                KeyEvent.KEYCODE_STAR -> {
                    needReplace = false
                    //如果在1000毫秒内再次触发，则需要去删除刚才数据
                    if (System.currentTimeMillis() - lastSwitchTime < INTERVAL) {
                        needReplace = true
                    }
                    val expand = expandTextChange()
                    // Clearing the filter text lets this insert through even when it is "*";
                    // afterTextChanged sets it back to "*".
                    expandFilterText = ""
                    editableText.insert(selectionStart, expand)
                    return true
                }
                else -> {
                    resetExpandData()
                }
            }
        }
        return super.dispatchKeyEventPreIme(event)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val selectIndex = selectionStart
        var afterText: String? = null
        try {
            // If selectionStart lies outside the text, substring throws and the whole text is used
            // instead.
            afterText = s?.toString()?.substring(0, selectIndex)
        } catch (e: Exception) {
            LoggerUtil.debug(TAG, e)
            CrashReportUtil.generateCustomLog(e)
            afterText = s?.toString().orEmpty()
        }
        // Example: text "ab." with the cursor at the end, and star pressed again within a second.
        // index moves to 1 and "@" is inserted, giving "ab.@". beforeText is "ab." (length 3), and
        // "." and "@" are both in expands, so delete(2, 3) leaves "ab@".
        if (afterText?.length!! > beforeText?.length!! && needReplace) {
            lastSwitchTime = System.currentTimeMillis()
            val length = beforeText?.length ?: 0
            val beforeSubStr: String? = beforeText?.substring(
                if (length - 1 < 0) 0 else length - 1,
                length
            )
            val afterSubStr: String? = afterText.substring(length, afterText.length)
            //如果前后都是扩展字符，则删除前面的扩展字符
            if (expands.contains(beforeSubStr) && expands.contains(afterSubStr)) {
                // This delete runs the watcher again, but the text before the cursor is then
                // shorter than beforeText, so this branch does not repeat.
                text?.delete(if (length - 1 < 0) 0 else length - 1, length)
            }
        }

        expandFilterText = "*"

        if (trimBothSideEnable) {
            filterBothSideTab()
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val selectIndex = selectionStart
        try {
            beforeText = s?.toString()?.substring(0, selectIndex)
        } catch (e: Exception) {
            LoggerUtil.debug(TAG, e)
            CrashReportUtil.generateCustomLog(e)
            beforeText = s?.toString().orEmpty()
        }
    }

    /**
     * 过滤两侧空格标识
     */
    private var trimBothSideEnable = true

    fun trimBothSideEnable(enable: Boolean) {
        trimBothSideEnable = enable
    }

    /**
     * 过滤输入框两侧空格
     */
    private fun filterBothSideTab() {
        val selectedEnd: Int = selectionStart
        try {
            val textStr: String = editableText?.toString() ?: ""
            // Only a space just before the cursor at position 1 or at the end is removed: " "
            // typed into an empty field or after a final "abc" is deleted, but a space between
            // words stays.
            if (textStr.isNotEmpty() && selectedEnd > 0 && (selectedEnd == 1 || selectedEnd == textStr.length)) {
                val tabCharStr: String =
                    textStr.substring(selectedEnd - 1, selectedEnd)
                if (tabCharStr == " ") {
                    editableText?.delete(selectedEnd - 1, selectedEnd)
                }
            }
        } catch (e: Exception) {
            LoggerUtil.debug(TAG, e)
            CrashReportUtil.generateCustomLog(e)
        }
    }

    private fun expandTextChange(): String {
        //如果超时则重置状态
        autoRestExpandDisposable?.dispose()
        // Each press restarts this timer, so the cycle resets INTERVAL milliseconds after the last
        // press.
        autoRestExpandDisposable = Single.timer(INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                resetExpandData()
            }, {
                LoggerUtil.debugWithTag(TAG, it.toString())
            })
        when {
            // A fresh cycle starts at "."; within INTERVAL the index advances and wraps from "*"
            // back to "."; a later press restarts at ".".
            lastSwitchTime == 0L -> {
                lastSwitchTime = System.currentTimeMillis()
                return expands[index]
            }
            System.currentTimeMillis() - lastSwitchTime < INTERVAL -> {
                ++index
                if (index > expands.size - 1) {
                    index = 0
                }
                return expands[index]
            }
            else -> {
                index = 0
                lastSwitchTime = 0L
                return expands[index]
            }
        }
    }

    private fun resetExpandData() {
        needReplace = false
        index = 0
        lastSwitchTime = 0
        autoRestExpandDisposable?.dispose()
        autoRestExpandDisposable = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the listener from being registered twice, since init already added
        // it.
        removeTextChangedListener(this)
        addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(this)
    }

    companion object {
        private const val TAG: String = "CommonEditText"
    }

}
