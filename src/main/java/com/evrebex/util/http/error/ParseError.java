/*
 * ResponseError subtype for a failed parse, built empty, from a NetworkResponse or from a cause.
 */
package com.evrebex.util.http.error;

import com.android.volley.NetworkResponse;

@SuppressWarnings("serial")
public class ParseError extends ResponseError {
	public ParseError() {
	}

	public ParseError(NetworkResponse response) {
		super(response);
	}

	public ParseError(Throwable cause) {
		super(cause);
	}
}
