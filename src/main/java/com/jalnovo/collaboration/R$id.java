/*
 * Declares a single holder class of named int constants and nothing else. No method reads or
 * changes them, and no state is shared beyond the values themselves. Every value has the upper 16
 * bits 0x7f08 and differs only in the lower 16 bits. Going down the list, the values rise as the
 * names rise in character order, so a name's place in the list predicts its value's place. Callers
 * read the fields statically only: the private constructor means there is never an instance.
 */
package com.jalnovo.collaboration;

/**
 * Code refers to these fields as R$id.NAME. The dollar sign is an ordinary identifier character in
 * Java, so this is a top-level class in com.jalnovo.collaboration and needs an import or package
 * qualifier from outside it. Each field is a compile-time constant, so Java copies its value into
 * every class that uses it. Such a class keeps the old number until it is itself recompiled, and
 * each field can appear as a case label in a switch.
 */
public final class R$id {
  /**
   * All-capital names come first because uppercase letters sort before lowercase ones in character
   * order. BOTTOM_END at 0x7f080001 is the smallest value in the class, and TOP_START at
   * 0x7f080018 is the last uppercase entry before accelerate at 0x7f08001c.
   */
  public static final int BOTTOM_END = 0x7f080001;

  public static final int BOTTOM_START = 0x7f080002;

  /**
   * Adjacent names here do not have adjacent values: BOTTOM_START is 0x7f080002 and NO_DEBUG is
   * 0x7f08000c, a step of ten. The difference between two values therefore says nothing about how
   * far apart the two names sit in this list.
   */
  public static final int NO_DEBUG = 0x7f08000c;

  public static final int SHOW_ALL = 0x7f080010;

  public static final int SHOW_PATH = 0x7f080011;

  public static final int SHOW_PROGRESS = 0x7f080012;

  public static final int TOP_END = 0x7f080017;

  public static final int TOP_START = 0x7f080018;

  /**
   * The lowercase names begin here and follow the same character ordering. Any new constant must
   * get a value that keeps the list rising, or code that assumes name order matches value order
   * will misplace it.
   */
  public static final int accelerate = 0x7f08001c;

  public static final int accessibility_action_clickable_span = 0x7f08001e;

  /**
   * The _N suffix is not an offset from _0. _0 is 0x7f08001f and _2 is 0x7f08002b, a difference of
   * twelve, not two. A loop that adds N to the _0 value would land on the wrong constants, so code
   * that walks this series has to name each field explicitly.
   */
  public static final int accessibility_custom_action_0 = 0x7f08001f;

  public static final int accessibility_custom_action_1 = 0x7f080020;

  /**
   * Digits compare as characters, not numbers: "10" begins with '1', so _10 through _19 sort
   * between _1 and _2. As a result, _10 at 0x7f080021 is lower than _2 at 0x7f08002b even though
   * ten is greater than two.
   */
  public static final int accessibility_custom_action_10 = 0x7f080021;

  public static final int accessibility_custom_action_11 = 0x7f080022;

  public static final int accessibility_custom_action_12 = 0x7f080023;

  public static final int accessibility_custom_action_13 = 0x7f080024;

  public static final int accessibility_custom_action_14 = 0x7f080025;

  public static final int accessibility_custom_action_15 = 0x7f080026;

  public static final int accessibility_custom_action_16 = 0x7f080027;

  public static final int accessibility_custom_action_17 = 0x7f080028;

  public static final int accessibility_custom_action_18 = 0x7f080029;

  public static final int accessibility_custom_action_19 = 0x7f08002a;

  /**
   * _2 comes only after the whole _10 to _19 run. In the same way, _3 follows _20 to _29 and
   * precedes _30 and _31, which is why _3 is 0x7f080036 while _20 is the smaller 0x7f08002c.
   */
  public static final int accessibility_custom_action_2 = 0x7f08002b;

  public static final int accessibility_custom_action_20 = 0x7f08002c;

  public static final int accessibility_custom_action_21 = 0x7f08002d;

  public static final int accessibility_custom_action_22 = 0x7f08002e;

  public static final int accessibility_custom_action_23 = 0x7f08002f;

  public static final int accessibility_custom_action_24 = 0x7f080030;

  public static final int accessibility_custom_action_25 = 0x7f080031;

  public static final int accessibility_custom_action_26 = 0x7f080032;

  public static final int accessibility_custom_action_27 = 0x7f080033;

  public static final int accessibility_custom_action_28 = 0x7f080034;

  public static final int accessibility_custom_action_29 = 0x7f080035;

  public static final int accessibility_custom_action_3 = 0x7f080036;

