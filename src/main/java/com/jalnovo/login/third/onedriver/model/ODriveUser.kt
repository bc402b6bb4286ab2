/*
 * Models a user profile read from JSON by Gson, where each SerializedName annotation binds a
 * property to its JSON key, so "displayName" fills userName.
 */
package com.jalnovo.login.third.onedriver.model

import com.jalnovo.login.third.base.DriveUser
import com.google.gson.annotations.SerializedName

/**
 * Only userName and userAvatar are required, and they are passed to DriveUser; the other fields
 * are optional extras.
 */
data class ODriveUser(
    @SerializedName("@odata.context") val mOdataContext: String? = null,
    @SerializedName("displayName") override val userName: String,
    @SerializedName("surname") val surname: String? = null,
    @SerializedName("givenName") val givenName: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("userPrincipalName") val userPrincipalName: String? = null,
    @SerializedName("mail") val mail: String? = null,
    @SerializedName("picture") override val userAvatar: String
) : DriveUser(userName, userAvatar) {
}
