/*
 * Robolectric shadow of the native data-channel binding that records calls instead of sending
 * them. Broadcast payloads and unicast target ids are appended to static lists, and history-sync
 * requests are counted; each call answers with a new default MaxRet. The state is static and
 * shared by every instance and test, and nothing here clears it.
 */
package com.synevel.remoteboard.note.remote.sdk;

import com.fenranor.maxme.model.MaxRet;
import com.fenranor.maxme.nativeimp.DataChannelJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the native data channel, keeping what is broadcast and unicast and counting history requests. */
@Implements(DataChannelJNI.class)
public class ShadowDataChannel {
    static final List<byte[]> broadcasts = new ArrayList<>();
    static final List<String> unicastTargets = new ArrayList<>();
    static int historyRequests;

    @Implementation
    public MaxRet broadcast(int index, byte[] data) {
        broadcasts.add(data);
        return new MaxRet();
    }

    @Implementation
    public MaxRet reqHistorySync(int index, String customData) {
        historyRequests++;
        return new MaxRet();
    }

    @Implementation
    public MaxRet unicast(int index, byte[] data, String toUuid) {
        unicastTargets.add(toUuid);
        return new MaxRet();
    }
}
