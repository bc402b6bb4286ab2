/*
 * Type-level marker carrying a required name, stored in class files but not readable through
 * reflection at run time.
 */
package com.evrebex.synevel.mau.hal.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来过滤非法接口
 */
@Retention(RetentionPolicy.CLASS)//注解保留级别：编译时
@Target({ElementType.TYPE})//注解作用目标：类
public @interface Registry {
    String name();
}
