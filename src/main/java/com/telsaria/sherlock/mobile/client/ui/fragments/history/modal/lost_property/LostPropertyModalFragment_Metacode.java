/*
 * Binds the views and saves and restores the retained fields of LostPropertyModalFragment for the
 * androjeta library. applyFindViews assigns each view field by its id, while applySaveRetains and
 * applyRestoreRetains write and read bookingDetails, inProgressMode and properties under keys
 * prefixed with the class name, so each key must match in both methods.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class LostPropertyModalFragment_Metacode implements Metacode<LostPropertyModalFragment>,
        FindViewMetacode<LostPropertyModalFragment>,
        RetainMetacode<LostPropertyModalFragment> {

    public Class<LostPropertyModalFragment> getMasterClass() {
        return LostPropertyModalFragment.class;
    }

    @Override
    public void applyFindViews(LostPropertyModalFragment fragment, Activity activity) {
        // Binds against the activity's decor view, so the ids are searched in the whole window.
        applyFindViews(fragment, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(LostPropertyModalFragment fragment, View rootView) {
        // Each field gets the view with the matching id; findViewById returns null for an id not
        // found under rootView, leaving that field null.
        fragment.pickupTextView = (TextView) rootView.findViewById(R.id.lostPropertyModalFragment_pickupTextView);
        fragment.dropoffTypeImageView = (ImageView) rootView.findViewById(R.id.lostPropertyModalFragment_dropoffTypeImageView);
        fragment.backButtonImageView = (ImageView) rootView.findViewById(R.id.lostPropertyModalFragment_backButtonImageView);
        fragment.switcherBox = rootView.findViewById(R.id.lostPropertyModalFragment_switcherBox);
        fragment.dropoffTypeTextView = (TextView) rootView.findViewById(R.id.lostPropertyModalFragment_dropoffTypeTextView);
        fragment.addButtonImageView = (ImageView) rootView.findViewById(R.id.lostPropertyModalFragment_addButtonImageView);
        fragment.finishedButton = (TextView) rootView.findViewById(R.id.lostPropertyModalFragment_finishedButton);
        fragment.jobDateTextView = (TextView) rootView.findViewById(R.id.lostPropertyModalFragment_jobDateTextView);
        fragment.dropoffTextView = (TextView) rootView.findViewById(R.id.lostPropertyModalFragment_dropoffTextView);
        fragment.inProgressButton = (TextView) rootView.findViewById(R.id.lostPropertyModalFragment_inProgressButton);
        fragment.listProgressBar = (ProgressWheel) rootView.findViewById(R.id.lostPropertyModalFragment_listProgressBar);
    }

    @Override
    public void applySaveRetains(LostPropertyModalFragment fragment, Bundle outState) {
        // bookingDetails and properties are stored as Serializable, so their contents must be
        // serializable.
        outState.putSerializable("LostPropertyModalFragment_bookingDetails", fragment.bookingDetails);
        outState.putBoolean("LostPropertyModalFragment_inProgressMode", fragment.inProgressMode);
        outState.putSerializable("LostPropertyModalFragment_properties", fragment.properties);
    }

    @Override
    public void applyRestoreRetains(LostPropertyModalFragment fragment, Bundle savedInstanceState) {
        fragment.bookingDetails = (BookingDetails) savedInstanceState.getSerializable("LostPropertyModalFragment_bookingDetails");
        // getBoolean returns false when the key is missing, which would select the finished tab.
        fragment.inProgressMode = savedInstanceState.getBoolean("LostPropertyModalFragment_inProgressMode");
        // Raw cast: the element type of the restored list is not checked.
        fragment.properties = (ArrayList) savedInstanceState.getSerializable("LostPropertyModalFragment_properties");
    }
}
