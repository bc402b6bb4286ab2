/*
 * Holds one update offer: the fields inherited from UpdateInfo plus version, patch and policy
 * data. It moves through Parcels so it can travel as an Intent extra under KEY. The Parcel
 * constructor and writeToParcel handle the same thirteen values in the same order. Booleans are
 * stored as single bytes, 1 for true and 0 for false, and any nonzero byte reads back as true.
 */
package com.evrebex.myou.update.model;

import app.utils.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrebex.mortar.UpdateInfo;

/**
 * 升级信息，包括{@linkplain UpdateInfo}，以及升级sdk使用的额外信息
 * @see UpdateInfo
 */
public class Update extends UpdateInfo implements Parcelable {

    /**
     * Intent extra key: UpdateDialogActivity reads the Update under it and passes it on under the
     * same key to DownLoadService.
     */
    public static final String KEY = "update";

    public String versionName;
    public int versionCode;
    public String patchMd5;
    public String policyId;
    public boolean delta;
    public boolean isSilentDownload;

    public Update(Parcel in) {
        // A null Parcel leaves every field at its Java default: false, 0 or null.
        if (in == null) {
            Logger.logError("parcel is null");
            return;
        }
        Logger.logInfo("从parcel流的第" + in.dataPosition() + "位开始读数据");
        // The order here must match writeToParcel line for line; moving versionCode ahead of
        // versionName on one side only would make every later field misread.
        hasUpdate = in.readByte() != 0;
        delta = in.readByte() != 0;
        downloadUrl = in.readString();
        name = in.readString();
        fileMd5 = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        updateDesc = in.readString();
        patchMd5 = in.readString();
        policyId = in.readString();
        fileSize = in.readLong();
        isSilentDownload = in.readByte() != 0;
        isForceUpdate = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination is only logged; nothing is written.
        if (dest == null) {
            Logger.logError("parcel is null ");
            return;
        }
        Logger.logInfo("在parcel流第" + dest.dataPosition() + "位开始写数据");
        dest.writeByte((byte) (hasUpdate ? 1 : 0));
        dest.writeByte((byte) (delta ? 1 : 0));
        dest.writeString(downloadUrl);
        dest.writeString(name);
        dest.writeString(fileMd5);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeString(updateDesc);
        dest.writeString(patchMd5);
        dest.writeString(policyId);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (isSilentDownload ? 1 : 0));
        dest.writeByte((byte) (isForceUpdate ? 1 : 0));
    }

    public static final Creator<Update> CREATOR = new Creator<Update>() {
        @Override
        public Update createFromParcel(Parcel in) {
            return new Update(in);
        }

        @Override
        public Update[] newArray(int size) {
            return new Update[size];
        }
    };

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, numbers and booleans included.
        return "Update{" +
                "hasUpdate='" + hasUpdate + '\'' +
                ", delta='" + delta + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", name='" + name + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", updateDesc='" + updateDesc + '\'' +
                ", patchMd5='" + patchMd5 + '\'' +
                ", policyId='" + policyId + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", isSilentDownload='" + isSilentDownload + '\'' +
                ", isForceUpdate='" + isForceUpdate + '\'' +
                '}';
    }
}
