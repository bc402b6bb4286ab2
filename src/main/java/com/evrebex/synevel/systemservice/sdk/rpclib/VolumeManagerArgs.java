/*
 * Argument holders for VolumeManager's four setters, one per call; each @SerializedName fixes the
 * JSON key, so setMute(true) sends {"on":true} and setVolume(1f) sends {"volume":1.0}.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class VolumeManagerArgs {
    static class SetVolume_FLOAT {
        @SerializedName("volume")
        public float volume;
    }

    static class SetMute_BOOL {
        @SerializedName("on")
        public boolean on;
    }

    static class SetAudioOutput_AudioOutputMode {
        @SerializedName("mode")
        public @AudioOutputMode int mode;
    }

    static class SetSoundMode_SoundMode {
        @SerializedName("mode")
        public @SoundMode int mode;
    }

}
