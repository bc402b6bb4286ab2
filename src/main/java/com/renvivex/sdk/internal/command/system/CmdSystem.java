/*
 * Supplies system commands from a static pool. obtain(type) acquires a spare instance or makes a
 * new one and assigns the SDKSystemType, and obtain(type, data) adds the payload through
 * CmdBase.setData. The constructor is private, so obtain is the only way to get an instance;
 * recycle releases it to the pool, and clear nulls the type after the base clear.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdSystem extends CmdBase implements Poolable {

    private static Pool<CmdSystem> pool = Pools.create();

    private SDKSystemType type;

    private CmdSystem() {
        super(null);
    }

    public static CmdSystem obtain(SDKSystemType type) {
        CmdSystem cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdSystem();
        }
        cmd.type = type;
        return cmd;
    }

    public static CmdSystem obtain(SDKSystemType type, Object data) {
        CmdSystem cmd = obtain(type);
        cmd.setData(data);
        return cmd;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    @Override
    public void clear() {
        super.clear();
        this.type = null;
    }

    public SDKSystemType getType() {
        return type;
    }

    public void setType(SDKSystemType type) {
        this.type = type;
    }
}
