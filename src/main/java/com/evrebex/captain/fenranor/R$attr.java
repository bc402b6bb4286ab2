package com.evrebex.captain.fenranor;

/**
 * Holds only static int constants, one per attribute name. The class is final and its only
 * constructor is private, so it can be neither subclassed nor instantiated, and it carries no
 * state. The values run from 2130903040 to 2130904235 with no gap, each one above the one before,
 * which gives 1196 names (2130904235 - 2130903040 + 1).
 */
public final class R$attr
{
	/**
	 * Blocks creation of instances; every member is static, so an instance would hold nothing.
	 * Nothing in the class calls it either.
	 */
	private R$attr()
	{
	}

	/**
	 * First value of the run. Each field is static, final, of primitive type and set from a
	 * literal, which makes it a constant variable under Java rules. Classes that read it get the
	 * number copied in when they are compiled, so if a value here changes, those classes keep the
	 * old number until they are rebuilt. The same rule lets these fields serve as switch case
	 * labels and annotation arguments. Every value is positive and nonzero, so none can be
	 * confused with 0, which Android resource APIs take to mean no resource.
	 */
	public static final int ButtonColor = 2130903040;

	/**
	 * <p>The wave arc color, available when wave is enable
	 * <p>Must be a color value, in the form of "#rrggbb" or "#aarrggbb".
	 * <p>This corresponds to the global attribute resource symbol <b>WaveColor</b>.
	 */
	public static final int WaveColor = 2130903041;

	/**
	 * Lower-case names start here, after the two capitalized ones. The run is sorted by character
	 * code, and 'W' (87) sorts below 'a' (97). This entry is ButtonColor + 2.
	 */
	public static final int actionBarDivider = 2130903042;

	/**
	 * <p>Background drawable for action bar items.
	 * 	 May be a simple color, state or nine-patch, but must fill the entire item view.
	 * 	 Items that are wider than standard (such as buttons with text) will use a centered
	 * 	 stretchable segment of this background.
	 */
	public static final int actionBarItemBackground = 2130903043;

	/**
	 * <p>Reference to a theme that should be used to inflate popups
	 * 	  shown by widgets in the action bar.
	 */
	public static final int actionBarPopupTheme = 2130903044;

	/**
	 * <p>Size of the Action Bar, including the contextual
	 * 	  bar used to present Action Modes.
	 */
	public static final int actionBarSize = 2130903045;

	/**
	 * <p>Reference to a style for split Action Bars. This style
	 * 	  controls the split component that holds the menu/action
	 * 	  buttons. actionBarStyle is still used for the primary
	 * 	  bar.
	 */
	public static final int actionBarSplitStyle = 2130903046;

	/**
	 * <p>The style resource to use for an ActionBar.
	 */
	public static final int actionBarStyle = 2130903047;

	/**
	 * No two fields share a value. Two names with one number could not be told apart at runtime,
	 * and putting both as case labels in one switch would not compile.
	 */
	public static final int actionBarTabBarStyle = 2130903048;

	/**
	 * <p>Default style for tabs within an action bar
	 */
	public static final int actionBarTabStyle = 2130903049;

	/**
	 * <p>Default action bar tab text style
	 */
	public static final int actionBarTabTextStyle = 2130903050;

	/**
	 * <p>Reference to a theme that should be used to inflate widgets
	 * 	  and layouts destined for the action bar. Most of the time
	 * 	  this will be a reference to the current theme, but when
	 * 	  the action bar has a significantly different contrast
	 * 	  profile than the rest of the activity the difference
	 * 	  can become important. If this is set to @null the current
	 * 	  theme will be used.</p>
	 */
	public static final int actionBarTheme = 2130903051;

	/**
	 * <p>Reference to a theme that should be used to inflate the
	 * 	  action bar. This will be inherited by any widget inflated
	 * 	  into the action bar.</p>
	 */
	public static final int actionBarWidgetTheme = 2130903052;

	/**
	 * <p>Default style for action buttons
	 */
	public static final int actionButtonStyle = 2130903053;

	public static final int actionDropDownStyle = 2130903054;

	/**
	 * <p>An optional layout to be used as an action view.
	 * 	  See {@link android.view.MenuItem#setActionView(android.view.View)}
	 * 	  for more info.
	 */
	public static final int actionLayout = 2130903055;

	public static final int actionMenuTextAppearance = 2130903056;

	/**
	 * <p>The text color for menu items that appear in the overflow menu, in a submenu,
	 * 	  or with icons disabled.
	 */
	public static final int actionMenuTextColor = 2130903057;

	/**
	 * <p>Background drawable to use for action mode UI</p>
	 */
	public static final int actionModeBackground = 2130903058;

	/**
	 * <p>Reference to a style for the Close button within an action
	 * 	  mode TitleBar.</p>
	 */
	public static final int actionModeCloseButtonStyle = 2130903059;

	public static final int actionModeCloseContentDescription = 2130903060;

	/**
	 * <p>Drawable to use for the close action mode button</p>
	 */
	public static final int actionModeCloseDrawable = 2130903061;

	/**
	 * <p>Drawable to use for the Copy action button in action modes that
	 * 	  offer copy, cut, paste, etc. This will only be used if all three
	 * 	  of copy, cut and paste action drawables are defined.</p>
	 */
	public static final int actionModeCopyDrawable = 2130903062;

	/**
	 * <p>Drawable to use for the Cut action button in action modes that
	 * 	  offer copy, cut, paste, etc. This will only be used if all three
	 * 	  of copy, cut and paste action drawables are defined.</p>
	 */
	public static final int actionModeCutDrawable = 2130903063;

	/**
	 * <p>Drawable to use for Find action buttons in WebViews.</p>
	 */
	public static final int actionModeFindDrawable = 2130903064;

	/**
	 * <p>Drawable to use for the Paste action button in action modes that
	 * 	  offer copy, cut, paste, etc. This will only be used if all three
	 * 	  of copy, cut and paste action drawables are defined.</p>
	 */
	public static final int actionModePasteDrawable = 2130903065;

	public static final int actionModePopupWindowStyle = 2130903066;

	/**
	 * <p>Drawable to use for the Select all action button in action modes that
	 * 	  offer copy, cut, paste, select all, etc. This will only be used if
	 * 	  all four of copy, cut, paste and select all action drawables are defined.</p>
	 */
	public static final int actionModeSelectAllDrawable = 2130903067;

	/**
	 * <p>Drawable to use for Share action buttons in WebViews.</p>
	 */
	public static final int actionModeShareDrawable = 2130903068;

	public static final int actionModeSplitBackground = 2130903069;

	/**
	 * <p>ActionMode style parameters</p>
	 */
	public static final int actionModeStyle = 2130903070;

	/**
	 * <p>ActionBar background theme (evaluated before applying to action mode views)</p>
	 */
	public static final int actionModeTheme = 2130903071;

	/**
	 * <p>Drawable to use for Web Search action buttons in WebViews.
	 * 	  Corresponds to the string "Search the Web".</p>
	 */
	public static final int actionModeWebSearchDrawable = 2130903072;

	public static final int actionOverflowButtonStyle = 2130903073;

	/**
	 * <p>The style resource to use for an ActionBar overflow popup.
	 */
	public static final int actionOverflowMenuStyle = 2130903074;

	/**
	 * <p>The action provider to use with the associated MenuItem. The names
	 * 	  includes a package name followed by a fully-qualified class name.
	 * 	  The specified class must be a concrete subclass of
	 * 	  {@link android.view.ActionProvider}, and must contain a constructor that
	 * 	  takes a single {@link android.content.Context} argument.
	 */
	public static final int actionProviderClass = 2130903075;

	/**
	 * <p>Transparency value for action text.</p>
	 */
	public static final int actionTextColorAlpha = 2130903076;

	/**
	 * <p>The action view to use with the associated MenuItem. The string
	 * 	  should be a fully-qualified class name of a View. The specified class
	 * 	  must contain a constructor that takes a single {@link android.content.Context}
	 * 	  argument.
	 */
	public static final int actionViewClass = 2130903077;

	/**
	 * <p>The style resource to use for an ActivityChooserView.
	 */
	public static final int activityChooserViewStyle = 2130903078;

	public static final int alertDialogButtonGroupStyle = 2130903079;

	/**
	 * <p>Whether the positive, neutral and negative buttons should be arranged center aligned in a
	 * 	  horizontal dialog buttons layout where all three are present.</p>
	 */
	public static final int alertDialogCenterButtons = 2130903080;

	public static final int alertDialogStyle = 2130903081;

	/**
	 * <p>The style resource to use for an AlertDialog.</p>
	 */
	public static final int alertDialogTheme = 2130903082;

	public static final int allowStacking = 2130903083;

	/**
	 * <p>The opacity of this view (defined as a value between 0 and 1)
	 */
	public static final int alpha = 2130903084;

	public static final int alphabeticModifiers = 2130903085;

	public static final int altSrc = 2130903086;

	/**
	 * This sorts before animationMode because the two names first differ at the seventh character,
	 * 'e' (101) against 'i' (105), before the underscore is reached.
	 */
	public static final int animate_relativeTo = 2130903087;

	public static final int animationMode = 2130903088;

	public static final int appBarLayoutStyle = 2130903089;

	public static final int applyMotionScene = 2130903090;

	public static final int arcMode = 2130903091;

	/**
	 * <p>Sets the length of the arrowhead of the arrow
	 */
	public static final int arrowHeadLength = 2130903092;

	/**
	 * <p>Sets the length of the shaft the arrow
	 */
	public static final int arrowShaftLength = 2130903093;

	public static final int attributeName = 2130903094;

	/**
	 * <p>The style resource to use for an AutoCompleteTextView widget.
	 */
	public static final int autoCompleteTextViewStyle = 2130903095;

	public static final int autoSizeMaxTextSize = 2130903096;

	public static final int autoSizeMinTextSize = 2130903097;

	public static final int autoSizePresetSizes = 2130903098;

	public static final int autoSizeStepGranularity = 2130903099;

	public static final int autoSizeTextType = 2130903100;

	/**
	 * <p>When MotionLayout has defined Transitions, the XML file
	 * 	  may contain    a Transition element. In the attribute autoTransition you can select
	 * 	  an animation when a change of state occurs without geometry changes.   "none", "JumpToEnd", "JumpToStart", "animateToEnd", "animateToStart".</p>
	 */
	public static final int autoTransition = 2130903101;

	/**
	 * <p>A drawable to use as the background.  This can be either a reference
	 * 	  to a full drawable resource (such as a PNG image, 9-patch,
	 * 	  XML state list description, etc), or a solid color such as "#ff000000"
	 * 	  (black).
	 */
	public static final int background = 2130903102;

	public static final int backgroundColor = 2130903103;

	public static final int backgroundInsetBottom = 2130903104;

	public static final int backgroundInsetEnd = 2130903105;

	public static final int backgroundInsetStart = 2130903106;

	public static final int backgroundInsetTop = 2130903107;

	public static final int backgroundOverlayColorAlpha = 2130903108;

	/**
	 * <p>A drawable to use as the background of the action bar in
	 * 	  the split action bar.</p>
	 */
	public static final int backgroundSplit = 2130903109;

	/**
	 * <p>A drawable to use as the background of the action bar when it
	 * 	  is place in a stacked configuration, such as on a phone where
	 * 	  space for actions is more limited.</p>
	 */
	public static final int backgroundStacked = 2130903110;

	/**
	 * <p>Tint to apply to the background.</p>
	 */
	public static final int backgroundTint = 2130903111;

	/**
	 * <p>Blending mode used to apply the background tint.</p>
	 */
	public static final int backgroundTintMode = 2130903112;

	public static final int badgeGravity = 2130903113;

	/**
	 * <p>Style resource for badges.</p>
	 */
	public static final int badgeStyle = 2130903114;

	/**
	 * <p>Text color used by badges</p>
	 */
	public static final int badgeTextColor = 2130903115;

	public static final int barLength = 2130903116;

	public static final int barrierAllowsGoneWidgets = 2130903117;

	public static final int barrierDirection = 2130903118;

	public static final int barrierMargin = 2130903119;

	public static final int behavior_autoHide = 2130903120;

	public static final int behavior_autoShrink = 2130903121;

	public static final int behavior_draggable = 2130903122;

	public static final int behavior_expandedOffset = 2130903123;

	public static final int behavior_fitToContents = 2130903124;

	public static final int behavior_halfExpandedRatio = 2130903125;

	public static final int behavior_hideable = 2130903126;

	public static final int behavior_overlapTop = 2130903127;

	public static final int behavior_peekHeight = 2130903128;

	public static final int behavior_saveFlags = 2130903129;

	public static final int behavior_skipCollapsed = 2130903130;

	public static final int borderWidth = 2130903131;

	/**
	 * <p>The style resource to use for a button without an explicit border.
	 */
	public static final int borderlessButtonStyle = 2130903132;

	public static final int bottomAppBarStyle = 2130903133;

	public static final int bottomLeftRadius = 2130903134;

	public static final int bottomNavigationStyle = 2130903135;

	public static final int bottomRightRadius = 2130903136;

	public static final int bottomSheetDialogTheme = 2130903137;

	public static final int bottomSheetStyle = 2130903138;

	public static final int boxBackgroundColor = 2130903139;

	/**
	 * <p>The TextInputLayout container style.
	 * 	  <ul>
	 * 	      <li>{@code none} is the default container, appropriate when no background color is set.</li>
	 * 	      <li>{@code box} is a box-shaped container which supports label animations and error states.</li>
	 * 	      <li>{@code filled_box} is like box with a filled background &amp; a Material-style indicator at the bottom.</li>
	 * 	  </ul></p>
	 */
	public static final int boxBackgroundMode = 2130903140;

	/**
	 * <p>TextInputLayout collapsed paddingTop value, when a hint is present.</p>
	 */
	public static final int boxCollapsedPaddingTop = 2130903141;

	/**
	 * <p>The {@code box} mode container bottom-end corner radius.</p>
	 */
	public static final int boxCornerRadiusBottomEnd = 2130903142;

	/**
	 * <p>The {@code box} mode container bottom-start corner radius.</p>
	 */
	public static final int boxCornerRadiusBottomStart = 2130903143;

	/**
	 * <p>The {@code box} mode container top-end corner radius.</p>
	 */
	public static final int boxCornerRadiusTopEnd = 2130903144;

	/**
	 * <p>The {@code box} mode container top-start corner radius.</p>
	 */
	public static final int boxCornerRadiusTopStart = 2130903145;

	/**
	 * <p>The {@code box} mode container outline color.</p>
	 */
	public static final int boxStrokeColor = 2130903146;

	/**
	 * <p>The {@code box} or {@code filled_box} mode container outline error color.</p>
	 */
	public static final int boxStrokeErrorColor = 2130903147;

	/**
	 * <p>The {@code box} or {@code filled_box} mode container outline width.</p>
	 */
	public static final int boxStrokeWidth = 2130903148;

	/**
	 * <p>The {@code box} mode container outline width when focused.</p>
	 */
	public static final int boxStrokeWidthFocused = 2130903149;

	/**
	 * <p>Sets the brightness value to set the brightness of colors in an image. This is a float
	 * 	  value to set offset of brightness from -1 to 1 with 0 representing the original color.</p>
	 */
	public static final int brightness = 2130903150;

	/**
	 * <p>The style resource to use for a ButtonBar's buttons.</p>
	 */
	public static final int buttonBarButtonStyle = 2130903151;

	/**
	 * <p>Like {@link #buttonBarButtonStyle}, but used specifically for "negative" buttons when
	 * 	  lacing a set of buttons with consistent styles - and sizes - based on -1, 0, +1 values.</p>
	 */
	public static final int buttonBarNegativeButtonStyle = 2130903152;

	/**
	 * <p>Like {@link #buttonBarButtonStyle}, but used specifically for "neutral" buttons when
	 * 	  lacing a set of buttons with consistent styles - and sizes - based on -1, 0, +1 values.</p>
	 */
	public static final int buttonBarNeutralButtonStyle = 2130903153;

	/**
	 * <p>Like {@link #buttonBarButtonStyle}, but used specifically for "positive" buttons when
	 * 	  lacing a set of buttons with consistent styles - and sizes - based on -1, 0, +1 values.</p>
	 */
	public static final int buttonBarPositiveButtonStyle = 2130903154;

	/**
	 * <p>The style resource to use for a ButtonBar. It should normally take care
	 * 	  of setting the padding on itself as appropriate for the device.</p>
	 */
	public static final int buttonBarStyle = 2130903155;

	public static final int buttonCompat = 2130903156;

	public static final int buttonGravity = 2130903157;

	public static final int buttonIconDimen = 2130903158;

	public static final int buttonPanelSideLayout = 2130903159;

	public static final int buttonSizeStyle = 2130903160;

	public static final int buttonStyle = 2130903161;

	public static final int buttonStyleSmall = 2130903162;

	/**
	 * <p>Tint to apply to the button drawable.</p>
	 */
	public static final int buttonTint = 2130903163;

	/**
	 * <p>Blending mode used to apply the button tint.</p>
	 */
	public static final int buttonTintMode = 2130903164;

	public static final int cardBackgroundColor = 2130903165;

	public static final int cardCornerRadius = 2130903166;

	public static final int cardCornerVisibility = 2130903167;

	public static final int cardElevation = 2130903168;

	public static final int cardForegroundColor = 2130903169;

	public static final int cardLightDirection = 2130903170;

	public static final int cardMaxElevation = 2130903171;

	public static final int cardPreventCornerOverlap = 2130903172;

