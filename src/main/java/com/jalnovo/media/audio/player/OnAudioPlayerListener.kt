package com.jalnovo.media.audio.player

/**
 * onError leaves the player unusable until start() opens the source again.
 */
interface OnAudioPlayerListener {

    /**
     * 当前音频文件准备完成，可以进行播放操作
     */
    fun onPrepared()

    /**
     * 音频文件播放完成调用
     */
    fun onCompleted()

    /**
     * 当前播放过程中状态
     *
     * @param what  状态，参看MediaPlayer
     * @param extra 附加信息，参看MediaPlayer
     */
    fun onInfo(what: Int, extra: Int)

    /**
     * 当前播放过程中出错
     *
     * @param what  状态，参看MediaPlayer
     * @param extra 出错码，参看MediaPlayer
     */
    fun onError(what: Int, extra: Int)
}
