/*
 * Names a broadcast action and the extra key that carries whiteboard activity status.
 */
package com.syviza.commons.constant;

/**
 * 白板常量定义
 */
public interface IWhiteBoadConstant {
    public final static String ACTION_WHITEBOAD_ACTIVITY_STATUS = "com.evrebex.synevel.ACTION_WHITEBOAD_ACTIVITY_STATUS";

    public final static String EXTRA_WHITEBOAD_STATUS = "extra_whiteboad_status";

}
