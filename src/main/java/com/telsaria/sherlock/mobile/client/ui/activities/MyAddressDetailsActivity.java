/*
 * Lets the user pick a favourite address's location on a map or by name, edit its name and note,
 * and then create, replace, edit or delete that favourite. The activity holds one ScreenState and
 * passes every change of it to the five address fragments and the submit buttons fragment. When
 * the camera moves while searching on the map, a one-second timer starts; when it fires, a
 * recent-address lookup runs first, and if it finds nothing a service-availability check runs. An
 * OK availability answer chains into a search by position. Model results arrive through
 * onTaskSucceeded and onTaskFailed, which update searchedAddress, the address bar and the state.
 * Create and delete run in another activity started for a result, and RESULT_OK closes this one.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.SubmitButtonsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressConfirmFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressMapContainerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressSearchByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;

import java.util.Timer;
import java.util.TimerTask;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Observes the address search model's tasks through ActiveModel.Observer and receives the positive
 * and negative clicks of the submit buttons fragment.
 */
@Producer
public class MyAddressDetailsActivity extends BaseFragmentActivity implements ActiveModel.Observer, SubmitButtonsFragment.OnClickListener {

    /**
     * Zoom passed to the map by both gotoLocation and goToSearchedAddressLocation.
     */
    private static final float ZOOM_LEVEL_CITY = 14.0f;

    /**
     * Used synchronously on the UI thread to run GetRecentAddressAction inside the debounced
     * camera callback.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Activity started for the create-favourite and remove-favourite flows. Which flow it shows is
     * chosen by the FRAGMENT_CONTENT_TAG extra.
     */
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    @FindView
    protected RelativeLayout rootContainer;

    /**
     * Created and registered in onCreate and unregistered in onDestroy. It is released when the
     * activity finishes and each time resetTimer cancels a pending timer.
     */
    private AddressSearchModel addressSearchModel;
    /**
     * The favourite being edited, read from the FAVOURITE_ADDRESS extra. When it is null a new
     * favourite is being created, which changes how confirm and back behave. A successful replace
     * or edit made while on the map replaces it with the server's copy.
     */
    private FavouriteAddress favouriteAddress;
    private SubmitButtonsFragment submitButtonsFragment;
    protected MyAddressDetailsFragment detailsFragment;
    private MyAddressMapContainerFragment mapContainerFragment;
    private MyAddressDetailsToolbarFragment toolbarFragment;
    private MyAddressSearchByNameFragment searchByNameFragment;
    private MyAddressConfirmFragment confirmFragment;
    /**
     * Current screen state. Assigning it directly, as onCreate does, notifies no fragment; only
     * setScreenState keeps the fragments in step.
     */
    private ScreenState screenState;
    private CustomerType customerType;
    /**
     * Candidate address built by updateSearchedAddress. Null means nothing has been picked yet. It
     * is cleared after a successful replace or edit while on the map, and when back is pressed
     * during a map search for an existing favourite.
     */
    private FavouriteAddress searchedAddress;
    /**
     * Debounce timer for camera moves. At most one task is pending, because resetTimer cancels the
     * previous timer before a new one is created.
     */
    private Timer timer;

    public CustomerType getCustomerType() {
        return customerType;
    }

    public FavouriteAddress getFavouriteAddress() {
        return favouriteAddress;
    }

    public FavouriteAddress getSearchedAddress() {
        return searchedAddress;
    }

    @Override
    public void onCreate(Bundle extras) {
        Logger.INSTANCE.d("onCreate");
        if (getIntent().getExtras() != null && getIntent().hasExtra("FAVOURITE_ADDRESS")) {
            favouriteAddress = (FavouriteAddress) getIntent().getSerializableExtra("FAVOURITE_ADDRESS");
            screenState = ScreenState.START_STATE;
        } else {
            screenState = ScreenState.SEARCH_ON_MAP;
        }
        if (getIntent().getExtras() != null && getIntent().hasExtra("CUSTOMER_TYPE")) {
            customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        }
        addressSearchModel = new AddressSearchModel();
        addressSearchModel.registerObserver(this);
        super.onCreate(extras);
    }

