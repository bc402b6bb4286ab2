/*
 * Pools source commands: obtain reuses an instance from the static pool, or constructs one when
 * acquire returns null, then stamps it with an SDKSourceType and, optionally, data via setData. An
 * instance released by recycle can be handed out again by a later obtain, so it must not be used
 * after recycling; clear runs the base clear and nulls the type.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdSource extends CmdBase implements Poolable {

    private static Pool<CmdSource> pool = Pools.create();

    private SDKSourceType type;

    private CmdSource() {
        super(null);
    }

    public static CmdSource obtain(SDKSourceType type) {
        CmdSource cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdSource();
        }
        cmd.type = type;
        return cmd;
    }

    public static CmdSource obtain(SDKSourceType type, Object data) {
        CmdSource cmd = obtain(type);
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

    public SDKSourceType getType() {
        return type;
    }

    public void setType(SDKSourceType type) {
        this.type = type;
    }
}
