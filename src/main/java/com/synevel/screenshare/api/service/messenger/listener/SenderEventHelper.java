/*
 * Static methods that take a SenderEventListener and event arguments. Each body is empty, so a
 * call touches neither the listener nor the arguments.
 */
package com.synevel.screenshare.api.service.messenger.listener;

import java.util.List;

// Default no-op event handlers.
public final class SenderEventHelper {

    public static void onDeviceListChanged(SenderEventListener holder, int size, List devices) {
    }

    public static void onSplitScreenChanged(SenderEventListener holder, List devices) {
    }

    public static void sendFile(SenderEventListener holder, String deviceId, String path) {
    }

    public static void setSenderOpen(SenderEventListener holder, String deviceId, boolean open) {
    }
}
