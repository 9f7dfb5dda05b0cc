package com.telsaria.sherlock.mobile.client.coventry;

public final class R {
    private R() {}
    public static final class bool {
        private bool() {}
        public static int extensionAutocodePackage=2131034116;
        public static int pickupLaterButtonAvailable=2131034119;
        public static int productionEnv=2131034120;
        public static int serviceImageRTL=2131034122;
    }
    public static final class color {
        private color() {}
        public static int arena_blue=2131099701;
        public static int arena_blue_30=2131099702;
        public static int confirm_job_button_individual=2131099808;
        public static int confirm_pickup_button_date_corporate_color=2131099815;
        public static int confirm_pickup_later_button_color=2131099823;
        public static int confirm_pickup_now_button_corporate_color=2131099824;
        public static int confirm_pickup_now_button_individual_color=2131099825;
        public static int corporate_city_background_color=2131099835;
        public static int corporate_city_front_color=2131099836;
        public static int corporate_city_middle_color=2131099837;
        public static int corporate_city_profile_header_bottom_gradient_start_color=2131099838;
        public static int corporate_city_profile_header_image_shadow_color=2131099839;
        public static int corporate_city_sky_color=2131099841;
        public static int corporate_dialog_header_bg=2131099851;
        public static int corporate_navigation_menu_bg=2131099858;
        public static int corporate_navigation_menu_item_text_color=2131099859;
        public static int corporate_navigation_menu_profile_name_text_color=2131099860;
        public static int corporate_navigation_menu_switch_icon_bg=2131099861;
        public static int corporate_pickup_circuit_lock_box_bg=2131099863;
        public static int corporate_price_info_layout_color=2131099866;
        public static int corporate_primary_color=2131099867;
        public static int corporate_primary_color_pressed=2131099868;
        public static int corporate_primary_navigation_menu_gradient_bottom_color=2131099869;
        public static int corporate_primary_navigation_menu_gradient_start_color=2131099870;
        public static int corporate_primary_shadow_color=2131099871;
        public static int favorite_addresses_list_empty_holder_button_text_color_corporate=2131100022;
        public static int favorite_addresses_list_empty_holder_button_text_color_individual=2131100023;
        public static int favorite_addresses_list_empty_holder_sidebar_logo_bg_corporate=2131100030;
        public static int favorite_addresses_list_empty_holder_sidebar_logo_bg_individual=2131100031;
        public static int history_item_activity_action_button_icon_corporate_color=2131100076;
        public static int history_item_activity_action_button_icon_individual_color=2131100077;
        public static int ic_launcher_background=2131100104;
        public static int individual_city_background_color=2131100112;
        public static int individual_city_front_color=2131100113;
        public static int individual_city_middle_color=2131100114;
        public static int individual_city_profile_header_bottom_gradient_start_color=2131100115;
        public static int individual_city_profile_header_image_shadow_color=2131100116;
        public static int individual_city_sky_color=2131100118;
        public static int individual_dialog_header_bg=2131100128;
        public static int individual_navigation_menu_bg=2131100134;
        public static int individual_navigation_menu_item_text_color=2131100135;
        public static int individual_navigation_menu_profile_name_text_color=2131100136;
        public static int individual_navigation_menu_switch_icon_bg=2131100137;
        public static int individual_pickup_circuit_lock_box_bg=2131100139;
        public static int individual_price_info_layout_color=2131100142;
        public static int individual_primary_color=2131100143;
        public static int individual_primary_color_pressed=2131100144;
        public static int individual_primary_navigation_menu_gradient_bottom_color=2131100145;
        public static int individual_primary_navigation_menu_gradient_start_color=2131100146;
        public static int individual_primary_shadow_color=2131100147;
        public static int primary_text=2131101088;
        public static int rave_mint=2131101113;
        public static int search_address_edit_text_corporate_bg=2131101141;
        public static int search_address_edit_text_individual_bg=2131101143;
        public static int search_highlight_color=2131101145;
        public static int welcome_map_locator_color=2131101374;
        public static int welcome_map_people_color=2131101375;
    }
    public static final class drawable {
        private drawable() {}
        public static int company_logo=2131230988;
        public static int company_logo_individual=2131230989;
        public static int ic_launcher_foreground=2131231246;
        public static int ic_map_dropoff=2131231264;
        public static int ic_map_intermediate=2131231265;
        public static int ic_map_pickup=2131231266;
        public static int ic_notification_app_icon=2131231295;
        public static int menu_company_logo_corporate=2131231500;
        public static int menu_company_logo_front_corporate_bg=2131231502;
        public static int menu_company_logo_front_individual_bg=2131231503;
        public static int menu_company_logo_individual=2131231504;
        public static int selector__corporate_navigation_menu_item=2131231641;
        public static int selector__corporate_navigation_switch_account=2131231642;
        public static int selector__individual_navigation_menu_item=2131231663;
        public static int selector__individual_navigation_switch_account=2131231664;
        public static int welcome_map=2131232163;
    }
    public static final class font {
        private font() {}
        public static int bold=2131296256;
        public static int italic=2131296258;
        public static int light=2131296259;
        public static int regular=2131296260;
        public static int semibold=2131296261;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher=2131820544;
        public static int ic_launcher_round=2131820545;
    }
    public static final class string {
        private string() {}
        public static int app_name=2132082796;
        public static int com_google_firebase_crashlytics_mapping_file_id=2132082924;
        public static int com_google_firebase_crashlytics_version_control_info=2132082925;
        public static int defaultCountryCode=2132083030;
        public static int default_map_location_latitude=2132083032;
        public static int default_map_location_longitude=2132083033;
        public static int default_web_client_id=2132083036;
        public static int facebook_app_id=2132083075;
        public static int firebase_database_url=2132083091;
        public static int gcm_defaultSenderId=2132083100;
        public static int google_api_key=2132083109;
        public static int google_app_id=2132083110;
        public static int google_crash_reporting_api_key=2132083111;
        public static int google_maps_key=2132083112;
        public static int google_storage_bucket=2132083113;
        public static int project_id=2132083548;
        public static int serverUri=2132083631;
    }
    public static final class style {
        private style() {}
        public static int customerService_companyLogo=2132149586;
        public static int navigationMenuImage=2132149593;
    }
}
