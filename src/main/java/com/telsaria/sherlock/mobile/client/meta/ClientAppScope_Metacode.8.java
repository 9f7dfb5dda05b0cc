package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpClientInterceptor;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlacesModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.BaseLoginModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Metacode of the ClientAppScope. Declares, among others, the nested producer
 * interfaces that supply instances of the client's activities, fragments,
 * actions, entities and interceptors.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope>
{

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
         * This is a parameterless factory, so every caller relies on the activity needing no
         * arguments to be produced. Adding parameters changes the contract for every implementer.
         */
        TrainStationDetailsActivity getInstance();

        /**
         * Interface methods are public whether or not the modifier is written, so this line means
         * the same with or without it.
         */
        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer
            extends MetaProducer<CustomerServiceActivity>
    {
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

        /**
         * The progress dialog fragment sits directly under ui.fragments, so its producer name has
         * one segment fewer than the other fragment producers.
         */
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

        /**
         * The producer targets BaseLoginModelFragment itself, so callers of getInstance receive
         * that type, not any narrower one.
         */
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
         * This is declared again with the same raw Class type, so an implementation of this
         * interface can be used wherever the inherited China interceptor producer is expected.
         */
        Class getEntityClass();

        /**
         * The return type is narrowed to ClientOkHttpClientInterceptor, but this interface extends
         * the China interceptor producer rather than MetaProducer<ClientOkHttpClientInterceptor>.
         * Any getInstance declared up that chain must return a supertype of
         * ClientOkHttpClientInterceptor, or this interface stops compiling. Callers holding this
         * interface get the client type without a cast. Callers holding the inherited China
         * producer type see only that type's return.
         */
        ClientOkHttpClientInterceptor getInstance();

        /**
         * This also satisfies the inherited China producer, so one implementation answers for both
         * interfaces.
         */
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
         * JobService is an ORM entity type produced without arguments, like SystemSettings below.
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
         * SystemSettings is an ORM entity type, yet it is produced through the same parameterless
         * factory shape as the UI fragments above.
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

        /**
         * The settings DTO is produced the same way as the entities above it, with no arguments.
         */
        InitialSettingsDto getInstance();

        public boolean isImplemented();
    }

    // ==================================================================
    // MetaProducer: com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction
    // ==================================================================
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer
            extends MetaProducer<CalculateArrivalDelayAction>
    {
        /**
         * getEntityClass keeps the usual form here. Only getInstance differs from the other
         * producers in this scope.
         */
        Class getEntityClass();

        /**
         * This is the only producer in this scope whose getInstance takes arguments, so each
         * action is built for a given JobContext and CustomerType. Callers must pass both, in this
         * order. Changing the list or order changes the signature that every implementation and
         * every call site has to match.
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
         * This takes no arguments, unlike the arrival-delay action producer just above. The two
         * action producers are therefore not interchangeable at call sites.
         */
        LoadSystemAndBookingSettingsAction getInstance();

        public boolean isImplemented();
    }

}
