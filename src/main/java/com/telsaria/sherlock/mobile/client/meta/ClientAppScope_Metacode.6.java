package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.NotificationSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.prefs.SherlockClientSharedPreferencesInitializer;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RegistrationAddCreditCardActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MeetingPointListModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceMeetingPointsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TerminalsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.TrainStationsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceInfoCardFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

import retrofit.RequestInterceptor;

/**
 * Nested interfaces, each one describing a meta producer for a single type that the
 * application scope creates or provides.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    /**
     * Each nested interface is named after the fully qualified name of the type it produces, with
     * dots turned into underscores. For example,
     * com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter becomes
     * com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer.
     * Moving or renaming a produced class therefore renames its producer interface, and every
     * reference to the old name stops compiling.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer extends MetaProducer<ActiveBookingsListAdapter> {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * This is the only producer here whose getInstance takes arguments, so a caller must
         * supply the backing list and both listeners itself. The BookingListDto type parameter on
         * both listeners ties them to the same element type as the list.
         */
        public ActiveBookingsListAdapter getInstance(List<BookingListDto> callbackList, SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> onItemRemoveListener, OnListItemSelectedListener<BookingListDto> onListItemSelectedListener);
    }

    /**
     * BaseActionActivity lives in a base package but gets its own producer, so code asking this
     * scope for it directly resolves here.
     */
    public interface com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer extends MetaProducer<BaseActionActivity> {

        public Class getEntityClass();

        public boolean isImplemented();

        public BaseActionActivity getInstance();
    }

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
     * Plain data types such as this DTO are produced through the same MetaProducer contract as
     * screens and managers. Callers get them from the scope rather than with new.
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
     * This producer extends the parent ChinaAppScope_Metacode producer for
     * SharedPreferencesInitializer rather than MetaProducer directly. A lookup typed against the
     * parent interface can therefore be answered by this client-specific producer. Swapping the
     * parent interface for a plain MetaProducer would break that substitution.
     */
    public interface com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * If the parent interface declares getInstance(), Java requires this redeclaration to
         * return a subtype of the parent's result. The narrower
         * SherlockClientSharedPreferencesInitializer type must stay assignable to whatever the
         * parent returns.
         */
        public SherlockClientSharedPreferencesInitializer getInstance();
    }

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

    /**
     * NotificationSettingsDto is the only type here with two getInstance overloads. Any
     * implementation of this interface must provide both.
     */
    public interface com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_MetaProducer extends MetaProducer<NotificationSettingsDto> {

        public Class getEntityClass();

        public boolean isImplemented();

        public NotificationSettingsDto getInstance();

        /**
         * The boolean overload is resolved at compile time against the no-argument one. Adding
         * another single-argument overload with a boolean-compatible parameter could make existing
         * calls ambiguous.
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
     * Like the preferences initializer, the REST manager extends the parent scope's RestManager
     * producer. Code typed against the parent scope can then receive ClientRestManager without
     * knowing this scope.
     */
    public interface com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * The return type is narrowed to ClientRestManager. Callers holding this interface get
         * client-specific methods without a cast, while callers holding the parent interface see
         * only the parent's type.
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
     * This interface has the same simple name as the parent one it extends. The parent is
     * therefore written with the ChinaAppScope_Metacode qualifier. Inside this class, the
     * unqualified name refers to this nested interface, so dropping the qualifier would make it
     * try to extend itself and fail to compile.
     */
    public interface retrofit_RequestInterceptor_MetaProducer extends ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * Unlike the other overriding producers, this one returns the same RequestInterceptor type
         * rather than a client subclass. The override only rebinds which scope supplies the
         * interceptor.
         */
        public RequestInterceptor getInstance();
    }

    public interface com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer extends MetaProducer<MyAddressDetailsFragment> {

        public Class getEntityClass();

        public boolean isImplemented();

        public MyAddressDetailsFragment getInstance();
    }

    /**
     * The JSON manager also extends its parent-scope producer. A SherlockJsonManager then stands
     * in wherever the parent scope's JsonManager producer is expected.
     */
    public interface com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {

        public Class getEntityClass();

        public boolean isImplemented();

        /**
         * The return type is narrowed to SherlockJsonManager, subject to the same subtype rule as
         * the other overrides above.
         */
        public SherlockJsonManager getInstance();
    }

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

    /**
     * The booking details deserializer is produced through the scope like other beans. Callers
     * should obtain it here so that any state it holds comes from the scope.
     */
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
     * Entity types from the orm package, such as Address, BookingDetails and PaymentType, are also
     * produced through the scope rather than constructed by callers.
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
     * This producer declares only getEntityClass. It has no isImplemented and no typed getInstance
     * of its own, so a holder of this interface can reach only what MetaProducer itself declares
     * for CalculatePriceAction.
     */
    public interface com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer extends MetaProducer<CalculatePriceAction> {

        /**
         * getEntityClass returns a raw Class, as in every producer here. Callers get no
         * compile-time check that it matches the produced type, so a cast on its result is
         * unchecked.
         */
        public Class getEntityClass();
    }
}
