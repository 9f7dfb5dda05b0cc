/*
 * Shows a modal with an hour wheel (0 to 23) and a minute wheel of twelve five-minute steps, and
 * reports the chosen time as a count of minutes. newInstance stores the starting value and the
 * bounds in retained fields. onViewCreated turns them into wheel positions and attaches one
 * listener to both wheels that pulls the selection back inside the bounds. The OK button returns
 * the total in an Intent extra, while the ASAP button returns RESULT_OK with no data, and both
 * then go back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseNumberPickerModalFragment;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class TimeNumberPickerModalFragment extends BaseNumberPickerModalFragment {

    @FindView protected NumberPicker hoursNumberPicker;
    @FindView protected NumberPicker minutesNumberPicker;

    /**
     * Starting time in minutes since midnight, split into wheel positions by integer division: 97
     * shows hour 1 and minute index 7, that is 1:35, and any remainder below five minutes is
     * dropped.
     */
    @Retain protected int currentValue;
    /**
     * Inclusive bounds in minutes, checked by the change listener. When the two are equal the
     * listener does no clamping at all, so equal values such as both zero leave the wheels
     * unrestricted.
     */
    @Retain protected int minValue;
    @Retain protected int maxValue;

    public static TimeNumberPickerModalFragment newInstance(CustomerType customerType, int titleResId, int asapButtonTextResId,
                                                             int currentValue, int minValue, int maxValue) {

        TimeNumberPickerModalFragment fr = new TimeNumberPickerModalFragment();
        fr.customerType = customerType;
        fr.titleId = titleResId;
        fr.asapButtonTextId = asapButtonTextResId;
        fr.currentValue = currentValue;
        fr.minValue = minValue;
        fr.maxValue = maxValue;
        return fr;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_number_picker;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hoursNumberPicker.setMinValue(0);
        hoursNumberPicker.setMaxValue(23);
        UiHelper.setPickerDividerHeight(hoursNumberPicker, AppUtils.dpToPx(1));

        minutesNumberPicker.setMinValue(0);
        minutesNumberPicker.setMaxValue(11);
        // The wheel holds an index from 0 to 11 and shows these labels, so the index times five
        // gives the minutes. The array length must match the twelve values of the range set above.
        minutesNumberPicker.setDisplayedValues(new String[] {"0","5","10","15","20","25","30","35","40","45","50","55"});
        UiHelper.setPickerDividerHeight(minutesNumberPicker, AppUtils.dpToPx(1));

        hoursNumberPicker.setValue(currentValue / 60);
        minutesNumberPicker.setValue((currentValue % 60) / 5);

        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (minValue != maxValue) {
                    // Both wheels are read rather than newVal, so the same listener works for
                    // whichever wheel moved.
                    int totalMinutes = hoursNumberPicker.getValue() * 60 + minutesNumberPicker.getValue() * 5;
                    // On clamping, both wheels snap to the bound: the minimum is rounded up and the
                    // maximum rounded down to a five-minute step. For example, minValue 62 sets hour 1 and index 1.
                    if (totalMinutes < minValue) {
                        hoursNumberPicker.setValue(((minValue + 4) / 5 * 5) / 60);
                        minutesNumberPicker.setValue((((minValue + 4) / 5 * 5) % 60) / 5);
                    }
                    else if (totalMinutes > maxValue) {
                        // The maximum is rounded down, so the snapped time never exceeds it:
                        // maxValue 133 gives hour 2 and index 2, that is 130 minutes.
                        hoursNumberPicker.setValue(maxValue / 60);
                        minutesNumberPicker.setValue((maxValue % 60) / 5);
                    }
                }
            }
        };

        hoursNumberPicker.setOnValueChangedListener(changeListener);
        minutesNumberPicker.setOnValueChangedListener(changeListener);
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Positive button click: back with result - OK");
        Intent positiveIntent = createPositiveIntent();
        getActivity().setResult(Activity.RESULT_OK, positiveIntent);
        getActivity().onBackPressed();
    }

    @Override
    public void onAsapButtonClick() {
        Logger.INSTANCE.d("Asap button click: back with result - OK");
        // No data Intent is attached, so the caller can tell an ASAP choice from a picked time
        // only by the missing NUMBER_PICKER_MINUTES extra.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    public Intent createPositiveIntent() {
        Intent data = new Intent();
        // Uses the same minutes formula as the listener, so hour 1 at index 7 yields 60 + 35 = 95.
        data.putExtra("NUMBER_PICKER_MINUTES", hoursNumberPicker.getValue() * 60 + minutesNumberPicker.getValue() * 5);
        return data;
    }
}
