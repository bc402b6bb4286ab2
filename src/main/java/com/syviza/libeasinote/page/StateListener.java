/*
 * Receives boolean flags saying whether the next, previous and add actions are currently
 * available.
 */
package com.syviza.libeasinote.page;

public interface StateListener
{
	void notifyCanNext(boolean canNext);

	void notifyCanPrev(boolean canPrev);

	void notifyCanAdd(boolean canAdd);
}
