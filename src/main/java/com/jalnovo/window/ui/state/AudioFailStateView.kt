/*
 * Fixed failure screen: it inflates its layout when constructed and ignores presenter, size,
 * minimize and close requests. init fills in the message by formatting a string resource with the
 * given text, which needs the inflated text view, and the init block provides it.
 */
package com.jalnovo.window.ui.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.jalnovo.document.widget.RoundRectLayout
import com.jalnovo.window.R

class AudioFailStateView : RoundRectLayout, StateContract.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        private const val TAG = "AudioFailStateView"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_window_media_audio_failed, this, true)
    }

    override fun start(presenter: StateContract.Presenter) {
    }

    override fun asView(): AudioFailStateView {
        return this
    }

    override fun close() {
    }

    override fun requestLayout(width: Int, height: Int) {
    }

    override fun minimize() {
    }

    /**
     * Each call overwrites the whole message; the given text fills the resource's format argument.
     */
    fun init(text: String) {
        findViewById<TextView>(R.id.tvFailContent).text = context.getString(R.string.window_failed_cannot_open, text)
    }

}
