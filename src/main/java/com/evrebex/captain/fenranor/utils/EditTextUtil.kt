/*
 * Makes the back key act like backspace on an `EditText`, deleting one character before the
 * cursor.
 */
package com.evrebex.captain.fenranor.utils

import android.view.KeyEvent
import android.widget.EditText

object EditTextUtil {

    /**
     * EditText按后退键删除上一个字符
     */
    fun backEventDelete(editText : EditText?, keyCode:Int?, keyEvent:KeyEvent?):Boolean{
        if(editText == null){
            return false
        }
        if (keyEvent?.action == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK) {
            val selectEnd = editText.selectionStart
            val oldValue = editText.text.toString()
            if (oldValue.isNotEmpty()){
                // With "abcd" and the cursor at 3, deletes range 2..3, removing "c". At 0 the
                // range is 0..0, so nothing is removed, yet the key is still consumed.
                editText.text.delete(if (selectEnd - 1 >= 0) selectEnd - 1 else 0,
                    selectEnd)
            }
            return true
        }
        return false
    }
}
