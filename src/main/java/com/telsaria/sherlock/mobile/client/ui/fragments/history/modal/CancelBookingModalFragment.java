/*
 * Confirmation dialog for cancelling a booking, identified either by full BookingDetails or by a
 * bare id plus customer type. Instances come from a statically injected provider. The shown
 * message joins an optional server error with a string resource. Confirming asks the
 * JobHistoryModel to cancel. A CANCELLATION_CHARGE_CHANGED response keeps the dialog open with the
 * new text. Any other OK result goes to a target fragment if there is one, or else to the hosting
 * activity, which then finishes. Declining reports RESULT_CANCELED to a target fragment when one
 * is set.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.UUID;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class CancelBookingModalFragment extends BaseConfirmModalFragment implements ActiveModel.Observer {

    /**
     * Assigned through the static initializer below. Either factory throws NullPointerException if
     * injection left it unset.
     */
    @Inject protected static Provider<CancelBookingModalFragment> provider;

    /**
     * Each factory sets one of bookingDetails and bookingId and leaves the other null.
     * onPositiveButtonClick picks the cancel call by testing bookingDetails for null.
     */
    @Retain protected BookingDetails bookingDetails;
    @Retain protected UUID bookingId;
    /**
     * String resource id of the message, with serverError, when not null, shown above it. Both are
     * retained and both are replaced when the cancellation charge changes.
     */
    @Retain protected int messageId;
    @Retain protected String serverError;

    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    static {
        // Runs once when the class loads, so injection gets the chance to fill provider before
        // either factory is called.
        MetaHelper.injectStatic(CancelBookingModalFragment.class);
    }

    /**
     * Creates modal fragment for the given booking details
     * @param booking booking details
     * @param messageId string resource of the message to show to user
     * @param errorMessage server error response or null if nonexistent
     * @return instance of fragment
     */
    public static CancelBookingModalFragment newInstance(BookingDetails booking, int messageId, String errorMessage) {
        CancelBookingModalFragment fragment =CancelBookingModalFragment.provider.get();
        fragment.bookingDetails = booking;
        fragment.customerType = booking.customerType;
        fragment.messageId = messageId;
        fragment.serverError = errorMessage;
        return fragment;
    }

    /**
     * Creates modal fragment for the given booking id
     * @param bookingId id of the booking
     * @param messageId string resource of the message to show to user
     * @param errorMessage server error response or null if nonexistent
     * @return instance of fragment
     */
    public static CancelBookingModalFragment newInstance(UUID bookingId, CustomerType customerType, int messageId, String errorMessage) {
        CancelBookingModalFragment fragment = CancelBookingModalFragment.provider.get();
        fragment.bookingId = bookingId;
        fragment.customerType = customerType;
        fragment.messageId = messageId;
        fragment.serverError = errorMessage;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.historyActionMenuFragment_cancelRideDialog_title);
    }

    @Override
    public int getTitleIconImageResId() {
        return R.drawable.ic_history_item_action_cancel;
    }

    @Override
    public int getTitleIconColorFilter() {
        return ContextCompat.getColor(getContext(), R.color.cancel_booking_modal_fragment_icon_tint);
    }

    @Override
    public String getMessageText() {
        // For example, with serverError "Fee is now 5.00" and a message resource reading "Cancel
        // this ride?", the text is the error, a newline, then the message. With a null serverError
        // only the message is shown.
        return serverError == null ? getString(messageId) : serverError + "\n" + getString(messageId);
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Cancel booking confirmation click");
        // The id-based path passes customerType explicitly. The booking-based factory copies
        // customerType from the booking instead.
        if (bookingDetails == null) {
            jobHistoryModel.cancelBooking(bookingId, customerType);
        } else {
            jobHistoryModel.cancelBooking(bookingDetails);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        // Without a target fragment, the base class dismisses the dialog as usual. With one, the
        // target receives RESULT_CANCELED under its request code and this dialog is popped from
        // the back stack. bookingId is null in that extra when the dialog was built from
        // BookingDetails.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment == null) {
            super.onNegativeButtonClick();
        } else {
            Logger.INSTANCE.d("Cancel booking with result: Cancelled");
            Intent data = new Intent();
            data.putExtra("BOOKING_HISTORY_ITEM_ID", bookingId);
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, data);
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        if (taskId == C.tasks.CANCEL_BOOKING) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        stopProgress();
        if (taskId == C.tasks.CANCEL_BOOKING) {
            BaseResponse response = (CancelBookingResponse) result.value;
            // A changed charge is not final. The retained message fields are swapped and the text
            // view is refreshed in place, so the dialog stays open and a further confirmation
            // calls cancelBooking again.
            if (response.status == ResponseStatus.CANCELLATION_CHARGE_CHANGED) {
                this.messageId = R.string.historyActionMenuFragment_cancelRideDialog_msg;
                this.serverError = response.errorMessage;
                messageTextView.setText(getMessageText());
            } else {
                stopProgress();
                Activity activity = (BaseFragmentActivity) getActivity();
                if (response.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On cancel booking result: back");
                    // Without a target fragment, the activity finishes with result code
                    // C.results.CANCEL_RIDE and the booking details. With one, the target gets
                    // RESULT_OK and bookingId, and the dialog is popped from the back stack.
                    Fragment fragment = getTargetFragment();
                    if (fragment == null) {
                        Intent data = new Intent();
                        data.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
                        activity.setResult(C.results.CANCEL_RIDE, data);
                        activity.finish();
                    } else {
                        Intent data = new Intent();
                        data.putExtra("BOOKING_HISTORY_ITEM_ID", bookingId);
                        fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                        getFragmentManager().popBackStack();
                    }
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
            }

        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.CANCEL_BOOKING) {
            stopProgress();
        }
        // Runs for every failed task, not only task C.tasks.CANCEL_BOOKING.
        onCheckWsConnectionProblem(result);
    }

}
