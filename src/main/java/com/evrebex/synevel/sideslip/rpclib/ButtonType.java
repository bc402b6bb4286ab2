package com.evrebex.synevel.sideslip.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

    /**
     * 按钮类型
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ButtonType {

        // 触发型
        int TRIGGER = 0;

        // 开关型
        int SWITCH = 1;

        // 单选型
        int RADIO = 2;

    }
