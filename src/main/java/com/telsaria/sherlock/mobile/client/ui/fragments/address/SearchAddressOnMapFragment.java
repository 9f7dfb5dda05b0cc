/*
 * Backs an address-picking map screen. After a logged-in user moves the camera, a 200 ms debounced
 * stage takes the overlay's selected recent address or runs GetRecentAddressAction. Only when that
 * finds nothing does a second stage, 1000 ms later, ask AddressSearchModel. Both stages share the
 * `timer` field and act only while it still holds their own Timer, so a newer camera change
 * supersedes older searches. The fragment also draws animated car markers from driver routes,
 * rescales them on zoom, and forwards camera events to two overlays and the host activity, which
 * is cast to BaseSearchAddressOnMapActivity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.maps.android.ui.IconGenerator;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.AnimatedCar;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.MarkerPositionAnimator;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.RecentAddressesMapOverlayLayout;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.TerminalAddressMarker;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.TerminalAddressesMapOverlayLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

/**
 * Implements OnCameraMoveListener so that onCameraMove runs on each camera frame; the listener is
 * registered in onMapReady.
 */
public class SearchAddressOnMapFragment extends ClientMapFragment
        implements GoogleMap.OnCameraMoveListener {

    /**
     * Filled by SearchAddressOnMapFragment_Metacode; used to run GetRecentAddressAction, whose
     * result is read straight from execute on the UI thread.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Milliseconds between a camera change and the local recent-address lookup.
     */
    public static final int LOCAL_SEARCH_ADDRESS_DELAY = 200;
    /**
     * Counted from the moment the local stage finds nothing, so a server search starts about 1200
     * ms after the camera settles.
     */
    public static final int SERVER_SEARCH_ADDRESS_DELAY = 1000;
    /**
     * Car markers sit at z-index 0, so markers added with a higher z-index draw above them.
     */
    public static final int CAR_MARKER_Z_INDEX = 0;
    public static final int RECENT_ADDRESS_MARKER_Z_INDEX = 1;

    /**
     * The recent-address overlay, the terminal overlay and every car added in addCarsOnMap all
     * share this animator.
     */
    protected MarkerPositionAnimator markerPositionAnimator = new MarkerPositionAnimator();

    protected RecentAddressesMapOverlayLayout recentAddressesMapOverlay;
    protected TerminalAddressesMapOverlayLayout terminalAddressesMapOverlay;

    /**
     * Read from the intent extra "ADDRESS_TYPE"; PICKUP switches performSearchAddress to a service
     * check and enables the car icon generator.
     */
    private AddressSearchType addressSearchType;

    /**
     * Holds the Timer of the pending search stage, or null after resetTimer; fired tasks compare
     * it with their own Timer to learn whether they still own the search.
     */
    private Timer timer;

    /**
     * This and generator are created only for PICKUP, so getScaledCarIcon, and with it car
     * markers, needs that search type.
     */
    private AppCompatImageView serviceImageView = null;
    private List<AnimatedCar> carList = new ArrayList<>();

    /**
     * Last zoom seen by onCameraMove, so that a pan alone does not trigger a rescale.
     */
    private float mapZoomSnapshot;

    private IconGenerator generator;

    /**
     * Runs the server-side searches; activities observe it through addActiveModelListeners.
     */
    protected AddressSearchModel addressSearchModel = new AddressSearchModel();

    /**
     * The map options travel in the fragment arguments under the key "MapOptions".
     */
    public static SearchAddressOnMapFragment newInstance(GoogleMapOptions options) {
        SearchAddressOnMapFragment fragment = new SearchAddressOnMapFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already true while the base class's
        // onCreate runs.
        myLocationEnable = true;

        super.onCreate(savedInstanceState);

        // If the extra is missing this stays null, and every non-PICKUP path treats it as a plain
        // address search.
        addressSearchType = (AddressSearchType) getActivity().getIntent().getSerializableExtra("ADDRESS_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        recentAddressesMapOverlay = new RecentAddressesMapOverlayLayout(requireContext());
        recentAddressesMapOverlay.setMarkerPositionAnimator(markerPositionAnimator);

        terminalAddressesMapOverlay = new TerminalAddressesMapOverlayLayout(requireContext());
        terminalAddressesMapOverlay.setMarkerPositionAnimator(markerPositionAnimator);

        // The overlays are attached to the view only when the root is a FrameLayout; they are
        // still bound to the map in onMapReady either way.
        if (rootView instanceof FrameLayout) {
            FrameLayout overlayParent = (FrameLayout) rootView;
            overlayParent.addView(recentAddressesMapOverlay);
            overlayParent.addView(terminalAddressesMapOverlay);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps the Google watermark above the navigation bar by padding it with the bar's bottom
        // inset each time insets are applied.
        InsetsExtensionsKt.doOnApplyWindowInsets(view, (v, windowInsetsCompat, initialPadding, initialMargins) -> {
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
            setGoogleWatermarkBottomPadding(insets.bottom);
            return windowInsetsCompat;
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);

        map.setOnCameraMoveListener(this);

        recentAddressesMapOverlay.bindGoogleMapFragment(map);
        terminalAddressesMapOverlay.bindGoogleMapFragment(map);

        ((BaseSearchAddressOnMapActivity) getActivity()).onMapReady(map);

        // Seeds the snapshot with the starting zoom, so the first onCameraMove reports a change
        // only if the zoom really moved.
        mapZoomSnapshot = map.getCameraPosition().zoom;

        // Returning true for car markers consumes the click and suppresses the map's default
        // marker behaviour; other markers keep the default.
        map.setOnMarkerClickListener(marker -> {
            Logger.INSTANCE.v("onMarkerClick");
            AnimatedCar animatedCar = Iterables.find(carList, car -> car.getCarMarker().equals(marker), null);
            if (animatedCar != null && animatedCar.isDebugMode()) {
                Polyline line = null;
                // A red route line is drawn only when the car is not already showing its route;
                // otherwise logRoute receives null.
                if (!animatedCar.isShowRoute()) {
                    line = map.addPolyline(new PolylineOptions().addAll(animatedCar.getRoute())
                            .width(5).color(Color.RED));
                }
                animatedCar.logRoute(line);
            }
            return animatedCar != null;
        });
    }

    @Override
    public void initViews(GoogleMap map) {
        super.initViews(map);

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only pickup screens build the car icon: the drawable at AnimatedCar's marker size, with
        // the bubble background removed so makeIcon renders just the image.
        if (addressSearchType == AddressSearchType.PICKUP) {
            serviceImageView = new AppCompatImageView(requireContext());
            serviceImageView.setImageResource(R.drawable.ic_car_on_map);
            serviceImageView.setLayoutParams(new FrameLayout.LayoutParams(AnimatedCar.MARKER_WIDTH, AnimatedCar.MARKER_HEIGHT));

            generator = new IconGenerator(requireContext());
            generator.setContentView(serviceImageView);
            generator.setBackground(null);
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        super.onCameraMoveStarted(i);
        Logger.INSTANCE.d("onCameraMoveStarted");
        // Moves made while the overlay is pulling the camera onto a marker are not reported to the
        // activity as drag start or stop.
        if (recentAddressesMapOverlay.getState() != RecentAddressesMapOverlayLayout.State.PULLING_TO_MARKER) {
            BaseSearchAddressOnMapActivity baseActivity = (BaseSearchAddressOnMapActivity) getActivity();
            baseActivity.onStartDragMap(i);
        }
    }

    @Override
    public void onUserCameraChange() {
        super.onUserCameraChange();

        // Forwarded only when the host activity opts in by implementing
        // OnUserCameraChangeListener.
        if (getActivity() instanceof OnUserCameraChangeListener) {
            ((OnUserCameraChangeListener) getActivity()).onUserCameraChange();
        }
    }

    @Override
    public void onCameraPositionChange(CameraPosition cameraPosition) {
        super.onCameraPositionChange(cameraPosition);
        Logger.INSTANCE.d("onCameraPositionChange");

        // Guests get no address search; performSearchAddress repeats the check because it is
        // public.
        if (ProfileUtils.checkAlreadyLogin()) {
            startSearchAddress(cameraPosition);
        }
    }

    @Override
    public void onCameraIdleEvent(GoogleMap googleMap) {
        super.onCameraIdleEvent(googleMap);
        Logger.INSTANCE.d("onCameraIdleEvent");

        if (recentAddressesMapOverlay.getState() != RecentAddressesMapOverlayLayout.State.PULLING_TO_MARKER) {
            BaseSearchAddressOnMapActivity baseSearchAddressOnMapActivity = (BaseSearchAddressOnMapActivity) getActivity();
            baseSearchAddressOnMapActivity.onStopDragMap();
        }
        // The overlays are told that movement stopped whatever the pull state is.
        recentAddressesMapOverlay.onMapMoveStopped();
        terminalAddressesMapOverlay.onMapMoveStopped();
    }

    @Override
    public void onCameraMove() {
        // Any difference in the float zoom, however small, counts as a zoom change and reloads
        // driver routes.
        float mapZoom = getMap().getCameraPosition().zoom;
        if (mapZoomSnapshot != mapZoom) {
            onMapZoomChanged(mapZoom);
            mapZoomSnapshot = mapZoom;
        }

        recentAddressesMapOverlay.onMapMove();
        terminalAddressesMapOverlay.onMapMove();
    }

    @Override
    public void onUserTouchUp() {
        super.onUserTouchUp();
    }

    @Override
    public void onUserTouchDown() {
        super.onUserTouchDown();
    }

    public void addActiveModelListeners(BaseSearchAddressOnMapActivity activity) {
        addressSearchModel.registerObserver(activity);
    }

    public void removeActiveModelListeners(BaseSearchAddressOnMapActivity activity) {
        // The model is released only when the activity is finishing, not when it is merely paused
        // or recreated.
        addressSearchModel.unregisterObserver(activity);
        if (activity.isFinishing()) {
            addressSearchModel.release();
        }
    }

    /* Map dragging and geocoding results */
    public void startLocalAddressSearch() {
        // Does nothing before the map exists. Unlike the camera-change path, it does not go
        // through resetTimer, so a pending timer is cancelled without releasing the model.
        GoogleMap map = getMap();
        if (map != null) {
            CameraPosition cameraPosition = map.getCameraPosition();
            startSearchAddressLocal(cameraPosition);
        }
    }

    private void startSearchAddress(CameraPosition cameraPosition) {
        // Releasing first drops any server search still pending from the previous camera position.
        resetTimer();
        startSearchAddressLocal(cameraPosition);
    }

    private void resetTimer() {
        // The model is released only when a timer was pending; with a null timer there is nothing
        // in flight.
        if (timer != null) {
            timer.cancel();
            timer = null;
            addressSearchModel.release();
        }
    }

    private void startSearchAddressLocal(CameraPosition cameraPosition) {
        if (timer != null) {
            timer.cancel();
        }
        // The local copy lets the delayed code check by identity that no later search has replaced
        // this Timer.
        Timer scheduled = timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling from inside its own task lets this Timer's thread stop after this
                // single run.
                scheduled.cancel();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment can detach during the delay, and a later camera change
                            // can replace this timer once it has fired, so both are checked again
                            // on the UI thread.
                            if (isAdded() && getActivity() != null && timer == scheduled) {

                                // The activity hears that a search began before any result or
                                // fallback.
                                BaseSearchAddressOnMapActivity activity = (BaseSearchAddressOnMapActivity) getActivity();
                                activity.startSearchAddress();

                                Address recentAddress;
                                // A recent-address marker the overlay has currently selected wins
                                // over any lookup.
                                if (recentAddressesMapOverlay.getCurrentMarker() != null) {
                                    recentAddress = recentAddressesMapOverlay.getCurrentMarker().getRecentAddress();
                                } else {
                                    recentAddress = null;
                                }

                                if (recentAddress == null) {

                                    LatLng target = cameraPosition.target;
                                    float zoom = cameraPosition.zoom;
                                    // The customer type is read from the intent on each search and
                                    // may be null.
                                    CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");

                                    Address foundAddress = actionExecutor
                                            .execute(new GetRecentAddressAction(addressSearchType, customerType, target, zoom));

                                    // No local match: resetTimer cancels this stage's Timer and
                                    // releases the model, then the server stage installs a new
                                    // Timer.
                                    if (foundAddress == null) {
                                        resetTimer();
                                        startSearchAddressServer(cameraPosition);
                                    } else {
                                        // The result carries the exact camera target in
                                        // fromLongitude and fromLatitude, not the saved address's
                                        // own position.
                                        foundAddress.fromLongitude = target.longitude;
                                        foundAddress.fromLatitude = target.latitude;
                                        // The Handler is created on the UI thread here, so
                                        // delivery also runs there, 300 ms later.
                                        new Handler().postDelayed(() -> activity.onSearchAddressReceived(foundAddress), 300);
                                    }
                                } else {
                                    recentAddress.fromLongitude = cameraPosition.target.longitude;
                                    recentAddress.fromLatitude = cameraPosition.target.latitude;
                                    new Handler().postDelayed(() -> activity.onSearchAddressReceived(recentAddress), 300);
                                }

                            }
                        }
                    });
                }
            }
        }, LOCAL_SEARCH_ADDRESS_DELAY);
    }

    private void startSearchAddressServer(CameraPosition cameraPosition) {
        // The caller's resetTimer has already cleared the old Timer; this one becomes the owner
        // that later camera changes can replace.
        Timer scheduled = timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A camera change within the 1000 ms wait swaps `timer`, so this stale
                            // position is dropped.
                            if (isAdded() && getActivity() != null && timer == scheduled) {
                                LatLng target = cameraPosition.target;
                                CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
                                performSearchAddress(target.latitude, target.longitude, customerType);
                            }
                        }
                    });
                }
            }
        }, SERVER_SEARCH_ADDRESS_DELAY);
        // The timer's thread ends once its single task has run.
        scheduled.schedule(new TimerTask() {
            @Override
            public void run() {
                scheduled.cancel();
            }
        }, SERVER_SEARCH_ADDRESS_DELAY);
    }

    public AddressSearchModel getAddressSearchModel() {
        return addressSearchModel;
    }

    public void performSearchAddress(double latitude, double longitude, CustomerType customerType) {
        if (!ProfileUtils.checkAlreadyLogin()) return;

        // For pickup, an Address holding only the coordinates goes to the service-availability
        // check; every other type is reverse-geocoded by position.
        if (addressSearchType == AddressSearchType.PICKUP) {
            Address center = new Address();
            center.latitude = latitude;
            center.longitude = longitude;
            addressSearchModel.checkAvailableServices(center, customerType);
        } else {
            addressSearchModel.searchAddressByPosition(addressSearchType, latitude, longitude, customerType);
        }
    }
    /* Map dragging and geocoding results */



    public void addRecentAddressesOnMap(List<RecentAddress> recentAddresses, CustomerType customerType) {
        Logger.INSTANCE.d("addRecentAddressesOnMap: " + Iterables.size(recentAddresses));
        // Marker creation and placement are handled by the overlay.
        recentAddressesMapOverlay.createMarkers(recentAddresses, customerType);
    }

    public void addTerminalAddressesOnMap(Address parentAddress, List<? extends Address> terminals) {
        terminalAddressesMapOverlay.createMarkers(parentAddress, terminals);
    }

    public void selectTerminal(Address parentAddress) {
        terminalAddressesMapOverlay.selectTerminal(parentAddress);
    }

    public void clearTerminalsMapOverlay() {
        terminalAddressesMapOverlay.clear();
    }

    /**
     * Only the terminal overlay is re-projected here.
     */
    public void updateMarkersProjection() {
        terminalAddressesMapOverlay.updateMarkersProjection();
    }

    public @Nullable TerminalAddressMarker getCurrentTerminalMarker() {
        return terminalAddressesMapOverlay.getCurrentMarker();
    }

    /**
     * Reconciles cars with new routes. Say cars A and B exist and routes hold A and C. A gets its
     * new route and serviceId, and C gets a marker. B hides only if its serviceId differs from the
     * new one. The caller's routes list loses its matched entries.
     */
    public void addCarsOnMap(List<DriverRouteDto> routes, UUID serviceId) {
        // Drop cars that have already been hidden
        Iterables.removeIf(carList, o -> o.isHidden());

        List<DriverRouteDto> removedRoutesFromList = new ArrayList<>();
        for (AnimatedCar car : carList) {
            DriverRouteDto dto = Iterables.find(routes, dt -> car.getDriverId().equals(dt.driverId), null);
            if (dto != null) {
                car.updateRoute(dto);
                car.setServiceId(serviceId);
                removedRoutesFromList.add(dto);
            } else {
                if (!car.getServiceId().equals(serviceId)) car.startHideAnimation();
            }
        }
        routes.removeAll(removedRoutesFromList);

        // In debug mode car markers respond to clicks by drawing and logging their route.
        boolean debugMode = requireContext().getResources().getBoolean(R.bool.debugMode);

        AnimatedCar car;
        for (DriverRouteDto route : routes) {
            // Routes with fewer than two points get no car.
            if (route.routeData.size() > 1) {
                DriverRouteData startPoint = route.routeData.get(0);
                // The marker starts fully transparent at the route's first point, centred on it
                // and flat so it turns with the map.
                Marker carMarker = getMap().addMarker(new MarkerOptions()
                        .position(new LatLng(startPoint.latitude, startPoint.longitude))
                        .anchor(0.5f, 0.5f)
                        .alpha(0)
                        .zIndex(CAR_MARKER_Z_INDEX)
                        .flat(true)
                        .icon(getScaledCarIcon(getMap().getCameraPosition().zoom)));

                car = new AnimatedCar(carMarker, route, serviceId, debugMode);

                carList.add(car);
                markerPositionAnimator.addSubscriber(car);
            }
        }
    }

    @Nullable
    public List<UUID> getVisibleDriversOnMap() {
        // A car counts as visible when its projected point lies within the device screen's width
        // and height, edges included; cars without a position are skipped.
        Projection projection = getMap().getProjection();
        int screenWidth = AppUtils.getScreenWidth();
        int screenHeight = AppUtils.getScreenHeight();

        List<AnimatedCar> animatedCars = Lists.newArrayList(Iterables.filter(carList, car -> {
            LatLng position = car.getCurrentPosition();
            if (position == null) return false;
            Point point = projection.toScreenLocation(position);
            return point.x >= 0 && point.y >= 0 && point.x <= screenWidth
                    && point.y <= screenHeight;
        }));

        // Returns null rather than an empty list when no car is on screen.
        return ArrayUtils.isNotEmpty(animatedCars)
                ? Lists.newArrayList(Iterables.transform(animatedCars, AnimatedCar::getDriverId))
                : null;
    }

    private void onMapZoomChanged(float mapZoom) {
        // Hidden cars are pruned first so they are not re-iconed; the rest share one descriptor
        // built for the new zoom.
        Iterables.removeIf(carList, car -> car.isHidden());
        if (ArrayUtils.isNotEmpty(carList)) {
            BitmapDescriptor iconDescriptor = getScaledCarIcon(mapZoom);
            for (AnimatedCar car : carList) {
                if (!car.isHidden()) car.getCarMarker().setIcon(iconDescriptor);
            }
        }
        ((BaseSearchAddressOnMapActivity) getActivity()).loadDriverRoutes();

        // The overlay gets the zoom mapped from 2–21 onto 0–1, e.g. zoom 11.5 gives (11.5 − 2) /
        // 19 = 0.5.
        recentAddressesMapOverlay.onMapZoomChanged((mapZoom - 2.0f) / (21.0f - 2.0f));
    }

    private BitmapDescriptor getScaledCarIcon(float mapZoom) {
        float scaleFunction = scaleFunction(mapZoom);
        // Scaling the source view before makeIcon bakes the scale into the bitmap.
        serviceImageView.setScaleX(scaleFunction);
        serviceImageView.setScaleY(scaleFunction);
        return BitmapDescriptorFactory.fromBitmap(generator.makeIcon());
    }

    private float scaleFunction(float x) {
        float scale = 0.05f;
        float xx = (x - 2.0f) / (21.0f - 2.0f); // get scale on [0, 1] using map zoom
        // With xx the normalised zoom, zoom 21 gives 1. Zoom 11.5 gives 0.5 × (1 − 0.5 / 0.88) ≈
        // 0.216. Below xx = 0.12 (zoom ≈ 4.3) the curve is zero or negative, so the result holds
        // at the 0.05 floor.
        return Math.max(scale, xx * (1 - (1 - xx) / 0.88f));
    }

    /**
     * Host activities implement this to learn about user-driven camera changes.
     */
    public interface OnUserCameraChangeListener {
        void onUserCameraChange();
    }
}
