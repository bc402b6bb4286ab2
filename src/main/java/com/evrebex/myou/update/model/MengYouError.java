/*
 * Carries an SDK error code and message, and implements Parcelable so it can be put into an Intent
 * or Bundle. The Parcel constructor reads an int and then a string, the same order in which
 * writeToParcel writes them.
 */
package com.evrebex.myou.update.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UpdateSDK自定义error类型
 */
public class MengYouError implements Parcelable {
    /**
     * appKey无效时的错误码
     */
    public static final int CODE_APPKEY_ERROR = 101;

    /**
     * versionCode无效时的错误码
     */
    public static final int CODE_VERSIONCODE_ERROR = 102;

    public int code;
    public String message;

    /**
     * Reads the fields in writeToParcel's order; reordering either side would misread the stream.
     */
    public MengYouError(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }
    public MengYouError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<MengYouError> CREATOR = new Creator<MengYouError>() {
        @Override
        public MengYouError createFromParcel(Parcel in) {
            return new MengYouError(in);
        }

        @Override
        public MengYouError[] newArray(int size) {
            return new MengYouError[size];
        }
    };

    @Override
    public String toString() {
        return "MengYouError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
