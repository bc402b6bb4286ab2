/*
 * Declares a flat table of int constants, one per view identifier name, in the nested-class form
 * that Android uses for view ids, so other code reads them as R$id.name. The class holds no state
 * and no logic besides the constants, and it cannot be instantiated. Values ascend from 2131230720
 * in step with the byte order of the names, with a few exceptions noted below. Capitals therefore
 * sort before lower case, and digit suffixes compare as text rather than as numbers. Each field is
 * a static final int set from a literal, so javac copies its value into every class that refers to
 * it.
 */
package com.evrebex.captain.fenranor;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its fields are only reached statically. Because every field is a
 * compile-time constant, callers can use them as case labels in a switch over a view id. Changing
 * a value here does not alter classes already compiled against the old value.
 */
public final class R$id {
  /**
   * 2131230720 is 0x7F080000, the lowest value in the table. In the Android resource id layout
   * 0xPPTTEEEE, that is package byte 0x7F, type byte 0x08 and entry 0. Every other value in this
   * class shares the 0x7F08 upper half and differs only in the entry.
   */
  public static final int ALT = 2131230720;

  /**
   * Upper-case names come first because 'A' to 'Z' (65 to 90) sort below 'a' to 'z' (97 to 122).
   * So the run from ALT to TOP_START takes entries 0 to 24. For example, TOP_START is 2131230744,
   * which is 2131230720 plus 24.
   */
  public static final int BOTTOM_END = 2131230721;

  public static final int BOTTOM_START = 2131230722;

  public static final int CTRL = 2131230723;

  public static final int CW270 = 2131230724;

  public static final int CW90 = 2131230725;

  public static final int FILL = 2131230726;

  public static final int FUNCTION = 2131230727;

  public static final int LARGE = 2131230728;

  public static final int LB = 2131230729;

  public static final int LT = 2131230730;

  public static final int META = 2131230731;

  public static final int NO_DEBUG = 2131230732;

  public static final int RB = 2131230733;

  public static final int RT = 2131230734;

  public static final int SHIFT = 2131230735;

  public static final int SHOW_ALL = 2131230736;

  public static final int SHOW_PATH = 2131230737;

  public static final int SHOW_PROGRESS = 2131230738;

  public static final int SMALL = 2131230739;

  public static final int STROKE = 2131230740;

  public static final int SYM = 2131230741;

  /**
   * This mixed-case name sits after SYM because the second characters compare as 'Y' (89) against
   * 't' (116). Its value 2131230742 is entry 22, which is SYM's 21 plus one.
   */
  public static final int StartPageContainer = 2131230742;

  public static final int TOP_END = 2131230743;

  public static final int TOP_START = 2131230744;

  /**
   * This is the first lower-case name and takes entry 25 (0x7F080019), one above TOP_START's 24.
   */
  public static final int aboutTextView = 2131230745;

  /**
   * aboutTextView precedes this name because 'T' (84) sorts below '_' (95). That gives about_view
   * entry 26, one step above aboutTextView.
   */
  public static final int about_view = 2131230746;

  public static final int above = 2131230747;

  public static final int accelerate = 2131230748;

  public static final int acceptButton = 2131230749;

  public static final int accessibility_action_clickable_span = 2131230750;

  /**
   * The numeric suffixes compare as text: _0, _1, then _10 to _19, then _2, _20 and so on. An id
   * therefore cannot be reached by adding the suffix to this base. For example, 2131230751 plus 2
   * is 2131230753, which is accessibility_custom_action_10, not _2.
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
   * _2 lands at 2131230763, twelve above _0, because the ten two-digit names _10 to _19 sort
   * between _1 and _2.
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
   * _4 is 2131230777, directly after _31 at 2131230776. This is because "31" sorts before "4" when
   * compared character by character.
   */
  public static final int accessibility_custom_action_4 = 2131230777;

  public static final int accessibility_custom_action_5 = 2131230778;

  public static final int accessibility_custom_action_6 = 2131230779;

  public static final int accessibility_custom_action_7 = 2131230780;

  public static final int accessibility_custom_action_8 = 2131230781;

  public static final int accessibility_custom_action_9 = 2131230782;

  public static final int acs_camera = 2131230783;

  /**
   * '0' (48) sorts below '_' (95), so action0 (entry 64, 0x7F080040) comes before action_bar at
   * 2131230785.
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
   * 's' (115) sorts above '_' (95), so "actions" follows every action_ name, including action_text
   * at 2131230801.
   */
  public static final int actions = 2131230802;

  public static final int activeBar = 2131230803;

  public static final int activeRect = 2131230804;

  public static final int activeVideoRect = 2131230805;

  public static final int activity_chooser_view_content = 2131230806;

  public static final int add = 2131230807;

  public static final int adminTextView = 2131230808;

  public static final int aecOptionContainer = 2131230809;

  public static final int aecOptionSwitchButton = 2131230810;

  public static final int aecText = 2131230811;

  public static final int agcOptionContainer = 2131230812;

  public static final int agcOptionSwitchButton = 2131230813;

  public static final int alertCancelBtn = 2131230814;

  public static final int alertCenterBtn = 2131230815;

  public static final int alertConfirmBtn = 2131230816;

  public static final int alertContent = 2131230817;

  public static final int alertSubContent = 2131230818;

  public static final int alertTitle = 2131230819;

  public static final int aligned = 2131230820;

  public static final int all = 2131230821;

  public static final int allowSpeakBtn = 2131230822;

  public static final int always = 2131230823;

  public static final int animateToEnd = 2131230824;

  public static final int animateToStart = 2131230825;

  /**
   * animationView (2131230826) and animation_view (2131230827) are separate ids one apart. A
   * lookup by one never matches a view declared with the other.
   */
  public static final int animationView = 2131230826;

  public static final int animation_view = 2131230827;

  public static final int applyHostBtn = 2131230828;

  public static final int applyJoinEnterpriseView = 2131230829;

  public static final int applyJoinQuestionIv = 2131230830;

  public static final int applyJoinWay1Tip = 2131230831;

  public static final int applyJoinWay2DetailTip = 2131230832;

  public static final int applyJoinWay2Tip = 2131230833;

  public static final int applyingJoinImage = 2131230834;

  public static final int applying_join_text = 2131230835;

  public static final int appointmentView = 2131230836;

  public static final int arc = 2131230837;

  public static final int arrowIcon = 2131230838;

  public static final int asConfigured = 2131230839;

  public static final int async = 2131230840;

  public static final int audioBackDump = 2131230841;

  public static final int audioBlockItem = 2131230842;

  public static final int audioDumpLayout = 2131230843;

  public static final int audioEchoItem = 2131230844;

  public static final int audioFrontDump = 2131230845;

  public static final int audioGain = 2131230846;

  public static final int audioHighPass = 2131230847;

  public static final int audioIntelEnhancer = 2131230848;

  public static final int audioLowItem = 2131230849;

  public static final int audioNoneItem = 2131230850;

  public static final int audioOptionContainer = 2131230851;

  public static final int audioOptionSwitchButton = 2131230852;

  public static final int audioProblemAbout = 2131230853;

  public static final int audioRadioButton = 2131230854;

  public static final int audioVideoItemTitle = 2131230855;

  public static final int audioVideoRecyclerView = 2131230856;

  public static final int audioWaveImage = 2131230857;

  /**
   * A name that is a prefix of others sorts before them, so auto (2131230858) precedes
   * autoComplete (2131230859).
   */
  public static final int auto = 2131230858;

  public static final int autoComplete = 2131230859;

  public static final int autoCompleteToEnd = 2131230860;

  public static final int autoCompleteToStart = 2131230861;

  public static final int autoFillCheckBox = 2131230862;

  public static final int autoLoopLayout = 2131230863;

  public static final int autoLoopSwitchButton = 2131230864;

  public static final int autoShareOptionLayout = 2131230865;

  public static final int autoShareSwitchButton = 2131230866;

  public static final int autoShareTextView = 2131230867;

  public static final int automatic = 2131230868;

  public static final int avCheckUpdate = 2131230869;

  public static final int avTips = 2131230870;

  public static final int avi = 2131230871;

  public static final int backLayout = 2131230872;

  public static final int bannerContainer = 2131230873;

  public static final int barrier = 2131230874;

  public static final int baseline = 2131230875;

  public static final int beginOnFirstDraw = 2131230876;

  public static final int beginning = 2131230877;

  public static final int bgSketchpadItem = 2131230878;

  public static final int bigVideoHostTip = 2131230879;

  public static final int bigVideoMainVenueTip = 2131230880;

  public static final int bigVideoUserName = 2131230881;

  public static final int bigVideoUserNameLayout = 2131230882;

  public static final int blocking = 2131230883;

  public static final int board_center_toolbar_layout = 2131230884;

  public static final int board_glsurfaceview = 2131230885;

  public static final int board_home_Layout = 2131230886;

  public static final int board_home_button = 2131230887;

  public static final int board_lock_info_textview = 2131230888;

  public static final int board_pagelist_toolbar = 2131230889;

  public static final int board_surfaceview = 2131230890;

  public static final int board_toolbar_add_page_button = 2131230891;

  public static final int board_toolbar_eraser_radioButton = 2131230892;

  public static final int board_toolbar_next_button = 2131230893;

  public static final int board_toolbar_page_current_pagenum = 2131230894;

  public static final int board_toolbar_page_linearlayout = 2131230895;

  public static final int board_toolbar_pencil_radioButton = 2131230896;

  public static final int board_toolbar_prev_page_button = 2131230897;

  public static final int board_toolbar_radioGroup = 2131230898;

  public static final int board_toolbar_selection_radioButton = 2131230899;

  /**
   * bottom is entry 180 (0xB4), that is, 2131230900 minus 2131230720.
   */
  public static final int bottom = 2131230900;

  public static final int bottomIndicatorBg = 2131230901;

  public static final int bottomIndicatorPoint = 2131230902;

  public static final int bottomSplitLine = 2131230903;

  public static final int bottom_layout = 2131230904;

  public static final int bottom_split_line = 2131230905;

  public static final int bounce = 2131230906;

  public static final int btnAbout = 2131230907;

  public static final int btnAddPage = 2131230908;

  public static final int btnAudioPlay = 2131230909;

  public static final int btnAudioSound = 2131230910;

  public static final int btnAutoAdjustment = 2131230911;

  public static final int btnBackToWindow = 2131230912;

  /**
   * With single-digit suffixes, btnBgColorItem1 to btnBgColorItem4 are consecutive (2131230913 to
   * 2131230916). Here, and only within such a run, item n is the first value plus n minus 1.
   */
  public static final int btnBgColorItem1 = 2131230913;

  public static final int btnBgColorItem2 = 2131230914;

  public static final int btnBgColorItem3 = 2131230915;

  public static final int btnBgColorItem4 = 2131230916;

  public static final int btnBottom = 2131230917;

  public static final int btnBrowseOpenSource = 2131230918;

  public static final int btnCancel = 2131230919;

  public static final int btnCancelExit = 2131230920;

  public static final int btnCancelLogin = 2131230921;

  public static final int btnCancelOpenFile = 2131230922;

  public static final int btnCancelUpgrade = 2131230923;

  public static final int btnCircle = 2131230924;

  public static final int btnClear = 2131230925;

  public static final int btnClearRecipients = 2131230926;

  public static final int btnClose = 2131230927;

  public static final int btnCloseGuide = 2131230928;

  public static final int btnCloseMark = 2131230929;

  public static final int btnColl = 2131230930;

  public static final int btnCollInMore = 2131230931;

  public static final int btnCollaboration = 2131230932;

  public static final int btnCollaborationForLogin = 2131230933;

  public static final int btnColor = 2131230934;

  /**
   * btnColorItem1 to btnColorItem7 are consecutive from 2131230935 to 2131230941 for the same
   * reason: each suffix is one digit.
   */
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

  public static final int btnCreateConference = 2131230947;

  public static final int btnCrop = 2131230948;

  public static final int btnCropCancel = 2131230949;

  public static final int btnCropOk = 2131230950;

  public static final int btnCropPicture = 2131230951;

  public static final int btnDefault = 2131230952;

  public static final int btnDelete = 2131230953;

  public static final int btnDeletePicture = 2131230954;

  public static final int btnDocument = 2131230955;

  public static final int btnDotLine = 2131230956;

  public static final int btnEdit = 2131230957;

  public static final int btnEight = 2131230958;

  public static final int btnEraser = 2131230959;

  public static final int btnEraserTriangle = 2131230960;

  public static final int btnExit = 2131230961;

  public static final int btnExitLogin = 2131230962;

  public static final int btnExitWebView = 2131230963;

  public static final int btnExitWhiteBoard = 2131230964;

  public static final int btnExport = 2131230965;

  public static final int btnExportMail = 2131230966;

  public static final int btnExportOpen = 2131230967;

  public static final int btnExportPrint = 2131230968;

  public static final int btnExportRetry = 2131230969;

  public static final int btnExportToLocal = 2131230970;

  public static final int btnFailClose = 2131230971;

  public static final int btnFan = 2131230972;

  public static final int btnFile = 2131230973;

  public static final int btnFileEMail = 2131230974;

  public static final int btnFileOpen = 2131230975;

  public static final int btnFilePrint = 2131230976;

  public static final int btnFilePrintResult = 2131230977;

  public static final int btnFilePrintSelectAll = 2131230978;

  public static final int btnFilePrintSend = 2131230979;

  public static final int btnFileSave = 2131230980;

  public static final int btnFileSaveCancel = 2131230981;

  public static final int btnFileSaveSure = 2131230982;

  public static final int btnFileSelectBox = 2131230983;

  public static final int btnFive = 2131230984;

  public static final int btnFiveStar = 2131230985;

  public static final int btnFold = 2131230986;

  public static final int btnFolderSelectBox = 2131230987;

  public static final int btnFour = 2131230988;

  public static final int btnFourStar = 2131230989;

  public static final int btnHexagon = 2131230990;

  public static final int btnInsert = 2131230991;

  public static final int btnInsertDoc = 2131230992;

  public static final int btnInsertInMore = 2131230993;

  public static final int btnInsertMedia = 2131230994;

  public static final int btnInsertPic = 2131230995;

  public static final int btnJoinConference = 2131230996;

  public static final int btnJoinMeeting = 2131230997;

  public static final int btnLaboratory = 2131230998;

  public static final int btnLargeSize = 2131230999;

  /**
   * 2131231000 is entry 280, or 0x7F080118 in hex, a worked check of the layout described at ALT.
   */
  public static final int btnLine = 2131231000;

  public static final int btnLineEndArrow = 2131231001;

  public static final int btnLineStartEndArrow = 2131231002;

  public static final int btnLogin = 2131231003;

  public static final int btnMagnifier = 2131231004;

  public static final int btnMail = 2131231005;

  public static final int btnMedia = 2131231006;

  public static final int btnMenuEmail = 2131231007;

  public static final int btnMenuPrint = 2131231008;

  public static final int btnMenuSave = 2131231009;

  public static final int btnMenuShare = 2131231010;

  public static final int btnMicrophone = 2131231011;

  public static final int btnMiddleSize = 2131231012;

  public static final int btnMinimize = 2131231013;

  public static final int btnMore = 2131231014;

