/*
 * Holds integer key codes, as compile-time constants, for TV remote and panel keys beyond the
 * platform's own codes, grouped into separate numeric bands: one from 1001 to 1064 that the
 * class's own notes mark as shared with the system, one starting at 2000 built as offsets from a
 * base, and bands at 3100, 4300, 4400, 5000 and 6000 for factory-test and custom keys. The class
 * has no methods or state; callers compare incoming key codes against these values. Because the
 * fields are static final ints, the compiler copies their values into the code that uses them, so
 * changing a value here reaches a caller only after that caller is recompiled.
 */
package com.evrebex.synevel.module.keyboard.keyevent;

public class TVKeyEvent {

    /**
     * This and KEYCODE_PICTUREMODE are both 2000, so the band's base and its first code are the
     * same number; a switch on key codes cannot use both as case labels.
     */
    public static final int KEYCODE_HISI_BASE = 2000;
    public static final int KEYCODE_PICTUREMODE = 2000;   /** 图像模式 **/
    /**
     * Each following code in this band is KEYCODE_PICTUREMODE plus a fixed offset, e.g.
     * KEYCODE_RETURN is 2000 + 1 = 2001, so moving the base shifts all of them together.
     */
    public static final int KEYCODE_RETURN = KEYCODE_PICTUREMODE + 1;
    public static final int KEYCODE_SOURCE = KEYCODE_PICTUREMODE + 2;  /** 源选择 **/
    public static final int KEYCODE_3D = KEYCODE_PICTUREMODE + 3;   /** 3D 输入设置 **/
    public static final int KEYCODE_SOUNDMODE = KEYCODE_PICTUREMODE + 4;  /** 声音设置 **/
    public static final int KEYCODE_ZOOM = KEYCODE_PICTUREMODE + 5;
    public static final int KEYCODE_TVSETUP = KEYCODE_PICTUREMODE + 6;
    public static final int KEYCODE_RECALL = KEYCODE_PICTUREMODE + 7;
    public static final int KEYCODE_HEADSET_IN = KEYCODE_PICTUREMODE + 8;
    public static final int KEYCODE_HEADSET_OUT = KEYCODE_PICTUREMODE + 9;
    public static final int KEYCODE_MIC_ON = KEYCODE_PICTUREMODE + 10;
    public static final int KEYCODE_TOUCH_ZOOMIN = KEYCODE_PICTUREMODE + 11;
    public static final int KEYCODE_TOUCH_ZOOMOUT = KEYCODE_PICTUREMODE + 12;
    public static final int KEYCODE_ICLOUD = KEYCODE_PICTUREMODE + 13;
    public static final int KEYCODE_VOIP = KEYCODE_PICTUREMODE + 14;
    public static final int KEYCODE_GAME_MODE_OPEN = KEYCODE_PICTUREMODE + 15;
    public static final int KEYCODE_GAME_MODE_QUIT = KEYCODE_PICTUREMODE + 16;
    public static final int KEYCODE_GAME_KEY_SET = KEYCODE_PICTUREMODE + 17;
    public static final int KEYCODE_RESOLUTION_RATIO = KEYCODE_PICTUREMODE + 18;
    public static final int KEYCODE_SUBTITLE = KEYCODE_PICTUREMODE + 19;
    public static final int KEYCODE_AUDIO = KEYCODE_PICTUREMODE + 20;
    public static final int KEYCODE_FAVORITES = KEYCODE_PICTUREMODE + 21;
    public static final int KEYCODE_IME = KEYCODE_PICTUREMODE + 22;
    public static final int KEYCODE_SEEK = KEYCODE_PICTUREMODE + 23;
    public static final int KEYCODE_VOD = KEYCODE_PICTUREMODE + 24;
    public static final int KEYCODE_NPVR = KEYCODE_PICTUREMODE + 25;
    public static final int KEYCODE_PQ = KEYCODE_PICTUREMODE + 26;
    public static final int KEYCODE_NICAM = KEYCODE_PICTUREMODE + 27;
    public static final int KEYCODE_TELETXT = KEYCODE_PICTUREMODE + 28;
    /**
     * At offset 30 this is 2030; with the offset scheme its note describes, 2030 + 1 equals
     * KEYCODE_CVBS and 2030 + 2 equals KEYCODE_SLEEPMODE.
     */
    public static final int KEYCODE_HDMI = KEYCODE_PICTUREMODE + 30;        /**含多个hdmi源，用该值加偏移量获得**/
    public static final int KEYCODE_CVBS = KEYCODE_PICTUREMODE + 31;
    public static final int KEYCODE_SLEEPMODE = KEYCODE_PICTUREMODE + 32;

