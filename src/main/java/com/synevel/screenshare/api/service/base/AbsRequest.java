/*
 * Base for serializable request bodies, packed the same way as AbsMessage. toMessage puts the
 * object into the message bundle under a fixed key, and extractFromMessage casts it back. Fields
 * of subclasses must be serializable.
 */
package com.synevel.screenshare.api.service.base;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;

public abstract class AbsRequest implements Serializable {
    private static final long serialVersionUID = -4264823571341696169L;

    protected static final String KEY_MESSAGE_BODY = "KEY_MESSAGE_BODY";

    /**
     * 挂载消息
     *
     * @return Message
     */
    public Message toMessage() {
        Message message = Message.obtain();
        Bundle data = message.getData();
        if (data == null) {
            data = new Bundle();
            message.setData(data);
        }
        data.putSerializable(KEY_MESSAGE_BODY, this);
        return message;
    }

    /**
     * 从消息中提取
     *
     * @param message Message
     * @return AbsRequest
     */
    public static AbsRequest extractFromMessage(Message message) {
        if (message == null) {
            return null;
        }
        Bundle data = message.getData();
        if (data == null) {
            return null;
        }
        // Returns null when nothing is stored under the key. An AbsMessage stored under this same
        // key string makes the cast throw ClassCastException.
        return (AbsRequest) data.getSerializable(KEY_MESSAGE_BODY);
    }
}
