package com.jalnovo.cyderia.common

import android.os.Parcel
import android.os.Parcelable

data class CydeRiaActivityInfo(
    val packageName: String,
    val cyderiaActivityName: String,
    val markActivityName: String
): Parcelable {
    /**
     * Strings must be read in the order writeToParcel writes them: packageName,
     * cyderiaActivityName, markActivityName. Any null string read from the parcel becomes "fail"
     * rather than null.
     */
    constructor(parcel: Parcel) : this (parcel.readString() ?: "fail", parcel.readString() ?: "fail", parcel.readString() ?: "fail")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(cyderiaActivityName)
        parcel.writeString(markActivityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CydeRiaActivityInfo> {
        override fun createFromParcel(parcel: Parcel): CydeRiaActivityInfo {
            return CydeRiaActivityInfo(parcel)
        }

        override fun newArray(size: Int): Array<CydeRiaActivityInfo?> {
            return arrayOfNulls(size)
        }
    }

}
