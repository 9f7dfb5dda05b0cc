/*
 * Draws one booking's history map: the stop markers, a route polyline fetched in the background,
 * the animated driver car and the camera framing, all chosen by booking status. Updates come from
 * the fragment arguments in initViews, from job-update events and from driver positions, and each
 * one goes through updateMap. updateMap is gated by the subscriptionRunning flag, so only one
 * route fetch runs at a time and updates that arrive meanwhile are dropped. MapContext keeps the
 * last drawn booking and passed stop so that status, stop and passed-stop changes can be detected.
 * The car animation trims the drawn line as the driver moves, and a connectivity receiver decides
 * whether a stale line is cleared instead while offline.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation.HistoryDriverCarAnimation;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.AnimatedCar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Producer
public class HistoryItemMapFragment extends ClientMapFragment implements HistoryDriverCarAnimation.DriverPositionUpdateListener {

    /**
     * Top map padding used when no driver view is shown; 160dp is used instead while a driver is
     * assigned and the status is between on-the-way and passenger-on-board.
     */
    private static final int MAP_PADDING_TOP_NO_DRIVER = AppUtils.dpToPx(48);
    private static final int MAP_PADDING_TOP_WITH_DRIVER_VIEW = AppUtils.dpToPx(160);
    private static final int SINGLE_POSITION_ZOOM = 17;
    @Inject
    protected static Provider<HistoryItemMapFragment> provider;
    private HistoryDriverCarAnimation driverCarAnimation;
    private Subscription getRouteSubscription;
    /**
     * True while updateMap has started a draw whose route fetch has not finished; it is set by
     * compareAndSet in updateMap and cleared by getRoute's callbacks, onStop and the route-less
     * booked branch.
     */
    private final AtomicBoolean subscriptionRunning = new AtomicBoolean(false);
    @Inject
    protected GetDirectionDataAction getDirectionDataAction;
    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected RouteUtils routeUtils;
    private final HistoryStopMarkersManager stopMarkersManager = new HistoryStopMarkersManager();
    private NetworkConnectionReceiver networkConnectionReceiver;
    protected Polyline currentRoutePolyline;

    /**
     * True only while a finger is down; while it is set, the status handlers skip all camera
     * moves.
     */
    protected boolean userTouchOnMap = false;

    /**
     * Set on the first touch and never cleared here, so once the user has touched the map, the
     * next camera change turns auto-centering off.
     */
    private boolean userTouchedOnMap = false;

    /**
     * While true, status updates frame the route; once false, the camera only follows the driver
     * when the car leaves the visible area. Nothing in this class sets it back to true.
     */
    protected volatile boolean addressAutoCenteringEnabled = true;
    /**
     * Last zoom passed to the car animation; it starts at 0, so the first camera move always
     * forwards the zoom.
     */
    private float mapZoomSnapshot;

    /**
     * Snapshot of the last booking and passed stop drawn by updateMap, written at the end of each
     * draw and compared against by the next one.
     */
    private final MapContext mapContext = new MapContext();

    static {
        MetaHelper.injectStatic(HistoryItemMapFragment.class);
    }

    /**
     * Creates the fragment through the injected provider and stores the map options and the
     * booking under the argument keys that initViews and the base map fragment read.
     */
    public static HistoryItemMapFragment newInstance(GoogleMapOptions options, BookingDetails bookingDetails) {
        HistoryItemMapFragment mapFragment = provider.get();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        bundle.putSerializable("BOOKING_DETAILS", bookingDetails);
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is created here but registered only in onActivityCreated, when a context is
        // certain to exist; it is unregistered in onDestroy.
        networkConnectionReceiver = new NetworkConnectionReceiver();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        networkConnectionReceiver.register(requireContext());
    }

    @Override
    public void initViews(GoogleMap map) {
        super.initViews(map);
        BookingDetails details = (BookingDetails) getArguments().getSerializable("BOOKING_DETAILS");
        // Draws the booking passed to newInstance, using the passed-stop id that was last saved in
        // preferences.
        updateMap(details, getLastPassedStopId(details.getId()));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // Camera moves fire often, so the animation is told about a zoom change only when the zoom
        // differs from the stored snapshot.
        googleMap.setOnCameraMoveListener(() -> {
            float currentZoom = getMap().getCameraPosition().zoom;
            if (mapZoomSnapshot != currentZoom) {
                onMapZoomChanged(currentZoom);
                mapZoomSnapshot = currentZoom;
            }
        });
        // The animation calls back onDriverPositionUpdatedByAnimation on this fragment while it
        // moves the car.
        driverCarAnimation = new HistoryDriverCarAnimation(googleMap, requireContext(), prefs, this);
    }

    private void onMapZoomChanged(float zoom) {
        if (driverCarAnimation != null) {
            driverCarAnimation.onMapZoomChanged(zoom);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling the fetch means its callbacks never run, so the flag is cleared here;
        // otherwise every later updateMap would be dropped.
        if(getRouteSubscription != null) {
            getRouteSubscription.unsubscribe();
            subscriptionRunning.set(false);
        }
    }

    @Override
    public void onDestroy() {
        networkConnectionReceiver.unregister(requireContext());
        super.onDestroy();
    }

    @Override
    public void onUserTouchDown() {
        userTouchOnMap = true;
        userTouchedOnMap = true;
    }

    @Override
    public void onUserTouchUp() {
        userTouchOnMap = false;
    }

    @Override
    public void onCameraPositionChange(CameraPosition cp) {
        super.onCameraPositionChange(cp);
        // Any camera change after a touch, including programmatic ones, switches auto-centering
        // off for good.
        if (userTouchedOnMap && addressAutoCenteringEnabled)
            addressAutoCenteringEnabled = false;
    }

    @Subscribe
    public void onJobUpdatedEvent(HistoryItemActivitySubscriptionService.JobUpdatedEvent event) {
        // Events can arrive after the fragment is detached; without an activity there is no UI
        // thread to post to.
        if (getActivity() == null) {
            return;
        }
        // The passed-stop id is re-read from preferences for each event, so the map follows the
        // value most recently saved there.
        getActivity().runOnUiThread(() -> updateMap(event.getBookingDetails(), getLastPassedStopId(event.getBookingDetails().id)));
    }


    /**
     * A driver position only moves the car when the booking has a driver with coordinates and is
     * not a supermarket booking; otherwise the car is hidden and nothing is redrawn.
     */
    public void onReceivedDriverPosition(BookingDetails details, UUID lastPassedStopId, List<DriverRouteData> driverRouteData) {
        if (getMap() == null) {
            return;
        }
        if (!isDriverExists(details)) {
            removeDriverPositionMarker();
            return;
        }
        driverCarAnimation.appendRoutePoints(details.driver, driverRouteData);
        // The driver's position is replaced with the animated one, so the camera checks in
        // updateMap use where the car is actually drawn.
        details.driver.setPosition(driverCarAnimation.getDriverPosition());
        updateMap(details, lastPassedStopId);
    }

    /**
     * Draws one booking: it sets the padding and markers, then lets the status handler fetch the
     * route and move the camera. Bookings without stops are ignored.
     */
    private void updateMap(BookingDetails details, UUID lastPassedStopId) {
        if (details == null || ArrayUtils.isEmpty(details.getStops())) {
            return;
        }
        // An update that comes before onMapReady is skipped (before the flag below is set): the
        // next update or driver position draws the current booking.
        if (getMap() == null) {
            return;
        }
        // Only one draw may wait for a route at a time; an update that arrives meanwhile is
        // dropped rather than queued.
        if (!subscriptionRunning.compareAndSet(false, true)) {
            return;
        }

        // The polyline is created once, styled by the first booking's customer type, and reused
        // for later points.
        if (currentRoutePolyline == null) {
            currentRoutePolyline = createRoutePolyline(details.customerType);
        }

        // These change flags compare against mapContext, which still holds the previous draw
        // because it is only written at the end of this method.
        boolean hasBookingStatusChanged = mapContext.isBookingStatusChanged(details.status);
        boolean hasDriver = isDriverExists(details);

        List<Stop> stops = details.getStops();
        boolean stopsChanged = stopMarkersManager.isNewRoute(stops);

        updateMapPadding(details);
        updateRouteMarkers(details, lastPassedStopId, hasBookingStatusChanged, stopsChanged);

        switch (details.status) {
            case WAITING_FOR_PAYMENT:
            case WAITING_FOR_CONFIRMATION:
            case NEW:
            case BOOKED: {
                updateMapToBookedStatus(details, lastPassedStopId);
                break;
            }

            case DRIVER_ON_WAY: {
                updateMapToDriverOnWayStatus(details, lastPassedStopId, hasDriver, hasBookingStatusChanged, stopsChanged);
                break;
            }

            case DRIVER_AT_PICKUP: {
                updateMapToDriverAtPickUpStatus(details, lastPassedStopId, hasDriver, hasBookingStatusChanged, stopsChanged);
                break;
            }
            case PASSENGER_ON_BOARD: {
                updateMapToPOBStatus(details, lastPassedStopId, hasDriver, hasBookingStatusChanged, stopsChanged);
                break;
            }

            case CANCELLED:
            case DONE: {
                updateMapToFinishedStatus(details, lastPassedStopId);
                break;
            }
            default:
        }
        // mapContext is updated as soon as the fetch starts, not when the route arrives, so the
        // next update compares against this booking even if its route is still loading.
        mapContext.bookingDetails = details;
        mapContext.lastPassedStopId = lastPassedStopId;
    }

    private void updateMapPadding(BookingDetails booking) {
        Driver driver = booking.driver;
        BookingStatus status = booking.status;
        // The driver view only shows for an assigned driver whose status id lies in the inclusive
        // range from DRIVER_ON_WAY to PASSENGER_ON_BOARD.
        boolean driverViewVisible = driver != null
                && status.getId() >= BookingStatus.DRIVER_ON_WAY.getId()
                && status.getId() <= BookingStatus.PASSENGER_ON_BOARD.getId();
        int padding = driverViewVisible ? MAP_PADDING_TOP_WITH_DRIVER_VIEW : MAP_PADDING_TOP_NO_DRIVER;
        getMap().setPadding(0, padding, 0, AppUtils.dpToPx(16));
    }

    /**
     * Markers are rebuilt from scratch only when the status, the stop list or the passed stop has
     * changed; otherwise the existing markers are kept.
     */
    private void updateRouteMarkers(BookingDetails booking, UUID lastPassedStopId, boolean statusChanged, boolean stopsChanged) {
        List<Stop> stops = booking.getStops();
        if (statusChanged || stopsChanged || mapContext.isLastPassedStopIdChanged(lastPassedStopId)) {
            stopMarkersManager.removeMarkers();

            stopMarkersManager.createMarker(stops, (markerOptions, index) -> {
                Marker marker = null;
                switch (booking.status) {
                    // On the way to pickup, only the first stop (the pickup) gets a marker.
                    case DRIVER_ON_WAY: {
                        if (index == 0) {
                            marker = getMap().addMarker(markerOptions);
                        }
                        break;
                    }
                    case PASSENGER_ON_BOARD: {
                        RouteInfo routeInfo = booking.routeInfo;
                        if (routeInfo != null && routeInfo.destinationUnknown && index == 0) {
                            break;
                        }
                        if (routeInfo != null && routeInfo.asDirected && index == 0) {
                            break;
                        }

                        // Example: with stops A, B and C and no passed stop, position 0 makes B
                        // (index 1) the marked stop; if C was passed, position 2 matches no index
                        // plus one, so C itself is marked. An unknown id gives -1, which makes
                        // index 0 the marked stop.
                        int currentStopIdPosition = lastPassedStopId == null
                                ? 0
                                : Iterables.indexOf(stops, stop -> lastPassedStopId.equals(stop.id));

                        if (index == currentStopIdPosition + 1) {
                            marker = getMap().addMarker(markerOptions);
                        }
                        if (currentStopIdPosition == stops.size() - 1) {
                            if (index == currentStopIdPosition) {
                                marker = getMap().addMarker(markerOptions);
                            }
                        }
                        break;
                    }
                    default:
                        // Booked, at-pickup and finished statuses show a marker on every stop.
                        marker = getMap().addMarker(markerOptions);
                        break;
                }
                return marker;
            });
        }
    }

    private void updateMapToBookedStatus(BookingDetails details, UUID lastPassedStopId) {
        // A non-simple route with a single stop has no path to fetch, so the camera goes to that
        // stop, the line is cleared and the flag is released here, because getRoute is never
        // called to release it.
        if (isSpecialRoute(details) && details.getStops().size() == 1) {
            gotoLocation(details.getStops().get(0).getStopPosition());
            currentRoutePolyline.setPoints(Lists.newArrayList());

            subscriptionRunning.set(false);
        } else {
            // Other booked routes fetch the route and then center on the pickup. The isAdded check
            // covers a fragment that was detached while the fetch was running.
            getRoute(details, lastPassedStopId, route -> {
                if (isAdded() && getActivity() != null) {
                    currentRoutePolyline.setPoints(route);
                    gotoLocation(details.getStops().get(0).getStopPosition());
                }
            });
        }

    }

    /**
     * While the driver heads to pickup, the line is fetched and cut at the animated car position.
     * Camera moves are skipped while a finger is down.
     */
    public void updateMapToDriverOnWayStatus(BookingDetails details, UUID lastPassedStopId, boolean hasDriver, boolean statusChanged, boolean stopsChanged) {
        Driver driver = details.driver;

        getRoute(details, lastPassedStopId, route -> {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            // Supermarket bookings never draw a line in this status.
            if (SupermarketBookingUtils.isSupermarketBooking(details)) {
                currentRoutePolyline.setPoints(Collections.emptyList());
                return;
            }
            List<LatLng> trimmedPoints = trimRouteByDriverPosition(route, driverCarAnimation.getDriverPosition());

            // A null trim means the car position is unknown, so the whole route is drawn.
            currentRoutePolyline.setPoints(trimmedPoints == null ? route : trimmedPoints);
        });
        if (userTouchOnMap) {
            return;
        }
        if (addressAutoCenteringEnabled) {
            // With auto-centering on, the driver and pickup are framed only when something worth
            // reframing happened: a driver is present, or the status or stops changed.
            if (hasDriver || statusChanged || stopsChanged) {
                showRouteToPickup(details, hasDriver);
            }
        } else {
            if (hasDriver) {
                if (isDriverOutOfScreen(driver.getPosition())) {
                    // With auto-centering off, the camera only follows the driver once the car
                    // leaves the visible area, at the inherited positionZoomLevel.
                    gotoLocation(driver.getPosition(),positionZoomLevel);
                }
            }
        }
    }

    public void showRouteToPickup(BookingDetails details, boolean hasDriver) {
        //До посадки цель поездки одна - точка посадки клиента
        Stop pickUp = details.getStops().get(0);
        // With a driver, both the driver and the pickup are framed; otherwise showRoute gets one
        // point and zooms to the pickup alone.
        showRoute(hasDriver
                ? Lists.newArrayList(details.driver.getPosition(), pickUp.getStopPosition())
                : Lists.newArrayList(pickUp.getStopPosition()));
    }

    /**
     * The same camera rules as the on-the-way status apply, but the fetched route is drawn
     * untrimmed.
     */
    private void updateMapToDriverAtPickUpStatus(BookingDetails details, UUID lastPassedStopId, boolean hasDriver, boolean statusChanged, boolean stopsChanged) {
        Driver driver = details.driver;

        getRoute(details, lastPassedStopId, route -> {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            currentRoutePolyline.setPoints(route);
        });
        if (userTouchOnMap) {
            return;
        }
        if (addressAutoCenteringEnabled) {
            if (hasDriver || statusChanged || stopsChanged) {
                showRouteToPickup(details, hasDriver);
            }
        } else {
            if (hasDriver) {
                if (isDriverOutOfScreen(driver.getPosition())) {
                    gotoLocation(driver.getPosition(),positionZoomLevel);
                }
            }
        }
    }

    /**
     * With a passenger on board, the line is trimmed at the car, and the camera frames the driver
     * and the next unvisited stop.
     */
    private void updateMapToPOBStatus(BookingDetails details, UUID lastPassedStopId, boolean hasDriver, boolean statusChanged, boolean stopsChanged) {
        List<Stop> stops = details.getStops();
        Driver driver = details.driver;

        getRoute(details, lastPassedStopId, route -> {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            List<LatLng> trimmedPoints = trimRouteByDriverPosition(route, driverCarAnimation.getDriverPosition());
            currentRoutePolyline.setPoints(trimmedPoints == null ? route : trimmedPoints);
        });
        if (userTouchOnMap) {
            return;
        }
        if (addressAutoCenteringEnabled) {
            if (hasDriver || statusChanged || stopsChanged) {
                RouteInfo routeInfo = details.routeInfo;
                // When the destination is unknown or the ride is as directed and there is only one
                // stop, no target stop exists, so only the driver is centered.
                if (routeInfo != null && (routeInfo.destinationUnknown || routeInfo.asDirected)
                        && stops.size() == 1) {
                    if (hasDriver) {
                        gotoLocation(driver.getPosition());
                    }
                    return;
                }
                showRoute(hasDriver
                        ? Lists.newArrayList(driver.getPosition(), getNextStop(stops, lastPassedStopId).getStopPosition())
                        : Lists.newArrayList(getNextStop(stops, lastPassedStopId).getStopPosition()));
            }
        } else {
            if (hasDriver && isDriverOutOfScreen(driver.getPosition())) {
                gotoLocation(driver.getPosition(),positionZoomLevel);
            }
        }
    }

    /**
     * Example: with stops A, B and C, no passed stop or an unknown id gives B, passed A gives B,
     * passed B gives C, and passed C, the last stop, stays on C. A single-stop list always gives
     * that stop.
     */
    private Stop getNextStop(List<Stop> stops, UUID lastPassedStopId) {
        Stop nextStop = stops.size() == 1 ? stops.get(0) : stops.get(1);
        if (lastPassedStopId == null) {
            return nextStop;
        }
        int index = Iterables.indexOf(stops, s -> lastPassedStopId.equals(s.id));
        if (index == -1) {
            return nextStop;
        }
        return index == stops.size() - 1
                ? stops.get(index) : stops.get(index + 1);
    }

    private void updateMapToFinishedStatus(BookingDetails details, UUID lastPassedStopId) {
        List<Stop> stops = details.getStops();

        // The car is hidden first, because a finished or cancelled booking has no live driver.
        removeDriverPositionMarker();

        getRoute(details, lastPassedStopId, route -> {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            currentRoutePolyline.setPoints(route);
        });
        if (userTouchOnMap) {
            return;
        }
        // Frames every stop that has a position; showRoute ignores an empty list and zooms to a
        // single point.
        showRoute(FluentIterable.from(stops)
                .filter(s -> s.getStopPosition() != null)
                .transform(Stop::getStopPosition)
                .toList());
    }

    /**
     * Cancels any earlier fetch so that only the newest callback runs. The route is loaded on a
     * new thread and delivered on the main thread, and a null or empty response becomes an empty
     * list.
     */
    public void getRoute(BookingDetails booking, UUID lastPassedStopId, GetRouteCallback callback) {
        if (getRouteSubscription != null) {
            getRouteSubscription.unsubscribe();
        }

        getRouteSubscription = Observable
                .fromCallable(() -> {
                    RouteResponse routeResponse = getDirectionDataAction
                            .getRoute(new MapContext(booking, lastPassedStopId));

                    return (routeResponse == null || ArrayUtils.isEmpty(routeResponse.route))
                            ? new ArrayList<LatLng>()
                            : FluentIterable.from(routeResponse.route)
                                            .transform(dto -> new LatLng(dto.latitude, dto.longitude))
                                            .toList();
                })
                .subscribeOn(Schedulers.newThread())
                .doOnError(t -> subscriptionRunning.set(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(route -> {
                    // The flag is cleared only after the callback has drawn, so a new draw cannot
                    // start in between.
                    callback.callback(route);
                    subscriptionRunning.set(false);
                }, t -> subscriptionRunning.set(false));
    }

    public void removeDriverPositionMarker() {
        if (driverCarAnimation != null) {
            driverCarAnimation.startHideAnimation();
        }
    }

    public void updateDriverPositionMarker(Driver driver) {
        if (driverCarAnimation != null) {
            driverCarAnimation.updateDriverCarPositionMarker(driver);
        }
    }

    @Override
    public void showRoute(List<LatLng> route) {
        if (ArrayUtils.isEmpty(route)) {
            return;
        }

        if (getMap() == null) {
            return;
        }

        // A single point cannot be fitted as bounds, so it becomes a zoom to that point at level
        // 17 through gotoLocation.
        if (route.size() == 1) {
            gotoLocation(route.get(0));
        } else {
            super.showRoute(route);
        }
    }

    @Override
    public void gotoLocation(LatLng latLng) {
        gotoLocation(latLng, SINGLE_POSITION_ZOOM);
    }

    @Override
    public void onDriverPositionUpdatedByAnimation(LatLng position) {
        // The line is trimmed only while the last drawn status is on-the-way or passenger-on-board
        // and a line exists.
        if (currentRoutePolyline != null && !currentRoutePolyline.getPoints().isEmpty() && mapContext.isRequireTrimRouteStatus()) {
            // While offline the route cannot be refetched. If the driver is not near any interval
            // of the drawn route (-1), the stale line is cleared instead of being trimmed.
            if (!networkConnectionReceiver.isNetworkConnected()) {
                int indexOfNearestRouteInterval = routeUtils.findStartIndexOfNearestRouteIntervalFromPoint(currentRoutePolyline.getPoints(), position);
                if (indexOfNearestRouteInterval == -1) {
                    currentRoutePolyline.setPoints(Collections.emptyList());
                    return;
                }
            }
            List<LatLng> trimmedRoutePoints = trimRouteByDriverPosition(currentRoutePolyline.getPoints(), position);
            // An empty trim result keeps the previous line rather than erasing it.
            if (ArrayUtils.isNotEmpty(trimmedRoutePoints)) {
                currentRoutePolyline.setPoints(trimmedRoutePoints);
            }
        }
    }

    /**
     * Returns null when the car position is unknown; callers treat null as drawing the whole
     * route.
     */
    private List<LatLng> trimRouteByDriverPosition(List<LatLng> originRoute, LatLng driverPosition) {
        return (driverPosition != null)
                ? routeUtils.trimRouteFromPoint(originRoute, driverPosition)
                : null;
    }

    private UUID getLastPassedStopId(UUID bookingId) {
        // The passed stop is saved per booking under a key made of this prefix and the booking id;
        // a missing or blank value means no stop has been passed.
        String lastPassedStopIdKey = "JOB_DRIVER_PASSED_STOP_ID_" + bookingId;
        String uuidString = prefs.getString(lastPassedStopIdKey, null);

        return StringUtils.isBlank(uuidString) ? null : UUID.fromString(uuidString);
    }

    private boolean isDriverOutOfScreen(LatLng driverPosition) {
        GoogleMap map = getMap();

        // These margins are passed to the visibility check: the car marker height, the screen
        // width, and the driver-view padding plus the marker height, together with the view
        // height.
        int downRightColumn = AnimatedCar.MARKER_HEIGHT;
        int downLeftColumn = 0;
        int upRightColumn = AppUtils.getScreenWidth();
        int upLeftColumn = MAP_PADDING_TOP_WITH_DRIVER_VIEW + AnimatedCar.MARKER_HEIGHT;

        return !UiHelper.checkPinOnScreenVisible(map, driverPosition,
                downRightColumn, downLeftColumn, upRightColumn, upLeftColumn, getView().getHeight());
    }

    /**
     * Only a driver with both coordinates, on a booking that is not a supermarket booking, counts
     * as a driver on the map.
     */
    public boolean isDriverExists(BookingDetails details) {
        Driver driver = details.driver;
        return driver != null
                && driver.latitude != null
                && driver.longitude != null
                && !SupermarketBookingUtils.isSupermarketBooking(details);
    }

    private boolean isSpecialRoute(BookingDetails details) {
        RouteInfo routeInfo = details.routeInfo;
        return routeInfo != null && !routeInfo.isSimpleRoute();
    }

    /**
     * Holds a booking and its passed stop: as the fragment's last-drawn snapshot, and as the
     * request object handed to the direction action.
     */
    public static class MapContext {

        public BookingDetails bookingDetails;
        public UUID lastPassedStopId;

        public MapContext() {
        }

        public MapContext(BookingDetails bookingDetails, UUID lastPassedStopId) {
            this.bookingDetails = bookingDetails;
            this.lastPassedStopId = lastPassedStopId;
        }

        public CustomerType getCustomerType() {
            return bookingDetails.customerType;
        }

        /**
         * Example: null to null is unchanged, null to X is changed, X to null is changed because
         * equals(null) is false, and X to X is unchanged.
         */
        public boolean isLastPassedStopIdChanged(UUID stopId) {
            return (this.lastPassedStopId == null && stopId != null)
                    || ((this.lastPassedStopId != null && !this.lastPassedStopId.equals(stopId)));
        }

        /**
         * The first booking seen always counts as a status change; after that, statuses are
         * compared by id.
         */
        public boolean isBookingStatusChanged(BookingStatus status) {
            return (this.bookingDetails == null && status != null)
                    || (this.bookingDetails != null && !this.bookingDetails.status.getId().equals(status.getId()));
        }

        /**
         * Reads the last drawn booking, so trimming follows the status of the most recent draw.
         */
        public boolean isRequireTrimRouteStatus() {
            BookingStatus status = bookingDetails.status;
            return status == BookingStatus.DRIVER_ON_WAY
                    || status == BookingStatus.PASSENGER_ON_BOARD;
        }

        /**
         * Stops are compared by count and then by position in order; a missing snapshot counts as
         * an empty list.
         */
        public boolean isStopsChanged(List<Stop> stops) {
            List<Stop> currentStops = (this.bookingDetails == null)
                    ? Lists.newArrayList()
                    : this.bookingDetails.getStops();

            if (currentStops.size() != stops.size()) {
                return true;
            }
            for (int i = 0; i < currentStops.size(); i++) {
                if (!currentStops.get(i).getStopPosition().equals(stops.get(i).getStopPosition())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            MapContext that = (MapContext) obj;
            // Equality and hash use only the booking, not the passed stop.
            return Objects.equals(bookingDetails, that.bookingDetails);
        }

        @Override
        public int hashCode() {
            return Objects.hash(bookingDetails);
        }
    }

    /**
     * Tracks whether mobile or Wi-Fi is connected, starting from connected until the first
     * broadcast says otherwise.
     */
    public static class NetworkConnectionReceiver extends BroadcastReceiver {
        @Inject
        protected ConnectivityManager connectivityManager;

        private boolean networkConnected = true;

        public NetworkConnectionReceiver() {
            MetaHelper.inject(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // If either network type reports no info, the previous value is kept.
            if (mobNetInfo != null && wifiNetInfo != null) {
                networkConnected = mobNetInfo.isConnected() || wifiNetInfo.isConnected();
            }
        }

        public boolean isNetworkConnected() {
            return networkConnected;
        }

        public void register(Context context) {
            // Unregistering first makes repeated register calls leave exactly one registration.
            unregister(context);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, intentFilter);
        }

        public void unregister(Context context) {
            // Android throws when the receiver is not registered, so failures are ignored and
            // unregister is safe to call at any time.
            try {
                context.unregisterReceiver(this);
            } catch (Exception ignored) {
            }
        }
    }
}
