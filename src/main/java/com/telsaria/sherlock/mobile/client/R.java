package com.telsaria.sherlock.mobile.client;

public final class R {

    public static final class drawable {
        private drawable() {}

        public static int selector__history_item_menu_action_button = 2131231660;

        public static int selector__history_second_item_corporate_action_button = 2131231661;
        public static int selector__history_second_item_individual_action_button = 2131231662;

        public static int selector__journey_rate_bar_empty = 2131231665;

        public static int selector__lost_property_left_button_corporate = 2131231666;
        public static int selector__lost_property_left_button_individual = 2131231667;
        public static int selector__lost_property_right_button_corporate = 2131231668;
        public static int selector__lost_property_right_button_individual = 2131231669;

        public static int selector__main_active_booking_button = 2131231670;
        public static int selector__main_favourite_address_button = 2131231671;
        public static int selector__main_favourite_booking_button = 2131231672;
        public static int selector__main_location_button = 2131231673;

        public static int selector__navigation_menu_item = 2131231674;
        public static int selector__navigation_menu_switch_account = 2131231675;

        public static int selector__pickup_later_button = 2131231676;
        public static int selector__pickup_now_corporate_button = 2131231677;
        public static int selector__pickup_now_individual_button = 2131231678;

        public static int selector__radio_button_corporate = 2131231679;
        public static int selector__radio_button_individual = 2131231680;
        public static int selector__referral_program_code_share_button = 2131231681;

        public static int selector__search_map_address_bar = 2131231682;
        public static int selector__search_map_address_bar_error = 2131231683;
        public static int selector__show_passenger_button = 2131231684;

        public static int selector__submit_modal_corporate_positive_button = 2131231685;
        public static int selector__submit_modal_individual_positive_button = 2131231686;
        public static int selector__submit_modal_negative_button = 2131231687;

        public static int selector__success_booking_confirm_repeat_corporate_button = 2131231688;
        public static int selector__success_booking_confirm_repeat_individual_button = 2131231689;
        public static int selector__success_booking_confirm_return_corporate_button = 2131231690;
        public static int selector__success_booking_confirm_return_individual_button = 2131231691;
        public static int selector__success_booking_confirm_single_corporate_button = 2131231692;
        public static int selector__success_booking_confirm_single_individual_button = 2131231693;
        public static int selector__success_registration_button = 2131231694;

        public static int selector__toolbar_image_button = 2131231695;

        public static int selector__welcome_customer_type_button_corporate = 2131231696;
        public static int selector__welcome_customer_type_button_individual = 2131231697;

        public static int service_capacity_seekbar_thumb = 2131231699;

        public static int shape__active_bookings_placeholder_car_icon_bg = 2131231702;
        public static int shape__active_bookings_placeholder_top_view_bg = 2131231703;
        public static int shape__active_job_account_corporate_indicator_bg = 2131231704;
        public static int shape__active_job_account_individual_indicator_bg = 2131231705;
        public static int shape__active_job_bg = 2131231706;
        public static int shape__active_job_count_bg = 2131231707;

        public static int shape__active_job_status_booked_bg = 2131231708;
        public static int shape__active_job_status_empty_bg = 2131231709;
        public static int shape__active_job_status_in_progress_bg = 2131231710;
        public static int shape__active_job_status_pending_bg = 2131231711;

        public static int shape__add_discount_button = 2131231712;
        public static int shape__add_discount_button_pressed = 2131231713;
        public static int shape__booking_confirm_button_corporate_placeholder = 2131231714;
        public static int shape__booking_confirm_button_individual_placeholder = 2131231715;
        public static int shape__booking_details_guide_info_view_bg = 2131231716;

