/*
 * Collects a name for a favourite booking, checks it locally, and sends it to JobHistoryModel,
 * which reports back through the ActiveModel.Observer callbacks. The fragment registers itself
 * with the model in onCreate and unregisters in onDestroy, so task callbacks reach it only between
 * those two calls. A name can be submitted with the positive button or with the keyboard's done
 * action, and both go through the same validation. When the create request succeeds with status
 * OK, the booking is marked favourite and handed back to the activity as its result, and the
 * activity finishes. Other statuses show an inline error or a message.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.CreateFavouriteBookingResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

/**
 * Modal that asks for a name for a favourite booking and sends it through JobHistoryModel. It
 * observes the model and reacts only to task C.tasks.CREATE_FAVOURITE_BOOKING, the create request.
 */
public class CreateFavoriteBookingModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {
	
	public static CreateFavoriteBookingModalFragment newInstance(BookingDetails bookingDetails) {
		CreateFavoriteBookingModalFragment fragment = new CreateFavoriteBookingModalFragment();
		fragment.bookingDetails = bookingDetails;
		fragment.customerType = bookingDetails.customerType;
		return fragment;
	}
	
	@Retain
	protected BookingDetails bookingDetails;
	
	@FindView
	protected TextInputLayout editLayout;
	@FindView
	protected ImageView iconImageView;
	@FindView
	protected CustomFontEditText favoriteEditText;
	
	/**
	 * Each fragment instance has its own model, whose observer list this fragment joins and whose
	 * requests it starts.
	 */
	protected JobHistoryModel jobHistoryModel = new JobHistoryModel();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		jobHistoryModel.registerObserver(this);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Set customer type color for some views
		iconImageView.setColorFilter(UiHelper.getCustomerTypeImageColor(bookingDetails.customerType));
		favoriteEditText.setCustomerType(customerType);
		
		// Clear the error on text change and submit on the "done" action
		favoriteEditText.addTextChangedListener(new TextChangedAdapter() {
			@Override
			public void afterTextChanged(Editable editable) {
				editLayout.setError(null);
			}
		});
		favoriteEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only IME_ACTION_DONE submits. Returning true consumes that action, while false
				// leaves every other action to its default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onPositiveButtonClick();
					return true;
				} else {
					return false;
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Show keyboard for input booking favorite name field
		favoriteEditText.post(new Runnable() {
			@Override
			public void run() {
				favoriteEditText.requestFocus();
				UiHelper.showKeyboard(favoriteEditText);
			}
		});
	}
	
	@Override
	public void onDestroy() {
		jobHistoryModel.unregisterObserver(this);
		// The model is released only when the hosting activity itself is finishing; when the
		// fragment is destroyed for any other reason, it is only unregistered.
		if (getActivity().isFinishing()) {
			jobHistoryModel.release();
		}
		super.onDestroy();
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.historyList_action_createFavorite_title);
	}
	
	@Override
	public int getContentLayoutResId() {
		return R.layout.fragment__modal_create_favorite_booking;
	}
	
	@Override
	public void onPositiveButtonClick() {
		// Blank is checked before length, so a name made only of spaces gets the empty-name error.
		// The text is not trimmed, so spaces count toward the limit: a 127-character name passes
		// and a 128-character name gets the too-long error. Either error returns before the
		// keyboard is hidden and before any request is made.
		String favoriteBookingName = favoriteEditText.getText().toString();
		
		// Validations:
		if (StringUtils.isBlank(favoriteBookingName)) {
			Logger.INSTANCE.d("Create favorite booking: error - name is blank");
			UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
			editLayout.setError(getString(R.string.historyList_action_createFavorite_errorEmpty));
			return;
		}
		if (favoriteBookingName.length() > 127) {
			Logger.INSTANCE.d("Create favorite booking: error - name is too long");
			UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
			editLayout.setError(getString(R.string.historyList_action_createFavorite_errorTooLong));
			return;
		}
		
		// Request create favorite booking
		Logger.INSTANCE.d("Create favorite booking");
		UiHelper.hideKeyboard(favoriteEditText);
		// The typed name is sent unchanged. Progress starts only when the model reports that the
		// task has started.
		jobHistoryModel.createFavouriteBooking(bookingDetails, favoriteBookingName);
	}
	
	@Override
	public void onNegativeButtonClick() {
		UiHelper.hideKeyboard(favoriteEditText);
		super.onNegativeButtonClick();
	}
	
	/*---------------------------- Implementation of ActiveModel.Observer interface ---------------------------*/
	
	@Override
	public void onTaskStarted(int taskId) {
		// Only task C.tasks.CREATE_FAVOURITE_BOOKING starts progress; any other task id reported
		// by the model is ignored.
		switch (taskId) {
			case C.tasks.CREATE_FAVOURITE_BOOKING:
				startProgress();
				break;
		}
	}
	
	@Override
	public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
		switch (taskId) {
			case C.tasks.CREATE_FAVOURITE_BOOKING:
				stopProgress();
				// The activity must be a BaseFragmentActivity, and for statuses other than OK and
				// OPERATION_UNAVAILABLE it must also be an ActivityDialogProvider, otherwise the
				// casts throw ClassCastException. The result value must be a
				// CreateFavouriteBookingResponse.
				Activity activity = (BaseFragmentActivity) getActivity();
				CreateFavouriteBookingResponse response = (CreateFavouriteBookingResponse) restActionResult.value;
				ResponseStatus status = response.status;
				if (status == ResponseStatus.OK) {
					// Return after create favorite booking
					Logger.INSTANCE.i("On create favorite booking result: back with result - CREATE_FAVOURITE_BOOKING");
					// The local copy takes the name returned by the server, not the typed text. It
					// is then sent back to the caller with result C.results.CREATE_FAVOURITE_BOOKING under
					// "BOOKING_HISTORY_ITEM".
					bookingDetails.favourite = true;
					bookingDetails.favouriteName = response.favouriteName;
					Intent resultIntent = new Intent();
					resultIntent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
					activity.setResult(C.results.CREATE_FAVOURITE_BOOKING, resultIntent);
					activity.finish();
				} else if (status == ResponseStatus.OPERATION_UNAVAILABLE) {
					// OPERATION_UNAVAILABLE is shown as the name-already-exists error on the input
					// field, and the modal stays open so a different name can be typed.
					UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
					editLayout.setError(getString(R.string.historyList_action_createFavorite_alreadyExists));
				} else {
					((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
				}
				break;
		}
	}
	
	@Override
	public void onTaskFailed(RestActionResult restActionResult, int taskId) {
		switch (taskId) {
			case C.tasks.CREATE_FAVOURITE_BOOKING:
				// The progress started in onTaskStarted is stopped here as well, so a failed
				// request does not leave it running.
				stopProgress();
				break;
		}
		// The connection check runs for every failed task, not only task
		// C.tasks.CREATE_FAVOURITE_BOOKING.
		onCheckWsConnectionProblem(restActionResult);
	}
}