    /**
     * These codes are declared out of numeric order: CC takes offset 29 (2029), then ATV, DTV, SUB
     * and VOICE_RECODE take 2034, 2037's neighbours 2035 and 2036, and 2037; offset 33 (2033) is
     * not assigned to any constant here.
     */
    public static final int KEYCODE_CC = KEYCODE_PICTUREMODE + 29;
    public static final int KEYCODE_ATV = KEYCODE_PICTUREMODE + 34;
    public static final int KEYCODE_DTV = KEYCODE_PICTUREMODE + 35;
    public static final int KEYCODE_VOICE_RECODE = KEYCODE_PICTUREMODE + 37;
    public static final int KEYCODE_SUB = KEYCODE_PICTUREMODE + 36;         /**子窗口**/

    /**
     * 以下值与友商或系统定义一致或属标准值，不属二次开发内容，请勿随意更改
     ***/

    public static final int KEYCODE_CHANNEL_LIST = 1031;
    /**
     * The shared band's values are spread over several groups out of order (1031 to 1051 here,
     * 1001 to 1029 in the groups below, 1052 to 1064 further down), so check the whole band before
     * adding a code.
     */
    public static final int KEYCODE_CHANNEL_RECALL = 1032; /**C65 ME频道返回事件**/
    public static final int KEYCODE_PC_AUTO = 1033; /** C65ME 单独暴露PC按键，点击 重新上电 **/
    public static final int KEYCODE_TTX_TEXT = 1034;
    public static final int KEYCODE_TTX_INDEX = 1035;
    public static final int KEYCODE_TTX_HOLD = 1036;
    public static final int KEYCODE_TTX_SIZE = 1037;
    public static final int KEYCODE_TTX_REVEAL = 1038;
    public static final int KEYCODE_TTX_SUBPAGE = 1039;
    public static final int KEYCODE_ASPECT_RATIO = 1040;
    public static final int KEYCODE_FAV_LIST = 1041;
    public static final int KEYCODE_FAV_UP = 1042;
    public static final int KEYCODE_FAV_DOWN = 1043;
    public static final int KEYCODE_FAV_ADD_ERASE = 1044;
    public static final int KEYCODE_MEDIA_TIMESHIFT = 1045;
    public static final int KEYCODE_SLEEP_TIME = 1046;
    public static final int KEYCODE_FREEZE = 1047;
    public static final int KEYCODE_DEVICE_MENU = 1048;
    public static final int KEYCODE_TV_INPUT_ATV_DTV = 1049;     //atv与dtv切换
    public static final int KEYCODE_TV_INPUT_HDMI_PC = 1050;
    public static final int KEYCODE_TV_INPUT_AV_YPBPR = 1051;    //av与ypbpr切换

    /**
     * 1058 sits apart from the 1031 to 1051 run; 1052, 1055, 1056 and 1059 are claimed by later
     * groups, and 1060 to 1064 by the amplifier keys.
     */
    public static final int KEYCODE_TV_INPUT_ATV_AV = 1058;
    /**
     * 以下键值为C55 MJ默认按键映射值定义
     ***/
    public static final int KEYCODE_PICTURE_MODE = 1029;
    /**
     * The constant just above, KEYCODE_PICTURE_MODE (1029), differs from KEYCODE_PICTUREMODE
     * (2000) only by an underscore but is a different code; matching the wrong one misses the key.
     */
    public static final int KEYCODE_TV_RADIO = 1028;         // Displays/sets in Radio Mode (Favourites List)
    public static final int KEYCODE_TV_INPUT_INTERNAL_DVD = 1026;
    public static final int KEYCODE_TV_INPUT_PC = 1027;
    /**
     * AV, SVIDEO, YPBPR and HDMI inputs each use a run of consecutive codes, a generic key
     * followed by numbered ones, so input n of a kind is the generic code plus n, e.g. AV2 is 1014
     * + 2 = 1016 and YPBPR3 is 1022 + 3 = 1025.
     */
    public static final int KEYCODE_TV_INPUT_AV = 1014;
    public static final int KEYCODE_TV_INPUT_AV1 = 1015;
    public static final int KEYCODE_TV_INPUT_AV2 = 1016;
    public static final int KEYCODE_TV_INPUT_AV3 = 1017;
    public static final int KEYCODE_TV_INPUT_YPBPR = 1022;
    public static final int KEYCODE_TV_INPUT_YPBPR1 = 1023;
    public static final int KEYCODE_TV_INPUT_YPBPR2 = 1024;
    public static final int KEYCODE_TV_INPUT_YPBPR3 = 1025;

