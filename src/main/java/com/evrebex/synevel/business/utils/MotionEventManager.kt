/*
 * Estimates the physical size of a touch from a board size kept in a system property. It converts
 * the MotionEvent touch axes first to millimetres, then to pixels, scaled by display density and a
 * fixed ratio. init must run before getTouchPhysicalWidthAndHeightInPX, which reads displayMetrics
 * before any other check. When the property is empty or has no comma, both size methods return
 * zeros and getTouchAreaHeight falls back to the tool major axis.
 */
package com.evrebex.synevel.business.utils

import android.content.Context
import android.os.SystemProperties
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.log.NLog

/**
 * 触摸事件管理
 */
object MotionEventManager {

    private const val TAG = "MotionEventManager"

    const val MCU_BOARD_SIZE = "persist.sys.mcu.boardsize"
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var displayMetrics: DisplayMetrics

    /**
     * Display density is divided by this, so a density of 1.5 leaves pixel sizes unchanged and 3.0
     * halves them.
     */
    private const val BENCHMARK_DENSITY = 1.5f

    /**
     * Final shrink applied to both pixel sizes, so each result is 80% of the converted value.
     */
    private const val TOUCH_AREA_SCALE_RATIO = 0.8f

    fun init(context: Context) {
        displayMetrics = DisplayUtil.getDisplayMetrics(context)
    }

    /**
     * 是否使用实际的触摸区域
     *
     * persist.sys.mcu.boardsize
     *
     * 字段为有效字段，即表示有有效的物理屏幕尺寸
     *
     * @return true=有效字段
     */
    fun isUseActualTouchArea(): Boolean {
        val boardSize = SystemProperties.get(MCU_BOARD_SIZE)
        // A value counts as valid only when it is non-empty and holds a comma separating width and
        // height.
        return TextUtils.isEmpty(boardSize).not() && boardSize.contains(",")
    }

    /**
     * 获取触摸点对应的物理宽高（毫米）
     *
     * @param screenPixelWidth screen.width
     * @param screenPixelHeight screen.height
     * @param event MotionEvent
     */
    fun getTouchPhysicalWidthAndHeightInMM(
        screenPixelWidth: Float,
        screenPixelHeight: Float,
        event: MotionEvent,
    ): FloatArray {
        val widthAndHeightArray = FloatArray(2)
        // Without a valid board size the array stays [0, 0].
        if (isUseActualTouchArea().not()) return widthAndHeightArray
        val index = event.actionIndex
        // 触摸点对应的像素宽度，长轴，头尾为单位的
        val major = event.getTouchMajor(index)
        // 触摸点横屏像素宽度，短轴
        val minor = event.getTouchMinor(index)
        // 触摸物理像素点与屏幕对应像素点的比例
        val ratio = getTouchScreenPixelRatio(screenPixelWidth, screenPixelHeight)
        // 获取触摸点对应的宽度
        val widthInMM = minor * ratio
        // 获取触摸点对应的高度
        val heightInMM = major * ratio
        NLog.d(TAG, "getTouchPhysicalWidthAndHeightInMM: major = $major, minor = $minor, ratio = $ratio, widthInMM = $widthInMM, heightInMM = $heightInMM")
        widthAndHeightArray[0] = widthInMM
        widthAndHeightArray[1] = heightInMM
        return widthAndHeightArray
    }

    /**
     * 通过触摸点分辨率计算出对应的px
     */
    fun getTouchPhysicalWidthAndHeightInPX(
        event: MotionEvent,
    ): FloatArray {
        // For example, density 3.0 gives 2.0 here, halving the pixel sizes below.
        val density = displayMetrics.density / BENCHMARK_DENSITY
        val screenPixelWidth = displayMetrics.widthPixels.toFloat()
        val screenPixelHeight = displayMetrics.heightPixels.toFloat()
        val widthAndHeightArray = FloatArray(2)
        if (isUseActualTouchArea().not()) return widthAndHeightArray
        val boardSize = SystemProperties.get(MCU_BOARD_SIZE)
        val boardSizes = boardSize.split(",".toRegex()).toTypedArray()
        if (boardSizes.size > 1) {
            // Integer division by 10, so "1200,700" gives 120 and 70, and 1920 pixels across gives
            // an xRatio of 16.
            val widthPhysic = boardSizes[0].toInt() / 10
            val heightPhysic = boardSizes[1].toInt() / 10
            val xRatio = screenPixelWidth / widthPhysic
            val yRatio = screenPixelHeight / heightPhysic
            // Calls the millimetre method, which checks the property again and reads the same
            // event's action pointer.
            val widthAndHeightInMM = getTouchPhysicalWidthAndHeightInMM(
                screenPixelWidth,
                screenPixelHeight,
                event
            )
            val widthInPx = widthAndHeightInMM[0] * xRatio
            val heightPX = widthAndHeightInMM[1] * yRatio
            // For example, 5 mm × 16 = 80 px, divided by density 2 gives 40, and × 0.8 gives 32.
            widthAndHeightArray[0] = widthInPx / density * TOUCH_AREA_SCALE_RATIO
            widthAndHeightArray[1] = heightPX / density * TOUCH_AREA_SCALE_RATIO
            NLog.d(
                TAG, " boardSizes[0] = ${boardSizes[0]} ; boardSizes[1]  = ${boardSizes[1]}"
            )
            NLog.d(TAG, "widthAndHeightInMM: widthInMM = ${widthAndHeightInMM[0]}, heightInMM = ${widthAndHeightInMM[1]}")
            NLog.d(TAG, " heightPX = $heightPX; widthInPx=$widthInPx, density = ${displayMetrics.density}")
            NLog.d(TAG, " widthAndHeightArray:  width = ${widthAndHeightArray[0]}, height = ${widthAndHeightArray[1]}")
            return widthAndHeightArray
        }
        return widthAndHeightArray
    }

    /**
     * 获取触摸点与触摸区域比例
     */
    private fun getTouchScreenPixelRatio(screenPixelWidth: Float, screenPixelHeight: Float): Float {
        val k = (screenPixelWidth + screenPixelHeight) / 2f / 0x7fff
        return 2 / k / 10
    }

    /**
     * Extension used through with(MotionEventManager). It returns the scaled pixel height when the
     * board size is valid, otherwise the raw tool major of the action pointer.
     */
    fun MotionEvent.getTouchAreaHeight(): Float {
        return if (isUseActualTouchArea()) {
            NLog.d("MotionEventManager", "getTouchAreaHeight: isUseActualTouchArea")
            getTouchPhysicalWidthAndHeightInPX(this).last()
        } else {
            getToolMajor(actionIndex)
        }
    }
}
