/*
 * Pooled command pairing a configuration operation kind from SDKConfigureType with an optional
 * payload stored through CmdBase. obtain reuses an instance from the class-wide pool when acquire
 * returns one, or else creates one, and then sets the kind. recycle returns the object to that
 * pool, and clear resets both payload and kind.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdConfigure extends CmdBase implements Poolable {

    private static Pool<CmdConfigure> pool = Pools.create();

    private SDKConfigureType type;

    private CmdConfigure() {
        super(null);
    }

    public static CmdConfigure obtain(SDKConfigureType type) {
        CmdConfigure cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdConfigure();
        }
        cmd.type = type;
        return cmd;
    }


    /**
     * Builds on the one-argument form, so pooling and setting the kind happen before the payload
     * is attached.
     */
    public static CmdConfigure obtain(SDKConfigureType type, Object data) {
        CmdConfigure cmd = CmdConfigure.obtain(type);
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
        type = null;
    }

    public SDKConfigureType getType() {
        return type;
    }

    public void setType(SDKConfigureType type) {
        this.type = type;
    }
}
