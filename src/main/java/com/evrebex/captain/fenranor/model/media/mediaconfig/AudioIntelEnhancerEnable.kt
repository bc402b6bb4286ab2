package com.evrebex.captain.fenranor.model.media.mediaconfig

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * 增强音质
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class AudioIntelEnhancerEnable
