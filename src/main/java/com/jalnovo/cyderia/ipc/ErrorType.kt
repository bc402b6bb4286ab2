/*
 * Parcelable error codes sent across process boundaries. Each constant is written as its ordinal
 * and read back by index, so both sides must declare the same constants in the same order.
 */
package com.jalnovo.cyderia.ipc

import android.os.Parcel
import android.os.Parcelable

enum class ErrorType: Parcelable {
    NOT_ENOUGH_STORAGE_SPACE,
    PATH_IS_EMPTY_ERROR,
    FILE_EXTENSION_ERROR,
    LAUNCH_TASK_ERROR,
    PICTURE_GENERATE_ERROR,
    MHB_GENERATE_ERROR,
    MKDIR_ERROR;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorType> {
        override fun createFromParcel(parcel: Parcel): ErrorType {
            // The int is used as an index, so any value outside 0..6 throws instead of mapping to
            // a constant.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<ErrorType?> {
            return arrayOfNulls(size)
        }
    }
}
