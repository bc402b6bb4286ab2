/*
 * Kept recognition diagram whose texts list holds the fragments TextPredictor concatenates;
 * toString prints all four fields.
 */
package com.evrebex.synevel.business.recognition.predictor.bean

import androidx.annotation.Keep

@Keep
data class Diagram(
    val id: Int,
    val name: String,
    val strokes: List<Stroke>,
    val texts: List<Text>,
) {
    override fun toString(): String {
        return "Diagram(id=$id, name='$name', strokes=$strokes, texts=$texts)"
    }
}
