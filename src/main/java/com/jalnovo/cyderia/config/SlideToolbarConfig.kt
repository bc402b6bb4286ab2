/*
 * Holds one flag for the sliding toolbar, which is on by default.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class SlideToolbarConfig(
    /**
     * 是滑出工具栏
     */
    var slideToolbar: Boolean = true
)
