package com.evrebex.synevel.systemservice.sdk.module.ethernet.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

/**
 * 接口参数封装
 */
public class EthernetBean implements IProxyBean {
}
