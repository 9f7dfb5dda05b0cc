/*
 * Holds the mobile app's shared constants and has no methods; other code reads these static fields
 * directly. String keys are grouped by role into nested classes: signed-in markers, extras,
 * preference keys, fragment and dialog tags, update-date keys, argument keys and frc keys. Integer
 * codes live in the requests, results and tasks groups, with a few numeric limits at class level.
 * The extras, prefs, tags, tags.dialogs, args and tasks groups each extend the matching group of
 * the extended class. A name read through them therefore resolves to a field declared here first,
 * then to an inherited one. The only shared mutable state is MIN_AS_DIRECTED_MINUTES and the two
 * locks in monitors.
 */
package com.telsaria.sherlock.mobile.client.app;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Contains constants which only are used in this particular mobile app
 */
public class C extends com.telsaria.china.app.C {

    /**
     * Begins with '/' and has none at the end, so appending a path that itself starts with '/'
     * gives a single separator: "/sherbook" + "/x" is "/sherbook/x". Like every static final
     * String or primitive here that is set from a literal, it is a compile-time constant. javac
     * copies its value into each class that reads it, so a new value reaches those classes only
     * when they are recompiled as well.
     */
    public static final String MOBILE_WS_CONTEXT = "/sherbook";

    /**
     * Lowercase nested class names act as namespaces, so a read looks like
     * C.context.LOGGED_IN_RETAIL. Each string in this group equals its field name, and field names
     * in one class are unique. The LOGGED_IN_* values are therefore distinct, and an equals check
     * on one never matches another.
     */
    public static class context {
        public static final String LOGGED_IN_ANONYMOUS = "LOGGED_IN_ANONYMOUS";
        public static final String LOGGED_IN_RETAIL = "LOGGED_IN_RETAIL";
        public static final String LOGGED_IN_CORPORATE = "LOGGED_IN_CORPORATE";

        public static final String LOGGED_IN_LAST_ACTIVE = "LOGGED_IN_LAST_ACTIVE";

        /**
         * The only int in this group. At 900 it lies outside both the results codes (101 to 124)
         * and the requests codes (10 to 88) declared below, so a plain int comparison cannot
         * mistake it for either.
         */
        public static final int ACCOUNT_ON_HOLD = 900;

        /**
         * One flag per profile kind. Their strings differ from every LOGGED_IN_* value, so a test
         * for a login state never matches a profile flag.
         */
        public static final String CORPORATE_PROFILE_ACTIVATED = "CORPORATE_PROFILE_ACTIVATED";
        public static final String RETAIL_PROFILE_ACTIVATED = "RETAIL_PROFILE_ACTIVATED";
    }

    /**
     * Extends the parent's extras group, so inherited keys and these are read through the same
     * C.extras name. A field here with the same name as an inherited one hides it. Every value
     * here equals its field name, which makes the values in this class distinct from one another.
     * They are not checked against inherited values, so a new key should be compared with those
     * too.
     */
    public static class extras extends com.telsaria.china.app.C.extras {

        public static final String PUSH_MESSAGE = "PUSH_MESSAGE";
        public static final String PUSH_MESSAGE_TYPE = "PUSH_MESSAGE_TYPE";

