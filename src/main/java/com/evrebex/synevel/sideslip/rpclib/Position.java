package com.evrebex.synevel.sideslip.rpclib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

    /**
     * 位置
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Position {

        //左边
        int LEFT = 0;

        //右边
        int RIGHT = 1;

    }