	public static final int cardShadowEndColor = 2130903173;

	public static final int cardShadowStartColor = 2130903174;

	public static final int cardUseCompatPadding = 2130903175;

	public static final int cardUseCornerArea = 2130903176;

	public static final int cardViewStyle = 2130903177;

	public static final int center_color = 2130903178;

	/**
	 * <p>True when the view should use margins set by margin constraints in RtL
	 * 	  instead of Left or Right margins.</p>
	 */
	public static final int chainUseRtl = 2130903179;

	public static final int checkboxRightMargin = 2130903180;

	/**
	 * <p>Style for the view that enables users to see whether an option is turned on or turned off.</p>
	 */
	public static final int checkboxStyle = 2130903181;

	public static final int checkboxTopMargin = 2130903182;

	public static final int checked = 2130903183;

	public static final int checkedButton = 2130903184;

	public static final int checkedChip = 2130903185;

	public static final int checkedIcon = 2130903186;

	public static final int checkedIconEnabled = 2130903187;

	public static final int checkedIconMargin = 2130903188;

	public static final int checkedIconSize = 2130903189;

	public static final int checkedIconTint = 2130903190;

	public static final int checkedIconVisible = 2130903191;

	/**
	 * <p>Style for the view that enables users to see whether an option is in places like radio button and check box.</p>
	 */
	public static final int checkedTextViewStyle = 2130903192;

	/**
	 * <p>Chinese language drawable of the custom toggle button.</p>
	 */
	public static final int chinese_drawable = 2130903193;

	public static final int chipBackgroundColor = 2130903194;

	public static final int chipCornerRadius = 2130903195;

	public static final int chipEndPadding = 2130903196;

	/**
	 * <p>Style for the ChipGroup.</p>
	 */
	public static final int chipGroupStyle = 2130903197;

	public static final int chipIcon = 2130903198;

	public static final int chipIconEnabled = 2130903199;

	public static final int chipIconSize = 2130903200;

	public static final int chipIconTint = 2130903201;

	public static final int chipIconVisible = 2130903202;

	public static final int chipMinHeight = 2130903203;

	public static final int chipMinTouchTargetSize = 2130903204;

	public static final int chipSpacing = 2130903205;

	public static final int chipSpacingHorizontal = 2130903206;

	public static final int chipSpacingVertical = 2130903207;

	public static final int chipStandaloneStyle = 2130903208;

	public static final int chipStartPadding = 2130903209;

	public static final int chipStrokeColor = 2130903210;

	public static final int chipStrokeWidth = 2130903211;

	/**
	 * <p>Style for Chips.</p>
	 */
	public static final int chipStyle = 2130903212;

	public static final int chipSurfaceColor = 2130903213;

	public static final int circleColor = 2130903214;

	/**
	 * <p>The color of the ProgressBar.
	 * 	  <a href="#AttrUsage">Must be a color value, in the form of "#<em>rrggbb</em>",
	 * 			  "#<em>aarrggbb</em>" or a named color.</a></p>
	 */
	public static final int circleProgressColor = 2130903215;

	/**
	 * <p>The progress bar line width.<a href="#AttrUsage">Must be a dimension value, in the form of "##px", "##dp",
	 * 			  "##sp" where "##" must be replaced be a number.</a></p>
	 */
	public static final int circleProgressWidth = 2130903216;

	public static final int circleRadius = 2130903217;

	public static final int circleWidth = 2130903218;

	/**
	 * '_' (95) sorts after every capital letter, so the underscore names follow circleWidth ('W'
	 * is 87). They do not fall between circleColor and circleProgressColor.
	 */
	public static final int circle_circle_radius = 2130903219;

	public static final int circle_rect_corner = 2130903220;

	public static final int circle_rect_itemHeight = 2130903221;

	public static final int circle_rect_itemWidth = 2130903222;

	public static final int circle_rect_radius = 2130903223;

	/**
	 * <p>Style for a circular progress indicator.</p>
	 */
	public static final int circularProgressIndicatorStyle = 2130903224;

	public static final int clickAction = 2130903225;

	public static final int clockFaceBackgroundColor = 2130903226;

	public static final int clockHandColor = 2130903227;

	/**
	 * <p>Icon resource for the TimeInput Clock mode viewer.</p>
	 */
	public static final int clockIcon = 2130903228;

	public static final int clockNumberTextColor = 2130903229;

	/**
	 * <p>Drawable to use for the close icon on chips.</p>
	 */
	public static final int closeIcon = 2130903230;

	/**
	 * <p>Boolean property to set if the close icon is enabled.
	 * 	  If the close icon is enabled the chip is clickable and emits a close icon
	 * 	  click event which communicates that it could be closed.</p>
	 */
	public static final int closeIconEnabled = 2130903231;

	public static final int closeIconEndPadding = 2130903232;

	public static final int closeIconSize = 2130903233;

	public static final int closeIconStartPadding = 2130903234;

	/**
	 * <p>A color as a state list to control close icon tinting based on state.
	 * 	  When the {@link Chip} is enabled, the chip can be checked and unchecked,
	 * 	  so that should also be reflected in the close icon tint color.</p>
	 */
	public static final int closeIconTint = 2130903235;

	/**
	 * <p>Boolean property to set if the close icon should be visible.</p>
	 */
	public static final int closeIconVisible = 2130903236;

	/**
	 * <p>The layout resource id of a potential close item layout.</p>
	 */
	public static final int closeItemLayout = 2130903237;

	public static final int collapseContentDescription = 2130903238;

	public static final int collapseIcon = 2130903239;

	public static final int collapsedSize = 2130903240;

	public static final int collapsedTitleGravity = 2130903241;

	public static final int collapsedTitleTextAppearance = 2130903242;

	public static final int collapsingToolbarLayoutStyle = 2130903243;

	public static final int color = 2130903244;

	/**
	 * <p>Color to apply to controls (text fields, buttons, etc.)
	 * 	  when activated. This attribute must have a valid color state
	 * 	  list object assigned to it. This state list object specifies
	 * 	  different colors to use for states within the theme.</p>
	 */
	public static final int colorAccent = 2130903245;

	/**
	 * <p>Color used for the surface color of popups such as menus, dialogs and other content
	 * 	  that is floating above the background. This can be the same color as
	 * 	  {@code colorSurface} if it is used in a light theme.</p>
	 */
	public static final int colorBackgroundFloating = 2130903246;

	/**
	 * <p>Color to use for standard button controls (normal state).
	 * 	  This attribute must have a valid color state list assigned
	 * 	  to it. This state list object specifies different colors to
	 * 	  use for different states within the theme.</p>
	 */
	public static final int colorButtonNormal = 2130903247;

	public static final int colorControlActivated = 2130903248;

	/**
	 * <p>Color used for the translucent overlays used for, e.g., list item
	 * 	  selection and pressed states. This should be the same color used
	 * 	  for the pressed and selected states in {@code colorControlActivated},
	 * 	  but with additional transparency.</p>
	 */
	public static final int colorControlHighlight = 2130903249;

	/**
	 * <p>Color to use for the unchecked state (OFF) of interactive widgets,
	 * 	  such as {@link android.widget.Switch}es. This attribute must
	 * 	  have a valid color state list object assigned to it. This state
	 * 	  list object specifies different colors to use for states within
	 * 	  the theme.</p>
	 */
	public static final int colorControlNormal = 2130903250;

	/**
	 * <p>Color to use to indicate an error state.</p>
	 */
	public static final int colorError = 2130903251;

	public static final int colorOnBackground = 2130903252;

	/**
	 * <p>The "on error" color that is drawn when the {@code colorError} is the container color
	 * 	  for a widget, like the text color for the hint of a text field when in an error state.</p>
	 */
	public static final int colorOnError = 2130903253;

	public static final int colorOnPrimary = 2130903254;

	public static final int colorOnPrimarySurface = 2130903255;

	/**
	 * <p>The "on secondary" color that is drawn when the {@code colorSecondary} is the container
	 * 	  color for a widget, like the thumb color for a switch that is checked.</p>
	 */
	public static final int colorOnSecondary = 2130903256;

	/**
	 * <p>The "on surface" color that is drawn when the {@code colorSurface} is the container color
	 * 	  for a widget, like the text color for the label of a text field that is not focused.
	 * 	  This can also be used for the stroke color of an outlined text field or the trailing icon
	 * 	  color of a text field that is not in an error state.</p>
	 */
	public static final int colorOnSurface = 2130903257;

	public static final int colorPrimary = 2130903258;

	public static final int colorPrimaryDark = 2130903259;

	public static final int colorPrimarySurface = 2130903260;

	public static final int colorPrimaryVariant = 2130903261;

	/**
	 * <p>An accent color that contrasts well with {@code colorPrimary} and {@code colorSurface}.</p>
	 */
	public static final int colorSecondary = 2130903262;

	public static final int colorSecondaryVariant = 2130903263;

	public static final int colorSurface = 2130903264;

	/**
	 * <p>Color to use for the thumb when a switch is unchecked. This attribute
	 * 	  must have a valid color state list object assigned to it. This state list
	 * 	  object specifies different colors to use for states within the theme.</p>
	 */
	public static final int colorSwitchThumbNormal = 2130903265;

	public static final int commitIcon = 2130903266;

	public static final int confirmBtnContent = 2130903267;

	/**
	 * <p>The constraint set   from motion layout</p>
	 */
	public static final int constraintSet = 2130903268;

	/**
	 * <p>This is the constraintSet to use at the end of the transition.
	 * 	  if a value is not defined delegate to start value</p>
	 */
	public static final int constraintSetEnd = 2130903269;

	/**
	 * <p>This is the constraintSet to use at the start of the transition.
	 * 	  if a value is not defined delegate to "parent"</p>
	 */
	public static final int constraintSetStart = 2130903270;

	public static final int constraint_referenced_ids = 2130903271;

	public static final int constraint_referenced_tags = 2130903272;

	/**
	 * <p>Allows you to specify constraints from the layout</p>
	 */
	public static final int constraints = 2130903273;

	public static final int content = 2130903274;

	/**
	 * <p>The description applied to any textual contents within this view
	 */
	public static final int contentDescription = 2130903275;

	/**
	 * <p>Default inset applied to the end of the action bar, used only if
	 * 	  inset when there is a visible navigation icon.</p>
	 */
	public static final int contentInsetEnd = 2130903276;

	/**
	 * <p>Explicit inset for the end side when both actions and a navigation
	 * 	  button are present. Potentially useful for transition animations.
	 * 	  For LTR locales this is the right side.</p>
	 */
	public static final int contentInsetEndWithActions = 2130903277;

	/**
	 * <p>Default inset applied to the left of the contents of the toolbar. Defaults to 16dp.
	 * 	  If this value is set all layout insets will be treated as absolute layout insets
	 * 	  and will start at the right as well as the left when the device is in an RTL layout.</p>
	 */
	public static final int contentInsetLeft = 2130903278;

	/**
	 * <p>Default inset applied to the right of the contents of the toolbar.
	 * 	  Defaults to 16dp. If this value is set all layout insets will be treated
	 * 	  as absolute layout insets and will start at the right as well as the left
	 * 	  when the device is in an RTL layout.</p>
	 */
	public static final int contentInsetRight = 2130903279;

	/**
	 * <p>Default inset applied to the start of the action bar, used only if
	 * 	  nothing is displayed in the navigation position.</p>
	 */
	public static final int contentInsetStart = 2130903280;

	/**
	 * <p>Explicit inset for the start side when both actions and a navigation
	 * 	  button are present. Potentially useful for transition animations.
	 * 	  For LTR locales this is the left side.</p>
	 */
	public static final int contentInsetStartWithNavigation = 2130903281;

	public static final int contentMargin = 2130903282;

	public static final int contentPadding = 2130903283;

	public static final int contentPaddingBottom = 2130903284;

	public static final int contentPaddingEnd = 2130903285;

	public static final int contentPaddingLeft = 2130903286;

	public static final int contentPaddingRight = 2130903287;

	public static final int contentPaddingStart = 2130903288;

	public static final int contentPaddingTop = 2130903289;

	/**
	 * <p>The color to use for the content scrim of a CollapsingTextHelper.</p>
	 */
	public static final int contentScrim = 2130903290;

	/**
	 * <p>Controls the contrast color of the image, the range is from -1 to 1</p>
	 */
	public static final int contrast = 2130903291;

	public static final int controlBackground = 2130903292;

	/**
	 * <p>The style resource to use for an CoordinatorLayout.</p>
	 */
	public static final int coordinatorLayoutStyle = 2130903293;

	public static final int cornerFamily = 2130903294;

	/**
	 * <p>Corner family for the bottom-left corner.</p>
	 */
	public static final int cornerFamilyBottomLeft = 2130903295;

	/**
	 * <p>Corner family for the bottom-right corner.</p>
	 */
	public static final int cornerFamilyBottomRight = 2130903296;

	/**
	 * <p>Corner family for the top-left corner.</p>
	 */
	public static final int cornerFamilyTopLeft = 2130903297;

	/**
	 * <p>Corner family for the top-right corner.</p>
	 */
	public static final int cornerFamilyTopRight = 2130903298;

	public static final int cornerRadius = 2130903299;

	/**
	 * <p>Size of all four corners. If cornerSize and any other individual corner size are set,
	 * 	  the individual corner size takes precedence over cornerSize for that particular corner.</p>
	 */
	public static final int cornerSize = 2130903300;

	/**
	 * <p>Size of bottom-left corner.</p>
	 */
	public static final int cornerSizeBottomLeft = 2130903301;

	/**
	 * <p>Size of bottom-right corner.</p>
	 */
	public static final int cornerSizeBottomRight = 2130903302;

	/**
	 * <p>Size of top-left corner.</p>
	 */
	public static final int cornerSizeTopLeft = 2130903303;

	/**
	 * <p>Size of top-right corner.</p>
	 */
	public static final int cornerSizeTopRight = 2130903304;

	/**
	 * <p>The switch for character count support.</p>
	 */
	public static final int counterEnabled = 2130903305;

	/**
	 * <p>Set the the max Length in the Character Counter.</p>
	 */
	public static final int counterMaxLength = 2130903306;

	/**
	 * <p>Sets the counter text appearance when it exceeds the max length.</p>
	 */
	public static final int counterOverflowTextAppearance = 2130903307;

	/**
	 * <p>Sets the text color of the CharacterCounter when the entry exceeds its assigned max limit.</p>
	 */
	public static final int counterOverflowTextColor = 2130903308;

	/**
	 * <p>Sets the default CharacterCounter text appearance.</p>
	 */
	public static final int counterTextAppearance = 2130903309;

	/**
	 * <p>Sets the default CharacterCounter text color.</p>
	 */
	public static final int counterTextColor = 2130903310;

	public static final int crossfade = 2130903311;

	public static final int currentState = 2130903312;

	public static final int curveFit = 2130903313;

	public static final int customBoolean = 2130903314;

	public static final int customColorDrawableValue = 2130903315;

	/**
	 * <p>Color custom attribute.
	 * 	  This attribute can be used as a custom attribute of a ConstraintLayout override.
	 * 	  It's use to animates the background in a color.
	 * 	  </p>
	 */
	public static final int customColorValue = 2130903316;

	public static final int customDimension = 2130903317;

	public static final int customFloatValue = 2130903318;

	public static final int customIntegerValue = 2130903319;

	/**
	 * <p>The layout resource id of a potential custom navigation view.</p>
	 */
	public static final int customNavigationLayout = 2130903320;

	public static final int customPixelDimension = 2130903321;

	public static final int customStringValue = 2130903322;

	/**
	 * <p>Flag to used to check whether the datetime format is fixed to enabled or disabled.</p>
	 */
	public static final int date_format = 2130903323;

	/**
	 * <p>Style of an invalid day.</p>
	 */
	public static final int dayInvalidStyle = 2130903324;

	/**
	 * <p>Style of a selected day.</p>
	 */
	public static final int daySelectedStyle = 2130903325;

	/**
	 * <p>Style of a day in the current month.</p>
	 */
	public static final int dayStyle = 2130903326;

	/**
	 * <p>Style of today's date.</p>
	 */
	public static final int dayTodayStyle = 2130903327;

	public static final int defaultDuration = 2130903328;

	/**
	 * <p>The default query hint string.</p>
	 */
	public static final int defaultQueryHint = 2130903329;

	public static final int defaultState = 2130903330;

	/**
	 * <p>Default option for toggle button radio group.</p>
	 */
	public static final int default_format_radio_id = 2130903331;

	public static final int deltaPolarAngle = 2130903332;

	public static final int deltaPolarRadius = 2130903333;

	public static final int deriveConstraintsFrom = 2130903334;

	/**
	 * <p>The corner radius of MaterialAlertDialog.</p>
	 */
	public static final int dialogCornerRadius = 2130903335;

	/**
	 * <p>Preferred padding for form elements (side margins) in dialogs.</p>
	 */
	public static final int dialogPreferredPadding = 2130903336;

	/**
	 * <p>The style resource to use for an AlertDialog.  This theme should inherit
	 * 	  from Theme.AppCompat and extend @android:style/AlertDialog.</p>
	 */
	public static final int dialogTheme = 2130903337;

	public static final int displayOptions = 2130903338;

	/**
	 * <p>A drawable to use as a vertical divider between buttons.</p>
	 */
	public static final int divider = 2130903339;

	/**
	 * <p>Drawable to use as a horizontal divider between list items.</p>
	 */
	public static final int dividerHorizontal = 2130903340;

