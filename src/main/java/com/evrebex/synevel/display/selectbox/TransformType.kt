/*
 * A source-only annotation that marks values naming a select-box transform kind; its companion
 * holds the three string values.
 */
package com.evrebex.synevel.display.selectbox

/**
 * 选择框的变换类型
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class TransformType {
    companion object {
        const val CORNER_DRAG_TYPE = "CornerDrag"
        const val ROTATION_TYPE = "Rotation"
        const val GESTURE_TYPE = "Gesture"
    }
}
