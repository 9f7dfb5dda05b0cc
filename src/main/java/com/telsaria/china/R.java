package com.telsaria.china;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int is24HourFormat = 2130969321;
        public static int leftButtonBackground = 2130969449;
        public static int leftButtonIcon = 2130969450;
        public static int leftButtonText = 2130969451;
        public static int rightButtonBackground = 2130969757;
        public static int rightButtonIcon = 2130969758;
        public static int rightButtonText = 2130969759;
        public static int switcherBackground = 2130969931;

        private attr() {
        }
    }

    public static final class bool {
        public static int showActivitiesWhenLocked = 2131034123;
        public static int wsManager_monitorThreadsTraffic = 2131034125;

        private bool() {
        }
    }

    public static final class color {
        public static int action_bar_strip = 2131099686;
        public static int black = 2131099711;
        public static int black_transparent = 2131099712;
        public static int black_white_transparent = 2131099713;
        public static int blue = 2131099714;
        public static int dark_blue = 2131099907;
        public static int dark_gray = 2131099908;
        public static int dark_gray_transparent = 2131099910;
        public static int dark_green = 2131099911;
        public static int dark_orange = 2131099914;
        public static int dark_red = 2131099915;
        public static int dark_white = 2131099916;
        public static int dark_yellow = 2131099917;
        public static int dialog_bg_shanghai_light = 2131099990;
        public static int dialog_button_bar_bg_shanghai_light = 2131099991;
        public static int dialog_list_item_bg_shanghai_light = 2131099992;
        public static int gray = 2131100059;
        public static int gray_transparent = 2131100060;
        public static int green = 2131100061;
        public static int light_blue = 2131100177;
        public static int light_gray = 2131100178;
        public static int light_gray_transparent = 2131100179;
        public static int light_green = 2131100180;
        public static int light_orange = 2131100181;
        public static int light_red = 2131100182;
        public static int light_transparent = 2131100183;
        public static int light_yellow = 2131100184;
        public static int map_drawPositionAccuracyCircle_color = 2131100810;
        public static int map_drawPositionAccuracyCircle_fillColor = 2131100811;
        public static int medium_gray = 2131100977;
        public static int muddy_red = 2131101033;
        public static int red = 2131101126;
        public static int swipe_refresh_progress_color_first = 2131101331;
        public static int swipe_refresh_progress_color_fourth = 2131101332;
        public static int swipe_refresh_progress_color_second = 2131101333;
        public static int swipe_refresh_progress_color_third = 2131101334;
        public static int transparent = 2131101346;
        public static int white = 2131101379;
        public static int yellow = 2131101381;

        private color() {
        }
    }

    public static final class dimen {
        public static int collection_fragment_message_text_size = 2131165281;
        public static int dialog_bottom_left_corners_radius_shanghai_light = 2131165357;
        public static int dialog_bottom_right_corners_radius_shanghai_light = 2131165358;
        public static int dialog_left_padding_shanghai_light = 2131165360;
        public static int dialog_right_padding_shanghai_light = 2131165361;
        public static int dialog_top_left_corners_radius_shanghai_light = 2131165362;
        public static int dialog_top_right_corners_radius_shanghai_light = 2131165363;
        public static int switcher_button_text_size = 2131166372;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg__transparent = 2131230911;
        public static int dialog_body_bg_shanghai_light = 2131231008;
        public static int dialog_body_shanghai_light = 2131231009;
        public static int dialog_footer_bg_shanghai_light = 2131231010;
        public static int dialog_footer_shanghai_light = 2131231011;
        public static int dialog_list_body_bg_shanghai_light = 2131231012;
        public static int dialog_list_body_shanghai_light = 2131231013;
        public static int dialog_menu_body_bg_shanghai_light = 2131231014;
        public static int dialog_menu_body_shanghai_light = 2131231015;
        public static int dialog_progress_body_bg_shanghai_light = 2131231016;
        public static int dialog_progress_body_shanghai_light = 2131231017;
        public static int dialog_title_bg_shanghai_light = 2131231018;
        public static int dialog_title_shanghai_light = 2131231019;
        public static int icon__error_red = 2131231430;
        public static int icon__map_current_postion = 2131231431;
        public static int invisible = 2131231438;
        public static int separator_line = 2131231698;

        private drawable() {
        }
    }

    public static final class id {
        public static int collectionFragment_listView = 2131427799;
        public static int collectionFragment_messageLayout = 2131427800;
        public static int collectionFragment_messageTextView = 2131427801;
        public static int collectionFragment_swipeRefreshLayout = 2131427802;
        public static int enterTextDialogFragment_editText = 2131428047;
        public static int noDialer_numberTextView = 2131428673;
        public static int oneFragmentLayout = 2131428686;
        public static int switcherBox = 2131429136;
        public static int switcher_leftButton = 2131429137;
        public static int switcher_rightButton = 2131429138;
        public static int text = 2131429160;
        public static int wheel_monthday = 2131429306;
        public static int wheel_weekday = 2131429307;

        private id() {
        }
    }

    public static final class integer {
        public static int map_drawPositionAccuracyCircle_minAccuracy = 2131492908;
        public static int map_drawPositionAccuracyCircle_width = 2131492909;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity__one_fragment = 2131623983;
        public static int fragment__collection = 2131624033;
        public static int item__alert_dialog_list_item = 2131624108;
        public static int view__enter_text = 2131624343;
        public static int view__no_dialer_number = 2131624347;
        public static int widget__separator = 2131624358;
        public static int widget__switcher = 2131624359;
        public static int widget__time_picker__day_view = 2131624360;
        public static int widget__time_picker__text_view = 2131624361;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2132082796;
        public static int app_notification_channel_name = 2132082797;
        public static int clearDataCancel = 2132082914;
        public static int clearDataMsg = 2132082915;
        public static int clearDataOk = 2132082916;
        public static int collectionFragment_emptyMsg = 2132082920;
        public static int collectionFragment_loadingMsg = 2132082921;
        public static int collectionFragment_loadingMsgFailedMsg = 2132082922;
        public static int collectionFragment_selectedItemFormat = 2132082923;
        public static int common_cancel = 2132082950;
        public static int common_ok = 2132082977;
        public static int common_priceFormat = 2132082979;
        public static int default_map_location_latitude = 2132083032;
        public static int default_map_location_longitude = 2132083033;
        public static int dialogMessageOkButton = 2132083053;
        public static int mapFragment_myPositionUnavailableMsg = 2132083345;
        public static int networkProblems = 2132083457;
        public static int playServicesWarningFailMsg = 2132083494;
        public static int pressAndHoldToRunMsg = 2132083504;
        public static int priceTextChangedAdapter_defaultPriceFormat = 2132083505;
        public static int route_position_confidence_r = 2132083591;
        public static int searchAddressMapFragment_noAddresses = 2132083602;
        public static int searchAddressMapFragment_progressMsg = 2132083603;
        public static int searchAddressMapFragment_progressTitle = 2132083604;
        public static int searchAddressMapFragment_selectAddressDialog_title = 2132083605;
        public static int serverError = 2132083630;
        public static int timePicker_today = 2132084138;
        public static int uiDelegator_noDialerDialog_ok = 2132084150;
        public static int uiDelegator_noDialerDialog_title = 2132084151;
        public static int voiceControl_keyword = 2132084153;
        public static int voiceControl_ttsLocale = 2132084154;
        public static int voiceControl_unknownCommand = 2132084155;
        public static int voiceControl_voiceLocale = 2132084156;

        private string() {
        }
    }

    public static final class style {
        public static int Shanghai_Light = 2132148617;
        public static int Shanghai_Light_DialogStyle = 2132148618;
        public static int Shanghai_Light_DialogTheme = 2132148619;
        public static int collectionFragment_message = 2132149577;
        public static int switcher_button = 2132149606;
        public static int timePicker_baseView = 2132149607;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] switcherView = {2130969449, 2130969450, 2130969451, 2130969757, 2130969758, 2130969759, 2130969931};
        public static int switcherView_leftButtonBackground = 0;
        public static int switcherView_leftButtonIcon = 1;
        public static int switcherView_leftButtonText = 2;
        public static int switcherView_rightButtonBackground = 3;
        public static int switcherView_rightButtonIcon = 4;
        public static int switcherView_rightButtonText = 5;
        public static int switcherView_switcherBackground = 6;
        public static int[] timePicker = {2130969321};
        public static int timePicker_is24HourFormat = 0;

        private styleable() {
        }
    }
}