	public static final int dividerPadding = 2130903341;

	public static final int dividerVertical = 2130903342;

	/**
	 * <p>DragAnchor Direction
	 * 	  left|top|right|bottom|start|end</p>
	 */
	public static final int dragDirection = 2130903343;

	public static final int dragScale = 2130903344;

	/**
	 * <p>the amount of movement to consider it a drag</p>
	 */
	public static final int dragThreshold = 2130903345;

	public static final int drawPath = 2130903346;

	/**
	 * <p>Drawable to use when drawableBottom is set with compatibility.</p>
	 */
	public static final int drawableBottomCompat = 2130903347;

	/**
	 * <p>Drawable to use when drawableEnd is set with compatibility.</p>
	 */
	public static final int drawableEndCompat = 2130903348;

	/**
	 * <p>Drawable to use when drawableLeft is set with compatibility.</p>
	 */
	public static final int drawableLeftCompat = 2130903349;

	/**
	 * <p>Drawable to use when drawableRight is set with compatibility.</p>
	 */
	public static final int drawableRightCompat = 2130903350;

	/**
	 * <p>The size of a drawable specified by a drawable attribute.</p>
	 */
	public static final int drawableSize = 2130903351;

	/**
	 * <p>Drawable to use when drawableStart is set with compatibility.</p>
	 */
	public static final int drawableStartCompat = 2130903352;

	/**
	 * <p>Tint to apply to the given drawable attributes with compatibility.</p>
	 */
	public static final int drawableTint = 2130903353;

	/**
	 * <p>Blending mode used to apply the given drawable attributes tint.</p>
	 */
	public static final int drawableTintMode = 2130903354;

	/**
	 * <p>Drawable to use when drawableTop is set with compatibility.</p>
	 */
	public static final int drawableTopCompat = 2130903355;

	/**
	 * <p>Custom style for drawable used in the DrawerArrowToggle. Can be used to change
	 * 	  certain attributes such as the thickness of the arrow.</p>
	 */
	public static final int drawerArrowStyle = 2130903356;

	/**
	 * <p>The style resource to use for an list view in a drop down list,
	 * 	such as for a spinner.</p>
	 */
	public static final int dropDownListViewStyle = 2130903357;

	/**
	 * <p>The preferred item height for dropdown lists.</p>
	 */
	public static final int dropdownListPreferredItemHeight = 2130903358;

	public static final int duration = 2130903359;

	/**
	 * <p>Drawable used for the background of an EditText widget.</p>
	 */
	public static final int editTextBackground = 2130903360;

	/**
	 * <p>EditText text foreground color.</p>
	 */
	public static final int editTextColor = 2130903361;

	/**
	 * <p>The style resource to use for an EditText field.</p>
	 */
	public static final int editTextStyle = 2130903362;

	public static final int editTvDropdownBg = 2130903363;

	/**
	 * <p>Text color of the {@code dropDownListView}.</p>
	 */
	public static final int editTvDropdownItemTextColor = 2130903364;

	/**
	 * <p>Height of the {@code DropdownButton}.</p>
	 */
	public static final int editTvHeight = 2130903365;

	public static final int editTvLineFeedDistance = 2130903366;

	/**
	 * <p>Enables display of a drop-down list.</p>
	 */
	public static final int editTvShowDropdownList = 2130903367;

	public static final int editTvSuffixColor = 2130903368;

	/**
	 * <p>Text color of the {@code EditText}.</p>
	 */
	public static final int editTvTextColor = 2130903369;

	/**
	 * <p>Text size of the {@code EditText}.</p>
	 */
	public static final int editTvTextSize = 2130903370;

	/**
	 * <p>The elevation for this view's drop shadow</p>
	 */
	public static final int elevation = 2130903371;

	/**
	 * <p>Overlay color used for the effect of elevation on dark themes.
	 */
	public static final int elevationOverlayColor = 2130903372;

	/**
	 * <p>Whether the color of a component's surface should be elevated.</p>
	 */
	public static final int elevationOverlayEnabled = 2130903373;

	/**
	 * <p>Whether the return button should be displayed in the title of the email view.</p>
	 */
	public static final int email_back_btn_visibility = 2130903374;

	/**
	 * <p>The color of the email bottom view.</p>
	 */
	public static final int email_bg_bottom_bg = 2130903375;

	/**
	 * <p>The color of the email top view.</p>
	 */
	public static final int email_bg_top_bg = 2130903376;

	/**
	 * <p>Background color when the export button of the email view is disabled.</p>
	 */
	public static final int email_btn_bg_color_disable = 2130903377;

	/**
	 * <p>Background color when the export button of the email view is enabled.</p>
	 */
	public static final int email_btn_bg_color_normal = 2130903378;

	/**
	 * <p>Background color when the export button of the email view is pressed.</p>
	 */
	public static final int email_btn_bg_color_pressed = 2130903379;

	/**
	 * <p>Background color when the cancel button of the email view is disabled.</p>
	 */
	public static final int email_btn_cancel_bg_color_disable = 2130903380;

	/**
	 * <p>Background color when the cancel button of the email view is enabled.</p>
	 */
	public static final int email_btn_cancel_bg_color_normal = 2130903381;

	/**
	 * <p>Background color when the cancel button of the email view is pressed.</p>
	 */
	public static final int email_btn_cancel_bg_color_pressed = 2130903382;

	/**
	 * <p>The color of the text when the cancel button in the email view is disabled.</p>
	 */
	public static final int email_btn_cancel_text_color_disable = 2130903383;

	/**
	 * <p>The color of the text when the cancel button in the email view is enabled.</p>
	 */
	public static final int email_btn_cancel_text_color_normal = 2130903384;

	/**
	 * <p>The color of the text when the cancel button in the email view is pressed.</p>
	 */
	public static final int email_btn_cancel_text_color_pressed = 2130903385;

	/**
	 * <p>The text color when the export button of the email view is disabled.</p>
	 */
	public static final int email_btn_text_color_disable = 2130903386;

	/**
	 * <p>The text color when the export button of the email view is enabled.</p>
	 */
	public static final int email_btn_text_color_normal = 2130903387;

	/**
	 * <p>The text color when the export button of the email view is pressed.</p>
	 */
	public static final int email_btn_text_color_pressed = 2130903388;

	/**
	 * <p>The icon of the email menu of the email view.</p>
	 */
	public static final int email_config_mail_ic = 2130903389;

	/**
	 * <p>The icon of the network menu of the email view.</p>
	 */
	public static final int email_config_network_ic = 2130903390;

	/**
	 * <p>The background of the delete button in the email view.</p>
	 */
	public static final int email_delete_btn_bg = 2130903391;

	/**
	 * <p>The background of the email text box in the email view.</p>
	 */
	public static final int email_et_bg = 2130903392;

	/**
	 * <p>Set the cursor style of the text editing box in the email view.</p>
	 */
	public static final int email_et_cursor = 2130903393;

	/**
	 * <p>The background color when the email text box in the email view is in focus.</p>
	 */
	public static final int email_et_focus_bg = 2130903394;

	/**
	 * <p>Set the color of the bottom menu divider in the email view.</p>
	 */
	public static final int email_footer_divider_bg = 2130903395;

	/**
	 * <p>The height of the content area in the email view.</p>
	 */
	public static final int email_layout_content_height = 2130903396;

	/**
	 * <p>Set the height of the title bar in the email view.</p>
	 */
	public static final int email_layout_title_height = 2130903397;

	/**
	 * The email_pre_view_* names come before email_preview_layer because '_' (95) sorts below 'v'
	 * (118) at the point where the names first differ.
	 */
	public static final int email_pre_view_bg = 2130903398;

	public static final int email_pre_view_bound_color = 2130903399;

	public static final int email_pre_view_height = 2130903400;

	public static final int email_pre_view_margin_start = 2130903401;

	public static final int email_pre_view_width = 2130903402;

	public static final int email_preview_layer = 2130903403;

	/**
	 * <p>Set the color of the progress bar completed in the progress bar in the email view.</p>
	 */
	public static final int email_progress_finished_color = 2130903404;

	/**
	 * <p>Set the color of the progress bar that is not complete in the progress bar in the email view.</p>
	 */
	public static final int email_progress_un_finish_color = 2130903405;

	/**
	 * <p>The slider color of the email view.</p>
	 */
	public static final int email_scrollbar_vertical = 2130903406;

	/**
	 * <p>The distance between the bottom of the send button and the bottom of the email view.</p>
	 */
	public static final int email_send_margin_bottom = 2130903407;

	/**
	 * <p>The height of the scrolling area of the email main view.</p>
	 */
	public static final int email_send_scroll_view_height = 2130903408;

	/**
	 * <p>The icon that failed to send the email view.</p>
	 */
	public static final int email_status_failure_ic = 2130903409;

	/**
	 * <p>The icon of the email view sent successfully.</p>
	 */
	public static final int email_status_success_ic = 2130903410;

	/**
	 * <p>The background of the delete button in the email view when the recipient at the bottom is abnormal.</p>
	 */
	public static final int email_tag_abnormal_delete_btn_bg = 2130903411;

	/**
	 * <p>The background of the recipient tag at the bottom of the email view when it is abnormal.</p>
	 */
	public static final int email_tag_abnormal_layout_bg = 2130903412;

	/**
	 * <p>The background of the delete button in the email view when the recipient tag at the bottom is normal.</p>
	 */
	public static final int email_tag_normal_delete_btn_bg = 2130903413;

	/**
	 * <p>The background of the recipient tag at the bottom of the email view when it is normal.</p>
	 */
	public static final int email_tag_normal_layout_bg = 2130903414;

	/**
	 * <p>Assist text color in a email scene.</p>
	 */
	public static final int email_text_auxiliary_color = 2130903415;

	/**
	 * <p>The color of the main line of text in the email view.</p>
	 */
	public static final int email_text_color = 2130903416;

	/**
	 * <p>Error message text color in email view.</p>
	 */
	public static final int email_text_error_color = 2130903417;

	/**
	 * <p>The color of the status text in the email view.</p>
	 */
	public static final int email_text_status_color = 2130903418;

	/**
	 * <p>The color of the tip text when mail is sent.</p>
	 */
	public static final int email_text_status_tip_color = 2130903419;

	/**
	 * <p>Set the color of the title bar divider of the email view.</p>
	 */
	public static final int email_title_divider_bg = 2130903420;

	public static final int email_title_padding_start = 2130903421;

	public static final int enableEdgeToEdge = 2130903422;

	/**
	 * <p>The end icon checkable behavior.</p>
	 */
	public static final int endIconCheckable = 2130903423;

	/**
	 * <p>Sets the content description for the end icon.</p>
	 */
	public static final int endIconContentDescription = 2130903424;

	/**
	 * <p>Sets a Drawable to use in the end icon.</p>
	 */
	public static final int endIconDrawable = 2130903425;

	/**
	 * <p>The end icon container mode.
	 * 	  <ul>
	 * 	      <li>{@code none} default container mode, appropriate when no end icon is needed.</li>
	 * 	      <li>{@code password_toggle} to hide and display password contents in editable text.</li>
	 * 	      <li>{@code clear_text} to erase existing editable contents.</li>
	 * 	      <li>{@code custom} to provide a container that allows adding a custom end icon container.</li>
	 * 	  </ul></p>
	 */
	public static final int endIconMode = 2130903426;

	/**
	 * <p>Sets a tint on the end icon.</p>
	 */
	public static final int endIconTint = 2130903427;

	public static final int endIconTintMode = 2130903428;

	/**
	 * <p>if whether MaterialComponents' theme is required.</p>
	 */
	public static final int enforceMaterialTheme = 2130903429;

	public static final int enforceTextAppearance = 2130903430;

	/**
	 * <p>Whether custom sized views, as well as views that don't indicate any size,
	 * 	  should have their touch target size adjusted to match the
	 * 	  minTouchTargetDp if they are smaller than that size.</p>
	 */
	public static final int ensureMinTouchTargetSize = 2130903431;

	/**
	 * <p>Sets the content description for the error message.</p>
	 */
	public static final int errorContentDescription = 2130903432;

	/**
	 * <p>Sets whether error should be displayed.</p>
	 */
	public static final int errorEnabled = 2130903433;

	/**
	 * <p>Sets an Error icon Drawable to use in the error icon.</p>
	 */
	public static final int errorIconDrawable = 2130903434;

	/**
	 * <p>Sets a tint on the error icon when the TextInputLayout is in an error state.</p>
	 */
	public static final int errorIconTint = 2130903435;

	/**
	 * <p>Sets a tintMode on the error icon when the TextInputLayout is in an error state.</p>
	 */
	public static final int errorIconTintMode = 2130903436;

	/**
	 * <p>The error text appearance.</p>
	 */
	public static final int errorTextAppearance = 2130903437;

	/**
	 * <p>Sets the error text color.</p>
	 */
	public static final int errorTextColor = 2130903438;

	/**
	 * <p>Drawable to use for the Expand Activities button.</p>
	 */
	public static final int expandActivityOverflowButtonDrawable = 2130903439;

	public static final int expanded = 2130903440;

	public static final int expandedHintEnabled = 2130903441;

	public static final int expandedTitleGravity = 2130903442;

	/**
	 * <p>The margin to set around the expanded title.</p>
	 */
	public static final int expandedTitleMargin = 2130903443;

	public static final int expandedTitleMarginBottom = 2130903444;

	public static final int expandedTitleMarginEnd = 2130903445;

	public static final int expandedTitleMarginStart = 2130903446;

	public static final int expandedTitleMarginTop = 2130903447;

	public static final int expandedTitleTextAppearance = 2130903448;

	/**
	 * <p>theme info of the export file.</p>
	 */
	public static final int export_file_theme = 2130903449;

	/**
	 * <p>save local tip text.</p>
	 */
	public static final int export_save_local_tip_text = 2130903450;

	/**
	 * <p>Save success tip text</p>
	 */
	public static final int export_save_success_tip_text = 2130903451;

	/**
	 * <p>The motion spec for the extend animation.</p>
	 */
	public static final int extendMotionSpec = 2130903452;

	/**
	 * <p>The style resource to use for an {@link com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton}.</p>
	 */
	public static final int extendedFloatingActionButtonStyle = 2130903453;

	public static final int extraMultilineHeightEnabled = 2130903454;

	/**
	 * <p>The mode for the FAB's alignment in a {@link com.google.android.material.bottomappbar.BottomAppBar}.</p>
	 */
	public static final int fabAlignmentMode = 2130903455;

	/**
	 * <p>The animation mode for the FAB, used in a {@link com.google.android.material.bottomappbar.BottomAppBar}.</p>
	 */
	public static final int fabAnimationMode = 2130903456;

	/**
	 * <p>The margin between the Floating Action Button's bottom edge to the BottomAppBar's cutout area, how the
	 * 	  BottomAppBar's cutout area will wrap around the Floating Action Button.</p>
	 */
	public static final int fabCradleMargin = 2130903457;

	/**
	 * <p>The rounded corner radius of the BottomAppBar's cutout area, how the BottomAppBar's cutout
	 * 	  area will wrap around the Floating Action Button.</p>
	 */
	public static final int fabCradleRoundedCornerRadius = 2130903458;

	/**
	 * <p>The vertical offset of the BottomAppBar's cutout area.</p>
	 */
	public static final int fabCradleVerticalOffset = 2130903459;

	public static final int fabCustomSize = 2130903460;

	public static final int fabSize = 2130903461;

	/**
	 * <p>Whether to use fast scrolling. When set to true, scrollbars will show by default.</p>
	 */
	public static final int fastScrollEnabled = 2130903462;

	/**
	 * <p>Drawable used for the scroller handle when in fast scroll mode.</p>
	 */
	public static final int fastScrollHorizontalThumbDrawable = 2130903463;

	/**
	 * <p>Drawable used for the scroller track when in fast scroll mode.</p>
	 */
	public static final int fastScrollHorizontalTrackDrawable = 2130903464;

	/**
	 * <p>Drawable used for the scroller handle when in fast scroll mode.</p>
	 */
	public static final int fastScrollVerticalThumbDrawable = 2130903465;

	/**
	 * <p>Drawable used for the scroller track when in fast scroll mode.</p>
	 */
	public static final int fastScrollVerticalTrackDrawable = 2130903466;

	/**
	 * <p>Sets the color of the completed circle of the ProgressView.</p>
	 */
	public static final int finishedColor = 2130903467;

	/**
	 * <p>The distance from the top of this widget's bounding box to the first baseline.</p>
	 */
	public static final int firstBaselineToTopHeight = 2130903468;

	/**
	 * <p>The style resource to use for an {@link com.google.android.material.floatingactionbutton.FloatingActionButton}.</p>
	 */
	public static final int floatingActionButtonStyle = 2130903469;

	/**
	 * <p>Horizontal bias of the first element in the chain</p>
	 */
	public static final int flow_firstHorizontalBias = 2130903470;

	/**
	 * <p>Horizontal chain style of the first element in the chain</p>
	 */
	public static final int flow_firstHorizontalStyle = 2130903471;

	/**
	 * <p>Vertical bias of the first element in the chain</p>
	 */
	public static final int flow_firstVerticalBias = 2130903472;

	/**
	 * <p>Vertical chain style of the first element in the chain</p>
	 */
	public static final int flow_firstVerticalStyle = 2130903473;

	/**
	 * <p>alignment of the Horizontal elements with in the helper</p>
	 */
	public static final int flow_horizontalAlign = 2130903474;

