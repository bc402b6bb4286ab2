/*
 * Runtime method marker; AnnotationUtils.getRpcServiceMethods collects the names of methods that
 * carry it.
 */
package com.evrebex.synevel.libwsrpc.core.annotaions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RPCStubMethod {
}