  public static final int btnMove = 2131231015;

  public static final int btnNetWorkConfig = 2131231016;

  public static final int btnNextPage = 2131231017;

  public static final int btnNine = 2131231018;

  public static final int btnNo = 2131231019;

  public static final int btnNote = 2131231020;

  /**
   * The digit buttons are named by words, so their values follow alphabetical word order, not
   * numeric order. btnOne is 2131231021, while btnTwo, btnThree and btnZero lie far above it.
   */
  public static final int btnOne = 2131231021;

  public static final int btnOpen = 2131231022;

  public static final int btnOpenInMore = 2131231023;

  public static final int btnOpenMHB = 2131231024;

  public static final int btnPageFilter = 2131231025;

  public static final int btnPageSelect = 2131231026;

  public static final int btnParallelogram = 2131231027;

  public static final int btnPasswordCancel = 2131231028;

  public static final int btnPasswordConfirm = 2131231029;

  public static final int btnPen = 2131231030;

  /**
   * The suffixes compare as text: 1, then 10, 11, 12, then 2 to 9. So btnPenColorItem2 is
   * 2131231035, four above Item1 rather than one.
   */
  public static final int btnPenColorItem1 = 2131231031;

  public static final int btnPenColorItem10 = 2131231032;

  public static final int btnPenColorItem11 = 2131231033;

  public static final int btnPenColorItem12 = 2131231034;

  /**
   * btnPenColorItem2 follows btnPenColorItem12 (2131231034) directly. From here to Item9 the
   * values are consecutive again.
   */
  public static final int btnPenColorItem2 = 2131231035;

  public static final int btnPenColorItem3 = 2131231036;

  public static final int btnPenColorItem4 = 2131231037;

  public static final int btnPenColorItem5 = 2131231038;

  public static final int btnPenColorItem6 = 2131231039;

  public static final int btnPenColorItem7 = 2131231040;

  public static final int btnPenColorItem8 = 2131231041;

  public static final int btnPenColorItem9 = 2131231042;

  public static final int btnPenLargeWidth = 2131231043;

  public static final int btnPenMidWidth = 2131231044;

  public static final int btnPenSmallWidth = 2131231045;

  public static final int btnPenThicknessLarge = 2131231046;

  public static final int btnPenThicknessMid = 2131231047;

  public static final int btnPenThicknessSmall = 2131231048;

  public static final int btnPenTriangle = 2131231049;

  public static final int btnPenType = 2131231050;

  public static final int btnPentagon = 2131231051;

  public static final int btnPicture = 2131231052;

  public static final int btnPrePage = 2131231053;

  public static final int btnPrevPage = 2131231054;

  public static final int btnPreview = 2131231055;

  public static final int btnReCheck = 2131231056;

  public static final int btnRectangle = 2131231057;

  public static final int btnRedo = 2131231058;

  public static final int btnRestartUpgrade = 2131231059;

  public static final int btnRetry = 2131231060;

  public static final int btnRetryCheck = 2131231061;

  public static final int btnRhombus = 2131231062;

  public static final int btnRightAngleTrapezoid = 2131231063;

  public static final int btnRightTriangle = 2131231064;

  public static final int btnRotate = 2131231065;

  public static final int btnRoundRectangle = 2131231066;

  public static final int btnSave = 2131231067;

  public static final int btnSaveCurrentFile = 2131231068;

  public static final int btnSaveFile = 2131231069;

  public static final int btnSaveResult = 2131231070;

  public static final int btnScanCodeInternet = 2131231071;

  public static final int btnSelect = 2131231072;

  public static final int btnSendEmail = 2131231073;

  public static final int btnSendPrint = 2131231074;

  public static final int btnSendStatus = 2131231075;

  public static final int btnSetting = 2131231076;

  public static final int btnSettingInMore = 2131231077;

  public static final int btnSeven = 2131231078;

  public static final int btnShape = 2131231079;

  public static final int btnShare = 2131231080;

  public static final int btnShareRetry = 2131231081;

  public static final int btnSix = 2131231082;

  public static final int btnSixStar = 2131231083;

  public static final int btnSlideClear = 2131231084;

  public static final int btnSlideNum = 2131231085;

  public static final int btnSmallSize = 2131231086;

  public static final int btnSquare = 2131231087;

  public static final int btnStatus = 2131231088;

  public static final int btnStorageSelectedBox = 2131231089;

  public static final int btnStraightOpenFile = 2131231090;

  public static final int btnSure = 2131231091;

  public static final int btnTable = 2131231092;

  public static final int btnThree = 2131231093;

  public static final int btnTools = 2131231094;

  public static final int btnTrapezoid = 2131231095;

  public static final int btnTriangle = 2131231096;

  public static final int btnTwo = 2131231097;

  public static final int btnUndo = 2131231098;

  public static final int btnUpdateNow = 2131231099;

  public static final int btnUpgradeNetConfig = 2131231100;

  public static final int btnWriteBackground = 2131231101;

  public static final int btnWriteBackgroundTextureItem = 2131231102;

  public static final int btnWriteBackgroundTextureSelectItem = 2131231103;

  public static final int btnWriteBgReplace = 2131231104;

  public static final int btnWriteSetting = 2131231105;

  public static final int btnYes = 2131231106;

  /**
   * btnZero (2131231107) is the last "btn" name with a capital after the prefix. The btn_ names
   * that follow start at 2131231108 because 'Z' (90) sorts below '_' (95).
   */
  public static final int btnZero = 2131231107;

  public static final int btn_agree = 2131231108;

  /**
   * btn_cancel (2131231109) and btn_cancle (2131231110) are two distinct ids. Code that looks up
   * one will not find a view tagged with the other.
   */
  public static final int btn_cancel = 2131231109;

  public static final int btn_cancle = 2131231110;

  public static final int btn_certain = 2131231111;

  public static final int btn_close = 2131231112;

  public static final int btn_confirm = 2131231113;

  public static final int btn_disagree = 2131231114;

  public static final int btn_mic_check = 2131231115;

  public static final int btn_modify = 2131231116;

  public static final int btn_ok = 2131231117;

  public static final int btn_privacy = 2131231118;

  public static final int btn_refresh = 2131231119;

  public static final int btn_save = 2131231120;

  public static final int btn_speaker_check = 2131231121;

  public static final int btn_start_call = 2131231122;

  public static final int btn_user_agreement = 2131231123;

  public static final int bubbleText = 2131231124;

  public static final int buttonPanel = 2131231125;

  public static final int cache_measures = 2131231126;

  public static final int callButton = 2131231127;

  public static final int callHistoryRecyclerview = 2131231128;

  public static final int callItemUserAvatar = 2131231129;

  public static final int callItemUserName = 2131231130;

  public static final int callLayout = 2131231131;

  public static final int callOutImageView = 2131231132;

  public static final int callQuestionIv = 2131231133;

  public static final int callRecordTv = 2131231134;

  public static final int callStateDot = 2131231135;

  public static final int callStateIcon = 2131231136;

  public static final int callStateLayout = 2131231137;

  public static final int callStateText = 2131231138;

  public static final int callUserAvatar = 2131231139;

  public static final int callUserAvatarLayout = 2131231140;

  public static final int call_history_list_gradient = 2131231141;

  public static final int cameraCheckBox = 2131231142;

  public static final int cameraCheckLayout = 2131231143;

  public static final int cameraCheckTextView = 2131231144;

  public static final int cameraControlRoot = 2131231145;

  public static final int cameraListSpinner = 2131231146;

  public static final int cameraListSpinnerLine = 2131231147;

  public static final int cameraOccupiedIcon = 2131231148;

  public static final int cameraOccupiedLayout = 2131231149;

  public static final int cameraOccupiedText = 2131231150;

  public static final int cameraPreviewLayout = 2131231151;

  public static final int cameraStateImageView = 2131231152;

  public static final int cameraStateLayout = 2131231153;

  public static final int cameraStateTextView = 2131231154;

  public static final int camera_item_spinner_layout = 2131231155;

  public static final int cancelBtn = 2131231156;

  public static final int cancelButton = 2131231157;

  public static final int cancelCallBtn = 2131231158;

  public static final int cancel_action = 2131231159;

  public static final int cancel_button = 2131231160;

  public static final int cardViewContainer = 2131231161;

  public static final int center = 2131231162;

  public static final int centerOperationLayout = 2131231163;

  public static final int center_horizontal = 2131231164;

  public static final int center_vertical = 2131231165;

  public static final int chain = 2131231166;

  public static final int chains = 2131231167;

  public static final int changeNickNameBtn = 2131231168;

  public static final int chatContainer = 2131231169;

  public static final int chatNoticeSwitch = 2131231170;

  public static final int chatNoticeSwitchLayout = 2131231171;

  public static final int chatNotifyContainer = 2131231172;

  public static final int chatRecyclerView = 2131231173;

  public static final int chatWindowCloseButtonLayout = 2131231174;

  public static final int checkAudioLayout = 2131231175;

  /**
   * checkBox (2131231176) and checkbox (2131231181) differ only in case, so they are separate
   * entries. 'B' (66) sorts below 'b' (98), which places checkBox first.
   */
  public static final int checkBox = 2131231176;

  public static final int checkBoxLayout = 2131231177;

  public static final int checkBoxTextView = 2131231178;

  public static final int checkDeviceErrorTextview = 2131231179;

  public static final int checkImmediatelyButton = 2131231180;

  /**
   * This lower-case checkbox follows checkBoxTextView (2131231178) and checkDeviceErrorTextview
   * (2131231179) because 'b' (98) sorts above 'D' (68).
   */
  public static final int checkbox = 2131231181;

  public static final int checkboxLayout = 2131231182;

  public static final int checked = 2131231183;

  public static final int checkedImageView = 2131231184;

  public static final int chip = 2131231185;

  public static final int chip1 = 2131231186;

  public static final int chip2 = 2131231187;

  public static final int chip3 = 2131231188;

  public static final int chip_group = 2131231189;

  public static final int choice_item_name_tv = 2131231190;

  public static final int choice_item_radio_btn = 2131231191;

  public static final int chronometer = 2131231192;

  public static final int circle_center = 2131231193;

  public static final int circle_circle = 2131231194;

  public static final int circle_rect = 2131231195;

  public static final int clExportLoading = 2131231196;

  public static final int clFilePrintPreview = 2131231197;

  public static final int clLanMode = 2131231198;

  public static final int clPrintHomeFilterView = 2131231199;

  public static final int clPrintHomeListView = 2131231200;

  public static final int clPrintResult = 2131231201;

  public static final int clPublicMode = 2131231202;

  public static final int clSaveExist = 2131231203;

  public static final int clSaveMain = 2131231204;

  public static final int clSavePreview = 2131231205;

  public static final int clSaveResult = 2131231206;

  public static final int clShareContent = 2131231207;

  public static final int clShareFooter = 2131231208;

  public static final int clWriteStroke = 2131231209;

  public static final int cl_apply_join_company_code = 2131231210;

  public static final int cl_applying_join_company_info = 2131231211;

  public static final int cl_call_contact = 2131231212;

  public static final int cl_call_contact_choose_list = 2131231213;

  public static final int cl_call_contact_layout = 2131231214;

  public static final int cl_call_history_list = 2131231215;

  public static final int cl_company_info = 2131231216;

  public static final int cl_company_no_device = 2131231217;

  public static final int cl_edit = 2131231218;

  public static final int cl_has_company_info = 2131231219;

  public static final int cl_home_preview_video = 2131231220;

  public static final int cl_home_record = 2131231221;

  public static final int cl_label = 2131231222;

  public static final int cl_local_video_mirror = 2131231223;

  public static final int cl_main_picture_show_self = 2131231224;

  public static final int cl_no_company = 2131231225;

  public static final int cl_no_message = 2131231226;

  public static final int cl_no_organization = 2131231227;

  public static final int cl_no_terminal_org = 2131231228;

  public static final int cl_record_parent = 2131231229;

  public static final int cl_root = 2131231230;

  public static final int cl_search_no_result = 2131231231;

  public static final int cl_terminal_info_modify = 2131231232;

  public static final int cl_usb_setting = 2131231233;

  public static final int clamp = 2131231234;

  public static final int clearMeetingRecordButton = 2131231235;

  public static final int clearNumber = 2131231236;

  public static final int clear_text = 2131231237;

  public static final int clip_horizontal = 2131231238;

  public static final int clip_vertical = 2131231239;

  public static final int clockwise = 2131231240;

  public static final int closeButton = 2131231241;

  public static final int closeCustomLayoutButton = 2131231242;

  public static final int closeTextView = 2131231243;

  public static final int closeWindowLayout = 2131231244;

  public static final int collBoxMenu = 2131231245;

  public static final int collBoxToolBar = 2131231246;

  public static final int collapseActionView = 2131231247;

  public static final int colorPlateView = 2131231248;

  public static final int color_316c00_imagebutton = 2131231249;

  public static final int color_316ed9_imagebutton = 2131231250;

  public static final int color_321eb5_imagebutton = 2131231251;

  public static final int color_66d552_imagebutton = 2131231252;

  public static final int color_8b7e6e_imagebutton = 2131231253;

  public static final int color_ff1ed0_imagebutton = 2131231254;

  public static final int color_ff8b00_imagebutton = 2131231255;

  public static final int commitButton = 2131231256;

  public static final int commitVoteButton = 2131231257;

  public static final int commonConfigFirstLine = 2131231258;

  public static final int commonConfigMain = 2131231259;

  public static final int commonConfigPair = 2131231260;

  public static final int configNameLayout = 2131231261;

  public static final int configNameTextView = 2131231262;

  public static final int confirmBtn = 2131231263;

  public static final int confirmButton = 2131231264;

  public static final int confirm_button = 2131231265;

  public static final int connectTimeItem = 2131231266;

  public static final int connectWayEmptyTip = 2131231267;

  public static final int connectWayTitle = 2131231268;

  public static final int contactCheckBox = 2131231269;

  public static final int contactEnterpriseFunctionTitle = 2131231270;

  public static final int contactInputBottomLine = 2131231271;

  public static final int contactItemLayout = 2131231272;

  public static final int contactName = 2131231273;

  public static final int contactState = 2131231274;

  public static final int contact_line_gap_view = 2131231275;

  public static final int contactsInputCodeEditText = 2131231276;

  public static final int contactsKeyboardLayout = 2131231277;

  public static final int contacts_network_error = 2131231278;

  public static final int container = 2131231279;

  public static final int content = 2131231280;

  public static final int contentPanel = 2131231281;

  public static final int contentTextView = 2131231282;

  public static final int contentView = 2131231283;

  public static final int content_layout = 2131231284;

  public static final int content_parent = 2131231285;

  public static final int content_relativeLayout = 2131231286;

  public static final int content_root_container = 2131231287;

  public static final int content_scrollview = 2131231288;

  public static final int content_textview = 2131231289;

  public static final int contiguous = 2131231290;

  public static final int continueCallBtn = 2131231291;

  public static final int controllerContainer = 2131231292;

  public static final int controllerPairLayout = 2131231293;

  public static final int controllerRecyclerView = 2131231294;

  public static final int coordinator = 2131231295;

  public static final int cos = 2131231296;

