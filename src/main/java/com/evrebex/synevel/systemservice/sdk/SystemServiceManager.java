/*
 * Process-wide singleton entry point for the system service SDK. It is created lazily and
 * thread-safely by the holder-class idiom on the first getInstance call, and all its behavior
 * comes from BaseSystemServiceManager.
 */
package com.evrebex.synevel.systemservice.sdk;

import com.evrebex.synevel.rpc.common.BaseSystemServiceManager;

/**
 * 接口管理类
 */
public class SystemServiceManager extends BaseSystemServiceManager {

    private SystemServiceManager() {
    }

    private static class SingletonHolder {
        private static final SystemServiceManager instance = new SystemServiceManager();
    }

    public static SystemServiceManager getInstance() {
        return SingletonHolder.instance;
    }

}
