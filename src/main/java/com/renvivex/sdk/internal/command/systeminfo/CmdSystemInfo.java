/*
 * Pooled command that pairs a system-info type with optional data held by the base class. Callers
 * get an instance from obtain and hand it back with recycle. obtain reuses a pooled instance when
 * there is one, or builds a new one, and sets the type either way. clear runs the base reset first
 * and then drops the type.
 */
package com.renvivex.sdk.internal.command.systeminfo;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdSystemInfo extends CmdBase implements Poolable {
    private static Pool<CmdSystemInfo> pool = Pools.create();
    private SDKSystemInfoType type;

    private CmdSystemInfo() {
        super(null);
    }

    public static CmdSystemInfo obtain(SDKSystemInfoType type) {
        CmdSystemInfo instance = pool.acquire();
        // A null from acquire means no pooled instance is available, so a new one is built with no
        // data.
        if (instance == null) {
            instance = new CmdSystemInfo();
        }
        instance.setType(type);
        return instance;
    }

    /**
     * Goes through the one-argument obtain first, so the type is set on the reused or new instance
     * before the data is attached.
     */
    public static CmdSystemInfo obtain(SDKSystemInfoType type, Object data) {
        CmdSystemInfo instance = obtain(type);
        instance.setData(data);
        return instance;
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

    public SDKSystemInfoType getType() {
        return type;
    }

    public void setType(SDKSystemInfoType type) {
        this.type = type;
    }
}
