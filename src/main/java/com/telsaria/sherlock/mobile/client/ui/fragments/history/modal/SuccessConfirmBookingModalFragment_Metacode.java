/*
 * Binds the layout's views and carries state across recreation for
 * SuccessConfirmBookingModalFragment. The View overload of applyFindViews looks up ten views by id
 * inside the given view and assigns each one to the matching fragment field, and the Activity
 * overload searches the whole window instead. applySaveRetains writes four fields into a Bundle,
 * and applyRestoreRetains reads them back under the same keys, so a key or its type must be
 * changed in both places together. View lookup only finds views after the layout is inflated;
 * before that, every field is set to null.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SuccessConfirmBookingModalFragment_Metacode implements Metacode<SuccessConfirmBookingModalFragment>, FindViewMetacode<SuccessConfirmBookingModalFragment>, RetainMetacode<SuccessConfirmBookingModalFragment> {
    public Class<SuccessConfirmBookingModalFragment> getMasterClass() {
        return SuccessConfirmBookingModalFragment.class;
    }

    public void applyFindViews(SuccessConfirmBookingModalFragment fragment, Activity activity) {
        // Delegates to the View overload with the window's root view, so the whole window is
        // searched; if an id occurs more than once, findViewById returns the first match.
        applyFindViews(fragment, activity.getWindow().getDecorView());
    }

    public void applyFindViews(SuccessConfirmBookingModalFragment fragment, View view) {
        // Each cast is checked only at runtime, so a layout view of another type under one of
        // these ids throws ClassCastException here. A missing id leaves the field null.
        fragment.repeatTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_repeatTextView);
        fragment.returnTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_returnTextView);
        fragment.returnButton = (LinearLayout) view.findViewById(R.id.successConfirmBookingModalFragment_returnButton);
        fragment.headerTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_headerTextView);
        fragment.bookingActionLayout = (LinearLayout) view.findViewById(R.id.successConfirmBookingModalFragment_bookingActionLayout);
        fragment.titleTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_titleTextView);
        fragment.messageTextView = (TextView) view.findViewById(R.id.successConfirmBookingModalFragment_messageTextView);
        fragment.repeatButton = (LinearLayout) view.findViewById(R.id.successConfirmBookingModalFragment_repeatButton);
        fragment.positiveButton = (CustomerTypeButton) view.findViewById(R.id.successConfirmBookingModalFragment_positiveButton);
        fragment.titleIconImageView = (ImageView) view.findViewById(R.id.successConfirmBookingModalFragment_titleIconImageView);
    }

    public void applySaveRetains(SuccessConfirmBookingModalFragment fragment, Bundle bundle) {
        // Keys are prefixed with the class name so they do not clash with other entries in the
        // same Bundle.
        bundle.putString("SuccessConfirmBookingModalFragment_number", fragment.number);
        // Both enum fields are stored with putSerializable, and a null value is stored and
        // restored as null.
        bundle.putSerializable("SuccessConfirmBookingModalFragment_operationType", fragment.operationType);
        bundle.putBoolean("SuccessConfirmBookingModalFragment_specialRoute", fragment.specialRoute);
        bundle.putSerializable("SuccessConfirmBookingModalFragment_customerType", fragment.customerType);
    }

    public void applyRestoreRetains(SuccessConfirmBookingModalFragment fragment, Bundle bundle) {
        // getString returns null when the key is absent, for example if save was never called on
        // this Bundle.
        fragment.number = bundle.getString("SuccessConfirmBookingModalFragment_number");
        fragment.operationType = (BookingOperationType) bundle.getSerializable("SuccessConfirmBookingModalFragment_operationType");
        // getBoolean returns false for a missing key, so an unsaved specialRoute comes back false
        // rather than failing.
        fragment.specialRoute = bundle.getBoolean("SuccessConfirmBookingModalFragment_specialRoute");
        fragment.customerType = (CustomerType) bundle.getSerializable("SuccessConfirmBookingModalFragment_customerType");
    }
}
