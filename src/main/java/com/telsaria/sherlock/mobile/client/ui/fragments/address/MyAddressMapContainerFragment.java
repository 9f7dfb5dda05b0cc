/*
 * Hosts the address map screen: it wraps a child map fragment and an overlay position pin, and
 * turns the details activity's screen states into changes to map gestures, camera and pin.
 * onViewCreated shows a searching pin when there is no favourite address, then attaches the map
 * fragment, reusing it after recreation. setScreenState and onBackEventHandled switch on screen
 * states. expandMap, rollupMap and hideMyAddressPinPosition run short animations that change map
 * padding, and their listeners move the activity to other states. Nearly every method casts the
 * host to MyAddressDetailsActivity and uses mapFragment, so the fragment must be attached there
 * and addMapFragment must have run first.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.views.MyAddressPositionPin;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class MyAddressMapContainerFragment extends ChinaFragment {

    /**
     * newInstance depends on this being set by the static injection below.
     */
    @Inject
    protected static Provider<MyAddressMapContainerFragment> provider;

    /**
     * Assigned in addMapFragment during onViewCreated; before that it is null, and every method
     * that delegates to it throws NullPointerException.
     */
    protected MyAddressMapFragment mapFragment;


    /**
     * Bound to the view with id myAddressMapContainerFragment_myAddressPositionPin, as set by the
     * metacode's applyFindViews.
     */
    @FindView
    protected MyAddressPositionPin myAddressPositionPin;

    static {
        // Runs once when the class is initialised, before any call to newInstance.
        MetaHelper.injectStatic(MyAddressMapContainerFragment.class);
    }

    public MyAddressMapContainerFragment() {
    }

    public static MyAddressMapContainerFragment newInstance(){
        // Throws NullPointerException if static injection did not set provider.
        return provider.get();
    }

    public MyAddressDetailsActivity getDetailsActivity() {
        // Throws ClassCastException under any other activity, and returns null while the fragment
        // is detached.
        return (MyAddressDetailsActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__my_address_map_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // No favourite address means a new address is being chosen, so the pin starts its search
        // animation and is made fully visible. With a favourite address, the map fragment draws
        // its own marker instead.
        if (getDetailsActivity().getFavouriteAddress() == null) {
            startLoadingPositionPin();
            showMyAddressPositionPin();
        }

        addMapFragment();
    }

    private void addMapFragment(){

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // After recreation the child fragment manager restores the earlier map fragment, so this
        // lookup finds it and no duplicate is added.
        mapFragment = (MyAddressMapFragment) getChildFragmentManager().findFragmentById(R.id.myAddressMapContainerFragment_mapFragment);

        if (mapFragment == null) {
            mapFragment = MyAddressMapFragment.newInstance();
            // The transaction is committed only when a new fragment is added. The commit is
            // asynchronous, so mapFragment is set at once but its map may not be ready yet.
            ft.add(R.id.myAddressMapContainerFragment_mapFragment,
                    mapFragment).commit();
        }

    }

    public void setScreenState(MyAddressDetailsActivity.ScreenState screenState){
        // There is no default branch, so states not listed here change nothing.
        switch (screenState){
            case START_STATE:
                mapFragment.setMapEnabled(true);
                break;
            case SEARCH_BY_NAME:
                // The searched address wins over the favourite one. For example, with both set,
                // the camera jumps without animation to the searched address at zoom 14.
                if (getDetailsActivity().getSearchedAddress() != null || getDetailsActivity().getFavouriteAddress() != null ) {
                    gotoLocation(getDetailsActivity().getSearchedAddress() != null ? new LatLng(getDetailsActivity().getSearchedAddress().latitude, getDetailsActivity().getSearchedAddress().longitude) : new LatLng(getDetailsActivity().getFavouriteAddress().latitude, getDetailsActivity().getFavouriteAddress().longitude), 14f, false);
                }
                break;
            // Falls through, so both states disable all map gestures.
            case START_STATE_TO_SEARCH_ON_MAP:
            case EDIT_STATE:
                mapFragment.setMapEnabled(false);
                break;
            case LOOKING_UP_FOR_ADDRESS:
                startLoadingPositionPin();
                break;
            case FAILED_REQUEST_STATE:
            case SEARCH_ON_MAP:
                // While the fragment is detached, getActivity returns null and the whole change is
                // skipped.
                if (getDetailsActivity() != null) {
                    mapFragment.setMapEnabled(true);
                    // This checks the activity's current state, not the argument. For
                    // FAILED_REQUEST_STATE, progress stops only if the activity already reports
                    // SEARCH_ON_MAP.
                    if (getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_ON_MAP) {
                        stopLoadingPositionPin();
                    }
                    showMyAddressPositionPin();
                    // The overlay pin takes the place of the map marker: the pin is shown and the
                    // marker fades out.
                    mapFragment.hidePositionMarker();
                }
                break;
        }
    }

    public void onBackEventHandled(){
        // Only these two states react to back; the pin stops and map gestures are switched off.
        switch (getDetailsActivity().getScreenState()){
            case SEARCH_ON_MAP:
            case LOOKING_UP_FOR_ADDRESS:
                stopLoadingPositionPin();
                mapFragment.setMapEnabled(false);
                break;
        }
    }

    public void setPositionPinFailedState(PositionPinView.FailedState state){
        // Progress is stopped before the failure look is applied.
        myAddressPositionPin.stopProgress();
        myAddressPositionPin.setFailedState(state);
    }

    public void gotoLocation(LatLng location){
        mapFragment.gotoLocation(location);
    }

    public void gotoLocation(LatLng location, float zoom){
        mapFragment.gotoLocation(location, zoom);
    }

    public void gotoLocation(LatLng location, float zoom, boolean animate){
        mapFragment.gotoLocation(location, zoom, animate);
    }

    public void gotoMyLocation(){
        mapFragment.gotoMyLocation();
    }

    public void startPinUpAnimation(){
        myAddressPositionPin.startPinUpAnimation();
    }

    public void startPinDownAnimation(){
        myAddressPositionPin.startPinDownAnimation();
    }

    public LatLng getCameraPositionTarget(){
        // The camera target is the centre of the map area left inside the padding, so it is the
        // point under the centred pin.
        return mapFragment.getMap().getCameraPosition().target;
    }

    public void expandMap(){

        // Animates from the details-layout height to the confirm-container height over 400 ms.
        // Each frame sets equal top and bottom padding, so the camera target stays vertically
        // centred; with heights 600 and 200, the padding shrinks from 600 to 200.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getDetailsActivity().getDetailsLayoutHeight(), getDetailsActivity().getConfirmContainerHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mapFragment.getMap().setPadding(0, (int) valueAnimator.getAnimatedValue(), 0, (int) valueAnimator.getAnimatedValue());
                // The first frame in START or EDIT state moves the activity to
                // START_STATE_TO_SEARCH_ON_MAP, so later frames skip this case and the 400 ms
                // camera move starts once. A null favourite address throws here.
                switch (getDetailsActivity().getScreenState()) {
                    case START_STATE:
                    case EDIT_STATE:
                        getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.START_STATE_TO_SEARCH_ON_MAP);
                        mapFragment.gotoLocation(new LatLng(getDetailsActivity().getFavouriteAddress().latitude, getDetailsActivity().getFavouriteAddress().longitude), 14f, true, 400);
                        break;
                }
            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    public void moveCameraOnStartPosition(){
        hideMyAddressPinPosition();
        // The two-argument map call keeps the current zoom and does not animate.
        mapFragment.gotoLocation(new LatLng(getDetailsActivity().getFavouriteAddress().latitude, getDetailsActivity().getFavouriteAddress().longitude), false);
    }

    public void rollupMap(){

        // Reverses expandMap, animating from the confirm height back to the details height.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getDetailsActivity().getConfirmContainerHeight(), getDetailsActivity().getDetailsLayoutHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // In START_STATE the top padding is negative and the bottom positive, which moves
                // the centre downward. Otherwise the first frame sets START_STATE and the final
                // padding (for a details height of 600: top -600, bottom 600) and starts the
                // camera move, so later frames take this branch.
                if (getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.START_STATE){
                    mapFragment.getMap().setPadding(0, -(int) valueAnimator.getAnimatedValue(), 0, (int) valueAnimator.getAnimatedValue());
                } else {
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.START_STATE);
                    mapFragment.getMap().setPadding(0, -getDetailsActivity().getDetailsLayoutHeight(), 0, getDetailsActivity().getDetailsLayoutHeight());
                    mapFragment.gotoLocation(new LatLng(getDetailsActivity().getFavouriteAddress().latitude, getDetailsActivity().getFavouriteAddress().longitude), 14f, true, 400);
                }
            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }


    public void showMyAddressPositionPin(){
        // Shows the pin at once with no animation, undoing the fade in hideMyAddressPinPosition.
        myAddressPositionPin.setAlpha(1f);
    }

    public void startLoadingPositionPin(){
        myAddressPositionPin.startAddressSearch();
    }

    public void stopLoadingPositionPin(){
        myAddressPositionPin.stopProgress();
    }

    public void hideMyAddressPinPosition() {
        // Fades the pin from 1 to 0 over 200 ms with acceleration, after a 30 ms delay.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                myAddressPositionPin.setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The map marker is placed at the favourite address as the fade starts, so it
                // shows while the pin disappears. A null favourite throws here.
                mapFragment.updatePositionMarker(getDetailsActivity().getFavouriteAddress());
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The rollup is chained after the fade, so moveCameraOnStartPosition leads to the
                // fade and then to the rollup.
                rollupMap();
            }
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setStartDelay(30);
        valueAnimator.setDuration(200);
        valueAnimator.start();

    }


}
