/*
 * Side codes, 0 for left and 1 for right, held in ButtonCallbackData.location.
 */
package com.evrebex.synevel.sidebarsdk.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ConstantSideBarPosition {
    int LEFT = 0;
    int RIGHT = 1;
}
