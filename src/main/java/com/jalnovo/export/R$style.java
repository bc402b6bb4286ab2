/*
 * Maps style names to int identifiers as public static final fields on a class that is never
 * instantiated, so code reads them only through the class name. Each field except
 * ExportCydeRiaTheme gets its value where it is declared, which makes it a compile-time constant
 * that the Java compiler copies into any class that reads it. ExportCydeRiaTheme is a blank final
 * that the static initializer sets, so readers fetch it from this class at run time, and reading
 * it makes this class initialize. The class holds no mutable state and needs no particular order
 * of calls.
 */
package com.jalnovo.export;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Because the initialized fields are constant variables, a class compiled against an
 * old value keeps that old value until it is recompiled. Changing a number here therefore reaches
 * only the callers that are rebuilt with it.
 */
public final class R$style {
    public static final int AlertDialog_AppCompat = 0x7f100004;
    public static final int AlertDialog_AppCompat_Light = 0x7f100005;
    public static final int AndroidThemeColorAccentYellow = 0x7f100006;
    public static final int Animation_AppCompat_Dialog = 0x7f100008;
    public static final int Animation_AppCompat_DropDownUp = 0x7f100009;
    public static final int Animation_AppCompat_Tooltip = 0x7f10000a;
    public static final int Animation_Design_BottomSheetDialog = 0x7f10000b;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f10000c;
    /**
     * AppTheme holds 0x7f10000f and AuxiliaryBigText holds 0x7f100011, so 0x7f100010 does not
     * appear between them. This is another gap that rules out computing values from their
     * neighbours.
     */
    public static final int AppTheme = 0x7f10000f;
    public static final int AuxiliaryBigText = 0x7f100011;
    public static final int AuxiliaryBigTextMaxTwoLine = 0x7f100012;
    public static final int Base_AlertDialog_AppCompat = 0x7f100016;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f100017;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f100018;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f100019;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f10001a;
    public static final int Base_CardView = 0x7f10001b;
    /**
     * The order of the lines and the order of the values differ here. This field holds 0x7f10001d,
     * one above the 0x7f10001c on the next line, even though it comes first. Code that walks these
     * fields in source order cannot assume the values rise.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f10001d;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f10001c;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f10001e;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f10001f;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f100020;
    public static final int Base_TextAppearance_AppCompat = 0x7f100021;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f100022;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f100023;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f100024;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f100025;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f100026;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f100027;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f100028;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f100029;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f10002a;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f10002b;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f10002c;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f10002d;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f10002e;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f10002f;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f100030;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f100031;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f100032;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f100033;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f100034;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f100035;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f100036;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f100037;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f100038;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f100039;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f10003a;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f10003b;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f10003c;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f10003d;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f10003e;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f10003f;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f100040;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f100041;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f100042;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f100043;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f100044;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f100045;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f100046;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f100047;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f100048;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f100049;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f10004a;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f10004b;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f10004c;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f10004d;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f10004e;
    public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f10004f;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f100050;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f100051;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f100052;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f100053;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f100054;
    public static final int Base_ThemeOverlay_AppCompat = 0x7f100076;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f100077;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f100078;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f100079;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f10007a;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f10007b;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f10007c;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f10007d;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f10007e;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f10007f;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f100080;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f100081;
    public static final int Base_Theme_AppCompat = 0x7f100055;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f100056;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f100057;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f10005b;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f100058;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f100059;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f10005a;
    public static final int Base_Theme_AppCompat_Light = 0x7f10005c;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f10005d;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f10005e;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f100062;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f10005f;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f100060;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f100061;
    public static final int Base_Theme_MaterialComponents = 0x7f100063;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f100064;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f100065;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f100066;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f10006b;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f100067;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f100068;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f100069;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f10006a;
    public static final int Base_Theme_MaterialComponents_Light = 0x7f10006c;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f10006d;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f10006e;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f10006f;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f100070;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f100075;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f100071;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f100072;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f100073;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f100074;
    /**
     * The Base_V14_ThemeOverlay_ fields, 0x7f10008b to 0x7f10008e, come before the Base_V14_Theme_
     * fields. Those take the lower values 0x7f100082 to 0x7f10008a, so the text order and the
     * numeric order run opposite ways here.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f10008b;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f10008c;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f10008d;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f10008e;
    public static final int Base_V14_Theme_MaterialComponents = 0x7f100082;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f100083;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f100084;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f100085;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f100086;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f100087;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f100088;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f100089;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f10008a;
    /**
     * Base_V21_ThemeOverlay_AppCompat_Dialog holds 0x7f100097, higher than the eight
     * Base_V21_Theme_ fields that follow it, which hold 0x7f10008f to 0x7f100096.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f100097;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f100098;
    public static final int Base_V21_Theme_AppCompat = 0x7f10008f;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f100090;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f100091;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f100092;
    public static final int Base_V21_Theme_MaterialComponents = 0x7f100093;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f100094;
    public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f100095;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f100096;
    public static final int Base_V22_Theme_AppCompat = 0x7f100099;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f10009a;
    public static final int Base_V23_Theme_AppCompat = 0x7f10009b;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f10009c;
    public static final int Base_V26_Theme_AppCompat = 0x7f10009d;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7f10009e;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f10009f;
    public static final int Base_V28_Theme_AppCompat = 0x7f1000a0;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7f1000a1;
    /**
     * Base_V7_ThemeOverlay_AppCompat_Dialog holds 0x7f1000a6. That sits after the 0x7f1000a2 to
     * 0x7f1000a5 of the four Base_V7_Theme_ fields on the next lines, although it is listed first.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1000a6;
    public static final int Base_V7_Theme_AppCompat = 0x7f1000a2;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1000a3;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f1000a4;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1000a5;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1000a7;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1000a8;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1000a9;
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f1000aa;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1000ab;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1000ac;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1000ad;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1000ae;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f1000af;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1000b0;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1000b1;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f1000b2;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1000b3;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1000b4;
    public static final int Base_Widget_AppCompat_Button = 0x7f1000b5;
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1000bb;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1000bc;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1000b6;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1000b7;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1000b8;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1000b9;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1000ba;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1000bd;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1000be;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1000bf;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1000c0;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1000c1;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1000c2;
    public static final int Base_Widget_AppCompat_EditText = 0x7f1000c3;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1000c4;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1000c5;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1000c6;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1000c7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1000c8;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1000c9;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1000ca;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1000cb;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1000cc;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1000cd;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1000ce;
    public static final int Base_Widget_AppCompat_ListView = 0x7f1000cf;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1000d0;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1000d1;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1000d2;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1000d3;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1000d4;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1000d5;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1000d6;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1000d7;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1000d8;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1000d9;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f1000da;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1000db;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1000dc;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1000dd;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f1000de;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1000df;
    public static final int Base_Widget_AppCompat_TextView = 0x7f1000e0;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1000e1;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1000e2;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1000e3;
    public static final int Base_Widget_Design_TabLayout = 0x7f1000e4;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1000e5;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f1000e6;
    public static final int Base_Widget_MaterialComponents_Chip = 0x7f1000e7;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f1000e8;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f1000e9;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1000ea;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f1000eb;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f1000ec;
    public static final int Base_Widget_MaterialComponents_Slider = 0x7f1000ed;
    public static final int Base_Widget_MaterialComponents_Snackbar = 0x7f1000ee;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1000ef;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1000f0;
    public static final int Base_Widget_MaterialComponents_TextView = 0x7f1000f1;
    public static final int BlueBtn = 0x7f1000f3;
    public static final int BlueButton_FirstLevel = 0x7f1000f4;
    public static final int BlueButton_SecondLevel = 0x7f1000f5;
    public static final int BlueButton_ThirdLevel = 0x7f1000f6;
    public static final int CardView = 0x7f1000f8;
    public static final int CardView_Dark = 0x7f1000f9;
    public static final int CardView_Light = 0x7f1000fa;
    public static final int CommonDialog = 0x7f1000fd;
    public static final int CommonDialog_TwoLineText = 0x7f1000fe;
    public static final int CommonDialog_TwoLineText_AuxiliaryText = 0x7f1000ff;
    public static final int CommonDialog_TwoLineText_TitleText = 0x7f100100;
    public static final int EmailAuxiliaryText = 0x7f100118;
    public static final int EmailBtn = 0x7f100119;
    public static final int EmailEditText = 0x7f10011a;
    public static final int EmailErrorText = 0x7f10011b;
    public static final int EmailStatusText = 0x7f10011c;
    public static final int EmailStatusTipText = 0x7f10011d;
    public static final int EmailText = 0x7f10011e;
    public static final int EmailTheme = 0x7f10011f;
    /**
     * EmailThemeV6_Dark holds 0x7f100123 but is listed before EmailTheme_Dark (0x7f100120) and
     * EmailTheme_Light (0x7f100121). No field holds 0x7f100122.
     */
    public static final int EmailThemeV6_Dark = 0x7f100123;
    public static final int EmailTheme_Dark = 0x7f100120;
    public static final int EmailTheme_Light = 0x7f100121;
    public static final int EmptyTheme = 0x7f100124;
    public static final int ExportMultiMarkTheme = 0x7f100128;
    public static final int ExportSecondLevelBtnStyle = 0x7f100129;
    public static final int ExportSingleMarkTheme = 0x7f10012a;
    /**
     * This is a blank final with no initializer, so the compiler demands exactly one assignment to
     * it inside a static initializer. Because it is not a constant expression, it cannot be used
     * as a switch case label or an annotation element value, and its value is not copied into
     * callers. Callers read it when they run. Its value sits between ExportSingleMarkTheme's
     * 0x7f10012a and ExportTextContentStyle's 0x7f10012c.
     */
    public static final int ExportCydeRiaTheme;
    public static final int ExportTextContentStyle = 0x7f10012c;
    /**
     * ExportTheme holds 0x7f10012d and FirstLevelButton holds 0x7f100131, so 0x7f10012e to
     * 0x7f100130 are skipped. Numbering these two by counting up from ExportTheme would give a
     * wrong value.
     */
    public static final int ExportTheme = 0x7f10012d;
    public static final int FirstLevelButton = 0x7f100131;
    public static final int FooterSplitLine = 0x7f100133;
    public static final int GrayBtn = 0x7f100135;
    public static final int GrayButton_FirstLevel = 0x7f100136;
    public static final int GrayButton_SecondLevel = 0x7f100137;
    public static final int GrayButton_ThirdLevel = 0x7f100138;
    public static final int HorizontalDivider = 0x7f100139;
    public static final int ImportantBtn = 0x7f10013b;
    /**
     * LoadingDialogFullScreenDSS, MainBodyBigText and the Mark fields on the next lines jump by
     * more than one each time, for example 0x7f10013f then 0x7f100143. Only the values written
     * here exist in this class.
     */
    public static final int LoadingDialogFullScreenDSS = 0x7f10013f;
    public static final int MainBodyBigText = 0x7f100143;
    public static final int MarkAuxiliarySmallText = 0x7f100149;
    public static final int MarkFirstLevelText = 0x7f10014c;
    public static final int MarkWhiteSmallText = 0x7f100154;
    public static final int MaterialAlertDialog_MaterialComponents = 0x7f100155;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f100156;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f100157;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f100158;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f100159;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f10015a;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f10015b;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f10015c;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f10015d;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f10015e;
    public static final int MaxTwoLineText = 0x7f10015f;
    /**
     * SynevelPrintFirstLevelText is out of name order between MaxTwoLineText and
     * NoClickAnimationSwitch. Its value 0x7f100160 is the one directly after MaxTwoLineText's
     * 0x7f10015f. Look it up by its field name rather than by where it falls in a sorted list.
     */
    public static final int SynevelPrintFirstLevelText = 0x7f100160;
    public static final int NoClickAnimationSwitch = 0x7f100168;
    public static final int OnlyOneLineText = 0x7f10016b;
    public static final int Platform_AppCompat = 0x7f10016f;
    public static final int Platform_AppCompat_Light = 0x7f100170;
    public static final int Platform_MaterialComponents = 0x7f100171;
    public static final int Platform_MaterialComponents_Dialog = 0x7f100172;
    public static final int Platform_MaterialComponents_Light = 0x7f100173;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f100174;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f100175;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f100176;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f100177;
    public static final int Platform_V21_AppCompat = 0x7f100178;
    public static final int Platform_V21_AppCompat_Light = 0x7f100179;
    public static final int Platform_V25_AppCompat = 0x7f10017a;
    public static final int Platform_V25_AppCompat_Light = 0x7f10017b;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f10017c;
    public static final int PrintAuxiliaryDialogText = 0x7f10017d;
    public static final int PrintDialogFooterBtn = 0x7f10017e;
    public static final int PrintDialogFullScreen = 0x7f10017f;
    public static final int PrintFilterBtn = 0x7f100180;
    public static final int PrintFirstLevelText = 0x7f100181;
    public static final int PrintMainBodyBigText = 0x7f100182;
    public static final int PrintMainBodySmallEditText = 0x7f100183;
    public static final int PrintMainBodySmallMarginText = 0x7f100184;
    public static final int PrintMainBodySmallText = 0x7f100185;
    public static final int PrintPageCountText = 0x7f100186;
    public static final int PrintTheme = 0x7f100188;
    /**
     * The PrintThemeSynevel_ pair, 0x7f100189 and 0x7f10018a, comes before the PrintThemeOdm_
     * pair, 0x7f10018b and 0x7f10018c. The values run on in the order the lines appear, even
     * though the names are not alphabetical.
     */
    public static final int PrintThemeSynevel_Dark = 0x7f100189;
    public static final int PrintThemeSynevel_Light = 0x7f10018a;
    public static final int PrintThemeOdm_Dark = 0x7f10018b;
    public static final int PrintThemeOdm_Light = 0x7f10018c;
    public static final int PrintThemeV6 = 0x7f10018d;
    /**
     * The QR fields skip values. They hold 0x7f10018f, 0x7f100191, 0x7f100193 and 0x7f100194, so
     * 0x7f100190 and 0x7f100192 do not appear in this class.
     */
    public static final int QRCodeKeyboardBtn = 0x7f10018f;
    public static final int QrShareUIDefaultStyle = 0x7f100191;
    public static final int QrShareUIWhiteStyle = 0x7f100193;
    public static final int QrShareV6DefaultUIStyle = 0x7f100194;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f100196;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f100197;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f100198;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f100199;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f10019a;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f10019b;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f10019c;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f10019d;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f10019e;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f10019f;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f1001a0;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f1001a1;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f1001a2;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f1001a3;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f1001a4;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1001a5;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1001a6;
    public static final int SaveAuxiliaryBigText = 0x7f1001a7;
    public static final int SaveAuxiliarySmallText = 0x7f1001a8;
    public static final int SaveErrorText = 0x7f1001a9;
    public static final int SaveFirstLevelButton = 0x7f1001aa;
    public static final int SaveFirstLevelText = 0x7f1001ab;
    public static final int SaveFooterSplitLine = 0x7f1001ac;
    public static final int SaveFormatRadioButton = 0x7f1001ad;
    public static final int SaveMainBodyBigText = 0x7f1001ae;
    public static final int SaveMainBodySmallEditText = 0x7f1001af;
    public static final int SaveMainBodySmallMarginText = 0x7f1001b0;
    public static final int SaveMainBodySmallText = 0x7f1001b1;
    public static final int SaveMaskAuxiliaryBigText = 0x7f1001b2;
    public static final int SaveMaskMainBodySmallText = 0x7f1001b3;
    public static final int SaveSecondLevelButton = 0x7f1001b4;
    /**
     * SaveTheme, SaveTheme_Dark and SaveTheme_Light hold three consecutive values, 0x7f1001b5 to
     * 0x7f1001b7. SecondaryBtn then starts at 0x7f1001b9, leaving 0x7f1001b8 unused here.
     */
    public static final int SaveTheme = 0x7f1001b5;
    public static final int SaveTheme_Dark = 0x7f1001b6;
    public static final int SaveTheme_Light = 0x7f1001b7;
    public static final int SecondaryBtn = 0x7f1001b9;
    public static final int SecondaryTextMaxTwoLine = 0x7f1001ba;
    public static final int ShapeAppearanceOverlay = 0x7f1001c3;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f1001c4;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f1001c5;
    public static final int ShapeAppearanceOverlay_Cut = 0x7f1001c6;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f1001c7;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f1001c8;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f1001c9;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f1001ca;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f1001cb;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f1001cc;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f1001cd;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f1001ce;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f1001cf;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x7f1001d0;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f1001d1;
    public static final int ShapeAppearance_MaterialComponents = 0x7f1001bd;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f1001be;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f1001bf;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f1001c0;
    public static final int ShapeAppearance_MaterialComponents_Test = 0x7f1001c1;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f1001c2;
    public static final int ShareAuxiliaryBigText = 0x7f1001d2;
    public static final int ShareBodyBigText = 0x7f1001d3;
    public static final int ShareBodySmallText = 0x7f1001d4;
    public static final int TestStyleWithLineHeight = 0x7f1001f9;
    public static final int TestStyleWithLineHeightAppearance = 0x7f1001fa;
    public static final int TestStyleWithThemeLineHeightAttribute = 0x7f1001fb;
    public static final int TestStyleWithoutLineHeight = 0x7f1001fc;
    public static final int TestThemeWithLineHeight = 0x7f1001fd;
    public static final int TestThemeWithLineHeightDisabled = 0x7f1001fe;
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f1001f4;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f1001f5;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f1001f6;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f1001f7;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f1001f8;
    public static final int TextAppearance_AppCompat = 0x7f1001ff;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f100200;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f100201;
    public static final int TextAppearance_AppCompat_Button = 0x7f100202;
    public static final int TextAppearance_AppCompat_Caption = 0x7f100203;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f100204;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f100205;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f100206;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f100207;
    public static final int TextAppearance_AppCompat_Headline = 0x7f100208;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f100209;
    public static final int TextAppearance_AppCompat_Large = 0x7f10020a;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f10020b;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f10020c;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f10020d;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f10020e;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f10020f;
    public static final int TextAppearance_AppCompat_Medium = 0x7f100210;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f100211;
    public static final int TextAppearance_AppCompat_Menu = 0x7f100212;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f100213;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f100214;
    public static final int TextAppearance_AppCompat_Small = 0x7f100215;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f100216;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f100217;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f100218;
    public static final int TextAppearance_AppCompat_Title = 0x7f100219;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f10021a;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7f10021b;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f10021c;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f10021d;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f10021e;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f10021f;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f100220;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f100221;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f100222;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f100223;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f100224;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f100225;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f100226;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f100227;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f100228;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f100229;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f10022a;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f10022b;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f10022c;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f10022d;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f10022e;
    public static final int TextAppearance_Compat_Notification = 0x7f10022f;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f100230;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f100231;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100232;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f100233;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f100234;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f100235;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f100236;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f100237;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f100238;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f100239;
    public static final int TextAppearance_Design_Counter = 0x7f10023a;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f10023b;
    public static final int TextAppearance_Design_Error = 0x7f10023c;
    public static final int TextAppearance_Design_HelperText = 0x7f10023d;
    public static final int TextAppearance_Design_Hint = 0x7f10023e;
    public static final int TextAppearance_Design_Placeholder = 0x7f10023f;
    public static final int TextAppearance_Design_Prefix = 0x7f100240;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f100241;
    public static final int TextAppearance_Design_Suffix = 0x7f100242;
    public static final int TextAppearance_Design_Tab = 0x7f100243;
    public static final int TextAppearance_MaterialComponents_Badge = 0x7f100244;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f100245;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f100246;
    public static final int TextAppearance_MaterialComponents_Button = 0x7f100247;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7f100248;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7f100249;
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f10024a;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f10024b;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f10024c;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f10024d;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f10024e;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f10024f;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7f100250;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f100251;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f100252;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f100253;
    public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f100254;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f100255;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f100256;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f100257;
    public static final int ThemeOverlayColorAccentRed = 0x7f1002d6;
    public static final int ThemeOverlay_AppCompat = 0x7f1002a6;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1002a7;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f1002a8;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1002a9;
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f1002aa;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f1002ab;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1002ac;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1002ad;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f1002ae;
    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f1002af;
    public static final int ThemeOverlay_MaterialComponents = 0x7f1002b0;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1002b1;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f1002b2;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f1002b3;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f1002b4;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1002b5;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1002b6;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1002b7;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1002b8;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f1002b9;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f1002ba;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1002bb;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1002bc;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1002bd;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1002be;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1002bf;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1002c0;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1002c1;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1002c2;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1002c3;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1002c4;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f1002c5;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f1002c6;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f1002c7;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f1002c8;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f1002c9;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f1002ca;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f1002cb;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1002cc;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1002cd;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1002ce;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1002cf;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1002d0;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1002d1;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7f1002d2;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f1002d3;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f1002d4;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f1002d5;
    public static final int Theme_AppCompat = 0x7f100259;
    public static final int Theme_AppCompat_CompactMenu = 0x7f10025a;
    public static final int Theme_AppCompat_DayNight = 0x7f10025b;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f10025c;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f10025d;
    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge holds 0x7f100260, after the two DayNight_Dialog_
     * fields on the next lines (0x7f10025e and 0x7f10025f). The Dialog variants of this family
     * share that pattern.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f100260;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f10025e;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f10025f;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f100261;
    public static final int Theme_AppCompat_Dialog = 0x7f100262;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f100265;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f100263;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f100264;
    public static final int Theme_AppCompat_Empty = 0x7f100266;
    public static final int Theme_AppCompat_Light = 0x7f100267;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f100268;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f100269;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f10026c;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f10026a;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f10026b;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f10026d;
    public static final int Theme_AppCompat_NoActionBar = 0x7f10026e;
    public static final int Theme_Design = 0x7f10026f;
    public static final int Theme_Design_BottomSheetDialog = 0x7f100270;
    public static final int Theme_Design_Light = 0x7f100271;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f100272;
    public static final int Theme_Design_Light_NoActionBar = 0x7f100273;
    public static final int Theme_Design_NoActionBar = 0x7f100274;
    public static final int Theme_MaterialComponents = 0x7f100275;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f100276;
    public static final int Theme_MaterialComponents_Bridge = 0x7f100277;
    public static final int Theme_MaterialComponents_CompactMenu = 0x7f100278;
    public static final int Theme_MaterialComponents_DayNight = 0x7f100279;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f10027a;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f10027b;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f10027c;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f10027d;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f10027e;
    /**
     * Theme_MaterialComponents_DayNight_DialogWhenLarge holds 0x7f100286. That is after all eight
     * DayNight_Dialog_ fields below it, 0x7f10027e to 0x7f100285, although it is listed before
     * them.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f100286;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f10027f;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f100280;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f100281;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f100282;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f100283;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f100284;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f100285;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f100287;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f100288;
    public static final int Theme_MaterialComponents_Dialog = 0x7f100289;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f100291;
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f10028a;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f10028b;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f10028c;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f10028d;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f10028e;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f10028f;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f100290;
    public static final int Theme_MaterialComponents_Light = 0x7f100292;
    public static final int Theme_MaterialComponents_Light_BarSize = 0x7f100293;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f100294;
    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f100295;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f100296;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f100297;
    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f100298;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1002a0;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f100299;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f10029a;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f10029b;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f10029c;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f10029d;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f10029e;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f10029f;
    public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f1002a1;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1002a2;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1002a3;
    public static final int Theme_MaterialComponents_NoActionBar = 0x7f1002a4;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1002a5;
    public static final int TitleMaxOneLineText = 0x7f1002d7;
    public static final int ToolbarBtnV6 = 0x7f1002e1;
    public static final int TranspantBtn = 0x7f1002e7;
    public static final int TranspantButton_SecondLevel = 0x7f1002e8;
    public static final int TranspantButton_ThirdLevel = 0x7f1002e9;
    public static final int V6AuxiliarySmallText = 0x7f1002eb;
    public static final int Widget_AppCompat_ActionBar = 0x7f1002f1;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f1002f2;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f1002f3;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f1002f4;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f1002f5;
    public static final int Widget_AppCompat_ActionButton = 0x7f1002f6;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f1002f7;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f1002f8;
    public static final int Widget_AppCompat_ActionMode = 0x7f1002f9;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f1002fa;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f1002fb;
    public static final int Widget_AppCompat_Button = 0x7f1002fc;
    public static final int Widget_AppCompat_ButtonBar = 0x7f100302;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f100303;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f1002fd;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f1002fe;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1002ff;
    public static final int Widget_AppCompat_Button_Colored = 0x7f100300;
    public static final int Widget_AppCompat_Button_Small = 0x7f100301;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f100304;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f100305;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f100306;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f100307;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f100308;
    public static final int Widget_AppCompat_EditText = 0x7f100309;
    public static final int Widget_AppCompat_ImageButton = 0x7f10030a;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f10030b;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f10030c;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f10030d;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f10030e;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f10030f;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f100310;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f100311;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f100312;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f100313;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f100314;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f100315;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f100316;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f100317;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f100318;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f100319;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f10031a;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f10031b;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f10031c;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f10031d;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f10031e;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f10031f;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f100320;
    public static final int Widget_AppCompat_ListMenuView = 0x7f100321;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f100322;
    public static final int Widget_AppCompat_ListView = 0x7f100323;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f100324;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f100325;
    public static final int Widget_AppCompat_PopupMenu = 0x7f100326;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f100327;
    public static final int Widget_AppCompat_PopupWindow = 0x7f100328;
    public static final int Widget_AppCompat_ProgressBar = 0x7f100329;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f10032a;
    public static final int Widget_AppCompat_RatingBar = 0x7f10032b;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f10032c;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f10032d;
    public static final int Widget_AppCompat_SearchView = 0x7f10032e;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f10032f;
    public static final int Widget_AppCompat_SeekBar = 0x7f100330;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f100331;
    public static final int Widget_AppCompat_Spinner = 0x7f100332;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f100333;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f100334;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f100335;
    public static final int Widget_AppCompat_TextView = 0x7f100336;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f100337;
    public static final int Widget_AppCompat_Toolbar = 0x7f100338;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f100339;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f10033a;
    public static final int Widget_Compat_NotificationActionText = 0x7f10033b;
    public static final int Widget_Design_AppBarLayout = 0x7f10033c;
    public static final int Widget_Design_BottomNavigationView = 0x7f10033d;
    public static final int Widget_Design_BottomSheet_Modal = 0x7f10033e;
    public static final int Widget_Design_CollapsingToolbar = 0x7f10033f;
    public static final int Widget_Design_FloatingActionButton = 0x7f100340;
    public static final int Widget_Design_NavigationView = 0x7f100341;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f100342;
    public static final int Widget_Design_Snackbar = 0x7f100343;
    public static final int Widget_Design_TabLayout = 0x7f100344;
    public static final int Widget_Design_TextInputEditText = 0x7f100345;
    public static final int Widget_Design_TextInputLayout = 0x7f100346;
    public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f100347;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f100348;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f100349;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f10034a;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f10034b;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f10034c;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f10034d;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f10034e;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f10034f;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f100350;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f100351;
    public static final int Widget_MaterialComponents_Badge = 0x7f100352;
    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f100353;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f100354;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f100355;
    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f100356;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f100357;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f100358;
    public static final int Widget_MaterialComponents_BottomSheet = 0x7f100359;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f10035a;
    public static final int Widget_MaterialComponents_Button = 0x7f10035b;
    public static final int Widget_MaterialComponents_Button_Icon = 0x7f10035c;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f10035d;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f10035e;
    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f10035f;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f100360;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f100361;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f100362;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f100363;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f100364;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f100365;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f100366;
    public static final int Widget_MaterialComponents_CardView = 0x7f100367;
    public static final int Widget_MaterialComponents_CheckedTextView = 0x7f100368;
    /**
     * ChipGroup holds 0x7f10036d but is listed before the four Chip_ fields, which hold 0x7f100369
     * to 0x7f10036c.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7f10036d;
    public static final int Widget_MaterialComponents_Chip_Action = 0x7f100369;
    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f10036a;
    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f10036b;
    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f10036c;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x7f10036e;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f10036f;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f100370;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f100371;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 0x7f100372;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f100373;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f100374;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f100375;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f100376;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f100377;
    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f100378;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f100379;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x7f10037a;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f10037b;
    public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f10037c;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f10037d;
    /**
     * DayTextView holds 0x7f100381, which comes after Day_Invalid, Day_Selected and Day_Today
     * (0x7f10037e to 0x7f100380), although it is listed before them.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f100381;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f10037e;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f10037f;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f100380;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f100382;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f100383;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f100384;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f100385;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f100386;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f100387;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f100388;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f100389;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f10038a;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f10038b;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f10038c;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f10038d;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f10038e;
    /**
     * YearNavigationButton holds 0x7f100391, above Year_Selected (0x7f10038f) and Year_Today
     * (0x7f100390) on the next two lines.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f100391;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f10038f;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f100390;
    public static final int Widget_MaterialComponents_NavigationRailView = 0x7f100392;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f100393;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f100394;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f100395;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f100396;
    public static final int Widget_MaterialComponents_NavigationView = 0x7f100397;
    public static final int Widget_MaterialComponents_PopupMenu = 0x7f100398;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f100399;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f10039a;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f10039b;
    public static final int Widget_MaterialComponents_ProgressIndicator = 0x7f10039c;
    public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f10039d;
    public static final int Widget_MaterialComponents_Slider = 0x7f10039e;
    public static final int Widget_MaterialComponents_Snackbar = 0x7f10039f;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f1003a0;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f1003a1;
    public static final int Widget_MaterialComponents_TabLayout = 0x7f1003a2;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f1003a3;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f1003a4;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f1003a5;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1003a6;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1003a7;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1003a8;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f1003a9;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f1003aa;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f1003ab;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f1003ac;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f1003ad;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f1003ae;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f1003af;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f1003b0;
    public static final int Widget_MaterialComponents_TextView = 0x7f1003b1;
    public static final int Widget_MaterialComponents_TimePicker = 0x7f1003b2;
    public static final int Widget_MaterialComponents_TimePicker_Button = 0x7f1003b3;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 0x7f1003b4;
    public static final int Widget_MaterialComponents_TimePicker_Display = 0x7f1003b5;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f1003b6;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f1003b7;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f1003b8;
    public static final int Widget_MaterialComponents_Toolbar = 0x7f1003b9;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f1003ba;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f1003bb;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f1003bc;
    public static final int Widget_MaterialComponents_Tooltip = 0x7f1003bd;
    public static final int Widget_Support_CoordinatorLayout = 0x7f1003be;
    public static final int WritingBtn = 0x7f1003c2;
    public static final int ZoomQrCodeDialog = 0x7f1003c8;

    static {
        // Runs once, when the class is initialized. Reading one of the constant fields above does
        // not start initialization, because those reads are replaced by their values at compile
        // time. Reading ExportCydeRiaTheme does start it, and this assignment runs first. Removing
        // this line, or assigning the field a second time, is a compile error under Java's
        // definite-assignment rules.
        ExportCydeRiaTheme = 0x7f10012b;
    }

    /**
     * Private and empty, so no code outside this class can create an instance. Nothing inside it
     * calls the constructor, so it is never run.
     */
    private R$style() {
    }
}