        public static int shape__booking_select_service_item_bg = 2131231717;
        public static int shape__booking_select_service_road_corporate = 2131231718;
        public static int shape__booking_select_service_road_individual = 2131231719;
        public static int shape__booking_select_service_selected_delay_bg = 2131231720;
        public static int shape__booking_select_service_selected_item_bg = 2131231721;
        public static int shape__booking_select_service_sky_corporate = 2131231722;
        public static int shape__booking_select_service_sky_individual = 2131231723;
        public static int shape__bottom_button_rounded = 2131231724;
        public static int shape__bottom_button_rounded_pressed = 2131231725;

        public static int shape__call_driver_button = 2131231726;
        public static int shape__call_driver_button_pressed = 2131231727;

        public static int shape__city_profile_header_bottom_gradient_corporate = 2131231728;
        public static int shape__city_profile_header_bottom_gradient_individual = 2131231729;
        public static int shape__clickable_text_view_pressed = 2131231730;

        public static int shape__confirm_booking_button_corporate = 2131231731;
        public static int shape__confirm_booking_button_corporate_disabled = 2131231732;
        public static int shape__confirm_booking_button_corporate_pressed = 2131231733;
        public static int shape__confirm_booking_button_individual = 2131231734;
        public static int shape__confirm_booking_button_individual_disabled = 2131231735;
        public static int shape__confirm_booking_button_individual_pressed = 2131231736;
        public static int shape__confirm_modal_negative_button = 2131231737;
        public static int shape__confirm_modal_negative_button_pressed = 2131231738;

        public static int shape__confirm_pickup_button_corporate_normal = 2131231739;
        public static int shape__confirm_pickup_button_corporate_pressed = 2131231740;
        public static int shape__confirm_pickup_button_disabled = 2131231741;
        public static int shape__confirm_pickup_button_individual_normal = 2131231742;
        public static int shape__confirm_pickup_button_individual_pressed = 2131231743;

        public static int shape__confirm_success_booking_button_corporate_normal = 2131231744;
        public static int shape__confirm_success_booking_button_corporate_pressed = 2131231745;
        public static int shape__confirm_success_booking_button_disabled = 2131231746;
        public static int shape__confirm_success_booking_button_individual_normal = 2131231747;
        public static int shape__confirm_success_booking_button_individual_pressed = 2131231748;

        public static int shape__corporate_login_progress_reveal_bg = 2131231749;
        public static int shape__current_position_pin_empty_bar = 2131231750;
        public static int shape__current_position_pin_progress_bar = 2131231751;
        public static int shape__current_position_pin_shadow = 2131231752;

        public static int shape__customer_type_button_corporate = 2131231753;
        public static int shape__customer_type_button_corporate_pressed = 2131231754;
        public static int shape__customer_type_button_disable_pressed = 2131231755;
        public static int shape__customer_type_button_disabled = 2131231756;
        public static int shape__customer_type_button_individual = 2131231757;
        public static int shape__customer_type_button_individual_pressed = 2131231758;

        public static int shape__date_time_fragment_asap_button_pressed = 2131231759;
        public static int shape__delivery_note_bg = 2131231760;
        public static int shape__delivery_payer_item_devider = 2131231761;
        public static int shape__delivery_payer_top_shadow = 2131231762;
        public static int shape__delivery_payers_bottom_sheet_bg = 2131231763;

        public static int shape__dialog_confirm_negative_button = 2131231764;
        public static int shape__dialog_confirm_negative_button_pressed = 2131231765;
        public static int shape__dialog_confirm_positive_button = 2131231766;
        public static int shape__dialog_confirm_positive_button_pressed = 2131231767;
        public static int shape__dialog_header_corporate_bg = 2131231768;
        public static int shape__dialog_header_individual_bg = 2131231769;
        public static int shape__discount_indicator = 2131231770;
        public static int shape__discount_indicator_pressed = 2131231771;

        public static int shape__favorite_addresses_empty_address_bg = 2131231772;
        public static int shape__favorite_addresses_empty_address_row_location_bg = 2131231773;
        public static int shape__favorite_addresses_empty_phone_camera = 2131231774;
        public static int shape__favorite_addresses_empty_phone_main_bg = 2131231775;
        public static int shape__favorite_addresses_empty_phone_speaker = 2131231776;
        public static int shape__favorite_addresses_list_item_bg = 2131231777;
        public static int shape__favorite_addresses_list_item_location_bg = 2131231778;
        public static int shape__favorite_addresses_list_remove_button_bg = 2131231779;