  public static final int accessibility_custom_action_30 = 0x7f080037;

  /**
   * The series ends at _31 and holds exactly thirty-two constants, _0 through _31 with none
   * repeated. The last four single digits, _4 to _9, follow it at 0x7f080039 through 0x7f08003e.
   */
  public static final int accessibility_custom_action_31 = 0x7f080038;

  public static final int accessibility_custom_action_4 = 0x7f080039;

  public static final int accessibility_custom_action_5 = 0x7f08003a;

  public static final int accessibility_custom_action_6 = 0x7f08003b;

  public static final int accessibility_custom_action_7 = 0x7f08003c;

  public static final int accessibility_custom_action_8 = 0x7f08003d;

  public static final int accessibility_custom_action_9 = 0x7f08003e;

  /**
   * action0 sorts before action_bar because the digit '0' (0x30) comes before the underscore
   * (0x5f) in character order. That is why it takes the lower value 0x7f080040.
   */
  public static final int action0 = 0x7f080040;

  public static final int action_bar = 0x7f080041;

  public static final int action_bar_activity_content = 0x7f080042;

  public static final int action_bar_container = 0x7f080043;

  public static final int action_bar_root = 0x7f080044;

  public static final int action_bar_spinner = 0x7f080045;

  public static final int action_bar_subtitle = 0x7f080046;

  public static final int action_bar_title = 0x7f080047;

  public static final int action_container = 0x7f080048;

  public static final int action_context_bar = 0x7f080049;

  public static final int action_divider = 0x7f08004a;

  public static final int action_image = 0x7f08004b;

  public static final int action_menu_divider = 0x7f08004c;

  public static final int action_menu_presenter = 0x7f08004d;

  public static final int action_mode_bar = 0x7f08004e;

  public static final int action_mode_bar_stub = 0x7f08004f;

  public static final int action_mode_close_button = 0x7f080050;

  public static final int action_text = 0x7f080051;

  /**
   * actions follows action_text, not the other way round, because '_' (0x5f) sorts before 's'
   * (0x73). action_text is 0x7f080051 and actions is 0x7f080052.
   */
  public static final int actions = 0x7f080052;

  public static final int activity_chooser_view_content = 0x7f080056;

  public static final int add = 0x7f080057;

  public static final int alertTitle = 0x7f080063;

  public static final int aligned = 0x7f080064;

  public static final int animateToEnd = 0x7f080068;

  public static final int animateToStart = 0x7f080069;

  public static final int arc = 0x7f080075;

  public static final int asConfigured = 0x7f080077;

  public static final int async = 0x7f080078;

  public static final int auto = 0x7f08008a;

  public static final int autoComplete = 0x7f08008b;

  public static final int autoCompleteToEnd = 0x7f08008c;

  public static final int autoCompleteToStart = 0x7f08008d;

  public static final int barrier = 0x7f08009a;

  public static final int baseline = 0x7f08009b;

  public static final int blocking = 0x7f0800a3;

  public static final int bottom = 0x7f0800b4;

  public static final int bounce = 0x7f0800ba;

  public static final int btnBottom = 0x7f0800c5;

  public static final int btnClear = 0x7f0800cd;

  public static final int btnCreateConference = 0x7f0800e3;

  public static final int btnDelete = 0x7f0800e9;

  /**
   * The digit-named buttons are ordered by their spelled-out names, not by the digit they name:
   * btnEight 0x7f0800ee, btnFive 0x7f080108, ... btnZero 0x7f080183. btnOne (0x7f08012d) is
   * smaller than btnTwo (0x7f080179), but btnZero is the largest of the ten. Mapping a digit to
   * its button id therefore needs an explicit table rather than arithmetic.
   */
  public static final int btnEight = 0x7f0800ee;

  public static final int btnFive = 0x7f080108;

  public static final int btnFour = 0x7f08010c;

  public static final int btnJoinConference = 0x7f080114;

  public static final int btnJoinMeeting = 0x7f080115;

  public static final int btnMicrophone = 0x7f080123;

  public static final int btnNetWorkConfig = 0x7f080128;

  public static final int btnNine = 0x7f08012a;

  public static final int btnNo = 0x7f08012b;

  public static final int btnOne = 0x7f08012d;

  public static final int btnPageSelect = 0x7f080132;

  public static final int btnPasswordCancel = 0x7f080134;

  public static final int btnPasswordConfirm = 0x7f080135;

  public static final int btnRetry = 0x7f080154;

  public static final int btnSeven = 0x7f080166;

  public static final int btnShareRetry = 0x7f080169;

  public static final int btnSix = 0x7f08016a;

  public static final int btnThree = 0x7f080175;