  public static final int counterclockwise = 2131231297;

  public static final int cpSaveLoading = 2131231298;

  public static final int cpSending = 2131231299;

  public static final int cpvLoadingPrint = 2131231300;

  public static final int cpvShareProgress = 2131231301;

  public static final int createMeetingLayout = 2131231302;

  public static final int csExitWhiteBoard = 2131231303;

  public static final int csSketchpad = 2131231304;

  public static final int currentDeviceTerminalNumberTv = 2131231305;

  public static final int custom = 2131231306;

  public static final int customConfigContainer = 2131231307;

  public static final int customLayoutRecyclerView = 2131231308;

  public static final int customPanel = 2131231309;

  public static final int custom_webview = 2131231310;

  public static final int cut = 2131231311;

  public static final int cv_call_history_root = 2131231312;

  public static final int cv_root = 2131231313;

  public static final int dataBinding = 2131231314;

  public static final int dataTimeTv = 2131231315;

  public static final int dateTextView = 2131231316;

  public static final int dateTimeTextView = 2131231317;

  public static final int date_picker_actions = 2131231318;

  public static final int decelerate = 2131231319;

  public static final int decelerateAndComplete = 2131231320;

  public static final int decor_content_parent = 2131231321;

  public static final int defaultBg = 2131231322;

  public static final int default_activity_button = 2131231323;

  public static final int delayTime = 2131231324;

  public static final int deleteNumber = 2131231325;

  public static final int deltaRelative = 2131231326;

  public static final int dependency_ordering = 2131231327;

  public static final int description = 2131231328;

  public static final int design_bottom_sheet = 2131231329;

  public static final int design_menu_item_action_area = 2131231330;

  public static final int design_menu_item_action_area_stub = 2131231331;

  public static final int design_menu_item_text = 2131231332;

  public static final int design_navigation_view = 2131231333;

  public static final int desktopDump = 2131231334;

  public static final int desktopRadioButton = 2131231335;

  public static final int detectNetRouteView = 2131231336;

  public static final int deviceCheckImmediatelyTextview = 2131231337;

  public static final int deviceCheckResultLinearLayout = 2131231338;

  public static final int deviceCheckingLinearLayout = 2131231339;

  public static final int deviceCompanyName = 2131231340;

  public static final int deviceContactManager = 2131231341;

  public static final int deviceDeleteButton = 2131231342;

  public static final int deviceInfoStatusBarView = 2131231343;

  public static final int deviceMenuContainer = 2131231344;

  public static final int deviceMenuLayout = 2131231345;

  public static final int deviceName = 2131231346;

  public static final int deviceSN = 2131231347;

  public static final int deviceSignButton = 2131231348;

  public static final int deviceStatus = 2131231349;

  public static final int deviceStatusBarName = 2131231350;

  public static final int deviceStatusBarShareNo = 2131231351;

  public static final int deviceStatusSignal = 2131231352;

  public static final int deviceStatusTitle = 2131231353;

  public static final int deviceTextView = 2131231354;

  public static final int dialogCloseImageButton = 2131231355;

  public static final int dialogContent = 2131231356;

  public static final int dialog_button = 2131231357;

  public static final int dialog_close_imagebutton = 2131231358;

  public static final int dialog_content_layout = 2131231359;

  public static final int dialog_content_textview = 2131231360;

  public static final int dialog_icon_imageview = 2131231361;

  public static final int dialog_subcontent_textview = 2131231362;

  public static final int dialog_tip_imagebutton = 2131231363;

  public static final int dialog_tip_textview = 2131231364;

  public static final int dialog_tip_triangle = 2131231365;

  public static final int dialog_title = 2131231366;

  public static final int dimensions = 2131231367;

  public static final int direct = 2131231368;

  public static final int disableHome = 2131231369;

  public static final int disablePostScroll = 2131231370;

  public static final int disableScroll = 2131231371;

  public static final int disjoint = 2131231372;

  public static final int diviceLine = 2131231373;

  public static final int dnsTimeItem = 2131231374;

  public static final int downButton = 2131231375;

  public static final int downloadButtonLayout = 2131231376;

  public static final int downloadFailLayout = 2131231377;

  public static final int downloadFailTextView = 2131231378;

  public static final int downloadPassiveButton = 2131231379;

  public static final int downloadPositiveButton = 2131231380;

  public static final int downloadProgressBar = 2131231381;

  public static final int downloadProgressLayout = 2131231382;

  public static final int downloadResultTextView = 2131231383;

  public static final int downloadSizeTextView = 2131231384;

  public static final int downloadSuccessImageView = 2131231385;

  public static final int downloadSuccessLayout = 2131231386;

  public static final int dragContainer = 2131231387;

  public static final int dragDown = 2131231388;

  public static final int dragEnd = 2131231389;

  public static final int dragLeft = 2131231390;

  public static final int dragRight = 2131231391;

  public static final int dragStart = 2131231392;

  public static final int dragUp = 2131231393;

  public static final int dropdown_menu = 2131231394;

  public static final int dumpTip = 2131231395;

  public static final int easeIn = 2131231396;

  public static final int easeInOut = 2131231397;

  public static final int easeOut = 2131231398;

  public static final int echoCancellation = 2131231399;

  public static final int editTextLayout = 2131231400;

  public static final int edit_query = 2131231401;

  public static final int edit_text = 2131231402;

  public static final int elastic = 2131231403;

  public static final int emailView = 2131231404;

  public static final int email_AutoCompleteView = 2131231405;

  public static final int emptyLayout = 2131231406;

  public static final int emptyTip = 2131231407;

  public static final int end = 2131231408;

  public static final int endToStart = 2131231409;

  public static final int end_padder = 2131231410;

  public static final int enterAlways = 2131231411;

  public static final int enterAlwaysCollapsed = 2131231412;

  public static final int enterFullScreenView = 2131231413;

  public static final int enterMeetingPasswordTextView = 2131231414;

  public static final int eraser_sliding_toolbar_clearall = 2131231415;

  public static final int eraser_toolbar_gesture = 2131231416;

  public static final int eraser_toolbar_object = 2131231417;

  public static final int eraser_view = 2131231418;

  public static final int errorPageView = 2131231419;

  public static final int error_imageView = 2131231420;

  public static final int error_password_hint_textview = 2131231421;

  public static final int etFileSaveName = 2131231422;

  public static final int etSubject = 2131231423;

  public static final int et_save_file_name = 2131231424;

  public static final int et_server_address = 2131231425;

  public static final int et_server_port = 2131231426;

  public static final int et_terminal_name = 2131231427;

  public static final int exitBar = 2131231428;

  public static final int exitFullScreenView = 2131231429;

  public static final int exitMenu = 2131231430;

  public static final int exitUntilCollapsed = 2131231431;

  public static final int expand_activities_button = 2131231432;

  public static final int expanded_menu = 2131231433;

  public static final int expireOkButton = 2131231434;

  public static final int expireTextView = 2131231435;

  public static final int exportButton = 2131231436;

  public static final int exportDivider = 2131231437;

  public static final int exportSplitLine = 2131231438;

  public static final int exportView = 2131231439;

  public static final int extendTokenLeftTimeEditText = 2131231440;

  public static final int extensionMenu = 2131231441;

  public static final int extensionToolBar = 2131231442;

  public static final int fade = 2131231443;

  public static final int failReasonTextView = 2131231444;

  public static final int fastModeSwitchButton = 2131231445;

  public static final int feedbackBtn = 2131231446;

  public static final int feedbackTextView = 2131231447;

  public static final int fetchFailLayout = 2131231448;

  public static final int fetchingImageView = 2131231449;

  public static final int fileCount = 2131231450;

  public static final int filePathTextView = 2131231451;

  /**
   * fill (2131231452) is a separate id from the upper-case FILL (2131230726). A switch over view
   * ids treats them as unrelated values.
   */
  public static final int fill = 2131231452;

  public static final int fill_horizontal = 2131231453;

  public static final int fill_vertical = 2131231454;

  public static final int filled = 2131231455;

  public static final int firstAppointmentTime = 2131231456;

  public static final int firstStateIcon = 2131231457;

  public static final int firstStateText = 2131231458;

  public static final int first_menu_item = 2131231459;

  public static final int fitToContents = 2131231460;

  public static final int fixed = 2131231461;

  public static final int flImageBg = 2131231462;

  public static final int flMeetingContent = 2131231463;

  public static final int flPrintContent = 2131231464;

  public static final int flSketchpadBottomShader = 2131231465;

  public static final int flTitleMask = 2131231466;

  public static final int flToolWindowContent = 2131231467;

  public static final int fl_expand = 2131231468;

  public static final int fl_page_container = 2131231469;

  public static final int fl_preview_container = 2131231470;

  public static final int fl_root = 2131231471;

  public static final int flip = 2131231472;

  public static final int floating = 2131231473;

  public static final int forever = 2131231474;

  public static final int fragmentContainer = 2131231475;

  public static final int fragment_container_view_tag = 2131231476;

  public static final int freeTimeToastContainer = 2131231477;

  public static final int fromUserName = 2131231478;

  public static final int fullScreenControllerContainer = 2131231479;

  public static final int galleryFourCheckbox = 2131231480;

  public static final int galleryFourLayout = 2131231481;

  public static final int galleryFourTextView = 2131231482;

  public static final int galleryNineCheckbox = 2131231483;

  public static final int galleryNineLayout = 2131231484;

  public static final int galleryNineTextView = 2131231485;

  public static final int galleryRecyclerView = 2131231486;

  public static final int gallerySixteenCheckbox = 2131231487;

  public static final int gallerySixteenLayout = 2131231488;

  public static final int gallerySixteenTextView = 2131231489;

  public static final int galleryView = 2131231490;

  public static final int ghost_view = 2131231491;

  public static final int ghost_view_holder = 2131231492;

  public static final int glColorSelector = 2131231493;

  public static final int glKeyboard = 2131231494;

  public static final int glide_custom_view_target_tag = 2131231495;

  public static final int gone = 2131231496;

  public static final int graph = 2131231497;

  public static final int graph_wrap = 2131231498;

  public static final int gridLayout = 2131231499;

  public static final int groupNetworkException = 2131231500;

  public static final int groupQrCode = 2131231501;

  public static final int group_divider = 2131231502;

  public static final int grouping = 2131231503;

  public static final int groups = 2131231504;

  public static final int guideline = 2131231505;

  public static final int h264AndYuvDump = 2131231506;

  public static final int h264Dump = 2131231507;

  public static final int h323RadioButton = 2131231508;

  public static final int hDivider = 2131231509;

  public static final int handsDownBtn = 2131231510;

  public static final int handsUpBtn = 2131231511;

  public static final int handsUpBubbleContainer = 2131231512;

  public static final int handsUpIcon = 2131231513;

  public static final int handsUpTab = 2131231514;

  public static final int hardware = 2131231515;

  public static final int header_title = 2131231516;

  /**
   * headsup_content follows header_title because 'e' and 's' compare after the shared "head",
   * giving 2131231517 against 2131231516.
   */
  public static final int headsup_content = 2131231517;

  public static final int hideable = 2131231518;

  public static final int highLightView = 2131231519;

  public static final int historyRecordRv = 2131231520;

  public static final int historyRecordSplitLine = 2131231521;

  public static final int home = 2131231522;

  public static final int homeAsUp = 2131231523;

  public static final int homeFragmentContainer = 2131231524;

  public static final int homeMenuView = 2131231525;

  public static final int home_menu_back = 2131231526;

  public static final int home_menu_exit = 2131231527;

  public static final int honorRequest = 2131231528;

  public static final int horizontal = 2131231529;

  public static final int hostOperateLayout = 2131231530;

  public static final int hueSatView = 2131231531;

  public static final int ibSaveAs = 2131231532;

  public static final int ibSaveOverWrite = 2131231533;

  public static final int icon = 2131231534;

  public static final int iconImageView = 2131231535;

  public static final int icon_group = 2131231536;

  public static final int icon_imageview = 2131231537;

  public static final int id_call_contact = 2131231538;

  public static final int id_call_history = 2131231539;

  public static final int id_home_menu_call = 2131231540;

  public static final int id_home_menu_create_meeting = 2131231541;

  public static final int id_home_menu_join_meeting = 2131231542;

  public static final int id_home_menu_more = 2131231543;

  public static final int id_home_menu_share_screen = 2131231544;

  public static final int id_meeting_chat_config = 2131231545;

  public static final int id_meeting_network_detection = 2131231546;

  public static final int id_meeting_setting_audio = 2131231547;

  public static final int id_meeting_setting_common = 2131231548;

  public static final int id_meeting_setting_video = 2131231549;

  public static final int id_meeting_share_config = 2131231550;

  public static final int id_server_server_config = 2131231551;

  public static final int id_server_terminal_info = 2131231552;

  public static final int id_sip_call = 2131231553;

  public static final int ifRoom = 2131231554;

  public static final int igAboutLogo = 2131231555;

  public static final int igClose = 2131231556;

  public static final int igMinimize = 2131231557;

  public static final int ignore = 2131231558;

  public static final int ignoreRequest = 2131231559;

  public static final int imConfigRootView = 2131231560;

  public static final int image = 2131231561;

  public static final int imgQrcode = 2131231562;

  public static final int img_arrow = 2131231563;

  public static final int img_check = 2131231564;

  public static final int img_expand = 2131231565;

  public static final int img_home_preview_check = 2131231566;

  public static final int img_home_record_btn = 2131231567;

  public static final int img_icon = 2131231568;

  public static final int img_loading = 2131231569;

  public static final int img_local_video_check = 2131231570;

  public static final int img_logo = 2131231571;

  public static final int img_main_picture_show_self_check = 2131231572;

  public static final int img_more_contact_check = 2131231573;

  public static final int img_no_call_history = 2131231574;

  public static final int img_no_company = 2131231575;

  public static final int img_no_organization = 2131231576;

  public static final int img_no_result = 2131231577;

  public static final int img_no_terminal = 2131231578;

  public static final int img_no_terminal_org = 2131231579;

  public static final int img_qrcode = 2131231580;

  public static final int img_switch = 2131231581;

  public static final int img_switch_btn = 2131231582;

  public static final int img_usb_setting = 2131231583;

  public static final int inMeetingContainer = 2131231584;

  public static final int indicator = 2131231585;

  public static final int info = 2131231586;

  public static final int inputBottomLine = 2131231587;

  public static final int inputCodeBottomLine = 2131231588;

  public static final int inputCodeEditText = 2131231589;

  public static final int inputConnectWayEditText = 2131231590;

  public static final int inputEnterpriseCodeEditText = 2131231591;

  public static final int inputEnterpriseCodeLayout = 2131231592;

  public static final int inputLayout = 2131231593;

  public static final int inputNameArrowButton = 2131231594;

  public static final int inputNameArrowLayout = 2131231595;

  public static final int inputNameBottomLine = 2131231596;

  public static final int inputNameClearButton = 2131231597;

  public static final int inputNameClearLayout = 2131231598;

  public static final int inputNameEditText = 2131231599;

  public static final int inputNickNameEditText = 2131231600;

  public static final int inputSearchLayout = 2131231601;

  public static final int input_number_edittext = 2131231602;

  public static final int installDelayTime = 2131231603;

