/*
 * Ink stroke as Gson JSON: color, width, "x,y,p" point strings and hyphenated keys.
 */
package com.jalnovo.note.api.bean

import com.google.gson.annotations.SerializedName

class InkBean {
    var color: String? = null

    @SerializedName("line-width")
    var lineWidth: Int = 0

    var points: MutableList<String>? = null

    @SerializedName("z-order")
    var zOrder: Int = 0

}
