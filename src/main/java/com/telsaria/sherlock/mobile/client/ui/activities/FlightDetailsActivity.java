/*
 * Drives the flight arrival screen on top of the shared arrival-details base: an airline picker, a
 * flight number field backed by a delayed server lookup, and show/require rules read from the
 * airport stop settings. Editing the number on a prebook, or setting arrival details, calls
 * pullFlightInfo, which posts PullFlightInfoTask after a one-second wait; the task finds the
 * airport id in the intent's address and asks addressSearchModel for flight info. Results come
 * back through onTaskSucceeded by action id. A found flight writes arrival-from, airline, number
 * and ETA into retainContext.arrivalDetails, which is the state shared with the base class. An
 * unknown flight on a prebook with a typed number starts a delayed airline search through
 * LoadAirlinesHandler instead.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AirportStopSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class FlightDetailsActivity extends BaseArrivalDetailsActivity {

    /**
     * Message code that searchAirline uses both to queue an airline search and to drop one still
     * waiting.
     */
    private static final int MESSAGE_TEXT_CHANGED = 100;

    /**
     * Wait in milliseconds shared by the airline search and the flight lookup; each new request
     * cancels the pending one and restarts this wait.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 1000;

    @FindView
    protected ConstraintLayout airlineLayout;

    @FindView
    protected ImageView airlineImageView;

    @FindView
    protected AppCompatImageView airlineArrowImageView;

    @FindView
    protected TextView airlineTextView;

    /**
     * Holds the activity only through a weak reference, so a delayed message still queued does not
     * keep a finished activity reachable.
     */
    private final Handler searchAirlineHandler = new LoadAirlinesHandler(this);
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * activity.
     */
    private final Handler pullFlightInfoHandler = new Handler();

    /**
     * One reusable runnable, so removeCallbacks in pullFlightInfo can cancel a pending lookup by
     * identity.
     */
    private PullFlightInfoTask flightInfoTask = new PullFlightInfoTask();

    @Override
    public void loadMeetingPoint(UUID parentId) {
        // The load is filtered by the current customer type as well as by the airport id.
        addressSearchModel.loadAirportMeetingsPoints(parentId, customerType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // C.requests.AIRLINES must match the request code used in openAirlineScreen.
        if (requestCode == C.requests.AIRLINES && resultCode == RESULT_OK) {
            // On RESULT_OK the data intent must carry an "AIRLINE" extra; the chosen airline
            // replaces the stored one and its label is redrawn.
            updateAirlineInfo((Airline)data.getSerializableExtra("AIRLINE"));
            setNumberAfterFocus();
        } else {
            // Any other request code, or a cancelled airline pick, is left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initViews() {
        // The content view is set before the base initialisation runs, so the layout is in place
        // when it starts.
        setContentView(R.layout.activity__flight_details);

        super.initViews();

        // Tints the airline icon with the primary colour of the current customer type.
        airlineImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        airlineLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Open airline screen");
                // Opens the airline picker for a result, which comes back to onActivityResult.
                openAirlineScreen();
            }
        });

        numberEditText.addTextChangedListener(new TextChangedAdapter() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Three cases: on a prebook every edit resets the date style and schedules a
                // lookup; with mandatory validation off and no prebook nothing happens; with
                // mandatory validation on and no prebook only the date style changes, e.g. typing
                // "L" into an empty field highlights it and deleting back to "" clears it.
                if (!isMandatoryValidFlightNumber() || isPrebook()) {
                    if (isPrebook()) {
                        updateDateViewStyle(false);
                        pullFlightInfo();
                    }
                } else {
                    updateDateViewStyle(editable.length() > 0);
                }
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.flightDetailsActivity_activityHeader);
    }

    private void openAirlineScreen() {
        Logger.INSTANCE.i("openAirlineScreen");
        // The host activity shows the fragment named by FRAGMENT_CONTENT_TAG; the request code
        // tells onActivityResult that the result is an airline.
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "AIRLINES_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, C.requests.AIRLINES);
    }

    @Override
    public void showDateTimePicker() {
        // Passes the dialog title and the "landed" label to the base picker.
        showDateTimePicker(R.string.arrivalDetailsActivity_setEtaDialogTitle, R.string.flightDetailsActivity_landed);
    }

    @Override
    public void updateViews() {
        // Rows the prebook settings do not show are hidden before the base class redraws the rest.
        if (!isPickupTimeDelayForPrebookShowed()) {
            delayLayout.setVisibility(View.GONE);
        }

        if (!isAirlineForPrebookShowed()) {
            airlineLayout.setVisibility(View.GONE);
        }

        updateAirlineView();
        super.updateViews();

        // Starts in the unverified state; the call does nothing unless a valid flight number is
        // mandatory.
        setMandatoryValidFlightNumber(false);
    }

    /**
     * Here "visible" means the flight is verified: true enables confirm and reveals the dependent
     * rows, false disables confirm and hides them.
     */
    private void setMandatoryValidFlightNumber(boolean visible) {
        if (!isMandatoryValidFlightNumber()) {
            return;
        }

        numberLayout.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(visible);

        // highlight the number as invalid only once an arrival time is set
        if (!visible && retainContext.arrivalDetails.arrivalTime != null) {
            numberDivider.setBackground(ContextCompat.getDrawable(this, R.drawable.divider_arrival_details_error));
            numberEditText.setTextColor(ContextCompat.getColor(this, R.color.error_color));
        } else {
            numberDivider.setBackground(ContextCompat.getDrawable(this, R.drawable.divider_arrival_details));
            numberEditText.setTextColor(ContextCompat.getColor(this, R.color.secondary_text));
        }

        prebookAdditionalInfoLayout.setVisibility(View.VISIBLE);

        // The airline and delay rows also need their own show settings, so verification alone does
        // not reveal them.
        airlineLayout.setVisibility(visible && isAirlineForPrebookShowed() ? View.VISIBLE : View.GONE);
        arrivalFromLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        delayLayout.setVisibility(visible && isPickupTimeDelayForPrebookShowed() ? View.VISIBLE : View.GONE);
    }

    private void showErrorMessage(String message) {
        showMessageFragment(message);
    }

    /**
     * Each setting lookup below uses the prebook-specific value when it is non-null and otherwise
     * falls back to the general required flag, e.g. show null with required true means shown.
     */
    private boolean isPickupTimeDelayForPrebookShowed() {
        AirportStopSettings airportStopSettings = retainContext.systemSettings.airportStopSettings;
        return airportStopSettings.pickupTimeDelayShowForPrebook != null
                ? airportStopSettings.pickupTimeDelayShowForPrebook
                : airportStopSettings.pickupTimeDelayRequired;
    }

    private boolean isPickupTimeDelayPrebookRequired() {
        AirportStopSettings airportStopSettings = retainContext.systemSettings.airportStopSettings;
        return airportStopSettings.pickupTimeDelayRequireForPrebook != null
                ? airportStopSettings.pickupTimeDelayRequireForPrebook
                : airportStopSettings.pickupTimeDelayRequired;
    }

    private boolean isAirlineForPrebookShowed() {
        AirportStopSettings airportStopSettings = retainContext.systemSettings.airportStopSettings;
        return airportStopSettings.airlineShowForPrebook != null
                ? airportStopSettings.airlineShowForPrebook
                : airportStopSettings.airlineRequired;
    }

    private boolean isAirlineForPrebookRequired() {
        AirportStopSettings airportStopSettings = retainContext.systemSettings.airportStopSettings;
        return airportStopSettings.airlineRequireForPrebook != null
                ? airportStopSettings.airlineRequireForPrebook
                : airportStopSettings.airlineRequired;
    }

    /**
     * A null setting counts as not mandatory.
     */
    private boolean isMandatoryValidFlightNumber() {
        return retainContext.systemSettings.airportStopSettings.mandatoryValidFlightNumber != null
                ? retainContext.systemSettings.airportStopSettings.mandatoryValidFlightNumber
                : false;
    }

    @Override
    public boolean isNumberInfoForPrebookShowed() {
        // Mandatory validation forces the number field to show whatever the other settings say.
        if (isMandatoryValidFlightNumber()) {
            return true;
        }

        AirportStopSettings airportStopSettings = retainContext.systemSettings.airportStopSettings;
        return airportStopSettings.flightNumberShowForPrebook != null
                ? airportStopSettings.flightNumberShowForPrebook
                : airportStopSettings.flightNumberRequired;
    }

    @Override
    public boolean isNumberInfoForPrebookRequired() {
        AirportStopSettings airportStopSettings = retainContext.systemSettings.airportStopSettings;
        return airportStopSettings.flightNumberRequireForPrebook != null
                ? airportStopSettings.flightNumberRequireForPrebook
                : airportStopSettings.flightNumberRequired;
    }

    @Override
    public boolean isArrivalFromForPrebookShowed() {
        AirportStopSettings airportStopSettings = retainContext.systemSettings.airportStopSettings;
        return airportStopSettings.arrivalFromShowForPrebook != null
                ? airportStopSettings.arrivalFromShowForPrebook
                : airportStopSettings.arrivalFromRequired;
    }

    @Override
    public boolean isArrivalFromForPrebookRequired() {
        AirportStopSettings airportStopSettings = retainContext.systemSettings.airportStopSettings;
        return airportStopSettings.arrivalFromRequireForPrebook != null
                ? airportStopSettings.arrivalFromRequireForPrebook
                : airportStopSettings.arrivalFromRequired;
    }

    @Override
    public boolean isMeetingPointForAsapShowed() {
        // Meeting point settings default to shown and not required when their value is null.
        return retainContext.systemSettings.airportStopSettings.meetingPointShowForASAP != null
                ? retainContext.systemSettings.airportStopSettings.meetingPointShowForASAP : true;
    }

    @Override
    public boolean isMeetingPointForAsapRequired() {
        return retainContext.systemSettings.airportStopSettings.meetingPointRequireForASAP != null
                ? retainContext.systemSettings.airportStopSettings.meetingPointRequireForASAP : false;
    }

    @Override
    public boolean isMeetingPointForPrebookShowed() {
        return retainContext.systemSettings.airportStopSettings.meetingPointShowForPrebook != null
                ? retainContext.systemSettings.airportStopSettings.meetingPointShowForPrebook : true;
    }

    @Override
    public boolean isMeetingPointForPrebookRequired() {
        return retainContext.systemSettings.airportStopSettings.meetingPointRequireForPrebook != null
                ? retainContext.systemSettings.airportStopSettings.meetingPointRequireForPrebook : false;
    }

    @Override
    public int getDefaultPickupDelay() {
        // Falls back to 15 when no arrival pickup delay settings are loaded.
        return retainContext.arrivalPickupDelaySettings != null ? retainContext.arrivalPickupDelaySettings.airportPickupTimeDelay : 15;
    }

    @Override
    public boolean validateInformation() {

        // Base checks run first; a prebook whose delay is required then fails if no pickup delay
        // was chosen, shaking the delay row.
        if (!super.validateInformation()) {
            return false;
        }

        if (isPrebook() && isPickupTimeDelayPrebookRequired() && retainContext.arrivalDetails.pickupTimeDelay == null) {
            UiHelper.startErrorEditTextAnimation(delayLayout, null);
            return false;
        }

        return true;
    }

    @Override
    public boolean validateNumber() {

        if (!super.validateNumber()) {
            return false;
        }

        // After the base number check, a prebook whose airline is required fails while no airline
        // is stored, shaking the airline row.
        if (isPrebook() && isAirlineForPrebookRequired() && retainContext.arrivalDetails.airline == null) {
            UiHelper.startErrorEditTextAnimation(airlineLayout, null);

            return false;
        }

        return true;
    }

    @Override
    public String getArrivedText() {
        // With mandatory validation the arrived label offers to change the date instead of saying
        // "landed".
        return isMandatoryValidFlightNumber()
                ? getString(R.string.flightDetailsActivity_changeArrivalDate)
                : getString(R.string.flightDetailsActivity_landed);
    }

    @Override
    public void updateDateView() {
        super.updateDateView();
        // The override resets the date style after every base redraw.
        updateDateViewStyle(false);
    }

    @Override
    public void setArrivalDetails(boolean arrived, Date arrivalTime) {

        super.setArrivalDetails(arrived, arrivalTime);

        // Each change of arrival details starts a new lookup, since the lookup is keyed by the
        // arrival time.
        pullFlightInfo();

        if (isMandatoryValidFlightNumber()) {
            // Landed with no time gives nothing to look up, so the number row is hidden and
            // confirm allowed; any other choice keeps confirm off until a lookup verifies the
            // flight.
            if (arrived && arrivalTime == null) {
                dateTextView.setText(getString(R.string.flightDetailsActivity_landed));

                numberLayout.setVisibility(View.GONE);
                confirmButton.setEnabled(true);
            } else {
                numberLayout.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        switch (actionId) {
            // Action ids map to responses by the casts: C.tasks.LOAD_MEETING_POINT_LIST meeting
            // points, C.tasks.LOAD_AIRLINE_LIST airlines, C.tasks.LOAD_FLIGHT_INFO flight info.
            case C.tasks.LOAD_MEETING_POINT_LIST: {
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse)result.value;
                if (response.status == ResponseStatus.OK) {
                    createMeetingPointList(response.meetingPoints);
                }
                break;
            }
            case C.tasks.LOAD_AIRLINE_LIST: {
                AirlinesResponse response = (AirlinesResponse)result.value;
                // The airline is only updated when the list is non-empty, which
                // getAirlineByIataCode relies on.
                if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.airlines)) {
                    Logger.INSTANCE.i("On load airline list result: update info");
                    Airline airline = getAirlineByIataCode(response.airlines, response.searchString);
                    updateAirlineInfo(airline);
                }
                break;
            }
            case C.tasks.LOAD_FLIGHT_INFO: {
                FlightInfoResponse flightInfoResponse = (FlightInfoResponse)result.value;
                if (flightInfoResponse.flight != null) {

                    // A found flight counts as verified and fills its details in.
                    updateFlightDetails(flightInfoResponse);
                } else {

                    if (isMandatoryValidFlightNumber()) {

                        // With mandatory validation an unknown flight keeps confirm disabled and
                        // shows a not-found message.
                        setMandatoryValidFlightNumber(false);
                        showErrorMessage(getString(R.string.flightDetailsActivity_flightNumberNotFound));
                    } else {

                        if (flightInfoResponse.status == ResponseStatus.OK && isPrebook()) {

                            // flight is unknown: try to resolve the airline from the entered number
                            String searchString = numberEditText.getText().toString();
                            if (StringUtils.isNotBlank(searchString)) {
                                searchAirline(searchString);

                                return;
                            }

                            // A blank number on a prebook lets the user confirm without a flight.
                            confirmButton.setEnabled(true);
                        }
                    }
                }
                break;
            }
        }

        // Every handled result ends by hiding the number progress bar.
        updateNumberProgressBarVisibility(false);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int actionId) {
        if (actionId == C.tasks.LOAD_MEETING_POINT_LIST
                || actionId == C.tasks.LOAD_AIRLINE_LIST
                || actionId == C.tasks.LOAD_FLIGHT_INFO) {

            // Failures of these three loads only hide the progress bar; no message is shown.
            updateNumberProgressBarVisibility(false);
        }
    }

    public void searchAirline(String query) {

        addressSearchModel.release();

        // Only the last query within one second is sent; the query travels in the message's obj
        // field.
        searchAirlineHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        searchAirlineHandler.sendMessageDelayed(searchAirlineHandler.obtainMessage(MESSAGE_TEXT_CHANGED, query), DEFAULT_AUTOCOMPLETE_DELAY);
    }

    public void pullFlightInfo() {

        // Guards run in order, e.g. number "LH1" with arrived true and no time marks it unverified
        // and stops; with no time and not arrived it also highlights the date; only with a time
        // set is a lookup scheduled.
        if (StringUtils.isEmpty(numberEditText.getText().toString().trim())) {
            updateDateViewStyle(false);

            return;
        }

        if (retainContext.arrivalDetails.arrivalTime == null
                && retainContext.arrivalDetails.arrived != null
                && retainContext.arrivalDetails.arrived) {

            setMandatoryValidFlightNumber(false);

            return;
        }

        if (retainContext.arrivalDetails.arrivalTime == null) {
            setMandatoryValidFlightNumber(false);
            updateDateViewStyle(true);

            return;
        }

        addressSearchModel.release();

        // Cancelling the pending task means rapid typing yields one lookup, one second after the
        // last call; the spinner shows at once.
        pullFlightInfoHandler.removeCallbacks(flightInfoTask);

        updateNumberProgressBarVisibility(true);

        pullFlightInfoHandler.postDelayed(flightInfoTask, DEFAULT_AUTOCOMPLETE_DELAY);
    }

    public void updateFlightDetails(FlightInfoResponse response) {
        setMandatoryValidFlightNumber(true);

        // One fade-in animation object is shared by every view it animates.
        Animation flightViewAnimation = AnimationUtils.loadAnimation(this, R.anim.animation__fade_in);

        retainContext.arrivalDetails.arrivalFrom = response.flight.arrivalFrom;
        arrivalFromEditText.startAnimation(flightViewAnimation);
        arrivalFromEditText.setText(response.flight.arrivalFrom);

        // Arrival-from is locked only when the server supplied it and validation is mandatory;
        // otherwise the user may edit it.
        if (StringUtils.isNotEmpty(response.flight.arrivalFrom) && isMandatoryValidFlightNumber()) {
            arrivalFromEditText.setEnabled(false);
        } else {
            arrivalFromEditText.setEnabled(true);
        }

        if (response.flight.airline != null) {
            // Null fields in the response leave the stored airline and number as they were.
            retainContext.arrivalDetails.airline = response.flight.airline;

            airlineTextView.startAnimation(flightViewAnimation);
            updateAirlineView();
        }

        if (response.flight.number != null) {
            retainContext.arrivalDetails.arrivalNumber = response.flight.number;
        }

        if (response.flight.eta != null) {

            dateTextView.startAnimation(flightViewAnimation);

            Date eta = response.flight.eta;
            Date currentDate = timeProvider.getDate();

            // Arrived is derived from the ETA, e.g. ETA 10:00 and current time 10:05 gives arrived
            // true, 09:55 gives false.
            retainContext.arrivalDetails.arrived = currentDate.after(eta);

            retainContext.arrivalDetails.arrivalTime = eta;

            // The override of updateDateView also resets the date style.
            updateDateView();
        }
    }

    private void updateNumberProgressBarVisibility(boolean visibility) {
        if (visibility) {
            numberProgressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            numberProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void updateNumberProgressBarVisibilityWithDelay() {
        // Hides the bar one second later, posted on the bar's own view queue.
        numberProgressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateNumberProgressBarVisibility(false);
            }
        }, 1000);
    }

    public void updateAirlineInfo(Airline airline) {
        retainContext.arrivalDetails.airline = airline;
        updateAirlineView();
    }

    private void updateAirlineView() {
        // Shows name with IATA code through the format string, the name alone without a code, or
        // the change-airline prompt when none is stored.
        String info = "";
        if (retainContext.arrivalDetails.airline != null) {
            if (StringUtils.isNotEmpty(retainContext.arrivalDetails.airline.iata)) {
                info = String.format(getString(R.string.flightDetailsActivity_airlineFormat), retainContext.arrivalDetails.airline.name, retainContext.arrivalDetails.airline.iata);
            } else {
                info = retainContext.arrivalDetails.airline.name;
            }

            airlineTextView.setText(info);
        } else {
            airlineTextView.setText(R.string.flightDetailsActivity_changeAirline);
        }
    }

    // picks the airline whose IATA code occurs in the search string, otherwise the first one
    private Airline getAirlineByIataCode(List<Airline> list, String searchString) {
        // The first airline in list order whose code occurs wins, case-insensitively, e.g. search
        // "lh123" with [BA, LH] returns LH; no match or an empty search returns the first entry,
        // so the list must not be empty.
        if (StringUtils.isNotEmpty(searchString)) {
            for (Airline airline : list) {
                if (StringUtils.isNotEmpty(airline.iata)) {
                    if (searchString.toUpperCase().contains(airline.iata.toUpperCase())) {
                        return airline;
                    }
                }
            }
        }
        return list.get(0);
    }

    /**
     * Static, so it holds no implicit reference to the activity.
     */
    public static class LoadAirlinesHandler extends Handler {
        private final WeakReference<FlightDetailsActivity> activityReference;

        public LoadAirlinesHandler(FlightDetailsActivity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FlightDetailsActivity activity = this.activityReference.get();

            String query = (String)msg.obj;
            // One-character queries are dropped, as are messages that arrive after the activity
            // was collected; the query must be non-null.
            if (activity != null && query.length() > 1) {
                activity.addressSearchModel.loadAirlines(query);
            }
        }
    }

    /**
     * Inner class that reads the activity's views and state directly; it runs on
     * pullFlightInfoHandler's thread.
     */
    public class PullFlightInfoTask implements Runnable {

        @Override
        public void run() {

            String flightNumber = numberEditText.getText().toString().trim();

            // Numbers shorter than two characters are not looked up, and the spinner is hidden one
            // second later.
            if (flightNumber.length() < 2) {
                updateDateViewStyle(false);

                updateNumberProgressBarVisibilityWithDelay();

                return;
            }

            // The intent must carry an "ADDRESS" extra or the source check below fails.
            Address address = (Address)getIntent().getSerializableExtra("ADDRESS");

            // the flight lookup needs the airport id, a terminal refers to it as its parent
            UUID parentId;

            if (address.source == AddressSource.AIRPORT) {
                parentId = address.addressId;
            } else if (address.source == AddressSource.AIRPORT_TERMINAL) {
                parentId = address.parentId;
            } else {
                // Only airports and terminals can be looked up; any other source just hides the
                // spinner.
                updateNumberProgressBarVisibility(false);

                return;
            }

            // The current arrival time is sent with the number.
            addressSearchModel.loadFlightInfo(parentId, flightNumber, retainContext.arrivalDetails.arrivalTime);
        }
    }
}
