/*
 * Defines the six integer codes, 0 to 5, for background choices that BackgroundHelper switches on;
 * any other value makes its methods throw.
 */
package com.jalnovo.cyderia.toolbar.helper.background

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 背景pop的类型
 */
@IntDef(
    value = [Type.TYPE_DARK_GRID_BG,
        Type.TYPE_DARK_BROWN_BG2,
        Type.TYPE_LIGHT_YELLOW_BG3,
        Type.TYPE_LIGHT_BLUE_BG4,
        Type.TYPE_LIGHT_PURPLE_BG5,
        Type.TYPE_CUSTOMER_BG])
/**
 * Source retention means the annotation only guides lint checks and carries nothing at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class Type {
    companion object {
        // 深灰网格背景
        const val TYPE_DARK_GRID_BG = 0

        // 深棕色背景色
        const val TYPE_DARK_BROWN_BG2 = 1

        // 浅黄色背景色
        const val TYPE_LIGHT_YELLOW_BG3 = 2

        // 浅蓝色背景色
        const val TYPE_LIGHT_BLUE_BG4 = 3

        // 浅紫色背景色
        const val TYPE_LIGHT_PURPLE_BG5 = 4

        // 自定义背景
        const val TYPE_CUSTOMER_BG = 5
    }
}
