/*
 * Int codes for audio output modes as the remote service uses them; CLASS retention keeps the
 * annotation in class files but not at runtime.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface AudioOutputMode {
    /**
     * 耳机
     */
    int EARPHONE = 0;

    /**
     * 音频输出
     */
    int LINE_OUT = 1;

    /**
     * 本地扬声器
     */
    int LOCAL_SPEAKER = 2;
}
