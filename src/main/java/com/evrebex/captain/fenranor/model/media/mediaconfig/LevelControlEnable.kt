package com.evrebex.captain.fenranor.model.media.mediaconfig

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * 音量调控
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class LevelControlEnable
