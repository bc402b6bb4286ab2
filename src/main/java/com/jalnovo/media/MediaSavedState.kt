/*
 * Carries a media item's file path, name, type, size, volume and playback position and duration so
 * it can be saved and restored, and implements Parcelable so Android can write it to a Parcel and
 * rebuild it.
 */
package com.jalnovo.media

import android.os.Parcel
import android.os.Parcelable
import com.jalnovo.window.common.content.ContentSavedState

/**
 * filePath：片源文件真实地址（保存文件路径）
 * fileName：片源文件名
 * mimeType：文件类型
 * width：片源宽度
 * height：片源高度
 * volumes：音量大小
 * position：当前播放进度时间戳
 * duration：文件时长时间戳
 */
data class MediaSavedState(var filePath: String,
                           var fileName: String,
                           var mimeType: String,
                           var width: Int,
                           var height: Int,
                           var volumes: Double,
                           var position: Long,
                           var duration: Long): Parcelable, ContentSavedState {

    /**
     * Reads values in the same order that writeToParcel writes them; the !! makes a null string in
     * the parcel throw instead of building a state.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readLong()
    )

    /**
     * The write order must match the Parcel constructor, because Parcel values are read back by
     * position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        parcel.writeString(mimeType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeDouble(volumes)
        parcel.writeLong(position)
        parcel.writeLong(duration)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which a companion
     * object with that name provides.
     */
    companion object CREATOR : Parcelable.Creator<MediaSavedState> {
        override fun createFromParcel(parcel: Parcel): MediaSavedState {
            return MediaSavedState(parcel)
        }

        override fun newArray(size: Int): Array<MediaSavedState?> {
            return arrayOfNulls(size)
        }
    }

}
