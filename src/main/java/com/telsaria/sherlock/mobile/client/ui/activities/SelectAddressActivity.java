/*
 * Lets the user choose the address for a pickup, intermediate or dropoff stop, and then builds or
 * edits a job from that address. The stop kind comes from the ADDRESS_TYPE intent extra. The
 * fragment container shows either the option list or, while search text is present, the
 * search-by-name fragment. Every chosen address or finished stop passes through onCreateNewStop,
 * onActivityResult or onNewIntent into addStopIfServiceExists. That method either loads services
 * first, parking the stop under SAVED_STOP, or goes straight to addStop, which runs a job action
 * and opens the booking details screen or a second instance of this activity for the dropoff. The
 * intent extras SERVICE, DATE, JOB_CONTEXT, EDIT_STOP_POSITION and JOB_STOP_LIST act as shared
 * state across these steps. Two models report their asynchronous tasks back through the Observer
 * callbacks.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.search.CheckTransportAddressByPositionAction;
import com.telsaria.sherlock.mobile.client.actions.context.AddIntermediateStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateAsDirectedJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateDestinationUnknownJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.CreateNewJobAction;
import com.telsaria.sherlock.mobile.client.actions.context.EditStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetDestinationUnknownDropoffStopAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.BaseRecyclerAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.RecentAddressAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectAddressStopListHeaderFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnCreateNewStopListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;
import com.telsaria.sherlock.mobile.client.ui.views.AddressSearchEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Implements the option, new-stop, search and favourite listener interfaces so its fragments and
 * the search field can call back into it, and observes both models for task progress.
 */
