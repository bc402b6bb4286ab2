/*
 * Declares an empty class with no fields or methods.
 */
package com.evrebex.captain.fenranor.lib.call;

public class CallMarker {
}
