/*
 * An empty type, declaring no callbacks, that HistoryManager stores as its listener.
 */
package com.syviza.libeasinote.history;

public interface HistoricalStoreListener {
}
