/*
 * Hands out sharp commands from a static pool shared by all callers. Each obtain call tries
 * acquire first and allocates only when that yields null, then writes the SDKSharpType; the
 * two-argument overload also passes data to CmdBase.setData. Callers give instances back with
 * recycle, and clear runs the base clear and drops the type.
 */
package com.renvivex.sdk.internal.command.sharp;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdSharp extends CmdBase implements Poolable {

    private static Pool<CmdSharp> pool = Pools.create();

    private SDKSharpType type;

    private CmdSharp() {
        super(null);
    }

    public static CmdSharp obtain(SDKSharpType type) {
        CmdSharp cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdSharp();
        }
        cmd.type = type;
        return cmd;
    }

    public static CmdSharp obtain(SDKSharpType type, Object data) {
        CmdSharp cmd = obtain(type);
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

    public SDKSharpType getType() {
        return type;
    }

    public void setType(SDKSharpType type) {
        this.type = type;
    }
}
