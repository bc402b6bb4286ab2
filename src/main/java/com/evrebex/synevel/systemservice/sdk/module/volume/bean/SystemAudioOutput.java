/*
 * Integer codes for the SDK-side audio output targets, from zero to two.
 */
package com.evrebex.synevel.systemservice.sdk.module.volume.bean;

public @interface SystemAudioOutput {
    // 耳机
    int AUDIO_OUT_EARPHONE = 0;
    // 线输出
    int AUDIO_OUT_LINE_OUT = 1;
    // 本地扬声器
    int AUDIO_OUT_LOCAL_SPEAKER = 2;
}
