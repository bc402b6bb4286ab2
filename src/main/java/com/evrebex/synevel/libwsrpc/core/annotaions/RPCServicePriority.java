/*
 * Inherited runtime priority for a service class, kept to 0–255 only by the IntRange lint check;
 * AnnotationUtils.getRpcServicePriority returns 0 without it.
 */
package com.evrebex.synevel.libwsrpc.core.annotaions;

import androidx.annotation.IntRange;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface RPCServicePriority {
    @IntRange(from=0, to=0xff)
    int value() default 0;
}
