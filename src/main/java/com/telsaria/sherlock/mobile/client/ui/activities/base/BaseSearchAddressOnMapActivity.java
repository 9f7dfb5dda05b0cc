/*
 * Drives an abstract map screen where the user picks an address by moving the map under a fixed
 * pin. Address searches, service loads and delay calculations run in models that this activity
 * observes. Their callbacks reach onTaskStarted, onTaskSucceeded and onTaskFailed, which switch on
 * task ids to move the pin, address bar, confirm panel, terminal picker and service carousel
 * between states. For pickup searches the chain runs from a service check, through address lookup,
 * available services and a booking start, to one delay request per service. A handler refreshes
 * nearby cars on a timer between onResume and onPause. Helper screens started for a result come
 * back through onActivityResult, keyed by request code.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.ScreenshotBuilder;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetServiceItemsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.GetRecentAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.CalculateAvailableServiceDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.BookingStartedResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapResponse;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceSelectionFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnCreateNewStopListener;
import com.telsaria.sherlock.mobile.client.ui.views.CurrentPositionPin;
import com.telsaria.sherlock.mobile.client.ui.views.MapAddressBarView;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;
import com.telsaria.sherlock.mobile.client.ui.views.SelectTerminalOnMapLayout;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.TerminalAddressInfoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Subclasses supply the map fragment through initMapFragment, the address bar click action and the
 * address details screen. Everything else, including task routing and view states, lives here.
 * Several pickup paths call serviceSelectionFragment without a null check, so the layout has to
 * provide R.id.service_carousel_fragment.
 */
