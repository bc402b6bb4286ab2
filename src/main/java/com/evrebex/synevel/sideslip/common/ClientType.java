/*
 * String tags naming the kind of client a caller is: FORCE, HOST, MODULE or UNKNOWN.
 */
package com.evrebex.synevel.sideslip.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ClientType {
    //用来操作子方案的 要等待的
    String FORCE = "FORCE";
    //Sdk
    String HOST = "HOST";
    //手势
    String MODULE = "MODULE";
    //未知
    String UNKNOWN = "UNKNOWN";
}
