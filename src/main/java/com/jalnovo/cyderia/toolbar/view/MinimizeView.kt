/*
 * Draws a stack of up to three file thumbnails, newest in front and older ones smaller and shifted
 * up and right, with an optional circle showing how many files were added. add, update and remove
 * change two lists: mFilePaths holds every added path, and mBitmaps holds the thumbnails on
 * screen. refreshBitmaps rescales and moves the shown entries whenever the stack grows or shrinks.
 * onSizeChanged fills mStartPoints, which the stack positions need, so add defers its work until
 * the view has a size. onDraw paints mBitmaps from back to front, then the count.
 */
package com.jalnovo.cyderia.toolbar.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.min

class MinimizeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * Read only in onDraw, and setTextNumEnable does not invalidate, so a change shows on the next
     * redraw.
     */
    private var mShowTextNum = true

    fun setTextNumEnable(enable: Boolean) {
        mShowTextNum = enable
    }

    companion object {
        private const val TAG = "MinimizeView"

        /**
         * Depth of the stack, used by remove and refreshLocations to map list positions to the
         * three start points.
         */
        private const val MAX_BITMAP_COUNT = 3

        // 层叠图片之间的偏移量（dp）
        private const val BITMAP_PADDING = 2f
        // 图片的最大尺寸（dp）
        private const val FIRST_BITMAP_MAX_WIDTH = 26.67f
        private const val FIRST_BITMAP_MAX_HEIGHT = 16f
        private const val SECOND_BITMAP_MAX_WIDTH = 22.67f
        private const val SECOND_BITMAP_MAX_HEIGHT = 13.2f
        private const val THIRD_BITMAP_MAX_WIDTH = 18.67f
        private const val THIRD_BITMAP_MAX_HEIGHT = 11.07f

        // 文件数量超过该值时显示省略号
        private const val MAX_SIZE = 99
    }

    /**
     * Converted to pixels once, at construction; each deeper slot moves by this amount right and
     * up.
     */
    private val mBitmapPadding: Float = DisplayUtil.dp2pxFloat(context, BITMAP_PADDING)

    // 文件数量圆圈的绘制区域
    private val mCircleBounds: RectF by lazy(LazyThreadSafetyMode.NONE) {
        // Lazy because mRadius is declared further down and is still 0f while this property's
        // place in the init order runs; at first use in drawText the box spans 26dp to 38dp
        // horizontally.
        RectF(
                // left、top 起始点坐标
            DisplayUtil.dp2pxFloat(context, 26f),
            DisplayUtil.dp2pxFloat(context, 2.67f),
                // right、bottom 为起始点加上直径
            DisplayUtil.dp2pxFloat(context, 26f) + mRadius * 2,
            DisplayUtil.dp2pxFloat(context, 2.67f) + mRadius * 2
        )
    }

    /**
     * Half the count circle's 12dp diameter; mCircleBounds is built from it.
     */
    internal val mRadius: Float = DisplayUtil.dp2pxFloat(context, 6f)

    /**
     * 每一个index下 分别对应first、second、third bitmap的最大尺寸
     */
    private val mBitmapMaxSizes by lazy(LazyThreadSafetyMode.NONE) {
        // Width and height pairs by depth: indices 0 and 1 are the front slot, 2 and 3 the middle,
        // 4 and 5 the back, so depth d uses 2d and 2d+1.
        floatArrayOf(
                DisplayUtil.dp2pxFloat(context, FIRST_BITMAP_MAX_WIDTH),
                DisplayUtil.dp2pxFloat(context, FIRST_BITMAP_MAX_HEIGHT),
                DisplayUtil.dp2pxFloat(context, SECOND_BITMAP_MAX_WIDTH),
                DisplayUtil.dp2pxFloat(context, SECOND_BITMAP_MAX_HEIGHT),
                DisplayUtil.dp2pxFloat(context, THIRD_BITMAP_MAX_WIDTH),
                DisplayUtil.dp2pxFloat(context, THIRD_BITMAP_MAX_HEIGHT)
        )
    }

    /**
     * 绘制初始坐标点
     * index 0，1，2 为别对应 third second first 图片绘制坐标点
     */
    private var mStartPoints: Array<PointF?> = arrayOfNulls(3)

    /**
     * 用于统计文件数量
     */
    private val mFilePaths: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) {
        // Holds every added path in order, including ones no longer shown; its size is the badge
        // count, and remove reads its third-from-last entry.
        ArrayList<String>()
    }

    /**
     * 管理需要绘制的文件、绘制坐标、绘制方式等数据
     */
    private val mBitmaps: ArrayList<DrawInfo> by lazy(LazyThreadSafetyMode.NONE) {
        // At most three entries, index 0 at the back and the last entry in front, which is also
        // the order they are painted.
        ArrayList<DrawInfo>()
    }

    private val mCirclePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            // Starts blue; it changes only when circlePaintColor is assigned.
            color = Color.argb(204, 3, 141, 255)
        }
    }

    private val mTextPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.argb(255, 238, 238, 238)
            textSize = DisplayUtil.dp2pxFloat(context, 6.67f)
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * The initial grey is only the backing field; the setter runs on assignment alone, so the
     * paint keeps its own default until a value is set.
     */
    @ColorInt
    var circlePaintColor = Color.argb(255, 238, 238, 238)
        set(value) {
            mCirclePaint.color = value
            field = value
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        NLog.d(
                TAG,
                "onSizeChanged w: $w, h: $h, oldw: $oldw, oldh: $oldh"
        )
        // Must run before refreshLocations, which reads mStartPoints with !! and would throw if
        // they were still null.
        initStartPoints(w, h, oldw, oldh)

        // 调 refreshLocations
        refreshLocations()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBitmap(canvas)
        if (mShowTextNum) {
            drawText(canvas)
        }
    }

    /**
     * The path is counted at once, even if the thumbnail is placed later.
     */
    fun add(windowBean: WindowBean) {
        NLog.d(TAG, "add !!! ${windowBean.filePath}")
        mFilePaths.add(windowBean.filePath)

        // 防止 view 未开始计算尺寸 导致定位错误
        if (this.width > 0 && this.height > 0) {
            refreshBitmaps(windowBean.filePath, windowBean.bitmap, false)
            postInvalidate()
        } else {
            // The !! reads of mStartPoints in refreshBitmaps need onSizeChanged to have run, so
            // the work waits until after layout.
            post {
                refreshBitmaps(windowBean.filePath, windowBean.bitmap, false)
                postInvalidate()
            }
        }
    }

    /**
     * Swaps in the new bitmap only if the path is shown and the bitmap is non-null; the matrix and
     * location stay as they were.
     */
    fun update(windowBean: WindowBean) {
        NLog.d(TAG, "update !!!")
        findTargetDrawInfo(windowBean.filePath)?.also {
            windowBean.bitmap?.apply {
                it.bitmap = this
                postInvalidate()
            }
        }
    }

    fun clear() {
        NLog.d(TAG, "clear !!!")
        release()
        postInvalidate()
    }



    /**
     * Nothing changes unless the path was counted; a counted path that is not among the shown
     * thumbnails only lowers the count.
     */
    fun remove(windowBean: WindowBean) {
        NLog.d(TAG, "remove !!! ${windowBean.filePath}")
        val remove = mFilePaths.remove(windowBean.filePath)
        if (remove) {
            findTargetDrawInfo(windowBean.filePath)?.also {
                mBitmaps.remove(it)

                // Example: after removal the list holds 4 paths and 2 remain shown, so index 1,
                // the newest hidden one, is restored at the back; with fewer than 3 paths it is
                // null and the rest only move forward.
                val targetPathIndex = mFilePaths.size - MAX_BITMAP_COUNT
                val targetPath =
                    if (targetPathIndex >= 0) mFilePaths[targetPathIndex] else null

                NLog.d(TAG, "remove -- targetPath:${targetPath}")
                refreshBitmaps(targetPath, null, true)
            }
            postInvalidate()
        }
    }

    /**
     * Empties both lists without redrawing; clear adds the invalidate.
     */
    fun release() {
        mBitmaps.clear()
        mFilePaths.clear()
    }

    private fun drawBitmap(canvas: Canvas) {
        val size: Int = mBitmaps.size
        if (size <= 0) return

        // Each translate is undone by restore, so the matrix places the bitmap inside its slot
        // relative to that slot's start point.
        mBitmaps.forEach {
            canvas.save()
            canvas.translate(it.location.x, it.location.y)
            canvas.drawBitmap(it.bitmap, it.matrix, null)
            canvas.restore()
        }
    }

    private fun drawText(canvas: Canvas) {
        if (mFilePaths.size <= 0) return
        canvas.drawCircle(mCircleBounds.left + mRadius, mCircleBounds.top + mRadius, mRadius, mCirclePaint)


        val fontMetrics = mTextPaint.fontMetrics
        val top = fontMetrics.top
        val bottom = fontMetrics.bottom

        val text: String
        val baseLineY: Float
        // Above 99 the badge shows dots, whose glyphs sit at the baseline, so the baseline goes at
        // the circle's center.
        if (mFilePaths.size > MAX_SIZE) {
            text = "..."
            baseLineY = mCircleBounds.centerY()
        } else {
            text = mFilePaths.size.toString()
            // Centers the glyph box: with top -7 and bottom 2 the baseline is centerY + 3.5 - 1 =
            // centerY + 2.5.
            baseLineY = mCircleBounds.centerY() - top / 2 - bottom / 2
        }

        canvas.drawText(text,mCircleBounds.centerX(),baseLineY, mTextPaint)
    }

    /**
     * Returns the first match, so with duplicate paths only the oldest shown entry is updated or
     * removed.
     */
    private fun findTargetDrawInfo(filePath: String): DrawInfo? {
        mBitmaps.forEach {
            if (filePath == it.filePath) {
                return it
            }
        }
        return null
    }

    /**
     * 此层叠效果最大显示3个文件
     */
    private fun refreshBitmaps(filePath: String?, bitmap: Bitmap?, isRemove: Boolean) {
        // Decoded before anything is dropped or moved, so an added file that cannot be decoded
        // leaves the stack as it was.
        val decodedBitmap: Bitmap? =
            if (filePath != null && bitmap == null) BitmapFactory.decodeFile(filePath) else bitmap
        // A failed decode while adding returns before anything is dropped, so the shown stack
        // stays as it was.
        if (filePath != null && decodedBitmap == null && !isRemove) {
            NLog.e( TAG, "refreshBitmaps: BitmapFactory.decodeFile() 失败，获取bitmap is null")
            return
        }
        val size = mBitmaps.size
        // Adding a fourth thumbnail drops the back one; on removal the size is at most 2, so
        // nothing is dropped.
        if (filePath != null && size >= 3) {
            mBitmaps.removeAt(0)
        }

        // 0 when adding, so existing entries move one slot back; 1 when removing, so each moves
        // one slot forward.
        val isOffSet = if (isRemove) 1 else 0
        when (mBitmaps.size) {
            // Adding with one shown: sizes 2 and 3 and point 1 make it the middle card; removing:
            // sizes 0 and 1 and point 2 make it the front card.
            1 -> {
                // 此时 mBitmaps.size > 0
                val drawInfo = mBitmaps[0]
                val preBitmap = drawInfo.bitmap

                // 获取尺寸和比例
                val showWidth = mBitmapMaxSizes[2 - isOffSet * 2]
                val showHeight = mBitmapMaxSizes[3 - isOffSet * 2]
                val scaleX = showWidth / preBitmap.width
                val scaleY = showHeight / preBitmap.height

                drawInfo.matrix = genMatrix(scaleX, scaleY, showWidth, showHeight)
                drawInfo.location = mStartPoints[1+ isOffSet]!!
            }
            // Adding: entry 0 goes to the back (sizes 4 and 5, point 0) and entry 1 to the middle;
            // removing moves both one slot forward.
            2 -> {
                // 此时 mBitmaps.size > 1
                // 更新 mBitmaps 中的 index = 0 信息
                var drawInfo = mBitmaps[0]
                var drawBitmap = drawInfo.bitmap
                // 获取尺寸和比例
                var showWidth = mBitmapMaxSizes[4 - isOffSet * 2]
                var showHeight  = mBitmapMaxSizes[5 - isOffSet * 2]
                var scaleX = showWidth / drawBitmap.width
                var scaleY = showHeight / drawBitmap.height

                drawInfo.matrix = genMatrix(scaleX, scaleY, showWidth, showHeight)
                drawInfo.location = mStartPoints[0+ isOffSet]!!

                // 更新 mBitmaps 中的 index = 1 信息
                drawInfo = mBitmaps[1]
                drawBitmap = drawInfo.bitmap
                showWidth = mBitmapMaxSizes[2 - isOffSet * 2]
                showHeight = mBitmapMaxSizes[3 - isOffSet * 2]
                scaleX = showWidth / drawBitmap.width
                scaleY = showHeight / drawBitmap.height

                drawInfo.matrix = genMatrix(scaleX, scaleY, showWidth, showHeight)
                drawInfo.location = mStartPoints[1+ isOffSet]!!
            }
            else -> {}
        }

        filePath?.also {
            val currentBitmap: Bitmap? = decodedBitmap
            if (currentBitmap == null) {
                NLog.e( TAG, "refreshBitmaps: BitmapFactory.decodeFile() 失败，获取bitmap is null")
                return
            }

            val currentBitmapW = currentBitmap.width
            val currentBitmapH = currentBitmap.height

            // 获取尺寸和比例
            // A restored file takes the slot behind the ones shown; a new file takes the front.
            val sizeIndex = if (isRemove) mBitmaps.size * 2 else 0
            // Depth is sizeIndex / 2: adding gives 0, so point 2 and the front; restoring behind
            // two shown cards gives sizeIndex 4, so point 0.
            val pointIndex = 2 - sizeIndex / 2
            val scaleX = mBitmapMaxSizes[sizeIndex] / currentBitmapW
            val scaleY = mBitmapMaxSizes[sizeIndex + 1] / currentBitmapH
            val matrix =
                    genMatrix(scaleX, scaleY, mBitmapMaxSizes[sizeIndex], mBitmapMaxSizes[sizeIndex + 1])
            val currentInfo = DrawInfo(
                    it,
                    currentBitmap,
                    if (mStartPoints[pointIndex] == null) PointF() else mStartPoints[pointIndex]!!,
                    matrix
            )

            // A restored file goes behind the others; a new file goes at the end, so it is painted
            // last and shows in front.
            if (isRemove) {
                mBitmaps.add(0, currentInfo)
            } else {
                mBitmaps.add(currentInfo)
            }
        }
    }

    /**
     * 根据缩放比例生成绘制矩阵
     */
    private fun genMatrix(
        scaleX: Float,
        scaleY: Float,
        showWidth: Float,
        showHeight: Float
    ): Matrix {
        // Maps a bitmap into a showWidth × showHeight box whose top-left is the slot's start
        // point.
        val matrix: Matrix = Matrix()

        // 取其中最小的作为缩放基准
        val scale = min(scaleX, scaleY)

        // When the bitmap is smaller in both dimensions, it is stretched on each axis to fill the
        // box exactly, so its aspect ratio is not kept.
        if (scale > 1) {
            matrix.postScale(scaleX, scaleY)
            return matrix
        }

        var offsetX = 0f
        var offsetY = 0f
        // Otherwise the smaller scale is used on both axes and the image is centered: box 80×48,
        // bitmap 160×160 gives scale 0.3 and a 48px-wide image, so offsetX = (80 − 48) / 2 = 16.
        if (scaleX > scaleY) {
            // 图片较高，需要沿 X 轴方向居中偏移
            val reScaleX: Float = scale / scaleX
            val extraBlankWidth: Float = showWidth - showWidth * reScaleX
            offsetX = extraBlankWidth / 2
        } else {
            // 图片较宽，需要沿 Y 轴方向居中偏移
            val reScaleY: Float = scale / scaleY
            val extraBlankHeight: Float = showHeight - showHeight * reScaleY
            offsetY = extraBlankHeight / 2
        }
        matrix.postScale(scale, scale)
        matrix.postTranslate(offsetX, offsetY)
        return matrix
    }

    /**
     * 初始化 [mStartPoints]
     */
    private fun initStartPoints(w: Int, h: Int, oldw: Int, oldh: Int) {

        // An unchanged size keeps the points already computed.
        if (w == oldw && h == oldh) return

        // Centers the front slot horizontally and sets its bottom at the view's bottom edge.
        val startX = (w - mBitmapMaxSizes[0]) / 2
        val startY = h - mBitmapMaxSizes[1]

        // index = 2 代表 startX、startY 的原始起始坐标点（first bitmap），余为偏移后的坐标点（second、third）
        mStartPoints[2] = PointF(startX.toFloat(), startY.toFloat())
        // Each deeper slot moves one padding right and up, so the back cards peek out above and to
        // the right of the front card.
        mStartPoints[1] = PointF(startX + mBitmapPadding, startY - mBitmapPadding)
        mStartPoints[0] = PointF(startX + 2 * mBitmapPadding, startY - 2 * mBitmapPadding)
    }

    /**
     * mBitmaps 集合和 mStartPoints 集合内数据统一使用了 index 从大到小索引，也就是说 size 从大到小，索引顺其自然也从大到小
     * size = 1 用 mStartPoints[2] 初始化 DrawInfo.location，size = 2 时需要用 mStartPoints[2] & [1] 对 mBitmaps 进行初始化，以此类推
     */
    private fun refreshLocations() {
        // Index 3 − size + i gives the last size points: with 2 shown, entries 0 and 1 go to
        // points 1 and 2; only locations change, not matrices.
        val size: Int = mBitmaps.size
        mBitmaps.forEachIndexed { index, drawInfo ->
            drawInfo.location = mStartPoints[MAX_BITMAP_COUNT - size + index]!!
        }
    }


    /**
     * 缩略图层叠效果绘制所必须的相关数据
     * @param filePath DrawInfo 全局唯一键
     * @param bitmap 用于绘制缩略图
     * @param location 绘制坐标
     * @param matrix 缩放比例，偏移量
     */
    private data class DrawInfo(
        var filePath: String,
        var bitmap: Bitmap,
        var location: PointF,
        var matrix: Matrix
    )
}
