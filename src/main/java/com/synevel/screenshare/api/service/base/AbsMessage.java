/*
 * Base for serializable message bodies sent through an Android Message. toMessage stores the whole
 * object in the message bundle under a fixed key, and extractFromMessage reads it back. Subclass
 * fields must themselves be serializable.
 */
package com.synevel.screenshare.api.service.base;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;

public abstract class AbsMessage implements Serializable {
    private static final long serialVersionUID = 8690464996198266910L;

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
     * @return AbsMessage
     */
    public static AbsMessage extractFromMessage(Message message) {
        if (message == null) {
            return null;
        }
        Bundle data = message.getData();
        if (data == null) {
            return null;
        }
        // Returns null when the key is absent. A value that is not an AbsMessage, such as an
        // AbsRequest stored under the same key string, throws ClassCastException.
        return (AbsMessage) data.getSerializable(KEY_MESSAGE_BODY);
    }
}
