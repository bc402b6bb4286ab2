/*
 * Asks the connection layer to rediscover a service by posting a sticky ServiceBean that carries
 * the service's class on the default EventBus. The two overloads differ only in which arguments
 * they validate. After the checks, both post the same event.
 */
package com.evrebex.synevel.rpc.common.module.rebrowse;

import com.evrebex.synevel.log.LogConstants;

import android.text.TextUtils;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.rpc.common.utils.EventBusUtil;

/**
 * 重连管理器
 */

public class ReBrowseManager {

    private static final String TAG = "ReBrowseManager";

    /**
     * 同步接口调用超时，需要重新扫服务
     *
     * @param serviceClass 具体服务
     * @param exception    超时异常
     */
    public static void reBrowse(Class<? extends Service> serviceClass, TimeoutException exception, String markID) {
        // Any missing argument is logged and no event is posted; the exception and markID only
        // decide whether the call proceeds.
        if (serviceClass == null || exception == null || TextUtils.isEmpty(markID)) {
            LogConstants.e(TAG, "reBrowse, error parameters, clazz: " + serviceClass
                    + ", exception: " + exception + ", markID: " + markID);
            return;
        }

        postEventSticky(serviceClass);
    }

    /**
     * ws引起重连的消息
     */
    public static void reBrowse(Class<? extends Service> serviceClass, String markID) {
        if (serviceClass == null || TextUtils.isEmpty(markID)) {
            LogConstants.e(TAG, "reBrowse, error parameters, clazz: " + serviceClass + ", markID: " + markID);
            return;
        }
        postEventSticky(serviceClass);
    }

    /**
     * 发送粘性消息，用于重新扫描服务
     *
     * @param serviceClass 具体服务
     */
    private static void postEventSticky(Class<? extends Service> serviceClass) {
        // Sticky posting retains this event, so a subscriber that registers later still receives
        // the most recent ServiceBean.
        ServiceBean serviceBean = new ServiceBean();
        serviceBean.serviceClass = serviceClass;
        EventBusUtil.postEventSticky(serviceBean);
    }
}
