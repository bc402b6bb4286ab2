/*
 * Holds the ENABLED flag, which Boolean.parseBoolean sets to true.
 */
package com.evrebex.captain.fenranor;

public final class FenranorLogger {
    public final static boolean ENABLED = Boolean.parseBoolean("true");
}
