/*
 * A Parcelable reply that can only be built from a Parcel: the protected constructor reads the
 * status line, the headers and the body in the same order that writeToParcel writes them.
 */
package com.obvenia.sdk.httpd.binder.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * The reply of an HttpdServer: status line, headers and body.
 */
public class Response implements Parcelable {
    private StatusLine statusLine;
    private Headers headers;
    private byte[] body;

    protected Response(Parcel in) {
        statusLine = (StatusLine) in.readParcelable(StatusLine.class.getClassLoader());
        headers = (Headers) in.readParcelable(Headers.class.getClassLoader());
        // This is null when a null array was written.
        body = in.createByteArray();
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    /**
     * getCode, getHeaders and getHeader go through the status line and headers, so they rely on
     * both having been non-null in the parcel.
     */
    public int getCode() {
        return statusLine.code;
    }

    public StatusLine getStatusLine() {
        return statusLine;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public String getHeader(String name) {
        return headers.getHeader(name);
    }

    /**
     * Never null: a reply without a body gives an empty array.
     */
    public byte[] getBody() {
        return body == null ? new byte[0] : body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(statusLine, flags);
        dest.writeParcelable(headers, flags);
        dest.writeByteArray(body);
    }
}
