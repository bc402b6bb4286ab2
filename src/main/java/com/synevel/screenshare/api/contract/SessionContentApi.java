package com.synevel.screenshare.api.contract;

/**
 * Shows, hides and closes the shared contents of the senders.
 */
public interface SessionContentApi {
    void selectSessionAndMinOthers(String sessionId);

    void restoreAllSessionToShow();

    void closeAllSessionContent();

    boolean requestSessionShow(String sessionId);

    boolean requestSessionDisconnect(String sessionId);

    boolean isSessionSharing(String sessionId);
}
