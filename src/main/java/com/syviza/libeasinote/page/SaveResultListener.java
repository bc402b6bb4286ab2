/*
 * Receives a path and an integer result code; PageImageManager passes 1 for success, 2 for failure
 * and 3 for an existing board target, and its path may be null.
 */
package com.syviza.libeasinote.page;

public interface SaveResultListener
{
	void onSaveResult(String filePath, int result);
}
