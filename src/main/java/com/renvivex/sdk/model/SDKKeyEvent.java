/*
 * Carries one key press as an int key code plus a click type, next to a table of int key code
 * constants and an annotation naming the two click types. Fastjson reads and writes the click type
 * under the JSON key "type" through the annotated getter and setter. For example,
 * {"keyCode":5000,"type":1} maps to KEYCODE_RENVIVEX_POWER with LONG_CLICKED.
 */
package com.renvivex.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvivex.sdk.internal.model.SDKParsable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SDKKeyEvent implements SDKParsable {

    /**
     * The key code constants are plain ints tied to no check; keyCode accepts any int, whether or
     * not it appears in this list.
     */
    public static final int KEYCODE_RENVIVEX_POWER = 5000;

    public static final int KEYCODE_EASI_RECORDER = 5001;

    public static final int KEYCODE_VS_MOUSE_RIGHT = 5002;

    public static final int KEYCODE_SMODE = 2004;

    public static final int KEYCODE_FAC_NICAM = 2027;

    public static final int KEYCODE_FAC_EPG = 3115;

    public static final int KEYCODE_FAC_DTV = 3106;


    public static final int KEYCODE_FAC_DOT = 3101;

    public static final int KEYCODE_FAC_AUTO = 3103;

    public static final int KEYCODE_FAC_MENU = 3104;

    public static final int KEYCODE_FAC_INPUT = 3108;

    public static final int KEYCODE_FAC_TEXT = 3111;

    public static final int KEYCODE_FAC_ZOOM = 3112;

    public static final int KEYCODE_FAC_JIAOZHENG_1 = 3113;

    public static final int KEYCODE_FAC_PVR = 3114;

    public static final int KEYCODE_FAC_MEDIA = 3109;

    public static final int KEYCODE_FAC_SETUP = 3107;

    public static final int KEYCODE_FAC_PINGCAN_1 = 3118;

    public static final int KEYCODE_FAC_PINGCAN_2 = 3119;

    public static final int KEYCODE_FAC_RESET = 3121;

    public static final int KEYCODE_FAC_VERSION = 3122;

    public static final int KEYCODE_FAC_F_1 = 3123;

    public static final int KEYCODE_FAC_F_2 = 3124;

    public static final int KEYCODE_FAC_F_3 = 3125;

    public static final int KEYCODE_FAC_F_4 = 3126;

    public static final int KEYCODE_FAC_F_5 = 3127;

    public static final int KEYCODE_FAC_F_6 = 3128;

    public static final int KEYCODE_FAC_F_7 = 3129;


    public static final int KEYCODE_CVT_FAC_DELIVER = 4;

    public static final int KEYCODE_CVT_POWER = 4303;

    public static final int KEYCODE_CVT_PC_VGA = 4304;

    public static final int KEYCODE_CVT_PC_WINDOWS = 4303;

    public static final int KEYCODE_CVT_PC_SPACE = 4304;

    public static final int KEYCODE_CVT_PC_ALTTAB = 4305;

    public static final int KEYCODE_CVT_PC_ALTF4 = 4306;

    public static final int KEYCODE_CVT_ONEKEY_NOTE = 4302;

    public static final int KEYCODE_CVT_ONEKEY_BLACK = 4301;

    public static final int KEYCODE_BENQ_IR_MOUSE = 4307;

    public static final int KEYCODE_CVT_FAC_BURN = 4308;

    public static final int KEYCODE_CVT_FAC_RED = 4309;

    public static final int KEYCODE_CVT_FAC_GREEN = 4310;

    public static final int KEYCODE_CVT_FAC_YELLOW = 4311;

    public static final int KEYCODE_CVT_FAC_BLUE = 4312;

    public static final int KEYCODE_CVT_FAC_F1 = 4313;

    public static final int KEYCODE_CVT_FAC_F2 = 4314;

    public static final int KEYCODE_CVT_FAC_F3 = 4319;

    public static final int KEYCODE_CVT_FAC_CHANNEL_SERACH = 4316;

    public static final int KEYCODE_CVT_FAC_VERSION = 4317;

    public static final int KEYCODE_CVT_FAC_RESET = 4318;


    private int keyCode;

    /**
     * The annotation only marks the field and validates nothing, so values other than 0 and 1 are
     * stored unchanged.
     */
    @SDKKeyEventType
    private int keyEventType;

    /**
     * Leaves keyCode and keyEventType at 0, and 0 is CLICKED, so an untouched object reads as a
     * click on key code 0.
     */
    @SuppressWarnings("unused")
    private SDKKeyEvent() {
    }

    public SDKKeyEvent(int keyCode, @SDKKeyEventType int keyEventType) {
        this.keyCode = keyCode;
        this.keyEventType = keyEventType;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Getter and setter carry the same JSON name, so output and input agree on the key "type".
     */
    @JSONField(name = "type")
    public int getKeyEventType() {
        return keyEventType;
    }

    @JSONField(name = "type")
    public void setKeyEventType(@SDKKeyEventType int keyEventType) {
        this.keyEventType = keyEventType;
    }


    /**
     * CLASS retention keeps the annotation in compiled class files but hides it from reflection at
     * run time, so nothing enforces it then. CLICKED 0 and LONG_CLICKED 1 are implicitly public
     * static final constants of the annotation type.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface SDKKeyEventType {
        int CLICKED = 0;
        int LONG_CLICKED = 1;
    }
}