    /**
     * 以下键值为C65 MK默认按键映射值定义
     ***/
    public static final int KEYCODE_TV_INPUT_ATV = 1001;
    /**
     * DTMB at 1004, declared in a later group, fills the gap between DVBT (1003) and DVBC (1005),
     * so 1001 to 1008 are all assigned.
     */
    public static final int KEYCODE_TV_INPUT_DTV = 1002;
    public static final int KEYCODE_TV_INPUT_DVBT = 1003;
    public static final int KEYCODE_TV_INPUT_DVBC = 1005;
    public static final int KEYCODE_TV_INPUT_DVBS = 1006;
    public static final int KEYCODE_TV_INPUT_ATSC = 1007;
    public static final int KEYCODE_TV_INPUT_HDMI = 1008;

    /**
     * 以下键值为C75 ME默认按键映射值定义
     ***/
    public static final int KEYCODE_TV_INPUT_DTMB = 1004;
    public static final int KEYCODE_TV_INPUT_MEDIA = 1052;


    /**
     * SVIDEO 1018 to 1021 sits between the AV and YPBPR runs, and HDMI1 to HDMI5 (1009 to 1013)
     * continue from KEYCODE_TV_INPUT_HDMI at 1008, so with the groups above every code from 1001
     * through 1029 is taken; 1030 is not.
     */
    public static final int KEYCODE_TV_INPUT_SVIDEO = 1018;
    public static final int KEYCODE_TV_INPUT_SVIDEO1 = 1019;
    public static final int KEYCODE_TV_INPUT_SVIDEO2 = 1020;
    public static final int KEYCODE_TV_INPUT_SVIDEO3 = 1021;
    public static final int KEYCODE_TV_INPUT_HDMI1 = 1009;
    public static final int KEYCODE_TV_INPUT_HDMI2 = 1010;
    public static final int KEYCODE_TV_INPUT_HDMI3 = 1011;
    public static final int KEYCODE_TV_INPUT_HDMI4 = 1012;
    public static final int KEYCODE_TV_INPUT_HDMI5 = 1013;

    /**
     * SYNEVEL 自定义按键
     */
    public static final int KEYCODE_SYNEVEL_CF23 = 6000;
    /**
     * The custom keys use 6000 and 6001, well above every other band, so further custom keys can
     * continue from 6002 without meeting another group.
     */
    public static final int KEYCODE_SYNEVEL_CF24 = 6001;


    /**
     * C65 SE单独增加值
     **/
    public static final int KEYCODE_EXT_AMP_EQ = 1060;
    /**
     * The amplifier keys take 1060 to 1064 consecutively, directly above KEYCODE_CVT_ECO at 1059,
     * and form the top of the shared band.
     */
    public static final int KEYCODE_EXT_AMP_MIX_SOUND = 1061;
    public static final int KEYCODE_EXT_AMP_MIC_VOL_PLUS = 1062;
    public static final int KEYCODE_EXT_AMP_MIC_VOL_MINUS = 1063;
    public static final int KEYCODE_EXT_AMP_SOUND_MODE = 1064;
    /**
     * C55 CVT工厂液晶老化上层定义的值(CVT_BROWSER ...CVT_ECO对应etc/config/Keypadconfig.ini中的键值)
     */
    public static final int KEYCODE_CVT_BROWSER = 1055;//欧洲wep           CVT上层调出火狐浏览器
    public static final int KEYCODE_CVT_APPS = 1056;//欧洲开机画面
    public static final int KEYCODE_CVT_ECO = 1059;

