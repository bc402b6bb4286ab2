/*
 * Parcelable output format sent by ordinal, so PNG travels as 0 and MHB as 1, and both sides must
 * keep this declaration order.
 */
package com.jalnovo.cyderia.ipc

import android.os.Parcel
import android.os.Parcelable

enum class SaveFormat: Parcelable {
    PNG,MHB;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveFormat> {
        override fun createFromParcel(parcel: Parcel): SaveFormat {
            // Any int other than 0 or 1 throws when used as the index.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<SaveFormat?> {
            return arrayOfNulls(size)
        }
    }
}
