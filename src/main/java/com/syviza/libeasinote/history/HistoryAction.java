package com.syviza.libeasinote.history;

/**
 * An action that can be stored in the history.
 */
public interface HistoryAction {
}
