/*
 * Holds HTTP header name/value pairs in a HashMap and carries them across a Binder as a
 * Parcelable. writeToParcel writes the map as a single value and the Parcel constructor reads it
 * back, so both sides must keep that layout.
 */
package com.obvenia.sdk.httpd.binder.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Headers implements Parcelable {
    /**
     * Keys are case-sensitive, so "content-length" and "Content-Length" are separate entries, and
     * putting an existing key replaces its value.
     */
    private HashMap<String, String> values = new HashMap<>();

    public Headers() {
    }

    protected Headers(Parcel in) {
        values = in.readHashMap(getClass().getClassLoader());
    }

    public static final Creator<Headers> CREATOR = new Creator<Headers>() {
        @Override
        public Headers createFromParcel(Parcel in) {
            return new Headers(in);
        }

        @Override
        public Headers[] newArray(int size) {
            return new Headers[size];
        }
    };

    /**
     * Returns the field itself, so changes made through this map show up in later lookups and in
     * writeToParcel.
     */
    public Map<String, String> getHeaders() {
        return values;
    }

    public void setHeader(String header, String value) {
        values.put(header, value);
    }

    public void setIntHeader(String header, int value) {
        values.put(header, String.valueOf(value));
    }

    public boolean containsHeader(String header) {
        return values.containsKey(header);
    }

    public String getHeader(String name) {
        return values.get(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(values);
    }
}