  public static final int btnTwo = 0x7f080179;

  public static final int btnYes = 0x7f080182;

  /**
   * btnZero sorts before btn_cancel because uppercase 'Z' (0x5a) comes before '_' (0x5f). The
   * camel-case btn names all precede the underscore ones: btnZero is 0x7f080183 and btn_cancel is
   * 0x7f080185.
   */
  public static final int btnZero = 0x7f080183;

  public static final int btn_cancel = 0x7f080185;

  public static final int btn_certain = 0x7f080187;

  public static final int buttonPanel = 0x7f080195;

  public static final int cancel_action = 0x7f0801b7;

  public static final int cancel_button = 0x7f0801b8;

  public static final int center = 0x7f0801ba;

  public static final int chain = 0x7f0801be;

  public static final int checkbox = 0x7f0801cd;

  public static final int checked = 0x7f0801cf;

  public static final int chip = 0x7f0801d1;

  /**
   * A name that is a prefix of another sorts first. chip (0x7f0801d1) precedes chip1, chip2 and
   * chip3, which take consecutive values 0x7f0801d2 to 0x7f0801d4, and chip_group follows at
   * 0x7f0801d5 because '_' sorts after the digits.
   */
  public static final int chip1 = 0x7f0801d2;

  public static final int chip2 = 0x7f0801d3;

  public static final int chip3 = 0x7f0801d4;

  public static final int chip_group = 0x7f0801d5;

  public static final int chronometer = 0x7f0801d8;

  public static final int circle_center = 0x7f0801d9;

  public static final int clShareContent = 0x7f0801e7;

  public static final int clShareFooter = 0x7f0801e8;

  /**
   * clamp comes after clShareContent and clShareFooter although all three start with "cl".
   * Uppercase 'S' (0x53) sorts before lowercase 'a' (0x61), so the camel-case names take the lower
   * values 0x7f0801e7 and 0x7f0801e8, and clamp is 0x7f080202.
   */
  public static final int clamp = 0x7f080202;

  public static final int clear_text = 0x7f080205;

  public static final int clockwise = 0x7f080208;

  public static final int confirm_button = 0x7f080221;

  public static final int container = 0x7f08022f;

  public static final int content = 0x7f080230;

  public static final int contentPanel = 0x7f080231;

  public static final int contiguous = 0x7f08023a;

  public static final int coordinator = 0x7f08023f;

  public static final int cos = 0x7f080240;

  public static final int counterclockwise = 0x7f080241;

  public static final int cpvShareProgress = 0x7f080245;

  public static final int custom = 0x7f08024a;

  public static final int customPanel = 0x7f08024d;

  public static final int cut = 0x7f08024f;

  public static final int date_picker_actions = 0x7f080256;

  public static final int decelerate = 0x7f080257;

  public static final int decelerateAndComplete = 0x7f080258;

  public static final int decor_content_parent = 0x7f080259;

  public static final int default_activity_button = 0x7f08025b;

  public static final int deltaRelative = 0x7f08025e;

  public static final int design_bottom_sheet = 0x7f080261;

  public static final int design_menu_item_action_area = 0x7f080262;

  public static final int design_menu_item_action_area_stub = 0x7f080263;

  public static final int design_menu_item_text = 0x7f080264;

  public static final int design_navigation_view = 0x7f080265;

  public static final int dialogContent = 0x7f08027c;

  public static final int dialog_button = 0x7f08027d;

  public static final int disjoint = 0x7f08028c;

  public static final int dragDown = 0x7f08029c;

  public static final int dragEnd = 0x7f08029d;

  public static final int dragLeft = 0x7f08029e;

  public static final int dragRight = 0x7f08029f;

  public static final int dragStart = 0x7f0802a0;

  public static final int dragUp = 0x7f0802a1;

  public static final int dropdown_menu = 0x7f0802a2;

  public static final int easeIn = 0x7f0802a4;

  public static final int easeInOut = 0x7f0802a5;

  public static final int easeOut = 0x7f0802a6;

  public static final int edit_query = 0x7f0802a9;

  public static final int elastic = 0x7f0802ab;

  public static final int end = 0x7f0802b0;

  public static final int endToStart = 0x7f0802b1;

  public static final int end_padder = 0x7f0802b2;

  public static final int expand_activities_button = 0x7f0802c8;

  public static final int expanded_menu = 0x7f0802c9;

  public static final int fade = 0x7f0802d3;

  public static final int fill = 0x7f0802dc;

  public static final int filled = 0x7f0802df;

  public static final int fixed = 0x7f0802e5;

  public static final int flMeetingContent = 0x7f0802e7;

