/*
 * Int codes for access point encryption, from open through WEP to WPA or WPA2, stored in
 * APConfig.encryptMode.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EncryptMode {
    /**
     * 公共（不加密）
     */
    int PUBLIC = 0;
    /**
     * WEP加密
     */
    int WEP = 1;
    /**
     * WPA or WPA2 加密
     */
    int WPA_OR_WPA2 = 2;
}
