/*
 * Restricts String fields, types and parameters to a fixed set of resource keys for the selection
 * box and its buttons. @StringDef lets Android lint flag any value outside the listed constants.
 * Because retention is SOURCE, the annotation is gone from compiled code and nothing checks values
 * at run time. The keys cover line, wave and button-background colors for the plain, long-press
 * and edit boxes. They also cover button styles for rotate, scale, delete, copy, edit, confirm,
 * cancel, table edit and move.
 */
package com.evrebex.synevel.display.selectbox

import androidx.annotation.StringDef

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Every constant in the companion must also appear in this list. Otherwise lint reports it
 * wherever the annotation is applied.
 */
@StringDef(
        value = [
            ResourceType.SELECT_BOX_LINE_COLOR_TYPE,
            ResourceType.SELECT_BOX_BUTTON_BG_COLOR_TYPE,
            ResourceType.LONG_CLICK_SELECT_BOX_WAVE_COLOR_TYPE,
            ResourceType.LONG_CLICK_SELECT_BOX_LINE_COLOR_TYPE,
            ResourceType.SELECT_BOX_ROTATE_BUTTON_TYPE,
            ResourceType.EDIT_BOX_LINE_COLOR_TYPE,
            ResourceType.EDIT_BOX_BUTTON_BG_COLOR_TYPE,
            ResourceType.EDIT_BOX_SCALE_BUTTON_TYPE,
            ResourceType.SELECT_BOX_SCALE_BUTTON_TYPE,
            ResourceType.DELETE_BUTTON_TYPE,
            ResourceType.COPY_BUTTON_TYPE,
            ResourceType.EDIT_BUTTON_TYPE,
            ResourceType.EDIT_CONFIRM_BUTTON_TYPE,
            ResourceType.EDIT_CANCEL_BUTTON_TYPE,
            ResourceType.EDIT_TABLE_BUTTON_TYPE,
            ResourceType.MOVE_BUTTON_TYPE
        ]
)
/**
 * Only fields, types and value parameters may carry this annotation; Kotlin rejects it on other
 * targets such as functions.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
internal annotation class ResourceType {
    /**
     * Each key must keep a distinct string value, since lint compares the values and two equal
     * strings would count as one key.
     */
    companion object {
        /**
         * 选中的矩形框线条颜色
         */
        const val SELECT_BOX_LINE_COLOR_TYPE = "select_box_line_color"

        /**
         * 选中的矩形框按钮背景颜色
         */
        const val SELECT_BOX_BUTTON_BG_COLOR_TYPE = "select_box_button_bg_color"

        /**
         * 长按选中的选框的水波浪颜色
         */
        const val LONG_CLICK_SELECT_BOX_WAVE_COLOR_TYPE = "long_click_select_box_wave_color"

        /**
         * 长按选中的选框的矩形框线条颜色
         */
        const val LONG_CLICK_SELECT_BOX_LINE_COLOR_TYPE = "long_click_select_box_line_color"

        /**
         * 选框旋转的按钮样式
         */
        const val SELECT_BOX_ROTATE_BUTTON_TYPE = "select_box_rotate_button"

        /**
         * 编辑选框的矩形框线条颜色
         */
        const val EDIT_BOX_LINE_COLOR_TYPE = "edit_box_line_color"

        /**
         * 编辑选框的按钮背景颜色
         */
        const val EDIT_BOX_BUTTON_BG_COLOR_TYPE = "edit_box_button_bg_color"

        /**
         * 编辑选框缩放的按钮样式
         */
        const val EDIT_BOX_SCALE_BUTTON_TYPE = "edit_box_scale_button"

        /**
         * 选框缩放的按钮样式
         */
        const val SELECT_BOX_SCALE_BUTTON_TYPE = "select_box_scale_button"

        /**
         * 删除按钮
         */
        const val DELETE_BUTTON_TYPE = "delete_button"

        /**
         * 拷贝按钮
         */
        const val COPY_BUTTON_TYPE = "copy_button"

        /**
         * 编辑按钮
         */
        const val EDIT_BUTTON_TYPE = "edit_button"

        /**
         * 编辑确定按钮
         */
        const val EDIT_CONFIRM_BUTTON_TYPE = "edit_confirm_button"

        /**
         * 编辑取消按钮
         */
        const val EDIT_CANCEL_BUTTON_TYPE = "edit_cancel_button"

        /**
         * 嵌入到表格中的编辑按钮
         */
        const val EDIT_TABLE_BUTTON_TYPE = "edit_table_button"

        /**
         * 拖动选框按钮
         */
        const val MOVE_BUTTON_TYPE = "move_button"
    }
}