	/**
	 * <p>Horizontal bias when chain is packed</p>
	 */
	public static final int flow_horizontalBias = 2130903475;

	/**
	 * <p>Horizontal gap between elements in chain.</p>
	 */
	public static final int flow_horizontalGap = 2130903476;

	/**
	 * <p>Horizontal chain style</p>
	 */
	public static final int flow_horizontalStyle = 2130903477;

	/**
	 * <p>Horizontal bias of the last element in the chain</p>
	 */
	public static final int flow_lastHorizontalBias = 2130903478;

	/**
	 * <p>Horizontal chain style of the last element in the chain</p>
	 */
	public static final int flow_lastHorizontalStyle = 2130903479;

	/**
	 * <p>Vertical bias of the last element in the chain</p>
	 */
	public static final int flow_lastVerticalBias = 2130903480;

	/**
	 * <p>Vertical chain style of the last element in the chain</p>
	 */
	public static final int flow_lastVerticalStyle = 2130903481;

	/**
	 * <p>Maximum number of elements to wrap</p>
	 */
	public static final int flow_maxElementsWrap = 2130903482;

	/**
	 * <p>Padding around inside helper</p>
	 */
	public static final int flow_padding = 2130903483;

	/**
	 * <p>alignment of Vertical elements with in the helper</p>
	 */
	public static final int flow_verticalAlign = 2130903484;

	/**
	 * <p>Vertical bias when chain is packed</p>
	 */
	public static final int flow_verticalBias = 2130903485;

	/**
	 * <p>Vertical gap between elements in chain.</p>
	 */
	public static final int flow_verticalGap = 2130903486;

	/**
	 * <p>Vertical chain style</p>
	 */
	public static final int flow_verticalStyle = 2130903487;

	/**
	 * <p>how flow wraps content one of
	 * 	  <ul>
	 * 	     <li>none</li>
	 * 	     <li>align</li>
	 * 	     <li>chain</li>
	 * 	  </ul>
	 * 	  </p>
	 */
	public static final int flow_wrapMode = 2130903488;

	/**
	 * <p>When units change will setting the scrollview's background color to be the focusScrollBgColor</p>
	 */
	public static final int focusScrollViewBg = 2130903489;

	public static final int font = 2130903490;

	/**
	 * <p>The font family for displaying the view to used when {@code android:fontFamily} is not set.</p>
	 */
	public static final int fontFamily = 2130903491;

	/**
	 * <p>The authority for a font provider.</p>
	 */
	public static final int fontProviderAuthority = 2130903492;

	/**
	 * <p>The resources array ID that contains the certificates of the font provider.</p>
	 */
	public static final int fontProviderCerts = 2130903493;

	/**
	 * <p>Whether to fetch a font in blocking or asynchronous mode. One
	 * 	    of "blocking" or "async".</p>
	 */
	public static final int fontProviderFetchStrategy = 2130903494;

	/**
	 * <p>Timeout of the font fetch operation, in milliseconds.</p>
	 */
	public static final int fontProviderFetchTimeout = 2130903495;

	/**
	 * <p>Package name of a provider.</p>
	 */
	public static final int fontProviderPackage = 2130903496;

	/**
	 * <p>Query strings that will be used to call the provider.</p>
	 */
	public static final int fontProviderQuery = 2130903497;

	/**
	 * <p>If system has a font family including all necessary codepoints, use it without fetching the new font from provider.
	 * 	  Multiple families may be specified and separated by ','.</p>
	 */
	public static final int fontProviderSystemFontFamily = 2130903498;

	/**
	 * <p>The desired font style to be requested, in normal or italic.</p>
	 */
	public static final int fontStyle = 2130903499;

	public static final int fontVariationSettings = 2130903500;

	/**
	 * <p>Explicitly set the weight of the font in term of "CSS" font-weight specification. This will be associated with the
	 * 	  font file if the font file is variable font.</p>
	 */
	public static final int fontWeight = 2130903501;

	/**
	 * <p>Allows views to apply insets to the top edge; defaults to true.
	 * 	  If false this edge will be handled by the app without content insets. Specify this if you
	 * 	  handle the top edge yourself (such as with CollapsingToolbarLayout).</p>
	 */
	public static final int forceApplySystemWindowInsetTop = 2130903502;

	public static final int foregroundInsidePadding = 2130903503;

	public static final int foreign_drawable = 2130903504;

	public static final int framePosition = 2130903505;

	public static final int gapBetweenBars = 2130903506;

	public static final int gestureInsetBottomIgnored = 2130903507;

	/**
	 * <p>Placement of the go icon.</p>
	 */
	public static final int goIcon = 2130903508;

	public static final int haloColor = 2130903509;

	public static final int haloRadius = 2130903510;

	/**
	 * <p>An optional header layout to be used with a {@link NavigationView}.
	 * 	  The content of this view will be included in {@link NavigationView}'s hierarchy above the menu list.</p>
	 */
	public static final int headerLayout = 2130903511;

	public static final int height = 2130903512;

	/**
	 * <p>Sets the helper text to display below the edit text.
	 * 	  If the {@code errorEnabled} is set to {@code true} then an error message will be displayed in place of the
	 * 	  {@code helperText}. Once the error message is removed it will display the previous {@code helperText}.</p>
	 */
	public static final int helperText = 2130903513;

	/**
	 * <p>Sets whether the helper message should be displayed.</p>
	 */
	public static final int helperTextEnabled = 2130903514;

	/**
	 * <p>The helper text appearance.</p>
	 */
	public static final int helperTextTextAppearance = 2130903515;

	/**
	 * <p>Sets the helper text color.</p>
	 */
	public static final int helperTextTextColor = 2130903516;

	public static final int hideAnimationBehavior = 2130903517;

	/**
	 * <p>The motion spec for the hide animation.</p>
	 */
	public static final int hideMotionSpec = 2130903518;

	public static final int hideOnContentScroll = 2130903519;

	public static final int hideOnScroll = 2130903520;

	public static final int hintAnimationEnabled = 2130903521;

	public static final int hintEnabled = 2130903522;

	/**
	 * <p>Text style of the hint text.</p>
	 */
	public static final int hintTextAppearance = 2130903523;

	/**
	 * <p>A color to apply to the hint text.</p>
	 */
	public static final int hintTextColor = 2130903524;

	/**
	 * <p>Specifies a drawable to use for the 'home as up' indicator.</p>
	 */
	public static final int homeAsUpIndicator = 2130903525;

	public static final int homeLayout = 2130903526;

	public static final int horizontalOffset = 2130903527;

	public static final int hoveredFocusedTranslationZ = 2130903528;

	/**
	 * <p>Drawable to use as the icon.  This can
	 * 	  _either_ be a reference to a full drawable resource (such as
	 * 	  a PNG image, 9-patch, XML state list description, etc), or
	 * 	  "?android:attr/displayOptions" to have the icon set based on the
	 * 	  activity's (or application's) overall icon.  Note that in
	 * 	  order for the system to display the icon, the DISPLAY_SHOW_HOME
	 * 	  option must also be set.
	 * 	  For ActionBar content views, this icon is used if the icon is set to @empty.</p>
	 * 	</p>
	 */
	public static final int icon = 2130903529;

	/**
	 * <p>Sets the end padding to the left of the {@link Chip} icon.</p>
	 */
	public static final int iconEndPadding = 2130903530;

	/**
	 * <p>Value to define the specify gravity of the {@link MaterialButton}'s icon.</p>
	 */
	public static final int iconGravity = 2130903531;

	public static final int iconPadding = 2130903532;

	/**
	 * <p>The size that the width and height should be set to for the {@link Chip} icon.</p>
	 */
	public static final int iconSize = 2130903533;

	/**
	 * <p>Sets the start padding to the right of the {@link Chip} icon.</p>
	 */
	public static final int iconStartPadding = 2130903534;

	/**
	 * <p>The icon tint to use for the {@link Chip} icon.</p>
	 */
	public static final int iconTint = 2130903535;

	/**
	 * <p>Blending mode used to apply the icon tint.</p>
	 */
	public static final int iconTintMode = 2130903536;

	public static final int iconifiedByDefault = 2130903537;

	/**
	 * <p>The style resource to use for an ImageButton.
	 */
	public static final int imageButtonStyle = 2130903538;

	/**
	 * <p>The height of the images in the graph.</p>
	 */
	public static final int imageHeight = 2130903539;

	public static final int imageMarginTop = 2130903540;

	public static final int imageSrc = 2130903541;

	/**
	 * <p>The width of the images in the graph.</p>
	 */
	public static final int imageWidth = 2130903542;

	/**
	 * <p>Sets the indeterminate animation type for progress indicators.</p>
	 */
	public static final int indeterminateAnimationType = 2130903543;

	/**
	 * <p>The style resource to use in an indeterminate progress spinner.</p>
	 */
	public static final int indeterminateProgressStyle = 2130903544;

	public static final int indicatorColor = 2130903545;

	/**
	 * <p>The indicator direction in a circular drawable of a spinner dialog.</p>
	 */
	public static final int indicatorDirectionCircular = 2130903546;

	/**
	 * <p>The indicator direction in a linear drawable of a progress bar.</p>
	 */
	public static final int indicatorDirectionLinear = 2130903547;

	public static final int indicatorInset = 2130903548;

	public static final int indicatorName = 2130903549;

	public static final int indicatorSize = 2130903550;

	/**
	 * <p>The maximum number of stacked activities to hold onto.
	 * 	  This value is a hint to the implementation.</p>
	 */
	public static final int initialActivityCount = 2130903551;

	/**
	 * <p>Drawable or color to draw behinds system insets.</p>
	 */
	public static final int insetForeground = 2130903552;

	/**
	 * <p>Flag for the email attachment layout, indicating whether there is a check box.</p>
	 */
	public static final int isHasCheckbox = 2130903553;

	public static final int isLightTheme = 2130903554;

	public static final int isMaterialTheme = 2130903555;

	/**
	 * <p>Flag of email sending list normal recipient layout, indicating whether the delete button is displayed.</p>
	 */
	public static final int isShowCloseBtn = 2130903556;

	/**
	 * <p>Flag of email sending list summary layout. Indicates whether the abnormal delete button is displayed.</p>
	 */
	public static final int isShowTipBtn = 2130903557;

	/**
	 * <p>Specifies a background drawable for a menu item.</p>
	 */
	public static final int itemBackground = 2130903558;

	public static final int itemFillColor = 2130903559;

	/**
	 * <p>Can the item get focus</p>
	 */
	public static final int itemFocusable = 2130903560;

	/**
	 * <p>Sets the padding between the start/end edges of the item's content
	 * 	  and the navigation items icons and labels.</p>
	 */
	public static final int itemHorizontalPadding = 2130903561;

	public static final int itemHorizontalTranslationEnabled = 2130903562;

	public static final int itemIconPadding = 2130903563;

	/**
	 * <p>The size of icons in a BottomNavigationView.</p>
	 */
	public static final int itemIconSize = 2130903564;

	/**
	 * <p>A color to tint the icon of a BottomNavigationView item.</p>
	 */
	public static final int itemIconTint = 2130903565;

	/**
	 * <p>Sets the maximum number of lines an item's title can occupy.
	 * 	  If either single line is on or labelVisibilityMode is set to labeled then we will default
	 * 	  the max lines to 1, unless a custom value has been set.</p>
	 */
	public static final int itemMaxLines = 2130903566;

	public static final int itemName = 2130903567;

	/**
	 * <p>Padding around a navigation bar item</p>
	 */
	public static final int itemPadding = 2130903568;

	/**
	 * <p>The color of the ripple that will appear when a navigation item is pressed.</p>
	 */
	public static final int itemRippleColor = 2130903569;

	/**
	 * <p>Sets the default appearance of shapes for items.
	 */
	public static final int itemShapeAppearance = 2130903570;

	/**
	 * <p>Sets an overlay appearance of shapes for items.</p>
	 */
	public static final int itemShapeAppearanceOverlay = 2130903571;

	/**
	 * <p>Color of the {@code itemShape}</p>
	 */
	public static final int itemShapeFillColor = 2130903572;

	/**
	 * <p>Bottom inset to apply to the item shape background. The value is in dimension.
	 * 	  The background itself still fills the bounds of the item, only the shape drawn itself
	 * 	  has the insets.</p>
	 */
	public static final int itemShapeInsetBottom = 2130903573;

	/**
	 * <p>End inset to apply to the item shape background. The value is in dimension.
	 * 	  The background itself still fills the bounds of the item, only the shape drawn itself
	 * 	  has the insets.</p>
	 */
	public static final int itemShapeInsetEnd = 2130903574;

	/**
	 * <p>Start inset to apply to the item shape background. The value is in dimension.
	 * 	  The background itself still fills the bounds of the item, only the shape drawn itself
	 * 	  has the insets.</p>
	 */
	public static final int itemShapeInsetStart = 2130903575;

	/**
	 * <p>Top inset to apply to the item shape background. The value is in dimension.
	 * 	  The background itself still fills the bounds of the item, only the shape drawn itself
	 * 	  has the insets.</p>
	 */
	public static final int itemShapeInsetTop = 2130903576;

	public static final int itemShowArrows = 2130903577;

	/**
	 * <p>the spacing between potential auto positioned items</p>
	 */
	public static final int itemSpacing = 2130903578;

	/**
	 * <p>Flag of the email sending list summary layout indicating whether the retry button is displayed.</p>
	 */
	public static final int itemStatus = 2130903579;

	/**
	 * <p>Update the color of the email sending list value text according to the status bit mask.</p>
	 */
	public static final int itemStatusColor = 2130903580;

	public static final int itemStrokeColor = 2130903581;

	public static final int itemStrokeWidth = 2130903582;

	/**
	 * <p>Sets the default text appearance of menu items.</p>
	 */
	public static final int itemTextAppearance = 2130903583;

	/**
	 * <p>Sets the default active text appearance of menu items.</p>
	 */
	public static final int itemTextAppearanceActive = 2130903584;

	/**
	 * <p>Sets the default inactive text appearance of menu items.</p>
	 */
	public static final int itemTextAppearanceInactive = 2130903585;

	/**
	 * <p>A color to apply to the navigation item text.</p>
	 */
	public static final int itemTextColor = 2130903586;

	public static final int itemViewName = 2130903587;

	public static final int keyPositionType = 2130903588;

	/**
	 * <p>Icon resource for the TimeInput Keyboard mode viewer.</p>
	 */
	public static final int keyboardIcon = 2130903589;

	public static final int keylines = 2130903590;

	public static final int labelBehavior = 2130903591;

	public static final int labelStyle = 2130903592;

	/**
	 * <p>Sets the labeling behavior of the navigation bar's menu items. Effectively
	 * 	  provides auto single-line labeling decisions using the default visibility mode.</p>
	 */
	public static final int labelVisibilityMode = 2130903593;

	/**
	 * <p>The distance from the last baseline to the bottom of this widget's bounding box.</p>
	 */
	public static final int lastBaselineToBottomHeight = 2130903594;

	/**
	 * A name that is a prefix of a longer one sorts first, so layout (2130903595) comes before
	 * layoutDescription (2130903596).
	 */
	public static final int layout = 2130903595;

	public static final int layoutDescription = 2130903596;

	public static final int layoutDuringTransition = 2130903597;

	/**
	 * This sits directly before layout_anchor, which is one higher at 2130903599, because 'M' (77)
	 * sorts below '_' (95).
	 */
	public static final int layoutManager = 2130903598;

	/**
	 * <p>The {@link View view id} of a {@link View} to anchor this view to.</p>
	 */
	public static final int layout_anchor = 2130903599;

	/**
	 * <p>The {@link Gravity gravity} to position this view relative to its anchor.</p>
	 */
	public static final int layout_anchorGravity = 2130903600;

	/**
	 * <p>The {@link Behavior} that this child view should use.</p>
	 */
	public static final int layout_behavior = 2130903601;

	public static final int layout_collapseMode = 2130903602;

	public static final int layout_collapseParallaxMultiplier = 2130903603;

	public static final int layout_constrainedHeight = 2130903604;

	public static final int layout_constrainedWidth = 2130903605;

	public static final int layout_constraintBaseline_creator = 2130903606;

	public static final int layout_constraintBaseline_toBaselineOf = 2130903607;

	public static final int layout_constraintBottom_creator = 2130903608;

	public static final int layout_constraintBottom_toBottomOf = 2130903609;

	public static final int layout_constraintBottom_toTopOf = 2130903610;

	/**
	 * <p>Anchors the object to the bounds, width/2,height/2, radius and angle from center</p>
	 */
	public static final int layout_constraintCircle = 2130903611;

	/**
	 * <p>Angle in degree of the object from the center.</p>
	 */
	public static final int layout_constraintCircleAngle = 2130903612;

	/**
	 * <p>Distance of the object from the center</p>
	 */
	public static final int layout_constraintCircleRadius = 2130903613;

	/**
	 * <p>A dimension ratio to set one of the sizes of a view based on the other.</p>
	 */
	public static final int layout_constraintDimensionRatio = 2130903614;

	public static final int layout_constraintEnd_toEndOf = 2130903615;

	public static final int layout_constraintEnd_toStartOf = 2130903616;

	/**
	 * <p>A distance of this Guide from the start or top</p>
	 */
	public static final int layout_constraintGuide_begin = 2130903617;

	/**
	 * <p>A distance of this Guide from the end or bottom</p>
	 */
	public static final int layout_constraintGuide_end = 2130903618;

	/**
	 * <p>Percentage of the distance from start or top</p>
	 */
	public static final int layout_constraintGuide_percent = 2130903619;

