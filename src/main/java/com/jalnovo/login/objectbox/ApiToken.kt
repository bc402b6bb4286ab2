/*
 * Holds an API access token as an ObjectBox entity. Gson can fill it from a JSON response through
 * the snake_case names on its fields. It is Parcelable, so it can be passed between Android
 * components. The parcel constructor and writeToParcel must handle the six fields in the same
 * order, or every later field would be read into the wrong property.
 */
package com.jalnovo.login.objectbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

/**
 * 请求Api使用的Token
 */
@Entity
data class ApiToken(
    var id: Long = 0L,

    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("token_type")
    var tokenType: String? = null,

    @SerializedName("expires_in")
    var expiresTime: Long? = null,

    @SerializedName("state")
    var state: String? = null,
    var refreshToken: String? = null
) : Parcelable {
    /**
     * Reads back in the exact order writeToParcel wrote the fields. The cast gives null when the
     * stored expiry value was null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(accessToken)
        parcel.writeString(tokenType)
        // writeValue is used instead of writeLong so that a null expiry survives the round trip,
        // since writeLong only takes a non-null Long.
        parcel.writeValue(expiresTime)
        parcel.writeString(state)
        parcel.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiToken> {
        override fun createFromParcel(parcel: Parcel): ApiToken {
            return ApiToken(parcel)
        }

        override fun newArray(size: Int): Array<ApiToken?> {
            return arrayOfNulls(size)
        }
    }
}
