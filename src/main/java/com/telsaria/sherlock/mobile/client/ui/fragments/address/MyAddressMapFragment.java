/*
 * Map fragment for the address screen. When the map is ready it sets padding and positions the
 * camera, and it draws a marker for the favourite address. Camera start, idle and position-change
 * events are reported to MyAddressDetailsActivity. A user drag in SEARCH_ON_MAP or
 * FAILED_REQUEST_STATE moves the activity to LOOKING_UP_FOR_ADDRESS. A finished developer
 * animation in START_STATE_TO_SEARCH_ON_MAP moves it on to SEARCH_ON_MAP. The container fragment
 * calls the public helpers to move the marker, fade it and switch gestures. The host must be
 * MyAddressDetailsActivity, since every callback casts to it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.ValueAnimator;
import android.app.Application;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class MyAddressMapFragment extends ClientMapFragment {

    /**
     * Holds at most one marker: updatePositionMarker removes the old one before adding the new
     * one.
     */
    private Marker positionMarker;

    @Inject
    protected Application application;

    @Inject
    protected static Provider<MyAddressMapFragment> provider;

    static {
        // Runs once on class initialisation, ahead of newInstance.
        MetaHelper.injectStatic(MyAddressMapFragment.class);
    }

    public MyAddressMapFragment() {
    }

    public static MyAddressMapFragment newInstance(){
        // Throws NullPointerException if static injection did not set provider.
        return provider.get();
    }

    private MyAddressDetailsActivity getDetailsActivity(){
        return (MyAddressDetailsActivity) getActivity();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Draws the marker before the camera moves; addPositionMarker does nothing when there is
        // no favourite address.
        addPositionMarker();
        if (getDetailsActivity().getFavouriteAddress() != null) {
            // With a favourite address only bottom padding is set, equal to the details height.
            // For a height of 600, the bottom 600 px are left out and the address is centred in
            // the area above.
            getMap().setPadding(0, 0, 0, getDetailsActivity().getDetailsLayoutHeight());
            gotoLocation(new LatLng(getDetailsActivity().getFavouriteAddress().latitude, getDetailsActivity().getFavouriteAddress().longitude), 14f, false);
        }
        else {
            // A new address gets equal top and bottom padding, so the centre stays put. The
            // default coordinates are read from string resources, and Float.valueOf throws
            // NumberFormatException if a resource is not numeric.
            getMap().setPadding(0, getDetailsActivity().getConfirmContainerHeight(), 0, getDetailsActivity().getConfirmContainerHeight());
            gotoLocation(new LatLng(Float.valueOf(getResources().getString(R.string.default_map_location_latitude)), Float.valueOf(getResources().getString(R.string.default_map_location_longitude))), 14f);
        }
    }

    @Override
    public void onCameraStartEvent(int reason){
        super.onCameraStartEvent(reason);

        // Only user gestures start an address lookup; developer animations do not.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            switch (getDetailsActivity().getScreenState()) {
                case FAILED_REQUEST_STATE:
                case SEARCH_ON_MAP:
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.LOOKING_UP_FOR_ADDRESS);
                    break;
            }
        }
    }

    @Override
    public void onCameraMoveStarted(int reason){
        super.onCameraMoveStarted(reason);

        ((MyAddressDetailsActivity) getActivity()).onStartDragMap(reason);
    }

    @Override
    public void onCameraIdleEvent(GoogleMap map){
        super.onCameraIdleEvent(map);
        // This completes the expandMap transition: its camera animation ends here and moves the
        // state from START_STATE_TO_SEARCH_ON_MAP to SEARCH_ON_MAP.
        if (mapMovementState.mapMovementReason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION && getDetailsActivity().getFavouriteAddress()!=null) {
            switch (getDetailsActivity().getScreenState()) {
                case START_STATE_TO_SEARCH_ON_MAP:
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.SEARCH_ON_MAP);
                    break;
            }
        }
        ((MyAddressDetailsActivity) getActivity()).onStopDragMap();
    }

    private void addPositionMarker(){

        if (getDetailsActivity().getFavouriteAddress() == null) {
            return;
        }

        updatePositionMarker(getDetailsActivity().getFavouriteAddress());
    }

    @Override
    public void onCameraPositionChange(CameraPosition position) {
        super.onCameraPositionChange(position);
        // Address search runs only for a logged-in user, while onStopDragMap is called either way.
        if (ProfileUtils.checkAlreadyLogin()) {
            startSearchAddress(position);
        }
        ((MyAddressDetailsActivity) getActivity()).onStopDragMap();
    }

    public void hidePositionMarker(){
        // Fades only a fully opaque marker, so repeated calls during or after a fade do nothing.
        // Each frame also re-enables gestures.
        if (positionMarker != null && positionMarker.getAlpha() == 1) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    positionMarker.setAlpha((float) animation.getAnimatedValue());
                    setMapEnabled(true);
                }
            });
            valueAnimator.setDuration(100);
            valueAnimator.start();
        }
    }

    public void updatePositionMarker(FavouriteAddress address){
        if (this.positionMarker != null) {
            // Removing the old marker first keeps a single marker on the map. The address must be
            // non-null, or reading its coordinates throws.
            this.positionMarker.remove();
        }
        this.positionMarker = getMap()
                .addMarker(new MarkerOptions()
                        .position(new LatLng(address.latitude, address.longitude))
                        .icon(UiHelper.createBitmapDescriptorFromVector(getContext(), com.telsaria.sherlock.mobile.client.R.drawable.ic_position_pin_favourite)));

    }

    private void startSearchAddress(CameraPosition position){
        getDetailsActivity().onCameraPositionChanged(position);
    }

    public void setMapEnabled(boolean enable){
        UiSettings uiSettings = getMap().getUiSettings();
        // false turns off every gesture. true turns all on, then tilt and rotate off again,
        // leaving only pan and zoom, so the order of these calls matters.
        uiSettings.setAllGesturesEnabled(enable);
        if (enable) {
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
        }
    }

    public void gotoLocation(LatLng latLng, boolean animate){
        // Keeps the camera's current zoom and changes only the target.
        gotoLocation(latLng, getMap().getCameraPosition().zoom, animate);
    }
}
