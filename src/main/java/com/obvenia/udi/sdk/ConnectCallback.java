/*
 * A type with no methods; initWithCallback stores an instance of it in a static field.
 */
package com.obvenia.udi.sdk;

public interface ConnectCallback {
}