        public static final String REQUEST_ID = "REQUEST_ID";
        public static final String BOOKING_NUMBER = "BOOKING_NUMBER";
        public static final String BOOKING_CANCELLED_STATUS = "BOOKING_CANCELLED_STATUS";
        public static final String IMPORT_CONTACTS = "IMPORT_CONTACTS";
        public static final String SET_PUSH_NOTIFICATION_TOKEN = "SET_PUSH_NOTIFICATION_TOKEN";
        public static final String START_VIEWS_ANIMATION = "START_VIEWS_ANIMATION";
        public static final String FINISH_BOTTOM_ANIMATION = "FINISH_BOTTOM_ANIMATION";
        public static final String LOGIN_CONTACT = "LOGIN_CONTACT";
        public static final String CONTACT = "CONTACT";
        public static final String PHONE_COUNTRY_CODE = "PHONE_COUNTRY_CODE";
        /**
         * Holds only a key name. The market link prefix itself is GOOGLE_PLAY_URL, near the end of
         * this class.
         */
        public static final String APP_GOOGLE_PLAY_URL = "APP_GOOGLE_PLAY_URL";
        public static final String LOGIN_OPTION = "LOGIN_OPTION";
        public static final String ALREADY_LOGIN = "ALREADY_LOGIN";
        public static final String IMPORT_PASSENGERS = "IMPORT_PASSENGERS";
        public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
        public static final String MESSAGE_ID = "MESSAGE_ID";
        public static final String SERVICE = "SERVICE";
        public static final String BOOKING_HISTORY_ITEM = "BOOKING_HISTORY_ITEM";
        public static final String SAVED_STOP = "SAVED_STOP";
        public static final String JOB_CONFIRMED_ID = "JOB_CONFIRMED_ID";
        /**
         * Same string as args.CUSTOMER_TYPE, so the two constants are interchangeable as keys. A
         * single map can hold only one entry under them.
         */
        public static final String CUSTOMER_TYPE = "CUSTOMER_TYPE";
        public static final String LOGIN_PROBLEM = "LOGIN_PROBLEM";
        public static final String LOGIN_DETAILS_MESSAGE = "LOGIN_DETAILS_MESSAGE";
        public static final String LOGIN_FIELD = "LOGIN_FIELD";
        public static final String AVAILABLE_SERVICE_EXIST = "AVAILABLE_SERVICE_EXIST";
        public static final String ADDRESS_TYPE = "ADDRESS_TYPE";
        public static final String FAVOURITE_ADDRESS = "FAVOURITE_ADDRESS";
        public static final String ADDRESS = "ADDRESS";
        public static final String SERVICE_CAROUSEL_ITEMS = "SERVICE_CAROUSEL_ITEMS";
        public static final String SERVICE_CAROUSEL_POSITION = "SERVICE_CAROUSEL_POSITION";
        public static final String SPECIAL_ROUTE = "SPECIAL_ROUTE";
        public static final String JOB_STOP_LIST = "JOB_STOP_LIST";
        public static final String NEW_STOP = "NEW_STOP";
        public static final String TERMINALS = "TERMINALS";
        public static final String AIRLINE = "AIRLINE";
        public static final String MEETING_POINTS = "MEETING_POINTS";
        public static final String MEETING_POINT_REQUIRED = "MEETING_POINT_REQUIRED";
        public static final String IS_CIRCUIT_LOCKED = "IS_CIRCUIT_LOCKED";
        /**
         * Job id and job version are separate keys. A reader that needs both must fetch each one;
         * either key alone does not carry the other value.
         */
        public static final String MONITOR_SERVICE_JOB_ID = "MONITOR_SERVICE_JOB_ID";
        public static final String MONITOR_SERVICE_JOB_VERSION = "MONITOR_SERVICE_JOB_VERSION";
        public static final String JOB_OFFER_ID = "JOB_OFFER_ID";
        public static final String OFFER_PRICE = "OFFER_PRICE";
        public static final String OFFER_EXT_PRICE = "OFFER_EXT_PRICE";
        public static final String DIALOG_TITLE = "DIALOG_TITLE";
        public static final String DIALOG_MESSAGE = "DIALOG_MESSAGE";
        public static final String DIALOG_ICON_RES_ID = "DIALOG_ICON_RES_ID";
        public static final String IS_NEGATIVE_DIALOG_BUTTON_AVAILABLE = "IS_NEGATIVE_DIALOG_BUTTON_AVAILABLE";
        public static final String OPEN_SURVEY_ACTIVITY = "OPEN_SURVEY_ACTIVITY";
        public static final String BOOKING_HISTORY_ITEM_ID = "BOOKING_HISTORY_ITEM_ID";
        public static final String REST_ACTION_RESULT = "REST_ACTION_RESULT";
        public static final String OPEN_HISTORY_ITEM_ACTIVITY = "OPEN_HISTORY_ITEM_ACTIVITY";
        public static final String OPEN_REFERRAL_ACTIVITY = "OPEN_REFERRAL_ACTIVITY";
        public static final String REFERRAL_CODE = "REFERRAL_CODE";
        public static final String PAYPAL_FEEDBACK = "PAYPAL_FEEDBACK";
        public static final String PAYMENT_METHOD = "PAYMENT_METHOD";
        public static final String PROFILE_REMOVED = "PROFILE_REMOVED";
        public static final String CVC_REQUIRED = "CVC_REQUIRED";
        public static final String OPEN_ADD_ADDRESS_ACTIVITY = "OPEN_ADD_ADDRESS_ACTIVITY";
        public static final String NUMBER_PICKER_MINUTES = "NUMBER_PICKER_MINUTES";
        /**
         * Minimum, maximum and current value of one number dialog are three independent keys.
         * Nothing here ties them together, so whoever fills them has to keep the current value
         * within the minimum and maximum.
         */
        public static final String DIALOG_NUMBER_MIN_VALUE = "DIALOG_NUMBER_MIN_VALUE";
        public static final String DIALOG_NUMBER_MAX_VALUE = "DIALOG_NUMBER_MAX_VALUE";
        public static final String DIALOG_NUMBER_CURRENT_VALUE = "DIALOG_NUMBER_CURRENT_VALUE";
        public static final String DIALOG_ASAP_BUTTON_TEXT_ID = "DIALOG_ASAP_BUTTON_TEXT_ID";
        public static final String SHOW_PRICE = "SHOW_PRICE";
        public static final String CHANGE_ARRIVAL_DETAILS = "CHANGE_ARRIVAL_DETAILS";
        public static final String JOB_OPERATION_TYPE = "JOB_OPERATION_TYPE";
        public static final String PAYMENT_TYPES = "PAYMENT_TYPES";
        public static final String INITIAL_SETTINGS = "INITIAL_SETTINGS";
        /**
         * Latitude and longitude are separate keys, so a position is complete only when both are
         * present.
         */
        public static final String CURRENT_LATITUDE = "CURRENT_LATITUDE";
        public static final String CURRENT_LONGITUDE = "CURRENT_LONGITUDE";
        public static final String IS_ASAP_ONLY_SERVICE = "IS_ASAP_ONLY_SERVICE";
        public static final String PAYPAL_ACCOUNT = "PAYPAL_ACCOUNT";
        public static final String REDIRECT_INFO = "REDIRECT_INFO";
        public static final String REDIRECT_RESPONSE_PARAMS = "REDIRECT_RESPONSE_PARAMS";
        public static final String DELIVERY_STOP_VARIANT = "DELIVERY_STOP_VARIANT";
        public static final String DELIVERY_STOP = "DELIVERY_STOP";
        public static final String EDIT_STOP_POSITION = "EDIT_STOP_POSITION";
        public static final String CREDIT_CARD = "CREDIT_CARD";
        public static final String CREDIT_CARDS = "CREDIT_CARDS";
        public static final String MIN_DATE = "MIN_DATE";
        public static final String JOB_CONTEXT = "JOB_CONTEXT";
        public static final String REFERENCES = "REFERENCES";
        public static final String DISTANT_REGION_RESTRICTIONS_ENABLED = "DISTANT_REGION_RESTRICTIONS_ENABLED";
        public static final String CONFIRM_BOOKING_AFTER = "CONFIRM_BOOKING_AFTER";
        public static final String SPECIAL_INSTRUCTION_FIELDS = "SPECIAL_INSTRUCTION_FIELDS";
        public static final String DATE = "DATE";
        public static final String USER_SELECTED_INSTRUCTIONS = "USER_SELECTED_INSTRUCTIONS";
        public static final String INDIVIDUAL_NAME = "INDIVIDUAL_NAME";
        public static final String INDIVIDUAL_LOGIN_PHONE = "INDIVIDUAL_LOGIN_PHONE";
        public static final String INDIVIDUAL_EMAIL = "INDIVIDUAL_EMAIL";
        public static final String CAYMAN_SAVE_CARD_URL = "CAYMAN_SAVE_CARD_URL";
        public static final String CREDIT_CARD_TYPE = "CREDIT_CARD_TYPE";
        public static final String DROPOFF_ADDRESS = "DROPOFF_ADDRESS";
        public static final String PICKUP_ADDRESS = "PICKUP_ADDRESS";
        public static final String DISCOUNT_TYPE = "DISCOUNT_TYPE";
        public static final String PARENT_ADDRESS_NAME = "PARENT_ADDRESS_NAME";
        public static final String ACTIVE_BOOKING = "ACTIVE_BOOKING";
        public static final String ACTIVE_BOOKINGS_LIST = "ACTIVE_BOOKINGS_LIST";
        public static final String FAVOURITE_BOOKING = "FAVOURITE_BOOKING";
        public static final String FAVOURITE_ADDRESSES_LIST = "FAVOURITE_ADDRESSES_LIST";
        public static final String BONUS_PROGRAM_TEXT = "BONUS_PROGRAM_TEXT";
    }

    /**
     * Values run from 101 to 124 with no repeats; 108, 110 and 112 are unused. Several names here
     * also appear in requests or tasks with different numbers, so a code must always be read with
     * its group prefix.
     */
    public static class results {
        public static final int REPEAT_BOOKING = 101;
        public static final int RETURN_BOOKING = 102;
        public static final int EDIT_BOOKING = 103;
        public static final int CREATE_FAVOURITE_BOOKING = 104;
        public static final int REMOVE_FAVOURITE_BOOKING = 105;
        public static final int HIDE_BOOKING = 106;
        public static final int RATE_BOOKING = 107;
        public static final int CANCEL_RIDE = 109;
        public static final int REFRESH_DATA = 111;
        public static final int OPEN_WELCOME_ACTIVITY = 113;
        public static final int CONFIRM_BOOKING = 114;
        public static final int ADD_PAYPAL_ACCOUNT = 115;
        public static final int ADD_CREDIT_CARD = 116;
        public static final int PERMISSIONS_CHECKED = 117;
        /**
         * Shares its name with requests.SUCCESS_REGISTRATION, which is 68, while this one is 118.
         * An unqualified SUCCESS_REGISTRATION would depend on which group is imported, so the
         * group prefix is always needed.
         */
        public static final int SUCCESS_REGISTRATION = 118;
        public static final int ACTIVE_BOOKINGS_LIST_CHANGED = 119;
        public static final int SHOW_INTERNAL_PAYMENT_PAGE = 120;
        public static final int SHARE_BOOKING = 121;
        public static final int CUSTOMER_TYPE_CHANGED = 122;
        public static final int CUSTOMER_NAME_CHANGED = 123;
        public static final int PROFILE_REMOVE = 124;
    }

