/*
 * Presentation that fills its display with a plain black view and no other content.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.display

import android.app.Presentation
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Display
import android.view.View

/**
 * 扩展屏上会议画面下方的黑色底层，画面切换时不露出其他内容。
 */
class FadeDisplay(context: Context, display: Display) : Presentation(context, display) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View(context).apply { setBackgroundColor(Color.BLACK) })
    }
}
