/*
 * Empty payload type that PowerOffListener registers for the device power-off notification.
 */
package com.evrebex.synevel.systemservice.sdk.module.power.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

public class PowerOffBean implements IProxyBean {
}