    /**
     * Codes lie between 10 and 88 with no repeats. They are not declared in value order, and 12,
     * 16, 17, 19, 20, 24, 33, 34 and 42 are unused. The next value above the current maximum is
     * 89. A new code must be checked against the whole list, not just its neighbours.
     */
    public static class requests {
        public static final int UPDATE_GOOGLE_PLAY_SERVICE = 10;
        public static final int ADDRESS_FROM_CONTACTS = 11;
        public static final int GOOGLE_PLUS_SIGN_IN = 15;
        public static final int PROFILE_LOGIN_ACTIVITY = 13;
        public static final int PROFILE_INFO_ACTIVITY = 14;
        public static final int OPTIONS_ACTIVITY = 21;
        public static final int PAYMENT_ACTIVITY = 22;
        public static final int REFERENCE_ACTIVITY = 25;
        public static final int HISTORY_ACTION_MENU_ACTIVITY = 26;
        public static final int HISTORY_ITEM_ACTIVITY = 27;
        public static final int FAVOURITE_ADDRESSES_ACTION_MENU_ACTIVITY = 29;
        public static final int FAVOURITE_BOOKINGS_ACTION_MENU_ACTIVITY = 28;
        public static final int ACTIVE_BOOKINGS_ACTION_MENU_ACTIVITY = 43;
        public static final int SURVEY_ACTIVITY = 30;
        public static final int LOCATION_ENABLE_DIALOG = 31;
        public static final int SELECT_COUNTRY = 32;
        public static final int REDIRECT_PAYPAL = 35;
        /**
         * REDIRECT is 18 and REDIRECT_PAYPAL is 35; the shared prefix does not mean adjacent
         * numbers.
         */
        public static final int REDIRECT = 18;
        public static final int SELECT_SERVICE = 23;
        public static final int ADD_CREDIT_CARD_ACTIVITY = 44;
        public static final int REMOVE_PAYMENT_ACTIVITY = 45;
        public static final int LOGOUT = 46;
        public static final int CREATE_FAVOURITE_ADDRESS = 48;
        public static final int REMOVE_FAVOURITE_ADDRESS = 47;
        public static final int CALL_SUPPORT_CENTER = 49;
        public static final int CREATE_NEW_STOP = 50;
        public static final int AIRLINES = 38;
        public static final int MEETING_POINTS = 51;
        public static final int SET_JOB_DATE = 52;
        public static final int SET_ARRIVAL_DELAY = 53;
        public static final int SET_AS_DIRECTED = 54;
        public static final int LOGIN_OPTIONS = 55;
        /**
         * The three permission codes take consecutive values 56, 57 and 58.
         * PERMISSION_NOTIFICATION sits apart at 86, because 59 is already SELECT_DISCOUNT.
         */
        public static final int PERMISSION_CAMERA = 56;
        public static final int PERMISSION_LOCATION = 57;
        public static final int PERMISSION_READ_CONTACTS = 58;
        public static final int SELECT_DISCOUNT = 59;
        public static final int SELECT_CUSTOMER_TYPE = 60;
        public static final int ENTER_CVC = 61;
        public static final int ADD_MANUAL_ADDRESS = 62;
        public static final int ADD_MANUAL_ROUTE = 63;
        public static final int CONFIRM_FIND_PARTNERS_DRIVER = 64;
        public static final int SERVICE_UNAVAILABLE = 65;
        public static final int SET_PICKUP_CIRCUIT_JOB_DATE = 66;
        public static final int SUCCESS_CONFIRM_BOOKING = 67;
        /**
         * 68 here, against 118 for results.SUCCESS_REGISTRATION.
         */
        public static final int SUCCESS_REGISTRATION = 68;
        public static final int CONFIRM_CANCEL_BOOKING = 69;
        public static final int NO_PERMISSIONS_MODAL_FRAGMENT = 70;
        public static final int APPLICATION_SYSTEM_SETTINGS = 71;
        public static final int SELECT_CONTACT = 72;
        public static final int ACCEPT_TERMS_AND_CONDITIONS = 73;
        public static final int PROFILE_PAYMENT_ACTIVITY = 74;
        public static final int ADD_NEW_PAYMENT_ACTIVITY = 77;
        public static final int PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE = 75;
        public static final int SET_PICKUP_LATER_DATE = 76;

        /**
         * From here to the end of the group the order follows no value sequence (36, 37, 39, 40,
         * 41, 78, 83, 88, 82, 81, 84, 86, 87, 79, 85, 80). Finding a free code means scanning the
         * whole group.
         */
        public static final int CHANGE_INDIVIDUAL_PASSWORD = 36;

        public static final int EDIT_INDIVIDUAL_ACCOUNT = 37;

        public static final int RECOVERY_PASSWORD = 39;

        public static final int REGISTER_INDIVIDUAL = 40;

        public static final int SERVICE_CAPACITY = 41;

        public static final int MY_ADDRESSES_ACTIVITY = 78;

        public static final int REMOVE_PROFILE = 83;

        public static final int ADD_CREDIT_CARD_ON_REGISTRATION = 88;

        public static final int EDIT_DELIVERY_STOP_DETAILS = 82;
        public static final int DELIVERY_ACTIVITY = 81;
        public static final int REDIRECT_CAYMAN = 84;
        public static final int PERMISSION_NOTIFICATION = 86;
        public static final int GET_CONTACTS_LIST_AGREEMENT = 87;
        public static final int ASK_LOCATION_PERMISSION = 79;
        public static final int ROOT_DETECTED = 85;
        public static final int ASK_APP_SETTINGS_TRANSFER = 80;
    }

