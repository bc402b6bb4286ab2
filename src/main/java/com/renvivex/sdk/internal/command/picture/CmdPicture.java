package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdPicture extends CmdBase implements Poolable {
    private static Pool<CmdPicture> pool = Pools.create();

    private SDKPictureType type;

    private CmdPicture() {
        super(null);
    }

    // Reuses a pooled instance when one is available.
    public static CmdPicture obtain(SDKPictureType type) {
        CmdPicture cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdPicture();
        }
        cmd.type = type;
        return cmd;
    }

    /**
     * Delegates to the one-argument form, then sets the data on the returned instance.
     */
    public static CmdPicture obtain(SDKPictureType type, Object data) {
        CmdPicture cmd = obtain(type);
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

    public SDKPictureType getType() {
        return type;
    }

    public void setType(SDKPictureType type) {
        this.type = type;
    }
}
