/*
 * Confirms removing a booking from favourites and asks JobHistoryModel to remove it; the dialog
 * title is the booking's favourite name. When the remove task succeeds with status OK, the local
 * booking is marked as no longer favourite before the base class handles the result.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

/**
 * Confirmation dialog for removing a booking from favourites. It uses result code
 * C.results.REMOVE_FAVOURITE_BOOKING and task id C.tasks.REMOVE_FAVOURITE_BOOKING.
 */
public class RemoveFavoriteBookingModalFragment extends BaseBookingConfirmModalFragment {
	
	public static RemoveFavoriteBookingModalFragment newInstance(BookingDetails bookingDetails) {
		RemoveFavoriteBookingModalFragment fragment = new RemoveFavoriteBookingModalFragment();
		fragment.bookingDetails = bookingDetails;
		fragment.customerType = bookingDetails.customerType;
		return fragment;
	}
	
	@Override
	public String getMessageText() {
		return getString(R.string.historyList_action_removeFavorite_msg);
	}
	
	@Override
	public String getTitleText() {
		return bookingDetails.favouriteName;
	}
	
	@Override
	public void onPositiveButtonClick() {
		Logger.INSTANCE.d("Remove favorite booking confirmation click");
		jobHistoryModel.removeFavouriteBooking(bookingDetails);
	}
	
	@Override
	public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
		// The task id is compared first, so the cast to BaseResponse runs only for this fragment's
		// own task. The flag is changed before the call to super, so the base handling already
		// sees favourite set to false.
		if (taskId == getTaskId() &&
				((BaseResponse) restActionResult.value).status == ResponseStatus.OK) {
			bookingDetails.favourite = false;
		}
		super.onTaskSucceeded(restActionResult, taskId);
	}
	
	@Override
	public int getResultCode() {
		return C.results.REMOVE_FAVOURITE_BOOKING;
	}
	
	@Override
	public int getTaskId() {
		return C.tasks.REMOVE_FAVOURITE_BOOKING;
	}
}