    /**
     * Extends the parent's prefs group, so inherited keys and these share one namespace, and a
     * field here hides any inherited field of the same name. Most values equal their field names;
     * the exceptions are marked where they occur. Stored data is found only by the exact string,
     * so these strings should not be edited to match the names.
     */
    public static class prefs extends com.telsaria.china.app.C.prefs {
        public static final String APP_ID = "APP_ID";
        public static final String WORKING_SERVER_URI = "WORKING_SERVER_URI";
        public static final String CUSTOMER_SERVICE_EMAIL = "CUSTOMER_SERVICE_EMAIL";
        public static final String INDIVIDUAL_PROFILE_EMAIL = "INDIVIDUAL_PROFILE_EMAIL";
        public static final String CUSTOMER_SERVICE_PHONE = "CUSTOMER_SERVICE_PHONE";
        public static final String INDIVIDUAL_PROFILE_MOBILE_PHONE = "INDIVIDUAL_PROFILE_MOBILE_PHONE";
        public static final String CUSTOMER_SERVICE_WEB_SITE = "CUSTOMER_SERVICE_WEB_SITE";
        public static final String INDIVIDUAL_PROFILE_NAME = "INDIVIDUAL_PROFILE_NAME";
        public static final String INDIVIDUAL_PROFILE_PASSWORD = "INDIVIDUAL_PROFILE_PASSWORD";
        public static final String SHOW_DRIVER_DETAILS = "SHOW_DRIVER_DETAILS";
        public static final String REGISTERED_DRIVER = "REGISTERED_DRIVER";
        public static final String GUIDE_THROUGH_PICKUP_DATE_SHOWN = "GUIDE_THROUGH_PICKUP_DATE_SHOWN";
        public static final String GUIDE_THROUGH_ARRIVAL_DATE_SHOWN = "GUIDE_THROUGH_ARRIVAL_DATE_SHOWN";
        public static final String MANUAL_SERVER_URI_SET = "MANUAL_SERVER_URI_SET";
        public static final String SHOW_PASSENGER_LOCATION_SERVER = "SHOW_PASSENGER_LOCATION_SERVER";
        public static final String DRIVER_POSITION_REFRESH_PERIOD = "DRIVER_POSITION_REFRESH_PERIOD";
        public static final String SHOW_PASSENGER_LOCATION_UPDATE_INTERVAL_SERVER = "SHOW_PASSENGER_LOCATION_UPDATE_INTERVAL_SERVER";
        public static final String SHOW_PASSENGER_LOCATION_LOCAL = "SHOW_PASSENGER_LOCATION_LOCAL";
        public static final String JOB_DETAILS_REFRESH_PERIOD = "JOB_DETAILS_REFRESH_PERIOD";
        public static final String TERMS_AND_CONDITION_URL = "TERMS_AND_CONDITION_URL";
        public static final String PRICING_POLICY_URL = "PRICING_POLICY_URL";
        public static final String PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL";
        public static final String IS_PASSENGER_LOCATION_GUIDE_SHOWN = "IS_PASSENGER_LOCATION_GUIDE_SHOWN";
        /**
         * Shares its name with frc.SHERBOOK_AUTHENTICATION_TOKEN but not its string: uppercase
         * here, lowercase there. The two are not interchangeable, and code that moves a value
         * between the two places must use each key on its own side. SHERBOOK_PUBLIC_KEY below
         * pairs with frc the same way.
         */
        public static final String SHERBOOK_AUTHENTICATION_TOKEN = "SHERBOOK_AUTHENTICATION_TOKEN";
        public static final String SHERBOOK_PUBLIC_KEY = "SHERBOOK_PUBLIC_KEY";
        public static final String SHERBOOK_LAST_FETCH_DATE_MILLIS = "SHERBOOK_LAST_FETCH_DATE_MILLIS";
        public static final String CARS_ON_MAP_REFRESH_PERIOD = "CARS_ON_MAP_REFRESH_PERIOD";
        public static final String DISPLAY_CARS_ON_MAP = "DISPLAY_CARS_ON_MAP";
        public static final String ADDRESS_POSITION_SEARCH_DISTANCE = "ADDRESS_POSITION_SEARCH_DISTANCE";
        public static final String ADDRESS_LOADING_LIMIT = "ADDRESS_LOADING_LIMIT";
        public static final String MAX_AS_DIRECTED_MINUTES = "MAX_AS_DIRECTED_MINUTES";
        public static final String TIME_ZONE_ID = "TIME_ZONE_ID";
        public static final String HISTORY_INTRODUCTION_OPENED = "HISTORY_INTRODUCTION_OPENED";
        public static final String ROOT_DETECTED_DISABLED = "ROOT_DETECTED_DISABLED";
        /**
         * The value starts with an underscore, so it differs from the field name;
         * DEFAULT_CREDIT_CARD and DEFAULT_PAYPAL_ACCOUNT follow the same form. A key typed out
         * from the field name would miss it, so the constant must be used.
         */
        public static final String DEFAULT_PAYMENT_TYPE = "_DEFAULT_PAYMENT_TYPE";

        public static final String ACTIVE_BOOKINGS_INTRODUCTION_OPENED = "ACTIVE_BOOKINGS_INTRODUCTION_OPENED";
        /**
         * The string is singular FAVORITE_BOOKING while the field name is plural
         * FAVORITE_BOOKINGS. A key spelled from the name would not match, so code must refer to
         * this constant.
         */
        public static final String FAVORITE_BOOKINGS_INTRODUCTION_OPENED = "FAVORITE_BOOKING_INTRODUCTION_OPENED";
        public static final String MY_ADDRESSES_INTRODUCTION_OPENED = "MY_ADDRESSES_INTRODUCTION_OPENED";
        public static final String DEFAULT_CREDIT_CARD = "_DEFAULT_CREDIT_CARD";
        public static final String DEFAULT_PAYPAL_ACCOUNT = "_DEFAULT_PAYPAL_ACCOUNT";
        /**
         * The only camelCase value in this group. As with the others, the string, not the field
         * name, is the key.
         */
        public static final String POSTPONE_CC_DETAILS = "postponeCCDetails";
        public static final String REGISTRATION_ADD_CARD_ENABLED = "REGISTRATION_ADD_CARD_ENABLED";
        public static final String APP_RATED = "APP_RATED";
        public static final String IN_APP_RATING = "IN_APP_RATING";
        public static final String IN_APP_RATING_REMIND_ME_LATER = "IN_APP_RATING_REMIND_ME_LATER";
        public static final String IN_APP_RATING_BOOKING_COUNT = "IN_APP_RATING_BOOKING_COUNT";
        public static final String MAX_PREBOOKING_DAYS = "MAX_PREBOOKING_DAYS";
        public static final String SKIP_REGISTRATION_ADD_CARD_AVAILABLE_AFTER_SEC = "SKIP_REGISTRATION_ADD_CARD_AVAILABLE_AFTER_SEC";
        /**
         * Ends with an underscore, as does JOB_DRIVER_PASSED_STOP_ID, so it reads as the start of
         * a longer key. With 42 appended it gives "JOB_DRIVER_POSITION_FETCH_DATE_42", a separate
         * key for each suffix.
         */
        public static final String JOB_DRIVER_POSITION_FETCH_DATE = "JOB_DRIVER_POSITION_FETCH_DATE_";
        public static final String JOB_DRIVER_PASSED_STOP_ID = "JOB_DRIVER_PASSED_STOP_ID_";
        public static final String READ_CONTACT_PERMISSION_DENIED_FOREVER = "READ_CONTACT_PERMISSION_DENIED_FOREVER";
        public static final String TEAMCITY_BUILD_NUMBER = "TEAMCITY_BUILD_NUMBER";
        public static final String ENABLE_WHATSAPP = "ENABLE_WHATSAPP";
        public static final String ENABLE_W3W = "ENABLE_W3W";

