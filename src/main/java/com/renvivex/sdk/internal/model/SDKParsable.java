package com.renvivex.sdk.internal.model;

/**
 * Marks the types that travel to and from the SDK service as fastjson text.
 */
public interface SDKParsable {
}