  public static final int flToolWindowContent = 0x7f0802eb;

  public static final int flip = 0x7f0802f0;

  public static final int floating = 0x7f0802f1;

  public static final int forever = 0x7f0802f2;

  public static final int fragment_container_view_tag = 0x7f0802f4;

  public static final int ghost_view = 0x7f080303;

  public static final int ghost_view_holder = 0x7f080304;

  /**
   * glKeyboard sorts before glide_custom_view_target_tag because 'K' comes before 'i'. The two
   * values are consecutive, 0x7f080306 and 0x7f080307.
   */
  public static final int glKeyboard = 0x7f080306;

  public static final int glide_custom_view_target_tag = 0x7f080307;

  public static final int gone = 0x7f080308;

  public static final int groupQrCode = 0x7f08030d;

  public static final int group_divider = 0x7f08030e;

  public static final int guideline = 0x7f080311;

  public static final int hDivider = 0x7f080315;

  public static final int header_title = 0x7f08031c;

  public static final int home = 0x7f080322;

  public static final int honorRequest = 0x7f080328;

  public static final int icon = 0x7f08032e;

  public static final int icon_group = 0x7f080330;

  public static final int igClose = 0x7f080344;

  public static final int igMinimize = 0x7f080345;

  public static final int ignore = 0x7f080346;

  public static final int ignoreRequest = 0x7f080347;

  public static final int image = 0x7f080349;

  public static final int info = 0x7f080362;

  public static final int invisible = 0x7f080374;

  public static final int inward = 0x7f080378;

  public static final int italic = 0x7f080379;

  public static final int item_touch_helper_previous_elevation = 0x7f080392;

  public static final int ivBackIcon = 0x7f080393;

  public static final int ivDialogHeaderImage = 0x7f080398;

  public static final int ivEndCall = 0x7f08039a;

  public static final int ivExceptionIcon = 0x7f08039b;

  public static final int ivInviteQRCode = 0x7f0803a3;

  public static final int ivInviteQRCodeRound = 0x7f0803a4;

  public static final int ivLeave = 0x7f0803a5;

  public static final int ivMicrophone = 0x7f0803ad;

  public static final int ivNetWorkConfigIcon = 0x7f0803af;

  public static final int ivPhoneQRCode = 0x7f0803b3;

  public static final int ivPhoneQRCodeRound = 0x7f0803b4;

  public static final int ivQRCodeZoom = 0x7f0803bc;

  public static final int ivShareQRCode = 0x7f0803c4;

  public static final int ivShareQRCodeRound = 0x7f0803c5;

  public static final int ivZoom = 0x7f0803d2;

  /**
   * iv_page and iv_selected come after every camel-case iv name, ending with ivZoom at 0x7f0803d2,
   * for the same '_' after 'Z' rule seen with btn_cancel.
   */
  public static final int iv_page = 0x7f0803d6;

  public static final int iv_selected = 0x7f0803d7;

  public static final int jumpToEnd = 0x7f0803df;

  public static final int jumpToStart = 0x7f0803e0;

  public static final int labeled = 0x7f0803eb;

  public static final int layout = 0x7f0803ef;

  public static final int left = 0x7f0803f3;

  public static final int leftToRight = 0x7f0803f6;

  public static final int line1 = 0x7f080400;

  public static final int line3 = 0x7f080402;

  public static final int linear = 0x7f080405;

  public static final int linearLayout2 = 0x7f080406;

  public static final int listMode = 0x7f080408;

  public static final int list_item = 0x7f080409;

  public static final int llBottomToolbar = 0x7f08040f;

  public static final int llDialogFooter = 0x7f080410;

  public static final int llSynergyBottom = 0x7f080412;

  public static final int llTitle = 0x7f080413;

  public static final int llTitleBg = 0x7f080414;

  public static final int llToolWindowBottom = 0x7f080415;

  public static final int lotFileLoading = 0x7f08042d;

  public static final int lotView = 0x7f08042e;

  public static final int lottie_layer_name = 0x7f08042f;

  /**
   * The lt names run in one rising block, 0x7f08043d for ltConferenceLoadingView to 0x7f0804b5 for
   * ltToast. Inserting a new lt name in name order requires a value that falls between its
   * neighbours.
   */
  public static final int ltConferenceLoadingView = 0x7f08043d;

  public static final int ltConferenceMainView = 0x7f08043e;

  public static final int ltConferenceNetworkExceptionView = 0x7f08043f;

  public static final int ltConferenceTypeView = 0x7f080440;

  public static final int ltJoinConferencePrepareView = 0x7f080466;

  public static final int ltLoadPage = 0x7f080468;

