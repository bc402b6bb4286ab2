/*
 * Field-less IProxyBean used as the payload type by the screen listeners.
 */
package com.evrebex.synevel.systemservice.sdk.module.screen.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

public class SystemScreenBean implements IProxyBean {
}
