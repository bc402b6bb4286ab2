package com.evrebex.synevel.sideslip.sdk.service;

import com.evrebex.synevel.sideslip.common.param.broadcast.BroadCastParam;

/**
 * {@link Receiver} 定义了期望收到的广播内容
 */

public interface Receiver<PARAM extends BroadCastParam> {
    /**
     *     当一个广播事件被触发时候，接收者会被回调
     * @param action 广播的标题
     */
    void onReceive(String action, PARAM param);

    /**
     *  获取广播事件的类型
     * @return 广播事件类型
     */
    String getAction();


    /**
     *      指定广播携带的参数类型，这个需要与接收的广播参数一致
     * @return 广播携带参数类型
     */
    Class<? extends PARAM> getBeanClass();

}
