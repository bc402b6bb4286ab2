/*
 * Accumulates a touch gesture's translation, scale and rotation as android.graphics.Matrix objects
 * in document coordinates, and softly snaps rotation toward 0, 90, 180 and 270 degrees. A gesture
 * runs onStartTransform, then onContinueTransform once per event, then onEndTransform, which folds
 * the gesture's currentMatrix into finalMatrix; onExitTransform clears finalMatrix. Each
 * onContinueTransform rebuilds singleMatrix as that event's delta and appends the same steps to
 * currentMatrix. Rotation deltas pass through getFixRotationInfo and tryFixRotation, which may
 * hold small rotations in mTempRotateMatrix or shorten a step to a snap window edge, while
 * initCanFixRotation disables a snap angle once the gesture has left it by a quadrant. The lazy
 * fields use LazyThreadSafetyMode.NONE, so calls must stay on one thread.
 */
package com.evrebex.synevel.display.selectbox.transform

import android.graphics.Matrix
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.utils.BigDecimalUtil
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.log.NLog
import java.util.HashMap
import kotlin.math.abs

/**
 * Matrix计算类
 */
class MatrixGenerator {

    companion object {
        private const val TAG = "MatrixGenerator"

        /**
         * Half-width in degrees of every snap window: a total angle strictly within 4 degrees of
         * 0, 90, 180 or 270 is a snap candidate, and buffered rotation is released once it reaches
         * 4 in magnitude.
         */
        private const val FOUR_ROTATION = 4.0f
        private const val NINETY_ROTATION = 90.0f
        private const val ONE_HUNDRED_AND_EIGHTY_ROTATION = 180.0f
        private const val TWO_HUNDRED_AND_SEVENTY_ROTATION = 270.0f
        private const val THREE_HUNDRED_AND_SIXTY_ROTATION = 360.0f
        private const val ZERO_ROTATION = 0.0f
    }

    /**
     * 旋转中间变量Matrix对象
     */
    private val mTempRotateMatrix by lazy(LazyThreadSafetyMode.NONE) {
        // Holds rotation that has been accepted but not yet applied while the angle sits inside a
        // snap window; tryFixRotation flushes it into singleMatrix and currentMatrix, and
        // onEndTransform discards whatever is still pending.
        Matrix()
    }

    /**
     * 存储单指单次的变换Matrix
     * 单位是Document坐标系
     */
    val singleMatrix: Matrix by lazy(LazyThreadSafetyMode.NONE) {
        // Rebuilt from identity at the start of each onContinueTransform, so it carries only the
        // latest event's delta plus any buffered rotation flushed during that event.
        Matrix()
    }

    /**
     * 存储现在变换的最终结果的Matrix
     * 单位是Document坐标系
     */
    val currentMatrix: Matrix by lazy(LazyThreadSafetyMode.NONE) {
        // Reset by onStartTransform and grown by every onContinueTransform, so it is the whole
        // gesture's transform so far; it reaches finalMatrix only at onEndTransform.
        Matrix()
    }

    /**
     * 存储每次变换结束后累积的最终结果的Matrix
     * 单位是Document坐标系
     */
    val finalMatrix: Matrix by lazy(LazyThreadSafetyMode.NONE) {
        // Grows by postConcat at each onEndTransform, so gestures compose in order; only
        // onExitTransform resets it.
        Matrix()
    }

    /**
     * 上次应用的旋转角度纠正角度
     */
    private var mLastFixRotation = -1.0f

