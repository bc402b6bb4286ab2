/*
 * Static wrappers around the default EventBus instance; events posted through them must extend
 * BaseEvent.
 */
package com.evrebex.synevel.rpc.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus封装
 */

public class EventBusUtil {

    private EventBusUtil() {
        // Throws so the class cannot be instantiated, even by reflection.
        throw new RuntimeException();
    }

    /**
     * 推送事件
     */
    public static void postEvent(BaseEvent o) {
        EventBus.getDefault().post(o);
    }

    /**
     * 推送粘性事件
     */
    public static void postEventSticky(BaseEvent sticky) {
        EventBus.getDefault().postSticky(sticky);
    }

    /**
     * 事件注册，先反注册以避免重复注册
     */
    public static void register(Object o) {
        // EventBus rejects registering the same object twice, so unregistering first makes
        // repeated register calls harmless.
        EventBus.getDefault().unregister(o);
        EventBus.getDefault().register(o);
    }

    /**
     * 反注册
     */
    public static void unregister(Object o) {
        EventBus.getDefault().unregister(o);
    }

    /**
     * 是否订阅
     */
    public static boolean isSubscribed(Class objectClazz) {
        return EventBus.getDefault().hasSubscriberForEvent(objectClazz);
    }


    /**
     * 事件父类
     */
    public static abstract class BaseEvent {
    }
}
