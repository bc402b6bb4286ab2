/*
 * Adds a volume level defaulting to 1.0, a playback position and a duration to BaseContentBean.
 */
package com.jalnovo.media

import com.jalnovo.window.common.content.BaseContentBean

/**
 * 音视频窗口的内容：在基础文件信息上加音量、播放位置与时长
 */
class MediaBean : BaseContentBean() {
    var volumes: Double = 1.0
    var position: Long = 0L
    var duration: Long = 0L
}
