/*
 * Tool area codes for the system (0), application (1) and global (2) areas.
 */
package com.evrebex.synevel.sidebarsdk.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:工具区域
 */
@Retention(RetentionPolicy.CLASS)
public @interface ConstantToolArea {
    int SYSTEM = 0;
    int APPLICATION = 1;
    int GLOBAL = 2;
}
