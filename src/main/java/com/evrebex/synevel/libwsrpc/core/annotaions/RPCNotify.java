/*
 * Runtime field marker; AnnotationUtils.getRpcServiceNotifies collects the names of fields that
 * carry it.
 */
package com.evrebex.synevel.libwsrpc.core.annotaions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RPCNotify {
}
