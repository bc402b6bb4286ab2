/*
 * Shows one line of text as a board element and can erase it character by character.
 * eraseTextArray walks a set of text elements, asks each for the indices of the characters an
 * erase path touches, and replaces every touched element with new elements built from the runs of
 * characters that survive, reporting each removal and addition through callbacks. Per-character
 * boxes come from measureSingleTextBoundsList, which lays glyph widths side by side starting from
 * the horizontally centred text; both erase tests and the splitter read those boxes. Selection
 * transforms fold a matrix into x, y, rotation and text size, and save info round-trips text,
 * size, colour and line spacing.
 */
package com.evrebex.synevel.display.element.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.text.Layout
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.element.select.TransformDirection
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.display.utils.getRelationship
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.TextLineSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.TextRunSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.TextSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.SizeToContent
import java.util.UUID
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class TextElement(context: Context) : ElementView<TextSaveInfo>(context) {

    companion object {
        private const val TAG = "TextElement"

        /**
         *  处理文本与线的擦除，文本会被擦成一个个独立元素并返回，
         *
         */
        fun eraseTextArray(textArray: SparseArray<TextElement>,
                           erasePath: Path,
                           onAddElement: (Int, TextElement) -> Unit,
                           onRemoveElement: (Int, TextElement) -> Unit):
                Pair<SparseArray<TextElement>, SparseArray<TextElement>> {
            // Returns (new elements, erased elements), both keyed by position; an element the path
            // misses is left alone and appears in neither array.
            val startTime = System.currentTimeMillis()

            val newElements = SparseArray<TextElement>()
            val eraseElements = SparseArray<TextElement>()

            val sizeTextArray = textArray.size()
            if (sizeTextArray > 0) {
                for (i in 0 until sizeTextArray) {
                    val index = textArray.keyAt(i)
                    val element = textArray.valueAt(i)
                    // Keys are visited in ascending order, so each earlier split shifts later
                    // positions by the pieces it added minus the one element it removed; e.g. keys
                    // 3 and 5, where key 3 splits into two pieces, give the element at key 5 a
                    // realIndex of 5 + 2 - 1 = 6.
                    val realIndex = index + newElements.size() - eraseElements.size()
                    //找出需要擦去的文本的index
                    val eraseTextList = element.getEraseTextIndexListByPath(erasePath)
                    NLog.d(TAG, "eraseTextArray: text = ${element.text}, removed = ${!eraseTextList.isNullOrEmpty()}")
                    //删除文本，并把新的文本生成出来
                    if (!eraseTextList.isNullOrEmpty()) {
                        //文本清除
                        onRemoveElement(index, element)
                        // Stored under the original key, while the new pieces below are stored
                        // under the shifted realIndex positions.
                        eraseElements.put(index, element)
                        //分割文本
                        val newTextElementList = element.eraseText(eraseTextList)
                        NLog.d(TAG, "eraseTextArray: text = ${element.text}, subArraySize = ${newTextElementList.size}")
                        for (j in 0 until newTextElementList.size) {
                            //新的文本追加进来
                            onAddElement(realIndex + j, newTextElementList[j])
                            // A later piece that lands on the same key overwrites the earlier
                            // entry in newElements, though the callback has already been told
                            // about both.
                            newElements.put(realIndex + j, newTextElementList[j])
                        }
                    }
                }
            }

            NLog.d(TAG, "eraseTextArray, end, use time = ${System.currentTimeMillis() - startTime}")

            return Pair(newElements, eraseElements)
        }
    }

    //region 变量
    private val mTextView: AppCompatTextView

    /**
     * Default Paint style is fill, so the debug boxes are drawn as solid rectangles.
     */
    private val mDebugPaint = Paint()
    /**
     * Only gates debugDrawTextBounds inside draw.
     */
    private var mIsDebug = false
    override var container: IContainer? = null

    // 复用的集合，无需反复创建
    private val mTextBoundsList = mutableListOf<RectF>()
    // 同理，复用的集合
    private val mSubTextElementList = mutableListOf<TextElement>()
    //endregion

    init {
        mTextView = AppCompatTextView(context)
        mTextView.run {
            // Wrap-content and centred, so the inner TextView sits in the middle of this element;
            // measureSingleTextBoundsList relies on that centring when it places the first
            // character.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            // Single line keeps every glyph on one row, which the per-character box maths assumes.
            setSingleLine()
        }
        this.addView(mTextView)
    }

    var text: String
        get() = mTextView.text.toString()
        set(value) {
            // Setting text resizes nothing by itself; onSelect and setSaveInfo call layoutInner
            // afterwards to resize the element.
            mTextView.setText(value, TextView.BufferType.EDITABLE)
        }

    var textColor: Int
        get() = mTextView.textColors.defaultColor
        set(value) {
            mTextView.setTextColor(value)
        }

    //size 传入是的像素大小，
    var textSize: Float
        //读出来是像素大小
        get() = mTextView.textSize
        set(value) {
            // Always in raw pixels, so the value read back through the getter matches the value
            // written, without a density conversion.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    /**
     * Ignores the parent's size specs: the width is the text's desired width and the height is
     * |top| + bottom of the font metrics (top is negative), e.g. top -28 and bottom 7 give a
     * height of 35.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val fontMetrics = mTextView.paint.fontMetrics
        val width = Layout.getDesiredWidth(text, mTextView.paint).roundToInt()
        val height = (abs(fontMetrics.top) + fontMetrics.bottom).roundToInt()

        NLog.d(TAG, "onMeasure: width = $width, height = $height, pivotX = ${this.pivotX}, pivotY = ${this.pivotY}")

        setMeasuredDimension(width, height)
    }

    override fun draw(canvas: Canvas) {
        if (mIsDebug) {
            // 这里绘制文本内容真实的边界
            debugDrawTextBounds(canvas)
        }

        // 这里绘制文本本体
        super.draw(canvas)
    }

    // 调试时根据样式自带的边界，生成子边界绘制，帮助查看绘制效果
    private fun debugDrawTextBounds(canvas: Canvas) {
        // The canvas is shifted by the padding for the debug drawing only and shifted back at the
        // end, so super.draw still sees the original origin.
        canvas.translate(paddingStart.toFloat(), paddingTop.toFloat())
        val boundsRect = Rect(left, top, right, bottom)
        mDebugPaint.color = Color.RED
        canvas.drawRect(boundsRect, mDebugPaint)

        val textHeight = mTextView.layout?.height ?: 0
        val length = mTextView.text.length
        // 获取文本宽度
        val textWidth = Layout.getDesiredWidth(text, mTextView.paint).roundToInt()
        val fontMetrics = mTextView.paint.fontMetrics
        // 上边距
        val top = (abs(fontMetrics.top) - abs(fontMetrics.ascent)).roundToInt()
        // 字体高度
        val textH = (abs(fontMetrics.ascent) + fontMetrics.descent).roundToInt()

        // Boxes start where centred text begins, e.g. a view 100 px wide holding text 80 px wide
        // starts at 10; each box's right edge becomes the next box's left.
        var currentLeft = (width - textWidth) / 2
        for (i in 0 until length) {
            // 字体布局上（top/bottom/left/right）四个边距
            val textBounds = Rect()
            // 文本上边距
            textBounds.top = top
            // 文本下边距
            textBounds.bottom = top + textH
            // 字体宽度 + 字符间距
            val singleTextWidth = Layout.getDesiredWidth(text[i].toString(), mTextView.paint)
            // 文本左边距
            textBounds.left = currentLeft
            // 文本右边距
            textBounds.right = currentLeft + singleTextWidth.roundToInt()

            currentLeft = textBounds.right

            mDebugPaint.color = getRandomColor()
            canvas.drawRect(textBounds, mDebugPaint)

            NLog.d(TAG, "draw: content = ${text[i]}, singleTextWidth = $singleTextWidth, singleBounds = $textBounds")
        }

        NLog.d(TAG, "draw: length = ${mTextView.text.length}, , textHeight = $textHeight, textSize = $textSize")
        canvas.translate(-paddingStart.toFloat(), -paddingTop.toFloat())
    }

    // 测量文本中每个字符的独立边界
    private fun measureSingleTextBoundsList(textBounds: RectF): List<RectF> {
        // Clears and refills the shared list, so a list returned by an earlier call changes when
        // this runs again.
        mTextBoundsList.clear()

        val length = mTextView.text.length
        val textWidth = Layout.getDesiredWidth(text, mTextView.paint)
        val textHeight = mTextView.paint.textSize

        // textBounds.left moves the boxes from view-local coordinates into the coordinate frame of
        // textBounds (either the rotated bounds or getBounds, depending on the caller).
        var currentLeft = (width - textWidth) / 2 + textBounds.left
        // 获取字体度量
        val fontMetrics = mTextView.paint.fontMetrics
        // 上边距
        val top = (abs(fontMetrics.top) - abs(fontMetrics.ascent)).roundToInt() + textBounds.top

        for (i in 0 until length) {
            val singleBounds = RectF()
            // 文本上边距
            singleBounds.top = top
            // 文本下边距
            singleBounds.bottom = top + textHeight

            // 字体宽度 + 字符间距
            val singleTextWidth = Layout.getDesiredWidth(text[i].toString(), mTextView.paint)
            // 文本左边距
            singleBounds.left = currentLeft
            // 文本右边距
            singleBounds.right = currentLeft + singleTextWidth.roundToInt()
            currentLeft = singleBounds.right

            mTextBoundsList.add(singleBounds)
        }
        return mTextBoundsList
    }

    /**
     * Returns null when the path's bounding box misses the text bounds, otherwise the indices
     * (possibly none) of characters whose boxes overlap the filled path region.
     */
    private fun getEraseTextIndexListByPath(path: Path): List<Int>? {
        val rotatePath = this.getRotatePath(path)
        val pathBounds = RectF()
        rotatePath.computeBounds(pathBounds, false)
        // The clip is built from the full path bounds before intersect below, because
        // RectF.intersect overwrites pathBounds with the overlap when it returns true.
        val pathRegionClip = Region(pathBounds.left.roundToInt(), pathBounds.top.roundToInt(),
                pathBounds.right.roundToInt(), pathBounds.bottom.roundToInt())
        val textBounds = this.getRotateBounds()
        val isHit = pathBounds.intersect(textBounds)
        NLog.d(TAG, "getEraseTextListByPath: pathBounds = $pathBounds, textBounds = $textBounds intersect = $isHit")
        if (!isHit) {
            return null
        }
        // 文本中每个字符的独立边界
        val singleBoundsList = this.measureSingleTextBoundsList(textBounds)

        val regionPath = Region()
        // setPath fills the path and clips it to its own bounding rectangle, so an open stroke is
        // treated as its filled interior.
        regionPath.setPath(rotatePath, pathRegionClip)

        val eraseTextIndexList = mutableListOf<Int>()
        singleBoundsList.forEachIndexed { index, singleBounds ->
            val newRect = Rect(singleBounds.left.roundToInt(), singleBounds.top.roundToInt(),
                    singleBounds.right.roundToInt(), singleBounds.bottom.roundToInt())
            // A character is counted only when its box shares at least one pixel with the path
            // region.
            val quickReject = !Region(newRect).op(regionPath, Region.Op.INTERSECT)
            if (!quickReject) {
                eraseTextIndexList.add(index)
                NLog.d(TAG, "getEraseTextListByPath: 文本相交 = ${this.text[index]}, index = $index ")
            }
        }
        return eraseTextIndexList
    }

    //根据触点坐标判断是否与文本接触
    fun getEraseTextListByPoints(points: List<PointF>): List<Int>? {

        // 规则，只要两往线擦过的距离超过文本的宽/高中的较小值，就认为擦过一次
        // trigger condition, if the horizontal distance carved by line is more than the minimum of the width and height of the text, it will be regarded as erased once
        // trigger condition, if the number of point of the line is more than the width* 0.1 of the text, it will be regarded as erased once

        // 保存线路经过的点
        val rotatePointList = mutableListOf<PointF>()

        // 包含所有点的最小 Bounds
        val pointsBounds = RectF()
        // Each touch point is moved into the same frame as getRotateBounds before any comparison.
        points.forEachIndexed { index, pointF ->
            val rotatePoint = getRotatePoint(pointF)
            rotatePointList.add(rotatePoint)
            // 更新点集的最小边框，开始 pointsBounds 是空的矩形，逐个点填入，pointsBounds 就测试出边界
            pointsBounds.union(rotatePoint.x, rotatePoint.y)
        }

        // 校验有效性
        val textBounds = this.getRotateBounds()
        // From here pointsBounds holds only the overlap with the text bounds, because intersect
        // overwrites it when the rectangles overlap.
        val isHit = pointsBounds.intersect(textBounds)
        NLog.d(TAG, "getEraseTextList: pointBounds = $pointsBounds, textBounds = $textBounds intersect = $isHit")
        if (!isHit) {
            return null
        }

        val eraseTextIndexList = mutableListOf<Int>()
        val singleBoundsList = this.measureSingleTextBoundsList(textBounds)
        singleBoundsList.forEachIndexed { index, singleBounds ->
            // 1/3. 如果当前路径经过的点不触及当前的文字的box，就走下一个文字
            val tempBounds = RectF(singleBounds)
            // tempBounds becomes the part of the swept area that lies over this character.
            val isSingleTextHit = tempBounds.intersect(pointsBounds)
            // hit the text box
            if (isSingleTextHit) {
                // 2/3. 相交子区域的对角线小于文字宽高中的较小值时，也走下一个文字
                val diagonalLength = sqrt(tempBounds.width().toDouble().pow(2) + tempBounds.height().toDouble().pow(2))
                // 最小范围
                val minEraseWidth = min(singleBounds.width(), singleBounds.height())

                // Fraction of the character's width that sets how many touch points must fall
                // inside its box.
                val f = 0.1

                // 3/3. 如果触点的数量小于区域宽度的一定比例，也走下一个文字
                val tempContainPointList = mutableListOf<PointF>()
                rotatePointList.forEach {
                    if (singleBounds.contains(it.x, it.y)) {
                        tempContainPointList.add(it)
                    }
                }

                val containPointNumber = tempContainPointList.size

                // E.g. a character 20 px wide needs at least 2 points inside its box.
                val minPointNumber = singleBounds.width() * f

                NLog.d(TAG, "getEraseTextList: (${this.text[index] }): diagonal = $diagonalLength, minWide = $minEraseWidth, containPointNumber = $containPointNumber, minPointNumber = $minPointNumber")
                // E.g. a 20x30 box gives minEraseWidth 20; a 15x15 overlap has a diagonal of about
                // 21.2, which passes, and with at least 2 points inside the box the character is
                // marked.
                if (diagonalLength >= minEraseWidth && containPointNumber >= minPointNumber) {
                    eraseTextIndexList.add(index)
                    NLog.d(TAG, "getEraseTextList: index = $index, (${this.text[index]})被擦除！")
                }
            }
        }
        return eraseTextIndexList
    }

    // 按被擦除的字符切分文本
    private fun eraseText(textIndexList: List<Int>): List<TextElement> {
        // Reuses the element's list; the caller must consume the result before the next call on
        // this element.
        mSubTextElementList.clear()
        // src texts bounds list
        val textBounds = this.getBounds()
        // Uses the unrotated bounds, so each piece's x is the parent-space left edge of its first
        // character.
        val textBoundsList = this.measureSingleTextBoundsList(textBounds)

        var startIndex = 0
        var endIndex = 0
        this.text.forEachIndexed { index, ch ->
            if (textIndexList.contains(index)) {
                // Collects the run before an erased index, e.g. "abcde" with [1, 3] yields "a" at
                // box 0 and "c" at box 2 here, and the tail "e" at box 4 after the loop.
                val subString = this.text.substring(startIndex, index)
                if (subString.isNotEmpty()) {
                    this.subTextElement(subString, textBoundsList[startIndex])
                }
                NLog.d(TAG, "subString: startIndex = $startIndex, endIndex = $endIndex ,subString = $subString")
                startIndex = index + 1
            }
            endIndex = index + 1
        }

        // After the loop endIndex equals the text length, so equal indices mean the last character
        // was erased and no tail remains.
        if (startIndex != endIndex) {
            val subString = this.text.substring(startIndex, endIndex)
            this.subTextElement(subString, textBoundsList[startIndex])
            NLog.d(TAG, "subString: last startIndex = $startIndex, endIndex = $endIndex ,subString = $subString, ")
        }

        NLog.d(TAG, "eraseText: mSubTextElementList size = ${mSubTextElementList.size}")
        return mSubTextElementList
    }

    private fun subTextElement(subText: String, subTextBounds: RectF) {
        if (subText.isNotEmpty()) {
            // Each piece copies only text, size and colour; x comes from its first character box
            // and y from this element.
            val element = TextElement(context)
            element.text = subText
            element.textSize = this.textSize
            element.textColor = this.textColor
            element.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            element.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            element.x = subTextBounds.left
            element.y = this.y
            mSubTextElementList.add(element)
        }
    }

    /**
     * Called only by the debug drawing, to tell neighbouring character boxes apart.
     */
    private fun getRandomColor(): Int {
        val r: Float = floor(Math.random() * 255).toFloat()
        val g: Float = floor(Math.random() * 255).toFloat()
        val b: Float = floor(Math.random() * 255).toFloat()
        return Color.rgb(r, g, b)
    }

    /**
     * Goes through a save-info round trip, so the copy carries whatever getSaveInfo records, then
     * gets a fresh random UUID so it stays distinct from the source.
     */
    override fun copy(offsetX: Float, offsetY: Float): ElementView<TextSaveInfo> {
        val element = TextElement(context)
        element.setSaveInfo(this.getSaveInfo())
        element.x = this.x + offsetX
        element.y = this.y + offsetY
        val id: String = UUID.randomUUID().toString()
        element.id = id
        return element
    }

    /**
     * Shares copy's path, so a clone also receives a new id.
     */
    override fun clone(): ElementView<TextSaveInfo> {
        return this.copy(0f, 0f)
    }

    /**
     * Unrotated bounds in parent coordinates taken from x, y and the laid-out size; the rotation
     * property is not applied here.
     */
    override fun getBounds(): RectF {
        val rect = RectF()
        rect.left = x
        rect.top = y
        rect.right = x + width
        rect.bottom = y + height
        return rect
    }

    /**
     * An identity matrix is a no-op and returns before any state changes.
     */
    override fun onSelect(matrix: Matrix, state: TransformState, direction: TransformDirection?) {
        NLog.d(TAG, "onSelect")
        if (matrix.isIdentity) {
            NLog.e(TAG, "finalMatrix isIdentity ")
            return
        }

        val finalMatrixRotate: Float = MatrixUtil.getMatrixAngle(matrix) // 获取矩阵旋转角度
        val finalMatrixTranslateX: Float = MatrixUtil.getMatrixTranslateX(matrix) // 获取矩阵平移 X
        val finalMatrixTranslateY: Float = MatrixUtil.getMatrixTranslateY(matrix) // 获取矩阵平移 Y
        val finalMatrixScaleX = MatrixUtil.getMatrixScaleX(matrix) // 缩放倍数
        val point = getPivotPointByBounds()

        NLog.d(TAG, String.format("selectRotate = %s, x = %s, y = %s, pivotX = %s, pivotY = %s, width = %s, height = %s, getMatrixTranslateX = %s, getMatrixTranslateY = %s, pivotPointF: $point, minimumWidth: $minimumWidth, minimumHeight: $minimumHeight",
                finalMatrixRotate, x, y, pivotX, pivotY, width, height, finalMatrixTranslateX, finalMatrixTranslateY))

        // 左上角与中心点一起做矩阵变换
        val newLeftTopPos = floatArrayOf(x, y, point.x, point.y)
        // Both the top-left corner and the centre are mapped, so the new centre fixes where the
        // element ends up after the matrix.
        matrix.mapPoints(newLeftTopPos)

        // 以变换后的中心点为基准，把左上角反向旋转回去
        val position = this.getPositionFromStartToCenter(PointF(newLeftTopPos[0], newLeftTopPos[1]),
                PointF(newLeftTopPos[2], newLeftTopPos[3]),
                finalMatrixRotate)

        // x and y keep the unrotated top-left corner, while the angle is added to rotation; the
        // view then rotates about its pivot to match the mapped result.
        x = position[0]
        y = position[1]

        rotation += finalMatrixRotate

        // 修改文本大小
        textSize *= finalMatrixScaleX

        // 内部文本重排
        layoutInner(this)
    }

    // 元素内部文本控制布局
    private fun layoutInner(element: TextElement) {
        // Called only with this element, so left and top below are the element's own current
        // position; the new size follows the same metrics as onMeasure.
        val fontMetrics = element.mTextView.paint.fontMetrics
        val width = Layout.getDesiredWidth(element.text, element.mTextView.paint).roundToInt()
        val height = (abs(fontMetrics.top) + fontMetrics.bottom).roundToInt()

        element.layoutParams.width = width
        element.layoutParams.height = height

        // Lays out immediately with the new size instead of waiting for a layout pass, so a
        // changed textSize is reflected in width and height at once.
        element.layout(left, top, left + width, top + height)
        element.mTextView.layout(0, 0, width, height)

    }

    /**
     * Centre of the unrotated bounds, used as the point mapped through the selection matrix.
     */
    private fun getPivotPointByBounds(): PointF {
        val bounds = getBounds()
        val result = PointF(bounds.centerX(), bounds.centerY())
        NLog.d(TAG, "getPivotPointByBounds return $result")
        return result
    }

    // 元素被从 Select 中取出来时调用
    override fun exitSelect(finalMatrix: Matrix) {
        // Only logs; the transform was already applied in onSelect.
        NLog.d(TAG, "exitSelect")
    }

    // 以灰色样式绘制自身：白色文本临时改为黑色绘制
    override fun drawGrayStyle(canvas: Canvas) {
        // The colour is restored after drawing, so getSaveInfo still records the original colour.
        val originColor = textColor
        if (textColor == Color.WHITE) {
            textColor = Color.BLACK
        }
        draw(canvas)
        textColor = originColor
    }

    /**
     * Works in the element's own frame: the touch point is transformed with getRotatePoint and
     * tested against getRotateBounds.
     */
    override fun isHit(x: Float, y: Float): Boolean {
        val rotatePoint = getRotatePoint(PointF(x, y))
        val rotateBounds = getRotateBounds()
        return rotateBounds.contains(rotatePoint.x, rotatePoint.y)
    }

    override fun drawShadowLayer(canvas: Canvas) {
        NLog.d(TAG, "drawShadowLayer: ")
        // Shadow is set only for this draw (2.67 dp blur, 6 dp offset in x and y) and cleared
        // right after, so ordinary draws have none.
        mTextView.setShadowLayer(ViewUtil.dpToPx(context, 2.67f),
            ViewUtil.dpToPx(context, 6f),
            ViewUtil.dpToPx(context, 6f), shadowColor)
        draw(canvas)
        mTextView.setShadowLayer(0f, 0f, 0f, 0)
    }

    /**
     * Writes one line holding one run that carries the whole text, size and colour.
     */
    override fun getSaveInfo(): TextSaveInfo {
        val saveInfo = TextSaveInfo()
        this.getElementSaveInfo(saveInfo)

        saveInfo.richText.text = text

        val lineSaveInfo = TextLineSaveInfo()
        lineSaveInfo.lineSpacing = mTextView.lineSpacingMultiplier.toDouble()

        val runSaveInfo = TextRunSaveInfo()
        runSaveInfo.text = text
        // Converts pixels back with deScaledDensity; setSaveInfo multiplies by scaledDensity on
        // the way in.
        runSaveInfo.fontSize = textSize.toDouble() * deScaledDensity
        (runSaveInfo.foreground as ColorBrush).color = String.format("#%08X", textColor.and(0x0.inv())).uppercase()

        lineSaveInfo.textRuns.add(runSaveInfo)
        saveInfo.richText.textLines.add(lineSaveInfo)
        return saveInfo
    }

    /**
     * The text is applied before the line checks, so a save info with no lines or runs still sets
     * the text but skips styling and layoutInner.
     */
    override fun setSaveInfo(saveInfo: TextSaveInfo) {
        super.setSaveInfo(saveInfo)
        val richTextSaveInfo = saveInfo.richText
        this.text = richTextSaveInfo.text

        if (richTextSaveInfo.textLines.isEmpty()) {
            NLog.e(TAG, "setSaveInfo, textLines is empty")
            return
        }

        // Only the first line and its first run are read.
        val lineSaveInfo = richTextSaveInfo.textLines[0]
        if (lineSaveInfo.textRuns.isEmpty()) {
            NLog.e(TAG, "setSaveInfo, textRuns is empty")
            return
        }

        mTextView.setLineSpacing(0f, lineSaveInfo.lineSpacing.toFloat())

        val runSaveInfo = lineSaveInfo.textRuns[0]

        // 字体大小，单位是 sp
        this.textSize = runSaveInfo.fontSize.toFloat() * scaledDensity
        if (runSaveInfo.foreground is ColorBrush) {
            // 原始配置中的字体颜色是字符串 ARGB，例如 "#FFFFFFFF"
            val alphaColorStr = (runSaveInfo.foreground as ColorBrush).color
            this.textColor = Color.parseColor(alphaColorStr)
        }

        // Other sizeToContent values leave the layout params as they were; layoutInner below sets
        // them to the measured text size either way.
        if (saveInfo.richText.sizeToContent == SizeToContent.WidthAndHeight) {
            this.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        layoutInner(this)
    }

    /**
     * Compares the element's rectangle with the path in the same frame; the first flag is checked
     * before the second, so INCLUSION wins when both are set.
     */
    override fun getSelectRelation(path: Path): PathRelation {
        val rectPath = Path()
        val elementBounds = this.getRotateBounds()
        rectPath.addRect(elementBounds, Path.Direction.CCW)

        val relation = (rectPath).getRelationship(this.getRotatePath(path))
        NLog.d(TAG, "getSelectRelation relation first: ${relation.first}, second: ${relation.second}")
        return if (relation.first) {
            PathRelation.INCLUSION
        } else if (relation.second) {
            PathRelation.INTERSECT
        } else {
            PathRelation.DISSOCIATE
        }
    }

    /**
     * 将起点绕中心点反向旋转 rotate 角度，返回旋转后的坐标
     */
    private fun getPositionFromStartToCenter(startPoint: PointF,
                                             centerPoint: PointF,
                                             rotate: Float): FloatArray {
        // E.g. start (10, 0), centre (0, 0) and rotate 90 give postRotate(-90), which maps the
        // start to (0, -10).
        val startPointArray = floatArrayOf(startPoint.x, startPoint.y)

        val matrix = Matrix()
        matrix.postRotate(-rotate, centerPoint.x, centerPoint.y)
        matrix.mapPoints(startPointArray)

        return startPointArray
    }
}
