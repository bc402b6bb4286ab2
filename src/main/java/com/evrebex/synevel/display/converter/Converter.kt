/*
 * Converts a slide into a memo element by copying its colour background, element list and size
 * onto a new MemoElement, then stamps a fresh user record with the current time and a fixed local
 * creator.
 */
package com.evrebex.synevel.display.converter

import android.content.Context
import com.evrebex.synevel.display.element.memo.MemoElement
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.UserSaveInfo
import java.text.SimpleDateFormat
import java.util.Locale

private val mSimpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())

/**
 * 将slide转换成memo
 */
fun Slide.toMemo(context: Context): MemoElement {
    return MemoElement(context).also {
        // The slide background must be a ColorBrush; any other brush makes this cast throw
        // ClassCastException.
        it.backgroundColor = (background as ColorBrush).color
        it.elements = ArrayList()
        it.elements.addAll(elements)
        // Float sizes are truncated toward zero, so 99.9 becomes 99.
        it.layoutParams.width = width.toInt()
        it.layoutParams.height = height.toInt()
        it.userInfo = UserSaveInfo().apply {
            creator = "Local"
            modifiedDateTime = mSimpleDateFormat.format(System.currentTimeMillis())
            if (createdDateTime.isNullOrEmpty()) {
                createdDateTime = modifiedDateTime
            }
        }
    }
}