  public static final int ltLoadingRoot = 0x7f080469;

  public static final int ltNetWorkConfig = 0x7f080476;

  public static final int ltNetworkException = 0x7f080477;

  public static final int ltOperator = 0x7f080480;

  public static final int ltPageSelect = 0x7f080481;

  public static final int ltPageSelectToolbar = 0x7f080482;

  public static final int ltPasswordContent = 0x7f080483;

  public static final int ltPasswordRoot = 0x7f080484;

  public static final int ltQrCodeZoom = 0x7f08048f;

  public static final int ltQrCodeZoomBg = 0x7f080490;

  public static final int ltReSelectPage = 0x7f080491;

  public static final int ltSelectAllPage = 0x7f080499;

  public static final int ltSelectMarkPage = 0x7f08049a;

  public static final int ltSelectToast = 0x7f08049c;

  public static final int ltShareContentView = 0x7f0804a2;

  public static final int ltShareFailed = 0x7f0804a3;

  public static final int ltShareLoading = 0x7f0804a5;

  public static final int ltShareMain = 0x7f0804a6;

  public static final int ltSharePasswordTitle = 0x7f0804a7;

  public static final int ltSharePasswordView = 0x7f0804a8;

  public static final int ltShareRoot = 0x7f0804a9;

  public static final int ltToast = 0x7f0804b5;

  public static final int masked = 0x7f0804dd;

  public static final int material_clock_display = 0x7f0804de;

  public static final int material_clock_face = 0x7f0804df;

  public static final int material_clock_hand = 0x7f0804e0;

  public static final int material_clock_period_am_button = 0x7f0804e1;

  public static final int material_clock_period_pm_button = 0x7f0804e2;

  public static final int material_clock_period_toggle = 0x7f0804e3;

  public static final int material_hour_text_input = 0x7f0804e4;

  public static final int material_hour_tv = 0x7f0804e5;

  public static final int material_label = 0x7f0804e6;

  public static final int material_minute_text_input = 0x7f0804e7;

  public static final int material_minute_tv = 0x7f0804e8;

  public static final int material_textinput_timepicker = 0x7f0804e9;

  public static final int material_timepicker_cancel_button = 0x7f0804ea;

  public static final int material_timepicker_container = 0x7f0804eb;

  public static final int material_timepicker_edit_text = 0x7f0804ec;

  public static final int material_timepicker_mode_button = 0x7f0804ed;

  public static final int material_timepicker_ok_button = 0x7f0804ee;

  public static final int material_timepicker_view = 0x7f0804ef;

  public static final int material_value_index = 0x7f0804f0;

  public static final int media_actions = 0x7f0804f3;

  public static final int message = 0x7f08052e;

  public static final int middle = 0x7f08053a;

  public static final int mini = 0x7f08053b;

  public static final int mirror = 0x7f08053f;

  public static final int month_grid = 0x7f080546;

  public static final int month_navigation_bar = 0x7f080547;

  public static final int month_navigation_fragment_toggle = 0x7f080548;

  public static final int month_navigation_next = 0x7f080549;

  public static final int month_navigation_previous = 0x7f08054a;

  public static final int month_title = 0x7f08054b;

  public static final int motion_base = 0x7f08054f;

  public static final int mtrl_anchor_parent = 0x7f080551;

  public static final int mtrl_calendar_day_selector_frame = 0x7f080552;

  public static final int mtrl_calendar_days_of_week = 0x7f080553;

  public static final int mtrl_calendar_frame = 0x7f080554;

  public static final int mtrl_calendar_main_pane = 0x7f080555;

  public static final int mtrl_calendar_months = 0x7f080556;

  public static final int mtrl_calendar_selection_frame = 0x7f080557;

  public static final int mtrl_calendar_text_input_frame = 0x7f080558;

  public static final int mtrl_calendar_year_selector_frame = 0x7f080559;

  public static final int mtrl_card_checked_layer_id = 0x7f08055a;

  public static final int mtrl_child_content_container = 0x7f08055b;

  public static final int mtrl_internal_children_alpha_tag = 0x7f08055c;

  public static final int mtrl_motion_snapshot_view = 0x7f08055d;

  public static final int mtrl_picker_fullscreen = 0x7f08055e;

  public static final int mtrl_picker_header = 0x7f08055f;

  public static final int mtrl_picker_header_selection_text = 0x7f080560;

  public static final int mtrl_picker_header_title_and_selection = 0x7f080561;

  public static final int mtrl_picker_header_toggle = 0x7f080562;

  public static final int mtrl_picker_text_input_date = 0x7f080563;

  public static final int mtrl_picker_text_input_range_end = 0x7f080564;

