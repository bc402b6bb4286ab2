/*
 * Empty payload type that DeviceNameChangedListener declares for its notifications.
 */
package com.evrebex.synevel.systemservice.sdk.module.device.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

public class DeviceBean implements IProxyBean {

}
