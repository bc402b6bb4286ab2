/*
 * Parcelable holder for a version's name, number and description, flattened as a string, an int
 * and a string.
 */
package com.jalnovo.upgrade.service.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 升级服务检测到的新版本
 */
data class UpgradeInfo(
    var versionName: String?,
    var versionCode: Int,
    var updateDesc: String?
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, and a null string that was written comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionName)
        parcel.writeInt(versionCode)
        parcel.writeString(updateDesc)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpgradeInfo> {
        override fun createFromParcel(parcel: Parcel): UpgradeInfo = UpgradeInfo(parcel)

        override fun newArray(size: Int): Array<UpgradeInfo?> = arrayOfNulls(size)
    }
}
