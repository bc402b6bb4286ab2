/*
 * Toolbar side codes, with 0 for left and 1 for right.
 */
package com.evrebex.synevel.sideslip.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ConstantToolBarPosition {
    int LEFT = 0;
    int RIGHT = 1;
}
