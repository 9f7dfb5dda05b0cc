/*
 * Asks the user to confirm deleting one lost property record of a booking, then sends the delete
 * request. newInstance sets the customer type, booking id and record; the fragment owns its own
 * LostPropertyActiveModel and observes it from onCreate until onDestroy. The confirm button starts
 * the delete, the task callbacks show and stop progress, and an OK response goes back to the
 * previous screen while any other status shows the server's error message.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.os.Bundle;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LostPropertyActiveModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import org.brooth.androjeta.retain.Retain;

public class RemoveLostPropertyModalFragment extends BaseConfirmModalFragment implements ActiveModel.Observer {

    /**
     * Created with the fragment and released in onDestroy only when the activity is finishing.
     */
    protected LostPropertyActiveModel lostPropertyModel = new LostPropertyActiveModel();
    protected @Retain LostPropertyDto lostProperty;
    protected @Retain UUID bookingId;

    public static RemoveLostPropertyModalFragment newInstance(CustomerType customerType, UUID bookingId,
                                                              LostPropertyDto lostProperty) {
        final RemoveLostPropertyModalFragment fragment = new RemoveLostPropertyModalFragment();
        // customerType is inherited from the base class, not declared here.
        fragment.customerType = customerType;
        fragment.bookingId = bookingId;
        fragment.lostProperty = lostProperty;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any confirm click can start a request, so no task
        // callback is missed.
        lostPropertyModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no later callback reaches the destroyed fragment.
        lostPropertyModel.unregisterObserver(this);
        // Release happens only when the activity is finishing, not on other destroys such as a
        // configuration change.
        if (getActivity().isFinishing()) {
            lostPropertyModel.release();
        }
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.historyList_action_removeLostProperty_title);
    }

    @Override
    public String getMessageText() {
        return getString(R.string.historyList_action_removeLostProperty_message);
    }

    @Override
    public String getHeaderText() {
        // Uses the same date format string as the list screen's header, applied to the record's
        // date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.lostPropertyModalFragment_date_format), Locale.getDefault());
        return dateFormat.format(lostProperty.date);
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Delete lost property confirmation click");
        // The result comes back through the task callbacks with task id
        // C.tasks.DELETE_LOST_PROPERTY.
        lostPropertyModel.deleteLostProperty(bookingId, customerType, lostProperty.id);
    }

    // C.tasks.DELETE_LOST_PROPERTY is the id of the lost property deletion task
    @Override
    public void onTaskStarted(int taskId) {
        // Only the delete task shows progress; other task ids are ignored.
        if (taskId == C.tasks.DELETE_LOST_PROPERTY) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.DELETE_LOST_PROPERTY) {
            stopProgress();
            BaseResponse response = (BaseResponse) result.value;
            // A non-OK status shows response.errorMessage through the activity, which must
            // implement ActivityDialogProvider for the cast to succeed.
            if (response.status == ResponseStatus.OK) {
                Logger.INSTANCE.i("On delete lost property result: back");
                // Goes back to the previous back stack entry, normally the lost property list.
                getActivity().onBackPressed();
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.DELETE_LOST_PROPERTY) {
            stopProgress();
        }
        // Runs for every failed task, not only task C.tasks.DELETE_LOST_PROPERTY.
        onCheckWsConnectionProblem(result);
    }
}
