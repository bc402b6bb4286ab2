package com.evrebex.synevel.systemservice.sdk.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the int mode values of the system service; they are passed through unchanged.
 */
@Retention(RetentionPolicy.CLASS)
public @interface PictureMode {
}
