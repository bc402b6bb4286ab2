/*
 * A title bar that keeps TitleBarView's close and minimize button handling but inflates the audio
 * title bar layout instead.
 */
package com.jalnovo.window.ui.bar.titlebar

import android.content.Context
import android.util.AttributeSet
import com.jalnovo.window.R

class AudioTitleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): TitleBarView(context, attrs, defStyleAttr) {
    /**
     * TitleBarView's init calls this during construction, before this subclass's own initializers
     * run, so it must return a constant and not read instance state.
     */
    override fun getViewResourceId(): Int {
        return R.layout.layout_media_audio_titlebar
    }
}
