/*
 * Declares a source-retained annotation usable on types, fields and parameters; its companion
 * holds the string names of each selection box kind, and the annotation only marks where one of
 * those strings is expected.
 */
package com.evrebex.synevel.display.element.select

/**
 * 选择框type
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
public annotation class SelectBoxType {
    companion object {
        const val TYPE_DEFAULT_SELECT_BOX = "DefaultSelectBox"
        const val TYPE_BASE_SELECT_BOX = "BaseSelectBox"
        const val TYPE_PICTURE_SELECT_BOX = "PictureSelectBox"
        const val TYPE_SHAPE_SELECT_BOX = "ShapeSelectBox"
        const val TYPE_TABLE_SELECT_BOX = "TableSelectBox"

        const val TYPE_SHADOW_SELECT_BOX = "ShadowSelectBox"

        const val TYPE_LOADING_SELECT_BOX = "LoadingSelectBox"
    }
}
