/*
 * ResponseError subtype for timeouts; only the implicit no-argument constructor exists.
 */
package com.evrebex.util.http.error;

@SuppressWarnings("serial")
public class TimeoutError extends ResponseError {
}
