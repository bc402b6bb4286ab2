/*
 * Top-level memo as Gson JSON: a size defaulting to 300 by 300, background, ink strokes, one label
 * and a user.
 */
package com.jalnovo.note.api.bean

import com.google.gson.annotations.SerializedName

class MemoBean {
    @SerializedName("background-color")
    var backgroundColor: String? = null

    @SerializedName("height")
    var height: Int = 300

    var ink: MutableList<InkBean>? = null

    var label: LabelBean? = null

    var user: UserBean? = null

    var version: String? = null

    @SerializedName("width")
    var width: Int = 300
}
