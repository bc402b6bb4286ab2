/*
 * Pooled command object that carries a module action type plus an optional payload held by
 * CmdBase. obtain reuses a free pooled instance or creates one, then sets the type, and recycle
 * returns it. Callers pair each obtain with one recycle.
 */
package com.renvivex.sdk.internal.command.module;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

/**
 * 模块 Action 标识命令
 */
public class CmdModule extends CmdBase implements Poolable {
    /**
     * Every CmdModule shares this pool; when acquire returns null because the pool is empty,
     * obtain allocates a new instance.
     */
    private static Pool<CmdModule> pool = Pools.create();
    private SDKModuleType moduleType;

    private CmdModule() {
        super(null);
    }

    public static CmdModule obtain(SDKModuleType type) {
        CmdModule cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdModule();
        }
        // The type is overwritten on every obtain, so a reused instance never keeps its previous
        // type.
        cmd.moduleType = type;
        return cmd;
    }

    public static CmdModule obtain(SDKModuleType type, Object data) {
        CmdModule cmd = obtain(type);
        cmd.setData(data);
        return cmd;
    }

    @Override
    public void recycle() {
        // After release, a later obtain may return this same object to another caller, so the old
        // reference should not be kept.
        pool.release(this);
    }

    @Override
    public void clear() {
        super.clear();
        // Resets the base state first and then the type, so a cleared instance holds neither.
        moduleType = null;
    }

    public SDKModuleType getType() {
        return moduleType;
    }

    public void setType(SDKModuleType type) {
        moduleType = type;
    }
}