  public static final int mtrl_picker_text_input_range_start = 0x7f080565;

  public static final int mtrl_picker_title_text = 0x7f080566;

  public static final int mtrl_view_tag_bottom_padding = 0x7f080567;

  public static final int multiply = 0x7f080569;

  public static final int navigation_bar_item_icon_view = 0x7f08056f;

  public static final int navigation_bar_item_labels_group = 0x7f080570;

  public static final int navigation_bar_item_large_label_view = 0x7f080571;

  public static final int navigation_bar_item_small_label_view = 0x7f080572;

  public static final int navigation_header_container = 0x7f080573;

  public static final int none = 0x7f08059f;

  public static final int normal = 0x7f0805a0;

  public static final int notification_background = 0x7f0805af;

  public static final int notification_main_column = 0x7f0805b0;

  public static final int notification_main_column_container = 0x7f0805b1;

  public static final int off = 0x7f0805d0;

  public static final int on = 0x7f0805d1;

  public static final int outline = 0x7f0805e0;

  public static final int outward = 0x7f0805e4;

  public static final int packed = 0x7f0805e7;

  public static final int parallax = 0x7f0805f7;

  public static final int parent = 0x7f0805f8;

  public static final int parentPanel = 0x7f0805f9;

  public static final int parentRelative = 0x7f0805fa;

  public static final int parent_matrix = 0x7f0805fb;

  public static final int password_toggle = 0x7f080603;

  public static final int path = 0x7f080604;

  public static final int pathRelative = 0x7f080606;

  public static final int percent = 0x7f080619;

  public static final int pin = 0x7f08061c;

  public static final int position = 0x7f080621;

  public static final int postLayout = 0x7f080623;

  public static final int progress_circular = 0x7f08062e;

  public static final int progress_horizontal = 0x7f080630;

  public static final int radio = 0x7f08064b;

  public static final int rectangles = 0x7f080666;

  public static final int repeat = 0x7f080672;

  public static final int restart = 0x7f080675;

  public static final int reverse = 0x7f080677;

  public static final int reverseSawtooth = 0x7f080678;

  public static final int right = 0x7f08067c;

  public static final int rightToLeft = 0x7f08067e;

  public static final int right_icon = 0x7f08067f;

  public static final int right_side = 0x7f080680;

  public static final int rivAvatar = 0x7f080682;

  public static final int rlLoadFailed = 0x7f080686;

  public static final int rlLoadingView = 0x7f080687;

  public static final int rlQrCodeView = 0x7f080689;

  public static final int rounded = 0x7f080692;

  /**
   * row_index_key is 0x7f080693, one above rounded at 0x7f080692: "ro" followed by 'u' sorts
   * before "ro" followed by 'w'.
   */
  public static final int row_index_key = 0x7f080693;

  public static final int rvMember = 0x7f080698;

  public static final int rvPageSelect = 0x7f080699;

  public static final int rvPasswordKeyboard = 0x7f08069a;

  public static final int save_non_transition_alpha = 0x7f0806a7;

  public static final int save_overlay_view = 0x7f0806a8;

  public static final int sawtooth = 0x7f0806aa;

  public static final int scale = 0x7f0806ac;

  public static final int screen = 0x7f0806ad;

  public static final int scrollIndicatorDown = 0x7f0806b3;

  public static final int scrollIndicatorUp = 0x7f0806b4;

  public static final int scrollView = 0x7f0806b5;

  public static final int scrollable = 0x7f0806b6;

  public static final int search_badge = 0x7f0806b8;

  public static final int search_bar = 0x7f0806b9;

  public static final int search_button = 0x7f0806ba;

  public static final int search_close_btn = 0x7f0806bb;

  public static final int search_edit_frame = 0x7f0806bc;

  public static final int search_go_btn = 0x7f0806bd;

  public static final int search_mag_icon = 0x7f0806be;

  public static final int search_plate = 0x7f0806bf;

  public static final int search_src_text = 0x7f0806c0;

  public static final int search_voice_btn = 0x7f0806c1;

  public static final int select_dialog_listview = 0x7f0806c6;

  public static final int selected = 0x7f0806c7;

  public static final int selection_type = 0x7f0806c9;

  public static final int shareView = 0x7f0806ed;

  public static final int shortcut = 0x7f0806ef;

  public static final int sin = 0x7f0806fb;

  public static final int slide = 0x7f08071f;

  public static final int snackbar_action = 0x7f080725;

  public static final int snackbar_text = 0x7f080726;

  public static final int spacer = 0x7f08072a;

  public static final int special_effects_controller_view_tag = 0x7f080732;

