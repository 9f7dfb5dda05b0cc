/*
 * Shows the result of confirming or amending a booking, styled by customer type, and animates its
 * views in as it appears. newInstance sets the booking number, operation type, customer type and
 * special-route flag, and @Retain fields keep them across recreation. onViewCreated reads these
 * values to pick texts, backgrounds and which buttons are shown. Repeat and return each set an
 * activity result and OK sets none; all three then call the activity's onBackPressed. When the
 * fragment is destroyed with an empty back stack, the activity is finished too.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

/**
 * Shown after a booking is confirmed or amended. "Repeat" returns result C.results.REPEAT_BOOKING
 * and "return" returns C.results.RETURN_BOOKING; OK closes without setting a result.
 */
public class SuccessConfirmBookingModalFragment extends BaseModalFragment {
	
	/**
	 * The icon animates for 700 ms with no delay and the header for 600 ms with no delay. The
	 * title and message take 600 ms after a 200 ms delay (500 - 300), and the OK button and
	 * booking actions take 600 ms after a 500 ms delay.
	 */
	private static final int VIEW_ANIMATION_START_DELAY = 500;
	private static final int VIEW_ANIMATION_DURATION = 600;
	
	/**
	 * hasSpecialRoute leaves only the repeat button among the booking actions, and operationType
	 * AMEND hides both repeat and return.
	 */
	public static SuccessConfirmBookingModalFragment newInstance(CustomerType customerType, String bookingNumber,
													 BookingOperationType operationType, boolean hasSpecialRoute) {
		SuccessConfirmBookingModalFragment fragment = new SuccessConfirmBookingModalFragment();
		fragment.customerType = customerType;
		fragment.number = bookingNumber;
		fragment.operationType = operationType;
		fragment.specialRoute = hasSpecialRoute;
		return fragment;
	}
	
	@Retain
	protected CustomerType customerType;
	@Retain
	protected String number;
	@Retain
	protected BookingOperationType operationType;
	@Retain
	protected boolean specialRoute;
	
	@FindView
	protected TextView headerTextView;
	@FindView
	protected ImageView titleIconImageView;
	@FindView
	protected TextView titleTextView;
	@FindView
	protected TextView messageTextView;
	@FindView
	protected LinearLayout bookingActionLayout;
	@FindView
	protected LinearLayout repeatButton;
	@FindView
	protected TextView repeatTextView;
	@FindView
	protected LinearLayout returnButton;
	@FindView
	protected TextView returnTextView;
	@FindView
	protected CustomerTypeButton positiveButton;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's host attaches the returned view to
		// container.
		return inflater.inflate(R.layout.fragment__modal_confirm_booking, container, false);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Set header text and background
		headerTextView.setText(getString(R.string.historyItemActivity_jobConfirmedDialog_header, number));
		// Only CustomerType.RETAIL gets the individual styling; every other value, including null,
		// gets the corporate one.
		headerTextView.setBackgroundResource((customerType == CustomerType.RETAIL) ? R.drawable.shape__dialog_header_individual_bg :
				R.drawable.shape__dialog_header_corporate_bg);
		
		// Set title views
		titleIconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
		
		// Set message
		messageTextView.setText(operationType == BookingOperationType.AMEND ? R.string.historyItemActivity_jobAmendedDialog_msg :
				R.string.historyItemActivity_jobConfirmedDialog_msg);
		
		// Set booking modification actions
		bookingActionLayout.setVisibility((operationType == BookingOperationType.AMEND) ? View.GONE : View.VISIBLE);
		// The actions layout is hidden for AMEND, so repeat and return are offered only after a
		// confirm or any other operation type.
		bookingActionLayout.setBackgroundResource((customerType == CustomerType.RETAIL) ?
				R.drawable.shape__success_booking_confirm_action_button_layout_individual_bg :
				R.drawable.shape__success_booking_confirm_action_button_layout_corporate_bg);
		
		// Setup repeat button:
		repeatTextView.setBackgroundResource((customerType == CustomerType.RETAIL) ?
				R.drawable.selector__success_booking_confirm_repeat_individual_button :
				R.drawable.selector__success_booking_confirm_repeat_corporate_button);
		repeatTextView.setTextColor(UiHelper.getCustomerTypeActionTextColor(customerType));
		repeatTextView.setOnClickListener(new OnOneClickAdapter() {
			@Override
			public void onOneClick(View v) {
				// Repeat booking after success modify booking
				Logger.INSTANCE.d("Repeat button click: back with result - REPEAT_BOOKING");
				// The result is set before onBackPressed, so it is already in place when the back
				// press pops this fragment or finishes the activity.
				getActivity().setResult(C.results.REPEAT_BOOKING);
				getActivity().onBackPressed();
			}
		});
		
