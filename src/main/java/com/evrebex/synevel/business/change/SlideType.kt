/*
 * Integer codes for content changes sent through ContentChangedManager. Codes 1 to 8 act on whole
 * slides, 9 to 11 on elements and 12 to 14 on masks. SOURCE retention means the annotation only
 * marks Int fields and parameters for checks in the source.
 */
package com.evrebex.synevel.business.change

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 内容改变类型
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class SlideType {
    companion object {
        const val ADD_SLIDE_TYPE = 1
        const val REMOVE_SLIDE_TYPE = 2
        const val SWITCH_SLIDE_TYPE = 3
        const val SET_SLIDE_TYPE = 4
        const val UPDATE_SLIDE_TYPE = 5
        const val TRANSFORM_SLIDE_TYPE = 6
        const val CLEAR_SLIDE_TYPE = 7
        const val UPDATE_BACKGROUND_TYPE = 8

        const val ADD_ELEMENT_TYPE = 9
        const val REMOVE_ELEMENT_TYPE = 10
        const val TRANSFORM_ELEMENT_TYPE = 11

        const val ADD_MASK_TYPE = 12
        const val REMOVE_MASK_TYPE = 13
        const val TRANSFORM_MASK_TYPE = 14
    }
}