  public static final int spline = 0x7f080733;

  public static final int split_action_bar = 0x7f080735;

  public static final int spread = 0x7f080736;

  public static final int spread_inside = 0x7f080737;

  public static final int square = 0x7f080738;

  public static final int src_atop = 0x7f080739;

  public static final int src_in = 0x7f08073a;

  public static final int src_over = 0x7f08073b;

  public static final int standard = 0x7f08073c;

  public static final int start = 0x7f08073d;

  public static final int startHorizontal = 0x7f08073e;

  public static final int startToEnd = 0x7f080740;

  public static final int startVertical = 0x7f080741;

  public static final int staticLayout = 0x7f080745;

  public static final int staticPostLayout = 0x7f080746;

  public static final int status_bar_latest_event_content = 0x7f08074b;

  public static final int stop = 0x7f08074c;

  public static final int stretch = 0x7f080750;

  public static final int submenuarrow = 0x7f080756;

  public static final int submit_area = 0x7f080757;

  public static final int swSharePassword = 0x7f080764;

  public static final int tabMode = 0x7f080773;

  public static final int tag_accessibility_actions = 0x7f080777;

  public static final int tag_accessibility_clickable_spans = 0x7f080778;

  public static final int tag_accessibility_heading = 0x7f080779;

  public static final int tag_accessibility_pane_title = 0x7f08077a;

  public static final int tag_on_apply_window_listener = 0x7f08077b;

  public static final int tag_on_receive_content_listener = 0x7f08077c;

  public static final int tag_on_receive_content_mime_types = 0x7f08077d;

  public static final int tag_screen_reader_focusable = 0x7f08077e;

  public static final int tag_state_description = 0x7f080780;

  public static final int tag_transition_group = 0x7f080781;

  public static final int tag_unhandled_key_event_manager = 0x7f080782;

  public static final int tag_unhandled_key_listeners = 0x7f080783;

  public static final int tag_window_insets_animation_callback = 0x7f080784;

  public static final int test_checkbox_android_button_tint = 0x7f08078a;

  public static final int test_checkbox_app_button_tint = 0x7f08078b;

  public static final int test_radiobutton_android_button_tint = 0x7f08078c;

  public static final int test_radiobutton_app_button_tint = 0x7f08078d;

  public static final int text = 0x7f08078e;

  public static final int text2 = 0x7f08078f;

  public static final int textSpacerNoButtons = 0x7f080792;

  public static final int textSpacerNoTitle = 0x7f080793;

  public static final int text_input_end_icon = 0x7f080799;

  public static final int text_input_error_icon = 0x7f08079a;

  public static final int text_input_start_icon = 0x7f08079b;

  public static final int textinput_counter = 0x7f0807a1;

  public static final int textinput_error = 0x7f0807a2;

  public static final int textinput_helper_text = 0x7f0807a3;

  public static final int textinput_placeholder = 0x7f0807a4;

  public static final int textinput_prefix_text = 0x7f0807a5;

  public static final int textinput_suffix_text = 0x7f0807a6;

  public static final int time = 0x7f0807a7;

  public static final int title = 0x7f0807aa;

  public static final int titleDividerNoCustom = 0x7f0807ab;

  public static final int titleDownLine = 0x7f0807ac;

  public static final int title_template = 0x7f0807ae;

  public static final int top = 0x7f0807b7;

  public static final int topPanel = 0x7f0807ba;

  public static final int touch_outside = 0x7f0807bc;

  public static final int transition_current_scene = 0x7f0807c0;

  /**
   * Entries that share the transition_ prefix have consecutive values 0x7f0807c0 to 0x7f0807c4
   * because no other name sorts between them. This is the only reason they are contiguous, and
   * nothing in the class relies on it.
   */
  public static final int transition_layout_save = 0x7f0807c1;

  public static final int transition_position = 0x7f0807c2;

  public static final int transition_scene_layoutid_cache = 0x7f0807c3;

  public static final int transition_transform = 0x7f0807c4;

  public static final int triangle = 0x7f0807c6;

  public static final int tvAuxiliaryTitle = 0x7f0807d0;

  public static final int tvCollaboration = 0x7f0807d5;

  public static final int tvCollaborationCodeTip = 0x7f0807d6;

  public static final int tvDialogBtn1 = 0x7f0807df;

  public static final int tvDialogBtn2 = 0x7f0807e0;

  public static final int tvDialogBtn3 = 0x7f0807e1;

  public static final int tvDialogMessage = 0x7f0807e2;

  public static final int tvDialogSubMessage = 0x7f0807e3;

  public static final int tvDialogTitle = 0x7f0807e4;

