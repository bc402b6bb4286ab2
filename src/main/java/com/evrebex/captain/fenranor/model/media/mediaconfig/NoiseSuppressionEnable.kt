package com.evrebex.captain.fenranor.model.media.mediaconfig

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * 噪声抑制
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class NoiseSuppressionEnable
