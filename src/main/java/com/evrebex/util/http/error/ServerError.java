package com.evrebex.util.http.error;

import app.utils.net.NetworkResponse2;

/**
 * Offers only no-arg and response forms; no message or cause can be attached.
 */
@SuppressWarnings("serial")
public class ServerError extends ResponseError {
	public ServerError(){}
	
	public ServerError(NetworkResponse2 response) {
		super(response);
	}
}
