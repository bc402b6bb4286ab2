package com.evrebex.synevel.systemservice.sdk.module.inputsource.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the int type of an input source (2 HDMI, 3 VGA, as the service numbers them).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SystemInputType {
}