public abstract class BaseSearchAddressOnMapActivity extends GooglePlayServiceActivity
        implements ActiveModel.Observer, OnCreateNewStopListener, ServiceSelectionFragment.OnServiceSelectionListeners {

    /**
     * A dedicated message id, so that removeMessages in loadDriverRoutes cancels only a pending
     * route load and leaves other queued work alone.
     */
    protected static final int LOAD_DRIVER_ROUTES_MESSAGE = 100;
    /**
     * Debounce window in milliseconds. Every loadDriverRoutes call pushes the pending request this
     * far into the future.
     */
    protected static final int LOAD_DRIVER_ROUTES_DELAY = 1000;

    @Inject
    protected Class<? extends SelectAddressActivity> selectAddressActivityClass;

    /**
     * Holds the location-permission-asked flag, the two car display flags and the car refresh
     * period in seconds.
     */
    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    /**
     * Receives the blurred screenshot under "BLURRED_MAIN_SCREEN_IMAGE" just before
     * openActionActivity starts the action screen.
     */
    @Inject
    protected StorageBean storageBean;

    /**
     * Runs the service list actions in calculateServiceDelay, which returns their results directly
     * rather than through the observer callbacks.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Slides together with confirmAddressLayout when the confirm panel is shown or hidden.
     */
    @FindView
    protected ConstraintLayout bottomLayout;

    @FindView
    protected LinearLayout confirmAddressLayout;

    @FindView
    protected MapAddressBarView mapAddressBarView;

    @FindView
    protected PositionPinView currentPositionPin;

    @FindView
    protected LinearLayout myLocationButton;

    @FindView
    protected LinearLayout myLocationButtonLayout;

    /**
     * Shown and hidden by fading its alpha between 0 and 1. The show and hide methods check the
     * current alpha so they don't restart an animation that already reached its target.
     */
    @FindView
    protected LinearLayout pickupCircuitLockLayout;

    @FindView
    protected TextView pickupCircuitLockTextView;

    @FindView
    protected ImageView pickupCircuitTriangleImageView;

    /**
     * Found in onCreate. Pickup flows read the selected service from it and push delays,
     * selections and failure states into it.
     */
    protected ServiceSelectionFragment serviceSelectionFragment;

    /**
     * Non-null only while a terminal or meeting point picker is attached to contentLayout. While
     * it is set, showConfirmAddressLayout does nothing.
     */
    private SelectTerminalOnMapLayout selectTerminalOnMapLayout;

    /**
     * When set, a selected service that is not an offer service (with the
     * pickupLaterButtonAvailable resource false) shows the prebook pin state instead of a delay,
     * and asap-only services show a warning.
     */
    @Retain
    protected Date jobDate;

    /**
     * Each instance builds its own three models in the constructor and releases them in onDestroy.
     */
    protected CalculateModel calculateModel;

    protected DataLoadingModel dataLoadingModel;

    protected AddressSearchModel addressSearchModel;

    protected BaseSearchAddressOnMapSubscriptionService subscriptionService;

    /**
     * Null until a START_BOOKING result arrives. From then on every delay calculation sends this
     * id, and later service loads skip starting another booking.
     */
    protected UUID requestId;

    /**
     * Null while a search runs or after a restricted address. The available-services result is
     * used only when its searchAddress equals this value, which drops results for an earlier map
     * position.
     */
    protected Address currentAddress = null;

    /**
     * Used as the top padding and added to the bottom padding when the terminal picker pushes the
     * map up.
     */
    private int currentMapPadding = 0;

    /**
     * Carries the debounced route-load messages and the repeating refresh runnable. Both onPause
     * and onDestroy clear it completely.
     */
    protected Handler loadDriverRoutesHandler;

    /**
     * A static class that keeps only a weak reference, so queued messages do not hold a strong
     * reference to the activity. A cleared reference makes handleMessage a no-op.
     */
    public static class LoadDriverRoutesHandler extends Handler {

        private final WeakReference<BaseSearchAddressOnMapActivity> activityReference;

        public LoadDriverRoutesHandler(BaseSearchAddressOnMapActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        /**
         * Ignores msg.what, so any message sent here triggers a route load for the visible map
         * area.
         */
        @Override
        public void handleMessage(Message msg) {
            BaseSearchAddressOnMapActivity activity = activityReference.get();
            SearchAddressOnMapFragment mapFragment = activity != null ? activity.getMapFragment() : null;

            if (mapFragment != null && mapFragment.getMap() != null) {
                Projection projection = mapFragment.getMap().getProjection();
                // Projects the screen corners to map coordinates: (0, 0) gives the top-left and
                // (screen width, screen height) gives the bottom-right of the requested area.
                LatLng topLeftCoordinate = projection.fromScreenLocation(new Point(0, 0));
                LatLng bottomRightCoordinate = projection.fromScreenLocation(new Point(
                        AppUtils.getScreenWidth(),
                        AppUtils.getScreenHeight()
                ));

                JobService selectedService = activity.serviceSelectionFragment.getSelectedService();

                // If any corner has an exact zero latitude or longitude, or no service is
                // selected, the request is skipped. A later message tries again.
                if (topLeftCoordinate.latitude != 0 && topLeftCoordinate.longitude != 0 &&
                        bottomRightCoordinate.latitude != 0 && bottomRightCoordinate.longitude != 0 &&
                        selectedService != null) {
                    // The drivers already on the map are passed along. The answer comes back as
                    // C.tasks.LOAD_DRIVERS_ROUTES and is kept only if its service is still
                    // selected.
                    activity.dataLoadingModel.loadDriversRoutesAction(topLeftCoordinate, bottomRightCoordinate,
                            selectedService.serverEntityId, mapFragment.getVisibleDriversOnMap());
                }
            }
        }
    }

    /**
     * The activity is registered as an observer of all three models before any lifecycle method
     * runs, so no callback is missed once a subclass starts a task.
     */
    public BaseSearchAddressOnMapActivity() {
        calculateModel = new CalculateModel();
        calculateModel.registerObserver(this);
        dataLoadingModel = new DataLoadingModel();
        dataLoadingModel.registerObserver(this);
        addressSearchModel = new AddressSearchModel();
        addressSearchModel.registerObserver(this);

        subscriptionService = new BaseSearchAddressOnMapSubscriptionService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Created before super.onCreate so the handler already exists when the superclass runs its
        // creation steps.
        loadDriverRoutesHandler = new LoadDriverRoutesHandler(this);

        super.onCreate(savedInstanceState);

        serviceSelectionFragment = (ServiceSelectionFragment) getSupportFragmentManager().
                findFragmentById(R.id.service_carousel_fragment);

        // Does nothing without Play services. onCloseGooglePlayActivity calls it again once the
        // Play services screen closes.
        addMapFragment();
    }

    @Override
    public void updateViews() {
        super.updateViews();

        // Re-applies the customer type colors and backgrounds each time the views are refreshed.
        updateCustomerTypeViews(customerType);
    }

    @Override
    public void initViews() {
        super.initViews();

        myLocationButton.setOnClickListener(new OnOneClickAdapter(1000) {
            @SuppressLint("MissingPermission")
            @Override
            public void onOneClick(View view) {
                ClientMapFragment mapFragment = getMapFragment();
                if (mapFragment != null) {
                    // An empty list means every location permission is granted, so the map can
                    // jump to the device position at once.
                    List<String> deniedPermissions = PermissionsUtils.getDeniedLocationPermissions(
                            BaseSearchAddressOnMapActivity.this);
                    if (deniedPermissions.isEmpty()) {
                        Logger.INSTANCE.d("My location click");
                        mapFragment.gotoMyLocation();
                    } else {
                        Logger.INSTANCE.d("My location click: no permissions");
                        // The location settings screen is shown when the system would give no
                        // rationale for the first denied permission and the stored flag is set. The
                        // flag counts as false when absent. Otherwise the explanation screen opens,
                        // and its result (C.requests.ASK_LOCATION_PERMISSION) triggers the actual
                        // request.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(BaseSearchAddressOnMapActivity.this,
                                deniedPermissions.get(0))
                                && prefs.getBoolean("PERMISSION_REQUESTED_LOCATION", false)) {
                            Logger.INSTANCE.d("Mu location click: show rationale");
                            showAppSettingsTransferFragment();
                        } else {
                            showLocationPermissionRequiredFragment();
                        }
                    }
                }
            }
        });

        // The address bar has no behavior of its own here. Each subclass decides what a click on
        // it does.
        mapAddressBarView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onSearchAddressButtonClick();
            }
        });
    }

    /**
     * Opens the explanation screen in the action activity. Its result,
     * C.requests.ASK_LOCATION_PERMISSION, stores the asked flag and fires the system permission
     * request.
     */
    public void showLocationPermissionRequiredFragment() {
        Logger.INSTANCE.d("show location permission required message dialog");

        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "LOCATION_PERMISSION_REQUIRED_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.ASK_LOCATION_PERMISSION);
    }

    /**
     * Opens the settings transfer screen. Only RESULT_OK from it opens the system app settings
     * page.
     */
    public void showAppSettingsTransferFragment() {
        Logger.INSTANCE.d("show app settings transfer fragment");

        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG",
                "PERMISSIONS_SETTINGS_TRANSFER_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.ASK_APP_SETTINGS_TRANSFER);
    }

    @SuppressLint({"MissingPermission", "MissingSuperCall"})
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The superclass is not called, so only the location request
        // (C.requests.PERMISSION_LOCATION) is handled here. Map location is enabled only when the
        // grant check passes.
        if (requestCode == C.requests.PERMISSION_LOCATION && PermissionsUtils.isPermissionGranted(grantResults)) {
            Logger.INSTANCE.i("Location permissions granted");
            ClientMapFragment mapFragment = getMapFragment();
            if (mapFragment != null) {
                mapFragment.setMyLocationEnabled();
                mapFragment.gotoMyLocation();
            }
        }
    }

    /**
     * Returns null when the intent lacks "ADDRESS_TYPE". Every check compares this value with ==,
     * so null follows the non-pickup paths.
     */
    public AddressSearchType getAddressSearchType() {
        return (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
    }

    @Override
    public void onDestroy() {
        // The model listeners are detached from the map fragment before the activity itself is
        // torn down.
        SearchAddressOnMapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.removeActiveModelListeners(this);
        }
        // Observers are removed and the models released on every destroy, since each instance
        // builds its own models.
        super.onDestroy();
        calculateModel.unregisterObserver(this);
        dataLoadingModel.unregisterObserver(this);
        addressSearchModel.unregisterObserver(this);
        releaseAllActiveModels();

        // Drops both the debounced route message and the repeating refresh runnable, so nothing
        // runs after destruction.
        loadDriverRoutesHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the car refresh loop with no initial delay. It runs only for pickup searches with
        // car display enabled.
        scheduleLoadDriverRoutes(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh loop while the screen is not visible. onResume starts it again.
        loadDriverRoutesHandler.removeCallbacksAndMessages(null);
    }

    /**
     * RETAIL picks the individual drawables and colors. Every other customer type, including null,
     * gets the corporate ones.
     */
    public void updateCustomerTypeViews(CustomerType customerType) {
        int confirmPickupButtonBackgroundId;
        if (customerType == CustomerType.RETAIL) {
            confirmPickupButtonBackgroundId = R.drawable.selector__confirm_pickup_button_individual;
        } else {
            confirmPickupButtonBackgroundId = R.drawable.selector__confirm_pickup_button_corporate;
        }
        confirmAddressLayout.setBackgroundResource(confirmPickupButtonBackgroundId);

        mapAddressBarView.updateCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        if (selectTerminalOnMapLayout != null) {
            selectTerminalOnMapLayout.setCustomerType(customerType);
        }

        // The lock box is restyled only on pickup screens.
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            int pickupCircuitLockBoxBackgroundId;
            int pickupCircuitLockTextColorId;
            int pickupCircuitLockBoxTriangleColorId;

            if (customerType == CustomerType.RETAIL) {
                pickupCircuitLockBoxBackgroundId = R.drawable.shape__pickup_circuit_lock_box_individual_bg;
                pickupCircuitLockTextColorId = R.color.individual_pickup_circuit_lock_text_color;
                pickupCircuitLockBoxTriangleColorId = R.color.individual_pickup_circuit_lock_box_bg;
            } else {
                pickupCircuitLockBoxBackgroundId = R.drawable.shape__pickup_circuit_lock_box_corporate_bg;
                pickupCircuitLockTextColorId = R.color.corporate_pickup_circuit_lock_text_color;
                pickupCircuitLockBoxTriangleColorId = R.color.corporate_pickup_circuit_lock_box_bg;
            }

            pickupCircuitLockTextView.setBackgroundResource(pickupCircuitLockBoxBackgroundId);
            pickupCircuitLockTextView.setTextColor(ContextCompat.getColor(this, pickupCircuitLockTextColorId));
            // SRC_IN keeps the triangle's shape and replaces its color with the lock box color.
            pickupCircuitTriangleImageView.setColorFilter(
                    ContextCompat.getColor(this, pickupCircuitLockBoxTriangleColorId), PorterDuff.Mode.SRC_IN);
        }

        // Skipped while the carousel fragment is missing or not yet added.
        if (serviceSelectionFragment != null && serviceSelectionFragment.isAdded()) {
            serviceSelectionFragment.updateCustomerType(customerType);
        }
    }

    @Override
    public void onCloseGooglePlayActivity() {
        // Retries adding the map after the Play services screen closes. If a map fragment is
        // already in the container, only the listeners are attached.
        addMapFragment();
    }

    /**
     * Adds a new map fragment only when the container is empty, so an existing fragment is reused.
     * Model listeners are attached in both cases.
     */
    private void addMapFragment() {
        if (isGooglePlayServicesAvailable()) {
            SearchAddressOnMapFragment mapFragment = getMapFragment();

            if (mapFragment == null) {
                GoogleMapOptions mapOptions = new GoogleMapOptions();
                LatLng defaultMapPosition = getDefaultMapPosition();
                if (defaultMapPosition != null) {
                    // A null default position leaves the camera at the GoogleMapOptions default.
                    // Otherwise the map opens centered there at zoom 14.
                    mapOptions.camera(CameraPosition.fromLatLngZoom(defaultMapPosition, 14));
                }

                mapFragment = initMapFragment(mapOptions);

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.search_address_on_map_fragment, mapFragment)
                        .commit();

                // Called right after commit. Since a fragment transaction commit is scheduled, not
                // run at once, the fragment may not be attached yet when this hook runs.
                mapFragmentSuccessAdded();
            }

            // On the path that adds a new fragment, mapFragment is the new instance from
            // initMapFragment, not the null result of the lookup.
            mapFragment.addActiveModelListeners(this);
        }
    }

    /**
     * Subclasses can override this to open the map somewhere else. A null return keeps the default
     * camera.
     */
    public LatLng getDefaultMapPosition() {
        return AppUtils.getDefaultMapPosition();
    }

    /**
     * Empty hook for subclasses, run after a new map fragment has been committed.
     */
    public void mapFragmentSuccessAdded() {

    }

    /**
     * Must return a new fragment built with the given options. The caller adds it to
     * R.id.search_address_on_map_fragment.
     */
    public abstract SearchAddressOnMapFragment initMapFragment(GoogleMapOptions mapOptions);

    public SearchAddressOnMapFragment getMapFragment() {
        return (SearchAddressOnMapFragment) getSupportFragmentManager().findFragmentById(R.id.search_address_on_map_fragment);
    }

    public abstract void onSearchAddressButtonClick();

    /**
     * Empty hook for subclasses.
     */
    public void onMapReady(GoogleMap googleMap) {

    }

    public void onSetPickupLocationButtonClick(View view) {
        setPickupAddress();
    }

    /**
     * Does nothing while currentAddress is null, that is during a search or after a restricted
     * result. A MANUAL address opens the manual entry screen first. Any other address goes
     * straight to stop creation.
     */
    public void setPickupAddress() {
        if (currentAddress != null) {
            if (currentAddress.source == AddressSource.MANUAL) {
                addManualAddress(currentAddress);
            } else {
                onCreateNewStop(customerType, currentAddress);
            }
        }
    }

    /**
     * Assumes the map fragment and its map exist. It draws the related addresses on the map,
     * attaches a new picker at the bottom of contentLayout, and feeds it the current camera
     * target. Once visible, the picker calls onTerminalPickerVisible to move the map clear of it.
     */
    public void showSelectTerminalPicker(@Nullable final Address parentAddress, UUID addressId,
                                         List<? extends Address> addresses) {
        getMapFragment().addTerminalAddressesOnMap(parentAddress, addresses);

        selectTerminalOnMapLayout = new SelectTerminalOnMapLayout(this);
        selectTerminalOnMapLayout.setCustomerType(customerType);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout contentLayout = findViewById(R.id.contentLayout);
        contentLayout.addView(selectTerminalOnMapLayout, layoutParams);

        // Confirming a terminal creates the stop from it. Changing the terminal only moves the map
        // selection.
        selectTerminalOnMapLayout.setOnSelectTerminalAddressListener(new SelectTerminalOnMapLayout.OnSelectTerminalAddressListener() {
            @Override
            public void confirmTerminal(Address address) {
                onCreateNewStop(customerType, address);
            }

            @Override
            public void changeTerminal(Address address) {
                getMapFragment().selectTerminal(address);
            }
        });

        selectTerminalOnMapLayout.setAddressData(
                parentAddress,
                addresses,
                getMapFragment().getMap().getCameraPosition().target,
                addressId
        );
        selectTerminalOnMapLayout.show(this::onTerminalPickerVisible);
    }

    /**
     * The picker is removed from the layout only when its hide animation finishes. The field is
     * checked again inside the callback because it may already be null by then.
     */
    public void hideSelectTerminalPicker() {
        if (selectTerminalOnMapLayout != null) {
            selectTerminalOnMapLayout.hide(() -> {
                if (selectTerminalOnMapLayout != null) {
                    RelativeLayout contentLayout = findViewById(R.id.contentLayout);
                    contentLayout.removeView(selectTerminalOnMapLayout);
                    selectTerminalOnMapLayout = null;
                }
            });
            // Moves the pin back to a bottom margin of -40dp at the same time as the picker hides.
            animatePinBottomMargin(AppUtils.dpToPx(-40));
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only three task ids change the view when they start. All other tasks start with no
        // visible change here.
        switch (taskId) {
            // search address by map position
            case C.tasks.SEARCH_ADDRESS_BY_POSITION:
                // For pickup, the search state starts with the service check
                // (C.tasks.CHECK_AVAILABLE_SERVICES) instead, so it is not started a second time
                // here.
                if (getAddressSearchType() != AddressSearchType.PICKUP) {
                    startSearchAddress();
                }
                break;

            // check available services
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                startSearchAddress();
                break;

            // delay calculation for the selected service
            case C.tasks.CALCULATE_CURRENT_SERVICE_DELAY:
                // Puts the pin into progress and, on pickup screens, hides any lock message while
                // the selected service's delay loads.
                startCalculateArrivalDelay();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        // Each case casts restActionResult.value to the response type that its task id produces.
        // Ids not listed here are ignored.
        switch(taskId) {
            case C.tasks.LOGIN:
                if (((BaseResponse) restActionResult.value).status == ResponseStatus.OK) {
                    // A successful login restarts the car refresh loop right away.
                    scheduleLoadDriverRoutes(0);
                }
                break;

            case C.tasks.SEARCH_ADDRESS_BY_POSITION:
                // A new address for the map position runs through onSearchAddressReceived, which
                // may chain into service loading.
                onSearchAddressReceived((Address) restActionResult.value);
                break;

            case C.tasks.LOAD_RECENT_ADDRESS_FROM_DB:
                updateRecentAddressesOverlay(restActionResult);
                break;

            // terminals / berths
            case C.tasks.LOAD_TERMINAL_LIST:
            // One related address opens its details directly. Several open a list screen, for
            // example three terminals open "TERMINALS_FRAGMENT" and several berths open
            // "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT". None opens the parent address details.
            case C.tasks.LOAD_BERTH_LIST: {
                LoadRelatedAddressesResponse response = (LoadRelatedAddressesResponse) restActionResult.value;
                if (response.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        if (response.addresses.size() == 1) {
                            Logger.INSTANCE.i("On load terminals/berth result: start address details screen");
                            startAddressDetailsActivity(response.addresses.get(0));
                        } else {
                            showTerminalsDialog(response.addresses,
                                    response.parentAddress.getCaption(),
                                    taskId == C.tasks.LOAD_TERMINAL_LIST ? AddressSource.AIRPORT_TERMINAL : AddressSource.BERTH);
                        }
                    } else {
                        Logger.INSTANCE.i("On load terminals/berth result: start address details screen");
                        startAddressDetailsActivity(response.parentAddress);
                    }
                } else {
                    // Any non-OK status shows the server's error message, and no screen is opened.
                    showMessageFragment(response.errorMessage);
                }
            }
            break;

            case C.tasks.START_BOOKING: {
                BookingStartedResponse response = (BookingStartedResponse) restActionResult.value;
                if (response.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On start booking result: calculate service delay");

                    requestId = response.requestId;

                    // Now that requestId is set, delay requests can carry it.
                    calculateServiceDelay();
                }
            }
            break;

            case C.tasks.LOAD_AVAILABLE_SERVICES: {
                LoadServicesResponse response = (LoadServicesResponse) restActionResult.value;
                // A result whose searchAddress no longer matches currentAddress is dropped without
                // any view change. This happens when the user moved the map and a new search
                // began.
                if (response.status == ResponseStatus.OK &&
                        currentAddress != null && currentAddress.equals(response.searchAddress)) {
                    // Only services for the current customer type count. A list holding only other
                    // types leads to the empty state.
                    if (isAnyServiceForCustomerExists(response.services, customerType)) {
                        if (serviceSelectionFragment.getSelectedService() == null) {
                            Logger.INSTANCE.d("On load available services result: load driver routes");

                            // Car routes are requested here only if the carousel has no selection
                            // yet. Once a service is selected, onServiceChanged requests them.
                            loadDriverRoutes();
                        }

                        loadCurrentAddressTerminals();

                        // The first successful service load starts a booking. Its result
                        // (C.tasks.START_BOOKING) stores requestId and then calculates delays.
                        // Later loads reuse that requestId and go straight to the delay
                        // calculation.
                        if (requestId == null) {
                            Logger.INSTANCE.i("On load available services result: start booking");

                            JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                            dataLoadingModel.startBooking(false,
                                    jobContext == null ? null : JobHelper.getAmendJobId(jobContext), customerType);
                        } else {
                            Logger.INSTANCE.i("On load available services result: calculate service delay");

                            calculateServiceDelay();
                        }

                        Logger.INSTANCE.i("On load available services result: show confirm address layout");

                        // The confirm panel slides in right away, while the delays are still being
                        // calculated.
                        showConfirmAddressLayout();
                    } else {
                        Logger.INSTANCE.i("On load available services result: services is empty");

                        setServiceAvailableButEmptyStateView();
                    }
                }
            }
            break;

            case C.tasks.CHECK_AVAILABLE_SERVICES: {
                CheckServicesResponse checkServicesResponse = (CheckServicesResponse) restActionResult.value;
                // The check result carries coordinates, and the address search runs on the map
                // fragment's model for that position. Its result returns as
                // C.tasks.SEARCH_ADDRESS_BY_POSITION.
                if (checkServicesResponse.status == ResponseStatus.OK && checkServicesResponse.available) {
                    Logger.INSTANCE.i("On check available services result: search address by position");

                    getMapFragment().getAddressSearchModel().searchAddressByPosition(getAddressSearchType(),
                            checkServicesResponse.address.latitude,
                            checkServicesResponse.address.longitude,
                            customerType);
                } else {
                    Logger.INSTANCE.i("On check available services result: set service unavailable state");

                    setServiceUnavailableStateView();
                }
            }
            break;

            case C.tasks.LOAD_DRIVERS_ROUTES: {
                DriverMapResponse response = (DriverMapResponse) restActionResult.value;
                // Cars are drawn only when the response is for the service selected now. A late
                // response for a service the user has since left is discarded.
                JobService selectedService = serviceSelectionFragment.getSelectedService();
                if (response.status == ResponseStatus.OK && (selectedService != null) &&
                        (selectedService.serverEntityId.equals(response.serviceId))) {
                    getMapFragment().addCarsOnMap(response.driverData, response.serviceId);
                }
            }
            break;

            case C.tasks.LOAD_SELECT_TERMINAL_LIST: {
                LoadRelatedAddressesResponse response = (LoadRelatedAddressesResponse) restActionResult.value;
                // An empty or failed list shows no picker. The response's terminal id is passed
                // along with the list.
                if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.addresses)){
                    showSelectTerminalPicker(response.parentAddress, response.terminalId, response.addresses);
                }
            }
            break;

            case C.tasks.LOAD_SELECT_TRAIN_MEETING_POINT_LIST: {
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) restActionResult.value;
                // Same handling as the terminal list, for train station meeting points.
                if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.meetingPoints)){
                    showSelectTerminalPicker(response.parentAddress, response.meetingPointId, response.meetingPoints);
                }
            }
            break;

            // CALCULATE_CURRENT_SERVICE_DELAY - selected service, CALCULATE_SERVICE_DELAY - other services
            case C.tasks.CALCULATE_SERVICE_DELAY:
            case C.tasks.CALCULATE_CURRENT_SERVICE_DELAY: {
                CalculateAvailableServiceDelayResponse response = (CalculateAvailableServiceDelayResponse) restActionResult.value;
                // OK maps to LOADED and every other status to UNAVAILABLE. The one exception is
                // PICKUP_CIRCUIT_LOCKED on a service whose offerService is false, which becomes
                // PREBOOK. A locked offer service stays UNAVAILABLE.
                DelayState delayState = response.status == ResponseStatus.OK ? DelayState.LOADED : DelayState.UNAVAILABLE;
                if ((response.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED) &&
                        BooleanUtils.isFalse(response.service.offerService)) {
                    delayState = DelayState.PREBOOK;
                }
                // Only the selected service's result (C.tasks.CALCULATE_CURRENT_SERVICE_DELAY)
                // drives the pin and the lock message. Results for the other services
                // (C.tasks.CALCULATE_SERVICE_DELAY) only update their carousel delays.
                if (taskId == C.tasks.CALCULATE_CURRENT_SERVICE_DELAY) {
                    setArrivalTime(response.delay);
                    if (response.status == ResponseStatus.PICKUP_CIRCUIT_LOCKED) {
                        Logger.INSTANCE.i("On calculate service delay result: pickup circuit locked");

                        showPickupCircuitLockedMsg(response.errorMessage);
                    } else if(BooleanUtils.isTrue(response.service.asapOnly)) {
                        updatePickupCircuitLockedMsg(serviceSelectionFragment.getSelectedServiceCarouselItem());
                    }
                }

                Logger.INSTANCE.i("On calculate service delay result: update delays");

                // Results for both task ids update the carousel entry for their own service.
                serviceSelectionFragment.setServiceDelay(response.delay, delayState,
                        response.service, response.offerService, response.errorMessage);
            }
            break;
        }
    }

    /**
     * Drops recent addresses that lack a latitude or longitude before drawing them. The filtered
     * list replaces the response's list. Nothing is drawn while the map fragment is missing.
     */
    public void updateRecentAddressesOverlay(RestActionResult restActionResult) {
        GetRecentAddressResponse response = (GetRecentAddressResponse) restActionResult.value;

        response.addresses = Lists.newArrayList(Iterables.filter(response.addresses,
                a -> a.fromLatitude != null && a.fromLongitude != null));

        SearchAddressOnMapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            mapFragment.addRecentAddressesOnMap(response.addresses, customerType);
        }
    }

    /**
     * Requires a non-null currentAddress. An airport or train station loads its own children. A
     * terminal or meeting point reloads its siblings through parentId and passes its own
     * addressId. Other sources load nothing.
     */
    private void loadCurrentAddressTerminals(){
        AddressSource source = currentAddress.source;
        if(source == AddressSource.AIRPORT) {
            addressSearchModel.loadTerminals(currentAddress, C.tasks.LOAD_SELECT_TERMINAL_LIST);

        } else if(source == AddressSource.AIRPORT_TERMINAL) {
            addressSearchModel.loadTerminals(currentAddress.parentId, currentAddress.addressId, C.tasks.LOAD_SELECT_TERMINAL_LIST);

        } else if(source == AddressSource.TRAIN) {
            addressSearchModel.loadTrainStationMeetingsPoints(currentAddress, customerType, C.tasks.LOAD_SELECT_TRAIN_MEETING_POINT_LIST);

        } else if(source == AddressSource.TRAIN_MEETING_POINT) {
            addressSearchModel.loadTrainStationMeetingsPoints(currentAddress.parentId, currentAddress.addressId, customerType, C.tasks.LOAD_SELECT_TRAIN_MEETING_POINT_LIST);
        }
    }

    /**
     * A restricted address ends the flow here: the state is shown as not allowed and
     * currentAddress stays null.
     */
    public void onSearchAddressReceived(Address address) {
        if (address.source == AddressSource.RESTRICTED_INTERNAL_ADDRESS) {
            setRestrictedAddressState();
            return;
        }
        // Terminal markers from an earlier transport address are cleared once the new address is
        // not a transport address.
        if (!JobHelper.isTransportAddress(address)) {
            SearchAddressOnMapFragment mapFragment = getMapFragment();
            if (mapFragment != null) {
                mapFragment.clearTerminalsMapOverlay();
            }
        }

        setCurrentAddress(address);

        // Pickup goes through the available-services load (C.tasks.LOAD_AVAILABLE_SERVICES), which
        // loads terminals itself. Other search types load terminals at once.
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            Logger.INSTANCE.i("On search address by position result: load available services");

            dataLoadingModel.loadAvailableServices(address, null, null);
        } else {
            loadCurrentAddressTerminals();
        }
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        // Every failure dismisses the progress dialog and lets the connection check mark the pin
        // and address bar.
        dismissProgressDialog();
        onCheckWsConnectionProblem(restActionResult);
        // A failed current-service delay stops the pin progress with no delay value.
        if (taskId == C.tasks.CALCULATE_CURRENT_SERVICE_DELAY) {
            setArrivalTime(null);
        }
        // On pickup screens the carousel shows its failed state for a null or unsuccessful result.
        if (getAddressSearchType() == AddressSearchType.PICKUP && 
                (restActionResult == null || 
                !restActionResult.isSuccessful())){
            serviceSelectionFragment.onUpdateServiceViewFailed();
        }
    }

    @Override
    public void onCheckWsConnectionProblem(@Nullable RestActionResult result) {
        // Skipped while the activity is finishing, so views are not updated during teardown.
        if (isFinishing()) {
            return;
        }

        if (result == null || !result.isSuccessful()) {
            currentPositionPin.setFailedState(PositionPinView.FailedState.NO_INTERNET_CONNECTION);
            // A null result or one with a networkError counts as a network problem. A failed
            // result without networkError passes false.
            mapAddressBarView.setNetworkProblemState(result == null || result.networkError != null);
        }
    }

    /**
     * Resets every view to the searching state. Clearing currentAddress makes setPickupAddress a
     * no-op and drops service results for an earlier search. Overrides must call this method.
     */
    @CallSuper
    public void startSearchAddress() {
        hideSelectTerminalPicker();
        hideConfirmAddressLayout();

        currentAddress = null;

        mapAddressBarView.setViewState(MapAddressBarView.ViewState.START_SEARCH_ADDRESS);
        currentPositionPin.startAddressSearch();
        // On pickup screens, old carousel delays and any lock message are cleared so they don't
        // show for the new position.
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            serviceSelectionFragment.resetServicesDelay();
            hidePickupCircuitLockedMsg();
        }
    }

    /**
     * Overrides must call this, since several states call it to end the address bar's search
     * display.
     */
    @CallSuper
    public void stopSearchAddress() {
        mapAddressBarView.setViewState(MapAddressBarView.ViewState.STOP_SEARCH_ADDRESS);
    }

    /**
     * Clears the address so it can't be confirmed, and shows the address-not-found pin along with
     * the not-allowed bar.
     */
    public void setRestrictedAddressState() {
        currentAddress = null;
        stopSearchAddress();

        mapAddressBarView.setNotAllowedState();
        currentPositionPin.stopProgress();
        currentPositionPin.setFailedState(PositionPinView.FailedState.ADDRESS_NOT_FOUND);
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            serviceSelectionFragment.onUpdateServiceViewFailed();
        }
    }

    /**
     * Shows the prebook pin only when all of these hold: a job date is set, a service is selected,
     * the service's offerService is not true (null counts), and pickupLaterButtonAvailable is
     * false. Otherwise the progress stops with the given delay, which may be null after a failure.
     */
    public void setArrivalTime(@Nullable Integer delay) {
        JobService selectedService = serviceSelectionFragment.getSelectedService();
        if (jobDate != null && selectedService != null &&
                !BooleanUtils.isTrue(selectedService.offerService) &&
                !getResources().getBoolean(R.bool.pickupLaterButtonAvailable)) {
            currentPositionPin.stopProgress();
            currentPositionPin.setFailedState(PositionPinView.FailedState.JOB_DATE_PREBOOK);
        } else {
            currentPositionPin.stopProgress(delay);
        }
    }

    /**
     * Stores the address, ends the search display and shows the address in the bar for the current
     * search type.
     */
    public void setCurrentAddress(Address currentAddress){
        Logger.INSTANCE.v("setCurrentAddress gotoLocation");

        this.currentAddress = currentAddress;

        stopSearchAddress();
        mapAddressBarView.setViewState(MapAddressBarView.ViewState.STOP_SEARCH_ADDRESS);
        mapAddressBarView.setCurrentAddress(currentAddress, getAddressSearchType());
    }

    /**
     * Each missing piece (map fragment, current terminal marker, its info view) ends the method
     * with only a log line.
     */
    private void onTerminalPickerVisible() {
        if (getMapFragment() == null) {
            Logger.INSTANCE.d("onTerminalsPickerVisible: map fragment is null");
            return;
        }
        if (getMapFragment().getCurrentTerminalMarker() == null) {
            Logger.INSTANCE.d("onTerminalsPickerVisible: current terminal marker is null");
            return;
        }
        if (getMapFragment().getCurrentTerminalMarker().getInfoView() == null) {
            Logger.INSTANCE.d("onTerminalsPickerVisible: current terminal info view is null");
            return;
        }
        TerminalAddressInfoView infoView = getMapFragment().getCurrentTerminalMarker().getInfoView();
        Rect terminalPickerRect = AppUtils.getRect(selectTerminalOnMapLayout);
        Rect infoRect = AppUtils.getRect(infoView);

        // Positive when the marker's info view reaches below the picker's top. For example, an
        // info bottom of 900 and a picker top of 860 give an overlap of 40.
        int overlapSize = infoRect.bottom - terminalPickerRect.top;

        // With an overlap of 40 and zero base padding, the map's bottom padding becomes 80 plus
        // 16dp. The pin rises by 40 plus 4dp from its current margin. No overlap leaves the map
        // and pin unchanged.
        if(overlapSize > 0) {
            getMapFragment().getMap().setPadding(0, currentMapPadding,
                    0, 2 * overlapSize + currentMapPadding + AppUtils.dpToPx(16));
            // Marker positions are refreshed after the padding changes, then the picker's current
            // address is selected again on the map.
            getMapFragment().updateMarkersProjection();
            getMapFragment().selectTerminal(selectTerminalOnMapLayout.getCurrentSelectedAddress());
            animatePinBottomMargin(((RelativeLayout.LayoutParams) currentPositionPin.getLayoutParams()).bottomMargin
                    + overlapSize + AppUtils.dpToPx(4));
        }
    }

    /**
     * Animates the pin's bottom margin from its current value to the target over 200 ms at a
     * linear rate. The same layout params object is changed and set again on each frame.
     */
    private void animatePinBottomMargin(int to) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) currentPositionPin.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(lp.bottomMargin, to);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            lp.bottomMargin = (int) animation.getAnimatedValue();
            currentPositionPin.setLayoutParams(lp);
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * The confirm panel drops by its own height after 150 ms. The bottom layout drops right away
     * by that height minus the panel's bottom padding. For example, a height of 200 and padding of
     * 24 move it 176.
     */
    public void hideConfirmAddressLayout() {
        confirmAddressLayout.animate()
                .translationY(confirmAddressLayout.getHeight())
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(150);
        bottomLayout.animate()
                .translationY(confirmAddressLayout.getHeight() - confirmAddressLayout.getPaddingBottom())
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(0)
                .start();
    }

    /**
     * Does nothing while the terminal picker is attached, so the two bottom panels never show
     * together. The confirm panel moves back at once and the bottom layout follows 50 ms later.
     */
    public void showConfirmAddressLayout() {
        if (selectTerminalOnMapLayout != null) return;
        confirmAddressLayout.animate()
                .translationY(0)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(0);

        bottomLayout.animate()
                .translationY(0)
                .setStartDelay(50)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    /**
     * Empty hook that subclasses can use to show the job date for the chosen service.
     */
    public void updateJobDateView(JobService service) {

    }

    public void startCalculateArrivalDelay() {
        currentPositionPin.startProgress();
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            hidePickupCircuitLockedMsg();
        }
    }

    /**
     * Sets the service-unavailable state for a failed or negative service check.
     */
    public void setServiceUnavailableStateView() {
        stopSearchAddress();
        currentPositionPin.setFailedState(PositionPinView.FailedState.SERVICE_UNAVAILABLE);
        mapAddressBarView.setViewState(MapAddressBarView.ViewState.SERVICE_UNAVAILABLE);
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            serviceSelectionFragment.onUpdateServiceViewFailed();
        }
    }

    /**
     * Shows the same pin, bar and carousel state as setServiceUnavailableStateView, for an area
     * with services but none for this customer type.
     */
    public void setServiceAvailableButEmptyStateView() {
        stopSearchAddress();
        currentPositionPin.setFailedState(PositionPinView.FailedState.SERVICE_UNAVAILABLE);
        mapAddressBarView.setViewState(MapAddressBarView.ViewState.SERVICE_UNAVAILABLE);
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            serviceSelectionFragment.onUpdateServiceViewFailed();
        }
    }

    /**
     * Must open the details screen for the chosen address. It is the last step for most stops
     * created here.
     */
    public abstract void startAddressDetailsActivity(Address currentAddress);

    /**
     * The address goes inside a nested bundle under "data". ADD_MANUAL_ADDRESS in onActivityResult
     * reads back the same bundle and takes the caption from "TEXT".
     */
    public void addManualAddress(Address address) {
        Logger.INSTANCE.i("Add manual address");

        Bundle bundle = new Bundle();
        bundle.putSerializable("ADDRESS", address);

        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "ADD_MANUAL_ADDRESS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, C.requests.ADD_MANUAL_ADDRESS);
    }

    /**
     * The list is copied into an ArrayList because List itself is not Serializable and the extra
     * needs a Serializable value. The chosen entry returns under C.requests.CREATE_NEW_STOP.
     */
    private void showTerminalsDialog(List<Address> terminals, String airportCaption, AddressSource addressSource) {
        Logger.INSTANCE.i("Show terminals dialog");

        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG",
                addressSource == AddressSource.AIRPORT_TERMINAL ? "TERMINALS_FRAGMENT" : "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", getAddressSearchType());
        intent.putExtra("TERMINALS", new ArrayList<>(terminals));
        intent.putExtra("PARENT_ADDRESS_NAME", airportCaption);
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    @Override
    public void onCreateNewStop(CustomerType customerType, Address address) {
        // A ship terminal first loads its berths, with the result arriving as
        // C.tasks.LOAD_BERTH_LIST. Every other address opens details directly.
        if (address.source == AddressSource.SHIP_TERMINAL) {
            getMapFragment().getAddressSearchModel().loadBerths(address);
        } else {
            startAddressDetailsActivity(address);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        switch (requestCode) {
            // terminals dialog
            case C.requests.CREATE_NEW_STOP:
                if (data != null) {
                    // A null data intent leaves this case without creating a stop, whatever the
                    // result code.
                    CustomerType customerType = this.customerType;
                    // RESULT_OK keeps the current customer type. C.results.CUSTOMER_TYPE_CHANGED
                    // takes the type returned by the dialog. Any other code is passed to the
                    // superclass and no stop is created.
                    if (resultCode == RESULT_OK) {
                        customerType = this.customerType;
                    } else if (resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                        customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
                    } else {
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    // The address from the dialog creates the stop with the chosen type. A ship
                    // terminal from the list goes on to load berths.
                    onCreateNewStop(customerType, (Address) data.getSerializableExtra("ADDRESS"));
                }
                break;

            // manual address
            case C.requests.ADD_MANUAL_ADDRESS:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getBundleExtra("data");
                    // The manual entry screen is expected to return the same "data" bundle it
                    // received. Without an address in it, nothing happens.
                    Address address = (Address) bundle.getSerializable("ADDRESS");

                    if (address != null) {
                        address.caption = data.getStringExtra("TEXT");
                        onCreateNewStop(customerType, address);
                    }
                }
                break;

            // location permission required message
            case C.requests.ASK_LOCATION_PERMISSION: {
                Logger.INSTANCE.i("asking location permission: active now dialog positive click");

                // The request runs on any result code from the explanation screen. Permissions are
                // requested with C.requests.PERMISSION_LOCATION, which onRequestPermissionsResult
                // handles.
                prefs.edit().putBoolean("PERMISSION_REQUESTED_LOCATION", true).apply();
                // Only the permissions still denied are requested. The asked flag is saved first,
                // so a later denial without a rationale sends the user to settings.
                List<String> deniedPermissions = PermissionsUtils.getDeniedLocationPermissions(BaseSearchAddressOnMapActivity.this);
                ActivityCompat.requestPermissions(
                        BaseSearchAddressOnMapActivity.this,
                        deniedPermissions.toArray(new String[deniedPermissions.size()]),
                        C.requests.PERMISSION_LOCATION
                );
            }
            break;

            // app settings transfer
            case C.requests.ASK_APP_SETTINGS_TRANSFER:
                // Any other result code from the transfer screen leaves the user on the map.
                if (resultCode == RESULT_OK) {
                    Logger.INSTANCE.i("transferring user to application settings");

                    AppUtils.openAndroidAppSettingsScreen(BaseSearchAddressOnMapActivity.this);
                }
                break;

            // service info carousel; result code holds the selected position
            case C.requests.SELECT_SERVICE:

                // RESULT_OK means no change. Any other code, 0 included, becomes the carousel
                // position to select. The result is ignored while no address is set.
                if (currentAddress != null && resultCode != RESULT_OK) {
                    serviceSelectionFragment.setSelection(resultCode);
                }

                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Null entries are skipped. An empty list returns false. For example, a list of one RETAIL
     * service with a corporate customer type returns false.
     */
    public boolean isAnyServiceForCustomerExists(List<JobService> services, CustomerType customerType) {
        return Iterables.tryFind(services, service -> service != null && service.customerType == customerType).isPresent();
    }

    /**
     * Runs only on pickup screens. The first time, with nothing selected and a "JOB_CONTEXT"
     * extra, it selects the carousel entry whose server id matches the job's service. Finding no
     * match (-1) leaves the fragment's own selection in place.
     */
    public void updateServiceView(ArrayList<ServiceItem> services) {
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            if (serviceSelectionFragment.getSelectedService() == null &&
                    getIntent().hasExtra("JOB_CONTEXT")) {
                serviceSelectionFragment.updateServiceView(services);

                int serviceIndex =
                        ArrayUtils.indexInArray(services,
                                ((JobContext)getIntent().getSerializableExtra("JOB_CONTEXT")).service,
                                (element, service) -> element.service.serverEntityId.equals(service.serverEntityId));
                if (serviceIndex != -1) {
                    serviceSelectionFragment.setSelection(serviceIndex);
                }
            } else {
                serviceSelectionFragment.updateServiceView(services);
            }
        }
    }

    @Override
    public void onServiceChanged(ServiceCarouselItem serviceCarouselItem) {
        // The pin changes only once the new service has a received delay. Services still loading
        // leave the pin as it is.
        if (DelayState.isDelayReceivedState(serviceCarouselItem.delayState)) {
            if (jobDate != null && !BooleanUtils.isTrue(serviceCarouselItem.serviceItem.service.offerService)
                    && !getResources().getBoolean(R.bool.pickupLaterButtonAvailable)) {
                currentPositionPin.setFailedState(PositionPinView.FailedState.JOB_DATE_PREBOOK);
            } else {
                currentPositionPin.setDelayValue(serviceCarouselItem.delay);
            }
        }

        updatePickupCircuitLockedMsg(serviceCarouselItem);
        // Each selection change also refreshes the lock message and job date hook, and schedules a
        // debounced car reload for the new service.
        updateJobDateView(serviceCarouselItem.serviceItem.service);

        loadDriverRoutes();
    }

    /**
     * With no selected service the message is hidden. PREBOOK shows the asap-only-and-locked text
     * for asap-only services, otherwise the item's own error. An asap-only service with a job date
     * shows the asap-only text. Anything else hides the message.
     */
    public void updatePickupCircuitLockedMsg(ServiceCarouselItem serviceCarouselItem) {
        if (serviceSelectionFragment.getSelectedService() != null) {
            if (serviceCarouselItem.delayState == DelayState.PREBOOK) {
                if (BooleanUtils.isTrue(serviceSelectionFragment.getSelectedService().asapOnly)) {
                    showPickupCircuitLockedMsg(
                            getString(R.string.serviceSelection_confirmAsapOnlyAndLocked));
                } else {
                    showPickupCircuitLockedMsg(serviceCarouselItem.errorMsg);
                }
            } else if (BooleanUtils.isTrue(serviceSelectionFragment.getSelectedService().asapOnly) && jobDate != null){
                showPickupCircuitLockedMsg(
                        getString(R.string.serviceSelection_confirmAsapOnly));
            } else {
                hidePickupCircuitLockedMsg();
            }
        } else {
          hidePickupCircuitLockedMsg();
        }
    }

    /**
     * The carousel screen returns the chosen position as its result code under
     * C.requests.SELECT_SERVICE.
     */
    @Override
    public void onServiceClicked(ArrayList<ServiceCarouselItem> serviceCarouselItems, int initialPosition) {
        Logger.INSTANCE.i("onServiceClicked: show service info carousel screen");

        Bundle bundle = new Bundle(2);
        bundle.putSerializable("SERVICE_CAROUSEL_ITEMS", serviceCarouselItems);
        bundle.putSerializable("SERVICE_CAROUSEL_POSITION", initialPosition);

        openActionActivity("SERVICE_INFO_CAROUSEL_FRAGMENT",
                C.requests.SELECT_SERVICE, bundle);
    }

    /**
     * Assumes the pin view is a CurrentPositionPin. The reason argument is not used.
     */
    public void onStartDragMap(int reason) {
        CurrentPositionPin currentPositionPinCircle = (CurrentPositionPin) currentPositionPin;
        currentPositionPinCircle.startPinUpAnimation();
    }

    /**
     * Drops the pin and schedules a debounced car reload for the new visible area.
     */
    public void onStopDragMap() {
        CurrentPositionPin currentPositionPinCircle = (CurrentPositionPin) currentPositionPin;
        currentPositionPinCircle.startPinDownAnimation();
        loadDriverRoutes();
    }

    /**
     * A pickup-only debounce. Each call cancels the pending message and sends a new one, so calls
     * 300 ms apart produce a single request 1000 ms after the last call.
     */
    public void loadDriverRoutes() {
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            if (displayCarsOnMapEnabled()) {
                loadDriverRoutesHandler.removeMessages(LOAD_DRIVER_ROUTES_MESSAGE);
                loadDriverRoutesHandler.sendMessageDelayed(
                        loadDriverRoutesHandler.obtainMessage(LOAD_DRIVER_ROUTES_MESSAGE),
                        LOAD_DRIVER_ROUTES_DELAY);
            }
        }
    }

    /**
     * Releases the models built by this instance. Called from onDestroy after the observers are
     * removed.
     */
    public void releaseAllActiveModels() {
        dataLoadingModel.release();
        calculateModel.release();
        addressSearchModel.release();
    }

    public void hidePickupCircuitLockedMsg() {
        // Skipped when already transparent. Both calls to animate() return the view's single
        // animator, so the fade and the 100-pixel slide run together over 350 ms.
        if (pickupCircuitLockLayout.getAlpha() != 0) {
            ViewPropertyAnimator animAlpha = pickupCircuitLockLayout.animate();
            animAlpha.alpha(0).setDuration(350);
            ViewPropertyAnimator animTranslateY = pickupCircuitLockLayout.animate();
            animTranslateY.translationY(100).setDuration(350).start();
        }
    }

    /**
     * Reloads the service list for the customer type and refreshes the carousel, then sends one
     * delay request per service with the current address and requestId. An empty list sends no
     * request.
     */
    public void calculateServiceDelay() {
        List<JobService> serviceList = actionExecutor.execute(new GetAvailableServiceListAction(customerType));
        ArrayList<ServiceItem> serviceViewList =  new ArrayList<>(actionExecutor.execute(new GetServiceItemsAction(serviceList)));
        updateServiceView(serviceViewList);
        JobService selectedService = serviceSelectionFragment.getSelectedService();
        if (ArrayUtils.isNotEmpty(serviceList)) {
            // A selection missing from the new list falls back to the first service. For example,
            // with services [A, B] and C selected, A gets the current-delay request and B the
            // other one.
            if (selectedService == null || !serviceList.contains(selectedService)) {
                selectedService = serviceList.get(0);
            }
            updateJobDateView(selectedService);
            // The selected service is requested under C.tasks.CALCULATE_CURRENT_SERVICE_DELAY and
            // every other service under C.tasks.CALCULATE_SERVICE_DELAY. onTaskSucceeded uses these
            // ids to tell the results apart.
            calculateModel.calculateAvailableServiceDelay(currentAddress, selectedService, customerType,
                    BookingOperationType.CREATE, null, requestId, C.tasks.CALCULATE_CURRENT_SERVICE_DELAY);

            for (JobService service : serviceList) {
                if (!service.equals(selectedService)) {
                    calculateModel.calculateAvailableServiceDelay(currentAddress, service, customerType,
                            BookingOperationType.CREATE, null, requestId, C.tasks.CALCULATE_SERVICE_DELAY);
                }
            }
        }
    }

    public void showPickupCircuitLockedMsg(String message) {
        // When not fully visible, it jumps 100 pixels down and animates up and in over 350 ms.
        if (pickupCircuitLockLayout.getAlpha() != 1) {
            pickupCircuitLockLayout.setTranslationY(100);

            ViewPropertyAnimator animAlpha = pickupCircuitLockLayout.animate();
            animAlpha.alpha(1).setDuration(350);
            ViewPropertyAnimator animTranslateY = pickupCircuitLockLayout.animate();
            animTranslateY.translationY(0).setDuration(350).start();
        }
        // Empty text keeps the previous message. Otherwise the trimmed text replaces it.
        if (StringUtils.isNotEmpty(message)) {
            pickupCircuitLockTextView.setText(message.trim());
        }
    }

    /**
     * Takes a screenshot of this screen scaled to 0.35, blurred with radius 5.5 and tinted with
     * the overlay color, and stores it. Only then does it start the action activity. The result
     * returns through onActivityResult with requestCode.
     */
    public void openActionActivity(String fragmentContentTag, int requestCode, @Nullable final Bundle bundle) {
        ScreenshotBuilder screenshotBuilder = new ScreenshotBuilder();
        screenshotBuilder
                .setRoot(BaseSearchAddressOnMapActivity.this)
                .considerStatusBarHeight(false)
                .setOverlayColorResource(R.color.action_activity_overlay_bg)
                .setBluringImageScale(0.35f)
                .setBlurRadius(5.5f)
                .setOnReadyCallback(new ScreenshotBuilder.ScreenshotReadyCallback() {
                    @Override
                    public void onScreenshotReady(Bitmap bitmap) {
                        storageBean.store("BLURRED_MAIN_SCREEN_IMAGE", bitmap);

                        Intent intent = new Intent(getBaseContext(), baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", fragmentContentTag);
                        intent.putExtra("CUSTOMER_TYPE", customerType);
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        startActivityForResult(intent, requestCode);
                    }
                })
                .take();
    }

    /**
     * Both flags must be true, and a missing key counts as false. Until system settings have
     * loaded for this launch, no cars are requested.
     */
    private boolean displayCarsOnMapEnabled() {
        return prefs.getBoolean("CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED", false) &&
                prefs.getBoolean("DISPLAY_CARS_ON_MAP", false);
    }

    /**
     * Pickup only. Clears everything on the handler, then posts a runnable that triggers a
     * debounced route load and reposts itself. The period is stored in seconds, so the default of
     * 20 gives 20000 ms between loads until onPause or onDestroy clears the handler.
     */
    private void scheduleLoadDriverRoutes(long delay) {
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            if (displayCarsOnMapEnabled()) {
                loadDriverRoutesHandler.removeCallbacksAndMessages(null);
                loadDriverRoutesHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadDriverRoutes();
                        // refresh period is stored in seconds
                        loadDriverRoutesHandler.postDelayed(this,
                                prefs.getInt("CARS_ON_MAP_REFRESH_PERIOD", 20) * 1000);
                    }
                }, delay);
            }
        }
    }
}
