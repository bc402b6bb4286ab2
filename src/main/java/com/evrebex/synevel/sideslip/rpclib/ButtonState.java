package com.evrebex.synevel.sideslip.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

    /**
     * 按钮状态
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ButtonState {

        // 非点击状态
        int NORMAL = 0;

        // 点击状态
        int HIGHLIGHT = 1;

    }
