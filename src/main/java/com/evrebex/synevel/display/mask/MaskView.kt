/*
 * Base FrameLayout for overlay masks, each with a random UUID id and an optional owner string;
 * subclasses supply dismissal and matrix transform.
 */
package com.evrebex.synevel.display.mask

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.FrameLayout
import java.util.UUID

abstract class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var id: String = UUID.randomUUID().toString()
    var owner: String? = null
    init {
        // Lets this ViewGroup run onDraw, and with clipping off its children may paint outside its
        // bounds.
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
    }

    abstract fun onDismiss()
    abstract fun transform(matrix: Matrix)
}
