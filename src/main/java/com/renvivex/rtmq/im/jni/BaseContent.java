/*
 * Base of the message content types; IMMessage holds one as its content.
 */
package com.renvivex.rtmq.im.jni;

public class BaseContent {
    public String extras;
}
