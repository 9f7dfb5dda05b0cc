/*
 * Runs the booking details screen for a new or amended job. It keeps the job and its derived state
 * in a retained RetainContext, and starts server work through five models taken from a headless
 * fragment. Their results return through onTaskStarted, onTaskSucceeded and onTaskFailed, and
 * results from other screens return through onActivityResult or onNewIntent. Startup goes from
 * start-booking to payment types, then initBookingData and available services, then serviceChanged
 * and special instructions, then recalculateDelayAndPrice for delay, price and journey time.
 * Confirming goes through validation, card checks, delivery, prebook limit, capacity, references
 * and 3DS, and ends in preConfirmBooking, which confirms the job or makes an offer.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddLoyaltyCardAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPreferenceAndUserSelectionListAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddPromoCodeAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddVoucherAction;
import com.telsaria.sherlock.mobile.client.actions.context.EnterSecurityCodeAction;
import com.telsaria.sherlock.mobile.client.actions.context.GetBookingAvailableServiceAction;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.actions.context.RemoveStopByValueAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobCreditCardAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobDateAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobPriceAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobReferenceAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobServiceAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetPayPalAccountAction;
import com.telsaria.sherlock.mobile.client.actions.context.UpdateJobDateAction;
import com.telsaria.sherlock.mobile.client.actions.context.UpdateStopCoordinatesAction;
import com.telsaria.sherlock.mobile.client.actions.context.UpdateStopsNoteAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceDestinationUnknownAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceWithoutDestinationUnknownAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.App;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.dto.discount.DiscountDetailsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.model.JobActiveModel;
import com.telsaria.sherlock.mobile.client.model.PayPalActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.ArrivalDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.BookingStartedResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceSchemaResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.SavePayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.services.BookingDetailsSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BaseBookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsOptionsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BookingDetailsGuideView;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.model.PaymentMethod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Implements the callbacks of the stop list and options fragments, the model observer, the
 * application lifecycle listener and the 3DS fragment listener. Most behaviour is therefore driven
 * from outside, either by fragment clicks or by task results arriving from the models.
 */
