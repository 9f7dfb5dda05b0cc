/*
 * Extends the Google map fragment with camera control, location following, route fetching and
 * route drawing. onCreate injects dependencies and builds a location callback. onActivityCreated
 * requests the map, and onMapReady stores it, sets gestures and style, and may turn on the
 * my-location layer, which starts location updates. Those updates end after the first fix that
 * arrives while no animation runs. Two shared flags gate that fix: autoCentering is cleared by
 * touches and by moveCamera, and cameraAnimating is held by animated gotoLocation calls until
 * onFinish or onCancel. Subclasses hook into the empty camera and touch methods.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.map.GetMapRouteAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;

public class ClientMapFragment extends SupportMapFragment implements GoogleMap.CancelableCallback, OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener {
    /**
     * While true, location fixes move the camera through updatePosition; onUserCameraChange and
     * moveCamera clear it, and nothing in this class sets it back to true.
     */
    public volatile boolean autoCentering = true;
    /**
     * Set by animated gotoLocation and cleared in onFinish or onCancel; a location fix arriving
     * while it is true is skipped, and location updates stay active until a later fix is applied.
     */
    public volatile boolean cameraAnimating = false;
    /**
     * Must already be true when onMapReady or onStart runs for the my-location layer and location
     * updates to start; this class only reads it.
     */
    public volatile boolean myLocationEnable = false;
    /**
     * Zoom used when following a location fix, refreshed from every idle camera so following keeps
     * the zoom the user last left.
     */
    protected float positionZoomLevel = 14.0F;
    /**
     * Shared by the camera listeners and the location code to decide whether an idle camera should
     * be reported to onCameraPositionChange.
     */
    protected MapMovementState mapMovementState = new MapMovementState();
    @Inject
    protected ChinaFragmentDelegator delegator;
    @Inject
    protected ActionExecutor executor;
    protected SubscriptionHandler subscriptionHandler;
    /**
     * Makes setMyLocationEnabled request updates once; onStop resets it only when the my-location
     * layer was on.
     */
    protected boolean locationUpdatesRequested = false;
    private GoogleMap googleMap;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // On the first attach the delegator is still null because injection happens in onCreate; a
        // retained instance attached to a new activity already has one, so its activity-scoped
        // members are injected again and the delegator is reattached.
        if (delegator != null) {
            MetaHelper.inject(this, activity);
            delegator.attach(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields survive configuration changes, which is why onAttach re-injects for the new
        // activity instead of relying on onCreate.
        setRetainInstance(true);

        // Two injections are needed because the members come from different scopes: per the
        // metacode, delegator needs an activity scope and executor an app scope.
        MetaHelper.inject(this);
        MetaHelper.inject(this, getActivity());

        subscriptionHandler = MetaHelper.registerSubscriber(this);
        delegator.attach(this);
        delegator.onCreate(savedInstanceState);

        // Captured once so each later fix can tell whether GPS was switched on after the fragment
        // was created.
        boolean isGpsEnabledOnCreate = AppUtils.isGpsProviderEnabled();
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // The callback can still fire after the fragment is detached, when getActivity
                // would be null.
                if (isAdded()) {
                    getActivity().runOnUiThread(() -> {
                        // A fix during an animation is dropped without removing updates, so the
                        // next fix gets another chance. The first applied fix removes updates,
                        // making following one-shot. isGoToMyLocation is true only when GPS was
                        // off at creation and is on now, so the resulting developer animation is
                        // still reported when the camera goes idle.
                        if (!cameraAnimating) {
                            mapMovementState.isGoToMyLocation = !isGpsEnabledOnCreate && AppUtils.isGpsProviderEnabled();
                            updatePosition(locationResult.getLastLocation());
                            locationClient.removeLocationUpdates(locationCallback);
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegator.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View mapView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        // Wrapping the map view lets the wrapper see every touch before the map does and forward
        // it to the touch hooks.
        FrameLayout parent = new TouchableWrapper(getActivity());
        if (mapView != null) {
            parent.addView(mapView);
            return parent;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map arrives later in onMapReady; until then getMap returns null and camera calls do
        // nothing or are unsafe.
        getMapAsync(this);
    }

    public void initViews(GoogleMap map) {
        delegator.initViews();

        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMapToolbarEnabled(false);  // отключаем встроенную тулбар
        settings.setIndoorLevelPickerEnabled(false);  // отключаем показ этажей в здании
        settings.setMyLocationButtonEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);

        // The first listeners only record the move reason. The first idle event always reports the
        // position, then installs this fragment as move listener and a plain idle listener, so
        // later idle events are filtered by reason in onCameraIdleEvent.
        map.setOnCameraMoveStartedListener(reason -> mapMovementState.mapMovementReason = reason);
        map.setOnCameraIdleListener(() -> {
            CameraPosition position = map.getCameraPosition();
            onCameraPositionChange(position);
            positionZoomLevel = position.zoom;
            map.setOnCameraMoveStartedListener(this);
            onCameraIdleEvent(map);
            map.setOnCameraIdleListener(() -> onCameraIdleEvent(map));
        });
    }

    /**
     * Reports gesture and API-driven moves but skips developer animations, unless the move came
     * from going to the user's location. That flag is cleared after one use, so it covers a single
     * idle event.
     */
    public void onCameraIdleEvent(GoogleMap googleMap) {
        CameraPosition position = googleMap.getCameraPosition();
        this.positionZoomLevel = position.zoom;
        if (mapMovementState.mapMovementReason != GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION ||
                mapMovementState.isGoToMyLocation) {
            mapMovementState.isGoToMyLocation = false;
            onCameraPositionChange(position);
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onStart() {
        super.onStart();
        delegator.onStart();
        GoogleMap googleMap = getMap();
        // Turns the my-location layer and updates back on after onStop switched them off.
        if (myLocationEnable && googleMap != null && !googleMap.isMyLocationEnabled() && isLocationPermissionsGranted()) {
            setMyLocationEnabled();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        delegator.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegator.onPause();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onStop() {
        super.onStop();
        delegator.onStop();
        GoogleMap googleMap = getMap();
        // Turning the layer off also clears locationUpdatesRequested so the next onStart can
        // request updates again; updates are removed whether or not the layer was on.
        if (myLocationEnable && googleMap != null && googleMap.isMyLocationEnabled() && isLocationPermissionsGranted()) {
            googleMap.setMyLocationEnabled(false);
            locationUpdatesRequested = false;
        }
        locationClient.removeLocationUpdates(locationCallback);
    }

    private boolean isLocationPermissionsGranted() {
        return PermissionsUtils.isPermissionGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionsUtils.isPermissionGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegator.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegator.onDestroy();
        subscriptionHandler.unregisterAll();
    }

    /**
     * A null fix, a detached fragment or disabled following leaves the camera alone; otherwise it
     * animates at the last idle zoom.
     */
    public void updatePosition(Location location) {
        if (isAdded() && location != null && autoCentering) {
            gotoLocation(new LatLng(location.getLatitude(), location.getLongitude()), positionZoomLevel);
        }
    }

    /**
     * Any touch release counted by the wrapper lands here and stops location following for good.
     */
    public void onUserCameraChange() {
        if (autoCentering) {
            autoCentering = false;
        }
    }

    public void onUserTouchDown() {
    }

    public void onUserTouchUp() {
    }

    @SuppressLint("StaticFieldLeak")
    public void getRoute(LatLng[] points, GetRouteCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback");
        }

        if (points == null) {
            throw new NullPointerException("points");
        }

        if (points.length == 0) {
            callback.callback(Collections.<LatLng>emptyList());
            return;
        }

        if (points.length == 1) {
            callback.callback(Arrays.asList(points));
            return;
        }

        new AsyncTask<LatLng, LatLng[], List<LatLng>>() {
            @Override
            public List<LatLng> doInBackground(LatLng[] p) {
                // Names the worker thread so the route request can be told apart in thread dumps.
                Thread.currentThread().setName("calculate-route");
                List<LatLng> latLngs = new ArrayList<>();

                // Runs the action synchronously on the worker thread; a successful result's value
                // is cast to RouteResponse.
                RestActionResult result = executor.execute(new GetMapRouteAction(p));

                if (result.isSuccessful() && result.value != null && ArrayUtils.isNotEmpty(((RouteResponse) result.value).route)) {
                    for (CoordinateDto coordinate : ((RouteResponse) result.value).route) {
                        latLngs.add(new LatLng(coordinate.latitude, coordinate.longitude));
                    }
                }
                return latLngs;
            }

            @Override
            public void onPostExecute(List<LatLng> result) {
                callback.callback(result);
            }
        }.execute(points);
    }

    @SuppressLint("MissingPermission")
    public void gotoMyLocation() {
        // Uses the last known location; the listener is bound to the activity, and when no
        // location is known yet nothing happens.
        locationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                // Marks this as a developer animation that onCameraIdleEvent must still report.
                mapMovementState.isGoToMyLocation = true;
                gotoLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        });
    }

    /**
     * Default zoom 14, animated over 1000 ms, no bearing or tilt.
     */
    public void gotoLocation(LatLng position) {
        gotoLocation(position, 14.0F, true);
    }

    public void gotoLocation(LatLng position, float zoom) {
        gotoLocation(position, zoom, true);
    }

    public void gotoLocation(LatLng position, float zoom, boolean animate) {
        gotoLocation(position, zoom, animate, 0, 0, 1000, null);
    }

    public void gotoLocation(LatLng position, float zoom, boolean animate, final GoogleMap.CancelableCallback callback) {
        gotoLocation(position, zoom, animate, 0, 0, 1000, callback);
    }

    public void gotoLocation(LatLng position, float zoom, boolean animate, int duration) {
        gotoLocation(position, zoom, animate, 0, 0, duration, null);
    }

    /**
     * Does nothing until the map is ready. An animated move sets cameraAnimating and wraps any
     * caller callback so the fragment's own onFinish or onCancel clears the flag before the caller
     * is told. An instant move leaves cameraAnimating untouched.
     */
    public void gotoLocation(LatLng position, float zoom, boolean animate, float bearing, float tilt, final int duration, final GoogleMap.CancelableCallback callback) {
        CameraPosition cameraPosition = CameraPosition.builder()
                .target(position)
                .zoom(zoom)
                .bearing(bearing)
                .tilt(tilt)
                .build();

        GoogleMap map = getMap();
        if (map != null) {
            if (animate) {
                cameraAnimating = true;
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), duration, callback == null ? this : new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        ClientMapFragment.this.onFinish();
                        callback.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        ClientMapFragment.this.onCancel();
                        callback.onCancel();
                    }
                });
            } else {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    public void showRoute(final List<LatLng> locations) {
        showRoute(locations, true, 100);
    }

    public void showRoute(final List<LatLng> locations, boolean animated, int padding) {
        showRoute(locations, animated, padding, null);
    }

    public void showRoute(final List<LatLng> locations, final boolean animated, final int padding, @Nullable final GoogleMap.CancelableCallback callback) {
        // A null or empty list draws nothing. Fitting waits for the map-loaded callback so the map
        // has a size for the bounds update. The callback removes itself so it runs once, and each
        // call replaces any earlier pending one.
        if (ArrayUtils.isNotEmpty(locations)) {
            getMap().setOnMapLoadedCallback(() -> {
                if (getMap() == null) {
                    return;
                }
                getMap().setOnMapLoadedCallback(null);

                // Bounds grow to cover every point; with one point they collapse to that point.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng location : locations) {
                    builder.include(location);
                }
                moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), animated, callback);
            });
        }
    }

    /**
     * Устанавливает фокус на показываемых участках карты
     *
     * @param cameraUpdate обновить оторажение камеры
     * @param animated     анимировать движение камеры
     * @param callback     callback, вызываемый при окончании анимации
     */
    public void moveCamera(CameraUpdate cameraUpdate, boolean animated, @Nullable GoogleMap.CancelableCallback callback) {
        // Any explicit camera fit or move stops location following.
        autoCentering = false;
        try {
            if (animated) {
                // This path does not set cameraAnimating, and the caller's callback gets the map's
                // events directly.
                getMap().animateCamera(cameraUpdate, callback);
            } else {
                getMap().moveCamera(cameraUpdate);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        } catch (Exception e) {
            // Any exception from the map call is printed and reported to the callback as a cancel,
            // so callers always hear back.
            e.printStackTrace();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /**
     * Вызывается, когда закончилось движение камеры
     */
    @Override
    public void onFinish() {
        cameraAnimating = false;
    }

    /**
     * Вызывается, когда прервано движение камеры
     */
    @Override
    public void onCancel() {
        cameraAnimating = false;
    }

    /**
     * Устанавливает кастомный стиль карты
     *
     * @param map карта, к которой надо применить стиль
     */
    private void setMapStyle(GoogleMap map) {
        try {
            // setMapStyle returns false when the style cannot be parsed; a missing resource throws
            // NotFoundException instead, and both cases are only logged.
            if (!map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), getMapStyleRes()))) {
                Logger.INSTANCE.e("Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Logger.INSTANCE.e("Can't find style. Error: %s", e);
        }
    }

    /**
     * Subclasses can override this to use another raw style resource.
     */
    public int getMapStyleRes() {
        return R.raw.map_main_style;
    }

    /**
     * Вызывается, когда карта полностью загружена
     *
     * @param googleMap Объект, дающий доступ к методам управления картой
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        initViews(googleMap);

        setMapStyle(googleMap);

        // Following starts with the last known location only while autoCentering is still on.
        if (myLocationEnable && !googleMap.isMyLocationEnabled() && isLocationPermissionsGranted()) {
            setMyLocationEnabled();
            if (autoCentering) {
                gotoMyLocation();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled() {
        // Requests updates every 20000 ms on the main looper. The callback removes them after the
        // first applied fix, but the flag stays true until onStop, so later calls here do not
        // request again.
        if (!locationUpdatesRequested) {
            locationUpdatesRequested = true;
            googleMap.setMyLocationEnabled(true);
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(20000L);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    public GoogleMap getMap() {
        return googleMap;
    }

    public interface GetRouteCallback {
        void callback(List<LatLng> points);
    }

    public BitmapDescriptor getStopDrawable(List<Stop> points, int position) {
        return getStopDrawable(points, position, 1);
    }

    public BitmapDescriptor getStopDrawable(List<Stop> points, int position, float sizePercentage) {
        // Index 0 is pickup and the last index is drop-off, with pickup winning in a one-stop
        // list; for three stops, index 1 gets the intermediate icon.
        int drawableId = position == 0 ? R.drawable.ic_map_pickup
                : position == points.size() - 1 ? R.drawable.ic_map_dropoff
                : R.drawable.ic_map_intermediate;

        return UiHelper.createBitmapDescriptorFromVector(getContext(), drawableId, sizePercentage);
    }

    /**
     * After an 800 ms delay, grows the polyline linearly over 800 ms. Existing points are taken as
     * the first points of newPoints, and missing ones are appended from that index. Example: 250
     * new points at animated value 40 give 40*250/100 = 100, so a line with 60 points gains
     * newPoints[60..100).
     */
    public void animatePolyLine(List<LatLng> newPoints, Polyline polyLine) {
        final int animatePercent = 100;
        ValueAnimator polylineAnimator = ValueAnimator.ofInt(0, animatePercent);
        polylineAnimator.setDuration(800L);
        polylineAnimator.setStartDelay(800L);
        polylineAnimator.setInterpolator(new LinearInterpolator());
        polylineAnimator.addUpdateListener(animation -> {
            List<LatLng> mapRoutePoints = polyLine.getPoints();
            int mapPointsSize = mapRoutePoints.size();
            int optimalPoints = ((int) animation.getAnimatedValue()) * newPoints.size() / animatePercent;
            if (mapPointsSize < optimalPoints) {
                mapRoutePoints.addAll(newPoints.subList(mapPointsSize, optimalPoints));
                polyLine.setPoints(mapRoutePoints);
            }
        });
        polylineAnimator.start();
    }

    public Polyline createRoutePolyline(CustomerType customerType) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(10.0F);
        // RETAIL routes get the individual color; any other type, including null, gets the
        // corporate color.
        int routeColorId = customerType == CustomerType.RETAIL ? R.color.individual_route_color : R.color.corporate_route_color;
        polylineOptions.color(ContextCompat.getColor(MetaHelper.app(), routeColorId));
        polylineOptions.startCap(new RoundCap());
        polylineOptions.endCap(new RoundCap());
        polylineOptions.jointType(JointType.ROUND);
        return getMap().addPolyline(polylineOptions);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Recorded for onCameraIdleEvent to decide whether the coming idle should be reported.
        mapMovementState.mapMovementReason = reason;
        onCameraStartEvent(reason);
    }

    public void onCameraStartEvent(int reason) {
    }

    public void setGoogleWatermarkBottomPadding(int bubblePaddingBottom) {
        // Finds the map's logo view by its tag inside this fragment's view; requireView throws if
        // the view does not exist yet.
        View googleWatermarkLabel = requireView().findViewWithTag("GoogleWatermark");
        RelativeLayout.LayoutParams watermarkParams = (RelativeLayout.LayoutParams)googleWatermarkLabel.getLayoutParams();
        watermarkParams.bottomMargin = bubblePaddingBottom;
        googleWatermarkLabel.setLayoutParams(watermarkParams);
    }

    public void onCameraPositionChange(CameraPosition position) {
    }

    public class MapMovementState {
        /**
         * Holds the last GoogleMap move-start reason constant.
         */
        public int mapMovementReason;
        /**
         * Set just before a move to the user's location and cleared by the next idle event that
         * reports it.
         */
        boolean isGoToMyLocation = false;
    }

    public class TouchableWrapper extends FrameLayout {
        /**
         * With a threshold of 0, any release even one millisecond after the press counts as a user
         * camera change, so taps and drags both stop following.
         */
        private static final long SCROLL_TIME_THRESHOLD = 0;
        private long lastTouched = 0;

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ClientMapFragment.this.onUserTouchDown();
                    lastTouched = SystemClock.uptimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    ClientMapFragment.this.onUserTouchUp();
                    if (SystemClock.uptimeMillis() - lastTouched > SCROLL_TIME_THRESHOLD) {
                        ClientMapFragment.this.onUserCameraChange();
                    }
                    break;
            }
            // Events are always passed on, so the map still handles every gesture.
            return super.dispatchTouchEvent(event);
        }
    }
}