  public static final int invisible = 2131231604;

  public static final int inviteTv = 2131231605;

  public static final int inviterMemberRecyclerView = 2131231606;

  public static final int inviterMemberSize = 2131231607;

  public static final int inward = 2131231608;

  public static final int italic = 2131231609;

  public static final int itemDownArrowLayout = 2131231610;

  /**
   * The item word suffixes sort alphabetically: itemFiveTv (2131231611) is below itemFourTv, and
   * itemOneTv (2131231623) is far above both.
   */
  public static final int itemFiveTv = 2131231611;

  public static final int itemFourTv = 2131231612;

  public static final int itemHistoryRecordRootView = 2131231613;

  public static final int itemInviterMemberLayout = 2131231614;

  public static final int itemLayout = 2131231615;

  public static final int itemMeetingMemberLayout = 2131231616;

  public static final int itemMenuArrowImageView = 2131231617;

  public static final int itemMenuImageView = 2131231618;

  public static final int itemMenuTextLayout = 2131231619;

  public static final int itemMenuTextView = 2131231620;

  public static final int itemMoreImageView = 2131231621;

  public static final int itemName = 2131231622;

  public static final int itemOneTv = 2131231623;

  public static final int itemPermitButton = 2131231624;

  public static final int itemRemoveItem = 2131231625;

  public static final int itemRootView = 2131231626;

  public static final int itemSixTv = 2131231627;

  public static final int itemSixTvLine = 2131231628;

  public static final int itemTextView = 2131231629;

  public static final int itemThreeTv = 2131231630;

  public static final int itemTick = 2131231631;

  public static final int itemTwoTv = 2131231632;

  public static final int itemWaitingRoomMemberLayout = 2131231633;

  public static final int item_touch_helper_previous_elevation = 2131231634;

  public static final int ivBackIcon = 2131231635;

  public static final int ivColorIndicator = 2131231636;

  public static final int ivConfigIcon = 2131231637;

  public static final int ivContent = 2131231638;

  public static final int ivDelete = 2131231639;

  public static final int ivDialogHeaderImage = 2131231640;

  public static final int ivEmailBack = 2131231641;

  public static final int ivEndCall = 2131231642;

  public static final int ivExceptionIcon = 2131231643;

  public static final int ivExportSuccessTip = 2131231644;

  public static final int ivFailWarning = 2131231645;

  public static final int ivFilePrintResultPreview = 2131231646;

  public static final int ivFilePrintSetting = 2131231647;

  public static final int ivFileSavePreview = 2131231648;

  public static final int ivFileSavePreviewBg = 2131231649;

  public static final int ivGoogleDrive = 2131231650;

  public static final int ivInviteQRCode = 2131231651;

  public static final int ivInviteQRCodeRound = 2131231652;

  public static final int ivLeave = 2131231653;

  public static final int ivLeftBottom = 2131231654;

  public static final int ivLeftTop = 2131231655;

  public static final int ivLoadingContent = 2131231656;

  public static final int ivMagnifyPic = 2131231657;

  public static final int ivMailCurPage = 2131231658;

  public static final int ivMailCurPageBg = 2131231659;

  public static final int ivMenu = 2131231660;

  public static final int ivMicrophone = 2131231661;

  public static final int ivMoveToContent = 2131231662;

  public static final int ivNetWorkConfigIcon = 2131231663;

  public static final int ivOneDrive = 2131231664;

  public static final int ivPenColorBg = 2131231665;

  public static final int ivPenStrokeBg = 2131231666;

  public static final int ivPhoneQRCode = 2131231667;

  public static final int ivPhoneQRCodeRound = 2131231668;

  public static final int ivPhoto = 2131231669;

  public static final int ivPreview = 2131231670;

  public static final int ivPrintBack = 2131231671;

  public static final int ivPrintPreviewBg = 2131231672;

  public static final int ivPrintSelectIcon = 2131231673;

  public static final int ivPrintStatus = 2131231674;

  public static final int ivQRCode = 2131231675;

  public static final int ivQRCodeZoom = 2131231676;

  public static final int ivRightBottom = 2131231677;

  public static final int ivRightTop = 2131231678;

  public static final int ivRouteSelectIcon = 2131231679;

  public static final int ivRouteTypeIcon = 2131231680;

  public static final int ivSavePreview = 2131231681;

  public static final int ivSelfDefineBgBack = 2131231682;

  public static final int ivShadowBg = 2131231683;

  public static final int ivShareQRCode = 2131231684;

  public static final int ivShareQRCodeRound = 2131231685;

  public static final int ivSketchpadContent = 2131231686;

  public static final int ivStatusPreview = 2131231687;

  public static final int ivStorageIcon = 2131231688;

  public static final int ivToolContent = 2131231689;

  public static final int ivToolIcon = 2131231690;

  public static final int ivTourMapBg = 2131231691;

  public static final int ivUpgradeRedDot = 2131231692;

  public static final int ivUpgradeResult = 2131231693;

  public static final int ivUserAvatar = 2131231694;

  public static final int ivVersionBack = 2131231695;

  public static final int ivWindowContent = 2131231696;

  public static final int ivWriteType = 2131231697;

  public static final int ivZoom = 2131231698;

  public static final int iv_arrow = 2131231699;

  public static final int iv_finish = 2131231700;

  public static final int iv_no_msg = 2131231701;

  public static final int iv_page = 2131231702;

  public static final int iv_selected = 2131231703;

  public static final int joinAutoMuteCloseRadioButton = 2131231704;

  public static final int joinAutoMuteLayout = 2131231705;

  public static final int joinAutoMuteMoreOpenRadioButton = 2131231706;

  public static final int joinAutoMuteOpenRadioButton = 2131231707;

  public static final int joinAutoMuteRadioGroup = 2131231708;

  public static final int joinBtn = 2131231709;

  public static final int joinEnterpriseAdvice = 2131231710;

  public static final int jumpToEnd = 2131231711;

  public static final int jumpToStart = 2131231712;

  public static final int keyAt = 2131231713;

  public static final int keyHash = 2131231714;

  public static final int keyMonitorLayout = 2131231715;

  public static final int keyPoint = 2131231716;

  public static final int keyStar = 2131231717;

  public static final int keyboardInputEditText = 2131231718;

  public static final int keyboardIv = 2131231719;

  public static final int keyboardLayout = 2131231720;

  public static final int knowButton = 2131231721;

  public static final int laFilePrintLoading = 2131231722;

  public static final int labeled = 2131231723;

  public static final int largerView = 2131231724;

  public static final int launchImageView = 2131231725;

  public static final int launchTipsTextView = 2131231726;

  public static final int layout = 2131231727;

  public static final int layout_save_suffix_list = 2131231728;

  public static final int leave = 2131231729;

  public static final int leaveWaitingRoomLayout = 2131231730;

  /**
   * left (2131231731) precedes leftBottomEagleView because it is a prefix of that name.
   * left_to_right (2131231735) follows leftToRight (2131231734) because 'T' (84) sorts below '_'
   * (95).
   */
  public static final int left = 2131231731;

  public static final int leftBottomEagleView = 2131231732;

  public static final int leftButton = 2131231733;

  public static final int leftToRight = 2131231734;

  public static final int left_to_right = 2131231735;

  public static final int levelControl = 2131231736;

  public static final int lib_crop_menu_root = 2131231737;

  public static final int lib_edit_menu_root = 2131231738;

  public static final int lib_image_crop_cancel = 2131231739;

  public static final int lib_image_crop_ok = 2131231740;

  public static final int lib_image_menu_copy = 2131231741;

  public static final int lib_image_menu_crop = 2131231742;

  public static final int lib_image_menu_delete = 2131231743;

  public static final int line1 = 2131231744;

  public static final int line2 = 2131231745;

  public static final int line3 = 2131231746;

  public static final int lineHorizontal = 2131231747;

  public static final int lineVertical = 2131231748;

  public static final int linear = 2131231749;

  public static final int linearLayout2 = 2131231750;

  public static final int listBottomView = 2131231751;

  public static final int listMode = 2131231752;

  public static final int list_item = 2131231753;

  public static final int live = 2131231754;

  public static final int liveCodeInputView = 2131231755;

  public static final int liveCodeTip = 2131231756;

  public static final int liveCodeTipImageView = 2131231757;

  public static final int liveCodeTipLayout = 2131231758;

  public static final int llBottomToolbar = 2131231759;

  public static final int llDialogFooter = 2131231760;

  public static final int llOperation = 2131231761;

  public static final int llSynergyBottom = 2131231762;

  public static final int llTitle = 2131231763;

  public static final int llTitleBg = 2131231764;

  public static final int llToolWindowBottom = 2131231765;

  public static final int llUpgradeNetworkBottom = 2131231766;

  public static final int llUpgradeRestartBottom = 2131231767;

  public static final int ll_more_contact = 2131231768;

  public static final int ll_navigator = 2131231769;

  public static final int ll_root = 2131231770;

  public static final int ll_scale_video = 2131231771;

  public static final int ll_terminal_name = 2131231772;

  public static final int ll_top = 2131231773;

  public static final int ll_upgrade = 2131231774;

  public static final int loading = 2131231775;

  public static final int loadingImageView = 2131231776;

  public static final int loadingIv = 2131231777;

  public static final int loadingSurfaceLayout = 2131231778;

  public static final int loadingView = 2131231779;

  public static final int loading_content_tips = 2131231780;

  public static final int loading_content_tv = 2131231781;

  public static final int loading_icon_iv = 2131231782;

  public static final int loading_pb = 2131231783;

  public static final int lockMeetingLayout = 2131231784;

  public static final int lockMeetingSwitchButton = 2131231785;

  public static final int lock_operate_textview = 2131231786;

  public static final int loginLoadingView = 2131231787;

  public static final int logoIcon = 2131231788;

  public static final int lotFileLoading = 2131231789;

  public static final int lotView = 2131231790;

  public static final int lottie_layer_name = 2131231791;

  public static final int ltAlreadyNewVersionView = 2131231792;

  public static final int ltAutoUpdate = 2131231793;

  public static final int ltAutoUpdateView = 2131231794;

  public static final int ltBrowserNetWorkConfig = 2131231795;

  public static final int ltBrowserNetWorkException = 2131231796;

  public static final int ltButton = 2131231797;

  public static final int ltButtons = 2131231798;

  public static final int ltCenterToolBar = 2131231799;

  public static final int ltCode = 2131231800;

  public static final int ltCollBox = 2131231801;

  public static final int ltColorPick = 2131231802;

  public static final int ltColorPicker = 2131231803;

  public static final int ltColumnView = 2131231804;

  public static final int ltConferenceLoadingView = 2131231805;

  public static final int ltConferenceMainView = 2131231806;

  public static final int ltConferenceNetworkExceptionView = 2131231807;

  public static final int ltConferenceTypeView = 2131231808;

  public static final int ltContent = 2131231809;

  public static final int ltContentRoot = 2131231810;

  public static final int ltCropButton = 2131231811;

  public static final int ltDefaultBottom = 2131231812;

  public static final int ltDefaultBoxRoot = 2131231813;

  public static final int ltDocumentBrowser = 2131231814;

  public static final int ltDriveType = 2131231815;

  public static final int ltEmailConfig = 2131231816;

  public static final int ltEmailSend = 2131231817;

  public static final int ltEmailStatus = 2131231818;

  public static final int ltEraser = 2131231819;

  public static final int ltExit = 2131231820;

  public static final int ltExitNotice = 2131231821;

  public static final int ltExportRoot = 2131231822;

  public static final int ltExportSave = 2131231823;

  public static final int ltExtension = 2131231824;

  public static final int ltFile = 2131231825;

  public static final int ltFileBrowserContent = 2131231826;

  public static final int ltFileBrowserHomeContainer = 2131231827;

  public static final int ltFileFolder = 2131231828;

  public static final int ltFileLoading = 2131231829;

  public static final int ltFileName = 2131231830;

  public static final int ltFilePath = 2131231831;

  public static final int ltFileSelectedBorder = 2131231832;

  public static final int ltFilesShader = 2131231833;

  public static final int ltFolder = 2131231834;

  public static final int ltFolderName = 2131231835;

  public static final int ltFolderSelectedBorder = 2131231836;

  public static final int ltFooterShader = 2131231837;

  public static final int ltFoundNewVersionView = 2131231838;

  public static final int ltHead = 2131231839;

  public static final int ltHeaderShader = 2131231840;

  public static final int ltInsertDocument = 2131231841;

  public static final int ltInsertMedia = 2131231842;

  public static final int ltInsertMenu = 2131231843;

  public static final int ltInsertPicture = 2131231844;

  public static final int ltInsertPictureBrowser = 2131231845;

  public static final int ltJoinConferencePrepareView = 2131231846;

  public static final int ltLoadFailed = 2131231847;

  public static final int ltLoadPage = 2131231848;

  public static final int ltLoadingRoot = 2131231849;

  public static final int ltLoadingView = 2131231850;

  public static final int ltLoginContent = 2131231851;

  public static final int ltLoginSuccess = 2131231852;

  public static final int ltMain = 2131231853;

  public static final int ltMainContent = 2131231854;

  public static final int ltMainOpen = 2131231855;

  /**
   * The digit in ltMainToolBarV6 compares after the capital V. The name still falls between
   * ltMainOpen and ltMaskRootPath as the letters dictate, at 2131231856.
   */
  public static final int ltMainToolBarV6 = 2131231856;

  public static final int ltMaskRootPath = 2131231857;

  public static final int ltMediaBrowser = 2131231858;

  public static final int ltMoveTo = 2131231859;

  public static final int ltMoveToMain = 2131231860;

  public static final int ltMoveToTitle = 2131231861;

  public static final int ltNetWorkConfig = 2131231862;

  public static final int ltNetworkException = 2131231863;

  public static final int ltNoFile = 2131231864;

  public static final int ltNormalColor = 2131231865;

  public static final int ltNotice = 2131231866;

  public static final int ltOpenFile = 2131231867;

  public static final int ltOpenFileBrowser = 2131231868;

  public static final int ltOpenFileNotice = 2131231869;

  public static final int ltOpenMark = 2131231870;

  public static final int ltOpenSource = 2131231871;

  public static final int ltOperator = 2131231872;

  public static final int ltPageSelect = 2131231873;

  public static final int ltPageSelectToolbar = 2131231874;

  public static final int ltPasswordContent = 2131231875;

  public static final int ltPasswordRoot = 2131231876;

  public static final int ltPen = 2131231877;

  public static final int ltPenColor = 2131231878;

  public static final int ltPenSetting = 2131231879;

  public static final int ltPenStroke = 2131231880;

  public static final int ltPenThickness = 2131231881;

  public static final int ltPenType = 2131231882;

  public static final int ltPhoto = 2131231883;

  public static final int ltPictureEdit = 2131231884;

  public static final int ltPreview = 2131231885;

  public static final int ltQRCode = 2131231886;

  public static final int ltQrCodeZoom = 2131231887;

  public static final int ltQrCodeZoomBg = 2131231888;

  public static final int ltReSelectPage = 2131231889;

  public static final int ltRecipient = 2131231890;

  public static final int ltRestart = 2131231891;

  public static final int ltRestartUpgradeView = 2131231892;

