/*
 * Annotation holding three client type names; CLASS retention keeps it in class files but out of
 * runtime reflection.
 */
package com.evrebex.synevel.rpc.common.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Client类型
 *
 */

@Retention (RetentionPolicy.CLASS)
public @interface ClientType {
    String MODULE = "MODULE";
    String HOST = "HOST";
    String UNKNOWN = "UNKNOWN";
}
