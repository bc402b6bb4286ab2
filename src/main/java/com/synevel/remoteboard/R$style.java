/*
 * Maps names to fixed int values, held as public static final int fields of one final class that
 * nothing can instantiate. No method computes anything: each field's value is an int literal, so
 * Java treats it as a compile-time constant, and any code that reads it embeds the number
 * directly. Access is a plain static field read, with no shared mutable state and no required call
 * order. The names cover AppCompat theme, widget and text appearance styles, plus dialog, text,
 * loading, keyboard and other entries. Values lie between 2131755011 and 2131755980 and are not
 * contiguous, so code must never work out one value from another by arithmetic.
 */
package com.synevel.remoteboard;

/**
 * Holds nothing but int constants, so it serves as a namespace rather than an object type. The
 * dollar sign is an ordinary identifier character in Java, so every reference must spell the class
 * exactly as R$style. The final modifier keeps any subclass from adding or hiding fields under
 * these qualified names.
 */
public final class R$style {

    /**
     * This private, empty constructor is the only one, so no code outside the class can create an
     * instance. An instance would carry nothing anyway, since every field is static and is read as
     * R$style.Name without an object.
     */
    private R$style() {
    }

    /**
     * Each value is an int literal on a static final field, so javac copies it into every class
     * that reads it. If a value here changes, classes compiled against the old one keep the old
     * number until they are recompiled as well. For the same reason these names can serve as
     * switch case labels or annotation arguments, where only constant expressions are allowed.
     */
    public static final int AdminPasswordDialog = 2131755011;
    /**
     * These values follow AdminPasswordDialog one by one: 2131755011, 2131755012 and 2131755013.
     * The run stops there, because Animation_AppCompat_Dialog on the next line is 2131755016,
     * three higher. A loop or offset must therefore never assume that the next name in the list
     * holds the previous value plus one.
     */
    public static final int AlertDialog_AppCompat = 2131755012;
    public static final int AlertDialog_AppCompat_Light = 2131755013;
    public static final int Animation_AppCompat_Dialog = 2131755016;
    public static final int Animation_AppCompat_DropDownUp = 2131755017;
    public static final int Animation_AppCompat_Tooltip = 2131755018;
    /**
     * AppBaseTheme is 2131755021 and AppTheme is 2131755023, a step of two and another place where
     * values are not consecutive. Compare these fields by name or by exact value, never by their
     * distance from one another.
     */
    public static final int AppBaseTheme = 2131755021;
    public static final int AppTheme = 2131755023;
    public static final int Base_AlertDialog_AppCompat = 2131755030;
    public static final int Base_AlertDialog_AppCompat_Light = 2131755031;
    public static final int Base_Animation_AppCompat_Dialog = 2131755032;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131755033;
    public static final int Base_Animation_AppCompat_Tooltip = 2131755034;
    /**
     * Declaration order is not value order here. Base_DialogWindowTitleBackground_AppCompat, at
     * 2131755037, comes before Base_DialogWindowTitle_AppCompat, at 2131755036, because the fields
     * are sorted by the characters of their names and 'B' (66) sorts before '_' (95). Moving lines
     * around changes no value and no behavior.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131755037;
    public static final int Base_DialogWindowTitle_AppCompat = 2131755036;
    /**
     * From Base_TextAppearance_AppCompat at 2131755041 to
     * Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 2131755085, the 45 fields take
     * 45 consecutive values with no gap. A field added to this run by hand would need a number
     * that no field already uses, since nothing in this class checks for collisions.
     */
    public static final int Base_TextAppearance_AppCompat = 2131755041;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131755042;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131755043;
    public static final int Base_TextAppearance_AppCompat_Button = 2131755044;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131755045;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131755046;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131755047;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131755048;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131755049;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131755050;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131755051;
    public static final int Base_TextAppearance_AppCompat_Large = 2131755052;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131755053;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131755054;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131755055;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131755056;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131755057;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131755058;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131755059;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131755060;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131755061;
    public static final int Base_TextAppearance_AppCompat_Small = 2131755062;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131755063;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131755064;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131755065;
    public static final int Base_TextAppearance_AppCompat_Title = 2131755066;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131755067;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131755068;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131755069;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131755070;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131755071;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131755072;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131755073;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131755074;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131755075;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131755076;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131755077;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131755078;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131755079;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131755080;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131755081;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131755082;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131755083;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131755084;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131755085;
    /**
     * These three values, 2131755090 to 2131755092, start five above the previous run's last value
     * of 2131755085. The text appearance entries therefore form two runs, and no field here holds
     * 2131755086 to 2131755089.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755090;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755091;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755092;
    /**
     * The Base ThemeOverlay fields, 2131755126 to 2131755132, are declared before the Base Theme
     * fields, whose values start lower at 2131755093, because 'O' (79) sorts before '_' (95).
     * Reflection over declared fields gives no guaranteed order in any case, so only the names
     * carry meaning.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131755126;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131755127;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131755128;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131755129;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131755130;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131755131;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131755132;
    /**
     * Base_Theme_AppCompat takes 2131755093, the value right after
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 2131755092. The text appearance and
     * theme entries thus share one numeric run, even though the ThemeOverlay lines sit between
     * them here.
     */
    public static final int Base_Theme_AppCompat = 2131755093;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131755094;
    public static final int Base_Theme_AppCompat_Dialog = 2131755095;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge, at 2131755099, is listed above
     * Base_Theme_AppCompat_Dialog_Alert, at 2131755096, because 'W' (87) sorts before '_' (95).
     * The Dialog family thus holds 2131755095 to 2131755099 in the listed order 095, 099, 096,
     * 097, 098.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131755099;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131755096;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131755097;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131755098;
    public static final int Base_Theme_AppCompat_Light = 2131755100;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131755101;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131755102;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131755106;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131755103;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131755104;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131755105;
    /**
     * The V-numbered Base fields have their own blocks. V21 uses 2131755151 to 2131755154 plus
     * 2131755159 for its ThemeOverlay, then V22, V23, V26 and V28 take 2131755161 to 2131755169,
     * and V7 follows at 2131755170 to 2131755177. The numeral in each name is only part of an
     * identifier; nothing in this class reads or compares it.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131755159;
    public static final int Base_V21_Theme_AppCompat = 2131755151;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131755152;
    public static final int Base_V21_Theme_AppCompat_Light = 2131755153;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131755154;
    public static final int Base_V22_Theme_AppCompat = 2131755161;
    public static final int Base_V22_Theme_AppCompat_Light = 2131755162;
    public static final int Base_V23_Theme_AppCompat = 2131755163;
    public static final int Base_V23_Theme_AppCompat_Light = 2131755164;
    public static final int Base_V26_Theme_AppCompat = 2131755165;
    public static final int Base_V26_Theme_AppCompat_Light = 2131755166;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131755167;
    public static final int Base_V28_Theme_AppCompat = 2131755168;
    public static final int Base_V28_Theme_AppCompat_Light = 2131755169;
    /**
     * Base_V7_ThemeOverlay_AppCompat_Dialog is 2131755174, yet it is declared before the V7 Theme
     * fields at 2131755170 to 2131755173. This is the same 'O' before '_' ordering seen with the
     * other ThemeOverlay names.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131755174;
    public static final int Base_V7_Theme_AppCompat = 2131755170;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131755171;
    public static final int Base_V7_Theme_AppCompat_Light = 2131755172;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131755173;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131755175;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131755176;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131755177;
    /**
     * The Base_Widget_AppCompat values run from 2131755178 here to 2131755235 for
     * Base_Widget_AppCompat_Toolbar_Button_Navigation. Within that span, 2131755232 is the only
     * value no field holds: 57 fields spread over 58 numbers.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131755178;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131755179;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131755180;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131755181;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131755182;
    public static final int Base_Widget_AppCompat_ActionButton = 2131755183;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131755184;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131755185;
    public static final int Base_Widget_AppCompat_ActionMode = 2131755186;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131755187;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131755188;
    public static final int Base_Widget_AppCompat_Button = 2131755189;
    /**
     * Base_Widget_AppCompat_ButtonBar (2131755195) and its AlertDialog variant (2131755196) are
     * listed ahead of the Button_ variants at 2131755190 to 2131755194. The 'B' in ButtonBar sorts
     * before the '_' that follows Button.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131755195;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131755196;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131755190;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131755191;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131755192;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131755193;
    public static final int Base_Widget_AppCompat_Button_Small = 2131755194;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131755197;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131755198;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131755199;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131755200;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131755201;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131755202;
    public static final int Base_Widget_AppCompat_EditText = 2131755203;
    public static final int Base_Widget_AppCompat_ImageButton = 2131755204;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131755205;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131755206;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131755207;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131755208;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131755209;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131755210;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131755211;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131755212;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131755213;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131755214;
    public static final int Base_Widget_AppCompat_ListView = 2131755215;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131755216;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131755217;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131755218;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131755219;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131755220;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131755221;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131755222;
    public static final int Base_Widget_AppCompat_RatingBar = 2131755223;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131755224;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131755225;
    public static final int Base_Widget_AppCompat_SearchView = 2131755226;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131755227;
    public static final int Base_Widget_AppCompat_SeekBar = 2131755228;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131755229;
    public static final int Base_Widget_AppCompat_Spinner = 2131755230;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131755231;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131755233;
    public static final int Base_Widget_AppCompat_Toolbar = 2131755234;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131755235;
    /**
     * SyviZaDialog, at 2131755255, stands outside the character order of its neighbours: an 'S'
     * name sits between the last Base entry and Dialog. Field position affects neither value nor
     * lookup, so it behaves like any other constant. If the fields are ever reordered, keep this
     * exact name and value.
     */
    public static final int SyviZaDialog = 2131755255;
    /**
     * Dialog, DialogLayout, DialogText and the related names take 2131755266 to 2131755286. No
     * field holds 2131755267 to 2131755270 or 2131755278, and Dialog itself is eleven above
     * SyviZaDialog.
     */
    public static final int Dialog = 2131755266;
    public static final int DialogLayout = 2131755271;
    public static final int DialogLayout_Button = 2131755272;
    public static final int DialogLayout_Content = 2131755273;
    public static final int DialogLayout_Title = 2131755274;
    public static final int DialogMainLayoutStyle = 2131755275;
    public static final int DialogMiddleLayoutStyle = 2131755276;
    public static final int DialogProgressBar = 2131755277;
    public static final int DialogText = 2131755279;
    public static final int DialogText_Button = 2131755280;
    public static final int DialogText_EditText_Content = 2131755281;
    public static final int DialogText_EditText_Message = 2131755282;
    public static final int DialogText_Hint = 2131755283;
    public static final int DialogText_Message = 2131755284;
    public static final int DialogText_Title = 2131755285;
    /**
     * Dialog_RadioButton holds the highest Dialog value, 2131755286, and comes last in the group.
     * The reason is that '_' (95) sorts after every uppercase letter, which runs from 65 to 90,
     * used in the DialogLayout and DialogText names.
     */
    public static final int Dialog_RadioButton = 2131755286;
    /**
     * LoadingDialog (2131755326) and its Icon and Tip entries (2131755328 and 2131755329) skip
     * 2131755327. MLPenColorItemBtn then continues directly at 2131755330.
     */
    public static final int LoadingDialog = 2131755326;
    public static final int LoadingDialogIcon = 2131755328;
    public static final int LoadingDialogTip = 2131755329;
    public static final int MLPenColorItemBtn = 2131755330;
    /**
     * The MessageDialogLayout pair takes 2131755364 and 2131755365, and
     * NumberProgressBar_ChannelScan follows at 2131755370, five higher.
     */
    public static final int MessageDialogLayout = 2131755364;
    public static final int MessageDialogLayout_Content = 2131755365;
    public static final int NumberProgressBar_ChannelScan = 2131755370;
    /**
     * The Platform_ names run from 2131755375 to 2131755388, with no field holding 2131755377 to
     * 2131755380. The V21 and V25 pairs at 2131755384 to 2131755387 sit between the ThemeOverlay
     * trio and the Spinner entry.
     */
    public static final int Platform_AppCompat = 2131755375;
    public static final int Platform_AppCompat_Light = 2131755376;
    public static final int Platform_ThemeOverlay_AppCompat = 2131755381;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131755382;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131755383;
    public static final int Platform_V21_AppCompat = 2131755384;
    public static final int Platform_V21_AppCompat_Light = 2131755385;
    public static final int Platform_V25_AppCompat = 2131755386;
    public static final int Platform_V25_AppCompat_Light = 2131755387;
    public static final int Platform_Widget_AppCompat_Spinner = 2131755388;
    /**
     * Progress_horizontal is 2131755406 and QRCode_Checkbox is 2131755408, so 2131755407 is held
     * by no field here. The lowercase letters inside these names are significant, because Java
     * identifiers are case-sensitive.
     */
    public static final int Progress_horizontal = 2131755406;
    public static final int QRCode_Checkbox = 2131755408;
    /**
     * The RtlOverlay values span 2131755414 to 2131755428.
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon, the highest at 2131755428, is declared
     * before the Search_DropDown fields at 2131755423 to 2131755427, because 'V' (86) sorts before
     * '_' (95).
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131755414;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131755415;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131755416;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131755417;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131755418;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131755419;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131755420;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131755421;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131755422;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131755428;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131755423;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131755424;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131755425;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131755426;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131755427;
    /**
     * The RtlUnderlay pair, 2131755429 and 2131755430, continues right after 2131755428.
     * RtlOverlay and RtlUnderlay together therefore form one unbroken run of 17 values, from
     * 2131755414 to 2131755430.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131755429;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131755430;
    /**
     * The StandardText family fills 2131755479 to 2131755501 with no gap, 23 fields in 23 values.
     * StandardTextInverse holds the top value, 2131755501, while appearing second, because 'I'
     * (73) sorts before '_' (95). Its value is the end of the run, not StandardText plus one.
     */
    public static final int StandardText = 2131755479;
    public static final int StandardTextInverse = 2131755501;
    public static final int StandardText_Auxiliary = 2131755480;
    public static final int StandardText_Auxiliary_Main = 2131755481;
    public static final int StandardText_Auxiliary_Secondary = 2131755482;
    public static final int StandardText_Auxiliary_Special = 2131755483;
    public static final int StandardText_Button = 2131755484;
    public static final int StandardText_Button_Normal = 2131755485;
    public static final int StandardText_Button_PopWindow = 2131755486;
    public static final int StandardText_Content = 2131755487;
    public static final int StandardText_Content_Main = 2131755488;
    public static final int StandardText_Content_Main_Gray = 2131755489;
    public static final int StandardText_Content_Secondary = 2131755490;
    public static final int StandardText_Content_Secondary_Edit = 2131755491;
    public static final int StandardText_Content_Secondary_Gray = 2131755492;
    public static final int StandardText_ExtremeImportant = 2131755493;
    public static final int StandardText_QuiteImportant = 2131755494;
    public static final int StandardText_Title = 2131755495;
    public static final int StandardText_Title_Important = 2131755496;
    public static final int StandardText_Title_Main = 2131755497;
    public static final int StandardText_Title_Normal = 2131755498;
    public static final int StandardText_Title_Secondary = 2131755499;
    public static final int StandardText_Title_Secondary_Gray = 2131755500;
    /**
     * SwitchStyle, at 2131755502, is one above StandardTextInverse. The StandardText run and this
     * field together make 24 consecutive values.
     */
    public static final int SwitchStyle = 2131755502;
    /**
     * TextAppearance_AppCompat through TextAppearance_Compat_Notification_Title_Media is an
     * unbroken run from 2131755519 to 2131755576: 58 values across 58 fields.
     */
    public static final int TextAppearance_AppCompat = 2131755519;
    public static final int TextAppearance_AppCompat_Body1 = 2131755520;
    public static final int TextAppearance_AppCompat_Body2 = 2131755521;
    public static final int TextAppearance_AppCompat_Button = 2131755522;
    public static final int TextAppearance_AppCompat_Caption = 2131755523;
    public static final int TextAppearance_AppCompat_Display1 = 2131755524;
    public static final int TextAppearance_AppCompat_Display2 = 2131755525;
    public static final int TextAppearance_AppCompat_Display3 = 2131755526;
    public static final int TextAppearance_AppCompat_Display4 = 2131755527;
    public static final int TextAppearance_AppCompat_Headline = 2131755528;
    public static final int TextAppearance_AppCompat_Inverse = 2131755529;
    public static final int TextAppearance_AppCompat_Large = 2131755530;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131755531;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131755532;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131755533;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131755534;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131755535;
    public static final int TextAppearance_AppCompat_Medium = 2131755536;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131755537;
    public static final int TextAppearance_AppCompat_Menu = 2131755538;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131755539;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131755540;
    public static final int TextAppearance_AppCompat_Small = 2131755541;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131755542;
    public static final int TextAppearance_AppCompat_Subhead = 2131755543;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131755544;
    public static final int TextAppearance_AppCompat_Title = 2131755545;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131755546;
    public static final int TextAppearance_AppCompat_Tooltip = 2131755547;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131755548;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131755549;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131755550;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131755551;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131755552;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131755553;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131755554;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131755555;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131755556;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131755557;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131755558;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131755559;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131755560;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131755561;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131755562;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131755563;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131755564;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131755565;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131755566;
    /**
     * The Compat_Notification entries begin at 2131755567, right after
     * TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 2131755566. That is why this group
     * continues the AppCompat run instead of starting a new one.
     */
    public static final int TextAppearance_Compat_Notification = 2131755567;
    public static final int TextAppearance_Compat_Notification_Info = 2131755568;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131755569;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755570;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755571;
    public static final int TextAppearance_Compat_Notification_Media = 2131755572;
    public static final int TextAppearance_Compat_Notification_Time = 2131755573;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131755574;
    public static final int TextAppearance_Compat_Notification_Title = 2131755575;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131755576;
    /**
     * The three TextAppearance_Widget values, 2131755605 to 2131755607, stand apart from the run
     * above, 29 past its last value of 2131755576.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755605;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755606;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755607;
    /**
     * The ThemeOverlay values are 2131755686 to 2131755689 and then 2131755692 to 2131755694, so
     * no field holds 2131755690 or 2131755691. As in the Base group, they are declared before the
     * Theme_ fields, whose values start lower at 2131755609.
     */
    public static final int ThemeOverlay_AppCompat = 2131755686;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131755687;
    public static final int ThemeOverlay_AppCompat_Dark = 2131755688;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131755689;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131755692;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131755693;
    public static final int ThemeOverlay_AppCompat_Light = 2131755694;
    /**
     * The Theme_AppCompat fields use 2131755609 to 2131755630 except 2131755622. Each
     * DialogWhenLarge name is listed above the Dialog_ names despite its higher value. For
     * example, Theme_AppCompat_DayNight_DialogWhenLarge at 2131755616 comes before
     * Theme_AppCompat_DayNight_Dialog_Alert at 2131755614.
     */
    public static final int Theme_AppCompat = 2131755609;
    public static final int Theme_AppCompat_CompactMenu = 2131755610;
    public static final int Theme_AppCompat_DayNight = 2131755611;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131755612;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131755613;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131755616;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131755614;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131755615;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131755617;
    public static final int Theme_AppCompat_Dialog = 2131755618;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131755621;
    public static final int Theme_AppCompat_Dialog_Alert = 2131755619;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131755620;
    public static final int Theme_AppCompat_Light = 2131755623;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131755624;
    public static final int Theme_AppCompat_Light_Dialog = 2131755625;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131755628;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131755626;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131755627;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131755629;
    public static final int Theme_AppCompat_NoActionBar = 2131755630;
    /**
     * ToastText sorts after the Theme names because 'o' (111) follows 'h' (104). Its value,
     * 2131755737, stands alone, 43 above ThemeOverlay_AppCompat_Light at 2131755694.
     */
    public static final int ToastText = 2131755737;
    /**
     * The Widget_AppCompat fields run from 2131755761 to 2131755833, with only 2131755830 held by
     * no field. The ButtonBar pair again comes before the Button_ variants: 2131755778 and
     * 2131755779 are listed ahead of 2131755773 to 2131755777.
     */
    public static final int Widget_AppCompat_ActionBar = 2131755761;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131755762;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131755763;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131755764;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131755765;
    public static final int Widget_AppCompat_ActionButton = 2131755766;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131755767;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131755768;
    public static final int Widget_AppCompat_ActionMode = 2131755769;
    public static final int Widget_AppCompat_ActivityChooserView = 2131755770;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131755771;
    public static final int Widget_AppCompat_Button = 2131755772;
    public static final int Widget_AppCompat_ButtonBar = 2131755778;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131755779;
    public static final int Widget_AppCompat_Button_Borderless = 2131755773;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131755774;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131755775;
    public static final int Widget_AppCompat_Button_Colored = 2131755776;
    public static final int Widget_AppCompat_Button_Small = 2131755777;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131755780;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131755781;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131755782;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131755783;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131755784;
    public static final int Widget_AppCompat_EditText = 2131755785;
    public static final int Widget_AppCompat_ImageButton = 2131755786;
    public static final int Widget_AppCompat_Light_ActionBar = 2131755787;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131755788;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131755789;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131755790;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131755791;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131755792;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131755793;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131755794;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131755795;
    public static final int Widget_AppCompat_Light_ActionButton = 2131755796;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131755797;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131755798;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131755799;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131755800;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131755801;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131755802;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131755803;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131755804;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131755805;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131755806;
    public static final int Widget_AppCompat_Light_SearchView = 2131755807;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131755808;
    public static final int Widget_AppCompat_ListMenuView = 2131755809;
    public static final int Widget_AppCompat_ListPopupWindow = 2131755810;
    public static final int Widget_AppCompat_ListView = 2131755811;
    public static final int Widget_AppCompat_ListView_DropDown = 2131755812;
    public static final int Widget_AppCompat_ListView_Menu = 2131755813;
    public static final int Widget_AppCompat_PopupMenu = 2131755814;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131755815;
    public static final int Widget_AppCompat_PopupWindow = 2131755816;
    public static final int Widget_AppCompat_ProgressBar = 2131755817;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131755818;
    public static final int Widget_AppCompat_RatingBar = 2131755819;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131755820;
    public static final int Widget_AppCompat_RatingBar_Small = 2131755821;
    public static final int Widget_AppCompat_SearchView = 2131755822;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131755823;
    public static final int Widget_AppCompat_SeekBar = 2131755824;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131755825;
    public static final int Widget_AppCompat_Spinner = 2131755826;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131755827;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131755828;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131755829;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131755831;
    public static final int Widget_AppCompat_Toolbar = 2131755832;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131755833;
    /**
     * The two Widget_Compat_Notification values, 2131755834 and 2131755835, continue directly
     * after 2131755833. 'C' in Compat sorts after 'A' in AppCompat, so they follow the whole
     * Widget_AppCompat group.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131755834;
    public static final int Widget_Compat_NotificationActionText = 2131755835;
    /**
     * Widget_Support_CoordinatorLayout is 2131755966, 131 above the Notification pair's last value
     * of 2131755835.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131755966;
    /**
     * The last three names begin with lowercase letters, which in ASCII (97 to 122) sort after
     * every uppercase name, so they close the class. Their values, 2131755978, 2131755979 and
     * 2131755980, are consecutive.
     */
    public static final int input_number_text = 2131755978;
    /**
     * The name is used exactly as written, with a lowercase m first. Java is case-sensitive, so a
     * reference spelled MProgress_circle would not compile.
     */
    public static final int mProgress_circle = 2131755979;
    /**
     * This value, 2131755980, is the largest in the class and 969 above the smallest,
     * AdminPasswordDialog at 2131755011. It is still about 15.7 million below Integer.MAX_VALUE
     * (2147483647), so every value here is a positive int with no sign or overflow concern when
     * stored or compared.
     */
    public static final int number_keyboard_button = 2131755980;
}
