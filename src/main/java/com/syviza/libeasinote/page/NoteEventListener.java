/*
 * Callback contract for note events: running a HistoryAction, registering a
 * HistoricalStoreListener, reacting to an added AbstractShape, and receiving a saved thumbnail's
 * path with its bitmap.
 */
package com.syviza.libeasinote.page;

import android.graphics.Bitmap;

import com.syviza.libeasinote.history.HistoryAction;
import com.syviza.libeasinote.history.HistoricalStoreListener;
import com.syviza.libeasinote.shape.AbstractShape;

public interface NoteEventListener
{
	void executeCommand(HistoryAction history);

	void setOnHistoricalStoreListener(HistoricalStoreListener clearHistoricalListener);

	void onShapeAdded(AbstractShape pShape);

	void onThumbnailSaved(String path, Bitmap bitmap);
}
