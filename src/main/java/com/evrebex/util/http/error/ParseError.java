package com.evrebex.util.http.error;

import app.utils.net.NetworkResponse2;

/**
 * Holds either the response that could not be parsed or a cause, never both.
 */
@SuppressWarnings("serial")
public class ParseError extends ResponseError {
	public ParseError() {
	}

	public ParseError(NetworkResponse2 response) {
		super(response);
	}

	public ParseError(Throwable cause) {
		super(cause);
	}
}
