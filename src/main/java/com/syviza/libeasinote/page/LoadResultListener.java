/*
 * Single-method callback that hands an integer result code to whoever implements it.
 */
package com.syviza.libeasinote.page;

public interface LoadResultListener
{
	void onLoadResult(int result);
}
