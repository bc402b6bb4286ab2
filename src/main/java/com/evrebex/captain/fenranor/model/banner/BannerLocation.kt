package com.evrebex.captain.fenranor.model.banner

/**
 * 轮播图文字显示位置
 */
object BannerLocation {
    /**
     * 文字位于图片顶部
     */
    const val BANNER_LOCATION_TOP = 0

    /**
     * 文字位于图片中间
     */
    const val BANNER_LOCATION_CENTER = 1

    /**
     * 文字位于图片底部
     */
    const val BANNER_LOCATION_BOTTOM = 2
}
