/*
 * EventBus event carrying a Service subclass; ReBrowseManager fills serviceClass and posts it as a
 * sticky event.
 */
package com.evrebex.synevel.rpc.common.module.rebrowse;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.rpc.common.utils.EventBusUtil;

/**
 * 服务连接类型
 */

public class ServiceBean extends EventBusUtil.BaseEvent {
    public Class<? extends Service> serviceClass;
}
