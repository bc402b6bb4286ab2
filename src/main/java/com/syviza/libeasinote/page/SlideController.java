/*
 * Implements the note controller by passing every call except replacePage straight to the single
 * PageImageManager it owns, which does the saving, page shifting, deletion, syncing and auto-save
 * work. replacePage acts on the pages themselves: it moves the current-page role from one
 * SlidePage to another, then asks for garbage collection so memory the outgoing page released can
 * be reclaimed.
 */
package com.syviza.libeasinote.page;

public class SlideController implements NoteController {

    private PageImageManager manager = new PageImageManager();

    @Override
    public void setDataSource(NoteDataSource pContentCallback) {
        manager.setDataSource(pContentCallback);
    }

    @Override
    public synchronized void replacePage(SlidePage pOldPage, SlidePage pNewPage, int pOldIndex) {
        if (pOldPage != null) {
            pOldPage.setCurrentPage(false);
            pOldPage.saveAndRelease();
        }

        if (pNewPage != null) {
            pNewPage.setCurrentPage(true);
            pNewPage.restoreShapes(true);
        }
        System.gc();
    }

    @Override
    public void swapPagesAt(int pStartIndex, int pEndIndex) {
        manager.shiftPages(pStartIndex, pEndIndex);
    }

    @Override
    public void deletePage(int pIndex) {
        manager.deletePage(pIndex);
    }


    @Override
    public void syncCurrentSlide() {
        manager.syncCurrentSlide();
    }

    @Override
    public void stopAutoSave() {
        manager.cancelAutoSave();
    }


    @Override
    public void exitApp() {
        manager.exitApp();
    }

    @Override
    public void saveBoard(String pFilePath, SaveResultListener pListener) {
        manager.saveBoard(pFilePath, pListener);
    }

    @Override
    public void startSaveImages(String pSavePath, int pIndex, SaveResultListener pListener) {
        manager.saveImages(pSavePath, pIndex, pListener);
    }

    @Override
    public void savePageAt(int pIndex, SaveResultListener pOnSaveListener) {
        manager.savePage(pIndex, pOnSaveListener);
    }

    @Override
    public void savePage(int pIndex, SaveResultListener pOnSaveListener) {
        // Passes the index and listener to the manager's saveAllPages, whereas savePageAt goes to
        // the manager's savePage.
        manager.saveAllPages(pIndex, pOnSaveListener);
    }

    @Override
    public void startAutoSave() {
        manager.startAutoSave();
    }

    @Override
    public void awaitSaves() {
        manager.awaitIdle();
    }


}
