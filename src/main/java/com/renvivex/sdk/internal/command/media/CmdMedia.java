/*
 * Pooled command object that carries a media action type plus an optional payload held by CmdBase.
 * The obtain methods reuse a free pooled instance or create one, and then set the type. The caller
 * returns it with recycle when finished.
 */
package com.renvivex.sdk.internal.command.media;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

/**
 * 多媒体模块 Action 标识命令
 */
public class CmdMedia extends CmdBase implements Poolable {
    /**
     * Every CmdMedia shares this pool; when acquire returns null because the pool is empty, obtain
     * allocates a new instance.
     */
    private static Pool<CmdMedia> pool = Pools.create();
    private SDKMediaType mediaType;

    private CmdMedia() {
        super(null);
    }

    public static CmdMedia obtain(SDKMediaType type) {
        CmdMedia cmd = pool.acquire();
        if (cmd == null) {
            cmd = new CmdMedia();
        }
        // The type is overwritten on every obtain, so a reused instance never hands back an
        // earlier caller's type.
        cmd.mediaType = type;
        return cmd;
    }

    public static CmdMedia obtain(SDKMediaType type, Object data) {
        CmdMedia cmd = obtain(type);
        cmd.setData(data);
        return cmd;
    }

    @Override
    public void recycle() {
        // After release, a later obtain may return this same object to another caller, so the old
        // reference should not be kept.
        pool.release(this);
    }

    @Override
    public void clear() {
        super.clear();
        // Resets the base state first and then the type, so a cleared instance holds neither.
        mediaType = null;
    }

    public SDKMediaType getType() {
        return mediaType;
    }

    public void setType(SDKMediaType type) {
        mediaType = type;
    }
}
