/*
 * Supplies the network adapter name that the service observer is built with.
 */
package com.evrebex.synevel.rpc.common;

/**
 * Description: 需要传入对应使用客户端目标网卡名称
 */
interface IAddressProvider {

    String getAddress();
}
