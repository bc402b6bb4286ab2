/*
 * Inflates the join layout into itself and, on a button tap, passes the trimmed code to the
 * delegate. Blank input or a missing delegate makes the tap do nothing.
 */
package com.evrebex.captain.fenranor.ui.home.more.joinlive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import com.evrebex.captain.fenranor.R

/**
 * 加入直播页面：输入直播码，点击加入时把非空的直播码交给委派。
 */
class JoinLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var mDelegate: IJoinLiveDelegate? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_join_live, this, true)
        findViewById<Button>(R.id.joinLiveButton).setOnClickListener {
            // Trimming first means input made only of spaces counts as empty.
            val liveCode = findViewById<EditText>(R.id.liveCodeEditText).text.toString().trim()
            if (liveCode.isNotEmpty()) {
                mDelegate?.joinLive(liveCode)
            }
        }
    }

    fun setJoinLiveDelegate(delegate: IJoinLiveDelegate) {
        // Without this call, taps on the join button are ignored.
        mDelegate = delegate
    }

    fun clearLiveCode() {
        findViewById<EditText>(R.id.liveCodeEditText).setText("")
    }
}
