package com.evrebex.synevel.systemservice.sdk.module.device.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

/**
 * An external device (USB, HDMI ...) that the DeviceManager notifies as attached or detached.
 */
public class ExternalDeviceInfo implements IProxyBean {
}
