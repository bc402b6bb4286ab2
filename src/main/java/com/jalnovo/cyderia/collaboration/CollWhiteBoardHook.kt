/*
 * Implements the collaboration SDK's whiteboard hook over a board and its window manager.
 * isExistWhiteboardContent reports true when the board's slides have content, at least one window
 * is open, or the note generator flag is set. clearWhiteboardContent clears only those of the
 * three that currently have content, then clears ResourceManager resources. Closing the note is
 * asynchronous: the note SDK is fetched on the io scheduler and closeNote runs on the main thread.
 * So the note may still be open when clearWhiteboardContent returns.
 */
package com.jalnovo.cyderia.collaboration

import android.annotation.SuppressLint
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.note.api.INoteSDK
import com.jalnovo.cyderia.note.NoteManager
import com.jalnovo.cyderia.window.BoardWindowManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CollWhiteBoardHook(private val mMXBoard: MXBoard, private val mBoardWindowManager: BoardWindowManager) : ICollaborationSDK.IWhiteboardHook {

    private companion object {
        const val TAG = "CollWhiteBoardHook"
    }

    override fun isExistWhiteboardContent(): Boolean {
        NLog.d(TAG, "hook --- isExist")
        return checkExistWhiteboardContent()
    }

    override fun clearWhiteboardContent() {
        NLog.d(TAG, "hook --- clear")
        clearBoardContent()
        ResourceManager.clearResource()
    }

    private fun checkExistWhiteboardContent(): Boolean {
        // All three checks are stored before the OR, so each one runs and both log lines print
        // even when the first is already true.
        val isHasMXBoardContent = checkIsExistMxBoardContent()
        NLog.d(TAG, "maxboard is has content = $isHasMXBoardContent")
        val isHasWindowContent = checkIsExistWindowContent()
        NLog.d(TAG, "window is has content = $isHasWindowContent")
        val isHasNoteWindowContent = checkIsExistNoteWindow()
        return isHasMXBoardContent || isHasWindowContent || isHasNoteWindowContent
    }

    private fun checkIsExistMxBoardContent(): Boolean {
        NLog.d(TAG, "mMXBoard is $mMXBoard")
        return mMXBoard.slidesManager.hasContent()
    }

    private fun checkIsExistWindowContent(): Boolean {
        // Any open window counts as content. For example, a size of 1 gives true.
        return mBoardWindowManager.getWindowSize() >= 1;
    }

    private fun checkIsExistNoteWindow(): Boolean {
        return NoteManager.isNoteGeneratorOpen
    }

    /**
     * The returned Disposable is not kept, which is why CheckResult is suppressed. The pending
     * note close cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun clearBoardContent() {
        if (checkIsExistMxBoardContent()) {
            mMXBoard.slidesManager.clear()
        }
        if (checkIsExistWindowContent()) {
            mBoardWindowManager.closeAllWindow();
        }
        if (checkIsExistNoteWindow()) {
            NoteManager.getNoteSDKObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { sdk: INoteSDK? ->
                        sdk?.let {
                            sdk.closeNote()
                        }
                    }
        }
    }
}
