package com.evrebex.util.http.error;

/**
 * Error indicating that no connection could be established when performing a
 * HttpClient request.
 */
@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {

	public NoConnectionError() {}

	/**
	 * The reason becomes the exception cause; networkResponse stays null.
	 */
	public NoConnectionError(Throwable reason) {
		super(reason);
	}
}
