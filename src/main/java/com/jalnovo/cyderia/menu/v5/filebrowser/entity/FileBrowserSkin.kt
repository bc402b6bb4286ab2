/*
 * A Parcelable pair of file browser skin values, a head background colour and a bottom background
 * shape, so that it can be passed between Android components.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.entity

import android.os.Parcel
import android.os.Parcelable

data class FileBrowserSkin(val headBgColor: Int, val bottomBgShape: Int) : Parcelable {
    /**
     * Reads the values in the same order that writeToParcel writes them; changing one order
     * without the other swaps the two values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(headBgColor)
        parcel.writeInt(bottomBgShape)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileBrowserSkin> {
        override fun createFromParcel(parcel: Parcel): FileBrowserSkin {
            return FileBrowserSkin(parcel)
        }

        override fun newArray(size: Int): Array<FileBrowserSkin?> {
            return arrayOfNulls(size)
        }
    }
}
