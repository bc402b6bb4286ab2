package com.evrebex.synevel.httpserver.cache;

import com.evrebex.synevel.httpserver.server.LoadData;

/**
 * 内存缓存和外存缓存的统一接口
 */
public interface RequestCache {
    /**
     * 保存
     */
    void put(String key, LoadData loadData);

    /**
     * 获取
     */
    LoadData get(String key);

    /**
     * 删除
     */
    void remove(String key);

    /**
     * 清全部
     */
    void clear();
}
