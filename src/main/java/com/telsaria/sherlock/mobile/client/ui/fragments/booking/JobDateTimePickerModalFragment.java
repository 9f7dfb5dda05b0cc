/*
 * Shows a modal with a day wheel and a 24-hour time picker for choosing a job time, with minutes
 * in 5-minute slots when the platform's minute spinner can be reached. newInstance fills the
 * fields before the fragment is shown. onCreate builds the date format that onViewCreated uses to
 * label the day wheel, and setDate later matches days against those labels. Both pickers'
 * listeners rebuild currentDate from today plus the day offset, hour and minute slot, and the time
 * listener first pushes any time earlier than minDate forward to it. The positive button returns
 * that date in the "DATE" extra, and the ASAP button returns OK with no extra.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Extends the base number-picker modal, whose customerType, titleId, message, asapButtonTextId and
 * button fields are set or used here.
 */
@SuppressWarnings("PackageAccessibility")
public class JobDateTimePickerModalFragment extends BaseNumberPickerModalFragment {

    /**
     * Filled by the companion metacode's applyFindViews from the layout's ids.
     */
    @FindView protected TimePicker timePicker;
    @FindView protected NumberPicker numberPicker;

    /**
     * Injected from the app-wide scope and read for the "MAX_PREBOOKING_DAYS" count of days after
     * today, which is 30 when the key is unset.
     */
    @Inject protected SharedPreferences prefs;

    /**
     * Saved and restored by the metacode. currentDate holds the starting value and then follows
     * each picker change, and minDate is the earliest time the time listener allows.
     */
    @Retain protected Date currentDate;
    @Retain protected boolean isNegativeButtonAvailable;
    @Retain protected Date minDate;

    /**
     * Day wheel labels: index 0 is the "today" string, and index n is the date n days ahead.
     * setDate finds a day by its label here.
     */
    private List<String> displayedValues;
    private SimpleDateFormat dateFormat;
    /**
     * Minutes per step of the minute spinner: 5 once setTimePickerInterval has turned it into
     * twelve slots, else 1, as the platform's spinner counts plain minutes.
     */
    private int minuteStep = 1;

