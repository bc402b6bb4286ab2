/*
 * Message content with a custom string, made by RtmqIM.CreateCustomContent.
 */
package com.renvivex.rtmq.im.jni;

public class CustomContent  extends BaseContent {
    public String custom;
}