    /**
     * 临时纠角当前角度增量是否可应用
     */
    private val mTempCanFixInfo: HashMap<Float, Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        // Maps a snap angle (0, 90, 180 or 270) to false once the gesture has left it; a missing
        // key means snapping to it is still allowed, as isCanFixRotation treats null as not false.
        HashMap()
    }

    /**
     * 触摸事件开始逻辑
     */
    fun onStartTransform() {
        // 当前矩阵
        currentMatrix.reset()
        // 纠角相关
        mTempCanFixInfo.clear()
        // -1 marks that no angle has been seen yet in this gesture; the first initCanFixRotation
        // call replaces it with the current truncated angle.
        mLastFixRotation = -1.0f
    }

    /**
     * 触摸事件中逻辑
     * @param contentScale 图像当前缩放倍率
     * @param contentOffsetX 图像当前x轴偏移
     * @param contentOffsetY 图像当前y轴偏移
     * @param rotation 旋转角度
     * @param bean 当前变换大小
     * @return 当前纠角角度，Float.MAX_VALUE时表示无旋转结果
     */
    fun onContinueTransform(contentScale: Float, contentOffsetX: Float, contentOffsetY: Float,
        rotation: Float, bean: TransformBean): Float {
        // 创建变换矩阵（Transform DM --> SRC）
        singleMatrix.reset()
        // Float.MAX_VALUE marks an absent component, so translation is applied when either axis is
        // present and the absent axis becomes 0.
        if (bean.translationX != Float.MAX_VALUE || bean.translationY != Float.MAX_VALUE) {
            // 从DM坐标系 --> 变换坐标系
            val dx: Float = if (bean.translationX != Float.MAX_VALUE) BigDecimalUtil.round(bean.translationX) else 0f
            val dy: Float = if (bean.translationY != Float.MAX_VALUE) BigDecimalUtil.round(bean.translationY) else 0f
            // dx与dy需要除去当前图片的倍率
            singleMatrix.postTranslate(dx / contentScale, dy / contentScale)
            // The same step goes into both matrices so currentMatrix stays the product of every
            // singleMatrix in the gesture.
            currentMatrix.postTranslate(dx / contentScale, dy / contentScale)
        }

        // 用来进行存储转换后的Pivot坐标信息
        val targetNewPivot = Matrix()
        // 首先将当前的PivotX与PivotY转入Document坐标系内
        targetNewPivot.postTranslate(-contentOffsetX, -contentOffsetY)
        // 并且转成Document坐标系的同时，需要抹除缩放倍率变化
        targetNewPivot.postScale(
            1.0f / contentScale,
            1.0f / contentScale
        )

        // 保存缩放原点
        val dms = floatArrayOf(bean.pivotX, bean.pivotY)
        // The screen pivot is mapped into document space as (pivot - offset) / contentScale, e.g.
        // pivot (300, 200) with offset (100, 50) at scale 2 gives (100, 75); scale and rotation
        // both turn around this point.
        val pivotDMs = FloatArray(2)

        // 获取缩放原点映射后的坐标数组
        targetNewPivot.mapPoints(pivotDMs, dms)

        // 获取缩放原点映射后的x坐标
        val captureFPivotX = pivotDMs[0]
        // 获取缩放原点映射后的y坐标
        val captureFPivotY = pivotDMs[1]

        if (bean.scaleX != Float.MAX_VALUE || bean.scaleY != Float.MAX_VALUE) {
            // Scaling about the mapped pivot keeps the document point under the fingers fixed.
            singleMatrix.postScale(bean.scaleX, bean.scaleY, captureFPivotX, captureFPivotY)
            currentMatrix.postScale(bean.scaleX, bean.scaleY, captureFPivotX, captureFPivotY)
        }

        // bean.rotation is this event's rotation delta, while rotation is the content's current
        // angle; MAX_VALUE again means no rotation this event.
        return if (bean.rotation != Float.MAX_VALUE) {
            // Must run before tryFixRotation, because it updates mTempCanFixInfo, which
            // getFixRotationInfo reads through isCanFixRotation.
            initCanFixRotation(rotation)
            tryFixRotation(captureFPivotX, captureFPivotY, bean.rotation, rotation)
        } else {
            // Without a rotation delta mTempRotateMatrix is left as it is, and MAX_VALUE tells the
            // caller no rotation was applied.
            Float.MAX_VALUE
        }
    }

    /**
     * 触摸事件结束逻辑
     */
    fun onEndTransform() {
        // 将当前变换矩阵合入finalMatrix中
        finalMatrix.postConcat(currentMatrix)
        // Clears singleMatrix and the rotation buffer; any rotation still held below 4 degrees is
        // dropped rather than merged into finalMatrix.
        singleMatrix.reset()
        mTempRotateMatrix.reset()
        // 纠角相关
        mTempCanFixInfo.clear()
        // Resetting the snap state makes every snap angle available again for the next gesture.
        mLastFixRotation = -1.0f
    }

    /**
     * 触摸退出
     */
    fun onExitTransform() {
        // 退出时，重置最终矩阵
        finalMatrix.reset()
    }

    /**
     * 尝试自动纠角
     * @param captureFPivotX 缩放原点
     * @param captureFPivotY 缩放原点
     * @param deltaAngle 角度增量
     * @param rotation 当前文件的角度
     * @return 当前纠角角度 Float.MAX_VALUE时非纠角重置状态
     */
    private fun tryFixRotation(
        captureFPivotX: Float,
        captureFPivotY: Float,
        deltaAngle: Float,
        rotation: Float
    ): Float {
        // first says the total angle is inside an enabled snap window; second is a shortened step
        // to that window's edge, or 0.
        val fixRotationInfo = getFixRotationInfo(deltaAngle, rotation)
        val isNeedFix = fixRotationInfo.first
        val offset = fixRotationInfo.second
        // Stays MAX_VALUE only when the delta is buffered without applying anything.
        var fixRotation = Float.MAX_VALUE
        // 需要纠角且无偏移时，累积临时旋转，超过四度才真正旋转
        if (isNeedFix && offset == 0.0f) {
            // Inside a snap window with no offset, the delta only adds to the buffer until the
            // buffered angle reaches 4 degrees in magnitude, which makes the content stick near
            // the snap angle.
            val tempRotation = MatrixUtil.getMatrixAngle(mTempRotateMatrix)
            val totalRotation = tempRotation + deltaAngle
            NLog.d(TAG, "tryFixRotation tempRotation: $tempRotation, totalRotation: $totalRotation")
            if (abs(totalRotation) >= FOUR_ROTATION) { // 旋转的角度已经超过四度，修改为四度
                // Worked case: buffer 3, delta 2 gives total 5, so fixRotation is 4, the buffer is
                // topped up by 1 to exactly 4 and applied, and the remaining 1 becomes the new
                // buffer.
                fixRotation = if (totalRotation > 0) FOUR_ROTATION else -FOUR_ROTATION
                val dTempDiffRotation = fixRotation - tempRotation
                val dTempTargetDiffRotation = deltaAngle - dTempDiffRotation
                mTempRotateMatrix.postRotate(dTempDiffRotation, captureFPivotX, captureFPivotY)
                // Flushing into both matrices keeps singleMatrix and currentMatrix in step.
                singleMatrix.postConcat(mTempRotateMatrix)
                currentMatrix.postConcat(mTempRotateMatrix)
                mTempRotateMatrix.reset()
                mTempRotateMatrix.postRotate(
                    dTempTargetDiffRotation,
                    captureFPivotX,
                    captureFPivotY
                )
            } else {
                // Still under 4 degrees: nothing is applied, so the method returns MAX_VALUE.
                mTempRotateMatrix.postRotate(deltaAngle, captureFPivotX, captureFPivotY)
            }
        } else {
            // Otherwise the pending buffer is flushed and then either the full delta or the
            // shortened offset is applied. E.g. current 80, delta 8 and an empty buffer give total
            // 88, inside the (86, 90) window, so offset 6 rotates only to 86 and 6 is returned.
            val dTempTargetRotation = if (offset == 0.0f) deltaAngle else offset
            val tempRotation = MatrixUtil.getMatrixAngle(mTempRotateMatrix)
            // The returned value is the whole rotation applied in this call: flushed buffer plus
            // this step.
            fixRotation = tempRotation + dTempTargetRotation
            singleMatrix.postConcat(mTempRotateMatrix)
            currentMatrix.postConcat(mTempRotateMatrix)
            mTempRotateMatrix.reset()
            singleMatrix.postRotate(dTempTargetRotation, captureFPivotX, captureFPivotY)
            currentMatrix.postRotate(dTempTargetRotation, captureFPivotX, captureFPivotY)
        }

        NLog.d(
            TAG,
            "tryFixRotation isNeedFix: $isNeedFix, offset: $offset, rotation: $rotation, deltaAngle: $deltaAngle, fixRotation: $fixRotation"
        )
        return fixRotation
    }

    /**
     * 获取旋转角度信息
     * @param deltaAngle 增量角度
     * @param rotation 当前角度
     * @return Pair(是否需要纠角, 需要纠角的角度)
     */
    private fun getFixRotationInfo(deltaAngle: Float, rotation: Float): Pair<Boolean, Float> {
        // 当前实际角度
        val targetCurrentRotation =
            if (rotation % THREE_HUNDRED_AND_SIXTY_ROTATION >= ZERO_ROTATION) {
                // Normalizes the current angle into [0, 360): Kotlin's % keeps the dividend's
                // sign, so -30 stays -30 and then becomes 330.
                rotation % THREE_HUNDRED_AND_SIXTY_ROTATION
            } else {
                (rotation % THREE_HUNDRED_AND_SIXTY_ROTATION) + THREE_HUNDRED_AND_SIXTY_ROTATION
            }
        // 总共角度 = 当前角度 + 增量角度 + 临时旋转矩阵的角度
        val totalRotation = rotation + deltaAngle + MatrixUtil.getMatrixAngle(mTempRotateMatrix)
        // 总共的实际角度
        val totalTargetRotation =
            if (totalRotation % THREE_HUNDRED_AND_SIXTY_ROTATION >= ZERO_ROTATION) {
                // The prospective angle includes the still-buffered rotation, so held-back degrees
                // count toward entering or leaving a window.
                totalRotation % THREE_HUNDRED_AND_SIXTY_ROTATION
            } else {
                (totalRotation % THREE_HUNDRED_AND_SIXTY_ROTATION) + THREE_HUNDRED_AND_SIXTY_ROTATION
            }
        // Defaults mean no snapping and no shortened step.
        var isNeedFix = false
        var offset = ZERO_ROTATION
        // Windows are open intervals, so an angle exactly on 0, 90, 180, 270 or on a window edge
        // matches none of them and is not treated as needing a fix.
        if (totalTargetRotation > (THREE_HUNDRED_AND_SIXTY_ROTATION - FOUR_ROTATION) && totalTargetRotation < THREE_HUNDRED_AND_SIXTY_ROTATION) {
            // A window is active only if its snap angle has not been disabled for this gesture.
            if (isCanFixRotation(ZERO_ROTATION)) {
                isNeedFix = true
                offset =
                    if (targetCurrentRotation > FOUR_ROTATION && targetCurrentRotation < (THREE_HUNDRED_AND_SIXTY_ROTATION - FOUR_ROTATION)
                    ) {
                        // A nonzero offset appears only when the current angle lies outside the
                        // window, so the step is cut to land on the window's outer edge; when the
                        // current angle is already near 0 the offset stays 0 and tryFixRotation
                        // buffers instead.
                        THREE_HUNDRED_AND_SIXTY_ROTATION - FOUR_ROTATION - targetCurrentRotation
                    } else {
                        ZERO_ROTATION
                    }
            }
        } else if (totalTargetRotation > ZERO_ROTATION && totalTargetRotation < FOUR_ROTATION) {
            if (isCanFixRotation(ZERO_ROTATION)) {
                isNeedFix = true
                offset =
                    if (targetCurrentRotation > FOUR_ROTATION && targetCurrentRotation < (THREE_HUNDRED_AND_SIXTY_ROTATION - FOUR_ROTATION)) {
                        FOUR_ROTATION - targetCurrentRotation
                    } else {
                        ZERO_ROTATION
                    }
            }
        } else if (totalTargetRotation > (NINETY_ROTATION - FOUR_ROTATION) && totalTargetRotation < NINETY_ROTATION) {
            // Each 90, 180 and 270 window pair has one test per side: approaching from below, e.g.
            // (86, 90), checks whether the current angle is under 86; approaching from above, e.g.
            // (90, 94), whether it is over 94.
            if (isCanFixRotation(NINETY_ROTATION)) {
                isNeedFix = true

                offset =
                    if (targetCurrentRotation < (NINETY_ROTATION - FOUR_ROTATION)) {
                        NINETY_ROTATION - FOUR_ROTATION - targetCurrentRotation
                    } else {
                        ZERO_ROTATION
                    }
            }
        } else if (totalTargetRotation > NINETY_ROTATION && totalTargetRotation < (NINETY_ROTATION + FOUR_ROTATION)) {
            if (isCanFixRotation(NINETY_ROTATION)) {
                isNeedFix = true
                offset =
                    if (targetCurrentRotation > (NINETY_ROTATION + FOUR_ROTATION)) {
                        NINETY_ROTATION + FOUR_ROTATION - targetCurrentRotation
                    } else {
                        ZERO_ROTATION
                    }
            }
        } else if (totalTargetRotation > (ONE_HUNDRED_AND_EIGHTY_ROTATION - FOUR_ROTATION) && totalTargetRotation < ONE_HUNDRED_AND_EIGHTY_ROTATION) {
            if (isCanFixRotation(ONE_HUNDRED_AND_EIGHTY_ROTATION)) {
                isNeedFix = true
                offset =
                    if (targetCurrentRotation < (ONE_HUNDRED_AND_EIGHTY_ROTATION - FOUR_ROTATION)
                    ) {
                        ONE_HUNDRED_AND_EIGHTY_ROTATION - FOUR_ROTATION - targetCurrentRotation
                    } else {
                        ZERO_ROTATION
                    }
            }
        } else if (totalTargetRotation > ONE_HUNDRED_AND_EIGHTY_ROTATION && totalTargetRotation < (ONE_HUNDRED_AND_EIGHTY_ROTATION + FOUR_ROTATION)) {
            if (isCanFixRotation(ONE_HUNDRED_AND_EIGHTY_ROTATION)) {
                isNeedFix = true
                offset =
                    if (targetCurrentRotation > (ONE_HUNDRED_AND_EIGHTY_ROTATION + FOUR_ROTATION)) {
                        ONE_HUNDRED_AND_EIGHTY_ROTATION + FOUR_ROTATION - targetCurrentRotation
                    } else {
                        ZERO_ROTATION
                    }
            }
        } else if (totalTargetRotation > (TWO_HUNDRED_AND_SEVENTY_ROTATION - FOUR_ROTATION) && totalTargetRotation < (TWO_HUNDRED_AND_SEVENTY_ROTATION)) {
            if (isCanFixRotation(TWO_HUNDRED_AND_SEVENTY_ROTATION)) {
                isNeedFix = true
                offset =
                    if (targetCurrentRotation < (TWO_HUNDRED_AND_SEVENTY_ROTATION - FOUR_ROTATION)) {
                        TWO_HUNDRED_AND_SEVENTY_ROTATION - FOUR_ROTATION - targetCurrentRotation
                    } else {
                        ZERO_ROTATION
                    }
            }
        } else if (totalTargetRotation > TWO_HUNDRED_AND_SEVENTY_ROTATION && totalTargetRotation < (TWO_HUNDRED_AND_SEVENTY_ROTATION + FOUR_ROTATION)) {
            if (isCanFixRotation(TWO_HUNDRED_AND_SEVENTY_ROTATION)) {
                isNeedFix = true
                offset =
                    if (targetCurrentRotation > (TWO_HUNDRED_AND_SEVENTY_ROTATION + FOUR_ROTATION)) {
                        TWO_HUNDRED_AND_SEVENTY_ROTATION + FOUR_ROTATION - targetCurrentRotation
                    } else {
                        ZERO_ROTATION
                    }
            }
        }
        NLog.d(
            TAG,
            "getFixRotationInfo totalTargetRotation: $totalTargetRotation, targetCurrentRotation: $targetCurrentRotation, isNeedFix: $isNeedFix, offset: $offset"
        )
        // Both values are consumed only by tryFixRotation.
        return Pair(isNeedFix, offset)
    }

    /**
     * 初始化当前角度是否可以纠角
     * @param rotation 需要判断的角度
     */
    private fun initCanFixRotation(rotation: Float) {

        // 当前实际角度（取整）
        var targetCurrentRotation = (rotation % THREE_HUNDRED_AND_SIXTY_ROTATION).toInt().toFloat()
        // The angle is truncated toward zero before normalizing, so -0.7 becomes 0 and 89.9
        // becomes 89, which decides which quadrant branch below applies.
        if (targetCurrentRotation < ZERO_ROTATION) {
            targetCurrentRotation += THREE_HUNDRED_AND_SIXTY_ROTATION
        }
        NLog.d(
            TAG,
            "initCanFixRotation mLastFixRotation: $mLastFixRotation, result: $targetCurrentRotation"
        )

        // On the first call of a gesture the starting truncated angle becomes the state, which may
        // lie between snap angles.
        if (mLastFixRotation == -1.0f) {
            mLastFixRotation = targetCurrentRotation
        }

        // States strictly between snap angles move to a neighbouring snap angle when the angle
        // reaches that quadrant, without disabling anything.
        if (mLastFixRotation > ZERO_ROTATION && mLastFixRotation < NINETY_ROTATION) {
            if (targetCurrentRotation >= NINETY_ROTATION && targetCurrentRotation < TWO_HUNDRED_AND_SEVENTY_ROTATION) {
                // E.g. a gesture starting at 30 holds 30 here; at 95 it becomes 90, and at 185 the
                // next branch disables 90 and moves to 180, so a later 88 no longer snaps to 90.
                mLastFixRotation = NINETY_ROTATION
            } else if (targetCurrentRotation <= ZERO_ROTATION
                || (targetCurrentRotation <= THREE_HUNDRED_AND_SIXTY_ROTATION && targetCurrentRotation > TWO_HUNDRED_AND_SEVENTY_ROTATION)
            ) {
                mLastFixRotation = ZERO_ROTATION
            }
        } else if (mLastFixRotation == NINETY_ROTATION) {
            // From the 90 state, reaching [180, 270), or 0 and the range past 270, disables
            // snapping back to 90 for the rest of the gesture and moves the state on.
            if (targetCurrentRotation >= ONE_HUNDRED_AND_EIGHTY_ROTATION && targetCurrentRotation < TWO_HUNDRED_AND_SEVENTY_ROTATION) {
                mTempCanFixInfo[NINETY_ROTATION] = false
                mLastFixRotation = ONE_HUNDRED_AND_EIGHTY_ROTATION
            } else if (targetCurrentRotation <= ZERO_ROTATION
                || (targetCurrentRotation <= THREE_HUNDRED_AND_SIXTY_ROTATION && targetCurrentRotation > TWO_HUNDRED_AND_SEVENTY_ROTATION)
            ) {
                mTempCanFixInfo[NINETY_ROTATION] = false
                mLastFixRotation = ZERO_ROTATION
            }
        } else if (mLastFixRotation > NINETY_ROTATION && mLastFixRotation < ONE_HUNDRED_AND_EIGHTY_ROTATION) {
            if (targetCurrentRotation >= ONE_HUNDRED_AND_EIGHTY_ROTATION && targetCurrentRotation < TWO_HUNDRED_AND_SEVENTY_ROTATION) {
                mLastFixRotation = ONE_HUNDRED_AND_EIGHTY_ROTATION
            } else if (targetCurrentRotation <= NINETY_ROTATION && targetCurrentRotation > ZERO_ROTATION) {
                mLastFixRotation = NINETY_ROTATION
            }
        } else if (mLastFixRotation == ONE_HUNDRED_AND_EIGHTY_ROTATION) {
            // From 180, moving into [270, 360) or (0, 90] disables 180 and moves the state to the
            // reached snap angle.
            if (targetCurrentRotation >= TWO_HUNDRED_AND_SEVENTY_ROTATION && targetCurrentRotation < THREE_HUNDRED_AND_SIXTY_ROTATION) {
                mTempCanFixInfo[ONE_HUNDRED_AND_EIGHTY_ROTATION] = false
                mLastFixRotation = TWO_HUNDRED_AND_SEVENTY_ROTATION
            } else if (targetCurrentRotation <= NINETY_ROTATION && targetCurrentRotation > ZERO_ROTATION) {
                mTempCanFixInfo[ONE_HUNDRED_AND_EIGHTY_ROTATION] = false
                mLastFixRotation = NINETY_ROTATION
            }
        } else if (mLastFixRotation > ONE_HUNDRED_AND_EIGHTY_ROTATION && mLastFixRotation < TWO_HUNDRED_AND_SEVENTY_ROTATION) {
            if (targetCurrentRotation >= TWO_HUNDRED_AND_SEVENTY_ROTATION && targetCurrentRotation < THREE_HUNDRED_AND_SIXTY_ROTATION) {
                mLastFixRotation = TWO_HUNDRED_AND_SEVENTY_ROTATION
            } else if (targetCurrentRotation <= ONE_HUNDRED_AND_EIGHTY_ROTATION && targetCurrentRotation > NINETY_ROTATION) {
                mLastFixRotation = ONE_HUNDRED_AND_EIGHTY_ROTATION
            }
        } else if (mLastFixRotation == TWO_HUNDRED_AND_SEVENTY_ROTATION) {
            // From 270, an angle in [0, 90) or (90, 180] disables 270 and moves the state to 0 or
            // 180.
            if (targetCurrentRotation >= THREE_HUNDRED_AND_SIXTY_ROTATION || (targetCurrentRotation >= ZERO_ROTATION && targetCurrentRotation < NINETY_ROTATION)) {
                mTempCanFixInfo[TWO_HUNDRED_AND_SEVENTY_ROTATION] = false
                mLastFixRotation = ZERO_ROTATION
            } else if (targetCurrentRotation <= ONE_HUNDRED_AND_EIGHTY_ROTATION && targetCurrentRotation > NINETY_ROTATION) {
                mTempCanFixInfo[TWO_HUNDRED_AND_SEVENTY_ROTATION] = false
                mLastFixRotation = ONE_HUNDRED_AND_EIGHTY_ROTATION
            }
        } else if (mLastFixRotation > TWO_HUNDRED_AND_SEVENTY_ROTATION && mLastFixRotation < THREE_HUNDRED_AND_SIXTY_ROTATION) {
            // From between 270 and 360, reaching (0, 90) moves the state to 0 and (180, 270] moves
            // it to 270.
            if (targetCurrentRotation >= THREE_HUNDRED_AND_SIXTY_ROTATION || (targetCurrentRotation > ZERO_ROTATION && targetCurrentRotation < NINETY_ROTATION)) {
                mLastFixRotation = ZERO_ROTATION
            } else if (targetCurrentRotation <= TWO_HUNDRED_AND_SEVENTY_ROTATION && targetCurrentRotation > ONE_HUNDRED_AND_EIGHTY_ROTATION) {
                mLastFixRotation = TWO_HUNDRED_AND_SEVENTY_ROTATION
            }
        } else if (mLastFixRotation == ZERO_ROTATION || mLastFixRotation == THREE_HUNDRED_AND_SIXTY_ROTATION) {
            // From 0, reaching [90, 180) or (180, 270] disables 0; a 360 state is handled the same
            // way as 0.
            if (targetCurrentRotation >= NINETY_ROTATION && targetCurrentRotation < ONE_HUNDRED_AND_EIGHTY_ROTATION) {
                mTempCanFixInfo[ZERO_ROTATION] = false
                mLastFixRotation = NINETY_ROTATION
            } else if (targetCurrentRotation <= TWO_HUNDRED_AND_SEVENTY_ROTATION && targetCurrentRotation > ONE_HUNDRED_AND_EIGHTY_ROTATION) {
                mTempCanFixInfo[ZERO_ROTATION] = false
                mLastFixRotation = TWO_HUNDRED_AND_SEVENTY_ROTATION
            }
        }

    }

    /**
     * 查看传入的目标角度是否可纠角
     * @param targetRotation 角度
     */
    private fun isCanFixRotation(targetRotation: Float): Boolean =
        mTempCanFixInfo[targetRotation] != false

}
