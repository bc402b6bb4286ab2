/*
 * Runtime marker that enables callbacks on a service class; AnnotationUtils.isRpcCallbackEnabled
 * returns true when any class in the superclass chain carries it.
 */
package com.evrebex.synevel.libwsrpc.core.annotaions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface RPCEnableCallback {
}
