/*
 * Receives sender-device list updates and split-screen sender updates pushed from the service.
 */
package com.synevel.screenshare.api.service.messenger.listener;

import com.synevel.screenshare.api.beans.SenderDevice;

import java.util.List;

public interface SenderEventListener {

    void onDeviceListChanged(int size, List<SenderDevice> devices);

    void onSplitScreenNumChanged(List<SenderDevice> senders);
}
