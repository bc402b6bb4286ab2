package com.evrebex.synevel.systemservice.sdk.module.esd.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

/**
 * 接口参数封装
 */
public class ESDBean implements IProxyBean {
}
