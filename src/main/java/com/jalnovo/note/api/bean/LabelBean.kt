/*
 * Text label as Gson JSON with hyphenated keys; its nested font bean holds only a size.
 */
package com.jalnovo.note.api.bean

import com.google.gson.annotations.SerializedName

class LabelBean {

    var color: String? = null

    var text: String? = null

    @SerializedName("text-font")
    var textFont: TextFontBean? = null

    @SerializedName("z-order")
    var zOrder = 0

    class TextFontBean {
        @SerializedName("font-size")
        var fontSize: Double = 0.0
    }

}
