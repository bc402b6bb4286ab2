package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者远端视频首帧已渲染。
 *
 * @property streamIndex 视频流的索引编号。
 * @property uuid 远端用户的 UUID。
 */
internal class VideoFirstFrameReadyNotifier(
    private val uuid: String,
    private val streamIndex: Int,
) : (IMediaEngine.IVideoObserver) -> Unit {

    /**
     * The constructor takes uuid before streamIndex, and the final flag is always true.
     */
    override fun invoke(it: IMediaEngine.IVideoObserver) {
        it.onRemoteVideoFirstFrameRender(uuid, streamIndex, true)
    }
}
