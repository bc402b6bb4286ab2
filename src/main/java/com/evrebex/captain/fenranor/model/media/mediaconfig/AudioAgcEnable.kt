package com.evrebex.captain.fenranor.model.media.mediaconfig

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * 自动增益控制
 *
 * Automatic Adjusting
 *
 * Gain Control
 *
 * 自动增益主要技术内容分为噪声的估计 、不同传输通路中语音增益或衰减、动态压缩三个方面。
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class AudioAgcEnable
