package com.renvivex.sdk.internal.command.pcremote;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdPcRemote extends CmdBase implements Poolable {
    private static Pool<CmdPcRemote> pool = Pools.create();

    private SDKPcRemoteType type;

    /**
     * Private, so outside code cannot create an instance except through obtain.
     */
    private CmdPcRemote() {
        super(null);
    }

    // Reuses a pooled instance when one is available.
    public static CmdPcRemote obtain(SDKPcRemoteType type) {
        CmdPcRemote cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdPcRemote();
        }
        cmd.type = type;
        return cmd;
    }

    public static CmdPcRemote obtain(SDKPcRemoteType type, Object data) {
        CmdPcRemote cmd = obtain(type);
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

    public SDKPcRemoteType getType() {
        return type;
    }

    public void setType(SDKPcRemoteType type) {
        this.type = type;
    }
}
