/*
 * Int codes for the Wi-Fi band stored in APConfig.band; the annotation is kept in class files
 * only.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Band {
    /**
     * 2.4g频段
     */
    int BAND_2_POINT_4G = 0;

    /**
     * 5g频段
     */
    int BAND_5G = 1;

    /**
     * 支持 2.4g + 5g频段
     */
    int BAND_2_POINT_4G_AND_5G = 2;
}
