package com.evrebex.captain.fenranor.model.banner

/**
 * 轮播图文字大小
 */
object BannerTextSize {
    /**
     * 小字
     */
    const val TEXT_SIZE_SMALL = 0
    /**
     * 中等字
     */
    const val TEXT_SIZE_MID = 1

    /**
     * 大字
     */
    const val TEXT_SIZE_LARGE = 2
}
