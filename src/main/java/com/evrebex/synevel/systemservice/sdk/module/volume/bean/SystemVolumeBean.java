/*
 * Empty payload type decoded for volume change notifications.
 */
package com.evrebex.synevel.systemservice.sdk.module.volume.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

public class SystemVolumeBean implements IProxyBean {

}
