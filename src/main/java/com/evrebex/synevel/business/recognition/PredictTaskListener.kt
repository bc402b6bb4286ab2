/*
 * Callbacks for one recognition run, which RecognitionManager invokes on its background worker
 * thread.
 */
package com.evrebex.synevel.business.recognition

import com.evrebex.synevel.display.element.ElementView

interface PredictTaskListener {
    fun onPredictElement(result: ElementView<*>)

    fun onStartPredictShape()

    fun onCancelPredictShape()

    fun onPredictNone()
}