  public static final int tvEndCall = 0x7f0807eb;

  public static final int tvExceptionTips = 0x7f0807ec;

  public static final int tvFileEncryption = 0x7f0807f8;

  public static final int tvFirstText = 0x7f080808;

  public static final int tvHost = 0x7f08080b;

  public static final int tvInviteQRCodeTips = 0x7f080810;

  public static final int tvInviteText = 0x7f080811;

  public static final int tvKeyboardButtonItem = 0x7f080812;

  public static final int tvLeave = 0x7f080815;

  public static final int tvLoadingText = 0x7f080818;

  public static final int tvMemberName = 0x7f08081b;

  public static final int tvMemberSize = 0x7f08081c;

  public static final int tvMessage = 0x7f08081e;

  public static final int tvMicrophone = 0x7f080821;

  public static final int tvMuteMicrophone = 0x7f080827;

  public static final int tvNetworkConfigTips = 0x7f080828;

  public static final int tvNetworkException = 0x7f080829;

  public static final int tvPageCount = 0x7f080833;

  public static final int tvPageCountTips = 0x7f080834;

  public static final int tvPassword = 0x7f080836;

  public static final int tvPhoneQRCodeTips = 0x7f080839;

  public static final int tvReSelectPage = 0x7f080841;

  public static final int tvSecondText = 0x7f080852;

  public static final int tvSecondaryTip = 0x7f080853;

  public static final int tvSelectMarkPage = 0x7f080856;

  public static final int tvSharePassword = 0x7f08085d;

  public static final int tvSharePasswordTitle = 0x7f08085e;

  public static final int tvShareProgress = 0x7f08085f;

  public static final int tvShareQRCodeTips = 0x7f080860;

  public static final int tvShareTitle = 0x7f080861;

  public static final int tvTimer = 0x7f080873;

  public static final int tvTitle = 0x7f080875;

  public static final int tvToastTips = 0x7f080876;

  public static final int tvToolWindowTitle = 0x7f08087b;

  public static final int tvTopCode = 0x7f08087c;

  public static final int tvUploadShareFileTips = 0x7f080881;

  /**
   * tv_all_pages, tv_cur_page and tv_page_num sort after every camel-case tv name, such as
   * tvUploadShareFileTips at 0x7f080881, because '_' comes after all uppercase letters.
   */
  public static final int tv_all_pages = 0x7f080889;

  public static final int tv_cur_page = 0x7f080899;

  public static final int tv_page_num = 0x7f0808aa;

  /**
   * tvlLeftBraces follows tv_page_num (0x7f0808aa) rather than sitting among the tvL names,
   * because its third character is lowercase 'l', which sorts after '_'. It takes 0x7f0808c4.
   */
  public static final int tvlLeftBraces = 0x7f0808c4;

  public static final int unchecked = 0x7f0808c6;

  public static final int uniform = 0x7f0808cc;

  public static final int unlabeled = 0x7f0808cd;

  public static final int up = 0x7f0808d0;

  public static final int vBottomDivider = 0x7f0808de;

  public static final int vBottomLine = 0x7f0808df;

  public static final int vDivider = 0x7f0808e1;

  public static final int vHorDivider = 0x7f0808e4;

  public static final int vHorizonLine = 0x7f0808e5;

  public static final int vNoteLine = 0x7f0808e8;

  public static final int vPhoneMagnify = 0x7f0808e9;

  public static final int vSpace = 0x7f0808eb;

  public static final int vTitleDownLine = 0x7f0808ee;

  public static final int vVerticalLine1 = 0x7f0808f0;

  public static final int vVerticalLine2 = 0x7f0808f1;

  public static final int viewShadowForPageSelect = 0x7f080935;

  public static final int view_offset_helper = 0x7f080939;

  public static final int view_tree_lifecycle_owner = 0x7f08093b;

  public static final int view_tree_saved_state_registry_owner = 0x7f08093c;

  public static final int view_tree_view_model_store_owner = 0x7f08093d;

  public static final int visible = 0x7f08093e;

  public static final int visible_removing_fragment_view_tag = 0x7f08093f;

  public static final int withinBounds = 0x7f080963;

  public static final int wrap = 0x7f080964;

  public static final int wrap_content = 0x7f080965;

  /**
   * zero_corner_chip is last in name order and holds the largest value in the class, 0x7f080967. A
   * constant added after it in name order must take a larger value to keep the list rising.
   */
  public static final int zero_corner_chip = 0x7f080967;

  /**
   * Private and empty so that no code outside this class can create an instance. The class
   * declares no instance fields, so an object would hold nothing the static constants do not
   * already give.
   */
  private R$id() {}
}
