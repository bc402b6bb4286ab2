/*
 * Message content describing a file; fsize starts at zero.
 */
package com.renvivex.rtmq.im.jni;

public class FileContent extends BaseContent {
    public String file_name;
    public String media_id;
    public String media_verify;
    public int fsize = 0;
}