@Producer
public class SelectAddressActivity
        extends BaseToolbarActivity
        implements OnSelectAddressOptionListener, OnCreateNewStopListener, AddressSearchEditText.OnPerformSearchListener,
        OnFavouriteAddressActionListener, ActiveModel.Observer {

    @FindView
    protected LinearLayout toolbarLayout;

    @Inject
    protected LocationUtils locationUtils;

    @Inject
    protected TimeProvider timeProvider;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Set from the ADDRESS_TYPE extra in onCreate. It picks the toolbar title, whether a transport
     * address gets the details flow, and whether addStop starts a new job, adds a stop or opens
     * the dropoff screen.
     */
    protected AddressSearchType addressSearchType;

    /**
     * The concrete screen classes are injected rather than fixed. addStop uses this one to launch
     * another select-address screen for the dropoff after a pickup is chosen.
     */
    @Inject
    protected Class<? extends SelectAddressActivity> selectAddressActivityClass;

    @Inject
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;

    @Inject
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;

    @Inject
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;

    @Inject
    protected Class<? extends SearchAddressOnMapActivity> searchAddressOnMapActivityClass;

    @Inject
    protected Class<? extends BookingDetailsActivity> bookingDetailsActivityClass;

    /**
     * Both models are created in onCreate and observed by this activity. This activity stops
     * observing them in onDestroy and releases them only when it is finishing.
     */
    private AddressSearchModel addressSearchModel;
    private DataLoadingModel dataLoadingModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set for any code that the base
        // creation path reaches, such as the toolbar title.
        addressSearchType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");

        super.onCreate(savedInstanceState);

        addressSearchModel = new AddressSearchModel();
        dataLoadingModel = new DataLoadingModel();

        // Registering here routes the models' task start, success and failure events to
        // onTaskStarted, onTaskSucceeded and onTaskFailed.
        addressSearchModel.registerObserver(this);
        dataLoadingModel.registerObserver(this);

        // If contact reading is enabled and the permission is now granted, for example from system
        // settings, the stored denied-forever flag is cleared. This stops
        // checkReadContactPermission from sending the user to the no-permissions screen.
        if (AppUtils.readContactsFunctionEnabled(this) && PermissionsUtils.isPermissionGranted(this, Manifest.permission.READ_CONTACTS)) {
            prefs.edit()
                    .remove("READ_CONTACT_PERMISSION_DENIED_FOREVER")
                    .apply();
        }
    }

    @Override
    public void initFragments() {
        // On recreation the fragment manager may already hold a SelectAddressFragment, which is
        // kept. Any other fragment there, such as a restored search-by-name fragment, is replaced
        // by a fresh option list.
        if (!(getSupportFragmentManager().findFragmentById(R.id.selectAddressFragmentContainer) instanceof SelectAddressFragment)) {
            SelectAddressFragment fragment = SelectAddressFragment.newInstance(customerType, addressSearchType);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.selectAddressFragmentContainer, fragment)
                    .commit();
        }

        // The header fragment is added only when none exists, so recreation does not stack a
        // second header.
        Fragment stopListHeaderFragment = getSupportFragmentManager().findFragmentById(R.id.select_address_stop_list_header_fragment);
        if (stopListHeaderFragment == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.select_address_stop_list_header_fragment, SelectAddressStopListHeaderFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();

        // A JOB_CONTEXT extra means an existing job is being edited, so the left button shows a
        // close icon. Otherwise the base class icon stays.
        if (getIntent().hasExtra("JOB_CONTEXT")) {
            toolbar.setLeftButtonImageRes(R.drawable.ic_navigation_close);
        }
        // The button goes through onBackPressed, so it ends the screen the same way the system
        // back key does.
        toolbar.setLeftButtonOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Toolbar back button click");
                SelectAddressActivity.this.onBackPressed();
            }
        });
        toolbar.setTitleSingleLine(true);
    }

    @Override
    public String getToolbarTitleText() {
        // PICKUP gives the pickup header and INTERMEDIATE gives the intermediate header. DROPOFF,
        // and also a null type when the extra was missing, fall through to the dropoff header.
        return getString(addressSearchType == AddressSearchType.PICKUP ? R.string.searchAddressActivity_activityHeader_pickup
                : addressSearchType == AddressSearchType.INTERMEDIATE ? R.string.searchAddressActivity_activityHeader_intermediate
                : R.string.searchAddressActivity_activityHeader_dropoff);
    }

    @Override
    public void updateToolbarColor(CustomerType customerType) {
        super.updateToolbarColor(customerType);
        // The wrapping layout is coloured too, so the area behind the toolbar and its top inset
        // padding matches the toolbar colour.
        toolbarLayout.setBackgroundColor(UiHelper.getToolbarCustomerTypePrimaryColor(customerType));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a finished stop delivered back to this running instance. Intents without
        // NEW_STOP are ignored, and getIntent() keeps its original extras apart from the copied
        // SERVICE.
        if (intent.hasExtra("NEW_STOP")) {
            if (intent.hasExtra("SERVICE")) {
                // Copying SERVICE into the current intent first makes addStopIfServiceExists take
                // the direct addStop path instead of loading services again.
                getIntent().putExtra("SERVICE", intent.getSerializableExtra("SERVICE"));
            }
            Stop newStop = (Stop) intent.getSerializableExtra("NEW_STOP");
            CustomerType customerType = (CustomerType) intent.getSerializableExtra("CUSTOMER_TYPE");
            // The incoming customer type replaces the field, so later screens launched from here
            // also use it.
            this.customerType = customerType;

            addStopIfServiceExists(customerType, newStop);
        }
    }

    @Override
    public void initViews() {
        // The layout is set before super.initViews so the base view setup and @FindView binding
        // find their views in this layout.
        setContentView(R.layout.activity__select_address);

        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarLayout);

        // A launch that already carries an ADDRESS skips the selection lists and goes straight to
        // the transport details flow.
        if (getIntent().hasExtra("ADDRESS")) {
            openTransportDetailsActivity();
        }

        // RETAIL uses the individual text colour; every other customer type uses the corporate
        // one.
        toolbar.setTitleTextColor(customerType == CustomerType.RETAIL ? R.color.individual_toolbar_text_color : R.color.corporate_toolbar_text_color);
    }

    /**
     * Chooses a details screen by address kind, using SERVICE, DATE and CUSTOMER_TYPE from this
     * activity's own intent. For an airport or a train station with an asapOnly service, no
     * details screen opens and an arrived stop is created instead. For example, an airport address
     * with asapOnly true returns early through createTransportStopWithAsapOnlyService.
     */
    public void openTransportDetailsActivity() {
        Logger.INSTANCE.i("Open transport details screen");
        Address address = (Address) getIntent().getSerializableExtra("ADDRESS");
        JobService service = (JobService) getIntent().getSerializableExtra("SERVICE");
        Intent mIntent = new Intent();
        if (JobHelper.isAirportAddress(address)) {
            // service comes from the SERVICE extra, and its asapOnly flag is read only for airport
            // and train-station addresses.
            if (service.asapOnly) {
                createTransportStopWithAsapOnlyService(address);
                return;
            } else {
                mIntent.setClass(this, flightDetailsActivityClass);
            }
        } else if (JobHelper.isTrainStationAddress(address)) {
            if (service.asapOnly) {
                createTransportStopWithAsapOnlyService(address);
                return;
            } else {
                mIntent.setClass(this, trainStationDetailsActivityClass);
            }
        } else if (JobHelper.isShipTerminalAddress(address)) {
            // Only the ship-terminal screen receives ADDRESS_TYPE in this method.
            mIntent.setClass(this, shipTerminalDetailsActivityClass);
            mIntent.putExtra("ADDRESS_TYPE", addressSearchType);
        }

        mIntent.putExtra("ADDRESS", address);
        mIntent.putExtra("DATE", getIntent().getSerializableExtra("DATE"));
        // CUSTOMER_TYPE is copied from the launching intent here, not taken from the customerType
        // field as startTransportAddressDetailsActivity does.
        mIntent.putExtra("CUSTOMER_TYPE", getIntent().getSerializableExtra("CUSTOMER_TYPE"));
        startActivity(mIntent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    /**
     * Builds a stop already marked as arrived, with no arrival time set, and sends it through the
     * usual service check with the current customer type.
     */
    public void createTransportStopWithAsapOnlyService(Address address) {
        Stop stop = new Stop(address);
        stop.arrivalDetails = new ArrivalDetails();
        stop.arrivalDetails.arrived = true;
        addStopIfServiceExists(customerType, stop);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: C.requests.ADDRESS_FROM_CONTACTS is the contact book,
        // C.requests.REMOVE_FAVOURITE_ADDRESS removes a favourite,
        // C.requests.CREATE_FAVOURITE_ADDRESS creates a favourite, and C.requests.CREATE_NEW_STOP
        // is every place picker (airports, train stations, special places, cruise terminals,
        // favourites). C.requests.NO_PERMISSIONS_MODAL_FRAGMENT is the no-permissions screen and
        // C.requests.GET_CONTACTS_LIST_AGREEMENT is the contacts agreement screen.
        if (requestCode == C.requests.ADDRESS_FROM_CONTACTS && resultCode == Activity.RESULT_OK && data != null) {
            // The contact's email field is used as the search text and pasted into the header's
            // search view. A blank value shows the contact-not-found message instead.
            Contact contact = (Contact) data.getSerializableExtra("CONTACT");
            String contactAddress = contact.email;
            if (StringUtils.isNotBlank(contactAddress)) {
                SelectAddressStopListHeaderFragment addressStopListHeaderFragment = (SelectAddressStopListHeaderFragment) getSupportFragmentManager().findFragmentById(R.id.select_address_stop_list_header_fragment);
                if (addressStopListHeaderFragment != null) {
                    addressStopListHeaderFragment.pasteTextInSearchView(contactAddress);
                }
            } else {
                showMessageFragment(R.string.addressesFragment_addressContactNotFound_msg);
            }
        } else if (requestCode == C.requests.REMOVE_FAVOURITE_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            FavouriteAddress removedAddress = (FavouriteAddress) data.getSerializableExtra("ADDRESS");
            // Expects the container to hold an address recycler fragment whose adapter is a
            // RecentAddressAdapter, which then animates the removal.
            RecentAddressAdapter adapter = (RecentAddressAdapter) ((BaseRecyclerAddressFragment) getSupportFragmentManager().findFragmentById(R.id.selectAddressFragmentContainer)).adapter;
            adapter.startRemoveFavouriteAddressAnimation((RecentAddress) removedAddress);
        } else if (requestCode == C.requests.CREATE_FAVOURITE_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            FavouriteAddress newFavouriteAddress = (FavouriteAddress) data.getSerializableExtra("ADDRESS");
            // Both the returned address and the container fragment are null-checked before the
            // creation animation starts.
            if (newFavouriteAddress != null) {
                BaseRecyclerFragment fragment = (BaseRecyclerAddressFragment) getSupportFragmentManager().findFragmentById(R.id.selectAddressFragmentContainer);
                if (fragment != null) {
                    RecentAddressAdapter adapter = (RecentAddressAdapter) fragment.adapter;
                    adapter.startCreateFavouriteAddressAnimation(newFavouriteAddress);
                }
            }
        } else if (requestCode == C.requests.CREATE_NEW_STOP
                && (resultCode == Activity.RESULT_OK || resultCode == C.results.CUSTOMER_TYPE_CHANGED)
                && data != null) {

            // RESULT_OK keeps the screen's customer type, and CUSTOMER_TYPE_CHANGED takes the one
            // returned by the picker. The field itself is not updated here.
            CustomerType customerType = this.customerType;
            if (resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
            }

            // A picker can return a bare ADDRESS, which still goes through onCreateNewStop's
            // transport checks, or a complete NEW_STOP, which goes straight to the service check.
            if (data.hasExtra("ADDRESS")) {
                Address address = (Address) data.getSerializableExtra("ADDRESS");
                onCreateNewStop(customerType, address);
            } else if (data.hasExtra("NEW_STOP")) {
                Stop newStop = (Stop) data.getSerializableExtra("NEW_STOP");
                addStopIfServiceExists(customerType, newStop);
            }
        } else if (requestCode == C.requests.SET_AS_DIRECTED && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing minutes extra reads as 0 and is ignored. Only a positive duration,
                // such as 120, reaches setAsDirected.
                int selectedMinutes = data.getIntExtra("NUMBER_PICKER_MINUTES", 0);
                if (selectedMinutes > 0) {
                    setAsDirected(selectedMinutes);
                }
            }
        } else if (requestCode == C.requests.NO_PERMISSIONS_MODAL_FRAGMENT && resultCode == Activity.RESULT_OK) {
            Logger.INSTANCE.e("NO_PERMISSIONS_MODAL_FRAGMENT - OK");
            // An empty denied-permission string means contacts can now be read. The denied-forever
            // flag is cleared and the fragment's actions are refreshed to match.
            String deniedPermission = PermissionsUtils.getDeniedReadContactsPermission(this);
            if (StringUtils.isEmpty(deniedPermission)) {
                prefs.edit()
                        .remove("READ_CONTACT_PERMISSION_DENIED_FOREVER")
                        .apply();
                updateActions();
            }
        } else if (requestCode == C.requests.MEETING_POINTS && data != null) {
            // Only RESULT_OK and CUSTOMER_TYPE_CHANGED create a stop. Any other result code, such
            // as a cancel, returns without doing anything.
            CustomerType customerType;
            if (resultCode == Activity.RESULT_OK) {
                customerType = this.customerType;
            } else if (resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
            } else {
                return;
            }

            // The meeting-point address becomes an arrived transport stop, the same kind the
            // position check creates directly.
            onCreateNewTransportStop(customerType, (Address) data.getSerializableExtra("ADDRESS"));
        } else if (requestCode == C.requests.GET_CONTACTS_LIST_AGREEMENT && resultCode == Activity.RESULT_OK) {
            // Accepting the agreement screen starts the permission flow described on
            // checkReadContactPermission.
            checkReadContactPermission();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == C.requests.PERMISSION_READ_CONTACTS) {
            if (PermissionsUtils.isPermissionGranted(grantResults)) {
                Logger.INSTANCE.i("Read contacts permissions granted");
                openContactBook();
            } else {
                String permission = PermissionsUtils.getDeniedReadContactsPermission(this);
                // After a denial, a false rationale result is taken to mean "never ask again".
                // Storing the flag makes the next contacts attempt open the no-permissions screen
                // instead of the system dialog.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                if (!showRationale) {
                    Logger.INSTANCE.w("User checked 'never ask again' for grant permissions");
                    prefs.edit()
                            .putBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", true)
                            .apply();
                    updateActions();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Observers are always removed, so task callbacks cannot reach a destroyed instance. The
        // models are released only when the activity is really finishing, not when it is destroyed
        // for recreation.
        addressSearchModel.unregisterObserver(this);
        dataLoadingModel.unregisterObserver(this);
        if (isFinishing()) {
            addressSearchModel.release();
            dataLoadingModel.release();
        }
        super.onDestroy();
    }

    /**
     * Casts the container fragment, so it expects the option list, not the search fragment, to be
     * showing at this point.
     */
    private void updateActions() {
        ((SelectAddressFragment) getSupportFragmentManager().findFragmentById(R.id.selectAddressFragmentContainer)).updateActions();
    }

    private void openContactBook() {
        Logger.INSTANCE.i("openContactBook");

        // The generic base action screen shows the content named by FRAGMENT_CONTENT_TAG. Its
        // result returns under C.requests.ADDRESS_FROM_CONTACTS.
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "ADDRESS_CONTACT_BOOK_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        startActivityForResult(intent, C.requests.ADDRESS_FROM_CONTACTS);
    }

    /**
     * Acts only for a DROPOFF search; for any other type it does nothing. When editing, it applies
     * the as-directed dropoff to the existing job. For a new booking, it creates an as-directed
     * job from JOB_STOP_LIST. Either way it then opens booking details with CLEAR_TOP and
     * SINGLE_TOP.
     */
    private void setAsDirected(int duration) {
        if (addressSearchType == AddressSearchType.DROPOFF) {
            Logger.INSTANCE.i("setAsDirected: open booking details screen");

            Intent intent = new Intent(this, bookingDetailsActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            JobContext jobContext;
            if (getIntent().hasExtra("JOB_CONTEXT")) {
                jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                // position stays null when the screen was opened to add rather than to edit a
                // specific stop.
                Integer position = getIntent().hasExtra("EDIT_STOP_POSITION")
                        ? (Integer) getIntent().getSerializableExtra("EDIT_STOP_POSITION") : null;
                actionExecutor.execute(new SetAsDirectedDropoffStopAction(jobContext, position, duration));
                intent.putExtra("ADDRESS_TYPE", addressSearchType);
            } else {
                intent.putExtra("CUSTOMER_TYPE", customerType);
                // JOB_STOP_LIST holds the stops chosen so far, which for a dropoff screen opened
                // by addStop is the single pickup stop.
                ArrayList<Stop> tmpList = new ArrayList<>((ArrayList<Stop>) getIntent().getSerializableExtra("JOB_STOP_LIST"));
                jobContext = actionExecutor.execute(new CreateAsDirectedJobAction(tmpList,
                        duration,
                        (Date) getIntent().getSerializableExtra("DATE"),
                        (JobService) getIntent().getSerializableExtra("SERVICE")));
            }

            intent.putExtra("JOB_CONTEXT", jobContext);
            startActivity(intent);

            // Editing uses the bottom-exit animation and a new booking uses the left-entry
            // animation, matching the choice made in finish().
            if (getIntent().hasExtra("JOB_CONTEXT")) {
                ActivityAnimationUtils.finishActivityOutBottom(this);
            } else {
                ActivityAnimationUtils.startActivityInLeft(this);
            }
        }
    }

    /**
     * Callback for {@link OnCreateNewStopListener} for add new address stop.
     */
    @Override
    public void onCreateNewStop(CustomerType customerType, Address address) {
        // Pickup addresses of any transport kind take the details flow. For other stop kinds only
        // ship terminals do. For example, a dropoff at an airport falls through and becomes a
        // plain stop.
        if ((addressSearchType == AddressSearchType.PICKUP && JobHelper.isTransportAddress(address))
                || addressSearchType != AddressSearchType.PICKUP && JobHelper.isShipTerminalAddress(address)) {
            Date jobDate = (Date) getIntent().getSerializableExtra("DATE");
            boolean isTimeTransport = JobHelper.isAirportAddress(address) || JobHelper.isTrainStationAddress(address);
            // Airports and train stations are checked against the user's position only for an
            // immediate job, where DATE is null or not after now. A job dated tomorrow goes
            // straight to the details screen, and ship terminals always do.
            if (isTimeTransport && (jobDate == null || !jobDate.after(timeProvider.getDate()))) {
                locationUtils.getLastLocation(new LocationUtils.Callback<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // This uses the activity's customer type, not the customerType parameter.
                        // The result comes back as C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION in
                        // onTaskSucceeded or onTaskFailed.
                        addressSearchModel.checkTransportAddressByPosition(addressSearchType, SelectAddressActivity.this.customerType, address, location.getLatitude(), location.getLongitude());
                    }

                    @Override
                    public void onError() {
                        // If no location is available, the flow falls back to the details screen
                        // without the position check.
                        startTransportAddressDetailsActivity(address);
                    }
                });
            } else {
                startTransportAddressDetailsActivity(address);
            }
        } else {
            // A plain stop uses the customerType argument, which may differ from the field after a
            // customer-type change.
            Stop stop = new Stop(address);
            addStopIfServiceExists(customerType, stop);
        }
    }

    /**
     * Same screen choice as openTransportDetailsActivity but without the asapOnly shortcut. The
     * customer type comes from the field, and DATE is copied from the current intent.
     */
    private void startTransportAddressDetailsActivity(Address address) {
        Logger.INSTANCE.i("startTransportAddressDetailsActivity");

        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("DATE", getIntent().getSerializableExtra("DATE"));

        if (JobHelper.isAirportAddress(address)) {
            intent.setClass(this, flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(address)) {
            intent.setClass(this, trainStationDetailsActivityClass);
        } else if (JobHelper.isShipTerminalAddress(address)) {
            intent.setClass(this, shipTerminalDetailsActivityClass);
            intent.putExtra("ADDRESS_TYPE", addressSearchType);
        }
        startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(this);
    }

    private void onCreateNewTransportStop(CustomerType customerType, Address address) {
        // arrivalTime is set to null explicitly, so the stop counts as arrived with no time
        // attached.
        ArrivalDetails arrivalDetails = new ArrivalDetails();
        arrivalDetails.arrived = true;
        arrivalDetails.arrivalTime = null;

        Stop stop = new Stop(address);
        stop.arrivalDetails = arrivalDetails;
        addStopIfServiceExists(customerType, stop);
    }

    private void addStopIfServiceExists(CustomerType customerType, Stop stop) {
        // Without a known service the stop is parked in this activity's intent under SAVED_STOP,
        // and services are loaded for its address. C.tasks.LOAD_AVAILABLE_SERVICES success later
        // reads it back and calls addStop. Any later call with a service already present goes
        // straight to addStop.
        if (!getIntent().hasExtra("SERVICE")) {
            // The stop is kept in the intent rather than in a field, and onTaskSucceeded reads it
            // back from SAVED_STOP once a matching service is found.
            getIntent().putExtra("SAVED_STOP", stop);
            dataLoadingModel.loadAvailableServices(stop.address, null, null);
        } else {
            addStop(customerType, stop);
        }
    }

    /**
     * Picks one of three routes. With EDIT_STOP_POSITION, it replaces that stop in the given job.
     * For a pickup, it opens a destination-unknown job or a second screen for the dropoff.
     * Otherwise it adds an intermediate stop to an existing job or creates a new job from
     * JOB_STOP_LIST plus this stop.
     */
    private void addStop(CustomerType customerType, Stop stop) {
        Intent intent = new Intent();
        Intent currentIntent = getIntent();
        if (currentIntent.hasExtra("EDIT_STOP_POSITION")) {
            Logger.INSTANCE.i("addStop - edit stop position: open booking details screen");

            // The default of 0 is not reached here, since the extra was checked just above.
            int stopPosition = currentIntent.getIntExtra("EDIT_STOP_POSITION", 0);
            JobContext jobContext = (JobContext) currentIntent.getSerializableExtra("JOB_CONTEXT");
            actionExecutor.execute(new EditStopAction(jobContext, stopPosition, stop, addressSearchType));

            intent.setClass(this, bookingDetailsActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("JOB_CONTEXT", jobContext);
            intent.putExtra("ADDRESS_TYPE", addressSearchType);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            // SERVICE is forwarded only when present, so the booking screen may receive no
            // service.
            if (getIntent().hasExtra("SERVICE")) {
                intent.putExtra("SERVICE", getIntent().getSerializableExtra("SERVICE"));
            }

            startActivity(intent);
            ActivityAnimationUtils.finishActivityOutBottom(this);
        } else {
            if (addressSearchType == AddressSearchType.PICKUP) {
                ArrayList<Stop> tmpList = new ArrayList<>();
                tmpList.add(stop);

                JobService service = (JobService) getIntent().getSerializableExtra("SERVICE");
                Date date = (Date) getIntent().getSerializableExtra("DATE");
                // JobHelper.isDestinationUnknown decides from the service and customer type
                // whether a pickup alone makes a complete job.
                if (JobHelper.isDestinationUnknown(service, customerType)) {
                    Logger.INSTANCE.i("addStop - destination unknown: open booking details screen");
                    intent.setClass(this, bookingDetailsActivityClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    JobContext jobContext = (JobContext) actionExecutor.execute(new CreateDestinationUnknownJobAction(tmpList, date, service));
                    intent.putExtra("JOB_CONTEXT", jobContext);
                    intent.putExtra("CUSTOMER_TYPE", customerType);

                    startActivity(intent);
                    ActivityAnimationUtils.startActivityInLeft(this);
                } else {
                    Logger.INSTANCE.i("addStop - pickup search: open select address screen");

                    // Starts a new instance of this screen as a DROPOFF search carrying the
                    // one-stop list. Its addStop then appends the dropoff and creates the job. For
                    // example, pickup A gives [A], and dropoff B then gives [A, B].
                    intent.setClass(this, selectAddressActivityClass);
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.putExtra("JOB_STOP_LIST", tmpList);
                    intent.putExtra("ADDRESS_TYPE", AddressSearchType.DROPOFF);
                    intent.putExtra("DATE", date);
                    if (service != null) {
                        intent.putExtra("SERVICE", service);
                    }

                    startActivity(intent);
                    ActivityAnimationUtils.startActivityInLeft(this);
                }
            } else {
                Logger.INSTANCE.i("addStop: open booking details screen");

                intent.setClass(this, bookingDetailsActivityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // A JOB_CONTEXT means an existing job, so the stop is added to it as an
                // intermediate stop and the edit screen closes downward.
                if (currentIntent.hasExtra("JOB_CONTEXT")) {
                    JobContext jobContext = (JobContext) currentIntent.getSerializableExtra("JOB_CONTEXT");
                    actionExecutor.execute(new AddIntermediateStopAction(jobContext, stop));
                    intent.putExtra("JOB_CONTEXT", jobContext);
                    intent.putExtra("ADDRESS_TYPE", addressSearchType);
                    intent.putExtra("CUSTOMER_TYPE", customerType);

                    startActivity(intent);
                    ActivityAnimationUtils.finishActivityOutBottom(this);
                } else {
                    // The new job's stop list is the earlier stops in order, followed by this stop
                    // last.
                    ArrayList<Stop> tmpList = new ArrayList<>((ArrayList<Stop>) currentIntent.getSerializableExtra("JOB_STOP_LIST"));
                    tmpList.add(stop);
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    JobContext jobContext = (JobContext) actionExecutor.execute(new CreateNewJobAction(tmpList,
                            (JobService) getIntent().getSerializableExtra("SERVICE"),
                            (Date) getIntent().getSerializableExtra("DATE")));

                    intent.putExtra("JOB_CONTEXT", jobContext);
                    startActivity(intent);
                    ActivityAnimationUtils.startActivityInLeft(this);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Editing screens and launches that ask for it leave downward, and all others leave to the
        // right. The animation is applied after super.finish().
        if (getIntent().hasExtra("JOB_CONTEXT") || getIntent().hasExtra("FINISH_BOTTOM_ANIMATION")) {
            ActivityAnimationUtils.finishActivityOutBottom(this);
        } else {
            ActivityAnimationUtils.finishActivityOutRight(this);
        }
    }

    @Override
    public void onSearchContactAddressSelect() {
        // Choosing contacts first shows the agreement screen. Its OK result leads to
        // checkReadContactPermission through onActivityResult.
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "GET_CONTACTS_LIST_AGREEMENT_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.GET_CONTACTS_LIST_AGREEMENT);
    }

    /**
     * Contact flow after the agreement screen. Granted opens the contact book
     * (C.requests.ADDRESS_FROM_CONTACTS). Denied forever shows the no-permissions screen
     * (C.requests.NO_PERMISSIONS_MODAL_FRAGMENT). Otherwise the system dialog is requested
     * (C.requests.PERMISSION_READ_CONTACTS).
     */
    private void checkReadContactPermission() {
        String permission = PermissionsUtils.getDeniedReadContactsPermission(this);
        if (StringUtils.isEmpty(permission)) {
            openContactBook();
        } else if (prefs.getBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", false)) {
            Logger.INSTANCE.i("Show no permissions fragment");
            Intent intent = new Intent(this, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "NO_PERMISSIONS_FRAGMENT");
            intent.putExtra("CUSTOMER_TYPE", customerType);
            startActivityForResult(intent, C.requests.NO_PERMISSIONS_MODAL_FRAGMENT);
        } else {
            Logger.INSTANCE.i("Request read contacts permissions");
            // Only the one denied permission is requested, and the answer arrives in
            // onRequestPermissionsResult under C.requests.PERMISSION_READ_CONTACTS.
            ActivityCompat.requestPermissions(this, new String[]{permission}, C.requests.PERMISSION_READ_CONTACTS);
        }
    }

    @Override
    public void onSearchAddressOnMapSelect() {
        // The map search opens when editing a stop or for non-pickup searches, and forwards
        // JOB_CONTEXT when present. For a new pickup, this screen simply finishes and returns to
        // the previous one.
        if (getIntent().hasExtra("EDIT_STOP_POSITION") || addressSearchType != AddressSearchType.PICKUP) {
            Logger.INSTANCE.i("Open search address on map screen");
            Intent intent = new Intent(this, searchAddressOnMapActivityClass);
            intent.putExtra("ADDRESS_TYPE", addressSearchType);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            if (getIntent().hasExtra("JOB_CONTEXT")) {
                intent.putExtra("JOB_CONTEXT", getIntent().getSerializableExtra("JOB_CONTEXT"));
            }
            startActivity(intent);
            ActivityAnimationUtils.startActivityInLeft(this);
        } else {
            Logger.INSTANCE.i("onSearchAddressOnMapSelect: back");
            finish();
        }
    }

    @Override
    public void onDestinationUnknownSelect(JobService service, boolean isSupported) {
        // A supported selection acts only for a DROPOFF search; for pickup or intermediate
        // searches it does nothing. An unsupported service shows the unsupported-booking message
        // for any stop kind.
        if (isSupported) {
            if (addressSearchType == AddressSearchType.DROPOFF) {
                Logger.INSTANCE.i("onDestinationUnknownSelect: show booking details screen");

                Intent intent = new Intent(this, bookingDetailsActivityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                JobContext jobContext;
                if (getIntent().hasExtra("JOB_CONTEXT")) {
                    jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
                    Integer position = getIntent().hasExtra("EDIT_STOP_POSITION")
                            ? (Integer) getIntent().getSerializableExtra("EDIT_STOP_POSITION") : null;
                    actionExecutor.execute(new SetDestinationUnknownDropoffStopAction(jobContext, position));
                    intent.putExtra("ADDRESS_TYPE", addressSearchType);
                } else {
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    ArrayList<Stop> tmpList = new ArrayList<>((ArrayList<Stop>) getIntent().getSerializableExtra("JOB_STOP_LIST"));
                    // A new destination-unknown job uses the service passed to this callback, not
                    // the SERVICE extra, together with the stops in JOB_STOP_LIST.
                    jobContext = actionExecutor.execute(new CreateDestinationUnknownJobAction(tmpList,
                            (Date) getIntent().getSerializableExtra("DATE"),
                            service));
                }

                intent.putExtra("JOB_CONTEXT", jobContext);
                startActivity(intent);

                if (getIntent().hasExtra("JOB_CONTEXT")) {
                    ActivityAnimationUtils.finishActivityOutBottom(this);
                } else {
                    ActivityAnimationUtils.startActivityInLeft(this);
                }
            }
        } else {
            showUnsupportedBookingMsg(service);
        }
    }

    @Override
    public void onAsDirectedSelect(JobService service, boolean isSupported) {
        if (isSupported) {
            int minMinutes;
            // The minimum falls back to C.MIN_AS_DIRECTED_MINUTES when there is no service or the
            // service has no as-directed minimum.
            if (service == null || service.routeSettings.minAsDirectedMinutes == null) {
                minMinutes = C.MIN_AS_DIRECTED_MINUTES;
            } else {
                minMinutes = service.routeSettings.getMinAsDirectedMinutes();
            }

            // The maximum comes from preferences, defaulting to 1380 minutes, which is 23 hours.
            // The chosen value returns through onActivityResult and setAsDirected.
            int maxMinutes = prefs.getInt("MAX_AS_DIRECTED_MINUTES", 1380);
            AppUtils.showAsDirectedFragment(this,
                    customerType,
                    minMinutes,
                    minMinutes,
                    maxMinutes,
                    null);
        } else {
            showUnsupportedBookingMsg(service);
        }
    }

    private void showUnsupportedBookingMsg(JobService service) {
        // The service caption is wrapped in single quotes in the message. With no service, an
        // empty string fills the same placeholder.
        String message = service != null
                ? getString(R.string.addressesFragment_bookingUnsupportedTypeMsg, "'" + service.caption + "'")
                : getString(R.string.addressesFragment_bookingUnsupportedTypeMsg, "");
        showMessageFragment(message);
    }

    @Override
    public void onAirportsSelect() {
        Logger.INSTANCE.i("onAirportsSelect");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "AIRPORTS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        // The airport picker receives the service, date, request id and asap-only flag. Its result
        // comes back under C.requests.CREATE_NEW_STOP and is handled in onActivityResult.
        intent.putExtra("SERVICE", getIntent().getSerializableExtra("SERVICE"));
        intent.putExtra("DATE", getIntent().getSerializableExtra("DATE"));
        intent.putExtra("REQUEST_ID", getIntent().getSerializableExtra("REQUEST_ID"));
        intent.putExtra("IS_ASAP_ONLY_SERVICE",
                getIntent().getBooleanExtra("IS_ASAP_ONLY_SERVICE", false));
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    @Override
    public void onTrainStationsSelect() {
        Logger.INSTANCE.i("onTrainStationsSelect");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "TRAIN_STATIONS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        // The train-station picker receives the same forwarded extras as the airport picker, and
        // its result also returns as C.requests.CREATE_NEW_STOP.
        intent.putExtra("SERVICE", getIntent().getSerializableExtra("SERVICE"));
        intent.putExtra("DATE", getIntent().getSerializableExtra("DATE"));
        intent.putExtra("REQUEST_ID", getIntent().getSerializableExtra("REQUEST_ID"));
        intent.putExtra("IS_ASAP_ONLY_SERVICE",
                getIntent().getBooleanExtra("IS_ASAP_ONLY_SERVICE", false));
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    @Override
    public void onSpecialPlacesSelect() {
        Logger.INSTANCE.i("onSpecialPlacesSelect");
        Intent intent = new Intent(this, baseActionActivityClass);
        // Special places receive only the customer and address type, without service or date.
        intent.putExtra("FRAGMENT_CONTENT_TAG", "SPECIAL_PLACE_TYPES_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    @Override
    public void onCruiseTerminalsSelect() {
        Logger.INSTANCE.i("onCruiseTerminalsSelect");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "CRUISE_TERMINALS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        // Cruise terminals receive DATE, but not the service or the asap-only flag.
        intent.putExtra("DATE", getIntent().getSerializableExtra("DATE"));
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    @Override
    public void onFavouriteAddressesSelect() {
        Logger.INSTANCE.i("onFavouriteAddressesSelect");
        Intent intent = new Intent(this, baseActionActivityClass);
        // The favourites picker receives only the customer and address type, and a chosen
        // favourite comes back as C.requests.CREATE_NEW_STOP.
        intent.putExtra("FRAGMENT_CONTENT_TAG", "SELECT_FAVOURITE_ADDRESSES_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", addressSearchType);
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    @Override
    public void onPerformSearch(String text) {
        // Non-empty text swaps the option list for the search fragment, or re-runs the search if
        // that fragment is already shown. Empty text returns to the option list only when the
        // search fragment is shown. The else cast expects the search fragment whenever the option
        // list is not shown.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.selectAddressFragmentContainer);
        if (StringUtils.isNotEmpty(text)) {
            if (fragment instanceof SelectAddressFragment) {
                Logger.INSTANCE.i("Show search address by name screen");
                // The search centre comes from the CURRENT_LATITUDE and CURRENT_LONGITUDE extras,
                // each defaulting to 0 when absent.
                SearchAddressByNameFragment searchFragment = SearchAddressByNameFragment.newInstance(customerType,
                        addressSearchType,
                        text,
                        getIntent().getDoubleExtra("CURRENT_LATITUDE", 0),
                        getIntent().getDoubleExtra("CURRENT_LONGITUDE", 0));
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.selectAddressFragmentContainer, searchFragment)
                        .commit();
            } else {
                ((SearchAddressByNameFragment) fragment).performSearch(text);
            }
        } else if (fragment instanceof SearchAddressByNameFragment) {
            Logger.INSTANCE.i("Show select address screen");
            SelectAddressFragment selectAddressFragment = SelectAddressFragment.newInstance(customerType, addressSearchType);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.selectAddressFragmentContainer, selectAddressFragment)
                    .commit();
        }
    }

    @Override
    public void onAddFavouriteAddress(RecentAddress address) {
        Logger.INSTANCE.i("onAddFavouriteAddress");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "CREATE_FAVOURITE_ADDRESS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", address);
        startActivityForResult(intent, C.requests.CREATE_FAVOURITE_ADDRESS);
    }

    @Override
    public void onRemoveFavouriteAddress(RecentAddress address) {
        Logger.INSTANCE.i("onRemoveFavouriteAddress");
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "REMOVE_FAVOURITE_ADDRESS_FRAGMENT");
        intent.putExtra("ADDRESS", address);
        startActivityForResult(intent, C.requests.REMOVE_FAVOURITE_ADDRESS);
    }

    @Override
    public void onFavouriteCreated(FavouriteAddress address) {
        // A favourite created from the search results becomes a new stop right away. When the
        // option list is showing, nothing further happens here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.selectAddressFragmentContainer);
        if (fragment instanceof SearchAddressByNameFragment) {
            onCreateNewStop(customerType, address);
        }
    }

    // C.tasks.LOAD_AVAILABLE_SERVICES: loading available services,
    // C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION: checking transport address by position
    @Override
    public void onTaskStarted(int taskId) {
        // Both tasks show the progress dialog; start events for other task ids are ignored.
        if (taskId == C.tasks.LOAD_AVAILABLE_SERVICES || taskId == C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION) {
            showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.LOAD_AVAILABLE_SERVICES) {
            LoadServicesResponse response = (LoadServicesResponse) result.value;
            // Success needs status OK and at least one non-null service for the current customer
            // type. Iterables.find then returns the first such service, which cannot be missing
            // after the isAnyServiceForCustomerExists check.
            if (response.status == ResponseStatus.OK && isAnyServiceForCustomerExists(response.services, customerType)) {
                // Add stop if any job service exists for customer type
                getIntent().putExtra("SERVICE", Iterables.find(response.services, service -> service != null && service.customerType == customerType));
                // Storing SERVICE first means later stops on this screen skip the service load.
                // The parked stop is then completed with the current customer type.
                Stop stop = (Stop) getIntent().getSerializableExtra("SAVED_STOP");
                addStop(customerType, stop);
            } else {
                showMessageFragment(R.string.searchAddressActivity_serviceUnavailable);
            }
            // The progress dialog is dismissed one second later, after both the success and the
            // unavailable-service outcomes.
            new Handler().postDelayed(() -> dismissProgressDialog(), 1000);
        } else if (taskId == C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION) {
            dismissProgressDialog();
            CheckTransportAddressByPositionAction.Result checkResult = (CheckTransportAddressByPositionAction.Result) result.value;
            // When the user is already at the transport place, a meeting point is resolved. If
            // JobHelper.getMeetingPointAddress yields none, the user picks one from a dialog;
            // otherwise it becomes an arrived stop. If the user is elsewhere, the details screen
            // opens for the checked address.
            if (checkResult.isCurrentPositionTransportAddress) {
                Address meetingPointAddress = JobHelper.getMeetingPointAddress(checkResult.address,
                        true,
                        checkResult.meetingPoints,
                        customerType);
                if (meetingPointAddress == null) {
                    JobHelper.showMeetingPointsSelectDialog(this,
                            customerType,
                            checkResult.address,
                            checkResult.isMeetingPointRequired,
                            checkResult.meetingPoints);
                } else {
                    onCreateNewTransportStop(customerType, meetingPointAddress);
                }
            } else {
                startTransportAddressDetailsActivity(checkResult.address);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // A failed service load dismisses the dialog at once and leaves the parked SAVED_STOP in
        // the intent.
        if (taskId == C.tasks.LOAD_AVAILABLE_SERVICES) {
            dismissProgressDialog();
            onCheckWsConnectionProblem(result);
        } else if (taskId == C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION) {
            dismissProgressDialog();
            // The details screen opens only if the failed check still returned an address;
            // otherwise only the dialog is dismissed.
            if (result.value != null) {
                CheckTransportAddressByPositionAction.Result checkResult = (CheckTransportAddressByPositionAction.Result) result.value;
                startTransportAddressDetailsActivity(checkResult.address);
            }
        }
    }

    /**
     * Uses the same null-tolerant predicate as the Iterables.find call in onTaskSucceeded, so a
     * true result guarantees that find succeeds.
     */
    private boolean isAnyServiceForCustomerExists(final List<JobService> services, final CustomerType customerType) {
        return Iterables.tryFind(services, service -> service != null && service.customerType == customerType).isPresent();
    }
}
