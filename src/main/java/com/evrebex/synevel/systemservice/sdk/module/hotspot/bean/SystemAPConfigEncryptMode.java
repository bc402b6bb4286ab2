package com.evrebex.synevel.systemservice.sdk.module.hotspot.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 热点加密模式
 */
@IntDef({SystemAPConfig.PUBLIC,
        SystemAPConfig.WEP,
        SystemAPConfig.WPA_OR_WPA2,})
@Retention(RetentionPolicy.SOURCE)
public @interface SystemAPConfigEncryptMode {
}
