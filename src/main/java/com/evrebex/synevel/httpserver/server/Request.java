/*
 * Holds per-client settings keyed by an ip string: a live time, a flag for keeping stored file
 * information, and a visit count held in an AtomicInteger so it can be read and changed atomically
 * from several threads. A Request comes either from the Builder or from the ip-only constructor.
 * The Builder starts at the defaults and can override the live time and the storage flag, while
 * the constructor takes all defaults. equals and hashCode cover all four fields.
 */
package com.evrebex.synevel.httpserver.server;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 作用分为两点：
 * <p>
 * 1. 用于监听器执行 read 方法
 * 2. 用于文件管理器对当前操作 channel 的属性进行标识
 */
public class Request {
    /**
     * Default for aliveTime, shared by the Builder and the ip-only constructor.
     */
    private static final long DEFAULT_LIVE_TIME = 6000;
    //默认最大访问次数
    private static final int DEFAULT_MAX_VISIT_TIMES = 1;
    //默认不主动删除
    private static final boolean DEFAULT_SAVE_STORAGE = true;
    //标识作用
    final String ip;
    //客户端存活时间
    public long aliveTime;
    //当删除后台服务时，文件管理器是否需要删除对应的文件信息
    public boolean saveStorage;
    //提供一次性请求
    public AtomicInteger maxVisitTimes;

    /**
     * The Builder has no setter for the visit count, so every built Request starts with
     * maxVisitTimes at 1.
     */
    public static class Builder {
        private long aliveTime;
        private boolean saveStorage;
        private int maxVisitTimes;
        private final String ip;

        public Builder(String ip) {
            aliveTime = DEFAULT_LIVE_TIME;
            saveStorage = DEFAULT_SAVE_STORAGE;
            maxVisitTimes = DEFAULT_MAX_VISIT_TIMES;
            this.ip = ip;
        }

        /**
         * Sets the builder's aliveTime despite the different method name and returns the same
         * Builder so calls chain, e.g. new Builder(ip).liveTime(3000).saveStorage(false).build().
         */
        public Builder liveTime(long aliveTime) {
            this.aliveTime = aliveTime;
            return this;
        }

        public Builder saveStorage(boolean saveStorage) {
            this.saveStorage = saveStorage;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }

    /**
     * Wraps the builder's plain int in a new AtomicInteger, so each Request owns a separate
     * counter.
     */
    public Request(Builder builder) {
        this.ip = builder.ip;
        this.aliveTime = builder.aliveTime;
        this.saveStorage = builder.saveStorage;
        this.maxVisitTimes = new AtomicInteger(builder.maxVisitTimes);
    }

    /**
     * Gives the same field values as new Builder(ip).build().
     */
    public Request(String ip) {
        this.ip = ip;
        this.aliveTime = DEFAULT_LIVE_TIME;
        this.saveStorage = DEFAULT_SAVE_STORAGE;
        this.maxVisitTimes = new AtomicInteger(DEFAULT_MAX_VISIT_TIMES);
    }

    @Override
    public String toString() {
        return "Request{" +
                "ip='" + ip + '\'' +
                ", aliveTime=" + aliveTime +
                ", saveStorage=" + saveStorage +
                ", maxVisitTimes=" + maxVisitTimes +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Request request = (Request) o;

        if (aliveTime != request.aliveTime) return false;
        if (saveStorage != request.saveStorage) return false;
        if (ip != null ? !ip.equals(request.ip) : request.ip != null) return false;
        return maxVisitTimes != null ? maxVisitTimes.equals(request.maxVisitTimes) : request.maxVisitTimes == null;
    }

    @Override
    public int hashCode() {
        int result = ip != null ? ip.hashCode() : 0;
        // Folds the 64-bit long into an int by XOR-ing its high half onto its low half; for the
        // default 6000 the high half is zero, so this term is just 6000.
        result = 31 * result + (int) (aliveTime ^ (aliveTime >>> 32));
        result = 31 * result + (saveStorage ? 1 : 0);
        result = 31 * result + (maxVisitTimes != null ? maxVisitTimes.hashCode() : 0);
        return result;
    }
}
