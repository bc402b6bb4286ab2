/*
 * Contract for driving page storage. Implementations take a NoteDataSource, reorder or remove
 * pages, run periodic autosave and slide syncing, and write images, single pages or a whole board,
 * with results reported through SaveResultListener. They can also wait for outstanding saves and
 * end the process.
 */
package com.syviza.libeasinote.page;

public interface NoteController
{
    void setDataSource(NoteDataSource pContentCallback);

    void replacePage(SlidePage pNewPage, SlidePage pOldPage,int position);

    void deletePage(int pIndex);

    void swapPagesAt(int previousIndex, int currentIndex);

    void startAutoSave();

    void stopAutoSave();

    void syncCurrentSlide();

    void startSaveImages(String folderPath, int imageCount, SaveResultListener listener);

    void saveBoard(String filePath, SaveResultListener listener);

    void savePageAt(int index, SaveResultListener listener);

    void savePage(int index, SaveResultListener listener);

    void awaitSaves();

    void exitApp();
}
