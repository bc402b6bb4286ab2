/*
 * Registers a callback for receive info and for changes in a sender's TCP quality, and releases
 * that callback again.
 */
package com.synevel.screenshare.api.contract;

import com.synevel.screenshare.api.beans.ReceiveInfo;
import com.synevel.screenshare.api.beans.SenderBean;
import com.synevel.screenshare.api.type.TcpQualityType;

public interface ReceiverInfoApi {

    void registerReceiverListener(ReceiverInfoCallback listener);

    void releaseInfoListener();

    interface ReceiverInfoCallback {
        void onReceiveInfo(ReceiveInfo sessionContent);
        void onQualityChanged(SenderBean sender, TcpQualityType qualityLevel);
    }


}
