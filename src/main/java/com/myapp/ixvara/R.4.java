package com.myapp.ixvara;

/**
 * Generated resource-ID class: style IDs, styleable attribute index constants and
 * attribute arrays, and xml resource IDs.
 */
public final class R {

    public static final class style {
        public static final int AnimBottom = 0x7f0a0044;
        public static final int AppBaseTheme = 0x7f0a0008;
        public static final int AppTheme = 0x7f0a0000;
        public static final int CommonDialog = 0x7f0a0001;
        public static final int FullScreenDialog = 0x7f0a0049;
        public static final int MyDialogStyle = 0x7f0a0055;
        public static final int PersonalLine = 0x7f0a0046;
        public static final int PersonalMainLayoutStyle = 0x7f0a0045;
        public static final int PopMenuAnimation = 0x7f0a0031;
        public static final int PopupAnimation = 0x7f0a0043;
        public static final int PopupAnimation1 = 0x7f0a004a;
        public static final int Switch = 0x7f0a0007;
        public static final int TextAppearance_TabPageIndicator = 0x7f0a0005;
        public static final int Theme_PageIndicatorDefaults = 0x7f0a0002;
        public static final int Theme_UMDefault = 0x7f0a005f;
        public static final int Theme_UMDialog = 0x7f0a005e;
        public static final int ToggleButtonStyle = 0x7f0a0047;
        public static final int Widget = 0x7f0a0003;
        public static final int Widget_IconPageIndicator = 0x7f0a0006;
        public static final int Widget_TabPageIndicator = 0x7f0a0004;
        public static final int animation = 0x7f0a004c;
        public static final int back_view = 0x7f0a001d;
        public static final int chat_content_date_style = 0x7f0a0051;
        public static final int chat_text_date_style = 0x7f0a0053;
        public static final int chat_text_name_style = 0x7f0a0052;
        public static final int classifyBrandDialog = 0x7f0a004f;
        public static final int classifyPopBrand = 0x7f0a0050;
        public static final int common_button = 0x7f0a001b;
        public static final int deail_title_text_style = 0x7f0a003c;
        public static final int detail_activity = 0x7f0a0039;
        public static final int detail_back_view = 0x7f0a003b;
        public static final int detail_title_bar_style = 0x7f0a003a;
        public static final int devide_line_eee = 0x7f0a0054;
        public static final int dialog = 0x7f0a0048;
        public static final int dislike_text = 0x7f0a0030;
        public static final int favorite_del_btn = 0x7f0a002f;
        public static final int full_image_progress_text = 0x7f0a0042;
        public static final int full_image_progressbar = 0x7f0a0040;
        public static final int full_image_retry_text = 0x7f0a0041;
        public static final int item_abstract = 0x7f0a002b;
        public static final int item_comment_content = 0x7f0a002e;
        public static final int item_image = 0x7f0a002c;
        public static final int item_image_gap = 0x7f0a002d;
        public static final int item_local = 0x7f0a002a;
        public static final int item_secondary_text = 0x7f0a0029;
        public static final int item_section_text = 0x7f0a003f;
        public static final int item_title = 0x7f0a0028;
        public static final int left_drawer_count = 0x7f0a0012;
        public static final int left_drawer_item_layout = 0x7f0a0010;
        public static final int left_drawer_item_line = 0x7f0a000e;
        public static final int left_drawer_item_line1 = 0x7f0a000f;
        public static final int left_drawer_item_text = 0x7f0a0011;
        public static final int list_notify_cancel_btn = 0x7f0a0038;
        public static final int list_notify_view = 0x7f0a0036;
        public static final int main_tab_bottom = 0x7f0a004e;
        public static final int notify_view_divider = 0x7f0a0037;
        public static final int popuptoast_dialog = 0x7f0a0017;
        public static final int profile_drawer_name = 0x7f0a0014;
        public static final int right_drawer_top_count = 0x7f0a0013;
        public static final int setting_alt_text = 0x7f0a0025;
        public static final int setting_arrow = 0x7f0a0027;
        public static final int setting_checkbox = 0x7f0a001f;
        public static final int setting_copyright = 0x7f0a0023;
        public static final int setting_hint_new = 0x7f0a0026;
        public static final int setting_item_center = 0x7f0a0020;
        public static final int setting_item_end = 0x7f0a0021;
        public static final int setting_item_head = 0x7f0a001e;
        public static final int setting_item_text = 0x7f0a0022;
        public static final int setting_release_info = 0x7f0a0024;
        public static final int slide_bottom_to_top = 0x7f0a0019;
        public static final int spinner_style = 0x7f0a004b;
        public static final int ss_popup_toast_anim = 0x7f0a0018;
        public static final int ss_popup_toast_layout = 0x7f0a0015;
        public static final int ss_popup_toast_text = 0x7f0a0016;
        public static final int subscribe_flow_layout = 0x7f0a0034;
        public static final int subscribe_more_tip_text = 0x7f0a0035;
        public static final int subscribe_my_tip_text = 0x7f0a0032;
        public static final int subscribe_seperate_line = 0x7f0a0033;
        public static final int text_on_button = 0x7f0a001a;
        public static final int title_bar_button = 0x7f0a001c;
        public static final int title_bar_style = 0x7f0a000a;
        public static final int title_text_style = 0x7f0a000d;
        public static final int toolbar_action = 0x7f0a003d;
        public static final int toolbar_action_comment = 0x7f0a003e;
        public static final int top_category_scroll_view_item_text = 0x7f0a0009;
        public static final int top_update_count = 0x7f0a000c;
        public static final int top_update_count_base = 0x7f0a000b;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0a0057;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0a0058;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0a0056;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0a005c;
        public static final int umeng_socialize_dialog_animations = 0x7f0a005b;
        public static final int umeng_socialize_divider = 0x7f0a0060;
        public static final int umeng_socialize_edit_padding = 0x7f0a0062;
        public static final int umeng_socialize_list_item = 0x7f0a0061;
        public static final int umeng_socialize_popup_dialog = 0x7f0a005a;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0a0059;
        public static final int umeng_socialize_shareboard_animation = 0x7f0a005d;
        public static final int week_rg = 0x7f0a004d;
    }

