/*
 * Holds a storage device's name and passes it through an Android Parcel: writeToParcel writes only
 * the name, and CREATOR reads it back into a base Storage.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.entity

import android.os.Parcel
import android.os.Parcelable

open class Storage(open val name: String) : Parcelable {
    /**
     * The read string must be non-null, or !! throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Storage> {
        override fun createFromParcel(parcel: Parcel): Storage {
            return Storage(parcel)
        }

        override fun newArray(size: Int): Array<Storage?> {
            return arrayOfNulls(size)
        }
    }
}
