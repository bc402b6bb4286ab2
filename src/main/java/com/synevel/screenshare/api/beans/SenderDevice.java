/*
 * Describes one screen-sharing sender by id, name, numeric type and dongle type, and converts it
 * to and from a JSONObject under the KEY_ names; it is also Serializable.
 */
package com.synevel.screenshare.api.beans;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息类
 */
public class SenderDevice implements Serializable {

    /**
     * 传输器，指硬件设备。
     */
    public static final int SENDER_TYPE_TRANSMITTER = 0x01;
    /**
     * Windows 投屏端
     */
    public static final int SENDER_TYPE_WINDOWS_SOFTWARE = 0x02;
    /**
     * MAC 投屏端
     */
    public static final int SENDER_TYPE_MAC_SOFTWARE = 0x03;
    /**
     * Android 投屏端
     */
    public static final int SENDER_TYPE_ANDROID_PHONE = 0x04;
    /**
     * iOS 投屏端
     */
    public static final int SENDER_TYPE_IOS = 0x05;
    /**
     * Google Cast
     */
    public static final int SENDER_TYPE_GOOGLE_CAST = 0x06;

    /**
     * Fixed serial version, so serialized instances stay readable while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1918453866313566044L;
    public static final String KEY_SENDER_ID = "id";
    public static final String KEY_SENDER_NAME = "name";
    public static final String KEY_SENDER_TYPE = "type";
    public static final String KEY_SENDER_DONGLE_TYPE = "dongle_type";
    public static final String KEY_BITMAP_PATH = "bitmap_path";

    /**
     * 发送端 id
     */
    private String mId;

    /**
     * 发送端 名称
     */
    private String mName;

    /**
     * 发送端 类型
     */
    private int mType;

    /**
     * Dongle 类型
     */
    private String mDongleType;

    /**
     * Leaves the dongle type null.
     */
    public SenderDevice(String id, String name, int type) {
        mId = id;
        mName = name;
        mType = type;
    }

    public SenderDevice(String id, String name, int type, String dongleType) {
        mId = id;
        mName = name;
        mType = type;
        mDongleType = dongleType;
    }

    /**
     * No-argument constructor used by parseFromJsonObject, which then fills the fields directly.
     */
    public SenderDevice() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getDongleType() {
        return mDongleType;
    }

    public void setDongleType(String dongleType) {
        mDongleType = dongleType;
    }

    /**
     * Writes all four fields under the KEY_ names; org.json put removes a key whose value is null,
     * so a null dongle type is simply absent from the output. Returns null only if put throws
     * JSONException.
     */
    @Nullable
    public JSONObject toJsonObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_SENDER_ID, mId);
            jsonObject.put(KEY_SENDER_NAME, mName);
            jsonObject.put(KEY_SENDER_TYPE, mType);
            jsonObject.put(KEY_SENDER_DONGLE_TYPE, mDongleType);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null argument, or when the id, name or type is missing or the type cannot
     * be read as an int; only the dongle type is optional.
     */
    @Nullable
    public static SenderDevice parseFromJsonObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            SenderDevice senderDevice = new SenderDevice();
            try {
                senderDevice.mId = jsonObject.getString(KEY_SENDER_ID);
                senderDevice.mName = jsonObject.getString(KEY_SENDER_NAME);
                senderDevice.mType = jsonObject.getInt(KEY_SENDER_TYPE);
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // one gives a null dongle type instead of an exception; for example
                // {"id":"a","name":"b","type":4} parses with mDongleType null, which matches what
                // toJsonObject writes for a null dongle type.
                senderDevice.mDongleType = jsonObject.isNull(KEY_SENDER_DONGLE_TYPE)
                        ? null : jsonObject.getString(KEY_SENDER_DONGLE_TYPE);
                return senderDevice;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "SenderDevice{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mType=" + mType +
                ", mDongleType='" + mDongleType + '\'' +
                '}';
    }
}
