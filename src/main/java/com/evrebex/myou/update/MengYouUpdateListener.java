/*
 * Base listener that MengYouUpdateAgent calls with numeric statuses; both methods only log by
 * default, so subclasses override the ones they need.
 */
package com.evrebex.myou.update;

import app.utils.Logger;

import com.evrebex.myou.update.model.Update;

public abstract class MengYouUpdateListener implements UpdateCallback {

    public void onUpdateError(int updateStatus) {
        Logger.logDebug("Network is unavailable");
    }

    public void onUpdateReturned(int updateStatus, Update update) {
        Logger.logDebug("onUpdateReturned() updateStatus=" + updateStatus
                + " update=" + (update == null ? "" : update.toString()));
    }
}