        public static final String CALLER_SETTINGS_USED = "CALLER_SETTINGS_USED";
        public static final String CORPORATE_CONSENT_TO_WHATSAPP = "CORPORATE_CONSENT_TO_WHATSAPP";
        public static final String INDIVIDUAL_CONSENT_TO_WHATSAPP = "INDIVIDUAL_CONSENT_TO_WHATSAPP";
        public static final String PASSENGER_INTRODUCTION_OPENED = "PASSENGER_INTRODUCTION_OPENED";
        public static final String SERVICES_LAYOUT_INTRODUCTION_SHOWN = "SERVICES_LAYOUT_INTRODUCTION_SHOWN";
        public static final String HISTORY_ITEMS_MAP_IMAGE_VERSION = "HISTORY_ITEMS_MAP_IMAGE_VERSION";
        public static final String CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED = "CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED";
        public static final String PERMISSION_REQUESTED_LOCATION = "PERMISSION_REQUESTED_LOCATION";
        public static final String PERMISSION_REQUESTED_NOTIFICATION = "PERMISSION_REQUESTED_NOTIFICATION";
        public static final String REFERRAL_PROGRAM_ENABLED = "REFERRAL_PROGRAM_ENABLED";

        public static final String SHOW_REFERRAL_CODE_USAGE_COUNT = "SHOW_REFERRAL_CODE_USAGE_COUNT";
        public static final String SHOW_REFERRAL_CODE_EXPIRATION_DATE = "SHOW_REFERRAL_CODE_EXPIRATION_DATE";

        public static final String INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE = "INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE";
        public static final String PRIORITY_ACCOUNT_DESTINATION_UNKNOWN_ENABLE = "PRIORITY_ACCOUNT_DESTINATION_UNKNOWN_ENABLE";

        public static final String LOST_PROPERTY_INTRODUCTION_OPENED = "LOST_PROPERTY_INTRODUCTION_OPENED";
        public static final String PRIORITY_ACCOUNT_CALLER_NAME = "PRIORITY_ACCOUNT_CALLER_NAME";
        public static final String PRIORITY_ACCOUNT_EMAIL = "PRIORITY_ACCOUNT_EMAIL";
        public static final String PRIORITY_ACCOUNT_NAME = "PRIORITY_ACCOUNT_NAME";
        public static final String PRIORITY_ACCOUNT_MOBILE_PHONE = "PRIORITY_ACCOUNT_MOBILE_PHONE";
        public static final String PRIORITY_ACCOUNT_ACCOUNT_NUMBER = "PRIORITY_ACCOUNT_ACCOUNT_NUMBER";
        public static final String PRIORITY_ACCOUNT_ACCOUNT_PIN = "PRIORITY_ACCOUNT_ACCOUNT_PIN";
        public static final String DRIVER_PORTAL_LINK = "DRIVER_PORTAL_LINK";
    }

    /**
     * Extends the parent's tags group, so inherited tag constants are reachable as C.tags.NAME as
     * well. Member classes are inherited too, so any nested class of the parent not redeclared
     * here is still reached through C.tags.
     */
    public static class tags extends com.telsaria.china.app.C.tags {
        /**
         * Unlike its siblings it declares no superclass, so it holds only the tags listed here.
         * Every string equals its field name except APP_SETTINGS_TRANSFER_FRAGMENT.
         */
        public static class fragments {
            public static final String SELECT_SERVICE_FRAGMENT = "SELECT_SERVICE_FRAGMENT";
            public static final String BASE_ACCOUNT_FRAGMENT = "BASE_ACCOUNT_FRAGMENT";
            public static final String EDIT_INDIVIDUAL_ACCOUNT_FRAGMENT = "EDIT_INDIVIDUAL_ACCOUNT_FRAGMENT";
            public static final String SELECT_PAYMENT_FRAGMENT = "SELECT_PAYMENT_FRAGMENT";
            public static final String CHANGE_PASSWORD_FRAGMENT = "CHANGE_PASSWORD_FRAGMENT";
            public static final String PRICE_INFO_FRAGMENT = "PRICE_INFO_FRAGMENT";
            public static final String MAIN_FRAGMENT = "MAIN_FRAGMENT";
            public static final String HISTORY_ACTION_MENU_FRAGMENT = "HISTORY_ACTION_MENU_FRAGMENT";
            public static final String FAVORITE_BOOKINGS_FRAGMENT = "FAVORITE_BOOKINGS_FRAGMENT";
            public static final String LOGOUT_FRAGMENT = "LOGOUT_FRAGMENT";
            public static final String CREATE_FAVOURITE_ADDRESS_FRAGMENT = "CREATE_FAVOURITE_ADDRESS_FRAGMENT";
            public static final String REMOVE_FAVOURITE_ADDRESS_FRAGMENT = "REMOVE_FAVOURITE_ADDRESS_FRAGMENT";
            public static final String ENTER_CVC_FRAGMENT = "ENTER_CVC_FRAGMENT";
            public static final String SERVICE_INFO_CAROUSEL_FRAGMENT = "SERVICE_INFO_CAROUSEL_FRAGMENT";
            public static final String AIRPORTS_FRAGMENT = "AIRPORTS_FRAGMENT";
            public static final String TERMINALS_FRAGMENT = "TERMINALS_FRAGMENT";
            public static final String CRUISE_TERMINALS_FRAGMENT = "CRUISE_TERMINALS_FRAGMENT";
            public static final String HISTORY_ITEM_ACTIONS_FRAGMENT = "HISTORY_ITEM_ACTIONS_FRAGMENT";
            public static final String HISTORY_ITEM_OPTIONS_FRAGMENT = "HISTORY_ITEM_OPTIONS_FRAGMENT";
            public static final String HISTORY_ITEM_CANCEL_RIDE_FRAGMENT = "HISTORY_ITEM_CANCEL_RIDE_FRAGMENT";
            public static final String HISTORY_ITEM_HIDE_FRAGMENT = "HISTORY_ITEM_HIDE_FRAGMENT";
            public static final String HISTORY_ITEM_FEEDBACK_FRAGMENT = "HISTORY_ITEM_FEEDBACK_FRAGMENT";
            public static final String ACTIVE_BOOKINGS_FRAGMENT = "ACTIVE_BOOKINGS_FRAGMENT";
            public static final String BOOKING_ACTIVE_MODEL_FRAGMENT = "BOOKING_ACTIVE_MODEL_FRAGMENT";
            public static final String REMOVE_PAYMENT_METHOD_FRAGMENT = "REMOVE_PAYMENT_METHOD_FRAGMENT";
            public static final String AS_DIRECTED_FRAGMENT = "AS_DIRECTED_FRAGMENT";
            public static final String TIME_NUMBER_PICKER_FRAGMENT = "TIME_NUMBER_PICKER_FRAGMENT";
            public static final String TERMS_AND_CONDITIONS_FRAGMENT = "TERMS_AND_CONDITIONS_FRAGMENT";
            public static final String JOB_TIME_FRAGMENT = "JOB_TIME_FRAGMENT";
            public static final String ADD_PROFILE_PAYMENT_METHOD_FRAGMENT = "ADD_PROFILE_PAYMENT_METHOD_FRAGMENT";
            public static final String SERVICE_CAPACITY_FRAGMENT = "SERVICE_CAPACITY_FRAGMENT";
            public static final String CONFIRM_FIND_PARTNERS_DRIVER_FRAGMENT = "CONFIRM_FIND_PARTNERS_DRIVER_FRAGMENT";
            public static final String MEETING_POINTS_FRAGMENT = "MEETING_POINTS_FRAGMENT";
            public static final String TRAIN_STATIONS_FRAGMENT = "TRAIN_STATIONS_FRAGMENT";
            public static final String AIRLINES_FRAGMENT = "AIRLINES_FRAGMENT";
            public static final String MESSAGE_DIALOG_FRAGMENT = "MESSAGE_DIALOG_FRAGMENT";
            public static final String APPLICATION_OUTDATED_FRAGMENT = "APPLICATION_OUTDATED_FRAGMENT";
            public static final String APPLICATION_RATING_FRAGMENT = "APPLICATION_RATING_FRAGMENT";
            public static final String APPLICATION_TERMS_UPDATED_FRAGMENT = "APPLICATION_TERMS_UPDATED_FRAGMENT";
            public static final String SERVICE_UNAVAILABLE_FRAGMENT = "SERVICE_UNAVAILABLE_FRAGMENT";
            public static final String ADD_MANUAL_ADDRESS_FRAGMENT = "ADD_MANUAL_ADDRESS_FRAGMENT";
            public static final String SUCCESS_CONFIRM_BOOKING_FRAGMENT = "SUCCESS_CONFIRM_BOOKING_FRAGMENT";
            public static final String NO_PERMISSIONS_FRAGMENT = "NO_PERMISSIONS_FRAGMENT";
            public static final String PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE_DIALOG_FRAGMENT = "PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE_DIALOG_FRAGMENT";
            public static final String REFERENCES_FRAGMENT = "REFERENCES_FRAGMENT";
            public static final String CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT = "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT";
            public static final String LOGIN_CORPORATE_OPTIONS_FRAGMENT = "LOGIN_CORPORATE_OPTIONS_FRAGMENT";
            public static final String ADD_CREDIT_CARD_FRAGMENT = "ADD_CREDIT_CARD_FRAGMENT";
            public static final String SELECT_CUSTOMER_TYPE_FRAGMENT = "SELECT_CUSTOMER_TYPE_FRAGMENT";
            public static final String LOCATION_PERMISSION_REQUIRED_FRAGMENT = "LOCATION_PERMISSION_REQUIRED_FRAGMENT";
            public static final String DISCOUNTS_FRAGMENT = "DISCOUNTS_FRAGMENT";
            public static final String ADD_DISCOUNT_FRAGMENT = "ADD_DISCOUNT_FRAGMENT";
            public static final String REMOVE_DISCOUNT_FRAGMENT = "REMOVE_DISCOUNT_FRAGMENT";
            public static final String MAIN_FAVORITE_ADDRESSES_FRAGMENT = "MAIN_FAVORITE_ADDRESSES_FRAGMENT";
            public static final String SELECT_FAVOURITE_ADDRESSES_FRAGMENT = "SELECT_FAVOURITE_ADDRESSES_FRAGMENT";
            /**
             * The string begins with PERMISSIONS_ while the field name begins with APP_. A lookup
             * by tag must use this constant, because the field name spelled out as a string would
             * not match.
             */
            public static final String APP_SETTINGS_TRANSFER_FRAGMENT = "PERMISSIONS_SETTINGS_TRANSFER_FRAGMENT";
            public static final String GET_CONTACTS_LIST_AGREEMENT_FRAGMENT = "GET_CONTACTS_LIST_AGREEMENT_FRAGMENT";
            public static final String ROOT_DETECTED_FRAGMENT = "ROOT_DETECTED_FRAGMENT";
            public static final String DELIVERY_STOP_CONTACT_FRAGMENT = "DELIVERY_STOP_CONTACT_FRAGMENT";
            public static final String ADDRESS_CONTACT_BOOK_FRAGMENT = "ADDRESS_CONTACT_BOOK_FRAGMENT";
            public static final String SPECIAL_PLACE_TYPES_FRAGMENT = "SPECIAL_PLACE_TYPES_FRAGMENT";
            public static final String OPTIONS_FRAGMENT = "OPTIONS_FRAGMENT";
            public static final String IDENTITY_VERIFICATION_MODAL_FRAGMENT = "IDENTITY_VERIFICATION_MODAL_FRAGMENT";
            public static final String LOST_PROPERTY_MODAL_FRAGMENT = "LOST_PROPERTY_MODAL_FRAGMENT";
            public static final String DELIVERY_SIGNATURE_MODAL_FRAGMENT = "DELIVERY_SIGNATURE_MODAL_FRAGMENT";
            public static final String HISTORY_ACTIVE_MODEL_FRAGMENT = "HISTORY_ACTIVE_MODEL_FRAGMENT";
        }

