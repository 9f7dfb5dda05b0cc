package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.NotificationSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RegistrationAddCreditCardActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceMeetingPointsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlacesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * Holds the lookup table for ClientAppScope. It implements both Metacode<ClientAppScope> and
 * MetaScopeMetacode<ClientAppScope>, so it can be registered for that scope type. All the
 * behaviour here sits in the nested MetaScopeImpl.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    /**
     * Extends the ChinaAppScope_Metacode scope implementation, so this scope answers for its own
     * types and hands everything else to the parent. The bound S extends ClientAppScope lets a
     * subclass of ClientAppScope reuse this table unchanged.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * Maps a requested class to the producer registered for it in this scope. The test is
         * reference equality on Class objects, so only the exact listed class matches. A subclass
         * or an interface it implements does not match and goes on to the parent lookup. The
         * checks run top to bottom and the first match returns. Each class appears only once, so
         * reordering the lines changes the number of comparisons made, never which producer comes
         * back. A null type equals none of the literals and also reaches the parent call at the
         * end.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> type) {
            // Each line that follows returns the producer from the factory method named after the
            // full package path of its class. To add a type to this scope, add its import, its
            // factory method and one line here. Leaving out the line leaves the type to the parent
            // scope.
            if (type == SpecialPlacesModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_ClientAppScope_MetaProducer();
            if (type == WelcomeMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_ClientAppScope_MetaProducer();
            if (type == BaseLoginModelFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_ClientAppScope_MetaProducer();
            if (type == MyAddressConfirmFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_ClientAppScope_MetaProducer();
            // ClientOkHttpClientInterceptor is matched by its own class. A request for an OkHttp
            // interceptor interface it implements would not select this line.
            if (type == ClientOkHttpClientInterceptor.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer();
            if (type == AddDiscountModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_ClientAppScope_MetaProducer();
            if (type == JobService.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_JobService_ClientAppScope_MetaProducer();
            if (type == CruiseTerminalsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_ClientAppScope_MetaProducer();
            if (type == TermsAndConditionsModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_ClientAppScope_MetaProducer();
            if (type == SurveyModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_ClientAppScope_MetaProducer();
            if (type == BookingItemPreviewMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_ClientAppScope_MetaProducer();
            if (type == LoyaltyCardListModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_ClientAppScope_MetaProducer();
            if (type == TrainStationDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer();
            if (type == SpecialPlaceTypesModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_ClientAppScope_MetaProducer();
            if (type == FavoriteAddressesListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer();
            if (type == CustomerServiceActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_ClientAppScope_MetaProducer();
            if (type == ProfileReferralProgramActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_ClientAppScope_MetaProducer();
            if (type == SuccessRegistrationActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_ClientAppScope_MetaProducer();
            if (type == ProfileLoyaltyCardListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_ClientAppScope_MetaProducer();
            // DTO and entity classes, such as InitialSettingsDto here and SystemSettings, Address
            // and BookingDetails further down, are resolved through this scope like the screens
            // are. Removing one of them moves its lookup to the parent.
            if (type == InitialSettingsDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_ClientAppScope_MetaProducer();
            if (type == LoginCorporateActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer();
            if (type == SearchAddressByNameFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_ClientAppScope_MetaProducer();
            if (type == SystemSettings.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_ClientAppScope_MetaProducer();
            if (type == CalculateArrivalDelayAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_ClientAppScope_MetaProducer();
            if (type == AccountInfoActiveModelFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_ClientAppScope_MetaProducer();
            if (type == HistoryDetailsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_ClientAppScope_MetaProducer();
            if (type == LoadSystemAndBookingSettingsAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_ClientAppScope_MetaProducer();
            if (type == CreateFavoriteAddressModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_ClientAppScope_MetaProducer();
            if (type == RecoveryPasswordActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer();
            if (type == ClientProgressDialogFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_ClientAppScope_MetaProducer();
            if (type == CancelBookingModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_ClientAppScope_MetaProducer();
            if (type == LoginIndividualActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer();
            if (type == CruiseTerminalMeetingPointsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_ClientAppScope_MetaProducer();
            if (type == CustomerServiceLicensesActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_ClientAppScope_MetaProducer();
            if (type == HistoryViewHelper.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_ClientAppScope_MetaProducer();
            if (type == FlightDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer();
            if (type == GetNotificationPermissionsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_ClientAppScope_MetaProducer();
            // ClientGcmMessageType also has an entry, so injection into it goes through this scope
            // as well.
            if (type == ClientGcmMessageType.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer();
            if (type == CustomerServiceContactsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer();
            // ClientDbManager and DbManager both have their own entries. A request for
            // ClientDbManager matches only this line. A request for the base DbManager matches the
            // later line and never reaches the parent.
            if (type == ClientDbManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_ClientDbManager_ClientAppScope_MetaProducer();
            // Client is a Retrofit type, not one of this app's classes. Because it is listed, a
            // request for retrofit.client.Client is answered by this scope and is not passed on to
            // the parent.
            if (type == Client.class) return (MetaProducer<? extends E>) retrofit_client_Client_ClientAppScope_MetaProducer();
            if (type == MyAddressDetailsToolbarFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetailsActiveModelFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_ClientAppScope_MetaProducer();
            if (type == MainActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer();
            if (type == HistoryItemActionsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer();
            if (type == LoadAvailablePaymentTypeListAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_ClientAppScope_MetaProducer();
            if (type == LocationUtils.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer();
            if (type == LoadBookingSettingsAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer();
            if (type == VoucherListModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_ClientAppScope_MetaProducer();
            if (type == WelcomeActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer();
            if (type == ConfirmJobAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_ClientAppScope_MetaProducer();
            if (type == SelectFavoriteAddressFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_ClientAppScope_MetaProducer();
            if (type == SelectAddressActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer();
            if (type == HistoryItemActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer();
            if (type == Init3dsAuthFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_ClientAppScope_MetaProducer();
            if (type == OptionsModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_ClientAppScope_MetaProducer();
            if (type == MyAddressMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_ClientAppScope_MetaProducer();
            if (type == ProfileDiscountsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_ClientAppScope_MetaProducer();
            if (type == SelectAddressStopListHeaderFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_ClientAppScope_MetaProducer();
            if (type == InitBookingDataForCustomerAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_ClientAppScope_MetaProducer();
            if (type == AirlinesFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_ClientAppScope_MetaProducer();
            if (type == WelcomeCityFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_ClientAppScope_MetaProducer();
            if (type == SubmitButtonsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_ClientAppScope_MetaProducer();
            if (type == HistoryMoreDetailsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_ClientAppScope_MetaProducer();
            if (type == HistoryItemMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_ClientAppScope_MetaProducer();
            // JobContext is resolved here by exact class. Anything that asks for a supertype of it
            // falls through to the parent instead.
            if (type == JobContext.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer();
            if (type == RedirectActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer();
            if (type == PhoneCountryCodeListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer();
            if (type == ProfileDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_ProfileDto_ClientAppScope_MetaProducer();
            if (type == ProfileDiscountListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer();
            if (type == HistoryActionMenuFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_ClientAppScope_MetaProducer();
            if (type == LoginIndividualInputPhoneFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_ClientAppScope_MetaProducer();
            if (type == MakeOfferAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_ClientAppScope_MetaProducer();
            if (type == DeliverySignatureModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_ClientAppScope_MetaProducer();
            if (type == CalculateDelayAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_ClientAppScope_MetaProducer();
            // This entry makes the client scope answer requests for the base DbManager class
            // itself. Removing it sends DbManager requests back to
            // ChinaAppScope_Metacode.MetaScopeImpl, which may give a different producer from the
            // one used here.
            if (type == DbManager.class) return (MetaProducer<? extends E>) com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer();
            if (type == AccountInfoActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_ClientAppScope_MetaProducer();
            if (type == MyAddressSearchByNameFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_ClientAppScope_MetaProducer();
            // StripeCCProviderManager is listed under its concrete class. Code that asks for a
            // more general payment provider type will not reach this line.
            if (type == StripeCCProviderManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_ClientAppScope_MetaProducer();
            if (type == ReloginRetailAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_ClientAppScope_MetaProducer();
            if (type == SelectAddressAdapter.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_ClientAppScope_MetaProducer();
            if (type == CalculatePriceAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_ClientAppScope_MetaProducer();
            if (type == DeliveryActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_ClientAppScope_MetaProducer();
            if (type == SelectServiceModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_ClientAppScope_MetaProducer();
            if (type == AirportsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_ClientAppScope_MetaProducer();
            if (type == ProfilePaymentTypeActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_ClientAppScope_MetaProducer();
            if (type == PaymentType.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_ClientAppScope_MetaProducer();
            if (type == SearchAddressOnMapActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_ClientAppScope_MetaProducer();
            if (type == BookingDetailsTypeDeserializer.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_ClientAppScope_MetaProducer();
            if (type == GetDirectionDataAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer();
            if (type == ReloginCorporateAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_ClientAppScope_MetaProducer();
            if (type == Address.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer();
            if (type == SherlockJsonManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer();
            if (type == MyAddressDetailsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_ClientAppScope_MetaProducer();
            // RequestInterceptor is also a Retrofit type. As with Client above, listing it here
            // means the parent is never asked for it.
            if (type == RequestInterceptor.class) return (MetaProducer<? extends E>) retrofit_RequestInterceptor_ClientAppScope_MetaProducer();
            if (type == StorageBean.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer();
            if (type == AnalyticsManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_ClientAppScope_MetaProducer();
            if (type == ClientRestManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer();
            if (type == RegistrationAddCreditCardActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_ClientAppScope_MetaProducer();
            if (type == DeliveryPayersListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_ClientAppScope_MetaProducer();
            if (type == LoginCorporateAccountNumberFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_ClientAppScope_MetaProducer();
            if (type == ShipTerminalDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer();
            if (type == BookingDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer();
            if (type == MyAddressDetailsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_ClientAppScope_MetaProducer();
            if (type == ProfileVoucherListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_ClientAppScope_MetaProducer();
            if (type == LostPropertyListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_ClientAppScope_MetaProducer();
            if (type == RegisterIndividualActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer();
            if (type == AddCreditCardModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_ClientAppScope_MetaProducer();
            if (type == TerminalsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_ClientAppScope_MetaProducer();
            if (type == SplashScreenActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_ClientAppScope_MetaProducer();
            if (type == BookingSettings.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_ClientAppScope_MetaProducer();
            if (type == MyAddressesActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer();
            if (type == GetLocationPermissionsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_ClientAppScope_MetaProducer();
            if (type == TrainStationsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_ClientAppScope_MetaProducer();
            if (type == MeetingPointListModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetailsStopListFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_ClientAppScope_MetaProducer();
            // DataLoadingModel is resolved through this scope even though it is neither a screen
            // nor an action.
            if (type == DataLoadingModel.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_model_DataLoadingModel_ClientAppScope_MetaProducer();
            if (type == DiscountsModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_ClientAppScope_MetaProducer();
            if (type == NavigationMenuFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer();
            if (type == MyAddressMapContainerFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_ClientAppScope_MetaProducer();
            if (type == CaymanRedirectActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer();
            if (type == SelectAddressFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_ClientAppScope_MetaProducer();
            if (type == NotificationSettingsDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_ClientAppScope_MetaProducer();
            if (type == HistoryListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_ClientAppScope_MetaProducer();
            if (type == SpecialPlaceMeetingPointsModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetails.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_ClientAppScope_MetaProducer();
            if (type == SherlockClientSharedPreferencesInitializer.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_ClientAppScope_MetaProducer();
            if (type == DeliveryStopContactModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer();
            if (type == BookingListDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_ClientAppScope_MetaProducer();
            if (type == ServiceInfoCardFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetailsOptionsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetailsMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_ClientAppScope_MetaProducer();
            // BaseActionActivity matches only when that exact class is requested. Its subclasses
            // that need injection need their own lines above; without one they fall through to the
            // parent, even though this entry exists.
            if (type == BaseActionActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer();
            // ActiveBookingsListAdapter is the last type this scope answers for. Anything placed
            // after it would only change how many comparisons a request makes.
            if (type == ActiveBookingsListAdapter.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_ClientAppScope_MetaProducer();
            // Every type not matched above, including null, is resolved by the parent scope. What
            // happens for a type neither scope knows is decided there, not here.
            return super.getMetaProducer(type);
        }
    }
}
