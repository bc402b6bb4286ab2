/*
 * Empty payload type decoded for sound mode change notifications.
 */
package com.evrebex.synevel.systemservice.sdk.module.volume.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

public class SystemSoundModeBean implements IProxyBean {
}
