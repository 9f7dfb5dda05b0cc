/*
 * Collects arrival details for the first stop of a booking: a chosen date or an arrived-now state,
 * an arrival number, an arrival origin and a pickup delay. The result is either applied to the job
 * carried in the intent or handed to the address search screen as a new stop. initRetains builds
 * the shared RetainContext from settings and intent extras, and onPostCreate asks the subclass to
 * load meeting points. updateViews fills the form, and picker results come back through
 * onActivityResult. Pressing confirm runs createStop, which validates the form, resolves a meeting
 * point and ends in onCreateNewStop. Subclasses supply the texts, the show and required flags, the
 * default delay, meeting point loading and the no-argument date picker.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.EditStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetArrivalDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ArrivalPickupDelaySettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnCreateNewStopListener;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Base screen that observes addressSearchModel and receives new-stop callbacks. All form state
 * lives in retainContext.arrivalDetails, and every view is redrawn from it rather than the other
 * way round.
 */
public abstract class BaseArrivalDetailsActivity extends BaseFragmentActivity implements ActiveModel.Observer, OnCreateNewStopListener {

    /**
     * Serializable state kept across activity re-creation through the Retain annotation, so chosen
     * values survive without re-reading the intent.
     */
    public static class RetainContext implements Serializable {
        public SystemSettings systemSettings;
        /**
         * Taken from the booking settings' etaDurationMinutes and sent as the delay picker's
         * maximum. It stays null when no booking settings come back.
         */
        public Integer delayMaxMinute;
        public ArrivalPickupDelaySettings arrivalPickupDelaySettings;
        /**
         * arrived is read as three states. null means no date has been chosen yet and validation
         * fails. TRUE means ASAP, with no arrivalTime. FALSE means a scheduled arrival at
         * arrivalTime.
         */
        public ArrivalDetails arrivalDetails;
    }

    protected static final int DEFAULT_PICKUP_DELAY = 15;

    @Inject
    protected ActionExecutor actionExecutor;
    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected Class<? extends SelectAddressActivity> searchAddressActivityClass;
    @Inject
    protected Class<? extends BookingDetailsActivity> bookingDetailsActivityClass;
    /**
     * Source of the current time, used for the date picker's minimum and to decide whether a
     * picked date is still in the future.
     */
    @Inject
    protected TimeProvider timeProvider;

    @FindView
    protected ToolbarView toolbarView;

    @FindView
    protected ProgressWheel numberProgressBar;

    @FindView
    protected ConstraintLayout dateLayout;
    @FindView
    protected TextView dateTitleTextView;
    @FindView
    protected TextView dateTextView;
    @FindView
    protected ImageView dateImageView;
    @FindView
    protected ImageView dateArrowImageView;
    @FindView
    protected View dateDivider;

    /**
     * The delay row may be missing from a subclass layout. Its views are used only after a null
     * check or from the row's own click listener.
     */
    @FindView
    protected ConstraintLayout delayLayout;
    @FindView
    protected TextView delayTextView;
    @FindView
    protected ImageView delayImageView;

    @FindView
    protected ConstraintLayout numberLayout;
    @FindView
    protected CustomFontEditText numberEditText;
    @FindView
    protected View numberDivider;
    @FindView
    protected ImageView numberImageView;

    /**
     * The arrival-from row is optional in the same way. Code reaching it checks arrivalFromLayout
     * or arrivalFromEditText for null first.
     */
    @FindView
    protected ConstraintLayout arrivalFromLayout;
    @FindView
    protected CustomFontEditText arrivalFromEditText;
    @FindView
    protected View arrivalDivider;
    @FindView
    protected ImageView arrivalFromImageView;

    @FindView
    protected BottomButton confirmButton;

    /**
     * Shown while the arrival is unset or scheduled and hidden for ASAP; see
     * setAdditionalInfoVisible.
     */
    @FindView
    protected LinearLayout prebookAdditionalInfoLayout;

    /**
     * Created and observed in onCreate, unregistered in every onDestroy, and released only when
     * the activity is finishing.
     */
    protected AddressSearchModel addressSearchModel;

    @Retain
    protected RetainContext retainContext;

