/*
 * Converts audio output codes in both directions between the remote AudioOutputMode values and the
 * SDK's SystemAudioOutput values, with one switch case per code. Each method falls back to the
 * local speaker for any code it does not know. An out-of-range value is therefore never rejected;
 * it is quietly turned into the speaker.
 */
package com.evrebex.synevel.systemservice.sdk.module.volume.bean;

import com.evrebex.synevel.systemservice.sdk.rpclib.AudioOutputMode;

public class SystemAudioOutputTransformer {

    /**
     * 由 AudioOutputMode 转换到 SystemAudioOutput
     */
    @SystemAudioOutput
    public int to(@AudioOutputMode int audioOutputMode) {
        int systemAudioOutput;
        // Each known mode maps to the output with the same meaning. The cases compare constants by
        // name, so the result stays right even though both sets currently use 0, 1 and 2 in the
        // same order.
        switch (audioOutputMode) {
            case AudioOutputMode.EARPHONE:
                systemAudioOutput = SystemAudioOutput.AUDIO_OUT_EARPHONE;
                break;
            case AudioOutputMode.LINE_OUT:
                systemAudioOutput = SystemAudioOutput.AUDIO_OUT_LINE_OUT;
                break;
            case AudioOutputMode.LOCAL_SPEAKER:
                systemAudioOutput = SystemAudioOutput.AUDIO_OUT_LOCAL_SPEAKER;
                break;
            // An unknown code, for example 7, becomes the local speaker rather than an error.
            default:
                systemAudioOutput = SystemAudioOutput.AUDIO_OUT_LOCAL_SPEAKER;
                break;
        }
        return systemAudioOutput;
    }

    /**
     * 由 SystemAudioOutput 转换到 AudioOutputMode
     */
    @AudioOutputMode
    public int from(@SystemAudioOutput int systemAudioOutput) {
        int audioOutputMode;
        switch (systemAudioOutput) {
            case SystemAudioOutput.AUDIO_OUT_EARPHONE:
                audioOutputMode = AudioOutputMode.EARPHONE;
                break;
            case SystemAudioOutput.AUDIO_OUT_LINE_OUT:
                audioOutputMode = AudioOutputMode.LINE_OUT;
                break;
            case SystemAudioOutput.AUDIO_OUT_LOCAL_SPEAKER:
                audioOutputMode = AudioOutputMode.LOCAL_SPEAKER;
                break;
            // This is the same speaker fallback as in to, so from(7) gives LOCAL_SPEAKER and to
            // then gives 2, not 7.
            default:
                audioOutputMode = AudioOutputMode.LOCAL_SPEAKER;
                break;
        }
        return audioOutputMode;
    }
}