    /***
     * CVT工厂液晶老化函数声明中上层深圳产线提供的测试项功能键值KEYEVENT使用
     */
    public static final int KEYCODE_CVT_FAC_AUTO_ADJUST = 3103;//自动调整
    /**
     * Factory-test codes lie in 3100 to 3129 and are declared out of order; 3102, 3105 and 3110
     * are not assigned, and F1 to F7 run consecutively from 3123 to 3129.
     */
    public static final int KEYCODE_CVT_FAC_DOT = 3101;        //点
    public static final int KEYCODE_CVT_FAC_10_P = 3100;       //10外观检查
    public static final int KEYCODE_CVT_FAC_ATV = 3104;        //切片源atv
    public static final int KEYCODE_CVT_FAC_DVD = 3107;        //切片源dvd
    public static final int KEYCODE_CVT_FAC_DTV = 3106;        //切片源dtv
    public static final int KEYCODE_CVT_FAC_TV_INPUT = 3108;   //切片源
    public static final int KEYCODE_CVT_FAC_MEDIA = 3109;      //切片源Media
    public static final int KEYCODE_CVT_FAC_PVR = 3114;        //切片源pvr
    public static final int KEYCODE_CVT_FAC_TXT_TCC = 3111;    //txt图形
    public static final int KEYCODE_CVT_FAC_ZOOM = 3112;       //zoom放大
    public static final int KEYCODE_CVT_FAC_AJUST_1 = 3113;    //老化调整1
    public static final int KEYCODE_CVT_FAC_AJUST_2 = 3117;    //老化调整2
    public static final int KEYCODE_CVT_FAC_EPG = 3115;        //epg
    public static final int KEYCODE_CVT_FAC_AGING = 3116;      //开始老化
    public static final int KEYCODE_CVT_FAC_PANEL1 = 3118;     //屏
    public static final int KEYCODE_CVT_FAC_PANEL2 = 3119;     //屏
    public static final int KEYCODE_CVT_FAC_AUTO_TUNING = 3120;//自动搜索
    public static final int KEYCODE_CVT_FAC_FACTORY_RESET = 3121;//恢复出厂设置
    public static final int KEYCODE_CVT_FAC_VERSION = 3122;    //cvt版本
    public static final int KEYCODE_CVT_FAC_F1 = 3123;  //F1  单排键
    public static final int KEYCODE_CVT_FAC_F2 = 3124;   //f2
    public static final int KEYCODE_CVT_FAC_F3 = 3125;    //f3
    public static final int KEYCODE_CVT_FAC_F4 = 3126;    //f4
    public static final int KEYCODE_CVT_FAC_F5 = 3127;  //f5
    public static final int KEYCODE_CVT_FAC_F6 = 3128;  //f6
    public static final int KEYCODE_CVT_FAC_F7 = 3129;  //f7   单排键

    /**
     * C65 SE单独增加值
     **/
    public static final int KEYCODE_RENVIVEX_ONEKEY_BLACK = 4301;
    /**
     * These six keys run consecutively from 4301 to 4306 under a heading that repeats the one on
     * the amplifier keys; 4300 itself is not assigned.
     */
    public static final int KEYCODE_RENVIVEX_ONEKEY_NOTE = 4302;
    public static final int KEYCODE_RENVIVEX_PC_WINDOWS = 4303;
    public static final int KEYCODE_RENVIVEX_PC_SPACE = 4304;
    public static final int KEYCODE_RENVIVEX_PC_ALTTAB = 4305;
    public static final int KEYCODE_RENVIVEX_PC_ALTF4 = 4306;

    /**
     * Power, recorder, title and home take 5000 to 5003, while KEYCODE_RENVIVEX_BTLOCK stands
     * alone at 4400, between the 4300 run and this one.
     */
    public static final int KEYCODE_RENVIVEX_POWER = 5000;
    public static final int KEYCODE_RENVIVEX_RECORDER = 5001;
    public static final int KEYCODE_RENVIVEX_TITLE = 5002;
    public static final int KEYCODE_RENVIVEX_WINHOME = 5003;
    public static final int KEYCODE_RENVIVEX_BTLOCK = 4400;
}
