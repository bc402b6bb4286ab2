/*
 * Int codes naming a target: a USB peripheral, a PC-side module or an Android-side module.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Destination {

    /**
     * USB外设
     */
    int USB_OUT = 0;

    /**
     * PC端模组
     */
    int PC_MODULE = 1;

    /**
     * android端模块
     */
    int ANDROID_MODULE = 2;
}
