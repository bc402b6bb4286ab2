/*
 * Source-only marker for callback methods; it is discarded at compile time, so reflection never
 * sees it.
 */
package com.evrebex.synevel.libwsrpc.core.annotaions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface RPCCallback {
}
