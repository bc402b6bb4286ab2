/*
 * Holds the method, URL and HTTP version of a request's first line and carries them across a
 * Binder as three strings in a fixed order; toString joins them with spaces.
 */
package com.obvenia.sdk.httpd.binder.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestLine implements Parcelable {
    public String method;
    public String url;
    public String httpVersion;

    public RequestLine(String method, String url) {
        // The two-argument form sets the version to HTTP/1.0, and this is the form
        // Request.Builder's get and post use.
        this(method, url, "HTTP/1.0");
    }

    public RequestLine(String method, String url, String httpVersion) {
        this.method = method;
        this.url = url;
        this.httpVersion = httpVersion;
    }

    protected RequestLine(Parcel in) {
        method = in.readString();
        url = in.readString();
        httpVersion = in.readString();
    }

    public static final Creator<RequestLine> CREATOR = new Creator<RequestLine>() {
        @Override
        public RequestLine createFromParcel(Parcel in) {
            return new RequestLine(in);
        }

        @Override
        public RequestLine[] newArray(int size) {
            return new RequestLine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(url);
        dest.writeString(httpVersion);
    }

    @Override
    public String toString() {
        // For example, method GET and url /a?b=1 give "GET /a?b=1 HTTP/1.0".
        return method + " " + url + " " + httpVersion;
    }
}
