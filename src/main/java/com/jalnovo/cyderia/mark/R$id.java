/*
 * Defines one holder class of named int constants with no behavior: nothing is computed, stored or
 * changed at run time, and callers only read the values. Each value is a distinct positive literal
 * between 2131230720 and 2131233127, so any two names can be told apart by value alone.
 * Declaration order follows ascending value except for one adjacent pair near the email names. The
 * sequence also skips many values between neighbors, so neither a constant's position nor
 * arithmetic on a numeric suffix in its name reliably gives another constant.
 */
package com.jalnovo.cyderia.mark;

/**
 * Each field is static final and set from an int literal, which makes it a compile-time constant
 * under the Java language rules. javac copies such values into every class that reads them, so
 * editing a number here has no effect on callers that were compiled earlier until they are
 * recompiled too. The same property lets any of these names appear as a case label in a switch
 * statement. Because no two values are equal, any mix of them can share one switch without a
 * duplicate-label error.
 */
public final class R$id {
    /**
     * The uppercase names open the table and hold the lowest values, from 2131230720 at ALT up to
     * 2131230744 at TOP_START. The run is not contiguous. For example, CTRL is 2131230723 and the
     * next constant, FUNCTION, is 2131230727, so nothing here holds 2131230724 through 2131230726.
     */
    public static final int ALT = 2131230720;
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    public static final int CTRL = 2131230723;
    /**
     * LB is 2131230729, two above FUNCTION, which leaves 2131230728 unassigned in this class. Code
     * that walks from one constant to the next by adding 1 therefore lands on values with no name
     * here.
     */
    public static final int FUNCTION = 2131230727;
    public static final int LB = 2131230729;
    public static final int LT = 2131230730;
    public static final int META = 2131230731;
    /**
     * From LB at 2131230729 through SHOW_PROGRESS at 2131230738, the values rise by exactly 1 per
     * declared line, so this stretch is contiguous. The gap-free run ends at SYM.
     */
    public static final int NO_DEBUG = 2131230732;
    public static final int RB = 2131230733;
    public static final int RT = 2131230734;
    public static final int SHIFT = 2131230735;
    public static final int SHOW_ALL = 2131230736;
    public static final int SHOW_PATH = 2131230737;
    public static final int SHOW_PROGRESS = 2131230738;
    /**
     * SYM jumps to 2131230741, three above SHOW_PROGRESS, so 2131230739 and 2131230740 are unused.
     * TOP_END at 2131230743 then skips 2131230742 as well.
     */
    public static final int SYM = 2131230741;
    public static final int TOP_END = 2131230743;
    public static final int TOP_START = 2131230744;
    /**
     * accelerate is the first lowercase name and the first constant above the uppercase block. It
     * sits at 2131230748, so 2131230745 through 2131230747 lie unused between TOP_START and this
     * line.
     */
    public static final int accelerate = 2131230748;
    /**
     * accessibility_action_clickable_span is 2131230750, which leaves 2131230749 unused. The 32
     * numbered accessibility_custom_action constants follow directly from 2131230751.
     */
    public static final int accessibility_action_clickable_span = 2131230750;
    /**
     * The numbered suffixes do not match value offsets. The values follow the text order of the
     * suffix, not its numeric order. accessibility_custom_action_0 is 2131230751, _1 is
     * 2131230752, but the next value, 2131230753, goes to _10, and _2 only appears at 2131230763.
     * So an expression like 2131230751 + n gives the right constant for n = 0 and 1 only; code
     * that needs the n-th action must map indices through these names explicitly.
     */
    public static final int accessibility_custom_action_0 = 2131230751;
    public static final int accessibility_custom_action_1 = 2131230752;
    public static final int accessibility_custom_action_10 = 2131230753;
    public static final int accessibility_custom_action_11 = 2131230754;
    public static final int accessibility_custom_action_12 = 2131230755;
    public static final int accessibility_custom_action_13 = 2131230756;
    public static final int accessibility_custom_action_14 = 2131230757;
    public static final int accessibility_custom_action_15 = 2131230758;
    public static final int accessibility_custom_action_16 = 2131230759;
    public static final int accessibility_custom_action_17 = 2131230760;
    public static final int accessibility_custom_action_18 = 2131230761;
    public static final int accessibility_custom_action_19 = 2131230762;
    /**
     * accessibility_custom_action_2 is 2131230763, one above _19 (2131230762) and one below _20
     * (2131230764). This shows the text ordering of the suffixes: 2 falls after 19, just as 3
     * falls after 29 at 2131230774.
     */
    public static final int accessibility_custom_action_2 = 2131230763;
    public static final int accessibility_custom_action_20 = 2131230764;
    public static final int accessibility_custom_action_21 = 2131230765;
    public static final int accessibility_custom_action_22 = 2131230766;
    public static final int accessibility_custom_action_23 = 2131230767;
    public static final int accessibility_custom_action_24 = 2131230768;
    public static final int accessibility_custom_action_25 = 2131230769;
    public static final int accessibility_custom_action_26 = 2131230770;
    public static final int accessibility_custom_action_27 = 2131230771;
    public static final int accessibility_custom_action_28 = 2131230772;
    public static final int accessibility_custom_action_29 = 2131230773;
    public static final int accessibility_custom_action_3 = 2131230774;
    public static final int accessibility_custom_action_30 = 2131230775;
    public static final int accessibility_custom_action_31 = 2131230776;
    /**
     * accessibility_custom_action_4 at 2131230777 through _9 at 2131230782 are the only stretch
     * where suffix and offset move together, each step of 1 in the suffix adding 1 to the value.
     */
    public static final int accessibility_custom_action_4 = 2131230777;
    public static final int accessibility_custom_action_5 = 2131230778;
    public static final int accessibility_custom_action_6 = 2131230779;
    public static final int accessibility_custom_action_7 = 2131230780;
    public static final int accessibility_custom_action_8 = 2131230781;
    public static final int accessibility_custom_action_9 = 2131230782;
    /**
     * action0 is 2131230784, so 2131230783 is unused. From here through actions at 2131230802, the
     * values rise by 1 on every line. This gives a gap-free run of 19 constants.
     */
    public static final int action0 = 2131230784;
    public static final int action_bar = 2131230785;
    public static final int action_bar_activity_content = 2131230786;
    public static final int action_bar_container = 2131230787;
    public static final int action_bar_root = 2131230788;
    public static final int action_bar_spinner = 2131230789;
    public static final int action_bar_subtitle = 2131230790;
    public static final int action_bar_title = 2131230791;
    public static final int action_container = 2131230792;
    public static final int action_context_bar = 2131230793;
    public static final int action_divider = 2131230794;
    public static final int action_image = 2131230795;
    public static final int action_menu_divider = 2131230796;
    public static final int action_menu_presenter = 2131230797;
    public static final int action_mode_bar = 2131230798;
    public static final int action_mode_bar_stub = 2131230799;
    public static final int action_mode_close_button = 2131230800;
    public static final int action_text = 2131230801;
    /**
     * actions (2131230802) and action0 (2131230784) are separate constants 18 apart. All fields
     * share the type int, so the compiler cannot catch one name passed where another was meant.
     */
    public static final int actions = 2131230802;
    /**
     * activity_chooser_view_content jumps to 2131230806, leaving 2131230803 to 2131230805 unused.
     * add follows at 2131230807.
     */
    public static final int activity_chooser_view_content = 2131230806;
    public static final int add = 2131230807;
    /**
     * alertTitle is 2131230819, eleven above add. This is another stretch of unused values that
     * adding or subtracting small offsets would land in.
     */
    public static final int alertTitle = 2131230819;
    public static final int aligned = 2131230820;
    public static final int always = 2131230823;
    public static final int animateToEnd = 2131230824;
    public static final int animateToStart = 2131230825;
    public static final int arc = 2131230837;
    public static final int asConfigured = 2131230839;
    public static final int async = 2131230840;
    public static final int auto = 2131230858;
    public static final int autoComplete = 2131230859;
    public static final int autoCompleteToEnd = 2131230860;
    public static final int autoCompleteToStart = 2131230861;
    public static final int barrier = 2131230874;
    public static final int baseline = 2131230875;
    public static final int beginning = 2131230877;
    public static final int blocking = 2131230883;
    public static final int bottom = 2131230900;
    public static final int bounce = 2131230906;
    /**
     * The constants whose names start with btn begin here at 2131230912 and run up to btnYes at
     * 2131231106. Within that range the values rise in declaration order but skip often, e.g.
     * btnBackToWindow 2131230912 to btnCancel 2131230919.
     */
    public static final int btnBackToWindow = 2131230912;
    public static final int btnCancel = 2131230919;
    public static final int btnClearRecipients = 2131230926;
    public static final int btnCloseMark = 2131230929;
    /**
     * btnColor is 2131230934, one below btnColorItem1. The seven btnColorItem constants that
     * follow occupy 2131230935 to 2131230941 without a gap. For this group 2131230934 + n gives
     * btnColorItemn for n from 1 to 7, and btnColorPlate continues the run at 2131230942.
     */
    public static final int btnColor = 2131230934;
    public static final int btnColorItem1 = 2131230935;
    public static final int btnColorItem2 = 2131230936;
    public static final int btnColorItem3 = 2131230937;
    public static final int btnColorItem4 = 2131230938;
    public static final int btnColorItem5 = 2131230939;
    public static final int btnColorItem6 = 2131230940;
    public static final int btnColorItem7 = 2131230941;
    public static final int btnColorPlate = 2131230942;
    public static final int btnConfig = 2131230943;
    public static final int btnConfirm = 2131230944;
    public static final int btnCopy = 2131230945;
    public static final int btnCopyPicture = 2131230946;
    public static final int btnCrop = 2131230948;
    public static final int btnCropCancel = 2131230949;
    public static final int btnCropOk = 2131230950;
    public static final int btnCropPicture = 2131230951;
    public static final int btnDelete = 2131230953;
    public static final int btnDeletePicture = 2131230954;
    public static final int btnEdit = 2131230957;
    public static final int btnEraser = 2131230959;
    public static final int btnEraserTriangle = 2131230960;
    public static final int btnExit = 2131230961;
    /**
     * btnExport through btnExportToLocal take 2131230965 to 2131230970 consecutively.
     * btnFilePrintResult then skips to 2131230977.
     */
    public static final int btnExport = 2131230965;
    public static final int btnExportMail = 2131230966;
    public static final int btnExportOpen = 2131230967;
    public static final int btnExportPrint = 2131230968;
    public static final int btnExportRetry = 2131230969;
    public static final int btnExportToLocal = 2131230970;
    public static final int btnFilePrintResult = 2131230977;
    public static final int btnFilePrintSelectAll = 2131230978;
    public static final int btnFilePrintSend = 2131230979;
    public static final int btnFileSaveCancel = 2131230981;
    public static final int btnFileSaveSure = 2131230982;
    /**
     * The four btnMenu constants are consecutive, from 2131231007 to 2131231010. They follow
     * btnFileSaveSure at 2131230982, leaving 24 values unused in between.
     */
    public static final int btnMenuEmail = 2131231007;
    public static final int btnMenuPrint = 2131231008;
    public static final int btnMenuSave = 2131231009;
    public static final int btnMenuShare = 2131231010;
    public static final int btnMore = 2131231014;
    public static final int btnMove = 2131231015;
    public static final int btnNextPage = 2131231017;
    public static final int btnNo = 2131231019;
    public static final int btnPageFilter = 2131231025;
    public static final int btnPageSelect = 2131231026;
    public static final int btnPasswordCancel = 2131231028;
    public static final int btnPasswordConfirm = 2131231029;
    public static final int btnPen = 2131231030;
    /**
     * Unlike the btnColorItem group, the pen color items are not one contiguous run.
     * btnPenColorItem1 is 2131231031 but btnPenColorItem2 is 2131231035, so 2131231032 to
     * 2131231034 fall between them. Only items 2 to 8 (2131231035 to 2131231041) step by 1. An
     * expression like item1 + (n - 1) is therefore wrong for every n above 1.
     */
    public static final int btnPenColorItem1 = 2131231031;
    public static final int btnPenColorItem2 = 2131231035;
    public static final int btnPenColorItem3 = 2131231036;
    public static final int btnPenColorItem4 = 2131231037;
    public static final int btnPenColorItem5 = 2131231038;
    public static final int btnPenColorItem6 = 2131231039;
    public static final int btnPenColorItem7 = 2131231040;
    public static final int btnPenColorItem8 = 2131231041;
    /**
     * The three width constants are consecutive: Large 2131231043, Mid 2131231044, Small
     * 2131231045. Their numeric order follows declaration order and says nothing about which width
     * is larger.
     */
    public static final int btnPenLargeWidth = 2131231043;
    public static final int btnPenMidWidth = 2131231044;
    public static final int btnPenSmallWidth = 2131231045;
    public static final int btnPenTriangle = 2131231049;
    public static final int btnPrevPage = 2131231054;
    public static final int btnRotate = 2131231065;
    public static final int btnSaveResult = 2131231070;
    public static final int btnSendEmail = 2131231073;
    public static final int btnSendPrint = 2131231074;
    public static final int btnSendStatus = 2131231075;
    public static final int btnShareRetry = 2131231081;
    public static final int btnSlideClear = 2131231084;
    public static final int btnStatus = 2131231088;
    public static final int btnYes = 2131231106;
    /**
     * btn_cancel (2131231109) is a different constant from btnCancel (2131230919), and both differ
     * from cancel_action (2131231159) and cancel_button (2131231160). Names that look alike carry
     * unrelated values, so choosing the wrong one still compiles.
     */
    public static final int btn_cancel = 2131231109;
    /**
     * btn_certain is 2131231111, two above btn_cancel. 2131231110 has no name here.
     */
    public static final int btn_certain = 2131231111;
    public static final int buttonPanel = 2131231125;
    public static final int cancel_action = 2131231159;
    public static final int cancel_button = 2131231160;
    public static final int center = 2131231162;
    public static final int chain = 2131231166;
    public static final int checkbox = 2131231181;
    public static final int checked = 2131231183;
    public static final int chip = 2131231185;
    /**
     * chip is 2131231185, and chip1, chip2 and chip3 follow at 2131231186, 2131231187 and
     * 2131231188. So chip + n equals chipn for n from 1 to 3, and chip_group closes the run at
     * 2131231189.
     */
    public static final int chip1 = 2131231186;
    public static final int chip2 = 2131231187;
    public static final int chip3 = 2131231188;
    public static final int chip_group = 2131231189;
    public static final int chronometer = 2131231192;
    public static final int circle_center = 2131231193;
    /**
     * The constants starting with cl run from 2131231196 to 2131231208 but skip 2131231198 and
     * 2131231202. For example, clFilePrintPreview 2131231197 is followed by clPrintHomeFilterView
     * 2131231199.
     */
    public static final int clExportLoading = 2131231196;
    public static final int clFilePrintPreview = 2131231197;
    public static final int clPrintHomeFilterView = 2131231199;
    public static final int clPrintHomeListView = 2131231200;
    public static final int clPrintResult = 2131231201;
    public static final int clSaveExist = 2131231203;
    public static final int clSaveMain = 2131231204;
    public static final int clSavePreview = 2131231205;
    public static final int clSaveResult = 2131231206;
    public static final int clShareContent = 2131231207;
    public static final int clShareFooter = 2131231208;
    /**
     * clamp jumps to 2131231234 after clShareFooter at 2131231208, leaving the 25 values from
     * 2131231209 to 2131231233 unused.
     */
    public static final int clamp = 2131231234;
    public static final int clear_text = 2131231237;
    public static final int clockwise = 2131231240;
    public static final int collapseActionView = 2131231247;
    public static final int colorPlateView = 2131231248;
    public static final int confirm_button = 2131231265;
    public static final int container = 2131231279;
    public static final int content = 2131231280;
    public static final int contentPanel = 2131231281;
    public static final int contentView = 2131231283;
    public static final int contiguous = 2131231290;
    public static final int coordinator = 2131231295;
    public static final int cos = 2131231296;
    public static final int counterclockwise = 2131231297;
    /**
     * The four constants starting with cp and cpv are consecutive, 2131231298 to 2131231301, and
     * directly follow counterclockwise at 2131231297.
     */
    public static final int cpSaveLoading = 2131231298;
    public static final int cpSending = 2131231299;
    public static final int cpvLoadingPrint = 2131231300;
    public static final int cpvShareProgress = 2131231301;
    public static final int custom = 2131231306;
    public static final int customPanel = 2131231309;
    public static final int cut = 2131231311;
    public static final int dataBinding = 2131231314;
    public static final int date_picker_actions = 2131231318;
    public static final int decelerate = 2131231319;
    public static final int decelerateAndComplete = 2131231320;
    public static final int decor_content_parent = 2131231321;
    public static final int default_activity_button = 2131231323;
    public static final int deltaRelative = 2131231326;
    public static final int design_bottom_sheet = 2131231329;
    public static final int design_menu_item_action_area = 2131231330;
    public static final int design_menu_item_action_area_stub = 2131231331;
    public static final int design_menu_item_text = 2131231332;
    public static final int design_navigation_view = 2131231333;
    public static final int dialogContent = 2131231356;
    public static final int dialog_button = 2131231357;
    public static final int disableHome = 2131231369;
    public static final int disjoint = 2131231372;
    /**
     * The six drag constants take 2131231388 to 2131231393 in declaration order. dropdown_menu
     * continues at 2131231394.
     */
    public static final int dragDown = 2131231388;
    public static final int dragEnd = 2131231389;
    public static final int dragLeft = 2131231390;
    public static final int dragRight = 2131231391;
    public static final int dragStart = 2131231392;
    public static final int dragUp = 2131231393;
    public static final int dropdown_menu = 2131231394;
    public static final int easeIn = 2131231396;
    public static final int easeInOut = 2131231397;
    public static final int easeOut = 2131231398;
    public static final int edit_query = 2131231401;
    public static final int elastic = 2131231403;
    /**
     * This line and the next are the only pair in the table where declaration order disagrees with
     * value order. email_AutoCompleteView is 2131231405 but is declared before emailView at
     * 2131231404. Code that assumes the declared order is sorted, such as a binary search over the
     * fields in source order, would misplace these two.
     */
    public static final int email_AutoCompleteView = 2131231405;
    /**
     * emailView at 2131231404 sits one above elastic (2131231403), and end resumes at 2131231408.
     * Sorted by value, the three read elastic, emailView, email_AutoCompleteView.
     */
    public static final int emailView = 2131231404;
    public static final int end = 2131231408;
    public static final int endToStart = 2131231409;
    public static final int end_padder = 2131231410;
    /**
     * etFileSaveName 2131231422 and etSubject 2131231423 are adjacent, with 11 unused values after
     * end_padder at 2131231410.
     */
    public static final int etFileSaveName = 2131231422;
    public static final int etSubject = 2131231423;
    public static final int expand_activities_button = 2131231432;
    public static final int expanded_menu = 2131231433;
    public static final int exportDivider = 2131231437;
    public static final int exportSplitLine = 2131231438;
    public static final int exportView = 2131231439;
    public static final int fade = 2131231443;
    public static final int fill = 2131231452;
    public static final int filled = 2131231455;
    public static final int fixed = 2131231461;
    public static final int flPrintContent = 2131231464;
    public static final int flip = 2131231472;
    public static final int floating = 2131231473;
    public static final int forever = 2131231474;
    public static final int fragment_container_view_tag = 2131231476;
    public static final int ghost_view = 2131231491;
    public static final int ghost_view_holder = 2131231492;
    public static final int glide_custom_view_target_tag = 2131231495;
    public static final int gone = 2131231496;
    public static final int group_divider = 2131231502;
    public static final int guideline = 2131231505;
    public static final int hDivider = 2131231509;
    public static final int header_title = 2131231516;
    public static final int home = 2131231522;
    public static final int homeAsUp = 2131231523;
    public static final int honorRequest = 2131231528;
    public static final int hueSatView = 2131231531;
    public static final int ibSaveAs = 2131231532;
    public static final int ibSaveOverWrite = 2131231533;
    public static final int icon = 2131231534;
    public static final int icon_group = 2131231536;
    public static final int ifRoom = 2131231554;
    public static final int ignore = 2131231558;
    public static final int ignoreRequest = 2131231559;
    public static final int image = 2131231561;
    public static final int info = 2131231586;
    public static final int invisible = 2131231604;
    public static final int inward = 2131231608;
    public static final int italic = 2131231609;
    public static final int item_touch_helper_previous_elevation = 2131231634;
    /**
     * The constants starting with iv span 2131231635 to 2131231703, from ivBackIcon to
     * iv_selected. In this range ivBackIcon through ivContent (2131231635 to 2131231638) step by
     * 1, then 2131231639 is skipped.
     */
    public static final int ivBackIcon = 2131231635;
    public static final int ivColorIndicator = 2131231636;
    public static final int ivConfigIcon = 2131231637;
    public static final int ivContent = 2131231638;
    public static final int ivDialogHeaderImage = 2131231640;
    public static final int ivEmailBack = 2131231641;
    public static final int ivExceptionIcon = 2131231643;
    public static final int ivExportSuccessTip = 2131231644;
    public static final int ivFilePrintResultPreview = 2131231646;
    public static final int ivFilePrintSetting = 2131231647;
    public static final int ivFileSavePreview = 2131231648;
    public static final int ivFileSavePreviewBg = 2131231649;
    /**
     * ivLeftBottom (2131231654) and ivLeftTop (2131231655) are adjacent. The matching
     * ivRightBottom and ivRightTop are at 2131231677 and 2131231678, so the left and right pairs
     * are 23 apart, not next to each other.
     */
    public static final int ivLeftBottom = 2131231654;
    public static final int ivLeftTop = 2131231655;
    public static final int ivMagnifyPic = 2131231657;
    public static final int ivMailCurPage = 2131231658;
    public static final int ivMailCurPageBg = 2131231659;
    public static final int ivPreview = 2131231670;
    public static final int ivPrintBack = 2131231671;
    public static final int ivPrintPreviewBg = 2131231672;
    public static final int ivPrintSelectIcon = 2131231673;
    public static final int ivPrintStatus = 2131231674;
    public static final int ivQRCodeZoom = 2131231676;
    public static final int ivRightBottom = 2131231677;
    public static final int ivRightTop = 2131231678;
    public static final int ivRouteSelectIcon = 2131231679;
    public static final int ivRouteTypeIcon = 2131231680;
    public static final int ivSavePreview = 2131231681;
    public static final int ivShareQRCode = 2131231684;
    public static final int ivShareQRCodeRound = 2131231685;
    public static final int ivStatusPreview = 2131231687;
    public static final int ivZoom = 2131231698;
    public static final int iv_page = 2131231702;
    public static final int iv_selected = 2131231703;
    public static final int jumpToEnd = 2131231711;
    public static final int jumpToStart = 2131231712;
    public static final int laFilePrintLoading = 2131231722;
    public static final int labeled = 2131231723;
    public static final int layout = 2131231727;
    public static final int left = 2131231731;
    public static final int leftToRight = 2131231734;
    public static final int line1 = 2131231744;
    public static final int line3 = 2131231746;
    public static final int linear = 2131231749;
    public static final int linearLayout2 = 2131231750;
    public static final int listMode = 2131231752;
    public static final int list_item = 2131231753;
    public static final int llDialogFooter = 2131231760;
    public static final int lotFileLoading = 2131231789;
    public static final int lottie_layer_name = 2131231791;
    /**
     * The constants starting with lt run from ltButton at 2131231797 to ltToolbar2ndLevelMenu at
     * 2131231929. Gaps appear inside, e.g. ltExportSave 2131231823 to ltLoadPage 2131231848.
     */
    public static final int ltButton = 2131231797;
    public static final int ltColorPick = 2131231802;
    public static final int ltColorPicker = 2131231803;
    public static final int ltColumnView = 2131231804;
    public static final int ltCropButton = 2131231811;
    public static final int ltDefaultBottom = 2131231812;
    public static final int ltDefaultBoxRoot = 2131231813;
    public static final int ltEmailConfig = 2131231816;
    public static final int ltEmailSend = 2131231817;
    public static final int ltEmailStatus = 2131231818;
    public static final int ltEraser = 2131231819;
    public static final int ltExit = 2131231820;
    public static final int ltExportRoot = 2131231822;
    public static final int ltExportSave = 2131231823;
    public static final int ltLoadPage = 2131231848;
    public static final int ltNormalColor = 2131231865;
    public static final int ltOpenMark = 2131231870;
    public static final int ltOperator = 2131231872;
    public static final int ltPageSelect = 2131231873;
    public static final int ltPageSelectToolbar = 2131231874;
    public static final int ltPasswordContent = 2131231875;
    public static final int ltPasswordRoot = 2131231876;
    public static final int ltPen = 2131231877;
    public static final int ltPenColor = 2131231878;
    public static final int ltPenSetting = 2131231879;
    public static final int ltPenThickness = 2131231881;
    public static final int ltPictureEdit = 2131231884;
    public static final int ltPreview = 2131231885;
    public static final int ltQrCodeZoom = 2131231887;
    public static final int ltQrCodeZoomBg = 2131231888;
    public static final int ltReSelectPage = 2131231889;
    public static final int ltRecipient = 2131231890;
    public static final int ltRoot = 2131231894;
    public static final int ltRotate = 2131231895;
    public static final int ltRowView = 2131231896;
    public static final int ltSelectAllPage = 2131231897;
    public static final int ltSelectMarkPage = 2131231898;
    public static final int ltSelectToast = 2131231900;
    public static final int ltShareContentView = 2131231906;
    public static final int ltShareFailed = 2131231907;
    public static final int ltShareLoading = 2131231909;
    public static final int ltShareMain = 2131231910;
    public static final int ltSharePasswordTitle = 2131231911;
    public static final int ltSharePasswordView = 2131231912;
    public static final int ltShareRoot = 2131231913;
    public static final int ltSlideClear = 2131231915;
    /**
     * ltToolbar1stLevelMenu and ltToolbar2ndLevelMenu are consecutive at 2131231928 and
     * 2131231929. The next constant, markToolBar, is 2131231957, which leaves 27 values unused.
     */
    public static final int ltToolbar1stLevelMenu = 2131231928;
    public static final int ltToolbar2ndLevelMenu = 2131231929;
    public static final int markToolBar = 2131231957;
    public static final int masked = 2131231965;
    /**
     * masked at 2131231965 and the material constants from 2131231966 to 2131231984 form one
     * gap-free run of 20 values. material_value_index is the last of them.
     */
    public static final int material_clock_display = 2131231966;
    public static final int material_clock_face = 2131231967;
    public static final int material_clock_hand = 2131231968;
    public static final int material_clock_period_am_button = 2131231969;
    public static final int material_clock_period_pm_button = 2131231970;
    public static final int material_clock_period_toggle = 2131231971;
    public static final int material_hour_text_input = 2131231972;
    public static final int material_hour_tv = 2131231973;
    public static final int material_label = 2131231974;
    public static final int material_minute_text_input = 2131231975;
    public static final int material_minute_tv = 2131231976;
    public static final int material_textinput_timepicker = 2131231977;
    public static final int material_timepicker_cancel_button = 2131231978;
    public static final int material_timepicker_container = 2131231979;
    public static final int material_timepicker_edit_text = 2131231980;
    public static final int material_timepicker_mode_button = 2131231981;
    public static final int material_timepicker_ok_button = 2131231982;
    public static final int material_timepicker_view = 2131231983;
    public static final int material_value_index = 2131231984;
    public static final int media_actions = 2131231987;
    /**
     * message at 2131232046 is 59 above media_actions (2131231987), the widest gap so far in the
     * table. Nothing here holds the 58 values between them.
     */
    public static final int message = 2131232046;
    public static final int middle = 2131232058;
    public static final int mini = 2131232059;
    public static final int mirror = 2131232063;
    public static final int month_grid = 2131232070;
    public static final int month_navigation_bar = 2131232071;
    public static final int month_navigation_fragment_toggle = 2131232072;
    public static final int month_navigation_next = 2131232073;
    public static final int month_navigation_previous = 2131232074;
    public static final int month_title = 2131232075;
    public static final int motion_base = 2131232079;
    /**
     * The mtrl constants occupy 2131232081 to 2131232103 with no gaps, and multi_mark (2131232104)
     * and multiply (2131232105) extend the same run. The values stay in declaration order
     * throughout.
     */
    public static final int mtrl_anchor_parent = 2131232081;
    public static final int mtrl_calendar_day_selector_frame = 2131232082;
    public static final int mtrl_calendar_days_of_week = 2131232083;
    public static final int mtrl_calendar_frame = 2131232084;
    public static final int mtrl_calendar_main_pane = 2131232085;
    public static final int mtrl_calendar_months = 2131232086;
    public static final int mtrl_calendar_selection_frame = 2131232087;
    public static final int mtrl_calendar_text_input_frame = 2131232088;
    public static final int mtrl_calendar_year_selector_frame = 2131232089;
    public static final int mtrl_card_checked_layer_id = 2131232090;
    public static final int mtrl_child_content_container = 2131232091;
    public static final int mtrl_internal_children_alpha_tag = 2131232092;
    public static final int mtrl_motion_snapshot_view = 2131232093;
    public static final int mtrl_picker_fullscreen = 2131232094;
    public static final int mtrl_picker_header = 2131232095;
    public static final int mtrl_picker_header_selection_text = 2131232096;
    public static final int mtrl_picker_header_title_and_selection = 2131232097;
    public static final int mtrl_picker_header_toggle = 2131232098;
    public static final int mtrl_picker_text_input_date = 2131232099;
    public static final int mtrl_picker_text_input_range_end = 2131232100;
    public static final int mtrl_picker_text_input_range_start = 2131232101;
    public static final int mtrl_picker_title_text = 2131232102;
    public static final int mtrl_view_tag_bottom_padding = 2131232103;
    public static final int multi_mark = 2131232104;
    public static final int multiply = 2131232105;
    public static final int mxBoardView = 2131232109;
    public static final int navigation_bar_item_icon_view = 2131232111;
    public static final int navigation_bar_item_labels_group = 2131232112;
    public static final int navigation_bar_item_large_label_view = 2131232113;
    public static final int navigation_bar_item_small_label_view = 2131232114;
    public static final int navigation_header_container = 2131232115;
    public static final int never = 2131232142;
    /**
     * The corner constants are not consecutive: noBottomCorner 2131232148, noLT_RBCorner
     * 2131232151, noLeftCorner 2131232152, noRT_LBCorner 2131232154, noRightCorner 2131232155,
     * noTopCorner 2131232157. 2131232149, 2131232150, 2131232153 and 2131232156 are unused.
     */
    public static final int noBottomCorner = 2131232148;
    public static final int noLT_RBCorner = 2131232151;
    public static final int noLeftCorner = 2131232152;
    public static final int noRT_LBCorner = 2131232154;
    public static final int noRightCorner = 2131232155;
    public static final int noTopCorner = 2131232157;
    public static final int none = 2131232159;
    public static final int normal = 2131232160;
    public static final int notification_background = 2131232175;
    public static final int notification_main_column = 2131232176;
    public static final int notification_main_column_container = 2131232177;
    /**
     * off 2131232208 and on 2131232209 are adjacent, followed at once by
     * onAttachStateChangeListener and onDateChanged. off and on differ by exactly 1 but are
     * unrelated otherwise.
     */
    public static final int off = 2131232208;
    public static final int on = 2131232209;
    public static final int onAttachStateChangeListener = 2131232210;
    public static final int onDateChanged = 2131232211;
    public static final int outline = 2131232224;
    public static final int outward = 2131232228;
    public static final int packed = 2131232231;
    public static final int parallax = 2131232247;
    public static final int parent = 2131232248;
    public static final int parentPanel = 2131232249;
    public static final int parentRelative = 2131232250;
    public static final int parent_matrix = 2131232251;
    public static final int password_toggle = 2131232259;
    public static final int path = 2131232260;
    public static final int pathRelative = 2131232262;
    public static final int percent = 2131232281;
    public static final int pin = 2131232284;
    public static final int pointer_view = 2131232285;
    public static final int position = 2131232289;
    public static final int postLayout = 2131232291;
    public static final int printFooterLine = 2131232298;
    public static final int printView = 2131232299;
    public static final int progress_circular = 2131232302;
    public static final int progress_horizontal = 2131232304;
    public static final int qrCodeShareView = 2131232307;
    public static final int radio = 2131232331;
    /**
     * The rb constants sit on every other value: 2131232338, 2131232340, 2131232342, 2131232344.
     * The odd values between them have no name here, and rgFileSaveFormat lies further on at
     * 2131232378.
     */
    public static final int rbMhbSaveFormat = 2131232338;
    public static final int rbPdfSaveFormat = 2131232340;
    public static final int rbPngSaveFormat = 2131232342;
    public static final int rbRouteSelect = 2131232344;
    public static final int rectangles = 2131232358;
    public static final int repeat = 2131232370;
    public static final int restart = 2131232373;
    public static final int reverse = 2131232375;
    public static final int reverseSawtooth = 2131232376;
    public static final int rgFileSaveFormat = 2131232378;
    public static final int right = 2131232380;
    public static final int rightToLeft = 2131232382;
    public static final int right_icon = 2131232383;
    public static final int right_side = 2131232384;
    /**
     * rivPreviewBlack 2131232387 and rivPreviewWhite 2131232388 are adjacent. rlSlideClear at
     * 2131232394 follows after a gap of five.
     */
    public static final int rivPreviewBlack = 2131232387;
    public static final int rivPreviewWhite = 2131232388;
    public static final int rlSlideClear = 2131232394;
    public static final int rounded = 2131232402;
    public static final int row_index_key = 2131232403;
    public static final int rvFilePrintSelect = 2131232406;
    public static final int rvFileSaveRoute = 2131232407;
    public static final int rvPageSelect = 2131232409;
    public static final int rvPasswordKeyboard = 2131232410;
    public static final int saveView = 2131232422;
    public static final int save_non_transition_alpha = 2131232423;
    public static final int save_overlay_view = 2131232424;
    public static final int sawtooth = 2131232426;
    public static final int scale = 2131232428;
    public static final int screen = 2131232429;
    public static final int scrollIndicatorDown = 2131232435;
    public static final int scrollIndicatorUp = 2131232436;
    public static final int scrollView = 2131232437;
    public static final int scrollable = 2131232438;
    public static final int search_badge = 2131232440;
    public static final int search_bar = 2131232441;
    public static final int search_button = 2131232442;
    public static final int search_close_btn = 2131232443;
    public static final int search_edit_frame = 2131232444;
    public static final int search_go_btn = 2131232445;
    public static final int search_mag_icon = 2131232446;
    public static final int search_plate = 2131232447;
    public static final int search_src_text = 2131232448;
    public static final int search_voice_btn = 2131232449;
    public static final int select_dialog_listview = 2131232454;
    public static final int selected = 2131232455;
    public static final int selection_type = 2131232457;
    /**
     * shareView jumps to 2131232493 after selection_type at 2131232457, leaving 35 values unused
     * between them.
     */
    public static final int shareView = 2131232493;
    public static final int shortcut = 2131232495;
    public static final int showCustom = 2131232496;
    public static final int showHome = 2131232497;
    public static final int showTitle = 2131232500;
    public static final int sin = 2131232507;
    public static final int single_mark = 2131232508;
    public static final int slide = 2131232543;
    public static final int snackbar_action = 2131232549;
    public static final int snackbar_text = 2131232550;
    public static final int spacer = 2131232554;
    public static final int special_effects_controller_view_tag = 2131232562;
    public static final int spline = 2131232563;
    public static final int split_action_bar = 2131232565;
    public static final int spread = 2131232566;
    public static final int spread_inside = 2131232567;
    public static final int square = 2131232568;
    public static final int src_atop = 2131232569;
    public static final int src_in = 2131232570;
    public static final int src_over = 2131232571;
    public static final int standard = 2131232572;
    public static final int start = 2131232573;
    public static final int startHorizontal = 2131232574;
    public static final int startToEnd = 2131232576;
    public static final int startVertical = 2131232577;
    public static final int staticLayout = 2131232581;
    public static final int staticPostLayout = 2131232582;
    public static final int status_bar_latest_event_content = 2131232587;
    public static final int stop = 2131232588;
    public static final int stretch = 2131232592;
    public static final int submenuarrow = 2131232598;
    public static final int submit_area = 2131232599;
    public static final int svEmailMain = 2131232607;
    public static final int svFileSaveConfig = 2131232608;
    public static final int svSubLayoutInput = 2131232609;
    public static final int swSharePassword = 2131232612;
    public static final int swatchView = 2131232613;
    public static final int tabMode = 2131232627;
    public static final int tagViewEmail = 2131232630;
    /**
     * The tag constants form a gap-free run from 2131232631 to 2131232644, one per declared line.
     * tagViewEmail just before them is 2131232630, so the run effectively starts there.
     */
    public static final int tag_accessibility_actions = 2131232631;
    public static final int tag_accessibility_clickable_spans = 2131232632;
    public static final int tag_accessibility_heading = 2131232633;
    public static final int tag_accessibility_pane_title = 2131232634;
    public static final int tag_on_apply_window_listener = 2131232635;
    public static final int tag_on_receive_content_listener = 2131232636;
    public static final int tag_on_receive_content_mime_types = 2131232637;
    public static final int tag_screen_reader_focusable = 2131232638;
    public static final int tag_scrollview = 2131232639;
    public static final int tag_state_description = 2131232640;
    public static final int tag_transition_group = 2131232641;
    public static final int tag_unhandled_key_event_manager = 2131232642;
    public static final int tag_unhandled_key_listeners = 2131232643;
    public static final int tag_window_insets_animation_callback = 2131232644;
    /**
     * cyderia is 2131232645, one above tag_window_insets_animation_callback, and so extends the
     * contiguous run. The next constant starts at 2131232650, so 2131232646 to 2131232649 are
     * unused.
     */
    public static final int cyderia = 2131232645;
    public static final int test_checkbox_android_button_tint = 2131232650;
    public static final int test_checkbox_app_button_tint = 2131232651;
    public static final int test_radiobutton_android_button_tint = 2131232652;
    public static final int test_radiobutton_app_button_tint = 2131232653;
    /**
     * text 2131232654 and text2 2131232655 are adjacent. The spacer names that follow skip to
     * 2131232658.
     */
    public static final int text = 2131232654;
    public static final int text2 = 2131232655;
    public static final int textSpacerNoButtons = 2131232658;
    public static final int textSpacerNoTitle = 2131232659;
    public static final int textView = 2131232662;
    public static final int textWatcher = 2131232664;
    public static final int text_input_end_icon = 2131232665;
    public static final int text_input_error_icon = 2131232666;
    public static final int text_input_start_icon = 2131232667;
    public static final int textinput_counter = 2131232673;
    public static final int textinput_error = 2131232674;
    public static final int textinput_helper_text = 2131232675;
    public static final int textinput_placeholder = 2131232676;
    public static final int textinput_prefix_text = 2131232677;
    public static final int textinput_suffix_text = 2131232678;
    public static final int time = 2131232679;
    public static final int title = 2131232682;
    public static final int titleDividerNoCustom = 2131232683;
    public static final int titleDownLine = 2131232684;
    public static final int title_template = 2131232686;
    public static final int top = 2131232695;
    public static final int topPanel = 2131232698;
    public static final int touch_outside = 2131232700;
    public static final int transition_current_scene = 2131232704;
    public static final int transition_layout_save = 2131232705;
    public static final int transition_position = 2131232706;
    public static final int transition_scene_layoutid_cache = 2131232707;
    public static final int transition_transform = 2131232708;
    public static final int triangle = 2131232710;
    public static final int tv = 2131232711;
    /**
     * The constants starting with tv run from tvConfigTips at 2131232728 to tv_tag_item_delete at
     * 2131232951. tv itself is 2131232711, 17 below tvConfigTips.
     */
    public static final int tvConfigTips = 2131232728;
    public static final int tvCropCanvas = 2131232731;
    /**
     * tvDialogBtn1 to tvDialogBtn3 are 2131232735, 2131232736 and 2131232737. Here tvDialogBtn1 +
     * (n - 1) matches tvDialogBtnn for n from 1 to 3, and the dialog message and title constants
     * continue the run to 2131232740.
     */
    public static final int tvDialogBtn1 = 2131232735;
    public static final int tvDialogBtn2 = 2131232736;
    public static final int tvDialogBtn3 = 2131232737;
    public static final int tvDialogMessage = 2131232738;
    public static final int tvDialogSubMessage = 2131232739;
    public static final int tvDialogTitle = 2131232740;
    public static final int tvEdgeTouch = 2131232744;
    public static final int tvElementsCanvas = 2131232745;
    public static final int tvEmailTitle = 2131232746;
    public static final int tvExceptionTips = 2131232748;
    public static final int tvExistFileName = 2131232749;
    public static final int tvExportFailTip = 2131232753;
    public static final int tvExportLoadingTip = 2131232754;
    public static final int tvExportTitle = 2131232755;
    public static final int tvExportToLocalTip = 2131232756;
    public static final int tvFileEncryption = 2131232760;
    public static final int tvFilePrintFail = 2131232762;
    public static final int tvFilePrintFailTips = 2131232763;
    public static final int tvFilePrintSelect = 2131232764;
    public static final int tvFilePrintSuccess = 2131232765;
    public static final int tvFilePrintTitle = 2131232766;
    public static final int tvFilePrinting = 2131232767;
    public static final int tvFileSaveFormat = 2131232768;
    public static final int tvFileSaveName = 2131232769;
    public static final int tvFileSavePreview = 2131232770;
    public static final int tvFileSaveRoute = 2131232771;
    public static final int tvFileSaveRouteMore = 2131232772;
    public static final int tvFileSaveTips = 2131232773;
    public static final int tvIndex = 2131232780;
    public static final int tvKeyboardButtonItem = 2131232786;
    public static final int tvLine = 2131232790;
    public static final int tvMessage = 2131232798;
    public static final int tvMultiCurSlide = 2131232805;
    public static final int tvMultiFingerView = 2131232806;
    public static final int tvPageCount = 2131232819;
    public static final int tvPageCountTips = 2131232820;
    public static final int tvPrintFilter = 2131232828;
    public static final int tvPrintStatus = 2131232829;
    public static final int tvReSelectPage = 2131232833;
    public static final int tvRecipientTips = 2131232834;
    public static final int tvRecipientTitle = 2131232835;
    public static final int tvRotate = 2131232836;
    public static final int tvRouteName = 2131232837;
    public static final int tvSaveAs = 2131232838;
    public static final int tvSaveExistIcon = 2131232839;
    public static final int tvSaveFail = 2131232840;
    public static final int tvSaveFileFormat = 2131232841;
    public static final int tvSaveFileName = 2131232842;
    public static final int tvSaveOverWrite = 2131232843;
    public static final int tvSavePath = 2131232844;
    public static final int tvSavePathTitle = 2131232845;
    public static final int tvSaveSuccess = 2131232846;
    public static final int tvSaveTitle = 2131232847;
    public static final int tvSaving = 2131232848;
    public static final int tvSecondaryTip = 2131232851;
    public static final int tvSelectBox = 2131232852;
    public static final int tvSelectBoxView = 2131232853;
    public static final int tvSelectMarkPage = 2131232854;
    public static final int tvSendFailure = 2131232856;
    public static final int tvSendFailureTips = 2131232857;
    public static final int tvSendSuccess = 2131232858;
    public static final int tvSharePassword = 2131232861;
    public static final int tvSharePasswordTitle = 2131232862;
    public static final int tvShareProgress = 2131232863;
    public static final int tvShareQRCodeTips = 2131232864;
    public static final int tvShareTitle = 2131232865;
    public static final int tvSingleCurSlide = 2131232866;
    public static final int tvSlideClear = 2131232868;
    public static final int tvSlideRelease = 2131232869;
    public static final int tvSmallTips = 2131232870;
    public static final int tvStatus = 2131232872;
    public static final int tvStatusRecipientContent = 2131232873;
    public static final int tvStatusRecipientTitle = 2131232874;
    public static final int tvStatusSubjectContent = 2131232875;
    public static final int tvStatusSubjectTitle = 2131232876;
    public static final int tvSubjectTips = 2131232880;
    public static final int tvSubjectTitle = 2131232881;
    public static final int tvTips = 2131232884;
    public static final int tvTitle = 2131232885;
    public static final int tvToastTips = 2131232886;
    public static final int tvUploadShareFileTips = 2131232897;
    /**
     * The underscore tv constants are spread out: tv_all_pages 2131232905, tv_cur_page 2131232921,
     * tv_page_num 2131232938. These gaps are far wider than between the camel-case tv names above.
     */
    public static final int tv_all_pages = 2131232905;
    public static final int tv_cur_page = 2131232921;
    public static final int tv_page_num = 2131232938;
    public static final int tv_tag_item_contain = 2131232950;
    public static final int tv_tag_item_delete = 2131232951;
    public static final int unchecked = 2131232966;
    public static final int uniform = 2131232972;
    public static final int unlabeled = 2131232973;
    public static final int up = 2131232976;
    public static final int useLogo = 2131232984;
    /**
     * The v constants begin at 2131232990. vFilePrintSelectLine through vHorizonLine are
     * consecutive (2131232994 to 2131232997), while vDivider at 2131232993 comes after a gap of
     * two.
     */
    public static final int vBottomDivider = 2131232990;
    public static final int vDivider = 2131232993;
    public static final int vFilePrintSelectLine = 2131232994;
    public static final int vFileSaveConfigLine = 2131232995;
    public static final int vHorDivider = 2131232996;
    public static final int vHorizonLine = 2131232997;
    public static final int vSpace = 2131233003;
    public static final int vTitleDivider = 2131233005;
    public static final int vTitleDownLine = 2131233006;
    public static final int vVerticalLine1 = 2131233008;
    public static final int vVerticalLine2 = 2131233009;
    public static final int valueView = 2131233027;
    /**
     * view2 at 2131233072 is 45 above valueView (2131233027). This is one of the larger unused
     * stretches near the end of the table.
     */
    public static final int view2 = 2131233072;
    public static final int viewShadow = 2131233076;
    public static final int viewShadowForPageSelect = 2131233077;
    public static final int view_offset_helper = 2131233081;
    public static final int view_tree_lifecycle_owner = 2131233083;
    public static final int view_tree_saved_state_registry_owner = 2131233084;
    public static final int view_tree_view_model_store_owner = 2131233085;
    public static final int visible = 2131233086;
    public static final int visible_removing_fragment_view_tag = 2131233087;
    public static final int vsGridLayout = 2131233105;
    public static final int withText = 2131233122;
    public static final int withinBounds = 2131233123;
    public static final int wrap = 2131233124;
    public static final int wrap_content = 2131233125;
    /**
     * zero_corner_chip holds the largest value, 2131233127, which is 2407 above ALT at 2131230720.
     * Every value is positive and below Integer.MAX_VALUE (2147483647), so differences and
     * comparisons between any two of them fit in an int without overflow.
     */
    public static final int zero_corner_chip = 2131233127;

    /**
     * The private constructor and the final modifier on the class mean no instance or subclass can
     * be made outside this class. The constants are reached only through the class name.
     */
    private R$id() {
    }
}
