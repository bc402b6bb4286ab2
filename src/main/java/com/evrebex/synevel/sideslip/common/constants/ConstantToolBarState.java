/*
 * Toolbar state codes, expanded 0 and collapsed 1, with no show or hide codes.
 */
package com.evrebex.synevel.sideslip.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ConstantToolBarState {
    int EXPAND = 0;
    int COLLAPSE = 1;
}
