/*
 * Lets the user pick a pickup, intermediate or drop-off address by moving a map. onCreate copies
 * the request id and date from an optional JOB_CONTEXT extra. initViews sets the layout, titles
 * the toolbar by search type, and hides the confirm and bottom panels off screen before the first
 * draw. Once the map is ready, recent addresses are requested. A chosen address then goes either
 * to the base class's stop handling or to the select-address screen, and transport addresses can
 * open a details screen chosen by address kind. finish always runs the slide-out animation, so
 * both back paths use it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.ServiceSelectionFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * This screen is used for marking the required location directly on the map.
 */
@Producer
public class SearchAddressOnMapActivity extends BaseSearchAddressOnMapActivity implements ServiceSelectionFragment.OnServiceSelectionListeners {

    @FindView
    protected CustomFontTextView confirmAddressTextView;
    @FindView
    protected ToolbarView toolbarView;

    /**
     * These three class objects are filled by SearchAddressOnMapActivity_Metacode.inject and used
     * as Intent targets in startAddressDetailsActivity.
     */
    @Inject
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;
    @Inject
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;
    @Inject
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without JOB_CONTEXT, requestId and jobDate keep the values the base class gives them.
        if (getIntent().hasExtra("JOB_CONTEXT")) {
            JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
            requestId = jobContext.requestId;
            jobDate = jobContext.date;
        }
    }

    @Override
    public void initViews() {
        // The content view is set first so that the views used below exist in the window.
        setContentView(R.layout.activity__search_address_on_map);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(confirmAddressLayout);

        // Only a pickup search turns on the pin's dots progress. Any type other than PICKUP or
        // INTERMEDIATE gets the drop-off title.
        if (getAddressSearchType() == AddressSearchType.PICKUP) {
            toolbarView.setTitleText(R.string.searchAddressActivity_activityHeader_pickup);
            currentPositionPin.setDotsProgressEnable(true);
        } else if (getAddressSearchType() == AddressSearchType.INTERMEDIATE) {
            toolbarView.setTitleText(R.string.searchAddressActivity_activityHeader_intermediate);
        } else {
            toolbarView.setTitleText(R.string.searchAddressActivity_activityHeader_dropoff);
        }

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Toolbar back button click");
                finish();
            }
        });

        // Runs once, just before the first frame. It pushes the confirm panel down by its own
        // height and the bottom panel by that height minus the confirm panel's bottom padding. For
        // example, a height of 200 and padding of 40 give offsets of 200 and 160. The listener
        // removes itself so later frames keep whatever translation other code sets. Returning
        // false cancels this draw pass so no frame shows the panels in their unshifted place.
        bottomLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                confirmAddressLayout.setTranslationY(confirmAddressLayout.getHeight());
                bottomLayout.setTranslationY(confirmAddressLayout.getHeight() - confirmAddressLayout.getPaddingBottom());
                bottomLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public void updateCustomerTypeViews(CustomerType customerType) {
        super.updateCustomerTypeViews(customerType);
        toolbarView.setCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    public SearchAddressOnMapFragment initMapFragment(GoogleMapOptions mapOptions) {
        return SearchAddressOnMapFragment.newInstance(mapOptions);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Recent addresses are requested only after the map exists. The result is identified by
        // the LOAD_RECENT_ADDRESS_FROM_DB task code.
        addressSearchModel.getRecentAddresses(getAddressSearchType(), customerType, true, C.tasks.LOAD_RECENT_ADDRESS_FROM_DB);
    }

    @Override
    public void onTaskFailed(RestActionResult restActionResult, int taskCode) {
        super.onTaskFailed(restActionResult, taskCode);
        // This runs for every failing task code, not only service updates. A null result is
        // treated as a failure too.
        if (restActionResult == null || !restActionResult.isSuccessful()) {
            serviceSelectionFragment.onUpdateServiceViewFailed();
        }
    }

    @Override
    public void onSearchAddressButtonClick() {
        // Finishing returns the user to the previous screen instead of opening another search
        // screen.
        Logger.INSTANCE.i("onSearchAddressButtonClick: back");
        finish();
    }

    @Override
    public void setCurrentAddress(Address currentAddress) {
        super.setCurrentAddress(currentAddress);
        // Pickup does not show the confirm panel here; every other search type shows it as soon as
        // an address is set.
        if (getAddressSearchType() != AddressSearchType.PICKUP) {
            showConfirmAddressLayout();
        }
    }

    @Override
    public void onCreateNewStop(CustomerType customerType, Address address) {
        // A null address is ignored silently.
        if (address != null) {
            // A transport address on a pickup search, or a ship terminal address on any search, is
            // handled by the base class. Every other address opens the select-address screen with
            // a new Stop.
            if ((getAddressSearchType() == AddressSearchType.PICKUP && JobHelper.isTransportAddress(address))
                    || JobHelper.isShipTerminalAddress(address)) {
                super.onCreateNewStop(customerType, address);
            } else {
                Logger.INSTANCE.i("onCreateNewStop: open select address screen");
                Stop newStop = new Stop(address);
                Intent intent = new Intent(this, selectAddressActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("NEW_STOP", newStop);
                // The service is added only when the selected service's serverEntityId differs
                // from the job's. The receiving screen can then tell that the service was changed.
                if (getAddressSearchType() == AddressSearchType.PICKUP && getIntent().hasExtra("JOB_CONTEXT")) {
                    JobService selectedService = serviceSelectionFragment.getSelectedService();
                    JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                    if (!selectedService.serverEntityId.equals(jobContext.service.serverEntityId)) {
                        intent.putExtra("SERVICE", selectedService);
                    }
                }
                // An existing select-address instance on the back stack is reused, and the
                // activities above it, this one included, are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    public void startAddressDetailsActivity(Address address) {
        Logger.INSTANCE.i("Open transport details screen");
        Intent intent = new Intent();
        // The checks run in order and the first match wins. ADDRESS_TYPE is added only for ship
        // terminals.
        if (JobHelper.isAirportAddress(address)) {
            intent.setClass(this, flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(address)) {
            intent.setClass(this, trainStationDetailsActivityClass);
        } else if (JobHelper.isShipTerminalAddress(address)) {
            intent.setClass(this, shipTerminalDetailsActivityClass);
            intent.putExtra("ADDRESS_TYPE", getAddressSearchType());
        }
        intent.putExtra("ADDRESS", address);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    @Override
    public void finish() {
        // The transition override comes after super.finish. It applies to the toolbar back button
        // and onSearchAddressButtonClick too, since both call finish.
        super.finish();

        ActivityAnimationUtils.finishActivityOutRight(this);
    }
}
