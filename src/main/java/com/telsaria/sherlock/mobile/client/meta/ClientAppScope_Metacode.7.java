package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.payment.StripeCCProviderManager;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirlinesFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.LoginIndividualInputPhoneFragment;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;
import retrofit.client.Client;

/**
 * Holds one producer interface per type that ClientAppScope can hand out. Each interface is named
 * after the full package path of its type, with dots turned into underscores and a _MetaProducer
 * suffix. Most extend MetaProducer directly, but the DbManager, Client and ClientGcmMessageType
 * producers extend producers declared in ChinaAppScope_Metacode instead.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    /**
     * Unlike every other producer in this class, this one declares no getEntityClass of its own.
     * Only getInstance and isImplemented are listed here.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer
            extends MetaProducer<CalculatePriceAction> {

        /**
         * Arguments are matched by position. In every action producer here, JobContext comes first
         * wherever it appears, and the boolean sits right before the Date. Keep callers and
         * implementations aligned when adding or moving a parameter.
         */
        CalculatePriceAction getInstance(
                com.telsaria.sherlock.mobile.client.app.JobContext jobContext,
                com.telsaria.sherlock.mobile.client.dto.enums.CustomerType customerType,
                com.telsaria.sherlock.mobile.client.orm.entity.JobService jobService,
                boolean flag,
                java.util.Date date
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_MetaProducer
            extends MetaProducer<SelectAddressAdapter> {

        Class getEntityClass();

        /**
         * Eight arguments, three of them listener callbacks. The selection listener is typed to
         * WrappedEntity<RecentAddress>, so an implementation has to pass exactly that element
         * type. The boolean sits between CustomerType and the listeners.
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

    public interface com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer
            extends MetaProducer<ReloginRetailAction> {

        Class getEntityClass();

        /**
         * Empty signature: ReloginRetailAction gets nothing from the caller. This differs from the
         * booking actions, which take the job context.
         */
        ReloginRetailAction getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer
            extends MetaProducer<StripeCCProviderManager> {

        Class getEntityClass();

        /**
         * Declared without arguments, so the provided StripeCCProviderManager takes nothing from
         * the caller. The same holds for LocationUtils, HistoryViewHelper and ProfileDto below.
         */
        StripeCCProviderManager getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer
            extends MetaProducer<MyAddressSearchByNameFragment> {

        Class getEntityClass();

        /**
         * No arguments, as with every fragment producer here. This matches Android's rule that a
         * fragment be re-creatable through an empty constructor, so per-screen data cannot come in
         * through this call.
         */
        MyAddressSearchByNameFragment getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer
            extends MetaProducer<AccountInfoActivity> {

        Class getEntityClass();

        /**
         * No arguments, as with every activity producer in this class. Any data an activity needs
         * has to reach it some other way than this call.
         */
        AccountInfoActivity getInstance(
        );

        boolean isImplemented();
    }

    /**
     * Extends the producer of the same simple name in ChinaAppScope_Metacode, so one
     * implementation also satisfies code typed against the china scope. Inside this class the bare
     * name means this nested interface, which is why the parent has to be written with its outer
     * class.
     */
    public interface com_telsaria_china_orm_DbManager_MetaProducer
            extends ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer {

        Class getEntityClass();

        /**
         * Returns the base DbManager with no arguments. The client-specific ClientDbManager is
         * reached only through its own producer below, which needs an assets path and a version.
         */
        DbManager getInstance(

        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer
            extends MetaProducer<CalculateDelayAction> {

        Class getEntityClass();

        /**
         * Takes only the JobContext and CustomerType. There is no boolean or Date here, unlike the
         * price, offer and confirm producers.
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

    public interface com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer
            extends MetaProducer<MakeOfferAction> {

        Class getEntityClass();

        /**
         * Price comes after JobService and before CustomerType. That puts CustomerType fourth
         * here, not second as in the other action producers, so copied call sites need reordering.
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

    public interface com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer
            extends MetaProducer<ProfileDto> {

        Class getEntityClass();

        /**
         * A DTO produced by this scope with no arguments. Whatever fills it is not passed in here.
         */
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

    public interface com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer
            extends MetaProducer<JobContext> {

        Class getEntityClass();

        /**
         * Two overloads: this empty one and one taking BookingDetails with a BookingOperationType.
         * Neither has a default body, so any class implementing this interface must provide both.
         */
        JobContext getInstance(
        );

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

    public interface com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_MetaProducer
            extends MetaProducer<InitBookingDataForCustomerAction> {

        Class getEntityClass();

        /**
         * The map parameter is typed as HashMap, not Map, so callers must pass a HashMap or a
         * subclass of it. It is keyed by CustomerType with String values, and it follows the
         * single CustomerType argument.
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

    public interface com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer
            extends MetaProducer<ConfirmJobAction> {

        Class getEntityClass();

        /**
         * Same leading arguments as the CalculatePriceAction producer, without the JobService. The
         * boolean is third and the Date fourth.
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

    public interface com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer
            extends MetaProducer<LoadBookingSettingsAction> {

        Class getEntityClass();

        /**
         * Takes a list of customer types rather than the single CustomerType the other action
         * producers take. This lets one call cover several types.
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

        /**
         * Empty signature: LoadAvailablePaymentTypeListAction gets no JobContext or CustomerType
         * from the caller, unlike the booking actions above.
         */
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
     * Keeps the china scope's name and extends its producer, as the DbManager producer does. The
     * Retrofit client from this scope therefore also serves code that asks the parent scope for
     * one.
     */
    public interface retrofit_client_Client_MetaProducer
            extends ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {

        Class getEntityClass();

        Client getInstance(
        );

        boolean isImplemented();
    }

    public interface com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer
            extends MetaProducer<ClientDbManager> {

        Class getEntityClass();

        /**
         * Both values are required for every ClientDbManager; unlike DbManager, there is no empty
         * overload. The path is a String and the version an int, in that order.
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
     * Stands in for the GcmMessageType producer of ChinaAppScope_Metacode, although its own name
     * refers to ClientGcmMessageType. It declares no getInstance, so any creation method comes
     * only from the inherited interface.
     */
    public interface com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer
            extends ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {

        Class getEntityClass();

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
}
