/*
 * How brush content is scaled to its output area, each constant carrying its saved name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

enum class Stretch(
    val type: String
) {
    /**
     * 画刷内容没有进行缩放
     */
    None("None"),
    Fill("Fill"),
    /**
     * 画刷内容等比例进行缩放
     */
    Uniform("Uniform"),
    /**
     * 画刷内容等比例缩放并填满整个输出区域，即使这意味着对图像的某些部分进行裁剪
     */
    UniformToFill("UniformToFill")
}