  public static final int ltRetry = 2131231893;

  public static final int ltRoot = 2131231894;

  public static final int ltRotate = 2131231895;

  public static final int ltRowView = 2131231896;

  public static final int ltSelectAllPage = 2131231897;

  public static final int ltSelectMarkPage = 2131231898;

  public static final int ltSelectSize = 2131231899;

  public static final int ltSelectToast = 2131231900;

  public static final int ltSelfDefineBg = 2131231901;

  public static final int ltSelfDefineBgFileBrowser = 2131231902;

  public static final int ltSelfDefineBgTitle = 2131231903;

  public static final int ltShape = 2131231904;

  public static final int ltShapeTable = 2131231905;

  public static final int ltShareContentView = 2131231906;

  public static final int ltShareFailed = 2131231907;

  public static final int ltShareInExit = 2131231908;

  public static final int ltShareLoading = 2131231909;

  public static final int ltShareMain = 2131231910;

  public static final int ltSharePasswordTitle = 2131231911;

  public static final int ltSharePasswordView = 2131231912;

  public static final int ltShareRoot = 2131231913;

  public static final int ltSketchContent = 2131231914;

  public static final int ltSlideClear = 2131231915;

  public static final int ltSlideToolBarV6 = 2131231916;

  public static final int ltSmartDoubleText = 2131231917;

  public static final int ltStorageBox = 2131231918;

  public static final int ltStorageContent = 2131231919;

  public static final int ltStorageItem = 2131231920;

  public static final int ltStoragePath = 2131231921;

  public static final int ltStorageSelectedBorder = 2131231922;

  public static final int ltSystemSetting = 2131231923;

  public static final int ltSystemShare = 2131231924;

  public static final int ltToast = 2131231925;

  public static final int ltToolIcon = 2131231926;

  public static final int ltToolTitle = 2131231927;

  /**
   * ltToolbar1stLevelMenu (2131231928) comes before ltToolbar2ndLevelMenu because '1' (49) sorts
   * below '2' (50).
   */
  public static final int ltToolbar1stLevelMenu = 2131231928;

  public static final int ltToolbar2ndLevelMenu = 2131231929;

  public static final int ltUpdateVersion = 2131231930;

  public static final int ltUpgrade = 2131231931;

  public static final int ltUpgradeFailed = 2131231932;

  public static final int ltUpgradeNetworkErrorView = 2131231933;

  public static final int ltUpgradeRoot = 2131231934;

  public static final int ltUpgrading = 2131231935;

  public static final int ltVersionCheckView = 2131231936;

  public static final int ltVersionUpdateTitle = 2131231937;

  public static final int ltWebViewContainer = 2131231938;

  public static final int ltWindowTitle = 2131231939;

  public static final int ltWriteBgSetting = 2131231940;

  public static final int lvLabSetting = 2131231941;

  public static final int lvSketchpadContent = 2131231942;

  public static final int lvWriteSetting = 2131231943;

  /**
   * main1stLevelMenu and main1stMenu (2131231944, 2131231945) precede the 2nd names, and 'L' (76)
   * sorts below 'M' (77) within each pair.
   */
  public static final int main1stLevelMenu = 2131231944;

  public static final int main1stMenu = 2131231945;

  public static final int main2ndLevelMenu = 2131231946;

  public static final int main2ndMenu = 2131231947;

  public static final int mainBar = 2131231948;

  public static final int mainContainer = 2131231949;

  public static final int mainToolBar = 2131231950;

  public static final int markClearAll = 2131231951;

  public static final int markExitClear = 2131231952;

  public static final int markExitClose = 2131231953;

  public static final int markSettingLayout = 2131231954;

  public static final int markSlideClear = 2131231955;

  public static final int markSlideRelease = 2131231956;

  public static final int markToolBar = 2131231957;

  public static final int markWindowClose = 2131231958;

  public static final int markWindowViewLayout = 2131231959;

  public static final int mark_lock_info_textview = 2131231960;

  public static final int mark_lock_operate_textview = 2131231961;

  public static final int mark_setting_check = 2131231962;

  public static final int mark_surfaceview = 2131231963;

  public static final int marqueeTextView = 2131231964;

  public static final int masked = 2131231965;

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

  public static final int mediaServerConnectChildContent = 2131231985;

  public static final int mediaServerConnectStateItem = 2131231986;

  public static final int media_actions = 2131231987;

  public static final int meetingCodeTextView = 2131231988;

  public static final int meetingDetailInfoImageView = 2131231989;

  public static final int meetingDetailLayout = 2131231990;

  public static final int meetingDurationTextView = 2131231991;

  public static final int meetingIdText = 2131231992;

  public static final int meetingIdTextView = 2131231993;

  public static final int meetingLayout = 2131231994;

  public static final int meetingLockedImageView = 2131231995;

  public static final int meetingLockedLayout = 2131231996;

  public static final int meetingMemberIcon = 2131231997;

  public static final int meetingMemberTextView = 2131231998;

  public static final int meetingNo = 2131231999;

  /**
   * 2131232000 is entry 1280, or 0x7F080500 in hex, a second worked check of the layout described
   * at ALT.
   */
  public static final int meetingNumTextView = 2131232000;

  public static final int meetingOrganizationLayout = 2131232001;

  public static final int meetingOrganizationTextView = 2131232002;

  public static final int meetingPasswordLayout = 2131232003;

  public static final int meetingPasswordTextView = 2131232004;

  public static final int meetingPwdText = 2131232005;

  public static final int meetingStatusBarLayout = 2131232006;

  public static final int meetingStatusText = 2131232007;

  public static final int meetingThemeTextView = 2131232008;

  public static final int meetingTitleTextView = 2131232009;

  public static final int meetingToolMenuBarContainer = 2131232010;

  public static final int meetingToolMenuContainer = 2131232011;

  public static final int meetingTopicTextView = 2131232012;

  public static final int memberAudioState = 2131232013;

  public static final int memberAvatar = 2131232014;

  public static final int memberBackTextView = 2131232015;

  public static final int memberCallAllBtn = 2131232016;

  public static final int memberCameraState = 2131232017;

  public static final int memberContentLayout = 2131232018;

  public static final int memberFilterButton = 2131232019;

  public static final int memberFilterLayout = 2131232020;

  public static final int memberHostTip = 2131232021;

  public static final int memberMainVenueTip = 2131232022;

  public static final int memberMenu = 2131232023;

  public static final int memberNickname = 2131232024;

  public static final int memberRecyclerView = 2131232025;

  public static final int memberSize = 2131232026;

  public static final int memberSpeakerState = 2131232027;

  public static final int memberStateLayout = 2131232028;

  public static final int memberTab = 2131232029;

  public static final int memberWindowMoreBtn = 2131232030;

  public static final int mengyou_notification_icon = 2131232031;

  public static final int mengyou_notification_title = 2131232032;

  public static final int mengyou_progress_bar = 2131232033;

  public static final int mengyou_update_desc_txt = 2131232034;

  public static final int mengyou_update_ignore_btn = 2131232035;

  public static final int mengyou_update_later_btn = 2131232036;

  public static final int mengyou_update_now_btn = 2131232037;

  public static final int menuImageContainer = 2131232038;

  public static final int menuItemBackground = 2131232039;

  public static final int menuItemImageView = 2131232040;

  public static final int menuItemLayout = 2131232041;

  public static final int menuItemNameTextView = 2131232042;

  public static final int menuItemRoot = 2131232043;

  public static final int menuStatusRedDot = 2131232044;

  public static final int menu_content_layout = 2131232045;

  public static final int message = 2131232046;

  public static final int messageInfoLayout = 2131232047;

  public static final int messageNoticeTextView = 2131232048;

  public static final int messageText = 2131232049;

  public static final int messageTextView = 2131232050;

  public static final int messageTimeTextView = 2131232051;

  public static final int messageUsernameTextView = 2131232052;

  public static final int message_textview = 2131232053;

  public static final int micCheckLayout = 2131232054;

  public static final int microphoneStateImageView = 2131232055;

  public static final int microphoneStateLayout = 2131232056;

  public static final int microphoneStateTextView = 2131232057;

  public static final int middle = 2131232058;

  public static final int mini = 2131232059;

  public static final int miniStorageBox = 2131232060;

  public static final int mircophoneCheckBox = 2131232061;

  public static final int mircophoneTextView = 2131232062;

  public static final int mirror = 2131232063;

  public static final int mirrorConfigCheckBox = 2131232064;

  public static final int mirrorConfigLayout = 2131232065;

  public static final int mirrorConfigTextView = 2131232066;

  public static final int modeGridContainer = 2131232067;

  public static final int modeText = 2131232068;

  public static final int modifyHintText = 2131232069;

  public static final int month_grid = 2131232070;

  public static final int month_navigation_bar = 2131232071;

  public static final int month_navigation_fragment_toggle = 2131232072;

  public static final int month_navigation_next = 2131232073;

  public static final int month_navigation_previous = 2131232074;

  public static final int month_title = 2131232075;

  public static final int moreLayout = 2131232076;

  public static final int moreMenuRecyclerView = 2131232077;

  public static final int more_contact_layout = 2131232078;

  public static final int motion_base = 2131232079;

  public static final int moveToWaitingRoomBtn = 2131232080;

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

  public static final int muteAllBtn = 2131232106;

  public static final int muteAllSpeakerButton = 2131232107;

  public static final int muteBtn = 2131232108;

  public static final int mxBoardView = 2131232109;

  public static final int nameTextView = 2131232110;

  public static final int navigation_bar_item_icon_view = 2131232111;

  public static final int navigation_bar_item_labels_group = 2131232112;

  public static final int navigation_bar_item_large_label_view = 2131232113;

  public static final int navigation_bar_item_small_label_view = 2131232114;

  public static final int navigation_header_container = 2131232115;

  public static final int negativeButton = 2131232116;

  public static final int nestedScrollView = 2131232117;

  public static final int netUnavailableLayout = 2131232118;

  public static final int networkBtn = 2131232119;

  public static final int networkConnectState = 2131232120;

  public static final int networkConnectStateItem = 2131232121;

  public static final int networkDetection = 2131232122;

  public static final int networkDetectionCancelBtn = 2131232123;

  public static final int networkDetectionFinishBtn = 2131232124;

  public static final int networkDetectionItemLeftText = 2131232125;

  public static final int networkDetectionItemRightText = 2131232126;

  public static final int networkDetectionItemRootView = 2131232127;

  public static final int networkDetectionProcessPage = 2131232128;

  public static final int networkDetectionResultPage = 2131232129;

  public static final int networkDetectionRetryBtn = 2131232130;

  public static final int networkDetectionStateIcon = 2131232131;

  public static final int networkDetectionStateLayout = 2131232132;

  public static final int networkDetectionStateText = 2131232133;

  public static final int networkItemTitle = 2131232134;

  public static final int networkPermissionItem = 2131232135;

  public static final int networkRecyclerView = 2131232136;

  public static final int networkRootView = 2131232137;

  public static final int networkSettingBtn = 2131232138;

  public static final int networkSignalIcon = 2131232139;

  public static final int networkSignalLevel = 2131232140;

  public static final int neutralButton = 2131232141;

  public static final int never = 2131232142;

  public static final int nextAppointmentContainer = 2131232143;

  public static final int nextMeetingOwnerName = 2131232144;

  public static final int nextMeetingTimeInfo = 2131232145;

  public static final int nextPageImageView = 2131232146;

  public static final int nextPageLayout = 2131232147;

  public static final int noBottomCorner = 2131232148;

  public static final int noCallHistoryLayout = 2131232149;

  public static final int noHistoryRecordTextView = 2131232150;

  public static final int noLT_RBCorner = 2131232151;

  public static final int noLeftCorner = 2131232152;

  public static final int noLongerRemindTextView = 2131232153;

  public static final int noRT_LBCorner = 2131232154;

  public static final int noRightCorner = 2131232155;

  public static final int noScroll = 2131232156;

  public static final int noTopCorner = 2131232157;

  public static final int noiseSuppression = 2131232158;

  public static final int none = 2131232159;

  public static final int normal = 2131232160;

  public static final int normalMemberCanUseShareLayout = 2131232161;

  public static final int normalMemberCanUseShareSwitchButton = 2131232162;

  public static final int normalMemberCanUseWhiteboardLayout = 2131232163;

  public static final int normalMemberCanUseWhiteboardSwitchButton = 2131232164;

  public static final int normalMemberChangeNickNameLayout = 2131232165;

  public static final int normalMemberChangeNickNameSwitchButton = 2131232166;

  public static final int normalMemberOpenVideoLayout = 2131232167;

  public static final int normalMemberOpenVideoSwitchButton = 2131232168;

  public static final int normalMemberUnmuteLayout = 2131232169;

  public static final int normalMemberUnmuteSwitchButton = 2131232170;

  public static final int notJoinCompanyLayout = 2131232171;

  public static final int noteContent = 2131232172;

  public static final int noticeSwitchTipLayout = 2131232173;

  public static final int noticeSwitchTipTextView = 2131232174;

  public static final int notification_background = 2131232175;

  public static final int notification_main_column = 2131232176;

  public static final int notification_main_column_container = 2131232177;

  public static final int notification_text = 2131232178;

  public static final int notification_time = 2131232179;

  public static final int notification_title = 2131232180;

  public static final int notifyContent = 2131232181;

  /**
   * num_0 to num_9 are single-digit suffixes and so run consecutively from 2131232182. Here num_d
   * equals 2131232182 plus d; for example, num_7 is 2131232182 plus 7, which is 2131232189.
   * num_back and the other word suffixes follow at 2131232192.
   */
  public static final int num_0 = 2131232182;

  public static final int num_1 = 2131232183;

  public static final int num_2 = 2131232184;

  public static final int num_3 = 2131232185;

  public static final int num_4 = 2131232186;

  public static final int num_5 = 2131232187;

  public static final int num_6 = 2131232188;

  public static final int num_7 = 2131232189;

  public static final int num_8 = 2131232190;

  public static final int num_9 = 2131232191;

  public static final int num_back = 2131232192;

  public static final int num_cancel = 2131232193;

  public static final int num_keyboard_option_layout = 2131232194;

  public static final int num_ok = 2131232195;

  /**
   * These are named by words, so the order is Eight, Five, Four, then Nine, One, Seven, Six,
   * Three, Two, Zero. numberOne (2131232201) is not numberZero (2131232206) plus one.
   */
  public static final int numberEight = 2131232196;

  public static final int numberFive = 2131232197;

  public static final int numberFour = 2131232198;

  public static final int numberInputView = 2131232199;

  public static final int numberNine = 2131232200;

  public static final int numberOne = 2131232201;

  public static final int numberSeven = 2131232202;

  public static final int numberSix = 2131232203;

  public static final int numberThree = 2131232204;

  public static final int numberTwo = 2131232205;

  public static final int numberZero = 2131232206;

  /**
   * number_input_view (2131232207) is a different id from numberInputView (2131232199). '_' (95)
   * sorts above 'Z' (90), so it comes after numberZero.
   */
  public static final int number_input_view = 2131232207;

  public static final int off = 2131232208;

  public static final int on = 2131232209;

  public static final int onAttachStateChangeListener = 2131232210;

