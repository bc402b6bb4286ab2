/*
 * Pooled command object that carries a device action type plus an optional payload held by
 * CmdBase. The obtain methods reuse a pooled instance when one is free, or build a new one, and
 * then set the type. Callers hand the instance back with recycle when they are done.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdDevice extends CmdBase implements Poolable {
    /**
     * Every CmdDevice shares this pool; acquire can return null when the pool is empty, and obtain
     * then allocates a new instance.
     */
    private static Pool<CmdDevice> pool = Pools.create();
    private SDKDeviceType deviceType;

    private CmdDevice() {
        // Starts with no payload; obtain(type, data) supplies one afterwards through setData.
        super(null);
    }

    public static CmdDevice obtain(SDKDeviceType type) {
        CmdDevice cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdDevice();
        }
        // The type is overwritten on every obtain, so a reused instance never carries its previous
        // type out of obtain.
        cmd.deviceType = type;
        return cmd;
    }

    public static CmdDevice obtain(SDKDeviceType type, Object data) {
        CmdDevice cmd = obtain(type);
        cmd.setData(data);
        return cmd;
    }

    @Override
    public void recycle() {
        // Once released, a later obtain may give this same object to another caller, so the old
        // reference should not be kept.
        pool.release(this);
    }

    @Override
    public void clear() {
        super.clear();
        // Resets the base state first and then the type, so a cleared instance holds neither.
        deviceType = null;
    }

    public SDKDeviceType getType() {
        return deviceType;
    }

    public void setType(SDKDeviceType type) {
        deviceType = type;
    }
}
