/*
 * Defines the version strings that SharePresenterFactory switches on, two view-change style
 * values, and one preview path template per version.
 */
package com.jalnovo.sharecomponent

object ShareConfigureConstant {

    const val VIEW_CHANGE_STYLE_SINGLE_EXIST = "change_style_single" //组件缩放时使用一个组件实现
    const val VIEW_CHANGE_STYLE_MANY_EXIST = "change_style_all" //组件缩放时使用多个组件实现

    const val FIRST_SHARE_VERSION = "v1.0"
    const val SECOND_SHARE_VERSION = "v2.0"

    /**
     * Each template fills two %s slots in order, s_id first, then locale.
     */
    const val SHARE_PREVIEW_URL_V1 = "/documentPreview.html?s_id=%s&locale=%s"
    const val SHARE_PREVIEW_URL_V2 = "/documentMHPreview.html?s_id=%s&locale=%s"

}
