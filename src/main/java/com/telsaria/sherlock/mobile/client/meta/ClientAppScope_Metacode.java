/*
 * Maps each client type that can be injected to a producer that is built lazily and bound to one
 * ClientAppScope instance. getMetaScope wraps a scope in MetaScopeImpl. A caller then passes a
 * Class to getMetaProducer, which compares it by identity against each client class and returns
 * that type's cached producer, or hands the request to the ChinaAppScope_Metacode scope when
 * nothing matches. Each accessor builds its producer on first use from getScope() and returns that
 * same object afterwards. Eight parent accessors are overridden, so the parent's JSON manager,
 * REST manager, request interceptor, retrofit Client, OkHttp interceptor, GCM message type,
 * DbManager and shared-preferences initializer requests resolve to client producers.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContext_Metacode;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean_Metacode;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.NotificationSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.NotificationSettingsDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto_Metacode;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType_Metacode;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer_Metacode;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager_Metacode;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel_Metacode;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManagerProvider_Metacode;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Address_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings_Metacode;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.RegistrationAddCreditCardActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RegistrationAddCreditCardActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceMeetingPointsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceMeetingPointsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlacesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlacesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * Metadata for ClientAppScope, supplying both its master class and its meta scope.
 *
 * Metacode for ClientAppScope. The nested MetaScopeImpl holds one lazily built producer for each
 * injectable type this scope adds.
 *
 * Client application scope metacode: lazily created producers for client screens,
 * actions and helpers, plus the GCM message type and retrofit client hooks.
 *
 * Wires the client app scope.
 * Holds lazily created metaproducers for activities, fragments, actions, and services.
 *
 * Holds the lookup table for ClientAppScope. It implements both Metacode<ClientAppScope> and
 * MetaScopeMetacode<ClientAppScope>, so it can be registered for that scope type. All the
 * behaviour here sits in the nested MetaScopeImpl.
 *
 * Nested interfaces, each one describing a meta producer for a single type that the
 * application scope creates or provides.
 *
 * Holds one producer interface per type that ClientAppScope can hand out. Each interface is named
 * after the full package path of its type, with dots turned into underscores and a _MetaProducer
 * suffix. Most extend MetaProducer directly, but the DbManager, Client and ClientGcmMessageType
 * producers extend producers declared in ChinaAppScope_Metacode instead.
 *
 * Metacode of the ClientAppScope. Declares, among others, the nested producer
 * interfaces that supply instances of the client's activities, fragments,
 * actions, entities and interceptors.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    /**
     * Reports the scope class this metacode is keyed to. It has to agree with the ClientAppScope
     * type argument of both implemented interfaces, because getMetaScope below only accepts a
     * ClientAppScope master.
     */
    @Override
    public Class<ClientAppScope> getMasterClass() {
        // Returns the class literal itself rather than master.getClass(), so a subclass of
        // ClientAppScope served by this table still reports ClientAppScope as its master class.
        return ClientAppScope.class;
    }

    /**
     * Each call wraps the master in a fresh MetaScopeImpl whose producer fields all start out
     * null. Producers cached through one returned scope are therefore never visible through
     * another, even when both wrap the same master.
     */
    @Override
    public MetaScope<ClientAppScope> getMetaScope(ClientAppScope master) {
        // The diamond infers S as ClientAppScope here, so getScope() on the returned object yields
        // exactly the master passed in.
        return new MetaScopeImpl<>(master);
    }

    /**
     * Extends the China app scope implementation, so everything the base scope offers stays
     * available and only the members below are added or overridden. S is bounded by
     * ClientAppScope, so getScope always yields a client scope.
     *
     * Extends the ChinaAppScope metacode scope, so the producers declared there are inherited and
     * this class only adds the client types. S is bounded by ClientAppScope so every producer here
     * can be built from getScope().
     *
     * Per-scope implementation that hands out producers for client screens, actions and helpers.
     * It extends the parent China scope implementation, so every producer that class offers stays
     * available here. The two overrides below answer the parent's GCM message type and retrofit
     * client requests with client producers. The type bound lets scopes derived from
     * ClientAppScope reuse these accessors.
     *
     * This scope implementation extends the ChinaAppScope implementation, so it inherits the base
     * producers and replaces three of them: JSON manager, request interceptor and REST manager.
     * Each accessor follows the same rule. The producer is created on the first call, bound to
     * getScope(), and then the same instance is returned for the life of this object. Nothing ever
     * clears or recreates a producer once it is set. S is generic so that scopes extending
     * ClientAppScope can reuse this class.
     *
     * Extends the ChinaAppScope_Metacode scope implementation, so this scope answers for its own
     * types and hands everything else to the parent. The bound S extends ClientAppScope lets a
     * subclass of ClientAppScope reuse this table unchanged.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * Cache slots, one per client type, that hold the producer for that type. Each stays null
         * until its accessor first runs and nothing in this class ever sets one back to null. The
         * number in a name only pairs a slot with the accessor that fills it, and these slots are
         * declared apart from their accessors.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer entity108;
        private com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_MetaProducer entity109;
        /**
         * Holds the BookingSettings producer. The getMetaProducer branch for BookingSettings.class
         * fills it, and so does any direct call to its accessor.
         */
        private com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer entity110;
        private com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer entity111;
        private com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer entity112;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer entity113;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_MetaProducer entity114;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer entity115;
        /**
         * Holds the DataLoadingModel producer. Its interface exposes only a no-argument
         * getInstance, so nothing about the caller's context reaches the producer through this
         * slot.
         */
        private com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer entity116;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer entity117;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer entity118;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer entity119;
        private com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer entity120;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer entity121;
        /**
         * Holds the NotificationSettingsDto producer, whose interface declares two getInstance
         * overloads, one with no arguments and one taking a boolean.
         */
        private com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_MetaProducer entity122;
        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer entity123;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_MetaProducer entity124;
        private com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer entity125;
        /**
         * Holds the client shared-preferences initializer producer. The parent's
         * SharedPreferencesInitializer accessor is overridden to return this same cached object,
         * so both routes share one instance.
         */
        private com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer entity126;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer entity127;
        /**
         * Holds the BookingListDto producer. It is unrelated to the ActiveBookingsListAdapter
         * slot, although that adapter's getInstance takes a List of BookingListDto.
         */
        private com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer entity128;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer entity129;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer entity130;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer entity131;
        private com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer entity132;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer entity133;
        /**
         * Second group of slots, for the accessors that appear after getMetaProducer. They follow
         * the same null-until-first-use rule as the group above.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer entity56;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer entity57;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer entity58;
        private com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer entity59;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_MetaProducer entity60;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_MetaProducer entity61;
        private com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer entity62;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer entity63;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer entity64;
        /**
         * Holds the JobContext producer. JobContext is also a parameter of the action producers
         * for price, delay, arrival delay, offer, confirm and booking-data initialisation, so
         * callers usually obtain a JobContext before using those.
         */
        private com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer entity65;
        private com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer entity66;
        private com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer entity67;
        private com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer entity68;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer entity69;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer entity70;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer entity71;
        /**
         * Holds the MakeOfferAction producer, whose getInstance needs six arguments: JobContext,
         * JobService, Price, CustomerType, a boolean and a Date.
         */
        private com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer entity72;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer entity73;
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer entity74;
        /**
         * Holds the DbManager producer. It is built from ClientDbManagerProvider_Metacode, not
         * from a metacode of DbManager itself. It is also what the overridden parent DbManager
         * accessor hands back.
         */
        private com_telsaria_china_orm_DbManager_MetaProducer entity75;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer entity76;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer entity77;
        /**
         * Holds the producer for the card-payment provider manager. Its interface declares only a
         * no-argument getInstance.
         */
        private com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer entity78;
        private com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer entity79;
        /**
         * Holds the SelectAddressAdapter producer, whose getInstance takes eight arguments,
         * including three listener callbacks.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer entity80;
        /**
         * Holds the CalculatePriceAction producer, whose getInstance takes a JobContext,
         * CustomerType, JobService, boolean and Date.
         */
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer entity81;
        /**
         * Final, so a MetaScopeImpl serves one scope for its whole life, and every producer it
         * creates is bound to that same object.
         */
        private final S scope;

        /**
         * Receives the scope being wrapped. The value is passed both to the parent implementation
         * and to the field below.
         */
        public MetaScopeImpl(S scope) {
            // Java requires the parent constructor to run first, so the parent implementation
            // holds the scope before this class stores its own copy.
            super(scope);
            // Keeps a copy typed as S, so getScope can return the narrower type without a cast.
            this.scope = scope;
        }

        /**
         * Overrides the parent's getScope to return this class's S-typed field. Every
         * MetaProducerImpl created below is constructed from this value, so each one receives the
         * ClientAppScope, or subclass, that this object wraps.
         */
        @Override
        public S getScope() {
            // Returns the same object on every call because the field is final.
            return scope;
        }

        /**
         * Answers whether this metascope serves a given scope class.
         */
        @Override
        @SuppressWarnings("unchecked")
        public boolean isAssignable(Class type) {
            // The test is by reference, so only ClientAppScope.class itself is accepted here.
            // isAssignable(ClientAppScope.class) returns true without consulting the parent. Any
            // other class, including a subclass of ClientAppScope or ChinaAppScope, gets whatever
            // answer the parent chain gives.
            return type == ClientAppScope.class
                || super.isAssignable(type);
        }

        /**
         * Slot for the SpecialPlacesModalFragment producer. In this part of the class each slot is
         * declared directly above its accessor.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_MetaProducer entity0;
        /**
         * Returns the SpecialPlacesModalFragment producer and creates it on the first call. The
         * outer null test lets later calls skip the lock. The inner test stops two threads that
         * both saw null from each building a producer. For example, threads A and B both find
         * entity0 null, A locks and creates it, and B then locks, finds it set and returns A's
         * producer.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_ClientAppScope_MetaProducer() {
            // Fast path: once the slot is filled, callers return without entering the synchronized
            // block.
            if (this.entity0 == null) {
                // The lock is the producer interface's Class object, which is shared by every
                // MetaScopeImpl in the process. First-time creation of this type is therefore
                // serialized across all scopes, not only within this one.
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_MetaProducer.class) {
                    // Re-tested under the lock because another thread may have filled the slot
                    // between the outer test and acquiring the lock.
                    if (this.entity0 == null) {
                        // The producer is constructed with getScope(), so it is bound to the scope
                        // this MetaScopeImpl wraps. It is built at most once per MetaScopeImpl.
                        this.entity0 = new SpecialPlacesModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            // Every call on the same MetaScopeImpl returns the identical producer object.
            return this.entity0;
        }

        /**
         * Slot for the WelcomeMapFragment producer, filled by the accessor below.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer entity1;
        /**
         * Lazily creates the WelcomeMapFragment producer using the same double-checked pattern.
         * The getMetaProducer branch for WelcomeMapFragment.class returns it, and its interface
         * offers a no-argument getInstance.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_ClientAppScope_MetaProducer() {
            if (this.entity1 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer.class) {
                    if (this.entity1 == null) {
                        this.entity1 = new WelcomeMapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return this.entity1;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer entity2;
        /**
         * Lazily creates and caches the BaseLoginModelFragment producer, locking on that producer
         * interface's class during creation. It is reached from getMetaProducer when
         * BaseLoginModelFragment.class is requested.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_ClientAppScope_MetaProducer() {
            if (this.entity2 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer.class) {
                    if (this.entity2 == null) {
                        this.entity2 = new BaseLoginModelFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return this.entity2;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer entity3;
        /**
         * Lazily creates the MyAddressConfirmFragment producer bound to this scope. Later calls
         * return the cached object without locking.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_ClientAppScope_MetaProducer() {
            if (this.entity3 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer.class) {
                    if (this.entity3 == null) {
                        this.entity3 = new MyAddressConfirmFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return this.entity3;
        }

        private com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer entity4;
        /**
         * Lazily creates the client OkHttp interceptor producer. Its interface extends the
         * parent's ChinaOkHttpClientInterceptor producer interface, which is what lets the
         * override that follows return this object where the parent type is declared.
         */
        public com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer() {
            if (this.entity4 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer.class) {
                    if (this.entity4 == null) {
                        // Built from ClientOkHttpClientInterceptor_Metacode with this scope.
                        // Because both the client accessor and the overridden parent accessor
                        // return this slot, exactly one interceptor producer exists per
                        // MetaScopeImpl.
                        this.entity4 = new ClientOkHttpClientInterceptor_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return this.entity4;
        }

        // The client interceptor producer replaces the base China interceptor producer
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
            // Delegates to the client accessor instead of keeping a second field, so parent-typed
            // and client-typed requests share one cached producer. Any parent code that calls this
            // accessor on a MetaScopeImpl therefore gets the client interceptor producer through
            // dynamic dispatch.
            return com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer();
        }

        /**
         * Slots for the accessors that follow. These accessors write the fields without the this.
         * prefix and with an unbraced inner if. The guard still covers only the single assignment,
         * so their behaviour matches the braced accessors.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer entity10;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer entity11;
        private com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer entity12;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer entity13;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer entity14;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer entity15;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer entity16;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer entity17;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer entity18;
        /**
         * Holds the InitialSettingsDto producer, created on the first request for
         * InitialSettingsDto.class.
         */
        private com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer entity19;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer entity20;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer entity21;
        private com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer entity22;
        /**
         * Holds the CalculateArrivalDelayAction producer, whose getInstance needs a JobContext and
         * a CustomerType.
         */
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer entity23;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer entity24;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer entity25;
        /**
         * Holds the LoadSystemAndBookingSettingsAction producer. Unlike LoadBookingSettingsAction,
         * its getInstance takes no list of customer types.
         */
        private com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer entity26;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer entity27;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer entity28;
        private com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer entity29;
        /**
         * Slots five to nine, declared after ten to twenty-nine. Declaration order has no effect;
         * only the accessor that reads and writes a slot matters.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer entity5;
        private com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer entity6;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer entity7;
        private com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer entity8;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer entity9;

        /**
         * Returns the AddDiscountModalFragment producer and creates it on the first call. The
         * getMetaProducer branch for AddDiscountModalFragment.class is the usual route here.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_ClientAppScope_MetaProducer() {
            if (entity5 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer.class) {
                    // Without braces the if still guards only the assignment that follows, so
                    // construction happens at most once per MetaScopeImpl.
                    if (entity5 == null)
                        entity5 = new AddDiscountModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            // Returns the cached producer, which is non-null from here on for this MetaScopeImpl.
            return entity5;
        }

        /**
         * Lazily creates the producer for the JobService entity. The same JobService type is an
         * argument of the CalculatePriceAction, MakeOfferAction and SelectAddressAdapter
         * getInstance methods, so a caller may obtain one here before building those.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_JobService_ClientAppScope_MetaProducer() {
            if (entity6 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer.class) {
                    if (entity6 == null)
                        entity6 = new JobService_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity6;
        }

        /**
         * Creates the CruiseTerminalsFragment producer on first use, locking on its interface
         * class, and returns the cached object afterwards.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_ClientAppScope_MetaProducer() {
            if (entity7 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer.class) {
                    if (entity7 == null)
                        entity7 = new CruiseTerminalsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity7;
        }

        /**
         * Creates the TermsAndConditionsModalFragment producer once per MetaScopeImpl and returns
         * it. Its interface exposes a no-argument getInstance.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_ClientAppScope_MetaProducer() {
            if (entity8 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer.class) {
                    if (entity8 == null)
                        entity8 = new TermsAndConditionsModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity8;
        }

        /**
         * Lazily creates the SurveyModalFragment producer. It is reached when getMetaProducer is
         * asked for SurveyModalFragment.class.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_ClientAppScope_MetaProducer() {
            if (entity9 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer.class) {
                    if (entity9 == null)
                        entity9 = new SurveyModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity9;
        }

        /**
         * Lazily creates the BookingItemPreviewMapFragment producer bound to getScope().
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_ClientAppScope_MetaProducer() {
            if (entity10 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer.class) {
                    if (entity10 == null)
                        entity10 = new BookingItemPreviewMapFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity10;
        }

        /**
         * Creates the LoyaltyCardListModalFragment producer on first call. Concurrent first calls
         * block on the interface class until one thread has stored it.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_ClientAppScope_MetaProducer() {
            if (entity11 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer.class) {
                    if (entity11 == null)
                        entity11 = new LoyaltyCardListModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity11;
        }

        /**
         * Lazily creates the TrainStationDetailsActivity producer. Asking getMetaProducer for
         * TrainStationDetailsActivity.class returns this same cached object.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity12 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer.class) {
                    if (entity12 == null)
                        entity12 = new TrainStationDetailsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity12;
        }

        /**
         * Creates the SpecialPlaceTypesModalFragment producer once and returns it on every later
         * call.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_ClientAppScope_MetaProducer() {
            if (entity13 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer.class) {
                    if (entity13 == null)
                        entity13 = new SpecialPlaceTypesModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity13;
        }

        /**
         * Lazily creates the FavoriteAddressesListFragment producer. Its getInstance takes no
         * arguments.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer() {
            if (entity14 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer.class) {
                    if (entity14 == null)
                        entity14 = new FavoriteAddressesListFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity14;
        }

        /**
         * Creates the CustomerServiceActivity producer on first use. The contacts and licences
         * activities have separate accessors and slots, so each of the three is cached
         * independently.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_ClientAppScope_MetaProducer() {
            if (entity15 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer.class) {
                    if (entity15 == null)
                        entity15 = new CustomerServiceActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity15;
        }

        /**
         * Lazily creates the ProfileReferralProgramActivity producer bound to this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_ClientAppScope_MetaProducer() {
            if (entity16 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer.class) {
                    if (entity16 == null)
                        entity16 = new ProfileReferralProgramActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity16;
        }

        /**
         * Creates the SuccessRegistrationActivity producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_ClientAppScope_MetaProducer() {
            if (entity17 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer.class) {
                    if (entity17 == null)
                        entity17 = new SuccessRegistrationActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity17;
        }

        /**
         * Lazily creates the ProfileLoyaltyCardListFragment producer. It is separate from the
         * LoyaltyCardListModalFragment producer, because each type has its own slot and lock.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_ClientAppScope_MetaProducer() {
            if (entity18 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer.class) {
                    if (entity18 == null)
                        entity18 = new ProfileLoyaltyCardListFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity18;
        }

        /**
         * Lazily creates the InitialSettingsDto producer. Its interface declares only a
         * no-argument getInstance.
         */
        public com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_ClientAppScope_MetaProducer() {
            if (entity19 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer.class) {
                    if (entity19 == null)
                        entity19 = new InitialSettingsDto_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity19;
        }

        /**
         * Creates the LoginCorporateActivity producer on first request and caches it for this
         * scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer() {
            if (entity20 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer.class) {
                    if (entity20 == null)
                        entity20 = new LoginCorporateActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity20;
        }

        /**
         * Lazily creates the SearchAddressByNameFragment producer. It is distinct from
         * MyAddressSearchByNameFragment, which has its own accessor.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_ClientAppScope_MetaProducer() {
            if (entity21 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer.class) {
                    if (entity21 == null)
                        entity21 = new SearchAddressByNameFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity21;
        }

        /**
         * Lazily creates the SystemSettings producer. SystemSettings is also the first argument of
         * the SelectAddressAdapter getInstance method.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_ClientAppScope_MetaProducer() {
            if (entity22 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer.class) {
                    if (entity22 == null)
                        entity22 = new SystemSettings_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity22;
        }

        /**
         * Lazily creates the CalculateArrivalDelayAction producer. Callers then pass a JobContext
         * and a CustomerType to its getInstance, the same pair that CalculateDelayAction takes.
         */
        public com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_ClientAppScope_MetaProducer() {
            if (entity23 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer.class) {
                    if (entity23 == null)
                        entity23 = new CalculateArrivalDelayAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity23;
        }

        /**
         * Creates the AccountInfoActiveModelFragment producer once per MetaScopeImpl and returns
         * it.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_ClientAppScope_MetaProducer() {
            if (entity24 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer.class) {
                    if (entity24 == null)
                        entity24 = new AccountInfoActiveModelFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity24;
        }

        /**
         * Lazily creates the HistoryDetailsFragment producer, reached through the getMetaProducer
         * branch for HistoryDetailsFragment.class.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_ClientAppScope_MetaProducer() {
            if (entity25 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer.class) {
                    if (entity25 == null)
                        entity25 = new HistoryDetailsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity25;
        }

        /**
         * Lazily creates the LoadSystemAndBookingSettingsAction producer, whose getInstance takes
         * no arguments.
         */
        public com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_ClientAppScope_MetaProducer() {
            if (entity26 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer.class) {
                    if (entity26 == null)
                        entity26 = new LoadSystemAndBookingSettingsAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity26;
        }

        /**
         * Creates the CreateFavoriteAddressModalFragment producer on first call, bound to
         * getScope().
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_ClientAppScope_MetaProducer() {
            if (entity27 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer.class) {
                    if (entity27 == null)
                        entity27 = new CreateFavoriteAddressModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity27;
        }

        /**
         * Lazily creates the RecoveryPasswordActivity producer and caches it in its slot.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer() {
            if (entity28 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer.class) {
                    if (entity28 == null)
                        entity28 = new RecoveryPasswordActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity28;
        }

        /**
         * Lazily creates the ClientProgressDialogFragment producer. The check, lock, check and
         * assign steps match the other accessors in this block.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_ClientAppScope_MetaProducer() {
            if (entity29 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer.class) {
                    if (entity29 == null)
                        entity29 = new ClientProgressDialogFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity29;
        }

        /**
         * Slot and accessor for the CancelBookingModalFragment producer. From here on each slot
         * sits next to its accessor again and the inner if uses braces.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer entity30;
        /**
         * Lazily creates the CancelBookingModalFragment producer. The first caller pays for
         * construction under the lock; later callers return the cached value directly.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_ClientAppScope_MetaProducer() {
            if (entity30 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer.class) {
                    if (entity30 == null) {
                        entity30 = new CancelBookingModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity30;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer entity31;
        /**
         * Lazily creates the LoginIndividualActivity producer, answering getMetaProducer requests
         * for LoginIndividualActivity.class.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer() {
            if (entity31 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer.class) {
                    if (entity31 == null) {
                        entity31 = new LoginIndividualActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity31;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer entity32;
        /**
         * Creates the CruiseTerminalMeetingPointsFragment producer once per scope. It is separate
         * from the CruiseTerminalsFragment producer.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_ClientAppScope_MetaProducer() {
            if (entity32 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer.class) {
                    if (entity32 == null) {
                        entity32 = new CruiseTerminalMeetingPointsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity32;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer entity33;
        /**
         * Lazily creates the CustomerServiceLicensesActivity producer, bound to this
         * MetaScopeImpl's scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_ClientAppScope_MetaProducer() {
            if (entity33 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer.class) {
                    if (entity33 == null) {
                        entity33 = new CustomerServiceLicensesActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity33;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer entity34;
        /**
         * Lazily creates the HistoryViewHelper producer, whose interface offers a no-argument
         * getInstance.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_ClientAppScope_MetaProducer() {
            if (entity34 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer.class) {
                    if (entity34 == null) {
                        entity34 = new HistoryViewHelper_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity34;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer entity35;
        /**
         * Lazily creates the FlightDetailsActivity producer. TrainStation and ShipTerminal details
         * activities have their own accessors.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity35 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer.class) {
                    if (entity35 == null) {
                        entity35 = new FlightDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity35;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer entity36;
        /**
         * Creates the GetNotificationPermissionsActivity producer on first request and caches it.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_ClientAppScope_MetaProducer() {
            if (entity36 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer.class) {
                    if (entity36 == null) {
                        entity36 = new GetNotificationPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity36;
        }

        /**
         * Slot for the client GCM message type producer. Both the client accessor and the parent
         * GcmMessageType override resolve to this slot.
         */
        private com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer entity37;
        /**
         * Lazily creates the ClientGcmMessageType producer. Its interface extends the parent's
         * GcmMessageType producer interface and declares no getInstance of its own, so it offers
         * only what that parent interface declares.
         */
        public com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer() {
            if (entity37 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer.class) {
                    if (entity37 == null) {
                        entity37 = new ClientGcmMessageType_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity37;
        }

        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
            // Routes the parent's GcmMessageType producer request to the client producer above.
            // Parent-typed and client-typed callers then share one cached object per scope.
            return com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer entity38;
        /**
         * Lazily creates the CustomerServiceContactsActivity producer and caches it for this
         * scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer() {
            if (entity38 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer.class) {
                    if (entity38 == null) {
                        entity38 = new CustomerServiceContactsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity38;
        }

        private com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer entity39;
        /**
         * Lazily creates the ClientDbManager producer. Its getInstance needs an asset file path
         * and an integer database version. A request for DbManager.class does not come here; that
         * goes to the provider-based DbManager accessor.
         */
        public com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer com_telsaria_sherlock_mobile_client_orm_ClientDbManager_ClientAppScope_MetaProducer() {
            if (entity39 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer.class) {
                    if (entity39 == null) {
                        entity39 = new ClientDbManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity39;
        }

        private retrofit_client_Client_MetaProducer entity40;
        /**
         * Lazily creates the retrofit Client producer. The caller asks for Client.class through
         * getMetaProducer and receives this cached object.
         */
        public retrofit_client_Client_MetaProducer retrofit_client_Client_ClientAppScope_MetaProducer() {
            if (entity40 == null) {
                synchronized (retrofit_client_Client_MetaProducer.class) {
                    if (entity40 == null) {
                        // The producer comes from ClientAppProviders_ClientProvider_Metacode, a
                        // provider metacode, rather than from a metacode of the Client type, so
                        // instances are produced through that provider.
                        entity40 = new ClientAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity40;
        }

        @Override
        public ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
            // Answers the parent's retrofit Client producer request with the client provider's
            // producer. This works because the client interface extends the parent's Client
            // producer interface, and both accessors share one cached object.
            return retrofit_client_Client_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer entity41;
        /**
         * Lazily creates the MyAddressDetailsToolbarFragment producer, bound to getScope().
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer() {
            if (entity41 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer.class) {
                    if (entity41 == null) {
                        entity41 = new MyAddressDetailsToolbarFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity41;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer entity42;
        /**
         * Creates the BookingDetailsActiveModelFragment producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_ClientAppScope_MetaProducer() {
            if (entity42 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer.class) {
                    if (entity42 == null) {
                        entity42 = new BookingDetailsActiveModelFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity42;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer entity43;
        /**
         * Lazily creates the MainActivity producer. Its getInstance takes no arguments.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer() {
            if (entity43 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer.class) {
                    if (entity43 == null) {
                        entity43 = new MainActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity43;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer entity44;
        /**
         * Lazily creates the HistoryItemActionsFragment producer. It is kept separate from
         * HistoryActionMenuFragment, whose accessor appears further down.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer() {
            if (entity44 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer.class) {
                    if (entity44 == null) {
                        entity44 = new HistoryItemActionsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity44;
        }

        private com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer entity45;
        /**
         * Lazily creates the LoadAvailablePaymentTypeListAction producer, whose getInstance needs
         * no arguments.
         */
        public com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_ClientAppScope_MetaProducer() {
            if (entity45 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer.class) {
                    if (entity45 == null) {
                        entity45 = new LoadAvailablePaymentTypeListAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity45;
        }

        private com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer entity46;
        /**
         * Creates the LocationUtils producer on first request and returns the cached object
         * afterwards.
         */
        public com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer() {
            if (entity46 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer.class) {
                    if (entity46 == null) {
                        entity46 = new LocationUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity46;
        }

        private com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer entity47;
        /**
         * Lazily creates the LoadBookingSettingsAction producer. Callers pass a List of
         * CustomerType to its getInstance. Whether an empty list is accepted is not settled here.
         */
        public com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer() {
            if (entity47 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer.class) {
                    if (entity47 == null) {
                        entity47 = new LoadBookingSettingsAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity47;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer entity48;
        /**
         * Lazily creates the VoucherListModalFragment producer. It is separate from
         * ProfileVoucherListFragment, which has its own slot.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_ClientAppScope_MetaProducer() {
            if (entity48 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer.class) {
                    if (entity48 == null) {
                        entity48 = new VoucherListModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity48;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer entity49;
        /**
         * Lazily creates the WelcomeActivity producer, reached through getMetaProducer for
         * WelcomeActivity.class.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer() {
            if (entity49 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer.class) {
                    if (entity49 == null) {
                        entity49 = new WelcomeActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity49;
        }

        private com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer entity50;
        /**
         * Lazily creates the ConfirmJobAction producer. Its getInstance takes a JobContext, a
         * CustomerType, a boolean and a Date, the same shape as CalculatePriceAction minus the
         * JobService.
         */
        public com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_ClientAppScope_MetaProducer() {
            if (entity50 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer.class) {
                    if (entity50 == null) {
                        entity50 = new ConfirmJobAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity50;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer entity51;
        /**
         * Creates the SelectFavoriteAddressFragment producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_ClientAppScope_MetaProducer() {
            if (entity51 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer.class) {
                    if (entity51 == null) {
                        entity51 = new SelectFavoriteAddressFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity51;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer entity52;
        /**
         * Lazily creates the SelectAddressActivity producer, which is separate from the
         * SelectAddressFragment and SelectAddressAdapter producers.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer() {
            if (entity52 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer.class) {
                    if (entity52 == null) {
                        entity52 = new SelectAddressActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity52;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer entity53;
        /**
         * Lazily creates the HistoryItemActivity producer; HistoryListActivity has its own
         * accessor.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer() {
            if (entity53 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer.class) {
                    if (entity53 == null) {
                        entity53 = new HistoryItemActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity53;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer entity54;
        /**
         * Lazily creates the Init3dsAuthFragment producer and caches it for this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_ClientAppScope_MetaProducer() {
            if (entity54 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer.class) {
                    if (entity54 == null) {
                        entity54 = new Init3dsAuthFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity54;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer entity55;
        /**
         * Lazily creates the OptionsModalFragment producer, whose getInstance takes no arguments.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_ClientAppScope_MetaProducer() {
            if (entity55 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer.class) {
                    if (entity55 == null) {
                        entity55 = new OptionsModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity55;
        }

        /**
         * Slot and accessor for DeliveryActivity. In this stretch synchronized has no space before
         * its parenthesis, which changes nothing in behaviour.
         */
        private com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer entity82;
        /**
         * Lazily creates the DeliveryActivity producer. The same double-checked creation applies,
         * locked on the DeliveryActivity producer interface class.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_ClientAppScope_MetaProducer() {
            if (entity82 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer.class) {
                    if (entity82 == null) {
                        entity82 = new DeliveryActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity82;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer entity83;
        /**
         * Lazily creates the SelectServiceModalFragment producer, returned for
         * getMetaProducer(SelectServiceModalFragment.class).
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_ClientAppScope_MetaProducer() {
            if (entity83 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer.class) {
                    if (entity83 == null) {
                        entity83 = new SelectServiceModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity83;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer entity84;
        /**
         * Lazily creates the AirportsFragment producer; AirlinesFragment and TerminalsFragment
         * have their own accessors.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_ClientAppScope_MetaProducer() {
            if (entity84 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer.class) {
                    if (entity84 == null) {
                        entity84 = new AirportsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity84;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer entity85;
        /**
         * Lazily creates the ProfilePaymentTypeActivity producer bound to this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_ClientAppScope_MetaProducer() {
            if (entity85 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer.class) {
                    if (entity85 == null) {
                        entity85 = new ProfilePaymentTypeActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity85;
        }

        private com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer entity86;
        /**
         * Lazily creates the producer for the PaymentType entity; it is separate from the action
         * producer that loads the available payment type list.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_ClientAppScope_MetaProducer() {
            if (entity86 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer.class) {
                    if (entity86 == null) {
                        entity86 = new PaymentType_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity86;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer entity87;
        /**
         * Lazily creates the SearchAddressOnMapActivity producer and caches it.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_ClientAppScope_MetaProducer() {
            if (entity87 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer.class) {
                    if (entity87 == null) {
                        entity87 = new SearchAddressOnMapActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity87;
        }

        private com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer entity88;
        /**
         * Lazily creates the BookingDetailsTypeDeserializer producer, reached by requesting
         * BookingDetailsTypeDeserializer.class.
         */
        public com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_ClientAppScope_MetaProducer() {
            if (entity88 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer.class) {
                    if (entity88 == null) {
                        entity88 = new BookingDetailsTypeDeserializer_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity88;
        }

        private com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer entity89;
        /**
         * Lazily creates the GetDirectionDataAction producer, whose getInstance takes no
         * arguments.
         */
        public com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer() {
            if (entity89 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer.class) {
                    if (entity89 == null) {
                        entity89 = new GetDirectionDataAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity89;
        }

        private com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer entity90;
        /**
         * Lazily creates the ReloginCorporateAction producer; the retail variant has its own
         * accessor further down.
         */
        public com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_ClientAppScope_MetaProducer() {
            if (entity90 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer.class) {
                    if (entity90 == null) {
                        entity90 = new ReloginCorporateAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity90;
        }

        private com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer entity91;
        /**
         * Lazily creates the Address entity producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer() {
            if (entity91 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer.class) {
                    if (entity91 == null) {
                        entity91 = new Address_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity91;
        }

        /**
         * Slot for the SherlockJsonManager producer, shared by the client accessor and the parent
         * JsonManager override.
         */
        private com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer entity92;
        /**
         * Lazily creates the SherlockJsonManager producer. Its interface extends the parent's
         * JsonManager producer interface, so the override below can return it as that parent type.
         */
        public com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer() {
            if (entity92 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer.class) {
                    if (entity92 == null) {
                        entity92 = new SherlockJsonManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity92;
        }
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
            // Returns the client JSON manager producer wherever the parent's JsonManager producer
            // is requested, so both routes share one cached object per scope.
            return com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer entity93;
        /**
         * Lazily creates the MyAddressDetailsFragment producer, separate from the toolbar fragment
         * and the activity of the same family.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_ClientAppScope_MetaProducer() {
            if (entity93 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer.class) {
                    if (entity93 == null) {
                        entity93 = new MyAddressDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity93;
        }

        /**
         * Slot for the retrofit RequestInterceptor producer, shared with the parent override.
         */
        private retrofit_RequestInterceptor_MetaProducer entity94;
        /**
         * Lazily creates the retrofit RequestInterceptor producer. getMetaProducer returns it for
         * RequestInterceptor.class.
         */
        public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ClientAppScope_MetaProducer() {
            if (entity94 == null) {
                synchronized(retrofit_RequestInterceptor_MetaProducer.class) {
                    if (entity94 == null) {
                        // Built from ClientAppProviders_RequestInterceptorProvider_Metacode, so
                        // the interceptor comes from a provider rather than from a metacode of the
                        // RequestInterceptor interface itself.
                        entity94 = new ClientAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity94;
        }
        @Override
        public ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
            // Redirects the parent's RequestInterceptor producer request to the client provider's
            // producer. The client interface extends the parent interface, so this return type
            // checks.
            return retrofit_RequestInterceptor_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer entity95;
        /**
         * Lazily creates the StorageBean producer and caches it for this scope.
         */
        public com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer() {
            if (entity95 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer.class) {
                    if (entity95 == null) {
                        entity95 = new StorageBean_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity95;
        }

        private com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer entity96;
        /**
         * Lazily creates the AnalyticsManager producer, whose getInstance takes no arguments.
         */
        public com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_ClientAppScope_MetaProducer() {
            if (entity96 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer.class) {
                    if (entity96 == null) {
                        entity96 = new AnalyticsManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity96;
        }

        /**
         * Slot for the ClientRestManager producer, shared with the parent RestManager override.
         */
        private com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer entity97;
        /**
         * Lazily creates the ClientRestManager producer. Its interface extends the parent's
         * RestManager producer interface and narrows getInstance to return ClientRestManager.
         */
        public com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer() {
            if (entity97 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer.class) {
                    if (entity97 == null) {
                        // Built from ClientAppProviders_RestManagerProvider_Metacode, a provider
                        // metacode, like the Client and RequestInterceptor producers.
                        entity97 = new ClientAppProviders_RestManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity97;
        }
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer() {
            // Parent-typed RestManager producer requests receive the client REST manager producer,
            // so both accessors share one cached instance.
            return com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer entity98;
        /**
         * Lazily creates the RegistrationAddCreditCardActivity producer; the modal card fragment
         * has its own accessor.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_ClientAppScope_MetaProducer() {
            if (entity98 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer.class) {
                    if (entity98 == null) {
                        entity98 = new RegistrationAddCreditCardActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity98;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer entity99;
        /**
         * Lazily creates the DeliveryPayersListFragment producer, bound to getScope().
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_ClientAppScope_MetaProducer() {
            if (entity99 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer.class) {
                    if (entity99 == null) {
                        entity99 = new DeliveryPayersListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity99;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer entity100;
        /**
         * Lazily creates the LoginCorporateAccountNumberFragment producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_ClientAppScope_MetaProducer() {
            if (entity100 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer.class) {
                    if (entity100 == null) {
                        entity100 = new LoginCorporateAccountNumberFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity100;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer entity101;
        /**
         * Lazily creates the ShipTerminalDetailsActivity producer and caches it.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity101 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer.class) {
                    if (entity101 == null) {
                        entity101 = new ShipTerminalDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity101;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer entity102;
        /**
         * Lazily creates the BookingDetailsActivity producer; the booking details fragments each
         * have their own accessor.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity102 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer.class) {
                    if (entity102 == null) {
                        entity102 = new BookingDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity102;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer entity103;
        /**
         * Lazily creates the MyAddressDetailsActivity producer, reached for
         * MyAddressDetailsActivity.class.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity103 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer.class) {
                    if (entity103 == null) {
                        entity103 = new MyAddressDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity103;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer entity104;
        /**
         * Lazily creates the ProfileVoucherListFragment producer, separate from
         * VoucherListModalFragment.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_ClientAppScope_MetaProducer() {
            if (entity104 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer.class) {
                    if (entity104 == null) {
                        entity104 = new ProfileVoucherListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity104;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer entity105;
        /**
         * Lazily creates the LostPropertyListActivity producer, whose getInstance takes no
         * arguments.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_ClientAppScope_MetaProducer() {
            if (entity105 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer.class) {
                    if (entity105 == null) {
                        entity105 = new LostPropertyListActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity105;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer entity106;
        /**
         * Lazily creates the RegisterIndividualActivity producer and caches it for this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer() {
            if (entity106 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer.class) {
                    if (entity106 == null) {
                        entity106 = new RegisterIndividualActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity106;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer entity107;
        /**
         * Lazily creates the AddCreditCardModalFragment producer. This is the last accessor before
         * getMetaProducer.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_ClientAppScope_MetaProducer() {
            if (entity107 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer.class) {
                    if (entity107 == null) {
                        entity107 = new AddCreditCardModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity107;
        }

        /**
         * Resolves a requested Class to the producer for that exact type by testing it with ==
         * against each client class in the order written; the first match wins. Because the test
         * is identity, a subclass or interface of a listed type never matches and falls through to
         * the parent. The unchecked casts hold because each branch pairs a Class with the producer
         * for that same class.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> type) {
            // Example: getMetaProducer(SpecialPlacesModalFragment.class) matches this first test.
            // It returns the producer cached in entity0, creating it if this is the first request
            // on this MetaScopeImpl.
            if (type == SpecialPlacesModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_ClientAppScope_MetaProducer();
            if (type == WelcomeMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_ClientAppScope_MetaProducer();
            if (type == BaseLoginModelFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_ClientAppScope_MetaProducer();
            if (type == MyAddressConfirmFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_ClientAppScope_MetaProducer();
            // The client interceptor class is matched here. A request for the parent
            // ChinaOkHttpClientInterceptor class does not match and is resolved by
            // super.getMetaProducer.
            if (type == ClientOkHttpClientInterceptor.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer();
            if (type == AddDiscountModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_ClientAppScope_MetaProducer();
            // JobService.class resolves to the entity producer; the tests compare Class objects
            // only, so the branch order does not change which producer a type gets.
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
            // InitialSettingsDto.class is matched by reference, so the producer returned is the
            // one cached in entity19.
            if (type == InitialSettingsDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_ClientAppScope_MetaProducer();
            if (type == LoginCorporateActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer();
            if (type == SearchAddressByNameFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_ClientAppScope_MetaProducer();
            if (type == SystemSettings.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_ClientAppScope_MetaProducer();
            // Requests for CalculateArrivalDelayAction.class get a producer whose getInstance
            // still needs a JobContext and a CustomerType from the caller.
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
            // The client GCM message type class is matched here. A request for the parent
            // GcmMessageType class is resolved by the parent scope.
            if (type == ClientGcmMessageType.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer();
            if (type == CustomerServiceContactsActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer();
            // ClientDbManager.class gets the producer whose getInstance takes a path and a
            // version, which is a different object from the one returned for DbManager.class
            // further down.
            if (type == ClientDbManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_ClientDbManager_ClientAppScope_MetaProducer();
            // retrofit's Client.class resolves to the provider-based producer cached in entity40.
            if (type == Client.class) return (MetaProducer<? extends E>) retrofit_client_Client_ClientAppScope_MetaProducer();
            if (type == MyAddressDetailsToolbarFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetailsActiveModelFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_ClientAppScope_MetaProducer();
            if (type == MainActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer();
            if (type == HistoryItemActionsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer();
            // LoadAvailablePaymentTypeListAction.class is matched here, while PaymentType.class is
            // matched by its own later branch.
            if (type == LoadAvailablePaymentTypeListAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_ClientAppScope_MetaProducer();
            if (type == LocationUtils.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer();
            if (type == LoadBookingSettingsAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer();
            if (type == VoucherListModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_ClientAppScope_MetaProducer();
            if (type == WelcomeActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer();
            // ConfirmJobAction.class gets the producer whose getInstance needs a JobContext, a
            // CustomerType, a boolean and a Date.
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
            // JobContext.class yields a producer with two getInstance overloads: one without
            // arguments and one taking BookingDetails and a BookingOperationType.
            if (type == JobContext.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer();
            if (type == RedirectActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer();
            if (type == PhoneCountryCodeListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer();
            if (type == ProfileDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_ProfileDto_ClientAppScope_MetaProducer();
            if (type == ProfileDiscountListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer();
            if (type == HistoryActionMenuFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_ClientAppScope_MetaProducer();
            if (type == LoginIndividualInputPhoneFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_ClientAppScope_MetaProducer();
            // MakeOfferAction.class resolves to the producer needing six getInstance arguments.
            if (type == MakeOfferAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_ClientAppScope_MetaProducer();
            if (type == DeliverySignatureModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_ClientAppScope_MetaProducer();
            if (type == CalculateDelayAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_ClientAppScope_MetaProducer();
            // A request for DbManager.class is answered by the ClientDbManagerProvider producer,
            // whose getInstance takes no arguments. A caller who needs to pass a path and version
            // must ask for ClientDbManager.class instead.
            if (type == DbManager.class) return (MetaProducer<? extends E>) com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer();
            if (type == AccountInfoActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_ClientAppScope_MetaProducer();
            if (type == MyAddressSearchByNameFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_ClientAppScope_MetaProducer();
            // The card-payment provider manager class is matched here and returns the producer
            // cached in entity78.
            if (type == StripeCCProviderManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_ClientAppScope_MetaProducer();
            if (type == ReloginRetailAction.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_ClientAppScope_MetaProducer();
            // SelectAddressAdapter.class gets the producer whose getInstance takes eight
            // arguments, including three listeners.
            if (type == SelectAddressAdapter.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_ClientAppScope_MetaProducer();
            // CalculatePriceAction.class resolves to the producer taking JobContext, CustomerType,
            // JobService, boolean and Date.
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
            // Only SherlockJsonManager.class matches here. A request for the parent JsonManager
            // class is resolved by super.getMetaProducer.
            if (type == SherlockJsonManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer();
            if (type == MyAddressDetailsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_ClientAppScope_MetaProducer();
            // retrofit's RequestInterceptor.class is matched by reference and returns the
            // provider-based producer.
            if (type == RequestInterceptor.class) return (MetaProducer<? extends E>) retrofit_RequestInterceptor_ClientAppScope_MetaProducer();
            if (type == StorageBean.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer();
            if (type == AnalyticsManager.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_ClientAppScope_MetaProducer();
            // ClientRestManager.class is matched here. Asking for the parent RestManager type does
            // not match any test in this method and is resolved by the parent.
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
            // DataLoadingModel.class resolves to the producer cached in entity116.
            if (type == DataLoadingModel.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_model_DataLoadingModel_ClientAppScope_MetaProducer();
            if (type == DiscountsModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_ClientAppScope_MetaProducer();
            if (type == NavigationMenuFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer();
            if (type == MyAddressMapContainerFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_ClientAppScope_MetaProducer();
            if (type == CaymanRedirectActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer();
            if (type == SelectAddressFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_ClientAppScope_MetaProducer();
            // NotificationSettingsDto.class yields a producer with a no-argument getInstance and a
            // getInstance that takes a boolean.
            if (type == NotificationSettingsDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_ClientAppScope_MetaProducer();
            if (type == HistoryListActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_ClientAppScope_MetaProducer();
            if (type == SpecialPlaceMeetingPointsModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetails.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_ClientAppScope_MetaProducer();
            // The client shared-preferences initializer class matches here. A request for the
            // parent SharedPreferencesInitializer class is left to the parent.
            if (type == SherlockClientSharedPreferencesInitializer.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_ClientAppScope_MetaProducer();
            if (type == DeliveryStopContactModalFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer();
            if (type == BookingListDto.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_ClientAppScope_MetaProducer();
            if (type == ServiceInfoCardFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetailsOptionsFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_ClientAppScope_MetaProducer();
            if (type == BookingDetailsMapFragment.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_ClientAppScope_MetaProducer();
            if (type == BaseActionActivity.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer();
            // Last client test: ActiveBookingsListAdapter.class gets the producer whose
            // getInstance takes a booking list and two listeners.
            if (type == ActiveBookingsListAdapter.class) return (MetaProducer<? extends E>) com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_ClientAppScope_MetaProducer();
            // No client class matched, so the parent implementation resolves the request. A null
            // type also ends up here, because no == test matches null.
            return super.getMetaProducer(type);
        }

        // Accessors for the producers that getMetaProducer above and the generated *_Metacode
        // classes ask for by name; each follows the same lazy, once-per-scope pattern.
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_ClientAppScope_MetaProducer() {
            // Lazily creates the MyAddressMapFragment producer. The separate
            // MyAddressMapContainerFragment producer has its own accessor further down.
            if (entity56 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer.class) {
                    if (entity56 == null) {
                        entity56 = new MyAddressMapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity56;
        }

        /**
         * Lazily creates the ProfileDiscountsActivity producer; ProfileDiscountListActivity is a
         * separate type with its own slot.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_ClientAppScope_MetaProducer() {
            if (entity57 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer.class) {
                    if (entity57 == null) {
                        entity57 = new ProfileDiscountsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity57;
        }

        /**
         * Lazily creates the SelectAddressStopListHeaderFragment producer and caches it for this
         * scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_ClientAppScope_MetaProducer() {
            if (entity58 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer.class) {
                    if (entity58 == null) {
                        entity58 = new SelectAddressStopListHeaderFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity58;
        }

        /**
         * Lazily creates the InitBookingDataForCustomerAction producer. Its getInstance needs a
         * JobContext, a CustomerType and a HashMap from CustomerType to String.
         */
        public com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_ClientAppScope_MetaProducer() {
            if (entity59 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer.class) {
                    if (entity59 == null) {
                        entity59 = new InitBookingDataForCustomerAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity59;
        }

        /**
         * Lazily creates the AirlinesFragment producer bound to getScope().
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_ClientAppScope_MetaProducer() {
            if (entity60 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_MetaProducer.class) {
                    if (entity60 == null) {
                        entity60 = new AirlinesFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity60;
        }

        /**
         * Lazily creates the WelcomeCityFragment producer; WelcomeMapFragment is cached
         * separately.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_ClientAppScope_MetaProducer() {
            if (entity61 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_MetaProducer.class) {
                    if (entity61 == null) {
                        entity61 = new WelcomeCityFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity61;
        }

        /**
         * Lazily creates the SubmitButtonsFragment producer, whose getInstance takes no arguments.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_ClientAppScope_MetaProducer() {
            if (entity62 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer.class) {
                    if (entity62 == null) {
                        entity62 = new SubmitButtonsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity62;
        }

        /**
         * Lazily creates the HistoryMoreDetailsFragment producer, returned for
         * getMetaProducer(HistoryMoreDetailsFragment.class).
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_ClientAppScope_MetaProducer() {
            if (entity63 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer.class) {
                    if (entity63 == null) {
                        entity63 = new HistoryMoreDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity63;
        }

        /**
         * Lazily creates the HistoryItemMapFragment producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_ClientAppScope_MetaProducer() {
            if (entity64 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer.class) {
                    if (entity64 == null) {
                        entity64 = new HistoryItemMapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity64;
        }

        /**
         * Lazily creates the JobContext producer. Several action producers take the JobContext
         * this produces, so this accessor is typically used before theirs.
         */
        public com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer() {
            if (entity65 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer.class) {
                    if (entity65 == null) {
                        entity65 = new JobContext_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity65;
        }

        /**
         * Lazily creates the RedirectActivity producer; CaymanRedirectActivity has its own
         * accessor and slot.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer() {
            if (entity66 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer.class) {
                    if (entity66 == null) {
                        entity66 = new RedirectActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity66;
        }

        /**
         * Lazily creates the PhoneCountryCodeListActivity producer and caches it.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer() {
            if (entity67 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer.class) {
                    if (entity67 == null) {
                        entity67 = new PhoneCountryCodeListActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity67;
        }

        /**
         * Lazily creates the ProfileDto producer, whose getInstance takes no arguments.
         */
        public com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_ProfileDto_ClientAppScope_MetaProducer() {
            if (entity68 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer.class) {
                    if (entity68 == null) {
                        entity68 = new ProfileDto_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity68;
        }

        /**
         * Lazily creates the ProfileDiscountListActivity producer bound to this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer() {
            if (entity69 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer.class) {
                    if (entity69 == null) {
                        entity69 = new ProfileDiscountListActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity69;
        }

        /**
         * Lazily creates the HistoryActionMenuFragment producer, separate from
         * HistoryItemActionsFragment.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_ClientAppScope_MetaProducer() {
            if (entity70 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer.class) {
                    if (entity70 == null) {
                        entity70 = new HistoryActionMenuFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity70;
        }

        /**
         * Lazily creates the LoginIndividualInputPhoneFragment producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_ClientAppScope_MetaProducer() {
            if (entity71 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer.class) {
                    if (entity71 == null) {
                        entity71 = new LoginIndividualInputPhoneFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity71;
        }

        /**
         * Lazily creates the MakeOfferAction producer. Its getInstance needs JobContext,
         * JobService, Price, CustomerType, a boolean and a Date.
         */
        public com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_ClientAppScope_MetaProducer() {
            if (entity72 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer.class) {
                    if (entity72 == null) {
                        entity72 = new MakeOfferAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity72;
        }

        /**
         * Lazily creates the DeliverySignatureModalFragment producer and caches it.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_ClientAppScope_MetaProducer() {
            if (entity73 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer.class) {
                    if (entity73 == null) {
                        entity73 = new DeliverySignatureModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity73;
        }

        /**
         * Lazily creates the CalculateDelayAction producer, whose getInstance takes a JobContext
         * and a CustomerType.
         */
        public com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_ClientAppScope_MetaProducer() {
            if (entity74 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer.class) {
                    if (entity74 == null) {
                        entity74 = new CalculateDelayAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity74;
        }

        /**
         * Lazily creates the DbManager producer, typed as the client-side DbManager producer
         * interface that extends the parent's.
         */
        public com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer() {
            if (entity75 == null) {
                synchronized (com_telsaria_china_orm_DbManager_MetaProducer.class) {
                    if (entity75 == null) {
                        // Built from ClientDbManagerProvider_Metacode, so DbManager instances come
                        // from that provider rather than from a metacode of DbManager.
                        entity75 = new ClientDbManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity75;
        }

        /**
         * Points the parent's DbManager accessor, which the injecting metacode calls, at the client
         * provider's producer above.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer() {
            // Returns the same cached slot as the client accessor, so parent-typed and
            // client-typed DbManager requests get one producer per scope.
            return com_telsaria_china_orm_DbManager_ClientAppScope_MetaProducer();
        }

        /**
         * Lazily creates the AccountInfoActivity producer; AccountInfoActiveModelFragment has its
         * own accessor.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_ClientAppScope_MetaProducer() {
            if (entity76 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer.class) {
                    if (entity76 == null) {
                        entity76 = new AccountInfoActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity76;
        }

        /**
         * Lazily creates the MyAddressSearchByNameFragment producer, bound to getScope().
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_ClientAppScope_MetaProducer() {
            if (entity77 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer.class) {
                    if (entity77 == null) {
                        entity77 = new MyAddressSearchByNameFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity77;
        }

        /**
         * Lazily creates the card-payment provider manager producer and caches it for this scope.
         */
        public com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_ClientAppScope_MetaProducer() {
            if (entity78 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer.class) {
                    if (entity78 == null) {
                        entity78 = new StripeCCProviderManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity78;
        }

        /**
         * Lazily creates the ReloginRetailAction producer, whose getInstance takes no arguments,
         * unlike the calculation actions.
         */
        public com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_ClientAppScope_MetaProducer() {
            if (entity79 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer.class) {
                    if (entity79 == null) {
                        entity79 = new ReloginRetailAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity79;
        }

        /**
         * Lazily creates the SelectAddressAdapter producer. Its getInstance expects settings, a
         * job service, a search type, a customer type, a boolean and three listeners.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_ClientAppScope_MetaProducer() {
            if (entity80 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer.class) {
                    if (entity80 == null) {
                        entity80 = new SelectAddressAdapter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity80;
        }

        /**
         * Lazily creates the CalculatePriceAction producer, whose getInstance takes a JobContext,
         * CustomerType, JobService, boolean and Date.
         */
        public com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_ClientAppScope_MetaProducer() {
            if (entity81 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer.class) {
                    if (entity81 == null) {
                        entity81 = new CalculatePriceAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity81;
        }

        /**
         * Lazily creates the TerminalsFragment producer. The slots from here to the end are
         * declared at the top of the class.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_ClientAppScope_MetaProducer() {
            if (entity108 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer.class) {
                    if (entity108 == null) {
                        entity108 = new TerminalsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity108;
        }

        /**
         * Lazily creates the SplashScreenActivity producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_ClientAppScope_MetaProducer() {
            if (entity109 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_MetaProducer.class) {
                    if (entity109 == null) {
                        entity109 = new SplashScreenActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity109;
        }

        /**
         * Lazily creates the BookingSettings entity producer; SystemSettings has its own slot.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_ClientAppScope_MetaProducer() {
            if (entity110 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer.class) {
                    if (entity110 == null) {
                        entity110 = new BookingSettings_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity110;
        }

        /**
         * Lazily creates the MyAddressesActivity producer, separate from MyAddressDetailsActivity.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer() {
            if (entity111 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer.class) {
                    if (entity111 == null) {
                        entity111 = new MyAddressesActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity111;
        }

        /**
         * Lazily creates the GetLocationPermissionsActivity producer and caches it.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_ClientAppScope_MetaProducer() {
            if (entity112 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer.class) {
                    if (entity112 == null) {
                        entity112 = new GetLocationPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity112;
        }

        /**
         * Lazily creates the TrainStationsFragment producer bound to this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_ClientAppScope_MetaProducer() {
            if (entity113 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer.class) {
                    if (entity113 == null) {
                        entity113 = new TrainStationsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity113;
        }

        /**
         * Lazily creates the MeetingPointListModalFragment producer; the special-place meeting
         * points fragment is cached separately.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_ClientAppScope_MetaProducer() {
            if (entity114 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_MetaProducer.class) {
                    if (entity114 == null) {
                        entity114 = new MeetingPointListModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity114;
        }

        /**
         * Lazily creates the BookingDetailsStopListFragment producer, whose getInstance takes no
         * arguments.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_ClientAppScope_MetaProducer() {
            if (entity115 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer.class) {
                    if (entity115 == null) {
                        entity115 = new BookingDetailsStopListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity115;
        }

        /**
         * Lazily creates the DataLoadingModel producer, returned for
         * getMetaProducer(DataLoadingModel.class).
         */
        public com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer com_telsaria_sherlock_mobile_client_model_DataLoadingModel_ClientAppScope_MetaProducer() {
            if (entity116 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer.class) {
                    if (entity116 == null) {
                        entity116 = new DataLoadingModel_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity116;
        }

        /**
         * Lazily creates the DiscountsModalFragment producer; AddDiscountModalFragment has its own
         * accessor.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_ClientAppScope_MetaProducer() {
            if (entity117 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer.class) {
                    if (entity117 == null) {
                        entity117 = new DiscountsModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity117;
        }

        /**
         * Lazily creates the NavigationMenuFragment producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_ClientAppScope_MetaProducer() {
            if (entity118 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer.class) {
                    if (entity118 == null) {
                        entity118 = new NavigationMenuFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity118;
        }

        /**
         * Lazily creates the MyAddressMapContainerFragment producer, separate from
         * MyAddressMapFragment.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_ClientAppScope_MetaProducer() {
            if (entity119 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer.class) {
                    if (entity119 == null) {
                        entity119 = new MyAddressMapContainerFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity119;
        }

        /**
         * Lazily creates the CaymanRedirectActivity producer and caches it for this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer() {
            if (entity120 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer.class) {
                    if (entity120 == null) {
                        entity120 = new CaymanRedirectActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity120;
        }

        /**
         * Lazily creates the SelectAddressFragment producer; SelectAddressActivity and
         * SelectAddressAdapter each have their own.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_ClientAppScope_MetaProducer() {
            if (entity121 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer.class) {
                    if (entity121 == null) {
                        entity121 = new SelectAddressFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity121;
        }

        /**
         * Lazily creates the NotificationSettingsDto producer, whose interface offers both a
         * no-argument and a boolean getInstance.
         */
        public com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_ClientAppScope_MetaProducer() {
            if (entity122 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_MetaProducer.class) {
                    if (entity122 == null) {
                        entity122 = new NotificationSettingsDto_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity122;
        }

        /**
         * Lazily creates the HistoryListActivity producer bound to getScope().
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_ClientAppScope_MetaProducer() {
            if (entity123 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer.class) {
                    if (entity123 == null) {
                        entity123 = new HistoryListActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity123;
        }

        /**
         * Lazily creates the SpecialPlaceMeetingPointsModalFragment producer once per
         * MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_ClientAppScope_MetaProducer() {
            if (entity124 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_MetaProducer.class) {
                    if (entity124 == null) {
                        entity124 = new SpecialPlaceMeetingPointsModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity124;
        }

        /**
         * Lazily creates the BookingDetails entity producer. BookingDetails is also the first
         * argument of one JobContext getInstance overload.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_ClientAppScope_MetaProducer() {
            if (entity125 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer.class) {
                    if (entity125 == null) {
                        entity125 = new BookingDetails_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity125;
        }

        /**
         * Lazily creates the client shared-preferences initializer producer. Its interface extends
         * the parent's SharedPreferencesInitializer producer interface.
         */
        public com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_ClientAppScope_MetaProducer() {
            if (entity126 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer.class) {
                    if (entity126 == null) {
                        entity126 = new SherlockClientSharedPreferencesInitializer_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity126;
        }

        /**
         * Points the parent's SharedPreferencesInitializer accessor, which ChinaApplication's
         * injection calls, at the client initializer above.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer() {
            // Shares the client initializer's cached slot, so both accessors return one object per
            // scope.
            return com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_ClientAppScope_MetaProducer();
        }

        /**
         * Lazily creates the DeliveryStopContactModalFragment producer and caches it.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer() {
            if (entity127 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer.class) {
                    if (entity127 == null) {
                        entity127 = new DeliveryStopContactModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity127;
        }

        /**
         * Lazily creates the BookingListDto producer; lists of this DTO are passed to the
         * ActiveBookingsListAdapter getInstance.
         */
        public com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_ClientAppScope_MetaProducer() {
            if (entity128 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer.class) {
                    if (entity128 == null) {
                        entity128 = new BookingListDto_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity128;
        }

        /**
         * Lazily creates the ServiceInfoCardFragment producer bound to this scope.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_ClientAppScope_MetaProducer() {
            if (entity129 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer.class) {
                    if (entity129 == null) {
                        entity129 = new ServiceInfoCardFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity129;
        }

        /**
         * Lazily creates the BookingDetailsOptionsFragment producer; OptionsModalFragment is
         * cached separately.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_ClientAppScope_MetaProducer() {
            if (entity130 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer.class) {
                    if (entity130 == null) {
                        entity130 = new BookingDetailsOptionsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity130;
        }

        /**
         * Lazily creates the BookingDetailsMapFragment producer once per MetaScopeImpl.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_ClientAppScope_MetaProducer() {
            if (entity131 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer.class) {
                    if (entity131 == null) {
                        entity131 = new BookingDetailsMapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity131;
        }

        /**
         * Lazily creates the BaseActionActivity producer, returned for
         * getMetaProducer(BaseActionActivity.class).
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer() {
            if (entity132 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer.class) {
                    if (entity132 == null) {
                        entity132 = new BaseActionActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity132;
        }

        /**
         * Lazily creates the ActiveBookingsListAdapter producer. This is the last accessor in the
         * class.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_ClientAppScope_MetaProducer() {
            if (entity133 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer.class) {
                    if (entity133 == null) {
                        entity133 = new ActiveBookingsListAdapter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity133;
        }
    }

    /**
     * Each nested interface is named after the fully qualified name of the type it produces, with
     * dots turned into underscores. For example,
     * com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter becomes
     * com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer.
     * Moving or renaming a produced class therefore renames its producer interface, and every
     * reference to the old name stops compiling.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer extends MetaProducer<ActiveBookingsListAdapter> {

        /**
         * Reports the class this producer builds. The same method appears in each producer
         * interface below.
         */
        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * The adapter takes its data and callbacks at creation: a List of BookingListDto plus an
         * item-remove listener and an item-selected listener, both typed on BookingListDto.
         */
        public ActiveBookingsListAdapter getInstance(List<BookingListDto> callbackList, SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> onItemRemoveListener, OnListItemSelectedListener<BookingListDto> onListItemSelectedListener);
    }

    /**
     * Producer contract for BaseActionActivity, returned by the entity132 accessor.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer extends MetaProducer<BaseActionActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * Takes no arguments, so the producer has to supply whatever the activity needs by itself.
         */
        public BaseActionActivity getInstance();
    }

    /**
     * Producer contract for BookingDetailsMapFragment. The accessor's implementation comes from
     * BookingDetailsMapFragment_Metacode.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer extends MetaProducer<BookingDetailsMapFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BookingDetailsMapFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer extends MetaProducer<BookingDetailsOptionsFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BookingDetailsOptionsFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer extends MetaProducer<ServiceInfoCardFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public ServiceInfoCardFragment getInstance();
    }

    /**
     * Producer contract for the BookingListDto type; its getInstance builds a DTO without
     * arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer extends MetaProducer<BookingListDto> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BookingListDto getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer extends MetaProducer<DeliveryStopContactModalFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public DeliveryStopContactModalFragment getInstance();
    }

    /**
     * Extends the parent's SharedPreferencesInitializer producer interface instead of MetaProducer
     * directly. That is what lets the overridden parent accessor return this producer.
     */
    public interface com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * Redeclares getInstance with the client initializer type, so holders of this interface
         * get a SherlockClientSharedPreferencesInitializer without a cast.
         */
        public SherlockClientSharedPreferencesInitializer getInstance();
    }

    /**
     * Producer contract for the BookingDetails entity, built without arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer extends MetaProducer<BookingDetails> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BookingDetails getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_MetaProducer extends MetaProducer<SpecialPlaceMeetingPointsModalFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public SpecialPlaceMeetingPointsModalFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer extends MetaProducer<HistoryListActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public HistoryListActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_MetaProducer extends MetaProducer<NotificationSettingsDto> {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * No-argument form for NotificationSettingsDto.
         */
        public NotificationSettingsDto getInstance();

        /**
         * Second form for NotificationSettingsDto, which takes a boolean named defaultValue. How
         * it uses the value is left to the implementing producer.
         */
        public NotificationSettingsDto getInstance(boolean defaultValue);
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer extends MetaProducer<SelectAddressFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public SelectAddressFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer extends MetaProducer<CaymanRedirectActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public CaymanRedirectActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer extends MetaProducer<MyAddressMapContainerFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public MyAddressMapContainerFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer extends MetaProducer<NavigationMenuFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public NavigationMenuFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer extends MetaProducer<DiscountsModalFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public DiscountsModalFragment getInstance();
    }

    /**
     * Producer contract for DataLoadingModel; its only getInstance form takes no arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer extends MetaProducer<DataLoadingModel> {

        public Class getEntityClass();

        public boolean isImplemented();

        public DataLoadingModel getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer extends MetaProducer<BookingDetailsStopListFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BookingDetailsStopListFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_MetaProducer extends MetaProducer<MeetingPointListModalFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public MeetingPointListModalFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer extends MetaProducer<TrainStationsFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public TrainStationsFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer extends MetaProducer<GetLocationPermissionsActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public GetLocationPermissionsActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer extends MetaProducer<MyAddressesActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public MyAddressesActivity getInstance();
    }

    /**
     * Producer contract for the BookingSettings entity, built without arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer extends MetaProducer<BookingSettings> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BookingSettings getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_MetaProducer extends MetaProducer<SplashScreenActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public SplashScreenActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer extends MetaProducer<TerminalsFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public TerminalsFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer extends MetaProducer<AddCreditCardModalFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public AddCreditCardModalFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer extends MetaProducer<RegisterIndividualActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public RegisterIndividualActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer extends MetaProducer<LostPropertyListActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public LostPropertyListActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer extends MetaProducer<ProfileVoucherListFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public ProfileVoucherListFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer extends MetaProducer<MyAddressDetailsActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public MyAddressDetailsActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer extends MetaProducer<BookingDetailsActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BookingDetailsActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer extends MetaProducer<ShipTerminalDetailsActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public ShipTerminalDetailsActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer extends MetaProducer<LoginCorporateAccountNumberFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public LoginCorporateAccountNumberFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer extends MetaProducer<DeliveryPayersListFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public DeliveryPayersListFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer extends MetaProducer<RegistrationAddCreditCardActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public RegistrationAddCreditCardActivity getInstance();
    }

    /**
     * Extends the parent's RestManager producer interface, so this producer can stand in wherever
     * the parent expects a RestManager producer.
     */
    public interface com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * Narrows the result to ClientRestManager, so a holder of this interface needs no cast to
         * reach client-specific methods.
         */
        public ClientRestManager getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer extends MetaProducer<AnalyticsManager> {

        public Class getEntityClass();

        public boolean isImplemented();

        public AnalyticsManager getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer extends MetaProducer<StorageBean> {

        public Class getEntityClass();

        public boolean isImplemented();

        public StorageBean getInstance();
    }

    /**
     * Extends the parent's RequestInterceptor producer interface; the client accessor and the
     * parent override both return an object of this type.
     */
    public interface retrofit_RequestInterceptor_MetaProducer extends ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * Returns retrofit's RequestInterceptor type, which here is the same type the produced
         * object is requested by.
         */
        public RequestInterceptor getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer extends MetaProducer<MyAddressDetailsFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public MyAddressDetailsFragment getInstance();
    }

    /**
     * Extends the parent's JsonManager producer interface, which is why the parent JsonManager
     * accessor can return this producer.
     */
    public interface com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * Narrows the result to SherlockJsonManager, so holders of this interface need no cast.
         */
        public SherlockJsonManager getInstance();
    }

    /**
     * Producer contract for the Address entity, built without arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer extends MetaProducer<Address> {

        public Class getEntityClass();

        public boolean isImplemented();

        public Address getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer extends MetaProducer<ReloginCorporateAction> {

        public Class getEntityClass();

        public boolean isImplemented();

        public ReloginCorporateAction getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer extends MetaProducer<GetDirectionDataAction> {

        public Class getEntityClass();

        public boolean isImplemented();

        public GetDirectionDataAction getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer extends MetaProducer<BookingDetailsTypeDeserializer> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BookingDetailsTypeDeserializer getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer extends MetaProducer<SearchAddressOnMapActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public SearchAddressOnMapActivity getInstance();
    }

    /**
     * Producer contract for the PaymentType entity.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer extends MetaProducer<PaymentType> {

        public Class getEntityClass();

        public boolean isImplemented();

        public PaymentType getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer extends MetaProducer<ProfilePaymentTypeActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public ProfilePaymentTypeActivity getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer extends MetaProducer<AirportsFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public AirportsFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer extends MetaProducer<SelectServiceModalFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public SelectServiceModalFragment getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer extends MetaProducer<DeliveryActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public DeliveryActivity getInstance();
    }

    /**
     * Producer contract for CalculatePriceAction; unlike most here, getInstance takes construction
     * arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer extends MetaProducer<CalculatePriceAction> {

        public Class getEntityClass();

        /**
         * The caller supplies the job context, customer type, selected job service, a boolean flag
         * and a date. Each call receives them fresh, so the cached producer itself holds no
         * per-job state from these arguments.
         */
        CalculatePriceAction getInstance(
                com.telsaria.sherlock.mobile.client.app.JobContext jobContext,
                com.telsaria.sherlock.mobile.client.dto.enums.CustomerType customerType,
                com.telsaria.sherlock.mobile.client.orm.entity.JobService jobService,
                boolean flag,
                java.util.Date date
        );

        /**
         * Declared after getInstance here; member order in an interface has no effect.
         */
        boolean isImplemented();
    }

    /**
     * Producer contract for SelectAddressAdapter, the largest getInstance signature in this class.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer
            extends MetaProducer<SelectAddressAdapter> {

        Class getEntityClass();

        /**
         * Takes eight arguments: system settings, job service, address search type, customer type,
         * a boolean, a selection listener typed on WrappedEntity of RecentAddress, a
         * favourite-address action listener and an address-option listener.
         */
        SelectAddressAdapter getInstance(
                com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings systemSettings,
                com.telsaria.sherlock.mobile.client.orm.entity.JobService jobService,
                com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType addressSearchType,
                com.telsaria.sherlock.mobile.client.dto.enums.CustomerType customerType,
                boolean flag,
                com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener<com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity<com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress>> onListItemSelectedListener,
                com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener onFavouriteAddressActionListener,
                com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener onSelectAddressOptionListener
        );

        boolean isImplemented();
    }

    /**
     * Producer contract for ReloginRetailAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer
            extends MetaProducer<ReloginRetailAction> {

        Class getEntityClass();

        /**
         * Takes no arguments, unlike the calculation actions, which need a JobContext.
         */
        ReloginRetailAction getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Producer contract for the card-payment provider manager; getInstance takes no arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer
            extends MetaProducer<StripeCCProviderManager> {

        Class getEntityClass();

        StripeCCProviderManager getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer
            extends MetaProducer<MyAddressSearchByNameFragment> {

        Class getEntityClass();

        MyAddressSearchByNameFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer
            extends MetaProducer<AccountInfoActivity> {

        Class getEntityClass();

        AccountInfoActivity getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Extends the parent's DbManager producer interface, so the provider-based producer can be
     * returned from the parent's DbManager accessor.
     */
    public interface com_telsaria_china_orm_DbManager_MetaProducer
            extends ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {

        Class getEntityClass();

        /**
         * Returns the base DbManager type and takes no arguments; callers that need to pass a path
         * and version use the ClientDbManager producer instead.
         */
        DbManager getInstance(

        );

        boolean isImplemented();
    }

    /**
     * Producer contract for CalculateDelayAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer
            extends MetaProducer<CalculateDelayAction> {

        Class getEntityClass();

        /**
         * Takes a JobContext and a CustomerType, the same pair as CalculateArrivalDelayAction.
         */
        CalculateDelayAction getInstance(
                com.telsaria.sherlock.mobile.client.app.JobContext jobContext,
                com.telsaria.sherlock.mobile.client.dto.enums.CustomerType customerType
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer
            extends MetaProducer<DeliverySignatureModalFragment> {

        Class getEntityClass();

        DeliverySignatureModalFragment getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Producer contract for MakeOfferAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer
            extends MetaProducer<MakeOfferAction> {

        Class getEntityClass();

        /**
         * Takes six arguments: job context, job service, price, customer type, a boolean flag and
         * a date. Compared with CalculatePriceAction it adds a Price and orders the job service
         * second.
         */
        MakeOfferAction getInstance(
                com.telsaria.sherlock.mobile.client.app.JobContext jobContext,
                com.telsaria.sherlock.mobile.client.orm.entity.JobService jobService,
                com.telsaria.sherlock.mobile.client.orm.entity.Price price,
                com.telsaria.sherlock.mobile.client.dto.enums.CustomerType customerType,
                boolean flag,
                java.util.Date date
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer
            extends MetaProducer<LoginIndividualInputPhoneFragment> {

        Class getEntityClass();

        LoginIndividualInputPhoneFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer
            extends MetaProducer<HistoryActionMenuFragment> {

        Class getEntityClass();

        HistoryActionMenuFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer
            extends MetaProducer<ProfileDiscountListActivity> {

        Class getEntityClass();

        ProfileDiscountListActivity getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Producer contract for ProfileDto, built without arguments.
     */
    public interface com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer
            extends MetaProducer<ProfileDto> {

        Class getEntityClass();

        ProfileDto getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer
            extends MetaProducer<PhoneCountryCodeListActivity> {

        Class getEntityClass();

        PhoneCountryCodeListActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer
            extends MetaProducer<RedirectActivity> {

        Class getEntityClass();

        RedirectActivity getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Producer contract for JobContext, with two creation forms.
     */
    public interface com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer
            extends MetaProducer<JobContext> {

        Class getEntityClass();

        /**
         * No-argument form for JobContext.
         */
        JobContext getInstance(
        );

        /**
         * Second form that builds a JobContext from existing BookingDetails and a
         * BookingOperationType. Java picks between the two overloads by argument count.
         */
        JobContext getInstance(
                com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails bookingDetails,
                com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType bookingOperationType
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer
            extends MetaProducer<HistoryItemMapFragment> {

        Class getEntityClass();

        HistoryItemMapFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer
            extends MetaProducer<HistoryMoreDetailsFragment> {

        Class getEntityClass();

        HistoryMoreDetailsFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer
            extends MetaProducer<SubmitButtonsFragment> {

        Class getEntityClass();

        SubmitButtonsFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_MetaProducer
            extends MetaProducer<WelcomeCityFragment> {

        Class getEntityClass();

        WelcomeCityFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_MetaProducer
            extends MetaProducer<AirlinesFragment> {

        Class getEntityClass();

        AirlinesFragment getInstance(

        );

        boolean isImplemented();
    }

    /**
     * Producer contract for InitBookingDataForCustomerAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer
            extends MetaProducer<InitBookingDataForCustomerAction> {

        Class getEntityClass();

        /**
         * Takes a JobContext, a CustomerType and a HashMap from CustomerType to String. A HashMap,
         * not just any Map, is the declared type, so callers must pass that class or a subclass.
         */
        InitBookingDataForCustomerAction getInstance(
                com.telsaria.sherlock.mobile.client.app.JobContext jobContext,
                com.telsaria.sherlock.mobile.client.dto.enums.CustomerType customerType,
                java.util.HashMap<com.telsaria.sherlock.mobile.client.dto.enums.CustomerType, java.lang.String> stringCustomerTypeHashMap
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer
            extends MetaProducer<SelectAddressStopListHeaderFragment> {

        Class getEntityClass();

        SelectAddressStopListHeaderFragment getInstance(

        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer
            extends MetaProducer<ProfileDiscountsActivity> {

        Class getEntityClass();

        ProfileDiscountsActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer
            extends MetaProducer<MyAddressMapFragment> {

        Class getEntityClass();

        MyAddressMapFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer
            extends MetaProducer<OptionsModalFragment> {

        Class getEntityClass();

        OptionsModalFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer
            extends MetaProducer<Init3dsAuthFragment> {

        Class getEntityClass();

        Init3dsAuthFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer
            extends MetaProducer<HistoryItemActivity> {

        Class getEntityClass();

        HistoryItemActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer
            extends MetaProducer<SelectAddressActivity> {

        Class getEntityClass();

        SelectAddressActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer
            extends MetaProducer<SelectFavoriteAddressFragment> {

        Class getEntityClass();

        SelectFavoriteAddressFragment getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Producer contract for ConfirmJobAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer
            extends MetaProducer<ConfirmJobAction> {

        Class getEntityClass();

        /**
         * Takes a job context, customer type, a boolean flag and a date, the same four that
         * CalculatePriceAction takes apart from its job service.
         */
        ConfirmJobAction getInstance(
                com.telsaria.sherlock.mobile.client.app.JobContext jobContext,
                com.telsaria.sherlock.mobile.client.dto.enums.CustomerType customerType,
                boolean flag,
                java.util.Date date
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer
            extends MetaProducer<WelcomeActivity> {

        Class getEntityClass();

        WelcomeActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer
            extends MetaProducer<VoucherListModalFragment> {

        Class getEntityClass();

        VoucherListModalFragment getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Producer contract for LoadBookingSettingsAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer
            extends MetaProducer<LoadBookingSettingsAction> {

        Class getEntityClass();

        /**
         * Takes a List of CustomerType naming the customer types the action works on.
         */
        LoadBookingSettingsAction getInstance(
                java.util.List<com.telsaria.sherlock.mobile.client.dto.enums.CustomerType> customerTypes
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer
            extends MetaProducer<LocationUtils> {

        Class getEntityClass();

        LocationUtils getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer
            extends MetaProducer<LoadAvailablePaymentTypeListAction> {

        Class getEntityClass();

        LoadAvailablePaymentTypeListAction getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer
            extends MetaProducer<HistoryItemActionsFragment> {

        Class getEntityClass();

        HistoryItemActionsFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer
            extends MetaProducer<MainActivity> {

        Class getEntityClass();

        MainActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer
            extends MetaProducer<BookingDetailsActiveModelFragment> {

        Class getEntityClass();

        BookingDetailsActiveModelFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer
            extends MetaProducer<MyAddressDetailsToolbarFragment> {

        Class getEntityClass();

        MyAddressDetailsToolbarFragment getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Extends the parent's retrofit Client producer interface, so the provider-based producer can
     * stand in for the parent's Client producer.
     */
    public interface retrofit_client_Client_MetaProducer
            extends ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {

        Class getEntityClass();

        /**
         * Returns retrofit's Client and takes no arguments.
         */
        Client getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Producer contract for ClientDbManager. It is a separate type from the DbManager producer and
     * is not part of the parent's hierarchy of producer interfaces.
     */
    public interface com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer
            extends MetaProducer<ClientDbManager> {

        Class getEntityClass();

        /**
         * Takes the asset file path and the database version as an int. These are passed per call
         * rather than taken from the scope.
         */
        ClientDbManager getInstance(
                java.lang.String assetsFilePath,
                int databaseVersion
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer
            extends MetaProducer<CustomerServiceContactsActivity> {

        Class getEntityClass();

        CustomerServiceContactsActivity getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Extends the parent's GcmMessageType producer interface. No getInstance is declared here, so
     * only the parent interface's members are offered for creation.
     */
    public interface com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer
            extends ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {

        Class getEntityClass();

        /**
         * isImplemented is redeclared for this producer, as in the other interfaces.
         */
        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer
            extends MetaProducer<GetNotificationPermissionsActivity> {

        Class getEntityClass();

        GetNotificationPermissionsActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer
            extends MetaProducer<FlightDetailsActivity> {

        Class getEntityClass();

        FlightDetailsActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer
            extends MetaProducer<HistoryViewHelper> {

        Class getEntityClass();

        HistoryViewHelper getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer
            extends MetaProducer<CustomerServiceLicensesActivity> {

        Class getEntityClass();

        CustomerServiceLicensesActivity getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer
            extends MetaProducer<CruiseTerminalMeetingPointsFragment> {

        Class getEntityClass();

        CruiseTerminalMeetingPointsFragment getInstance(
        );

        boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer
            extends MetaProducer<TrainStationDetailsActivity>
    {
        /**
         * Each nested interface is named after its target's fully qualified name, with dots
         * replaced by underscores. For example,
         * com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity becomes
         * com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer.
         * Moving or renaming a target class therefore means renaming its producer and every
         * reference to it. The return type is the raw Class, so callers get no compile-time check
         * of the entity type and need a cast to use it as Class<TrainStationDetailsActivity>.
         */
        Class getEntityClass();

        /**
         * No-argument creation of TrainStationDetailsActivity; the accessor's implementation comes
         * from TrainStationDetailsActivity_Metacode.
         */
        TrainStationDetailsActivity getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer
            extends MetaProducer<CustomerServiceActivity>
    {
        /**
         * Reports the class this producer builds, in the same raw form as the other producer
         * interfaces.
         */
        Class getEntityClass();

        CustomerServiceActivity getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer
            extends MetaProducer<ProfileReferralProgramActivity>
    {
        Class getEntityClass();

        ProfileReferralProgramActivity getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer
            extends MetaProducer<LoginCorporateActivity>
    {
        Class getEntityClass();

        LoginCorporateActivity getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer
            extends MetaProducer<LoginIndividualActivity>
    {
        Class getEntityClass();

        /**
         * No-argument creation of LoginIndividualActivity.
         */
        LoginIndividualActivity getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer
            extends MetaProducer<RecoveryPasswordActivity>
    {
        Class getEntityClass();

        RecoveryPasswordActivity getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer
            extends MetaProducer<SuccessRegistrationActivity>
    {
        Class getEntityClass();

        SuccessRegistrationActivity getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer
            extends MetaProducer<CreateFavoriteAddressModalFragment>
    {
        Class getEntityClass();

        CreateFavoriteAddressModalFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer
            extends MetaProducer<CruiseTerminalsFragment>
    {
        Class getEntityClass();

        CruiseTerminalsFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer
            extends MetaProducer<MyAddressConfirmFragment>
    {
        Class getEntityClass();

        MyAddressConfirmFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer
            extends MetaProducer<SearchAddressByNameFragment>
    {
        Class getEntityClass();

        SearchAddressByNameFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypesModalFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer
            extends MetaProducer<SpecialPlaceTypesModalFragment>
    {
        Class getEntityClass();

        SpecialPlaceTypesModalFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlacesModalFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_MetaProducer
            extends MetaProducer<SpecialPlacesModalFragment>
    {
        Class getEntityClass();

        SpecialPlacesModalFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer
            extends MetaProducer<AddDiscountModalFragment>
    {
        Class getEntityClass();

        /**
         * No-argument creation of AddDiscountModalFragment.
         */
        AddDiscountModalFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer
            extends MetaProducer<LoyaltyCardListModalFragment>
    {
        Class getEntityClass();

        LoyaltyCardListModalFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer
            extends MetaProducer<ClientProgressDialogFragment>
    {
        Class getEntityClass();

        ClientProgressDialogFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer
            extends MetaProducer<HistoryDetailsFragment>
    {
        Class getEntityClass();

        HistoryDetailsFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer
            extends MetaProducer<BookingItemPreviewMapFragment>
    {
        Class getEntityClass();

        BookingItemPreviewMapFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer
            extends MetaProducer<CancelBookingModalFragment>
    {
        Class getEntityClass();

        /**
         * No-argument creation of CancelBookingModalFragment.
         */
        CancelBookingModalFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer
            extends MetaProducer<SurveyModalFragment>
    {
        Class getEntityClass();

        SurveyModalFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer
            extends MetaProducer<FavoriteAddressesListFragment>
    {
        Class getEntityClass();

        FavoriteAddressesListFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer
            extends MetaProducer<WelcomeMapFragment>
    {
        Class getEntityClass();

        WelcomeMapFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer
            extends MetaProducer<TermsAndConditionsModalFragment>
    {
        Class getEntityClass();

        TermsAndConditionsModalFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer
            extends MetaProducer<AccountInfoActiveModelFragment>
    {
        Class getEntityClass();

        AccountInfoActiveModelFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer
            extends MetaProducer<BaseLoginModelFragment>
    {
        Class getEntityClass();

        BaseLoginModelFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer
            extends MetaProducer<ProfileLoyaltyCardListFragment>
    {
        Class getEntityClass();

        ProfileLoyaltyCardListFragment getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer
            extends ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer
    {
        /**
         * Reports the class this producer builds; the interface itself extends the parent's
         * ChinaOkHttpClientInterceptor producer interface.
         */
        Class getEntityClass();

        /**
         * Narrows the result to ClientOkHttpClientInterceptor, so holders of this interface need
         * no cast. The overridden parent accessor still returns the same object typed as the
         * parent interface.
         */
        ClientOkHttpClientInterceptor getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.orm.entity.JobService
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer
            extends MetaProducer<JobService>
    {
        Class getEntityClass();

        /**
         * No-argument creation of the JobService entity.
         */
        JobService getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer
            extends MetaProducer<SystemSettings>
    {
        Class getEntityClass();

        /**
         * No-argument creation of the SystemSettings entity.
         */
        SystemSettings getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer
            extends MetaProducer<InitialSettingsDto>
    {
        Class getEntityClass();

        InitialSettingsDto getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer
            extends MetaProducer<CalculateArrivalDelayAction>
    {
        Class getEntityClass();

        /**
         * Takes a JobContext and a CustomerType, declared final. In an interface method that final
         * has no effect on callers or implementations.
         */
        CalculateArrivalDelayAction getInstance(
                final JobContext jobContext,
                final CustomerType customerType
        );

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer
            extends MetaProducer<LoadSystemAndBookingSettingsAction>
    {
        Class getEntityClass();

        /**
         * No-argument creation of LoadSystemAndBookingSettingsAction, unlike
         * LoadBookingSettingsAction, which needs a list of customer types.
         */
        LoadSystemAndBookingSettingsAction getInstance();

        public boolean isImplemented();
    }
}
