/*
 * Int codes telling whether a trigger came from a callback (0) or from the application (1).
 */
package com.evrebex.synevel.sideslip.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface TriggerType {
    /**
     * 回调触发（比如用户按钮）
     */
    int CALLBACK = 0;
    /**
     * 应用程序触发
     */
    int APPLICATION = 1;
}