        /**
         * Redeclares dialogs under tags and extends the parent's tags.dialogs. C.tags.dialogs
         * therefore resolves to this class and still exposes the parent's dialog tags alongside
         * PROGRESS_DIALOG.
         */
        public static class dialogs extends com.telsaria.china.app.C.tags.dialogs {
            public static final String PROGRESS_DIALOG = "PROGRESS_DIALOG";
        }
    }

    /**
     * Every key ends in LAST_UPDATE_DATE and equals its field name. Favourite addresses and
     * booking details each have a retail key and a corporate key, so the two customer kinds keep
     * separate markers. A new item tracked per kind needs both keys.
     */
    public static class orm {
        public static final String AIRPORT_LAST_UPDATE_DATE = "AIRPORT_LAST_UPDATE_DATE";
        public static final String SHIP_TERMINAL_LAST_UPDATE_DATE = "SHIP_TERMINAL_LAST_UPDATE_DATE";
        public static final String RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE = "RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE";
        public static final String CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE = "CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE";
        public static final String TRAIN_STATION_LAST_UPDATE_DATE = "TRAIN_STATION_LAST_UPDATE_DATE";
        public static final String RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE = "RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE";
        public static final String CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE = "CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE";
        public static final String SPECIAL_PLACE_LAST_UPDATE_DATE = "SPECIAL_PLACE_LAST_UPDATE_DATE";
    }

    /**
     * Extends the parent's args group, so inherited argument keys and these are read through one
     * class name. A field here with an inherited field's name would hide the inherited one.
     */
    public static class args extends com.telsaria.china.app.C.args {
        public static final String SERVICE_POSITION = "SERVICE_POSITION";
        public static final String SERVICE_ITEMS = "SERVICE_ITEMS";
        public static final String SERVICE_ITEM = "SERVICE_ITEM";
        public static final String INIT_TYPE = "INIT_TYPE";
        public static final String INIT_3DS_AUTH_HTML = "INIT_3DS_AUTH_HTML";
        /**
         * Same string as extras.CUSTOMER_TYPE.
         */
        public static final String CUSTOMER_TYPE = "CUSTOMER_TYPE";
        public static final String BOOKING_DETAILS = "BOOKING_DETAILS";
    }