	/**
	 * <p>How to determine the height of the view.</p>
	 * 	  <ul>
	 * 	  	<li>0 == pick the preferred size or dimension specified</li>
	 * 	  	<li>1 == use min constraints to expand the view (similar to
	 * 	  	wrap_content)</li>
	 * 	  	<li>2 == use percent ratio to compute the dimension</li>
	 * 	  </ul>
	 * 	  </p>
	 */
	public static final int layout_constraintHeight_default = 2130903620;

	public static final int layout_constraintHeight_max = 2130903621;

	public static final int layout_constraintHeight_min = 2130903622;

	/**
	 * <p>Percentage relative to the parent constraint layout</p>
	 */
	public static final int layout_constraintHeight_percent = 2130903623;

	public static final int layout_constraintHorizontal_bias = 2130903624;

	public static final int layout_constraintHorizontal_chainStyle = 2130903625;

	public static final int layout_constraintHorizontal_weight = 2130903626;

	public static final int layout_constraintLeft_creator = 2130903627;

	public static final int layout_constraintLeft_toLeftOf = 2130903628;

	public static final int layout_constraintLeft_toRightOf = 2130903629;

	public static final int layout_constraintRight_creator = 2130903630;

	public static final int layout_constraintRight_toLeftOf = 2130903631;

	public static final int layout_constraintRight_toRightOf = 2130903632;

	public static final int layout_constraintStart_toEndOf = 2130903633;

	public static final int layout_constraintStart_toStartOf = 2130903634;

	public static final int layout_constraintTag = 2130903635;

	public static final int layout_constraintTop_creator = 2130903636;

	public static final int layout_constraintTop_toBottomOf = 2130903637;

	public static final int layout_constraintTop_toTopOf = 2130903638;

	public static final int layout_constraintVertical_bias = 2130903639;

	public static final int layout_constraintVertical_chainStyle = 2130903640;

	public static final int layout_constraintVertical_weight = 2130903641;

	/**
	 * <p>How to determine the width of the view.</p>
	 * 	  <ul>
	 * 	  	<li>0 == pick the preferred size or dimension specified</li>
	 * 	  	<li>1 == use min constraints to expand the view (similar to
	 * 	  	wrap_content)</li>
	 * 	  	<li>2 == use percent ratio to compute the dimension</li>
	 * 	  </ul>
	 * 	  </p>
	 */
	public static final int layout_constraintWidth_default = 2130903642;

	public static final int layout_constraintWidth_max = 2130903643;

	public static final int layout_constraintWidth_min = 2130903644;

	/**
	 * <p>Percentage relative to the parent constraint layout</p>
	 */
	public static final int layout_constraintWidth_percent = 2130903645;

	public static final int layout_dodgeInsetEdges = 2130903646;

	public static final int layout_editor_absoluteX = 2130903647;

	public static final int layout_editor_absoluteY = 2130903648;

	/**
	 * <p>When the visibility of a widget is gone, this value will be used as the
	 * 	  margin.</p>
	 */
	public static final int layout_goneMarginBottom = 2130903649;

	public static final int layout_goneMarginEnd = 2130903650;

	public static final int layout_goneMarginLeft = 2130903651;

	public static final int layout_goneMarginRight = 2130903652;

	public static final int layout_goneMarginStart = 2130903653;

	public static final int layout_goneMarginTop = 2130903654;

	public static final int layout_insetEdge = 2130903655;

	public static final int layout_keyline = 2130903656;

	/**
	 * <p>ConstraintLayout optimization level.
	 * 	  bitmask apply to entire layout
	 * 	  ordered, chain, dimensions</p>
	 */
	public static final int layout_optimizationLevel = 2130903657;

	public static final int layout_scrollFlags = 2130903658;

	public static final int layout_scrollInterpolator = 2130903659;

	/**
	 * <p>The bottom left radius of the product.</p>
	 */
	public static final int leftBottomRadius = 2130903660;

	/**
	 * <p>The top left radius of the product.</p>
	 */
	public static final int leftTopRadius = 2130903661;

	public static final int liftOnScroll = 2130903662;

	public static final int liftOnScrollTargetViewId = 2130903663;

	public static final int limitBoundsTo = 2130903664;

	public static final int limitFocusMarginOffset = 2130903665;

	/**
	 * <p>The focus movement may be different, which may cause conflicts with the editor. Set a flow to achieve some different focus movement. The values: vertical or horizontal.
	 * 	  <UL>
	 * 	  <LI>horizontal 	assign the movement direction of the focus in the horizontal direction</LI>
	 * 	  <LI>vertical 	assign the movement direction of the focus in the vertical direction</LI>
	 * 	  </UL></p>
	 */
	public static final int limitFocusOrientation = 2130903666;

	public static final int lineHeight = 2130903667;

	public static final int lineMargin = 2130903668;

	/**
	 * <p>Set the line space of text. Default value 1</p>
	 */
	public static final int lineSpacing = 2130903669;

	/**
	 * <p>Style with attributes for {@link android.widget.ProgressBar}.</p>
	 */
	public static final int linearProgressIndicatorStyle = 2130903670;

	/**
	 * <p>Drawable used as a background for selected list items.</p>
	 */
	public static final int listChoiceBackgroundIndicator = 2130903671;

	public static final int listChoiceIndicatorMultipleAnimated = 2130903672;

	public static final int listChoiceIndicatorSingleAnimated = 2130903673;

	public static final int listDividerAlertDialog = 2130903674;

	public static final int listItemLayout = 2130903675;

	public static final int listLayout = 2130903676;

	/**
	 * <p>Default Menu view style.</p>
	 */
	public static final int listMenuViewStyle = 2130903677;

	/**
	 * <p>The style resource to use for an ListPopupWindow.</p>
	 */
	public static final int listPopupWindowStyle = 2130903678;

	/**
	 * <p>The preferred list item height.</p>
	 */
	public static final int listPreferredItemHeight = 2130903679;

	/**
	 * <p>A larger, more robust list item height.</p>
	 */
	public static final int listPreferredItemHeightLarge = 2130903680;

	/**
	 * <p>A smaller, sleeker list item height.</p>
	 */
	public static final int listPreferredItemHeightSmall = 2130903681;

	/**
	 * <p>The preferred padding along the end edge of list items.</p>
	 */
	public static final int listPreferredItemPaddingEnd = 2130903682;

	/**
	 * <p>The preferred padding along the left edge of list items.</p>
	 */
	public static final int listPreferredItemPaddingLeft = 2130903683;

	/**
	 * <p>The preferred padding along the right edge of list items.</p>
	 */
	public static final int listPreferredItemPaddingRight = 2130903684;

	/**
	 * <p>The preferred padding along the start edge of list items.</p>
	 */
	public static final int listPreferredItemPaddingStart = 2130903685;

	/**
	 * <p>Sets the color of the completed circle of the ProgressView.</p>
	 */
	public static final int load_finish_color = 2130903686;

	/**
	 * <p>Sets the color of the background circle of the ProgressView.</p>
	 */
	public static final int load_un_finish_color = 2130903687;

	/**
	 * <p>Content text of the loading dialog.</p>
	 */
	public static final int loading_content = 2130903688;

	/**
	 * <p>Will use the drawable as logo of the ActionBar.
	 * 	  In order for the system to display the logo, the DISPLAY_USE_LOGO
	 * 	  option must also be set.
	 * 	  A logo is similar to an icon, but is wider than it is high.
	 */
	public static final int logo = 2130903689;

	/**
	 * <p>Content description to associate with the logo.
	 * 	  This corresponds to the global attribute resource symbol <b>logoDescription</b>.
	 */
	public static final int logoDescription = 2130903690;

	/**
	 * <p>When units change will setting the scrollview's background color to be the loseFocusScrollBgColor</p>
	 */
	public static final int loseFocusScrollViewBg = 2130903691;

	/**
	 * The lottie_* names follow this one because 'A' (65) sorts below '_' (95).
	 */
	public static final int lottieAnimationViewStyle = 2130903692;

	public static final int lottie_autoPlay = 2130903693;

	public static final int lottie_cacheComposition = 2130903694;

	public static final int lottie_colorFilter = 2130903695;

	public static final int lottie_enableMergePathsForKitKatAndAbove = 2130903696;

	public static final int lottie_fallbackRes = 2130903697;

	public static final int lottie_fileName = 2130903698;

	public static final int lottie_imageAssetsFolder = 2130903699;

	public static final int lottie_loop = 2130903700;

	public static final int lottie_progress = 2130903701;

	public static final int lottie_rawRes = 2130903702;

	public static final int lottie_renderMode = 2130903703;

	public static final int lottie_repeatCount = 2130903704;

	public static final int lottie_repeatMode = 2130903705;

	public static final int lottie_scale = 2130903706;

	public static final int lottie_speed = 2130903707;

	public static final int lottie_url = 2130903708;

	public static final int mainContent = 2130903709;

	/**
	 * <p>Flag for mark print form of selectable page part visibility.</p>
	 */
	public static final int mark_page_selector_visible = 2130903710;

	/**
	 * <p>When making selected text, the flag of the text of the preview area on the right is displayed by default.
	 * 	  Some products call the returned bitmap directly when making it, and it is not expected to display text. New flag additions.</p>
	 */
	public static final int mark_preview_text_visible = 2130903711;

	/**
	 * <p>The TextAppearance for the body text of a {@link MaterialAlertDialogBuilder}.</p>
	 */
	public static final int materialAlertDialogBodyTextStyle = 2130903712;

	public static final int materialAlertDialogTheme = 2130903713;

	/**
	 * <p>The ImageView style for the title icon of a {@link MaterialAlertDialogBuilder}.</p>
	 */
	public static final int materialAlertDialogTitleIconStyle = 2130903714;

	/**
	 * <p>The LinearLayout style for the title panel of a {@link MaterialAlertDialogBuilder}.</p>
	 */
	public static final int materialAlertDialogTitlePanelStyle = 2130903715;

	/**
	 * <p>The TextAppearance for the title text of a {@link MaterialAlertDialogBuilder}.</p>
	 */
	public static final int materialAlertDialogTitleTextStyle = 2130903716;

	/**
	 * <p>The style resource to use for an {@link com.google.android.material.button.MaterialButton}
	 * 	  that is an outlined style button.</p>
	 */
	public static final int materialButtonOutlinedStyle = 2130903717;

	/**
	 * <p>The style resource to use for an {@link com.google.android.material.button.MaterialButton}
	 * 	  that is a filled style button.</p>
	 */
	public static final int materialButtonStyle = 2130903718;

	/**
	 * <p>The style resource to use for an {@link com.google.android.material.button.MaterialButtonToggleGroup}.</p>
	 */
	public static final int materialButtonToggleGroupStyle = 2130903719;

	/**
	 * <p>Specifies the theme to use for a date cell within the MaterialCalendarView.</p>
	 */
	public static final int materialCalendarDay = 2130903720;

	/**
	 * <p>The style of the MaterialDatePicker's fullscreen dialog.</p>
	 */
	public static final int materialCalendarFullscreenTheme = 2130903721;

	/**
	 * <p>Specifies the style for the Material Calendar's cancel button.</p>
	 */
	public static final int materialCalendarHeaderCancelButton = 2130903722;

	/**
	 * <p>Specifies the style for the Material Calendar's confirm button.</p>
	 */
	public static final int materialCalendarHeaderConfirmButton = 2130903723;

	/**
	 * <p>Specifies the style for the Material Calendar header's divider.</p>
	 */
	public static final int materialCalendarHeaderDivider = 2130903724;

	/**
	 * <p>Specifies the style for the Material Calendar header layout.</p>
	 */
	public static final int materialCalendarHeaderLayout = 2130903725;

	/**
	 * <p>Specifies the style for the Material Calendar's selection layout.</p>
	 */
	public static final int materialCalendarHeaderSelection = 2130903726;

	/**
	 * <p>Specifies the style for the Material Calendar's title.</p>
	 */
	public static final int materialCalendarHeaderTitle = 2130903727;

	/**
	 * <p>Specifies the style for the Material Calendar's date selection toggle button.</p>
	 */
	public static final int materialCalendarHeaderToggleButton = 2130903728;

	/**
	 * <p>Specifies the theme to use for the MaterialCalendarView.</p>
	 */
	public static final int materialCalendarMonth = 2130903729;

	/**
	 * <p>Specifies the style for the Material Calendar's month/nav button.</p>
	 */
	public static final int materialCalendarMonthNavigationButton = 2130903730;

	/**
	 * <p>The style resource to use for an MaterialDatePickerDialog.</p>
	 */
	public static final int materialCalendarStyle = 2130903731;

	public static final int materialCalendarTheme = 2130903732;

	/**
	 * <p>Specifies the style for the Material Calendar's year/nav button.</p>
	 */
	public static final int materialCalendarYearNavigationButton = 2130903733;

	/**
	 * <p>The style resource to use for an {@link MaterialCardView}.</p>
	 */
	public static final int materialCardViewStyle = 2130903734;

	/**
	 * <p>The radius of the sector radius of the round time picker.</p>
	 */
	public static final int materialCircleRadius = 2130903735;

	/**
	 * <p>The style resource to use for a {@link MaterialTimePicker} clock.</p>
	 */
	public static final int materialClockStyle = 2130903736;

	public static final int materialThemeOverlay = 2130903737;

	/**
	 * <p>The style resource to use for a {@link MaterialTimePicker}.</p>
	 */
	public static final int materialTimePickerStyle = 2130903738;

	/**
	 * <p>The style resource to use for a {@link MaterialTimePicker}.</p>
	 */
	public static final int materialTimePickerTheme = 2130903739;

	public static final int max = 2130903740;

	public static final int maxAcceleration = 2130903741;

	/**
	 * <p>Maximum width for displaying action buttons inline when within
	 * 	  a Toolbar.</p>
	 */
	public static final int maxActionInlineWidth = 2130903742;

	/**
	 * <p>Maximum height for the buttons in an alert dialog layout</p>
	 */
	public static final int maxButtonHeight = 2130903743;

	public static final int maxCharacterCount = 2130903744;

	/**
	 * <p>maxHeight specifies the maximum height of the view. The view will not be taller
	 * 	  than this value tall.</p>
	 */
	public static final int maxHeight = 2130903745;

	public static final int maxImageSize = 2130903746;

	/**
	 * <p>maxLines specifies the maximum number of lines to display in the main content.</p>
	 */
	public static final int maxLines = 2130903747;

	public static final int maxProgress = 2130903748;

	public static final int maxVelocity = 2130903749;

	/**
	 * <p>maxWidth specifies the maximum width of the view. The view will not be wider
	 * 	  than this value wide.</p>
	 */
	public static final int maxWidth = 2130903750;

	public static final int measureWithLargestChild = 2130903751;

	/**
	 * <p>The menu to inflate for the view.</p>
	 */
	public static final int menu = 2130903752;

	public static final int menuGravity = 2130903753;

	/**
	 * <p>minHeight specifies the minimum height of the view.  The view will not
	 * 	  be smaller than this value tall.</p>
	 */
	public static final int minHeight = 2130903754;

	public static final int minHideDelay = 2130903755;

	public static final int minSeparation = 2130903756;

	public static final int minTouchTargetSize = 2130903757;

	/**
	 * <p>minWidth specifies the minimum width of the view.  The view will not
	 * 	  be smaller than this value wide.</p>
	 */
	public static final int minWidth = 2130903758;

	public static final int mock_diagonalsColor = 2130903759;

	public static final int mock_label = 2130903760;

	public static final int mock_labelBackgroundColor = 2130903761;

	public static final int mock_labelColor = 2130903762;

	public static final int mock_showDiagonals = 2130903763;

	public static final int mock_showLabel = 2130903764;

	public static final int mode = 2130903765;

	public static final int modeView = 2130903766;

	public static final int motionDebug = 2130903767;

	/**
	 * <p>The Durations you can use with Material Design Motion specs.</p>
	 */
	public static final int motionDurationLong1 = 2130903768;

	/**
	 * <p>The Durations you can use with Material Design Motion specs.</p>
	 */
	public static final int motionDurationLong2 = 2130903769;

	/**
	 * <p>The Durations you can use with Material Design Motion specs.</p>
	 */
	public static final int motionDurationMedium1 = 2130903770;

	/**
	 * <p>The Durations you can use with Material Design Motion specs.</p>
	 */
	public static final int motionDurationMedium2 = 2130903771;

	/**
	 * <p>The Durations you can use with Material Design Motion specs.</p>
	 */
	public static final int motionDurationShort1 = 2130903772;

	/**
	 * <p>The Durations you can use with Material Design Motion specs.</p>
	 */
	public static final int motionDurationShort2 = 2130903773;

	/**
	 * <p>An Easing you can use with Material Design Motion specs.</p>
	 */
	public static final int motionEasingAccelerated = 2130903774;

	/**
	 * <p>An Easing you can use with Material Design Motion specs.</p>
	 */
	public static final int motionEasingDecelerated = 2130903775;

	/**
	 * <p>An Easing you can use with Material Design Motion specs.</p>
	 */
	public static final int motionEasingEmphasized = 2130903776;

	/**
	 * <p>An Easing you can use with Material Design Motion specs.</p>
	 */
	public static final int motionEasingLinear = 2130903777;

	/**
	 * <p>An Easing you can use with Material Design Motion specs.</p>
	 */
	public static final int motionEasingStandard = 2130903778;

	public static final int motionInterpolator = 2130903779;

	public static final int motionPath = 2130903780;

