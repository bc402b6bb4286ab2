/*
 * Gson maps the JSON keys sub, name, email and picture onto these fields; userName and userAvatar
 * also go to the DriveUser constructor.
 */
package com.jalnovo.login.third.google.model

import com.google.gson.annotations.SerializedName
import com.jalnovo.login.third.base.DriveUser

data class GUserInfo(
    @SerializedName("sub") val id: String? = null,
    @SerializedName("name") override val userName: String,
    @SerializedName("email") val email: String? = null,
    @SerializedName("picture") override val userAvatar: String
) : DriveUser(userName, userAvatar)
