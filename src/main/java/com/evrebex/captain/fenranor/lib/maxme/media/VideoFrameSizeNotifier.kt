/*
 * Captures one uid and forwards it to each video observer's onVideoFrameSizeChanged, always with
 * true as the second argument.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

/**
 * 通知观察者视频帧尺寸已发生变化。
 *
 * @property uid 发生帧尺寸变化的用户唯一标识。
 */
internal class VideoFrameSizeNotifier(
    private val uid: String,
) : (IMediaEngine.IVideoObserver) -> Unit {

    override fun invoke(it: IMediaEngine.IVideoObserver) {
        it.onVideoFrameSizeChanged(uid, true)
    }
}
