/*
 * Holds the integer identifiers of style resources, one public static final int per style, for
 * Java code to pass to Android APIs that take a style or theme resource ID, such as
 * Context.setTheme, the Dialog(Context, int) constructor or TextView.setTextAppearance. The class
 * has no methods and keeps no state beyond these constants. They are compile-time constants, so
 * javac copies each value into every class that names it, and a changed value reaches those
 * classes only when they are recompiled. The 974 constants run from 2131755008 to 2131755981, but
 * declaration order does not follow numeric order, so nothing should depend on where a constant
 * sits in the file.
 */
package com.evrebex.captain.fenranor;

/**
 * Declared final, and given only a private constructor further down, so the class can be neither
 * subclassed nor created from outside; it serves purely as a namespace, and callers write
 * R$style.AppTheme and similar. Because every field is static, no instance is ever needed to read
 * a value.
 */
public final class R$style {
    /**
     * AVLoadingIndicatorView is 2131755008, the lowest value in the class, and its _Large and
     * _Small variants follow at 2131755009 and 2131755010. Choose related styles by name, never by
     * adding an offset to a base value: the gap between related entries is not fixed.
     * Base_CardView is 2131755035 and CardView is 2131755256, a difference of 221, while these
     * three differ by one.
     */
    public static final int AVLoadingIndicatorView = 2131755008;
    public static final int AVLoadingIndicatorView_Large = 2131755009;
    public static final int AVLoadingIndicatorView_Small = 2131755010;
    /**
     * AdminPasswordDialog is 2131755011. A value like this is what Dialog(Context, int) expects as
     * its theme argument. Passing 0 there makes the platform fall back to the context's default
     * dialog theme, so a dialog only gets this style when the constant itself is passed.
     */
    public static final int AdminPasswordDialog = 2131755011;
    /**
     * The two AlertDialog_AppCompat entries hold 2131755012 and 2131755013, one apart. The Light
     * variant is a separate ID, not a flag added to the first, so switching between them means
     * passing the other constant rather than doing arithmetic on this one.
     */
    public static final int AlertDialog_AppCompat = 2131755012;
    public static final int AlertDialog_AppCompat_Light = 2131755013;
    public static final int AndroidThemeColorAccentYellow = 2131755014;
    /**
     * The Animation group holds six consecutive values, 2131755015 through 2131755020, in the same
     * order they are declared. This block sits above the first stretch where declaration order and
     * numeric order part ways, which begins just after it.
     */
    public static final int Animation = 2131755015;
    public static final int Animation_AppCompat_Dialog = 2131755016;
    public static final int Animation_AppCompat_DropDownUp = 2131755017;
    public static final int Animation_AppCompat_Tooltip = 2131755018;
    public static final int Animation_Design_BottomSheetDialog = 2131755019;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2131755020;
    /**
     * AppBaseTheme, AppMainTheme, AppTheme and AppTheme_NoActionBar take 2131755021 through
     * 2131755024. An activity theme passed to Context.setTheme only affects views inflated after
     * the call, so it has to be set before setContentView, or the views already on screen keep the
     * old theme.
     */
    public static final int AppBaseTheme = 2131755021;
    public static final int AppMainTheme = 2131755022;
    public static final int AppTheme = 2131755023;
    public static final int AppTheme_NoActionBar = 2131755024;
    /**
     * The four Auxiliary text entries run from 2131755025 to 2131755028.
     * AuxiliaryBigTextMaxTwoLine at 2131755026 sits directly after AuxiliaryBigText at 2131755025.
     * That pairing is only a fact about these values; it carries no meaning that code could use.
     */
    public static final int AuxiliaryBigText = 2131755025;
    public static final int AuxiliaryBigTextMaxTwoLine = 2131755026;
    public static final int AuxiliaryDialogText = 2131755027;
    public static final int AuxiliarySmallText = 2131755028;
    /**
     * BackgroundColorItemBtn is 2131755029. The next number, 2131755030, is not BaseAppTheme on
     * the following line but Base_AlertDialog_AppCompat, declared five lines further down.
     */
    public static final int BackgroundColorItemBtn = 2131755029;
    /**
     * BaseAppTheme is declared before every Base_ entry, but its value 2131755250 comes after all
     * of them. The highest Base_ value is Base_Widget_MaterialComponents_TextView at 2131755249,
     * so in numeric order BaseAppTheme follows that entry directly, not BackgroundColorItemBtn.
     */
    public static final int BaseAppTheme = 2131755250;
    /**
     * BlueBtn and the three BlueButton levels continue the numbering from BaseAppTheme: 2131755251
     * up to 2131755254 for BlueButton_ThirdLevel. The next value, 2131755255, is SyviZaDialog,
     * which is declared after the whole Base_ block.
     */
    public static final int BlueBtn = 2131755251;
    public static final int BlueButton_FirstLevel = 2131755252;
    public static final int BlueButton_SecondLevel = 2131755253;
    public static final int BlueButton_ThirdLevel = 2131755254;
    /**
     * The Base_ block picks up the low numbers again at 2131755030. Values that look similar can
     * be far apart here: Base_AlertDialog_AppCompat and AlertDialog_AppCompat share most of their
     * name, yet they differ by 18, at 2131755030 against 2131755012.
     */
    public static final int Base_AlertDialog_AppCompat = 2131755030;
    public static final int Base_AlertDialog_AppCompat_Light = 2131755031;
    public static final int Base_Animation_AppCompat_Dialog = 2131755032;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131755033;
    public static final int Base_Animation_AppCompat_Tooltip = 2131755034;
    /**
     * Base_CardView is 2131755035. The CardView constants appear later at 2131755256 to
     * 2131755258. Code has to name the exact constant it needs, because neither value can be
     * worked out from the other.
     */
    public static final int Base_CardView = 2131755035;
    public static final int Base_DialogWindowTitle_AppCompat = 2131755036;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131755037;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131755038;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131755039;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131755040;
    /**
     * The Base_TextAppearance entries cover 2131755041 through 2131755092.
     * TextView.setTextAppearance(int) takes an ID like these on API level 23 and above. Older
     * levels need the Context-taking overload or a compat helper, so the argument alone does not
     * decide which call works.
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
     * The four Base_TextAppearance_MaterialComponents values, 2131755086 to 2131755089, sit in the
     * middle of the Base_TextAppearance range, between Widget_TextView_SpinnerItem at 2131755085
     * and the Widget_AppCompat entries that start at 2131755090.
     */
    public static final int Base_TextAppearance_MaterialComponents_Badge = 2131755086;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2131755087;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131755088;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131755089;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755090;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755091;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755092;
    /**
     * Base_ThemeOverlay entries are declared before Base_Theme entries, yet their values are
     * higher. Base_ThemeOverlay_AppCompat is 2131755126, while Base_Theme_AppCompat, twelve lines
     * down, is 2131755093. The same reversal appears for ThemeOverlay_ against Theme_ near the end
     * of the class.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131755126;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131755127;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131755128;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131755129;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131755130;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131755131;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131755132;
    /**
     * The Base_ThemeOverlay_MaterialComponents dialog entries run from 2131755133 to 2131755137.
     * Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog at 2131755137 is the highest value
     * in the Base_ThemeOverlay group.
     */
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131755133;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131755134;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131755135;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131755136;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131755137;
    /**
     * Base_Theme_AppCompat at 2131755093 is the start of the numbered run that the
     * Base_ThemeOverlay lines skipped over. That run reaches 2131755125, so the overlays at
     * 2131755126 continue straight on from its end.
     */
    public static final int Base_Theme_AppCompat = 2131755093;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131755094;
    public static final int Base_Theme_AppCompat_Dialog = 2131755095;
    /**
     * DialogWhenLarge is declared before the Dialog_ entries, but its value is numbered after
     * them. The order goes Dialog 2131755095, Dialog_Alert 2131755096, Dialog_FixedSize
     * 2131755097, Dialog_MinWidth 2131755098, then DialogWhenLarge 2131755099.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131755099;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131755096;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131755097;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131755098;
    public static final int Base_Theme_AppCompat_Light = 2131755100;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131755101;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131755102;
    /**
     * The Light dialog family repeats that pattern. Light_Dialog is 2131755102, Alert 2131755103,
     * FixedSize 2131755104, MinWidth 2131755105, and Light_DialogWhenLarge, declared first of the
     * last four, is 2131755106.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131755106;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131755103;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131755104;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131755105;
    /**
     * The Base_Theme_MaterialComponents entries run from 2131755107 to 2131755125. Each _Bridge
     * entry has its own ID, one above or near its partner: Base_Theme_MaterialComponents is
     * 2131755107 and its Bridge is 2131755108. Choosing a Bridge variant means passing that
     * separate constant.
     */
    public static final int Base_Theme_MaterialComponents = 2131755107;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131755108;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131755109;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131755110;
    /**
     * Base_Theme_MaterialComponents_DialogWhenLarge is 2131755115. That places it after the four
     * Dialog_ entries that follow it in the file, Dialog_Alert 2131755111 through Dialog_MinWidth
     * 2131755114, which is the same out-of-order placement as in the AppCompat group.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131755115;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131755111;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131755112;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131755113;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131755114;
    /**
     * The Light MaterialComponents entries take 2131755116 through 2131755125.
     * Light_DialogWhenLarge, declared before the Light_Dialog_ entries, holds the highest of them,
     * 2131755125.
     */
    public static final int Base_Theme_MaterialComponents_Light = 2131755116;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131755117;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131755118;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131755119;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131755120;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131755125;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131755121;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131755122;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131755123;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131755124;
    /**
     * The V14 overlays are declared before the V14 themes but numbered after them. The overlays
     * hold 2131755147 to 2131755150, and Base_V14_Theme_MaterialComponents starts at 2131755138.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131755147;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131755148;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131755149;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131755150;
    public static final int Base_V14_Theme_MaterialComponents = 2131755138;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131755139;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131755140;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131755141;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131755142;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131755143;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131755144;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131755145;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131755146;
    /**
     * The V21 block has the same shape: the overlays at 2131755159 and 2131755160 come after the
     * V21 themes, 2131755151 to 2131755158, even though the overlays are written first.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131755159;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131755160;
    public static final int Base_V21_Theme_AppCompat = 2131755151;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131755152;
    public static final int Base_V21_Theme_AppCompat_Light = 2131755153;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131755154;
    public static final int Base_V21_Theme_MaterialComponents = 2131755155;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131755156;
    public static final int Base_V21_Theme_MaterialComponents_Light = 2131755157;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131755158;
    /**
     * The V22, V23, V26 and V28 entries run consecutively from 2131755161 to 2131755169.
     * Base_V26_Widget_AppCompat_Toolbar at 2131755167 falls between the V26 themes and the V28
     * themes, so widget and theme entries share one number sequence.
     */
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
     * Base_V7_ThemeOverlay_AppCompat_Dialog is 2131755174, after the four V7 themes at 2131755170
     * to 2131755173. The V7 widget entries then continue at 2131755175 to 2131755177.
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
     * The Base_Widget_AppCompat entries start at 2131755178. Widget styles like these are what the
     * defStyleRes argument of the four-argument View constructor takes on API level 21 and above.
     * There, 0 means no default style rather than an error.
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
     * Base_Widget_AppCompat_ButtonBar is 2131755195, and ButtonBar_AlertDialog is 2131755196. Both
     * are higher than the five Button_ entries declared after them, which hold 2131755190 to
     * 2131755194.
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
    public static final int Base_Widget_AppCompat_TextView = 2131755232;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131755233;
    public static final int Base_Widget_AppCompat_Toolbar = 2131755234;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131755235;
    /**
     * Base_Widget_Design_TabLayout at 2131755236 sits between the last Base_Widget_AppCompat
     * value, 2131755235, and the first Base_Widget_MaterialComponents value, 2131755237.
     */
    public static final int Base_Widget_Design_TabLayout = 2131755236;
    /**
     * The Base_Widget_MaterialComponents entries run from 2131755237 to 2131755249. The last of
     * them, Base_Widget_MaterialComponents_TextView, is the entry that BaseAppTheme at 2131755250
     * follows in numeric order.
     */
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131755237;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131755238;
    public static final int Base_Widget_MaterialComponents_Chip = 2131755239;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131755240;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 2131755241;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131755242;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131755243;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131755244;
    public static final int Base_Widget_MaterialComponents_Slider = 2131755245;
    public static final int Base_Widget_MaterialComponents_Snackbar = 2131755246;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131755247;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131755248;
    public static final int Base_Widget_MaterialComponents_TextView = 2131755249;
    /**
     * SyviZaDialog is 2131755255. It is declared between the Base_ block and CardView, and
     * numerically it also lies between BlueButton_ThirdLevel at 2131755254 and CardView at
     * 2131755256.
     */
    public static final int SyviZaDialog = 2131755255;
    /**
     * CardView, CardView_Dark and CardView_Light hold 2131755256 to 2131755258. From here the
     * declaration order and the numeric order match again for a long stretch.
     */
    public static final int CardView = 2131755256;
    public static final int CardView_Dark = 2131755257;
    public static final int CardView_Light = 2131755258;
    /**
     * ColorPickBtn and ColorSelectRadioButton hold 2131755259 and 2131755260. The CommonDialog
     * entries follow at 2131755261 to 2131755264, and ContentSplitLine is 2131755265.
     */
    public static final int ColorPickBtn = 2131755259;
    public static final int ColorSelectRadioButton = 2131755260;
    public static final int CommonDialog = 2131755261;
    public static final int CommonDialog_TwoLineText = 2131755262;
    public static final int CommonDialog_TwoLineText_AuxiliaryText = 2131755263;
    public static final int CommonDialog_TwoLineText_TitleText = 2131755264;
    public static final int ContentSplitLine = 2131755265;
    /**
     * Dialog is 2131755266, and the Dialog-prefixed entries run up to DialogText_Title at
     * 2131755285. Dialog_RadioButton follows at 2131755286. Sorting the Java names by character
     * code cannot reproduce these numbers: here an underscore lands after DialogText, while
     * BaseAppTheme lands after Base_.
     */
    public static final int Dialog = 2131755266;
    public static final int DialogAnimation = 2131755267;
    public static final int DialogFooterBtn = 2131755268;
    public static final int DialogFragmentStyle = 2131755269;
    public static final int DialogFullScreen = 2131755270;
    public static final int DialogLayout = 2131755271;
    public static final int DialogLayout_Button = 2131755272;
    public static final int DialogLayout_Content = 2131755273;
    public static final int DialogLayout_Title = 2131755274;
    public static final int DialogMainLayoutStyle = 2131755275;
    public static final int DialogMiddleLayoutStyle = 2131755276;
    public static final int DialogProgressBar = 2131755277;
    public static final int DialogStyle = 2131755278;
    public static final int DialogText = 2131755279;
    public static final int DialogText_Button = 2131755280;
    public static final int DialogText_EditText_Content = 2131755281;
    public static final int DialogText_EditText_Message = 2131755282;
    public static final int DialogText_Hint = 2131755283;
    public static final int DialogText_Message = 2131755284;
    public static final int DialogText_Title = 2131755285;
    public static final int Dialog_RadioButton = 2131755286;
    /**
     * DimDialogStyle is 2131755287. It follows Dialog_RadioButton at 2131755286 in both
     * declaration order and numeric order.
     */
    public static final int DimDialogStyle = 2131755287;
    /**
     * The Email entries run from 2131755288 to 2131755299. EmailTheme, EmailTheme_Dark and
     * EmailTheme_Light are 2131755295 to 2131755297, with EmailThemeCyderia and EmailThemeV6_Dark
     * after them. Picking a variant means picking its own constant, because the values carry no
     * bit for dark or light.
     */
    public static final int EmailAuxiliaryText = 2131755288;
    public static final int EmailBtn = 2131755289;
    public static final int EmailEditText = 2131755290;
    public static final int EmailErrorText = 2131755291;
    public static final int EmailStatusText = 2131755292;
    public static final int EmailStatusTipText = 2131755293;
    public static final int EmailText = 2131755294;
    public static final int EmailTheme = 2131755295;
    public static final int EmailTheme_Dark = 2131755296;
    public static final int EmailTheme_Light = 2131755297;
    public static final int EmailThemeCyderia = 2131755298;
    public static final int EmailThemeV6_Dark = 2131755299;
    /**
     * EmptyTheme is 2131755300. EraserSettingBtn, ErrorMarginText and ErrorText continue at
     * 2131755301 to 2131755303.
     */
    public static final int EmptyTheme = 2131755300;
    public static final int EraserSettingBtn = 2131755301;
    public static final int ErrorMarginText = 2131755302;
    public static final int ErrorText = 2131755303;
    /**
     * The Export entries hold 2131755304 to 2131755309. ExportCydeRiaTheme at 2131755307 and
     * ExportTextContentStyle at 2131755308 fall between ExportSingleMarkTheme at 2131755306 and
     * ExportTheme at 2131755309.
     */
    public static final int ExportMultiMarkTheme = 2131755304;
    public static final int ExportSecondLevelBtnStyle = 2131755305;
    public static final int ExportSingleMarkTheme = 2131755306;
    public static final int ExportCydeRiaTheme = 2131755307;
    public static final int ExportTextContentStyle = 2131755308;
    public static final int ExportTheme = 2131755309;
    /**
     * The three FileBrowser text entries take 2131755310 to 2131755312. FirstLevelButton,
     * FirstLevelText and FooterSplitLine follow at 2131755313 to 2131755315.
     */
    public static final int FileBrowserFileNameText = 2131755310;
    public static final int FileBrowserFileSelectedBorderText = 2131755311;
    public static final int FileBrowserFileTypeText = 2131755312;
    public static final int FirstLevelButton = 2131755313;
    public static final int FirstLevelText = 2131755314;
    public static final int FooterSplitLine = 2131755315;
    /**
     * FullDialogFragmentStyle is 2131755316. The Gray button entries follow at 2131755317 to
     * 2131755320, and HorizontalDivider is 2131755321.
     */
    public static final int FullDialogFragmentStyle = 2131755316;
    public static final int GrayBtn = 2131755317;
    public static final int GrayButton_FirstLevel = 2131755318;
    public static final int GrayButton_SecondLevel = 2131755319;
    public static final int GrayButton_ThirdLevel = 2131755320;
    public static final int HorizontalDivider = 2131755321;
    public static final int ImgMagnifyDialog = 2131755322;
    public static final int ImportantBtn = 2131755323;
    public static final int InsertMenuVerticalSplitLine = 2131755324;
    public static final int LevelButtonLengthRule = 2131755325;
    /**
     * LoadingDialog and its three relatives hold 2131755326 to 2131755329.
     * LoadingDialogFullScreenDSS at 2131755327 is its own style ID, not a mode of LoadingDialog,
     * so a caller chooses between them only by passing one constant or the other.
     */
    public static final int LoadingDialog = 2131755326;
    public static final int LoadingDialogFullScreenDSS = 2131755327;
    public static final int LoadingDialogIcon = 2131755328;
    public static final int LoadingDialogTip = 2131755329;
    /**
     * MLPenColorItemBtn is 2131755330, ahead of the MainBody entries at 2131755331 to 2131755334.
     * Capital L comes before lowercase a in character order, which matches the numbers in this
     * spot, though that order does not hold across the whole class.
     */
    public static final int MLPenColorItemBtn = 2131755330;
    public static final int MainBodyBigText = 2131755331;
    public static final int MainBodySmallEditText = 2131755332;
    public static final int MainBodySmallMarginText = 2131755333;
    public static final int MainBodySmallText = 2131755334;
    public static final int MainToolBarGridBtn = 2131755335;
    public static final int MainToolBarShapeCategoryTitle = 2131755336;
    /**
     * The Mark entries hold 2131755337 to 2131755348. Several of them parallel general entries
     * elsewhere; for example, MarkErrorText is 2131755339 while ErrorText is 2131755303. These are
     * unrelated numbers, so a style is never reached from another one's value.
     */
    public static final int MarkAuxiliarySmallText = 2131755337;
    public static final int MarkAuxiliaryText = 2131755338;
    public static final int MarkErrorText = 2131755339;
    public static final int MarkFirstLevelText = 2131755340;
    public static final int MarkMainBodyBigText = 2131755341;
    public static final int MarkMainBodySmallText = 2131755342;
    public static final int MarkPageCountText = 2131755343;
    public static final int MarkPenColorItemBtn = 2131755344;
    public static final int MarkPenWidthItemBtn = 2131755345;
    public static final int MarkQRCodeKeyboardBtn = 2131755346;
    public static final int MarkToolbarBtn = 2131755347;
    public static final int MarkWhiteSmallText = 2131755348;
    /**
     * The MaterialAlertDialog_MaterialComponents entries take 2131755349 to 2131755358. Each
     * CenterStacked variant comes directly after its base: Title_Icon is 2131755353 and
     * Title_Icon_CenterStacked is 2131755354.
     */
    public static final int MaterialAlertDialog_MaterialComponents = 2131755349;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131755350;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131755351;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131755352;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131755353;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131755354;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131755355;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131755356;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131755357;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131755358;
    public static final int MaxTwoLineText = 2131755359;
    /**
     * SynevelPrintFirstLevelText is 2131755360, numbered between MaxTwoLineText at 2131755359 and
     * MessageDialog at 2131755361, which matches where it is declared.
     */
    public static final int SynevelPrintFirstLevelText = 2131755360;
    /**
     * The MessageDialog entries hold 2131755361 to 2131755365. MessageDialogBtnV6 at 2131755363 is
     * a separate ID from MessageDialogBtn at 2131755362.
     */
    public static final int MessageDialog = 2131755361;
    public static final int MessageDialogBtn = 2131755362;
    public static final int MessageDialogBtnV6 = 2131755363;
    public static final int MessageDialogLayout = 2131755364;
    public static final int MessageDialogLayout_Content = 2131755365;
    /**
     * NoAnimTheme, NoClickAnimation, NoClickAnimationSwitch and NoteEditText take 2131755366 to
     * 2131755369. NumberProgressBar_ChannelScan is 2131755370, and the entries from
     * OnlyOneLineText through PenColorItemBtnV6 run 2131755371 to 2131755374.
     */
    public static final int NoAnimTheme = 2131755366;
    public static final int NoClickAnimation = 2131755367;
    public static final int NoClickAnimationSwitch = 2131755368;
    public static final int NoteEditText = 2131755369;
    public static final int NumberProgressBar_ChannelScan = 2131755370;
    public static final int OnlyOneLineText = 2131755371;
    public static final int PageFilterBtn = 2131755372;
    public static final int PenColorItemBtn = 2131755373;
    public static final int PenColorItemBtnV6 = 2131755374;
    /**
     * The Platform_ entries hold 2131755375 to 2131755388. The version-tagged ones, Platform_V21
     * and Platform_V25, have their own IDs. Choosing one by API level is left to whatever code
     * reads these constants; nothing here switches on the version.
     */
    public static final int Platform_AppCompat = 2131755375;
    public static final int Platform_AppCompat_Light = 2131755376;
    public static final int Platform_MaterialComponents = 2131755377;
    public static final int Platform_MaterialComponents_Dialog = 2131755378;
    public static final int Platform_MaterialComponents_Light = 2131755379;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131755380;
    public static final int Platform_ThemeOverlay_AppCompat = 2131755381;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131755382;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131755383;
    public static final int Platform_V21_AppCompat = 2131755384;
    public static final int Platform_V21_AppCompat_Light = 2131755385;
    public static final int Platform_V25_AppCompat = 2131755386;
    public static final int Platform_V25_AppCompat_Light = 2131755387;
    public static final int Platform_Widget_AppCompat_Spinner = 2131755388;
    /**
     * The Print entries run from 2131755389 to 2131755405. PrintCydeRia at 2131755399 comes just
     * before PrintTheme at 2131755400, and the Synevel, Odm and V6 theme variants follow at
     * 2131755401 to 2131755405.
     */
    public static final int PrintAuxiliaryDialogText = 2131755389;
    public static final int PrintDialogFooterBtn = 2131755390;
    public static final int PrintDialogFullScreen = 2131755391;
    public static final int PrintFilterBtn = 2131755392;
    public static final int PrintFirstLevelText = 2131755393;
    public static final int PrintMainBodyBigText = 2131755394;
    public static final int PrintMainBodySmallEditText = 2131755395;
    public static final int PrintMainBodySmallMarginText = 2131755396;
    public static final int PrintMainBodySmallText = 2131755397;
    public static final int PrintPageCountText = 2131755398;
    public static final int PrintCydeRia = 2131755399;
    public static final int PrintTheme = 2131755400;
    public static final int PrintThemeSynevel_Dark = 2131755401;
    public static final int PrintThemeSynevel_Light = 2131755402;
    public static final int PrintThemeOdm_Dark = 2131755403;
    public static final int PrintThemeOdm_Light = 2131755404;
    public static final int PrintThemeV6 = 2131755405;
    /**
     * Progress_horizontal is 2131755406. The QRCode entries are 2131755407 and 2131755408, and the
     * QrShare entries run 2131755409 to 2131755412. The lowercase r in QrShare still sorts after
     * QRCode here, a coincidence of these names and not a rule of the class.
     */
    public static final int Progress_horizontal = 2131755406;
    public static final int QRCodeKeyboardBtn = 2131755407;
    public static final int QRCode_Checkbox = 2131755408;
    public static final int QrShareUIDefaultStyle = 2131755409;
    public static final int QrShareUIStyle = 2131755410;
    public static final int QrShareUIWhiteStyle = 2131755411;
    public static final int QrShareV6DefaultUIStyle = 2131755412;
    /**
     * RoundButton is 2131755413. The RtlOverlay entries begin right after it at 2131755414.
     */
    public static final int RoundButton = 2131755413;
    /**
     * The RtlOverlay entries hold 2131755414 to 2131755428. SearchView_MagIcon, declared before
     * the five Search_DropDown entries, has the highest of these values, 2131755428, while the
     * Search_DropDown entries take 2131755423 to 2131755427.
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
     * The two RtlUnderlay entries take 2131755429 and 2131755430. After them the Save entries
     * start at 2131755431.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131755429;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131755430;
    /**
     * The Save entries run from 2131755431 to 2131755448. SaveTheme, SaveTheme_Dark and
     * SaveTheme_Light are 2131755445 to 2131755447, and SaveThemeCydeRia is 2131755448.
     */
    public static final int SaveAuxiliaryBigText = 2131755431;
    public static final int SaveAuxiliarySmallText = 2131755432;
    public static final int SaveErrorText = 2131755433;
    public static final int SaveFirstLevelButton = 2131755434;
    public static final int SaveFirstLevelText = 2131755435;
    public static final int SaveFooterSplitLine = 2131755436;
    public static final int SaveFormatRadioButton = 2131755437;
    public static final int SaveMainBodyBigText = 2131755438;
    public static final int SaveMainBodySmallEditText = 2131755439;
    public static final int SaveMainBodySmallMarginText = 2131755440;
    public static final int SaveMainBodySmallText = 2131755441;
    public static final int SaveMaskAuxiliaryBigText = 2131755442;
    public static final int SaveMaskMainBodySmallText = 2131755443;
    public static final int SaveSecondLevelButton = 2131755444;
    public static final int SaveTheme = 2131755445;
    public static final int SaveTheme_Dark = 2131755446;
    public static final int SaveTheme_Light = 2131755447;
    public static final int SaveThemeCydeRia = 2131755448;
    /**
     * SecondaryBtn, SecondaryTextMaxTwoLine, SelectBoxToolBarIcon and SettingMenuBtn take
     * 2131755449 to 2131755452, consecutive and in declaration order.
     */
    public static final int SecondaryBtn = 2131755449;
    public static final int SecondaryTextMaxTwoLine = 2131755450;
    public static final int SelectBoxToolBarIcon = 2131755451;
    public static final int SettingMenuBtn = 2131755452;
    /**
     * The ShapeAppearance_MaterialComponents entries hold 2131755453 to 2131755458. In the
     * Material Components library, ShapeAppearanceModel.builder(Context, int, int) takes a shape
     * appearance ID and an overlay ID. That is how values from this group and the next could be
     * combined.
     */
    public static final int ShapeAppearance_MaterialComponents = 2131755453;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131755454;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131755455;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131755456;
    public static final int ShapeAppearance_MaterialComponents_Test = 2131755457;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131755458;
    /**
     * The ShapeAppearanceOverlay entries run from 2131755459 to 2131755473, consecutive and in
     * declaration order. An overlay is a separate ID and is not folded into a ShapeAppearance
     * value, so a caller passes both.
     */
    public static final int ShapeAppearanceOverlay = 2131755459;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131755460;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 2131755461;
    public static final int ShapeAppearanceOverlay_Cut = 2131755462;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131755463;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131755464;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131755465;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131755466;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131755467;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131755468;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131755469;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131755470;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131755471;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 2131755472;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131755473;
    /**
     * The three Share entries take 2131755474 to 2131755476. Spinner at 2131755477 and SplashTheme
     * at 2131755478 follow, and StandardText begins at 2131755479.
     */
    public static final int ShareAuxiliaryBigText = 2131755474;
    public static final int ShareBodyBigText = 2131755475;
    public static final int ShareBodySmallText = 2131755476;
    public static final int Spinner = 2131755477;
    public static final int SplashTheme = 2131755478;
    /**
     * StandardText is 2131755479, but StandardTextInverse on the next line is 2131755501. That
     * puts it after all the StandardText_ entries, which fill 2131755480 to 2131755500.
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
     * SwitchStyle is 2131755502, directly after StandardTextInverse at 2131755501. The Synergy
     * entries take 2131755503 to 2131755506, and SystemToolBarGridBtn is 2131755507.
     */
    public static final int SwitchStyle = 2131755502;
    public static final int SynergyCodeBlueText = 2131755503;
    public static final int SynergyFirstLevelButton = 2131755504;
    public static final int SynergyMainBodySmallText = 2131755505;
    public static final int SynergyQRCodeKeyboardBtn = 2131755506;
    public static final int SystemToolBarGridBtn = 2131755507;
    /**
     * The Test-prefixed entries run from 2131755508 to 2131755518. The six TestStyle and TestTheme
     * entries, 2131755513 to 2131755518, are numbered after the five Test_ entries above them.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131755508;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131755509;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131755510;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131755511;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131755512;
    public static final int TestStyleWithLineHeight = 2131755513;
    public static final int TestStyleWithLineHeightAppearance = 2131755514;
    public static final int TestStyleWithThemeLineHeightAttribute = 2131755515;
    public static final int TestStyleWithoutLineHeight = 2131755516;
    public static final int TestThemeWithLineHeight = 2131755517;
    public static final int TestThemeWithLineHeightDisabled = 2131755518;
    /**
     * The TextAppearance_AppCompat entries hold 2131755519 to 2131755566. On API level 23 and
     * above, TextView.setTextAppearance(int) accepts any of them and applies text attributes only;
     * it does not reapply layout or padding.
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
     * The TextAppearance_Compat_Notification entries take 2131755567 to 2131755576. Each _Media
     * variant has its own ID, one above its base: Info is 2131755568 and Info_Media is 2131755569.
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
     * The TextAppearance_Design entries hold 2131755577 to 2131755587.
     * TextAppearance_Design_Counter_Overflow at 2131755579 is a separate value from Counter at
     * 2131755578.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131755577;
    public static final int TextAppearance_Design_Counter = 2131755578;
    public static final int TextAppearance_Design_Counter_Overflow = 2131755579;
    public static final int TextAppearance_Design_Error = 2131755580;
    public static final int TextAppearance_Design_HelperText = 2131755581;
    public static final int TextAppearance_Design_Hint = 2131755582;
    public static final int TextAppearance_Design_Placeholder = 2131755583;
    public static final int TextAppearance_Design_Prefix = 2131755584;
    public static final int TextAppearance_Design_Snackbar_Message = 2131755585;
    public static final int TextAppearance_Design_Suffix = 2131755586;
    public static final int TextAppearance_Design_Tab = 2131755587;
    /**
     * The TextAppearance_MaterialComponents entries take 2131755588 to 2131755604, including
     * Headline1 through Headline6 at 2131755594 to 2131755599. The headline number in a name and
     * the ID are unrelated, so code should not work one out from the other.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 2131755588;
    public static final int TextAppearance_MaterialComponents_Body1 = 2131755589;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131755590;
    public static final int TextAppearance_MaterialComponents_Button = 2131755591;
    public static final int TextAppearance_MaterialComponents_Caption = 2131755592;
    public static final int TextAppearance_MaterialComponents_Chip = 2131755593;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131755594;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131755595;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131755596;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131755597;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131755598;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131755599;
    public static final int TextAppearance_MaterialComponents_Overline = 2131755600;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131755601;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131755602;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2131755603;
    public static final int TextAppearance_MaterialComponents_Tooltip = 2131755604;
    /**
     * The three TextAppearance_Widget_AppCompat entries take 2131755605 to 2131755607.
     * TextureBackgroundItem at 2131755608 is the last value before the Theme_ block begins at
     * 2131755609.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755605;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755606;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755607;
    public static final int TextureBackgroundItem = 2131755608;
    /**
     * ThemeOverlayColorAccentRed is declared before every ThemeOverlay_ entry, but its value
     * 2131755734 follows all of them. ThemeOverlay_ values stop at 2131755733, so in numeric order
     * it comes right before TitleMaxOneLineText at 2131755735.
     */
    public static final int ThemeOverlayColorAccentRed = 2131755734;
    /**
     * The ThemeOverlay_ entries run from 2131755686 to 2131755733. An overlay ID is usually
     * applied through a ContextThemeWrapper(Context, int), which layers it over the wrapped
     * context's theme rather than replacing that theme.
     */
    public static final int ThemeOverlay_AppCompat = 2131755686;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131755687;
    public static final int ThemeOverlay_AppCompat_Dark = 2131755688;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131755689;
    public static final int ThemeOverlay_AppCompat_DayNight = 2131755690;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131755691;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131755692;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131755693;
    public static final int ThemeOverlay_AppCompat_Light = 2131755694;
    public static final int ThemeOverlay_Design_TextInputEditText = 2131755695;
    public static final int ThemeOverlay_MaterialComponents = 2131755696;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131755697;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131755698;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131755699;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131755700;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131755701;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131755702;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131755703;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131755704;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131755705;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131755706;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131755707;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131755708;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131755709;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131755710;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131755711;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131755712;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131755713;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131755714;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131755715;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131755716;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131755717;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131755718;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131755719;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131755720;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131755721;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131755722;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131755723;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131755724;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131755725;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131755726;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131755727;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131755728;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131755729;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 2131755730;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131755731;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131755732;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131755733;
    /**
     * The Theme_ entries start at 2131755609 and reach 2131755685, below every ThemeOverlay_ value
     * even though they are declared after them. The Theme_AppCompat_DayNight entries take
     * 2131755611 to 2131755617.
     */
    public static final int Theme_AppCompat = 2131755609;
    public static final int Theme_AppCompat_CompactMenu = 2131755610;
    public static final int Theme_AppCompat_DayNight = 2131755611;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131755612;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131755613;
    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge is 2131755616, after Dialog_Alert at 2131755614 and
     * Dialog_MinWidth at 2131755615, which are both declared below it.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131755616;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131755614;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131755615;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131755617;
    public static final int Theme_AppCompat_Dialog = 2131755618;
    /**
     * Theme_AppCompat_DialogWhenLarge is 2131755621, and Light_DialogWhenLarge a few lines further
     * on is 2131755628. Each comes after its Dialog_Alert and Dialog_MinWidth partners, as in the
     * Base_ group.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131755621;
    public static final int Theme_AppCompat_Dialog_Alert = 2131755619;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131755620;
    public static final int Theme_AppCompat_Empty = 2131755622;
    public static final int Theme_AppCompat_Light = 2131755623;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131755624;
    public static final int Theme_AppCompat_Light_Dialog = 2131755625;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131755628;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131755626;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131755627;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131755629;
    public static final int Theme_AppCompat_NoActionBar = 2131755630;
    public static final int Theme_Design = 2131755631;
    public static final int Theme_Design_BottomSheetDialog = 2131755632;
    public static final int Theme_Design_Light = 2131755633;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131755634;
    public static final int Theme_Design_Light_NoActionBar = 2131755635;
    public static final int Theme_Design_NoActionBar = 2131755636;
    /**
     * The Theme_MaterialComponents entries hold 2131755637 to 2131755685. The Bridge variants take
     * separate IDs, usually one above their partner: DayNight is 2131755641 and DayNight_Bridge is
     * 2131755643, with DayNight_BottomSheetDialog at 2131755642 between them.
     */
    public static final int Theme_MaterialComponents = 2131755637;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131755638;
    public static final int Theme_MaterialComponents_Bridge = 2131755639;
    public static final int Theme_MaterialComponents_CompactMenu = 2131755640;
    public static final int Theme_MaterialComponents_DayNight = 2131755641;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131755642;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2131755643;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131755644;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131755645;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2131755646;
    /**
     * Theme_MaterialComponents_DayNight_DialogWhenLarge is 2131755654. That places it after the
     * eight DayNight_Dialog_ entries below it, which take 2131755646 to 2131755653.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131755654;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131755647;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131755648;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131755649;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131755650;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131755651;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131755652;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131755653;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131755655;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131755656;
    public static final int Theme_MaterialComponents_Dialog = 2131755657;
    /**
     * Theme_MaterialComponents_DialogWhenLarge is 2131755665 and Light_DialogWhenLarge is
     * 2131755680. Each holds the last number of its dialog group in the same way.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131755665;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131755658;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131755659;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2131755660;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131755661;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131755662;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131755663;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131755664;
    public static final int Theme_MaterialComponents_Light = 2131755666;
    public static final int Theme_MaterialComponents_Light_BarSize = 2131755667;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131755668;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131755669;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131755670;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131755671;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131755672;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131755680;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131755673;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131755674;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131755675;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131755676;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131755677;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131755678;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131755679;
    public static final int Theme_MaterialComponents_Light_LargeTouch = 2131755681;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131755682;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131755683;
    public static final int Theme_MaterialComponents_NoActionBar = 2131755684;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131755685;
    /**
     * TitleMaxOneLineText is 2131755735. ToastAnimation and ToastText follow at 2131755736 and
     * 2131755737.
     */
    public static final int TitleMaxOneLineText = 2131755735;
    public static final int ToastAnimation = 2131755736;
    public static final int ToastText = 2131755737;
    /**
     * The Toolbar entries run from 2131755738 to 2131755750. ToolbarPenColorBtnStyle_HORIZONTAL at
     * 2131755748 has an uppercase suffix but follows the same numbering as its neighbours.
     */
    public static final int ToolBarMenuGridBtn = 2131755738;
    public static final int ToolbarBackgroundStyle = 2131755739;
    public static final int ToolbarBtn = 2131755740;
    public static final int ToolbarBtnMarkMain = 2131755741;
    public static final int ToolbarBtnSlideVerticalStyle = 2131755742;
    public static final int ToolbarBtnSystemAndSlide = 2131755743;
    public static final int ToolbarBtnSystemVerticalStyle = 2131755744;
    public static final int ToolbarBtnV6 = 2131755745;
    public static final int ToolbarBtnVerticalStyle = 2131755746;
    public static final int ToolbarContainerStyle = 2131755747;
    public static final int ToolbarPenColorBtnStyle_HORIZONTAL = 2131755748;
    public static final int ToolbarTextButtonNotChangeTextColorStyle = 2131755749;
    public static final int ToolbarTextButtonStyle = 2131755750;
    /**
     * TranspantBtn and the two TranspantButton levels take 2131755751 to 2131755753.
     * UpgradeDialogStyle is 2131755754.
     */
    public static final int TranspantBtn = 2131755751;
    public static final int TranspantButton_SecondLevel = 2131755752;
    public static final int TranspantButton_ThirdLevel = 2131755753;
    public static final int UpgradeDialogStyle = 2131755754;
    /**
     * The five V6 entries hold 2131755755 to 2131755759. WebDialogStyle at 2131755760 closes the
     * entries that come before the Widget_ block.
     */
    public static final int V6AuxiliarySmallText = 2131755755;
    public static final int V6InsertMenuBtn = 2131755756;
    public static final int V6MarkToolbarBtn = 2131755757;
    public static final int V6PenColorItemBtn = 2131755758;
    public static final int V6SecondWindowBtn = 2131755759;
    public static final int WebDialogStyle = 2131755760;
    /**
     * The Widget_AppCompat entries run from 2131755761 to 2131755833. In the four-argument View
     * constructor, the defStyleRes argument is consulted only when the theme attribute given as
     * defStyleAttr is 0 or not set in the theme. Passing one of these there does not override a
     * theme-supplied default.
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
    /**
     * Widget_AppCompat_ButtonBar is 2131755778 and ButtonBar_AlertDialog is 2131755779. Both are
     * higher than the five Button_ entries declared after them, which take 2131755773 to
     * 2131755777.
     */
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
    public static final int Widget_AppCompat_TextView = 2131755830;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131755831;
    public static final int Widget_AppCompat_Toolbar = 2131755832;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131755833;
    /**
     * The two Widget_Compat notification entries take 2131755834 and 2131755835. The Widget_Design
     * entries follow at 2131755836 to 2131755846.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131755834;
    public static final int Widget_Compat_NotificationActionText = 2131755835;
    public static final int Widget_Design_AppBarLayout = 2131755836;
    public static final int Widget_Design_BottomNavigationView = 2131755837;
    public static final int Widget_Design_BottomSheet_Modal = 2131755838;
    public static final int Widget_Design_CollapsingToolbar = 2131755839;
    public static final int Widget_Design_FloatingActionButton = 2131755840;
    public static final int Widget_Design_NavigationView = 2131755841;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131755842;
    public static final int Widget_Design_Snackbar = 2131755843;
    public static final int Widget_Design_TabLayout = 2131755844;
    public static final int Widget_Design_TextInputEditText = 2131755845;
    public static final int Widget_Design_TextInputLayout = 2131755846;
    /**
     * The Widget_MaterialComponents entries run from 2131755847 to 2131755965, the largest group
     * in the class. Most of its subgroups are consecutive; the calendar entries below are the
     * exception.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2131755847;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131755848;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2131755849;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2131755850;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131755851;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131755852;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131755853;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131755854;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131755855;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131755856;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131755857;
    public static final int Widget_MaterialComponents_Badge = 2131755858;
    public static final int Widget_MaterialComponents_BottomAppBar = 2131755859;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131755860;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131755861;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131755862;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131755863;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131755864;
    public static final int Widget_MaterialComponents_BottomSheet = 2131755865;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131755866;
    public static final int Widget_MaterialComponents_Button = 2131755867;
    public static final int Widget_MaterialComponents_Button_Icon = 2131755868;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131755869;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131755870;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131755871;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131755872;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131755873;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131755874;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131755875;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131755876;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131755877;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131755878;
    public static final int Widget_MaterialComponents_CardView = 2131755879;
    public static final int Widget_MaterialComponents_CheckedTextView = 2131755880;
    public static final int Widget_MaterialComponents_Chip_Action = 2131755881;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131755882;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131755883;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131755884;
    public static final int Widget_MaterialComponents_ChipGroup = 2131755885;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2131755886;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131755887;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131755888;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131755889;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 2131755890;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131755891;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131755892;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131755893;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131755894;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131755895;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131755896;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131755897;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 2131755898;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131755899;
    public static final int Widget_MaterialComponents_MaterialCalendar = 2131755900;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131755901;
    /**
     * Widget_MaterialComponents_MaterialCalendar_DayTextView is 2131755905. The three Day_ entries
     * declared after it take 2131755902 to 2131755904, and Day itself is 2131755901.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131755905;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131755902;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131755903;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131755904;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131755906;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131755907;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131755908;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131755909;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131755910;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131755911;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131755912;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131755913;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131755914;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131755915;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131755916;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131755917;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131755918;
    /**
     * MaterialCalendar_YearNavigationButton is 2131755921. That places it after Year_Selected at
     * 2131755919 and Year_Today at 2131755920, both declared below it.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131755921;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131755919;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131755920;
    public static final int Widget_MaterialComponents_NavigationRailView = 2131755922;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2131755923;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131755924;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2131755925;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131755926;
    public static final int Widget_MaterialComponents_NavigationView = 2131755927;
    public static final int Widget_MaterialComponents_PopupMenu = 2131755928;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131755929;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131755930;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131755931;
    public static final int Widget_MaterialComponents_ProgressIndicator = 2131755932;
    public static final int Widget_MaterialComponents_ShapeableImageView = 2131755933;
    public static final int Widget_MaterialComponents_Slider = 2131755934;
    public static final int Widget_MaterialComponents_Snackbar = 2131755935;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131755936;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 2131755937;
    public static final int Widget_MaterialComponents_TabLayout = 2131755938;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131755939;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131755940;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131755941;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131755942;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131755943;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131755944;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131755945;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131755946;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131755947;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131755948;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131755949;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131755950;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131755951;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131755952;
    public static final int Widget_MaterialComponents_TextView = 2131755953;
    public static final int Widget_MaterialComponents_TimePicker = 2131755954;
    public static final int Widget_MaterialComponents_TimePicker_Button = 2131755955;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 2131755956;
    public static final int Widget_MaterialComponents_TimePicker_Display = 2131755957;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131755958;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2131755959;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131755960;
    public static final int Widget_MaterialComponents_Toolbar = 2131755961;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 2131755962;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131755963;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 2131755964;
    public static final int Widget_MaterialComponents_Tooltip = 2131755965;
    /**
     * Widget_Support_CoordinatorLayout is 2131755966, directly after
     * Widget_MaterialComponents_Tooltip at 2131755965. WindowAudioSeekBarStyle and the Write
     * entries take 2131755967 to 2131755970.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131755966;
    public static final int WindowAudioSeekBarStyle = 2131755967;
    public static final int WriteBackgroundStyle = 2131755968;
    public static final int WriteBgSelectBox = 2131755969;
    public static final int WritingBtn = 2131755970;
    /**
     * X3WBCornerButton and its Blue, Green and Red variants hold 2131755971 to 2131755974.
     * X3WBDialog is 2131755975 and ZoomQrCodeDialog is 2131755976. Each colour is a separate
     * constant, with no shared base to add to.
     */
    public static final int X3WBCornerButton = 2131755971;
    public static final int X3WBCornerButton_Blue = 2131755972;
    public static final int X3WBCornerButton_Green = 2131755973;
    public static final int X3WBCornerButton_Red = 2131755974;
    public static final int X3WBDialog = 2131755975;
    public static final int ZoomQrCodeDialog = 2131755976;
    /**
     * The five names that begin with a lowercase letter, anim_left_right through
     * synergyWhiteSmallText, hold the five highest values, 2131755977 to 2131755981. They keep
     * those names as written, so callers must use this exact spelling, such as
     * R$style.mProgress_circle.
     */
    public static final int anim_left_right = 2131755977;
    public static final int input_number_text = 2131755978;
    public static final int mProgress_circle = 2131755979;
    public static final int number_keyboard_button = 2131755980;
    /**
     * synergyWhiteSmallText at 2131755981 is the highest value in the class. That is still below
     * Integer.MAX_VALUE, 2147483647, so every constant is a positive int and has no sign or
     * overflow issues when stored or compared.
     */
    public static final int synergyWhiteSmallText = 2131755981;

    /**
     * The private, empty constructor stops other classes from creating an R$style. Together with
     * the final class modifier, it leaves the static fields as the class's only use.
     */
    private R$style() {
    }
}
