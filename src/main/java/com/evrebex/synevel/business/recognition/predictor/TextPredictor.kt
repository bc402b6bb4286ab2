/*
 * Turns a batch of handwritten ink elements into one placed TextElement. predict copies each
 * element's points into an indexed stroke, sends the strokes through the repository, joins every
 * recognized text fragment, then sizes the text by the ink's combined height and places it at that
 * box's top-left corner. The bounds rect is a field that each call resets before use.
 */
package com.evrebex.synevel.business.recognition.predictor

import android.content.Context
import android.graphics.RectF
import android.view.ViewGroup
import com.evrebex.synevel.business.recognition.predictor.bean.StrokeParam
import com.evrebex.synevel.business.recognition.predictor.bean.StrokePoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.text.TextElement
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.log.NLog
import kotlin.coroutines.cancellation.CancellationException

/**
 * 文本预测器
 */
class TextPredictor : IPredictor {
    private companion object {
        const val TAG = "TextPredictor"
    }

    private val mRepository by lazy(LazyThreadSafetyMode.NONE) {
        PredictTextRepository()
    }

    private val mInkBounds = RectF()

    override suspend fun predict(context: Context, inkElements: ArrayList<InkElement<*>>): ElementView<*>? {
        // An empty list stops here before any request, which also keeps the first() call below
        // from throwing.
        if (inkElements.size <= 0) {
            NLog.e(TAG, "inkElements.size <= 0")
            return null
        }

        val strokes = inkElementsToStrokes(inkElements)

        val result = try {
            val respond = mRepository.getSingleText(strokes)
            NLog.d(TAG, "predict respond: $respond")
            respond
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NLog.e(TAG, "predict error: $e")
            return null
        }

        // 拼接所有识别结果
        var finalText: String? = null
        // Joins texts in result, diagram, text order with no separator, so fragments "he" and
        // "llo" give "hello"; a null response or no texts leaves it null.
        result?.data?.result?.forEach {
            it.diagram.forEach {
                it.texts.forEach { text ->
                    finalText = if (finalText == null) {
                        text.content
                    } else {
                        finalText + text.content
                    }
                }
            }
        }
        NLog.d(TAG, "finalText: $finalText")
        val text = finalText
        if (text == null) {
            NLog.w(TAG, "predict finalText is null")
            return null
        }
        val textElement = TextElement(context)
        textElement.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        textElement.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        textElement.text = text
        val color = inkElements.first().strokeColor
        textElement.textColor = color

        // 计算墨迹包围盒
        mInkBounds.setEmpty()
        // After setEmpty, the first union copies that element's bounds, so the previous call's box
        // never carries over.
        inkElements.forEach { mInkBounds.union(it.getScreenBounds()) }
        NLog.d(TAG, "mInkElements: $mInkBounds")
        val inkHeight = mInkBounds.height()
        // Only heights strictly above 168dp pick 128dp text: a 200dp-tall ink gets 128dp, while
        // exactly 168dp gets 64dp.
        val isBigForm = inkHeight > DisplayUtil.dp2px(context, 168F)
        // 设置字体大小
        textElement.textSize = (if (isBigForm) {
            DisplayUtil.dp2pxFloat(context, 128F)
        } else {
            DisplayUtil.dp2pxFloat(context,64F)
        })
        textElement.x = mInkBounds.left
        textElement.y = mInkBounds.top

        return textElement
    }

    private fun inkElementsToStrokes(inkElements: ArrayList<InkElement<*>>): List<StrokeParam> {
        // The stroke index is a Double counting up from 0.0, one per ink element in list order.
        var index = 0.0
        val strokeList = mutableListOf<StrokeParam>()
        inkElements.forEach { inkElement ->
            val strokePoint = mutableListOf<StrokePoint>()
            inkElement.points.forEach {
                strokePoint.add(StrokePoint(it.x, it.y))
            }
            val stroke = StrokeParam(index, strokePoint)
            strokeList.add(stroke)
            index++
        }
        return strokeList
    }
}