    /**
     * Sets fields on a new instance instead of using arguments, so currentDate, minDate and the
     * button flag survive recreation only through the retained fields.
     */
    public static JobDateTimePickerModalFragment newInstance(CustomerType customerType,
                                                             @StringRes int title,
                                                             String message,
                                                             @StringRes int asapButton,
                                                             Date dateTime,
                                                             Date minDate,
                                                             boolean isNegativeButtonAvailable) {
        JobDateTimePickerModalFragment modalFragment = new JobDateTimePickerModalFragment(); //NOSONAR
        modalFragment.customerType = customerType;
        modalFragment.titleId = title;
        modalFragment.message = message;
        modalFragment.asapButtonTextId = asapButton;
        modalFragment.currentDate = dateTime;
        modalFragment.minDate = minDate;
        modalFragment.isNegativeButtonAvailable = isNegativeButtonAvailable;
        return modalFragment;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_job_date_time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pattern comes from resources. setDate compares formatted strings, so two days that
        // format the same would map to the same wheel slot.
        dateFormat = new SimpleDateFormat(getString(R.string.jobDateTimePickerModalFragment_date_format), Locale.getDefault());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // currentTime starts at now and moves one day ahead per label, so after the loop it sits
        // maxDay days ahead until it is reset to currentDate below.
        Calendar currentTime = Calendar.getInstance();
        final int maxDay = prefs.getInt("MAX_PREBOOKING_DAYS", 30);

        // With maxDay 30 the list holds 31 labels, "today" plus the next 30 days, which matches
        // the wheel's range of 0 to maxDay.
        displayedValues = new ArrayList<>();
        displayedValues.add(getString(R.string.datePicker_today));
        for (int i = 0; i < maxDay; i++) {
            currentTime.add(Calendar.DATE, 1);
            displayedValues.add(dateFormat.format(currentTime.getTime()));
        }

        // The minute spinner is narrowed before any time is set, so the minute values set
        // afterwards are slot indices whenever minuteStep is 5.
        timePicker.setIs24HourView(true);
        setTimePickerInterval(timePicker);
        setTimePickerCurrentTime(timePicker, currentTime);

        UiHelper.setPickerDividerHeight(timePicker, AppUtils.dpToPx(1));

        // Blocks focus on the wheel's inner text field, so the day is chosen only by scrolling.
        // With wrapping off, the last day doesn't lead back to today.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(maxDay);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));

        UiHelper.setPickerDividerHeight(numberPicker, AppUtils.dpToPx(1));

        // The listeners are attached only after this step, so setting the stored date here doesn't
        // run the minDate check. setDate leaves the wheel as it is when the date lies outside the
        // listed days.
        currentTime.setTime(currentDate);
        setDate(currentTime);
        setTimePickerCurrentTime(timePicker, currentTime);

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePickerParam, int hourOfDay, int minute) {
                // Builds the moment from now, so the seconds and milliseconds stay those of the
                // current time.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, numberPicker.getValue());
                // The minute spinner holds slot indices 0..11, and each slot is 5 minutes. For
                // example, index 7 gives 35 minutes. Without the slots, each step is a minute.
                calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute() * minuteStep);
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                // The listener is removed while the pickers are moved to minDate, so the
                // setCurrentHour and setCurrentMinute calls below don't re-enter this method.
                if (calendar.getTime().before(minDate)) {
                    calendar.setTime(minDate);
                    setDate(calendar);
                    timePicker.setOnTimeChangedListener(null);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    // Fields only move forward. For minDate 14:17 and a pick of 13:40 on that day,
                    // the hour becomes 14 and slot 8 (40) is kept because it is not below slot 4,
                    // which gives 14:40.
                    if (hourOfDay < hour) {
                        timePicker.setCurrentHour(hour);
                    }
                    int pickerMinute = getMinuteFromCalendar(calendar);
                    if (minute < pickerMinute) {
                        //noinspection MagicConstant
                        timePicker.setCurrentMinute(pickerMinute);
                        // Slot 12 (minute 60 without slots) means the minute rounded up past the
                        // last step, so the hour, and the day if needed, is moved on by one.
                        if (pickerMinute == 60 / minuteStep) {
                            // Adding the hour on the calendar carries midnight into the next day.
                            // For minDate 23:58 the hour becomes 0 and setDate moves the wheel to
                            // the next day.
                            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            calendar.add(Calendar.HOUR_OF_DAY, 1);
                            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                            setDate(calendar);
                        }
                    }
                    // Reattaches this same listener once the corrections are done.
                    timePicker.setOnTimeChangedListener(this);
                }
                // Reads the pickers back, so any correction made above is what currentDate ends up
                // holding.
                currentDate = getPickerDate();
            }
        });

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A day change only refreshes currentDate, and the minDate check runs only on time
                // changes.
                currentDate = getPickerDate();
            }
        });

        // Without a negative button, the button and its divider are hidden and the confirm button
        // takes the single-button background.
        if (BooleanUtils.isFalse(isNegativeButtonAvailable)) {
            negativeButton.setVisibility(View.GONE);
            buttonsDivider.setVisibility(View.GONE);
            positiveButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector__dialog_single_confirm_button));
        }
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Positive button click: back with result - OK");
        Intent intent = new Intent();
        // Reads the pickers again rather than using currentDate, and passes the Date as a
        // Serializable extra.
        intent.putExtra("DATE", getPickerDate());
        getActivity().setResult(Activity.RESULT_OK, intent);
        // The result is set before the back press, so the caller receives it when this screen
        // closes.
        getActivity().onBackPressed();
    }

    /**
     * Same build as the time listener: now plus the day offset, then the minute slot times
     * minuteStep, then the hour. It also overwrites currentDate.
     */
    private Date getPickerDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, numberPicker.getValue());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute() * minuteStep);
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        currentDate = calendar.getTime();
        return currentDate;
    }

    @Override
    public void onAsapButtonClick() {
        Logger.INSTANCE.d("Asap button click: back with result - OK");
        // Sets RESULT_OK without an intent, so unlike the positive button no "DATE" extra is
        // returned.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    /**
     * Gives 0 to 12 with 5-minute slots and 0 to 59 with a step of 1, so only the slot case can
     * reach the carry value that callers turn into the next hour.
     */
    private int getMinuteFromCalendar(Calendar calendar) {
        int actualMinute = calendar.get(Calendar.MINUTE);

        // Rounds up to the next 5-minute slot. 17 min gives (17+5)/5 = 4, which is 20 min; 58 min
        // gives 63/5 = 12, which means the next hour. With a step of 1 the minute stays as it is.
        return (actualMinute % minuteStep == 0) ? actualMinute / minuteStep : (actualMinute + minuteStep) / minuteStep;
    }

    /**
     * minuteStep becomes 5 only after the spinner is found and its range is set, so a failed
     * lookup leaves it at 1.
     */
    private void setTimePickerInterval(TimePicker timePicker) {
        try {
            // Looks up the platform's internal minute spinner by its system id name. Any failure
            // here is caught below, so the dialog still opens with the spinner's plain minutes.
            NumberPicker mMinuteSpinner = (NumberPicker) timePicker.findViewById(Resources.getSystem()
                    .getIdentifier("minute", "id", "android"));
            // The range is narrowed to 0..11 before the 12 labels are set, because NumberPicker
            // rejects a label array shorter than its range, which is 0..59 at this point.
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue(11);
            minuteStep = 5;
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += 5) {
                displayedValues.add(String.format(Locale.getDefault(), "%02d", i));
            }
            mMinuteSpinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
            // Wrapping lets scrolling past 55 come back to 00.
            mMinuteSpinner.setWrapSelectorWheel(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Today gives index 0, because that slot shows the "today" string rather than a date. Any
     * other listed day gives its label's index, and a day outside the range leaves the wheel
     * unchanged.
     */
    private void setDate(Calendar calendar) {
        String date = dateFormat.format(calendar.getTime());
        if (date.equals(dateFormat.format(Calendar.getInstance().getTime()))) {
            numberPicker.setValue(0);
        } else {
            if (displayedValues.contains(date)) {
                numberPicker.setValue(displayedValues.indexOf(date));
            }
        }
    }

    /**
     * Sets the minute slot first, then the hour. On the carry value the hour and day come from an
     * advanced copy, so the calendar passed in isn't changed; for 10:58 the minute becomes slot 12
     * and the hour 11.
     */
    private void setTimePickerCurrentTime(TimePicker timePicker, Calendar calendar) {
        int currentCalendarMinute = getMinuteFromCalendar(calendar);
        //noinspection MagicConstant
        timePicker.setCurrentMinute(currentCalendarMinute);

        int currentTimePickerHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (currentCalendarMinute == 60 / minuteStep) {
            Calendar nextHour = (Calendar) calendar.clone();
            nextHour.add(Calendar.HOUR_OF_DAY, 1);
            timePicker.setCurrentHour(nextHour.get(Calendar.HOUR_OF_DAY));
            setDate(nextHour);
        } else {
            timePicker.setCurrentHour(currentTimePickerHour);
        }
    }
}