    /**
     * Extends the parent's tasks group. The 130 ids in this class cover every value from 10 to 139
     * exactly once, so none repeats here and the next value free of them is 140. Inherited ids are
     * read through the same class name, so a new id must be checked against those as well. After
     * the first three entries the list runs in name order, not value order, so neighbouring
     * entries do not show whether a value is taken.
     */
    public static class tasks extends com.telsaria.china.app.C.tasks {
        public static final int LOAD_BERTH_LIST = 103;
        public static final int CALCULATE_PREBOOK_LIMIT = 58;
        public static final int SAVE_HISTORY_MAP_IMAGE = 104;
        public static final int ACCEPT_AGREEMENT_POLICY = 113;
        public static final int ADD_LOST_PROPERTY = 83;
        public static final int APPLY_INVITATION_CODE = 128;
        public static final int CALCULATE_ARRIVAL_DELAY = 38;
        public static final int CALCULATE_CURRENT_SERVICE_DELAY = 36;
        public static final int CALCULATE_DELAY = 37;
        public static final int CALCULATE_JOURNEY_TIME = 86;
        public static final int CALCULATE_OFFER_PRICE = 98;
        public static final int CALCULATE_PREBOOK_PRICE = 101;
        public static final int CALCULATE_PRICE = 54;
        public static final int CALCULATE_SERVICE_DELAY = 91;
        public static final int CANCEL_BOOKING = 69;
        public static final int CANCEL_OFFER = 62;
        public static final int CHANGE_PROFILE_PASSWORD = 20;
        public static final int CHECK_ACCOUNT_CREDENTIALS = 27;
        public static final int CHECK_AGREEMENT_POLICY = 112;
        public static final int CHECK_APPLICATION_VERSION = 63;
        public static final int CHECK_AVAILABLE_SERVICES = 34;
        public static final int CHECK_REFERENCE = 57;
        public static final int CHECK_REFERRAL_CODE = 129;
        public static final int CHECK_RETAIL_CREDENTIALS = 88;
        public static final int CHECK_SPECIAL_INSTRUCTIONS = 48;
        public static final int CHECK_TRANSPORT_ADDRESS_BY_POSITION = 111;
        public static final int CHECK_USER_REGISTERED = 22;
        public static final int COMPLETE_PAYPAL_ACCOUNT_CREATION = 95;
        public static final int COMPLETE_SAVE_CREDIT_CARD = 32;
        public static final int CONFIRM_JOB = 59;
        public static final int CONFIRM_SURVEY = 79;
        public static final int CONFIRM_TIPS = 80;
        public static final int CREATE_COMPLAINT = 71;
        public static final int CREATE_FAVOURITE_ADDRESS = 39;
        public static final int CREATE_FAVOURITE_BOOKING = 72;
        public static final int DELETE_CREDIT_CARD = 31;
        public static final int DELETE_FAVOURITE_ADDRESS = 40;
        public static final int DELETE_LOST_PROPERTY = 85;
        public static final int DELETE_PAYPAL_ACCOUNT = 93;
        public static final int EDIT_FAVOURITE_ADDRESS = 41;
        public static final int EDIT_LOST_PROPERTY = 84;
        public static final int GET_ADDRESSES_BY_QUERY = 19;
        public static final int GET_AIRPORT_LIST = 15;
        public static final int GET_CANCELLATION_CHARGE = 70;
        public static final int GET_SHIP_TERMINAL_LIST = 102;
        public static final int GET_TRAIN_STATION_LIST = 17;
        public static final int HIDE_BOOKING = 68;
        public static final int INIT_3DS = 138;
        public static final int LOAD_ADDRESSES_BY_QUERY = 126;
        public static final int LOAD_ADDRESS_DETAILS = 114;
        public static final int LOAD_AIRLINE_LIST = 46;
        public static final int LOAD_AIRPORT_BY_ID = 106;
        public static final int LOAD_ALl_SETTINGS = 131;
        public static final int LOAD_AVAILABLE_CONTACTS = 109;
        public static final int LOAD_AVAILABLE_CUSTOMER_SERVICE_LIST = 53;
        public static final int LOAD_AVAILABLE_PAYMENT_TYPES = 117;
        public static final int LOAD_AVAILABLE_SERVICES = 35;
        public static final int LOAD_AVAILABLE_SPECIAL_INSTRUCTIONS = 47;
        public static final int LOAD_BOOKING_DETAILS = 67;
        public static final int LOAD_BOOKING_LINK = 116;
        public static final int LOAD_BOOKING_SETTINGS = 28;
        public static final int LOAD_COMPLAINT = 66;
        public static final int LOAD_CONTACT_BOOK = 81;
        public static final int LOAD_CREDIT_CARD_LIST = 33;
        public static final int LOAD_CUSTOMER_ADDRESS_LIST = 124;
        public static final int LOAD_DB_HISTORY_LIST = 74;
        public static final int LOAD_DRIVERS_ROUTES = 127;
        public static final int LOAD_FAVORITE_ADDRESS_LIST = 18;
        public static final int LOAD_FLIGHT_INFO = 115;
        public static final int LOAD_HISTORY_LIST = 64;
        public static final int LOAD_INITIAL_SETTINGS = 100;
        public static final int LOAD_LOST_PROPERTIES = 82;
        public static final int LOAD_LOYALTY_CARD_LIST = 49;
        public static final int LOAD_MASTER_CARD_SESSION = 121;
        public static final int LOAD_MEETING_POINT_LIST = 44;
        public static final int LOAD_MORE_HISTORY_ITEMS = 123;
        public static final int LOAD_PAYPAL_ACCOUNT_LIST = 92;
        public static final int LOAD_PHONE_COUNTRY_CODES = 89;
        public static final int LOAD_PROFILE_DETAILS = 24;
        public static final int LOAD_PROFILE_PAYMENT_TYPES = 118;
        public static final int LOAD_RECENT_ADDRESS_FROM_DB = 119;
        public static final int LOAD_RECENT_ADDRESS_LIST = 16;
        public static final int LOAD_REFERENCE_OPTIONS = 56;
        public static final int LOAD_REFERENCE_SCHEMA = 55;
        public static final int LOAD_REFERRAL_CODE = 130;
        public static final int LOAD_SELECT_TERMINAL_LIST = 132;
        public static final int LOAD_SELECT_TRAIN_MEETING_POINT_LIST = 133;
        public static final int LOAD_SPECIAL_PLACE_FULL = 96;
        public static final int LOAD_SPECIAL_PLACE_LIST = 90;
        public static final int LOAD_SPECIAL_PLACE_MEETING_POINT_LIST = 43;
        public static final int LOAD_SPECIAL_PLACE_TYPE_LIST = 42;
        public static final int LOAD_STRIPE_SESSION = 136;
        public static final int LOAD_SURVEY = 77;
        public static final int LOAD_SURVEY_RESULT = 65;
        public static final int LOAD_SYSTEM_SETTINGS = 29;
        public static final int LOAD_TERMINAL_BY_ID = 107;
        public static final int LOAD_TERMINAL_LIST = 45;
        public static final int LOAD_TIPS_RANGE = 78;
        public static final int LOAD_TRAIN_STATION_BY_ID = 108;
        public static final int LOAD_UNRATED_BOOKINGS = 120;
        public static final int LOAD_VOUCHER_LIST = 52;
        public static final int LOGIN = 10;
        public static final int LOGIN_CORPORATE = 11;
        public static final int LOGIN_RETAIL = 12;
        /**
         * Same name as requests.LOGOUT, which is 46; the group prefix decides which is meant.
         */
        public static final int LOGOUT = 13;
        public static final int MAKE_OFFER = 61;
        public static final int QUICK_BOOKING = 73;
        public static final int RECOVERY_PASSWORD = 23;
        public static final int REGISTRATION = 25;
        public static final int RELOAD_RECENT_ADDRESS_FROM_DB = 135;
        public static final int REMOVE_FAVOURITE_BOOKING = 75;
        /**
         * 137 here, while requests.REMOVE_PROFILE is 83.
         */
        public static final int REMOVE_PROFILE = 137;
        public static final int REPLACE_FAVOURITE_ADDRESS = 125;
        public static final int REQUEST_CALL = 99;
        public static final int RESEND_PASSWORD = 26;
        public static final int SAVE_CREDIT_CARD = 30;
        public static final int SAVE_PAYPAL_ACCOUNT = 94;
        public static final int SAVE_PROFILE_DETAILS = 21;
        public static final int SAVE_WHATSAPP_NOTIFICATIONS_DETAILS = 139;
        public static final int SEARCH_ADDRESS_BY_POSITION = 14;
        public static final int SEARCH_AVAILABLE_CONTACTS = 110;
        public static final int SEARCH_HISTORY_BOOKING = 76;
        public static final int SET_LANGUAGE = 97;
        public static final int SET_PUSH_TOKEN = 122;
        public static final int START_BOOKING = 60;
        public static final int UPDATE_CUSTOMER_ADDRESS_LIST = 134;
        public static final int VALIDATE_DISCOUNTS = 87;
        public static final int VALIDATE_PHONE = 105;
        public static final int VALIDATE_PROMO_CODE = 50;
        public static final int VALIDATE_VOUCHER = 51;
    }

