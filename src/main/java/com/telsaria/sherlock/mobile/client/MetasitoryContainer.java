package com.telsaria.sherlock.mobile.client;

import com.telsaria.sherlock.mobile.client.actions.ChangeServerUrlAction;
import com.telsaria.sherlock.mobile.client.actions.ChangeServerUrlAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.GetWelcomeRouteListAction;
import com.telsaria.sherlock.mobile.client.actions.GetWelcomeRouteListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.BaseGetAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.GetFavouriteAddressesAction;
import com.telsaria.sherlock.mobile.client.actions.address.GetFavouriteAddressesAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.LoadAddressContactBookAction;
import com.telsaria.sherlock.mobile.client.actions.address.LoadAddressContactBookAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalListAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.EditFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.EditFavouriteAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetAvailableAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAvailableAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadRecentAddressListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.book.ReplaceFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.ReplaceFavouriteAddressAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.search.AddressSearchByPositionAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.AddressSearchByPositionAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.DeleteShipTerminalHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.DeleteShipTerminalHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadBerthListAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadBerthListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadShipTerminalHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadShipTerminalHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceFullAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceFullAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.DeleteTrainStationHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.DeleteTrainStationHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationHierarchyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.CalculateAvailableServiceDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.CalculateAvailableServiceDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.GetBookingsByBookingStatus;
import com.telsaria.sherlock.mobile.client.actions.booking.GetBookingsByBookingStatus_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.complaint.CreateComplaintAction;
import com.telsaria.sherlock.mobile.client.actions.complaint.CreateComplaintAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.CreateAsDirectedJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateAsDirectedJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.CreateDestinationUnknownJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateDestinationUnknownJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.CreateNewJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateNewJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.GetBookingAvailableServiceAction;
import com.telsaria.sherlock.mobile.client.actions.context.GetBookingAvailableServiceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.SetDestinationUnknownDropoffStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetDestinationUnknownDropoffStopAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.credit_card.SaveCreditCardAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.SaveCreditCardAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableLoyaltyCardsAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableLoyaltyCardsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableVouchersAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableVouchersAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableCustomerServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableCustomerServiceListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableLoyaltyCardsAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableLoyaltyCardsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableVouchersAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableVouchersAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadPhoneContactBookAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadPhoneContactBookAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.BaseBookingDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.BaseBookingDetailsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsByIdAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsByIdAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsCustomerTypeAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsCustomerTypeAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.GetSmallBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.actions.history.GetSmallBookingDetailsListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.HideBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.HideBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.QuickBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.QuickBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.RemoveFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.RemoveFavouriteBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.history.SearchHistoryBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.SearchHistoryBookingAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.BaseLoginAction;
import com.telsaria.sherlock.mobile.client.actions.login.BaseLoginAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAnonymousAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAnonymousAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.LogoutAction;
import com.telsaria.sherlock.mobile.client.actions.login.LogoutAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginAnonymousAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginAnonymousAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.paypal.CompleteAccountCreationAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.CompleteAccountCreationAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.paypal.DeletePayPalAccountAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.DeletePayPalAccountAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.paypal.LoadAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.LoadAvailablePayPalAccountListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.ChangeProfilePasswordAction;
import com.telsaria.sherlock.mobile.client.actions.profile.ChangeProfilePasswordAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadPhoneCountryCodesAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadPhoneCountryCodesAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadProfilePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadProfilePaymentTypeListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.RemoveProfileRestAction;
import com.telsaria.sherlock.mobile.client.actions.profile.RemoveProfileRestAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.profile.SaveProfileDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.profile.SaveProfileDetailsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmSurveyAction;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmSurveyAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.registration.LoadSherbookApiKeysAction;
import com.telsaria.sherlock.mobile.client.actions.registration.LoadSherbookApiKeysAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.DeleteFileDescriptorAction;
import com.telsaria.sherlock.mobile.client.actions.resources.DeleteFileDescriptorAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.DeleteNotUsedFileDescriptorAction;
import com.telsaria.sherlock.mobile.client.actions.resources.DeleteNotUsedFileDescriptorAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorByEntityIdAction;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorByEntityIdAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorListAction;
import com.telsaria.sherlock.mobile.client.actions.resources.GetFileDescriptorListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadServiceImageAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadServiceImageAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceDestinationUnknownAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceDestinationUnknownAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceWithoutDestinationUnknownAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceWithoutDestinationUnknownAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.app.App;
import com.telsaria.sherlock.mobile.client.app.App_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContext_Metacode;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean_Metacode;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.NotificationSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.NotificationSettingsDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto_Metacode;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto_Metacode;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType_Metacode;
import com.telsaria.sherlock.mobile.client.json.AirlineTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.AirlineTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer_Metacode;
import com.telsaria.sherlock.mobile.client.json.DeliveryStatusTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.DeliveryStatusTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.LoyaltyCardTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.LoyaltyCardTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.PayPalAccountTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.PayPalAccountTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.PaymentTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.PaymentTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.ReferenceTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.ReferenceTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.ServiceTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.ServiceTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager_Metacode;
import com.telsaria.sherlock.mobile.client.json.ShortCreditCardTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.ShortCreditCardTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter;
import com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope;
import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope_Provider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders_ClientProvider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders_RequestInterceptorProvider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppProviders_RestManagerProvider_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_ProviderImpl_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientModule;
import com.telsaria.sherlock.mobile.client.meta.ClientModule_Metacode;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ActiveModel_Metacode;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.model.CalculateModel_Metacode;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel_Metacode;
import com.telsaria.sherlock.mobile.client.model.JobActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobActiveModel_Metacode;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManagerProvider;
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
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpRestClientProvider;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpRestClientProvider_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientRequestInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientRequestInterceptor_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager_Metacode;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService_Metacode;
import com.telsaria.sherlock.mobile.client.services.BookingDetailsSubscriptionService;
import com.telsaria.sherlock.mobile.client.services.BookingDetailsSubscriptionService_Metacode;
import com.telsaria.sherlock.mobile.client.services.ClientFcmMessageService;
import com.telsaria.sherlock.mobile.client.services.ClientFcmMessageService_Metacode;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService_Metacode;
import com.telsaria.sherlock.mobile.client.services.LocaleChangedReceiver;
import com.telsaria.sherlock.mobile.client.services.LocaleChangedReceiver_Metacode;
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
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.notification.NotificationActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.notification.NotificationActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.LoginActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.LoginActivity_Metacode;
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
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.BaseLoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.BaseLoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.RootDetectedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.RootDetectedModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter_SwipeItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsBaseAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.ProfilePaymentsBaseAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressAdapter_AddressItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressContactBookModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AddressContactBookModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlineAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlineAdapter_AirlineItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlineAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseAddressListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseAddressListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseRecyclerAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseRecyclerAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CallSupportCenterConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CallSupportCenterConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode;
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
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameAdapter_MyAddressItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressesAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressesAdapter_MyAddressViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RecentAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RecentAddressAdapter_RecentItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RemoveFavoriteAddressConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RemoveFavoriteAddressConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter_HeaderViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceMeetingPointsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceMeetingPointsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypeAdapter_Metacode;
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
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDriverNotesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDriverNotesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddPassengerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddPassengerModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddProfilePaymentMethodModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddProfilePaymentMethodModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AsDirectedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AsDirectedModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailableContactsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengersModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengersModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseBookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseBookingDetailsOptionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseListWithAddButtonModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseListWithAddButtonModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingPaymentMethodModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingPaymentMethodModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingServicesAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingServicesAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ConfirmBookingOfferModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ConfirmBookingOfferModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountAdapter_DiscountItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.EnterCvcModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.EnterCvcModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.JobDateTimePickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.JobDateTimePickerModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PassengerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PassengerAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PassengerAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PriceInfoModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.PriceInfoModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceOptionModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceValueModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferenceValueModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferencesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReferencesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.RemoveDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.RemoveDiscountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectCustomerTypeFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceCapacityModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceCapacityModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceUnavailableMessageModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ServiceUnavailableMessageModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionDateValueModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionDateValueModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionEnumValueModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionEnumValueModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionPrimitiveValueModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SpecialInstructionPrimitiveValueModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.TimeNumberPickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.TimeNumberPickerModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.CreditCardListModalFragment_Metacode;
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
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment_NetworkConnectionReceiver_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryOptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryOptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation.HistoryDriverCarAnimation;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation.HistoryDriverCarAnimation_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BaseBookingConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BaseBookingConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BookingFeedbackModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.BookingFeedbackModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CreateFavoriteBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CreateFavoriteBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.SuccessConfirmBookingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.AddLostPropertyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.RemoveLostPropertyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.RemoveLostPropertyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.BaseQuestionModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.BaseQuestionModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.TipsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.lost_property.LostPropertyListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_HeaderViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.AddManualAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.AddManualAddressModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListAdapter_HeaderViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsEmptyListAnimator;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListAdapter_HeaderViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListAdapter_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteBookingsListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceCarouselFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceCarouselFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCarouselFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCarouselFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationOutdatedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationOutdatedModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationRatingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationRatingModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationTermsUpdatedModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.ApplicationTermsUpdatedModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseMenuModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.paypal.PayPalAccountListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.ChangeIndividualPasswordModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.ChangeIndividualPasswordModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.EditIndividualAccountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.EditIndividualAccountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.IdentityVerificationModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.IdentityVerificationModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPasswordFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPasswordFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.NewIndividualPasswordModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.NewIndividualPasswordModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.PhoneCountryCodeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.PhoneCountryCodeAdapter_ItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.CorporateLoginCallerOptionsAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.CorporateLoginOptionsAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAuthFieldValueFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAuthFieldValueFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateCallerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateCallerFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateOptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateOptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ReferralProgramStatisticsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ReferralProgramStatisticsFragment_Metacode;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;
import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;
import org.brooth.jeta.util.Implementation;

/**
 * Maps each annotated class of the client to the provider of its generated metacode. The build
 * variant's classes are in the container of its own package.
 */
