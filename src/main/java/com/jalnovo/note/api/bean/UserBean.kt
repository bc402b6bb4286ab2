/*
 * Author of a memo as Gson JSON, with hyphenated keys for id, icon and name.
 */
package com.jalnovo.note.api.bean

import com.google.gson.annotations.SerializedName

class UserBean {
    @SerializedName("user-id")
    var userId: String? = null

    @SerializedName("user-icon")
    var userIcon: String? = null

    @SerializedName("user-name")
    var userName: String? = null
}
