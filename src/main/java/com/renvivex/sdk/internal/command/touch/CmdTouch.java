/*
 * Pooled touch command that pairs an SDKTouchType with optional data held by the base class.
 * Instances come from obtain, which reuses a pooled one or builds a new one, and go back through
 * recycle. clear runs the base reset and then nulls the type.
 */
package com.renvivex.sdk.internal.command.touch;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdTouch extends CmdBase implements Poolable {
    private static Pool<CmdTouch> pool = Pools.create();
    private SDKTouchType type;

    private CmdTouch() {
        super(null);
    }

    public static CmdTouch obtain(SDKTouchType type) {
        CmdTouch instance = pool.acquire();
        // A null from acquire means the pool had nothing to hand out, so a fresh instance is made.
        if (instance == null) {
            instance = new CmdTouch();
        }
        instance.setType(type);
        return instance;
    }

    /**
     * Calls the one-argument obtain first, so the type is set before the data is attached to the
     * same instance.
     */
    public static CmdTouch obtain(SDKTouchType type, Object data) {
        CmdTouch instance = obtain(type);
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

    public SDKTouchType getType() {
        return type;
    }

    public void setType(SDKTouchType type) {
        this.type = type;
    }
}
