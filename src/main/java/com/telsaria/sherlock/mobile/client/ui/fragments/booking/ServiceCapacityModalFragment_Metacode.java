/*
 * Performs the view binding and state retention declared by the @FindView and @Retain fields of
 * ServiceCapacityModalFragment. applyFindViews looks up each bound view by id in the given view,
 * or in an activity's decor view, and casts it to the field's type. applySaveRetains writes the
 * job context into a bundle, and applyRestoreRetains reads it back under the same key, so the two
 * must stay in step.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ServiceCapacityModalFragment_Metacode implements Metacode<ServiceCapacityModalFragment>,
        FindViewMetacode<ServiceCapacityModalFragment>,
        RetainMetacode<ServiceCapacityModalFragment> {

    public ServiceCapacityModalFragment_Metacode() {
        // empty
    }

    public Class<ServiceCapacityModalFragment> getMasterClass() {
        return ServiceCapacityModalFragment.class;
    }

    @Override
    public void applyFindViews(ServiceCapacityModalFragment master, Activity activity) {
        // Searches the whole window, so these ids must be unique across the activity's layout.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ServiceCapacityModalFragment master, View view) {
        // findViewById returns null for an id absent from the view, so such a field stays null and
        // fails later when used.
        master.passengersCountTextView = (TextView) view.findViewById(R.id.serviceCapacityModalFragment_passengersCountTextView);
        master.bigBagsCountTextView = (TextView) view.findViewById(R.id.serviceCapacityModalFragment_bigBagsCountTextView);
        master.passengerPickerProgressBar = (ProgressBar) view.findViewById(R.id.serviceCapacityModalFragment_passengerPickerProgressBar);
        master.smallBagsSeekBar = (SeekBar) view.findViewById(R.id.serviceCapacityModalFragment_smallBagsSeekBar);
        master.bigBagsSeekBar = (SeekBar) view.findViewById(R.id.serviceCapacityModalFragment_bigBagsSeekBar);
        master.increasePassengerCountButton = (FloatingActionButton) view.findViewById(R.id.serviceCapacityModalFragment_increasePassengerCountButton);
        master.decreasePassengerCountButton = (FloatingActionButton) view.findViewById(R.id.serviceCapacityModalFragment_decreasePassengerCountButton);
        master.passengerPickerImageView = (ImageView) view.findViewById(R.id.serviceCapacityModalFragment_passengerPickerImageView);
        master.smallBagsCountTextView = (TextView) view.findViewById(R.id.serviceCapacityModalFragment_smallBagsCountTextView);
        master.confirmButton = (CustomerTypeButton) view.findViewById(R.id.serviceCapacityModalFragment_confirmButton);
        master.toolbarView = (ToolbarView) view.findViewById(R.id.serviceCapacityModalFragment_toolbarView);
    }

    @Override
    public void applySaveRetains(ServiceCapacityModalFragment master, Bundle bundle) {
        // The job context is stored as a Serializable, so it and everything it references must be
        // serializable; restore reads the same string key.
        bundle.putSerializable("ServiceCapacityModalFragment_job", master.job);
    }

    @Override
    public void applyRestoreRetains(ServiceCapacityModalFragment master, Bundle bundle) {
        // Replaces job with whatever the bundle holds under that key, or with null if the key is
        // missing.
        master.job = (JobContext) bundle.getSerializable("ServiceCapacityModalFragment_job");
    }

}
