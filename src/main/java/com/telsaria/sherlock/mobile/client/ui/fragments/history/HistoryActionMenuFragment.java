/*
 * Runs the follow-up actions a user picks for a booking in the history list. It opens the action,
 * hide, cancel, feedback and survey screens through intents, and it starts tasks for quick
 * booking, cancellation charge and share link. Two models, one for job history and one for address
 * search, report each task's start, success and failure to this fragment as their observer:
 * onTaskStarted shows a progress dialog, and onTaskSucceeded closes it and picks the next screen.
 * A quick booking ends at booking details or, for a transport address, at flight, train or ship
 * details, sometimes after loading terminals, berths or a parent address. The host activity is
 * cast to HistoryActionMenuListener, ActivityDialogProvider and BaseFragmentActivity, so it has to
 * be all three.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.SetAsDirectedDropoffStopAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CancellationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingLinkResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.QuickBookingResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the injected static provider through newInstance, and the static initializer
 * at the end of the class fills that provider.
 */
@Producer
public class HistoryActionMenuFragment extends ChinaFragment implements ActiveModel.Observer {

    /**
     * Runs the quick booking, cancellation charge and booking link tasks; it is created in
     * onCreate and observed by this fragment until onDestroy.
     */
    private JobHistoryModel jobHistoryModel;
    /**
     * Runs the terminal, berth, airport, terminal-by-id and train-station-by-id loads that follow
     * a quick booking to a transport address.
     */
    private AddressSearchModel addressSearchModel;

    /**
     * Read only for the upper bound of the as-directed minutes picker.
     */
    @Inject
    protected SharedPreferences prefs;
    /**
     * The concrete screen classes come from injection, and each is used only as an intent target.
     */
    @Inject
    protected Class<? extends BookingDetailsActivity> bookingDetailsActivityClass;
    @Inject
    protected Class<? extends FlightDetailsActivity> flightDetailsActivityClass;
    @Inject
    protected Class<? extends ShipTerminalDetailsActivity> shipTerminalDetailsActivityClass;
    @Inject
    protected Class<? extends TrainStationDetailsActivity> trainStationDetailsActivityClass;
    /**
     * Host screen for the action, hide, cancel, feedback, as-directed and picker fragments; the
     * FRAGMENT_CONTENT_TAG extra selects which fragment it shows.
     */
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;
    /**
     * Runs the set-as-directed dropoff action after the minutes picker returns.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Set only in openArrivalDetailsActivity, before an address load starts. The results for task
     * codes C.tasks.LOAD_TERMINAL_LIST, C.tasks.LOAD_BERTH_LIST, C.tasks.LOAD_AIRPORT_BY_ID,
     * C.tasks.LOAD_TERMINAL_BY_ID and C.tasks.LOAD_TRAIN_STATION_BY_ID, and request
     * C.requests.CREATE_NEW_STOP, read it back, so those paths depend on that call having run
     * first.
     */
    private RetainContext retainContext;

    /**
     * Serializable so that it can be stored in the saved instance state under RETAIN_CONTEXT. The
     * private constructor limits creation to this fragment.
     */
    public static class RetainContext implements Serializable {
        public JobContext job;
        public CustomerType customerType;
        /**
         * Index into job.stops of the address being resolved: 0 for the pickup, or the stop index
         * found by findAnyBerthStopIndex.
         */
        public int stopIndex;

        private RetainContext() {
        }
    }

