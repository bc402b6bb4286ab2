package com.evrebex.captain.fenranor.model.media.mediaconfig

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * 回声消除
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class AudioAecEnable
