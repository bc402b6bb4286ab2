/*
 * Sidebar state codes: expanded is 0, collapsed 1, shown 2 and hidden 3.
 */
package com.evrebex.synevel.sidebarsdk.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ConstantSideBarState {
    int EXPAND = 0;
    int COLLAPSE = 1;
    int SHOW = 2;
    int HIDE = 3;
}
