/*
 * Pooled command that pairs an audio operation kind from SDKAudioType with an optional data
 * payload held by the CmdBase parent. Callers get instances from obtain, which reuses a pooled
 * object when one is available, and hand them back with recycle. clear wipes both the payload and
 * the kind.
 */
package com.renvivex.sdk.internal.command.audio;

import com.renvivex.sdk.internal.command.CmdBase;
import com.renvivex.sdk.pool.Pool;
import com.renvivex.sdk.pool.Poolable;
import com.renvivex.sdk.pool.Pools;

public class CmdAudio extends CmdBase implements Poolable {

    private static Pool<CmdAudio> pool = Pools.create();

    private SDKAudioType type;

    private CmdAudio() {
        super(null);
    }

    public static CmdAudio obtain(SDKAudioType type) {
        CmdAudio cmd = pool.acquire();
        // A null from acquire means no pooled instance is free, so a new one is built instead.
        if (cmd == null) {
            cmd = new CmdAudio();
        }
        cmd.type = type;
        return cmd;
    }


    public static CmdAudio obtain(SDKAudioType type, Object data) {
        CmdAudio cmd = CmdAudio.obtain(type);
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

    public SDKAudioType getType() {
        return type;
    }

    public void setType(SDKAudioType type) {
        this.type = type;
    }
}
