/*
 * Restricts annotated String fields and types to the three touch-screen kinds below; with source
 * retention the check is made only at build time by lint, and nothing remains at runtime.
 */
package com.jalnovo.cyderia.mda

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@StringDef(
    ScreenType.IR_TOUCH,
    ScreenType.CAP_TOUCH,
    ScreenType.CAP_EMR_TOUCH
)
@Target(AnnotationTarget.FIELD, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class ScreenType {
    companion object {
        // 红外
        const val IR_TOUCH = "IR_TOUCH"

        // 电容
        const val CAP_TOUCH = "CAP_TOUCH"

        // 电容电磁
        const val CAP_EMR_TOUCH = "CAP_EMR_TOUCH"
    }
}