@Producer
public class BookingDetailsActivity extends BaseToolbarActivity
        implements BookingDetailsStopListFragment.Callbacks, BaseBookingDetailsOptionsFragment.Callbacks,
        ActiveModel.Observer, App.ApplicationLifecycleListener, Init3dsAuthFragment.Init3dsAuthListener {

    /**
     * Compared in onAppStarted with the time elapsed since onAppStopped. The value is in
     * milliseconds, so 7,200,000 is two hours. Any longer absence sends the user back to the main
     * screen instead of resuming this booking.
     */
    private static final int CONFIRM_BOOKING_CANCELLATION_THRESHOLD = 7200000;
    /**
     * Minimum time in milliseconds between showing the date guide and a dismissal that counts. A
     * dismissal 1,500 ms after showing is ignored, so the "shown" preference is not written.
     */
    private static final int GUIDE_THROUGH_SHOWING_TIMEOUT = 2000;

    /**
     * Serializable holder for everything the screen must keep across recreation. The job is kept
     * without delivery data, and that data lives separately in deliveryContextStops until it is
     * applied to a clone or to the job itself.
     */
    public static class RetainContext implements Serializable {

        /**
         * Working job. It is replaced wholesale by several results (options, discount, service
         * capacity, onNewIntent), so other code must not hold on to an older reference.
         */
        public JobContext job;
        /**
         * Set by serviceChanged from GetBookingAvailableServiceAction. An empty list shows
         * "service unavailable", and a size above one tells the service-unavailable screen that
         * other services exist.
         */
        public ArrayList<ServiceItem> jobServiceItems;
        /**
         * Deep clones of the job's stops taken before their delivery data was cleared. They are
         * re-applied to clones handed to other screens, and to the job after the delivery screen
         * returns OK.
         */
        public ArrayList<Stop> deliveryContextStops;
        /**
         * Result of getShowPriceSetting. It is passed to every price view and screen, and it
         * forces the Google Pay amount to 0 when false.
         */
        public boolean showPrice;
        /**
         * Time of the last (re)calculation or user step. onResume recalculates once this is more
         * than 60,000 ms old.
         */
        public long lastCalculatePriceTimeMillis;
        /**
         * Set when the app goes to the background and cleared to 0 in onAppStarted when the
         * absence was short enough.
         */
        public long onBgApplicationStartTimeStamp;
        /**
         * Error text from a delay result with a locked pickup circuit. While it is non-blank,
         * tapping the date opens the circuit date dialog and a matching price error is not shown
         * again. serviceChanged clears it.
         */
        public String pickupCircuitDateTimeDialogMessage;
        /**
         * Date, delay and ASAP flag used for price, journey time and confirmation. It is null
         * while a delay or arrival-delay calculation runs, and the confirm click refuses to
         * proceed in that state.
         */
        public JobCalculationResult jobCalculationResult;

        /**
         * Saved cards offered on the payment screen. LOAD_CREDIT_CARD_LIST replaces the whole
         * list, while added or saved cards are appended.
         */
        public ArrayList<CreditCardDto> creditCards = new ArrayList<>();
        /**
         * Instruction fields loaded for the current service. They are checked for mandatory values
         * before confirming.
         */
        public ArrayList<SpecialInstructionFieldDto> specialInstructionFields = new ArrayList<>();
        /**
         * Payment type code chosen per customer type. It is passed to the init action so switching
         * account types restores each type's own choice.
         */
        public HashMap<CustomerType, String> customerPaymentsMap = new HashMap<>();
        public ArrayList<SpecialInstruction> userSelectedInstructions = new ArrayList<>();

        /**
         * Written by the Google Pay readiness callback. It stays false when the launcher was never
         * created.
         */
        public boolean isGooglePayAvailable = false;

        /**
         * Card returned from the Cayman hosted page that is waiting to be saved, either through
         * 3DS with InitType.SAVE or directly in saveCard.
         */
        public CreditCardDto saveCard;

        /**
         * Stores the given job itself, not a copy. The stops are cloned before clearDeliveryData
         * runs, and that order matters: clearing first would leave the snapshot without delivery
         * data. Each call discards the previous snapshot.
         */
        public void setJobWithDeliveryUpdate(JobContext newJob) {
            job = newJob;
            deliveryContextStops = Lists.newArrayList();
            for (Stop stop : job.stops) {
                deliveryContextStops.add((Stop) stop.cloneCascade());
            }
            // From here on the job's stops carry no delivery data until applyDeliveryData or a
            // clone from getJobCloneWithDelivery puts it back.
            job.clearDeliveryData();
        }

        /**
         * Returns a deep clone with delivery data re-applied, leaving job itself without it.
         * Screens that edit stops or delivery receive this clone, and the result comes back
         * through onNewIntent or C.requests.DELIVERY_ACTIVITY.
         */
        public JobContext getJobCloneWithDelivery() {
            JobContext res = job.deepClone();
            res.applyDeliveryData(deliveryContextStops);
            return res;
        }

        /**
         * Applies the snapshot to the job in place. It is used only after the delivery screen
         * returns OK, just before booking continues, so the job then carries delivery data.
         */
        public void applyDeliveryData() {
            job.applyDeliveryData(deliveryContextStops);
        }

        /**
         * Amend mode hides customer-type switching, changes the title and button text, forbids
         * offer services, and sends the job id instead of the request id to 3DS.
         */
        public boolean isAmend() {
            return job.operationType == BookingOperationType.AMEND;
        }
    }

    /**
     * Snapshot of a computed pickup time. offerService is set only when a delay result offers an
     * alternative service. journeyTime stays 0, which hides the view, until a journey-time result
     * arrives.
     */
    public static class JobCalculationResult implements Serializable {
        public Date date;
        public Integer delay;
        public boolean asap;
        public int journeyTime;
        public JobService offerService;

        /**
         * Copies the job's date into a new Date object, so later edits to job.date do not change
         * this snapshot. A null delay becomes 0.
         */
        public JobCalculationResult(JobContext job) {
            date = job.date != null ? new Date(job.date.getTime()) : null;
            delay = job.delay != null ? job.delay : 0;
            asap = job.asap;
        }

        /**
         * Takes the arrival response's date object and Integer delay as they are. The caller then
         * overrides asap to true when the pickup circuit is locked.
         */
        public JobCalculationResult(ArrivalDelayResponse arrivalResponse) {
            asap = arrivalResponse.asap;
            date = arrivalResponse.date;
            delay = arrivalResponse.delay;
            offerService = arrivalResponse.offerService;
        }
    }

    /**
     * initRetains builds this from the launching intent's JOB_CONTEXT extra. Almost every method
     * reads it, so it must exist before any of the lifecycle hooks below run.
     */
    @Retain
    protected RetainContext retainContext;

    @Inject
    protected ActionExecutor actionExecutor;
    @Inject
    protected JsonManager jsonManager;
    @Inject
    protected TimeProvider timeProvider;
    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected Class<? extends MainActivity> mainActivityClass;
    @Inject
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;
    @Inject
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;
    @Inject
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;
    @Inject
    protected Class<? extends SelectAddressActivity> searchAddressActivityClass;
    @Inject
    protected Class<? extends RedirectActivity> redirectActivityClass;
    @Inject
    protected Class<? extends CaymanRedirectActivity> caymanRedirectActivityClass;
    @Inject
    protected Class<? extends DeliveryActivity> deliveryActivity;

    @FindView
    protected SlidingUpPanelLayout slidingLayout;
    @FindView
    protected RelativeLayout confirmButton;
    @FindView
    protected CustomerTypeTextView confirmButtonTextView;
    @FindView
    protected FrameLayout confirmButtonLoadingView;
    @FindView
    protected CustomerTypeTextView journeyTimeTextView;
    /**
     * Supplies the InitBookingDataForCustomerAction that initBookingData runs, taking the job, the
     * customer type and the per-type payment map.
     */
    @Inject
    protected MetaFactory factory;

    protected TextView titleTextView;
    protected ImageView arrowDownImageView;

    /**
     * Found by container id, or created, in initFragments and initStopListFragment.
     */
    protected BookingDetailsStopListFragment stopListFragment;
    /**
     * Added in onPostCreate. Code that runs after layout or on panel slides reads it through
     * getMap, which may return null before the map is ready.
     */
    protected BookingDetailsMapFragment mapFragment;
    protected BaseBookingDetailsOptionsFragment detailsOptionsFragment;
    /**
     * The five models come from BookingDetailsActiveModelFragment in initFragments. They are
     * registered as observers in onCreate, unregistered in onDestroy, and released only when the
     * activity is finishing.
     */
    protected JobActiveModel jobActiveModel;
    protected CalculateModel calculateModel;
    protected DataLoadingModel dataLoadingModel;

    private CreditCardModel creditCardModel;
    private PayPalActiveModel payPalActiveModel;
    // false при изменении (amend) существующего заказа
    private boolean loadPreferencesForFirstService = true;
    /**
     * Created when MAKE_OFFER succeeds to poll the offer state. It is nulled in onDestroy.
     */
    protected BookingDetailsSubscriptionService subscriptionService;

    /**
     * Stays null when no Stripe public key is configured or when setup threw. The confirm click
     * then reports Google Pay as unavailable.
     */
    private GooglePayPaymentMethodLauncher googlePayPaymentMethodLauncher;

    /**
     * State of the date guide: -1 means idle, 0 means scheduled for the next layout pass, and any
     * other value is the time it was shown. The field is not retained, so a new instance starts at
     * -1.
     */
    protected long guideThroughJobDateShownDate = -1;

    /**
     * The observer registrations below dereference the model fields that initFragments assigns, so
     * that hook must have run before this point. A failing start-booking task finishes the
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Card settings are read for the current customer type. The Stripe key and account also
        // determine whether Google Pay can be offered.
        CreditCardSettings settings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        // Stripe is configured only for a non-empty public key. Without one the launcher stays
        // null.
        if (settings.stripePublicKey != null && !settings.stripePublicKey.isEmpty()) {
            try {
                PaymentConfiguration.init(this, settings.stripePublicKey, settings.stripeAccount);

                // The launcher uses the production environment only when AppUtils reports a
                // production build. The readiness callback stores availability in retainContext,
                // and the result callback continues the confirm chain.
                googlePayPaymentMethodLauncher = new GooglePayPaymentMethodLauncher(
                        this,
                        new GooglePayPaymentMethodLauncher.Config(
                                AppUtils.isProductionEnv(this) ? GooglePayEnvironment.Production : GooglePayEnvironment.Test,
                                settings.merchantCountry,
                                getString(R.string.app_name)
                        ),
                        isGooglePayReady -> retainContext.isGooglePayAvailable = isGooglePayReady,
                        result -> {
                            // Only a completed Google Pay result continues. Canceled or failed
                            // results leave the screen as it was, with no message.
                            if (result instanceof GooglePayPaymentMethodLauncher.Result.Completed) {
                                PaymentMethod paymentMethod = ((GooglePayPaymentMethodLauncher.Result.Completed) result).getPaymentMethod();
                                // The payment method id is put on the job before processConfirm,
                                // so the confirm request carries it through all later steps.
                                retainContext.job.googlePayPaymentMethodId = paymentMethod.id;
                                processConfirm();
                            }
                        }
                );
            }
            catch (Throwable e) {
                // Any Throwable from Stripe or Google Pay setup is only printed. If the launcher
                // constructor threw, the field stays null and Google Pay shows its "not available"
                // message on confirm.
                e.printStackTrace();
            }
        }

        calculateModel.registerObserver(this);
        dataLoadingModel.registerObserver(this);
        jobActiveModel.registerObserver(this);
        creditCardModel.registerObserver(this);
        payPalActiveModel.registerObserver(this);

        // Reset to true after the first special-instructions result.
        loadPreferencesForFirstService = !retainContext.isAmend();
        // Start-booking result (C.tasks.START_BOOKING) loads payment types on success. Its failure
        // finishes the activity in onTaskFailed, because nothing can be booked without it.
        dataLoadingModel.startBooking(true, JobHelper.getAmendJobId(retainContext.job), customerType);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The map is added after onCreate. The layout listener registered in initViews reads
        // mapFragment later, during the first layout pass.
        addMapFragment();
    }

    /**
     * Rebuilds the retained state from the intent. Payment defaults come from the per-type
     * preference keys, with "" when nothing was saved.
     */
    @Override
    public void initRetains() {
        super.initRetains();

        Intent intent = getIntent();
        retainContext = new RetainContext();
        retainContext.setJobWithDeliveryUpdate((JobContext) intent.getSerializableExtra("JOB_CONTEXT"));
        // Gives confirm and price code a date and ASAP flag before any delay result exists.
        retainContext.jobCalculationResult = new JobCalculationResult(retainContext.job);
        // Starting the timer now keeps onResume from recalculating within the first minute.
        // Startup recalculates on its own through the task chain.
        retainContext.lastCalculatePriceTimeMillis = timeProvider.getTimeMillis();
        String prefsDefaultPaymentTypeRetail = prefs.getString(
            ProfileUtils.getPrefsDefaultPaymentType(CustomerType.RETAIL),
            ""
        );
        String prefsDefaultPaymentTypeCorporate = prefs.getString(
            ProfileUtils.getPrefsDefaultPaymentType(CustomerType.CORPORATE),
            ""
        );
        List<String> availablePaymentTypes = retainContext.job.service.getAvailablePaymentTypes();
        // A saved default that the service does not allow is replaced by the service's first
        // allowed type. Example: saved "CASH" with allowed ["CARD","INVOICE"] becomes "CARD". With
        // no allowed list the saved value, even "", is kept.
        if (ArrayUtils.isNotEmpty(availablePaymentTypes)) {
            if (!availablePaymentTypes.contains(prefsDefaultPaymentTypeRetail)) {
                prefsDefaultPaymentTypeRetail = availablePaymentTypes.get(0);
            }
            if (!availablePaymentTypes.contains(prefsDefaultPaymentTypeCorporate)) {
                prefsDefaultPaymentTypeCorporate = availablePaymentTypes.get(0);
            }
        }
        // A new booking uses the saved defaults for both account types. An amend puts the job's
        // own payment code under the current customer type and the saved default under the other.
        if (retainContext.job.operationType == BookingOperationType.CREATE) {
            retainContext.customerPaymentsMap.put(CustomerType.RETAIL, prefsDefaultPaymentTypeRetail);
            retainContext.customerPaymentsMap.put(CustomerType.CORPORATE, prefsDefaultPaymentTypeCorporate);
        } else {
            String paymentType = retainContext.job.paymentTypePojo.code;
            // The job's own payment code is also replaced by the first allowed type when the
            // service no longer lists it.
            if (ArrayUtils.isNotEmpty(availablePaymentTypes) && !availablePaymentTypes.contains(paymentType)) {
                paymentType = availablePaymentTypes.get(0);
            }
            if (customerType == CustomerType.RETAIL) {
                retainContext.customerPaymentsMap.put(CustomerType.RETAIL, paymentType);
                retainContext.customerPaymentsMap.put(CustomerType.CORPORATE, prefsDefaultPaymentTypeCorporate);
            }
            else {
                retainContext.customerPaymentsMap.put(CustomerType.RETAIL, prefsDefaultPaymentTypeRetail);
                retainContext.customerPaymentsMap.put(CustomerType.CORPORATE, paymentType);
            }
            // For an amend, the job's existing instructions are cloned one by one into the user
            // selection, so the options screen starts from what was booked.
            if (ArrayUtils.isNotEmpty(retainContext.job.instructions)) {
                for (SpecialInstruction specialInstruction : retainContext.job.instructions) {
                    retainContext.userSelectedInstructions.add((SpecialInstruction) specialInstruction.cloneSelf());
                }
            }
        }
    }

    /**
     * Stop list and options fragments go into layout containers, while the models live in a
     * headless fragment. The options fragment is added only when the field is still null.
     */
    @Override
    public void initFragments() {
        FragmentManager fm = getSupportFragmentManager();

        initStopListFragment(fm);

        if (detailsOptionsFragment == null) {
            detailsOptionsFragment = BookingDetailsOptionsFragment.newInstance();
            fm.beginTransaction().add(R.id.booking_details_options_fragment, detailsOptionsFragment).commit();
        }

        // The headless fragment is looked up by tag first, so after recreation the same model
        // objects are fetched again instead of new ones.
        BookingDetailsActiveModelFragment activeModelFragment =
                (BookingDetailsActiveModelFragment) fm.findFragmentByTag("BOOKING_ACTIVE_MODEL_FRAGMENT");
        if (activeModelFragment == null) {
            activeModelFragment = BookingDetailsActiveModelFragment.newInstance();
            fm.beginTransaction().add(activeModelFragment, "BOOKING_ACTIVE_MODEL_FRAGMENT").commit();
        }
        // These assignments must come before onCreate's registerObserver calls and before any task
        // is started.
        calculateModel = activeModelFragment.getCalculateModel();
        dataLoadingModel = activeModelFragment.getDataLoadingModel();
        jobActiveModel = activeModelFragment.getJobActiveModel();
        creditCardModel = activeModelFragment.getCreditCardModel();
        payPalActiveModel = activeModelFragment.getPayPalActiveModel();
    }

    /**
     * Reuses the fragment already in the container when there is one, so recreation does not stack
     * a second stop list.
     */
    public void initStopListFragment(FragmentManager fm) {
        stopListFragment = (BookingDetailsStopListFragment) fm
                .findFragmentById(R.id.booking_details_stop_list_fragment);
        if (stopListFragment == null) {
            stopListFragment = BookingDetailsStopListFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.booking_details_stop_list_fragment, stopListFragment).commit();
        }
    }

    /**
     * The transaction is committed even when the map fragment already exists and nothing was
     * added.
     */
    private void addMapFragment() {
        FragmentTransaction mapFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mapFragment = (BookingDetailsMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.booking_details_map_fragment);
        if (mapFragment == null) {
            GoogleMapOptions options = new GoogleMapOptions();
            LatLng mapDefaultLatLng = AppUtils.getDefaultMapPosition();
            // The camera starts at zoom 7 over the default position only when AppUtils provides
            // one. Otherwise the map's own default camera is used.
            if (mapDefaultLatLng != null) {
                options.camera(CameraPosition.fromLatLngZoom(mapDefaultLatLng, 7));
            }
            mapFragment = BookingDetailsMapFragment.newInstance(options);
            mapFragmentTransaction.add(R.id.booking_details_map_fragment, mapFragment);
        }
        mapFragmentTransaction.commit();
    }

    /**
     * The title views are fetched from the inflated layout before super.setToolbar, because the
     * lines after it tint and fill them.
     */
    @Override
    public void setToolbar() {
        View toolbarTitleView = toolbar.inflateTitleView(R.layout.layout__booking_details_toolbar_title);
        arrowDownImageView = (ImageView) toolbarTitleView.findViewById(R.id.toolbar_arrowDownImageView);
        titleTextView = (TextView) toolbarTitleView.findViewById(R.id.toolbar_titleTextView);

        super.setToolbar();
        arrowDownImageView.setColorFilter(UiHelper.getCustomerTypeTextColor(customerType));
        titleTextView.setText(getToolbarTitleText());

        // Back goes through onBackPressed, which releases the calculate model before leaving.
        toolbar.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar click: back");
                onBackPressed();
            }
        });

        // Switching customer type is offered only to users logged into more than one type, and
        // never while amending. The choice returns on C.requests.SELECT_CUSTOMER_TYPE.
        if (ProfileUtils.getLoginCustomerTypes().size() > 1 && !retainContext.isAmend()) {
            arrowDownImageView.setVisibility(View.VISIBLE);
            toolbar.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Toolbar click: select customer type");
                    Intent intent = new Intent(BookingDetailsActivity.this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "SELECT_CUSTOMER_TYPE_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    startActivityForResult(intent, C.requests.SELECT_CUSTOMER_TYPE);
                }
            });
        } else {
            // A single-type login, or an amend, gets no arrow and no click handler on the toolbar.
            arrowDownImageView.setVisibility(View.GONE);
            toolbar.setOnClickListener(null);
        }
        // Retail uses the individual toolbar text colour, and every other type uses the corporate
        // one.
        titleTextView.setTextColor(ContextCompat.getColor(this, customerType == CustomerType.RETAIL
                ? R.color.individual_toolbar_text_color : R.color.corporate_toolbar_text_color));
    }

    /**
     * Colours come from the parameter, not the field. initBookingData passes the current
     * customerType after every switch.
     */
    @Override
    public void updateToolbarColor(CustomerType customerType) {
        super.updateToolbarColor(customerType);
        titleTextView.setTextColor(ContextCompat.getColor(this, customerType == CustomerType.RETAIL
                ? R.color.individual_toolbar_text_color : R.color.corporate_toolbar_text_color));
        arrowDownImageView.setColorFilter(ContextCompat.getColor(this, customerType == CustomerType.RETAIL
                ? R.color.individual_toolbar_text_color : R.color.corporate_toolbar_text_color));
    }

    /**
     * Amend mode always shows the amend header, whatever the customer type.
     */
    @Override
    public String getToolbarTitleText() {
        int toolbarTitleText = getToolbarTitleByCustomerType();
        return getString(retainContext.isAmend()
                ? R.string.bookingDetailsActivity_amend_activityHeader : toolbarTitleText);
    }

    private int getToolbarTitleByCustomerType() {
        if (customerType == CustomerType.RETAIL) {
            return R.string.selectCustomerTypeFragment_individualAccount;
        }
        return R.string.selectCustomerTypeFragment_corporateAccount;
    }

    /**
     * The layout is set before super.initViews, since the view fields and toolbar used right after
     * must come from this layout.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity__booking_details);
        super.initViews();
        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbar);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(confirmButton);

        // The button starts disabled. stopConfirmButtonAnimation enables it once a calculation
        // result with a price, or an offer service, exists.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new OnOneClickAdapter(1000) {
            @Override
            public void onOneClick(View v) {
                // validateSpecialInstructions returns true when something is missing and the
                // dialog has already been shown, so true means stop here.
                if (validateSpecialInstructions()) {
                    return;
                }
                // Same condition that stopConfirmButtonAnimation uses to enable the button. It
                // also guards clicks that arrive while a recalculation has cleared the result.
                if (retainContext.jobCalculationResult == null ||
                    (retainContext.job.price == null && retainContext.jobCalculationResult.offerService == null)) {
                    return;
                }

                // Google Pay needs both readiness and a launcher. Its completed result, handled in
                // onCreate's callback, continues with processConfirm.
                if (AppUtils.isGooglePayPayment(retainContext.job.paymentTypePojo.code)) {
                    if (!retainContext.isGooglePayAvailable || googlePayPaymentMethodLauncher == null) {
                        showMessageFragment(R.string.bookingDetailsActivity_googlePay_notAvailableError);
                        return;
                    }

                    // The amount is the unscaled integer of the gross price. Example: a value of
                    // 12.50 held at scale 2 gives 1250. It is 0 when prices are hidden or missing,
                    // and the currency is "" with no price.
                    googlePayPaymentMethodLauncher.present(
                        retainContext.job.price != null ? retainContext.job.price.gross.currency : "",
                        retainContext.showPrice && retainContext.job.price != null ?
                            retainContext.job.price.gross.value.unscaledValue().intValue()
                            : 0
                    );
                }
                else {
                    processConfirm();
                }
            }
        });

        // The panel starts expanded. Its collapsed height can only be computed after layout, when
        // the service and date rows have real heights.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setSlidingLayoutPanelHeight();

                    // Removed on first call so the height and padding are set once. Later padding
                    // changes come from the slide listener.
                    slidingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    GoogleMap map = mapFragment.getMap();
                    if (map != null) {
                        setMapPadding(map);
                    }
                }
            });

        // Each slide step moves the options panel, so the map padding and route are recomputed to
        // keep the route visible above it.
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                GoogleMap map = mapFragment.getMap();
                if (map != null) {
                    setMapPadding(map);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {

            }
        });
    }

    /**
     * Returns true when invalid fields exist, and shows them in a dialog. Each mandatory field is
     * first counted invalid. A user selection with the same id clears it when the field needs no
     * parameter, or when its value is not blank. Without a selection, only mandatory preferences
     * stay invalid. Example: a mandatory preference with a parameter and value "  " stays in the
     * list.
     */
    private boolean checkMandatoryInstructionsParameterExist() {
        ArrayList<SpecialInstructionFieldDto> inValidInstructions = new ArrayList<>();
        outer:
        for (SpecialInstructionFieldDto dto : retainContext.specialInstructionFields) {
            if (!dto.isParameterMandatory()) {
                continue;
            }

            inValidInstructions.add(dto);
            for (SpecialInstruction instruction : retainContext.userSelectedInstructions) {
                if (dto.getId().equals(instruction.typeId)) {
                    if (dto.isParameterExists()) {
                        if (StringUtils.isNotBlank(instruction.value)) {
                            inValidInstructions.remove(dto);
                        }
                    } else {
                        inValidInstructions.remove(dto);
                    }
                    // Only the first selection with a matching id is checked. The labelled
                    // continue skips the preference test below for fields that had a selection.
                    continue outer;
                }
            }
            if (!dto.isPreference()) {
                inValidInstructions.remove(dto);
            }
        }
        if (ArrayUtils.isNotEmpty(inValidInstructions)) {
            showInvalidInstructionsDialog(inValidInstructions);
            return true;
        }
        return false;
    }

    /**
     * Names are joined with "; " with no prefix, postfix or limit, each in single quotes. Example:
     * fields A and B give "'A'; 'B'".
     */
    private void showInvalidInstructionsDialog(ArrayList<SpecialInstructionFieldDto> inValidInstructions) {
        String namesList = CollectionsKt.joinToString(
            CollectionsKt.map(inValidInstructions, SpecialInstructionFieldDto::getName),
            "; ", "", "", -1, "", name -> String.format("'%s'", name));
        String errorMessage = getString(R.string.bookingDetailsActivity_invalid_following_instructions, namesList);

        showMessageFragment(errorMessage);
    }

    /**
     * Confirm chain: options, then credit card, then delivery or prepareBooking. Each validator
     * that returns false has already opened a screen or message. That screen's result in
     * onActivityResult resumes the chain at the matching point, for example C.requests.ENTER_CVC or
     * C.requests.REDIRECT_CAYMAN going on to validateDelivery.
     */
    private void processConfirm() {
        // Short-circuit order matters: the card step runs only when options pass, and delivery
        // only when both pass. A failing step has already shown its message or screen.
        if (validateOptions() && validateCreditCard()) {
            validateDelivery();
        }
    }

    /**
     * ASAP jobs go straight to the capacity check. Prebooked jobs first run the prebook limit task
     * (C.tasks.CALCULATE_PREBOOK_LIMIT), and only an OK result from it reaches
     * checkServiceCapacity.
     */
    public void prepareBooking() {
        // Reads jobCalculationResult, which the confirm click has already checked for null.
        if (retainContext.jobCalculationResult.asap) {
            Logger.INSTANCE.d("Confirm button click: check service capacity");
            checkServiceCapacity();
        } else {
            Logger.INSTANCE.d("Confirm button click: calculate prebook limit");
            calculateModel.calculatePrebookLimit(retainContext.job, retainContext.jobCalculationResult.date, customerType);
        }
    }

    /**
     * The collapsed panel shows exactly the service and date rows, whose measured heights are
     * summed. Before layout both are 0.
     */
    public void setSlidingLayoutPanelHeight() {
        View serviceLayout = findViewById(R.id.bookingDetailsOptionsFragment_serviceLayout);
        View dateLayout = findViewById(R.id.bookingDetailsOptionsFragment_dateLayout);
        slidingLayout.setPanelHeight(serviceLayout.getHeight() + dateLayout.getHeight());
    }

    /**
     * The date guide and the options intro animation exclude each other. Only an explicit false
     * from the helper, meaning nothing to guide, starts the intro.
     */
    private void showGuideThroughJobDate() {
        View dateLayout = findViewById(R.id.bookingDetailsOptionsFragment_dateLayout);
        Boolean shown = showGuideThroughJobDate(dateLayout);
        if (BooleanUtils.isFalse(shown)) {
            detailsOptionsFragment.startIntroductionAnimation();
        }
    }

    /**
     * Three outcomes. False when there is no date row, no service, an offer service, or the guide
     * for this kind of date was already recorded as shown. True when the guide has just been
     * scheduled for the next layout pass. Null when it is already scheduled or on screen, so the
     * caller does nothing.
     */
    private Boolean showGuideThroughJobDate(final View dateLayout) {
        if (dateLayout == null || retainContext.job.service == null || BooleanUtils.isTrue(retainContext.job.service.offerService))
            return false;

        final boolean arrivalDetailsExist = retainContext.job.isArrivalDetailsExist();
        // Arrival-date and pickup-date guides keep separate "shown" preferences, so each is shown
        // until dismissed once.
        if (arrivalDetailsExist && prefs.contains("GUIDE_THROUGH_ARRIVAL_DATE_SHOWN")) return false;
        if (!arrivalDetailsExist && prefs.contains("GUIDE_THROUGH_PICKUP_DATE_SHOWN")) return false;

        // Moving from -1 to 0 stops repeated calls from registering several layout listeners
        // before the first fires.
        if (guideThroughJobDateShownDate == -1) {
            guideThroughJobDateShownDate = 0;
            slidingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    slidingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showGuideThroughJobDate(dateLayout, arrivalDetailsExist);
                }
            });
            return true;
        }
        return null;
    }

    /**
     * Shows the guide over the date row, with arrival or pickup texts and the customer type's
     * primary colour. The dismissal callback decides whether it counts.
     */
    private void showGuideThroughJobDate(final View dateLayout, final boolean arrivalDetailsExist) {
        Logger.INSTANCE.i("showGuideThroughJobDate");

        BookingDetailsGuideView.showFor(
            BookingDetailsActivity.this, dateLayout,
            () -> {
                // Only dismissals later than the timeout reset the state and write the preference.
                // Example: shown at 10,000 and dismissed at 11,500 gives 1,500, which is not above
                // 2,000. Nothing is recorded, and this instance won't show it again, because the
                // field still holds the show time.
                if (timeProvider.getTimeMillis() - guideThroughJobDateShownDate > GUIDE_THROUGH_SHOWING_TIMEOUT) {
                    Logger.INSTANCE.i("showGuideThroughJobDate: dismiss");
                    guideThroughJobDateShownDate = -1;
                    if (arrivalDetailsExist) {
                        prefs.edit().putBoolean("GUIDE_THROUGH_ARRIVAL_DATE_SHOWN", true).apply();
                    }
                    else {
                        prefs.edit().putBoolean("GUIDE_THROUGH_PICKUP_DATE_SHOWN", true).apply();
                    }
                }
            },
            arrivalDetailsExist ? R.string.guideThrough_arrivalDate_title : R.string.guideThrough_jobDate_title,
            arrivalDetailsExist ? R.string.guideThrough_arrivalDate_text : R.string.guideThrough_jobDate_text,
            customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color
        );

        // Recorded after showFor, and compared in the dismissal callback.
        guideThroughJobDateShownDate = timeProvider.getTimeMillis();
    }

    /**
     * The stop list is refreshed on every generic view update, in addition to the base views.
     */
    @Override
    public void updateViews() {
        super.updateViews();
        updateStopListFragment();
    }

    /**
     * Registers before super.onStart, so onAppStarted can compare against the stored background
     * time.
     */
    @Override
    public void onStart() {
        ((App) getApplication()).addApplicationLifecycleListener(this);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recalculates after more than a minute. Example: last calculation at 100,000 ms and
        // resume at 170,000 ms gives 170,000 > 160,000, so price and delay are recomputed.
        if (timeProvider.getTimeMillis() > retainContext.lastCalculatePriceTimeMillis + 60000L) {
            recalculateDelayAndPrice();
        }
    }

    /**
     * After a long absence the booking is dropped for the main screen, opened for a pickup search
     * with the same customer type and cleared of activities above it. A short absence only clears
     * the timestamp.
     */
    @Override
    public void onAppStarted() {
        if ((timeProvider.getTimeMillis() - retainContext.onBgApplicationStartTimeStamp > CONFIRM_BOOKING_CANCELLATION_THRESHOLD)) {
            Intent startIntent = new Intent(this, mainActivityClass);
            startIntent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
            startIntent.putExtra("CUSTOMER_TYPE", customerType);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startIntent);
        } else {
            retainContext.onBgApplicationStartTimeStamp = 0;
        }
    }

    @Override
    public void onAppPaused() {
        // stub
    }

    @Override
    public void onAppResumed() {
        // stub
    }

    /**
     * Records the moment the app went to the background, for onAppStarted.
     */
    @Override
    public void onAppStopped() {
        retainContext.onBgApplicationStartTimeStamp = timeProvider.getTimeMillis();
    }

    /**
     * Observers are always unregistered, since this instance is going away. The models themselves
     * are released only when finishing, so a recreated instance can register with the same models
     * again.
     */
    @Override
    public void onDestroy() {
        ((App) getApplication()).removeApplicationLifecycleListener();
        super.onDestroy();

        subscriptionService = null;

        calculateModel.unregisterObserver(this);
        dataLoadingModel.unregisterObserver(this);
        jobActiveModel.unregisterObserver(this);
        creditCardModel.unregisterObserver(this);
        payPalActiveModel.unregisterObserver(this);

        if (isFinishing()) {
            calculateModel.release();
            dataLoadingModel.release();
            jobActiveModel.release();
            creditCardModel.release();
            payPalActiveModel.release();
        }
    }

    /**
     * Receives the job back from screens started without a result, such as address search. The
     * three update actions run even without a new job, to refresh date, coordinates and notes.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.hasExtra("JOB_CONTEXT")) {
            retainContext.setJobWithDeliveryUpdate((JobContext) intent.getSerializableExtra("JOB_CONTEXT"));
        }
        actionExecutor.execute(new UpdateJobDateAction(retainContext.job));
        actionExecutor.execute(new UpdateStopCoordinatesAction(retainContext.job));
        actionExecutor.execute(new UpdateStopsNoteAction(retainContext.job));

        // A changed customer type resets the timer and reloads the booking data for the new
        // account. An unchanged type does nothing here.
        if (intent.hasExtra("CUSTOMER_TYPE")) {
            CustomerType newCustomerType = (CustomerType) intent.getSerializableExtra("CUSTOMER_TYPE");
            if (customerType != newCustomerType) {
                customerType = newCustomerType;
                resetLastCalculatePriceTimeMillis();
                customerTypeChanged();
            }
        }

        if (intent.hasExtra("JOB_CONTEXT")) {
            stopListChanged();

            AddressSearchType addressSearchType = (AddressSearchType) intent.getSerializableExtra("ADDRESS_TYPE");
            // A missing ADDRESS_TYPE counts as a pickup or dropoff change. Those reload the
            // services for the first stop's address, which leads through LOAD_AVAILABLE_SERVICES
            // to serviceChanged and a full recalculation.
            boolean addressUpdated = addressSearchType == null
                || addressSearchType == AddressSearchType.PICKUP || addressSearchType == AddressSearchType.DROPOFF;
            // для промежуточных остановок достаточно пересчёта
            if (addressUpdated) {
                resetLastCalculatePriceTimeMillis();
                // The SERVICE extra is the service sent by onEditStopClick. It is applied before
                // the reload so the selection survives.
                if (intent.hasExtra("SERVICE")) {
                    actionExecutor.execute(new SetJobServiceAction(retainContext.job, (JobService) intent.getSerializableExtra("SERVICE")));
                }
                dataLoadingModel.loadAvailableServices(
                        retainContext.job.stops.get(0).address, null, JobHelper.getAmendJobId(retainContext.job));
            } else {
                // Intermediate stops keep the service list. The show-price setting is re-read
                // because the route kind may have changed, then delay and price are recalculated.
                getShowPriceSetting();
                recalculateDelayAndPrice();
            }
        }
    }

    /**
     * Bottom padding leaves the map visible above the options panel. Example: screen height 2,000,
     * confirm button 150 and panel top at 1,200 give 650. A top of 0 means the panel is not yet
     * positioned, so nothing changes.
     */
    public void setMapPadding(GoogleMap map) {
        View optionsFragmentView = detailsOptionsFragment.getView();
        if (optionsFragmentView != null) {
            int[] location = new int[2];
            optionsFragmentView.getLocationOnScreen(location);
            if (location[1] != 0) {
                int bottomPadding = AppUtils.getScreenHeight() - confirmButton.getHeight() - location[1];
                map.setPadding(0, 10, 0, bottomPadding);
                mapFragment.updateRoute(retainContext.job, customerType, false);
            }
        }
    }

    /**
     * Works on a clone carrying delivery data, so the remaining stops keep their delivery details.
     * The stop is matched by address id, and it must be present in the clone, since Guava's
     * Optional.get throws IllegalStateException when absent. The clone then replaces the job and
     * is split again.
     */
    @Override
    public void onDeleteStopClick(final Stop stop) {
        JobContext copy = retainContext.getJobCloneWithDelivery();
        Stop stopToRemove = Iterables.tryFind(copy.stops,
                input -> Objects.equals(input.address.id, stop.address.id)).get();

        actionExecutor.execute(new RemoveStopByValueAction(copy, stopToRemove));
        retainContext.setJobWithDeliveryUpdate(copy);
        stopListChanged();
        recalculateDelayAndPrice();
    }

    /**
     * Started without a result. The new stop returns through onNewIntent with INTERMEDIATE, which
     * recalculates but does not reload services.
     */
    @Override
    public void onAddStopClick() {
        Logger.INSTANCE.i("onAddStopClick: open search address screen");
        Intent intent = new Intent(this, searchAddressActivityClass);
        intent.putExtra("ADDRESS_TYPE", AddressSearchType.INTERMEDIATE);
        intent.putExtra("JOB_CONTEXT", retainContext.getJobCloneWithDelivery());
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    /**
     * Sends the current service as well, which onNewIntent applies before reloading services for
     * pickup or dropoff edits.
     */
    @Override
    public void onEditStopClick(int stopPosition, AddressSearchType addressSearchType) {
        Logger.INSTANCE.i("onEditStopClick: open search address screen");
        Intent intent = new Intent(this, searchAddressActivityClass);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("EDIT_STOP_POSITION", stopPosition);
        intent.putExtra("JOB_CONTEXT", retainContext.getJobCloneWithDelivery());
        intent.putExtra("SERVICE", retainContext.job.service);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    @Override
    public void onBackPressed() {
        // Calls release on the calculate model before leaving, as recalculateDelayAndPrice does
        // before each new round.
        calculateModel.release();
        super.onBackPressed();
    }

    /**
     * One dispatcher for every screen this activity starts for a result. Several branches read
     * data without a null check and rely on the called screen always returning it with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // The new type is accepted only when it differs and checkAccountAvailableServices accepts
        // the current service and route. Otherwise a message explains why and the type stays.
        if (requestCode == C.requests.SELECT_CUSTOMER_TYPE && resultCode == RESULT_OK && data != null) {
            CustomerType newCustomerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
            if (customerType != newCustomerType && checkAccountAvailableServices(newCustomerType)) {
                Logger.INSTANCE.i("On select customer type result");
                customerType = newCustomerType;
                resetLastCalculatePriceTimeMillis();
                customerTypeChanged();
                serviceChanged(); // будут загружены специальные инструкции
            }
        } else if (requestCode == C.requests.OPTIONS_ACTIVITY && resultCode == RESULT_OK) {
            JobContext job = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
            retainContext.job = job;
            retainContext.userSelectedInstructions = (ArrayList) data.getSerializableExtra("USER_SELECTED_INSTRUCTIONS");
            Logger.INSTANCE.i("On options activity result: update options view");
            detailsOptionsFragment.updateOptionsView(retainContext.job);
            recalculateDelayAndPrice();
        } else if (requestCode == C.requests.PAYMENT_ACTIVITY && data != null) {
            // C.requests.PAYMENT_ACTIVITY answers both the payment screen and the add-card screen
            // opened by validateCreditCard.
            PaymentType paymentType = (PaymentType) data.getSerializableExtra("PAYMENT_METHOD");
            if (paymentType == null) {
                return;
            }

            // A PayPal choice without an account starts account creation:
            // C.tasks.SAVE_PAYPAL_ACCOUNT, then C.requests.REDIRECT_PAYPAL, then
            // C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION. That final task sets the PayPal payment
            // type.
            if (AppUtils.isPayPalPayment(paymentType.code)) {
                // A PayPal type with an account is applied only when the type or the account
                // differs from the job's.
                PayPalAccount payPalAccountConfig = (PayPalAccount) data.getSerializableExtra("PAYPAL_ACCOUNT");
                if (payPalAccountConfig == null) {
                    Logger.INSTANCE.i("On payment activity result: save PayPal account");
                    resetLastCalculatePriceTimeMillis();
                    payPalActiveModel.saveAccount();
                } else {
                    Logger.INSTANCE.i("On payment activity result: set PayPal payment type");
                    if (!paymentType.equals(retainContext.job.paymentTypePojo) || !payPalAccountConfig.equals(retainContext.job.payPalAccount)) {
                        setPayPalPaymentType(paymentType, payPalAccountConfig);
                    }
                }
            } else if (paymentType.creditCardsAvailable) {
                CreditCardDto creditCard = (CreditCardDto) data.getSerializableExtra("CREDIT_CARD");
                // C.results.CONFIRM_BOOKING with a card comes from the add-card screen opened
                // during confirm. The card is set without recalculating and the chain resumes at
                // the delivery step.
                if (resultCode == C.results.CONFIRM_BOOKING && creditCard != null) {
                    setCreditCardPaymentType(paymentType, creditCard, false);
                    validateDelivery();
                }
                else {
                    // C.results.ADD_CREDIT_CARD always reapplies the selection. Otherwise it is
                    // reapplied only if the type or card differ from the job's. A Cayman provider
                    // with no card chosen goes to the hosted payment page instead.
                    if (resultCode == C.results.ADD_CREDIT_CARD || !paymentType.equals(retainContext.job.paymentTypePojo)
                            || !Objects.equals(creditCard, retainContext.job.creditCard)) {
                        CreditCardSettings creditCardSettings = getCreditCardSettings();
                        if (creditCardSettings.isCaymanProvider() && creditCard == null) {
                            startCaymanRedirectActivity(creditCardSettings, false);
                        } else {
                            setCreditCardPaymentType(paymentType, creditCard, true);
                        }
                    }

                    // добавлена карта
                    if (resultCode == C.results.ADD_CREDIT_CARD && creditCard != null) {
                        Logger.INSTANCE.i("On payment activity result: add credit card");
                        retainContext.creditCards.add(creditCard);
                    }
                }
            } else if (!paymentType.equals(retainContext.job.paymentTypePojo)) {
                setSimplePaymentType(paymentType);
            }
        } else if (requestCode == C.requests.PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE) {
            onShowPaymentScreen();
        } else if (requestCode == C.requests.REFERENCE_ACTIVITY && resultCode == RESULT_OK) {
            if (data != null) {
                List references = (List) data.getSerializableExtra("REFERENCES");
                actionExecutor.execute(new SetJobReferenceAction(retainContext.job, references));
            }
            Logger.INSTANCE.i("On reference activity result: pre-confirm booking");
            resetLastCalculatePriceTimeMillis();
            init3ds(InitType.BOOKING);
        } else if (requestCode == C.requests.REDIRECT && resultCode == RESULT_OK) {
            resetLastCalculatePriceTimeMillis();
            if (data.hasExtra("PAYPAL_FEEDBACK")) {
                Logger.INSTANCE.i("On redirect result: complete PayPal booking");
                completePayPalBooking((PayPalFeedbackDto) data.getSerializableExtra("PAYPAL_FEEDBACK"));
            } else {
                Logger.INSTANCE.i("On redirect result: complete booking");
                completeBooking((HashMap) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS"));
            }
        } else if (requestCode == C.requests.REDIRECT_PAYPAL && resultCode == RESULT_OK
                && data.hasExtra("PAYPAL_FEEDBACK")) {
            Logger.INSTANCE.i("On redirect PayPal result: complete account creation");
            completeAccountCreation((PayPalFeedbackDto) data.getSerializableExtra("PAYPAL_FEEDBACK"));
            resetLastCalculatePriceTimeMillis();
        } else if (requestCode == C.requests.SELECT_SERVICE && resultCode == RESULT_OK
                && data != null && data.hasExtra("SERVICE")) {
            Logger.INSTANCE.i("On select service result");
            JobService newService = (JobService) data.getSerializableExtra("SERVICE");
            onServiceChanged(newService);
        } else if (requestCode == C.requests.SELECT_DISCOUNT && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("JOB_CONTEXT")) {
                retainContext.job = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
            }
            Logger.INSTANCE.i("On select discount result: update discount view");
            detailsOptionsFragment.updateDiscountView(retainContext.job, customerType);
            recalculateDelayAndPrice();
        } else if (requestCode == C.requests.SERVICE_CAPACITY && resultCode == RESULT_OK) {
            Logger.INSTANCE.i("On service capacity result");
            retainContext.job = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
            resetLastCalculatePriceTimeMillis();
            checkCustomerType();
        } else if (requestCode == C.requests.SET_JOB_DATE
                || (requestCode == C.requests.SET_PICKUP_CIRCUIT_JOB_DATE && resultCode == RESULT_OK)) {
            if (data != null) {
                Logger.INSTANCE.i("On set job date result: set job date");
                Date now = new Date(timeProvider.getDate().getTime() + 60 * 1000);
                Date date = (Date) data.getSerializableExtra("DATE");
                if (date.after(now)) {
                    setJobDate(false, date);
                } else {
                    setJobDate(true, null);
                }
            } else if (requestCode == C.requests.SET_PICKUP_CIRCUIT_JOB_DATE) {
                Logger.INSTANCE.i("On set job date result: show service screen");
                resetLastCalculatePriceTimeMillis();
                onShowServiceScreen();
            } else {
                Logger.INSTANCE.i("On set job date result: set asap");
                if (resultCode == RESULT_OK) {
                    setJobDate(true, null);
                }
            }
        } else if (requestCode == C.requests.SET_AS_DIRECTED && resultCode == RESULT_OK) {
            if (data != null) {
                // A missing or zero minute count is ignored, leaving the route unchanged.
                int asDirectedMinutes = data.getIntExtra("NUMBER_PICKER_MINUTES", 0);
                if (asDirectedMinutes > 0) {
                    Logger.INSTANCE.i("On set as directed result: recalculate delay and price");
                    changeAsDirectedMinutes(asDirectedMinutes);
                    recalculateDelayAndPrice();
                }
            }
        } else if (requestCode == C.requests.ENTER_CVC && data != null) {
            String securityCode = data.getStringExtra("TEXT");
            if (StringUtils.isNotEmpty(securityCode) && resultCode == RESULT_OK) {
                Logger.INSTANCE.i("On enter cvc result: check service capacity");
                actionExecutor.execute(new EnterSecurityCodeAction(retainContext.job, securityCode));
                resetLastCalculatePriceTimeMillis();
                validateDelivery();
            }
        } else if (requestCode == C.requests.CONFIRM_FIND_PARTNERS_DRIVER && resultCode == RESULT_OK) {
            Logger.INSTANCE.i("On confirm find partners driver result: make offer");
            Price offerPrice = (Price) data.getSerializableExtra("OFFER_PRICE");
            Price offerExtPrice = (Price) data.getSerializableExtra("OFFER_EXT_PRICE");
            actionExecutor.execute(new SetJobPriceAction(retainContext.job, offerPrice, offerExtPrice));
            resetLastCalculatePriceTimeMillis();
            jobActiveModel.makeOffer(retainContext.job, retainContext.jobCalculationResult.offerService, offerPrice,
                     customerType, retainContext.jobCalculationResult.date, retainContext.jobCalculationResult.asap);
        } else if (requestCode == C.requests.SERVICE_UNAVAILABLE && resultCode == RESULT_OK) {
            Logger.INSTANCE.i("On service unavailable result: show service screen");
            resetLastCalculatePriceTimeMillis();
            onShowServiceScreen();
        }
        else if (requestCode == C.requests.DELIVERY_ACTIVITY) {
            if ((resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
                JobContext deliveryJob = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
                retainContext.deliveryContextStops = deliveryJob.stops;

                if (resultCode == RESULT_OK) {
                    retainContext.applyDeliveryData();

                    if (validateOptions()) {
                        prepareBooking();
                    }
                }
            }
        }
        else if (requestCode == C.requests.REDIRECT_CAYMAN && data != null) {
            HashMap<String, String> params = (HashMap) data.getSerializableExtra("REDIRECT_RESPONSE_PARAMS");
            boolean confirmBooking = data.getBooleanExtra("CONFIRM_BOOKING_AFTER", false);
            if (confirmBooking) {
                retainContext.job.creditCard = new CreditCardDto(params.get("session_id"));
                validateDelivery();
            }
            else {
                retainContext.saveCard = new CreditCardDto(params.get("session_id"));
                init3ds(InitType.SAVE);
            }
        }
    }

    /**
     * confirmBookingAfter comes back in the result and selects which branch of REDIRECT_CAYMAN
     * handling runs.
     */
    private void startCaymanRedirectActivity(CreditCardSettings creditCardSettings, boolean confirmBookingAfter) {
        Intent intent = new Intent(this, caymanRedirectActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("CONFIRM_BOOKING_AFTER", confirmBookingAfter);
        intent.putExtra("REDIRECT_INFO", RedirectDto.fromUrl(creditCardSettings.internalPaymentPageURL));
        startActivityForResult(intent, C.requests.REDIRECT_CAYMAN);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    /**
     * Services are compared by server id. Only a real change resets the timer and triggers
     * serviceChanged, which reloads instructions and then recalculates.
     */
    @Override
    public void onServiceChanged(JobService newService) {
        if (!newService.serverEntityId.equals(retainContext.job.service.serverEntityId)) {
            actionExecutor.execute(new SetJobServiceAction(retainContext.job, newService));
            resetLastCalculatePriceTimeMillis();
            serviceChanged();
        }
    }

    private void updateStopListFragment() {
        stopListFragment.updateStopListLayout(retainContext.job.stops, customerType);
    }

    /**
     * Precedence: offer services first, from either the selected service or a delay result, then
     * delivery services, then amends, then the default text.
     */
    private void updateConfirmButtonText() {
        if ((retainContext.job.service != null) && (BooleanUtils.isTrue(retainContext.job.service.offerService)) ||
                (retainContext.jobCalculationResult != null) && (retainContext.jobCalculationResult.offerService != null)) {
            confirmButtonTextView.setText(R.string.bookingDetailsActivity_confirmOfferButton);
        } else if ((retainContext.job.service != null)
                && (BooleanUtils.isTrue(retainContext.job.service.delivery))) {
            confirmButtonTextView.setText(R.string.bookingDetailsActivity_confirmButton_continue);
        } else if (retainContext.isAmend()) {
            confirmButtonTextView.setText(R.string.bookingDetailsActivity_confirmChangesButton);
        } else {
            confirmButtonTextView.setText(R.string.bookingDetailsActivity_confirmButton);
        }
    }

    private void updateJourneyTimeView() {
        // A journey time of 0 means none known yet, and hides the view.
        if (retainContext.jobCalculationResult.journeyTime != 0) {
            journeyTimeTextView.setVisibility(View.VISIBLE);
            journeyTimeTextView.setText(getString(R.string.bookingDetailsActivity_journeyTime, retainContext.jobCalculationResult.journeyTime));
        } else {
            journeyTimeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Disables the button and hides the journey time while a calculation runs. The loader fades in
     * over 300 ms with an 800 ms carousel animation.
     */
    private void startConfirmButtonAnimation() {
        confirmButton.setEnabled(false);
        journeyTimeTextView.setVisibility(View.GONE);
        confirmButtonLoadingView.animate().alpha(1f).setDuration(300);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation__carousel);
        animation.setDuration(800);
        confirmButtonLoadingView.startAnimation(animation);
    }

    /**
     * Enables the button under the same rule the click handler checks. The journey-time view is
     * not restored here, since updateJourneyTimeView does that when its result arrives.
     */
    private void stopConfirmButtonAnimation() {
        confirmButton.setEnabled(retainContext.jobCalculationResult != null
                && (retainContext.job.price != null || retainContext.jobCalculationResult.offerService != null));
        confirmButtonLoadingView.clearAnimation();
        confirmButtonLoadingView.animate().alpha(0).setDuration(300);
    }

    /**
     * Returns true only when loaded fields exist and some mandatory one is missing.
     */
    private boolean validateSpecialInstructions() {
        if (ArrayUtils.isNotEmpty(retainContext.specialInstructionFields))
            return checkMandatoryInstructionsParameterExist();
        return false;
    }

    /**
     * Checks stop at the first failure, and each failing check shows its own message or screen.
     * The last one opens the payment screen for distant regions without a card.
     */
    public boolean validateOptions() {
        return serviceExists() && serviceAvailableForPrebook() && serviceSwitchableForAmend()
                && validateAsDirectedLimit() && validateDistinctRestrictions();
    }

    private boolean serviceExists() {
        boolean srv = retainContext.job.service != null;
        if (!srv) {
            showMessageFragment(R.string.bookingDetailsActivity_serviceRequired_msg);
        }
        return srv;
    }

    private boolean serviceAvailableForPrebook() {
        // Offer services can only be booked ASAP. A prebooked job with one is rejected with the
        // service's caption in the message.
        boolean available = !(!retainContext.jobCalculationResult.asap && BooleanUtils.isTrue(retainContext.job.service.offerService));
        if (!available) {
            showMessageFragment(getString(R.string.bookingDetailsActivity_offerServicePrebookFailed, retainContext.job.service.caption));
        }
        return available;
    }

    private boolean serviceSwitchableForAmend() {
        // Amends can't move to an offer service, whether it was selected directly or came from a
        // delay result.
        boolean available = !(retainContext.isAmend()
            && (BooleanUtils.isTrue(retainContext.job.service.offerService)
                || retainContext.jobCalculationResult.offerService != null));
        if (!available) {
            showMessageFragment(R.string.bookingDetailsActivity_switchServiceForAmendJob);
        }
        return available;
    }

    /**
     * Delivery services go through the delivery screen first, and its OK result calls
     * prepareBooking. Other services go straight on.
     */
    private void validateDelivery() {
        if (BooleanUtils.isTrue(retainContext.job.service.delivery)) {
            checkDeliveryDetails();
        } else {
            prepareBooking();
        }
    }

    /**
     * Applies only to payment types that take cards. Every path that opens a screen returns false,
     * and that screen's result resumes the chain.
     */
    private boolean validateCreditCard() {
        if (retainContext.job.paymentTypePojo.creditCardsAvailable) {
            CreditCardSettings creditCardSettings = getCreditCardSettings();

            // Cayman providers collect a missing card on their hosted page, and booking continues
            // from C.requests.REDIRECT_CAYMAN.
            if (retainContext.job.creditCard == null && creditCardSettings.isCaymanProvider()) {
                startCaymanRedirectActivity(creditCardSettings, true);
                return false;
            }

            // With no card and a provider other than the two EPP kinds, the add-card screen opens
            // with CONFIRM_BOOKING_AFTER. Its result C.results.CONFIRM_BOOKING resumes the chain.
            // EPP providers proceed without a card.
            if (retainContext.job.creditCard == null && !creditCardSettings.isEppAllProvider() && !creditCardSettings.isEppNewProvider()) {
                Intent intent = new Intent(this, baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_CREDIT_CARD_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("PAYMENT_METHOD", retainContext.job.paymentTypePojo);
                intent.putExtra("CVC_REQUIRED", retainContext.job.paymentTypePojo.cvcRequiredForNewCreditCards);
                intent.putExtra("CONFIRM_BOOKING_AFTER", true);

                startActivityForResult(intent, C.requests.PAYMENT_ACTIVITY);

                return false;
            } else if (CreditCardUtils.checkCvcRequired(retainContext.job, creditCardSettings.creditCardType) && retainContext.job.creditCard != null) {
                // The CVC is asked for only when required and not yet entered. C.requests.ENTER_CVC
                // stores it and resumes at the delivery step.
                if (StringUtils.isBlank(retainContext.job.creditCard.securityNumber)) {
                    Logger.INSTANCE.i("Validate credit card: show enter CVC screen");
                    Intent intent = new Intent(this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "ENTER_CVC_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("CREDIT_CARD_TYPE", CreditCardUtils.getCreditCardNumberTypeByName(retainContext.job.creditCard.type));
                    startActivityForResult(intent, C.requests.ENTER_CVC);
                    return false;
                }
            }
        }

        return true;
    }

    /// Events

    @Override
    public void onShowPriceInfoScreen() {
        // Opens only when there is something to show: a price breakdown that may be displayed, or
        // a tariff description.
        if ((retainContext.job.price != null && ArrayUtils.isNotEmpty(retainContext.job.price.priceDetails) && retainContext.showPrice)
                || (retainContext.job.service != null && StringUtils.isNotEmpty(retainContext.job.service.tariffDescription))) {
            showPriceInfo();
        }
    }

    /**
     * Started without a result, so the info screen can't change the job.
     */
    public void showPriceInfo() {
        Logger.INSTANCE.i("showPriceInfo");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "PRICE_INFO_FRAGMENT");
        intent.putExtra("SHOW_PRICE", retainContext.showPrice);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", retainContext.job);
        startActivity(intent);
    }

    @Override
    public void onShowOptionsScreen() {
        Logger.INSTANCE.i("onShowOptionsScreen");
        Intent intent = createOptionsScreenIntent();
        startActivityForResult(intent, C.requests.OPTIONS_ACTIVITY);
    }

    /**
     * Hands the options screen the loaded fields and current selection. The OPTIONS_ACTIVITY
     * result replaces both.
     */
    public Intent createOptionsScreenIntent() {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "OPTIONS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", retainContext.job);
        intent.putExtra("SPECIAL_INSTRUCTION_FIELDS", retainContext.specialInstructionFields);
        intent.putExtra("USER_SELECTED_INSTRUCTIONS", retainContext.userSelectedInstructions);
        return intent;
    }

    /**
     * Nothing opens when the account has no payment types. Types that the service does not list
     * are kept but marked unavailable, with the service's message for that code.
     */
    @Override
    public void onShowPaymentScreen() {
        List<PaymentType> paymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
        if (ArrayUtils.isNotEmpty(paymentTypes)) {
            if (retainContext.job.service != null) {
                List<String> availablePaymentTypes = retainContext.job.service.getAvailablePaymentTypes();
                Map<String, String> unavailablePaymentTypes = retainContext.job.service.getUnavailablePaymentTypes(jsonManager);
                // With no allowed list from the service, every type stays available. Example:
                // allowed ["CARD"] marks "CASH" unavailable and shows its message.
                if (ArrayUtils.isNotEmpty(availablePaymentTypes)) {
                    for (PaymentType paymentType : paymentTypes) {
                        if (!availablePaymentTypes.contains(paymentType.code)) {
                            paymentType.available = false;
                            paymentType.unavailableMessage = unavailablePaymentTypes.get(paymentType.code);
                        }
                    }
                }
            }

            Logger.INSTANCE.i("Show select payment screen");
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "SELECT_PAYMENT_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("JOB_CONTEXT", retainContext.job);
            intent.putExtra("CREDIT_CARDS", retainContext.creditCards);
            intent.putExtra("PAYMENT_TYPES", new ArrayList<>(paymentTypes));

            startActivityForResult(intent, C.requests.PAYMENT_ACTIVITY);
        }
    }

    @Override
    public void onShowDateScreen() {
        // ASAP-only services can't be prebooked. Jobs with arrival details open the transport
        // screen matching the pickup kind. A known circuit lock opens the circuit dialog with a
        // negative button. Everything else gets the plain date dialog.
        if (retainContext.job.service != null) {
            if (BooleanUtils.isTrue(retainContext.job.service.asapOnly)) {
                showMessageFragment(R.string.serviceSelection_confirmAsapOnly);
            } else if (BooleanUtils.isFalse(retainContext.job.service.offerService)) {
                Address jobPickup = retainContext.job.getPickupAddress();
                if (retainContext.job.isArrivalDetailsExist()) {
                    Logger.INSTANCE.i("Open transport details screen");
                    Intent transportDetailsIntent = new Intent();
                    transportDetailsIntent.putExtra("CUSTOMER_TYPE", customerType);
                    transportDetailsIntent.putExtra("JOB_CONTEXT", retainContext.job);
                    transportDetailsIntent.putExtra("ADDRESS", jobPickup);
                    transportDetailsIntent.putExtra("CHANGE_ARRIVAL_DETAILS", true);
                    if (JobHelper.isAirportAddress(jobPickup)) {
                        transportDetailsIntent.setClass(this, flightDetailsActivityClass);
                    } else if (JobHelper.isTrainStationAddress(jobPickup)) {
                        transportDetailsIntent.setClass(this, trainStationDetailsActivityClass);
                    } else if (JobHelper.isShipTerminalAddress(jobPickup)) {
                        transportDetailsIntent.setClass(this, shipTerminalDetailsActivityClass);
                        // Only the ship terminal screen also gets the address type.
                        transportDetailsIntent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                    }
                    startActivity(transportDetailsIntent);
                    ActivityAnimationUtils.startActivityInUp(this);
                } else if (StringUtils.isNotBlank(retainContext.pickupCircuitDateTimeDialogMessage)) {
                    showPickupCircuitDateTimeDialog(true);
                } else {
                    showDateTimeDialog();
                }
            } else {
                showMessageFragment(getString(R.string.bookingDetailsActivity_offerServicePrebookFailed, retainContext.job.service.caption));
            }
        } else {
            showMessageFragment(R.string.bookingDetailsActivity_serviceRequired);
        }
    }

    /**
     * With no discount on the job, promo-code-only settings open the add-promo screen directly,
     * and any other setting opens the discount list. With a discount, the remove screen opens for
     * the first kind present, in order promo code, loyalty card, voucher.
     */
    @Override
    public void onShowDiscountScreen() {
        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));

        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", retainContext.job);
        if (retainContext.job.promoCode == null && retainContext.job.loyaltyCard == null && retainContext.job.voucher == null) {
            if (bookingSettings != null && bookingSettings.discountSettings.promoCodesUsed
                    && !bookingSettings.discountSettings.vouchersUsed && !bookingSettings.discountSettings.loyaltyCardsUsed) {
                Logger.INSTANCE.i("onShowDiscountScreen: add screen");
                intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_DISCOUNT_FRAGMENT");
                intent.putExtra("DISCOUNT_TYPE", DiscountType.PROMO_CODE);
            } else {
                Logger.INSTANCE.i("onShowDiscountScreen: discounts screen");
                intent.putExtra("FRAGMENT_CONTENT_TAG", "DISCOUNTS_FRAGMENT");
            }
        } else {
            Logger.INSTANCE.i("onShowDiscountScreen: remove screen");
            intent.putExtra("FRAGMENT_CONTENT_TAG", "REMOVE_DISCOUNT_FRAGMENT");
            if (retainContext.job.promoCode != null) {
                intent.putExtra("DISCOUNT_TYPE", DiscountType.PROMO_CODE);
            } else if (retainContext.job.loyaltyCard != null) {
                intent.putExtra("DISCOUNT_TYPE", DiscountType.LOYALTY_CARD);
            } else {
                intent.putExtra("DISCOUNT_TYPE", DiscountType.VOUCHER);
            }
        }
        startActivityForResult(intent, C.requests.SELECT_DISCOUNT);
    }

    @Override
    public void onShowServiceScreen() {
        Logger.INSTANCE.i("Show select service screen");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "SELECT_SERVICE_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", retainContext.job);
        // The selection screen gets the distant region flag so it can account for the card
        // requirement.
        intent.putExtra("DISTANT_REGION_RESTRICTIONS_ENABLED", distantRegionRestrictionsEnabled());
        startActivityForResult(intent, C.requests.SELECT_SERVICE);
    }

    private void showDateTimeDialog() {
        Logger.INSTANCE.i("showDateTimeDialog");
        Intent intent = createDateTimeFragmentIntent();
        intent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", R.string.bookingDetailsActivity_setTimeDialog_asap);
        startActivityForResult(intent, C.requests.SET_JOB_DATE);
    }

    /**
     * From the date row the dialog has a negative button. After a locked delay result it does not,
     * so the user must choose a time or change service.
     */
    private void showPickupCircuitDateTimeDialog(boolean showNegativeButton) {
        Logger.INSTANCE.i("showPickupCircuitDateTimeDialog");
        Intent intent = createDateTimeFragmentIntent();
        intent.putExtra("DIALOG_MESSAGE", retainContext.pickupCircuitDateTimeDialogMessage);
        intent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", R.string.bookingDetailsActivity_serviceUnavailableDialog_changeService);
        intent.putExtra("IS_NEGATIVE_DIALOG_BUTTON_AVAILABLE", showNegativeButton);
        startActivityForResult(intent, C.requests.SET_PICKUP_CIRCUIT_JOB_DATE);
    }

    /**
     * The earliest selectable date is now, and the dialog starts from the job's date, or now for
     * ASAP jobs without one.
     */
    private Intent createDateTimeFragmentIntent() {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "JOB_TIME_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DIALOG_TITLE", R.string.bookingDetailsActivity_setTimeDialog_title);
        intent.putExtra("MIN_DATE", timeProvider.getDate());
        Date jobDate = retainContext.job.date != null ? retainContext.job.date : timeProvider.getDate();
        intent.putExtra("DATE", jobDate);
        return intent;
    }

    /**
     * @return {@code true} если время аренды в допустимых пределах, {@code false} если открыт экран выбора времени аренды
     */
    public boolean validateAsDirectedLimit() {
        if (retainContext.job.routeInfo != null && retainContext.job.routeInfo.asDirected) {
            // Limits are in minutes. The default maximum is 1380 (23 hours) and the minimum is 0
            // unless the service sets one. Example: 1400 minutes opens the picker, and its result
            // (C.requests.SET_AS_DIRECTED) sets the new value.
            int maxAsDirectedMinutes = prefs.getInt("MAX_AS_DIRECTED_MINUTES", 1380);
            int minAsDirectedMinutes = retainContext.job.service.routeSettings.minAsDirectedMinutes != null
                ? retainContext.job.service.routeSettings.minAsDirectedMinutes : 0;
            if (retainContext.job.routeInfo.asDirectedMinutes < minAsDirectedMinutes
                    || retainContext.job.routeInfo.asDirectedMinutes > maxAsDirectedMinutes) {
                AppUtils.showAsDirectedFragment(this, customerType, retainContext.job.routeInfo.asDirectedMinutes,
                        minAsDirectedMinutes, maxAsDirectedMinutes, null);
                return false;
            }
        }
        return true;
    }

    /**
     * The delay is reset to 0 for the new date. jobDateChanged refreshes the date row and
     * recalculates.
     */
    public void setJobDate(boolean asap, Date date) {
        actionExecutor.execute(new SetJobDateAction(retainContext.job, asap, date, 0));
        jobDateChanged();
    }

    /**
     * The last stop is taken as the dropoff. Example: three stops give position 2.
     */
    private void changeAsDirectedMinutes(int asDirectedMinutes) {
        int dropoffPosition = retainContext.job.stops.size() - 1;
        actionExecutor.execute(new SetAsDirectedDropoffStopAction(retainContext.job, dropoffPosition, asDirectedMinutes));
        updateStopListFragment();
    }

    /**
     * Предполагается, что {@link #retainContext} уже инициализирован
     */
    public void initBookingData() {
        // The init action runs first because show-price and the views below read the job it
        // prepares. Cards are loaded only for accounts that can use them, and the result
        // (C.tasks.LOAD_CREDIT_CARD_LIST) may pick a default card.
        actionExecutor.execute(factory.getInitBookingDataForCustomerAction(retainContext.job, customerType, retainContext.customerPaymentsMap));
        getShowPriceSetting();
        actionExecutor.execute(new UpdateStopCoordinatesAction(retainContext.job));
        actionExecutor.execute(new UpdateStopsNoteAction(retainContext.job));
        if (ProfileUtils.checkCreditCardAvailable(actionExecutor, customerType)) {
            creditCardModel.loadCreditCards(customerType, JobHelper.getAmendJobId(retainContext.job));
        }
        // Views are refreshed after the init action and the show-price setting, so they show the
        // prepared job.
        updateToolbarColor(customerType);
        updateStopListFragment();
        updateConfirmButtonLayout();
        detailsOptionsFragment.updatePaymentView(retainContext.job, customerType);
        detailsOptionsFragment.updateDiscountView(retainContext.job, customerType);
        detailsOptionsFragment.updateOptionsView(retainContext.job);
    }

    /**
     * Button, loader placeholder and subtext colours follow the customer type. Retail uses the
     * individual drawables and colours, and all other types the corporate ones.
     */
    public void updateConfirmButtonLayout() {
        confirmButton.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.selector__confirm_booking_button_individual : R.drawable.selector__confirm_booking_button_corporate);
        confirmButtonLoadingView.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.shape__booking_confirm_button_individual_placeholder : R.drawable.shape__booking_confirm_button_corporate_placeholder);
        confirmButtonTextView.setCustomerType(customerType);
        journeyTimeTextView.setTextColor(customerType == CustomerType.RETAIL
                ? getResources().getColor(R.color.confirm_job_button_subtext_individual_color)
                : getResources().getColor(R.color.confirm_job_button_subtext_corporate_color));
    }

    /**
     * Redraws the stop list and the route. stopListChanged passes true to updateRoute, while
     * setMapPadding passes false.
     */
    public void stopListChanged() {
        updateStopListFragment();
        mapFragment.updateRoute(retainContext.job, customerType, true);
    }

    /**
     * При изменении даты требуется пересчитать цену
     */
    private void jobDateChanged() {
        Address pickupAddress = retainContext.job.getPickupAddress();
        // The date row is refreshed from the job's own fields right away, before any delay result.
        detailsOptionsFragment.updateDateView(pickupAddress, retainContext.job.delay, retainContext.job.asap, retainContext.job.date,
                retainContext.job.isArrivalDetailsExist() && !JobHelper.isShipTerminalAddress(pickupAddress),
                distantRegionRestrictionsEnabled());
        recalculateDelayAndPrice();
    }

    /**
     * Opens the payment screen when distant region restrictions require a credit card
     */
    private boolean validateDistinctRestrictions() {
        if (distantRegionRestrictionsEnabled()) {
            onShowPaymentScreen();
            return false;
        }
        return true;
    }

    /**
     * True only when all three hold: a distant region job, settings that don't postpone card
     * details, and no card on the job. Settings are read again on every call.
     */
    private boolean distantRegionRestrictionsEnabled() {
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        return retainContext.job.isDistantRegion() && !creditCardSettings.postponeCCDetails && retainContext.job.creditCard == null;
    }

    /// Services

    /**
     * Вызывается при изменении сервиса
     */
    public void serviceChanged() {
        // The old circuit message belongs to the previous service and would send the date tap to
        // the wrong dialog.
        retainContext.pickupCircuitDateTimeDialogMessage = null;
        retainContext.jobServiceItems = new ArrayList<>(actionExecutor.execute(new GetBookingAvailableServiceAction(retainContext.job, customerType)));

        updateServicesView();
        updateConfirmButtonText();

        // With no services the user gets a message. Otherwise special instructions load
        // (C.tasks.LOAD_AVAILABLE_SPECIAL_INSTRUCTIONS), and their result triggers the
        // recalculation.
        if (ArrayUtils.isEmpty(retainContext.jobServiceItems)) {
            showMessageFragment(R.string.bookingDetailsActivity_serviceUnavailable);
        } else {
            dataLoadingModel.loadSpecialInstructions(retainContext.job.service, JobHelper.getAmendJobId(retainContext.job));
        }
    }

    /**
     * Decides whether the current job can move to another account type. Services are listed for
     * prebooking or ASAP as the job is. If the current service is listed, it is accepted. With no
     * services, the message names the route feature when the route is not simple. Otherwise the
     * first service's route settings must support the route's feature.
     */
    private boolean checkAccountAvailableServices(CustomerType newCustomerType) {
        List<JobService> accountServices = actionExecutor.execute(new GetAvailableServiceListAction(newCustomerType,
                BooleanUtils.isFalse(retainContext.job.asap)));
        if (ArrayUtils.isNotEmpty(accountServices) && ArrayUtils.isInArray(accountServices, retainContext.job.service)) {
            return true;
        } else if (ArrayUtils.isEmpty(accountServices) && retainContext.job.routeInfo != null
                && !retainContext.job.routeInfo.isSimpleRoute()) {
            if (retainContext.job.routeInfo.asDirected) {
                showMessageFragment(getString(R.string.bookingDetailsActivity_asDirectedUnavailable));
            } else if (retainContext.job.routeInfo.destinationUnknown) {
                showMessageFragment(getString(R.string.bookingDetailsActivity_destinationUnknownUnavailable));
            } else {
                showMessageFragment(getString(R.string.bookingDetailsActivity_waitAndReturnUnavailable));
            }
            return false;
        } else if (ArrayUtils.isEmpty(accountServices)) {
            showMessageFragment(getString(R.string.bookingDetailsActivity_serviceUnavailable));
            return false;
        } else {
            JobService accountService = accountServices.get(0);
            if (retainContext.job.routeInfo == null) {
                return true;
            } else if (retainContext.job.routeInfo.asDirected) {
                if (accountService.routeSettings.asDirectedAvailable) {
                    return true;
                } else {
                    showMessageFragment(getString(R.string.bookingDetailsActivity_asDirectedUnavailable));
                    return false;
                }
            } else if (retainContext.job.routeInfo.destinationUnknown) {
                if (accountService.routeSettings.destinationUnknownAvailable) {
                    return true;
                } else {
                    showMessageFragment(getString(R.string.bookingDetailsActivity_destinationUnknownUnavailable));
                    return false;
                }
            } else if (retainContext.job.routeInfo.waitAndReturn) {
                if (accountService.routeSettings.waitAndReturnAvailable) {
                    return true;
                } else {
                    showMessageFragment(getString(R.string.bookingDetailsActivity_waitAndReturnUnavailable));
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    public void updateServicesView() {
         // The service list and a first-time date guide are refreshed together, so the guide waits
         // for the service that decides whether it applies.
         detailsOptionsFragment.updateServices(retainContext.jobServiceItems, retainContext.job.service, retainContext.showPrice);
         showGuideThroughJobDate();
    }

    /// Customer

    /**
     * Вызывается при изменении типа клиента
     */
    public void customerTypeChanged() {
        // The toolbar title is set to the account title directly here.
        titleTextView.setText(getToolbarTitleByCustomerType());
        mapFragment.changeRouteColor(customerType);

        // для платежей PayPal удаление счета
        if (AppUtils.isPayPalPayment(retainContext.job.paymentTypePojo.code)) {
            actionExecutor.execute(new SetPayPalAccountAction(retainContext.job, null));
        }

        // всегда сбрасываем кредитные карты для аккаунтов
        retainContext.job.creditCard = null;
        // сбрасываем PayPal
        retainContext.job.payPalAccount = null;

        // Delivery contacts in the snapshot are re-tagged with the new type, so the delivery
        // screen sees the same account as the job.
        updateDeliveryContactsCustomerType();
        initBookingData();
    }

    private void updateDeliveryContactsCustomerType() {
        for (Stop s : retainContext.deliveryContextStops) {
            if (s.contact != null)
                s.contact.customerType = customerType;
        }
    }

    private void getShowPriceSetting() {
        retainContext.showPrice = actionExecutor.execute(new CheckShowPriceWithoutDestinationUnknownAction(customerType));
        // для заказов с неизвестным пунктом назначения действует отдельная настройка
        if (retainContext.showPrice && isDestinationUnknownJob(retainContext.job)) {
            retainContext.showPrice = isShowPriceForDestinationUnknownJob();
        }
    }

    public boolean isShowPriceForDestinationUnknownJob() {
        return actionExecutor.execute(new CheckShowPriceDestinationUnknownAction(customerType, retainContext.job.routeInfo));
    }

    /**
     * Sets the timer to now, which postpones the next automatic recalculation in onResume by a
     * minute.
     */
    public void resetLastCalculatePriceTimeMillis() {
        retainContext.lastCalculatePriceTimeMillis = timeProvider.getTimeMillis();
    }

    /**
     * Пересчитывает цену. Для срочного заказа и заказа с деталями прибытия сначала рассчитывается delay,
     * иначе сразу рассчитываются продолжительность пути (journeyTime) и цена.
     */
    public void recalculateDelayAndPrice() {
        // The old calculations are released and the price cleared first, so the confirm button
        // stays blocked until new results arrive. Without a service nothing is recalculated and
        // the price stays empty.
        calculateModel.release();
        actionExecutor.execute(new SetJobPriceAction(retainContext.job, null, null));

        if (retainContext.job.service != null) {
            resetLastCalculatePriceTimeMillis();

            // Three paths. Jobs with arrival details (except at ship terminals) compute an arrival
            // delay (C.tasks.CALCULATE_ARRIVAL_DELAY). ASAP jobs compute a delay
            // (C.tasks.CALCULATE_DELAY). In both, price and journey time follow from the delay
            // handler. Prebooked jobs skip the delay and compute journey time and price
            // (C.tasks.CALCULATE_PREBOOK_PRICE) directly.
            if (retainContext.job.isArrivalDetailsExist() && !JobHelper.isShipTerminalAddress(retainContext.job.getPickupAddress())) {
                retainContext.jobCalculationResult = null;
                calculateModel.calculateArrivalDelay(retainContext.job, customerType);
            } else if (retainContext.job.asap) {
                retainContext.jobCalculationResult = null;
                calculateModel.calculateDelay(retainContext.job, customerType);
            } else {
                Address jobPickup = retainContext.job.getPickupAddress();
                retainContext.jobCalculationResult = new JobCalculationResult(retainContext.job);
                detailsOptionsFragment.updateDateView(jobPickup, retainContext.jobCalculationResult.delay, retainContext.jobCalculationResult.asap,
                        retainContext.jobCalculationResult.date, retainContext.job.isArrivalDetailsExist() && !JobHelper.isShipTerminalAddress(jobPickup),
                        distantRegionRestrictionsEnabled());
                calculateModel.calculateJourneyTime(retainContext.job,
                        retainContext.jobCalculationResult.asap, retainContext.jobCalculationResult.date, customerType);
                calculatePrice(retainContext.job.service, retainContext.jobCalculationResult.asap, C.tasks.CALCULATE_PREBOOK_PRICE);
            }

            validateDistinctRestrictions();
        }
    }

    public void calculatePrice(JobService service, boolean asap, int taskCode) {
        // Requires jobCalculationResult to be non-null, since its date is read.
        // C.tasks.CALCULATE_PREBOOK_PRICE marks a direct price request and C.tasks.CALCULATE_PRICE
        // one issued after a delay result; both are handled by the same branch.
        calculateModel.calculatePrice(retainContext.job, customerType, service, asap, retainContext.jobCalculationResult.date, taskCode);
    }

    /// Payment

    public void addPaymentType(PaymentType paymentType, boolean recalculatePrice) {
        Logger.INSTANCE.i("addPaymentType: " + (paymentType != null ? paymentType.code : "null"));
        actionExecutor.execute(new AddPaymentTypeAction(retainContext.job, paymentType));
        retainContext.customerPaymentsMap.put(customerType, paymentType.code);
        detailsOptionsFragment.updatePaymentView(retainContext.job, customerType);
        if (recalculatePrice) {
            recalculateDelayAndPrice();
        }
    }

    /**
     * Clears the card so the job carries only the PayPal account, then always recalculates.
     */
    private void setPayPalPaymentType(PaymentType paymentType, PayPalAccount payPalAccountConfig) {
        actionExecutor.execute(new SetPayPalAccountAction(retainContext.job, payPalAccountConfig));
        retainContext.job.creditCard = null;
        addPaymentType(paymentType, true);
    }

    /**
     * Clears the PayPal account so the job carries only the card. Recalculation is optional,
     * because the confirm flow sets a card without repricing.
     */
    private void setCreditCardPaymentType(PaymentType paymentType, CreditCardDto creditCardDto, boolean recalculatePrice) {
        actionExecutor.execute(new SetJobCreditCardAction(retainContext.job, creditCardDto));
        retainContext.job.payPalAccount = null;
        addPaymentType(paymentType, recalculatePrice);
    }

    /**
     * Clears both card and PayPal account, since the type needs neither, then recalculates.
     */
    private void setSimplePaymentType(PaymentType paymentType) {
        retainContext.job.creditCard = null;
        retainContext.job.payPalAccount = null;
        addPaymentType(paymentType, true);
    }

    /// Tasks

    @Override
    public void onTaskStarted(int taskCode) {
        if (taskCode == C.tasks.SAVE_CREDIT_CARD || taskCode == C.tasks.LOAD_AVAILABLE_SERVICES
                || taskCode == C.tasks.LOAD_REFERENCE_SCHEMA || taskCode == C.tasks.CALCULATE_OFFER_PRICE
                || taskCode == C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES || taskCode == C.tasks.INIT_3DS
                || taskCode == C.tasks.SAVE_PAYPAL_ACCOUNT || taskCode == C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION
                || taskCode == C.tasks.CALCULATE_PREBOOK_LIMIT || taskCode == C.tasks.CONFIRM_JOB || taskCode == C.tasks.START_BOOKING) {
            showProgressDialog();
        } else if (taskCode == C.tasks.LOAD_AVAILABLE_SPECIAL_INSTRUCTIONS) {
            startConfirmButtonAnimation();
        } else if (taskCode == C.tasks.CALCULATE_PREBOOK_PRICE) {
            startConfirmButtonAnimation();
            detailsOptionsFragment.startPriceProgress(retainContext.showPrice);
        } else if (taskCode == C.tasks.CALCULATE_DELAY || taskCode == C.tasks.CALCULATE_ARRIVAL_DELAY) {
            startConfirmButtonAnimation();
            detailsOptionsFragment.startDelayProgress();
            detailsOptionsFragment.startPriceProgress(retainContext.showPrice);
        } else if (taskCode == C.tasks.MAKE_OFFER) {
            dialogManager.postOnce(ClientProgressDialogFragment.newInstance(
                    customerType, getString(R.string.bookingDetailsActivity_offerServiceSearchDriver_msg)), "PROGRESS_DIALOG");
        }
    }

    /**
     * Single dispatcher for task results, keyed by task code. Each branch stops its own progress
     * indicator and either continues the chain or shows the server's message.
     */
    @Override
    public void onTaskSucceeded(RestActionResult result, int taskCode) {
        if (taskCode == C.tasks.LOAD_AVAILABLE_SERVICES) {
            // Services are only applied on OK. The guide is attempted either way.
            dismissProgressDialog();
            showGuideThroughJobDate();
            LoadServicesResponse servicesResponse = (LoadServicesResponse) result.value;
            if (servicesResponse.status == ResponseStatus.OK) {
                serviceChanged();
            }
        } else if (taskCode == C.tasks.CALCULATE_PREBOOK_PRICE || taskCode == C.tasks.CALCULATE_PRICE) {
            PriceResponse priceResponse = (PriceResponse) result.value;
            if (priceResponse.status == ResponseStatus.OK) {
                actionExecutor.execute(new SetJobPriceAction(retainContext.job, priceResponse.price, priceResponse.extPrice));
                if (priceResponse.discount != null) {
                    Logger.INSTANCE.i("On calculate price result: update discount");
                    excludeDiscounts(priceResponse.discount.excludedDiscounts);
                    detailsOptionsFragment.updateDiscountView(retainContext.job, customerType);
                }
                // The server may round the as-directed minutes. The caption explains the rounding,
                // and the rounded value is written to the dropoff stop.
                if (priceResponse.asDirectedMinutesRounding != null) {
                    if (StringUtils.isNotEmpty(priceResponse.asDirectedMinutesRounding.caption)) {
                        AppUtils.showMessageFragment(this, R.drawable.ic_booking_details_as_directed,
                                getString(R.string.bookingDetailsActivity_asDirectedRounded_title),
                                priceResponse.asDirectedMinutesRounding.caption, customerType);
                    }
                    Integer asDirectedMinutes = priceResponse.asDirectedMinutesRounding.asDirectedRoundedMinutes;
                    if (asDirectedMinutes != null) {
                        changeAsDirectedMinutes(asDirectedMinutes);
                    }
                }
            } else if (priceResponse.status == ResponseStatus.PAYMENT_TYPE_NOT_SUPPORTED) {
                JobService selectedService = detailsOptionsFragment.getSelectedService();
                if (selectedService != null && Objects.equals(selectedService.serverEntityId, priceResponse.service.serverEntityId)) {
                    showPaymentNotSupportedMessage(priceResponse.errorMessage);
                }
            } else if (priceResponse.status != ResponseStatus.PICKUP_CIRCUIT_LOCKED || StringUtils.isEmpty(retainContext.pickupCircuitDateTimeDialogMessage)) {
                showMessageFragment(priceResponse.errorMessage);
            }

            Logger.INSTANCE.i("On calculate price result: update price");
            // Whatever the status, animations stop and the price row is refreshed, so a failed
            // price leaves the button disabled with no price.
            stopConfirmButtonAnimation();
            detailsOptionsFragment.updatePriceView(retainContext.job, customerType, retainContext.showPrice, distantRegionRestrictionsEnabled());
            detailsOptionsFragment.stopPriceProgress(retainContext.showPrice);
        } else if (taskCode == C.tasks.CALCULATE_JOURNEY_TIME) {
            JourneyTimeResponse journeyTimeResponse = (JourneyTimeResponse) result.value;
            if (journeyTimeResponse.status == ResponseStatus.OK) {
                // Traffic-aware duration is preferred, with plain duration as a fallback. Without
                // either, the previous value stays.
                if (journeyTimeResponse.durationInTraffic != null) {
                    retainContext.jobCalculationResult.journeyTime = journeyTimeResponse.durationInTraffic;
                } else if (journeyTimeResponse.duration != null) {
                    retainContext.jobCalculationResult.journeyTime = journeyTimeResponse.duration;
                }
                Logger.INSTANCE.i("On calculate journey time: update view");
                updateJourneyTimeView();
            }
        } else if (taskCode == C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES) {
            // The third startup step: booking data can be built once payment types are loaded, and
            // services load next.
            initBookingData();
            dataLoadingModel.loadAvailableServices(retainContext.job.stops.get(0).address, null, JobHelper.getAmendJobId(retainContext.job));
        } else if (taskCode == C.tasks.LOAD_CREDIT_CARD_LIST) {
            LoadCreditCardResponse response = (LoadCreditCardResponse) result.value;
            // The card list is replaced only on OK. A non-OK result keeps the old list.
            if (response.status == ResponseStatus.OK) {
                retainContext.creditCards.clear();
                Logger.INSTANCE.i("On load credit card list result: update payment view");
                if (ArrayUtils.isNotEmpty(response.creditCards)) {
                    for (ShortCreditCard creditCard : response.creditCards) {
                        retainContext.creditCards.add(new CreditCardDto(creditCard));
                    }
                    // With cards on file, a card-capable payment type and no card chosen, the
                    // preferred default card is selected.
                    if (retainContext.job.paymentTypePojo != null
                            && retainContext.job.paymentTypePojo.creditCardsAvailable && retainContext.job.creditCard == null) {
                        CreditCardDto defaultCreditCard = getDefaultCreditCard(retainContext.creditCards);
                        actionExecutor.execute(new SetJobCreditCardAction(retainContext.job, defaultCreditCard));
                        detailsOptionsFragment.updatePaymentView(retainContext.job, customerType);
                    }
                } else if (retainContext.job.paymentTypePojo != null
                        && BooleanUtils.isTrue(retainContext.job.paymentTypePojo.creditCardsAvailable)) {
                    List<PaymentType> availablePaymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
                    PaymentType defaultAvailablePaymentType = availablePaymentTypes.get(0);

                    // оставляем только типы оплаты, доступные для выбранного сервиса
                    List<String> loadedServicePaymentTypes = retainContext.job.service.getAvailablePaymentTypes();
                    if (ArrayUtils.isNotEmpty(loadedServicePaymentTypes)) {
                        List<PaymentType> loadedServicePaymentTypesList = FluentIterable.from(availablePaymentTypes)
                                .filter(input -> loadedServicePaymentTypes.contains(input.code)).toList();
                        if (ArrayUtils.isNotEmpty(loadedServicePaymentTypesList)) {
                            defaultAvailablePaymentType = loadedServicePaymentTypesList.get(0);
                        }
                        availablePaymentTypes = loadedServicePaymentTypesList;
                    }

                    for (PaymentType paymentType : availablePaymentTypes) {
                        if (BooleanUtils.isTrue(paymentType.defaultType) && !BooleanUtils.isTrue(paymentType.creditCardsAvailable)
                                && !AppUtils.isPayPalPayment(paymentType.code)) {
                            defaultAvailablePaymentType = paymentType;
                            break;
                        }
                    }

                    actionExecutor.execute(new AddPaymentTypeAction(retainContext.job, defaultAvailablePaymentType));
                    retainContext.customerPaymentsMap.put(customerType, defaultAvailablePaymentType.code);
                    detailsOptionsFragment.updatePaymentView(retainContext.job, customerType);
                    retainContext.job.creditCard = null;
                }
            }
        } else if (taskCode == C.tasks.CALCULATE_DELAY || taskCode == C.tasks.CALCULATE_ARRIVAL_DELAY) {
            detailsOptionsFragment.stopDelayProgress();
            DelayResponse delayResponse = (DelayResponse) result.value;
            if (delayResponse.status != ResponseStatus.OK) {
                detailsOptionsFragment.stopPriceProgress(retainContext.showPrice);
            }
            // Errors other than a locked circuit mark the date as failed and show the message.
            if (delayResponse.status != ResponseStatus.OK && delayResponse.status != ResponseStatus.PICKUP_CIRCUIT_LOCKED) {
                Logger.INSTANCE.i("On calculate delay result: failed");
                detailsOptionsFragment.setDateFailed();
                stopConfirmButtonAnimation();
                showMessageFragment(delayResponse.errorMessage);
                return;
            }
            // A locked circuit without an offer clears the calculation result, which keeps the
            // confirm button disabled.
            if (delayResponse.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED && delayResponse.offerService == null) {
                retainContext.jobCalculationResult = null;
                Logger.INSTANCE.i("On calculate delay result: show service unavailable screen");
                if (StringUtils.isNotEmpty(delayResponse.errorMessage)) {
                    retainContext.pickupCircuitDateTimeDialogMessage = delayResponse.errorMessage;
                }
                // Ordinary pickups with non-offer services can choose another time. ASAP-only
                // services can't, so they just get a message. The date dialog is shown without a
                // negative button. Transport pickups and offer services go to the service
                // unavailable screen, whose OK opens service selection
                // (C.requests.SERVICE_UNAVAILABLE).
                if (!JobHelper.isTransportAddress(retainContext.job.getPickupAddress())
                        && BooleanUtils.isNotTrue(retainContext.job.service.offerService)) {
                    if (retainContext.job.service.asapOnly) {
                        AppUtils.showMessageFragment(BookingDetailsActivity.this, R.drawable.ic_booking_details_service_unavailable,
                                getString(R.string.bookingDetailsActivity_serviceUnavailableDialog_title),
                                delayResponse.errorMessage, customerType);
                    } else {
                        showPickupCircuitDateTimeDialog(false);
                    }
                } else {
                    Intent intent = new Intent(this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "SERVICE_UNAVAILABLE_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("DIALOG_MESSAGE", delayResponse.errorMessage);
                    intent.putExtra("AVAILABLE_SERVICE_EXIST", ArrayUtils.isNotEmpty(retainContext.jobServiceItems) && retainContext.jobServiceItems.size() > 1);
                    startActivityForResult(intent, C.requests.SERVICE_UNAVAILABLE);
                }
                detailsOptionsFragment.setDateFailed();
                stopConfirmButtonAnimation();
                return;
            }
            // An arrival delay gives its own date. On OK that date, delay and ASAP flag are
            // written to the job, and a locked circuit with an offer is treated as ASAP.
            if (taskCode == C.tasks.CALCULATE_ARRIVAL_DELAY) {
                ArrivalDelayResponse arrivalDelayResponse = (ArrivalDelayResponse) result.value;
                retainContext.jobCalculationResult = new JobCalculationResult(arrivalDelayResponse);
                if (delayResponse.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED) {
                    retainContext.jobCalculationResult.asap = true;
                } else if (delayResponse.status == ResponseStatus.OK) {
                    actionExecutor.execute(new SetJobDateAction(retainContext.job, arrivalDelayResponse.asap, arrivalDelayResponse.date, arrivalDelayResponse.delay));
                }
            } else {
                // An ASAP delay keeps the job's date and flag but takes the server's delay and any
                // offered service. That service changes the button text.
                retainContext.jobCalculationResult = new JobCalculationResult(retainContext.job);
                retainContext.jobCalculationResult.delay = delayResponse.delay;
                retainContext.jobCalculationResult.offerService = delayResponse.offerService;
                if (StringUtils.isNotEmpty(delayResponse.errorMessage)) {
                    retainContext.pickupCircuitDateTimeDialogMessage = delayResponse.errorMessage;
                }
                updateConfirmButtonText();
            }
            Address jobPickup = retainContext.job.getPickupAddress();
            detailsOptionsFragment.updateDateView(jobPickup, retainContext.jobCalculationResult.delay, retainContext.jobCalculationResult.asap, retainContext.jobCalculationResult.date,
                    retainContext.job.isArrivalDetailsExist() && !JobHelper.isShipTerminalAddress(jobPickup), distantRegionRestrictionsEnabled());
            // Price (C.tasks.CALCULATE_PRICE) and journey time are requested only after an OK
            // delay. A locked circuit with an offer stops here with the button re-enabled for the
            // offer.
            if (delayResponse.status == ResponseStatus.OK) {
                calculatePrice(retainContext.job.service, retainContext.jobCalculationResult.asap, C.tasks.CALCULATE_PRICE);
                calculateModel.calculateJourneyTime(retainContext.job, retainContext.jobCalculationResult.asap, retainContext.jobCalculationResult.date, customerType);
            } else {
                stopConfirmButtonAnimation();
            }
        } else if (taskCode == C.tasks.CALCULATE_OFFER_PRICE) {
            dismissProgressDialog();
            PriceResponse priceResponse = (PriceResponse) result.value;
            if (priceResponse.status == ResponseStatus.OK) {
                if (priceResponse.price != null) {
                    Logger.INSTANCE.i("On calculate offer price result: confirm find partners driver");
                    Intent intent = new Intent(this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "CONFIRM_FIND_PARTNERS_DRIVER_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("SHOW_PRICE", retainContext.showPrice);
                    intent.putExtra("OFFER_PRICE", priceResponse.price);
                    intent.putExtra("OFFER_EXT_PRICE", priceResponse.extPrice);
                    startActivityForResult(intent, C.requests.CONFIRM_FIND_PARTNERS_DRIVER);
                }
            } else {
                showMessageFragment(priceResponse.errorMessage);
            }
        } else if (taskCode == C.tasks.SAVE_CREDIT_CARD) {
            dismissProgressDialog();
            SaveCreditCardResponse saveCreditCardResponse = (SaveCreditCardResponse) result.value;
            if (saveCreditCardResponse.status == ResponseStatus.OK) {
                Logger.INSTANCE.d("Credit Card Added");
                Optional<PaymentType> paymentTypeWithCards = FluentIterable.from(actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType)))
                        .filter(input -> input.creditCardsAvailable).first();
                if (paymentTypeWithCards.isPresent()) {
                    retainContext.creditCards.add(saveCreditCardResponse.creditCard);
                    setCreditCardPaymentType(paymentTypeWithCards.get(), saveCreditCardResponse.creditCard, true);
                }
            } else if (StringUtils.isNotBlank(saveCreditCardResponse.errorMessage)) {
                showMessageFragment(saveCreditCardResponse.errorMessage);
            }
        } else if (taskCode == C.tasks.SAVE_PAYPAL_ACCOUNT) {
            dismissProgressDialog();
            SavePayPalAccountResponse savePayPalAccountResponse = (SavePayPalAccountResponse) result.value;
            if (savePayPalAccountResponse.status == ResponseStatus.REDIRECT_REQUIRED && savePayPalAccountResponse.redirectInfo != null) {
                startPayPalActivity(savePayPalAccountResponse.redirectInfo);
            } else {
                showMessageFragment(savePayPalAccountResponse.errorMessage);
            }
        } else if (taskCode == C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION) {
            dismissProgressDialog();
            PayPalResponse payPalResponse = (PayPalResponse) result.value;
            if (payPalResponse.status == ResponseStatus.OK && payPalResponse.account != null) {
                List<PaymentType> availablePaymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
                for (PaymentType availablePaymentType : availablePaymentTypes) {
                    if (AppUtils.isPayPalPayment(availablePaymentType.code)) {
                        Logger.INSTANCE.i("On complete PayPal account creation result: set payment type");
                        setPayPalPaymentType(availablePaymentType, payPalResponse.account);
                        break;
                    }
                }
            } else {
                showMessageFragment(payPalResponse.errorMessage);
            }
        } else if (taskCode == C.tasks.LOAD_AVAILABLE_SPECIAL_INSTRUCTIONS) {
            // Fields and preferences are replaced only when the result is OK and non-empty.
            // Otherwise the previous fields stay.
            LoadSpecialInstructionsResponse loadSpecialInstructionsResponse = (LoadSpecialInstructionsResponse) result.value;
            if (loadSpecialInstructionsResponse.status == ResponseStatus.OK
                    && ArrayUtils.isNotEmpty(loadSpecialInstructionsResponse.instructions)) {
                Logger.INSTANCE.i("On load available special instructions result: update view");
                retainContext.specialInstructionFields.clear();
                retainContext.specialInstructionFields.addAll(loadSpecialInstructionsResponse.instructions);

                actionExecutor.execute(new AddPreferenceAndUserSelectionListAction(retainContext.job,
                        retainContext.specialInstructionFields,
                        retainContext.userSelectedInstructions));

                detailsOptionsFragment.updateOptionsView(retainContext.job);
            }
            // Reset after the first load, so later loads treat it as true.
            if (!loadPreferencesForFirstService) {
                loadPreferencesForFirstService = true;
            }
            // Recalculation waits for the as-directed limit. An out-of-range value opens the
            // minutes screen instead, and its result (C.requests.SET_AS_DIRECTED) recalculates.
            if ((retainContext.job.service != null) && validateAsDirectedLimit()) {
                Logger.INSTANCE.i("On load available special instructions result: recalculate delay and price");
                recalculateDelayAndPrice();
            }
            stopConfirmButtonAnimation();
        } else if (taskCode == C.tasks.LOAD_REFERENCE_SCHEMA) {
            dismissProgressDialog();
            ReferenceSchemaResponse response = (ReferenceSchemaResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                if (ArrayUtils.isNotEmpty(response.references)) {
                    Logger.INSTANCE.i("On load reference schema result: show references screen");
                    Intent intent = new Intent(this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "REFERENCES_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("REFERENCES", new ArrayList<>(response.references));
                    startActivityForResult(intent, C.requests.REFERENCE_ACTIVITY);
                } else {
                    Logger.INSTANCE.i("On load reference schema result: pre-confirm booking");
                    init3ds(InitType.BOOKING);
                }
            } else {
                showMessageFragment(response.errorMessage);
            }
        } else if (taskCode == C.tasks.MAKE_OFFER) {
            JobOfferResponse jobOfferResponse = (JobOfferResponse) result.value;
            if (jobOfferResponse.status == ResponseStatus.OK) {
                Logger.INSTANCE.i("On make offer result: start check offer service");
                initBookingDetailsSubscriptionService(jobOfferResponse.offerId, jobOfferResponse.service);
                subscriptionService.startJobOfferCheckSubscription();
            } else {
                dismissProgressDialog();
                showMessageFragment(jobOfferResponse.errorMessage);
                if (jobOfferResponse.status == ResponseStatus.PRICE_HAS_CHANGED) {
                    Logger.INSTANCE.i("On make offer result: recalculate delay and price");
                    recalculateDelayAndPrice();
                }
            }
        } else if (taskCode == C.tasks.CONFIRM_JOB) {
            dismissProgressDialog();
            final ConfirmJobResponse confirmJobResponse = (ConfirmJobResponse) result.value;
            if (confirmJobResponse.status == ResponseStatus.OK) {
                updatePrefsAfterJobConfirmation();
                Logger.INSTANCE.i("On confirm job result: go to main screen");
                Intent intent = new Intent(this, mainActivityClass);
                intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                intent.putExtra("JOB_CONFIRMED_ID", confirmJobResponse.jobId);
                intent.putExtra("JOB_OPERATION_TYPE", retainContext.job.operationType);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (confirmJobResponse.status ==  ResponseStatus.REDIRECT_REQUIRED) {
                Logger.INSTANCE.i("On confirm job result: redirect");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("REDIRECT_INFO", confirmJobResponse.redirectInfo);
                // PayPal redirects use their own activity. Both kinds report back on
                // C.requests.REDIRECT, which tells them apart by the PAYPAL_FEEDBACK extra.
                if (!AppUtils.isPayPalPayment(retainContext.job.paymentTypePojo.code)) {
                    intent.setClass(this, redirectActivityClass);
                } else {
                    intent.setClass(this, PayPalRedirectActivity.class);
                }
                startActivityForResult(intent, C.requests.REDIRECT);
                ActivityAnimationUtils.startActivityInUp(this);
            } else {
                showMessageFragment(confirmJobResponse.errorMessage);
                if (confirmJobResponse.status == ResponseStatus.PRICE_HAS_CHANGED) {
                    Logger.INSTANCE.i("On confirm job result: recalculate delay and price");
                    recalculateDelayAndPrice();
                }
            }
        } else if (taskCode == C.tasks.START_BOOKING) {
            BookingStartedResponse bookingStartedResponse = (BookingStartedResponse) result.value;
            if (bookingStartedResponse.status == ResponseStatus.OK) {
                if (retainContext.job.requestId == null) {
                    retainContext.job.requestId = bookingStartedResponse.requestId;
                }
                Logger.INSTANCE.i("On start booking result: init booking data; load available services");
                dataLoadingModel.loadAvailablePaymentTypes(JobHelper.getAmendJobId(retainContext.job));
            } else {
                dismissProgressDialog();
                showMessageFragment(bookingStartedResponse.errorMessage);
            }
        } else if (taskCode == C.tasks.CALCULATE_PREBOOK_LIMIT) {
            PrebookLimitResponse recalculationResponse = (PrebookLimitResponse) result.value;
            if (recalculationResponse.status == ResponseStatus.OK) {
                Logger.INSTANCE.i("Calculate prebook limit: check service capacity");
                checkServiceCapacity();
            } else {
                dismissProgressDialog();
                showMessageFragment(recalculationResponse.errorMessage);
            }
        }
        else if (taskCode == C.tasks.INIT_3DS) {
            Init3DSResponse init3DSResponse = (Init3DSResponse) result.value;
            if (init3DSResponse.status == ResponseStatus.OK && init3DSResponse.redirectDto != null) {
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bookingDetailsActivity_rootLayout,
                        Init3dsAuthFragment.newInstance(init3DSResponse.redirectDto.html, init3DSResponse.initType))
                    .commit();
            }
            else {
                if (StringUtils.isNotBlank(init3DSResponse.errorMessage)) {
                    dismissProgressDialog();
                    showMessageFragment(init3DSResponse.errorMessage);
                }
            }
        }
    }

    /**
     * 3DS runs only when settings require it and it is a card save or a card-paid booking. New
     * bookings send the request id, and amends send the job id. Without 3DS, a save goes straight
     * to saveCard and a booking to preConfirmBooking.
     */
    private void init3ds(InitType type) {
        CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        boolean init3dsRequired = BooleanUtils.isTrue(
            type == InitType.SAVE ||
            (type == InitType.BOOKING && retainContext.job.paymentTypePojo.creditCardsAvailable)
        );

        if (creditCardSettings.isInit3dsRequired() && init3dsRequired) {
            creditCardModel.init3ds(
                creditCardSettings.initCreditCardPath,
                customerType,
                type == InitType.BOOKING ? retainContext.job.creditCard : retainContext.saveCard,
                type,
                (type == InitType.BOOKING && !retainContext.isAmend()) ? retainContext.job.requestId : null,
                (type == InitType.BOOKING && retainContext.isAmend()) ? retainContext.job.id : null
            );
        }
        else {
            if (type == InitType.SAVE) {
                saveCard();
            }
            else {
                preConfirmBooking();
            }
        }
    }

    /**
     * Saves the card from the Cayman page. The SAVE_CREDIT_CARD result selects it for the job.
     */
    private void saveCard() {
        creditCardModel.saveCreditCard(customerType, retainContext.saveCard, true);
    }

    /**
     * Continues the step that started 3DS, using the init type passed to the auth fragment.
     */
    @Override
    public void onInit3dsAuthFinished(InitType initType) {
        if (initType == InitType.SAVE) {
            saveCard();
        }
        else {
            preConfirmBooking();
        }
    }

    /**
     * A full-window clickable view swallows touches for 500 ms, then removes itself. Service-row
     * interaction is cut off as well. The dialog's result reopens the payment screen.
     */
    public void showPaymentNotSupportedMessage(String message) {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View touchView = new View(this);
        touchView.setVisibility(View.VISIBLE);
        touchView.setClickable(true);
        // временно перехватывает касания, пока открывается диалог
        touchView.postDelayed(() -> decorView.removeView(touchView), 500);
        decorView.addView(touchView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        detailsOptionsFragment.interruptUserInteractionWithServices();

        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE_DIALOG_FRAGMENT");
        intent.putExtra("DIALOG_MESSAGE", message);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.PAYMENT_TYPE_NOT_SUPPORTED_MESSAGE);
    }

    /**
     * Blocking tasks close the progress dialog and report connection problems. Failures of
     * start-booking or payment-type loading finish the activity, since startup can't continue.
     * Failed calculations stop their row progress and refresh the price row.
     */
    @Override
    public void onTaskFailed(RestActionResult result, int taskCode) {
        if (taskCode == C.tasks.SAVE_CREDIT_CARD
                || taskCode == C.tasks.LOAD_AVAILABLE_SERVICES
                || taskCode == C.tasks.CALCULATE_OFFER_PRICE
                || taskCode == C.tasks.LOAD_REFERENCE_SCHEMA
                || taskCode == C.tasks.SAVE_PAYPAL_ACCOUNT
                || taskCode == C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION
                || taskCode == C.tasks.CALCULATE_PREBOOK_LIMIT
                || taskCode == C.tasks.CONFIRM_JOB
                || taskCode == C.tasks.START_BOOKING
                || taskCode == C.tasks.MAKE_OFFER
                || taskCode == C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES) {
            dismissProgressDialog();
            onCheckWsConnectionProblem(result);
            if (taskCode == C.tasks.START_BOOKING || taskCode == C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES) {
                finish();
            }
        } else if (taskCode == C.tasks.CALCULATE_PREBOOK_PRICE || taskCode == C.tasks.CALCULATE_PRICE) {
            detailsOptionsFragment.updatePriceView(retainContext.job, customerType, retainContext.showPrice, distantRegionRestrictionsEnabled());
            detailsOptionsFragment.stopPriceProgress(retainContext.showPrice);
            onCheckWsConnectionProblem(result);
        } else if (taskCode == C.tasks.CALCULATE_DELAY || taskCode == C.tasks.CALCULATE_ARRIVAL_DELAY) {
            detailsOptionsFragment.stopDelayProgress();
            detailsOptionsFragment.stopPriceProgress(retainContext.showPrice);
            onCheckWsConnectionProblem(result);
        }
    }

    /// Actions

    public void checkDeliveryDetails() {
        dismissProgressDialog();
        Logger.INSTANCE.i("Show delivery details screen");
        Intent deliveryIntent = new Intent(BookingDetailsActivity.this, deliveryActivity);
        deliveryIntent.putExtra("CUSTOMER_TYPE", customerType);
        // The delivery screen edits a clone that carries delivery data, and its result comes back
        // on C.requests.DELIVERY_ACTIVITY.
        deliveryIntent.putExtra("JOB_CONTEXT", retainContext.getJobCloneWithDelivery());
        startActivityForResult(deliveryIntent, C.requests.DELIVERY_ACTIVITY);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    /**
     * Runs after ASAP confirmation, or after an OK prebook-limit result.
     */
    private void checkServiceCapacity() {
        // Jobs that need capacity details open the capacity screen, and its result
        // (C.requests.SERVICE_CAPACITY) continues at checkCustomerType.
        if (retainContext.job.isServiceCapacityRequired()) {
            dismissProgressDialog();
            Logger.INSTANCE.i("Show service capacity screen");
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "SERVICE_CAPACITY_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("JOB_CONTEXT", retainContext.job);
            startActivityForResult(intent, C.requests.SERVICE_CAPACITY);
        } else {
            checkCustomerType();
        }
    }

    private void checkCustomerType() {
        // References are asked only for corporate customers, only for non-offer bookings, and only
        // when the payment type requires them. C.tasks.LOAD_REFERENCE_SCHEMA then opens the
        // references screen, or goes to 3DS when the schema is empty.
        if (customerType == CustomerType.CORPORATE && retainContext.jobCalculationResult.offerService == null
            && BooleanUtils.isTrue(retainContext.job.paymentTypePojo.askReference)) {
            dataLoadingModel.loadReferenceSchema();
        } else {
            init3ds(InitType.BOOKING);
        }
    }

    /**
     * Last step before sending. An offer service returned with the delay goes through an offer
     * price calculation (C.tasks.CALCULATE_OFFER_PRICE) and a confirmation screen
     * (C.requests.CONFIRM_FIND_PARTNERS_DRIVER). A selected service flagged as an offer makes an
     * offer at the current price. Every other job is confirmed directly.
     */
    private void preConfirmBooking() {
        if (retainContext.jobCalculationResult.offerService != null) {
            calculatePrice(retainContext.jobCalculationResult.offerService,
                    retainContext.jobCalculationResult.asap, C.tasks.CALCULATE_OFFER_PRICE);
        } else if (BooleanUtils.isTrue(retainContext.job.service.offerService)) {
            jobActiveModel.makeOffer(retainContext.job, retainContext.job.service, retainContext.job.price, customerType,
                    retainContext.jobCalculationResult.date, retainContext.jobCalculationResult.asap);
        } else {
            confirmBooking();
        }
    }

    /**
     * Sends the calculation result's date and ASAP flag, not the job's own, so the confirmed time
     * matches the displayed delay.
     */
    public void confirmBooking() {
        jobActiveModel.confirmJob(retainContext.job, customerType, retainContext.jobCalculationResult.date, retainContext.jobCalculationResult.asap);
    }

    /**
     * Finishes a card booking with the parameters returned by the redirect page.
     */
    public void completeBooking(HashMap<String, String> response) {
        jobActiveModel.completeJob(response, customerType);
    }

    /**
     * Finishes a PayPal booking with the feedback from the PayPal redirect.
     */
    public void completePayPalBooking(PayPalFeedbackDto paymentInfo) {
        jobActiveModel.completePayPalJob(paymentInfo, customerType);
    }

    /**
     * Completes PayPal account creation from the redirect feedback. The
     * COMPLETE_PAYPAL_ACCOUNT_CREATION result then sets the payment type.
     */
    public void completeAccountCreation(PayPalFeedbackDto paymentInfo) {
        payPalActiveModel.completeAccountCreation(customerType, paymentInfo);
    }

    /**
     * Opened for account creation. Its result arrives on REDIRECT_PAYPAL, not on the booking
     * redirect code.
     */
    public void startPayPalActivity(RedirectDto redirectInfo) {
        Logger.INSTANCE.i("startPayPalActivity");
        Intent redirectIntent = new Intent(this, PayPalRedirectActivity.class);
        redirectIntent.putExtra("CUSTOMER_TYPE", customerType);
        redirectIntent.putExtra("REDIRECT_INFO", redirectInfo);
        startActivityForResult(redirectIntent, C.requests.REDIRECT_PAYPAL);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    /// Offers

    @Subscribe
    public void onCheckJobOfferEvent(BookingDetailsSubscriptionService.CheckJobOfferEvent event) {
        switch (event.offerStatus.state) {
            case DRIVER_FOUND:
                stopCheckOfferService();
                confirmOffer(event.offerId, event.service);
                break;
            case DRIVER_NOT_FOUND:
            case UNKNOWN:
                stopCheckOfferService();
                showMessageFragment(R.string.bookingDetailsActivity_offerServiceDriverNotFound);
                break;
        }
    }

    /**
     * Confirms the offer with the calculation result's date and ASAP flag.
     */
    public void confirmOffer(UUID jobOfferId, JobService service) {
        jobActiveModel.confirmOffer(retainContext.job, jobOfferId, service, customerType,retainContext.jobCalculationResult.date, retainContext.jobCalculationResult.asap);
    }

    /**
     * The subscription gets the offer id, service and customer type through a Bundle.
     */
    private void initBookingDetailsSubscriptionService(UUID jobOfferId, JobService service) {
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_TYPE", customerType);
        args.putSerializable("JOB_OFFER_ID", jobOfferId);
        args.putSerializable("SERVICE", service);
        subscriptionService = new BookingDetailsSubscriptionService(args);
    }

    /**
     * subscriptionService must already exist, which MAKE_OFFER success ensures. The driver search
     * dialog is dismissed here.
     */
    private void stopCheckOfferService() {
        subscriptionService.stopJobOfferCheckSubscription();
        dismissProgressDialog();
    }

    /// Utils

    private void excludeDiscounts(List<DiscountDetailsDto> discounts) {
        if (ArrayUtils.isNotEmpty(discounts)) {
            String reason = "";
            for (DiscountDetailsDto fatDiscountDto : discounts) {
                if (fatDiscountDto.loyaltyCard != null) {
                    actionExecutor.execute(new AddLoyaltyCardAction(retainContext.job, null));
                } else if (fatDiscountDto.voucher != null) {
                    actionExecutor.execute(new AddVoucherAction(retainContext.job, null));
                } else if (fatDiscountDto.promoCode != null) {
                    actionExecutor.execute(new AddPromoCodeAction(retainContext.job, null));
                }

                if (StringUtils.isNotEmpty(reason)) {
                    reason += "\n";
                }
                reason += fatDiscountDto.reason;
            }

            if (StringUtils.isNotBlank(reason)) {
                AppUtils.showMessageFragment(this, R.drawable.ic_discount_percent,
                        getString(R.string.bookingDetailsActivity_discountExcludedTitle),
                        reason, customerType);
            }
        }
    }

    /**
     * Falls back to the first card. A saved preference matches either the card id text or its
     * number. The list must not be empty, which the caller checks.
     */
    private CreditCardDto getDefaultCreditCard(List<CreditCardDto> creditCards) {
        CreditCardDto defaultCreditCard = creditCards.get(0);
        String defaultCreditCardIdentifier = prefs.getString(
            ProfileUtils.getPrefsDefaultCreditCard(customerType), ""
        );
        if (StringUtils.isNotEmpty(defaultCreditCardIdentifier)) {
            for (CreditCardDto creditCard : creditCards) {
                if (creditCard.id.toString().equals(defaultCreditCardIdentifier)
                    || creditCard.number.equals(defaultCreditCardIdentifier)) {
                    defaultCreditCard = creditCard;
                    break;
                }
            }
        }
        return defaultCreditCard;
    }

    /**
     * Stores the defaults that initRetains and getDefaultCreditCard read on the next booking. A
     * card without an id is stored by number, and a missing card or PayPal account removes its
     * key.
     */
    public void updatePrefsAfterJobConfirmation() {
        SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putString(ProfileUtils.getPrefsDefaultPaymentType(customerType),
            retainContext.job.paymentTypePojo.code);

        CreditCardDto ccDto = retainContext.job.creditCard;
        if (ccDto == null) {
            preferencesEditor.remove(ProfileUtils.getPrefsDefaultCreditCard(customerType));
        } else {
            if (ccDto.id == null) {
                preferencesEditor.putString(ProfileUtils.getPrefsDefaultCreditCard(customerType), retainContext.job.creditCard.number);
            } else {
                preferencesEditor.putString(ProfileUtils.getPrefsDefaultCreditCard(customerType), retainContext.job.creditCard.id.toString());
            }
        }

        PayPalAccount account = retainContext.job.payPalAccount;
        if (account == null) {
            preferencesEditor.remove(ProfileUtils.getPrefsDefaultPayPalAccount(customerType));
        } else {
            preferencesEditor.putString(ProfileUtils.getPrefsDefaultPayPalAccount(customerType),
                retainContext.job.payPalAccount.serverEntityId.toString());
        }

        preferencesEditor.apply();
    }

    /**
     * A job without route info never counts as destination unknown.
     */
    private boolean isDestinationUnknownJob(JobContext job) {
        return job.routeInfo != null && job.routeInfo.destinationUnknown;
    }

    private CreditCardSettings getCreditCardSettings() {
        return actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
    }

    /**
     * Every finish, including after failed startup tasks, plays the slide-out-right animation.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    /**
     * Injected factory for the init action, so initBookingData can build it with the job, type and
     * payment map.
     */
    public interface MetaFactory {

        InitBookingDataForCustomerAction getInitBookingDataForCustomerAction(JobContext job, CustomerType customerType,
                HashMap<CustomerType, String> customerPaymentsMap);

    }
}
