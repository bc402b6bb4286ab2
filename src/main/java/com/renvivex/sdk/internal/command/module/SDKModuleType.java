/*
 * Declares an enum with no constants that implements only the empty SDKParsable marker.
 */
package com.renvivex.sdk.internal.command.module;

import com.renvivex.sdk.internal.model.SDKParsable;

public enum SDKModuleType implements SDKParsable {
}