    @Override
    public void onDestroy() {
        Logger.INSTANCE.d("onDestroy()");
        // Unregistering on every destroy stops task callbacks from reaching a dead activity. The
        // model is released only when the activity is really finishing.
        addressSearchModel.unregisterObserver(this);
        // Cancelling here stops a pending camera task from later posting work to the UI of a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // The layout is set before super.initViews runs, so the base class works on the inflated
        // views.
        setContentView(R.layout.activity__my_address_details);
        super.initViews();
        Logger.INSTANCE.d("initViews");
        // The submit buttons fragment is only looked up by id and never created here. The other
        // fragments are added in initFragments.
        submitButtonsFragment = (SubmitButtonsFragment) getSupportFragmentManager().findFragmentById(R.id.submit_buttons_fragment);
    }

    @Override
    public void initFragments() {
        super.initFragments();
        initAddressDetailsFragment();
        initMapContainerFragment();
        initToolbarFragment();
        initMyAddressConfirmFragment();
        initMyAddressSearchByNameFragment();
    }

    public void initAddressDetailsFragment() {
        // Each init method reuses a fragment the manager already holds, for example one restored
        // after recreation, and adds a new one only when none is found. commit() is asynchronous,
        // so a newly added fragment's views are not ready as soon as this returns.
        detailsFragment = (MyAddressDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.address_details_fragment);
        if (detailsFragment == null) {
            detailsFragment = MyAddressDetailsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.address_details_fragment, detailsFragment).commit();
        }

    }

    public void initMapContainerFragment() {
        mapContainerFragment = (MyAddressMapContainerFragment) getSupportFragmentManager().findFragmentById(R.id.map_container_fragment);
        if (mapContainerFragment == null) {
            mapContainerFragment = MyAddressMapContainerFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.map_container_fragment, mapContainerFragment).commit();
        }
    }

    public void initToolbarFragment() {
        toolbarFragment = (MyAddressDetailsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        if (toolbarFragment == null) {
            toolbarFragment = MyAddressDetailsToolbarFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.toolbar_fragment, toolbarFragment).commit();
        }
    }

    public void initMyAddressConfirmFragment() {
        confirmFragment = (MyAddressConfirmFragment) getSupportFragmentManager().findFragmentById(R.id.confirm_fragment);
        if (confirmFragment == null) {
            confirmFragment = MyAddressConfirmFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.confirm_fragment, confirmFragment).commit();
        }
    }

    public void initMyAddressSearchByNameFragment() {
        searchByNameFragment = (MyAddressSearchByNameFragment) getSupportFragmentManager().findFragmentById(R.id.search_by_name_fragment);
        if (searchByNameFragment == null) {
            searchByNameFragment = MyAddressSearchByNameFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.search_by_name_fragment, searchByNameFragment).commit();
        }
    }

    /**
     * With no favourite and a picked address, the create flow opens. With nothing picked, the
     * click acts like back. Otherwise the existing favourite is replaced through the model, and
     * the outcome arrives as REPLACE_FAVOURITE_ADDRESS in onTaskSucceeded.
     */
    public void onConfirmButtonClick() {
        Logger.INSTANCE.d("onConfirmButtonClick()");
        if (getFavouriteAddress() == null && getSearchedAddress() != null) {
            Intent serviceActivityIntent = new Intent(this, baseActionActivityClass);
            serviceActivityIntent.putExtra("FRAGMENT_CONTENT_TAG", "CREATE_FAVOURITE_ADDRESS_FRAGMENT");
            serviceActivityIntent.putExtra("CUSTOMER_TYPE", customerType);
            serviceActivityIntent.putExtra("ADDRESS", getSearchedAddress());
            // C.requests.CREATE_FAVOURITE_ADDRESS is matched in onActivityResult; RESULT_OK closes
            // this screen.
            startActivityForResult(serviceActivityIntent, C.requests.CREATE_FAVOURITE_ADDRESS);
        } else if (getSearchedAddress() == null) {
            onBackEventHandled();
        } else {
            addressSearchModel.replaceFavouriteAddress(getFavouriteAddress(), getSearchedAddress(), detailsFragment.getNameText(), detailsFragment.getNoteText(), customerType);
        }
    }

    public void onDeleteAddressClick() {
        // Passes the current favouriteAddress to the remove flow. No null check is made here.
        Intent serviceActivityIntent = new Intent(this, baseActionActivityClass);
        serviceActivityIntent.putExtra("FRAGMENT_CONTENT_TAG", "REMOVE_FAVOURITE_ADDRESS_FRAGMENT");
        serviceActivityIntent.putExtra("CUSTOMER_TYPE", customerType);
        serviceActivityIntent.putExtra("ADDRESS", favouriteAddress);
        // C.requests.REMOVE_FAVOURITE_ADDRESS is matched in onActivityResult; RESULT_OK closes this
        // screen.
        startActivityForResult(serviceActivityIntent, C.requests.REMOVE_FAVOURITE_ADDRESS);
    }

    public void onStartDragMap(int reason) {
        // Only user gestures lift the pin. Camera moves made from code, such as gotoLocation,
        // leave it down, while every stop lowers it.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            mapContainerFragment.startPinUpAnimation();
        }
    }

    public void onStopDragMap() {
        mapContainerFragment.startPinDownAnimation();
    }

    /**
     * The toolbar fragment gets both the previous and the new state. Every fragment field must
     * already be set, so this must not run before initViews and initFragments.
     */
    public void setScreenState(ScreenState newState) {
        Logger.INSTANCE.d("ScreenState change: " + newState.name());
        ScreenState prevState = screenState;
        screenState = newState;
        detailsFragment.setScreenState(newState);
        mapContainerFragment.setScreenState(newState);
        toolbarFragment.setScreenState(prevState, newState);
        confirmFragment.setScreenState(newState);
        searchByNameFragment.setScreenState(newState);
        // EDIT_STATE counts as keyboard shown for the submit buttons; every other state counts as
        // keyboard hidden.
        if (newState == ScreenState.EDIT_STATE) {
            submitButtonsFragment.onKeyboardShowEventHandled();
        } else {
            submitButtonsFragment.onKeyboardHideEventHandled();
        }
    }

    public void onAddressCaptionClick() {
        mapContainerFragment.expandMap();
    }

    public int getDetailsLayoutHeight() {
        return detailsFragment.getLayoutHeight();
    }

    public int getConfirmContainerHeight() {
        return confirmFragment.getConfirmContainerHeight();
    }

    public boolean isMapFragmentCreated() {
        // True once initMapContainerFragment has run, because that method always assigns the
        // field.
        return mapContainerFragment != null;
    }

    public void checkAvailableServices(double position_latitude, double position_longitude, CustomerType customerType) {
        // Builds an Address holding only coordinates. The answer comes back as
        // CHECK_AVAILABLE_SERVICES in onTaskSucceeded.
        Address address = new Address();
        address.latitude = position_latitude;
        address.longitude = position_longitude;
        addressSearchModel.checkAvailableServices(address, customerType);
    }

    public void releaseModel() {
        // Also called by resetTimer whenever it cancels an earlier timer.
        addressSearchModel.release();
    }

    public ScreenState getScreenState() {
        return screenState;
    }

    /**
     * When callOnSuccess is true, the address's from-coordinates are kept. Only when both are null
     * does the map's camera target stand in. When callOnSuccess is false, the address's own
     * latitude and longitude become the from-coordinates. Example: a recent address at 52.1/21.0
     * whose from-coordinates were set to a camera target of 52.2/21.1 keeps 52.2/21.1.
     */
    public void updateSearchedAddress(Address address, boolean callOnSuccess) {
        Double latitude;
        Double longitude;
        if (callOnSuccess) {
            latitude = address.fromLatitude;
            longitude = address.fromLongitude;
            // no source position known: fall back to the map's camera target
            if (latitude == null && longitude == null) {
                latitude = mapContainerFragment.getCameraPositionTarget().latitude;
                longitude = mapContainerFragment.getCameraPositionTarget().longitude;
            }
        } else {
            latitude = address.latitude;
            longitude = address.longitude;
        }
        address.fromLatitude = latitude;
        address.fromLongitude = longitude;
        searchedAddress = FavouriteAddress.createFavouriteAddress(address);
        // When a new favourite is built from a recent address, any favouriteName and note on the
        // created object are cleared, so the details fields start empty.
        if (getFavouriteAddress() == null && address instanceof RecentAddress) {
            searchedAddress.favouriteName = null;
            searchedAddress.note = null;
        }
        searchedAddress.global = false;
        searchedAddress.customerType = customerType;
        // The address bar always shows the caption of the newly built candidate.
        toolbarFragment.setAddressBarText(searchedAddress.getCaption());
    }

    public void gotoMyLocation() {
        // The map moves on its own. A separate last-location request then checks service
        // availability at that point. onError does nothing, so the state stays as it was.
        mapContainerFragment.gotoMyLocation();
        LocationUtils locationUtils = new LocationUtils();
        locationUtils.getLastLocation(new LocationUtils.Callback<Location>() {
            @Override
            public void onSuccess(Location location) {
                checkAvailableServices(location.getLatitude(), location.getLongitude(), getCustomerType());
            }

            @Override
            public void onError() {

            }
        });
    }

    public void gotoLocation(LatLng latLng) {
        mapContainerFragment.gotoLocation(latLng, ZOOM_LEVEL_CITY, true);
    }

    public void goToSearchedAddressLocation() {
        // Needs searchedAddress to be non-null, or this throws.
        mapContainerFragment.gotoLocation(new LatLng(getSearchedAddress().latitude, getSearchedAddress().longitude), ZOOM_LEVEL_CITY, false);
    }

    public void onCameraPositionChanged(CameraPosition target) {
        // The timer only runs in the two searching states, so camera moves in other states do
        // nothing here.
        switch (screenState) {
            case SEARCH_ON_MAP:
            case LOOKING_UP_FOR_ADDRESS:
                // Each move cancels the pending lookup and starts a new one 1000 ms later. A drag
                // with several moves therefore triggers one lookup, one second after the last
                // move.
                resetTimer();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on a background thread, so the lookup and fragment
                        // updates are posted to the UI thread.
                        runOnUiThread(() -> {
                            Logger.INSTANCE.d("onCameraPositionChange - search address started");
                            // The state is checked again because it may have changed during the
                            // one-second wait.
                            switch (getScreenState()) {
                                case SEARCH_ON_MAP:
                                case LOOKING_UP_FOR_ADDRESS:
                                    // A recent address found for this camera target and zoom skips
                                    // the service check. When none is found, the availability
                                    // check and then the position search run.
                                    Address recentAddress = actionExecutor.execute(new GetRecentAddressAction(null, customerType, target.target, target.zoom));
                                    if (recentAddress == null) {
                                        checkAvailableServices(target.target.latitude, target.target.longitude, customerType);
                                    } else {
                                        // The state is set before updateSearchedAddress. The
                                        // camera target is stored as the from-coordinates, so the
                                        // callOnSuccess path keeps it and does not fall back.
                                        setScreenState(ScreenState.SEARCH_ON_MAP);
                                        recentAddress.fromLatitude = target.target.latitude;
                                        recentAddress.fromLongitude = target.target.longitude;
                                        updateSearchedAddress(recentAddress, true);
                                    }
                                    break;
                            }
                        });
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onPositiveButtonClick() {
        if (detailsFragment.isAddressAbleToEdit()) {
            addressSearchModel.editFavouriteAddress(favouriteAddress, detailsFragment.getNameText(), detailsFragment.getNoteText(), customerType);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        onBackEventHandled();
    }

    public void performSearchByName(String searchString) {
        searchByNameFragment.performSearch(searchString);
    }

    public void showKeyboard() {
        toolbarFragment.showKeyboard();
    }

    public void askLocationPermissions(String[] permissions) {
        // The answer arrives in onRequestPermissionsResult under C.requests.PERMISSION_LOCATION.
        ActivityCompat.requestPermissions(this, permissions, C.requests.PERMISSION_LOCATION);
    }

    private void resetTimer() {
        // The model is released only when an earlier timer exists, so the first camera move after
        // the screen opens leaves it alone.
        if (timer != null) {
            timer.cancel();
            timer = null;
            releaseModel();
        }
    }

    @Override
    public void finish() {
        Logger.INSTANCE.d("finish");
        // The exit animation is applied right after super.finish.
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only the edit task (C.tasks.EDIT_FAVOURITE_ADDRESS) shows a progress dialog; every
        // success or failure dismisses it.
        switch (taskId) {
            case C.tasks.EDIT_FAVOURITE_ADDRESS:
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
        dismissProgressDialog();
        switch (taskId) {
            case C.tasks.SEARCH_ADDRESS_BY_POSITION:
                // The state returns to SEARCH_ON_MAP before the candidate is built. An address
                // whose source is MANUAL shows the generic to-position string as its caption.
                setScreenState(ScreenState.SEARCH_ON_MAP);
                Address recentAddress = (Address) restActionResult.value;
                if (recentAddress.source == AddressSource.MANUAL) {
                    recentAddress.caption = getString(R.string.mainActivity_toPosition);
                }
                updateSearchedAddress(recentAddress, true);
                break;
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                CheckServicesResponse response = (CheckServicesResponse) restActionResult.value;
                // Services count as available only when status is OK and available is true. The
                // position search then uses the coordinates in the response and returns as
                // SEARCH_ADDRESS_BY_POSITION.
                if (response.status == ResponseStatus.OK && response.available == true) {
                    Logger.INSTANCE.d("on services available");
                    addressSearchModel.searchAddressByPosition(null, response.address.latitude, response.address.longitude, customerType);
                } else {
                    Logger.INSTANCE.d("on services unavailable");
                    // Any other answer marks the pin as service unavailable and shows the bold
                    // title and message built by getServiceUnavailableText.
                    mapContainerFragment.setPositionPinFailedState(PositionPinView.FailedState.SERVICE_UNAVAILABLE);
                    toolbarFragment.setAddressBarText(getServiceUnavailableText());
                    setScreenState(ScreenState.FAILED_REQUEST_STATE);
                }
                break;
            case C.tasks.REPLACE_FAVOURITE_ADDRESS:
                // When the replace succeeds while on the map, the server's address becomes the
                // favourite and the candidate is dropped. The back handling that follows then sees
                // a non-null favourite, so it moves the camera back to the start position instead
                // of finishing. In any other state the screen closes. A failed result shows its
                // error message.
                if (restActionResult.isSuccessful()) {
                    Logger.INSTANCE.d("on replace my address success");
                    if (screenState == ScreenState.SEARCH_ON_MAP) {
                        favouriteAddress = ((CreateFavouriteAddressResponse) restActionResult.value).address;
                        detailsFragment.setCaptionText(new AddressSpannable(this, favouriteAddress));
                        searchedAddress = null;
                        onBackEventHandled();
                    } else {
                        finish();
                    }
                } else {
                    showMessageFragment(restActionResult.getError().getMessage());
                }
                break;
            case C.tasks.EDIT_FAVOURITE_ADDRESS:
                // Follows the replace case but reads an EditFavouriteAddressResponse. There is no
                // branch for an unsuccessful result.
                if (restActionResult.isSuccessful()) {
                    Logger.INSTANCE.d("on edit my address success");
                    if (screenState == ScreenState.SEARCH_ON_MAP) {
                        favouriteAddress = ((EditFavouriteAddressResponse) restActionResult.value).address;
                        detailsFragment.setCaptionText(new AddressSpannable(this, favouriteAddress));
                        searchedAddress = null;
                        onBackEventHandled();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskId) {
        dismissProgressDialog();
        if (restActionResult == null || !restActionResult.isSuccessful()) {
            mapContainerFragment.setPositionPinFailedState(PositionPinView.FailedState.NO_INTERNET_CONNECTION);
            toolbarFragment.setAddressBarText(restActionResult == null || restActionResult.networkError != null ?
                    getString(R.string.networkProblems) : getString(R.string.serverError));
            setScreenState(ScreenState.FAILED_REQUEST_STATE);
        }
        super.onCheckWsConnectionProblem(restActionResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == C.requests.REMOVE_FAVOURITE_ADDRESS && resultCode == Activity.RESULT_OK) {
            finish();
        }
        if (requestCode == C.requests.CREATE_FAVOURITE_ADDRESS && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted location permission acts here; a denial changes nothing. The state
        // becomes LOOKING_UP_FOR_ADDRESS before the map moves, so the camera callback runs its
        // lookup.
        if (requestCode == C.requests.PERMISSION_LOCATION && PermissionsUtils.isPermissionGranted(grantResults)) {
            Logger.INSTANCE.i("Location permissions granted");
            setScreenState(ScreenState.LOOKING_UP_FOR_ADDRESS);
            gotoMyLocation();
        }
    }

    @Override
    public void onBackPressed() {
        onBackEventHandled();
    }

    /**
     * Every fragment handles back first, and then the current state decides what else happens.
     * START_STATE_TO_SEARCH_ON_MAP and SEARCH_BY_NAME_TO_SEARCH_ON_MAP have no case, so in those
     * states only the fragments react.
     */
    public void onBackEventHandled() {
        detailsFragment.onBackEventHandled();
        mapContainerFragment.onBackEventHandled();
        toolbarFragment.onBackEventHandled();
        confirmFragment.onBackEventHandled();
        submitButtonsFragment.onBackEventHandled();
        searchByNameFragment.onBackEventHandled();
        switch (screenState) {
            case SEARCH_ON_MAP:
            case LOOKING_UP_FOR_ADDRESS:
            case FAILED_REQUEST_STATE:
                // When adding a new favourite, back leaves the screen. When editing an existing
                // one, the map search is dropped and the camera returns to its start position
                // without a state change.
                if (getFavouriteAddress() == null) {
                    finish();
                } else {
                    searchedAddress = null;
                    mapContainerFragment.moveCameraOnStartPosition();
                }
                break;
            case START_STATE:
                finish();
                break;
            case EDIT_STATE:
                setScreenState(ScreenState.START_STATE);
                break;
            case SEARCH_BY_NAME:
                setScreenState(ScreenState.SEARCH_BY_NAME_TO_SEARCH_ON_MAP);
                break;
        }
    }

    /**
     * START_STATE_TO_SEARCH_ON_MAP is never assigned in this class.
     * SEARCH_BY_NAME_TO_SEARCH_ON_MAP is set only by back in SEARCH_BY_NAME.
     */
    public enum ScreenState {
        START_STATE, EDIT_STATE, START_STATE_TO_SEARCH_ON_MAP, SEARCH_ON_MAP, FAILED_REQUEST_STATE, LOOKING_UP_FOR_ADDRESS, SEARCH_BY_NAME, SEARCH_BY_NAME_TO_SEARCH_ON_MAP
    }

    /**
     * Builds "title. message". The bold and black spans run from 0 to title length plus one, so
     * they also cover the period. For a title of 19 characters, the spans cover characters 0 to
     * 19, including the dot at index 19. INCLUSIVE_INCLUSIVE makes text inserted at either end of
     * a span take on its style.
     */
    public CharSequence getServiceUnavailableText() {
        String title = getString(R.string.mainActivity_serviceUnavailableTitle);
        String text = title + ". " + getString(R.string.mainActivity_serviceUnavailableMessage);
        SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.telsaria.china.R.color.black)), 0, title.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableText;
    }

}
