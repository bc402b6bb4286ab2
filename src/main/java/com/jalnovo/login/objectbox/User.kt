/*
 * A login user that ObjectBox stores and that, as a Parcelable, can also arrive as an Intent extra
 * and be put straight into the box. The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.jalnovo.login.objectbox

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity

/**
 * 登录用户信息，只保存一条
 */
@Entity
data class User(
    var id: Long = 0L,
    var userId: String? = null,
    var userName: String? = null,
    var avatarUrl: String? = null,
    var accessToken: String? = null,
    var expiredTime: Long? = null,
    var loginTime: Long? = null
) : Parcelable {
    /**
     * The two nullable Long fields go through writeValue and readValue, which record a null
     * marker, so a missing expiry or login time comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(avatarUrl)
        parcel.writeString(accessToken)
        parcel.writeValue(expiredTime)
        parcel.writeValue(loginTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User = User(parcel)

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
