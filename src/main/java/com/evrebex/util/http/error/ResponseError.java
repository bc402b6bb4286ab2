/*
 * Base checked exception for HTTP request failures; it may hold the Volley NetworkResponse and a
 * network time that callers set afterwards.
 */
package com.evrebex.util.http.error;

import com.android.volley.NetworkResponse;

/**
 * 异常，且携带了{@linkplain NetworkResponse}。<br>
 * 
 */
@SuppressWarnings("serial")
public class ResponseError extends Exception {
	/**
	 * Set only by the NetworkResponse constructor; every other constructor leaves it null, so
	 * check before use.
	 */
	public final NetworkResponse networkResponse;

	/**
	 * No constructor sets this; it stays 0 until setNetworkTimeMs is called.
	 */
	private long networkTimeMs;
	
	/**
	 * The final networkResponse must be assigned in every constructor, hence the explicit null.
	 */
	public ResponseError(){
        this.networkResponse = null;
    }

	public ResponseError(NetworkResponse response) {
		this.networkResponse = response;
	}

	public ResponseError(String exceptionMessage) {
		super(exceptionMessage);
		this.networkResponse = null;
	}

	public ResponseError(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
		this.networkResponse = null;
	}

	public ResponseError(Throwable cause) {
		super(cause);
		this.networkResponse = null;
	}

	public long getNetworkTimeMs() {
		return networkTimeMs;
	}

	public void setNetworkTimeMs(long networkTimeMs) {
		this.networkTimeMs = networkTimeMs;
	}
}
