/*
 * Message content describing an image; width, height and fsize start at zero until set.
 */
package com.renvivex.rtmq.im.jni;

public class ImageContent extends BaseContent {
    public int width = 0;
    public int height = 0;
    public int fsize = 0;
    public String format;
    public String hash;
    public String thumbnail;
    public String media_id;
    public String media_verify;
}
