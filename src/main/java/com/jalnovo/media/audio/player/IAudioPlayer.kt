package com.jalnovo.media.audio.player

/**
 * seekTo returning false may mean the position was stored for later rather than rejected.
 */
interface IAudioPlayer {

    /**
     * 播放器状态监听器
     */
    var onAudioPlayerListener: OnAudioPlayerListener?

    /**
     * 播放音频
     *
     * @param path 播放路径（URI || URL）
     */
    fun start(path: String)

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 重新继续播放
     */
    fun resume()

    /**
     * 播放是否正在播放
     *
     * @return 返回是或否
     */
    fun isPlaying(): Boolean

    /**
     * 获取当前播放的位置
     *
     * @return 返回当前位置
     */
    fun getCurrentPosition(): Int

    /**
     * 获取当前播放文件的总时长
     *
     * @return 返回总时长
     */
    fun getDuration(): Int

    /**
     * 快进或者后退到指定位置
     *
     * @param msec 指定位置
     * @return 返回是否执行成功
     */
    fun seekTo(msec: Int): Boolean

    /**
     * 播放器是否可以暂停
     *
     * @return 返回是或否
     */
    fun canPause(): Boolean

    /**
     * 释放资源
     */
    fun release()

    /**
     * 设置音量
     *
     * @param leftVolume  左侧音量
     * @param rightVolume 右侧音量
     */
    fun setVolume(leftVolume: Float, rightVolume: Float)
}
