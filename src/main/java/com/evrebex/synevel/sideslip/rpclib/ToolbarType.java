/*
 * Int codes marking whether a tool is used inside (0) or outside (1) the side bar.
 */
package com.evrebex.synevel.sideslip.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ToolbarType {
    /**
     * 指示工具在侧边栏之内使用所对应的的常量值
     */
    int IN = 0;

    /**
     * 指示工具在侧边栏之外使用所对应的常量值
     */
    int OUT = 1;

}
