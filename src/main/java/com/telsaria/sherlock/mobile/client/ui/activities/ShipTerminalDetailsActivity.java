/*
 * Lets the user enter a ship name and an arrival date for a ship-terminal stop by overriding the
 * hooks of BaseArrivalDetailsActivity. It reads the address type and stop index from the launching
 * intent, then copies the ship name from a passed JobContext into the retained context. Booking
 * settings control the date: for a pickup at the first stop the date can be chosen only when
 * ship-terminal prebooking is allowed, and in every other case the stop is marked arrived and the
 * date row is hidden. The ship name is always required, and the meeting-point and arrival-from
 * hooks are turned off. On save, it writes the stop's arrival details and the job date through the
 * executor.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.EditStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetArrivalDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobDateAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class ShipTerminalDetailsActivity extends BaseArrivalDetailsActivity {

    /**
     * Bound to arrivalDetailsActivity_dateTitleTextView by ShipTerminalDetailsActivity_Metacode.
     */
    @FindView
    protected TextView dateTitleTextView;

    /**
     * Taken from the ADDRESS_TYPE extra; it is null when the extra is absent, and then only the
     * non-pickup paths apply.
     */
    private AddressSearchType addressType;
    /**
     * Taken from the SAVED_STOP extra, or 0 when absent; 0 also means the base class supplies the
     * arrival details.
     */
    private int stopIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both values are read before super.onCreate, so the hooks below that use them already see
        // the intent values if the base class calls them during its own onCreate.
        addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
        stopIndex = getIntent().getIntExtra("SAVED_STOP", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initRetains() {
        super.initRetains();
        // Only the ship name is copied; a null result leaves the retained details as the base
        // class set them.
        ArrivalDetails arrivalDetails = getArrivalDetailsFromJob();
        if (arrivalDetails != null) {
            retainContext.arrivalDetails.shipName = arrivalDetails.shipName;
        }
    }

    @Override
    public ArrivalDetails getArrivalDetailsFromJob() {
        Intent intent = getIntent();
        if (intent.hasExtra("JOB_CONTEXT")) {
            // A non-zero index reads the stop straight from the serialized JobContext, e.g.
            // stopIndex 2 returns jobContext.stops.get(2).arrivalDetails. Index 0 defers to the
            // base class, and without a JOB_CONTEXT extra the result is null.
            if (stopIndex != 0) {
                JobContext jobContext = (JobContext) intent.getSerializableExtra("JOB_CONTEXT");
                return jobContext.stops.get(stopIndex).arrivalDetails;
            } else {
                return super.getArrivalDetailsFromJob();
            }
        }
        return null;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity__ship_terminal_details);
        super.initViews();
    }

    @Override
    public void updateViews() {
        super.updateViews();

        // Only a pickup at index 0 or below can offer a date. Any other address type or later stop
        // is forced to arrived with the date row hidden, so the user never picks a time for it.
        if (addressType == AddressSearchType.PICKUP && stopIndex <= 0) {
            BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
            if (bookingSettings != null) {
                // When prebooking is not allowed, the date is greyed out, locked to arrived and
                // disabled, and updateDateView redraws it with the ASAP text. Missing settings
                // leave the row unchanged.
                if (!bookingSettings.shipTerminalPrebookAvailable) {
                    dateTitleTextView.setTextColor(ContextCompat.getColor(this, com.telsaria.china.R.color.light_gray));
                    dateTextView.setTextColor(ContextCompat.getColor(this, com.telsaria.china.R.color.light_gray));
                    retainContext.arrivalDetails.arrived = true;
                    dateLayout.setEnabled(false);
                    updateDateView();
                }
            }
        } else {
            retainContext.arrivalDetails.arrived = true;
            dateLayout.setVisibility(View.GONE);
        }

        // Restores the saved ship name and puts the cursor at its end.
        if (StringUtils.isNotEmpty(retainContext.arrivalDetails.shipName)) {
            numberEditText.setText(retainContext.arrivalDetails.shipName);
            numberEditText.setSelection(retainContext.arrivalDetails.shipName.length());
        }
    }

    @Override
    public void updateDateView() {
        // arrived has three states: null prompts the user to set a date, and true shows the ASAP
        // text. false shows the formatted arrivalTime only when prebooking is allowed and the stop
        // is the first or a pickup; otherwise the text stays as it was.
        if (retainContext.arrivalDetails.arrived == null) {
            dateTextView.setText(R.string.arrivalDetailsActivity_changeArrivalDate);
        } else if (retainContext.arrivalDetails.arrived) {
            dateTextView.setText(getArrivedText());
        } else {
            BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
            if (bookingSettings != null && bookingSettings.shipTerminalPrebookAvailable
                    && (stopIndex == 0
                    || addressType == AddressSearchType.PICKUP)) {
                DateFormat format = new SimpleDateFormat(getString(R.string.arrivalDetailsActivity_date_format), Locale.getDefault());
                dateTextView.setText(format.format(retainContext.arrivalDetails.arrivalTime));
            }
        }
        setAdditionalInfoVisible();
    }

    @Override
    public boolean validateNumber() {
        // isNumberInfoForPrebookRequired always returns true here, so a blank or whitespace-only
        // ship name always fails, plays the error animation and marks the input.
        if (isNumberInfoForPrebookRequired() && StringUtils.isBlank(numberEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(numberLayout, numberEditText);
            updateInputLayoutStyle(numberEditText, numberDivider, true);
            return false;
        }
        return true;
    }

    @Override
    public void loadMeetingPoint(UUID addressId) {
        // Don't use meeting point on this activity
    }

    @Override
    public EditStopAction getEditStopAction(Address updatedAddress, JobContext jobContext) {
        // Replaces the stop at stopIndex with a new Stop for the updated address, always tagged
        // PICKUP whatever addressType holds.
        return new EditStopAction(jobContext, stopIndex, new Stop(updatedAddress), AddressSearchType.PICKUP);
    }

    @Override
    public void setAdditionalInfoVisible() {
        // Don't use meeting point on this activity
    }

    @Override
    public boolean isMeetingPointForAsapShowed() {
        return false;
    }

    @Override
    public boolean isMeetingPointForAsapRequired() {
        return false;
    }

    @Override
    public boolean isMeetingPointForPrebookShowed() {
        return false;
    }

    @Override
    public boolean isMeetingPointForPrebookRequired() {
        return false;
    }

    @Override
    public boolean isArrivalFromForPrebookShowed() {
        return false;
    }

    @Override
    public boolean isArrivalFromForPrebookRequired() {
        return false;
    }

    @Override
    public boolean isNumberInfoForPrebookShowed() {
        return true;
    }

    @Override
    public boolean isNumberInfoForPrebookRequired() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.shipTerminalDetailsActivity_activityHeader);
    }

    @Override
    public void showDateTimePicker() {
        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        // Missing settings still open the picker; only settings that explicitly disallow
        // prebooking show the message instead.
        if (bookingSettings != null && !bookingSettings.shipTerminalPrebookAvailable) {
            showMessageFragment(R.string.shipTerminalDetailsActivity_prebookUnavailableMsg);
        } else {
            showDateTimePicker(R.string.arrivalDetailsActivity_setEtaDialogTitle, R.string.trainStationDetailsActivity_setEtaDialog_asap);
        }
    }

    @Override
    public String getArrivedText() {
        return getString(R.string.arrivalDetailsActivity_asap);
    }

    @Override
    public int getDefaultPickupDelay() {
        return 0;
    }

    @Override
    public void setArrivalNumber() {
        // Copies the edit box text into the retained details that setJobArrivalDetails saves.
        retainContext.arrivalDetails.shipName = numberEditText.getText().toString();
    }

    @Override
    public void setJobArrivalDetails(JobContext jobContext) {
        // Sets the arrival details for stopIndex first, then sets the job date from the same
        // retained details.
        actionExecutor.execute(new SetArrivalDetailsAction(jobContext, retainContext.arrivalDetails, stopIndex));
        actionExecutor.execute(new SetJobDateAction(jobContext, retainContext.arrivalDetails));
    }

}
