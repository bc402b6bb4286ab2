/*
 * Annotation that holds the int constants for screen share modes; CLASS retention keeps it in
 * class files but out of runtime reflection.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ScreenShareMode {
    int NORMAL = 0;
    int DOUBLE_STREAM = 1;
}
