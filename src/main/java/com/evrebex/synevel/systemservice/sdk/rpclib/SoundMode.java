/*
 * Annotation that holds the int constants for sound modes; it is recorded in class files but not
 * visible at runtime.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SoundMode {
    int STANDARD = 0;
    int AUDIO_VIDEO = 1;
}
