package com.evrebex.myou.update;

import com.evrebex.myou.update.model.Update;

/**
 * Progress of an update download, for the app that started it.
 */
public interface MengYouDownloadListener {
    void onDownloadStart(Update update);

    void onDownloadUpdate(int progress, Update update);

    void onDownloadSuccess(String path, Update update);

    void onDownloadFailed(int code, String message, Update update);
}
