package com.evrebex.captain.fenranor.ui.home.more.joinlive

/**
 * Implemented by JoinLivePresenter; the view calls joinLive with the entered code.
 */
interface IJoinLiveDelegate {
    /**
     * 加入直播
     * @param liveCode 直播码
     */
    fun joinLive(liveCode: String)
}
