package com.evrebex.synevel.systemservice.sdk.module.usb.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

/**
 * 继承自IProxyBean
 */
public class UsbBean implements IProxyBean {}
