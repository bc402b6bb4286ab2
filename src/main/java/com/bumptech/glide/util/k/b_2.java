/*
 * Every method has an empty body, so a call costs only the call and evaluating its arguments.
 */
package com.bumptech.glide.util.k;

// No-op tracing hooks.
public final class b_2 {

    public static void a(String message) {
    }

    public static void b(String eventName, Object detail) {
    }

    public static void c(String eventName, Object detail, Object type, Object detail2) {
    }

    public static void d() {
    }
}
