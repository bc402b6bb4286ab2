/*
 * Adds a text field to BaseContent; holds data only, no methods.
 */
package com.renvivex.rtmq.im.jni;

public class TextContent extends BaseContent {
    public String text;
}
