/*
 * Picks a font size for a text box: the largest of six sizes, scaled by the available width, at
 * which the text wraps into fewer lines than the available height can hold. measureText rebuilds
 * the size list through initTextSize on every call. It then steps down the list, counting wrapped
 * lines with StaticLayout and the line capacity from the font metrics. It returns the chosen size
 * together with that line capacity.
 */
package com.jalnovo.generator.note.edit

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.evrebex.synevel.log.NLog

import kotlin.math.round

class NoteEditTextHelper {
    private var mMinTextSize = TEXT_SIZE_L1
    private var mMaxTextSize = TEXT_SIZE_L6
    private lateinit var mMeasurePaint: TextPaint
    private lateinit var  mTextSizeList: MutableList<Float>
    /**
     * For example, an availableWidth of 416 gives the sizes 104, 80, 60, 48, 40 and 32; the first
     * becomes mMaxTextSize and the last becomes mMinTextSize.
     */
    private fun initTextSize(availableWidth: Int, availableHeight: Int) {
        mMeasurePaint = TextPaint()
        mTextSizeList = mutableListOf()
        mTextSizeList.add(0, (availableWidth / BASE_WIDTH * TEXT_SIZE_L1))
        mTextSizeList.add(1, (availableWidth / BASE_WIDTH * TEXT_SIZE_L2))
        mTextSizeList.add(2, (availableWidth / BASE_WIDTH * TEXT_SIZE_L3))
        mTextSizeList.add(3, (availableWidth / BASE_WIDTH * TEXT_SIZE_L4))
        mTextSizeList.add(4, (availableWidth / BASE_WIDTH * TEXT_SIZE_L5))
        mTextSizeList.add(5, (availableWidth / BASE_WIDTH * TEXT_SIZE_L6))
        mMaxTextSize = mTextSizeList[0]
        mMinTextSize = mTextSizeList[5]
        mTextSizeList.forEachIndexed { index, textSize ->
            NLog.d(TAG, "initTextSize index:$index, textSize:$textSize")
        }
    }

    fun measureText(
        text: String,
        availableWidth: Int,
        availableHeight: Int,
        mult: Float = 1.0f,
        add: Float = 0f
    ): Pair<Float, Int> {
        initTextSize(availableWidth, availableHeight)
        var trySize = mMaxTextSize
        var maxLine = 1
        var textSizeIndex = 0
        // The index advances only up to the fifth size. If that size still doesn't fit, the
        // smallest size is returned without being measured.
        while (trySize > mMinTextSize) {
            mMeasurePaint.textSize = trySize
            val displayLine = getStaticLayout(mMeasurePaint, text, availableWidth, mult, add).lineCount
            // The line height is the font's recommended spacing scaled by mult plus add. For
            // example, a spacing of 120 with mult 1 and add 0 in a height of 400 gives 400 / 120 =
            // 3 lines by integer division.
            val displayH = round(mMeasurePaint.getFontMetricsInt(null) * mult + add).toInt()
            maxLine = availableHeight / displayH
            // The test is strict, so with a capacity of 3 lines, text that wraps into 2 lines fits
            // but text that wraps into 3 lines moves on to a smaller size.
            if (displayLine < maxLine) {
                break
            } else if (textSizeIndex < ( mTextSizeList.size - 2)) {
                // 如果换行数大于最大行数，且没有遍历完推荐字号列表，则更新字号继续遍历
                trySize = mTextSizeList[++textSizeIndex]
            } else {
                // 如果遍历完推荐字号列表依然超过行数，则使用最小字号
                trySize = mMinTextSize
                break
            }
        }
        NLog.d(TAG, "measureText text:$text availableWidth:$availableWidth -->  trySize:$trySize maxLine:$maxLine")
        return Pair(trySize, maxLine)
    }

    private fun getStaticLayout(
        textPaint: TextPaint,
        text: String,
        wrapWidth: Int,
        spacingMult: Float,
        spacingAdd: Float
    ): StaticLayout {
        // A width of zero or less means the text does not wrap, so every explicit line counts as
        // one line.
        var width = Int.MAX_VALUE
        if (wrapWidth > 0) {
            width = wrapWidth
        }
        return StaticLayout(
            text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, false
        )
    }

    companion object {
        private const val TAG = "NoteEditTextHelper"
        // 测量所需文字大小列表
        const val TEXT_SIZE_L1 = 52f
        /**
         * This is the width at which the sizes apply unscaled; NoteEditText also uses it with
         * TEXT_SIZE_L1 to set its first text size.
         */
        const val BASE_WIDTH =208f

        private const val TEXT_SIZE_L2 = 40f
        private const val TEXT_SIZE_L3 = 30f
        private const val TEXT_SIZE_L4 = 24f
        private const val TEXT_SIZE_L5 = 20f
        private const val TEXT_SIZE_L6 = 16f
    }
}
