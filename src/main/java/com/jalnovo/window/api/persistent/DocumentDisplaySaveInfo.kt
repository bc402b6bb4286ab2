/*
 * Saved state for a document window. On top of the common window fields, it records a current
 * thumbnail, the vertical scroll fraction including divider lines, the total page count, and lists
 * of original and thumbnail images.
 */
package com.jalnovo.window.api.persistent

import androidx.annotation.Keep
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri

/**
 * Both image lists and currentThumbnail are nullable and start as null, so readers must handle
 * their absence. totalPages and the scroll offset start at 0.
 */
@Keep
@SaveInfoContract(alias = "DocumentDisplay", description = "文档")
class DocumentDisplaySaveInfo : DisplayElementBaseSaveInfo() {
    /**
     * 当前缩略图(收纳用)
     */
    @SaveInfoMember(alias = "CurrentThumbnail", description = "当前缩略图(收纳用)")
    var currentThumbnail: MXUri? = null

    /**
     * 当前滚动比例(含分割线)
     */
    @SaveInfoMember(alias = "CurrentVerticalOffsetPercent", description = "当前滚动比例(含分割线)")
    var currentVerticalOffsetPercent: Double = 0.0

    /**
     * 总页数
     */
    @SaveInfoMember(alias = "TotalPages", description = "总页数")
    var totalPages: Int = 0

    /**
     * 原图列表
     */
    @SaveInfoMember(alias = "OriginImages", description = "原图列表")
    var originImages: MutableList<Item>? = null

    /**
     * 缩略图列表
     */
    @SaveInfoMember(alias = "Thumbnails", description = "缩略图列表")
    var thumbnails: MutableList<Item>? = null

}