  public static final int onDateChanged = 2131232211;

  public static final int onlyCameraSwitchButton = 2131232212;

  public static final int onlyCameraSwitchLayout = 2131232213;

  public static final int optionCheckBox = 2131232214;

  public static final int optionRecyclerView = 2131232215;

  public static final int optionRoot = 2131232216;

  public static final int optionText = 2131232217;

  public static final int organizationTab = 2131232218;

  public static final int organizationTextView = 2131232219;

  public static final int otaDelayTime = 2131232220;

  public static final int otaUpdateScrollView = 2131232221;

  public static final int otherItem = 2131232222;

  public static final int otherProblem = 2131232223;

  public static final int outline = 2131232224;

  public static final int outputScrollView = 2131232225;

  public static final int outputTextView = 2131232226;

  public static final int outsideMeetingText = 2131232227;

  public static final int outward = 2131232228;

  public static final int ownerName = 2131232229;

  public static final int ownerTitleSuffix = 2131232230;

  public static final int packed = 2131232231;

  public static final int packetLossDown = 2131232232;

  public static final int packetLossDownArrows = 2131232233;

  public static final int packetLossUp = 2131232234;

  public static final int packetLossUpArrows = 2131232235;

  public static final int pageCloseButtonLayout = 2131232236;

  public static final int pageControllerLayout = 2131232237;

  public static final int pageControllerView = 2131232238;

  public static final int pageRatioView = 2131232239;

  public static final int pageTipTextView = 2131232240;

  public static final int page_list_edge_layout = 2131232241;

  public static final int pagelist_item_delete_imageview = 2131232242;

  public static final int pagelist_item_layout = 2131232243;

  public static final int pagelist_item_pagenum_textView = 2131232244;

  public static final int pagelist_item_thumbnail_imageview = 2131232245;

  public static final int pages_thumbnail_listView = 2131232246;

  public static final int parallax = 2131232247;

  public static final int parent = 2131232248;

  public static final int parentPanel = 2131232249;

  public static final int parentRelative = 2131232250;

  public static final int parent_matrix = 2131232251;

  public static final int participantOperateLayout = 2131232252;

  public static final int passiveButton = 2131232253;

  public static final int password = 2131232254;

  public static final int passwordEye = 2131232255;

  public static final int password_dialog_input_editor = 2131232256;

  public static final int password_dialog_numberkeyboard = 2131232257;

  public static final int password_dialog_title = 2131232258;

  public static final int password_toggle = 2131232259;

  public static final int path = 2131232260;

  public static final int pathName = 2131232261;

  public static final int pathRelative = 2131232262;

  public static final int pathTag = 2131232263;

  public static final int pbUpgrade = 2131232264;

  public static final int pb_loading = 2131232265;

  public static final int pb_mic = 2131232266;

  public static final int pb_speaker = 2131232267;

  public static final int peekHeight = 2131232268;

  public static final int pen_color_blue = 2131232269;

  public static final int pen_color_gray = 2131232270;

  public static final int pen_color_green = 2131232271;

  public static final int pen_color_orange = 2131232272;

  public static final int pen_color_purple = 2131232273;

  public static final int pen_color_red = 2131232274;

  public static final int pen_color_white = 2131232275;

  public static final int pen_color_yellow = 2131232276;

  public static final int pen_colors_group_bottom = 2131232277;

  public static final int pen_colors_group_head = 2131232278;

  public static final int pen_setting_extend_layout = 2131232279;

  public static final int pen_setting_layout = 2131232280;

  public static final int percent = 2131232281;

  public static final int permitAllWaitingRoomMemberBtn = 2131232282;

  public static final int phoneTv = 2131232283;

  public static final int pin = 2131232284;

  public static final int pointer_view = 2131232285;

  public static final int popEagleView = 2131232286;

  public static final int popLayout = 2131232287;

  public static final int popWindowTip = 2131232288;

  public static final int position = 2131232289;

  public static final int positiveButton = 2131232290;

  public static final int postLayout = 2131232291;

  public static final int prePageImageView = 2131232292;

  public static final int prePageLayout = 2131232293;

  public static final int previewCloseDelayTime = 2131232294;

  public static final int previewContainer = 2131232295;

  public static final int previewControlRoot = 2131232296;

  public static final int previewLayout = 2131232297;

  public static final int printFooterLine = 2131232298;

  public static final int printView = 2131232299;

  public static final int problemType = 2131232300;

  public static final int progress_bar = 2131232301;

  public static final int progress_circular = 2131232302;

  public static final int progress_dialog_text = 2131232303;

  public static final int progress_horizontal = 2131232304;

  public static final int qrCodeLayout = 2131232305;

  public static final int qrCodeLoadingView = 2131232306;

  public static final int qrCodeShareView = 2131232307;

  public static final int qrcodeCardView = 2131232308;

  public static final int qrcodeLoadingView = 2131232309;

  public static final int qrcodeUpdateButton = 2131232310;

  public static final int qrcodeUpdateLayout = 2131232311;

  public static final int qrcode_error_layout = 2131232312;

  public static final int qrcode_error_retry_buton = 2131232313;

  public static final int qrcode_error_textView = 2131232314;

  public static final int qrcode_imageview = 2131232315;

  public static final int qrcode_info_layout = 2131232316;

  public static final int qrcode_loadingview = 2131232317;

  public static final int qrcode_lock_layout = 2131232318;

  public static final int qrcode_lock_pwd_layout = 2131232319;

  public static final int qrcode_pwd_checkbox = 2131232320;

  public static final int qrcode_pwd_edittext = 2131232321;

  public static final int qrcode_pwd_info = 2131232322;

  public static final int qrcode_pwd_title = 2131232323;

  public static final int qrcode_textview = 2131232324;

  public static final int qualityItemLayout = 2131232325;

  public static final int qualityMonitor = 2131232326;

  public static final int quitBtn = 2131232327;

  public static final int quitCompanyBtn = 2131232328;

  public static final int quit_after_update = 2131232329;

  public static final int quit_direct = 2131232330;

  public static final int radio = 2131232331;

  public static final int radio_group = 2131232332;

  public static final int ratio = 2131232333;

  public static final int rbBlue = 2131232334;

  public static final int rbErase = 2131232335;

  public static final int rbGreen = 2131232336;

  public static final int rbLanMode = 2131232337;

  public static final int rbMhbSaveFormat = 2131232338;

  public static final int rbOrange = 2131232339;

  public static final int rbPdfSaveFormat = 2131232340;

  public static final int rbPink = 2131232341;

  public static final int rbPngSaveFormat = 2131232342;

  public static final int rbPublicMode = 2131232343;

  public static final int rbRouteSelect = 2131232344;

  public static final int rbText = 2131232345;

  public static final int rbWrite = 2131232346;

  public static final int rbYellow = 2131232347;

  public static final int receiveListTitle = 2131232348;

  public static final int receiverDataListView = 2131232349;

  public static final int receiver_avatar_image_view = 2131232350;

  public static final int receiver_name_text_view = 2131232351;

  public static final int receiver_name_text_view_selected = 2131232352;

  public static final int reconnectingImageView = 2131232353;

  public static final int reconnectingView = 2131232354;

  public static final int recordRefreshBtn = 2131232355;

  public static final int recordingStateLayout = 2131232356;

  public static final int rect_rect = 2131232357;

  public static final int rectangles = 2131232358;

  public static final int recyclerView = 2131232359;

  public static final int redDotImageView = 2131232360;

  public static final int refuseSpeakBtn = 2131232361;

  public static final int rejectButton = 2131232362;

  public static final int remainContentTextView = 2131232363;

  public static final int remindWithMemberTextView = 2131232364;

  public static final int removeAllWaitingRoomMemberBtn = 2131232365;

  public static final int removePairButton = 2131232366;

  public static final int removePairLayout = 2131232367;

  public static final int removeParticipantBtn = 2131232368;

  public static final int renderView = 2131232369;

  public static final int repeat = 2131232370;

  public static final int requestCallBtn = 2131232371;

  public static final int resetView = 2131232372;

  public static final int restart = 2131232373;

  public static final int retryBtn = 2131232374;

  public static final int reverse = 2131232375;

  public static final int reverseSawtooth = 2131232376;

  public static final int rgColorSelect = 2131232377;

  public static final int rgFileSaveFormat = 2131232378;

  public static final int rgStateSelect = 2131232379;

  public static final int right = 2131232380;

  public static final int rightButton = 2131232381;

  public static final int rightToLeft = 2131232382;

  public static final int right_icon = 2131232383;

  public static final int right_side = 2131232384;

  public static final int right_to_left = 2131232385;

  public static final int rivAvatar = 2131232386;

  public static final int rivPreviewBlack = 2131232387;

  public static final int rivPreviewWhite = 2131232388;

  /**
   * rl (2131232389) is a prefix of the rl and rl_ names that follow, so it sorts first. The rl_
   * names come after rlSlideClear because '_' (95) sorts above 'S' (83).
   */
  public static final int rl = 2131232389;

  public static final int rlLoadFailed = 2131232390;

  public static final int rlLoadingView = 2131232391;

  public static final int rlLoginSuccess = 2131232392;

  public static final int rlQrCodeView = 2131232393;

  public static final int rlSlideClear = 2131232394;

  public static final int rl_organization_layout = 2131232395;

  public static final int rl_terminal_layout = 2131232396;

  public static final int rl_type = 2131232397;

  /**
   * root (2131232398) precedes rootContainer and root_about for the same prefix rule.
   * rootContainer sorts below root_about because 'C' (67) sorts below '_' (95).
   */
  public static final int root = 2131232398;

  public static final int rootContainer = 2131232399;

  public static final int root_about = 2131232400;

  public static final int root_luancher = 2131232401;

  public static final int rounded = 2131232402;

  public static final int row_index_key = 2131232403;

  public static final int rvFileAndFolderPath = 2131232404;

  public static final int rvFileAndFolders = 2131232405;

  public static final int rvFilePrintSelect = 2131232406;

  public static final int rvFileSaveRoute = 2131232407;

  public static final int rvMember = 2131232408;

  public static final int rvPageSelect = 2131232409;

  public static final int rvPasswordKeyboard = 2131232410;

  public static final int rvQuickEntrance = 2131232411;

  public static final int rvStorage = 2131232412;

  public static final int rvTextureList = 2131232413;

  public static final int rvToolContent = 2131232414;

  public static final int rv_contacts_selected_list = 2131232415;

  public static final int rv_list = 2131232416;

  public static final int rv_organization_list = 2131232417;

  public static final int rv_search_list = 2131232418;

  public static final int rv_terminal_list = 2131232419;

  public static final int saveBar = 2131232420;

  public static final int saveMenu = 2131232421;

  public static final int saveView = 2131232422;

  public static final int save_non_transition_alpha = 2131232423;

  public static final int save_overlay_view = 2131232424;

  public static final int save_record_button = 2131232425;

  public static final int sawtooth = 2131232426;

  public static final int sbWriteStroke = 2131232427;

  public static final int scale = 2131232428;

  public static final int screen = 2131232429;

  public static final int screenPublishText = 2131232430;

  public static final int screenShareItemTitle = 2131232431;

  public static final int screenShareRecyclerView = 2131232432;

  public static final int screenShareTitle = 2131232433;

  public static final int scroll = 2131232434;

  public static final int scrollIndicatorDown = 2131232435;

  public static final int scrollIndicatorUp = 2131232436;

  public static final int scrollView = 2131232437;

  public static final int scrollable = 2131232438;

  public static final int searchButton = 2131232439;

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

  public static final int second_menu_item = 2131232450;

  public static final int second_paragraph = 2131232451;

  public static final int selectRecyclerView = 2131232452;

  public static final int select_check = 2131232453;

  public static final int select_dialog_listview = 2131232454;

  public static final int selected = 2131232455;

  public static final int selectedImage = 2131232456;

  public static final int selection_type = 2131232457;

  public static final int selfActiveCheckBox = 2131232458;

  public static final int selfActiveLayout = 2131232459;

  public static final int selfActiveTextView = 2131232460;

  public static final int sendDataListView = 2131232461;

  public static final int sendListTitle = 2131232462;

  public static final int separatedLine = 2131232463;

  public static final int separatedLineFirst = 2131232464;

  public static final int separatedLineSecond = 2131232465;

  public static final int separatedLineThird = 2131232466;

  public static final int serverConfigBtn = 2131232467;

  public static final int serverConfigText = 2131232468;

  public static final int serverConnectStateItem = 2131232469;

  public static final int server_url_textview = 2131232470;

  public static final int setHostBtn = 2131232471;

  public static final int setMainVenueBtn = 2131232472;

  public static final int setMuteBtn = 2131232473;

  public static final int setVideoBtn = 2131232474;

  public static final int settingTextView = 2131232475;

  public static final int shareByMeetingIdText = 2131232476;

  public static final int shareFastSwitch = 2131232477;

  public static final int shareFastTextView = 2131232478;

  public static final int shareIcon = 2131232479;

  public static final int shareImageView = 2131232480;

  public static final int shareItemTipLayout = 2131232481;

  public static final int shareMenu = 2131232482;

  public static final int shareScreenStarterIcon = 2131232483;

  public static final int shareStatusContainer = 2131232484;

  public static final int shareStatusLayout = 2131232485;

  public static final int shareSubscribeContainer = 2131232486;

  public static final int shareSubscribeLayout = 2131232487;

  public static final int shareSwitchButton = 2131232488;

  public static final int shareSwitchOpenBg = 2131232489;

  public static final int shareText = 2131232490;

  public static final int shareTextByScan = 2131232491;

  public static final int shareTipLayout = 2131232492;

  public static final int shareView = 2131232493;

  public static final int shareViewBackLayout = 2131232494;

  public static final int shortcut = 2131232495;

  public static final int showCustom = 2131232496;

  public static final int showHome = 2131232497;

  public static final int showMembersLayout = 2131232498;

  public static final int showOnlySpeakerLayout = 2131232499;

  public static final int showTitle = 2131232500;

  public static final int signInBubbleCloseLayout = 2131232501;

  public static final int signInBubbleContainer = 2131232502;

  public static final int signInImageView = 2131232503;

  public static final int signInQrCodeLayout = 2131232504;

  public static final int signInQrcodeTextView = 2131232505;

  public static final int signInTextLayout = 2131232506;

  public static final int sin = 2131232507;

  public static final int single_mark = 2131232508;

  public static final int sip = 2131232509;

  public static final int sipCallHistoryEmptyLayout = 2131232510;

  public static final int sipCallHistoryListGradient = 2131232511;

  public static final int sipCallHistoryLoadingView = 2131232512;

  public static final int sipCallHistoryRecyclerview = 2131232513;

  public static final int sipCallHistoryTextView = 2131232514;

  public static final int sipCallLayout = 2131232515;

  public static final int sipCallNetworkErrorView = 2131232516;

  public static final int sipCallOutButton = 2131232517;

  public static final int sipCallOutTextView = 2131232518;

  public static final int sipCenterLine = 2131232519;

  public static final int sipFirstInfoOneAfter = 2131232520;

  public static final int sipFirstInfoOneLayout = 2131232521;

  public static final int sipFirstInfoOnePre = 2131232522;

