/*
 * Marker interface with no methods, which DomReader implements.
 */
package com.syviza.easinoteio.reader;

public interface ReadableSource {
}