    /**
     * Stays null until createMeetingPointList receives a non-empty list. createStop passes it to
     * JobHelper as it stands.
     */
    protected ArrayList<Address> meetingPointList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressSearchModel = new AddressSearchModel();
        addressSearchModel.registerObserver(this);
    }

    /**
     * The order of precedence for arrival details is as follows. The first stop of a JOB_CONTEXT
     * extra wins. Otherwise a new record gets the subclass default delay and its state from the
     * intent. A DATE extra makes it scheduled at that date. IS_CIRCUIT_LOCKED leaves it unset so
     * the user must pick. The pickupLaterButtonAvailable resource makes it ASAP. When none apply,
     * arrived and arrivalTime keep whatever a fresh ArrivalDetails holds.
     */
    @Override
    public void initRetains() {
        super.initRetains();
        retainContext = new RetainContext();

        retainContext.systemSettings = actionExecutor.execute(new GetSystemSettingsAction());

        // customerType comes from the superclass. When no booking settings are returned, both
        // delay fields stay null.
        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        if (bookingSettings != null) {
            retainContext.arrivalPickupDelaySettings = bookingSettings.arrivalPickupDelaySettings;
            retainContext.delayMaxMinute = bookingSettings.etaDurationMinutes;
        }

        retainContext.arrivalDetails = getArrivalDetailsFromJob();
        if (retainContext.arrivalDetails == null) {
            retainContext.arrivalDetails = new ArrivalDetails();
            // getDefaultPickupDelay is called here, during retain setup, before any views are
            // filled, so subclass implementations must not rely on views.
            retainContext.arrivalDetails.pickupTimeDelay = getDefaultPickupDelay();

            Date date = (Date) getIntent().getSerializableExtra("DATE");
            if (date != null) {
                retainContext.arrivalDetails.arrived = false;
                retainContext.arrivalDetails.arrivalTime = date;
            } else if (getIntent().getBooleanExtra("IS_CIRCUIT_LOCKED", false)) {
                retainContext.arrivalDetails.arrived = null;
                retainContext.arrivalDetails.arrivalTime = null;
            } else if (getResources().getBoolean(R.bool.pickupLaterButtonAvailable)) {
                retainContext.arrivalDetails.arrived = true;
                retainContext.arrivalDetails.arrivalTime = null;
            }
        }
    }

    /**
     * Returns null without a JOB_CONTEXT extra, or when its first stop has no arrival details.
     * With the extra, stops must hold at least one element, or get(0) throws.
     */
    public ArrivalDetails getArrivalDetailsFromJob() {
        ArrivalDetails arrivalDetails = null;
        Intent intent = getIntent();
        if (intent.hasExtra("JOB_CONTEXT")) {
            JobContext jobContext = (JobContext) intent.getSerializableExtra("JOB_CONTEXT");
            arrivalDetails = jobContext.stops.get(0).arrivalDetails;
        }
        return arrivalDetails;
    }

    /**
     * Skipped when CHANGE_ARRIVAL_DETAILS is present. Otherwise the ADDRESS extra is required,
     * because its source is read unguarded.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!getIntent().hasExtra("CHANGE_ARRIVAL_DETAILS")) {
            Address returnAddress = (Address) getIntent().getSerializableExtra("ADDRESS");
            AddressSource addressSource = returnAddress.source;
            // A meeting-point address loads the points of its parent. For example, an
            // AIRPORT_MEETING_POINT with parentId P leads to loadMeetingPoint(P), while any other
            // source uses the address's own addressId.
            UUID parentId = addressSource == AddressSource.AIRPORT_MEETING_POINT || addressSource == AddressSource.TRAIN_MEETING_POINT ?
                    returnAddress.parentId : returnAddress.addressId;
            loadMeetingPoint(parentId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        addressSearchModel.unregisterObserver(this);
        if (isFinishing()) {
            addressSearchModel.release();
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbarView);
        InsetsExtensionsKt.applyBottomImeInsetsAsPadding(confirmButton);

        setToolbarView();

        dateLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Date layout: show picker click");
                showDateTimePicker();
            }
        });

        // IME "next" in the number field clears focus, then either moves focus to a visible
        // arrival-from field or submits through the confirm button.
        numberEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                Logger.INSTANCE.i("Number editor: action next click");
                numberEditText.clearFocus();
                setNumberAfterFocus();
                return true;
            }
            return false;
        });
        // Any edit resets the field's error colouring set by validation, so the red state lasts
        // only until the user types.
        numberEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateInputLayoutStyle(numberEditText, numberDivider, false);
            }
        });

        if (arrivalFromEditText != null) {
            // IME "next" here always submits, because arrival-from is the last input before
            // confirm.
            arrivalFromEditText.setOnEditorActionListener((view, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    setArrivalFromAfterFocus();
                    arrivalFromEditText.clearFocus();
                    return true;
                }
                return false;
            });
            arrivalFromEditText.addTextChangedListener(new TextChangedAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateInputLayoutStyle(arrivalFromEditText, arrivalDivider, false);
                }
            });
        }

        if (delayLayout != null) {
            delayLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Date layout: show delay click");
                    showDelayDialog();
                }
            });
        }

        confirmButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Confirm button: create stop click");
                createStop();
            }
        });
    }

    /**
     * Needs the ADDRESS extra, whose caption is combined with the subclass title. The close button
     * goes through onBackPressed, not finish, so superclass back handling applies.
     */
    public void setToolbarView() {
        Address returnAddress = (Address) getIntent().getSerializableExtra("ADDRESS");
        toolbarView.setFontTextStyle(R.font.regular);
        toolbarView.setTitleText(UiHelper.getParentAddressToolbarTitle(this, getToolbarTitle(), returnAddress.getCaption()));
        toolbarView.setCustomerTypeColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Toolbar: back button click");
                onBackPressed();
            }
        });
    }

    /**
     * Fills the views from retainContext, so a re-created activity shows the retained values. Rows
     * the subclass does not show are set to GONE here but never set back to visible.
     */
    @Override
    public void updateViews() {
        super.updateViews();

        int itemColor = UiHelper.getCustomerTypePrimaryColor(customerType);

        dateImageView.setColorFilter(itemColor);
        numberImageView.setColorFilter(itemColor);

        if (delayImageView != null) {
            delayImageView.setColorFilter(itemColor);
        }

        numberEditText.setCustomerType(customerType);
        numberEditText.setText(retainContext.arrivalDetails.arrivalNumber);

        confirmButton.setCustomerType(customerType);
        // RETAIL gets the individual selector, and every other customer type gets the corporate
        // one.
        confirmButton.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.selector__confirm_pickup_button_individual
                : R.drawable.selector__confirm_pickup_button_corporate);

        if (!isNumberInfoForPrebookShowed()) {
            numberLayout.setVisibility(View.GONE);
        }

        if (arrivalFromLayout != null) {
            arrivalFromImageView.setColorFilter(itemColor);

            arrivalFromEditText.setCustomerType(customerType);
            arrivalFromEditText.setText(retainContext.arrivalDetails.arrivalFrom);

            if (!isArrivalFromForPrebookShowed()) {
                arrivalFromLayout.setVisibility(View.GONE);
            }
        }

        updateDateView();
        updatePickupTimeDelayView(true);
    }

    /**
     * needInitText is true for the first fill, where a delay of null or 0 both show the
     * change-delay prompt. After a picker result (false), null shows the prompt and 0 shows the
     * ASAP text. Any other value goes to the format strings below.
     */
    private void updatePickupTimeDelayView(boolean needInitText) {
        if (delayTextView == null) {
            return;
        }

        String message = null;
        if (needInitText) {
            Integer minutes = retainContext.arrivalDetails.pickupTimeDelay;
            if (minutes == null || minutes == 0) {
                message = getString(R.string.arrivalDetailsActivity_changeDelay);
            }
        } else {
            if (retainContext.arrivalDetails.pickupTimeDelay == null) {
                message = getString(R.string.arrivalDetailsActivity_changeDelay);
            } else if (retainContext.arrivalDetails.pickupTimeDelay == 0) {
                message = getString(R.string.arrivalDetailsActivity_asap);
            }
        }

        if (message == null) {
            // The unboxing is reached only for non-null values, because both branches above set a
            // message for null. Above 60 the value splits into hours and minutes: 95 becomes "1"
            // and "35". Exactly 60 still uses the minutes format with "60".
            if (retainContext.arrivalDetails.pickupTimeDelay > 60) {
                message = String.format(getString(R.string.arrivalDetailsActivity_pickupDelayFormat_full),
                        String.valueOf(retainContext.arrivalDetails.pickupTimeDelay / 60),
                        String.valueOf(retainContext.arrivalDetails.pickupTimeDelay % 60));
            } else {
                message = String.format(getString(R.string.arrivalDetailsActivity_pickupDelayFormat_min),
                        String.valueOf(retainContext.arrivalDetails.pickupTimeDelay));
            }
        }

        delayTextView.setText(message);
    }

    /**
     * Text fields are copied into arrivalDetails only after validation passes. The ASAP clearing
     * runs after the copy, so an ASAP stop carries no airline, delay, origin or number even if
     * they were typed. If JobHelper resolves no meeting point address, the user is shown a
     * selection dialog. Otherwise the flow continues straight to onCreateNewStop.
     */
    private void createStop() {
        delegator.hideKeyboard(numberEditText);
        if (validateInformation()) {
            setArrivalNumber();
            setArrivalFrom();
            if (isAsap()) {
                retainContext.arrivalDetails.airline = null;

                retainContext.arrivalDetails.pickupTimeDelay = null;
                retainContext.arrivalDetails.arrivalFrom = null;
                retainContext.arrivalDetails.arrivalNumber = null;
            }


            Address returnAddress = (Address) getIntent().getSerializableExtra("ADDRESS");
            Address meetingPointAddress = JobHelper.getMeetingPointAddress(
                    returnAddress, meetingPointList, this.isMeetingPointShowed(), this.isMeetingPointRequired(), customerType);

            if (meetingPointAddress == null) {
                JobHelper.showMeetingPointsSelectDialog(this, customerType, returnAddress, isMeetingPointRequired(), meetingPointList);
            } else {
                onCreateNewStop(customerType, meetingPointAddress);
            }
        }
    }

    /**
     * The three task callbacks are empty, so task events from the observed model cause no change
     * on this screen.
     */
    @Override
    public void onTaskStarted(int taskId) {
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
    }

    /**
     * Called from onPostCreate with the parent or own address id. createMeetingPointList is the
     * setter for the list that createStop later reads.
     */
    public abstract void loadMeetingPoint(UUID id);

    public void setArrivalNumber() {
        // An empty field stores an empty string, not null.
        retainContext.arrivalDetails.arrivalNumber = numberEditText.getText().toString();
    }

    public void setArrivalFrom() {
        if (arrivalFromEditText != null) {
            retainContext.arrivalDetails.arrivalFrom = arrivalFromEditText.getText().toString();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field is flagged at a
     * time. First the date must have been chosen (arrived not null), then the number, then
     * arrival-from when its row exists, the arrival is prebooked and the subclass requires it.
     */
    public boolean validateInformation() {
        if (retainContext.arrivalDetails.arrived == null) {
            UiHelper.startErrorEditTextAnimation(dateLayout, null);
            updateDateViewStyle(true);
            return false;
        }
        if (!validateNumber()) {
            return false;
        }
        if (arrivalFromLayout != null && isPrebook() && isArrivalFromForPrebookRequired()) {
            if (StringUtils.isBlank(arrivalFromEditText.getText().toString())) {
                UiHelper.startErrorEditTextAnimation(arrivalFromLayout, arrivalFromEditText);
                updateInputLayoutStyle(arrivalFromEditText, arrivalDivider, true);
                return false;
            }
        }

        return true;
    }

    /**
     * Only a prebooked arrival with a required number can fail here, and only when the text is
     * blank or whitespace. An ASAP arrival always passes.
     */
    public boolean validateNumber() {
        if (isPrebook()) {
            if (isNumberInfoForPrebookRequired() && StringUtils.isBlank(numberEditText.getText().toString())) {
                UiHelper.startErrorEditTextAnimation(numberLayout, numberEditText);
                updateInputLayoutStyle(numberEditText, numberDivider, true);
                return false;
            }
        }
        return true;
    }

    /**
     * The keyboard is hidden first and the picker is started 100 ms later. The result comes back
     * under C.requests.SET_JOB_DATE.
     */
    public void showDateTimePicker(int dialogTitleResId, int dialogBottomTextResId) {
        delegator.hideKeyboard(numberEditText);
        dateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.INSTANCE.i("Show date time picker");
                Intent intent = new Intent(BaseArrivalDetailsActivity.this, baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "JOB_TIME_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", customerType);

                intent.putExtra("DIALOG_TITLE", dialogTitleResId);
                intent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", dialogBottomTextResId);

                // The picker cannot go earlier than now. It opens on the current arrivalTime, or
                // on now for ASAP or unset arrivals, which have none.
                intent.putExtra("MIN_DATE", timeProvider.getDate());
                Date date = retainContext.arrivalDetails.arrivalTime;
                if (date == null) {
                    date = timeProvider.getDate();
                }
                intent.putExtra("DATE", date);
                // request code of the date picker result
                startActivityForResult(intent, C.requests.SET_JOB_DATE);
            }
        }, 100);
    }

    /**
     * Opens the delay picker, ranging from 0 to delayMaxMinute and starting at the current delay
     * or the subclass default. The result comes back under C.requests.SET_ARRIVAL_DELAY.
     */
    public void showDelayDialog() {
        delegator.hideKeyboard(arrivalFromEditText);
        delayLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.INSTANCE.i("Show delay dialog");
                Intent intent = new Intent(BaseArrivalDetailsActivity.this, baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "TIME_NUMBER_PICKER_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", customerType);

                intent.putExtra("DIALOG_TITLE", R.string.arrivalDetailsActivity_airportPickupDelayTitle);
                intent.putExtra("DIALOG_ASAP_BUTTON_TEXT_ID", R.string.arrivalDetailsActivity_asap);

                Integer delay = retainContext.arrivalDetails.pickupTimeDelay;
                // Starts at the stored delay, or at the subclass default when the delay is null.
                intent.putExtra("DIALOG_NUMBER_CURRENT_VALUE", delay != null ? delay : getDefaultPickupDelay());
                intent.putExtra("DIALOG_NUMBER_MIN_VALUE", 0);
                intent.putExtra("DIALOG_NUMBER_MAX_VALUE", retainContext.delayMaxMinute);

                // request code of the pickup delay result
                startActivityForResult(intent, C.requests.SET_ARRIVAL_DELAY);
            }
        }, 100);
    }

    /**
     * Focus moves to arrival-from only if its row exists and is visible. Otherwise the form is
     * submitted.
     */
    public void setNumberAfterFocus() {
        if (arrivalFromLayout != null && arrivalFromLayout.getVisibility() == View.VISIBLE) {
            UiHelper.requestFocusAfterErrorAnimation(arrivalFromEditText, 100);
        } else {
            setArrivalFromAfterFocus();
        }
    }

    public void setArrivalFromAfterFocus() {
        // performClick goes through the confirm button's listener, so keyboard submission gets the
        // same validation and createStop path as a tap.
        confirmButton.performClick();
    }

    /**
     * Only updates state and the date text. Callers clear the date error style themselves, as
     * onActivityResult does.
     */
    public void setArrivalDetails(boolean arrived, Date arrivalTime) {
        retainContext.arrivalDetails.arrived = arrived;
        retainContext.arrivalDetails.arrivalTime = arrivalTime;

        updateDateView();
    }

    /**
     * A scheduled state (arrived FALSE) formats arrivalTime with the resource date pattern and the
     * default locale. It therefore expects arrivalTime to be set whenever arrived is FALSE, which
     * initRetains and setArrivalDetails keep paired.
     */
    public void updateDateView() {
        if (retainContext.arrivalDetails.arrived == null) {
            dateTextView.setText(R.string.arrivalDetailsActivity_changeArrivalDate);
        } else if (retainContext.arrivalDetails.arrived) {
            dateTextView.setText(getArrivedText());
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.arrivalDetailsActivity_date_format), Locale.getDefault());
            dateTextView.setText(sdf.format(retainContext.arrivalDetails.arrivalTime));
        }

        // Called on every date change, so the prebook-only fields appear or hide together with the
        // date state.
        setAdditionalInfoVisible();
    }

    public void setAdditionalInfoVisible() {
        // The null check is made separately, so both unset and scheduled states show the prebook
        // fields and only ASAP hides them.
        if (retainContext.arrivalDetails.arrived == null || BooleanUtils.isFalse(retainContext.arrivalDetails.arrived)) {
            prebookAdditionalInfoLayout.setVisibility(View.VISIBLE);
        } else {
            prebookAdditionalInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty input leaves the previous list untouched rather than clearing it.
     */
    public void createMeetingPointList(List<? extends Address> meetingPoints) {
        if (ArrayUtils.isNotEmpty(meetingPoints)) {
            meetingPointList = new ArrayList<>(meetingPoints);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation replaces the default transition.
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }

    public void setArrivalPickupDelay(int delayMinutes) {
        retainContext.arrivalDetails.pickupTimeDelay = delayMinutes;
        // Passes false so that a delay of 0 from the picker shows the ASAP text instead of the
        // change-delay prompt.
        updatePickupTimeDelayView(false);
    }

    /**
     * There are two routes. With a JOB_CONTEXT, stop index 0 is first replaced by a stop at the
     * given address, unless only the arrival details are being changed. The arrival details are
     * then applied, and this screen finishes in favour of booking details. Without a job, a new
     * Stop holding the arrival details goes to the address search screen. SINGLE_TOP with
     * CLEAR_TOP brings an existing instance of the target forward and removes the activities above
     * it.
     */
    @Override
    public void onCreateNewStop(CustomerType customerType, Address addressUnderArrivalDetails) {
        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);

        if (getIntent().hasExtra("JOB_CONTEXT")) {
            Logger.INSTANCE.i("On create new stop: finish and go to booking details screen");
            JobContext jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
            if (!getIntent().hasExtra("CHANGE_ARRIVAL_DETAILS")) {
                // The stop edit runs before setJobArrivalDetails, so the details are applied to
                // stop 0 after its address has been replaced.
                actionExecutor.execute(getEditStopAction(addressUnderArrivalDetails, jobContext));
            }

            setJobArrivalDetails(jobContext);

            intent.setClass(BaseArrivalDetailsActivity.this, bookingDetailsActivityClass);
            intent.putExtra("JOB_CONTEXT", jobContext);
            finish();
        } else {
            Logger.INSTANCE.i("On create new stop: go to search address screen");
            intent.setClass(this, searchAddressActivityClass);
            Stop newStop = new Stop(addressUnderArrivalDetails);
            newStop.arrivalDetails = retainContext.arrivalDetails;
            intent.putExtra("NEW_STOP", newStop);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Replaces stop index 0 as a PICKUP stop. The method is public so subclasses can supply a
     * different action.
     */
    public EditStopAction getEditStopAction(Address addressUnderArrivalDetails, JobContext jobContext) {
        return new EditStopAction(jobContext, 0, new Stop(addressUnderArrivalDetails), AddressSearchType.PICKUP);
    }

    public void setJobArrivalDetails(JobContext jobContext) {
        actionExecutor.execute(new SetArrivalDetailsAction(jobContext, retainContext.arrivalDetails, 0));
    }

    /**
     * Run by the date row's click listener. Implementations can delegate to the two-argument
     * overload with their own title and button texts.
     */
    public abstract void showDateTimePicker();

    /**
     * True when arrived is FALSE and also when it is null. validateInformation rejects null before
     * anything relies on this.
     */
    public boolean isPrebook() {
        return !isAsap();
    }

    /**
     * True only for Boolean TRUE; null counts as not ASAP.
     */
    public boolean isAsap() {
        return BooleanUtils.isTrue(retainContext.arrivalDetails.arrived);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        // For C.requests.MEETING_POINTS, RESULT_OK keeps this screen's customer type,
        // C.results.CUSTOMER_TYPE_CHANGED uses the one in the result, and any other code goes to
        // the superclass. With no data, an ASAP pickup gets its delay reset to the default before
        // the superclass is called.
        if (requestCode == C.requests.MEETING_POINTS) {
            if (data != null) {
                CustomerType customerType;
                if (resultCode == RESULT_OK) {
                    customerType = this.customerType;
                } else if (resultCode == C.results.CUSTOMER_TYPE_CHANGED) {
                    // the result carries its own customer type
                    customerType = (CustomerType) data.getSerializableExtra("CUSTOMER_TYPE");
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                Address addressUnderArrivalDetails = (Address) data.getSerializableExtra("ADDRESS");
                onCreateNewStop(customerType, addressUnderArrivalDetails);
            } else {
                if (isAsap()) {
                    retainContext.arrivalDetails.pickupTimeDelay = getDefaultPickupDelay();
                }
                super.onActivityResult(requestCode, resultCode, null);
            }
        } else if (requestCode == C.requests.SET_JOB_DATE && resultCode == RESULT_OK) {
            Logger.INSTANCE.i("On set job date result: update arrival details");
            if (data != null) {
                Date arrivalDate = (Date) data.getSerializableExtra("DATE");
                if (arrivalDate.after(timeProvider.getDate())) {
                    setArrivalDetails(false, arrivalDate);
                } else {
                    setArrivalDetails(true, null);
                }
            } else {
                setArrivalDetails(true, null);
            }

            // Any successful date result clears the date error colouring set by a failed
            // validation.
            updateDateViewStyle(false);
        } else if (requestCode == C.requests.SET_ARRIVAL_DELAY && resultCode == RESULT_OK) {
            Logger.INSTANCE.i("On set arrival delay result: update arrival delay");
            if (data != null) {
                // A result without the minutes extra falls back to the subclass default. A result
                // with no data at all sets 0, which is shown as ASAP.
                int minutes = data.getIntExtra("NUMBER_PICKER_MINUTES", getDefaultPickupDelay());
                setArrivalPickupDelay(minutes);
            } else {
                setArrivalPickupDelay(0);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * && binds tighter than ||, so exactly one pair of flags applies: the ASAP pair when arrived
     * is TRUE, and the prebook pair when it is FALSE or null.
     */
    public boolean isMeetingPointShowed() {
        return isAsap() && isMeetingPointForAsapShowed() || isPrebook() && isMeetingPointForPrebookShowed();
    }

    public boolean isMeetingPointRequired() {
        return isAsap() && isMeetingPointForAsapRequired() || isPrebook() && isMeetingPointForPrebookRequired();
    }

    /**
     * true paints the date row in error colours, and false restores the normal colours.
     * validateInformation sets it, and a successful date result clears it.
     */
    public void updateDateViewStyle(boolean isDateNotSet) {
        if (isDateNotSet) {
            dateTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.error_color));
            dateTextView.setTextColor(ContextCompat.getColor(this, R.color.primary_red_color));
            dateDivider.setBackground(ContextCompat.getDrawable(this, R.drawable.divider_arrival_details_error));
            dateArrowImageView.setColorFilter(ContextCompat.getColor(this, R.color.error_color), PorterDuff.Mode.SRC_IN);
        } else {
            dateTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.secondary_text));
            dateTextView.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
            dateDivider.setBackground(ContextCompat.getDrawable(this, R.drawable.divider_arrival_details));
            dateArrowImageView.setColorFilter(ContextCompat.getColor(this, R.color.secondary_text), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The error state uses a single fixed colour. The normal state restores the colour state list
     * so the field again follows its focus and enabled states.
     */
    public void updateInputLayoutStyle(EditText inputEditText, View dividerView, boolean isError) {
        if (isError) {
            inputEditText.setTextColor(getResources().getColor(R.color.error_color));
            dividerView.setBackground(ContextCompat.getDrawable(this, R.drawable.divider_arrival_details_error));
        } else {
            inputEditText.setTextColor(ContextCompat.getColorStateList(this, R.color.selector__arrival_details_edit_text_color));
            dividerView.setBackground(ContextCompat.getDrawable(this, R.drawable.divider_arrival_details));
        }
    }

    public abstract String getToolbarTitle();

    /**
     * Text shown in the date row when arrived is TRUE.
     */
    public abstract String getArrivedText();

    public abstract boolean isArrivalFromForPrebookRequired();

    public abstract boolean isArrivalFromForPrebookShowed();

    public abstract boolean isNumberInfoForPrebookRequired();

    public abstract boolean isNumberInfoForPrebookShowed();

    /**
     * Used for new arrival details, as the delay picker's start value when no delay is stored, as
     * the fallback when a delay result lacks minutes, and to reset an ASAP delay when a meeting
     * point result has no data.
     */
    public abstract int getDefaultPickupDelay();

    /**
     * The four meeting point flags feed isMeetingPointShowed and isMeetingPointRequired, which
     * pass them on to JobHelper.
     */
    public abstract boolean isMeetingPointForPrebookRequired();

    public abstract boolean isMeetingPointForPrebookShowed();

    public abstract boolean isMeetingPointForAsapShowed();

    public abstract boolean isMeetingPointForAsapRequired();
}
