/*
 * Declares one suspend operation that turns a list of ink elements into a single recognized
 * element view, or null.
 */
package com.evrebex.synevel.business.recognition.predictor

import android.content.Context
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.InkElement

interface IPredictor {
    suspend fun predict(context: Context, inkElements: ArrayList<InkElement<*>>): ElementView<*>?
}