        public static int shape__favorite_bookings_empty_phone_inner_bg = 2131231780;
        public static int shape__favorite_bookings_item_service_corporate_bg = 2131231781;
        public static int shape__favorite_bookings_item_service_individual_bg = 2131231782;

        public static int shape__history_details_wait_and_return_bg = 2131231783;
        public static int shape__history_item_action_button_normal = 2131231784;
        public static int shape__history_item_action_button_pressed = 2131231785;
        public static int shape__history_list_item_driver_portrait_bg = 2131231786;
        public static int shape__history_list_item_map_placeholder = 2131231787;

        public static int shape__individual_login_progress_reveal_bg = 2131231788;

        public static int shape__job_status_booked_bg = 2131231789;
        public static int shape__job_status_cancelled_bg = 2131231790;
        public static int shape__job_status_done_bg = 2131231791;
        public static int shape__job_status_in_progress_bg = 2131231792;
        public static int shape__job_status_pending_bg = 2131231793;

        public static int shape__lost_property_left_selected_mode_corporate_bg = 2131231794;
        public static int shape__lost_property_left_selected_mode_corporate_selection = 2131231795;
        public static int shape__lost_property_left_selected_mode_individual_bg = 2131231796;
        public static int shape__lost_property_left_selected_mode_individual_selection = 2131231797;
        public static int shape__lost_property_name_box_bg = 2131231798;
        public static int shape__lost_property_right_selected_mode_corporate_bg = 2131231799;
        public static int shape__lost_property_right_selected_mode_corporate_selection = 2131231800;
        public static int shape__lost_property_right_selected_mode_individual_bg = 2131231801;
        public static int shape__lost_property_right_selected_mode_individual_selection = 2131231802;
        public static int shape__lost_property_status_disposed = 2131231803;
        public static int shape__lost_property_status_found = 2131231804;
        public static int shape__lost_property_status_lost = 2131231805;
        public static int shape__lost_property_status_not_found = 2131231806;
        public static int shape__lost_property_status_returned = 2131231807;

        public static int shape__main_active_booking_button_normal = 2131231808;
        public static int shape__main_active_booking_button_pressed = 2131231809;
        public static int shape__main_favourite_address_button_normal = 2131231810;
        public static int shape__main_favourite_address_button_pressed = 2131231811;
        public static int shape__main_favourite_booking_button_normal = 2131231812;
        public static int shape__main_favourite_booking_button_pressed = 2131231813;
        public static int shape__main_location_button_normal = 2131231814;
        public static int shape__main_location_button_pressed = 2131231815;

        public static int shape__main_toolbar_bg = 2131231816;
        public static int shape__menu_corporate_company_logo_bg = 2131231817;
        public static int shape__menu_individual_company_logo_bg = 2131231818;
        public static int shape__modal_dialog_bg = 2131231819;
        public static int shape__my_address_details_global_warning_bg = 2131231820;
        public static int shape__navigation_menu_item = 2131231821;
        public static int shape__navigation_menu_item_pressed = 2131231822;
        public static int shape__navigation_menu_switch_account = 2131231823;

        public static int shape__navigation_menu_switch_account_pressed = 2131231824;
        public static int shape__password_cell_bg = 2131231825;
        public static int shape__password_digit_bg = 2131231826;
        public static int shape__password_digit_error_bg = 2131231827;
        public static int shape__pickup_circuit_lock_box_corporate_bg = 2131231828;
        public static int shape__pickup_circuit_lock_box_individual_bg = 2131231829;

