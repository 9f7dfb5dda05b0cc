/*
 * Binds BookingFeedbackModalFragment's view fields and its retained booking. applyFindViews looks
 * up each view field by an id named after the fragment and the field. The retain methods save and
 * restore bookingDetails in a Bundle under a class-prefixed key. The lookup has to run after the
 * content layout is inflated, because findViewById returns null for ids missing from the tree, and
 * onViewCreated in the fragment dereferences these fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BookingFeedbackModalFragment_Metacode implements Metacode<BookingFeedbackModalFragment>, FindViewMetacode<BookingFeedbackModalFragment>, RetainMetacode<BookingFeedbackModalFragment>{

	public Class<BookingFeedbackModalFragment> getMasterClass() {
		return BookingFeedbackModalFragment.class;
	}

	@Override
	public void applyFindViews(BookingFeedbackModalFragment entity, Activity decor) {
		// The Activity overload searches the whole window by passing its decor view to the View
		// overload.
		applyFindViews(entity, decor.getWindow().getDecorView());	}

	@Override
	public void applyFindViews(BookingFeedbackModalFragment entity, View decor) {
		// Each cast assumes the id names a view of the declared field type. A layout with a
		// different view type under one of these ids fails here with ClassCastException.
		entity.jobDateTextView = (TextView) decor.findViewById(R.id.bookingFeedbackModalFragment_jobDateTextView);
		entity.dropoffTypeTextView = (TextView) decor.findViewById(R.id.bookingFeedbackModalFragment_dropoffTypeTextView);
		entity.dropoffTextView = (TextView) decor.findViewById(R.id.bookingFeedbackModalFragment_dropoffTextView);
		entity.feedBackHintTextView = (CustomFontTextView) decor.findViewById(R.id.bookingFeedbackModalFragment_feedBackHintTextView);
		entity.pickupTextView = (TextView) decor.findViewById(R.id.bookingFeedbackModalFragment_pickupTextView);
		entity.dropoffTypeImageView = (ImageView) decor.findViewById(R.id.bookingFeedbackModalFragment_dropoffTypeImageView);
		entity.feedbackEditText = (CustomFontEditText) decor.findViewById(R.id.bookingFeedbackModalFragment_feedbackEditText);
		
	}

	@Override
	public void applySaveRetains(BookingFeedbackModalFragment entity, Bundle saveState) {
		saveState.putSerializable("BookingFeedbackModalFragment_bookingDetails", entity.bookingDetails);
	}

	@Override
	public void applyRestoreRetains(BookingFeedbackModalFragment entity, Bundle savedState) {
		entity.bookingDetails = (BookingDetails) savedState.getSerializable("BookingFeedbackModalFragment_bookingDetails");
	}

}
