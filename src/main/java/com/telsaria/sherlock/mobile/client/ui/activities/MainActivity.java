/*
 * Runs the main map screen. It signs the user in, keeps the active-booking badge and the
 * unrated-booking surveys up to date, and turns the pickup and prebook controls into booking flows
 * on other screens. It builds on BaseSearchAddressOnMapActivity, which supplies customerType,
 * currentAddress, jobDate, the models, the action executor and the subscription service that this
 * activity reads and writes. Work starts in mapFragmentSuccessAdded: either login() runs, or the
 * post-login loading runs at once. Results of the server tasks arrive in onTaskSucceeded and
 * onTaskFailed. Each child screen is opened with a request code, and onActivityResult sends its
 * result back into the matching flow.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.CheckTransportAddressByPositionAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateDestinationUnknownJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateNewJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.app.App;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.dto.rate.UnratedBookingDto;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.QuickBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.policy.PolicyAgreementResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.UnratedBookingResponse;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.MainMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.NavigationMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeTextView;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * The main map activity. It listens to the navigation menu for customer-type changes and to the
 * application for foreground and background changes. The application listener is added in onResume
 * and removed in onPause, so app events reach it only while the screen is resumed.
 */
@Producer
public class MainActivity extends BaseSearchAddressOnMapActivity implements
        NavigationMenuFragment.OnChangeCustomerTypeListener,
        App.ApplicationLifecycleListener {

    /**
     * Clock for the one-minute "now" rule in onActivityResult and for the minimum and initial
     * dates of the job date dialog.
     */
    @Inject
    protected TimeProvider timeProvider;

    /**
     * Target classes for the intents built here are injected as Class objects rather than named
     * directly, so the screen that opens comes from the injector.
     */
    @Inject
    protected Class<? extends WelcomeActivity> welcomeActivityClass;

    @Inject
    protected Class<? extends HistoryItemActivity> historyItemActivityClass;

    @Inject
    protected Class<? extends HistoryListActivity> historyListActivityClass;

    @Inject
    protected Class<? extends BookingDetailsActivity> bookingDetailsActivityClass;

    @Inject
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    @Inject
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;

    @Inject
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;

    @Inject
    protected Class<? extends ProfileDiscountListActivity> profileDiscountListActivityClass;

    /**
     * Used only in startAddressDetailsActivity, to get the last known position before checking
     * whether the user already stands at a transport address.
     */
    @Inject
    protected LocationUtils locationUtils;

    /**
     * Back presses close this drawer first; only a back press with the drawer closed leaves the
     * screen.
     */
    @FindView
    protected DrawerLayout drawerLayout;

    @FindView
    protected NavigationView navigationView;

    @FindView
    protected ToolbarView toolbarView;

    /**
     * Used only when isPickupMeNowButtonAvailable() is true. In the other mode,
     * confirmPickupLayout and confirmPickupDateImageView take its place, and the two modes are
     * switched in initViews, updateCustomerTypeViews and the hide/show animations.
     */
    @FindView
    protected LinearLayout pickupButtonsLayout;

    @FindView
    protected LinearLayout confirmPickupLayout;

    @FindView
    protected ImageView confirmPickupDateImageView;

    @FindView
    protected LinearLayout pickupLaterLayout;

    @FindView
    protected LinearLayout pickupNowLayout;

    @FindView
    protected CustomerTypeTextView confirmPickupTextView;

    @FindView
    protected CustomerTypeTextView confirmPickupDateTextView;

    @FindView
    protected LinearLayout followYourDriverButton;

    @FindView
    protected LinearLayout favoriteAddressButton;

    @FindView
    protected LinearLayout favoriteBookingButton;

    /**
     * The badge with the number of active bookings, shown and hidden by the scale animation in
     * updateActiveBookingsCountView.
     */
    @FindView
    protected LinearLayout activeBookingsCountLayout;

    @FindView
    protected TextView activeBookingsCountTextView;

    /**
     * Active bookings of the user. They are replaced by each UpdateActiveJobsEvent and by the list
     * that the active-bookings screen returns. Its size decides whether the follow-driver button
     * opens a booking or the list.
     */
    @Retain
    protected ArrayList<BookingListDto> activeBookings = new ArrayList<>();

    /**
     * IDs of bookings still waiting for a survey. Being a set, an ID that arrives from both the
     * server list and a push intent is asked once. A survey result removes its ID, and the next
     * one is then launched until the set is empty.
     */
    @Retain
    protected HashSet<UUID> unratedBookingSet = new HashSet<>();

    /**
     * Becomes true the first time the active-jobs subscription starts. Only after that does
     * onResume restart the subscription that onStop stops.
     */
    @Retain
    protected boolean monitorActiveJobsServiceInited = false;

    /**
     * Drop-off picked from the favourite addresses list, waiting for the pickup flow to finish. It
     * is added as the last stop by onCreateNewStop, onCreateNewTransportStop and
     * startTransportAddressDetailsActivity. It is cleared when a route is built, when a cancelled
     * result comes back, or when no pickup address is given.
     */
    @Retain
    protected Address dropAddress = null;

    /**
     * Limits loadUnratedBookings to one request per foreground session: compareAndSet lets the
     * first call through, and onAppStopped resets it.
     */
    protected AtomicBoolean isUnratedBookingRequested = new AtomicBoolean(false);

    /**
     * Assigned in initFragments, either to a new fragment or to the one the fragment manager
     * already holds.
     */
    protected NavigationMenuFragment navigationMenuFragment;

    /**
     * Both models are created in the constructor with this activity as observer and are
     * unregistered in onDestroy.
     */
    private final LoginModel loginModel;

    private final JobHistoryModel jobHistoryModel;

    /**
     * Set by login() and cleared only when the login task (C.tasks.LOGIN) returns OK. While it is
     * true, onResume skips updateSettings(), since the success branch of C.tasks.LOGIN calls
     * updateSettings() itself.
     */
    private boolean loginInProgress = false;

    /**
     * createLoginModel() is called from the constructor, so an override runs before the field
     * initialisers of a subclass.
     */
    public MainActivity() {
        loginModel = createLoginModel();
        loginModel.registerObserver(this);

        jobHistoryModel = new JobHistoryModel();
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag on App stays true from here until onDestroy.
        super.onCreate(savedInstanceState);
        ((App)getApplication()).isMainActivityCreated = true;
    }

    @Override
    public void initViews() {
        // The layout from getContentViewId() must be set before super.initViews() so that the base
        // class works on this screen's views.
        setContentView(getContentViewId());
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        // Window insets that reach the navigation view are forwarded to the menu fragment
        // container. They are returned unchanged, so other views still receive them.
        InsetsExtensionsKt.doOnApplyWindowInsets(navigationView,
                (v, insets, initialState, initialMargin) -> {
                    View menuOverlay = findViewById(R.id.navigation_menu_fragment);
                    ViewCompat.dispatchApplyWindowInsets(menuOverlay, insets);
                    return insets;
                });

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // With exactly one active booking, this opens that booking directly. With zero or several,
        // it opens the list screen.
        followYourDriverButton.setOnClickListener(new OnOneClickAdapter(1000L) {
            @Override
            public void onOneClick(View v) {
                // Exactly one active booking opens directly. Zero or several open the list screen,
                // whose result returns as C.requests.ACTIVE_BOOKINGS_ACTION_MENU_ACTIVITY.
                if (ArrayUtils.isNotEmpty(activeBookings) && activeBookings.size() == 1) {
                    Logger.INSTANCE.d("Follow driver button click: show active job screen");
                    showActiveJobScreen(activeBookings.get(0));
                } else {
                    Logger.INSTANCE.d("Follow driver button click: show active bookings list screen");
                    // The bundle is sized for its single entry, the current active-bookings list,
                    // which the list screen can change and send back.
                    Bundle activeBookingsBundle = new Bundle(1);
                    activeBookingsBundle.putSerializable("ACTIVE_BOOKINGS_LIST", activeBookings);
                    openActionActivity("ACTIVE_BOOKINGS_FRAGMENT", C.requests.ACTIVE_BOOKINGS_ACTION_MENU_ACTIVITY, activeBookingsBundle);
                }
            }
        });

        favoriteAddressButton.setOnClickListener(new OnOneClickAdapter(1000L) {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Favorite addresses button click");

                // The chosen favourite comes back as
                // C.requests.FAVOURITE_ADDRESSES_ACTION_MENU_ACTIVITY and becomes the pending
                // drop-off or a manual route.
                openActionActivity("MAIN_FAVORITE_ADDRESSES_FRAGMENT", C.requests.FAVOURITE_ADDRESSES_ACTION_MENU_ACTIVITY, null);
            }
        });

        favoriteBookingButton.setOnClickListener(new OnOneClickAdapter(1000L) {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Favorite bookings button click");

                // The chosen favourite booking comes back as
                // C.requests.FAVOURITE_BOOKINGS_ACTION_MENU_ACTIVITY and is repeated through
                // jobHistoryModel.quickBooking.
                openActionActivity("FAVORITE_BOOKINGS_FRAGMENT", C.requests.FAVOURITE_BOOKINGS_ACTION_MENU_ACTIVITY, null);
            }
        });

        toolbarView.addLeftButton(R.drawable.ic_ab_main_menu, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar menu button click");

                drawerLayout.openDrawer(navigationView);
            }
        });

        toolbarView.addRightButton(R.drawable.ic_ab_history, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar history button click");

                // The history list is opened for the customer type currently shown, not for every
                // logged-in account.
                Intent intent = new Intent(MainActivity.this, historyListActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                startActivity(intent);

                ActivityAnimationUtils.startActivityInLeft(MainActivity.this);
            }
        });

        // A boolean resource picks the bottom layout: a row of pickup-now and pickup-later
        // buttons, or a single confirm button with a date image.
        if (isPickupMeNowButtonAvailable()) {
            pickupLaterLayout.setOnClickListener(onPrebookClickAdapter);

            // hide the buttons below the screen until they are shown
            pickupButtonsLayout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The buttons move down by their height plus bottom margin, so they
                            // sit fully below the screen. The bottom layout drops by the buttons'
                            // height. hideConfirmAddressLayout animates back to these same
                            // offsets.
                            pickupButtonsLayout.setTranslationY(pickupButtonsLayout.getHeight()
                                    + ViewKt.getMarginBottom(pickupButtonsLayout));
                            bottomLayout.setTranslationY(pickupButtonsLayout.getHeight());
                            ViewTreeObserver vto = pickupButtonsLayout.getViewTreeObserver();
                            vto.removeOnPreDrawListener(this);
                            return false;
                        }
                    });

            // The address bar is re-anchored to the top of the pickup buttons, so it moves with
            // them as they slide in and out.
            ConstraintSet set = new ConstraintSet();
            set.clone(bottomLayout);
            set.connect(R.id.mapAddressBarView, ConstraintSet.BOTTOM, R.id.pickupButtonsLayout, ConstraintSet.TOP);
            set.applyTo(bottomLayout);

            InsetsExtensionsKt.applyBottomInsetsAsMargin(pickupButtonsLayout);
        } else {
            // In this mode the date image opens the prebook dialog. Bottom insets go into its
            // padding and into the margin of confirmPickupLayout.
            InsetsExtensionsKt.applyBottomInsetsAsPadding(confirmPickupDateImageView);
            confirmPickupDateImageView.setOnClickListener(onPrebookClickAdapter);

            bottomLayout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The confirm address layout is pushed down by its own height, and the
                            // bottom layout by the height of confirmPickupLayout. These are the
                            // offsets hideConfirmAddressLayout returns to.
                            confirmAddressLayout.setTranslationY(confirmAddressLayout.getHeight());
                            bottomLayout.setTranslationY(confirmPickupLayout.getHeight());
                            ViewTreeObserver vto = bottomLayout.getViewTreeObserver();
                            vto.removeOnPreDrawListener(this);
                            return false;
                        }
                    });

            InsetsExtensionsKt.applyBottomInsetsAsMargin(confirmPickupLayout);
        }
    }

    /**
     * Layout of this screen, read once in initViews.
     */
    public int getContentViewId() {
        return R.layout.activity__main;
    }

    /**
     * Besides recolouring, this writes customerType into the field and into this activity's
     * intent. proceedNextUnratedBooking and loginSuccess read CUSTOMER_TYPE from that intent
     * later.
     */
    @Override
    public void updateCustomerTypeViews(CustomerType customerType) {
        super.updateCustomerTypeViews(customerType);
        this.customerType = customerType;
        getIntent().putExtra("CUSTOMER_TYPE", customerType);

        toolbarView.setCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        confirmPickupTextView.setCustomerType(customerType);
        confirmPickupDateTextView.setTextColor(customerType == CustomerType.RETAIL ?
                ContextCompat.getColor(this, R.color.confirm_pickup_button_subtext_individual_color) :
                ContextCompat.getColor(this, R.color.confirm_pickup_button_subtext_corporate_color));

        // Button mode shows the buttons and keeps the confirm address layout invisible but laid
        // out with a fixed height. The other mode does the reverse and tints the date image for
        // the customer type.
        if (isPickupMeNowButtonAvailable()) {
            pickupButtonsLayout.setVisibility(View.VISIBLE);
            confirmAddressLayout.setVisibility(View.INVISIBLE);

            pickupNowLayout.setBackgroundResource(customerType == CustomerType.RETAIL ?
                    R.drawable.selector__pickup_now_individual_button :
                    R.drawable.selector__pickup_now_corporate_button);

            ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) confirmAddressLayout.getLayoutParams();
            llp.height = AppUtils.dpToPx(72);
            confirmAddressLayout.setLayoutParams(llp);
        } else {
            confirmAddressLayout.setVisibility(View.VISIBLE);
            pickupButtonsLayout.setVisibility(View.INVISIBLE);

            confirmPickupDateImageView.setColorFilter(UiHelper.getCustomerTypeTextColor(customerType));
            confirmPickupDateImageView.setBackgroundColor(ContextCompat.getColor(this, customerType == CustomerType.RETAIL ?
                    R.color.confirm_pickup_button_date_individual_color : R.color.confirm_pickup_button_date_corporate_color));
        }
    }

    /**
     * After recreation the fragment manager already holds the menu fragment, so the existing one
     * is reused rather than a second one being added. commitAllowingStateLoss lets the add go
     * through even after the state has been saved.
     */
    @Override
    public void initFragments() {
        super.initFragments();

        if (getSupportFragmentManager().findFragmentById(R.id.navigation_menu_fragment) == null) {
            navigationMenuFragment = NavigationMenuFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_menu_fragment, navigationMenuFragment)
                    .commitAllowingStateLoss();
        } else {
            navigationMenuFragment = (NavigationMenuFragment)getSupportFragmentManager()
                    .findFragmentById(R.id.navigation_menu_fragment);
        }
    }

    /**
     * The lifecycle listener is added before super.onResume().
     */
    @Override
    public void onResume() {
        ((App)getApplication()).addApplicationLifecycleListener(this);

        super.onResume();

        // While a login is running, the settings refresh is left to the success branch of
        // C.tasks.LOGIN.
        if (!loginInProgress) {
            updateSettings();
        }

        // The subscription stopped in onStop is restarted only after the first start, which
        // happens after login or in the ALREADY_LOGIN path.
        if (monitorActiveJobsServiceInited)
            startMonitorActiveJobsService();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((App)getApplication()).removeApplicationLifecycleListener();
    }

    /**
     * Paired with onResume: the active-jobs subscription runs only while the screen is visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        subscriptionService.stopMonitorActiveJobsSubscription();
    }

    /**
     * The subscription service is stopped and dropped, and both model observers are removed.
     * Models are released only when the activity is finishing, so a recreation keeps them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        ((App)getApplication()).isMainActivityCreated = false;
        subscriptionService.stopMonitorAgreementPolicyObservable();
        subscriptionService = null;
        loginModel.unregisterObserver(this);
        jobHistoryModel.unregisterObserver(this);
        if (isFinishing()) {
            releaseAllActiveModels();
        }
    }

    @Override
    public void onAppStarted() {
    }

    /**
     * Each return to the foreground reloads customer addresses. It also asks for unrated bookings,
     * and onAppStopped has reset the gate so that request can go out again.
     */
    @Override
    public void onAppResumed() {
        loadUnratedBookings(customerType);
        loadCustomerAddresses();
    }

    @Override
    public void onAppPaused() {
    }

    /**
     * Resets the gate so the next onAppResumed can fetch unrated bookings again.
     */
    @Override
    public void onAppStopped() {
        isUnratedBookingRequested.set(false);
    }

    /**
     * Only the first extra found, in this order, is acted on: JOB_CONFIRMED_ID,
     * OPEN_SURVEY_ACTIVITY, ALREADY_LOGIN, BONUS_PROGRAM_TEXT. An intent without any of them only
     * refreshes the login indicators.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Logger.INSTANCE.d("onNewIntent");
        super.onNewIntent(intent);

        if (intent.hasExtra("JOB_CONFIRMED_ID")) {
            navigationMenuFragment.updateLoginIndicators();

            // A confirmed job may have come from an account that just logged in, so the addresses
            // of every logged-in customer type are refreshed.
            addressSearchModel.updateCustomerAddresses(ProfileUtils.getLoginCustomerTypes());

            Logger.INSTANCE.i("Show history item");
            // The booking ID, customer type and operation type are copied from the incoming intent
            // to the history item screen.
            Intent historyItemIntent = new Intent(this, historyItemActivityClass);
            historyItemIntent.putExtra("BOOKING_HISTORY_ITEM_ID", intent.getSerializableExtra("JOB_CONFIRMED_ID"));
            historyItemIntent.putExtra("CUSTOMER_TYPE", intent.getSerializableExtra("CUSTOMER_TYPE"));
            historyItemIntent.putExtra("JOB_OPERATION_TYPE", intent.getSerializableExtra("JOB_OPERATION_TYPE"));
            startActivity(historyItemIntent);

            ActivityAnimationUtils.startActivityInLeft(this);
        } else if (intent.hasExtra("OPEN_SURVEY_ACTIVITY")) {
            openSurvey(intent);
        } else if (intent.hasExtra("ALREADY_LOGIN")) {
            loginModel.checkAgreementPolicy();
        } else if (intent.hasExtra("BONUS_PROGRAM_TEXT")) {
            showMessageFragment(intent.getStringExtra("BONUS_PROGRAM_TEXT"));
        } else {
            navigationMenuFragment.updateLoginIndicators();
        }
    }

    /**
     * The list is replaced in place with the event's bookings. The badge update is posted with
     * runOnUiThread because it touches views.
     */
    @Subscribe
    public void onUpdateActiveJobEvent(BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent event) {
        activeBookings.clear();
        activeBookings.addAll(event.getActiveBookings());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateActiveBookingsCountView();
            }
        });
    }

    /**
     * A non-empty list shows its size, for example "3", and grows the badge from scale 0 to 1 over
     * 150 ms. An empty list shrinks it to 0 and sets it GONE. Visibility changes only when the
     * animation ends, so a call during the animation still sees the old visibility and starts the
     * animation again from the reset scale.
     */
    private void updateActiveBookingsCountView() {
        if (ArrayUtils.isNotEmpty(activeBookings)) {
            activeBookingsCountTextView.setText(String.valueOf(activeBookings.size()));
            if (activeBookingsCountLayout.getVisibility() != View.VISIBLE) {
                activeBookingsCountLayout.setScaleX(0f);
                activeBookingsCountLayout.setScaleY(0f);

                activeBookingsCountLayout.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(150)
                        .setInterpolator(new OvershootInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                activeBookingsCountLayout.setVisibility(View.VISIBLE);
                            }
                        });
            }
        } else {
            if (activeBookingsCountLayout.getVisibility() != View.GONE) {
                activeBookingsCountLayout.setScaleX(1f);
                activeBookingsCountLayout.setScaleY(1f);

                activeBookingsCountLayout.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(150)
                        .setInterpolator(new OvershootInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                activeBookingsCountLayout.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    /**
     * The failed account type is swapped for the other one. For example, an invalid RETAIL selects
     * CORPORATE. The message, the account switch and the restarted local address search then run
     * on the UI thread.
     */
    @Subscribe
    public void onAccountOnHoldResponse(final ClientRestAction.ReloginFailedMessage message) {
        customerType = message.invalidCustomerType == CustomerType.RETAIL ?
                CustomerType.CORPORATE : CustomerType.RETAIL;
        runOnUiThread(() -> {
            AppUtils.showMessageFragment(MainActivity.this, message.topic(), message.invalidCustomerType);
            navigationMenuFragment.selectAccount(customerType, false);
            getMapFragment().startLocalAddressSearch();
        });
    }

    /**
     * Extends the base release with the job history model owned by this screen.
     */
    @Override
    public void releaseAllActiveModels() {
        super.releaseAllActiveModels();
        jobHistoryModel.release();
    }

    /**
     * Leaving the screen releases the models and logs out every logged-in account before the
     * activity finishes. An open drawer only closes.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else {
            releaseAllActiveModels();
            logout();
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // Result handling is not one exclusive chain. A C.requests.PROFILE_INFO_ACTIVITY result
        // handled here still falls through to the later blocks, so with RESULT_OK it also reaches
        // case C.requests.PROFILE_INFO_ACTIVITY of the switch below, and otherwise it ends at the
        // RESULT_CANCELED check and super.onActivityResult.
        if (requestCode == C.requests.PROFILE_INFO_ACTIVITY) {
            switch (resultCode) {
                // Both welcome branches use CLEAR_TOP and SINGLE_TOP, so an existing welcome
                // screen is brought forward with everything above it cleared, and this screen
                // finishes. PROFILE_REMOVED tells the welcome screen why.
                case C.results.PROFILE_REMOVE:
                    Intent welcomeActivityIntent = new Intent(this, welcomeActivityClass);
                    welcomeActivityIntent.putExtra("PROFILE_REMOVED", true);
                    welcomeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(welcomeActivityIntent);
                    finish();
                    break;
                case C.results.OPEN_WELCOME_ACTIVITY:
                    Logger.INSTANCE.i("Open welcome screen");
                    welcomeActivityIntent = new Intent(this, welcomeActivityClass);

                    welcomeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(welcomeActivityIntent);
                    finish();
                    break;
                case C.results.CUSTOMER_NAME_CHANGED:
                    navigationMenuFragment.updateProfileName();
                    break;
                // The success screen is started for result as C.requests.SUCCESS_REGISTRATION. Its
                // RESULT_OK shares the account-refresh case with the profile screen below.
                case C.results.SUCCESS_REGISTRATION:
                    Logger.INSTANCE.i("Open success registration screen");
                    Intent intent = new Intent(this, SuccessRegistrationActivity.class);
                    startActivityForResult(intent, C.requests.SUCCESS_REGISTRATION);
                    ActivityAnimationUtils.startActivityInLeft(this);
                    break;
                default:
                    break;
            }
        }

        // Other result codes from the active-bookings screen fall through to the later blocks.
        if (requestCode == C.requests.ACTIVE_BOOKINGS_ACTION_MENU_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                BookingListDto booking = (BookingListDto) data.getSerializableExtra("ACTIVE_BOOKING");
                showActiveJobScreen(booking);
                return;
            } else if (resultCode == C.results.ACTIVE_BOOKINGS_LIST_CHANGED) {
                Logger.INSTANCE.i("Update active bookings count");
                // The child's list takes the place of the field, and the badge is redrawn from it.
                activeBookings = (ArrayList<BookingListDto>)data.getSerializableExtra("ACTIVE_BOOKINGS_LIST");
                updateActiveBookingsCountView();
                return;
            }
        }

        // A survey result removes its booking from the set and launches the next survey. It does
        // not return, so the result also reaches the later checks.
        if (requestCode == C.requests.SURVEY_ACTIVITY && data != null) {
            BookingDetails booking = (BookingDetails) data.getSerializableExtra("BOOKING_HISTORY_ITEM");
            unratedBookingSet.remove(booking.id);
            proceedNextUnratedBooking();
        }

        // Every case in this switch returns. Request codes that reach default, such as
        // C.requests.SET_AS_DIRECTED, go on to the blocks after it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case C.requests.PROFILE_INFO_ACTIVITY:
                case C.requests.SUCCESS_REGISTRATION:
                    if (drawerLayout.isDrawerOpen(navigationView)) {
                        drawerLayout.closeDrawers();
                    }

                    // With both accounts logged in, the other account is selected. For example, a
                    // RETAIL screen switches to CORPORATE. With one account, only the indicators
                    // refresh.
                    if (ProfileUtils.getLoginCustomerTypes().size() == 2) {
                        Logger.INSTANCE.i("Select account");
                        navigationMenuFragment.selectAccount(customerType == CustomerType.RETAIL ?
                                CustomerType.CORPORATE : CustomerType.RETAIL, false);
                    } else {
                        navigationMenuFragment.updateLoginIndicators();
                    }

                    // The local customerType comes from the child and hides the field. It limits
                    // the unrated bookings and addresses to the account just returned.
                    if (data != null && data.hasExtra("CUSTOMER_TYPE")) {
                        CustomerType customerType = (CustomerType)data.getSerializableExtra("CUSTOMER_TYPE");
                        loadUnratedBookings(customerType);
                        addressSearchModel.loadCustomerAddresses(Collections.singletonList(customerType));
                    }

                    if (data != null && data.getBooleanExtra("SET_PUSH_NOTIFICATION_TOKEN", false))
                        setPushNotificationToken();
                    return;
                case C.requests.LOGOUT:
                    Logger.INSTANCE.i("Logout");
                    logout();
                    return;
                case C.requests.SET_JOB_DATE:
                    Logger.INSTANCE.i("Update job date");
                    if (data != null) {
                        // a date less than a minute ahead counts as "now"
                        Date minDate = new Date(timeProvider.getDate().getTime() + 60000L);
                        Date date = (Date)data.getSerializableExtra("DATE");
                        // Example: at 12:00:00 the limit is 12:01:00. A returned 12:00:30 counts
                        // as now and clears the date, while 12:05:00 is kept.
                        if (date.after(minDate))
                            setJobDate(date);
                        else
                            setJobDate(null);
                    } else {
                        setJobDate(null);
                    }
                    return;
                // The pickup caption is replaced with the TEXT entered on the add-manual-route
                // screen before the two-stop route is built.
                case C.requests.ADD_MANUAL_ROUTE: {
                    Bundle bundle = data.getBundleExtra("data");
                    Address pickupAddress = (Address)bundle.getSerializable("PICKUP_ADDRESS");
                    Address dropoffAddress = (Address)bundle.getSerializable("DROPOFF_ADDRESS");
                    if (pickupAddress != null) {
                        String text = data.getStringExtra("TEXT");
                        pickupAddress.caption = text;
                        createManualRoute(pickupAddress, dropoffAddress);
                    }

                    return;
                }
                // Payment changes can change what is offered, so the services for the current
                // address are loaded again.
                case C.requests.PROFILE_PAYMENT_ACTIVITY:
                    navigationMenuFragment.updateLoginIndicators();
                    dataLoadingModel.loadAvailableServices(currentAddress, null, null);
                    return;
                case C.requests.SET_PICKUP_LATER_DATE: {
                    if (data == null) {
                        jobDate = null;
                    } else {
                        // The same one-minute rule as C.requests.SET_JOB_DATE. setPickupAddress()
                        // then runs whether a date was kept or not.
                        Date minDate = new Date(timeProvider.getDate().getTime() + 60000L);
                        Date date = (Date)data.getSerializableExtra("DATE");
                        if (date.after(minDate))
                            jobDate = date;
                        else
                            jobDate = null;
                    }
                    setPickupAddress();
                    return;
                }
                case C.requests.FAVOURITE_ADDRESSES_ACTION_MENU_ACTIVITY: {
                    // With validation on, the selected service must also have a delay or an
                    // available offer. The favourite then becomes a manual route or the pending
                    // drop-off.
                    if (isCreateBookingAvailable(true)) {
                        FavouriteAddress selectedFavouriteAddress = (FavouriteAddress)data.getSerializableExtra("FAVOURITE_ADDRESS");
                        // A manual pickup address goes through the add-manual-route screen
                        // (C.requests.ADD_MANUAL_ROUTE) instead of the normal stop flow.
                        if (currentAddress.source == AddressSource.MANUAL) {
                            addManualRoute(currentAddress, selectedFavouriteAddress);
                        } else {
                            dropAddress = selectedFavouriteAddress;
                            onCreateNewStop(customerType, currentAddress);
                        }
                    }
                    return;
                }
                // Returning from the saved addresses screen restarts the local address search so
                // the map reflects the changes.
                case C.requests.MY_ADDRESSES_ACTIVITY: {
                    getMapFragment().startLocalAddressSearch();
                    return;
                }
                case C.requests.FAVOURITE_BOOKINGS_ACTION_MENU_ACTIVITY: {
                    Logger.INSTANCE.i("Quick booking");
                    BookingDetails booking = (BookingDetails)data.getSerializableExtra("FAVOURITE_BOOKING");
                    // The favourite is repeated as a quick booking. Its result is handled in the
                    // C.tasks.QUICK_BOOKING branch of onTaskSucceeded.
                    jobHistoryModel.quickBooking(booking, BookingOperationType.REPEAT);
                    return;
                }
                default:
                    break;
            }
        }

        // Zero minutes does nothing. Otherwise the last stop becomes an as-directed drop-off: with
        // 3 stops, index 2 gets the minutes. The job then continues in startQuickJobActivity. This
        // request code with RESULT_OK always returns here.
        if (requestCode == C.requests.SET_AS_DIRECTED && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("JOB_CONTEXT")) {
                int minutes = data.getIntExtra("NUMBER_PICKER_MINUTES", 0);
                if (minutes > 0) {
                    JobContext jobContext = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
                    CustomerType customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
                    actionExecutor.execute(new SetAsDirectedDropoffStopAction(jobContext, jobContext.stops.size() - 1, minutes));

                    startQuickJobActivity(jobContext, customerType);
                }
            }
            return;
        }

        if (requestCode == C.requests.MEETING_POINTS && data != null) {
            CustomerType customerType;
            // RESULT_OK keeps the current customer type, and C.results.CUSTOMER_TYPE_CHANGED takes
            // the type returned by the child. Any other code clears the pending drop address and
            // leaves the result to the superclass.
            if (resultCode == RESULT_OK)
                customerType = this.customerType;
            else if (resultCode == C.results.CUSTOMER_TYPE_CHANGED)
                customerType = (CustomerType)data.getSerializableExtra("CUSTOMER_TYPE");
            else {
                dropAddress = null;
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // The meeting point address returned by the child becomes the pickup of a new
            // transport stop, with the customer type chosen above.
            Address address = (Address)data.getSerializableExtra("ADDRESS");
            onCreateNewTransportStop(customerType, address);
            return;
        }

        // Reached only by results no earlier branch returned from. A cancelled child drops the
        // pending drop-off so a later flow does not pick it up.
        if (resultCode == RESULT_CANCELED) {
            dropAddress = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs once the base class has added the map fragment. Login and loading start here rather
     * than in onCreate.
     */
    @Override
    public void mapFragmentSuccessAdded() {
        super.mapFragmentSuccessAdded();

        // Without ALREADY_LOGIN a full login runs, and the loading steps follow in the
        // C.tasks.LOGIN success branch. With it, the same steps run directly here.
        if (!getIntent().hasExtra("ALREADY_LOGIN")) {
            login();
        } else {
            setPushNotificationToken();
            startMonitorActiveJobsService();
            loadUnratedBookings(customerType);
            loadCustomerAddresses();
            if (ProfileUtils.checkRetailLogin())
                loginModel.checkAgreementPolicy();
        }
    }

    /**
     * Opens the pickup search with the current address, service and map centre from
     * createSearchAddressActivityIntent.
     */
    @Override
    public void onSearchAddressButtonClick() {
        Logger.INSTANCE.i("onSearchAddressButtonClick");
        startActivity(createSearchAddressActivityIntent());
        ActivityAnimationUtils.startActivityInUp(this);
    }

    /**
     * This screen uses MainMapFragment as its map.
     */
    @Override
    public SearchAddressOnMapFragment initMapFragment(GoogleMapOptions mapOptions) {
        return MainMapFragment.newInstance(mapOptions);
    }

    public void onPickUpMeNowButtonClick(View view) {
        // A non-offer service that is unavailable or prebook-only asks for a date
        // (C.requests.SET_PICKUP_LATER_DATE) instead of booking now. Otherwise the job date is
        // cleared and the pickup is confirmed for now.
        ServiceCarouselItem serviceCarouselItem = serviceSelectionFragment.getSelectedServiceCarouselItem();
        if (BooleanUtils.isFalse(serviceCarouselItem.serviceItem.service.offerService)) {
            if (serviceCarouselItem.delayState == DelayState.UNAVAILABLE ||
                    serviceCarouselItem.delayState == DelayState.PREBOOK) {
                Intent intent = createJobDateDialogIntent();
                intent.putExtra("DIALOG_MESSAGE", serviceCarouselItem.errorMsg);
                startActivityForResult(intent, C.requests.SET_PICKUP_LATER_DATE);
                return;
            }
        }
        jobDate = null;
        setPickupAddress();
    }

    /**
     * The date is stored, then the date label and the locked message are refreshed for the
     * selected service. The pin shows JOB_DATE_PREBOOK only when a date is set, the service is not
     * an offer and the single confirm button mode is active. In every other case it shows the
     * service delay.
     */
    private void setJobDate(Date jobDate) {
        this.jobDate = jobDate;

        updateJobDateView(serviceSelectionFragment.getSelectedService());

        updatePickupCircuitLockedMsg(serviceSelectionFragment.getSelectedServiceCarouselItem());

        ServiceCarouselItem selectedServiceCarouselItem = serviceSelectionFragment.getSelectedServiceCarouselItem();
        if (this.jobDate != null && !BooleanUtils.isTrue(selectedServiceCarouselItem.serviceItem.service.offerService) &&
                !isPickupMeNowButtonAvailable()) {
            currentPositionPin.setFailedState(PositionPinView.FailedState.JOB_DATE_PREBOOK);
        } else {
            currentPositionPin.setDelayValue(selectedServiceCarouselItem.delay);
        }
    }

    /**
     * An offer service shows the no-prebooks text whatever the date. Otherwise there is no date
     * shows the upper-case "now" text, and a set date is formatted with the pattern from resources
     * in the device locale.
     */
    @Override
    public void updateJobDateView(JobService service) {
        if (service != null && BooleanUtils.isTrue(service.offerService)) {
            confirmPickupDateTextView.setText(R.string.mainActivity_confirmPickup_noPrebooks);
            confirmPickupDateTextView.setAllCaps(false);
            return;
        }

        if (jobDate == null) {
            confirmPickupDateTextView.setText(R.string.mainActivity_confirmPickup_now);
            confirmPickupDateTextView.setAllCaps(true);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    getString(R.string.mainActivity_confirmPickup_prebook_dateTime_format),
                    Locale.getDefault());
            confirmPickupDateTextView.setText(dateFormat.format(jobDate));
            confirmPickupDateTextView.setAllCaps(false);
        }
    }

    /**
     * The flag is set before the subscription starts, so onResume restarts the subscription from
     * then on.
     */
    private void startMonitorActiveJobsService() {
        Logger.INSTANCE.i("startMonitorActiveJobsService");

        monitorActiveJobsServiceInited = true;
        subscriptionService.startMonitorActiveJobsSubscription();
    }

    /**
     * Only the first call after a reset sends a request. For example, both the login branch and
     * onAppResumed call this, and the later call does nothing until onAppStopped. The customerType
     * of the call that wins is the one used.
     */
    public void loadUnratedBookings(CustomerType customerType) {
        if (isUnratedBookingRequested.compareAndSet(false, true)) {
            Logger.INSTANCE.i("loadUnratedBookings");

            jobHistoryModel.loadUnratedBookings(customerType);
        }
    }

    /**
     * Called from onResume when no login is running, and from the login success branch.
     */
    private void updateSettings() {
        Logger.INSTANCE.i("updateSettings");

        dataLoadingModel.updateSettings();
    }

    /**
     * Loads addresses for every logged-in customer type together. The result arrives as
     * C.tasks.LOAD_CUSTOMER_ADDRESS_LIST.
     */
    public void loadCustomerAddresses() {
        Logger.INSTANCE.i("loadCustomerAddresses");

        addressSearchModel.loadCustomerAddresses(ProfileUtils.getLoginCustomerTypes());
    }

    /**
     * loginInProgress is set before the profile check. Without profile info no login starts and
     * the flag stays true, so onResume keeps skipping updateSettings().
     */
    public void login() {
        loginInProgress = true;
        if (ProfileUtils.checkExistProfileInfo()) {
            loginModel.login();
        }
    }

    /**
     * Does nothing when no account is logged in. Otherwise all logged-in customer types are logged
     * out in one call.
     */
    public void logout() {
        if (ProfileUtils.checkAlreadyLogin()) {
            loginModel.logout(ProfileUtils.getLoginCustomerTypes(), false);
        }
    }

    /**
     * Opened with C.requests.HISTORY_ITEM_ACTIVITY, which no branch here handles, so its result
     * reaches the cancel check and the superclass.
     */
    private void showActiveJobScreen(BookingListDto booking) {
        Logger.INSTANCE.i("showActiveJobScreen");

        Intent intent = new Intent(this, historyItemActivityClass);
        intent.putExtra("BOOKING_HISTORY_ITEM_ID", booking.id);
        intent.putExtra("CUSTOMER_TYPE", booking.customerType);
        startActivityForResult(intent, C.requests.HISTORY_ITEM_ACTIVITY);

        ActivityAnimationUtils.startActivityInLeft(this);
    }

    /**
     * Transport addresses go to the base class. Any other address becomes a one-stop list for the
     * list overload. A null address only drops the pending drop-off.
     */
    @Override
    public void onCreateNewStop(CustomerType customerType, Address address) {
        if (address != null) {
            if (JobHelper.isTransportAddress(address)) {
                super.onCreateNewStop(customerType, address);
            } else {
                ArrayList<Stop> jobStops = new ArrayList<>();
                jobStops.add(new Stop(address));
                onCreateNewStop(customerType, jobStops);
            }
        } else {
            dropAddress = null;
        }
    }

    /**
     * There are three outcomes. A pending drop-off makes a two-stop manual route. A
     * destination-unknown service opens booking details with a job built by
     * CreateDestinationUnknownJobAction. Any other selected service opens the drop-off search with
     * the stops, date and service. With no service selected, nothing opens.
     */
    public void onCreateNewStop(CustomerType customerType, ArrayList<Stop> jobStops) {
        JobService selectedService = serviceSelectionFragment.getSelectedService();

        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);
        if (dropAddress != null) {
            jobStops.add(new Stop(dropAddress));
            // The pending drop-off is used once, then cleared so the next booking starts without
            // it.
            createManualRoute(jobStops);
            dropAddress = null;
        } else if (JobHelper.isDestinationUnknown(selectedService, customerType)) {
            Logger.INSTANCE.i("onCreateNewStop: open booking details screen");

            intent.setClass(this, bookingDetailsActivityClass);
            CreateDestinationUnknownJobAction action = new CreateDestinationUnknownJobAction(jobStops, jobDate, selectedService);
            intent.putExtra("JOB_CONTEXT", actionExecutor.execute(action));

            startActivity(intent);
            ActivityAnimationUtils.startActivityInLeft(this);
        } else if (serviceSelectionFragment.getSelectedServiceCarouselItem() != null) {
            Logger.INSTANCE.i("onCreateNewStop: open select address screen");

            intent.setClass(this, selectAddressActivityClass);
            intent.putExtra("JOB_STOP_LIST", jobStops);
            intent.putExtra("DATE", jobDate);
            intent.putExtra("SERVICE", selectedService);
            intent.putExtra("FINISH_BOTTOM_ANIMATION", true);
            intent.putExtra("ADDRESS_TYPE", AddressSearchType.DROPOFF);
            intent.putExtra("REQUEST_ID", requestId);
            intent.putExtra("IS_ASAP_ONLY_SERVICE",
                    BooleanUtils.isTrue(serviceSelectionFragment.getSelectedServiceCarouselItem().serviceItem.service.asapOnly));

            startActivity(intent);
            ActivityAnimationUtils.startActivityInUp(this);
        }
    }

    /**
     * Meeting-point pickups are built as already arrived with no arrival time. The route then goes
     * through the same drop-off check as onCreateNewStop.
     */
    private void onCreateNewTransportStop(CustomerType customerType, Address address) {
        ArrivalDetails arrivalDetails = new ArrivalDetails();
        arrivalDetails.arrived = true;
        arrivalDetails.arrivalTime = null;
        Stop stop = new Stop(address);
        stop.arrivalDetails = arrivalDetails;
        ArrayList<Stop> stops = new ArrayList<>();
        stops.add(stop);
        if (dropAddress == null) {
            onCreateNewStop(customerType, stops);
        } else {
            stops.add(new Stop(dropAddress));
            createManualRoute(stops);
            dropAddress = null;
        }
    }

    /**
     * Only airports and train stations are routed here; every other address goes straight to the
     * details or search screen. With a date, meeting points load for an asap-only service that is
     * not PREBOOK, and the details screen opens otherwise. Without a date, PREBOOK opens details.
     * Single-button mode with a service that is not asap-only first checks the user's position,
     * and the rest load meeting points.
     */
    @Override
    public void startAddressDetailsActivity(Address addr) {
        if (JobHelper.isAirportAddress(addr) || JobHelper.isTrainStationAddress(addr)) {
            if (jobDate != null) {
                if (BooleanUtils.isTrue(serviceSelectionFragment.getSelectedService().asapOnly) &&
                        serviceSelectionFragment.getSelectedServiceCarouselItem().delayState != DelayState.PREBOOK) {
                    loadMeetingPoints(addr);
                } else {
                    startTransportAddressDetailsActivity(addr);
                }
            } else if (serviceSelectionFragment.getSelectedServiceCarouselItem().delayState == DelayState.PREBOOK) {
                startTransportAddressDetailsActivity(addr);
            } else if (!isPickupMeNowButtonAvailable() &&
                    !BooleanUtils.isTrue(serviceSelectionFragment.getSelectedService().asapOnly)) {
                // With a last known location, the server checks whether the user already stands at
                // this transport address, and the answer comes back as
                // C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION. Without one, the details screen
                // opens at once.
                locationUtils.getLastLocation(new LocationUtils.Callback<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        addressSearchModel.checkTransportAddressByPosition(getAddressSearchType(), customerType, addr,
                                location.getLatitude(), location.getLongitude());
                    }

                    @Override
                    public void onError() {
                        startTransportAddressDetailsActivity(addr);
                    }
                });
            } else {
                loadMeetingPoints(addr);
            }
        } else {
            startTransportAddressDetailsActivity(addr);
        }
    }

    /**
     * Airports and train stations each have their own meeting point request, and only the train
     * station call names C.tasks.LOAD_MEETING_POINT_LIST. Other address kinds load nothing.
     */
    public void loadMeetingPoints(Address addr) {
        if (JobHelper.isAirportAddress(addr)) {
            addressSearchModel.loadAirportMeetingsPoints(addr, customerType);
        } else if (JobHelper.isTrainStationAddress(addr)) {
            addressSearchModel.loadTrainStationMeetingsPoints(addr, customerType, C.tasks.LOAD_MEETING_POINT_LIST);
        }
    }

    /**
     * Without a pending drop-off, this opens the pickup search preset to the address. With one, it
     * opens the flight, train station or ship terminal screen with a two-stop job already built.
     * The pickup stop counts as arrived only when no date is set: a null jobDate gives arrived
     * true and arrivalTime null, while a date gives arrived false with that time.
     */
    public void startTransportAddressDetailsActivity(Address addr) {
        Logger.INSTANCE.i("startTransportAddressDetailsActivity");

        Intent intent;
        if (dropAddress == null) {
            intent = createSearchAddressActivityIntent();
            intent.putExtra("ADDRESS", addr);
        } else {
            intent = new Intent();
            if (JobHelper.isAirportAddress(addr)) {
                intent.setClass(this, flightDetailsActivityClass);
            } else if (JobHelper.isTrainStationAddress(addr)) {
                intent.setClass(this, trainStationDetailsActivityClass);
            } else if (JobHelper.isShipTerminalAddress(addr)) {
                intent.setClass(this, shipTerminalDetailsActivityClass);
                intent.putExtra("ADDRESS_TYPE", getAddressSearchType());
            }

            intent.putExtra("ADDRESS", addr);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            intent.putExtra("DATE", jobDate);

            ArrivalDetails arrivalDetails = new ArrivalDetails();
            arrivalDetails.arrived = jobDate == null;
            arrivalDetails.arrivalTime = jobDate;
            Stop stop = new Stop(addr);
            stop.arrivalDetails = arrivalDetails;
            ArrayList<Stop> stops = new ArrayList<>();
            stops.add(stop);
            stops.add(new Stop(dropAddress));
            CreateNewJobAction action = new CreateNewJobAction(stops, serviceSelectionFragment.getSelectedService(),
                    jobDate);

            intent.putExtra("JOB_CONTEXT", actionExecutor.execute(action));
        }
        startActivity(intent);

        ActivityAnimationUtils.startActivityInUp(this);
    }

    /**
     * Builds a pickup and drop-off pair and hands it to the list overload.
     */
    private void createManualRoute(Address pickupAddress, Address dropoffAddress) {
        Logger.INSTANCE.i("createManualRoute");

        List<Stop> stops = new ArrayList<>();
        Stop pickupStop = new Stop(pickupAddress);
        Stop dropoffStop = new Stop(dropoffAddress);
        stops.add(pickupStop);
        stops.add(dropoffStop);
        createManualRoute(stops);
    }

    /**
     * The job context is built by running CreateNewJobAction with the selected service and current
     * date. The value returned by actionExecutor.execute goes straight into the JOB_CONTEXT extra
     * of booking details.
     */
    public void createManualRoute(List<Stop> stops) {
        Intent intent = new Intent(this, bookingDetailsActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);

        CreateNewJobAction action = new CreateNewJobAction(stops, serviceSelectionFragment.getSelectedService(), jobDate);
        intent.putExtra("JOB_CONTEXT", actionExecutor.execute(action));

        startActivity(intent);
        ActivityAnimationUtils.startActivityInLeft(this);
    }

    /**
     * Background tasks run without a progress dialog. Login, version check, quick booking and the
     * position check show one, and their success branches dismiss it. Any other task is left to
     * the base class.
     */
    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            case C.tasks.LOGOUT:
            case C.tasks.LOAD_RECENT_ADDRESS_LIST:
            case C.tasks.LOAD_AVAILABLE_SERVICES:
            case C.tasks.LOAD_MEETING_POINT_LIST:
            case C.tasks.START_BOOKING:
            case C.tasks.LOAD_UNRATED_BOOKINGS:
            case C.tasks.CHECK_AGREEMENT_POLICY:
                break;
            case C.tasks.LOGIN:
            case C.tasks.CHECK_APPLICATION_VERSION:
            case C.tasks.QUICK_BOOKING:
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION:
                showProgressDialog();
                break;
            default:
                super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // The response's parent address, or currentAddress when there is none, is the
            // transport address. A single meeting point chosen by JobHelper becomes the pickup.
            // When none is chosen, the user picks one in a dialog.
            case C.tasks.LOAD_MEETING_POINT_LIST: {
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse)result.value;
                Address selectedAddress = response.parentAddress == null ? currentAddress : response.parentAddress;
                Address pickupAddress = JobHelper.getMeetingPointAddress(selectedAddress, true, response.meetingPoints, customerType);
                if (pickupAddress == null) {
                    JobHelper.showMeetingPointsSelectDialog(this, customerType,
                            response.parentAddress == null ? currentAddress : response.parentAddress,
                            new ArrayList<>(response.meetingPoints));
                } else {
                    onCreateNewTransportStop(customerType, pickupAddress);
                }
                break;
            }
            // Accepted terms finish the login flow through loginSuccess. Terms not yet accepted
            // open the updated-terms screen with the initial settings from the response. A failed
            // status shows the server message.
            case C.tasks.CHECK_AGREEMENT_POLICY: {
                dismissProgressDialog();
                PolicyAgreementResponse response = (PolicyAgreementResponse)result.value;
                if (response.status == ResponseStatus.OK) {
                    if (BooleanUtils.isTrue(response.accepted)) {
                        loginSuccess();
                    } else {
                        Intent intent = new Intent(this, baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_TERMS_UPDATED_FRAGMENT");
                        intent.putExtra("INITIAL_SETTINGS", response.initialSettings);
                        startActivity(intent);
                    }
                } else {
                    showMessageFragment(response.errorMessage);
                }
                break;
            }
            case C.tasks.LOGIN: {
                dismissProgressDialog();
                BaseResponse response = (BaseResponse)result.value;
                // An outdated app only triggers the version check. When no account is logged in
                // after the attempt, the welcome screen opens with LOGIN_PROBLEM and this screen
                // finishes. Otherwise the indicators and colours refresh, and only an OK status
                // clears loginInProgress. super.onTaskSucceeded runs after every one of these
                // outcomes.
                if (response.status == ResponseStatus.APPLICATION_OUTDATED) {
                    Logger.INSTANCE.i("On login result: check application version");
                    loginModel.checkApplicationVersion();
                } else {
                    if (!ProfileUtils.checkAlreadyLogin()) {
                        Logger.INSTANCE.i("On login result: open welcome screen");

                        Intent intent = new Intent(this, welcomeActivityClass);
                        intent.putExtra("LOGIN_PROBLEM", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        navigationMenuFragment.updateLoginIndicators();
                        updateCustomerTypeViews(navigationMenuFragment.getSelectedAccountType());

                        if (response.status == ResponseStatus.OK) {
                            loginInProgress = false;

                            updateSettings();
                            setPushNotificationToken();
                            startMonitorActiveJobsService();
                            loadUnratedBookings(customerType);
                            loadCustomerAddresses();
                            // The agreement check is only for retail logins with usePolicyAgreement
                            // enabled. Its task (C.tasks.CHECK_AGREEMENT_POLICY) calls loginSuccess
                            // itself when the terms are accepted.
                            if (ProfileUtils.checkRetailLogin() && getResources().getBoolean(R.bool.usePolicyAgreement))
                                loginModel.checkAgreementPolicy();
                            else {
                                dismissProgressDialog();
                                loginSuccess();
                            }
                        } else {
                            // Any status other than OK or APPLICATION_OUTDATED with a logged-in
                            // account shows an error for each activated account that did not log
                            // in.
                            showLoginErrorMessage(response);
                            dismissProgressDialog();
                        }
                    }
                }
                super.onTaskSucceeded(result, taskId);
                break;
            }
            case C.tasks.QUICK_BOOKING: {
                dismissProgressDialog();
                QuickBookingResponse response = (QuickBookingResponse)result.value;
                if (response.status == ResponseStatus.OK) {
                    JobContext job = response.job;
                    // An as-directed job first asks for its minutes, capped by
                    // MAX_AS_DIRECTED_MINUTES from prefs with a default of 23 * 60 = 1380. The
                    // bundle carries JOB_CONTEXT and CUSTOMER_TYPE, the extras the
                    // C.requests.SET_AS_DIRECTED branch of onActivityResult reads. Other jobs go
                    // straight to startQuickJobActivity.
                    if (job.routeInfo != null && job.routeInfo.asDirected) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("JOB_CONTEXT", response.job);
                        bundle.putSerializable("CUSTOMER_TYPE", response.customerType);
                        AppUtils.showAsDirectedFragment(this, response.customerType, response.job.routeInfo.asDirectedMinutes,
                                0, prefs.getInt("MAX_AS_DIRECTED_MINUTES", 23 * 60), bundle);
                    } else {
                        startQuickJobActivity(job, response.customerType);
                    }
                } else if (response.status == ResponseStatus.ADDRESS_SEARCH_FAILED) {
                    showMessageFragment(R.string.searchAddressActivity_serviceUnavailable);
                } else if (response.status == ResponseStatus.RESTRICTED_ADDRESS) {
                    // A restricted address shows the server's message, or the standard
                    // restricted-address text when that message is blank.
                    if (StringUtils.isBlank(response.errorMessage)) {
                        showMessageFragment(R.string.searchAddressActivity_addressRestricted);
                    } else {
                        showMessageFragment(response.errorMessage);
                    }
                }
                break;
            }
            case C.tasks.CHECK_APPLICATION_VERSION: {
                dismissProgressDialog();
                ApplicationVersionResponse response = (ApplicationVersionResponse)result.value;
                // Only an outdated result shows the dialog, with the store link from the response.
                // Any other status is ignored.
                if (response.status == ResponseStatus.APPLICATION_OUTDATED) {
                    AppUtils.createApplicationOutdatedDialog(this, customerType, response.applicationLink);
                }
                break;
            }
            case C.tasks.LOAD_UNRATED_BOOKINGS: {
                UnratedBookingResponse response = (UnratedBookingResponse)result.value;
                if (response.status == ResponseStatus.OK) {
                    // IDs are merged into the set, so repeats collapse. Only one survey is
                    // launched here, and the rest follow one by one through the survey results.
                    for (UnratedBookingDto b : response.unrated) {
                        unratedBookingSet.add(b.id);
                    }
                    proceedNextUnratedBooking();
                }
                break;
            }
            // After customer addresses load, recent pickup addresses are read with
            // C.tasks.LOAD_RECENT_ADDRESS_FROM_DB. No branch here handles that task id, so its
            // result goes to the base class.
            case C.tasks.LOAD_CUSTOMER_ADDRESS_LIST:
                addressSearchModel.getRecentAddresses(AddressSearchType.PICKUP, customerType, true, C.tasks.LOAD_RECENT_ADDRESS_FROM_DB);
                break;
            // The reload requested by onChangeCustomerType refreshes the recent-address overlay
            // and restarts the local search for the new type.
            case C.tasks.RELOAD_RECENT_ADDRESS_FROM_DB:
                updateRecentAddressesOverlay(result);
                getMapFragment().startLocalAddressSearch();
                break;
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION: {
                dismissProgressDialog();
                CheckTransportAddressByPositionAction.Result checkResult =
                        (CheckTransportAddressByPositionAction.Result)result.value;
                // At a transport address, a meeting point is picked automatically or through a
                // dialog that also receives isMeetingPointRequired. Away from one, the details
                // screen opens for the returned address.
                if (checkResult.isCurrentPositionTransportAddress) {
                    Address pickupAddress = JobHelper.getMeetingPointAddress(checkResult.address, true,
                            checkResult.meetingPoints, customerType);
                    if (pickupAddress == null) {
                        JobHelper.showMeetingPointsSelectDialog(this, customerType,
                                checkResult.address, checkResult.isMeetingPointRequired,
                                checkResult.meetingPoints);
                    } else {
                        onCreateNewTransportStop(customerType, pickupAddress);
                    }
                } else {
                    startTransportAddressDetailsActivity(checkResult.address);
                }
                break;
            }
            case C.tasks.LOGOUT:
                break;
            default:
                super.onTaskSucceeded(result, taskId);
                break;
        }
    }

    /**
     * Launches a survey for one element of the set, in no defined order, using the customer type
     * stored in this activity's intent. The ID stays in the set until the
     * C.requests.SURVEY_ACTIVITY result removes it and calls this again, so the chain runs until
     * the set is empty.
     */
    public void proceedNextUnratedBooking() {
        if (ArrayUtils.isNotEmpty(unratedBookingSet)) {
            CustomerType customerType = (CustomerType)getIntent().getSerializableExtra("CUSTOMER_TYPE");
            Intent intent = new Intent(this, SurveyActivity.class);
            intent.putExtra("BOOKING_HISTORY_ITEM_ID", unratedBookingSet.iterator().next());
            intent.putExtra("CUSTOMER_TYPE", customerType);
            startActivityForResult(intent, C.requests.SURVEY_ACTIVITY);
        }
    }

    /**
     * Each account that is activated but not logged in gets its own message, so a failure on both
     * can show two messages. A null server message is shown as an empty string.
     */
    private void showLoginErrorMessage(BaseResponse response) {
        String message = response.errorMessage != null ? response.errorMessage : "";
        if (!encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE") &&
                encryptedPrefsProvider.getPrefs().contains("CORPORATE_PROFILE_ACTIVATED"))
            showMessageFragment(getString(R.string.corporateAccountError, message));
        if (!encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL") &&
                encryptedPrefsProvider.getPrefs().contains("RETAIL_PROFILE_ACTIVATED")) {
            showMessageFragment(getString(R.string.retailAccountError, message));
        }
    }

    /**
     * After the base class, a failed login still refreshes the indicators and colours, and for a
     * retail login with usePolicyAgreement it starts the agreement policy monitor. loginInProgress
     * stays true.
     */
    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        super.onTaskFailed(result, taskId);

        switch (taskId) {
            case C.tasks.LOGIN: {
                navigationMenuFragment.updateLoginIndicators();
                updateCustomerTypeViews(navigationMenuFragment.getSelectedAccountType());

                if (ProfileUtils.checkRetailLogin() && getResources().getBoolean(R.bool.usePolicyAgreement))
                    subscriptionService.startMonitorAgreementPolicyObservable();
                break;
            }
            case C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION:
                CheckTransportAddressByPositionAction.Result checkResult =
                        (CheckTransportAddressByPositionAction.Result)result.value;
                // When the failed check still carries a result, the details screen opens for its
                // address. Without one, nothing opens.
                if (checkResult != null) {
                    startTransportAddressDetailsActivity(checkResult.address);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The pickup and drop-off travel in a nested bundle under "data". The screen returns as
     * C.requests.ADD_MANUAL_ROUTE, where both are read back.
     */
    private void addManualRoute(Address pickup, Address dropoff) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PICKUP_ADDRESS", pickup);
        bundle.putSerializable("DROPOFF_ADDRESS", dropoff);

        Logger.INSTANCE.i("Open add manual route screen");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_MANUAL_ADDRESS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, C.requests.ADD_MANUAL_ROUTE);
    }

    /**
     * Both conditions must hold. When currentAddress is null, the service check is skipped
     * entirely, so no "service unavailable" message appears.
     */
    public boolean isCreateBookingAvailable(boolean validateAvailable) {
        return currentAddress != null && isSelectedServiceAvailable(validateAvailable);
    }

    /**
     * The message shows only when no carousel item is selected. With validation, the item also
     * needs a delay or an available offer. For example, an item with a null delay and no offer
     * returns false without a message.
     */
    private boolean isSelectedServiceAvailable(boolean validateAvailable) {
        ServiceCarouselItem carouselItem = serviceSelectionFragment.getSelectedServiceCarouselItem();
        boolean available = carouselItem != null;
        if (!available) {
            showMessageFragment(R.string.searchAddressActivity_serviceUnavailable);
        }

        return validateAvailable ? available && (carouselItem.delay != null || carouselItem.offerServiceAvailable) :
                available;
    }

    /**
     * The pickup address, service, request id, asap-only flag and map centre are added only when
     * present. Date and animation extras are always added, and the date may be null.
     */
    public Intent createSearchAddressActivityIntent() {
        Intent intent = new Intent(this, selectAddressActivityClass);
        intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        if (currentAddress != null) {
            intent.putExtra("PICKUP_ADDRESS", currentAddress);
        }
        if (serviceSelectionFragment.getSelectedService() != null) {
            intent.putExtra("SERVICE", serviceSelectionFragment.getSelectedService());
            intent.putExtra("REQUEST_ID", requestId);
            intent.putExtra("IS_ASAP_ONLY_SERVICE", BooleanUtils.isTrue(serviceSelectionFragment.getSelectedServiceCarouselItem().serviceItem.service.asapOnly));
        }

        GoogleMap map = getMapFragment().getMap();
        if (map != null) {
            LatLng mapCenter = map.getCameraPosition().target;

            intent.putExtra("CURRENT_LATITUDE", mapCenter.latitude);
            intent.putExtra("CURRENT_LONGITUDE", mapCenter.longitude);
        }
        intent.putExtra("DATE", jobDate);
        intent.putExtra("FINISH_BOTTOM_ANIMATION", true);
        return intent;
    }

    /**
     * The launch intent decides what opens after login. Its extras are checked in the order
     * survey, history item, bonus text and referral, and only the first match acts. A history item
     * needs CUSTOMER_TYPE, which updateCustomerTypeViews writes into this same intent and which
     * the login branch calls first.
     */
    public void loginSuccess() {
        Intent intent = getIntent();
        if (intent.hasExtra("OPEN_SURVEY_ACTIVITY")) {
            openSurvey(intent);
        } else if (intent.hasExtra("OPEN_HISTORY_ITEM_ACTIVITY")) {
            if (intent.hasExtra("CUSTOMER_TYPE")) {
                Logger.INSTANCE.i("Open history item screen");

                Intent historyIntent = new Intent(this, historyItemActivityClass);
                historyIntent.putExtras(intent.getExtras());
                startActivity(historyIntent);
                ActivityAnimationUtils.startActivityInLeft(this);
            }
        } else if (intent.hasExtra("BONUS_PROGRAM_TEXT")) {
            showMessageFragment(intent.getStringExtra("BONUS_PROGRAM_TEXT"));
        } else if (intent.hasExtra("OPEN_REFERRAL_ACTIVITY")) {
            openProfileVoucherListActivity();
        }
    }

    /**
     * The booking from a push intent joins the unrated set, so it shares the one-at-a-time survey
     * chain.
     */
    private void openSurvey(Intent intent) {
        Logger.INSTANCE.d("onNewIntent: openSurvey()");

        unratedBookingSet.add((UUID) intent.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
        proceedNextUnratedBooking();
    }

    /**
     * Opens the discount list filtered to vouchers for the current customer type.
     */
    private void openProfileVoucherListActivity() {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, profileDiscountListActivityClass);
        intent.putExtra("DISCOUNT_TYPE", DiscountType.VOUCHER);
        intent.putExtra("CUSTOMER_TYPE", MainActivity.this.customerType);
        startActivity(intent);

        ActivityAnimationUtils.startActivityInLeft(MainActivity.this);
    }

    /**
     * The views switch first, and then recent pickup addresses reload with
     * C.tasks.RELOAD_RECENT_ADDRESS_FROM_DB, whose success restarts the local search.
     */
    @Override
    public void onChangeCustomerType(CustomerType customerType) {
        updateCustomerTypeViews(customerType);

        addressSearchModel.getRecentAddresses(AddressSearchType.PICKUP, customerType, true, C.tasks.RELOAD_RECENT_ADDRESS_FROM_DB);

        Logger.INSTANCE.i("onChangeCustomerType: %s", customerType == null ? "null" : customerType.getId());
    }

    /**
     * A pickup at a transport address opens the matching flight, train station or ship terminal
     * screen, sliding up. Any other pickup opens booking details, sliding in from the left. The
     * intent always carries the job context and customer type.
     */
    public void startQuickJobActivity(JobContext jobContext, CustomerType customerType) {
        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", jobContext);
        if (JobHelper.isTransportAddress(jobContext.getPickupAddress())) {
            intent.putExtra("ADDRESS", jobContext.getPickupAddress());
            if (JobHelper.isAirportAddress(jobContext.getPickupAddress())) {
                intent.setClass(this, flightDetailsActivityClass);
            } else if (JobHelper.isTrainStationAddress(jobContext.getPickupAddress())) {
                intent.setClass(this, trainStationDetailsActivityClass);
            }  else if (JobHelper.isShipTerminalAddress(jobContext.getPickupAddress())) {
                intent.setClass(this, shipTerminalDetailsActivityClass);
                intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
            }
            Logger.INSTANCE.i("startQuickJobActivity: open transport details screen");
            startActivity(intent);
            ActivityAnimationUtils.startActivityInUp(this);
        } else {
            Logger.INSTANCE.i("startQuickJobActivity");
            intent.setClass(this, bookingDetailsActivityClass);
            startActivity(intent);
            ActivityAnimationUtils.startActivityInLeft(this);
        }
    }

    /**
     * The dialog cannot go before the current time. It starts at the chosen job date, or at now
     * when no date is set.
     */
    public Intent createJobDateDialogIntent() {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "JOB_TIME_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DIALOG_TITLE", R.string.bookingDetailsActivity_setTimeDialog_title);
        intent.putExtra("MIN_DATE", timeProvider.getDate());
        intent.putExtra("DATE", jobDate == null ? timeProvider.getDate() : jobDate);
        return intent;
    }

    /**
     * A failed or empty token request is logged and dropped, and so is an empty token. A valid
     * token is sent once for each logged-in customer type.
     */
    private void setPushNotificationToken() {
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> {
                if (!task.isSuccessful() || task.getResult() == null) {
                    Logger.INSTANCE.e("Firebase getInstanceId failed", task.getException());
                    return;
                }

                String token = task.getResult();
                Logger.INSTANCE.i("Registered in Firebase successfully");
                if (StringUtils.isNotEmpty(token)) {
                    List<CustomerType> customerTypes = ProfileUtils.getLoginCustomerTypes();
                    for (CustomerType type : customerTypes) {
                        loginModel.setPushNotificationToken(type, token);
                    }
                }
            });
    }

    /**
     * Reads R.bool.pickupLaterButtonAvailable. Every layout branch in this screen depends on this
     * value.
     */
    private boolean isPickupMeNowButtonAvailable() {
        return getResources().getBoolean(R.bool.pickupLaterButtonAvailable);
    }

    /**
     * Animates back to the same hidden offsets set at the first pre-draw. The buttons or confirm
     * layout wait 150 ms, while the bottom layout starts at once.
     */
    @Override
    public void hideConfirmAddressLayout() {
        if (isPickupMeNowButtonAvailable()) {
            pickupButtonsLayout.animate().translationY(pickupButtonsLayout.getHeight() + ViewKt.getMarginBottom(pickupButtonsLayout))
                    .setInterpolator(new AccelerateInterpolator()).setStartDelay(150);
            bottomLayout.animate().translationY(pickupButtonsLayout.getHeight())
                    .setInterpolator(new AccelerateInterpolator()).setStartDelay(0).start();
        } else {
            confirmAddressLayout.animate().translationY(confirmAddressLayout.getHeight())
                    .setInterpolator(new AccelerateInterpolator()).setStartDelay(150);
            bottomLayout.animate().translationY(confirmPickupLayout.getHeight())
                    .setInterpolator(new AccelerateInterpolator()).setStartDelay(0).start();
        }
    }

    /**
     * Only the pickup buttons are brought back here, to offset 0. The rest of the layout is
     * handled by the base class.
     */
    @Override
    public void showConfirmAddressLayout() {
        super.showConfirmAddressLayout();
        if (isPickupMeNowButtonAvailable()) {
            pickupButtonsLayout.animate().translationY(0).setInterpolator(new AccelerateInterpolator()).setStartDelay(0);
        }
    }

    /**
     * Hook for a subclass to supply its own LoginModel. It runs during construction.
     */
    public LoginModel createLoginModel() {
        return new LoginModel();
    }

    /**
     * Offer services cannot be prebooked, and an asap-only service with no date set only gets a
     * message. Otherwise the date dialog opens: C.requests.SET_JOB_DATE from the date image, which
     * adds an ASAP button, and C.requests.SET_PICKUP_LATER_DATE from any other view.
     */
    private OnOneClickAdapter onPrebookClickAdapter = new OnOneClickAdapter() {
        @Override
        public void onOneClick(View v) {
            JobService selectedService = serviceSelectionFragment.getSelectedService();
            if (selectedService != null && BooleanUtils.isTrue(selectedService.offerService)) {
                Logger.INSTANCE.d("Confirm pickup button prebook click: error");

                showMessageFragment(getString(R.string.bookingDetailsActivity_offerServicePrebookFailed,
                        selectedService.caption));
            } else if (selectedService != null && jobDate == null && BooleanUtils.isTrue(selectedService.asapOnly)) {
                Logger.INSTANCE.d("Confirm pickup button prebook click: asapOnly");

                // The message depends on whether the asap-only service is also locked to prebook.
                if (serviceSelectionFragment.getSelectedServiceCarouselItem().delayState == DelayState.PREBOOK) {
                    showMessageFragment(R.string.serviceSelection_confirmAsapOnlyAndLocked);
                } else {
                    showMessageFragment(R.string.serviceSelection_confirmAsapOnly);
                }
            } else {
                Logger.INSTANCE.d("Confirm pickup button click: show pick date dialog");

                Intent intent = createJobDateDialogIntent();
                if (v.getId() == R.id.mainActivity_confirmPickupDateImageView) {
                    intent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID",
                            R.string.bookingDetailsActivity_setTimeDialog_asap);
                    startActivityForResult(intent, C.requests.SET_JOB_DATE);
                } else {
                    startActivityForResult(intent, C.requests.SET_PICKUP_LATER_DATE);
                }
            }
        }
    };
}
