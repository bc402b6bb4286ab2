/*
 * Title and alert text held by IMMessage.notification.
 */
package com.renvivex.rtmq.im.jni;

public class IMMsgNotification {
    public String title;
    public String alert;
}
