/*
 * Builds pencil ink elements that take the stroke color and thickness currently set on the
 * builder, which default to black and 5f.
 */
package com.evrebex.synevel.display.element.ink.builder

import android.content.Context
import android.graphics.Color
import com.evrebex.synevel.display.element.ink.PencilInkElement

class BrushInkElementBuilder(
    private val context: Context,
    override var strokeColor: Int = Color.BLACK,
    override var strokeThickness: Float = 5f,
) : IInkElementBuilder<PencilInkElement> {
    companion object {
        const val TAG = "BrushInkElementBuilder"
    }

    /**
     * Each call creates a new element and copies the current values into it, so later changes to
     * the builder do not affect elements already built.
     */
    override fun build(): PencilInkElement {
        return PencilInkElement(context).also {
            it.strokeColor = strokeColor
            it.strokeThickness = strokeThickness
        }
    }
}
