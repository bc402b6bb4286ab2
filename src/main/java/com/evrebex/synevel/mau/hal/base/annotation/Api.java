/*
 * Marks a type with a required name; CLASS retention keeps it in compiled class files but out of
 * reach of runtime reflection.
 */
package com.evrebex.synevel.mau.hal.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 仅仅用来过滤非法接口，没有实际意义, 请使用 Api 注解来标注扩展接口
 */
@Retention(RetentionPolicy.CLASS)//注解保留级别：编译时
@Target({ElementType.TYPE})//注解作用目标：类
public @interface Api {
    String name();
}
