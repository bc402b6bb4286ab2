/*
 * Maps a touch type, or a selection of board elements, to a pair of string labels: first a
 * category, then a detail. The touch mapping compares the given type against the type each judger
 * object reports. The selection mapping inspects the runtime class of a lone element. Both
 * functions keep no state.
 */
package com.jalnovo.cyderia.util

import com.evrebex.synevel.business.write.BlackEPenJudger
import com.evrebex.synevel.business.write.SP20VRedPenHeadJudger
import com.evrebex.synevel.business.write.SP20VRedPenTailJudger
import com.evrebex.synevel.business.write.SP20VWhitePenHeadJudger
import com.evrebex.synevel.business.write.SP20VWhitePenTailJudger
import com.evrebex.synevel.business.write.ThinPenJudger
import com.evrebex.synevel.business.write.TouchType
import com.evrebex.synevel.business.write.WhiteEPenJudger
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.shape.ShapeElement
import com.evrebex.synevel.display.element.table.TableElement

object EventValueUtil {
    /**
     * A null type and any type that no listed judger reports both fall back to ("pen", "normal").
     * The when branches are checked top to bottom, so if two judgers reported the same type, the
     * first matching branch would win.
     */
    fun getTouchTypePair(touchType: TouchType?): Pair<String, String> {
        return when (touchType) {
            null -> {
                Pair("pen", "normal")
            }

            ThinPenJudger.getTouchType() -> {
                Pair("pen", "thin")
            }

            // White and black electromagnetic pens share one label, so the result cannot tell them
            // apart.
            WhiteEPenJudger.getTouchType() -> {
                Pair(
                    "pen",
                    "electromagneticpen"
                )
            }

            BlackEPenJudger.getTouchType() -> {
                Pair(
                    "pen",
                    "electromagneticpen"
                )
            }

            // All four SP20V judgers, white and red, head and tail, collapse into the same "sp20v"
            // label.
            SP20VWhitePenHeadJudger.getTouchType() -> {
                Pair("pen", "sp20v")
            }

            SP20VWhitePenTailJudger.getTouchType() -> {
                Pair("pen", "sp20v")
            }

            SP20VRedPenHeadJudger.getTouchType() -> {
                Pair("pen", "sp20v")
            }

            SP20VRedPenTailJudger.getTouchType() -> {
                Pair("pen", "sp20v")
            }

            else -> {
                Pair("pen", "normal")
            }
        }
    }

    fun getSelectElementPair(elements: List<ElementView<*>>): Pair<String, String> {
        // Only a list of exactly one element gets a specific label. An empty list also takes the
        // group branch, because its size is not 1.
        return if (elements.size == 1) {
            when (elements[0]) {
                is PictureElement -> {
                    Pair("chart", "picture")
                }

                is TableElement -> {
                    Pair("chart", "form")
                }

                is ShapeElement<*> -> {
                    Pair("chart", "shape")
                }

                is InkElement -> {
                    Pair("chart", "writing")
                }

                else -> {
                    // Elements of any other class are labelled as writing, the same as ink.
                    Pair("chart", "writing")
                }
            }
        } else {
            Pair("chart", "group")
        }
    }
}
