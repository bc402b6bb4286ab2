package com.evrebex.captain.fenranor.lib.maxme.media

import com.fenranor.maxme.model.MaxCameraStateReason

/**
 * 通知观察者视频已被关闭。
 *
 * @property uuid 被关闭视频的用户 UUID。
 * @property operatorUuid 执行关闭操作的操作者 UUID。
 * @property operatorUserId 执行关闭操作的操作者用户 ID。
 * @property reason 摄像头状态变化的原因。
 */
internal class VideoMutedNotifier(
    private val uuid: String,
    private val operatorUuid: String,
    private val operatorUserId: String,
    private val reason: MaxCameraStateReason,
) : (IMediaEngine.IVideoObserver) -> Unit {

    /**
     * This shares onVideoOpen with VideoUnmutedNotifier; only the final false marks this as a
     * close.
     */
    override fun invoke(it: IMediaEngine.IVideoObserver) {
        it.onVideoOpen(uuid, operatorUuid, operatorUserId, reason, false)
    }
}