  public static final int sipFirstInfoTwoAfter = 2131232523;

  public static final int sipFirstInfoTwoLayout = 2131232524;

  public static final int sipFirstInfoTwoPre = 2131232525;

  public static final int sipFirstTitle = 2131232526;

  public static final int sipInputEditText = 2131232527;

  public static final int sipInputLayout = 2131232528;

  public static final int sipRadioButton = 2131232529;

  public static final int sipRadioGroup = 2131232530;

  public static final int sipSecondInfoOneAfter = 2131232531;

  public static final int sipSecondInfoOneLayout = 2131232532;

  public static final int sipSecondInfoOnePre = 2131232533;

  public static final int sipSecondInfoTwoAfter = 2131232534;

  public static final int sipSecondInfoTwoLayout = 2131232535;

  public static final int sipSecondInfoTwoPre = 2131232536;

  public static final int sipSecondTitle = 2131232537;

  public static final int sipTypeTextView = 2131232538;

  public static final int sketchpadMenu = 2131232539;

  public static final int skipCollapsed = 2131232540;

  public static final int slBackgroundContent = 2131232541;

  public static final int slInsertShape = 2131232542;

  public static final int slide = 2131232543;

  public static final int slideBar = 2131232544;

  public static final int slideMenu = 2131232545;

  public static final int slideToolBar = 2131232546;

  public static final int smallLoadingView = 2131232547;

  public static final int smallerView = 2131232548;

  public static final int snackbar_action = 2131232549;

  public static final int snackbar_text = 2131232550;

  public static final int snap = 2131232551;

  public static final int snapMargins = 2131232552;

  public static final int software = 2131232553;

  public static final int spacer = 2131232554;

  public static final int speakerButton = 2131232555;

  public static final int speakerCheckbox = 2131232556;

  public static final int speakerIcon = 2131232557;

  public static final int speakerModeLayout = 2131232558;

  public static final int speakerOperationLayout = 2131232559;

  public static final int speakerSeekBar = 2131232560;

  public static final int speakerView = 2131232561;

  public static final int special_effects_controller_view_tag = 2131232562;

  public static final int spline = 2131232563;

  public static final int splitLine = 2131232564;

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

  public static final int startPageView = 2131232575;

  public static final int startToEnd = 2131232576;

  public static final int startVertical = 2131232577;

  public static final int stat_list_item_name = 2131232578;

  public static final int stat_list_item_receive = 2131232579;

  public static final int stat_list_item_send = 2131232580;

  public static final int staticLayout = 2131232581;

  public static final int staticPostLayout = 2131232582;

  public static final int staticsBackdoor = 2131232583;

  public static final int statusBarContainer = 2131232584;

  public static final int statusBarLayout = 2131232585;

  public static final int statusBarMicLevelIv = 2131232586;

  public static final int status_bar_latest_event_content = 2131232587;

  public static final int stop = 2131232588;

  public static final int stopShareScreenBtn = 2131232589;

  public static final int storageBoxBar = 2131232590;

  public static final int storageBoxMenu = 2131232591;

  public static final int stretch = 2131232592;

  public static final int stubShareBar = 2131232593;

  public static final int subContentTextView = 2131232594;

  public static final int subTitleTextView = 2131232595;

  public static final int subViewContainer = 2131232596;

  public static final int subcontentTextView = 2131232597;

  public static final int submenuarrow = 2131232598;

  public static final int submit_area = 2131232599;

  public static final int suggestJoinCompanyPopLayout = 2131232600;

  public static final int suggestJoinCompanyText = 2131232601;

  public static final int suggestJoinCompanyToastLayout = 2131232602;

  public static final int surfaceContainer = 2131232603;

  public static final int surface_view_callback = 2131232604;

  public static final int surface_view_render_format = 2131232605;

  public static final int surface_view_render_id = 2131232606;

  public static final int svEmailMain = 2131232607;

  public static final int svFileSaveConfig = 2131232608;

  public static final int svSubLayoutInput = 2131232609;

  public static final int svUpgradeTip = 2131232610;

  public static final int swBtn = 2131232611;

  public static final int swSharePassword = 2131232612;

  public static final int swatchView = 2131232613;

  public static final int switchAudioGain = 2131232614;

  public static final int switchAudioHighPass = 2131232615;

  public static final int switchAudioIntelEnhancer = 2131232616;

  public static final int switchAutoUpdate = 2131232617;

  public static final int switchBtn = 2131232618;

  public static final int switchButton = 2131232619;

  public static final int switchEchoCancellation = 2131232620;

  public static final int switchLevelControl = 2131232621;

  public static final int switchNoiseSuppression = 2131232622;

  public static final int system1stLevelMenu = 2131232623;

  public static final int system2ndLevelMenu = 2131232624;

  public static final int systemToolBar = 2131232625;

  public static final int tabLayout = 2131232626;

  public static final int tabMode = 2131232627;

  public static final int tabShareFastLayout = 2131232628;

  public static final int tab_im_layout = 2131232629;

  public static final int tagViewEmail = 2131232630;

  /**
   * The tag_ names are consecutive from 2131232631 to 2131232644, in the byte order of their
   * suffixes.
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
   * The value 2131232645 lies between tag_window_insets_animation_callback (2131232644) and
   * terminalNameInput (2131232646). This is one place where value order does not follow the
   * alphabetical order of the names.
   */
  public static final int cyderia = 2131232645;

  public static final int terminalNameInput = 2131232646;

  public static final int terminalNumberTextView = 2131232647;

  public static final int terminalTab = 2131232648;

  public static final int terminalTextView = 2131232649;

  public static final int test_checkbox_android_button_tint = 2131232650;

  public static final int test_checkbox_app_button_tint = 2131232651;

  public static final int test_radiobutton_android_button_tint = 2131232652;

  public static final int test_radiobutton_app_button_tint = 2131232653;

  /**
   * text (2131232654) precedes text2 and textEnd. '2' (50) sorts below 'E' (69), and 'E' sorts
   * below 'I', 'S' and 'T', which sets the order of the following names.
   */
  public static final int text = 2131232654;

  public static final int text2 = 2131232655;

  public static final int textEnd = 2131232656;

  public static final int textItemLayout = 2131232657;

  public static final int textSpacerNoButtons = 2131232658;

  public static final int textSpacerNoTitle = 2131232659;

  public static final int textStart = 2131232660;

  public static final int textTop = 2131232661;

  public static final int textView = 2131232662;

  public static final int textView1 = 2131232663;

  public static final int textWatcher = 2131232664;

  public static final int text_input_end_icon = 2131232665;

  public static final int text_input_error_icon = 2131232666;

  public static final int text_input_start_icon = 2131232667;

  /**
   * The word suffixes sort alphabetically: five (2131232668), four, one, three, two (2131232672).
   * The field called one therefore lies two above five.
   */
  public static final int text_view_number_five = 2131232668;

  public static final int text_view_number_four = 2131232669;

  public static final int text_view_number_one = 2131232670;

  public static final int text_view_number_three = 2131232671;

  public static final int text_view_number_two = 2131232672;

  public static final int textinput_counter = 2131232673;

  public static final int textinput_error = 2131232674;

  public static final int textinput_helper_text = 2131232675;

  public static final int textinput_placeholder = 2131232676;

  public static final int textinput_prefix_text = 2131232677;

  public static final int textinput_suffix_text = 2131232678;

  public static final int time = 2131232679;

  public static final int tip2 = 2131232680;

  public static final int tipTriangle = 2131232681;

  public static final int title = 2131232682;

  public static final int titleDividerNoCustom = 2131232683;

  public static final int titleDownLine = 2131232684;

  public static final int titleTextView = 2131232685;

  public static final int title_template = 2131232686;

  public static final int toast_icon = 2131232687;

  public static final int toast_icon_textview = 2131232688;

  public static final int toast_textview = 2131232689;

  public static final int toggle = 2131232690;

  public static final int toolMenuLeftTriggerContainer = 2131232691;

  public static final int toolMenuRightTriggerContainer = 2131232692;

  public static final int toolParentView = 2131232693;

  public static final int toolmenuInviteBubble = 2131232694;

  public static final int top = 2131232695;

  public static final int topBtn = 2131232696;

  public static final int topContainer = 2131232697;

  public static final int topPanel = 2131232698;

  public static final int touchActionMenuLayout = 2131232699;

  public static final int touch_outside = 2131232700;

  public static final int transferHostBtn = 2131232701;

  public static final int transitionToEnd = 2131232702;

  public static final int transitionToStart = 2131232703;

  public static final int transition_current_scene = 2131232704;

  public static final int transition_layout_save = 2131232705;

  public static final int transition_position = 2131232706;

  public static final int transition_scene_layoutid_cache = 2131232707;

  public static final int transition_transform = 2131232708;

  public static final int tree_parent_root = 2131232709;

  public static final int triangle = 2131232710;

  /**
   * tv (2131232711) is a prefix of every tv name after it, so it takes the lowest value in that
   * group.
   */
  public static final int tv = 2131232711;

  public static final int tvAboutTitle = 2131232712;

  public static final int tvAboutVersion = 2131232713;

  public static final int tvAnimDialogMessage = 2131232714;

  public static final int tvAnimDialogTitle = 2131232715;

  public static final int tvAudioFailReason = 2131232716;

  public static final int tvAudioName = 2131232717;

  public static final int tvAudioPlayDurationTime = 2131232718;

  public static final int tvAudioPlayStartTime = 2131232719;

  public static final int tvAuxiliaryTitle = 2131232720;

  public static final int tvBgTitle = 2131232721;

  public static final int tvChecking = 2131232722;

  public static final int tvCollBoxTitle = 2131232723;

  public static final int tvCollMinimize = 2131232724;

  public static final int tvCollaboration = 2131232725;

  public static final int tvCollaborationCodeTip = 2131232726;

  public static final int tvColorTitle = 2131232727;

  public static final int tvConfigTips = 2131232728;

  public static final int tvContent = 2131232729;

  public static final int tvCreateNewSlide = 2131232730;

  public static final int tvCropCanvas = 2131232731;

  public static final int tvCustomBgText = 2131232732;

  public static final int tvDescContent = 2131232733;

  public static final int tvDescTitle = 2131232734;

  public static final int tvDialogBtn1 = 2131232735;

  public static final int tvDialogBtn2 = 2131232736;

  public static final int tvDialogBtn3 = 2131232737;

  public static final int tvDialogMessage = 2131232738;

  public static final int tvDialogSubMessage = 2131232739;

  public static final int tvDialogTitle = 2131232740;

  public static final int tvDisplaySize = 2131232741;

  public static final int tvDocumentTitle = 2131232742;

  public static final int tvDoubleTitle = 2131232743;

  public static final int tvEdgeTouch = 2131232744;

  public static final int tvElementsCanvas = 2131232745;

  public static final int tvEmailTitle = 2131232746;

  public static final int tvEndCall = 2131232747;

  public static final int tvExceptionTips = 2131232748;

  public static final int tvExistFileName = 2131232749;

  public static final int tvExitTip = 2131232750;

  public static final int tvExitWhiteBoard = 2131232751;

  public static final int tvExitWhiteBoardNoticeTitle = 2131232752;

  public static final int tvExportFailTip = 2131232753;

  public static final int tvExportLoadingTip = 2131232754;

  public static final int tvExportTitle = 2131232755;

  public static final int tvExportToLocalTip = 2131232756;

  public static final int tvExtensionTitle = 2131232757;

  public static final int tvFailContent = 2131232758;

  public static final int tvFailReason = 2131232759;

  public static final int tvFileEncryption = 2131232760;

  public static final int tvFileName = 2131232761;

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

  public static final int tvFileType = 2131232774;

  public static final int tvFirstPartText = 2131232775;

  public static final int tvFirstText = 2131232776;

  public static final int tvFolderName = 2131232777;

  public static final int tvHeader = 2131232778;

  public static final int tvHost = 2131232779;

  public static final int tvIndex = 2131232780;

  public static final int tvInsertShapeTip = 2131232781;

  public static final int tvInsertTip = 2131232782;

  public static final int tvInsertTitle = 2131232783;

  public static final int tvInviteQRCodeTips = 2131232784;

  public static final int tvInviteText = 2131232785;

  public static final int tvKeyboardButtonItem = 2131232786;

  public static final int tvLanModeMessage = 2131232787;

  public static final int tvLanModeTitle = 2131232788;

  public static final int tvLeave = 2131232789;

  public static final int tvLine = 2131232790;

  public static final int tvLoadingProgress = 2131232791;

  public static final int tvLoadingText = 2131232792;

  public static final int tvLoadingTitle = 2131232793;

  public static final int tvMediaTitle = 2131232794;

  public static final int tvMemberName = 2131232795;

  public static final int tvMemberSize = 2131232796;

  public static final int tvMenuDesc = 2131232797;

  public static final int tvMessage = 2131232798;

  public static final int tvMessageContent = 2131232799;

  public static final int tvMessageTitle = 2131232800;

  public static final int tvMicrophone = 2131232801;

  public static final int tvMinimize = 2131232802;

  public static final int tvMoveToCurrentSlide = 2131232803;

  public static final int tvMoveToTitle = 2131232804;

  public static final int tvMultiCurSlide = 2131232805;

  public static final int tvMultiFingerView = 2131232806;

  public static final int tvMuteMicrophone = 2131232807;

  public static final int tvNetworkConfigTips = 2131232808;

  public static final int tvNetworkException = 2131232809;

  public static final int tvNewVersionNum = 2131232810;

  public static final int tvNewVersionTitle = 2131232811;

  public static final int tvNewestVersionNum = 2131232812;

  public static final int tvNewestVersionTitle = 2131232813;

  public static final int tvNoAnswer = 2131232814;

  public static final int tvNumber = 2131232815;

  public static final int tvOpenBoardFileNoticeTitle = 2131232816;

  public static final int tvOpenBoardFileTitle = 2131232817;

  public static final int tvOpenTitle = 2131232818;

  public static final int tvPageCount = 2131232819;

  public static final int tvPageCountTips = 2131232820;

  public static final int tvPageRatio = 2131232821;

  public static final int tvPassword = 2131232822;

  public static final int tvPenThicknessDegree = 2131232823;

  public static final int tvPenType = 2131232824;

  public static final int tvPhoneQRCodeTips = 2131232825;

  public static final int tvPictureTitle = 2131232826;

  public static final int tvPlaySeekBar = 2131232827;

  public static final int tvPrintFilter = 2131232828;

  public static final int tvPrintStatus = 2131232829;

  public static final int tvPublicModeMessage = 2131232830;

  public static final int tvPublicModeTitle = 2131232831;

  public static final int tvQuickEntrance = 2131232832;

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

  public static final int tvSecondPartText = 2131232849;

  public static final int tvSecondText = 2131232850;

  public static final int tvSecondaryTip = 2131232851;

  public static final int tvSelectBox = 2131232852;

  public static final int tvSelectBoxView = 2131232853;

  public static final int tvSelectMarkPage = 2131232854;

  public static final int tvSelfDefineBg = 2131232855;

  public static final int tvSendFailure = 2131232856;

  public static final int tvSendFailureTips = 2131232857;

  public static final int tvSendSuccess = 2131232858;

