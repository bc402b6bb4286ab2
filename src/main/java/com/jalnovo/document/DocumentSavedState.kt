/*
 * Snapshot of an open document's file, size and scroll position that can be passed through a
 * Parcel. Android rebuilds it through CREATOR, which calls the Parcel constructor, and that
 * constructor reads fields in the exact order writeToParcel writes them.
 */
package com.jalnovo.document

import android.os.Parcel
import android.os.Parcelable

import com.jalnovo.window.common.content.ContentSavedState

data class DocumentSavedState(
    var fileName: String,
    var filePath: String,
    var mimeType: String,
    var width: Int,
    var height: Int,
    var currentPage: Int,
    var scrollDistance: Int,
    var scrollPercent: Float,
    var firstVisiblePosition: Int,
    var lastVisiblePosition: Int
) : Parcelable, ContentSavedState {
    /**
     * Reads three strings, four ints, one float and then two ints, matching writeToParcel; a field
     * added to one side must go in the same place on the other. The !! throws if a null string was
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeString(mimeType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(currentPage)
        parcel.writeInt(scrollDistance)
        parcel.writeFloat(scrollPercent)
        parcel.writeInt(firstVisiblePosition)
        parcel.writeInt(lastVisiblePosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that it shows up as the static CREATOR field that
     * Parcelable unparceling looks for.
     */
    companion object CREATOR : Parcelable.Creator<DocumentSavedState> {
        override fun createFromParcel(parcel: Parcel): DocumentSavedState {
            return DocumentSavedState(parcel)
        }

        override fun newArray(size: Int): Array<DocumentSavedState?> {
            return arrayOfNulls(size)
        }
    }

}
