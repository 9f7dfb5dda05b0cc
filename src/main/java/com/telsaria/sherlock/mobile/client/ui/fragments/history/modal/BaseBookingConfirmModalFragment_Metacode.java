/*
 * Saves and restores the retained bookingDetails field of BaseBookingConfirmModalFragment through
 * a Bundle, under a key prefixed with that class name.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class BaseBookingConfirmModalFragment_Metacode implements Metacode<BaseBookingConfirmModalFragment>, RetainMetacode<BaseBookingConfirmModalFragment>{

	public Class<BaseBookingConfirmModalFragment> getMasterClass() {
		return BaseBookingConfirmModalFragment.class;
	}

	@Override
	public void applySaveRetains(BaseBookingConfirmModalFragment entity, Bundle saveState) {
		saveState.putSerializable("BaseBookingConfirmModalFragment_bookingDetails", entity.bookingDetails);
	}

	@Override
	public void applyRestoreRetains(BaseBookingConfirmModalFragment entity, Bundle savedState) {
		// getSerializable returns null when the key is absent, so a state without the entry leaves
		// bookingDetails null.
		entity.bookingDetails = (BookingDetails) savedState.getSerializable("BaseBookingConfirmModalFragment_bookingDetails");
	}

}
