/*
 * Shows a modal date and time picker for a special instruction and writes the chosen moment back
 * into that instruction as formatted text. newInstance hands over the instruction and the starting
 * date. onViewCreated first tries to switch the minute wheel to 5-minute steps, then loads the
 * date and rounds the starting minute up to the next step. onPositiveButtonClick reads both
 * pickers, formats the result and closes the modal. The minuteStepsApplied flag is shared by the
 * loading and reading paths, so minutes are turned into step indexes and back the same way.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class SpecialInstructionDateValueModalFragment extends BaseNumberPickerModalFragment {

    @FindView protected DatePicker datePicker;
    @FindView protected TimePicker timePicker;

    @Retain protected SpecialInstruction instruction;
    /**
     * Starting moment shown in the pickers; it must be non-null by the time onViewCreated runs,
     * since Calendar.setTime dereferences it.
     */
    @Retain protected Date currentDate;

    @Inject protected SharedPreferences prefs;

    /**
     * True only once the reflective lookup in setTimePickerInterval succeeded; while false the
     * minute wheel holds plain minutes 0 to 59 rather than step indexes.
     */
    private boolean minuteStepsApplied;

    /**
     * Sets the fields directly instead of through an arguments bundle; after recreation the
     * instruction and date come back through the retain metacode.
     */
    public static SpecialInstructionDateValueModalFragment newInstance(CustomerType customerType, SpecialInstruction instruction, Date date) {
        SpecialInstructionDateValueModalFragment fragment = new SpecialInstructionDateValueModalFragment();
        fragment.customerType = customerType;
        fragment.currentDate = date;
        fragment.instruction = instruction;
        return fragment;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_date_time;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.setTitleText(instruction.name);

        timePicker.setIs24HourView(true);
        // Must run before setTimePickerCurrentTime, because the flag it sets decides whether the
        // starting minute is written as a raw minute or as a step index.
        setTimePickerInterval(timePicker);
        UiHelper.setPickerDividerHeight(timePicker, AppUtils.dpToPx(1));
        UiHelper.setPickerDividerHeight(datePicker, AppUtils.dpToPx(1));

        final Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(currentDate);
        // The date is set before the time because setTimePickerCurrentTime may move it forward a
        // day when rounding spills past 23:55, for example at 23:58.
        datePicker.updateDate(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), currentCal.get(Calendar.DAY_OF_MONTH));
        setTimePickerCurrentTime(timePicker, currentCal);
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Positive button click: back");
        // Starts from the current moment so only the fields set below change; seconds and
        // milliseconds keep their values from now and matter only if the resource pattern includes
        // them.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        // when the minute picker shows 5-minute steps, its value is a step index
        calendar.set(Calendar.MINUTE, minuteStepsApplied ? timePicker.getCurrentMinute() * 5 : timePicker.getCurrentMinute());

        // The result is stored as text in the pattern from the string resource, in the default
        // locale, inside the instruction object held by this fragment, and then the modal closes
        // with a back press.
        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.optionsFragment_instruction_date_format), Locale.getDefault());
        instruction.value = format.format(calendar.getTime());
        getActivity().onBackPressed();
    }

    @Override
    public void onAsapButtonClick() {
        Logger.INSTANCE.d("Asap button click: empty action");
    }

    /**
     * Rounds a minute up to the next 5-minute step and returns its index: 15 gives 3, and 17 gives
     * (17+5)/5 = 4, shown as 20. Any of 56 to 59 gives 12, one past the wheel's last index 11,
     * which setTimePickerCurrentTime treats as the next hour.
     */
    private int getMinuteFromCalendar(Calendar cal) {
        int minute = cal.get(Calendar.MINUTE);
        if (minute % 5 == 0) {
            return minute / 5;
        } else {
            return (minute + 5) / 5;
        }
    }

    private void setTimePickerInterval(TimePicker timePicker) {
        try {
            // Looks up the platform's internal id of the minute wheel by reflection; if the class
            // or field is missing, or the wheel is not found, the exception is printed and the
            // picker keeps its normal 0 to 59 minutes.
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            Field field = classForid.getField("minute");
            NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(field.getInt(null));

            // Indexes 0 to 11 pair with the twelve labels 00, 05 ... 55 built below, so index i
            // stands for i*5 minutes; setDisplayedValues needs at least as many labels as there
            // are values in this range.
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(11);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += 5) {
                displayedValues.add(String.format(Locale.getDefault(), "%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
            minutePicker.setWrapSelectorWheel(true);
            minuteStepsApplied = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The minute is set before the hour. An index of 12 stands for a rounded-up minute that spills
     * into the next hour, so the hour, and the date if needed, is advanced by one hour.
     */
    private void setTimePickerCurrentTime(TimePicker timePicker, Calendar cal) {
        if (!minuteStepsApplied) {
            timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
            timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
            return;
        }
        int correctMinutesByHours = getMinuteFromCalendar(cal);
        timePicker.setCurrentMinute(correctMinutesByHours);
        // Example: 23:58 on the last day of a month rounds to index 12, so the clone moves to
        // 00:58 on the first day of the next month. The date picker is advanced and the hour
        // becomes 0; cloning leaves the caller's calendar unchanged.
        int currHour = cal.get(Calendar.HOUR_OF_DAY);
        if (correctMinutesByHours == 12) {
            Calendar next = (Calendar) cal.clone();
            next.add(Calendar.HOUR_OF_DAY, 1);
            currHour = next.get(Calendar.HOUR_OF_DAY);
            datePicker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        }
        timePicker.setCurrentHour(currHour);
    }

}
