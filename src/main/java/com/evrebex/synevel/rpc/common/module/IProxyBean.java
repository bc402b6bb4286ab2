package com.evrebex.synevel.rpc.common.module;

/**
 * RPC接口识别类型, 数据类均建议实现此接口
 */

@SuppressWarnings("ALL")
public interface IProxyBean {
}
