package com.renvivex.sdk;

import com.renvivex.sdk.internal.command.device.CmdCustomWindowMode;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.util.ParseUtil;

public class WindowModeChecker {
    public static final WindowModeChecker INSTANCE = new WindowModeChecker();

    /**
     * Sends a window-mode query command through OpenSDK and turns its response into a boolean with
     * ParseUtil.
     */
    public static boolean queryCustomWindowMode() {
        return ParseUtil.parseBooleanResponse(OpenSDK.getInstance().sendCommand(new CmdCustomWindowMode()));
    }
}
