/*
 * Holds a mail sender's connection settings, which the constructor sets once and the getters read
 * back. As a Parcelable it can be sent in Intents or Binder calls: writeToParcel writes the fields
 * out, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.jalnovo.libmail.library;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sender account that the mail app is configured with.
 */
public class MailConfig implements Parcelable {
    private String host;
    private int port;
    private boolean auth;
    private String senderAddress;
    private String userName;

    public MailConfig(String host, int port, boolean auth, String senderAddress, String userName) {
        this.host = host;
        this.port = port;
        this.auth = auth;
        this.senderAddress = senderAddress;
        this.userName = userName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so reordering only one side would shift every field that follows.
     */
    protected MailConfig(Parcel in) {
        host = in.readString();
        port = in.readInt();
        // The flag travels as an int, so any non-zero value reads back as true, matching the 1 or
        // 0 written by writeToParcel.
        auth = in.readInt() != 0;
        senderAddress = in.readString();
        userName = in.readString();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isAuth() {
        return auth;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeInt(auth ? 1 : 0);
        dest.writeString(senderAddress);
        dest.writeString(userName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MailConfig> CREATOR = new Creator<MailConfig>() {
        @Override
        public MailConfig createFromParcel(Parcel in) {
            return new MailConfig(in);
        }

        @Override
        public MailConfig[] newArray(int size) {
            return new MailConfig[size];
        }
    };
}
