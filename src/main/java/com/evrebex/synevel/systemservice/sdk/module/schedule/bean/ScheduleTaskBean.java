package com.evrebex.synevel.systemservice.sdk.module.schedule.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

/**
 * ScheduleTaskBean
 *
 */
public class ScheduleTaskBean implements IProxyBean {
}