        public static int shape__pickup_later_button_normal = 2131231830;
        public static int shape__pickup_later_button_pressed = 2131231831;
        public static int shape__pickup_now_corporate_button_disabled = 2131231832;
        public static int shape__pickup_now_corporate_button_normal = 2131231833;
        public static int shape__pickup_now_corporate_button_pressed = 2131231834;
        public static int shape__pickup_now_individual_button_disabled = 2131231835;
        public static int shape__pickup_now_individual_button_normal = 2131231836;
        public static int shape__pickup_now_individual_button_pressed = 2131231837;
        public static int shape__price_info_layout_corporate_bg = 2131231838;
        public static int shape__price_info_layout_individual_bg = 2131231839;

        public static int shape__progress_dialog = 2131231840;
        public static int shape__recent_address_marker_foreground = 2131231841;
        public static int shape__recent_address_marker_info_view = 2131231842;
        public static int shape__referral_program_city_sky_gradient = 2131231843;
        public static int shape__referral_program_code_text_bg = 2131231844;
        public static int shape__scrollbar_overlay_default = 2131231845;
        public static int shape__search_address_bar_error = 2131231846;
        public static int shape__search_address_bar_normal = 2131231847;
        public static int shape__search_address_bar_pressed = 2131231848;
        public static int shape__search_address_edit_text_corporate_bg = 2131231849;
        public static int shape__search_address_edit_text_individual_bg = 2131231850;
        public static int shape__search_toolbar_corporate_cursor = 2131231851;
        public static int shape__search_toolbar_default_light_cursor = 2131231852;
        public static int shape__search_toolbar_individual_cursor = 2131231853;
        public static int shape__search_view_cursor = 2131231854;
        public static int shape__select_terminal_on_map_layout_bg = 2131231855;
        public static int shape__service_capacity_passenger_picker_bg = 2131231856;
        public static int shape__service_capacity_passenger_picker_corporate_progress = 2131231857;
        public static int shape__service_capacity_passenger_picker_error_progress = 2131231858;
        public static int shape__service_capacity_passenger_picker_individual_progress = 2131231859;

        public static int shape__service_carousel_info_item_delay_text = 2131231860;
        public static int shape__service_carousel_item_corporate_bg = 2131231861;
        public static int shape__service_carousel_item_delay_text = 2131231862;
        public static int shape__service_carousel_item_individual_bg = 2131231863;
        public static int shape__service_carousel_item_text_corporate_bg = 2131231864;
        public static int shape__service_carousel_item_text_individual_bg = 2131231865;
        public static int shape__service_info_card_bg = 2131231866;
        public static int shape__service_info_card_corporate_sky_bg = 2131231867;
        public static int shape__service_info_card_individual_sky_bg = 2131231868;
        public static int shape__service_tariff_card_bg = 2131231869;
        public static int shape__success_booking_confirm_action_button_layout_corporate_bg = 2131231870;
        public static int shape__success_booking_confirm_action_button_layout_individual_bg = 2131231871;
        public static int shape__success_booking_confirm_repeat_corporate = 2131231872;
        public static int shape__success_booking_confirm_repeat_corporate_pressed = 2131231873;
        public static int shape__success_booking_confirm_repeat_individual = 2131231874;
        public static int shape__success_booking_confirm_repeat_individual_pressed = 2131231875;
        public static int shape__success_booking_confirm_return_corporate = 2131231876;
        public static int shape__success_booking_confirm_return_corporate_pressed = 2131231877;
        public static int shape__success_booking_confirm_return_individual = 2131231878;
        public static int shape__success_booking_confirm_return_individual_pressed = 2131231879;
        public static int shape__success_booking_confirm_single_corporate = 2131231880;
        public static int shape__success_booking_confirm_single_corporate_pressed = 2131231881;
        public static int shape__success_booking_confirm_single_individual = 2131231882;
        public static int shape__success_booking_confirm_single_individual_pressed = 2131231883;
        public static int shape__success_registration_button = 2131231884;
        public static int shape__success_registration_button_disabled = 2131231885;
        public static int shape__success_registration_button_pressed = 2131231886;
        public static int shape__success_registration_progress = 2131231887;
        public static int shape__survey_modal_fragment_divider = 2131231888;

