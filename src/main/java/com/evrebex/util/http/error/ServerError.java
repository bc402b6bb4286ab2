/*
 * ResponseError subtype for server failures, built empty or around a NetworkResponse.
 */
package com.evrebex.util.http.error;

import com.android.volley.NetworkResponse;

@SuppressWarnings("serial")
public class ServerError extends ResponseError {
	public ServerError(){}
	
	public ServerError(NetworkResponse response) {
		super(response);
	}
}
