package com.evrebex.captain.fenranor.ui.home.more

/**
 * 点击事件代理
 *
 */
interface IMoreDelegate {
    /**
     * 加入体验中心
     */
    fun joinExperienceCentre()
}
