/*
 * Accessors an implementation supplies so callers can read the board, single pages, the current
 * page and its index, the page list and a thumbnail bitmap.
 */
package com.syviza.libeasinote.page;

import android.graphics.Bitmap;

import app.presentation.PresentationManager;

import java.util.ArrayList;

public interface NoteDataSource
{
    PresentationManager getNoteBoard();

    SlidePage getPage(int index);

    SlidePage getCurrentPage2();

    ArrayList<SlidePage> getPages2();

    int getCurrentIndex();

    Bitmap getThumbnail();
}
