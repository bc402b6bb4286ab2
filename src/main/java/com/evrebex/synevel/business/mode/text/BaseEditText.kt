/*
 * EditText subclass that only holds an optional watcher for content text and text size; nothing
 * here calls the watcher.
 */
package com.evrebex.synevel.business.mode.text

import android.annotation.SuppressLint
import android.content.Context
import android.widget.EditText

@SuppressLint("AppCompatCustomView")
open class BaseEditText(private val mContext: Context) : EditText(mContext) {

    var textChangeWatcher: TextChangeWatcher? = null

    interface TextChangeWatcher {
        fun onTextChange(contentText: String, textSize: Float)
    }
}
