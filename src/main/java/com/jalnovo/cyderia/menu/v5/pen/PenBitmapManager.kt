/*
 * Holds shared drawing state for the pen settings UI: it renders the thickness icons from drawable
 * resources into bitmaps and exposes a fixed list of pen colors. init must run before any other
 * call, because the resources and drawing objects are lateinit and reading them earlier throws.
 * The thickness getters map an index to a drawable and render a new bitmap on every call, with no
 * caching. init also builds a curved path scaled to the screen density.
 */
package com.jalnovo.cyderia.menu.v5.pen

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.StateListDrawable
import com.evrebex.synevel.cyderia.R

object PenBitmapManager {

    private lateinit var mPenCanvas: Canvas
    private lateinit var mPaint: Paint
    private lateinit var mPenSelector: StateListDrawable
    private lateinit var mResources: Resources
    private lateinit var mPenSettingPath: Path

    /**
     * Longs rather than Ints because values such as 0xFF000000 (4278190080) exceed Int.MAX_VALUE
     * (2147483647). Each value has an alpha byte of FF, so callers need toInt() to get a packed
     * ARGB color.
     */
    private val penColorItems = arrayOf<Long>(
        0xFF000000,
        0xFFFFFFFF,
        0xFFFF2C1B,
        0xFFFF8B00,
        0xFF331EB5,
        0xFF306ED9,
        0xFF306C00,
        0xFF66D552,
        0xFFFF1ED0,
        0xFF4FA0B7,
        0xFF8B7E6E
    )

    /**
     * May be called again with a new context; it replaces the resources and recreates the canvas,
     * paint, selector and path.
     */
    fun init(context: Context) {
        mResources = context.resources
        mPenCanvas = Canvas()
        // init paint
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = 2f

        // init pen selector
        mPenSelector = StateListDrawable()

        // path
        initPenPath()
    }


    /**
     * Indices 0, 1 and 2 map to the small, mid and large drawables; any other index throws.
     */
    fun getPenThicknessBitmap(index: Int): Bitmap {
        return when (index) {
            0 -> {
                this.createBitmapFromSvg(R.drawable.pen_thickness_small_normal)
            }
            1 -> {
                this.createBitmapFromSvg(R.drawable.pen_thickness_mid_normal)
            }
            2 -> {
                this.createBitmapFromSvg(R.drawable.pen_thickness_large_normal)
            }
            else -> {
                throw Exception("thickness is outBound")
            }
        }
    }

    /**
     * Selected-state counterpart of getPenThicknessBitmap, with the same 0 to 2 range and the same
     * exception outside it.
     */
    fun getPenThicknessSelectedBitmap(index: Int): Bitmap {
        return when (index) {
            0 -> {
                this.createBitmapFromSvg(R.drawable.pen_thickness_small_selected)
            }
            1 -> {
                this.createBitmapFromSvg(R.drawable.pen_thickness_mid_selected)
            }
            2 -> {
                this.createBitmapFromSvg(R.drawable.pen_thickness_large_selected)
            }
            else -> {
                throw Exception("thickness is outBound")
            }
        }
    }

    /**
     * Returns the array itself, not a copy, so a change made by one caller is seen by every later
     * caller.
     */
    fun getPenColorItems(): Array<Long> {
        return penColorItems
    }

    private fun createBitmapFromSvg(resId: Int): Bitmap {
        val drawable = mResources.getDrawable(resId)

        // Takes the drawable's intrinsic size; a drawable without one reports -1, and createBitmap
        // rejects a width or height that is not positive.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // The bounds cover the whole bitmap, so the drawable fills it exactly.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }





    private fun initPenPath() {
        val density = mResources.displayMetrics.density
        mPenSettingPath = Path()
        // Every coordinate is multiplied by density / 1.5, so the numbers apply as written at
        // density 1.5. At density 3.0 the factor is 2, and this start point becomes about (21.62,
        // 83.20).
        mPenSettingPath.moveTo(10.809256F * density / 1.5f, 41.599754F * density / 1.5f)
        mPenSettingPath.cubicTo(
            6.3432555F * density / 1.5f,
            42.399754F * density / 1.5f,
            5F * density / 1.5f,
            44.460754F * density / 1.5f,
            6.8562555F * density / 1.5f,
            46.596756F * density / 1.5f
        )
        mPenSettingPath.cubicTo(
            7.577995F * density / 1.5f,
            47.427265F * density / 1.5f,
            8.642561F * density / 1.5f,
            47.904526F * density / 1.5f,
            10F * density / 1.5f,
            48F * density / 1.5f
        )
        mPenSettingPath.cubicTo(
            11.054009F * density / 1.5f,
            48.07413F * density / 1.5f,
            12F * density / 1.5f,
            48F * density / 1.5f,
            13.393255F * density / 1.5f,
            47.757755F * density / 1.5f
        )
        mPenSettingPath.cubicTo(
            14.084706F * density / 1.5f,
            47.63753F * density / 1.5f,
            14.890805F * density / 1.5f,
            47.478516F * density / 1.5f,
            15.722051F * density / 1.5f,
            47.283546F * density / 1.5f
        )
        mPenSettingPath.cubicTo(
            16.565742F * density / 1.5f,
            47.085663F * density / 1.5f,
            19.198084F * density / 1.5f,
            46.268986F * density / 1.5f,
            20F * density / 1.5f,
            46F * density / 1.5f
        )
        mPenSettingPath.cubicTo(
            22.291F * density / 1.5f,
            45.231F * density / 1.5f,
            22.805256F * density / 1.5f,
            44.969753F * density / 1.5f,
            25.180256F * density / 1.5f,
            44.460754F * density / 1.5f
        )
        // The last of six cubic segments; the open path ends near (40.67, 46.50) before scaling.
        mPenSettingPath.cubicTo(
            29.669256F * density / 1.5f,
            43.499756F * density / 1.5f,
            35F * density / 1.5f,
            43F * density / 1.5f,
            40.669254F * density / 1.5f,
            46.499756F * density / 1.5f
        )
    }

}
