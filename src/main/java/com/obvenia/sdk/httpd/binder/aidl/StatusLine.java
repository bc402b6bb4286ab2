/*
 * Holds a response's protocol, numeric code and message, carried across a Binder as string, int
 * and string in that order. The only constructor reads them from a Parcel.
 */
package com.obvenia.sdk.httpd.binder.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusLine implements Parcelable {
    public String protocol;
    public int code;
    public String message;

    protected StatusLine(Parcel in) {
        protocol = in.readString();
        code = in.readInt();
        message = in.readString();
    }

    public static final Creator<StatusLine> CREATOR = new Creator<StatusLine>() {
        @Override
        public StatusLine createFromParcel(Parcel in) {
            return new StatusLine(in);
        }

        @Override
        public StatusLine[] newArray(int size) {
            return new StatusLine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(protocol);
        dest.writeInt(code);
        dest.writeString(message);
    }

    @Override
    public String toString() {
        // For example, protocol HTTP/1.0, code 200 and message OK give "HTTP/1.0 200 OK".
        return protocol + " " + code + " " + message;
    }
}
