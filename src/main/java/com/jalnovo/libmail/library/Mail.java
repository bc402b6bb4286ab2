/*
 * A Parcelable mail holding an attachment path, a recipient list and a subject, passed to the mail
 * service by value across the binder.
 */
package com.jalnovo.libmail.library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A mail handed to the mail app: recipients, subject and the attached file.
 */
public class Mail implements Parcelable {
    private String filePath;
    /**
     * Starts as an empty list, but setSendTo can replace it with null, which is parceled as a null
     * list.
     */
    private List<String> sendTo = new ArrayList<>();
    private String subject;

    public Mail() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: path, recipients, subject.
     */
    protected Mail(Parcel in) {
        filePath = in.readString();
        sendTo = in.createStringArrayList();
        subject = in.readString();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public List<String> getSendTo() {
        return sendTo;
    }

    public void setSendTo(List<String> sendTo) {
        this.sendTo = sendTo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeStringList(sendTo);
        dest.writeString(subject);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<Mail> CREATOR = new Creator<Mail>() {
        @Override
        public Mail createFromParcel(Parcel in) {
            return new Mail(in);
        }

        @Override
        public Mail[] newArray(int size) {
            return new Mail[size];
        }
    };
}
