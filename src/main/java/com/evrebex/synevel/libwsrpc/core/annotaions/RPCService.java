/*
 * Runtime marker for a service class; an empty value makes AnnotationUtils.getRpcServiceName
 * derive the name from the annotated class's qualified name.
 */
package com.evrebex.synevel.libwsrpc.core.annotaions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Service definition
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RPCService {
    String value() default "";
}
