package com.syviza.libeasinote.page;

public interface PageListener
{
	/**
	 * Callback pair told which SlidePage was selected and which was removed.
	 */
	void onPageSelected(SlidePage pSlidePage);

	void onPageRemoved(SlidePage pSlidePage);
}
