/*
 * Toolbar type codes, with IN as 0 and OUT as 1.
 */
package com.evrebex.synevel.sideslip.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ConstantToolbarType {
    int IN = 0;
    int OUT = 1;
}
