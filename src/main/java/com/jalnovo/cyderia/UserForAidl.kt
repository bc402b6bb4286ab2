/*
 * A parcelable copy of the login user, sent across the AIDL boundary by LoginManagerService.
 * writeToParcel and the Parcel constructor must keep the same field order and types. id is written
 * as a primitive long. The nullable Long and Int fields go through writeValue and readValue, so a
 * null value survives the round trip.
 */
package com.jalnovo.cyderia

import android.os.Parcel
import android.os.Parcelable

data class UserForAidl(
    var id: Long = 0,
    var userId: String? = null,
    var userName: String? = null,
    var avatarUrl: String? = null,
    var accessToken: String? = null,
    var expiredTime: Long? = null,
    var loginTime: Long? = null,
    var driverType: Int? = -1, // 默认值-1
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(avatarUrl)
        parcel.writeString(accessToken)
        parcel.writeValue(expiredTime)
        parcel.writeValue(loginTime)
        parcel.writeValue(driverType)
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Parcelable to find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<UserForAidl> {
        override fun createFromParcel(parcel: Parcel): UserForAidl {
            return UserForAidl(parcel)
        }

        override fun newArray(size: Int): Array<UserForAidl?> {
            return arrayOfNulls(size)
        }
    }

}