		// Setup return button:
		returnTextView.setBackgroundResource((customerType == CustomerType.RETAIL) ?
				R.drawable.selector__success_booking_confirm_return_individual_button :
				R.drawable.selector__success_booking_confirm_return_corporate_button);
		returnTextView.setTextColor(UiHelper.getCustomerTypeActionTextColor(customerType));
		returnTextView.setOnClickListener(new OnOneClickAdapter() {
			@Override
			public void onOneClick(View v) {
				// Return booking after success modify booking
				Logger.INSTANCE.d("Return button click: back with result - RETURN_BOOKING");
				getActivity().setResult(C.results.RETURN_BOOKING);
				getActivity().onBackPressed();
			}
		});
		// With a special route, the return button is removed and the actions layout gets 56 dp
		// side margins and a 16 dp top margin. The repeat text gets the single-button background,
		// replacing the one set above.
		if (specialRoute) {
			returnButton.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bookingActionLayout.getLayoutParams();
			// setMargins takes pixels, so each dp value is converted; the bottom margin is 0.
			layoutParams.setMargins(AppUtils.dpToPx(56), AppUtils.dpToPx(16), AppUtils.dpToPx(56), 0);
			bookingActionLayout.setLayoutParams(layoutParams);
			repeatTextView.setBackgroundResource((customerType == CustomerType.RETAIL) ?
					R.drawable.selector__success_booking_confirm_single_individual_button :
					R.drawable.selector__success_booking_confirm_single_corporate_button);
		}
		
		// Setup positive button:
		positiveButton.setCustomerType(customerType);
		positiveButton.setBackgroundResource((customerType == CustomerType.RETAIL) ?
				R.drawable.selector__confirm_success_booking_button_individual :
				R.drawable.selector__confirm_success_booking_button_corporate);
		positiveButton.setOnClickListener(new OnOneClickAdapter() {
			@Override
			public void onOneClick(View v) {
				// Ok button click
				Logger.INSTANCE.d("Confirm button click");
				// OK sets no result, so the activity keeps whatever result it already had.
				getActivity().onBackPressed();
			}
		});
		
		// Start appear view animation process
		startEnterViewAnimation();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// If the back stack is empty, this fragment is the only one in the activity,
		// so the activity is finished as well
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			getActivity().finish();
		}
	}
	
	/**
	 * Each view is first put in its hidden start state and then animated back to its resting
	 * values; translations are in pixels.
	 */
	private void startEnterViewAnimation() {
		// Title icon view animation:
		titleIconImageView.setScaleX(0);
		titleIconImageView.setScaleY(0);
		titleIconImageView.setAlpha(0);
		titleIconImageView.setTranslationY(150);
		// animate() returns the same ViewPropertyAnimator for a view, so the translation added
		// below runs together with this scale and fade, all over 700 ms.
		titleIconImageView.animate().scaleX(1).scaleY(1).alpha(1)
				.setDuration(VIEW_ANIMATION_DURATION + 100);
		titleIconImageView.animate().translationY(0).setDuration(VIEW_ANIMATION_DURATION + 100);
		
		// Header text animation:
		headerTextView.setAlpha(0);
		headerTextView.animate().alpha(1).setDuration(VIEW_ANIMATION_DURATION);
		
		// Title text animation:
		titleTextView.setAlpha(0);
		titleTextView.setTranslationY(50);
		// The start delay is 500 - 300 = 200 ms, so the title and message rise 50 px while the
		// icon is still animating.
		titleTextView.animate().translationY(0).alpha(1)
				.setDuration(VIEW_ANIMATION_DURATION).setStartDelay(VIEW_ANIMATION_START_DELAY - 300);
		
		// Message text animation:
		messageTextView.setAlpha(0);
		messageTextView.setTranslationY(50);
		messageTextView.animate().translationY(0).alpha(1)
				.setDuration(VIEW_ANIMATION_DURATION).setStartDelay(VIEW_ANIMATION_START_DELAY - 300);
		
		// Bottom button animation:
		positiveButton.setAlpha(0);
		positiveButton.setTranslationY(150);
		positiveButton.animate().translationY(0).alpha(1)
				.setDuration(VIEW_ANIMATION_DURATION).setStartDelay(VIEW_ANIMATION_START_DELAY);
		
		// Booking actions animation:
		if (operationType != BookingOperationType.AMEND) {
			bookingActionLayout.setAlpha(0);
			bookingActionLayout.animate().alpha(1)
					.setDuration(VIEW_ANIMATION_DURATION).setStartDelay(VIEW_ANIMATION_START_DELAY);
			// The sideways slide, with repeat starting 50 px to the left and return 50 px to the
			// right, runs only when both buttons are shown; with a special route the return button
			// is gone.
			if (!specialRoute) {
				repeatButton.setTranslationX(-50);
				returnButton.setTranslationX(50);
				repeatButton.animate().translationX(0).setDuration(VIEW_ANIMATION_DURATION).setStartDelay(VIEW_ANIMATION_START_DELAY);
				returnButton.animate().translationX(0).setDuration(VIEW_ANIMATION_DURATION).setStartDelay(VIEW_ANIMATION_START_DELAY);
			}
		}
	}
}
