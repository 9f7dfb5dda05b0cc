/*
 * Displays one booking from the job history. It loads the booking from the local database or
 * through the job model's network task, then swaps the fullscreen progress view for a map with a
 * sliding details panel, a driver card, a delay label and a short row of action buttons. The
 * BookingDetails field is the single copy that every view, button listener and action-menu
 * callback reads and updates. After loading, a job-version subscription and, while a driver is
 * assigned, a driver-position subscription send events back here that refresh the views,
 * re-estimate the driver delay and record the booking as the activity result. Subscriptions start
 * in onResume and stop in onStop, and initFragments must assign the job model before onCreate
 * registers with it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetServiceItemsAction;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.app.App;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActionMenuFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryMoreDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyContext;
import com.telsaria.sherlock.mobile.client.ui.views.BookingDetailsGuideView;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.HistoryToolbarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Callbacks from the job model's tasks, from the action menu fragment and from the driver info
 * layout all arrive at this one instance. Each of them reads or patches the same bookingDetails
 * field, so the views, the buttons and the returned result stay in step.
 */
@Producer
public class HistoryItemActivity extends BaseFragmentActivity implements
        ActiveModel.Observer,
        HistoryActionMenuFragment.HistoryActionMenuListener,
        DriverInfoLayout.OnCallDriverButtonClickListener {
    @Inject
    protected EventBus bus;
    @Inject
    protected GetDirectionDataAction getDirectionDataAction;
    @Inject
    protected ActionExecutor actionExecutor;
    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected TimeProvider timeProvider;
    @Inject
    protected StorageBean storageBean;

    @FindView
    protected FullscreenProgressLayout fullscreenProgressLayout;
    @FindView
    protected RelativeLayout mainLayout;
    @FindView
    protected FrameLayout mapFragmentContainer;
    @FindView
    protected SlidingUpPanelLayout slidingLayout;
    @FindView
    protected TextView arrivalTextView;
    @FindView
    protected DriverInfoLayout driverInfoLayout;
    @FindView
    protected CardView driverLayoutCardView;
    @FindView
    protected HistoryToolbarView toolbarView;
    @FindView
    protected ImageView actionMenuButton;
    @FindView
    protected LinearLayout actionButtonLayout;
    @FindView
    protected TextView jobDateMessageTextView;
    @FindView
    protected ScrollView scrollView;
    @FindView
    protected CardView showPassengerLocationLayout;
    @FindView
    protected AppCompatImageView showPassengerLocationIcon;
    @FindView
    protected AppCompatTextView showPassengerLocationTitle;
    @FindView
    protected RelativeLayout showPassengerLocationDetailsLayout;

    protected HistoryItemMapFragment mapFragment;
    private HistoryDetailsFragment historyDetailsFragment;
    private HistoryActionMenuFragment actionMenuFragment;
    private HistoryMoreDetailsFragment historyMoreDetailsFragment;

    /**
     * Message code used both to schedule and to cancel the delayed passenger location update. The
     * handler publishes the event for any message it receives, whatever its code.
     */
    private final int UPDATE_PASSENGER_LOCATION_MESSAGE = 15;
    /**
     * Delay in milliseconds before that update is published after the switch is turned on. The
     * field is not final, so it can differ per instance.
     */
    protected int UPDATE_PASSENGER_LOCATION_DELAY = 1500;

    /**
     * Null until a load succeeds, unless it is already set when onCreate checks it. Each
     * JobUpdatedEvent replaces it whole, and the action menu callbacks patch single fields of it.
     */
    protected BookingDetails bookingDetails;
    private JobHistoryModel jobHistoryModel;
    /**
     * Created anew in each onCreate and set to null in onDestroy, so it belongs to one activity
     * instance.
     */
    protected HistoryItemActivitySubscriptionService subscriptionService;

    /**
     * True while a driver delay request is in flight. compareAndSet in onReceivedDriverPosition
     * lets only one request run at a time, and the flag is reset on success, on error and in
     * onStop.
     */
    private final AtomicBoolean subscriptionRunning = new AtomicBoolean(false);
    /**
     * Handle of the latest delay request. It is unsubscribed before a new request starts and in
     * onStop, so an old result is no longer delivered to the label.
     */
    private Subscription requestDriverDelaySubscription;

    /**
     * Both widths stay 0 until the first global layout pass with a nonzero width measures them in
     * initViews. The toggle animation interpolates between these two values.
     */
    protected int showPassengerLayoutResultClosedWidth;
    protected int showPassengerLayoutResultExpandedWidth;
    /**
     * Inflated in code by initShowPassengerSwitchView instead of being found by id, because its
     * layout resource depends on the customer type.
     */
    protected SwitchCompat showPassengerLocationSwitch;
    /**
     * Created during field initialisation, so it runs on the main thread. It ignores message codes
     * and publishes one UpdatePassengerLocationEvent per delivered message.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            bus.publish(new App.UpdatePassengerLocationEvent());
            return true;
        }
    });
    /**
     * True when the activity is rebuilt from saved state. It suppresses the success confirmation
     * screen and makes the layout listener collapse the panel.
     */
    private boolean recreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Computed before super.onCreate, so it is already set for everything that runs from here
        // on, including the layout listener installed in initViews.
        recreated = savedInstanceState != null;

        Logger.INSTANCE.d("onCreate");
        super.onCreate(savedInstanceState);

        // jobHistoryModel is assigned only in initFragments, so that method must already have run
        // by this point. Otherwise this call has no model to register with.
        jobHistoryModel.registerObserver(this);
        subscriptionService = new HistoryItemActivitySubscriptionService();

        // A booking that is already held skips the load and shows the layout at once. Otherwise
        // the views appear when onTaskSucceeded receives the load result.
        if (bookingDetails == null) {
            loadBookingDetails();
        } else {
            showHistoryDetailsLayout();
        }
    }

    /**
     * Each fragment is looked up first, by tag or by container id. After recreation the
     * FragmentManager restores fragments added earlier, and adding new ones would duplicate them.
     * All additions share one transaction that is committed at the end. The two tagged fragments
     * have no container. The job model is read from the first of them right away, before the
     * commit.
     */
    @Override
    public void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HistoryActiveModelFragment activeModelFragment = (HistoryActiveModelFragment) fm.findFragmentByTag("HISTORY_ACTIVE_MODEL_FRAGMENT");
        if (activeModelFragment == null) {
            activeModelFragment = new HistoryActiveModelFragment();
            ft.add(activeModelFragment, "HISTORY_ACTIVE_MODEL_FRAGMENT");
        }
        jobHistoryModel = activeModelFragment.getJobHistoryModel();

        actionMenuFragment = (HistoryActionMenuFragment) fm.findFragmentByTag("HISTORY_ACTION_MENU_FRAGMENT");
        if (actionMenuFragment == null) {
            actionMenuFragment = HistoryActionMenuFragment.newInstance();
            ft.add(actionMenuFragment, "HISTORY_ACTION_MENU_FRAGMENT");
        }

        historyDetailsFragment = (HistoryDetailsFragment) fm.findFragmentById(R.id.history_details_fragment);
        if (historyDetailsFragment == null) {
            historyDetailsFragment = HistoryDetailsFragment.newInstance();
            ft.add(R.id.history_details_fragment, historyDetailsFragment);
        }

        historyMoreDetailsFragment = (HistoryMoreDetailsFragment) fm.findFragmentById(R.id.history_more_details_fragment);
        if (historyMoreDetailsFragment == null) {
            historyMoreDetailsFragment = HistoryMoreDetailsFragment.newInstance();
            ft.add(R.id.history_more_details_fragment, historyMoreDetailsFragment);
        }
        ft.commit();
    }

    /**
     * Adds the map only once. A restored fragment found in the container is kept as it is, with
     * whatever booking it was created with. A new fragment starts at the app's default position at
     * zoom 7 when one is known, and with default camera options otherwise. Plain commit throws
     * IllegalStateException after onSaveInstanceState, for example when a load result arrives
     * late, so this commit allows the state loss instead.
     */
    private void addMapFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        mapFragment = (HistoryItemMapFragment) fm.findFragmentById(R.id.map_fragment);
        if (mapFragment == null) {
            GoogleMapOptions googleMapOptions = new GoogleMapOptions();
            LatLng defaultPosition = AppUtils.getDefaultMapPosition();
            if (defaultPosition != null) {
                googleMapOptions.camera(CameraPosition.fromLatLngZoom(defaultPosition, 7));
            }
            mapFragment = HistoryItemMapFragment.newInstance(googleMapOptions, bookingDetails);

            ft
                    .add(R.id.map_fragment, mapFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Only the presence of the BOOKING_CANCELLED_STATUS extra matters, not its value. With the
     * extra the booking comes from the database; without it, it comes from the network load typed
     * by customer. The retry button on the error layout also calls this.
     */
    private void loadBookingDetails() {
        Intent intent = getIntent();
        UUID bookingId = (UUID) intent.getSerializableExtra("BOOKING_HISTORY_ITEM_ID");

        if (intent.hasExtra("BOOKING_CANCELLED_STATUS")) {
            jobHistoryModel.loadBookingDetailsFromDb(bookingId);
        } else {
            jobHistoryModel.loadBookingDetails(getCustomerType(), bookingId);
        }
    }

    /**
     * release runs only when the activity is really finishing. During a configuration change the
     * observer is just unregistered, and the new instance gets the model again through the tagged
     * fragment in initFragments.
     */
    @Override
    public void onDestroy() {
        Logger.INSTANCE.d("onDestroy");
        super.onDestroy();

        subscriptionService = null;
        jobHistoryModel.unregisterObserver(this);
        if (isFinishing()) {
            jobHistoryModel.release();
        }
    }

    /**
     * Driver tracking stops with no booking id passed and keeps the map marker, so onResume can
     * continue it. Clearing the delay flag lets the first position after a restart request a fresh
     * estimate.
     */
    @Override
    public void onStop() {
        super.onStop();

        subscriptionService.stopJobVersionSubscription();
        stopListenDriverPosition(false, false);

        if (requestDriverDelaySubscription != null) {
            requestDriverDelaySubscription.unsubscribe();
        }
        subscriptionRunning.set(false);
    }

    @Override
    public void onResume() {
        Logger.INSTANCE.v("onResume()");
        super.onResume();

        subscriptionService.startJobVersionSubscription();
        // Tracking resumes here only when a booking with an assigned driver is already loaded. On
        // a resume before loading, initMonitorJobSubscription starts tracking once the booking
        // arrives.
        if (bookingDetails != null && bookingDetails.driver != null) {
            startListenDriverPosition();
        }
    }

    /**
     * setContentView comes before super.initViews, so anything the base call does with views
     * already sees this layout. bookingDetails may still be null here, so getCustomerType can fall
     * back to the CUSTOMER_TYPE intent extra for the progress colour.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity__history_item);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(actionButtonLayout);
        InsetsExtensionsKt.applyTopInsetsAsMargin(jobDateMessageTextView);
        InsetsExtensionsKt.applyTopInsetsAsMargin(driverLayoutCardView);
        InsetsExtensionsKt.applyTopInsetsAsPadding(findViewById(R.id.history_more_details_fragment));

        fullscreenProgressLayout.setCustomerTypeColor((getCustomerType() == CustomerType.RETAIL)
                ? R.color.individual_primary_color
                : R.color.corporate_primary_color);

        fullscreenProgressLayout.setOnBackButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Progress layout back click");
                HistoryItemActivity.this.onBackPressed();
            }
        });
        fullscreenProgressLayout.setOnRetryButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Progress layout retry click");
                // Retry repeats the same load path. onTaskStarted then shows the progress again
                // for the load task.
                loadBookingDetails();
            }
        });

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar back button click");
                onBackPressed();
            }
        });
        // The close button only collapses the sliding panel; it never finishes the activity.
        toolbarView.addRightButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar close button click");
                slidingLayout.setPanelState(PanelState.COLLAPSED);
            }
        });
        // Left blank until updateBookingDetailsViews fills in the job number.
        toolbarView.setTitleText("");

        actionMenuButton.setOnClickListener(new OnOneClickAdapter(1000L) {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Show action menu");
                actionMenuFragment.startActionMenuActivity(bookingDetails);
            }
        });
        actionMenuButton.setColorFilter(ContextCompat.getColor(this, R.color.history_item_activity_menu_action_button_icon_color));

        driverInfoLayout.setOnCallDriverButtonClickListener(this);

        // slideOffset runs from 0 when the panel is collapsed to 1 when it is expanded. All visual
        // changes follow this value continuously.
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // The scroll view is pinned to the sliding layout's full height the first time the
                // two heights differ.
                if (scrollView.getHeight() != slidingLayout.getHeight()) {
                    scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, slidingLayout.getHeight()));
                }

                View detailsView = historyDetailsFragment.getView();
                View moreDetailsView = historyMoreDetailsFragment.getView();
                // Nothing moves until both fragment views exist, but the toolbar buttons animate
                // regardless. Example: with a panel height of 200 px and an offset of 0.25, the
                // summary alpha is 0.75, the more details alpha is 0.25, and both the summary and
                // the scroll view move up 50 px.
                if (detailsView != null && moreDetailsView != null) {
                    detailsView.setAlpha(1f - slideOffset);
                    detailsView.setTranslationY(-(int) (slidingLayout.getPanelHeight() * slideOffset));

                    moreDetailsView.setAlpha(slideOffset);
                    scrollView.setTranslationY(-(int) (slidingLayout.getPanelHeight() * slideOffset));
                }

                toolbarView.animateButtons(slideOffset);
            }

            // State changes need no handling, because the slide callback above already covers
            // every position.
            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
            }
        });

        initShowPassengerSwitchView();
        initShowPassengerDetailsLayout();

        // The tag holds the toggle state. It starts CLOSED to match the switch's starting alpha of
        // 0.
        showPassengerLocationLayout.setTag(ShowPassengerLayoutState.CLOSED);
        updateShowPassengerLocationIcon();

        showPassengerLocationLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for the first pass in which the layout has a real width, then removes
                // itself so the measurement runs once. The expanded width is the layout's natural
                // width, and the closed width is the icon width plus 24 dp. The width is then
                // pinned to the closed value and the height fixed at its measured value, so the
                // height stays put while the width animates.
                if (showPassengerLocationLayout.getWidth() != 0) {
                    showPassengerLocationLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    showPassengerLayoutResultClosedWidth = showPassengerLocationIcon.getWidth() + AppUtils.dpToPx(24);
                    showPassengerLayoutResultExpandedWidth = showPassengerLocationLayout.getWidth();

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) showPassengerLocationLayout.getLayoutParams();
                    layoutParams.width = showPassengerLayoutResultClosedWidth;
                    layoutParams.height = showPassengerLocationLayout.getHeight();
                    showPassengerLocationLayout.setLayoutParams(layoutParams);

                    // The guide is offered here only when the layout is already visible and the
                    // preference shows it was never displayed. If the layout becomes visible
                    // later, onJobUpdatedEvent offers it instead.
                    if (showPassengerLocationLayout.getVisibility() == View.VISIBLE) {
                        if (!prefs.getBoolean("IS_PASSENGER_LOCATION_GUIDE_SHOWN", false)) {
                            initTapTargetForShowPassengerLocationLayout();
                        }
                    }
                }
                // This check sits outside the width check. On a recreated activity the panel is
                // therefore collapsed on every layout pass this listener sees, including the one
                // that removes it.
                if (recreated) {
                    slidingLayout.setPanelState(PanelState.COLLAPSED);
                }
            }
        });

        showPassengerLocationLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Flips the tag between CLOSED and OPENED, then animates the width and the switch
                // fade toward the new state. Clicks on the details layout are forwarded here by
                // initShowPassengerDetailsLayout.
                showPassengerLocationLayout.setTag(showPassengerLocationLayout.getTag() == ShowPassengerLayoutState.CLOSED ? ShowPassengerLayoutState.OPENED : ShowPassengerLayoutState.CLOSED);
                ShowPassengerLayoutState state = (ShowPassengerLayoutState) showPassengerLocationLayout.getTag();

                Logger.INSTANCE.d("show passenger location button click: " + state);
                updateShowPassengerButtonWidth(state);
                updateShowPassengerSwitchAlpha(state);
            }
        });
    }

    /**
     * Builds the switch in code and inserts it into the details layout, centred and placed before
     * the title. The checked state is restored from the SHOW_PASSENGER_LOCATION_LOCAL preference
     * only when no location permission is denied. Otherwise the preference is turned off and the
     * switch unchecked, so the stored choice does not stay on while permission is missing.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initShowPassengerSwitchView() {
        View view = View.inflate(this,
                (customerType == CustomerType.RETAIL) ?
                        R.layout.view__switch_individual : R.layout.view__switch_corporate,
                null);
        showPassengerLocationSwitch = (SwitchCompat) view;
        showPassengerLocationSwitch.setAlpha(0f);
        showPassengerLocationSwitch.setPadding(0, 0, 0, 0);

        if (ArrayUtils.isEmpty(PermissionsUtils.getDeniedLocationPermissions(this))) {
            showPassengerLocationSwitch.setChecked(isShowPassengerLocalEnabled());
        } else {
            if (isShowPassengerLocalEnabled()) {
                setShowPassengerLocalEnabled(false);
            }
            showPassengerLocationSwitch.setChecked(false);
        }
        showPassengerLocationSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While any location permission is denied, a tap never toggles the switch. Move,
                // cancel and up events are consumed. Any other event, such as the initial down,
                // opens one of the two permission screens and is consumed as well. With every
                // permission granted, events pass through to the switch.
                if (ArrayUtils.isNotEmpty(PermissionsUtils.getDeniedLocationPermissions(HistoryItemActivity.this))) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        return true;
                    }

                    // With no rationale to show and PERMISSION_REQUESTED_LOCATION set (it defaults
                    // to false when absent), the user goes to the app settings transfer screen.
                    // Otherwise the permission-required screen opens.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(HistoryItemActivity.this, PermissionsUtils.getDeniedLocationPermissions(HistoryItemActivity.this).get(0)) && prefs.getBoolean("PERMISSION_REQUESTED_LOCATION", false)) {
                        showAppSettingsTransferFragment();
                    } else {
                        showLocationPermissionRequiredFragment();
                    }
                    return true;
                }
                return false;
            }
        });
        // Each change stores the preference and cancels any pending update. Turning the switch on
        // schedules one update after UPDATE_PASSENGER_LOCATION_DELAY, so switching on and off
        // again within 1500 ms publishes nothing.
        showPassengerLocationSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Logger.INSTANCE.d("show passenger location switch state changed: " + isChecked);
            setShowPassengerLocalEnabled(isChecked);
            handler.removeMessages(UPDATE_PASSENGER_LOCATION_MESSAGE);
            if (isChecked) {
                handler.sendMessageDelayed(handler.obtainMessage(UPDATE_PASSENGER_LOCATION_MESSAGE), UPDATE_PASSENGER_LOCATION_DELAY);
            }
            updateShowPassengerLocationIcon();
        });

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.START_OF, showPassengerLocationTitle.getId());
        showPassengerLocationSwitch.setLayoutParams(layoutParams);
        // Index 1 places the switch right after the first child of the details layout.
        showPassengerLocationDetailsLayout.addView(showPassengerLocationSwitch, 1);
    }

    /**
     * The user's local on/off choice. The separate SHOW_PASSENGER_LOCATION_SERVER preference
     * decides whether the layout is shown at all.
     */
    private boolean isShowPassengerLocalEnabled() {
        return prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", false);
    }

    /**
     * apply writes to disk asynchronously, but later reads through prefs see the new value at
     * once.
     */
    private void setShowPassengerLocalEnabled(boolean value) {
        prefs.edit().putBoolean("SHOW_PASSENGER_LOCATION_LOCAL", value).apply();
    }

    /**
     * Makes a tap anywhere on the details row act like a tap on the outer layout, so both toggle
     * the same state.
     */
    public void initShowPassengerDetailsLayout() {
        showPassengerLocationDetailsLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                showPassengerLocationLayout.performClick();
            }
        });
    }

    /**
     * Reads the same preference as isShowPassengerLocalEnabled. The icon takes the customer-type
     * primary colour when the choice is on and black when it is off. It runs at start-up and after
     * each switch change.
     */
    public void updateShowPassengerLocationIcon() {
        showPassengerLocationIcon.setColorFilter((prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", false)) ?
                UiHelper.getCustomerTypePrimaryColor(customerType) :
                ContextCompat.getColor(this, com.telsaria.china.R.color.black));
    }

    /**
     * Animates the width over 400 ms. Closing goes from the expanded to the closed width with an
     * overshoot tension of 0.3; opening goes the other way with tension 1, so opening overshoots
     * further before settling. Example: with a closed width of 100 px and an expanded width of 400
     * px, opening animates from 100 to 400.
     */
    public void updateShowPassengerButtonWidth(ShowPassengerLayoutState state) {
        int startWidth = (state == ShowPassengerLayoutState.CLOSED) ? showPassengerLayoutResultExpandedWidth : showPassengerLayoutResultClosedWidth;
        int endWidth = (state == ShowPassengerLayoutState.CLOSED) ? showPassengerLayoutResultClosedWidth : showPassengerLayoutResultExpandedWidth;
        ValueAnimator translationAnimation = ValueAnimator.ofInt(startWidth, endWidth);
        // Each frame writes the new width into the layout params, and setLayoutParams requests a
        // new layout pass.
        translationAnimation.addUpdateListener(valueAnimator -> {
            int value = (int) valueAnimator.getAnimatedValue();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) showPassengerLocationLayout.getLayoutParams();
            params.width = value;
            showPassengerLocationLayout.setLayoutParams(params);
        });
        translationAnimation.setDuration(400L);
        if (state == ShowPassengerLayoutState.CLOSED) {
            translationAnimation.setInterpolator(new OvershootInterpolator(0.3f));
        } else {
            translationAnimation.setInterpolator(new OvershootInterpolator(1f));
        }
        translationAnimation.start();
    }

    /**
     * Fades the switch in for OPENED and out for CLOSED over 250 ms, alongside the width animation
     * started by the same click.
     */
    public void updateShowPassengerSwitchAlpha(ShowPassengerLayoutState state) {
        float alpha = 1f;
        if (state == ShowPassengerLayoutState.CLOSED) {
            alpha = 0f;
        }
        showPassengerLocationSwitch
                .animate()
                .setDuration(250)
                .setInterpolator(new LinearInterpolator())
                .alpha(alpha)
                .start();
    }

    /**
     * The callback passed to the guide sets IS_PASSENGER_LOCATION_GUIDE_SHOWN, and both callers
     * check that flag before showing the guide. The outer tap-target colour follows the customer
     * type.
     */
    public void initTapTargetForShowPassengerLocationLayout() {
        BookingDetailsGuideView.showFor(this,
                showPassengerLocationLayout,
                () -> prefs.edit().putBoolean("IS_PASSENGER_LOCATION_GUIDE_SHOWN", true).apply(),
                R.string.historyItemActivity_showPassengerLocationGuidTitle,
                R.string.historyItemActivity_showPassengerLocationGuideDesc,
                (customerType == CustomerType.RETAIL) ?
                        R.color.booking_details_guide_tap_target_outer_individual_color :
                        R.color.booking_details_guide_tap_target_outer_corporate_color);
    }

    public void showLocationPermissionRequiredFragment() {
        Logger.INSTANCE.d("show location permission required message dialog");
        // C.requests.ASK_LOCATION_PERMISSION. An OK result leads to the runtime permission request
        // in onActivityResult.
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "LOCATION_PERMISSION_REQUIRED_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.ASK_LOCATION_PERMISSION);
    }

    /**
     * Opens the same baseActionActivityClass as the permission-required screen, differing only in
     * FRAGMENT_CONTENT_TAG and request code. An OK result opens the system app settings in
     * onActivityResult.
     */
    public void showAppSettingsTransferFragment() {
        Logger.INSTANCE.d("show app settings transfer fragment");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "PERMISSIONS_SETTINGS_TRANSFER_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.ASK_APP_SETTINGS_TRANSFER);
    }

    /**
     * The driver card that holds this button is shown only while the booking has a driver and is
     * neither DONE nor CANCELLED, so driver is expected to be set. With telephony disabled, the
     * phone number is inserted into a message instead of being dialled.
     */
    @Override
    public void onCallDriverButtonClick() {
        if (delegator.isTelephonyEnabled()) {
            AppUtils.call(this, bookingDetails.driver.phone, false);
        } else {
            showMessageFragment(String.format(getString(R.string.historyItemActivity_disableCallFeatureDialog_msg), bookingDetails.driver.phone));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // C.requests.SUCCESS_CONFIRM_BOOKING is the success confirmation started from
        // onTaskSucceeded. C.results.REPEAT_BOOKING repeats the booking, C.results.RETURN_BOOKING
        // books the return trip, and any other result offers the app rating dialog.
        if (requestCode == C.requests.SUCCESS_CONFIRM_BOOKING) {
            if (resultCode == C.results.REPEAT_BOOKING) {
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.REPEAT);
            } else if (resultCode == C.results.RETURN_BOOKING) {
                actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.RETURN);
            } else {
                AppUtils.createApplicationRatingDialog(this, customerType);
            }
        } else if (requestCode == C.requests.ASK_LOCATION_PERMISSION && resultCode == Activity.RESULT_OK) {
            Logger.INSTANCE.i("asking location permission");
            // Set before the request so the touch listener can tell an earlier refusal from a
            // first attempt. shouldShowRequestPermissionRationale returns false both before any
            // request and after the user chose not to be asked again.
            prefs.edit().putBoolean("PERMISSION_REQUESTED_LOCATION", true).apply();
            ArrayList<String> deniedPermissions = PermissionsUtils.getDeniedLocationPermissions(this);
            // Only the permissions still denied are requested. The answer arrives in
            // onRequestPermissionsResult under PERMISSION_LOCATION.
            ActivityCompat.requestPermissions(this,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]),
                    C.requests.PERMISSION_LOCATION);
        } else if (requestCode == C.requests.ASK_APP_SETTINGS_TRANSFER && resultCode == Activity.RESULT_OK) {
            // C.requests.ASK_APP_SETTINGS_TRANSFER is the settings transfer screen started by
            // showAppSettingsTransferFragment.
            Logger.INSTANCE.i("transferring user to app settings");
            AppUtils.openAndroidAppSettingsScreen(this);
        } else {
            // Other request codes, and non-OK results from the two permission screens, go to the
            // base class.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == C.requests.PERMISSION_LOCATION) {
            // Only the first grant result is checked. On a grant the switch is flipped, which
            // carries out the toggle the touch listener swallowed. Through the checked-change
            // listener, that also saves the preference and schedules an update.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPassengerLocationSwitch.setChecked(!showPassengerLocationSwitch.isChecked());
            }
        }
    }

    /**
     * Refreshes every booking-dependent view from bookingDetails and may open the rating flow. It
     * runs after each load and on each JobUpdatedEvent. With no booking, only the toolbar colour
     * is set.
     */
    public void updateBookingDetailsViews() {
        toolbarView.setCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(getCustomerType()));
        if (bookingDetails != null) {
            toolbarView.setTitleText(getString(R.string.common_jobNumberFormat, bookingDetails.number));
            // Delivery bookings get a taller panel taken from the delivery dimension. The map's
            // bottom margin is that height less 10 dp, so the map reaches 10 dp under the panel,
            // and the passenger button sits 8 dp above the panel. Example: with a 160 dp panel the
            // two margins are 150 dp and 168 dp.
            if (BooleanUtils.isTrue(bookingDetails.service.delivery)) {
                toolbarView.setTitleDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_history_item_delivery_box), null, null, null, AppUtils.dpToPx(8));
                int delivery_height = (int) getResources().getDimension(R.dimen.history_details_fragment_delivery_height);
                slidingLayout.setPanelHeight(delivery_height);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mapFragmentContainer.getLayoutParams();
                layoutParams.bottomMargin = delivery_height - AppUtils.dpToPx(10);
                mapFragmentContainer.setLayoutParams(layoutParams);

                ((ViewGroup.MarginLayoutParams) showPassengerLocationLayout.getLayoutParams()).bottomMargin = delivery_height + AppUtils.dpToPx(8);
            }

            historyDetailsFragment.updateViews(bookingDetails);
            historyMoreDetailsFragment.updateViews(bookingDetails);

            updateJobDateView(bookingDetails);
            updateDriverViews(bookingDetails);
            updateActionButtons();

            arrivalTextView.setBackgroundResource((getCustomerType() == CustomerType.RETAIL) ? R.drawable.shape__pickup_circuit_lock_box_individual_bg : R.drawable.shape__pickup_circuit_lock_box_corporate_bg);
            arrivalTextView.setTextColor(ContextCompat.getColor(this, customerType == CustomerType.RETAIL ? R.color.individual_pickup_circuit_lock_text_color : R.color.corporate_pickup_circuit_lock_text_color));

            SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
            // Opens rating automatically for a finished, unrated and not skipped booking, unless
            // the stored survey context holds this same booking id. This method runs on every job
            // update, and that id check keeps the prompt from opening for a booking already
            // recorded in the survey context.
            if (bookingDetails.status == BookingStatus.DONE
                    && bookingDetails.rate == null
                    && BooleanUtils.isNotTrue(bookingDetails.rateSkipped)
                    && (surveyContext == null
                    || !bookingDetails.id.equals(surveyContext.bookingDetails.id))) {
                actionMenuFragment.rateBooking(bookingDetails);
            }
        }
    }

    /**
     * Prefers the loaded booking and falls back to the CUSTOMER_TYPE intent extra before loading.
     * Returns null if neither has a value.
     */
    public CustomerType getCustomerType() {
        return bookingDetails != null ? bookingDetails.customerType : (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
    }

    /**
     * Only BOOKED jobs show the date message. ASAP jobs get a fixed text. Prebooked jobs get the
     * prebook message, a newline and the formatted date, with bold and 1.1x size on the date part.
     * Example: with a 12-character message and a 16-character date, msg is 13 characters long and
     * both spans cover characters 13 to 29.
     */
    public void updateJobDateView(BookingDetails bookingDetails) {
        if (bookingDetails.status == BookingStatus.BOOKED) {
            if (jobDateMessageTextView.getVisibility() != View.VISIBLE) {
                jobDateMessageTextView.setVisibility(View.VISIBLE);
                // setListener(null) clears the GONE listener that an earlier fade-out left on this
                // view's animator, so that listener cannot hide the view when this fade-in ends.
                jobDateMessageTextView.animate().alpha(1.0f).setDuration(500).setListener(null).start();
            }
            jobDateMessageTextView.setBackgroundResource((getCustomerType() == CustomerType.RETAIL) ? R.drawable.shape__pickup_circuit_lock_box_individual_bg : R.drawable.shape__pickup_circuit_lock_box_corporate_bg);
            jobDateMessageTextView.setTextColor(ContextCompat.getColor(this, customerType == CustomerType.RETAIL ? R.color.individual_pickup_circuit_lock_text_color : R.color.corporate_pickup_circuit_lock_text_color));
            if (bookingDetails.asap) {
                jobDateMessageTextView.setText(R.string.historyItemDetailsActivity_asapMsg);
            } else {
                String msg = getString(R.string.historyItemDetailsActivity_prebookMsg) + "\n";
                String date = msg + (new SimpleDateFormat(getString(R.string.historyItemDetailsActivity_date_format), Locale.getDefault()).format(bookingDetails.date));
                Spannable spannable = new SpannableStringBuilder(date);
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        msg.length(),
                        date.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(1.1f), msg.length(), date.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                jobDateMessageTextView.setText(spannable);
            }
        } else {
            // The view stays laid out while it fades and becomes GONE only when the 500 ms fade
            // ends. The null check covers the field having been cleared by then.
            if (jobDateMessageTextView.getVisibility() != View.GONE) {
                jobDateMessageTextView.animate()
                        .alpha(0.0f)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (HistoryItemActivity.this.jobDateMessageTextView != null) {
                                    jobDateMessageTextView.setVisibility(View.GONE);
                                }
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * The driver card hides when there is no driver or the job is DONE or CANCELLED. Otherwise the
     * card, the driver info and the map marker are all refreshed from the same booking.
     */
    public void updateDriverViews(BookingDetails bookingDetails) {
        if (bookingDetails.driver == null || bookingDetails.status == BookingStatus.DONE || bookingDetails.status == BookingStatus.CANCELLED) {
            if (driverLayoutCardView.getVisibility() != View.GONE) {
                driverLayoutCardView.animate()
                        .alpha(0.0f)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (HistoryItemActivity.this.driverLayoutCardView != null) {
                                    driverLayoutCardView.setVisibility(View.GONE);
                                }
                            }
                        })
                        .start();
            }
        } else {
            updateDriverLayoutCardView(bookingDetails);
            updateDriverInfoLayout(bookingDetails);
            updateDriverPositionMarker(bookingDetails);
        }
    }

    /**
     * Supermarket bookings keep the card INVISIBLE at zero height, so it takes no space. Other
     * bookings get wrap-content height and fade in when the card is not yet visible. Because
     * INVISIBLE differs from VISIBLE, a later non-supermarket update also takes the fade-in
     * branch.
     */
    public void updateDriverLayoutCardView(BookingDetails bookingDetails) {
        ViewGroup.LayoutParams layoutParams = driverLayoutCardView.getLayoutParams();
        if (SupermarketBookingUtils.isSupermarketBooking(bookingDetails)) {
            driverLayoutCardView.setVisibility(View.INVISIBLE);
            layoutParams.height = 0;
            driverLayoutCardView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            driverLayoutCardView.setLayoutParams(layoutParams);
            if (driverLayoutCardView.getVisibility() != View.VISIBLE) {
                driverLayoutCardView.setVisibility(View.VISIBLE);
                driverLayoutCardView.animate().alpha(1.0f).setDuration(500).setListener(null).start();
            }
        }
    }

    /**
     * execute returns the list directly, so the service item lookup runs synchronously on the
     * calling thread. An empty or null list passes null to the layout. SHOW_DRIVER_DETAILS
     * defaults to true.
     */
    private void updateDriverInfoLayout(BookingDetails bookingDetails) {
        List<ServiceItem> listServiceItems = actionExecutor.execute(new GetServiceItemsAction(Collections.singletonList(bookingDetails.service)));
        ServiceItem serviceItem = !ArrayUtils.isEmpty(listServiceItems) ? listServiceItems.get(0) : null;
        driverInfoLayout.updateInfo(bookingDetails, serviceItem, prefs.getBoolean("SHOW_DRIVER_DETAILS", true));
    }

    /**
     * No marker is drawn for supermarket bookings, or before the map fragment exists.
     */
    public void updateDriverPositionMarker(BookingDetails booking) {
        if (mapFragment != null && !SupermarketBookingUtils.isSupermarketBooking(booking)) {
            mapFragment.updateDriverPositionMarker(booking.driver);
        }
    }

    /**
     * Rebuilds the action row in priority order: cancel, edit, share, rate, repeat, return, hide,
     * feedback. addActionButton stops once the layout holds three children, so when the row starts
     * with a single child only the first two qualifying actions appear. Example: a cancellable,
     * amendable booking shows cancel and edit. A finished, unrated booking that cannot be
     * cancelled, amended or shared shows rate and repeat. Cancel has its own icon colour; the rest
     * use the customer-type colour.
     */
    private void updateActionButtons() {
        int actionButtonIconColor;
        if (bookingDetails.customerType == CustomerType.RETAIL) {
            actionButtonIconColor = R.color.history_item_activity_action_button_icon_individual_color;
        } else {
            actionButtonIconColor = R.color.history_item_activity_action_button_icon_corporate_color;
        }

        // Three children means a previous call added two buttons. Removing the first two leaves
        // only the trailing child before the row is rebuilt.
        if (actionButtonLayout.getChildCount() == 3) {
            actionButtonLayout.removeViews(0, 2);
        }

        if (bookingDetails.cancellable) {
            addActionButton(
                    R.string.historyItemActivity_cancelAction,
                    R.drawable.ic_history_item_action_cancel,
                    R.color.history_item_activity_cancel_action_icon,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Cancel booking");
                            actionMenuFragment.getCancellationCharge(bookingDetails);
                        }
                    });
        }

        if (bookingDetails.amendable) {
            addActionButton(
                    R.string.historyItemActivity_editAction,
                    R.drawable.ic_history_item_action_edit,
                    actionButtonIconColor,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Amened booking");
                            actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.AMEND);
                        }
                    });
        }

        if (BooleanUtils.isTrue(bookingDetails.shareable)) {
            addActionButton(
                    R.string.historyItemActivity_shareAction,
                    R.drawable.ic_history_item_action_share,
                    actionButtonIconColor,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Share booking");
                            actionMenuFragment.shareBooking(bookingDetails, getCustomerType());
                        }
                    });
        }

        if (bookingDetails.status == BookingStatus.DONE && bookingDetails.rate == null) {
            addActionButton(
                    R.string.historyItemActivity_rateAction,
                    R.drawable.ic_history_item_action_rate,
                    actionButtonIconColor,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Rate booking");
                            actionMenuFragment.rateBooking(bookingDetails);
                        }
                    });
        }

        addActionButton(
                R.string.historyItemActivity_repeatAction,
                R.drawable.ic_history_item_action_repeat,
                actionButtonIconColor,
                new OnOneClickAdapter(700L) {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Action button click: Repeat booking");
                        actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.REPEAT);
                    }
                });

        RouteInfo routeInfo = bookingDetails.routeInfo;
        // These are the same two route flags that mark SPECIAL_ROUTE for the confirmation screen
        // in onTaskSucceeded; return is offered only when both are false.
        if (!routeInfo.destinationUnknown && !routeInfo.asDirected) {
            addActionButton(
                    R.string.historyItemActivity_returnAction,
                    R.drawable.ic_history_item_action_return,
                    actionButtonIconColor,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Return booking");
                            actionMenuFragment.quickBooking(bookingDetails, BookingOperationType.RETURN);
                        }
                    });
        }

        // Hiding is offered for finished jobs that are not hidden yet. After it succeeds,
        // onBookingHidden records the result and closes the screen.
        if (!bookingDetails.hidden && (bookingDetails.status == BookingStatus.DONE || bookingDetails.status == BookingStatus.CANCELLED)) {
            addActionButton(
                    R.string.historyItemActivity_hideAction,
                    R.drawable.ic_history_item_action_hide,
                    actionButtonIconColor,
                    new OnOneClickAdapter(700L) {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Action button click: Hide booking");
                            actionMenuFragment.hideBooking(bookingDetails);
                        }
                    });
        }

        addActionButton(
                R.string.historyItemActivity_feedbackAction,
                R.drawable.ic_history_item_action_feedback,
                actionButtonIconColor,
                new OnOneClickAdapter(700L) {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Action button click: Feedback");
                        actionMenuFragment.createFeedback(bookingDetails);
                    }
                });
    }

    /**
     * Creates the position observable once per subscription service, keyed by job id and customer
     * type, and then starts the subscription. It is called from onResume, from
     * initMonitorJobSubscription and on every job update that still has an active driver.
     */
    private void startListenDriverPosition() {
        Logger.INSTANCE.i("startListenDriverPosition");

        if (subscriptionService.getDriverPositionObservable() == null) {
            Bundle outParams = new Bundle();
            outParams.putSerializable("MONITOR_SERVICE_JOB_ID", bookingDetails.id);
            outParams.putSerializable("CUSTOMER_TYPE", bookingDetails.customerType);
            subscriptionService.initDriverPositionObservable(outParams);
        }

        subscriptionService.startDriverPositionSubscription();
    }

    /**
     * Passes the booking id to the service only when unsubscribePopulate is set, and null
     * otherwise. onStop uses false, false to pause without touching the marker. Job updates use
     * true and remove the marker only when the driver is gone.
     */
    private void stopListenDriverPosition(boolean unsubscribePopulate, boolean removeMarker) {
        Logger.INSTANCE.i("stopListenDriverPosition");

        if (subscriptionService.getDriverPositionObservable() != null) {
            subscriptionService.stopDriverPositionSubscription(unsubscribePopulate ? bookingDetails.id : null);
        }

        if (removeMarker && mapFragment != null) {
            mapFragment.removeDriverPositionMarker();
        }
    }

    /**
     * Sets up job version monitoring only for active jobs, meaning the status is present and is
     * neither DONE nor CANCELLED. The current version goes along with the id and customer type.
     * Finished jobs get no observable, although onTaskSucceeded still calls the start method
     * afterwards.
     */
    private void initMonitorJobSubscription(BookingDetails bookingDetails) {
        if (bookingDetails != null
                && bookingDetails.status != null
                && bookingDetails.status != BookingStatus.DONE
                && bookingDetails.status != BookingStatus.CANCELLED) {
            Bundle outParams = new Bundle();
            outParams.putSerializable("MONITOR_SERVICE_JOB_ID", bookingDetails.id);
            outParams.putSerializable("CUSTOMER_TYPE", bookingDetails.customerType);
            outParams.putInt("MONITOR_SERVICE_JOB_VERSION", bookingDetails.version);

            subscriptionService.initJobVersionObservable(outParams);

            if (bookingDetails.driver != null) {
                startListenDriverPosition();
            }
        }
    }

    @Subscribe
    public void onJobUpdatedEvent(HistoryItemActivitySubscriptionService.JobUpdatedEvent event) {
        // The new booking is stored on the delivering thread before the UI work is posted. The
        // posted block therefore reads whatever bookingDetails holds when it runs.
        bookingDetails = event.getBookingDetails();

        runOnUiThread(() -> {
            if (!isFinishing()) {
                updateBookingDetailsViews();

                // Applies the same visibility rule as updateShowPassengerLocationLayoutVisibility.
                // It also offers the guide, but only while the panel is collapsed and the guide
                // flag is unset.
                if (prefs.getBoolean("SHOW_PASSENGER_LOCATION_SERVER", false)) {
                    if (bookingDetails.status == BookingStatus.DRIVER_ON_WAY
                            || bookingDetails.status == BookingStatus.DRIVER_AT_PICKUP) {
                        showPassengerLocationLayout.setVisibility(View.VISIBLE);
                        if (!prefs.getBoolean("IS_PASSENGER_LOCATION_GUIDE_SHOWN", false)) {
                            if (slidingLayout.getPanelState() == PanelState.COLLAPSED) {
                                initTapTargetForShowPassengerLocationLayout();
                            }
                        }
                    } else {
                        showPassengerLocationLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    showPassengerLocationLayout.setVisibility(View.INVISIBLE);
                }

                // A finished job, or one with no driver, stops tracking with its id passed on. The
                // marker is removed only when the driver is gone, so a finished trip keeps its
                // last driver marker. The delay label hides without the upward slide.
                if (bookingDetails.driver == null
                        || bookingDetails.status == BookingStatus.DONE
                        || bookingDetails.status == BookingStatus.CANCELLED) {
                    stopListenDriverPosition(true, bookingDetails.driver == null);
                    setDriverDelayViewVisibility(View.GONE, false);
                } else {
                    startListenDriverPosition();
                }

                // Records the updated booking as the activity result after each update.
                updateHistoryList();
            }
        });
    }

    /**
     * A failed job update closes the screen instead of showing an error, and finish plays the
     * slide-out transition on the way.
     */
    @Subscribe
    public void onJobUpdateFailedEvent(HistoryItemActivitySubscriptionService.JobUpdateFailedEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.INSTANCE.i("onJobUpdateFailedEvent: back with result - REFRESH_DATA");
                // C.results.REFRESH_DATA with no booking data. The log marks this as REFRESH_DATA
                // for the caller.
                setResult(C.results.REFRESH_DATA);
                finish();
            }
        });
    }

    /**
     * Sets the result but does not finish. Each later call overwrites it, so the caller receives
     * the booking as it was at the last call before finish. onJobUpdateFailedEvent sets
     * REFRESH_DATA without this intent.
     */
    private void updateHistoryList() {
        Intent intent = new Intent();
        intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        setResult(C.results.REFRESH_DATA, intent);
    }

    @Subscribe
    public void onReceivedDriverPosition(HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent event) {
        // The driver coordinates are written into the shared booking before posting to the UI
        // thread, so the map update and the delay request both see the new position.
        if (event != null && bookingDetails != null && bookingDetails.driver != null) {
            bookingDetails.driver.latitude = event.getLatitude();
            bookingDetails.driver.longitude = event.getLongitude();
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    if (mapFragment != null) {
                        mapFragment.onReceivedDriverPosition(bookingDetails, event.getLastPassedStopId(), event.driverRoute);
                        // compareAndSet lets only one delay request run at a time. Positions that
                        // arrive while a request is in flight still move the map but skip the
                        // estimate.
                        if (subscriptionRunning.compareAndSet(false, true)) {
                            if (requestDriverDelaySubscription != null) {
                                requestDriverDelaySubscription.unsubscribe();
                            }

                            // getDriverDelay runs on a new thread, and its result comes back on
                            // the main thread. A null response hides the label with the slide. A
                            // response with a route shows the traffic duration when present, and
                            // the plain duration otherwise. A response without a route leaves the
                            // label as it is. View work happens only while
                            // delegator.isActivityAttached is true.
                            requestDriverDelaySubscription = Observable
                                    .fromCallable(() -> getDirectionDataAction.getDriverDelay(new HistoryItemMapFragment.MapContext(bookingDetails, event.getLastPassedStopId())))
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(e -> subscriptionRunning.set(false))
                                    .subscribe(driverDelayResponse -> {
                                        if (delegator.isActivityAttached()) {
                                            if (driverDelayResponse == null) {
                                                setDriverDelayViewVisibility(View.GONE, true);
                                            } else if (driverDelayResponse.route != null) {
                                                Long durationInTraffic = driverDelayResponse.durationInTraffic;
                                                updateDelayView((durationInTraffic != null) ? durationInTraffic.intValue() : driverDelayResponse.duration.intValue());
                                            }
                                        }
                                        subscriptionRunning.set(false);
                                    }, e -> Logger.INSTANCE.d("Driver delay request error: " + e));
                        }
                    }
                }
            });
        }
    }

    /**
     * The value is divided by 60 with integer division before formatting, so 754 gives 12 and 59
     * gives 0.
     */
    private void updateDelayView(int duration) {
        setDriverDelayViewVisibility(View.VISIBLE, true);
        arrivalTextView.setText(getString(R.string.historyItemActivity_delayFormat, String.valueOf(duration / 60)));
    }

    /**
     * Acts only when the requested visibility differs from the current one. Showing sets VISIBLE
     * as the fade starts and moves the label back to 0. Hiding fades the label out, slides it 36
     * dp up when showAnimation is true, and sets GONE when the 500 ms fade ends.
     */
    private void setDriverDelayViewVisibility(int visibility, boolean showAnimation) {
        if (visibility != arrivalTextView.getVisibility()) {
            if (visibility == View.VISIBLE) {
                arrivalTextView.animate()
                        .alpha(1.0f)
                        .translationY(0)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                arrivalTextView.setVisibility(View.VISIBLE);
                            }
                        }).start();
            } else {
                arrivalTextView.animate()
                        .alpha(0.0f)
                        .translationY(showAnimation ? AppUtils.dpToPx(-36) : 0)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                arrivalTextView.setVisibility(View.GONE);
                            }
                        }).start();
            }
        }
    }

    /**
     * Only the booking details load drives the fullscreen progress; other tasks run without it.
     */
    @Override
    public void onTaskStarted(int taskId) {
        if (taskId == C.tasks.LOAD_BOOKING_DETAILS) {
            fullscreenProgressLayout.startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult actionResult, int taskId) {
        // C.tasks.LOAD_BOOKING_DETAILS is the booking details load. Its result arrives here, and a
        // non-OK status goes to onTaskFailed so the retry layout appears.
        if (taskId == C.tasks.LOAD_BOOKING_DETAILS) {
            BookingDetailsResponse bookingDetailsResponse = (BookingDetailsResponse) actionResult.value;
            if (bookingDetailsResponse.status == ResponseStatus.OK) {
                bookingDetails = bookingDetailsResponse.booking;
                showHistoryDetailsLayout();
                // Visibility follows the server preference and the driver status right after
                // loading. Later job updates keep it in step through onJobUpdatedEvent.
                updateShowPassengerLocationLayoutVisibility();

                // initMonitorJobSubscription prepares the job version observable with this
                // booking's id and version, and the start call follows it. The onResume that ran
                // before loading had no booking to monitor yet.
                initMonitorJobSubscription(bookingDetails);
                subscriptionService.startJobVersionSubscription();

                // The confirmation opens only for a launch that carries JOB_OPERATION_TYPE and not
                // after recreation, so a rotation does not open it a second time. Its result
                // returns in onActivityResult under SUCCESS_CONFIRM_BOOKING.
                if (getIntent().hasExtra("JOB_OPERATION_TYPE") && !recreated) {
                    Logger.INSTANCE.i("On load booking details result: show success confirm dialog");

                    Intent intent = new Intent(this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "SUCCESS_CONFIRM_BOOKING_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", getCustomerType());
                    intent.putExtra("BOOKING_NUMBER", bookingDetails.number);
                    intent.putExtra("JOB_OPERATION_TYPE", getIntent().getSerializableExtra("JOB_OPERATION_TYPE"));
                    RouteInfo routeInfo = bookingDetails.routeInfo;
                    if (routeInfo != null && (routeInfo.destinationUnknown || routeInfo.asDirected)) {
                        intent.putExtra("SPECIAL_ROUTE", true);
                    }
                    startActivityForResult(intent, C.requests.SUCCESS_CONFIRM_BOOKING);

                    // Counts each confirmation shown. From the default of 0, the first
                    // confirmation stores 1.
                    prefs.edit().putInt("IN_APP_RATING_BOOKING_COUNT",
                            prefs.getInt("IN_APP_RATING_BOOKING_COUNT", 0) + 1).apply();
                }
            } else {
                onTaskFailed(actionResult, taskId);
            }
        }
    }

    /**
     * VISIBLE only when the server preference is on and the loaded booking is DRIVER_ON_WAY or
     * DRIVER_AT_PICKUP. Otherwise it is INVISIBLE rather than GONE, which keeps the layout laid
     * out with a real width for the measurement in initViews.
     */
    public void updateShowPassengerLocationLayoutVisibility() {
        showPassengerLocationLayout.setVisibility(
                (prefs.getBoolean("SHOW_PASSENGER_LOCATION_SERVER", false)
                        && (bookingDetails != null
                        && (bookingDetails.status == BookingStatus.DRIVER_ON_WAY
                        || bookingDetails.status == BookingStatus.DRIVER_AT_PICKUP))
                        ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * Ignored once the activity is finishing. Otherwise the error layout appears, and its retry
     * button calls loadBookingDetails again. onTaskSucceeded also routes non-OK responses here.
     */
    @Override
    public void onTaskFailed(RestActionResult actionResult, int taskId) {
        if (taskId == C.tasks.LOAD_BOOKING_DETAILS) {
            if (isFinishing()) return;

            fullscreenProgressLayout.showErrorMsgLayout(actionResult);
        }
    }

    /**
     * Visibility switches at once while the fade animations run on the two views. The map fragment
     * is added here, after bookingDetails is set, because a new map fragment receives the booking
     * when it is created.
     */
    private void showHistoryDetailsLayout() {
        fullscreenProgressLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        mainLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));

        fullscreenProgressLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        addMapFragment();
        updateBookingDetailsViews();
    }

    /**
     * Back first collapses an expanded panel and finishes only from any other state. The toolbar
     * back button takes the same path.
     */
    @Override
    public void onBackPressed() {
        if (slidingLayout.getPanelState() == PanelState.EXPANDED) {
            slidingLayout.setPanelState(PanelState.COLLAPSED);
        } else {
            finish();
        }
    }

    @Override
    public void onBookingHidden(BookingDetails bookingDetails) {
        Logger.INSTANCE.i("onBookingHidden: back");
        // Marks the held booking as hidden rather than the passed one, records it as the result
        // and closes the screen.
        this.bookingDetails.hidden = true;
        updateHistoryList();
        finish();
    }

    @Override
    public void onFavouriteBookingCreated(BookingDetails bookingDetails) {
        // Copies only the favourite flag and name from the passed booking into the held one. It
        // then records the result and plays the favourite animation.
        this.bookingDetails.favourite = true;
        this.bookingDetails.favouriteName = bookingDetails.favouriteName;
        updateHistoryList();
        historyDetailsFragment.animateCreateFavouriteBooking();
    }

    @Override
    public void onFavouriteBookingRemoved(BookingDetails bookingDetails) {
        // Clears the favourite flag on the held booking, leaving favouriteName as it was, then
        // records the result and plays the removal animation.
        this.bookingDetails.favourite = false;
        updateHistoryList();
        historyDetailsFragment.animateRemoveFavouriteBooking();
    }

    @Override
    public void onBookingCancelled(BookingDetails bookingDetails) {
        // Local fields stay unchanged; the current booking is recorded as the result again.
        updateHistoryList();
    }

    @Override
    public void onBookingRating(BookingDetails bookingDetails) {
        // Copies the rate fields so that updateActionButtons drops the rate button once a rate is
        // present. The more details fragment is given the passed booking, not the held one.
        this.bookingDetails.rateSkipped = bookingDetails.rateSkipped;
        this.bookingDetails.rate = bookingDetails.rate;
        updateActionButtons();
        historyMoreDetailsFragment.updateViews(bookingDetails);
        updateHistoryList();
    }

    /**
     * Every finish path, including back, hide and update failure, goes through here, so each one
     * plays the slide-out-right transition after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    /**
     * Does nothing once the layout holds three children. Each new button is inflated, handed to
     * the two styling hooks, and given its text, tinted icon and listener. It is then inserted
     * before the current last child with weight 1, so the buttons share the row width equally and
     * an existing last child stays at the end.
     */
    public void addActionButton(@StringRes int text, @DrawableRes int drawable, @ColorRes int drawableTint, View.OnClickListener listener) {
        if (actionButtonLayout.getChildCount() < 3) {
            View actionButton = LinearLayout.inflate(this, R.layout.layout__history_action_button, null);
            setActionButtonBackground((LinearLayout) actionButton);
            actionButton.setOnClickListener(listener);

            TextView actionTextView = actionButton.findViewById(R.id.historyActionButtonTextView);
            actionTextView.setText(text);

            setActionButtonTextColor(actionTextView);
            ImageView actionImageView = actionButton.findViewById(R.id.historyActionButtonImageView);
            actionImageView.setImageResource(drawable);
            actionImageView.setColorFilter(ContextCompat.getColor(this, drawableTint));

            // New buttons go in front of the layout's last child
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            actionButtonLayout.addView(actionButton, actionButtonLayout.getChildCount() - 1, params);
        }
    }

    /**
     * Empty in this class. It is called for each new button before the button gets its listener,
     * and since it is public and non-final, an override can style the button.
     */
    public void setActionButtonBackground(LinearLayout actionButton) {
    }

    /**
     * Also empty in this class. It receives each button's label right after its text is set.
     */
    public void setActionButtonTextColor(TextView actionTextView) {
    }

    /**
     * Stored as the tag of the passenger location layout. The click listener flips it between the
     * two values, and the width and alpha animations read it.
     */
    public enum ShowPassengerLayoutState {
        OPENED, CLOSED
    }
}
