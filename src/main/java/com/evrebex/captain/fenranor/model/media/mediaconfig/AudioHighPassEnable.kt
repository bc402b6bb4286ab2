package com.evrebex.captain.fenranor.model.media.mediaconfig

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * 音频数字滤波器。
 * 高通滤波器的作用就是抑制低频信号，让高频信号更有效地通过。
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class AudioHighPassEnable