	public static final int motionPathRotate = 2130903781;

	public static final int motionProgress = 2130903782;

	public static final int motionStagger = 2130903783;

	public static final int motionTarget = 2130903784;

	public static final int motion_postLayoutCollision = 2130903785;

	public static final int motion_triggerOnCollision = 2130903786;

	public static final int moveWhenScrollAtTop = 2130903787;

	public static final int multiChoiceItemLayout = 2130903788;

	/**
	 * <p>Sets the content description applied to the navigation icon ImageButton view</p>
	 */
	public static final int navigationContentDescription = 2130903789;

	/**
	 * <p>The navigation button icon appearing at the start of the expanded TitleBar.</p>
	 */
	public static final int navigationIcon = 2130903790;

	/**
	 * <p>Tint to use for the navigation button drawable.</p>
	 */
	public static final int navigationIconTint = 2130903791;

	public static final int navigationMode = 2130903792;

	/**
	 * <p>The style of the {@code NavigationRailView}.</p>
	 */
	public static final int navigationRailStyle = 2130903793;

	/**
	 * <p>The style resource to use for an {@link NavigationView}.</p>
	 */
	public static final int navigationViewStyle = 2130903794;

	public static final int need_shadow = 2130903795;

	public static final int nestedScrollFlags = 2130903796;

	public static final int nestedScrollViewStyle = 2130903797;

	public static final int nestedScrollable = 2130903798;

	public static final int normal_color = 2130903799;

	public static final int number = 2130903800;

	/**
	 * <p>The style resource to use for an {@link com.daimajia.numberprogressbar.NumberProgressBar}.</p>
	 */
	public static final int numberProgressBarStyle = 2130903801;

	public static final int numericModifiers = 2130903802;

	public static final int onCross = 2130903803;

	public static final int onHide = 2130903804;

	public static final int onNegativeCross = 2130903805;

	public static final int onPositiveCross = 2130903806;

	public static final int onShow = 2130903807;

	public static final int onTouchUp = 2130903808;

	/**
	 * <p>Sets the orientation of the Layout's child views.</p>
	 */
	public static final int orientation = 2130903809;

	/**
	 * <p>Set to true if this popup window should overlap its anchor view.</p>
	 */
	public static final int overlapAnchor = 2130903810;

	public static final int overlay = 2130903811;

	public static final int paddingBottomNoButtons = 2130903812;

	public static final int paddingBottomSystemWindowInsets = 2130903813;

	public static final int paddingEnd = 2130903814;

	public static final int paddingLeftSystemWindowInsets = 2130903815;

	public static final int paddingRightSystemWindowInsets = 2130903816;

	public static final int paddingStart = 2130903817;

	public static final int paddingTopNoTitle = 2130903818;

	public static final int paddingTopSystemWindowInsets = 2130903819;

	/**
	 * <p>Background drawable for the panel in which the actual menu (in its various
	 * 	  representations) is displayed.</p>
	 */
	public static final int panelBackground = 2130903820;

	public static final int panelMenuListTheme = 2130903821;

	/**
	 * <p>Preferred/maximum width of the panel displaying the menu.</p>
	 */
	public static final int panelMenuListWidth = 2130903822;

	/**
	 * <p>Specifies the content description for the icon button to enable/disable the password
	 * 	  visibility.</p>
	 */
	public static final int passwordToggleContentDescription = 2130903823;

	/**
	 * <p>Drawable to use for the toggle button for showing/hiding the password.</p>
	 */
	public static final int passwordToggleDrawable = 2130903824;

	/**
	 * <p>Whether to enable the toggle button for password fields to show/hide the password.</p>
	 */
	public static final int passwordToggleEnabled = 2130903825;

	/**
	 * <p>Tint to use for the password toggle drawable.</p>
	 */
	public static final int passwordToggleTint = 2130903826;

	/**
	 * <p>Blending mode used to apply the password toggle tint.</p>
	 */
	public static final int passwordToggleTintMode = 2130903827;

	/**
	 * <p>Background of the cancel button in the password keyboard.</p>
	 */
	public static final int password_cancel_button_background = 2130903828;

	/**
	 * <p>Set the text color of the cancel button on the password keyboard.</p>
	 */
	public static final int password_cancel_button_text_color = 2130903829;

	/**
	 * <p>The icon of the clear button on the password keyboard.</p>
	 */
	public static final int password_clear_icon = 2130903830;

	/**
	 * <p>The icon of the delete button on the password keyboard.</p>
	 */
	public static final int password_delete_icon = 2130903831;

	/**
	 * <p>Login interface password input box prompt text color.</p>
	 */
	public static final int password_input_hint_text_color = 2130903832;

	/**
	 * <p>The color of the literal text in the entered password box on the login interface.</p>
	 */
	public static final int password_input_text_color = 2130903833;

	/**
	 * <p>The background of the number key on the password keyboard.</p>
	 */
	public static final int password_number_button_background = 2130903834;

	/**
	 * <p>Set the text color of the number key on the password keyboard.</p>
	 */
	public static final int password_number_button_text_color = 2130903835;

	/**
	 * <p>Background of the confirmation button in the password keyboard.</p>
	 */
	public static final int password_sure_button_background = 2130903836;

	/**
	 * <p>Set the text color of the confirmation key on the password keyboard..</p>
	 */
	public static final int password_sure_button_text_color = 2130903837;

	/**
	 * <p>Set the background color of the Window in the password keyboard.</p>
	 */
	public static final int password_window_background = 2130903838;

	public static final int pathMotionArc = 2130903839;

	public static final int path_percent = 2130903840;

	/**
	 * <p>Constraints from a float value to the height of the parent</p>
	 */
	public static final int percentHeight = 2130903841;

	/**
	 * <p>Constraints from a float value to the width of the parent</p>
	 */
	public static final int percentWidth = 2130903842;

	/**
	 * <p>Constraints the X position relative to the screens width</p>
	 */
	public static final int percentX = 2130903843;

	/**
	 * <p>Constraints the Y position relative to the screens height</p>
	 */
	public static final int percentY = 2130903844;

	/**
	 * <p>The size of perpendicular point on the path.</p>
	 */
	public static final int perpendicularPath_percent = 2130903845;

	/**
	 * <p>Reference to a view that is used as an achnor point of this view.</p>
	 */
	public static final int pivotAnchor = 2130903846;

	/**
	 * <p>The placeholder text.</p>
	 */
	public static final int placeholderText = 2130903847;

	/**
	 * <p>The text appearance for the placeholder text.</p>
	 */
	public static final int placeholderTextAppearance = 2130903848;

	/**
	 * <p>The color for the placeholder text.</p>
	 */
	public static final int placeholderTextColor = 2130903849;

	public static final int placeholder_emptyVisibility = 2130903850;

	/**
	 * <p>The background that will be used behind the overflow menu popup.</p>
	 */
	public static final int popupMenuBackground = 2130903851;

	/**
	 * <p>The style resource to use for an PopupMenu.</p>
	 */
	public static final int popupMenuStyle = 2130903852;

	/**
	 * <p>Reference to a theme that should be used to inflate popups
	 * 	  shown by widgets in the action bar.</p>
	 */
	public static final int popupTheme = 2130903853;

	public static final int popupWindowStyle = 2130903854;

	/**
	 * <p>The text that appears before the editable text field</p>
	 */
	public static final int prefixText = 2130903855;

	/**
	 * <p>The text appearance for the prefix text</p>
	 */
	public static final int prefixTextAppearance = 2130903856;

	/**
	 * <p>The color for the prefix text</p>
	 */
	public static final int prefixTextColor = 2130903857;

	public static final int preserveIconSpacing = 2130903858;

	public static final int pressedTranslationZ = 2130903859;

	public static final int preview_bg_layer_color = 2130903860;

	public static final int print_check_box = 2130903861;

	/**
	 * <p>Set the color of the background of the middle content of the printing form.</p>
	 */
	public static final int print_content_bg = 2130903862;

	/**
	 * <p>Set the height of the middle content of the print form.</p>
	 */
	public static final int print_content_height = 2130903863;

	/**
	 * <p>Set the color of the bottom menu divider of the print form.</p>
	 */
	public static final int print_footer_divider_bg = 2130903864;

	/**
	 * <p>Set the height of the title bar at the top of the printing form.</p>
	 */
	public static final int print_height = 2130903865;

	/**
	 * <p>Set the height of the print form preview list.</p>
	 */
	public static final int print_home_list_height = 2130903866;

	/**
	 * <p>The background color of the print menu for the print form.</p>
	 */
	public static final int print_level_1_button_bg = 2130903867;

	/**
	 * <p>Set the text color of the print menu on the print form.</p>
	 */
	public static final int print_level_1_button_text_color = 2130903868;

	/**
	 * <p>Set the color of the print preview form interval line.</p>
	 */
	public static final int print_spacer_line_color = 2130903869;

	/**
	 * <p>The flag is a style. Since the color and background of the parent control are uncertain, configure the return button and print settings button of the print form for different states.</p>
	 */
	public static final int print_style = 2130903870;

	/**
	 * <p>The color of the return button at the top left of the print form.</p>
	 */
	public static final int print_title_back_btn_color = 2130903871;

	/**
	 * <p>Set the background color of the print form title bar.</p>
	 */
	public static final int print_title_bg = 2130903872;

	/**
	 * <p>The icon of the print settings button in the upper right corner of the print form</p>
	 */
	public static final int print_title_setting_icon = 2130903873;

	/**
	 * <p>Set the color of the text in the title bar of the print form.</p>
	 */
	public static final int print_title_text_color = 2130903874;

	/**
	 * <p>The starting amount of the title text of the print form.</p>
	 */
	public static final int print_title_text_padding_start = 2130903875;

	/**
	 * As a prefix of the names after it, progress comes first. progressBarPadding and
	 * progressBarStyle then come before progress_bar_finished_color, since 'B' (66) sorts below
	 * '_' (95).
	 */
	public static final int progress = 2130903876;

	public static final int progressBarPadding = 2130903877;

	/**
	 * <p>The style resource to use for a ProgressBar.</p>
	 */
	public static final int progressBarStyle = 2130903878;

	/**
	 * <p>Text color of finish state.<a href="#AttrUsage">Must be a color value, in the form of "#<em>rrggbb</em>",
	 * 			  "#<em>aarrggbb</em>" or a named color.</a></p>
	 */
	public static final int progress_bar_finished_color = 2130903879;

	/**
	 * <p>Text color of unfinished state.<a href="#AttrUsage">Must be a color value, in the form of "#<em>rrggbb</em>",
	 * 			  "#<em>aarrggbb</em>" or a named color.</a></p>
	 */
	public static final int progress_bar_unfinished_color = 2130903880;

	/**
	 * <p>The height of the reached progress bar.
	 * 	  <a href="#AttrUsage">Must be a dimension value, in the form of "##px", "##dp",
	 * 			  "##sp" where "##" must be replaced be a number.</a></p>
	 */
	public static final int progress_reached_bar_height = 2130903881;

	/**
	 * <p>The color of the reached part of the progress bar.
	 * 	  <a href="#AttrUsage">Must be a color value, in the form of "#<em>rrggbb</em>",
	 * 			  "#<em>aarrggbb</em>" or a named color.</a></p>
	 */
	public static final int progress_reached_color = 2130903882;

	/**
	 * <p>The progress bar's text color.</p>
	 */
	public static final int progress_text_color = 2130903883;

	public static final int progress_text_mode = 2130903884;

	/**
	 * <p>The progress bar's text offset right with the progress bar.
	 * 	  <a href="#AttrUsage">Must be a dimension value, in the form of "sizepx", "sizedp" or
	 * 			  "sizesp" where " are numbers.</a></p>
	 */
	public static final int progress_text_offset = 2130903885;

	/**
	 * <p>The progress bar's text size.
	 * 	  <a href="#AttrUsage">Must be a dimension value, in the form of "sizepx", "sizedp" or
	 * 			  "sizesp" where " are numbers.</a></p>
	 */
	public static final int progress_text_size = 2130903886;

	/**
	 * <p>The height of the unreached progress bar.
	 * 	  <a href="#AttrUsage">Must be a dimension value, in the form of "##px", "##dp",
	 * 			  "##sp" where "##" must be replaced be a number.</a></p>
	 */
	public static final int progress_unreached_bar_height = 2130903887;

	/**
	 * <p>The color of the unreached part of the progress bar.
	 * 	  <a href="#AttrUsage">Must be a color value, in the form of "#<em>rrggbb</em>",
	 * 			  "#<em>aarrggbb</em>" or a named color.</a></p>
	 */
	public static final int progress_unreached_color = 2130903888;

	public static final int progress_vernier_color = 2130903889;

	/**
	 * <p>Specifies the background drawable for the query text field.</p>
	 */
	public static final int queryBackground = 2130903890;

	public static final int queryHint = 2130903891;

	public static final int queryPatterns = 2130903892;

	/**
	 * <p>The style resource to use for radio buttons.</p>
	 */
	public static final int radioButtonStyle = 2130903893;

	public static final int radius = 2130903894;

	public static final int rangeFillColor = 2130903895;

	/**
	 * <p>The style resource to use for an RatingBar.  It is a horizontal bar, where
	 * 	  the user can slide a thumb to indicate the rating.</p>
	 */
	public static final int ratingBarStyle = 2130903896;

	/**
	 * <p>The style resource to use for an indicator RatingBar.  It is a non-interactive
	 * 	  horizontal bar where a drawable shows the current rating.</p>
	 */
	public static final int ratingBarStyleIndicator = 2130903897;

	/**
	 * <p>The style resource to use for a small RatingBar.  It is a horizontal bar, where
	 * 	  the user can slide a thumb to indicate the rating.</p>
	 */
	public static final int ratingBarStyleSmall = 2130903898;

	public static final int rect_rect_corner = 2130903899;

	/**
	 * <p>Height of each item in the chart when printing items.</p>
	 */
	public static final int rect_rect_itemHeight = 2130903900;

	/**
	 * <p>Width of each item in the chart when printing items.</p>
	 */
	public static final int rect_rect_itemWidth = 2130903901;

	/**
	 * <p>The style resource to use for a recyclerview.</p>
	 */
	public static final int recyclerViewStyle = 2130903902;

	public static final int region_heightLessThan = 2130903903;

	public static final int region_heightMoreThan = 2130903904;

	public static final int region_widthLessThan = 2130903905;

	public static final int region_widthMoreThan = 2130903906;

	/**
	 * <p>In a linear layout, this option will reverse the order of the elements in the stack</p>
	 */
	public static final int reverseLayout = 2130903907;

	/**
	 * <p>The bottom right radius of the product.</p>
	 */
	public static final int rightBottomRadius = 2130903908;

	/**
	 * <p>The top right radius of the product.</p>
	 */
	public static final int rightTopRadius = 2130903909;

	/**
	 * <p>The color of the ripple effect.</p>
	 */
	public static final int rippleColor = 2130903910;

	/**
	 * <p>定义图片的边框颜色</p>
	 */
	public static final int riv_border_color = 2130903911;

	/**
	 * <p>定义图片的边框宽度</p>
	 */
	public static final int riv_border_width = 2130903912;

	/**
	 * <p>定义图片的圆角弧度</p>
	 */
	public static final int riv_corner_radius = 2130903913;

	/**
	 * <p>定义图片图形区域的左下角弧度</p>
	 */
	public static final int riv_corner_radius_bottom_left = 2130903914;

	/**
	 * <p>定义图片图形区域的右下弧度</p>
	 */
	public static final int riv_corner_radius_bottom_right = 2130903915;

	/**
	 * <p>定义图片图形区域的左上角弧度</p>
	 */
	public static final int riv_corner_radius_top_left = 2130903916;

	/**
	 * <p>定义图片图形区域的右上角弧度</p>
	 */
	public static final int riv_corner_radius_top_right = 2130903917;

	/**
	 * <p>所有使用{@link com.makeramen.roundedimageview.RoundedDrawable RoundedDrawable}的图片都继承同一个Drawable给（{@link com.makeramen.roundedimageview.RoundedBitmapDrawable RoundedBitmapDrawable} and {@link com.makeramen.roundedimageview.RoundedColorDrawable RoundedColorDrawable}）。这意味着如果你多次使用同一个图片，在每次改变一个配置时其状态都会被影响。
	 * 	 * *由于{@link com.makeramen.roundedimageview.RoundedDrawable RoundedDrawable}可以改变共享的Drawable给实体的状态，故在某一个{@link com.makeramen.roundedimageview.RoundedImageView ImageView}里改变其状态时也会影响到其它的{@link com.makeramen.roundedimageview.RoundedImageView ImageView}。
	 * 	 * *为了解决这个问题，当使用{@code mutate_background="true"}的时候本身会自带Drawable，然后应用在图片之前将其mutate。
	 * 	 * *这将造成轻微的性能损失，所以将其设置为默认的"false"。
	 * 	 * </p>
	 */
	public static final int riv_mutate_background = 2130903918;

	/**
	 * <p>定义图片是否为圆
	 * 	  </p>
	 */
	public static final int riv_oval = 2130903919;

	/**
	 * <p>如果图片的宽高大于ImageView，你将可以通过riv_tile_mode(tile_mode)定义是否重复来改变图片的内容
	 * 	  *定义了这些之后你可以定义其在x或者y轴上缩放（riv_tile_mode_x/tile_mode_x），那就要设置riv_tile_mode(tile_mode)的值为fixed
	 * 	  * 
	 * 			  REPEAT,   CLAMP,		MIRROR
	 * 	  * 
	 * 	  *更多内容请参考{@link android.graphics.Shader.TileMode Shader.TileMode}
	 * 	  * </p>
	 */
	public static final int riv_tile_mode = 2130903920;