    /**
     * Lengths in digits of a card security code: 4 for the card type this field name refers to, 3
     * otherwise. A length check that used only DEFAULT_CVC_LENGTH would cut a four-digit code off
     * at three.
     */
    public static final int AMEX_CVC_LENGTH = 4;
    public static final int DEFAULT_CVC_LENGTH = 3;

    public static final String SERVICE_IMAGE_NAME_PREFIX = "android-3.0";

    public static final int DEFAULT_LOCATION_ZOOM = 14;
    /**
     * Standard media type for JSON, with no charset parameter attached.
     */
    public static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * A long whose name carries no unit, like RECALCULATE_PRICE_THRESHOLD and
     * MY_LOCATION_UPDATE_INTERVAL below, so each caller supplies the unit.
     */
    public static final long ONE_CLICK_THRESHOLD = 700;
    /**
     * START_MAP_DEFAULT_ZOOM is 7, seven zoom steps wider than DEFAULT_LOCATION_ZOOM at 14.
     */
    public static final int START_MAP_DEFAULT_ZOOM = 7;
    public static final int MAX_LENGTH_FAVOURITE_EDIT_TEXT = 127;
    /**
     * Read as milliseconds, 60000 is one minute. Read as seconds it would be more than sixteen
     * hours, so the unit a caller assumes changes the result by a factor of 1000.
     */
    public static final long RECALCULATE_PRICE_THRESHOLD = 60000;
    /**
     * The f suffix is required: 5.5 alone is a double literal and cannot be assigned to a float
     * field without a cast. Scaling a 1000-pixel edge by BACKGROUND_BLUR_SCALE gives 1000 × 0.35 =
     * 350 pixels.
     */
    public static final float BACKGROUND_BLUR_RADIUS = 5.5f;
    public static final float BACKGROUND_BLUR_SCALE = 0.35f;
    /**
     * An HTTP header name. HTTP treats header names as case-insensitive, so "token" and "Token"
     * name the same header.
     */
    public static final String TOKEN_HEADER = "token";
    /**
     * BOOKING_REQUEST_LIMIT is not a multiple of this page size: 50 is two full pages of 20 plus
     * 10. Code that pages up to that limit ends on a short page.
     */
    public static final int BOOKING_REQUESTED_PAGE_SIZE = 20;
    public static final int BOOKING_REQUEST_LIMIT = 50;
    public static final String SESSION_ID_REDIRECT_PARAM = "session_id";
    /**
     * The default stays at or above SHOW_PASSENGER_LOCATION_MIN_INTERVAL; here 10 is twice the
     * minimum of 5.
     */
    public static final int SHOW_PASSENGER_LOCATION_DEFAULT_INTERVAL = 10;
    public static final int SHOW_PASSENGER_LOCATION_MIN_INTERVAL = 5;
    /**
     * Not final, unlike its neighbours, so any code can reassign it. It is also not a compile-time
     * constant, so readers see its current value rather than an inlined copy. The field is neither
     * volatile nor guarded by a lock, so a write made on one thread has no guaranteed visibility
     * on another.
     */
    public static int MIN_AS_DIRECTED_MINUTES = 5;
    /**
     * The name carries no unit; the caller decides how 10 is read.
     */
    public static final long FRC_FETCH_DEFAULT_TIMEOUT = 10;
    /**
     * One shared Object that is useful only for its identity. Object.equals compares references,
     * so it equals only itself, and it holds no data.
     */
    public static final Object MOCK_OBJECT = new Object();
    /**
     * Read as milliseconds, 20000 is 20 seconds.
     */
    public static final long MY_LOCATION_UPDATE_INTERVAL = 20000;
    /**
     * Ends with "id=", so an application id must be appended to form a complete market URI; the
     * string alone names no app.
     */
    public static final String GOOGLE_PLAY_URL = "market://details?id=";
    /**
     * Day-first pattern on a 24-hour clock (HH, not hh), precise to the minute. MM is month and mm
     * is minute, so swapping their case would misparse without an error. Text in this format
     * carries no seconds and no time zone, so both are lost on a round trip.
     */
    public static final String MOBILE_WS_DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm";

    /**
     * 3600 is one hour when read as seconds.
     */
    public static final long FRC_MIN_FETCH_INTERVAL = 3600;

    /**
     * Keys in lowercase with underscores. The uppercase prefs strings with the same field names
     * are different keys, so the two sets never collide.
     */
    public static class frc {
        public static final String SHERBOOK_AUTHENTICATION_TOKEN = "sherbook_authentication_token";
        public static final String SHERBOOK_PUBLIC_KEY = "sherbook_public_key";
    }

    /**
     * Locks held in static fields are shared by the whole process, and each is created once when
     * this class is first initialised. The JVM makes that initialisation thread-safe, so every
     * caller gets the same instance. Any code that holds both locks at once must always take them
     * in the same order; otherwise two threads can block each other.
     */
    public static class monitors {
        /**
         * ReentrantLock built with the no-argument constructor, so it is non-fair. The thread
         * holding it may lock again, but it must call unlock once for each lock, in a finally
         * block. Unlocking from a thread that does not hold the lock throws
         * IllegalMonitorStateException.
         */
        public static final Lock reloginLock = new ReentrantLock();
        /**
         * Separate from reloginLock, so holding one never blocks a thread that needs only the
         * other. The same unlock rules apply.
         */
        public static final Lock historyLock = new ReentrantLock();
    }
}
