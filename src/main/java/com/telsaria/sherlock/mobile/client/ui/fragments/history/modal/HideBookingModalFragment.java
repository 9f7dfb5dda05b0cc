/*
 * Asks the user to confirm hiding a booking and, on confirmation, asks JobHistoryModel to hide it.
 * The result code and task id are supplied through the two getters.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

/**
 * Confirmation dialog for hiding a booking from the history. Result code C.results.HIDE_BOOKING and
 * task id C.tasks.HIDE_BOOKING belong to the hideBooking request.
 */
public class HideBookingModalFragment extends BaseBookingConfirmModalFragment {
	
	/**
	 * Fields are set directly on the new instance; customerType is the inherited field.
	 */
	public static HideBookingModalFragment newInstance(BookingDetails bookingDetails) {
		HideBookingModalFragment fragment = new HideBookingModalFragment();
		fragment.bookingDetails = bookingDetails;
		fragment.customerType = bookingDetails.customerType;
		return fragment;
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.historyActionMenuFragment_hideDialog_title);
	}
	
	@Override
	public String getMessageText() {
		return getString(R.string.historyActionMenuFragment_hideDialog_msg);
	}
	
	@Override
	public int getTitleIconImageResId() {
		return R.drawable.ic_history_item_action_hide;
	}
	
	/**
	 * The click only starts the request. This class adds no task callbacks of its own, so progress
	 * and the result are handled by the base class.
	 */
	@Override
	public void onPositiveButtonClick() {
		Logger.INSTANCE.d("Hide booking confirmation click");
		jobHistoryModel.hideBooking(bookingDetails);
	}
	
	@Override
	public int getResultCode() {
		return C.results.HIDE_BOOKING;
	}
	
	@Override
	public int getTaskId() {
		return C.tasks.HIDE_BOOKING;
	}
}
