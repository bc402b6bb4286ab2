/*
 * Message content that carries a single notification string.
 */
package com.renvivex.rtmq.im.jni;

public class NotifyContent  extends BaseContent {
    public String notifyContent;
}
