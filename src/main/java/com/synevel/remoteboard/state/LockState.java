/*
 * Immutable snapshot of a lock status, its holder uid and two display flags. The constructors
 * differ in defaults: the two-argument form leaves uid empty and remote false; the uid form sets
 * uid and remote explicitly; the showTip form forces remote true and keeps uid empty. showTip is
 * false unless the third constructor sets it.
 */
package com.synevel.remoteboard.state;

import androidx.annotation.NonNull;

import com.synevel.remoteboard.note.remote.LockHelper;

public class LockState {
    private LockHelper.LOCK_STATUS status;
    private String uid = "";
    private boolean remote = false;
    private boolean marked = false;
    private boolean showTip = false;

    public LockState(@NonNull LockHelper.LOCK_STATUS status, boolean isMark) {
        this.status = status;
        this.marked = isMark;
        this.showTip = false;
    }

    public LockState(@NonNull LockHelper.LOCK_STATUS status, String uid, boolean remote, boolean isMark) {
        this.status = status;
        this.uid = uid;
        this.remote = remote;
        this.marked = isMark;
        this.showTip = false;
    }

    public LockState(@NonNull LockHelper.LOCK_STATUS status, boolean showTip, boolean isMark) {
        this.status = status;
        this.showTip = showTip;
        this.marked = isMark;
        this.remote = true;
    }

    public LockHelper.LOCK_STATUS getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isShowTip() {
        return showTip;
    }
}
