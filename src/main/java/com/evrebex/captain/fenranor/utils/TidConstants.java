/*
 * Holds one key string, "$tid", in a public static field.
 */
package com.evrebex.captain.fenranor.utils;

public class TidConstants {
    public static String tidKey = "$tid";
}
