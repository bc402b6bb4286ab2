package com.evrebex.util.http.error;

import com.android.volley.NetworkResponse;

/**
 * Indicates that there was a network error when performing a HttpClient request.
 */
@SuppressWarnings("serial")
public class NetworkError extends ResponseError {

	/**
	 * Carries neither a response nor a cause; networkResponse stays null.
	 */
	public NetworkError(){}
	
	public NetworkError(NetworkResponse response) {
		super(response);
	}

	public NetworkError(Throwable cause) {
		super(cause);
	}
}
