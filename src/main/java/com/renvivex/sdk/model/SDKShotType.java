package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public enum SDKShotType implements SDKParsable {
    VIDEO_AND_OSD,
    VIDEO_ONLY,
    OSD_ONLY
}
