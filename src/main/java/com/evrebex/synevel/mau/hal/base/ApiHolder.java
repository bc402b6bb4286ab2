package com.evrebex.synevel.mau.hal.base;

/**
 * Api 名称接口 接口调用者需要实现该接口
 */
public interface ApiHolder {

    /**
     * 获取接口名称，该名称用于进行接口的注册
     *
     * @return 接口名称
     */
    String getName();
}