    @Inject
    protected static Provider<HistoryActionMenuFragment> provider;
    /**
     * Delegates to the provider that the static block injects when the class loads.
     */
    public static HistoryActionMenuFragment newInstance() {
        return provider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the context, so a load result that arrives after the activity is recreated can
        // still find the job and the customer type.
        if (savedInstanceState != null) {
            retainContext = (RetainContext) savedInstanceState.getSerializable("RETAIN_CONTEXT");
        }

        // Fresh models are created on each onCreate, and this fragment observes both so that their
        // task callbacks reach onTaskStarted, onTaskSucceeded and onTaskFailed.
        jobHistoryModel = new JobHistoryModel();
        jobHistoryModel.registerObserver(this);

        addressSearchModel = new AddressSearchModel();
        addressSearchModel.registerObserver(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when it is null, in which case onCreate restores null.
        outState.putSerializable("RETAIN_CONTEXT", retainContext);
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first so that no callback reaches this fragment after it is
        // destroyed. The models are released only when the activity is finishing, not when it is
        // recreated.
        jobHistoryModel.unregisterObserver(this);
        addressSearchModel.unregisterObserver(this);

        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
            addressSearchModel.release();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.d("onActivityResult (requestCode = %1$d; resultCode = %2$d)", requestCode, resultCode);

        // Request C.requests.HISTORY_ACTION_MENU_ACTIVITY is shared by the action menu, the hide
        // and the cancel screens. A cancelled result or a missing intent is ignored. Result codes
        // without a case, including 108, fall to default.
        if (requestCode == C.requests.HISTORY_ACTION_MENU_ACTIVITY
                && resultCode != Activity.RESULT_CANCELED && data != null) {

            // Each result screen returns the booking it acted on under BOOKING_HISTORY_ITEM, and
            // every case passes that booking along.
            BookingDetails bookingDetails = (BookingDetails) data.getSerializableExtra("BOOKING_HISTORY_ITEM");

            switch (resultCode) {
                // Three result codes map to three quick booking operation types; the outcome
                // arrives later in onTaskSucceeded under C.tasks.QUICK_BOOKING.
                case C.results.REPEAT_BOOKING:
                    quickBooking(bookingDetails, BookingOperationType.REPEAT);
                    break;
                case C.results.RETURN_BOOKING:
                    quickBooking(bookingDetails, BookingOperationType.RETURN);
                    break;
                case C.results.EDIT_BOOKING:
                    quickBooking(bookingDetails, BookingOperationType.AMEND);
                    break;
                // The favourite, hide and cancel cases hand the booking to the host activity, cast
                // to HistoryActionMenuListener.
                case C.results.CREATE_FAVOURITE_BOOKING:
                    ((HistoryActionMenuListener) getActivity()).onFavouriteBookingCreated(bookingDetails);
                    break;
                case C.results.REMOVE_FAVOURITE_BOOKING:
                    ((HistoryActionMenuListener) getActivity()).onFavouriteBookingRemoved(bookingDetails);
                    break;
                case C.results.HIDE_BOOKING:
                    ((HistoryActionMenuListener) getActivity()).onBookingHidden(bookingDetails);
                    break;
                // Opens the survey, whose OK result comes back below as
                // C.requests.SURVEY_ACTIVITY.
                case C.results.RATE_BOOKING:
                    // show feedback activity
                    rateBooking(bookingDetails);
                    break;
                case C.results.CANCEL_RIDE:
                    ((HistoryActionMenuListener) getActivity()).onBookingCancelled(bookingDetails);
                    break;
                default:
                    // do nothing
                    break;
            }

        } else if (requestCode == C.requests.SURVEY_ACTIVITY
                && resultCode == Activity.RESULT_OK && data != null) {
            // Only RESULT_OK with an intent is forwarded; the survey returns the rated booking
            // under BOOKING_HISTORY_ITEM.
            BookingDetails bookingInfo = (BookingDetails) data.getSerializableExtra("BOOKING_HISTORY_ITEM");
            ((HistoryActionMenuListener) getActivity()).onBookingRating(bookingInfo);

        } else if (requestCode == C.requests.SET_AS_DIRECTED
                && resultCode == Activity.RESULT_OK) {

            // Returns early when the picker result carries no job; a minutes value of 0 or less
            // also does nothing.
            if (data == null || !data.hasExtra("JOB_CONTEXT")) return;

            int minutes = data.getIntExtra("NUMBER_PICKER_MINUTES", 0);
            if (minutes > 0) {
                JobContext job = (JobContext) data.getSerializableExtra("JOB_CONTEXT");
                CustomerType customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");

                // The minutes are attached to the last stop, index stops.size() - 1, so with three
                // stops that is index 2. The action runs before the booking screen opens.
                actionExecutor.execute(new SetAsDirectedDropoffStopAction(job, job.stops.size() - 1, minutes));

                // Continues on the same route that a quick booking without as-directed time takes.
                startQuickJobActivity(job, customerType);
            }

        } else if (requestCode == C.requests.CREATE_NEW_STOP && resultCode == Activity.RESULT_OK && data != null) {
            // The terminal or berth picked in showTerminalsFragment becomes the arrival address,
            // while the job and the customer type come from retainContext, which was stored before
            // the load.
            Address address = (Address) data.getSerializableExtra("ADDRESS");
            startArrivalDetailsActivity(retainContext.job, retainContext.customerType, address);
        }
    }

    @Override
    public void onTaskStarted(int taskCode) {
        // Only these tasks show the progress dialog. onTaskFailed closes it for any task, and each
        // success branch closes it too, except LOAD_TERMINAL_BY_ID when it chains into another
        // load.
        switch (taskCode) {
            case C.tasks.LOAD_TERMINAL_LIST:
            case C.tasks.GET_CANCELLATION_CHARGE:
            case C.tasks.QUICK_BOOKING:
            case C.tasks.LOAD_BERTH_LIST:
            case C.tasks.LOAD_BOOKING_LINK:
            case C.tasks.LOAD_AIRPORT_BY_ID:
            case C.tasks.LOAD_TERMINAL_BY_ID:
            case C.tasks.LOAD_TRAIN_STATION_BY_ID:
                ((ActivityDialogProvider) getActivity()).showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskCode) {
        // Cast once here. Each branch closes the dialog itself, because one path of
        // LOAD_TERMINAL_BY_ID keeps it open while it chains an airport load.
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

        switch (taskCode) {
            case C.tasks.GET_CANCELLATION_CHARGE:
                activity.dismissProgressDialog();
                CancelBookingResponse coaResult = (CancelBookingResponse) result.value;
                // On OK the cancel screen opens with a fixed message. The server message is passed
                // on only when the cancellation type is COA and is null otherwise. Any other
                // status shows the error message instead.
                if (coaResult.status == ResponseStatus.OK) {
                    cancelRide(
                            coaResult.bookingDetails,
                            R.string.historyActionMenuFragment_cancelRideDialog_msg,
                            coaResult.type == CancellationType.COA ? coaResult.errorMessage : null);
                } else {
                    activity.showMessageFragment(coaResult.errorMessage);
                }
                break;
            // address loaded by id; falls back to the pickup address of the job
            case C.tasks.LOAD_AIRPORT_BY_ID:
            case C.tasks.LOAD_TRAIN_STATION_BY_ID:
                activity.dismissProgressDialog();
                AddressResponse addressByIdResponse = (AddressResponse) result.value;
                // An OK response without an address also falls back to the pickup address, so both
                // branches open the arrival screen.
                if (addressByIdResponse.status == ResponseStatus.OK && addressByIdResponse.address != null) {
                    startArrivalDetailsActivity(retainContext.job, retainContext.customerType, addressByIdResponse.address);
                } else {
                    startArrivalDetailsActivity(retainContext.job, retainContext.customerType, retainContext.job.getPickupAddress());
                }
                break;
            // without a loaded address the airport of the pickup address is loaded next
            case C.tasks.LOAD_TERMINAL_BY_ID:
                // When the terminal is unknown, the airport is loaded by the pickup's parentId.
                // The dialog stays open in that case, and the answer returns here under
                // LOAD_AIRPORT_BY_ID, which then opens the arrival screen.
                AddressResponse addressResponse = (AddressResponse) result.value;
                if (addressResponse.status == ResponseStatus.OK) {
                    if (addressResponse.address != null) {
                        activity.dismissProgressDialog();
                        startArrivalDetailsActivity(retainContext.job, retainContext.customerType, addressResponse.address);
                    } else {
                        addressSearchModel.loadAirportById(retainContext.job.getPickupAddress().parentId);
                    }
                } else {
                    activity.dismissProgressDialog();
                    startArrivalDetailsActivity(retainContext.job, retainContext.customerType, retainContext.job.getPickupAddress());
                }
                break;
            case C.tasks.LOAD_BOOKING_LINK:
                activity.dismissProgressDialog();
                BookingLinkResponse rideSharingLinkResult = (BookingLinkResponse) result.value;
                if (rideSharingLinkResult.status == ResponseStatus.OK) {
                    // Offers the link text as plain text through the system chooser.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, rideSharingLinkResult.text);
                    activity.startActivity(Intent.createChooser(intent, getString(R.string.historyItemActivity_shareActionFull)));
                    Logger.INSTANCE.i("History list adapter: on swipe - share booking click");
                } else {
                    activity.showMessageFragment(rideSharingLinkResult.errorMessage);
                }
                break;
            // berths of a ship terminal
            case C.tasks.LOAD_BERTH_LIST:
                activity.dismissProgressDialog();
                LoadRelatedAddressesResponse berthsResult = (LoadRelatedAddressesResponse) result.value;
                // If berths are found, the picker opens and its choice returns as
                // C.requests.CREATE_NEW_STOP. If none are found, the ship screen opens for the
                // ship terminal itself at the stored stop index.
                if (berthsResult.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(berthsResult.addresses)) {
                        showTerminalsFragment(berthsResult.addresses, berthsResult.parentAddress.getCaption(),
                                AddressSource.BERTH, retainContext.customerType);
                    } else {
                        startShipDetailsActivity(retainContext.job, retainContext.customerType,
                                berthsResult.parentAddress, retainContext.stopIndex);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(berthsResult.errorMessage);
                }
                break;
            // terminals of an airport
            case C.tasks.LOAD_TERMINAL_LIST:
                activity.dismissProgressDialog();
                LoadRelatedAddressesResponse relatedResult = (LoadRelatedAddressesResponse) result.value;
                // One terminal goes straight to arrival details, and two or more open the picker
                // with AIRPORT_TERMINAL as the source. An empty list falls back to the airport,
                // which is the parentAddress.
                if (relatedResult.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(relatedResult.addresses)) {
                        if (relatedResult.addresses.size() == 1) {
                            startArrivalDetailsActivity(retainContext.job, retainContext.customerType,
                                    relatedResult.addresses.get(0));
                        } else {
                            showTerminalsFragment(relatedResult.addresses, relatedResult.parentAddress.getCaption(),
                                    AddressSource.AIRPORT_TERMINAL, retainContext.customerType);
                        }
                    } else {
                        startArrivalDetailsActivity(retainContext.job, retainContext.customerType, relatedResult.parentAddress);
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(relatedResult.errorMessage);
                }
                break;
            case C.tasks.QUICK_BOOKING:
                activity.dismissProgressDialog();
                QuickBookingResponse quickBookingResponse = (QuickBookingResponse) result.value;
                if (quickBookingResponse.status == ResponseStatus.OK) {

                    JobContext startedJob = quickBookingResponse.job;

                    // A route marked as directed first asks for minutes. The picker result returns
                    // through onActivityResult, which runs the action and then calls
                    // startQuickJobActivity.
                    if (startedJob.routeInfo != null && startedJob.routeInfo.asDirected) {
                        Logger.INSTANCE.i("On quick booking result: show as directed screen");
                        Intent createAsDirectedIntent = new Intent(activity, baseActionActivityClass);
                        createAsDirectedIntent.putExtra("FRAGMENT_CONTENT_TAG", "AS_DIRECTED_FRAGMENT");
                        createAsDirectedIntent.putExtra("CUSTOMER_TYPE", quickBookingResponse.customerType);
                        // The picker starts at the job's current as-directed minutes, and its
                        // lower bound is 0.
                        createAsDirectedIntent.putExtra("DIALOG_NUMBER_CURRENT_VALUE", quickBookingResponse.job.routeInfo.asDirectedMinutes);
                        createAsDirectedIntent.putExtra("DIALOG_NUMBER_MIN_VALUE", 0);
                        // The picker runs from 0 to a stored maximum in minutes. The default 1380
                        // minutes is 23 hours. The chosen value comes back as request
                        // C.requests.SET_AS_DIRECTED.
                        createAsDirectedIntent.putExtra("DIALOG_NUMBER_MAX_VALUE",
                            prefs.getInt("MAX_AS_DIRECTED_MINUTES", 1380));

                        Bundle createAsDirectedArgs = new Bundle();
                        // The handler for request C.requests.SET_AS_DIRECTED reads JOB_CONTEXT and
                        // CUSTOMER_TYPE as top-level extras of the result intent, not from this
                        // nested bundle.
                        createAsDirectedArgs.putSerializable("JOB_CONTEXT", quickBookingResponse.job);
                        createAsDirectedArgs.putSerializable("CUSTOMER_TYPE", quickBookingResponse.customerType);
                        createAsDirectedIntent.putExtra("data", createAsDirectedArgs);

                        startActivityForResult(createAsDirectedIntent, C.requests.SET_AS_DIRECTED);
                    } else {
                        startQuickJobActivity(startedJob, quickBookingResponse.customerType);
                    }
                } else if (quickBookingResponse.status == ResponseStatus.ADDRESS_SEARCH_FAILED) {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(R.string.searchAddressActivity_serviceUnavailable);
                } else if (quickBookingResponse.status == ResponseStatus.RESTRICTED_ADDRESS) {
                    // A blank server message falls back to the generic restricted-address text.
                    if (StringUtils.isBlank(quickBookingResponse.errorMessage)) {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(R.string.searchAddressActivity_addressRestricted);
                    } else {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(quickBookingResponse.errorMessage);
                    }
                }
                break;
        }
    }

    /**
     * A failed task of any code closes the dialog and hands the result to the host activity's
     * connection-problem check.
     */
    @Override
    public void onTaskFailed(RestActionResult result, int taskCode) {
        ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
    }

    /**
     * The menu's choice returns as C.requests.HISTORY_ACTION_MENU_ACTIVITY and is dispatched by
     * the C.results switch in onActivityResult.
     */
    public void startActionMenuActivity(BookingDetails bookingDetails) {
        Logger.INSTANCE.i("Show history item actions dialog");

        startBaseActionActivity(bookingDetails, "HISTORY_ITEM_ACTIONS_FRAGMENT",
                        C.requests.HISTORY_ACTION_MENU_ACTIVITY);
    }

    /**
     * Only starts the task; the cancel screen opens from onTaskSucceeded once the charge response
     * arrives.
     */
    public void getCancellationCharge(BookingDetails bookingInfo) {
        jobHistoryModel.getCancellationCharge(bookingInfo);
    }

    /**
     * Uses the same request code as the action menu, so its result goes through the same switch in
     * onActivityResult.
     */
    public void hideBooking(BookingDetails bookingDetails) {
        Logger.INSTANCE.i("Show hide booking dialog");

        startBaseActionActivity(bookingDetails, "HISTORY_ITEM_HIDE_FRAGMENT",
                C.requests.HISTORY_ACTION_MENU_ACTIVITY);
    }

    /**
     * errorMessage may be null, and the cancel screen receives it together with messageId. The
     * shared request code routes its result through the same switch as the action menu.
     */
    private void cancelRide(BookingDetails bookingDetails, int messageId, String errorMessage) {
        Logger.INSTANCE.i("Show cancel ride screen");

        Intent intent = new Intent(getContext(), baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "HISTORY_ITEM_CANCEL_RIDE_FRAGMENT");
        intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
        intent.putExtra("MESSAGE_ID", messageId);
        intent.putExtra("ERROR_MESSAGE", errorMessage);

        startActivityForResult(intent, C.requests.HISTORY_ACTION_MENU_ACTIVITY);
    }

    /**
     * Passes null as the request code, so the feedback screen starts without a result coming back.
     */
    public void createFeedback(BookingDetails bookingInfo) {
        Logger.INSTANCE.i("Show create feedback screen");

        startBaseActionActivity(bookingInfo, "HISTORY_ITEM_FEEDBACK_FRAGMENT", null);
    }

    /**
     * A null request code starts the screen without a result, and any other value starts it for a
     * result under that code. Each screen receives the booking and its customer type.
     */
    private void startBaseActionActivity(BookingDetails bookingDetails, String fragmentTag, @Nullable Integer startActivityRequestCode) {
        Intent intent = new Intent(getContext(), baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", fragmentTag);
        intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
        intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);

        if (startActivityRequestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, startActivityRequestCode);
        }
    }

    /**
     * The response arrives in onTaskSucceeded under QUICK_BOOKING.
     */
    public void quickBooking(BookingDetails booking, BookingOperationType operationType) {
        jobHistoryModel.quickBooking(booking, operationType);
    }

    public void rateBooking(BookingDetails bookingInfo) {
        Logger.INSTANCE.d("rateBooking");

        // Sends both the booking id and the whole booking to the survey.
        Intent surveyIntent = new Intent(getContext(), SurveyActivity.class);
        surveyIntent.putExtra("BOOKING_HISTORY_ITEM_ID", bookingInfo.id);
        surveyIntent.putExtra("CUSTOMER_TYPE", bookingInfo.customerType);
        surveyIntent.putExtra("BOOKING_HISTORY_ITEM", bookingInfo);

        startActivityForResult(surveyIntent, C.requests.SURVEY_ACTIVITY);
    }

    /**
     * The link text arrives in onTaskSucceeded under LOAD_BOOKING_LINK and is then offered through
     * a share chooser.
     */
    public void shareBooking(BookingDetails bookingInfo, CustomerType customerType) {
        jobHistoryModel.loadBookingLink(bookingInfo.id, customerType);
    }

    /**
     * If the pickup is a transport address, it takes the arrival flow as stop 0. Otherwise the
     * first later stop that is a ship terminal or berth takes that flow with its own index. If
     * there is none, plain booking details open and slide in from the left.
     */
    private void startQuickJobActivity(JobContext job, CustomerType customerType) {
        Address address = job.getPickupAddress();

        if (JobHelper.isTransportAddress(address)) {
            openArrivalDetailsActivity(job, customerType, address, 0);
        } else {
            int berthStopIndex = findAnyBerthStopIndex(job);

            // findAnyBerthStopIndex starts at 1 and returns -1 when nothing matches, so a value
            // above 0 means a later stop matched.
            if (berthStopIndex > 0) {
                openArrivalDetailsActivity(job, customerType, job.stops.get(berthStopIndex).address, berthStopIndex);
            } else {
                Logger.INSTANCE.i("startQuickJobActivity");
                Intent intent = new Intent();
                intent.setClass(getActivity(), bookingDetailsActivityClass);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.putExtra("JOB_CONTEXT", job);

                getActivity().startActivity(intent);
                ActivityAnimationUtils.startActivityInLeft(getActivity());
            }
        }
    }

    /**
     * Train, airport-terminal and berth addresses open a screen at once. The other sources first
     * store retainContext and then start a load for airports, ship terminals and the two
     * meeting-point kinds; onTaskSucceeded later reads that context.
     */
    private void openArrivalDetailsActivity(JobContext job, CustomerType customerType, Address address, int stopIndex) {
        AddressSource addressSource = address.source;

        if (addressSource == AddressSource.TRAIN || addressSource == AddressSource.AIRPORT_TERMINAL) {
            startArrivalDetailsActivity(job, customerType, address);

        } else if (addressSource == AddressSource.BERTH) {
            startShipDetailsActivity(job, customerType, address, stopIndex);

        } else {
            Logger.INSTANCE.i("startQuickJobActivity: load transport data (pickup address source = %s)", addressSource);

            // Stored before the load starts, because the callback reads it and may arrive after a
            // recreation that restores it from the saved state.
            retainContext = new RetainContext();
            retainContext.job = job;
            retainContext.customerType = customerType;
            retainContext.stopIndex = stopIndex;

            if (address.source == AddressSource.AIRPORT) {
                addressSearchModel.loadTerminals(address);
            } else if (address.source == AddressSource.SHIP_TERMINAL) {
                addressSearchModel.loadBerths(address);
            } else if (address.source == AddressSource.AIRPORT_MEETING_POINT) {
                addressSearchModel.loadTerminalById(address.parentId);
            } else if (address.source == AddressSource.TRAIN_MEETING_POINT) {
                addressSearchModel.loadTrainStationById(address.parentId);
            }
        }
    }

    /**
     * Skips index 0, the pickup, and returns the first later stop whose source is SHIP_TERMINAL or
     * BERTH. For stops pickup, BERTH, SHIP_TERMINAL it returns 1; with no such stop it returns -1.
     */
    private int findAnyBerthStopIndex(JobContext job) {
        for (int index = 1; index < job.stops.size(); index++) {
            AddressSource source = job.stops.get(index).address.source;

            if (source == AddressSource.SHIP_TERMINAL || source == AddressSource.BERTH) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Picks the target class by address kind, checking airport, then train station, then ship
     * terminal. A ship terminal also gets SAVED_STOP 0. The screen slides in upward.
     */
    private void startArrivalDetailsActivity(JobContext job, CustomerType customerType, Address address) {
        Logger.INSTANCE.i("startArrivalDetailsActivity");

        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", job);
        intent.putExtra("ADDRESS", address);

        if (JobHelper.isAirportAddress(address)) {
            intent.setClass(activity, flightDetailsActivityClass);
        } else if (JobHelper.isTrainStationAddress(address)) {
            intent.setClass(activity, trainStationDetailsActivityClass);
        } else if (JobHelper.isShipTerminalAddress(address)) {
            intent.setClass(activity, shipTerminalDetailsActivityClass);
            intent.putExtra("SAVED_STOP", 0);
        }

        activity.startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(activity);
    }

    private void startShipDetailsActivity(JobContext job, CustomerType customerType, Address address, int stop) {
        Logger.INSTANCE.i("startShipDetailsActivity");

        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

        Intent intent = new Intent();
        intent.setClass(activity, shipTerminalDetailsActivityClass);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("JOB_CONTEXT", job);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("SAVED_STOP", stop);
        // With four stops, stop 0 is PICKUP, stop 3 is DROPOFF, and stops 1 and 2 are
        // INTERMEDIATE.
        intent.putExtra("ADDRESS_TYPE",
                        stop == 0 ? AddressSearchType.PICKUP
                                  : (stop == job.stops.size() - 1 ? AddressSearchType.DROPOFF : AddressSearchType.INTERMEDIATE));

        activity.startActivity(intent);
        ActivityAnimationUtils.startActivityInUp(activity);
    }

    private void showTerminalsFragment(List<Address> addresses, String parentAddressName, AddressSource source, CustomerType customerType) {
        Logger.INSTANCE.i("showTerminalsFragment");

        Intent intent = new Intent(getActivity(), baseActionActivityClass);
        // Airport terminals get the terminals picker and anything else gets the berth picker.
        // Address type is always PICKUP. Its result returns as request C.requests.CREATE_NEW_STOP.
        intent.putExtra("FRAGMENT_CONTENT_TAG",
                source == AddressSource.AIRPORT_TERMINAL ? "TERMINALS_FRAGMENT"
                        : "CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
        // Copied into an ArrayList, which is Serializable, because the extra needs a Serializable
        // value.
        intent.putExtra("TERMINALS", new ArrayList<>(addresses));
        intent.putExtra("PARENT_ADDRESS_NAME", parentAddressName);
        startActivityForResult(intent, C.requests.CREATE_NEW_STOP);
    }

    /**
     * The host activity is cast to this type in onActivityResult, so it has to implement every
     * callback.
     */
    public interface HistoryActionMenuListener {
        void onFavouriteBookingCreated(BookingDetails bookingDetails);

        void onFavouriteBookingRemoved(BookingDetails bookingDetails);

        void onBookingHidden(BookingDetails bookingDetails);

        void onBookingCancelled(BookingDetails bookingDetails);

        void onBookingRating(BookingDetails bookingDetails);
    }

    static {
        // Fills the static provider used by newInstance when the class loads.
        MetaHelper.injectStatic(HistoryActionMenuFragment.class);
    }
}
