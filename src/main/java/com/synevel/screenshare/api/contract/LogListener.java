package com.synevel.screenshare.api.contract;

/**
 * 服务发送log日志给第三方
 */

public interface LogListener {

    /**
     * 服务发来的log日志
     * @param log
     */
    void onResult(String log);
}