        public static int shape__terminal_address_marker_info_view = 2131231889;
        public static int shape__toolbar_image_button_pressed = 2131231890;
        public static int shape__transparent_circle = 2131231891;

        public static int shape__welcome_customer_type_button_corporate = 2131231892;
        public static int shape__welcome_customer_type_button_corporate_pressed = 2131231893;
        public static int shape__welcome_customer_type_button_disable_pressed = 2131231894;
        public static int shape__welcome_customer_type_button_disabled = 2131231895;
        public static int shape__welcome_customer_type_button_individual = 2131231896;
        public static int shape__welcome_customer_type_button_individual_pressed = 2131231897;

        public static int transition__corporate_login_progress_error_layout_bg = 2131232135;
        public static int transition__corporate_login_progress_layout_bg = 2131232136;

        public static int transition__individual_login_progress_error_layout_bg = 2131232137;
        public static int transition__individual_login_progress_layout_bg = 2131232138;
        public static int transition__login_progress_error_layout_bg = 2131232139;
        public static int transition__menu_corporate_bg = 2131232140;

        public static int transition__menu_individual_bg = 2131232141;
        public static int transition__password_cell_bg = 2131232142;
        public static int transition__search_map_address_bar_bg = 2131232143;

        public static int welcome_city_bottom_gradient = 2131232161;
        public static int welcome_city_top_gradient = 2131232162;
        public static int welcome_map = 2131232163;
        public static int welcome_map_gradient = 2131232164;

    }

    public static final class font {
        private font() {}

        public static int bold = 2131296256;
        public static int italic = 2131296258;
        public static int light = 2131296259;
        public static int regular = 2131296260;
        public static int semibold = 2131296261;
    }

    public static final class fraction {
        private fraction() {}

        public static int mapPreviewMarkerScale = 2131361792;
    }

    public static final class id {
        public static int accountInfoActivity_accountInfoBottomHeightView = 2131427392;
        public static int accountInfoActivity_accountInfoLayout = 2131427393;
        public static int accountInfoActivity_accountInfoScrollLayout = 2131427394;
        public static int accountInfoActivity_accountNameProgressBar = 2131427395;
        public static int accountInfoActivity_activityHeader = 2131427396;
        public static int accountInfoActivity_activityHeaderLayout = 2131427397;
        public static int accountInfoActivity_activitySubHeader = 2131427398;
        public static int accountInfoActivity_changePasswordArrowImageView = 2131427399;
        public static int accountInfoActivity_changePasswordImageView = 2131427400;
        public static int accountInfoActivity_changePasswordLayout = 2131427401;
        public static int accountInfoActivity_cityProfileHeaderView = 2131427402;
        public static int accountInfoActivity_deleteAccountLayout = 2131427403;
        public static int accountInfoActivity_destinationUnknownDesc = 2131427404;
        public static int accountInfoActivity_destinationUnknownImageView = 2131427405;
        public static int accountInfoActivity_destinationUnknownLayout = 2131427406;
        public static int accountInfoActivity_editProfileTextView = 2131427407;
        public static int accountInfoActivity_emailTextView = 2131427408;
        public static int accountInfoActivity_logoutButton = 2131427409;
        public static int accountInfoActivity_nameTextView = 2131427410;
        public static int accountInfoActivity_phoneTextView = 2131427411;
        public static int accountInfoActivity_profileImageView = 2131427412;
        public static int accountInfoActivity_profileLayout = 2131427413;
        public static int accountInfoActivity_settingsLayout = 2131427414;
        public static int accountInfoActivity_showPassengerLocationDesc = 2131427415;
        public static int accountInfoActivity_showPassengerLocationLayout = 2131427416;
        public static int accountInfoActivity_whatsAppNotificationsDesc = 2131427417;
        public static int accountInfoActivity_whatsAppNotificationsLayout = 2131427418;
        public static int activeBookingsListFragment_emptyPlaceholder_bottomView = 2131427446;
        public static int activeBookingsListFragment_emptyPlaceholder_driverView = 2131427447;
        public static int activeBookingsListFragment_emptyPlaceholder_positionPinImageView = 2131427448;
        public static int activeBookingsListFragment_emptyPlaceholder_routeImageView = 2131427449;
        public static int activeBookingsListFragment_emptyPlaceholder_timeImageView = 2131427450;
        public static int activeBookingsListFragment_emptyPlaceholder_topView = 2131427451;
        public static int activeBookingsListFragment_instructionTextView = 2131427452;
        public static int activeBookingsListFragment_messageTextView = 2131427453;
        public static int addCreditCardModalFragment_cardNumberEditText = 2131427456;
        public static int addCreditCardModalFragment_cardNumberLayout = 2131427457;
        public static int addCreditCardModalFragment_creditCardTypeImageView = 2131427458;
        public static int addCreditCardModalFragment_cvcBaseLayout = 2131427459;
        public static int addCreditCardModalFragment_expiryDateEditText = 2131427460;

