package com.evrebex.captain.fenranor.model.banner

import androidx.annotation.Keep

/**
 * 横幅颜色: a 透明度 0..1，r g b 0..255
 */
@Keep
data class Color(val a: Float, val r: Int, val g: Int, val b: Int)
