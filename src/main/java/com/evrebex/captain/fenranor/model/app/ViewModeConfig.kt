/*
 * Declares a runtime-retained marker annotation, used on ViewModeInfo's view-mode getters.
 */
package com.evrebex.captain.fenranor.model.app

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ViewModeConfig
