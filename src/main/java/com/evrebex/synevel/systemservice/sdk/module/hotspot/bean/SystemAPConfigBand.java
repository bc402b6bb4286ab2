package com.evrebex.synevel.systemservice.sdk.module.hotspot.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 热点工作频率
 */
@IntDef({SystemAPConfig.BAND_2_POINT_4G,
        SystemAPConfig.BAND_5G,
        SystemAPConfig.BAND_2_POINT_4G_AND_5G})
@Retention(RetentionPolicy.SOURCE)
public @interface SystemAPConfigBand {
}
