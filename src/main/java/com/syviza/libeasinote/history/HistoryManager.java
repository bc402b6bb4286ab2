package com.syviza.libeasinote.history;

import java.util.Stack;

public class HistoryManager {

	/**
	 * A listener to monitor value stored inside the History
	 */
	private HistoricalStoreListener listener;
	private Stack<HistoryAction> redoStack;
	private Stack<HistoryAction> undoStack;

	public HistoryManager() {
		this.redoStack = new Stack<HistoryAction>();
		this.undoStack = new Stack<HistoryAction>();
	}

	/**
	 * Sets the listener for the historical store.
	 *
	 * @param pListener the listener to notify
	 */
	public void setOnHistoricalStoreListener(HistoricalStoreListener pListener) {
		listener = pListener;
	}

	/**
	 * Empties the undo and redo stacks together, so nothing can be redone after a clear; the
	 * listener stays set.
	 */
	public void clearHistory() {
		this.undoStack.clear();
		this.redoStack.clear();
	}

}
