/*
 * Picture decoration styles such as shadows, reflection and framed shadows, each holding its saved
 * name.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

enum class PictureStyleType(
    val type: String
) {
    None("None"),
    ShadowAround("ShadowAround"),
    Reflection("Reflection"),
    FrameShadowAround("FrameShadowAround"),
    FrameShadowBottom("FrameShadowBottom"),
    FrameInnerShadowAround("FrameInnerShadowAround")
}
