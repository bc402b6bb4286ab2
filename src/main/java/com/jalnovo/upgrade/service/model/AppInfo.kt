/*
 * A Parcelable data class that carries the upgrade settings as a flat Parcel, rebuilt field by
 * field on the other side.
 */
package com.jalnovo.upgrade.service.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 交给升级服务的应用信息：包名、应用 key、检测间隔、是否自动升级及升级完成后的广播
 */
data class AppInfo(
    var packageName: String?,
    var isBackground: Boolean,
    var appKey: String?,
    var checkInterval: Long,
    var autoUpgrade: Boolean,
    var action: String?,
    var isForce: Boolean
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly; booleans travel as ints, and any non-zero
     * int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    /**
     * Each flag is written as 1 or 0; a new field has to be added at the same position here and in
     * the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeInt(if (isBackground) 1 else 0)
        parcel.writeString(appKey)
        parcel.writeLong(checkInterval)
        parcel.writeInt(if (autoUpgrade) 1 else 0)
        parcel.writeString(action)
        parcel.writeInt(if (isForce) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because that is the static field the Parcelable framework looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo = AppInfo(parcel)

        override fun newArray(size: Int): Array<AppInfo?> = arrayOfNulls(size)
    }
}
