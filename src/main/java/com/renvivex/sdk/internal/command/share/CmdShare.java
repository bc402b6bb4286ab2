/*
 * Creates share commands through a static pool instead of with new: obtain takes a released
 * instance if the pool has one, otherwise builds a fresh one, then sets the SDKShareType and, in
 * the two-argument form, the CmdBase data. recycle returns the instance to the pool, and clear
 * runs the base clear and nulls the type.
 */
package com.renvivex.sdk.internal.command.share;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdShare extends CmdBase implements Poolable {

    private static Pool<CmdShare> pool = Pools.create();

    private SDKShareType type;

    private CmdShare() {
        super(null);
    }

    public static CmdShare obtain(SDKShareType type) {
        CmdShare cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdShare();
        }
        cmd.type = type;
        return cmd;
    }

    public static CmdShare obtain(SDKShareType type, Object data) {
        CmdShare cmd = obtain(type);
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

    public SDKShareType getType() {
        return type;
    }

    public void setType(SDKShareType type) {
        this.type = type;
    }
}
