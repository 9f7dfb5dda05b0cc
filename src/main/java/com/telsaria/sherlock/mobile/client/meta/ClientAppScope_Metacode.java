package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlacesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Metadata for ClientAppScope, supplying both its master class and its meta scope.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    @Override
    public Class<ClientAppScope> getMasterClass() {
        // Identifies the scope class that this metadata describes.
        return ClientAppScope.class;
    }

    @Override
    public MetaScope<ClientAppScope> getMetaScope(ClientAppScope master) {
        // Builds a fresh MetaScopeImpl on every call. Producers created lazily in one instance are
        // not shared with another, so a caller that wants a single set of producers must keep the
        // returned object.
        return new MetaScopeImpl<>(master);
    }

    /**
     * Extends the China app scope implementation, so everything the base scope offers stays
     * available and only the members below are added or overridden. S is bounded by
     * ClientAppScope, so getScope always yields a client scope.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        private com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer entity10;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer entity100;
        private com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer entity101;
        private com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer entity102;
        private com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer entity103;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer entity104;
        private com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer entity105;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer entity106;
        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer entity107;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer entity108;
        private com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_MetaProducer entity109;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer entity11;
        private com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer entity110;
        private com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_MetaProducer entity111;
        private com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer entity112;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer entity113;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MeetingPointListModalFragment_MetaProducer entity114;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer entity115;
        private com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer entity116;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_DiscountsModalFragment_MetaProducer entity117;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_NavigationMenuFragment_MetaProducer entity118;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer entity119;
        private com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer entity12;
        private com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer entity120;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer entity121;
        private com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_MetaProducer entity122;
        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_MetaProducer entity123;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceMeetingPointsModalFragment_MetaProducer entity124;
        private com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer entity125;
        private com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer entity126;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer entity127;
        private com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer entity128;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer entity129;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer entity13;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer entity130;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer entity131;
        private com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer entity132;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer entity133;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer entity14;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer entity15;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer entity16;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer entity17;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer entity18;
        private com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer entity19;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer entity20;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer entity21;
        private com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer entity22;
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer entity23;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer entity24;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer entity25;
        private com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer entity26;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer entity27;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer entity28;
        private com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer entity29;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer entity30;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer entity31;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer entity32;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer entity33;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer entity34;
        private com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer entity35;
        private com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer entity36;
        private com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer entity37;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer entity38;
        private com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer entity39;
        private retrofit_client_Client_MetaProducer entity40;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer entity41;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer entity42;
        private com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer entity43;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer entity44;
        private com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer entity45;
        private com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer entity46;
        private com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer entity47;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer entity48;
        private com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer entity49;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer entity5;
        private com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer entity50;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer entity51;
        private com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer entity52;
        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer entity53;
        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer entity54;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer entity55;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer entity56;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountsActivity_MetaProducer entity57;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer entity58;
        private com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer entity59;
        private com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer entity6;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_AirlinesFragment_MetaProducer entity60;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_MetaProducer entity61;
        private com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer entity62;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryMoreDetailsFragment_MetaProducer entity63;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer entity64;
        private com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer entity65;
        private com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_MetaProducer entity66;
        private com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_MetaProducer entity67;
        private com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer entity68;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer entity69;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer entity7;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer entity70;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer entity71;
        private com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer entity72;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer entity73;
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer entity74;
        private com_telsaria_china_orm_DbManager_MetaProducer entity75;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer entity76;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer entity77;
        private com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer entity78;
        private com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer entity79;
        private com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer entity8;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer entity80;
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer entity81;
        private com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer entity82;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer entity83;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer entity84;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer entity85;
        private com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer entity86;
        private com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer entity87;
        private com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer entity88;
        private com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer entity89;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer entity9;
        private com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer entity90;
        private com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer entity91;
        private com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer entity92;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer entity93;
        private retrofit_RequestInterceptor_MetaProducer entity94;
        private com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer entity95;
        private com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer entity96;
        private com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer entity97;
        private com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer entity98;
        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer entity99;
        private final S scope;

        public MetaScopeImpl(S scope) {
            // The parent receives the same scope object, so the inherited part and this class both
            // work on one scope.
            super(scope);
            // Also kept here, typed as S, so getScope returns the client scope type without a
            // cast.
            this.scope = scope;
        }

        @Override
        public S getScope() {
            // Returns the object given to the constructor. It is never replaced, because the field
            // is final.
            return scope;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean isAssignable(Class type) {
            // Compares by identity, so only ClientAppScope itself matches here. A subclass of
            // ClientAppScope, or any base scope type, is decided by the parent implementation.
            return type == ClientAppScope.class
                || super.isAssignable(type);
        }

        /**
         * Stays null until the accessor below first runs. It is read and written only through that
         * accessor.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_MetaProducer entity0;
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_ClientAppScope_MetaProducer() {
            // The unlocked check lets every call after the first one return without taking the
            // lock.
            if (this.entity0 == null) {
                // The lock is the producer interface's Class object, and every MetaScopeImpl
                // instance shares it. Two scopes creating the same kind of producer wait on each
                // other, even though each stores into its own field. Producers of different kinds
                // take different locks and do not block each other.
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlacesModalFragment_MetaProducer.class) {
                    // Checked again under the lock because two threads can both see null at the
                    // outer check. Without this check, the second thread would replace the first
                    // thread's producer, and callers could end up holding different instances.
                    if (this.entity0 == null) {
                        // The producer is handed getScope(), so it is bound to this scope instance
                        // and not to other scopes that share the same lock.
                        this.entity0 = new SpecialPlacesModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            // Never returns null, since the field is assigned under the lock whenever it was still
            // empty.
            return this.entity0;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer entity1;
        /**
         * Follows the same pattern as the accessor above: the producer is created on the first
         * call and then reused for this scope.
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
         * Follows the same pattern: the producer is created on the first call and then reused for
         * this scope.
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
         * Follows the same pattern: the producer is created on the first call and then reused for
         * this scope.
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
         * The base interceptor accessor at the end of the class also returns this producer, so
         * this one field serves both accessors.
         */
        public com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer() {
            if (this.entity4 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer.class) {
                    if (this.entity4 == null) {
                        this.entity4 = new ClientOkHttpClientInterceptor_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return this.entity4;
        }

        // The client interceptor producer replaces the base China interceptor producer
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
            // Both this base accessor and the client accessor above return the one producer held
            // in entity4. Code written against the base scope therefore gets the client
            // interceptor, and at most one interceptor producer is created per scope. This
            // compiles only while the client producer type stays assignable to the China producer
            // type.
            return com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_ClientAppScope_MetaProducer();
        }

    }

}
