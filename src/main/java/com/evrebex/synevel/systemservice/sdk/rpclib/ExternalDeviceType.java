/*
 * Device-kind codes 0 to 6 that mark int fields; CLASS retention hides the annotation from runtime
 * reflection.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ExternalDeviceType {
    int UN_KNOWN = 0;
    int EARPHONE = 1;
    int MICROPHONE = 2;
    int CAMERA = 3;
    int STORAGE = 4;
    int PEN = 5;
    int HOTSPOT = 6;
}
