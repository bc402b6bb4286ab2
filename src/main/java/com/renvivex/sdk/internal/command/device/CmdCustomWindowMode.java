package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Asks whether the custom window mode is on; the answer is a boolean result.
 */
public class CmdCustomWindowMode implements SDKParsable {
}