public class MetasitoryContainer implements MapMetasitoryContainer {
    /**
     * Builds a new map on every call and caches nothing, so callers that need the registry more
     * than once should keep the returned map.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, Context> get() {
        Map<Class<?>, Context> map = new IdentityHashMap<>();
        Provider<ClientActivityScope_Provider_Metacode> provider0 = new Provider<ClientActivityScope_Provider_Metacode>() {
            @Override
            public ClientActivityScope_Provider_Metacode get() {
                return new ClientActivityScope_Provider_Metacode();
            }
        };
        Class<?>[] interfaces0 = new Class<?>[] {Implementation.class};
        map.put(ClientActivityScope.Provider.class,
            new Context(ClientActivityScope.Provider.class, provider0, interfaces0));
        Provider<ClientAppScope_ProviderImpl_Metacode> provider1 = new Provider<ClientAppScope_ProviderImpl_Metacode>() {
            @Override
            public ClientAppScope_ProviderImpl_Metacode get() {
                return new ClientAppScope_ProviderImpl_Metacode();
            }
        };
        Class<?>[] interfaces1 = new Class<?>[] {Implementation.class};
        map.put(ClientAppScope.ProviderImpl.class,
            new Context(ClientAppScope.ProviderImpl.class, provider1, interfaces1));
        Provider<ClientModule_Metacode> provider2 = new Provider<ClientModule_Metacode>() {
            @Override
            public ClientModule_Metacode get() {
                return new ClientModule_Metacode();
            }
        };
        Class<?>[] interfaces2 = new Class<?>[] {org.brooth.jeta.inject.Module.class};
        map.put(ClientModule.class,
            new Context(ClientModule.class, provider2, interfaces2));
        Provider<ClientActivityScope_Metacode> provider3 = new Provider<ClientActivityScope_Metacode>() {
            @Override
            public ClientActivityScope_Metacode get() {
                return new ClientActivityScope_Metacode();
            }
        };
        Class<?>[] interfaces3 = new Class<?>[] {Scope.class};
        map.put(ClientActivityScope.class,
            new Context(ClientActivityScope.class, provider3, interfaces3));
        Provider<ClientAppScope_Metacode> provider4 = new Provider<ClientAppScope_Metacode>() {
            @Override
            public ClientAppScope_Metacode get() {
                return new ClientAppScope_Metacode();
            }
        };
        Class<?>[] interfaces4 = new Class<?>[] {Scope.class};
        map.put(ClientAppScope.class,
            new Context(ClientAppScope.class, provider4, interfaces4));
        Provider<ChangeServerUrlAction_Metacode> provider5 = new Provider<ChangeServerUrlAction_Metacode>() {
            @Override
            public ChangeServerUrlAction_Metacode get() {
                return new ChangeServerUrlAction_Metacode();
            }
        };
        Class<?>[] interfaces5 = new Class<?>[] {Inject.class};
        map.put(ChangeServerUrlAction.class,
            new Context(ChangeServerUrlAction.class, provider5, interfaces5));
        Provider<ClientRestAction_Metacode> provider6 = new Provider<ClientRestAction_Metacode>() {
            @Override
            public ClientRestAction_Metacode get() {
                return new ClientRestAction_Metacode();
            }
        };
        Class<?>[] interfaces6 = new Class<?>[] {Inject.class};
        map.put(ClientRestAction.class,
            new Context(ClientRestAction.class, provider6, interfaces6));
        Provider<GetWelcomeRouteListAction_Metacode> provider7 = new Provider<GetWelcomeRouteListAction_Metacode>() {
            @Override
            public GetWelcomeRouteListAction_Metacode get() {
                return new GetWelcomeRouteListAction_Metacode();
            }
        };
        Class<?>[] interfaces7 = new Class<?>[] {Inject.class};
        map.put(GetWelcomeRouteListAction.class,
            new Context(GetWelcomeRouteListAction.class, provider7, interfaces7));
        Provider<SecurityRestAction_Metacode> provider8 = new Provider<SecurityRestAction_Metacode>() {
            @Override
            public SecurityRestAction_Metacode get() {
                return new SecurityRestAction_Metacode();
            }
        };
        Class<?>[] interfaces8 = new Class<?>[] {Inject.class};
        map.put(SecurityRestAction.class,
            new Context(SecurityRestAction.class, provider8, interfaces8));
        Provider<BaseGetAddressListAction_Metacode> provider9 = new Provider<BaseGetAddressListAction_Metacode>() {
            @Override
            public BaseGetAddressListAction_Metacode get() {
                return new BaseGetAddressListAction_Metacode();
            }
        };
        Class<?>[] interfaces9 = new Class<?>[] {Inject.class};
        map.put(BaseGetAddressListAction.class,
            new Context(BaseGetAddressListAction.class, provider9, interfaces9));
        Provider<GetFavouriteAddressesAction_Metacode> provider10 = new Provider<GetFavouriteAddressesAction_Metacode>() {
            @Override
            public GetFavouriteAddressesAction_Metacode get() {
                return new GetFavouriteAddressesAction_Metacode();
            }
        };
        Class<?>[] interfaces10 = new Class<?>[] {Inject.class};
        map.put(GetFavouriteAddressesAction.class,
            new Context(GetFavouriteAddressesAction.class, provider10, interfaces10));
        Provider<LoadAddressContactBookAction_Metacode> provider11 = new Provider<LoadAddressContactBookAction_Metacode>() {
            @Override
            public LoadAddressContactBookAction_Metacode get() {
                return new LoadAddressContactBookAction_Metacode();
            }
        };
        Class<?>[] interfaces11 = new Class<?>[] {Inject.class};
        map.put(LoadAddressContactBookAction.class,
            new Context(LoadAddressContactBookAction.class, provider11, interfaces11));
        Provider<DeleteAirportHierarchyAction_Metacode> provider12 = new Provider<DeleteAirportHierarchyAction_Metacode>() {
            @Override
            public DeleteAirportHierarchyAction_Metacode get() {
                return new DeleteAirportHierarchyAction_Metacode();
            }
        };
        Class<?>[] interfaces12 = new Class<?>[] {Inject.class};
        map.put(DeleteAirportHierarchyAction.class,
            new Context(DeleteAirportHierarchyAction.class, provider12, interfaces12));
        Provider<LoadAirportHierarchyAction_Metacode> provider13 = new Provider<LoadAirportHierarchyAction_Metacode>() {
            @Override
            public LoadAirportHierarchyAction_Metacode get() {
                return new LoadAirportHierarchyAction_Metacode();
            }
        };
        Class<?>[] interfaces13 = new Class<?>[] {Inject.class};
        map.put(LoadAirportHierarchyAction.class,
            new Context(LoadAirportHierarchyAction.class, provider13, interfaces13));
        Provider<LoadAirportTerminalListAction_Metacode> provider14 = new Provider<LoadAirportTerminalListAction_Metacode>() {
            @Override
            public LoadAirportTerminalListAction_Metacode get() {
                return new LoadAirportTerminalListAction_Metacode();
            }
        };
        Class<?>[] interfaces14 = new Class<?>[] {Inject.class};
        map.put(LoadAirportTerminalListAction.class,
            new Context(LoadAirportTerminalListAction.class, provider14, interfaces14));
        Provider<CreateFavouriteAddressAction_Metacode> provider15 = new Provider<CreateFavouriteAddressAction_Metacode>() {
            @Override
            public CreateFavouriteAddressAction_Metacode get() {
                return new CreateFavouriteAddressAction_Metacode();
            }
        };
        Class<?>[] interfaces15 = new Class<?>[] {Inject.class};
        map.put(CreateFavouriteAddressAction.class,
            new Context(CreateFavouriteAddressAction.class, provider15, interfaces15));
        Provider<DeleteFavouriteAddressAction_Metacode> provider16 = new Provider<DeleteFavouriteAddressAction_Metacode>() {
            @Override
            public DeleteFavouriteAddressAction_Metacode get() {
                return new DeleteFavouriteAddressAction_Metacode();
            }
        };
        Class<?>[] interfaces16 = new Class<?>[] {Inject.class};
        map.put(DeleteFavouriteAddressAction.class,
            new Context(DeleteFavouriteAddressAction.class, provider16, interfaces16));
        Provider<DeleteFavouriteAddressListAction_Metacode> provider17 = new Provider<DeleteFavouriteAddressListAction_Metacode>() {
            @Override
            public DeleteFavouriteAddressListAction_Metacode get() {
                return new DeleteFavouriteAddressListAction_Metacode();
            }
        };
        Class<?>[] interfaces17 = new Class<?>[] {Inject.class};
        map.put(DeleteFavouriteAddressListAction.class,
            new Context(DeleteFavouriteAddressListAction.class, provider17, interfaces17));
        Provider<DeleteRecentAddressListAction_Metacode> provider18 = new Provider<DeleteRecentAddressListAction_Metacode>() {
            @Override
            public DeleteRecentAddressListAction_Metacode get() {
                return new DeleteRecentAddressListAction_Metacode();
            }
        };
        Class<?>[] interfaces18 = new Class<?>[] {Inject.class};
        map.put(DeleteRecentAddressListAction.class,
            new Context(DeleteRecentAddressListAction.class, provider18, interfaces18));
        Provider<EditFavouriteAddressAction_Metacode> provider19 = new Provider<EditFavouriteAddressAction_Metacode>() {
            @Override
            public EditFavouriteAddressAction_Metacode get() {
                return new EditFavouriteAddressAction_Metacode();
            }
        };
        Class<?>[] interfaces19 = new Class<?>[] {Inject.class};
        map.put(EditFavouriteAddressAction.class,
            new Context(EditFavouriteAddressAction.class, provider19, interfaces19));
        Provider<GetAvailableAddressListAction_Metacode> provider20 = new Provider<GetAvailableAddressListAction_Metacode>() {
            @Override
            public GetAvailableAddressListAction_Metacode get() {
                return new GetAvailableAddressListAction_Metacode();
            }
        };
        Class<?>[] interfaces20 = new Class<?>[] {Inject.class};
        map.put(GetAvailableAddressListAction.class,
            new Context(GetAvailableAddressListAction.class, provider20, interfaces20));
        Provider<GetRecentAddressAction_Metacode> provider21 = new Provider<GetRecentAddressAction_Metacode>() {
            @Override
            public GetRecentAddressAction_Metacode get() {
                return new GetRecentAddressAction_Metacode();
            }
        };
        Class<?>[] interfaces21 = new Class<?>[] {Inject.class};
        map.put(GetRecentAddressAction.class,
            new Context(GetRecentAddressAction.class, provider21, interfaces21));
        Provider<GetRecentAddressListAction_Metacode> provider22 = new Provider<GetRecentAddressListAction_Metacode>() {
            @Override
            public GetRecentAddressListAction_Metacode get() {
                return new GetRecentAddressListAction_Metacode();
            }
        };
        Class<?>[] interfaces22 = new Class<?>[] {Inject.class};
        map.put(GetRecentAddressListAction.class,
            new Context(GetRecentAddressListAction.class, provider22, interfaces22));
        Provider<LoadAllFavouriteAddressListAction_Metacode> provider23 = new Provider<LoadAllFavouriteAddressListAction_Metacode>() {
            @Override
            public LoadAllFavouriteAddressListAction_Metacode get() {
                return new LoadAllFavouriteAddressListAction_Metacode();
            }
        };
        Class<?>[] interfaces23 = new Class<?>[] {Inject.class};
        map.put(LoadAllFavouriteAddressListAction.class,
            new Context(LoadAllFavouriteAddressListAction.class, provider23, interfaces23));
        Provider<LoadAvailableAddressListAction_Metacode> provider24 = new Provider<LoadAvailableAddressListAction_Metacode>() {
            @Override
            public LoadAvailableAddressListAction_Metacode get() {
                return new LoadAvailableAddressListAction_Metacode();
            }
        };
        Class<?>[] interfaces24 = new Class<?>[] {Inject.class};
        map.put(LoadAvailableAddressListAction.class,
            new Context(LoadAvailableAddressListAction.class, provider24, interfaces24));
        Provider<LoadRecentAddressListAction_Metacode> provider25 = new Provider<LoadRecentAddressListAction_Metacode>() {
            @Override
            public LoadRecentAddressListAction_Metacode get() {
                return new LoadRecentAddressListAction_Metacode();
            }
        };
        Class<?>[] interfaces25 = new Class<?>[] {Inject.class};
        map.put(LoadRecentAddressListAction.class,
            new Context(LoadRecentAddressListAction.class, provider25, interfaces25));
        Provider<ReplaceFavouriteAddressAction_Metacode> provider26 = new Provider<ReplaceFavouriteAddressAction_Metacode>() {
            @Override
            public ReplaceFavouriteAddressAction_Metacode get() {
                return new ReplaceFavouriteAddressAction_Metacode();
            }
        };
        Class<?>[] interfaces26 = new Class<?>[] {Inject.class};
        map.put(ReplaceFavouriteAddressAction.class,
            new Context(ReplaceFavouriteAddressAction.class, provider26, interfaces26));
        Provider<AddressSearchByPositionAction_Metacode> provider27 = new Provider<AddressSearchByPositionAction_Metacode>() {
            @Override
            public AddressSearchByPositionAction_Metacode get() {
                return new AddressSearchByPositionAction_Metacode();
            }
        };
        Class<?>[] interfaces27 = new Class<?>[] {Inject.class};
        map.put(AddressSearchByPositionAction.class,
            new Context(AddressSearchByPositionAction.class, provider27, interfaces27));
        Provider<GetAddressByQueryAction_Metacode> provider28 = new Provider<GetAddressByQueryAction_Metacode>() {
            @Override
            public GetAddressByQueryAction_Metacode get() {
                return new GetAddressByQueryAction_Metacode();
            }
        };
        Class<?>[] interfaces28 = new Class<?>[] {Inject.class};
        map.put(GetAddressByQueryAction.class,
            new Context(GetAddressByQueryAction.class, provider28, interfaces28));
        Provider<DeleteShipTerminalHierarchyAction_Metacode> provider29 = new Provider<DeleteShipTerminalHierarchyAction_Metacode>() {
            @Override
            public DeleteShipTerminalHierarchyAction_Metacode get() {
                return new DeleteShipTerminalHierarchyAction_Metacode();
            }
        };
        Class<?>[] interfaces29 = new Class<?>[] {Inject.class};
        map.put(DeleteShipTerminalHierarchyAction.class,
            new Context(DeleteShipTerminalHierarchyAction.class, provider29, interfaces29));
        Provider<LoadBerthListAction_Metacode> provider30 = new Provider<LoadBerthListAction_Metacode>() {
            @Override
            public LoadBerthListAction_Metacode get() {
                return new LoadBerthListAction_Metacode();
            }
        };
        Class<?>[] interfaces30 = new Class<?>[] {Inject.class};
        map.put(LoadBerthListAction.class,
            new Context(LoadBerthListAction.class, provider30, interfaces30));
        Provider<LoadShipTerminalHierarchyAction_Metacode> provider31 = new Provider<LoadShipTerminalHierarchyAction_Metacode>() {
            @Override
            public LoadShipTerminalHierarchyAction_Metacode get() {
                return new LoadShipTerminalHierarchyAction_Metacode();
            }
        };
        Class<?>[] interfaces31 = new Class<?>[] {Inject.class};
        map.put(LoadShipTerminalHierarchyAction.class,
            new Context(LoadShipTerminalHierarchyAction.class, provider31, interfaces31));
        Provider<LoadSpecialPlaceFullAction_Metacode> provider32 = new Provider<LoadSpecialPlaceFullAction_Metacode>() {
            @Override
            public LoadSpecialPlaceFullAction_Metacode get() {
                return new LoadSpecialPlaceFullAction_Metacode();
            }
        };
        Class<?>[] interfaces32 = new Class<?>[] {Inject.class};
        map.put(LoadSpecialPlaceFullAction.class,
            new Context(LoadSpecialPlaceFullAction.class, provider32, interfaces32));
        Provider<DeleteTrainStationHierarchyAction_Metacode> provider33 = new Provider<DeleteTrainStationHierarchyAction_Metacode>() {
            @Override
            public DeleteTrainStationHierarchyAction_Metacode get() {
                return new DeleteTrainStationHierarchyAction_Metacode();
            }
        };
        Class<?>[] interfaces33 = new Class<?>[] {Inject.class};
        map.put(DeleteTrainStationHierarchyAction.class,
            new Context(DeleteTrainStationHierarchyAction.class, provider33, interfaces33));
        Provider<LoadTrainStationHierarchyAction_Metacode> provider34 = new Provider<LoadTrainStationHierarchyAction_Metacode>() {
            @Override
            public LoadTrainStationHierarchyAction_Metacode get() {
                return new LoadTrainStationHierarchyAction_Metacode();
            }
        };
        Class<?>[] interfaces34 = new Class<?>[] {Inject.class};
        map.put(LoadTrainStationHierarchyAction.class,
            new Context(LoadTrainStationHierarchyAction.class, provider34, interfaces34));
        Provider<LoadTrainStationMPsListAction_Metacode> provider35 = new Provider<LoadTrainStationMPsListAction_Metacode>() {
            @Override
            public LoadTrainStationMPsListAction_Metacode get() {
                return new LoadTrainStationMPsListAction_Metacode();
            }
        };
        Class<?>[] interfaces35 = new Class<?>[] {Inject.class};
        map.put(LoadTrainStationMPsListAction.class,
            new Context(LoadTrainStationMPsListAction.class, provider35, interfaces35));
        Provider<CalculateAvailableServiceDelayAction_Metacode> provider36 = new Provider<CalculateAvailableServiceDelayAction_Metacode>() {
            @Override
            public CalculateAvailableServiceDelayAction_Metacode get() {
                return new CalculateAvailableServiceDelayAction_Metacode();
            }
        };
        Class<?>[] interfaces36 = new Class<?>[] {Inject.class};
        map.put(CalculateAvailableServiceDelayAction.class,
            new Context(CalculateAvailableServiceDelayAction.class, provider36, interfaces36));
        Provider<GetBookingsByBookingStatus_Metacode> provider37 = new Provider<GetBookingsByBookingStatus_Metacode>() {
            @Override
            public GetBookingsByBookingStatus_Metacode get() {
                return new GetBookingsByBookingStatus_Metacode();
            }
        };
        Class<?>[] interfaces37 = new Class<?>[] {Inject.class};
        map.put(GetBookingsByBookingStatus.class,
            new Context(GetBookingsByBookingStatus.class, provider37, interfaces37));
        Provider<CalculateArrivalDelayAction_Metacode> provider38 = new Provider<CalculateArrivalDelayAction_Metacode>() {
            @Override
            public CalculateArrivalDelayAction_Metacode get() {
                return new CalculateArrivalDelayAction_Metacode();
            }
        };
        Class<?>[] interfaces38 = new Class<?>[] {Producer.class};
        map.put(CalculateArrivalDelayAction.class,
            new Context(CalculateArrivalDelayAction.class, provider38, interfaces38));
        Provider<CalculateDelayAction_Metacode> provider39 = new Provider<CalculateDelayAction_Metacode>() {
            @Override
            public CalculateDelayAction_Metacode get() {
                return new CalculateDelayAction_Metacode();
            }
        };
        Class<?>[] interfaces39 = new Class<?>[] {Producer.class};
        map.put(CalculateDelayAction.class,
            new Context(CalculateDelayAction.class, provider39, interfaces39));
        Provider<CalculatePriceAction_Metacode> provider40 = new Provider<CalculatePriceAction_Metacode>() {
            @Override
            public CalculatePriceAction_Metacode get() {
                return new CalculatePriceAction_Metacode();
            }
        };
        Class<?>[] interfaces40 = new Class<?>[] {Producer.class};
        map.put(CalculatePriceAction.class,
            new Context(CalculatePriceAction.class, provider40, interfaces40));
        Provider<CreateComplaintAction_Metacode> provider41 = new Provider<CreateComplaintAction_Metacode>() {
            @Override
            public CreateComplaintAction_Metacode get() {
                return new CreateComplaintAction_Metacode();
            }
        };
        Class<?>[] interfaces41 = new Class<?>[] {Inject.class};
        map.put(CreateComplaintAction.class,
            new Context(CreateComplaintAction.class, provider41, interfaces41));
        Provider<CreateAsDirectedJobAction_Metacode> provider42 = new Provider<CreateAsDirectedJobAction_Metacode>() {
            @Override
            public CreateAsDirectedJobAction_Metacode get() {
                return new CreateAsDirectedJobAction_Metacode();
            }
        };
        Class<?>[] interfaces42 = new Class<?>[] {Inject.class};
        map.put(CreateAsDirectedJobAction.class,
            new Context(CreateAsDirectedJobAction.class, provider42, interfaces42));
        Provider<CreateDestinationUnknownJobAction_Metacode> provider43 = new Provider<CreateDestinationUnknownJobAction_Metacode>() {
            @Override
            public CreateDestinationUnknownJobAction_Metacode get() {
                return new CreateDestinationUnknownJobAction_Metacode();
            }
        };
        Class<?>[] interfaces43 = new Class<?>[] {Inject.class};
        map.put(CreateDestinationUnknownJobAction.class,
            new Context(CreateDestinationUnknownJobAction.class, provider43, interfaces43));
        Provider<CreateNewJobAction_Metacode> provider44 = new Provider<CreateNewJobAction_Metacode>() {
            @Override
            public CreateNewJobAction_Metacode get() {
                return new CreateNewJobAction_Metacode();
            }
        };
        Class<?>[] interfaces44 = new Class<?>[] {Inject.class};
        map.put(CreateNewJobAction.class,
            new Context(CreateNewJobAction.class, provider44, interfaces44));
        Provider<GetBookingAvailableServiceAction_Metacode> provider45 = new Provider<GetBookingAvailableServiceAction_Metacode>() {
            @Override
            public GetBookingAvailableServiceAction_Metacode get() {
                return new GetBookingAvailableServiceAction_Metacode();
            }
        };
        Class<?>[] interfaces45 = new Class<?>[] {Inject.class};
        map.put(GetBookingAvailableServiceAction.class,
            new Context(GetBookingAvailableServiceAction.class, provider45, interfaces45));
        Provider<InitBookingDataForCustomerAction_Metacode> provider46 = new Provider<InitBookingDataForCustomerAction_Metacode>() {
            @Override
            public InitBookingDataForCustomerAction_Metacode get() {
                return new InitBookingDataForCustomerAction_Metacode();
            }
        };
        Class<?>[] interfaces46 = new Class<?>[] {Producer.class, Inject.class};
        map.put(InitBookingDataForCustomerAction.class,
            new Context(InitBookingDataForCustomerAction.class, provider46, interfaces46));
        Provider<SetAsDirectedDropoffStopAction_Metacode> provider47 = new Provider<SetAsDirectedDropoffStopAction_Metacode>() {
            @Override
            public SetAsDirectedDropoffStopAction_Metacode get() {
                return new SetAsDirectedDropoffStopAction_Metacode();
            }
        };
        Class<?>[] interfaces47 = new Class<?>[] {Inject.class};
        map.put(SetAsDirectedDropoffStopAction.class,
            new Context(SetAsDirectedDropoffStopAction.class, provider47, interfaces47));
        Provider<SetDestinationUnknownDropoffStopAction_Metacode> provider48 = new Provider<SetDestinationUnknownDropoffStopAction_Metacode>() {
            @Override
            public SetDestinationUnknownDropoffStopAction_Metacode get() {
                return new SetDestinationUnknownDropoffStopAction_Metacode();
            }
        };
        Class<?>[] interfaces48 = new Class<?>[] {Inject.class};
        map.put(SetDestinationUnknownDropoffStopAction.class,
            new Context(SetDestinationUnknownDropoffStopAction.class, provider48, interfaces48));
        Provider<SaveCreditCardAction_Metacode> provider49 = new Provider<SaveCreditCardAction_Metacode>() {
            @Override
            public SaveCreditCardAction_Metacode get() {
                return new SaveCreditCardAction_Metacode();
            }
        };
        Class<?>[] interfaces49 = new Class<?>[] {Inject.class};
        map.put(SaveCreditCardAction.class,
            new Context(SaveCreditCardAction.class, provider49, interfaces49));
        Provider<GetAvailableLoyaltyCardsAction_Metacode> provider50 = new Provider<GetAvailableLoyaltyCardsAction_Metacode>() {
            @Override
            public GetAvailableLoyaltyCardsAction_Metacode get() {
                return new GetAvailableLoyaltyCardsAction_Metacode();
            }
        };
        Class<?>[] interfaces50 = new Class<?>[] {Inject.class};
        map.put(GetAvailableLoyaltyCardsAction.class,
            new Context(GetAvailableLoyaltyCardsAction.class, provider50, interfaces50));
        Provider<GetAvailablePaymentTypeAction_Metacode> provider51 = new Provider<GetAvailablePaymentTypeAction_Metacode>() {
            @Override
            public GetAvailablePaymentTypeAction_Metacode get() {
                return new GetAvailablePaymentTypeAction_Metacode();
            }
        };
        Class<?>[] interfaces51 = new Class<?>[] {Inject.class};
        map.put(GetAvailablePaymentTypeAction.class,
            new Context(GetAvailablePaymentTypeAction.class, provider51, interfaces51));
        Provider<GetAvailableServiceListAction_Metacode> provider52 = new Provider<GetAvailableServiceListAction_Metacode>() {
            @Override
            public GetAvailableServiceListAction_Metacode get() {
                return new GetAvailableServiceListAction_Metacode();
            }
        };
        Class<?>[] interfaces52 = new Class<?>[] {Inject.class};
        map.put(GetAvailableServiceListAction.class,
            new Context(GetAvailableServiceListAction.class, provider52, interfaces52));
        Provider<GetAvailableVouchersAction_Metacode> provider53 = new Provider<GetAvailableVouchersAction_Metacode>() {
            @Override
            public GetAvailableVouchersAction_Metacode get() {
                return new GetAvailableVouchersAction_Metacode();
            }
        };
        Class<?>[] interfaces53 = new Class<?>[] {Inject.class};
        map.put(GetAvailableVouchersAction.class,
            new Context(GetAvailableVouchersAction.class, provider53, interfaces53));
        Provider<LoadAvailableCustomerServiceListAction_Metacode> provider54 = new Provider<LoadAvailableCustomerServiceListAction_Metacode>() {
            @Override
            public LoadAvailableCustomerServiceListAction_Metacode get() {
                return new LoadAvailableCustomerServiceListAction_Metacode();
            }
        };
        Class<?>[] interfaces54 = new Class<?>[] {Inject.class};
        map.put(LoadAvailableCustomerServiceListAction.class,
            new Context(LoadAvailableCustomerServiceListAction.class, provider54, interfaces54));
        Provider<LoadAvailableLoyaltyCardsAction_Metacode> provider55 = new Provider<LoadAvailableLoyaltyCardsAction_Metacode>() {
            @Override
            public LoadAvailableLoyaltyCardsAction_Metacode get() {
                return new LoadAvailableLoyaltyCardsAction_Metacode();
            }
        };
        Class<?>[] interfaces55 = new Class<?>[] {Inject.class};
        map.put(LoadAvailableLoyaltyCardsAction.class,
            new Context(LoadAvailableLoyaltyCardsAction.class, provider55, interfaces55));
        Provider<LoadAvailablePaymentTypeListAction_Metacode> provider56 = new Provider<LoadAvailablePaymentTypeListAction_Metacode>() {
            @Override
            public LoadAvailablePaymentTypeListAction_Metacode get() {
                return new LoadAvailablePaymentTypeListAction_Metacode();
            }
        };
        Class<?>[] interfaces56 = new Class<?>[] {Producer.class, Inject.class};
        map.put(LoadAvailablePaymentTypeListAction.class,
            new Context(LoadAvailablePaymentTypeListAction.class, provider56, interfaces56));
        Provider<LoadAvailableServiceListAction_Metacode> provider57 = new Provider<LoadAvailableServiceListAction_Metacode>() {
            @Override
            public LoadAvailableServiceListAction_Metacode get() {
                return new LoadAvailableServiceListAction_Metacode();
            }
        };
        Class<?>[] interfaces57 = new Class<?>[] {Inject.class};
        map.put(LoadAvailableServiceListAction.class,
            new Context(LoadAvailableServiceListAction.class, provider57, interfaces57));
        Provider<LoadAvailableVouchersAction_Metacode> provider58 = new Provider<LoadAvailableVouchersAction_Metacode>() {
            @Override
            public LoadAvailableVouchersAction_Metacode get() {
                return new LoadAvailableVouchersAction_Metacode();
            }
        };
        Class<?>[] interfaces58 = new Class<?>[] {Inject.class};
        map.put(LoadAvailableVouchersAction.class,
            new Context(LoadAvailableVouchersAction.class, provider58, interfaces58));
        Provider<LoadPhoneContactBookAction_Metacode> provider59 = new Provider<LoadPhoneContactBookAction_Metacode>() {
            @Override
            public LoadPhoneContactBookAction_Metacode get() {
                return new LoadPhoneContactBookAction_Metacode();
            }
        };
        Class<?>[] interfaces59 = new Class<?>[] {Inject.class};
        map.put(LoadPhoneContactBookAction.class,
            new Context(LoadPhoneContactBookAction.class, provider59, interfaces59));
        Provider<BaseBookingDetailsAction_Metacode> provider60 = new Provider<BaseBookingDetailsAction_Metacode>() {
            @Override
            public BaseBookingDetailsAction_Metacode get() {
                return new BaseBookingDetailsAction_Metacode();
            }
        };
        Class<?>[] interfaces60 = new Class<?>[] {Inject.class};
        map.put(BaseBookingDetailsAction.class,
            new Context(BaseBookingDetailsAction.class, provider60, interfaces60));
        Provider<CreateFavouriteBookingAction_Metacode> provider61 = new Provider<CreateFavouriteBookingAction_Metacode>() {
            @Override
            public CreateFavouriteBookingAction_Metacode get() {
                return new CreateFavouriteBookingAction_Metacode();
            }
        };
        Class<?>[] interfaces61 = new Class<?>[] {Inject.class};
        map.put(CreateFavouriteBookingAction.class,
            new Context(CreateFavouriteBookingAction.class, provider61, interfaces61));
        Provider<DeleteBookingDetailsListAction_Metacode> provider62 = new Provider<DeleteBookingDetailsListAction_Metacode>() {
            @Override
            public DeleteBookingDetailsListAction_Metacode get() {
                return new DeleteBookingDetailsListAction_Metacode();
            }
        };
        Class<?>[] interfaces62 = new Class<?>[] {Inject.class};
        map.put(DeleteBookingDetailsListAction.class,
            new Context(DeleteBookingDetailsListAction.class, provider62, interfaces62));
        Provider<GetBookingDetailsByIdAction_Metacode> provider63 = new Provider<GetBookingDetailsByIdAction_Metacode>() {
            @Override
            public GetBookingDetailsByIdAction_Metacode get() {
                return new GetBookingDetailsByIdAction_Metacode();
            }
        };
        Class<?>[] interfaces63 = new Class<?>[] {Inject.class};
        map.put(GetBookingDetailsByIdAction.class,
            new Context(GetBookingDetailsByIdAction.class, provider63, interfaces63));
        Provider<GetBookingDetailsCustomerTypeAction_Metacode> provider64 = new Provider<GetBookingDetailsCustomerTypeAction_Metacode>() {
            @Override
            public GetBookingDetailsCustomerTypeAction_Metacode get() {
                return new GetBookingDetailsCustomerTypeAction_Metacode();
            }
        };
        Class<?>[] interfaces64 = new Class<?>[] {Inject.class};
        map.put(GetBookingDetailsCustomerTypeAction.class,
            new Context(GetBookingDetailsCustomerTypeAction.class, provider64, interfaces64));
        Provider<GetFavouriteBookingsAction_Metacode> provider65 = new Provider<GetFavouriteBookingsAction_Metacode>() {
            @Override
            public GetFavouriteBookingsAction_Metacode get() {
                return new GetFavouriteBookingsAction_Metacode();
            }
        };
        Class<?>[] interfaces65 = new Class<?>[] {Inject.class};
        map.put(GetFavouriteBookingsAction.class,
            new Context(GetFavouriteBookingsAction.class, provider65, interfaces65));
        Provider<GetSmallBookingDetailsListAction_Metacode> provider66 = new Provider<GetSmallBookingDetailsListAction_Metacode>() {
            @Override
            public GetSmallBookingDetailsListAction_Metacode get() {
                return new GetSmallBookingDetailsListAction_Metacode();
            }
        };
        Class<?>[] interfaces66 = new Class<?>[] {Inject.class};
        map.put(GetSmallBookingDetailsListAction.class,
            new Context(GetSmallBookingDetailsListAction.class, provider66, interfaces66));
        Provider<HideBookingAction_Metacode> provider67 = new Provider<HideBookingAction_Metacode>() {
            @Override
            public HideBookingAction_Metacode get() {
                return new HideBookingAction_Metacode();
            }
        };
        Class<?>[] interfaces67 = new Class<?>[] {Inject.class};
        map.put(HideBookingAction.class,
            new Context(HideBookingAction.class, provider67, interfaces67));
        Provider<LoadHistoryJobsAction_Metacode> provider68 = new Provider<LoadHistoryJobsAction_Metacode>() {
            @Override
            public LoadHistoryJobsAction_Metacode get() {
                return new LoadHistoryJobsAction_Metacode();
            }
        };
        Class<?>[] interfaces68 = new Class<?>[] {Inject.class};
        map.put(LoadHistoryJobsAction.class,
            new Context(LoadHistoryJobsAction.class, provider68, interfaces68));
        Provider<QuickBookingAction_Metacode> provider69 = new Provider<QuickBookingAction_Metacode>() {
            @Override
            public QuickBookingAction_Metacode get() {
                return new QuickBookingAction_Metacode();
            }
        };
        Class<?>[] interfaces69 = new Class<?>[] {Inject.class};
        map.put(QuickBookingAction.class,
            new Context(QuickBookingAction.class, provider69, interfaces69));
        Provider<RemoveFavouriteBookingAction_Metacode> provider70 = new Provider<RemoveFavouriteBookingAction_Metacode>() {
            @Override
            public RemoveFavouriteBookingAction_Metacode get() {
                return new RemoveFavouriteBookingAction_Metacode();
            }
        };
        Class<?>[] interfaces70 = new Class<?>[] {Inject.class};
        map.put(RemoveFavouriteBookingAction.class,
            new Context(RemoveFavouriteBookingAction.class, provider70, interfaces70));
        Provider<SearchHistoryBookingAction_Metacode> provider71 = new Provider<SearchHistoryBookingAction_Metacode>() {
            @Override
            public SearchHistoryBookingAction_Metacode get() {
                return new SearchHistoryBookingAction_Metacode();
            }
        };
        Class<?>[] interfaces71 = new Class<?>[] {Inject.class};
        map.put(SearchHistoryBookingAction.class,
            new Context(SearchHistoryBookingAction.class, provider71, interfaces71));
        Provider<ConfirmJobAction_Metacode> provider72 = new Provider<ConfirmJobAction_Metacode>() {
            @Override
            public ConfirmJobAction_Metacode get() {
                return new ConfirmJobAction_Metacode();
            }
        };
        Class<?>[] interfaces72 = new Class<?>[] {Producer.class};
        map.put(ConfirmJobAction.class,
            new Context(ConfirmJobAction.class, provider72, interfaces72));
        Provider<BaseLoginAction_Metacode> provider73 = new Provider<BaseLoginAction_Metacode>() {
            @Override
            public BaseLoginAction_Metacode get() {
                return new BaseLoginAction_Metacode();
            }
        };
        Class<?>[] interfaces73 = new Class<?>[] {Inject.class};
        map.put(BaseLoginAction.class,
            new Context(BaseLoginAction.class, provider73, interfaces73));
        Provider<LoginAction_Metacode> provider74 = new Provider<LoginAction_Metacode>() {
            @Override
            public LoginAction_Metacode get() {
                return new LoginAction_Metacode();
            }
        };
        Class<?>[] interfaces74 = new Class<?>[] {Inject.class};
        map.put(LoginAction.class,
            new Context(LoginAction.class, provider74, interfaces74));
        Provider<LoginAnonymousAction_Metacode> provider75 = new Provider<LoginAnonymousAction_Metacode>() {
            @Override
            public LoginAnonymousAction_Metacode get() {
                return new LoginAnonymousAction_Metacode();
            }
        };
        Class<?>[] interfaces75 = new Class<?>[] {Inject.class};
        map.put(LoginAnonymousAction.class,
            new Context(LoginAnonymousAction.class, provider75, interfaces75));
        Provider<LoginCorporateAction_Metacode> provider76 = new Provider<LoginCorporateAction_Metacode>() {
            @Override
            public LoginCorporateAction_Metacode get() {
                return new LoginCorporateAction_Metacode();
            }
        };
        Class<?>[] interfaces76 = new Class<?>[] {Inject.class};
        map.put(LoginCorporateAction.class,
            new Context(LoginCorporateAction.class, provider76, interfaces76));
        Provider<LoginRetailAction_Metacode> provider77 = new Provider<LoginRetailAction_Metacode>() {
            @Override
            public LoginRetailAction_Metacode get() {
                return new LoginRetailAction_Metacode();
            }
        };
        Class<?>[] interfaces77 = new Class<?>[] {Inject.class};
        map.put(LoginRetailAction.class,
            new Context(LoginRetailAction.class, provider77, interfaces77));
        Provider<LogoutAction_Metacode> provider78 = new Provider<LogoutAction_Metacode>() {
            @Override
            public LogoutAction_Metacode get() {
                return new LogoutAction_Metacode();
            }
        };
        Class<?>[] interfaces78 = new Class<?>[] {Inject.class};
        map.put(LogoutAction.class,
            new Context(LogoutAction.class, provider78, interfaces78));
        Provider<ReloginAction_Metacode> provider79 = new Provider<ReloginAction_Metacode>() {
            @Override
            public ReloginAction_Metacode get() {
                return new ReloginAction_Metacode();
            }
        };
        Class<?>[] interfaces79 = new Class<?>[] {Inject.class};
        map.put(ReloginAction.class,
            new Context(ReloginAction.class, provider79, interfaces79));
        Provider<ReloginAnonymousAction_Metacode> provider80 = new Provider<ReloginAnonymousAction_Metacode>() {
            @Override
            public ReloginAnonymousAction_Metacode get() {
                return new ReloginAnonymousAction_Metacode();
            }
        };
        Class<?>[] interfaces80 = new Class<?>[] {Inject.class};
        map.put(ReloginAnonymousAction.class,
            new Context(ReloginAnonymousAction.class, provider80, interfaces80));
        Provider<ReloginCorporateAction_Metacode> provider81 = new Provider<ReloginCorporateAction_Metacode>() {
            @Override
            public ReloginCorporateAction_Metacode get() {
                return new ReloginCorporateAction_Metacode();
            }
        };
        Class<?>[] interfaces81 = new Class<?>[] {Producer.class, Inject.class};
        map.put(ReloginCorporateAction.class,
            new Context(ReloginCorporateAction.class, provider81, interfaces81));
        Provider<ReloginRetailAction_Metacode> provider82 = new Provider<ReloginRetailAction_Metacode>() {
            @Override
            public ReloginRetailAction_Metacode get() {
                return new ReloginRetailAction_Metacode();
            }
        };
        Class<?>[] interfaces82 = new Class<?>[] {Producer.class, Inject.class};
        map.put(ReloginRetailAction.class,
            new Context(ReloginRetailAction.class, provider82, interfaces82));
        Provider<GetDirectionDataAction_Metacode> provider83 = new Provider<GetDirectionDataAction_Metacode>() {
            @Override
            public GetDirectionDataAction_Metacode get() {
                return new GetDirectionDataAction_Metacode();
            }
        };
        Class<?>[] interfaces83 = new Class<?>[] {Producer.class, Inject.class};
        map.put(GetDirectionDataAction.class,
            new Context(GetDirectionDataAction.class, provider83, interfaces83));
        Provider<MakeOfferAction_Metacode> provider84 = new Provider<MakeOfferAction_Metacode>() {
            @Override
            public MakeOfferAction_Metacode get() {
                return new MakeOfferAction_Metacode();
            }
        };
        Class<?>[] interfaces84 = new Class<?>[] {Producer.class};
        map.put(MakeOfferAction.class,
            new Context(MakeOfferAction.class, provider84, interfaces84));
        Provider<CompleteAccountCreationAction_Metacode> provider85 = new Provider<CompleteAccountCreationAction_Metacode>() {
            @Override
            public CompleteAccountCreationAction_Metacode get() {
                return new CompleteAccountCreationAction_Metacode();
            }
        };
        Class<?>[] interfaces85 = new Class<?>[] {Inject.class};
        map.put(CompleteAccountCreationAction.class,
            new Context(CompleteAccountCreationAction.class, provider85, interfaces85));
        Provider<DeletePayPalAccountAction_Metacode> provider86 = new Provider<DeletePayPalAccountAction_Metacode>() {
            @Override
            public DeletePayPalAccountAction_Metacode get() {
                return new DeletePayPalAccountAction_Metacode();
            }
        };
        Class<?>[] interfaces86 = new Class<?>[] {Inject.class};
        map.put(DeletePayPalAccountAction.class,
            new Context(DeletePayPalAccountAction.class, provider86, interfaces86));
        Provider<GetAvailablePayPalAccountListAction_Metacode> provider87 = new Provider<GetAvailablePayPalAccountListAction_Metacode>() {
            @Override
            public GetAvailablePayPalAccountListAction_Metacode get() {
                return new GetAvailablePayPalAccountListAction_Metacode();
            }
        };
        Class<?>[] interfaces87 = new Class<?>[] {Inject.class};
        map.put(GetAvailablePayPalAccountListAction.class,
            new Context(GetAvailablePayPalAccountListAction.class, provider87, interfaces87));
        Provider<LoadAvailablePayPalAccountListAction_Metacode> provider88 = new Provider<LoadAvailablePayPalAccountListAction_Metacode>() {
            @Override
            public LoadAvailablePayPalAccountListAction_Metacode get() {
                return new LoadAvailablePayPalAccountListAction_Metacode();
            }
        };
        Class<?>[] interfaces88 = new Class<?>[] {Inject.class};
        map.put(LoadAvailablePayPalAccountListAction.class,
            new Context(LoadAvailablePayPalAccountListAction.class, provider88, interfaces88));
        Provider<ChangeProfilePasswordAction_Metacode> provider89 = new Provider<ChangeProfilePasswordAction_Metacode>() {
            @Override
            public ChangeProfilePasswordAction_Metacode get() {
                return new ChangeProfilePasswordAction_Metacode();
            }
        };
        Class<?>[] interfaces89 = new Class<?>[] {Inject.class};
        map.put(ChangeProfilePasswordAction.class,
            new Context(ChangeProfilePasswordAction.class, provider89, interfaces89));
        Provider<LoadPhoneCountryCodesAction_Metacode> provider90 = new Provider<LoadPhoneCountryCodesAction_Metacode>() {
            @Override
            public LoadPhoneCountryCodesAction_Metacode get() {
                return new LoadPhoneCountryCodesAction_Metacode();
            }
        };
        Class<?>[] interfaces90 = new Class<?>[] {Inject.class};
        map.put(LoadPhoneCountryCodesAction.class,
            new Context(LoadPhoneCountryCodesAction.class, provider90, interfaces90));
        Provider<LoadProfilePaymentTypeListAction_Metacode> provider91 = new Provider<LoadProfilePaymentTypeListAction_Metacode>() {
            @Override
            public LoadProfilePaymentTypeListAction_Metacode get() {
                return new LoadProfilePaymentTypeListAction_Metacode();
            }
        };
        Class<?>[] interfaces91 = new Class<?>[] {Inject.class};
        map.put(LoadProfilePaymentTypeListAction.class,
            new Context(LoadProfilePaymentTypeListAction.class, provider91, interfaces91));
        Provider<RemoveProfileRestAction_Metacode> provider92 = new Provider<RemoveProfileRestAction_Metacode>() {
            @Override
            public RemoveProfileRestAction_Metacode get() {
                return new RemoveProfileRestAction_Metacode();
            }
        };
        Class<?>[] interfaces92 = new Class<?>[] {Inject.class};
        map.put(RemoveProfileRestAction.class,
            new Context(RemoveProfileRestAction.class, provider92, interfaces92));
        Provider<SaveProfileDetailsAction_Metacode> provider93 = new Provider<SaveProfileDetailsAction_Metacode>() {
            @Override
            public SaveProfileDetailsAction_Metacode get() {
                return new SaveProfileDetailsAction_Metacode();
            }
        };
        Class<?>[] interfaces93 = new Class<?>[] {Inject.class};
        map.put(SaveProfileDetailsAction.class,
            new Context(SaveProfileDetailsAction.class, provider93, interfaces93));
        Provider<ConfirmSurveyAction_Metacode> provider94 = new Provider<ConfirmSurveyAction_Metacode>() {
            @Override
            public ConfirmSurveyAction_Metacode get() {
                return new ConfirmSurveyAction_Metacode();
            }
        };
        Class<?>[] interfaces94 = new Class<?>[] {Inject.class};
        map.put(ConfirmSurveyAction.class,
            new Context(ConfirmSurveyAction.class, provider94, interfaces94));
        Provider<LoadSherbookApiKeysAction_Metacode> provider95 = new Provider<LoadSherbookApiKeysAction_Metacode>() {
            @Override
            public LoadSherbookApiKeysAction_Metacode get() {
                return new LoadSherbookApiKeysAction_Metacode();
            }
        };
        Class<?>[] interfaces95 = new Class<?>[] {Inject.class};
        map.put(LoadSherbookApiKeysAction.class,
            new Context(LoadSherbookApiKeysAction.class, provider95, interfaces95));
        Provider<DeleteFileDescriptorAction_Metacode> provider96 = new Provider<DeleteFileDescriptorAction_Metacode>() {
            @Override
            public DeleteFileDescriptorAction_Metacode get() {
                return new DeleteFileDescriptorAction_Metacode();
            }
        };
        Class<?>[] interfaces96 = new Class<?>[] {Inject.class};
        map.put(DeleteFileDescriptorAction.class,
            new Context(DeleteFileDescriptorAction.class, provider96, interfaces96));
        Provider<DeleteNotUsedFileDescriptorAction_Metacode> provider97 = new Provider<DeleteNotUsedFileDescriptorAction_Metacode>() {
            @Override
            public DeleteNotUsedFileDescriptorAction_Metacode get() {
                return new DeleteNotUsedFileDescriptorAction_Metacode();
            }
        };
        Class<?>[] interfaces97 = new Class<?>[] {Inject.class};
        map.put(DeleteNotUsedFileDescriptorAction.class,
            new Context(DeleteNotUsedFileDescriptorAction.class, provider97, interfaces97));
        Provider<GetFileDescriptorByEntityIdAction_Metacode> provider98 = new Provider<GetFileDescriptorByEntityIdAction_Metacode>() {
            @Override
            public GetFileDescriptorByEntityIdAction_Metacode get() {
                return new GetFileDescriptorByEntityIdAction_Metacode();
            }
        };
        Class<?>[] interfaces98 = new Class<?>[] {Inject.class};
        map.put(GetFileDescriptorByEntityIdAction.class,
            new Context(GetFileDescriptorByEntityIdAction.class, provider98, interfaces98));
        Provider<GetFileDescriptorListAction_Metacode> provider99 = new Provider<GetFileDescriptorListAction_Metacode>() {
            @Override
            public GetFileDescriptorListAction_Metacode get() {
                return new GetFileDescriptorListAction_Metacode();
            }
        };
        Class<?>[] interfaces99 = new Class<?>[] {Inject.class};
        map.put(GetFileDescriptorListAction.class,
            new Context(GetFileDescriptorListAction.class, provider99, interfaces99));
        Provider<LoadDriverPhotoAction_Metacode> provider100 = new Provider<LoadDriverPhotoAction_Metacode>() {
            @Override
            public LoadDriverPhotoAction_Metacode get() {
                return new LoadDriverPhotoAction_Metacode();
            }
        };
        Class<?>[] interfaces100 = new Class<?>[] {Inject.class};
        map.put(LoadDriverPhotoAction.class,
            new Context(LoadDriverPhotoAction.class, provider100, interfaces100));
        Provider<LoadServiceImageAction_Metacode> provider101 = new Provider<LoadServiceImageAction_Metacode>() {
            @Override
            public LoadServiceImageAction_Metacode get() {
                return new LoadServiceImageAction_Metacode();
            }
        };
        Class<?>[] interfaces101 = new Class<?>[] {Inject.class};
        map.put(LoadServiceImageAction.class,
            new Context(LoadServiceImageAction.class, provider101, interfaces101));
        Provider<CheckShowPriceAction_Metacode> provider102 = new Provider<CheckShowPriceAction_Metacode>() {
            @Override
            public CheckShowPriceAction_Metacode get() {
                return new CheckShowPriceAction_Metacode();
            }
        };
        Class<?>[] interfaces102 = new Class<?>[] {Inject.class};
        map.put(CheckShowPriceAction.class,
            new Context(CheckShowPriceAction.class, provider102, interfaces102));
        Provider<CheckShowPriceDestinationUnknownAction_Metacode> provider103 = new Provider<CheckShowPriceDestinationUnknownAction_Metacode>() {
            @Override
            public CheckShowPriceDestinationUnknownAction_Metacode get() {
                return new CheckShowPriceDestinationUnknownAction_Metacode();
            }
        };
        Class<?>[] interfaces103 = new Class<?>[] {Inject.class};
        map.put(CheckShowPriceDestinationUnknownAction.class,
            new Context(CheckShowPriceDestinationUnknownAction.class, provider103, interfaces103));
        Provider<CheckShowPriceWithoutDestinationUnknownAction_Metacode> provider104 = new Provider<CheckShowPriceWithoutDestinationUnknownAction_Metacode>() {
            @Override
            public CheckShowPriceWithoutDestinationUnknownAction_Metacode get() {
                return new CheckShowPriceWithoutDestinationUnknownAction_Metacode();
            }
        };
        Class<?>[] interfaces104 = new Class<?>[] {Inject.class};
        map.put(CheckShowPriceWithoutDestinationUnknownAction.class,
            new Context(CheckShowPriceWithoutDestinationUnknownAction.class, provider104, interfaces104));
        Provider<GetBookingSettingsAction_Metacode> provider105 = new Provider<GetBookingSettingsAction_Metacode>() {
            @Override
            public GetBookingSettingsAction_Metacode get() {
                return new GetBookingSettingsAction_Metacode();
            }
        };
        Class<?>[] interfaces105 = new Class<?>[] {Inject.class};
        map.put(GetBookingSettingsAction.class,
            new Context(GetBookingSettingsAction.class, provider105, interfaces105));
        Provider<GetCreditCardSettingsAction_Metacode> provider106 = new Provider<GetCreditCardSettingsAction_Metacode>() {
            @Override
            public GetCreditCardSettingsAction_Metacode get() {
                return new GetCreditCardSettingsAction_Metacode();
            }
        };
        Class<?>[] interfaces106 = new Class<?>[] {Inject.class};
        map.put(GetCreditCardSettingsAction.class,
            new Context(GetCreditCardSettingsAction.class, provider106, interfaces106));
        Provider<GetSystemSettingsAction_Metacode> provider107 = new Provider<GetSystemSettingsAction_Metacode>() {
            @Override
            public GetSystemSettingsAction_Metacode get() {
                return new GetSystemSettingsAction_Metacode();
            }
        };
        Class<?>[] interfaces107 = new Class<?>[] {Inject.class};
        map.put(GetSystemSettingsAction.class,
            new Context(GetSystemSettingsAction.class, provider107, interfaces107));
        Provider<LoadBookingSettingsAction_Metacode> provider108 = new Provider<LoadBookingSettingsAction_Metacode>() {
            @Override
            public LoadBookingSettingsAction_Metacode get() {
                return new LoadBookingSettingsAction_Metacode();
            }
        };
        Class<?>[] interfaces108 = new Class<?>[] {Producer.class, Inject.class};
        map.put(LoadBookingSettingsAction.class,
            new Context(LoadBookingSettingsAction.class, provider108, interfaces108));
        Provider<LoadSystemAndBookingSettingsAction_Metacode> provider109 = new Provider<LoadSystemAndBookingSettingsAction_Metacode>() {
            @Override
            public LoadSystemAndBookingSettingsAction_Metacode get() {
                return new LoadSystemAndBookingSettingsAction_Metacode();
            }
        };
        Class<?>[] interfaces109 = new Class<?>[] {Producer.class};
        map.put(LoadSystemAndBookingSettingsAction.class,
            new Context(LoadSystemAndBookingSettingsAction.class, provider109, interfaces109));
        Provider<LoadSystemSettingsAction_Metacode> provider110 = new Provider<LoadSystemSettingsAction_Metacode>() {
            @Override
            public LoadSystemSettingsAction_Metacode get() {
                return new LoadSystemSettingsAction_Metacode();
            }
        };
        Class<?>[] interfaces110 = new Class<?>[] {Inject.class};
        map.put(LoadSystemSettingsAction.class,
            new Context(LoadSystemSettingsAction.class, provider110, interfaces110));
        Provider<App_Metacode> provider111 = new Provider<App_Metacode>() {
            @Override
            public App_Metacode get() {
                return new App_Metacode();
            }
        };
        Class<?>[] interfaces111 = new Class<?>[] {Inject.class, Subscribe.class};
        map.put(App.class,
            new Context(App.class, provider111, interfaces111));
        Provider<JobContext_Metacode> provider112 = new Provider<JobContext_Metacode>() {
            @Override
            public JobContext_Metacode get() {
                return new JobContext_Metacode();
            }
        };
        Class<?>[] interfaces112 = new Class<?>[] {Producer.class};
        map.put(JobContext.class,
            new Context(JobContext.class, provider112, interfaces112));
        Provider<AnalyticsManager_Metacode> provider113 = new Provider<AnalyticsManager_Metacode>() {
            @Override
            public AnalyticsManager_Metacode get() {
                return new AnalyticsManager_Metacode();
            }
        };
        Class<?>[] interfaces113 = new Class<?>[] {Producer.class, Inject.class};
        map.put(AnalyticsManager.class,
            new Context(AnalyticsManager.class, provider113, interfaces113));
        Provider<StripeCCProviderManager_Metacode> provider114 = new Provider<StripeCCProviderManager_Metacode>() {
            @Override
            public StripeCCProviderManager_Metacode get() {
                return new StripeCCProviderManager_Metacode();
            }
        };
        Class<?>[] interfaces114 = new Class<?>[] {Producer.class};
        map.put(StripeCCProviderManager.class,
            new Context(StripeCCProviderManager.class, provider114, interfaces114));
        Provider<AddressesRestrictionsHelper_Metacode> provider115 = new Provider<AddressesRestrictionsHelper_Metacode>() {
            @Override
            public AddressesRestrictionsHelper_Metacode get() {
                return new AddressesRestrictionsHelper_Metacode();
            }
        };
        Class<?>[] interfaces115 = new Class<?>[] {Inject.class};
        map.put(AddressesRestrictionsHelper.class,
            new Context(AddressesRestrictionsHelper.class, provider115, interfaces115));
        Provider<AppUtils_Metacode> provider116 = new Provider<AppUtils_Metacode>() {
            @Override
            public AppUtils_Metacode get() {
                return new AppUtils_Metacode();
            }
        };
        Class<?>[] interfaces116 = new Class<?>[] {Inject.class};
        map.put(AppUtils.class,
            new Context(AppUtils.class, provider116, interfaces116));
        Provider<JobHelper_Metacode> provider117 = new Provider<JobHelper_Metacode>() {
            @Override
            public JobHelper_Metacode get() {
                return new JobHelper_Metacode();
            }
        };
        Class<?>[] interfaces117 = new Class<?>[] {Inject.class};
        map.put(JobHelper.class,
            new Context(JobHelper.class, provider117, interfaces117));
        Provider<LocationUtils_Metacode> provider118 = new Provider<LocationUtils_Metacode>() {
            @Override
            public LocationUtils_Metacode get() {
                return new LocationUtils_Metacode();
            }
        };
        Class<?>[] interfaces118 = new Class<?>[] {Producer.class, Inject.class};
        map.put(LocationUtils.class,
            new Context(LocationUtils.class, provider118, interfaces118));
        Provider<PermissionsUtils_Metacode> provider119 = new Provider<PermissionsUtils_Metacode>() {
            @Override
            public PermissionsUtils_Metacode get() {
                return new PermissionsUtils_Metacode();
            }
        };
        Class<?>[] interfaces119 = new Class<?>[] {Inject.class};
        map.put(PermissionsUtils.class,
            new Context(PermissionsUtils.class, provider119, interfaces119));
        Provider<ProfileUtils_Metacode> provider120 = new Provider<ProfileUtils_Metacode>() {
            @Override
            public ProfileUtils_Metacode get() {
                return new ProfileUtils_Metacode();
            }
        };
        Class<?>[] interfaces120 = new Class<?>[] {Inject.class};
        map.put(ProfileUtils.class,
            new Context(ProfileUtils.class, provider120, interfaces120));
        Provider<StorageBean_Metacode> provider121 = new Provider<StorageBean_Metacode>() {
            @Override
            public StorageBean_Metacode get() {
                return new StorageBean_Metacode();
            }
        };
        Class<?>[] interfaces121 = new Class<?>[] {Producer.class};
        map.put(StorageBean.class,
            new Context(StorageBean.class, provider121, interfaces121));
        Provider<InitialSettingsDto_Metacode> provider122 = new Provider<InitialSettingsDto_Metacode>() {
            @Override
            public InitialSettingsDto_Metacode get() {
                return new InitialSettingsDto_Metacode();
            }
        };
        Class<?>[] interfaces122 = new Class<?>[] {Producer.class};
        map.put(InitialSettingsDto.class,
            new Context(InitialSettingsDto.class, provider122, interfaces122));
        Provider<NotificationSettingsDto_Metacode> provider123 = new Provider<NotificationSettingsDto_Metacode>() {
            @Override
            public NotificationSettingsDto_Metacode get() {
                return new NotificationSettingsDto_Metacode();
            }
        };
        Class<?>[] interfaces123 = new Class<?>[] {Producer.class};
        map.put(NotificationSettingsDto.class,
            new Context(NotificationSettingsDto.class, provider123, interfaces123));
        Provider<ProfileDto_Metacode> provider124 = new Provider<ProfileDto_Metacode>() {
            @Override
            public ProfileDto_Metacode get() {
                return new ProfileDto_Metacode();
            }
        };
        Class<?>[] interfaces124 = new Class<?>[] {Producer.class};
        map.put(ProfileDto.class,
            new Context(ProfileDto.class, provider124, interfaces124));
        Provider<BookingListDto_Metacode> provider125 = new Provider<BookingListDto_Metacode>() {
            @Override
            public BookingListDto_Metacode get() {
                return new BookingListDto_Metacode();
            }
        };
        Class<?>[] interfaces125 = new Class<?>[] {Producer.class};
        map.put(BookingListDto.class,
            new Context(BookingListDto.class, provider125, interfaces125));
        Provider<ClientGcmMessageType_Metacode> provider126 = new Provider<ClientGcmMessageType_Metacode>() {
            @Override
            public ClientGcmMessageType_Metacode get() {
                return new ClientGcmMessageType_Metacode();
            }
        };
        Class<?>[] interfaces126 = new Class<?>[] {Producer.class};
        map.put(ClientGcmMessageType.class,
            new Context(ClientGcmMessageType.class, provider126, interfaces126));
        Provider<AirlineTypeJsonAdapter_Metacode> provider127 = new Provider<AirlineTypeJsonAdapter_Metacode>() {
            @Override
            public AirlineTypeJsonAdapter_Metacode get() {
                return new AirlineTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces127 = new Class<?>[] {Inject.class};
        map.put(AirlineTypeJsonAdapter.class,
            new Context(AirlineTypeJsonAdapter.class, provider127, interfaces127));
        Provider<BookingDetailsTypeDeserializer_Metacode> provider128 = new Provider<BookingDetailsTypeDeserializer_Metacode>() {
            @Override
            public BookingDetailsTypeDeserializer_Metacode get() {
                return new BookingDetailsTypeDeserializer_Metacode();
            }
        };
        Class<?>[] interfaces128 = new Class<?>[] {Producer.class, Inject.class};
        map.put(BookingDetailsTypeDeserializer.class,
            new Context(BookingDetailsTypeDeserializer.class, provider128, interfaces128));
        Provider<DeliveryStatusTypeJsonAdapter_Metacode> provider129 = new Provider<DeliveryStatusTypeJsonAdapter_Metacode>() {
            @Override
            public DeliveryStatusTypeJsonAdapter_Metacode get() {
                return new DeliveryStatusTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces129 = new Class<?>[] {Inject.class};
        map.put(DeliveryStatusTypeJsonAdapter.class,
            new Context(DeliveryStatusTypeJsonAdapter.class, provider129, interfaces129));
        Provider<LoyaltyCardTypeJsonAdapter_Metacode> provider130 = new Provider<LoyaltyCardTypeJsonAdapter_Metacode>() {
            @Override
            public LoyaltyCardTypeJsonAdapter_Metacode get() {
                return new LoyaltyCardTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces130 = new Class<?>[] {Inject.class};
        map.put(LoyaltyCardTypeJsonAdapter.class,
            new Context(LoyaltyCardTypeJsonAdapter.class, provider130, interfaces130));
        Provider<PayPalAccountTypeJsonAdapter_Metacode> provider131 = new Provider<PayPalAccountTypeJsonAdapter_Metacode>() {
            @Override
            public PayPalAccountTypeJsonAdapter_Metacode get() {
                return new PayPalAccountTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces131 = new Class<?>[] {Inject.class};
        map.put(PayPalAccountTypeJsonAdapter.class,
            new Context(PayPalAccountTypeJsonAdapter.class, provider131, interfaces131));
        Provider<PaymentTypeJsonAdapter_Metacode> provider132 = new Provider<PaymentTypeJsonAdapter_Metacode>() {
            @Override
            public PaymentTypeJsonAdapter_Metacode get() {
                return new PaymentTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces132 = new Class<?>[] {Inject.class};
        map.put(PaymentTypeJsonAdapter.class,
            new Context(PaymentTypeJsonAdapter.class, provider132, interfaces132));
        Provider<ReferenceTypeJsonAdapter_Metacode> provider133 = new Provider<ReferenceTypeJsonAdapter_Metacode>() {
            @Override
            public ReferenceTypeJsonAdapter_Metacode get() {
                return new ReferenceTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces133 = new Class<?>[] {Inject.class};
        map.put(ReferenceTypeJsonAdapter.class,
            new Context(ReferenceTypeJsonAdapter.class, provider133, interfaces133));
        Provider<ServiceTypeJsonAdapter_Metacode> provider134 = new Provider<ServiceTypeJsonAdapter_Metacode>() {
            @Override
            public ServiceTypeJsonAdapter_Metacode get() {
                return new ServiceTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces134 = new Class<?>[] {Inject.class};
        map.put(ServiceTypeJsonAdapter.class,
            new Context(ServiceTypeJsonAdapter.class, provider134, interfaces134));
        Provider<SherlockJsonManager_Metacode> provider135 = new Provider<SherlockJsonManager_Metacode>() {
            @Override
            public SherlockJsonManager_Metacode get() {
                return new SherlockJsonManager_Metacode();
            }
        };
        Class<?>[] interfaces135 = new Class<?>[] {Producer.class};
        map.put(SherlockJsonManager.class,
            new Context(SherlockJsonManager.class, provider135, interfaces135));
        Provider<ShortCreditCardTypeJsonAdapter_Metacode> provider136 = new Provider<ShortCreditCardTypeJsonAdapter_Metacode>() {
            @Override
            public ShortCreditCardTypeJsonAdapter_Metacode get() {
                return new ShortCreditCardTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces136 = new Class<?>[] {Inject.class};
        map.put(ShortCreditCardTypeJsonAdapter.class,
            new Context(ShortCreditCardTypeJsonAdapter.class, provider136, interfaces136));
        Provider<VoucherTypeJsonAdapter_Metacode> provider137 = new Provider<VoucherTypeJsonAdapter_Metacode>() {
            @Override
            public VoucherTypeJsonAdapter_Metacode get() {
                return new VoucherTypeJsonAdapter_Metacode();
            }
        };
        Class<?>[] interfaces137 = new Class<?>[] {Inject.class};
        map.put(VoucherTypeJsonAdapter.class,
            new Context(VoucherTypeJsonAdapter.class, provider137, interfaces137));
        Provider<ClientAppProviders_ClientProvider_Metacode> provider138 = new Provider<ClientAppProviders_ClientProvider_Metacode>() {
            @Override
            public ClientAppProviders_ClientProvider_Metacode get() {
                return new ClientAppProviders_ClientProvider_Metacode();
            }
        };
        Class<?>[] interfaces138 = new Class<?>[] {Producer.class};
        map.put(ClientAppProviders.ClientProvider.class,
            new Context(ClientAppProviders.ClientProvider.class, provider138, interfaces138));
        Provider<ClientAppProviders_RequestInterceptorProvider_Metacode> provider139 = new Provider<ClientAppProviders_RequestInterceptorProvider_Metacode>() {
            @Override
            public ClientAppProviders_RequestInterceptorProvider_Metacode get() {
                return new ClientAppProviders_RequestInterceptorProvider_Metacode();
            }
        };
        Class<?>[] interfaces139 = new Class<?>[] {Producer.class};
        map.put(ClientAppProviders.RequestInterceptorProvider.class,
            new Context(ClientAppProviders.RequestInterceptorProvider.class, provider139, interfaces139));
        Provider<ClientAppProviders_RestManagerProvider_Metacode> provider140 = new Provider<ClientAppProviders_RestManagerProvider_Metacode>() {
            @Override
            public ClientAppProviders_RestManagerProvider_Metacode get() {
                return new ClientAppProviders_RestManagerProvider_Metacode();
            }
        };
        Class<?>[] interfaces140 = new Class<?>[] {Producer.class};
        map.put(ClientAppProviders.RestManagerProvider.class,
            new Context(ClientAppProviders.RestManagerProvider.class, provider140, interfaces140));
        Provider<ActiveModel_Metacode> provider141 = new Provider<ActiveModel_Metacode>() {
            @Override
            public ActiveModel_Metacode get() {
                return new ActiveModel_Metacode();
            }
        };
        Class<?>[] interfaces141 = new Class<?>[] {Inject.class};
        map.put(ActiveModel.class,
            new Context(ActiveModel.class, provider141, interfaces141));
        Provider<CalculateModel_Metacode> provider142 = new Provider<CalculateModel_Metacode>() {
            @Override
            public CalculateModel_Metacode get() {
                return new CalculateModel_Metacode();
            }
        };
        Class<?>[] interfaces142 = new Class<?>[] {Inject.class};
        map.put(CalculateModel.class,
            new Context(CalculateModel.class, provider142, interfaces142));
        Provider<DataLoadingModel_Metacode> provider143 = new Provider<DataLoadingModel_Metacode>() {
            @Override
            public DataLoadingModel_Metacode get() {
                return new DataLoadingModel_Metacode();
            }
        };
        Class<?>[] interfaces143 = new Class<?>[] {Producer.class};
        map.put(DataLoadingModel.class,
            new Context(DataLoadingModel.class, provider143, interfaces143));
        Provider<JobActiveModel_Metacode> provider144 = new Provider<JobActiveModel_Metacode>() {
            @Override
            public JobActiveModel_Metacode get() {
                return new JobActiveModel_Metacode();
            }
        };
        Class<?>[] interfaces144 = new Class<?>[] {Inject.class};
        map.put(JobActiveModel.class,
            new Context(JobActiveModel.class, provider144, interfaces144));
        Provider<ClientDbManager_Metacode> provider145 = new Provider<ClientDbManager_Metacode>() {
            @Override
            public ClientDbManager_Metacode get() {
                return new ClientDbManager_Metacode();
            }
        };
        Class<?>[] interfaces145 = new Class<?>[] {Producer.class};
        map.put(ClientDbManager.class,
            new Context(ClientDbManager.class, provider145, interfaces145));
        Provider<ClientDbManagerProvider_Metacode> provider146 = new Provider<ClientDbManagerProvider_Metacode>() {
            @Override
            public ClientDbManagerProvider_Metacode get() {
                return new ClientDbManagerProvider_Metacode();
            }
        };
        Class<?>[] interfaces146 = new Class<?>[] {Producer.class, Inject.class};
        map.put(ClientDbManagerProvider.class,
            new Context(ClientDbManagerProvider.class, provider146, interfaces146));
        Provider<Address_Metacode> provider147 = new Provider<Address_Metacode>() {
            @Override
            public Address_Metacode get() {
                return new Address_Metacode();
            }
        };
        Class<?>[] interfaces147 = new Class<?>[] {Producer.class};
        map.put(Address.class,
            new Context(Address.class, provider147, interfaces147));
        Provider<BookingDetails_Metacode> provider148 = new Provider<BookingDetails_Metacode>() {
            @Override
            public BookingDetails_Metacode get() {
                return new BookingDetails_Metacode();
            }
        };
        Class<?>[] interfaces148 = new Class<?>[] {Producer.class};
        map.put(BookingDetails.class,
            new Context(BookingDetails.class, provider148, interfaces148));
        Provider<JobService_Metacode> provider149 = new Provider<JobService_Metacode>() {
            @Override
            public JobService_Metacode get() {
                return new JobService_Metacode();
            }
        };
        Class<?>[] interfaces149 = new Class<?>[] {Producer.class};
        map.put(JobService.class,
            new Context(JobService.class, provider149, interfaces149));
        Provider<PaymentType_Metacode> provider150 = new Provider<PaymentType_Metacode>() {
            @Override
            public PaymentType_Metacode get() {
                return new PaymentType_Metacode();
            }
        };
        Class<?>[] interfaces150 = new Class<?>[] {Producer.class};
        map.put(PaymentType.class,
            new Context(PaymentType.class, provider150, interfaces150));
        Provider<BookingSettings_Metacode> provider151 = new Provider<BookingSettings_Metacode>() {
            @Override
            public BookingSettings_Metacode get() {
                return new BookingSettings_Metacode();
            }
        };
        Class<?>[] interfaces151 = new Class<?>[] {Producer.class};
        map.put(BookingSettings.class,
            new Context(BookingSettings.class, provider151, interfaces151));
        Provider<SystemSettings_Metacode> provider152 = new Provider<SystemSettings_Metacode>() {
            @Override
            public SystemSettings_Metacode get() {
                return new SystemSettings_Metacode();
            }
        };
        Class<?>[] interfaces152 = new Class<?>[] {Producer.class};
        map.put(SystemSettings.class,
            new Context(SystemSettings.class, provider152, interfaces152));
        Provider<SherlockClientSharedPreferencesInitializer_Metacode> provider153 = new Provider<SherlockClientSharedPreferencesInitializer_Metacode>() {
            @Override
            public SherlockClientSharedPreferencesInitializer_Metacode get() {
                return new SherlockClientSharedPreferencesInitializer_Metacode();
            }
        };
        Class<?>[] interfaces153 = new Class<?>[] {Producer.class, Inject.class};
        map.put(SherlockClientSharedPreferencesInitializer.class,
            new Context(SherlockClientSharedPreferencesInitializer.class, provider153, interfaces153));
        Provider<ClientOkHttpClientInterceptor_Metacode> provider154 = new Provider<ClientOkHttpClientInterceptor_Metacode>() {
            @Override
            public ClientOkHttpClientInterceptor_Metacode get() {
                return new ClientOkHttpClientInterceptor_Metacode();
            }
        };
        Class<?>[] interfaces154 = new Class<?>[] {Producer.class, Inject.class};
        map.put(ClientOkHttpClientInterceptor.class,
            new Context(ClientOkHttpClientInterceptor.class, provider154, interfaces154));
        Provider<ClientOkHttpRestClientProvider_Metacode> provider155 = new Provider<ClientOkHttpRestClientProvider_Metacode>() {
            @Override
            public ClientOkHttpRestClientProvider_Metacode get() {
                return new ClientOkHttpRestClientProvider_Metacode();
            }
        };
        Class<?>[] interfaces155 = new Class<?>[] {Inject.class};
        map.put(ClientOkHttpRestClientProvider.class,
            new Context(ClientOkHttpRestClientProvider.class, provider155, interfaces155));
        Provider<ClientRequestInterceptor_Metacode> provider156 = new Provider<ClientRequestInterceptor_Metacode>() {
            @Override
            public ClientRequestInterceptor_Metacode get() {
                return new ClientRequestInterceptor_Metacode();
            }
        };
        Class<?>[] interfaces156 = new Class<?>[] {Inject.class};
        map.put(ClientRequestInterceptor.class,
            new Context(ClientRequestInterceptor.class, provider156, interfaces156));
        Provider<ClientRestManager_Metacode> provider157 = new Provider<ClientRestManager_Metacode>() {
            @Override
            public ClientRestManager_Metacode get() {
                return new ClientRestManager_Metacode();
            }
        };
        Class<?>[] interfaces157 = new Class<?>[] {Inject.class, Subscribe.class};
        map.put(ClientRestManager.class,
            new Context(ClientRestManager.class, provider157, interfaces157));
        Provider<BaseSearchAddressOnMapSubscriptionService_Metacode> provider158 = new Provider<BaseSearchAddressOnMapSubscriptionService_Metacode>() {
            @Override
            public BaseSearchAddressOnMapSubscriptionService_Metacode get() {
                return new BaseSearchAddressOnMapSubscriptionService_Metacode();
            }
        };
        Class<?>[] interfaces158 = new Class<?>[] {Inject.class};
        map.put(BaseSearchAddressOnMapSubscriptionService.class,
            new Context(BaseSearchAddressOnMapSubscriptionService.class, provider158, interfaces158));
        Provider<BookingDetailsSubscriptionService_Metacode> provider159 = new Provider<BookingDetailsSubscriptionService_Metacode>() {
            @Override
            public BookingDetailsSubscriptionService_Metacode get() {
                return new BookingDetailsSubscriptionService_Metacode();
            }
        };
        Class<?>[] interfaces159 = new Class<?>[] {Inject.class};
        map.put(BookingDetailsSubscriptionService.class,
            new Context(BookingDetailsSubscriptionService.class, provider159, interfaces159));
        Provider<ClientFcmMessageService_Metacode> provider160 = new Provider<ClientFcmMessageService_Metacode>() {
            @Override
            public ClientFcmMessageService_Metacode get() {
                return new ClientFcmMessageService_Metacode();
            }
        };
        Class<?>[] interfaces160 = new Class<?>[] {Inject.class};
        map.put(ClientFcmMessageService.class,
            new Context(ClientFcmMessageService.class, provider160, interfaces160));
        Provider<HistoryItemActivitySubscriptionService_Metacode> provider161 = new Provider<HistoryItemActivitySubscriptionService_Metacode>() {
            @Override
            public HistoryItemActivitySubscriptionService_Metacode get() {
                return new HistoryItemActivitySubscriptionService_Metacode();
            }
        };
        Class<?>[] interfaces161 = new Class<?>[] {Inject.class};
        map.put(HistoryItemActivitySubscriptionService.class,
            new Context(HistoryItemActivitySubscriptionService.class, provider161, interfaces161));
        Provider<LocaleChangedReceiver_Metacode> provider162 = new Provider<LocaleChangedReceiver_Metacode>() {
            @Override
            public LocaleChangedReceiver_Metacode get() {
                return new LocaleChangedReceiver_Metacode();
            }
        };
        Class<?>[] interfaces162 = new Class<?>[] {Inject.class};
        map.put(LocaleChangedReceiver.class,
            new Context(LocaleChangedReceiver.class, provider162, interfaces162));
        Provider<BookingDetailsActivity_Metacode> provider163 = new Provider<BookingDetailsActivity_Metacode>() {
            @Override
            public BookingDetailsActivity_Metacode get() {
                return new BookingDetailsActivity_Metacode();
            }
        };
        Class<?>[] interfaces163 = new Class<?>[] {Producer.class, Inject.class, Subscribe.class, FindView.class, Retain.class};
        map.put(BookingDetailsActivity.class,
            new Context(BookingDetailsActivity.class, provider163, interfaces163));
        Provider<CaymanRedirectActivity_Metacode> provider164 = new Provider<CaymanRedirectActivity_Metacode>() {
            @Override
            public CaymanRedirectActivity_Metacode get() {
                return new CaymanRedirectActivity_Metacode();
            }
        };
        Class<?>[] interfaces164 = new Class<?>[] {Producer.class, Inject.class};
        map.put(CaymanRedirectActivity.class,
            new Context(CaymanRedirectActivity.class, provider164, interfaces164));
        Provider<DeliveryActivity_Metacode> provider165 = new Provider<DeliveryActivity_Metacode>() {
            @Override
            public DeliveryActivity_Metacode get() {
                return new DeliveryActivity_Metacode();
            }
        };
        Class<?>[] interfaces165 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(DeliveryActivity.class,
            new Context(DeliveryActivity.class, provider165, interfaces165));
        Provider<FlightDetailsActivity_Metacode> provider166 = new Provider<FlightDetailsActivity_Metacode>() {
            @Override
            public FlightDetailsActivity_Metacode get() {
                return new FlightDetailsActivity_Metacode();
            }
        };
        Class<?>[] interfaces166 = new Class<?>[] {Producer.class, FindView.class};
        map.put(FlightDetailsActivity.class,
            new Context(FlightDetailsActivity.class, provider166, interfaces166));
        Provider<GetLocationPermissionsActivity_Metacode> provider167 = new Provider<GetLocationPermissionsActivity_Metacode>() {
            @Override
            public GetLocationPermissionsActivity_Metacode get() {
                return new GetLocationPermissionsActivity_Metacode();
            }
        };
        Class<?>[] interfaces167 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(GetLocationPermissionsActivity.class,
            new Context(GetLocationPermissionsActivity.class, provider167, interfaces167));
        Provider<GetNotificationPermissionsActivity_Metacode> provider168 = new Provider<GetNotificationPermissionsActivity_Metacode>() {
            @Override
            public GetNotificationPermissionsActivity_Metacode get() {
                return new GetNotificationPermissionsActivity_Metacode();
            }
        };
        Class<?>[] interfaces168 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(GetNotificationPermissionsActivity.class,
            new Context(GetNotificationPermissionsActivity.class, provider168, interfaces168));
        Provider<HistoryItemActivity_Metacode> provider169 = new Provider<HistoryItemActivity_Metacode>() {
            @Override
            public HistoryItemActivity_Metacode get() {
                return new HistoryItemActivity_Metacode();
            }
        };
        Class<?>[] interfaces169 = new Class<?>[] {Producer.class, Inject.class, Subscribe.class, FindView.class};
        map.put(HistoryItemActivity.class,
            new Context(HistoryItemActivity.class, provider169, interfaces169));
        Provider<HistoryListActivity_Metacode> provider170 = new Provider<HistoryListActivity_Metacode>() {
            @Override
            public HistoryListActivity_Metacode get() {
                return new HistoryListActivity_Metacode();
            }
        };
        Class<?>[] interfaces170 = new Class<?>[] {Producer.class, FindView.class};
        map.put(HistoryListActivity.class,
            new Context(HistoryListActivity.class, provider170, interfaces170));
        Provider<LostPropertyListActivity_Metacode> provider171 = new Provider<LostPropertyListActivity_Metacode>() {
            @Override
            public LostPropertyListActivity_Metacode get() {
                return new LostPropertyListActivity_Metacode();
            }
        };
        Class<?>[] interfaces171 = new Class<?>[] {Producer.class};
        map.put(LostPropertyListActivity.class,
            new Context(LostPropertyListActivity.class, provider171, interfaces171));
        Provider<MainActivity_Metacode> provider172 = new Provider<MainActivity_Metacode>() {
            @Override
            public MainActivity_Metacode get() {
                return new MainActivity_Metacode();
            }
        };
        Class<?>[] interfaces172 = new Class<?>[] {Producer.class, Inject.class, Subscribe.class, FindView.class, Retain.class};
        map.put(MainActivity.class,
            new Context(MainActivity.class, provider172, interfaces172));
        Provider<MyAddressDetailsActivity_Metacode> provider173 = new Provider<MyAddressDetailsActivity_Metacode>() {
            @Override
            public MyAddressDetailsActivity_Metacode get() {
                return new MyAddressDetailsActivity_Metacode();
            }
        };
        Class<?>[] interfaces173 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(MyAddressDetailsActivity.class,
            new Context(MyAddressDetailsActivity.class, provider173, interfaces173));
        Provider<MyAddressesActivity_Metacode> provider174 = new Provider<MyAddressesActivity_Metacode>() {
            @Override
            public MyAddressesActivity_Metacode get() {
                return new MyAddressesActivity_Metacode();
            }
        };
        Class<?>[] interfaces174 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(MyAddressesActivity.class,
            new Context(MyAddressesActivity.class, provider174, interfaces174));
        Provider<PhoneCountryCodeListActivity_Metacode> provider175 = new Provider<PhoneCountryCodeListActivity_Metacode>() {
            @Override
            public PhoneCountryCodeListActivity_Metacode get() {
                return new PhoneCountryCodeListActivity_Metacode();
            }
        };
        Class<?>[] interfaces175 = new Class<?>[] {Producer.class, FindView.class};
        map.put(PhoneCountryCodeListActivity.class,
            new Context(PhoneCountryCodeListActivity.class, provider175, interfaces175));
        Provider<RedirectActivity_Metacode> provider176 = new Provider<RedirectActivity_Metacode>() {
            @Override
            public RedirectActivity_Metacode get() {
                return new RedirectActivity_Metacode();
            }
        };
        Class<?>[] interfaces176 = new Class<?>[] {Producer.class, FindView.class};
        map.put(RedirectActivity.class,
            new Context(RedirectActivity.class, provider176, interfaces176));
        Provider<RegistrationAddCreditCardActivity_Metacode> provider177 = new Provider<RegistrationAddCreditCardActivity_Metacode>() {
            @Override
            public RegistrationAddCreditCardActivity_Metacode get() {
                return new RegistrationAddCreditCardActivity_Metacode();
            }
        };
        Class<?>[] interfaces177 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(RegistrationAddCreditCardActivity.class,
            new Context(RegistrationAddCreditCardActivity.class, provider177, interfaces177));
        Provider<SearchAddressOnMapActivity_Metacode> provider178 = new Provider<SearchAddressOnMapActivity_Metacode>() {
            @Override
            public SearchAddressOnMapActivity_Metacode get() {
                return new SearchAddressOnMapActivity_Metacode();
            }
        };
        Class<?>[] interfaces178 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(SearchAddressOnMapActivity.class,
            new Context(SearchAddressOnMapActivity.class, provider178, interfaces178));
        Provider<SelectAddressActivity_Metacode> provider179 = new Provider<SelectAddressActivity_Metacode>() {
            @Override
            public SelectAddressActivity_Metacode get() {
                return new SelectAddressActivity_Metacode();
            }
        };
        Class<?>[] interfaces179 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(SelectAddressActivity.class,
            new Context(SelectAddressActivity.class, provider179, interfaces179));
        Provider<SettingsActivity_Metacode> provider180 = new Provider<SettingsActivity_Metacode>() {
            @Override
            public SettingsActivity_Metacode get() {
                return new SettingsActivity_Metacode();
            }
        };
        Class<?>[] interfaces180 = new Class<?>[] {Inject.class};
        map.put(SettingsActivity.class,
            new Context(SettingsActivity.class, provider180, interfaces180));
        Provider<ShipTerminalDetailsActivity_Metacode> provider181 = new Provider<ShipTerminalDetailsActivity_Metacode>() {
            @Override
            public ShipTerminalDetailsActivity_Metacode get() {
                return new ShipTerminalDetailsActivity_Metacode();
            }
        };
        Class<?>[] interfaces181 = new Class<?>[] {Producer.class, FindView.class};
        map.put(ShipTerminalDetailsActivity.class,
            new Context(ShipTerminalDetailsActivity.class, provider181, interfaces181));
        Provider<SplashScreenActivity_Metacode> provider182 = new Provider<SplashScreenActivity_Metacode>() {
            @Override
            public SplashScreenActivity_Metacode get() {
                return new SplashScreenActivity_Metacode();
            }
        };
        Class<?>[] interfaces182 = new Class<?>[] {Producer.class, Inject.class};
        map.put(SplashScreenActivity.class,
            new Context(SplashScreenActivity.class, provider182, interfaces182));
        Provider<SurveyActivity_Metacode> provider183 = new Provider<SurveyActivity_Metacode>() {
            @Override
            public SurveyActivity_Metacode get() {
                return new SurveyActivity_Metacode();
            }
        };
        Class<?>[] interfaces183 = new Class<?>[] {Inject.class, Retain.class};
        map.put(SurveyActivity.class,
            new Context(SurveyActivity.class, provider183, interfaces183));
        Provider<TrainStationDetailsActivity_Metacode> provider184 = new Provider<TrainStationDetailsActivity_Metacode>() {
            @Override
            public TrainStationDetailsActivity_Metacode get() {
                return new TrainStationDetailsActivity_Metacode();
            }
        };
        Class<?>[] interfaces184 = new Class<?>[] {Producer.class};
        map.put(TrainStationDetailsActivity.class,
            new Context(TrainStationDetailsActivity.class, provider184, interfaces184));
        Provider<WelcomeActivity_Metacode> provider185 = new Provider<WelcomeActivity_Metacode>() {
            @Override
            public WelcomeActivity_Metacode get() {
                return new WelcomeActivity_Metacode();
            }
        };
        Class<?>[] interfaces185 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(WelcomeActivity.class,
            new Context(WelcomeActivity.class, provider185, interfaces185));
        Provider<BaseActionActivity_Metacode> provider186 = new Provider<BaseActionActivity_Metacode>() {
            @Override
            public BaseActionActivity_Metacode get() {
                return new BaseActionActivity_Metacode();
            }
        };
        Class<?>[] interfaces186 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(BaseActionActivity.class,
            new Context(BaseActionActivity.class, provider186, interfaces186));
        Provider<BaseArrivalDetailsActivity_Metacode> provider187 = new Provider<BaseArrivalDetailsActivity_Metacode>() {
            @Override
            public BaseArrivalDetailsActivity_Metacode get() {
                return new BaseArrivalDetailsActivity_Metacode();
            }
        };
        Class<?>[] interfaces187 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(BaseArrivalDetailsActivity.class,
            new Context(BaseArrivalDetailsActivity.class, provider187, interfaces187));
        Provider<BaseFragmentActivity_Metacode> provider188 = new Provider<BaseFragmentActivity_Metacode>() {
            @Override
            public BaseFragmentActivity_Metacode get() {
                return new BaseFragmentActivity_Metacode();
            }
        };
        Class<?>[] interfaces188 = new Class<?>[] {Inject.class, Subscribe.class};
        map.put(BaseFragmentActivity.class,
            new Context(BaseFragmentActivity.class, provider188, interfaces188));
        Provider<BaseSearchAddressOnMapActivity_Metacode> provider189 = new Provider<BaseSearchAddressOnMapActivity_Metacode>() {
            @Override
            public BaseSearchAddressOnMapActivity_Metacode get() {
                return new BaseSearchAddressOnMapActivity_Metacode();
            }
        };
        Class<?>[] interfaces189 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(BaseSearchAddressOnMapActivity.class,
            new Context(BaseSearchAddressOnMapActivity.class, provider189, interfaces189));
        Provider<BaseToolbarActivity_Metacode> provider190 = new Provider<BaseToolbarActivity_Metacode>() {
            @Override
            public BaseToolbarActivity_Metacode get() {
                return new BaseToolbarActivity_Metacode();
            }
        };
        Class<?>[] interfaces190 = new Class<?>[] {Inject.class, Subscribe.class, FindView.class};
        map.put(BaseToolbarActivity.class,
            new Context(BaseToolbarActivity.class, provider190, interfaces190));
        Provider<CustomerServiceActivity_Metacode> provider191 = new Provider<CustomerServiceActivity_Metacode>() {
            @Override
            public CustomerServiceActivity_Metacode get() {
                return new CustomerServiceActivity_Metacode();
            }
        };
        Class<?>[] interfaces191 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(CustomerServiceActivity.class,
            new Context(CustomerServiceActivity.class, provider191, interfaces191));
        Provider<CustomerServiceContactsActivity_Metacode> provider192 = new Provider<CustomerServiceContactsActivity_Metacode>() {
            @Override
            public CustomerServiceContactsActivity_Metacode get() {
                return new CustomerServiceContactsActivity_Metacode();
            }
        };
        Class<?>[] interfaces192 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(CustomerServiceContactsActivity.class,
            new Context(CustomerServiceContactsActivity.class, provider192, interfaces192));
        Provider<CustomerServiceLicensesActivity_Metacode> provider193 = new Provider<CustomerServiceLicensesActivity_Metacode>() {
            @Override
            public CustomerServiceLicensesActivity_Metacode get() {
                return new CustomerServiceLicensesActivity_Metacode();
            }
        };
        Class<?>[] interfaces193 = new Class<?>[] {Producer.class, FindView.class};
        map.put(CustomerServiceLicensesActivity.class,
            new Context(CustomerServiceLicensesActivity.class, provider193, interfaces193));
        Provider<NotificationActivity_Metacode> provider194 = new Provider<NotificationActivity_Metacode>() {
            @Override
            public NotificationActivity_Metacode get() {
                return new NotificationActivity_Metacode();
            }
        };
        Class<?>[] interfaces194 = new Class<?>[] {Inject.class};
        map.put(NotificationActivity.class,
            new Context(NotificationActivity.class, provider194, interfaces194));
        Provider<AccountInfoActivity_Metacode> provider195 = new Provider<AccountInfoActivity_Metacode>() {
            @Override
            public AccountInfoActivity_Metacode get() {
                return new AccountInfoActivity_Metacode();
            }
        };
        Class<?>[] interfaces195 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(AccountInfoActivity.class,
            new Context(AccountInfoActivity.class, provider195, interfaces195));
        Provider<LoginActivity_Metacode> provider196 = new Provider<LoginActivity_Metacode>() {
            @Override
            public LoginActivity_Metacode get() {
                return new LoginActivity_Metacode();
            }
        };
        Class<?>[] interfaces196 = new Class<?>[] {FindView.class};
        map.put(LoginActivity.class,
            new Context(LoginActivity.class, provider196, interfaces196));
        Provider<ProfilePaymentTypeActivity_Metacode> provider197 = new Provider<ProfilePaymentTypeActivity_Metacode>() {
            @Override
            public ProfilePaymentTypeActivity_Metacode get() {
                return new ProfilePaymentTypeActivity_Metacode();
            }
        };
        Class<?>[] interfaces197 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(ProfilePaymentTypeActivity.class,
            new Context(ProfilePaymentTypeActivity.class, provider197, interfaces197));
        Provider<LoginCorporateActivity_Metacode> provider198 = new Provider<LoginCorporateActivity_Metacode>() {
            @Override
            public LoginCorporateActivity_Metacode get() {
                return new LoginCorporateActivity_Metacode();
            }
        };
        Class<?>[] interfaces198 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(LoginCorporateActivity.class,
            new Context(LoginCorporateActivity.class, provider198, interfaces198));
        Provider<ProfileDiscountListActivity_Metacode> provider199 = new Provider<ProfileDiscountListActivity_Metacode>() {
            @Override
            public ProfileDiscountListActivity_Metacode get() {
                return new ProfileDiscountListActivity_Metacode();
            }
        };
        Class<?>[] interfaces199 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(ProfileDiscountListActivity.class,
            new Context(ProfileDiscountListActivity.class, provider199, interfaces199));
        Provider<ProfileDiscountsActivity_Metacode> provider200 = new Provider<ProfileDiscountsActivity_Metacode>() {
            @Override
            public ProfileDiscountsActivity_Metacode get() {
                return new ProfileDiscountsActivity_Metacode();
            }
        };
        Class<?>[] interfaces200 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(ProfileDiscountsActivity.class,
            new Context(ProfileDiscountsActivity.class, provider200, interfaces200));
        Provider<ProfileReferralProgramActivity_Metacode> provider201 = new Provider<ProfileReferralProgramActivity_Metacode>() {
            @Override
            public ProfileReferralProgramActivity_Metacode get() {
                return new ProfileReferralProgramActivity_Metacode();
            }
        };
        Class<?>[] interfaces201 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(ProfileReferralProgramActivity.class,
            new Context(ProfileReferralProgramActivity.class, provider201, interfaces201));
        Provider<BaseLoginIndividualActivity_Metacode> provider202 = new Provider<BaseLoginIndividualActivity_Metacode>() {
            @Override
            public BaseLoginIndividualActivity_Metacode get() {
                return new BaseLoginIndividualActivity_Metacode();
            }
        };
        Class<?>[] interfaces202 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(BaseLoginIndividualActivity.class,
            new Context(BaseLoginIndividualActivity.class, provider202, interfaces202));
        Provider<LoginIndividualActivity_Metacode> provider203 = new Provider<LoginIndividualActivity_Metacode>() {
            @Override
            public LoginIndividualActivity_Metacode get() {
                return new LoginIndividualActivity_Metacode();
            }
        };
        Class<?>[] interfaces203 = new Class<?>[] {Producer.class, FindView.class};
        map.put(LoginIndividualActivity.class,
            new Context(LoginIndividualActivity.class, provider203, interfaces203));
        Provider<RecoveryPasswordActivity_Metacode> provider204 = new Provider<RecoveryPasswordActivity_Metacode>() {
            @Override
            public RecoveryPasswordActivity_Metacode get() {
                return new RecoveryPasswordActivity_Metacode();
            }
        };
        Class<?>[] interfaces204 = new Class<?>[] {Producer.class, FindView.class};
        map.put(RecoveryPasswordActivity.class,
            new Context(RecoveryPasswordActivity.class, provider204, interfaces204));
        Provider<RegisterIndividualActivity_Metacode> provider205 = new Provider<RegisterIndividualActivity_Metacode>() {
            @Override
            public RegisterIndividualActivity_Metacode get() {
                return new RegisterIndividualActivity_Metacode();
            }
        };
        Class<?>[] interfaces205 = new Class<?>[] {Producer.class, FindView.class};
        map.put(RegisterIndividualActivity.class,
            new Context(RegisterIndividualActivity.class, provider205, interfaces205));
        Provider<SuccessRegistrationActivity_Metacode> provider206 = new Provider<SuccessRegistrationActivity_Metacode>() {
            @Override
            public SuccessRegistrationActivity_Metacode get() {
                return new SuccessRegistrationActivity_Metacode();
            }
        };
        Class<?>[] interfaces206 = new Class<?>[] {Producer.class, FindView.class};
        map.put(SuccessRegistrationActivity.class,
            new Context(SuccessRegistrationActivity.class, provider206, interfaces206));
        Provider<ClientMapFragment_Metacode> provider207 = new Provider<ClientMapFragment_Metacode>() {
            @Override
            public ClientMapFragment_Metacode get() {
                return new ClientMapFragment_Metacode();
            }
        };
        Class<?>[] interfaces207 = new Class<?>[] {Inject.class};
        map.put(ClientMapFragment.class,
            new Context(ClientMapFragment.class, provider207, interfaces207));
        Provider<ClientProgressDialogFragment_Metacode> provider208 = new Provider<ClientProgressDialogFragment_Metacode>() {
            @Override
            public ClientProgressDialogFragment_Metacode get() {
                return new ClientProgressDialogFragment_Metacode();
            }
        };
        Class<?>[] interfaces208 = new Class<?>[] {Producer.class, Inject.class};
        map.put(ClientProgressDialogFragment.class,
            new Context(ClientProgressDialogFragment.class, provider208, interfaces208));
        Provider<RootDetectedModalFragment_Metacode> provider209 = new Provider<RootDetectedModalFragment_Metacode>() {
            @Override
            public RootDetectedModalFragment_Metacode get() {
                return new RootDetectedModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces209 = new Class<?>[] {FindView.class};
        map.put(RootDetectedModalFragment.class,
            new Context(RootDetectedModalFragment.class, provider209, interfaces209));
        Provider<SubmitButtonsFragment_Metacode> provider210 = new Provider<SubmitButtonsFragment_Metacode>() {
            @Override
            public SubmitButtonsFragment_Metacode get() {
                return new SubmitButtonsFragment_Metacode();
            }
        };
        Class<?>[] interfaces210 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(SubmitButtonsFragment.class,
            new Context(SubmitButtonsFragment.class, provider210, interfaces210));
        Provider<BaseSwipeAdapter_Metacode> provider211 = new Provider<BaseSwipeAdapter_Metacode>() {
            @Override
            public BaseSwipeAdapter_Metacode get() {
                return new BaseSwipeAdapter_Metacode();
            }
        };
        Class<?>[] interfaces211 = new Class<?>[] {Inject.class};
        map.put(BaseSwipeAdapter.class,
            new Context(BaseSwipeAdapter.class, provider211, interfaces211));
        Provider<BaseSwipeAdapter_SwipeItemViewHolder_Metacode> provider212 = new Provider<BaseSwipeAdapter_SwipeItemViewHolder_Metacode>() {
            @Override
            public BaseSwipeAdapter_SwipeItemViewHolder_Metacode get() {
                return new BaseSwipeAdapter_SwipeItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces212 = new Class<?>[] {FindView.class};
        map.put(BaseSwipeAdapter.SwipeItemViewHolder.class,
            new Context(BaseSwipeAdapter.SwipeItemViewHolder.class, provider212, interfaces212));
        Provider<ProfilePaymentsBaseAdapter_Metacode> provider213 = new Provider<ProfilePaymentsBaseAdapter_Metacode>() {
            @Override
            public ProfilePaymentsBaseAdapter_Metacode get() {
                return new ProfilePaymentsBaseAdapter_Metacode();
            }
        };
        Class<?>[] interfaces213 = new Class<?>[] {Inject.class};
        map.put(ProfilePaymentsBaseAdapter.class,
            new Context(ProfilePaymentsBaseAdapter.class, provider213, interfaces213));
        Provider<SwipeToRemoveAdapter_Metacode> provider214 = new Provider<SwipeToRemoveAdapter_Metacode>() {
            @Override
            public SwipeToRemoveAdapter_Metacode get() {
                return new SwipeToRemoveAdapter_Metacode();
            }
        };
        Class<?>[] interfaces214 = new Class<?>[] {Inject.class};
        map.put(SwipeToRemoveAdapter.class,
            new Context(SwipeToRemoveAdapter.class, provider214, interfaces214));
        Provider<SwipeToRemoveAdapter_ItemViewHolder_Metacode> provider215 = new Provider<SwipeToRemoveAdapter_ItemViewHolder_Metacode>() {
            @Override
            public SwipeToRemoveAdapter_ItemViewHolder_Metacode get() {
                return new SwipeToRemoveAdapter_ItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces215 = new Class<?>[] {FindView.class};
        map.put(SwipeToRemoveAdapter.ItemViewHolder.class,
            new Context(SwipeToRemoveAdapter.ItemViewHolder.class, provider215, interfaces215));
        Provider<AddressAdapter_Metacode> provider216 = new Provider<AddressAdapter_Metacode>() {
            @Override
            public AddressAdapter_Metacode get() {
                return new AddressAdapter_Metacode();
            }
        };
        Class<?>[] interfaces216 = new Class<?>[] {Inject.class};
        map.put(AddressAdapter.class,
            new Context(AddressAdapter.class, provider216, interfaces216));
        Provider<AddressAdapter_AddressItemViewHolder_Metacode> provider217 = new Provider<AddressAdapter_AddressItemViewHolder_Metacode>() {
            @Override
            public AddressAdapter_AddressItemViewHolder_Metacode get() {
                return new AddressAdapter_AddressItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces217 = new Class<?>[] {FindView.class};
        map.put(AddressAdapter.AddressItemViewHolder.class,
            new Context(AddressAdapter.AddressItemViewHolder.class, provider217, interfaces217));
        Provider<AddressContactBookModalFragment_Metacode> provider218 = new Provider<AddressContactBookModalFragment_Metacode>() {
            @Override
            public AddressContactBookModalFragment_Metacode get() {
                return new AddressContactBookModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces218 = new Class<?>[] {Inject.class};
        map.put(AddressContactBookModalFragment.class,
            new Context(AddressContactBookModalFragment.class, provider218, interfaces218));
        Provider<AirlineAdapter_Metacode> provider219 = new Provider<AirlineAdapter_Metacode>() {
            @Override
            public AirlineAdapter_Metacode get() {
                return new AirlineAdapter_Metacode();
            }
        };
        Class<?>[] interfaces219 = new Class<?>[] {Inject.class};
        map.put(AirlineAdapter.class,
            new Context(AirlineAdapter.class, provider219, interfaces219));
        Provider<AirlineAdapter_AirlineItemViewHolder_Metacode> provider220 = new Provider<AirlineAdapter_AirlineItemViewHolder_Metacode>() {
            @Override
            public AirlineAdapter_AirlineItemViewHolder_Metacode get() {
                return new AirlineAdapter_AirlineItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces220 = new Class<?>[] {FindView.class};
        map.put(AirlineAdapter.AirlineItemViewHolder.class,
            new Context(AirlineAdapter.AirlineItemViewHolder.class, provider220, interfaces220));
        Provider<AirlinesFragment_Metacode> provider221 = new Provider<AirlinesFragment_Metacode>() {
            @Override
            public AirlinesFragment_Metacode get() {
                return new AirlinesFragment_Metacode();
            }
        };
        Class<?>[] interfaces221 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(AirlinesFragment.class,
            new Context(AirlinesFragment.class, provider221, interfaces221));
        Provider<AirportsFragment_Metacode> provider222 = new Provider<AirportsFragment_Metacode>() {
            @Override
            public AirportsFragment_Metacode get() {
                return new AirportsFragment_Metacode();
            }
        };
        Class<?>[] interfaces222 = new Class<?>[] {Producer.class, Inject.class};
        map.put(AirportsFragment.class,
            new Context(AirportsFragment.class, provider222, interfaces222));
        Provider<BaseAddressListModalFragment_Metacode> provider223 = new Provider<BaseAddressListModalFragment_Metacode>() {
            @Override
            public BaseAddressListModalFragment_Metacode get() {
                return new BaseAddressListModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces223 = new Class<?>[] {Inject.class, FindView.class};
        map.put(BaseAddressListModalFragment.class,
            new Context(BaseAddressListModalFragment.class, provider223, interfaces223));
        Provider<BaseRecyclerAddressFragment_Metacode> provider224 = new Provider<BaseRecyclerAddressFragment_Metacode>() {
            @Override
            public BaseRecyclerAddressFragment_Metacode get() {
                return new BaseRecyclerAddressFragment_Metacode();
            }
        };
        Class<?>[] interfaces224 = new Class<?>[] {Retain.class};
        map.put(BaseRecyclerAddressFragment.class,
            new Context(BaseRecyclerAddressFragment.class, provider224, interfaces224));
        Provider<CallSupportCenterConfirmModalFragment_Metacode> provider225 = new Provider<CallSupportCenterConfirmModalFragment_Metacode>() {
            @Override
            public CallSupportCenterConfirmModalFragment_Metacode get() {
                return new CallSupportCenterConfirmModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces225 = new Class<?>[] {Inject.class};
        map.put(CallSupportCenterConfirmModalFragment.class,
            new Context(CallSupportCenterConfirmModalFragment.class, provider225, interfaces225));
        Provider<CreateFavoriteAddressModalFragment_Metacode> provider226 = new Provider<CreateFavoriteAddressModalFragment_Metacode>() {
            @Override
            public CreateFavoriteAddressModalFragment_Metacode get() {
                return new CreateFavoriteAddressModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces226 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(CreateFavoriteAddressModalFragment.class,
            new Context(CreateFavoriteAddressModalFragment.class, provider226, interfaces226));
        Provider<CruiseTerminalMeetingPointsFragment_Metacode> provider227 = new Provider<CruiseTerminalMeetingPointsFragment_Metacode>() {
            @Override
            public CruiseTerminalMeetingPointsFragment_Metacode get() {
                return new CruiseTerminalMeetingPointsFragment_Metacode();
            }
        };
        Class<?>[] interfaces227 = new Class<?>[] {Producer.class, Inject.class};
        map.put(CruiseTerminalMeetingPointsFragment.class,
            new Context(CruiseTerminalMeetingPointsFragment.class, provider227, interfaces227));
        Provider<CruiseTerminalsFragment_Metacode> provider228 = new Provider<CruiseTerminalsFragment_Metacode>() {
            @Override
            public CruiseTerminalsFragment_Metacode get() {
                return new CruiseTerminalsFragment_Metacode();
            }
        };
        Class<?>[] interfaces228 = new Class<?>[] {Producer.class, Inject.class};
        map.put(CruiseTerminalsFragment.class,
            new Context(CruiseTerminalsFragment.class, provider228, interfaces228));
        Provider<MeetingPointListModalFragment_Metacode> provider229 = new Provider<MeetingPointListModalFragment_Metacode>() {
            @Override
            public MeetingPointListModalFragment_Metacode get() {
                return new MeetingPointListModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces229 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(MeetingPointListModalFragment.class,
            new Context(MeetingPointListModalFragment.class, provider229, interfaces229));
        Provider<MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode> provider230 = new Provider<MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode>() {
            @Override
            public MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode get() {
                return new MeetingPointListModalFragment_SwitchCustomerTypeConfirmModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces230 = new Class<?>[] {Retain.class};
        map.put(MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment.class,
            new Context(MeetingPointListModalFragment.SwitchCustomerTypeConfirmModalFragment.class, provider230, interfaces230));
        Provider<MyAddressConfirmFragment_Metacode> provider231 = new Provider<MyAddressConfirmFragment_Metacode>() {
            @Override
            public MyAddressConfirmFragment_Metacode get() {
                return new MyAddressConfirmFragment_Metacode();
            }
        };
        Class<?>[] interfaces231 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(MyAddressConfirmFragment.class,
            new Context(MyAddressConfirmFragment.class, provider231, interfaces231));
        Provider<MyAddressDetailsFragment_Metacode> provider232 = new Provider<MyAddressDetailsFragment_Metacode>() {
            @Override
            public MyAddressDetailsFragment_Metacode get() {
                return new MyAddressDetailsFragment_Metacode();
            }
        };
        Class<?>[] interfaces232 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(MyAddressDetailsFragment.class,
            new Context(MyAddressDetailsFragment.class, provider232, interfaces232));
        Provider<MyAddressDetailsToolbarFragment_Metacode> provider233 = new Provider<MyAddressDetailsToolbarFragment_Metacode>() {
            @Override
            public MyAddressDetailsToolbarFragment_Metacode get() {
                return new MyAddressDetailsToolbarFragment_Metacode();
            }
        };
        Class<?>[] interfaces233 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(MyAddressDetailsToolbarFragment.class,
            new Context(MyAddressDetailsToolbarFragment.class, provider233, interfaces233));
        Provider<MyAddressMapContainerFragment_Metacode> provider234 = new Provider<MyAddressMapContainerFragment_Metacode>() {
            @Override
            public MyAddressMapContainerFragment_Metacode get() {
                return new MyAddressMapContainerFragment_Metacode();
            }
        };
        Class<?>[] interfaces234 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(MyAddressMapContainerFragment.class,
            new Context(MyAddressMapContainerFragment.class, provider234, interfaces234));
        Provider<MyAddressMapFragment_Metacode> provider235 = new Provider<MyAddressMapFragment_Metacode>() {
            @Override
            public MyAddressMapFragment_Metacode get() {
                return new MyAddressMapFragment_Metacode();
            }
        };
        Class<?>[] interfaces235 = new Class<?>[] {Producer.class, Inject.class};
        map.put(MyAddressMapFragment.class,
            new Context(MyAddressMapFragment.class, provider235, interfaces235));
        Provider<MyAddressSearchByNameAdapter_MyAddressItemViewHolder_Metacode> provider236 = new Provider<MyAddressSearchByNameAdapter_MyAddressItemViewHolder_Metacode>() {
            @Override
            public MyAddressSearchByNameAdapter_MyAddressItemViewHolder_Metacode get() {
                return new MyAddressSearchByNameAdapter_MyAddressItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces236 = new Class<?>[] {FindView.class};
        map.put(MyAddressSearchByNameAdapter.MyAddressItemViewHolder.class,
            new Context(MyAddressSearchByNameAdapter.MyAddressItemViewHolder.class, provider236, interfaces236));
        Provider<MyAddressSearchByNameFragment_Metacode> provider237 = new Provider<MyAddressSearchByNameFragment_Metacode>() {
            @Override
            public MyAddressSearchByNameFragment_Metacode get() {
                return new MyAddressSearchByNameFragment_Metacode();
            }
        };
        Class<?>[] interfaces237 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(MyAddressSearchByNameFragment.class,
            new Context(MyAddressSearchByNameFragment.class, provider237, interfaces237));
        Provider<MyAddressesAdapter_MyAddressViewHolder_Metacode> provider238 = new Provider<MyAddressesAdapter_MyAddressViewHolder_Metacode>() {
            @Override
            public MyAddressesAdapter_MyAddressViewHolder_Metacode get() {
                return new MyAddressesAdapter_MyAddressViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces238 = new Class<?>[] {FindView.class};
        map.put(MyAddressesAdapter.MyAddressViewHolder.class,
            new Context(MyAddressesAdapter.MyAddressViewHolder.class, provider238, interfaces238));
        Provider<RecentAddressAdapter_RecentItemViewHolder_Metacode> provider239 = new Provider<RecentAddressAdapter_RecentItemViewHolder_Metacode>() {
            @Override
            public RecentAddressAdapter_RecentItemViewHolder_Metacode get() {
                return new RecentAddressAdapter_RecentItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces239 = new Class<?>[] {FindView.class};
        map.put(RecentAddressAdapter.RecentItemViewHolder.class,
            new Context(RecentAddressAdapter.RecentItemViewHolder.class, provider239, interfaces239));
        Provider<RemoveFavoriteAddressConfirmModalFragment_Metacode> provider240 = new Provider<RemoveFavoriteAddressConfirmModalFragment_Metacode>() {
            @Override
            public RemoveFavoriteAddressConfirmModalFragment_Metacode get() {
                return new RemoveFavoriteAddressConfirmModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces240 = new Class<?>[] {Retain.class};
        map.put(RemoveFavoriteAddressConfirmModalFragment.class,
            new Context(RemoveFavoriteAddressConfirmModalFragment.class, provider240, interfaces240));
        Provider<SearchAddressByNameFragment_Metacode> provider241 = new Provider<SearchAddressByNameFragment_Metacode>() {
            @Override
            public SearchAddressByNameFragment_Metacode get() {
                return new SearchAddressByNameFragment_Metacode();
            }
        };
        Class<?>[] interfaces241 = new Class<?>[] {Producer.class, Inject.class};
        map.put(SearchAddressByNameFragment.class,
            new Context(SearchAddressByNameFragment.class, provider241, interfaces241));
        Provider<SearchAddressOnMapFragment_Metacode> provider242 = new Provider<SearchAddressOnMapFragment_Metacode>() {
            @Override
            public SearchAddressOnMapFragment_Metacode get() {
                return new SearchAddressOnMapFragment_Metacode();
            }
        };
        Class<?>[] interfaces242 = new Class<?>[] {Inject.class};
        map.put(SearchAddressOnMapFragment.class,
            new Context(SearchAddressOnMapFragment.class, provider242, interfaces242));
        Provider<SelectAddressAdapter_Metacode> provider243 = new Provider<SelectAddressAdapter_Metacode>() {
            @Override
            public SelectAddressAdapter_Metacode get() {
                return new SelectAddressAdapter_Metacode();
            }
        };
        Class<?>[] interfaces243 = new Class<?>[] {Producer.class, Inject.class};
        map.put(SelectAddressAdapter.class,
            new Context(SelectAddressAdapter.class, provider243, interfaces243));
        Provider<SelectAddressAdapter_HeaderViewHolder_Metacode> provider244 = new Provider<SelectAddressAdapter_HeaderViewHolder_Metacode>() {
            @Override
            public SelectAddressAdapter_HeaderViewHolder_Metacode get() {
                return new SelectAddressAdapter_HeaderViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces244 = new Class<?>[] {FindView.class};
        map.put(SelectAddressAdapter.HeaderViewHolder.class,
            new Context(SelectAddressAdapter.HeaderViewHolder.class, provider244, interfaces244));
        Provider<SelectAddressFragment_Metacode> provider245 = new Provider<SelectAddressFragment_Metacode>() {
            @Override
            public SelectAddressFragment_Metacode get() {
                return new SelectAddressFragment_Metacode();
            }
        };
        Class<?>[] interfaces245 = new Class<?>[] {Producer.class, Inject.class};
        map.put(SelectAddressFragment.class,
            new Context(SelectAddressFragment.class, provider245, interfaces245));
        Provider<SelectAddressStopListHeaderFragment_Metacode> provider246 = new Provider<SelectAddressStopListHeaderFragment_Metacode>() {
            @Override
            public SelectAddressStopListHeaderFragment_Metacode get() {
                return new SelectAddressStopListHeaderFragment_Metacode();
            }
        };
        Class<?>[] interfaces246 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(SelectAddressStopListHeaderFragment.class,
            new Context(SelectAddressStopListHeaderFragment.class, provider246, interfaces246));
        Provider<SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode> provider247 = new Provider<SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode>() {
            @Override
            public SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode get() {
                return new SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces247 = new Class<?>[] {FindView.class};
        map.put(SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder.class,
            new Context(SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder.class, provider247, interfaces247));
        Provider<SelectFavoriteAddressFragment_Metacode> provider248 = new Provider<SelectFavoriteAddressFragment_Metacode>() {
            @Override
            public SelectFavoriteAddressFragment_Metacode get() {
                return new SelectFavoriteAddressFragment_Metacode();
            }
        };
        Class<?>[] interfaces248 = new Class<?>[] {Producer.class, Inject.class};
        map.put(SelectFavoriteAddressFragment.class,
            new Context(SelectFavoriteAddressFragment.class, provider248, interfaces248));
        Provider<SpecialPlaceMeetingPointsModalFragment_Metacode> provider249 = new Provider<SpecialPlaceMeetingPointsModalFragment_Metacode>() {
            @Override
            public SpecialPlaceMeetingPointsModalFragment_Metacode get() {
                return new SpecialPlaceMeetingPointsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces249 = new Class<?>[] {Producer.class, Inject.class};
        map.put(SpecialPlaceMeetingPointsModalFragment.class,
            new Context(SpecialPlaceMeetingPointsModalFragment.class, provider249, interfaces249));
        Provider<SpecialPlaceTypeAdapter_Metacode> provider250 = new Provider<SpecialPlaceTypeAdapter_Metacode>() {
            @Override
            public SpecialPlaceTypeAdapter_Metacode get() {
                return new SpecialPlaceTypeAdapter_Metacode();
            }
        };
        Class<?>[] interfaces250 = new Class<?>[] {Inject.class};
        map.put(SpecialPlaceTypeAdapter.class,
            new Context(SpecialPlaceTypeAdapter.class, provider250, interfaces250));
        Provider<SpecialPlaceTypesModalFragment_Metacode> provider251 = new Provider<SpecialPlaceTypesModalFragment_Metacode>() {
            @Override
            public SpecialPlaceTypesModalFragment_Metacode get() {
                return new SpecialPlaceTypesModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces251 = new Class<?>[] {Producer.class, Inject.class};
        map.put(SpecialPlaceTypesModalFragment.class,
            new Context(SpecialPlaceTypesModalFragment.class, provider251, interfaces251));
        Provider<SpecialPlacesModalFragment_Metacode> provider252 = new Provider<SpecialPlacesModalFragment_Metacode>() {
            @Override
            public SpecialPlacesModalFragment_Metacode get() {
                return new SpecialPlacesModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces252 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(SpecialPlacesModalFragment.class,
            new Context(SpecialPlacesModalFragment.class, provider252, interfaces252));
        Provider<TerminalsFragment_Metacode> provider253 = new Provider<TerminalsFragment_Metacode>() {
            @Override
            public TerminalsFragment_Metacode get() {
                return new TerminalsFragment_Metacode();
            }
        };
        Class<?>[] interfaces253 = new Class<?>[] {Producer.class, Inject.class};
        map.put(TerminalsFragment.class,
            new Context(TerminalsFragment.class, provider253, interfaces253));
        Provider<TrainStationsFragment_Metacode> provider254 = new Provider<TrainStationsFragment_Metacode>() {
            @Override
            public TrainStationsFragment_Metacode get() {
                return new TrainStationsFragment_Metacode();
            }
        };
        Class<?>[] interfaces254 = new Class<?>[] {Producer.class, Inject.class};
        map.put(TrainStationsFragment.class,
            new Context(TrainStationsFragment.class, provider254, interfaces254));
        Provider<AddDiscountModalFragment_Metacode> provider255 = new Provider<AddDiscountModalFragment_Metacode>() {
            @Override
            public AddDiscountModalFragment_Metacode get() {
                return new AddDiscountModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces255 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(AddDiscountModalFragment.class,
            new Context(AddDiscountModalFragment.class, provider255, interfaces255));
        Provider<AddDriverNotesModalFragment_Metacode> provider256 = new Provider<AddDriverNotesModalFragment_Metacode>() {
            @Override
            public AddDriverNotesModalFragment_Metacode get() {
                return new AddDriverNotesModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces256 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(AddDriverNotesModalFragment.class,
            new Context(AddDriverNotesModalFragment.class, provider256, interfaces256));
        Provider<AddPassengerModalFragment_Metacode> provider257 = new Provider<AddPassengerModalFragment_Metacode>() {
            @Override
            public AddPassengerModalFragment_Metacode get() {
                return new AddPassengerModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces257 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(AddPassengerModalFragment.class,
            new Context(AddPassengerModalFragment.class, provider257, interfaces257));
        Provider<AddProfilePaymentMethodModalFragment_Metacode> provider258 = new Provider<AddProfilePaymentMethodModalFragment_Metacode>() {
            @Override
            public AddProfilePaymentMethodModalFragment_Metacode get() {
                return new AddProfilePaymentMethodModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces258 = new Class<?>[] {Retain.class};
        map.put(AddProfilePaymentMethodModalFragment.class,
            new Context(AddProfilePaymentMethodModalFragment.class, provider258, interfaces258));
        Provider<AsDirectedModalFragment_Metacode> provider259 = new Provider<AsDirectedModalFragment_Metacode>() {
            @Override
            public AsDirectedModalFragment_Metacode get() {
                return new AsDirectedModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces259 = new Class<?>[] {FindView.class};
        map.put(AsDirectedModalFragment.class,
            new Context(AsDirectedModalFragment.class, provider259, interfaces259));
        Provider<AvailableContactAdapter_Metacode> provider260 = new Provider<AvailableContactAdapter_Metacode>() {
            @Override
            public AvailableContactAdapter_Metacode get() {
                return new AvailableContactAdapter_Metacode();
            }
        };
        Class<?>[] interfaces260 = new Class<?>[] {Inject.class};
        map.put(AvailableContactAdapter.class,
            new Context(AvailableContactAdapter.class, provider260, interfaces260));
        Provider<AvailableContactAdapter_ViewHolder_Metacode> provider261 = new Provider<AvailableContactAdapter_ViewHolder_Metacode>() {
            @Override
            public AvailableContactAdapter_ViewHolder_Metacode get() {
                return new AvailableContactAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces261 = new Class<?>[] {FindView.class};
        map.put(AvailableContactAdapter.ViewHolder.class,
            new Context(AvailableContactAdapter.ViewHolder.class, provider261, interfaces261));
        Provider<AvailableContactsModalFragment_Metacode> provider262 = new Provider<AvailableContactsModalFragment_Metacode>() {
            @Override
            public AvailableContactsModalFragment_Metacode get() {
                return new AvailableContactsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces262 = new Class<?>[] {FindView.class, Retain.class};
        map.put(AvailableContactsModalFragment.class,
            new Context(AvailableContactsModalFragment.class, provider262, interfaces262));
        Provider<AvailablePassengerAdapter_Metacode> provider263 = new Provider<AvailablePassengerAdapter_Metacode>() {
            @Override
            public AvailablePassengerAdapter_Metacode get() {
                return new AvailablePassengerAdapter_Metacode();
            }
        };
        Class<?>[] interfaces263 = new Class<?>[] {Inject.class};
        map.put(AvailablePassengerAdapter.class,
            new Context(AvailablePassengerAdapter.class, provider263, interfaces263));
        Provider<AvailablePassengerAdapter_ViewHolder_Metacode> provider264 = new Provider<AvailablePassengerAdapter_ViewHolder_Metacode>() {
            @Override
            public AvailablePassengerAdapter_ViewHolder_Metacode get() {
                return new AvailablePassengerAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces264 = new Class<?>[] {FindView.class};
        map.put(AvailablePassengerAdapter.ViewHolder.class,
            new Context(AvailablePassengerAdapter.ViewHolder.class, provider264, interfaces264));
        Provider<AvailablePassengersModalFragment_Metacode> provider265 = new Provider<AvailablePassengersModalFragment_Metacode>() {
            @Override
            public AvailablePassengersModalFragment_Metacode get() {
                return new AvailablePassengersModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces265 = new Class<?>[] {Inject.class, Retain.class};
        map.put(AvailablePassengersModalFragment.class,
            new Context(AvailablePassengersModalFragment.class, provider265, interfaces265));
        Provider<BaseBookingDetailsOptionsFragment_Metacode> provider266 = new Provider<BaseBookingDetailsOptionsFragment_Metacode>() {
            @Override
            public BaseBookingDetailsOptionsFragment_Metacode get() {
                return new BaseBookingDetailsOptionsFragment_Metacode();
            }
        };
        Class<?>[] interfaces266 = new Class<?>[] {Inject.class};
        map.put(BaseBookingDetailsOptionsFragment.class,
            new Context(BaseBookingDetailsOptionsFragment.class, provider266, interfaces266));
        Provider<BaseListWithAddButtonModalFragment_Metacode> provider267 = new Provider<BaseListWithAddButtonModalFragment_Metacode>() {
            @Override
            public BaseListWithAddButtonModalFragment_Metacode get() {
                return new BaseListWithAddButtonModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces267 = new Class<?>[] {FindView.class, Retain.class};
        map.put(BaseListWithAddButtonModalFragment.class,
            new Context(BaseListWithAddButtonModalFragment.class, provider267, interfaces267));
        Provider<BookingDetailsActiveModelFragment_Metacode> provider268 = new Provider<BookingDetailsActiveModelFragment_Metacode>() {
            @Override
            public BookingDetailsActiveModelFragment_Metacode get() {
                return new BookingDetailsActiveModelFragment_Metacode();
            }
        };
        Class<?>[] interfaces268 = new Class<?>[] {Producer.class, Inject.class};
        map.put(BookingDetailsActiveModelFragment.class,
            new Context(BookingDetailsActiveModelFragment.class, provider268, interfaces268));
        Provider<BookingDetailsMapFragment_Metacode> provider269 = new Provider<BookingDetailsMapFragment_Metacode>() {
            @Override
            public BookingDetailsMapFragment_Metacode get() {
                return new BookingDetailsMapFragment_Metacode();
            }
        };
        Class<?>[] interfaces269 = new Class<?>[] {Producer.class, Inject.class};
        map.put(BookingDetailsMapFragment.class,
            new Context(BookingDetailsMapFragment.class, provider269, interfaces269));
        Provider<BookingDetailsOptionsFragment_Metacode> provider270 = new Provider<BookingDetailsOptionsFragment_Metacode>() {
            @Override
            public BookingDetailsOptionsFragment_Metacode get() {
                return new BookingDetailsOptionsFragment_Metacode();
            }
        };
        Class<?>[] interfaces270 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(BookingDetailsOptionsFragment.class,
            new Context(BookingDetailsOptionsFragment.class, provider270, interfaces270));
        Provider<BookingDetailsStopListFragment_Metacode> provider271 = new Provider<BookingDetailsStopListFragment_Metacode>() {
            @Override
            public BookingDetailsStopListFragment_Metacode get() {
                return new BookingDetailsStopListFragment_Metacode();
            }
        };
        Class<?>[] interfaces271 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(BookingDetailsStopListFragment.class,
            new Context(BookingDetailsStopListFragment.class, provider271, interfaces271));
        Provider<BookingPaymentMethodModalFragment_Metacode> provider272 = new Provider<BookingPaymentMethodModalFragment_Metacode>() {
            @Override
            public BookingPaymentMethodModalFragment_Metacode get() {
                return new BookingPaymentMethodModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces272 = new Class<?>[] {Inject.class, Retain.class};
        map.put(BookingPaymentMethodModalFragment.class,
            new Context(BookingPaymentMethodModalFragment.class, provider272, interfaces272));
        Provider<BookingServicesAdapter_ViewHolder_Metacode> provider273 = new Provider<BookingServicesAdapter_ViewHolder_Metacode>() {
            @Override
            public BookingServicesAdapter_ViewHolder_Metacode get() {
                return new BookingServicesAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces273 = new Class<?>[] {Inject.class, FindView.class};
        map.put(BookingServicesAdapter.ViewHolder.class,
            new Context(BookingServicesAdapter.ViewHolder.class, provider273, interfaces273));
        Provider<ConfirmBookingOfferModalFragment_Metacode> provider274 = new Provider<ConfirmBookingOfferModalFragment_Metacode>() {
            @Override
            public ConfirmBookingOfferModalFragment_Metacode get() {
                return new ConfirmBookingOfferModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces274 = new Class<?>[] {Retain.class};
        map.put(ConfirmBookingOfferModalFragment.class,
            new Context(ConfirmBookingOfferModalFragment.class, provider274, interfaces274));
        Provider<ContactAdapter_ViewHolder_Metacode> provider275 = new Provider<ContactAdapter_ViewHolder_Metacode>() {
            @Override
            public ContactAdapter_ViewHolder_Metacode get() {
                return new ContactAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces275 = new Class<?>[] {FindView.class};
        map.put(ContactAdapter.ViewHolder.class,
            new Context(ContactAdapter.ViewHolder.class, provider275, interfaces275));
        Provider<ContactsModalFragment_Metacode> provider276 = new Provider<ContactsModalFragment_Metacode>() {
            @Override
            public ContactsModalFragment_Metacode get() {
                return new ContactsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces276 = new Class<?>[] {FindView.class, Retain.class};
        map.put(ContactsModalFragment.class,
            new Context(ContactsModalFragment.class, provider276, interfaces276));
        Provider<DiscountAdapter_DiscountItemViewHolder_Metacode> provider277 = new Provider<DiscountAdapter_DiscountItemViewHolder_Metacode>() {
            @Override
            public DiscountAdapter_DiscountItemViewHolder_Metacode get() {
                return new DiscountAdapter_DiscountItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces277 = new Class<?>[] {FindView.class};
        map.put(DiscountAdapter.DiscountItemViewHolder.class,
            new Context(DiscountAdapter.DiscountItemViewHolder.class, provider277, interfaces277));
        Provider<DiscountsModalFragment_Metacode> provider278 = new Provider<DiscountsModalFragment_Metacode>() {
            @Override
            public DiscountsModalFragment_Metacode get() {
                return new DiscountsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces278 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(DiscountsModalFragment.class,
            new Context(DiscountsModalFragment.class, provider278, interfaces278));
        Provider<EnterCvcModalFragment_Metacode> provider279 = new Provider<EnterCvcModalFragment_Metacode>() {
            @Override
            public EnterCvcModalFragment_Metacode get() {
                return new EnterCvcModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces279 = new Class<?>[] {FindView.class, Retain.class};
        map.put(EnterCvcModalFragment.class,
            new Context(EnterCvcModalFragment.class, provider279, interfaces279));
        Provider<JobDateTimePickerModalFragment_Metacode> provider280 = new Provider<JobDateTimePickerModalFragment_Metacode>() {
            @Override
            public JobDateTimePickerModalFragment_Metacode get() {
                return new JobDateTimePickerModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces280 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(JobDateTimePickerModalFragment.class,
            new Context(JobDateTimePickerModalFragment.class, provider280, interfaces280));
        Provider<LoyaltyCardListModalFragment_Metacode> provider281 = new Provider<LoyaltyCardListModalFragment_Metacode>() {
            @Override
            public LoyaltyCardListModalFragment_Metacode get() {
                return new LoyaltyCardListModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces281 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(LoyaltyCardListModalFragment.class,
            new Context(LoyaltyCardListModalFragment.class, provider281, interfaces281));
        Provider<OptionsModalFragment_Metacode> provider282 = new Provider<OptionsModalFragment_Metacode>() {
            @Override
            public OptionsModalFragment_Metacode get() {
                return new OptionsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces282 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(OptionsModalFragment.class,
            new Context(OptionsModalFragment.class, provider282, interfaces282));
        Provider<PassengerAdapter_Metacode> provider283 = new Provider<PassengerAdapter_Metacode>() {
            @Override
            public PassengerAdapter_Metacode get() {
                return new PassengerAdapter_Metacode();
            }
        };
        Class<?>[] interfaces283 = new Class<?>[] {Inject.class};
        map.put(PassengerAdapter.class,
            new Context(PassengerAdapter.class, provider283, interfaces283));
        Provider<PassengerAdapter_ViewHolder_Metacode> provider284 = new Provider<PassengerAdapter_ViewHolder_Metacode>() {
            @Override
            public PassengerAdapter_ViewHolder_Metacode get() {
                return new PassengerAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces284 = new Class<?>[] {FindView.class};
        map.put(PassengerAdapter.ViewHolder.class,
            new Context(PassengerAdapter.ViewHolder.class, provider284, interfaces284));
        Provider<PriceInfoModalFragment_Metacode> provider285 = new Provider<PriceInfoModalFragment_Metacode>() {
            @Override
            public PriceInfoModalFragment_Metacode get() {
                return new PriceInfoModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces285 = new Class<?>[] {FindView.class, Retain.class};
        map.put(PriceInfoModalFragment.class,
            new Context(PriceInfoModalFragment.class, provider285, interfaces285));
        Provider<ReferenceOptionAdapter_Metacode> provider286 = new Provider<ReferenceOptionAdapter_Metacode>() {
            @Override
            public ReferenceOptionAdapter_Metacode get() {
                return new ReferenceOptionAdapter_Metacode();
            }
        };
        Class<?>[] interfaces286 = new Class<?>[] {Retain.class};
        map.put(ReferenceOptionAdapter.class,
            new Context(ReferenceOptionAdapter.class, provider286, interfaces286));
        Provider<ReferenceOptionAdapter_ViewHolder_Metacode> provider287 = new Provider<ReferenceOptionAdapter_ViewHolder_Metacode>() {
            @Override
            public ReferenceOptionAdapter_ViewHolder_Metacode get() {
                return new ReferenceOptionAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces287 = new Class<?>[] {FindView.class};
        map.put(ReferenceOptionAdapter.ViewHolder.class,
            new Context(ReferenceOptionAdapter.ViewHolder.class, provider287, interfaces287));
        Provider<ReferenceOptionModalFragment_Metacode> provider288 = new Provider<ReferenceOptionModalFragment_Metacode>() {
            @Override
            public ReferenceOptionModalFragment_Metacode get() {
                return new ReferenceOptionModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces288 = new Class<?>[] {FindView.class, Retain.class};
        map.put(ReferenceOptionModalFragment.class,
            new Context(ReferenceOptionModalFragment.class, provider288, interfaces288));
        Provider<ReferenceValueModalFragment_Metacode> provider289 = new Provider<ReferenceValueModalFragment_Metacode>() {
            @Override
            public ReferenceValueModalFragment_Metacode get() {
                return new ReferenceValueModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces289 = new Class<?>[] {FindView.class, Retain.class};
        map.put(ReferenceValueModalFragment.class,
            new Context(ReferenceValueModalFragment.class, provider289, interfaces289));
        Provider<ReferencesModalFragment_Metacode> provider290 = new Provider<ReferencesModalFragment_Metacode>() {
            @Override
            public ReferencesModalFragment_Metacode get() {
                return new ReferencesModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces290 = new Class<?>[] {FindView.class, Retain.class};
        map.put(ReferencesModalFragment.class,
            new Context(ReferencesModalFragment.class, provider290, interfaces290));
        Provider<RemoveDiscountModalFragment_Metacode> provider291 = new Provider<RemoveDiscountModalFragment_Metacode>() {
            @Override
            public RemoveDiscountModalFragment_Metacode get() {
                return new RemoveDiscountModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces291 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(RemoveDiscountModalFragment.class,
            new Context(RemoveDiscountModalFragment.class, provider291, interfaces291));
        Provider<SelectCustomerTypeAdapter_ViewHolder_Metacode> provider292 = new Provider<SelectCustomerTypeAdapter_ViewHolder_Metacode>() {
            @Override
            public SelectCustomerTypeAdapter_ViewHolder_Metacode get() {
                return new SelectCustomerTypeAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces292 = new Class<?>[] {FindView.class};
        map.put(SelectCustomerTypeAdapter.ViewHolder.class,
            new Context(SelectCustomerTypeAdapter.ViewHolder.class, provider292, interfaces292));
        Provider<SelectCustomerTypeFragment_Metacode> provider293 = new Provider<SelectCustomerTypeFragment_Metacode>() {
            @Override
            public SelectCustomerTypeFragment_Metacode get() {
                return new SelectCustomerTypeFragment_Metacode();
            }
        };
        Class<?>[] interfaces293 = new Class<?>[] {FindView.class, Retain.class};
        map.put(SelectCustomerTypeFragment.class,
            new Context(SelectCustomerTypeFragment.class, provider293, interfaces293));
        Provider<SelectServiceModalFragment_Metacode> provider294 = new Provider<SelectServiceModalFragment_Metacode>() {
            @Override
            public SelectServiceModalFragment_Metacode get() {
                return new SelectServiceModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces294 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(SelectServiceModalFragment.class,
            new Context(SelectServiceModalFragment.class, provider294, interfaces294));
        Provider<ServiceCapacityModalFragment_Metacode> provider295 = new Provider<ServiceCapacityModalFragment_Metacode>() {
            @Override
            public ServiceCapacityModalFragment_Metacode get() {
                return new ServiceCapacityModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces295 = new Class<?>[] {FindView.class, Retain.class};
        map.put(ServiceCapacityModalFragment.class,
            new Context(ServiceCapacityModalFragment.class, provider295, interfaces295));
        Provider<ServiceUnavailableMessageModalFragment_Metacode> provider296 = new Provider<ServiceUnavailableMessageModalFragment_Metacode>() {
            @Override
            public ServiceUnavailableMessageModalFragment_Metacode get() {
                return new ServiceUnavailableMessageModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces296 = new Class<?>[] {Retain.class};
        map.put(ServiceUnavailableMessageModalFragment.class,
            new Context(ServiceUnavailableMessageModalFragment.class, provider296, interfaces296));
        Provider<SpecialInstructionDateValueModalFragment_Metacode> provider297 = new Provider<SpecialInstructionDateValueModalFragment_Metacode>() {
            @Override
            public SpecialInstructionDateValueModalFragment_Metacode get() {
                return new SpecialInstructionDateValueModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces297 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(SpecialInstructionDateValueModalFragment.class,
            new Context(SpecialInstructionDateValueModalFragment.class, provider297, interfaces297));
        Provider<SpecialInstructionEnumValueModalFragment_Metacode> provider298 = new Provider<SpecialInstructionEnumValueModalFragment_Metacode>() {
            @Override
            public SpecialInstructionEnumValueModalFragment_Metacode get() {
                return new SpecialInstructionEnumValueModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces298 = new Class<?>[] {FindView.class, Retain.class};
        map.put(SpecialInstructionEnumValueModalFragment.class,
            new Context(SpecialInstructionEnumValueModalFragment.class, provider298, interfaces298));
        Provider<SpecialInstructionPrimitiveValueModalFragment_Metacode> provider299 = new Provider<SpecialInstructionPrimitiveValueModalFragment_Metacode>() {
            @Override
            public SpecialInstructionPrimitiveValueModalFragment_Metacode get() {
                return new SpecialInstructionPrimitiveValueModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces299 = new Class<?>[] {FindView.class, Retain.class};
        map.put(SpecialInstructionPrimitiveValueModalFragment.class,
            new Context(SpecialInstructionPrimitiveValueModalFragment.class, provider299, interfaces299));
        Provider<TimeNumberPickerModalFragment_Metacode> provider300 = new Provider<TimeNumberPickerModalFragment_Metacode>() {
            @Override
            public TimeNumberPickerModalFragment_Metacode get() {
                return new TimeNumberPickerModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces300 = new Class<?>[] {FindView.class, Retain.class};
        map.put(TimeNumberPickerModalFragment.class,
            new Context(TimeNumberPickerModalFragment.class, provider300, interfaces300));
        Provider<VoucherAdapter_Metacode> provider301 = new Provider<VoucherAdapter_Metacode>() {
            @Override
            public VoucherAdapter_Metacode get() {
                return new VoucherAdapter_Metacode();
            }
        };
        Class<?>[] interfaces301 = new Class<?>[] {Inject.class};
        map.put(VoucherAdapter.class,
            new Context(VoucherAdapter.class, provider301, interfaces301));
        Provider<VoucherListModalFragment_Metacode> provider302 = new Provider<VoucherListModalFragment_Metacode>() {
            @Override
            public VoucherListModalFragment_Metacode get() {
                return new VoucherListModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces302 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(VoucherListModalFragment.class,
            new Context(VoucherListModalFragment.class, provider302, interfaces302));
        Provider<AddCreditCardModalFragment_Metacode> provider303 = new Provider<AddCreditCardModalFragment_Metacode>() {
            @Override
            public AddCreditCardModalFragment_Metacode get() {
                return new AddCreditCardModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces303 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(AddCreditCardModalFragment.class,
            new Context(AddCreditCardModalFragment.class, provider303, interfaces303));
        Provider<CreditCardListAdapter_ViewHolder_Metacode> provider304 = new Provider<CreditCardListAdapter_ViewHolder_Metacode>() {
            @Override
            public CreditCardListAdapter_ViewHolder_Metacode get() {
                return new CreditCardListAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces304 = new Class<?>[] {FindView.class};
        map.put(CreditCardListAdapter.ViewHolder.class,
            new Context(CreditCardListAdapter.ViewHolder.class, provider304, interfaces304));
        Provider<CreditCardListModalFragment_Metacode> provider305 = new Provider<CreditCardListModalFragment_Metacode>() {
            @Override
            public CreditCardListModalFragment_Metacode get() {
                return new CreditCardListModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces305 = new Class<?>[] {Inject.class, Retain.class};
        map.put(CreditCardListModalFragment.class,
            new Context(CreditCardListModalFragment.class, provider305, interfaces305));
        Provider<Init3dsAuthFragment_Metacode> provider306 = new Provider<Init3dsAuthFragment_Metacode>() {
            @Override
            public Init3dsAuthFragment_Metacode get() {
                return new Init3dsAuthFragment_Metacode();
            }
        };
        Class<?>[] interfaces306 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(Init3dsAuthFragment.class,
            new Context(Init3dsAuthFragment.class, provider306, interfaces306));
        Provider<DeliveryPayersListFragment_Metacode> provider307 = new Provider<DeliveryPayersListFragment_Metacode>() {
            @Override
            public DeliveryPayersListFragment_Metacode get() {
                return new DeliveryPayersListFragment_Metacode();
            }
        };
        Class<?>[] interfaces307 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(DeliveryPayersListFragment.class,
            new Context(DeliveryPayersListFragment.class, provider307, interfaces307));
        Provider<DeliverySignatureModalFragment_Metacode> provider308 = new Provider<DeliverySignatureModalFragment_Metacode>() {
            @Override
            public DeliverySignatureModalFragment_Metacode get() {
                return new DeliverySignatureModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces308 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(DeliverySignatureModalFragment.class,
            new Context(DeliverySignatureModalFragment.class, provider308, interfaces308));
        Provider<DeliveryStopContactModalFragment_Metacode> provider309 = new Provider<DeliveryStopContactModalFragment_Metacode>() {
            @Override
            public DeliveryStopContactModalFragment_Metacode get() {
                return new DeliveryStopContactModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces309 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(DeliveryStopContactModalFragment.class,
            new Context(DeliveryStopContactModalFragment.class, provider309, interfaces309));
        Provider<HistoryActionMenuFragment_Metacode> provider310 = new Provider<HistoryActionMenuFragment_Metacode>() {
            @Override
            public HistoryActionMenuFragment_Metacode get() {
                return new HistoryActionMenuFragment_Metacode();
            }
        };
        Class<?>[] interfaces310 = new Class<?>[] {Producer.class, Inject.class};
        map.put(HistoryActionMenuFragment.class,
            new Context(HistoryActionMenuFragment.class, provider310, interfaces310));
        Provider<HistoryItemActionsFragment_Metacode> provider311 = new Provider<HistoryItemActionsFragment_Metacode>() {
            @Override
            public HistoryItemActionsFragment_Metacode get() {
                return new HistoryItemActionsFragment_Metacode();
            }
        };
        Class<?>[] interfaces311 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(HistoryItemActionsFragment.class,
            new Context(HistoryItemActionsFragment.class, provider311, interfaces311));
        Provider<HistoryViewHelper_Metacode> provider312 = new Provider<HistoryViewHelper_Metacode>() {
            @Override
            public HistoryViewHelper_Metacode get() {
                return new HistoryViewHelper_Metacode();
            }
        };
        Class<?>[] interfaces312 = new Class<?>[] {Producer.class, Inject.class};
        map.put(HistoryViewHelper.class,
            new Context(HistoryViewHelper.class, provider312, interfaces312));
        Provider<HistoryDetailsFragment_Metacode> provider313 = new Provider<HistoryDetailsFragment_Metacode>() {
            @Override
            public HistoryDetailsFragment_Metacode get() {
                return new HistoryDetailsFragment_Metacode();
            }
        };
        Class<?>[] interfaces313 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(HistoryDetailsFragment.class,
            new Context(HistoryDetailsFragment.class, provider313, interfaces313));
        Provider<HistoryItemMapFragment_Metacode> provider314 = new Provider<HistoryItemMapFragment_Metacode>() {
            @Override
            public HistoryItemMapFragment_Metacode get() {
                return new HistoryItemMapFragment_Metacode();
            }
        };
        Class<?>[] interfaces314 = new Class<?>[] {Producer.class, Inject.class, Subscribe.class};
        map.put(HistoryItemMapFragment.class,
            new Context(HistoryItemMapFragment.class, provider314, interfaces314));
        Provider<HistoryItemMapFragment_NetworkConnectionReceiver_Metacode> provider315 = new Provider<HistoryItemMapFragment_NetworkConnectionReceiver_Metacode>() {
            @Override
            public HistoryItemMapFragment_NetworkConnectionReceiver_Metacode get() {
                return new HistoryItemMapFragment_NetworkConnectionReceiver_Metacode();
            }
        };
        Class<?>[] interfaces315 = new Class<?>[] {Inject.class};
        map.put(HistoryItemMapFragment.NetworkConnectionReceiver.class,
            new Context(HistoryItemMapFragment.NetworkConnectionReceiver.class, provider315, interfaces315));
        Provider<HistoryMoreDetailsFragment_Metacode> provider316 = new Provider<HistoryMoreDetailsFragment_Metacode>() {
            @Override
            public HistoryMoreDetailsFragment_Metacode get() {
                return new HistoryMoreDetailsFragment_Metacode();
            }
        };
        Class<?>[] interfaces316 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(HistoryMoreDetailsFragment.class,
            new Context(HistoryMoreDetailsFragment.class, provider316, interfaces316));
        Provider<HistoryOptionsModalFragment_Metacode> provider317 = new Provider<HistoryOptionsModalFragment_Metacode>() {
            @Override
            public HistoryOptionsModalFragment_Metacode get() {
                return new HistoryOptionsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces317 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(HistoryOptionsModalFragment.class,
            new Context(HistoryOptionsModalFragment.class, provider317, interfaces317));
        Provider<HistoryDriverCarAnimation_Metacode> provider318 = new Provider<HistoryDriverCarAnimation_Metacode>() {
            @Override
            public HistoryDriverCarAnimation_Metacode get() {
                return new HistoryDriverCarAnimation_Metacode();
            }
        };
        Class<?>[] interfaces318 = new Class<?>[] {Inject.class};
        map.put(HistoryDriverCarAnimation.class,
            new Context(HistoryDriverCarAnimation.class, provider318, interfaces318));
        Provider<BookingItemPreviewMapFragment_Metacode> provider319 = new Provider<BookingItemPreviewMapFragment_Metacode>() {
            @Override
            public BookingItemPreviewMapFragment_Metacode get() {
                return new BookingItemPreviewMapFragment_Metacode();
            }
        };
        Class<?>[] interfaces319 = new Class<?>[] {Producer.class, Inject.class};
        map.put(BookingItemPreviewMapFragment.class,
            new Context(BookingItemPreviewMapFragment.class, provider319, interfaces319));
        Provider<HistoryListAdapter_Metacode> provider320 = new Provider<HistoryListAdapter_Metacode>() {
            @Override
            public HistoryListAdapter_Metacode get() {
                return new HistoryListAdapter_Metacode();
            }
        };
        Class<?>[] interfaces320 = new Class<?>[] {Inject.class};
        map.put(HistoryListAdapter.class,
            new Context(HistoryListAdapter.class, provider320, interfaces320));
        Provider<HistoryListAdapter_ViewHolder_Metacode> provider321 = new Provider<HistoryListAdapter_ViewHolder_Metacode>() {
            @Override
            public HistoryListAdapter_ViewHolder_Metacode get() {
                return new HistoryListAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces321 = new Class<?>[] {FindView.class};
        map.put(HistoryListAdapter.ViewHolder.class,
            new Context(HistoryListAdapter.ViewHolder.class, provider321, interfaces321));
        Provider<HistoryListFragment_Metacode> provider322 = new Provider<HistoryListFragment_Metacode>() {
            @Override
            public HistoryListFragment_Metacode get() {
                return new HistoryListFragment_Metacode();
            }
        };
        Class<?>[] interfaces322 = new Class<?>[] {Inject.class, FindView.class};
        map.put(HistoryListFragment.class,
            new Context(HistoryListFragment.class, provider322, interfaces322));
        Provider<BaseBookingConfirmModalFragment_Metacode> provider323 = new Provider<BaseBookingConfirmModalFragment_Metacode>() {
            @Override
            public BaseBookingConfirmModalFragment_Metacode get() {
                return new BaseBookingConfirmModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces323 = new Class<?>[] {Retain.class};
        map.put(BaseBookingConfirmModalFragment.class,
            new Context(BaseBookingConfirmModalFragment.class, provider323, interfaces323));
        Provider<BookingFeedbackModalFragment_Metacode> provider324 = new Provider<BookingFeedbackModalFragment_Metacode>() {
            @Override
            public BookingFeedbackModalFragment_Metacode get() {
                return new BookingFeedbackModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces324 = new Class<?>[] {FindView.class, Retain.class};
        map.put(BookingFeedbackModalFragment.class,
            new Context(BookingFeedbackModalFragment.class, provider324, interfaces324));
        Provider<CancelBookingModalFragment_Metacode> provider325 = new Provider<CancelBookingModalFragment_Metacode>() {
            @Override
            public CancelBookingModalFragment_Metacode get() {
                return new CancelBookingModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces325 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(CancelBookingModalFragment.class,
            new Context(CancelBookingModalFragment.class, provider325, interfaces325));
        Provider<CreateFavoriteBookingModalFragment_Metacode> provider326 = new Provider<CreateFavoriteBookingModalFragment_Metacode>() {
            @Override
            public CreateFavoriteBookingModalFragment_Metacode get() {
                return new CreateFavoriteBookingModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces326 = new Class<?>[] {FindView.class, Retain.class};
        map.put(CreateFavoriteBookingModalFragment.class,
            new Context(CreateFavoriteBookingModalFragment.class, provider326, interfaces326));
        Provider<SuccessConfirmBookingModalFragment_Metacode> provider327 = new Provider<SuccessConfirmBookingModalFragment_Metacode>() {
            @Override
            public SuccessConfirmBookingModalFragment_Metacode get() {
                return new SuccessConfirmBookingModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces327 = new Class<?>[] {FindView.class, Retain.class};
        map.put(SuccessConfirmBookingModalFragment.class,
            new Context(SuccessConfirmBookingModalFragment.class, provider327, interfaces327));
        Provider<AddLostPropertyModalFragment_Metacode> provider328 = new Provider<AddLostPropertyModalFragment_Metacode>() {
            @Override
            public AddLostPropertyModalFragment_Metacode get() {
                return new AddLostPropertyModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces328 = new Class<?>[] {FindView.class, Retain.class};
        map.put(AddLostPropertyModalFragment.class,
            new Context(AddLostPropertyModalFragment.class, provider328, interfaces328));
        Provider<LostPropertyAdapter_ViewHolder_Metacode> provider329 = new Provider<LostPropertyAdapter_ViewHolder_Metacode>() {
            @Override
            public LostPropertyAdapter_ViewHolder_Metacode get() {
                return new LostPropertyAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces329 = new Class<?>[] {FindView.class};
        map.put(LostPropertyAdapter.ViewHolder.class,
            new Context(LostPropertyAdapter.ViewHolder.class, provider329, interfaces329));
        Provider<LostPropertyModalFragment_Metacode> provider330 = new Provider<LostPropertyModalFragment_Metacode>() {
            @Override
            public LostPropertyModalFragment_Metacode get() {
                return new LostPropertyModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces330 = new Class<?>[] {FindView.class, Retain.class};
        map.put(LostPropertyModalFragment.class,
            new Context(LostPropertyModalFragment.class, provider330, interfaces330));
        Provider<RemoveLostPropertyModalFragment_Metacode> provider331 = new Provider<RemoveLostPropertyModalFragment_Metacode>() {
            @Override
            public RemoveLostPropertyModalFragment_Metacode get() {
                return new RemoveLostPropertyModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces331 = new Class<?>[] {Retain.class};
        map.put(RemoveLostPropertyModalFragment.class,
            new Context(RemoveLostPropertyModalFragment.class, provider331, interfaces331));
        Provider<BaseQuestionModalFragment_Metacode> provider332 = new Provider<BaseQuestionModalFragment_Metacode>() {
            @Override
            public BaseQuestionModalFragment_Metacode get() {
                return new BaseQuestionModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces332 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(BaseQuestionModalFragment.class,
            new Context(BaseQuestionModalFragment.class, provider332, interfaces332));
        Provider<SurveyModalFragment_Metacode> provider333 = new Provider<SurveyModalFragment_Metacode>() {
            @Override
            public SurveyModalFragment_Metacode get() {
                return new SurveyModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces333 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(SurveyModalFragment.class,
            new Context(SurveyModalFragment.class, provider333, interfaces333));
        Provider<TipsAdapter_ViewHolder_Metacode> provider334 = new Provider<TipsAdapter_ViewHolder_Metacode>() {
            @Override
            public TipsAdapter_ViewHolder_Metacode get() {
                return new TipsAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces334 = new Class<?>[] {FindView.class};
        map.put(TipsAdapter.ViewHolder.class,
            new Context(TipsAdapter.ViewHolder.class, provider334, interfaces334));
        Provider<TipsModalFragment_Metacode> provider335 = new Provider<TipsModalFragment_Metacode>() {
            @Override
            public TipsModalFragment_Metacode get() {
                return new TipsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces335 = new Class<?>[] {Inject.class};
        map.put(TipsModalFragment.class,
            new Context(TipsModalFragment.class, provider335, interfaces335));
        Provider<LostPropertyListAdapter_Metacode> provider336 = new Provider<LostPropertyListAdapter_Metacode>() {
            @Override
            public LostPropertyListAdapter_Metacode get() {
                return new LostPropertyListAdapter_Metacode();
            }
        };
        Class<?>[] interfaces336 = new Class<?>[] {Inject.class};
        map.put(LostPropertyListAdapter.class,
            new Context(LostPropertyListAdapter.class, provider336, interfaces336));
        Provider<LostPropertyListAdapter_ViewHolder_Metacode> provider337 = new Provider<LostPropertyListAdapter_ViewHolder_Metacode>() {
            @Override
            public LostPropertyListAdapter_ViewHolder_Metacode get() {
                return new LostPropertyListAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces337 = new Class<?>[] {FindView.class};
        map.put(LostPropertyListAdapter.ViewHolder.class,
            new Context(LostPropertyListAdapter.ViewHolder.class, provider337, interfaces337));
        Provider<LostPropertyListFragment_Metacode> provider338 = new Provider<LostPropertyListFragment_Metacode>() {
            @Override
            public LostPropertyListFragment_Metacode get() {
                return new LostPropertyListFragment_Metacode();
            }
        };
        Class<?>[] interfaces338 = new Class<?>[] {Inject.class};
        map.put(LostPropertyListFragment.class,
            new Context(LostPropertyListFragment.class, provider338, interfaces338));
        Provider<ActiveBookingsListAdapter_Metacode> provider339 = new Provider<ActiveBookingsListAdapter_Metacode>() {
            @Override
            public ActiveBookingsListAdapter_Metacode get() {
                return new ActiveBookingsListAdapter_Metacode();
            }
        };
        Class<?>[] interfaces339 = new Class<?>[] {Producer.class, Inject.class};
        map.put(ActiveBookingsListAdapter.class,
            new Context(ActiveBookingsListAdapter.class, provider339, interfaces339));
        Provider<ActiveBookingsListAdapter_HeaderViewHolder_Metacode> provider340 = new Provider<ActiveBookingsListAdapter_HeaderViewHolder_Metacode>() {
            @Override
            public ActiveBookingsListAdapter_HeaderViewHolder_Metacode get() {
                return new ActiveBookingsListAdapter_HeaderViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces340 = new Class<?>[] {FindView.class};
        map.put(ActiveBookingsListAdapter.HeaderViewHolder.class,
            new Context(ActiveBookingsListAdapter.HeaderViewHolder.class, provider340, interfaces340));
        Provider<ActiveBookingsListAdapter_ItemViewHolder_Metacode> provider341 = new Provider<ActiveBookingsListAdapter_ItemViewHolder_Metacode>() {
            @Override
            public ActiveBookingsListAdapter_ItemViewHolder_Metacode get() {
                return new ActiveBookingsListAdapter_ItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces341 = new Class<?>[] {FindView.class};
        map.put(ActiveBookingsListAdapter.ItemViewHolder.class,
            new Context(ActiveBookingsListAdapter.ItemViewHolder.class, provider341, interfaces341));
        Provider<ActiveBookingsListFragment_Metacode> provider342 = new Provider<ActiveBookingsListFragment_Metacode>() {
            @Override
            public ActiveBookingsListFragment_Metacode get() {
                return new ActiveBookingsListFragment_Metacode();
            }
        };
        Class<?>[] interfaces342 = new Class<?>[] {Inject.class, Subscribe.class, Retain.class};
        map.put(ActiveBookingsListFragment.class,
            new Context(ActiveBookingsListFragment.class, provider342, interfaces342));
        Provider<AddManualAddressModalFragment_Metacode> provider343 = new Provider<AddManualAddressModalFragment_Metacode>() {
            @Override
            public AddManualAddressModalFragment_Metacode get() {
                return new AddManualAddressModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces343 = new Class<?>[] {FindView.class, Retain.class};
        map.put(AddManualAddressModalFragment.class,
            new Context(AddManualAddressModalFragment.class, provider343, interfaces343));
        Provider<FavoriteAddressesListAdapter_Metacode> provider344 = new Provider<FavoriteAddressesListAdapter_Metacode>() {
            @Override
            public FavoriteAddressesListAdapter_Metacode get() {
                return new FavoriteAddressesListAdapter_Metacode();
            }
        };
        Class<?>[] interfaces344 = new Class<?>[] {Inject.class};
        map.put(FavoriteAddressesListAdapter.class,
            new Context(FavoriteAddressesListAdapter.class, provider344, interfaces344));
        Provider<FavoriteAddressesListAdapter_HeaderViewHolder_Metacode> provider345 = new Provider<FavoriteAddressesListAdapter_HeaderViewHolder_Metacode>() {
            @Override
            public FavoriteAddressesListAdapter_HeaderViewHolder_Metacode get() {
                return new FavoriteAddressesListAdapter_HeaderViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces345 = new Class<?>[] {FindView.class};
        map.put(FavoriteAddressesListAdapter.HeaderViewHolder.class,
            new Context(FavoriteAddressesListAdapter.HeaderViewHolder.class, provider345, interfaces345));
        Provider<FavoriteAddressesListAdapter_ItemViewHolder_Metacode> provider346 = new Provider<FavoriteAddressesListAdapter_ItemViewHolder_Metacode>() {
            @Override
            public FavoriteAddressesListAdapter_ItemViewHolder_Metacode get() {
                return new FavoriteAddressesListAdapter_ItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces346 = new Class<?>[] {FindView.class};
        map.put(FavoriteAddressesListAdapter.ItemViewHolder.class,
            new Context(FavoriteAddressesListAdapter.ItemViewHolder.class, provider346, interfaces346));
        Provider<FavoriteAddressesListFragment_Metacode> provider347 = new Provider<FavoriteAddressesListFragment_Metacode>() {
            @Override
            public FavoriteAddressesListFragment_Metacode get() {
                return new FavoriteAddressesListFragment_Metacode();
            }
        };
        Class<?>[] interfaces347 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(FavoriteAddressesListFragment.class,
            new Context(FavoriteAddressesListFragment.class, provider347, interfaces347));
        Provider<FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode> provider348 = new Provider<FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode>() {
            @Override
            public FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode get() {
                return new FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_Metacode();
            }
        };
        Class<?>[] interfaces348 = new Class<?>[] {Inject.class};
        map.put(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.class,
            new Context(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.class, provider348, interfaces348));
        Provider<FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode> provider349 = new Provider<FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode>() {
            @Override
            public FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode get() {
                return new FavoriteBookingsEmptyListAnimator_FavoriteBookingsEmptyListAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces349 = new Class<?>[] {FindView.class};
        map.put(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder.class,
            new Context(FavoriteBookingsEmptyListAnimator.FavoriteBookingsEmptyListAdapter.ViewHolder.class, provider349, interfaces349));
        Provider<FavoriteBookingsListAdapter_Metacode> provider350 = new Provider<FavoriteBookingsListAdapter_Metacode>() {
            @Override
            public FavoriteBookingsListAdapter_Metacode get() {
                return new FavoriteBookingsListAdapter_Metacode();
            }
        };
        Class<?>[] interfaces350 = new Class<?>[] {Inject.class};
        map.put(FavoriteBookingsListAdapter.class,
            new Context(FavoriteBookingsListAdapter.class, provider350, interfaces350));
        Provider<FavoriteBookingsListAdapter_HeaderViewHolder_Metacode> provider351 = new Provider<FavoriteBookingsListAdapter_HeaderViewHolder_Metacode>() {
            @Override
            public FavoriteBookingsListAdapter_HeaderViewHolder_Metacode get() {
                return new FavoriteBookingsListAdapter_HeaderViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces351 = new Class<?>[] {FindView.class};
        map.put(FavoriteBookingsListAdapter.HeaderViewHolder.class,
            new Context(FavoriteBookingsListAdapter.HeaderViewHolder.class, provider351, interfaces351));
        Provider<FavoriteBookingsListAdapter_ItemViewHolder_Metacode> provider352 = new Provider<FavoriteBookingsListAdapter_ItemViewHolder_Metacode>() {
            @Override
            public FavoriteBookingsListAdapter_ItemViewHolder_Metacode get() {
                return new FavoriteBookingsListAdapter_ItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces352 = new Class<?>[] {FindView.class};
        map.put(FavoriteBookingsListAdapter.ItemViewHolder.class,
            new Context(FavoriteBookingsListAdapter.ItemViewHolder.class, provider352, interfaces352));
        Provider<FavoriteBookingsListFragment_Metacode> provider353 = new Provider<FavoriteBookingsListFragment_Metacode>() {
            @Override
            public FavoriteBookingsListFragment_Metacode get() {
                return new FavoriteBookingsListFragment_Metacode();
            }
        };
        Class<?>[] interfaces353 = new Class<?>[] {Inject.class, Retain.class};
        map.put(FavoriteBookingsListFragment.class,
            new Context(FavoriteBookingsListFragment.class, provider353, interfaces353));
        Provider<NavigationMenuFragment_Metacode> provider354 = new Provider<NavigationMenuFragment_Metacode>() {
            @Override
            public NavigationMenuFragment_Metacode get() {
                return new NavigationMenuFragment_Metacode();
            }
        };
        Class<?>[] interfaces354 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(NavigationMenuFragment.class,
            new Context(NavigationMenuFragment.class, provider354, interfaces354));
        Provider<ServiceCarouselFragment_Metacode> provider355 = new Provider<ServiceCarouselFragment_Metacode>() {
            @Override
            public ServiceCarouselFragment_Metacode get() {
                return new ServiceCarouselFragment_Metacode();
            }
        };
        Class<?>[] interfaces355 = new Class<?>[] {FindView.class};
        map.put(ServiceCarouselFragment.class,
            new Context(ServiceCarouselFragment.class, provider355, interfaces355));
        Provider<ServiceInfoCardFragment_Metacode> provider356 = new Provider<ServiceInfoCardFragment_Metacode>() {
            @Override
            public ServiceInfoCardFragment_Metacode get() {
                return new ServiceInfoCardFragment_Metacode();
            }
        };
        Class<?>[] interfaces356 = new Class<?>[] {Producer.class, Inject.class, Retain.class};
        map.put(ServiceInfoCardFragment.class,
            new Context(ServiceInfoCardFragment.class, provider356, interfaces356));
        Provider<ServiceInfoCarouselFragment_Metacode> provider357 = new Provider<ServiceInfoCarouselFragment_Metacode>() {
            @Override
            public ServiceInfoCarouselFragment_Metacode get() {
                return new ServiceInfoCarouselFragment_Metacode();
            }
        };
        Class<?>[] interfaces357 = new Class<?>[] {Subscribe.class, FindView.class};
        map.put(ServiceInfoCarouselFragment.class,
            new Context(ServiceInfoCarouselFragment.class, provider357, interfaces357));
        Provider<WelcomeCityFragment_Metacode> provider358 = new Provider<WelcomeCityFragment_Metacode>() {
            @Override
            public WelcomeCityFragment_Metacode get() {
                return new WelcomeCityFragment_Metacode();
            }
        };
        Class<?>[] interfaces358 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(WelcomeCityFragment.class,
            new Context(WelcomeCityFragment.class, provider358, interfaces358));
        Provider<WelcomeMapFragment_Metacode> provider359 = new Provider<WelcomeMapFragment_Metacode>() {
            @Override
            public WelcomeMapFragment_Metacode get() {
                return new WelcomeMapFragment_Metacode();
            }
        };
        Class<?>[] interfaces359 = new Class<?>[] {Producer.class, Inject.class};
        map.put(WelcomeMapFragment.class,
            new Context(WelcomeMapFragment.class, provider359, interfaces359));
        Provider<ApplicationOutdatedModalFragment_Metacode> provider360 = new Provider<ApplicationOutdatedModalFragment_Metacode>() {
            @Override
            public ApplicationOutdatedModalFragment_Metacode get() {
                return new ApplicationOutdatedModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces360 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(ApplicationOutdatedModalFragment.class,
            new Context(ApplicationOutdatedModalFragment.class, provider360, interfaces360));
        Provider<ApplicationRatingModalFragment_Metacode> provider361 = new Provider<ApplicationRatingModalFragment_Metacode>() {
            @Override
            public ApplicationRatingModalFragment_Metacode get() {
                return new ApplicationRatingModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces361 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(ApplicationRatingModalFragment.class,
            new Context(ApplicationRatingModalFragment.class, provider361, interfaces361));
        Provider<ApplicationTermsUpdatedModalFragment_Metacode> provider362 = new Provider<ApplicationTermsUpdatedModalFragment_Metacode>() {
            @Override
            public ApplicationTermsUpdatedModalFragment_Metacode get() {
                return new ApplicationTermsUpdatedModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces362 = new Class<?>[] {FindView.class, Retain.class};
        map.put(ApplicationTermsUpdatedModalFragment.class,
            new Context(ApplicationTermsUpdatedModalFragment.class, provider362, interfaces362));
        Provider<BaseConfirmModalFragment_Metacode> provider363 = new Provider<BaseConfirmModalFragment_Metacode>() {
            @Override
            public BaseConfirmModalFragment_Metacode get() {
                return new BaseConfirmModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces363 = new Class<?>[] {FindView.class};
        map.put(BaseConfirmModalFragment.class,
            new Context(BaseConfirmModalFragment.class, provider363, interfaces363));
        Provider<BaseMenuModalFragment_Metacode> provider364 = new Provider<BaseMenuModalFragment_Metacode>() {
            @Override
            public BaseMenuModalFragment_Metacode get() {
                return new BaseMenuModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces364 = new Class<?>[] {FindView.class};
        map.put(BaseMenuModalFragment.class,
            new Context(BaseMenuModalFragment.class, provider364, interfaces364));
        Provider<BaseModalFragment_Metacode> provider365 = new Provider<BaseModalFragment_Metacode>() {
            @Override
            public BaseModalFragment_Metacode get() {
                return new BaseModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces365 = new Class<?>[] {Retain.class};
        map.put(BaseModalFragment.class,
            new Context(BaseModalFragment.class, provider365, interfaces365));
        Provider<BaseNumberPickerModalFragment_Metacode> provider366 = new Provider<BaseNumberPickerModalFragment_Metacode>() {
            @Override
            public BaseNumberPickerModalFragment_Metacode get() {
                return new BaseNumberPickerModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces366 = new Class<?>[] {FindView.class, Retain.class};
        map.put(BaseNumberPickerModalFragment.class,
            new Context(BaseNumberPickerModalFragment.class, provider366, interfaces366));
        Provider<BaseSubmitModalFragment_Metacode> provider367 = new Provider<BaseSubmitModalFragment_Metacode>() {
            @Override
            public BaseSubmitModalFragment_Metacode get() {
                return new BaseSubmitModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces367 = new Class<?>[] {FindView.class};
        map.put(BaseSubmitModalFragment.class,
            new Context(BaseSubmitModalFragment.class, provider367, interfaces367));
        Provider<MessageModalFragment_Metacode> provider368 = new Provider<MessageModalFragment_Metacode>() {
            @Override
            public MessageModalFragment_Metacode get() {
                return new MessageModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces368 = new Class<?>[] {FindView.class, Retain.class};
        map.put(MessageModalFragment.class,
            new Context(MessageModalFragment.class, provider368, interfaces368));
        Provider<TermsAndConditionsModalFragment_Metacode> provider369 = new Provider<TermsAndConditionsModalFragment_Metacode>() {
            @Override
            public TermsAndConditionsModalFragment_Metacode get() {
                return new TermsAndConditionsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces369 = new Class<?>[] {Producer.class, Inject.class, FindView.class, Retain.class};
        map.put(TermsAndConditionsModalFragment.class,
            new Context(TermsAndConditionsModalFragment.class, provider369, interfaces369));
        Provider<PayPalAccountAdapter_ViewHolder_Metacode> provider370 = new Provider<PayPalAccountAdapter_ViewHolder_Metacode>() {
            @Override
            public PayPalAccountAdapter_ViewHolder_Metacode get() {
                return new PayPalAccountAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces370 = new Class<?>[] {FindView.class};
        map.put(PayPalAccountAdapter.ViewHolder.class,
            new Context(PayPalAccountAdapter.ViewHolder.class, provider370, interfaces370));
        Provider<PayPalAccountListModalFragment_Metacode> provider371 = new Provider<PayPalAccountListModalFragment_Metacode>() {
            @Override
            public PayPalAccountListModalFragment_Metacode get() {
                return new PayPalAccountListModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces371 = new Class<?>[] {Retain.class};
        map.put(PayPalAccountListModalFragment.class,
            new Context(PayPalAccountListModalFragment.class, provider371, interfaces371));
        Provider<AccountInfoActiveModelFragment_Metacode> provider372 = new Provider<AccountInfoActiveModelFragment_Metacode>() {
            @Override
            public AccountInfoActiveModelFragment_Metacode get() {
                return new AccountInfoActiveModelFragment_Metacode();
            }
        };
        Class<?>[] interfaces372 = new Class<?>[] {Producer.class, Inject.class};
        map.put(AccountInfoActiveModelFragment.class,
            new Context(AccountInfoActiveModelFragment.class, provider372, interfaces372));
        Provider<BaseLoginModelFragment_Metacode> provider373 = new Provider<BaseLoginModelFragment_Metacode>() {
            @Override
            public BaseLoginModelFragment_Metacode get() {
                return new BaseLoginModelFragment_Metacode();
            }
        };
        Class<?>[] interfaces373 = new Class<?>[] {Producer.class, Inject.class};
        map.put(BaseLoginModelFragment.class,
            new Context(BaseLoginModelFragment.class, provider373, interfaces373));
        Provider<ChangeIndividualPasswordModalFragment_Metacode> provider374 = new Provider<ChangeIndividualPasswordModalFragment_Metacode>() {
            @Override
            public ChangeIndividualPasswordModalFragment_Metacode get() {
                return new ChangeIndividualPasswordModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces374 = new Class<?>[] {Inject.class, FindView.class};
        map.put(ChangeIndividualPasswordModalFragment.class,
            new Context(ChangeIndividualPasswordModalFragment.class, provider374, interfaces374));
        Provider<EditIndividualAccountModalFragment_Metacode> provider375 = new Provider<EditIndividualAccountModalFragment_Metacode>() {
            @Override
            public EditIndividualAccountModalFragment_Metacode get() {
                return new EditIndividualAccountModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces375 = new Class<?>[] {Inject.class, FindView.class};
        map.put(EditIndividualAccountModalFragment.class,
            new Context(EditIndividualAccountModalFragment.class, provider375, interfaces375));
        Provider<IdentityVerificationModalFragment_Metacode> provider376 = new Provider<IdentityVerificationModalFragment_Metacode>() {
            @Override
            public IdentityVerificationModalFragment_Metacode get() {
                return new IdentityVerificationModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces376 = new Class<?>[] {Inject.class, FindView.class};
        map.put(IdentityVerificationModalFragment.class,
            new Context(IdentityVerificationModalFragment.class, provider376, interfaces376));
        Provider<LoginIndividualInputPasswordFragment_Metacode> provider377 = new Provider<LoginIndividualInputPasswordFragment_Metacode>() {
            @Override
            public LoginIndividualInputPasswordFragment_Metacode get() {
                return new LoginIndividualInputPasswordFragment_Metacode();
            }
        };
        Class<?>[] interfaces377 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(LoginIndividualInputPasswordFragment.class,
            new Context(LoginIndividualInputPasswordFragment.class, provider377, interfaces377));
        Provider<LoginIndividualInputPhoneFragment_Metacode> provider378 = new Provider<LoginIndividualInputPhoneFragment_Metacode>() {
            @Override
            public LoginIndividualInputPhoneFragment_Metacode get() {
                return new LoginIndividualInputPhoneFragment_Metacode();
            }
        };
        Class<?>[] interfaces378 = new Class<?>[] {Producer.class, Inject.class, FindView.class};
        map.put(LoginIndividualInputPhoneFragment.class,
            new Context(LoginIndividualInputPhoneFragment.class, provider378, interfaces378));
        Provider<NewIndividualPasswordModalFragment_Metacode> provider379 = new Provider<NewIndividualPasswordModalFragment_Metacode>() {
            @Override
            public NewIndividualPasswordModalFragment_Metacode get() {
                return new NewIndividualPasswordModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces379 = new Class<?>[] {FindView.class};
        map.put(NewIndividualPasswordModalFragment.class,
            new Context(NewIndividualPasswordModalFragment.class, provider379, interfaces379));
        Provider<PhoneCountryCodeAdapter_ItemViewHolder_Metacode> provider380 = new Provider<PhoneCountryCodeAdapter_ItemViewHolder_Metacode>() {
            @Override
            public PhoneCountryCodeAdapter_ItemViewHolder_Metacode get() {
                return new PhoneCountryCodeAdapter_ItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces380 = new Class<?>[] {FindView.class};
        map.put(PhoneCountryCodeAdapter.ItemViewHolder.class,
            new Context(PhoneCountryCodeAdapter.ItemViewHolder.class, provider380, interfaces380));
        Provider<CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode> provider381 = new Provider<CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode>() {
            @Override
            public CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode get() {
                return new CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces381 = new Class<?>[] {FindView.class};
        map.put(CorporateLoginCallerOptionsAdapter.ViewHolder.class,
            new Context(CorporateLoginCallerOptionsAdapter.ViewHolder.class, provider381, interfaces381));
        Provider<CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode> provider382 = new Provider<CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode>() {
            @Override
            public CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode get() {
                return new CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode();
            }
        };
        Class<?>[] interfaces382 = new Class<?>[] {FindView.class};
        map.put(CorporateLoginOptionsAdapter.OptionItemViewHolder.class,
            new Context(CorporateLoginOptionsAdapter.OptionItemViewHolder.class, provider382, interfaces382));
        Provider<LoginCorporateAccountNumberFragment_Metacode> provider383 = new Provider<LoginCorporateAccountNumberFragment_Metacode>() {
            @Override
            public LoginCorporateAccountNumberFragment_Metacode get() {
                return new LoginCorporateAccountNumberFragment_Metacode();
            }
        };
        Class<?>[] interfaces383 = new Class<?>[] {Producer.class, Inject.class};
        map.put(LoginCorporateAccountNumberFragment.class,
            new Context(LoginCorporateAccountNumberFragment.class, provider383, interfaces383));
        Provider<LoginCorporateAuthFieldValueFragment_Metacode> provider384 = new Provider<LoginCorporateAuthFieldValueFragment_Metacode>() {
            @Override
            public LoginCorporateAuthFieldValueFragment_Metacode get() {
                return new LoginCorporateAuthFieldValueFragment_Metacode();
            }
        };
        Class<?>[] interfaces384 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(LoginCorporateAuthFieldValueFragment.class,
            new Context(LoginCorporateAuthFieldValueFragment.class, provider384, interfaces384));
        Provider<LoginCorporateCallerFragment_Metacode> provider385 = new Provider<LoginCorporateCallerFragment_Metacode>() {
            @Override
            public LoginCorporateCallerFragment_Metacode get() {
                return new LoginCorporateCallerFragment_Metacode();
            }
        };
        Class<?>[] interfaces385 = new Class<?>[] {Inject.class, FindView.class, Retain.class};
        map.put(LoginCorporateCallerFragment.class,
            new Context(LoginCorporateCallerFragment.class, provider385, interfaces385));
        Provider<LoginCorporateOptionsModalFragment_Metacode> provider386 = new Provider<LoginCorporateOptionsModalFragment_Metacode>() {
            @Override
            public LoginCorporateOptionsModalFragment_Metacode get() {
                return new LoginCorporateOptionsModalFragment_Metacode();
            }
        };
        Class<?>[] interfaces386 = new Class<?>[] {FindView.class, Retain.class};
        map.put(LoginCorporateOptionsModalFragment.class,
            new Context(LoginCorporateOptionsModalFragment.class, provider386, interfaces386));
        Provider<ProfileLoyaltyCardListFragment_Metacode> provider387 = new Provider<ProfileLoyaltyCardListFragment_Metacode>() {
            @Override
            public ProfileLoyaltyCardListFragment_Metacode get() {
                return new ProfileLoyaltyCardListFragment_Metacode();
            }
        };
        Class<?>[] interfaces387 = new Class<?>[] {Producer.class, Inject.class};
        map.put(ProfileLoyaltyCardListFragment.class,
            new Context(ProfileLoyaltyCardListFragment.class, provider387, interfaces387));
        Provider<ProfileVoucherListFragment_Metacode> provider388 = new Provider<ProfileVoucherListFragment_Metacode>() {
            @Override
            public ProfileVoucherListFragment_Metacode get() {
                return new ProfileVoucherListFragment_Metacode();
            }
        };
        Class<?>[] interfaces388 = new Class<?>[] {Producer.class, Inject.class};
        map.put(ProfileVoucherListFragment.class,
            new Context(ProfileVoucherListFragment.class, provider388, interfaces388));
        Provider<ReferralProgramStatisticsFragment_Metacode> provider389 = new Provider<ReferralProgramStatisticsFragment_Metacode>() {
            @Override
            public ReferralProgramStatisticsFragment_Metacode get() {
                return new ReferralProgramStatisticsFragment_Metacode();
            }
        };
        Class<?>[] interfaces389 = new Class<?>[] {Inject.class, FindView.class};
        map.put(ReferralProgramStatisticsFragment.class,
            new Context(ReferralProgramStatisticsFragment.class, provider389, interfaces389));
        return map;
    }

}
