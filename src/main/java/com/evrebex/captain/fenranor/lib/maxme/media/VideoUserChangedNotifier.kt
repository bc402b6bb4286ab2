package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者视频画面所属用户发生变化。
 *
 * @property viewId 显示该视频的视图 ID。
 * @property newUser 新的用户唯一标识。
 * @property oldUser 旧的用户唯一标识。
 */
internal class VideoUserChangedNotifier(
    private val newUser: String,
    private val oldUser: String,
    private val viewId: Int,
) : (IMediaEngine.IVideoObserver) -> Unit {

    /**
     * The constructor takes newUser before oldUser, with viewId last, and forwards them in that
     * order.
     */
    override fun invoke(it: IMediaEngine.IVideoObserver) {
        it.onVideoUserChanged(newUser, oldUser, viewId)
    }
}
