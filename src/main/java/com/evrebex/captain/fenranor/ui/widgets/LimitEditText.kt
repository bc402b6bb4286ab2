/*
 * Extends an edit text so that repeated presses of the star key cycle through ".", "@" and "*" at
 * the cursor. The first press inserts ".". Each later press within INTERVAL inserts the next
 * symbol, and afterTextChanged deletes the symbol before it, so the new symbol replaces the old
 * one in place. Key handling sets needReplace and picks the symbol, and the TextWatcher callbacks
 * (beforeTextChanged then afterTextChanged) record the edit position and do the replacement. An Rx
 * timer, restarted on every star press, clears the cycle state after INTERVAL, and any other key
 * release clears it at once. Two helpers install an input filter that replaces all existing ones.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

import com.evrebex.captain.fenranor.utils.ActionLogger
import com.synevel.logger.AppLogger

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LimitEditText : FocusSkipEditText, TextWatcher {
    /**
     * Position in expands, always kept between 0 and 2; it wraps from 2 back to 0.
     */
    private var index = 0   //换标记

    //变换字符间隔，建议1s以上，用于标记输入变换是否属于同一组
    private val INTERVAL:Long = 1500
    /**
     * Zero means no cycle is in progress; otherwise it holds the time of the last symbol switch.
     */
    private var lastSwitchTime = 0L
    //内容切换字符
    private var expands = arrayOf(".","@","*")
    //用于自动还原常规输入
    private var autoRestExpandDisposable: Disposable? = null

    private var beforeText: String? = null
    private var afterText: String? = null
    /**
     * Decided on each star key release and read by afterTextChanged; it is true only when this
     * press came within INTERVAL of the previous switch.
     */
    private var needReplace = false
    /**
     * Start offset of the pending change, captured in beforeTextChanged and used by
     * afterTextChanged as the insertion point.
     */
    private var changeStart = 0
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        val action = event.action

        // Only key release is intercepted; the star key's ACTION_DOWN still goes to super
        // unchanged.
        if (action == KeyEvent.ACTION_UP) {
            ActionLogger.i("LimitEditText","action up","keyCode: ${event.keyCode}")
            // needReplace must be computed before expandTextChange, because that call may reset
            // lastSwitchTime.
            if ( event.keyCode == KeyEvent.KEYCODE_STAR) {
                needReplace = false
                //如果和之前输入间隔在一定时间内则连续输入，
                if ((System.currentTimeMillis() - lastSwitchTime) < INTERVAL){
                    //可以自动切换
                    needReplace = true
                }

                val expand = expandTextChange()
                AppLogger.verboseWithTag(TAG, "mAddressEditText setOnKeyListener expand: $expand ")

                // Clears all filters for this insert so the "*" from the cycle is not dropped by a
                // filter installed through setInputFilter.
                val savedFilters = filters
                setInputFilter("")
                // This insert triggers the TextWatcher callbacks synchronously, so needReplace,
                // changeStart and the replacement all apply to this insert.
                editableText.insert(selectionStart, expand)
                // Restoring the saved array puts back whatever filters were installed before this
                // star insert.
                filters = savedFilters
                // Returning true consumes the release, so the default handling does not see it.
                return true
            } else {
                // Releasing any other key ends the cycle, so the next star press starts again at
                // ".".
                resetExpandData()
            }
        }
        return super.dispatchKeyEventPreIme(event)
    }

    /**
     * 设置过滤字符，过滤*和空格
     *
     * @param filter
     */
    fun setInputFilter(filter: String) {
        // Any non-empty argument installs the same fixed filter; the argument's content is never
        // read. The new array replaces every filter set earlier.
        if(filter.isNotEmpty()){
            filters = arrayOf(object : InputFilter{
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence {
                    AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText setInputFilter: $source")
                    // The comparison is against the whole inserted chunk, so typing "*" alone is
                    // dropped but pasting "a*" passes through unchanged.
                    if(source.toString() == "*"){
                        return ""
                    }

                    if (source.toString() == " ") return ""
                    return source!!
                }
            })
        }else{
            filters = arrayOf()
        }
    }

    /**
     * Drops an insertion only when it equals the given text exactly. For example, filter("#")
     * drops a typed "#" but keeps a pasted "a#"; an empty argument removes all filters.
     */
    fun filter(filter: String) {
        if(filter.isNotEmpty()){
            filters = arrayOf(object : InputFilter{
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence {
                    AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText setInputFilter: $source")
                    if(source.toString() == filter){
                        return ""
                    }

                    return source!!
                }
            })
        }else{
            filters = arrayOf()
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // The view registers itself as its own TextWatcher, which is what lets the star-key
        // replacement in afterTextChanged run.
        addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        this.afterText = s.toString()
        AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText lastSwitchTime 5: $lastSwitchTime")
        // Compares the character before the insertion point with the text inserted there.
        // Example: "a." plus "@" gives "a.@", then index 1 is deleted, leaving "a@".
        if (afterText!!.length > beforeText!!.length){
            if (needReplace){
                lastSwitchTime = System.currentTimeMillis()
                AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText afterTextChanged beforeText: $beforeText INTERVAL: ${System.currentTimeMillis() - lastSwitchTime}")
                AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText afterTextChanged afterText: $s")

                val endIndex: Int? = changeStart
                // The start is clamped to 0. At the start of the text, beforeEnd becomes empty,
                // which is not in expands, so nothing is deleted.
                val beginIndex = if (endIndex?.minus(1)!! < 0){
                    0
                }else{
                    endIndex.minus(
                        1
                    )
                }

                val beforeEnd = beforeText?.substring(beginIndex, endIndex)

                var afterEnd = ""
                AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText afterTextChanged afterText: $afterText")
                val aStartIndex = endIndex
                // The end is the insertion point plus the growth in length. For example, "a."
                // becoming "a.@" with changeStart 2 gives afterEnd = substring(2, 3) = "@".
                val aEndIndex = endIndex + afterText!!.length - beforeText!!.length
                afterEnd = afterText!!.substring(aStartIndex, aEndIndex)

                AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText afterTextChanged: $afterEnd")

                // Both the character before the insertion point and the inserted text must be
                // cycle symbols; only then is the earlier symbol removed.
                if (expands.contains(beforeEnd) && expands.contains(afterEnd)){
                    AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText afterTextChanged contains: $afterEnd")
                    text?.delete(
                        if (endIndex!! - 1 < 0) {
                            0
                        } else {
                            endIndex.minus(1)
                        },
                        endIndex
                    )
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeText = s.toString()
        changeStart = start
        AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText beforeTextChanged: $beforeText")
    }


    /**
     * Passes every call to the wrapped connection and logs committed text and key events.
     */
    inner class MyInputConnection (target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {
        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText commitText: $text")
            return super.commitText(text, newCursorPosition)
        }

        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText sendKeyEvent: ${event?.keyCode}")

            return super.sendKeyEvent(event)
        }

        override fun setSelection(start: Int, end: Int): Boolean {
            return super.setSelection(start, end)
        }
    }


    /**
     * 返回本次要插入的切换字符，并定时自动重置切换数据，避免影响之后输入
     *
     * @return
     */
    private fun expandTextChange(): String {
        // Cancelling the previous timer means the automatic reset always measures INTERVAL from
        // the latest star press.
        if (autoRestExpandDisposable != null){
            if (autoRestExpandDisposable != null){
                autoRestExpandDisposable!!.dispose()
            }
        }

        autoRestExpandDisposable = Single.timer(INTERVAL,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    resetExpandData()
                },{
                    AppLogger.debugWithTag(TAG, it.toString())
                })

        //第一次使用默认内容
        if (lastSwitchTime == 0L){
            lastSwitchTime = System.currentTimeMillis()
            AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText lastSwitchTime 2: $lastSwitchTime")
            return expands[index]
        } else {
            // For example, with index 2 ("*"), a press 800 ms later moves to index 3, which wraps
            // to 0 and returns ".".
            if ((System.currentTimeMillis() - lastSwitchTime) < INTERVAL){
                AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText lastSwitchTime 3: $lastSwitchTime")
                //间隔内连续输入，切换到下一个字符
                index += 1
                if (index > 2) {
                    index = 0
                }

                return expands[index]
            } else {
                //lastSwitchTime复位到第一次输入状态同时复位index，开始新一轮切换输入
                index = 0
                lastSwitchTime = 0
                AppLogger.verboseWithTag(TAG, "mAddressEditText LimitEditText lastSwitchTime 4: $lastSwitchTime")
                return expands[index]
            }
        }
    }

    /**
     * Called both by the timer and on any other key release; it clears the cycle state and cancels
     * any pending timer.
     */
    private fun resetExpandData(){
        AppLogger.verboseWithTag(TAG, "reset LimitEditText lastSwitchTime 1: $lastSwitchTime")
        autoRestExpandDisposable
        needReplace = false
        index = 0
        lastSwitchTime = 0
        if (autoRestExpandDisposable != null){
            autoRestExpandDisposable!!.dispose()
        }
        autoRestExpandDisposable = null
    }

    companion object {
        private const val TAG = "LimitEditText"
    }
}
