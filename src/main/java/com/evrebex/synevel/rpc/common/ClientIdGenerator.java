/*
 * Builds client ids from static state set once by BaseSystemServiceManager.init: the client type
 * and the package id, joined by "#" with a fresh random UUID, followed by any custom tags, each
 * prefixed with "@".
 */
package com.evrebex.synevel.rpc.common;

import com.evrebex.synevel.rpc.common.module.ClientType;

import java.util.List;
import java.util.UUID;

/**
 * Description: 客户端UUID生成规则生成类
 */
public class ClientIdGenerator {

    private static String sClientType;

    private static String sPackageId;

    private static final String CLIENT_PREFIX = "#";

    private static final String CUSTOM_PREFIX = "@";

    static void setPackageId(String packageId) {
        sPackageId = packageId;
    }

    static void setClientType(@ClientType String clientType) {
        sClientType = clientType;
    }

    static String getPackageId() {
        return sPackageId;
    }

    /**
     * 生成客户端设备唯一标识
     * @param customClientTags 客户端自定义标签
     * @return 返回该客户端的 id: 格式：clientType#packageId#UUID(@tag...)
     */
    public static String generateClientId(List<String> customClientTags) {
        final StringBuilder idBuilder = new StringBuilder();
        // Before init these fields are null, and StringBuilder appends them as the text "null".
        idBuilder.append(sClientType);
        idBuilder.append(CLIENT_PREFIX);
        idBuilder.append(sPackageId);
        idBuilder.append(CLIENT_PREFIX);
        // A random UUID makes each call return a different id, even with the same type, package
        // and tags.
        String identifier = UUID.randomUUID().toString();
        idBuilder.append(identifier);

        // Example: type "car", package "com.x" and tags [a, b] give "car#com.x#<uuid>@a@b"; a null
        // or empty list adds nothing.
        if (customClientTags != null && !customClientTags.isEmpty()) {
            for (String customPrefix : customClientTags) {
                idBuilder.append(CUSTOM_PREFIX);
                idBuilder.append(customPrefix);
            }
        }

        return idBuilder.toString();
    }

    /**
     * 生成客户端唯一标识的重载函数
     *
     * @return 返回格式化后的ID：clientType#packageId#UUID
     */
    public static String generateClientId() {
        return generateClientId(null);
    }
}
