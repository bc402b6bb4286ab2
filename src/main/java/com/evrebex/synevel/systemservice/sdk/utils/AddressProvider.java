/*
 * Subclass of DefaultAddressProvider whose private constructor blocks instantiation from outside.
 */
package com.evrebex.synevel.systemservice.sdk.utils;

import com.evrebex.synevel.rpc.common.impl.DefaultAddressProvider;

/**
 * 获取系统服务地址
 *
 */
public class AddressProvider extends DefaultAddressProvider {
    private AddressProvider() {
    }
}
