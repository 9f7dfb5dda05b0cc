/*
 * Modal dialog that shows a booking's stops and date and lets the user type feedback, which is
 * sent as a complaint through a JobHistoryModel. The fragment observes the model from onCreate to
 * onDestroy and reacts only to task C.tasks.CREATE_COMPLAINT. Progress starts with that task. An
 * OK response triggers the activity's back handling, and any other status shows the server
 * message. A hint label over the input floats up and shrinks once text is entered, and it returns
 * when the field becomes blank.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class BookingFeedbackModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    /**
     * Set by newInstance and restored from saved state. onViewCreated dereferences its stops,
     * route info and date, so it has to be present before the view is built.
     */
    @Retain protected BookingDetails bookingDetails;

    /**
     * These view fields are filled by id lookup in the content layout, through the matching
     * Metacode class.
     */
    @FindView protected TextView jobDateTextView;
    @FindView protected TextView dropoffTypeTextView;
    @FindView protected TextView dropoffTextView;
    @FindView protected CustomFontTextView feedBackHintTextView;
    @FindView protected TextView pickupTextView;
    @FindView protected ImageView dropoffTypeImageView;
    @FindView protected CustomFontEditText feedbackEditText;

    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    /**
     * Builds the dialog for one booking. customerType is copied from the booking and is later
     * handed to the feedback input in onViewCreated.
     */
    public static BookingFeedbackModalFragment newInstance(BookingDetails bookingDetails) {
        BookingFeedbackModalFragment fragment = new BookingFeedbackModalFragment();
        fragment.bookingDetails = bookingDetails;
        fragment.customerType = bookingDetails.customerType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View modelView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(modelView, savedInstanceState);
        // The pickup, dropoff-type and dropoff views are grouped in a holder so the shared helper
        // can fill them from the booking's stops and route info, using R.color.primary_text.
        HistoryViewHelper.updateStopListView(new HistoryViewHelper.StopsViewHolder(pickupTextView, dropoffTypeImageView,
                dropoffTypeTextView, dropoffTextView), bookingDetails.getStops(), bookingDetails.routeInfo,
                R.color.primary_text);
        // The pattern comes from a string resource and is formatted with the device's default
        // locale, so the date layout and month names follow the user's settings.
        DateFormat sdf = new SimpleDateFormat(getString(R.string.bookingFeedbackModalFragment_date_format), Locale.getDefault());
        jobDateTextView.setText(sdf.format(bookingDetails.date));
        feedbackEditText.setCustomerType(customerType);
        feedbackEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String string = s.toString();
                // Blank text, whether empty or whitespace only, brings the hint back. A length of
                // exactly one means the first character has just arrived, so the hide animation
                // runs once rather than on every keystroke. Text restored with the view is handled
                // in onResume.
                if (StringUtils.isBlank(string)) {
                    showFeedBackHintTextView();
                } else if (string.length() == 1) {
                    hideFeedBackHintTextView();
                }
            }
        });
        setPositiveButtonText(getString(R.string.bookingFeedbackModalFragment_positiveButton));
        setNegativeButtonText(getString(R.string.bookingFeedbackModalFragment_negativeButton));
    }

    private void hideFeedBackHintTextView() {
        // Moves the hint up by its own height and scales it to 75 percent over 300 ms. For
        // example, a 40 px tall hint ends 40 px higher at three quarters of its size.
        feedBackHintTextView.animate().translationY(-feedBackHintTextView.getHeight()).scaleX(0.75F).scaleY(0.75F).setDuration(300).start();
    }

    private void showFeedBackHintTextView() {
        // Reverses hideFeedBackHintTextView, animating back to zero offset and full scale over 300
        // ms.
        feedBackHintTextView.animate().translationY(0).scaleX(1).scaleY(1).setDuration(300).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers focus and the keyboard until the field is attached. If the field already
        // holds text, such as after recreation, the hint is raised to match.
        feedbackEditText.post(() -> {
            feedbackEditText.requestFocus();
            UiHelper.showKeyboard(feedbackEditText);
            if (feedbackEditText.getText() != null && StringUtils.isNotEmpty(feedbackEditText.getText().toString())) {
                hideFeedBackHintTextView();
            }
        });
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);
        // The model is released only when the activity is finishing. On recreation the observer is
        // just detached.
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    public int getTitleIconImageResId() {
        return R.drawable.ic_history_item_action_feedback;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.historyItemActivity_feedbackAction);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_feedback_booking;
    }

    @Override
    public void onPositiveButtonClick() {
        // Only non-empty text is sent. Otherwise the hint and input play the error animation and
        // no task is started.
        if (StringUtils.isNotEmpty(feedbackEditText.getText().toString())) {
            Logger.INSTANCE.d("Creating complaint");
            UiHelper.hideKeyboard(feedbackEditText);
            // The task callbacks below act only when the model reports C.tasks.CREATE_COMPLAINT.
            jobHistoryModel.createComplaint(bookingDetails, feedbackEditText.getText().toString());
        } else {
            UiHelper.startErrorEditTextAnimation(feedBackHintTextView, feedbackEditText);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        UiHelper.hideKeyboard(feedbackEditText);
        super.onNegativeButtonClick();
    }

    //===================
    //   Task operations
    //===================

    @Override
    public void onTaskStarted(int taskId) {
        // Only task id C.tasks.CREATE_COMPLAINT toggles progress. Other ids reported by the model
        // are ignored.
        if (taskId == C.tasks.CREATE_COMPLAINT) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Unlike BaseBookingConfirmModalFragment, success here sets no activity result and passes
        // nothing back. It only calls the activity's back handling.
        if (taskId == C.tasks.CREATE_COMPLAINT) {
            stopProgress();
            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                Logger.INSTANCE.i("On create complaint result: back");
                getActivity().onBackPressed();
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.CREATE_COMPLAINT) {
            stopProgress();
        }
        // Runs for every failed task, not only task C.tasks.CREATE_COMPLAINT.
        onCheckWsConnectionProblem(result);
    }
}