    public static final class styleable {
        public static final int[] AbsListView = {
            0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e,
            0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092,
            0x7f010093, 0x7f010094, 0x7f010095
        };
        public static final int AbsListView_AdrawSelectorOnTop = 0x00000001;
        public static final int AbsListView_cacheColorHint = 0x00000006;
        public static final int AbsListView_choiceMode = 0x00000009;
        public static final int AbsListView_fastScrollAlwaysVisible = 0x0000000a;
        public static final int AbsListView_fastScrollEnabled = 0x00000007;
        public static final int AbsListView_listSelector = 0x00000000;
        public static final int AbsListView_scrollingCache = 0x00000003;
        public static final int AbsListView_smoothScrollbar = 0x00000008;
        public static final int AbsListView_stackFromBottom = 0x00000002;
        public static final int AbsListView_textFilterEnabled = 0x00000004;
        public static final int AbsListView_transcriptMode = 0x00000005;
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f010006, 0x7f010008,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e
        };
        public static final int[] LinePageIndicator = {
            0x010100d4, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000f, 0x7f010010
        };
        public static final int CirclePageIndicator_android_background = 0x00000001;
        public static final int CirclePageIndicator_android_orientation = 0x00000000;
        public static final int CirclePageIndicator_centered = 0x00000002;
        public static final int CirclePageIndicator_fillColor = 0x00000004;
        public static final int CirclePageIndicator_pageColor = 0x00000005;
        public static final int CirclePageIndicator_radius = 0x00000006;
        public static final int CirclePageIndicator_snap = 0x00000007;
        public static final int CirclePageIndicator_strokeColor = 0x00000008;
        public static final int CirclePageIndicator_strokeWidth = 0x00000003;
        public static final int LinePageIndicator_android_background = 0x00000000;
        public static final int LinePageIndicator_centered = 0x00000001;
        public static final int LinePageIndicator_gapWidth = 0x00000006;
        public static final int LinePageIndicator_lineWidth = 0x00000005;
        public static final int LinePageIndicator_selectedColor = 0x00000002;
        public static final int LinePageIndicator_strokeWidth = 0x00000003;
        public static final int LinePageIndicator_unselectedColor = 0x00000004;
        public static final int[] ListView = {
            0x7f010096, 0x7f010097, 0x7f010098, 0x7f010099,
            0x7f01009a
        };
        public static final int ListView_dividerHeight = 0x00000000;
        public static final int ListView_footerDividersEnabled = 0x00000002;
        public static final int ListView_headerDividersEnabled = 0x00000001;
        public static final int ListView_overScrollFooter = 0x00000004;
        public static final int ListView_overScrollHeader = 0x00000003;
        public static final int MultiColumnListView_plaColumnNumber = 0x00000000;
        public static final int MultiColumnListView_plaColumnPaddingLeft = 0x00000002;
        public static final int MultiColumnListView_plaColumnPaddingRight = 0x00000003;
        public static final int MultiColumnListView_plaLandscapeColumnNumber = 0x00000001;
        public static final int PullScrollView_header = 0x00000000;
        public static final int PullScrollView_headerHeight = 0x00000001;
        public static final int PullScrollView_headerVisibleHeight = 0x00000002;
        public static final int[] PullToRefreshView = {
            0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
            0x7f01003d
        };
        public static final int PullToRefreshView_ptrArrowMarginRight = 0x00000002;
        public static final int PullToRefreshView_ptrHeight = 0x00000000;
        public static final int PullToRefreshView_ptrLastUpdateTextSize = 0x00000004;
        public static final int PullToRefreshView_ptrSpinnerMarginRight = 0x00000001;
        public static final int PullToRefreshView_ptrTextSize = 0x00000003;
        public static final int[] MultiColumnListView = {
            0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038
        };
        public static final int[] PullScrollView = {
            0x7f01002d, 0x7f01002e, 0x7f01002f
        };
        public static final int[] UnderlinePageIndicator = {
            0x010100d4, 0x7f010007, 0x7f01001c, 0x7f01001d,
            0x7f01001e
        };
        public static final int[] SlidingMenu = {
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
            0x7f01002b, 0x7f01002c
        };
        public static final int SlidingMenu_behindOffset = 0x00000003;
        public static final int SlidingMenu_behindScrollScale = 0x00000005;
        public static final int SlidingMenu_behindWidth = 0x00000004;
        public static final int SlidingMenu_fadeDegree = 0x0000000b;
        public static final int SlidingMenu_fadeEnabled = 0x0000000a;
        public static final int SlidingMenu_mode = 0x00000000;
        public static final int SlidingMenu_selectorDrawable = 0x0000000d;
        public static final int SlidingMenu_selectorEnabled = 0x0000000c;
        public static final int SlidingMenu_shadowDrawable = 0x00000008;
        public static final int SlidingMenu_shadowWidth = 0x00000009;
        public static final int SlidingMenu_touchModeAbove = 0x00000006;
        public static final int SlidingMenu_touchModeBehind = 0x00000007;
        public static final int SlidingMenu_viewAbove = 0x00000001;
        public static final int SlidingMenu_viewBehind = 0x00000002;
        public static final int UnderlinePageIndicator_android_background = 0x00000000;
        public static final int UnderlinePageIndicator_fadeDelay = 0x00000003;
        public static final int UnderlinePageIndicator_fadeLength = 0x00000004;
        public static final int UnderlinePageIndicator_fades = 0x00000002;
        public static final int UnderlinePageIndicator_selectedColor = 0x00000001;
        public static final int[] StaggeredGridView = {
            0x7f01009b, 0x7f01009c
        };
        public static final int[] SwitchButton = {
            0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1,
            0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5
        };
        public static final int StaggeredGridView_drawSelectorOnTop = 0x00000000;
        public static final int StaggeredGridView_numColumns = 0x00000001;
        public static final int SwitchButton_switchMinWidth = 0x00000006;
        public static final int SwitchButton_switchPadding = 0x00000007;
        public static final int SwitchButton_switchTextAppearance = 0x00000005;
        public static final int SwitchButton_textOff = 0x00000003;
        public static final int SwitchButton_textOn = 0x00000002;
        public static final int SwitchButton_thumb = 0x00000000;
        public static final int SwitchButton_thumbTextPadding = 0x00000004;
        public static final int SwitchButton_track = 0x00000001;
        public static final int[] SwitchStyle = {
            0x7f01009d
        };
        public static final int Switch_Style_switchStyle = 0x00000000;
        public static final int[] TextAppearance = {
            0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9,
            0x7f0100aa, 0x7f0100ab, 0x7f0100ac
        };
        public static final int TextAppearance_textColor = 0x00000000;
        public static final int TextAppearance_textColorHighlight = 0x00000004;
        public static final int TextAppearance_textColorHint = 0x00000005;
        public static final int TextAppearance_textColorLink = 0x00000006;
        public static final int TextAppearance_textSize = 0x00000001;
        public static final int TextAppearance_textStyle = 0x00000002;
        public static final int TextAppearance_typeface = 0x00000003;
        public static final int[] TitlePageIndicator = {
            0x01010095, 0x01010098, 0x010100d4, 0x7f010007,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b
        };
        public static final int TitlePageIndicator_android_background = 0x00000002;
        public static final int TitlePageIndicator_android_textColor = 0x00000001;
        public static final int TitlePageIndicator_android_textSize = 0x00000000;
        public static final int TitlePageIndicator_clipPadding = 0x00000004;
        public static final int TitlePageIndicator_footerColor = 0x00000005;
        public static final int TitlePageIndicator_footerIndicatorHeight = 0x00000008;
        public static final int TitlePageIndicator_footerIndicatorStyle = 0x00000007;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 0x00000009;
        public static final int TitlePageIndicator_footerLineHeight = 0x00000006;
        public static final int TitlePageIndicator_footerPadding = 0x0000000a;
        public static final int TitlePageIndicator_linePosition = 0x0000000b;
        public static final int TitlePageIndicator_selectedBold = 0x0000000c;
        public static final int TitlePageIndicator_selectedColor = 0x00000003;
        public static final int TitlePageIndicator_titlePadding = 0x0000000d;
        public static final int TitlePageIndicator_topPadding = 0x0000000e;
        public static final int[] ViewGroup = {
            0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084,
            0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
            0x7f010089, 0x7f01008a
        };
        public static final int ViewGroup_addStatesFromChildren = 0x00000007;
        public static final int ViewGroup_alwaysDrawnWithCache = 0x00000006;
        public static final int ViewGroup_animateLayoutChanges = 0x00000000;
        public static final int ViewGroup_animationCache = 0x00000004;
        public static final int ViewGroup_clipChildren = 0x00000001;
        public static final int ViewGroup_clipToPadding = 0x00000002;
        public static final int ViewGroup_descendantFocusability = 0x00000008;
        public static final int ViewGroup_layoutAnimation = 0x00000003;
        public static final int ViewGroup_persistentDrawingCache = 0x00000005;
        public static final int ViewGroup_splitMotionEvents = 0x00000009;
        public static final int[] ViewPagerIndicator = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000000;
        public static final int[] RoundedImageView = {
            0x7f010030, 0x7f010031, 0x7f010032
        };
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00000001;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00000002;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000004;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00000003;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00000005;
        public static final int[] View = {
            0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
            0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
            0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049,
            0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d,
            0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051,
            0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055,
            0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059,
            0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d,
            0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061,
            0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065,
            0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069,
            0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d,
            0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071,
            0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075,
            0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079,
            0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d,
            0x7f01007e, 0x7f01007f, 0x7f010080
        };
        public static final int View_accessibilityFocusable = 0x00000042;
        public static final int View_alpha = 0x00000032;
        public static final int View_clickable = 0x00000024;
        public static final int View_contentDescription = 0x0000002f;
        public static final int View_drawingCacheQuality = 0x00000028;
        public static final int View_duplicateParentState = 0x0000002a;
        public static final int View_fadeScrollbars = 0x00000012;
        public static final int View_fadingEdge = 0x0000001c;
        public static final int View_fadingEdgeLength = 0x0000001e;
        public static final int View_filterTouchesWhenObscured = 0x00000027;
        public static final int View_fitsSystemWindows = 0x0000000e;
        public static final int View_focusable = 0x0000000b;
        public static final int View_focusableInTouchMode = 0x0000000c;
        public static final int View_hapticFeedbackEnabled = 0x0000002e;
        public static final int View_id = 0x00000000;
        public static final int View_importantForAccessibility = 0x00000041;
        public static final int View_isScrollContainer = 0x00000011;
        public static final int View_keepScreenOn = 0x00000029;
        public static final int View_layerType = 0x0000003d;
        public static final int View_layoutDirection = 0x0000003e;
        public static final int View_longClickable = 0x00000025;
        public static final int View_minHeight = 0x0000002b;
        public static final int View_minWidth = 0x0000002c;
        public static final int View_nextFocusDown = 0x00000022;
        public static final int View_nextFocusForward = 0x00000023;
        public static final int View_nextFocusLeft = 0x0000001f;
        public static final int View_nextFocusRight = 0x00000020;
        public static final int View_nextFocusUp = 0x00000021;
        public static final int View_onClick = 0x00000030;
        public static final int View_overScrollMode = 0x00000031;
        public static final int View_padding = 0x00000004;
        public static final int View_paddingBottom = 0x00000008;
        public static final int View_paddingEnd = 0x0000000a;
        public static final int View_paddingLeft = 0x00000005;
        public static final int View_paddingRight = 0x00000007;
        public static final int View_paddingStart = 0x00000009;
        public static final int View_paddingTop = 0x00000006;
        public static final int View_requiresFadingEdge = 0x0000001d;
        public static final int View_rotation = 0x00000037;
        public static final int View_rotationX = 0x00000038;
        public static final int View_rotationY = 0x00000039;
        public static final int View_saveEnabled = 0x00000026;
        public static final int View_scaleX = 0x0000003a;
        public static final int View_scaleY = 0x0000003b;
        public static final int View_scrollX = 0x00000002;
        public static final int View_scrollY = 0x00000003;
        public static final int View_scrollbarAlwaysDrawHorizontalTrack = 0x0000001a;
        public static final int View_scrollbarAlwaysDrawVerticalTrack = 0x0000001b;
        public static final int View_scrollbarDefaultDelayBeforeFade = 0x00000014;
        public static final int View_scrollbarFadeDuration = 0x00000013;
        public static final int View_scrollbarSize = 0x00000015;
        public static final int View_scrollbarStyle = 0x00000010;
        public static final int View_scrollbarThumbHorizontal = 0x00000016;
        public static final int View_scrollbarThumbVertical = 0x00000017;
        public static final int View_scrollbarTrackHorizontal = 0x00000018;
        public static final int View_scrollbarTrackVertical = 0x00000019;
        public static final int View_scrollbars = 0x0000000f;
        public static final int View_soundEffectsEnabled = 0x0000002d;
        public static final int View_tag = 0x00000001;
        public static final int View_textAlignment = 0x00000040;
        public static final int View_textDirection = 0x0000003f;
        public static final int View_transformPivotX = 0x00000035;
        public static final int View_transformPivotY = 0x00000036;
        public static final int View_translationX = 0x00000033;
        public static final int View_translationY = 0x00000034;
        public static final int View_verticalScrollbarPosition = 0x0000003c;
        public static final int View_visibility = 0x0000000d;
        public static final int roundedimageview_border_inside_color = 0x00000001;
        public static final int roundedimageview_border_outside_color = 0x00000002;
        public static final int roundedimageview_border_thickness = 0x00000000;
    }

    public static final class xml {
        public static final int preferences = 0x7f050000;
    }
}
