/*
 * Carries one SDKUSBSource as a parsable touch command payload; the source is set through the
 * constructor and can be read or replaced afterwards.
 */
package com.renvivex.sdk.internal.command.touch;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKUSBSource;

public class CmdSetTouchChannel implements SDKParsable {
    private SDKUSBSource source;

    private CmdSetTouchChannel() {

    }

    public CmdSetTouchChannel(SDKUSBSource source) {
        this();
        this.source = source;
    }

    public SDKUSBSource getSource() {
        return source;
    }

    public void setSource(SDKUSBSource source) {
        this.source = source;
    }
}
