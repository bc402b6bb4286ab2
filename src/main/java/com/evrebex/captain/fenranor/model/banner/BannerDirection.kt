package com.evrebex.captain.fenranor.model.banner

/**
 * 轮播图文字轮播方向
 */
object BannerDirection {
    /**
     * 文字从左往右
     */
    const val LEFT_TO_RIGHT = 0
    /**
     * 文字从右往左
     */
    const val RIGHT_TO_LEFT = 1
    /**
     * 文字不动
     */
    const val FIXED = 2
}