	/**
	 * <p>定义图片在X轴上缩放的模式，详见{@link android.graphics.Shader.TileMode Shader.TileMode}</p>
	 */
	public static final int riv_tile_mode_x = 2130903921;

	/**
	 * <p>定义图片在Y轴上缩放的模式，详见{@link android.graphics.Shader.TileMode Shader.TileMode}</p>
	 */
	public static final int riv_tile_mode_y = 2130903922;

	public static final int round = 2130903923;

	/**
	 * <p>Same as corner_radius, but sets it as a percentage of the view's
	 * 	  smallest dimension.</p>
	 */
	public static final int roundPercent = 2130903924;

	/**
	 * <p>Controls the saturation of the image. A value of 0 would produce a grayscale image</p>
	 */
	public static final int saturation = 2130903925;

	/**
	 * <p>Drawable selection item  background. </p>
	 */
	public static final int save_as_ic_selector = 2130903926;

	/**
	 * <p>Storage assistant text color.</p>
	 */
	public static final int save_auxiliary_text_color = 2130903927;

	/**
	 * <p>Save dialog bottom down shadow color.</p>
	 */
	public static final int save_bg_shadow = 2130903928;

	/**
	 * <p>Blue background color when the button in the save dialog is disabled.</p>
	 */
	public static final int save_blue_btn_bg_color_disable = 2130903929;

	/**
	 * <p>Blue background color when the button in the save dialog is enabled.</p>
	 */
	public static final int save_blue_btn_bg_color_normal = 2130903930;

	/**
	 * <p>Blue background color when the button in the save dialog is pressed.</p>
	 */
	public static final int save_blue_btn_bg_color_pressed = 2130903931;

	/**
	 * <p>The blue text color when the button in the save dialog is disabled.</p>
	 */
	public static final int save_blue_btn_text_color_disable = 2130903932;

	/**
	 * <p>Blue text color when the button in the save dialog is enabled.</p>
	 */
	public static final int save_blue_btn_text_color_normal = 2130903933;

	/**
	 * <p>The blue text color when the button in the save dialog is pressed.</p>
	 */
	public static final int save_blue_btn_text_color_pressed = 2130903934;

	/**
	 * <p>The background color of the bottom image section in the save dialog.</p>
	 */
	public static final int save_bottom_bg = 2130903935;

	/**
	 * <p>The background color of the line at the top of the bottom picture area in the save dialog.</p>
	 */
	public static final int save_bottom_divider = 2130903936;

	/**
	 * <p>The stroke color of the edit box in the save dialog.</p>
	 */
	public static final int save_edit_frame_color_normal = 2130903937;

	/**
	 * <p>The stroke color when the edit box in the save dialog is pressed.</p>
	 */
	public static final int save_edit_frame_color_pressed = 2130903938;

	/**
	 * <p>Error message text color in save dialog.</p>
	 */
	public static final int save_error_text_color = 2130903939;

	public static final int save_first_leave_text_color = 2130903940;

	public static final int save_folder_name = 2130903941;

	/**
	 * <p>Storage format dropdown hidden flag.</p>
	 */
	public static final int save_format_visible = 2130903942;

	/**
	 * <p>The background color when the button in the gray save dialog is disabled.</p>
	 */
	public static final int save_gray_btn_bg_color_disable = 2130903943;

	/**
	 * <p>The background color when the button in the gray save dialog is enabled.</p>
	 */
	public static final int save_gray_btn_bg_color_normal = 2130903944;

	/**
	 * <p>The background color when the button in the gray save dialog is pressed.</p>
	 */
	public static final int save_gray_btn_bg_color_pressed = 2130903945;

	/**
	 * <p>The text color when the button in the grey saved dialog is disabled.</p>
	 */
	public static final int save_gray_btn_text_color_disable = 2130903946;

	/**
	 * <p>The text color when the button in the gray save dialog is enabled.</p>
	 */
	public static final int save_gray_btn_text_color_normal = 2130903947;

	/**
	 * <p>The text color when the button in the gray save dialog is pressed.</p>
	 */
	public static final int save_gray_btn_text_color_pressed = 2130903948;

	/**
	 * <p>The background color of the header in the save dialog.</p>
	 */
	public static final int save_head_bg = 2130903949;

	/**
	 * <p>Save Dialog Drop-down The expanded toggle button image.</p>
	 */
	public static final int save_less_ic_selector = 2130903950;

	/**
	 * <p>Save the main text color of the dialog body in the dialog.</p>
	 */
	public static final int save_main_body_text_color = 2130903951;

	/**
	 * <p>Storage assistant text color pressed.</p>
	 */
	public static final int save_mask_auxiliary_text_color = 2130903952;

	/**
	 * <p>Color of the main body text pressed in save dialog.</p>
	 */
	public static final int save_mask_main_body_text_color = 2130903953;

	/**
	 * <p>Drop-down collapse button image</p>
	 */
	public static final int save_more_ic_selector = 2130903954;

	/**
	 * <p>Store as the image of the check box for the Always Overwrite button at the bottom of the dialog.</p>
	 */
	public static final int save_over_write_ic_selector = 2130903955;

	/**
	 * The order goes save_pre_view_* first, then save_prefix_name, then save_preview_bg_visible.
	 * '_' (95) sorts below 'f' (102), and 'f' sorts below 'v' (118).
	 */
	public static final int save_pre_view_height = 2130903956;

	public static final int save_pre_view_margin_start = 2130903957;

	public static final int save_pre_view_width = 2130903958;

	/**
	 * <p>The file name prefix of the printable file.</p>
	 */
	public static final int save_prefix_name = 2130903959;

	public static final int save_preview_bg_visible = 2130903960;

	/**
	 * <p>When making selected text, the flag of the text of the preview area on the right is displayed by default. Some products call the returned bitmap directly when making it, and it is not expected to display text. Add the flag.</p>
	 */
	public static final int save_preview_text_visible = 2130903961;

	/**
	 * <p>The background color of the shade around the word selected when saving the item.</p>
	 */
	public static final int save_router_bg_normal = 2130903962;

	/**
	 * <p>Save the background color of the shade around the word selected when pressing the project.</p>
	 */
	public static final int save_router_bg_pressed = 2130903963;

	/**
	 * <p>The image of the selected words in the save dialog.</p>
	 */
	public static final int save_router_select_ic = 2130903964;

	public static final int save_router_stroke_bg = 2130903965;

	public static final int save_single_png_mode = 2130903966;

	/**
	 * <p>The image of the dialog that failed to save.</p>
	 */
	public static final int save_status_failure_ic = 2130903967;

	/**
	 * <p>Storage dialog save completed image.</p>
	 */
	public static final int save_status_success_ic = 2130903968;

	/**
	 * <p>The stroke color of the save dialog divider.</p>
	 */
	public static final int save_title_divider = 2130903969;

	/**
	 * <p>The flag for the display of the divider in the save file title.</p>
	 */
	public static final int save_title_divider_visible = 2130903970;

	public static final int save_view_content_height = 2130903971;

	public static final int save_view_main_scroll_height = 2130903972;

	/**
	 * <p>Save dialog total height.</p>
	 */
	public static final int save_view_total_height = 2130903973;

	/**
	 * <p>Set the AppBar scrim's fade in and out animation duration.</p>
	 */
	public static final int scrimAnimationDuration = 2130903974;

	/**
	 * <p>Drawable to use as the scrim when a collapsing CollapsingToolbarLayout fully collapses.</p>
	 */
	public static final int scrimBackground = 2130903975;

	/**
	 * <p>Sets the trigger offset for the scrim visibility callback.</p>
	 */
	public static final int scrimVisibleHeightTrigger = 2130903976;

	public static final int scrollDirection = 2130903977;

	/**
	 * <p>Set the slider color of the email view.</p>
	 */
	public static final int scrollbar_vertical_color = 2130903978;

	public static final int searchHintIcon = 2130903979;

	/**
	 * <p>An optional argument to make a custom drawable for the search icon.
	 * 	  particularly useful for adding accessibility values and attributes to use with theme.</p>
	 */
	public static final int searchIcon = 2130903980;

	/**
	 * <p>The style resource to use for an SearchView.</p>
	 */
	public static final int searchViewStyle = 2130903981;

	/**
	 * <p>Positive numbers are clockwise. Negative numbers are counterclockwise</p>
	 */
	public static final int seekBarRotation = 2130903982;

	/**
	 * <p>The style resource to use for an SeekBar.</p>
	 */
	public static final int seekBarStyle = 2130903983;

	/**
	 * <p>Drawable used as a background for selectable list items.
	 * 	  Expected to be a translucent color to appear above opaque backgrounds.</p>
	 */
	public static final int selectableItemBackground = 2130903984;

	/**
	 * <p>Drawable used as a background for selectable list items.
	 * 	  Expected to be a translucent color to appear above opaque backgrounds.
	 * 	  Unlike {@link #selectableItemBackground}, this drawable expands
	 * 	  beyond the bounds of the containing element.</p>
	 */
	public static final int selectableItemBackgroundBorderless = 2130903985;

	public static final int selected_color = 2130903986;

	public static final int selectionRequired = 2130903987;

	public static final int selectorSize = 2130903988;

	public static final int shadowResource = 2130903989;

	/**
	 * <p>A shape appearance to be applied to the MaterialShapeDrawable.</p>
	 */
	public static final int shapeAppearance = 2130903990;

	public static final int shapeAppearanceLargeComponent = 2130903991;

	public static final int shapeAppearanceMediumComponent = 2130903992;

	public static final int shapeAppearanceOverlay = 2130903993;

	public static final int shapeAppearanceSmallComponent = 2130903994;

	public static final int shortcutMatchRequired = 2130903995;

	public static final int showAnimationBehavior = 2130903996;

	/**
	 * <p>How this item should display in the Action Bar, if present.</p>
	 */
	public static final int showAsAction = 2130903997;

	public static final int showDelay = 2130903998;

	/**
	 * <p>The divider drawing behavior for the middle of the button layout.</p>
	 */
	public static final int showDividers = 2130903999;

	public static final int showMotionSpec = 2130904000;

	public static final int showPaths = 2130904001;

	public static final int showText = 2130904002;

	public static final int showTitle = 2130904003;

	public static final int shrinkMotionSpec = 2130904004;

	public static final int singleChoiceItemLayout = 2130904005;

	public static final int singleLine = 2130904006;

	public static final int singleSelection = 2130904007;

	public static final int sizePercent = 2130904008;

	/**
	 * <p>The style resource to use for an {@link com.google.android.material.slider.AbstractSlider Slider}.</p>
	 */
	public static final int sliderStyle = 2130904009;

	public static final int snackbarButtonStyle = 2130904010;

	public static final int snackbarStyle = 2130904011;

	public static final int snackbarTextViewStyle = 2130904012;

	public static final int spacing = 2130904013;

	public static final int spanCount = 2130904014;

	public static final int spinBars = 2130904015;

	/**
	 * <p>The style resource to use for an dropdown item in spinner widgets.</p>
	 */
	public static final int spinnerDropDownItemStyle = 2130904016;

	/**
	 * <p>The style resource to use for an Spinner.</p>
	 */
	public static final int spinnerStyle = 2130904017;

	public static final int splitTrack = 2130904018;

	/**
	 * <p>The URI to a drawable resource to be displayed.</p>
	 */
	public static final int srcCompat = 2130904019;

	/**
	 * <p>Reset the RecyclerView stack for the view from the end.</p>
	 */
	public static final int stackFromEnd = 2130904020;

	public static final int staggered = 2130904021;

	/**
	 * <p>The start icon checkable behavior.</p>
	 */
	public static final int startIconCheckable = 2130904022;

	/**
	 * <p>Sets the content description for the start icon.</p>
	 */
	public static final int startIconContentDescription = 2130904023;

	/**
	 * <p>Sets a Drawable to use in the start icon.</p>
	 */
	public static final int startIconDrawable = 2130904024;

	/**
	 * <p>Sets a tint on the start icon.</p>
	 */
	public static final int startIconTint = 2130904025;

	/**
	 * <p>Sets a tintMode on the start icon.</p>
	 */
	public static final int startIconTintMode = 2130904026;

	/**
	 * <p>State identifier indicating that the popup will be anchored above the contents
	 * 	  of its anchor view.</p>
	 */
	public static final int state_above_anchor = 2130904027;

	/**
	 * <p>State identifier indicating that a view is in a collapsed (contracted, reduced) state.
	 * 	  This does <em>not</em> indicate whether another view depends on this
	 * 	  one to be expanded, only that this view is now collapsed.</p>
	 */
	public static final int state_collapsed = 2130904028;

	/**
	 * <p>State identifier indicating that a view is collapsible, meaning it has
	 * 	  a control that allows the user to switch between collapsed and expanded.</p>
	 */
	public static final int state_collapsible = 2130904029;

	/**
	 * <p>State identifier indicating that the object <em>may</em> display a drag shadow.
	 * 	  This can be because an app element is going to be dragged.</p>
	 */
	public static final int state_dragged = 2130904030;

	/**
	 * <p>State identifier indicating that the object <em>may</em> display liftable behavior.
	 * 	  This can be because an app element is currently able to be lifted.</p>
	 */
	public static final int state_liftable = 2130904031;

	/**
	 * <p>State identifier indicating that the object is currently in a lifted state.
	 * 	  This can be because an app element is currently lifted
	 * 	  i.e. above the surface of its parent.</p>
	 */
	public static final int state_lifted = 2130904032;

	/**
	 * <p>Drawable used to alter the system bar color</p>
	 */
	public static final int statusBarBackground = 2130904033;

	public static final int statusBarForeground = 2130904034;

	/**
	 * <p>The color to use for the status bar scrim of a CollapsingTextHelper.</p>
	 */
	public static final int statusBarScrim = 2130904035;

	public static final int strokeColor = 2130904036;

	public static final int strokeWidth = 2130904037;

	public static final int style = 2130904038;

	public static final int style_type = 2130904039;

	public static final int subContent = 2130904040;

	/**
	 * <p>Drawable used to draw a sub-menu arrow in the popup
	 * 	  for menu items that launch a sub-menu.</p>
	 */
	public static final int subMenuArrow = 2130904041;

	public static final int submitBackground = 2130904042;

	public static final int subtitle = 2130904043;

	public static final int subtitleCentered = 2130904044;

	/**
	 * <p>TextAppearance style for text displayed on the subtitle.</p>
	 */
	public static final int subtitleTextAppearance = 2130904045;

	/**
	 * <p>Color of subtitle text within the Toolbar.</p>
	 */
	public static final int subtitleTextColor = 2130904046;

	/**
	 * <p>Sets the Subtitle text color, sizes, and styles.</p>
	 */
	public static final int subtitleTextStyle = 2130904047;

	/**
	 * <p>The text that appears after the editable text field</p>
	 */
	public static final int suffixText = 2130904048;

	/**
	 * <p>The text appearance for the suffix text</p>
	 */
	public static final int suffixTextAppearance = 2130904049;

	/**
	 * <p>The color for the suffix text</p>
	 */
	public static final int suffixTextColor = 2130904050;

	/**
	 * <p>An internal attribute used to control the layout of the suggestions row.
	 * 	  This attribute should not be used directly by clients.</p>
	 */
	public static final int suggestionRowLayout = 2130904051;

	public static final int switchMinWidth = 2130904052;

	/**
	 * <p>Defines the padding between the thumb and ON/OFF text. Caution: this is a dimension
	 * 	  type.</p>
	 */
	public static final int switchPadding = 2130904053;

	public static final int switchStyle = 2130904054;

	/**
	 * <p>TextAppearance style for text displayed on the thumb / off states.</p>
	 */
	public static final int switchTextAppearance = 2130904055;

	public static final int switch_track_background = 2130904056;

	/**
	 * <p>The background to use for the Tab layout.</p>
	 */
	public static final int tabBackground = 2130904057;

	/**
	 * <p>The starting padding of the tab and its content.</p>
	 */
	public static final int tabContentStart = 2130904058;

	/**
	 * <p>The gravity to apply to the tab items.</p>
	 */
	public static final int tabGravity = 2130904059;

	/**
	 * <p>The color of the tab icon.</p>
	 */
	public static final int tabIconTint = 2130904060;

	public static final int tabIconTintMode = 2130904061;

	/**
	 * <p>Drawable to display as an indicator.</p>
	 */
	public static final int tabIndicator = 2130904062;

	/**
	 * <p>The animation duration of the tab indicator.</p>
	 */
	public static final int tabIndicatorAnimationDuration = 2130904063;

	/**
	 * <p>The animation mode of the tab indicator.</p>
	 */
	public static final int tabIndicatorAnimationMode = 2130904064;

	/**
	 * <p>The color of the tab indicator.</p>
	 */
	public static final int tabIndicatorColor = 2130904065;

	/**
	 * <p>Make indicators match the full width of the tab,
	 * 	  rather than the natural content width.</p>
	 */
	public static final int tabIndicatorFullWidth = 2130904066;

	/**
	 * <p>The gravity to apply to the tab indicator.</p>
	 */
	public static final int tabIndicatorGravity = 2130904067;

	/**
	 * <p>The height of the tab indicator.</p>
	 */
	public static final int tabIndicatorHeight = 2130904068;

	public static final int tabInlineLabel = 2130904069;

	public static final int tabMaxWidth = 2130904070;