        public static int addCreditCardModalFragment_expiryDateImageView = 2131427461;

        public static int addCreditCardModalFragment_expiryDateLayout = 2131427462;
        public static int addCreditCardModalFragment_holderImageView = 2131427463;

        public static int addCreditCardModalFragment_holderNameEditText = 2131427464;
        public static int addCreditCardModalFragment_holderNameLayout = 2131427465;
        public static int addCreditCardModalFragment_rootLayout = 2131427466;
        public static int addCreditCardModalFragment_securityCodeEditText = 2131427467;
        public static int addCreditCardModalFragment_securityCodeImageView = 2131427468;
        public static int addCreditCardModalFragment_securityCodeLayout = 2131427469;
        public static int addDiscountModalFragment_baseLayout = 2131427470;
        public static int addDiscountModalFragment_discountEditText = 2131427471;
        public static int addDiscountModalFragment_errorTextView = 2131427472;
        public static int addDiscountModalFragment_percentImageView = 2131427473;
        public static int addDriverNotesModalFragment_editText = 2131427474;
        public static int addDriverNotesModalFragment_titleTextView = 2131427475;
        public static int addLostPropertyModalFragment_editText = 2131427476;
        public static int addManualAddressModalFragment_editText = 2131427477;
        public static int addPassengerModalFragment_emailEditText = 2131427478;
        public static int addPassengerModalFragment_emailImageView = 2131427479;
        public static int addPassengerModalFragment_importContactButton = 2131427480;

        public static int addPassengerModalFragment_importContactLayout = 2131427481;
        public static int addPassengerModalFragment_nameEditText = 2131427482;
        public static int addPassengerModalFragment_nameImageView = 2131427483;
        public static int addPassengerModalFragment_phoneImageView = 2131427484;
        public static int addPassengerModalFragment_phoneNumberEditText = 2131427485;

        public static int addressItem_addressTypeImageView = 2131427487;
        public static int addressItem_favouriteCheckBox = 2131427488;
        public static int addressItem_nameTextView = 2131427489;

        public static int addressItem_noteTextView = 2131427490;
        public static int addressSearchItem_followView = 2131427491;
        public static int addressSearchItem_markerImageView = 2131427492;
        public static int addressSearchItem_precedeView = 2131427493;
        public static int addressSearchView_addressEditTextView = 2131427494;
        public static int addressSearchView_addressTextView = 2131427495;
        public static int addressSearchView_searchImageView = 2131427496;

        public static int address_details_fragment = 2131427497;
        public static int airlineItem_codeTextView = 2131427501;
        public static int airlineItem_iconImageView = 2131427502;
        public static int airlineItem_nameTextView = 2131427503;
        public static int appCompatImageView = 2131427521;
    }

}
