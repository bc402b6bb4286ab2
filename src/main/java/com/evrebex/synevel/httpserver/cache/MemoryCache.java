/*
 * Marker for the in-memory tier of RequestCache; it adds no methods.
 */
package com.evrebex.synevel.httpserver.cache;

public interface MemoryCache extends RequestCache {
}