  public static final int tvShareNetworkMessage = 2131232859;

  public static final int tvShareNetworkTitle = 2131232860;

  public static final int tvSharePassword = 2131232861;

  public static final int tvSharePasswordTitle = 2131232862;

  public static final int tvShareProgress = 2131232863;

  public static final int tvShareQRCodeTips = 2131232864;

  public static final int tvShareTitle = 2131232865;

  public static final int tvSingleCurSlide = 2131232866;

  public static final int tvSketchTitle = 2131232867;

  public static final int tvSlideClear = 2131232868;

  public static final int tvSlideRelease = 2131232869;

  public static final int tvSmallTips = 2131232870;

  public static final int tvSoundSeekBar = 2131232871;

  public static final int tvStatus = 2131232872;

  public static final int tvStatusRecipientContent = 2131232873;

  public static final int tvStatusRecipientTitle = 2131232874;

  public static final int tvStatusSubjectContent = 2131232875;

  public static final int tvStatusSubjectTitle = 2131232876;

  public static final int tvStorageBoxTitle = 2131232877;

  public static final int tvStorageName = 2131232878;

  public static final int tvSubMessage = 2131232879;

  public static final int tvSubjectTips = 2131232880;

  public static final int tvSubjectTitle = 2131232881;

  public static final int tvTextureTitle = 2131232882;

  public static final int tvTimer = 2131232883;

  public static final int tvTips = 2131232884;

  public static final int tvTitle = 2131232885;

  public static final int tvToastTips = 2131232886;

  public static final int tvToolBarList = 2131232887;

  public static final int tvToolExit = 2131232888;

  public static final int tvToolName = 2131232889;

  public static final int tvToolTitle = 2131232890;

  public static final int tvToolWindowTitle = 2131232891;

  public static final int tvTopCode = 2131232892;

  public static final int tvUpdateTimeTip = 2131232893;

  public static final int tvUpgradeNetworkError = 2131232894;

  public static final int tvUpgradeNotice = 2131232895;

  public static final int tvUpgradeText = 2131232896;

  public static final int tvUploadShareFileTips = 2131232897;

  public static final int tvUserName = 2131232898;

  public static final int tvVersionUpdate = 2131232899;

  public static final int tvWindowName = 2131232900;

  public static final int tvWindowTitle = 2131232901;

  public static final int tvWriteType = 2131232902;

  /**
   * tv_administrator_name (2131232903) follows tvWriteType (2131232902) because '_' (95) sorts
   * above every capital letter after "tv".
   */
  public static final int tv_administrator_name = 2131232903;

  public static final int tv_administrator_name_tip = 2131232904;

  public static final int tv_all_pages = 2131232905;

  public static final int tv_and = 2131232906;

  public static final int tv_app_name = 2131232907;

  public static final int tv_btn_action = 2131232908;

  public static final int tv_btn_call = 2131232909;

  public static final int tv_call_more = 2131232910;

  public static final int tv_call_name = 2131232911;

  public static final int tv_camera_list = 2131232912;

  public static final int tv_camera_mode = 2131232913;

  public static final int tv_choose = 2131232914;

  public static final int tv_choose_count = 2131232915;

  public static final int tv_choose_terminal_count_tip = 2131232916;

  public static final int tv_company_name = 2131232917;

  public static final int tv_company_name_tip = 2131232918;

  public static final int tv_contact_tip = 2131232919;

  public static final int tv_content = 2131232920;

  public static final int tv_cur_page = 2131232921;

  public static final int tv_current_service = 2131232922;

  public static final int tv_current_service_tip = 2131232923;

  public static final int tv_feedback_text = 2131232924;

  public static final int tv_hide_organization_tip = 2131232925;

  public static final int tv_hide_terminal_tip = 2131232926;

  public static final int tv_home_preview_video = 2131232927;

  public static final int tv_home_record = 2131232928;

  public static final int tv_label = 2131232929;

  public static final int tv_local_video_mirror = 2131232930;

  public static final int tv_main_picture_show_self = 2131232931;

  public static final int tv_mic_choose = 2131232932;

  public static final int tv_mic_tip = 2131232933;

  public static final int tv_name = 2131232934;

  public static final int tv_no_call_history_tip = 2131232935;

  public static final int tv_no_message_tip = 2131232936;

  public static final int tv_no_terminal_tip = 2131232937;

  public static final int tv_page_num = 2131232938;

  public static final int tv_privacy = 2131232939;

  public static final int tv_private_cloud = 2131232940;

  public static final int tv_question_tip = 2131232941;

  public static final int tv_record = 2131232942;

  public static final int tv_save_suffix = 2131232943;

  public static final int tv_search_organization_tip = 2131232944;

  public static final int tv_server_address = 2131232945;

  public static final int tv_server_port = 2131232946;

  public static final int tv_speaker_choose = 2131232947;

  public static final int tv_speaker_tip = 2131232948;

  public static final int tv_subtext = 2131232949;

  public static final int tv_tag_item_contain = 2131232950;

  public static final int tv_tag_item_delete = 2131232951;

  public static final int tv_terminal_name_tip = 2131232952;

  public static final int tv_terminal_no = 2131232953;

  public static final int tv_terminal_num = 2131232954;

  public static final int tv_terminal_num_tip = 2131232955;

  public static final int tv_text = 2131232956;

  public static final int tv_tips = 2131232957;

  public static final int tv_title = 2131232958;

  public static final int tv_upgrade = 2131232959;

  public static final int tv_usb_setting = 2131232960;

  public static final int tv_user_agreement = 2131232961;

  public static final int tv_version = 2131232962;

  public static final int tv_video_frames = 2131232963;

  /**
   * tvlLeftBraces (2131232964) sorts after every tv_ name because 'l' (108) sorts above '_' (95).
   * That places it directly after tv_video_frames (2131232963).
   */
  public static final int tvlLeftBraces = 2131232964;

  public static final int unbindTextView = 2131232965;

  public static final int unchecked = 2131232966;

  public static final int underlineHandsUp = 2131232967;

  public static final int underlineMember = 2131232968;

  public static final int underlineOrganizationView = 2131232969;

  public static final int underlineTerminalView = 2131232970;

  public static final int underlineWaitingRoom = 2131232971;

  public static final int uniform = 2131232972;

  public static final int unlabeled = 2131232973;

  public static final int unmuteAllSpeakerButton = 2131232974;

  public static final int unreadMessageTip = 2131232975;

  public static final int up = 2131232976;

  public static final int upButton = 2131232977;

  public static final int upLoadBtn = 2131232978;

  public static final int updateExtendTimeBtn = 2131232979;

  public static final int updateInfoTextView = 2131232980;

  public static final int update_content_tv = 2131232981;

  public static final int update_title_tv = 2131232982;

  public static final int uriTextView = 2131232983;

  public static final int useLogo = 2131232984;

  public static final int userSpinner = 2131232985;

  /**
   * v6RootView (2131232986) leads the v names because '6' (54) sorts below the capitals and '_'
   * that follow "v" in the other names.
   */
  public static final int v6RootView = 2131232986;

  public static final int v6ToolParentView = 2131232987;

  public static final int v6TvPageRatio = 2131232988;

  public static final int v6WindowParentView = 2131232989;

  public static final int vBottomDivider = 2131232990;

  public static final int vBottomLine = 2131232991;

  public static final int vBottomSplitLine = 2131232992;

  public static final int vDivider = 2131232993;

  public static final int vFilePrintSelectLine = 2131232994;

  public static final int vFileSaveConfigLine = 2131232995;

  public static final int vHorDivider = 2131232996;

  public static final int vHorizonLine = 2131232997;

  public static final int vInsertSpacer = 2131232998;

  public static final int vLoginSeparateLine = 2131232999;

  /**
   * 2131233000 is entry 2280, or 0x7F0808E8 in hex, a third worked check of the layout described
   * at ALT.
   */
  public static final int vNoteLine = 2131233000;

  public static final int vPhoneMagnify = 2131233001;

  public static final int vShader = 2131233002;

  public static final int vSpace = 2131233003;

  public static final int vSpacerLine = 2131233004;

  public static final int vTitleDivider = 2131233005;

  public static final int vTitleDownLine = 2131233006;

  public static final int vUpgradeSplitLine = 2131233007;

  public static final int vVerticalLine1 = 2131233008;

  public static final int vVerticalLine2 = 2131233009;

  public static final int vWriteBg = 2131233010;

  /**
   * The v_ names start at 2131233011, after vWriteBg (2131233010), because '_' (95) sorts above
   * 'W' (87).
   */
  public static final int v_join_list_gradient = 2131233011;

  public static final int v_line_bottom = 2131233012;

  public static final int v_line_company_name = 2131233013;

  public static final int v_line_current_service = 2131233014;

  public static final int v_line_gap = 2131233015;

  public static final int v_line_port = 2131233016;

  public static final int v_line_server_address = 2131233017;

  public static final int v_line_terminal_name = 2131233018;

  public static final int v_line_terminal_num = 2131233019;

  public static final int v_modify_line = 2131233020;

  public static final int v_network_error = 2131233021;

  public static final int v_organization_list_gradient = 2131233022;

  public static final int v_search_gradient = 2131233023;

  public static final int v_selected_list_gradient = 2131233024;

  public static final int v_terminal_list_gradient = 2131233025;

  public static final int v_vertical_line = 2131233026;

  public static final int valueView = 2131233027;

  public static final int vertical = 2131233028;

  public static final int videoBlockItem = 2131233029;

  public static final int videoBlurItem = 2131233030;

  public static final int videoCameraIcon = 2131233031;

  public static final int videoConfigRootView = 2131233032;

  public static final int videoDump = 2131233033;

  public static final int videoDumpRadioGroup = 2131233034;

  public static final int videoFloatingContainer = 2131233035;

  public static final int videoFrameSizeHint = 2131233036;

  public static final int videoHostTip = 2131233037;

  public static final int videoItemAudioIcon = 2131233038;

  public static final int videoItemContainer = 2131233039;

  public static final int videoItemLayout = 2131233040;

  public static final int videoItemMuteLayout = 2131233041;

  public static final int videoItemMuteUserName = 2131233042;

  public static final int videoItemRootLayout = 2131233043;

  public static final int videoItemUserName = 2131233044;

  public static final int videoLayout = 2131233045;

  public static final int videoLoadingIcon = 2131233046;

  public static final int videoLoadingNameLayout = 2131233047;

  public static final int videoLoadingTip = 2131233048;

  public static final int videoMainVenueTip = 2131233049;

  public static final int videoMuteHostTip = 2131233050;

  public static final int videoMuteIcon = 2131233051;

  public static final int videoMuteUserAvatar = 2131233052;

  public static final int videoMuteUserName = 2131233053;

  public static final int videoMuteUserNameLayout = 2131233054;

  public static final int videoMuteVenueTip = 2131233055;

  public static final int videoMuteView = 2131233056;

  public static final int videoNoneItem = 2131233057;

  public static final int videoOperationButton = 2131233058;

  public static final int videoOptionContainer = 2131233059;

  public static final int videoOptionSwitchButton = 2131233060;

  public static final int videoPictureTitle = 2131233061;

  public static final int videoProblemAbout = 2131233062;

  public static final int videoRadioButton = 2131233063;

  public static final int videoSignalView = 2131233064;

  public static final int videoSpeakerState = 2131233065;

  public static final int videoSpeakingView = 2131233066;

  public static final int videoStatusView = 2131233067;

  public static final int videoTriggerButton = 2131233068;

  public static final int videoTriggerText = 2131233069;

  public static final int videoUserName = 2131233070;

  public static final int videoUserNameLayout = 2131233071;

  public static final int view2 = 2131233072;

  public static final int viewModeConfigView = 2131233073;

  public static final int viewModeGalleryTextView = 2131233074;

  public static final int viewModelTitleTv = 2131233075;

  public static final int viewShadow = 2131233076;

  public static final int viewShadowForPageSelect = 2131233077;

  public static final int viewSplitLineFirst = 2131233078;

  public static final int viewSplitLineSecond = 2131233079;

  public static final int viewSplitLineThird = 2131233080;

  public static final int view_offset_helper = 2131233081;

  public static final int view_split = 2131233082;

  public static final int view_tree_lifecycle_owner = 2131233083;

  public static final int view_tree_saved_state_registry_owner = 2131233084;

  public static final int view_tree_view_model_store_owner = 2131233085;

  public static final int visible = 2131233086;

  public static final int visible_removing_fragment_view_tag = 2131233087;

  public static final int voteButtonContainerGroup = 2131233088;

  public static final int voteEmptyGroup = 2131233089;

  public static final int voteEmptyImageView = 2131233090;

  public static final int voteEmptyTextView = 2131233091;

  public static final int voteModeImage = 2131233092;

  public static final int voteModeSwitch = 2131233093;

  public static final int voteModeText = 2131233094;

  public static final int voteOptionsContainerGroup = 2131233095;

  public static final int voteOptionsContent = 2131233096;

  public static final int voteOptionsRecyclerView = 2131233097;

  public static final int voteOptionsTitle = 2131233098;

  public static final int voteQrCodeImageView = 2131233099;

  public static final int voteQrCodeLoadingView = 2131233100;

  public static final int voteQrCodeTextView = 2131233101;

  public static final int voteQrcodeGroup = 2131233102;

  public static final int voteSelectTypeText = 2131233103;

  public static final int voteTv = 2131233104;

  public static final int vsGridLayout = 2131233105;

  public static final int waitingRoomDescriptionTextView = 2131233106;

  public static final int waitingRoomIconImageView = 2131233107;

  public static final int waitingRoomMemberRecyclerView = 2131233108;

  public static final int waitingRoomMemberSize = 2131233109;

  public static final int waitingRoomRemindContainer = 2131233110;

  public static final int waitingRoomSwitchButton = 2131233111;

  public static final int waitingRoomSwitchLayout = 2131233112;

  public static final int waitingRoomTab = 2131233113;

  public static final int waitingRoomTitleTextView = 2131233114;

  public static final int waitingTextView = 2131233115;

  /**
   * web_view holds 2131233117 even though it is declared before webView at 2131233116. The values
   * follow byte order, where 'V' (86) sorts below '_' (95), so the declaration order and the value
   * order disagree at this spot.
   */
  public static final int web_view = 2131233117;

  /**
   * webView takes the lower value, 2131233116, so it is one below web_view. The two ids never
   * match each other in a lookup.
   */
  public static final int webView = 2131233116;

  public static final int whiteBoardMenu = 2131233118;

  public static final int windowCloseButtonLayout = 2131233119;

  public static final int windowCloseLayout = 2131233120;

  public static final int windowParentView = 2131233121;

  public static final int withText = 2131233122;

  public static final int withinBounds = 2131233123;

  public static final int wrap = 2131233124;

  public static final int wrap_content = 2131233125;

  public static final int yuvDump = 2131233126;

  /**
   * 2131233127 is 0x7F080967, entry 2407, and is the highest value in the class. Counted from ALT
   * at entry 0, the values therefore span 2408 entries.
   */
  public static final int zero_corner_chip = 2131233127;

  /**
   * Keeps other classes from creating an instance. The class has no instance fields, so an
   * instance would carry nothing beyond the static constants.
   */
  private R$id() {}
}