	/**
	 * <p>The minimum width of tab items.</p>
	 */
	public static final int tabMinWidth = 2130904071;

	/**
	 * <p>The mode to use for the tab.</p>
	 */
	public static final int tabMode = 2130904072;

	/**
	 * <p>The padding to apply to the tabs content as left/top/end/bottom.</p>
	 */
	public static final int tabPadding = 2130904073;

	public static final int tabPaddingBottom = 2130904074;

	/**
	 * <p>The end padding to apply to the tabs content.</p>
	 */
	public static final int tabPaddingEnd = 2130904075;

	/**
	 * <p>The start padding to apply to the tabs content.</p>
	 */
	public static final int tabPaddingStart = 2130904076;

	public static final int tabPaddingTop = 2130904077;

	/**
	 * <p>The color of the ripple effect of the tab.</p>
	 */
	public static final int tabRippleColor = 2130904078;

	/**
	 * <p>The text color to apply to the selected tab items.</p>
	 */
	public static final int tabSelectedTextColor = 2130904079;

	/**
	 * <p>The style resource to use for an TabLayout.</p>
	 */
	public static final int tabStyle = 2130904080;

	/**
	 * <p>The text appearance to use for the tab items.</p>
	 */
	public static final int tabTextAppearance = 2130904081;

	public static final int tabTextColor = 2130904082;

	/**
	 * <p>Whether the ripple will expand beyond the bounds of the tab.</p>
	 */
	public static final int tabUnboundedRipple = 2130904083;

	/**
	 * <p>The delete button color of the email recipient tag at the bottom of the email view when it is abnormal.</p>
	 */
	public static final int tagAbnormalDeleteBg = 2130904084;

	public static final int tagAbnormalLayoutBg = 2130904085;

	public static final int tagAbnormalTextColor = 2130904086;

	public static final int tagIsDeletable = 2130904087;

	public static final int tagMargin = 2130904088;

	/**
	 * <p>The delete button color of the email recipient tag at the bottom of the email view when it is normal.</p>
	 */
	public static final int tagNormalDeleteBg = 2130904089;

	public static final int tagNormalLayoutBg = 2130904090;

	/**
	 * <p>The color of the recipient text in the email view.</p>
	 */
	public static final int tagTextColor = 2130904091;

	public static final int tagTextPaddingBottom = 2130904092;

	public static final int tagTextPaddingLeft = 2130904093;

	public static final int tagTextPaddingRight = 2130904094;

	public static final int tagTextPaddingTop = 2130904095;

	public static final int tagTextSize = 2130904096;

	/**
	 * <p>Target identifier indicating that a KeyCycle is affecting a particular view and target</p>
	 */
	public static final int targetId = 2130904097;

	public static final int telltales_tailColor = 2130904098;

	/**
	 * <p>tail length to make visible</p>
	 */
	public static final int telltales_tailScale = 2130904099;

	/**
	 * <p>velocity mode of telltales view</p>
	 */
	public static final int telltales_velocityMode = 2130904100;

	/**
	 * <p>Reference to a string resource holding the text.</p>
	 */
	public static final int text = 2130904101;

	/**
	 * <p>Present the text in ALL CAPS. This may use a small-caps form when available.</p>
	 */
	public static final int textAllCaps = 2130904102;

	public static final int textAppearanceBody1 = 2130904103;

	/**
	 * <p>The TextAppearance of body text 2, which is a size smaller than body text 1.</p>
	 */
	public static final int textAppearanceBody2 = 2130904104;

	public static final int textAppearanceButton = 2130904105;

	public static final int textAppearanceCaption = 2130904106;

	public static final int textAppearanceHeadline1 = 2130904107;

	public static final int textAppearanceHeadline2 = 2130904108;

	/**
	 * <p>TextAppearance of Headline 3</p>
	 */
	public static final int textAppearanceHeadline3 = 2130904109;

	/**
	 * <p>TextAppearance of Headline 4</p>
	 */
	public static final int textAppearanceHeadline4 = 2130904110;

	/**
	 * <p>TextApparance of Headline 5</p>
	 */
	public static final int textAppearanceHeadline5 = 2130904111;

	/**
	 * <p>TextAppearance of Headline 6</p>
	 */
	public static final int textAppearanceHeadline6 = 2130904112;

	/**
	 * <p>Text color, typeface, size, and style for the text inside of a popup menu.</p>
	 */
	public static final int textAppearanceLargePopupMenu = 2130904113;

	public static final int textAppearanceLineHeightEnabled = 2130904114;

	public static final int textAppearanceListItem = 2130904115;

	/**
	 * <p>The smaller TextAppearance ListItem.</p>
	 */
	public static final int textAppearanceListItemSecondary = 2130904116;

	public static final int textAppearanceListItemSmall = 2130904117;

	public static final int textAppearanceOverline = 2130904118;

	/**
	 * <p>Sets the default Popupmenu header text style.</p>
	 */
	public static final int textAppearancePopupMenuHeader = 2130904119;

	/**
	 * <p>text color, typeface, size, and style for subtitle text displayed
	 * 	  during a search.</p>
	 */
	public static final int textAppearanceSearchResultSubtitle = 2130904120;

	/**
	 * <p>text color, typeface, size, and style for title text displayed
	 * 	  during a search.</p>
	 */
	public static final int textAppearanceSearchResultTitle = 2130904121;

	/**
	 * <p>Text color, typeface, size, and style for small text inside of a popup menu.</p>
	 */
	public static final int textAppearanceSmallPopupMenu = 2130904122;

	public static final int textAppearanceSubtitle1 = 2130904123;

	public static final int textAppearanceSubtitle2 = 2130904124;

	public static final int textColor = 2130904125;

	public static final int textColorAlertDialogListItem = 2130904126;

	/**
	 * 'S' (83) sorts below 's' (115), so this name precedes textColors. An order that ignored case
	 * would swap the two and move each value by one.
	 */
	public static final int textColorSearchUrl = 2130904127;

	/**
	 * <p>The color state list to use for the button's text (cannot use a simple color).</p>
	 */
	public static final int textColors = 2130904128;

	/**
	 * <p>Whether the mail text box is editable.</p>
	 */
	public static final int textEnable = 2130904129;

	public static final int textEndPadding = 2130904130;

	public static final int textInputLayoutFocusedRectEnabled = 2130904131;

	/**
	 * <p>The style resource to use for the text in an EditText field.</p>
	 */
	public static final int textInputStyle = 2130904132;

	/**
	 * <p>Flag for whether the text is hidden or not. Default is yes.</p>
	 */
	public static final int textIsDisplayable = 2130904133;

	/**
	 * <p>The default value string for the locale.</p>
	 */
	public static final int textLocale = 2130904134;

	public static final int textMarginTop = 2130904135;

	public static final int textPaddingBottom = 2130904136;

	/**
	 * <p>The padding value of the tag label on the left for setting.</p>
	 */
	public static final int textPaddingLeft = 2130904137;

	/**
	 * <p>The padding value of the tag label to the right.</p>
	 */
	public static final int textPaddingRight = 2130904138;

	/**
	 * <p>The padding value of the label on the top is set.</p>
	 */
	public static final int textPaddingTop = 2130904139;

	/**
	 * <p>Size of the text. Recommended dimension type for text is "sp" for scaled-pixels (example: 15sp).</p>
	 */
	public static final int textSize = 2130904140;

	public static final int textStartPadding = 2130904141;

	/**
	 * <p>Use {@code android:theme} to specify a theme
	 * 	  to use for views inflated from &lt;include /&gt;
	 * 	  tags.</p>
	 */
	public static final int theme = 2130904142;

	public static final int themeLineHeight = 2130904143;

	public static final int thickness = 2130904144;

	public static final int thumbColor = 2130904145;

	/**
	 * <p>Sets the elevation value of slider thumb.</p>
	 */
	public static final int thumbElevation = 2130904146;

	public static final int thumbRadius = 2130904147;

	/**
	 * <p>Sets the stroke of the color to be used for the thumb of the slider.</p>
	 */
	public static final int thumbStrokeColor = 2130904148;

	/**
	 * <p>Sets the stroke of the width to be used for the thumb of the slider.</p>
	 */
	public static final int thumbStrokeWidth = 2130904149;

	/**
	 * <p>Custom attribute.  It's used to specify the padding between the thumb and ON/OFF text. Caution: this is a dimension type.</p>
	 */
	public static final int thumbTextPadding = 2130904150;

	/**
	 * <p>Tint to use for the thumb drawable.</p>
	 */
	public static final int thumbTint = 2130904151;

	/**
	 * <p>Blending mode used to apply the thumb tint.</p>
	 */
	public static final int thumbTintMode = 2130904152;

	/**
	 * <p>The color of the tick mark on the slider track.</p>
	 */
	public static final int tickColor = 2130904153;

	public static final int tickColorActive = 2130904154;

	public static final int tickColorInactive = 2130904155;

	/**
	 * <p>Drawable displayed at each interval on the SeekBar.  These
	 * 	  will be positioned just like progress and thumb graphics.  An optional
	 * 	  SeekBar attribute.</p>
	 */
	public static final int tickMark = 2130904156;

	/**
	 * <p>Tint to apply to the tick mark drawable.</p>
	 */
	public static final int tickMarkTint = 2130904157;

	/**
	 * <p>Blending mode used to apply the tick mark tint.</p>
	 */
	public static final int tickMarkTintMode = 2130904158;

	public static final int tickVisible = 2130904159;

	/**
	 * <p>Tint to apply to the icon drawable.</p>
	 */
	public static final int tint = 2130904160;

	/**
	 * <p>Blending mode used to apply the background tint.</p>
	 */
	public static final int tintMode = 2130904161;

	/**
	 * <p>Reference to a string resource holding the title.</p>
	 */
	public static final int title = 2130904162;

	public static final int titleCentered = 2130904163;

	public static final int titleCollapseMode = 2130904164;

	public static final int titleEnabled = 2130904165;

	/**
	 * <p>The margin to set around the title.</p>
	 */
	public static final int titleMargin = 2130904166;

	/**
	 * <p>The margin to set around the bottom of the title.</p>
	 */
	public static final int titleMarginBottom = 2130904167;

	public static final int titleMarginEnd = 2130904168;

	public static final int titleMarginStart = 2130904169;

	public static final int titleMarginTop = 2130904170;

	public static final int titleMargins = 2130904171;

	/**
	 * <p>TextAppearance style for text displayed on the title.</p>
	 */
	public static final int titleTextAppearance = 2130904172;

	/**
	 * <p>Color of title text within the Toolbar.</p>
	 */
	public static final int titleTextColor = 2130904173;

	/**
	 * <p>Sets the Title text color, sizes, and styles.</p>
	 */
	public static final int titleTextStyle = 2130904174;

	public static final int toolbarId = 2130904175;

	/**
	 * <p>Default style for toolbar navigation buttons.</p>
	 */
	public static final int toolbarNavigationButtonStyle = 2130904176;

	/**
	 * <p>the toolbar style.</p>
	 */
	public static final int toolbarStyle = 2130904177;

	public static final int tooltipForegroundColor = 2130904178;

	public static final int tooltipFrameBackground = 2130904179;

	public static final int tooltipStyle = 2130904180;

	public static final int tooltipText = 2130904181;

	/**
	 * <p>The top left radius of the product.</p>
	 */
	public static final int topLeftRadius = 2130904182;

	/**
	 * <p>The top right radius of the product.</p>
	 */
	public static final int topRightRadius = 2130904183;

	/**
	 * <p>Reference to a view that pivots the transition.</p>
	 */
	public static final int touchAnchorId = 2130904184;

	public static final int touchAnchorSide = 2130904185;

	/**
	 * <p>Reference to a view that encloses the touching bounds of the transitions.</p>
	 */
	public static final int touchRegionId = 2130904186;

	public static final int touchable = 2130904187;

	/**
	 * <p>Specifies the drawable used to depict the track.</p>
	 */
	public static final int track = 2130904188;

	/**
	 * <p>Sets the color to be used for the active part of the progress indicator track.</p>
	 */
	public static final int trackColor = 2130904189;

	/**
	 * <p>Sets the color to be used for the active part of the track.</p>
	 */
	public static final int trackColorActive = 2130904190;

	/**
	 * <p>Sets the color to be used for the inactive part of the track.</p>
	 */
	public static final int trackColorInactive = 2130904191;

	/**
	 * <p>Sets the size of the track's corners for non-indeterminate progress.</p>
	 */
	public static final int trackCornerRadius = 2130904192;

	public static final int trackHeight = 2130904193;

	/**
	 * <p>Sets the thickness of the progress indicator track for non-indeterminate progress.</p>
	 */
	public static final int trackThickness = 2130904194;

	/**
	 * <p>Tint to use for the track drawable.</p>
	 */
	public static final int trackTint = 2130904195;

	/**
	 * <p>Blending mode used to apply the track tint.</p>
	 */
	public static final int trackTintMode = 2130904196;

	public static final int transitionDisable = 2130904197;

	public static final int transitionEasing = 2130904198;

	/**
	 * <p>Set the flags on the constraint layout transition </p>
	 */
	public static final int transitionFlags = 2130904199;

	public static final int transitionPathRotate = 2130904200;

	public static final int transitionShapeAppearance = 2130904201;

	/**
	 * <p>The id of a triggering view.</p>
	 */
	public static final int triggerId = 2130904202;

	public static final int triggerReceiver = 2130904203;

	public static final int triggerSlack = 2130904204;

	public static final int ttcIndex = 2130904205;

	/**
	 * <p>Sets the color of the unfinished part of the stroke of the ProgressView.</p>
	 */
	public static final int unfinishedColor = 2130904206;

	public static final int useCompatPadding = 2130904207;

	/**
	 * <p>Whether to use color attributes sourced from the set Material color theme.</p>
	 */
	public static final int useMaterialThemeColors = 2130904208;

	public static final int values = 2130904209;

	public static final int verticalOffset = 2130904210;

	/**
	 * <p>Class to inflate a viewInflaterClass must have a (Context, AttributeSet) constructor.</p>
	 */
	public static final int viewInflaterClass = 2130904211;

	public static final int visibilityMode = 2130904212;

	/**
	 * <p>Placement of the voice recognition icon.</p>
	 */
	public static final int voiceIcon = 2130904213;

	/**
	 * <p>Controls the warmth of the image, the range is from -1 to 1.
	 * 	  If the value is negative, the image will be cooled increasing a blue filter.</p>
	 */
	public static final int warmth = 2130904214;

	/**
	 * <p>The wave height decay.
	 * 	  Available when wave is enable.</p>
	 */
	public static final int waveDecay = 2130904215;

	/**
	 * <p>The wave offset.
	 * 	  Available when wave is enable.</p>
	 */
	public static final int waveOffset = 2130904216;

	/**
	 * <p>The wave period.
	 * 	  Available when wave is enable.</p>
	 */
	public static final int wavePeriod = 2130904217;

	public static final int waveShape = 2130904218;

	/**
	 * <p>Whether the wave height varies by the indicator's value.
	 * 	  Available when wave is enable.</p>
	 */
	public static final int waveVariesBy = 2130904219;

	public static final int windowActionBar = 2130904220;

	public static final int windowActionBarOverlay = 2130904221;

	public static final int windowActionModeOverlay = 2130904222;

	public static final int windowFixedHeightMajor = 2130904223;

	public static final int windowFixedHeightMinor = 2130904224;

	/**
	 * <p>A fixed width for the window along the major axis of the screen,
	 * 	  that is, when in landscape. Can be either a explicit size or
	 * 	  a fraction of the screen.</p>
	 */
	public static final int windowFixedWidthMajor = 2130904225;

	/**
	 * <p>A fixed width for the window along the minor axis of the screen,
	 * 	  that is, when in portrait. Can be either a explicit size or
	 * 	  a fraction of the screen.</p>
	 */
	public static final int windowFixedWidthMinor = 2130904226;

	/**
	 * <p>A minimum width for the entire window.  Can be a fixed
	 * 	  size (such as 100dip) or a scale of the
	 * 	  total screen width (such as 75%).</p>
	 */
	public static final int windowMinWidthMajor = 2130904227;

	/**
	 * <p>A minimum width for the minor axis when the screen is
	 * 	  in portrait.  Can be a fixed
	 * 	  size (such as 100dip) or a scale
	 * 	  of the total screen width (such as 75%).</p>
	 */
	public static final int windowMinWidthMinor = 2130904228;

	/**
	 * The window_* names follow this one because 'N' (78) sorts below '_' (95).
	 */
	public static final int windowNoTitle = 2130904229;

	/**
	 * <p>Screenshots the custom control of the bottom background style of the print form.</p>
	 */
	public static final int window_bottom_background = 2130904230;

	/**
	 * <p>Set the background color of the print form header.</p>
	 */
	public static final int window_head_background = 2130904231;

	/**
	 * <p>Set the color of the text on the print form header.</p>
	 */
	public static final int window_title_text_color = 2130904232;

	public static final int yearSelectedStyle = 2130904233;

	public static final int yearStyle = 2130904234;

	/**
	 * This is the last value, 1195 above ButtonColor. To keep the run unbroken and sorted, a new
	 * name takes the number of its place in the order and every later value goes up by one. For
	 * example, a name sorting just before yearTodayStyle would get 2130904235 and move
	 * yearTodayStyle to 2130904236. The top value is 16579412 below Integer.MAX_VALUE
	 * (2147483647), so the run stays a positive int for that many more entries.
	 */
	public static final int yearTodayStyle = 2130904235;
}
