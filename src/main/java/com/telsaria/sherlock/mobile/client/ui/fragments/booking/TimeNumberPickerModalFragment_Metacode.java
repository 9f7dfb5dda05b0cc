/*
 * Wires TimeNumberPickerModalFragment to its annotations by looking up the two NumberPicker fields
 * by id and copying the three retained int fields into and out of a Bundle. The save and restore
 * methods must use the same keys. Bundle.getInt returns 0 for an absent key, so restoring from a
 * Bundle that was never saved yields zero for the start value and both bounds, and the listener
 * then treats the wheels as unbounded.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class TimeNumberPickerModalFragment_Metacode implements Metacode<TimeNumberPickerModalFragment>, FindViewMetacode<TimeNumberPickerModalFragment>, RetainMetacode<TimeNumberPickerModalFragment> {
    @Override
    public Class<TimeNumberPickerModalFragment> getMasterClass() {
        return TimeNumberPickerModalFragment.class;
    }

    @Override
    public void applyFindViews(TimeNumberPickerModalFragment masterObject, Activity activity) {
        // The activity variant searches the whole window from its decor view, then reuses the View
        // variant.
        applyFindViews(masterObject, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(TimeNumberPickerModalFragment masterObject, View rootView) {
        // findViewById returns null when the layout lacks these ids, which would leave the pickers
        // null when onViewCreated configures them.
        masterObject.hoursNumberPicker = (NumberPicker) rootView.findViewById(R.id.timeNumberPickerModalFragment_hoursNumberPicker);
        masterObject.minutesNumberPicker = (NumberPicker) rootView.findViewById(R.id.timeNumberPickerModalFragment_minutesNumberPicker);
    }

    @Override
    public void applySaveRetains(TimeNumberPickerModalFragment masterObject, Bundle outState) {
        outState.putInt("TimeNumberPickerModalFragment_minValue", masterObject.minValue);
        outState.putInt("TimeNumberPickerModalFragment_currentValue", masterObject.currentValue);
        outState.putInt("TimeNumberPickerModalFragment_maxValue", masterObject.maxValue);
    }

    @Override
    public void applyRestoreRetains(TimeNumberPickerModalFragment masterObject, Bundle savedInstanceState) {
        masterObject.minValue = savedInstanceState.getInt("TimeNumberPickerModalFragment_minValue");
        masterObject.currentValue = savedInstanceState.getInt("TimeNumberPickerModalFragment_currentValue");
        masterObject.maxValue = savedInstanceState.getInt("TimeNumberPickerModalFragment_maxValue");
    }
}
