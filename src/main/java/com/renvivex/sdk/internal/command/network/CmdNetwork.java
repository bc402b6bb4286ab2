package com.renvivex.sdk.internal.command.network;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdNetwork extends CmdBase implements Poolable {
    private static Pool<CmdNetwork> pool = Pools.create();

    private SDKNetworkType type;

    /**
     * Private, so instances come only from obtain.
     */
    private CmdNetwork() {
        super(null);
    }

    // Reuses a pooled instance when one is available.
    public static CmdNetwork obtain(SDKNetworkType type) {
        CmdNetwork cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdNetwork();
        }
        cmd.type = type;
        return cmd;
    }
    /**
     * Delegates to the one-argument form for the type, then sets the data on the same instance.
     */
    public static CmdNetwork obtain(SDKNetworkType type, Object data) {
        CmdNetwork cmd = obtain(type);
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

    public SDKNetworkType getType() {
        return type;
    }

    public void setType(SDKNetworkType type) {
        this.type = type;
    }
}
